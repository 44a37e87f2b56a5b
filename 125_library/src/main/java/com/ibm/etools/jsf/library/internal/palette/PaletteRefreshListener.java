/*
 * Refreshes the editor palette on two triggers: any library definition change, and an HTML editor
 * with a model coming to the top when its page belongs to a JSF project different from the last
 * one seen. The constructor registers the instance as a part listener on the active workbench
 * window only, so part events from other windows do not reach it. The last project name is kept in
 * a static field shared by all instances. That field suppresses repeated refreshes while the user
 * switches between editors of the same project.
 */
package com.ibm.etools.jsf.library.internal.palette;

import com.ibm.etools.jsf.library.event.ILibraryDefinitionChangeListener;
import com.ibm.etools.jsf.library.event.LibraryDefinitionChangeEvent;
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

public class PaletteRefreshListener implements ILibraryDefinitionChangeListener, IPartListener2 {
    // Avoid refreshing the palette when not needed: only refresh when the
    // project of the editor brought to top changes and it is a JSF project.
	private static String lastUsedProjectName = null;
	
    public PaletteRefreshListener(){
        // Add this class as a PartListener2
    	if (PlatformUI.isWorkbenchRunning()) {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench != null) {
            	IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            	if (window != null) {
            		window.getPartService().addPartListener(this);
            	}
            }
        }
    }

    /**
     * @see com.ibm.etools.jsf.library.event.ILibraryDefinitionChangeListener#libraryChanged(LibraryDefinitionChangeEvent)
     */
    public void libraryChanged( LibraryDefinitionChangeEvent event ) {
    	// Refreshes for every event, whatever its type, URI or path, and leaves
    	// lastUsedProjectName untouched.
    	PaletteRefresher.getInstance().refreshAll();
    }

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partActivated(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partBroughtToTop(IWorkbenchPartReference partRef) {
		// A null reference or a part that is not an editor falls through to the reset at the end.
		if ((partRef != null) && (partRef.getPart(false) instanceof IEditorPart)) {
			IEditorPart editorPart = (IEditorPart)partRef.getPart(false);
			if (editorPart instanceof HTMLEditor) {
				HTMLEditor editor = (HTMLEditor) editorPart;
				if ((editor != null) && (editor.getActiveModel() != null)) {
			         IDOMDocument doc = editor.getActiveModel().getDocument();
			         // The early returns for a null document, project or name leave the recorded
			         // name as it was.
			         if ( doc == null ) {
			             return;
			         }
			         IProject project = JsfProjectUtil.getProjectForPage(doc);
			         if ( project == null ) {
			             return;
			         }
			         String projectName = project.getName();
			         if(projectName == null)
			        	 return;
			         if(projectName.equals(lastUsedProjectName))
			        	 return;
			         // The name is recorded before the JSF check. Switching among pages of one
			         // non-JSF project therefore does no more checks. Going from JSF project A to
			         // non-JSF project B and back to A refreshes on the return.
			         lastUsedProjectName = projectName;
			         if(!JsfProjectUtil.isJsfProject(project))
			        	 return;
		        	 PaletteRefresher.getInstance().refreshAll();
		        	 return;
				}
			}
		}
		// Reached only for parts that are not HTML editors, or HTML editors without an active
		// model.
		lastUsedProjectName = null;		
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partClosed(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partDeactivated(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partHidden(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partInputChanged(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partOpened(IWorkbenchPartReference partRef) {
	}

	/*
	 * @see org.eclipse.ui.IPartListener2
	 */
	public void partVisible(IWorkbenchPartReference partRef) {
	}
}
