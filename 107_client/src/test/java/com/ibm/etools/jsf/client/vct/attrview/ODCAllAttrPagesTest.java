/*
 * Checks how the data grid's all-attributes page types its own attributes. fillAttributeData marks
 * an item as a choice list by setting its "Type" data to ENUM and its "ENUMValues" data to the
 * allowed values. The optional attribute's list starts with the default entry; the required
 * attribute and the navigation bar position have no default entry.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.jsf.attrview.Strings;

/** The client components' all-attributes pages type their own attributes as choice lists. */
public class ODCAllAttrPagesTest {
	@Test
	public void dataGridAttributesGetTheirChoices() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TableTree tree = new TableTree(shell, 0);
			ODCDataGridAllAttrPage page = new ODCDataGridAllAttrPage();

			TableTreeItem optional = new TableTreeItem(tree, 0);
			assertEquals(true, page.fillAttributeData(optional, "showRowIndex"));
			assertEquals("ENUM", optional.getData("Type"));
			// The default entry comes first, ahead of the two boolean values.
			assertArrayEquals(new String[] { Strings.DEFAULT, "true", "false" }, (Object[]) optional.getData("ENUMValues"));

			TableTreeItem required = new TableTreeItem(tree, 0);
			page.fillAttributeData(required, "showSelectionColumn");
			// The required attribute offers only the two booleans, with no default entry.
			assertArrayEquals(new String[] { "true", "false" }, (Object[]) required.getData("ENUMValues"));

			TableTreeItem nav = new TableTreeItem(tree, 0);
			page.fillAttributeData(nav, "navBarPosition");
			// Navigation bar positions are the four strings -1 through 2, in that order.
			assertArrayEquals(new String[] { "-1", "0", "1", "2" }, (Object[]) nav.getData("ENUMValues"));
		} finally {
			shell.dispose();
		}
	}
}
