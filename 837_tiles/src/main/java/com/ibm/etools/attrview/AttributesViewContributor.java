package com.ibm.etools.attrview;

/** Attributes view framework: gives the contents for an editor context (null: not for this one). */
public interface AttributesViewContributor {
	AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext);
	void viewDestroyed(AttributesView view);
}
