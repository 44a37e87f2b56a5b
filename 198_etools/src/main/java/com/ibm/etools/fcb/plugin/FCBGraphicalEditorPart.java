/*
 * Abstract Eclipse GEF editor part for message flow files. It reads a flow file into an EMF
 * resource, takes the Composition out of it and gives that to the primary viewer as a composite
 * edit part, then builds the palette, outline, context menus and a large action registry around
 * it. Problem and debug markers on the flow file are matched to model objects by comparing a
 * marker attribute with the object's EMF URI string. A workspace listener passes resource deltas
 * to the subclass's visit, and an activation listener checks on activation whether the file
 * changed on disk, offering reload, save-as or close. Subclasses supply the resource set, empty
 * resources, creation factories and delta handling.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.actions.FCBAddConnectionAction;
import com.ibm.etools.fcb.actions.FCBAddInputTerminalAction;
import com.ibm.etools.fcb.actions.FCBAddOutputTerminalAction;
import com.ibm.etools.fcb.actions.FCBCopyAction;
import com.ibm.etools.fcb.actions.FCBCutAction;
import com.ibm.etools.fcb.actions.FCBDistributeAction;
import com.ibm.etools.fcb.actions.FCBDrillDownAction;
import com.ibm.etools.fcb.actions.FCBEditorRevertAction;
import com.ibm.etools.fcb.actions.FCBGridPropertiesAction;
import com.ibm.etools.fcb.actions.FCBLayoutAction;
import com.ibm.etools.fcb.actions.FCBPasteAction;
import com.ibm.etools.fcb.actions.FCBRenameAction;
import com.ibm.etools.fcb.actions.FCBRotationAction;
import com.ibm.etools.fcb.actions.FCBSelectAllAction;
import com.ibm.etools.fcb.actions.FCBShowDistributeBoxAction;
import com.ibm.etools.fcb.actions.FCBShowGridAction;
import com.ibm.etools.fcb.actions.FCBSnapToGridAction;
import com.ibm.etools.fcb.actions.FCBUseManhattanAction;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBGraphicalRootEditPart;
import com.ibm.etools.fcb.outline.FCBContentOutlinePage;
import com.ibm.etools.fcb.palette.FCBPaletteCustomizer;
import com.ibm.etools.fcb.palette.FCBPaletteHelpListener;
import com.ibm.etools.fcb.palette.FCBPaletteMenuProvider;
import com.ibm.etools.fcb.palette.FCBPalettePreferences;
import com.ibm.etools.fcb.palette.FCBPaletteViewerPage;
import com.ibm.etools.fcb.palette.utilities.FCBPaletteFavoritesUtils;
import com.ibm.etools.fcb.printing.FCBPrintAction;
import com.ibm.etools.fcb.tools.FCBSelectionTool;
import com.ibm.etools.fcb.tools.FCMControlConnectionCreationTool;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.gef.emf.EMFPaletteRoot;
import com.ibm.etools.gef.emf.EMFPaletteRoot.EMFToolEntry;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.mft.util.MFTEditorErrorControl;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite.FlyoutPreferences;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.markers.MarkerSupportView;

/**
 * Superclass controlling the visual editor part of the message flow GEF
 * editor.
 */
public abstract class FCBGraphicalEditorPart extends EMFGraphicalEditorPart {
    public static final String        copyright         = "Licensed Material - Property of Example Corp " 
                                                            + "5724-E11, 5724-E26 " + "(c)Copyright Example Corp 2002, 2007 - " + "All Rights Reserved. " + "US Government Users Restricted Rights " + "- Use,duplication or disclosure restricted " + "by GSA ADP Schedule " + "Contract with Example Corp.";

    /**
     * Built by the first call to getExtraModelData that finds the helper extension; while none is
     * found it stays null and the search runs again on every call.
     */
    private FCBExtraModelData         fExtraModelData;

    /**
     * Created with the primary viewer's control and disposed in dispose; null until that control
     * exists.
     */
    private FCBTooltipManager         tooltipManager;

    /**
     * Ids of the actions passed through registerExternalAction, in registration order;
     * getExternalActionIDs hands out this same list.
     */
    private List                      externalActionIDs = new LinkedList();

    /**
     * Static cache: the first editor of this class to call getPaletteRoot builds it, and every
     * later instance, plus getConnectionCreationTool and getPaletteEntryHelpContextID, reuses that
     * one root.
     */
    private static EMFPaletteRoot     paletteRoot       = null;

    /**
     * Created lazily by getOutlinePage; revert forwards to it only once its overview or tree view
     * has been initialised.
     */
    private FCBContentOutlinePage     outlinePage       = null;

    /**
     * Sticky: after one successful check isLoadedResourceValid returns true without checking
     * again, also after revert loads a new resource.
     */
    private boolean                   isLoadedResourceValid = false;

    /**
     * Holds the listeners given to addFCBResourceRefreshListener; the constructor puts this
     * editor's own ResourceRefreshListener here first.
     */
    protected Vector                  fResourceRefreshListeners = new Vector();

    /**
     * Added to the workspace in init and again by superSetInput each time an input is set; removed
     * in dispose.
     */
    private ResourceChangeListener    resourceChangeListener = new ResourceChangeListener();

    /**
     * One instance made on demand, so that dispose removes from page and shell the same object
     * that was added to them.
     */
    private FCBGraphicalEditorPart.ActivationListener activationListener;

    private FlyoutPreferences         palettePreferences;

    /**
     * Every command stack change asks to mark the editor dirty; setDirty then decides from the
     * stack's own dirty state whether the flag really changes.
     */
    protected CommandStackListener fDirtyListener     = new CommandStackListener() {
                                                        public void commandStackChanged(EventObject event) {
                                                            setDirty(true);
                                                        }
                                                    };

    public FCBGraphicalEditorPart() {
        // The edit domain must already exist here, as the selection tool is installed on it right
        // away.
        super();
        // Registered first, so the editor's own refresh handling is always part of the listener
        // set.
        addFCBResourceRefreshListener(new ResourceRefreshListener());
        FCBSelectionTool selTool = new FCBSelectionTool();
        // The same FCBSelectionTool becomes both default and active tool, so the editor starts in
        // selection mode.
        getEditDomain().setDefaultTool(selTool);
        getEditDomain().setActiveTool(selTool);
    }

    public void addFCBResourceRefreshListener(IFCBResourceRefreshListener newListener) {
        // Null is ignored; duplicates are not checked, so adding the same listener twice stores it
        // twice.
        if (newListener != null)
            fResourceRefreshListeners.add(newListener);
    }

    protected void closeEditor(final boolean save) {
        // Posted with asyncExec, so the page closes the editor after the current call and event
        // handling have returned, not from inside them.
        getSite().getShell().getDisplay().asyncExec(new Runnable() {
            public void run() {
                getSite().getPage().closeEditor(FCBGraphicalEditorPart.this, save);
            }
        });
    }

    protected DefaultEditDomain createEditDomain() {
        return new DefaultEditDomain(this);
    }

    protected abstract Resource createEmptyResource(String s, ResourceSet resourceSet);

    protected FCBGraphicalEditorPart.ActivationListener getActivationListener() {
        // Lazily creating a single instance lets dispose find and remove exactly the listener
        // added in createPrimaryViewerControl.
        if (activationListener == null)
            activationListener = new FCBGraphicalEditorPart.ActivationListener(this);
        return activationListener;
    }

    protected HelpListener createPaletteHelpListener(PaletteViewer paletteViewerIn) {
        return new FCBPaletteHelpListener(paletteViewerIn);
    }

    protected Control createPrimaryViewerControl(Composite parent) {
        // The tooltip manager is bound to this control, and the cast requires the primary viewer's
        // control to be a Canvas.
        Control primaryControl = getPrimaryViewer().createControl(parent);
        tooltipManager = new FCBTooltipManager(this, (Canvas) primaryControl);
        // Listening to shell and part activation from here on is what triggers the on-disk change
        // check whenever this editor comes to the front.
        getSite().getShell().addShellListener(getActivationListener());
        getSite().getPage().addPartListener(getActivationListener());
        return primaryControl;
    }

    protected Control createPaletteViewerControl(Composite parent) {
        // An existing palette control is reused; only a newly created one gets the help listener,
        // so it is never attached twice.
        Control control = getPaletteViewer().getControl();
        if (control == null) {
            control = getPaletteViewer().createControl(parent);
            control.addHelpListener(createPaletteHelpListener(getPaletteViewer()));
        }

        return control;
    }

    protected Composite createErrorControl(Composite parent, String messageKey, String errorMessage) {
        // Builds the panel shown in place of the canvas after a load failure, with the part name
        // as title and the shared load-error banner.
        String title = getPartName();
        String banner = FCBPlugin.getString("FlowEditor.loadError.banner");
        String details = null;

        // filling specific parameters
        if (messageKey == "loadError.read") //$NON-NLS-1$
            details = FCBPlugin.getString("FlowEditor.readError.details", new String[] { getFlowFile().getName() });
        else if (messageKey == "loadError.render") //$NON-NLS-1$
            details = FCBPlugin.getString("FlowEditor.renderError.details", new String[] { getFlowFile().getName() });
        // if messageKey is not recognized the details message is set to
        // null

        return new MFTEditorErrorControl(parent, title, banner, details, errorMessage);
    }

    protected FlyoutPreferences getPalettePreferences() {
        // One FCBPalettePreferences per editor, created on first request.
        if (palettePreferences == null) {
            palettePreferences = new FCBPalettePreferences();
        }
        return palettePreferences;
    }

    protected PaletteViewerPage createPaletteViewerPage(PaletteViewerProvider provider) {
        return new FCBPaletteViewerPage(this, provider);
    }

    public void dispose() {
        // Tear-down mirrors setup: tooltips, then the workspace listener, the part and shell
        // listeners, then the active tool is deactivated and cleared before the superclass
        // disposes the rest.
        if (tooltipManager != null) {
            tooltipManager.dispose();
        }
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
        getSite().getPage().removePartListener(getActivationListener());
        getSite().getShell().removeShellListener(getActivationListener());
        if (getEditDomain().getActiveTool() != null) {
            getEditDomain().getActiveTool().deactivate();
            getEditDomain().setActiveTool(null);
        }
        super.dispose();
    }

    /**
     * Return the connection problem marker whose href refers to the given
     * connection, or null if there is none.
     */
    public IMarker findConnectionMarkerFor(Connection connection) {
        IMarker result = null;
        // Searches only the exact marker type, without subtypes, on the marker file itself (depth
        // zero).
        IMarker[] markers = getMarkers("com.ibm.etools.mft.flow.connectionProblemMarker", false, IResource.DEPTH_ZERO);
        if (markers == null)
            return null;
        // Returns the first marker whose href attribute equals the connection's EMF URI; markers
        // whose attributes cannot be read are skipped.
        for (int counter = 0; counter < markers.length; counter++) {
            try {
                IMarker cur = markers[counter];
                if (((String) cur.getAttribute("href")).equals(EcoreUtil.getURI(connection).toString())) {
                    result = cur;
                    break;
                }
            } catch (CoreException e) {}
        }
        return result;
    }

    /**
     * Collects every flow marker, subtypes included, whose refID attribute equals the object's EMF
     * URI; markers without refID are skipped.
     */
    public Vector findDebugMarkersFor(EObject object) {
        Vector result = new Vector();
        String uri;
        try {
            IMarker[] debugMarker = null;
            try {
                // If the markers cannot be read the result is simply empty.
                debugMarker = getMarkerResource().findMarkers("com.ibm.etools.mft.fcb.flowMarker", true, 100);
            } catch (CoreException e) {
                debugMarker = null;
            }
            if (debugMarker != null) {
                uri = EcoreUtil.getURI(object).toString();
                for (int i = 0; i < debugMarker.length; i++) {
                    String markedRefID = (String) debugMarker[i].getAttribute("refID");
                    if (markedRefID != null && markedRefID.equals(uri)) {
                        result.add(debugMarker[i]);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure is logged and the markers gathered so far are returned.
            FCBUtils.writeToLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Return the node problem marker with the highest severity whose href
     * refers to the given node, or null if there is none.
     */
    public IMarker findNodeMarkerFor(FCMNode node) {
        IMarker result = null;
        int resultSeverity = 0;
        // Unlike the connection lookup, subtypes of the node problem marker type are included
        // here.
        IMarker[] markers = getMarkers("com.ibm.etools.mft.flow.nodeProblemMarker", true, IResource.DEPTH_ZERO);
        if (markers == null)
            return null;
        for (int counter = 0; counter < markers.length; counter++) {
            try {
                IMarker cur = markers[counter];
                // Severity is read before the href comparison, so it is fetched for every marker,
                // matching or not.
                int curSeverity = ((Integer) cur.getAttribute(IMarker.SEVERITY)).intValue();
                if (((String) cur.getAttribute("href")).equals(EcoreUtil.getURI(node).toString())) {
                    // The null check accepts the first match even with severity 0; later matches
                    // replace it only with strictly higher severity. Example: matching markers
                    // with severities 1, 2, 2 give the first marker of severity 2.
                    if (result == null || curSeverity > resultSeverity) {
                        result = cur;
                        resultSeverity = curSeverity;
                    }
                }
            } catch (CoreException e) {}
        }
        return result;
    }

    // Cached content outline page interface, looked up by name
    static private Class contentOutlinePageClass = null;

    public Object getAdapter(Class type) {
        // The outline page interface is resolved by name only once; a missing class is rethrown as
        // NoClassDefFoundError. Requests for it get this editor's outline page, anything else goes
        // to the superclass.
        Class currentClass = contentOutlinePageClass;
        if (currentClass == null) {
            try {
                currentClass = Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            contentOutlinePageClass = currentClass;
        }
        if (type == currentClass) {
            return getOutlinePage();
        }
        return super.getAdapter(type);
    }

    public FCBTooltipManager getTooltipManager() {
        return tooltipManager;
    }

    public Canvas getCanvas() {
        // The cast requires the primary viewer's control to be a Canvas, as
        // createPrimaryViewerControl also does.
        return (Canvas) getPrimaryViewer().getControl();
    }

    public Composition getCompositionModel() {
        FCBCompositeEditPart comp = getCompositeEditPart();
        // Null whenever no composite edit part is shown yet, for example before a model is loaded.
        return comp != null ? (Composition) comp.getModel() : null;
    }

    /**
     * Return the editpart used for the Composition
     */
    public FCBCompositeEditPart getCompositeEditPart() {
        // The composite edit part is taken to be the first child of the root edit part; with no
        // root or no children the result is null.
        if (getPrimaryViewer().getRootEditPart() != null
            && getPrimaryViewer().getRootEditPart().getChildren().size() > 0) {
            return (FCBCompositeEditPart) (getPrimaryViewer().getRootEditPart().getChildren()).get(0);
        }
        return null;
    }

    /**
     * Return the connection creation tool for the message flow editor.
     */
    public FCMControlConnectionCreationTool getConnectionCreationTool() {
        // The tool is created from the "Connection" entry of the palette's
        // control group.
        if (paletteRoot == null)
            return null;
        // Each child of the control group is cast to EMFToolEntry; the first entry with id
        // Connection creates a new tool on every call. Null while the static palette has not been
        // built or has no such entry.
        Iterator entries = paletteRoot.getControlGroup().getChildren().iterator();
        EMFToolEntry entry;
        while (entries.hasNext()) {
            entry = (EMFToolEntry) entries.next();
            if (entry.getID().equals("Connection"))
                return (FCMControlConnectionCreationTool) entry.createTool();
        }
        return null;
    }

    /**
     * * @see EMFGraphicalEditorPart#getEditPart(EObject)
     */
    protected EditPart getEditPart(EObject model) {
        // Only a Composition gets an edit part; for any other model null is returned and setInput
        // passes that on to the viewer.
        if (model instanceof Composition) {
            return new FCBCompositeEditPart(model, getExtraModelData(), this);
        }
        return null;
    }


    /**
     * Return the extra model data holder
     */
    public FCBExtraModelData getExtraModelData() {
        if (fExtraModelData == null) {
            IExtension extension = null;
            // Searches extensions of the same namespace as this editor's own contributing
            // extension.
            String flowExtensionID = getConfigurationElement().getDeclaringExtension().getNamespace();
            IExtension[] extensions = Platform.getExtensionRegistry().getExtensions(flowExtensionID);
            // Each miss resets extension to null, so after the loop it is non-null only when the
            // break left it on the helper extension.
            for (int index = 0, len = extensions.length; index < len; index++) {
                extension = extensions[index];
                if (extension.getExtensionPointUniqueIdentifier().equals("com.ibm.etools.mft.fcb.helper")) { //$NON-NLS-1$

                    break;
                }
                extension = null;
            }
            if (extension != null) {
                // The data is only cached once a helper extension is found; updateModelData fills
                // it from that extension.
                fExtraModelData = new FCBExtraModelData(this);
                fExtraModelData.updateModelData(extension);
            }
        }
        return fExtraModelData;
    }

    /**
     * @return the file to retrieve markers from
     */
    public IFile getMarkerResource() {
        // Every marker lookup in this class goes through this method, so overriding it moves them
        // all to another file.
        return getFlowFile();
    }

    /**
     * Return all the markers of the given type defined in attribute of this
     * editor file are returned.
     * 
     * Return an empty array if no marker is found.
     */
    protected IMarker[] getMarkers(final String type, final boolean includeSub, final int depth) {

        final IFile fileResource = getMarkerResource();
        // A missing file or a failed search is reported as an empty array, the failure being
        // written to the log.
        IMarker[] tmpFlowMarkers = new IMarker[0];

        if (fileResource == null) {
            return tmpFlowMarkers;
        }
        try {
            tmpFlowMarkers = fileResource.findMarkers(type, includeSub, depth);
        } catch (CoreException e) {
            EMFPlugin.getInstance().getLog().log(e.getStatus());
        }
        return tmpFlowMarkers;
    }

    /**
     * @return the resource contents
     */
    protected EObject getModel(Resource readResource) {
        // Walks from resource to its FCMComposite to that composite's Composition; null when
        // either is missing.
        if (readResource != null) {
            FCMComposite fcmComp = MOF.getFCMComposite(readResource);
            if (fcmComp != null) {
                return fcmComp.getComposition();
            }

        }
        return null;
    }

    /**
     * Return whether the resource was properly loaded.
     */
    public boolean isLoadedResourceValid() {
        //
        // If it was ever valid, it stays that way for the duration.
        if (isLoadedResourceValid)
            return true;
        //
        // Check the resource for all the right bits.
        Resource res = getResource();
        // Checks in order: a resource exists, its FCMComposite exists and is neither an EMF proxy
        // nor flagged as one by its own isProxy, and its Composition exists and is not a proxy.
        if (res == null)
            return false;
        FCMComposite fcmComp = MOF.getFCMComposite(res);
        if (fcmComp == null || fcmComp.eIsProxy() || fcmComp.isProxy())
            return false;
        Composition comp = fcmComp.getComposition();
        if (comp == null || comp.eIsProxy())
            return false;

        // Only here is the flag cached, so a failed check is tried again on the next call.
        isLoadedResourceValid = true;
        return true;
    }

    /**
     * @return the file resource contents
     */
    protected EObject getModel(IFile modelFile) throws Exception {

        EObject contentsEObject = null;

        InputStream iS;
        try {
            // If the workspace reports the file out of sync with the file system, it is refreshed
            // once and read again; any other core failure propagates to the caller.
            iS = modelFile.getContents();
        } catch (CoreException ce) {
            if (ce.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
                modelFile.refreshLocal(IResource.DEPTH_ZERO, null);
                iS = modelFile.getContents();
            } else {
                throw ce;
            }

        }
        try {
            ResourceSet resources = null;
            // A stream with nothing available is taken as a new, empty flow and gets an empty
            // resource from the subclass; otherwise readDocument parses it. fResource is replaced
            // here, and setInput unloads the old one later.
            if (iS.available() == 0) {
                resources = getResourceSet();
                fResource = createEmptyResource(modelFile.getLocation().toString(), resources);
            } else {
                fResource = readDocument(modelFile.getFullPath().toString(), iS);
            }
            // A valid resource yields its Composition; otherwise every resource error goes, one
            // per line, into the render load error and the method returns null.
            if (isLoadedResourceValid()) {
                contentsEObject = getModel(fResource);
            } else {
                StringBuffer buf = new StringBuffer();
                Iterator diagnostics = fResource.getErrors().iterator();
                while (diagnostics.hasNext()) {
                    Object errorMessage = diagnostics.next();
                    buf.append(errorMessage.toString() + System.getProperty("line.separator"));
                }
                setLoadError("loadError.render", buf.toString());
            }
        } finally {
            try {
                // The stream is closed on every path, and a failure to close it is ignored.
                iS.close();
            } catch (IOException e) {}
        }
        return contentsEObject;
    }

    public FCBContentOutlinePage getOutlinePage() {
        // One outline page per editor, created on first request by getAdapter, refreshNode or a
        // caller.
        if (outlinePage == null) {
            outlinePage = new FCBContentOutlinePage(this);
        }
        return outlinePage;
    }

    protected ScalableFreeformRootEditPart createGraphicalRootEditPart() {
        return new FCBGraphicalRootEditPart();

    }

    protected ResourceSet getPaletteResourceSet() {
        // Each palette load uses a new resource set with a plain URI converter, kept apart from
        // the flow's resource set.
        ResourceSet rs = new ResourceSetImpl();
        rs.setURIConverter(new URIConverterImpl());
        return rs;

    }

    /**
     * @return the palette Root
     */
    public EMFPaletteRoot getPaletteRoot() {
        // Returns the static cache when set; otherwise loads the Palette from the URI given by the
        // extra model data.
        if (paletteRoot != null) {
            return paletteRoot;
        }
        String pathToLoad = getExtraModelData().getPaletteURI();
        Palette model = (Palette) getPaletteResourceSet().getEObject(URI.createURI(pathToLoad), true);

        // Use model helper to update values
        HashMap modifiedValues = new HashMap();
        // The model helper, when present, writes its changes to palette values into the map that
        // the palette root is built with.
        if (getExtraModelData().getModelHelper() != null) {
            getExtraModelData().getModelHelper().getPaletteModifications(model, modifiedValues);
        }
        // If the palette model cannot be obtained the cache stays null, and the load is tried
        // again on the next call.
        if (model != null) {
            paletteRoot = new EMFPaletteRoot(model, (HashMap) modifiedValues);
        }

        // Load up the contents of the favorites in the palette

        FCBPaletteFavoritesUtils.loadFavoritePaletteEntries(paletteRoot);

        return paletteRoot;
    }

    protected PaletteCustomizer getPaletteCustomizer(EMFPaletteRoot root) {
        return new FCBPaletteCustomizer(root);
    }

    /**
     * @return Returns the resource.
     */
    protected Resource getResource() {
        // The resource last assigned by getModel(IFile), either read from the file or created
        // empty.
        return fResource;
    }

    protected abstract ResourceSet getResourceSet();

    /**
     * For the given tag type in the Flow palette, retrieve the creation factory
     * that will be used as part of the creation tool.
     * 
     * @param tag
     *            the palette entry tag
     */
    public abstract CreationFactory createCreationFactory(String tag);

    /**
     * Registers the resource change listener and the dirty state listener.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // The command stack listener added here is what drives the dirty flag through
        // fDirtyListener.
        super.init(site, input);
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
        getCommandStack().addCommandStackListener(fDirtyListener);
    }

    protected void initActionRegistry() {
        // Actions go to four kinds of registration: selection-sensitive,
        // editor-property-sensitive, command-stack-sensitive (only through registerExternalAction)
        // and plain.
        super.initActionRegistry();
        registerSelectionAction(new FCBCutAction(this));
        registerSelectionAction(new FCBCopyAction(this));
        registerAction(new FCBPasteAction(this));
        registerAction(new FCBSelectAllAction(this));
        // registering print action for the MFT editor
        registerAction(new FCBPrintAction(this));
        registerPropertyAction(new FCBEditorRevertAction(this));
        // registering distribute pop up
        registerSelectionAction(new FCBShowDistributeBoxAction(this));
        // registering the actions for the distribute
        FCBDistributeAction distributeHor = new FCBDistributeAction(this, 24);
        registerSelectionAction(distributeHor);

        FCBDistributeAction distributeVert = new FCBDistributeAction(this, 5);
        registerSelectionAction(distributeVert);

        // registering actions for layout
        registerAction(new FCBLayoutAction(this, 0));
        registerAction(new FCBLayoutAction(this, 1));
        registerAction(new FCBLayoutAction(this, 2));
        registerAction(new FCBLayoutAction(this, 3));
        // registering actions for rotation
        registerSelectionAction(new FCBRotationAction(this, 0));
        registerSelectionAction(new FCBRotationAction(this, 1));
        registerSelectionAction(new FCBRotationAction(this, 2));
        registerSelectionAction(new FCBRotationAction(this, 3));
        // registering rename node
        registerSelectionAction(new FCBRenameAction(this));
        // registering drill down node
        registerSelectionAction(new FCBDrillDownAction(this));
        // registering add connection node
        registerSelectionAction(new FCBAddConnectionAction(this));
        // registering add output terminal node
        registerSelectionAction(new FCBAddOutputTerminalAction(this));
        // registering add input terminal node
        registerSelectionAction(new FCBAddInputTerminalAction(this));

        // registering snap to grid action
        registerSelectionAction(new FCBSnapToGridAction(this));

        // registering grid properties action
        registerAction(new FCBGridPropertiesAction(this));
        // registering show grid action
        registerAction(new FCBShowGridAction(this));
        // registering use Manhattan connections as default
        registerAction(new FCBUseManhattanAction(this));

        // let debug helper contribute actions if it wants
        FCBDebugHelper helper = getExtraModelData().getDebugHelper();
        if (helper != null) {
            IFCBExternalAction[] actions = helper.createEditorActions(this);
            for (IFCBExternalAction action : actions) {
                registerExternalAction(action);
            }
        }
        // create the key binding for scope.
        getEditorSite().getKeyBindingService().registerAction(
            getActionRegistry().getAction("com.ibm.etools.mft.fcb.action.DrillDown"));
        // set the scope for the flows.
        getEditorSite().getKeyBindingService().setScopes(
            new String[] { "com.ibm.etools.mft.fcb.context.MessageFlowEditor" });
    }

    protected void registerExternalAction(IFCBExternalAction externAction) {
        // Precedence is command stack, then editor property, then selection; an action flagged for
        // several kinds is registered only under the first that matches, and plain otherwise.
        if (externAction.isCommandStackSensitive())
            registerStackAction(externAction);
        else if (externAction.isEditorPropertySensitive())
            registerPropertyAction(externAction);
        else if (externAction.isSelectionSensitive())
            registerSelectionAction(externAction);
        else
            registerAction(externAction);

        // The id is recorded in every case, whichever kind of registration was used.
        externalActionIDs.add(externAction.getId());
    }

    public List getExternalActionIDs() {
        // The live list is returned, so changes by the caller affect this editor's list.
        return externalActionIDs;
    }

    protected ContextMenuProvider createPrimaryMenuProvider(EditPartViewer primaryViewer) {
        return new FCBPrimaryMenuProvider(this, primaryViewer);
    }

    protected ContextMenuProvider createPaletteMenuProvider(PaletteViewer paletteViewerIn) {
        return new FCBPaletteMenuProvider(this, paletteViewerIn);
    }

    public FCBPrimaryMenuProvider getFCBMenuProvider() {
        // The cast holds for the provider made by createPrimaryMenuProvider.
        return (FCBPrimaryMenuProvider) getPrimaryMenuProvider();
    }

    public boolean isSaveAsAllowed() {
        return true;
    }


    protected Resource readDocument(String fullPath, InputStream iS) throws Exception {
        // The model helper maps the workspace path to the URI under which the resource is created
        // in the subclass's resource set; the stream is then loaded with no options, and load
        // failures go to the caller.
        ResourceSet resources = getResourceSet();
        Resource newResource = resources.createResource(URI.createURI(getExtraModelData().getModelHelper().getURIForPath(
            fullPath, resources)));

        newResource.load(iS, null);
        return newResource;
    }

    public void refreshErrorStates() {
        // Refreshes every edit part the composite part reports, so marker-based error decorations
        // are redrawn; save calls this after each save attempt.
        FCBCompositeEditPart contentPart = (FCBCompositeEditPart) ((EditPartViewer) getPrimaryViewer()).getRootEditPart().getContents();
        List childParts = contentPart.getAllEditParts();
        for (Object o : childParts) {
            EditPart part = (EditPart) o;
            part.refresh();
        }
    }

    public void refreshNode(Node node) {
        // Refreshes the edit parts of the node and of each inbound and outbound connection, found
        // through the viewer's edit part registry, then the node's entry in the outline page.
        // Nothing happens without a primary viewer.
        EditPartViewer epv = getPrimaryViewer();
        if (epv != null) {
            Map epHash = epv.getEditPartRegistry();
            ((EditPart) epHash.get(node)).refresh();
            Iterator iterator = node.getInbound().iterator();
            while (iterator.hasNext()) {

                ((EditPart) epHash.get(iterator.next())).refresh();
            }
            iterator = node.getOutbound().iterator();
            while (iterator.hasNext()) {

                ((EditPart) epHash.get(iterator.next())).refresh();
            }
            FCBContentOutlinePage cop = getOutlinePage();
            cop.refreshNode(node);
        }
    }

    public void removeFCBResourceRefreshListener(IFCBResourceRefreshListener oldListener) {
        // Vector.remove drops only the first occurrence, so a listener added twice is still held
        // once.
        fResourceRefreshListeners.remove(oldListener);
    }

    protected void save(IProgressMonitor monitor) {
        // Inputs that are not workspace files are neither saved nor followed by the error-state
        // refresh.
        if (!(getEditorInput() instanceof IFileEditorInput))
            return;

        // A read-only file gets an error dialog instead of a save; in both branches the error
        // states are refreshed afterwards.
        if (((IFileEditorInput) getEditorInput()).getFile().isReadOnly()) {
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.fcb", 1, FCBPlugin.getString("errm0018"), null); //$NON-NLS-1$
            ErrorDialog.openError(FCBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                FCBPlugin.getString("errm0000"),
                FCBPlugin.getString("errm0019"), //$NON-NLS-1$
                status);
        } else {
            super.save(monitor);
        }
        // force updates error states of embedded flow parts
        refreshErrorStates();
    }

    /**
     * Changes dirty state.
     * 
     * @param flagValue
     */
    protected void setDirty(boolean flagValue) {
        // Asking for dirty while clean takes the command stack's own dirty state. Asking for clean
        // always clears the flag and fires. Asking for dirty while already dirty does nothing.
        // Example: clean editor, one command runs, isDirty is true, so the flag becomes true and
        // PROP_DIRTY fires.
        if (flagValue && !fDirtyState) {
            flagValue = getCommandStack().isDirty();
        }
        if (!flagValue || !fDirtyState) {
            fDirtyState = flagValue;
            firePropertyChange(IEditorPart.PROP_DIRTY);
        }
    }

    public void setFocus() {
        // Focus is given to the canvas only when a valid model was loaded.
        if (isLoadedResourceValid()) {
            getPrimaryViewer().getControl().setFocus();
        }
    }

    /**
     * Loads the model of the input file into the primary viewer; exceptions
     * are passed to handleException.
     */
    protected void setInput(IEditorInput input) {

        // The input is set first, which re-registers the workspace listener and schedules the part
        // name update; the cast then requires a FileEditorInput.
        this.superSetInput(input);

        IFile file = (IFile) ((FileEditorInput) input).getFile();
        EObject contents = null;
        try {
            Resource oldResource = fResource;
            contents = getModel(file);
            if (contents != null) {
                // The new composition replaces the viewer contents, and the undo history is
                // flushed since its commands belong to the previous model.
                getPrimaryViewer().setContents(getEditPart(contents));
                getCommandStack().flush();

                // The old resource is unloaded only once a different one has been loaded and
                // shown, so a failed load leaves the previous one loaded.
                if (oldResource != null && oldResource != fResource) {
                    oldResource.unload();
                }
            }
        } catch (Exception e) {
            // Load failures go to handleException, and the dirty flag is cleared in every case.
            handleException(e);
        }
        setDirty(false);
    }

    protected boolean canResourceBeUnloaded(Resource r) {
        // False while no composition is shown; otherwise any resource other than the one holding
        // the shown composition may be unloaded.
        if (getCompositionModel() == null)
            return false;
        return !r.equals(getCompositionModel().eResource());
    }

    /**
     * Sets the input on the superclass, re-registers the resource change
     * listener and updates the part name asynchronously.
     * 
     * @param input
     */
    protected void superSetInput(IEditorInput input) {

        // The listener is removed before the input changes and added again afterwards, keeping a
        // single registration across input changes.
        if (getEditorInput() != null)
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);

        super.setInput(input);
        if (getEditorInput() != null) {
            ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);

            // The part name is set later on the UI thread: the file name for file inputs, an empty
            // string for others.
            getSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    String partNameIn = "";
                    if (getEditorInput() instanceof FileEditorInput) {
                        partNameIn = ((FileEditorInput) getEditorInput()).getFile().getName();
                    }
                    setPartName(partNameIn);
                }
            });
        }
    }

    /**
     * Runs the delta visit on the display thread with syncExec, which blocks the notifying thread
     * until the visit ends; failures are logged.
     */
    private class ResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {

        public void resourceChanged(final IResourceChangeEvent event) {
            try {
                // might get events during workbench shutdown
                if (PlatformUI.isWorkbenchRunning()) {
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            try {
                                IResourceDelta delta = event.getDelta();
                                if (delta != null)
                                    delta.accept(ResourceChangeListener.this);

                            }
                            catch (CoreException e) {
                                UtilityPlugin.getInstance().getMsgLogger().write(7, e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                UtilityPlugin.getInstance().getMsgLogger().write(7, e);
            }
        }

        public boolean visit(IResourceDelta delta) throws CoreException{
            // The subclass's visit decides per delta; its boolean result tells
            // IResourceDelta.accept whether to visit the children.
            return FCBGraphicalEditorPart.this.visit(delta);
        }
    }

    public abstract boolean visit(IResourceDelta delta) throws CoreException;

    public void revert() {

        // Unloading first makes setInput read the file anew instead of reusing the loaded content.
        fResource.unload();

        setInput(getEditorInput());
        // After reloading: time stamps reset, the outline reverted if it is shown, focus set, the
        // root contents selected and the grid visibility reapplied from the show-grid action.
        resetTimeStamps();
        if (outlinePageInitialized()) {
            outlinePage.revert();
        }
        setFocus();
        getPrimaryViewer().select(getPrimaryViewer().getRootEditPart().getContents());
        refreshGridAction();
    }

    /**
     * @return whether the outline page has been initialized
     */
    private boolean outlinePageInitialized() {
        // True only when the outline page exists and its overview or tree view has been created.
        if (outlinePage != null) {
            if (outlinePage.getOverviewInitialized() || outlinePage.getTreeviewInitialized()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param entry the palette entry
     * @return the help context ID of the entry, or null if there is no palette
     */
    public static String getPaletteEntryHelpContextID(PaletteEntry entry) {
        // Null until some editor of this class has built the static palette root.
        if (paletteRoot != null) {
            return paletteRoot.getEntryHelpContextID(entry);
        }
        return null;
    }

    private class ResourceRefreshListener implements IFCBResourceRefreshListener {
        /**
         * When a resource is reloaded, broken subflow blocks that point to it are repaired in
         * place; nothing is done while no composition is shown.
         */
        public void resourceRefreshed(String URIJustLoaded) {
            if (null == getCompositionModel())
                return;
            //
            // If a resource is refreshed then use the refreshed resource (from
            // the resourceset) to update all the bad subflow FCBBlocks that
            // refer
            // to it.
            final Resource resource = getResourceSet().getResource(URI.createURI(URIJustLoaded), true);
            final FCMComposite composite = MOF.getFCMComposite(resource);
            // loop through all blocks looking for ones who match
            for (Object o : getCompositionModel().getNodes()) {
                // Only FCMBlock nodes whose class is an unresolved proxy, with a package namespace
                // URI equal to the reloaded URI, are touched: their class becomes the freshly
                // loaded composite and their edit parts are refreshed.
                if (o instanceof FCMBlock) {
                    FCMBlock block = (FCMBlock) o;
                    FCMComposite blockComposite = (FCMComposite) block.eClass();
                    if (blockComposite.eIsProxy()) {
                        // see if these refer to the URI just loaded
                        String extensionNameForFlow = blockComposite.getEPackage().getNsURI();
                        if (extensionNameForFlow.equals(URIJustLoaded)) {
                            // replace these composite in any broken subflow
                            ((FCMBlockImpl) block).eSetClass(composite);
                            // make sure to refresh the FCBBlock's presentation
                            refreshNode(block);
                        }
                    }
                }
            }
        }
    }

    /**
     * Watches part and shell activation; when this editor becomes active it sets the canvas help
     * context, checks the file on disk and updates the editor-mode contribution item.
     */
    static class ActivationListener extends ShellAdapter implements IPartListener {

        final FCBGraphicalEditorPart editorPart;

        /**
         * Last part reported active by the page; null after any deactivation.
         */
        private IWorkbenchPart fActivePart;

        /**
         * Guards against re-entry while a check is running, such as activation events caused by
         * the dialogs the check opens.
         */
        private boolean fIsHandlingActivation;

        /**
         * Cleared by close, so no more checks or prompts happen while the editor is being closed.
         */
        private boolean fIsSanityCheckEnabled;

        /**
         * -1 until the first check stores the disk stamp seen then.
         */
        private long fModificationStamp;

        ActivationListener(FCBGraphicalEditorPart editorPartIn) {
            editorPart = editorPartIn;
            fIsHandlingActivation = false;
            fIsSanityCheckEnabled = true;
            fModificationStamp = -1;
        }

        public void partActivated(IWorkbenchPart part) {
            // Activation of any part is remembered, but handleActivation only acts when it is this
            // editor or the marker view.
            fActivePart = part;
            handleActivation();
        }

        public void partBroughtToTop(IWorkbenchPart part) {

        }

        public void partClosed(IWorkbenchPart part) {

        }

        public void partDeactivated(IWorkbenchPart part) {
            fActivePart = null;
        }

        public void partOpened(IWorkbenchPart part) {

        }

        public void shellActivated(ShellEvent e) {
            // Deferred with asyncExec, so the check runs after the shell has finished activating,
            // using whichever part was last reported active.
            e.widget.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    handleActivation();
                }
            });
        }

        final void handleActivation() {
            if (fIsHandlingActivation)
                return;

            // When the marker view is active, the editor is taken as active and the method runs
            // again, this time reaching the check; fActivePart keeps pointing at the editor
            // afterwards.
            if (fActivePart instanceof MarkerSupportView) {
                fActivePart = editorPart;
                handleActivation();
                return;
            }
            if (fActivePart == editorPart) {
                fIsHandlingActivation = true;
                if (editorPart.getPrimaryViewer() != null && editorPart.getPrimaryViewer().getControl() != null) {
                    PlatformUI.getWorkbench().getHelpSystem().setHelp(editorPart.getPrimaryViewer().getControl(),
                        "com.ibm.etools.mft.fcb.Canvas");

                }
                try {
                    // The contribution item update and the guard reset run in finally, so they
                    // happen even if the check throws; the cast requires the site's contributor to
                    // be an FCBActionBarContributor.
                    safelySanityCheckState(editorPart.getEditorInput());
                } finally {
                    ((FCBActionBarContributor) editorPart.getEditorSite().getActionBarContributor()).getEditorModeContributionItem().update();
                    fIsHandlingActivation = false;
                }
            }
        }

        protected void safelySanityCheckState(IEditorInput input) {
            boolean checkEnabled;
            // Only the flag is read under the lock; the check runs outside it.
            synchronized (this) {
                checkEnabled = fIsSanityCheckEnabled;
            }

            if (checkEnabled) {
                sanityCheckState(input);
            }
        }

        /**
         * Sanity check whether editor input has changed in the meanwhile.
         */
        protected void sanityCheckState(IEditorInput input) {
            // Prompts only when the workspace copy is out of sync and the stamp differs from the
            // one stored. Example: first stamp 1000 stored; an outside edit gives 2000 while
            // unsynchronised, so 2000 is stored and the user is asked; a later activation still at
            // 2000 asks nothing.
            IFile file = editorPart.getFlowFile();
            long stamp = getDiskModificationStamp(file);
            // remember the first stamp seen
            if (fModificationStamp == -1) {
                fModificationStamp = stamp;
            }
            if (!file.isSynchronized(IResource.DEPTH_ZERO) && stamp != fModificationStamp) {
                fModificationStamp = stamp;
                handleEditorInputChanged();
            }
        }

        protected long getDiskModificationStamp(IFile file) {
            IPath location = file.getLocation();
            long unsetStamp = -1;
            // -1 when the file has no local location; java.io.File.lastModified gives 0 for a file
            // that no longer exists.
            return (location == null ? unsetStamp : location.toFile().lastModified());
        }

        public boolean isDeleted(IFile file) {
            // A file with no local location counts as deleted.
            IPath location = file.getLocation();
            if (location == null)
                return true;

            return !location.toFile().exists();

        }

        protected void handleEditorInputChanged() {
            IFile file = editorPart.getFlowFile();
            Shell shell = editorPart.getSite().getShell();
            // A deleted file offers Save As, the default, or Close; any other result, including
            // closing the dialog, closes the editor without saving.
            if (isDeleted(file)) {
                String title = FCBPlugin.getString("FlowEditor.fileDeleted.title"); //$NON-NLS-1$
                String msg = FCBPlugin.getString("FlowEditor.fileDeleted.message"); //$NON-NLS-1$
                String saveAsLabel = FCBPlugin.getString("FlowEditor.fileDeleted.button.save"); //$NON-NLS-1$
                String closeLabel = IDialogConstants.CLOSE_LABEL;

                String[] buttonLabels = new String[] { saveAsLabel, closeLabel };

                MessageDialog dialog = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION, buttonLabels, 0);
                int result = dialog.open();
                if (result == 0) {
                    editorPart.doSaveAs();
                } else {
                    close(false);
                }
            } else {

                // A changed file asks whether to reload; declining keeps the editor content, and
                // with the stamp already updated the question is not asked again until the disk
                // copy changes.
                boolean isReload = MessageDialog.openQuestion(shell, //
                    FCBPlugin.getString("FlowEditor.fileChanged.title"), //
                    FCBPlugin.getString("FlowEditor.fileChanged.message")); //
                if (isReload) {
                    editorPart.reloadFlowFromDisk(shell);
                }
            }
        }

        public void close(final boolean save) {
            // Checks are disabled first, so activation events before the deferred close runs do
            // not prompt again.
            enableSanityChecking(false);
            editorPart.getSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    editorPart.getSite().getPage().closeEditor(editorPart, save);
                }
            });
        }

        protected void enableSanityChecking(boolean enable) {
            synchronized (this) {
                fIsSanityCheckEnabled = enable;
            }
        }
    }

    protected void refreshGridAction() {
        // Pushes the checked state of each FCBShowGridAction in the registry to the composite edit
        // part, doing nothing when none is shown.
        if (getActionRegistry() != null) {
            final Iterator actionIt = getActionRegistry().getActions();
            while (actionIt.hasNext()) {
                final Object action = actionIt.next();
                if (action instanceof FCBShowGridAction) {
                    FCBShowGridAction showAction = (FCBShowGridAction) action;
                    FCBCompositeEditPart comp = getCompositeEditPart();
                    if (comp != null) {
                        comp.setShowGrid(showAction.isChecked());
                    }
                }
            }
        }
    }

    /**
     * 
     * @param shellIn
     */
    protected void reloadFlowFromDisk(Shell shellIn) {
        try {
            // The workspace copy is refreshed from disk before revert reloads the model from it.
            IFile file = getFlowFile();
            file.refreshLocal(IResource.DEPTH_ZERO, null);
            revert();
        } catch (Exception ex) {
            // Any failure is shown in a warning dialog with the exception message and a single OK
            // button.
            String title = FCBPlugin.getString("FlowEditor.updateConflict.title"); //$NON-NLS-1$

            String[] buttonLabels = new String[] { IDialogConstants.OK_LABEL };
            MessageDialog dialog = new MessageDialog(shellIn, title, null, ex.getMessage(), MessageDialog.WARNING,
                buttonLabels, 0);

            final MessageDialog fdialog = dialog;
            // syncExec runs the dialog at once when already on the display thread and otherwise
            // waits for it there.
            shellIn.getDisplay().syncExec(new Runnable() {
                public void run() {
                    fdialog.open();
                }
            });
        }
    }
}
