/*
 * Wraps one annotation occurrence: the declaration it is on and its mirror. The element values are
 * extracted once at construction into a map keyed by element simple name. Lookups delegate to that
 * map, and source positions fall back from the element's value to the annotation and then to the
 * declaration.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.utils;

import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.util.SourcePosition;

import java.util.Map;
import java.util.Set;

public class AnnotationCache {

    protected Declaration declaration;
    protected AnnotationMirror mirror;

    protected AnnotationElements elements;

    public AnnotationCache(Declaration declaration, AnnotationMirror mirror) {
        super();
        this.mirror = mirror;
        this.declaration = declaration;
        // Must follow the field assignments because extraction reads mirror; a null mirror here
        // would throw.
        extractElements();
        CDIUIExtPlugin.traceInfo(toString());
    }

    @Override
    public String toString() {
        return "[" + declaration + ", " + this.mirror + "@" + this.mirror.getPosition() + "]";
    }

    public Declaration getDeclaration() {
        return declaration;
    }

    /**
     * Replaces only the mirror; elements keep the values extracted from the constructor's mirror.
     */
    public void setMirror(AnnotationMirror mirror) {
        this.mirror = mirror;
    }

    public AnnotationValue getElementAnnotationValue(String simpleName) {
        return elements.getElementAnnotationValue(simpleName);
    }

    public Object getElementValue(String simpleName) {
        return elements.getElementValue(simpleName);
    }

    public boolean isElementSpecified(String simpleName) {
        return elements.isElementSpecified(simpleName);
    }

    /**
     * Get all the annotation elements and their values of a Declaration (class,field & method)
     */
    protected void extractElements() {
        elements = new AnnotationElements();
        // The map holds only the elements written in the annotation, so defaulted elements are
        // absent and isElementSpecified reports false for them.
        Map<AnnotationTypeElementDeclaration, AnnotationValue> valueMap = mirror.getElementValues();
        Set<Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue>> valueSet = valueMap.entrySet();
        for (Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> annoKeyValue : valueSet) {
            String simpleName = annoKeyValue.getKey().getSimpleName();
            AnnotationValue annoValue = annoKeyValue.getValue();
            elements.put(simpleName, annoValue);
        }
    }

    /**
     * Falls back to the annotation's own position when the element is not specified.
     */
    public SourcePosition getSourcePosition(String elementName) {
        AnnotationValue elementValue = getElementAnnotationValue(elementName);
        if (elementValue != null) {
            return elementValue.getPosition();
        } else {
            return getSourcePosition();
        }
    }

    public SourcePosition getSourcePosition() {
        // Because the constructor dereferences mirror, the declaration fallback is reached only
        // after setMirror(null).
        if (mirror != null) {
            return mirror.getPosition();
        } else {
            return getDeclaration().getPosition();
        }
    }

    public int getElementCount() {
        return elements.size();
    }

}
