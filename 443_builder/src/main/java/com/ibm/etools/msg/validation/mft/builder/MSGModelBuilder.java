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
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class MSGModelBuilder extends AbstractBuilder implements IV5BuilderCompatabilityExtension {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGModelBuilder.class,
		"WBIMessageModel"); //$NON-NLS-1$

	// Builder ID.
	public static final String MSG_SET_BUILDER_ID = "com.ibm.etools.msg.validation.mft.builder.msetbuilder"; //$NON-NLS-1$

	// The resource set helper used by the resource delegates.
	protected ResourceSetHelper fMSGResourceSetHelper;

	// The delegates for MSG Model specific resources
	private List fResourceDelegates;

	// The set of message sets which have changed
	Map msetMap = new HashMap<Object, Object>();

	public MSGModelBuilder() {
		fResourceDelegates = new ArrayList();
	}

	/*
	 * Revalidates all message categories of the message sets in which a buildable file was seen.
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		super.buildEnd(monitor);

		TimeMeasurementUtil timeUtil = TimeMeasurementUtil.getInstance().begin("validateAllCategories");
		// The map is filled by isBuildable during the build and is never cleared here, so message
		// sets seen in earlier builds are revalidated again.
		Iterator<IFolder> mapIter = msetMap.keySet().iterator();
		while (mapIter.hasNext()) {
			IFolder setFolder = mapIter.next();
			List<IFile> files = new MSGMessageSetHelper(setFolder).getMessageCategoryFiles();
			for (IFile file : files) {
				try {
					// Categories are revalidated as changed files because their validity can
					// depend on other files in the same message set that just changed.
					processChangedFile(file, monitor);
				}
				catch (CoreException e) {
					// One failing category is reported and the loop continues with the rest.
					displayBuilderError(file, e);
				}
			}
		}
		timeUtil.endAndPrintMeasurements();
	}

	public void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);

		// Create a resource set for use by all of our delegates.
		URIResourceSet rs = new URIResourceSet();

		// Set up the resource URI resolver over the builder's search path.
		PluggableURIConverter pluggableURIConverter = new PluggableURIConverter(fSearchPath);
		// Resolving through the search path lets delegates load resources referenced from other
		// projects on that path.
		rs.setURIConverter(pluggableURIConverter);

		// Register with the referential validator
		MSGModelReferentialValidator.addBuilder(this);

		// Create the resource set helper
		fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(rs, 1);

		// Reset the resource delegates used to build the MSET, category and MXSD files
		fResourceDelegates.clear();
		// Delegate order is the order each file is handed to them; a file can match more than one
		// delegate.
		fResourceDelegates.add(new MSetResourceBuilder(fMSGResourceSetHelper));
		fResourceDelegates.add(new MessageCategoryResourceBuilder(fMSGResourceSetHelper));
		fResourceDelegates.add(new MXSDResourceBuilder(fMSGResourceSetHelper));
	}

	/*
	 * Displays and logs a builder exception for the given file. Internal use only.
	 */
	private void displayBuilderError(IResource file, Exception e) {
		String fileName = file.getFullPath().toOSString();
		Object[] parms = { fileName };
		// CoreException carries its status into the posted error; message 119 with the file path
		// is the fallback for anything else.
		if (e instanceof CoreException)
			MSGUtilitiesPlugin.getPlugin().postError(119, fileName, parms, parms, e,
				((CoreException) e).getStatus());
		else if ((Object) e instanceof MSGModelException) {
			MSGModelException mfte = (MSGModelException) (Object) e;
			MSGUtilitiesPlugin.getPlugin().postError(mfte.getMessageNumber(), mfte.getTitle(), mfte.getSparms(),
				mfte.getRparms(), mfte.getException());
		}
		else
			MSGUtilitiesPlugin.getPlugin().postError(119, fileName, parms, parms, e);

		tc.error("validate(), Error validating " + file.getFullPath().toOSString(), new Object[] { e });
	}

	/*
	 * Returns the unique builder ID for this builder. (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#getBuilderId()
	 */
	public String getBuilderId() {
		return MSG_SET_BUILDER_ID;
	}

	/*
	 * Returns true if the input file is buildable by this builder. We filter by file extension
	 * here.
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#isBuildable(org.eclipse.core.resources.IFile)
	 */
	public boolean isBuildable(IFile file) {
		// isBuildable is consulted before any file is processed, so recording the message set here
		// is what drives the category revalidation in buildEnd.
		if (MSGMessageSetUtils.isMessageSetProject(file.getProject())) {
			String fileExtension = file.getFileExtension();

			for (Iterator i = fResourceDelegates.iterator(); i.hasNext();)
				if (((MSGModelResourceBuilderDelegate) i.next()).validResourceExtension(file)) {
					// Adds a map entry for each message set in which a build file has been changed. 
					// See the processing near the end of a build, when all message categories are validated.
					IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
					// The folder serves as both key and value; the map works as a set.
					if (msetFolder != null && !msetMap.containsKey(msetFolder))
							msetMap.put(msetFolder, msetFolder);
					return true;
				}
			
			// Project description files are buildable too.
			if ("project".equals(fileExtension)) //$NON-NLS-1$
				return true;

			return false;
		}

		return false;
	}

	/*
	 * This builder is not passive.
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#isPassive()
	 */
	public boolean isPassive() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractFileBuilder#processAddedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// If the file is not in a message set then do nothing.
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;

		// Set up the initial default editor assocation
		SetDefaultEditorVisitor.setDefaultMXSDEditor(file);

		// Delegate to each resource delegate that handles this file.
		Iterator resourceDelegates = fResourceDelegates.iterator();
		while (resourceDelegates.hasNext()) {
			// Failures are reported per delegate so one delegate's error does not stop the others
			// for the same file.
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) resourceDelegates.next();
			if (delegate.validResourceExtension(file)) {
			 	try {
					delegate.processAddedFile(file, monitor);
				} catch (Exception exception) {
					exception.printStackTrace();
					displayBuilderError(file, exception);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractFileBuilder#processChangedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// If the file is not in a message set then do nothing.
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;

		// Delegate to each resource delegate that handles this file.
		Iterator resourceDelegates = fResourceDelegates.iterator();
		while (resourceDelegates.hasNext()) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) resourceDelegates.next();
			if (delegate.validResourceExtension(file))
				try {
					delegate.processChangedFile(file, monitor);
				} catch (Exception exception) {
					displayBuilderError(file, exception);
				}
		}
	}

	public void processFileIntegrity(IFile file, IRow[] addedReferences, IRow[] removedReferences,
		IRow[] modifiedReferences, IProgressMonitor monitor) throws Exception {
		// If the file is not in a message set then do nothing.
		if (!MSGMessageSetUtils.isInMessageSet(file))
			return;

		// Delegate to each resource delegate that handles this file.
		Iterator resourceDelegates = fResourceDelegates.iterator();
		while (resourceDelegates.hasNext()) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) resourceDelegates.next();
			// Unlike the other process methods, exceptions here propagate to the caller, which is
			// the referential validator.
			if (delegate.validResourceExtension(file))
				delegate.processFileIntegrity(file, monitor);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractFileBuilder#processRemovedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// Delegate to each resource delegate that handles this file.
		Iterator resourceDelegates = fResourceDelegates.iterator();
		while (resourceDelegates.hasNext()) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) resourceDelegates.next();
			if (delegate.validResourceExtension(file))
				try {
					delegate.processRemovedFile(file, monitor);
				} catch (Exception exception) {
					displayBuilderError(file, exception);
				}
		}
	}

	public void projectDescriptionChanged(IProject project) {
		if ((project == null) || (project.exists() == false)) { // only add/remove markers for existing
																														// projects
			return;
		}

		try {
			// The old marker is always removed first so the marker reflects only the current
			// references.
			MarkerUtilities.removeProjectRefProblemMarker(project);

			// Is there a project reference problem?
			if (project.getReferencedProjects().length > 0) {
				// Add a task marker appropriately
				IFolder messageSetFolder = MSGMessageSetUtils.getFirstMessageSet(project);
				// Falls back to the project name when there is no message set folder; the cached
				// set name is used only if the folder exists.
				String messageSetName = messageSetFolder != null ? messageSetFolder.getName() : project.getName();
				if (messageSetFolder != null && messageSetFolder.exists()) {
					messageSetName = MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder)
						.getMessageSetName();
				}
				String msgText = TaskListMessages.getInstance().getString("TASK104", messageSetName); //$NON-NLS-1$
				MarkerUtilities.createProjectRefProblemMarker(project, msgText);
			}
		} catch (Exception e) {
			displayBuilderError(project, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension#primeBuildCommand(org.eclipse.core.resources.IProjectDescription)
	 */
	public boolean primeBuildCommand(IProjectDescription desc) {
		boolean found = false;
		ICommand newCommand;
		ICommand command;
		ICommand commands[];

		// Get the current build commands so we can check to see if this
		// command is already in place...
		commands = desc.getBuildSpec();

		// Check for the appropriate builder of this project...
		for (int i = 0; i < commands.length; ++i) {
			command = commands[i];
			// Matching is by builder ID only, so an existing command keeps its arguments.
			if (command.getBuilderName().equals(MSGModelBuilder.MSG_SET_BUILDER_ID)) {
				found = true;
				break;
			}
		}

		if (!found) {
			// The new command is appended after the existing build commands.
			newCommand = desc.newCommand();
			newCommand.setBuilderName(MSGModelBuilder.MSG_SET_BUILDER_ID);

			// Example: with 2 existing commands the new array has 3, and this builder runs last at
			// index 2.
			ICommand newCmdSpec[] = new ICommand[commands.length + 1];
			// Copy existing ahead of new command
			for (int i = 0; i < commands.length; ++i)
				newCmdSpec[i] = commands[i];

			// Add the new command at the end of the command list...
			newCmdSpec[newCmdSpec.length - 1] = newCommand;
			desc.setBuildSpec(newCmdSpec);

		}
		// Returns true only when the description was modified, so the caller knows to save it.
		return !found; // True means that we had to change the description.
	}
}
