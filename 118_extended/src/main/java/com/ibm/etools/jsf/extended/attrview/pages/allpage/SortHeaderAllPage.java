/*
 * Configures the sort header attribute page: defaultSortOrder is a combo of seven sort modes, and
 * seven image source attributes open a file chooser through openDialogBox. The URL tag stored in
 * fillAttributeDataMap is the one openDialogBox compares, which ties the two methods together.
 * Other dialog types and attributes go to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class SortHeaderAllPage extends ExtendedAllPage {
	/**
	 * Labels paired by index with SORT_CHOICES_VALUES, seven of each with no Strings.DEFAULT
	 * entry; index 2, for example, shows ColumnPage_SortDesc for sortdesc.
	 */
	private static final String[] SORT_CHOICES = {
		Messages.ColumnPage_SortAsc, 
		Messages.ColumnPage_SortAscOn, 
		Messages.ColumnPage_SortDesc, 
		Messages.ColumnPage_SortDescOn, 
		Messages.ColumnPage_SortBi, 
		Messages.ColumnPage_SortBiUp, 
		Messages.ColumnPage_SortBiDown 
	};

	private static final String[] SORT_CHOICES_VALUES = {
		"sortasc",     //$NON-NLS-1$  
		"sortascon",   //$NON-NLS-1$  
		"sortdesc",    //$NON-NLS-1$  
		"sortdescon",  //$NON-NLS-1$  
		"sortbi",      //$NON-NLS-1$  
		"sortbiup",    //$NON-NLS-1$  
		"sortbidown"   //$NON-NLS-1$  		
	};

	// Property attrDataMap types
	protected static final String DIALOG_URL = "Url";  //$NON-NLS-1$

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("defaultSortOrder")) {  //$NON-NLS-1$
		  attrDataMap.put("Type", "ENUM");  //$NON-NLS-1$ //$NON-NLS-2$
		  attrDataMap.put("AttrValues", SORT_CHOICES_VALUES);  //$NON-NLS-1$
		  attrDataMap.put("DispValues", SORT_CHOICES);  //$NON-NLS-1$
		} else if (attrName.equals("srcAscending") || //$NON-NLS-1$
				attrName.equals("srcAscendingOn") || //$NON-NLS-1$
				attrName.equals("srcDescending") || //$NON-NLS-1$
				attrName.equals("srcDescendingOn") || //$NON-NLS-1$
				attrName.equals("srcBi") || //$NON-NLS-1$
				attrName.equals("srcBiDown") || //$NON-NLS-1$
				attrName.equals("srcBiUp")) {   //$NON-NLS-1$
		  attrDataMap.put("Type", "Dialog");   //$NON-NLS-1$ //$NON-NLS-2$
		  attrDataMap.put("DialogType", DIALOG_URL);  //$NON-NLS-1$
		} else  {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public String openDialogBox() {
		// Any dialog type other than Url, compared case-sensitively, goes to the superclass.
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();

		return super.openDialogBox();
	}

	private String openSelectUrlDialog() {
		// Fetches the document utility on every call instead of keeping it in a field.
		return getDocumentUtil().getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(),"IMG","src",2);  //$NON-NLS-1$ //$NON-NLS-2$  				
	}
}
