/*
 * Generates the workspace artifacts for a basic legacy portlet by editing the module's portlet
 * application model and, for the message sender, its web application model. execute opens the
 * portlet model for writing and then runs up to three steps in order: an optional message-sender
 * setup, an optional credential-vault enablement on the portlet whose href matches the model
 * property, and registration of a default page. The message-sender step builds an abstract
 * portlet, a concrete portlet application, a servlet and its mapping, all named through
 * BasicLegacyNamingConventions. All steps read their inputs from the inherited data model, and the
 * portlet model is saved once more and disposed in a finally block.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.basic;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.credentialvault.CredentialVaultEnableOperation;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.properties.PortletMetaProperties;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicLegacyNamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.CVUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.CredentialVaultEntryInfo;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Creates the artifacts of a basic legacy portlet.
 * 
 */
public class BasicLegacyPortletCreationDataModelOperation extends AbstractDataModelOperation implements
        IBasicLegacyPortletCreationDataModelProperties {

    /**
     * The data model supplies every property this operation reads, so it must be fully populated
     * before execute runs.
     */
    public BasicLegacyPortletCreationDataModelOperation(IDataModel model) {
        super(model);
    }

    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The target project is wrapped as a virtual component so that both the portlet and web
        // artifact edits can be opened on it.
        IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
        String baseClassname = PortletDataModelUtil.getStringProperty(model,
                "IPortletAPIExtensionDataModelProperties.CLASSNAME");
        String basePortletname = PortletDataModelUtil.getStringProperty(model,
                "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
        PortletArtifactEdit portletModel = null;
        try {
            // Opening the edit for write makes this operation responsible for releasing it, which
            // the finally block does even when a later step throws.
            portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
            // The message-sender flag is read straight from the model, unlike the other
            // properties, which go through PortletDataModelUtil.
            boolean addMsgSender = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mSender");
            if (addMsgSender) {
                generateMessageSenderCode(module, baseClassname, basePortletname, portletModel, monitor);
            }
            // Credential-vault support is wired into the portlet named by the APHREF property,
            // which must already exist in the portlet application model.
            if (PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.CV_ENABLE")) {
                // Turns the class name into a source path, e.g. "com.acme.MyPortlet" becomes
                // "com/acme/MyPortlet", and then "/com/acme/MyPortlet.java" under the Java source
                // folder.
                String path = baseClassname.replaceAll("\\.", "/");
                IFile portletClass = module.getProject().getFile(
                        CVUtil.getJavaSourceFolder(module.getProject()) + "/" + path + ".java");
                // A single vault slot is passed as a one-element array built from the slot name
                // and the integer slot type.
                ICVEntryInfo[] cvInfo = new ICVEntryInfo[1];
                String slotname = PortletDataModelUtil.getStringProperty(model,
                        "IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME");
                int type = PortletDataModelUtil.getIntProperty(model,
                        "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE");
                cvInfo[0] = new CredentialVaultEntryInfo(slotname, type);

                PortletAppModel portletApp = portletModel.getPortletAppModel();
                List portlets = ((PortletAppDef) portletApp).getPortletApp().getPortlets();
                String href = PortletDataModelUtil.getStringProperty(model,
                        "ILegacyPortletCreationDataModelProperties.APHREF");
                Portlet targetPortlet = null;
                // The loop does not stop at a match, so if several portlets share the href, the
                // last one wins.
                for (int i = 0; i < portlets.size(); i++) {
                    Portlet one = (Portlet) portlets.get(i);
                    if (one.getHref().equals(href))
                        targetPortlet = one;
                }
                // When no portlet has the requested href, the credential-vault step is skipped
                // without any error and the method carries on to the default page.
                if (targetPortlet != null) {
                    String classPfx = PortletDataModelUtil.getStringProperty(model,
                            "IPortletAPIExtensionDataModelProperties.CLASSPFX");
                    boolean password = PortletDataModelUtil.getBooleanProperty(model,
                            "IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD");
                    AbstractOperation op = new CredentialVaultEnableOperation(
                            WizardMsg.BasicLegacyPortletCreationDataModelOperation_4, cvInfo, portletClass,
                            CVUtil.getJSPFiles(model, classPfx), targetPortlet, module.getProject(), password);
                    // This runs the enable operation directly rather than through an operation
                    // history, so it cannot be undone through one, and its returned status is not
                    // checked.
                    op.execute(monitor, info);
                }
            }
            // This runs after the message-sender and vault steps, so it sees the portlet model as
            // those steps left it.
            registerDefaultPage(module, portletModel);
            // This final save also covers the default-page step; the message-sender step has
            // already saved its own portlet changes once.
            portletModel.saveIfNecessary(monitor);
        } finally {
            if (portletModel != null) {
                portletModel.dispose();
            }
        }
        // Reaching this point always yields an OK status, because failures surface only as thrown
        // exceptions.
        return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, "", null);
    }

    /**
     * Adds three linked artifacts derived from the same base names: an abstract portlet and a
     * concrete portlet application in the portlet model, and a servlet with its URL mapping in the
     * web model.
     */
    private void generateMessageSenderCode(IVirtualComponent module, String baseClassname, String basePortletname,
            PortletArtifactEdit portletModel, IProgressMonitor monitor) {
        // Abstract portlet definition
        PortletapplicationFactory factory = PortletapplicationFactory.eINSTANCE;
        PortletAppDef app = (PortletAppDef) portletModel.getPortletAppModel();
        Portlet newportlet = createNewAbstractPortlet(factory, baseClassname, basePortletname);
        // The new abstract portlet is appended, so any portlets already defined stay in place.
        app.getPortletApp().getPortlets().add(newportlet);

        // Concrete portlet application definition
        String defaultLocale = PortletDataModelUtil.getStringProperty(model,
                "IPortletAPIExtensionDataModelProperties.LOCAL");
        // The model's LOCAL property serves as the default locale of the concrete portlet and as
        // the locale of its only Language entry.
        ConcretePortletApp newApp = createNewConcretePortletApp(factory, baseClassname, basePortletname,
                defaultLocale);
        app.getConcretePortletApps().add(newApp);
        // The portlet model is saved here, before the web model is touched, so the portlet changes
        // are stored even if the servlet edit fails.
        portletModel.saveIfNecessary(monitor);

        // Servlet definition
        WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
        try {
            WebapplicationFactory wfactory = WebapplicationFactory.eINSTANCE;
            WebApp webapp = webModel.getWebApp();
            Servlet servlet = wfactory.createServlet();
            String servletName = BasicLegacyNamingConventions.getMessageSenderServletName(basePortletname);
            servlet.setServletName(servletName);
            servlet.setDisplayName(BasicLegacyNamingConventions.getMessageSenderServletDisplayName(basePortletname));
            ServletType servletType = wfactory.createServletType();
            servletType.setClassName(BasicLegacyNamingConventions.getMessageSenderServletClassName(baseClassname));
            servlet.setWebType(servletType);
            webapp.getServlets().add(servlet);

            // Servlet mapping
            ServletMapping mapping = wfactory.createServletMapping();
            // The mapping is linked both to the servlet and to the web app before it is added to
            // the mapping list.
            mapping.setServlet(servlet);
            mapping.setUrlPattern(BasicLegacyNamingConventions.getMessageSenderServletUrlPattern(basePortletname));
            mapping.setWebApp(webapp);
            webapp.getServletMappings().add(mapping);

            // Give the servlet an XML ID equal to its servlet name.
            Resource resource = servlet.eResource();
            if (resource instanceof XMLResource) {
                String id = BasicLegacyNamingConventions.getMessageSenderServletName(basePortletname);
                ((XMLResource) resource).setID(servlet, id);
            }

            // Saving before dispose in the finally block keeps the servlet and mapping changes.
            webModel.saveIfNecessary(monitor);
        } finally {
            if (webModel != null) {
                webModel.dispose();
            }
        }
    }

    /**
     * Builds a concrete portlet application holding one concrete portlet with one Language, whose
     * title comes from the locale-specific info in the model.
     */
    private ConcretePortletApp createNewConcretePortletApp(PortletapplicationFactory factory, String baseClassname,
            String basePortletname, String defaultLocale) {
        ConcretePortletApp newApp = factory.createConcretePortletApp();
        newApp.setUid(BasicLegacyNamingConventions.getMessageSenderConcretePortletAppUID(baseClassname));
        newApp.setPortletAppName(BasicLegacyNamingConventions.getMessageSenderConcretePortletAppName(basePortletname));
        List cportlets = newApp.getConcretePortlets();
        ConcretePortlet newcportlet = factory.createConcretePortlet();
        newcportlet.setHref(BasicLegacyNamingConventions.getMessageSenderConcretePortletHref(basePortletname));
        newcportlet.setPortletName(BasicLegacyNamingConventions.getMessageSenderPortletName(basePortletname));
        newcportlet.setDefaultLocale(defaultLocale);
        Language lang = factory.createLanguage();
        lang.setLocale(defaultLocale);
        // The cast assumes the LOCALE_SPECIFIC_INFO property holds a CommonLocaleSpecificInfo
        // object.
        CommonLocaleSpecificInfo localeInfo = (CommonLocaleSpecificInfo) PortletDataModelUtil.getProperty(model,
                "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
        String title = null;
        // If the default locale, for example "de", is not among the specified locales, the title
        // stored under the "unspecified" key is used instead.
        if (localeInfo.getSpecifiedLocales().contains(defaultLocale))
            title = localeInfo.getTitle(defaultLocale);
        else
            title = localeInfo.getTitle("unspecified");

        // Description, keywords and short title are set to empty strings, so the Language entry
        // carries only a locale and a derived title.
        lang.setTitle(BasicLegacyNamingConventions.getMessageSenderConcretePortletTitle(title));
        lang.setDescription("");
        lang.setKeywords("");
        lang.setTitleShort("");
        newcportlet.getLanguages().add(lang);
        cportlets.add(newcportlet);
        return newApp;
    }

    /**
     * Builds the abstract portlet definition with fixed settings: version 1.0, cache expiry "0"
     * and sharing "no", empty maximized and minimized allows, and a single "html" markup with an
     * empty view.
     */
    private Portlet createNewAbstractPortlet(PortletapplicationFactory factory, String baseClassname,
            String basePortletname) {

        Portlet newportlet = factory.createPortlet();
        newportlet.setId(BasicLegacyNamingConventions.getMessageSenderAbstractPortletId(basePortletname));
        newportlet.setHref(BasicLegacyNamingConventions.getMessageSenderAbstractPortletHref(basePortletname));
        // Major and minor versions are stored as strings, as the model setters take them.
        newportlet.setMajorVersion("1");
        newportlet.setMinorVersion("0");
        newportlet.setPortletName(BasicLegacyNamingConventions.getMessageSenderPortletName(basePortletname));

        Cache cache = factory.createCache();
        cache.setExpires("0");
        cache.setShared("no");
        newportlet.setCache(cache);

        // Both allows entries are set to empty strings rather than left unset.
        Allows allows = factory.createAllows();
        allows.setMaximized("");
        allows.setMinimized("");
        newportlet.setAllows(allows);

        // The markup is added to the supports list before supports is attached to the portlet;
        // either order gives the same model.
        Supports supports = factory.createSupports();
        List markups = supports.getMarkups();
        Markup one = factory.createMarkup();
        one.setName("html");
        View view = factory.createView();
        one.setView(view);
        markups.add(one);
        newportlet.setSupports(supports);

        return newportlet;
    }

    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#redo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Redo does nothing and returns a null status.
        return null;
    }

    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#undo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Undo does nothing and returns null, so changes saved by execute remain in place.
        return null;
    }

    /**
     * Registers the first non-Java resource revealed on finish as the default page of the concrete portlet.
     */
    private void registerDefaultPage(IVirtualComponent component, PortletArtifactEdit artifactEdit) {
        // Each missing prerequisite ends the method quietly; registering a default page is
        // optional and never raises an error.
        if (model == null || component == null || artifactEdit == null) {
            return;
        }

        // The array cast assumes the PORTLET_RESOURCE_ENTRIES property holds
        // PortletCreationResourceEntry objects.
        PortletCreationResourceEntry[] resourceEntries = (PortletCreationResourceEntry[]) model
                .getProperty("IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES");
        if (resourceEntries == null)
            return;
        String defaultPage = null;
        // The first entry that is not Java source and is marked reveal-on-finish wins; any later
        // matching entries are ignored.
        for (int i = 0; i < resourceEntries.length; i++) {
            PortletCreationResourceEntry e = resourceEntries[i];
            if (!e.isJavaSource() && e.isRevealOnFinish()) {
                defaultPage = e.getTargetFilePath();
                break;
            }
        }
        if (defaultPage == null)
            return;
        // The APID property is matched against concrete portlet hrefs below.
        String id = PortletDataModelUtil.getStringProperty(model,
                "ILegacyPortletCreationDataModelProperties.APID");
        if (id == null)
            return;
        PortletAppModel portletAppModel = artifactEdit.getPortletAppModel();
        if (portletAppModel == null)
            return;

        ConcretePortlet concretePortlet = null;
        // PortletUtil gathers the concrete portlets of the application model, and the first one
        // whose href matches the id is used.
        for (Iterator it = PortletUtil.getConcretePortlets((PortletAppDef) portletAppModel).iterator(); it.hasNext();) {
            ConcretePortlet cp = (ConcretePortlet) it.next();
            String href = cp.getHref();
            // The first character of the href is dropped before comparing, e.g. href "xP1" matches
            // id "P1"; hrefs shorter than two characters never match.
            if (href != null && href.length() >= 2 && href.substring(1).equals(id)) {
                concretePortlet = cp;
                break;
            }
        }

        if (concretePortlet == null)
            return;

        // Meta properties are looked up for this component and concrete portlet, and may be
        // absent.
        PortletMetaProperties properties = PortletMetaProperties
                .getPortletMetaProperties(component, (PortletObject) concretePortlet);

        // The default page is stored as the DEFAULT_PAGE meta property; when no properties object
        // exists, nothing is recorded.
        if (properties != null)
            properties.setProperty("DEFAULT_PAGE", defaultPage);
    }

}
