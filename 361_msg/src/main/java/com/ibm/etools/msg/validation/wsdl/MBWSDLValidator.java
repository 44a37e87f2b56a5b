/*
 * Builder-side WSDL handling. validate loads one WSDL file, runs a DefinitionValidator carrying
 * five extension validators over it and, recursively, over every definition it imports, removes
 * certain WS-I problems, then creates one marker on the file per distinct message text.
 * addReferencedSymbols records the schema and WSDL locations the file points to, relative to its
 * folder, and addPublicSymbols registers symbols for the file and its bindings, operations,
 * services, ports and messages. The extension instances are built once in the constructor and
 * reused for every definition this object validates, while fCurrentWsdlDef and fReferencedSymbols
 * are reset by each validate call.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.dfdlmodel.utilities.wsdlhelpers.MBWSDLSymbolFactory;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.WSDLDependencyHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.WSDLValidationHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.xwt.wsdl.validation.wsdl.DefinitionValidator;
import com.ibm.xwt.wsdl.validation.wsdl.IWSDLValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

public class MBWSDLValidator {

	/**
	 * Static and set once when the class loads; the feature table is read from this cache, so the
	 * two must stay in this order.
	 */
	protected static MSetCacheSchema fMSetCache = XSIModelPlugin.getDefault().getMSetCacheSchema();
	protected static XsdFeatureTable fXSDFeatureTable = fMSetCache.getMxsdFeatureTable(); 

	private List<MBWSDLValidationExtension> fValidationExtensions;
	private HashSet<IPath> fReferencedSymbols = null;
	/**
	 * Problems with this key always become error markers, whatever severity they carry.
	 */
	private final static String fMissingRefErrorKey = "src-include.0";
	private Definition fCurrentWsdlDef;

	public MBWSDLValidator() {
		// These five instances are shared by every definition this validator checks, so their line
		// counters from createBasicError keep rising across definitions and validate calls.
		fValidationExtensions = new ArrayList<MBWSDLValidationExtension>();
		fValidationExtensions.add(new IsImportedWSDLValidator());
		fValidationExtensions.add(new NoInlineTypesValidator());
		fValidationExtensions.add(new SOAPJMSWSDLValidator());
		fValidationExtensions.add(new OriginalBindingStyleValidator());
		fValidationExtensions.add(new ContainRemoteSchemaWSDLValidator());
	}

	public void validate(IFile wsdlFile, ResourceSet resourceSet) throws Exception { 

		String fileURI = wsdlFile.getLocation().toFile().toURI().toString();
		fReferencedSymbols = new HashSet<IPath>();
		// A resource set whose class name ends in URIResourceSet is given the project-relative
		// path; any other set is given the file-system URI.
		if (resourceSet.getClass().getName().endsWith("URIResourceSet")) {
			fCurrentWsdlDef = DeployableWSDLHelper.loadWSDL(URI.createURI(wsdlFile.getProjectRelativePath().toString()).toString(), resourceSet);
		}
		else {
			fCurrentWsdlDef = DeployableWSDLHelper.loadWSDL(fileURI, resourceSet);
		}

		if (fCurrentWsdlDef == null) {
			return; // nothing to validate when no WSDL definition could be loaded
		}

		// Shared by the whole recursion, so a definition reached through several imports, or
		// through an import cycle, is validated once.
		ArrayList<Definition> alreadyValidatedDefinitions = new ArrayList<Definition>();

		List<WSDLDiagnostic> problems = validateDefinitionAndImports(fCurrentWsdlDef, alreadyValidatedDefinitions);
		Hashtable<String, Boolean> reportedMessages = new Hashtable<String, Boolean>();

		//Drop the BP2404 problem when WS-I transport checking is enabled and there is a SOAP/JMS binding
		boolean WsiTransportIsEnabled = MSGValidationPlugin.getPlugin().getPreferenceStore().getBoolean("Preference_Validation_WSI_TRANSPORT_MESSAGE");
		// Only one BP2404 problem is removed: the loop keeps the last match, so with matches at
		// positions 2 and 5 only the one at 5 goes.
		if (problems.size() > 0 && WsiTransportIsEnabled && WSDLBindingsHelper.getInstance().hasOneOrMoreSOAPJMSBinding(fCurrentWsdlDef)) {
			WSDLDiagnostic toBeDeleted = null;
			for (WSDLDiagnostic problem:problems) { 
				if ("BP2404".equals(problem.getKey())) {
					toBeDeleted = problem;
				}
			}
			if (null != toBeDeleted) {
				problems.remove(toBeDeleted);
			}
		}
		//Drop the BP2402 problem when WS-I SOAP binding checking is enabled and there are bindings
		boolean WsiSoapBindingIsEnabled = MSGValidationPlugin.getPlugin().getPreferenceStore().getBoolean("Preference_Validation_WSI_SOAPBINDING_MESSAGE");
		if (problems.size() > 0 && WsiSoapBindingIsEnabled )
		{
			// The double cast through the raw Vector reinterprets the element type; it is
			// unchecked.
			final Vector<Binding> theBindings = (Vector<Binding>) (Vector) WSDLBindingsHelper.getInstance().getAllAvailableBindings(fCurrentWsdlDef);
			
			// BP2402 is dropped only when the WSDL has at least one binding; as above, only the
			// last matching problem is removed.
			if (!theBindings.isEmpty())
			{
				WSDLDiagnostic toBeDeleted = null;
				for (WSDLDiagnostic problem:problems) { 
					if ("BP2402".equals(problem.getKey())) {
						toBeDeleted = problem;
					}
				}
				if (null != toBeDeleted) {
					problems.remove(toBeDeleted);
				}
			}
		}
		
		Iterator<WSDLDiagnostic> iter = problems.iterator();
		while (iter.hasNext()) {
			WSDLDiagnostic problem = iter.next();
			String key = problem.getMessage();
			// Problems are merged by message text: for two problems with the same text, only the
			// first gets a marker, even if its severity or line differs.
			if (reportedMessages.containsKey(key)) {
				continue;
			}
			MSGDiagnostic diag = new MSGDiagnostic(fileURI,problem.getMessage(), mapSeverity(problem.getSeverity().getValue()));
			// For problems from the extensions this is the createBasicError counter value, not a
			// line in the file.
			diag.setLineNum(problem.getLine());

			IMarker marker;
			try {
				marker = MarkerUtilities.createWSDLValidationMarker(wsdlFile, diag); 
				if (problem.getKey() != null) { 
					marker.setAttribute(IMarker.TASK, problem.getKey());
				}
				if (problem.getKey() != null && problem.getKey().equals(fMissingRefErrorKey)) {
					marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
				}
				// The message is recorded only after its marker exists.
				reportedMessages.put(key, new Boolean(true));
			} catch (CoreException ce) {
				// On failure a general internal-builder-error marker is added and the exception is
				// rethrown, so problems not yet handled get no marker.
				MarkerUtilities.createMSGModelProblemMarker(wsdlFile, ITaskListMessages.MSET_INTERNAL_BUILDER_ERROR);
				throw ce;
			}

		}

	}

	/**
	 * Validates the definition and then, depth first, each imported definition, collecting every
	 * problem into one list.
	 */
	private List<WSDLDiagnostic> validateDefinitionAndImports(Definition wsdlDef,
			List<Definition> alreadyValidatedDefinitions) {

		List<WSDLDiagnostic> problems = new ArrayList<WSDLDiagnostic>();

		if (alreadyValidatedDefinitions.contains(wsdlDef)) {
			return problems; // no sense doing work already done (and getting
								// dups in problem list)
		}

		alreadyValidatedDefinitions.add(wsdlDef);
		wsdlDef.eAdapters().add(new WSDLURIResolver()); //Add URI resolver to the WSDL definition

		// A new DefinitionValidator is made per definition, but it is given the same extension
		// instances each time.
		DefinitionValidator validator = new DefinitionValidator(wsdlDef);
		Iterator<MBWSDLValidationExtension> iter;
		iter = fValidationExtensions.iterator();
		while (iter.hasNext()) {
			IWSDLValidator validationExtension = iter.next();
			validator.addValidator(validationExtension);
		}
	
		Map<Object, Object> context = new HashMap<Object, Object>();
		// The context is filled with the WS-I preference settings before validation reads it.
		WSDLValidationHelper.setWSIValidationPreferences(context);
		validator.validate(context);
		problems.addAll(validator.getDiagnostics());

		for (Iterator<Import> iterator = wsdlDef.getEImports().iterator(); iterator.hasNext();) {
			Import wsdlImport = iterator.next();
			// Unresolved imports and imports of the definition itself are skipped; longer cycles
			// are stopped by the visited list.
			if (null != wsdlImport.getEDefinition() && wsdlImport.getEDefinition() != wsdlDef) {
				problems.addAll(validateDefinitionAndImports(wsdlImport.getEDefinition(), alreadyValidatedDefinitions));
			}
		}
		return problems;
	}

	/**
	 * This maps the WSDL Diagnostic Severity to a WSDL Marker Severity
	 */
	private int mapSeverity(int val) {
		// ERROR maps to an error marker, WARNING to a warning marker and any other value to an
		// info marker.
		switch (val) {
		case WSDLDiagnosticSeverity.ERROR:
			return IMarker.SEVERITY_ERROR;
		case WSDLDiagnosticSeverity.WARNING:
			return IMarker.SEVERITY_WARNING;
		}
		return IMarker.SEVERITY_INFO;
	}

	/**
	 * Records, as references of the WSDL file, the schema directive locations in its inline
	 * schemas and its WSDL import locations.
	 */
	public void addReferencedSymbols(IFile wsdlFile, ResourceSet resourceSet) {

		IPath p;
		
		Definition definition = DeployableWSDLHelper.loadWSDL(wsdlFile,resourceSet); 
		
		// Locations are resolved against the file's folder within the project: for wsdl/a.wsdl and
		// location b.xsd the recorded path is wsdl/b.xsd.
		IPath basePath = wsdlFile.getProjectRelativePath().removeLastSegments(1); 

		if (definition.getETypes() != null) { 
			Object obj;
			Iterator <?>iter = definition.getETypes().getEExtensibilityElements().iterator();
			while (iter.hasNext()) {
				obj = iter.next();
				if (obj instanceof XSDSchemaExtensibilityElement) {
					XSDSchemaExtensibilityElement xsdExt = (XSDSchemaExtensibilityElement) obj;
					
					XSDSchemaContent schemaContent;
					for (Iterator<XSDSchemaContent> iterSchemaContents = xsdExt.getSchema().getContents().iterator(); iterSchemaContents.hasNext(); ) {
						schemaContent = iterSchemaContents.next();
						if (schemaContent instanceof XSDSchemaDirective)	{
							XSDSchemaDirective xsdDirective = (XSDSchemaDirective) schemaContent;
							// Directives without a schemaLocation name no file and are skipped.
							if (xsdDirective.getSchemaLocation() != null) { 
								p = basePath.append(xsdDirective.getSchemaLocation()); 
								// The same path string is passed as both arguments.
								WSDLDependencyHelper.getInstance().addReference(wsdlFile, p.toString(), p.toString());
							}
						}
					}

				}
				
			}
		}
		
		Object o;
		for (Iterator<?> i = definition.getEImports().iterator(); i.hasNext(); ) { 
			o = i.next(); 
			if (o instanceof Import) {
				Import wsdlImport = (Import) o;
				p = basePath.append(wsdlImport.getLocationURI());
				WSDLDependencyHelper.getInstance().addReference(wsdlFile, p.toString(), p.toString());
			}
		}
		
	}
	
	/**
	 * Any symbol in a WSDL document that may be used by a another resource should be recorded as depending on the WSDL Document.
	 */
	public void addPublicSymbols(IFile wsdlFile, ResourceSet resourceSet) {

		String fileName = MSGResourceHelper.getURIForResource(wsdlFile);
		// The file itself is registered first, under its resource URI.
		BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, fileName, fileName);

		Definition definition = DeployableWSDLHelper.loadWSDL(wsdlFile, resourceSet); 
		
		// now add the symbol for each binding
		Vector<Binding> theBindings = (Vector<Binding>) (Vector) WSDLBindingsHelper.getInstance().getAllAvailableBindings(definition); 
		for (Binding binding: theBindings) {

			String symbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, binding);

			BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, symbolName, symbolName); 
			
			// now add the symbol for each operation 
			for (BindingOperation bindOp :  (List<BindingOperation>) binding.getBindingOperations() )
			{
				Operation theOperation = bindOp.getOperation();
				if (theOperation != null) {
					symbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, binding, theOperation);
					OperationType theStyle = theOperation.getStyle();
					// An operation with a known style is added to the dependency graph's symbol
					// table with the style's symbol as the referenced symbol; one without a style
					// is added as a plain public symbol.
					if (theStyle != null) {
						// The operation symbol is recorded with the symbol of
						// the operation style as the referenced symbol.
						String stylesymbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, binding, theStyle);
						URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable().addSymbol(wsdlFile, symbolName, symbolName, stylesymbolName);

					}
					else {
						BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, symbolName, symbolName);
					}
				}
			}
			
		}

		// now add the symbol for each service 
		for (Object element:  definition.getServices().values() )
		{
			// Values that are not Service objects are skipped; ports and messages below are
			// filtered the same way.
			if (element instanceof Service)
			{	
				Service theServ = (Service) element; 
				String symbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, theServ);
				BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, symbolName, symbolName);

				// now add the symbol for each port
				for (Object obj:  theServ.getPorts().values() )
				{
					if (obj instanceof Port)
					{	
						Port thePort = (Port) obj;
						
						symbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, theServ, thePort);
						BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, symbolName, symbolName);

					}
				}			
			}
		}

		// now add the symbol for each message 
		for (Object ObjMessage:  definition.getMessages().values() )
		{
			if (ObjMessage instanceof Message)
			{	
				Message theObjMessage = (Message) ObjMessage;
				String symbolName = MBWSDLSymbolFactory.eINSTANCE.getSymbol(wsdlFile, definition, theObjMessage);
				BuilderExtensionHelper.eInstance.addPublicSymbol(wsdlFile, symbolName, symbolName); 
			}

		}

	}
	
	public void createMessageRoots(IFile wsdlFile, ResourceSet resourceSet) { 
		// No message roots are created for WSDL files.
	}

	protected String getURIFragment(EObject eObject) {
		// The object must belong to a resource, since the fragment is read from eResource().
		return eObject.eResource().getURIFragment(eObject);
	}

	public HashSet<IPath> getReferencedSymbols() {
		return fReferencedSymbols;
	}

	public Definition getCurrentWsdlDef() {
		return fCurrentWsdlDef;
	}
		
}
