package com.ibm.etools.portal.internal.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.ui.UiPlugin;

import java.io.File;
import java.net.URL;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The destination page shares its adapter factory and keeps exactly one destination node checked. */
public class ImportTopologyFragmentDestinationPageTest {

	@Test
	public void keepsOneCheckedDestinationNode() throws Exception {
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
		ImportTopologyFragmentDestinationPage page = new ImportTopologyFragmentDestinationPage(model, "dest", StructuredSelection.EMPTY);

		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		NavigationElement first = TopologyFactory.eINSTANCE.createNavigationElement();
		first.setUniqueName("first");
		NavigationElement second = TopologyFactory.eINSTANCE.createNavigationElement();
		second.setUniqueName("second");
		topology.getNavigationElement().add(first);
		topology.getNavigationElement().add(second);

		Shell shell = new Shell(Display.getDefault());
		try {
			page.createContentsTree(shell);
			page.initialize();
			assertSame(page.adapterFactory, model.getProperty(ImportTopologyFragmentDataModelProvider.ADAPTER_FACTORY));
			page.contentViewer.setContentProvider(new AdapterFactoryContentProvider(page.adapterFactory));
			page.contentViewer.setInput(topology);
			assertEquals(2, page.contentViewer.getTree().getItemCount());

			page.contentViewer.setChecked(first, true);
			page.checkStateChanged(new CheckStateChangedEvent(page.contentViewer, first, true));
			assertSame(first, model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE));

			page.contentViewer.setChecked(second, true);
			page.checkStateChanged(new CheckStateChangedEvent(page.contentViewer, second, true));
			assertSame(second, model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE));
			assertFalse(page.contentViewer.getChecked(first));
			assertTrue(page.contentViewer.getChecked(second));

			page.checkStateChanged(new CheckStateChangedEvent(page.contentViewer, second, false));
			assertNull(model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE));
		} finally {
			shell.dispose();
		}
	}
}
