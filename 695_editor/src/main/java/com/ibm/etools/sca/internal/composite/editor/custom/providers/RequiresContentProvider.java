package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.composite.editor.custom.util.RequiresUtils;
import com.ibm.etools.sca.internal.core.utils.intents.LockableQName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The rows of a Requires table: the intents the input element requires, as lockable names (none
 * locked: every one of them may be removed).
 */
public class RequiresContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		if (!(input instanceof EObject)) {
			return new Object[0];
		}
		List<LockableQName> rows = new ArrayList<LockableQName>();
		for (QName intent : RequiresUtils.getRequires((EObject) input)) {
			rows.add(new LockableQName(intent, false));
		}
		return rows.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
