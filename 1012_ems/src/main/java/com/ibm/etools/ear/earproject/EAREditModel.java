package com.ibm.etools.ear.earproject;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The edit model of an enterprise application project: the module projects mapped into it, i.e.
 * the open projects the EAR project references.
 */
public class EAREditModel {

	private final EARNatureRuntime nature;

	public EAREditModel(EARNatureRuntime nature) {
		this.nature = nature;
	}

	/** The open module projects of the application, in reference order. */
	public Set getModuleMappedModuleProjects() {
		Set set = new LinkedHashSet();
		try {
			IProject[] refs = nature.getProject().getReferencedProjects();
			for (int i = 0; i < refs.length; i++) {
				if (refs[i].isAccessible())
					set.add(refs[i]);
			}
		} catch (CoreException e) {
			// an unreadable description: no modules
		}
		return set;
	}

	/** Ends the access of the given accessor. */
	public void releaseAccess(Object accessorKey) {
		// nothing is held open
	}
}
