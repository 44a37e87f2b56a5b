/*
 * Maps annotation element simple names, such as value, to their mirror values, and adds lookups
 * that either unwrap a value or test whether a name is present.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.utils;

import com.sun.mirror.declaration.AnnotationValue;

import java.util.HashMap;

/**
 * Utility class to manage the elements of annotations.
 */
public class AnnotationElements extends HashMap<String, AnnotationValue> {

    private static final long serialVersionUID = 8784014517233961730L;

    public AnnotationElements() {
        super();
    }

    public AnnotationValue getElementAnnotationValue(String simpleName) {
        return get(simpleName);
    }

    public Object getElementValue(String simpleName) {
        // Stays null when the element is absent, so callers get null rather than an exception.
        Object result = null;
        AnnotationValue av = getElementAnnotationValue(simpleName);
        if (av != null) {
            result = av.getValue();
        }
        return result;
    }

    public boolean isElementSpecified(String simpleName) {
        return containsKey(simpleName);
    }
}
