package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.sdk.AVTextPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Text area part of the Struts errors and messages render pages: the keys the preview uses, one a
 * line. setValue puts a value into the area (through the converter) without going through the tag's
 * attribute, as the add-keys button and the pages do.
 */
public class StrutsTextPart extends AVTextPart {

	public StrutsTextPart(AVData data, Composite parent, String title, AVTextConverter converter) {
		super(data, parent, title, converter);
	}

	public void setValue(String value) {
		setString(value);
	}
}
