package com.ibm.etools.sfm.generator;

import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.common.ProgramDefinition;
import com.ibm.etools.sfm.common.ProgramDefinitionItem;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class creates nonterminal wsdl operations for the given program definitions in the
 * flow operations file. It makes corresponding wsdl messages, based on the imported messages (mxsd files).
 */
public class CreateNonterminalOpsOperation extends WorkspaceModifyOperation {
	public static final boolean USE_NAMESPACES = true;

	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2005, 2008 " //$NON-NLS-1$
			+ "All Rights Reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
			+ "with IBM Corp."; //$NON-NLS-1$

	private Hashtable mxsdFiles; // HashTable of MRMsgCollection Objects or
									// IFile objects of the mxsd's
	private List programs;
	private IProject dest;
	private List createdOperations;
	private IFile operationsFile;

	/**
	 * Constructor for CreateNonterminalOpsOperation 
	 */
	public CreateNonterminalOpsOperation(List programs, Hashtable mxsdFiles,
			IProject destinationProject, IFile operationsFile) {
		super();
		this.programs = programs;
		this.dest = destinationProject;
		this.createdOperations = new ArrayList();
		this.operationsFile = operationsFile;
		this.mxsdFiles = mxsdFiles;
	}

	public void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// With no programs the operations file is neither created nor saved.
		if (programs == null || programs.size() <= 0)
			return;
		
		IFile opfile = operationsFile;

		Definition def = null;

		// A missing file gets a new definition named after the file; an existing one is loaded so
		// new operations are added to what is already there.
		if (!opfile.exists()) {
			def = (Definition) FlowOperationsFileUtil.createDefinition(opfile
					.getName());
		} else {
			def = (Definition) FlowOperationsFileUtil.getFlowOperationsDefinition(opfile);
		}

		monitor.worked(5);
		// Done before the loop so that the schema exists before operations and messages are added
		// to it.
		FlowOperationsFileUtil.getOrCreateXSDSchema(def);

		// Create the operations and messages in the WSDL
		for (int k = 0; k < programs.size(); k++) {
			ProgramDefinition d = (ProgramDefinition) this.programs.get(k);
			Operation op = (Operation) FlowOperationsFileUtil
					.createOperationInDefinition(def, d.name);
					
			// Generation properties are written only when both the utility and its node are set.
			if (d.genPropUtil != null && d.genPropNode!=null)
			{
				d.genPropUtil.serializeNode(d.genPropNode, op);
			}

			if (d.isChannelCommunicationType()) {
				processChannelInputs(def, d, op);
				processChannelOutputs(def, d, op);
			} else {
				processProgramInputs(def, d, op);
				processProgramOutputs(def, d, op);

			}

			// Faults are added only in projects that have the interface nature; in other projects
			// program faults are ignored.
			if (dest.hasNature(NeoSharedResources.INTF_NATURE)) {
				processInterfaceFaults(def, d, op);
			}

			this.createdOperations.add(op);
		}

		// Saved once after all programs, so if an operation fails partway nothing from this run is
		// written.
		FlowOperationsFileUtil.saveFlowOperationsFile(opfile, def);
		monitor.worked(5);

		// We need to unload all the schemas that were loaded from the mxsd
		// file(s)
		Object[] collections = mxsdFiles.values().toArray();
		// Only entries that were turned into MRMsgCollection objects are unloaded; entries still
		// held as IFile were never loaded.
		for (int i = 0; i < collections.length; i++) {
			if (collections[i] instanceof MRMsgCollection) {
				Scratchpad
						.unloadScratchpadMessageMsgCollection((MRMsgCollection) collections[i]);
			}
		}
	}

	/**
	   * Creates the output message of the operation. If the program has an outputFile associated to it,
	   * an mxsd element will be looked up for the operation, and used as an output
	   *
	   */
	private void processProgramOutputs(Definition def, ProgramDefinition d, Operation op) {
		
		// Handle the outputs of the program
		if ( d.outputFile != null){
			//see if this file has a resolved MxsdFile for its reference
			if (this.mxsdFiles.get(d.outputFile)!= null) {
				MRMsgCollection collection = null;
				Object o = this.mxsdFiles.get(d.outputFile);
				if (o instanceof IFile) {
					collection = Scratchpad
							.getScratchpadMessageMsgCollection((IFile) o);
					// The loaded collection replaces the IFile in the table, so the file is loaded
					// only once and is unloaded at the end of execute.
					this.mxsdFiles.put(d.outputFile, collection);
				} else if (o instanceof MRMsgCollection) {
					collection = (MRMsgCollection) o;
				}
				// It uses the prefix msg_ to find the parent element of
				// the
				// output
				String mxsdElemName = GeneralUtil.getInstance()
						.getJavaNameFromXMLName("msg_" + d.outputData.getName()); //$NON-NLS-1$
				MRMessage outmsg = Scratchpad.getScratchpadMessageByName(
						collection, mxsdElemName);
				// If no message matches, the operation is left with no output message and no error
				// is reported.
				if (outmsg != null){
					FlowOperationsFileUtil.createOperationOutputMessage(def,
						op, outmsg);
				}
				
			}
		}
	}


	/**
	   * Creates the input message of the operation. If the program has an inputFile associated to it,
	   * an mxsd element will be looked up for the operation, and used as an input
	   *
	   */
	private void processProgramInputs(Definition def, ProgramDefinition d, Operation op) {
		
		// Handle the inputs of the program
		if ( d.inputFile != null){
			//see if this file has a resolved MxsdFile for its reference
			if (this.mxsdFiles.get(d.inputFile)!= null) {
				MRMsgCollection collection = null;
				Object o = this.mxsdFiles.get(d.inputFile);
				if (o instanceof IFile) {
					collection = Scratchpad
							.getScratchpadMessageMsgCollection((IFile) o);
					// Same caching as for outputs: the IFile entry is replaced by its loaded
					// collection.
					this.mxsdFiles.put(d.inputFile, collection);
				} else if (o instanceof MRMsgCollection) {
					collection = (MRMsgCollection) o;
				}
				// It uses the prefix msg_ to find the parent element of
				// the
				// input
				String mxsdElemName = GeneralUtil.getInstance()
						.getJavaNameFromXMLName("msg_" + d.inputData.getName()); //$NON-NLS-1$
				MRMessage inmsg = Scratchpad.getScratchpadMessageByName(
						collection, mxsdElemName);
				// If no message matches, the operation is left with no input message.
				if (inmsg != null){
					FlowOperationsFileUtil.createOperationInputMessage(def,
						op, inmsg);
				}
			}
		}
	}

	/**
	 * Builds a single input message whose parts are all of the channel's inputs, in the order they
	 * appear in the list.
	 */
	private void processChannelInputs(Definition def, ProgramDefinition d, Operation op) {
		ArrayList mrMessageList = new ArrayList();
		
		for (int i = 0; i < d.inputs.size(); i ++){
			MRMsgCollection collection = null;
			ProgramDefinitionItem input = (ProgramDefinitionItem)d.inputs.get(i);
			// An item with no table entry leaves the collection null, and the lookup below is then
			// passed null.
			Object o = this.mxsdFiles.get(input.itemFile);
			if (o instanceof IFile) {
				collection = Scratchpad
						.getScratchpadMessageMsgCollection((IFile) o);
				this.mxsdFiles.put(input.itemFile, collection);
			} else if (o instanceof MRMsgCollection) {
				collection = (MRMsgCollection) o;
			}
			// It uses the prefix msg_ to find the parent element of
			// the input
			String mxsdElemName = GeneralUtil.getInstance().getJavaNameFromXMLName("msg_" + input.itemData.getName() ); //$NON-NLS-1$			
			MRMessage inmsg = Scratchpad.getScratchpadMessageByName(
					collection, mxsdElemName);
			// Null results are added too, so the array passed on keeps one entry for each input,
			// in the same order.
			mrMessageList.add(inmsg);
		}
		if (!mrMessageList.isEmpty()){
			// The message name is the operation name followed by the localized channel input
			// suffix.
			FlowOperationsFileUtil.createOperationInputMessage(def, op, mrMessageList.toArray(), op.getName() + MsgsPlugin.getString("CHANNEL_OPERATION_IN_SUFFIX"));  //$NON-NLS-1$
		}
			
	}

	/**
	 * Works like processChannelInputs, but for outputs and with the output suffix.
	 */
	private void processChannelOutputs(Definition def, ProgramDefinition d, Operation op) {
		ArrayList mrMessageList = new ArrayList();
		
		for (int i = 0; i < d.outputs.size(); i ++){
			MRMsgCollection collection = null;
			ProgramDefinitionItem output = (ProgramDefinitionItem)d.outputs.get(i);
			Object o = this.mxsdFiles.get(output.itemFile);
			if (o instanceof IFile) {
				collection = Scratchpad
						.getScratchpadMessageMsgCollection((IFile) o);
				this.mxsdFiles.put(output.itemFile, collection);
			} else if (o instanceof MRMsgCollection) {
				collection = (MRMsgCollection) o;
			}
			// It uses the prefix msg_ to find the parent element of
			// the output
			String mxsdElemName = GeneralUtil.getInstance().getJavaNameFromXMLName("msg_" + output.itemData.getName() ); //$NON-NLS-1$			
			MRMessage outmsg = Scratchpad.getScratchpadMessageByName(
					collection, mxsdElemName);
			mrMessageList.add(outmsg);
		}
		// An empty output list creates no output message.
		if (!mrMessageList.isEmpty()){
			FlowOperationsFileUtil.createOperationOutputMessage(def, op, mrMessageList.toArray(), op.getName() + MsgsPlugin.getString("CHANNEL_OPERATION_OUT_SUFFIX"));  //$NON-NLS-1$
		}
			
	}

	/**
	 * Creates a fault message on the operation for each fault of the program
	 * whose message is found.
	 */
	private void processInterfaceFaults(Definition def, ProgramDefinition d, Operation op) {
		for (int i = 0; i < d.faults.size(); i++) {
			MRMsgCollection collection = null;
			ProgramDefinitionItem fault = (ProgramDefinitionItem) d.faults
					.get(i);

			// A fault file that is not in the table leaves the collection null, and the lookup
			// then finds no message.
			Object o = this.mxsdFiles.get(fault.itemFile);
			if (o instanceof IFile) {
				collection = Scratchpad
						.getScratchpadMessageMsgCollection((IFile) o);
				this.mxsdFiles.put(fault.itemFile, collection);
			} else if (o instanceof MRMsgCollection) {
				collection = (MRMsgCollection) o;
			}

			String mxsdElemName = GeneralUtil.getInstance()
					.getJavaNameFromXMLName("msg_" + fault.itemData.getName()); //$NON-NLS-1$
			MRMessage faultmsg = Scratchpad.getScratchpadMessageByName(
					collection, mxsdElemName);
			// Each fault that is found becomes its own fault message; a fault whose message is
			// missing is skipped and no error is reported.
			if (faultmsg != null)
				FlowOperationsFileUtil.createOperationFaultMessage(def, op, faultmsg);
		}
	}

	/**
	 * Returns the createdOperations.
	 * 
	 * @return List - list of operations
	 */
	public List getCreatedOperations() {
		return createdOperations;
	}

	/**
	 * Takes a program definition and return the associated mxsd file from which
	 * the input data derives from
	 * 
	 * @param d
	 *            program definition
	 * @return IFile mxsdFile
	 */
	public IFile getInputMxsdFileFor(ProgramDefinition d) {
		return getMxsdFileFor(d.inputFile);
	}

	/**
	 * Takes a program definition and return the associated mxsd file from which
	 * the output data derives from
	 * 
	 * @param d
	 *            program definition
	 * @return IFile mxsdFile
	 */
	public IFile getOutputMxsdFileFor(ProgramDefinition d) {
		return getMxsdFileFor(d.outputFile);
	}

	/**
	 * Returns the mxsd file associated with a file, from which the value
	 * of interest derives from
	 * 
	 * @param f
	 *            object; the value of interest
	 * @return IFile mxsd file associated with the object value
	 */
	public IFile getMxsdFileFor(Object f) {
		// Returns the file for either form of table entry, so it works both before and after the
		// collection has been loaded.
		Object o = this.mxsdFiles.get(f);
		if (o instanceof MRMsgCollection)
			return getFileFor((MRMsgCollection) o);
		else if (o instanceof IFile)
			return (IFile) o;
		return null;
	}

	/**
	 * Returns the IFile associated with the MrMsgCollection
	 * 
	 * @param Collection with an associated mxsd file
	 * @return IFile associated mxsd file
	 */
	public static IFile getFileFor(MRMsgCollection collection) {
		String schemaLoc = null;
		// The schema location is read as a platform resource URI; the first path segment is
		// removed before the file is looked up from the workspace root.
		schemaLoc = collection.getXSDSchema().getSchemaLocation();
		IPath schemapath = new Path(URI.createPlatformResourceURI(schemaLoc)
				.path()).removeFirstSegments(1);
		IFile schemaFile = neoPlugin.getWorkspace().getRoot().getFile(
				schemapath);
		return schemaFile;
	}

	/**
	 * Adds an annotation element of name annotationElementName to the
	 * WSDL Operation provided, and returns that element.< br> This element is
	 * placed in the <wsdl:documentation> element for the operation. <br> If the
	 * operation's annotation already exists, that existing element is returned. <br>
	 * The <wsdl:documentation> element will have the WSDL namespace.
	 * 
	 * @param op
	 *            Operation on which the annotation will be added; never null.
	 * @param annotationElementName
	 *            the name of the element that will be created (not namespace)
	 * @return Element the Annotation element that was added, or that already
	 *         existed.
	 */
	public static Element addOrCreateAnnotationElementOnOperationDocumentation(
			Operation op, String annotationElementName) {

		return addOrCreateAnnotationElementOnWSDLElementDocumentation(op,
				annotationElementName);

	}

	/**
	 * Annotation element names are created without a namespace; only the documentation container
	 * uses the WSDL namespace.
	 */
	public static Element addOrCreateAnnotationElementOnWSDLElementDocumentation(
			WSDLElement elem, String annotationElementName) {
		// Use the enclosing definition's document if possible
		Document document = null;
		try {
			if (elem.getEnclosingDefinition() != null)
				document = elem.getEnclosingDefinition().getDocument();
			// A new document is used when the element has no enclosing definition or document; if
			// the parser cannot be configured, document stays null and a later create call fails.
			if (document == null) {
				DocumentBuilderFactory docBldrFactory = new DocumentBuilderFactoryImpl();
				DocumentBuilder docBldr = docBldrFactory
						.newDocumentBuilder();
				document = docBldr.newDocument();
			}
		} catch (ParserConfigurationException e) {

		}
		Element container = elem.getDocumentationElement();
		Element e = null;
		if (container == null) {
			container = document.createElementNS(
					"http://schemas.xmlsoap.org/wsdl/", //$NON-NLS-1$
					"wsdl:documentation"); //$NON-NLS-1$
			elem.setDocumentationElement(container);
			e = document.createElement(annotationElementName);
			container.appendChild(e);
					
		} else {

			NodeList nodes = container.getElementsByTagName(annotationElementName);
			// If the annotation is not there yet, every child element already in the documentation
			// is removed first, so the new annotation becomes its only element child; text nodes
			// are kept.
			if (nodes.getLength() <= 0) {
				e = document.createElement(annotationElementName);
				// Remove the existing child elements of the documentation
				// (backwards, since the child list is live)
				NodeList childNodes = container.getChildNodes();
				for (int i = childNodes.getLength() - 1 ; i >= 0; i --){
					if ((childNodes.item(i) instanceof Element)){
						container.removeChild(childNodes.item(i));
							
					}
				}
				// appendChild throws if the new element comes from a different document than the
				// container, so in that case the element is created again from the container's own
				// document.
				try{
				container.appendChild(e);
				}
				catch (DOMException domE){
					// the container may belong to another document than the one used above
					e = container.getOwnerDocument().createElement(annotationElementName);
					container.appendChild(e);
					
				}
				// Setting the element to itself causes the model to take the DOM change into
				// account.
				elem.setElement(elem.getElement());
			} else {
				// Just return the first annotation encountered which normally
				// would be the one we were looking for
				e = (Element) nodes.item(0);
			}
		}
		return e;
	}
	
	
	  
	
}
