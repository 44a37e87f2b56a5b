/*
 * Describes a web service type that builds a service from a single stateless session enterprise
 * bean, and wires its wizard pages and commands. handlesSelection and processSelection check what
 * the user selected, and getProjects lists candidate web projects for that bean.
 * registerWidgetMappings supplies three pages, create supplies the command fragment, and
 * registerDataMappings links properties between commands and widgets by name. Mapping classes are
 * looked up by name the first time they are needed and cached in static fields shared by every
 * instance. Server and runtime labels and the two module-required flags are plain state that
 * callers set and read.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard;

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
import com.ibm.etools.ejb.Session;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget;
import com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.widgets.ButtomUpEJBFragment;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.widgets.WASv51JMSServerConfiguration;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WSEJBWASv5TPType implements CommandWidgetBinding {
    /**
     * Stays null until setServerLabel is called; nothing in this class reads it apart from its
     * getter.
     */
    private String serverName_;
    private String runtimeName_;
    /**
     * Both flags start false and are only stored and returned here; this class never branches on
     * them.
     */
    private boolean isWebModuleRequired_;
    private boolean isEJBModuleRequired_;

    /**
     * Resolves the name, description, type label and error texts by key against the v51 EJB UI
     * plugin id; it is assigned once, in the constructor.
     */
    private MessageUtils msgUtils_;

    // Lazily resolved classes used by the data mappings
    static Class currentPageCommandClass;
    /**
     * Each static cache stays null until registerDataMappings first loads that class, and keeps
     * the Class afterwards. They are not synchronized, so two threads making a first call together
     * may both run Class.forName and store the same class.
     */
    static Class ejbClassWidgetClass;
    static Class buEJBDefaultingCommandClass;
    static Class serverExtensionDefaultingCommandClass;
    static Class createRouterProjectCommandClass;
    static Class javaToWSDLMethodCommandClass;
    static Class beanConfigWidgetClass;
    static Class ejbMappingFragmentClass;
    static Class wasMappingsWidgetClass;
    static Class seiCreationTaskClass;

    public WSEJBWASv5TPType() {
        super();
        // msgUtils_ is the only field set here, so getName, getDescription and
        // getWebServiceTypeLabel work right after construction, while the labels stay null and the
        // flags false.
        msgUtils_ = new MessageUtils(
                "com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin", this); //$NON-NLS-1$
    }

    public String getName() {
        // toString also returns this text, so any list that prints the object shows the localized
        // name.
        return msgUtils_.getMessage("WS_NAME_EJBWAS5TP"); //$NON-NLS-1$
    }

    public String getDescription() {
        return msgUtils_.getMessage("WS_DESC_EJBWAS5TP"); //$NON-NLS-1$
    }

    public String getServerLabel() {
        return serverName_;
    }

    public void setServerLabel(String serverLabel) {
        serverName_ = serverLabel;
    }

    public String getRuntimeLabel() {
        return runtimeName_;
    }

    public void setRuntimeLabel(String runtimeLabel) {
        runtimeName_ = runtimeLabel;
    }

    public String getWebServiceTypeLabel() {
        return msgUtils_.getMessage("WEBSERVICETYPE_NAME_EJB_TP"); //$NON-NLS-1$
    }

    public boolean isWebModuleRequired() {
        return isWebModuleRequired_;
    }

    public void setWebModuleRequired(boolean requireWebModule) {
        isWebModuleRequired_ = requireWebModule;
    }

    public boolean isEJBModuleRequired() {
        return isEJBModuleRequired_;
    }

    public void setEJBModuleRequired(boolean requireEJBModule) {
        isEJBModuleRequired_ = requireEJBModule;
    }

    /**
     * Accepts a selection consisting of a single enterprise bean.
     */
    public boolean handlesSelection(IStructuredSelection selection) {
        // A null selection, an empty one or one of two or more elements gives false. For example,
        // a selection of two enterprise beans is refused even though each would pass alone.
        if (selection != null && selection.size() == 1) {
            Object firstElement = selection.getFirstElement();
            if (firstElement != null && firstElement instanceof EnterpriseBean) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns OK with an empty message for a null or empty selection, and ERROR for a single
     * element that is not a stateless session bean. Any other single bean gets OK. A selection of
     * two or more elements skips every check and also gets OK.
     */
    public IStatus processSelection(IStructuredSelection selection) {
        if (selection == null || selection.size() == 0) {
            // Every Status built in this method passes IStatus.OK as its code, so only the
            // severity argument tells success from failure.
            return new Status(IStatus.OK, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", IStatus.OK, "", //$NON-NLS-1$ //$NON-NLS-2$
                    null);
        }
        // With exactly one element, either this branch or the one below runs, since both test the
        // same handlesSelection result.
        if (selection.size() == 1 && !handlesSelection(selection)) {
            Log.write(this, "processSelection", Log.INFO, "Cannot process selection"); //$NON-NLS-1$ //$NON-NLS-2$
            return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", IStatus.OK, //$NON-NLS-1$
                    msgUtils_.getMessage("MSG_CANNOT_PROCESS_SELECTION"), null); //$NON-NLS-1$
        }

        if (selection.size() == 1 && handlesSelection(selection)) {
            Object firstElement = selection.getFirstElement();
            // handlesSelection has just confirmed this element is an EnterpriseBean, so the cast
            // cannot throw.
            EnterpriseBean ejb = (EnterpriseBean) firstElement;
            if (!ejb.isSession()) {
                // A bean that is not a session bean, such as an entity bean, is refused, and its
                // bean class name is inserted into the MSG_EJB_NOT_SESSION text.
                Log.write(this, "processSelection", Log.INFO, "Selected EJB is not session EJB."); //$NON-NLS-1$ //$NON-NLS-2$
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", IStatus.OK, //$NON-NLS-1$
                        msgUtils_.getMessage("MSG_EJB_NOT_SESSION", new String[] { //$NON-NLS-1$
                                ejb.getEjbClassName() }), null);
            }
            // isSession returned true, so the bean is treated as a Session to read its session
            // type.
            Session sessionBean = (Session) ejb;
            // 1 is the stateless session type
            if (sessionBean.getSessionType().getValue() != 1) {
                // Any session type other than the stateless one is refused with
                // MSG_EJB_NOT_STATELESS, again naming the bean class.
                Log.write(this, "processSelection", Log.INFO, "Selected EJB is not stateless EJB."); //$NON-NLS-1$ //$NON-NLS-2$
                return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", IStatus.OK, //$NON-NLS-1$
                        msgUtils_.getMessage("MSG_EJB_NOT_STATELESS", new String[] { //$NON-NLS-1$
                                ejb.getEjbClassName() }), null);
            }
        }
        // Reached for a single stateless session bean and for any selection of two or more
        // elements.
        Log.write(this, "processSelection", Log.INFO, "Successfully processed selection."); //$NON-NLS-1$ //$NON-NLS-2$
        return new Status(IStatus.OK, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Without a single enterprise bean, every project in the workspace is offered. Otherwise it
     * takes the bean's project, asks J2EEUtils for the EAR projects tied to it, and gathers each
     * EAR's web projects without duplicates. For example, two EARs that both list web project W,
     * plus one other web project each, give W once and the two others, three in all.
     */
    public IProject[] getProjects(IStructuredSelection selection) {
        // A null selection also ends here, because handlesSelection returns false for null before
        // getFirstElement is ever called.
        if (!handlesSelection(selection))
            return ResourceUtils.getWorkspaceRoot().getProjects();
        Object firstElement = selection.getFirstElement();
        EnterpriseBean ejb = (EnterpriseBean) firstElement;
        IProject project = J2EEUtils.getProjectFromEJB(ejb);

        EARNatureRuntime[] ears = J2EEUtils.getEJBEARProjects(project);

        // Collects the web projects across all EARs; mergeVectors keeps each one only once.
        final Vector validProjects = new Vector();

        for (int i = 0; i < ears.length; i++) {

            final Vector webProjects = J2EEUtils.getWebProjects(ears[i]);

            mergeVectors(validProjects, webProjects);
        }

        // If the project has no EARs the loop runs zero times, and an empty vector is converted,
        // which gives an empty result rather than all workspace projects.
        return J2EEUtils.getIProjectsFromJ2EENatures(validProjects);

    }

    public String toString() {
        return getName();
    }

    /**
     * Appends each element of newVector that mainVector does not yet contain, tested through
     * contains and so through equals. Existing order is kept and new elements go at the end in
     * their first-seen order; each check scans mainVector linearly.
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
     * Registers the pages that are applicable for this web service type.
     */

    public void registerWidgetMappings(final WidgetRegistry fragmentManager) {

        // Prints to standard output on every call.
        System.out.println("In registerWidgetMappings"); //$NON-NLS-1$

        // The first page's title and description come from the EJB common plugin's messages, not
        // from this plugin's msgUtils_.
        String pluginId_ = "com.ibm.etools.webservice.was.creation.ejb.common"; //$NON-NLS-1$
        MessageUtils msgUtils = new MessageUtils(pluginId_ + ".plugin", this); //$NON-NLS-1$

        // The three pages are keyed EJBClass, EJBBeanConfig and WASServiceBeanMapping. Each
        // factory builds a fresh widget every time create is called, so pages never share a widget
        // instance.
        fragmentManager.add("EJBClass", msgUtils.getMessage("PAGE_TITLE_WSEJB_CLASS"), //$NON-NLS-1$ //$NON-NLS-2$
                msgUtils.getMessage("PAGE_DESC_WSEJB_CLASS"), new WidgetContributorFactory() { //$NON-NLS-1$
                    public WidgetContributor create() {
                        final EJBClassWidget ejbClassWidget = new EJBClassWidget();
                        // Each EJBClassWidget gets its own WASv51JMSServerConfiguration before it
                        // is returned, so no caller receives the widget without one.
                        ejbClassWidget.setJmsServerConfig(new WASv51JMSServerConfiguration());
                        return ejbClassWidget;
                    }
                });

        // The bean configuration page texts come from the WAS creation UI plugin.
        MessageUtils msgUtils_creatoinui = new MessageUtils(
                "com.ibm.etools.webservice.was.creation.ui.plugin", this); //$NON-NLS-1$

        fragmentManager.add("EJBBeanConfig", msgUtils_creatoinui.getMessage("PAGE_TITLE_WSBEAN_CONFIG"), //$NON-NLS-1$ //$NON-NLS-2$
                msgUtils_creatoinui.getMessage("PAGE_DESC_WSBEAN_CONFIG"), new WidgetContributorFactory() { //$NON-NLS-1$
                    public WidgetContributor create() {
                        return new BeanConfigWidget();
                    }
                });

        String consPluginId_ = "com.ibm.etools.webservice.was.consumption.ui"; //$NON-NLS-1$
        // The mapping page texts come from the WAS consumption UI plugin; the description key
        // P2N_MAPPINGS differs from the title key BEAN2XML.
        MessageUtils consMsgUtils = new MessageUtils(consPluginId_ + ".plugin", this); //$NON-NLS-1$

        fragmentManager.add("WASServiceBeanMapping", consMsgUtils.getMessage("PAGE_TITLE_WS_BEAN2XML"), //$NON-NLS-1$ //$NON-NLS-2$
                consMsgUtils.getMessage("PAGE_DESC_P2N_MAPPINGS"), new WidgetContributorFactory() { //$NON-NLS-1$
                    public WidgetContributor create() {
                        return new WASMappingsWidget((byte) 4);
                    }
                });
    }

    public CommandFragmentFactory create() {
        // Returns a factory rather than a fragment; each call to its create builds a new
        // ButtomUpEJBFragment, so separate runs never share one fragment.
        return new CommandFragmentFactory() {
            public CommandFragment create() {
                return new ButtomUpEJBFragment();
            }
        };
    }

    /**
     * Registers fourteen mappings. Each block picks a source class and a target class from the
     * static caches, or loads them by name, and then calls addMapping. The three-argument form
     * gives one property name used on both sides. The five-argument form gives the source
     * property, then the target property and a null last argument.
     */
    public void registerDataMappings(DataMappingRegistry dataMappingRegistry) {

        // Prints to standard output on every call.
        System.out.println("In data mapping"); //$NON-NLS-1$

        // Despite their names, command holds the source class and fragment the target class of
        // each mapping, and widgets appear on both sides.
        Class command;
        Class fragment;

        // CurrentPage to EJBClassWidget
        if (currentPageCommandClass != null) {
            command = currentPageCommandClass;
        } else {
            try {
                // Class.forName loads through this class's own class loader. A missing class is
                // rethrown as NoClassDefFoundError carrying the lookup message; that is an Error,
                // so code catching only Exception will not stop it.
                command = Class.forName("com.ibm.env.widgets.CurrentPageCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The cache is written only after a successful lookup, so a class that failed to load
            // is tried again on the next call.
            currentPageCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        // CurrentPage keeps the same property name on both sides: from CurrentPageCommand into
        // EJBClassWidget.
        dataMappingRegistry.addMapping(command, "CurrentPage", fragment); //$NON-NLS-1$

        // BUEJBDefaultingCommand:EJBProjectName to EJBClassWidget:EjbProjectName
        if (buEJBDefaultingCommandClass != null) {
            command = buEJBDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            buEJBDefaultingCommandClass = command;
        }
        // The first block has already set ejbClassWidgetClass, so this block and the later ones
        // take the cached class.
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        // The names differ only in case, EJBProjectName on the command and EjbProjectName on the
        // widget, so the five-argument form is needed.
        dataMappingRegistry.addMapping(command, "EJBProjectName", fragment, "EjbProjectName", null); //$NON-NLS-1$ //$NON-NLS-2$

        // BUEJBDefaultingCommand:ServiceServer to EJBClassWidget:ServiceServer
        if (buEJBDefaultingCommandClass != null) {
            command = buEJBDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            buEJBDefaultingCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        // ServiceServer keeps the same name on both sides, so the three-argument form is enough.
        dataMappingRegistry.addMapping(command, "ServiceServer", fragment); //$NON-NLS-1$

        // BUEJBDefaultingCommand:RemoteInterfaceName to EJBClassWidget:EjbRemoteInterface
        if (buEJBDefaultingCommandClass != null) {
            command = buEJBDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            buEJBDefaultingCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        dataMappingRegistry.addMapping(command, "RemoteInterfaceName", fragment, "EjbRemoteInterface", null); //$NON-NLS-1$ //$NON-NLS-2$

        // BUEJBDefaultingCommand:JavaWSDLParam to EJBClassWidget:JavaWSDLParam
        if (buEJBDefaultingCommandClass != null) {
            command = buEJBDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            buEJBDefaultingCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        // JavaWSDLParam flows from BUEJBDefaultingCommand into EJBClassWidget here and leaves the
        // widget for CreateRouterProjectCommand further down, so the widget relays the value.
        dataMappingRegistry.addMapping(command, "JavaWSDLParam", fragment); //$NON-NLS-1$

        // BUEJBDefaultingCommand:EJBProject to EJBClassWidget:EJBProject
        if (buEJBDefaultingCommandClass != null) {
            command = buEJBDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            buEJBDefaultingCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        dataMappingRegistry.addMapping(command, "EJBProject", fragment); //$NON-NLS-1$

        // ServerExtensionDefaultingCommand:ServiceServerInstanceId to EJBClassWidget:ServerInstanceId
        if (serverExtensionDefaultingCommandClass != null) {
            command = serverExtensionDefaultingCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            serverExtensionDefaultingCommandClass = command;
        }
        if (ejbClassWidgetClass != null) {
            fragment = ejbClassWidgetClass;
        } else {
            try {
                fragment = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = fragment;
        }
        // The only mapping sourced from the consumption UI's ServerExtensionDefaultingCommand; it
        // renames ServiceServerInstanceId to ServerInstanceId on EJBClassWidget.
        dataMappingRegistry.addMapping(command, "ServiceServerInstanceId", fragment, "ServerInstanceId", null); //$NON-NLS-1$ //$NON-NLS-2$

        // EJBClassWidget:RouterProjectName to CreateRouterProjectCommand:RouterProjectName
        if (ejbClassWidgetClass != null) {
            // From here EJBClassWidget is the source, so the widget class goes into command and
            // CreateRouterProjectCommand into fragment.
            command = ejbClassWidgetClass;
        } else {
            try {
                command = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = command;
        }
        if (createRouterProjectCommandClass != null) {
            fragment = createRouterProjectCommandClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            createRouterProjectCommandClass = fragment;
        }
        dataMappingRegistry.addMapping(command, "RouterProjectName", fragment); //$NON-NLS-1$

        // EJBClassWidget:JavaWSDLParam to CreateRouterProjectCommand:JavaWSDLParam
        if (ejbClassWidgetClass != null) {
            command = ejbClassWidgetClass;
        } else {
            try {
                command = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBClassWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbClassWidgetClass = command;
        }
        if (createRouterProjectCommandClass != null) {
            fragment = createRouterProjectCommandClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            createRouterProjectCommandClass = fragment;
        }
        // Completes the relay of JavaWSDLParam from the widget into CreateRouterProjectCommand
        // under the same name.
        dataMappingRegistry.addMapping(command, "JavaWSDLParam", fragment); //$NON-NLS-1$

        // JavaToWSDLMethodCommand:JavaWSDLParam to BeanConfigWidget:JavaParameter
        if (javaToWSDLMethodCommandClass != null) {
            command = javaToWSDLMethodCommandClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            javaToWSDLMethodCommandClass = command;
        }
        if (beanConfigWidgetClass != null) {
            fragment = beanConfigWidgetClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanConfigWidgetClass = fragment;
        }
        // JavaToWSDLMethodCommand's JavaWSDLParam becomes BeanConfigWidget's JavaParameter. This
        // starts the renamed chain that the next blocks carry to the mappings page and to
        // SEICreationTask.
        dataMappingRegistry.addMapping(command, "JavaWSDLParam", fragment, "JavaParameter", null); //$NON-NLS-1$ //$NON-NLS-2$

        // BeanConfigWidget:CustomizeServiceMappings to EJBMappingFragment:CustomizeServiceMappings
        if (beanConfigWidgetClass != null) {
            command = beanConfigWidgetClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanConfigWidgetClass = command;
        }
        if (ejbMappingFragmentClass != null) {
            fragment = ejbMappingFragmentClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ejbMappingFragmentClass = fragment;
        }
        // CustomizeServiceMappings keeps the same name from BeanConfigWidget to
        // EJBMappingFragment.
        dataMappingRegistry.addMapping(command, "CustomizeServiceMappings", fragment); //$NON-NLS-1$

        // BeanConfigWidget:JavaParameter to WASMappingsWidget:JavaParameter
        if (beanConfigWidgetClass != null) {
            command = beanConfigWidgetClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanConfigWidgetClass = command;
        }
        if (wasMappingsWidgetClass != null) {
            fragment = wasMappingsWidgetClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            wasMappingsWidgetClass = fragment;
        }
        // BeanConfigWidget passes JavaParameter on to WASMappingsWidget, the widget of the
        // WASServiceBeanMapping page, under the same name.
        dataMappingRegistry.addMapping(command, "JavaParameter", fragment); //$NON-NLS-1$

        // WASMappingsWidget:JavaParameter to SEICreationTask:JavaWSDLParam
        if (wasMappingsWidgetClass != null) {
            command = wasMappingsWidgetClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            wasMappingsWidgetClass = command;
        }
        if (seiCreationTaskClass != null) {
            fragment = seiCreationTaskClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            seiCreationTaskClass = fragment;
        }
        // JavaParameter is renamed back to JavaWSDLParam on its way into SEICreationTask.
        dataMappingRegistry.addMapping(command, "JavaParameter", fragment, "JavaWSDLParam", null); //$NON-NLS-1$ //$NON-NLS-2$

        // BeanConfigWidget:JavaParameter to SEICreationTask:JavaWSDLParam
        if (beanConfigWidgetClass != null) {
            command = beanConfigWidgetClass;
        } else {
            try {
                command = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanConfigWidgetClass = command;
        }
        if (seiCreationTaskClass != null) {
            fragment = seiCreationTaskClass;
        } else {
            try {
                fragment = Class.forName(
                        "com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            seiCreationTaskClass = fragment;
        }
        // Same properties as the previous block, but the source is BeanConfigWidget instead of
        // WASMappingsWidget, so SEICreationTask can receive JavaWSDLParam from either widget.
        dataMappingRegistry.addMapping(command, "JavaParameter", fragment, "JavaWSDLParam", null); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * Registers no finish conditions and leaves the registry unchanged.
     */
    public void registerCanFinish(CanFinishRegistry registry) {
    }

}
