/*
 * Opens the style designer for a single site page. The page comes from the current selection or,
 * when nothing is selected, from the editor's top page part. The constructor sets the label,
 * tooltip and icon from message keys. run passes the chosen edit part to an OpenEditor built on
 * the editor's workbench page.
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

public class SiteDesignerLaunchStyleDesignerAction extends SiteDesignerSelectionAction {

	protected IEditorPart editor = null;

	public SiteDesignerLaunchStyleDesignerAction(IEditorPart editor, IProject project) {
		super(editor, false, false, project);
		this.editor = editor;
		super.setId("edit.launch.sd");

		setText(MessageUtil.getString("Menu.edit.launch.styleDesigner.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit.launch.styleDesigner.tooltip")); //$NON-NLS-1$

		setImageDescriptor(ImageDescriptorUtil.createFullCView16ImageDescriptor("styledesign_view.gif")); //$NON-NLS-1$

	}

	/**
	 * Launches only when exactly one object remains. Several selected parts do nothing, and so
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
			// Objects that are not EditParts are skipped without a message.
			if (obj instanceof EditPart) {
				EditPart part = (EditPart) obj;
				// Always valid, since IEditorPart extends IWorkbenchPart.
				IWorkbenchSite site = ((IWorkbenchPart) editor).getSite();
				IWorkbenchPage page = site.getPage();
				OpenEditor opened = new OpenEditor(getProject(), page);
				opened.launchSD(part);
			}
		}
	}

	/**
		 * Method to set the enabled state of the action.
		 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);

		// Stays enabled for any selection; the single-part check happens in run.
		boolean state = true;
		setEnabled(state);
	}

}
