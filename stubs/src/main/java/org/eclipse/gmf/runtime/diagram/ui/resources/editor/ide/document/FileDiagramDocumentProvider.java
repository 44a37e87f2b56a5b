/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.MEditingDomainElement;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IFileEditorInput;

/**
 * The provider of documents for diagram files: the file is loaded into the editing domain of the
 * input (or a new one) and the document holds the first diagram in it; saving writes the
 * diagram's resource.
 */
public class FileDiagramDocumentProvider extends AbstractDocumentProvider
{
    protected IResourceRuleFactory fResourceRuleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();

    private final Map listeners = new java.util.HashMap();

    protected IDocument createEmptyDocument()
    {
        return new DiagramDocument();
    }

    protected IDocument createDocument(Object element) throws CoreException
    {
        if (!(element instanceof IFileEditorInput))
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide", //$NON-NLS-1$
                    "Not a file editor input: " + element)); //$NON-NLS-1$
        IFile file = ((IFileEditorInput)element).getFile();
        TransactionalEditingDomain domain = element instanceof MEditingDomainElement ? ((MEditingDomainElement)element).getEditingDomain() : null;
        if (domain == null)
            domain = DiagramEditingDomainFactory.getInstance().createEditingDomain();
        DiagramDocument document = (DiagramDocument)createEmptyDocument();
        document.setEditingDomain(domain);
        Resource resource = domain.getResourceSet().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), false);
        try
        {
            if (resource == null)
                resource = domain.getResourceSet().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
            if (!resource.isLoaded())
                resource.load(domain.getResourceSet().getLoadOptions());
        }
        catch (IOException e)
        {
            domain.getResourceSet().getResources().remove(resource);
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide", //$NON-NLS-1$
                    e.getMessage() == null ? String.valueOf(e) : e.getMessage(), e));
        }
        catch (RuntimeException e)
        {
            domain.getResourceSet().getResources().remove(resource);
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide", //$NON-NLS-1$
                    e.getMessage() == null ? String.valueOf(e) : e.getMessage(), e));
        }
        for (Iterator i = resource.getContents().iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (o instanceof Diagram)
            {
                document.setContent(o);
                break;
            }
        }
        DiagramModificationListener listener = new DiagramModificationListener(this, document);
        listener.startListening();
        listeners.put(document, listener);
        return document;
    }

    protected void disposeElementInfo(Object element, ElementInfo info)
    {
        DiagramModificationListener listener = (DiagramModificationListener)listeners.remove(info.fDocument);
        if (listener != null)
            listener.stopListening();
    }

    protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException
    {
        if (element instanceof IFileEditorInput)
            saveDocumentToFile(document, ((IFileEditorInput)element).getFile(), overwrite, monitor);
    }

    protected void saveDocumentToFile(IDocument document, IFile file, boolean overwrite, IProgressMonitor monitor) throws CoreException
    {
        Diagram diagram = (Diagram)document.getContent();
        TransactionalEditingDomain domain = document instanceof DiagramDocument ? ((DiagramDocument)document).getEditingDomain() : null;
        doSave(domain, file, diagram, null, monitor);
    }

    /** Writes the diagram's resource (and the other loaded resources of its set). */
    protected void doSave(TransactionalEditingDomain domain, IFile file, Diagram diagram, Map options, IProgressMonitor monitor)
            throws CoreException
    {
        Resource resource = diagram.eResource();
        if (resource == null)
            return;
        try
        {
            if (resource.getResourceSet() != null)
            {
                for (Iterator i = resource.getResourceSet().getResources().iterator(); i.hasNext();)
                {
                    Resource r = (Resource)i.next();
                    if (r.isLoaded() && (r == resource || r.isModified()))
                        r.save(options == null ? Collections.EMPTY_MAP : options);
                }
            }
            else
                resource.save(options == null ? Collections.EMPTY_MAP : options);
            file.refreshLocal(0, monitor);
        }
        catch (IOException e)
        {
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide", //$NON-NLS-1$
                    "Failed to save " + resource.getURI(), e)); //$NON-NLS-1$
        }
    }

    public boolean isDeleted(Object element)
    {
        return element instanceof IFileEditorInput && !((IFileEditorInput)element).getFile().exists();
    }

    public boolean isReadOnly(Object element)
    {
        return element instanceof IFileEditorInput && ((IFileEditorInput)element).getFile().isReadOnly();
    }

    public boolean isModifiable(Object element)
    {
        return !isReadOnly(element);
    }

    /** The file input with the editing domain its diagram is to be edited in. */
    public org.eclipse.ui.IEditorInput createInputWithEditingDomain(org.eclipse.ui.IEditorInput editorInput, TransactionalEditingDomain domain)
    {
        if (editorInput instanceof IFileEditorInput && !(editorInput instanceof MEditingDomainElement))
            return new FileEditorInputProxy((IFileEditorInput)editorInput, domain);
        return editorInput;
    }
}
