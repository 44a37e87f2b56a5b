/*
 * Builds one small topology and checks ElementRefUtil's lookups in both directions between
 * navigation elements and the pages or labels they point at. It also checks the lookup from a
 * portlet entity to the windows that name it. The links are unique-name strings set on the model
 * objects, not object references. Each test calls build() again, so no state carries over between
 * tests. A third test labels a resource link and a requires entry through their item providers.
 */
package com.ibm.etools.portal.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.model.topology.provider.ResourceLinkItemProvider;
import com.ibm.etools.portal.internal.model.topology.provider.RequiresItemProvider;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/**
 * The links of a topology built through the model's factory: a navigation element points at a page
 * (layout element) or, through its one navigation content, at a label or URL; windows in nested
 * containers refer to a portlet entity. Item providers label the model objects from the bundle's
 * strings.
 */
public class ElementRefUtilTest {
	/**
	 * Every model object here comes from the topology factory singleton.
	 */
	private final TopologyFactory f = TopologyFactory.eINSTANCE;

	private IbmPortalTopology topology;
	private LayoutElement page;
	private ApplicationElement label;
	private ApplicationElement entity;
	private NavigationElement pageNode;
	private NavigationElement labelNode;
	private Window window;

	/**
	 * The label and the entity sit in the application tree; the page holds row, then column, then
	 * window. labelNode's one content points at "label.1", and pageNode, nested under labelNode,
	 * points at "page.1".
	 */
	private void build() {
		topology = f.createIbmPortalTopology();
		ApplicationTree apps = f.createApplicationTree();
		label = f.createApplicationElement();
		label.setUniqueName("label.1"); //$NON-NLS-1$
		label.setType(ApplicationElementType.LABEL_LITERAL);
		entity = f.createApplicationElement();
		entity.setUniqueName("pe.1"); //$NON-NLS-1$
		entity.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
		apps.getApplicationElement().add(label);
		apps.getApplicationElement().add(entity);
		topology.setApplicationTree(apps);

		LayoutTree layouts = f.createLayoutTree();
		page = f.createLayoutElement();
		page.setUniqueName("page.1"); //$NON-NLS-1$
		Container row = f.createContainer();
		row.setType(ContainerType.ROW_LITERAL);
		Container column = f.createContainer();
		column.setType(ContainerType.COLUMN_LITERAL);
		window = f.createWindow();
		window.setUniqueName("win.1"); //$NON-NLS-1$
		// This string must equal the entity's unique name "pe.1" for the window to count as that
		// entity's window in the second test.
		window.setApplicationElementRef("pe.1"); //$NON-NLS-1$
		column.getWindow().add(window);
		row.getContainer().add(column);
		page.getContainer().add(row);
		layouts.getLayoutElement().add(page);
		topology.setLayoutTree(layouts);

		labelNode = f.createNavigationElement();
		NavigationContent content = f.createNavigationContent();
		content.setApplicationElementRef("label.1"); //$NON-NLS-1$
		labelNode.getNavigationContent().add(content);
		pageNode = f.createNavigationElement();
		pageNode.setLayoutElementRef("page.1"); //$NON-NLS-1$
		// pageNode is a child of labelNode, not a top-level element, so finding it needs a search
		// below the topology's top level.
		labelNode.getNavigationElement().add(pageNode);
		topology.getNavigationElement().add(labelNode);
	}

	@Test
	public void navigationElementsAreFoundForPagesAndLabelsOnly() {
		build();
		assertSame(pageNode, ElementRefUtil.getNavigationElement(page));
		assertSame(labelNode, ElementRefUtil.getNavigationElement(label));
		// a portlet entity (type 1) is never referred to from the navigation
		assertNull(ElementRefUtil.getNavigationElement(entity));
		// getLinkedElement goes the other way: from pageNode through its layout element ref, and
		// from labelNode through its one navigation content.
		assertSame(page, ElementRefUtil.getLinkedElement(pageNode));
		assertSame(label, ElementRefUtil.getLinkedElement(labelNode));
	}

	@Test
	public void windowsInNestedContainersReferToTheirPortletEntity() {
		build();
		// Size 1: the single window is found two containers deep, inside row and then column.
		assertEquals(1, ElementRefUtil.getWindowForPortletEntity(entity).size());
		assertSame(window, ElementRefUtil.getWindowForPortletEntity(entity).get(0));
		// an entity without a unique name has no windows
		ApplicationElement nameless = f.createApplicationElement();
		// The unique name is never set here, and the result is an empty list rather than null.
		assertEquals(0, ElementRefUtil.getWindowForPortletEntity(nameless).size());
	}

	@Test
	public void itemProvidersLabelModelObjectsFromTheBundleStrings() {
		// The providers are built on an empty composed factory; getText needs no registered
		// adapters for these objects.
		ComposedAdapterFactory factory = new ComposedAdapterFactory();
		ResourceLink link = f.createResourceLink();
		link.setType(com.ibm.etools.portal.internal.model.topology.LinkType.URL_LITERAL);
		// The expected text is the type's label from the bundle strings followed by the link type,
		// which prints as "url".
		assertEquals("Resource Link url", new ResourceLinkItemProvider(factory).getText(link)); //$NON-NLS-1$
		com.ibm.etools.portal.internal.model.topology.Requires requires = f.createRequires();
		requires.setUniqueName("wps.base"); //$NON-NLS-1$
		assertEquals("Requires wps.base", new RequiresItemProvider(factory).getText(requires)); //$NON-NLS-1$
	}
}
