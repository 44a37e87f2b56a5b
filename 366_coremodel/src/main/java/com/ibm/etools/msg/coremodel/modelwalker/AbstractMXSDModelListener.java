/*
 * Base for listeners of an MXSD model walk. It holds the root message collection that a subclass's
 * walkModel hands to a walker. It implements every IMXSDModelListener callback as a no-op that
 * returns null, so a subclass overrides only the events it needs. One constructor takes a
 * collection directly. The other derives it from a schema, reusing the collection bound to an MXSD
 * resource or creating a new one that wraps the schema. Every method brackets its work with entry
 * and exit calls on the class's trace component.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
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
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImplBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Abstract implementation of an <code>IMXSDModelListener</code>.
 * <p>
 * All the handle methods do nothing and return null.
 * 
 * @see IMXSDModelListener
 */
public abstract class AbstractMXSDModelListener implements IMXSDModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * A trace component registered for this class, shared by all instances, and used only for the
	 * entry and exit records around each method.
	 */
	private static final MsgModelTraceComponent  tc = MsgModelTraceComponentFactory.register(AbstractMXSDModelListener.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Set once by a constructor and read by subclasses when they build a walker. getRootSchema and
	 * getRootMsgCollection both go through it, so a null passed to the first constructor makes
	 * getRootSchema throw NullPointerException.
	 */
	protected MRMsgCollection fRootMsgCollection;

	/**
	 * Constructor that creates a <code>AbstractMXSDModelListener</code>.
	 * 
	 * @param mrMsgCollection 
	 */
	public AbstractMXSDModelListener(MRMsgCollection mrMsgCollection) {
		super();
		tc.entry("AbstractMXSDModelListener", new Object[]{mrMsgCollection}); //$NON-NLS-1$
		this.fRootMsgCollection = mrMsgCollection;
		tc.exit("AbstractMXSDModelListener"); //$NON-NLS-1$
	}

	/**
	 * Constructor that creates a <code>AbstractMXSDModelListener</code>.
	 * 
	 * @param mxsdSchema 
	 */
	public AbstractMXSDModelListener(XSDSchema mxsdSchema) {
		super();
		tc.entry("AbstractMXSDModelListener", new Object[]{mxsdSchema}); //$NON-NLS-1$

		// If the schema is not held in any resource, eResource returns null and the instanceof
		// test fails, so the else branch runs. A null schema throws NullPointerException here.
		if (mxsdSchema.eResource() instanceof MXSDResourceImplBase) { // MRMsgCollection
			// The adapter supplies the collection already tied to this schema, so the listener
			// shares that collection with the rest of the model instead of holding a copy of it.
			this.fRootMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mxsdSchema).getMRMsgCollection();
		}
		else { // not an MXSD resource
			// For a schema loaded from a plain XSD resource, a fresh collection is made through
			// the core model factory singleton so the walkers, which expect a collection, can
			// still be used.
			this.fRootMsgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
			// Attaching the schema makes getRootSchema return exactly the schema passed in. For
			// example, a plain XSD schema S gives a new collection C, and C.getXSDSchema() is S.
			this.fRootMsgCollection.setXSDSchema(mxsdSchema);
		}
		tc.exit("AbstractMXSDModelListener"); //$NON-NLS-1$
	}

	/**
	 * Returns root schema of this model listener.
	 * 
	 * @return root <code>XSDSchema</code> of this model listener
	 */
	public XSDSchema getRootSchema() {
		tc.entry("getRootSchema", new Object[]{}); //$NON-NLS-1$
		// The schema is not cached. It is read through the collection on each call, so if the
		// collection's schema is replaced, the new one is returned.
		XSDSchema ret = fRootMsgCollection.getXSDSchema();
		tc.exit("getRootSchema", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * Walks the model. Has to override.
	 */
	public abstract void walkModel();

	/**
	 * {@inheritDoc}
	 */
	public Object handleSchema(MRMsgCollection msgCollection, XSDSchema schema) {
		tc.entry("handleSchema", new Object[]{msgCollection, schema}); //$NON-NLS-1$
		// The null default tells the walker there is no listener-specific result. It is kept in a
		// variable so the exit trace records the returned value.
		Object ret = null;
		tc.exit("handleSchema", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleMessage(MRMessage message) {
		tc.entry("handleMessage", new Object[]{message}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleMessage", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. Override it to react to include, import or redefine directives
	 * met during the walk.
	 */
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		tc.entry("handleSchemaDirective", new Object[]{schemaDirective}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleSchemaDirective", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. It receives the XSD global element together with its matching
	 * message-model object.
	 */
	public Object handleGlobalElement(XSDElementDeclaration globalElement, MRGlobalElement msgGlobalElement) {
		tc.entry("handleGlobalElement", new Object[]{globalElement, msgGlobalElement}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalElement", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. It receives a local element declaration paired with its local
	 * message-model element.
	 */
	public Object handleLocalElement(XSDElementDeclaration localElement, MRLocalElement msgLocalElement) {
		tc.entry("handleLocalElement", new Object[]{localElement, msgLocalElement}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleLocalElement", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. It receives the declaration for an element reference and the
	 * matching message-model reference object.
	 */
	public Object handleElementRef(XSDElementDeclaration elementRef, MRElementRef msgElementRef) {
		tc.entry("handleElementRef", new Object[]{elementRef, msgElementRef}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleElementRef", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration globalAttribute, MRGlobalAttribute msgGlobalAttribute) {
		tc.entry("handleGlobalAttribute", new Object[]{globalAttribute, msgGlobalAttribute}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalAttribute", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration localAttribute, MRLocalAttribute msgLocalAttribute) {
		tc.entry("handleLocalAttribute", new Object[]{localAttribute, msgLocalAttribute}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleLocalAttribute", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration attributeRef, MRAttributeRef msgAttributeRef) {
		tc.entry("handleAttributeRef", new Object[]{attributeRef, msgAttributeRef}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleAttributeRef", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition globalSimpleType, MRSimpleType msgSimpleType) {
		tc.entry("handleGlobalSimpleType", new Object[]{globalSimpleType, msgSimpleType}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalSimpleType", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition anonymousSimpleType, MRSimpleType msgSimpleType) {
		tc.entry("handleAnonymousSimpleType", new Object[]{anonymousSimpleType, msgSimpleType}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleAnonymousSimpleType", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. It receives a named complex type together with its message-model
	 * complex type.
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition globalComplexType, MRComplexType msgComplexType) {
		tc.entry("handleGlobalComplexType", new Object[]{globalComplexType, msgComplexType}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalComplexType", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * A no-op that returns null. It receives an anonymous complex type declared inline, together
	 * with its message-model complex type.
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition anonymousComplexType, MRComplexType msgComplexType) {
		tc.entry("handleAnonymousComplexType", new Object[]{anonymousComplexType, msgComplexType}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleAnonymousComplexType", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition globalAttributeGroup, MRAttributeGroup msgAttributeGroup) {
		tc.entry("handleGlobalAttributeGroup", new Object[]{globalAttributeGroup, msgAttributeGroup}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalAttributeGroup", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroupRef, MRAttributeGroupRef msgAttributeGroupRef) {
		tc.entry("handleAttributeGroupRef", new Object[]{attributeGroupRef, msgAttributeGroupRef}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleAttributeGroupRef", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition globalGroup, MRGlobalGroup msgGlobalGroup) {
		tc.entry("handleGlobalGroup", new Object[]{globalGroup, msgGlobalGroup}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGlobalGroup", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleGroupRef(XSDModelGroupDefinition groupRef, MRGroupRef msgGroupRef) {
		tc.entry("handleGroupRef", new Object[]{groupRef, msgGroupRef}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleGroupRef", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleLocalGroup(XSDModelGroup localGroup, MRLocalGroup msgLocalGroup) {
		tc.entry("handleLocalGroup", new Object[]{localGroup, msgLocalGroup}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleLocalGroup", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
		// A no-op that returns null. A walker hands over its recursion analysis here, and what is
		// done with it is left to the overriding listener.
		tc.entry("handleRecursion", new Object[]{recursionAnalysis}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleRecursion", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration localElementWithMRMBaseType, MRLocalElement msgLocalElement) {
		// A no-op that returns null. It is the callback for local elements whose complex type
		// derives from a message-model base type, as distinct from handleLocalElement.
		tc.entry("handleLocalElementWithMRMBaseType", new Object[]{localElementWithMRMBaseType, msgLocalElement}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleLocalElementWithMRMBaseType", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleWildCardAttribute(XSDWildcard attributeWildcard) {
		tc.entry("handleWildCardAttribute", new Object[]{attributeWildcard}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleWildCardAttribute", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object handleWildCardElement(XSDWildcard elementWildcard) {
		tc.entry("handleWildCardElement", new Object[]{elementWildcard}); //$NON-NLS-1$
		Object ret = null;
		tc.exit("handleWildCardElement", ret); //$NON-NLS-1$
		return ret;
	}

	/**
	 * Returns the same collection instance that was passed in or created in the constructor, not a
	 * copy, so changes made through it affect the model being walked.
	 */
	public MRMsgCollection getRootMsgCollection() {
		tc.entry("getRootMsgCollection", new Object[]{}); //$NON-NLS-1$
		MRMsgCollection ret = fRootMsgCollection;
		tc.exit("getRootMsgCollection", ret); //$NON-NLS-1$
		return ret;
	}
}
