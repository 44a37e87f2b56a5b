/*
 * Checks the icon table's label provider: column 0 shows an IconInfo's file name with a .gif
 * suffix cut off and other suffixes kept, while other columns or non-IconInfo elements give null
 * text and column 1 gives no image.
 */
package com.ibm.etools.jsf.library.internal.ui.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.IconInfo;

public class SelectIconLabelProviderTest {
	@Test
	public void onlyFirstColumnShowsNameWithoutGifSuffix() {
		SelectIconLabelProvider p = new SelectIconLabelProvider();
		assertEquals("save", p.getColumnText(new IconInfo("b", "icons/", "save.gif"), 0)); //$NON-NLS-1$
		assertEquals("save.png", p.getColumnText(new IconInfo("b", "icons/", "save.png"), 0)); //$NON-NLS-1$
		assertNull(p.getColumnText(new IconInfo("b", "icons/", "save.gif"), 1));
		assertNull(p.getColumnText("save.gif", 0)); //$NON-NLS-1$
		assertNull(p.getColumnImage(new IconInfo("b", "icons/", "save.gif"), 1));
	}
}
