/*
 * Checks that every JNDI name an EJB module binds to a datasource or CMP connection factory is
 * defined in the server configuration, and returns one ValidationError for each name that is
 * missing. validateEJBDatasource builds a fresh instance, and validateDatasource runs the steps in
 * a fixed order. First examEJBsDataSource walks the enterprise applications and reads each EJB
 * module's binding XMI, and examEJBJarBinding records (project, JNDI name) pairs. Then
 * examSvrConfigDataSource and examSvrConfigConnectionFactories gather the defined JNDI names into
 * one vector, and checkEJBsDataSource compares the two sides. The instance fields hold this
 * collected state between steps and are never cleared, and tracing through dbg is switched on once
 * per class load from a platform debug option.
 */
package com.ibm.etools.websphere.tools.v51.internal.validation;

import com.ibm.ejs.models.base.bindings.ejbbnd.CMPConnectionFactoryBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.impl.EJBJarBindingImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;
import com.ibm.etools.java.impl.JavaRefFactoryImpl;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.init.ConfigInit;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.j2ee.IEJBModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

public class WASConfigEJBdatasourceValidation {

	protected static final String PROP_FILE_NAME_2 = "plugin";
	/**
	 * Configuration passed to the constructor; only validateDatasource reads it, handing it to
	 * each collecting step.
	 */
	private WASServerConfigurationWorkingCopy serverConfig;
	/**
	 * Maps an EJB jar's display name to the JNDI name of its default datasource; filled by
	 * examEJBJarBinding and read only by checkEJBsDataSource_backup. A second jar with the same
	 * display name overwrites the first entry.
	 */
	private Hashtable EJBJARDataSourseList = new Hashtable(3);
	/**
	 * Maps a container-managed bean's name to its JNDI name; beans with the same name in different
	 * jars share one key, so the last one examined wins.
	 */
	private Hashtable EJBDataSourseList = new Hashtable(3);
	/**
	 * One EJBDataSrc per datasource or CMP connection factory reference found in any bean binding,
	 * in discovery order; duplicates are kept, and this is the list checkEJBsDataSource compares.
	 */
	private Vector EJBProjectsDataSourceList;
	/**
	 * Every JNDI name defined in the server configuration, from JDBC data sources, WAS40 data
	 * sources and J2C connection factories alike, so an EJB reference is satisfied by any of them;
	 * lookups use String.equals, so names must match exactly, including case.
	 */
	private Vector SvrConfigDataSourceList = new Vector();
	/**
	 * Result handed back by validateDatasource; starts empty and is replaced as a whole, not
	 * appended to, by setValidationErrList.
	 */
	private Vector ValidationErrList = new Vector();
	/**
	 * Static, so one setting covers every instance; decided once by the static initializer.
	 */
	private static boolean traceOn = false;

	/**
	 * Immutable pair of the EJB project that holds a binding and the JNDI name that binding refers
	 * to.
	 */
	class EJBDataSrc {
		private String projectName;
		private String dataSrcJndi;

		EJBDataSrc(String prjName, String jndi) {
			projectName = prjName;
			dataSrcJndi = jndi;

		}

		public String getDataSrcJndi() {
			return dataSrcJndi;
		}

		public String getProjectName() {
			return projectName;
		}
	}
	public WASConfigEJBdatasourceValidation(
		WASServerConfigurationWorkingCopy svrCfg) {
		EJBProjectsDataSourceList = new Vector();
		serverConfig = svrCfg;
		return;
	}

	static {
		String rc;
		rc =
			Platform.getDebugOption(
				"com.ibm.etools.websphere.tools.v51/debug/details");
		// Platform.getDebugOption gives null when the option is not set, so tracing stays off
		// unless the option's value is exactly "true".
		if (rc != null && !traceOn && rc.equals("true"))
			traceOn = true;
	}
	/*
	 * Checks that every JNDI name collected from the EJB bindings
	 * is defined in the server configuration; each missing one
	 * becomes a validation error.
	 */

	public void checkEJBsDataSource() {
		// Errors go into a fresh Vector that is only installed at the end, so any earlier list is
		// replaced, not extended. Example: project "Bank" with references "jdbc/A" and "jdbc/B",
		// and a configuration defining only "jdbc/A", yields one ValidationError carrying "jdbc/B"
		// and "Bank".
		Vector errVec = new Vector();
		for (Iterator itr =
			EJBProjectsDataSourceList.iterator();
			itr.hasNext();
			) {
			EJBDataSrc aDataSrc = (EJBDataSrc) itr.next();
			String ejb = aDataSrc.getProjectName();
			String jndi = aDataSrc.getDataSrcJndi();

			// Vector.contains compares with equals, and duplicate pairs are not merged: two
			// references to the same missing name give two errors.
			if (SvrConfigDataSourceList.contains(jndi)) {
				//Hit! found EJB's cmtDatasourceJNDIName in Server Config
				dbg(ejb + " : " + jndi + " is defined in WAS Config");
			} else {
				dbg(ejb + " : " + jndi + " is NOT defined in WAS Config");
				errVec.add(
					new ValidationError(
						4,
						3,
						jndi,
						ejb));
			}
		}
		setValidationErrList(errVec);
	}

	/*
	 * Checks the EJB-JAR default datasources and the per-bean
	 * datasources against the server configuration.
	 */

	public void checkEJBsDataSource_backup() {
		// Works from the two Hashtables instead of EJBProjectsDataSourceList, so it reports per
		// jar and per bean name rather than per project; Hashtable enumeration order is
		// unspecified, so error order can vary between runs.
		Vector errVec = new Vector();
		for (Enumeration jarKeys = EJBJARDataSourseList.keys();
			jarKeys.hasMoreElements();
			) {
			// The key is the jar display name, so these errors name the jar rather than its
			// project.
			String ejb = (String) jarKeys.nextElement();
			String jndi = (String) EJBJARDataSourseList.get(ejb);
			if (SvrConfigDataSourceList.contains(jndi)) {
				//Hit! found EJB-JAR's cmtDatasourceJNDIName in Server Config
				dbg(ejb + " : " + jndi + " is defined in WAS Config");
			} else {
				dbg(
					ejb
						+ " JAR : "
						+ jndi
						+ " is NOT defined in WAS Config");
				// Jar-level misses use first argument 5, while bean-level misses below use 4, as
				// checkEJBsDataSource does.
				errVec.add(
					new ValidationError(
						5,
						3,
						jndi,
						ejb));
			}
		}
		for (Enumeration dsKeys = EJBDataSourseList.keys();
			dsKeys.hasMoreElements();
			) {
			String ejb = (String) dsKeys.nextElement();
			String jndi = (String) EJBDataSourseList.get(ejb);
			if (SvrConfigDataSourceList.contains(jndi)) {
				//Hit! found EJB's cmtDatasourceJNDIName in Server Config
				dbg(ejb + " : " + jndi + " is defined in WAS Config");
			} else {
				dbg(ejb + " : " + jndi + " is NOT defined in WAS Config");
				errVec.add(
					new ValidationError(
						4,
						3,
						jndi,
						ejb));
			}
		}
		setValidationErrList(errVec);
	}

	/**
	 * Writes to standard output rather than through Logger, and does nothing unless traceOn was
	 * set at class load; callers still build their message string either way.
	 */
	protected void dbg(String inStr) {
		if (!traceOn)
			return;
		// Keeps only the last dot-separated token of the runtime class name, so
		// "com.ibm.etools.websphere.tools.v51.internal.validation.WASConfigEJBdatasourceValidation"
		// prints as "WASConfigEJBdatasourceValidation"; a subclass would print its own simple
		// name.
		String className = null;
		StringTokenizer tokens =
			new StringTokenizer(this.getClass().getName(), ".");
		while (tokens.hasMoreTokens()) {
			className = tokens.nextToken();
		}
		System.out.println(className + ":>>" + inStr);
	}
	/*
	 * Traverse the EJB modules of the configured enterprise applications looking for
	 * the EJB bindings XMI (META-INF/ibm-ejb-jar-bnd.xmi).
	 * @param svrConfig the server configuration
	 * @return void 
	 */

	public void examEJBsDataSource(WASServerConfigurationWorkingCopy svrConfig) {
		dbg(">>> examEJBsDataSource");
		// A null configuration leaves EJBProjectsDataSourceList empty, so checkEJBsDataSource
		// later has nothing to compare.
		if (svrConfig == null) {
			return;
		}
		try {

			IModule[] deploys = svrConfig.getModules();
			for (int i = 0; i < deploys.length; i++) {
				// Only top-level modules that are enterprise applications are opened; inside them,
				// any module that is not an EJB module is only traced.
				if (deploys[i] instanceof IEnterpriseApplication) {
					IEnterpriseApplication eAp =
						(IEnterpriseApplication) deploys[i];
					IJ2EEModule[] j2modules = eAp.getModules();
					for (int j = 0; j < j2modules.length; j++) {
						IPath aPath = j2modules[j].getLocation();
						dbg(j2modules[j] + "path= " + aPath.toString());
						if (j2modules[j] instanceof IEJBModule) {
							IEJBModule aEJBModule =
								(IEJBModule) j2modules[j];
							examEJBBindingXMI(aEJBModule);

						}
					}
				}
			}

		} catch (Throwable e) {
			// The catch sits outside both loops, so an error escaping here ends the walk for all
			// remaining modules; examEJBBindingXMI catches its own failures, so one bad XMI does
			// not stop the walk.
			dbg("examEJBsDataSource" + e);
		}
		dbg("<<< examEJBsDataSource");

	}

	/*
	 * Traverse the current Server Configuration and save DataSource JNDI names in vector SvrConfigDataSourceList
	 * @param config the server configuration
	 * @return void
	 */
	public void examSvrConfigDataSource(
		WASServerConfigurationWorkingCopy config) {
		Object obj = null;
		dbg(">>>> examSvrConfigDataSource");
		// With a null config, examEJBsDataSource has already returned early, and the
		// NullPointerException from this call is caught in validateDatasource.
		WASConfigurationModel configModel = config.getConfigModel();
		// A missing model adds no names, so every collected EJB reference will be reported as
		// missing.
		if (configModel == null) {
			return;
		}
		//***** DataSource ***
		Vector vec = configModel.getDataSourceList(2);
		for (Enumeration jdbcEnum2 = vec.elements();
			jdbcEnum2.hasMoreElements();
			) {

			if ((obj = jdbcEnum2.nextElement()) instanceof DataSource) {
				SvrConfigDataSourceList.add(((DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
				dbg(
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
			}
		}
		vec = configModel.getDataSourceList(1);
		for (Enumeration jdbcEnum1 = vec.elements();
			jdbcEnum1.hasMoreElements();
			) {

			if ((obj = jdbcEnum1.nextElement()) instanceof DataSource) {
				SvrConfigDataSourceList.add(((DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
				dbg(
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
			}
		}
		vec = configModel.getDataSourceList(0);
		for (Enumeration jdbcEnum0 = vec.elements();
			jdbcEnum0.hasMoreElements();
			) {

			if ((obj = jdbcEnum0.nextElement()) instanceof DataSource) {
				SvrConfigDataSourceList.add(((DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
				dbg(
					((DataSource) obj).getName()
						+ "/"
						+ ((DataSource) obj).getJndiName());
			}
		}
		//WAS40DataSource
		vec = configModel.getWAS40DataSourceList(2);
		for (Enumeration was40Enum2 = vec.elements();
			was40Enum2.hasMoreElements();
			) {

			obj = was40Enum2.nextElement();
			dbg("** obj =" + obj);
			if (obj instanceof WAS40DataSource) {
				SvrConfigDataSourceList.add(
					((WAS40DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
				dbg(
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
			}
		}
		vec = configModel.getWAS40DataSourceList(1);
		for (Enumeration was40Enum1 = vec.elements();
			was40Enum1.hasMoreElements();
			) {

			if ((obj = was40Enum1.nextElement()) instanceof WAS40DataSource) {
				SvrConfigDataSourceList.add(
					((WAS40DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
				dbg(
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
			}
		}
		vec = configModel.getWAS40DataSourceList(0);
		for (Enumeration was40Enum0 = vec.elements();
			was40Enum0.hasMoreElements();
			) {

			if ((obj = was40Enum0.nextElement()) instanceof WAS40DataSource) {
				SvrConfigDataSourceList.add(
					((WAS40DataSource) obj).getJndiName());
				Logger.println(
					2,
					WASConfigEJBdatasourceValidation.class,
					"examSvrConfigDataSource()",
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
				dbg(
					((WAS40DataSource) obj).getName()
						+ "/"
						+ ((WAS40DataSource) obj).getJndiName());
			}
		}
		dbg("<<<< examSvrConfigDataSource");
	}

	/*
	 * Traverse the current Server Configuration and save J2C connection factory JNDI names in vector SvrConfigDataSourceList
	 * @param config the server configuration
	 * @return void
	 */
	public void examSvrConfigConnectionFactories(
		WASServerConfigurationWorkingCopy config) {
		Object obj, obj2;
		dbg(">>>> examSvrConfigConnectionFactories");
		WASConfigurationModel configModel = config.getConfigModel();
		if (configModel == null) {
			return;
		}
		List list;
		Iterator itr;
		//Resource Adaptors
		list = configModel.getJ2CResourceAdapters(2);
		itr = list.iterator();
		while (itr.hasNext()) {
			obj = itr.next();
			if (obj instanceof J2CResourceAdapter) {
				List list2 =
					WASConfigurationModel.getJ2CConnectionFactories(
						(J2CResourceAdapter) obj);
				for (Iterator itr2 = list2.iterator();
					itr2.hasNext();
					) {
					obj2 = itr2.next();
					dbg("getJ2CConnectionFactories obj2 =" + obj2);
					if (obj2 instanceof J2CConnectionFactory) {
						SvrConfigDataSourceList.add(
							((J2CConnectionFactory) obj2).getJndiName());
						Logger.println(
							2,
							WASConfigEJBdatasourceValidation.class,
							"examSvrConfigConnectionFactories()",
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
						dbg(
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
					}
				}
			}
		}
		list = configModel.getJ2CResourceAdapters(1);
		itr = list.iterator();
		while (itr.hasNext()) {
			obj = itr.next();
			if (obj instanceof J2CResourceAdapter) {
				List list2 =
					WASConfigurationModel.getJ2CConnectionFactories(
						(J2CResourceAdapter) obj);
				for (Iterator itr2 = list2.iterator();
					itr2.hasNext();
					) {
					obj2 = itr2.next();
					dbg("getJ2CConnectionFactories obj2 =" + obj2);
					if (obj2 instanceof J2CConnectionFactory) {
						SvrConfigDataSourceList.add(
							((J2CConnectionFactory) obj2).getJndiName());
						Logger.println(
							2,
							WASConfigEJBdatasourceValidation.class,
							"examSvrConfigConnectionFactories()",
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
						dbg(
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
					}
				}
			}
		}
		list = configModel.getJ2CResourceAdapters(0);
		itr = list.iterator();
		while (itr.hasNext()) {
			obj = itr.next();
			if (obj instanceof J2CResourceAdapter) {
				List list2 =
					WASConfigurationModel.getJ2CConnectionFactories(
						(J2CResourceAdapter) obj);
				for (Iterator itr2 = list2.iterator();
					itr2.hasNext();
					) {
					obj2 = itr2.next();
					dbg("getJ2CConnectionFactories obj2 =" + obj2);
					if (obj2 instanceof J2CConnectionFactory) {
						SvrConfigDataSourceList.add(
							((J2CConnectionFactory) obj2).getJndiName());
						Logger.println(
							2,
							WASConfigEJBdatasourceValidation.class,
							"examSvrConfigConnectionFactories()",
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
						dbg(
							((J2CConnectionFactory) obj2).getName()
								+ "/"
								+ ((J2CConnectionFactory) obj2).getJndiName());
					}
				}
			}
		}
		dbg("<<<< examSvrConfigConnectionFactories");
	}

	/**
		 * Returns the validationErrList.
		 * @return Vector 
		 */
	protected Vector getValidationErrList() {

		return ValidationErrList;
	}

	/**
		 * Sets the validationErrList.
		 * @param newValidationErrList the list of validation errors
		 * @return void
		 */
	public void setValidationErrList(Vector newValidationErrList) {

		// Stores the given Vector itself, so later changes the caller makes to it show through
		// getValidationErrList.
		ValidationErrList = newValidationErrList;
	}
	/**
	 * Method toString.
	 * @return String
	 */
	public String toString() {

		// Adds nothing to Object.toString, so the result is the class name and hash code.
		return super.toString();
	}
	/**
	 * Checks the EJB datasources against the server configuration.
	 * 
	 * @return Vector a <code>Vector</code> of <code>ValidationError</code> items.
	 *
	 * @see com.ibm.etools.websphere.tools.model.ValidationError
	 */
	public Vector validateDatasource() {

		// Both sides must be collected before checkEJBsDataSource compares them. Any Throwable
		// skips the remaining steps, and the return then gives the list as it stood, which is the
		// empty initial Vector unless the check had finished.
		try {
			// Fields are not reset, so calling this twice on one instance collects every reference
			// again and each missing name is reported twice.
			examEJBsDataSource(serverConfig);
			examSvrConfigDataSource(serverConfig);
			examSvrConfigConnectionFactories(serverConfig);
			checkEJBsDataSource();

		} catch (Throwable e) {
			dbg("validateDatasource " + e);
			Logger.println(
				0,
				this,
				"validateDatasource",
				"validateDatasource Exception.",
				e);
		}
		return getValidationErrList();
	}
	/**
			 * validateEJBDatasource
			 * @param svrConfig -- WASServerConfigurationWorkingCopy
			 * @return Vector pass or fail -- pass = no EJBDatasource error
			 */
	public static Vector validateEJBDatasource(
		WASServerConfigurationWorkingCopy svrConfig) {

		// A new instance per call keeps collected names from carrying over between validations; an
		// empty result means no missing datasource.
		Vector vec =
			new WASConfigEJBdatasourceValidation(svrConfig)
				.validateDatasource();
		return vec;
	}
	/**
	 * Every Throwable is caught and logged inside, so despite the throws clause nothing reaches
	 * examEJBsDataSource from here.
	 */
	private void examEJBBindingXMI(IEJBModule ejbModule) throws Exception {
		String prjName = ejbModule.getName();
		IPath dir = ejbModule.getLocation();
		Thread thread = null;
		ClassLoader oldClassLoader = null;
		try {
			dbg(">>>examEJBBindingXMI");
			thread = Thread.currentThread();
			oldClassLoader = thread.getContextClassLoader();
			// The context class loader is swapped to this class's loader for the EMF load and put
			// back in finally, so the thread leaves with its original loader even when loading
			// fails.
			thread.setContextClassLoader(
				this.getClass().getClassLoader());
			dir = dir.append("META-INF/ibm-ejb-jar-bnd.xmi");

			dbg(prjName + " path= " + dir.toOSString());
			// A module without the binding file is only logged and contributes no references.
			if (dir.toFile().exists()) {
				// ConfigInit.init runs before the resource set is created and the XMI is loaded.
				ConfigInit.init();

				ResourceSet contextResourceSet =
					JavaRefFactoryImpl.createJavaContext();
				URIConverter uric = new URIConverterImpl();
				contextResourceSet.setURIConverter(uric);
				Resource res =
					EmfUtil.getExistingMofResource(
						contextResourceSet,
						dir.toOSString());
				EList contents = res.getContents();
				Iterator contentItr = contents.iterator();
				while (contentItr.hasNext()) {
					Object obj = contentItr.next();
					dbg("obj=" + obj.toString());
					// Only top-level objects that are EJBJarBindingImpl are examined; other
					// content is traced and skipped.
					if (obj instanceof EJBJarBindingImpl) {
						examEJBJarBinding((EJBJarBindingImpl) obj, prjName);
					}
				}
			} else {
				Logger.println(
					2,
					this,
					"examEJBBindingXMI",
					"File " + dir.toOSString() + " does not exist.");
			}
		} catch (Throwable e) {
			dbg("examEJBBindingXMI" + e);
			Logger.println(
				0,
				this,
				"examEJBBindingXMI",
				"examEJBBindingXMI Exception.",
				e);
		} finally {
			// Restores only when a previous loader was read; a null original loader leaves this
			// class's loader on the thread.
			if (thread != null && oldClassLoader != null) {
				try {
					thread.setContextClassLoader(oldClassLoader);
				} catch (Exception ex) {
					Logger.println(
						1,
						this,
						"examEJBBindingXMI",
						"Cannot resume the original class loader.",
						ex);

				}
			}
		}
		dbg("<<< examEJBBindingXMI");
	}

	/**
	 * Collects JNDI names from one EJB jar binding in two ways: a first loop adds an EJBDataSrc
	 * for every bean binding's datasource and CMP factory, and later steps fill the jar-default
	 * and per-bean Hashtables.
	 */
	private void examEJBJarBinding(
		EJBJarBindingImpl ejbJarBinding,
		String prjName) {
		dbg(">>> examEJBJarBinding(...,...)");
		String dataSrc;
		try {
			EList ejbBindings = ejbJarBinding.getEjbBindings();
			Iterator bndsItr = ejbBindings.iterator();
			while (bndsItr.hasNext()) {
				Object obj = bndsItr.next();
				dbg("obj = " + obj);
				if (obj instanceof EnterpriseBeanBinding) {
					EnterpriseBeanBinding bnd = (EnterpriseBeanBinding) obj;
					// Names are added here even when blank, unlike the Hashtable entries below,
					// which skip names that trim to empty.
					if (bnd.getDatasource() != null) {
						String dataSrc11 = bnd.getDatasource().getJndiName();
						dbg("dataSrc11 = " + dataSrc11);
						EJBProjectsDataSourceList.add(
							new EJBDataSrc(prjName, dataSrc11));
					}
					CMPConnectionFactoryBinding cmpConFactoryBnd =
						bnd.getCmpConnectionFactory();
					if (cmpConFactoryBnd != null) {
						dataSrc = cmpConFactoryBnd.getJndiName();
						dbg("dataSrc = " + dataSrc);
						EJBProjectsDataSourceList.add(
							new EJBDataSrc(prjName, dataSrc));

					}

				}
			}
			// An exception from here on is caught at the end, which leaves the pairs already added
			// above in place and cuts short only the Hashtable entries.
			EJBJar ejbJar = ejbJarBinding.getEjbJar();
			dbg("ejbJar = " + ejbJar.toString());
			if (ejbJarBinding.getDefaultDatasource() != null) {
				dataSrc = ejbJarBinding.getDefaultDatasource().getJndiName();
				// trim() makes a name of only spaces count as blank; a null name throws, and the
				// catch below ends this binding's scan.
				if (!dataSrc.trim().equals("")) {
					EJBJARDataSourseList.put(ejbJar.getDisplayName(), dataSrc);
					Logger.println(
						2,
						WASConfigEJBdatasourceValidation.class,
						"examEJBJarBinding()",
						"JARBinding dataSource =>" + dataSrc);
					dbg("JARBinding dataSource =>" + dataSrc);
				}
			}
			// Only container-managed beans are visited here, each through its binding in this jar.
			List beans = ejbJar.getContainerManagedBeans();
			Iterator beansItr = beans.iterator();
			while (beansItr.hasNext()) {
				Object obj = beansItr.next();
				EnterpriseBeanImpl ejb = (EnterpriseBeanImpl) obj;
				dbg("obj=" + obj.toString());
				EnterpriseBeanBinding bnd = ejbJarBinding.getEJBBinding(ejb);

				CMPConnectionFactoryBinding cmpConFactoryBnd =
					bnd.getCmpConnectionFactory();
				if (cmpConFactoryBnd != null) {
					dataSrc = cmpConFactoryBnd.getJndiName();
					if (!dataSrc.trim().equals("")) {
						EJBDataSourseList.put(ejb.getName(), dataSrc);
						Logger.println(
							2,
							WASConfigEJBdatasourceValidation.class,
							"examEJBJarBinding()",
							ejb.getName() + " CMPFactoryBinding dataSrc =" + dataSrc);
						dbg(ejb.getName() + " CMPFactoryBinding dataSrc =" + dataSrc);
					}
				}
				// The datasource is put after the CMP factory under the same bean name, so it
				// overwrites: bean "Account" with factory "eis/X" and datasource "jdbc/Y" ends up
				// mapped to "jdbc/Y".
				if (bnd.getDatasource() != null) {
					dataSrc = bnd.getDatasource().getJndiName();
					if (!dataSrc.trim().equals("")) {
						EJBDataSourseList.put(ejb.getName(), dataSrc);
						Logger.println(
							2,
							WASConfigEJBdatasourceValidation.class,"examEJBJarBinding()",ejb.getName() + " dataSrc =" + dataSrc);
						dbg(ejb.getName() + " dataSrc =" + dataSrc);
					}
					dbg("bnd =" + bnd.toString());
				}
			}

		} catch (Exception ex) {
			// Exceptions are only traced here, not passed to Logger, so with tracing off a failure
			// leaves no record.
			dbg("examEJBJarBinding" + ex);
		}
		dbg("<<< examEJBJarBinding(...,...)");
	}
}
