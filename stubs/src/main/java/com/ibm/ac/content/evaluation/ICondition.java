/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation;

/** A compiled expression: true or false for a piece of content, read through a content provider. */
public interface ICondition {
    boolean holds(Object content, IContentProvider provider);
}
