/*
 * An action that opens the stylesheet named by a node's property in a workspace editor. The
 * constructor turns the property's current string value into a project file, and falls back to a
 * search by file name through the shared XSLNamePropertyEditor. run() asks the user to pick a file
 * when none was found, writes its project-relative path back onto the node and runs an edit
 * command. It then opens the file later on the display thread. The xslFile field links the two
 * steps, and resourceExists decides whether anything is opened.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Action to contribute a menu item to open an XSL file in an editor.
 *
 */
public class XSLEditorOpenAction
	extends SelectionAction
	implements IResourceAction {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	private static final String ACTION_ID =
		"com.ibm.etools.mft.ibmnodes.openXSL";
	private static final String PROPERTY_QUALIFIER = "XSLEditorOpenAction.";

	private IProject project = null;
	private IFile xslFile = null;
	private Object[] styleSheets = null;
	private XSLNamePropertyEditor propertyEditor = null;
	private IEditorInput editorInput = null;
	private FCMBlock selectedNode = null;
	private EAttribute property = null;
	
	public XSLEditorOpenAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute prop, IEditorInput editorInput, XSLNamePropertyEditor dispEditor) {
		super(part);
		propertyEditor = dispEditor;
		// The input must be an IFileEditorInput, because the project for the path lookup below
		// comes from its file.
		IFile file = ((IFileEditorInput)editorInput).getFile();
		project = file.getProject();
		this.editorInput = editorInput;
		
		// Gives the shared property editor this action's input; run() sets it again around the
		// selection dialog and restores the earlier one afterwards.
		propertyEditor.setEditorInput(editorInput);
		
        selectedNode = node;
        property = prop;
		setId(ACTION_ID);

		// With no node, currentValue stays null, xslFile is not resolved and run() will prompt for
		// a file instead.
		Object currentValue = null;
		if (selectedNode != null) {
			currentValue = selectedNode.eGet(property);
		}

		setText(
			IBMNodesResources.getString(
				PROPERTY_QUALIFIER + "openStylesheet")); //$NON-NLS-1$

		if (styleSheets == null) {
			// Only string values are resolved, first against the project: "xsl/a.xsl" maps to the
			// project's xsl/a.xsl. If that file is missing, the last segment "a.xsl" is searched
			// by name, and the search may leave xslFile null.
			if (currentValue instanceof String) {
				String xslName = (String) currentValue;
				xslFile = project.getFile(new Path(xslName));
				if (!xslFile.exists()) {
					xslFile = propertyEditor.findStyleSheetFile(xslFile.getName());
				}
			}
		}
	}

	/**
	 * @see org.eclipse.gef.ui.actions.SelectionAction#run()
	 */
	public void run() {
		final IWorkbenchPage workbenchPage =
			PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();
		// With no active page the action does nothing, not even prompting.
		if (workbenchPage == null) {
			return;
		}
		
		// The property editor's input is swapped to this action's input only for the dialog, so
		// the editor keeps serving its own input afterwards.
		if (xslFile == null && propertyEditor != null) {
			IEditorInput save = propertyEditor.getEditorInput();
			propertyEditor.setEditorInput(editorInput);
			xslFile = propertyEditor.selectStyleSheet();
			propertyEditor.setEditorInput(save);

			if (xslFile != null) {
				String xslRelativePath = propertyEditor.getPropertyRelativePathFor(xslFile);
				
				// The model is changed here directly with the project-relative path, for example
				// "xsl/a.xsl"; a cancelled dialog leaves the node untouched.
				selectedNode.eSet(property, xslRelativePath);
				getCommandStack().execute(new FCBModelEditCommand());
				
			}
		}
		
		if (resourceExists()) {
			// asyncExec defers opening until the UI thread is free, after run() has returned.
			workbenchPage.getWorkbenchWindow().getShell().getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						try {
							IDE.openEditor(workbenchPage, xslFile, true);
						} catch (PartInitException e) {
							UtilityPlugin.getInstance().getMsgLogger().write(
								e);
						}
					}
				});	
		}
	}

	/**
	 * @see IResourceAction#resourceExists()
	 */
	public boolean resourceExists() {
		// False both when no file was ever resolved and when the resolved file has since been
		// deleted.
		if (xslFile == null || !xslFile.exists()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This complex action calculates its own enablement.
	 */
	protected boolean calculateEnabled() {
		// Always enabled; a missing stylesheet is handled in run() by prompting rather than by
		// disabling the menu item.
		return true;
	}
}
