/*
 * Several enumeration editors of this type cooperate so that one of them draws an extra header
 * row. Each instance keeps its own map from display name to editor, filled with itself by
 * setDisplayName and with peers of the same type by notifyChanged. The first editor to reach
 * createControls claims the master role and marks every peer in its map as non-master, so peers
 * built later skip the header.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class StylesheetLookupPriorityPropertyEditor
		extends EnumPropertyEditor implements SelectionListener {
	static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 

	/**
	 * Maps display name to editor and always contains this editor once its display name is set;
	 * the capacity of 3 only sizes the table.
	 */
	protected HashMap items = new HashMap(3);
	private Label fieldHeader;
	protected boolean isMasterInitialized = false;
	protected boolean isMaster = false;
	
	public void createControls(Composite parent) {
		if (isMaster())	{
			fieldHeader = new Label(parent, SWT.NONE);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			// Spans two grid columns, which is a full row when the parent grid has two columns.
			gd.horizontalSpan = 2;
			fieldHeader.setLayoutData(gd);
		}
		super.createControls(parent);
	}
	
	
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof StylesheetLookupPriorityPropertyEditor) {
			StylesheetLookupPriorityPropertyEditor enumProp = (StylesheetLookupPriorityPropertyEditor) editor;
			// A display name already present keeps its first editor, so repeated notifications do
			// not replace it.
			if (items.get(enumProp.getDisplayName()) != null)
				return;
			items.put(enumProp.getDisplayName(), enumProp);
		}
	}
	
	public void setDisplayName(String spName) {			
		super.setDisplayName(spName);
		items.put(spName, this);
	}
	
	/**
	 * The first editor to ask becomes the master; all other known editors are marked as non-master.
	 */
	private boolean isMaster() {
		if (isMasterInitialized)
			return isMaster;
		isMaster = true;
		isMasterInitialized = true;
		Iterator itor = items.keySet().iterator();
		while (itor.hasNext()) {
			StylesheetLookupPriorityPropertyEditor slppe = (StylesheetLookupPriorityPropertyEditor) items.get(itor.next());
			if (this == slppe)
				continue;
			slppe.isMaster = false;
			slppe.isMasterInitialized = true;
		}
		return isMaster;
	}

}
