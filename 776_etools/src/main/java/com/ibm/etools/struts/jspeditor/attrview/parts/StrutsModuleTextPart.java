package com.ibm.etools.struts.jspeditor.attrview.parts;

import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;

/**
 * Text part of a Struts tag's module attribute. Pages that change the module themselves (clearing it when the
 * link no longer targets an action) push the part's text to the tag with syncSourceWithPart.
 */
public class StrutsModuleTextPart extends AVStringPart {

	public StrutsModuleTextPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	/** Writes the text now shown in the part to the tag, as if the user had typed it. */
	public void syncSourceWithPart() {
		setModified(true);
		fireValueChange();
	}
}
