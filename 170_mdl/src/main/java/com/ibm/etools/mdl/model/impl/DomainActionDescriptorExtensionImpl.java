/*
 * Abstract base for domain action descriptor extensions. It declares no features of its own and
 * only ties instances to their EClass in the model package, which subclasses extend.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class DomainActionDescriptorExtensionImpl extends EObjectImpl implements DomainActionDescriptorExtension {
	protected DomainActionDescriptorExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDomainActionDescriptorExtension();
	}

} //DomainActionDescriptorExtensionImpl
