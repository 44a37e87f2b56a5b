package com.ibm.etools.iseries.dds.tui.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterConstant;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;

/** The report designer's palette factory: only "Rd" template names make objects; a message constant carries MSGCON. */
public class RdModelCreationFactoryTest {

	@Test
	public void reportTemplatesMakePrinterConstants() {
		RdModelCreationFactory factory = new RdModelCreationFactory();
		assertNull(factory.getNewObject("SdTextConstant"));
		Object created = factory.getNewObject("RdMessageConstant");
		assertTrue(created instanceof RdAdapterConstant);
		DdsStatement constant = (DdsStatement) ((RdAdapterConstant) created).getModel();
		assertEquals(1, KeywordUtil.findKeywords(constant, KeywordId.get(147)).length);
	}
}
