package com.ibm.etools.ocb.model;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.emf.ClassDecoratorFeatureAccess;
import com.ibm.etools.gef.emf.IGraphic;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsFactory;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;
import com.ibm.etools.ocm.ocmdecorators.impl.OCMDecoratorsFactoryImpl;

import java.util.Iterator;
import java.util.List;

/** Accessor for ClassDecorator decorators.
 *  <p>
 *  Includes all of the ClassDecorator attribute accessor functions.
 *  Can be used as the sole mechanism by which Decorators are accessed for classes.
 *  <p>
 *  Accessors that look up a feature fall back to a built-in default class decorator
 *  when no decorator in the hierarchy sets that feature.
 *  <p>
 *  All attribute accessors are statics!
 */
public class ClassDecoratorPolicy
{
  public final static String copyright = "(c) Copyright Example Vendor 2001.";

  /**
   * Fallback used by every feature-lookup accessor when no decorator in the classifier's hierarchy
   * sets the requested feature; built once in the static initializer and never changed afterwards.
   */
  private static final ClassDecorator sDefault_Class_Decorator;

  private ClassDecoratorPolicy() {}

  static
  {
    //  Default class decorator
    {
      // Relies on the OCMDecorators and utility packages already being registered with RefRegister
      // when this class is first loaded; otherwise the cast or the factory call fails and class
      // initialization fails with it.
      OCMDecoratorsFactory ocmDFactory = (OCMDecoratorsFactory) ((OCMDecoratorsPackage) RefRegister.getPackage("OCMDecorators.xmi")).getOCMDecoratorsFactory();
      UtilityFactory uFactory = (UtilityFactory) ((UtilityPackage)RefRegister.getPackage("utility.xmi")).getUtilityFactory();
      ClassDecorator cdef = ocmDFactory.createClassDecorator();
      // Class names use a "plugin-id/fully.qualified.Class" form, so the plugin prefix must stay
      // with the class name.
      cdef.setGraphViewClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.editparts.ComponentNodeGraphicalEditPart");
      cdef.setTreeViewClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.editparts.AnnotatedTreeEditPart");
      cdef.setDefaultNodeClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.model.DefaultObjectNode");
      cdef.setGraphicColor16x16(uFactory.createGIFFileGraphic("platform:/plugin/com.ibm.etools.gef.emf.v1/images/bean16.gif"));
      cdef.setGraphicColor32x32(uFactory.createGIFFileGraphic("platform:/plugin/com.ibm.etools.gef.emf.v1/images/bean32.gif"));
      sDefault_Class_Decorator = cdef;
    }
  }
  
  /**
   * Returns the first ClassDecorator attached directly to this classifier, ignoring other
   * decorator kinds and any inherited decorators; returns null if none is attached.
   */
  protected static ClassDecorator findDecorator(EClassifier eclassifier)
  {
    List eDecorators = eclassifier.getEDecorators();
    Iterator e = eDecorators.iterator();
    while (e.hasNext())
    {
      Object next = e.next();
      if (next instanceof ClassDecorator)
        return (ClassDecorator)next;
    }

    return null;
  }
  
  /**
   * Get the custom Customizer java class name.
   * @param eclassifier The EClassifier.
   * @return the Java class name.
   */
  public static String getCustomizerClassname(EClassifier eclassifier)
  {
    // The decorator class is loaded lazily and cached in classDecoratorClass; concurrent first
    // calls may both load it, which is harmless because both get the same Class.
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
      eclassifier,
      (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
      OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_CustomizerClassname());
    // No decorator in the hierarchy sets the customizer feature, so the built-in default is used;
    // it never sets a customizer name, so the result is then whatever its unset getter returns.
    if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    return deco.getCustomizerClassname();
  }  

  static Class classDecoratorClass;

  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError so the lookup can run
   * inside an expression without a try block.
   */
  static Class loadClass(String name)
  {
    Class clz = null;
    try {
      clz = Class.forName(name);
    } catch (ClassNotFoundException exc) {
       throw (NoClassDefFoundError) (new NoClassDefFoundError(exc.getMessage()));
    }
    return clz;   
  }   
  
  /**
   * Get the custom DefaultNode java class name.
   * @param eclassifier The EClassifier.
   * @return the Java class name.
   */
  public static String getDefaultNodeClassname(EClassifier eclassifier)
  {
    // Looks up the hierarchy for the nearest decorator that sets the default node class name;
    // VCEDefaultNodeFactory instantiates the returned name.
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
      eclassifier,
      (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
      OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_DefaultNodeClassname());
    if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    return deco.getDefaultNodeClassname();
  }  
  
  /**
   * Get the Default creation palette URI reference, null if unset.
   * @param eClassifier The EClassifier.
   * @return The Palette URI as a String, null if unset.
   */
  public static String getDefaultPalette( EClassifier eClassifier)
  {
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
       eClassifier,
       (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
       OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_DefaultPalette());
     if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    // The default decorator never sets a palette, so when no decorator in the hierarchy sets one
    // the result is null.
    return (deco.isSetDefaultPalette() ? deco.getDefaultPalette() : null);
  }
  
  /**
   * Get the Element's Display name, null if unset.
   * Does not look-up inheritance hierarchy for default value.
   * @param eClassifier The EClassifier.
   * @return The display name as a String, null if unset.
   */
  public static String getDisplayName( EClassifier eClassifier)
  {
    ClassDecorator deco = findDecorator(eClassifier);
    // Only the classifier's own decorator is consulted; null is returned both when there is no
    // decorator and when the display name is unset.
    return (deco != null) ? (deco.isSetDisplayNameString() ? deco.getDisplayNameString().getStringValue() : null) : null;
  }
  
  /**
   * Get the Element's short description, null if unset.
   * Does not look-up hierarchy for default value.
   * @param eClassifier The EClassifier.
   * @return The short description as a String, null if unset.
   */
  public static String getShortDescription( EClassifier eClassifier)
  {
    ClassDecorator deco = findDecorator(eClassifier);
    return (deco != null) ? (deco.isSetShortDescriptionString() ? deco.getShortDescriptionString().getStringValue() : null) : null;
  }  

  
  /**
   * Get the GraphicalEditPart class-name.
   * @param eClassifier The EClassifier.
   * @return the class-name.
   */
  public static String getGraphViewClassname( EClassifier eClassifier)
  {
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
       eClassifier,
       (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
       OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_GraphViewClassname());
     if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    return deco.getGraphViewClassname();
  }
  
  /**
   * Get the 16x16 iGraphic, null if unset.
   * @param eClassifier The EClassifier.
   * @return The IGraphic, null if unset.
   */
  public static IGraphic getSmallIcon( EClassifier eClassifier)
  {
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
       eClassifier,
       (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
       OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_GraphicColor16x16());
     if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    // With no decorator found the default's 16x16 bean icon is returned, so callers get null only
    // if a found decorator reports the feature unset.
    return (deco.isSetGraphicColor16x16() ? deco.getGraphicColor16x16() : null);
  }
  
  /**
   * Get the 32x32 iGraphic, null if unset.
   * @param eClassifier The EClassifier.
   * @return The IGraphic, null if unset.
   */
  public static IGraphic getLargeIcon( EClassifier eClassifier)
  {
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
       eClassifier,
       (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
       OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_GraphicColor32x32());
     if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    return (deco.isSetGraphicColor32x32() ? deco.getGraphicColor32x32() : null);
  }
  
  /**
   * Get the TreeEditPart class-name.
   * @param eClassifier The EClassifier.
   * @return the class-name.
   */
  public static String getTreeViewClassname( EClassifier eClassifier)
  {
    ClassDecorator deco = (ClassDecorator) ClassDecoratorFeatureAccess.getDecoratorWithFeature(
       eClassifier,
       (classDecoratorClass == null ? (classDecoratorClass = loadClass("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")) : classDecoratorClass),
       OCMDecoratorsFactoryImpl.getPackage().getClassDecorator_TreeViewClassname());
     if (deco == null)
    {
      deco = sDefault_Class_Decorator;
    }
    return deco.getTreeViewClassname();
  }  
  
  /**
   * Returns <code>true</code> if an element is Expert.
   * Looks at only the most immediate definition,
   * i.e.: does not look-up the inheritance hierarchy
   * for default values.
   * <p>
   * Convenience method.
   * @param eClassifier The EClassifier.
   * @see  ClassDecorator
   */
  public static boolean isExpert( EClassifier eClassifier)
  {
    ClassDecorator deco = findDecorator(eClassifier);
    // Absent decorator counts as not expert, and nothing is inherited from supertypes.
    return (deco != null) ? deco.isExpert() : false;
  }  
  
  /**
   * Returns <code>true</code> if an element is hidden.
   * Looks at only the most immediate definition,
   * i.e.: does not look-up the inheritance hierarchy
   * for default values.
   * <p>
   * Convenience method.
   * @param eClassifier The EClassifier.
   * @see  ClassDecorator
   */
  public static boolean isHidden( EClassifier eClassifier)
  {
    ClassDecorator deco = findDecorator(eClassifier);
    // Absent decorator counts as not hidden, and nothing is inherited from supertypes.
    return (deco != null) ? deco.isHidden() : false;
  }
  
}
