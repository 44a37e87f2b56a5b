/*
 * Output statement that targets a stream file, adding a file option and a control option to the
 * data specification inherited from PutStatement.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PutFileStatement extends PutStatement {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	StreamFileOption getFile();

	void setFile(StreamFileOption value);

	/**
	 * The control option is a separate property from the file, so either can be set without the
	 * other.
	 */
	StreamControlOption getControlOption();

	void setControlOption(StreamControlOption value);

}
