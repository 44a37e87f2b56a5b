/*
 * Collects cast descriptors during a conversion and answers lookups by map input/output identifier
 * and reference path. add merges a cast already held (same Cast object, same identifier) by
 * widening its contexts instead of storing a second entry. The query methods filter the list by
 * identifier and by the casted XSD item, then by isCastFor. isCastFor accepts a cast path that
 * equals the reference path or extends it with a type(...) or spath(...) step.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.msl.mapping.api.gdm.Cast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class CastCollection {
  
  private List<CastDescriptor> collection;
  /**
   * Both markers are prefixes matched by isCastFor: a type step appended after a segment, and an
   * spath step that wraps the last segment.
   */
  private static final String _typeFunc_ = "/type('"; //$NON-NLS-1$
  private static final String _spathFunc_ = "spath('"; //$NON-NLS-1$
  private static final int _category_type_ = 1;
  private static final int _category_wildcard_ = 2;
  
  public CastCollection() {
    collection = new ArrayList<CastDescriptor>();
  }
  
  public void add(String mapInputOutputIdentifier, EObject context, Cast cast, XSDComponent ci, String castingItemName) {
    CastDescriptor cd = new CastDescriptor(mapInputOutputIdentifier, context, cast, ci, castingItemName);
    boolean isNew = true;
    // Linear search: only the first matching descriptor receives the context, and the freshly
    // built cd is discarded when a match exists.
    for (CastDescriptor c : collection) {
      if (c.isSameGDMCast(cd)) {
        isNew = false;
        c.addContext(context);
        break;
      }
    }
    if (isNew) {
      collection.add(cd);
    }
  }
  
  public void add(String mapInputOutputIdentifier, Set<EObject> context, Cast cast, XSDComponent ci, String castingItemName) {
    CastDescriptor cd = new CastDescriptor(mapInputOutputIdentifier, context, cast, ci, castingItemName);
    boolean isNew = true;
    for (CastDescriptor c : collection) {
      if (c.isSameGDMCast(cd)) {
        isNew = false;
        c.addContexts(context);
        break;
      }
    }
    if (isNew) {
      collection.add(cd);
    }
  }
  
  public List<CastDescriptor> getTypeCastDescriptors(String mapInputOutputIdentifier, String refPath) {
    return getCastDescriptors(mapInputOutputIdentifier, refPath, _category_type_);
  }
  
  public List<CastDescriptor> getWildcardCastDescriptors(String mapInputOutputIdentifier, String refPath) {
    return getCastDescriptors(mapInputOutputIdentifier, refPath, _category_wildcard_);
  }
  
  private List<CastDescriptor> getCastDescriptors(String mapInputOutputIdentifier, String refPath, int category) {
    List<CastDescriptor> ret = new ArrayList<CastDescriptor>();
    for (CastDescriptor cd : collection) {
      // Type queries keep only casts of element declarations, and wildcard queries keep only casts
      // of XSD wildcards. Any other category value matches nothing.
      if (cd.getMapIOIdentifier().equals(mapInputOutputIdentifier) 
          && (category == _category_type_ && cd.getCastedXSDItem() instanceof XSDElementDeclaration
              || category == _category_wildcard_ && cd.getCastedXSDItem() instanceof XSDWildcard) 
          && isCastFor(cd.getCastedRefPath(), refPath)) {
        ret.add(cd);
      }
    }
    return ret;
  }
  
  // cast a wildcard content to a name
  public List<CastDescriptor> getWildcardToNameCastDescriptors(String mapInputOutputIdentifier, String refPath, XSDWildcard wildcard, String castingItem) {
    // Replaces the last segment of refPath by "any": "Order/item" becomes "Order/any", and a path
    // with no slash becomes just "any".
    String anyPath = ""; //$NON-NLS-1$
    int index = refPath.lastIndexOf("/"); //$NON-NLS-1$
    if (index > -1) anyPath = refPath.substring(0, index+1);
    anyPath += "any";  //$NON-NLS-1$
    List<CastDescriptor> ret = new ArrayList<CastDescriptor>();
    for (CastDescriptor cd : collection) {
      // The wildcard is compared by identity, so only descriptors built with that same XSD object
      // qualify.
      if (cd.getMapIOIdentifier().equals(mapInputOutputIdentifier) 
          && cd.getCastedXSDItem() == wildcard) {
        String refPath2 = cd.getCastedRefPath();
        if (cd.getCastingItemName().equals(castingItem)
            && isCastFor(refPath2, anyPath)) {
          ret.add(cd);
        }
      }
    }
    return ret;
  }
  
  // cast a wildcard content under an element
  public CastDescriptor getCastDescriptor(String mapInputOutputIdentifier, String refPath, XSDWildcard wildcard, EObject context) {
    // Returns the first descriptor that matches and whose contexts include the given one, or null.
    for (CastDescriptor cd : collection) {
      if (cd.getMapIOIdentifier().equals(mapInputOutputIdentifier)
          && cd.getCastedXSDItem() == wildcard
          && isCastFor(cd.getCastedRefPath(), refPath) 
          && cd.includeContext(context)) {
        return cd;
      }
    }
    return null;
  }
  
  private boolean isCastFor(String refPath2, String refPath) {
    // remove the leading variable in refPath2, e.g. $p16/dha:Employee[true]/dha:p10...
    if (refPath2.startsWith("$")) { //$NON-NLS-1$
      int i = refPath2.indexOf("/"); //$NON-NLS-1$
      if (i > -1 && i < refPath2.length()-1) {
        refPath2 = refPath2.substring(i+1);
      }
    }
    if (refPath2.equals(refPath)) {
      return true;
    }
    if (refPath2.startsWith(refPath+_typeFunc_)) {
      return true;
    }
    // The spath form wraps the last segment, so "Cust/addr" gives "Cust/spath('addr'". When the
    // last slash is at position 0 or 1, or is absent, the whole refPath is wrapped, so "a/b" gives
    // "spath('a/b'".
    String graftedPath = ""; //$NON-NLS-1$
    int index = refPath.lastIndexOf("/"); //$NON-NLS-1$
    if (index > 1) {
      graftedPath = refPath.substring(0, index+1) + _spathFunc_ + refPath.substring(index+1) + "'"; //$NON-NLS-1$
    } else {
      graftedPath = _spathFunc_ + refPath + "'"; //$NON-NLS-1$
    }
    if (refPath2.startsWith(graftedPath)) {
      // After the spath prefix, the cast is accepted if no further segment follows, or if the next
      // segment is a type(...) step. A deeper segment of any other kind rejects it.
      index = refPath2.indexOf("/", graftedPath.length()); //$NON-NLS-1$
      if (index < 0) {
        return true;
      } else if (refPath2.startsWith(_typeFunc_, index)) {
        return true;
      }
    }
    return false;
  }
  
}
