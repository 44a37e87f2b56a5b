package com.ibm.etools.websphere.tools.v51.internal.provisional;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.impl.JdbcFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The JDBC provider templates of a server runtime (config/templates/system/
 * jdbc-resource-provider-templates.xml under the runtime's location), read for the data source
 * wizards: every element with an implementationClassName is a provider; its classpath/nativepath
 * children are its path entries and its (v5) DataSource factories come with their connection pool and
 * resource properties. A missing or unreadable template file leaves no providers.
 */
public class JDBCProviderHelper {
	private static final String NAME = "jdbc-resource-provider-templates.xml"; //$NON-NLS-1$

	private List providers = new ArrayList();

	public JDBCProviderHelper(IPath runtimePath) {
		File file = runtimePath.append("config").append("templates").append("system").append(NAME).toFile(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try {
			NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				if (e.hasAttribute("implementationClassName")) //$NON-NLS-1$
					providers.add(readProvider(e));
			}
		} catch (Exception e) {
			Trace.trace("Error reading the JDBC provider templates " + file, e); //$NON-NLS-1$
		}
	}

	private static JDBCProvider readProvider(Element e) {
		JDBCProvider provider = new JdbcFactoryImpl().createJDBCProvider();
		provider.setName(e.getAttribute("name")); //$NON-NLS-1$
		provider.setDescription(e.getAttribute("description")); //$NON-NLS-1$
		provider.setImplementationClassName(e.getAttribute("implementationClassName")); //$NON-NLS-1$
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element c = (Element) n;
			if ("classpath".equals(c.getTagName())) //$NON-NLS-1$
				provider.getClasspath().add(c.getTextContent().trim());
			else if ("nativepath".equals(c.getTagName())) //$NON-NLS-1$
				provider.getNativepath().add(c.getTextContent().trim());
			else if ("factories".equals(c.getTagName()) && c.getAttribute("xmi:type").endsWith(":DataSource")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				provider.getFactories().add(readDataSource(c));
		}
		return provider;
	}

	private static DataSource readDataSource(Element e) {
		DataSource ds = new JdbcFactoryImpl().createDataSource();
		ds.setName(e.getAttribute("name")); //$NON-NLS-1$
		ds.setJndiName(e.getAttribute("jndiName")); //$NON-NLS-1$
		ds.setDescription(e.getAttribute("description")); //$NON-NLS-1$
		ds.setCategory(e.getAttribute("category")); //$NON-NLS-1$
		ds.setDatasourceHelperClassname(e.getAttribute("datasourceHelperClassname")); //$NON-NLS-1$
		if (e.hasAttribute("statementCacheSize")) //$NON-NLS-1$
			ds.setStatementCacheSize(Integer.parseInt(e.getAttribute("statementCacheSize"))); //$NON-NLS-1$
		ResourcesFactoryImpl factory = new ResourcesFactoryImpl();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element c = (Element) n;
			if ("connectionPool".equals(c.getTagName())) { //$NON-NLS-1$
				ConnectionPool pool = factory.createConnectionPool();
				pool.setConnectionTimeout(number(c, "connectionTimeout")); //$NON-NLS-1$
				pool.setMaxConnections((int) number(c, "maxConnections")); //$NON-NLS-1$
				pool.setMinConnections((int) number(c, "minConnections")); //$NON-NLS-1$
				pool.setReapTime(number(c, "reapTime")); //$NON-NLS-1$
				pool.setUnusedTimeout(number(c, "unusedTimeout")); //$NON-NLS-1$
				pool.setAgedTimeout(number(c, "agedTimeout")); //$NON-NLS-1$
				ds.setConnectionPool(pool);
			} else if ("propertySet".equals(c.getTagName())) { //$NON-NLS-1$
				J2EEResourcePropertySet set = factory.createJ2EEResourcePropertySet();
				NodeList props = c.getElementsByTagName("resourceProperties"); //$NON-NLS-1$
				for (int i = 0; i < props.getLength(); i++) {
					Element p = (Element) props.item(i);
					J2EEResourceProperty property = factory.createJ2EEResourceProperty();
					property.setName(p.getAttribute("name")); //$NON-NLS-1$
					property.setType(p.getAttribute("type")); //$NON-NLS-1$
					property.setValue(p.getAttribute("value")); //$NON-NLS-1$
					property.setDescription(p.getAttribute("description")); //$NON-NLS-1$
					property.setRequired("true".equals(p.getAttribute("required"))); //$NON-NLS-1$ //$NON-NLS-2$
					set.getResourceProperties().add(property);
				}
				ds.setPropertySet(set);
			}
		}
		return ds;
	}

	private static long number(Element e, String attribute) {
		String s = e.getAttribute(attribute);
		return s.length() == 0 ? 0 : Long.parseLong(s);
	}

	/** The data source helper class names of the templates' data sources, each once, in file order. */
	public String[] getHelperClassNames() {
		Set names = new LinkedHashSet();
		for (int i = 0; i < providers.size(); i++) {
			List factories = ((JDBCProvider) providers.get(i)).getFactories();
			for (int j = 0; j < factories.size(); j++) {
				String helper = ((DataSource) factories.get(j)).getDatasourceHelperClassname();
				if (helper != null && helper.length() > 0)
					names.add(helper);
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** The implementation class names of the template providers, each once, in file order. */
	public String[] getImplementationClassNames() {
		Set names = new LinkedHashSet();
		for (int i = 0; i < providers.size(); i++)
			names.add(((JDBCProvider) providers.get(i)).getImplementationClassName());
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** All template providers, in file order. */
	public JDBCProvider[] getJDBCProviders() {
		return (JDBCProvider[]) providers.toArray(new JDBCProvider[providers.size()]);
	}

	/** The template providers whose implementation class is the given one. */
	public JDBCProvider[] getJDBCProviders(String implementationClassName) {
		List list = new ArrayList();
		for (int i = 0; i < providers.size(); i++) {
			JDBCProvider provider = (JDBCProvider) providers.get(i);
			if (provider.getImplementationClassName().equals(implementationClassName))
				list.add(provider);
		}
		return (JDBCProvider[]) list.toArray(new JDBCProvider[list.size()]);
	}
}
