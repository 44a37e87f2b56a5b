package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class MultipleOptionsErrorPageTest {

	private static WSDLImportOptions optionsFor(String path) {
		WSDLImportOptions options = new WSDLImportOptions();
		options.setToUseExternalResource(true);
		options.setExternalResourcePath(new Path(path));
		return options;
	}

	@Test
	public void showsValidationMessagesOrErrorsPerSourcePath() {
		Shell shell = new Shell(Display.getDefault());
		try {
			MultipleOptionsErrorPage page = new MultipleOptionsErrorPage("errors", null);
			page.fContentProvider = new MultipleErrorPageTreeContentProvider();
			page.fTreeViewer = new TreeViewer(shell);
			page.fTreeViewer.setContentProvider(page.fContentProvider);

			WSDLImportOptions orders = optionsFor("/tmp/Orders.wsdl");
			orders.setValidationErrorMessages(Arrays.asList("bad binding"));
			orders.getErrorMessages().add("import failed");
			WSDLImportOptions clean = optionsFor("/tmp/Clean.wsdl");
			page.setImportOptions(new ImportOptions[] { orders, clean });

			// validation mode: only the WSDL validation messages, keyed by source path
			page.fMode = true;
			page.showErrorMessages();
			assertArrayEquals(new Object[] { "bad binding" }, page.fContentProvider.getChildren(new Path("/tmp/Orders.wsdl")));
			assertFalse(page.fContentProvider.hasChildren(new Path("/tmp/Clean.wsdl")));

			// error mode: the import errors instead
			page.fMode = false;
			page.showErrorMessages();
			assertArrayEquals(new Object[] { "import failed" }, page.fContentProvider.getChildren(new Path("/tmp/Orders.wsdl")));
			assertEquals(Collections.emptyList(), Arrays.asList(page.fContentProvider.getChildren(new Path("/tmp/Clean.wsdl"))));
		} finally {
			shell.dispose();
		}
	}
}
