/*
 * Validates one message category file during a build and records the results as MSG model problem
 * markers on that file. buildResource first loads the category through the shared resource set
 * helper and attaches the progress monitor to it. It then validates the category, replacing the
 * file's markers with one marker per diagnostic. validResourceExtension decides which files this
 * builder accepts.
 */
package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.category.MessageCategoryValidator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public class MessageCategoryResourceBuilder extends MSGModelResourceBuilderDelegate {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MessageCategoryResourceBuilder(ResourceSetHelper rsetHelper) {
		super(rsetHelper);			
	}
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageCategoryResourceBuilder.class, "WBIMessageModel"); ; 

	@Override
	protected void buildResource(IFile resource, boolean memberChanged, IProgressMonitor monitor) throws Exception {
		MRMessageCategory messageCategory;
		try {
			debug("Build Category file:" + resource.getFullPath().toString());
			messageCategory = getResourceSetHelper().loadMRMessageCategory(resource);
			EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(messageCategory, monitor);
		} catch (Exception exe) {
			MarkerUtilities.removeMSGModelProblemMarker(resource);
			String message = TaskListMessages.getInstance().getString("TASK103", resource.getName(), exe.getMessage());
			MarkerUtilities.createMSGModelProblemMarker(resource, message);
			tc.error("buildMRMessageCategory(), loading error: " + resource.getFullPath().toOSString(), new Object[]{exe});
			return;
		}
			 
		try {
			MessageCategoryValidator val = new MessageCategoryValidator(messageCategory);
			// Public symbols are refreshed only when the caller reports a member change.
			if (memberChanged) {
				val.getPublicSymbols(resource, true);
			}
			// Old markers are removed after the symbol step. A failure in getPublicSymbols
			// therefore keeps the earlier markers and adds the TASK111 marker.
			MarkerUtilities.removeMSGModelProblemMarker(resource);
			List diag = val.validateMRMessageCategory();
			Iterator di = diag.iterator();
			while (di.hasNext()) {
				MarkerUtilities.createMSGModelProblemMarker(resource, (MSGDiagnostic) di.next());
			}
		} catch (Exception exe) {
				String error = TaskListMessages.getInstance().getString("TASK111");
				MarkerUtilities.createMSGModelProblemMarker(resource, error);
				throw exe;
		}
	}

	/**
	 * Returns true if the messageCategory file is a messageCategory.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean validResourceExtension(IFile resource) {
		// Only files recognised as message categories are built here.
		return CoreModelResourceHelper.isMessageCategory(resource);
	}
}
