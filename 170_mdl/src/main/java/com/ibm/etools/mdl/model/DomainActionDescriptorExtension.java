package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Domain Action Descriptor Extension</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorExtensionImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DomainActionDescriptorExtension extends EObject {
}
