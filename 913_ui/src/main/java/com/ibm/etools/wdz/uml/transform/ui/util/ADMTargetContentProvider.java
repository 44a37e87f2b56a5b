package com.ibm.etools.wdz.uml.transform.ui.util;

import com.ibm.etools.adm.ApplicationDeploymentManager;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the deployment systems of one category to a structured viewer.
 */
public class ADMTargetContentProvider implements IStructuredContentProvider {

	String targetCategory;

	public ADMTargetContentProvider(String targetCategory) {
		this.targetCategory = targetCategory;
	}

	/**
	 * Returns the deployment systems for the target category.
	 * 
	 * @param inputElement
	 *            ignored.
	 * @return an array of all deployment systems for the target category.
	 */
	public Object[] getElements(Object inputElement) {
		// A new manager is made on every call, so the list reflects the current systems each time
		// the viewer refreshes.
		ApplicationDeploymentManager adm = new ApplicationDeploymentManager();
		List targetSystems = adm.getDeploymentSystemsForCategory(targetCategory);

		// The viewer's input plays no part; only the category from the constructor chooses the
		// systems.
		return targetSystems.toArray();
	}

	public void dispose() {
		// Nothing to do
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Nothing to do
	}

}
