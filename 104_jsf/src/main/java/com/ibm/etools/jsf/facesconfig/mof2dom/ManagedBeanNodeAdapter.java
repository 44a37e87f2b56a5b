/*
 * Adapts a managed-bean element of the faces configuration to its EMF model object. createMaps
 * lists nine child elements: managed-bean-name, managed-bean-class and managed-bean-scope map
 * straight to features. Description, display-name, icon, managed-property, list-entries and
 * map-entries each name a node adapter class that handles that child. getMaps builds the table
 * once into a static field shared by all instances, and createMOFObject makes a new empty managed
 * bean.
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

public class ManagedBeanNodeAdapter extends AbstractDOMNodeAdapter {

  /**
   * These are the loaded adapter classes, one field per child kind. Because they are static and
   * package-private, every ManagedBeanNodeAdapter shares them, separately from the like-named
   * fields in the other adapters.
   */
  static Class descriptionNodeAdapterClass;
  static Class displayNameNodeAdapterClass;
  static Class iconNodeAdapterClass;
  static Class managedPropertyNodeAdapterClass;
  static Class listEntriesNodeAdapterClass;
  static Class mapEntriesNodeAdapterClass;

  public ManagedBeanNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public ManagedBeanNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  /**
   * Each ternary loads its class only while the field is still null and stores the result, so a
   * later createMaps call reuses it. The first missing class aborts the whole table with
   * NoClassDefFoundError.
   */
  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("description", cf.getManagedBean_Description(), (descriptionNodeAdapterClass == null)? descriptionNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass), 
      new MapInfo("display-name", cf.getManagedBean_DisplayName(), (displayNameNodeAdapterClass == null)? displayNameNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass), 
      new MapInfo("icon", cf.getManagedBean_Icon(), (iconNodeAdapterClass == null)? iconNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass), 
      new MapInfo("managed-bean-name", cf.getManagedBean_ManagedBeanName()), 
      new MapInfo("managed-bean-class", cf.getManagedBean_ManagedBeanClass()), 
      new MapInfo("managed-bean-scope", cf.getManagedBean_ManagedBeanScope()), 
      new MapInfo("managed-property", cf.getManagedBean_ManagedProperty(), (managedPropertyNodeAdapterClass == null)? managedPropertyNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ManagedPropertyNodeAdapter") : managedPropertyNodeAdapterClass), 
      new MapInfo("list-entries", cf.getManagedBean_ListEntries(), (listEntriesNodeAdapterClass == null)? listEntriesNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ListEntriesNodeAdapter") : listEntriesNodeAdapterClass), 
      new MapInfo("map-entries", cf.getManagedBean_MapEntries(), (mapEntriesNodeAdapterClass == null)? mapEntriesNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.MapEntriesNodeAdapter") : mapEntriesNodeAdapterClass) 
      };
  }

  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createManagedBean();
  }

  private static MapInfo[] fMaps;

  /**
   * A null field is the only sign that the table is not yet built. createMaps runs on the first
   * call, and later calls return the stored array.
   */
  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


  /**
   * Converts the checked ClassNotFoundException into an Error, so the inline ternaries in
   * createMaps compile without a throws clause.
   */
  static Class loadClass(String nm) {
      try {
          return Class.forName(nm);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }

  }
}
