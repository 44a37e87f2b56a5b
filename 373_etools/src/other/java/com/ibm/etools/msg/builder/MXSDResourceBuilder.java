/*
 * Builds one MXSD file of a message set: it loads the file's message collection, refreshes the
 * message set symbol cache on full builds, checks global names across the whole set, validates the
 * file and turns the results into problem markers. Each file is built at most once per builder
 * instance, tracked in fBuiltMXSDFiles. Load failures become a file marker and end the build,
 * while validation failures add an aborted-validation marker and are rethrown. Removing an MXSD
 * file takes its collection out of the cache and reruns the global name check for the set.
 */
package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.CacheDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.GlobalMSETNameValidator;
import com.ibm.etools.msg.validation.logical.mxsd.MXSDLogicalModelValidator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.WrappedException;

public class MXSDResourceBuilder extends MSGModelResourceBuilderDelegate {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDResourceBuilder.class, "WBIMessageModel");
	
	/**
	 * Holds the files already built by this instance. Entries are added in buildResource and
	 * nothing in this class removes them, so a file is built at most once for the life of the
	 * builder.
	 */
	private HashSet fBuiltMXSDFiles = new HashSet();

	/** 
	 * Constructor
	 * 
	 * @param resSetHelper The ResourceSetHelper instance to use
	 */
	public MXSDResourceBuilder(ResourceSetHelper resSetHelper) {
		super(resSetHelper);
	}

	/**
	 * @see MSGModelResourceBuilderDelegate#buildResource(IFile, boolean, IProgressMonitor)
	 */
	protected void buildResource(IFile mxsd, boolean isFullBuild, IProgressMonitor monitor) throws Exception {
		// return if this file is already built
		if (!fBuiltMXSDFiles.add(mxsd))
			return;
		MRMsgCollection mrMsgCollection = null;
		try {
			mrMsgCollection = getResourceSetHelper().loadMRMsgCollection(mxsd);
			EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(mrMsgCollection, monitor);

		} catch (Exception e) {
			Exception toReport = e;
			// A WrappedException is unwrapped so that the TASK100 marker and the trace carry the
			// inner exception's message rather than the wrapper's.
			if (e instanceof WrappedException)
				toReport = ((WrappedException) e).exception();
			// if exception is thrown while loading mrMsgCollection
			// remove old marker if existing...
			MarkerUtilities.removeMSGModelProblemMarker(mxsd);
			// add a new marker for the loading error
			String message = TaskListMessages.getInstance().getString("TASK100", mxsd.getName(), toReport.getMessage());
			MarkerUtilities.createMSGModelProblemMarker(mxsd, message);
			tc.error("build(IFile resource, Set dependantResources), MRMsgCollection loading error " + mxsd.getFullPath().toOSString(),
					new Object[] { toReport });
			// The file was added to fBuiltMXSDFiles before loading, so a failed load also keeps
			// this instance from building the file again.
			return;
		}

		try {
			// remove old marker if existing...
			MarkerUtilities.removeMSGModelProblemMarker(mxsd);

			IFolder setFolder = MessageSetUtils.getMessageSetFolder(mxsd);
			// Cache markers belong to the whole message set folder, not to this file, so clearing
			// them here also drops results left by builds of other files in the set.
			MarkerUtilities.removeMSetCacheProblemMarkers(setFolder);

			MXSDLogicalModelValidator mxsdValidator = new MXSDLogicalModelValidator(mrMsgCollection, setFolder, true);
			// add an adapter for getting the protocol description
			MXSDSymbolsAdapter protocolAdapter = new MXSDSymbolsAdapter(mrMsgCollection.getXSDSchema());

			if (isFullBuild) {
				// The adapter is created on every build but joins the model walker only on full
				// builds, so only full builds walk with it.
				mxsdValidator.getMXSDModelWalker().register(protocolAdapter);

				// refresh the symbol cache
				MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(setFolder, getResourceSetHelper());
				MessageSetCache cache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(setFolder);
				// The cache is refreshed with both the message set and this file's newly loaded
				// collection, ahead of the name check and validation below.
				cache.refreshCache(messageSetHelper.getMessageSet(), mrMsgCollection);
			}

			// Timing wraps the global name check and the model validation separately. Each
			// measurement is ended and printed before the next one begins.
			TimeMeasurementUtil timeUtil = TimeMeasurementUtil.getInstance().begin("validateGlobalXSDNames : " + mxsd.getName());
			
			// check for duplicate global names across the entire message set
			validateGlobalXSDNames(mxsd);
			
			timeUtil.endAndPrintMeasurements();
			timeUtil = TimeMeasurementUtil.getInstance().begin("validateModel : " + mxsd.getName());			

			// The global name check runs first because it clears all cache markers of the set.
			// Cache diagnostics from validateModel are created after it, so they survive.
			List diags = mxsdValidator.validateModel();
			timeUtil.endAndPrintMeasurements();
            
			for (Iterator iter = diags.iterator(); iter.hasNext();) {
				Object diag = iter.next();
				// CacheDiagnostics become message set cache markers. Every other element is
				// treated as an MSGDiagnostic for this file.
				if (diag instanceof CacheDiagnostic) {
					MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic) diag);
				} else {
					MarkerUtilities.createMSGModelProblemMarker(mxsd, (MSGDiagnostic) diag);
				}
			}
			
		} catch (Exception validationException) {
			// creates a problem marker stating that the validation has been aborted
			String message = TaskListMessages.getInstance().getString("TASK111");
			MarkerUtilities.createMSGModelProblemMarker(mxsd, message);
			// The exception is rethrown after marking, so the caller still sees the failure while
			// the file shows that validation stopped.
			throw validationException;
		}
	}

	/**
	 * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#processRemovedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void processRemovedFile(IFile file, IProgressMonitor monitor) throws Exception {
		tc.info("fileRemoved(): " + file.getName());
		if (file != null) {
			// Only files inside a message set are processed. For those, the file's collection
			// leaves the set's cache, and the set's global name markers are then rebuilt after
			// that removal.
			if (MessageSetUtils.isInMessageSet(file)) {
				IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(file);

				// remove the collection of the file from the message set cache
				MessageSetCache cache;
				try {
					cache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder);
					cache.removeMRMsgCollectionFromCache(file);
					validateGlobalXSDNames(file);

				} catch (MSGModelException e) {
					throw e;
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#validResourceExtension(org.eclipse.core.resources.IFile)
	 */
	public boolean validResourceExtension(IFile aFile) {
		return MSGResourceHelper.isMXSDFile(aFile);
	}
	
	/*
	 * Checks for duplicate global names across the entire message set of the
	 * given file and creates cache problem markers for them.
	 */
	protected void validateGlobalXSDNames(IFile mxsd) throws CoreException 
	{
		// All markers here are tied to the message set folder rather than the given file, so the
		// file only serves to find its set.
		IFolder setFolder = MessageSetUtils.getMessageSetFolder(mxsd);
		
		/*
		 * delete old cache markers of the message set
		 */
		MarkerUtilities.removeMSetCacheProblemMarkers(setFolder);
		GlobalMSETNameValidator xsdNameValidator = new GlobalMSETNameValidator(setFolder);
		List problems = xsdNameValidator.validateMSETGlobalNames();

		// create markers for duplicated names
		for (Iterator iter = problems.iterator(); iter.hasNext();) 
		{
			Object element = iter.next();

			// Elements that are not CacheDiagnostics are skipped, so this check creates only cache
			// markers.
			if( element instanceof CacheDiagnostic )
			{
				MarkerUtilities.createMSetCacheProblemMarker( (CacheDiagnostic) element );
			}
		}
	}
}
