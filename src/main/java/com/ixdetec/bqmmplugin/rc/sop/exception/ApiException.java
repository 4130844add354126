/*
 * A checked exception that carries only a message, with no cause.
 */
package com.ixdetec.bqmmplugin.rc.sop.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
