/*
 * Implements a resource link on EMF's dynamic storage. type, uid and url go through eGet/eSet with
 * the features taken from TopologyPackage.eINSTANCE. Any other attributes of the element are kept
 * in a feature map.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.topology.LinkType;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A resource link whose features are kept by EMF's reflective store of its class
 * (TopologyPackage.getResourceLink()).
 */
public class ResourceLinkImpl extends DynamicEObjectImpl implements ResourceLink {
	protected ResourceLinkImpl() {
		super(TopologyPackage.eINSTANCE.getResourceLink());
	}

	public LinkType getType() {
		return (LinkType) eGet(TopologyPackage.eINSTANCE.getResourceLink_Type());
	}

	public void setType(LinkType value) {
		eSet(TopologyPackage.eINSTANCE.getResourceLink_Type(), value);
	}

	public String getUid() {
		return (String) eGet(TopologyPackage.eINSTANCE.getResourceLink_Uid());
	}

	public void setUid(String value) {
		eSet(TopologyPackage.eINSTANCE.getResourceLink_Uid(), value);
	}

	public String getUrl() {
		return (String) eGet(TopologyPackage.eINSTANCE.getResourceLink_Url());
	}

	public void setUrl(String value) {
		eSet(TopologyPackage.eINSTANCE.getResourceLink_Url(), value);
	}

	/**
	 * No setter is needed, because the returned feature map is the live store and entries are
	 * added and removed through it. The package metadata tags this feature as an attribute
	 * wildcard that accepts any namespace.
	 */
	public FeatureMap getAnyAttribute() {
		return (FeatureMap) eGet(TopologyPackage.eINSTANCE.getResourceLink_AnyAttribute());
	}
}
