package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The tree of the details page: the runtime (the input array's element), its symptoms, their
 * solutions and the solutions' directives. Solutions and directives can appear under several
 * parents, so only a symptom knows its parent.
 */
public class DBContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object input) {
		if (input instanceof Object[])
			return (Object[]) input;
		return getChildren(input);
	}

	public Object[] getChildren(Object element) {
		if (element instanceof TRCRuntime)
			return ((TRCRuntime) element).getSymptoms().toArray();
		if (element instanceof TRCSymptom)
			return ((TRCSymptom) element).getSolutions().toArray();
		if (element instanceof TRCSolution)
			return ((TRCSolution) element).getDirectives().toArray();
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof TRCSymptom)
			return ((TRCSymptom) element).eContainer();
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
