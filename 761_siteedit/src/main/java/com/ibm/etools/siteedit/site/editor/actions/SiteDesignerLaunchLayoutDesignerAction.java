/*
 * Opens the layout designer for a single site page. The page comes from the current selection or,
 * when nothing is selected, from the editor's top page part. The constructor sets the label,
 * tooltip and icon from message keys. run hands the chosen edit part to an OpenEditor built on the
 * editor's workbench page.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

public class SiteDesignerLaunchLayoutDesignerAction extends SiteDesignerSelectionAction {

	protected IEditorPart editor = null;

	public SiteDesignerLaunchLayoutDesignerAction(IEditorPart editor, IProject project) {
		super(editor, false, false, project);
		super.setId("edit.launch.ld");
		this.editor = editor;

		setText(MessageUtil.getString("Menu.edit.launch.layoutDesigner.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit.launch.layoutDesigner.tooltip")); //$NON-NLS-1$

		setImageDescriptor(ImageDescriptorUtil.createFullCView16ImageDescriptor("layoutdesign_view.gif")); //$NON-NLS-1$

	}

	/**
	 * Acts only when exactly one object results. A selection of several parts does nothing, and so
	 * does an empty selection in an editor that is not a SiteEditorPart or has no top part.
	 */
	public void run() {
		List objects = getSelectedObjects();
		if (objects == null || objects.size() == 0) {
			objects = new ArrayList(0);
			if (editor instanceof SiteEditorPart) {
				PageEditPart part = ((SiteEditorPart) editor).getTopPart();
				if (part != null) {
					objects.add(part);
				}
			}
		}
		if (objects.size() == 1) {
			Object obj = objects.get(0);
			// Only an EditPart is launched; any other selected object is ignored.
			if (obj instanceof EditPart) {
				EditPart part = (EditPart) obj;
				// The cast always holds because IEditorPart extends IWorkbenchPart.
				IWorkbenchSite site = ((IWorkbenchPart) editor).getSite();
				IWorkbenchPage page = site.getPage();
				OpenEditor opened = new OpenEditor(getProject(), page);
				opened.launchLD(part);
			}
		}
	}

	/**
		 * Method to set the enabled state of the action.
		 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);

		// Enabled after every selection change, whatever is selected; run does the filtering.
		boolean state = true;
		setEnabled(state);
	}

}
