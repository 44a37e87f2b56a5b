package com.ibm.etools.team.sclm.bwb.model.sclm;


/**
 * A filter showing the members that an architecture definition (ARCHDEF) names.
 */
public interface SclmArchdefFilter extends SclmBaseFilter {

	String getArchdefName();

	void setArchdefName(String value);

	String getArchdefGroupName();

	void setArchdefGroupName(String value);

	String getArchdefTypeName();

	void setArchdefTypeName(String value);
}
