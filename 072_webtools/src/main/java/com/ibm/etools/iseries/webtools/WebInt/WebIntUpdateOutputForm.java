/*
 * Rewrites the Value parameter of plain HTML fields on an output page so that each mapped field
 * carries the id of its mapped parameter. updatePlainHTMLTags must run first. It stores the region
 * data in wdata, which updatePlainHTMLTag and updateDTC both read, and then walks every form that
 * the page's parser returns. On that walk it skips components whose elementIsVCT is true and
 * recurses into nested PlainHtmlInputElemTable tables. Each remaining field gets a mapped id, its
 * own name, or its tags restored from script.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;

/**
 * Updates the tags of the plain HTML fields on an output page.
 */


public class WebIntUpdateOutputForm implements WebIntUpdatePageTemplate {

public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2004  All Rights Reserved.";
/**
 * Region data saved by updatePlainHTMLTags; the tag update methods dereference it, so that call
 * must come before them.
 */
protected WTWebIntRegionData wdata = null;
public WebIntUpdateOutputForm() {
}



public String updateFile(WTWebIntRegionData data, String filename, String pageName) {
	return null;
}
/**
 * Depth-first walk over a table's subfields: nested tables recurse, non-VCT leaf fields get their
 * tag updated, and VCT leaves are left unchanged.
 */
public void updatePlainHTMLTableFieldsTags(PlainHtmlInputElemTable table, String pageName) {
	for(int i=0; i<table.getFieldCount(); i++) {
		WebUIComponent wc = table.getSubfield(i);
		if (wc instanceof PlainHtmlInputElemTable) {
			updatePlainHTMLTableFieldsTags((PlainHtmlInputElemTable)wc, pageName);
		}
		else {
			if (!wc.elementIsVCT())
				updatePlainHTMLTag(wc, pageName);
		}
	}
}

/**
 * Visits each component of each form on the page; the filename argument is not read here.
 */
public void updatePlainHTMLTags(WTWebIntRegionData data, String filename, String pageName)  throws CoreException, IOException{
			wdata = data;
			WebUIParser parser = data.getVCTParser(pageName);
			Vector vecForms = parser.forms();
			for (int j=0; j<vecForms.size(); j++) {
				FormsWithVCT form = (FormsWithVCT)vecForms.elementAt(j);
				Vector vecVCTs = form.getVCTs();
				for (int k=0; k<vecVCTs.size(); k++) {
					WebUIComponent wc = (WebUIComponent)vecVCTs.elementAt(k);
					if (!wc.elementIsVCT()) {
						if (wc instanceof PlainHtmlInputElemTable) {
							updatePlainHTMLTableFieldsTags((PlainHtmlInputElemTable)wc, pageName);
						}
						else {
							updatePlainHTMLTag(wc, pageName);
						}
					}
				}
			}
}

	//	update DTC magic tag in a form	
	private boolean updateDTC(DTCdetails dtc, String pageName) {
		// DTC type 11 returns true without touching any tag values.
		if (dtc.getDTCtype() == 11) return true; 
		String fieldName = dtc.getFieldName();
		WTMappingsData mappings = wdata .getOutputMappingsData();
		Hashtable ht = dtc.getParamAndValues();
		// The id written is the mapped parameter's own id unless the parameter has a bean
		// property, a bean method result or a PCML parameter, checked in that order; the first one
		// present supplies the id, and the PCML case uses the display id.
		if (mappings.isFieldMapped(fieldName, pageName)) {
			WTParm parm = mappings.fieldMappedParm(fieldName, pageName);
			String id = parm.getId();
			if (parm.getJBProperty() != null) {
				id = parm.getJBProperty().getId();
			}
			else if (parm.getJBMethodRes() != null) {
				id = parm.getJBMethodRes().getId();
			}
			else if (parm.getWebIntPCMLParam() != null) {
				id = parm.getDisplayId();
			}
			ht.put("Value", id);
		}
		else {
			// An unmapped field gets its own name as Value only for type 2; other types keep their
			// existing parameters.
			if (dtc.getDTCtype() == 2) {
				ht.put("Value",fieldName);
			}
		}
		// For type 3 the table is not set back on the tag and the tag values are not refreshed.
		if (dtc.getDTCtype() != 3) {
			dtc.setParamAndValues(ht);
			dtc.refreshTagValues();
		}
		return true;		
	}

	/**
	 * Picks one of three outcomes for a field, looked up by its name and the page: a mapped field,
	 * a session-restored or message-control field, or neither.
	 */
	private boolean updatePlainHTMLTag(WebUIComponent wc, String pageName) {		
		String fieldName = wc.getName();
		WTMappingsData mappings = wdata.getOutputMappingsData();
		Hashtable ht = wc.getParamAndValues();
		if (mappings.isFieldMapped(fieldName, pageName)) {
			WTParm parm = mappings.fieldMappedParm(fieldName, pageName);
			String id = parm.getId();
			if (parm.getJBProperty() != null) {
				id = parm.getJBProperty().getId();
			}
			else if (parm.getJBMethodRes() != null) {
				id = parm.getJBMethodRes().getId();
			}
			else if (parm.getWebIntPCMLParam() != null) {
				id = parm.getDisplayId();
			}
			ht.put("Value", id);	
			wc.setParamAndValues(ht);
		}
		
		//Check if the field is annotated to be restored from session on next render
		// or if it is the message control field, which should be set to its name.
		else if (wdata.isOutputFieldRestoredFromSession(pageName, fieldName) || wdata.isMsgCtrlField(pageName, fieldName)) {
			ht.put("Value", fieldName);
			wc.setParamAndValues(ht);
		}
		else {		
			// Fields that are neither mapped nor special only get their tags restored from script
			// when they are a PlainHTMLOutputPageField; any exception is logged as IWTL0006, and
			// the method still returns true.
			try{					
				if (wc instanceof PlainHTMLOutputPageField){
					((PlainHTMLOutputPageField)wc).restoreTagsFromJS();
				}
			}catch(Exception e){
				WebIntPlugin.logExceptionError("IWTL0006", e);
			}			
		}
		return true;
	}
}
