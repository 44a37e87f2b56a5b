/*
 * Runs the struts-config validators directly on EMF objects made with the factory and captures
 * what they report. A proxy IReporter records the id of each IMessage passed to addMessage in the
 * shared reported list. Assertions then compare those ids with ValidateMessage texts. The
 * action-mapping test clears the list between its two runs because both runs add to the same list.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.junit.Test;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;

/** The struts-config validator's rules for action mappings and dynamic form beans, on models made in memory. */
public class StrutsConfigValidatorsTest {
	/**
	 * Filled by both reporter proxies; JUnit makes a new test instance for each method, so tests
	 * don't see each other's messages.
	 */
	private final List<String> reported = new ArrayList<String>();

	private ValidateMessageCollector collector() {
		IReporter reporter = (IReporter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IReporter.class },
			(p, m, a) -> {
				// The message is the second argument of addMessage; boolean-returning methods
				// answer false rather than a null that could not be unboxed.
				if (m.getName().equals("addMessage"))
					reported.add(((IMessage) a[1]).getId());
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
		// The validator only has to exist for the collector's constructor; every call on it
		// returns null.
		IValidator validator = (IValidator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IValidator.class }, (p, m, a) -> null);
		return new ValidateMessageCollector(reporter, validator);
	}

	@Test
	public void actionMappingNeedsExactlyOneOfForwardIncludeTypeAndANameForItsInput() {
		ActionMapping am = StrutsconfigFactory.eINSTANCE.createActionMapping();
		am.setPath("/logon");
		am.setInput("/logon.jsp");
		// Path and input alone: none of forward, include or type is set and there is no name, so
		// two messages are expected.
		new ActionMappingValidator(null, null, null).validateRequirement(am, collector());
		assertTrue(reported.contains(ValidateMessage.INVALID_AM_ONE_OF_INC.getMessage()));
		assertTrue(reported.contains(ValidateMessage.INVALID_AM_MISSING_NAME.getMessage()));

		reported.clear();
		am.setName("logonForm");
		am.setType("app.LogonAction");
		new ActionMappingValidator(null, null, null).validateRequirement(am, collector());
		assertEquals(0, reported.size());
	}

	@Test
	public void formPropertiesNeedADynaFormType() {
		FormBean fb = StrutsconfigFactory.eINSTANCE.createFormBean();
		fb.setName("logonForm");
		FormProperty p = StrutsconfigFactory.eINSTANCE.createFormProperty();
		p.setName("user");
		p.setType("java.lang.String");
		fb.getFormProperties().add(p);
		// The property sits on a bean whose type was never set, which is expected to give exactly
		// one INVALID_FB_FORMPROP message.
		new FormBeanValidator1_1(null, null, null).validateField(fb, collector());
		assertEquals(1, reported.size());
		assertEquals(ValidateMessage.INVALID_FB_FORMPROP.getMessage(), reported.get(0));
	}

	@Test
	public void theFileValidatorSkipsWhatIsNotAStrutsProjectFile() throws Exception {
		StrutsConfigValidator v = new StrutsConfigValidator();
		// With a null helper and reporter, the result holds no messages.
		assertEquals(0, v.validate(null, 0, null, null).getMessages().length);
		v.validate(new StrutsConfigHelper(), collectorReporter());
		assertEquals(0, reported.size());
	}

	private IReporter collectorReporter() {
		return (IReporter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IReporter.class },
			(p, m, a) -> {
				if (m.getName().equals("addMessage"))
					reported.add(((IMessage) a[1]).getId());
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
	}
}
