/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: the new-diagram file page. It names the file
 * with the creator's extension and creates it through createAndOpenDiagram. Only the members the
 * project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public abstract class EditorWizardPage extends WizardNewFileCreationPage
{
    private final IWorkbench workbench;
    private boolean openNewlyCreatedDiagramEditor = true;
    private IFile diagramFile;

    protected EditorWizardPage(String pageName, IWorkbench aWorkbench, IStructuredSelection selection)
    {
        super(pageName, selection);
        workbench = aWorkbench;
    }

    public abstract DiagramFileCreator getDiagramFileCreator();

    protected abstract String getDiagramKind();

    protected String getDefaultFileName()
    {
        return "default"; //$NON-NLS-1$
    }

    public void createControl(Composite parent)
    {
        super.createControl(parent);
        setFileName(getDiagramFileCreator().appendExtensionToFileName(getDefaultFileName()));
    }

    public boolean isOpenNewlyCreatedDiagramEditor()
    {
        return openNewlyCreatedDiagramEditor;
    }

    public void setOpenNewlyCreatedDiagramEditor(boolean open)
    {
        openNewlyCreatedDiagramEditor = open;
    }

    public IFile getDiagramFile()
    {
        return diagramFile;
    }

    /** Creates the diagram file (and opens it); the subclass supplies the diagram. */
    public abstract IFile createAndOpenDiagram(IPath containerPath, String fileName, InputStream initialContents,
        String kind, IWorkbenchWindow dWindow, IProgressMonitor progressMonitor, boolean saveDiagram);

    protected boolean doFinish(IProgressMonitor monitor)
    {
        diagramFile = createAndOpenDiagram(getContainerFullPath(),
            getDiagramFileCreator().appendExtensionToFileName(getFileName()), getInitialContents(), getDiagramKind(),
            workbench.getActiveWorkbenchWindow(), monitor, true);
        return diagramFile != null;
    }

    /** Runs doFinish in the wizard's container; false when it fails. */
    public boolean finish()
    {
        final boolean[] done = new boolean[1];
        try {
            getContainer().run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) {
                    done[0] = doFinish(monitor);
                }
            });
        } catch (InvocationTargetException e) {
            setErrorMessage(String.valueOf(e.getTargetException().getMessage()));
            return false;
        } catch (InterruptedException e) {
            return false;
        }
        return done[0];
    }
}
