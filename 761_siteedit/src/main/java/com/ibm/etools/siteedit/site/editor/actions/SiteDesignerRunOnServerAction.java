/*
 * Wraps the platform's RunOnServerAction for the site editor. The constructor points it at the
 * file named by the editor input and copies that action's images and text. Selection changes
 * retarget it to the file of a single selected page part, or disable it. run first offers to save
 * a dirty site editor, then delegates to the wrapped action.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.server.ui.actions.RunOnServerAction;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.EditorPart;

public class SiteDesignerRunOnServerAction extends SiteDesignerSelectionAction {
	/**
	 * Replaced on each handled selection change; it is null when no file was found at construction
	 * or after a multiple selection, and then run does nothing.
	 */
	private RunOnServerAction action;
	private SiteModelUtil smu;
	private IEditorPart ep;

	public SiteDesignerRunOnServerAction(IEditorPart ep, IProject proj){
		super(ep, false, true, proj);
		setId("edit.runonserver");
		
		this.ep = ep;
		smu = new SiteModelUtil(proj);
		// The editor input's name is treated as a site URL and resolved to a workspace file.
		String url = ((SiteEditorPart)ep).getEditorInput().getName();
		IFile file = smu.getIFileFromUrl(url);
		if (file != null) {			
			action = new RunOnServerAction(file);

			setDisabledImageDescriptor(action.getDisabledImageDescriptor());
			setHoverImageDescriptor(action.getHoverImageDescriptor());
			setImageDescriptor(action.getImageDescriptor());
			setText(action.getText());
			setToolTipText(MessageUtil.getString("Menu.edit.runonserver.tooltip"));
		}
		
		setRequest(new SiteDesignerRequest("edit.runonserver"));
	}
	
	public void run() {
		if (action != null) {
			// Edit内容のSave
			if (this.ep instanceof SiteEditorPart) {
				SiteEditorPart stp = (SiteEditorPart) ep;
				if (stp.isDirty()) {
					//スレットエラーの切り分け
					Display display = Display.getCurrent();
					if (display == null) {
						display = Display.getDefault();
					}
					Shell shell = display.getActiveShell();					
					
					String filename = ((IFileEditorInput)(((EditorPart)stp).getEditorInput())).getFile().getName().toString();
					String msg = filename + " " + MessageUtil.getString("Menu.file.runonserver.msg");
					String title = MessageUtil.getString("Menu.file.runonserver.title");
					// Kind 3 is MessageDialog.QUESTION; the buttons have indices 0 Yes, 1 No and 2
					// Cancel, with Yes as the default.
					int confirm = new MessageDialog(shell, title, null, msg, 3, new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL}, 0).open();
					
					// Yes saves and then runs, No runs without saving, and Cancel or closing the
					// dialog (a negative result) returns without running.
					if (confirm == 0) {
						stp.doSave(null);
					} else if (confirm < 0 || confirm == 2) {
						return;
					}					
				}	
			}
						
			action.run();
		}		
	}
	
	protected void handleSelectionChanged(ISelection selection) {
		
		if ( !(selection instanceof StructuredSelection) ) {
			return;
		}		
		StructuredSelection sel = (StructuredSelection)selection;
		// Only a single selected item can be run, so larger or empty selections drop the wrapped
		// action and disable.
		if (sel.size() != 1) {  // 複数選択は常時無効
			action = null;
			setEnabled(false);
			return;
		}
				
	  Iterator ite = sel.iterator();
	  while(ite.hasNext()) {
			Object obj = ite.next();
			// The first page part whose SRC resolves to an accessible file retargets the action
			// and enables it.
			if (obj instanceof PageEditPart) { // pageを選択したら有効
				SiteComponent model = (SiteComponent) ((PageEditPart)obj).getModel();
				if (model instanceof PageModel) {
					String src = ((PageModel) model).getSRC();
					IResource file= smu.getIFileFromUrl(src);
					if (file != null && file.isAccessible()) {								
						action = new RunOnServerAction(file);
						setEnabled(true);
						return;
					}
				}
			}	  	
	  }
		// 対象resourceがない場合はdisable
		setEnabled(false);
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		
		// Selections that are not edit parts are ignored, leaving the current target and
		// enablement unchanged.
		if (!selectionIsEditPart(selection)) {
			return;
		}
		
		super.selectionChanged(part, selection);
		handleSelectionChanged(selection);
	}
}
