package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A mappable object in the source tree.
 */
public class SourceMappable extends MappableObject {

  /**
   * @param parent
   * @param entity
   * @param xsiType
   * @param headElement
   */
  public SourceMappable(SourceMappable parent, EObject entity, XSDTypeDefinition xsiType, XSDElementDeclaration headElement) {
    // Source-tree node; its parent, if present, is also a SourceMappable.
    super(parent, entity, xsiType, headElement);
  }

  /**
   * @return the parent as a SourceMappable
   */
  public SourceMappable getParentSourceMappable() {
    return (SourceMappable)parent;
  }

  /**
   * @param sourceMappable
   */
  public void removeChild(SourceMappable sourceMappable) {
    // Matches by identity and removes only the first occurrence.
    for (Iterator i = children.iterator(); i.hasNext();) {
      if (sourceMappable == (SourceMappable) i.next()) {
      	i.remove();
      	break;
      }
    }

  }

  /**
   * @param statement
   */
  public void removeMappingItem(Statement statement) {
    // Removes only the first MappingItem whose source is this exact statement, compared by
    // identity.
    for (Iterator i = mappingItems.iterator(); i.hasNext();) {
      if (((MappingItem) i.next()).source == statement) {
      	i.remove();
      	break;
      }
    }

  }

}
