/*
 * A property editor for the stylesheet name that filters the resources returned by the inherited
 * getAllSchemaFiles down to .xsl and .xslt files. It offers them in a single-choice list dialog
 * and turns the chosen file into a project-relative path. That path either fills the editor's text
 * field on a button press or is returned to XSLEditorOpenAction, which this editor creates for
 * FCMBlock nodes and hands itself to so the action can reuse its search and dialog. For
 * FCMComposite nodes no action is given.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Extends ExternalResourcePropertyEditor for use with the stylesheetName property.
 * Finds all stylesheet files in the project and uses ElementListSelection dialog 
 * to open for the user to select one.  
 */
public class XSLNamePropertyEditor
	extends ExternalResourcePropertyEditor
	implements SelectionListener {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "XSLNamePropertyEditor."; //$NON-NLS-1$

	/**
	 * No initial value is proposed; returning null leaves the property empty.
	 */
	public String createInitialValue(String name, String displayName, String displayDescription) {
		return null;
	}

	/**
	 * Each matching file is wrapped with its name and full workspace path. Extensions compare
	 * case-insensitively, so "T.XSLT" is kept, while "a.xml", folders and files with no extension
	 * are skipped.
	 */
	protected Object[] getStyleSheets() {
		
		Object[] allFiles = getAllSchemaFiles().toArray();
		
		ArrayList foundStyleSheets = new ArrayList(); 
		for (int i = 0; i < allFiles.length; i++) {
			IResource r = (IResource) allFiles[i];
			if (r.getType() == IResource.FILE){
				String ext = r.getFileExtension();			
				IPath filePath = r.getFullPath();
				if (ext != null && (ext.equalsIgnoreCase("xsl") || ext.equalsIgnoreCase("xslt"))) { //$NON-NLS-1$ //$NON-NLS-2$
					String name = r.getName();
					foundStyleSheets.add(new ExternalResourceType(name,filePath));
				}		
			}
		}
			
		return foundStyleSheets.toArray() ;
	}

	/**
	 * Matches on the exact, case-sensitive file name only, so among same-named files in different
	 * folders the first in collection order wins. Returns null when none matches.
	 */
	protected IFile findStyleSheetFile(Object fileName) {
		Object[] allFiles = getAllSchemaFiles().toArray();
		IFile foundFile = null;
		for (int i = 0; i < allFiles.length; i++) {
			IFile f = (IFile) allFiles[i];
			if (f.getType() == IResource.FILE){			
				if (f.getName().equals(fileName)) {
					foundFile = f;
					break;
				}
			}
		}
		return foundFile;
	}

	/**
	 * A cancelled dialog yields a null file and null path, which leaves the text field unchanged.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof Button) {
			IFile newFile = selectStyleSheet();
			String rpath = getPropertyRelativePathFor(newFile);
			if (rpath != null)
				text.setText(rpath);
		}
	}

	/**
	 * Gives the path below the project, for example "/Proj/xsl/a.xsl" becomes "xsl/a.xsl"; a null
	 * file gives null.
	 */
	public String getPropertyRelativePathFor(IFile xslFile) {
        String rpath = null;
		if (xslFile != null)
		    rpath = xslFile.getProjectRelativePath().toString();
        return rpath;
	}
	
	/**
	 * open() waits for the user, and the value from the chosen entry's getFileName is then
	 * resolved against the workspace root. So it must hold a workspace-rooted path, or a different
	 * or nonexistent file is returned.
	 */
	public IFile selectStyleSheet() {
		Shell shell =
			PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getShell();

		Image image = 
		    MsgFlowToolingPlugin.getInstance().getImage("full/obj16/xmltransformation.gif"); //$NON-NLS-1$

		ElementListSelectionDialog dialog =
			new ElementListSelectionDialog(
				shell,
				new ElementLabelProvider(this,image));

		Object[] styleSheets = getStyleSheets();

		// One stylesheet at most can be chosen, and identical entries are shown once.
		dialog.setAllowDuplicates(false);
		dialog.setMultipleSelection(false);
		dialog.setElements(styleSheets);
		dialog.setTitle(
			IBMNodesResources.getString(
				PROPERTY_QUALIFIER + "selectTitle"));
		dialog.setMessage(
			IBMNodesResources.getString(
				PROPERTY_QUALIFIER + "selectMessage"));

		dialog.open();

		// getFirstResult is null when the dialog is cancelled, so callers must handle a null file.
		Object result = dialog.getFirstResult();
		if (result != null && result instanceof ExternalResourceType) {
		    String f_name = ((ExternalResourceType)result).getFileName();
			IPath path = new Path(f_name);
			return
				ResourcesPlugin.getWorkspace().getRoot().getFile(
					path);
		} else
			return null;
	}

	/**
	 * Delegates validation to ExternalResourcePropertyEditor. 
	 *
	 * @return null if valid or an error message String if invalid 
	 * @see com.ibm.etools.mft.api.IPropertyEditor#isValid()
	 */
	public String isValid() {
		// Adds no checks of its own; any message from the superclass is passed through.
		String superValidator = super.isValid();
		if (superValidator != null)
			return superValidator;
		else
			return null;
	}
	
	public IAction getPropertyAction(EMFGraphicalEditorPart editorPart,
			                         FCMBlock selectedNode,
			                         EAttribute selectedProperty,
			                         IEditorInput editorInput) {
	  return new XSLEditorOpenAction(editorPart, selectedNode, selectedProperty, editorInput, this);
	}
    
  /**
   * Composite nodes get no open action.
   */
  public IAction getPropertyAction(EMFGraphicalEditorPart editorPart,
                                   FCMComposite selectedNode,
                                   EAttribute selectedProperty,
                                   IEditorInput editorInput) {
		return null;
	}
}
