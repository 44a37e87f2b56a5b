/*
 * Editor part for sequence flow files. It builds an EMF resource set that also reads WSDL and
 * "sfmxsd" files, and it generates an empty flow when the file input has no content. Before each
 * save it fixes up the model's package for the target file. Workspace deltas close the editor when
 * its file is deleted, switch the input when the file moves, and refresh the edit parts named by
 * changed markers; gotoMarker selects the element a marker points to. initActionRegistry swaps the
 * base delete and rename actions for sequence-flow versions and registers the flow-specific
 * actions, which the context menu and action bar contributor then look up by id.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.editparts.FCBConnectionEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.outline.FCBContentOutlinePage;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.internal.generator.EmptySequenceFlowGenerator;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.actions.AddInvokeTerminalsAction;
import com.ibm.etools.seqflow.editor.internal.actions.AddOperationsAction;
import com.ibm.etools.seqflow.editor.internal.actions.AddSubflowAction;
import com.ibm.etools.seqflow.editor.internal.actions.AddSwitchTerminalsAction;
import com.ibm.etools.seqflow.editor.internal.actions.LocateSubflowAction;
import com.ibm.etools.seqflow.editor.internal.actions.MFTDeleteAction;
import com.ibm.etools.seqflow.editor.internal.actions.MFTRenameAction;
import com.ibm.etools.seqflow.editor.internal.actions.OpenInnerFlowAction;
import com.ibm.etools.seqflow.editor.internal.actions.PromotionAction;
import com.ibm.etools.seqflow.editor.internal.actions.PropertiesAction;
import com.ibm.etools.seqflow.editor.internal.actions.SelectOperationAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;

/**
 * The main graphical editor part of the sequence flow editor. It integrates Workbench and
 * User interfaces over the model contents.
 */
public class MFTGraphicalEditorPart extends FCBGraphicalEditorPart {

    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Prefix for keys in the plugin resource bundle, giving keys such as "SequenceFlowEditor.name"
     * or "SequenceFlowEditor.goto.errorTitle".
     */
    private static final String PROPERTY_QUALIFIER = "SequenceFlowEditor.";

    /**
     * Fetched once in the constructor and used for the editor name and for error dialog titles.
     */
    private ResourceBundle fBundle;
    /**
     * Created lazily by getResourceSet and emptied, but not nulled, in dispose.
     */
    private ResourceSet resourceSet;

    /**
     * Set to true around the superclass save and saveAs calls and back to false afterwards.
     */
    protected boolean _saving = false;

    public MFTGraphicalEditorPart() {
        super();

        fBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();

    }

    protected String getEditorName() {

        // ResourceBundle.getString throws MissingResourceException if the key is absent.
        return fBundle.getString(PROPERTY_QUALIFIER + "name");
    }

    /**
     * Method save.
     * @see org.eclipse.ui.ISaveablePart#save(IProgressMonitor)
     */
    public void save(IProgressMonitor pm) {
        // The package is only fixed up when the input is a workspace file; the flag is set either
        // way.
        if (getEditorInput() instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) getEditorInput()).getFile();
            fixUpFile(file);
        }
        _saving = true;
        super.save(pm);
        _saving = false;
    }

    /**
     * Method saveAs.
     */
    public void saveAs(IProgressMonitor pm, IFile file, Resource resource) throws CoreException {
        // The package is fixed up against the target file of the save-as, not the current input.
        // The finally block resets the flag whether the superclass call returns or throws, and the
        // catch rethrows the CoreException unchanged.
        fixUpFile(file);
        try {
            _saving = true;
            super.saveAs(pm, file, resource);
        } catch (CoreException ce) {
            throw ce;
        } finally {
            _saving = false;
        }
    }

    /**
     * Returns null unless the input is a workspace file. In that case an empty flow, named by the
     * stem MOF.getFileStem takes from filename, is generated into rset, with the generator writing
     * into buf.
     */
    protected org.eclipse.emf.ecore.resource.Resource createEmptyResource(String filename, ResourceSet rset) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        org.eclipse.emf.ecore.resource.Resource resource = null;
        IEditorInput input = getEditorInput();
        if (input instanceof IFileEditorInput) {
            IFileEditorInput eFile = (IFileEditorInput) input;
            IFile file = eFile.getFile();
            String flowName = MOF.getFileStem(filename);
            resource = new EmptySequenceFlowGenerator(flowName, file).generate(rset, buf);
        }
        try {
            // If closing the buffer fails, the failure is posted as error 800 with the class name
            // and message, and the resource built so far is still returned.
            buf.close();
        } catch (IOException e) {
            Object[] sParms = { e.getClass().getName() };
            Object[] rParms = { e.getClass().getName(), e.getMessage() };
            MediationBasePlugin.getDefault().postError(800, fBundle.getString(PROPERTY_QUALIFIER + "open.errorTitle"), sParms, rParms, e);
        }
        return resource;
    }

    /**
     * Creates the resource set and registers the WSDL resource factories
     */

    protected ResourceSet getResourceSet() {
        // Only the first call creates the set; later calls, including those made while resolving
        // marker hrefs, reuse it.
        if (resourceSet == null) {
            SeqFlowPackage seqFlowPackage = SeqMOF.seqFlowPackage;
            resourceSet = MOF.createResourceSet(getFlowFile());
            // Files ending in ".wsdl" or ".sfmxsd" are loaded with the WSDL resource factory, so
            // references into them can be resolved on demand.
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfmxsd", new WSDLResourceFactoryImpl());

        }
        return resourceSet;
    }

    /**
     * Does nothing while no resource is loaded. Otherwise it passes the resource's EPackage and
     * the given file to MOF.fixUpEPackage.
     */
    private void fixUpFile(IFile file) {
        org.eclipse.emf.ecore.resource.Resource res = getResource();
        if (res != null) {
            EPackage pack = MOF.getEPackage(res);
            MOF.fixUpEPackage(file, pack);
        };
    }

    /**
     * Handles only markers that are subtypes of the URI builder marker and carry an "href". The
     * href is resolved with loading on demand, then the element is scrolled into view and made the
     * sole selection. Only a marker whose type is exactly the property marker also opens the
     * Properties action on that element.
     */
    public void gotoMarker(IMarker marker) {
        try {
            String href = null;
            EObject selectThis = null;
            if (marker.isSubtypeOf("com.ibm.etools.uri.buildermarker")) {
                Object temp = marker.getAttribute("href");

                if (temp != null) {
                    href = (String) temp;

                    EObject obj = getResourceSet().getEObject(URI.createURI(href), true);
                    if (obj != null) {
                        selectThis = obj;
                        getExtraModelData().getModelHelper().scrollTo(selectThis);
                        Vector v = new Vector();
                        v.add(selectThis);
                        getExtraModelData().getModelHelper().setSelection(v);
                        if (marker.getType().equals("com.ibm.etools.eflow.editor.propertyMarker")) {
                            // The cast relies on initActionRegistry having registered a
                            // PropertiesAction under this id.
                            PropertiesAction action = (PropertiesAction) getActionRegistry().getAction("com.ibm.etools.seqflow.editor.action.Properties");
                            action.run(selectThis);
                        }

                    }
                }
            }
        } catch (CoreException e) {
            // The marker id is boxed into a Long so it can sit in the parameter array for error
            // 830.
            Object[] rParms = { new Long(marker.getId()) };

            MediationBasePlugin.getDefault().postError(830, fBundle.getString(PROPERTY_QUALIFIER + "goto.errorTitle"), null, rParms, e, e.getStatus());
        }
    }

    /*
    (non-Javadoc)
    @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
        // The input is cast to FileEditorInput, so this visitor expects a file-based input. Deltas
        // for other files fall through with no action, but marker deltas are visited for every
        // resource.
        IResource dres = delta.getResource();

        if (delta.getResource().equals(((FileEditorInput) getEditorInput()).getFile())) {
            if (delta.getKind() == IResourceDelta.REMOVED) {
                // A REMOVED delta whose MOVED_TO flag bit is zero is a deletion. A dirty editor
                // then stays open, so unsaved work is not discarded.
                if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
                    // the file was deleted, so close this editor without save unless it is dirty
                    if (!isDirty())
                        closeEditor(false);
                    // else the file was moved, so switch the input to the new file
                } else {
                    // The moved-to path is resolved to a new IFile and becomes the input; the
                    // package is then fixed up for that file.
                    IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
                    superSetInput(new FileEditorInput(newFile));
                    fixUpFile(newFile);
                }

            }
        } else if (dres instanceof IFile) {

        }
        visitMarkerDeltas(delta.getMarkerDeltas());

        // Returning true lets the workspace continue into child deltas.
        return true;
    }

    /**
     * Skips null or empty arrays and inputs that do not adapt to IFile, and handles only markers
     * on the edited file. Builder markers name their element by "href" and flow markers by
     * "refID". The resolved object's edit part is refreshed only if it is a connection or a node
     * part.
     */
    protected void visitMarkerDeltas(IMarkerDelta[] markerDeltas) {
        if (markerDeltas == null || markerDeltas.length <= 0)
            return;
        // Refresh the edit parts of the model objects referenced by the changed
        // markers of the edited file
        IEditorInput input = getEditorInput();
        IFile editorFile = (IFile) input.getAdapter(IFile.class);
        if (editorFile == null)
            return;

        for (int i = 0; i < markerDeltas.length; i++) {
            IMarkerDelta markerDelta = markerDeltas[i];
            IMarker marker = markerDeltas[i].getMarker();
            IResource markerRes = marker.getResource();
            if (editorFile.equals(markerRes)) {
                int kind = markerDelta.getKind();
                Object href = null;
                try {
                    if (markerDelta.isSubtypeOf("com.ibm.etools.uri.buildermarker")) {
                        // A removed marker no longer exists, so its attribute is read from the
                        // attributes the delta kept.
                        if (kind == IResourceDelta.REMOVED) {
                            href = markerDelta.getAttribute("href");
                        } else {
                            href = marker.getAttribute("href");
                        }
                    } else if (markerDelta.isSubtypeOf("com.ibm.etools.eflow.model.flowMarker")) {
                        if (kind == IResourceDelta.REMOVED) {
                            href = markerDelta.getAttribute("refID");
                        } else {
                            href = marker.getAttribute("refID");
                        }
                    }
                } catch (CoreException e) {
                }
                if (href != null) {
                    EObject obj = getResourceSet().getEObject(URI.createURI((String) href), true);
                    if (obj != null) {
                        // The registry maps model objects to their edit parts; an object with no
                        // edit part gives null and is skipped.
                        java.util.Map map = getPrimaryViewer().getEditPartRegistry();
                        EditPart ep = (EditPart) map.get(obj);
                        if (ep instanceof FCBConnectionEditPart) {
                            ((FCBConnectionEditPart) ep).refresh();
                        } else if (ep instanceof FCBNodeEditPart) {
                            ((FCBNodeEditPart) ep).refresh();
                        }
                    }

                }
            }
        }
    }

    public void dispose() {
        super.dispose();
        // Unloads nothing explicitly, but drops every resource from the set once the superclass
        // has disposed the editor.
        if (resourceSet != null)
            resourceSet.getResources().clear();
    }

    protected void hookPrimaryViewer(EditPartViewer viewer) {
        viewer.addDropTargetListener(new MFTTemplateTransferDropTargetListener(viewer));
        viewer.addDropTargetListener(new MFTResourceTransferDropTargetListener(viewer));
    }

    protected void initPaletteViewer(PaletteViewer viewer) {
        super.initPaletteViewer(viewer);
        // The palette becomes a drag source for template transfers, matching the template drop
        // listener added to the primary viewer.
        viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));
    }

    protected Control createPaletteViewerControl(Composite parent) {
        Control control = super.createPaletteViewerControl(parent);
        WorkbenchHelp.setHelp(control, "com.ibm.etools.sfm.flwe0002");
        return control;
    }

    protected Control createPrimaryViewerControl(Composite parent) {
        Control control = super.createPrimaryViewerControl(parent);
        // The help context is attached to the container rather than to the returned control.
        WorkbenchHelp.setHelp(getContainer(), "com.ibm.etools.sfm.flwe0001");
        return control;
    }

    public Canvas getCanvas() {
        Canvas canvas = super.getCanvas();
        // The help context is set again on every call, and the same canvas is returned.
        WorkbenchHelp.setHelp(canvas, "com.ibm.etools.sfm.flwe0001");
        return canvas;

    }

    public FCBContentOutlinePage getOutlinePage() {
        FCBContentOutlinePage outlinePage = super.getOutlinePage();

        return outlinePage;
    }

    protected ContextMenuProvider createPrimaryMenuProvider(EditPartViewer viewer) {
        return new MFTPrimaryMenuProvider(this, viewer);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart#initActionRegistry()
     */
    protected void initActionRegistry() {
        // The superclass runs first so the base delete and rename actions exist. Each new action
        // is created first so its id can find the old action. The old action is then removed from
        // the registry and from the selection actions before the replacement is registered under
        // the same id.
        super.initActionRegistry();
        IAction newDeleteAction = new MFTDeleteAction(this);
        IAction oldDeleteAction = getActionRegistry().getAction(newDeleteAction.getId());
        getActionRegistry().removeAction(oldDeleteAction);
        getSelectionActions().remove(oldDeleteAction);
        registerSelectionAction(newDeleteAction);

        IAction newRenameAction = new MFTRenameAction(this);
        IAction oldRenameAction = getActionRegistry().getAction(newRenameAction.getId());
        getActionRegistry().removeAction(oldRenameAction);
        getSelectionActions().remove(oldRenameAction);
        registerSelectionAction(newRenameAction);

        // Add an add subflow action
        registerAction(new AddSubflowAction(this));
        registerAction(new AddOperationsAction(this));
        registerSelectionAction(new SelectOperationAction(this));

        registerSelectionAction(new OpenInnerFlowAction(this));
        registerSelectionAction(new AddInvokeTerminalsAction(this));
        registerSelectionAction(new AddSwitchTerminalsAction(this));
        registerSelectionAction(new LocateSubflowAction(this));
        registerSelectionAction(new PromotionAction(this));
        registerSelectionAction(new PropertiesAction(this));
        // The Properties action registered just above is also given to the key binding service, so
        // its key binding works in this editor.
        getEditorSite().getKeyBindingService().registerAction(getActionRegistry().getAction("com.ibm.etools.seqflow.editor.action.Properties"));
    }

    /**
     * Returns the metamodel-specific creation factory for the type of element requested.
     */

    public CreationFactory createCreationFactory(String template) {
        // Each palette template string gets its own creation factory.
        return new SequenceFlowCreationFactory(template);
    }

    /**
     * Add anonymous types (inline elements) to the model
     */
    public void addInlineFCMComposite(FCMComposite composite) {
        EPackage pkg = MOF.getEPackage(getResource());
        // Index 0 puts the inline composite ahead of the package's existing classifiers.
        pkg.getEClassifiers().add(0, composite);
    }

    public EPackage getCurrentPackage() {
        return MOF.getEPackage(getResource());
    }

    public void createAdditionalPages(EMFGraphicalEditorPart editor, Composite parent) {
    }

    public void switchToInnerFlow(EObject composite) {

        // The viewer now shows the inner composite, and flushing the command stack clears undo and
        // redo for the previous contents.
        getPrimaryViewer().setContents(getEditPart(composite));

        getCommandStack().flush();
    }

}
