/*
 * Offers undefined, true and false as choices and selects the one equal to the value from
 * ModelUtil.getDeletable.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import org.eclipse.jface.viewers.ISelection;

public class DeletableData extends AVEMFSelectData {

	public DeletableData(AVPage page) {
		super(page, new String[] {"undefined", "true", "false"});
	}

	protected String read(ISelection selection) {
		return ModelUtil.getDeletable(selection);
	}
}
