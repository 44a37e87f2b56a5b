/*
 * Drives validateInJob with a reporter that always reports cancellation and records what the
 * validator asks of it.
 */
package com.ibm.etools.portlet.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.junit.Test;

/** The portlet project resource validator job stops with a cancel status, and say so, when the validation run is cancelled. */
public class PortletValidatorCancelTest {

	private final List<String> subtasks = new ArrayList<String>();
	private final List<String> calls = new ArrayList<String>();

	private IReporter cancelledReporter() {
		// Records every call's name, keeps the text of each displaySubtask message, answers
		// isCancelled with true and anything else with null.
		return (IReporter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IReporter.class }, (p, m, a) -> {
			calls.add(m.getName());
			if ("displaySubtask".equals(m.getName())) subtasks.add(((IMessage) a[1]).getText());
			return "isCancelled".equals(m.getName()) ? Boolean.TRUE : null;
		});
	}

	@Test
	public void projectResourceValidatorCancels() throws Exception {
		assertSame(Status.CANCEL_STATUS, new PortletProjectResourceValidator().validateInJob(null, cancelledReporter()));
		// Old messages are removed before anything else, even on a cancelled run.
		assertEquals("removeAllMessages", calls.get(0));
		// The only subtask shown is the cancel notice.
		assertEquals("[Cancelling]", subtasks.toString());
	}
}
