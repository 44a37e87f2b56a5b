package com.ibm.etools.portlet.eis.core;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.connect.IConnectionURI;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The EIS connections defined for a web module. They are kept in the module project's settings
 * file CONNECTIONS_FILE (outside the deployed content): for connection number n, "n.class" names
 * its Connection class and "n.property" holds each of its String and Integer bean properties;
 * its URI is kept the same way under "n.connectionURI.", or, for a URI class without a no-argument
 * constructor, as its string form in "n.connectionURI", rebuilt through its String constructor.
 */
public class ConnectionsManager {

	public static final String CONNECTIONS_FILE = ".settings/com.ibm.etools.portlet.eis.connections.properties"; //$NON-NLS-1$

	private static final String CLASS = "class"; //$NON-NLS-1$

	private static final String URI = "connectionURI"; //$NON-NLS-1$

	/**
	 * The module's connections in file order, or null when the module has no connections file.
	 */
	public static List loadConnections(IVirtualComponent module) throws CoreException, IOException {
		IFile file = getFile(module);
		if (!file.exists())
			return null;
		Properties props = new Properties();
		InputStream in = file.getContents(true);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		EList connections = new BasicEList();
		for (int i = 0; props.getProperty(i + "." + CLASS) != null; i++) { //$NON-NLS-1$
			String prefix = i + "."; //$NON-NLS-1$
			Connection conn = (Connection) newInstance(props.getProperty(prefix + CLASS), Connection.class, null);
			readProperties(conn, props, prefix);
			String uriClass = props.getProperty(prefix + URI + "." + CLASS); //$NON-NLS-1$
			if (uriClass != null) {
				IConnectionURI uri = (IConnectionURI) newInstance(uriClass, IConnectionURI.class, props.getProperty(prefix + URI));
				readProperties(uri, props, prefix + URI + "."); //$NON-NLS-1$
				conn.setConnectionURI(uri);
			}
			connections.add(conn);
		}
		return connections;
	}

	/**
	 * Adds the connection to the module's connections, in place of one with the same name.
	 */
	public static void addToResource(Connection connection, IVirtualComponent module) throws CoreException, IOException {
		List connections = loadConnections(module);
		if (connections == null)
			connections = new BasicEList();
		remove(connections, connection.getName());
		connections.add(connection);
		save(connections, module);
	}

	/**
	 * Removes the connection with this connection's name from each of the modules that has it.
	 */
	public static void removeConnection(Connection connection, IVirtualComponent[] modules) throws CoreException, IOException {
		for (int i = 0; i < modules.length; i++) {
			List connections = loadConnections(modules[i]);
			if (connections != null && remove(connections, connection.getName()))
				save(connections, modules[i]);
		}
	}

	private static boolean remove(List connections, String name) {
		for (Iterator it = connections.iterator(); it.hasNext();) {
			if (((Connection) it.next()).getName().equals(name)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	private static IFile getFile(IVirtualComponent module) {
		return module.getProject().getFile(CONNECTIONS_FILE);
	}

	private static void save(List connections, IVirtualComponent module) throws CoreException, IOException {
		Properties props = new Properties();
		for (int i = 0; i < connections.size(); i++) {
			Connection conn = (Connection) connections.get(i);
			String prefix = i + "."; //$NON-NLS-1$
			props.setProperty(prefix + CLASS, conn.getClass().getName());
			writeProperties(conn, props, prefix);
			IConnectionURI uri = conn.getConnectionURI();
			if (uri != null) {
				props.setProperty(prefix + URI + "." + CLASS, uri.getClass().getName()); //$NON-NLS-1$
				if (hasDefaultConstructor(uri.getClass()))
					writeProperties(uri, props, prefix + URI + "."); //$NON-NLS-1$
				else
					props.setProperty(prefix + URI, uri.toString());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		props.store(out, null);
		IFile file = getFile(module);
		ByteArrayInputStream contents = new ByteArrayInputStream(out.toByteArray());
		if (file.exists()) {
			file.setContents(contents, true, true, null);
		} else {
			IFolder folder = (IFolder) file.getParent();
			if (!folder.exists())
				folder.create(true, true, null);
			file.create(contents, true, null);
		}
	}

	/**
	 * A new instance of the named class, which must be of the expected type: through its no-argument
	 * constructor, else through its String constructor with the given string.
	 */
	private static Object newInstance(String className, Class expected, String string) throws IOException {
		try {
			Class cls = Class.forName(className, false, ConnectionsManager.class.getClassLoader());
			if (!expected.isAssignableFrom(cls))
				throw new IOException(className);
			if (hasDefaultConstructor(cls))
				return cls.newInstance();
			return cls.getConstructor(new Class[] { String.class }).newInstance(new Object[] { string });
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw (IOException) new IOException(className).initCause(e);
		}
	}

	private static boolean hasDefaultConstructor(Class cls) {
		try {
			cls.getConstructor(new Class[0]);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** The String and Integer bean properties that can be both read and written. */
	private static PropertyDescriptor[] simpleProperties(Class cls) throws IOException {
		try {
			PropertyDescriptor[] all = Introspector.getBeanInfo(cls).getPropertyDescriptors();
			List simple = new BasicEList();
			for (int i = 0; i < all.length; i++) {
				Class type = all[i].getPropertyType();
				if (all[i].getReadMethod() != null && all[i].getWriteMethod() != null
						&& (type == String.class || type == Integer.class))
					simple.add(all[i]);
			}
			return (PropertyDescriptor[]) simple.toArray(new PropertyDescriptor[simple.size()]);
		} catch (IntrospectionException e) {
			throw (IOException) new IOException(cls.getName()).initCause(e);
		}
	}

	private static void writeProperties(Object bean, Properties props, String prefix) throws IOException {
		PropertyDescriptor[] properties = simpleProperties(bean.getClass());
		for (int i = 0; i < properties.length; i++) {
			try {
				Object value = properties[i].getReadMethod().invoke(bean, new Object[0]);
				if (value != null)
					props.setProperty(prefix + properties[i].getName(), value.toString());
			} catch (Exception e) {
				throw (IOException) new IOException(properties[i].getName()).initCause(e);
			}
		}
	}

	private static void readProperties(Object bean, Properties props, String prefix) throws IOException {
		PropertyDescriptor[] properties = simpleProperties(bean.getClass());
		for (int i = 0; i < properties.length; i++) {
			String value = props.getProperty(prefix + properties[i].getName());
			if (value == null)
				continue;
			try {
				Object arg = properties[i].getPropertyType() == Integer.class ? (Object) Integer.valueOf(value) : value;
				properties[i].getWriteMethod().invoke(bean, new Object[] { arg });
			} catch (Exception e) {
				throw (IOException) new IOException(properties[i].getName()).initCause(e);
			}
		}
	}
}
