/*
 * Adapts a faces configuration icon element between a DOM node and an EMF model object. createMaps
 * ties the XML names lang, large-icon and small-icon to icon features. getMaps builds that table
 * once into a static field shared by every instance, and createMOFObject makes a new empty icon.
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

public class IconNodeAdapter extends AbstractDOMNodeAdapter {

  public IconNodeAdapter(Node adaptedDomNode) {
    super(adaptedDomNode);
  }

  public IconNodeAdapter(EObject key, Node adaptedDomNode) {
    super(key, adaptedDomNode);
  }

  protected MapInfo[] createMaps() {
    FacesConfigPackage cf = FacesConfigFactoryImpl.getPackage();
    return new MapInfo[] { 
      new MapInfo("lang", cf.getIcon_Lang(), 1), 
      new MapInfo("large-icon", cf.getIcon_LargeIcon()), 
      new MapInfo("small-icon", cf.getIcon_SmallIcon()) 
      };
  }

  protected EObject createMOFObject() {
    // The package comes from the global EMF registry by its resource URI. With no entry there,
    // getEPackage returns null and getFacesConfigFactory throws NullPointerException.
    FacesConfigFactory factory = ((FacesConfigPackage) EPackage.Registry.INSTANCE
        .getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"))
        .getFacesConfigFactory();
    return factory.createIcon();
  }

  private static MapInfo[] fMaps;

  protected MapInfo[] getMaps() {
    if (fMaps == null)
      fMaps = createMaps();
    return fMaps;
  }


}
