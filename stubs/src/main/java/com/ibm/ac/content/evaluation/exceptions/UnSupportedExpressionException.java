/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation.exceptions;

/** The expression is not in a form any registered expression provider understands. */
public class UnSupportedExpressionException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnSupportedExpressionException(String message) {
        super(message);
    }
}
