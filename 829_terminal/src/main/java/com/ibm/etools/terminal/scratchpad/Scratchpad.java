/*
 * Reads and edits a scratchpad message set file: an XML Schema held in an MRMsgCollection, where
 * each message is a named complex type whose top-level sequence of string elements serves as its
 * variables. A caller creates the file or loads its collection, edits that collection in memory
 * through the add, set and lookup methods, writes it with saveScratchpadMessageFile and releases
 * it with unloadScratchpadMessageMsgCollection. initMessage is the shared find-or-create step:
 * adding messages or variables and looking up one variable all go through it, so even those
 * lookups can create a missing message. Listing by name uses getScratchpadMessageByName instead,
 * which never creates anything.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class Scratchpad{

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a MS Resource and adds a Schema to it then saves it.
	 * @param targetMessageSetFile
	 * @return true if successful, false if failed
	 */
	public static boolean createScratchpadMessageFile(final IFile targetMessageSetFile){
		XSDSchema createdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		// Binds the prefix xsd to the XML Schema namespace so the schema's own components are
		// written under that prefix.
		createdSchema.setSchemaForSchemaQNamePrefix("xsd");
		createdSchema.getQNamePrefixToNamespaceMap().put(createdSchema.getSchemaForSchemaQNamePrefix(),"http://www.w3.org/2001/XMLSchema");

		MXSDResourceImpl emfRes = null;
		ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(targetMessageSetFile);
		emfRes = (MXSDResourceImpl) rsh.createResource(targetMessageSetFile, createdSchema);

		// The collection is made from the new resource and pointed at the same schema, so edits
		// made through the collection land in this file.
		MRMsgCollection targetMSCollection = emfRes.createMRMsgCollectionAndLoadMessageModel();
		targetMSCollection.setXSDSchema(createdSchema);
		
		// The save must come before the unload, because unloading empties the resource the save
		// writes from.
		boolean saveSuccessful = saveScratchpadMessageFile(targetMessageSetFile, targetMSCollection);
		
		unloadScratchpadMessageMsgCollection(targetMSCollection);
		
		return saveSuccessful;
	}

	/**
	 * Creates a MS Resource and adds a Schema to it then saves it.
	 * @param targetMessageSetFile
	 * @param initialMessageName
	 * @return true if successful, false if failed
	 */
	public static boolean createScratchpadMessageFile(final IFile targetMessageSetFile, final String initialMessageName){
		XSDSchema createdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		createdSchema.setSchemaForSchemaQNamePrefix("xsd");
		createdSchema.getQNamePrefixToNamespaceMap().put(createdSchema.getSchemaForSchemaQNamePrefix(),"http://www.w3.org/2001/XMLSchema");

		MXSDResourceImpl emfRes = null;
		ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(targetMessageSetFile);
		emfRes = (MXSDResourceImpl) rsh.createResource(targetMessageSetFile, createdSchema);

		MRMsgCollection targetMSCollection = emfRes.createMRMsgCollectionAndLoadMessageModel();
		targetMSCollection.setXSDSchema(createdSchema);

		// The first message, with its complex type and global element, exists before the file is
		// first written.
		initMessage(targetMSCollection, initialMessageName);
		
		return saveScratchpadMessageFile(targetMessageSetFile, targetMSCollection);
	}
	
	public static boolean saveScratchpadMessageFile(final IFile targetMessageSetFile, final MRMsgCollection targetMSCollection){
		// CoreException passes through as it is and any other failure is wrapped in
		// InvocationTargetException, so every failure inside the operation reaches the catch
		// below.
		WorkspaceModifyOperation op = new  WorkspaceModifyOperation(){
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
			 */
			@SuppressWarnings("restriction")
			public void execute(IProgressMonitor monitor)  throws CoreException, InvocationTargetException {
				ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(targetMessageSetFile);
				try {
					rsh.saveEMFFile(targetMSCollection, targetMessageSetFile);
					// Once written, the file opens by default in the message set editor with this
					// id.
					IDE.setDefaultEditor(targetMessageSetFile, "com.ibm.etools.msg.editor.ui.edit.MXSDEditor.id");
				} catch (CoreException e) {
					throw e;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
			}
		};
		try{
			op.run(new NullProgressMonitor());
		}
		catch(Exception e){
			System.err.println("Scratchpad.saveScratchpadMessageFile - Exception caught while saving"+targetMessageSetFile.getFullPath().toString());
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static MRMsgCollection getScratchpadMessageMsgCollection(IFile targetMessageSetFile){
		URI uri = URI.createPlatformResourceURI(targetMessageSetFile.getFullPath().toString());

		Resource resource = null;
		// A fresh resource set on each call means two calls give two separate in-memory copies of
		// the file.
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection mrMessageCollection = null;
		try {
			resource = resourceSet.createResource(uri);
			Map options = resourceSet.getLoadOptions();
			resource.load(options);

		// Get the message collection
			if (resource instanceof MXSDResourceImpl) {
				mrMessageCollection = ((MXSDResourceImpl) resource).getMRMsgCollection();
			}
		} catch (IOException e) {
			System.err.println("Scratchpad.getScratchpadMessageMsgCollection - error loading file "+targetMessageSetFile.getFullPath().toString());
			e.printStackTrace();
		} 

		return mrMessageCollection;
	}

	/**
	 * Does nothing for a null collection, a collection outside any resource or a resource that is
	 * not loaded.
	 */
	public static void unloadScratchpadMessageMsgCollection(MRMsgCollection targetMSCollection){
		if (targetMSCollection != null){
			Resource res = targetMSCollection.eResource();
			if ((res != null) && (res.isLoaded())){
				res.unload();
			}
		}
		return;
	}
	
	/**
	 * Returns the collection's own message list, the same list initMessage adds to, or null for a
	 * null collection.
	 */
	public static List getScratchpadMessages(MRMsgCollection targetMSCollection){
		List messageList = null;
		if (targetMSCollection == null){
			return null;
		}
		messageList = targetMSCollection.getMRMessage();
		return messageList;
	}
	
	/**
	 * Returns the first message whose name, as given by MRMessageHelper, equals targetMessageName.
	 * It returns null when either argument is null or nothing matches, and unlike initMessage it
	 * never creates a message.
	 */
	public static MRMessage getScratchpadMessageByName(MRMsgCollection targetMSCollection, String targetMessageName){
		MRMessage targetMessage = null;
		if ((targetMSCollection == null) || (targetMessageName == null)){
			return targetMessage;
		}
		
		List allMsgs = getScratchpadMessages(targetMSCollection);
		if (allMsgs != null){
			for (int i=0; i<allMsgs.size();i++){
				MRMessage testMsg = (MRMessage)allMsgs.get(i);
				String testMsgName = MRMessageHelper.getInstance().getMRMessageName(testMsg);
				if (targetMessageName.equals(testMsgName)){
					targetMessage = testMsg;
					break;
				}
			}
		}
		return targetMessage;
	}

	public static List getScratchpadVariables(MRMsgCollection targetMSCollection, String targetMessageName){
		// A missing message yields null here, which the single-message form passes straight back.
		MRMessage targetMessage = getScratchpadMessageByName(targetMSCollection, targetMessageName);
		List variableList = getScratchpadVariables(targetMessage);
		return variableList;
	}
	
	/**
	 * Variable names are the names of the element declarations directly in the top-level model
	 * group of the message's complex type, kept in order. Other particle contents, such as nested
	 * model groups, are skipped. The list is empty, not null, when there is no complex type or no
	 * model group.
	 */
	public static List getScratchpadVariables(MRMessage targetMessage){
		
		if (targetMessage == null){
			return null;
		}
		
		List variableList = new Vector<String>();
		XSDComplexTypeDefinition complexDef = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(targetMessage);
		if (complexDef != null){
			XSDModelGroup messageModelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexDef);
			if (messageModelGroup != null){
				List particleList = messageModelGroup.getParticles();
				for (int i=0; i<particleList.size(); i++){
					XSDParticle currentParticle = (XSDParticle)particleList.get(i);
					XSDParticleContent content = currentParticle.getContent();
					if (content instanceof XSDElementDeclaration){
						String variableName = ((XSDElementDeclaration)content).getName();
						variableList.add(variableName);
					}
				}
			}
		}
		
		return variableList;
	}
	
	public static MRMessage addScratchpadMessage(MRMsgCollection targetMSCollection, String targetMessageName){
		MRMessage targetMessage = null;

		// initMessage reuses an existing message with the same name.
		targetMessage = initMessage(targetMSCollection, targetMessageName);
		
		return targetMessage;
	}
	
	/**
	 * Creates the message chain if needed, then appends a variable at the end of its sequence. No
	 * check is made against existing names, so a repeated name adds a second element, and
	 * getScratchpadVariable only ever sees the first.
	 */
	public static void addScratchpadVariable(MRMsgCollection targetMSCollection, String targetMessageName, String variableName){
		XSDSchema targetSchema = targetMSCollection.getXSDSchema();
		MRMessage msg = initMessage(targetMSCollection,targetMessageName);
		XSDComplexTypeDefinition complexDef = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(msg);
		XSDModelGroup messageModelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexDef);
		
		XSDSimpleTypeDefinition xsdString = targetSchema.getSchemaForSchema().resolveSimpleTypeDefinition("string");
		
		XSDSimpleTypeDefinition simDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		simDef.setBaseTypeDefinition(xsdString);

		// Every new variable is a restriction of xsd:string starting with maxLength 1, which the
		// four-argument overload then overwrites.
		XSDMaxLengthFacet maxLengthFacet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
		simDef.getFacetContents().add(maxLengthFacet);
		maxLengthFacet.setLexicalValue("1");

		/* XSDElementDeclaration to represent the variable
		 */
		XSDElementDeclaration elemDeclaration = null;
		elemDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		elemDeclaration.setName(variableName);
		elemDeclaration.setAnonymousTypeDefinition(simDef);

		// Wrap the element declaration in a particle to add to model group
		XSDParticle variableParticle = XSDFactory.eINSTANCE.createXSDParticle();
		variableParticle.setContent(elemDeclaration);
		
		// The particle goes into the model group's contents, so the variable follows the existing
		// ones in the sequence.
		messageModelGroup.getContents().add(variableParticle);

		return;
	}

	/**
	 * Adds with length 1, then looks the variable up by name and replaces the length; maxLength 8
	 * leaves the facet's lexical value as "8". If an earlier variable already had this name, that
	 * earlier one is changed instead.
	 */
	public static void addScratchpadVariable(MRMsgCollection targetMSCollection, String targetMessageName, String variableName, int maxLength){
		addScratchpadVariable(targetMSCollection, targetMessageName, variableName);
		setScratchpadVariableMaximumLength(targetMSCollection, targetMessageName, variableName, maxLength);
		return;
	}
	
	/**
	 * Does nothing when the variable is missing or its type is not simple. Otherwise it reuses the
	 * existing maxLength facet or adds one, then writes the value, so 12 becomes "12". The lookup
	 * runs through initMessage, so naming an absent message creates an empty one.
	 */
	public static void setScratchpadVariableMaximumLength(MRMsgCollection targetMSCollection, String targetMessageName, String variableName, int maxLength){
		XSDElementDeclaration variableDeclaration = getScratchpadVariable(targetMSCollection, targetMessageName, variableName);
		XSDSimpleTypeDefinition xsdSimpleDes = null;
		if (variableDeclaration != null){
			XSDTypeDefinition varTypeDef = variableDeclaration.getTypeDefinition();
			if (varTypeDef instanceof XSDSimpleTypeDefinition){
				xsdSimpleDes = (XSDSimpleTypeDefinition)varTypeDef;
			}
		}

		if (xsdSimpleDes != null){
			XSDMaxLengthFacet maxLengthFacet = xsdSimpleDes.getMaxLengthFacet();
			if (maxLengthFacet == null){
				maxLengthFacet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
				xsdSimpleDes.getFacetContents().add(maxLengthFacet);
			}
			maxLengthFacet.setLexicalValue(new Integer(maxLength).toString());
		}
		
		return;
	}
	
	/**
	 * Returns -1 when the variable, its simple type or its maxLength facet is missing; otherwise
	 * it returns the facet value, such as 8 after the setter was called with 8. Like the setter,
	 * it can create an empty message.
	 */
	public static int getScratchpadVariableMaximumLength(MRMsgCollection targetMSCollection, String targetMessageName, String variableName){
		int maxLength = -1;
		XSDElementDeclaration variableDeclaration = getScratchpadVariable(targetMSCollection, targetMessageName, variableName);
		XSDSimpleTypeDefinition xsdSimpleDes = null;
		if (variableDeclaration != null){
			XSDTypeDefinition varTypeDef = variableDeclaration.getTypeDefinition();
			if (varTypeDef instanceof XSDSimpleTypeDefinition){
				xsdSimpleDes = (XSDSimpleTypeDefinition)varTypeDef;
			}
		}
		if (xsdSimpleDes != null){
			XSDMaxLengthFacet maxLengthFacet = xsdSimpleDes.getMaxLengthFacet();
			if (maxLengthFacet != null){
				maxLength = maxLengthFacet.getValue();
			}
		}
		
		return maxLength;
	}
	
	/**
	 * Returns the first top-level element declaration named variableName, or null. Because it goes
	 * through initMessage, it creates the message chain when missing, and it needs a non-null
	 * collection.
	 */
	private static XSDElementDeclaration getScratchpadVariable(MRMsgCollection targetMSCollection, String targetMessageName, String variableName){
		XSDSchema targetSchema = targetMSCollection.getXSDSchema();
		MRMessage msg = initMessage(targetMSCollection,targetMessageName);
		XSDComplexTypeDefinition complexDef = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(msg);
		XSDModelGroup messageModelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexDef);
		XSDElementDeclaration foundElement = null;
		if (messageModelGroup != null){
			List particleList = messageModelGroup.getParticles();
			for (int i=0; i<particleList.size(); i++){
				XSDParticle currentParticle = (XSDParticle)particleList.get(i);
				XSDParticleContent particleContent = currentParticle.getContent();
				if (particleContent instanceof XSDElementDeclaration){
					if (((XSDElementDeclaration)particleContent).getName().equals(variableName)){
						foundElement = (XSDElementDeclaration)particleContent;
						break;
					}
				}
			}
		}
		return foundElement;
	}
	
		/**
	 * baseName when no variable of the message has that name, else baseName followed by the first
	 * number 1, 2 ... that gives a free name.
	 */
	public static String getScratchpadAutoVariableName(MRMsgCollection targetMSCollection, String targetMessageName, String baseName){
		List varNameList = getScratchpadVariables(getScratchpadMessageByName(targetMSCollection, targetMessageName));
		String name = baseName;
		// With variables x and x1 and baseName x, this tries x, then x1, then x2, and returns x2.
		// An unknown message gives a null list, so baseName comes back unchanged.
		for (int i = 1; varNameList != null && varNameList.contains(name); i++){
			name = baseName + i;
		}
		return name;
	}

	/**
	 * Candidates come from the SILENTVARIABLEMAPPING_AUTOVARIABLENAME message with counter 0, 1, 2
	 * and so on. The first candidate matching no existing variable is returned, so if the
	 * candidates for 0 and 1 exist, the one for 2 is returned. The message must exist, because its
	 * variable list is used without a null check.
	 */
	public static String getNextAvailableScratchpadAutoVariableName(MRMsgCollection targetMSCollection, String targetMessageName){
		String availNewAutoVariableName = null;
		List varNameList = getScratchpadVariables(getScratchpadMessageByName(targetMSCollection,targetMessageName));
		boolean nameFound = false;
		int intCounter = 0;
		while (!nameFound){
			String candidateName = TerminalMessages.getMessage("SILENTVARIABLEMAPPING_AUTOVARIABLENAME", Integer.toString(intCounter));
			boolean existsClash = false;
			for (int i=0; i<varNameList.size(); i++){
				String testName = (String)varNameList.get(i);
				if (candidateName.equals(testName)){
					existsClash = true;
					break;
				}
			}
			if (existsClash){
				intCounter++;
			}
			else{
				nameFound = true;
				availNewAutoVariableName = candidateName;
			}
		}
		
		return availNewAutoVariableName;
	}
	
    /**
     * Finds or builds the five linked objects of a message: a complex type named messageName, a
     * sequence model group inside it, a same-named global element typed by that complex type, an
     * MRGlobalElement pointing at that element, and an MRMessage defined by it. Each search runs
     * only if the previous object was found, so once one link is missing, every later one is
     * created new.
     */
    private static MRMessage initMessage(MRMsgCollection currentMRMsgCollection, String messageName) {
        XSDSchema currentScratchpadSchema = currentMRMsgCollection.getXSDSchema();
        
        MRMessage dynMessage = null;
        MRGlobalElement dynMRGlobalElement = null;
    	XSDElementDeclaration dynGlobalElementDecl = null;
        XSDComplexTypeDefinition dynComplexTypeDefinition  = null;
		XSDParticle dynParticle = null;

        boolean createMessage = true;
    	boolean createGlobalElement = true;
    	boolean createGlobalElementDecl = true;
        boolean createComplexTypeDefinition = true;
        boolean createParticle = true;
     
    	List typeDefinitionList = 	currentScratchpadSchema.getTypeDefinitions();
    	if (typeDefinitionList.size()>0){
   			for (int i=0; i<typeDefinitionList.size(); i++){
   				XSDTypeDefinition testTypeDef =(XSDTypeDefinition)typeDefinitionList.get(i);
   				// Only complex types are matched by name, and with no break the last match in the
   				// list wins.
   				if (testTypeDef instanceof XSDComplexTypeDefinition){
	   				if (testTypeDef.getName().equals(messageName)){
	   					dynComplexTypeDefinition = (XSDComplexTypeDefinition)testTypeDef;
	   					createComplexTypeDefinition = false;
	   				}
   				}
   			}
   		}
   		if ((!createComplexTypeDefinition)&&
   			(ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(dynComplexTypeDefinition) != null)){
   			createParticle = false;
   		}

    	
        if (!createComplexTypeDefinition){
        	List globalElementList = currentScratchpadSchema.getElementDeclarations();
        	for (int i=0; i<globalElementList.size(); i++){
        		XSDElementDeclaration testGlobalElemDecl = (XSDElementDeclaration)globalElementList.get(i);
        		// The element must point at this exact complex type object, not merely share its
        		// name.
        		if (testGlobalElemDecl.getName().equals(messageName) && testGlobalElemDecl.getTypeDefinition() == dynComplexTypeDefinition){
        			dynGlobalElementDecl = testGlobalElemDecl;
        			createGlobalElementDecl = false;
        		}
        	}
        }

        if (!createGlobalElementDecl){
        	List msCollList = currentMRMsgCollection.getMrObject();
        	for (int i=0; i<msCollList.size(); i++){
        		if (msCollList.get(i) instanceof MRGlobalElement){
        			MRGlobalElement mrGlobalElem = (MRGlobalElement)msCollList.get(i);
        			// These links are matched by identity, as is the message's definition below.
        			if(mrGlobalElem.getSchemaObject() == dynGlobalElementDecl){
        				dynMRGlobalElement = mrGlobalElem;
        				createGlobalElement = false;
        			}
        		}
        	}
        }
        if (!createGlobalElement){
        	List msCollList = currentMRMsgCollection.getMRMessage();
        	for (int i=0; i<msCollList.size(); i++){
        		MRMessage mrMsg = (MRMessage)msCollList.get(i);
        		if(mrMsg.getMessageDefinition() == dynMRGlobalElement){
        			dynMessage = mrMsg;
        			createMessage = false;
        		}
        	}
        }
        
        // Creation follows the search order, so each new object can point at the one before it.
        // For example, a schema holding type M and element M but no MRGlobalElement keeps both
        // schema objects and gets a new MRGlobalElement and MRMessage.
        if (createComplexTypeDefinition){
        	// Create one
            dynComplexTypeDefinition = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
            dynComplexTypeDefinition.setName(messageName);
            currentScratchpadSchema.getContents().add(dynComplexTypeDefinition);
        }
        if (createParticle){
            XSDModelGroup dynModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
            dynModelGroup.setCompositor(XSDCompositor.get(2));  // SEQUENCE
            dynParticle = XSDFactory.eINSTANCE.createXSDParticle();
            dynParticle.setContent(dynModelGroup);
            // For a reused complex type, this runs only when no model group was found, and it
            // replaces whatever content the type had.
            dynComplexTypeDefinition.setContent(dynParticle);
        }        
        if (createGlobalElementDecl){
       		dynGlobalElementDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
       		dynGlobalElementDecl.setName(messageName);
       		dynGlobalElementDecl.setTypeDefinition(dynComplexTypeDefinition);
       		currentScratchpadSchema.getContents().add(dynGlobalElementDecl);
        }
        if (createGlobalElement){
            dynMRGlobalElement = MSGCoreModelFactory.eINSTANCE.createMRGlobalElement();
        	dynMRGlobalElement.setSchemaObject(dynGlobalElementDecl);
        	currentMRMsgCollection.getMrObject().add(dynMRGlobalElement);
        }
        if (createMessage){
        	dynMessage = MSGCoreModelFactory.eINSTANCE.createMRMessage();
            // The returned name is not used.
            MRMessageHelper.getInstance().getUniqueMRMessageName(currentMRMsgCollection);
            // This link is what the message search above follows the next time this name is given.
            dynMessage.setMessageDefinition(dynMRGlobalElement);
            currentMRMsgCollection.getMRMessage().add(dynMessage);
        }
        
        return dynMessage;
    }

}
