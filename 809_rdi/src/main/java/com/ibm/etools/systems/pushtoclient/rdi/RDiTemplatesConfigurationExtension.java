/*
 * Builds, imports and exports trees of RDi code templates for the push-to-client configuration
 * framework. Both populate methods group templates under one category element per context listed
 * in TEMPLATE_CONTEXTS, skip templates of any other context, and store each template's pattern as
 * the element's buffer. Export pre-selects templates that differ from the factory defaults loaded
 * in the constructor, and exportToCache writes the selected elements to templates.xml in a cache
 * folder. Import reads that file back and marks templates whose name and context already exist in
 * the workspace as conflicting. importToWorkspace then adds the selected ones to the shared
 * workspace template store and saves it.
 */
package com.ibm.etools.systems.pushtoclient.rdi;

import com.ibm.etools.iseries.core.ISeriesTemplate;
import com.ibm.etools.iseries.core.ISeriesTemplateSet;
import com.ibm.etools.iseries.core.ISeriesTemplates;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationElement;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

public class RDiTemplatesConfigurationExtension extends
		ConfigurationExtension {

	private static final String DEFAULT_FILE_NAME = "templates.xml"; // $NON-NLS-1$
	/**
	 * Context type names accepted as categories; a template whose context is not in this list is
	 * left out of both the export and the import trees.
	 */
	private static String[] TEMPLATE_CONTEXTS = new String[] { "ILE RPG FREE-FORM-TEMPLATE", //$NON-NLS-1$
			"ILE RPG FREE-FORM", "SQL FREE-FORM", "ILE COBOL", "CPP" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Evaluated once when the class loads, so it relies on the Activator having been started
	 * already, since getDefault() is only set in start().
	 */
	private static ImageDescriptor _templateImageDescriptor = Activator
			.getDefault().getImageDescriptor(Activator.ICON_TEMPLATE);

	/**
	 * The live workspace template store; importToWorkspace adds to, removes from and saves this
	 * same instance, and findDuplicate searches it.
	 */
	private ISeriesTemplates _templates = ISeriesTemplates.getInstance();
	// Factory defaults, loaded from default file.
	private ISeriesTemplates _defaultTemplates = new ISeriesTemplates();

	public RDiTemplatesConfigurationExtension(String id, String name,
			String description) {
		super(id, name, description);
		// If reading the defaults fails, the trace is printed and the default set stays empty, so
		// populateExportElements then finds no matching defaults and selects every template.
		try {
			_defaultTemplates.addFromStream(
					ISeriesTemplates.getDefaultsAsStream(), true);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public void populateExportElements(
			IConfigurationElement parent) {
		ISeriesTemplate[] templates = _templates.getTemplates();
		HashMap<String, ConfigurationElement> cmap = new HashMap<String, ConfigurationElement>();
		for (int c = 0; c < TEMPLATE_CONTEXTS.length; c++) {
			String name = TEMPLATE_CONTEXTS[c];
			ConfigurationElement catElement = new ConfigurationElement(name, "");
			cmap.put(name, catElement);
		}
		for (int i = 0; i < templates.length; i++) {
			ISeriesTemplate template = templates[i];
			String name = template.getName();
			String description = template.getDescription();
			String category = template.getContextTypeName();
			ConfigurationElement catElement = cmap.get(category);
			if (catElement != null) {
				ConfigurationElement templateElement = new ConfigurationElement(
						name, description, _templateImageDescriptor);
				templateElement.setBuffer(template.getPattern());
				catElement.add(templateElement);
				// does this match any of the 'factory' defaults?
				// Only templates that differ from all defaults with the same
				// name are selected for export.
				boolean unique = true;
				// Example: a template named "for" that equals a default also named "for" is listed
				// but left unselected; if getTemplates("for") returns null or only defaults that
				// are not equal to it, the template, its category and the parent are all selected.
				ISeriesTemplate[] matchingDefaults = _defaultTemplates
						.getTemplates(name);
				if (matchingDefaults != null) {
					for (int m = 0; m < matchingDefaults.length && unique; m++) {
						ISeriesTemplate match = matchingDefaults[m];
						if (match.equals(template))
							unique = false;
					}
				}
				if (unique) {
					templateElement.setToExport(true);
					catElement.setToExport(true);
				}
				// The category is added only from inside this branch, so a context with no
				// templates never appears under the parent.
				parent.add(catElement);
				if (unique)
					parent.setToExport(true);
			}
		}

	}

	/**
	 * Each template proof must have complete (yet very basic) path from top
	 * node to template element. If any node in between is missing, subsystem
	 * barfs on inability to add children.
	 */
	public void populateImportElements(IConfigurationElement parent) {
		File parentFile = parent.getFile();
		File importedTemplatesFile = new File(parentFile, DEFAULT_FILE_NAME);
		// File.length() returns 0 for a missing file as well as an empty one, so either case
		// leaves the parent without children.
		if (importedTemplatesFile == null || importedTemplatesFile.length() <= 0)
			return;
		ISeriesTemplateSet set = new ISeriesTemplateSet();
		try {
			// Reads the file written by exportToCache; a CoreException here prints the trace and
			// abandons building the tree.
			set.addFromFile(importedTemplatesFile, true);
			ISeriesTemplate[] importedTemplates = set.getTemplates();
			HashMap<String, ConfigurationElement> cmap = new HashMap<String, ConfigurationElement>();
			for (int c = 0; c < TEMPLATE_CONTEXTS.length; c++) {
				String name = TEMPLATE_CONTEXTS[c];
				ConfigurationElement catElement = new ConfigurationElement(name, "");
				cmap.put(name, catElement);
			}
			for (int i = 0; i < importedTemplates.length; i++) {
				ISeriesTemplate template = importedTemplates[i];
				String name = template.getName();
				String description = template.getDescription();
				String category = template.getContextTypeName();
				ConfigurationElement catElement = cmap.get(category);
				if (catElement != null) {
					ConfigurationElement templateElement = new ConfigurationElement(
							name, description, _templateImageDescriptor);
					templateElement.setBuffer(template.getPattern());
					catElement.add(templateElement);
	
					// a template with the same name and context already in
					// the workspace is marked as conflicting
					ISeriesTemplate dupe = findDuplicate(name,	category);
					parent.add(catElement);
					// A template with no duplicate is pre-selected; a conflicting one is not,
					// though its category and the parent are still selected.
					if (dupe == null) {
						templateElement.setToExport(true);
						catElement.setToExport(true);
						parent.setToExport(true);
					} else {
						templateElement.setConflicting(true);
						catElement.setToExport(true);
						parent.setToExport(true);

					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the first workspace template with the given name whose context equals category, or
	 * null when getTemplates returns null, an empty array, or only other contexts.
	 */
	private ISeriesTemplate findDuplicate(String name, String category) {
		ISeriesTemplate returnValue = null;
		// 'name' is necessary but not sufficient
		ISeriesTemplate[] matchingDefaults = _templates.getTemplates(name);
		if (matchingDefaults != null && matchingDefaults.length > 0) {
			for (int m = 0; m < matchingDefaults.length; m++) {
				ISeriesTemplate match = matchingDefaults[m];
				String mCategory = match.getContextTypeName();
				if (mCategory.equals(category)) {
					returnValue = match;
					break;
				}
			}
		}
		return returnValue;
	}

	public void importToWorkspace(IConfigurationElement parent,
			IProgressMonitor monitor) {
		// Walks category folders, then their templates, rebuilding each selected template from the
		// element's name, description and buffer, with the folder name as its context.
		if (parent.hasChildren()) {
			IConfigurationElement[] folders = parent.getChildren();
			for (int i = 0; i < folders.length; i++) {
				IConfigurationElement folder = folders[i];
				if (folder.isSetToExport()) {
					String category = folder.getName();
					IConfigurationElement[] children = folder.getChildren();
					for (int t = 0; t < children.length; t++) {
						IConfigurationElement templateConfig = children[t];
						if (templateConfig.isSetToExport()) {
							String name = templateConfig.getName();
							ISeriesTemplate template = new ISeriesTemplate();
							template.setContext(category);
							template.setName(name);
							template.setDescription(templateConfig
									.getDescription());
							template.setPattern(templateConfig.getBuffer());
							// conflicting or different templates replace the
							// existing one with the same name and context
							if (templateConfig.isConflicting()
									|| templateConfig.isDifferent()) {
								ISeriesTemplate dupe = findDuplicate(name,
										category);
								if (dupe != null) {
									_templates.remove(dupe);
								}
							}
							_templates.add(template);
						}
					}
				}
			}
			try {
				// Saved once after all additions whenever the parent has children, even if none
				// were selected; a save failure only prints the trace.
				_templates.save();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	public void exportToCache(IConfigurationElement parent,
			IFolder cacheFolder, IProgressMonitor monitor) {
		// Uses the same file name that populateImportElements later looks for in the parent's
		// folder.
		IFile file = cacheFolder.getFile(new Path(DEFAULT_FILE_NAME));
		ISeriesTemplateSet set = new ISeriesTemplateSet();
		if (parent.hasChildren()) {
			IConfigurationElement[] folders = parent.getChildren();
			for (int i = 0; i < folders.length; i++) {
				IConfigurationElement folder = folders[i];
				if (folder.isSetToExport()) {
					IConfigurationElement[] children = folder.getChildren();
					for (int t = 0; t < children.length; t++) {
						IConfigurationElement templateConfig = children[t];
						if (templateConfig.isSetToExport()) {
							ISeriesTemplate template = new ISeriesTemplate();
							template.setContext(folder.getName());
							template.setName(templateConfig.getName());
							template.setDescription(templateConfig
									.getDescription());
							template.setPattern(templateConfig.getBuffer());
							set.add(template);
						}
					}
				}
			}
		}
		// The set is saved even when nothing is selected or the parent has no children, so an
		// empty set is still written.
		try {
			File f = file.getLocation().toFile();
			set.saveToFile(f);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

}
