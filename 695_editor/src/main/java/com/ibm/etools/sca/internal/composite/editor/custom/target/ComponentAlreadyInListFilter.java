/*
 * Filters out mixed components whose name already appears among the target URIs of the parent
 * reference, so only components not yet targeted are accepted. The parent is fixed at
 * construction, and its target list is read again on every accept call.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.target;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComponent;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ComponentAlreadyInListFilter implements ISCAFilter<MixedComponent>{

	private EObject parent;
	
	public ComponentAlreadyInListFilter(EObject parent) {
		this.parent = parent;
	}

	@Override
	public boolean accept(MixedComponent component) {
		boolean result = true;
		List<String> targets = null;
		if(parent instanceof ComponentReference) {
			targets = ((ComponentReference)parent).getTargetURIs();
		}
		else if(parent instanceof Reference) {
			targets = ((Reference)parent).getTargetURIs();
		}
		// A parent that is neither kind of reference leaves targets null, so every component is
		// accepted.
		if(targets != null) {
			String componentName = component.getName();
			for(String targetName:targets) {
				if(componentName.equals(targetName)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
}
