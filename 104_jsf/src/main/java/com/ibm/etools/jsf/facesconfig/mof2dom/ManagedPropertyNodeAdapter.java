/*
 * Adapts a managed-property element of the faces configuration to its EMF model object. createMaps
 * covers nine child elements: property-name, property-class, null-value and value map straight to
 * features. Description, display-name, icon, map-entries and list-entries name node adapter
 * classes for those children. getMaps keeps the table in a static field shared by all instances,
 * and createMOFObject makes a new empty managed property.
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

public class ManagedPropertyNodeAdapter extends AbstractDOMNodeAdapter {

  /**
   * These class cache fields are used by createMaps. Being static, they are filled once for the
   * class and reused by all its instances.
   */
  static Class descriptionNodeAdapterClass;
  static Class displayNameNodeAdapterClass;
  static Class iconNodeAdapterClass;
  static Class mapEntriesNodeAdapterClass;
  static Class listEntriesNodeAdapterClass;

  public ManagedPropertyNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public ManagedPropertyNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  /**
   * Here null-value and value are given only a feature, with no adapter class, in contrast to
   * their entries in ListEntriesNodeAdapter.
   */
  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("description", cf.getManagedProperty_Description(), (descriptionNodeAdapterClass == null)? descriptionNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass), 
      new MapInfo("display-name", cf.getManagedProperty_DisplayName(), (displayNameNodeAdapterClass == null)? displayNameNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass), 
      new MapInfo("icon", cf.getManagedProperty_Icon(), (iconNodeAdapterClass == null)? iconNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass), 
      new MapInfo("property-name", cf.getManagedProperty_PropertyName()), 
      new MapInfo("property-class", cf.getManagedProperty_PropertyClass()), 
      new MapInfo("map-entries", cf.getManagedProperty_MapEntries(), (mapEntriesNodeAdapterClass == null)? mapEntriesNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.MapEntriesNodeAdapter") : mapEntriesNodeAdapterClass), 
      new MapInfo("null-value", cf.getManagedProperty_NullValue()), 
      new MapInfo("value", cf.getManagedProperty_Value()), 
      new MapInfo("list-entries", cf.getManagedProperty_ListEntries(), (listEntriesNodeAdapterClass == null)? listEntriesNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ListEntriesNodeAdapter") : listEntriesNodeAdapterClass) 
      };
  }

  /**
   * The package is found in the global EMF registry by resource URI, rather than through
   * FacesConfigFactoryImpl.getPackage as createMaps does. With no registry entry, getEPackage
   * returns null and this call throws NullPointerException.
   */
  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createManagedProperty();
  }

  private static MapInfo[] fMaps;

  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


  /**
   * Wraps Class.forName so that a missing adapter class surfaces as NoClassDefFoundError with the
   * original message.
   */
  static Class loadClass(String nm) {
      try {
          return Class.forName(nm);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }

  }
}
