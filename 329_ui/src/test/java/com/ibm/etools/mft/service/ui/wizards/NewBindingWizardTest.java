package com.ibm.etools.mft.service.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.service.ui.model.SOAPHTTPBinding;
import com.ibm.etools.mft.service.ui.model.ServiceInputNode;
import com.ibm.etools.msg.wsdl.ui.internal.utils.BindingUtil;

import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The binding wizard's pages fill the binding properties from their defaults and the user's choices. */
public class NewBindingWizardTest {

	private Shell shell;

	@Before
	public void openShell() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void closeShell() {
		shell.dispose();
	}

	private NewBindingWizard open(ServiceInputNode input, NewBindingWizard.BindingType type) {
		NewBindingWizard wizard = new NewBindingWizard(input, type, "OrderService", null); //$NON-NLS-1$
		wizard.addPages();
		wizard.getPages()[0].createControl(shell);
		return wizard;
	}

	@Test
	public void soapPageGivesSOAP11AndTheServicePathByDefault() {
		NewBindingWizard wizard = open(new ServiceInputNode(), NewBindingWizard.BindingType.SOAPHTTP);
		SOAPHTTPBindingPage page = (SOAPHTTPBindingPage) wizard.getPages()[0];
		assertTrue(page.validatePage());

		assertTrue(wizard.performFinish());
		Map<String, Object> props = wizard.getBindingProperties();
		assertEquals(BindingUtil.Transport.SOAP11_JAXWS, props.get(BindingUtil.TRANSPORT));
		assertEquals("/OrderService", props.get(BindingUtil.SOAP_URL)); //$NON-NLS-1$

		page.soap11Button.setSelection(false);
		page.soap12Button.setSelection(true);
		page.urlText.setText("orders"); //$NON-NLS-1$
		assertFalse(page.validatePage());
		wizard.performFinish();
		assertEquals(BindingUtil.Transport.SOAP12_JAXWS, props.get(BindingUtil.TRANSPORT));
	}

	@Test
	public void jsonPageStartsFromTheSOAPBindingPath() {
		ServiceInputNode input = new ServiceInputNode();
		input.getSOAPHTTPBindings().add(new SOAPHTTPBinding("/OrderService")); //$NON-NLS-1$
		NewBindingWizard wizard = open(input, NewBindingWizard.BindingType.JSONHTTP);

		assertTrue(wizard.performFinish());
		Map<String, Object> props = wizard.getBindingProperties();
		assertEquals("/OrderService/json/*", props.get("URLSpecifier")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("JSON", props.get("messageDomainProperty")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
