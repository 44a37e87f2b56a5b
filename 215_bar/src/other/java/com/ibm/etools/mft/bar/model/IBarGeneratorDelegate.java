package com.ibm.etools.mft.bar.model;

import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Methods a Bar File generator agent extension provides to participate in the creation of .BAR file archives. 
 */
public interface IBarGeneratorDelegate {

	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Return the Eclipse project nature id handled by this delegate.
	 */
	public String getProjectNatureId();

	/**
	 * Add the data for the resource to the .BAR output streams.
	 */
	public void addToBarFile(
		IResource element,
		OutputStream barOutStream,
		OutputStream cmfOutStream,
		OutputStream deployDescOutStream,
		OutputStream brokerFragmentOutStream,
		Set includedCmfLogicalNames,
		Set includedFragments,
		IProgressMonitor monitor, Properties addToBarOptions)
		throws Exception;

	public IStatus canAddToBarFile(IResource resource);

	public String getAddedBarEntryName(IResource resource, Properties addToBarOptions);

	public void addOnlyCmfToBarFile(
			IResource resource,
			OutputStream cmfOutStream,
			Set includedCmfLogicalNames,
			Set includedFragments,
			IProgressMonitor monitor,
			Properties addToBarOptions)
			throws Exception;

	public void addOnlyDeployDescFragToBarFile(
			IResource projectHandle,
			OutputStream deployDescriptorFragmentOutputStream,
			IProgressMonitor monitor) throws Exception;

}
