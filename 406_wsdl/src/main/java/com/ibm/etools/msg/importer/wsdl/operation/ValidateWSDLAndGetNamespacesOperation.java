package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.WSDLValidationHelper;
import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.wsdl.WSDLURIResolver;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.xwt.wsdl.validation.wsdl.DefinitionValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;

/**
 * The Class ValidateWSDLAndGetNamespacesOperation.
 */
public class ValidateWSDLAndGetNamespacesOperation extends WorkspaceModifyOperation {
	/** The Constant copyright. */
	public final static String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	public static final String WSI_CONFORMANCE_CLAIM = "http://ws-i.org/schemas/conformanceClaim/"; //$NON-NLS-1$

	public static final String WSI_BASIC_PROFILE = "http://ws-i.org/profiles/basic/1.1/ComplianceLevel"; // $NON-NLS-1$

	public static final String RPC_STYLE = "rpc"; //$NON-NLS-1$
	
	/**
	 * Holds a file-system location: the IFile constructor stores getLocation(), not the workspace
	 * path.
	 */
	IPath fWsdlPath;

	WSDLImportOptions fImportOptions;

	Definition fWsdlDefinition;


	/**
	 * Instantiates a new validate ws d l and get namespaces operation.
	 * 
	 * @param wsdlFile
	 *            the wsdl file
	 * @param options
	 *            the options
	 */
	public ValidateWSDLAndGetNamespacesOperation(IFile wsdlFile, WSDLImportOptions options) {
		super();
		if (wsdlFile != null) {
			fWsdlPath = wsdlFile.getLocation();
		}
		fImportOptions = options;
	}

	/**
	 * Instantiates a new validate ws d l and get namespaces operation.
	 * 
	 * @param fPathOfWsdlToValidate
	 *            the f path of wsdl to validate
	 * @param options
	 *            the options
	 */
	public ValidateWSDLAndGetNamespacesOperation(IPath fPathOfWsdlToValidate, WSDLImportOptions options) {
		super();
		fWsdlPath = fPathOfWsdlToValidate;
		fImportOptions = options;
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	/**
	 * Execute.
	 * 
	 * @param aProgressMonitor
	 *            the a progress monitor
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	protected void execute(IProgressMonitor aProgressMonitor) throws CoreException {
		try {
			//	 	if we are passed no WSDL path to work then we have nothing to do 
			if (this.fWsdlPath == null) {
				String errorHeading = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
				Object[] inserts = { this.getClass().toString() + "execute()" }; //$NON-NLS-1$
				CoreModelUtilitiesPlugin
						.getPlugin()
						.postError(
								114,
								errorHeading, null, inserts, null);
				return;
			}
			// The total of 20 matches the four worked(5) calls below.
			aProgressMonitor.beginTask("", 20); //$NON-NLS-1$
			aProgressMonitor.setTaskName(NLS
					.bind(
							WsdlImporterDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_WSDL,
							null));
			aProgressMonitor.subTask(this.fWsdlPath.toString());
			getImportOptions().clearErrorMessages();
			// A definition given through setWsdlDefinition is kept and not reloaded.
			if (this.fWsdlDefinition == null) {
				// With remote resources the definition comes from the options rather than from
				// fWsdlPath.
				if (this.fImportOptions.isToUseRemoteResource())
					fWsdlDefinition = this.fImportOptions.getWSDLDefinition();
				else
					this.fWsdlDefinition = DeployableWSDLHelper.loadWSDL(fWsdlPath);
			}

			aProgressMonitor.worked(5);

			// This list of namespaces must NOT include the XSD,
			// WSDL, SOAP and SOAP JMS namespaces.
			Map namesp = fWsdlDefinition.getNamespaces();
			// Keyed by URI, so when two prefixes bind the same URI only the last prefix visited
			// survives.
			HashMap<String, String> suplimentalNamespaces = new HashMap<String, String>();
			Iterator iter = namesp.keySet().iterator();
			while (iter.hasNext()) {
				String prefix = (String) iter.next();
				String uri = (String) namesp.get(prefix);

				// Is This Namespace one of the specific ones that needs to be excluded ...
				if (!uri.equals("http://www.w3.org/1999/XMLSchema") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2000/10/XMLSchema") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2001/XMLSchema") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2001/XMLSchema") //$NON-NLS-1$
					&& !uri.equals("http://schemas.xmlsoap.org/wsdl/") //$NON-NLS-1$
					&& !uri.equals("http://schemas.xmlsoap.org/wsdl/soap/") //$NON-NLS-1$
					&& !uri.equals(WSI_CONFORMANCE_CLAIM)
					&& !uri.equals("http://schemas.xmlsoap.org/soap/jms") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2008/07/soap/bindings/JMS/") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2010/soapjms/") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2003/05/soap-envelope") //$NON-NLS-1$
					&& !uri.equals("http://schemas.xmlsoap.org/soap/envelope/") //$NON-NLS-1$
					&& !uri.equals("http://schemas.xmlsoap.org/soap/encoding/") //$NON-NLS-1$
					&& !uri.equals("http://www.w3.org/2003/05/soap-encoding/")) { //$NON-NLS-1$
					suplimentalNamespaces.put(uri, prefix);
				}
			}
			this.fImportOptions.setSupplimentalNamespaces(suplimentalNamespaces);

			aProgressMonitor.worked(5);
			// Setting the available bindings for the wsdl
			this.fImportOptions.setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(this.fWsdlDefinition));
			aProgressMonitor.worked(5);
			this.fImportOptions.clearValidationErrorMessages();
			// Validation messages are cleared just before, so the list set afterwards reflects
			// this run only.
			validateWSDLWithEMFValidator(this.fWsdlDefinition, this.fImportOptions.getWSIValidationAction());
			aProgressMonitor.worked(5);

		} catch (Exception e) {
			if (!(e instanceof CoreException)) {
				e.printStackTrace();
			} else {
				throw (CoreException) e;
			}
		} finally {
			aProgressMonitor.done();
		}
	}

	/**
	 *	Invoke a WSDL validation and set any errors and warnings in message properties
	 *	
	 *  WSDL validation uses the emf validator
	 *
	 * @param definition
	 *            - the wsdl def to validate
	 * @param WSIValidationOption
	 *            - determine if WSI validation should be performed
	 */

	private void validateWSDLWithEMFValidator(Definition definition, int WSIValidationOption) {
		/* validate wsdl definition with xwt WSDL validator and get a list of errors */
		List<WSDLDiagnostic> diagnostics = validateDefinition((org.eclipse.wst.wsdl.Definition) definition, null);
		List<MSGDiagnostic> transformedDiagnostics = new ArrayList<MSGDiagnostic>();

		for (WSDLDiagnostic diagnostic : diagnostics) {

			// Any single error-severity diagnostic flags the whole import as having errors;
			// warnings do not.
			if (diagnostic.getSeverity().equals(WSDLDiagnosticSeverity.ERROR_LITERAL)) {
				this.fImportOptions.setHasErrors(true);
			}

			String lineAndColumnInfo = WsdlPlugin.getInstance().getNLSString(
					WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_WSI_VALIDATION_FAILURE_LINE_AND_COLUNN_INFO,
					Integer.toString(diagnostic.getLine()),
					Integer.toString(diagnostic.getColumn()));

			String displayMessageText = diagnostic.getMessage() + lineAndColumnInfo;

			// No substitutions are passed, so the already-formatted message text is used
			// unchanged.
			transformedDiagnostics.add(createMSGDiagnostic(diagnostic.getKey(), displayMessageText, null, diagnostic
					.getSeverity().equals(WSDLDiagnosticSeverity.ERROR_LITERAL)));

		}

		this.fImportOptions.setValidationErrorMessages(transformedDiagnostics);
	}

	/**
	 * This method validates a given WSDL definition. The method then recurses
	 * through all of the wsdl imports and performs a completely new validaiton operation on each of those.
	 * 
	 * This also plays games with validation of WSIBasicProfile.
	 * 
	 * @param definition -
	 *            the wsdl definition to validate
	 * @param visitedDefinitions -
	 *            the definitions already validated, or null
	 * @return List - the errors and warnings from the validator
	 */
	private List<WSDLDiagnostic> validateDefinition(org.eclipse.wst.wsdl.Definition definition,
			HashSet<Definition> visitedDefinitions) {

		// The shared visited set stops cycles among WSDL imports; each definition is validated at
		// most once per top-level call.
		if (visitedDefinitions == null) {
			visitedDefinitions = new HashSet<Definition>();
		}

		List<WSDLDiagnostic> diagnostics = new ArrayList<WSDLDiagnostic>();

		if (visitedDefinitions.contains(definition))
			return diagnostics;

		visitedDefinitions.add(definition);

		// Adds a URI resolver to the definition before the validator runs so relative references
		// can be resolved.
		definition.eAdapters().add(new WSDLURIResolver());
		DefinitionValidator validator = new DefinitionValidator(definition);
		Map preferences = new HashMap();

		WSDLValidationHelper.setWSIValidationPreferences(preferences);

		validator.validate(preferences);
		diagnostics.addAll(validator.getDiagnostics());
		for (Iterator i = definition.getEImports().iterator(); i.hasNext();) {
			Import wsdlImport = (Import) i.next();
			// Imports whose definition did not resolve, such as XSD imports, are skipped.
			if(wsdlImport.getEDefinition()==null)
				continue;
			if (!visitedDefinitions.contains(wsdlImport.getEDefinition())) {
				diagnostics.addAll(validateDefinition(wsdlImport.getEDefinition(),
						visitedDefinitions));
			}
		}

		// The preference names a transport-message check, yet when it is on the BP2404 diagnostic
		// is removed, and only if the definition has a SOAP/JMS binding.
		boolean shouldValidateTransportMessage = MSGValidationPlugin.getPlugin().getPreferenceStore().getBoolean(
				"Preference_Validation_WSI_TRANSPORT_MESSAGE"); //$NON-NLS-1$

		if (diagnostics.size() > 0 && shouldValidateTransportMessage) {

			/*
			 * Drop the BP2404 diagnostic when the wsdl has a SOAP/JMS binding.
			 */
			if (WSDLBindingsHelper.getInstance().hasOneOrMoreSOAPJMSBinding(definition)) {
				WSDLDiagnostic bp2404TransportMessageErrorOrWarning = null;
				// Only the last BP2404 found is kept, so only one such diagnostic is removed even
				// if several exist, including ones from imported definitions.
				for (WSDLDiagnostic diagnostic : diagnostics) {
					if (diagnostic.getKey().equals("BP2404")) {
						bp2404TransportMessageErrorOrWarning = diagnostic;
					}
				}

				if (bp2404TransportMessageErrorOrWarning != null) {
					diagnostics.remove(bp2404TransportMessageErrorOrWarning);
				}

			}

		}

		boolean shouldValidateSOAPBindingMessage = MSGValidationPlugin.getPlugin().getPreferenceStore().getBoolean(
				"Preference_Validation_WSI_SOAPBINDING_MESSAGE"); //$NON-NLS-1$

		if (diagnostics.size() > 0 && shouldValidateSOAPBindingMessage) {


			/** If the wsdl has bindings then drop the BP2402 diagnostic. */

			List bindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(definition);

			// As with BP2404, only the last matching BP2402 is removed.
			if (!bindings.isEmpty()) {
				WSDLDiagnostic bp2402WsiClaimHeaderErrorOrWarning = null;
				for (WSDLDiagnostic diagnostic : diagnostics) {

					if ("BP2402".equals(diagnostic.getKey())) {
						bp2402WsiClaimHeaderErrorOrWarning = diagnostic;
					}

				}

				if (bp2402WsiClaimHeaderErrorOrWarning != null) {
					diagnostics.remove(bp2402WsiClaimHeaderErrorOrWarning);
				}

			}
		}
		
		// Drops every diagnostic whose substitutions mention the XML Schema "schema" element URI;
		// a diagnostic matching twice is added twice, which removeAll handles.
		if( diagnostics.size() > 0 ) {
		  List diagsToRemove = new ArrayList();
		  for( WSDLDiagnostic diag : diagnostics ) {
		    String key = diag.getKey();
		    // Assumes getSubstitutions never returns null and contains only strings.
		    List substitutions = diag.getSubstitutions();
		    Iterator subIt = substitutions.iterator();
		    while( subIt.hasNext() ) {
		      String sub = (String)subIt.next();
		      if( sub.compareTo("http://www.w3.org/2001/XMLSchema#schema") == 0 ) {
                diagsToRemove.add(diag);
		      }
		    }
		  }
		  if( diagsToRemove != null ) {
            diagnostics.removeAll(diagsToRemove);
		  }
		}

		return diagnostics;
	}

	/**
	 * This method will return true if a wsdl binding contains an rpc style binding
	 * 
	 * @param aDoc
	 *            - the wsdl definition object
	 * @return boolean - true if the wsdl contains a binding and the binding operations of type rpc
	 */
	private boolean hasRpcBinding(Definition aDoc) {

		Collection bindings = aDoc.getBindings().values();
		Iterator iter = bindings.iterator();

		while (iter.hasNext()) {

			Binding binding = (Binding) iter.next();
			String style = WSDLOperationsHelper.getInstance().getStyle(binding);

			if (style == null) {
				return false;
			}

			if (style.equalsIgnoreCase(RPC_STYLE)) {
				return true;
			}

			// style is non-null here, so the per-operation check inside this loop never runs.
			Iterator iterator = binding.getBindingOperations().iterator();
			while (iterator.hasNext()) {
				BindingOperation operation = (BindingOperation) iterator.next();
				if (style == null) {
					style = WSDLOperationsHelper.getInstance().getStyle(operation);
					if (style.equalsIgnoreCase(RPC_STYLE)) {
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Creates a MSGDiagnostic object from the parameters provided. The parameters are individually described in the
	 * parent method.
	 * 
	 * @param ruleKey
	 *            the rule key
	 * @param defaultText
	 *            the default text
	 * @param substitutions
	 *            the substitutions
	 * @param error
	 *            the error
	 * 
	 * @return MSGDiagnostic
	 */
	public MSGDiagnostic createMSGDiagnostic(String ruleKey, String defaultText, Object[] substitutions, boolean error) {
		MSGDiagnostic diagnostic = null;

		// 2 marks an error and 1 a warning; no other severities are produced here.
		String key = ""; //$NON-NLS-1$

		String text = defaultText;

		if (substitutions != null) {
			// With substitutions, defaultText is treated as an NLS pattern where {0}, {1}... are
			// replaced.
			text = NLS.bind(defaultText, substitutions);
		}

		int severity;

		// 2 marks an error, 1 a warning
		if (error) {
			severity = 2;
		} else {
			severity = 1;
		}

		diagnostic = new MSGDiagnostic(
				ruleKey, text, severity);

		// Every diagnostic built here is flagged as not a supported feature.
		diagnostic.setSupportedFeature(false);

		return diagnostic;
	}

	/**
	 * Gets the import options.
	 * 
	 * @return the import options
	 */
	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	/**
	 * Sets the wsdl definition.
	 * 
	 * @param wsdlDefinition
	 *            the new wsdl definition
	 */
	public void setWsdlDefinition(Definition wsdlDefinition) {
		fWsdlDefinition = wsdlDefinition;
	}

}
