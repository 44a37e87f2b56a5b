/*
 * Wraps one file opened for reading through the shared structured model manager. It exposes the
 * file's text document and project, and gathers the Tag objects that the tag collector finds in
 * that document. A read model obtained in the constructor stays checked out until release is
 * called, so each instance must be released once its tags have been used.
 */
package com.ibm.etools.jsf.validation.internal.model;

import com.ibm.etools.jsf.validation.internal.parser.Tag;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class JsfModel {
	private IProject project;
	private String docRootLocation;
	private IStructuredDocument flatModel;
	private Vector<Tag> tags = new Vector<Tag>();
	private IStructuredModel structModel;
	
	/**
	 * The managed read model is preferred. Only when that lookup yields nothing is a standalone
	 * structured document created; in that case getStructuredModel returns null and release does
	 * nothing.
	 */
	public JsfModel(IFile file) throws Exception {
		IModelManager manager = StructuredModelManager.getModelManager();
		if (file != null){
			structModel = manager.getModelForRead(file);
			project = file.getProject();
		}
			
		if (structModel != null) {
			flatModel = structModel.getStructuredDocument();
		} else {
			flatModel = manager.createStructuredDocumentFor(file);
		}
	}
	
	/**
	 * Calls releaseFromRead() on model if not null
	 */
	public void release() {
		if (structModel != null) {
			structModel.releaseFromRead();
		}
	}
	/**
	 * @return contents of model
	 */
	public String getContents(){
		return flatModel.getText();
	}
	/**
	 * @return Returns the flatModel.
	 */
	public IStructuredDocument getFlatModel() {
		return flatModel;
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @return Returns the structModel.
	 */
	public IStructuredModel getStructuredModel() {
		return structModel;
	}

	/**
	 * @return Returns the docRootLocation.
	 */
	public String getDocRootLocation() {
		return docRootLocation;
	}
	
	/**
	 * Builds a new array on every call, so callers can reorder or keep it without touching the
	 * collected list.
	 */
	public Tag[] getTagArray() {
		Object[] o = tags.toArray();
		Tag[] tagsTemp = new Tag[o.length];
		for (int i=0; i < o.length;i++){
			tagsTemp[i] = (Tag)o[i];
		}
		return tagsTemp;
	}
	
	public synchronized void addTag(Tag newTag) {
		tags.add(newTag);
	}
}
