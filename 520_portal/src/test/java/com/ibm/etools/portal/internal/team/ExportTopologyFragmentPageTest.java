package com.ibm.etools.portal.internal.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.ui.UiPlugin;

import java.io.File;
import java.net.URL;
import java.util.HashSet;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** Checking a navigation element selects the page it shows and its child navigation elements; unchecking moves them back. */
public class ExportTopologyFragmentPageTest {

	@Test
	public void checkingANavigationElementPullsInItsPageAndChildren() throws Exception {
		new UiPlugin() {
			public URL getBaseURL() {
				try {
					return new File(".").toURI().toURL();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		IDataModel model = DataModelFactory.createDataModel(new ImportTopologyFragmentDataModelProvider());
		ExportTopologyFragmentPage page = new ExportTopologyFragmentPage(model, "main", StructuredSelection.EMPTY);

		TopologyFactory f = TopologyFactory.eINSTANCE;
		IbmPortalTopology topology = f.createIbmPortalTopology();
		LayoutTree layoutTree = f.createLayoutTree();
		LayoutElement layout = f.createLayoutElement();
		layout.setUniqueName("page.home");
		layoutTree.getLayoutElement().add(layout);
		topology.setLayoutTree(layoutTree);
		NavigationElement top = f.createNavigationElement();
		top.setUniqueName("nav.top");
		top.setLayoutElementRef("page.home");
		NavigationElement child = f.createNavigationElement();
		child.setUniqueName("nav.child");
		top.getNavigationElement().add(child);
		topology.getNavigationElement().add(top);

		Shell shell = new Shell(Display.getDefault());
		try {
			page.createContentsTree(shell);
			// The children come straight from the page's composed item providers; the portal
			// content provider's sorting and title adaption need the running portal bundle.
			final AdapterFactoryContentProvider plain = new AdapterFactoryContentProvider(page.adapterFactory);
			page.portalTreeContentProvider = new PortalAdapterFactoryContentProvider(page.adapterFactory, topology) {
				public Object[] getChildren(Object object) {
					return plain.getChildren(object);
				}
			};
			page.contentViewer.setContentProvider(page.portalTreeContentProvider);

			HashSet selected = new HashSet();
			HashSet deselected = new HashSet();
			page.checked(selected, deselected, top);
			assertTrue(selected.contains(top));
			assertTrue(selected.contains(layout));
			assertTrue(selected.contains(child));

			page.unChecked(selected, deselected, top);
			assertFalse(selected.contains(layout));
			assertTrue(deselected.contains(layout));
			assertTrue(deselected.contains(child));
			assertEquals(0, selected.size());
		} finally {
			shell.dispose();
		}
	}
}
