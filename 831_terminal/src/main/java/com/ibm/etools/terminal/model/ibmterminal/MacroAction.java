/*
 * Declares an EMF object with a single position reference, read and replaced through the paired
 * accessors, and it redeclares equals from Object for its instances.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

public interface MacroAction extends EObject
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	public PositionReference getPositionReference();
	public void setPositionReference(PositionReference value);
	public boolean equals(Object object);
}
