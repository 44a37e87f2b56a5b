/*
 * Declares help context identifiers for the map UI. Each ID is a short name appended to one shared
 * prefix, so all IDs fall in the same namespace.
 */
package com.ibm.etools.mft.map.ui;

public interface IHelpContextIDs {
	String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Ends with a dot, so PREFIX + "NewMapWizard" yields the package name, a dot, then the wizard
	 * name.
	 */
	String PREFIX = "com.ibm.etools.mft.map.ui.";

	String NEW_MAP_WIZARD = PREFIX + "NewMapWizard";
	String ADD_INPUT_WIZARD = PREFIX + "AddInputWizard";
	String ADD_OUTPUT_WIZARD = PREFIX + "AddOutputWizard";	
	String SELECT_MESSAGE_HEADERS_DIALOG = PREFIX + "SelectMessageHeadersDialog";

}
