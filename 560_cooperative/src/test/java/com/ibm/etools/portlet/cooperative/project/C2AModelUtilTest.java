package com.ibm.etools.portlet.cooperative.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.ibm.util.PortletUtil;

/** Enabling click-to-action on a JSR 168 portlet writes its WSDL preference, bundle and init params; disabling removes the WSDL. */
public class C2AModelUtilTest {

	@Test
	public void enableThenDisableOnAJsrPortlet() {
		// the portlet in a resource of an editing domain, as the portlet deployment descriptor's artifact edit has it
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(
				new ComposedAdapterFactory(new ReflectiveItemProviderAdapterFactory()), new BasicCommandStack());
		Resource resource = new ResourceImpl(URI.createURI("portlet.xml"));
		domain.getResourceSet().getResources().add(resource);
		PortletType portlet = JSRPortletFactory.eINSTANCE.createPortletType();
		resource.getContents().add(portlet);
		EList extended = new BasicEList();
		extended.add(new C2AConfigParam("bean.action", "#{bean.action}"));

		Command enable = C2AModelUtil.enableC2ACommand(portlet, "wsdl/Cooperative.wsdl", "nls.Cooperative", extended, new BasicEList());
		assertTrue(enable.canExecute());
		enable.execute();

		// a relative WSDL location is made absolute; the page context preference comes with the bundle
		assertEquals("/wsdl/Cooperative.wsdl", C2AModelUtil.getWSDLFile(portlet));
		assertEquals("true", PortletUtil.getPreferenceValue(portlet, "com.ibm.portal.pagecontext.enable"));
		assertEquals("nls.Cooperative", C2AModelUtil.getResourceBundle(portlet));
		InitParamType param = (InitParamType) portlet.getInitParam().get(0);
		assertEquals("bean.action", param.getName().getValue());
		assertEquals("#{bean.action}", param.getValue().getValue());

		C2AModelUtil.disableC2ACommand(portlet).execute();
		assertNull(C2AModelUtil.getWSDLFile(portlet));
		assertEquals("true", PortletUtil.getPreferenceValue(portlet, "com.ibm.portal.pagecontext.enable"));
	}
}
