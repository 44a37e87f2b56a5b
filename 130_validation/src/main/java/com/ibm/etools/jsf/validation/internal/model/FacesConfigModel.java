package com.ibm.etools.jsf.validation.internal.model;

import com.ibm.etools.jsf.validation.internal.parser.Tag;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class FacesConfigModel 
{
	private IProject project;
	private String docRootLocation;	
	// Flat model of a text buffer (xml)
	private IStructuredDocument flatModel;
	// Vector that contains the list of tags objects returned by the parser
	private Vector tags = new Vector();
	
	/**
	 * FacesConfigModel constructor.
	 * @param file
	 */
	public FacesConfigModel(IFile file) throws Exception 
	{
		try {
			// Any failure here is swallowed, leaving flatModel null, so getContents and the
			// collector would then fail with a NullPointerException.
			IModelManager mm = StructuredModelManager.getModelManager();
			flatModel = mm.createStructuredDocumentFor(file);
		}
		catch (Exception e) {
		}
	}	
	
	
	public String getContents() {
		return flatModel.getText();
	}
	
	public IStructuredDocument getFlatModel() {
		return flatModel;
	}
	
	public IProject getProject() {
		return project;
	}
	
	public String getDocRootLocation() {
		return docRootLocation;
	}	
	
	/**
	 * Returns an array of Tag objects from the private member Vector data
	 * structure called "tags".
	 * 
	 * @return array of Tag objects 
	 */
	public Tag[] getTagArray() {
		// Every element is cast to Tag; only addTag adds elements, so the cast cannot fail.
		Object[] o = tags.toArray();
		Tag[] tagsTemp = new Tag[o.length];
		for (int i=0; i<o.length; i++) {
			tagsTemp[i] = (Tag)o[i];
		}
		return tagsTemp;
	}	
	
	/**
	 * Synchronized here, but getTagArray is not; the Vector's own locking keeps the toArray call
	 * consistent.
	 */
	public synchronized void addTag(Tag newTag) {	
		tags.add(newTag);
	}	
	
}
