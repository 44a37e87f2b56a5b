package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;

import org.eclipse.swt.widgets.Composite;

/**
 * The text field of a mailto link's subject; the link page enables it only for mailto links.
 */
public class LinkSubjectPart extends AVStringPart {
	public LinkSubjectPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
}
