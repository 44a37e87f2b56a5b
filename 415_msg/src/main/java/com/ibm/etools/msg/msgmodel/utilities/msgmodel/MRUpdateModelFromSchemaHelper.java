/*
 * Brings a message collection's MR model in line with an XSD schema. The constructor links the
 * schema to the collection if none is linked yet and fetches the collection's mapper helper.
 * update() then starts the inherited walk, and the handle methods overridden here answer its
 * callbacks. Each handler passes its XSD component to a matching get-or-create-and-add call on the
 * mapper helper and returns that call's result. This means the mapper decides whether an MR object
 * is reused or newly added.
 */
package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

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
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class MRUpdateModelFromSchemaHelper extends AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The schema given at construction, kept for the collection link.
	 */
	private XSDSchema fXsdSchema = null;
	/**
	 * Resolved once in the constructor and used by every handler, so it must be set before
	 * update() runs.
	 */
	private MRMapperHelper fMRMapperHelper;

	/**
	 * Builds the same state as the two-argument constructor, which it calls directly.
	 */
	public MRUpdateModelFromSchemaHelper(MSGModelFactory factory, MRMsgCollection msgCollection, XSDSchema xsdSchema) {
		this(msgCollection, xsdSchema);
	}

	public MRUpdateModelFromSchemaHelper(MRMsgCollection msgCollection, XSDSchema xsdSchema) {
		// The superclass sets up fRootMsgCollection, which the next check reads.
		super(msgCollection);

		fXsdSchema = xsdSchema;
		// An existing schema link on the collection is kept; the given schema is attached only
		// when none is set.
		if (!fRootMsgCollection.isSetXSDSchema())
			fRootMsgCollection.setXSDSchema(fXsdSchema);
		MRMsgCollectionAdapter msgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection);
		fMRMapperHelper = msgCollectionAdapter.getMRMapperHelper();
	}

	/**
	 * Runs the inherited walk, which drives the handle callbacks below.
	 */
	public void update() {
		walkModel();
	}

	@Override
	public Object handleGlobalElement(XSDElementDeclaration xsdElement, MRGlobalElement mrGlobalElement) {
		// The result comes from the mapper, keyed on the XSD declaration alone, so walking an
		// unchanged schema again reuses objects instead of duplicating them.
		return fMRMapperHelper.getOrCreateAndAddMRGlobalElement(xsdElement);
	}

	@Override
	public Object handleLocalElement(XSDElementDeclaration xsdElement, MRLocalElement mrLocalElement) {
		return fMRMapperHelper.getOrCreateAndAddMRLocalElement(xsdElement);
	}

	@Override
	public Object handleElementRef(XSDElementDeclaration xsdElement, MRElementRef mrElementRef) {
		return fMRMapperHelper.getOrCreateAndAddMRElementRef(xsdElement);
	}

	@Override
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttribute, MRGlobalAttribute mrGlobalAttribute) {
		return fMRMapperHelper.getOrCreateAndAddMRGlobalAttribute(xsdAttribute);
	}

	@Override
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttribute, MRLocalAttribute mrLocalAttribute) {
		return fMRMapperHelper.getOrCreateAndAddMRLocalAttribute(xsdAttribute);
	}

	@Override
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttribute, MRAttributeRef mrAttributeRef) {
		return fMRMapperHelper.getOrCreateAndAddMRAttributeRef(xsdAttribute);
	}

	@Override
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexType, MRComplexType mrComplexType) {
		return fMRMapperHelper.getOrCreateAndAddMRComplexType(xsdComplexType);
	}

	@Override
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplexType, MRComplexType mrComplexType) {
		// Anonymous complex types go through the same mapper call as global ones.
		return fMRMapperHelper.getOrCreateAndAddMRComplexType(xsdComplexType);
	}

	@Override
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdGroup, MRGlobalGroup mrGlobalGroup) {
		return fMRMapperHelper.getOrCreateAndAddMRGlobalGroup(xsdGroup);
	}

	@Override
	public Object handleGroupRef(XSDModelGroupDefinition xsdGroup, MRGroupRef mrGroupRef) {
		return fMRMapperHelper.getOrCreateAndAddMRGroupRef(xsdGroup);
	}

	@Override
	public Object handleLocalGroup(XSDModelGroup xsdGroup, MRLocalGroup mrLocalGroup) {
		// Takes the model group itself, unlike the global and reference group handlers, which take
		// a group definition.
		return fMRMapperHelper.getOrCreateAndAddMRLocalGroup(xsdGroup);
	}

}
