/*
 * Text editor for a stored routine's source that loads the routine model from the file input's
 * model resource. It tracks the resources it must write in modifiedDocuments, checks each save
 * through a validate-edit listener and reloads the model when a workspace change touches the input
 * file. The bSaving flag is shared state: while it is set, getResources reports every tracked
 * resource and resourceChanged ignores events, so the editor's own writes do not trigger a reload.
 * The validate-edit listener and the sync stamp are set up only in init for file inputs. Ruler
 * actions for line breakpoints and run-to-line are also registered.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.b2b.gui.PropertyChangeListener;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBValidateEditListener;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.SaveAction;

//
//Text editor for the source of a routine. It keeps track of the routine's
//model resource and reloads it when the underlying file changes.
//
public class RoutineEditor extends TextEditor implements IResourceChangeListener, ResourceStateInputProvider {

	/**
	 * Model resource created from the input file's path; resourceChanged replaces it on reload.
	 */
	protected Resource resource = null;
	protected IFile iFile = null;
	protected RLRoutine rout = null;
	/**
	 * Cleared for Java routines; for a RoutineInput it is taken from isReadable.
	 */
	protected boolean isEditable = true;
	protected IEditorPart javaEditor = null;
	/**
	 * Set in init for Java routines; the first setFocus consumes it and closes this editor.
	 */
	protected boolean openJavaEditor = false;	
	protected RDBValidateEditListener validateEditListener = null; 
	private boolean bSaving = false;
	
	/**
	 * Modification stamp of iFile taken in init and after each save; resourceChanged rebuilds the
	 * document only when the file's stamp differs from it.
	 */
	private long synchronizationStamp;
	
	/**
	 * Resources written on save; addModifiedDocument keeps the entries unique.
	 */
	EList modifiedDocuments = new BasicEList();
	boolean bRoutineInput = false;	
	
	/**
	 * Saves fEditorPart if one was set, otherwise the owning text editor, through the workbench
	 * page without a confirmation prompt.
	 */
	static class RoutineEditorSaveAction extends SaveAction {

		IEditorPart fEditorPart; 
		final private RoutineEditor routineEditor;

		public RoutineEditorSaveAction(RoutineEditor editor, ResourceBundle bundle, String prefix, ITextEditor textEditor) {
			super(bundle, prefix, textEditor);
			routineEditor = editor;
		}
		
		public void setEditorPart(IEditorPart part) {
			fEditorPart = part;
		}

		public void run() {
			if (fEditorPart!=null){
				((IWorkbenchPart)getTextEditor()).getSite().getPage().saveEditor(fEditorPart, false);
			}
			else ((IWorkbenchPart)getTextEditor()).getSite().getPage().saveEditor(getTextEditor(), false);
		}
	}	
				
    /**
	 * Default constructor.
	 */
	public RoutineEditor() { 
		super();
		// Registers every editor as a workspace listener, whatever its input turns out to be.
		RoutineEditorEnvironment.connect(this); 
		//
		// Set the source viewer configuration.
		//
		setSourceViewerConfiguration(new RoutineSourceViewerConfiguration()); 
		
		//
		// Set the document provider
		//
		setDocumentProvider(new RoutineDocumentProvider(this));
		
		SUBuilderPlugin.getWorkspace().addResourceChangeListener(this);
		
		addPropertyListener(new PropertyChangeListener());
	}
	
	private org.eclipse.ui.IEditorPart fEditorPart;

	public void setEditorPart(org.eclipse.ui.IEditorPart part){
		fEditorPart = part;
	}
	
	
	public org.eclipse.ui.IEditorPart getEditorPart(){
		return fEditorPart;
	}
	
	/**
	 * Loads the routine model for a file input; for a routine input only the
	 * read-only state is taken over.
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
				
		super.init(site, input);
		bFileNameChanged = false;
			
		if (input instanceof IFileEditorInput) {

			iFile = ((IFileEditorInput) getEditorInput()).getFile();
			// Workspace path without its leading separator and with forward slashes, e.g.
			// "\proj\r.xmi" becomes "proj/r.xmi", used as a relative URI in the plugin's resource
			// set.
			String path = iFile.getFullPath().toOSString().substring(1).replace('\\', '/');

			try {
				resource = SUBuilderPlugin.getPlugin().getResourceSet().createResource(URI.createURI(path));	
				// Takes the first object of the RLRoutine classifier in the resource contents, or
				// null if there is none.
				rout = 	(RLRoutine) EcoreUtil.getObjectByType(resource.getContents(), ((EPackage) SUBuilderPlugin.getPlugin().getRLogicPackage()).getEClassifier("RLRoutine"));
			}
			catch (Exception e){
				// Any load failure is logged and rethrown, so the editor does not open.
				SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(), e);
				throw new PartInitException(e.getMessage());
			}
				
			String str = "";
			addModifiedDocument(rout.eResource());
			
			// Opens a database connection for the routine's database when it has none yet.
			if (rout.getSchema().getDatabase().getRlCon() == null){
				SUBuilderUtilityImpl.getRDBConnection(null, rout.getSchema().getDatabase());
			}
	
			// Java routines are shown read-only. If the first source's file name lies in the
			// plugin location it is cleared; a cleared or missing name sets bFileNameChanged so
			// setFocus saves the model before closing.
			if (rout.getLanguage().equalsIgnoreCase("Java")){
				isEditable = false;
				openJavaEditor = true;
				str = ((RLSource)rout.getSource().get(0)).getFileName();
				if (((RLSource)rout.getSource().get(0)).getFileName() != null && str != null){
					if (new SUBuilderUtilityImpl().isJavaSourceInPluginLocation(str)){
						((RLSource)rout.getSource().get(0)).setFileName(null);
						bFileNameChanged = true;
					}
				}
				else bFileNameChanged = true;
			}

			if (rout.getLanguage().equalsIgnoreCase("Java")){
				isEditable = false;
			}
									
			// add validate edit listener
			validateEditListener=new RDBValidateEditListener(this, new ResourceStateValidatorImpl(this));
			
			synchronizationStamp = WorkbenchResourceHelper.computeModificationStamp(iFile);					
		}
		else if (input instanceof RoutineInput) {
			// A RoutineInput loads no model, so rout stays null and no title is set.
			isEditable=((RoutineInput)input).isReadable();
			bRoutineInput = true;
		}
		
		if (rout != null){
			setTitle(rout.getName());
		}
	}
	
	/**
	 * First asks the validate-edit listener whether saving may go ahead, with bSaving set so
	 * getResources reports all tracked resources. It stops on refusal or CoreException.
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			bSaving = true;
			if (!validateEditListener.checkSave()) {
				bSaving=false;
				return;			
			}
			bSaving = false;
		} catch (CoreException e) { 
			e.printStackTrace();
			return;
		}			

		// super.doSave runs once per tracked resource. A failure marks that resource modified so
		// it still counts as unsaved.
		for (int i = 0; i < modifiedDocuments.size(); i++){
			Resource res = (Resource)modifiedDocuments.get(i);
			try { 
				bSaving = true;
				super.doSave(monitor);
				bSaving = false;
				if (res == rout.eResource()){
					updateDirtyStatus();
				}				
			}
			catch (Exception e){
				res.setModified(true);
			}
		}	
		// Flags the routine's DDL as dirty and refreshes the stamp, so the change event caused by
		// this save is not treated as an outside edit.
		rout.setDirtyDDL(true);
		synchronizationStamp = WorkbenchResourceHelper.computeModificationStamp(iFile);
	}	

	/**
	 * Returns whether this editor was set up as editable.
	 * 
	 * @return <code>true</code> if this editor is editable
	 */
	public boolean isEditable() {
		return isEditable;
	}
	
	/*
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// A read-only editor is never reported dirty, so the workbench never asks to save it.
		if (!isEditable())
			return false;
		return super.isDirty();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
	
	public void setFocus() {
		// For a Java routine the first focus saves the routine's resource if its file name was
		// cleared or missing, ignoring errors. It then closes this editor without saving the text.
		if (openJavaEditor){
			openJavaEditor = false;
			if (bFileNameChanged){
				if (rout != null && rout.eResource() != null){
					try {
						SQLModelPlugin.save(rout.eResource());
					} catch (Exception e){}
				}
			}
			close(false);
		}
		else super.setFocus();
	}
	
	/**
	 * Resource list for the validate-edit checks: while saving, a copy of every tracked resource;
	 * otherwise only the current model resource.
	 */
	public List getResources(){
		List list = new ArrayList();
		if (bSaving){
			for (int i = 0; i < modifiedDocuments.size(); i++){
				list.add((Resource)modifiedDocuments.get(i));
			}
			return list;
		} else {
			list.add(resource);
			return list;
		}
	}
	
	/**
	 * For a Java routine, returns the workspace file for the first source's file name when that
	 * path exists; any exception, such as a null name or no matching file, yields the empty list.
	 */
	public List getNonResourceFiles() {
		if (rout.getLanguage().equalsIgnoreCase("Java")){
			if (rout.getSource().get(0) != null){
				try {
					String fileName = ((RLSource)rout.getSource().get(0)).getFileName();
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
					if (file.getFullPath().toFile().exists()) {
						List list = new ArrayList(1);
						list.add(file);
						return list;
					}	
				} catch (Exception e){}	
			}
		}		
		return Collections.EMPTY_LIST;
	}
	
	public List getNonResourceInconsistentFiles() {		
		return Collections.EMPTY_LIST;		
	}
	
	/**
	 * No validate state is cached for non-resource files.
	 */
	public void cacheNonResourceValidateState(List files) { }
	
	public RDBValidateEditListener getValidateEditListener(){
		return validateEditListener;
	}

	public void dispose(){
		super.dispose();
		// Only editors not opened on a RoutineInput remove the workspace listener and drop the
		// validate-edit listener.
		if (!bRoutineInput){
			for (int i = 0; i < modifiedDocuments.size(); i++){
				Resource res = (Resource)modifiedDocuments.get(i);
			}
			SUBuilderPlugin.getWorkspace().removeResourceChangeListener(this);
			validateEditListener = null;	
		}						
	}
	
	public void resourceChanged(IResourceChangeEvent event) {	
		// make sure it is our input file
		IFile file = checkInputModified(event);
		// Reacts only when the delta reaches the input file and no save is running.
		if (file != null && !bSaving){
			long modStamp = WorkbenchResourceHelper.computeModificationStamp(file);
			iFile = file;
				
			if (!RSCCoreUIUtil.okToLoadRDBDoc(iFile)){	
				return;
			}
					
			// A resource that is still loaded is left as it is; only an unloaded one is recreated.
			if (resource.isLoaded()){
				return;
			}
			
			int index = -1;
			
			if (rout != null){
				// Remembers where the old routine resource sits in the list, so the reloaded one
				// can take the same slot.
				index = modifiedDocuments.indexOf(rout.eResource());
			}
			
			String path = iFile.getFullPath().toOSString().substring(1).replace('\\', '/');
	
			try {
				resource = SUBuilderPlugin.getPlugin().getResourceSet().createResource(URI.createURI(path));	
				rout = 	(RLRoutine) EcoreUtil.getObjectByType(resource.getContents(), ((EPackage) SUBuilderPlugin.getPlugin().getRLogicPackage()).getEClassifier("RLRoutine"));

				if (rout == null) { return; }
				
				if (index != -1){
					modifiedDocuments.set(index, rout.eResource());
				}
				else if (rout != null && rout.eResource() != null){
					addModifiedDocument(rout.eResource());
				}
				
				// If the stamp equals the one from init or the last save, the list has already
				// been updated and the document is kept.
				if (modStamp == synchronizationStamp) { return; }
			
				synchronizationStamp = modStamp;
		
				// Otherwise the list is reset to hold only the reloaded resource, and the document
				// provider rebuilds the document and supplies the routine.
				modifiedDocuments.clear();	
	
				if (rout != null){
					addModifiedDocument(rout.eResource());
				}
				
				if (getEditorInput() != null){
					((RoutineDocumentProvider)getDocumentProvider()).setDocument(getEditorInput());
					rout = ((RoutineDocumentProvider)getDocumentProvider()).getRoutine();
				}
				
			}
			catch (Exception e){
			}
			
		}
	}	
	
	/**
	 * With no delta, e.g. for events that carry none, no file is reported.
	 */
	private IFile checkInputModified(IResourceChangeEvent event) {
		if (event.getDelta() == null) {	return null; }
		
		event.getDelta().getAffectedChildren();
		return checkDelta(event.getDelta());
	}

	/**
	 * Depth-first search of the delta tree; returns the first resource equal to iFile, or null.
	 */
	private IFile checkDelta(IResourceDelta delta) {
		IResource resource = delta.getResource();
		if (resource.equals(iFile)) { return (IFile)resource; }
		return checkDeltas(delta.getAffectedChildren());
	}

	private IFile checkDeltas(IResourceDelta[] deltas){
		for (int i = 0; i < deltas.length; i++) {
			IFile file = checkDelta(deltas[i]);
			if (file != null) { return file; }
		}
		return null;
	}
	
	private boolean bFileNameChanged = false;
	
	
	/**
	 * Duplicates are ignored, so accessForWrite runs once per resource. The resource must be a
	 * ReferencedXMIResourceImpl, or the cast throws.
	 */
	protected void addModifiedDocument(Resource res){
		if (!modifiedDocuments.contains(res)){
			modifiedDocuments.add(res);
			((ReferencedXMIResourceImpl)res).accessForWrite();
		}
	}
	
	/**
	 * Makes the workbench ask isDirty again, e.g. after a save clears the routine's resource.
	 */
	public void updateDirtyStatus(){
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
		
	// =============== Debug ================
	
	private static final String DEBUG_GROUP= "com.ibm.etools.subuilder.editor.RoutineEditorDebugGroup"; //$NON-NLS-1$
	private static final String ADDLINEBP= "AddLineBreakpoint";
	private static final String RUNTOLINE= "RunToLine";	
	
	protected void createActions() {
		super.createActions();
		
		BreakpointRulerAction action;
		// The same breakpoint action also handles a double-click on the ruler.
		action= new BreakpointRulerAction(this);
		setAction(ADDLINEBP, action);
		setAction("RulerDoubleClick", action);

		setAction(RUNTOLINE, new RunToLineRulerAction(this));	
	}

	protected void rulerContextMenuAboutToShow(IMenuManager menu) {
		super.rulerContextMenuAboutToShow(menu);
		// Adds a debug group after the default ruler menu items and puts both debug actions into
		// it.
		menu.add(new Separator(DEBUG_GROUP));
		addAction(menu, DEBUG_GROUP, ADDLINEBP);
			
		addAction(menu, DEBUG_GROUP, RUNTOLINE);		
	}
	
}
