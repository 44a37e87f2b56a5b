package com.ibm.etools.attrview;

/** Attributes view framework: hears that the view shows other contents. */
public interface AVContentsChangeListener {
	void contentsChanged(AVContentsChangedEvent event);
}
