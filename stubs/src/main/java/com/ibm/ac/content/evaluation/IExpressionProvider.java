/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation;

import com.ibm.ac.content.evaluation.exceptions.UnSupportedExpressionException;

/** Compiles expressions into conditions over content. */
public interface IExpressionProvider {
    ICondition compile(String expression) throws UnSupportedExpressionException;
}
