/*
 * Creates two legacy basic portlet projects through LegacyPortletProjectFactory and verifies what
 * each one generates: one with only a project name, one with custom names, English title and
 * description, extra modes and four data-model options. A single JUnit test runs both sub-tests in
 * sequence inside a progress dialog. The sub-tests record problems in the shared TestResult
 * instead of failing at once, and the outer test fails a single time with every collected message.
 * TestUtil checks markers and files, WebXmlUtil checks servlets and mappings, and
 * IbmPortletXmlUtil checks the abstract and concrete portlet applications, with nested checks run
 * only when a lookup returns non-null.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;

@SuppressWarnings("restriction")
public class LegacyBasicProjectCreationTests extends TestCase implements TestConstants {

    /**
     * Shared by both sub-tests and by the runnable; lookups and checks receive it so they can add
     * messages, and a size above zero is treated as failure.
     */
    private TestResult result = new TestResult();

    public void testLegacyBasicProjectCreation() {
        try {
            // Dialog with a null parent shell; it only supplies the progress monitor that is
            // passed down to the factory.
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
            // With fork and cancelable both true, the runnable executes outside the calling thread
            // while the dialog shows progress; anything dialog.run throws ends up in the catch
            // below.
            dialog.run(true, true, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) {
                    // Uses 100 work units: the first sub-test reports 50, and done() completes the
                    // rest after the second.
                    monitor.beginTask("LegacyBasicProjectCreationTests", 100); //$NON-NLS-1$
                    monitor.subTask("_testCreateLegacyBasicPortletProject1"); //$NON-NLS-1$
                    // Each sub-test name is passed both to the monitor label and to the result.
                    result.addSubTask("_testCreateLegacyBasicPortletProject1"); //$NON-NLS-1$
                    _testCreateLegacyBasicPortletProject1(monitor);
                    monitor.worked(50);
                    monitor.subTask("_testCreateLegacyBasicPortletProject2"); //$NON-NLS-1$
                    result.addSubTask("_testCreateLegacyBasicPortletProject2"); //$NON-NLS-1$
                    _testCreateLegacyBasicPortletProject2(monitor);
                    monitor.done();
                    // Checked only after both sub-tests ran, so a problem in the first project
                    // still lets the second be created and verified.
                    if (result.size() > 0)
                        fail(result.getResult());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            // Keeps the collected check messages with the exception text so that neither is lost
            // in the failure report.
            String msg = e.getMessage();
            if (result.size() > 0) {
                msg += "\n\n" + result.getResult(); //$NON-NLS-1$
            }
            fail(msg);
        }
    }

    /**
     * Sets only the project name, so the expected package, class, servlet, JSP and application
     * names below are all derived from "LegacyBasic1".
     */
    public void _testCreateLegacyBasicPortletProject1(IProgressMonitor monitor) {
        String projectName = "LegacyBasic1"; //$NON-NLS-1$
        LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "legacy.basic"); //$NON-NLS-1$
        factory.setProjectName(projectName);
        try {
            // If creation fails, the message is recorded and the method returns, because there are
            // no generated files to check.
            factory.createPortletProject(monitor);
        } catch (ExecutionException e) {
            result.addMessage("Exception occurred when creating the portlet project, " + projectName + ": " //$NON-NLS-1$  //$NON-NLS-2$
                    + e.getMessage());
            e.printStackTrace();
            return;
        }
        // Example: "LegacyBasic1" gives packagePrefix "legacybasic1." and packageFolders
        // "legacybasic1/", so the portlet class is expected at
        // "src/legacybasic1/LegacyBasic1Portlet.java".
        String packagePrefix = projectName.toLowerCase() + "."; //$NON-NLS-1$
        String packageFolders = packagePrefix.replace('.', '/');

        TestUtil.checkMarkers(projectName, result);
        // The view JSP sits in a folder named after the project, for example
        // "WebContent/LegacyBasic1/jsp/html/LegacyBasic1PortletView.jsp".
        TestUtil.checkFilesExist(projectName, new String[] {
                "src/" + packageFolders + projectName + "Portlet.java", //$NON-NLS-1$ //$NON-NLS-2$ 
                "src/" + packageFolders + projectName + "PortletSessionBean.java", //$NON-NLS-1$ //$NON-NLS-2$
                "WebContent/WEB-INF/portlet.xml", //$NON-NLS-1$
                "WebContent/WEB-INF/web.xml", //$NON-NLS-1$
                "WebContent/" + projectName + '/' + "jsp/html/" + projectName + "PortletView.jsp" }, //$NON-NLS-1$ //$NON-NLS-2$ 
                result);

        WebApp webApp = WebXmlUtil.getWebApp(projectName);
        WebXmlUtil.checkDisplayName(webApp, projectName, result);
        // The servlet is looked up by the project name; the checks after it run only when it was
        // found.
        Servlet servlet = WebXmlUtil.getServlet(webApp, projectName, result);
        if (servlet != null) {
            WebXmlUtil.checkDisplayName(servlet, projectName, result);
            WebXmlUtil.checkServletName(servlet, projectName, result);
            WebXmlUtil.checkServletClass(servlet, packagePrefix + projectName + "Portlet", result); //$NON-NLS-1$
            // Expects the servlet to be mapped to "/LegacyBasic1".
            WebXmlUtil.checkServletMapping(webApp, projectName, '/' + projectName, result);
        }

        PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
        if (portletApp != null) {
            IbmPortletXmlUtil.checkPortletAppName(portletApp, projectName + " application", result); //$NON-NLS-1$
            Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, projectName, result);
            if (portlet != null) {
                // The href points at the servlet in web.xml through the fragment "#LegacyBasic1",
                // which links the portlet definition to its servlet.
                IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + projectName, result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkPortletName(portlet, projectName, result);
                // With no modes set, only html view support is expected.
                IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // The concrete application is found by project and by the name "LegacyBasic1 application",
        // the same name checked on the abstract application.
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName + " application", //$NON-NLS-1$
                result);
        if (concretePortletApp != null) {
            IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, projectName + " application", result); //$NON-NLS-1$
            ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + projectName, result); //$NON-NLS-1$
            if (concretePortlet != null) {
                IbmPortletXmlUtil.checkPortletName(concretePortlet, projectName, result);
                IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result); //$NON-NLS-1$
                // Set beside the call in the second sub-test, the third and fifth arguments are
                // title and description: the default title is the project name and the description
                // is empty.
                IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", projectName, projectName, "", projectName, result);//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
            }
        }
    }

    /**
     * Overrides every name the first sub-test left at its default, so the expectations below use
     * portletName, classPrefix and packagePrefix rather than the project name.
     */
    public void _testCreateLegacyBasicPortletProject2(IProgressMonitor monitor) {
        String projectName = "LegacyBasic2"; //$NON-NLS-1$
        String applicationName = "Legacy basic portlet application"; //$NON-NLS-1$
        String portletName = "LegacyBasicPortlet"; //$NON-NLS-1$
        String title_en = "An English title"; //$NON-NLS-1$
        String desc_en = "An English description"; //$NON-NLS-1$
        String packagePrefix = "com.ibm.test.junit"; //$NON-NLS-1$
        String classPrefix = "LegacyBasicWithCustomSettingsPortlet"; //$NON-NLS-1$
        LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "legacy.basic"); //$NON-NLS-1$
        factory.setProjectName(projectName);
        factory.setAddToEAR(true, null);
        factory.setPortletName(portletName);
        factory.setApplicationName(applicationName);
        factory.setLocale("en"); //$NON-NLS-1$
        // The locale info is read, edited and set back, so the title and description reach the
        // factory only through setLocaleSpecificPortletInfo.
        CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
        info.setTitle("en", title_en); //$NON-NLS-1$
        info.setDescription("en", desc_en); //$NON-NLS-1$
        factory.setLocaleSpecificPortletInfo(info);
        factory.setPackagePrefix(packagePrefix);
        factory.setClassPrefix(classPrefix);
        CommonPortletModeSupport modes = factory.getModeSupport();
        // Html modes are added one at a time, while the wml modes are set as a whole array; both
        // lists are checked again against portlet.xml below.
        modes.addSupportedMode("html", "view"); //$NON-NLS-1$ //$NON-NLS-2$
        modes.addSupportedMode("html", "edit"); //$NON-NLS-1$  //$NON-NLS-2$
        modes.addSupportedMode("html", "help"); //$NON-NLS-1$ //$NON-NLS-2$       
        modes.addSupportedMode("html", "config"); //$NON-NLS-1$ //$NON-NLS-2$       
        modes.setSupportedModes("wml", new String[] { "view", "edit" }); //$NON-NLS-1$//$NON-NLS-2$
        factory.setModeSupport(modes);
        // Four boolean data-model options are turned on; the checks below also expect a
        // MessageSender class, servlet, portlet and concrete application.
        factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mListener", true); //$NON-NLS-1$
        factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mSender", true); //$NON-NLS-1$
        factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer", true); //$NON-NLS-1$
        factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount", true); //$NON-NLS-1$
        try {
            factory.createPortletProject(monitor);
        } catch (ExecutionException e) {
            result.addMessage("Exception occurred when creating the portlet project, " + projectName + ": " //$NON-NLS-1$ //$NON-NLS-2$
                    + e.getMessage());
            e.printStackTrace();
            return;
        }
        // Example: "com.ibm.test.junit" becomes "com.ibm.test.junit.", so the folders are
        // "com/ibm/test/junit/" and the servlet class is expected as
        // "com.ibm.test.junit.LegacyBasicWithCustomSettingsPortlet".
        packagePrefix += "."; //$NON-NLS-1$
        String packageFolders = packagePrefix.replace('.', '/');

        TestUtil.checkMarkers(projectName, result);
        // The JSP folder uses portletName, not the project name, and there is one JSP per mode:
        // four under html and the view under wml.
        TestUtil.checkFilesExist(projectName, new String[] {
                "src/" + packageFolders + classPrefix + ".java", //$NON-NLS-1$ //$NON-NLS-2$
                "src/" + packageFolders + classPrefix + "SessionBean.java", //$NON-NLS-1$ //$NON-NLS-2$
                "src/" + packageFolders + classPrefix + "MessageSender.java", //$NON-NLS-1$ //$NON-NLS-2$
                "WebContent/WEB-INF/portlet.xml", //$NON-NLS-1$
                "WebContent/WEB-INF/web.xml", //$NON-NLS-1$
                "WebContent/" + portletName + '/' + "jsp/html/" + classPrefix + "View.jsp", //$NON-NLS-1$ //$NON-NLS-2$ 
                "WebContent/" + portletName + '/' + "jsp/html/" + classPrefix + "Edit.jsp", //$NON-NLS-1$ //$NON-NLS-2$ 
                "WebContent/" + portletName + '/' + "jsp/html/" + classPrefix + "Help.jsp", //$NON-NLS-1$ //$NON-NLS-2$ 
                "WebContent/" + portletName + '/' + "jsp/html/" + classPrefix + "Config.jsp", //$NON-NLS-1$ //$NON-NLS-2$ 
                "WebContent/" + portletName + '/' + "jsp/wml/" + classPrefix + "View.jsp" }, //$NON-NLS-1$ //$NON-NLS-2$ 
                result);

        WebApp webApp = WebXmlUtil.getWebApp(projectName);
        WebXmlUtil.checkDisplayName(webApp, projectName, result);
        // The main servlet is named after the portlet, not the project, and its mapping is
        // expected at "/LegacyBasicPortlet".
        Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, result);
        if (servlet != null) {
            WebXmlUtil.checkDisplayName(servlet, portletName, result);
            WebXmlUtil.checkServletName(servlet, portletName, result);
            WebXmlUtil.checkServletClass(servlet, packagePrefix + classPrefix, result);
            WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, result);
        }
        // The second servlet carries the suffix "MessageSender", for example
        // "LegacyBasicPortletMessageSender", both in its name and in its class.
        servlet = WebXmlUtil.getServlet(webApp, portletName + "MessageSender", result); //$NON-NLS-1$
        if (servlet != null) {
            WebXmlUtil.checkDisplayName(servlet, portletName + "MessageSender", result); //$NON-NLS-1$
            WebXmlUtil.checkServletName(servlet, portletName + "MessageSender", result); //$NON-NLS-1$
            WebXmlUtil.checkServletClass(servlet, packagePrefix + classPrefix + "MessageSender", result); //$NON-NLS-1$
            WebXmlUtil.checkServletMapping(webApp, portletName + "MessageSender", '/' + portletName + "MessageSender", //$NON-NLS-1$ //$NON-NLS-2$
                    result);
        }
        PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
        if (portletApp != null) {
            IbmPortletXmlUtil.checkPortletAppName(portletApp, applicationName, result);
            Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, result);
            if (portlet != null) {
                IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + portletName, result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkPortletName(portlet, portletName, result);
                // Every mode added above must appear for its markup: four for html and two for
                // wml.
                IbmPortletXmlUtil.checkSupports(portlet, "html", new String[] { "view", "edit", "help", "config" }, result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkSupports(portlet, "wml", new String[] { "view", "edit" }, result); //$NON-NLS-1$
            }
            portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName + "MessageSender", result); //$NON-NLS-1$
            if (portlet != null) {
                IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + portletName + "MessageSender", result); //$NON-NLS-1$ //$NON-NLS-2$
                // The expected portlet name has a space before "MessageSender", while the href and
                // the servlet name have none.
                IbmPortletXmlUtil.checkPortletName(portlet, portletName + " MessageSender", result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // The main concrete application is looked up by the custom applicationName instead of a
        // name built from the project.
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, applicationName, result);
        if (concretePortletApp != null) {
            ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName, result); //$NON-NLS-1$
            if (concretePortlet != null) {
                IbmPortletXmlUtil.checkPortletName(concretePortlet, portletName, result);
                IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", title_en, portletName, desc_en, portletName, //$NON-NLS-1$
                        result);
            }
        }
        // The MessageSender concrete application has its own name: "LegacyBasicPortlet application
        // Message Sender".
        concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName
                + " application Message Sender", result); //$NON-NLS-1$
        if (concretePortletApp != null) {
            ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName + "MessageSender", //$NON-NLS-1$ //$NON-NLS-2$
                    result);
            if (concretePortlet != null) {
                IbmPortletXmlUtil
                        .checkPortletName(concretePortlet, portletName + " MessageSender", result); //$NON-NLS-1$
                IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result); //$NON-NLS-1$
                // Only the title is expected, as "An English title Message Sender"; the remaining
                // language fields are expected to be empty.
                IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", title_en + " Message Sender", "", "", "", result); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
            }
        }
    }
}
