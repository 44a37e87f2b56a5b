package com.ibm.etools.iwd.core.internal.cloudapp.blueprints;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;

/**
 * This class represents a basic blueprint. A blueprint is one of the various specific, supported 
 * stacks (e.g. Liberty stack, LAMP stack, MEAN stack, etc.). Each blueprint is simply an ApplicationModel
 * definition including associated artifacts allowing the apps to be deployed to the cloud. 
 *
 */
public abstract class AbstractCloudBlueprint {
	/**
	 * Inject artifacts into the application model.
	 * 
	 * @param appModel application model to inject artifacts to.
	 * @return the application model
	 */
	abstract public ApplicationModel injectAssociatedArtifacts(ApplicationModel appModel);
}
