/*
 * Builds XSD element declarations in memory with XSDFactory, without any schema resource, and
 * hands them to NFAFactory.constructNFA together with the expected child names.
 */
package com.ibm.etools.mft.builder.xsi.dfa;

import static org.junit.Assert.assertNull;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.Test;

import com.ibm.etools.mft.builder.xsi.model.InvalidSchemaException;

/** The XSI builder's order-checking automaton construction over a message's XML schema content. */
public class NFAFactoryTest {

	private static final XSDFactory XSD = XSDFactory.eINSTANCE;

	@Test
	public void walksTheSequenceOfAnElementsAnonymousType() throws Exception {
		XSDModelGroup sequence = XSD.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		sequence.getContents().add(particleOf(element("customer")));
		sequence.getContents().add(particleOf(element("order")));
		XSDComplexTypeDefinition type = XSD.createXSDComplexTypeDefinition();
		// The sequence gets its own particle because a complex type's content is a particle, not a
		// bare model group.
		type.setContent(particleOf(sequence));
		XSDElementDeclaration message = element("purchase");
		// The type is anonymous and set on the element itself, so the factory must reach the
		// sequence through the element.
		message.setAnonymousTypeDefinition(type);

		// The test expects a null result for this content with the names given in sequence order.
		assertNull(new NFAFactory().constructNFA(message, new String[] { "customer", "order" }));
	}

	@Test(expected = InvalidSchemaException.class)
	public void anElementWithoutATypeIsAnInvalidSchema() throws Exception {
		// No type is set on this element, and the factory is expected to throw
		// InvalidSchemaException.
		new NFAFactory().constructNFA(element("untyped"), new String[0]);
	}

	private static XSDElementDeclaration element(String name) {
		XSDElementDeclaration element = XSD.createXSDElementDeclaration();
		element.setName(name);
		return element;
	}

	private static XSDParticle particleOf(org.eclipse.xsd.XSDParticleContent content) {
		XSDParticle particle = XSD.createXSDParticle();
		particle.setContent(content);
		return particle;
	}
}
