/*
 * EMF model object holding the ordered list of definition entries.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TilesDefinitionsType extends EObject {
	
	EList<DefinitionType> getDefinition();

}
