/*
 * Declares an EMF model object whose only content is a list of definitions.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TilesDefinitionsType extends EObject
{
  EList<DefinitionType> getDefinition();
}
