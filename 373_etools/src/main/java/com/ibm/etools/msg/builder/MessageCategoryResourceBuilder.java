/*
 * Builds one message category file: it loads the category through the shared resource set helper
 * and attaches the progress monitor to it. If loading fails, the file's problem markers are
 * replaced by a single TASK103 error and the build stops without throwing. Otherwise the category
 * is validated, and each diagnostic becomes a problem marker on the file. A failure during
 * validation adds a TASK111 error and is rethrown to the caller.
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

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Message Category Resource Builder class
 */
public class MessageCategoryResourceBuilder extends MSGModelResourceBuilderDelegate {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageCategoryResourceBuilder.class, "WBIMessageModel");

	/**
	 * @param resourceSetHelper
	 */
	public MessageCategoryResourceBuilder(ResourceSetHelper resourceSetHelper) {
		super(resourceSetHelper);
	}
	
	protected void buildResource(IFile iFile, boolean fullBuild, IProgressMonitor monitor) throws Exception {

		MRMessageCategory msgCat = null;
		try {
			tc.info(new StringBuffer("Build Category file:").append(iFile.getFullPath().toString()).toString()); //$NON-NLS-1$
			msgCat = getResourceSetHelper().loadMRMessageCategory(iFile);
			EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(msgCat, monitor);
		}
		catch (Exception ex) {
			// Old markers are cleared first, so the load error replaces earlier results instead of
			// piling up with them.
			MarkerUtilities.removeMSGModelProblemMarker(iFile);
			MarkerUtilities.createMSGModelProblemMarker(iFile,
				TaskListMessages.getInstance().getString("TASK103", iFile.getName(), ex.getMessage())); //$NON-NLS-1$
			tc.error(new StringBuffer("buildMRMessageCategory(), loading error: ").append(iFile.getFullPath().toOSString()).toString(), new Object[] {ex});
			// Returning instead of rethrowing means a load failure is reported only through the
			// marker, and validation is skipped.
			return;
		}
		
		try {
			MessageCategoryValidator msgCatValidator = new MessageCategoryValidator(msgCat);
			if (fullBuild) {
				// re-compute the symbols cache
				msgCatValidator.getPublicSymbols(iFile, true);
			}
			
			// validate the category
			MarkerUtilities.removeMSGModelProblemMarker(iFile);
			
            // MarkerUtilities skips diagnostics whose severity is -1. Each marker it creates takes
            // its line number from that class's shared counter.
            for (MSGDiagnostic element : (List<MSGDiagnostic>)msgCatValidator.validateMRMessageCategory()) {
				// create the marker
				MarkerUtilities.createMSGModelProblemMarker(iFile, element);
			}
		}
		catch (Exception ex) {
			// If getPublicSymbols throws, existing markers were never removed, so TASK111 sits
			// beside them. If the failure happens later, it may sit beside a partial set of new
			// markers.
			MarkerUtilities.createMSGModelProblemMarker(iFile, TaskListMessages.getInstance().getString("TASK111")); //$NON-NLS-1$
			throw ex;
		}		
	}
	/**
	 * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#validResourceExtension(org.eclipse.core.resources.IFile)
	 */
	public boolean validResourceExtension(IFile iFile) {
		return CoreModelResourceHelper.isMessageCategory(iFile);
	}
}
