package com.ibm.etools.ocb.model;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Annotation;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/** Object Node Label Controller Interface.
  * Provides the image and label text of the object
  * to which it is associated.
  * <p>
  * This is just a label provider.
  */
public interface IObjectNode extends ILabelProvider
{
  final static String copyright = "(c) Copyright Example Vendor 2001.";
  /**
   * Label variants taking the annotation explicitly, so callers that already hold it avoid a
   * second lookup.
   */
  Image getImage(RefObject object, Annotation annotation);
  String getText(RefObject object, Annotation annotation);
  /**
   * Each refresh test receives the other test's result; DefaultObjectNode gates text refresh on
   * the image flag.
   */
  boolean textRefreshRequired(RefStructuralFeature feature, boolean imageRefreshRequired);
  boolean imageRefreshRequired(RefStructuralFeature feature, boolean textRefreshRequired);
  
  /**
   * Returns true if the current model object may be paired with the proposed
   * parent object, false otherwise.
   * <p>
   * @param the current object
   * @param the proposed parent
   * @return true or false
   */
  public boolean isParentAllowed(RefObject object, RefObject parent);
}
