/*
 * Asks the quick fix manager for the resolutions of fake markers that differ only in type and
 * message id. It checks how many fixes come back, their classes and their order.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.junit.Test;

/**
 * The quick fixes of an IBM i compile error marker: an unused variable (RNF7031) can be commented
 * out, deleted or ignored; an undefined one (RNF7030) commented out, deleted or created; other
 * messages and other marker types have none.
 */
public class QuickFixManagerTest {

	/**
	 * In the proxy marker, getType gives the type and the two-argument getAttribute with key msgid
	 * gives the id; any other method returning boolean answers false, and everything else answers
	 * null.
	 */
	private static IMarker marker(final String type, final String msgid) {
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[] { IMarker.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getType"))
							return type;
						if (m.getName().equals("getAttribute") && args.length == 2 && "msgid".equals(args[0]))
							return msgid;
						if (m.getReturnType() == boolean.class)
							return Boolean.FALSE;
						return null;
					}
				});
	}

	@Test
	public void unusedVariableHasCommentDeleteAndIgnore() {
		IMarkerResolution[] r = new QuickFixManager().getResolutions(marker("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", "RNF7031"));
		assertEquals(3, r.length);
		assertTrue(r[0] instanceof CommentOutQuickFix);
		assertTrue(r[1] instanceof DeleteQuickFix);
		assertTrue(r[2] instanceof IgnoreUnusedQuickFix);
	}

	@Test
	public void undefinedVariableCanBeCreated() {
		IMarkerResolution[] r = new QuickFixManager().getResolutions(marker("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", "RNF7030"));
		assertEquals(3, r.length);
		// Only the third fix is checked here, the one that differs from the unused-variable case.
		assertTrue(r[2] instanceof CreateVariableQuickFix);
	}

	@Test
	public void otherMessagesAndMarkerTypesHaveNone() {
		QuickFixManager m = new QuickFixManager();
		assertFalse(m.hasResolutions(marker("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", "RNF5555")));
		// The right message id on a general problem marker type gets no fixes, and a null marker
		// raises no error and gets none.
		assertFalse(m.hasResolutions(marker("org.eclipse.core.resources.problemmarker", "RNF7031")));
		assertFalse(m.hasResolutions(null));
	}
}
