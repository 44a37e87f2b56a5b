/*
 * Label provider that returns the same label, fixed at construction, for every element.
 */
package com.ibm.etools.portal.internal;

import com.ibm.iwt.thumbnail.ThumbnailLabelProvider;

public class PortalThumbnailLabelProvider extends ThumbnailLabelProvider {

	protected String label = null;

	public PortalThumbnailLabelProvider(String myLabel) {
		label = myLabel;
	}

	public String getText(Object element) {

		return label;

	}


}
