/*
 * Turns a problem marker into the quick fixes that apply to the DOM node beneath it.
 * getResolutions reads the marker's errorId and reporter attributes, gets the reporter's repairer
 * from the registry, and takes its candidate resolutions. It then locates the node through getNode
 * and keeps only AbstractNodeResolution entries that accept that node. getNode loads the
 * structured model for edit into fModel, and releaseModel must follow to hand it back, which
 * getResolutions does once a node is found.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.WebAccessibilityRepairer;
import com.ibm.etools.webaccessibility.internal.util.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.Position;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Node;

class WebAccessibilityResolutionHelper {
	
	/**
	 * Set by getNode and cleared by releaseModel; hasModelLoaded reports whether one is currently
	 * held.
	 */
	private IStructuredModel fModel;
	private static WebAccessibilityResolutionHelper helper;
	/**
	 * Lazily cached Class object for ITextEditor, used as the adapter key for multi-page editors.
	 */
	static Class textEditorClass;
	 

	IMarkerResolution[] getResolutions(IMarker marker) {
		try {
			Integer errorId = (Integer) marker.getAttribute("errorId"); //$NON-NLS-1$
			String reporterName =
				(String) marker.getAttribute("reporter"); //$NON-NLS-1$
			WebAccessibilityRepairerRegistry registry =
				WebAccessibilityRepairerRegistry.getRegistry();
			WebAccessibilityRepairer repairer = registry.getRepairer(reporterName);
			if (repairer == null) {
				// An unknown reporter, or a marker with no reporter attribute, yields an empty
				// array rather than null.
				return new IMarkerResolution[0];
			}
			IMarkerResolution[] resolutions = repairer.getResolutions(errorId);
			if (resolutions == null) {
				return new IMarkerResolution[0];
			}
			Node node = getNode(marker);
			if (node == null) {
				return new IMarkerResolution[0];
			}
			//Release the model loaded by getNode.
			releaseModel();
			List list = new ArrayList(resolutions.length);
			for (int i = 0; i < resolutions.length; i++) {
				// Entries that are not AbstractNodeResolution are dropped, because they cannot be
				// checked against the node.
				if (resolutions[i] instanceof AbstractNodeResolution) {
					if (((AbstractNodeResolution)resolutions[i]).isValidResolutionFor(node)) {
						list.add(resolutions[i]);
					}	
				}	
			}
			// For example, three candidates of which two accept the node give an array of length
			// two.
			return (IMarkerResolution[]) list.toArray(new IMarkerResolution[list.size()]);
			
		} catch (CoreException e) {
			return new IMarkerResolution[0];	
		} catch (NumberFormatException e) {
			return new IMarkerResolution[0];				
		}
	}
	
	Node
	getNode(IMarker marker){
		IFile file = null;
		IResource resource = marker.getResource();
		if (resource instanceof IFile) {
			file = (IFile) resource;		
		}
		if (file == null) {
			return null;
		}
		
		// The marker position is looked up in the active editor's annotation model, so the active
		// editor must be showing the marker's file.
		IEditorPart editorPart =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		ITextEditor textEditor = null;
		AbstractMarkerAnnotationModel annotationModel = null;
		//Now we just have the editor part so I need to get the ITextEditor so that I can
		//make the annotation model.		
		if(editorPart instanceof MultiPageEditorPart){
			// Multi-page editors are asked for an ITextEditor adapter, and the result may be null.
			Class c = textEditorClass;
	        if (c == null) {
	            try {
	                c = Class.forName("org.eclipse.ui.texteditor.ITextEditor");
	            } catch (ClassNotFoundException e) {
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            textEditorClass = c;
	        }  
	        textEditor  = (ITextEditor ) editorPart.getAdapter(c);
		} else if (editorPart instanceof ITextEditor){
			textEditor = (ITextEditor) editorPart;	
		} else {
			return null;	
		}
		
		if (textEditor == null) {
			return null;	
		}
		annotationModel = 
			(AbstractMarkerAnnotationModel)textEditor.getDocumentProvider().getAnnotationModel(textEditor.getEditorInput());
		
		// The annotation model tracks the marker through edits; a deleted position means its text
		// is gone.
		Position position = annotationModel.getMarkerPosition(marker);
		
		if (position == null) {
			return null;
		} else if(position.isDeleted()){
			return null;	
		}
		
		fModel = ModelUtil.getModelForEdit(file);
		if (fModel != null) {
			// The indexed region containing the offset is cast to a DOM Node.
			return (Node) fModel.getIndexedRegion(position.offset);
		}
		return null;
	}
	
	
	void
	releaseModel(){
		ModelUtil.releaseModelForEdit(fModel);
		fModel = null;
	}
	
	static synchronized
	WebAccessibilityResolutionHelper getInstance(){
		if(helper == null){
			helper = 	new WebAccessibilityResolutionHelper();
		}
		return helper;
	}

	static
	WebAccessibilityResolutionHelper getNewInstance(){
		return new WebAccessibilityResolutionHelper();
	}

	boolean
	hasModelLoaded(){
		if(fModel != null){
			return true;
		}
		return false;
	}
}
