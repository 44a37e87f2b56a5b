package com.ibm.etools.webservice.consumption.ejb.tasks;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;

/**
 * Saves the EJB chosen for a web service into the server ISD's provider: the EJB project, the
 * bean's JNDI name (its WebSphere binding, else ejb/ and the home interface's name with '/' for
 * '.'), its home and remote interfaces, read from the project's deployment descriptor
 * (ejbModule/META-INF/ejb-jar.xml). The JNDI provider URL and initial context factory keep their
 * values, or get WebSphere's defaults.
 */
public class SaveEJBInfoTask extends Task {

	public static final String EJB_JAR = "ejbModule/META-INF/ejb-jar.xml"; //$NON-NLS-1$

	public static final String EJB_JAR_BINDINGS = "ejbModule/META-INF/ibm-ejb-jar-bnd.xmi"; //$NON-NLS-1$

	public static final String DEFAULT_PROVIDER_URL = "iiop://localhost:2809"; //$NON-NLS-1$

	public static final String DEFAULT_INITIAL_CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory"; //$NON-NLS-1$

	private final String beanName_;

	private final String projectName_;

	public SaveEJBInfoTask(String beanName, String projectName) {
		super("SaveEJBInfoTask", "SaveEJBInfoTask"); //$NON-NLS-1$ //$NON-NLS-2$
		beanName_ = beanName;
		projectName_ = projectName;
	}

	public void execute() {
		IProject project = projectName_ == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(projectName_);
		Element bean = project == null ? null : findBean(project, beanName_);
		if (bean == null) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, //$NON-NLS-1$
					"The enterprise bean " + beanName_ + " was not found in the EJB project " + projectName_ + ".", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return;
		}
		ProviderElement provider = ProviderElement.getProviderElement(ISDElement.getServerISDElement(getModel()));
		String home = childText(bean, "home"); //$NON-NLS-1$
		provider.setEJBProjectSelected(project);
		provider.setEJBHomeInterfaceName(home);
		provider.setEJBRemoteInterfaceName(childText(bean, "remote")); //$NON-NLS-1$
		String jndiName = bindingJndiName(project, bean.getAttribute("id")); //$NON-NLS-1$
		if (jndiName == null && home != null)
			jndiName = "ejb/" + home.replace('.', '/'); //$NON-NLS-1$
		provider.setEJBJndiName(jndiName);
		if (provider.getEJBProviderURL() == null)
			provider.setEJBProviderURL(DEFAULT_PROVIDER_URL);
		if (provider.getEJBInitialContextFactory() == null)
			provider.setEJBInitialContextFactory(DEFAULT_INITIAL_CONTEXT_FACTORY);
	}

	/**
	 * The names of the session beans of an EJB project's deployment descriptor.
	 */
	public static Vector getSessionBeanNames(IProject project) {
		Vector names = new Vector();
		Document document = read(project.getFile(EJB_JAR));
		if (document != null) {
			NodeList sessions = document.getElementsByTagName("session"); //$NON-NLS-1$
			for (int i = 0; i < sessions.getLength(); i++) {
				String name = childText((Element) sessions.item(i), "ejb-name"); //$NON-NLS-1$
				if (name != null)
					names.add(name);
			}
		}
		return names;
	}

	/**
	 * Whether the project is an EJB project: it has an EJB deployment descriptor.
	 */
	public static boolean isEJBProject(IProject project) {
		return project.isAccessible() && project.getFile(EJB_JAR).exists();
	}

	private static Element findBean(IProject project, String beanName) {
		Document document = read(project.getFile(EJB_JAR));
		if (document == null)
			return null;
		NodeList sessions = document.getElementsByTagName("session"); //$NON-NLS-1$
		for (int i = 0; i < sessions.getLength(); i++) {
			Element session = (Element) sessions.item(i);
			if (beanName != null && beanName.equals(childText(session, "ejb-name"))) //$NON-NLS-1$
				return session;
		}
		return null;
	}

	private static String bindingJndiName(IProject project, String beanId) {
		if (beanId == null || beanId.length() == 0)
			return null;
		Document document = read(project.getFile(EJB_JAR_BINDINGS));
		if (document == null)
			return null;
		NodeList bindings = document.getElementsByTagName("ejbBindings"); //$NON-NLS-1$
		for (int i = 0; i < bindings.getLength(); i++) {
			Element binding = (Element) bindings.item(i);
			NodeList beans = binding.getElementsByTagName("enterpriseBean"); //$NON-NLS-1$
			if (beans.getLength() > 0 && ((Element) beans.item(0)).getAttribute("href").endsWith("#" + beanId) //$NON-NLS-1$ //$NON-NLS-2$
					&& binding.getAttribute("jndiName").length() > 0) //$NON-NLS-1$
				return binding.getAttribute("jndiName"); //$NON-NLS-1$
		}
		return null;
	}

	private static Document read(IFile file) {
		if (!file.exists())
			return null;
		try (InputStream in = file.getContents(true)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			return factory.newDocumentBuilder().parse(in);
		}
		catch (Exception e) {
			return null;
		}
	}

	private static String childText(Element element, String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(child.getNodeName()))
				return child.getTextContent().trim();
		}
		return null;
	}
}
