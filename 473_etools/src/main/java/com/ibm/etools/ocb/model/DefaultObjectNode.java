package com.ibm.etools.ocb.model;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.emf.IGraphic;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Default Implementation of the IObjectNode for labeling
 * objects in the visual comp environment.
 * <p>
 *  The image comes from the class decorators for OCM,
 *  the text from the object's annotation or model name.
 */
public class DefaultObjectNode implements IObjectNode
{
  public final static String copyright = "(c) Copyright Example Vendor 2001.";

  private static ResourceBundle resvce = OCBNls.RESBUNDLE;

  /**
   * Creates a default object node.
   */
  public DefaultObjectNode()
  {
    super();
  }

  /**
   * Returns false.
   */
  public boolean isLabelProperty(Object element, Object property)
  {
    return false;
  }

  /**
   * Does nothing - override to provide functionality. 
   */
  public void addListener(ILabelProviderListener listener)
  {
  }

  /**
   * Does nothing - override to provide functionality. 
   */
  public void dispose()
  {

  }

  /**
   * Returns the image for a RefObject, null for any other element.
   */
  public Image getImage(Object element)
  {
    if (element instanceof RefObject)
    {
      RefObject ro = (RefObject) element;
      // Looks up the object's annotation here so subclasses can override the two-argument form
      // instead.
      return getImage(ro, OCBUtilities.getAnnotationFor(ro));
    }
    else
      return null;
  }

  /**
   * Returns the label text for a RefObject, null for any other element.
   */
  public String getText(Object element)
  {
    if (element instanceof RefObject)
    {
      RefObject robj = (RefObject) element;
      return getText(robj, OCBUtilities.getAnnotationFor(robj));
    }
    else
      return null;
  }

  /**
   * Does nothing - override to provide functionality. 
   */
  public void removeListener(ILabelProviderListener listener)
  {
  }

  /**
   * @see ILabelProvider#isLabelProperty(Object, String).
   */
  public boolean isLabelProperty(Object element, String property)
  {
    // Only a change to the annotation's name attribute affects the label.
    return ((ENamedElement) OCMModelConstants.annotationNameAttr).getName().equals(property);
  }

  /**
   * @param object The object.
   * @return The IGraphic.
   */
  protected IGraphic getIGraphic(RefObject object, Annotation annotation)
  {
    // Uses the small icon resolved through the class decorator hierarchy; it can be null when a
    // decorator reports the icon unset.
    return ClassDecoratorPolicy.getSmallIcon((EClassifier)((RefBaseObject)object).refMetaObject());
  }

  /**
   * Return the image of the object's graphic.
   */
  public Image getImage(RefObject object, Annotation annotation)
  {
    // Throws NullPointerException if getIGraphic returns null.
    return getIGraphic(object, annotation).getImage();
  }

  /**
   * For objects without an annotation, return (resolve) a name for the model object.
   */
  protected String getModelText(RefObject object, Annotation annotation)
  {
    // Name fallback order: object ID, then object name, then annotation ID, then the name of the
    // object's metaclass.
    String modelName = ((RefBaseObject) object).refID();
    if (modelName == null)
    {
      modelName = ((RefBaseObject) object).refName();
    }
    if (modelName == null && annotation != null)
    {
      modelName = ((RefBaseObject) annotation).refID();
    }
    if (modelName == null)
    {
      // Default to generic model name.
      modelName = ((RefBaseObject) ((RefBaseObject) object).refMetaObject()).refName();
    }
    return modelName;
  }

  /**
   * Get the proper label text.
   * <p>
   * The annotation's name in the composition if set,
   * otherwise the formatted model name of the refObject.
   */
  public String getText(RefObject object, Annotation annotation)
  {
    String text = null;
    // An annotation name that is unset, or no annotation at all, falls back to the model name
    // wrapped by the localized componentName pattern.
    if (annotation == null || !annotation.isSetNameInComposition())
    {
      String qualifiedName = getModelText(object, annotation);
      Object[] binding = { qualifiedName };
      text = MessageFormat.format(resvce.getString("DefaultObjectNode.componentName"), binding);
    }
    else
    {
      String annotationName = annotation.getNameInCompositionAsString();

      text = annotationName;
    }

    return text;
  }

  /**
   * Returns true if the feature is null.
   */
  public boolean imageRefreshRequired(RefStructuralFeature feature, boolean textRefreshRequired)
  {
    return feature == null;
  }

  /**
   * Returns true if the current model object may be paired with the proposed
   * parent object, false otherwise. Default implementation returns true.
   * <p>
   * @param the current object
   * @param the proposed parent
   * @return true or false
   */
  public boolean isParentAllowed(RefObject child, RefObject parent)
  {
    return true;
  }

  /**
   * Returns true if the flag is set and the feature is null or the annotation name.
   */
  public boolean textRefreshRequired(RefStructuralFeature feature, boolean imageRefreshRequired)
  {
    // Text refresh is only requested together with an image refresh, for a null feature (meaning
    // any change) or an annotation name change.
    return imageRefreshRequired && (feature == null || OCMModelConstants.annotationNameAttr.equals(feature));
  }

}
