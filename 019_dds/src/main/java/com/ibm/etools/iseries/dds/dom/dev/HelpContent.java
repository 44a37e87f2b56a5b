package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'HelpContent' model object of the DDS model; HelpContentImpl is its implementation.
 */
public interface HelpContent extends ConditionableKeyword {

	String getPath();

	String getObject();

	void setObject(String value);

}
