/*
 * Provides an editor action that opens a copybook file, in one of three modes chosen by the ID
 * passed to the constructor: include, edit or browse. setCopybookFile must supply the file before
 * run does anything, and the action is enabled only while a file is set. run walks from the
 * workbench to the active window and then to the active page, and returns quietly if any of them
 * is null. It then reveals the file, records a read-only session property on it, and opens it in
 * an editor of the host editor's type. In browse mode it also makes a SystemTextEditor read-only.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The different types of actions for working with a copybook.
 */
public class OpenCopybookAction extends Action
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Mode IDs for the constructor; each one picks the action's text, ID and tooltip.
	 */
	public static final int ACTION_INCLUDE = 0;
	public static final int ACTION_EDIT = 1;
    public static final int ACTION_BROWSE = 2;

	protected ITextEditor _editor = null;
	protected IFile _fileCopybook = null;
	protected int _iID = 0;

	public OpenCopybookAction(ITextEditor editor, int iID)
	{
		this._editor = editor;
		this._iID = iID;
		String strID = null;
		String strText = null;
		String strTooltip = null;
		// ACTION_INCLUDE sets no tooltip; an ID outside these three leaves the text and ID null.
		switch (iID)
		{
			case ACTION_INCLUDE:
			{
				strID = "open_copybook_action_category"; //$NON-NLS-1$
				strText = CblMessages.OpenCopybookAction_Copybook;
				break;
			}
			case ACTION_EDIT:
			{
				strID = "open_copybook_action_edit"; //$NON-NLS-1$
				strText = CblMessages.OpenCopybookAction_Edit;
				strTooltip = CblMessages.OpenCopybookAction_Edit_the_copybook_file;
				break;
			}
            case ACTION_BROWSE:
            {
                    strID = "open_copybook_action_browse";
                    strText = CblMessages.OpenCopybookAction_Browse;
                    strTooltip = CblMessages.OpenCopybookAction_Browse_the_copybook_file;
                    break;
            }
		}

		this.setText(strText);
		this.setId(strID);
		if (strTooltip != null)
			this.setToolTipText(strTooltip);
	}

	public void run()
	{
		if (_fileCopybook == null)
			return;

		IWorkbench wb = PlatformUI.getWorkbench();
		if (wb == null)
			return;

		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
		if (win == null)
			return;

		IWorkbenchPage page = win.getActivePage();
		if (page == null)
			return;

		// Select and reveal the copybook file.
		ProjectUtil.selectAndReveal(_fileCopybook);

		// Open the copybook file in an editor.
		try {
			if (page != null)
			{
			    // The flag is stored on the file before the editor opens, and it is true only for
			    // ACTION_BROWSE.
			    _fileCopybook.setSessionProperty(is_readonly, _iID == ACTION_BROWSE);

				org.eclipse.ui.part.FileEditorInput fei = new FileEditorInput(_fileCopybook);
			    // Uses the host editor's site ID, so the copybook opens in the same kind of
			    // editor.
			    IEditorPart iep = page.openEditor(fei, _editor.getEditorSite().getId());
			    
			    if (iep instanceof SystemTextEditor && _iID == ACTION_BROWSE)
			    	((SystemTextEditor)iep).setReadOnly(true);
			}
		} catch (PartInitException pie) {
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	// Set the copybook file; the action is enabled only when a file is set.
	public void setCopybookFile(IFile fileCopybook)
	{
		_fileCopybook = fileCopybook;
		this.setEnabled(_fileCopybook != null);
	}
	
	public ITextEditor getEditor() {
		return _editor;
	}

	private static final String IS_READONLY_KEY = "is_read_only"; //$NON-NLS-1$
    /**
     * Session-property key under which run records whether the copybook was opened for browsing.
     */
    public static QualifiedName is_readonly = new QualifiedName("", IS_READONLY_KEY);
}
