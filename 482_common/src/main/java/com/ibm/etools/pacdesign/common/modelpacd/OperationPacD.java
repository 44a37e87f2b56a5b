/*
 * Operation node built from an existing EntPacDesign, taking part in the Visiteur traversal
 * through accept.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

public class OperationPacD extends EntPacDesign {

    public static final String copyright = 
    	"Licensed Materials - Property of IBM" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"5725-H03" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"(C) Copyright IBM Corp. 2015.   All rights reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$

	public OperationPacD(EntPacDesign ent)
	{
	copyAttributValue(ent);
	}
	/**
	 * Calling visit on this static type selects the Visiteur overload for OperationPacD.
	 */
	public void accept(Visiteur V)
	{
		V.visit(this);
	}
}
