/*
 * Hands reflection of a component's implementation to a command that the registry supplies for
 * that implementation type, then exposes what that command reflected. Callers set the component,
 * project and resolved artifacts first. execute reads the implementation, asks the registry for a
 * delegate, copies the three settings onto it and returns the delegate's status. The services,
 * references and properties getters forward to the delegate and return null while no delegate is
 * stored.
 */
package com.ibm.etools.sca.internal.core.reflector;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.reflector.extensions.ReflectImplementationCommandRegistry;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Generic Reflect command. Executes the reflect command registered for the
 * component's implementation type.
 *
 */
public class ReflectComponentImplementationCommand extends AbstractDataModelOperation {
	/**
	 * Must be set before execute, because execute calls getImplementation on it without a null
	 * check.
	 */
	private Component component_;
	/**
	 * Assigned by execute from the registry lookup, so it is null before that lookup and whenever
	 * the registry returned null.
	 */
	private IExtensibleReflectImplementationCommand reflectCommand;
	private IProject project_;
	private List<ISCAArtifact<?>> resolvedArtifacts_;

	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		Implementation impl = component_.getImplementation();
		
		// Without an implementation there is nothing to reflect, so the error is returned before
		// the registry is consulted and any earlier delegate is left in place.
		if ( impl == null ) {
			return new Status(IStatus.ERROR, "com.ibm.etools.sca.core", CommandsMessages.ERROR_NO_IMPLEMENTATION_TO_REFLECT);
		}
		
		reflectCommand = ReflectImplementationCommandRegistry.INSTANCE.newCommand(project_, impl);
		if ( reflectCommand == null ) {
			// bind inserts the implementation's EMF class name into the message, so the error
			// names the unsupported type.
			return new Status(IStatus.ERROR, "com.ibm.etools.sca.core", 
					CommandsMessages.bind(CommandsMessages.ERROR_REFLECTION_NOT_SUPPORTED_FOR_THIS_IMPL_TYPE, impl.eClass().getName()));
			
		}
		
		// The settings can only be copied once the delegate exists; setters called on this object
		// after execute do not reach the delegate.
		reflectCommand.setComponent(component_);
		reflectCommand.setProject(project_);
		reflectCommand.setResolvedArtifacts(resolvedArtifacts_);

		return reflectCommand.execute(monitor, info);
	}	

	/**
	 * The three getters return null rather than empty lists when no delegate exists, so callers
	 * must check before iterating.
	 */
	public List<ComponentService> getServices() {
		if ( reflectCommand == null ) {
			return null;
		}
		return reflectCommand.getServices();
	}
	
	public List<ComponentReference> getReferences() {
		if ( reflectCommand == null ) {
			return null;
		}
		return reflectCommand.getReferences();
	}
	
	public List<PropertyValue> getProperties() {
		if ( reflectCommand == null ) {
			return null;
		}
		return reflectCommand.getProperties();
	}
	
	public void setComponent(Component component) {
		this.component_ = component;
	}
	
	public void setProject(IProject newProj) {
		this.project_ = newProj;		
	}
	
	public void setResolvedArtifacts(List<ISCAArtifact<?>> resolvedArtifacts) {
		this.resolvedArtifacts_ = resolvedArtifacts;
	}
}
