package com.ibm.etools.rpe.mobile.patterns.frameworks;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.core.resources.IResource;

/**
 * Framework handler interface for applying the mobile patterns
 */
public interface IFrameworkHandler {

	/**
	 * Gets the framework resources directory name
	 * 
	 * @return the resource directory name
	 */
	public abstract String getResourceDirectoryName();

	/**
	 * Determines if the framework is applicable on the editor context
	 * 
	 * @param editorContext
	 *            the editor context to evaluate
	 * @return true, if the framework is applicable for this editor context
	 */
	public boolean isApplicable(IEditorContext editorContext);

	/**
	 * Gets the framework references to be included into a document
	 * 
	 * @param targetEditSession
	 * @param deviceProfile
	 * 
	 * @return the framework references
	 */
	public FrameworkReference[] getFrameworkReferences(IResource targetEditSession, DeviceProfileEntry deviceProfile);

	/**
	 * Gets the mobile pattern application handler for this framework
	 * 
	 * @return the mobile pattern application handler
	 */
	public MobilePatternApplicationHandler getMobilePatternApplicationHandler();

}
