/*
 * Attribute-view data whose read step returns ModelUtil.getUniqueName for the current selection,
 * unchanged, as the value this field shows.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import org.eclipse.jface.viewers.ISelection;

public class HandleData extends AVEMFData {

	public HandleData(AVPage page) {
		super(page);
	}

	protected String read(ISelection selection) {
		return ModelUtil.getUniqueName(selection);
	}
}
