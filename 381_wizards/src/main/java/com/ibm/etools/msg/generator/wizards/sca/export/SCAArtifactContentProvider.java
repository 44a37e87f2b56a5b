package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class SCAArtifactContentProvider extends MessageSetContentProvider {

	/**
	 * @param includeFiles
	 *            boolean
	 * @param includeFolders
	 *            boolean
	 */
	public SCAArtifactContentProvider(boolean includeFiles,
			boolean includeFolders) {
		super(includeFiles, includeFolders);

	}

	/**
	 * Returns the child elements of the given parent element. <p> The result is
	 * not modified by the viewer. </p>
	 * 
	 * @param parentElement
	 *            the parent element
	 * @return an array of child elements
	 */
	public Object[] getChildren(Object parentElement) {

		// Projects are expanded through their workbench adapter instead of the superclass, so all
		// project children appear; without an adapter the project shows as empty.
		if (parentElement instanceof IProject){
			IWorkbenchAdapter adapter = getAdapter(parentElement);
			if(adapter != null){
				return adapter.getChildren(parentElement);
			}
			return new Object[]{};
		} else {
			return super.getChildren(parentElement);
		}
	}
}
