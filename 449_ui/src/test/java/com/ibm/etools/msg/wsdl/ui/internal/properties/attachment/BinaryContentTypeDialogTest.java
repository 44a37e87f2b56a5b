package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.ccl.soa.test.common.MimeTypes;

/** The content type chooser lists the common MIME types first and answers what is typed. */
public class BinaryContentTypeDialogTest {

	@Test
	public void listsCommonTypesFirstAndAnswersTypedType() {
		Shell shell = new Shell(Display.getDefault());
		BinaryContentTypeDialog dialog = new BinaryContentTypeDialog(shell);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			CCombo combo = dialog.contentTypeComboxViewer.getCCombo();
			assertEquals(MimeTypes.COMMON_MIME_TYPES.get(0), combo.getItem(0));
			assertEquals(MimeTypes.COMMON_MIME_TYPES.size() + MimeTypes.MIME_TYPES.size(), combo.getItemCount());
			assertNull(dialog.getSelectedType());
			combo.setText("image/svg+xml"); //$NON-NLS-1$
			assertEquals("image/svg+xml", dialog.getSelectedType()); //$NON-NLS-1$
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
