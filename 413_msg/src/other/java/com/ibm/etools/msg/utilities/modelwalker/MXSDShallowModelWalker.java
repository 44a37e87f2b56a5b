/*
 * Walks one message collection's XML schema and fires a callback on every registered listener for
 * each component it meets. Before each callback it gets or creates the matching message-model
 * object through the mapper helper of the schema that owns the component. walk() visits top-level
 * content in a fixed order. Elements, types, groups and attributes then recurse only into content
 * defined inline (anonymous types, local model groups, attribute uses). Named types, group
 * references and attribute-group references are reported but not followed, so each named
 * definition is reached only through the top-level passes.
 */
package com.ibm.etools.msg.utilities.modelwalker;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionException;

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
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDShallowModelWalker extends MXSDModelWalker {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Listeners are notified in registration order. Duplicates are not filtered, so a listener
     * registered twice receives every callback twice.
     */
    private List fListeners = new ArrayList();
    /**
     * Root collection whose schema drives every top-level pass. It is set once in the constructor.
     */
    private MRMsgCollection fRootMsgCollection;
    private XSDSchema fRootSchema;
    /**
     * Kept non-null by the constructor, which substitutes a NullProgressMonitor when none is
     * given.
     */
    private IProgressMonitor fProgressMonitor;

    /**
     * Delegates with a null monitor, which the two-argument constructor replaces with a
     * NullProgressMonitor.
     */
    public MXSDShallowModelWalker(MRMsgCollection root) {
        this(root, null);
    }

    /**
     * The root must be non-null, because its schema is read here at once. The schema is cached in
     * fRootSchema for the directive and global-component passes.
     */
    public MXSDShallowModelWalker(MRMsgCollection root, IProgressMonitor progressMonitor) {
        fProgressMonitor = progressMonitor;
        if (fProgressMonitor == null)
            fProgressMonitor = new NullProgressMonitor();
        fRootMsgCollection = root;
        fRootSchema = fRootMsgCollection.getXSDSchema();
        MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootMsgCollection);
    }

    /**
     * Register listeners before calling walk(); only listeners already in the list when a callback
     * loop runs are notified.
     */
    public void register(IMXSDModelListener storable) {
        fListeners.add(storable);
    }

    /**
     * Looks up the helper through the adapter of the given schema. Callers pass the component's
     * own schema, so a component from an included or imported schema maps into that schema's
     * model.
     */
    private MRMapperHelper getMRMapperHelper(XSDSchema s) {
        return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(s).getMRMapperHelper();
    }

    /**
     * Returns without notifying anyone when the root or its schema is null. Otherwise listeners
     * first get handleSchema for the root, then each pass runs in turn: directives, messages,
     * global elements, complex types, simple types, groups, attributes, attribute groups.
     * Listeners can therefore rely on seeing the schema before any of its contents.
     */
    public void walk() {
        if (fRootMsgCollection == null || fRootMsgCollection.getXSDSchema() == null)
            return;
        for (Iterator i = fListeners.iterator(); i.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) i.next();
            listener.handleSchema(fRootMsgCollection, fRootMsgCollection.getXSDSchema());
        }
        walkSchemaDirectives();
        walkMessages();
        walkGlobalElements();
        walkGlobalComplexTypes();
        walkGlobalSimpleTypes();
        walkGlobalGroups();
        walkGlobalAttributes();
        walkGlobalAttributeGroups();
    }

    /**
     * Returns a new ArrayList holding the same elements. The walk loops iterate this snapshot, so
     * any change to the model's own list while listeners or the mapper run does not disturb the
     * iteration.
     */
    private List cloneList(List inList) {
        List outList = new ArrayList();
        outList.addAll(inList);
        return outList;
    }

    /**
     * Reports the root schema's imports, then its includes, then its redefines, all through
     * handleSchemaDirective. Each listener sees every directive of one kind before any of the
     * next. The referenced schemas themselves are not walked.
     */
    public void walkSchemaDirectives() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getImports(fRootSchema)).iterator(); i.hasNext();) {
            XSDImport xsdi = (XSDImport) i.next();
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleSchemaDirective(xsdi);
            }
        }
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getIncludes(fRootSchema)).iterator(); i.hasNext();) {
            XSDInclude xsdi = (XSDInclude) i.next();
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleSchemaDirective(xsdi);
            }
        }
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getRedefines(fRootSchema)).iterator(); i.hasNext();) {
            XSDRedefine xsdi = (XSDRedefine) i.next();
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleSchemaDirective(xsdi);
            }
        }
    }

    /**
     * Iterates a snapshot of the root collection's messages, handing each to walkMessage.
     */
    public void walkMessages() {
        for (Iterator i = cloneList(fRootMsgCollection.getMRMessage()).iterator(); i.hasNext();) {
            MRMessage message = (MRMessage) i.next();
            walkMessage(message);
        }
    }

    /**
     * Only notifies listeners of the message; nothing beneath a message is walked from here.
     */
    public void walkMessage(MRMessage msg) {
        for (Iterator j = fListeners.iterator(); j.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) j.next();
            listener.handleMessage(msg);
        }
    }

    /**
     * Each global element goes through walkElement, which classifies it as global and then
     * descends only into an anonymous type, if any.
     */
    public void walkGlobalElements() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalElements(fRootSchema)).iterator(); i.hasNext();) {
            XSDElementDeclaration ele = (XSDElementDeclaration) i.next();
            walkElement(ele);
        }
    }

    public void walkGlobalAttributes() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalAttributes(fRootSchema)).iterator(); i.hasNext();) {
            XSDAttributeDeclaration attr = (XSDAttributeDeclaration) i.next();
            walkAttribute(attr);
        }
    }

    public void walkGlobalAttributeGroups() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalAttributeGroups(fRootSchema)).iterator(); i.hasNext();) {
            XSDAttributeGroupDefinition atrGroup = (XSDAttributeGroupDefinition) i.next();
            walkAttributeGroup(atrGroup);
        }
    }

    /**
     * Splits on whether the definition is a global attribute group or a reference to one. A global
     * group gets an MRAttributeGroup and a handleGlobalAttributeGroup callback, then its contents
     * and any attribute wildcard are walked. A reference gets an MRAttributeGroupRef and a
     * handleAttributeGroupRef callback, and nothing inside the referenced group is walked.
     */
    public void walkAttributeGroup(XSDAttributeGroupDefinition xsdAtrGroup) {
        List atrContents = new ArrayList();
        if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(xsdAtrGroup)) {
            MRAttributeGroup attrGroup = getMRMapperHelper(xsdAtrGroup.getSchema()).getOrCreateAndAddMRAttributeGroup(xsdAtrGroup);
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleGlobalAttributeGroup(xsdAtrGroup, attrGroup);
            }
            // Contents are attribute uses or nested attribute-group references.
            // walkAttributeGroupContents dispatches each.
            for (Iterator atrContents_iter = cloneList(xsdAtrGroup.getContents()).iterator(); atrContents_iter.hasNext();) {
                XSDAttributeGroupContent atr = (XSDAttributeGroupContent) atrContents_iter.next();
                walkAttributeGroupContents(atr);
            }

            //walk attribute wildcard content
            XSDWildcard wildCard = xsdAtrGroup.getAttributeWildcardContent();
            if (wildCard != null)
                walkWildCardAttribute(wildCard);
        }
        else {
            MRAttributeGroupRef attrGroup = getMRMapperHelper(xsdAtrGroup.getSchema()).getOrCreateAndAddMRAttributeGroupRef(xsdAtrGroup);
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleAttributeGroupRef(xsdAtrGroup, attrGroup);
            }
            xsdAtrGroup.getResolvedAttributeGroupDefinition();
        }
    }

    /**
     * Each global complex type is walked in full: its particle content and its attributes.
     */
    public void walkGlobalComplexTypes() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalComplexTypes(fRootSchema)).iterator(); i.hasNext();) {
            XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) i.next();
            walkType(type);
        }
    }

    /**
     * Global simple types get only a listener callback, with no descent.
     */
    public void walkGlobalSimpleTypes() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(fRootSchema)).iterator(); i.hasNext();) {
            XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) i.next();
            walkType(type);
        }
    }

    /**
     * Each global group is walked through walkGroup, which reports it and descends into its model
     * group.
     */
    public void walkGlobalGroups() {
        for (Iterator i = cloneList(XSDHelper.getSchemaHelper().getGlobalGroups(fRootSchema)).iterator(); i.hasNext();) {
            XSDModelGroupDefinition group = (XSDModelGroupDefinition) i.next();
            walkGroup(group);
        }
    }

    /**
     * A global group definition gets an MRGlobalGroup and a handleGlobalGroup callback, then its
     * model group is walked when present. A group reference gets an MRGroupRef and a
     * handleGroupRef callback only, so the referenced group's particles are walked once, under its
     * global definition.
     */
    public void walkGroup(XSDModelGroupDefinition xsdGroup) {
        if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(xsdGroup)) {
            MRGlobalGroup group = getMRMapperHelper(xsdGroup.getSchema()).getOrCreateAndAddMRGlobalGroup(xsdGroup);
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleGlobalGroup(xsdGroup, group);
            }
            XSDModelGroup xsdModelGroup = xsdGroup.getModelGroup();
            if (xsdModelGroup != null)
                walkModelGroup(xsdModelGroup);
        }
        else {
            MRGroupRef group = getMRMapperHelper(xsdGroup.getSchema()).getOrCreateAndAddMRGroupRef(xsdGroup);
            for (Iterator j = fListeners.iterator(); j.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) j.next();
                listener.handleGroupRef(xsdGroup, group);
            }
            xsdGroup.getResolvedModelGroupDefinition();
        }
    }

    /**
     * A complex type always gets an MRComplexType, whether it is named or anonymous. The global
     * check chooses only which callback fires. A simple type has no model object, so its callbacks
     * receive null.
     */
    public void walkType(XSDTypeDefinition xsdType) {
        if (xsdType instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdType;
            MRComplexType ctype = getMRMapperHelper(xsdType.getSchema()).getOrCreateAndAddMRComplexType(type);
            if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(type)) {

                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleGlobalComplexType(type, ctype);
                }
            }
            else {

                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleAnonymousComplexType(type, ctype);
                }
            }
            // Only particle content is descended. Simple content, or an absent content, skips
            // straight to the attributes.
            XSDComplexTypeContent typContent = type.getContent();

            // A particle holding a model group or a group definition is routed directly. Any other
            // particle term, such as an element or a wildcard, goes to walkParticle.
            if (typContent instanceof XSDParticle) {
                XSDParticle particle = (XSDParticle) typContent;
                XSDParticleContent content = particle.getContent();
                if (content instanceof XSDModelGroup)
                    walkModelGroup((XSDModelGroup) content);
                else if (content instanceof XSDModelGroupDefinition)
                    walkGroup((XSDModelGroupDefinition) content);
                else
                    walkParticle(particle);
            }

            // Attribute contents are walked after the particle content. Listeners therefore see
            // all of a type's child elements before its attributes.
            for (Iterator atrContents_iter = cloneList(type.getAttributeContents()).iterator(); atrContents_iter.hasNext();) {
                XSDAttributeGroupContent atr = (XSDAttributeGroupContent) atrContents_iter.next();
                walkAttributeGroupContents(atr);
            }

            //walk attribute wildcard content
            XSDWildcard wildCard = type.getAttributeWildcardContent();
            if (wildCard != null)
                walkWildCardAttribute(wildCard);
        }
        else if (xsdType instanceof XSDSimpleTypeDefinition) {
            XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) xsdType;
            // The simple-type branch fires exactly one callback per listener. A global type yields
            // handleGlobalSimpleType and an inline one yields handleAnonymousSimpleType, both with
            // a null model object.
            if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(type)) {

                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleGlobalSimpleType(type, null);
                }
            }
            else {

                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleAnonymousSimpleType(type, null);
                }
            }
        }
    }

    /**
     * Only a group classed as local gets an MRLocalGroup and a handleLocalGroup callback. The
     * particles of every model group are walked either way, so a nested sequence inside a choice
     * is reported and its children visited.
     */
    public void walkModelGroup(XSDModelGroup group) {
        if (XSDHelper.getModelGroupHelper().isLocalGroup(group)) {
            MRLocalGroup localGrop = getMRMapperHelper(group.getSchema()).getOrCreateAndAddMRLocalGroup(group);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleLocalGroup(group, localGrop);
            }
        }
        for (Iterator i = cloneList(group.getContents()).iterator(); i.hasNext();) {
            XSDParticle particle = (XSDParticle) i.next();
            walkParticle(particle);
        }
    }

    /**
     * Dispatches on the particle's term: element, model group, group definition or wildcard. A
     * term of any other kind is silently ignored.
     */
    public void walkParticle(XSDParticle particle) {
        XSDParticleContent particleContent = particle.getContent();
        if (particleContent instanceof XSDElementDeclaration) {
            XSDElementDeclaration dec = (XSDElementDeclaration) particleContent;
            walkElement(dec);
        }
        else if (particleContent instanceof XSDModelGroup) {
            XSDModelGroup group = (XSDModelGroup) particleContent;
            walkModelGroup(group);
        }
        else if (particleContent instanceof XSDModelGroupDefinition) {
            XSDModelGroupDefinition xsdGroup = (XSDModelGroupDefinition) particleContent;
            walkGroup(xsdGroup);
        }
        else if (particleContent instanceof XSDWildcard) {
            XSDWildcard wildcard = (XSDWildcard) particleContent;
            walkWildCardElement(wildcard);
        }
    }

    /**
     * Element wildcards only produce a callback. There is no model object to create for them.
     */
    public void walkWildCardElement(XSDWildcard wildcard) {

        for (Iterator i = fListeners.iterator(); i.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) i.next();
            listener.handleWildCardElement(wildcard);
        }
    }

    /**
     * First classifies the declaration as global, local or element reference, creates the matching
     * model object and notifies listeners. A local element with an MRM base type gets
     * handleLocalElementWithMRMBaseType instead of handleLocalElement. Then it descends: an
     * element with an MRM base type walks the group reference found under it, and any other
     * element walks its anonymous type. For example, a local element with an inline complexType
     * produces handleLocalElement, then handleAnonymousComplexType, then callbacks for its
     * children.
     */
    public void walkElement(XSDElementDeclaration ele) {
        if (XSDHelper.getElementDeclarationHelper().isGlobalElement(ele)) {
            MRGlobalElement glbEle = getMRMapperHelper(ele.getSchema()).getOrCreateAndAddMRGlobalElement(ele);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleGlobalElement(ele, glbEle);
            }
        }
        else if (XSDHelper.getElementDeclarationHelper().isLocalElement(ele)) {
            MRLocalElement localEle = getMRMapperHelper(ele.getSchema()).getOrCreateAndAddMRLocalElement(ele);
            if (WMQI21Helper.getInstance().hasMRMMBaseType(ele)) {
                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleLocalElementWithMRMBaseType(ele, localEle);
                }
            }
            else {
                for (Iterator i = fListeners.iterator(); i.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) i.next();
                    listener.handleLocalElement(ele, localEle);
                }
            }
        }
        else {
            // Anything neither global nor local is treated as a reference to a global element.
            MRElementRef eleRef = getMRMapperHelper(ele.getSchema()).getOrCreateAndAddMRElementRef(ele);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleElementRef(ele, eleRef);
            }
        }

        XSDElementDeclaration resolvedEle = ele.getResolvedElementDeclaration();
        XSDTypeDefinition resoledType = resolvedEle.getTypeDefinition();
        // This test runs for every kind of declaration, not only local ones. The MRM-base-type
        // group then replaces the anonymous type as the thing descended into.
        if (WMQI21Helper.getInstance().hasMRMMBaseType(ele)) {
            XSDModelGroupDefinition group = WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(ele);
            walkGroup(group);
        }
        else {
            // Named types are not followed, which keeps the walk shallow. They are visited only by
            // the global type passes.
            if (ele.getAnonymousTypeDefinition() != null)
                walkType(ele.getAnonymousTypeDefinition());
        }
    }

    /**
     * Attribute uses are unwrapped to their declaration. Nested attribute-group references go to
     * walkAttributeGroup. Other content kinds are ignored.
     */
    public void walkAttributeGroupContents(XSDAttributeGroupContent atrContent) {
        if (atrContent instanceof XSDAttributeUse) {
            walkAttribute(((XSDAttributeUse) atrContent).getContent());
        }
        else if (atrContent instanceof XSDAttributeGroupDefinition) {
            walkAttributeGroup((XSDAttributeGroupDefinition) atrContent);
        }
    }

    /**
     * Classifies the declaration as local, a reference, or otherwise global, creates the matching
     * model object and notifies listeners. An inline simple type is then walked. For example, a
     * local attribute with an anonymous restriction yields handleLocalAttribute, followed by
     * handleAnonymousSimpleType with a null model object.
     */
    public void walkAttribute(XSDAttributeDeclaration attr) {
        if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attr)) {
            MRLocalAttribute localAttr = getMRMapperHelper(attr.getSchema()).getOrCreateAndAddMRLocalAttribute(attr);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleLocalAttribute(attr, localAttr);
            }
        }
        else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attr)) {
            MRAttributeRef atrRef = getMRMapperHelper(attr.getSchema()).getOrCreateAndAddMRAttributeRef(attr);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleAttributeRef(attr, atrRef);
            }
        }
        else {
            MRGlobalAttribute atr = getMRMapperHelper(attr.getSchema()).getOrCreateAndAddMRGlobalAttribute(attr);
            for (Iterator i = fListeners.iterator(); i.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) i.next();
                listener.handleGlobalAttribute(attr, atr);
            }
        }

        if (attr.getAnonymousTypeDefinition() != null)
            walkType(attr.getAnonymousTypeDefinition());
    }

    /**
     * Attribute wildcards, whether from a complex type or an attribute group, produce only this
     * callback.
     */
    public void walkWildCardAttribute(XSDWildcard wildCard) {
        for (Iterator i = fListeners.iterator(); i.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) i.next();
            listener.handleWildCardAttribute(wildCard);
        }

    }

    /**
     * Passes the exception's recursion analysis, not the exception itself, to each listener in
     * registration order.
     */
    private void notifyListenersOfRecursionException(RecursionException e) {
        for (Iterator i = fListeners.iterator(); i.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) i.next();
            listener.handleRecursion(e.getRecursionAnalysis());
        }
    }

}
