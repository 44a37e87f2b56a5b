/*
 * Adapts a list-entries element of the faces configuration to its EMF model object. createMaps
 * maps value-class as a plain feature and hands the null-value and value children to their own
 * node adapter classes. getMaps caches that table in a static field for all instances, and
 * createMOFObject makes a new empty list-entries object from the registered package's factory.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class ListEntriesNodeAdapter extends AbstractDOMNodeAdapter {

  /**
   * These fields cache the adapter classes that createMaps loads by name, so later calls reuse the
   * loaded class instead of looking it up again.
   */
  static Class nullValueNodeAdapterClass;
  static Class valueNodeAdapterClass;

  public ListEntriesNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public ListEntriesNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("value-class", cf.getListEntries_ValueClass()), 
      new MapInfo("null-value", cf.getListEntries_NullValue(), (nullValueNodeAdapterClass == null)? nullValueNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.NullValueNodeAdapter") : nullValueNodeAdapterClass), 
      new MapInfo("value", cf.getListEntries_Value(), (valueNodeAdapterClass == null)? valueNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ValueNodeAdapter") : valueNodeAdapterClass) 
      };
  }

  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createListEntries();
  }

  private static MapInfo[] fMaps;

  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


  /**
   * Class.forName's checked ClassNotFoundException is rethrown as NoClassDefFoundError with the
   * same message. As a result createMaps needs no throws clause, and a missing adapter class fails
   * at the first getMaps call.
   */
  static Class loadClass(String nm) {
      try {
          return Class.forName(nm);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }

  }
}
