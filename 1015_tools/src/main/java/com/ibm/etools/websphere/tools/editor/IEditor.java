package com.ibm.etools.websphere.tools.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Interface implemented by editors.  This interface defines the functionality required by a different
 * types of editors to participate in the editor.
 */
public interface IEditor
{
	/**
	 * Every editor gets the part site, a parent composite and the editor manager through which it
	 * runs commands.
	 */
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Creates SWT controls for this editor.
	 *
	 * @param	parent			Workbench part site of the editor.
	 * @param	body			Parent composite for the editor.
	 * @param	editorManager	Editor manager.
	 *
	 * @see		IEditorManager
	 */

	public void createPartControl(IWorkbenchPartSite parent, Composite body, IEditorManager editorManager);
}
