/*
 * Ties a DOM node of a validator element to a Validator model object. createMaps lists seven
 * element names with their Validator features. validator-id and validator-class map to plain
 * features, while description, display-name, icon, attribute and property also name the adapter
 * class for that child element. getMaps builds this table on first call and shares it through a
 * static field. createMOFObject makes a new Validator from the factory of the package registered
 * under the resource URI.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class ValidatorNodeAdapter extends AbstractDOMNodeAdapter {

	public ValidatorNodeAdapter(Node element) {
		super(element);
	}
	public ValidatorNodeAdapter(EObject target, Node element) {
		super(target, element);
	}

private static MapInfo[] fMaps;


protected MapInfo[] createMaps() {
  FacesConfigPackage fcp = (FacesConfigPackage)FacesConfigFactoryImpl.getPackage();
  // Each adapter class is loaded by name only while its static field is still null, then reused
  // from that field.
  return new MapInfo[] {		
  	new MapInfo("description", fcp.getValidator_Description(), descriptionNodeAdapterClass == null ? descriptionNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass)       ,
	new MapInfo("display-name", fcp.getValidator_DisplayName(), displayNameNodeAdapterClass == null ? displayNameNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass)       ,
	new MapInfo("icon", fcp.getValidator_Icon(), iconNodeAdapterClass == null ? iconNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass)       ,
	new MapInfo("validator-id", fcp.getValidator_ValidatorId())       ,
	new MapInfo("validator-class", fcp.getValidator_ValidatorClass())       ,
	new MapInfo("attribute", fcp.getValidator_Attribute(), attributeNodeAdapterClass == null ? attributeNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.AttributeNodeAdapter") : attributeNodeAdapterClass)       ,
	new MapInfo("property", fcp.getValidator_Property(), propertyNodeAdapterClass == null ? propertyNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.PropertyNodeAdapter") : propertyNodeAdapterClass)      
  };
}

protected EObject createMOFObject() {
  String ns = "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd";
  FacesConfigPackage fcp = (FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ns);
  return fcp.getFacesConfigFactory().createValidator();
}

	protected MapInfo[] getMaps() {
		if (fMaps == null)
			fMaps = createMaps();
		return fMaps;
	}
	
		static Class descriptionNodeAdapterClass;
	
		static Class displayNameNodeAdapterClass;
	
		static Class iconNodeAdapterClass;
	
		static Class attributeNodeAdapterClass;
	
		static Class propertyNodeAdapterClass;
	
		/**
		 * ClassNotFoundException becomes NoClassDefFoundError with the same message, so a missing
		 * adapter class fails as an Error while the table is built.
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
