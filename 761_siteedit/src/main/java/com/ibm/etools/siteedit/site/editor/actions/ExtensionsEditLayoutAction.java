/*
 * An editor action that, for an HTML editor, finds the layout that the project's site file records
 * for the open page and opens it. setActiveExtendedEditor has to run before run or isEnabled mean
 * anything. It caches the adapter, calls isSiteFileExist, and stores the workbench page.
 * isSiteFileExist also sets project and strLayout as side effects. run passes strLayout and
 * project to OpenEditor.launchLD, and isEnabled reports whether a layout was found.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.sitetags.core.SiteManagerUtil;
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
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.WorkbenchPart;

public class ExtensionsEditLayoutAction extends Action implements IExtendedEditorAction {
	protected IExtendedMarkupEditor targetEditor;
	protected String labelText;
	protected HTMLViewerSelectionManager selManager;
	/**
	 * Set only when an HTML editor becomes active. Other markup editors leave it, and the other
	 * cached fields, unchanged.
	 */
	boolean isSiteFileAvailable = false;
	protected SiteManager sm = null;
	protected IWorkbenchPage wpage = null;
	protected IProject project = null;
	/**
	 * Empty means no layout. Only overwritten when the site file exists.
	 */
	protected String strLayout = "";

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor instanceof IExtendedMarkupEditor) {
			targetEditor = (IExtendedMarkupEditor)editor;
			if (null != editor && editor instanceof HTMLEditor) {
				HTMLEditor htmlEditor = (HTMLEditor)editor;
				// The adapter class is looked up by name once, then kept in the static field for
				// later calls.
				selManager =  (HTMLViewerSelectionManager)htmlEditor.getAdapter(null!=htmlViewerSelectionManagerClass ? htmlViewerSelectionManagerClass :  (htmlViewerSelectionManagerClass =loadClass("com.ibm.etools.webedit.editor.HTMLViewerSelectionManager")));
				isSiteFileAvailable = isSiteFileExist(htmlEditor);
				// Stored after the lookup. run returns early while this is still null.
				wpage = ((IWorkbenchSite) ((WorkbenchPart) htmlEditor).getSite()).getPage();
			}
		} else {
			targetEditor = null;
		}
	}
	protected boolean isSiteFileExist(HTMLEditor editor) {
		boolean r = false;
		// Get current FilePath
		if (editor == null) return r;	

		// The active model's id is used as the page's path. The cast expects a StructuredModel.
		String fp = ((StructuredModel)(editor.getActiveModel())).getId().toString();
		IPath ip = new Path(fp);
		if (ip == null) return r;

		// Get current project's document root
		project = com.ibm.etools.webedit.core.WebProject.getProjectForIPath(ip);
		if (project==null) return r;
		WebProject proj = new WebProject(project);
		if (proj==null) return r;
		IPath docroot = proj.getDocumentRoot();
		if (docroot == null) return r;

		// Check "site.xml" exist
		IPath spath = docroot.append("site.xml");
		// Makes the path project-relative by dropping as many leading segments as the project
		// location has. For example, docroot /ws/proj/WebContent with location /ws/proj (2
		// segments) gives WebContent/site.xml.
		spath = spath.removeFirstSegments(project.getLocation().segmentCount());
		IResource site = project.getFile(spath);
		if(spath == null){
			return r;
		}
		if (site != null && site.exists()) {
			// The page path relative to the document root, with the device cleared. For example,
			// /ws/proj/WebContent/a/p.html minus 3 docroot segments gives a/p.html.
			IPath itemPath = ip.removeFirstSegments(docroot.segmentCount()).setDevice("");
			strLayout = SiteManagerUtil.getLayoutOf(site.getLocation().toString(), itemPath.toString());
			// Enablement needs a non-empty layout entry, not just an existing site file.
			if (strLayout.length()>0) {
				r = true;
			} else {
				r = false;
			}
		}
		return r;
	}
	public void run() {
		if (wpage == null) return;
		if (strLayout.length()>0) {
			OpenEditor oe = new OpenEditor(project, wpage);
			oe.launchLD(strLayout);
		}
		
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
		// Returns the value from the last setActiveExtendedEditor call. update does not recompute
		// it.
		return isSiteFileAvailable;
	}
	static Class htmlViewerSelectionManagerClass;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can sit
	 * inside an expression with no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
