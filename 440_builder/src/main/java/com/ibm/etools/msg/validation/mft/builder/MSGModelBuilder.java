package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate;
import com.ibm.etools.msg.builder.MSetResourceBuilder;
import com.ibm.etools.msg.builder.MXSDResourceBuilder;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.builder.MessageCategoryResourceBuilder;
import com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class MSGModelBuilder extends AbstractBuilder implements
		IV5BuilderCompatabilityExtension {

	/** Provides trace support for the class. */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSGModelBuilder.class, "WBIMessageModel");

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static final String MSG_SET_BUILDER_ID = "com.ibm.etools.msg.validation.mft.builder.msetbuilder";

	protected ResourceSetHelper fMSGResourceSetHelper;

	private List fResourceDelegates = new ArrayList();

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {

		super.buildEnd(monitor);
		// Dropped after each build; the delegates created in buildStart still hold the old helper
		// until the next buildStart replaces them.
		fMSGResourceSetHelper = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildStart(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void buildStart(IProgressMonitor monitor) throws CoreException {

		super.buildStart(monitor);

		// A fresh resource set and helper are created for each build so models loaded in one build
		// are not reused in the next; buildEnd releases the helper.
		URIResourceSet resourceSet = new URIResourceSet();
		resourceSet.setURIConverter(new PluggableURIConverter(fSearchPath));

		// create the Resource Set Helper
		fMSGResourceSetHelper = MSGResourceSetHelperFactory
				.getResourceSetHelper(resourceSet, 1);

		// populate the list of delegates for the builder
		fResourceDelegates.clear();
		fResourceDelegates.add(new MSetResourceBuilder(fMSGResourceSetHelper));
		fResourceDelegates.add(new MessageCategoryResourceBuilder(
				fMSGResourceSetHelper));
		fResourceDelegates.add(new MXSDResourceBuilder(fMSGResourceSetHelper));

	}

	/**
	 * An exception would have occurred, get the clarifying information if
	 * possible
	 */
	private void displayBuilderError(IResource resource, Exception exeception) {

		// The OS-style full path serves as the title and as both parameter arrays of the posted
		// error.
		String resourceName = resource.getFullPath().toOSString();

		// generate an error in the logs
		Object[] labels = new Object[] { resourceName };
		// A CoreException carries its status into the report; an MSGModelException supplies its
		// own message number, title and parameters; anything else is posted as message 119.
		if (exeception instanceof CoreException) {
			// display the error that occured
			MSGUtilitiesPlugin.getPlugin().postError(
					119,
					resourceName, labels, labels, exeception,
					((CoreException) exeception).getStatus());
		}

		else if (exeception instanceof MSGModelException) {
			MSGModelException msgException = (MSGModelException) exeception;
			MSGUtilitiesPlugin.getPlugin().postError(
					msgException.getMessageNumber(), msgException.getTitle(),
					msgException.getSparms(), msgException.getRparms(),
					msgException.getException());
		}

		else {
			MSGUtilitiesPlugin.getPlugin().postError(
					119,
					resourceName, labels, labels, exeception);
		}

		// log the error in the trace
		tc.error(new StringBuffer().append("validate(), Error validating ")
				.append(resource.getFullPath().toOSString()).toString(),
				new Object[] { exeception });
	}

	/**
	 * Get the associated builder id for this class
	 */
	public String getBuilderId() {
		return MSGModelBuilder.MSG_SET_BUILDER_ID;
	}

	/**
	 * Based on the result of the current delegates, determine whether or not
	 * the current file should be validated. <br>
	 */
	public boolean isBuildable(IFile resource) {

		// if the resource is not in a message set project, then return false
		IProject project = resource.getProject();

		// Files outside a message set project are never buildable, whatever their extension.
		if (MSGMessageSetUtils.isMessageSetProject(project)) {
			String strFileExtension = resource.getFileExtension();

			for (final Iterator it = fResourceDelegates.iterator(); it
					.hasNext();) {
				MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) it
						.next();
				if (delegate.validResourceExtension(resource))
					return true;
			}

			// need to extract whether or not the it is a
			// .project file
			if ("project".equals(strFileExtension))
				return true;
		}
			
		// return false as it is not a valid resource to validate
		return false;
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#isPassive()
	 */
	public boolean isPassive() {
		return false;
	}

	/**
	 * Passes an added file of a message set to each delegate that handles its
	 * extension.
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {

		//
		// if the resource is not within the message set, then do no processing
		//
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;

		for (final Iterator it = fResourceDelegates.iterator(); it.hasNext();) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) it
					.next();
			// Each delegate's failure is caught separately so the other delegates still process
			// the file and the build carries on.
			if (delegate.validResourceExtension(file)) {
				try {
					delegate.processAddedFile(file, monitor);
				} catch (final Exception e) {
					e.printStackTrace();
					this.displayBuilderError(file, e);
				}
			}
		}
	}

	protected void processChangedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {

		//
		// if the resource is not within the message set, then do no processing
		//
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;

		for (final Iterator it = fResourceDelegates.iterator(); it.hasNext();) {
			final MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) it
					.next();
			if (delegate.validResourceExtension(file)) {
				try {
					delegate.processChangedFile(file, monitor);
				} catch (final Exception e) {
					this.displayBuilderError(file, e);
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processFileIntegrity(org.eclipse.core.resources.IFile,
	 *      com.ibm.etools.mft.builder.engine.IRow[],
	 *      com.ibm.etools.mft.builder.engine.IRow[],
	 *      com.ibm.etools.mft.builder.engine.IRow[],
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void processFileIntegrity(IFile file, IRow[] addedRows,
			IRow[] changedRows, IRow[] removedRows, IProgressMonitor monitor)
			throws Exception {

		//
		// if the resource is not within the message set, then do no processing
		//
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;
			
		// loop over the registered delegates for the repository and generate the integrity
		// on the message set.
		for (final Iterator it = fResourceDelegates.iterator(); it.hasNext();) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) it
					.next();
			// Unlike the add, change and remove paths, exceptions here are not caught and
			// propagate to the caller.
			if (delegate.validResourceExtension(file))
				delegate.processFileIntegrity(file, monitor);
		}
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {

		// Unlike the other process methods, there is no message set check here, so removed files
		// are passed to matching delegates regardless.
		for (final Iterator it = fResourceDelegates.iterator(); it.hasNext();) {
			final MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) it
					.next();
			if (delegate.validResourceExtension(file)) {
				try {
					delegate.processRemovedFile(file, monitor);
				} catch (final Exception e) {
					this.displayBuilderError(file, e);
				}
			}
		}
	}

	/**
	 * This method is fired when the project description is changed on the
	 * message set.
	 */
	public void projectDescriptionChanged(IProject project) {

		if (project == null || !project.exists())
			return;

		try {

			// always remove the project reference problem marker, as it will be
			// re-added
			// if it exists
			MarkerUtilities.removeProjectRefProblemMarker(project);

			// get the list of referenced projects from the message set
			IProject[] refProjects = project.getReferencedProjects();

			// if there are any references, add the marker else, there is nothing
			// to be done
			if (refProjects.length > 0) {
				// get the first message set name
				IFolder messageSetFolder = MSGMessageSetUtils
						.getFirstMessageSet(project);
				// Falls back to the folder name when the folder does not exist, and to null when
				// no message set was found, so the marker text still gets a value.
				String firstMessageSet = messageSetFolder != null ? messageSetFolder.getName() : null;
				if (messageSetFolder != null && messageSetFolder.exists())
					firstMessageSet = MessageSetCacheManager.getInstance()
							.getMessageSetCache(messageSetFolder)
							.getMessageSetName();

				MarkerUtilities.createProjectRefProblemMarker(
						project,
						TaskListMessages.getInstance().getString(
								"TASK104",
								firstMessageSet));

			}

		}

		// catch any exception and display the error
		catch (Exception e) {
			// Any failure, including from the cache lookup, is reported against the project and
			// not rethrown, so the description change still completes.
			displayBuilderError(project, e);
		}
	}

	/**
	 * Check to see if the command is applied on the current project ...
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#primeBuildCommand(org.eclipse.core.resources.IProjectDescription)
	 */
	public boolean primeBuildCommand(IProjectDescription projectDescription) {

		//
		// determine if the build command exists
		//
		boolean buildConfigExists = false;
		ICommand[] commands = projectDescription.getBuildSpec();
		for (int i = 0; i < commands.length; i++) {
			// The build spec is scanned by builder name only, so a second command with the same id
			// is never added.
			if (commands[i].getBuilderName().equals(MSG_SET_BUILDER_ID)) {
				buildConfigExists = true;
				break;
			}
		}

		//
		// if the build command doesn't exist, add the builder config
		//
		if (buildConfigExists == false) {
			ICommand builderConfig = projectDescription.newCommand();
			builderConfig.setBuilderName(MSG_SET_BUILDER_ID);

			// Builds a copy one slot longer and puts the new command last, so existing builders
			// keep their order and run before this one.
			ICommand[] buildList = new ICommand[commands.length + 1];
			for (int i = 0; i < commands.length; i++) {
				buildList[i] = commands[i];
			}
			buildList[buildList.length - 1] = builderConfig;

			projectDescription.setBuildSpec(buildList);

		}

		//
		// return whether or not the build config already exists
		//
		return !buildConfigExists;
	}
}
