/*
 * Checks which quick edit actions the builder accepts for an event, using a proxied event that
 * answers only getLanguage. An action with no language applies, and so does one whose language
 * matches the event's regardless of case. A JavaScript action also applies to jsfjs events.
 */
package com.ibm.etools.jsf.events.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.registry.ActionDefinition;

/** Which quick edit actions apply to a JSF page's client-side events. */
public class FacesClientSideEventModelBuilderTest {

	/**
	 * Every other method on this proxy returns null.
	 */
	private static IEvent event(final String language) {
		return (IEvent) Proxy.newProxyInstance(IEvent.class.getClassLoader(), new Class[] { IEvent.class },
				(proxy, m, args) -> "getLanguage".equals(m.getName()) ? language : null);
	}

	private static ActionDefinition action(String language) {
		ActionDefinition a = new ActionDefinition();
		a.setLanguage(language);
		return a;
	}

	@Test
	public void actionsApplyByLanguageAndJavaScriptToJsfJsEvents() {
		FacesClientSideEventModelBuilder b = new FacesClientSideEventModelBuilder();
		// An action without a language applies.
		assertTrue(b.applicableAction(action(null), event("javascript"), null));
		assertTrue(b.applicableAction(action("JavaScript"), event("javascript"), null));
		// A javascript action is accepted for an event whose language is jsfjs.
		assertTrue(b.applicableAction(action("javascript"), event("jsfjs"), null));
		assertFalse(b.applicableAction(action("vbscript"), event("javascript"), null));
		// A javascript action does not extend to an event whose language is java.
		assertFalse(b.applicableAction(action("javascript"), event("java"), null));
	}
}
