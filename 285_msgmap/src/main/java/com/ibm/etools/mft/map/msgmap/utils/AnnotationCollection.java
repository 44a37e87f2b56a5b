/*
 * Keeps annotations in the order they are recorded and picks the one with the highest priority id.
 * Callers add with recordAnnotation, read with getTopAnnotation, and reset with clear.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class AnnotationCollection {
  
  private LinkedHashSet<AnnotationDescriptor> collection;
  
  public AnnotationCollection() {
    collection = new LinkedHashSet<AnnotationDescriptor>();
  }
  
  public void recordAnnotation(int prioritizedId, String reference, String description, String text) {
    AnnotationDescriptor ad = new AnnotationDescriptor(prioritizedId, reference, description, text);
    if (!collection.contains(ad)) {
      collection.add(ad);
    }
  }
  
  public void clear() {
    collection.clear();
  }
  
  /**
   * Return reference, description, and text of the annotation with the highest priority,
   * or null if there is none
   */
  public String[] getTopAnnotation() {
    if (collection.isEmpty()) {
      return null;
    }
    // Linear scan over insertion order. The strict greater-than keeps the earliest recorded
    // annotation on ties, so ids 3, 5, 5 recorded in that order yield the first 5.
    Iterator<AnnotationDescriptor> it = collection.iterator();
    AnnotationDescriptor topAD = it.next();
    int topId = topAD.getPrioritizedId();
    while (it.hasNext()) {
      AnnotationDescriptor ad = it.next();
      int id = ad.getPrioritizedId();
      if (id > topId) {
        topId = id;
        topAD = ad;
      }
    }
    return new String[] {topAD.getReference(), topAD.getDescription(), topAD.getText()};
  }

}
