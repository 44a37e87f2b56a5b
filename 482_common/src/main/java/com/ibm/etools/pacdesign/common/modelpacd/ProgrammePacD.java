/*
 * Program node built from an existing EntPacDesign, with a typeProg string added. It takes part in
 * the Visiteur traversal through accept.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

public class ProgrammePacD extends EntPacDesign {

    public static final String copyright = 
    	"Licensed Materials - Property of IBM" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"5725-H03" +"\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"(C) Copyright IBM Corp. 2015.   All rights reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$


	private String typeProg;

	/**
	 * Only the inherited attributes are set here; typeProg stays null until setTypeProg is called.
	 */
	public ProgrammePacD(EntPacDesign ent)
	{
	copyAttributValue(ent);
	}
	public String getTypeProg()
	{
		return this.typeProg;
	}

	public void setTypeProg(String theTypeProg)
	{
		this.typeProg = theTypeProg;
	}
	/**
	 * Calling visit on this static type selects the Visiteur overload for ProgrammePacD.
	 */
	public void accept(Visiteur V)
	{
		V.visit(this);
	}
}
