package com.ibm.etools.mft.map.msgmap.analyze;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Each conversion review annotation id has its own description and text; unknown ids give "". */
public class AnnotationConstantsTest {
	@Test
	public void everyIdHasItsOwnDocumentationKeys() {
		Set<String> descriptions = new HashSet<String>(), texts = new HashSet<String>();
		int[] ids = { AnnotationConstants.PrioritizedId_General, AnnotationConstants.PrioritizedId_CustomCode,
				AnnotationConstants.PrioritizedId_UnconvertibleExpression, AnnotationConstants.PrioritizedId_XPathFunction };
		for (int id : ids) {
			String d = AnnotationConstants.getDocumentationDescriptionKey(id), t = AnnotationConstants.getDocumentationTextKey(id);
			assertFalse(d.isEmpty());
			assertFalse(t.isEmpty());
			descriptions.add(d);
			texts.add(t);
		}
		assertEquals(ids.length, descriptions.size());
		assertEquals(ids.length, texts.size());
		assertEquals("", AnnotationConstants.getDocumentationDescriptionKey(-1));
		assertEquals("", AnnotationConstants.getDocumentationTextKey(1000));
	}
}
