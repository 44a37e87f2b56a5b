/*
 * Runs the wire and parameter commands through an EMF command stack against a small topology and
 * checks the model after each execute and undo. domain() must run first in each test. It rebuilds
 * the shared topology, page and wire tree fields and returns a fresh editing domain whose stack
 * the test drives.
 */
package com.ibm.etools.portal.internal.model.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;

import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/**
 * A wire added to a page goes into the wire tree and the page's wireref parameter; removing it takes
 * both away and undo gives both back. Setting a parameter replaces its values; undo restores them.
 */
public class WireAndParameterCommandsTest {

	private IbmPortalTopology topology;
	private LayoutElement page;
	private ApplicationTree wires;

	/**
	 * The wire tree is a child of the application tree root, and the tests expect AddWireCommand
	 * to place wires there. The domain's adapter factory is empty and the topology is held in no
	 * resource; the commands are handed the page directly.
	 */
	private EditingDomain domain() {
		TopologyFactory f = TopologyFactory.eINSTANCE;
		topology = f.createIbmPortalTopology();
		ApplicationTree root = f.createApplicationTree();
		root.setUniqueName("wps.application.root"); //$NON-NLS-1$
		wires = f.createApplicationTree();
		wires.setUniqueName("wps.wire"); //$NON-NLS-1$
		root.getApplicationTree().add(wires);
		topology.setApplicationTree(root);
		LayoutTree layouts = f.createLayoutTree();
		page = f.createLayoutElement();
		page.setUniqueName("page.home"); //$NON-NLS-1$
		layouts.getLayoutElement().add(page);
		topology.setLayoutTree(layouts);
		return new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
	}

	@Test
	public void removingAWireTakesItsElementAndItsPageReference() {
		EditingDomain domain = domain();
		CommandStack stack = domain.getCommandStack();
		// After this one execute the page must hold exactly one wireref value and the wire tree
		// exactly one element. The test reads the wire's id back from the parameter rather than
		// naming it.
		stack.execute(new AddWireCommand(domain, page, "pe.a", "city", "pe.b", "show", "town", null, null, "all", false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		List refs = ModelUtil.getParameters(page.getParameter(), "wireref"); //$NON-NLS-1$
		assertEquals(1, refs.size());
		String wireId = (String) refs.get(0);
		ApplicationElement wire = (ApplicationElement) wires.getApplicationElement().get(0);
		// The wireref value and the wire element's unique name must be the same id; that id is
		// what the remove command below is given.
		assertEquals(wireId, wire.getUniqueName());

		Command remove = new RemoveWireCommand(domain, page, wireId);
		assertTrue(remove.canExecute());
		stack.execute(remove);
		assertTrue(wires.getApplicationElement().isEmpty());
		// Either null or an empty list counts as no wireref left, so the test passes whichever of
		// the two getParameters returns.
		assertTrue(ModelUtil.getParameters(page.getParameter(), "wireref") == null //$NON-NLS-1$
				|| ModelUtil.getParameters(page.getParameter(), "wireref").isEmpty()); //$NON-NLS-1$

		// One undo reverses only the removal, so both the wire element and the page reference come
		// back with the same id.
		stack.undo();
		assertEquals(1, wires.getApplicationElement().size());
		assertEquals(wireId, ModelUtil.getParameter(page.getParameter(), "wireref")); //$NON-NLS-1$
	}

	@Test
	public void setParameterReplacesTheValuesAndUndoRestoresThem() {
		EditingDomain domain = domain();
		CommandStack stack = domain.getCommandStack();
		stack.execute(new AddParameterCommand(domain, page, "allowed-skin", "skin.a")); //$NON-NLS-1$ //$NON-NLS-2$
		// Set replaces rather than adds: afterwards the parameter holds one value, skin.b, not
		// both skin.a and skin.b.
		stack.execute(new SetParameterCommand(domain, page, "allowed-skin", "skin.b")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("skin.b", ModelUtil.getParameter(page.getParameter(), "allowed-skin")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, ModelUtil.getParameters(page.getParameter(), "allowed-skin").size()); //$NON-NLS-1$
		// Undo reverts only the set, leaving the value added before it.
		stack.undo();
		assertEquals("skin.a", ModelUtil.getParameter(page.getParameter(), "allowed-skin")); //$NON-NLS-1$ //$NON-NLS-2$
		// removing a value the parameter does not hold leaves it as it is
		stack.execute(new RemoveParameterCommand(domain, page, "allowed-skin", "skin.z")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("skin.a", ModelUtil.getParameter(page.getParameter(), "allowed-skin")); //$NON-NLS-1$ //$NON-NLS-2$
		// Without a value the remove takes the whole parameter away, so the lookup then yields
		// null.
		stack.execute(new RemoveParameterCommand(domain, page, "allowed-skin")); //$NON-NLS-1$
		assertNull(ModelUtil.getParameter(page.getParameter(), "allowed-skin")); //$NON-NLS-1$
	}
}
