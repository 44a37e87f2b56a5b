package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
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
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This class provides the support necessary to build the Message Set project MXSD and message category 
 * related content. <P>
 *
 * The basic approach is to delegate the building of the content to a variety of sub builders on a per content type
 * basis. In addition, some types of content e.g. categories must perform specific actions in order to update resource caches.
 * <P>
 */
public class MSGModelBuilder extends AbstractBuilder implements IV5BuilderCompatabilityExtension {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
		MSGModelBuilder.class,
		"WBIMessageModel");

	/**
	 * MSG_SET_BUILDER_ID
	 */
	public static final String MSG_SET_BUILDER_ID =
		"com.ibm.etools.sfm.msg.validation.mft.builder.msetbuilder";

	/**
	 * This field is used to provide cross builder support for resource set handling. Without it each sub builder is free to create, update 
	 * and destroy the resource set. Other sub builders may have a legitimate need to use the same resource set. 
	 */
	protected ResourceSetHelper fMSGResourceSetHelper;

	// list of MSG Model sub builders

	private List fResourceDelegates;
	Map msetMap = new HashMap();
	
	/**
	 * MSGModelBuilder
	 */
	public MSGModelBuilder() {
		super();
		fResourceDelegates = new ArrayList();
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(org.eclipse.core.runtime.IProgressMonitor)
	 * 
	 * In this override we rebuild the message category files of each message set
	 * encountered during the build
	 */
	protected void buildEnd(IProgressMonitor monitor) {
		super.buildEnd(monitor);

		// Force a build on all the categories for each message set
		Iterator msetIter = msetMap.keySet().iterator();
		
		// Each message set folder recorded by isBuildable gets all of its category files re-run
		// through processChangedFile, whether or not they changed.
		while (msetIter.hasNext() ) {
			IFolder msetFolder = (IFolder) msetIter.next();
			
			MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(msetFolder);
			
			List categoryFileList = msetHelper.getMessageCategoryFiles();
			
			Iterator iter = categoryFileList.iterator(); 
			
			while (iter.hasNext() ) {
				IFile catFile = (IFile) iter.next();
				 
				try {
					this.processChangedFile(catFile, monitor);
				} catch (CoreException exe) {
					displayBuilderError(catFile, exe);
				}
			}
		}
	}
	

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildStart(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void buildStart(IProgressMonitor monitor) {
		super.buildStart(monitor);

		// A new resource set is built on every build, resolving URIs through the builder's search
		// path; all sub builders share it through one helper.
		ResourceSet rset = new URIResourceSet();
		rset.setURIConverter(new PluggableURIConverter(fSearchPath));
		// Registers this builder for its project so the referential validator can call it back
		// during integrity processing.
		MSGModelReferentialValidator.addBuilder(this);

		fMSGResourceSetHelper =
			MSGResourceSetHelperFactory.getResourceSetHelper(rset, 1);

		// Sub resource builders are created and actually may have to exist 
		// beyond the build. This is because label decorations require the references in order
		// to show the decorated data. 
		fResourceDelegates.clear();
		fResourceDelegates.add(new MSetResourceBuilder(fMSGResourceSetHelper));
		fResourceDelegates.add(new MessageCategoryResourceBuilder(fMSGResourceSetHelper));
		fResourceDelegates.add(new MXSDResourceBuilder(fMSGResourceSetHelper));
	}

	/**
	 * displayBuilderError
	 */
	private void displayBuilderError(IResource resource, Exception exe) {
		String resName = resource.getFullPath().toOSString();
		Object[] parms = new Object[] { resName };
		// CoreException carries its status into the posted error; MSGModelException supplies its
		// own message number and parameters; any other exception posts error 119 with the resource
		// path.
		if (exe instanceof CoreException) {
			MSGUtilitiesPlugin.getPlugin().postError(119, resName, parms, parms,
			 exe, ((CoreException) exe).getStatus());
		} else if ((Object) exe instanceof MSGModelException) {
			MSGModelException msgExe = (MSGModelException) (Object) exe;
			MSGUtilitiesPlugin.getPlugin().postError(
				msgExe.getMessageNumber(),
				msgExe.getTitle(),
				msgExe.getSparms(),
				msgExe.getRparms(),
				msgExe.getException());
		} else {
			MSGUtilitiesPlugin.getPlugin().postError(119, resName, parms, parms,
			 exe);
		}
		tc.error("validate(), Error validating " + resource.getFullPath().toOSString(), //$NON-NLS-1$
	new Object[] { exe });
	}

	public String getBuilderId() {
		return MSG_SET_BUILDER_ID;
	}

	/**
	 * Determines if the resource can be built by this builder
	 * 
	 * @return true if the resource should be built by this builder
	 */
	public boolean isBuildable(IFile resource) {
		boolean result = false;
		if (MSGMessageSetUtils.isMessageSetProject(resource.getProject())) {
			String extension = resource.getFileExtension();
			
			// Only the first delegate that accepts the extension is considered here, but every
			// accepting delegate still runs in the process methods.
			for (Iterator iter = fResourceDelegates.iterator(); iter.hasNext();) {
				MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) iter.next();
				if (delegate.validResourceExtension(resource)) {
					//
					// Keep track of the known message sets of the builder
					IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(resource);
					if (null != msetFolder) {
						// The map acts as a set of message set folders, and buildEnd revisits each
						// of them.
						if (!msetMap.containsKey(msetFolder)) {
							msetMap.put(msetFolder, msetFolder);
						}
					}
					result = true;
					break;
				}
			}
			// A project description file is buildable even when no delegate accepts it.
			if (!result && "project".equals(extension)) {
				result = true;
			}
		}
		return result;
	}

	public boolean isPassive() {
		return false;
	}

	protected void processAddedFile(IFile addedFile, IProgressMonitor monitor) throws CoreException {


		// Added files outside a message set are ignored; an exception from one delegate is logged
		// and reported, and the remaining delegates still run.
		if (MSGMessageSetUtils.isInMessageSet(addedFile)) {

			for (Iterator iter = fResourceDelegates.iterator(); iter.hasNext();) {
				MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) iter.next();
				if (delegate.validResourceExtension(addedFile)) {
					try {
						delegate.processAddedFile(addedFile, monitor);
					} catch (Exception exe) {
						URIPlugin.writeMsg(IStatus.ERROR, exe.getMessage(), exe);
						// display an error dialog if necessary.
						displayBuilderError(addedFile, exe);
					}
				}
			}

		}
	}

	protected void processChangedFile(IFile resource, IProgressMonitor monitor) throws CoreException {

		
		// Only process changes for resources in a message set.
		if (MSGMessageSetUtils.isInMessageSet(resource)) {
			for (Iterator iter = fResourceDelegates.iterator(); iter.hasNext();) {
				MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) iter.next();
				if (delegate.validResourceExtension(resource)) {
					try {
						delegate.processChangedFile(resource, monitor);
					} catch (Exception exe) {
						// display an error dialog if necessary.
						displayBuilderError(resource, exe);
					}
				}
			}
			// end for
		}
	}



	/**
	 * The row arrays are ignored, and unlike the other process methods, delegate exceptions are
	 * not caught here but go to the caller.
	 */
	public void processFileIntegrity(
		IFile file,
		IRow[] addedAbsUris,
		IRow[] updatedAbsUris,
		IRow[] removedAbsUris,
		IProgressMonitor monitor) throws Exception {
		// Process the referential integrity for a file in a message set.
		// The row parameters of this method are ignored.
		if (!MSGMessageSetUtils.isInMessageSet(file)) {
			return;
		}
		for (Iterator iter = fResourceDelegates.iterator(); iter.hasNext();) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) iter.next();
			if (delegate.validResourceExtension(file)) {
				delegate.processFileIntegrity(file, monitor);
			}
		}

	}

	/**
	 * Unlike added and changed files, removed files are not checked for message set membership,
	 * because the file may no longer be resolvable.
	 */
	protected void processRemovedFile(IFile removedFile, IProgressMonitor monitor) throws CoreException {
		for (Iterator iter = fResourceDelegates.iterator(); iter.hasNext();) {
			MSGModelResourceBuilderDelegate delegate = (MSGModelResourceBuilderDelegate) iter.next();
			if (delegate.validResourceExtension(removedFile)) {
				try {
					delegate.processRemovedFile(removedFile, monitor);
				} catch (Exception exe) {
					// display an error dialog if necessary.
					displayBuilderError(removedFile, exe);
				}
			}
		}
	}

	/**
	 * This method is called in response to the underlying project description being changed.
	 * It refreshes the project reference problem marker of the project.
	 */
	public void projectDescriptionChanged(IProject project) {
		// Null or deleted projects are skipped. The old marker is always removed first, so at most
		// one project reference marker exists at a time.
		if (project == null || (!project.exists())) {
			return;
		}
		try {
			// delete any existing project reference problem markers
			MarkerUtilities.removeProjectRefProblemMarker(project);

			// 	If a change occurs to the project description generate a task marker stating these
			// referenced projects may be dependent upon the message set. 
			if (project.getReferencedProjects().length > 0) {
				// Determine whether this project is a message set
				IFolder msetFolder = MSGMessageSetUtils.getFirstMessageSet(project);
				// default to name since message set cache may no longer exist
				String msetName = msetFolder != null ? msetFolder.getName() : project.getName();
				// The project or folder name is only a fallback; when the first message set folder
				// still exists, the name stored in its cache is used instead.
				if (msetFolder != null && msetFolder.exists()) {
					// First message set only				
					IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);
					msetName = cache.getMessageSetName();
				}

				//
				// Create the project reference marker for the message set.
				//
				String message = TaskListMessages.getInstance().getString("TASK104", msetName);
				MarkerUtilities.createProjectRefProblemMarker(project, message);
			}
		} catch (Exception exe) {
			displayBuilderError(project, exe);
		}
	}

	/**
	 * Appends this builder to the build spec when it is missing and keeps the existing commands in
	 * order. The result is true only if the spec changed.
	 */
	public boolean primeBuildCommand(IProjectDescription desc) {
		// 
		// get the build spec from the project
		// 
		boolean builderFound = false;
		ICommand[] commands = desc.getBuildSpec();
		for (int i = 0; i < commands.length; ++i) {
			String builderName = commands[i].getBuilderName();
			if (builderName.equals(MSG_SET_BUILDER_ID)) {
				builderFound = true;
				break;
			}
		}
		//
		//if we haven't found our build ID in the build command list then add it 
		//
		if (!builderFound) {
			ICommand newCommand = desc.newCommand();
			newCommand.setBuilderName(MSG_SET_BUILDER_ID);
			ICommand[] newCommands = new ICommand[commands.length + 1];
			for (int i = 0; i < commands.length; ++i) {
				newCommands[i] = commands[i];
			}
			newCommands[newCommands.length - 1] = newCommand;
			desc.setBuildSpec(newCommands);
		}
		return !builderFound;
	}
}
