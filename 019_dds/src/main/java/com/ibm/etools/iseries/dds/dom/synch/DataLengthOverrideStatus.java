/*
 * Reports and records whether a field's data length overrides the length taken from its reference.
 * The length counts as referenced only when the reference is resolving a literal and carries no
 * length override. The setter writes the flag back to that same reference.
 */
package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;

/**
 * Reference override status for the data length (not keyword) of a NamedField.
 */
public class DataLengthOverrideStatus implements IReferenceOverrideStatus
{
	public final static String copyright = " © Copyright Sample Vendor 2007. All rights reserved."; //$NON-NLS-1$
	
	private NamedField _field;
	
	public DataLengthOverrideStatus(NamedField field)
	{
		_field = field;
	}

	public boolean isReferencedValue()
	{
		Reference ref = _field.getReference();
		// A missing reference, or one with any other status, makes the length the field's own, so
		// false is returned.
		if (ref != null && ref.getStatus() == RefStatus.RESOLVING_LITERAL)
			if (!ref.isOverrideLength())
				return true;
		
		return false;
	}

	public void setReferenceOverridden(boolean override)
	{
		Reference ref = _field.getReference();
		// A field with no reference has nowhere to hold the flag, so the call does nothing.
		if (ref != null)
			ref.setOverrideLength(override);
	}

}
