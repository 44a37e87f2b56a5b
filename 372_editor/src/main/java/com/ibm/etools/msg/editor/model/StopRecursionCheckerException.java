package com.ibm.etools.msg.editor.model;

/** Thrown to end a recursion search early (the caller asked it to stop). */
public class StopRecursionCheckerException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
