package com.ibm.etools.portlet.model.internal.ext;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * XML names of the portal portlet extension model, taken from the XML map its resource factory
 * builds: a mapped class or feature has the mapped name, a feature mapped as element (0) or
 * attribute (1) is saved and loaded as one; anything unmapped keeps EMF's default.
 */
public class PortletPortalExtExtendedMetaData extends BasicExtendedMetaData {

	private final XMLResource.XMLMap xmlMap;

	public PortletPortalExtExtendedMetaData(XMLResource.XMLMap xmlMap) {
		this.xmlMap = xmlMap;
	}

	@Override
	public String getName(EClassifier eClassifier) {
		XMLResource.XMLInfo info = xmlMap.getInfo(eClassifier);
		return info != null && info.getName() != null ? info.getName() : super.getName(eClassifier);
	}

	@Override
	public String getName(EStructuralFeature eStructuralFeature) {
		XMLResource.XMLInfo info = xmlMap.getInfo(eStructuralFeature);
		return info != null && info.getName() != null ? info.getName() : super.getName(eStructuralFeature);
	}

	@Override
	public int getFeatureKind(EStructuralFeature feature) {
		XMLResource.XMLInfo info = xmlMap.getInfo(feature);
		if (info != null) {
			switch (info.getXMLRepresentation()) {
				case XMLResource.XMLInfo.ELEMENT:
					return ELEMENT_FEATURE;
				case XMLResource.XMLInfo.ATTRIBUTE:
					return ATTRIBUTE_FEATURE;
				default:
					break;
			}
		}
		return super.getFeatureKind(feature);
	}
}
