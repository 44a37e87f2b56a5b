/*
 * Declares fixed string keys, each prefixed with iwcl., as interface constants; these are
 * implicitly public, static and final, so every class that implements or references the interface
 * shares one spelling of each key.
 */
package com.ibm.etools.iseries.webtools.iwcl.palette;

public interface IWCLActionConstants {
	public static final String Copyright = "(C) Copyright Example Corporation 2004. All Rights Reserved.";		
	
	/**
	 * The first two keys end in a lower-case name, while the others keep a capitalised W-prefixed
	 * name, so any exact string comparison against them must match that case.
	 */
	public static final String FORM = "iwcl.form";
	public static final String SIMPLETABLE = "iwcl.simpleTable";
	public static final String WBUTTON = "iwcl.WButton";
	public static final String WCHECKBOX = "iwcl.WCheckBox";
	public static final String WCOMBOBOX = "iwcl.WComboBox";
	public static final String WHYPERLINK = "iwcl.WHyperlink";
	public static final String WIMAGE = "iwcl.WImage";
	public static final String WIMAGEBUTTON = "iwcl.WImageButton";
	public static final String WLABEL = "iwcl.WLabel";
	public static final String WRADIOBUTTONGROUP = "iwcl.WRadioButtonGroup";
	public static final String WSELECTIONBOX = "iwcl.WSelectionBox";
	public static final String WTABLE = "iwcl.WTable";
	public static final String WTEXTAREA = "iwcl.WTextArea";
	public static final String WTEXTENTRY = "iwcl.WTextEntry";
	
}
