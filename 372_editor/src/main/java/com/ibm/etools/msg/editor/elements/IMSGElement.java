package com.ibm.etools.msg.editor.elements;

/** A node of a message set editor's element tree. */
public interface IMSGElement {
    IMSGElement getParent();

    Object getData();

    String getText();

    boolean isEditable();

    /** The children built so far (without building them). */
    java.util.List getCachedChildren();
}
