package com.ibm.etools.msg.editor.model;

/** Thrown by the recursion check when an element is reached again on its own path. */
public class RecursionException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
