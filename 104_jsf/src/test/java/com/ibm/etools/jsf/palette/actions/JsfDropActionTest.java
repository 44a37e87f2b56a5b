package com.ibm.etools.jsf.palette.actions;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

import org.junit.Test;

/** A JSF palette drop takes its tag attributes from the palette item, less the preferred prefix, unless set first. */
public class JsfDropActionTest {

	private static PaletteItemInfo item(final Map<String, String> properties) {
		return new PaletteItemInfo() {
			public String getId() { return "inputText"; }
			public String getLabel() { return "Input"; }
			public String getTagName() { return "inputText"; }
			public String getTaglibUri() { return "http://java.sun.com/jsf/html"; }
			public Map getProperties() { return properties; }
			public void setLabel(String label) { }
			public String getDescription() { return null; }
			public void setDescription(String description) { }
			public boolean isVisible() { return true; }
			public void setVisible(boolean visible) { }
			public String getPreferredOffset() { return null; }
			public void setPreferredOffset(String preferredOffset) { }
			public PaletteCategoryData getCategory() { return null; }
			public boolean isSeparator() { return false; }
			public void addTagAttribute(String name, String value) { }
			public String getSmallIconName() { return null; }
			public String getLargeIconName() { return null; }
			public IConfigurationElement getIConfigurationElement() { return null; }
		};
	}

	private static void drop(JsfDropAction action, Map<String, String> properties) {
		PaletteItemInfoRegistry.getInstance().registerPaletteItemInfo(action, item(properties));
		try {
			action.run();
		} catch (RuntimeException e) {
			// no page editor or workbench here: the insertion itself does not run
		}
	}

	@Test
	public void paletteAttributesLessPreferredPrefix() {
		Map<String, String> props = new HashMap<String, String>();
		props.put("preferredprefix", "h");
		props.put("styleClass", "inputText");
		JsfDropAction action = new JsfDropAction();
		drop(action, props);
		assertEquals(Collections.singletonMap("styleClass", "inputText"), action.getTagAttributes());
		assertEquals(2, props.size()); // the palette item's own properties are untouched
	}

	@Test
	public void attributesSetFirstAreKept() {
		JsfDropAction action = new JsfDropAction();
		action.setIgnoreAllAttrs(new HashMap<String, String>(Collections.singletonMap("id", "name1")));
		drop(action, Collections.singletonMap("styleClass", "inputText"));
		assertEquals(Collections.singletonMap("id", "name1"), action.getTagAttributes());
	}
}
