/*
 * Writes MR model objects into the XSD as appinfo annotations. A shallow model walker calls the
 * handler methods, one for each schema component it visits. Most handlers pass the MR object and
 * its XSD component to serializeExtraInfo. That method reflectively turns the object into a
 * scratch DOM tree through serializeEObject, optionally reshapes the tree with the compositor, and
 * copies the result under the appinfo of the component's annotation. A map from annotation to
 * appinfo and a set of used components are shared across all callbacks, so one instance serves
 * exactly one walk, as invokeMXSDGenerator arranges. Handlers for simple types, attribute groups,
 * wildcards, directives and recursion only trace.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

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
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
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
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is responsible for generating the MXSD file. It walks the tree using
 * com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker
 * 
 * The walker makes call backs to the methods defined by IMXSDModelListener.
 * 
 * This implementation serializes the MR objects into MXSD appinfo annotations of the XSD being generated
 */
public class MXSDGenerator implements IMXSDModelListener {

    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, " //$NON-NLS-1$
            + "5724-E26 " //$NON-NLS-1$
            + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government " //$NON-NLS-1$
            + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

    /**
     * Trace component used for the entry, exit and error logging throughout this class.
     */
    final static private MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDGenerator.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Shared filter that decides which attributes, references and whole packages are left out of
     * the serialized tree.
     */
    private MXSDFilter filter = MXSDFilter.getInstance();

    /**
     * Shared naming service. Its default names become DOM attribute names and the keys passed to
     * the filter.
     */
    private MXSDNamingService namingService = MXSDNamingService.getInstance();

    /**
     * Shared compositor. It is applied only when compositorEnabled is true, both per element in
     * serializeEObject and once per top object in serializeExtraInfo.
     */
    private MXSDCompositor compositor = MXSDCompositor.getInstance();

    /**
     * Set only by the private constructors; the boolean-only constructor leaves it null.
     */
    private MRMsgCollection msgCollection;

    /**
     * Built from the collection's schema by the private constructors. It locates and creates
     * annotations and appinfo elements and creates the DOM element for each serialized object.
     */
    private MXSDAppInfoHelper mxsdAppInfoHelper = null;

    /**
     * Components that have already received appinfo content during this instance's run. The first
     * object written for a component clears the old appinfo children; later objects for the same
     * component append to them instead.
     */
    private Set objectsUsedInGeneration = new HashSet();

    /**
     * Maps each XSDAnnotation to the appinfo Element used for it in this run. A hit means the
     * annotation was written during this run, so the empty-output branch of serializeExtraInfo
     * must not strip it.
     */
    private Map appInfoObjectsGenerated = new HashMap();

    /**
     * When false, every set attribute is written. When true, attributes for which
     * filter.filterAttribute answers true are skipped. Reference and package filtering apply
     * either way.
     */
    private boolean filterAttributes = true;

    /**
     * When false, serialized elements are appended exactly as built. When true, each element
     * passes through the compositor, which may return null and so drop the element with its whole
     * subtree.
     */
    private boolean compositorEnabled = true;

    /**
     * Attribute filtering and the compositor are both on for generators built this way.
     */
    private MXSDGenerator(MRMsgCollection srcMRMsgCollection) {
        tc.entry("MXSDGenerator", new Object[]{srcMRMsgCollection}); //$NON-NLS-1$
        msgCollection = srcMRMsgCollection;
        mxsdAppInfoHelper = new MXSDAppInfoHelper(msgCollection.getXSDSchema());
        filterAttributes = true;
        compositorEnabled = true;
        tc.exit("MXSDGenerator"); //$NON-NLS-1$
    }

    /**
     * flattenFlag becomes compositorEnabled, while attribute filtering is forced on.
     * invokeMXSDGenerator passes its filterEnabled argument here, so that flag switches the
     * compositor rather than attribute filtering.
     */
    private MXSDGenerator(MRMsgCollection srcMRMsgCollection, boolean flattenFlag) {
        tc.entry("MXSDGenerator", new Object[]{srcMRMsgCollection, new Boolean(flattenFlag)}); //$NON-NLS-1$
        msgCollection = srcMRMsgCollection;
        mxsdAppInfoHelper = new MXSDAppInfoHelper(msgCollection.getXSDSchema());
        filterAttributes = true;
        compositorEnabled = flattenFlag;
        tc.exit("MXSDGenerator"); //$NON-NLS-1$
    }

    /**
     * Creates a generator without a message collection, with attribute
     * filtering switched on or off.
     * 
     * @param aFilterAttributeFlag whether attributes are filtered
     */
    public MXSDGenerator(boolean aFilterAttributeFlag) {
        // Assigned before the entry trace so the trace records the value actually in use.
        filterAttributes = aFilterAttributeFlag;
        tc.entry("MXSDGenerator", new Object[]{new Boolean(filterAttributes)}); //$NON-NLS-1$
        tc.exit("MXSDGenerator"); //$NON-NLS-1$
    }

    /**
     * May return null when the boolean-only constructor was used.
     */
    public MXSDAppInfoHelper getMxsdAnnotationHelper() {
        tc.entry("getMxsdAnnotationHelper", new Object[]{}); //$NON-NLS-1$ 
        tc.exit("getMxsdAnnotationHelper", mxsdAppInfoHelper); //$NON-NLS-1$ 
        return mxsdAppInfoHelper;
    }

    /**
     * Writes the collection's own MR data into the annotation of the schema element itself.
     */
    public Object handleSchema(MRMsgCollection aMrMsgCollection, XSDSchema aXSDSchema) {
        serializeExtraInfo(aMrMsgCollection, aXSDSchema);
        return null;
    }

    /**
     * The message's schema object is used only when it is an element declaration. Any other
     * component is turned into null, which serializeExtraInfo logs as an error and skips.
     */
    public Object handleMessage(MRMessage aMRMessage) {
        XSDComponent xsdcomponent = aMRMessage.getMessageDefinition().getSchemaObject();
        serializeExtraInfo(aMRMessage, xsdcomponent instanceof XSDElementDeclaration ? (XSDElementDeclaration) xsdcomponent : null);
        return null;
    }

    /**
     * Schema directives get no appinfo; the callback only traces.
     */
    public Object handleSchemaDirective(XSDSchemaDirective aXSDSchemaDirective) {
        tc.entry("handleSchemaDirective", new Object[]{aXSDSchemaDirective}); //$NON-NLS-1$
        tc.exit("handleSchemaDirective", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Wildcard attributes and elements carry no MR data here, so both wildcard callbacks only
     * trace.
     */
    public Object handleWildCardAttribute(XSDWildcard aXSDWildcard) {
        tc.entry("handleWildCardAttribute", new Object[]{aXSDWildcard}); //$NON-NLS-1$
        tc.exit("handleWildCardAttribute", null); //$NON-NLS-1$
        return null;
    }

    public Object handleWildCardElement(XSDWildcard aXSDWildcard) {
        tc.entry("handleWildCardElement", new Object[]{aXSDWildcard}); //$NON-NLS-1$
        tc.exit("handleWildCardElement", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Same path as the other element handlers, but without entry and exit tracing.
     */
    public Object handleGlobalElement(XSDElementDeclaration aXSDElementDeclaration, MRGlobalElement aMRGlobalElement) {
        serializeExtraInfo(aMRGlobalElement, aXSDElementDeclaration);
        return null;
    }

    public Object handleLocalElement(XSDElementDeclaration aXSDElementDeclaration, MRLocalElement aMRLocalElement) {
        tc.entry("handleLocalElement", new Object[]{aXSDElementDeclaration, aMRLocalElement}); //$NON-NLS-1$
        serializeExtraInfo(aMRLocalElement, aXSDElementDeclaration);
        tc.exit("handleLocalElement", null); //$NON-NLS-1$
        return null;
    }

    public Object handleElementRef(XSDElementDeclaration aXSDElementDeclaration, MRElementRef aMRElementRef) {
        tc.entry("handleElementRef", new Object[]{aXSDElementDeclaration, aMRElementRef}); //$NON-NLS-1$
        serializeExtraInfo(aMRElementRef, aXSDElementDeclaration);
        tc.exit("handleElementRef", null); //$NON-NLS-1$
        return null;
    }

    public Object handleGlobalAttribute(XSDAttributeDeclaration aXSDAttributeDeclaration, MRGlobalAttribute aMRGlobalAttribute) {
        tc.entry("handleGlobalAttribute", new Object[]{aXSDAttributeDeclaration, aMRGlobalAttribute}); //$NON-NLS-1$
        serializeExtraInfo(aMRGlobalAttribute, aXSDAttributeDeclaration);
        tc.exit("handleGlobalAttribute", null); //$NON-NLS-1$
        return null;
    }

    public Object handleLocalAttribute(XSDAttributeDeclaration aXSDAttributeDeclaration, MRLocalAttribute aMRLocalAttribute) {
        tc.entry("handleLocalAttribute", new Object[]{aXSDAttributeDeclaration, aMRLocalAttribute}); //$NON-NLS-1$
        serializeExtraInfo(aMRLocalAttribute, aXSDAttributeDeclaration);
        tc.exit("handleLocalAttribute", null); //$NON-NLS-1$
        return null;
    }

    public Object handleAttributeRef(XSDAttributeDeclaration aXSDAttributeDeclaration, MRAttributeRef aMRAttributeRef) {
        tc.entry("handleAtributeRef", new Object[]{aXSDAttributeDeclaration, aMRAttributeRef}); //$NON-NLS-1$
        serializeExtraInfo(aMRAttributeRef, aXSDAttributeDeclaration);
        tc.exit("handleAtributeRef", null); //$NON-NLS-1$
        return null;
    }

    /**
     * The MR simple type is not serialized; global and anonymous simple types leave their
     * annotations untouched.
     */
    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType) {
        tc.entry("handleGlobalSimpleType", new Object[]{xsdSimpleTypeDefinition, mrSimpleType}); //$NON-NLS-1$

        tc.exit("handleGlobalSimpleType", null); //$NON-NLS-1$
        return null;
    }

    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType) {
        tc.entry("handleAnonymousSimpleType", new Object[]{xsdSimpleTypeDefinition, mrSimpleType}); //$NON-NLS-1$

        tc.exit("handleAnonymousSimpleType", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Global and anonymous complex types are serialized identically. Only the walker's choice of
     * callback differs.
     */
    public Object handleGlobalComplexType(XSDComplexTypeDefinition aXSDComplexTypeDefinition, MRComplexType aMRComplexType) {
        tc.entry("handleGobalComplexType", new Object[]{aXSDComplexTypeDefinition, aMRComplexType}); //$NON-NLS-1$
        serializeExtraInfo(aMRComplexType, aXSDComplexTypeDefinition);
        tc.exit("handleGobalComplexType", null); //$NON-NLS-1$
        return null;
    }

    public Object handleAnonymousComplexType(XSDComplexTypeDefinition aXSDComplexTypeDefinition, MRComplexType aMRComplexType) {
        tc.entry("handleAnonymousComplexType", new Object[]{aXSDComplexTypeDefinition, aMRComplexType}); //$NON-NLS-1$
        serializeExtraInfo(aMRComplexType, aXSDComplexTypeDefinition);
        tc.exit("handleAnonymousComplexType", null); //$NON-NLS-1$        
        return null;
    }

    /**
     * Attribute groups and their references receive no appinfo from this generator.
     */
    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition aXSDAttributeGroupDefinition, MRAttributeGroup aMRAttributeGroup) {
        tc.entry("handleGlobalAttributeGroup", new Object[]{aXSDAttributeGroupDefinition, aMRAttributeGroup}); //$NON-NLS-1$
        tc.exit("handleGlobalAttributeGroup", null); //$NON-NLS-1$
        return null;
    }

    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition aXSDAttributeGroupDefinition, MRAttributeGroupRef aMRAttributeGroupRef) {
        tc.entry("handleAttributeGroupRef", new Object[]{aXSDAttributeGroupDefinition, aMRAttributeGroupRef}); //$NON-NLS-1$
        tc.exit("handleAttributeGroupRef", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Global groups, group references and local groups all write into the annotation of the XSD
     * group component passed in.
     */
    public Object handleGlobalGroup(XSDModelGroupDefinition aXSDModelGroupDefinition, MRGlobalGroup aMRGlobalGroup) {
        tc.entry("handleGlobalGroup", new Object[]{aXSDModelGroupDefinition, aMRGlobalGroup}); //$NON-NLS-1$
        serializeExtraInfo(aMRGlobalGroup, aXSDModelGroupDefinition);
        tc.exit("handleGlobalGroup", null); //$NON-NLS-1$
        return null;
    }

    public Object handleGroupRef(XSDModelGroupDefinition aXSDModelGroupDefinition, MRGroupRef aMRGroupRef) {
        tc.entry("handleGroupRef", new Object[]{aXSDModelGroupDefinition, aMRGroupRef}); //$NON-NLS-1$
        serializeExtraInfo(aMRGroupRef, aXSDModelGroupDefinition);
        tc.exit("handleGroupRef", null); //$NON-NLS-1$
        return null;
    }

    public Object handleLocalGroup(XSDModelGroup aXSDModelGroup, MRLocalGroup aMRLocalGroup) {
        tc.entry("handleLocalGroup", new Object[]{aXSDModelGroup, aMRLocalGroup}); //$NON-NLS-1$
        serializeExtraInfo(aMRLocalGroup, aXSDModelGroup);
        tc.exit("handleLocalGroup", null); //$NON-NLS-1$
        return null;
    }

    /**
     * Handles an element carrying an MRM base type: the element itself, its anonymous
     * complex type and the MRM base type element nested under it are all added to the MXSD.
     * @param aXSDElementDeclaration the element declaration
     * @param aMRLocalElement the MR local element of the declaration
     */
    public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration aXSDElementDeclaration, MRLocalElement aMRLocalElement) {
        // Writes three annotations in order: the element, then its anonymous complex type, then
        // the base-type element nested under it.
        tc.entry("handleLocalElementWithMRMBaseType", new Object[]{aXSDElementDeclaration, aMRLocalElement}); //$NON-NLS-1$
        handleLocalElement(aXSDElementDeclaration, aMRLocalElement);
        // Requires the element to have an anonymous complex type. Another kind of anonymous type
        // throws ClassCastException here, and a missing one throws NullPointerException on the
        // next line. Neither is caught by this method.
        XSDComplexTypeDefinition anonymousComplexTypeDefinition = (XSDComplexTypeDefinition) aXSDElementDeclaration.getAnonymousTypeDefinition();
        // The MR complex type is obtained through the mapper helper of the anonymous type's schema
        // adapter and may be created and added to the model by that call.
        MRComplexType anonymousMrComplexType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(anonymousComplexTypeDefinition.getSchema()).getMRMapperHelper().getOrCreateAndAddMRComplexType(anonymousComplexTypeDefinition);
        handleAnonymousComplexType(anonymousComplexTypeDefinition, anonymousMrComplexType);
        // Locates the nested base-type declaration, and its MR local element is obtained through
        // the same adapter path before being serialized like any local element.
        XSDElementDeclaration baseTypeElementDeclarationUnderAnnotatedElement = new WMQI21BaseHelper().getMRMBaseTypeUnderElementWithMRMBaseType(aXSDElementDeclaration);
        MRLocalElement mrBaseTypeElement = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(anonymousComplexTypeDefinition.getSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalElement(baseTypeElementDeclarationUnderAnnotatedElement);
        handleLocalElement(baseTypeElementDeclarationUnderAnnotatedElement, mrBaseTypeElement);
        tc.exit("handleLocalElementWithMRMBaseType", null); //$NON-NLS-1$
        return null;
    }

    /*
     * Serializes the MR object into the appinfo of the component's annotation.
     * 
     * The appinfo element created or found for an annotation is recorded, so later
     * objects for the same annotation are copied under the same appinfo. The existing
     * appinfo children are removed only the first time a component is used, and a
     * newly created appinfo is appended to the annotation.
     * 
     * If nothing is serialized, an appinfo left from a previous generation is removed,
     * and the annotation too if it is then empty.
     */

    public void serializeExtraInfo(EObject eObjectToSerialize, XSDConcreteComponent parentComponent) {
        // Scratch container that collects the serialized tree. It is never attached to the
        // document; only its content is copied into appinfo.
        Element parentDOM = null;
        try {
            // A null object or component skips all work and is only logged as an error.
            if (eObjectToSerialize != null && parentComponent != null) {
                Document ownerDocument = parentComponent.getSchema().getDocument();
                // A schema without a DOM document returns silently, with no error logged and no
                // annotation changed.
                if (ownerDocument == null) return;
                parentDOM = ownerDocument.createElement("APPINFO_CONTAINER"); //$NON-NLS-1$			
                // A null association marks the top-level object; nested objects get the name of
                // the reference that holds them.
                serializeEObject(eObjectToSerialize, parentDOM, null);
                Element newChild;
                //filter out the datatypes unused attributes, etc
                if ((eObjectToSerialize instanceof MRMessage) || (compositorEnabled == false)) {
                    newChild = parentDOM;
                } else {
                    newChild = compositor.handleTopMRObjectCASEFWD(parentDOM);
                }
                // An empty result, for example when compose returned null for the top element,
                // takes the removal branch instead of writing anything.
                if (newChild.hasChildNodes()) {
                    // Passes true here, while the removal branch passes false and then checks for
                    // a null annotation.
                    XSDAnnotation xsdAnnotation = (XSDAnnotation) mxsdAppInfoHelper.getAnnotation(parentComponent, true);
                    Element appInfoParent = null;
                    Object ret = appInfoObjectsGenerated.get(xsdAnnotation);
                    boolean markedAddFlag = false;
                    // On the first visit to an annotation in this run, an existing appinfo is
                    // reused. Otherwise a new one is obtained and flagged, so it is attached only
                    // after content is copied into it.
                    if (ret == null) {
                        appInfoParent = mxsdAppInfoHelper.getAppInfo(xsdAnnotation);
                        if (appInfoParent == null) {
                            markedAddFlag = true;
                            appInfoParent = mxsdAppInfoHelper.getOrCreateAppInfo(xsdAnnotation);
                        }
                        /*
                         * The first time, record the appinfo for this annotation
                         */
                        appInfoObjectsGenerated.put(xsdAnnotation, appInfoParent);
                    } else {
                        appInfoParent = (Element) ret;
                    }
                    // Trace for a component X that receives two objects. The first object finds X
                    // missing from the set, so the old appinfo children are removed and the new
                    // tree is copied in. The second object finds X present, so its tree is
                    // appended beside the first.
                    if (objectsUsedInGeneration.contains(parentComponent) == false) {
                        /*
                         * A component met for the first time loses the appinfo content of the
                         * previous run; later objects for the same component are kept
                         */
                        mxsdAppInfoHelper.removeAllChildren(appInfoParent);
                    }
                    /*
                     * Add the subtree to the parent
                     */
                    MXSDAppInfoHelper.copyElements(newChild, appInfoParent);
                    // A new appinfo is added both to the annotation's DOM element and to the
                    // model's application-information list, keeping the two views in step.
                    if (markedAddFlag == true) {
                        xsdAnnotation.getElement().appendChild(appInfoParent);
                        xsdAnnotation.getApplicationInformation().add(appInfoParent);
                    }
                    // Recorded only after copying, so the clearing step above runs for the first
                    // object of each component and not for later ones.
                    objectsUsedInGeneration.add(parentComponent);
                } else {
                    /*
                     * Nothing to generate, but the existing XSD may still hold an
                     * appinfo generated previously
                     */
                    XSDAnnotation xsdAnnotation = (XSDAnnotation) mxsdAppInfoHelper.getAnnotation(parentComponent, false);
                    // Without an annotation there is no old appinfo to remove.
                    if (xsdAnnotation == null) return;
                    Element appInfoParent = null;
                    Object ret = appInfoObjectsGenerated.get(xsdAnnotation);
                    // The annotation is already in the map, so another object wrote it during this
                    // run and its content must stay.
                    if (ret != null) {
                        /*
                         * the annotation is a result of generation. don't remove it
                         */
                        return;
                    }
                    /*
                     * the annotation is from previous generation
                     */
                    appInfoParent = mxsdAppInfoHelper.getAppInfo(xsdAnnotation);
                    // Only the appinfo returned by getAppInfo is removed, from the DOM and from
                    // the model list alike.
                    if (appInfoParent != null) {
                        xsdAnnotation.getElement().removeChild(appInfoParent);
                        xsdAnnotation.getApplicationInformation().remove(appInfoParent);
                    }
                    /*
                     * remove the annotation if it is now empty
                     */
                    if (xsdAnnotation.getApplicationInformation().size() == 0 && xsdAnnotation.getUserInformation().size() == 0) {
                        mxsdAppInfoHelper.unsetAnnotation(parentComponent, xsdAnnotation);
                    }
                }
            } else {
                tc.error("serializeExtraInfo(..), NULL object will not be serialized", new Object[]{eObjectToSerialize, parentComponent}); //$NON-NLS-1$
            }
        } catch (RuntimeException re) {
            tc.error("serializeExtraInfo(..), Unable to serialize object: ", new Object[]{eObjectToSerialize, re}); //$NON-NLS-1$
        }
    }

    /**
     * Serialize a EObject into MXSD format
     * 
     * Serialization exceptions be handled by the caller
     * 
     *
     * @param eObject the EOBJECT to be serialized
     * @param parentElement the DOM element to which to serialize
     * @param association string QNAME provided used to scope e.g child of a complex type
     */
    public void serializeEObject(EObject eObject, Element parentElement, String association) {

        // A null object or parent is logged, and nothing is appended.
        if (eObject != null && parentElement != null) {
            EClass eClass = eObject.eClass();
            if (eClass instanceof EClass) {
                // The object's default name is the key the filter checks against attribute names
                // and reference targets below.
                String objectName = namingService.getDefaultName(eObject);
                // The new element is appended to parentElement only at the end of this method,
                // after its attributes and children are filled in.
                Element newChild = mxsdAppInfoHelper.createElementForEObject(eObject, parentElement, association);

                /*
                 *  Get the EAttributes and write them out to MXSD
                 */
                List eAttrList = eClass.getEAllAttributes();
                for (Iterator iter = eAttrList.iterator(); iter.hasNext();) {
                    EAttribute eAttr = (EAttribute) iter.next();
                    String attrName = namingService.getDefaultName(eAttr);
                    // Attributes are written when filtering is off, or when the filter does not
                    // reject this object-name and attribute-name pair.
                    if (!filterAttributes || !filter.filterAttribute(objectName, attrName)) serializeAttribute(eAttr, eObject, newChild);
                }

                /*
                *  Get the EReferences and write them out to MXSD
                */
                List eRefList = eClass.getEAllReferences();
                for (Iterator anIterator = eRefList.iterator(); anIterator.hasNext();) {
                    EReference eRef = (EReference) anIterator.next();
                    String refName = namingService.getDefaultName(eRef);
                    // The whole reference is skipped when the package declaring it, which is the
                    // package of the EClass containing the feature, is accepted by
                    // filter.filterPackage.
                    if (!filter.filterPackage(((EClass) eRef.eContainer()).getEPackage().getNsURI())) {
                        // Volatile references are skipped before eGet is called, so their values
                        // are never computed or written.
                        if (eRef.isVolatile()) {
                            continue;
                        }
                        Object eObjectsS = eObject.eGet(eRef);
                        boolean isContainment = eRef.isContainment();
                        // Containment targets become nested child elements, serialized
                        // recursively, with the reference name as their association.
                        if (isContainment) {
                            if (eRef.isMany()) {
                                if (eObjectsS != null && eObjectsS instanceof Collection) {
                                    Collection containedEObjects = (Collection) eObjectsS;
                                    for (Iterator anIterator2 = containedEObjects.iterator(); anIterator2.hasNext();) {
                                        Object newObj2 = anIterator2.next();
                                        if (newObj2 instanceof EObject) {
                                            EObject containedEObject = (EObject) newObj2;
                                            // Each contained object is skipped when
                                            // filterReference accepts the pair of the owner's name
                                            // and the child's name. The single-valued containment
                                            // case below writes its child without this check.
                                            if (MXSDFilter.getInstance().filterReference(objectName, namingService.getDefaultName(containedEObject)) == false) serializeEObject(containedEObject, newChild, refName);
                                        }
                                    }
                                }
                            } else {
                                if (eObjectsS instanceof EObject) {
                                    EObject containedObject = (EObject) eObjectsS;
                                    serializeEObject(containedObject, newChild, refName);
                                }
                            }
                        } else {
                            // Each target of a many-valued non-containment reference becomes its
                            // own child element carrying a ref attribute, via
                            // serializeCompositeReference.
                            if (eRef.isMany()) {
                                if (eObjectsS != null && eObjectsS instanceof Collection) {
                                    Collection containedEObjects = (Collection) eObjectsS;
                                    for (Iterator anIterator3 = containedEObjects.iterator(); anIterator3.hasNext();) {
                                        Object newObj3 = anIterator3.next();
                                        if (newObj3 instanceof EObject) {
                                            EObject containedEObject = (EObject) newObj3;
                                            if (MXSDFilter.getInstance().filterReference(namingService.getDefaultName(eObject), namingService.getDefaultName(containedEObject))) continue;
                                            serializeCompositeReference(eRef, containedEObject, newChild);
                                        }
                                    }
                                }
                            } else {
                                // A single-valued non-containment reference becomes an attribute
                                // on this element, named after the reference and holding the
                                // target's URI fragment.
                                if (eObjectsS instanceof EObject) {
                                    EObject eObjectS = (EObject) eObjectsS;
                                    // filtered by the name of the referencing object
                                    if (MXSDFilter.getInstance().filterReference(objectName, namingService.getDefaultName(eObjectS))) continue;
                                    serializeReference(eRef, eObjectS, newChild);
                                }
                            }
                        }
                    }
                }

                /*
                 *  Append the DOM element to its parent node
                 */
                if (compositorEnabled) {
                    // compose may return null, in which case neither the element nor its subtree
                    // reaches the parent.
                    Element compositeElement = MXSDCompositor.getInstance().compose(newChild);
                    if (compositeElement != null) parentElement.appendChild(compositeElement);
                } else {
                    parentElement.appendChild(newChild);
                }
            }
        } else {
            tc.error("serializeEObject(..), NULL object will not be serialized", new Object[]{eObject, parentElement}); //$NON-NLS-1$
        }
    }

    public void serializeAttribute(EAttribute eAttr, EObject object, Element parentDOMElement) {
        if (object != null && eAttr != null && parentDOMElement != null) {
            String attrName = namingService.getDefaultName(eAttr);
            // The default name is passed through the naming service's forward mapping before it
            // becomes the DOM attribute name.
            attrName = namingService.getMappedNameForward(attrName);
            // Many-valued attributes are never written; each one only produces an error log entry.
            if (eAttr.isMany()) {
                tc.error("serializeAttribute(..), Cannot handle multi valued attributes", new Object[]{eAttr}); //$NON-NLS-1$
            } else {
                // Unset features are omitted even if they have a default. Set values are written
                // with toString, so a null value that is marked as set would throw here.
                if (object.eIsSet(eAttr)) parentDOMElement.setAttribute(attrName, object.eGet(eAttr).toString());
            }
        } else {
            tc.error("serializeAttribute(..), NULL object will not be serialized", new Object[]{object, eAttr, parentDOMElement}); //$NON-NLS-1$
        }
    }

    public void serializeReference(EReference eRef, EObject eObject, Element parentDOMElement) {
        tc.entry("serializedReference", new Object[]{eRef, eObject, parentDOMElement}); //$NON-NLS-1$
        if (eRef != null && eObject != null && parentDOMElement != null) {
            String refName = namingService.getDefaultName(eRef);
            // Keeps only the text after the first '#'. For "x.mxsd#abc" this gives "abc". With no
            // '#', indexOf returns -1 and the substring starts at 0, so the whole URI is kept.
            String uriStr = EcoreUtil.getURI(eObject).toString();
            String uri = uriStr.substring(uriStr.indexOf("#") + 1); //$NON-NLS-1$
            // Writing the same reference name twice on one element replaces the earlier value.
            parentDOMElement.setAttribute(refName, uri);
            tc.exit("serializedReference"); //$NON-NLS-1$
        } else {
            tc.error("serializeReference(..), NULL object will not be serialized", new Object[]{eRef, eObject, parentDOMElement}); //$NON-NLS-1$
            tc.exit("serializedReference"); //$NON-NLS-1$
        }
    }

    /**
     * Unlike serializeReference, each target gets its own child element, so many targets of one
     * reference can coexist. The URI fragment is taken the same way and stored in a ref attribute.
     */
    public void serializeCompositeReference(EReference eRef, EObject eObject, Element parentDOMElement) {
        if (eRef != null && eObject != null && parentDOMElement != null) {
            String refName = namingService.getDefaultName(eRef);
            String uriStr = EcoreUtil.getURI(eObject).toString();
            String uri = uriStr.substring(uriStr.indexOf("#") + 1); //$NON-NLS-1$
            Element newChild = mxsdAppInfoHelper.createElementForEObject(eObject, parentDOMElement, refName);
            newChild.setAttribute("ref", uri); //$NON-NLS-1$
            parentDOMElement.appendChild(newChild);
        } else {
            tc.error("serializeCompositeReference(..), NULL object will not be serialized", new Object[]{eRef, eObject, parentDOMElement}); //$NON-NLS-1$
        }
    }

    /**
     * Recursion found by the walker needs no extra appinfo; the callback only traces.
     */
    public Object handleRecursion(RecursionAnalysis aRecursionDetectObj) {
        tc.entry("handleRecursion", new Object[]{aRecursionDetectObj}); //$NON-NLS-1$
        tc.exit("handleRecursion", null); //$NON-NLS-1$
        return null;
    }

    /**
     * A fresh generator per walk means the annotation map and the used-component set start empty,
     * which the clearing and removal logic in serializeExtraInfo depends on. filterEnabled
     * switches the compositor, and attribute filtering stays on.
     */
    public static void invokeMXSDGenerator(MRMsgCollection col, boolean filterEnabled) {
        tc.entry("invokeMXSDGenerator", new Object[]{col, new Boolean(filterEnabled)}); //$NON-NLS-1$
        MXSDShallowModelWalker m = new MXSDShallowModelWalker(col);
        MXSDGenerator generator = new MXSDGenerator(col, filterEnabled);
        m.register(generator);
        // The walk drives every handler callback; all appinfo is written during this call.
        m.walk();
        tc.exit("invokeMXSDGenerator"); //$NON-NLS-1$
    }

}
