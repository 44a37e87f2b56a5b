/*
 * Defines file extensions and project nature identifiers as shared constants, plus two lookups
 * that test an extension against the data document list from SQLModelHelper. Both lookups compare
 * ignoring case.
 */
package com.ibm.etools.rsc.core.ui.extensions;

import com.ibm.etools.sqlmodel.SQLModelHelper;

public class RSCCoreUIConstants {
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2000, 2001, 2002.";	


	/**
	 * Extensions are stored without a leading dot, so callers pass e.g. "dbxmi", not ".dbxmi".
	 */
	public static final String DBEXT = "dbxmi";
	public static final String CONEXT = "conxmi";
	public static final String SCHEXT = "schxmi";
	public static final String TBLEXT = "tblxmi";	
	public static final String VIEWEXT = "vw";		
	public static final String QRYEXT = "sqx";
	
	public static final String EJB11Nature = "com.ibm.wtp.ejb.EJBNature";
	public static final String EJB20Nature = "com.ibm.wtp.ejb.EJBNature";
	public static final String WebNature = "com.ibm.wtp.web.WebNature";
		
	// ddl extensions:
	public static final String [] DDLEXTS  = new String[] {"SQL","DDL"};
	
	// data docs:
	public static final String [] DATADOCS = SQLModelHelper.dataExts;
	
	// data view docs:
	public static final String [] DATAVIEWDOCS = SQLModelHelper.dataExts;

	/**
	 * Linear scan ignoring case, e.g. "DBXMI" vs "dbxmi" matches; a null ext matches nothing
	 * because equalsIgnoreCase(null) is false.
	 */
	public static boolean isDataDoc(String ext){
		for (int i=0; i<DATADOCS.length; i++){
			if (DATADOCS[i].equalsIgnoreCase(ext))
				return true;			
		}
		return false;
	}
	/**
	 * DATAVIEWDOCS refers to the same array as DATADOCS, so this returns the same answer as
	 * isDataDoc for every input.
	 */
	public static boolean isDataViewDoc(String ext){
		for (int i=0; i<DATAVIEWDOCS.length; i++){
			if (DATAVIEWDOCS[i].equalsIgnoreCase(ext))
				return true;			
		}
		return false;
	}
}
