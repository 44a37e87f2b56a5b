/*
 * Connects the pages, commands and data flow of the bottom-up EJB web service wizard.
 * handlesSelection accepts only a single EnterpriseBean, and getProjects uses that test to narrow
 * the project list to the web projects in the EARs that hold the bean's project.
 * registerWidgetMappings registers three page ids, taking their titles from three message bundles.
 * create supplies the fragment that runs the commands. registerDataMappings declares which
 * properties pass from commands to pages and on to later commands, looking up each class through
 * static caches filled on first use.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.wizard;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.CommandFragment;
import com.ibm.env.command.fragment.CommandFragmentFactory;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.widgets.CanFinishRegistry;
import com.ibm.env.widgets.CommandWidgetBinding;
import com.ibm.env.widgets.WidgetContributor;
import com.ibm.env.widgets.WidgetContributorFactory;
import com.ibm.env.widgets.WidgetRegistry;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget;
import com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget;
import com.ibm.etools.webservice.was.v6.creation.ejb.ui.widgets.BottomUpEJBFragment;
import com.ibm.etools.webservice.was.v6.creation.ejb.ui.widgets.WASv6JMSServerConfiguration;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Command widget binding for the bottom up EJB web service wizard.
 * 
 */

public class BUEjbv6CommandWidgetBinding implements CommandWidgetBinding {
	/**
	 * The getters and setters below only store and return these four fields; no other method in
	 * this class reads them.
	 */
	private String serverName_;

	private String runtimeName_;

	private boolean isWebModuleRequired_;

	private boolean isEJBModuleRequired_;

	/**
	 * Returns the server name.
	 * 
	 * @return String
	 */

	public String getServerLabel() {
		return serverName_;
	}

	/**
	 * Set the server name.
	 */
	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}

	/**
	 * Returns the run time name.
	 * 
	 * @return String
	 */
	public String getRuntimeLabel() {
		return runtimeName_;
	}

	/**
	 * Set the run time name.
	 */
	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}

	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}

	/**
	 * Set whether a web module is required.
	 * 
	 * @param requireWebModule
	 */
	public void setWebModuleRequired(boolean requireWebModule) {
		isWebModuleRequired_ = requireWebModule;
	}

	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}

	/**
	 * Set whether an EJB module is required.
	 * 
	 * @param requireEJBModule
	 */
	public void setEJBModuleRequired(boolean requireEJBModule) {
		isEJBModuleRequired_ = requireEJBModule;
	}

	/**
	 * 
	 * @param selection
	 *            IStructuredSelection
	 * @return boolean
	 */
	public boolean handlesSelection(IStructuredSelection selection) {
		// Exactly one selected element is required; a null, empty or multi-element selection
		// returns false.
		if (selection != null && selection.size() == 1) {
			Object firstElement = selection.getFirstElement();
			if (firstElement != null && firstElement instanceof EnterpriseBean)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * It returns the web project related to passed in EJB. (EJB-EARproject-WebProject)
	 * 
	 * @param selection
	 *            IStructuredSelection
	 * @return IProject[]
	 */
	public IProject[] getProjects(IStructuredSelection selection) {
		// When the selection is not a single bean, every project in the workspace is offered.
		if (!handlesSelection(selection))
			return ResourceUtils.getWorkspaceRoot().getProjects();
			
		Object firstElement = selection.getFirstElement();

		EnterpriseBean ejb = (EnterpriseBean) firstElement;
		// The chain runs from the bean to its EJB project, then to each EAR that contains that
		// project, then to each EAR's web projects.
		IProject project = J2EEUtils.getProjectFromEJB(ejb);
		EARNatureRuntime[] ears = J2EEUtils.getEJBEARProjects(project);

		// Results from all EARs are pooled here, and mergeVectors drops repeats. For example, a
		// web project shared by EARs A and B is listed once, at the position where A first added
		// it.
		Vector validProjects = new Vector();
		for (int i = 0; i < ears.length; i++) {
			Vector webProjects = J2EEUtils.getWebProjects(ears[i]);
			mergeVectors(validProjects, webProjects);
		}
		// The pooled entries are converted back to IProjects; with no EARs, the pool stays empty.
		return J2EEUtils.getIProjectsFromJ2EENatures(validProjects);
	}

	/**
	 * Appends each element of newVector that mainVector does not already hold, keeping first-seen
	 * order. The contains check uses equals and scans mainVector once per element.
	 */
	private void mergeVectors(Vector mainVector, Vector newVector) {
		Enumeration e = newVector.elements();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (!mainVector.contains(obj))
				mainVector.addElement(obj);
		}
	}

	/**
	 * Cached Class for CurrentPageCommand; it stays null until registerDataMappings first loads it
	 * by name. It is static, so every instance shares it.
	 */
	static Class class$0;

	/**
	 * Cached Class for EJBClassWidget. It is used as the target of the first nine mappings and as
	 * the source of the router mappings.
	 */
	static Class class$1;

	/**
	 * Cached Class for BUEJBDefaultingCommand, which is the source of six mappings into the EJB
	 * class page.
	 */
	static Class class$2;

	/**
	 * Cached Class for ServerExtensionDefaultingCommand.
	 */
	static Class class$3;

	/**
	 * Cached Class for CreateRouterProjectCommand.
	 */
	static Class class$4;

	/**
	 * Cached Class for JavaToWSDLMethodCommand.
	 */
	static Class class$5;

	/**
	 * Cached Class for BeanConfigWidget.
	 */
	static Class class$6;

	/**
	 * Cached Class for EJBMappingFragment.
	 */
	static Class class$7;

	/**
	 * Cached Class for WASMappingsWidget.
	 */
	static Class class$8;

	/**
	 * Cached Class for SEICreationTask.
	 */
	static Class class$9;

	/**
	 * This method registers the wizard pages.
	 * 
	 * @param widgetRegistry
	 *            WidgetRegistry
	 */
	public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
		// Prints a trace line to standard output each time the pages are registered.
		System.out.println("In registerWidgetMappings");
		// Each page is registered under an id ("EJBClass", "EJBBeanConfig",
		// "WASServiceBeanMapping"), and its title and description are looked up by key in the
		// named plugin's bundle.
		String pluginId_ = "com.ibm.etools.webservice.was.creation.ejb.common";
		MessageUtils msgUtils;
		MessageUtils msgUtils_creatoinui;
		msgUtils = new MessageUtils(pluginId_ + ".plugin", this);
		widgetRegistry.add("EJBClass", msgUtils.getMessage("PAGE_TITLE_WSEJB_CLASS"), msgUtils
				.getMessage("PAGE_DESC_WSEJB_CLASS"), new WidgetContributorFactory() {
			// Every call builds a new EJBClassWidget and gives it a WASv6JMSServerConfiguration
			// before returning it, so pages never share a widget instance.
			public WidgetContributor create() {
				EJBClassWidget ejbClassWidget = new EJBClassWidget();
				ejbClassWidget.setJmsServerConfig(new WASv6JMSServerConfiguration());
				return ejbClassWidget;
			}
		});

		// The bean configuration page takes its text from the creation UI bundle, not the EJB
		// common bundle used above.
		msgUtils_creatoinui = new MessageUtils("com.ibm.etools.webservice.was.creation.ui" + ".plugin", this);

		widgetRegistry.add("EJBBeanConfig", msgUtils_creatoinui.getMessage("PAGE_TITLE_WSBEAN_CONFIG"),
				msgUtils_creatoinui.getMessage("PAGE_DESC_WSBEAN_CONFIG"), new WidgetContributorFactory() {
					public WidgetContributor create() {
						return new BeanConfigWidget();
					}
				});
		String consPluginId_ = "com.ibm.etools.webservice.was.consumption.ui";

		MessageUtils consMsgUtils = new MessageUtils(consPluginId_ + ".plugin", this);
		// The mappings page takes its title and description from the consumption UI bundle; the
		// two message keys come from different key families.
		widgetRegistry.add("WASServiceBeanMapping", consMsgUtils.getMessage("PAGE_TITLE_WS_BEAN2XML"), consMsgUtils
				.getMessage("PAGE_DESC_P2N_MAPPINGS"), new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new WASMappingsWidget((byte) 4);
			}
		});

	}


	/**
	 * Each call to the returned factory's create builds a new BottomUpEJBFragment, so each run
	 * gets its own fragment.
	 */
	public CommandFragmentFactory create() {
		return new CommandFragmentFactory() {
			public CommandFragment create() {
				return new BottomUpEJBFragment();
			}
		};
	}

	/**
	 * This method register DataMapping(data transfer between widget and cmd).
	 * 
	 * @param dataRegistry
	 *            DataMappingRegistry
	 */
	public void registerDataMappings(DataMappingRegistry dataRegistry) {
		// Each mapping takes its source and target classes from the static caches. The
		// three-argument addMapping uses the same property name on both ends, while the
		// five-argument form names the target property separately and passes null as its last
		// argument. If any class is missing, the ClassNotFoundException is rethrown as
		// NoClassDefFoundError, which stops registration with only the earlier mappings added.
		System.out.println("In data mapping");
		Class sourceClass1 = BUEjbv6CommandWidgetBinding.class$0;
		// Class.forName runs only while the cache is still null; later mappings in this call, and
		// later calls, reuse the stored Class.
		if (sourceClass1 == null) {
			try {
				sourceClass1 = BUEjbv6CommandWidgetBinding.class$0 = Class.forName("com.ibm.env.widgets.CurrentPageCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass1 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass1 == null) {
			try {
				targetClass1 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The current page id flows from CurrentPageCommand into the EJB class page.
		dataRegistry.addMapping(sourceClass1, "CurrentPage", targetClass1);
		Class sourceClass2 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass2 == null) {
			try {
				sourceClass2 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// class$1 was already loaded for the first mapping, so in this call the forName branch
		// here is skipped.
		Class targetClass2 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass2 == null) {
			try {
				targetClass2 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The defaulting command's EJBProjectName fills the page's EjbProjectName; the names
		// differ, so the five-argument form is used.
		dataRegistry.addMapping(sourceClass2, "EJBProjectName", targetClass2, "EjbProjectName", null);
		Class sourceClass3 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass3 == null) {
			try {
				sourceClass3 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass3 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass3 == null) {
			try {
				targetClass3 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The server choice passes under the same property name, ServiceServer.
		dataRegistry.addMapping(sourceClass3, "ServiceServer", targetClass3);
		Class sourceClass4 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass4 == null) {
			try {
				sourceClass4 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass4 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass4 == null) {
			try {
				targetClass4 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// RemoteInterfaceName is renamed to EjbRemoteInterface on the page.
		dataRegistry.addMapping(sourceClass4, "RemoteInterfaceName", targetClass4, "EjbRemoteInterface", null);
		Class sourceClass5 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass5 == null) {
			try {
				sourceClass5 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass5 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass5 == null) {
			try {
				targetClass5 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The Java-to-WSDL parameter object is passed under the same name, JavaWSDLParam.
		dataRegistry.addMapping(sourceClass5, "JavaWSDLParam", targetClass5);
		Class sourceClass6 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass6 == null) {
			try {
				sourceClass6 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass6 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass6 == null) {
			try {
				targetClass6 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The project itself is passed as EJBProject, alongside its name from the earlier mapping.
		dataRegistry.addMapping(sourceClass6, "EJBProject", targetClass6);
		Class sourceClass7 = BUEjbv6CommandWidgetBinding.class$2;
		if (sourceClass7 == null) {
			try {
				sourceClass7 = BUEjbv6CommandWidgetBinding.class$2 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass7 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass7 == null) {
			try {
				targetClass7 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// EjbName is the sixth and last property that BUEJBDefaultingCommand supplies to the EJB
		// class page.
		dataRegistry.addMapping(sourceClass7, "EjbName", targetClass7);
		Class sourceClass8 = BUEjbv6CommandWidgetBinding.class$3;
		if (sourceClass8 == null) {
			try {
				sourceClass8 = BUEjbv6CommandWidgetBinding.class$3 = Class
						.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass8 = BUEjbv6CommandWidgetBinding.class$1;
		if (targetClass8 == null) {
			try {
				targetClass8 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The server instance id comes from a separate defaulting command,
		// ServerExtensionDefaultingCommand, and is renamed to ServerInstanceId.
		dataRegistry.addMapping(sourceClass8, "ServiceServerInstanceId", targetClass8, "ServerInstanceId", null);
		// The direction reverses here: the EJB class page becomes the source and feeds
		// CreateRouterProjectCommand.
		Class sourceClass9 = BUEjbv6CommandWidgetBinding.class$1;
		if (sourceClass9 == null) {
			try {
				sourceClass9 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass9 = BUEjbv6CommandWidgetBinding.class$4;
		if (targetClass9 == null) {
			try {
				targetClass9 = BUEjbv6CommandWidgetBinding.class$4 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The router project name entered on the page passes under the same name,
		// RouterProjectName.
		dataRegistry.addMapping(sourceClass9, "RouterProjectName", targetClass9);
		Class sourceClass10 = BUEjbv6CommandWidgetBinding.class$1;
		if (sourceClass10 == null) {
			try {
				sourceClass10 = BUEjbv6CommandWidgetBinding.class$1 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass10 = BUEjbv6CommandWidgetBinding.class$4;
		if (targetClass10 == null) {
			try {
				targetClass10 = BUEjbv6CommandWidgetBinding.class$4 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The page also passes its JavaWSDLParam on to the router command.
		dataRegistry.addMapping(sourceClass10, "JavaWSDLParam", targetClass10);
		Class sourceClass11 = BUEjbv6CommandWidgetBinding.class$5;
		if (sourceClass11 == null) {
			try {
				sourceClass11 = BUEjbv6CommandWidgetBinding.class$5 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass11 = BUEjbv6CommandWidgetBinding.class$6;
		if (targetClass11 == null) {
			try {
				targetClass11 = BUEjbv6CommandWidgetBinding.class$6 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// From here the Java-to-WSDL parameter flows down a chain: JavaToWSDLMethodCommand's
		// JavaWSDLParam becomes BeanConfigWidget's JavaParameter, then WASMappingsWidget's
		// JavaParameter, and finally SEICreationTask's JavaWSDLParam.
		dataRegistry.addMapping(sourceClass11, "JavaWSDLParam", targetClass11, "JavaParameter", null);
		Class sourceClass12 = BUEjbv6CommandWidgetBinding.class$6;
		if (sourceClass12 == null) {
			try {
				sourceClass12 = BUEjbv6CommandWidgetBinding.class$6 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass12 = BUEjbv6CommandWidgetBinding.class$7;
		if (targetClass12 == null) {
			try {
				targetClass12 = BUEjbv6CommandWidgetBinding.class$7 = Class
						.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The bean configuration page's CustomizeServiceMappings value goes to EJBMappingFragment.
		dataRegistry.addMapping(sourceClass12, "CustomizeServiceMappings", targetClass12);
		Class sourceClass13 = BUEjbv6CommandWidgetBinding.class$6;
		if (sourceClass13 == null) {
			try {
				sourceClass13 = BUEjbv6CommandWidgetBinding.class$6 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass13 = BUEjbv6CommandWidgetBinding.class$8;
		if (targetClass13 == null) {
			try {
				targetClass13 = BUEjbv6CommandWidgetBinding.class$8 = Class
						.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The bean configuration page hands JavaParameter on to the mappings page.
		dataRegistry.addMapping(sourceClass13, "JavaParameter", targetClass13);
		Class sourceClass14 = BUEjbv6CommandWidgetBinding.class$8;
		if (sourceClass14 == null) {
			try {
				sourceClass14 = BUEjbv6CommandWidgetBinding.class$8 = Class
						.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass14 = BUEjbv6CommandWidgetBinding.class$9;
		if (targetClass14 == null) {
			try {
				targetClass14 = BUEjbv6CommandWidgetBinding.class$9 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The mappings page's JavaParameter becomes SEICreationTask's JavaWSDLParam.
		dataRegistry.addMapping(sourceClass14, "JavaParameter", targetClass14, "JavaWSDLParam", null);
		Class sourceClass15 = BUEjbv6CommandWidgetBinding.class$6;
		if (sourceClass15 == null) {
			try {
				sourceClass15 = BUEjbv6CommandWidgetBinding.class$6 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Class targetClass15 = BUEjbv6CommandWidgetBinding.class$9;
		if (targetClass15 == null) {
			try {
				targetClass15 = BUEjbv6CommandWidgetBinding.class$9 = Class
						.forName("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The same target property also gets a mapping from BeanConfigWidget, so SEICreationTask
		// has two registered sources for JavaWSDLParam.
		dataRegistry.addMapping(sourceClass15, "JavaParameter", targetClass15, "JavaWSDLParam", null);


	}

	/**
	 * Registers nothing, so this binding adds no finish conditions of its own.
	 */
	public void registerCanFinish(CanFinishRegistry canFinishRegistry) {
	}

}
