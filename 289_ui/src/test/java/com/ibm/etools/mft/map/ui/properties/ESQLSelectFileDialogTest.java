package com.ibm.etools.mft.map.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ESQLSelectFileDialogTest {
	/** Without a map project nothing is listed; listed files sort by path and every one is a valid choice. */
	@Test
	public void listsNothingWithoutProjectAndSortsByPath() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Probe dialog = new Probe(shell);
			List<Object> added = dialog.listed();
			assertTrue(added.isEmpty());

			List<String> files = new ArrayList<String>(Arrays.asList("P/b/x.esql", "P/a/y.esql"));
			files.sort(dialog.getItemsComparator());
			assertEquals(Arrays.asList("P/a/y.esql", "P/b/x.esql"), files);
			assertTrue(dialog.validateItem("P/a/y.esql").isOK());
			assertEquals("P/a/y.esql", dialog.getElementName("P/a/y.esql"));
		} finally {
			shell.dispose();
		}
	}

	/** Reaches the dialog's protected content provider type, as its own subclasses do. */
	private static class Probe extends ESQLSelectFileDialog {
		Probe(Shell shell) {
			super(shell, null);
		}

		List<Object> listed() throws Exception {
			final List<Object> added = new ArrayList<Object>();
			fillContentProvider(new AbstractContentProvider() {
				@Override
				public void add(Object item, ItemsFilter filter) {
					added.add(item);
				}
			}, null, new NullProgressMonitor());
			return added;
		}
	}
}
