package com.ibm.etools.msg.editor.model;

/** Told by a domain model when its model changes. */
public interface IMSGModelChangeListener {
    void modelChanged(MSGModelChangeEvent event);
}
