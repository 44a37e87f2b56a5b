/*
 * Adapts a navigation-case element of the faces configuration to its EMF model object. createMaps
 * maps from-action, from-outcome and to-view-id straight to features and hands the description,
 * display-name and icon children to their own node adapter classes. getMaps builds that table once
 * into a static field shared by all instances, and createMOFObject makes a new empty navigation
 * case.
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

public class NavigationCaseNodeAdapter extends AbstractDOMNodeAdapter {

  /**
   * These are per-class caches for the three adapter classes loaded by name. They are distinct
   * from the fields of the same names in ManagedBeanNodeAdapter and ManagedPropertyNodeAdapter.
   */
  static Class descriptionNodeAdapterClass;
  static Class displayNameNodeAdapterClass;
  static Class iconNodeAdapterClass;

  public NavigationCaseNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public NavigationCaseNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("description", cf.getNavigationCase_Description(), (descriptionNodeAdapterClass == null)? descriptionNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass), 
      new MapInfo("display-name", cf.getNavigationCase_DisplayName(), (displayNameNodeAdapterClass == null)? displayNameNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass), 
      new MapInfo("icon", cf.getNavigationCase_Icon(), (iconNodeAdapterClass == null)? iconNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass), 
      new MapInfo("from-action", cf.getNavigationCase_FromAction()), 
      new MapInfo("from-outcome", cf.getNavigationCase_FromOutcome()), 
      new MapInfo("to-view-id", cf.getNavigationCase_ToViewId()) 
      };
  }

  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createNavigationCase();
  }

  private static MapInfo[] fMaps;

  /**
   * Only the first call, while fMaps is null, pays for createMaps and its class lookups.
   */
  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


  /**
   * A missing adapter class becomes a NoClassDefFoundError carrying the ClassNotFoundException's
   * message.
   */
  static Class loadClass(String nm) {
      try {
          return Class.forName(nm);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }

  }
}
