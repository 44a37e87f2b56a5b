/*
 * Checkpoint algorithm reference, held only as a name string.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface CheckpointAlgorithmRefType extends EObject {

	String getName();

	void setName(String value);
}
