/*
 * Creates new diagram files with the .gph extension through a single shared instance.
 * createNewFile appends the extension to the given name, builds a workspace file handle under the
 * container path, and creates the file inside the supplied runnable context. Any failure is turned
 * into a RuntimeException.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class WebDiagramFileCreator extends DiagramFileCreator {
    /**
     * Created eagerly once; getInstance returns this same object on every call.
     */
    private static WebDiagramFileCreator INSTANCE = new WebDiagramFileCreator();
    public static WebDiagramFileCreator getInstance() {
        return INSTANCE;
    }
    
    private IFile createFileHandle(IPath filePath) {
        return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
    }
    
    public IFile createNewFile(IPath containerPath, String fileName, final InputStream initialContents, Shell shell, IRunnableContext runContext) {
        IPath newFilePath = containerPath.append(appendExtensionToFileName(fileName));
        final IFile newFileHandle = createFileHandle(newFilePath);
        
        try {
            // fork and cancelable are both false, so the creation runs in the calling thread and
            // cannot be cancelled from the progress monitor.
            runContext.run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    try {
                        IFile handle = newFileHandle;
                        // force is false, so IFile.create fails if the file already exists; the
                        // CoreException is wrapped so it can leave the runnable.
                        handle.create(initialContents, false, monitor);
                    } catch(CoreException e) {
                        throw new InvocationTargetException(e);
                    }
                }
            });
            return newFileHandle;
        } catch(Exception e) {
            // Both InvocationTargetException and InterruptedException end here and are rethrown
            // unchecked, so failure never shows up as a null return.
            throw new RuntimeException(e);
        }    
    }

	public String getExtension() {
		return ".gph";
	}
}
