/*
 * Updates the plain HTML tags on a page's forms. updatePlainHTMLTags walks every form from the
 * page's parser and each component in it that is not a VCT, descending into nested input tables. A
 * field for which isMsgCtrlField is true gets its Value parameter set to its own name. Otherwise,
 * an output page field has its tags restored from JavaScript.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;

public class WebIntUpdateInputForm implements WebIntUpdatePageTemplate
	{
		public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	protected WTWebIntRegionData wdata = null;

	public String updateFile(WTWebIntRegionData data, String fullPathFileName, String pageName)
		{
		return null;
		}
	
	public void updatePlainHTMLTags(WTWebIntRegionData data, String filename, String pageName) throws CoreException, IOException
		{
		// Stored for updatePlainHTMLTag, so updatePlainHTMLTableFieldsTags, though public, relies
		// on this method having set wdata first.
		wdata = data;
		
		WebUIParser parser = data.getVCTParser(pageName);
	
		Vector vecForms = parser.forms();
		Vector vecVCTs;
		
		for (int j=0; j<vecForms.size(); j++)
			{
			FormsWithVCT form = (FormsWithVCT)vecForms.elementAt(j);
			vecVCTs = form.getVCTs();
			
			for(int k=0; k<vecVCTs.size(); k++)
			{	
				WebUIComponent wc = (WebUIComponent) vecVCTs.elementAt(k);
				if(!wc.elementIsVCT())
				{
					if (wc instanceof PlainHtmlInputElemTable)
						{
						
						updatePlainHTMLTableFieldsTags((PlainHtmlInputElemTable)wc, pageName);
						}	
					else	
						updatePlainHTMLTag(wc, pageName);
				}	
			}
			}
		}
		
		public void updatePlainHTMLTableFieldsTags(PlainHtmlInputElemTable table, String pageName)
		{
			for (int i = 0; i < table.getFieldCount(); i++)
			{
				WebUIComponent wc = table.getSubfield(i);
				// Nested tables are recursed into before the VCT check, so tables inside tables
				// are handled at any depth.
				if (wc instanceof PlainHtmlInputElemTable)
				{
					updatePlainHTMLTableFieldsTags((PlainHtmlInputElemTable)wc, pageName);
				}	
				else if(!wc.elementIsVCT())
					{
						updatePlainHTMLTag(wc, pageName);
					}
			}
		}
		
		private boolean updatePlainHTMLTag(WebUIComponent wc, String pageName)
		{
			String fieldName = wc.getName();
			Hashtable ht = wc.getParamAndValues();
			if (wdata.isMsgCtrlField(pageName, fieldName))
				{
				ht.put("Value", fieldName);
				
				wc.setParamAndValues(ht);
				}
			else
				{
					// A failure while restoring tags is logged and not rethrown, so the remaining
					// fields still get updated and the method still returns true.
					try
						{
						if(wc instanceof PlainHTMLOutputPageField)
						  {
							((PlainHTMLOutputPageField)wc).restoreTagsFromJS();
						 }
						}
					catch (Exception e)
						{
						WebIntPlugin.logExceptionError("IWTL0006",e);
						}
				}	
			return true;
		}	
	 
		private void updateDtcsInsideForm(FormsWithDTC form, String pageName)
		{
			Vector vecDTCs = form.getDTCs();
			
			for (int j=0; j<vecDTCs.size(); j++) 
			{
				DTCdetails dtc = (DTCdetails)vecDTCs.elementAt(j);
				int type = dtc.getDTCtype();
			}
		}		

			
	}
