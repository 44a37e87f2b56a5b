/*
 * An abstract class in the internal package that only forwards its constructor arguments to the
 * same-named editor part in the public attrview package and adds no members.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * DirectNodeListEditorPart
 */
abstract public class DirectNodeListEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

	/**
	 * DirectNodeListEditorPart
	 */
	public DirectNodeListEditorPart(AVData data, Composite parent, String label, boolean isReadOnly, boolean useListLabel, boolean deleteAction) {
		// The read-only, list-label and delete-action flags are passed through in the same order.
		super(data,parent, label, isReadOnly,useListLabel, deleteAction);
	}
}
