package com.ibm.etools.webservice.consumption.url.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.http.HTTPAddress;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.url.model.NamespaceTableEntry;
import com.ibm.etools.webservice.consumption.url.model.OperationElement;
import com.ibm.etools.webservice.consumption.url.model.ParameterElement;
import com.ibm.etools.webservice.consumption.url.model.ServiceElement;
import com.ibm.etools.webservice.consumption.url.model.URLElement;
import com.ibm.etools.webservice.consumption.url.model.URLRootElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

/**
 * The URL web service steps on the web project Shop (a web project when it has the J2EE web nature):
 * the step that stores the WSDL URLs and pathnames of the URL service model in the web service model,
 * and the step that builds the binding and service WSDL of the URL service model.
 */
public class URLTasksTest {

	/** The project Shop, with or without the J2EE web nature; its WebContent folder is /Shop/WebContent. */
	private static IProject project(final boolean web) {
		return (IProject) Proxy.newProxyInstance(URLTasksTest.class.getClassLoader(), new Class[] { IProject.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String n = method.getName();
				if (n.equals("getName"))
					return "Shop";
				if (n.equals("isAccessible"))
					return Boolean.TRUE;
				if (n.equals("hasNature"))
					return Boolean.valueOf(web && J2EEWebNatureRuntime.J2EE_NATURE_ID.equals(args[0]));
				if (n.equals("getFolder"))
					return folder(new Path("/Shop").append((String) args[0]));
				if (n.equals("equals"))
					return Boolean.valueOf(proxy == args[0]);
				if (n.equals("hashCode"))
					return Integer.valueOf(System.identityHashCode(proxy));
				throw new UnsupportedOperationException(n);
			}
		});
	}

	private static IFolder folder(final IPath path) {
		return (IFolder) Proxy.newProxyInstance(URLTasksTest.class.getClassLoader(), new Class[] { IFolder.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getFullPath"))
					return path;
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	/** A model with the service project and the URL service Shop (binding ShopBinding.wsdl, service ShopService.wsdl). */
	private static Model model(IProject project) {
		Model model = new BasicModel("test");
		WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
		ws.setServiceProject(project);
		ws.setServiceServerTypeID("tomcat");
		Model view = new BasicModel("URLViewModel");
		view.setRootElement(new BasicElement("root", view));
		ServiceElement service = ServiceElement.create(view);
		service.setName("ShopService");
		service.setWSDLBindingName("ShopBinding.wsdl");
		service.setWSDLServiceName("ShopService.wsdl");
		service.setTargetNamespace("urn:shop");
		URLRootElement root = URLRootElement.create(model);
		root.setViewModel(view);
		Hashtable namespaces = new Hashtable();
		NamespaceTableEntry xsd = new NamespaceTableEntry();
		namespaces.put(ParameterElement.getSchemaNameSpaceDefault(), xsd);
		NamespaceTableEntry items = new NamespaceTableEntry();
		items.namespaceLocation = "http://localhost:8080/Shop/items.xsd";
		namespaces.put("urn:items", items);
		root.setNamespaces(namespaces);
		return model;
	}

	@Test
	public void theURLInfoIsStoredInTheWebServiceModel() {
		Model model = model(project(true));
		UpdateModelWithURLInfoTask task = new UpdateModelWithURLInfoTask();
		task.setModel(model);
		task.execute();
		WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
		assertEquals(IStatus.OK, task.getResultStatus().getSeverity());
		assertEquals("http://localhost:8080/Shop/wsdl/ShopBinding.wsdl", ws.getWSDLBindingURL());
		assertEquals("http://localhost:8080/Shop/wsdl/ShopService.wsdl", ws.getWSDLServiceURL());
		assertEquals("/Shop/WebContent/wsdl/ShopBinding.wsdl", ws.getWSDLBindingPathname());
		assertEquals("/Shop/WebContent/wsdl/ShopService.wsdl", ws.getWSDLServicePathname());

		// a project without the web nature: the URLs are stored, the pathnames are not, the step fails
		Model plain = model(project(false));
		UpdateModelWithURLInfoTask failing = new UpdateModelWithURLInfoTask();
		failing.setModel(plain);
		failing.execute();
		WebServiceElement ws2 = WebServiceElement.getWebServiceElement(plain);
		assertEquals(IStatus.ERROR, failing.getResultStatus().getSeverity());
		assertEquals("http://localhost:8080/Shop/wsdl/ShopService.wsdl", ws2.getWSDLServiceURL());
		assertEquals(null, ws2.getWSDLServicePathname());
	}

	@Test
	public void theWSDLOfTheURLServiceIsBuilt() throws Exception {
		Model model = model(project(true));
		ServiceElement service = ServiceElement.getServiceElement(URLRootElement.getRootElement(model).getViewModel());
		Model view = service.getModel();
		URLElement url = new URLElement("Catalog", view);
		url.setURLAddress("http://shop.example/catalog");
		url.setHTTPMethod("GET");
		url.connect(service, URLElement.urlParentRel, URLElement.urlRelName);
		OperationElement op = new OperationElement("find", view);
		op.setOperationLocation("/find");
		op.connect(url, OperationElement.operationParentRel, OperationElement.operationRelName);
		ParameterElement in = new ParameterElement("name", view);
		in.setSchemaType("string");
		in.connect(op, ParameterElement.parameterParentRel, ParameterElement.parameterRelName);
		ParameterElement out = new ParameterElement("result", view);
		out.setIsReturn(true);
		out.setMimeType(2);
		out.setSchemaType("string");
		out.connect(op, ParameterElement.parameterParentRel, ParameterElement.parameterRelName);

		BuildWSDLModelTask task = new BuildWSDLModelTask();
		task.setModel(model);
		// outside the platform the workspace is closed: both definitions are built, writing them fails
		task.execute();

		WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
		assertEquals("http://localhost:8080/Shop/wsdl/ShopService.wsdl", ws.getWSDLServiceURL());
		assertEquals("/Shop/WebContent/wsdl/ShopBinding.wsdl", ws.getWSDLBindingPathname());

		Definition binding = definition(task, "bindingDefinition");
		assertEquals("urn:shop", binding.getTargetNamespace());
		assertEquals("urn:items", binding.getNamespace("ext1"));
		Import items = (Import) ((java.util.List) binding.getImports().get("urn:items")).get(0);
		assertEquals("http://localhost:8080/Shop/items.xsd", items.getLocationURI());
		Binding b = binding.getBinding(new QName("urn:shop", "CatalogBinding"));
		assertNotNull(b);
		assertEquals("GET", ((HTTPBinding) b.getExtensibilityElements().get(0)).getVerb());
		assertNotNull(b.getPortType());
		assertEquals(new QName("urn:shop", "CatalogPortType"), b.getPortType().getQName());
		BindingOperation find = (BindingOperation) b.getBindingOperations().get(0);
		assertEquals("find", find.getName());
		assertEquals("text/plain", ((MIMEContent) find.getBindingOutput().getExtensibilityElements().get(0)).getType());
		Message input = binding.getMessage(new QName("urn:shop", "CatalogfindInput"));
		Message output = binding.getMessage(new QName("urn:shop", "CatalogfindOutput"));
		assertNotNull(input.getPart("name"));
		assertNotNull(output.getPart("result"));
		assertEquals(new QName(ParameterElement.getSchemaNameSpaceDefault(), "string"), input.getPart("name").getTypeName());

		Definition serviceDef = definition(task, "serviceDefinition");
		assertEquals("http://localhost:8080/Shop/wsdl/ShopService.wsdl", serviceDef.getTargetNamespace());
		Service s = serviceDef.getService(new QName("urn:shop", "ShopService"));
		assertNotNull(s);
		Port port = s.getPort("Catalog");
		assertEquals("http://shop.example/catalog", ((HTTPAddress) port.getExtensibilityElements().get(0)).getLocationURI());
		// relative location: the service file imports the binding file by its name
		Import bindingImport = (Import) ((java.util.List) serviceDef.getImports().get("urn:shop")).get(0);
		assertEquals("ShopBinding.wsdl", bindingImport.getLocationURI());
	}

	private static Definition definition(BuildWSDLModelTask task, String name) throws Exception {
		Field f = BuildWSDLModelTask.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Definition) f.get(task);
	}
}
