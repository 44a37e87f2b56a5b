/*
 * Adapts an input-field-count screen descriptor to the terminal EMF model. createElement creates a
 * TerminalInputFields holding the count and the invert flag and caches it in the public eobj
 * field. setElement copies the invert flag, the optional flag and the count from a model object
 * into this descriptor. newcopy copies the count and the invert flag only, and equality and
 * hashing use the count alone.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDInputFields extends ECLSDInputFields implements TerminalSD
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Public cache of the model object; while it is non-null, createElement returns it without
	 * applying later changes.
	 */
	public TerminalInputFields eobj = null;
	private int hashCode = 0;
public TerminalSDInputFields()
{
	super();
}
public TerminalSDInputFields(int nNum, boolean invertMatch)
{
	super(nNum, invertMatch);
}
public EObject createElement(TerminalScreenDesc screenDesc)
{
	if (eobj == null)
	{
		// Built only on the first call, or when setEobj has not attached an object.
		eobj = new IBMTerminalFactoryImpl().createTerminalInputFields();
		eobj.setCount(new Integer(GetNum()));
		eobj.setInvertMatch(new Boolean(IsInvertMatch()));
	}	
	return eobj;
}
public ECLScreenDescriptor newcopy()
{
	TerminalSDInputFields sdinputfields = new TerminalSDInputFields();
	sdinputfields.SetNum( GetNum());	
	sdinputfields.SetInvertMatch(IsInvertMatch());
	return sdinputfields;		
}
public void setElement(TerminalScreenDesc screenDesc, EObject obj)
{
	// The cast targets the implementation class, so a model object of any other class throws
	// ClassCastException.
	TerminalInputFieldsImpl numFields = (TerminalInputFieldsImpl) obj;
	
	SetInvertMatch( numFields.getInvertMatch() );
	SetOptional( numFields.getOptional());
	SetNum(numFields.getCount());
}
public void setEobj(EObject obj)
{
	eobj = (TerminalInputFields) obj;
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
	if (obj instanceof TerminalSDInputFields)
	{
		TerminalSDInputFields ifield = (TerminalSDInputFields) obj;
		// Only the input-field count is compared.
		if (ifield.GetNum() == GetNum())
			result = true;
	}
	return result;
}
public int hashCode()
{
	int result = hashCode;
	if (result == 0)
	{
		// A count of 6 hashes to 6, because an Integer hashes to its own value; a count of 0
		// hashes to 0 and is recomputed on every call.
		result = new Integer(GetNum()).hashCode();
		hashCode = result;
	}
	return result;
}
}
