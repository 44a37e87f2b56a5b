/*
 * Validates DFDL XSD schema files in application and library projects during a build and keeps the
 * per-project cache in step. buildResource is the entry point. It clears the file's old markers,
 * indexes the file, and runs DFDL format validation, which also records symbols and checks shared
 * library rules. It then checks remote schema locations and, when asked, refreshes and serializes
 * the project's cache. Each validator message becomes a problem marker through
 * createValidationMarkerOnResource, which maps severity, reroutes some error codes and skips
 * duplicates. processRemovedFile drops a deleted file from the cache, and processFileIntegrity
 * reruns buildResource without a cache refresh.
 */
package com.ibm.etools.msg.builder;

import com.ibm.bpm.index.extension.IIndexWriter;
import com.ibm.bpm.index.extension.IndexWriter;
import com.ibm.dfdl.model.api.DFDLModelHelper;
import com.ibm.dfdl.model.xsdmodel.XSDDeepModelWalker;
import com.ibm.dfdl.model.xsdmodel.XSDModelWalker;
import com.ibm.dfdl.validation.annotations.DFDLFormatPropertyValidator;
import com.ibm.dfdl.validation.builder.DFDLBuilderHelper;
import com.ibm.dfdl.validation.internal.IDFDLValidationMessage;
import com.ibm.dfdl.validation.internal.IValidationReport;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.BuilderTableUtils;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.impl.MessageBrokerCache;
import com.ibm.etools.msg.dfdlmodel.utilities.cache.impl.MessageBrokerCacheManager;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.SymbolTableHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDSymbolsAdapter;
import com.ibm.etools.msg.dfdlmodel.utilities.resource.DFDLResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.xsd.ContainRemoteSchemaXSDValidator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

public class DFDLXSDResourceBuilder extends MSGModelResourceBuilderDelegate implements IDFDLMSGModelBuilder {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Created lazily by getOrCreateDFDLBuilderHelper and reused for every marker this builder
	 * creates.
	 */
	private DFDLBuilderHelper fDFDLBuilderHelper;

	/**
	 * Set once by the constructor; when true, buildResource does nothing unless it is asked to
	 * refresh the cache.
	 */
	private boolean fIsFullBuild = false;

	protected static final boolean fValidateXSDSchemaAsWell = true;

	// Trace
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(DFDLXSDResourceBuilder.class, "WBIMessageModel"); //$NON-NLS-1$

	public DFDLXSDResourceBuilder(ResourceSetHelper resourceSetHelper, boolean fullbuild) {
		super(resourceSetHelper);
		this.fIsFullBuild = fullbuild;
	}

	/**
	 * The three marker types are cleared before any validation so that markers from the previous
	 * build do not linger and the duplicate check in createValidationMarkerOnResource only sees
	 * this run's markers. Example: with fIsFullBuild true and refreshCache false the method
	 * returns at once, which is the case processFileIntegrity hits during a full build.
	 */
	protected void buildResource(IFile aFile, boolean refreshCache, IProgressMonitor aProgressMonitor)
			throws Exception {
		if (!(refreshCache) && fIsFullBuild) {
			return;
		}

		if (aFile == null) {
			return;
		}

		MarkerUtilities.removeSpecificTypeProblemMarker(aFile, DFDL_PROBLEM_MARKER_TYPE);

		MarkerUtilities.removeSpecificTypeProblemMarker(aFile, XSD_SCHEMA_VALIDATION_PROBLEM_MARKER_TYPE);

		MarkerUtilities.removeSpecificTypeProblemMarker(aFile, DFDL_SCHEMA_PROBLEM_MARKER_TYPE);

		// Indexes the file against the shared resource set, the same set the validation steps
		// below load the schema from.
		IIndexWriter indexWriter = new IndexWriter(aFile);
		indexWriter.indexFile(getResourceSetHelper().getResourceSet());

		validateDFDLFormatProperty(aFile, refreshCache);
		validateRemoteSchemaLocation(aFile);

		IProject project = aFile.getProject();
		MessageBrokerCache mbCache = (MessageBrokerCache) MessageBrokerCacheManager.getInstance()
				.getMessageBrokerCache(project);

		// The cache is rebuilt from the resource set and then written out, so the refreshed state
		// persists; the timing covers only the refresh, not the serialization.
		if (refreshCache) {

			TimeMeasurementUtil tm = TimeMeasurementUtil.getInstance().begin("DFDLcacheTime : " + aFile.getName()); //$NON-NLS-1$
			
			mbCache.refreshCache(getResourceSetHelper().getResourceSet(), aFile);

			tm.endAndPrintMeasurements();

			mbCache.serializeCache();
		}

	}

	/**
	 * Checks the schema's includes and imports that resolve into shared library projects.
	 * 
	 * @param sourceFile
	 * @param targetSchema
	 * @throws Exception
	 */
	protected void validateSharedLibraryRules(IFile sourceFile, XSDSchema targetSchema) throws Exception {

		// Files outside application or library projects are not checked at all.
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(sourceFile.getProject())) {
			return;
		}

		for (Iterator iterator = targetSchema.getContents().iterator(); iterator.hasNext();) {
			XSDSchemaContent content = (XSDSchemaContent) iterator.next();
			String schemaLocation = null;
			String namespace = null;
			if (content instanceof XSDImport) {
				schemaLocation = ((XSDImport) content).getSchemaLocation();
				namespace = ((XSDImport) content).getNamespace();

			} else if (content instanceof XSDInclude) {
				// An include has no namespace of its own, so it takes the including schema's
				// target namespace; an import carries its own.
				schemaLocation = ((XSDInclude) content).getSchemaLocation();
				namespace = targetSchema.getTargetNamespace();
			}

			// Other schema contents, and directives without a schemaLocation, are skipped.
			if (schemaLocation == null) {
				continue;
			}
			String resolvedLocation = SchemaLocationResolver.getInstance().resolveSchemaLocation(targetSchema,
					namespace, schemaLocation);

			// Only locations resolved into the workspace count: a location resolved to
			// platform:/resource/LibA/common.xsd goes on, while an unresolved one or any other
			// scheme is skipped.
			if (resolvedLocation == null || !resolvedLocation.startsWith("platform:/resource")) { //$NON-NLS-1$
				continue;
			}

			IProject includedProject = PlatformProtocol.getProject(URI.createURI(resolvedLocation));
			IFile includedSchema = PlatformProtocol.getWorkspaceFile(URI.createURI(resolvedLocation));
			String includedSchemaFileName = includedSchema.getName();

			// Both checks below apply only when the target is an accessible shared library
			// project.
			if (includedProject.isAccessible() && ApplicationLibraryHelper.isSharedLibraryProject(includedProject)) {

				// Validate for App or lib containing an import/include to a shared
				// library
				String sourceFileLocationURIString = sourceFile.getLocation().toFile().toURI().toString();
				// Reports an app-lib problem when the shared library is a different project that
				// the source project does not reference; a schema inside the shared library itself
				// passes by the name match.
				if (!(includedProject.getName().equals(sourceFile.getProject().getName()) || WorkspaceHelper
						.hasReference(sourceFile.getProject(), includedProject))) {
					// invalid scenario - associated project missing
					MSGDiagnostic diag = new MSGDiagnostic(
							sourceFileLocationURIString,
							NLS.bind(Messages.DFDLXSDResourceBuilder_errorSchemaInAppImportSchemaInSharedLib,
									includedProject.getName(), includedSchemaFileName), 2);
					MarkerUtilities.createAppLibProblemMarker(sourceFile, diag);
				}

				// Independently of the reference check, an application or a non-shared library
				// that imports or includes from a shared library always gets an XSD validation
				// marker; a shared library pointing at another shared library is not flagged here.
				if (ApplicationLibraryHelper.isApplicationProject(sourceFile.getProject())
						|| (ApplicationLibraryHelper.isLibraryProject(sourceFile.getProject()) && !ApplicationLibraryHelper
								.isSharedLibraryProject(sourceFile.getProject()))){

					MSGDiagnostic diag = new MSGDiagnostic(sourceFileLocationURIString, NLS.bind(
							Messages.DFDLXSDResourceBuilder_errorProjectReferenceIsMissing,
							includedProject.getName(), includedSchemaFileName), 2);
					MarkerUtilities.createProblemMarkerOfSameType(sourceFile, diag,
							XSD_SCHEMA_VALIDATION_PROBLEM_MARKER_TYPE);
				}

			}
		}
	}

	/**
	 * Loads the schema from the shared resource set and clears the file's app-lib markers first,
	 * so each run replaces them with one marker per diagnostic from the remote schema validator.
	 */
	private void validateRemoteSchemaLocation(IFile sourceFile) throws Exception {

		XSDSchema targetSchema = DFDLResourceHelper.getDFDLSchemaFromIFile(sourceFile, getResourceSetHelper()
				.getResourceSet());

		ContainRemoteSchemaXSDValidator val = new ContainRemoteSchemaXSDValidator(targetSchema);

		MarkerUtilities.removeSpecificTypeProblemMarker(sourceFile,
				BuilderExtensionHelper.eInstance.getAppLibProblemMarkerURI());

		for (MSGDiagnostic msgDiag : val.validate()) {
			createAppLibValidationMarkerOnResource(sourceFile, msgDiag);
		}

	}

	/**
	 * Runs in phases that share one validator. It loads the model and reports load-time messages,
	 * walks the model with a symbol adapter registered, and records public and reference symbols.
	 * It then reports messages added by the model validation, disposes the walker and validator,
	 * and checks shared library rules last. Load-time messages get DFDL schema problem markers and
	 * later ones DFDL problem markers, subject to the CTDX rerouting in
	 * createValidationMarkerOnResource.
	 */
	private void validateDFDLFormatProperty(IFile aFile, boolean refreshCache) throws Exception {
		String schemaURI = DFDLResourceHelper.getURIForDFDLResource(aFile);
		DFDLFormatPropertyValidator val = new DFDLFormatPropertyValidator(schemaURI, getResourceSetHelper()
				.getResourceSet()) {

			// Global formats are handled only when the root schema is a DFDL schema, so a plain
			// XSD file is not checked for them.
			@Override
			public void handleGlobalFormats() {

				if (DFDLModelHelper.isDFDLSchema(fRootSchema)) {
					super.handleGlobalFormats();
				}
			}
		};

		// The two validator features named by these URIs, and warnings below, are switched on
		// before the model is loaded.
		val.setFeature("http://www.ibm.com/dfdl/validation/xsd", true); //$NON-NLS-1$
		val.setFeature("http://www.ibm.com/dfdl/validation/import", true); //$NON-NLS-1$

		val.showWarnings(true);

		XSDSchema targetSchema = DFDLResourceHelper.getDFDLSchemaFromIFile(aFile, getResourceSetHelper()
				.getResourceSet());
		// The adapter wraps the schema object loaded for this file, so symbols recorded through it
		// during the walk belong to this file.
		XSDSymbolsAdapter schemaAdapter = new XSDSymbolsAdapter(targetSchema);

		// loadModel reports success as a boolean; even when it fails, the diagnostics read next
		// may already hold load-time problems.
		boolean loaded = val.loadModel();
		IValidationReport diagnostic = val.getDiagnostics();

		IDFDLValidationMessage[] validationMessages = null;
		IDFDLValidationMessage[] warningMessages = null;

		if (diagnostic != null && diagnostic.getValidationMessages() != null
				&& diagnostic.getValidationMessages().length > 0) {
			validationMessages = diagnostic.getValidationMessages();
			if (validationMessages != null) {
				for (IDFDLValidationMessage message : validationMessages) {
					// A message that has nested messages is represented only by those nested ones;
					// a message without any gets its own marker.
					if ((message.getNestedMessages() == null) || (message.getNestedMessages().isEmpty())) {
						createValidationMarkerOnResource(aFile, message, DFDL_SCHEMA_PROBLEM_MARKER_TYPE);
					}

					List<IDFDLValidationMessage> messages = message.getNestedMessages();
					for (IDFDLValidationMessage msg : messages) {
						createValidationMarkerOnResource(aFile, msg, DFDL_SCHEMA_PROBLEM_MARKER_TYPE);
					}
				}
			}
		}

		if (diagnostic != null && diagnostic.getWarningMessages() != null && diagnostic.getWarningMessages().length > 0) {
			warningMessages = diagnostic.getWarningMessages();
			if (warningMessages != null) {
				for (IDFDLValidationMessage message : warningMessages) {
					// Warnings follow the same nested-message rule as errors and go to the same
					// marker type.
					if ((message.getNestedMessages() == null) || (message.getNestedMessages().isEmpty())) {
						createValidationMarkerOnResource(aFile, message, DFDL_SCHEMA_PROBLEM_MARKER_TYPE);
					}

					List<IDFDLValidationMessage> messages = message.getNestedMessages();
					for (IDFDLValidationMessage msg : messages) {
						createValidationMarkerOnResource(aFile, msg, DFDL_SCHEMA_PROBLEM_MARKER_TYPE);
					}
				}
			}
		}

		// The walk also runs when loading reported failure, as long as the schema was found and
		// the validator's document still has an XSD model.
		if (loaded
				|| (targetSchema != null && val.getDocument() != null && val.getDocument()
						.getCorrespondingXSDModel() != null)) {
			XSDModelWalker modelWalker = val.getXSDModelWalker();
			// The adapter is registered only for the duration of validateModel and deregistered
			// afterwards, so the walker does not keep it.
			modelWalker.register(schemaAdapter);
			val.validateModel();
			if (val.getXSDModelWalker() != null) {
				val.getXSDModelWalker().deRegister(schemaAdapter);
			}
		}

		// is this XSD resource in the (public) reference symbol table?
		String publicURI = DFDLResourceHelper.getURIForResource(aFile);
		// Every accepted schema is registered as a public symbol under the root package "/"; the
		// lookup keeps rebuilds from adding a second entry.
		String packageName = "/"; //$NON-NLS-1$
		if (BuilderTableUtils.basicFindSymbol(aFile, publicURI, null).length == 0) {
			SymbolTableHelper.getInstance().addPublicSymbol(aFile, publicURI, packageName);
		}

		// when the model was not loaded, record include and import symbols from the schema directives
		if (!(loaded) && (targetSchema != null) && refreshCache) {
			for (Iterator eContentIterator = targetSchema.eContents().iterator(); eContentIterator.hasNext();) {
				EObject eContent = (EObject) eContentIterator.next();

				if (!(eContent instanceof XSDSchemaDirective)) {
					continue;
				}

				// Only includes and imports are recorded; a redefine, the other directive kind in
				// the XSD model, records nothing.
				XSDSchemaDirective annotation = (XSDSchemaDirective) eContent;
				String annotationSchemaLocation = annotation.getSchemaLocation();
				if (annotationSchemaLocation == null) {
					continue;
				}
				if (annotation instanceof XSDInclude) {
					schemaAdapter.getReferenceSymbolsAdapter().addIncludeSymbol((XSDInclude) annotation);
				} else if (annotation instanceof XSDImport) {
					schemaAdapter.getReferenceSymbolsAdapter().addImportSymbol((XSDImport) annotation);
				}
			}
		}

		if (loaded) {
			// The report is read again after validateModel, and each message is compared by equals
			// with the load-time array. Example: load reported A and B, the final report holds A,
			// B and C, and only C gets a new marker.
			IValidationReport report = val.getDiagnostics();
			if (report != null && report.getValidationMessages() != null && report.getValidationMessages().length > 0) {
				IDFDLValidationMessage[] reportValidationMessages = report.getValidationMessages();
				if (reportValidationMessages != null) {
					for (IDFDLValidationMessage message : reportValidationMessages) {
						// skip messages already reported before the model validation
						boolean foundAlready = false;
						if (validationMessages != null) {
							for (IDFDLValidationMessage vmsg : validationMessages) {
								if (message.equals(vmsg)) {
									foundAlready = true;
									break;
								}
							}
						}
						if (!(foundAlready)) {
							if ((message.getNestedMessages() == null) || (message.getNestedMessages().isEmpty())) {
								createValidationMarkerOnResource(aFile, message, DFDL_PROBLEM_MARKER_TYPE);
							}

							List<IDFDLValidationMessage> messages = message.getNestedMessages();
							for (IDFDLValidationMessage msg : messages) {
								createValidationMarkerOnResource(aFile, msg, DFDL_PROBLEM_MARKER_TYPE);
							}
						}
					}
				}
			}

			// Warnings are compared only against the earlier warnings, not against the earlier
			// errors.
			if (report != null && report.getWarningMessages() != null && report.getWarningMessages().length > 0) {
				IDFDLValidationMessage[] reportWarningMessages = report.getWarningMessages();
				if (reportWarningMessages != null) {
					for (IDFDLValidationMessage message : reportWarningMessages) {
						// skip warnings already reported before the model validation
						boolean foundAlready = false;
						if (warningMessages != null) {
							for (IDFDLValidationMessage wmsg : warningMessages) {
								if (message.equals(wmsg)) {
									foundAlready = true;
									break;
								}
							}
						}
						if (!(foundAlready)) {
							if ((message.getNestedMessages() == null) || (message.getNestedMessages().isEmpty())) {
								createValidationMarkerOnResource(aFile, message, DFDL_PROBLEM_MARKER_TYPE);
							}

							List<IDFDLValidationMessage> messages = message.getNestedMessages();
							for (IDFDLValidationMessage msg : messages) {
								createValidationMarkerOnResource(aFile, msg, DFDL_PROBLEM_MARKER_TYPE);
							}
						}
					}
				}
			}
		}

		// release the model walker and the validator
		if (val != null) {
			// A deep walker is disposed through its own type; in every case the walker is released
			// before the validator itself.
			XSDModelWalker modelWalker = val.getXSDModelWalker();
			if (modelWalker != null) {
				if (modelWalker instanceof XSDDeepModelWalker) {
					((XSDDeepModelWalker) modelWalker).dispose();
				} else {
					modelWalker.dispose();
				}
			}
			val.dispose();
			val = null;
		}
		// Shared library rules run last, on the schema object loaded at the start of this method.
		validateSharedLibraryRules(aFile, targetSchema);
	}

	/**
	 * Builds a diagnostic at the file's file-system URI with the message text, mapped severity,
	 * line and column, then creates a marker unless an equal one exists. A null file or message is
	 * ignored. A CoreException leaves an internal builder error marker on the file and is
	 * rethrown, so the build still sees the failure.
	 */
	protected void createValidationMarkerOnResource(IFile aFile, IDFDLValidationMessage message, String markerType)
			throws CoreException {
		if (aFile == null || message == null) {
			return;
		}
		String locationURIString = aFile.getLocation().toFile().toURI().toString();
		MSGDiagnostic diag = new MSGDiagnostic(locationURIString, message.getMessage(),
				mapSeverity(message.getSeverity()));

		diag.setLineNum(message.getLineNumber());
		diag.setColumnNum(message.getColNumber());
		IMarker marker = null;
		try {

			String markerTypeToUse = markerType;

			// CTD validation messages go to the XSD problem markers
			if (message.getErrorCode() != null && message.getErrorCode().startsWith("CTDX")) { //$NON-NLS-1$
				markerTypeToUse = XSD_SCHEMA_VALIDATION_PROBLEM_MARKER_TYPE;
			}

			// The duplicate check uses the final marker type, so the same text on the same line
			// can appear once per type.
			if (!isMarkerAlreadyExists(aFile, diag, markerTypeToUse)) {
				marker = MarkerUtilities.createProblemMarkerOfSameType(aFile, diag, markerTypeToUse);
				// DFDL-specific attributes are copied only onto a newly created marker; an
				// existing duplicate is left unchanged.
				getOrCreateDFDLBuilderHelper().addDFDLAttributesToMarker(marker, message);
			}

		} catch (CoreException ce) {
			// record an internal builder error before rethrowing
			MarkerUtilities.createMSGModelProblemMarker(aFile, ITaskListMessages.MSET_INTERNAL_BUILDER_ERROR);
			throw ce;
		}
	}

	private boolean isMarkerAlreadyExists(IFile aFile, MSGDiagnostic diag, String markerType) {
		boolean alreadyExists = false;
		try {

			IMarker[] markers = aFile.findMarkers(markerType, true, IResource.DEPTH_ZERO);

			if (markers != null && markers.length != 0) {
				for (int index = 0; index < markers.length; index++) {
					Object description = markers[index].getAttribute("message"); //$NON-NLS-1$
					Object lineNumber = markers[index].getAttribute("lineNumber"); //$NON-NLS-1$
					// The stored line attribute is parsed from its string form before it is
					// compared with the diagnostic's line.
					if (lineNumber != null && new Integer(lineNumber.toString()).intValue() == diag.getLineNum()
							&& description != null && description.toString().equals(diag.getMessage())) {
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return alreadyExists;
	}

	/**
	 * A null diagnostic creates nothing; a CoreException is handled as in
	 * createValidationMarkerOnResource, with an internal error marker and a rethrow.
	 */
	protected void createAppLibValidationMarkerOnResource(IFile aFile, MSGDiagnostic msgDiag) throws CoreException {

		if (msgDiag == null) {
			return;
		}

		msgDiag.getLocationURI();

		try {

			MarkerUtilities.createAppLibProblemMarker(aFile, msgDiag);

		} catch (CoreException ce) {
			// record an internal builder error before rethrowing
			MarkerUtilities.createMSGModelProblemMarker(aFile, ITaskListMessages.MSET_INTERNAL_BUILDER_ERROR);
			throw ce;
		}
	}

	/**
	 * Creates the helper on first use and returns the same instance on every later call.
	 */
	private DFDLBuilderHelper getOrCreateDFDLBuilderHelper() {
		if (this.fDFDLBuilderHelper == null) {
			this.fDFDLBuilderHelper = new DFDLBuilderHelper();
		}
		return this.fDFDLBuilderHelper;
	}

	/**
	 * Maps validator severities to diagnostic severity codes: 0 becomes 1, 1 and 3 both become 2,
	 * and any other value, 2 included, becomes 0.
	 */
	protected int mapSeverity(int severity) {
		switch (severity) {
			case 0 :
				return 1;
			case 1 :
				return 2;
			case 3 :
				return 2;
			default :
				return 0;
		}
	}

	@Override
	public void processRemovedFile(IFile aFile, IProgressMonitor aProgressMonitor) throws Exception {
		String localMethodName = "fileRemoved(..)"; //$NON-NLS-1$

		tc.info(localMethodName + ": " + aFile.getName()); //$NON-NLS-1$

		if (validResourceExtension(aFile)) {
			IProject project = aFile.getProject();
			MessageBrokerCache mbCache = (MessageBrokerCache) MessageBrokerCacheManager.getInstance()
					.getMessageBrokerCache(project);
			mbCache.removeXSDFileFromCache(aFile);
			mbCache.serializeCache();
		}
	}

	@Override
	public boolean validResourceExtension(IFile aFile) {

		if (DFDLResourceHelper.isDFDLXSDResource(aFile)
				&& ApplicationLibraryHelper.isApplicationOrLibraryProject(aFile.getProject())) {
			return true;
		}
		return false;
	}

	@Override
	public void processFileIntegrity(IFile aFile, IProgressMonitor aProgressMonitor) throws Exception {
		buildResource(aFile, false, aProgressMonitor);
	}
}
