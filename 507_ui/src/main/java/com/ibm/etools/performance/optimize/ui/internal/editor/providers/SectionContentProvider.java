/*
 * Supplies the elements of a structured viewer from a collection of workspace sections by copying
 * them into an array.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.ui.OptimizeWorkspaceSection;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SectionContentProvider implements IStructuredContentProvider {
	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		OptimizeWorkspaceSection[] sections = null;
		// Any other input, including null, yields an empty array, so the viewer shows no rows.
		if(inputElement instanceof Collection){
			@SuppressWarnings("unchecked")
			Collection<OptimizeWorkspaceSection> sectionCollection = (Collection<OptimizeWorkspaceSection>)inputElement;
			// A collection element that is not a section makes toArray throw ArrayStoreException.
			sections = sectionCollection.toArray(new OptimizeWorkspaceSection[sectionCollection.size()]);
		}else {
			sections = new OptimizeWorkspaceSection[0];
		}
		return sections;
	}
}
