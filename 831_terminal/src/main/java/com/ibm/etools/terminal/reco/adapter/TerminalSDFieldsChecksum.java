/*
 * Adapts a field-checksum screen descriptor to the terminal EMF model. createElement creates a
 * TerminalFieldsChecksum holding the checksum value and the invert flag and caches it in the
 * public eobj field, which later calls return unchanged. setElement loads the invert flag, the
 * optional flag and the checksum from a model object. newcopy copies the value and the invert
 * flag, and equality and hashing depend on the checksum value alone.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalFieldsChecksumImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDFieldsChecksum extends ECLSDChecksum implements TerminalSD
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Public cache of the model object, filled by createElement or setEobj.
	 */
	public TerminalFieldsChecksum eobj = null;
	private int hashCode = 0;
public TerminalSDFieldsChecksum()
{
	super();
}
public TerminalSDFieldsChecksum(int value, boolean invertMatch)
{
	super(value, invertMatch);
}
public EObject createElement(TerminalScreenDesc screenDesc)
{
	if (eobj == null)
	{
		// Built only when no model object has been created or attached yet.
		eobj = new IBMTerminalFactoryImpl().createTerminalFieldsChecksum();
		eobj.setChecksum(new Integer(GetValue()));
		eobj.setInvertMatch(new Boolean(IsInvertMatch()));
	}	
	return eobj;
}
public ECLScreenDescriptor newcopy()
{
	TerminalSDFieldsChecksum sdfieldschecksum = new TerminalSDFieldsChecksum();
	sdfieldschecksum.SetValue( GetValue());	
	sdfieldschecksum.SetInvertMatch(IsInvertMatch());
	return sdfieldschecksum;		
}
public void setElement(TerminalScreenDesc screenDesc, EObject obj)
{
	// The cast targets the implementation class, so only objects of that class are accepted; any
	// other class throws ClassCastException.
	TerminalFieldsChecksumImpl numFields = (TerminalFieldsChecksumImpl) obj;
	SetInvertMatch( numFields.getInvertMatch() );
	SetOptional( numFields.getOptional());	
	SetValue(numFields.getChecksum());
}
public void setEobj(EObject obj)
{
	eobj = (TerminalFieldsChecksum) obj;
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
	if (obj instanceof TerminalSDFieldsChecksum)
	{
		TerminalSDFieldsChecksum c = (TerminalSDFieldsChecksum) obj;
		// Two descriptors are equal when their checksum values match, even if their invert or
		// optional flags differ.
		if (c.GetValue() == GetValue())
		{
			result = true;
		}
	}
	return result;
}
public int hashCode()
{
	int result = hashCode;
	if (result == 0)
	{
		// An Integer hashes to its own value, so a checksum of 1234 gives 1234. A checksum of 0
		// gives 0 and is recomputed on each call.
		result = new Integer(GetValue()).hashCode();
		hashCode = result;
	}
	return result;
}
}
