// Stand-in for the portal server's Siebel mediator discovery API com.ibm.wps.wpai.mediator.siebel.oda (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.oda;

/** What is known of one business component field. */
public interface FieldInfo {
	boolean isPrimaryKey();
	boolean isRequired();
	/** A calculated field's value is computed by Siebel and cannot be written. */
	boolean isCalculated();
}
