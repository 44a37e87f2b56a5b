/*
 * Checks the insert actions without an open editor. Each test builds a small EMF topology in
 * memory, and where needed overrides getSelection so that an action sees a chosen element. It then
 * checks the action's id, its command class, and whether validateSelection accepts or refuses the
 * selection. The last test calls TopologyModelUtil.getOwnerToAddRow directly on columns of an
 * ordinary page and of a static page.
 */
package com.ibm.etools.portal.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The insert actions' ids/commands and their selection rules (TopologyModelUtil). */
public class InsertActionsTest {

	/**
	 * Runs once before the tests of this class. It creates the plugin only when getDefault()
	 * reports none, so that several test classes sharing one JVM do not construct a second
	 * instance.
	 */
	@BeforeClass
	public static void plugin() {
		if (PortalEditorPlugin.getDefault() == null)
			new PortalEditorPlugin();
	}

	/**
	 * Appends a COLUMN container to the layout element and returns it. When staticPage is true,
	 * the "type"="staticpage" parameter is added to the layout element itself, not to the
	 * container, so the column is marked static only through its owner.
	 */
	private static Container column(LayoutElement le, boolean staticPage) {
		if (staticPage)
			le.getParameter().add(ModelUtil.createParameter("type", "staticpage"));
		Container c = TopologyFactory.eINSTANCE.createContainer();
		c.setType(ContainerType.COLUMN_LITERAL);
		le.getContainer().add(c);
		return c;
	}

	@Test
	public void pageAfterRefusesATopLevelPage() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		final NavigationElement top = TopologyFactory.eINSTANCE.createNavigationElement();
		topology.getNavigationElement().add(top);
		// An anonymous subclass supplies the selection directly, so the action can be checked
		// without an editor or workbench selection.
		InsertPageAfterAction action = new InsertPageAfterAction() {
			public EObject getSelection() {
				return top;
			}
		};
		assertEquals("insertpage.after", action.getId());
		assertSame(AddPageWithRowAndColumnCommand.class, action.getCommandClass());
		// The navigation element is a direct child of the topology, with no parent page, and the
		// test expects an "after" insert there to be refused.
		assertFalse(action.validateSelection());
		// Calling run on a refused selection must complete without throwing; nothing else is
		// asserted.
		action.run(); // refused selection: nothing to run
	}

	@Test
	public void labelChildNeedsAnOwner() {
		InsertLabelChildAction action = new InsertLabelChildAction();
		assertEquals(InsertLabelChildAction.class.getName(), action.getActionDefinitionId()); // the command id in plugin.xml
		assertSame(AddLabelCommand.class, action.getCommandClass());
		// A plain instance has no selection to look at, so the check is expected to be false.
		assertFalse(action.validateSelection()); // no selection outside the editor
	}

	@Test
	public void rowsGoInColumnsButNotIntoStaticPages() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		LayoutTree tree = TopologyFactory.eINSTANCE.createLayoutTree();
		topology.setLayoutTree(tree);
		LayoutElement page = TopologyFactory.eINSTANCE.createLayoutElement();
		LayoutElement staticPage = TopologyFactory.eINSTANCE.createLayoutElement();
		tree.getLayoutElement().add(page);
		tree.getLayoutElement().add(staticPage);
		Container column = column(page, false);
		// On an ordinary page the column is its own owner for a new row; for example, column(page,
		// false) returns the same Container object that is passed in.
		assertSame(column, TopologyModelUtil.getOwnerToAddRow(column));
		// The only difference from the case above is the static page marker on the layout element,
		// and that turns the answer into null.
		assertNull(TopologyModelUtil.getOwnerToAddRow(column(staticPage, true)));
	}
}
