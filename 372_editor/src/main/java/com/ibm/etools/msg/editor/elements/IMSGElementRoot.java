package com.ibm.etools.msg.editor.elements;

/** The root node of an element tree; it keeps the map from model objects to their nodes. */
public interface IMSGElementRoot {
    MSGElementMap getElementMap();
}
