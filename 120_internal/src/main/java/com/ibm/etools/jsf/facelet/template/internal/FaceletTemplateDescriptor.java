/*
 * Describes one facelet template file to the template selection framework. The name, ID, content
 * path and description all come from the workspace file. The nested family groups templates by the
 * folder that holds them, measured from the web module's root folder. Display and apply behaviour
 * is reached through getAdapter, which hands out provider and operation objects that every
 * descriptor shares.
 */
package com.ibm.etools.jsf.facelet.template.internal;

import com.ibm.etools.jsf.facelet.template.internal.nls.Messages;
import com.ibm.etools.jsf.facelet.template.internal.operation.FaceletTemplateOperation;
import com.ibm.etools.webpage.template.internal.ITemplateOperation;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateFamilyDescriptor;
import com.ibm.etools.webpage.template.selection.ui.viewer.FileImageItemProvider;
import com.ibm.etools.webpage.template.selection.ui.viewer.IImageItemProvider;
import com.ibm.iwt.thumbnail.ImageItem;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FaceletTemplateDescriptor implements ITemplateDescriptor {
	private IFile templateFile = null;
	private ITemplateFamilyDescriptor family = null;
	
	private static final String FACELET_DESCRIPTION_LABEL =  Messages.FaceletTemplateDescriptorLabel;

	public FaceletTemplateDescriptor(IFile file){
		templateFile = file;
		// The family constructor reads the root folder of the virtual component for the file's
		// project at this point, so that project has to resolve to a component when the descriptor
		// is built.
		family = new FaceletTemplateFamilyDescriptor(templateFile);
	}
	
	/*
	 * Returns a shared adapter for the key: a provider for the text and image of this template,
	 * or the template operation
	 */
	private static FileImageItemProvider uiAdapter = null;
	/**
	 * These adapters are static and created lazily on first request, so one instance serves all
	 * descriptors. Per-template data therefore has to come from the object passed to their
	 * methods.
	 */
	private static FaceletTemplateOperation opAdapter = null;
	public Object getAdapter(Object key) {
		// Label and image requests get the same provider object.
		if (key.equals(ILabelProvider.class) || key.equals(IImageItemProvider.class)) {
			if (uiAdapter==null) {
				uiAdapter = new FileImageItemProvider() {
					public ImageItem getImageItem(Object key) {
						// Images are looked up by the file's filesystem location, not by the
						// descriptor passed in.
						return super.getImageItem(((ITemplateDescriptor)key).getContentPath());
					}
					public String getText(Object element) {
						return ((ITemplateDescriptor)element).getName();
					}
					
				};
			}
			return uiAdapter;
		} else if (key.equals(ITemplateOperation.class)) {
			if (opAdapter==null) opAdapter = new FaceletTemplateOperation();
			return opAdapter;
		}
		// Any other key yields null.
		return null; //no adapters available
	}
	
	public int getCategory() {
		return 2;
	}
	public IPath getContentPath() {
		return templateFile.getLocation();
	}
	public ITemplateFamilyDescriptor getFamily() {
		return family;
	}
	public String getID() {
		// The workspace-relative full path, e.g. /Proj/WebContent/templates/a.xhtml, includes the
		// project, so IDs differ across projects.
		return templateFile.getFullPath().toString();
	}
	public String getName() {
		return templateFile.getName();
	}
	public String getPageType() {
		return "Facelet"; //$NON-NLS-1$
	}
	public boolean isTiles() {
		return false;
	}
	public class FaceletTemplateFamilyDescriptor implements ITemplateFamilyDescriptor {
		IFile file = null;
		IPath root = null;
		public FaceletTemplateFamilyDescriptor(IFile file) {
			this.file = file;
			IVirtualComponent component = ComponentCore.createComponent(file.getProject());
			root = component.getRootFolder().getProjectRelativePath();
		}
		/**
		 * For WebContent/templates/layout.xhtml with root WebContent (one segment), dropping the
		 * file name and then the root gives "templates".
		 */
		public String getId() {
			// return the path relative to the web module's web root
			return file.getProjectRelativePath().removeLastSegments(1).removeFirstSegments(root.segmentCount()).toString();
		}
		public String getName() {
			// return the path relative to the web module's web root
			return getId();
		}
		public int getPriority() {
			return 0;
		}
	}
	
	

	public String getContentTypeId() {
		return "jsf.facelet"; //$NON-NLS-1$
	}

	public URL getCustomIconURL() {
		return null;
	}

	public String getDescription() {
		// The file name is inserted into the localized label pattern.
		return NLS.bind(FACELET_DESCRIPTION_LABEL, getName());
	}

}
