/*
 * Checks the wizard region data and the action form template without any UI. Form bean data with
 * class creation turned off counts as a reuse. Composing it yields a DynaActionForm bean whose
 * properties keep the order in which the accessors were added. The action form template runs on
 * data with a dotted accessor and with only validation chosen.
 */
package com.ibm.etools.struts.wizards.formbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.wizards.forms.ActionFormRegionData;
import com.ibm.etools.struts.wizards.forms.templates.GenericActionForm;

/** The form bean and action form wizards' region data and templates. */
public class FormBeanWizardTest {

	@Test
	public void dynaFormBeanListsTheFields() {
		FormBeanRegionData fbrd = new FormBeanRegionData();
		fbrd.setMapping(StrutsconfigFactory.eINSTANCE.createFormBean());
		fbrd.setFormBeanName("loginForm");
		fbrd.addAccessor("user", "java.lang.String");
		fbrd.addAccessor("age", "int");
		fbrd.setAllowCreateFormBeanClass(false);
		// Turning class creation off is what makes the data count as a reuse.
		assertTrue(fbrd.isReuse());
		FormBean fb = fbrd.composeDynaActionFormMapping();
		assertEquals("org.apache.struts.action.DynaActionForm", fb.getType());
		assertEquals(2, fb.getFormProperties().size());
		// Index 1 is age because properties follow the order of the addAccessor calls.
		FormProperty age = (FormProperty) fb.getFormProperties().get(1);
		assertEquals("age", age.getName());
		assertEquals("int", age.getType());
	}

	@Test
	public void actionFormTemplateWritesFieldsAndInnerClasses() {
		ActionFormRegionData afrd = new ActionFormRegionData();
		afrd.setPrefix("LoginForm");
		afrd.setSuperClassName("org.apache.struts.action.ActionForm");
		afrd.addAccessor("user", "String");
		// The dotted name is expected to produce a nested Address class in the generated source.
		afrd.addAccessor("address.street", "String");
		afrd.setValidateHttp(true);
		String src = new GenericActionForm().generate(afrd);
		assertTrue(src, src.matches("(?s).*public class LoginForm\\s+extends org.apache.struts.action.ActionForm.*"));
		assertTrue(src, src.contains("private String user"));
		assertTrue(src, src.contains("public String getUser()"));
		assertTrue(src, src.contains("public class Address"));
		assertTrue(src, src.contains("validate("));
		// Only validateHttp was set, so no reset method is expected.
		assertFalse(src, src.contains("reset("));
	}
}
