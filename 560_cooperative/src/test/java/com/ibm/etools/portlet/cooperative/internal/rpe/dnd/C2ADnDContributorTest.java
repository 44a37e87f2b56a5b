package com.ibm.etools.portlet.cooperative.internal.rpe.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.dnd.DNDObject;

/** Only the semantic source palette item becomes a palette drop object carrying its id. */
public class C2ADnDContributorTest {

	private static PaletteItemDataImpl item(String id) {
		PaletteItemDataImpl item = new PaletteItemDataImpl();
		item.configure((IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (p, m, a) -> "id".equals(a[0]) ? id : null));
		return item;
	}

	@Test
	public void semanticSourceItemOnly() {
		C2ADnDContributor c = new C2ADnDContributor();
		String id = "x.com.ibm.etools.portlet.cooperative.rpe.actions.insertSemanticSourceAction";
		DNDObject o = c.analyzeObject(item(id));
		assertEquals(1, o.getType());
		assertEquals(id, o.getProperty("property_html_tag_dojo_type"));
		assertEquals(Boolean.TRUE, o.getProperty("is_palette_item"));
		assertNull(c.analyzeObject(item("other")));
		assertNull(c.analyzeObject(id));
	}
}
