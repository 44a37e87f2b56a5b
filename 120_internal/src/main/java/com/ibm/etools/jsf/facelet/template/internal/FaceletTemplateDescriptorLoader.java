/*
 * Gathers template descriptors for a project, but only a facelets project or a web fragment. It
 * first sends each referenced project that is a web fragment with faces-config back through
 * getTemplates. It then walks the project's virtual root folder depth-first. A file is kept when
 * its extension is registered for the jsf.facelet content type and FaceletTemplateUtil accepts it
 * as a template. Templates from referenced projects come before the project's own in the returned
 * list.
 */
package com.ibm.etools.jsf.facelet.template.internal;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptorLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualContainer;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public class FaceletTemplateDescriptorLoader implements ITemplateDescriptorLoader {

	public List<ITemplateDescriptor> getTemplates(IProject project) {

		List<ITemplateDescriptor> templates = new ArrayList<ITemplateDescriptor>();
		// A null project or one of another kind gets an empty list, never null.
		if(project != null && ( JsfProjectUtil.isFaceletsProject(project)
				|| JsfProjectUtil.isWebFragment(project))) {

			// Find imported templates
			IProject[] projectsReferenced = null;
			try {
				projectsReferenced = project.getReferencedProjects();
				if(projectsReferenced != null) {
					for (IProject tmpProject : projectsReferenced) {
						if(JsfProjectUtil.isWebFragmentWithFacesConfig(tmpProject)) {
							templates.addAll(getTemplates(tmpProject));
						}
					}
				}

			} catch (CoreException e) {
				// If the references can't be read, only the imported templates are skipped; the
				// project's own are still collected.
				e.printStackTrace();
			}
			
			// Find resource templates

			IVirtualComponent component = ComponentCore.createComponent(project);
			// These early returns keep whatever was already gathered from referenced projects.
			if (component == null) return templates;
			
			List<IFile> templateFiles = new ArrayList<IFile>();
			IVirtualFolder rootFolder = component.getRootFolder();
			if (rootFolder == null) return templates;
			
			collectTemplateFiles(rootFolder, templateFiles);

			for (int i=0;i<templateFiles.size();i++) {
				templates.add(new FaceletTemplateDescriptor(templateFiles.get(i)));
			}
		}
		return templates;
	}

	/**
	 * Appends matches to the caller's list, descending into each subfolder as it is met.
	 */
	private static void collectTemplateFiles(IVirtualContainer container, List<IFile> templates) {
		if (container == null) return;

		IVirtualResource[] members = null;
		try {
			members = container.members();
		} catch (CoreException e) {
			FaceletTemplatePlugin.log(e);
		}
		// A folder whose members can't be read is logged and skipped without stopping the rest of
		// the walk.
		if (members == null) return;

		// The content type and its extensions are looked up again for every folder visited.
		IContentType faceletContentType = Platform.getContentTypeManager().getContentType("jsf.facelet"); //$NON-NLS-1$
		String[] extensions = faceletContentType.getFileSpecs(IContentType.FILE_EXTENSION_SPEC); 

		for (int i=0;i<members.length;i++) {
			if (members[i].getType() == IVirtualResource.FILE) {
				final IFile file = (IFile)members[i].getUnderlyingResource();
				final String extension = file.getFileExtension();
				boolean bFaceletExtension = false;

				// The match is exact and case-sensitive. A file without an extension has a null
				// extension, which matches no spec.
				for(String ext : extensions) {
					if(ext.equals(extension)) {
						bFaceletExtension = true;
						break;
					}
				}

				// Only files with a facelet extension reach the template check.
				if(bFaceletExtension && FaceletTemplateUtil.isFaceletTemplate(file))
					templates.add(file);
			} else if (members[i].getType() == IVirtualResource.FOLDER) {
				collectTemplateFiles((IVirtualContainer)members[i], templates);
			}
		}
	}



}
