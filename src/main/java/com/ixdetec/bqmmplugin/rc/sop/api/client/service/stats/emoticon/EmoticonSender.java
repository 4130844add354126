/*
 * Reports emoticons the user sent as usage events. It builds one EmoticionUsage per emoticon and
 * posts them together through EventReporter.send.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.client.service.stats.emoticon;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.service.event.EventReporter;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EmoticionUsage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;

import java.util.ArrayList;
import java.util.List;

/** Reports emoticons the user sent, one usage each with the given action. */
public class EmoticonSender {

    /**
     * emoticons must not be null; an empty list still posts a request with no usages.
     */
    public static void send(String action, List<Emoticon> emoticons) {
        List<EmoticionUsage> usages = new ArrayList<>();
        for (Emoticon emoticon : emoticons) {
            EmoticionUsage usage = new EmoticionUsage();
            usage.setAction(action);
            // Each usage carries its own emoticon's guid, text and package id, so one batch can
            // mix packages.
            usage.setEmojiId(emoticon.getGuid());
            usage.setEmojiText(emoticon.getEmoText());
            usage.setPackage_id(emoticon.getPackage_id());
            usages.add(usage);
        }
        // The request-level package id is null; the per-usage ids stand in for it.
        EventReporter.send(null, usages);
    }
}
