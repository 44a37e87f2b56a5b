package com.ibm.etools.portlet.eis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portlet.eis.metadata.SearchExpressionSegment;

public class SearchExpressionSegmentDialogTest {

	static class Dialog extends SearchExpressionSegmentDialog {
		Dialog(Shell shell) {
			super(shell, Arrays.asList(new String[] { "Name", "City" }), new String[] { "=" });
			setBlockOnOpen(false);
		}
		Button ok() { return getButton(IDialogConstants.OK_ID); }
	}

	@Test
	public void singleOperatorIsPresetAndOkFillsANewSegment() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Dialog dialog = new Dialog(shell);
			dialog.open();
			assertFalse(dialog.ok().isEnabled());
			dialog.okPressed();
			SearchExpressionSegment segment = dialog.getExpressionSegment();
			assertEquals("=", segment.operator);
			assertEquals("", segment.field);
		} finally {
			shell.dispose();
		}
	}
}
