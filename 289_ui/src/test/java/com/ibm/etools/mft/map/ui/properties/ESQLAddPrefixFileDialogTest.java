/*
 * Covers the ESQL prefix helpers and the validation of the dialog that adds an ESQL import to a
 * map. The root stub's extension namespaces hold one import, prefix "routines" for
 * P/routines.esql. The helpers derive a prefix from the file name, add a number when it is taken,
 * reuse the prefix of a file already imported, and fall back to "prefix" for a name such as "1st",
 * since an NCName cannot start with a digit.
 */
package com.ibm.etools.mft.map.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;

public class ESQLAddPrefixFileDialogTest {
	/**
	 * Reads a private Text field of the dialog by reflection, so the test can type into the file
	 * and prefix fields.
	 */
	private static Text field(Object dialog, String name) throws Exception {
		Field f = ESQLAddPrefixFileDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Text) f.get(dialog);
	}

	/** A new import needs a file and a free NCName prefix; an imported file's prefix is reused, a clash numbered. */
	@Test
	public void validatesFileAndPrefix() throws Exception {
		Namespace used = MapTreeSectionsTest.model(Namespace.class, "getPrefix", "routines", "getUri", "P/routines.esql");
		MappingRoot root = MapTreeSectionsTest.model(MappingRoot.class,
				"getExtensionNamespaces", new BasicEList(Arrays.asList(used)), "getIONamespaces", new BasicEList());
		// "routines" is already bound, so the same file name in another folder gets "routines0";
		// numbering starts at 0.
		assertEquals("routines0", ESQLPrefixHelper.generateUniquePrefix(root, "P/sub/routines.esql"));
		assertEquals("routines", ESQLPrefixHelper.getOrGeneratePrefix(root, "P/routines.esql"));
		assertEquals("prefix", ESQLPrefixHelper.generateUniquePrefix(root, "P/1st.esql"));

		ESQLAddPrefixFileDialog dialog = new ESQLAddPrefixFileDialog(new Shell(Display.getDefault()), root);
		try {
			dialog.create();
			Text file = field(dialog, "fFile"), prefix = field(dialog, "fPrefix");
			// With both fields still empty, validation reports that input is needed.
			assertEquals(MapUIPluginMessages.PropertyEsqlImport_AddDialog_InputNeeded, dialog.validatePage());
			file.setText("P/other.esql");
			prefix.setText("routines");
			assertEquals(MapUIPluginMessages.PropertyEsqlImport_AddDialog_PrefixInUse, dialog.validatePage());
			// "a:b" contains a colon and so is no NCName, yet it gets the same PrefixInUse message
			// as a bound prefix.
			prefix.setText("a:b");
			assertEquals(MapUIPluginMessages.PropertyEsqlImport_AddDialog_PrefixInUse, dialog.validatePage());
			prefix.setText("other");
			assertNull(dialog.validatePage());
			// With the prefix field disabled, validation gives the FileImported message even
			// though "other" is free.
			prefix.setEnabled(false);
			assertEquals(MapUIPluginMessages.PropertyEsqlImport_AddDialog_FileImported, dialog.validatePage());
		} finally {
			// The dialog's shell is a child of the shell made above, so disposing that parent
			// frees both.
			dialog.getShell().getParent().dispose();
		}
	}
}
