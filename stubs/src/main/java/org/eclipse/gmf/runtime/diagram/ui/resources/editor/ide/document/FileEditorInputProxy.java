/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.EditorInputProxy;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;

/** A file editor input with the editing domain its diagram is edited in. */
public class FileEditorInputProxy extends EditorInputProxy implements IFileEditorInput, IStorageEditorInput
{
    public FileEditorInputProxy(IFileEditorInput proxied, TransactionalEditingDomain domain)
    {
        super(proxied, domain);
    }

    public IFile getFile()
    {
        return ((IFileEditorInput)proxiedEditorInput).getFile();
    }

    public IStorage getStorage() throws CoreException
    {
        return getFile();
    }

    /** The file's location in the local file system. */
    public IPath getPath()
    {
        return getFile().getLocation();
    }
}
