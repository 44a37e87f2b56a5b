package com.ibm.etools.mapping.rdb;

import org.eclipse.emf.ecore.EObject;

/**
 * A discriminator interface for all statements in the Rdb extension of the Map Language
 */
public interface IRdbStatement extends EObject {

}
