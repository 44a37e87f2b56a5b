package com.ibm.etools.jsf.extended.attrview.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

/** The older pages.*AllPage fill the all-attributes table's data map: their own choices first, then the base pages'. */
public class OlderAllPagesTest {

	@Test
	public void flashFillsItsChoicesThenTheMediaAndJsfOnes() {
		FlashAllPage page = new FlashAllPage();
		Map<String, Object> data = page.getAttrDataMap();
		page.fillAttributeDataMap(null, "wmode"); //$NON-NLS-1$
		assertEquals("ENUM", data.get("Type")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("transparent", ((String[]) data.get("AttrValues"))[3]); //$NON-NLS-1$ //$NON-NLS-2$
		data.clear();
		page.fillAttributeDataMap(null, "src"); // MediaComponentAllPage //$NON-NLS-1$
		assertEquals("Dialog", data.get("Type")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Url", data.get("DialogType")); //$NON-NLS-1$ //$NON-NLS-2$
		data.clear();
		page.fillAttributeDataMap(null, "rendered"); // JsfAllPage //$NON-NLS-1$
		assertEquals("ENUM", data.get("Type")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void separatorAlignHasRawValuesOnly() {
		SeparatorAllPage page = new SeparatorAllPage();
		page.fillAttributeDataMap(null, "align"); //$NON-NLS-1$
		assertArrayEquals(new String[] { "left", "center", "right" }, (String[]) page.getAttrDataMap().get("AttrValues")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(null, page.getAttrDataMap().get("DispValues")); //$NON-NLS-1$
	}
}
