/*
 * Builds XSD message definitions from WSDL operations and writes them into a target schema and,
 * for other namespaces, into companion schemas. processOperations sends each base operation once
 * per style down the document path (which gathers element declarations) or the rpc path (which
 * builds part groups, an `_OperType` complex type and a message element). These paths fill four
 * instance tables and add import or include statements as they go. populateSchema must run
 * afterwards: it writes the recorded groups, elements and types into their schemas and annotates
 * every recorded element. Companion schemas are named by getFilenameForNS, created by
 * getRelevantSchemaForNamespace and registered in fAllSchemas.
 */
package com.ibm.etools.msg.wsdl.util;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.helpers.SOAPEncodingHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPEnvelopeHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Composes a wsdl:schema from wsdl:messages, wsdl:types, and wsdl:bindings.
 */
public class MSDFromWSDLSchemaCreator {

	/**
	 * Orders element declarations by the hash codes of their names.
	 */
	public class XSDElementDeclarationComparator implements Comparator<XSDElementDeclaration> {

		public XSDElementDeclarationComparator() {
			super();
		}

		/**
		 * Sorting message elements with this comparator gives an order that does not depend on
		 * Hashtable iteration. Two names with equal hash codes compare as equal.
		 */
		public int compare(XSDElementDeclaration element1, XSDElementDeclaration element2) {
			int result = 0;
			// The instanceof tests fail only when an argument is null, and then the pair compares
			// as 0.
			if (element1 instanceof XSDElementDeclaration && element2 instanceof XSDElementDeclaration) {
				String element1Name = ((XSDElementDeclaration) element1).getName();
				String element2Name = ((XSDElementDeclaration) element2).getName();
				// The second name's hash minus the first's, so the sign, not the size, decides the
				// order.
				result = element2Name.hashCode() - element1Name.hashCode();
			}
			return result;
		}

	}

	public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
	        + "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
	        + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Single shared factory used to create every new group, particle, element, type and annotation
	 * in this class.
	 */
	private static XSDFactory fXSDFactory = XSDFactory.eINSTANCE;

	/**
	 * Target schema: it receives the imports, the global groups, the rpc message elements of its
	 * own namespace, and the file location from which companion schema paths are derived.
	 */
	private XSDSchema fSchema;
	/**
	 * Receives the informational messages for each operation processed and for parts that cannot
	 * be mapped.
	 */
	private IMSGReport fReport;
	/**
	 * Message set folder whose XML representations get one message representation per created MR
	 * message; left null by the project-only constructor.
	 */
	private IFolder fMsetFolder;
	/**
	 * Keyed by rpc message element, holding the resolved group that element's choice refers to;
	 * populateSchema adds every value to fSchema.
	 */
	private Hashtable<XSDElementDeclaration, XSDModelGroupDefinition> globalGroups = new Hashtable<XSDElementDeclaration, XSDModelGroupDefinition>();
	/**
	 * Rpc message elements mapped to their names (operation name, plus "Response" for output); the
	 * name later becomes the messageDefinition path in the appinfo annotation.
	 */
	private Hashtable<XSDElementDeclaration, String> messageDefinitions = new Hashtable<XSDElementDeclaration, String>();
	/**
	 * Elements from document operations, and fault and header elements from both styles, in
	 * arrival order. Entries are appended without a duplicate check.
	 */
	private Vector<XSDElementDeclaration> docStyleMessageDefinitions = new Vector<XSDElementDeclaration>();
	/**
	 * Rpc message element mapped to its `_OperType` complex type; both are placed into a schema
	 * only by populateSchema.
	 */
	private Hashtable<XSDElementDeclaration, XSDComplexTypeDefinition> elementAndComplexTypeDeclarations = new Hashtable<XSDElementDeclaration, XSDComplexTypeDefinition>();
	/**
	 * Element name and attribute name written into the appinfo annotation by createXSDAnnotation.
	 */
	public static final String MR_MESSAGE = "MRMessage"; //$NON-NLS-1$
	public static final String MESSAGE_DEFINITION = "messageDefinition"; //$NON-NLS-1$

	/**
	 * Style names; processOperations matches them ignoring case, and "doc" and "document" lead to
	 * the same path.
	 */
	private static final String TAG_RPC = "rpc"; //$NON-NLS-1$
	private static final String TAG_DOC = "doc"; //$NON-NLS-1$
	private static final String TAG_DOCUMENT = "document"; //$NON-NLS-1$
	/**
	 * Local name of the SOAP encoding array base type, also used as the name of the generated
	 * array group reference.
	 */
	private static final String ARRAY = "Array"; //$NON-NLS-1$

	/**
	 * Set once any rpc operation uses SOAP 1.1 or 1.2 encoding and never cleared. It selects the
	 * xsi:type output policy for every MR message created afterwards.
	 */
	private boolean isRPCEncoded = false;

	/**
	 * When true, debug writes to standard output; nothing sets it in this class.
	 */
	private boolean debugging = false;

	/**
	 * Base operations already processed per style, so a duplicate request is skipped; the same
	 * operation can still be handled once as document and once as rpc.
	 */
	protected HashSet<Operation> fCreatedOperationsForRPC;
	protected HashSet<Operation> fCreatedOperationsForDoc;

	/**
	 * used to generate unique file names
	 */
	protected int fFilenameCounter = 1;

	/**
	 * tracks what filenames we've used so we can ensure uniqueness of
	 * newly-created ones. Key: namespace Value: filename for that namespace
	 */
	protected Hashtable<String, String> fNSToFilenameMap;

	/**
	 * Schema files consulted to resolve types and elements, and where new companion schemas are
	 * registered. addRpcParts, getAllDocElement and getRelevantSchemaForNamespace read it without
	 * a null check, so constructors that leave it null suit only inputs that never reach those
	 * lookups.
	 */
	protected XGenSchemaFileList fAllSchemas = null;
	/**
	 * Destination into which addAttributeReferenceGroup copies the SOAP envelope schema; a
	 * non-null project takes precedence over the folder.
	 */
	private IContainer container = null;
	
	/**
	 * Chooses doc-root marking instead of an appinfo annotation in createAnnotation, and changes
	 * how companion schema files are named and placed.
	 */
	protected boolean fIsCreatingInMBProject = false;
	
	/** A folder into which the 'created' schemas should be written. Only valid if we're creating in an MB project */
	protected IFolder fFolderToWriteSchemaInto = null;

	/**
	 * Keys of the form message QName plus "{part}" for type-based wrapper elements already added
	 * to fSchema by getAllDocElement.
	 */
	private HashSet<String> createdAnonComplexTypes;

	/**
	 * Folder-based setup: the folder is both the message set folder and the container; no schema
	 * list is given.
	 */
	public MSDFromWSDLSchemaCreator(XSDSchema aSchema, IMSGReport aReport, IFolder mSetFolder) {
		fReport = aReport;
		fSchema = aSchema;
		fMsetFolder = mSetFolder;
		container = mSetFolder;
		createdAnonComplexTypes = new HashSet<String>();
		this.fCreatedOperationsForRPC = new HashSet<Operation>();
		this.fCreatedOperationsForDoc = new HashSet<Operation>();
	}

	/**
	 * Project-based setup: the project is the container, and the message set folder and schema
	 * list stay null.
	 */
	public MSDFromWSDLSchemaCreator(XSDSchema aSchema, IMSGReport aReport, IProject mBProject) {
		fReport = aReport;
		fSchema = aSchema;
		container = mBProject;
		createdAnonComplexTypes = new HashSet<String>();
		this.fCreatedOperationsForRPC = new HashSet<Operation>();
		this.fCreatedOperationsForDoc = new HashSet<Operation>();

	}

	/**
	 * Folder-based setup with a schema list, which enables cross-schema lookups and companion
	 * schemas.
	 */
	public MSDFromWSDLSchemaCreator(XSDSchema aSchema, IMSGReport aReport, IFolder mSetFolder, XGenSchemaFileList schemas) {
		fReport = aReport;
		fSchema = aSchema;
		fMsetFolder = mSetFolder;
		container = mSetFolder;
		createdAnonComplexTypes = new HashSet<String>();
		this.fCreatedOperationsForRPC = new HashSet<Operation>();
		this.fCreatedOperationsForDoc = new HashSet<Operation>();
		fAllSchemas = schemas;
	}

	/**
	 * Like the previous constructor, but a non-null project replaces the folder as container while
	 * the folder is still kept as the message set folder.
	 */
	public MSDFromWSDLSchemaCreator(XSDSchema aSchema, IMSGReport aReport, IFolder mSetFolder, IProject mProject, XGenSchemaFileList schemas) {
		fReport = aReport;
		fSchema = aSchema;
		fMsetFolder = mSetFolder;
		container = mSetFolder;
		if (mProject != null) {
			container = mProject;
		}
		createdAnonComplexTypes = new HashSet<String>();
		this.fCreatedOperationsForRPC = new HashSet<Operation>();
		this.fCreatedOperationsForDoc = new HashSet<Operation>();
		fAllSchemas = schemas;
	}

	/**
	 * Styles other than document, doc and rpc are passed over without a report. Deduplication is
	 * by base operation, so two requests that wrap the same operation produce definitions once per
	 * style.
	 */
	public void processOperations(XGenWSDLOperation[] requests) {
		for (int i = 0; i < requests.length; i++) {
			String style = requests[i].getStyle();
			if (style.equalsIgnoreCase(TAG_DOCUMENT) || style.equalsIgnoreCase(TAG_DOC)) {
                if (!this.fCreatedOperationsForDoc.contains(requests[i].getBaseOperation())) {
                    this.fCreatedOperationsForDoc.add(requests[i].getBaseOperation());
                    processDocOperation(requests[i]);
                }
			} else if (style.equalsIgnoreCase(TAG_RPC)) {
				if (!this.fCreatedOperationsForRPC.contains(requests[i].getBaseOperation())) {
					this.fCreatedOperationsForRPC.add(requests[i].getBaseOperation());
					processRpcOperation(requests[i]);
				}
			}
		}
	}

	/**
	 * An absent input or output becomes an empty vector, so createDocOperationDefinition can loop
	 * over every list alike. Apart from wrapper elements and imports added while collecting,
	 * nothing is written to a schema until populateSchema.
	 */
	public void processDocOperation(XGenWSDLOperation operation) {
		fReport.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PROCESSING_DOC_STYLE, operation.getName());

		Vector<XSDElementDeclaration> inPartElems = null;
		Input inputMsg = operation.getInputMessage();
		if (inputMsg != null) {
			inPartElems = this.getAllDocElement(inputMsg.getMessage());
		} else {
			inPartElems = new Vector<XSDElementDeclaration>();
		}

		Vector<XSDElementDeclaration> outPartElems = null;
		Output outputMsg = operation.getOutputMessage();
		if (outputMsg != null) {
			outPartElems = this.getAllDocElement(outputMsg.getMessage());
		} else {
			outPartElems = new Vector<XSDElementDeclaration>();
		}

		Vector<XSDElementDeclaration> faultPartElems = this.getFaultElements(operation);
		Vector<XSDElementDeclaration> headerPartElems = this.getHeaderElements(operation);
		Vector<XSDElementDeclaration> headerFaultElems = this.getHeaderFaults(operation);
		createDocOperationDefinition(inPartElems, outPartElems, faultPartElems, headerPartElems, headerFaultElems, operation);
	}

	/**
	 * Each present message becomes a named sequence group; header faults are not collected on this
	 * path.
	 */
	public void processRpcOperation(XGenWSDLOperation operation) {
		fReport.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PROCESSING_RPC_STYLE, operation.getName());

		// Encoding is sticky across operations: once set by one operation, it also applies to
		// later literal ones.
		if (operation.isSOAPEnc11() || operation.isSOAPEnc12()) {
			isRPCEncoded = true;
		}

		// A missing message leaves the sequence null, and createRpcOperationDefinition then skips
		// that direction entirely.
		XSDModelGroupDefinition inputSequence = null;
		Input inputMsg = operation.getInputMessage();
		if (inputMsg != null) {
			inputSequence = this.addRpcParts(inputMsg.getMessage());
		}

		XSDModelGroupDefinition outputSequence = null;
		Output outputMsg = operation.getOutputMessage();
		if (outputMsg != null) {
			outputSequence = this.addRpcParts(outputMsg.getMessage());
		}

		Vector<XSDElementDeclaration> faultPartElems = this.getFaultElements(operation);
		Vector<XSDElementDeclaration> headerPartElems = this.getHeaderElements(operation);
		createRpcOperationDefinition(inputSequence, outputSequence, faultPartElems, headerPartElems, operation);
	}

	/**
	 * Walks the parts in order, turning element parts into element components and complex-typed
	 * parts into named type components, importing their schemas into fSchema along the way, and
	 * then builds the sequence group from them.
	 */
	private XSDModelGroupDefinition addRpcParts(Message msg) {
		Vector<PartComponent> parts = new Vector<PartComponent>();
		Collection<?> msgParts = msg.getOrderedParts(null);
		for (Object msgPartObj : msgParts) {
			Part msgPart = (Part) msgPartObj;
			QName elementName = msgPart.getElementName();
			QName typeName = msgPart.getTypeName();
			// An element part wins over a type part; a part whose element declaration is null
			// contributes nothing.
			if (elementName != null) {
				XSDElementDeclaration elem = msgPart.getElementDeclaration();
				if (elem != null) {
					XSDSchema xsdSchema = elem.getSchema();
					// Schemas in the XML Schema namespace are never imported, since their
					// components are built in.
					if (xsdSchema != null && !WSDLHelper.getInstance().isSchemaForSchemaNamespace(elementName.getNamespaceURI())) {
						WSDLHelper.getInstance().addImportOrIncludeStatement(fSchema, xsdSchema);
					}
					parts.addElement(new PartComponent(elem));
				}
			} else if (typeName != null) {
				XSDSchema typeDefSchema = msgPart.getTypeDefinition().getSchema();
				// A type without an owning schema is looked up by QName in each listed schema.
				// Only a result that itself has a schema is accepted, and the part is rebound to
				// it.
				if (typeDefSchema == null) {// look the type up in the other schemas
					for (XGenSchemaFile schemaFile : (List<XGenSchemaFile>) fAllSchemas.getAll()) {
						XSDSchema schemaFromOtherProject = schemaFile.getSchema();
						XSDTypeDefinition typeDefFromOtherProject = schemaFromOtherProject.resolveTypeDefinition(typeName.getNamespaceURI(), typeName.getLocalPart());
						if (typeDefFromOtherProject != null) {
							if (typeDefFromOtherProject.getSchema() != null) {
								msgPart.setTypeDefinition(typeDefFromOtherProject);
								typeDefSchema = msgPart.getTypeDefinition().getSchema();
								break;
							}
						} // endif found a match
					}
				}
				XSDTypeDefinition typeDef = msgPart.getTypeDefinition();
				XSDComplexTypeDefinition cType = null;
				if (typeDefSchema != null && !WSDLHelper.getInstance().isSchemaForSchemaNamespace(typeName.getNamespaceURI())) {
					WSDLHelper.getInstance().addImportOrIncludeStatement(fSchema, typeDefSchema);
				}
				if (typeDefSchema != null) {
					cType = typeDefSchema.resolveComplexTypeDefinition(typeName.getNamespaceURI(), typeName.getLocalPart());
					if (cType != null) {
						XSDTypeDefinition baseType = cType.getBaseTypeDefinition();
						// A SOAP encoded array type with a base but no content gets generated
						// content. For example, a type restricting the encoding Array with no
						// particle gets a particle referencing the Array group, so the type still
						// has a content model.
						if (baseType != null && cType.getContent() == null) {
						    XSDParticle particle = null;
							if ("http://schemas.xmlsoap.org/soap/encoding/".equals(baseType.getTargetNamespace()) && baseType.getName().equals(ARRAY)) { //$NON-NLS-1$
                                particle = this.createSOAPEncodedArrayContent(typeDef.getTargetNamespace());
                                cType.setContent(particle);
                                cType.setContentType(particle);
							}
						}
						// The part name is kept so createRpcStyleGroup can name the local element
						// that uses this type.
						PartComponent pc = new PartComponent(cType, msgPart.getName());
						parts.addElement(pc);
					}
				}
			} else {
				// A part with neither an element nor a type is reported and left out of the group.
				fReport.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_TYPE_OR_ELEMENT, new String[] { msgPart.getName() });
			}
		}
		return createRpcStyleGroup(parts, msg);
	}

    /**
     * Builds an optional particle whose content refers to the Array group of the SOAP encoding
     * namespace. The referencing definition carries the caller's namespace and name. With
     * minOccurs 0, an empty array stays valid.
     */
    private XSDParticle createSOAPEncodedArrayContent(String targetNamespace) {
        XSDParticle particle;
        XSDModelGroupDefinition originaltypeDef;
        XSDModelGroupDefinition definGrp;
        particle = fXSDFactory.createXSDParticle();
        definGrp = fXSDFactory.createXSDModelGroupDefinition();
        definGrp.setTargetNamespace(targetNamespace);
        definGrp.setName(ARRAY);
        originaltypeDef = fXSDFactory.createXSDModelGroupDefinition();
        originaltypeDef.setTargetNamespace("http://schemas.xmlsoap.org/soap/encoding/"); //$NON-NLS-1$
        originaltypeDef.setName(ARRAY);
        definGrp.setResolvedModelGroupDefinition(originaltypeDef);
        particle.setContent(definGrp);
        particle.setMinOccurs(0);
        return particle;
    }
	
	/**
	 * Flattens the elements of every fault message into one vector in fault order; a null fault
	 * array, or a fault without a message, adds nothing.
	 */
	private Vector<XSDElementDeclaration> getFaultElements(XGenWSDLOperation operation) {
		Vector<XSDElementDeclaration> result = new Vector<XSDElementDeclaration>();
		Fault[] faults = operation.getFaultMessages();
		if (faults == null) {
			return result;
		}
		for (int idx = 0; idx < faults.length; idx++) {
			Message msg = faults[idx].getMessage();
			if (msg != null) {
				Vector<XSDElementDeclaration> elems = this.getAllDocElement(msg);
				for (XSDElementDeclaration docElem : elems) {
					result.addElement(docElem);
				}
			}
		}
		return result;
	}

	/**
	 * One entry per SOAP header fault, converted from its part by getElementFromPart, so the
	 * vector length equals the header fault count.
	 */
	private Vector<XSDElementDeclaration> getHeaderFaults(XGenWSDLOperation operation) {
		Vector<XSDElementDeclaration> faultElems = new Vector<XSDElementDeclaration>();
		SOAPHeaderFault[] headerFaults = operation.getAllHeaderFaults();
		for (int i = 0; i < headerFaults.length; i++) {
			Part p = headerFaults[i].getEPart();
			faultElems.add(this.getElementFromPart(p));
		}
		return faultElems;
	}

	/**
	 * Returns the part's element, adding it to fSchema if it has no schema. A type part gets a new
	 * element named after the part. For a simple type, the element is wrapped in an anonymous
	 * complex type and placed in the type's schema, or in fSchema when that schema is absent or is
	 * the XML Schema namespace. A complex type is set directly on the element, which is added to
	 * no schema.
	 */
	private XSDElementDeclaration getElementFromPart(Part p) {

		ComplexTypeDefinitionHelper complexTypeHelper = ComplexTypeDefinitionHelper.getInstance();
		XSDElementDeclaration element = p.getElementDeclaration();
		if (element == null) {
			XSDTypeDefinition typeDef = p.getTypeDefinition();
			element = fXSDFactory.createXSDElementDeclaration();
			element.setName(p.getName());
			if (typeDef instanceof XSDSimpleTypeDefinition) {
				element.setAnonymousTypeDefinition(complexTypeHelper.createComplexTypeWithSimpleContent((XSDSimpleTypeDefinition) typeDef));
				XSDSchema parentSchema = typeDef.getSchema();
				if (parentSchema != null && !WSDLHelper.getInstance().isSchemaForSchemaNamespace(parentSchema.getTargetNamespace())) {
					// keep the schema that owns the type
				} else {
					parentSchema = fSchema;
				}
				parentSchema.getContents().add(element);

			} else {
				element.setTypeDefinition(typeDef);
			}

		} else {
			if (element.getSchema() == null) {
				fSchema.getContents().add(element);
			}
		}

		return element;
	}

	/**
	 * Collects the elements of each SOAP header's message in header order; headers with no message
	 * are skipped.
	 */
	private Vector<XSDElementDeclaration> getHeaderElements(XGenWSDLOperation operation) {
		Vector<XSDElementDeclaration> inPartElems = new Vector<XSDElementDeclaration>();
		SOAPHeader[] headers = operation.getAllHeaders();
		for (int i = 0; i < headers.length; i++) {
			org.eclipse.wst.wsdl.Message msg = headers[i].getEMessage();
			if (msg != null) {
				// The message object of the binding model is also a standard WSDL Message, so it
				// can go through getAllDocElement.
				Vector<XSDElementDeclaration> docElems = this.getAllDocElement((Message) msg);
				for (XSDElementDeclaration docElem : docElems) {
					inPartElems.addElement(docElem);
				}
			}
		}
		return inPartElems;
	}

	/**
	 * Returns the element of the last element part visited and imports each such element's schema.
	 * Type-only parts are reported as invalid; a null result means no part named a resolvable
	 * element.
	 */
	private XSDElementDeclaration getDocElement(Message msgDef) {
		XSDElementDeclaration retElement = null;
		for (Object msgPartObj : msgDef.getParts().values()) {
			Part msgPart = (Part) msgPartObj;
			QName elementName = msgPart.getElementName();
			QName typeName = msgPart.getTypeName();
			
			if (elementName != null) {
				XSDElementDeclaration elem = msgPart.getElementDeclaration();
				if (elem != null) {
					XSDSchema xsdSchema = elem.getSchema();
					if (!WSDLHelper.getInstance().isSchemaForSchemaNamespace(elementName.getNamespaceURI())) {
						WSDLHelper.getInstance().addImportOrIncludeStatement(fSchema, xsdSchema);
					}
					retElement = elem;
				}
			} else {
				fReport.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_INVALID_CT, new String[] { msgPart.getName(), typeName.toString() });
			}
		}
		return retElement;
	}

	/**
	 * Wrap the wsdl:message parts in element declarations for Operation
	 * generation. Generate elements derived from the type for Operation
	 * generation. If the type has a simple type definition for content, a complex
	 * type having a complex type having a complex type definition that derives by
	 * extension from that type and having no element or attribute content is added
	 * to that definition or to this schema of necessary. The parts definitions are
	 * scanned to determine if the wsdl:types referenced therein are defined in
	 * this wsdl:schema or in one that is imported or included.
	 */
	private Vector<XSDElementDeclaration> getAllDocElement(Message msgDef) {
		// Produces one entry per part in the order of the parts map's values.
		Vector<XSDElementDeclaration> allDocStyleElements = new Vector<XSDElementDeclaration>();
		Iterator<?> partIter = msgDef.getParts().values().iterator();
		while (partIter.hasNext()) {
			String xsdns = null;
			Part msgPart = (Part) partIter.next();
			QName elementName = msgPart.getElementName();
			QName typeName = msgPart.getTypeName();
			// The loop stops at the first part naming neither an element nor a type, so any later
			// parts of that message are not returned.
			if (elementName == null && typeName == null) {
				break;
			}
			XSDElementDeclaration elem = null;
			XSDSchema xsdSchema = null;
			// Type-based part: a new element named after the part stands in for it.
			if(elementName == null) {
				
				// create an element for this type
				XSDTypeDefinition typeDef = msgPart.getTypeDefinition();
				elem = fXSDFactory.createXSDElementDeclaration();
				elem.setName(msgPart.getName());
				if(typeName != null) {
					xsdns = typeName.getNamespaceURI();
				}
				if (typeDef instanceof XSDSimpleTypeDefinition) {
					ComplexTypeDefinitionHelper complexTypeHelper = ComplexTypeDefinitionHelper.getInstance();
					elem.setAnonymousTypeDefinition(complexTypeHelper.createComplexTypeWithSimpleContent((XSDSimpleTypeDefinition) typeDef));
					//Place the complex type in the schema where the wrapper element is created
					XSDSchema parentSchema = typeDef.getSchema();
					
					// Key for the wrapper; for example, message {urn:a}GetQuote with part symbol
					// gives "{urn:a}GetQuote{symbol}".
					String anonymousType = msgDef.getQName().toString() + "{" + elem.getName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$

					// The wrapper goes into fSchema when the type has no schema, or when the type
					// is built in and this key is new. In any other case, including a repeated key
					// for a built-in type, it goes to the schema that owns the type.
					if (parentSchema == null
							|| (WSDLHelper.getInstance().isSchemaForSchemaNamespace(parentSchema.getTargetNamespace())
							&& !createdAnonComplexTypes.contains(anonymousType))) {
						fSchema.getContents().add(elem);
						createdAnonComplexTypes.add(anonymousType);
					} else {
						// add to the schema that owns the type definition
						typeDef.getSchema().getContents().add(elem);
					}
					
				} else {
					elem.setTypeDefinition(typeDef);
				}
				// The type's schema becomes the import target below.
				xsdSchema = typeDef.getSchema();
			}else {
				// Element-based part: the declaration may be an unresolved placeholder, and is
				// then looked up in the inline schemas of the enclosing WSDL.
				elem = msgPart.getElementDeclaration();
				if(elem != null) {
					// Unresolved means no DOM element but a QName, or no owning schema at all.
					if ((elem.getElement() == null && elem.getQName() != null) || elem.getSchema() == null) {
						Types types = msgPart.getEnclosingDefinition().getETypes();
						if (types != null) {
							Iterator ext = types.getEExtensibilityElements().iterator();
							// The loop continues through the inline schemas until the current
							// declaration has both a DOM element and a schema.
							while (ext.hasNext() && !(elem.getElement() != null && elem.getSchema() != null)) {
								Object execObj = ext.next();
								if (execObj instanceof XSDSchemaExtensibilityElement) {
									XSDSchema otherXSDSchema = ((XSDSchemaExtensibilityElement) execObj).getSchema();
									// findXSDElementDeclaration returns elem itself when it finds
									// nothing, so inequality signals a hit.
									XSDElementDeclaration rightElement = this.findXSDElementDeclaration(otherXSDSchema, elem);
									if(rightElement != elem) {
										if(rightElement != null && rightElement.getElement() != null) {
											XSDSchema elementSchema = rightElement.getSchema();
											List<?> allDifferentSchemas = null;
											allDifferentSchemas = fAllSchemas.getAll();

											// A declaration with a DOM element from a listed
											// schema of the same target namespace (both null
											// counts as equal) is preferred over the inline one.
											for (XGenSchemaFile xsdFile : (List<XGenSchemaFile>) allDifferentSchemas) {
												if ((elementSchema.getTargetNamespace() != null &&
														xsdFile.getSchema().getTargetNamespace() != null &&
														elementSchema.getTargetNamespace().equals(xsdFile.getSchema().getTargetNamespace()))
														||
														(elementSchema.getTargetNamespace() == null &&
														xsdFile.getSchema().getTargetNamespace() == null)) {
													XSDElementDeclaration temp = xsdFile.getSchema().resolveElementDeclaration(rightElement.getTargetNamespace(), rightElement.getName());
													if(temp != null) {
														if(temp.getElement() != null) {
															rightElement = temp;
															break;
														}
													}
												}
											}
											elem = rightElement;
											// The first inline schema that yields a real
											// declaration ends the search.
											break;
										}
									}
								}
							}
						}
					}
					xsdSchema = elem.getSchema();
					// A declaration still without a schema is attributed to a listed schema if one
					// resolves it, or otherwise added to fSchema so that it has an owner.
					if (xsdSchema == null) {
						xsdSchema = findParentSchemaInSchemaList(elem);
						if (xsdSchema == null) {
							fSchema.getContents().add(elem);
						}
					}
				}
				xsdns = elementName.getNamespaceURI();
			}
			// No import is added for the XML Schema namespace, or when xsdSchema is null.
			if (xsdSchema != null && !WSDLHelper.getInstance().isSchemaForSchemaNamespace(xsdns)) {
				// no extra import/include when the schema is already included by an inline schema
				boolean addImport = true;
				// If any schema that includes xsdSchema has "_InlineSchema" in its location, the
				// import is skipped. For example, "svc_InlineSchema1.xsd" matches at index 3; a
				// match at index 0 does not count.
				List<?> references = xsdSchema.getReferencingDirectives();
				for (XSDSchemaDirective ref : (List<XSDSchemaDirective>)references) {
					if(ref instanceof XSDInclude) {
						if(ref.eContainer() != null && ref.eContainer() instanceof XSDSchema) {
							String location = ((XSDSchema)ref.eContainer()).getSchemaLocation();
							if(location.indexOf("_InlineSchema") > 0) { //$NON-NLS-1$
								addImport = false;
							}
						}
					}
				}
				if(addImport) {
					WSDLHelper.getInstance().addImportOrIncludeStatement(fSchema, xsdSchema);
				}
			}
			// The entry may be null when an element part had no declaration; the callers skip null
			// entries.
			allDocStyleElements.add(elem);
		}
		return allDocStyleElements;
	}
	
	/**
	 * Starts a search with an empty visited set; the result is xsdElement itself when no match
	 * with a DOM element exists.
	 */
	public XSDElementDeclaration findXSDElementDeclaration(XSDSchema currentXSDSchema, XSDElementDeclaration xsdElement) {
		HashSet<XSDSchema> navigatedSchemas = new HashSet<XSDSchema> ();
		return findXSDElementDeclaration(currentXSDSchema, xsdElement, navigatedSchemas);
	}

	/**
	 * Depth-first search through a schema and the schemas its directives resolve to. The visited
	 * set stops cycles between mutual imports or includes.
	 */
	protected XSDElementDeclaration findXSDElementDeclaration(XSDSchema currentXSDSchema, XSDElementDeclaration xsdElement, HashSet<XSDSchema> navigatedSchemas) {
		if (navigatedSchemas.contains(currentXSDSchema)) {
			return xsdElement;
		}
		if (currentXSDSchema == null || currentXSDSchema.getElementDeclarations() == null) {
			return xsdElement;
		}
		
		navigatedSchemas.add(currentXSDSchema);

		List<XSDElementDeclaration> elements = currentXSDSchema.getElementDeclarations();
		for (XSDElementDeclaration element : elements) {
			// A match needs an equal name, an equal target namespace (both null counts as equal)
			// and a DOM element, which excludes placeholders.
			if (xsdElement.getName().equals(element.getName()) && 
					((xsdElement.getTargetNamespace() == null && element.getTargetNamespace() == null)
							|| (xsdElement.getTargetNamespace() != null && xsdElement.getTargetNamespace().equals(element.getTargetNamespace()))) &&
					element.getElement() != null) {
				return element;
			}
		}

		// Only a different result that has a DOM element is accepted from a directive; otherwise
		// the next directive is tried.
		for (Iterator<XSDSchemaContent>i = currentXSDSchema.getContents().iterator(); i.hasNext();) {
			XSDSchemaContent xsdSchemaContent = i.next();
			if (xsdSchemaContent instanceof XSDSchemaDirective) {
				XSDSchema schema = ((XSDSchemaDirective)xsdSchemaContent).getResolvedSchema();
				XSDElementDeclaration result = findXSDElementDeclaration(schema, xsdElement, navigatedSchemas);
				if(result != xsdElement) {
					if(result != null && result.getElement() != null) {
						return result;
					}
				}
			}
		}
		return xsdElement;
	}

	/**
	 * fill out any groups&elements holders for the rpc input and output
	 */
	private void createRpcOperationDefinition(XSDModelGroupDefinition inputSequence, XSDModelGroupDefinition outputSequence,
			Vector<XSDElementDeclaration> faultPartElems, Vector<XSDElementDeclaration> headerPartElems, XGenWSDLOperation operation) {

		// When not all messages share fSchema's namespace, each direction may be routed to a
		// companion schema for the namespace of its binding message.
		boolean sameNamespace = operation.isAllMessagesInOperationBelongToTheSameNamespace(fSchema.getTargetNamespace());
		// If input message exists - produce the input definition
		if (inputSequence != null) {
			XSDSchema destinationSchema = fSchema;

			// MessageDefinition
			if (!sameNamespace) {
				String tgtNamespace = operation.getNamespaceForRole(operation.getBindingInputMessage());
				if (tgtNamespace != null && !tgtNamespace.equals(fSchema.getTargetNamespace())) {
					// The companion file name is derived from fSchema's last path segment plus a
					// counter, for example "Svc.xsd" becomes "Svc1.xsd".
					IPath filePath = new Path(fSchema.getSchemaLocation());
					String filename = getFilenameForNS(tgtNamespace, filePath.lastSegment());
					XSDSchema otherSchema = getRelevantSchemaForNamespace(tgtNamespace, filename, operation.getBinding());
					if (otherSchema != null) {
						destinationSchema = otherSchema;
					}
				}
			}
			// For operation getQuote, this builds type "getQuote_OperType", whose content is a
			// choice with one member referencing the input group.
			XSDComplexTypeDefinition complexType = fXSDFactory.createXSDComplexTypeDefinition();
			complexType.setName(operation.getName() + "_OperType"); //$NON-NLS-1$
			complexType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);

			XSDModelGroup choiceGroup = fXSDFactory.createXSDModelGroup();
			choiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);

			XSDParticle particle = fXSDFactory.createXSDParticle();

			XSDElementDeclaration element = fXSDFactory.createXSDElementDeclaration();
			element.setName(operation.getName());

			// addModelGroupDefinition must run first; createTopLevelRpcOperationMessage then names
			// the element and records it as a message definition.
			addModelGroupDefinition(inputSequence, destinationSchema, choiceGroup, element);
			//Creating top level message
			this.createTopLevelRpcOperationMessage(destinationSchema, element, operation, complexType, false);

			particle.setContent(choiceGroup);
			complexType.setContent(particle);
			if (element != null) {
				element.setTypeDefinition(complexType);
				this.elementAndComplexTypeDeclarations.put(element, complexType);
			}

			// The choice's container is the particle set just above, so the choice occurs exactly
			// once.
			XSDConcreteComponent xcc = choiceGroup.getContainer();
			if (xcc instanceof XSDParticle) {
				((XSDParticle) xcc).setMaxOccurs(1);
				((XSDParticle) xcc).setMinOccurs(1);
			}

			// Encoded use is read from the input binding: for SOAP 1.2 from the body's DOM "use"
			// attribute, otherwise from the SOAP 1.1 body. Encoded use adds the encodingStyle
			// attribute to the type.
			boolean encodedUse = false;
			SOAPBody soapBody = null;
			if (operation.isSOAP12()) {
				SOAP12Body soap12Body = (SOAP12Body) WSDLHelper.getInstance().getSOAP12Body(operation.getBindingInputMessage().getExtensibilityElements());
				if (soap12Body != null && soap12Body.getElement().getAttribute("use").equals("encoded")) { //$NON-NLS-1$ //$NON-NLS-2$
					encodedUse = true;
				}
			} else {
				soapBody = (SOAPBody) WSDLHelper.getInstance().getSOAPBody(operation.getBindingInputMessage());
				if (soapBody != null && soapBody.getUse().equals("encoded")) { //$NON-NLS-1$
					encodedUse = true;
				}
			}
			if (encodedUse) {
				this.addAttributeReferenceGroup(complexType, operation);
			}
		}

		// If output message exists - produce the output definition.
		if (outputSequence != null) {

			XSDSchema destinationSchema = fSchema;

			// Same routing as for the input, using the namespace of the output binding message.
			if (!sameNamespace) {
				String tgtNamespace = operation.getNamespaceForRole(operation.getBindingOutputMessage());
				if (tgtNamespace != null && !tgtNamespace.equals(fSchema.getTargetNamespace())) {
					IPath filePath = new Path(fSchema.getSchemaLocation());
					String filename = getFilenameForNS(tgtNamespace, filePath.lastSegment());
					XSDSchema otherSchema = getRelevantSchemaForNamespace(tgtNamespace, filename, operation.getBinding());
					if (otherSchema != null) {
						destinationSchema = otherSchema;
					}
				}
			}
			XSDComplexTypeDefinition complexType = fXSDFactory.createXSDComplexTypeDefinition();
			// For operation getQuote, this gives type "getQuoteResponse_OperType".
			complexType.setName(operation.getName() + "Response" + "_OperType"); //$NON-NLS-1$ //$NON-NLS-2$
			complexType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);

			XSDModelGroup choiceGroup = fXSDFactory.createXSDModelGroup();
			choiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);

			XSDParticle particle = fXSDFactory.createXSDParticle();

			// The element stays unnamed until createTopLevelRpcOperationMessage names it with the
			// Response suffix.
			XSDElementDeclaration element = fXSDFactory.createXSDElementDeclaration();
			//Adding ModelGroup
			addModelGroupDefinition(outputSequence, destinationSchema, choiceGroup, element);
			//Creating top level message
			this.createTopLevelRpcOperationMessage(destinationSchema, element, operation, complexType, true);

			particle.setContent(choiceGroup);
			complexType.setContent(particle);
			if (element != null) {
				element.setTypeDefinition(complexType);
				this.elementAndComplexTypeDeclarations.put(element, complexType);
			}

			XSDConcreteComponent xcc = choiceGroup.getContainer();
			if (xcc instanceof XSDParticle) {
				((XSDParticle) xcc).setMaxOccurs(1);
				((XSDParticle) xcc).setMinOccurs(1);
			}

			boolean encodedUse = false;
			SOAPBody soapBody = null;
			if (operation.isSOAP12()) {
				SOAP12Body soap12Body = (SOAP12Body) WSDLHelper.getInstance().getSOAP12Body(operation.getBindingOutputMessage().getExtensibilityElements());
				if (soap12Body != null && soap12Body.getElement().getAttribute("use").equals("encoded")) { //$NON-NLS-1$ //$NON-NLS-2$
					encodedUse = true;
				}
			} else {
				soapBody = (SOAPBody) WSDLHelper.getInstance().getSOAPBody(operation.getBindingOutputMessage());
				if (soapBody != null && soapBody.getUse().equals("encoded")) { //$NON-NLS-1$
					encodedUse = true;
				}
			}
			if (encodedUse) {
				this.addAttributeReferenceGroup(complexType, operation);
			}
		}

		//Add the fault and header elements
		Vector<XSDElementDeclaration> doclitFaultElements = faultPartElems;
		// Rpc fault and header elements join the document-style list and are annotated the same
		// way as document elements.
		XSDElementDeclaration element;
		for (int i = 0; i < doclitFaultElements.size(); i++) {
			element = (XSDElementDeclaration) doclitFaultElements.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}
		Vector<XSDElementDeclaration> doclitHeaderElements = headerPartElems;
		for (int i = 0; i < doclitHeaderElements.size(); i++) {
			element = (XSDElementDeclaration) doclitHeaderElements.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}
	}

	/**
	 * Makes sure the SOAP envelope schema exists in the container and loads it, then references
	 * its encodingStyle: as an attribute group for SOAP 1.1, or as a global attribute use for SOAP
	 * 1.2.
	 */
	private void addAttributeReferenceGroup(XSDComplexTypeDefinition complexType, XGenWSDLOperation operation) {

		XSDSchema schema = null;
		boolean isCreateSVProject = isCreatingInMBProject();
		try {
		if (operation.isSOAP11()) {
			SOAPEnvelopeHelper.eInstance.copySoap11XSD(new NullProgressMonitor(), container, !isCreateSVProject);
			// The second argument is true when the container's project is not a message set
			// project.
			schema = SOAPEnvelopeHelper.eInstance.getSoap11XSDSchema(container, !WorkspaceHelper.isMessageSetProject(container.getProject()));
			} else {
				SOAPEnvelopeHelper.eInstance.copySoap12XSD(new NullProgressMonitor(), container, !isCreateSVProject);
				schema = SOAPEnvelopeHelper.eInstance.getSoap12XSDSchema(container, !WorkspaceHelper.isMessageSetProject(container.getProject()));
		}
		}catch(Exception e) {
			e.printStackTrace();
		}

		if (operation.isSOAP11()) {
			XSDAttributeGroupDefinition agd = this.getGlobalAttributeGroup(schema, "encodingStyle"); //$NON-NLS-1$
			XSDAttributeGroupDefinition agdResolve = XSDFactory.eINSTANCE.createXSDAttributeGroupDefinition();
			agdResolve.setResolvedAttributeGroupDefinition(agd);
			complexType.getAttributeContents().add(agdResolve);
		} else if (operation.isSOAP12()) {
			XSDAttributeDeclaration attrDecl = null;
			List<?> attrs = SchemaHelper.getInstance().getGlobalAttributes(schema);
			for (Object attrObj : attrs) {
				XSDAttributeDeclaration attr = (XSDAttributeDeclaration) attrObj;
				if (attr.getName().equals("encodingStyle")) { //$NON-NLS-1$
					attrDecl = attr;
					break;
				}
			}
			// Without an encodingStyle attribute in the SOAP 1.2 schema, the type is left
			// unchanged.
			if (attrDecl != null) {
				XSDAttributeDeclaration attrDeclResolved = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
				attrDeclResolved.setResolvedAttributeDeclaration(attrDecl);
				XSDAttributeUse use = org.eclipse.xsd.XSDFactory.eINSTANCE.createXSDAttributeUse();
				use.setContent(attrDeclResolved);
				complexType.getAttributeContents().add(use);
			}
		}
	}

	/**
	 * Returns the first global attribute group with that name, or null.
	 */
	private XSDAttributeGroupDefinition getGlobalAttributeGroup(XSDSchema schema, String string) {
		List resolvedNames = SchemaHelper.getInstance().getGlobalAttributeGroups(schema);
		for (Object attrGroupObj : resolvedNames) {
			XSDAttributeGroupDefinition attrGroup = (XSDAttributeGroupDefinition) attrGroupObj;
			if (attrGroup.getName().equals(string)) {
				return attrGroup;
			}
		}
		return null;
	}

	/**
	 * Names the message element of the rpc input or output, sets its namespace
	 * and type and records it as a message definition.
	 * 
	 * @param messageSchema
	 * @param messageElement
	 * @param operation
	 * @param complexType
	 * @param isOutput
	 */
	private void createTopLevelRpcOperationMessage(XSDSchema messageSchema,
			XSDElementDeclaration messageElement, XGenWSDLOperation operation, XSDComplexTypeDefinition complexType, boolean isOutput) {
		// For example, operation getQuote gives element "getQuote" for input and
		// "getQuoteResponse" for output, in the message schema's namespace. The element is placed
		// into a schema later by populateSchema.
		String outputSuffix = isOutput ? "Response" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		String name = operation.getName() + outputSuffix;
		messageElement.setName(name);
		messageElement.setTargetNamespace(messageSchema.getTargetNamespace());
		messageElement.setTypeDefinition(complexType);
		//Add to list of elements for which xsd:annotation will be created later
		this.messageDefinitions.put(messageElement, name);
	}

	/**
	 * @param modelGroupDef
	 * @param messageSchema
	 * @param choiceGroup
	 * @param messageElement
	 */
	private void addModelGroupDefinition(XSDModelGroupDefinition modelGroupDef,
			XSDSchema messageSchema, XSDModelGroup choiceGroup, XSDElementDeclaration messageElement) {
		// The group is resolved by name in the message schema's namespace, and the generated
		// sequence is moved onto the resolved definition.
		XSDParticle particle;
		XSDModelGroupDefinition resolvedModelGroupDef = messageSchema.resolveModelGroupDefinition(modelGroupDef.getName());
		resolvedModelGroupDef.setModelGroup(modelGroupDef.getModelGroup());		
		// A group is recorded only if no recorded group has the same name and namespace, so a
		// message shared by operations yields one global group.
		if (!hasModelGroupDef(modelGroupDef)) {
			globalGroups.put(messageElement, resolvedModelGroupDef);
		}

		particle = fXSDFactory.createXSDParticle();
		// The choice member is a reference to the resolved group, not a copy of it.
		XSDModelGroupDefinition anotherRefGroupDef = fXSDFactory.createXSDModelGroupDefinition();
		anotherRefGroupDef.setResolvedModelGroupDefinition(resolvedModelGroupDef);
		particle.setContent(anotherRefGroupDef);
		choiceGroup.getContents().add(particle);
	}
	/**
	 * Linear scan of the recorded groups; namespaces match when both are null or when they are
	 * equal.
	 */
	private boolean hasModelGroupDef(XSDModelGroupDefinition testModelGroupDef) {
		String testGroupDefNS = testModelGroupDef.getTargetNamespace();
		for(XSDModelGroupDefinition modelGrpDef: globalGroups.values()) {
			String curGroupDefNS = modelGrpDef.getTargetNamespace();
			if(modelGrpDef.getName().equals(testModelGroupDef.getName()) &&
					((curGroupDefNS == null && testGroupDefNS == null) ||
					(curGroupDefNS != null && curGroupDefNS.equals(testGroupDefNS)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Records the input, output, fault, header and header fault elements of a
	 * document style operation as message definitions.
	 */
	private void createDocOperationDefinition(Vector<XSDElementDeclaration> inputElems, Vector<XSDElementDeclaration> outputElems, Vector<XSDElementDeclaration> faultElems, Vector<XSDElementDeclaration> headerElems, Vector<XSDElementDeclaration> headerFaultElems, XGenWSDLOperation operation) {
		XSDElementDeclaration element;
		// Records input, output, fault, header and header fault elements in that order, skipping
		// null entries.
		for (int i = 0; i < inputElems.size(); i++) {
			element = (XSDElementDeclaration) inputElems.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}

		for (int i = 0; i < outputElems.size(); i++) {
			element = (XSDElementDeclaration) outputElems.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}

		for (int i = 0; i < faultElems.size(); i++) {
			element = (XSDElementDeclaration) faultElems.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}
		for (int i = 0; i < headerElems.size(); i++) {
			element = (XSDElementDeclaration) headerElems.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}
		for (int i = 0; i < headerFaultElems.size(); i++) {
			element = (XSDElementDeclaration) headerFaultElems.elementAt(i);
			if (element != null) {
				this.createTopLevelDocOperationMessage(element);
			}
		}
	}

	/**
	 * Only records the element; annotation happens in populateSchema.
	 */
	private void createTopLevelDocOperationMessage(XSDElementDeclaration element) {
		//Add to list of elements for which xsd:annotation will be created later
		this.docStyleMessageDefinitions.addElement(element);
	}

	/**
	 * Creates the XSDModelGroupDefinition
	 * 
	 * @param partComponents
	 * @param msg
	 * @return
	 */
	private XSDModelGroupDefinition createRpcStyleGroup(
			Vector<PartComponent> partComponents, Message msg) {

		// Builds a sequence with one particle per part component.
		XSDModelGroup sequence;
		XSDParticle particle;
		XSDElementDeclaration element;

		PartComponent pc;

		// For message GetQuoteRequest, this gives "GetQuoteRequestGroup" in fSchema's namespace.
		String name = msg.getQName().getLocalPart() + "Group"; //$NON-NLS-1$
		XSDModelGroupDefinition modelGroupDef = fXSDFactory
				.createXSDModelGroupDefinition();
		modelGroupDef.setName(name);
		modelGroupDef.setTargetNamespace(fSchema.getTargetNamespace());

		sequence = fXSDFactory.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		for (int i = 0; i < partComponents.size(); i++) {
			pc = partComponents.elementAt(i);
			particle = fXSDFactory.createXSDParticle();
			element = fXSDFactory.createXSDElementDeclaration();
			// An element component becomes a reference to the global element; a type component
			// becomes a local element named after the part and typed by the complex type.
			element.setTargetNamespace(""); //$NON-NLS-1$
			if (pc.getXSDObject() instanceof XSDElementDeclaration) {
				element.setResolvedElementDeclaration((XSDElementDeclaration) pc.getXSDObject());
			} else if (pc.getXSDObject() instanceof XSDTypeDefinition) {
				element.setName(pc.getComponentName());
				element.setTypeDefinition((XSDTypeDefinition) pc.getXSDObject());
			}
			particle.setContent(element);
			sequence.getContents().add(particle);
		}
		modelGroupDef.setModelGroup(sequence);
		return modelGroupDef;
	}

	/**
	 * Writes the groups, then the rpc message elements, then their complex types, each block
	 * framed by comments in fSchema, and then annotates the document-style elements. The return
	 * value is true only if any group or rpc element was added; document-style elements alone
	 * leave it false.
	 */
	public boolean populateSchema(boolean createXSDAnnotations) {
		fReport.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_POPULATING_WSDL_SCHEMA,
		        fSchema.getSchemaLocation());
		XSDElementDeclaration element;
		//Indicates whether Schema Definition was populated
		boolean contentsAdded = false;

		// Add the global groups.
		this.addNewline(fSchema);
		this.addComment(fSchema, " BEGIN Global group petaining to all wsdl:message definitions "); //$NON-NLS-1$
		Enumeration<XSDElementDeclaration> globalGroupKeys = this.globalGroups
		        .keys();
		// Hashtable enumeration order is unspecified, so the order in which groups are written is
		// not stable.
		while (globalGroupKeys.hasMoreElements()) {
			element = (XSDElementDeclaration) globalGroupKeys.nextElement();
			contentsAdded = true;
			fSchema.getContents().add((XSDSchemaContent) ((XSDModelGroupDefinition) this.globalGroups.get(element)));
		}

		// Process all wsdl:message definitions.
		this.addComment(fSchema, " END Global group "); //$NON-NLS-1$
		this.addNewline(fSchema);
		this.addComment(fSchema, " BEGIN Message Definitions for the wsdl:operations  "); //$NON-NLS-1$
		// Sorting by the comparator makes the element order independent of Hashtable iteration.
		ArrayList<XSDElementDeclaration> elementKeys = new ArrayList<XSDElementDeclaration>(
		        this.messageDefinitions.keySet());
		Collections.sort(elementKeys, new XSDElementDeclarationComparator());
		for (XSDElementDeclaration e : elementKeys) {
			contentsAdded = true;
			element = (XSDElementDeclaration) e;
			// An element of another namespace goes into the companion schema for that namespace.
			XSDSchema ownerSchema = getSchemaForElement(element, fSchema);
			ownerSchema.getContents().add(element);
			this.createAnnotation(element, this.messageDefinitions.get(element), createXSDAnnotations);
		}
		// Each complex type goes into the same schema as its element; elements already placed by
		// the previous loop are not added twice.
		ArrayList<XSDElementDeclaration> msgElementKeys = new ArrayList<XSDElementDeclaration>(this.elementAndComplexTypeDeclarations.keySet());
		Collections.sort(msgElementKeys, new XSDElementDeclarationComparator());
		for (XSDElementDeclaration ol : msgElementKeys) {
			XSDElementDeclaration msgElement = (XSDElementDeclaration) ol;
			contentsAdded = true;
			XSDComplexTypeDefinition compType = (XSDComplexTypeDefinition) this.elementAndComplexTypeDeclarations.get(msgElement);
			XSDSchema ownerSchema = getSchemaForElement(msgElement, fSchema);
			ownerSchema.getContents().add(compType);
			if (!this.isMessageElement(msgElement)) {
				ownerSchema.getContents().add(msgElement);
			}
			// point the message element at the complex type resolved in its schema
			msgElement.setTypeDefinition(compType.resolveTypeDefinition(compType.getTargetNamespace(), compType.getName()));
		}
		this.addComment(fSchema, " END Message Definitions "); //$NON-NLS-1$
		this.addNewline(fSchema);

		//Process doc operation elements.

        for (XSDElementDeclaration element2 : docStyleMessageDefinitions) {
            // After annotation, the original version of the owning schema, or else of the type's
            // schema or a listed schema, gets a shallow DOM update.
            createAnnotation(element2, element2.getName(), createXSDAnnotations);
            if (element2.getSchema() != null && element2.getSchema().getOriginalVersion() != null)
                element2.getSchema().getOriginalVersion().updateElement(false);
            else if (element2.getTypeDefinition() != null) {
                XSDSchema typedefschema = element2.getTypeDefinition().getSchema();
                if (typedefschema == null)
                    typedefschema = this.findParentSchemaInSchemaList(element2);
                if (typedefschema != null && typedefschema.getOriginalVersion() != null)
                    typedefschema.getOriginalVersion().updateElement(false);
            }
            debug("added doc style msg for " + element2.getName()); //$NON-NLS-1$
        }

		return contentsAdded;
	}

	/**
	 * For example, an element in urn:b with fSchema at ".../Svc.xsd" is looked up under
	 * "Svc.wsdl", mapped by getFilenameForNS to "Svc1.wsdl". No binding is passed, so no SOAP
	 * imports are added to a newly created companion.
	 */
	protected XSDSchema getSchemaForElement(XSDElementDeclaration element, XSDSchema destination) {
		// elements of another namespace go into a schema specific to that namespace
		if (element.getTargetNamespace() != null && destination != null && !element.getTargetNamespace().equals(destination.getTargetNamespace())) {
			IPath filePath = new Path(fSchema.getSchemaLocation());
			if (filePath.getFileExtension() != null) {
				filePath = filePath.removeFileExtension().addFileExtension("wsdl"); //$NON-NLS-1$
			}
			String filename = getFilenameForNS(element.getTargetNamespace(), filePath.lastSegment());
			XSDSchema otherSchema = getRelevantSchemaForNamespace(element.getTargetNamespace(), filename, null);
			if (otherSchema != null) {
				return otherSchema;
			}
		}
		return destination;
	}
	/**
	 * True for every element recorded as an rpc message definition.
	 */
	private boolean isMessageElement(XSDElementDeclaration element) {
		return this.messageDefinitions.keySet().contains(element);
	}

	/**
	 * Appends a comment to the schema document, followed by a line break.
	 */
	private void addComment(XSDSchema schema, String text) {
		// Updating first makes sure the schema has a DOM document; without a document element,
		// nothing is appended.
		schema.updateElement();
		Comment commentElement = schema.getDocument().createComment(text);
		if (schema.getDocument().getDocumentElement() != null) {
			schema.getDocument().getDocumentElement().appendChild(commentElement);
			this.addBreak(schema);
		}
	}

	/**
	 * Appends a blank line (two newlines) after the document element's current children.
	 */
	private void addNewline(XSDSchema schema) {
		schema.updateElement();
		Text extraPadding = schema.getDocument().createTextNode("\n\n"); //$NON-NLS-1$
		schema.getDocument().getDocumentElement().appendChild(extraPadding);
	}

	/**
	 * Appends a single newline after the document element's current children.
	 */
	private void addBreak(XSDSchema schema) {
		schema.updateElement();
		Text extraPadding = schema.getDocument().createTextNode("\n"); //$NON-NLS-1$
		schema.getDocument().getDocumentElement().appendChild(extraPadding);
	}

	/**
	 * Call this for all element declarations. Gives elements without a complex
	 * type a suitable type, then creates the message annotation, the doc root
	 * marking or the MRMessage for the element.
	 * 
	 * @param element
	 * @param name
	 * @param createXSDAnnotation
	 */
	private void createAnnotation(XSDElementDeclaration element, String name, boolean createXSDAnnotation) {
		// an element without a complex type gets an anonymous complex type with
		// simple content
		XSDTypeDefinition typeDef = element.getTypeDefinition();
		// Only elements whose type is not complex are changed here.
		if (!(typeDef instanceof XSDComplexTypeDefinition)) {
			boolean useNamedType = false;
			// an anonymous simple type with a constraining facet on a built-in
			// base type is given a name instead
			SimpleTypeDefinitionHelper stdHelper = SimpleTypeDefinitionHelper.getInstance();
			// For example, element "price" with an anonymous restriction of a built-in type that
			// has facets gets the named type "price_Type", added to the type's schema.
			if (typeDef instanceof XSDSimpleTypeDefinition
					&& stdHelper.isAnonymousType(typeDef)
					&& stdHelper.isBuiltInSimpleType(((XSDSimpleTypeDefinition) typeDef).getBaseType())
					&& stdHelper.hasConstrainingFacet((XSDSimpleTypeDefinition) typeDef)) {

				typeDef.setName(element.getName() + "_Type"); //$NON-NLS-1$
				typeDef.getSchema().getContents().add(typeDef);
				element.setTypeDefinition(typeDef);
				useNamedType = true;
			}
			// Any other non-complex type is wrapped in an anonymous complex type with simple
			// content.
			if (!useNamedType) {
				element.setAnonymousTypeDefinition(ComplexTypeDefinitionHelper.getInstance().createComplexTypeWithSimpleContent((XSDSimpleTypeDefinition) typeDef));
			}
		}
		// Three outcomes: an MB project gets the doc-root marking, after a DOM element is created
		// if needed; any other project gets the appinfo annotation; createXSDAnnotation true
		// creates an MR message.
		if (!createXSDAnnotation) {
			if(this.isCreatingInMBProject()) {
				if (element.getElement() == null) {
					element.updateElement(true);
				}
				if (element.getElement() != null) {
					if (!XSDUtils.isDocRootElement(element)) {
						XSDUtils.setDocRoot(element);
					}
				}
			}else {
				this.createXSDAnnotation(element, name);
			}
		} else {
			this.createMXSDAnnotation(element);
		}
	}

	/**
	 * Creates MRMessage defnition for soap message
	 * 
	 * @param element
	 */
	private void createMXSDAnnotation(XSDElementDeclaration element) {
		// The message collection comes from the original version of the element's schema, or of
		// its type's schema, then from a listed schema, and finally from fSchema.
		XSDSchema rifXSDSchema = element.getSchema();
		if (rifXSDSchema == null) {
			XSDTypeDefinition type = element.getTypeDefinition();
			rifXSDSchema = type.getSchema();
			if (rifXSDSchema != null) {
				rifXSDSchema = rifXSDSchema.getOriginalVersion();
			}
		} else {
			rifXSDSchema = rifXSDSchema.getOriginalVersion();
		}

		if (rifXSDSchema == null) {
			rifXSDSchema = this.findParentSchemaInSchemaList(element);
		}
		if (rifXSDSchema == null) {
			rifXSDSchema = fSchema;
		}

		MRMsgCollection mrModel = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(rifXSDSchema).getMRMsgCollection();
		// The declaration with the same name held by that schema is used in place of the given
		// one.
		element = this.getOriginalElement(element, rifXSDSchema);
		// An element that already has an MR message is skipped, so annotating it again adds no
		// duplicate.
		if (!this.isMessage(element, mrModel)) {
			MRMessage mrMessage = EMFUtil.getMSGCoreModelFactory().createMRMessage();
			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrModel);
			MRGlobalElement mrElement = (MRGlobalElement) adapter.getMRMapperHelper().createMRObject(element, MRGlobalElement.class);
			mrElement.setSchemaObject(element);
			mrMessage.setSchemaObject(element);
			mrMessage.setMessageDefinition(mrElement);
			mrModel.getMRMessage().add(mrMessage);
			mrModel.getMrObject().add(mrElement);
			// Rpc-encoded input makes the output follow SOAP encoding rules for xsi:type;
			// otherwise xsi:type is never written.
			MROutputPolicyForXsiTypeAttributeKind policy;
			//If the wsdl is rpc encoded, soap message needs to generated with xsi:type attribute
			if (isRPCEncoded) {
				policy = MROutputPolicyForXsiTypeAttributeKind.FOLLOW_SOAP_ENCODING_RULES_LITERAL;
			} else {
				policy = MROutputPolicyForXsiTypeAttributeKind.NEVER_LITERAL;
			}
			// One XML message representation per XML representation of the message set, each
			// taking that representation's defaults.
			MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(fMsetFolder);
			List derivativeXMLs = msgHelper.getMRXMLMessageSetRep();
			Iterator derivatives = derivativeXMLs.iterator();
			while (derivatives.hasNext()) {
				MRXMLMessageSetRep mrMSG = (MRXMLMessageSetRep) derivatives.next();
				MRXMLMessageRep mrXMLMsgRep = EMFUtil.getMSGModelFactory().createMRXMLMessageRep();
				mrXMLMsgRep.setMessageSetDefaults(mrMSG);
				mrXMLMsgRep.setOutputPolicyForXsiTypeAttribute(policy);
				mrMessage.getMRMessageRep().add(mrXMLMsgRep);
			}
		}
		this.debug("bottom of createMXSDAnnotation"); //$NON-NLS-1$
	}

	/**
	 * Returns the first listed schema other than fSchema whose resolveElementDeclaration for the
	 * element's namespace and name is non-null; null when there is no list or no hit.
	 */
	protected XSDSchema findParentSchemaInSchemaList(XSDElementDeclaration element) {
		if (fAllSchemas != null) {
			for (XGenSchemaFile xsdFile : (List<XGenSchemaFile>) fAllSchemas.getAll()) {
				XSDSchema temp = xsdFile.getSchema();
				if (temp != null && temp != fSchema) {
					XSDElementDeclaration resolved = temp.resolveElementDeclaration(element.getTargetNamespace(), element.getName());
					if (resolved != null) {
						return temp;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Matches by name and owning schema only; if there is no match, the given element is returned.
	 */
	private XSDElementDeclaration getOriginalElement(XSDElementDeclaration element, XSDSchema rifXSDSchema) {
		for (Iterator i = rifXSDSchema.getElementDeclarations().iterator(); i.hasNext();) {
			XSDElementDeclaration originalElement = (XSDElementDeclaration) i.next();
			if (originalElement.getName().equals(element.getName()) &&
					rifXSDSchema.equals(originalElement.getSchema())) {
				return originalElement;
			}
		}
		return element;
	}

	/**
	 * Checks whether element is already MR Message
	 * 
	 * @param element
	 * @param mrModel
	 * @return boolean
	 */
	private boolean isMessage(XSDElementDeclaration element, MRMsgCollection mrModel) {
		// Compares by identity, so an equal-named but distinct declaration does not count.
		for (Iterator iter = mrModel.getMRMessage().iterator(); iter.hasNext();) {
			MRMessage mrMessage = (MRMessage) iter.next();
			if (mrMessage.getSchemaObject() == element) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the xsd:annotation
	 * 
	 * @param element
	 * @param name
	 */
	private void createXSDAnnotation(XSDElementDeclaration element, String name) {
		// For example, name "getQuote" gives messageDefinition "/getQuote;XSDElementDeclaration/"
		// under appinfo source "WMQI_APPINFO". The element must already belong to a schema, since
		// that schema's DOM is updated at the end.
		XSDAnnotation wmqiAnnotation = MSDFromWSDLSchemaCreator.fXSDFactory.createXSDAnnotation();
		element.setAnnotation(wmqiAnnotation);
		Element appinfo = wmqiAnnotation.createApplicationInformation("WMQI_APPINFO");
		Element mrMessageElement = appinfo.getOwnerDocument().createElement(MSDFromWSDLSchemaCreator.MR_MESSAGE);
		mrMessageElement.setAttribute(MSDFromWSDLSchemaCreator.MESSAGE_DEFINITION,
				"/" + name + ";" + "XSDElementDeclaration/");
		appinfo.appendChild(mrMessageElement);
		wmqiAnnotation.getElement().appendChild(appinfo);
		element.updateElement();
		element.getSchema().updateElement();
	}

	/**
	 * Holds either a global element, with no name, or a complex type with the part name;
	 * createRpcStyleGroup branches on which one it holds.
	 */
	protected class PartComponent {

		private Object xsdComponent;
		private String componentName;

		public PartComponent(XSDElementDeclaration element) {
			this.xsdComponent = element;
		}

		public PartComponent(XSDComplexTypeDefinition complexType, String name) {
			this.xsdComponent = complexType;
			this.componentName = name;
		}

		public Object getXSDObject() {
			return xsdComponent;
		}

		public String getComponentName() {
			return componentName;
		}
	}

	/**
	 * Prints with a class prefix, and only when debugging is true.
	 */
	private void debug(String message) {
		if (this.debugging) {
			System.out.println("MSDFromWSDLSchemaCreator : " + message); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the schema for this namespace and file name, creating and
	 * registering a new one if none exists yet
	 * 
	 * @param namespace
	 * @param filename
	 * @param b
	 * @return
	 */
	protected XSDSchema getRelevantSchemaForNamespace(String namespace, String filename, Binding b) {
		// if we previously created a schema for this namespace earlier, reuse it.
		XGenSchemaFile file = fAllSchemas.getItem(filename, namespace);
		// A schema already registered under this file name and namespace is reused.
		if (file != null) {
			return file.getSchema();
		}

		// The new schema takes its NS-path setting, folders and project from the main schema file.
		XGenSchemaFile mainSchemaFile = fAllSchemas.getItem(fSchema);
		XSDSchema schema = EMFUtil.getXSDFactory().createXSDSchema();

		// Binds the "xsd" prefix to the XML Schema namespace so the new schema can be serialized.
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		schema.setTargetNamespace(namespace);
		// The file sits beside the main schema; for example ".../Svc.xsd" and "Svc1.xsd" give
		// ".../Svc1.xsd".
		IPath filePath = new Path(fSchema.getSchemaLocation());
		filePath = filePath.removeLastSegments(1);
		filePath = filePath.append(filename);
		schema.setSchemaLocation(filePath.toString());

		XGenSchemaFile schemaFile = new XGenSchemaFile(schema, mainSchemaFile.isUseNSPath());
		if(isCreatingInMBProject()) {
			schemaFile.recalculateSerializedFileName(true);
		}
		schemaFile.setEmittable(true);
		if (mainSchemaFile.getMsetFolder() != null) {
			schemaFile.setMsetFolder(mainSchemaFile.getMsetFolder());
		}
		if(mainSchemaFile.getFolder() != null) {
			schemaFile.setFolder(mainSchemaFile.getFolder());
		}
		schemaFile.setProject(mainSchemaFile.getProject());
		// Registered before the import is built, so a later call for the same file and namespace
		// finds it.
		fAllSchemas.add(schemaFile);
		if (mainSchemaFile.getSchema().getTargetNamespace() != namespace) {
			// import filename of the existing xsd
			XSDImport importDirective = EMFUtil.getXSDFactory().createXSDImport();
			schema.getContents().add(importDirective);
			importDirective.setNamespace(fSchema.getTargetNamespace());
			if(isCreatingInMBProject()) {
				//To reset and alsways to recalulate the serialized File Name for MBSchemaFile
				mainSchemaFile.setUseNSPath(false);
				schemaFile.setUseNSPath(false);
			}
			IPath basePath = mainSchemaFile.getFilePath().append(mainSchemaFile.getSerializedFileName());
			// Calculate the relative path between the created file and the imported file
			IPath rPath = PathHelper.getRelativePath(schemaFile.getFilePath().append(
					schemaFile.getSerializedFileName()), basePath);
			importDirective.setSchemaLocation(rPath.toString());
		}
		// Copies the SOAP envelope schema and, for encoded bindings, the SOAP encoding schema into
		// the parent if missing, then imports them. Any exception ends this step without a report,
		// and the schema is still returned.
		try {
			//SOAP envelope imports go first, then the SOAP encoding imports
			//if the binding uses encoded use
			IContainer parent = isCreatingInMBProject() ? mainSchemaFile.getProject() : mainSchemaFile.getMsetFolder();
			if(isCreatingInMBProject() && fFolderToWriteSchemaInto != null) {
				parent = fFolderToWriteSchemaInto;
			}
			if (b != null && WSDLBindingsHelper.getInstance().isSOAP11(b)) {
				if(SOAPEnvelopeHelper.eInstance.getSoap11XSDSchema(parent, isCreatingInMBProject()) == null) {
					SOAPEnvelopeHelper.eInstance.copySoap11XSD(new NullProgressMonitor(), parent, !isCreatingInMBProject());
				}
				SOAPEnvelopeHelper.eInstance.addSoap11Import(schema, parent, isCreatingInMBProject());
			}
			if (b != null && WSDLBindingsHelper.getInstance().isSOAP12(b)) {
				if(SOAPEnvelopeHelper.eInstance.getSoap12XSDSchema(parent, isCreatingInMBProject()) == null) {
					SOAPEnvelopeHelper.eInstance.copySoap12XSD(new NullProgressMonitor(), parent, !isCreatingInMBProject());
				}
				SOAPEnvelopeHelper.eInstance.addSoap12Import(schema, parent, isCreatingInMBProject());
			}
			if (b != null && WSDLBindingsHelper.getInstance().hasEncodedUse(b)) {
				if (WSDLBindingsHelper.getInstance().isSOAP11(b)) {
					if(SOAPEncodingHelper.eInstance.getSoap11XSDSchema(parent, isCreatingInMBProject()) == null) {
						SOAPEncodingHelper.eInstance.copySoapEnc11XSD(new NullProgressMonitor(), parent, !isCreatingInMBProject());
					}
					SOAPEncodingHelper.eInstance.addOrReplaceSoapEnc11Import(schema, parent);
				}
				if (WSDLBindingsHelper.getInstance().isSOAP12(b)) {
					if(SOAPEncodingHelper.eInstance.getSoap12XSDSchema(parent, isCreatingInMBProject()) == null) {
						SOAPEncodingHelper.eInstance.copySoapEnc12XSD(new NullProgressMonitor(), parent, !isCreatingInMBProject());
					}
					SOAPEncodingHelper.eInstance.addOrReplaceSoapEnc12Import(schema, parent);
				}
			}
		} catch (Exception e) {
		}

		return schema;
	}

    /**
     * Read by annotation, file naming and folder selection; defaults to false.
     */
    public boolean isCreatingInMBProject() {
        return this.fIsCreatingInMBProject;
    }

    public void setIsCreatingInMBProject(boolean value) {
        this.fIsCreatingInMBProject = value;
    }
	
	/**
	 * helper method to ensure filenames we're assigning to new schema files are
	 * unique and are stored so that if we reference the namespace multiple times,
	 * we store info on that namespace and filename.
	 * 
	 * @param ns
	 * @param originalfilename
	 * @return
	 */
	protected String getFilenameForNS(String ns, String originalfilename) {
		// The map is created lazily on the first call.
		if (fNSToFilenameMap == null) {
			fNSToFilenameMap = new Hashtable<String, String>();
		}
		
		// The main namespace keeps the original name, with no counter appended.
		if (ns == fSchema.getTargetNamespace() ) {
			// always return MAIN filename for main NS
			return originalfilename;
		}
		
		// The counter is shared by all namespaces. For example, starting at 1, "Svc.wsdl" gives
		// "Svc1.wsdl" for the first new namespace and "Svc2.wsdl" for the next, and repeated calls
		// return the stored name.
		if (!fNSToFilenameMap.containsKey(ns)) {
			String filename = originalfilename;

			IPath filePathOfSchema = new Path(filename);
			String fileExt = filePathOfSchema.getFileExtension();
			IPath filePathWithoutExt = filePathOfSchema.removeFileExtension();
			filename = filePathWithoutExt.lastSegment() + fFilenameCounter++
			        + "." + fileExt; //$NON-NLS-1$

			fNSToFilenameMap.put(ns, filename);
		}
		return (String) fNSToFilenameMap.get(ns);
	}

	/**
	 * Used only in MB project mode, as the parent for the SOAP schema copies in
	 * getRelevantSchemaForNamespace.
	 */
	public void setFolderToWriteSchemaInto(IFolder mbProjectChildFolder) {
		this.fFolderToWriteSchemaInto = mbProjectChildFolder;
	}	
}
