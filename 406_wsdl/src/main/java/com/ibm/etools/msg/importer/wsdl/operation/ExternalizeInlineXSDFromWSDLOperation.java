package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.MSDFromWSDLSchemaCreator;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The operation for doing a WSDL import that serializes the schemas generated
 * from inline WSDL schema elements.
 */
public class ExternalizeInlineXSDFromWSDLOperation extends XSDFromWSDLOperationBase {
	private static final String WSDL_EXT = "wsdl";
	private static final String INLINE_XSD = "_InlineSchema";

	/**
	 * Constructs an instance of an Operation that does a WSDL import and then
	 * serializes the schemas generated from inline schema elements.
	 * 
	 * @param report
	 * @param options
	 */
	public ExternalizeInlineXSDFromWSDLOperation(IMSGReport report, WSDLImportOptions options) {
		super(report, options);
	}

	@Override
	public boolean isEmittingXSD() {
		return false;
	}

	@Override
	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		if (!fImportOptions.getValidationErrorMessages().isEmpty()) {
			int wsiValidationAction = fImportOptions.getWSIValidationAction();
			boolean abort = false;
			if (wsiValidationAction == 0) { // WSI_IGNORE
				fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_IGNORE_MESSAGE);
			} else if (wsiValidationAction == 1) { // WSI_WARN
				fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_WARN_MESSAGE);
			} else { // WSI_ERROR
				fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_ERROR_MESSAGE);
				abort = true;
			}

			for (MSGDiagnostic diag : fImportOptions.getValidationErrorMessages()) {
				fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_MESSAGE, diag.getMessage());
			}

			// Ends the list of WS-I findings in the report with a blank line.
			fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_MESSAGE, "\n");

			if (abort) {
				return;
			}
		}

		// The base operation must run first, because the steps below read fWsdlDefinition,
		// fWsdlSchema and fSchemaList.
		super.executeOperation(monitor);

		// update the WSDL file's internal xsd schema
		updateWSDLDefinitionSchema();
		monitor.worked(2);

		// Get the wsdl operations if Bindings was selected
		XGenWSDLOperation[] operations = null;
		// Operations are built only when bindings were selected; a null or empty selection leaves
		// operations null, and the operation and SOAP import steps are skipped.
		if ((fImportOptions.getSelectedBindings() != null) && !(fImportOptions.getSelectedBindings().isEmpty())) {
			operations = WSDLOperationsHelper.getInstance().getWSDLOperations(fWsdlDefinition, fReport, fImportOptions.getSelectedBindings());
		}

		// Create the MSD Schema creator.
		MSDFromWSDLSchemaCreator creator = new MSDFromWSDLSchemaCreator(fWsdlSchema.getSchema(), fReport, fImportOptions.getSelectedMessageSet(), fImportOptions.getSelectedProject(), fImportOptions.getSchemaList());

		// configure the creator only if we are targeting an MB Project.
		if (fImportOptions.isMessageBrokerProject()) {
			creator.setIsCreatingInMBProject(true);
			creator.setFolderToWriteSchemaInto(fWsdlSchema.getFolder());
		}

		// Process the Operations.
		if (null != operations) {
			creator.processOperations(operations);
		}

		// Serialized file names and resources must be set up before SOAP imports are created and
		// the schema is populated, because generate() writes to the file each schema stores here.
		primeForSerialization();

		monitor.worked(1);

		if (null != operations) {
			createSOAPImports(operations);
			monitor.worked(2);
		}

		// Populate the schema.
		creator.populateSchema(!isEmittingXSD());

		// Together with the earlier calls this adds up to 11 units on a run that has operations,
		// or 9 without them.
		monitor.worked(3);
		monitor.worked(3);

		generate(monitor);
		monitor.done();
	}

	protected void generate(IProgressMonitor monitor) {
		// Writes only emittable schemas that came from inline WSDL schemas; other schemas in the
		// list are left unwritten.
		for (XGenSchemaFile schema : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
			// evaluate isEmittable only once
			boolean isEmittable = schema.isEmittable();
			if (isEmittable && isGeneratedFromInlineSchema(schema)) {
				System.out.println("Serialize " + "inline xsd - " + schema.getSchema().getSchemaLocation());
				serialize(schema, schema.getSerializedFile());
				monitor.worked(1);
			}
		}
	}

	/**
	 * Determines whether a schema is generated from in-line WSDL schema elements.
	 * 
	 * @param schema - the schema we want to determine the status for
	 * @return true if the schema is generated from inline schema elements
	 */
	private boolean isGeneratedFromInlineSchema(XGenSchemaFile schema) {
		// Both checks are needed: the MSD file must have the "wsdl" extension (the case must
		// match) and its name must contain "_InlineSchema". getFileExtension() returns null for a
		// file with no extension, which makes this throw.
		if (schema.getMSDFile().getFileExtension().equals(WSDL_EXT) && schema.getMSDFile().getName().contains(INLINE_XSD)) {
			return true;
		}
		return false;
	}

	private void serialize(XGenSchemaFile schemaFile, IFile serializedFile) {
		try {
			XSDSchema schema = schemaFile.getSchema();
			if (serializedFile == null) {
				return;
			}

			// If the schema comes from a WSDL file other than the main one, make the
			// xsd-schema element the root of its document.
			String fileExtension = schemaFile.getMSDFile().getFileExtension();
			// The extension check here ignores case, and a null extension is skipped. The main
			// WSDL's own schema keeps its document as it is.
			if ((fileExtension != null) && fileExtension.equalsIgnoreCase(WSDL_EXT) && !schema.getSchemaLocation().equals(fWsdlSchema.getSchema().getSchemaLocation())) {

				// Replace the document element with the XSD element.
				Element ele = schema.getDocument().getDocumentElement();
				schema.getDocument().replaceChild(schema.getElement(), ele);

				Map<String, String> nsMap = schema.getQNamePrefixToNamespaceMap();
				// Puts every prefix back with the same namespace, so the map's contents stay the
				// same.
				for (String prefix : (Set<String>) nsMap.keySet()) {
					String ns = nsMap.get(prefix);
					nsMap.put(prefix, ns);
				}
			}

			fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_SERIALIZING_FILE, schema.getSchemaLocation());
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(serializedFile);

			// if the document has a definitions root element,
			// remove it and add the xsd schema element instead.
			Document doc = schema.getDocument();
			// Even when the block above did not run, a document whose root is a "definitions"
			// element gets the schema element as its root before saving.
			if (doc != null && doc.getFirstChild() != null) {
				if (doc.getFirstChild() instanceof Element) {
					Element rootElement = (Element) doc.getFirstChild();
					if (rootElement.getLocalName().equals("definitions")) {
						doc.removeChild(doc.getFirstChild());
						doc.appendChild(schema.getElement());
					}
				}
			}

			helper.saveEMFFile(schema, serializedFile);
		} catch (Exception e) {
			fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_SERIALIZATION_ERROR, schemaFile.getSchema().getSchemaLocation(), e.getMessage());
		}
	}

	protected void primeForSerialization() {
		IFile serializedFile;
		// prepare the serialized file of each emittable schema...
		URI uri = null;
		for (XGenSchemaFile schema : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
			// evaluate isEmittable only once
			boolean isEmittable = schema.isEmittable();
			if (isEmittable) {
				// A file URI is turned into a plain path, so for example "file:/a/b.xsd" becomes
				// "/a/b.xsd". Other URIs keep their name as it is.
				uri = URI.createURI(schema.getSerializedFileName());

				if (uri.toFileString() != null) {
					schema.setSerializedFileName(uri.toFileString());
				}
				// strip any '?' from the file name
				if ((schema.getSerializedFileName().indexOf("?")) > -1) {
					schema.setSerializedFileName(schema.getSerializedFileName().replace("?", ""));
				}

				if (fImportOptions.isMessageBrokerProject()) {
					schema.setUseNSPath(false);
				}

				// Figure out a serialized file and create its resource.
				serializedFile = WorkbenchUtil.getFile(schema.getFilePath().append(schema.getSerializedFileName()));
				// A new resource set is made for each schema, so each serialized file gets its own
				// resource.
				createResourceSet(schema.getSchema(), serializedFile, null);
				schema.setSerializedFile(serializedFile);
			}
		}
	}

	/*
	 * Creates the resource for the schema in a new resource set and attaches a
	 * message collection to it when it has none.
	 */
	private void createResourceSet(XSDSchema schema, IFile file, MRMsgCollection collection) {
		XSDSchema cloneSchema = schema;
		// Helper type 1 is used by default and type 2 for a Message Broker project.
		int type = 1;
		if (true == fImportOptions.isMessageBrokerProject()) {
			type = 2;
		}
		Resource rs = MSGResourceSetHelperFactory.getResourceSetHelper(new ResourceSetImpl(), type).createResource(file, cloneSchema);
		// Attaches a message collection only when the resource has none; an existing collection is
		// kept. With a null argument a new collection is created from the schema.
		if (rs instanceof MXSDResourceImpl && ((MXSDResourceImpl) rs).getMRMsgCollection() == null) {
			if (collection == null) {
				MRMsgCollection c = ((MXSDResourceImpl) rs).createMRMsgCollection(cloneSchema);
				((MXSDResourceImpl) rs).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(c).getMRMsgCollection());
			} else {
				((MXSDResourceImpl) rs).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collection).getMRMsgCollection());
			}
		}
	}
}
