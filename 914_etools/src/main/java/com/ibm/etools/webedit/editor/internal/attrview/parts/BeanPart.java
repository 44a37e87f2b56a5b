/*
 * A file part with no behaviour of its own; it only passes its constructor arguments to the
 * superclass FilePart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * BeanPart
 */
public class BeanPart extends com.ibm.etools.webedit.editor.attrview.parts.FilePart {
	/**
	 * BeanPart
	 */
	public BeanPart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
}
