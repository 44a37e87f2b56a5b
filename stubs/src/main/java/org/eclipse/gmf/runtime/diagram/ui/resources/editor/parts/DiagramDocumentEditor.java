/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * A diagram editor whose diagram comes from a document provider: init picks the provider for the
 * input (setDocumentProvider), connects the input and takes the document's diagram; the viewer's
 * root and edit parts come from the EditPartService. The properties view shows tabbed pages of
 * the editor's contributor id, the outline a tree made by getOutlineViewEditPartFactory.
 */
public abstract class DiagramDocumentEditor extends org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor
        implements org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor
{
    private IDocumentProvider documentProvider;
    private Diagram diagram;
    private final boolean hasFlyoutPalette;

    public DiagramDocumentEditor(boolean hasFlyoutPalette)
    {
        this.hasFlyoutPalette = hasFlyoutPalette;
        setEditDomain(new DefaultEditDomain(this));
        setActionRegistry(new DiagramActionRegistry());
    }

    /**
     * The editor's actions by id. GEF 3.2's registry checks the id with JFace's old Assert, which
     * the 4.26 platform no longer has; this one keeps the actions without it.
     */
    static class DiagramActionRegistry extends ActionRegistry
    {
        private final java.util.Map actions = new java.util.LinkedHashMap();

        public void registerAction(org.eclipse.jface.action.IAction action)
        {
            if (action.getId() == null)
                throw new IllegalArgumentException("action must have an ID: " + action); //$NON-NLS-1$
            actions.put(action.getId(), action);
        }

        public org.eclipse.jface.action.IAction getAction(Object key)
        {
            return (org.eclipse.jface.action.IAction)actions.get(key);
        }

        public java.util.Iterator getActions()
        {
            return actions.values().iterator();
        }

        public void removeAction(org.eclipse.jface.action.IAction action)
        {
            actions.remove(action.getId());
        }

        public void dispose()
        {
            for (java.util.Iterator i = actions.values().iterator(); i.hasNext();)
            {
                Object action = i.next();
                if (action instanceof org.eclipse.gef.Disposable)
                    ((org.eclipse.gef.Disposable)action).dispose();
            }
            actions.clear();
        }
    }

    public boolean hasFlyoutPalette()
    {
        return hasFlyoutPalette;
    }

    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        setSite(site);
        try
        {
            doSetInput(input, true);
        }
        catch (CoreException e)
        {
            throw new PartInitException(e.getStatus());
        }
        getCommandStack().addCommandStackListener(this);
        getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
        initializeActionRegistry();
    }

    /** Connects the input to its document provider and shows its diagram. */
    public void doSetInput(IEditorInput input, boolean releaseEditorContents) throws CoreException
    {
        IEditorInput old = getEditorInput();
        if (old != null && documentProvider != null && releaseEditorContents)
            documentProvider.disconnect(old);
        setDocumentProvider(input);
        IDocumentProvider provider = getDocumentProvider();
        if (provider == null)
            throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                    "org.eclipse.gmf.runtime.diagram.ui.resources.editor", "No document provider for " + input)); //$NON-NLS-1$ //$NON-NLS-2$
        if (provider instanceof FileDiagramDocumentProvider)
            input = ((FileDiagramDocumentProvider)provider).createInputWithEditingDomain(input,
                    org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory.getInstance().createEditingDomain());
        provider.connect(input);
        IDocument document = provider.getDocument(input);
        diagram = document == null ? null : (Diagram)document.getContent();
        setInputWithNotify(input);
        setPartName(input.getName());
        if (getGraphicalViewer() != null && diagram != null)
            getGraphicalViewer().setContents(diagram);
    }

    protected void setInput(IEditorInput input)
    {
        try
        {
            doSetInput(input, true);
        }
        catch (CoreException e)
        {
            throw new RuntimeException(e);
        }
    }

    protected void setDocumentProvider(IEditorInput input)
    {
        if (documentProvider == null)
            documentProvider = getDocumentProvider(input);
    }

    protected void setDocumentProvider(IDocumentProvider provider)
    {
        documentProvider = provider;
    }

    public IDocumentProvider getDocumentProvider()
    {
        return documentProvider;
    }

    protected IDocumentProvider getDocumentProvider(IEditorInput input)
    {
        // This stub returns a new FileDiagramDocumentProvider for every input, whatever its type,
        // whereas GMF looks the provider for the input up in its document provider registry.
        return new FileDiagramDocumentProvider();
    }

    public Diagram getDiagram()
    {
        return diagram;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        IDocument document = documentProvider == null ? null : documentProvider.getDocument(getEditorInput());
        return document instanceof IDiagramDocument ? ((IDiagramDocument)document).getEditingDomain() : null;
    }

    protected PreferencesHint getPreferencesHint()
    {
        return PreferencesHint.USE_DEFAULTS;
    }

    public String getContributorId()
    {
        return getSite().getId();
    }

    protected void createGraphicalViewer(Composite parent)
    {
        DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
        viewer.createControl(parent);
        setGraphicalViewer(viewer);
        configureGraphicalViewer();
        hookGraphicalViewer();
        initializeGraphicalViewer();
    }

    protected void configureGraphicalViewer()
    {
        super.configureGraphicalViewer();
        GraphicalViewer viewer = getGraphicalViewer();
        viewer.setProperty(PreferencesHint.class.getName(), getPreferencesHint());
        viewer.setRootEditPart(EditPartService.getInstance().createRootEditPart(getDiagram()));
        viewer.setEditPartFactory(EditPartService.getInstance());
    }

    protected void initializeGraphicalViewer()
    {
        if (getDiagram() != null)
            getGraphicalViewer().setContents(getDiagram());
    }

    public IDiagramGraphicalViewer getDiagramGraphicalViewer()
    {
        return (IDiagramGraphicalViewer)getGraphicalViewer();
    }

    public GraphicalViewer getGraphicalViewer()
    {
        return super.getGraphicalViewer();
    }

    public DiagramEditPart getDiagramEditPart()
    {
        Object contents = getGraphicalViewer() == null ? null : getGraphicalViewer().getContents();
        return contents instanceof DiagramEditPart ? (DiagramEditPart)contents : null;
    }

    public ActionRegistry getActionRegistry()
    {
        return super.getActionRegistry();
    }

    protected EditPartFactory getOutlineViewEditPartFactory()
    {
        return null;
    }

    public boolean isDirty()
    {
        return documentProvider != null && getEditorInput() != null && documentProvider.canSaveDocument(getEditorInput())
                || super.isDirty();
    }

    public void doSave(IProgressMonitor progressMonitor)
    {
        if (documentProvider == null)
            return;
        try
        {
            documentProvider.saveDocument(progressMonitor, getEditorInput(), documentProvider.getDocument(getEditorInput()), true);
            getCommandStack().markSaveLocation();
            firePropertyChange(PROP_DIRTY);
        }
        catch (CoreException e)
        {
            org.eclipse.jface.dialogs.ErrorDialog.openError(getSite().getShell(), "Save", null, e.getStatus()); //$NON-NLS-1$
        }
    }

    public void doSaveAs()
    {
        performSaveAs(null);
    }

    protected void performSaveAs(IProgressMonitor progressMonitor)
    {
    }

    public boolean isSaveAsAllowed()
    {
        return false;
    }

    public void dispose()
    {
        if (documentProvider != null && getEditorInput() != null)
            documentProvider.disconnect(getEditorInput());
        super.dispose();
    }

    public Object getAdapter(Class type)
    {
        if (type == org.eclipse.ui.views.properties.IPropertySheetPage.class)
            return new org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage(this);
        if (type == org.eclipse.ui.views.contentoutline.IContentOutlinePage.class && getOutlineViewEditPartFactory() != null
                && getDiagram() != null)
        {
            final org.eclipse.gef.ui.parts.TreeViewer tree = new org.eclipse.gef.ui.parts.TreeViewer();
            tree.setEditDomain(getEditDomain());
            tree.setEditPartFactory(getOutlineViewEditPartFactory());
            return new org.eclipse.gef.ui.parts.ContentOutlinePage(tree)
            {
                public void createControl(Composite parent)
                {
                    super.createControl(parent);
                    getViewer().setContents(getDiagram());
                    getSelectionSynchronizer().addViewer(getViewer());
                }

                public void dispose()
                {
                    getSelectionSynchronizer().removeViewer(getViewer());
                    super.dispose();
                }
            };
        }
        return super.getAdapter(type);
    }
}
