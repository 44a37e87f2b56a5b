package com.ibm.etools.iseries.dds.dom;

/**
 * A name with an optional qualifier, such as a field name qualified by its record name.
 */
public interface IQualifiedName {

	String getQualifier();

	void setQualifier(String qualifier);

	String getUnqualifiedName();

	void setUnqualifiedName(String name);
}
