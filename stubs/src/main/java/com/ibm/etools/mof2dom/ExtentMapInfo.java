package com.ibm.etools.mof2dom;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the maker's MOF-to-DOM framework (com.ibm.etools.mof2dom), not served: the map row of a
 * root adapter, whose objects go to the resource's contents rather than to a feature.
 */
public class ExtentMapInfo extends MapInfo {
	public ExtentMapInfo(String domName, EStructuralFeature feature, Class adapterClass) {
		super(domName, feature, adapterClass, 0);
	}
}
