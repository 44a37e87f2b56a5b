package com.ibm.etools.portal.server.tools.v6.internal.rft;

import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The v6 server editor page's local copy settings: the target field (1) and a blank properties directory (3) are accepted. */
public class PortalCopyConnectionDataTest {

	@Test
	public void targetFieldAndBlankPropertiesDirectoryAreValid() {
		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		try {
			PortalCopyConnectionData data = new PortalCopyConnectionData() {
				{ propsDirText = new Text(shell, 0); propsDirText.setText("   "); }
			};
			assertTrue(data.validateTextField(null, 1));
			assertTrue(data.validateTextField(null, 3));
		} finally {
			shell.dispose();
		}
	}
}
