package com.ibm.etools.iseries.app.model.src;

import org.eclipse.emf.ecore.EObject;

/**
 * An i5/OS data type (data type, length, decimals, name): the return type or a parameter of an RPG subprocedure.
 */
public interface I5OSDataType extends EObject {
}
