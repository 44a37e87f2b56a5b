package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * The page a Struts link goes to: a module relative path, typed or chosen from the same File /
 * Alias menu as an include page.
 */
public class StrutsLinkPagePropertyPart extends StrutsIncludePagePropertyPart {

	public StrutsLinkPagePropertyPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
}
