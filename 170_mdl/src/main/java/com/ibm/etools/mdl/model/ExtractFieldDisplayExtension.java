package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Extract Field Display Extension</b></em>'.
 */
public interface ExtractFieldDisplayExtension extends EObject {
}
