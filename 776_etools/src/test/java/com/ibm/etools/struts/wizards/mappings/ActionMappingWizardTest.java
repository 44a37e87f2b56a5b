/*
 * Exercises the action mapping wizard's region data, the GenericAction template that writes the
 * action class, and the tree-viewer action that opens the wizard. The template test feeds in a
 * proxy component and a proxy package fragment; only getElementName gives a real answer, and
 * boolean queries answer false. The generated source therefore reflects a component outside any
 * Struts project. The last test runs the add action with no component and the licence refused, and
 * expects neither enablement nor a result.
 */
package com.ibm.etools.struts.wizards.mappings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.junit.Test;

import com.ibm.etools.struts.treeviewer.AddActionMappingAction;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.actions.templates.GenericAction;

/** The action mapping wizard's region data, its action class template and the action that opens the wizard. */
public class ActionMappingWizardTest {

	@Test
	public void classGateIsTheBacking() {
		ActionMappingRegionData amrd = new ActionMappingRegionData();
		amrd.setAllowCreateActionClass(true);
		// Allowing class creation makes the data a generate rather than a reuse, with the HTTP
		// perform stub selected.
		assertTrue(amrd.isGenerate());
		assertTrue(amrd.isCreateStub(IActionRegionData.PERFORM_HTTP_STUB));
		amrd.setReuseTypeName("a.Existing");
		// Switching creation off turns the data into a reuse of the type name set just before.
		amrd.allowCreateActionClass(false);
		assertTrue(amrd.isReuse());
		assertEquals("a.Existing", amrd.getReuseTypeName());
	}

	@Test
	public void templateWritesActionClassWithStub() {
		ActionMappingRegionData amrd = new ActionMappingRegionData();
		// a web component outside any Struts project
		amrd.setComponent((IVirtualComponent) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IVirtualComponent.class }, (p, m, a) -> null));
		amrd.setFormBeans(new java.util.ArrayList<com.ibm.etools.struts.emf.strutsconfig.FormBean>());
		amrd.setPrefix("LoginAction");
		// Only the package name matters to the template; boolean queries get false so that no null
		// is unboxed.
		amrd.setJavaPackageFragment((IPackageFragment) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPackageFragment.class }, (p, m, a) -> "getElementName".equals(m.getName()) ? "com.example.actions"
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null));
		amrd.setSuperClassName("org.apache.struts.action.Action");
		String src = new GenericAction().generate(amrd);
		assertTrue(src, src.contains("package com.example.actions;"));
		// The \b stops the match from accepting a superclass whose name merely starts with
		// org.apache.struts.action.Action.
		assertTrue(src, src.matches("(?s).*public class LoginAction\\s+extends org.apache.struts.action.Action\\b.*"));
		// outside a Struts project: the 1.0 perform stub, throwing IOException and ServletException
		assertTrue(src, src.contains("perform("));
		assertTrue(src, src.contains("javax.servlet.ServletException"));
	}

	@Test
	public void addActionNeedsAComponent() {
		AddActionMappingAction action = new AddActionMappingAction("Action Mapping", false, false);
		assertFalse(action.isEnabled());
		action.run(); // the licence is refused: no wizard opens and nothing is created
		assertEquals(null, action.getResult());
	}
}
