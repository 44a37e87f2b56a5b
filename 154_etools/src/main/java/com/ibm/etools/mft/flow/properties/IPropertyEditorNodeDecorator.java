package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.FCMNode;

/** A property editor that is given the flow node whose property it edits. */
public interface IPropertyEditorNodeDecorator {

	void setNode(FCMNode node);
}
