package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part): the field of the page icon, the theme-relative path of the
 * icon image.
 */
public class PageIconPart extends AVStringPart {

	public PageIconPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
}
