/*
 * Builds, loads, saves and queries WSDL definitions that describe flow operations, and wires
 * message-set messages into them. createDefinition produces a definition with one port type, and
 * createOperationInDefinition adds operations to the first port type. The create and update Input,
 * Output and Fault methods first make each message's schema reachable from the definition's inline
 * XSD schema, through getOrCreateXSDSchema plus an import or include. They then build or merge the
 * WSDL Message that the operation points to. Loading uses a fresh EMF ResourceSet per call, saving
 * rebuilds the DOM before writing inside a workspace operation, and lookup helpers map operations,
 * messages and flows back to workspace files without keeping state between calls.
 */
package com.ibm.etools.terminal.flowoperation;

import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.impl.SeqFlowFactoryImpl;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.ui.SeqFlowUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.ImportImpl;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.internal.impl.TypesImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/**
 * The FlowOperationsFileUtil is a Utility class that contains static methods 
 * to manipulate .wsdl Flows Operations files
 */
public class FlowOperationsFileUtil
{
    public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
            + "AIMCSFM00 5724T07 " //$NON-NLS-1$
            + "(C) Copyright IBM Corp. 2005, 2007 " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Trace identifier passed to Ras.trace by the debug output in this class.
     */
    private static final int TRACE = 769;


    //************************************************************************************
    // File Creation Methods
    //************************************************************************************
	/**
	 * Create a wsdl file containing an empty port type named after the file.
	 * Does not touch messages or related issues.
	 */
	public static boolean createFlowOperationsFile(final IFile flowOperationsFile) 
	{
		// The name still carries its extension; createDefinition strips it, so "Orders.wsdl"
		// yields a port type named "Orders".
		String fn = flowOperationsFile.getName();
		Definition definition = createDefinition(fn);
		return saveFlowOperationsFile(flowOperationsFile,definition);
	}
	
    /**
     * createDefinition 
     * @param fn
     * @return 
     */
    public static Definition createDefinition(String fn)
    {
        Definition definition;
        WSDLFactory wsdlFactory = WSDLPackage.eINSTANCE.getWSDLFactory();
        definition = wsdlFactory.createDefinition();
        // Everything from the last dot on is dropped, so "Orders.wsdl" becomes "Orders"; a name
        // with no dot makes lastIndexOf return -1 and substring throws
        // StringIndexOutOfBoundsException.
        fn = fn.substring(0, fn.lastIndexOf('.'));
        definition.setTargetNamespace("http://operation." + fn + ".org/Schema/" + "definitions");
        definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        // Binding "opns" to the target namespace lets the serialized document refer to its own
        // port type and messages by prefix.
        definition.addNamespace("opns", definition.getTargetNamespace());
        definition.setQName(new QName(fn));
        // An empty Types section is added up front because getOrCreateXSDSchema and
        // createXSDSchema cast definition.getTypes() to TypesImpl and then use it directly.
        Types types = definition.createTypes();
        definition.setTypes(types);
        PortType portType = definition.createPortType();
        // The port type gets the same local name as the definition, qualified by the target
        // namespace; createOperationInDefinition later attaches operations to it.
        portType.setQName(new QName(definition.getTargetNamespace(), fn));
        portType.setUndefined(false);
        definition.addPortType(portType);
        return definition;
    }


    /**
     * Save the Definition into the IFile as a .wsdl file.
     * @param flowOperationsFile
     * @param definition
     * @return
     */
    public static boolean saveFlowOperationsFile(final IFile flowOperationsFile,final Definition definition) 
	{	
		// The write runs inside a WorkspaceModifyOperation so the resource change happens as one
		// workspace modification; checked failures must be wrapped in InvocationTargetException to
		// leave execute.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() 
		{
			public void execute(IProgressMonitor monitor) 
			throws InvocationTargetException 
			{
				try
				{
				    ResourceSet resourceSet = new ResourceSetImpl();
					// The workspace full path, e.g. "/Proj/ops/Orders.wsdl", becomes a platform
					// resource URI, so createResource picks the factory registered for the file's
					// extension.
					URI uri = URI.createPlatformResourceURI(flowOperationsFile.getFullPath().toString());
					// Before the definition becomes this resource's root, its cached DOM element
					// and document are cleared and updateElement rebuilds them from the model, so
					// the saved text reflects model edits made since the last load.
					WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resourceSet.createResource(uri);
					((DefinitionImpl)definition).setElement(null);
					((DefinitionImpl)definition).setDocument(null);
					((DefinitionImpl)definition).updateElement();
					wsdlResource.getContents().add((DefinitionImpl)definition);
					// An empty option map saves with the resource's default serialization options.
					wsdlResource.save(new HashMap());
					// Associates the file with the operations editor id so that opening it from
					// the workspace uses that editor.
					IDE.setDefaultEditor(flowOperationsFile, "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id");
				}
				catch (Exception e) { throw new InvocationTargetException(e);	}
			}
		};
			
		try 
		{
			// run calls execute synchronously with a monitor that ignores progress; both
			// InvocationTargetException and InterruptedException land in the catch below.
			op.run(new NullProgressMonitor());
		} 
		catch (Exception e) 
		{
			// Any failure is printed, logged through Ras and reported as false; true at the end
			// means the save finished without an exception.
			System.err.println("FlowOperationsFileUtil.saveFlowOperationsFile - Exception caught while saving" + //$NON-NLS-1$
				flowOperationsFile.getFullPath().toString());
			Ras.writeMsg(4,e.getMessage(),e);
			return false;
		}
		
		return true;
	}
	//************************************************************************************
	//************************************************************************************


	//************************************************************************************
	// Flow Operation Retrievals
	//************************************************************************************
	public static Definition getFlowOperationsDefinition2(IFile flowOperationsFile,
        ResourceSet rs)
    {

        // Delegates to SeqFlowFactoryImpl with the caller's ResourceSet, so the loaded definition
        // belongs to that set rather than to a throwaway one.
        return SeqFlowFactoryImpl.getDefinition(flowOperationsFile, null, rs);
    }

    /**
	 * Answer the in-memory WSDL Definition for the specified .wsdl file
	 */
	public static Definition getFlowOperationsDefinition(IFile flowOperationsFile)
	{
		URI uri = URI.createPlatformResourceURI(flowOperationsFile.getFullPath().toString());
		Resource resource = null;
        // A fresh ResourceSet per call means repeated loads never share or cache resources.
        ResourceSet resourceSet = new ResourceSetImpl();
        // Files with the "sfgen" extension are also parsed with the WSDL resource factory, so they
        // load as WSDLResourceImpl and yield a Definition.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfgen", new WSDLResourceFactoryImpl());
        Definition definition = null;
        
		try 
		{
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			// A resource that is not a WSDLResourceImpl loads without error but leaves definition
			// null.
			if (resource instanceof WSDLResourceImpl)
			{
			    WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resource;
			    definition = wsdlResource.getDefinition();
			}
		} 
		catch (IOException iox) 			
		{
			System.err.println("FlowOperationsFileUtil.getFlowOperationsDefinition - error loading file " + //$NON-NLS-1$
				flowOperationsFile.getFullPath().toString());
			Ras.writeMsg(4,iox.getMessage(),iox);
			// On IOException the error is printed and logged and null is returned, the same value
			// callers see for a non-WSDL resource.
			return null;
		}
		finally	
		{
			// The finally block unloads the resource on every exit path, including the IOException
			// path, after the definition reference has been taken.
			if (resource != null && resource.isLoaded())
				resource.unload();
		}

		return definition;
	}
	
	 /**
     * Answer the in-memory WSDL Definition for the specified .wsdl file location
     */
    public static Definition getFlowOperationsDefinitionThrowExceptions(URI location) throws IOException
    {
        // Same load as getFlowOperationsDefinition, but from an arbitrary URI and without the
        // sfgen mapping; an IOException from load propagates to the caller instead of being
        // logged.
        Resource resource = null;
        ResourceSet resourceSet = new ResourceSetImpl();
        Definition definition = null;

        resource = resourceSet.createResource(location);
        resource.load(resourceSet.getLoadOptions());
        if (resource instanceof WSDLResourceImpl)
        {
            WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resource;
            definition = wsdlResource.getDefinition();
        }
        // Reached only when load succeeded, so the unload here covers the normal path only.
        if (resource != null && resource.isLoaded())
            resource.unload();

        return definition;
    }
	
	//************************************************************************************
	// Flow Operation Function
	//************************************************************************************
	
	
	/**
	 * create an Operation object
	 */
	public static Operation createOperationInDefinition(Definition definition, String operationName)
	{
		// The operation starts in NOTIFICATION style and is attached to the first port type from
		// the map's iterator; a definition from createDefinition has exactly one, while a
		// definition with none makes it.next() throw NoSuchElementException.
		Operation operation = definition.createOperation();
		operation.setName(operationName);
        operation.setStyle(OperationType.NOTIFICATION);
		operation.setUndefined(false);
		Map portTypes = definition.getPortTypes();
		Iterator it = portTypes.values().iterator();
		PortType portType = (PortType)it.next();
		portType.addOperation(operation);
		return operation;
	}
	
	
    /**
	 * Answer a List of all the Operations in the specified WSDL file
	 */
	public static List getAllFlowOperations(IFile wsdlFile)
	{
		// A file that fails to load yields a null definition, which the overload below turns into
		// an empty list.
		Definition def = getFlowOperationsDefinition(wsdlFile);
		return getAllFlowOperations(def);
	}
	
	/**
	 * Answer a List of all the Operations in the specified WSDL Definition
	 */
	public static List getAllFlowOperations(Definition definition)
	{
		List list = new ArrayList();
		if (definition == null)
			return list;
		// Operations are gathered across every port type in map iteration order, so an operation
		// name present in two port types appears twice.
		Map portTypes = definition.getPortTypes();
		Iterator it = portTypes.values().iterator();
		while (it.hasNext())
		{
			PortType portType = (PortType)it.next();
			List operations = portType.getOperations();
			if (operations != null && operations.size() > 0)
				list.addAll(operations);
		}
		return list;
	}
	
	/**
	 * Answer the Operation with the specified name in the specified WSDL Definition, or null
	 */
	public static Operation getFlowOperation(Definition definition, String operationName)
	{
		Operation operation = null;
		Map portTypes = definition.getPortTypes();
		Iterator it = portTypes.values().iterator();
		while (it.hasNext())
		{
			PortType portType = (PortType)it.next();
			List operations = portType.getOperations();
			// The labeled block lets the inner loop stop on the first name match without a flag;
			// the check below then ends the outer loop too, so the first match in map iteration
			// order wins, and null comes back when no port type has the name.
			operationsSearch: if (operations != null && operations.size() > 0)
			{
				Iterator opIt = operations.iterator();
				while (opIt.hasNext())
				{
					Operation op = (Operation)opIt.next();
					if (op.getName().equals(operationName))
					{
						operation = op;
						break operationsSearch;
					}
				}
			}
			if (operation != null)
				break;
		}
		return operation;
	}

	/**
	 * Answer the first Operation of the first PortType in the specified WSDL Definition
	 */
	public static Operation getFlowOperation(Definition definition)
	{
		Operation operation = null;
		Map portTypes = definition.getPortTypes();
		Iterator it = portTypes.values().iterator();
		// Precondition: the definition must have at least one port type, otherwise
		// NoSuchElementException; an empty operation list gives null.
		PortType portType = (PortType)it.next();
		List operations = portType.getOperations();
		if (operations != null && operations.size() > 0)
			operation = (Operation)operations.get(0);
		return operation;
	}
	//************************************************************************************
	//************************************************************************************

	


	//************************************************************************************
	// Collect all .wsdl files in the specified IContainer
	//************************************************************************************
	/**
	 * Visitor class to visit a Project looking for .wsdl files
	 */
	protected static class FlowOperationsCollector implements IResourceCollector
	{
		/**
		 * Accumulates files in visit order; getCollected hands back this same Vector rather than a
		 * copy.
		 */
		private Vector collected = new Vector();
		
		public Collection getCollected() { return collected; }
		
		/**
		 * The return value tells IResource.accept whether to descend: false for every file, true
		 * for folders and projects so the walk reaches nested .wsdl files.
		 */
		public boolean visit(IResource resource) throws CoreException
		{
			if (resource instanceof IFile)
			{
				IFile file = (IFile)resource;
System.out.println("FlowOperationsCollector.visit(" + file.getName()+ ")");    //$NON-NLS-1$//$NON-NLS-2$			
				// The suffix test is case-sensitive, so "Orders.WSDL" is not collected.
				if (!file.getName().endsWith(".wsdl")) //$NON-NLS-1$
					return false;

				collected.add(file);
        		// Return false since a .wsdl file can't have children files
        		return false;
			}
			else
			{
				// Keep drilling
				return true;
			}
		}
	}
	
	/**
	 * This interface defines a Collection of Resources resulting from a 
	 * IResource.accept() invocation.
	 */
	protected interface IResourceCollector extends IResourceVisitor {
	/**
	 * Answers a Collection of IResources
	 * @return a Collection of IResources
	 */
	public Collection getCollected();
	}

	/**
	 * get a flow collector
	 * @return 
	 */
	protected static IResourceCollector getFlowOperationsCollector() 
	{
		// Each call returns a new collector, so results from separate walks never mix.
		return new FlowOperationsCollector();
	}
	
	/**
	 * store all the flow operations into the hashtable
	 * @param fileCollection store all the files into memory 
	 * @return
	 */
	protected static Hashtable storeFlowOps(Collection fileCollection) {
		// Null or empty input gives an empty table rather than null.
		if (fileCollection == null || fileCollection.size() == 0)
			return new Hashtable();

		Hashtable flowOpsTable = new Hashtable(fileCollection.size());

		for (Iterator files = fileCollection.iterator(); files.hasNext();) {
			Object nextObj = files.next();

			// Entries that are not files are skipped silently.
			if (!(nextObj instanceof IFile))
				continue;

			IFile file = (IFile) nextObj;
			// The key is the name up to the first ".wsdl", e.g. "Orders.wsdl" maps to "Orders";
			// files with the same name in different folders share a key, and the later one in
			// iteration order replaces the earlier.
			flowOpsTable.put(file.getName().substring(0, file.getName().indexOf(".wsdl")), //$NON-NLS-1$
					file);
		}
		return flowOpsTable;
	}

	/**
	 * Get all the flow operations recursively from the project
	 * @param intfProject flow operations project
	 * @return
	 */
	public static Hashtable getAllFlowOperations(IProject intfProject) {
		// A null project returns null, while a project without .wsdl files returns an empty
		// Hashtable.
		if (intfProject == null)
			return null;

		Hashtable flowOpsTable = null;
		IResourceCollector collector = getFlowOperationsCollector();

		try {
			// Walks the whole project tree, leaving out phantom resources; if accept throws, the
			// error is logged and whatever the collector gathered before the failure is still
			// stored.
			intfProject.accept(collector, IResource.DEPTH_INFINITE, false);
		} catch (CoreException e) {
			Ras.writeMsg(4,e.getMessage(),e);
		}

		Collection fileCollection = collector.getCollected();

		if (Ras.debug) Ras.trace(TRACE, "FlowOperationsFileUtil", "getAllFlowOperations", //$NON-NLS-1$ //$NON-NLS-2$
				"Collected " + fileCollection.size() + " flow operations"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (fileCollection != null && fileCollection.size() > 0) {
			flowOpsTable = storeFlowOps(fileCollection);
		}

		if (Ras.debug) Ras.trace(TRACE, "FlowOperationsFileUtil", "getAllFlowOperations",  //$NON-NLS-1$ //$NON-NLS-2$
				"Stored " + (flowOpsTable == null ? 0 : flowOpsTable.size()) + " flow operations"); //$NON-NLS-1$ //$NON-NLS-2$

		// Callers passing a non-null project always get a table, possibly empty.
		return flowOpsTable == null ? new Hashtable() : flowOpsTable;
	}
	//************************************************************************************
	//************************************************************************************

	//************************************************************************************
	// I/O Methods
	//************************************************************************************
    /**
     * Get the message namespace
     * @param mrm MRMesssage
     * @return 
     */
    public static String getMessageNamespace(MRMessage mrm) 
    {
        // The namespace comes from the XSD schema that contains the message's definition; callers
        // treat null or "" as a message without a namespace.
        return mrm.getMessageDefinition().getSchemaObject().getSchema().getTargetNamespace();
    }
	
	public static Input createOperationInputMessage(Definition definition,Operation operation,MRMessage mrMessage) {
		// Single-message form with no channel name, so the input message is built from this one
		// MRMessage alone.
		return createOperationInputMessage(definition,operation, new MRMessage[]{mrMessage},null);
	}
	
	/**
	 * Every element must be an MRMessage, given the casts below. Each message's schema is first
	 * made visible to the inline schema: namespaced messages are imported, those without a
	 * namespace are included, and duplicates are skipped by location.
	 */
	public static Input createOperationInputMessage(Definition definition, Operation operation, Object[] mrMessage, String channelName) 
	{				
		XSDSchema definitionSchema = getOrCreateXSDSchema(definition);
	   		
		for (int i = 0; i < mrMessage.length; i++) 
		{
        	String msgNamespace = getMessageNamespace((MRMessage)mrMessage[i]);
        	if (msgNamespace != null && !msgNamespace.equals("")) 
            	importMessageInDefinitionSchema(definition, definitionSchema, (MRMessage)mrMessage[i], msgNamespace);
        	else
        		includeMessageInDefinitionSchema(definitionSchema, (MRMessage)mrMessage[i]);
		}
				
		Message message = null;
		// With a channel name, one message named after the channel gets a part per MRMessage;
		// without one only mrMessage[0] is used, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		if (channelName != null) {			
    		message = createDefinitionMessageWithMRMessageParts(definition,mrMessage,channelName);
		}
		else {
    		message = createDefinitionMessageFromMRMessage(definition,(MRMessage) mrMessage[0]);
		}
		// A new Input is always created and replaces any existing input of the operation.
		Input input = definition.createInput();
		input.setMessage(message);
		operation.setInput(input);
		updateOperationStyle(operation);

		return input;
	}
	
	/**
	 * Same schema wiring as createOperationInputMessage, but the existing Input and its Message
	 * are reused where possible.
	 */
	public static Input updateOperationInputMessage(Definition definition, Operation operation, Object[] mrMessage, String channelName) {				
		XSDSchema definitionSchema = getOrCreateXSDSchema(definition);
	   		
		for (int i = 0; i < mrMessage.length; i++) {
        	String msgNamespace = getMessageNamespace((MRMessage)mrMessage[i]);
        	if (msgNamespace != null && !msgNamespace.equals("")) 
            	importMessageInDefinitionSchema(definition, definitionSchema, (MRMessage)mrMessage[i], msgNamespace);
        	else
        		includeMessageInDefinitionSchema(definitionSchema, (MRMessage)mrMessage[i]);
		}

		Input input = operation.getInput();
		if (input == null) input = definition.createInput();
		Message message = input.getMessage();
		// Three cases: with no channel, a single-part message is rebuilt from mrMessage[0]; with a
		// channel and no current message, the channel message is created; with a channel and an
		// existing message, only parts whose names are missing are added, e.g. existing parts {A}
		// plus messages A and B end as {A, B}.
		if (channelName == null) {			
    		message = createDefinitionMessageFromMRMessage(definition,(MRMessage) mrMessage[0]);
		}
		else if (message == null) {
			message = createDefinitionMessageWithMRMessageParts(definition,mrMessage,channelName);
		}
		else {
			message = updateDefinitionMessageWithMRMessageParts(definition,mrMessage,message);
		}
		input.setMessage(message);
		operation.setInput(input);
		updateOperationStyle(operation);

		return input;
	}

	public static Output createOperationOutputMessage(Definition definition,Operation operation,MRMessage mrMessage) {
		return createOperationOutputMessage(definition, operation, new MRMessage[]{mrMessage},null); 
	}
	
	/**
	 * Output counterpart of createOperationInputMessage, with the same import or include step and
	 * the same choice between channel and single message; a new Output replaces any existing one.
	 */
	public static Output createOperationOutputMessage(Definition definition,Operation operation,Object[] mrMessage, String channelName) {								
		XSDSchema definitionSchema = getOrCreateXSDSchema(definition);
	   		
		for (int i = 0; i < mrMessage.length; i++) {
        	String msgNamespace = getMessageNamespace((MRMessage)mrMessage[i]);
        	if (msgNamespace != null && !msgNamespace.equals("")) 
            	importMessageInDefinitionSchema(definition, definitionSchema, (MRMessage)mrMessage[i], msgNamespace);
        	else
        		includeMessageInDefinitionSchema(definitionSchema, (MRMessage)mrMessage[i]);
		}
		
		Message message = null;
		if (channelName != null) {			
    		message = createDefinitionMessageWithMRMessageParts(definition,mrMessage,channelName);
		}
		else {
    		message = createDefinitionMessageFromMRMessage(definition,(MRMessage) mrMessage[0]);
		}

		Output output = definition.createOutput();
		output.setMessage(message);
		operation.setOutput(output);
		updateOperationStyle(operation);
		return output;
	}
	
	/**
	 * Output counterpart of updateOperationInputMessage; the same three-way choice on channelName
	 * and the existing message applies.
	 */
	public static Output updateOperationOutputMessage(Definition definition,Operation operation,Object[] mrMessage, String channelName) {		
		XSDSchema definitionSchema = getOrCreateXSDSchema(definition);
   		
		for (int i = 0; i < mrMessage.length; i++) {
        	String msgNamespace = getMessageNamespace((MRMessage)mrMessage[i]);
        	if (msgNamespace != null && !msgNamespace.equals("")) 
            	importMessageInDefinitionSchema(definition, definitionSchema, (MRMessage)mrMessage[i], msgNamespace);
        	else
        		includeMessageInDefinitionSchema(definitionSchema, (MRMessage)mrMessage[i]);
		}
		
		Output output = operation.getOutput();
		if (output == null) output = definition.createOutput();
		Message message = output.getMessage();
		if (channelName == null) {			
    		message = createDefinitionMessageFromMRMessage(definition,(MRMessage) mrMessage[0]);
		}
		else if (message == null) {
			message = createDefinitionMessageWithMRMessageParts(definition,mrMessage,channelName);
		}
		else {
			message = updateDefinitionMessageWithMRMessageParts(definition,mrMessage,message);
		}
		output.setMessage(message);
		operation.setOutput(output);
		updateOperationStyle(operation);
		return output;
	}

	/**
	 * Faults always use a single-part message; if a message with the same name exists in another
	 * namespace, the message, and with it the fault, gets a numbered name such as "Error1".
	 */
	public static Fault createOperationFaultMessage(Definition definition,Operation operation,MRMessage mrMessage) {
		XSDSchema definitionSchema = getOrCreateXSDSchema(definition);
		
    	String msgNamespace = getMessageNamespace(mrMessage);
    	if (msgNamespace != null && !msgNamespace.equals("")) 
        	importMessageInDefinitionSchema(definition, definitionSchema, mrMessage, msgNamespace);
    	else
    		includeMessageInDefinitionSchema(definitionSchema, mrMessage);

    	Message message = createDefinitionMessageFromMRMessage(definition,mrMessage);
        
		Fault fault = definition.createFault();
		fault.setMessage(message);
		// The fault name is the message's local name, so it follows any numbering applied by
		// createDefinitionMessageFromMRMessage.
		fault.setName(message.getQName().getLocalPart());
		operation.addFault(fault);
		updateOperationStyle(operation);
		return fault;
	}

    public static IFile getInputMessageFile(Definition definition){
        return getInputMessageFile(definition,null);
    }
    
	/**
	 * A null operation falls back to the first operation of the first port type; any missing link
	 * yields a null message, which getMessageFileFromMessage still resolves through the
	 * definition's imports.
	 */
	public static IFile getInputMessageFile(Definition definition,Operation operation) {
		if (operation == null) operation = getFlowOperation(definition);
		Input input = null;
		if (operation != null) input = operation.getInput();
		Message message = null;
		if (input != null) message = input.getMessage();
		return getMessageFileFromMessage(definition,message);
	}

	public static String getInputMessageName(Definition definition) {
		return getInputMessageName(definition,null);		
	}

	/**
	 * Same fallback chain as getInputMessageFile; a missing operation, input or message gives
	 * null.
	 */
	public static String getInputMessageName(Definition definition,Operation operation)  {
		if (operation == null) operation = getFlowOperation(definition);
		Input input = null;
		if (operation != null) input = operation.getInput();
		Message message = null;
		if (input != null) message = input.getMessage();
		return getElementNameFromMessage(definition,message);	
	}

	public static IFile getOutputMessageFile(Definition definition) {
		return getOutputMessageFile(definition,null);		
	}

	/**
	 * Output counterpart of getInputMessageFile, with the same fallbacks.
	 */
	public static IFile getOutputMessageFile(Definition definition,Operation operation) {
		if (operation == null) operation = getFlowOperation(definition);
		Output output = null;
		if (operation != null) output = operation.getOutput();
		Message message = null;
		if (output != null) message = output.getMessage();
		return getMessageFileFromMessage(definition,message);	
	}

	public static String getOutputMessageName(Definition definition) {
		return getOutputMessageName(definition,null);				
	}

	/**
	 * Output counterpart of getInputMessageName, with the same fallbacks.
	 */
	public static String getOutputMessageName(Definition definition,Operation operation) {
		if (operation == null) operation = getFlowOperation(definition);
		Output output = null;
		if (operation != null) output = operation.getOutput();
		Message message = null;
		if (output != null) message = output.getMessage();
		return getElementNameFromMessage(definition,message);	
	}

	/**
	 * Reads the element name of the first part from the parts map's iterator; a non-null message
	 * is expected to have at least one part.
	 */
	private static String getElementNameFromMessage(Definition definition,Message message) {
		
		String elementName = null;
		Part part = null;
		if (message != null) {
			Map parts = message.getParts();
			if (parts != null) {
				Iterator it = parts.values().iterator();
				part = (Part)it.next(); 
			}
		}
		if (part != null){ 
		    elementName = part.getElementName().getLocalPart();
		    // Local parts written as "prefix:name" by the message builders are cut after the last
		    // colon, so "xsd1:Order" becomes "Order"; a plain "Order" is unchanged.
		    if (elementName.lastIndexOf(':') != -1)
			    elementName = elementName.substring(elementName.lastIndexOf(':') + 1);
		} 
		
		return elementName;
	}
	
	/**
	 * Two strategies in order: first the schema file that declares the first part's element,
	 * accepted only when it holds an MRMessage of the same name; otherwise the location of the
	 * definition's first import.
	 */
	public static IFile getMessageFileFromMessage(Definition definition,Message message) {

		IFile rcFile = null;
		Part part = null;
		if (message != null) {
			Map parts = message.getParts();
			if (parts != null) {
				Iterator it = parts.values().iterator();
				part = (Part)it.next(); 
			}
		}
		
		String elementName = null;
		if (part != null){ 
		    elementName = part.getElementName().getLocalPart();
		    if (elementName.lastIndexOf(':') != -1)
			    elementName = elementName.substring(elementName.lastIndexOf(':') + 1);

			// Maintain ref to XSD resource for Part Element Decl
			// and get reference to resolved MRMessage
			XSDElementDeclaration elemDeclar = ((PartImpl) part).getElementDeclaration();

			if (elemDeclar != null) 
			{
				XSDSchemaImpl sch = (XSDSchemaImpl) ((PartImpl)part).getElementDeclaration().getSchema();

				// The location of the element's schema is mapped to a workspace file, which is
				// then opened as a message collection through the scratchpad.
				URI uri = URI.createURI(sch.getSchemaLocation());
				IFile file = PlatformProtocol.getWorkspaceFile(uri);
				MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(file);
				if (collection != null) {
					List messages = collection.getMRMessage();
					// The schema file is accepted only if one of its messages has exactly the
					// stripped element name; the first match ends the search.
					for (int j = 0; j < messages.size(); j++) {
						MRMessage mrMessage = (MRMessage)messages.get(j);
						String mrMessageName = MRMessageHelper.getInstance().getMRMessageName(mrMessage);
						if (mrMessageName.equals(elementName)) {
							rcFile = file;
							break;
						}
					}
					// The collection is unloaded after the search, whether or not a match was
					// found.
					Scratchpad.unloadScratchpadMessageMsgCollection(collection);
				}
			}
		} // end if part != null
		
		if (rcFile == null) {
			try {
				// Takes the first import list in the map's iteration order and the first import in
				// it; no imports, a list of another type or a bad location all end in the catch
				// and return null.
				ArrayList importList = (ArrayList) definition.getImports().values().iterator().next();
				String wsdlURIString = ((ImportImpl)importList.get(0)).getLocationURI();
				URI uri = URI.createURI(wsdlURIString);
				IFile file = PlatformProtocol.getWorkspaceFile(uri);
				rcFile = file;
			} catch (Exception e) {
				if (Ras.debug)
					Ras.trace(TRACE, "FlowOperationsFileUtil", "getMessageFileFromMessage", //$NON-NLS-1$ //$NON-NLS-2$
						e.getLocalizedMessage());
				return null;
			}
		}

		return rcFile;
	}
	//************************************************************************************
	//************************************************************************************

	
	//************************************************************************************
	// Definition XSDSchema Methods
	//************************************************************************************
	public static XSDSchema createXSDSchema(Definition definition) {
		
        TypesImpl types = (TypesImpl) definition.getTypes();
        types.getExtensibilityElements();
        XSDSchemaExtensibilityElement element = null;
        XSDSchema schema = null;
        // Creates an empty schema with both form defaults set from the XSDForm literal 0 and "xsd"
        // as its prefix for the XML Schema namespace.
        schema = XSDPackage.eINSTANCE.getXSDFactory().createXSDSchema();
        schema.setElementFormDefault(XSDForm.get(0));
        schema.setAttributeFormDefault(XSDForm.get(0));
        schema.setSchemaForSchemaQNamePrefix("xsd");
        schema.setTargetNamespace(definition.getTargetNamespace() + "service");        

        Map namespaces = schema.getQNamePrefixToNamespaceMap();
        namespaces.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
        
        // updateElement builds the schema's DOM from the model now that its prefixes and namespace
        // are set.
        schema.updateElement();

        // The definition binds "xsd1" to the schema namespace, so imported namespaces added later
        // through addToNamespaceMap start at "xsd2".
        definition.addNamespace("xsd1", schema.getTargetNamespace());

        element = WSDLPackage.eINSTANCE.getWSDLFactory().createXSDSchemaExtensibilityElement();
        element.setSchema(schema);
        // The schema is registered both as an extensibility element of Types, which
        // getOrCreateXSDSchema scans, and in the Types schema list.
        types.addExtensibilityElement(element);
        types.getSchemas().add(schema);

        return schema;
			
	}
    
    /**
     * Returns the schema of the first XSDSchemaExtensibilityElement in Types; if none exists, or
     * that element has no schema, a new schema is created and registered.
     */
    public static XSDSchema getOrCreateXSDSchema(Definition definition) {

        boolean createSchema = true;
        TypesImpl types = (TypesImpl) definition.getTypes();
        List elements = types.getExtensibilityElements();
        XSDSchemaExtensibilityElement element = null;
        XSDSchema schema = null;

        // Only the first schema extensibility element is considered
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof XSDSchemaExtensibilityElement) {
                element = (XSDSchemaExtensibilityElement) elements.get(i);
                if (element.getSchema() != null) {
                    schema = element.getSchema();
                    createSchema = false;
                }
                break;
            }
        }

        if (createSchema) {
            schema = createXSDSchema(definition);
        } else {
            // Re-set the DOM element so the schema contents are rebuilt from it
            if (schema.getContents().isEmpty() && schema.getElement() != null) {
                schema.setElement(schema.getElement());
            }
        }
        return schema;

    }
	
	/**
	 * Unlike getOrCreateXSDSchema, collects the schema of every schema extensibility element in
	 * Types order, skipping elements that have none.
	 */
	public static List getXSDSchemae(Definition definition) {
		
		ArrayList schemae = new ArrayList();
        TypesImpl types = (TypesImpl) definition.getTypes();
        List elements = types.getExtensibilityElements();
        XSDSchemaExtensibilityElement element = null;
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof XSDSchemaExtensibilityElement) {
                element = (XSDSchemaExtensibilityElement) elements.get(i);
                if (element.getSchema() != null) {
                	schemae.add(element.getSchema());
                }
            }
        }
		return schemae;
	}	

	public static void includeMessageInDefinitionSchema(XSDSchema definitionSchema, MRMessage mrMessage) {
		// The include points at the resource that holds the MRMessage, so that resource's URI ends
		// up as the schemaLocation.
		includeMessageInDefinitionSchema(definitionSchema,mrMessage.eResource());
	}
	
	public static void includeMessageInDefinitionSchema(XSDSchema definitionSchema, Resource res) {		
        URI mxsdURI = res.getURI();
        // A linear scan compares the resource URI string with each existing include's
        // schemaLocation; an equal one means the include is already present and nothing is added.
        for (int i = 0; i < definitionSchema.getContents().size(); i++) {
            if (definitionSchema.getContents().get(i) instanceof XSDInclude) {
                if (mxsdURI.toString().equals(((XSDInclude)definitionSchema.getContents().get(i)).getSchemaLocation()))
                	return; // Already in there...
            }
        }
        XSDInclude xsdInclude = XSDPackage.eINSTANCE.getXSDFactory().createXSDInclude();
        xsdInclude.setSchemaLocation(mxsdURI.toString());
        definitionSchema.getContents().add(xsdInclude);
        return;
	}
	
	public static void importMessageInDefinitionSchema(Definition def, XSDSchema definitionSchema, MRMessage mrMessage, String namespace) {		
        // The duplicate check matches on schemaLocation only, so the same file is never imported
        // twice, even under a different namespace argument.
        URI mxsdURI = mrMessage.eResource().getURI();
        for (int i = 0; i < definitionSchema.getContents().size(); i++) {
            if (definitionSchema.getContents().get(i) instanceof XSDImport) {
                if (mxsdURI.toString().equals(((XSDImport)definitionSchema.getContents().get(i)).getSchemaLocation()))
                	return; // Already in there...
            }
        }
        XSDImport xsdImport = XSDPackage.eINSTANCE.getXSDFactory().createXSDImport();
        xsdImport.setSchemaLocation(mxsdURI.toString());
        xsdImport.setNamespace(namespace);
        definitionSchema.getContents().add(xsdImport);
        // The imported namespace also needs a prefix in both the schema and the definition maps so
        // that QNames in that namespace can be written out.
        addToNamespaceMap(namespace,definitionSchema);
        addToNamespaceMap(namespace,def);

	}	
	
	/**
	 * A namespace already bound to any prefix is left alone; otherwise the first free "xsdN" with
	 * N counting from 1 is used. The schema holds a plain "xsd" from createXSDSchema, so the first
	 * import usually becomes "xsd1".
	 */
	public static void addToNamespaceMap(String namespace, XSDSchema target) {
		if (target.getQNamePrefixToNamespaceMap().containsValue(namespace))
			return;

        int counter = 1;

        String root = "xsd";
        while (target.getQNamePrefixToNamespaceMap().containsKey(root + counter)) {
            counter ++;
        }

        target.getQNamePrefixToNamespaceMap().put(root + counter, namespace);
		return;
	}
	
	/**
	 * Same numbering over the definition's namespaces; with "xsd1" already taken by
	 * createXSDSchema, the first imported namespace gets "xsd2" and the next "xsd3".
	 */
	public static void addToNamespaceMap(String namespace, Definition target) {
		if (target.getNamespaces().containsValue(namespace))
			return;

        int counter = 1;

        String root = "xsd";
        while (target.getNamespaces().containsKey(root + counter)) {
            counter ++;
        }

        target.getNamespaces().put(root + counter, namespace);
		return;
	}
	
	public static Message createDefinitionMessageFromMRMessage(Definition definition,MRMessage mrMessage) 
	{		
		XSDSchema schema = getOrCreateXSDSchema(definition);
		// The prefix for the inline schema namespace decides how parts without a namespace are
		// named; if none is bound, "" is used when the default namespace is unbound or already
		// equals the schema namespace.
		String nsPrefix = definition.getPrefix(schema.getTargetNamespace());
		if (nsPrefix == null) {
			Object defNS = definition.getNamespaces().get("");
			if (defNS == null || defNS.equals(schema.getTargetNamespace()))
				nsPrefix = "";
		}
		
		String mrMessageName = MRMessageHelper.getInstance().getMRMessageName(mrMessage);

		QName msgQname = new QName(definition.getTargetNamespace(),mrMessageName);	
		String msgNamespace = getMessageNamespace(mrMessage);
        int count = 1;
		// Name collisions are resolved by suffixing: if "Order" exists and its first part is in
		// the same namespace, that message is reused; otherwise "Order1", "Order2" and so on are
		// tried until a free or matching name is found.
		while (definition.getMessage(msgQname) != null)
		{
			Part p = (Part)definition.getMessage(msgQname).getParts().values().toArray()[0];
			if (p.getElementName().getNamespaceURI().equals(msgNamespace))
			{
				return definition.getMessage(msgQname);
			}
	        msgQname = new QName(definition.getTargetNamespace(),mrMessageName + count);	
            count++;
		}

		Message message = definition.createMessage();
		message.setUndefined(false);
		message.setQName(msgQname);
		
		Part part = definition.createPart();
		part.setName(mrMessageName);
		// Namespaced messages get the element {ns}name. Those without a namespace are qualified by
		// prefix: with "xsd1" the QName has namespace URI "xsd1" and local part "xsd1:Order",
		// which getElementNameFromMessage strips back to "Order".
		if (msgNamespace != null && !msgNamespace.equals(""))
			part.setElementName(new QName(msgNamespace,mrMessageName));
		else {
			if (!nsPrefix.equals(""))
				part.setElementName(new QName(nsPrefix, nsPrefix + ":" + mrMessageName)); //$NON-NLS-1$
			else
				part.setElementName(new QName(nsPrefix,mrMessageName));
		}
		message.addPart(part);
		
		// Only a newly created message reaches this point; a message reused in the loop above was
		// returned earlier and already belongs to the definition.
		definition.addMessage(message);
		
		return message;
	}
	
	public static Message createDefinitionMessageWithMRMessageParts(Definition definition,Object[] mrMessage,String channelName) 
	{		
		// Prefix selection follows the same rules as in createDefinitionMessageFromMRMessage.
		XSDSchema schema = getOrCreateXSDSchema(definition);
		String nsPrefix = definition.getPrefix(schema.getTargetNamespace());
		if (nsPrefix == null) {
			Object defNS = definition.getNamespaces().get("");
			if (defNS == null || defNS.equals(schema.getTargetNamespace()))
				nsPrefix = "";
		}
		
		// The message is named after the channel with no collision search, and gets one part per
		// MRMessage, named after that message.
		QName msgQname = new QName(definition.getTargetNamespace(),channelName);	

		Message message = definition.createMessage();
		message.setUndefined(false);
		message.setQName(msgQname);
		
		for (int i = 0; i < mrMessage.length; i++) {

			String mrMessageName = MRMessageHelper.getInstance().getMRMessageName((MRMessage)mrMessage[i]);
			String msgNamespace = getMessageNamespace((MRMessage) mrMessage[i]);		
		
			Part part = definition.createPart();
			part.setName(mrMessageName);
			// Element naming for each part follows the same rules as in
			// createDefinitionMessageFromMRMessage.
			if (msgNamespace != null && !msgNamespace.equals(""))
				part.setElementName(new QName(msgNamespace,mrMessageName));
			else {
				if (!nsPrefix.equals(""))
					part.setElementName(new QName(nsPrefix, nsPrefix + ":" + mrMessageName)); //$NON-NLS-1$
				else
					part.setElementName(new QName(nsPrefix,mrMessageName));
			}
			message.addPart(part);
		}
		definition.addMessage(message);
		
		return message;
	}

	/**
	 * Adds parts to an existing message in place; the message is not added to the definition
	 * again, so it is expected to belong to it already.
	 */
	public static Message updateDefinitionMessageWithMRMessageParts(Definition definition,Object[] mrMessage,Message message) 
	{		
		XSDSchema schema = getOrCreateXSDSchema(definition);
		String nsPrefix = definition.getPrefix(schema.getTargetNamespace());
		if (nsPrefix == null) {
			Object defNS = definition.getNamespaces().get("");
			if (defNS == null || defNS.equals(schema.getTargetNamespace()))
				nsPrefix = "";
		}
		
		for (int i = 0; i < mrMessage.length; i++) {

			String mrMessageName = MRMessageHelper.getInstance().getMRMessageName((MRMessage)mrMessage[i]);
			String msgNamespace = getMessageNamespace((MRMessage) mrMessage[i]);		

			// Parts are matched by message name only, so an existing part with the same name is
			// kept even if its element namespace differs.
			if (message.getParts().containsKey(mrMessageName))
				continue;
		
			Part part = definition.createPart();
			part.setName(mrMessageName);
			if (msgNamespace != null && !msgNamespace.equals(""))
				part.setElementName(new QName(msgNamespace,mrMessageName));
			else {
				if (!nsPrefix.equals(""))
					part.setElementName(new QName(nsPrefix, nsPrefix + ":" + mrMessageName)); //$NON-NLS-1$
				else
					part.setElementName(new QName(nsPrefix,mrMessageName));
			}
			message.addPart(part);
		}

		return message;
	}

	private static void updateOperationStyle(Operation operation) {
		OperationType type;
		if (operation.getInput() != null) {
			if (operation.getOutput() != null)
				type = OperationType.REQUEST_RESPONSE;
			else
				type = OperationType.ONE_WAY;
		}
		else
			type = OperationType.NOTIFICATION;
	}
	//*************************************************************************************
	//*************************************************************************************


	//************************************************************************************
	// Flow Sequence Methods
	//************************************************************************************
	/**
	 * Answer the workspace file of the operation referenced by the flow
	 */
	public static IFile getOperationFileFromFlow(IFile seqflowFile) {

		IFile operationFile = null;
		
		// Loads the flow file, reads the operation its sequence refers to, and maps the location
		// of that operation's enclosing definition to a workspace file.
		Resource flowResource = SeqFlowUtil.load(seqflowFile);
		Sequence flowSequence = SeqFlowUtil.getSequenceFromFlowResource(flowResource);
		Operation operation = flowSequence.getOperation();
		if (operation != null && operation instanceof OperationImpl) {
			OperationImpl op = (OperationImpl) operation;
			// The location is read while the flow resource is still loaded; the unload comes only
			// afterwards.
			String loc = op.getEnclosingDefinition().getLocation();
			operationFile = PlatformProtocol.getWorkspaceFile(URI.createURI(loc));
		}
		// The flow resource is unloaded before returning, so each call leaves no loaded flow
		// behind.
		if (flowResource != null && flowResource.isLoaded())
			flowResource.unload();
		
		return operationFile;
	}

	/**
	 * Answer the name of the operation referenced by the flow
	 */
	public static String getOperationNameFromFlow(IFile seqflowFile) {

		String operationName = null;
		
		// Same load, read and unload sequence as getOperationFileFromFlow, returning only the
		// operation name, or null when the sequence has no OperationImpl operation.
		Resource flowResource = SeqFlowUtil.load(seqflowFile);
		Sequence flowSequence = SeqFlowUtil.getSequenceFromFlowResource(flowResource);
		Operation operation = flowSequence.getOperation();
		if (operation != null && operation instanceof OperationImpl) {
			OperationImpl op = (OperationImpl) operation;
			operationName = op.getName();
		}
		if (flowResource != null && flowResource.isLoaded())
			flowResource.unload();
		
		return operationName;
	}
	//************************************************************************************
	//************************************************************************************

	//************************************************************************************
	// Workspace Lookup Methods
	//************************************************************************************
    /**
     * getPathFor 
     * @param op
     * @return 
     */
    public static IPath getPathFor(org.eclipse.wst.wsdl.Operation op)
    {
        IPath path = null;

        if (op == null)
        	return null;

        // Without a containing resource, the operation can still be an unresolved proxy whose
        // proxy URI carries the target file path; a detached operation that is not a proxy has no
        // location, so the stack is dumped and null returned.
        if (op.eResource()== null)
        {
            if (!op.eIsProxy())
            {
                Thread.dumpStack();
                return null;
            }
            
            URI proxy = ((InternalEObject)op).eProxyURI();
            // Only the path part of the proxy URI is kept; the fragment naming the object inside
            // the file is dropped.
            path = new Path( proxy.path());   
        } 
        else 
            path = new Path(op.eResource().getURI().path());

        return path;
    }

    /**
     * This method is used to return the workspace file for this Operation.
     * 
     * @return
     */
    public static IFile getFileFor(org.eclipse.wst.wsdl.Operation op)
    {
        if ( op == null )
            return null;
        IPath path = getPathFor(op);
        // Removing the first segment drops "resource", so "/resource/Proj/ops/Orders.wsdl" becomes
        // "Proj/ops/Orders.wsdl", a path relative to the workspace root.
        path = path.removeFirstSegments(1);

        // getFile returns a handle whether or not the file exists.
        IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

        return f;
    }
	//************************************************************************************
	//************************************************************************************
}
