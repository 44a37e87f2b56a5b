/*
 * Editor action that inserts a sitemap tag at the caret of the active markup editor, enabled only
 * when a site.xml file exists in the web project's document root. setActiveExtendedEditor stores
 * the editor and caches the existence check that isEnabled returns. run then passes that editor to
 * InsertTagUtil, which writes the tag and adds the taglib directive. Unlike the logo action, run
 * opens no dialog and inserts straight away.
 */
package com.ibm.etools.siteedit.site.editor.actions;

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
import org.eclipse.swt.widgets.Event;

public class ExtensionsInsertSitemapAction extends Action implements IExtendedEditorAction {
	
	protected String labelText;
	protected HTMLViewerSelectionManager selManager;
	/**
	 * The editor the action currently applies to 
	 */
	protected IExtendedMarkupEditor targetEditor;
	/**
	 * Set only when an HTMLEditor becomes active, so it stays false until the first HTMLEditor and
	 * keeps its last value when the new editor is a markup editor of another kind.
	 */
	boolean isSiteFileAvailable = false;
	
	/* (non-Javadoc)
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor activeEditor) {
		// update pointers to current editor
		if (activeEditor instanceof IExtendedMarkupEditor)  {
			targetEditor = (IExtendedMarkupEditor) activeEditor;		
		}
		else {
			// A non-markup editor clears the target, and InsertTagUtil then inserts nothing on
			// run.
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
		
		IPath FilePath = documentRoot.append("site.xml");
		// Strips as many leading segments as the project location has, giving a project-relative
		// path; a project at /ws/proj and a document root at /ws/proj/docroot yield
		// docroot/site.xml.
		FilePath = FilePath.removeFirstSegments(project.getLocation().segmentCount());
		
		IResource siteFile = project.getFile(FilePath);
		
		if (FilePath == null) {
			return value;
		}
		
		if((siteFile != null) && siteFile.exists()) {
			value = true;
		}
		
		return value;
	}	
	
	public void run() {
		// A null targetEditor is accepted here; InsertTagUtil then returns without changing the
		// document.
		InsertTagUtil insertTagUltil = new InsertTagUtil(targetEditor);
		insertTagUltil.insertSitemap();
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
