/*
 * An editor action that inserts navigation into the active markup editor through InsertTagUtil. It
 * is enabled when the open page's project has a site file in its document root.
 * setActiveExtendedEditor stores the target editor. For an HTML editor it also caches the adapter
 * and decides enablement with isSiteFileExist. Unlike the edit actions, it reads no per-page
 * entry: the site file existing is enough, and the project is only a local variable.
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

public class ExtensionsInsertNavigationAction extends Action implements IExtendedEditorAction {
	protected IExtendedMarkupEditor targetEditor;
	protected String labelText;
	protected HTMLViewerSelectionManager selManager;
	/**
	 * Changed only when an HTML editor becomes active. A non-HTML markup editor leaves the
	 * previous value.
	 */
	boolean isSiteFileAvailable = false;

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor instanceof IExtendedMarkupEditor) {
			targetEditor = (IExtendedMarkupEditor)editor;
			if (null != editor && editor instanceof HTMLEditor) {
				HTMLEditor htmlEditor = (HTMLEditor)editor;
				// The adapter class is resolved by name on first use and then cached in the static
				// field.
				selManager =  (HTMLViewerSelectionManager)htmlEditor.getAdapter(null!=htmlViewerSelectionManagerClass ? htmlViewerSelectionManagerClass :  (htmlViewerSelectionManagerClass =loadClass("com.ibm.etools.webedit.editor.HTMLViewerSelectionManager")));
				isSiteFileAvailable = isSiteFileExist(htmlEditor);
			}
		} else {
			targetEditor = null;
		}
	}
	protected boolean isSiteFileExist(HTMLEditor editor) {
		boolean r = false;
		// Get current FilePath
		if (editor == null) return r;
		String fp = ((StructuredModel)(editor.getActiveModel())).getId().toString();
		Path ip = new Path(fp);
		if (ip == null) return r;

		// Get current project's document root
		IProject project = com.ibm.etools.webedit.core.WebProject.getProjectForIPath(ip);
		if (project==null) return r;
		WebProject proj = new WebProject(project);
		if (proj==null) return r;
		IPath docroot = proj.getDocumentRoot();
		if (docroot == null) return r;

		// Check "site.xml" exist
		IPath spath = docroot.append("site.xml");
		// Drops as many leading segments as the project location has. For example,
		// /ws/proj/WebContent/site.xml with location /ws/proj becomes WebContent/site.xml.
		spath = spath.removeFirstSegments(project.getLocation().segmentCount());
		IResource site = project.getFile(spath);
		if(spath == null){
			return r;
		}
		// Existence alone enables the action. The file's contents are not read.
		if (site != null && site.exists()) {
			r = true;
		}
		return r;
	}
	public void run() {
		// A new InsertTagUtil is built on each run for the current targetEditor.
		InsertTagUtil tu = new InsertTagUtil(targetEditor);
		tu.insertNavigation();
	}
	public void runWithEvent(Event event) {
		run();
	}
	public IMenuCreator getMenuCreator() {
		return null;
	}
	public boolean isVisible() { return true; }
	public void update() {}
	public boolean isEnabled() {
		// Returns the result of the last setActiveExtendedEditor call with an HTML editor.
		return isSiteFileAvailable;
	}
	static Class htmlViewerSelectionManagerClass;
	
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError for use inside an
	 * expression.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
