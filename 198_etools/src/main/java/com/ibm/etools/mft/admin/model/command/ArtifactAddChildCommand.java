/*
 * Adds one child subcomponent to an element, as a command that goes either to the CMP side or back
 * to the editor. For the editor, prepareToEditor resolves the element and the child through the
 * CMP model, and actualCommandToEditor then drops the command when the element already holds the
 * child.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;

/**
 * command adding a child subcomponent to an element
 */

public class ArtifactAddChildCommand extends ArtifactSubcomponentCommand {

public ArtifactAddChildCommand(boolean directedToCMP) {
	super(directedToCMP, ArtifactCommandType.addChild);
}

protected IArtifactCommand actualCommandToEditor() {	
	IMBDAElement subcomponent = getEditedSubcomponent();
	if (subcomponent != null) {
		IMBDAElement element = getEditedElement();
		// nothing to do without an element or when the child is already there
		if (element == null || element.hasChild(subcomponent)) {
			return null;
		}
	}
	return this;
}
public boolean prepareToEditor() {	
	AdministeredObjectAdapter aoaElement = getAOAElement();
	if (aoaElement != null) {
		if (cmpModel != null) {
			setEditedElement(cmpModel.getEditedArtifactFor(aoaElement));
		}
	}
	AdministeredObjectAdapter aoaSubcomponent = getAOASubcomponent();
	if (aoaSubcomponent != null) {
		if (cmpModel != null) {
			setEditedSubcomponent(cmpModel.getEditedArtifactFor(aoaSubcomponent));
		}
	}
	// Preparation fails when there is no edited element, or when the child is known on neither the
	// editor side nor the CMP side.
	if ((getEditedElement() == null) 
	|| ((getEditedSubcomponent() == null)
		&& (getCMPSubcomponent() == null))) {
		return false;
	}
	return true;
}
}
