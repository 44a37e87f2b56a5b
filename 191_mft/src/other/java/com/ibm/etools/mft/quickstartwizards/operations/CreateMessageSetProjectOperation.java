/*
 * Creates and opens a new project, adds message set natures to it and can build one message set
 * folder inside it. When a base message set folder is given, the new set is derived from it
 * through NewMessageSetFromBaseOperation. Otherwise a fresh messageSet.mset model is built with a
 * default ID, the namespace flag, a version tag and one representation for each format name that
 * is not null. Failures while building a fresh set are logged and not thrown, but in the base-copy
 * path a CoreException reaches the caller.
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
	 * A null value sends execute to the fresh-build overload of createMessageSet.
	 */
	protected IFolder fBaseMessageSet;
	protected boolean fUseNamespaces;
	/**
	 * In the fresh-build path each non-null format name adds a representation of its kind. The
	 * base-copy path hands all three names to the add layer calls as they are, nulls included.
	 */
	protected String fXMLFormatName;
	protected String fCWFName;
	protected String fTDSFormatName;


	public CreateMessageSetProjectOperation(IProject projectHandle, IPath projectLocation,
			String messageSetName, IFolder baseMessageSet,
			boolean namespaceUsed,
			String xmlFormatName, String cwfName, String tdsFormatName) {
		fProjectHandle = projectHandle;
		fProjectLocation = projectLocation;
		fMessageSetName = messageSetName;
		fBaseMessageSet = baseMessageSet;
		fUseNamespaces = namespaceUsed;
		fXMLFormatName = xmlFormatName;
		fCWFName = cwfName;
		fTDSFormatName = tdsFormatName;
	}

	protected void createMessageSet(IProgressMonitor _monitor,
			final IFolder messageSetFolder,
			final IFolder baseMessageSetFolder,
			boolean useNamespaces) throws CoreException{
		
		try{
			_monitor.beginTask("", 1); //$NON-NLS-1$
			
			NewMessageSetFromBaseOperation newMessageSetOp = new NewMessageSetFromBaseOperation(messageSetFolder,baseMessageSetFolder);

			newMessageSetOp.addCWFLayer(fCWFName);
			newMessageSetOp.addXMLLayer(fXMLFormatName);
			newMessageSetOp.addTDSLayer(fTDSFormatName);
			newMessageSetOp.setUseNamespaces(useNamespaces);
			newMessageSetOp.execute(_monitor);

			_monitor.worked(1);
		}
		finally{
			_monitor.done();
		}
	}

	protected void createMessageSet(IProgressMonitor _monitor,
			final IFolder messageSetFolder, boolean useNamespaces) throws CoreException{
		
		try{
			
			// A null folder returns before beginTask is called, but the finally block still calls
			// done.
			if (messageSetFolder == null) {
				return;
			}
			
			_monitor.beginTask("", 5); //$NON-NLS-1$
			
			// This handle is the target the finished model is saved to, once every representation
			// has been attached.
			IFile msetFile = messageSetFolder.getFile("messageSet.mset"); //$NON-NLS-1$

			MRMessageSet messageSet = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(messageSetFolder);
			messageSet.setNamespacesEnabled(useNamespaces);
			String version = MessageSetPreferenceHelper.getInstance().getMSetVersionTag();
			messageSet.setMsetVersionNo(version);
			
			MRMessageSetRepHelper helper = new MRMessageSetRepHelper(messageSet);
			if (fCWFName != null) {
				MRCWFMessageSetRep cwfRep = helper.createMRCWFMessageSetRep(fCWFName);
				messageSet.getMRMessageSetRep().add(cwfRep);
			}

			if (fXMLFormatName != null) {
				MRXMLMessageSetRep xmlRep = helper.createMRXMLMessageSetRep(fXMLFormatName);
				messageSet.getMRMessageSetRep().add(xmlRep);
			}
			if (fTDSFormatName != null) {
				MRTDSMessageSetRep tdsRep = helper.createMRTDSMessageSetRep(fTDSFormatName);
				messageSet.getMRMessageSetRep().add(tdsRep);
			}
			
			// The save goes through the resource set that holds the new message set, so any
			// failure here lands in the catch below together with failures from building the
			// model.
			MSGResourceSetHelperFactory.getResourceSetHelper(messageSet.eResource().getResourceSet(), 1)
					.saveEMFFile(_monitor, messageSet, msetFile, 1000);
						
			_monitor.worked(5);		
		}
		catch(Exception e){
			// After a failure the message set folder is likely not usable, so remove it.
			if (messageSetFolder.exists()){
				try{
					messageSetFolder.delete(false, _monitor);
				}
				catch(CoreException eCore){
					// Removal is best effort
				}
			}
			// The error is logged under the plugin id and not rethrown, so execute carries on and
			// the new project is kept even when its message set failed.
			QuickstartwizardsPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,
					"com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, e.getMessage(), e)); //$NON-NLS-1$
		}
		finally{
			_monitor.done();
		}
	}

	protected void execute(IProgressMonitor _monitor)
	throws CoreException, InvocationTargetException, InterruptedException {
		_monitor.beginTask("", 2); //$NON-NLS-1$
		// A location equal to the workspace root is cleared to null, so the project uses the
		// default location rather than an explicit path that points to the same place.
		if (fProjectLocation != null && fProjectLocation.equals(Platform.getLocation())) {
			fProjectLocation = null;
		}

		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(fProjectHandle.getName());
		description.setLocation(fProjectLocation);
		fProjectHandle.create(description, _monitor);
		fProjectHandle.open(_monitor);
	
		_monitor.worked(1);
		// Natures are added only after the project is opened, because a project description can
		// only be changed on an open project.
		MessageSetNature.addProjectNatures(_monitor, fProjectHandle);
		
		final IFolder folder = null;
		
		if(this.fMessageSetName != null){
			// getFolder only returns a handle and creates nothing itself; the createMessageSet
			// overload chosen below fills the folder.
			final IFolder newMessageSet = fProjectHandle.getFolder(fMessageSetName);
			
			if (newMessageSet != null){
				if (fBaseMessageSet != null){
					createMessageSet(_monitor,newMessageSet,fBaseMessageSet,fUseNamespaces);
				}
				else{
					createMessageSet(_monitor,newMessageSet,fUseNamespaces);
				}
			}
		}
		
		_monitor.worked(5);		
		_monitor.done();
	}
}
