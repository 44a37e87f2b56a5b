/*
 * Runs inside the platform the test starts: it creates three EJB projects in the workspace, runs
 * the endpoint command on four inputs, reads ejb-jar.xml back and returns one report line per
 * case. ejbProject builds each project through write and mkdirs, command applies the setters that
 * must precede execute, and read and count inspect the result. Project names all differ because
 * the workspace keeps every project for the whole run.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.scenario;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

import com.ibm.env.common.Status;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.AddServiceEndpointToEJBJarXMLCommand;

/**
 * EJB projects of the workspace and the command run on them as the wizard's sequence runs it: the
 * project and bean name set, then execute.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder out = new StringBuilder();
		IProject orders = ejbProject("Orders", "2.1", true);
		// Before this, the Orders descriptor lists OrderService and Audit, neither with a
		// service-endpoint element.
		Status status = command(orders, "OrderService").execute(null);
		out.append("OrderService: severity ").append(status.getSeverity()).append('\n');
		String dd = read(orders.getFile("ejbModule/META-INF/ejb-jar.xml"));
		// If the element is absent the whole descriptor is appended instead, so the failing
		// comparison shows what was written.
		int endpoint = dd.indexOf("<service-endpoint>shop.OrderService</service-endpoint>");
		// The endpoint must come before ejb-class, and exactly one service-endpoint in the file
		// shows Audit was left as it was.
		out.append(endpoint >= 0 ? "<service-endpoint>shop.OrderService</service-endpoint>" : dd)
				.append(" before ejb-class: ").append(endpoint >= 0 && endpoint < dd.indexOf("<ejb-class>shop.OrderServiceBean</ejb-class>"))
				.append(", other bean unchanged: ").append(count(dd, "<service-endpoint>") == 1).append('\n');

		// the harmless mistake: an EJB project whose descriptor is not there
		IProject empty = ejbProject("Empty", "2.1", false);
		// Empty has both natures, the source folder and the interface source, but no ejb-jar.xml.
		status = command(empty, "OrderService").execute(null);
		out.append("no descriptor: severity ").append(status.getSeverity()).append(", ").append(status.getMessage()).append('\n');
		status = command(null, "OrderService").execute(null);
		out.append("no project: severity ").append(status.getSeverity()).append(", ").append(status.getMessage()).append('\n');

		IProject old = ejbProject("Old", "2.0", true);
		// The text is captured before execute so the whole file can be compared afterwards.
		String before = read(old.getFile("ejbModule/META-INF/ejb-jar.xml"));
		status = command(old, "OrderService").execute(null);
		out.append("EJB 2.0 module: severity ").append(status.getSeverity()).append(", descriptor unchanged: ")
				.append(before.equals(read(old.getFile("ejbModule/META-INF/ejb-jar.xml")))).append('\n');
		return out.toString();
	}

	/**
	 * Project and bean name are set before execute, the order the wizard's sequence uses.
	 */
	static AddServiceEndpointToEJBJarXMLCommand command(IProject project, String bean) {
		AddServiceEndpointToEJBJarXMLCommand command = new AddServiceEndpointToEJBJarXMLCommand();
		command.setEjbProject(project);
		command.setEjbName(bean);
		return command;
	}

	static IProject ejbProject(String name, String version, boolean descriptor) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Both natures go in one description, making the project a Java project and an EJB project
		// at once.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, EJBNatureRuntime.NATURE_ID });
		project.setDescription(description, null);
		IFolder source = project.getFolder("ejbModule");
		source.create(true, true, null);
		// The source folder and the default JRE form the build path, with bin as output.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(source.getFullPath()),
				JavaRuntime.getDefaultJREContainerEntry() }, project.getFullPath().append("bin"), null);
		if (descriptor) {
			// A 2.1 descriptor is told by its version attribute and J2EE namespace, a 2.0 one by
			// its DOCTYPE.
			String header = "2.1".equals(version)
					? "<ejb-jar id=\"ejb-jar_ID\" version=\"2.1\" xmlns=\"http://java.sun.com/xml/ns/j2ee\">\n"
					: "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">\n"
							+ "<ejb-jar id=\"ejb-jar_ID\">\n";
			write(source, "META-INF/ejb-jar.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + header
					+ "\t<display-name>" + name + "</display-name>\n\t<enterprise-beans>\n"
					+ "\t\t<session id=\"OrderService\">\n\t\t\t<ejb-name>OrderService</ejb-name>\n\t\t\t<home>shop.OrderServiceHome</home>\n"
					+ "\t\t\t<remote>shop.OrderService</remote>\n\t\t\t<ejb-class>shop.OrderServiceBean</ejb-class>\n"
					+ "\t\t\t<session-type>Stateless</session-type>\n\t\t\t<transaction-type>Container</transaction-type>\n\t\t</session>\n"
					+ "\t\t<session id=\"Audit\">\n\t\t\t<ejb-name>Audit</ejb-name>\n\t\t\t<home>shop.AuditHome</home>\n"
					+ "\t\t\t<remote>shop.Audit</remote>\n\t\t\t<ejb-class>shop.AuditBean</ejb-class>\n"
					+ "\t\t\t<session-type>Stateless</session-type>\n\t\t\t<transaction-type>Container</transaction-type>\n\t\t</session>\n"
					+ "\t</enterprise-beans>\n</ejb-jar>\n");
		}
		// Every project, Empty too, holds the source of the remote interface the descriptor names.
		write(source, "shop/OrderService.java", "package shop;\n\npublic interface OrderService extends javax.ejb.EJBObject {\n"
				+ "\tpublic void placeOrder(String item, int quantity) throws java.rmi.RemoteException;\n}\n");
		return project;
	}

	static void write(IContainer root, String path, String text) throws Exception {
		IFile file = root.getFile(new Path(path));
		// Each pass creates the parent folders that do not exist yet; the file's parent then
		// exists and the loop ends.
		for (IContainer c = file.getParent(); c instanceof IFolder && !c.exists(); c = file.getParent())
			mkdirs((IFolder) c);
		file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
	}

	private static void mkdirs(IFolder folder) throws Exception {
		// Parents are created first because a folder cannot be created under one that does not
		// exist.
		if (folder.getParent() instanceof IFolder && !folder.getParent().exists())
			mkdirs((IFolder) folder.getParent());
		folder.create(true, true, null);
	}

	static String read(IFile file) throws Exception {
		// Depth zero refreshes just this file, so changes made on disk are seen before reading.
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
	 * Matches may overlap since the search restarts one character after each hit: count("aaa",
	 * "aa") is 2.
	 */
	static int count(String text, String part) {
		int n = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
			n++;
		return n;
	}
}
