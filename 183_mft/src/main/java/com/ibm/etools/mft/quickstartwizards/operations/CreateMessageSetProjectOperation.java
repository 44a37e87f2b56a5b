/*
 * Creates and opens a workspace project, adds the message set natures, and can fill a named folder
 * with a message set. When a base folder is given, execute copies it into the folder. Otherwise it
 * builds a new set from the parser domain, the namespace flag and each physical format whose name
 * is non-null. Call setParserDomain before execute for the domain to take effect. Errors while
 * building a new set are logged and the folder is removed, without rethrowing, while errors while
 * copying propagate.
 */
package com.ibm.etools.mft.quickstartwizards.operations;

import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.msg.builder.MessageSetNature;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CreateMessageSetProjectOperation extends WorkspaceModifyOperation {

	protected IProject fProjectHandle;
	protected IPath fProjectLocation;
	protected String fMessageSetName;
	/**
	 * When non-null, the set is copied from this folder, and the format names and parser domain
	 * are not applied.
	 */
	protected IFolder fBaseMessageSet;
	protected boolean fUseNamespaces;
	/**
	 * Each non-null name in this field and the next two adds one representation of that kind; a
	 * null name skips it.
	 */
	protected String fXMLFormatName;
	protected String fCWFName;
	protected String fTDSFormatName;
	/**
	 * Set only through setParserDomain; when it is null, the set keeps whatever domain it was
	 * created with.
	 */
	protected String fParserDomain;

	public CreateMessageSetProjectOperation(IProject projectHandle,
			IPath location, String messageSetName, IFolder baseMessageSet,
			boolean useNamespaces, String xmlFormatName, String cwfName,
			String tdsFormatName) {

		super();
		fProjectHandle = projectHandle;
		fProjectLocation = location;
		fMessageSetName = messageSetName;
		fBaseMessageSet = baseMessageSet;
		fUseNamespaces = useNamespaces;
		fXMLFormatName = xmlFormatName;
		fCWFName = cwfName;
		fTDSFormatName = tdsFormatName;
	}

	/**
	 * Creates the message set in the given folder as a copy of the base
	 * message set folder.
	 */
	protected void createMessageSet(IProgressMonitor monitor,
			IFolder messageSetFolder, IFolder baseFolder, boolean namespacesEnabled)
			throws CoreException {
		// The finally block still closes the task when the copy throws, and the exception then
		// reaches execute.
		try {

			monitor.beginTask("", 1);

			new NewMessageSetFromBaseOperation(messageSetFolder, baseFolder)
			.execute(monitor);

			monitor.worked(1);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Creates a new message set in the given folder with the configured
	 * parser domain and physical formats. On failure the folder is removed
	 * and the error is logged.
	 */
	protected void createMessageSet(IProgressMonitor monitor,
			IFolder messageSetFolder, boolean namespacesEnabled)
			throws CoreException {

		try {

			if (messageSetFolder != null) {
				monitor.beginTask("", 5);

				IFile messageSetFile = messageSetFolder.getFile("messageSet.mset");

				// The model exists only in memory until the save below writes it to
				// messageSet.mset.
				MRMessageSet messageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(messageSetFolder);

				if (fParserDomain != null)
					messageSet.setParserDomain(fParserDomain);

				messageSet.setNamespacesEnabled(namespacesEnabled);
				messageSet.setMsetVersionNo(MessageSetPreferenceHelper
						.getInstance().getMSetVersionTag());

				MRMessageSetRepHelper setRepHelper = new MRMessageSetRepHelper(
						messageSet);

				// For example, a CWF name and a TDS name with a null XML name give exactly two
				// representations, in the order CWF then TDS.
				if (fCWFName != null) {
					MRCWFMessageSetRep cwfRep = setRepHelper
							.createMRCWFMessageSetRep(fCWFName);
					messageSet.getMRMessageSetRep().add(cwfRep);
				}

				if (fXMLFormatName != null) {
					MRXMLMessageSetRep xmlRep = setRepHelper
							.createMRXMLMessageSetRep(fXMLFormatName);
					messageSet.getMRMessageSetRep().add(xmlRep);
				}

				if (fTDSFormatName != null) {
					MRTDSMessageSetRep tdsRep = setRepHelper
							.createMRTDSMessageSetRep(fTDSFormatName);
					messageSet.getMRMessageSetRep().add(tdsRep);
				}

				MSGResourceSetHelperFactory
						.getResourceSetHelper(messageSet.eResource()
								.getResourceSet(), 1)
						.saveEMFFile(monitor, messageSet,
						messageSetFile, 1000);

				monitor.worked(5);
			}
		} catch (Exception e) {
			// Deleting the partly built folder leaves no half-made set behind, and a failed delete
			// is ignored. The error is then logged, not rethrown, so execute carries on as if
			// creation had succeeded.
			if (messageSetFolder.exists()) {
				try {
					messageSetFolder.delete(false, monitor);
				} catch (CoreException ex) {
					// best-effort cleanup
				}
			}

			Status status = new Status(IStatus.ERROR,
					"com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, e
							.getMessage(), e);
			QuickstartwizardsPlugin.getDefault().getLog().log(status);

		} finally {
			monitor.done();
		}
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		monitor.beginTask("", 2);

		// A location equal to the workspace root means the default location
		if (Platform.getLocation().equals(fProjectLocation)) {
			fProjectLocation = null;
		}

		IProjectDescription desc = ResourcesPlugin.getWorkspace()
				.newProjectDescription(fProjectHandle.getName());
		desc.setLocation(fProjectLocation);
		// The project is opened before natures are added and folders are made, because a closed
		// project's contents cannot be changed.
		fProjectHandle.create(desc, monitor);
		fProjectHandle.open(monitor);
		monitor.worked(1);

		MessageSetNature.addProjectNatures(monitor, fProjectHandle);
		IFolder messageSetFolder = null;
		if (fMessageSetName != null) {

			messageSetFolder = fProjectHandle.getFolder(fMessageSetName);

			// This is only a handle; the chosen overload creates the folder's contents, and with a
			// base folder it relies on the copy operation to create the folder itself.
			if (messageSetFolder != null) {
				if (fBaseMessageSet != null)
					createMessageSet(monitor, messageSetFolder,
							fBaseMessageSet, fUseNamespaces);
				else
					createMessageSet(monitor, messageSetFolder, fUseNamespaces);

			}
		}
		monitor.worked(1);
		monitor.done();
	}

	/**
	 * @param parserDomain
	 *            the parserDomain to set
	 */
	public void setParserDomain(String parserDomain) {
		// This takes effect only when called before execute, and only for sets that are not copied
		// from a base.
		fParserDomain = parserDomain;
	}

}
