/*
 * Design page of the MFS editor, built on the TUI design page, that hands save and dirty state to
 * the owning MfsEditor. That dirty flag sets whether save actions are enabled, both in
 * updateActions and in updateSaveAction. The page also builds toolbar selection labels from the
 * selected edit part's model and its parent page. It ignores selection changes when the edited
 * file is browse-only.
 */
package com.ibm.etools.mfseditor.ui.design;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiGraphic;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.ftt.lpex.systemz.utils.SystemzLpexUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IFileEditorInput;

/**
 * The design page for the MFS Editor.
 *
 */
public class MfsDesignPage extends TuiDesignPage {

	/**
	 * Constructor
	 * @param parent  the parent editor
	 */
	public MfsDesignPage(ITuiEditor parent) {
		super(parent);
		setPartName(getPageName());
	}

	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();

		// When the viewer starts with no selection, the first presentation-model edit part is
		// selected; the list must hold at least one part, since get(0) throws otherwise.
		if (getSelection() == null)
			getGraphicalViewer().select((EditPart)((TuiRootEditPart)getGraphicalViewer().getRootEditPart()).getEditPartsOfType(TuiPresentationModelEditPart.class).get(0));
	}

	public Object getAdapter(Class type) {
		return super.getAdapter(type);
	}
		
	public void doSave(IProgressMonitor monitor) {
		((MfsEditor)parent).doSave(monitor);
	}

	public void updateActions(List actionIds) {
		Iterator ids = actionIds.iterator();
		while (ids.hasNext()) {
			IAction action = getActionRegistry().getAction(ids.next());
			// Save actions found among the given ids are enabled only while the parent editor
			// reports unsaved changes.
			if (action != null && action instanceof SaveAction) {
				((SaveAction)action).setEnabled(isDirty());
			}
			super.updateActions(actionIds);
		}
	}
	
	public void updateSaveAction() {
		// Unlike updateActions, this walks every registered action, so callers can refresh save
		// enablement without an id list.
		Iterator<?> iter = getActionRegistry().getActions();
		while (iter.hasNext()) {
			IAction action = (IAction)iter.next();
			if (action != null && action instanceof SaveAction) {
				((SaveAction)action).setEnabled(isDirty());
			}
		}
	}
	
	public boolean isDirty() {
		return ((MfsEditor)parent).isDirty();
	}

	protected String computeInformationLabel(EditPart editPart) {

		// Models that are neither containers nor graphics keep this empty label.
		String label = ""; //$NON-NLS-1$

		if (editPart.getModel() instanceof ITuiContainer) { 	
			label = NLS.bind(TuiResourceBundle.TUI_ToolBar_Selection_Info_Parent,((MfsAdapter)editPart.getModel()).getLabelName());							
		}

		else if (editPart.getModel() instanceof ITuiGraphic) {

			ITuiElement parent = ((ITuiElement)editPart.getParent().getModel());
			// get map name for parent
			if (parent instanceof MfsPhysicalPageAdapter) {
				String parentName = ((MfsPhysicalPageAdapter)editPart.getParent().getModel()).getLabelName();
				String graphicName = ((ITuiElement)editPart.getModel()).getName();
				if (graphicName == null || graphicName.equals("")) {
					if (parentName == null || parentName.equals("")) { //$NON-NLS-1$
						label = TuiResourceBundle.TUI_Popup_Text_Unnamed;
					} else {
						label = NLS.bind(TuiResourceBundle.TUI_ToolBar_Selection_Info_Unnamed,parentName);
					}
				} else {
					if (parentName == null || parentName.equals("")) { //$NON-NLS-1$
						label = graphicName;
					} else {
						label = NLS.bind(TuiResourceBundle.TUI_ToolBar_Selection_Info,parentName,graphicName); 				
					}
				}
			} else {
				label = super.computeInformationLabel(editPart);
			}
		}

		return label;

	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		if (this.getEditorInput() instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput)this.getEditorInput()).getFile();
			// Browse-only files skip the inherited selection handling, so selection changes do
			// nothing for them.
			if (SystemzLpexUtils.isBrowseOnly(file)) return;
		}
		super.selectionChanged(event);		
	}
}
