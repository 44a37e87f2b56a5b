/*
 * Hosts a graphical editor for an OCM Composition, built on the EMF graphical editor base. The
 * edit part factory and editor extension are created lazily from the editor's configuration
 * element, and the XML text page is created lazily on first use. getModel records the root
 * Composition and passes it to the VCEEditDomain; getPaletteRoot reads that root's view, so it
 * returns null until getModel has run. Connection validation adds or removes problem markers keyed
 * by error type and link href, and gotoMarker uses the href attribute to select the matching edit
 * part.
 */
package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.common.command.CommandStackListener;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.URIFactoryRegister;
import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.gef.emf.adapters.propertysource.PropertyDescriptorAdapterFactory;
import com.ibm.etools.gef.emf.adapters.propertysource.PropertySourceAdapterFactory;
import com.ibm.etools.gef.palette.PaletteRoot;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.actions.AlignmentAction;
import com.ibm.etools.ocb.actions.DistributeAction;
import com.ibm.etools.ocb.actions.GridPropertiesAction;
import com.ibm.etools.ocb.actions.ShowDistributeBoxAction;
import com.ibm.etools.ocb.actions.ShowGridAction;
import com.ibm.etools.ocb.actions.SnapToGridAction;
import com.ibm.etools.ocb.actions.ZoomAction;
import com.ibm.etools.ocb.actions.ZoomInAction;
import com.ibm.etools.ocb.actions.ZoomOutAction;
import com.ibm.etools.ocb.editparts.AbstractEditPartFactory;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;
import com.ibm.etools.ocb.editparts.TerminalConnectionTreeEditPart;
import com.ibm.etools.ocb.figures.GridContainer;
import com.ibm.etools.ocb.model.OCBModelConstants;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class OCMGraphicalEditorPart extends EMFGraphicalEditorPart {

	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
    
	/**
	 * Created on the first getXMLTextPage call; refreshTextPage writes into this field directly.
	 */
	protected XMLTextPage fXMLTextPage;
    protected Composition rootComposition;
    protected AbstractEditPartFactory fEditPartFactory;
    protected IOCMGraphicalEditorPartExtension fEditorPartExtension;

	/**
	 * Marker attribute key holding the link's href string; gotoMarker reads it back to find the
	 * model object.
	 */
	protected static String CONNECTION_MODEL_URL = "connection_model_url"; //$NON-NLS-1$
	/**
	 * Marker attribute key whose value is one of the two error constants below, so the source and
	 * target checks of one link keep separate markers.
	 */
	protected static String CONNECTION_ERROR_TYPE = "connection_error_type"; //$NON-NLS-1$
	protected static String CONNECTION_SOURCE_TERMINAL_ERROR = "connection_source_terminal_error"; //$NON-NLS-1$
	protected static String CONNECTION_TARGET_TERMINAL_ERROR = "connection_target_terminal_error"; //$NON-NLS-1$

	/**
	 * Outline page that lets the outline viewer's contents add items to the outline toolbar.
	 */
	public static class OCMContentOutlinePage extends EMFContentOutlinePage{
		private final OCMGraphicalEditorPart outerPart;
		
		public OCMContentOutlinePage(OCMGraphicalEditorPart part, EditPartViewer viewer){
			super(part, viewer);
			outerPart = part;
		}

		/**
		 * The toolbar contribution happens after super.setActionBars, and only when the outline's
		 * contents edit part implements IActionProvider.
		 */
		public void setActionBars(IActionBars actionBars) {
			outerPart.getActionRegistry();
			super.setActionBars(actionBars);
			IToolBarManager toolBarManager = actionBars.getToolBarManager();
			EditPart contents = getViewer().getContents();
			if(contents instanceof IActionProvider)
				((IActionProvider)contents).contributeTo(toolBarManager);
		}
	}


	private void createXMLTextViewerControl(Composite parent){
		this.getXMLTextPage().createControl(parent);
	}

	
	/**
	 * Lazily created from the "editPartFactory" attribute of the configuration element. If
	 * creation fails, the status is logged and null is returned; the field stays null, so the next
	 * call tries again. The method is final, so subclasses cannot replace this lookup.
	 */
	public final AbstractEditPartFactory getEditPartFactory() {
		if (fEditPartFactory == null)
			try {
				fEditPartFactory =
					(AbstractEditPartFactory) getConfigurationElement()
						.createExecutableExtension("editPartFactory"); //$NON-NLS-1$
			} catch (CoreException e) {
				OCBPlugin.getPlugin().getLog().log(e.getStatus());
			}
		return (fEditPartFactory);
	}
	
	/**
	 * Same lazy pattern for the "editorPartExtension" attribute; null means there is no extension,
	 * which save and saveAs check before calling it.
	 */
	protected IOCMGraphicalEditorPartExtension getEditorPartExtension() {
		if (fEditorPartExtension == null)
			try {
				fEditorPartExtension = (IOCMGraphicalEditorPartExtension) getConfigurationElement().createExecutableExtension("editorPartExtension"); //$NON-NLS-1$
			} catch (CoreException e) {
				OCBPlugin.getPlugin().getLog().log(e.getStatus());
			}
		return (fEditorPartExtension);
	}

	
	/**
	 * The model must be a Composition, or the cast throws ClassCastException.
	 */
	protected EditPart getEditPart(RefObject model){
		AbstractEditPartFactory fab = getEditPartFactory();
		return fab.createCompositionEditPart((Composition)model);
	}
	
	protected EditPart getTreeEditPart(RefObject model){
		AbstractEditPartFactory fab = getEditPartFactory();
		return fab.createCompositionTreeEditPart((Composition)model);
	}
	
	/**
	 * With no severe problem markers, the editor sits at the top of a vertical SashForm, and the
	 * XML text pane is added below it when the plug-in preference "show XML source" is true. With
	 * severe markers, the base control is built directly in parent and no text pane is made.
	 */
	public void createPartControl(Composite parent) {

		if(this.getSevereProblemMarkers().length == 0) {
					
			SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
			super.createPartControl(sashForm);

			IPreferenceStore store = OCBPlugin.getPlugin().getPreferenceStore();
			if(store.getBoolean("show XML source")) //$NON-NLS-1$
				createXMLTextViewerControl(sashForm);
		} else {
			super.createPartControl(parent);
		}

	}


	protected void initialize(){
		super.initialize();
		// Model constants are initialized only after the base initialization has finished.
		OCBModelConstants.initialize();
	}
	protected void initializeResourceSet(ResourceSet resourceSet){
	
		super.initializeResourceSet(resourceSet);
	
		Context context = resourceSet.getContext();
		// The adapter class is loaded once and cached in the static field, so later resource sets
		// reuse it; a missing class surfaces as NoClassDefFoundError from loadClass.
		context.addAdapterFactory(new PropertySourceAdapterFactory(defaultPropertySourceAdapterClass == null ? 
			(defaultPropertySourceAdapterClass = 
				loadClass("com.ibm.etools.ocb.propertysheet.DefaultPropertySourceAdapter"))  : //$NON-NLS-1$
			defaultPropertySourceAdapterClass));
		context.addAdapterFactory(new PropertyDescriptorAdapterFactory());
	}

	protected DefaultEditDomain createEditDomain() {
		// getVCEEditDomain casts the domain to IVCEEditDomain, so this must return an
		// implementation of that interface.
		return new VCEEditDomain(this);
	}

	protected ActionRegistry getActionRegistry(){
		return super.getActionRegistry();
	}

	protected IContentOutlinePage getOutlinePage(){
		return new OCMContentOutlinePage(this, getOutlineViewer());

		
	}

	/**
	 * The editor's own actions are registered before super.initActionRegistry runs.
	 */
	protected void initActionRegistry() {

		ActionRegistry registry = getActionRegistry();


		ZoomAction action = new ZoomAction(this);
		registry.registerAction(action);

		ZoomInAction zoomIn = new ZoomInAction(this);
		registry.registerAction(zoomIn);

		ZoomOutAction zoomOut = new ZoomOutAction(this);
		registry.registerAction(zoomOut);

		ShowGridAction showGrid = new ShowGridAction(this);
		registry.registerAction(showGrid);

		SnapToGridAction snapToGrid = new SnapToGridAction(this);
		registry.registerAction(snapToGrid);

		GridPropertiesAction properties = new GridPropertiesAction(this);
		registry.registerAction(properties);

		// The grid properties action listens for property changes of the show grid action.
		showGrid.addPropertyChangeListener(properties);

		// Eight alignment actions are registered, one for each index from 0 to 7.
		AlignmentAction alignmentAction = new AlignmentAction(this, 0);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 1);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 2);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 3);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 4);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 5);
		registry.registerAction(alignmentAction);

		alignmentAction = new AlignmentAction(this, 6);
		registry.registerAction(alignmentAction);
		
		alignmentAction = new AlignmentAction(this, 7);
		registry.registerAction(alignmentAction);

		ShowDistributeBoxAction showDistributeBox = new ShowDistributeBoxAction(this);
		registry.registerAction(showDistributeBox);

		// Two distribute actions are registered, with indices 0 and 1.
		DistributeAction distributeAction = new DistributeAction(this, 0);
		registry.registerAction(distributeAction);

		distributeAction = new DistributeAction(this, 1);
		registry.registerAction(distributeAction);

		super.initActionRegistry();

	}

	protected void initViewers(){
		super.initViewers();
		// One context menu provider is shared by the primary and outline viewers.
		OCMContextMenuProvider editProvider = new OCMContextMenuProvider(this);
		getPrimaryViewer().setContextMenuProvider(editProvider);
		getOutlineViewer().setContextMenuProvider(editProvider);
	}
	
	/**
	 * On the first call, the page is created, a command stack listener is attached so every
	 * command stack change refreshes the text, and the text is filled once right away. The
	 * listener is added only when the page is created, so each editor has one such listener.
	 */
	protected XMLTextPage getXMLTextPage() {
		if (fXMLTextPage == null){
			fXMLTextPage = new XMLTextPage();
			getDomain().getCommandStack().addCommandStackListener(new CommandStackListener(){
				public void commandStackChanged(java.util.EventObject e) {
					refreshTextPage();
				}
			});
			refreshTextPage();
		}
		return fXMLTextPage;		
	}

	/**
	 * Serializes the whole resource into memory and shows it as text. fXMLTextPage must already
	 * exist, so getXMLTextPage has to be called first. If saving throws, a warning is logged and
	 * the previous text stays. With no resource, the text is cleared.
	 */
	public void refreshTextPage() {

		if(getResource() != null){
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			try {
				getResource().save(stream);
				fXMLTextPage.setText(stream.toString());
			} catch (Exception e) {
				IStatus status =
						new Status(
							IStatus.WARNING,
							OCBPlugin.getPlugin().getDescriptor().getUniqueIdentifier(),
							0, "", //$NON-NLS-1$
							e);
				OCBPlugin.getPlugin().getLog().log(status);
			}
		} else {
			fXMLTextPage.setText(""); //$NON-NLS-1$
		}
	}

	/**
	 * Builds a resource for the path through the registered factory, adds it to the resource set
	 * and seeds its extent with one new, empty Composition, so getModel finds a root.
	 */
	protected Resource createEmptyResource(String workspacePath, ResourceSet resourceSet){
		Resource emfResource = ResourceFactoryRegister.getFactory(workspacePath, resourceSet).makeResource(workspacePath);
		List extent = emfResource.getExtent();
		resourceSet.add(emfResource);
		RefObject emptyComposition = createEmptyComposition();
		extent.add(emptyComposition);
		return emfResource;
	}

	protected Composition createEmptyComposition() {
		return OCMModelConstants.getOCMPackage().getOCMFactory().createComposition();
	}

	/**
	 * Takes the Composition that the extent returns for the Composition type. If there is none,
	 * the root field becomes null and the edit domain is left unchanged.
	 */
	protected RefObject getModel(Resource emfResource) {
		rootComposition =
			(Composition) emfResource.getExtent().getObjectByType(
				OCMModelConstants.getOCMPackage().getComposition());

		if (rootComposition != null)
			getVCEEditDomain().setComposition(rootComposition);
			
		return rootComposition;
	}

	/**
	 * After focus is set, the zoomable root edit part, if any, becomes the selection in the
	 * primary viewer.
	 */
	public void setFocus(){
		super.setFocus();
		IZoomableEditPart rootPart = ZoomAction.getZoomableRootEditPart(this);
		if (rootPart != null) {
			getPrimaryViewer().select((EditPart) rootPart);
		}
	}

	/**
	 * The extension is notified before the base class saves, so its work runs before anything is
	 * written; saveAs follows the same order.
	 */
	protected void save(IProgressMonitor progressMonitor) {
		if (getEditorPartExtension() != null)
			getEditorPartExtension().aboutToSave(this, progressMonitor);
		super.save(progressMonitor);
	}
	
	protected void saveAs(IProgressMonitor progressMonitor, IFile file, Resource resource) throws CoreException {
		if (getEditorPartExtension() != null)
			getEditorPartExtension().aboutToSaveAs(this, file, progressMonitor);
		super.saveAs(progressMonitor, file, resource);
	}

	/**
	 * Only existing problem markers that carry a model URL are followed: the object is loaded
	 * through the resource set, its edit part is looked up in the primary viewer's registry, and
	 * that part is selected. If any step finds nothing, the method returns quietly; a
	 * CoreException goes to handleException.
	 */
	public void gotoMarker(IMarker marker) {
		try{
			if(marker.exists() && marker.getType().equals(IMarker.PROBLEM)){
				String modelURL = (String)marker.getAttribute(CONNECTION_MODEL_URL);
				if(modelURL != null){
					RefObject foundObj = (RefObject)getResourceSet().getObjectAndLoad(modelURL);
					if(foundObj != null){
						EditPart findMe = (EditPart)getPrimaryViewer().getEditPartRegistry().get(foundObj);
						if(findMe != null)
							getPrimaryViewer().select(findMe);
					}
				}
			}
		} catch(CoreException c){
			handleException(c);
		}
		
	}

	/**
	 * Marks the editor visually with a warning title image and a yellow background on the root
	 * figure, which must be a GridContainer. Nothing happens when there is no root edit part.
	 */
	protected void handleResourceChanged() {
		AbstractGraphicalEditPart part = DistributeAction.getRootEditPart(this);
		if(part != null){
			setTitleImage(TerminalConnectionTreeEditPart.warningImage);
			((GridContainer)part.getFigure()).setBackGroundColor(ColorConstants.yellow);
		}
	}
	
	/**
	 * Returns null before getModel has set the root composition, when the view has no palette URI,
	 * or when loading that URI throws a RuntimeException.
	 */
	protected PaletteRoot getPaletteRoot() {
		if(rootComposition == null) return null;
		
		View view = 
			OCBUtilities.getView(rootComposition, getEditPartFactory().getViewID());
			
		if (view.isSetPaletteURI()) {
			try {
				URI uri = URIFactoryRegister.getFactory().makeURI(view.getPaletteURI());
				return (PaletteRoot)getResourceSet().getObjectAndLoad(uri);
			} catch(RuntimeException rE){}
		}
		return null;
	}

	public IVCEEditDomain getVCEEditDomain() {
		return (IVCEEditDomain)getDomain();
	}

	/**
	 * Only TerminalToNodeLink connections are checked. The cast makes the call bind to the
	 * protected overload instead of recursing here. A link that is also a TerminalToTerminalLink
	 * then gets the target check as well.
	 */
	public void validateConnection(Connection conn){
		
		if(!(conn instanceof TerminalToNodeLink)) return;

		try {
			validateConnection((TerminalToNodeLink)conn);

			if(conn instanceof TerminalToTerminalLink)
				validateConnection((TerminalToTerminalLink)conn);	
		} catch(CoreException c){
			handleException(c);
		}

	}

	/**
	 * Links without an href are skipped. A valid source terminal removes the matching marker. An
	 * invalid one creates a warning marker only if none exists yet and the editor input is a file,
	 * so repeated validation leaves at most one such marker per link from this code.
	 */
	protected void validateConnection(TerminalToNodeLink link) throws CoreException {

		if(link.refHref() == null) return;

		// The lookup key is the pair (error type, href), matching the attributes set when the
		// marker is created below.
		IMarker marker = findMarkerWithAttributes(new String[] {CONNECTION_ERROR_TYPE, CONNECTION_MODEL_URL}, new Object[] {CONNECTION_SOURCE_TERMINAL_ERROR, link.refHref().toString()});
		if(OCBUtilities.isValidSourceTerminal(link)){
			if(marker != null && marker.exists())
				marker.delete();
		} else {
			if(marker == null){
				String message = MessageFormat.format(OCBNls.RESBUNDLE.getString("Invalid_Source_Terminal"), new Object[] {OCBUtilities.getConnectionSourceName(link), OCBUtilities.getConnectionTargetName(link)});  //$NON-NLS-1$
				if(getEditorInput() instanceof FileEditorInput){
					IFile fileResource = ((FileEditorInput)getEditorInput()).getFile();
					marker = createMarker(fileResource, IMarker.PROBLEM, IMarker.SEVERITY_WARNING, message, null);
					if(marker != null){
						marker.setAttribute(CONNECTION_ERROR_TYPE, CONNECTION_SOURCE_TERMINAL_ERROR);
						marker.setAttribute(CONNECTION_MODEL_URL, link.refHref().toString());
					}
				}
			}
		}
	}
	
	/**
	 * Same scheme as the source check, keyed by the target error type, so one link can carry a
	 * source marker and a target marker at the same time.
	 */
	protected void validateConnection(TerminalToTerminalLink link) throws CoreException {

		if(link.refHref() == null) return;

		IMarker marker = findMarkerWithAttributes(new String[] {CONNECTION_ERROR_TYPE, CONNECTION_MODEL_URL}, new Object[] {CONNECTION_TARGET_TERMINAL_ERROR, link.refHref().toString()});
		if(OCBUtilities.isValidTargetTerminal(link)){
			if(marker != null && marker.exists())
				marker.delete();
		}
		else {
			if(marker == null){
				String message = MessageFormat.format(OCBNls.RESBUNDLE.getString("Invalid_Target_Terminal"), new Object[] {OCBUtilities.getConnectionSourceName(link), OCBUtilities.getConnectionTargetName(link)});  //$NON-NLS-1$
				if(getEditorInput() instanceof FileEditorInput){
					IFile fileResource = ((FileEditorInput)getEditorInput()).getFile();
					marker = createMarker(fileResource, IMarker.PROBLEM, IMarker.SEVERITY_WARNING, message, null);
					if(marker != null){
						marker.setAttribute(CONNECTION_ERROR_TYPE, CONNECTION_TARGET_TERMINAL_ERROR);
						marker.setAttribute(CONNECTION_MODEL_URL, link.refHref().toString());
					}
				}
			}
		}
	}
	

	
	
	/**
	 * The model must be a Composition; each of its connections is validated in list order.
	 */
	protected void validateConnections(RefObject model){

		Composition composition = (Composition)model;
		List connections = composition.getConnections();
    
    	for(int i=0; i<connections.size(); i++){
        	Connection link = (Connection)connections.get(i);
        	
        	validateConnection(link);
        }
    }
    
    protected void validateModel(RefObject model){
    	if(model == null)return;
    	validateConnections(model);
    }

	/**
	 * Cache for the default property source adapter class, filled on the first
	 * initializeResourceSet call.
	 */
	static Class defaultPropertySourceAdapterClass;

	/**
	 * Wraps Class.forName and turns ClassNotFoundException into NoClassDefFoundError with the same
	 * message.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}
