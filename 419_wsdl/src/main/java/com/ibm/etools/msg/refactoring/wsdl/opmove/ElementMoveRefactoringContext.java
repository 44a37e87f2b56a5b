package com.ibm.etools.msg.refactoring.wsdl.opmove;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.search.MBIndexSearcherDelegate;
import com.ibm.etools.msg.refactor.MSGRefactorPluginMessages;
import com.ibm.etools.msg.refactoring.wsdl.util.ElementInfo;
import com.ibm.etools.msg.refactoring.wsdl.util.IEUtil;
import com.ibm.etools.msg.refactoring.wsdl.util.WSDLRefactoringUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.refactor.IParticipantContext;
import com.ibm.wbit.refactor.elementlevel.IElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Operation Move Refactoring Context
 */
public class ElementMoveRefactoringContext {
	
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor  " +  //$NON-NLS-1$
		"5724-I66 " + //$NON-NLS-1$
		"(C) Copyright Sample Vendor 2006, 2012. - " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"Note to U.S. Government Users " + //$NON-NLS-1$
		"Restricted Rights - " +  //$NON-NLS-1$
		"Use, duplication or disclosure " +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor.".intern(); //$NON-NLS-1$

	// Flag to indicate if this context is initialized
	private boolean initialized;
	
	// Source interface information
	private ElementInfo[] sourceInterfaceInfos;
	
	// The target operations
	private List targetOperations;
	
	// The target file
	private IFile targetFile;
	
	// The target definition
	private Definition targetDefinition;
	
	// The target interface
	private QName targetInterface;
	
	// Refactor source elements - which can be Interfaces or Operations
	private IElement[] sourceElements;
	
	// The move target - which can be an Interface
	private IElement targetElement;
	
	// The search index searcher
	private MBIndexSearcherDelegate indexSearcher;
	
	// The resulting status
	private RefactoringStatus status;
	
	// The participant context
	private IParticipantContext participantContext;
	
	// A list of processed interfaces
	private List processedInterfaces = new ArrayList();
	
	// No status required
	private boolean noStatusRequired;
	
	// Singleton instance
	private static ElementMoveRefactoringContext instance;
	
	// Underscore
	private static final String UNDERSCORE = "_"; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	protected ElementMoveRefactoringContext() {
	}
	
	/**
	 * Get the singleton instance
	 * 
	 * @return The singleton instance
	 */
	public static ElementMoveRefactoringContext getInstance() {
		// Lazy creation is not synchronized. The single instance holds shared state until clear()
		// resets it.
		if (instance == null) {
			instance = new ElementMoveRefactoringContext();
		}
		return instance;
	}
	
	/**
	 * Set a list source elements
	 * 
	 * @param sourceElements The list of source elements
	 */
	public void setSourceElements(IElement[] sourceElements) {
		this.sourceElements = sourceElements;
	}
	
	/**
	 * Get a list of source elements
	 * 
	 * @return The list of source elements
	 */
	public IElement[] getSourceElements() {
		return sourceElements;
	}
	
	/**
	 * Set the target element
	 * 
	 * @param targetElement The target element
	 */
	public void setTargetElement(IElement targetElement) {
		this.targetElement = targetElement;
	}
	
	/**
	 * Set the participant context
	 * 
	 * @param participantContext The source participant context, or null
	 */
	public void setParticipantContext(IParticipantContext participantContext) {
		this.participantContext = participantContext;
	}
	
	/**
	 * Initialize the refactoring context
	 */
	public void initialize(boolean isPreview) {
		
		// A preview always rebuilds the context. A non-preview call reuses an earlier
		// initialization.
		if (initialized && !isPreview)
			return;

		// Initialize the status Ok 
		status = new RefactoringStatus();
		
		// Initialize the index searcher
		indexSearcher = new MBIndexSearcherDelegate();
		
		if (participantContext != null) {
		
			// Work out what the refactor source is 
			if (sourceElements[0].getElementType().equals(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORTTYPE)) {
				// Refactor source elements are a number of interfaces
				// Initialize an ElementInfo array for the source operations
				sourceInterfaceInfos = new ElementInfo[sourceElements.length];
				getOperationInfosForMerge(sourceElements);
			} else {
				// Refactor source elements are a number of operations
				// Initialize an ElementInfo array for the source operations
				sourceInterfaceInfos = new ElementInfo[1];
				getOperationInfosForMove(sourceElements);
			}
			
			// Get the target interface
			targetInterface = targetElement.getElementName();
			
			// Get the target WSDL file
			targetFile = targetElement.getContainingFile();
			
			// Get the WSDL definition for the target interface
			targetDefinition = WSDLRefactoringUtil.getWSDLDefinition(targetFile, participantContext);
			
			// Get the target operations
			targetOperations = WSDLRefactoringUtil.getOperations(targetDefinition, targetInterface);
	
			// Validate for name conflicts
			if (status.isOK())
				validate();
		
			// Set only when a participant context exists. Without one, every call recreates the
			// status and searcher and builds nothing.
			initialized = true;
		}
	}
	
	/**
	 * Initialize the refactoring context
	 */
	public void initialize() {
		// This stays set until clear(), so later getStatus(IElement) calls return an empty status.
		noStatusRequired = true;
		initialize(true);
	}
	
	/**
	 * Get a list of ElementInfos, representing operations with messages and wrappers
	 * 
	 * @param sourceElements The list of source elements
	 */
	private void getOperationInfosForMerge(IElement[] sourceElements) {
		Definition definition = null;
		List operations = null;
		ElementInfo[] operationInfos = null;
		QName portTypeName = null;
		ElementInfo portTypeInfo = null;
		ElementInfo operationInfo =  null;
		Operation operation = null;
		
		for (int i = 0; i < sourceElements.length; i++) {
			// Get the WSDL definition
			definition = WSDLRefactoringUtil.getWSDLDefinition(sourceElements[i].getContainingFile(), participantContext);
			
			portTypeName = sourceElements[i].getElementName();
			
			// Get all the operations
			operations = WSDLRefactoringUtil.getOperations(definition, portTypeName);
			
			operationInfos = new ElementInfo[operations.size()];
			
			// Create a portType ElementInfo
			portTypeInfo = new ElementInfo();
			portTypeInfo.setType(ElementInfo.PORTTYPE);
			portTypeInfo.setName(portTypeName);
			// Must be set before sourceInterfaceInfos[i] is filled, because getInterfaceNewName
			// reads only the entries already completed.
			portTypeInfo.setNewName(getInterfaceNewName(portTypeName));
			portTypeInfo.setChildren(operationInfos);
			// Whole interfaces being merged are removable, along with all their operations.
			portTypeInfo.setRemovable(true);
			
			// Create an operation ElementInfo for each operation
			for (int j = 0; j < operations.size(); j++) {
				operation = (Operation) operations.get(j);
				
				QName operationName = QName.qnameFromString(operation.getName());
				
				// Create and initialize an ElementInfo.
				operationInfo = new ElementInfo();
				operationInfo.setRemovable(true);
				operationInfo.setName(operationName);
				operationInfo.setType(ElementInfo.OPERATION);
				operationInfo.setWSDLElement(operation);
				operationInfo.setParent(portTypeInfo);
				// Children are built depth-first: messages, then parts, then wrappers. Building
				// them records inlined-BO errors in the status, which must exist already.
				operationInfo.setChildren(getMessageInfos(operationInfo));
				operationInfo.setNewName(operation.getName());
				
				// Add the new operationInfo to the array.
				operationInfos[j] = operationInfo;
			}
			
			sourceInterfaceInfos[i] = portTypeInfo;
		}
	}
	
	/**
	 * Get a list of ElementInfos, representing operations with messages and wrappers
	 * 
	 * @param sourceElements The list of source elements
	 */
	private void getOperationInfosForMove(IElement[] sourceElements) {
		Definition definition = null;
		QName interfaceName = null;
		Operation operation = null;
		ElementInfo[] operationInfos = new ElementInfo[sourceElements.length];
		ElementInfo portTypeInfo = new ElementInfo();

		for (int i = 0; i < sourceElements.length; i++) {
			// All source operations are assumed to share one WSDL file and one interface. Only the
			// first element's definition and interface are used.
			if (definition == null) {
				// Get the WSDL definition
				definition = WSDLRefactoringUtil.getWSDLDefinition(sourceElements[i].getContainingFile(), participantContext);
				
				// This is the interface that is referenced from the source operations
				// Dereference an interface info
				interfaceName = sourceElements[i].getCorrespondingIndexedElement().getElementName();
			}
			
			QName operationName = sourceElements[i].getElementName();

			// Get the operation
			operation = WSDLRefactoringUtil.getOperation(definition, operationName, interfaceName);
			
			// Create and initialize an ElementInfo.
			ElementInfo operationInfo = new ElementInfo();
			operationInfo.setName(operationName);
			operationInfo.setType(ElementInfo.OPERATION);
			operationInfo.setWSDLElement(operation);
			operationInfo.setParent(portTypeInfo);
			operationInfo.setChildren(getMessageInfos(operationInfo));
			// The new name starts as the current name and is changed later only by validation when
			// a clash is found.
			operationInfo.setNewName(operation.getName());
			
			// Add the new operationInfo to the array.
			operationInfos[i] = operationInfo;
		}
		
		portTypeInfo.setType(ElementInfo.PORTTYPE);
		portTypeInfo.setName(interfaceName);
		portTypeInfo.setChildren(operationInfos);
		
		sourceInterfaceInfos[0] = portTypeInfo;
	}
	
	/**
	 * Initialize the ElementInfo array for all messages for the specified operation 
	 * 
	 * @param info The current source operation
	 * 
	 * @return The list of message ElementInfos
	 */
	private ElementInfo[] getMessageInfos(ElementInfo info) {
		
		Operation operation = (Operation) info.getWSDLElement();
		
		// Get the messages for the current operation
		Message[] messages = WSDLRefactoringUtil.getMessages(operation);
		
		// Array of ElementInfos, representing the messages of the operation
		ElementInfo[] messageInfos = new ElementInfo[messages.length];
		
		for (int i = 0; i < messages.length; i++) {
			// Get the current message
			Message message = messages[i];
			
			// Converts from the WSDL model QName to the index QName through its string form.
			QName messageName = QName.qnameFromString(message.getQName().toString());
			
			// Create an ElementInfo for the current message
			ElementInfo messageInfo = new ElementInfo();
			messageInfo.setType(ElementInfo.MESSAGE);
			messageInfo.setWSDLElement(message);
			messageInfo.setName(messageName);
			messageInfo.setParent(info);
			messageInfo.setChildren(getPartInfos(messageInfo));
			messageInfo.setNewName(message.getQName().getLocalPart());
			
			// Add the new messageInfo to the array
			messageInfos[i] = messageInfo;
		}

		return messageInfos;
	}
	
	/**
	 * Initialize the ElementInfo array for parent message 
	 * 
	 * @param info Message ElementInfo
	 * 
	 * @return The list of part ElementInfos
	 */
	private ElementInfo[] getPartInfos(ElementInfo info) {

		Message message = (Message) info.getWSDLElement();

		// Get the parts for the current message
		List parts = message.getEParts();

		// Array of ElementInfos, representing the parts for the current message
		ElementInfo[] partInfos = new ElementInfo[parts.size()];

		for (int i = 0; i < parts.size(); i++) {
			// Get the current part
			Part part = (Part) parts.get(i);

			// Create an ElementInfo for the current part
			ElementInfo partInfo = new ElementInfo();
			partInfo.setType(ElementInfo.PART);
			partInfo.setName(QName.qnameFromString(part.getName()));
			partInfo.setWSDLElement(part);
			partInfo.setParent(info);
			partInfo.setChildren(getWrapperInfos(partInfo));
			partInfo.setNewName(part.getName());

			// Add the new partInfo to the array
			partInfos[i] = partInfo;
		}
		return (ElementInfo[]) partInfos;
	}
	
	/**
	 * Get the wrapper to go with the parent part 
	 * 
	 * @param info Part ElementInfo
	 * 
	 * @return The array of ElementInfo representing the wrapper
	 */
	private ElementInfo[] getWrapperInfos(ElementInfo info) {
		Part part = (Part) info.getWSDLElement();
		QName wrapper = null;

		IFile file = getFile(info);
		
		// Exactly one wrapper is created per part. Its name stays null when the part has neither a
		// type nor an element name.
		ElementInfo[] wrappers = new ElementInfo[1];
		wrappers[0] = new ElementInfo();
		
		// Part to message to operation. This requires the part info to already have a parent
		// chain.
		String operationName = info.getParent().getParent().getName().getLocalName();
		String inlinedBOBindingMsg = NLS.bind(MSGRefactorPluginMessages.OPERATION_MOVE_MESSAGE_3, operationName);
		
		if (part.getTypeName() != null) {
			wrapper = QName.qnameFromString(part.getTypeName().toString());
			// Any inlined business object in the chain stops the refactoring with a fatal error
			// and returns null instead of a wrapper.
			if(WSDLRefactoringUtil.isBOInlined(file, wrapper)) {
				status.addFatalError(inlinedBOBindingMsg);
				return null;
			}
		} else if (part.getElementName() != null) {
			XSDElementDeclaration elementDeclaration = part.getElementDeclaration();
		    List catalogDocLits = WSDLUtils.getDocLitWrappers(part.getEnclosingDefinition());
		    // Doc-literal wrapper elements are checked through the data types they reference.
		    // Other elements check themselves and their type definition.
		    if(catalogDocLits.contains(elementDeclaration)){
				wrapper = QName.qnameFromString(part.getElementName().toString());
				//Get Referenced DataTypes
				QName[] referencedDataTypes = getReferencedDataTypes(wrapper);
				//Check whether any referenced DataType is inline
				if (referencedDataTypes != null) {
					for (int i = 0; i < referencedDataTypes.length; i++) {
						if(WSDLRefactoringUtil.isBOInlined(file, referencedDataTypes[i])) {
							status.addFatalError(inlinedBOBindingMsg);
							return null;
						}
					}
				}
			} else {
				wrapper = new QName(elementDeclaration.getTargetNamespace(), elementDeclaration.getName());
				if(WSDLRefactoringUtil.isBOInlined(file, wrapper)) {
					status.addFatalError(inlinedBOBindingMsg);
					return null;
				}
				
				// Check whether the type definition of the part element is inlined.
				XSDTypeDefinition typeDef = elementDeclaration.getTypeDefinition();
				if (typeDef!=null) {					
					QName typeDefName = new QName(typeDef.getTargetNamespace(), typeDef.getName());
					if(WSDLRefactoringUtil.isBOInlined(file, typeDefName)) {
						status.addFatalError(inlinedBOBindingMsg);
						return null;
					}	
				}			
			}	
		}
		
		wrappers[0].setName(wrapper);
		wrappers[0].setParent(info);
		
		return (ElementInfo[]) wrappers;
	}
	
	/**
	 * Perform validation on all the source elements
	 */
	private void validate() {
		
		// Validate all the interfaces
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			
			// Validate all operations
			ElementInfo[] operations = sourceInterfaceInfos[i].getChildren();
			
			for (int j = 0; j < operations.length; j++) {
				// Operation names must be settled before message and wrapper names, because
				// validateWrapperName derives the wrapper name from the operation's new name.
				validateOperation(operations[j]);
				
				ElementInfo[] messages = operations[j].getChildren();
				
				// Validate messages
				for (int k = 0; k < messages.length; k++) {
					validateMessage(messages[k]);
					
					ElementInfo[] parts = messages[k].getChildren();

					for (int l = 0; l < parts.length; l++) {
						ElementInfo[] wrappers = parts[l].getChildren();
						// Every part is expected to have a wrapper. A null wrapper array, from an
						// inlined-BO error, would throw here, but validate() only runs while the
						// status is OK.
						validateWrapper(wrappers[0]);
					}
				}
			}
		}
	}

	/**
	 * Validate the operation for
	 * 
	 * - the operation name
	 * 
	 * @param info The operation info to validate
	 */
	private void validateOperation(ElementInfo info) {
		validateOperationName(info);
	}
	
	/**
	 * Validate the message for 
	 * 
	 * - the message name
	 * - if the message is referenced by an operation that isn't moving
	 * 
	 * @param info The message info to validate
	 */
	private void validateMessage(ElementInfo info) {
		validateMessageName(info);
		// Only an unreferenced message is marked removable. In move mode, operations themselves
		// are never marked removable, so any other operation sharing the message keeps it.
		if (!isMessageReferencedByOperation(info)) {
			info.setRemovable(true);
		}
	}
	
	/**
	 * Validate the messages wrapper for:
	 * 
	 * - the wrapper name
	 * - if the wrapper is referenced by a message that isn't moving 
	 * 
	 * @param info The wrapper info to validate
	 */
	private void validateWrapper(ElementInfo info) {
		validateWrapperName(info);
		if (!isWrapperReferencedByMessage(info)) {
			info.setRemovable(true);
		}
	}
	
	/**
	 * Check if the message is referenced by an operation that isn't moving.  This is for 
	 * refactoring a number of operations to prevent orphan messages remaining in a WSDL file.
	 * Helper method will check if a message can be removed, if message is referenced from an
	 * operation that isn't moving, then return true so the message isn't removed
	 * 
	 * @param info The readonly info in question containing the message details
	 *
	 * @return True if a referencing operation isn't moving, false otherwise
	 */
	private boolean isMessageReferencedByOperation(ElementInfo info) {
		
		Message message = (Message) info.getWSDLElement();
		
		ElementInfo parent = info.getParent();
		
		QName ANY_PORTTYPE = IIndexSearch.ANY_QNAME;
		QName PORTTYPE = MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORTTYPE;
		QName MESSAGE = QName.qnameFromString(message.getQName().toString());
		QName MESSAGE_TYPE = MBIndexConstants.INDEX_QNAME_WEBSERVICE_MESSAGE;
		
		try {
			// Go out to the index and get a list of references for the message
			ElementDefInfo[] elementDefinitionInfos = indexSearcher.findElementDefinitions(IIndexSearch.ANY_FILE, MESSAGE_TYPE, MESSAGE, null, new NullProgressMonitor());
			// Assumes the message is defined in at least one indexed file. An empty result throws
			// here.
			Definition definition = WSDLRefactoringUtil.getRefactoringWSDLDefinition(elementDefinitionInfos[0].getFile(), participantContext);
			
			// Get all the references to the message
			ElementRefInfo[] elementReferenceInfos = indexSearcher.findElementReferences(PORTTYPE, ANY_PORTTYPE, MESSAGE_TYPE, MESSAGE, null, new NullProgressMonitor());
			for (int i = 0; i < elementReferenceInfos.length; i++) {
				
				ElementRefInfo elementReferenceInfo = elementReferenceInfos[i];
				// A referencing interface in another file always keeps the message, since it is
				// never moved with this refactoring.
				if (!elementReferenceInfo.getFile().equals(elementDefinitionInfos[0].getFile())) {
					return true;
				}
				
				Set referenceSet = elementReferenceInfo.getReferences().keySet();
				Iterator iterator = referenceSet.iterator();
				while (iterator.hasNext()) {
					QNamePair name = (QNamePair) iterator.next();
					
					QName portType = name.name;
					
					// Get all the operations for the current portType
					List operations = WSDLRefactoringUtil.getOperations(definition, portType);
					
					// Iterate over all referencing messages for the current operation and if messages doesn't match the 
					// current message being tested and the operation isn't moving, then the message can't be removed from
					// the file
					for (int j = 0; j < operations.size(); j++) {
						Operation referencingOperation = (Operation) operations.get(j);
						
						String operationName = referencingOperation.getName();
						
						// The operation that owns this message is skipped. Its use of the message
						// is the one that moves with it.
						if (operationName.equals(parent.getName().getLocalName())) {
							continue;
						}
						
						if (!isOperationReferencingMessage(referencingOperation, message)) {
							continue;
						}
						
						// Another operation that uses the message and is not marked removable
						// keeps the message in its file.
						if (!isOperationMoving(portType, operationName)) {
							return true;
						}
					}
				}
			}
		} catch (InterruptedException e) {
			status.addFatalError(e.getLocalizedMessage());
			// When the index search fails, the message is treated as referenced, so nothing is
			// removed.
			return true;
		} catch (IOException e) {
			status.addFatalError(e.getLocalizedMessage());
			return true;
		}
		return false;
	}
	
	/**
	 * Check if the wrapper is referenced by a message that isn't moving to a different file
	 * 
	 * @param info The readonly info in question containing the wrapper details
	 *
	 * @return True if a referencing message isn't moving, false otherwise
	 */
	private boolean isWrapperReferencedByMessage(ElementInfo info) {
		QName ANY_FROM_ELEMENT = IIndexSearch.ANY_QNAME;
		QName TO_ELEMENT_TYPE1 = MBIndexConstants.INDEX_QNAME_WEBSERVICE_MESSAGE;
		QName TO_ELEMENT1 = info.getName();
		QName TO_ELEMENT_TYPE2 = MBIndexConstants.INDEX_QNAME_XSD_ELEMENT;
		QName TO_ELEMENT_TYPE3 = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
		
		try {
			ElementRefInfo[] elementReferenceInfos = indexSearcher.findElementReferences(TO_ELEMENT_TYPE1, ANY_FROM_ELEMENT, TO_ELEMENT_TYPE2, TO_ELEMENT1, null, new NullProgressMonitor());
			ElementRefInfo[] elementReferenceInfos2 = indexSearcher.findElementReferences(TO_ELEMENT_TYPE1, ANY_FROM_ELEMENT, TO_ELEMENT_TYPE3, TO_ELEMENT1, null, new NullProgressMonitor());
			
			// Append search results
			ElementRefInfo[] refInfos = new ElementRefInfo[elementReferenceInfos.length + elementReferenceInfos2.length];
			for(int i = 0; i < elementReferenceInfos.length; i++ ){
				refInfos[i] = elementReferenceInfos[i];
			}
			for(int i = 0; i < elementReferenceInfos2.length; i++ ){
				refInfos[i + elementReferenceInfos.length] = elementReferenceInfos2[i];
			}
			
			// For each file containing reference
			for(int fileIndex = 0; fileIndex < refInfos.length; fileIndex++){
				ElementRefInfo refInfo = refInfos[fileIndex];
				
				Map refMap = refInfo.getReferences();
				for(Iterator iterator = refMap.keySet().iterator(); iterator.hasNext(); ){
					QNamePair referencingElement = (QNamePair)iterator.next();
					QName referencingMessage = referencingElement.name;
					
					// Any referencing message that is not itself moving keeps the wrapper, so it
					// must not be removed.
					if(!isMessageMoving(referencingMessage)){
						return true;
					}
				}
			}
		} catch (InterruptedException e) {
			status.addFatalError(e.getLocalizedMessage());
			return true;
		}
		
		
		return false;
	}
	
	/**
	 * Get the list of referenced data types
	 * @return QName[]
	 */
	protected QName[] getReferencedDataTypes(QName wrapperElement) {
		QName FROM_ELEMENT_TYPE1 = MBIndexConstants.INDEX_QNAME_XSD_ELEMENT;
		QName FROM_ELEMENT_TYPE2 = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
		QName TO_ELEMENT = wrapperElement;
		QName TO_ELEMENT_TYPE1 = MBIndexConstants.INDEX_QNAME_XSD_ELEMENT;
		QName TO_ELEMENT_TYPE2 = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
		
		ElementRefInfo[] elementRefInfos1 = null, elementRefInfos2 = null, 
						  elementRefInfos3 = null, elementRefInfos4 = null, allRefInfos = null;
		
		QName[] allRefQNames = null;
		int currentElementIndex = 0;
		
		try {
			// Four searches cover every pairing of XSD element and type-definition kinds between
			// the wrapper and what it references.
			elementRefInfos1 = indexSearcher.findElementReferences(FROM_ELEMENT_TYPE1, 
					                                               TO_ELEMENT, 
					                                               TO_ELEMENT_TYPE1, 
					                                               IIndexSearch.ANY_QNAME, null, 
					                                               new NullProgressMonitor());
			
			elementRefInfos2 = indexSearcher.findElementReferences(FROM_ELEMENT_TYPE1, 
																   TO_ELEMENT, 
																   TO_ELEMENT_TYPE2, 
																   IIndexSearch.ANY_QNAME, null, 
																   new NullProgressMonitor());
			
			elementRefInfos3 = indexSearcher.findElementReferences(FROM_ELEMENT_TYPE2, 
																   TO_ELEMENT, 
																   TO_ELEMENT_TYPE1, 
																   IIndexSearch.ANY_QNAME, null, 
																   new NullProgressMonitor());
			
			elementRefInfos4 = indexSearcher.findElementReferences(FROM_ELEMENT_TYPE2, 
																   TO_ELEMENT, 
																   TO_ELEMENT_TYPE2, 
																   IIndexSearch.ANY_QNAME, null, 
																   new NullProgressMonitor());
			
			allRefInfos = new ElementRefInfo[elementRefInfos1.length + 
											 elementRefInfos2.length + 
											 elementRefInfos3.length + 
											 elementRefInfos4.length];
			Object elementRefsInfosArray[] = 
				{elementRefInfos1, elementRefInfos2, elementRefInfos3, elementRefInfos4};
			
			// Joins the four result arrays in order. currentElementIndex is the next free slot in
			// allRefInfos.
			for(int outerIndex = 0; outerIndex < elementRefsInfosArray.length; outerIndex++) {
				if(elementRefsInfosArray[outerIndex] != null) {
					for(int innerIndex = 0; innerIndex < ((Object [])elementRefsInfosArray[outerIndex]).length; 
							innerIndex++) {
						allRefInfos[currentElementIndex + innerIndex] = 
							(ElementRefInfo)((Object [])elementRefsInfosArray[outerIndex])[innerIndex];
					}
					currentElementIndex = currentElementIndex + ((Object [])elementRefsInfosArray[outerIndex]).length;
				}
			}
			
			com.ibm.bpm.index.search.ElementInfo[] allReferences;
			for(int index = 0; index < allRefInfos.length; index++) {
				Map map = allRefInfos[index].getReferences();
				Collection arryList = map.values();
				for(Iterator iterator = arryList.iterator(); iterator.hasNext(); ){
					ArrayList elementDefInfoList = (ArrayList)iterator.next();
					
					for(Iterator defInfoIterator = elementDefInfoList.iterator(); defInfoIterator.hasNext();) {
						ElementDefInfo elementDefInfo = (ElementDefInfo)defInfoIterator.next();
						allReferences = elementDefInfo.getElements();
						// Reassigned for every definition visited, so only the elements of the
						// last definition in iteration order are returned. An empty result also
						// leaves this null.
						allRefQNames = new QName[allReferences.length];
						
						for(int i = 0; i < allReferences.length; i++) {
							allRefQNames[i] = allReferences[i].getElement().name;
						}
					}
				}
			}			
			return allRefQNames;

		} catch (InterruptedException e) {
			status.addFatalError(e.getLocalizedMessage());
		}
		// Reached only after an interruption. It returns null or a partial result, and the error
		// is already recorded in the status.
		return allRefQNames;
	}
	
	/**
	 * Returns if whether the context has been initialized
	 * 
	 * @return true if the context has been initialized, false otherwise
	 */
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Returns whether the message with the input name is moving.  
	 * 
	 * @param QName messageName The name of the message
	 * 
	 * @return True if the message is moving, false otherwise
	 */
	private boolean isMessageMoving(QName messageName) {

		ElementInfo messageInfo = getMessage(messageName);
		
		if (messageInfo == null) {
			return false;
		}
		
		return messageInfo.isRemovable();
	}
	
	/**
	 * Returns whether the input operation of the input interface is moving
	 * 
	 * @param QName portTypeName The name of the interface
	 * @param String operationName The operation name
	 * 
	 * @return True if the operation is moving, false otherwise
	 */
	private boolean isOperationMoving(QName portTypeName, String operationName) {
		ElementInfo operationInfo = getOperation(portTypeName, operationName);
		if (operationInfo == null) {
			return false;
		}
		
		return operationInfo.isRemovable();
	}

	/**
	 * Returns true if the input operation is referencing the input message
	 * 
	 * @param Operation operation
	 * @param Message message
	 * 
	 * @return True if the operation is referencing the message, false otherwise
	 */
	private boolean isOperationReferencingMessage(Operation operation, Message message) {
		Message[] messages = WSDLRefactoringUtil.getMessages(operation);
		
		for (int i = 0; i < messages.length; i++) {
			if (messages[i].getQName().equals(message.getQName())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Validate the operations's name to see if there are any name conflicts. A new name 
	 * is of the form operationName_interfaceName created to prevent any name clashes.
	 * 
	 * @param info The operation info to be validated
	 */
	private void validateOperationName(ElementInfo info) {
		// Operation parent's name
		ElementInfo parentElementInfo = info.getParent();
		QName interfaceName = parentElementInfo.getName();
		
		String newName = null;
		
		// Check if the operation is already renamed
		if (info.isRenamed()) {
			newName = info.getNewName();
		} else {
			newName = info.getName().getLocalName();
		}
		
		// Check for name clashes with the target interface'a operations
		for (Iterator iterator = targetOperations.iterator(); iterator.hasNext();) {
			Operation operation = (Operation) iterator.next();
			
			if (newName.equals(operation.getName())) {
				// Only the first clash with a target operation adds a suffix. The suffixed name is
				// not checked again against the target operations.
				String nn = newName + getPrefix(parentElementInfo);
				info.setNewName(nn);
				info.addWarning(NLS.bind(MSGRefactorPluginMessages.OPERATION_MOVE_MESSAGE_2, newName, nn));
				newName = nn;
				break;
			}
		}
		
		// Check for name clashes with the source operations
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			
			// Operations under the same source interface are skipped, since they already have
			// distinct names there.
			if (!sourceInterfaceInfos[i].getName().equals(interfaceName)) {
				ElementInfo[] operationInfos = sourceInterfaceInfos[i].getChildren();
				
				for (int j = 0; j < operationInfos.length; j++) {
					
					String name = null;
					
					// Check if the operation is already renamed
					if (operationInfos[j].isRenamed()) {
						name = operationInfos[j].getNewName();
					} else {
						name = operationInfos[j].getName().getLocalName();
					}
					
					if (newName.equals(name)) {
						// The clashing operation in the other source interface is the one renamed,
						// using that interface's suffix. The current operation keeps its name.
						String nn = newName + getPrefix(sourceInterfaceInfos[i]);
						operationInfos[j].setNewName(nn);
						operationInfos[j].addWarning(NLS.bind(MSGRefactorPluginMessages.OPERATION_MOVE_MESSAGE_4, newName, nn));
					}
				}
			}
		}
	}
	
	/**
	 * Validate the message name to see if there are any name conflicts. A new name 
	 * is created from the message name and the interface name to prevent any name clashes.
	 * 
	 * @param info The message info to be validated
	 */
	private void validateMessageName(ElementInfo info) {
		// Message's interface
		ElementInfo parentElementInfo = info.getParent().getParent();
		QName interfaceName = parentElementInfo.getName();
		
		String newName = null;
		
		// Check if the message is already renamed
		if (info.isRenamed()) {
			newName = info.getNewName();
		} else {
			newName = info.getName().getLocalName();
		}
		
		// Check for name clashes with the target interface'a operations
		for (Iterator iterator = targetOperations.iterator(); iterator.hasNext();) {
			Operation operation = (Operation) iterator.next();
			
			Message[] messages = WSDLRefactoringUtil.getMessages(operation);
			
			// Any of the messages clash with any of the target interface's messages
			// then append namespace (displayed at the end of the name)
			for (int j = 0; j < messages.length; j++) {

				Message targetInterfaceMessage = messages[j];
	
				if (newName.equals(targetInterfaceMessage.getQName().getLocalPart())) {
					// At most one suffix is applied against target messages. The break only leaves
					// the inner loop, so later target operations still compare against the already
					// suffixed name.
					String nn = newName + getPrefix(parentElementInfo);
					info.setNewName(nn);
					newName = nn;
					break;
				}
			}
		}
		
		// Check for name clashes with the source operations' messages
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			
			// Only messages under other source interfaces are checked. A clash within the same
			// interface is left as is.
			if (!sourceInterfaceInfos[i].getName().equals(interfaceName)) {
				
				ElementInfo[] sourceOperations = sourceInterfaceInfos[i].getChildren();
				
				for (int j = 0; j < sourceOperations.length; j++) {

					ElementInfo op = sourceOperations[j];
					
					ElementInfo[] messages = op.getChildren();
					
					for (int k = 0; k < messages.length; k++) {
						ElementInfo message = messages[k];
						
						// Compares against the other message's original local name, not any new
						// name it was already given. A chain of renames can therefore be missed
						// here.
						if (newName.equals(message.getName().getLocalName())) {
							
							// Rename the clashing message
							String nn = newName + getPrefix(sourceInterfaceInfos[i]);
							message.setNewName(nn);	
						}
					}
				}
			}
		}
	}
	
	/**
	 * Give the wrapper the operation's new name if the wrapper's and parent operation's 
	 * names match, otherwise replace the first appearance of the source operation's name
	 * with the operation's new name. If the operation's name does not appear, a unique
	 * name within the target schema is created.
	 * 
	 * @param info The wrapper info to be validated
	 */
	private void validateWrapperName(ElementInfo info) {
		ElementInfo parentOperationInfo = info.getParent().getParent().getParent();
		// Despite the variable name, this holds the operation's new name. Wrapper names are only
		// derived when the operation has one, so operation validation must have run first, as
		// validate() ensures.
		String oldOperationName = parentOperationInfo.getNewName();
		if (oldOperationName != null) {
			// An exact match with the original operation name makes the wrapper take the
			// operation's new name unchanged.
			if (info.getName().getLocalName().equals(((Operation)parentOperationInfo.getWSDLElement()).getName())) {
				info.setNewName(oldOperationName);
			} else {
				int index = info.getName().getLocalName().indexOf(((Operation)parentOperationInfo.getWSDLElement()).getName());
				
				if (index == -1) {
					String newName = info.getName().getLocalName();
					XSDSchema schema = WSDLUtils.checkAndCreateInlineSchema(targetDefinition);
					int i = 1;
					// Appends an increasing counter until the inline schema has no element by that
					// name. The counter accumulates rather than replacing: "Foo" becomes "Foo1",
					// then "Foo12", then "Foo123".
					while (IEUtil.containsElement(schema, newName)) {
						newName += i++;  
					}
					info.setNewName(newName);
				} else {					
					// Only the first occurrence of the operation name is replaced. Example:
					// wrapper "getXRequest", operation "getX", new operation name "getX_A" gives
					// "getX_ARequest".
					String start = info.getName().getLocalName().substring(0, index);
					String end = info.getName().getLocalName().substring(index + ((Operation)parentOperationInfo.getWSDLElement()).getName().length());
					info.setNewName(start + oldOperationName + end);
				}
			}
		}
	}
	
	/**
	 * Set the outcome status
	 * 
	 * @param status The outcome of this refactoring
	 */
	public void setStatus(RefactoringStatus status) {
		this.status = status;
	}
	
	/**
	 * Return the outcome status
	 * 
	 * @return The outcome status
	 */
	public RefactoringStatus getStatus() {
		return status;
	}
	
	/**
	 * Return the outcome status for this element
	 * 
	 * @param element The input element
	 * 
	 * @return The outcome status
	 */
	public RefactoringStatus getStatus(IElement element) {
		
		ElementInfo elementInfo = null;
		
		// Look up the interface or operation info for the element
		if (element.getElementType().equals(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORTTYPE)) {
			elementInfo = getPortType(element.getElementName());		
		} else {
			elementInfo = getOperation(element.getCorrespondingIndexedElement().getElementName(), 
			                           element.getElementName().getLocalName());
		}
		
		// The lookup runs before this early return, so an element from a different refactoring can
		// still fail with a null info first.
		if (noStatusRequired) {
			return new RefactoringStatus();
		}
		
		// The element's own status is merged into the shared status object, so repeated calls add
		// to the same object. This throws when the element matched no info.
		status.merge(elementInfo.getStatus());
		return status;
	}
	
	/**
	 * Get the renamed interface name.  Check for name clashes with currently loaded interfaces.
	 * 
	 * @param interfaceName The interface name 
	 * 
	 * @return The renamed interface name
	 */
	private String getInterfaceNewName(QName interfaceName) {

		String portTypeName = interfaceName.getLocalName();
		
		// Check for name clashes with the processed source interfaces
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			// Entries that are still null are skipped, because the array is being filled while
			// this runs.
			if (sourceInterfaceInfos[i] == null || sourceInterfaceInfos[i].getNewName() == null) {
				continue;
			}
			if (sourceInterfaceInfos[i].getNewName().equals(portTypeName)) {
				// The millisecond timestamp only needs to differ from names already assigned. Two
				// calls in the same millisecond can still produce equal names.
				portTypeName += UNDERSCORE + new Date().getTime();
				break;
			}
		}
		
		return portTypeName;
	}
	
	/**
	 * Get the operation's new name. 
	 * 
	 * @param operationName The old operation name 
	 * 
	 * @return The renamed operation name
	 */
	public String getOperationNewName(QName portTypeName, String operationName) {
		ElementInfo info = getOperation(portTypeName, operationName);
		
		if (info == null) {
			return null;
		}
		
		return info.getNewName();
	}
	
	/**
	 * Get the operation's new name.
	 * 
	 * @param operationName The old operation name 
	 * 
	 * @return The renamed operation name 
	 */
	public String getOperationNewName(javax.xml.namespace.QName portTypeName, String operationName) {
		ElementInfo info = getOperation(QName.qnameFromString(portTypeName.toString()), operationName);
		
		if (info == null) {
			return null;
		}
		
		return info.getNewName();
	}
	
	/**
	 * Get the message's new name
	 * 
	 * @param messageName The old message name
	 * 
	 * @return The renamed message name
	 */
	public String getMessageNewName(javax.xml.namespace.QName messageName) {
		ElementInfo info = getMessage(QName.qnameFromString(messageName.toString()));
		
		if (info == null) {
			return null;
		}
		
		return info.getNewName();
	}

	/**
	 * Check if the message is to be removed
	 * 
	 * @param messageName The old message name
	 * 
	 * @return true if the message is to be removed, false otherwise
	 */
	public boolean isMessageRemovable(javax.xml.namespace.QName messageName) {
		ElementInfo info = getMessage(QName.qnameFromString(messageName.toString()));
		
		if (info == null) {
			return false;
		}
		
		return info.isRemovable();
	}

	/**
	 * Check if the wrapper is to be removed
	 * 
	 * @param wrapperName The old wrapper name
	 * 
	 * @return true if the wrapper is to be removed, false otherwise
	 */
	public boolean isWrapperRemovable(QName wrapperName) {
		ElementInfo info = getWrapper(wrapperName);
		
		if (info == null) {
			return false;
		}
		
		return info.isRemovable();
	}

	/**
	 * Get the new name of the wrapper of a message part.
	 * 
	 * @param messageName The name of the message containing the part
	 * @param partName The name of the part
	 * 
	 * @return The renamed wrapper name
	 */
	public String getWrapperNewName(javax.xml.namespace.QName messageName, String partName) {
		ElementInfo info = getPart(QName.qnameFromString(messageName.toString()), partName);
		
		if (info == null) {
			return null;
		}
		
		// A part always holds a wrapper at index 0, but its new name may be null.
		return info.getChildren()[0].getNewName();
	}
	
	/**
	 * The list of source operations
	 * 
	 * @return The list of source operations
	 */
	public List getSourceOperations() {
		List operations = new ArrayList();
		
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			ElementInfo[] operationInfos = sourceInterfaceInfos[i].getChildren();
			for (int j = 0; j < operationInfos.length; j++) {
				operations.add((Operation) operationInfos[j].getWSDLElement());
			}
		}
		
		return operations;
	}
	
	/**
	 * The list of source interfaces
	 * 
	 * @return The list of source interfaces
	 */
	public QName[] getSourceInterfaces() {
		QName[] sourceInterfaces = new QName[sourceInterfaceInfos.length];
		
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			sourceInterfaces[i] = sourceInterfaceInfos[i].getName();
		}
		
		return sourceInterfaces;
	}
	
	/**
	 * Returns the name of the target interface
	 * 
	 * @return The name of the target interface
	 */
	public QName getTargetInterface() {
		return targetInterface;
	}
	
	/**
	 * A list of target operations
	 * 
	 * @return The list of target operations
	 */
	public List getTargetOperations() {
		return targetOperations;
	}

	/**
	 * Get the target definition the refactoring is being performed against 
	 * 
	 * @return The target definition the refactoring is being performed against 
	 */
	public Definition getTargetDefinition() {
		return targetDefinition;
	}
	
	/**
	 * Get the target file the refactoring is being performed against 
	 * 
	 * @return The target file the refactoring is being performed against 
	 */
	public IFile getTargetFile() {
		return targetFile;
	}

	/**
	 * Get the index searcher to perform lookup's against the index
	 * 
	 * @return The index searcher object
	 */
	public MBIndexSearcherDelegate getIndexSearcher() {
		return indexSearcher;
	}
	
	/**
	 * Return a list of processed interfaces.  Any interfaces that to be processed
	 * will be added to this list
	 * 
	 * @return The list of processed interfaces
	 */
	public List getProcessedInterfaces() {
		return processedInterfaces;
	}
	
	/**
	 * Set the list of processed interfaces.  These are interfaces that have
	 * already been processed that should be exluded from any further  
	 * processing
	 * 
	 * @param processedInterfaces The list of processed interfaces.
	 */
	public void setProcessedInterfaces(List processedInterfaces) {
		this.processedInterfaces = processedInterfaces;
	}
	
	/**
	 * Clear the context - release all references to all objects
	 */
	public void clear() {
		targetFile = null;
		targetInterface = null;
		targetOperations = null;
		targetDefinition = null;
		
		sourceInterfaceInfos = null;
		indexSearcher = null;
		status = null;
		
		sourceElements = null;
		targetElement = null;
		
		participantContext = null;
		
		// The processed list is emptied in place rather than replaced, so a list passed to
		// setProcessedInterfaces is emptied too.
		processedInterfaces.clear();
		
		initialized = false;
		noStatusRequired = false;
	}
	
	/**
	 * Get the file of the source interface the element info is based 
	 * from
	 * 
	 * @param info The element info
	 * 
	 * @return The source interface's file
	 */
	private IFile getFile(ElementInfo info) {
		QName portTypeName = null;
		
		// Works in both modes. When interfaces are the sources, the file is found by the interface
		// name reached through the info's ancestors. For any info type other than MESSAGE or PART,
		// portTypeName stays null and this returns null.
		if (sourceElements[0].getElementType().equals(MBIndexConstants.INDEX_QNAME_WEBSERVICE_PORTTYPE)) {
			// Refactoring one or more interfaces
			if (info.getType() == ElementInfo.MESSAGE) {
				portTypeName = info.getParent().getParent().getName();
			} else if (info.getType() == ElementInfo.PART) {
				portTypeName = info.getParent().getParent().getParent().getName();
			}
			
			for (int i = 0; i < sourceElements.length; i++) {
				if (sourceElements[i].getElementName().equals(portTypeName)) {
					return sourceElements[i].getContainingFile(); 
				}
			}
			return null;
		} else {
			// Refactoring one or more operations
			return sourceElements[0].getContainingFile();
		}
	}
	
	/**
	 * Get the ElementInfo cataloged for the input name
	 * 
	 * @param interfaceName The name of the interface
	 * 
	 * @return The interface (as ElementInfo)
	 */
	private ElementInfo getPortType(QName interfaceName) {
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			if (sourceInterfaceInfos[i].getName().equals(interfaceName)) {
				return sourceInterfaceInfos[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Get the operation ElementInfo object for the input operation name
	 * 
	 * @param operationName The operation name
	 * 
	 * @return The operation info
	 */
	private ElementInfo getOperation(QName interfaceName, String operationName) {
		ElementInfo portTypeInfo = getPortType(interfaceName);
		
		if (portTypeInfo == null) {
			return null;
		}
		
		ElementInfo[] operationInfos = portTypeInfo.getChildren();

		for (int i = 0; i < operationInfos.length; i++) {
			if (operationInfos[i].getName().getLocalName().equals(operationName)) {
				return operationInfos[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Get the message ElementInfo object for the input message name
	 * 
	 * @param messageName The message QName
	 * 
	 * @return The message info
	 */
	private ElementInfo getMessage(QName messageName) {
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			ElementInfo[] operationInfos = sourceInterfaceInfos[i].getChildren();
			for (int j = 0; j < operationInfos.length; j++) {
				ElementInfo[] messageInfos = operationInfos[j].getChildren();
				for (int k = 0; k < messageInfos.length; k++) {
					if (messageInfos[k].getName().equals(messageName)) {
						return messageInfos[k];
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Get the part ElementInfo object for the parent message  
	 * 
	 * @param messageName The parent message QName
	 * 
	 * @return The part info
	 */
	private ElementInfo getPart(QName messageName, String partName) {
		ElementInfo messageInfo = getMessage(messageName);
		
		if (messageInfo == null) {
			return null;	
		}
		
		ElementInfo[] partInfos = messageInfo.getChildren();
		
		for (int i = 0; i < partInfos.length; i++) {
			if (partInfos[i].getName().getLocalName().equals(partName)) {
				return partInfos[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Get the wrapper ElementInfo object for the target wrapper QName
	 * 
	 * @param wrapperQName The wrapper QName
	 * 
	 * @return The wrapper info
	 */
	private ElementInfo getWrapper(QName wrapperQName) {
		for (int i = 0; i < sourceInterfaceInfos.length; i++) {
			ElementInfo[] operationInfos = sourceInterfaceInfos[i].getChildren();
			for (int j = 0; j < operationInfos.length; j++) {
				ElementInfo[] messageInfos = operationInfos[j].getChildren();
				for (int k = 0; k < messageInfos.length; k++) {
					ElementInfo[] partInfos = messageInfos[k].getChildren();
					for (int l = 0; l < partInfos.length; l++) {
						// Every part holds exactly one wrapper at index 0. This throws if
						// getWrapperInfos returned null for a part after recording a fatal error.
						ElementInfo wrapperInfo = partInfos[l].getChildren()[0];
						// A wrapper with no new name is matched on its original QName. Once it has
						// a new name, only the namespace plus the new local name is compared, so
						// the old name no longer finds it.
						if (wrapperInfo.getNewName() == null) {
							if (wrapperInfo.getName().equals(wrapperQName)) {
								return wrapperInfo;
							}
						} else {
							if (wrapperQName.equals(new QName(wrapperInfo.getName().getNamespace(), wrapperInfo.getNewName()))) {
								return wrapperInfo;
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Compute the rename extension for interfaces, operations and messages
	 * given the structure</br>
	 * _&lt;name&gt;_&lt;namespace&gt;, or &lt;newName&gt;_ if the element is already renamed
	 * 
	 * @param info
	 * 
	 * @return The rename extension string
	 */
	private String getPrefix(ElementInfo info) {
		String prefix = null;
		
		if (info.isRenamed()) {
			// An element that was already renamed contributes its new name plus "_" rather than
			// its namespace.
			prefix = info.getNewName() + UNDERSCORE;
		} else {
			String ns = info.getName().getNamespace().replaceFirst("http://", ""); //$NON-NLS-1$ //$NON-NLS-2$
			ns = ns.replace('/', '_');
			ns = ns.replace('.', '_');
			if (ns.endsWith(UNDERSCORE)) {
				ns = ns.substring(0, ns.length() - 1);
			}
			prefix = UNDERSCORE + info.getName().getLocalName() + UNDERSCORE + ns;
		}
		
		return prefix ;
	}
}
