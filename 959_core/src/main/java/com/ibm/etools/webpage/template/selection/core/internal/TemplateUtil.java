/*
 * Gathers page templates from every registered loader for a project and filters them by page type.
 * getValidTemplates collects descriptors through getMyTemplateDescriptors, which appends each
 * loader's list in loader order and does not remove duplicates. For static web projects (wst.web
 * facet) only descriptors whose page type equals "STATIC" are kept; other projects keep all of
 * them.
 */
package com.ibm.etools.webpage.template.selection.core.internal;

import com.ibm.etools.webpage.template.selection.core.IPageTypeConstants;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptorLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class TemplateUtil
{
	public static List<ITemplateDescriptor> getValidTemplates(IProject project)
	{
		List<ITemplateDescriptor> validTemplates = collectValidTemplates(project);
		return validTemplates;
	}

	private static List<ITemplateDescriptor> collectValidTemplates(IProject project)
	{
		List<ITemplateDescriptor> allTemplates = new ArrayList<ITemplateDescriptor>();
		allTemplates.addAll(getMyTemplateDescriptors(project));
		List<ITemplateDescriptor> allEnabledTempaltes = new ArrayList<ITemplateDescriptor>();
		
		// A null project yields an empty list.
		if(project!=null){
		  Iterator<ITemplateDescriptor> iter = allTemplates.iterator();
		  while(iter.hasNext()){
			  ITemplateDescriptor currentDesc = iter.next();
			  boolean isValid = true;
			  // static web projects only accept static page templates
			  if(ProjectFacetsUtil.isStaticWeb(project)){
				  // Reached only for static web projects, so a DYNAMIC template is dropped there;
				  // e.g. a project without wst.web keeps both a STATIC and a DYNAMIC template.
				  isValid = currentDesc.getPageType().equals(IPageTypeConstants.STATIC_PAGE_TYPE);
			  }
			  if(isValid)
			    allEnabledTempaltes.add(currentDesc);
		 }
		}

		return allEnabledTempaltes;
	}
	/**
	 * 
	 * @return a  merged List containing ITemplateDescriptors obtained from all ITemplateDescriptorLoader extensions
	 */
	public static List<ITemplateDescriptor> getMyTemplateDescriptors(IProject project){
		  List<ITemplateDescriptor> samples = new ArrayList<ITemplateDescriptor>();
		  List<ITemplateDescriptorLoader> loaders = TemplateLoadersRegistryReader.getInstance().getMyTemplateLoaders();
			// With a null project or no registered loaders, no loader is called and an empty list
			// is returned.
			if(project!=null&&loaders.size()>0){
			  	 for(ITemplateDescriptorLoader loader: loaders){
					 // Each loader's results are appended after those of the loaders before it.
					 samples.addAll(loader.getTemplates(project));
			   }
		    }
		  return samples;
	}
}
