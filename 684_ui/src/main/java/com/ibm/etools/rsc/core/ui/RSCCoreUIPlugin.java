/*
 * Plugin singleton for the connection UI. It hands out the EMF packages and factories for the
 * schema, query and logic models, loads and caches icons, and reloads database and schema
 * resources that are not loaded. The first instance constructed is kept in a static field. Every
 * static helper here, such as getString, reaches the plugin through that field, so the plugin must
 * be constructed before they are called. The packages, the connection synchronizer and the
 * resource loader are static fields filled lazily on first use and then shared by all callers.
 */
package com.ibm.etools.rsc.core.ui;

import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rlogic.RLogicFactory;
import com.ibm.etools.rlogic.RLogicPackage;
import com.ibm.etools.rsc.core.ui.connection.ProviderConnectionSynchronizer;
import com.ibm.etools.sqlmodel.IDataResourceLoader;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

public class RSCCoreUIPlugin extends RDBPlugin {

	public static final String pluginID = "com.imb.etools.rsc.core.ui"; //$NON-NLS-1$
	/**
	 * Set only by the first constructor call; later instances leave it unchanged.
	 */
	private static RSCCoreUIPlugin inst;
	private static RDBSchemaPackage rdbPkg;
	private static SQLQueryPackage sqlPkg;
	private static RLogicPackage rlPkg;
	private static ProviderConnectionSynchronizer providerConnectionSynchronizer;
	private static IDataResourceLoader dataResourceLoader;

	public RSCCoreUIPlugin() {
		super();
		if (inst == null)
			inst = this;
	}

	public static RSCCoreUIPlugin getRSCCoreUIPlugin() {
		return inst;
	}

	/**
	 * The synchronizer is fetched before the superclass startup runs, and only if an earlier
	 * startup has not already fetched it. After startup the plugin's resource set is switched to
	 * referenced resources.
	 */
	public void startup() throws org.eclipse.core.runtime.CoreException {
		if (providerConnectionSynchronizer == null) {
			providerConnectionSynchronizer = ProviderConnectionSynchronizer.getInstance();
		}
		super.startup();
		com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil.useReferencedResources(getResourceSet());
	}

	/**
	 * Goes through the cached package field, so the factory comes from the registry entry when one
	 * exists and from the generated package instance otherwise.
	 */
	public RDBSchemaFactory getRDBSchemaFactory() {
		if (rdbPkg == null) {
			rdbPkg = getRDBSchemaPackage();
		}

		return (RDBSchemaFactory) (rdbPkg.getEFactoryInstance());
	}

	public SQLQueryFactory getSQLQueryFactory() {
		if (sqlPkg == null) {
			sqlPkg = getSQLQueryPackage();
		}

		return (SQLQueryFactory) (sqlPkg.getEFactoryInstance());
	}

	public RLogicFactory getRLogicFactory() {
		if (rlPkg == null) {
			rlPkg = getRLogicPackage();
		}

		return (RLogicFactory) (rlPkg.getEFactoryInstance());
	}

	/**
	 * Looks the package up by namespace URI in the global EMF registry and falls back to the
	 * generated eINSTANCE when nothing is registered; the result is cached for all later calls.
	 */
	public RDBSchemaPackage getRDBSchemaPackage() {
		if (rdbPkg == null) {
			rdbPkg =
				(RDBSchemaPackage) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rdbschema.ecore"));
			if (rdbPkg == null) rdbPkg = RDBSchemaPackage.eINSTANCE;
		}
		return rdbPkg;
	}

	public SQLQueryPackage getSQLQueryPackage() {
		if (sqlPkg == null) {
			sqlPkg =
				(SQLQueryPackage) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/sqlquery.ecore"));
			if (sqlPkg == null) sqlPkg = SQLQueryPackage.eINSTANCE;
		}
		return sqlPkg;
	}

	/**
	 * Unlike the two lookups above, this one has no eINSTANCE fallback, so the cached value is
	 * exactly what the registry returns for the URI.
	 */
	public RLogicPackage getRLogicPackage() {
		if (rlPkg == null) {
			rlPkg = (RLogicPackage) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rlogic.ecore"));
		}
		return rlPkg;
	}

	/**
	 * Return the image descriptor for the referenced image name. The ".gif" extension is assumed.
	 * 
	 * @param imageName
	 *            String
	 */
	public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor(String imageName) {
		try {
			// The URL is resolved against the plugin install location; for imageName "connect" the
			// relative part is "icons", the platform file separator, then "connect.gif".
			return org.eclipse.jface.resource.ImageDescriptor.createFromURL(
				new java.net.URL(
					getInstallURL(),
					new StringBuffer("icons").append(File.separator).append(imageName)//$NON-NLS-1$
						.append(".gif")	//$NON-NLS-1$
						.toString()));
		}
		catch (java.net.MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Return the named image out of the image registry.
	 * 
	 * @param key
	 *            the image key. This key is used as well to open the file in the icons folder and
	 *            excludes the extension.
	 * @return org.eclipse.swt.graphics.Image
	 */
	public org.eclipse.swt.graphics.Image getImage(String key) {
		org.eclipse.jface.resource.ImageRegistry reg = getImageRegistry();
		// On a miss a descriptor is registered under the same key, so later calls get the
		// registry's image without building the descriptor again.
		org.eclipse.swt.graphics.Image result = reg.get(key);
		if (result == null) {
			reg.put(key, getImageDescriptor(key));
			result = reg.get(key);
		}
		return result;
	}
	/**
	 * Utility method to return a string from the properties file.
	 */
	public static String getString(String key) {
		// ResourceBundle.getString throws MissingResourceException when the key is absent.
		return getRSCCoreUIPlugin().getResourceBundle().getString(key);
	}

	public static void setComboText(org.eclipse.swt.widgets.Combo combo, String value) {

		// Combo.indexOf returns -1 for a value not among the items, and in that case the current
		// selection is left as it is.
		int index = combo.indexOf(value);
		if (index >= 0) {
			combo.select(index);
		}
	}

	public static void debug(String s) {
		System.out.println(s);
	}
	/**
	 * Reloads the database and schema from their files when their resources are not loaded.
	 */
	public Object[] reloadReferences(RDBDatabase db, RDBSchema schema) {
		String fileName;
		Resource r;
		// Stays -1 unless the database branch finds the schema by name; only then is the reloaded
		// schema put back into the database's list.
		int schemaIndex = -1;
		if (db != null) {
			if (db instanceof ReferencedXMIResourceImpl) {
				if (!((ReferencedXMIResourceImpl) db.eResource()).isLoaded()) {
					// The workspace path is turned into a resource-set URI: "/Proj/db.xmi",
					// rendered as "\Proj\db.xmi", loses its leading separator and becomes
					// "Proj/db.xmi" after the backslash replacement.
					fileName =
						WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl) db.eResource())
							.getFullPath()
							.toOSString()
							.substring(
							1);
					fileName = fileName.replace('\\', '/');
					try {
						r =
							getRSCCoreUIPlugin().getResourceSet().createResource(
								URI.createURI(fileName));
					}
					catch (Exception e) {
						// Any failure to create the resource makes the whole method return null
						// rather than a partial pair.
						return null;
					}
					// The first RDBDatabase object in the new resource's contents replaces the
					// caller's database; EcoreUtil.getObjectByType gives null when there is none.
					db =
						(RDBDatabase) EcoreUtil.getObjectByType(
							r.getContents(),
							getRSCCoreUIPlugin().getRDBSchemaPackage().getEClassifier("RDBDatabase"));
				}
				if (schema != null) {
					// A schema name that is not in the database ends the method with null.
					RDBSchema s = db.findSchema(schema.getName());
					if (s == null) {
						return null;
					}
					schemaIndex = db.getSchemata().indexOf(s);
				}
			}
		}
		if (schema != null) {
			if (schema instanceof ReferencedXMIResourceImpl) {
				if (!((ReferencedXMIResourceImpl) schema.eResource()).isLoaded()) {
					fileName =
						WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl) schema.eResource())
							.getFullPath()
							.toOSString()
							.substring(
							1);
					fileName = fileName.replace('\\', '/');
					try {
						r =
							getRSCCoreUIPlugin().getResourceSet().createResource(
								URI.createURI(fileName));
					}
					catch (Exception e) {
						return null;
					}
					schema =
						(RDBSchema) EcoreUtil.getObjectByType(
							r.getContents(),
							getRSCCoreUIPlugin().getRDBSchemaPackage().getEClassifier("RDBSchema"));
					if (schemaIndex != -1) {
						// Removing and then adding at the same index swaps in the reloaded schema
						// and keeps the other schemata in their order.
						db.getSchemata().remove(schemaIndex);
						db.getSchemata().add(schemaIndex, schema);
					}
				}
			}
		}
		// The array holds the database first and the schema second, each either reloaded or as
		// passed in.
		return new Object[] { db, schema };
	}

	public static IDataResourceLoader getDataResourceLoader() {
		if (dataResourceLoader == null) {
			dataResourceLoader = new DataResourceLoaderImpl();
		}
		return dataResourceLoader;
	}
	 protected void initializeDefaultPreferences(  org.eclipse.jface.preference.IPreferenceStore store) {
	  	// The keys are literal sentences, so any code reading these preferences must use the same
	  	// strings.
	  	store.setDefault("Maximum rows returned from SQL statement execution", 50);
	  	store.setDefault("Limit rows returned from SQL statement execution", true);
	  	store.setDefault("Validate query statements before saving", false);
	  }
}
