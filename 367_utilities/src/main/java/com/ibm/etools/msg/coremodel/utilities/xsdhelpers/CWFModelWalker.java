/*
 * Walks the global elements, complex types, simple types and model groups of the schema that holds
 * a chosen component. It collects element declarations whose resolved type MRSimpleTypeMapper maps
 * to "INTEGER" and that are met before that component. walk runs the phases in a fixed order. The
 * walk methods descend through types, model groups, particles and group references, and the handle
 * methods fill fTempResult through generateReferenceListOnXSDConcreteComponent and
 * getAllIntegerElementsOnParticleContent. Each time the chosen component is reached, fTempResult
 * is moved into fResult and restarted; attributes, attribute groups and wildcards reach only empty
 * handlers and add nothing.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDBaseModelWalker;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CWFModelWalker extends MXSDBaseModelWalker {

    /**
     * Schema holding the target; set by walk and read by every global phase.
     */
    private XSDSchema fSchema;
    /**
     * The component whose position in the walk decides what is kept; every comparison against it
     * uses identity (==), not equals.
     */
    private XSDConcreteComponent fXSDConcreteComponent;
    /**
     * Answer returned by walk; it grows only when fTempResult is flushed into it on reaching the
     * target.
     */
    private HashSet fResult;
    /**
     * Integer elements found since the phase began or since the target was last reached; walk
     * replaces it after each phase, so anything left over is dropped.
     */
    private HashSet fTempResult;
    /**
     * Named types already expanded from an element; a type shared by two elements is descended
     * into only under the first. This set and the two below are created with the instance, not in
     * walk, so they carry over to later walk calls on the same instance.
     */
    private HashSet fAlreadyWalkedTypes = new HashSet();
    /**
     * Resolved group definitions already expanded from a group reference, used in walkGroup the
     * same way fAlreadyWalkedTypes is used in walkElement.
     */
    private HashSet fAlreadyWalkedGroups = new HashSet();
    private HashSet fAlreadyWalkedAttributeGroups = new HashSet();
    /**
     * Holds the global types and groups currently being expanded and the elements or group
     * references marked as pointing back into them; rebuilt by each walk call.
     */
    private RecursiveTable fRecursiveTable;
    /**
     * True while the walk is inside a type or group reached through an element's named type or a
     * group reference; only the outermost such expansion sets and clears it.
     */
    private boolean fIsModelWalkerInDeepWalk;

    /**
     * Runs the phases over the target's schema and returns fResult. Example: global elements A, B,
     * T, C in that order with T as target. Integer elements gathered while walking A and B are in
     * fTempResult when T is reached, so they move to fResult. Those gathered from C stay in
     * fTempResult and are dropped when the next phase replaces it.
     */
    public HashSet walk(XSDConcreteComponent element) {
        fXSDConcreteComponent = element;
        fResult = new HashSet();
        fTempResult = new HashSet();
        fSchema = element.getSchema();
        // We initialize the current status of the model walker.
        fIsModelWalkerInDeepWalk = false;
        // A fresh table per call, so nothing marked recursive in an earlier walk affects this one.
        fRecursiveTable = new RecursiveTable();
        walkGlobalElements();
        // Restarted between phases so integer elements found after the last meeting with the
        // target in one phase never reach fResult or the next phase.
        fTempResult = new HashSet();
        walkGlobalComplexTypes();
        fTempResult = new HashSet();
        walkGlobalSimpleTypes();
        fTempResult = new HashSet();
        walkGlobalGroups();
        fTempResult = new HashSet();
        // The last two phases call empty methods, so they add nothing to fResult.
        walkGlobalAttributes();
        fTempResult = new HashSet();
        walkGlobalAttributeGroups();
        return fResult;
    }

    /**
     * Walk global elements.
     */
    public void walkGlobalElements() {
        // Global elements are visited in the order MXSDSchemaHelper returns them; that order
        // decides which elements count as before the target.
        List list = MXSDSchemaHelper.getInstance().getGlobalElements(fSchema);
        Iterator iter = list.iterator();        
        while (iter.hasNext()) {
            XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
            // Reaching the target as a global element flushes what was gathered before the element
            // itself is walked. Integer elements inside the target's own type then land in
            // fTempResult after the flush and are kept only if the target is met again later in
            // this phase.
            if (element == fXSDConcreteComponent) {
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
            }
            walkElement(element);
        }
    }

    /**
     * Global attributes are not walked by this walker.
     */
    public void walkGlobalAttributes() {

    }

    /**
     * Global attribute groups are not walked by this walker.
     */
    public void walkGlobalAttributeGroups() {

    }

    /**
     * Attribute groups are not walked by this walker.
     * 
     * @param attributeGroup
     *            the given global attribute group
     */
    public void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {

    }

    /**
     * Walk global complex types.
     */
    public void walkGlobalComplexTypes() {
        // Each global complex type is on fRecursiveTable while its contents are walked;
        // walkElement and walkGroup consult the same table before descending into a named type or
        // group.
        List list = MXSDSchemaHelper.getInstance().getGlobalComplexTypes(fSchema);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) iter.next();
            if (complexType == fXSDConcreteComponent) {
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
            }
            // Added before and removed after walkType, so the entry lasts exactly as long as this
            // type's walk.
            fRecursiveTable.add(complexType);
            walkType(complexType);
            fRecursiveTable.remove(complexType);
        }

    }

    /**
     * Walk global simple types.
     */
    public void walkGlobalSimpleTypes() {
        // walkType reaches only empty handlers for simple types, so this phase adds nothing to
        // fResult: fTempResult starts empty and nothing here fills it.
        List list = MXSDSchemaHelper.getInstance().getGlobalSimpleTypes(fSchema);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) iter.next();
            if (simpleType == fXSDConcreteComponent) {
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
            }
            walkType(simpleType);
        }

    }

    /**
     * Walk global groups.
     */
    public void walkGlobalGroups() {
        List list = MXSDSchemaHelper.getInstance().getGlobalGroups(fSchema);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XSDModelGroupDefinition group = (XSDModelGroupDefinition) iter.next();
            if (group == fXSDConcreteComponent) {
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
            }
            // Global groups are bracketed in fRecursiveTable the same way as global complex types.
            fRecursiveTable.add(group);
            walkGroup(group);
            fRecursiveTable.remove(group);
        }

    }

    /**
     * Walk group.
     * 
     * @param group
     *            the group
     */
    public void walkGroup(XSDModelGroupDefinition group) {

        // A group the helper reports as global is walked directly through its model group; any
        // other definition is treated as a reference and expanded through its resolved definition.
        if (MXSDSchemaHelper.getInstance().isGlobalGroup(group)) {
            // handleGlobalGroup runs first, so integer elements among the group's direct particles
            // are gathered before walkModelGroup descends into them.
            handleGlobalGroup(group);
            XSDModelGroup modelGroup = group.getModelGroup();
            if (modelGroup != null) {
                walkModelGroup(modelGroup);
            }
        } else {
            // The reference's resolved contents are scanned for integer elements even when the
            // expansion below is skipped.
            handleGroupRef(group);
            XSDModelGroupDefinition resolvedGroup = group.getResolvedModelGroupDefinition();
            // Expansion needs a resolved group that sits in a container and a reference not
            // already marked recursive; fAlreadyWalkedGroups limits each resolved group to one
            // expansion per walker instance.
            if (resolvedGroup.eContainer() != null && !fRecursiveTable.getRecursiveObjects().contains(group)) {
                // If we have already walked this group, then exit
                if (fAlreadyWalkedGroups.contains(resolvedGroup)) {
                    return;
                }
                fAlreadyWalkedGroups.add(resolvedGroup);
                // When the table's add reports false, the reference is recorded as recursive so
                // the contains check above skips it on later visits.
                if (fRecursiveTable.add(resolvedGroup)) {
                    // The previous flag value is saved so only the outermost expansion switches
                    // the flag on and back off; nested expansions see true and leave it alone.
                    boolean isWalkerInDeepWalk = isWalkerInDeepWalk();
                    if (!isWalkerInDeepWalk) {
                        // If we are at the most superior level, set the flag as true.
                        fIsModelWalkerInDeepWalk = true;                        
                    }
                    walkGroup(resolvedGroup);
                    fRecursiveTable.remove(resolvedGroup);
                    if (!isWalkerInDeepWalk) {
                        // If we are at the most superior level, set the flag back to false.
                        fIsModelWalkerInDeepWalk = false;                        
                    }
                } else {
                    fRecursiveTable.addRecursiveObject(group);
                }
            }
        }
    }

    /**
     * Walk the given simpleType or complexType.
     * 
     * @param type
     *            the given type
     */
    public void walkType(XSDTypeDefinition type) {
        // Both complex-type handlers pass the type and its getComplexType value to
        // generateReferenceListOnXSDConcreteComponent, so global and anonymous complex types are
        // scanned alike.
        if (type instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
            if (MXSDSchemaHelper.getInstance().isGlobalComplexType(complexType)) {
                handleGlobalComplexType(complexType);
            } else {
                handleAnonymousComplexType(complexType);
            }
            // Only particle content is descended into; other content kinds add nothing here.
            XSDComplexTypeContent content = complexType.getContent();
            if (content instanceof XSDParticle) {
                XSDParticle particle = (XSDParticle) content;
                XSDParticleContent pcontent = particle.getContent();
                // A direct model group or group reference is walked as such; any other particle
                // content goes through walkParticle.
                if (pcontent instanceof XSDModelGroup) {
                    walkModelGroup((XSDModelGroup) pcontent);
                } else if (pcontent instanceof XSDModelGroupDefinition) {
                    walkGroup((XSDModelGroupDefinition) pcontent);
                } else {
                    walkParticle(particle);
                }
            }

            // Check attribute group declarations
            List list = complexType.getAttributeContents();
            // Attribute group contents and the attribute wildcard are visited, but both handlers
            // are empty, so attributes never contribute to the result.
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                XSDAttributeGroupContent attGrpContent = (XSDAttributeGroupContent) iter.next();
                walkAttributeGroupContents(attGrpContent);
            }

            XSDWildcard wildCardAttribute = complexType.getAttributeWildcardContent();
            if (wildCardAttribute != null) {
                walkWildCardAttribute(wildCardAttribute);
            }

        } else if (type instanceof XSDSimpleTypeDefinition) {
            // Both simple-type handlers are empty, so a simple type contributes nothing when
            // reached here.
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
            if (MXSDSchemaHelper.getInstance().isGlobalSimpleType(simpleType)) {
                handleGlobalSimpleType(simpleType);
            } else {
                handleAnonymousSimpleType(simpleType);
            }
        }

    }

    /**
     * Walk the model group.
     * 
     * @param group
     *            the given model group
     */
    public void walkModelGroup(XSDModelGroup group) {
        // A group the helper reports as local has its particles scanned before each particle is
        // walked, so its direct children are gathered before anything nested under them.
        if (MXSDSchemaHelper.getInstance().isLocalGroup(group)) {
            handleLocalGroup(group);
        }
        List list = group.getContents();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            walkParticle((XSDParticle) iter.next());
        }

    }

    /**
     * Walks the particle.
     * 
     * @param particle
     *            the particle
     */
    public void walkParticle(XSDParticle particle) {

        // Dispatches on the particle's content; content of any other kind is ignored.
        XSDParticleContent content = particle.getContent();
        if (content instanceof XSDElementDeclaration) {
            // local element declaration or element
            // reference
            walkElement((XSDElementDeclaration) content);
        } else if (content instanceof XSDModelGroup) {
            // local model sequence, choice or all.
            walkModelGroup((XSDModelGroup) content);
        } else if (content instanceof XSDModelGroupDefinition) {
            // reference to group
            walkGroup((XSDModelGroupDefinition) content);
        } else if (content instanceof XSDWildcard) {
            // wildcard
            walkWildCardElement((XSDWildcard) content);
        }

    }

    /**
     * Walk wild card element.
     * 
     * @param wildCardElement
     *            the wild card element
     */
    public void walkWildCardElement(XSDWildcard wildCardElement) {

        // Delegates to an empty handler, so element wildcards add nothing.
        handleWildCardElement(wildCardElement);

    }

    /**
     * Walk the given element.
     * 
     * @param element
     *            the given element
     */
    public void walkElement(XSDElementDeclaration element) {
    	
        // A new helper is created on every call.
        WMQI21BaseHelper wmqi21Helper = new WMQI21BaseHelper();
        // The handler decides what is scanned: a global element's type through getComplexType, a
        // local element's type definition itself, or for a reference the resolved declaration's
        // type through getComplexType.
        if (MXSDSchemaHelper.getInstance().isGlobalElement(element)) {
            handleGlobalElement(element);
        } else if (MXSDSchemaHelper.getInstance().isLocalElement(element)) {
            handleLocalElement(element);
        } else {
            handleElementRef(element);
        }

        // Retrieves correct element (in case of element ref, it is the resolved one)
        XSDTypeDefinition typeDefinition = element.getResolvedElementDeclaration().getTypeDefinition();
        // If this element has an MRM base type, deep walk the group referenced inside it.
        if (wmqi21Helper.hasMRMMBaseType(element)) {
            // With an MRM base type the element's own type is not descended into; only the group
            // reference the helper returns is walked.
            XSDModelGroupDefinition groupRef = wmqi21Helper.getGroupRefUnderElementWithMRMBaseType(element);
            walkGroup(groupRef);
        } else {
            // An anonymous type is walked on each visit with no de-duplication or recursion check.
            if (element.getAnonymousTypeDefinition() != null) {
                walkType(element.getAnonymousTypeDefinition());
            } else if (typeDefinition != null && typeDefinition.eContainer() != null && !fRecursiveTable.getRecursiveObjects().contains(element)) {
                // A named type is descended into only if it sits in a container and the element is
                // not marked recursive; typeDefinition and type come from the same resolved
                // declaration.
                XSDTypeDefinition type = element
                        .getResolvedElementDeclaration().getTypeDefinition();
                // The first element to reach a named type claims it; every later element with that
                // type returns here, so the type's contents are walked once per walker instance.
                if (fAlreadyWalkedTypes.contains(type)) {
                    return;
                }
                fAlreadyWalkedTypes.add(type);
                // Simple types skip fRecursiveTable because walkType only reaches empty handlers
                // for them; just the deep-walk flag is set around the call.
                if (type instanceof XSDSimpleTypeDefinition) { // Simple type
            		boolean isWalkerInDeepWalk = isWalkerInDeepWalk();
            		if (!isWalkerInDeepWalk) {
                        // If we are at the most superior level, set the flag as true.
                        fIsModelWalkerInDeepWalk = true;                        
                    }
                    walkType(type);
            		if (!isWalkerInDeepWalk) {
                        // If we are at the most superior level, set the flag back to false.
                        fIsModelWalkerInDeepWalk = false;                        
                    }
                } else {                                                                   // Complex type
                    // Complex types are on fRecursiveTable while walked; if the add reports false,
                    // the element is recorded as recursive so later visits of it fail the contains
                    // check above without descending.
                    if (fRecursiveTable.add(type)) {
                		boolean isWalkerInDeepWalk = isWalkerInDeepWalk();
                		if (!isWalkerInDeepWalk) {
                            // If we are at the most superior level, set the flag as true.
                            fIsModelWalkerInDeepWalk = true;                        
                        }
                        walkType(type);
                        fRecursiveTable.remove(type);
                		if (!isWalkerInDeepWalk) {
                            // If we are at the most superior level, set the flag back to false.
                            fIsModelWalkerInDeepWalk = false;                        
                        }
                    } else {
                        fRecursiveTable.addRecursiveObject(element);
                    }
                }
            }
        }
    }

    /**
     * Attribute group contents are not walked by this walker.
     * 
     * @param content
     *            the given attribute group contents
     */
    public void walkAttributeGroupContents(XSDAttributeGroupContent content) {

    }

    /**
     * Attributes are not walked by this walker.
     * 
     * @param attribute
     *            the attribute
     */
    public void walkAttribute(XSDAttributeDeclaration attribute) {

    }

    /**
     * Walk wild card attribute.
     * 
     * @param wildCardAttribute
     *            the wild card attribute
     */
    public void walkWildCardAttribute(XSDWildcard wildCardAttribute) {

        // Delegates to an empty handler, so attribute wildcards add nothing.
        handleWildCardAttribute(wildCardAttribute);

    }

    /**
     * Scans one component for integer elements into fTempResult and returns fTempResult; the
     * branch depends on the runtime kind of type, not of element. Whenever element or a scanned
     * child is the target, fTempResult is flushed into fResult first.
     */
    private HashSet generateReferenceListOnXSDConcreteComponent(XSDConcreteComponent element, XSDConcreteComponent type, HashSet result) {

        if(element == fXSDConcreteComponent){
            fResult.addAll(fTempResult);
            fTempResult = new HashSet();
        }
        HashSet subdependancies;
        subdependancies = new HashSet();
        // A particle is scanned through getAllIntegerElementsOnParticleContent, which fills
        // fTempResult itself.
        if (type instanceof XSDParticle) {
            // contains the group results.
            XSDParticle tempParticle = (XSDParticle) type;
            subdependancies = getAllIntegerElementsOnParticleContent(tempParticle
                    .getContent());

        } else if (type instanceof XSDModelGroup) {
            // contains the group results.
            XSDModelGroup tempGroup = (XSDModelGroup) type;
            // Scans only the group's direct particles; on meeting the target it flushes and
            // returns at once, so later siblings in this group are not scanned here.
            EList elementsOnGroup = tempGroup.getContents();
            Iterator iterator = elementsOnGroup.iterator();
            while (iterator.hasNext()) {
                Object object = (Object) iterator.next();
                if (object instanceof XSDParticle) {
                    // this list contains the different local element declarations
                    XSDParticle particle = (XSDParticle) object;
                    XSDConcreteComponent child = particle.getContent();
                    if(child == fXSDConcreteComponent){
                        fResult.addAll(fTempResult);
                        fTempResult = new HashSet();
                        return fTempResult;
                    }
                    if (child instanceof XSDElementDeclaration) {
                        XSDElementDeclaration localElementDecl = (XSDElementDeclaration) child;
                        // An element counts when the mapper returns exactly INTEGER for its
                        // resolved declaration's type, so a reference is judged by the declaration
                        // it points to.
                        String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(localElementDecl.getResolvedElementDeclaration().getTypeDefinition());
                        if ("INTEGER".equals(mrmType)) {
                            fTempResult.add((XSDElementDeclaration) child);
                        }
                    }
                }
            }
        } else if (type instanceof XSDSimpleTypeDefinition){
            // this is a simple type: record the element if it maps to an integer.
            if(element == fXSDConcreteComponent){
                // element was already flushed above, so this returns early with an empty
                // fTempResult and the target itself is never added, even when its type maps to
                // INTEGER.
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
                return fTempResult;
            }
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
            String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);
            if ("INTEGER".equals(mrmType)) {
                fTempResult.add(element);
            }
            
        } else if (type instanceof XSDComplexTypeDefinition){
            // this is a complex type, handled like a global complex type.
            handleGlobalComplexType((XSDComplexTypeDefinition)type);
        }

        // Callers in this file do not use the returned set; the work is done through fTempResult
        // and fResult.
        return fTempResult;

    }

    /**
     * Adds integer element declarations among a particle content's direct children to fTempResult,
     * returning early with an empty set when the target is met. Example: a sequence holding
     * integer elements x and y, then the target, then integer z. x and y are added, reaching the
     * target moves them into fResult and returns, and z is not looked at.
     */
    private HashSet getAllIntegerElementsOnParticleContent(XSDParticleContent particleContent) {

        if (particleContent instanceof XSDModelGroup) {
            // Add to the list all integer elements found locally on this subgroup
            XSDModelGroup content = (XSDModelGroup) particleContent;
            EList elementsOnGroup = content.getContents();
            Iterator iterator = elementsOnGroup.iterator();
            while (iterator.hasNext()) {
                Object object = (Object) iterator.next();
                if (object instanceof XSDParticle) {
                    XSDParticle particle = (XSDParticle) object;
                    XSDParticleContent subParticleContent = particle.getContent();
                    if(subParticleContent == fXSDConcreteComponent){
                        fResult.addAll(fTempResult);
                        fTempResult = new HashSet();
                        return fTempResult;
                    }
                    if (subParticleContent instanceof XSDElementDeclaration) {
                        XSDElementDeclaration child = (XSDElementDeclaration) subParticleContent;
                        String mrmType = MRSimpleTypeMapper.getInstance()
                                .getMRMSimpleType(
                                        child
                                                .getResolvedElementDeclaration()
                                                .getTypeDefinition());
                        if ("INTEGER".equals(mrmType)) {
                            fTempResult.add((XSDElementDeclaration) child);
                        }
                    }
                }
            }
        } else if (particleContent instanceof XSDModelGroupDefinition) {
            // If it is a model group definition, we search into deeper levels of the model.            
            if (particleContent instanceof XSDModelGroupDefinition) {
                // For a group reference only the resolved group's direct particles are scanned,
                // one level down; groups nested inside it are not entered here.
                XSDModelGroupDefinition child = (XSDModelGroupDefinition) particleContent;
                XSDModelGroup modelGroup = child.getResolvedModelGroupDefinition()
                        .getModelGroup();
                EList elementsOnGroup = modelGroup.getContents();
                Iterator iterator = elementsOnGroup.iterator();
                while (iterator.hasNext()) {
                    Object object = (Object) iterator.next();
                    if (object instanceof XSDParticle) {
                        XSDParticle particle = (XSDParticle) object;
                        XSDParticleContent subParticleContent = particle.getContent();
                        if(subParticleContent == fXSDConcreteComponent){
                            fResult.addAll(fTempResult);
                            fTempResult = new HashSet();
                            return fTempResult;
                        }
                        if (subParticleContent instanceof XSDElementDeclaration) {
                            XSDElementDeclaration grandChild = (XSDElementDeclaration) subParticleContent;
                            String mrmType = MRSimpleTypeMapper.getInstance()
                                    .getMRMSimpleType(
                                            grandChild
                                                    .getResolvedElementDeclaration()
                                                    .getTypeDefinition());
                            if ("INTEGER".equals(mrmType)) {
                                fTempResult.add((XSDElementDeclaration) grandChild);
                            }
                        }
                    }
                }
            }
        } else if (particleContent instanceof XSDElementDeclaration) {
            // it is a direct reference to an Element Declaration inside this complexType
            if(particleContent == fXSDConcreteComponent){
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
                return fTempResult;
            }
            String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(((XSDElementDeclaration) particleContent).getResolvedElementDeclaration().getTypeDefinition());
            if ("INTEGER".equals(mrmType)) {
                fTempResult.add((XSDElementDeclaration) particleContent);
            }
        }
        return fTempResult;
    }

    /**
     * Handlers with empty bodies make the matching constructs contribute nothing to the result.
     */
    private void handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType) {

    }

    private void handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroup) {

    }

    private void handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType) {

    }

    private void handleWildCardElement(XSDWildcard wildCardElement) {

    }

    private void handleGlobalAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {

    }

    private void handleWildCardAttribute(XSDWildcard wildCardAttribute) {

    }

    private void handleAnonymousComplexType(XSDComplexTypeDefinition complexType) {
        // Same scan as for a global complex type, with the anonymous type as element for the
        // target check.
        generateReferenceListOnXSDConcreteComponent(complexType, complexType.getComplexType(), fTempResult);
    }

    private void handleLocalAttribute(XSDAttributeDeclaration attribute) {

    }

    private void handleAttributeRef(XSDAttributeDeclaration attribute) {

    }

    private void handleGlobalAttribute(XSDAttributeDeclaration attribute) {

    }

    private void handleElementRef(XSDElementDeclaration elementRef) {
        // Uses the resolved declaration's type, so a reference is scanned through the element it
        // points to while the target check uses the reference itself.
        generateReferenceListOnXSDConcreteComponent(elementRef, elementRef.getResolvedElementDeclaration().getTypeDefinition().getComplexType(), fTempResult);
    }

    private void handleGlobalComplexType(XSDComplexTypeDefinition complexType) {
        generateReferenceListOnXSDConcreteComponent(complexType, complexType.getComplexType(), fTempResult);
    }

    private void handleGlobalElement(XSDElementDeclaration globalElement) {
        // Scans the declared type's getComplexType value; the declaration itself is passed as
        // element, so reaching the target flushes before scanning.
        generateReferenceListOnXSDConcreteComponent(globalElement, globalElement.getTypeDefinition().getComplexType(), fTempResult);
    }

    private void handleGlobalGroup(XSDModelGroupDefinition group) {
    	// Each direct content of the group is passed as type; these are particles, so the particle
    	// branch scans one level under each.
    	Iterator iterator = group.getModelGroup().getContents().iterator();
    	while (iterator.hasNext()) {
    		Object object = (Object) iterator.next();
    		if (object instanceof XSDConcreteComponent) {
    			generateReferenceListOnXSDConcreteComponent(group, (XSDConcreteComponent)object, fTempResult);
    		}
    	}
    }

    private void handleGroupRef(XSDModelGroupDefinition groupRef) {
    	// Nothing to process if the reference does not resolve to a model group.
    	if (groupRef.getResolvedModelGroupDefinition() == null || groupRef.getResolvedModelGroupDefinition().getModelGroup() == null) {
    		return;
    	}
    	// Scans the resolved group's direct particles the same way handleGlobalGroup does, with
    	// the reference as element.
    	Iterator iterator = groupRef.getResolvedModelGroupDefinition().getModelGroup().getContents().iterator();
    	while (iterator.hasNext()) {
    		Object object = (Object) iterator.next();
    		if (object instanceof XSDConcreteComponent) {
    			generateReferenceListOnXSDConcreteComponent(groupRef, (XSDConcreteComponent)object, fTempResult);
    		}
    	}
    }

    private void handleLocalElement(XSDElementDeclaration globalElement) {
        // Passes the type definition itself, so a simple type records this element when it maps to
        // INTEGER, while a complex type goes on to handleGlobalComplexType.
        generateReferenceListOnXSDConcreteComponent(globalElement, globalElement.getTypeDefinition(), fTempResult);
    }

    private void handleLocalGroup(XSDModelGroup localGroup) {
    	// Iterates getParticles rather than getContents as the other group handlers do; an entry
    	// that is the target flushes fTempResult before it is scanned.
    	Iterator iterator = localGroup.getParticles().iterator();
    	while (iterator.hasNext()) {
    		Object object = (Object) iterator.next();
            if(object == fXSDConcreteComponent){
                fResult.addAll(fTempResult);
                fTempResult = new HashSet();
            }
    		if (object instanceof XSDConcreteComponent) {
    			generateReferenceListOnXSDConcreteComponent(localGroup, (XSDConcreteComponent)object, fTempResult);
    		}
    	}
    }

	/**
	 * Exposes the deep-walk flag, which is true only while an outermost expansion started from
	 * walkElement or walkGroup is in progress.
	 */
	public boolean isWalkerInDeepWalk() {
		return fIsModelWalkerInDeepWalk;
	}
}
