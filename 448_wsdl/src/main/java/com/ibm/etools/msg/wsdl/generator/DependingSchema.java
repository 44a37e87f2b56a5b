/*
 * Holds a type code, schema location and target namespace describing one schema, and compares
 * instances by those three values.
 */
package com.ibm.etools.msg.wsdl.generator;

class DependingSchema {

  private int fType;
  private String fSchemaLocation;
  private String fTargetNamespace;

  /**
   * Creates a depending schema.
   */
  DependingSchema(int type, String schemaLocation, String targetNamespace) {
    fType = type;
    fSchemaLocation = schemaLocation;
    fTargetNamespace = targetNamespace;
  }

  /**
   * Returns the type.
   */
  int getType() {
    return fType;
  }

  /**
   * Returns the schema location.
   */
  String getSchemaLocation() {
    return fSchemaLocation;
  }

  /**
   * Returns the target namespace.
   */
  String getTargetNamespace() {
    return fTargetNamespace;
  }

  public boolean equals(Object obj) {
    if (obj instanceof DependingSchema) {
      if (fType != ((DependingSchema) obj).getType())
        return false;
      // A null location on this side skips the location check, so it matches any other location.
      if (fSchemaLocation != null
          && !fSchemaLocation.equals(((DependingSchema) obj).getSchemaLocation()))
        return false;
      // With equal types and compatible locations, two null namespaces make the schemas equal.
      if (fTargetNamespace == null && ((DependingSchema) obj).getTargetNamespace() == null)
        return true;
      if (fTargetNamespace == null
          || !fTargetNamespace.equals(((DependingSchema) obj).getTargetNamespace()))
        return false;
    }
    // Reached for non-DependingSchema arguments and for matching non-null namespaces; the result
    // then rests on Object identity.
    return super.equals(obj);
  }

}
