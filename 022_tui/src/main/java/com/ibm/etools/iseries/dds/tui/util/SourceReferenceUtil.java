package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class contains functions to help in implementing Sourced field Reference model.
 */
public class SourceReferenceUtil 
{
	public static final String copyright = "© Copyright Acme Software 2007, 2008."; //$NON-NLS-1$

	/**
	 * Loads source reference based on position
	 * @param recordTarget
	 * @param fieldTarget
	 * @return List
	 */
	static public java.util.List getPotentialSourceReferenceFields(
			Record recordTarget, NamedField fieldTarget) {
		// Allocate repository for returning list of fields 
		ArrayList listFields = new ArrayList();
		// A null field gives an empty list. A null record is not checked and throws.
		if( fieldTarget == null ) 
			return listFields;
		// We iterate record's fields until target field is encountered. 
		// All fields are added until the target field is reached		
		Iterator iteratorFields = recordTarget.getFields().iterator();
		while( iteratorFields.hasNext()) {
			// Get the field and make sure it's named
			Object objField = iteratorFields.next();
			// Fields that are not NamedField are neither returned nor compared with the target.
			if( !(objField instanceof NamedField)) continue;
			// If the field is the target field then break
			if( objField == fieldTarget ) break;
			// Save the field
			listFields.add(objField);
		}
		return listFields;
	}

	/**
	 * Loads source reference based on position
	 * @param recordTarget
	 * @return List
	 */
	static public java.util.List getPotentialSourceReferenceRecords(
			Record recordTarget) {
		
		// Allocate repository for returning list of records 
		ArrayList listRecords = new ArrayList();
		if( recordTarget == null )
			return listRecords;
		// We iterate file's records until target record is encountered. 
		// All records up to and including the target record are added		
		Iterator iteratorFields = recordTarget.getFile().getRecords().iterator();
		while( iteratorFields.hasNext()) {
			// Get the field and make sure it's a record
			Object objRecord = iteratorFields.next();
			if( !(objRecord instanceof Record)) continue;
			// If the record is the target record then break
			if( objRecord == recordTarget ) {
				// Save the target record
				listRecords.add(objRecord);
				break;
			}
			// Save the record
			listRecords.add(objRecord);
		}
		return listRecords;
	}	
}
