/*
 * Package-private value holder for one annotation: a priority id plus reference, description and
 * text strings. All are set once in the constructor and read back through getters by
 * AnnotationCollection.
 */
package com.ibm.etools.mft.map.msgmap.utils;

class AnnotationDescriptor {
  
  private int prioritizedId;
  private String reference;
  private String description;
  private String text;
  
  AnnotationDescriptor(int prioritizedId, String reference, String description, String text) {
    this.prioritizedId = prioritizedId;
    this.reference = reference;
    this.description = description;
    this.text = text;
  }
  
  int getPrioritizedId() {
    return prioritizedId;
  }
  
  String getText() {
    return text;
  }
  
  String getDescription() {
    return description;
  }
  
  String getReference() {
    return reference;
  }

}
