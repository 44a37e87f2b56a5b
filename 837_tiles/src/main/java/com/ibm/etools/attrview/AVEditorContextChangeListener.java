package com.ibm.etools.attrview;

/** Attributes view framework: hears that an editor's selection or document changed. */
public interface AVEditorContextChangeListener {
	void contextChanged(AVEditorContextChangedEvent event);
}
