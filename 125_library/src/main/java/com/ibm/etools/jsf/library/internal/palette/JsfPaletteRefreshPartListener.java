/*
 * Workbench part listener that refreshes every palette. It does so when an HTML editor on a JSF
 * project is brought to the top and either the project differs from the last one seen or a refresh
 * is pending. All state is static: a registration flag, the last project name and a
 * pending-refresh flag, shared by every call. register creates a single instance, which attaches
 * itself to the active window's part service. Only partBroughtToTop does any work.
 */
package com.ibm.etools.jsf.library.internal.palette;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.palette.PaletteRefresher;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class JsfPaletteRefreshPartListener implements IPartListener2 {
	
	/**
	 * register sets this even when the constructor found no workbench or active window, so later
	 * calls do not try to attach again.
	 */
	private static boolean registered = false;

	private static String lastUsedProjectName = null;
	
	private static boolean needsRefresh = false;

	/**
	 * Synchronized, so concurrent first calls create at most one listener.
	 */
	public static synchronized void register() {
		if (registered) return;
		new JsfPaletteRefreshPartListener();
		registered = true;
	}

	private JsfPaletteRefreshPartListener() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench == null)
				return;
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window == null)
				return;
			window.getPartService().addPartListener(this);
		}
	}

	public void partActivated(IWorkbenchPartReference partRef) {
			//do nothing
	}

	public void partBroughtToTop(IWorkbenchPartReference partRef) {
		
		if (partRef != null && partRef.getPart(false) instanceof IEditorPart) {
			IEditorPart editorPart = (IEditorPart)partRef.getPart(false);
			String editorId = editorPart.getSite().getId();
			// This id only marks a refresh as pending. The refresh runs below if this part is also
			// an HTMLEditor on a JSF project; otherwise it runs at a later such event.
			if ("com.ibm.etools.jsf.library".equals(editorId)) { //$NON-NLS-1$
				needsRefresh = true;
			}
			if (editorPart instanceof HTMLEditor) {
				HTMLEditor editor = (HTMLEditor) editorPart;
				if (editor != null && editor.getActiveModel() != null) {
				IDOMDocument doc = editor.getActiveModel().getDocument();
					if(doc == null)
						return;
					IProject project = JsfProjectUtil.getProjectForPage(doc);
					if(project == null)
						return;
					String projectName = project.getName();
					if (projectName==null )
						return;
					
					
					//same project as before and no refresh pending: nothing to do.
					if(projectName.equals(lastUsedProjectName) && !needsRefresh) 
						return;
					
					// The first project seen is only remembered, with no forced refresh, while a
					// switch between projects sets the pending flag. Example: after project A,
					// bringing up a page from B sets needsRefresh; a second page from A with no
					// flag pending has already returned above.
					if(lastUsedProjectName == null) {
						lastUsedProjectName = projectName;
					} else {
						//this is a new project, so set the updateFlag
						lastUsedProjectName = projectName;
						needsRefresh = true;
					}

					// On a non-JSF project the new name is already recorded and the pending flag
					// survives this return, so the next JSF page brought to the top refreshes.
					if (!JsfProjectUtil.isJsfProject(project))
						return;
					if(needsRefresh) {
						PaletteRefresher.getInstance().refreshAll();
						// Cleared only after refreshing, so later top events for the same project
						// return early.
						needsRefresh = false;
					}
				}
			}
		}
	}

	public void partClosed(IWorkbenchPartReference partRef) {
		//do nothing
	}

	public void partDeactivated(IWorkbenchPartReference partRef) {
		//do nothing
	}

	public void partHidden(IWorkbenchPartReference partRef) {
		//do nothing
	}

	public void partInputChanged(IWorkbenchPartReference partRef) {
		//do nothing
	}

	public void partOpened(IWorkbenchPartReference partRef) {
		//do nothing
	}

	public void partVisible(IWorkbenchPartReference partRef) {
		//do nothing
	}	

}
