package com.ibm.etools.mft.builder.xsi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.Test;

import com.ibm.etools.mft.builder.engine.QName;

/** The names the XSI builder's type table records for a complex type's content model (MSetProjectBuilder.buildGlobalType). */
public class AlphabetTest {

	private static final XSDFactory XSD = XSDFactory.eINSTANCE;

	@Test
	public void recordsLocalElementsAndOneMarkerForEachKindOfWildcard() throws Exception {
		XSDModelGroup sequence = XSD.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDElementDeclaration local = XSD.createXSDElementDeclaration();
		local.setName("LocalElement1");
		sequence.getContents().add(particleOf(local));
		sequence.getContents().add(particleOf(XSD.createXSDWildcard()));
		sequence.getContents().add(particleOf(XSD.createXSDWildcard()));
		XSDComplexTypeDefinition type = XSD.createXSDComplexTypeDefinition();
		type.setContent(particleOf(sequence));
		type.setAttributeWildcardContent(XSD.createXSDWildcard());

		List names = Arrays.asList(new Alphabet(type).computeAlphabet());

		assertEquals(3, names.size());
		assertTrue(names.contains(new QName(null, null, "LocalElement1")));
		assertTrue(names.contains(QName.ANY_ELEMENT));
		assertTrue(names.contains(QName.ANY_ATTRIBUTE));
	}

	private static XSDParticle particleOf(org.eclipse.xsd.XSDParticleContent content) {
		XSDParticle particle = XSD.createXSDParticle();
		particle.setContent(content);
		return particle;
	}
}
