package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of a portal topology (ibm-portal-topology.xml): the application tree, the layout tree, the navigation elements and the required components.
 */
public interface IbmPortalTopology extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	String getAboutPage();

	void setAboutPage(String value);

	String getPAARef();

	void setPAARef(String value);

	EList getRequires();

	ApplicationTree getApplicationTree();

	void setApplicationTree(ApplicationTree value);

	LayoutTree getLayoutTree();

	void setLayoutTree(LayoutTree value);

	EList getNavigationElement();

	String getAppID();

	void setAppID(String value);

	String getVersion();

	void setVersion(String value);
}
