/*
 * Ties a DOM node to a map-entry model object made by the faces-config factory, with an empty
 * mapping table, so no child element or text of the node is mapped to any feature. getMaps builds
 * that empty array once and shares it through a static field.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class NullValueNodeAdapter extends AbstractDOMNodeAdapter {

	public NullValueNodeAdapter(Node element) {
		super(element);
	}
	public NullValueNodeAdapter(EObject target, Node element) {
		super(target, element);
	}

private static MapInfo[] fMaps;


protected MapInfo[] createMaps() {
  FacesConfigPackage fcp = (FacesConfigPackage)FacesConfigFactoryImpl.getPackage();
  return new MapInfo[] {	
};
}

protected EObject createMOFObject() {
  String ns = "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd";
  FacesConfigPackage fcp = (FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ns);
  // The object built here is a MapEntry, the same type ValueNodeAdapter creates.
  return fcp.getFacesConfigFactory().createMapEntry();
}

	protected MapInfo[] getMaps() {
		if (fMaps == null)
			fMaps = createMaps();
		return fMaps;
	}
	
	
}
