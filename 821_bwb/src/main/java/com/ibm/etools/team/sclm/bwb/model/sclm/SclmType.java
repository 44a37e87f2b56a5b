package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.ecore.EObject;

/**
 * A type of an SCLM project, with the record length and format of its data sets.
 */
public interface SclmType extends EObject {

	String getName();

	void setName(String value);

	int getRecordLength();

	void setRecordLength(int value);

	String getRecordFormat();

	void setRecordFormat(String value);
}
