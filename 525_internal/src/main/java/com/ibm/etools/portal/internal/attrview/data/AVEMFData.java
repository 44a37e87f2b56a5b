package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.AVEMFSelection;

import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Data of the portal attributes view: the value is read from the topology model object of the
 * attributes view selection (an AVEMFSelection); empty means "not specified".
 */
public abstract class AVEMFData extends AVData {

	public AVEMFData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection selection) {
		if (!(selection instanceof AVEMFSelection))
			return;
		ISelection emfSelection = ((AVEMFSelection) selection).getSelection();
		if (emfSelection == null)
			return;
		String value = read(emfSelection);
		setValue(value);
		setValueSpecified(value != null && value.length() > 0);
	}

	/** The topology model object of the selection (first element), or null. */
	protected static EObject getModelObject(ISelection selection) {
		return selection instanceof IStructuredSelection ? ModelUtil.getModelObject(((IStructuredSelection) selection).getFirstElement()) : null;
	}

	/** The value of this data for the selected model object. */
	protected abstract String read(ISelection selection);
}
