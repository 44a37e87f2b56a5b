/*
 * Adapts a map-entries element of the faces configuration to its EMF model object. createMaps maps
 * key-class and value-class straight to features and passes each map-entry child to
 * MapEntryNodeAdapter. getMaps builds that table once into a static field, and createMOFObject
 * makes a new empty map-entries object.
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

public class MapEntriesNodeAdapter extends AbstractDOMNodeAdapter {

  /**
   * Holds MapEntryNodeAdapter once it has been loaded by name, so a later createMaps call skips
   * the Class.forName lookup.
   */
  static Class mapEntryNodeAdapterClass;

  public MapEntriesNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public MapEntriesNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("key-class", cf.getMapEntries_KeyClass()), 
      new MapInfo("value-class", cf.getMapEntries_ValueClass()), 
      new MapInfo("map-entry", cf.getMapEntries_MapEntry(), (mapEntryNodeAdapterClass == null)? mapEntryNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.MapEntryNodeAdapter") : mapEntryNodeAdapterClass) 
      };
  }

  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createMapEntries();
  }

  private static MapInfo[] fMaps;

  /**
   * fMaps stays null until the first call; after that, every instance gets the same array.
   */
  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so createMaps can
   * call this inline.
   */
  static Class loadClass(String nm) {
      try {
          return Class.forName(nm);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }

  }
}
