/*
 * Checks the cancel action body that FaceletCancelProcessingActionMethodBodyTemplate generates for
 * JSR and legacy portlets. The template model is a dynamic proxy that answers only the few methods
 * the checks need.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The task-processing action bodies: JSR portlets close the page with request/response, legacy ones with the event. */
public class TaskActionTemplatesTest {

	private static WBITaskProcessingActionMethodBodyInterface model(final boolean jsr) {
		return (WBITaskProcessingActionMethodBodyInterface) Proxy.newProxyInstance(TaskActionTemplatesTest.class.getClassLoader(),
				new Class[] { WBITaskProcessingActionMethodBodyInterface.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "isJSRPortlet": return jsr;
					case "getTaskHelperClassName": return "TaskHelper";
					case "getTaskHelperId": return "HELPER_KEY";
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	@Test
	public void cancelClosesThePageTheWayThePortletApiNeeds() {
		String jsr = new FaceletCancelProcessingActionMethodBodyTemplate().generate(model(true));
		// The helper's class name "TaskHelper" and key "HELPER_KEY" come from the proxy and appear
		// in the session lookup line.
		assertTrue(jsr.contains("TaskHelper helper = (TaskHelper)getSessionScope().get(TaskHelper.HELPER_KEY);"));
		assertTrue(jsr.contains("helper.closePage(request, response);"));
		String legacy = new FaceletCancelProcessingActionMethodBodyTemplate().generate(model(false));
		assertTrue(legacy.contains("helper.closePage(event);"));
		// The legacy body closes the page with the event alone and declares no ActionRequest
		// request.
		assertFalse(legacy.contains("ActionRequest request"));
	}
}
