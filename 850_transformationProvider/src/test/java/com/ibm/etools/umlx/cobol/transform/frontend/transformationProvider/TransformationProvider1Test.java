/*
 * Checks that TransformationProvider1 builds a transformation only for its own descriptor id and
 * rejects contexts for any other id.
 */
package com.ibm.etools.umlx.cobol.transform.frontend.transformationProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.uml.transform.core.UMLKindTransform;

import org.junit.Test;

public class TransformationProvider1Test {

	/**
	 * Returns a descriptor whose only behaviour is to report the given id.
	 */
	private static ITransformationDescriptor descriptor(final String id) {
		return new ITransformationDescriptor() {
			public String getId() {
				return id;
			}
		};
	}

	@Test
	public void makesTheUmlToCobolTransformationOnly() {
		TransformationProvider1 provider = new TransformationProvider1();
		Transformation t = (Transformation) provider.createTransformation(descriptor("com.ibm.etools.umlx.cobol.transform.frontend.transformation"));
		assertTrue(t.getTransform() instanceof UMLKindTransform);
		// Any other id yields no transformation.
		assertNull(provider.createTransformation(descriptor("other")));
		// Validating a context against a foreign descriptor fails with this exact message.
		assertEquals("The transformation context does not belong to this transformation.",
				provider.validateContext(descriptor("other"), null).getMessage());
	}
}
