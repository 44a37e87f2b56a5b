// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.common.util.Enumerator;

/** Metadata of one parameter (field) of an SAP function: its name, SAP description text and whether it must be given. */
public interface ParamMetaData {
	String getDescription();
	String getName();
	boolean isRequired();
	/** The name of the function parameter (structure or table) this field belongs to, or null for a plain parameter. */
	String getParamName();
	/** The SAP external name of the field. */
	String getExternalName();
	/** The kind of parameter the field is passed in (a model enumeration: its getValue() tells the kinds apart). */
	Enumerator getParamType();
	/** The field this parameter is, known by its path in the function (see FieldMetaData). */
	FieldMetaData getFieldMetaData();
}
