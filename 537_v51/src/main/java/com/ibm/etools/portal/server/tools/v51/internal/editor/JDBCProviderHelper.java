/*
 * Loads JDBC provider templates once from the runtime's config/templates/system directory and
 * serves them to the editor. The private constructor builds that path, creates a file-based loader
 * on it and calls getResourceProviders. That method uses loadDocuments to parse EMF resources and
 * pick out objects by model type. One shared instance is created lazily by getInstance or by
 * either static getJDBCProviders. The name lists derived from its providers are cached in static
 * fields after first use.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.ResourcesPackage;
import com.ibm.ejs.models.base.resources.j2c.J2cPackage;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.websphere.tools.v5.common.internal.wasconfig.DocumentLoader;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.Trace;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.FileBasedDocumentLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class JDBCProviderHelper {
	private DocumentLoader docLoader;

	private static final String NAME = "jdbc-resource-provider-templates.xml";

	/**
	 * Providers whose implementation class equals this constant are returned by the filtered
	 * getJDBCProviders for any requested class name.
	 */
	private static final String USER_DS = "com.{???}ConnectionPoolDataSource";

	/**
	 * Built on the first call to getImplementationClassNames and returned unchanged after that;
	 * being static, it is shared by every instance.
	 */
	private static String[] implClassNames = null;

	private static String[] helperClassNames = null;

	private JDBCProvider[] jdbcProviders = null;

	String root = null;

	private static JDBCProviderHelper instance = null;

	private JDBCProviderHelper(IPath runtimePath) {
		try {
			// Yields runtimePath/config/templates/system in OS path form; the loader searches
			// under it, and getResourceProviders prefixes found URIs with it.
			root = runtimePath.append("config").append("templates").append("system").toOSString();
			
			docLoader = new FileBasedDocumentLoader(root);

			JDBCProvider[] providers = getResourceProviders();

			jdbcProviders = providers;

		} catch (Exception e) {
			Logger.println(2, this, "JDBCProviderHelper()", "Error reading template from " + root, e);
		}
		// Any failure, or a null result from getResourceProviders, leaves an empty array, so the
		// array methods can loop without null checks.
		if (jdbcProviders == null)
			jdbcProviders = new JDBCProvider[0];
	}
	public static JDBCProviderHelper getInstance(IPath runtimePath) {
		// runtimePath only matters on the first call; later calls return the existing instance
		// whatever path is passed.
		if (instance == null)
			instance = new JDBCProviderHelper(runtimePath);
		return instance;
	}

	public String[] getImplementationClassNames() {
		if (implClassNames != null)
			return implClassNames;
		java.util.List list = new ArrayList();
		int size = jdbcProviders.length;
		for (int i = 0; i < size; i++) {
			JDBCProvider provider = jdbcProviders[i];
			// Duplicates are dropped and first-seen order is kept: providers with classes A, B, A
			// give [A, B].
			if (!list.contains(provider.getImplementationClassName()))
				list.add(provider.getImplementationClassName());
		}
		implClassNames = new String[list.size()];
		list.toArray(implClassNames);
		return implClassNames;
	}

	/**
	 * Provides the definitive list of datasource helper classes specified
	 * in/available for use with JDBC providers.
	 */
	public String[] getHelperClassNames() {
		if (helperClassNames != null) {
			return helperClassNames;
		}
		java.util.List list = new ArrayList();
		int size = jdbcProviders.length;
		for (int i = 0; i < size; i++) {
			JDBCProvider provider = jdbcProviders[i];
			List factories = provider.getFactories();
			Iterator iterator = factories.iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				// Only DataSource factories contribute; null or empty helper names are skipped,
				// and repeats are kept once.
				if (obj instanceof DataSource) {
					DataSource ds = (DataSource) obj;
					String name = ds.getDatasourceHelperClassname();
					if (name != null && name.length() > 0) {
						if (!list.contains(name)) {
							list.add(name);
						}
					}
				}
			}
		}
		helperClassNames = new String[list.size()];
		list.toArray(helperClassNames);
		return helperClassNames;
	}

	public static JDBCProvider[] getJDBCProviders(IPath runtimePath) {
		if (instance == null)
			instance = new JDBCProviderHelper(runtimePath);
		return instance.jdbcProviders;
	}

	public static JDBCProvider[] getJDBCProviders(String implClassName, IPath runtimePath) {
		// A null class name returns null rather than an empty array; otherwise the result holds
		// the matches in template order, possibly none.
		if (implClassName == null)
			return null;
		if (instance == null)
			instance = new JDBCProviderHelper(runtimePath);
		List list = new ArrayList();
		int size = instance.jdbcProviders.length;
		for (int i = 0; i < size; i++) {
			JDBCProvider provider = instance.jdbcProviders[i];
			if (implClassName.equals(provider.getImplementationClassName()) || USER_DS.equals(provider.getImplementationClassName()))
				list.add(provider);
		}
		JDBCProvider[] providers = new JDBCProvider[list.size()];
		list.toArray(providers);
		return providers;
	}

	protected JDBCProvider[] getResourceProviders() {
		JDBCProvider[] resourceProviders = (JDBCProvider[]) null;
		String dir = "";
		try {
			// This first pass only traces the J2C resource adapters found in resources.xml files;
			// its failure is logged and does not stop the template load below.
			String[] docs = docLoader.getUrisByFileName(dir, "resources.xml");
			if (docs != null) {
				for (int i = 0; i < docs.length; i++) {
					// Loader URIs are joined to root by plain string concatenation before EMF
					// loads them.
					docs[i] = root + docs[i];
				}
			}
			java.util.List list = loadDocuments(docs, J2cPackage.eINSTANCE.getJ2CResourceAdapter());
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Trace.trace("j2c: " + iterator.next());
			}
		} catch (Exception e) {
			Logger.println(1, this, "getResourceProviders()", "Cannot load the resource.xml file",e);
		}
		try {
			String[] docs = docLoader.getUrisByFileName(dir, NAME);
			if (docs != null) {
				for (int i = 0; i < docs.length; i++) {
					docs[i] = root + docs[i];
				}
			}
			java.util.List resObjs = loadDocuments(docs, ResourcesPackage.eINSTANCE.getJ2EEResourceProvider());
			// If loadDocuments returned null, size() throws here, the catch logs it and the method
			// returns null.
			resourceProviders = new JDBCProvider[resObjs.size()];
			resObjs.toArray(resourceProviders);

		} catch (Exception e) {
			Logger.println(1, this, "getResourceProviders()", "Cannot load the file: " + NAME,e);
		}
		return resourceProviders;
	}

	/**
	 * Returns null for null uris; otherwise returns every object of the given type from each
	 * document, in URI order.
	 */
	private java.util.List loadDocuments(String[] uris, EClassifier type) {
		java.util.List objects = null;
		if (uris != null) {
			objects = new ArrayList(uris.length);
			Thread thread = null;
			ClassLoader oldClassLoader = null;
			try {
				thread = Thread.currentThread();
				oldClassLoader = thread.getContextClassLoader();
				// EMF loading runs with this plugin's class loader as the context loader; the
				// finally block restores the previous one even when loading throws.
				thread.setContextClassLoader(getClass().getClassLoader());
				for (int i = 0; i < uris.length; i++) {
					try {
						// A new ResourceSet per document keeps documents independent, and a
						// failure on one URI is traced and skipped so the rest still load.
						ResourceSet set = new ResourceSetImpl();
						URIConverter uric = new URIConverterImpl();
						set.setURIConverter(uric);
						Resource res = com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil.getExistingMofResource(set,  uris[i]);
						Collection col = EcoreUtil.getObjectsByType(res.getContents(), type);
						if (col != null)
							objects.addAll(col);
					} catch (Exception ex) {
						Trace.trace("Error loading document: " + uris[i], ex);
					}
				}
			} catch (Exception e) {
				Trace.trace("Error loading document", e);
			} finally {
				if (thread != null && oldClassLoader != null)
					try {
						thread.setContextClassLoader(oldClassLoader);
					} catch (Exception ignore) {
					}
			}
		}
		return objects;
	}
}
