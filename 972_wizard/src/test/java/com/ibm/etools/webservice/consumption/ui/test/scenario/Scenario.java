package com.ibm.etools.webservice.consumption.ui.test.scenario;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ejb.tasks.SaveEJBInfoTask;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceMappingsPage;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMethodsPage;
import com.ibm.etools.webservice.consumption.ui.wizard.wsdl.WebServiceSkeletonConfigPage;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBConfigPage;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * Runs in the platform: shows the consumption wizard pages in a wizard dialog over a web service
 * model, as the web service wizards do, and answers what the page then says (its error message, or
 * "complete") and what it wrote back to the model on finish.
 */
public class Scenario {

	public static final String EJB_JAR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<ejb-jar id=\"ejb-jar_ID\"><display-name>ShopEJB</display-name><enterprise-beans>\n"
			+ "<session id=\"Session_1\"><ejb-name>Cart</ejb-name><home>shop.CartHome</home><remote>shop.Cart</remote>"
			+ "<ejb-class>shop.CartBean</ejb-class><session-type>Stateless</session-type></session>\n"
			+ "</enterprise-beans></ejb-jar>\n";

	private static String show(Model model, TaskWizardPage page) {
		Shell shell = new Shell(Display.getDefault());
		try {
			TaskWizard wizard = new TaskWizard();
			wizard.setModel(model);
			wizard.addPage(page);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			String result = page.getErrorMessage() != null ? page.getErrorMessage() : page.isPageComplete() ? "complete" : "incomplete";
			if (page.isPageComplete())
				wizard.performFinish();
			dialog.close();
			return result;
		}
		finally {
			shell.dispose();
		}
	}

	/** A custom mapping of the bean type javaType in the server ISD; answers the page's word. */
	public static String mappings(String javaType) {
		Model model = new BasicModel("mappings");
		MappingElement mappings = MappingElement.getMappingElement(ISDElement.getServerISDElement(model));
		MapElement map = new MapElement(mappings, MapElement.MAP_LABEL);
		map.setDefaultMappingType(MapElement.CUSTOM_MAPPING);
		map.setQName("Item");
		map.setXMLNameSpace("urn:shop");
		map.setMapEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
		map.setLocationURL("");
		map.setJavaType(javaType);
		map.setSerializer("");
		map.setDeserializer("");
		String said = show(model, new WebServiceMappingsPage(WebServiceMappingsPage.MODE_BEAN2XML));
		return said + "|" + map.isCustomMapping() + "|" + map.getJavaType() + "|" + map.getQName();
	}

	/**
	 * A custom SOAP-encoded mapping of the client ISD with the given serializer, as the SOAP binding
	 * page (970) shows it; answers the page's word and, when it finished, the serializer written back.
	 */
	public static String soapBinding(String serializer) {
		Model model = new BasicModel("soapBinding");
		MappingElement mappings = MappingElement.getMappingElement(ISDElement.getISDElement(model));
		MapElement map = new MapElement(mappings, MapElement.MAP_LABEL);
		map.setDefaultMappingType(MapElement.CUSTOM_MAPPING);
		map.setQName("Item");
		map.setXMLNameSpace("urn:shop");
		map.setMapEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
		map.setLocationURL("");
		map.setJavaType("shop.Item");
		map.setSerializer(serializer);
		map.setDeserializer("");
		String said = show(model, new com.ibm.etools.webservice.consumption.ui.wizard.client.soap.WebServiceSOAPBindingPage());
		return said + "|" + map.getSerializer();
	}

	/**
	 * A bean mapping of the client ISD given another serializer on the SOAP binding page (its custom
	 * value); answers the departure task of the page's fragment and the map's serializer after it.
	 */
	public static String soapBindingNext() {
		Model model = new BasicModel("soapBindingNext");
		MapElement map = new MapElement(MappingElement.getMappingElement(ISDElement.getISDElement(model)), MapElement.MAP_LABEL);
		map.setDefaultMappingType(MapElement.BEAN_MAPPING);
		map.setSerializer("shop.ItemBeanSerializer");
		map.setCustomSerializer("shop.ItemSerializer");
		com.ibm.etools.webservice.command.Task task = new com.ibm.etools.webservice.consumption.ui.wizard.client.soap.WebServiceSOAPBindingFragment(model).getTaskFactory().createDepartureTask();
		task.execute();
		return task.getLabel() + "|" + map.getSerializer();
	}

	/** A model whose service project is the workspace's project Shop. */
	private static Model serviceModel() throws Exception {
		IProject shop = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		if (!shop.exists()) {
			shop.create(null);
			shop.open(null);
		}
		Model model = new BasicModel("ejb");
		WebServiceElement.getWebServiceElement(model).setServiceProject(shop);
		return model;
	}

	/** The EJB of the service as the EJB page shows it; answers the page's word. */
	public static String ejb(String homeInterface) throws Exception {
		Model model = serviceModel();
		ProviderElement provider = ProviderElement.getProviderElement(ISDElement.getServerISDElement(model));
		provider.setEJBProviderURL("iiop://localhost:2809");
		provider.setEJBInitialContextFactory("com.ibm.websphere.naming.WsnInitialContextFactory");
		provider.setEJBJndiName("ejb/shop/CartHome");
		provider.setEJBHomeInterfaceName(homeInterface);
		provider.setEJBRemoteInterfaceName("shop.Cart");
		return show(model, new WebServiceEJBConfigPage());
	}

	/**
	 * The EJB page's browse step: the bean chosen in EJB project ShopEJB is saved into the model
	 * (SaveEJBInfoTask), then shown on the page; answers the task's outcome, the saved values and
	 * the page's word.
	 */
	public static String ejbChosen(String bean) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ShopEJB");
		if (!project.exists()) {
			project.create(null);
			project.open(null);
			IFolder module = project.getFolder("ejbModule");
			module.create(true, true, null);
			module.getFolder("META-INF").create(true, true, null);
			module.getFolder("META-INF").getFile("ejb-jar.xml").create(new ByteArrayInputStream(EJB_JAR.getBytes(StandardCharsets.UTF_8)), true, null);
		}
		Model model = serviceModel();
		SaveEJBInfoTask task = new SaveEJBInfoTask(bean, "ShopEJB");
		task.setModel(model);
		task.execute();
		if (!task.isSuccessful())
			return task.getResultStatus().getMessage();
		ProviderElement provider = ProviderElement.getProviderElement(ISDElement.getServerISDElement(model));
		return provider.getEJBHomeInterfaceName() + "|" + provider.getEJBRemoteInterfaceName() + "|" + provider.getEJBJndiName() + "|"
				+ provider.getEJBProviderURL() + "|" + show(model, new WebServiceEJBConfigPage());
	}

	/**
	 * The bean's methods (space separated) on the bean methods page, those named in visible
	 * checked; answers the page's word and, after finish, whether each method is visible.
	 */
	public static String beanMethods(String methods, String visible) {
		Model model = new BasicModel("bean");
		ProviderElement provider = ProviderElement.getProviderElement(ISDElement.getServerISDElement(model));
		provider.setMethods(methods);
		provider.setEncodingAndVisibility(new java.util.Hashtable());
		String[] names = methods.trim().length() == 0 ? new String[0] : methods.trim().split(" ");
		for (int i = 0; i < names.length; i++)
			provider.setEncodingAndVisibility(names[i], true, true, (" " + visible + " ").contains(" " + names[i] + " "), false);
		String said = show(model, new WebServiceBeanMethodsPage());
		StringBuilder result = new StringBuilder(said);
		for (int i = 0; i < names.length; i++)
			result.append('|').append(names[i]).append('=').append(provider.isMethodVisible(names[i]));
		return result.toString();
	}

	/**
	 * The skeleton bean of a WSDL service on the skeleton page: the service's SOAP binding (or
	 * none) and the ISD file name; answers the page's word and, after finish, the skeleton class
	 * and ISD file the ISD then names.
	 */
	public static String skeleton(boolean withBinding, String isdName) throws Exception {
		Model model = serviceModel();
		WebServiceElement element = WebServiceElement.getWebServiceElement(model);
		if (withBinding) {
			BindingInfo binding = new BindingInfo(element, BindingInfo.DEFAULT_SOAP_BINDINGNAME);
			binding.setBindingName("{urn:Cart}CartSoapBinding");
			binding.setSkeletonCodegenEnabled(true);
		}
		element.setWSDLPathname("/Shop/WebContent/wsdl/Cart.wsdl");
		ISDElement isd = ISDElement.getISDElement(model);
		isd.setScope("Application");
		isd.setISDFilename(isdName);
		isd.setSkeletonFolderPathname("/Shop/src");
		isd.setSkeletonPackagePathname("shop");
		isd.setSkeletonBasename("CartSkeleton");
		String said = show(model, new WebServiceSkeletonConfigPage());
		return said + "|" + isd.getSkeletonPackagePathname() + "." + isd.getSkeletonBasename() + "|" + isd.getISDFilename();
	}
}
