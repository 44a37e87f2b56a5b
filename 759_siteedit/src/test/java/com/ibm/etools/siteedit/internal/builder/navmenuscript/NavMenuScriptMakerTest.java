/*
 * Builds menu scripts from dynamic-proxy nav beans and items, then checks the generated script
 * text, the first-level item list and the initial selection index. In the first test, items of
 * depth 1 form the first level, and B, at depth 2 after A, becomes A's submenu.
 */
package com.ibm.etools.siteedit.internal.builder.navmenuscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.siteedit.internal.builder.common.TagAttrImpl;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;

/** The navigation builder's menu script: first-level items, their submenus, the menu's arguments. */
public class NavMenuScriptMakerTest {

	/**
	 * Each item proxy answers its label, href, depth and ancestor flag, and false for isGroup and
	 * isSelf. Any other int-returning method answers 0, because a proxy that returns null for a
	 * primitive return type throws on unboxing.
	 */
	private static SiteNavItem item(String label, String href, int depth, boolean ancestor) {
		return (SiteNavItem) Proxy.newProxyInstance(SiteNavItem.class.getClassLoader(), new Class[] { SiteNavItem.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getLabel": return label;
			case "getHref": return href;
			case "getDepth": return depth;
			case "isAncestor": return ancestor;
			case "isGroup": case "isSelf": return false;
			default: return m.getReturnType() == int.class ? (Object) 0 : null;
			}
		});
	}

	/**
	 * The bean proxy answers only getItems, and includeTop is fixed to false. "m" is the menu name
	 * that the script ids are built from, as in m-1 and m-2.
	 */
	private static NavMenuScriptMaker maker(String type, String keep, int depth, SiteNavItem... items) {
		SiteNav bean = (SiteNav) Proxy.newProxyInstance(SiteNav.class.getClassLoader(), new Class[] { SiteNav.class },
				(p, m, a) -> m.getName().equals("getItems") ? items : null);
		TagAttrImpl attrs = new TagAttrImpl();
		attrs.put("type", type);
		attrs.put("includeTop", "false");
		attrs.put("keepSelection", keep);
		return new NavMenuScriptMaker(new NavElement(3, "siteedit:navmenu", attrs, null, true), "m", bean, depth);
	}

	@Test
	public void firstLevelItemsGetSubmenusOfTheirChildren() {
		SiteNavItem a = item("A", "a.html", 1, false), b = item("B", "b.html", 2, false), c = item("C", "#", 1, true);
		// With keepSelection set to "false", the menu is not sticky.
		NavMenuScriptMaker maker = maker("verticalMenu", "false", 2, a, b, c);
		String script = maker.eval();
		assertTrue(script, script.contains("hX_4.add(\"m\", new hX_4.J_M("));
		assertTrue(script, script.contains("\"vertical:" + NavMenuScriptConstants.JS_VAL_TRUE + "\""));
		assertTrue(script, script.contains("\"open-sticky:" + NavMenuScriptConstants.JS_VAL_FALSE + "\""));
		// the first level: A links to its page, C ("#") has only its label
		assertTrue(script, script.contains("hX_4.addS(\"m\", [ new hX_4.J_MI(\"lab:A\",\"action:goto\",\"target:url('a.html')\"), new hX_4.J_MI(\"lab:C\")]);"));
		// B is A's submenu
		assertTrue(script, script.contains("hX_4.addS(\"m-1\", [ new hX_4.J_MI(\"lab:B\",\"action:goto\",\"target:url('b.html')\")]);"));
		// getMenuItems(1) holds the two depth-1 items A and C, with C in second place.
		assertEquals(2, maker.getMenuItems(1).size());
		assertSame(c, maker.getMenuItems(1).get(1));
		assertEquals(1, maker.getInitialIdx()); // not sticky: no initial selection
	}

	@Test
	public void tabbedMenuKeepsTheAncestorSelected() {
		SiteNavItem a = item("A", "a.html", 1, false), c = item("C", "c.html", 1, true);
		// With tabbedMenu and an empty keepSelection, the menu is sticky. The ancestor C, second
		// at the first level, becomes the initial selection m-2, and the initial index is 2.
		NavMenuScriptMaker maker = maker("tabbedMenu", "", 1, a, c);
		String script = maker.eval();
		assertTrue(script, script.contains("\"open-sticky:" + NavMenuScriptConstants.JS_VAL_TRUE + "\""));
		assertTrue(script, script.contains("\"initial-selection:m-2\""));
		assertEquals(2, maker.getInitialIdx());
	}

	@Test
	public void noDepthAndNoTopMakesNoMenu() {
		// With depth 0 and includeTop false, eval returns the empty string.
		assertEquals("", maker("verticalMenu", "false", 0, item("A", "a.html", 1, false)).eval());
	}
}
