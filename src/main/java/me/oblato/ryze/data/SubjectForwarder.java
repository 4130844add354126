package me.oblato.ryze.data;

import io.a.d.d_2;
import io.a.n;

import me.oblato.ryze.data.model.AccountInfo;

final class SubjectForwarder implements d_2 {

    private final n subject;

    private SubjectForwarder(n subject) {
        this.subject = subject;
    }

    static d_2 wrap(n subj) {
        return new SubjectForwarder(subj);
    }

    @Override
    public void a(Object account) {
        subject.a_((AccountInfo) account);
    }
}
