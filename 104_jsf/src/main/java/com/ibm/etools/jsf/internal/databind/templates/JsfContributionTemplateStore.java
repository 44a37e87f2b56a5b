/*
 * Collects JSF data templates from two sources and feeds them to the inherited template store. The
 * first source is plug-in extension elements named "templates" that point at template files; the
 * second is the highest-version JSF library definitions known to the library manager.
 * loadContributedTemplates runs the extension pass before the library pass. Each contributor is
 * recorded in the shared fContributors map, and a template is attached to its contributor only
 * when internalAddContributedTemplate accepts it. Library model elements are converted into
 * DataTemplate objects and dropped as null when their context is unknown, their id is invalid, a
 * required field is blank or validation fails.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.LibraryBindingUtil;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.BaseContributionTemplateStore;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplatePersistenceData;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplateReaderWriter;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.DataTemplatesType;
import com.ibm.etools.webtools.library.core.model.IterativeTemplateType;
import com.ibm.etools.webtools.library.core.model.PropertyTemplateType;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.Bundle;

/**
 * Declares no fields of its own. fContributors and the helpers contextExists, isValidTemplateId,
 * validateTemplate, internalAddContributedTemplate and getTemplateExtensions all come from the
 * base store, and this class only supplies the loading of contributed templates.
 */
public class JsfContributionTemplateStore extends BaseContributionTemplateStore {

    public JsfContributionTemplateStore(IPreferenceStore store, String key) {
        super(store, key);
    }

    /**
     * Passes the context type registry straight through to the base store along with the
     * preference store and key.
     */
    public JsfContributionTemplateStore(JsfContextTypeRegistry fRegistry, IPreferenceStore store, String key) {
        super(fRegistry, store, key);
    }

    /**
     * Builds a contributor from an extension element's attributes and registers it under the
     * element's own id, with type "extensionPoint". Returns null without registering anything when
     * a required attribute is missing, so the caller then skips the element's templates entirely.
     */
    private TemplateContributor addExtensionTemplateContributor(IConfigurationElement element) {
        String id = element.getAttribute("id"); //$NON-NLS-1$
        String name = element.getAttribute("name"); //$NON-NLS-1$
        String description = element.getAttribute("description"); //$NON-NLS-1$
        String facet = element.getAttribute("facet"); //$NON-NLS-1$
        String priority = element.getAttribute("priority"); //$NON-NLS-1$
        String type = "extensionPoint"; //$NON-NLS-1$

        // The id must also be non-empty because it becomes the map key. The other attributes only
        // need to be present, so an empty name or description is accepted.
        if (id == null || "".equals(id) || facet == null || name == null || description == null || priority == null) { //$NON-NLS-1$
            return null;
        }

        // The priority is parsed as a decimal integer, so "10" becomes 10. A non-numeric value
        // throws NumberFormatException, which neither this method nor handleTemplatesElement
        // catches.
        Integer p = new Integer(priority);
        TemplateContributor c =  new TemplateContributor(id, name, description, type);
        c.setFacet(facet);
        c.setPriority(p);
        // Map put semantics mean a second element with the same id replaces the earlier
        // contributor in fContributors.
        fContributors.put(id, c);
        return c;
    }

    /**
     * Creates a contributor for a library definition under an id generated by
     * CommandUtil.generateUniqueId against the current fContributors keys, with the "library."
     * prefix. Unlike extension contributors, no facet or priority is set.
     */
    private TemplateContributor addLibraryTemplateContributor(LibraryDefinitionType library) {
        String id = CommandUtil.generateUniqueId(fContributors, "library.", null); //$NON-NLS-1$
        String name = library.getLabel();
        // When the definition holds at least one library, that first library's label replaces the
        // definition's label, even if it is null. A null or empty result then falls back to the
        // generic message below.
        if (library.getLibrary() != null && !library.getLibrary().isEmpty())
            name = ((BaseLibraryType)library.getLibrary().get(0)).getLabel();
        String desc = library.getDescription();
        String type = "libraryDefinition"; //$NON-NLS-1$

        if (name == null || "".equals(name)) //$NON-NLS-1$
            name = Messages.ContributionTemplateStore_library_name;
        if (desc == null)
            desc = ""; //$NON-NLS-1$

        TemplateContributor c =  new TemplateContributor(id, name, desc, type);
        fContributors.put(id, c);
        return c;
    }

    /**
     * Converts one iterative template model element for the given context type. The same element
     * is converted twice, for "jsf_wrapper" and "jsf_iterative", so the id, pattern, data type and
     * taglib lookups all take the context type. Templates built here are always marked
     * contributed.
     */
    private JsfTemplatePersistenceData createTemplateFromLibraryIterativeTemplateType(IterativeTemplateType template, String contextType) {
        String id = LibraryBindingUtil.getId(template, contextType);
        String name = LibraryBindingUtil.getName(template);
        String pattern = LibraryBindingUtil.getPattern(template, contextType);
        String dataType = LibraryBindingUtil.getDataType(template, contextType);
        String desc = LibraryBindingUtil.getDescription(template);
        TaglibDependencies requiredTaglibs = LibraryBindingUtil.getRequiredTaglibs(template, contextType);
        boolean enabled = LibraryBindingUtil.getIsEnabled(template);
        boolean isInput = LibraryBindingUtil.getIsInput(template);
        boolean isDefault = LibraryBindingUtil.getIsDefault(template);

        boolean contributed = true;

        // Rejection rules shared by all three converters: the context must exist, the id must pass
        // isValidTemplateId, name and data type must be non-empty, and the taglib dependencies
        // must be non-null.
        if (!contextExists(contextType) || !isValidTemplateId(id) ||
            name == null || "".equals(name) || //$NON-NLS-1$
            dataType == null || "".equals(dataType) || //$NON-NLS-1$
            requiredTaglibs == null) {
            return null;
        }

        // Description and pattern are optional, and null becomes an empty string so that
        // DataTemplate never receives null for them.
        if (desc == null) desc = ""; //$NON-NLS-1$
        if (pattern == null) pattern = ""; //$NON-NLS-1$

        DataTemplate dataTemplate = new DataTemplate(id, name, dataType, desc, contextType, pattern, requiredTaglibs, contributed, isInput, isDefault);
        JsfTemplatePersistenceData persistenceData = new JsfTemplatePersistenceData(dataTemplate, enabled, id, contributed);

        // A template that fails validateTemplate is dropped silently here, whereas readTemplates
        // logs such failures.
        if (validateTemplate(dataTemplate)) {
            return persistenceData;
        }
        return null;
    }

    /**
     * Child-tag templates always use the "jsf_iterative" context and the "jsf.additive" data type.
     * They are always enabled and never input or default templates, so only the id, name, pattern,
     * description and taglibs come from the model.
     */
    private JsfTemplatePersistenceData createTemplateFromLibraryChildTemplateType(ChildTagsTemplateType template) {
        String contextType = "jsf_iterative"; // $NON-NLS-1$
        String id = LibraryBindingUtil.getId(template);
        String name = LibraryBindingUtil.getName(template);
        String pattern = LibraryBindingUtil.getPattern(template);
        String desc = LibraryBindingUtil.getDescription(template);
        String dataType = "jsf.additive"; // $NON-NLS-1$
        TaglibDependencies requiredTaglibs = LibraryBindingUtil.getRequiredTaglibs(template);

        boolean contributed = true;
        boolean enabled = true;
        boolean isInput = false;
        boolean isDefault = false;

        if (!contextExists(contextType) || !isValidTemplateId(id) ||
            name == null || "".equals(name) || //$NON-NLS-1$
            dataType == null || "".equals(dataType) || //$NON-NLS-1$
            requiredTaglibs == null) {
            return null;
        }

        if (desc == null) desc = ""; //$NON-NLS-1$
        if (pattern == null) pattern = ""; //$NON-NLS-1$

        DataTemplate dataTemplate = new DataTemplate(id, name, dataType, desc, contextType, pattern, requiredTaglibs, contributed, isInput, isDefault);
        JsfTemplatePersistenceData persistenceData = new JsfTemplatePersistenceData(dataTemplate, enabled, id, contributed);

        if (validateTemplate(dataTemplate)) {
            return persistenceData;
        }
        return null;
    }

    /**
     * Property templates always use the "jsf_property" context, while the data type and the
     * enabled, input and default flags are read from the model.
     */
    private JsfTemplatePersistenceData createTemplateFromLibraryPropertyTemplateType(PropertyTemplateType template) {
        String contextType = "jsf_property"; //$NON-NLS-1$
        String id = LibraryBindingUtil.getId(template);
        String name = LibraryBindingUtil.getName(template);
        String pattern = LibraryBindingUtil.getPattern(template);
        String dataType = LibraryBindingUtil.getDataType(template);
        String desc = LibraryBindingUtil.getDescription(template);
        TaglibDependencies requiredTaglibs = LibraryBindingUtil.getRequiredTaglibs(template);
        boolean enabled = LibraryBindingUtil.getIsEnabled(template);
        boolean isInput = LibraryBindingUtil.getIsInput(template);
        boolean isDefault = LibraryBindingUtil.getIsDefault(template);

        boolean contributed = true;

        if (!contextExists(contextType) || !isValidTemplateId(id) ||
            name == null || "".equals(name) || //$NON-NLS-1$
            dataType == null || "".equals(dataType) || //$NON-NLS-1$
            requiredTaglibs == null) {
            return null;
        }

        if (desc == null) desc = ""; //$NON-NLS-1$
        if (pattern == null) pattern = ""; //$NON-NLS-1$

        DataTemplate dataTemplate = new DataTemplate(id, name, dataType, desc, contextType, pattern, requiredTaglibs, contributed, isInput, isDefault);
        JsfTemplatePersistenceData persistenceData = new JsfTemplatePersistenceData(dataTemplate, enabled, id, contributed);

        if (validateTemplate(dataTemplate)) {
            return persistenceData;
        }
        return null;
    }

    /**
     * The contributor is created before the file is read. If it is rejected, the template file is
     * never opened. If reading throws IOException, no template from this element is added, because
     * readTemplates returns nothing on failure, yet the contributor stays registered in
     * fContributors with no templates.
     */
    private void handleTemplatesElement(IConfigurationElement element) {
        Collection<JsfTemplatePersistenceData> templates;
        TemplateContributor contributor = addExtensionTemplateContributor(element);
        if (contributor == null) return;
        try {
            templates= readTemplates(element);
            Iterator<JsfTemplatePersistenceData> it = templates.iterator();
            while (it.hasNext()) {
                JsfTemplatePersistenceData data = it.next();
                // Only templates the base store accepts are attached, which keeps the
                // contributor's list in step with what the store actually holds.
                if (internalAddContributedTemplate(data)) {
                    contributor.addTemplateData(data);
                }
            }
        } catch (IOException e) {
            JsfPlugin.log(e);
        }
    }

    protected void loadContributedExtensionTemplates() {
        IConfigurationElement[] extensions = getTemplateExtensions();
        readContributedTemplates(extensions);
    }
    
    /**
     * Reads the same iterative list under two contexts, so one model element can yield a
     * "jsf_wrapper" template and a "jsf_iterative" template. All wrapper templates are offered to
     * the store before any iterative one.
     */
    private void loadContributedLibraryIterativeTemplates(DataTemplatesType allTemplates, TemplateContributor contributor) {
        EList<IterativeTemplateType> iterativeTemplates = allTemplates.getIterativeTemplate();
        Collection<JsfTemplatePersistenceData> wrapperTemplateData = readContributedLibraryIterativeTemplates(iterativeTemplates, "jsf_wrapper"); // $NON-NLS-1$
        Iterator<JsfTemplatePersistenceData> it = wrapperTemplateData.iterator();
        while (it.hasNext()) {
            JsfTemplatePersistenceData data = it.next();
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }		
        Collection<JsfTemplatePersistenceData> iterativeTemplateData = readContributedLibraryIterativeTemplates(iterativeTemplates, "jsf_iterative"); // $NON-NLS-1$
        Iterator<JsfTemplatePersistenceData> it1 = iterativeTemplateData.iterator();
        while (it1.hasNext()) {
            JsfTemplatePersistenceData data = it1.next();
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }		
    }

    private void loadContributedLibraryPropertyTemplates(DataTemplatesType allTemplates, TemplateContributor contributor) {
        EList<PropertyTemplateType> propertyTemplates = allTemplates.getPropertyTemplate();
        Collection<JsfTemplatePersistenceData> propertyTemplateData = readContributedLibraryPropertyTemplates(propertyTemplates);
        Iterator<JsfTemplatePersistenceData> it = propertyTemplateData.iterator();
        while (it.hasNext()) {
            JsfTemplatePersistenceData data = it.next();
            if (internalAddContributedTemplate(data)) {
                contributor.addTemplateData(data);
            }
        }	
    }

    /**
     * Gathers the child-tags template of every TagType palette item across all libraries in the
     * definition, and skips null libraries, null item lists and tags without child tags.
     */
    private void loadContributedLibraryChildTemplates(LibraryDefinitionType libraryDefinition, TemplateContributor contributor) {
        List<ChildTagsTemplateType> childTemplates = new ArrayList<ChildTagsTemplateType>();
        for (int libIndex=0; libIndex<libraryDefinition.getLibrary().size(); libIndex++) {
            BaseLibraryType library = (BaseLibraryType)libraryDefinition.getLibrary().get(libIndex);
            if (library != null) {
                List<AbstractPaletteItemType> tags = library.getPaletteItem();
                if (tags != null) {
                    for (int i=0; i<tags.size(); i++)	{
                        AbstractPaletteItemType item = tags.get(i);
                        if (item instanceof TagType) {
                            TagType element = (TagType)item;
                            ChildTagsTemplateType childType = element.getChildTags();
                            if (childType != null) {
                                childTemplates.add(childType);
                            }
                        }
                    }
                }			
            }
        }
        if (!childTemplates.isEmpty()) {
            // The contributor is created lazily, and only when at least one child template exists
            // and no data-template contributor was passed in. A definition with both kinds
            // therefore shares one contributor. The contributor is still created even if every
            // child template is later rejected.
            if (contributor == null) {
                contributor = addLibraryTemplateContributor(libraryDefinition);
            }
            Collection<JsfTemplatePersistenceData> childTemplateData = readContributedLibraryChildTemplates(childTemplates);
            Iterator<JsfTemplatePersistenceData> it = childTemplateData.iterator();
            while (it.hasNext()) {
                JsfTemplatePersistenceData data = it.next();
                if (internalAddContributedTemplate(data)) {
                    contributor.addTemplateData(data);
                }
            }		
        }		
    }

    /**
     * Each JSF namespace URI contributes only its highest-version library definition. Property
     * templates are offered before iterative ones.
     */
    protected void loadContributedLibraryTemplates() {
        String[] allUris = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$
        for (int i=0; i<allUris.length; i++) {
            LibraryDefinitionType library = (LibraryDefinitionType)LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(allUris[i], "JSF"); //$NON-NLS-1$
            if (null != library) {
                TemplateContributor contributor = null;
                DataTemplatesType dataTemplates = library.getDataTemplates();
                if (dataTemplates != null) {
                    EList<EObject> dataTemplatesList = dataTemplates.eContents();
                    // A contributor is created only when the data templates element contains at
                    // least one model object. A definition whose templates element is empty gets
                    // no contributor from this step.
                    if (dataTemplatesList != null && !dataTemplatesList.isEmpty()) {
                        contributor = addLibraryTemplateContributor(library);
                        loadContributedLibraryPropertyTemplates(dataTemplates, contributor);
                        loadContributedLibraryIterativeTemplates(dataTemplates, contributor);
                    }
                }
                // Runs even when contributor is still null, and the child-template step then
                // creates its own contributor if it needs one.
                loadContributedLibraryChildTemplates(library, contributor);
            }
        }
    }

    @Override
    protected void loadContributedTemplates() {
        // Extension templates reach internalAddContributedTemplate before library templates, so
        // any precedence the base store gives to the first arrival favours extensions.
        loadContributedExtensionTemplates();
        loadContributedLibraryTemplates();
    }

    /**
     * Returns a new list in model order that holds only the templates the converter did not
     * reject. A null or empty input yields an empty list, never null, so callers can iterate
     * without checks.
     */
    private Collection<JsfTemplatePersistenceData> readContributedLibraryIterativeTemplates(EList<IterativeTemplateType> templatesList, String contextType) {
        Collection<JsfTemplatePersistenceData> persistenceDataList =  new ArrayList<JsfTemplatePersistenceData>();
        if (templatesList != null && !templatesList.isEmpty()) {
            Iterator<IterativeTemplateType> i = templatesList.iterator();
            while (i.hasNext()) {
                IterativeTemplateType dataTemplate = i.next();
                JsfTemplatePersistenceData persistenceData =
                    createTemplateFromLibraryIterativeTemplateType(dataTemplate, contextType);
                if (persistenceData != null) {
                    persistenceDataList.add(persistenceData);
                }
            }						
            return persistenceDataList;
        }
        else {
            return persistenceDataList;
        }
    }

    /**
     * Same contract as the iterative reader: a null or empty input gives an empty list, and
     * rejected templates are omitted.
     */
    private Collection<JsfTemplatePersistenceData> readContributedLibraryPropertyTemplates(EList<PropertyTemplateType> templatesList) {
        Collection<JsfTemplatePersistenceData> persistenceDataList =  new ArrayList<JsfTemplatePersistenceData>();
        if (templatesList != null && !templatesList.isEmpty()) {
            Iterator<PropertyTemplateType> i = templatesList.iterator();
            while (i.hasNext()) {
                PropertyTemplateType dataTemplate = i.next();
                JsfTemplatePersistenceData persistenceData =
                    createTemplateFromLibraryPropertyTemplateType(dataTemplate);
                if (persistenceData != null) {
                    persistenceDataList.add(persistenceData);
                }
            }						
            return persistenceDataList;
        }
        else {
            return persistenceDataList;
        }
    }

    /**
     * Same contract again, for the child-tag templates that loadContributedLibraryChildTemplates
     * has already gathered.
     */
    private Collection<JsfTemplatePersistenceData> readContributedLibraryChildTemplates(List<ChildTagsTemplateType> templatesList) {
        Collection<JsfTemplatePersistenceData> persistenceDataList = new ArrayList<JsfTemplatePersistenceData>();
        if (templatesList != null && !templatesList.isEmpty()) {
            Iterator<ChildTagsTemplateType> i = templatesList.iterator();
            while (i.hasNext()) {
                ChildTagsTemplateType dataTemplate = i.next();
                JsfTemplatePersistenceData persistenceData =
                    createTemplateFromLibraryChildTemplateType(dataTemplate);
                if (persistenceData != null) {
                    persistenceDataList.add(persistenceData);
                }
            }			
            return persistenceDataList;
        }
        else {
            return persistenceDataList;
        }
    }

    /**
     * Only elements named "templates" are handled, and any other element name in the extension
     * array is ignored.
     */
    private void readContributedTemplates(IConfigurationElement[] extensions) {
        for (int i = 0; i < extensions.length; i++) {
            if (extensions[i].getName().equals("templates")) { //$NON-NLS-1$
                handleTemplatesElement(extensions[i]);
            }
        }
    }

    /**
     * Resolves the "file" attribute inside the contributing bundle. A missing attribute or a path
     * that does not resolve gives an empty collection rather than an error. Only entries that are
     * not custom and that pass validation are returned.
     */
    private Collection<JsfTemplatePersistenceData> readTemplates(IConfigurationElement element) throws IOException {
        Collection<JsfTemplatePersistenceData> templates = new ArrayList<JsfTemplatePersistenceData>();
        String file = element.getAttribute("file"); //$NON-NLS-1$
        if (file != null) {
            Bundle plugin= Platform.getBundle(element.getContributor().getName());
            URL url= FileLocator.find(plugin, Path.fromOSString(file), null);
            if (url != null) {
                ResourceBundle bundle= null;
                InputStream bundleStream = null;
                InputStream stream = null;
                try {
                    String translations= element.getAttribute("translations"); //$NON-NLS-1$
                    if (translations != null) {
                        // FileLocator substitutes the "$nl$" variable in the translations path
                        // with the value from this map, so a default locale of en_US looks up the
                        // "en_US" variant of the properties file.
                        Map<String, String> override= new HashMap<String, String>(1);
                        String localeString = Locale.getDefault().toString();
                        URL bundleURL = null;
                        // Locale.toString can be empty when the locale has neither language nor
                        // country. The path is then resolved without any substitution map.
                        if (localeString != null && localeString.length() > 0) {
                            override.put("$nl$", localeString); //$NON-NLS-1$
                            bundleURL = FileLocator.find(plugin, Path.fromOSString(translations), override);
                        }
                        else {
                            bundleURL = FileLocator.find(plugin, Path.fromOSString(translations), null);
                        }
                        // When no translations file resolves, bundle stays null and the reader
                        // receives null.
                        if (bundleURL != null) {
                            bundleStream = bundleURL.openStream();
                            bundle= new PropertyResourceBundle(bundleStream);
                        }
                    }
                    stream= new BufferedInputStream(url.openStream());
                    JsfTemplateReaderWriter reader= new JsfTemplateReaderWriter();
                    // An IOException from reading propagates to handleTemplatesElement after the
                    // finally block below has closed both streams.
                    JsfTemplatePersistenceData[] datas= reader.read(stream, bundle);
                    for (int i= 0; i < datas.length; i++)
                    {
                        JsfTemplatePersistenceData data= datas[i];

                        // Custom entries are never loaded from contribution files. The logged
                        // message distinguishes an entry that has no id from one that has an id.
                        if (data.isCustom()) {
                            if (data.getId() == null) {
                                JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_no_id, new Object[] {data.getTemplate().getName()}));
                            } else {
                                JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_deleted, new Object[] {data.getTemplate().getName()}));
                            }
                        } else if (!validateTemplate(data.getTemplate())) {
                            // A validation failure is logged only when the template's context
                            // exists, so templates for contexts this store does not know are
                            // dropped without a log entry.
                            if (contextExists(data.getTemplate().getContextTypeId())) {
                                JsfPlugin.logErrorMessage(MessageFormat.format(Messages.ContributionTemplateStore_ignore_validation_failed, new Object[] {data.getTemplate().getName()}));
                            }
                        } else {
                            templates.add(data);
                        }
                    }
                } finally {
                    // The nested finally ensures the template stream is closed even if closing the
                    // bundle stream throws. IOExceptions from either close are swallowed so they
                    // cannot mask an earlier exception.
                    try {
                        if (bundleStream != null) {
                            bundleStream.close();
                        }
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (stream != null)
                                stream.close();
                        } catch (IOException e) {}
                    }
                }
            }
        }
        return templates;
    }
}
