/*
 * Ties the workbench save command to one page designer editor: saving goes to it, the enabled
 * state follows its dirty flag, and both stop once that editor closes.
 */
package com.ibm.etools.webedit.editor.internal.page;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.SaveAction;
import org.eclipse.ui.texteditor.IUpdate;

public class SaveSourcePageAction extends SaveAction implements IUpdate {
	private IPageDesigner pageDesigner;

	public SaveSourcePageAction( IPageDesigner pageDesigner) {
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		setId(ActionFactory.SAVE.getId());
		setActionDefinitionId("org.eclipse.ui.file.save");
		this.pageDesigner = pageDesigner;
	}

	public void run() {
		if( pageDesigner != null ) {
			// make the page designer the active editor so the save applies to it
			if( getActiveEditor() == null )
				partActivated( pageDesigner );
			super.run();
		}
	}

	public void setEnabled(boolean enabled) {
		// After the designer is cleared, enablement requests are ignored, so the action keeps
		// whatever state it last had.
		if( pageDesigner != null )
			super.setEnabled(enabled);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.IUpdate#update()
	 */
	public void update() {
		if( pageDesigner != null )
			setEnabled(pageDesigner.isDirty());

	}

	public void partClosed(IWorkbenchPart part) {
		// Only closing the tracked designer clears the reference; the superclass still handles
		// every part close.
		if( part instanceof IEditorPart && ((IEditorPart)part).equals(pageDesigner))
			pageDesigner = null;
		super.partClosed(part);
	}

}
