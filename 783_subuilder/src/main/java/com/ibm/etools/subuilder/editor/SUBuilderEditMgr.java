/*
 * Opens a database routine in a workbench editor on the UI thread, choosing the editor input from
 * where the routine's model is stored. Callers set the workbench page, editor ID, project flag and
 * file-name-changed flag before calling editSource. Java routines in a project first save their
 * EMF resource if the file name changed, then open the model file and make sure the Java source
 * page exists. Other routines open the model file, or a RoutineInput when the routine has no
 * resource. When an RLEditor opens with source, its DDL editor is kept in routineEditor and given
 * the same input.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.ConMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.SPMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.SQLJTMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.TableMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.TriggerMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.UDFMgr;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class SUBuilderEditMgr extends EditMgr {
	IWorkbenchPage wbPage = null;
	RoutineInput routineInput = null;
	RLRoutine routine = null;
	
	boolean bReadOnly = false;
	/**
	 * Defaults to true, so Java routines take the project path unless a caller clears it.
	 */
	protected boolean bRoutineInProject = true;
	
	String editorID = null;
	protected RLEditor rlRoutineEditor;
	protected RoutineEditor routineEditor;
	
	/**
	 * Read only before opening a Java routine, and never reset here, so the save repeats on every
	 * open until a caller clears it.
	 */
	boolean bFileNameChanged = false;
	
	/**
	 * Registers the inherited editMgr with each of the six object managers.
	 */
	protected void addActiveView(){
		ConMgr.getInstance().addViewMgr(editMgr);
		SPMgr.getInstance().addViewMgr(editMgr);
		SQLJTMgr.getInstance().addViewMgr(editMgr);
		TableMgr.getInstance().addViewMgr(editMgr);
		TriggerMgr.getInstance().addViewMgr(editMgr);
		UDFMgr.getInstance().addViewMgr(editMgr);
		
	}
	
	public boolean editSource(Object selected) {
		// Passes "off", so bReadOnly becomes true for this call.
		return editSource(selected, "off");
	}
		
	public void setWorkbenchPage(IWorkbenchPage page){
		wbPage = page;
	}
	
	public IWorkbenchPage getWorkbenchPage(){
		return wbPage;
	}
	
	public void setEditorID(String id){
		editorID = id;
	}
	
	public String getEditorID(){
		return editorID;
	}
	
	public void setRoutineInProject(boolean b) {
		bRoutineInProject = b;
	}

	public void setRLRoutineEditor(RLRoutineEditor rlRoutineEditor){
		this.rlRoutineEditor = rlRoutineEditor;
	}
	
	public void setRoutineEditor(RoutineEditor editor){
		this.routineEditor = editor;
	}
	
	public boolean isRoutineInProject(){
		return bRoutineInProject;
	}
	
	/**
	 * Returns false only for a null object; a non-RLRoutine object throws ClassCastException,
	 * since the cast is outside the try.
	 */
	public boolean editSource(Object object, String readOnly) {
		boolean bheld = true;
		if (null == object)	return false;
		routine = (RLRoutine)object;
		// Throws NullPointerException on a null readOnly; the result is true only for "off" and is
		// passed to setReadable below.
		bReadOnly = readOnly.equals("off");

		try{
			// With no page set, this throws NullPointerException, which is logged, and the method
			// still returns true.
			final Display display = getWorkbenchPage().getWorkbenchWindow().getShell().getDisplay();
			if ( null != display ) {
				Runnable openEditor = new Runnable(){
					public void run() {
						try {
							if (routine.getLanguage().equalsIgnoreCase("Java") && isRoutineInProject()){
								// save the EMF model first
								if (bFileNameChanged && routine != null && ((EObject)routine).eResource() != null){
									try {
										SQLModelPlugin.save(((EObject)routine).eResource());
									}catch (Exception e){
									}
								}
								
								// Requires at least one source entry; an empty list throws, which
								// is logged and no editor opens.
								String sourceFileName = ((RLSource)((List)routine.getSource()).get(0)).getFileName();		
								ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(sourceFileName));
								// Routines with no EMF resource fall through to a RoutineInput
								// built from the routine object itself.
								if (((EObject)routine).eResource() != null) {
									IFile modelFile = WorkbenchResourceHelper.getFile(((EObject)routine).eResource()); 
									
									IEditorPart editor = getWorkbenchPage().openEditor(new org.eclipse.ui.part.FileEditorInput(modelFile), (getEditorID()));
									if	(editor != null && editor instanceof RLEditor) {
										RLEditor routineEditor = (RLEditor)editor;
										// Without source loaded, the editor opens but neither
										// routineEditor nor the source page is touched.
										if (routineEditor.isGetSource()) {
											// first set the routineEditor and the routineEditor input
											if (routineEditor.getDDLEditor() != null) {
												SUBuilderEditMgr.this.routineEditor = routineEditor.getDDLEditor();
												((AbstractTextEditor)SUBuilderEditMgr.this.routineEditor).setInput(editor.getEditorInput());
											}	
											// open Java source page to load it
											if(routineEditor.getJavaSourceEditor() == null)
												routineEditor.createSourcePage();
										}
									}
								} 
								else {
									routineInput = new RoutineInput(routine);
									routineInput.setReadable(bReadOnly);
									getWorkbenchPage().openEditor(routineInput,getEditorID());
								}
							} else {
								Resource resource = null; 
								if (((EObject)routine).eResource() != null) {
									resource = (Resource)((EObject)routine).eResource();
									IFile iFile = WorkbenchResourceHelper.getFile(resource);
									IEditorPart editor = getWorkbenchPage().openEditor(new org.eclipse.ui.part.FileEditorInput((IFile)iFile), (getEditorID())); 
									if (editor != null){
										if (editor instanceof RLEditor){
											RLEditor routineEditor = (RLEditor)editor;
											if (routineEditor.isGetSource() && routineEditor.getDDLEditor() != null) {
												SUBuilderEditMgr.this.routineEditor = routineEditor.getDDLEditor();
												((AbstractTextEditor)SUBuilderEditMgr.this.routineEditor).setInput(editor.getEditorInput());
											}
										}
										else if (editor instanceof RoutineEditor && routineEditor != null) {
											((AbstractTextEditor)routineEditor).setInput(editor.getEditorInput());
										}
									}
								}
								else {		
									routineInput = new RoutineInput(routine);
									routineInput.setReadable(bReadOnly);		
									getWorkbenchPage().openEditor(routineInput,getEditorID());   
								}
							}
						}catch(Exception e){
							 SUBuilderPlugin.getPlugin().writeLog(4,0,e.getMessage(),e);								
						}
					}
				};
				// Runs later on the UI thread, so editSource returns before the editor is open,
				// and any failure there is only logged.
				display.asyncExec(openEditor);
			}
		}catch(Exception e){
			 SUBuilderPlugin.getPlugin().writeLog(4,0,e.getMessage(),e);					
		}	
		// Always true once the object is non-null, whether or not an editor opens.
		return bheld;
	}
	
	public void setFileNameChanged(boolean b) {
		bFileNameChanged = b;
	}
	
	public boolean isFileNameChanged() {
		return bFileNameChanged;
	}
}
