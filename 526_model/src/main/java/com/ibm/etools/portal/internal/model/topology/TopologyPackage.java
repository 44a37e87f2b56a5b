/*
 * Declares the metadata contract for the topology model: a name, namespace URI and prefix, a
 * singleton package instance, integer IDs for every classifier and feature, and accessors that
 * return the matching EClass, EReference, EAttribute, EEnum and EDataType objects. Classes take
 * classifier IDs 0 to 11, the three enums 12 to 14, and their object data types 15 to 17.
 * Implementation classes such as ApplicationElementImpl switch on the feature IDs in eGet, eSet,
 * eUnset and eIsSet, pass them in change notifications, and ask eINSTANCE for their EClass. The
 * constants therefore have to agree with the order of features in each class of the package.
 */
package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.topology.impl.TopologyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface TopologyPackage extends EPackage {
	/**
	 * eNAME, eNS_URI and eNS_PREFIX give the package's name, the namespace URI that identifies it,
	 * and the prefix used for that namespace.
	 */
	String eNAME = "topology";

	String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/ibm-portal-topology.xsd";

	String eNS_PREFIX = "portal";

	/**
	 * Set once, from TopologyPackageImpl.init(), when this interface is initialized; reading
	 * eINSTANCE triggers that, while the int constants below are compile-time constants and do
	 * not.
	 */
	TopologyPackage eINSTANCE = TopologyPackageImpl.init();

	/**
	 * Each class block starts with its classifier ID, then its feature IDs numbered from 0, then a
	 * _FEATURE_COUNT equal to the last ID plus one: here TITLE 0 through UNIQUE_NAME 7 gives a
	 * count of 8.
	 */
	int APPLICATION_ELEMENT = 0;

	int APPLICATION_ELEMENT__TITLE = 0;

	int APPLICATION_ELEMENT__DESCRIPTION = 1;

	int APPLICATION_ELEMENT__RESOURCE_LINK = 2;

	int APPLICATION_ELEMENT__PARAMETER = 3;

	int APPLICATION_ELEMENT__KEYWORD = 4;

	int APPLICATION_ELEMENT__PARENT_TREE = 5;

	int APPLICATION_ELEMENT__TYPE = 6;

	int APPLICATION_ELEMENT__UNIQUE_NAME = 7;

	int APPLICATION_ELEMENT_FEATURE_COUNT = 8;

	int APPLICATION_TREE = 1;

	int APPLICATION_TREE__TITLE = 0;

	int APPLICATION_TREE__DESCRIPTION = 1;

	int APPLICATION_TREE__APPLICATION_TREE = 2;

	int APPLICATION_TREE__APPLICATION_ELEMENT = 3;

	int APPLICATION_TREE__UNIQUE_NAME = 4;

	int APPLICATION_TREE_FEATURE_COUNT = 5;

	int CONTAINER = 2;

	/**
	 * Feature IDs are local to their class, so CONTAINER__TITLE and APPLICATION_ELEMENT__TITLE are
	 * both 0 yet name different features; an ID means something only together with its class.
	 */
	int CONTAINER__TITLE = 0;

	int CONTAINER__DESCRIPTION = 1;

	int CONTAINER__PARAMETER = 2;

	int CONTAINER__CONTAINER = 3;

	int CONTAINER__WINDOW = 4;

	int CONTAINER__TYPE = 5;

	int CONTAINER__UNIQUE_NAME = 6;

	int CONTAINER_FEATURE_COUNT = 7;

	int DOCUMENT_ROOT = 3;

	/**
	 * Per the getters below, the document root's MIXED feature is an EAttribute while its other
	 * three features are EReferences; feature 3 references the topology root class at classifier
	 * ID 4.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int IBM_PORTAL_TOPOLOGY = 4;

	int IBM_PORTAL_TOPOLOGY__TITLE = 0;

	int IBM_PORTAL_TOPOLOGY__DESCRIPTION = 1;

	int IBM_PORTAL_TOPOLOGY__ABOUT_PAGE = 2;

	int IBM_PORTAL_TOPOLOGY__PAA_REF = 3;

	int IBM_PORTAL_TOPOLOGY__REQUIRES = 4;

	int IBM_PORTAL_TOPOLOGY__APPLICATION_TREE = 5;

	int IBM_PORTAL_TOPOLOGY__LAYOUT_TREE = 6;

	int IBM_PORTAL_TOPOLOGY__NAVIGATION_ELEMENT = 7;

	int IBM_PORTAL_TOPOLOGY__APP_ID = 8;

	int IBM_PORTAL_TOPOLOGY__VERSION = 9;

	int IBM_PORTAL_TOPOLOGY_FEATURE_COUNT = 10;

	int LAYOUT_ELEMENT = 5;

	int LAYOUT_ELEMENT__TITLE = 0;

	int LAYOUT_ELEMENT__DESCRIPTION = 1;

	int LAYOUT_ELEMENT__PARAMETER = 2;

	int LAYOUT_ELEMENT__CONTAINER = 3;

	int LAYOUT_ELEMENT__KEYWORD = 4;

	int LAYOUT_ELEMENT__PARENT_TREE = 5;

	int LAYOUT_ELEMENT__UNIQUE_NAME = 6;

	int LAYOUT_ELEMENT_FEATURE_COUNT = 7;

	int LAYOUT_TREE = 6;

	int LAYOUT_TREE__TITLE = 0;

	int LAYOUT_TREE__DESCRIPTION = 1;

	int LAYOUT_TREE__LAYOUT_TREE = 2;

	int LAYOUT_TREE__LAYOUT_ELEMENT = 3;

	int LAYOUT_TREE_FEATURE_COUNT = 4;

	int NAVIGATION_CONTENT = 7;

	int NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF = 0;

	int NAVIGATION_CONTENT__UNIQUE_NAME = 1;

	int NAVIGATION_CONTENT__WINDOW_REF = 2;

	int NAVIGATION_CONTENT_FEATURE_COUNT = 3;

	int NAVIGATION_ELEMENT = 8;

	int NAVIGATION_ELEMENT__TITLE = 0;

	int NAVIGATION_ELEMENT__DESCRIPTION = 1;

	int NAVIGATION_ELEMENT__PARAMETER = 2;

	int NAVIGATION_ELEMENT__NAVIGATION_CONTENT = 3;

	int NAVIGATION_ELEMENT__NAVIGATION_ELEMENT = 4;

	int NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF = 5;

	int NAVIGATION_ELEMENT__PARENT_TREE = 6;

	int NAVIGATION_ELEMENT__UNIQUE_NAME = 7;

	int NAVIGATION_ELEMENT_FEATURE_COUNT = 8;

	int REQUIRES = 9;

	int REQUIRES__UNIQUE_NAME = 0;

	int REQUIRES__VERSION = 1;

	int REQUIRES_FEATURE_COUNT = 2;

	int RESOURCE_LINK = 10;

	int RESOURCE_LINK__TYPE = 0;

	int RESOURCE_LINK__UID = 1;

	int RESOURCE_LINK__URL = 2;

	int RESOURCE_LINK__ANY_ATTRIBUTE = 3;

	int RESOURCE_LINK_FEATURE_COUNT = 4;

	int WINDOW = 11;

	int WINDOW__TITLE = 0;

	int WINDOW__DESCRIPTION = 1;

	int WINDOW__PARAMETER = 2;

	int WINDOW__LAYOUT_ELEMENT_REF = 3;

	int WINDOW__APPLICATION_ELEMENT_REF = 4;

	/**
	 * WINDOW__IS_SPOT backs the boolean that Window exposes through isIsSpot, setIsSpot,
	 * unsetIsSpot and isSetIsSpot.
	 */
	int WINDOW__IS_SPOT = 5;

	int WINDOW__UNIQUE_NAME = 6;

	int WINDOW_FEATURE_COUNT = 7;

	/**
	 * IDs 12 to 14 belong to the enums returned as EEnum by getApplicationElementType,
	 * getContainerType and getLinkType; enums have no feature constants.
	 */
	int APPLICATION_ELEMENT_TYPE = 12;

	int CONTAINER_TYPE = 13;

	int LINK_TYPE = 14;

	/**
	 * IDs 15 to 17 are the EDataType counterparts of those three enums, returned by the TypeObject
	 * getters, and count as separate classifiers.
	 */
	int APPLICATION_ELEMENT_TYPE_OBJECT = 15;

	int CONTAINER_TYPE_OBJECT = 16;

	int LINK_TYPE_OBJECT = 17;

	/**
	 * From here on each getter returns the metaobject for one class or feature, named
	 * Class_Feature and listed in the same order as the IDs above; for example,
	 * getApplicationElement_UniqueName pairs with APPLICATION_ELEMENT__UNIQUE_NAME = 7.
	 */
	EClass getApplicationElement();

	EReference getApplicationElement_Title();

	EReference getApplicationElement_Description();

	EReference getApplicationElement_ResourceLink();

	EReference getApplicationElement_Parameter();

	EAttribute getApplicationElement_Keyword();

	EAttribute getApplicationElement_ParentTree();

	EAttribute getApplicationElement_Type();

	EAttribute getApplicationElement_UniqueName();

	EClass getApplicationTree();

	EReference getApplicationTree_Title();

	EReference getApplicationTree_Description();

	EReference getApplicationTree_ApplicationTree();

	EReference getApplicationTree_ApplicationElement();

	EAttribute getApplicationTree_UniqueName();

	EClass getContainer();

	EReference getContainer_Title();

	EReference getContainer_Description();

	EReference getContainer_Parameter();

	EReference getContainer_Container();

	EReference getContainer_Window();

	EAttribute getContainer_Type();

	EAttribute getContainer_UniqueName();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_IbmPortalTopology();

	EClass getIbmPortalTopology();

	EReference getIbmPortalTopology_Title();

	EReference getIbmPortalTopology_Description();

	EAttribute getIbmPortalTopology_AboutPage();

	EAttribute getIbmPortalTopology_PAARef();

	EReference getIbmPortalTopology_Requires();

	EReference getIbmPortalTopology_ApplicationTree();

	EReference getIbmPortalTopology_LayoutTree();

	EReference getIbmPortalTopology_NavigationElement();

	EAttribute getIbmPortalTopology_AppID();

	EAttribute getIbmPortalTopology_Version();

	EClass getLayoutElement();

	EReference getLayoutElement_Title();

	EReference getLayoutElement_Description();

	EReference getLayoutElement_Parameter();

	EReference getLayoutElement_Container();

	EAttribute getLayoutElement_Keyword();

	EAttribute getLayoutElement_ParentTree();

	EAttribute getLayoutElement_UniqueName();

	EClass getLayoutTree();

	EReference getLayoutTree_Title();

	EReference getLayoutTree_Description();

	EReference getLayoutTree_LayoutTree();

	EReference getLayoutTree_LayoutElement();

	EClass getNavigationContent();

	EAttribute getNavigationContent_ApplicationElementRef();

	EAttribute getNavigationContent_UniqueName();

	EAttribute getNavigationContent_WindowRef();

	EClass getNavigationElement();

	EReference getNavigationElement_Title();

	EReference getNavigationElement_Description();

	EReference getNavigationElement_Parameter();

	EReference getNavigationElement_NavigationContent();

	EReference getNavigationElement_NavigationElement();

	EAttribute getNavigationElement_LayoutElementRef();

	EAttribute getNavigationElement_ParentTree();

	EAttribute getNavigationElement_UniqueName();

	EClass getRequires();

	EAttribute getRequires_UniqueName();

	EAttribute getRequires_Version();

	EClass getResourceLink();

	EAttribute getResourceLink_Type();

	EAttribute getResourceLink_Uid();

	EAttribute getResourceLink_Url();

	EAttribute getResourceLink_AnyAttribute();

	EClass getWindow();

	EReference getWindow_Title();

	EReference getWindow_Description();

	EReference getWindow_Parameter();

	EAttribute getWindow_LayoutElementRef();

	EAttribute getWindow_ApplicationElementRef();

	EAttribute getWindow_IsSpot();

	EAttribute getWindow_UniqueName();

	EEnum getApplicationElementType();

	EEnum getContainerType();

	EEnum getLinkType();

	EDataType getApplicationElementTypeObject();

	EDataType getContainerTypeObject();

	EDataType getLinkTypeObject();

	/**
	 * Returns the TopologyFactory paired with this package; callers reach it through eINSTANCE.
	 */
	TopologyFactory getTopologyFactory();
}
