/*
 * Checks when the complex-type linker accepts a drop. Two simple-content types link on every call.
 * Element-only types link once per round of items, and again only after itemsVisitEnd closes the
 * round. The linker keeps state between calls, so each test makes its own.
 */
package com.ibm.etools.mapping.treednd.mxsd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

/** Which drops of a source complex type onto a target complex type make a link. */
public class MXSDComplexTypeLinkerTest {

	private static XSDComplexTypeDefinition type(XSDContentTypeCategory category) {
		XSDComplexTypeDefinition t = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		t.setContentTypeCategory(category);
		return t;
	}

	@Test
	public void simpleContentTypesLinkForEveryItem() {
		MXSDComplexTypeLinker linker = new MXSDComplexTypeLinker();
		XSDComplexTypeDefinition target = type(XSDContentTypeCategory.SIMPLE_LITERAL);
		XSDComplexTypeDefinition source = type(XSDContentTypeCategory.SIMPLE_LITERAL);
		assertTrue(linker.canLinkFrom(target, source));
		assertTrue(linker.canLinkFrom(target, source));
	}

	@Test
	public void structuredTypesLinkOnlyForTheFirstItemOfARound() {
		MXSDComplexTypeLinker linker = new MXSDComplexTypeLinker();
		XSDComplexTypeDefinition same = type(XSDContentTypeCategory.ELEMENT_ONLY_LITERAL);
		// With the same element-only type as target and source, the first call links and a second
		// call in the same round is refused.
		assertTrue(linker.canLinkFrom(same, same));
		assertFalse(linker.canLinkFrom(same, same));
		linker.itemsVisitEnd();
		assertTrue(linker.canLinkFrom(same, same));
		// A null source type gives no link.
		assertFalse(linker.canLinkFromType(same, null));
	}
}
