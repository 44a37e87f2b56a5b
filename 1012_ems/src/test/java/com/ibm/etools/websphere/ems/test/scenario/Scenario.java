/*
 * Runs inside the started platform and drives the messaging tools directly, appending one report
 * line per check to the string run returns. It creates a Java and EJB project with a session bean
 * and a message-driven bean, plus a plain project. One writable edit model is shared by two sender
 * generations and an EJB reference update; it is then saved and released. The saved files and a
 * fresh read model are checked afterwards. The dialogs live in Ui and run only when DISPLAY is
 * set.
 */
package com.ibm.etools.websphere.ems.test.scenario;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.java.Method;
import com.ibm.etools.websphere.ems.operations.CMMEJBRefUpdateOperation;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SenderBeanMethod;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;
import com.ibm.etools.websphere.ems.workbench.SenderAction;

/**
 * Runs inside the test platform: makes an EJB project (a stateless session bean OrderSender and a
 * message-driven bean OrderListener) and runs the tools on it; answers what they did.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder b = new StringBuilder();
		// Registrations are checked before any project exists, so they depend only on the bundle's
		// registry entries.
		registrations(b);
		IProject project = ejbProject("Orders");
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		b.append("nature: ").append(nature != null).append(", not an EJB project: ")
				.append(EJBNatureRuntime.getRuntime(ResourcesPlugin.getWorkspace().getRoot().getProject("Plain"))).append('\n');
		// This model gathers every change from the generations and the reference operation until
		// the saves below write them out.
		EJBEditModel model = nature.getEJBEditModelForWrite();
		EJBJar jar = model.getEJBJar();
		b.append("beans:");
		for (Object bean : jar.getEnterpriseBeans())
			b.append(' ').append(((EnterpriseBean) bean).getName()).append(((EnterpriseBean) bean).isSession() ? " (session)" : " (message-driven)");
		b.append('\n');
		EnterpriseBean sender = jar.getEnterpriseBeanNamed("OrderSender");
		Method placeOrder = CMMBrowserHelper.getMethod(sender, "placeOrder(java.lang.String,int)", 1);
		b.append("remote method: ").append(CMMBrowserHelper.getTargetMethodSignature(placeOrder)).append('\n');

		// The sender wizard's finish: a send method in the bean class and the output port's
		// resource reference; the second time with the same port, the reference is not added again.
		for (int i = 1; i <= 2; i++) {
			// Both runs use the same output port but different method names, so the second run
			// adds a method but should not add another resource reference.
			CMMModel cmm = senderModel(project, sender, i == 1 ? "sendOrder" : "sendOrderAgain");
			// Each run gets its own summary page, whose error message is printed to show that
			// nothing was reported.
			SummaryPage last = new SummaryPage(1);
			Generator generator = new Generator(model, cmm, last);
			generator.generate();
			b.append("sender generation ").append(i).append(": exception ").append(generator.isExceptionThrown())
					.append(", message ").append(last.getErrorMessage()).append('\n');
		}
		// Saving writes the source and descriptor to disk; read then refreshes each file before it
		// is checked.
		model.saveIfNecessary();
		String beanSource = read(project.getFile("ejbModule/ejbs/OrderSenderBean.java"));
		b.append("bean class has sendOrder: ").append(beanSource.contains("public void sendOrder(")).append(", sendOrderAgain: ")
				.append(beanSource.contains("public void sendOrderAgain(")).append(", imports CMMSender: ")
				.append(beanSource.contains("import com.ibm.ws.spi.ems.transport.CMMSender;")).append('\n');

		// The message-driven bean wizard's EJB reference to the session bean.
		CMMModel mdb = new CMMModel();
		mdb.mdbBean = jar.getEnterpriseBeanNamed("OrderListener");
		mdb.ejbRefJNDIName = "ejb/ejbs/OrderSenderHome";
		// The operation receives the reference name, bean kind, home and remote interfaces, target
		// bean, and description, and works on OrderListener through the shared model.
		new CMMEJBRefUpdateOperation(mdb, "ejb/OrderSender", "Session", "ejbs.OrderSenderHome", "ejbs.OrderSender", "OrderSender",
				"Sends the orders", true).run(new NullProgressMonitor());
		// The printed binding is expected to equal the JNDI name set on the model above.
		b.append("ejb-ref binding: ").append(CMMEJBRefUpdateOperation.getJNDIBindingName(mdb.mdbBean, mdb.mdbBean, "ejb/OrderSender", true)).append('\n');
		model.saveIfNecessary();
		model.releaseAccess();
		String dd = read(project.getFile("ejbModule/META-INF/ejb-jar.xml"));
		// Counts are of exact element texts, so a duplicated reference would show as 2. The index
		// test checks that ejb-ref was placed before security-identity, as the EJB 2.0 DTD orders
		// them. If no ejb-ref existed, indexOf would give -1 and the test would still be true, so
		// the count beside it is what proves the element exists.
		b.append("descriptor: resource-refs ").append(count(dd, "<res-ref-name>jms/OrderOut</res-ref-name>")).append(", ejb-refs ")
				.append(count(dd, "<ejb-ref-name>ejb/OrderSender</ejb-ref-name>")).append(", ejb-ref before security-identity ")
				.append(dd.indexOf("<ejb-ref>") < dd.indexOf("<security-identity>")).append('\n');

		// A fresh read model loads from the saved files, so the counts show that the references
		// survive a reload.
		EJBEditModel again = nature.getEJBEditModelForRead();
		b.append("read again: ").append(again.getEJBJar().getEnterpriseBeanNamed("OrderSender").getResourceRefs().size()).append(" resource-ref, ")
				.append(again.getEJBJar().getEnterpriseBeanNamed("OrderListener").getEjbRefs().size()).append(" ejb-ref\n");
		again.releaseAccess();
		if (System.getenv("DISPLAY") != null)
			b.append(Ui.run(project));
		return b.toString();
	}

	/** The classes the plug-in registers load and are of the kinds they are registered as. */
	static void registrations(StringBuilder b) throws Exception {
		// For each point, only elements this bundle contributed are walked. Sorting makes the line
		// independent of registry order.
		String[] points = { "org.eclipse.core.resources.natures", "org.eclipse.ui.newWizards", "org.eclipse.ui.actionSets",
				"org.eclipse.ui.popupMenus" };
		for (int p = 0; p < points.length; p++) {
			List names = new ArrayList();
			IConfigurationElement[] all = Platform.getExtensionRegistry().getConfigurationElementsFor(points[p]);
			for (int i = 0; i < all.length; i++)
				if ("com.ibm.etools.websphere.ems".equals(all[i].getContributor().getName()))
					collect(all[i], names);
			Collections.sort(names);
			b.append(points[p]).append(": ").append(names).append('\n');
		}
		b.append("nature descriptor: ").append(ResourcesPlugin.getWorkspace().getNatureDescriptor("com.ibm.etools.j2ee.EJB2_0Nature").getLabel()).append('\n');
	}

	/** The registered classes, loaded from the bundle (each must be of its extension's kind). */
	private static void collect(IConfigurationElement e, List names) throws Exception {
		// Any element with a class attribute has that class loaded from the bundle, so a bad name
		// throws and fails the run. The kind is the first interface matched in this order, or ? if
		// none matches. Children are visited recursively, so classes nested below an element are
		// found too, and a name already listed is not added again.
		String c = e.getAttribute("class");
		if (c != null) {
			Class k = Platform.getBundle("com.ibm.etools.websphere.ems").loadClass(c);
			String kind = org.eclipse.core.resources.IProjectNature.class.isAssignableFrom(k) ? "nature"
					: org.eclipse.ui.INewWizard.class.isAssignableFrom(k) ? "wizard"
					: org.eclipse.ui.IWorkbenchWindowActionDelegate.class.isAssignableFrom(k) ? "window action"
					: org.eclipse.ui.IObjectActionDelegate.class.isAssignableFrom(k) ? "popup action" : "?";
			String name = k.getSimpleName() + " (" + kind + ")";
			if (!names.contains(name))
				names.add(name);
		}
		IConfigurationElement[] children = e.getChildren();
		for (int i = 0; i < children.length; i++)
			collect(children[i], names);
	}

	/**
	 * Fills a model as the sender wizard would leave it for one method with no parameters or
	 * exceptions and a void return, sending to a fixed output port and connection factory. The
	 * lists are new on each call, so the two runs share nothing.
	 */
	static CMMModel senderModel(IProject project, EnterpriseBean sender, String method) {
		CMMModel cmm = new CMMModel();
		cmm.sendingProject = project;
		cmm.sendingBean = sender;
		cmm.dataMapping = false;
		cmm.useOPName = true;
		cmm.opName = "jms/OrderOut";
		cmm.oPortJNDIName = "jms/OrderQCF";
		cmm.senderReplyType = 1;
		cmm.senderParam = "";
		cmm.senderParamTypes = new String[0];
		cmm.senderParamNames = new String[0];
		cmm.senderReturnType = "void";
		cmm.senderExceptions = "";
		cmm.senderExcNames = new String[0];
		cmm.generatedMethods = new ArrayList();
		cmm.remoteMethods = new ArrayList();
		cmm.localMethods = new ArrayList();
		SenderBeanMethod send = new SenderBeanMethod(method, false, 1, 1, true, true, cmm.opName);
		// as the wizard's method pages show it
		com.ibm.etools.websphere.ems.util.SenderCodeGenerator.getMethodSignature(send, cmm, true, false, true);
		cmm.generatedMethods.add(send);
		return cmm;
	}

	/** The sender wizard's finish action, run outside a workbench window. */
	static class Generator extends SenderAction {
		Generator(EJBEditModel editModel, CMMModel model, SummaryPage last) {
			super("generate", editModel, model, last, 1);
		}

		void generate() throws Exception {
			com.ibm.etools.websphere.ems.util.SenderCodeGenerator.setGeneratedMethodsBody(model);
			runSenderOperations(new NullProgressMonitor());
		}
	}

	static IProject ejbProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// The project is created and opened before its description is set, since a closed
		// project's description cannot be read or set. create fails if the name is taken, which
		// the emptied work folder rules out.
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, EJBNatureRuntime.NATURE_ID });
		project.setDescription(description, null);
		IFolder source = project.getFolder("ejbModule");
		source.create(true, true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(source.getFullPath()),
				JavaRuntime.getDefaultJREContainerEntry() }, project.getFullPath().append("bin"), null);
		// The message-driven bean already has a security-identity element, so the reference
		// inserted later has an element to be ordered against.
		write(source, "META-INF/ejb-jar.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">\n"
				+ "<ejb-jar id=\"ejb-jar_ID\">\n\t<display-name>" + name + "</display-name>\n\t<enterprise-beans>\n"
				+ "\t\t<session id=\"OrderSender\">\n\t\t\t<ejb-name>OrderSender</ejb-name>\n\t\t\t<home>ejbs.OrderSenderHome</home>\n"
				+ "\t\t\t<remote>ejbs.OrderSender</remote>\n\t\t\t<ejb-class>ejbs.OrderSenderBean</ejb-class>\n"
				+ "\t\t\t<session-type>Stateless</session-type>\n\t\t\t<transaction-type>Container</transaction-type>\n\t\t</session>\n"
				+ "\t\t<message-driven id=\"OrderListener\">\n\t\t\t<ejb-name>OrderListener</ejb-name>\n"
				+ "\t\t\t<ejb-class>ejbs.OrderListenerBean</ejb-class>\n\t\t\t<transaction-type>Container</transaction-type>\n"
				+ "\t\t\t<message-driven-destination>\n\t\t\t\t<destination-type>javax.jms.Queue</destination-type>\n"
				+ "\t\t\t</message-driven-destination>\n\t\t\t<security-identity>\n\t\t\t\t<run-as>\n\t\t\t\t\t<role-name>clerk</role-name>\n"
				+ "\t\t\t\t</run-as>\n\t\t\t</security-identity>\n\t\t</message-driven>\n\t</enterprise-beans>\n</ejb-jar>\n");
		write(source, "ejbs/OrderSender.java", "package ejbs;\n\npublic interface OrderSender extends javax.ejb.EJBObject {\n"
				+ "\tpublic void placeOrder(String item, int quantity) throws java.rmi.RemoteException;\n}\n");
		write(source, "ejbs/OrderSenderHome.java", "package ejbs;\n\npublic interface OrderSenderHome extends javax.ejb.EJBHome {\n"
				+ "\tpublic OrderSender create() throws javax.ejb.CreateException, java.rmi.RemoteException;\n}\n");
		write(source, "ejbs/OrderSenderBean.java", "package ejbs;\n\npublic class OrderSenderBean implements javax.ejb.SessionBean {\n"
				+ "\tpublic void placeOrder(String item, int quantity) {\n\t}\n\n\tpublic void ejbCreate() {\n\t}\n}\n");
		write(source, "ejbs/OrderListenerBean.java", "package ejbs;\n\npublic class OrderListenerBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener {\n"
				+ "\tpublic void onMessage(javax.jms.Message msg) {\n\t}\n}\n");
		// Plain gets no natures; it is the project later checked to have no EJB runtime.
		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("Plain");
		plain.create(null);
		plain.open(null);
		return project;
	}

	/**
	 * Creates missing parent folders before the file. After mkdirs the parent exists, so the loop
	 * body runs at most once. IFile.create throws if the file already exists.
	 */
	static void write(IContainer root, String path, String text) throws Exception {
		IFile file = root.getFile(new Path(path));
		for (IContainer c = file.getParent(); c instanceof IFolder && !c.exists(); c = file.getParent())
			mkdirs((IFolder) c);
		file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
	}

	/**
	 * Creates ancestors first, from the outermost missing folder down, because a folder can only
	 * be created under an existing parent.
	 */
	private static void mkdirs(IFolder folder) throws Exception {
		if (folder.getParent() instanceof IFolder && !folder.getParent().exists())
			mkdirs((IFolder) folder.getParent());
		folder.create(true, true, null);
	}

	/**
	 * Refreshes at depth zero so contents saved to disk are seen, then reads with force set. Bytes
	 * are decoded as UTF-8 whatever the file's charset.
	 */
	static String read(IFile file) throws Exception {
		file.refreshLocal(0, null);
		InputStream in = file.getContents(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return new String(out.toByteArray(), "UTF-8");
	}

	/**
	 * Counts occurrences, stepping one past each match start, so overlapping matches count:
	 * count("aaa", "aa") finds positions 0 and 1 and returns 2.
	 */
	static int count(String text, String part) {
		int n = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
			n++;
		return n;
	}
}
