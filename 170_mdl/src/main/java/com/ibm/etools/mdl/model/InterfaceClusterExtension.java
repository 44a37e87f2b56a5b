package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Interface Cluster Extension</b></em>'.
 */
public interface InterfaceClusterExtension extends EObject {
}
