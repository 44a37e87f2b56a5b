/*
 * Models a screen entity: the constructor copies identity, name, position and size from another
 * EntPacDesign, and accept hands this typed instance to the Visiteur.
 */
package com.ibm.etools.pacdesign.common.modelpacd;

import com.ibm.etools.pacdesign.common.convertuml.Visiteur;

public class EcranPacD extends EntPacDesign
{
	  public static final String copyright =
  "Licensed Materials - Property of IBM\n"
+"5725-H03\n"
+"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	public EcranPacD(EntPacDesign ent)
	{
		copyAttributValue(ent);
	}
	
	@Override
	public void accept(Visiteur V)
	{
		V.visit(this);
		
	}


}
