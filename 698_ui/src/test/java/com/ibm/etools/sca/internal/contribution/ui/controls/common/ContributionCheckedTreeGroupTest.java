package com.ibm.etools.sca.internal.contribution.ui.controls.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * "Select all" of the SCA archive export tree: with the group's own (default) content provider,
 * every top-level node of the root list gets checked.
 */
public class ContributionCheckedTreeGroupTest {

	@Test
	public void selectAllChecksEveryTopLevelNode() {
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout());
			ContributionCheckedTreeGroup group = new ContributionCheckedTreeGroup(shell,
					Arrays.asList("SCA1", "SCA2"), SWT.BORDER, false);
			group.initialize();

			group.setAllSelections(true);

			CheckboxTreeViewer viewer = (CheckboxTreeViewer) group.getTreeViewer();
			assertEquals(new HashSet<Object>(Arrays.asList("SCA1", "SCA2")),
					new HashSet<Object>(Arrays.asList(viewer.getCheckedElements())));
		} finally {
			shell.dispose();
		}
	}
}
