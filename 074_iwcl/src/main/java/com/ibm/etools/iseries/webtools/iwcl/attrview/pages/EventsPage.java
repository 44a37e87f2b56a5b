/*
 * Abstract base for the events tabs. Subclasses build an EventsPair in create and store it in
 * eventsPair. This class frees that pair on dispose and applies one all-nodes picker no matter
 * which tags are passed in.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;

public abstract class EventsPage extends IWCLPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
	protected EventsPair eventsPair;
	
	public EventsPage(String label) {
		super(label);
	}
	
	/**
	 * Event edits are not pushed through this page's value-change path.
	 */
	public void fireValueChange(AVData data) {	
		// nothing to do
	}	
	
	public void dispose() {
		super.dispose();
		dispose(eventsPair);
		eventsPair = null;
	}
	
	public NodeListPicker getNodeListPicker(String[] tags) {
		// The tags argument is ignored; every call gets a new AllNodeListPicker.
		return new AllNodeListPicker();
	}
}
