/*
 * Holds validation, comparison, edit-code, locale and number-format values for a page as plain
 * strings, with getters and setters that store and return them unchanged. Most defaults come from
 * IWCLConstants, the choice fields from the first entry of their value arrays; setters do no
 * checking, so null or any other string is kept as given.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class SpecialAttributesPage extends IWCLPage
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";  //$NON-NLS-1$

	/**
	 * Both comparison values start empty rather than null.
	 */
	protected String value1 = "";// value to compare with //$NON-NLS-1$
	protected String value2 = "";// second value to compare with //$NON-NLS-1$
	

	/**
	 * Each choice field starts at index 0 of its IWCLConstants value array, so reordering those
	 * arrays changes these defaults.
	 */
	protected String validationType = IWCLConstants.VAL_validationType[0];

	protected String comparisonType = IWCLConstants.VAL_comparisonType[0];

	protected String editcode = IWCLConstants.VAL_editcode[0];

	protected String editparm = IWCLConstants.VAL_editparm[0];

	protected String localeType = IWCLConstants.VAL_localeType[0];
	
	/**
	 * The number-format symbols start from the IWCLConstants defaults.
	 */
	protected String decimalSymbol = IWCLConstants.DEFAULT_DECIMALSYMBOL;

	protected String currencySymbol = IWCLConstants.DEFAULT_CURRENCYSYMBOL;

	protected String thousandSeparator = IWCLConstants.DEFAULT_THOUSANDSEPARATOR;

	/**
	 * The date separator default is a literal slash, not a constant.
	 */
	protected String dateSeparator = "/";  //$NON-NLS-1$
									


	/**
	 * Unlike the other fields this one starts as null, so getRefPath returns null until setRefPath
	 * is called.
	 */
	protected String refPath = null;


	public SpecialAttributesPage(String lablel)
	{
		// The label is handed to the superclass unchanged.
		super(lablel);
	}

    //Begin properties

	public void setValue1(String string){
		this.value1 = string;
	}
	
	public void setValue2(String string){
		this.value2 = string;
	}
	
		
	public void setValidationType(String string){
		this.validationType = string;
	}
                       
  	
	public void setComparisonType(String string){
		this.comparisonType = string;
	}
    	

	public void setEditcode(String string){
		this.editcode = string;
	}

	public void setEditparm(String string){
		this.editparm = string;
	}
 	
 	
	public void setLocaleType(String string){
		this.localeType = string;
	}

	
	public void setDecimalSymbol(String string){
		this.decimalSymbol = string;
	}

	public void setCurrencySymbol(String string){
		this.currencySymbol = string;
	}	

	public void setThousandSeparator(String string){
		this.thousandSeparator = string;
	}	

	public void setDateSeparator(String string){
		this.dateSeparator = string;
	}	
	
	public void setRefPath(String string){
		this.refPath = string;
	}
		
    //End properties

    //Begin properties

	public String getValue1(){
		return value1;
	}
	
	public String getValue2(){
		return value2;
	}
			
	public String getValidationType(){
		return validationType;
	}
                       
  	
	public String getComparisonType(){
		return comparisonType;
	}
    	

	public String getEditcode(){
		return editcode;
	}

	public String getEditparm(){
		return editparm;
	}

	public String getLocaleType(){
		return localeType;
	}

	public String getDecimalSymbol(){
		return decimalSymbol;
	}

	public String getCurrencySymbol(){
		return currencySymbol;
	}	

	public String getThousandSeparator(){
		return thousandSeparator;
	}	

	public String getDateSeparator(){
		return dateSeparator;
	}	
	
	public String getRefPath(){
		return refPath;
	}
	
    //End properties				
}
