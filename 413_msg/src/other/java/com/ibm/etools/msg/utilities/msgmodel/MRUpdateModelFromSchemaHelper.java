/*
 * Brings the MR model of a message collection into line with an XSD schema. The shallow model
 * walker inherited from the base class reports each schema component to one of the handler methods
 * below. Each handler asks the collection's mapper helper for the matching MR object, which the
 * mapper helper finds or creates and adds. The constructor binds the schema to the root collection
 * when none is bound and fetches the mapper helper; update() then runs the walk.
 */
package com.ibm.etools.msg.utilities.msgmodel;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class MRUpdateModelFromSchemaHelper extends AbstractMXSDShallowModelListener {

	public static final String copyright = 
			"Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2004 - All Rights Reserved."  //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
			+ " with Northwind Systems"; //$NON-NLS-1$


	/**
	 * Schema given at construction; it is only bound to the root collection when that collection
	 * has no schema set yet.
	 */
	private XSDSchema fXsdSchema = null;
	/**
	 * Mapper helper taken from the collection's adapter and shared by every handler, so all
	 * created objects land in the same collection.
	 */
	private MRMapperHelper fMRMapperHelper;
	
	/**
	 * The factory argument is not used; this simply delegates to the two-argument constructor.
	 */
	public MRUpdateModelFromSchemaHelper (MSGModelFactory factory, MRMsgCollection anMRMsgCollection, XSDSchema xsdSchema) {
		this(anMRMsgCollection, xsdSchema);
	}
	
	
	public MRUpdateModelFromSchemaHelper (MRMsgCollection anMRMsgCollection, XSDSchema xsdSchema) {
		super(anMRMsgCollection);
		
		fXsdSchema = xsdSchema;
		// An existing schema binding on the collection is kept, so xsdSchema is ignored for
		// binding when the collection already has one.
		if (!fRootMsgCollection.isSetXSDSchema()) {
			fRootMsgCollection.setXSDSchema(fXsdSchema);
		}
		fMRMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(anMRMsgCollection).getMRMapperHelper();
	}
	
	
	public void update(){
		// Drives the handler callbacks below; the walk and its order come entirely from the base
		// class.
		walkModel();
	}
	
	// Everything below implements listener methods.
	
	public Object handleGlobalElement (XSDElementDeclaration xsdElementDeclaration, MRGlobalElement currentMRGlobalElement) {
		// The current MR object passed in by the walker is not consulted here or in the other
		// handlers; the return value comes only from the mapper helper.
		return fMRMapperHelper.getOrCreateAndAddMRGlobalElement(xsdElementDeclaration);
	}

	public Object handleLocalElement (XSDElementDeclaration xsdElementDeclaration, MRLocalElement currentMRLocalElement) {
		return fMRMapperHelper.getOrCreateAndAddMRLocalElement(xsdElementDeclaration);
	}

	public Object handleElementRef (XSDElementDeclaration xsdElementDeclaration, MRElementRef currentMRElementRef) {
		return fMRMapperHelper.getOrCreateAndAddMRElementRef(xsdElementDeclaration);
	}

	public Object handleGlobalAttribute (XSDAttributeDeclaration xsdAttributeDeclaration, MRGlobalAttribute currentMRGlobalAttribute) {
		return fMRMapperHelper.getOrCreateAndAddMRGlobalAttribute(xsdAttributeDeclaration);
	}

	public Object handleLocalAttribute (XSDAttributeDeclaration xsdAttributeDeclaration, MRLocalAttribute currentMRLocalAttribute) {
		return fMRMapperHelper.getOrCreateAndAddMRLocalAttribute(xsdAttributeDeclaration);
	}

	public Object handleAttributeRef (XSDAttributeDeclaration xsdAttributeDeclaration, MRAttributeRef currentMRAttributeRef) {
		return fMRMapperHelper.getOrCreateAndAddMRAttributeRef(xsdAttributeDeclaration);
	}

	public Object handleGlobalComplexType (XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType currentmMRComplexType) {
		return fMRMapperHelper.getOrCreateAndAddMRComplexType(xsdComplexTypeDefinition);
	}
	
	/**
	 * Anonymous and global complex types both go through the same mapper call, keyed only by the
	 * type definition.
	 */
	public Object handleAnonymousComplexType (XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType currentMRAnonymousComplexType) {
		return fMRMapperHelper.getOrCreateAndAddMRComplexType(xsdComplexTypeDefinition);
	}

	public Object handleGlobalGroup (XSDModelGroupDefinition xsdModelGroupDefinition, MRGlobalGroup currentMRGlobalGroup) {
   		return fMRMapperHelper.getOrCreateAndAddMRGlobalGroup(xsdModelGroupDefinition);
	}

	public Object handleGroupRef (XSDModelGroupDefinition xsdModelGroupDefinition, MRGroupRef currentMRGroupRef) {
		return fMRMapperHelper.getOrCreateAndAddMRGroupRef(xsdModelGroupDefinition);
	}

	/**
	 * Local groups are keyed by the model group itself, not a group definition as in the global
	 * and reference cases.
	 */
	public Object handleLocalGroup (XSDModelGroup xsdModelGroup, MRLocalGroup currentMRLocalGroup) {
		return fMRMapperHelper.getOrCreateAndAddMRLocalGroup(xsdModelGroup);
	}

}
