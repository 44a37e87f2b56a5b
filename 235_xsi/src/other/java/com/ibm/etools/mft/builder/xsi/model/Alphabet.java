/*
 * Collects the set of names that can appear inside a schema component's content: attribute names,
 * element names, and wildcard markers. computeAlphabet hands the starting component to an
 * AcyclicXSDWalker that has this object as its handler. The walker calls back the handle methods
 * here. Structural handlers pass the child straight back to the walker to descend, and leaf
 * handlers add a QName to the shared set. The set removes duplicates, and the returned array
 * follows HashSet order, not schema order.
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

public class Alphabet implements IXSDModelHandler {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Built with this as the handler, so every walk call here leads back into the handle methods
     * below.
     */
    private final AcyclicXSDWalker _walker = new AcyclicXSDWalker(this);
    private final XSDConcreteComponent _parent;
    /**
     * Never cleared, so calling computeAlphabet again returns the earlier names as well.
     */
    private final Set _alphabet;

    public Alphabet(XSDConcreteComponent parent) {
        this._parent = parent;
        this._alphabet = new HashSet();
    }

    /**
     * For an element, the walk starts at its anonymous type, or else its named type, not at the
     * element itself. Any other component is walked directly. A null start throws
     * InvalidSchemaException.
     */
    public QName[] computeAlphabet() throws InvalidSchemaException {
        XSDConcreteComponent component = this._parent;
        if (this._parent instanceof XSDElementDeclaration) {
            XSDElementDeclaration elementDecl = (XSDElementDeclaration) this._parent;
            component = elementDecl.getAnonymousTypeDefinition();
            if (component == null) {
                component = elementDecl.getType();
            }
        }
        if (component == null) {
            throw new InvalidSchemaException();
        }
        this._walker.walkConcreteComponent(component);
        QName[] alphabetQNames = new QName[this._alphabet.size()];
        this._alphabet.toArray(alphabetQNames);
        return alphabetQNames;
    }

    @Override
    public void handleAttributeDeclaration(XSDAttributeDeclaration attrDecl) {
        // The namespace comes from attrDecl, but the name comes from the resolved declaration. So
        // for an attribute reference, the name is the one of the referenced attribute.
        this._alphabet.add(new QName(true, (String) null, attrDecl.getTargetNamespace(), attrDecl.getResolvedAttributeDeclaration().getName()));
    }

    @Override
    public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attrGroupDef) {
        this._walker.walkAttributeGroupDefinition(attrGroupDef);
    }

    @Override
    public void handleAttributeUse(XSDAttributeUse attrUse) {
        this._walker.walkAttributeUse(attrUse);
    }

    @Override
    public void handleAttributeWildcard(XSDWildcard wildcard) {
        // Every attribute wildcard adds the same constant, so any number of them gives one entry.
        this._alphabet.add(QName.ANY_ATTRIBUTE);
    }

    @Override
    public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
        this._walker.walkComplexTypeDefinition(complexType);
    }

    @Override
    public void handleElementDeclaration(XSDElementDeclaration elemDecl) {
        XSDElementDeclaration term = elemDecl.getResolvedElementDeclaration();
        // A reference resolves to another declaration and gets its target namespace. A local
        // declaration resolves to itself and gets no namespace. For example, ref="tns:a" yields
        // {tns}a, while a local element named b yields b with a null namespace.
        if (term != elemDecl) {
            String namespace = term.getTargetNamespace();
            QName fqName = new QName((String) null, namespace, term.getName());
            this._alphabet.add(fqName);
            return;
        }
        QName qName = new QName((String) null, (String) null, term.getName());
        this._alphabet.add(qName);
    }

    @Override
    public void handleElementWildcard(XSDWildcard wildcard) {
        wildcard.getNamespaceConstraint();
        wildcard.getNamespaceConstraintCategory();
        // The same ANY_ELEMENT entry is added whatever the namespace constraint, so several
        // element wildcards give one entry.
        this._alphabet.add(QName.ANY_ELEMENT);
    }

    /**
     * Identity constraints add no names and are not walked further.
     */
    @Override
    public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition idConstDef) {
    }

    @Override
    public void handleModelGroup(XSDModelGroup modelGroup) {
        this._walker.walkModelGroup(modelGroup);
    }

    @Override
    public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDef) {
        this._walker.walkModelGroupDefinition(modelGroupDef);
    }

    @Override
    public void handleParticle(XSDParticle particle) {
        this._walker.walkParticle(particle);
    }

    @Override
    public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
        this._walker.walkSimpleTypeDefinition(simpleType);
    }
}
