/*
 * Pairs a MarkupData model for the page with an AVEMFTableEditorPart. The caller supplies the
 * column set instead of a constant on the data class.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portal.internal.attrview.data.MarkupData;

import org.eclipse.swt.widgets.Composite;

public class MarkupPair extends PortalPair {

	public MarkupPair(AVPage page, Composite parent, String label, String[] columns) {
		super();
		data = new MarkupData(page);
		// The columns array is passed straight through to the table part.
		part = new AVEMFTableEditorPart(data,parent,label,true,true,false,columns);
	}

}
