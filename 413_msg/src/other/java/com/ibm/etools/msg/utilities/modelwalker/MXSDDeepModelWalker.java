/*
 * Walks the XSD schema of one message collection. For each component it reaches, it gets or
 * creates the matching MR object through the owning schema's mapper helper and passes both objects
 * to the registered listeners. walk() visits the schema, its directives and its messages, then
 * global elements, complex types, simple types, groups, attributes and attribute groups, in that
 * fixed order. When a reference leads to a type, group or attribute group, that target is walked
 * in deep-walk mode, where listeners hear nothing. Shared sets and a recursive table deep-walk
 * each target at most once per walker and report cycles as RecursionException.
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
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class walks through an XSD, generating MR objects along the way for
 * objects that don't exist. When this class is walking a certain object and runs
 * into a reference of another object (component != parent), it does a deep walk
 * of the referenced object, during which listeners are not notified.
 */
public class MXSDDeepModelWalker extends MXSDModelWalker {

    public static final String copyright =
        "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Every handle call loops over this list in registration order. Registering the same listener
     * twice makes it receive every callback twice, because register does no duplicate check.
     */
    private List fListeners = new ArrayList();

    /**
     * Must not be null: the constructor calls getXSDSchema on it at once. The schema it returns is
     * kept in fRootSchema, which the directive walk and the global walks read.
     */
    private MRMsgCollection fRootMsgCollection;

    private XSDSchema fRootSchema;

    /**
     * Replaced by a NullProgressMonitor when null is passed, so after construction it is never
     * null.
     */
    private IProgressMonitor fProgressMonitor;

    /**
     * Resolved type definitions already deep-walked on behalf of some element. Each entry is added
     * before its walk, and the shown code never removes entries. A later element of the same type
     * therefore skips the walk and only checks the recursive table for a cycle.
     */
    private HashSet fAlreadyWalkedTypes = new HashSet();

    /**
     * Resolved group definitions already deep-walked through a group reference. Entries are added
     * before descending, so a nested reference to the same group takes the already-walked branch.
     */
    private HashSet fAlreadyWalkedGroups = new HashSet();

    /**
     * Resolved attribute group definitions already deep-walked through a reference. Like the other
     * two sets, entries are never removed here, so each definition is followed at most once per
     * walker instance.
     */
    private HashSet fAlreadyWalkedAttributeGroups = new HashSet();

    /**
     * True while a referenced component or a message's element is being walked, and then
     * shouldNotifyListeners returns false. Each place that sets it first saves the previous value
     * and clears it only if it was false before, so nested deep walks leave it true until the
     * outermost one returns.
     */
    private boolean fIsModelWalkerInDeepWalk;

    /**
     * False after construction. When true, each RecursionException is thrown after the listeners
     * have already been given its analysis through handleRecursion.
     */
    private boolean fShouldThrowRecursionException;

    /**
     * Holds the components on the current walk path and the objects already flagged as recursive.
     * The boolean from add decides whether a target is walked or reported. getSortedList feeds
     * every RecursionException built here.
     */
    private RecursiveTable fRecursiveTable;

    /**
     * Constructor for MXSDDeepModelWalker
     */
    public MXSDDeepModelWalker(MRMsgCollection msgCollection) {
        // Delegates with a null monitor, which the other constructor replaces with a
        // NullProgressMonitor.
        this(msgCollection, null);
    }

    /**
     * Constructor for MXSDDeepModelWalker
     */
    public MXSDDeepModelWalker(MRMsgCollection msgCollection, IProgressMonitor progressMonitor) {
        this.fProgressMonitor = progressMonitor;

        if (this.fProgressMonitor == null) {
            this.fProgressMonitor = new NullProgressMonitor();
        }

        this.fRootMsgCollection = msgCollection;
        this.fRootSchema = this.fRootMsgCollection.getXSDSchema();

        // make sure the mrmsgcollection is prepared to be walked
        MRMsgCollectionAdapter.getMRMsgCollectionAdapter(this.fRootMsgCollection);

        // Each walker gets its own table, so recursion state never leaks between walker instances.
        this.fRecursiveTable = new RecursiveTable();

        fShouldThrowRecursionException = false;
        fIsModelWalkerInDeepWalk = false;
    }

    /**
     * router method determine if listeners should be notified or not
     */
    private boolean shouldNotifyListeners() {
        // Silences every listener callback for the whole deep walk. walkType still creates MR
        // complex types in this mode, because that call comes before its notification check.
        if (isWalkerInDeepWalk()) {
            return false;
        }

        return true;
    }

    /**
     * register a listener to this walker
     */
    public void register(IMXSDModelListener listener) {
        // The walk only reads the list, so listeners should be registered before walk() is called.
        this.fListeners.add(listener);
    }

    /**
     * set this flag to true if you want the walker to throw recursion exception when it runs into recursion.
     * false if you don't
     */
    public void setShouldThrowRecursionException(boolean shouldThrowRecursion) {
        // Read only at the recursion points in walkElement, walkGroup and walkAttributeGroup,
        // after listeners have been notified. A false value lets the walk go on past the cycle.
        fShouldThrowRecursionException = shouldThrowRecursion;
    }

    /**
     * return true if the walker should throw recursion exception when it runs into recursion
     */
    public boolean shouldThrowRecursionException() {
        return fShouldThrowRecursionException;
    }

    private MRMapperHelper getMRMapperHelper(XSDSchema xsdSchema) {
        // Uses the mapper helper of the schema passed in, which callers take from the component
        // itself. A component reached through a reference may therefore get its MR object from a
        // schema other than fRootSchema.
        return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema).getMRMapperHelper();
    }

    /**
     * walk the MXSD model
     */
    public void walk() {
        // cannot do much if there is no msg collection and no schema in message
        // collection
        if (fRootMsgCollection == null || fRootMsgCollection.getXSDSchema() == null) {
            // With no collection or no schema, the walk does nothing and no listener is called,
            // not even handleSchema.
            return;
        }

        // handleSchema is sent first, so every listener sees the schema before any of its
        // directives or components.
        for (Iterator stepperIterator = fListeners.iterator(); stepperIterator.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
            listener.handleSchema(fRootMsgCollection, fRootMsgCollection.getXSDSchema());
        }

        // Messages are walked before the global components. Because a message's element is walked
        // in deep mode, the types it reaches are marked in fAlreadyWalkedTypes before
        // walkGlobalElements runs.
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
     * Shallow copy. Iterating the copy is unaffected if the live model list is changed while the
     * walk is running.
     */
    private List cloneList(List list) {
        List refList = new ArrayList();
        refList.addAll(list);
        return refList;
    }

    /**
     * walk down the schema directives
     */
    public void walkSchemaDirectives() {
        // Directives are reported only outside a deep walk. They belong to fRootSchema and are
        // never walked for referenced components.
        if (!this.shouldNotifyListeners()) {
            return;
        }

        // walk imports
        Iterator importIterator = cloneList(XSDHelper.getSchemaHelper().getImports(this.fRootSchema)).iterator();
        // Imports are reported, then includes, then redefines, and each directive goes to every
        // listener through the same handleSchemaDirective callback.
        while (importIterator.hasNext()) {
            XSDImport xsdImport = (XSDImport) importIterator.next();
            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleSchemaDirective(xsdImport);
            }
        }

        // walk includes
        Iterator includeIterator = cloneList(XSDHelper.getSchemaHelper().getIncludes(this.fRootSchema)).iterator();
        while (includeIterator.hasNext()) {
            XSDInclude xsdInclude = (XSDInclude) includeIterator.next();
            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleSchemaDirective(xsdInclude);
            }
        }

        // walk redefines
        Iterator redefineIterator = cloneList(XSDHelper.getSchemaHelper().getRedefines(this.fRootSchema)).iterator();
        while (redefineIterator.hasNext()) {
            XSDRedefine xsdRedefine = (XSDRedefine) redefineIterator.next();
            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleSchemaDirective(xsdRedefine);
            }
        }
    }

    /**
     * walk down the messages in the mrmsgcollection
     */
    public void walkMessages() {
        // Iterates a copy of the collection's message list so that changes to the live list during
        // the walk do not affect this loop.
        Iterator messageIterator = cloneList(this.fRootMsgCollection.getMRMessage()).iterator();
        while (messageIterator.hasNext()) {
            MRMessage mrMessage = (MRMessage) messageIterator.next();

            // The message stays on the recursive table for the length of its walk and is taken off
            // afterwards, so it sits on the path while its element is walked.
            fRecursiveTable.add(mrMessage);
            walkMessage(mrMessage);
            fRecursiveTable.remove(mrMessage);
        }
    }

    /**
     * walk down this MRMessage
     */
    public void walkMessage(MRMessage mrMessage) {
        // Unlike the other callbacks, handleMessage is sent without checking
        // shouldNotifyListeners, so it fires even if this method is called during a deep walk.
        for (Iterator stepperIterator = fListeners.iterator(); stepperIterator.hasNext();) {
            IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
            listener.handleMessage(mrMessage);
        }

        // fetch the topmost xsd element decl under this message and walk
        // walk this xsd element decl
        XSDElementDeclaration xsdElementDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(mrMessage);

        // The message's element is walked in deep mode. Listeners get handleMessage but no
        // element, type or attribute callbacks from beneath it. The flag is restored only if this
        // call was the one that set it.
        boolean wasModelWalkerInDeepWalk = isWalkerInDeepWalk();
        if (wasModelWalkerInDeepWalk == false) {
            fIsModelWalkerInDeepWalk = true;
        }

        walkElement(xsdElementDecl);

        if (wasModelWalkerInDeepWalk == false) {
            fIsModelWalkerInDeepWalk = false;
        }
    }

    /**
     * walk down the global elements in the schema
     */
    public void walkGlobalElements() {
        // Global elements are not pushed on the recursive table. A cycle beneath one is caught
        // when walkElement adds the element's complex type.
        Iterator elementIterator = cloneList(XSDHelper.getSchemaHelper().getGlobalElements(this.fRootSchema)).iterator();
        while (elementIterator.hasNext()) {
            XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) elementIterator.next();
            walkElement(elementDeclaration);
        }
    }

    /**
     * walk down the global attributes in the schema
     */
    public void walkGlobalAttributes() {
        Iterator attrIterator = cloneList(XSDHelper.getSchemaHelper().getGlobalAttributes(this.fRootSchema)).iterator();
        while (attrIterator.hasNext()) {
            XSDAttributeDeclaration attrDeclaration = (XSDAttributeDeclaration) attrIterator.next();
            // Each attribute is notified according to its kind, and only an anonymous type beneath
            // it is descended into.
            walkAttribute(attrDeclaration);
        }
    }

    /**
     * walk down the global attribute groups in the schema
     */
    public void walkGlobalAttributeGroups() {
        Iterator elementIterator =
            cloneList(XSDHelper.getSchemaHelper().getGlobalAttributeGroups(this.fRootSchema)).iterator();
        while (elementIterator.hasNext()) {
            XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition) elementIterator.next();

            // The definition stays on the table while its contents are walked. A reference inside
            // it back to this same definition then meets the table and is reported as recursion.
            fRecursiveTable.add(xsdAttributeGroupDefinition);
            walkAttributeGroup(xsdAttributeGroupDefinition);
            fRecursiveTable.remove(xsdAttributeGroupDefinition);
        }
    }

    /**
     * walk an attribute group definition or attribute group reference
     */
    public void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
        List list = new ArrayList();

        // let's walk the listeners and notify them
        if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attributeGroup)) {
            if (shouldNotifyListeners()) {
                // The MR attribute group is fetched or created only when listeners will be told
                // about it, so in a deep walk no MR object is made here.
                MRAttributeGroup mrAttributeGroup =
                    getMRMapperHelper(((XSDConcreteComponent) attributeGroup).getSchema())
                        .getOrCreateAndAddMRAttributeGroup(attributeGroup);

                Iterator stepperIterator = this.fListeners.iterator();
                while (stepperIterator.hasNext()) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleGlobalAttributeGroup(attributeGroup, mrAttributeGroup);
                }
            }

            // Contents are attribute uses or nested attribute group references.
            // walkAttributeGroupContents routes a nested reference back into this method, where it
            // takes the reference branch.
            Iterator attGroupContentIterator = cloneList(attributeGroup.getContents()).iterator();
            while (attGroupContentIterator.hasNext()) {
                XSDAttributeGroupContent attContent = (XSDAttributeGroupContent) attGroupContentIterator.next();
                walkAttributeGroupContents(attContent);
            }

            // walk the attribute wildcard of the attribute group definition
            XSDWildcard attrWC = attributeGroup.getAttributeWildcardContent();
            // The wildcard is walked after all explicit attributes and only when the definition
            // has one.
            if (attrWC != null) {
                walkWildCardAttribute(attrWC);
            }
        } else {
            if (shouldNotifyListeners()) {
                // The reference itself gets an MR reference object and a handleAttributeGroupRef
                // callback. The resolved definition is then walked silently below.
                MRAttributeGroupRef mrAttributeGroupRef =
                    getMRMapperHelper(((XSDConcreteComponent) attributeGroup).getSchema())
                        .getOrCreateAndAddMRAttributeGroupRef(attributeGroup);

                Iterator stepperIterator = this.fListeners.iterator();
                while (stepperIterator.hasNext()) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleAttributeGroupRef(attributeGroup, mrAttributeGroupRef);
                }
            }

            XSDAttributeGroupDefinition attributeGroupDef = attributeGroup.getResolvedAttributeGroupDefinition();
            // The definition is followed only when it has a container and this reference is not
            // already flagged as recursive. A reference flagged once is never followed again.
            if (attributeGroupDef.eContainer() != null
                && !this.fRecursiveTable.getRecursiveObjects().contains(attributeGroup)) {
                // On the first reference to this definition, it is marked as walked before
                // descending, so any later reference to it, nested or not, takes the else branch.
                if (!this.fAlreadyWalkedAttributeGroups.contains(attributeGroupDef)) {
                    this.fAlreadyWalkedAttributeGroups.add(attributeGroupDef);

                    // Example: definition G is on the table from walkGlobalAttributeGroups, and
                    // G's contents reference G. That reference resolves to G, and if add(G) then
                    // returns false, the code goes to the recursion branch instead of walking G
                    // again.
                    if (this.fRecursiveTable.add(attributeGroupDef)) {
                        boolean wasModelWlakerInDeepWalk = isWalkerInDeepWalk();
                        if (wasModelWlakerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = true;
                        }
                        walkAttributeGroup(attributeGroupDef);

                        // The definition leaves the path before the flag is restored, so the table
                        // holds only definitions whose walk is still in progress.
                        this.fRecursiveTable.remove(attributeGroupDef);

                        if (wasModelWlakerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = false;
                        }

                    } else {
                        // Recursion: the reference is traced and flagged, listeners receive the
                        // analysis, and the exception is thrown only when configured. Otherwise
                        // the walk goes on without descending.
                        MSGTrace.info("recursion found on attribute group ref = "
                            + ((XSDNamedComponent) attributeGroupDef).getName());
                        this.fRecursiveTable.addRecursiveObject(attributeGroup);

                        RecursionException e =
                            new RecursionException(this.fRecursiveTable.getSortedList(), attributeGroup);
                        this.notifyListenersOfRecursionException(e);

                        if (shouldThrowRecursionException()) {
                            throw e;
                        }
                    }
                } else {
                    // The definition was already walked. If it is still on the table, this
                    // reference leads back to an ancestor and counts as recursion. If it is not,
                    // this is an ordinary second use and nothing happens.
                    if (this.fRecursiveTable.contains(attributeGroupDef)) {
                        this.fRecursiveTable.addRecursiveObject(attributeGroup);

                        RecursionException e =
                            new RecursionException(this.fRecursiveTable.getSortedList(), attributeGroup);
                        this.notifyListenersOfRecursionException(e);

                        if (shouldThrowRecursionException()) {
                            throw e;
                        }
                    }
                }
            }
        }
    }

    /**
     * walk down the global complex types in the schema
     */
    public void walkGlobalComplexTypes() {
        Iterator globalElementIterator =
            cloneList(XSDHelper.getSchemaHelper().getGlobalComplexTypes(this.fRootSchema)).iterator();
        while (globalElementIterator.hasNext()) {
            XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) globalElementIterator.next();
            // The type stays on the table during its walk, so an element inside it typed with this
            // same type is reported as recursion instead of being walked again.
            fRecursiveTable.add(complexTypeDefinition);
            walkType(complexTypeDefinition);
            fRecursiveTable.remove(complexTypeDefinition);
        }
    }

    /**
     * walk down the global simple types in the schema
     */
    public void walkGlobalSimpleTypes() {
        Iterator simpleTypeDefintionIterator =
            cloneList(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(this.fRootSchema)).iterator();
        while (simpleTypeDefintionIterator.hasNext()) {
            XSDSimpleTypeDefinition simpleTypeDefinition = (XSDSimpleTypeDefinition) simpleTypeDefintionIterator.next();
            // Simple types are not put on the table, because walkType only notifies for them and
            // never descends into their content.
            walkType(simpleTypeDefinition);
        }
    }

    /**
     * walk down the global groups in the schema
     */
    public void walkGlobalGroups() {
        Iterator globalGroupIterator =
            cloneList(XSDHelper.getSchemaHelper().getGlobalGroups(this.fRootSchema)).iterator();
        while (globalGroupIterator.hasNext()) {
            XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) globalGroupIterator.next();
            // The group stays on the path while it is walked, so a reference inside it back to
            // itself is detected by walkGroup's reference branch.
            fRecursiveTable.add(modelGroupDefinition);
            walkGroup(modelGroupDefinition);
            fRecursiveTable.remove(modelGroupDefinition);
        }
    }

    /**
     * walk the model group definition
     */
    public void walkGroup(XSDModelGroupDefinition xsdModelGroupDefinition) {
        // A global definition is notified and its model group is walked. Anything else is a group
        // reference, handled like an attribute group reference.
        if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(xsdModelGroupDefinition)) {
            if (shouldNotifyListeners()) {
                MRGlobalGroup mrGlobalGroup =
                    (MRGlobalGroup) getMRMapperHelper(((XSDConcreteComponent) xsdModelGroupDefinition).getSchema())
                        .getOrCreateAndAddMRGlobalGroup(xsdModelGroupDefinition);

                Iterator stepperIterator = this.fListeners.iterator();
                while (stepperIterator.hasNext()) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleGlobalGroup(xsdModelGroupDefinition, mrGlobalGroup);
                }
            }

            // let's get hold of the modelgroup def
            XSDModelGroup modelGroup = xsdModelGroupDefinition.getModelGroup();
            // A global group with no model group is still notified, but has nothing beneath it to
            // walk.
            if (modelGroup != null) {
                walkModelGroup(modelGroup);
            }
        } else {
            if (shouldNotifyListeners()) {
                // The MR group reference is fetched or created only outside a deep walk, together
                // with its callback.
                MRGroupRef mrGroupRef =
                    (MRGroupRef) getMRMapperHelper(((XSDConcreteComponent) xsdModelGroupDefinition).getSchema())
                        .getOrCreateAndAddMRGroupRef(xsdModelGroupDefinition);

                Iterator stepperIterator = this.fListeners.iterator();
                while (stepperIterator.hasNext()) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleGroupRef(xsdModelGroupDefinition, mrGroupRef);
                }
            }

            XSDModelGroupDefinition resolvedModelGroup = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
            // The resolved group is followed only when it has a container and this reference has
            // not been flagged as recursive earlier.
            if (resolvedModelGroup.eContainer() != null
                && !this.fRecursiveTable.getRecursiveObjects().contains(xsdModelGroupDefinition)) {
                if (!this.fAlreadyWalkedGroups.contains(resolvedModelGroup)) {
                    this.fAlreadyWalkedGroups.add(resolvedModelGroup);
                    // On success the resolved group is walked in deep mode, so its own content
                    // produces no callbacks. It is taken off the path afterwards.
                    if (this.fRecursiveTable.add(resolvedModelGroup)) {

                        boolean wasModelWalkerInDeepWalk = isWalkerInDeepWalk();
                        if (wasModelWalkerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = true;
                        }

                        walkGroup(resolvedModelGroup);

                        this.fRecursiveTable.remove(resolvedModelGroup);
                        if (wasModelWalkerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = false;
                        }

                    } else {
                        // The reference, not the resolved group, is flagged and named in the
                        // exception, so later uses of the same reference are skipped by the check
                        // above.
                        MSGTrace.info("recursion found on group ref = "
                            + ((XSDNamedComponent) resolvedModelGroup).getName());
                        this.fRecursiveTable.addRecursiveObject(xsdModelGroupDefinition);

                        RecursionException e =
                            new RecursionException(this.fRecursiveTable.getSortedList(), xsdModelGroupDefinition);
                        this.notifyListenersOfRecursionException(e);

                        if (shouldThrowRecursionException()) {
                            throw e;
                        }
                    }
                } else {
                    // Already walked and still on the path means a cycle back to an ancestor
                    // group. Already walked but off the path is an ordinary reuse and is ignored.
                    if (this.fRecursiveTable.contains(resolvedModelGroup)) {
                        this.fRecursiveTable.addRecursiveObject(xsdModelGroupDefinition);

                        RecursionException e =
                            new RecursionException(this.fRecursiveTable.getSortedList(), xsdModelGroupDefinition);
                        this.notifyListenersOfRecursionException(e);

                        if (shouldThrowRecursionException()) {
                            throw e;
                        }
                    }
                }
            }
        }
    }

    /**
     * walk down a type definition
     */
    public void walkType(XSDTypeDefinition xsdTypeDefinition) {
        if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) xsdTypeDefinition;
            // Fetched or created before the notification check, so the MR complex type exists
            // after a deep walk too, even though no listener hears of it.
            MRComplexType mrComplexType =
                getMRMapperHelper(((XSDConcreteComponent) xsdTypeDefinition).getSchema())
                    .getOrCreateAndAddMRComplexType(complexTypeDef);

            if (shouldNotifyListeners()) {
                // notify listeners of the type
                if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexTypeDef)) {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleGlobalComplexType(complexTypeDef, mrComplexType);
                    }
                } else {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleAnonymousComplexType(complexTypeDef, mrComplexType);
                    }
                }
            }

            // the xsd type has content (unless its a simpl type). walk that
            // content now
            XSDComplexTypeContent complexTypeContent = complexTypeDef.getContent();
            // Only particle content is descended into. Any other content kind has no children
            // walked here.
            if (complexTypeContent instanceof XSDParticle) {
                XSDParticle xsdParticle = (XSDParticle) complexTypeContent;
                XSDParticleContent xsdParticleContent = xsdParticle.getContent();
                // A model group or group definition is walked directly. Any other particle content
                // goes through walkParticle, which dispatches elements and wildcards.
                if (xsdParticleContent instanceof XSDModelGroup) {
                    XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdParticleContent;
                    walkModelGroup(xsdModelGroup);
                } else if (xsdParticleContent instanceof XSDModelGroupDefinition) {
                    XSDModelGroupDefinition xsdModelGroupDef = (XSDModelGroupDefinition) xsdParticleContent;
                    walkGroup(xsdModelGroupDef);
                } else {
                    walkParticle(xsdParticle);
                }
            }

            // walk all attribute declarations under this type
            Iterator cloneAttGroupContentIterator = cloneList(complexTypeDef.getAttributeContents()).iterator();
            while (cloneAttGroupContentIterator.hasNext()) {
                XSDAttributeGroupContent contentAttGroupContent = (XSDAttributeGroupContent) cloneAttGroupContentIterator.next();
                walkAttributeGroupContents(contentAttGroupContent);
            }

            // walk the attribute wildcard of the complex type definition
            XSDWildcard attrWC = complexTypeDef.getAttributeWildcardContent();
            // The attribute wildcard comes last and only when the type declares one.
            if (attrWC != null) {
                walkWildCardAttribute(attrWC);
            }
        } else {
            // Type definitions that are neither complex nor simple are ignored. Simple types get a
            // null MR object, since none is created for them here.
            if (shouldNotifyListeners() && xsdTypeDefinition instanceof XSDSimpleTypeDefinition) {
                XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) xsdTypeDefinition;
                if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(simpleTypeDef)) {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleGlobalSimpleType(simpleTypeDef, null);
                    }
                } else {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleAnonymousSimpleType(simpleTypeDef, null);
                    }
                }
            }
        }
    }

    /**
     * walk a model group
     */
    public void walkModelGroup(XSDModelGroup modelGroup) {

        // Only groups the helper classes as local get an MR local group and a handleLocalGroup
        // callback. The particle children below are walked in every case.
        if (shouldNotifyListeners() && XSDHelper.getModelGroupHelper().isLocalGroup(modelGroup)) {
            MRLocalGroup mrLocalGroup =
                (MRLocalGroup) getMRMapperHelper(((XSDConcreteComponent) modelGroup).getSchema())
                    .getOrCreateAndAddMRLocalGroup(modelGroup);

            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleLocalGroup(modelGroup, mrLocalGroup);
            }
        }

        // walk the xsdmodelgroup's particle children next
        List xsdParticles = modelGroup.getContents();
        // Children are walked in document order from a copy of the live contents list.
        Iterator cloneIterator = cloneList(xsdParticles).iterator();
        while (cloneIterator.hasNext()) {
            XSDParticle particle = (XSDParticle) cloneIterator.next();
            walkParticle(particle);
        }
    }

    /**
     * walk the particle
     */
    public void walkParticle(XSDParticle particle) {
        // Dispatches on the kind of particle content. Content of any other kind is skipped without
        // a callback.
        XSDParticleContent content = particle.getContent();

        if (content instanceof XSDElementDeclaration) {
            walkElement((XSDElementDeclaration) content);
        } else if (content instanceof XSDModelGroup) {
            walkModelGroup((XSDModelGroup) content);
        } else if (content instanceof XSDModelGroupDefinition) {
            walkGroup((XSDModelGroupDefinition) content);
        } else if (content instanceof XSDWildcard) {
            walkWildCardElement((XSDWildcard) content);
        }
    }

    /**
     * walk the xsd wild card element
     */
    public void walkWildCardElement(XSDWildcard xsdWC) {
        // Wildcards get no MR object, so listeners receive only the XSD wildcard.
        if (shouldNotifyListeners()) {
            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleWildCardElement(xsdWC);
            }
        }
    }

    /**
     * walk the subject element declaration
     */
    public void walkElement(XSDElementDeclaration xsdElementDeclaration) {
        if (shouldNotifyListeners()) {
            // notify the models of this element
            if (XSDHelper.getElementDeclarationHelper().isGlobalElement(xsdElementDeclaration)) {
                MRGlobalElement mrGlobalElement =
                    (MRGlobalElement) getMRMapperHelper(((XSDConcreteComponent) xsdElementDeclaration).getSchema())
                        .getOrCreateAndAddMRGlobalElement(xsdElementDeclaration);
                for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleGlobalElement(xsdElementDeclaration, mrGlobalElement);
                }
            } else if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElementDeclaration)) {
                MRLocalElement mrLocalElement =
                    (MRLocalElement) getMRMapperHelper(((XSDConcreteComponent) xsdElementDeclaration).getSchema())
                        .getOrCreateAndAddMRLocalElement(xsdElementDeclaration);

                // Check if this is local element has an mrm type or not
                if (WMQI21Helper.getInstance().hasMRMMBaseType(xsdElementDeclaration)) {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleLocalElementWithMRMBaseType(xsdElementDeclaration, mrLocalElement);
                    }
                } else {
                    for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                        IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                        listener.handleLocalElement(xsdElementDeclaration, mrLocalElement);
                    }
                }
            } else {
                MRElementRef mrElementRef =
                    (MRElementRef) getMRMapperHelper(((XSDConcreteComponent) xsdElementDeclaration).getSchema())
                        .getOrCreateAndAddMRElementRef(xsdElementDeclaration);
                for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleElementRef(xsdElementDeclaration, mrElementRef);
                }
            }
        }

        // now walk the content of this element
        XSDTypeDefinition xsdType = xsdElementDeclaration.getResolvedElementDeclaration().getTypeDefinition();

        // Check if the element has an mrm type
        if (WMQI21Helper.getInstance().hasMRMMBaseType(xsdElementDeclaration)) {
            XSDModelGroupDefinition groupDef =
                WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(xsdElementDeclaration);
            walkGroup(groupDef);
        } else if (xsdElementDeclaration.getAnonymousTypeDefinition() != null) {
            this.walkType(xsdElementDeclaration.getAnonymousTypeDefinition());
        } else if (xsdType != null && xsdType.eContainer() != null
            && !this.fRecursiveTable.getRecursiveObjects().contains(xsdElementDeclaration)) {
            XSDTypeDefinition resolvedTypeDefinition =
                xsdElementDeclaration.getResolvedElementDeclaration().getTypeDefinition();
            // The first element to reach this type marks it as walked before the walk, so every
            // later element of the same type goes to the else branch at most to check for a cycle.
            if (!this.fAlreadyWalkedTypes.contains(resolvedTypeDefinition)) {
                this.fAlreadyWalkedTypes.add(resolvedTypeDefinition);

                // Simple types are walked in deep mode without touching the table, because
                // walkType never descends into a simple type and so no cycle can pass through it.
                if (resolvedTypeDefinition instanceof XSDSimpleTypeDefinition) {
                    boolean wasModelWalkerInDeepWalk = isWalkerInDeepWalk();
                    if (wasModelWalkerInDeepWalk == false) {
                        fIsModelWalkerInDeepWalk = true;
                    }
                    walkType(resolvedTypeDefinition);
                    if (wasModelWalkerInDeepWalk == false) {
                        fIsModelWalkerInDeepWalk = false;
                    }
                } else {
                    // Example: while type A is on the table from walkGlobalComplexTypes, a child
                    // element of type A reaches here. If add(A) then returns false, the branch
                    // below flags the element and reports recursion, so A is not walked a second
                    // time.
                    if (this.fRecursiveTable.add(resolvedTypeDefinition)) {

                        boolean wasModelWalkerInDeepWalk = isWalkerInDeepWalk();
                        if (wasModelWalkerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = true;
                        }
                        walkType(resolvedTypeDefinition);
                        // The type leaves the path before the flag is restored, matching the add
                        // above, so sibling elements of the same type are not treated as
                        // recursive.
                        this.fRecursiveTable.remove(resolvedTypeDefinition);
                        if (wasModelWalkerInDeepWalk == false) {
                            fIsModelWalkerInDeepWalk = false;
                        }
                    } else {
                        MSGTrace.info("recursion found on element type = "
                            + ((XSDNamedComponent) xsdElementDeclaration.getResolvedElementDeclaration()).getName());
                        // Flagging the element makes the check above skip its type on every later
                        // visit of this declaration.
                        this.fRecursiveTable.addRecursiveObject(xsdElementDeclaration);

                        RecursionException e =
                            new RecursionException(this.fRecursiveTable.getSortedList(), xsdElementDeclaration);
                        this.notifyListenersOfRecursionException(e);

                        if (shouldThrowRecursionException()) {
                            throw e;
                        }
                    }
                }
            } else {
                // The type was already walked. It is a cycle only if it is still on the current
                // path. Unlike the group branches, this case does not flag the element as a
                // recursive object.
                if (this.fRecursiveTable.contains(resolvedTypeDefinition)) {
                    RecursionException e =
                        new RecursionException(this.fRecursiveTable.getSortedList(), xsdElementDeclaration);
                    this.notifyListenersOfRecursionException(e);

                    if (shouldThrowRecursionException()) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * walk the attribute group contents
     */
    public void walkAttributeGroupContents(XSDAttributeGroupContent content) {
        // An attribute use is walked through its attribute declaration. A group definition or
        // reference goes to walkAttributeGroup, which tells the two apart. Other content is
        // ignored.
        if (content instanceof XSDAttributeUse) {
            XSDAttributeUse attributeUse = (XSDAttributeUse) content;
            XSDAttributeDeclaration attributeDeclaration = attributeUse.getContent();
            walkAttribute(attributeDeclaration);
        } else if (content instanceof XSDAttributeGroupDefinition) {
            XSDAttributeGroupDefinition agd = (XSDAttributeGroupDefinition) content;
            walkAttributeGroup(agd);
        }
    }

    /**
     * walk an attribute
     */
    public void walkAttribute(XSDAttributeDeclaration attrDecl) {
        if (shouldNotifyListeners()) {
            // Local attributes, attribute references and, otherwise, global attributes each get
            // their own MR object kind and callback.
            if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attrDecl)) {
                MRLocalAttribute mrLocalAttribute =
                    (MRLocalAttribute) getMRMapperHelper(((XSDConcreteComponent) attrDecl).getSchema())
                        .getOrCreateAndAddMRLocalAttribute(attrDecl);

                for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleLocalAttribute(attrDecl, mrLocalAttribute);
                }
            } else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attrDecl)) {
                MRAttributeRef mrAttributeRef =
                    (MRAttributeRef) getMRMapperHelper(((XSDConcreteComponent) attrDecl).getSchema())
                        .getOrCreateAndAddMRAttributeRef(attrDecl);
                for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleAttributeRef(attrDecl, mrAttributeRef);
                }
            } else {
                MRGlobalAttribute mrGlobalAttribute =
                    (MRGlobalAttribute) getMRMapperHelper(((XSDConcreteComponent) attrDecl).getSchema())
                        .getOrCreateAndAddMRGlobalAttribute(attrDecl);
                for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                    IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                    listener.handleGlobalAttribute(attrDecl, mrGlobalAttribute);
                }
            }
        }

        // Only an anonymous attribute type is walked, in the current mode. A named type used by an
        // attribute is not visited from here.
        if (attrDecl.getAnonymousTypeDefinition() != null) {
            this.walkType(attrDecl.getAnonymousTypeDefinition());
        }
    }

    /**
     * walk the xsd wild card attribute
     */
    public void walkWildCardAttribute(XSDWildcard xsdWC) {
        // Attribute wildcards get no MR object. Listeners receive only the XSD wildcard, and only
        // outside a deep walk.
        if (shouldNotifyListeners()) {
            for (Iterator stepperIterator = this.fListeners.iterator(); stepperIterator.hasNext();) {
                IMXSDModelListener listener = (IMXSDModelListener) stepperIterator.next();
                listener.handleWildCardAttribute(xsdWC);
            }
        }
    }

    /**
     * returns true if this walker is in a deep walk.
     */
    public boolean isWalkerInDeepWalk() {
        // Read by shouldNotifyListeners and by every deep-walk entry point, which saves it so that
        // it can restore the previous mode afterwards.
        return this.fIsModelWalkerInDeepWalk;
    }

    /**
     * Sends only the recursion analysis, not the exception. It skips the shouldNotifyListeners
     * check, so cycles found during a deep walk still reach every listener.
     */
    private void notifyListenersOfRecursionException(RecursionException e) {
        Iterator iterator = fListeners.iterator();
        while (iterator.hasNext()) {
            IMXSDModelListener listener = (IMXSDModelListener) iterator.next();
            listener.handleRecursion(e.getRecursionAnalysis());
        }
    }
}
