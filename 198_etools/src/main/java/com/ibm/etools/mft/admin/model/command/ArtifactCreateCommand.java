/*
 * Creates a subcomponent under an element. After the CMP side executes the creation,
 * postExecuteToCMP wires the new object into the model. When the command is constructed with
 * createDefaultChild, throwingExecute also creates a default child under the new object. On the
 * editor side, the command is dropped when the editor already has an artifact for the
 * subcomponent.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.util.Trace;

/**
 * command creating a subcomponent
 */
public class ArtifactCreateCommand extends ArtifactSubcomponentCommand {

	/**
	 * Set only by the two-argument constructor.
	 */
	private boolean ivCreateDefaultSubChild = false;
	
public ArtifactCreateCommand(boolean directedToCMP) {
	super(directedToCMP, ArtifactCommandType.create);
}
public ArtifactCreateCommand(boolean directedToCMP, boolean createDefaultChild) {
	this(directedToCMP);
	ivCreateDefaultSubChild = createDefaultChild;
}
protected void postExecuteToCMP() {	
	Trace.traceEnterMethod("ArtifactCreateCommand.postExecuteToCMP(...)");
	// cmpModel must be set before this runs, because it is used directly.
	AdministeredObjectAdapter aoaSubcomponent = getAOASubcomponent();
	if (aoaSubcomponent != null) {
		// register the cmp listener for the new subcomponent
		this.cmpModel.registerCMPAPIListener(aoaSubcomponent);		
		IMBDAElement subcomponent = this.getEditedSubcomponent();
		if (null != subcomponent) {
			// set directly the uuid attribute
			// no need of a command here
			subcomponent.setEditedProperty("uuid", aoaSubcomponent.getUUID());
			// The pair is added to the model only when buffering is allowed and the model reports
			// interest in this object.
			if (cmpModel.isBufferingModeAllowed()
				&& cmpModel.isOfInterest(aoaSubcomponent)) {			
				this.cmpModel.add(aoaSubcomponent, subcomponent);
			}
		}
	} else {
		Trace.traceError("AOASubcomponent should not be null");
	}
	Trace.traceExitMethod("ArtifactCreateCommand.postExecuteToCMP(...)");
}
public void postExecuteToEditor() {
}
protected IArtifactCommand actualCommandToEditor() {	
	AdministeredObjectAdapter aoaSubcomponent = getAOASubcomponent();
	if (aoaSubcomponent != null) {
		// already known in the editor, nothing to create
		if (this.cmpModel.getEditedArtifactFor(aoaSubcomponent) != null) {
			return null;
		}
	}
	return this;
}
/**
 * Unlike adding a child, only the parent element has to resolve here; the subcomponent need not.
 */
public boolean prepareToEditor() {	
	AdministeredObjectAdapter aoaElement = getAOAElement();
	if (aoaElement != null) {
		if (cmpModel != null) {		
			setEditedElement(cmpModel.getEditedArtifactFor(aoaElement));
		}
	}
	if ((getEditedElement() != null)) {
		return true;
	}
	return false;	
}
public void throwingExecute() throws CMPAPIException {

	super.throwingExecute();
	
	AdministeredObjectAdapter aoaSubcomponent = getAOASubcomponent();

	// This runs whether or not super.throwingExecute did any work. The default child's command
	// gets only its post-execution step, using this command's model.
	if (aoaSubcomponent != null && ivCreateDefaultSubChild) {
		ArtifactCommand createCommand = aoaSubcomponent.executeCreateDefaultChild();
		if (createCommand != null) {
			createCommand.setCMPModel(cmpModel);
			createCommand.postExecuteToCMP();
		}
	}
}
/**
 * Returns whether a topology deploy is needed.
 * @return true or false
 */
@Override
public boolean isTopologyDeployNecessary() {
	
	if (getSubcomponentType() != null &&
		getSubcomponentType() == CMPArtifactObjectType.executiongroup) {
		
		// no topology deploy for a created execution group
		return(false);
	}
	
	// Any other subcomponent type defers to the inherited answer.
	return(super.isTopologyDeployNecessary());
}

}
