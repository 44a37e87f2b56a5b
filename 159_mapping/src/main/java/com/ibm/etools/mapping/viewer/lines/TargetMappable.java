/*
 * Represents a node in the target-side mappable tree, built from a parent, an EMF entity, an xsi
 * type and a head element. It can look up a direct child that corresponds to a map structure
 * statement.
 */
package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.maplang.MapStructureStatement;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A mappable object in the target tree.
 */
public class TargetMappable extends MappableObject {

  /**
   * @param parent
   * @param entity
   * @param xsiType
   * @param headElement
   */
  public TargetMappable(TargetMappable parent, EObject entity, XSDTypeDefinition xsiType, XSDElementDeclaration headElement) {
    super(parent, entity, xsiType, headElement);
  }

  public TargetMappable findTarget(MapStructureStatement target) {

    for (Iterator i = children.iterator(); i.hasNext();) {
    	TargetMappable candidate = (TargetMappable) i.next();
    	// A child matches only when its entity, xsi type and head element are the same objects
    	// (reference equality) as those taken from the statement. Only direct children are
    	// searched, and null is returned when none match.
    	if (candidate.entity == target.getMappable() &&
    			StatementHelper.getXsiType(target) == candidate.xsiType &&
    			StatementHelper.getHeadElement(target) == candidate.headElement) {
    		return candidate;
    	}
    }
    return null;
  }

}
