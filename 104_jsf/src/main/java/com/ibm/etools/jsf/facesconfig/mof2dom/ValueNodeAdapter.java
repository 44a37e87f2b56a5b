/*
 * Ties a DOM node holding a value to a map-entry model object made by the faces-config factory.
 * Its one mapping binds the model's Value feature under the "$TEXT_ATTRIBUTE_VALUE" key rather
 * than a child element name. getMaps builds this one-entry table once and keeps it in a static
 * field shared by all instances.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class ValueNodeAdapter extends AbstractDOMNodeAdapter {

	public ValueNodeAdapter(Node element) {
		super(element);
	}
	public ValueNodeAdapter(EObject target, Node element) {
		super(target, element);
	}

private static MapInfo[] fMaps;


protected MapInfo[] createMaps() {
  FacesConfigPackage fcp = (FacesConfigPackage)FacesConfigFactoryImpl.getPackage();
  return new MapInfo[] {		
  	new MapInfo("$TEXT_ATTRIBUTE_VALUE", fcp.getValue_Value())      
  };
}

protected EObject createMOFObject() {
  String ns = "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd";
  FacesConfigPackage fcp = (FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ns);
  return fcp.getFacesConfigFactory().createMapEntry();
}

	protected MapInfo[] getMaps() {
		if (fMaps == null)
			fMaps = createMaps();
		return fMaps;
	}
	
	
}
