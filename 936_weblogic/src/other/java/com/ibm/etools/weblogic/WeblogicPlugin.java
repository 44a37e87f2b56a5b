/*
 * Plugin activator that, on start or early startup, registers WebLogic publish and
 * descriptor-creation operations with static holders and then attaches WebLogic adapters to the
 * EJB model of each EJB project found in the workspace. Either constructor stores the instance in
 * a static field, which getInstance returns and getResource uses to read localized strings from
 * the bundle. Both start and earlyStartup call initialize, so when the platform invokes both, the
 * registrations and adapter attachment run a second time. The message logger is created on first
 * request and cached for later calls.
 */
package com.ibm.etools.weblogic;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EJBResource;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.ear.archive.WeblogicEarPublishOperation;
import com.ibm.etools.weblogic.ear.archive.WeblogicSplitDirPublishOperation;
import com.ibm.etools.weblogic.ear.descriptor.CreateEarDescriptorOperation;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.etools.weblogic.ejb.ejbjar.EJBResourceAdapter;
import com.ibm.etools.weblogic.ejb.ejbjar.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.etools.weblogic.internal.WeblogicEJBProjectCollector;
import com.ibm.etools.weblogic.server.WeblogicRuntimeTargetHandler;
import com.ibm.etools.weblogic.server.archive.PublishOperationFactory;
import com.ibm.etools.weblogic.web.descriptor.CreateWebDescriptorOperation;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activates the WebLogic plugin
 */
public class WeblogicPlugin extends AbstractUIPlugin
		implements IPluginHelper, IStartup {
	public static final String PLUGIN_ID = "com.ibm.etools.weblogic";

	/**
	 * Set by whichever constructor ran last; stays null until a constructor has run.
	 */
	protected static WeblogicPlugin plugin;
	/**
	 * Filled by getMsgLogger on its first call and reused afterwards.
	 */
	private AbstractMessageLogger logger_ = null;

	public WeblogicPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Create the plug-in
	 * 
	 * @param descriptor
	 *            org.eclipse.core.runtime.IPluginDescriptor
	 */
	public WeblogicPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	/**
	 * Returns the single instance of the workbench plugin. Can return null is
	 * the plugin was not started.
	 * 
	 * @return org.eclipse.ui.plugin.AbstractUIPlugin
	 */
	public static WeblogicPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 * 
	 * @param key
	 *            java.lang.String
	 * @return java.lang.String
	 */
	public static String getResource(String key) {
		try {
			// If no instance exists yet, getInstance().getBundle() throws a NullPointerException,
			// which the catch turns into returning the key itself.
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * Returns the formatted string from the plugin's resource bundle, or 'key'
	 * if not found.
	 * 
	 * @param key
	 *            java.lang.String
	 * @param obj
	 *            java.lang.Object[]
	 * @return java.lang.String
	 */
	public static String getResource(String key, java.lang.Object[] obj) {
		try {
			// The pattern comes from the one-argument overload, which already falls back to the
			// key; placeholders are then filled from obj, so a pattern "Deploying {0}" with
			// {"app"} gives "Deploying app". If formatting throws, the raw key is returned, not
			// the pattern.
			return MessageFormat.format(getResource(key), obj);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * @see IStartup#earlyStartup()
	 */
	public void earlyStartup() {

		initialize();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// super.start runs first so the plugin is started before initialize reads its bundle
		// headers.
		initialize();
	}

	private void initialize() {
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic plugin startup ----------");

		String pluginId = getBundle().getSymbolicName();
		// Read from the bundle manifest; a missing header gives null, which the trace below
		// appends as the text "null".
		String pluginVersion = (String) getBundle().getHeaders().get(
				"Bundle-Version");
		Log.trace(new StringBuffer(String.valueOf(pluginId)).append(" - ").append(
				pluginVersion).append(" - ").append(new Date()).toString());

		Log.trace("Registering EAR operations for server publish");
		// Publishing reaches these operations through the static factory, so they are installed
		// before the EJB adapters are attached.
		PublishOperationFactory.setEarOperation(new WeblogicEarPublishOperation());
		PublishOperationFactory.setSplitDirOperation(new WeblogicSplitDirPublishOperation());

		Log.trace("Registering create descriptor operations");
		WeblogicRuntimeTargetHandler.setCreateEarDescriptorOperation(new CreateEarDescriptorOperation());
		WeblogicRuntimeTargetHandler.setCreateEjbDescriptorOperation(new CreateEjbDescriptorOperation());
		WeblogicRuntimeTargetHandler.setCreateWebDescriptorOperation(new CreateWebDescriptorOperation());
		// Runs after all operations are registered.
		addAdaptersToEjbProjects();
	}

	/**
	 * @see IPluginHelper#getMsgLoggerConfig()
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * @see IPluginHelper#getMsgLogger()
	 */
	public AbstractMessageLogger getMsgLogger() {
		if (logger_ == null)
			logger_ = MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this), this);

		return logger_;
	}

	/**
	 * @see IPluginHelper#setMsgLoggerConfig(Hashtable)
	 */
	public void setMsgLoggerConfig(Hashtable hash) {
		// Goes through getMsgLogger so the logger is created first if this is the first use.
		getMsgLogger().setMsgLoggerConfig(hash);
	}

	private void addAdaptersToEjbProjects() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		if (workspace == null)
			return; // basic sanity check

		WeblogicEJBProjectCollector visitor = new WeblogicEJBProjectCollector();
		IWorkspaceRoot root = workspace.getRoot();

		// Collect the IProject objects in the workbench
		try {
			// A CoreException during the walk is ignored, and whatever projects the visitor
			// gathered before it are still processed below.
			root.accept(visitor);
		} catch (CoreException e) {
			;
		}

		List projects = visitor.getProjects();
		if (projects == null)
			return; // no projects found

		for (int i = 0; i < projects.size(); i++) {
			IProject currProject = (IProject) projects.get(i);
			addAdapters(currProject);
		}
	}

	/**
	 * Attaches adapters to one project's EJB model top-down: the jar, its resource, each session
	 * and entity bean, CMP attributes of container-managed entities, then relationships, relations
	 * and roles.
	 */
	private static void addAdapters(IProject forProject) {
		EJBNatureRuntime runtime = EJBNatureRuntime
				.getRuntime(forProject);
		EJBJar ejbJar;
		try {
			// The returned resource is not kept; this call and getEJBJar share the try, so an
			// IndexOutOfBoundsException from either one is logged and this project is skipped.
			runtime.getEjbXmiResource();
			ejbJar = runtime.getEJBJar();
		} catch (IndexOutOfBoundsException iobe) {
			Log
					.major(
							"Failed to load the EJB-JAR resource; either the file is missing from the file system, "
									+ "or some other error has occurred and you need to re-enable the WLS plugin.",
							iobe);
			return; // assume that the resource is busted...
		}
		WeblogicEjbAdapterFactory.addEJBJarAdapter(ejbJar);
		Log.trace("ejbjar adapter added");

		// The cast goes through Object so it compiles whatever eResource declares; a resource that
		// is not an EJBResource fails here with ClassCastException.
		EJBResourceAdapter.adaptToEjbResource((EJBResource) (Object) ejbJar
				.eResource());

		EList beans = ejbJar.getEnterpriseBeans();

		for (Iterator iter = beans.iterator(); iter.hasNext();) {
			EnterpriseBean bean = (EnterpriseBean) iter.next();

			// Two separate checks, so a bean that is neither session nor entity gets no bean
			// adapter at all.
			if (bean.isSession())
				WeblogicEjbAdapterFactory.addSessionAdapter((Session) bean);

			if (bean.isEntity()) {
				Entity entity = (Entity) bean;
				WeblogicEjbAdapterFactory.addEntityAdapter(entity);

				// Only container-managed entities have their persistent attributes walked; other
				// entities get just the entity adapter.
				if (entity instanceof ContainerManagedEntity) {
					ContainerManagedEntity cmpBean = (ContainerManagedEntity) entity;

					for (Iterator cmpIter = cmpBean.getPersistentAttributes()
							.iterator(); cmpIter.hasNext();) {
						CMPAttribute cmp = (CMPAttribute) cmpIter.next();
						// Skipped only when both conditions hold; a CMR field that is not derived
						// still gets an adapter.
						if (cmp.isCMRField() && cmp.isDerived())
							continue;

						WeblogicEjbAdapterFactory.addCMPAttributeAdapter(cmp);
					}
				}
			}
		}

		Relationships relationships = ejbJar.getRelationshipList();
		// A jar with no relationship list gets no relationship, relation or role adapters.
		if (relationships != null) {
			WeblogicEjbAdapterFactory.addRelationshipsAdapter(relationships);
			EList ejbRelations = relationships.getEjbRelations();
			for (Iterator relationIter = ejbRelations.iterator(); relationIter
					.hasNext();) {
				EJBRelation ejbRelation = (EJBRelation) relationIter.next();
				WeblogicEjbAdapterFactory.addEJBRelationAdapter(ejbRelation);

				for (Iterator roleIter = ejbRelation.getRelationshipRoles()
						.iterator(); roleIter.hasNext();) {
					EJBRelationshipRole role = (EJBRelationshipRole) roleIter
							.next();
					WeblogicEjbAdapterFactory.addEJBRelationshipRoleAdapter(role);
				}
			}
		}
	}

}
