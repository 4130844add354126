/*
 * Adapts an Observer into an Rx Consumer for doOnNext by casting each value to AccountInfo and
 * passing it to onNext; any other type throws ClassCastException.
 */
package me.oblato.ryze.data;

import io.reactivex.functions.Consumer;
import io.reactivex.Observer;

import me.oblato.ryze.data.model.AccountInfo;

final class SubjectForwarder implements Consumer {

    private final Observer subject;

    private SubjectForwarder(Observer subject) {
        this.subject = subject;
    }

    static Consumer wrap(Observer subj) {
        return new SubjectForwarder(subj);
    }

    @Override
    public void accept(Object account) {
        subject.onNext((AccountInfo) account);
    }
}
