package com.ibm.etools.msg.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBase;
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
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.coremodel.impl.MRMsgCollectionImpl;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class MRMapperHelper extends MRBaseHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	protected MRMsgCollection fMRMsgCollection = null;

	/**
	 * Constructor MRMapperHelper.
	 * 
	 * @param theMRMsgCollection
	 */
	public MRMapperHelper(MRMsgCollection theMRMsgCollection) {
		super();
		fMRMsgCollection = theMRMsgCollection;
	}

	/**
	 * Constructor MRMapperHelper.
	 * 
	 * @param fact
	 * @param theMRMsgCollection
	 */
	public MRMapperHelper(MSGModelFactory fact, MRMsgCollection theMRMsgCollection) {
		super(fact);
		fMRMsgCollection = theMRMsgCollection;
	}

	/**
	 * Create an XSDToMRMapper object and add it to the collection
	 */
	public MRBase createAndAddMRObject(XSDComponent theSchemaType, Class theMOType) {

		// createMRObject may return null, in which case nothing is added to the collection and
		// null is returned.
		XSDToMRMapper theMapping = createMRObject(theSchemaType, theMOType);
		if (theMapping != null) {
			getMRMsgFile().getXSDToMRMapper().add(theMapping);
			return theMapping.getMrObject();
		}
		return null;
	}

	/**
	 * dump it to console
	 */
	public void dumpSchemaToMRMapping() {
		Iterator iter = getMRMsgFile().getXSDToMRMapper().iterator();
		System.out.println(" ---------- Schema to MR Object Mappings  ---------------------"); //$NON-NLS-1$
		while (iter.hasNext()) {
			XSDToMRMapper theMapping = (XSDToMRMapper) iter.next();
			// Incomplete mappings are reported and skipped so that getSchemaObjectName is never
			// called with a null schema object.
			if (theMapping.getSchemaObject() == null || theMapping.getMrObject() == null) {
				System.out.println("Error -- Either SchemaType or MOType not set in the mapping");//$NON-NLS-1$
				System.out.println("     SchemaObject : " + theMapping.getSchemaObject());//$NON-NLS-1$
				System.out.println("     MrObject     : " + theMapping.getMrObject());//$NON-NLS-1$
				continue;
			}

			System.out.println("Mapped Objects ");//$NON-NLS-1$
			
			System.out.println("     SchemaObject : " + theMapping.getSchemaObject() +
					" Name : " + getSchemaObjectName(theMapping.getSchemaObject()));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("     MrObject     : " + theMapping.getMrObject());//$NON-NLS-1$
		}
		System.out.println(" --------------------------------------------------------------");//$NON-NLS-1$
	}

	/**
	 * @return MRMsgCollection
	 */
	public MRMsgCollection getMRMsgFile() {
		return fMRMsgCollection;
	}
	/**
	 * @return XSDSchema
	 */
	public XSDSchema getXSDSchema() {
		return getMRMsgFile().getXSDSchema();
	}

	/**
	 * Routine to get an MRObject from a Schema Object.
	 * Returns null if there is no mapping
	 * @param theSchemaObject XSDComponent
	 * @return MRBase object
	 */
	public MRBase getMRObject(XSDComponent theSchemaObject) {
		// The cast assumes the collection is the MRMsgCollectionImpl implementation; any other
		// MRMsgCollection makes this throw ClassCastException. Lookup is by the key the map holds,
		// so an unmapped schema object yields null.
		MRMsgCollectionImpl coll = (MRMsgCollectionImpl) (getMRMsgFile());
		MRBase theMappedObject = (MRBase) coll.getSchemaObjectToMRObjectMap().get(theSchemaObject);
		return theMappedObject;
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file. 
	 * @param swtSchemaObject Schema Object on which the MRObject is based on
	 * @return either the existing or newly created object based on the passed in parameters
	 */
	public MRBase getOrCreateAndAddMRObject(XSDConcreteComponent swtSchemaObject) {
		// Stays null for schema objects of any other kind and for an XSDModelGroup that is not a
		// local group, so callers must handle a null result.
		MRBase theNewOrExistingMOObject = null;
		if (swtSchemaObject instanceof XSDComplexTypeDefinition) {
			theNewOrExistingMOObject = getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) swtSchemaObject);
		} else if (swtSchemaObject instanceof XSDElementDeclaration) {
			XSDElementDeclaration eled = (XSDElementDeclaration)swtSchemaObject;
			// Order matters: global is tested first, then local, and anything else falls through
			// to an element reference, so a declaration that is neither global nor local is
			// treated as a ref.
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(eled)){
				theNewOrExistingMOObject = getOrCreateAndAddMRGlobalElement(eled);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(eled)){
				theNewOrExistingMOObject = getOrCreateAndAddMRLocalElement(eled);
			} else {
				theNewOrExistingMOObject = getOrCreateAndAddMRElementRef(eled);
			}
		} else if (swtSchemaObject instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attr = (XSDAttributeDeclaration)swtSchemaObject;
			// Same order as for elements: global, then local, otherwise the declaration is mapped
			// as an attribute reference.
			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attr)){
				theNewOrExistingMOObject = getOrCreateAndAddMRGlobalAttribute(attr);
			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attr)){
				theNewOrExistingMOObject = getOrCreateAndAddMRLocalAttribute(attr);
			} else {
				theNewOrExistingMOObject = getOrCreateAndAddMRAttributeRef(attr);
			}
		} else if (swtSchemaObject instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition grp = (XSDModelGroupDefinition)swtSchemaObject;
			// A model group definition that is not global is treated as a group reference; there
			// is no local variant for definitions.
			if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(grp)){
				theNewOrExistingMOObject = getOrCreateAndAddMRGlobalGroup(grp);
			} else {
				theNewOrExistingMOObject = getOrCreateAndAddMRGroupRef(grp);
			}
		} else if (swtSchemaObject instanceof XSDModelGroup) {
			XSDModelGroup grp = (XSDModelGroup)swtSchemaObject;
			// Only local model groups get an MR object; other model groups leave the result null.
			if (XSDHelper.getModelGroupHelper().isLocalGroup(grp)){
				theNewOrExistingMOObject = getOrCreateAndAddMRLocalGroup(grp);
			} 
		} else if (swtSchemaObject instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition grp = (XSDAttributeGroupDefinition)swtSchemaObject;
			// A non-global attribute group definition is handled as an attribute group reference.
			if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(grp)){
				theNewOrExistingMOObject = getOrCreateAndAddMRAttributeGroup(grp);
			} else {
				theNewOrExistingMOObject = getOrCreateAndAddMRAttributeGroupRef(grp);
			}
		}
		
		return theNewOrExistingMOObject;
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaAttributeGroupDefinition SchemaAttributeGroup
	 * @return MRAttributeGroup object 
	 */
	public MRAttributeGroup getOrCreateAndAddMRAttributeGroup(XSDAttributeGroupDefinition theSchemaAttributeGroupDefinition) {
		MRBase theMOObject = getMRObject(theSchemaAttributeGroupDefinition);
		// The instanceof test also rejects null, so a missing mapping leads to creation. If the
		// schema object is already mapped to an MR object of another type, a second mapping is
		// added for the same schema object rather than the existing one being replaced.
		if (theMOObject instanceof MRAttributeGroup)
			return (MRAttributeGroup) theMOObject;
		else
			return createAndAddMRAttributeGroup(theSchemaAttributeGroupDefinition);
	}
	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaAttributeGroupDefinition SchemaAttributeGroup
	 * @return MRAttributeGroupRef object 
	 */
	public MRAttributeGroupRef getOrCreateAndAddMRAttributeGroupRef(XSDAttributeGroupDefinition theSchemaAttributeGroupDefinition) {
		MRBase theMOObject = getMRObject(theSchemaAttributeGroupDefinition);
		if (theMOObject instanceof MRAttributeGroupRef)
			return (MRAttributeGroupRef) theMOObject;
		else
			return createAndAddMRAttributeGroupRef(theSchemaAttributeGroupDefinition);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaAttrRef XSDAttributeDeclaration
	 * @return MRAttributeRef object
	 */
	public MRAttributeRef getOrCreateAndAddMRAttributeRef(XSDAttributeDeclaration theSchemaAttrRef) {
		MRBase theMOObject = getMRObject(theSchemaAttrRef);
		if (theMOObject instanceof MRAttributeRef)
			return (MRAttributeRef) theMOObject;
		else
			return createAndAddMRAttributeRef((XSDAttributeDeclaration) theSchemaAttrRef);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaComplexType SchemaComplexType
	 * @return MRComplexType object
	 */
	public MRComplexType getOrCreateAndAddMRComplexType(XSDComplexTypeDefinition theSchemaComplexType) {
		MRBase theMOObject = getMRObject(theSchemaComplexType);
		if (theMOObject instanceof MRComplexType)
			return (MRComplexType) theMOObject;
		else
			return createAndAddMRComplexType(theSchemaComplexType);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaElemRef SchemaElementRef
	 * @return MRElementRef object
	 */
	public MRElementRef getOrCreateAndAddMRElementRef(XSDElementDeclaration theSchemaElemRef) {
		MRBase theMOObject = getMRObject(theSchemaElemRef);
		if (theMOObject instanceof MRElementRef)
			return (MRElementRef) theMOObject;
		else
			return createAndAddMRElementRef((XSDElementDeclaration) theSchemaElemRef);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaAttribute XSDAttributeDeclaration
	 * @return MRGlobalAttribute object
	 */
	public MRGlobalAttribute getOrCreateAndAddMRGlobalAttribute(XSDAttributeDeclaration theSchemaAttribute) {
		MRBase theMOObject = getMRObject(theSchemaAttribute);
		if (theMOObject instanceof MRGlobalAttribute)
			return (MRGlobalAttribute) theMOObject;
		else
			return createAndAddMRGlobalAttribute((XSDAttributeDeclaration) theSchemaAttribute);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaElement SchemaElement
	 * @return MRGlobalElement object
	 */
	public MRGlobalElement getOrCreateAndAddMRGlobalElement(XSDElementDeclaration theSchemaElement) {
		MRBase theMOObject = getMRObject(theSchemaElement);
		if (theMOObject instanceof MRGlobalElement)
			return (MRGlobalElement) theMOObject;
		else
			return createAndAddMRGlobalElement((XSDElementDeclaration) theSchemaElement);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaGroupDefinition SchemaGroupDefinition
	 * @return MRGlobalGroup object
	 */
	public MRGlobalGroup getOrCreateAndAddMRGlobalGroup(XSDModelGroupDefinition theSchemaGroupDefinition) {
		MRBase theMOObject = getMRObject(theSchemaGroupDefinition);
		if (theMOObject instanceof MRGlobalGroup)
			return (MRGlobalGroup) theMOObject;
		else
			return createAndAddMRGlobalGroup(theSchemaGroupDefinition);
	}

	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaGroupRef SchemaGroupRef
	 * @return MRGroupRef object 
	 */
	public MRGroupRef getOrCreateAndAddMRGroupRef(XSDModelGroupDefinition theSchemaGroupRef) {
		MRBase theMOObject = getMRObject(theSchemaGroupRef);
		if (theMOObject instanceof MRGroupRef)
			return (MRGroupRef) theMOObject;
		else
			return createAndAddMRGroupRef(theSchemaGroupRef);
	}
	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaLocalAttribute SchemaLocalAttribute
	 * @return MRLocalAttribute object 
	 */
	public MRLocalAttribute getOrCreateAndAddMRLocalAttribute(XSDAttributeDeclaration theSchemaLocalAttribute) {
		MRBase theMOObject = getMRObject(theSchemaLocalAttribute);
		if (theMOObject instanceof MRLocalAttribute)
			return (MRLocalAttribute) theMOObject;
		else
			return createAndAddMRLocalAttribute(theSchemaLocalAttribute);
	}
	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaLocalAttribute SchemaLocalElement
	 * @return MRLocalElement object 
	 */
	public MRLocalElement getOrCreateAndAddMRLocalElement(XSDElementDeclaration theSchemaLocalAttribute) {
		MRBase theMOObject = getMRObject(theSchemaLocalAttribute);
		if (theMOObject instanceof MRLocalElement)
			return (MRLocalElement) theMOObject;
		else
			return createAndAddMRLocalElement(theSchemaLocalAttribute);
	}
	/**
	 * Convenience routine. Gets an MRObject from a schema object if it is in the file.
	 * If not creates one and adds it and the mapping to the file.
	 * @param theSchemaLocalGroup SchemaLocalGroup
	 * @return MRLocalGroup object 
	 */
	public MRLocalGroup getOrCreateAndAddMRLocalGroup(XSDModelGroup theSchemaLocalGroup) {
		MRBase theMOObject = getMRObject(theSchemaLocalGroup);
		if (theMOObject instanceof MRLocalGroup)
			return (MRLocalGroup) theMOObject;
		else
			return createAndAddMRLocalGroup(theSchemaLocalGroup);
	}

	/**
	 * remove the mapping using an MR Object
	 */
	public void removeMappingUsingMRObject(MRBase theObject) {

		// The mapping is found through the containment parent, so this only removes anything when
		// the MR object is contained directly by an XSDToMRMapper; otherwise the call does
		// nothing. The cast to EObject throws if the object is not an EMF object.
		EObject theEObject = (EObject) theObject;
		EObject theParentObject = theEObject.eContainer();
		if (theParentObject instanceof XSDToMRMapper) {
			XSDToMRMapper theMapping = (XSDToMRMapper) theParentObject;
			getMRMsgFile().getXSDToMRMapper().remove(theMapping);
		}
	}

	/**
	 * Routine to create an MRAttributeGoup object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaAttributeGroupDefinition
	 * @return MRAttributeGroup
	 */
	public MRAttributeGroup createAndAddMRAttributeGroup(XSDAttributeGroupDefinition theSchemaAttributeGroupDefinition) {
		// Each create method always adds a new mapping without checking for an existing one;
		// calling it twice for the same schema object leaves two mappings. Use the getOrCreate
		// variants to avoid duplicates.
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaAttributeGroupDefinition);
		MRAttributeGroup theNewAttrGroup = getMSGModelFactory().createMRAttributeGroup();
		// The MR object is set on the mapping before the mapping is added, so it is already in
		// place when the mapping joins the collection.
		theNewMapping.setMrObject(theNewAttrGroup);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewAttrGroup;
	}
	/**
	 * Routine to create an MRAttributeGoupRef object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaAttributeGroupDefinition
	 * @return MRAttributeGroupRef
	 */
	public MRAttributeGroupRef createAndAddMRAttributeGroupRef(XSDAttributeGroupDefinition theSchemaAttributeGroupDefinition) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaAttributeGroupDefinition);
		MRAttributeGroupRef theNewAttrGroup = getMSGModelFactory().createMRAttributeGroupRef();
		theNewMapping.setMrObject(theNewAttrGroup);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewAttrGroup;
	}

	/**
	 * Routine to create an MRAttributeRef object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaAttributeRef XSDAttributeDeclaration
	 * @return MRAttributeRef created for this SchemaAttributeRef
	 */
	public MRAttributeRef createAndAddMRAttributeRef(XSDAttributeDeclaration theSchemaAttributeRef) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject((XSDAttributeDeclaration) theSchemaAttributeRef);
		MRAttributeRef theNewAttrRef = getMSGModelFactory().createMRAttributeRef();
		theNewMapping.setMrObject(theNewAttrRef);
		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewAttrRef;
	}
	/**
	 * Routine to create an MRComplexType object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaComplexType
	 * @return MRComplexType created for this SchemaComplexType
	 */
	public MRComplexType createAndAddMRComplexType(XSDComplexTypeDefinition theSchemaComplexType) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaComplexType);
		MRComplexType theNewComplexType = getMSGModelFactory().createMRComplexType();
		theNewMapping.setMrObject(theNewComplexType);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewComplexType;
	}

	/**
	 * Routine to create an MRElementRef object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaElemRef XSDElementDeclaration
	 * @return MRElementRef created for this XSDElementDeclaration
	 */
	public MRElementRef createAndAddMRElementRef(XSDElementDeclaration theSchemaElemRef) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject((XSDElementDeclaration) theSchemaElemRef);
		MRElementRef theNewElemRef = getMSGModelFactory().createMRElementRef();
		theNewMapping.setMrObject(theNewElemRef);
		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewElemRef;
	}
	/**
	 * Routine to create an MRGlobalAttribute object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaAttribute XSDAttributeDeclaration
	 * @return MRGlobalAttribute created for this SchemaAttribute
	 */
	public MRGlobalAttribute createAndAddMRGlobalAttribute(XSDAttributeDeclaration theSchemaAttribute) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaAttribute);
		MRGlobalAttribute theNewMRGlobalAttr = getMSGModelFactory().createMRGlobalAttribute();
		theNewMapping.setMrObject(theNewMRGlobalAttr);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRGlobalAttr;
	}

	/**
	 * Routine to create an MRGlobalElement object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaElement SchemaElement
	 * @return MRGlobalElement created for this SchemaGlobalElement
	 */
	public MRGlobalElement createAndAddMRGlobalElement(XSDElementDeclaration theSchemaElement) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaElement);
		MRGlobalElement theNewMRGlobalElement = getMSGModelFactory().createMRGlobalElement();
		theNewMapping.setMrObject(theNewMRGlobalElement);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRGlobalElement;
	}

	/**
	 * Routine to create an MRGlobalGroup object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaGlobalGroup
	 * @return MRGlobalgroup created for this SchemaGlobalgroup
	 */
	public MRGlobalGroup createAndAddMRGlobalGroup(XSDModelGroupDefinition theSchemaGlobalGroup) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaGlobalGroup);
		MRGlobalGroup theNewMRGlobalGroup = getMSGModelFactory().createMRGlobalGroup();
		theNewMapping.setMrObject(theNewMRGlobalGroup);
		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRGlobalGroup;
	}

	/**
	 * Routine to create an MRGroupRef object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaGroupRef
	 * @return MRGroupRef created for this SchemaGroupRef
	 */
	public MRGroupRef createAndAddMRGroupRef(XSDModelGroupDefinition theSchemaGroupRef) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaGroupRef);
		MRGroupRef theNewMRGroupRef = getMSGModelFactory().createMRGroupRef();
		theNewMapping.setMrObject(theNewMRGroupRef);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRGroupRef;
	}

	/**
	 * Routine to create an MRLocalAttribute object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaLocalAttribute
	 * @return MRGLocalAttribute created for this SchemaLocalAttribute
	 */
	public MRLocalAttribute createAndAddMRLocalAttribute(XSDAttributeDeclaration theSchemaLocalAttribute) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaLocalAttribute);
		MRLocalAttribute theNewMRLocalAttribute = getMSGModelFactory().createMRLocalAttribute();
		theNewMapping.setMrObject(theNewMRLocalAttribute);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRLocalAttribute;
	}
	/**
	 * Routine to create an MRLocalElement object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaLocalElement
	 * @return MRLocalElement created for this SchemaLocalElement
	 */
	public MRLocalElement createAndAddMRLocalElement(XSDElementDeclaration theSchemaLocalElement) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaLocalElement);
		MRLocalElement theNewMRLocalElement = getMSGModelFactory().createMRLocalElement();
		theNewMapping.setMrObject(theNewMRLocalElement);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRLocalElement;
	}
	/**
	 * Routine to create an MRLocalGroup object from a Schema Object.
	 * Also creates a Mapping Object and adds it to the File Object
	 * @param theSchemaLocalGroup
	 * @return MRLocalGroup created for this SchemaLocalGroup
	 */
	public MRLocalGroup createAndAddMRLocalGroup(XSDModelGroup theSchemaLocalGroup) {
		XSDToMRMapper theNewMapping = getMSGModelFactory().createXSDToMRMapper();
		theNewMapping.setSchemaObject(theSchemaLocalGroup);
		MRLocalGroup theNewMRLocalGroup = getMSGModelFactory().createMRLocalGroup();
		theNewMapping.setMrObject(theNewMRLocalGroup);

		getMRMsgFile().getXSDToMRMapper().add(theNewMapping);
		return theNewMRLocalGroup;
	}

	/**
	 * remove the mapping using a schema object
	 */
	public void removeMappingUsingSchemaObject(XSDComponent theSchemaObject) {
		// Matching uses identity, not equals, and only the first matching mapping is removed; any
		// duplicates for the same schema object remain.
		Iterator iter = getMRMsgFile().getXSDToMRMapper().iterator();
		while (iter.hasNext()) {
			XSDToMRMapper theMapping = (XSDToMRMapper) iter.next();
			if (theMapping.getSchemaObject() == theSchemaObject) {
				iter.remove();
				break;
			}
		}
	}

}
