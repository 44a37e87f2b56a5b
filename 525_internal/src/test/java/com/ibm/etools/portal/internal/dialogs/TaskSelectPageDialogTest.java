/*
 * Checks the page chooser against a topology built in memory. Navigation elements point to layout
 * elements by name, and each layout element carries a hidden flag and, optionally, a "uniquename"
 * parameter. The test first asks isValid about each page. It then opens the dialog without
 * blocking, feeds it selection events, and reads back the unique name text field and the state of
 * the OK button.
 */
package com.ibm.etools.portal.internal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The task page chooser refuses hidden pages and shows the chosen page's unique name, enabling OK only with one. */
public class TaskSelectPageDialogTest {

	/**
	 * The subclass exposes the state of the OK button, which the base dialog does not offer as a
	 * query.
	 */
	static class Dialog extends TaskSelectPageDialog {
		Dialog(Shell shell) {
			super(shell, "Select", "Choose a page");
		}

		boolean okEnabled() {
			// getButton only returns a button after the dialog has been opened, so this may be
			// called only after open().
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
	}

	/**
	 * setUniqueName sets the element's name, which navigation elements refer to. The "uniquename"
	 * parameter is a separate value, and it is what the dialog shows. A null uniqueName leaves
	 * that parameter out entirely.
	 */
	private static LayoutElement layout(LayoutTree tree, String name, String hidden, String uniqueName) {
		LayoutElement le = TopologyFactory.eINSTANCE.createLayoutElement();
		le.setUniqueName(name);
		le.getParameter().add(ModelUtil.createParameter(ContentMetadataUtil.getHiddenName(), hidden));
		if (uniqueName != null) {
			le.getParameter().add(ModelUtil.createParameter("uniquename", uniqueName));
		}
		tree.getLayoutElement().add(le);
		return le;
	}

	/**
	 * The navigation element points to its layout only by name, through layoutElementRef.
	 */
	private static NavigationElement page(String layoutRef) {
		NavigationElement ne = TopologyFactory.eINSTANCE.createNavigationElement();
		ne.setLayoutElementRef(layoutRef);
		return ne;
	}

	@Test
	public void hiddenPagesAreRefusedAndOkNeedsAUniqueName() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		LayoutTree tree = TopologyFactory.eINSTANCE.createLayoutTree();
		topology.setLayoutTree(tree);
		layout(tree, "le.hidden", "true", null);
		layout(tree, "le.nameless", "false", null);
		layout(tree, "le.shown", "false", "my.page");
		// The tree has two roots: a hidden page holding one child, and a visible page that has a
		// unique name.
		NavigationElement hiddenParent = page("le.hidden");
		NavigationElement child = page("le.nameless");
		NavigationElement shown = page("le.shown");
		hiddenParent.getNavigationElement().add(child);
		topology.getNavigationElement().add(hiddenParent);
		topology.getNavigationElement().add(shown);

		Shell shell = new Shell(Display.getDefault());
		try {
			Dialog dialog = new Dialog(shell);
			assertFalse(dialog.isValid(hiddenParent));
			// The child is refused even though its own layout is not hidden. It sits under a
			// hidden page and also has no uniquename parameter, and this case alone does not tell
			// which of the two causes the refusal.
			assertFalse(dialog.isValid(child));
			assertTrue(dialog.isValid(shown));

			// With blocking turned off, open() returns at once, so the test can go on to drive the
			// dialog.
			dialog.setBlockOnOpen(false);
			dialog.open();
			// A new TreeViewer only serves as the event's source; the dialog reads the selection
			// carried by the event.
			dialog.processSelectionChanged(new SelectionChangedEvent(new org.eclipse.jface.viewers.TreeViewer(shell),
					new StructuredSelection(shown)));
			assertEquals("my.page", dialog.uniqueNameText.getText());
			assertTrue(dialog.okEnabled());
			dialog.processSelectionChanged(new SelectionChangedEvent(new org.eclipse.jface.viewers.TreeViewer(shell),
					new StructuredSelection(child)));
			// Selecting a page with no uniquename parameter clears the field to an empty string,
			// and that disables OK.
			assertEquals("", dialog.uniqueNameText.getText());
			assertFalse(dialog.okEnabled());
			dialog.close();
		} finally {
			shell.dispose();
		}
	}
}
