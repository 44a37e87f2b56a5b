/*
 * Builds a small XML schema in memory and checks the element-group tree's content provider against
 * it. The root element's anonymous complex type holds a sequence of element a, element head and a
 * nested choice with element c. The provider is created with head and a substitute element. The
 * expected tree lists the sequence's particles as the root node's children, with the substitute in
 * head's place and the choice as a node whose children are its own particles.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.junit.Test;

/**
 * The tree of the Add Group Instances dialog: an element's content shown as leaves and nested groups, the
 * substitution group head shown as the element that stands in for it.
 */
public class ElementGroupTreeTest {
	private static final XSDFactory F = XSDFactory.eINSTANCE;

	private static XSDElementDeclaration element(String name) {
		XSDElementDeclaration e = F.createXSDElementDeclaration();
		e.setName(name);
		return e;
	}

	/**
	 * Wraps the term in a new particle appended to the group, then returns the term so the caller
	 * keeps a typed handle. Particle order is the order of calls.
	 */
	private static XSDTerm particle(XSDModelGroup group, XSDTerm term) {
		XSDParticle p = F.createXSDParticle();
		p.setContent(term);
		group.getContents().add(p);
		return term;
	}

	@Test
	public void headElementShownAsItsSubstitute() {
		XSDModelGroup sequence = F.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDElementDeclaration a = (XSDElementDeclaration) particle(sequence, element("a"));
		XSDElementDeclaration head = (XSDElementDeclaration) particle(sequence, element("head"));
		XSDModelGroup choice = (XSDModelGroup) particle(sequence, F.createXSDModelGroup());
		choice.setCompositor(XSDCompositor.CHOICE_LITERAL);
		XSDElementDeclaration c = (XSDElementDeclaration) particle(choice, element("c"));
		XSDComplexTypeDefinition type = F.createXSDComplexTypeDefinition();
		XSDParticle content = F.createXSDParticle();
		content.setContent(sequence);
		type.setContent(content);
		XSDElementDeclaration root = element("root");
		// The same type is set as both the anonymous type and the type definition, so root reports
		// it through either accessor.
		root.setAnonymousTypeDefinition(type);
		root.setTypeDefinition(type);
		XSDElementDeclaration substitute = element("member");

		// Head and substitute go to the provider; head's slot in the sequence is then expected to
		// show the substitute instead.
		ViewerContentProvider provider = new ViewerContentProvider(head, substitute);
		Object[] roots = provider.getElements(root);
		// The root element yields one top node. Its children are the sequence's three particles,
		// with no separate node for the sequence itself.
		assertEquals(1, roots.length);
		Object[] children = provider.getChildren(roots[0]);
		assertEquals(3, children.length);
		assertSame(a, ((AbstractViewerTreeNode) children[0]).getModelObject());
		assertSame(substitute, ((AbstractViewerTreeNode) children[1]).getModelObject());
		assertSame(choice, ((AbstractViewerTreeNode) children[2]).getModelObject());
		assertSame(c, ((AbstractViewerTreeNode) provider.getChildren(children[2])[0]).getModelObject());
		// Element a has no type, so its node has no children.
		assertFalse(provider.hasChildren(children[0]));
		// Input that is not a schema component gives an empty array rather than an error.
		assertEquals(0, provider.getElements("not a schema component").length);
	}
}
