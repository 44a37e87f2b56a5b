/*
 * Editor action that enables itself only when a site.xml file exists in the document root of the
 * web project holding the edited file. When run, it asks the user for a logo type and inserts a
 * logo tag at the caret. setActiveExtendedEditor must run before run or isEnabled, because it sets
 * both the target editor and the cached flag that isEnabled returns. InsertTagUtil does the
 * insertion and also adds the matching taglib directive.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.ui.SiteInsertLogoDialog;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.HTMLViewerSelectionManager;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedMarkupEditor;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.StructuredModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class ExtensionsInsertSiteLogoAction extends Action implements IExtendedEditorAction {
	protected String labelText;
	protected HTMLViewerSelectionManager selManager;
	/**
	 * The editor the action currently applies to 
	 */
	protected IExtendedMarkupEditor targetEditor;
	/**
	 * Cached result of isSiteFileExist, refreshed only when an HTMLEditor becomes active; a markup
	 * editor of another kind leaves the previous value in place.
	 */
	boolean isSiteFileAvailable = false;
	
	/* (non-Javadoc)
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor activeEditor) {
		// update pointers to current editor
		if (activeEditor instanceof IExtendedMarkupEditor)  
			targetEditor = (IExtendedMarkupEditor) activeEditor;
		else {
			targetEditor = null;
			return;
		}

		if (activeEditor != null && activeEditor instanceof HTMLEditor) {
			HTMLEditor editor = (HTMLEditor) activeEditor;
			selManager = (HTMLViewerSelectionManager) editor.getAdapter(HTMLViewerSelectionManager.class);
			isSiteFileAvailable = isSiteFileExist(editor);
		}
	}	
	
	protected boolean isSiteFileExist(HTMLEditor editor){
		boolean value = false;
		if (editor == null) {
			return value;
		}	
		
		// The active model's id is read as a path and used to look up the project that holds the
		// edited file.
		String fileId = ((StructuredModel) editor.getActiveModel()).getId().toString();
		IPath fileLocation = new Path(fileId);
		if (fileLocation == null) {
			return value;
		}	
		
		IProject project = WebProject.getProjectForIPath(fileLocation);
		if (project == null) {
			return value;
		}	
		
		WebProject webProject = new WebProject(project);
		if (webProject == null) {
			return value;
		}	
		
		IPath documentRoot = webProject.getDocumentRoot();
		if (documentRoot == null) {
			return value;
		}
		
		IPath site = documentRoot.append("site.xml");
		// Turns the absolute site.xml path into one relative to the project: with project location
		// /ws/proj (2 segments) and site path /ws/proj/docroot/site.xml, dropping 2 segments
		// leaves docroot/site.xml for project.getFile.
		IPath relPath = site.removeFirstSegments(project.getLocation().segmentCount());
		
		IResource siteFile = project.getFile(relPath);
		
		if (relPath == null) {
			return value;
		}
		
		if((siteFile != null) && siteFile.exists()) {
			value = true;
		}
		
		return value;
	}
	
	public void run() {
		// Display.getCurrent is null off the UI thread, so the default display then supplies the
		// parent shell for the dialog.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();
		SiteInsertLogoDialog dlg = new SiteInsertLogoDialog(shell);
		// Only an OK close inserts anything; the chosen type becomes the logo tag's type
		// attribute.
		if (dlg.open() == Window.OK) {
			new InsertTagUtil(targetEditor).insertLogo(dlg.getType());
		}
	}

	public void runWithEvent(Event event) {
		run();
	}

	/* (non-Javadoc)
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#update()
	 */
	public void update() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#getMenuCreator()
	 */
	public IMenuCreator getMenuCreator() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#isVisible()
	 */
	public boolean isVisible() {
		return true;
	}
	
	public boolean isEnabled(){
		return isSiteFileAvailable;
	}

}
