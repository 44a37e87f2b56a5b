package com.ibm.etools.linksmanagement.collection;

import org.eclipse.swt.graphics.Image;

/** What a link shows as its destination. */
public interface ILinkTarget {

	/** The text shown for the destination. */
	String getLabel();

	/** The icon shown beside the label, or null. */
	Image getIcon();

	/** True when the link is mapped (a servlet or welcome-file mapping) to another resource. */
	boolean mapToAnotherResource();
}
