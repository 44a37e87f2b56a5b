package com.ibm.etools.portal.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.commands.AddStaticPageWithLayoutCommand;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;

import org.eclipse.emf.ecore.EObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The insert static page actions: ids, command and which selected pages get a sibling. */
public class InsertStaticPageActionsTest {

	@BeforeClass
	public static void plugin() {
		if (PortalEditorPlugin.getDefault() == null)
			new PortalEditorPlugin();
	}

	@Test
	public void afterRefusesATopLevelPageButTakesANestedOne() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		NavigationElement top = TopologyFactory.eINSTANCE.createNavigationElement();
		final NavigationElement child = TopologyFactory.eINSTANCE.createNavigationElement();
		topology.getNavigationElement().add(top);
		top.getNavigationElement().add(child);
		// the owner of the new sibling must be a page (linked to a layout element)
		LayoutTree tree = TopologyFactory.eINSTANCE.createLayoutTree();
		topology.setLayoutTree(tree);
		LayoutElement layout = TopologyFactory.eINSTANCE.createLayoutElement();
		layout.setUniqueName("top.layout");
		tree.getLayoutElement().add(layout);
		top.setLayoutElementRef("top.layout");
		final EObject[] selected = { top };
		InsertStaticPageAfterAction action = new InsertStaticPageAfterAction() {
			public EObject getSelection() {
				return selected[0];
			}
		};
		assertEquals("insertstaticpage.after", action.getId());
		assertSame(AddStaticPageWithLayoutCommand.class, action.getCommandClass());
		assertEquals("Insert Static Page After", action.getToolTipText());
		assertFalse(action.validateSelection());
		selected[0] = child;
		assertTrue(action.validateSelection());
		assertSame(top, action.eTarget);
	}

	@Test
	public void beforeHasItsOwnId() {
		InsertStaticPageBeforeAction action = new InsertStaticPageBeforeAction();
		assertEquals("insertstaticpage.before", action.getId());
		assertEquals(InsertStaticPageBeforeAction.class.getName(), action.getActionDefinitionId()); // the command id in plugin.xml
		assertSame(AddStaticPageWithLayoutCommand.class, action.getCommandClass());
		assertFalse(action.validateSelection()); // nothing selected outside the editor
	}
}
