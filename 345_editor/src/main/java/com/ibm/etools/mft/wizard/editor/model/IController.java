package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.common.model.TranslatableText;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The top level controller wizard/editor configurator logic must implement.
 * 
 * The controller maintains model state and provides the steps of
 * the container.
 *
 */
public interface IController {
    
    /**
     * Implementations hold the model state behind every step, editor and summary page, so all
     * reads and writes of parameter values go through this interface.
     */
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015  " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	/**
	 * The controller is responsible for building the entire content of the page.
	 * 
	 * An exception is thrown if unable to build the model.
	 * 
	 */
	public List<IBaseConfigurationStep> getSteps() throws CoreException;
	
	/**
	 * Get the underlying model object
	 */
	public Object getModel();
	
	/**
	 * Retrieve the value for the specified parameter from the underlying model
	 */
	public Object getValue(Parameters.Parameter p);

	/**
	 * This returns a String with a value that is translated.
	 * The translation is based on the text field.
	 */
	public String getTranslatedValue(TranslatableText selectedValue);

	/**
	 * All Property editors should respond to the change and update the underlying model
	 * via the appropriate interface.
	 */
	public void valueChanged(PropertyChangeEvent evt);
	
	/**
	 * Called by property editors to see validation of a parameter editing session. Returns
	 * OK, WARN or ERROR depending of the parameter semantics.
	 */
	public IStatus validate(Parameters.Parameter p);
	
	
	/*
	 * Persists changes to the model
	 */
	public void save(IProgressMonitor monitor) throws CoreException;
	
	
    /*
     * Persists changes to the model, asking the user to confirm the overwrite.
     */
    public boolean saveWithConfirmation(IProgressMonitor monitor) throws CoreException;
	
	/**
	 * Resets the controller
	 */
	public void reset();
	
	/**
	 * Returns the content of the summary page.
	 */
	public TreeModel getSummaryTree();
	
	/**
	 * Whether any number of objects may be selected
	 */
	public boolean canContainUnlimitedSelectedObjects();
	
    /*
     * Return the resource that the tool is currently
     * operating on. May return null in cases where no resource input exists
     */
	public IResource getInputResource();
	
	/*
	 * Returns the custom tree editor, if any.
	 */
	String getCustomTreeEditor(); 
	
	
	/*
	 * Is the selected object currently connected to the desired type of system
	 */
	boolean isConnected();
	
}
