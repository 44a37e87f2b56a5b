package com.ibm.etools.sca.internal.core.reflector;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Interface for reflect commands. These commands provide reflection of the various implementation types.
 *
 */
public interface IExtensibleReflectImplementationCommand {
	
	/**
	 * Performs the reflection of the component implementation.
	 * @param monitor
	 * @param info
	 * @return status of the reflection
	 * @throws ExecutionException
	 */
	IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	/**
	 * @return services defined in the implementation
	 */
	List<ComponentService> getServices();

	/**
	 * @return references defined in the implementation
	 */
	List<ComponentReference> getReferences();

	/**
	 * @return - properties defined in the implementation.
	 */
	List<PropertyValue> getProperties();

	/**
	 * Sets the component on which the reflection will be performed.
	 * @param component
	 */
	void setComponent(Component component);

	/**
	 * Sets the project from which the reflection will be performed.
	 * @param project
	 */
	void setProject(IProject project);

	/**
	 * Sets resolved artifacts.
	 * @param resolvedArtifacts
	 */
	void setResolvedArtifacts(List<ISCAArtifact<?>> resolvedArtifacts);

}
