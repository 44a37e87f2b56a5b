package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Definitions</b></em>'.
 */
public interface TilesDefinitions extends EObject {
    /**
     * Returns the value of the '<em><b>Definitions</b></em>' containment reference list.
     */
	EList getDefinitions();

} // TilesDefinitions
