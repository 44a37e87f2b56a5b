package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.jsf.internal.databind.DatabindConstants;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.BaseTemplateStore;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplatePersistenceData;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplateReaderWriter;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Template store that merges stored custom templates, extension point contributors, tag library
 * contributors and built-in defaults into the set of templates active for a context type.
 */
public class JsfTemplateStore extends BaseTemplateStore {

	public JsfTemplateStore(IPreferenceStore store, String key) {
		super(store, key);
	}

	/**
	 * Load the template store from the preference store
	 * 
	 * @param registry
	 * @param store
	 * @param key
	 */
	public JsfTemplateStore(JsfContextTypeRegistry registry,
			IPreferenceStore store, String key) {
		super(registry, store, key);
	}

	/**
	 * Adds the customized template to the custom template contributor
	 * 
	 * @param newData
	 */
	public void addCustomizedTemplate(JsfTemplatePersistenceData newData) {
		// A template that fails validation is dropped here and never reaches the custom
		// contributor.
		JsfTemplatePersistenceData data = configureCustomizedTemplate(newData);
		if (data != null) {
			// The custom contributor is created lazily on the first valid customized template, so
			// it is absent until one has been added.
			TemplateContributor customContributor = fContributors
					.get("com.ibm.etools.jsf.custom.template.contributor");
			if (customContributor == null) {
				customContributor = addCustomTemplateContributor();
			}
			customContributor.addTemplateData(data);
		}
	}

	/**
	 * Creates and returns the custom template contributor
	 * 
	 * @return a custom template contributor
	 */
	private TemplateContributor addCustomTemplateContributor() {
		String id = "com.ibm.etools.jsf.custom.template.contributor";
		String name = Messages.TemplateStore_custom_name; 
		String description = Messages.TemplateStore_custom_desc; 
		String type = "custom";
		TemplateContributor c = new TemplateContributor(id, name, description,
				type);
		fContributors.put(id, c);
		return c;
	}

	/**
	 * Creates a default property template and adds it to the map of passed-in
	 * templates
	 * 
	 * @param templates
	 */
	private void addDefaultPropertyTemplate(Map<String, DataTemplate> templates) {
		// Default property template used when no contributed template takes its place; it renders
		// an outputText bound to the value expression.
		String pattern = "<${h}:outputText styleClass=\"outputText\" id=\"${id}\" value=\"#{${value}}\"></${h}:outputText>"; 
		String taglibs = "h:http://java.sun.com/jsf/html"; 
		boolean contributed = true;
		DataTemplate defaultPropertyTemplate = new DataTemplate(
				"jsf.default.outputText", Messages.Default_Property_Template_Name, "NA", //$NON-NLS-6$ 
				Messages.Default_Property_Template_Description, 
				"jsf_property", pattern, new TaglibDependencies(taglibs), contributed, false, //$NON-NLS-8$
				false);
		templates.put(defaultPropertyTemplate.getId(),
				defaultPropertyTemplate);
	}

	/**
	 * Creates a default child template and adds it to the map of passed-in
	 * templates
	 * 
	 * @param templates
	 */
	private void addDefaultChildTemplate(Map<String, DataTemplate> templates) {
		// The child pattern only inserts the property template, so it adds no taglib dependency of
		// its own.
		String pattern = "${propertyTemplate}"; 
		String taglibs = ""; 
		boolean contributed = true;
		DataTemplate defaultChildTemplate = new DataTemplate(
				"jsf.default.child", Messages.Default_Child_Template_Name, "NA", //$NON-NLS-6$ 
				Messages.Default_Child_Template_Description, 
				"jsf_iterative", pattern, new TaglibDependencies(taglibs), contributed, //$NON-NLS-8$
				false, false);
		templates.put(defaultChildTemplate.getId(), defaultChildTemplate);
	}

	/**
	 * Creates default formatting templates and adds them to the map of
	 * passed-in templates
	 * 
	 * @param templates
	 */
	private void addDefaultFormattingTemplate(
			Map<String, DataTemplate> templates) {
		boolean contributed = true;
		// create the formatting wrapper template
		String wrapperPattern = "${iterativeTemplate}"; 
		String wrapperTaglibs = ""; 
		DataTemplate defaultFormattingWrapperTemplate = new DataTemplate(
				"jsf.default.formatting.wrapper", 
				Messages.Default_Formatting_Wrapper_Template_Name, "NA", //$NON-NLS-6$ 
				Messages.Default_Formatting_Wrapper_Template_Description, 
				"jsf_wrapper", wrapperPattern, new TaglibDependencies(wrapperTaglibs), //$NON-NLS-8$
				contributed, false, false);
		templates.put(defaultFormattingWrapperTemplate.getId(),
				defaultFormattingWrapperTemplate);
		// create the formatting iterative template
		String iterativePattern = "${propertyTemplate}"; 
		String iterativeTaglibs = ""; 
		// The third argument names the wrapper id; getIterativeTemplate matches an iterative
		// template to its wrapper by comparing this value with the wrapper's id.
		DataTemplate defaultFormattingIterativeTemplate = new DataTemplate(
				"jsf.default.formatting.iterative", 
				Messages.Default_Formatting_Iterative_Template_Name, 
				"jsf.default.formatting.wrapper", //$NON-NLS-8$ 
				Messages.Default_Formatting_Iterative_Template_Description, //$NON-NLS-8$ 
				"jsf_iterative", iterativePattern, new TaglibDependencies( //$NON-NLS-8$
						iterativeTaglibs), contributed, false, false);
		templates.put(defaultFormattingIterativeTemplate.getId(),
				defaultFormattingIterativeTemplate);
	}

	/**
	 * Configures the customized template - i.e. validates the template, and
	 * if a stored template with the same id exists, updates it with the new
	 * data; otherwise adds the new data as a non-contributed template.
	 * 
	 * @param newData
	 * @return the stored persistence data, or null if the template is invalid
	 */
	private JsfTemplatePersistenceData configureCustomizedTemplate(
			JsfTemplatePersistenceData newData) {
		// check if template is valid - its context type exists and its
		// pattern validates
		if (!validateTemplate(newData.getTemplate())) {
			return null;
		}
		// search through the list of existing customized templates for
		// a template with the same id as the one being passed in
		for (JsfTemplatePersistenceData d : fTemplates) {
			// Ids are compared without a null check here, so every stored entry must have a
			// non-null id.
			if (d.getId().equals(newData.getId())) {
				// A customization of a contributed template keeps the contributed flag, which
				// later makes it override the contributed original by id rather than be added as a
				// new template.
				if (d.isContributed()) {
					// set the customized version's contribution flag to true,
					// to reflect the fact that it originally came from a
					// contribution
					newData.setContributed(true);
				}
				// update the current dataTemplate's template with the newData's
				// template and update its enabled and deleted flags
				d.setTemplate(newData.getTemplate());
				d.setDeleted(newData.isDeleted());
				d.setEnabled(newData.isEnabled());
				return d;
			}
		}
		// the customized version wasn't found, so add it
		newData.setContributed(false);
		fTemplates.add(newData);
		return newData;
	}

	private void findActiveTemplates(Map<String, DataTemplate> activeTemplates,
			List<JsfTemplatePersistenceData> allTemplates, String contextTypeId) {
		// A null contextTypeId accepts every context; later entries with the same id replace
		// earlier ones in the map.
		for (Object o : allTemplates) {
			JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) o;
			if (data.isEnabled()
					&& !data.isDeleted()
					&& (contextTypeId == null || contextTypeId.equals(data
							.getTemplate().getContextTypeId()))) {
				activeTemplates.put(data.getId(), data.getTemplate());
			}
		}
	}

	/**
	 * This method gets all the active custom templates but if the included
	 * taglib libraries are not supported then those templates are not added to
	 * the active templates list
	 * 
	 * @param templates
	 * @param project
	 */
	private void getActiveCustomTemplates(Map<String, DataTemplate> templates,
			IProject project, String contextTypeId) {

		TemplateContributor custom = fContributors
				.get("com.ibm.etools.jsf.custom.template.contributor");

		if (custom != null) {

			// get all the template data
			List<JsfTemplatePersistenceData> customTemplateData = custom
					.getTemplates();

			// are the ibm tags in use in this project?
			boolean enhancedProject = true;
			// Only templates not marked contributed are filtered by this flag; overrides of
			// contributed templates are applied regardless.
			if (!JsfTagModeUtil.isUsingIbmTags(project))
				enhancedProject = false;

			for (Object o : customTemplateData) {
				JsfTemplatePersistenceData newData = (JsfTemplatePersistenceData) o;

				if (newData.isContributed()) {
					// newData overrides the template with the same id

					// get a copy of the current templates
					Map<String, DataTemplate> currentTemplates = new HashMap<String, DataTemplate>();
					Set<String> templateIds = templates.keySet();
					Iterator<String> t = templateIds.iterator();
					while (t.hasNext()) {
						String id = t.next();
						DataTemplate template = (DataTemplate) templates
								.get(id);
						currentTemplates.put(id, template);
					}

					// replace the template being overwritten by newData, or
					// just remove it if newData is deleted or disabled
					Set<String> ids = currentTemplates.keySet();
					Iterator<String> j = ids.iterator();
					while (j.hasNext()) {
						String d = j.next();
						if (d.equals(newData.getId())) {
							// An enabled, non-deleted override replaces the contributed template;
							// a deleted or disabled one removes it, so the contributed template
							// vanishes too.
							if (!newData.isDeleted() && newData.isEnabled()) {
								templates.remove(d);
								templates.put(newData.getId(), newData.getTemplate());
								continue;
							}
							templates.remove(d);
						}
					}
				} else if (newData.isEnabled()
						&& !newData.isDeleted()
						&& (contextTypeId == null || contextTypeId
								.equals(newData.getTemplate()
										.getContextTypeId()))) {
					// templates not contributed - e.g. new templates
					// check if these templates are supported before adding to
					// list
					// if enhanced properties is not turned on and those
					// templates require hidden tags then don't add to the list
					boolean useTemplate = true;
					// Outside projects using the IBM tags, a template needing any URI from the
					// extended taglibs is skipped.
					if (!enhancedProject) {
						TaglibDependencies td = newData.getTemplate()
								.getRequiredTaglibs();
						Map<String, String> taglibs = td.getDependencyMap();
						Set<String> uris = taglibs.keySet();
						Iterator<String> i = uris.iterator();
						while (i.hasNext()) {
							String uri = i.next();
							if (StringUtil.belongsTo(uri,
									DatabindConstants.EXTENDED_TAGLIBS)) {
								useTemplate = false;
								break;
							}
						}
					}
					if (useTemplate)
						templates.put(newData.getId(), newData.getTemplate());
				}
			}
		}
	}

	/**
	 * This method gets all the active extension point templates but if the
	 * contributor's facet is not installed on the project then those
	 * templates are not added to the active templates list
	 * 
	 * @param templates
	 * @param project
	 */
	private void getActiveExtensionPointTemplates(
			Map<String, DataTemplate> templates,
			Map<Integer, String> extensionContributors, IProject project,
			String contextTypeId) {
		// iterate through each extension point template contributor
		Collection<String> ids = extensionContributors.values();
		Iterator<String> it = ids.iterator();
		while (it.hasNext()) {
			// based on the id, get the corresponding template contributor
			String id = it.next();
			TemplateContributor extensionContributor = fContributors.get(id);
			if (extensionContributor != null) {
				// skip contributors whose facet is not installed, and plain
				// jsf contributors when the ibm jsf facet is installed
				String facet = extensionContributor.getFacet();
				// Plain JSF contributors are skipped when the IBM JSF facet is present, so only
				// the IBM contributor supplies templates there.
				if ("jst.jsf".equals(facet)) {
					if (hasInstalledFacet(project, "jsf.ibm")) {
						continue;
					}
				}
				// A contributor with no facet set has an empty facet id, which can only pass if
				// that id is defined and installed.
				if (!hasInstalledFacet(project, facet)) {
					continue;
				}
				// add the contributor's active templates
				List<JsfTemplatePersistenceData> extensionTemplateData = extensionContributor
						.getTemplates();
				// Contributors are visited in ascending priority order, so a higher priority
				// contributor overwrites same-id templates from lower ones.
				this.findActiveTemplates(templates, extensionTemplateData,
						contextTypeId);
			}
		}

	}

	/**
	 * This method gets all the active templates gotten from the tag library
	 * definitions
	 * 
	 * @param templates
	 * @param libraryContributors
	 * @param project
	 */
	private void getActiveLibraryTemplates(Map<String, DataTemplate> templates,
			List<String> libraryContributors, IProject project,
			String contextTypeId) {
		// iterate through each library contributor and add its active
		// templates
		Iterator<String> it = libraryContributors.iterator();
		while (it.hasNext()) {
			// based on the id, get the corresponding template contributor
			String id = it.next();
			// Every id comes from sortTemplateContributors, which reads them from fContributors,
			// so the lookup finds a contributor.
			TemplateContributor libraryContributor = fContributors.get(id);
			// get the template data of this template contributor
			List<JsfTemplatePersistenceData> libraryTemplateData = libraryContributor
					.getTemplates();
			this.findActiveTemplates(templates, libraryTemplateData,
					contextTypeId);
		}

	}

	/**
	 * A null project yields the store-wide view without contributor or facet filtering.
	 */
	public Map<String, DataTemplate> getActiveTemplates(IProject project,
			String contextTypeId) {
		if (project == null) {
			return getActiveTemplates(contextTypeId);
		}

		return getActiveTemplatesForProject(project, contextTypeId);
	}

	/**
	 * Searches through the list of store templates, and returns those which are
	 * active, plus the default templates. A template is considered active if it
	 * is enabled, not deleted and in the specified context.
	 * 
	 * @param contextTypeId
	 * @return active templates
	 */
	private Map<String, DataTemplate> getActiveTemplates(String contextTypeId) {
		Map<String, DataTemplate> templates = new HashMap<String, DataTemplate>();
		// find all templates which are enabled and not deleted, in the
		// specified context
		this.findActiveTemplates(templates, fTemplates, contextTypeId);
		// add the default templates
		this.addDefaultPropertyTemplate(templates);
		this.addDefaultFormattingTemplate(templates);
		this.addDefaultChildTemplate(templates);
		return Collections.unmodifiableMap(templates);
	}

	private Map<String, DataTemplate> getActiveTemplatesForProject(
			IProject project, String contextTypeId) {

		Map<String, DataTemplate> templates = new HashMap<String, DataTemplate>();
		// these get added no matter what
		this.addDefaultPropertyTemplate(templates);
		this.addDefaultFormattingTemplate(templates);
		this.addDefaultChildTemplate(templates);

		// 3 types of active templates -- stored (custom), library, extension

		// extension contributors are kept ordered by priority
		Map<Integer, String> extensionContributors = new TreeMap<Integer, String>();
		List<String> libraryContributors = new ArrayList<String>();

		this.sortTemplateContributors(extensionContributors,
				libraryContributors);

		this.getActiveExtensionPointTemplates(templates,
				extensionContributors, project, contextTypeId);
		this.getActiveLibraryTemplates(templates, libraryContributors, project,
				contextTypeId);
		this.getActiveCustomTemplates(templates, project, contextTypeId);

		return Collections.unmodifiableMap(templates);
	}

	public Map<String, JsfTemplatePersistenceData> getAllTemplatesFromContributor(
			String contributorId, String contextTypeId, boolean includeDeleted) {
		return getAllTemplatesFromContributor(contributorId, contextTypeId,
				includeDeleted, null);
	}

	/**
	 * Searches through the contributor and returns those templates which match
	 * the specified context type id and data type
	 * 
	 * @param contributorId
	 * @param contextTypeId
	 * @param dataType
	 * @return
	 */
	public Map<String, JsfTemplatePersistenceData> getAllTemplatesFromContributor(
			String contributorId, String contextTypeId,
			boolean includeDeleted, String dataType) {
		Map<String, JsfTemplatePersistenceData> allTemplates = new HashMap<String, JsfTemplatePersistenceData>();
		TemplateContributor contributor = fContributors.get(contributorId);
		if (contributor != null) {
			Iterator iterator;
			List<JsfTemplatePersistenceData> templates = contributor
					.getTemplates();
			iterator = templates.iterator();
			while (iterator.hasNext()) {
				JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) iterator
						.next();
				if (contextTypeId != null
						&& !contextTypeId.equals(data.getTemplate()
								.getContextTypeId())) {
					continue;
				}
				// The data type filter is checked before the deleted filter; either one skips the
				// template.
				if (dataType != null
						&& !dataType.equals(data.getTemplate().getDataType())) {
					continue;
				} else if (!includeDeleted && data.isDeleted()) {
					continue;
				}
				allTemplates.put(data.getId(), data);
			}
		}
		return Collections.unmodifiableMap(allTemplates);
	}

	public Map<String, JsfTemplatePersistenceData> getAllNonformattingTemplatesFromContributor(
			String contributorId, String contextTypeId, boolean includeDeleted) {
		Map<String, JsfTemplatePersistenceData> allTemplates = new HashMap<String, JsfTemplatePersistenceData>();
		TemplateContributor contributor = fContributors.get(contributorId);
		if (contributor != null) {
			Iterator iterator;
			List<JsfTemplatePersistenceData> templates = contributor
					.getTemplates();
			iterator = templates.iterator();
			while (iterator.hasNext()) {
				JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) iterator
						.next();
				if (contextTypeId != null
						&& !contextTypeId.equals(data.getTemplate()
								.getContextTypeId())) {
					continue;
				}
				// Object formatting templates are always excluded, whatever includeDeleted says.
				if ("jsf.objectFormatting".equals(data
						.getTemplate().getDataType())) {
					continue;
				} else if (!includeDeleted && data.isDeleted()) {
					continue;
				}
				allTemplates.put(data.getId(), data);
			}
		}
		return Collections.unmodifiableMap(allTemplates);
	}

	public Map<String, JsfTemplatePersistenceData> getAllNonformattingTemplates(
			String contextTypeId, boolean includeDeleted) {
		Map<String, JsfTemplatePersistenceData> allTemplates = new HashMap<String, JsfTemplatePersistenceData>();
		for (JsfTemplatePersistenceData data : fTemplates) {
			if (contextTypeId != null
					&& !contextTypeId.equals(data.getTemplate()
							.getContextTypeId())) {
				continue;
			}
			if ("jsf.objectFormatting".equals(data
					.getTemplate().getDataType())) {
				continue;
			} else if (!includeDeleted && data.isDeleted()) {
				continue;
			}
			allTemplates.put(data.getId(), data);
		}
		return Collections.unmodifiableMap(allTemplates);
	}

	public JsfTemplatePersistenceData getIterativeTemplate(
			String contributorId, DataTemplate wrapperTemplate) {
		// If contributorId names no registered contributor, templates stays null and the iterator
		// call below throws.
		List<JsfTemplatePersistenceData> templates = null;
		if (contributorId != null) {
			TemplateContributor contributor = fContributors.get(contributorId);
			if (contributor != null) {
				templates = contributor.getTemplates();
			}
		} else {
			templates = fTemplates;
		}
		Iterator iterator = templates.iterator();
		while (iterator.hasNext()) {
			JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) iterator
					.next();
			// Returns the first iterative template whose data type equals the wrapper id, or null
			// when none matches.
			if ("jsf_iterative".equals(data
					.getTemplate().getContextTypeId())) {
				if (data.getTemplate().getDataType()
						.equals(wrapperTemplate.getId())) {
					return data;
				}
			}
		}
		return null;
	}

	private boolean hasInstalledFacet(IProject project, String facet) {

		try {
			// Any failure while asking for facets counts as the facet not being installed.
			if (project == null)
				return false;

			IFacetedProject facetedProject = ProjectFacetsManager
					.create(project);
			if (facetedProject == null)
				return false;
			// An undefined facet id returns false instead of making getProjectFacet throw.
			if (ProjectFacetsManager.isProjectFacetDefined(facet)) {
				IProjectFacet jsfFacet = ProjectFacetsManager
						.getProjectFacet(facet);
				return facetedProject.hasProjectFacet(jsfFacet);
			}

		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Add template to the fTemplate list, if: 1)the template is not a custom
	 * template, 2)there isn't yet a template with the same id already on the
	 * list.
	 * 
	 * @param data
	 * @return true if the template was added
	 */
	protected boolean internalAddContributedTemplate(
			JsfTemplatePersistenceData data) {
		// Custom templates are never added through this path, and the first entry with a given id
		// wins; entries with a null id are skipped in the comparison.
		if (!data.isCustom()) {
			String id = data.getId();
			for (JsfTemplatePersistenceData d2 : fTemplates) {
				if(d2.getId() != null)
					if (d2.getId().equals(id)) {
						return false;
					}
			}
			fTemplates.add(data);
			return true;
		}
		return false;
	}

	/**
	 * Sorts the template contributors, by initializing the maps of the
	 * extension point template providers and template library providers
	 * 
	 */
	private void sortTemplateContributors(
			Map<Integer, String> extensionContributors,
			List<String> libraryContributors) {

		Set<String> keys = fContributors.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			TemplateContributor t = fContributors.get(key);
			// Contributors with equal priority share one TreeMap key, so only the last one visited
			// stays and the others are dropped; custom contributors belong to neither group.
			if ("extensionPoint".equals(t.getType())) {
				extensionContributors.put(t.getPriority(), t.getId());
			} else if ("libraryDefinition".equals(t.getType())) {
				libraryContributors.add(t.getId());
			}
		}

	}

	/**
	 * Returns true if the template's context type exists and, when a registry
	 * is available, the template's pattern validates in that context.
	 * 
	 * @param template
	 * @return
	 */
	private boolean validateTemplate(DataTemplate template) {
		// An unknown context type fails validation; with no registry, a known context type is
		// enough.
		String contextTypeId = template.getContextTypeId();
		if (contextExists(contextTypeId)) {
			if (fRegistry != null) {
				try {
					fRegistry.getContextType(contextTypeId).validate(
							template.getPattern());
				} catch (TemplateException e) {
					return false;
				}
			}
			return true;
		}
		return false;

	}

	/**
	 * Stores the custom templates read from the preference store into
	 * fTemplates
	 * 
	 * @throws IOException
	 */
	@Override
	protected void loadCustomTemplates() throws IOException {
		String pref = fPreferenceStore.getString(fKey);
		// A missing or blank preference means no custom templates are loaded.
		if (pref != null && pref.trim().length() > 0) {
			Reader input = new StringReader(pref);
			JsfTemplateReaderWriter reader = new JsfTemplateReaderWriter();
			JsfTemplatePersistenceData[] datas = reader.read(input);
			if (datas.length > 0) {
				for (int i = 0; i < datas.length; i++) {
					JsfTemplatePersistenceData data = datas[i];
					// Each record goes through the same validation and merging as a template added
					// at runtime.
					addCustomizedTemplate(data);
				}
			}
		}
	}

	/**
	 * Searches through the list of store templates, and returns those which
	 * match the specified context type id.
	 * 
	 * @param contextTypeId
	 * @return
	 */
	public Map<String, JsfTemplatePersistenceData> getAllTemplates(
			String contextTypeId, boolean includeDeleted) {
		return getAllTemplates(contextTypeId, includeDeleted, null);
	}

	/**
	 * Searches through the list of store templates, and returns those which
	 * match the specified context type id and data type
	 * 
	 * @param contextTypeId
	 * @param dataType
	 * @return
	 */
	public Map<String, JsfTemplatePersistenceData> getAllTemplates(
			String contextTypeId, boolean includeDeleted, String dataType) {
		Map<String, JsfTemplatePersistenceData> allTemplates = new HashMap<String, JsfTemplatePersistenceData>();
		for (JsfTemplatePersistenceData data : fTemplates) {
			if (contextTypeId != null
					&& !contextTypeId.equals(data.getTemplate()
							.getContextTypeId())) {
				continue;
			}
			if (dataType != null && !dataType.equals(data.getTemplate().getDataType())) {
				continue;
			} else if (!includeDeleted && data.isDeleted()) {
				continue;
			}
			allTemplates.put(data.getId(), data);
		}
		return Collections.unmodifiableMap(allTemplates);
	}

}
