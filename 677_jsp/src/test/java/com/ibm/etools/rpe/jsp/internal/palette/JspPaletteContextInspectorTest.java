package com.ibm.etools.rpe.jsp.internal.palette;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/** The JSP palette items stay hidden while no page model is open. */
public class JspPaletteContextInspectorTest {

	@Test
	public void noActiveModelShowsNoJspItems() {
		HTMLEditDomain domain = (HTMLEditDomain) Proxy.newProxyInstance(HTMLEditDomain.class.getClassLoader(),
				new Class[] { HTMLEditDomain.class }, (p, m, a) -> null);
		assertFalse(new JspPaletteContextInspector().isContextActive(domain));
	}
}
