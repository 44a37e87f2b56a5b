package com.ibm.etools.msg.importer.wsdl.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;

/** The namespace prefixes page rejects clashing and XML schema prefixes and accepts distinct ones. */
public class GenWSDLNsPrefixesTest {

	@Test
	public void validatesTheNamespacePrefixes() {
		if (WsdlPlugin.getInstance() == null) {
			new WsdlPlugin(); // the page reads its messages through the plug-in object
		}
		HashMap<String, String> namespaces = new HashMap<String, String>();
		namespaces.put("urn:orders", "ns"); //$NON-NLS-1$ //$NON-NLS-2$
		namespaces.put("urn:items", "ns"); //$NON-NLS-1$ //$NON-NLS-2$
		WSDLImportOptions options = new WSDLImportOptions();
		options.setSupplimentalNamespaces(namespaces);
		GenWSDLNsPrefixes page = new GenWSDLNsPrefixes("prefixes", StructuredSelection.EMPTY, options); //$NON-NLS-1$

		assertFalse(page.validatePage());
		assertEquals(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_Clashing_Prefix, page.getErrorMessage());
		assertFalse(page.isPageComplete());

		namespaces.put("urn:items", GenWSDLNsPrefixes.XML_SCHEMA_PREFIX); //$NON-NLS-1$
		assertFalse(page.validatePage());
		assertEquals(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_NsSelection_XSD_Prefix, page.getErrorMessage());

		// Only the prefix column is editable, and its value is the row's prefix.
		Map.Entry row = namespaces.entrySet().iterator().next();
		assertTrue(page.canModify(row, "0")); //$NON-NLS-1$
		assertFalse(page.canModify(row, "1")); //$NON-NLS-1$
		assertEquals(row.getValue(), page.getValue(row, "0")); //$NON-NLS-1$

		namespaces.put("urn:items", "it"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(page.validatePage());
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
	}
}
