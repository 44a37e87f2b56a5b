package com.ibm.etools.jsf.facesconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.content.IContentDescriber;
import org.junit.Test;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.etools.jsf.facesconfig.describers.JSF22Describer;
import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.etools.jsf.facesconfig.internal.ui.editor.ConverterDetailSectionTitleCustomization;

public class FacesConfigTest {

	private static int describe(String text) throws Exception {
		return new JSF22Describer().describe(new ByteArrayInputStream(text.getBytes("UTF-8")), null);
	}

	/** A faces-config of version 2.2 (either quote) is told apart from older ones. */
	@Test
	public void recognisesFacesConfig22() throws Exception {
		assertEquals(IContentDescriber.VALID, describe("<?xml version='1.0'?>\n<faces-config\n  version=\"2.2\">\n</faces-config>"));
		assertEquals(IContentDescriber.VALID, describe("<faces-config version='2.2'/>"));
		assertEquals(IContentDescriber.INVALID, describe("<?xml version=\"1.0\"?>\n<faces-config version=\"2.1\"/>"));
	}

	/** Resource library contracts typed as a list are trimmed, and written back comma separated. */
	@Test
	public void contractNames() {
		String[] names = ContractsUtil.rawContractNamesToArray(" blue, red ,green");
		assertArrayEquals(new String[] { "blue", "red", "green" }, names);
		assertEquals("blue, red, green", ContractsUtil.contractsArrayToString(names));
		assertEquals("", ContractsUtil.contractsArrayToString(null));
	}

	/** The converter section title comes from the first converter-id or converter-for-class that has text. */
	@Test
	public void converterSectionTitle() throws Exception {
		ConverterDetailSectionTitleCustomization title = new ConverterDetailSectionTitleCustomization();
		String xml = "<converter><converter-id/><converter-for-class> a.B </converter-for-class><converter-id>x</converter-id></converter>";
		assertEquals(Messages.bind(Messages.ConverterDetailSectionTitleCustomization_ForClass, "a.B"), title.getLabel(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement(), null));
		assertEquals(Messages.ConverterDetailSectionTitleCustomization_None, title.getLabel(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<converter/>".getBytes("UTF-8"))).getDocumentElement(), null));
	}
}
