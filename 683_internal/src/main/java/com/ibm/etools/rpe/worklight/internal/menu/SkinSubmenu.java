/*
 * Fills a dynamic menu with skin entries for the file in the active editor, handing the actual
 * menu building to the editor's Worklight toolbar contributor. Nothing is added unless the active
 * editor is an IEditorContext whose file is a workspace resource in a Worklight project and a
 * contributor exists for that context.
 */
package com.ibm.etools.rpe.worklight.internal.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;
import com.ibm.etools.rpe.worklight.internal.extension.WorklightToolbarContributor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class SkinSubmenu extends CompoundContributionItem {

    /**
     * The overridden fill below builds the menu directly and does not call this method.
     */
    protected IContributionItem[] getContributionItems() {
        return null;
    }
    
    @Override
    public void fill(final Menu menu, int index) {
        IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if(! (editor instanceof IEditorContext)) {
            return;
        }
        
        IEditorContext ctx = (IEditorContext)editor;
        IPath editorPath = ctx.getFilePath();
        // findMember returns null when the editor path matches no workspace resource, and the menu
        // then stays empty.
        IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(editorPath);
        if (res != null) {
            IProject project = res.getProject();
            if (WorklightProjectUtil.isWorklightProject(project) && menu != null) {
                WorklightToolbarContributor wltc = WorklightToolbarContributor.getContributor(ctx);
                if (wltc == null) return;
                wltc.buildMenu(menu, res);
            }
        }
    }
}
