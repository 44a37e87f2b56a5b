package com.ibm.etools.systems.application.visual.editor;

import com.ibm.etools.systems.app.model.ApplicationModel;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditorInput;

/**
 * Editor input that carries an application model together with the resource set holding that model
 * and its diagram.
 */
public interface IAppModelEditorInput extends IDiagramEditorInput {
	/**
	 * Copyright notice.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

    /**
     * Get the ApplicationModel model that is to be edited
     * by this input.
     * 
     * @return the appmdl root object for this input. 
     */
    public ApplicationModel getApplicationModel();

    /**
     * Get the ResourceSet containing the Diagram and
     * Model EObjects.
     * 
     * @return the ResourceSet that is associated with this resource file. 
     */
    public ResourceSet getResourceSet();

    /**
     * Set the ResourceSet containing the Diagram and
     * Model EObjects.
     * 
     * @param resourceSet the ResourceSet to associate with this ApplicationModel Diagram.
     */    
    public void setResourceSet(ResourceSet resourceSet);
    

}
