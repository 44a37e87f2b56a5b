/*
 * Adapts a field-count screen descriptor to the terminal EMF model. createElement creates a
 * TerminalNumFields holding the count and the invert flag and caches it in the public eobj field.
 * setElement reads the count, the invert flag and the optional flag back from a model object.
 * newcopy copies only the count and the invert flag, and equality and hashing use the count alone.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDFields extends ECLSDFields implements TerminalSD
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Public cache of the model object; while it is non-null, createElement returns it without
	 * updating it.
	 */
	public TerminalNumFields eobj = null;
	private int hashCode = 0;
public TerminalSDFields()
{
	super();
}
public TerminalSDFields(int nNum, boolean invertMatch)
{
	super(nNum, invertMatch);
}
public EObject createElement(TerminalScreenDesc screenDesc)
{
	if (eobj == null)
	{
		// A new factory implementation instance is created on each first build rather than going
		// through a shared factory.
		eobj = new IBMTerminalFactoryImpl().createTerminalNumFields();
		eobj.setCount(new Integer(GetNum()));
		eobj.setInvertMatch(new Boolean(IsInvertMatch()));
	}	
	return eobj;
}
public ECLScreenDescriptor newcopy()
{
	TerminalSDFields sdfields = new TerminalSDFields();
	sdfields.SetNum( GetNum());	
	sdfields.SetInvertMatch(IsInvertMatch());
	return sdfields;	
}
public void setElement(TerminalScreenDesc screenDesc, EObject obj)
{
	// The cast targets the implementation class, so a model object of any other class throws
	// ClassCastException.
	TerminalNumFieldsImpl numFields = (TerminalNumFieldsImpl) obj;
	SetNum( numFields.getCount() );
	SetInvertMatch( numFields.getInvertMatch() );
	SetOptional( numFields.getOptional());
}
public void setEobj(EObject obj)
{
	eobj = (TerminalNumFields) obj;
}
public EObject getEobj()
{
	return eobj;
}
public boolean equals(Object obj)
{
	if (obj == this)
		return true;
	boolean result = false;
	if (obj instanceof TerminalSDFields)
	{
		TerminalSDFields fields = (TerminalSDFields) obj;
		// Only the count decides equality; the invert and optional flags are ignored.
		if (fields.GetNum() == GetNum())
		{
			result = true;
		}
	}
	return result;
}
public int hashCode()
{
	// Example: a count of 4 hashes to 4. A count of 0 hashes to 0, so it is recomputed on every
	// call.
	int result = hashCode;
	if (result == 0)
	{
		result = new Integer(GetNum()).hashCode();
		hashCode = result;
	}
	return result;
}
}
