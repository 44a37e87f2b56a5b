/*
 * Declares one create method per model class plus the package accessor; its single shared instance
 * backs the package's factory.
 */
package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.topology.impl.TopologyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the topology model's objects.
 */
public interface TopologyFactory extends EFactory {
	/**
	 * Built when the interface is first initialized. TopologyPackageImpl's constructor hands this
	 * same instance to EPackageImpl as the package factory.
	 */
	TopologyFactory eINSTANCE = new TopologyFactoryImpl();

	ApplicationElement createApplicationElement();

	ApplicationTree createApplicationTree();

	Container createContainer();

	DocumentRoot createDocumentRoot();

	IbmPortalTopology createIbmPortalTopology();

	LayoutElement createLayoutElement();

	LayoutTree createLayoutTree();

	NavigationContent createNavigationContent();

	NavigationElement createNavigationElement();

	Requires createRequires();

	ResourceLink createResourceLink();

	Window createWindow();

	TopologyPackage getTopologyPackage();
}
