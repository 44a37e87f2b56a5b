/*
 * Rebuilds the extra model detail held in an MR message collection's XSD schema by reading the
 * appinfo annotation of each schema component and setting the matching EMF attributes and
 * references on the paired MR object. invokeMXSDReader creates a shallow model walker over the
 * collection, registers one reader as its listener and walks. Most handle callbacks then pass
 * their MR object and XSD component to reviveExtraInfo, which recurses through reviveEObject,
 * reviveAttributes and reviveContainedReferences. Global elements also produce MRMessage objects
 * added to the collection. A reference whose target cannot be loaded during the walk is queued in
 * fDelayedReferences and retried once after the walk ends.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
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
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Listener registered with the model walker; callbacks for component kinds with no appinfo to read
 * return null without doing anything, and every callback returns null.
 */
public class MXSDReader implements IMXSDModelListener {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Holds on to the trace logger
	 */
	static final private MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDReader.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Filter, naming service and compositor are shared singletons fetched once per reader; the
	 * naming service maps between XML names in appinfo and EMF feature and class names.
	 */
	private MXSDFilter filter = MXSDFilter.getInstance();
	private MXSDNamingService namingService = MXSDNamingService.getInstance();
	private MXSDCompositor compositor = MXSDCompositor.getInstance();

	/**
	 * Collection being revived: its schema resource URI is the base for href fragments, its
	 * resource set loads targets, and revived MRMessage objects are added to it.
	 */
	private MRMsgCollection fMSGCollection;
	/**
	 * Built from the collection's schema; finds annotations and appinfo elements and is also
	 * handed to each reader extension.
	 */
	private MXSDAppInfoHelper mxsdAppInfoHelper;

	/**
	 * When true, appinfo is passed through the compositor and each child element is decomposed
	 * before its attributes and references are read.
	 */
	private boolean compositorEnabled = true;
	/**
	 * Each entry is an Object[3] of model object, EReference and href string, in that positional
	 * order; filled during the walk and drained by reviveDelayedReferences.
	 */
	private List fDelayedReferences;

	/**
	 * Private constructor for this class
	 */
	private MXSDReader(MRMsgCollection newMSGCollection) {
		// Unlike the two-argument constructor, this one always turns the compositor on.
		tc.entry("MXSDReader", new Object[] { newMSGCollection }); //$NON-NLS-1$

		fMSGCollection = newMSGCollection;
		mxsdAppInfoHelper = new MXSDAppInfoHelper(fMSGCollection.getXSDSchema());
		compositorEnabled = true;
		fDelayedReferences = new ArrayList();

		tc.exit("MXSDReader"); //$NON-NLS-1$
	}

	/**
	 * Private constructor for this class
	 */
	public MXSDReader(MRMsgCollection newMSGCollection, boolean enabled) {
		tc.entry("MXSDReader", new Object[] { newMSGCollection, new Boolean(enabled)}); //$NON-NLS-1$

		fMSGCollection = newMSGCollection;
		mxsdAppInfoHelper = new MXSDAppInfoHelper(fMSGCollection.getXSDSchema());
		// The caller chooses whether compositor handling applies to every element read by this
		// reader.
		compositorEnabled = enabled;
		fDelayedReferences = new ArrayList();

		tc.exit("MXSDReader"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleSchema
	 */
	public Object handleSchema(MRMsgCollection newMRMSGCollection, XSDSchema newXSDSchema) {
		tc.entry("handleSchema", new Object[] { newMRMSGCollection, newXSDSchema }); //$NON-NLS-1$

		// The schema's own annotation is revived into the collection object itself.
		reviveExtraInfo(newMRMSGCollection, newXSDSchema);

		tc.exit("handleSchema", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleMessage
	 */
	public Object handleMessage(MRMessage newMRMessage) {
		tc.entry("handleMessage", new Object[] { newMRMessage }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleMessage", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleSchemaDirective
	 */
	public Object handleSchemaDirective(XSDSchemaDirective xsdsDirective) {
		tc.entry("handleSchemaDirective", new Object[] { xsdsDirective }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleSchemaDirective", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleWildCardAttribute
	 */
	public Object handleWildCardAttribute(XSDWildcard xsdWildcard) {
		tc.entry("handleWildCardAttribute", new Object[] { xsdWildcard }); //$NON-NLS-1$
		//Nothing to do
		tc.exit("handleWildCardAttribute", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleWildCardElement
	 */
	public Object handleWildCardElement(XSDWildcard xsdWildcard) {
		tc.entry("handleWildCardElement", new Object[] { xsdWildcard }); //$NON-NLS-1$
		//Nothing to do
		tc.exit("handleWildCardElement", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalElement
	 */
	public Object handleGlobalElement(XSDElementDeclaration xsdElementDeclaration, MRGlobalElement mrGlobalElement) {
		tc.entry("handleGlobalElement", new Object[] { xsdElementDeclaration, mrGlobalElement }); //$NON-NLS-1$

		// Extra info is revived onto the global element first, then any MRMessage entries in the
		// same appinfo are built from it.
		reviveExtraInfo(mrGlobalElement, xsdElementDeclaration);
		reviveMRMessage(mrGlobalElement, xsdElementDeclaration);
		tc.exit("handleGlobalElement", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleLocalElement
	 */
	public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration, MRLocalElement mrLocalElement) {
		tc.entry("handleLocalElement", new Object[] { xsdElementDeclaration, mrLocalElement }); //$NON-NLS-1$

		reviveExtraInfo(mrLocalElement, xsdElementDeclaration);

		tc.exit("handleLocalElement", null); //$NON-NLS-1$
		return null;
	}

	// Revives the element, its anonymous complex type and the MRM base type element beneath it
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration xsdElementDeclaration, MRLocalElement mrLocalElement) {
		tc.entry("handleLocalElementWithMRMBaseType", new Object[] { xsdElementDeclaration, mrLocalElement }); //$NON-NLS-1$
		// The element itself is revived first, then its anonymous complex type, then the base type
		// element beneath it.
		this.handleLocalElement(xsdElementDeclaration, mrLocalElement);

		// The element must carry an anonymous complex type: the cast and the getSchema call below
		// rely on it being non-null and complex.
		XSDComplexTypeDefinition mrmComplexType = (XSDComplexTypeDefinition) xsdElementDeclaration.getAnonymousTypeDefinition();
		// The MR complex type is fetched or created through the schema's mapper helper so there is
		// an MR object to revive into.
		MRComplexType _mrComplexType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrmComplexType.getSchema()).getMRMapperHelper().getOrCreateAndAddMRComplexType(mrmComplexType);
		this.handleAnonymousComplexType(mrmComplexType, _mrComplexType);

		XSDElementDeclaration mrmBaseType = new WMQI21BaseHelper().getMRMBaseTypeUnderElementWithMRMBaseType(xsdElementDeclaration);
		// The base type element found under the element is likewise fetched or created before
		// being revived as a local element.
		MRLocalElement _mrBaseType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrmComplexType.getSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalElement(mrmBaseType);
		this.handleLocalElement(mrmBaseType, _mrBaseType);

		tc.exit("handleLocalElementWithMRMBaseType", null); //$NON-NLS-1$  
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleElementRef
	 */
	public Object handleElementRef(XSDElementDeclaration xsdElementDeclaration, MRElementRef mrElementRef) {
		tc.entry("handleElementRef", new Object[] { xsdElementDeclaration, mrElementRef }); //$NON-NLS-1$

		reviveExtraInfo(mrElementRef, xsdElementDeclaration);

		tc.exit("handleElementRef", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalAttribute
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRGlobalAttribute mrGlobalAttribute) {
		tc.entry("handleGlobalAttribute", new Object[] { xsdAttributeDeclaration, mrGlobalAttribute }); //$NON-NLS-1$

		reviveExtraInfo(mrGlobalAttribute, xsdAttributeDeclaration);

		tc.exit("handleGlobalAttribute", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleLocalAttribute
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRLocalAttribute mrLocalAttribute) {
		tc.entry("handleLocalAttribute", new Object[] { xsdAttributeDeclaration, mrLocalAttribute }); //$NON-NLS-1$

		reviveExtraInfo(mrLocalAttribute, xsdAttributeDeclaration);

		tc.exit("handleLocalAttribute", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleAttributeRef
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttributeDeclaration, MRAttributeRef mrAttributeRef) {
		tc.entry("handleAttributeRef", new Object[] { xsdAttributeDeclaration, mrAttributeRef }); //$NON-NLS-1$

		reviveExtraInfo(mrAttributeRef, xsdAttributeDeclaration);

		tc.exit("handleAttributeRef", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalSimpleType
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType) {
		tc.entry("handleGlobalSimpleType", new Object[] { xsdSimpleTypeDefinition, mrSimpleType }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleGlobalSimpleType", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleAnonymousSimpleType
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType) {
		tc.entry("handleAnonymousSimpleType", new Object[] { xsdSimpleTypeDefinition, mrSimpleType }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleAnonymousSimpleType", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalComplexType
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType mrComplexType) {
		tc.entry("handleGlobalComplexType", new Object[] { xsdComplexTypeDefinition, mrComplexType }); //$NON-NLS-1$

		reviveExtraInfo(mrComplexType, xsdComplexTypeDefinition);

		tc.exit("handleGlobalComplexType", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleAnonymousComplexType
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType mrComplexType) {
		tc.entry("handleAnonymousComplexType", new Object[] { xsdComplexTypeDefinition, mrComplexType }); //$NON-NLS-1$

		reviveExtraInfo(mrComplexType, xsdComplexTypeDefinition);

		tc.exit("handleAnonymousComplexType", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalAttributeGroup
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroup mrAttributeGroup) {
		tc.entry("handleGobalAttributeGroupDefinition", new Object[] { xsdAttributeGroupDefinition, mrAttributeGroup }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleGobalAttributeGroupDefinition", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleAttributeGroupRef
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroupRef mrAttributeGroupRef) {
		tc.entry("handleAttributeGroupRef", new Object[] { xsdAttributeGroupDefinition, mrAttributeGroupRef }); //$NON-NLS-1$

		// Not handling group refs
		tc.exit("handleAttributeGroupRef", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGlobalGroup
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDefinition, MRGlobalGroup mrGlobalGroup) {
		tc.entry("handleGlobalGroup", new Object[] { xsdModelGroupDefinition, mrGlobalGroup }); //$NON-NLS-1$

		reviveExtraInfo(mrGlobalGroup, xsdModelGroupDefinition);

		tc.exit("handleGlobalGroup", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleGroupRef
	 */
	public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDefinition, MRGroupRef mrGroupRef) {
		tc.entry("handleGroupRef", new Object[] { xsdModelGroupDefinition, mrGroupRef }); //$NON-NLS-1$

		reviveExtraInfo(mrGroupRef, xsdModelGroupDefinition);

		tc.exit("handleGroupRef", null); //$NON-NLS-1$
		return null;
	}

	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleLocalGroup
	 */
	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
		tc.entry("handleLocalGroup", new Object[] { xsdModelGroup, mrLocalGroup }); //$NON-NLS-1$

		reviveExtraInfo(mrLocalGroup, xsdModelGroup);

		tc.exit("handleLocalGroup", null); //$NON-NLS-1$
		return null;
	}


	/**
	 * Reads one component's annotation into its MR object: each element child of the appinfo is
	 * revived by reviveEObject, and then every registered extension gets the same pair. Any
	 * RuntimeException is logged and ends this object's revival while leaving the walk running.
	 */
	public void reviveExtraInfo(EObject generatedMRObject, XSDConcreteComponent generatedXSDObject) {
		tc.entry("reviveExtraInfo", new Object[] { generatedMRObject, generatedXSDObject }); //$NON-NLS-1$

		// Protect against null input
		if (generatedMRObject == null || generatedXSDObject == null) {
			// Null input is logged and returns before extensions are consulted.
			tc.error("reviveExtraInfo(..), NULL object cannot be revived.", new Object[] { generatedMRObject, generatedXSDObject }); //$NON-NLS-1$
			tc.exit("reviveExtraInfo"); //$NON-NLS-1$
			return;
		}

		try {
			//Get the xsdannotation for the XSD Object
			XSDAnnotation annotation = this.mxsdAppInfoHelper.getAnnotation(generatedXSDObject, false);
			// A component with no annotation returns here, so extensions are not called for it
			// either.
			if (annotation == null) {
				// Nothing to do
				tc.exit("reviveExtraInfo"); //$NON-NLS-1$
				return;
			}
			Element appInfoElement = this.mxsdAppInfoHelper.getAppInfo(annotation);

			if (appInfoElement != null) {
				Element newAppInfoElement = appInfoElement;
				// With the compositor on, the MR object's default name is mapped forward to the
				// XML name that handleTopMRObjectCASEBWD uses to return the element whose children
				// are revived.
				if (compositorEnabled) {
					String roughName = this.namingService.getDefaultName(generatedMRObject);
					String proposedName = MXSDNamingService.getInstance().getMappedNameForward(roughName);

					newAppInfoElement = this.compositor.handleTopMRObjectCASEBWD(appInfoElement, proposedName);
				}
				NodeList children = newAppInfoElement.getChildNodes();

				// Only Element children are revived; text and comment nodes between them are
				// skipped.
				for (int i = 0; i < children.getLength(); i++) {
					Node node = children.item(i);

					if (node instanceof Element) {
						Element eachElement = (Element) node;
						reviveEObject(generatedMRObject, eachElement);
					}
				}
			}


			// Extensions run whenever an annotation exists, even if it has no appinfo element; the
			// list is rebuilt from the registry on every call.
			List extList = getReviveModelObjectsExtension();

			for (int i = 0; i < extList.size(); i++) {
				IMXSDReaderExtension extension = (IMXSDReaderExtension) extList.get(i);
				extension.reviveExtraInfo(generatedMRObject, generatedXSDObject, mxsdAppInfoHelper);
			}


		}
		catch (RuntimeException exception) {
			tc.error("reviveExtraInfo(..), Unable to read object.", new Object[] { generatedMRObject, exception }); //$NON-NLS-1$
		}

		tc.exit("reviveExtraInfo"); //$NON-NLS-1$
	}

	/**
	 * Revives one appinfo element into an MR object: attributes first, then nested child elements
	 * as contained references, unless the filter rejects the pair of the object's default name and
	 * the element's mapped-back tag name.
	 */
	public void reviveEObject(EObject generatedMRObject, Element aElementNode) {
		tc.entry("reviveEObject", new Object[] { generatedMRObject, aElementNode }); //$NON-NLS-1$
		// Protect against null input
		if (generatedMRObject == null || aElementNode == null) {
			tc.error("reviveEObject(..), NULL object cannot be revived.", new Object[] { generatedMRObject, aElementNode }); //$NON-NLS-1$
			tc.exit("reviveEObject"); //$NON-NLS-1$
			return;
		}

		Element aBWDCompElement = aElementNode;

		if (compositorEnabled) {
			// Decomposition runs before attributes are read, so both steps below see the
			// decomposed element.
			aBWDCompElement = MXSDCompositor.decompose(aElementNode);
		}

		this.reviveAttributes(generatedMRObject, aBWDCompElement);
		String openEnded = this.namingService.getDefaultName(generatedMRObject);
		String subTagName = aBWDCompElement.getNodeName();
		subTagName = this.namingService.getMappedNameBackward(subTagName);
		// A filtered pair still keeps the attributes set above; only its child elements are
		// skipped.
		if (!this.filter.filterReference(openEnded, subTagName)) {
			this.reviveContainedReferences(generatedMRObject, aBWDCompElement);
		}
		tc.exit("reviveEObject"); //$NON-NLS-1$
	}

	/**
	 * Each XML attribute name is mapped back to an EMF feature name on the object's class; names
	 * that match no feature are ignored.
	 */
	public void reviveAttributes(EObject generatedMRObject, Element aElementNode) {
		tc.entry("reviveAttributes", new Object[] { generatedMRObject, aElementNode }); //$NON-NLS-1$
		//	Iterate over all the attributes and set them
		//	based on their names. Transform from XML to EMF disk format.
		NamedNodeMap attributes = aElementNode.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attrNode = attributes.item(i);
			if (attrNode instanceof Attr) {
				Attr attr = (Attr) attrNode;
				String nameString = attr.getName();
				nameString = this.namingService.getMappedNameBackward(nameString);
				String valueString = attr.getValue();

				EStructuralFeature structFeature = generatedMRObject.eClass().getEStructuralFeature(nameString);
				if (structFeature instanceof EAttribute) {
					// String values are converted by the feature's data type; see updateAttribute.
					this.updateAttribute(generatedMRObject, (EAttribute) structFeature, valueString);
				}
				else if (structFeature instanceof EReference) {
					// Reference-valued attributes hold an href fragment that updateReference
					// resolves, queuing it for a later retry if the target is not loaded yet.
					this.updateReference(generatedMRObject, (EReference) structFeature, valueString);
				}
			}
		}
		tc.exit("reviveAttributes"); //$NON-NLS-1$
	}

	/**
	 * Each child element stands for one contained object or one reference value on the parent,
	 * with the tag naming both the class and the feature.
	 */
	public void reviveContainedReferences(EObject generatedMRObject, Element element) {
		tc.entry("reviveContainedReferences", new Object[] { generatedMRObject, element }); //$NON-NLS-1$

		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node instanceof Element) {
				Element eachElement = (Element) node;
				String subTagName = eachElement.getNodeName();
				subTagName = this.namingService.getMappedNameBackward(subTagName);
				String containedType = subTagName;
				String reference = subTagName;
				// The mapped-back tag is split at its first underscore: for X_y_z, containedType
				// is X and reference is y_z. A tag with no underscore makes substring(0, -1)
				// throw, and the caller's catch logs it.
				containedType = containedType.substring(0, containedType.indexOf("_")); //$NON-NLS-1$
				reference = reference.substring(reference.indexOf("_") + 1); //$NON-NLS-1$

				// Identify if the current reference can be skipped or revive the contained reference
				String openEnded = this.namingService.getDefaultName(generatedMRObject);
				// Children whose feature the filter rejects for this parent are skipped entirely.
				if (!MXSDFilter.getInstance().filterReference(openEnded, reference)) {

					EStructuralFeature structFeature = generatedMRObject.eClass().getEStructuralFeature(reference);
					// A non-containment many-valued reference is not a nested object: the child
					// only carries a ref attribute resolved like an href.
					if (structFeature instanceof EReference && !((EReference) structFeature).isContainment() && ((EReference) structFeature).isMany()) {
						reference = subTagName.substring(subTagName.indexOf("_") + 1); //$NON-NLS-1$
						String refAttrVal = eachElement.getAttribute("ref"); //$NON-NLS-1$
						if (refAttrVal != null) {
							this.updateReference(generatedMRObject, (EReference) structFeature, refAttrVal);
						}
						else {
							tc.error("updateReference(..), Cannot revive the reference: " + reference); //$NON-NLS-1$
						}
					}
					else {
						// To build a nested object, the core model package is tried first by class
						// name.
						Object containedObject = null;
						EClass containedEClass = null;

						MSGCoreModelPackage pkg = EMFUtilBase.getMSGCoreModelPackage();
						containedEClass = (EClass) (pkg.getEClassifier(containedType));
						if (containedEClass != null) {
							EFactory factory = EMFUtilBase.getMSGCoreModelFactory();
							containedObject = factory.create(containedEClass);
						}

						// Extensions are then asked in registry order, and the first non-null
						// result ends the loop and is used.
						List extList = getReviveModelObjectsExtension();

						for (int j = 0; j < extList.size(); j++) {
							IMXSDReaderExtension extension = (IMXSDReaderExtension) extList.get(j);
							containedObject = extension.reviveContainedReference(containedType);
							if (containedObject != null) {
								break;
							}
						}

						// If nothing produced an object, the registered MXSD resource packages are
						// searched in list order, and the first package with a matching class
						// creates it.
						if (containedObject == null) {
							List uriList = MXSDPackageRegistry.getInstance().getMXSDResourcePackageUris();
							for (int pkgIdx = 0; pkgIdx < uriList.size(); pkgIdx++) {
								String nextUri = (String) uriList.get(pkgIdx);
								EPackage nextPkg = EPackage.Registry.INSTANCE.getEPackage(nextUri);
								if (nextPkg != null) {
									containedEClass = (EClass) (nextPkg.getEClassifier(containedType));
									if (containedEClass != null) {
										EFactory factory = nextPkg.getEFactoryInstance();
										containedObject = factory.create(containedEClass);
										if (containedObject != null) {
											break;
										}
									}
								}
							}

						}
						// Only an EObject result can be revived and attached; anything else is
						// logged by its full tag name.
						if (containedObject instanceof EObject) {
							EObject containedElementObject = (EObject) containedObject;
							// Update	object
							structFeature = generatedMRObject.eClass().getEStructuralFeature(reference);
							if (structFeature instanceof EReference) {
								EReference containedEReference = (EReference) structFeature;
								// Is it a many reference?
								if (containedEReference.isMany()) {
									// in case of many reference check if the collection is already initialized
									Object eGetObject = generatedMRObject.eGet(containedEReference);
									if (eGetObject == null) {
										eGetObject = new ArrayList();
									}
									if (eGetObject instanceof Collection) {
										// Set up attribues on new object
										this.reviveAttributes(containedElementObject, eachElement);
										// Set up contained references
										this.reviveEObject(containedElementObject, eachElement);
										// Add to collection
										((Collection) eGetObject).add(containedElementObject);
									}
								}
								else {
									// A single-valued feature is set only after the child is
									// revived, replacing any earlier value.
									this.reviveEObject(containedElementObject, eachElement);
									generatedMRObject.eSet(containedEReference, containedElementObject);
								}
							}
							else {
								tc.error("updateReference(..), Cannot revive the reference: " + reference); //$NON-NLS-1$
							}
						}
						else {
							tc.error("updateReference(..), Cannot revive the reference: " + subTagName); //$NON-NLS-1$
						}
					}
				}
			}
		}
		tc.exit("reviveContainedReferences"); //$NON-NLS-1$
	}

	/**
	 * Resolves an href as a fragment of the collection's schema resource and stores the target on
	 * the feature, loading the resource on demand. For example, a schema at a.mxsd and href f give
	 * the URI a.mxsd#f.
	 */
	public void updateReference(EObject generatedMRObject, EReference structFeature, String refAttrVal, boolean shouldDelay) {
		tc.entry("updateReference", new Object[] { generatedMRObject, structFeature, refAttrVal, new Boolean(shouldDelay) }); //$NON-NLS-1$
		URI ref = this.fMSGCollection.getXSDSchema().eResource().getURI();
		URI uri = ref.appendFragment(refAttrVal);

		EObject targetObject = this.fMSGCollection.eResource().getResourceSet().getEObject(uri, true);

		if (null != targetObject) {
			// Containment and single-valued features take the loaded object directly: it is added
			// to the list when many-valued and set otherwise.
			if (structFeature.isContainment() || !structFeature.isMany()) {
				if (structFeature.isMany()) {
					EList objectList = (EList) (generatedMRObject.eGet(structFeature));
					objectList.add(targetObject);
				}
				else {
					generatedMRObject.eSet(structFeature, targetObject);
				}
			}
			else {
				// Non-containment many-valued features must hold MR objects, so an XSD target is
				// mapped to its MR object first; an MR model element is added as is, and any other
				// target is only logged.
				if (targetObject instanceof XSDComponent) {
					XSDComponent targetXSDObject = (XSDComponent) targetObject;
					MRMapperHelper helper = new MRMapperHelper(fMSGCollection);
					MRBase mrObject = helper.getMRObject(targetXSDObject);
					if (null != mrObject) {
						EList objectList = (EList) (generatedMRObject.eGet(structFeature));
						objectList.add(mrObject);
					}
					else {
						tc.error("updateReference(..), href can not be loaded.", new Object[] { targetObject }); //$NON-NLS-1$
					}
				}
				else if (targetObject instanceof MRBaseModelElement) {
					EList objectList = (EList) (generatedMRObject.eGet(structFeature));
					objectList.add(targetObject);
				}
				else {
					tc.error("updateReference(..), href can not be loaded.", new Object[] { targetObject }); //$NON-NLS-1$
				}
			}
		}
		else {
			// A missing target is queued when shouldDelay is true; delayed retries pass false so a
			// target that is still missing is logged rather than queued again.
			if (shouldDelay)
				addReferenceToDelayedList(generatedMRObject,structFeature,refAttrVal);
			else
			tc.error("updateReference(..), href can not be loaded.", new Object[] { new Boolean(shouldDelay) }); //$NON-NLS-1$
		}
		tc.exit("updateReference"); //$NON-NLS-1$
	}
	/**
	 * Calls during the walk use this form, which allows delaying.
	 */
	public void updateReference(EObject generatedMRObject, EReference structFeature, String refAttrVal) {
		tc.entry("updateReference", new Object[] { generatedMRObject, structFeature, refAttrVal }); //$NON-NLS-1$

		updateReference(generatedMRObject,structFeature,refAttrVal,true);

		tc.exit("updateReference"); //$NON-NLS-1$
	}

	/**
	 * Converts the text with the attribute's EDataType; a null result leaves the feature
	 * unchanged, and a conversion exception reaches the caller's catch.
	 */
	public void updateAttribute(EObject generatedMRObject, EAttribute attribute, String valueString) {
		tc.entry("updateAttribute", new Object[] { generatedMRObject, attribute, valueString }); //$NON-NLS-1$

		EClassifier eType = attribute.getEType();

		if (eType instanceof EDataType) {
			Object value = EcoreUtil.createFromString((EDataType) eType, valueString);
			if (value != null) {
				generatedMRObject.eSet(attribute, value);
			}
		}

		tc.exit("updateAttribute"); //$NON-NLS-1$
	}

	/**
	 * Builds MRMessage objects from a global element's appinfo. Every descendant element whose tag
	 * is the forward-mapped MRMessage name yields a new message, in document order, with no check
	 * for duplicates already in the collection.
	 */
	public void reviveMRMessage(EObject generatedMRObject, XSDConcreteComponent generatedXSDObject) {
		tc.entry("reviveMRMessage", new Object[] { generatedMRObject, generatedXSDObject }); //$NON-NLS-1$

		// Protect against null input
		if (generatedMRObject == null || generatedXSDObject == null) {
			tc.error("reviveMRMessage(..), NULL object cannot be revived.", new Object[] { generatedMRObject, generatedXSDObject }); //$NON-NLS-1$
			tc.exit("reviveMRMessage"); //$NON-NLS-1$
			return;
		}

		try {
			//Get the xsdannotation for the XSD Object
			XSDAnnotation annotation = this.mxsdAppInfoHelper.getAnnotation(generatedXSDObject, false);
			if (annotation == null) {
				// Nothing to do
				tc.exit("reviveMRMessage"); //$NON-NLS-1$
				return;
			}
			Element appInfoElement = this.mxsdAppInfoHelper.getAppInfo(annotation);

			if (appInfoElement != null) {
				Element newAppInfoElement = appInfoElement;
				if (compositorEnabled) {
					// The compositor is given the fixed name MRGlobalElement here rather than a
					// name from the naming service.
					String roughName = "MRGlobalElement";
					newAppInfoElement = this.compositor.handleTopMRObjectCASEBWD(appInfoElement, roughName);
				}

				String msgTagName = this.namingService.getMappedNameForward("MRMessage");
				MRMessage mrMessage = null;
				NodeList msgElements = newAppInfoElement.getElementsByTagName(msgTagName);
				for (int j = 0; j < msgElements.getLength(); j++) {
					Node msgNode = msgElements.item(j);
					if (msgNode instanceof Element) {
						Element msgElement = (Element) msgNode;
						MRMapperHelper helper = new MRMapperHelper(fMSGCollection);
						// The cast needs an XSDElementDeclaration; handleGlobalElement is the
						// caller that supplies one. The global MR element is fetched or created so
						// the message can point at it.
						MRGlobalElement globalMRMSG = helper.getOrCreateAndAddMRGlobalElement((XSDElementDeclaration) generatedXSDObject);

						MSGCoreModelPackage pkg = MSGCoreModelPackage.eINSTANCE;
						mrMessage = pkg.getMSGCoreModelFactory().createMRMessage();
						// Attributes come first so messageDefinition is set before contained
						// references are revived, and the message joins the collection only after
						// it is fully revived.
						this.reviveMRMessageAttributes(mrMessage, msgElement, globalMRMSG);
						this.reviveContainedReferences(mrMessage, msgElement);
						this.fMSGCollection.getMRMessage().add(mrMessage);
					}
				}
			}
		}
		catch (RuntimeException exception) {
			// Any failure is logged with the MR object only, and messages already added by earlier
			// loop passes stay in the collection.
			tc.error("reviveMRMessage(..), Unable to read object.", new Object[] { generatedMRObject }); //$NON-NLS-1$
		}

		tc.exit("reviveMRMessage"); //$NON-NLS-1$
	}

	/**
	 * Works like reviveAttributes except that the messageDefinition reference is set straight to
	 * the given global element instead of being resolved from its href text.
	 */
	public void reviveMRMessageAttributes(EObject generatedMRMessageObject, Element aElementNode, MRGlobalElement globalMRMSG) {
		tc.entry("reviveMRMessageAttributes", new Object[] { generatedMRMessageObject, aElementNode, globalMRMSG }); //$NON-NLS-1$
		//	Iterate over all the attributes and set them
		//	based on their names. Transform from XML to EMF disk format.
		NamedNodeMap attributes = aElementNode.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attrNode = attributes.item(i);
			if (attrNode instanceof Attr) {
				Attr attr = (Attr) attrNode;
				String nameString = attr.getName();
				nameString = this.namingService.getMappedNameBackward(nameString);
				String valueString = attr.getValue();

				EStructuralFeature structFeature = generatedMRMessageObject.eClass().getEStructuralFeature(nameString);
				if (structFeature instanceof EAttribute) {
					this.updateAttribute(generatedMRMessageObject, (EAttribute) structFeature, valueString);
				}
				else if (structFeature instanceof EReference) {
					if(nameString.equals("messageDefinition")){
						generatedMRMessageObject.eSet((EReference) structFeature,globalMRMSG);
					}else
					this.updateReference(generatedMRMessageObject, (EReference) structFeature, valueString);
				}
			}
		}
		tc.exit("reviveMRMessageAttributes"); //$NON-NLS-1$
	}


	/* (non-Javadoc)
	 * @see IMXSDModelListener#handleRecursion
	 */
	public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
		tc.entry("handleRecursion", new Object[] { recursionAnalysis }); //$NON-NLS-1$
		// Nothing to do
		tc.exit("handleRecursion", null); //$NON-NLS-1$
		return null;
	}
	
	/**
	 * Stores the three values positionally in an array that reviveDelayedReferences unpacks by the
	 * same index order.
	 */
	private void addReferenceToDelayedList(EObject modelObject, EReference modelReference, String href) {
		tc.entry("addReferenceToDalayedList", new Object[] { modelObject, modelReference, href });

		Object[] sets = new Object[3];
		sets[0] = modelObject;
		sets[1] = modelReference;
		sets[2] = href;
		
		fDelayedReferences.add(sets);
		
		tc.exit("addReferenceToDalayedList");
	}

	/**
	 * Retries each queued reference once with delaying off. Because of that flag no entry is added
	 * while the list is being iterated, and targets still missing are logged.
	 */
	private void reviveDelayedReferences () {
		tc.entry("reviveDelayedReferences", new Object[] { });
		
		Iterator iter = fDelayedReferences.iterator();
		while (iter.hasNext()) {
			Object[] sets = (Object[])iter.next();
			EObject modelObject = (EObject)sets[0];
			EReference modelReference = (EReference)sets[1];
			String href = (String)sets[2];
			updateReference(modelObject, modelReference, href, false);
		}
		tc.exit("reviveDelayedReferences");
	}

	/**
	 * Orchestrating The MxsdReader
	 */
	public static void invokeMXSDReader(MRMsgCollection newMRMSGCollection, boolean newcompositorEnabled) {
		tc.entry("invokeMXSDReader", new Object[] { newMRMSGCollection, new Boolean(newcompositorEnabled)}); //$NON-NLS-1$

		MXSDShallowModelWalker mxsdModelWalker = new MXSDShallowModelWalker(newMRMSGCollection);
		MXSDReader mxsdReader = new MXSDReader(newMRMSGCollection, newcompositorEnabled);
		mxsdModelWalker.register(mxsdReader);
		mxsdModelWalker.walk();
		mxsdReader.reviveDelayedReferences();

		tc.exit("invokeMXSDReader"); //$NON-NLS-1$
	}

	/**
	 * Creates a new instance of each class declared under a reviveModelObjects element of the
	 * reviveModelObjects extension point, in registry order; elements with other names are
	 * ignored. A CoreException prints its stack trace and returns the instances gathered so far.
	 */
	public static List getReviveModelObjectsExtension() {
		List list = new ArrayList();
		try {

			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = extensionRegistry
					.getExtensionPoint(
							"com.ibm.etools.msg.coremodel",
							"reviveModelObjects");
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int ext = 0; ext < extensions.length; ++ext) {
				IExtension extension = extensions[ext];
				IConfigurationElement[] celements = extension
						.getConfigurationElements();
				for (int ce = 0; ce < celements.length; ++ce) {
					IConfigurationElement element = celements[ce];
					if ("reviveModelObjects".equals(element.getName())) {
						IMXSDReaderExtension extensionPoint1 = (IMXSDReaderExtension) element
								.createExecutableExtension("class");
						list.add(extensionPoint1);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return list;
	}

}
