package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.util.PolicySetUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The rows of a Policy Sets table: the policy set names of the input element. */
public class PolicySetContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		if (!(input instanceof EObject)) {
			return new Object[0];
		}
		return PolicySetUtil.getPolicySets((EObject) input).toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
