/*
 * Collects the distinct qualified names that can occur inside an XSD component: element names,
 * attribute names, and single markers for element and attribute wildcards. The class is its own
 * handler for an AcyclicXSDWalker. Each callback either recurses through the walker or adds a
 * QName to a HashSet. computeAlphabet picks the component, runs the walk and copies the set into
 * an array. Duplicates collapse only as far as QName's equals and hashCode treat them as equal.
 * The set is never cleared, so calling computeAlphabet again adds to the earlier results.
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * One instance per parent component; the handler holds the accumulated set, so the walker and the
 * result share its state.
 */
public class Alphabet implements IXSDModelHandler {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Passes this object to the walker, so every visited component comes back to one of the handle
     * methods below.
     */
    private final AcyclicXSDWalker _walker = new AcyclicXSDWalker(this);
    private final XSDConcreteComponent _parent;
    /**
     * Raw set of QName values, filled during the walk and read by computeAlphabet.
     */
    private final Set _alphabet;
    
    public Alphabet(XSDConcreteComponent parent) {
        _parent = parent;
        _alphabet = new HashSet();
    }
    
    public QName[] computeAlphabet() throws InvalidSchemaException {
        Object component = _parent;
        // As in NFAFactory, an element declaration is replaced by its anonymous type, or else its
        // named type, so the root element's own name is not added.
        if (component instanceof XSDElementDeclaration) {
            XSDElementDeclaration elemDecl = (XSDElementDeclaration)_parent;
            component = elemDecl.getAnonymousTypeDefinition();
            if (component==null)
                component = elemDecl.getType();
        }
        // A missing type ends in InvalidSchemaException before any walk.
        if (component==null)
            throw new InvalidSchemaException();
        _walker.walkConcreteComponent((XSDConcreteComponent)component);
        
        // The array has exactly one slot per distinct name; HashSet order is unspecified, so
        // callers must not rely on the order of the result.
        QName[] result = new QName[_alphabet.size()];
        _alphabet.toArray(result);
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
     */
    public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
        // Attribute names use the declaring attribute's target namespace but the resolved
        // declaration's name; the extra leading true argument sets them apart from the element
        // QNames below.
        _alphabet.add(new QName(true, null, attributeDeclaration.getTargetNamespace(), attributeDeclaration.getResolvedAttributeDeclaration().getName()));
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeGroupDefinition(org.eclipse.xsd.XSDAttributeGroupDefinition)
     */
    public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroup) {
        _walker.walkAttributeGroupDefinition(attributeGroup);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeUse(org.eclipse.xsd.XSDAttributeUse)
     */
    public void handleAttributeUse(XSDAttributeUse attributeUse) {
        // gets attribute declaration
        _walker.walkAttributeUse(attributeUse);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
     */
    public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
        // Every attribute wildcard, whatever its namespace constraint, collapses to the single
        // ANY_ATTRIBUTE entry.
        _alphabet.add(QName.ANY_ATTRIBUTE);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
     */
    public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
        _walker.walkComplexTypeDefinition(complexType);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
     */
    public void handleElementDeclaration(XSDElementDeclaration element) {
        XSDElementDeclaration resolved = element.getResolvedElementDeclaration();
        // A reference such as ref="p:order" resolves to a different, global declaration, so its
        // namespace is recorded: QName(null, namespace of p, "order").
        if (resolved!=element) {
            String resolvedNamespace = resolved.getTargetNamespace();
            QName qName = new QName(null, resolvedNamespace, resolved.getName());
            _alphabet.add(qName);
        }
        else {
            // A local declaration such as name="qty" resolves to itself and is recorded with no
            // namespace: QName(null, null, "qty").
            QName qName = new QName(null, null, resolved.getName());
            _alphabet.add(qName);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
     */
    public void handleElementWildcard(XSDWildcard elementWildcard) {
        elementWildcard.getNamespaceConstraint();
        elementWildcard.getNamespaceConstraintCategory();
        // Like attribute wildcards, every element wildcard collapses to one ANY_ELEMENT entry.
        _alphabet.add(QName.ANY_ELEMENT);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleIdentityConstraintDefinition(org.eclipse.xsd.XSDIdentityConstraintDefinition)
     */
    public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition constraint) {
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
     */
    public void handleModelGroup(XSDModelGroup modelGroup) {
        _walker.walkModelGroup(modelGroup);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
     */
    public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) {
        // Group references are followed here, unlike in NFAFactory, so elements in named groups
        // join the alphabet.
        _walker.walkModelGroupDefinition(groupDefinition);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleParticle(org.eclipse.xsd.XSDParticle)
     */
    public void handleParticle(XSDParticle particle) {
        _walker.walkParticle(particle);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleSimpleTypeDefinition(org.eclipse.xsd.XSDSimpleTypeDefinition)
     */
    public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
        // Simple types are walked as well, but only declarations and wildcards add names.
        _walker.walkSimpleTypeDefinition(simpleType);
    }

}
