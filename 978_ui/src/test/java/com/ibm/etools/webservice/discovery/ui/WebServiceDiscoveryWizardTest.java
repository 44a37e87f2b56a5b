package com.ibm.etools.webservice.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.etools.webservice.discovery.ui.home.HomePage;
import com.ibm.etools.webservice.discovery.ui.uddi.UDDIPage;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;

public class WebServiceDiscoveryWizardTest {

	/** The discovery wizard offers the home, UDDI and URL pages in that order and navigates by its own history. */
	@Test
	public void wizardHasHomeUddiAndUrlPages() {
		Display display = Display.getDefault();
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
			(proxy, method, args) -> "getName".equals(method.getName()) ? "WebClient" : null); //$NON-NLS-1$ //$NON-NLS-2$
		ProxyBeanData data = new ProxyBeanData();
		WebServiceDiscoveryWizard wizard = new WebServiceDiscoveryWizard(project, data);
		try {
			IWizardPage[] pages = wizard.getPages();
			assertEquals(3, pages.length);
			assertTrue(pages[0] instanceof HomePage);
			assertTrue(pages[1] instanceof UDDIPage);
			assertTrue(pages[2] instanceof URLPage);
			assertEquals(WebServiceDiscoveryWizard.HOME_PAGE, ((WebServiceDiscoveryWizardPage) pages[0]).getId());
			assertEquals(WebServiceDiscoveryWizard.URL_PAGE, ((WebServiceDiscoveryWizardPage) pages[2]).getId());
			assertSame(pages[2], wizard.getWsdlPage());
			assertEquals(DiscoveryUIMessages.TITLE, wizard.getWindowTitle());
			assertFalse(wizard.needsPreviousAndNextButtons());
			assertFalse(wizard.getNavigationHelper().canNavigateBack());
			assertSame(project, wizard.getWebProject());
			assertSame(data, wizard.getProxyBeanData());
		} finally {
			wizard.getWidgetFactory().dispose();
			display.dispose();
		}
	}
}
