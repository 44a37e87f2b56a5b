// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Base of the metadata objects: the features are held dynamically, by name. */
abstract class MetadataObjectImpl extends DynamicEObjectImpl {
  MetadataObjectImpl(EClass eClass) {
    super(eClass);
  }

  Object get(String feature) {
    return eGet(eClass().getEStructuralFeature(feature));
  }

  EList list(String feature) {
    return (EList) get(feature);
  }

  void set(String feature, Object value) {
    eSet(eClass().getEStructuralFeature(feature), value);
  }

  String string(String feature) {
    return (String) get(feature);
  }

  int integer(String feature) {
    Object v = get(feature);
    return v == null ? 0 : ((Integer) v).intValue();
  }

  boolean bool(String feature) {
    Object v = get(feature);
    return v != null && ((Boolean) v).booleanValue();
  }
}
