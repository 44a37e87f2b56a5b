/*
 * Rejects mixed items whose relative path already appears among the parent reference's target URIs
 * and accepts everything else. The target list is read again on each accept call from the parent
 * given at construction.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.target;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedItem;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TargetAlreadyInListFilter implements ISCAFilter<MixedItem>{

	private EObject parent;
	
	public TargetAlreadyInListFilter(EObject parent) {
		this.parent = parent;
	}
	
	@Override
	public boolean accept(MixedItem item) {
		boolean result = true;
		List<String> targets = null;
		if(parent instanceof ComponentReference) {
			targets = ((ComponentReference)parent).getTargetURIs();
		}
		else if(parent instanceof Reference) {
			targets = ((Reference)parent).getTargetURIs();
		}
		// A parent that is neither a ComponentReference nor a Reference leaves targets null, so
		// the item is accepted.
		if(targets != null) {
			String itemName = item.getRelativePath();
			for(String targetName:targets) {
				if(itemName.equals(targetName)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
}
