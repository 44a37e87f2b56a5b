package com.ibm.etools.wdz.uml.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Element;

/**
 * This is the base class for any context validator implementation
 * used by the plugin.
 * 
 *
 */
public abstract class AbstractContextValidator {
	private String             transformId;
	private MultiStatus       errorContainer;
	
	/**
	 * Constructor
	 * @param descriptor descriptor of the u2e transform that the
	 * validator will be associated with
	 */
	public AbstractContextValidator(ITransformationDescriptor descriptor) {
		// The descriptor id becomes the plugin id on every status this validator reports.
		transformId = descriptor.getId();
	}
	
	/**
	 * Validate the XTool transform context's source object.
	 * This method is called from validateContextImpl.
	 * @param context the XTool transform context
	 */
	abstract public void validateContext(ITransformContext context);

	
	/*
	 *-------------------------------------------------
	 * Start section of class `helper'
	 *-------------------------------------------------
	 */


	/**
	 * Add a 'source' error to the error container.
	 * @param msg user error message
	 */
	final protected void addSourceError(String msg) {
		// Must only be called during validateContext; errorContainer is created in
		// validateContextImpl and is null before its first call.
		errorContainer.add(
				new Status(
                 IStatus.ERROR,
                 transformId,
                 1,
                 msg,
                 null));
	}

	/**
	 * Add a 'target' error to the error container.
	 * @param msg user error message
	 */
	final protected void addTargetError(String msg) {
		// Code 2 distinguishes target errors from source (1) and context (5) errors.
		errorContainer.add(
				new Status(
                 IStatus.ERROR,
                 transformId,
                 2,
                 msg,
                 null));
	}

	/**
	 * Add a 'context' error to the error container.
	 * @param msg user error message
	 */
	final protected void addContextError(String msg) {
		errorContainer.add(
				new Status(
                 IStatus.ERROR,
                 transformId,
                 5,
                 msg,
                 null));
	}

	/**
	 * Validate that the source object is a List and that one entry
	 * in the list is an Element whose type matches the validTypes
	 * array.
	 * 
	 * @param source the object to be checked
	 * @param validTypes the array to indicate valid types for source
	 * @return true if source object is a List with at least one
	 * Element entry of one of the valid types
	 */
	final protected boolean sourceListContainsValidEntries(Object source, EClass[] validTypes) {
		// Non-list sources fail; an empty list or empty validTypes also returns false.
		if(!(source instanceof List)) return false;

		for(Iterator srcIter = ((List)source).iterator(); srcIter.hasNext();) {
			Object listObj = srcIter.next();
			if (listObj instanceof Element) {
				Element element = (Element) listObj;
				for (int i = 0; i < validTypes.length; i++)
					if (element.eClass() == validTypes[i])
						return true;
			}
		}
		return false;
	}


	/*
	 *-------------------------------------------------
	 * End section of class `helper'
	 *-------------------------------------------------
	 */

	
	
	
	/**
	 * Create a container for the context errors encountered,
	 * then validate the source object and return errors, if present.
	 * @param context
	 * @return IStatus
	 */
	public final IStatus validateContextImpl(ITransformContext context) {
		// A fresh container per call, so errors from earlier validations never carry over.
		errorContainer = 
			new MultiStatus(transformId, IStatus.OK, "Error Container", null); //$NON-NLS-1$

		validateContext(context);
		
		IStatus result;
		// Callers get OK_STATUS rather than an empty MultiStatus when no error was added.
		if (errorContainer.getChildren().length == 0)
			result = Status.OK_STATUS;
		else
			result = errorContainer;
		
		return result;
	}
	
}
