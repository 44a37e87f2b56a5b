/*
 * Adds several child subcomponents to one element, keeping the CMP-side list and the editor-side
 * list in step by index. prepareToEditor resolves each CMP subcomponent to its editor artifact,
 * and actualCommandToEditor prunes the pairs whose child the element already has. A command left
 * with no pairs is dropped.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * command adding several child subcomponents to an element
 */
public class ArtifactAddChildrenCommand extends ArtifactSubcomponentsListCommand {

public ArtifactAddChildrenCommand(boolean directedToCMP) {
	super(directedToCMP, ArtifactCommandType.addChildren);
}
public ArtifactAddChildrenCommand(boolean directedToCMP, List subcomponents) {
	super(directedToCMP, ArtifactCommandType.addChildren, subcomponents);
}

/**
 * Builds the single-child command used for each entry of the list.
 */
protected IArtifactSubcomponentCommand createCommand() {
	return new ArtifactAddChildCommand(this.directedToCMP);
}

public boolean prepareToEditor() {	
	AdministeredObjectAdapter aoaElement = getAOAElement();
	if (aoaElement != null) {
		if (cmpModel != null) {
			setEditedElement(cmpModel.getEditedArtifactFor(aoaElement));
		}
	}
	int subcomponentsSize = getCMPSubcomponents().size();
	// The editor list is rebuilt from scratch, so entries from an earlier preparation are not
	// kept.
	getEditedSubcomponents().clear();
	for (int i = 0; i < subcomponentsSize; i++) {		
		AdministeredObjectAdapter aoaSubcomponent = getAOASubcomponent(i);
		if (aoaSubcomponent != null) {
			if (cmpModel != null) {
				IMBDAElement subcomponent = 
						cmpModel.getEditedArtifactFor(aoaSubcomponent);
				if (subcomponent != null) {
					getEditedSubcomponents().add(subcomponent);
				} else {
					// failure, clear lists
					getCMPSubcomponents().clear();
					getEditedSubcomponents().clear();
					return false; 
				} 
			}
		}
	}
	if (getEditedElement() != null) {
		return true;
	}
	return false;	
}
/** 
 * In order to avoid duplicated sub element in the property sheet the previous element
 * is removed if exist or not added. 
 */
protected IArtifactCommand actualCommandToEditor() {	
	IMBDAElement element = getEditedElement();
	for(Iterator iterator = getEditedSubcomponents().iterator(); iterator.hasNext();) {
		IMBDAElement subcomponent = (IMBDAElement)iterator.next();
		// The index comes from the editor list before iterator.remove, so the same position is
		// removed from the CMP list. For example, with three pairs where the second is already a
		// child, index 1 is dropped from both lists.
		if (element == null || element.hasChild(subcomponent)) {
			// remove cmp subcomponent
			getCMPSubcomponents().remove(getEditedSubcomponents().indexOf(subcomponent));
			// remove copied component here
			iterator.remove();
		}
	}
	return isEmpty()?null:this;
}
}
