/*
 * Round-trips a topology through the model's XML resource. buildTopology makes a model that uses
 * each kind of element. aTopologyIsSavedAndLoadedAsXml writes it to bytes through one resource
 * set, reads it back through another, and checks both the XML text and the reloaded values. A
 * second test checks how the factory turns enumeration literal strings into values, and that a new
 * title reports its language strings unset.
 */
package com.ibm.etools.portal.internal.model.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.util.TopologyResourceFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;

/**
 * A topology built through the factory is written to ibm-portal-topology.xml by the model's resource
 * and read back whole: the trees, the page with its row, column and window, the navigation, the
 * titles in several languages, parameters with several values and the enumerated types.
 */
public class TopologyResourceTest {

	/**
	 * Each call gives a new set whose .xml files use the topology resource factory, so the save
	 * and the load never share a resource and both get its default options.
	 */
	private static ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new TopologyResourceFactoryImpl()); //$NON-NLS-1$
		return rs;
	}

	private static IbmPortalTopology buildTopology() {
		TopologyFactory f = TopologyFactory.eINSTANCE;
		IbmPortalTopology topology = f.createIbmPortalTopology();
		topology.setAppID("sample.app"); //$NON-NLS-1$
		topology.setVersion("6.1"); //$NON-NLS-1$
		topology.setTitle(ModelUtil.createTitle("en", "Sample portal")); //$NON-NLS-1$ //$NON-NLS-2$
		// The German string is added after the English one, so after reloading it must sit at
		// index 1, as the load check expects.
		topology.getTitle().getNlsString().add(ModelUtil.createNlsString("de", "Beispielportal")); //$NON-NLS-1$ //$NON-NLS-2$
		Requires requires = f.createRequires();
		requires.setUniqueName("wps.base"); //$NON-NLS-1$
		requires.setVersion("6.1"); //$NON-NLS-1$
		topology.getRequires().add(requires);

		ApplicationTree apps = f.createApplicationTree();
		apps.setUniqueName("wps.application.root"); //$NON-NLS-1$
		ApplicationTree skins = f.createApplicationTree();
		skins.setUniqueName("wps.skin"); //$NON-NLS-1$
		apps.getApplicationTree().add(skins);
		ApplicationElement skin = f.createApplicationElement();
		skin.setUniqueName("skin.shadow"); //$NON-NLS-1$
		// Set by integer value; after reloading, the test expects this value to come back as
		// SKIN_LITERAL.
		skin.setType(ApplicationElementType.get(5));
		skins.getApplicationElement().add(skin);
		ApplicationElement entity = f.createApplicationElement();
		entity.setUniqueName("pe.1"); //$NON-NLS-1$
		// Likewise, the test expects this literal to read back with the integer value 1.
		entity.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
		entity.getParameter().add(ModelUtil.createParameter("portlet-name", "Hello")); //$NON-NLS-1$ //$NON-NLS-2$
		ResourceLink link = f.createResourceLink();
		link.setType(LinkType.URL_LITERAL);
		link.setUrl("http://localhost/hello"); //$NON-NLS-1$
		entity.setResourceLink(link);
		apps.getApplicationElement().add(entity);
		topology.setApplicationTree(apps);

		LayoutTree layouts = f.createLayoutTree();
		LayoutElement page = f.createLayoutElement();
		page.setUniqueName("page.home"); //$NON-NLS-1$
		// One parameter with two values; the reloaded page must still have both under the same
		// name.
		page.getParameter().add(ModelUtil.createParameter("allowed-skin", java.util.Arrays.asList(new String[] {"skin.shadow", "skin.plain"}))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Container row = f.createContainer();
		row.setType(ContainerType.ROW_LITERAL);
		Container column = f.createContainer();
		column.setType(ContainerType.COLUMN_LITERAL);
		row.getContainer().add(column);
		Window window = f.createWindow();
		window.setUniqueName("win.1"); //$NON-NLS-1$
		window.setApplicationElementRef("pe.1"); //$NON-NLS-1$
		// The reloaded window must report the flag as both set and true, so the explicit true has
		// to reach the file.
		window.setIsSpot(true);
		column.getWindow().add(window);
		page.getContainer().add(row);
		layouts.getLayoutElement().add(page);
		topology.setLayoutTree(layouts);

		NavigationElement nav = f.createNavigationElement();
		nav.setUniqueName("nav.home"); //$NON-NLS-1$
		nav.setLayoutElementRef("page.home"); //$NON-NLS-1$
		NavigationContent content = f.createNavigationContent();
		// References are plain strings: label.1 names no element in this model, and the test only
		// checks that it survives the round trip.
		content.setApplicationElementRef("label.1"); //$NON-NLS-1$
		nav.getNavigationContent().add(content);
		topology.getNavigationElement().add(nav);
		return topology;
	}

	@Test
	public void aTopologyIsSavedAndLoadedAsXml() throws Exception {
		// The document root wraps the topology so the saved XML has ibm-portal-topology as its
		// root element, checked below.
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		root.setIbmPortalTopology(buildTopology());
		// The URI is never opened because save goes to a byte stream. Only its .xml ending matters
		// here, choosing the factory registered in resourceSet.
		Resource out = resourceSet().createResource(URI.createURI("platform:/resource/P/PortalConfiguration/ibm-portal-topology.xml")); //$NON-NLS-1$
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// An empty option map leaves the factory's defaults in force: extended metadata, schema
		// location and UTF-8.
		out.save(bytes, Collections.EMPTY_MAP);
		String xml = bytes.toString("UTF-8"); //$NON-NLS-1$
		assertTrue(xml, xml.contains("ibm-portal-topology")); //$NON-NLS-1$
		assertTrue(xml, xml.contains(TopologyPackage.eNS_URI));
		// The attribute carries the schema's name unique-name rather than the feature name, which
		// shows extended metadata was applied.
		assertTrue(xml, xml.contains("unique-name=\"page.home\"")); //$NON-NLS-1$

		// Loaded under another URI in a new resource set, so nothing from the saved resource can
		// be reused.
		Resource in = resourceSet().createResource(URI.createURI("platform:/resource/Q/PortalConfiguration/ibm-portal-topology.xml")); //$NON-NLS-1$
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.EMPTY_MAP);
		IbmPortalTopology t = ((DocumentRoot) in.getContents().get(0)).getIbmPortalTopology();
		assertNotNull(t);
		assertEquals("sample.app", t.getAppID()); //$NON-NLS-1$
		assertEquals("Beispielportal", ((NlsString) t.getTitle().getNlsString().get(1)).getValue()); //$NON-NLS-1$
		assertEquals("de", ((NlsString) t.getTitle().getNlsString().get(1)).getLang()); //$NON-NLS-1$
		assertEquals("wps.base", ((Requires) t.getRequires().get(0)).getUniqueName()); //$NON-NLS-1$

		// The skin lies in the nested wps.skin tree and the entity in the root tree; the lookup by
		// unique name must find both.
		ApplicationElement skin = ModelUtil.getApplicationElement(t, "skin.shadow"); //$NON-NLS-1$
		assertEquals(ApplicationElementType.SKIN_LITERAL, skin.getType());
		ApplicationElement entity = ModelUtil.getApplicationElement(t, "pe.1"); //$NON-NLS-1$
		assertEquals(1, entity.getType().getValue());
		assertEquals("Hello", ModelUtil.getParameter(entity.getParameter(), "portlet-name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(LinkType.URL_LITERAL, entity.getResourceLink().getType());
		assertEquals("http://localhost/hello", entity.getResourceLink().getUrl()); //$NON-NLS-1$

		LayoutElement page = (LayoutElement) t.getLayoutTree().getLayoutElement().get(0);
		assertEquals(2, ModelUtil.getParameters(page.getParameter(), "allowed-skin").size()); //$NON-NLS-1$
		Container row = (Container) page.getContainer().get(0);
		assertEquals(ContainerType.ROW_LITERAL, row.getType());
		Container column = (Container) row.getContainer().get(0);
		assertEquals(ContainerType.COLUMN_LITERAL, column.getType());
		Window window = (Window) column.getWindow().get(0);
		assertTrue(window.isSetIsSpot() && window.isIsSpot());
		assertEquals("pe.1", window.getApplicationElementRef()); //$NON-NLS-1$
		NavigationElement nav = (NavigationElement) t.getNavigationElement().get(0);
		assertEquals("page.home", nav.getLayoutElementRef()); //$NON-NLS-1$
		assertEquals("label.1", ((NavigationContent) nav.getNavigationContent().get(0)).getApplicationElementRef()); //$NON-NLS-1$
		// EMF's global registry maps the namespace URI in the file to the package singleton, which
		// is how the loader finds the topology classes.
		assertTrue(EPackage.Registry.INSTANCE.get(TopologyPackage.eNS_URI) == TopologyPackage.eINSTANCE);
	}

	@Test
	public void anUnknownApplicationElementTypeIsRefused() {
		// A topology file naming a type the schema does not know (here "portlet") is a mistake the
		// factory reports.
		try {
			// createFromString takes the literal as written in the file, not the Java constant
			// name.
			TopologyFactory.eINSTANCE.createFromString(TopologyPackage.eINSTANCE.getApplicationElementType(), "portlet"); //$NON-NLS-1$
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("portlet")); //$NON-NLS-1$
		}
		// The same call with a literal the schema knows, urllink, yields the matching enumerator.
		assertEquals(ApplicationElementType.URL_LINK_LITERAL, TopologyFactory.eINSTANCE.createFromString(TopologyPackage.eINSTANCE.getApplicationElementType(), "urllink")); //$NON-NLS-1$
		Title t = BaseFactory.eINSTANCE.createTitle();
		// A new title with no language strings reports its nlsString feature unset.
		assertFalse(t.eIsSet(t.eClass().getEStructuralFeature("nlsString"))); //$NON-NLS-1$
	}
}
