/*
 * Extends the template store so its contributed templates come from two sources: configuration
 * elements of a templates extension point, and the data templates in library definitions known to
 * LibraryManager. Each source first registers a TemplateContributor in the shared fContributors
 * map. It then turns its entries into TemplatePersistenceData and drops any that fail the context
 * or pattern checks. The rest go to internalAddContributedTemplate, and only data that call
 * accepts is recorded on the contributor. Extension templates are read from a file in the
 * contributing bundle, optionally localized through a properties bundle, while library templates
 * are built from EMF model objects through LibraryBindingUtil.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.LibraryBindingUtil;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateContributor;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplatePersistenceData;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateReaderWriter;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateStore;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.templates.framework.TemplateException;
import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;
import com.ibm.etools.jsf.library.util.LibraryManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.Bundle;

/**
 * Contributed templates read from standard templates extension point,
 * or from libraries
 *
 */
public class ContributionTemplateStore extends TemplateStore
{


    /**
     * Extension point whose configuration elements are scanned; only those named TEMPLATES are
     * handled.
     */
    private static final String TEMPLATES_EXTENSION_POINT = "com.ibm.etools.jsf.templates"; //$NON-NLS-1$
    /**
     * Tag for templates within template core extension
     */
    private static final String TEMPLATES = "templates"; //$NON-NLS-1$
    /**
     * Tag for file attribute
     */
    private static final String FILE = "file"; //$NON-NLS-1$
    /**
     * Tag for translations attribute
     */
    private static final String TRANSLATIONS = "translations"; //$NON-NLS-1$
    /**
     * Locale substitution
     */
    private static final String NL_KEY = "$nl$"; //$NON-NLS-1$
    /**
     * Tag for id attribute
     */
    private static final String ID = "id"; //$NON-NLS-1$

    /**
     * Tag for name attribute
     */
    private static final String NAME = "name"; //$NON-NLS-1$
    /**
     * Tag for description attribute
     */
    private static final String DESCRIPTION = "description"; //$NON-NLS-1$
    /**
     * Tag for priority attribute
     */
    private static final String PRIORITY = "priority"; //$NON-NLS-1$

    /**
     * Tag for facet attribute
     */
    private static final String FACET = "facet"; //$NON-NLS-1$


    /**
     * @param store preference store
     * @param customTemplatesKey the key to get the string value from the preference store
     */
    public ContributionTemplateStore(IPreferenceStore store, String customTemplatesKey) {
        super(store, customTemplatesKey);
    }

    /**
     * Creates a template store.
     * @param registry context type registry
     * @param store preference store
     * @param customTemplatesKey the key to get the string value from the preference store
     */
    public ContributionTemplateStore(ContextTypeRegistry registry,
            IPreferenceStore store, String customTemplatesKey) {
        super(registry, store, customTemplatesKey);
    }

    /**
     * Overrides superclass implementation. It adds extension point contributed and library contributed
     * templates.
     */
    @Override
    protected void loadContributedTemplates() {
        // Extension templates are added before library templates, so every library
        // internalAddContributedTemplate call comes after all extension data has been offered.
        loadContributedExtensionTemplates();
        loadContributedLibraryTemplates();
    }

    protected void loadContributedExtensionTemplates() {
        IConfigurationElement[] extensions = getTemplateExtensions();
        readContributedTemplates(extensions);
    }

    protected void loadContributedLibraryTemplates() {
        // Each taglib URI names one library; a URI with no definition model, or a library with no
        // data templates, adds no contributor.
        String[] allUris= LibraryManager.getInstance().getLibraryTaglibUris();

        for(int i=0; i<allUris.length; i++) {
            LibraryDefinitionType library=
                LibraryManager.getInstance().getLibraryDefinitionModel(allUris[i]);
            if (library != null) {
                DataTemplatesType allTemplates= library.getDataTemplates();
                if(allTemplates != null) {
                    // The contributor is registered before any template is read, so a library
                    // whose templates are all rejected still leaves a contributor with no data.
                    TemplateContributor contributor= addLibraryTemplateContributor(library);
                    loadContributedLibraryPropertyTemplates(allTemplates, contributor);
                    loadContributedLibraryIterativeTemplates(allTemplates, contributor);
                }
            }

        }

    }

    private TemplateContributor addLibraryTemplateContributor(LibraryDefinitionType library) {
        // The id comes from CommandUtil, given the current contributor map and the "library."
        // prefix.
        String id= CommandUtil.generateUniqueId(fContributors, "library.", null); //$NON-NLS-1$
        String name= library.getLabel();
        String desc= library.getDescription();
        String type = "libraryDefinition"; //$NON-NLS-1$

        // A null or empty label falls back to the generic library name; a null description becomes
        // empty.
        if (name == null || "".equals(name)) { //$NON-NLS-1$
            name = Messages.ContributionTemplateStore_library_name;
        }
        if (desc == null) desc = ""; //$NON-NLS-1$


        // The type "libraryDefinition" tells these contributors apart from the "extensionPoint"
        // ones built from extensions.
        TemplateContributor c= new TemplateContributor(id, name, desc, type);

        fContributors.put(id, c);

        return c;
    }

    private void loadContributedLibraryPropertyTemplates(DataTemplatesType allTemplates,
            TemplateContributor contributor) {

        EList<PropertyTemplateType> propertyTemplates= allTemplates.getPropertyTemplate();

        // Property templates are read once, all under the "jsf_property" context type.
        Collection<TemplatePersistenceData> propertyTemplateData= readContributedLibraryPropertyTemplates(propertyTemplates, "jsf_property"); //$NON-NLS-1$

        Iterator<TemplatePersistenceData> it= propertyTemplateData.iterator();

        while (it.hasNext()) {
            TemplatePersistenceData data= (TemplatePersistenceData) it.next();
            // Data the store declines is not recorded on the contributor.
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }

    }

    private void loadContributedLibraryIterativeTemplates(DataTemplatesType allTemplates,
            TemplateContributor contributor) {

        EList<IterativeTemplateType> iterativeTemplates= allTemplates.getIterativeTemplate();

        // Each iterative entry is read twice, once as "jsf_wrapper" and once as "jsf_iterative".
        // The getters receive the context type, so one entry can yield up to two templates with
        // different id, pattern, data type and taglibs.
        Collection<TemplatePersistenceData> wrapperTemplateData= readContributedLibraryIterativeTemplates(iterativeTemplates, "jsf_wrapper"); //$NON-NLS-1$
        Iterator<TemplatePersistenceData> it= wrapperTemplateData.iterator();
        while (it.hasNext()) {
            TemplatePersistenceData data= (TemplatePersistenceData) it.next();
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }
        Collection<TemplatePersistenceData> iterativeTemplateData= readContributedLibraryIterativeTemplates(iterativeTemplates, "jsf_iterative"); //$NON-NLS-1$
        Iterator<TemplatePersistenceData> iterativeIt= iterativeTemplateData.iterator();

        while (iterativeIt.hasNext()) {
            TemplatePersistenceData data= (TemplatePersistenceData) iterativeIt.next();
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }

    }

    private Collection<TemplatePersistenceData> readContributedLibraryPropertyTemplates(
            EList<PropertyTemplateType> templatesList, String contextType) {

        Collection<TemplatePersistenceData> persistenceDataList= new ArrayList<TemplatePersistenceData>();
        // A null or empty list yields an empty collection, never null.
        if (templatesList == null || templatesList.isEmpty()) {
            return persistenceDataList;
        }
        Iterator<PropertyTemplateType> iterator= templatesList.iterator();
        while (iterator.hasNext()) {
            PropertyTemplateType dataTemplate = (PropertyTemplateType) iterator.next();

            TemplatePersistenceData persistenceData= createTemplateFromLibraryPropertyTemplateType(dataTemplate,	contextType);
            // Entries that fail the checks in the create method come back null and are skipped
            // without logging.
            if (persistenceData != null) {
                persistenceDataList.add(persistenceData);
            }
        }

        return persistenceDataList;
    }

    private Collection<TemplatePersistenceData> readContributedLibraryIterativeTemplates(
            EList<IterativeTemplateType> templatesList, String contextType) {

        Collection<TemplatePersistenceData> persistenceDataList= new ArrayList<TemplatePersistenceData>();
        if (templatesList == null || templatesList.isEmpty()) {
            return persistenceDataList;
        }
        Iterator<IterativeTemplateType> iterator= templatesList.iterator();
        while (iterator.hasNext()) {
            IterativeTemplateType dataTemplate = (IterativeTemplateType) iterator.next();

            TemplatePersistenceData persistenceData= createTemplateFromLibraryIterativeTemplateType(dataTemplate, contextType);

            if (persistenceData != null) {
                persistenceDataList.add(persistenceData);
            }
        }

        return persistenceDataList;
    }

    private void readContributedTemplates(IConfigurationElement[] extensions)
    {
        //get all templates within each com.ibm.etools.jsf.templates/templates
        for (int i= 0; i < extensions.length; i++) {
            // Elements with any other name under the extension point are ignored.
            if (extensions[i].getName().equals(TEMPLATES)) {
                handleTemplatesElement(extensions[i]);
            }
        }
    }

    /**
     * Handles a templates extension
     * @param element
     */
    private void handleTemplatesElement(IConfigurationElement element) {
        TemplateContributor contributor= addExtensionTemplateContributor(element);
        // A missing id, name, description, facet or priority means the element is skipped before
        // its file is read.
        if (contributor == null) {
            //problem with contributor, don't add
            return;
        }
        try {
            // An IOException is logged here. Templates read so far are lost because the collection
            // is local, but the contributor stays registered with no data.
            Collection<TemplatePersistenceData> templates= readTemplates(element);
            Iterator<TemplatePersistenceData> it= templates.iterator();
            while (it.hasNext()) {
                TemplatePersistenceData data= (TemplatePersistenceData) it.next();
                if (internalAddContributedTemplate(data)) {
                    contributor.addTemplateData(data);
                }
            }
        }
        catch (IOException e) {
            JsfPlugin.log (e);

        }

    }

    /**
     * Reads templates contributed through a templates resource bundle extension.
     * @param element
     * @return the Collection of templates; may be empty
     */
    private Collection<TemplatePersistenceData> readTemplates(IConfigurationElement element)
    throws IOException {
        Collection<TemplatePersistenceData> templates= new ArrayList<TemplatePersistenceData>();
        // The file path is resolved inside the contributing bundle; with no file attribute, or no
        // such entry, an empty collection is returned.
        String file= element.getAttribute(FILE);
        if (file != null)
        {
            Bundle plugin= Platform.getBundle(element.getContributor().getName());
            URL url= FileLocator.find(plugin,Path.fromOSString(file), null);
            if (url != null)
            {
                ResourceBundle bundle= null;
                InputStream bundleStream= null;
                InputStream stream= null;

                try {

                    String translations= element.getAttribute(TRANSLATIONS);
                    // The translations attribute is optional; without it, or when no properties
                    // file is found, the reader gets a null bundle.
                    if (translations != null)
                    {
                        Map<String, String> override= new HashMap<String, String>(1);
                        String localeString= Locale.getDefault().toString();
                        URL bundleURL= null;
                        // The default locale string, such as "en_US", is passed as the
                        // substitution for $nl$ in the translations path. An empty locale string
                        // means no substitution map is given.
                        if (localeString!= null && localeString.length() > 0) {
                            override.put(NL_KEY, localeString);
                            bundleURL= FileLocator.find(plugin,Path.fromOSString(translations), override);
                        }
                        else {
                            bundleURL= FileLocator.find(plugin,Path.fromOSString(translations), null);

                        }

                        if (bundleURL != null) {

                            // This stream and the template stream are closed in the finally below,
                            // even when reading fails.
                            bundleStream= bundleURL.openStream();
                            bundle= new PropertyResourceBundle(bundleStream);
                        }
                    }

                    stream= new BufferedInputStream(url.openStream());

                    TemplateReaderWriter reader= new TemplateReaderWriter();

                    TemplatePersistenceData[] datas= reader.read(stream, bundle);
                    for (int i= 0; i < datas.length; i++)
                    {
                        TemplatePersistenceData data= datas[i];
                        // Custom data is never kept: it is logged as having no id when its id is
                        // null, and as deleted otherwise.
                        if (data.isCustom()) {
                            if (data.getId() == null) {
                                JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_no_id, new Object []{data.getTemplate().getName()}));

                            }
                            else JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_deleted, new Object [] {data.getTemplate().getName()}));
                        }
                        else if (validateTemplate(data.getTemplate())) {
                            // Only data whose template passes context and pattern validation is
                            // returned.
                            templates.add(data);

                        }
                        else if (contextExists(data.getTemplate().getContextTypeId())) { //won't log if context not installed on machine
                            // A failed template is logged only when its context type is
                            // registered, so templates for absent context types are dropped
                            // silently.
                            JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_validation_failed, new Object[] {data.getTemplate().getName()}));
                        }
                    }
                }
                finally {
                    // The nested finally ensures a failure closing the bundle stream still lets
                    // the template stream close; close errors are ignored.
                    try {
                        if (bundleStream != null) {
                            bundleStream.close();
                        }
                    }
                    catch (IOException e) {

                    }
                    finally {
                        try {
                            if (stream != null) {
                                stream.close();
                            }
                        }
                        catch (IOException e) {

                        }
                    }
                }

            }
        }
        return templates;
    }

    /**
     * Reads the contributor information from the template extension
     * @param element
     */
    private TemplateContributor addExtensionTemplateContributor(IConfigurationElement element) {
        String id= element.getAttribute(ID);
        String name= element.getAttribute(NAME);
        String description = element.getAttribute(DESCRIPTION);
        String facet= element.getAttribute(FACET);
        String priority= element.getAttribute(PRIORITY);
        String type = "extensionPoint"; //$NON-NLS-1$

        // The id must be non-empty, while name, description, facet and priority need only be
        // present. On failure null is returned and nothing is registered.
        if (id == null || "".equals(id) //$NON-NLS-1$
                || name == null
                || description == null ||
                facet == null ||
                priority == null)  {
            return null;
        }
        // Priority must parse as a decimal integer; otherwise new Integer throws
        // NumberFormatException, which nothing in this class catches.
        Integer p= new Integer(priority);
        TemplateContributor c= new TemplateContributor(id, name, description, type);
        c.setFacet(facet);
        c.setPriority(p);
        // Extension contributors are keyed by their declared id, unlike library contributors,
        // whose ids are generated.
        fContributors.put(id, c);

        return c;
    }

    private boolean validateTemplate(DataTemplate template) {
        // With no registry, any non-null context id passes and the pattern is not checked. With a
        // registry, a TemplateException from the context type's validate marks the template
        // invalid.
        String contextTypeId= template.getContextTypeId();

        if (!contextExists(contextTypeId)) {
            return false;
        }

        if (getRegistry() != null) {

            try {
                // getContextType cannot return null here, because contextExists already rejected
                // unknown ids while a registry is set.
                getRegistry().getContextType(contextTypeId).validate(template.getPattern());
            }
            catch (TemplateException e) {

                return false;
            }
        }
        return true;
    }

    private boolean contextExists(String contextTypeId) {
        // && binds tighter than ||, so a null id fails, and with a registry an unregistered id
        // fails. With no registry, for example, "jsf_property" returns true without any lookup.
        if (contextTypeId == null || getRegistry() != null && getRegistry().getContextType(contextTypeId)==null){
            return false;
        }

        return true;
    }


    /**
     * @return extensions for the template extension point
     */
    private static IConfigurationElement[] getTemplateExtensions() {
        // All configuration elements of the extension point are returned, whatever their name;
        // filtering happens in readContributedTemplates.
        return Platform.getExtensionRegistry()
        .getConfigurationElementsFor(TEMPLATES_EXTENSION_POINT);
    }


    private TemplatePersistenceData createTemplateFromLibraryPropertyTemplateType(PropertyTemplateType template, String contextType) {
        String id= LibraryBindingUtil.getId(template);
        String name= LibraryBindingUtil.getName(template);
        String pattern= LibraryBindingUtil.getPattern(template);
        String dataType= LibraryBindingUtil.getDataType(template);
        String desc= LibraryBindingUtil.getDescription(template);
        TaglibDependencies requiredTaglibs= LibraryBindingUtil.getRequiredTaglibs(template);
        boolean enabled= LibraryBindingUtil.getIsEnabled(template);
        boolean isInput= LibraryBindingUtil.getIsInput(template);
        boolean isDefault= LibraryBindingUtil.getIsDefault(template);
        boolean contributed= true;

        // Missing context type, blank id, or null name, data type or taglib dependencies make the
        // template unusable, so null is returned.
        if (!contextExists(contextType)  || !isValidTemplateId(id) || name == null || dataType == null || requiredTaglibs == null) {
            return null;
        }

        // A missing description or pattern is replaced by an empty string rather than rejecting
        // the template.
        if (desc == null) desc = ""; //$NON-NLS-1$
        if (pattern == null) pattern = ""; //$NON-NLS-1$
        DataTemplate dataTemplate= new DataTemplate(name, dataType, desc, contextType, pattern, isInput, requiredTaglibs, isDefault, id, contributed);
        // Library templates are always marked contributed, and their persistence data uses the
        // same id as the template.
        TemplatePersistenceData persistenceData= new TemplatePersistenceData(dataTemplate, enabled, id, contributed);

        // validateTemplate checks the context again and also checks the pattern, so a bad pattern
        // still yields null.
        if (validateTemplate(dataTemplate)) {

            return persistenceData;
        }

        return null;
    }

    private TemplatePersistenceData createTemplateFromLibraryIterativeTemplateType(IterativeTemplateType template, String contextType) {
        // Unlike the property version, the id, pattern, data type and taglibs are looked up for
        // the given context type.
        String id= LibraryBindingUtil.getId(template, contextType);
        String name= LibraryBindingUtil.getName(template);
        String pattern= LibraryBindingUtil.getPattern(template, contextType);
        String dataType= LibraryBindingUtil.getDataType(template, contextType);
        String desc= LibraryBindingUtil.getDescription(template);
        TaglibDependencies requiredTaglibs= LibraryBindingUtil.getRequiredTaglibs(template, contextType);
        boolean enabled= LibraryBindingUtil.getIsEnabled(template);
        boolean isInput= LibraryBindingUtil.getIsInput(template);
        boolean isDefault= LibraryBindingUtil.getIsDefault(template);
        boolean contributed= true;

        // The same requirements as for property templates apply, checked per context type.
        if (!contextExists(contextType)  || !isValidTemplateId(id) || name == null || dataType == null || requiredTaglibs == null) {
            return null;
        }

        if (desc == null) desc = ""; //$NON-NLS-1$
        if (pattern == null) pattern = ""; //$NON-NLS-1$
        DataTemplate dataTemplate= new DataTemplate(name, dataType, desc, contextType, pattern, isInput, requiredTaglibs, isDefault, id, contributed);
        TemplatePersistenceData persistenceData= new TemplatePersistenceData(dataTemplate, enabled, id, contributed);

        if (validateTemplate(dataTemplate)) {

            return persistenceData;
        }

        return null;
    }

    private static boolean isValidTemplateId(String id) {
        // Only non-whitespace content counts: null, "" and "   " are all invalid, while " a " is
        // valid.
        if (id != null && id.trim().length() != 0) {
            return true;
        }

        return false;
    }

}
