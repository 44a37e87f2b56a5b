/*
 * Resolves a form bean name, written as a link inside a Struts config file, to the form bean of
 * that name declared in the same file. getFormBean and getTarget both go through
 * getFormBeanHandle, which finds the file at the link's source location and searches its form bean
 * child handles. Such links always report themselves as internal links to their own file, and
 * their target shows the bean's display name with the form bean icon.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.linksmanagement.collection.ILinkTarget;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;

public class FormBeanLink extends StrutsLink {

	/**
	 * Create a new FormBean Link.
	 */
	public FormBeanLink(String tagName, String attributeName,
			String rawLink) {
		super(tagName, attributeName, rawLink);
	}

	/**
	 * Get corresponding FormBean for link (if it is valid).
	 * @return FormBean | null
	 */
	public FormBean getFormBean() {
		FormBeanHandle handle = getFormBeanHandle();
		return (handle == null) ? null : handle.getFormBean();
	}

	/**
	 * Get corresponding FormBeanHandle for link (if it is valid).
	 * @return FormBeanHandle | null
	 */
	public FormBeanHandle getFormBeanHandle() {
		// A link with no raw value names no bean, so the lookup stops with null.
		String name = getRawLink();
		if (name == null)
			return null;
		String sourceLocation = getSourceLocation();
		Path path = new Path(sourceLocation);
		// The link's file-system source location is mapped back to a workspace file so its indexed
		// file handle can be fetched; a file without a handle gives null.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		FileHandle handle = Model2ImageUtil.getFileHandleFor(file);
		
		if (handle == null)
			return null;
		
		// Only Struts config file handles are searched; a link in any other kind of file resolves
		// to null.
		if (handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
			StrutsConfigFileHandle scfhandle = (StrutsConfigFileHandle) handle;
			IHandle[] handles = scfhandle.getChildren(new HandleTypeFilter(new IHandleType[] {FormBeanHandle.TYPE_FORM_BEAN_HANDLE}));
			FormBeanHandle ret = null;
			if (handles != null) {
				// The loop does not stop at the first match, so if two form beans share the name,
				// the later child in the array is returned.
				for (int i = 0; i < handles.length; i++) {
					FormBeanHandle formBeanHandle = (FormBeanHandle) handles[i];
					if (name.equals(formBeanHandle.getName()))
						ret = formBeanHandle;	 
				}
			}
			return ret;				
		}
			
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#isInternalLink()
	 */
	public boolean isInternalLink() {
		// Form bean references always point into the config file itself, never outside it.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTag#isMySelfLink()
	 */
	public boolean isMySelfLink() {
		return true;
	}
	
	/**
	 * @see ILinkTag#getTarget()
	 */
	public ILinkTarget getTarget() {
		// The handle is looked up afresh on each call and may be null when the name matches no
		// bean.
		return new FormBeanTarget(getFormBeanHandle());
	}

	private static class FormBeanTarget implements ILinkTarget {
		
		private FormBeanHandle formBeanHandle;
		
		public FormBeanTarget(FormBeanHandle formBeanHandle) {
			this.formBeanHandle = formBeanHandle;
		}
		
		/**
		 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#getIcon()
		 */
		public Image getIcon() {
			return Images.getFormBean16();
		}
		
		/**
		 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#getLabel() 
		 */
		public String getLabel() {
			// The label is read through the handle each time it is asked for, not copied at
			// construction.
			return formBeanHandle.getFormBean().getDisplayName();
		}

		/**
		 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#mapToAnotherResource() 
		 */
		public boolean mapToAnotherResource() {
			return false;
		}
	}

}
