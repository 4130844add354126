/*
 * Reports usage events (an action tied to a package or emoticon) to the /usage endpoint and
 * ignores the answer. report wraps a single package action as a one-element usage list. send is
 * also called directly with batches, for example by EmoticonSender.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth.client.service.event;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ApiRequester;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EmoticionUsage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EmoticionUsageRequest;

import java.util.ArrayList;
import java.util.List;

/** Reports the use of a package (e.g. its download): POST /usage. */
public class EventReporter extends ApiRequester {

    /**
     * action is passed through unchecked.
     */
    public static void report(String packageId, String action) {
        EmoticionUsage usage = new EmoticionUsage();
        usage.setAction(action);
        usage.setPackage_id(packageId);
        List<EmoticionUsage> usages = new ArrayList<>();
        usages.add(usage);
        send(packageId, usages);
    }

    /** Posts the usages; the answer is not used. */
    public static void send(String packageId, List<EmoticionUsage> usages) {
        EmoticionUsageRequest request = new EmoticionUsageRequest();
        // May be null when the usages span several packages; EmoticonSender passes null and sets a
        // package id on each usage instead.
        request.setPackageId(packageId);
        request.setUsages(usages);
        // requestWithObject is an instance method, so a throwaway reporter is created per call;
        // both callbacks are empty, so failures are dropped without retry.
        new EventReporter().requestWithObject("/usage", request, new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
