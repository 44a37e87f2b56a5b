/*
 * Ties a DOM node of a property element to a Property model object. createMaps pairs element names
 * with Property features. Description, display-name and icon also carry the adapter class for that
 * child, while property-name and property-class map to plain features. getMaps builds the table on
 * first call and keeps it in a static field shared by all instances. createMOFObject makes a new
 * Property from the factory of the registered package.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class PropertyNodeAdapter extends AbstractDOMNodeAdapter {

	public PropertyNodeAdapter(Node element) {
		super(element);
	}
	public PropertyNodeAdapter(EObject target, Node element) {
		super(target, element);
	}

private static MapInfo[] fMaps;


protected MapInfo[] createMaps() {
  FacesConfigPackage fcp = (FacesConfigPackage)FacesConfigFactoryImpl.getPackage();
  return new MapInfo[] {		
  	new MapInfo("description", fcp.getProperty_Description(), descriptionNodeAdapterClass == null ? descriptionNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass)       ,
	new MapInfo("display-name", fcp.getProperty_DisplayName(), displayNameNodeAdapterClass == null ? displayNameNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass)       ,
	new MapInfo("icon", fcp.getProperty_Icon(), iconNodeAdapterClass == null ? iconNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass)       ,
	new MapInfo("property-name", fcp.getProperty_PropertyName())       ,
	new MapInfo("property-name", fcp.getProperty_PropertyName())       ,
	new MapInfo("property-class", fcp.getProperty_PropertyClass())      
  };
}

protected EObject createMOFObject() {
  // The package must be registered in the global EPackage registry under this URI; otherwise
  // getEPackage yields null and the factory call throws NullPointerException.
  String ns = "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd";
  FacesConfigPackage fcp = (FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ns);
  return fcp.getFacesConfigFactory().createProperty();
}

	protected MapInfo[] getMaps() {
		if (fMaps == null)
			fMaps = createMaps();
		return fMaps;
	}
	
		static Class descriptionNodeAdapterClass;
	
		static Class displayNameNodeAdapterClass;
	
		static Class iconNodeAdapterClass;
	
		/**
		 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
		 * createMaps needs no throws clause; only the message is carried over, not the cause.
		 */
		static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		}
}
