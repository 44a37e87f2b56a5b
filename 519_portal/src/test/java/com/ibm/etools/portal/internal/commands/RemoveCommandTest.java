package com.ibm.etools.portal.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.junit.Test;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.provider.TopologyItemProviderAdapterFactory;

public class RemoveCommandTest {
	@Test
	public void removingStaticPageNavigationRemovesPageAndUndoes() {
		TopologyFactory f = TopologyFactory.eINSTANCE;
		IbmPortalTopology topology = f.createIbmPortalTopology();
		topology.setLayoutTree(f.createLayoutTree());
		topology.setApplicationTree(f.createApplicationTree());
		LayoutElement page = f.createLayoutElement();
		page.setUniqueName("p1");
		page.getParameter().add(ModelUtil.createParameter("type", "staticpage"));
		topology.getLayoutTree().getLayoutElement().add(page);
		NavigationElement ne = f.createNavigationElement();
		ne.setLayoutElementRef("p1");
		topology.getNavigationElement().add(ne);

		RemoveCommand command = new RemoveCommand(new AdapterFactoryEditingDomain(new TopologyItemProviderAdapterFactory(),
				new BasicCommandStack()), topology, ne);
		assertTrue(command.canExecute());
		command.execute();
		assertTrue(topology.getNavigationElement().isEmpty());
		assertTrue(topology.getLayoutTree().getLayoutElement().isEmpty());
		command.undo();
		assertEquals(ne, topology.getNavigationElement().get(0));
		assertEquals(page, topology.getLayoutTree().getLayoutElement().get(0));
	}
}
