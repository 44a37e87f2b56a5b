/*
 * Turns a component's Java implementation class into SCA model objects: component services,
 * references and property values. A caller sets the component and project, and optionally a
 * pre-resolved implementation type, then runs execute. execute looks up the class by name when
 * needed, reflects it through JavaImplementationReflector, and converts each result into a fresh
 * list. The getters then hand out those lists; they stay null until execute has got past the type
 * lookup.
 */
package com.ibm.etools.sca.internal.java.core.reflection;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.reflector.IExtensibleReflectImplementationCommand;
import com.ibm.etools.sca.internal.java.core.Activator;
import com.ibm.etools.sca.internal.java.core.Trace;
import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfaceFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class ReflectJavaImplementationCommand extends AbstractDataModelOperation  implements IExtensibleReflectImplementationCommand {

	private IProject project_;
	private Component component_;
	private IType implType_;
	
	private List<ComponentService> services_;
	private List<ComponentReference> references_;
	private List<PropertyValue> properties_;
	
	public ReflectJavaImplementationCommand() {
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@SuppressWarnings("unchecked")
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		Implementation impl = component_.getImplementation();
		// The assert runs only when assertions are enabled; otherwise a non-Java implementation
		// fails at the cast, and a null one fails at getClassName.
		assert (impl != null && impl instanceof JavaImplementation);
		JavaImplementation javaImpl = (JavaImplementation)impl;
		String clazz = javaImpl.getClassName();
		if (Trace.REFLECTOR) {
			Activator.getTrace().trace(null, "Component name: " + component_.getName());
			Activator.getTrace().trace(null, "Implementation: " + javaImpl.getClassName());
		}
		// With no class name the lookup is skipped and any type set through setJavaImplType is
		// used as is. An unknown type then falls into the error at the null check below.
		if (clazz != null)
			if (implType_ == null || !implType_.getFullyQualifiedName().equals(clazz)) {
				// get the java project for this project						
				IJavaProject javaProject = JavaCore.create(project_);
				try {
					// findType returns null when the class is not on the project's build path,
					// which is reported by the null check below.
					implType_ = javaProject.findType(clazz);
				} catch (JavaModelException e) {
					return new Status(IStatus.ERROR, "com.ibm.etools.sca.java.core", 
							ReflectorMessages.bind(ReflectorMessages.ERROR_CANNOT_FIND_JAVA_IMPL_FOR_REFLECTION, 
									clazz, project_.getName()), e);
				}
			}
		// Each run replaces the lists, so repeated runs never accumulate entries. The raw
		// ArrayList is why execute suppresses unchecked warnings.
		services_ = new ArrayList();
		references_ = new ArrayList();
		properties_ = new ArrayList();
		if (implType_ == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.sca.java.core", 
					ReflectorMessages.bind(ReflectorMessages.ERROR_CANNOT_FIND_JAVA_IMPL_FOR_REFLECTION, 
							clazz, project_.getName()));			
		}
		
		JavaImplementationReflector reflector = new JavaImplementationReflector();
		try {
			reflector.reflect(implType_, monitor);
		} catch (JavaModelException e) {
			// The reflector's own failure status is passed back, and the lists stay empty.
			return e.getStatus();
		}
		
		// now process the services
		for(String intf : reflector.getServices()) {
			ComponentService componentService = ScaFactory.eINSTANCE.createComponentService();			
			// A service is named after the interface's simple name: "a.b.Foo" gives "Foo".
			componentService.setName(JavaUtil.getSimpleClassNameFromQualifiedName(intf));
			JavaInterface javaIntfContract = JavaInterfaceFactory.eINSTANCE.createJavaInterface();
			javaIntfContract.setInterface(intf);
			componentService.setInterface(javaIntfContract);
			services_.add(componentService);
		}		
		
		for(String ref : reflector.getReferences().keySet()) {
			ComponentReference componentReference = ScaFactory.eINSTANCE.createComponentReference();
			componentReference.setName(ref);
			// Each reference name maps to the interface class and the flags the reflector found on
			// the implementation.
			ReferenceOrProperty reference = (ReferenceOrProperty)reflector.getReferences().get(ref);
			JavaInterface javaInterfaceContract = JavaInterfaceFactory.eINSTANCE.createJavaInterface();
			javaInterfaceContract.setInterface(reference.getClazz());
			componentReference.setInterface(javaInterfaceContract);
			
			// Exactly one of these four checks matches each flag pair. Required and many gives
			// 1..n, optional and many gives 0..n, required and single gives 1..1, and optional and
			// single gives 0..1.
			if (reference.isRequired() && reference.isMany()) {
				componentReference.setMultiplicity(Multiplicity.ONE_N);
			}
			if (!reference.isRequired() && (reference.isMany())) {
				componentReference.setMultiplicity(Multiplicity.ZERO_N);
			}
			if (reference.isRequired() && (!reference.isMany())){
				componentReference.setMultiplicity(Multiplicity.ONE_ONE);
			}
			if (!reference.isRequired() && (!reference.isMany())){
				componentReference.setMultiplicity(Multiplicity.ZERO_ONE);
			}
			references_.add(componentReference);
		}
		
		for (String prop : reflector.getProperties().keySet()) {
			PropertyValue componentProperty = ScaFactory.eINSTANCE.createPropertyValue();
			componentProperty.setName(prop);
			ReferenceOrProperty property = (ReferenceOrProperty)reflector.getProperties().get(prop);
			// Only the many flag is carried over; the property's class and required flag are not
			// used.
			componentProperty.setMany(property.isMany);
			properties_.add(componentProperty);			
		}
		
		if (Trace.REFLECTOR) {
			Activator.getTrace().trace(null, "services after processing :" + services_.toString());
			Activator.getTrace().trace(null, "references after processing :" + references_.toString());
			Activator.getTrace().trace(null, "properties after processing :" + properties_.toString());
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns the live list from the last run, not a copy.
	 */
	public List<ComponentService> getServices() {
		return services_;
	}
	
	public List<ComponentReference> getReferences() {
		return references_;
	}
	
	
	public void setComponent(Component component) {
		this.component_ = component;
	}

	

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.reflector.IExtensibleReflectImplementationCommand#setResolvedArtifacts(java.util.List)
	 */
	public void setResolvedArtifacts(List<ISCAArtifact<?>> artifacts) {
	}
	
	/**
	 * The preset type is kept by execute only if its fully qualified name equals the component's
	 * class name, or if the component gives no class name.
	 */
	public void setJavaImplType(IType implType) {
		implType_ = implType;
	}

	/**
	 * The project is where execute resolves the class by name, and its name appears in error
	 * messages.
	 */
	public void setProject(IProject project) {
		this.project_ = project;
	}

	public List<PropertyValue> getProperties() {
		return properties_;
	}

	/**
	 * Holds one reflected reference or property: its declared class name, whether it is required,
	 * and whether it takes many values.
	 */
	static class ReferenceOrProperty {
		private String clazz;
		private boolean isRequired;
		private boolean isMany;
		
		public void setClazz(String clazz) {
			this.clazz = clazz;
		}
		
		public void setRequired(boolean isRequired) {
			this.isRequired = isRequired;
		}
		
		public void setMany(boolean isMany) {
			this.isMany = isMany;
		}
		
		public String getClazz() {
			return clazz;
		}

		public boolean isRequired() {
			return isRequired;
		}

		public boolean isMany() {
			return isMany;
		}

		public ReferenceOrProperty(String clazz, boolean isRequired, boolean isMany)
		{
			this.clazz = clazz;
			this.isRequired = isRequired;
			this.isMany = isMany;
			
		}
	}
}
