/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation;

/** Reads the value of a named field of a piece of content (an event, a record). */
public interface IContentProvider {
    /** True when this provider reads content of this kind. */
    boolean accepts(Object content);

    /** The field's value as text, or null when the content has none. */
    String getValue(Object content, String field);
}
