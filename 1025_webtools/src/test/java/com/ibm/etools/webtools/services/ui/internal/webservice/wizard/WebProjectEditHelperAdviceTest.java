package com.ibm.etools.webtools.services.ui.internal.webservice.wizard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/** Only creating a "webmodel" element gets the new web project command before it. */
public class WebProjectEditHelperAdviceTest {

	@Test
	public void adviceOnlyForWebModel() {
		WebProjectEditHelperAdvice advice = new WebProjectEditHelperAdvice();
		assertNotNull(advice.getBeforeEditCommand(new CreateElementRequest(null, type("webmodel")))); //$NON-NLS-1$
		assertNull(advice.getBeforeEditCommand(new CreateElementRequest(null, type("webpage")))); //$NON-NLS-1$
	}

	private static IElementType type(final String id) {
		return new IElementType() {
			public String getId() {
				return id;
			}

			public String getDisplayName() {
				return id;
			}

			public EClass getEClass() {
				return null;
			}
		};
	}
}
