package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.internal.model.ResourceFromPlugin;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;

/**
 * Delegate for adding items to the BAR file. This is useful for projects
 * that are not BA or MFT projects that have contents that needs to be added
 * to the BAR Archive. 
 */
public interface IBarGeneratorDelegate {

	/**
	 * The unique project nature that is required for this delegate
	 * to be called.
	 *
	 * @return String project nature
	 */
	public String getProjectNatureId();

	/**
	 * Add item(s) for the given IResource to the 
	 * BAR file. If nothing is written to nameSpace, no entry is added.
	 *
	 * @param wsBarResource the workspace resource to add
	 * @param nameSpace receives the contents of the BAR entry
	 * @param pi receives the deployment descriptor fragment
	 * @param userLog where severe error message should be captured.
	 * @param mftEngLog where service messages should be captured.
	 * @param dependantResources (IResource) that should be added to the BAR file
	 * @param sourceResources (IResource) the source resources (if any)
	 * @param monitor progress monitor to use
	 * @param properties runtime properties that the delegate may require
	 */
	public void addToBarFile(
		IResource wsBarResource,
		OutputStream nameSpace,
		OutputStream pi,
		OutputStream userLog,
		OutputStream mftEngLog,
		Set dependantResources,
		Set sourceResources,
		IProgressMonitor monitor,
		Properties properties
		) throws Exception;

	/**
	 * Variant of addToBarFile that writes only the descriptor fragment, without entry contents or
	 * logs.
	 */
	public void addOnlyCmfToBarFile(
			IResource wsBarResource,
			OutputStream pi,
			Set dependantResources,
			Set sourceResources,
			IProgressMonitor monitor,
			Properties properties
			) throws Exception;
	
	/**
	 * Writes only the deployment descriptor fragment for the resource.
	 */
	public void addOnlyDeployDescFragToBarFile(
			IResource wsBarResource,
			OutputStream pi,
			IProgressMonitor monitor
			) throws Exception;
	/**
	 * Can the delegate add any item(s) to the BAR file for this
	 * resource? This is just a 'hint' to the calling code and if this
	 * returns OK it does not mean that the delegate method
	 * addToBarFile() will in fact add anything to the BAR file.
	 *
	 * @return IStatus - return OK if this delegate can add any
	 * 		item(s) to the BAR file, otherwise return an instance of 
	 * 		IStatus with a level of ERROR for errors.
	 */
	public IStatus canAddToBarFile( IResource wsBarResource );

	/**
	 * Check if the delegate should add this resource to the BAR archive.
	 * A status with a level of ERROR prevents the resource from being added.
	 * 
	 * @param wsBarResource resource to validate
	 * @return IStatus with the result of the resource validation
	 */
	public IStatus isValidResource( IResource wsBarResource );
	
	
	/**
	 * Key for the entry written by addToBarFile; the operation calls it only when contents were
	 * written.
	 */
	public String getAddedBarEntryName(
			IResource wsBarResource, Properties properties
		);

	// Added for this build: the calls the 2015 archive operation
	// (com.ibm.etools.mft.bar.internal.model.AddToBARFileOperation) makes on a delegate; the
	// defaults keep delegates written against the members above working unchanged.

	/** The archive's deployables, before a build. */
	public default void setSelectedDeployables(List deployables) {
	}

	/** The archive's entries (name to BrokerArchiveEntry), before a build. */
	public default void setParentBARFileMap(Map entries) {
	}

	/** Called before the resource is added; a status that is not OK stops it. */
	public default IStatus preAddToBarFile(IResource resource) {
		return null;
	}

	/** Called after the resource was added; a status that is not OK marks it failed. */
	public default IStatus postAddToBarFile(IResource resource) {
		return null;
	}

	/** Whether the delegate adds the resource of that platform:/plugin URI. */
	public default boolean canAddToBarFile(URI resource) {
		return false;
	}

	/** Writes the plug-in resource's archive entry contents. */
	public default void addToBarFile(ResourceFromPlugin resource, OutputStream out) {
	}

	/**
	 * The resources of the given list that this delegate compiles (the BAR editor's build page
	 * asks it before listing them under the delegate). Delegates that do not filter keep the list.
	 */
	public default List filterFiles(List files) {
		return files;
	}

}
