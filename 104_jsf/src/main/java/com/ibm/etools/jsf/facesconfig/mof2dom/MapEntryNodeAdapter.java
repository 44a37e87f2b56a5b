/*
 * Adapts a single map-entry element of the faces configuration to its EMF model object. createMaps
 * maps key, null-value and value straight to features with no child adapter classes. getMaps
 * builds that table once into a static field shared by every instance, and createMOFObject makes a
 * new empty map entry.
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

public class MapEntryNodeAdapter extends AbstractDOMNodeAdapter {

  public MapEntryNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public MapEntryNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("key", cf.getMapEntry_Key()), 
      new MapInfo("null-value", cf.getMapEntry_NullValue()), 
      new MapInfo("value", cf.getMapEntry_Value()) 
      };
  }

  /**
   * The factory comes from the package registered under the resource URI in the global EMF
   * registry, not from FacesConfigFactoryImpl.
   */
  protected EObject createMOFObject() {
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createMapEntry();
  }

  private static MapInfo[] fMaps;

  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


}
