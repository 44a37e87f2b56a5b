/*
 * Declares the model interface for a DBCS description, an inclusion representation that adds three
 * attributes: a free-form string for the field DBCS array and two enumerated settings, NSymbol and
 * field attribute. Each attribute has a getter and setter pair, and DbcsPackage gives them feature
 * IDs 12 to 14.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

public interface DbcsDesc
	extends MRInclusionRep
{
	public final static String copyright ="Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	String getFieldDBCSArray();                                                       
	
	void setFieldDBCSArray(String newFieldDBCSArray);                                 
	
	NSymbolEnumeration getNSymbol();                                                  
	
	void setNSymbol(NSymbolEnumeration newNSymbol);                                   
	
	FieldAttributeEnumeration getFieldAttribute();                                    
	
	void setFieldAttribute(FieldAttributeEnumeration newFieldAttribute);              
}
