package com.ibm.etools.msg.coremodel.helpers;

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
import com.ibm.etools.msg.coremodel.impl.MRMsgCollectionImpl;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * This helper class provides convenience methods for creating/getting new MRObjects. All MRObjects
 * that are created/get have their appropriate attributes filled, and they are appropriately added
 * to the mrMsgFile.
 * 
 */
public class MRMapperHelper extends MRBaseHelper {

	/**
	 * This is the licence notice string kept with the class.
	 */
	public final static String copyright = "Licensed Material - Property of Acme Corp. 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * This trace component records the entry and exit of every public method, including each
	 * method's arguments and return value.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MRMapperHelper.class, "WBIMessageModel");

	/**
	 * This is the collection that every created MR object is added to, and the source of the
	 * schema and of the schema-to-MR-object map. It is null until the constructor sets it.
	 */
	protected MRMsgCollection fMRMsgCollection = null;

	/**
	 * Constructs an MRMapperHelper object and sets the field fMRMsgCollection to the passed in
	 * message collection.
	 */
	public MRMapperHelper(MRMsgCollection mrMsgColl) {
		// The collection is not checked here; a null collection only fails later, when a method
		// first uses it.
		fMRMsgCollection = mrMsgColl;
	}

	/**
	 * Creates an appropriate MRObject for the corresponding schemaObject and adds the newly created
	 * object to the mrMsgFile's mrObject list.
	 * 
	 * @param schemaObject The schema object to create an MRObject for.
	 * @param mrObjectClass The type of MRObject to create.
	 * @return The newly created MRObject, or null if none was created.
	 */
	public MRBase createAndAddMRObject(XSDComponent schemaObject,Class mrObjectClass) {
		tc.entry("createAndAddMRObject", new Object[] { schemaObject, mrObjectClass });
		// createMRObject is expected to return null when the schema object has no matching MR
		// kind; in that case nothing is added to the collection and null is returned.
		MRBase mrObject = createMRObject(schemaObject,mrObjectClass);
		if (mrObject != null) {
			// The object is added here only, so createMRObject itself must not add it, or the
			// collection would hold it twice.
			getMRMsgFile().getMrObject().add(mrObject);
			tc.exit("createAndAddMRObject", mrObject);
			return mrObject;
		}
		tc.exit("createAndAddMRObject", null);
		return null;
	}

	public MRMsgCollection getMRMsgFile() {
		tc.entry("getMRMsgFile", new Object[0]);
		tc.exit("getMRMsgFile", fMRMsgCollection);
		return fMRMsgCollection;
	}

	public XSDSchema getXSDSchema() {
		tc.entry("getXSDSchema", new Object[0]);
		// The schema comes from the collection on every call rather than being cached, so it
		// always reflects the collection's current schema.
		XSDSchema xsdSchema = getMRMsgFile().getXSDSchema();
		tc.exit("getXSDSchema", xsdSchema);
		return xsdSchema;
	}

	/**
	 * This returns the MR object already mapped to the given schema object, or null if none is
	 * mapped.
	 */
	public MRBase getMRObject(XSDComponent schemaObject) {
		tc.entry("getMRObject", new Object[] { schemaObject });
		// The lookup reads a map kept by the collection implementation, so a collection of any
		// other MRMsgCollection type fails here with a ClassCastException. The result is null when
		// no MR object has been mapped to this schema object yet, which is what the getOrCreate
		// methods rely on to decide whether to create one.
		MRBase mrObject = (MRBase) ((MRMsgCollectionImpl)getMRMsgFile()).getSchemaObjectToMRObjectMap().get(schemaObject);
		tc.exit("getMRObject", mrObject);
		return mrObject;
	}

	/**
	 * Create an appropriate MRObject for the corresponding schemaObject IF one has not yet been
	 * created, and return it.
	 * 
	 * <p>
	 * If the MRObject is created it will be added to the mrMsgFile and its schemaObject will be set
	 * to the passed in schemaObject.
	 * 
	 * @param schemaObject The schemaObject to create the mrObject for.
	 * @return The existing or newly created mrObject.
	 */
	public MRBase getOrCreateAndAddMRObject(XSDConcreteComponent schemaObject) {
		// This dispatches on the schema object's type to the matching getOrCreate method and
		// returns its result, or null when no branch applies.
		tc.entry("getOrCreateAndAddMRObject", new Object[] { schemaObject });
		MRBase mrObject = null;
		// The order of these branches decides which MR kind a schema object gets. Each element and
		// attribute declaration is tested for global first, then local, and anything that is
		// neither falls through to a reference, so a change to the helper's classification changes
		// which kind of MR object is created.
		if (schemaObject instanceof XSDComplexTypeDefinition) {
			mrObject = getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) schemaObject);
		} else if (schemaObject instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration) schemaObject;
			if (MXSDSchemaHelper.getInstance().isGlobalElement(xsdElementDecl)) {
				mrObject = getOrCreateAndAddMRGlobalElement(xsdElementDecl);
			} else if (MXSDSchemaHelper.getInstance().isLocalElement(xsdElementDecl)) {
				mrObject = getOrCreateAndAddMRLocalElement(xsdElementDecl);
			} else {
				mrObject = getOrCreateAndAddMRElementRef(xsdElementDecl);
			}
		} else if (schemaObject instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration xsdAttributeDecl = (XSDAttributeDeclaration) schemaObject;
			if (MXSDSchemaHelper.getInstance().isGlobalAttribute(xsdAttributeDecl)) {
				mrObject = getOrCreateAndAddMRGlobalAttribute(xsdAttributeDecl);
			} else if (MXSDSchemaHelper.getInstance().isLocalAttribute(xsdAttributeDecl)) {
				mrObject = getOrCreateAndAddMRLocalAttribute(xsdAttributeDecl);
			} else {
				mrObject = getOrCreateAndAddMRAttributeRef(xsdAttributeDecl);
			}
		} else if (schemaObject instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition xsdModelGroupDefinition = (XSDModelGroupDefinition) schemaObject;
			if (MXSDSchemaHelper.getInstance().isGlobalGroup(xsdModelGroupDefinition)) {
				mrObject = getOrCreateAndAddMRGlobalGroup(xsdModelGroupDefinition);
			} else {
				mrObject = getOrCreateAndAddMRGroupRef(xsdModelGroupDefinition);
			}
		} else if (schemaObject instanceof XSDModelGroup) {
			// A model group that is not a local group gets no MR object, and the method returns
			// null for it. Any schema object type not listed here, such as a simple type, also
			// returns null.
			XSDModelGroup xsdModelGroup = (XSDModelGroup) schemaObject;
			if (MXSDSchemaHelper.getInstance().isLocalGroup(xsdModelGroup)) {
				mrObject = getOrCreateAndAddMRLocalGroup(xsdModelGroup);
			}
		} else if (schemaObject instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition) schemaObject;
			if (MXSDSchemaHelper.getInstance().isGlobalAttributeGroup(xsdAttributeGroupDefinition)) {
				mrObject = getOrCreateAndAddMRAttributeGroup(xsdAttributeGroupDefinition);
			} else {
				mrObject = getOrCreateAndAddMRAttributeGroupRef(xsdAttributeGroupDefinition);
			}
		}
		tc.exit("getOrCreateAndAddMRObject", mrObject);
		return mrObject;
	}

	// ----------------------------------------------------------------------------
	// BEGIN GetOrCreate and create/add methods.
	// ----------------------------------------------------------------------------

	/**
	 * Creates an appropriate MRAttributeGroup for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeGroup getOrCreateAndAddMRAttributeGroup(XSDAttributeGroupDefinition schemaObject) {
		tc.entry("getOrCreateAndAddMRAttributeGroup", new Object[] { schemaObject });
		MRBase mrObject = getMRObject(schemaObject);
		MRAttributeGroup mrAttributeGroup;
		// The instanceof test fails both when nothing is mapped and when the mapped object is of
		// another MR kind, so in either case a new MRAttributeGroup is created and added. The same
		// schema object can therefore end up with more than one MR object if it has been mapped
		// under a different kind.
		if (mrObject instanceof MRAttributeGroup)
			mrAttributeGroup = (MRAttributeGroup) mrObject;
		else
			mrAttributeGroup = createAndAddMRAttributeGroup(schemaObject);
		tc.exit("getOrCreateAndAddMRAttributeGroup", mrAttributeGroup);
		return mrAttributeGroup;
	}

	/**
	 * Creates an appropriate MRAttributeGroupRef for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeGroupRef getOrCreateAndAddMRAttributeGroupRef(XSDAttributeGroupDefinition schemaObject) {
		tc.entry("getOrCreateAndAddMRAttributeGroupRef", new Object[] { schemaObject });
		// As with attribute groups, a mapped object of another kind is not reused, and a new
		// MRAttributeGroupRef is created in its place.
		MRBase mrObject = getMRObject(schemaObject);
		MRAttributeGroupRef mrAttributeGroupRef;
		if (mrObject instanceof MRAttributeGroupRef)
			mrAttributeGroupRef = (MRAttributeGroupRef) mrObject;
		else
			mrAttributeGroupRef = createAndAddMRAttributeGroupRef(schemaObject);
		tc.exit("getOrCreateAndAddMRAttributeGroupRef", mrAttributeGroupRef);
		return mrAttributeGroupRef;
	}

	/**
	 * Creates an appropriate MRAttributeRef for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeRef getOrCreateAndAddMRAttributeRef(XSDAttributeDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRAttributeRef", new Object[] { schemaObject });
		// Only an MRAttributeRef already mapped to this declaration is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRAttributeRef mrAttributeRef;
		if (mrObject instanceof MRAttributeRef)
			mrAttributeRef = (MRAttributeRef) mrObject;
		else
			mrAttributeRef = createAndAddMRAttributeRef(schemaObject);
		tc.exit("getOrCreateAndAddMRAttributeRef", mrAttributeRef);
		return mrAttributeRef;
	}

	/**
	 * Creates an appropriate MRComplexType for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRComplexType getOrCreateAndAddMRComplexType(XSDComplexTypeDefinition schemaObject) {
		tc.entry("getOrCreateAndAddMRComplexType", new Object[] { schemaObject });
		// Only an MRComplexType already mapped to this definition is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRComplexType mrComplexType;
		if (mrObject instanceof MRComplexType)
			mrComplexType = (MRComplexType) mrObject;
		else
			mrComplexType = createAndAddMRComplexType(schemaObject);
		tc.exit("getOrCreateAndAddMRComplexType", mrComplexType);
		return mrComplexType;
	}

	/**
	 * Creates an appropriate MRElementRef for the corresponding schemaObject IF one has not already
	 * been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRElementRef getOrCreateAndAddMRElementRef(XSDElementDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRElementRef", new Object[] { schemaObject });
		// Element references share the XSDElementDeclaration key with global and local elements,
		// so only an existing MRElementRef is reused here.
		MRBase mrObject = getMRObject(schemaObject);
		MRElementRef mrElementRef;
		if (mrObject instanceof MRElementRef)
			mrElementRef = (MRElementRef) mrObject;
		else
			mrElementRef = createAndAddMRElementRef(schemaObject);
		tc.exit("getOrCreateAndAddMRElementRef", mrElementRef);
		return mrElementRef;
	}

	/**
	 * Creates an appropriate MRGlobalAttribute for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalAttribute getOrCreateAndAddMRGlobalAttribute(XSDAttributeDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRGlobalAttribute", new Object[] { schemaObject });
		// Only an MRGlobalAttribute already mapped to this declaration is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRGlobalAttribute mrGlobalAttribute;
		if (mrObject instanceof MRGlobalAttribute)
			mrGlobalAttribute = (MRGlobalAttribute) mrObject;
		else
			mrGlobalAttribute = createAndAddMRGlobalAttribute(schemaObject);
		tc.exit("getOrCreateAndAddMRGlobalAttribute", mrGlobalAttribute);
		return mrGlobalAttribute;
	}

	/**
	 * Creates an appropriate MRGlobalElement for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalElement getOrCreateAndAddMRGlobalElement(XSDElementDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRGlobalElement", new Object[] { schemaObject });
		// A mapped MRLocalElement or MRElementRef for the same declaration is not returned here;
		// only an existing MRGlobalElement is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRGlobalElement mrGlobalElement;
		if (mrObject instanceof MRGlobalElement)
			mrGlobalElement = (MRGlobalElement) mrObject;
		else
			mrGlobalElement = createAndAddMRGlobalElement(schemaObject);
		tc.exit("getOrCreateAndAddMRGlobalElement", mrGlobalElement);
		return mrGlobalElement;
	}

	/**
	 * Creates an appropriate MRGlobalGroup for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalGroup getOrCreateAndAddMRGlobalGroup(XSDModelGroupDefinition schemaObject) {
		tc.entry("getOrCreateAndAddMRGlobalGroup", new Object[] { schemaObject });
		// Only an MRGlobalGroup already mapped to this definition is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRGlobalGroup mrGlobalGroup;
		if (mrObject instanceof MRGlobalGroup)
			mrGlobalGroup = (MRGlobalGroup) mrObject;
		else
			mrGlobalGroup = createAndAddMRGlobalGroup(schemaObject);
		tc.exit("getOrCreateAndAddMRGlobalGroup", mrGlobalGroup);
		return mrGlobalGroup;
	}

	/**
	 * Creates an appropriate MRGroupRef for the corresponding schemaObject IF one has not already
	 * been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGroupRef getOrCreateAndAddMRGroupRef(XSDModelGroupDefinition schemaObject) {
		tc.entry("getOrCreateAndAddMRGroupRef", new Object[] { schemaObject });
		// Group references and global groups share the XSDModelGroupDefinition key, so only an
		// existing MRGroupRef is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRGroupRef mrGroupRef;
		if (mrObject instanceof MRGroupRef)
			mrGroupRef = (MRGroupRef) mrObject;
		else
			mrGroupRef = createAndAddMRGroupRef(schemaObject);
		tc.exit("getOrCreateAndAddMRGroupRef", mrGroupRef);
		return mrGroupRef;
	}

	/**
	 * Creates an appropriate MRLocalAttribute for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalAttribute getOrCreateAndAddMRLocalAttribute(XSDAttributeDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRLocalAttribute", new Object[] { schemaObject });
		// Only an MRLocalAttribute already mapped to this declaration is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRLocalAttribute mrLocalAttribute;
		if (mrObject instanceof MRLocalAttribute)
			mrLocalAttribute = (MRLocalAttribute) mrObject;
		else
			mrLocalAttribute = createAndAddMRLocalAttribute(schemaObject);
		tc.exit("getOrCreateAndAddMRLocalAttribute", mrLocalAttribute);
		return mrLocalAttribute;
	}

	/**
	 * Creates an appropriate MRLocalElement for the corresponding schemaObject IF one has not
	 * already been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalElement getOrCreateAndAddMRLocalElement(XSDElementDeclaration schemaObject) {
		tc.entry("getOrCreateAndAddMRLocalElement", new Object[] { schemaObject });
		// Only an MRLocalElement already mapped to this declaration is reused.
		MRBase mrObject = getMRObject(schemaObject);
		MRLocalElement mrLocalElement;
		if (mrObject instanceof MRLocalElement)
			mrLocalElement = (MRLocalElement) mrObject;
		else
			mrLocalElement = createAndAddMRLocalElement(schemaObject);
		tc.exit("getOrCreateAndAddMRLocalElement", mrLocalElement);
		return mrLocalElement;
	}

	/**
	 * Creates an appropriate MRLocalGroup for the corresponding schemaObject IF one has not already
	 * been created, and adds it to the mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalGroup getOrCreateAndAddMRLocalGroup(XSDModelGroup schemaObject) {
		tc.entry("getOrCreateAndAddMRLocalGroup", new Object[] { schemaObject });
		// Local groups are keyed by the XSDModelGroup itself rather than by a group definition.
		MRBase mrObject = getMRObject(schemaObject);
		MRLocalGroup mrLocalGroup;
		if (mrObject instanceof MRLocalGroup)
			mrLocalGroup = (MRLocalGroup) mrObject;
		else
			mrLocalGroup = createAndAddMRLocalGroup(schemaObject);
		tc.exit("getOrCreateAndAddMRLocalGroup", mrLocalGroup);
		return mrLocalGroup;
	}

	/**
	 * Creates an MRAttributeGroup for the corresponding schemaObject, and adds it to the
	 * mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeGroup createAndAddMRAttributeGroup(XSDAttributeGroupDefinition schemaObject) {
		tc.entry("createAndAddMRAttributeGroup", new Object[] { schemaObject });
		MRAttributeGroup mrAttributeGroup = getMSGCoreModelFactory().createMRAttributeGroup();
		// The schema object is set before the add, so the new object already points at its schema
		// object when the collection receives it. Callers that later look it up through
		// getMRObject depend on that link.
		mrAttributeGroup.setSchemaObject(schemaObject);
		// Each call appends a new object without checking for an existing one; callers that must
		// not create duplicates use getOrCreateAndAddMRAttributeGroup instead.
		getMRMsgFile().getMrObject().add(mrAttributeGroup);
		tc.exit("createAndAddMRAttributeGroup", mrAttributeGroup);
		return mrAttributeGroup;
	}

	/**
	 * Creates an MRAttributeGroupRef for the corresponding schemaObject, and adds it to the
	 * mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeGroupRef createAndAddMRAttributeGroupRef(XSDAttributeGroupDefinition schemaObject) {
		tc.entry("createAndAddMRAttributeGroupRef", new Object[] { schemaObject });
		MRAttributeGroupRef mrAttributeGroupRef = getMSGCoreModelFactory().createMRAttributeGroupRef();
		mrAttributeGroupRef.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrAttributeGroupRef);
		tc.exit("createAndAddMRAttributeGroupRef", mrAttributeGroupRef);
		return mrAttributeGroupRef;
	}

	/**
	 * Creates an MRAttributeRef for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRAttributeRef createAndAddMRAttributeRef(XSDAttributeDeclaration schemaObject) {
		tc.entry("createAndAddMRAttributeRef", new Object[] { schemaObject });
		MRAttributeRef mrAttributeRef = getMSGCoreModelFactory().createMRAttributeRef();
		mrAttributeRef.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrAttributeRef);
		tc.exit("createAndAddMRAttributeRef", mrAttributeRef);
		return mrAttributeRef;
	}

	/**
	 * Creates an MRComplexType for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRComplexType createAndAddMRComplexType(XSDComplexTypeDefinition schemaObject) {
		tc.entry("createAndAddMRComplexType", new Object[] { schemaObject });
		MRComplexType mrComplexType = getMSGCoreModelFactory().createMRComplexType();
		mrComplexType.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrComplexType);
		tc.exit("createAndAddMRComplexType", mrComplexType);
		return mrComplexType;
	}

	/**
	 * Creates an MRElementRef for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRElementRef createAndAddMRElementRef(XSDElementDeclaration schemaObject) {
		tc.entry("createAndAddMRElementRef", new Object[] { schemaObject });
		MRElementRef mrElementRef = getMSGCoreModelFactory().createMRElementRef();
		mrElementRef.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrElementRef);
		tc.exit("createAndAddMRElementRef", mrElementRef);
		return mrElementRef;
	}

	/**
	 * Creates an MRGlobalAttribute for the corresponding schemaObject, and adds it to the
	 * mrMsgFile's mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalAttribute createAndAddMRGlobalAttribute(XSDAttributeDeclaration schemaObject) {
		tc.entry("createAndAddMRGlobalAttribute", new Object[] { schemaObject });
		MRGlobalAttribute mrGlobalAttribute = getMSGCoreModelFactory().createMRGlobalAttribute();
		mrGlobalAttribute.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrGlobalAttribute);
		tc.exit("createAndAddMRGlobalAttribute", mrGlobalAttribute);
		return mrGlobalAttribute;
	}

	/**
	 * Creates an MRGlobalElement for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalElement createAndAddMRGlobalElement(XSDElementDeclaration schemaObject) {
		tc.entry("createAndAddMRGlobalElement", new Object[] { schemaObject });
		MRGlobalElement mrGlobalElement = getMSGCoreModelFactory().createMRGlobalElement();
		mrGlobalElement.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrGlobalElement);
		tc.exit("createAndAddMRGlobalElement", mrGlobalElement);
		return mrGlobalElement;
	}

	/**
	 * Creates an MRGlobalGroup for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGlobalGroup createAndAddMRGlobalGroup(XSDModelGroupDefinition schemaObject) {
		tc.entry("createAndAddMRGlobalGroup", new Object[] { schemaObject });
		MRGlobalGroup mrGlobalGroup = getMSGCoreModelFactory().createMRGlobalGroup();
		mrGlobalGroup.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrGlobalGroup);
		tc.exit("createAndAddMRGlobalGroup", mrGlobalGroup);
		return mrGlobalGroup;
	}

	/**
	 * Creates an MRGroupRef for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRGroupRef createAndAddMRGroupRef(XSDModelGroupDefinition schemaObject) {
		tc.entry("createAndAddMRGroupRef", new Object[] { schemaObject });
		MRGroupRef mrGroupRef = getMSGCoreModelFactory().createMRGroupRef();
		mrGroupRef.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrGroupRef);
		tc.exit("createAndAddMRGroupRef", mrGroupRef);
		return mrGroupRef;
	}

	/**
	 * Creates an MRLocalAttribute for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalAttribute createAndAddMRLocalAttribute(XSDAttributeDeclaration schemaObject) {
		tc.entry("createAndAddMRLocalAttribute", new Object[] { schemaObject });
		MRLocalAttribute mrLocalAttribute = getMSGCoreModelFactory().createMRLocalAttribute();
		mrLocalAttribute.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrLocalAttribute);
		tc.exit("createAndAddMRLocalAttribute", mrLocalAttribute);
		return mrLocalAttribute;
	}

	/**
	 * Creates an MRLocalElement for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalElement createAndAddMRLocalElement(XSDElementDeclaration schemaObject) {
		tc.entry("createAndAddMRLocalElement", new Object[] { schemaObject });
		MRLocalElement mrLocalElement = getMSGCoreModelFactory().createMRLocalElement();
		mrLocalElement.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrLocalElement);
		tc.exit("createAndAddMRLocalElement", mrLocalElement);
		return mrLocalElement;
	}

	/**
	 * Creates an MRLocalGroup for the corresponding schemaObject, and adds it to the mrMsgFile's
	 * mrObject list.
	 * 
	 * @see #getOrCreateAndAddMRObject(XSDConcreteComponent)
	 */
	public MRLocalGroup createAndAddMRLocalGroup(XSDModelGroup schemaObject) {
		tc.entry("createAndAddMRLocalGroup", new Object[] { schemaObject });
		MRLocalGroup mrLocalGroup = getMSGCoreModelFactory().createMRLocalGroup();
		mrLocalGroup.setSchemaObject(schemaObject);
		getMRMsgFile().getMrObject().add(mrLocalGroup);
		tc.exit("createAndAddMRLocalGroup", mrLocalGroup);
		return mrLocalGroup;
	}
	// ----------------------------------------------------------------------------
	// END GetOrCreate and create/add methods.
	// ----------------------------------------------------------------------------

}
