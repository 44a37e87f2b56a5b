/*
 * Marker type for one kind of answer control option; it adds no members, so only its type sets it
 * apart from other AnswerControlOption kinds.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PageAnswerOption extends AnswerControlOption {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
