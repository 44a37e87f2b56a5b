/*
 * Records one GDM Cast together with the mapping input/output it belongs to, the XSD component it
 * casts, the casting item name and the set of contexts where it applies. CastCollection merges
 * descriptors through isSameGDMCast and addContext(s), and matches a requested context through
 * includeContext.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.msl.mapping.api.gdm.Cast;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComponent;

public class CastDescriptor {
  
  // MappableReferenceExpression, where it will be casted
  private Set<EObject> contexts;
  // the casted Cast
  private Cast cast;
  // the XSD wildcard or particle element
  private XSDComponent xsdComponent;
  // the name of casted element or attribute
  private String castingItemName;
  // identifies the MappingDeclarationIO which owns this cast
  private String mapIOIdentifier;
  
  public CastDescriptor(String mapInputOutputIdentifier, EObject context, Cast cast, XSDComponent ci, String castingItemName) {
    this.mapIOIdentifier = mapInputOutputIdentifier;
    // Each constructor builds its own context set, so later changes to the caller's set do not
    // reach this descriptor.
    this.contexts = new HashSet<EObject>(1);
    this.contexts.add(context);
    this.cast = cast;
    this.xsdComponent = ci;
    this.castingItemName = castingItemName;
  }
  
  public CastDescriptor(String mapInputOutputIdentifier, Set<EObject> contexts, Cast cast, XSDComponent ci, String castingItemName) {
    this.mapIOIdentifier = mapInputOutputIdentifier;
    this.contexts = new HashSet<EObject>(contexts.size());
    this.contexts.addAll(contexts);
    this.cast = cast;
    this.xsdComponent = ci;
    this.castingItemName = castingItemName;
  }
  
  public String getCastedRefPath() {
    return cast.getPath();
  }
  
  public XSDComponent getCastedXSDItem() {
    return xsdComponent;
  }
  
  public boolean includeContext(EObject context) {
    // A context matches if it is the same object, or if both are MappableReferenceExpressions with
    // equal path strings. Two separately parsed references to one path therefore count as the same
    // context.
    for (EObject c : contexts) {
      if (c == context) return true;
      if (c instanceof MappableReferenceExpression && context instanceof MappableReferenceExpression) {
        String path1 = ((MappableReferenceExpression)c).getPath();
        String path2 = ((MappableReferenceExpression)context).getPath();
        if (path2.equals(path1)) return true;
      }
    }
    return false;
  }
  
  public void addContext(EObject context) {
    contexts.add(context);
  }
  
  public void addContexts(Set<EObject> contexts) {
    this.contexts.addAll(contexts);
  }
  
  public String getCastingItemName() {
    return castingItemName;
  }
  
  /**
   * Two descriptors describe the same GDM cast when they hold the identical Cast object and equal
   * identifier strings. Contexts, XSD component and item name are ignored.
   */
  public boolean isSameGDMCast(CastDescriptor cd) {
    if (cd.cast == cast && cd.mapIOIdentifier.equals(mapIOIdentifier)) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean equals(Object cd) {
    // Stricter than isSameGDMCast: it also requires equal context sets and the same XSD component
    // object, but it ignores castingItemName.
    if (cd instanceof CastDescriptor) {
      CastDescriptor acd = (CastDescriptor)cd;
      if (acd.contexts.equals(contexts) 
          && acd.cast == cast 
          && acd.xsdComponent == xsdComponent
          && acd.mapIOIdentifier.equals(mapIOIdentifier)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public String getMapIOIdentifier() {
    return mapIOIdentifier;
  }

}
