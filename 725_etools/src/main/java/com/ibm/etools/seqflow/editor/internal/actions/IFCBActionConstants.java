/*
 * Declares one action id, ADD_ITERMINALS, on top of the inherited common action constants, plus a
 * license string that every implementing class inherits as a field.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.gef.emf.ICommonActionConstants;

public interface IFCBActionConstants extends ICommonActionConstants {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor " + 
		"5724-E115724-E26AIMCSFM00 " +
		"(C) Copyright Sample Vendor 2002, 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";	
		// Actions
		public static final String ADD_ITERMINALS = "com.ibm.etools.cmb.editor.action.AddITerminal";

}
