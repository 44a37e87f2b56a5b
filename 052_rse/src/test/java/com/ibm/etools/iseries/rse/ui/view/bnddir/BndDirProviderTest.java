package com.ibm.etools.iseries.rse.ui.view.bnddir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirProvider.BndDirItem;

import org.junit.Test;

/**
 * The binding directory provider: tree columns of an entry, and the flat export list (an entry's
 * export symbols in its place, entries without exports kept) that the view switches to.
 */
public class BndDirProviderTest {

	@Test
	public void treeColumnsAndExportList() {
		BndDirProvider provider = new BndDirProvider(new BndDirView());
		BndDirItem module = item("M1", "LIB1", "*MODULE");
		BndDirItem symbol = item("proc1", null, "*EXPORT");
		module.addChild(symbol);
		BndDirItem program = item("SP1", "LIB2", "*SRVPGM");
		assertEquals("M1", provider.getColumnText(module, 0));
		assertEquals("LIB1", provider.getColumnText(module, 1));
		assertTrue(provider.hasChildren(module));

		BndDirViewInput input = new BndDirViewInput(null, null);
		input.rawResults = new BndDirItem[] { module, program };
		provider.switchViewMode(input, BndDirView.ViewMode.VM_EXPORTS);
		assertArrayEquals(new Object[] { symbol, program }, provider.getElements(input));
	}

	private static BndDirItem item(String obj, String lib, String typ) {
		BndDirItem item = new BndDirItem();
		item.obj = obj;
		item.lib = lib;
		item.typ = typ;
		return item;
	}
}
