/*
 * Collects the attribute and element declarations reached while an AcyclicXSDWalker, built around
 * this handler, walks an XML schema model. Each handle method passes its node back to the walker
 * so that the walk continues into that node's children. Attribute and element declarations are
 * also recorded in hash sets once the walker call for them returns. A complex type is walked only
 * when no other complex type walk is in progress, and at most once until reset. Call reset between
 * schemas; the getters hand out the live sets, so a reset also empties any set a caller still
 * holds.
 */
package com.ibm.etools.esql.lang.helper;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker
 *
 */
public class EsqlXSDModelHandler implements IXSDModelHandler {
    
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Created with this handler, so every handle method below can send its node back to it to
     * continue the walk.
     */
    protected final AcyclicXSDWalker walker;
    
    private Collection attributes = null;
    private Collection elements = null;
    private Collection elementParticles = null;
    /**
     * Complex types already walked since the last reset; a type skipped because it was nested is
     * not recorded here.
     */
    private Collection visitedComplexType = null;
    /**
     * Count of complex type walks in progress; it is 0 between top-level calls and 1 while a
     * complex type is being walked.
     */
    private int depth = 0;
    
    public EsqlXSDModelHandler() {
        super();
        walker = new AcyclicXSDWalker(this);
        attributes = new HashSet();
        elements = new HashSet();
        elementParticles = new HashSet();
        visitedComplexType = new HashSet();
    }
    
    /**
     * Reset this handler for visiting another schema.
     */
    public void reset() {
        // These are cleared in place rather than replaced, so any set returned by an earlier
        // getter call becomes empty here too.
        attributes.clear();
        elements.clear();
        elementParticles.clear();
        visitedComplexType.clear();
        depth = 0;
    }
    
    /**
     * @return Collection attributes
     */
    public Collection getCollectedAttributes() {
        // Returns the live set, not a copy; later walks add to it and reset clears it.
        return attributes;
    }
    
    /**
     * @return Collection elements
     */
    public Collection getCollectedGlobalElements() {
        return elements;
    }
    
    /**
     * @return Collection elementParticles
     */
    public Collection getCollectedGlobalElementsForType() {
        return elementParticles;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeUse(org.eclipse.xsd.XSDAttributeUse)
     */
    public void handleAttributeUse(XSDAttributeUse attributeUse) {
        walker.walkAttributeUse(attributeUse);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeGroupDefinition(org.eclipse.xsd.XSDAttributeGroupDefinition)
     */
    public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroupDefinition) {
        walker.walkAttributeGroupDefinition(attributeGroupDefinition);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
     */
    public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
        // The declaration's subtree is walked first; the declaration itself is then added to the
        // set, which drops duplicates.
        walker.walkAttributeDeclaration(attributeDeclaration);
        attributes.add(attributeDeclaration);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
     */
    public void handleAttributeWildcard(XSDWildcard wildcard) {
        // not necessary so far
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
     */
    public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
        walker.walkModelGroupDefinition(modelGroupDefinition);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
     */
    public void handleModelGroup(XSDModelGroup modelGroup) {
        walker.walkModelGroup(modelGroup);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleParticle(org.eclipse.xsd.XSDParticle)
     */
    public void handleParticle(XSDParticle particle) {
        walker.walkParticle(particle);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
     */
    public void handleElementDeclaration(XSDElementDeclaration elementDeclaration) {
        // The declaration is walked first. Each one passed in is then added to both the elements
        // and elementParticles sets, so the two sets hold the same declarations.
        walker.walkElementDeclaration(elementDeclaration);
        if (!elements.contains(elementDeclaration))
            elements.add(elementDeclaration);
        if (!elementParticles.contains(elementDeclaration))
            elementParticles.add(elementDeclaration);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
     */
    public void handleElementWildcard(XSDWildcard wildcard) {
        // not necessary so far
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleIdentityConstraintDefinition(org.eclipse.xsd.XSDIdentityConstraintDefinition)
     */
    public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition identityConstraintDefinition) {
        // not necessary so far
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleSimpleTypeDefinition(org.eclipse.xsd.XSDSimpleTypeDefinition)
     */
    public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleTypeDefinition) {
        // A null simple type is ignored rather than handed to the walker.
        if (simpleTypeDefinition != null)
            walker.walkSimpleTypeDefinition(simpleTypeDefinition);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
     */
    public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexTypeDefinition) {
        // only the outermost complex type is walked, nested ones are skipped
        if (!visitedComplexType.contains(complexTypeDefinition)) {
            // Reached for a type not yet visited while an outer complex type is still being
            // walked. Returning here leaves it out of visitedComplexType, so the same type can
            // still be walked later when it is reached at top level.
            if (depth > 0)
                return;
            depth++;
            // The type is marked before its walk starts, so if the walk reaches the same type
            // again, the contains check stops it.
            visitedComplexType.add(complexTypeDefinition);
            walker.walkComplexTypeDefinition(complexTypeDefinition);
            // After this the depth is back to 0, so the next complex type reached outside this
            // walk can be walked.
            depth--;
        }
    }
}
