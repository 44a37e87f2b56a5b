package com.ibm.etools.performance.optimize.ui.autofix;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An <code>IAutomaticFixDataModel</code> represents a data model that
 * performs changes on one or more source files in the workspace. Automatic fix
 * data models communicate with task pages using
 * {@link IAutomaticFixAttribute automatic fix attributes}
 * 
 * @see IAutomaticFixTableComboAttribute
 */
public interface IAutomaticFixDataModel {
	/**
	 *  Initialize the data model. This method will only be called once before the first
	 *  page is shown.
	 */
	public void initialize(IOptimizeWorkspaceResult results);
	/**
	 * Applies all of the {@link IAutomaticFixAttribute} instances. The
	 * {@link IProgressMonitor} may be used to update the dialog about the
	 * progress of the optimize execution.
	 * 
	 * @param monitor
	 *            The progress monitor.
	 * @throws CoreException
	 *             This may be thrown when the attributes are applied.
	 */
	void execute(IProgressMonitor monitor) throws CoreException;

	/**
	 * Returns the files that will be modified by the data model.
	 * 
	 * @return The files that will be modified when
	 *         {@link #execute(org.eclipse.core.runtime.IProgressMonitor)} is called.
	 */
	IFile[] gatherModifiedFiles();

	/**
	 * Returns a collection of all of the attributes for this particular fix.
	 * 
	 * @return All of the attributes that may be changed for this fix.
	 */
	Collection<IAutomaticFixAttribute> getAllAttributes();

	/**
	 * Returns the {@link IAutomaticFixAttribute} for specified key.
	 * 
	 * @param key
	 *            The key for the attribute.
	 * @return The attribute or null if no attribute is found for specified key.
	 */
	IAutomaticFixAttribute getAttribute(String key);

	/**
	 * Adds the specified attribute.
	 * 
	 * @param key
	 *            The unique key to add.
	 * @param attribute
	 *            The attribute to add to this model.
	 */
	void addAttribute(String key, IAutomaticFixAttribute attribute);
	
	/** 
	 * Gets a preference that applies to this model. Pages can use this method in conjunction with
	 * {@link #setPreference} to share user selections.
	 * 
	 * @param key The non-null preference key to read
	 * @return The value of the preference or <code>null</code> if no value was found.
	 */
	Object getPreference(String key);
	
	/** 
	 * Sets a preference for this model. Pages can use this method in conjunction with
	 * {@link #getPreference} to share user selections.
	 * 
	 * @param key The non-null preference key to write to
	 * @param value The value to set for the specified preference key
	 */
	void setPreference(String key, Object value);
}
