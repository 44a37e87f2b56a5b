/*
 * Collects template descriptors from all registered loaders for a project, then filters them by
 * project type. getValidTemplates goes through collectValidTemplates, which calls
 * getMyTemplateDescriptors, which asks TemplateLoadersRegistryReader for the loaders. A null
 * project yields an empty list.
 */
package com.ibm.etools.webpage.template.selection.core.internal;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptorLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class TemplateUtil {

	public static List<ITemplateDescriptor> getValidTemplates(IProject project) {
		List<ITemplateDescriptor> validTemplates = collectValidTemplates(project);

		return validTemplates;
	}

	private static List<ITemplateDescriptor> collectValidTemplates(IProject project) {
		List<ITemplateDescriptor> allTemplates = new ArrayList<ITemplateDescriptor>();
		
		allTemplates.addAll(getMyTemplateDescriptors(project));

		List<ITemplateDescriptor> allEnabledTempaltes = new ArrayList<ITemplateDescriptor>();

		// With a null project nothing is copied, so the empty list is returned.
		if (project != null) {
			Iterator<ITemplateDescriptor> iter = allTemplates.iterator();
			while (iter.hasNext()) {
				ITemplateDescriptor currentDesc = iter.next();

				boolean isValid = true;

				// check static web project and page type
				if (ProjectFacetsUtil.isStaticWeb(project)) {
					// Because equals is called on the page type, each descriptor must report a
					// non-null page type.
					isValid = currentDesc.getPageType().equals("STATIC");
				}

				if (isValid) {
					allEnabledTempaltes.add(currentDesc);
				}
			}

			return allEnabledTempaltes;
		}

		return allEnabledTempaltes;
	}

	public static List<ITemplateDescriptor> getMyTemplateDescriptors(IProject project) {
		List<ITemplateDescriptor> samples = new ArrayList<ITemplateDescriptor>();
		List<ITemplateDescriptorLoader> loaders = TemplateLoadersRegistryReader.getInstance().getMyTemplateLoaders();
		
		// With no loaders or a null project the list stays empty; otherwise results are appended
		// in loader order, and duplicates are kept.
		if (project != null && loaders.size() > 0) {
			for (ITemplateDescriptorLoader loader : loaders) {
				samples.addAll(loader.getTemplates(project));
			}
			return samples;
		}
		return samples;
	}
}
