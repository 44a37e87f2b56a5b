package com.ibm.etools.portlet.eis.sap.wizard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

public class SAPTreeLabelProviderTest {
	private static SAPDiscoveryObject node(String name, String type, final String description) {
		SAPDiscoveryObject o = new SAPDiscoveryObject();
		o.setName(name);
		o.setType(type);
		o.setSAPObject(new SAPFunctionInfo() {
			public String getDescription() { return description; }
			public String getFunctionName() { return "BAPI_X"; }
		});
		return o;
	}

	@Test
	public void labelsShowDescriptionOrFixedParameterTexts() {
		SAPTreeLabelProvider p = new SAPTreeLabelProvider();
		assertEquals("RFC_READ_TABLE (Read a table)", p.getText(node("RFC_READ_TABLE", "discovery.rfm.function", "Read a table")));
		assertEquals("RFC_PING", p.getText(node("RFC_PING", "discovery.rfm.function", "")));
		assertEquals(UIResourceHandler.SAPTreeLabelProvider_UI_import, p.getText(node("IMPORT", "discovery.input", null)));
	}
}
