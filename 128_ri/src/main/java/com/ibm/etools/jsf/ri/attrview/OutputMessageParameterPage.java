package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.ParameterPage;

/*
 * Extend Parameter Page for use as the Message Parameter Page on Message Property Pages
 * 
 */
public class OutputMessageParameterPage extends ParameterPage{
	/**
	 * Resource-loaded title for the message parameter table.
	 */
	private static final String TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_OutputMessage_TableTitle_1");

	public OutputMessageParameterPage() {
		super();
	}
   protected String getTableTitle() {
      return TABLE_TITLE; 
   }
}
