package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.Util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Fallback constructor used when no extension handles the controller's processor class.
 */
public class DefaultUriLinkConstructor implements IControllerBasedLinkConstructor {

	/**
	 * Creates a URI link based on the passed Link reference
	 */
	public Link getControllerBasedLink(Link link, String module) {
		return new DefaultControllerBasedUriLink(link, module);
	}
	
	/*
	 * Class creates a UriLink that simply references the server relative URI directly from the its
	 * reported source location, and ensure an absolute URI by prepepending the module name.
	 */
	public class DefaultControllerBasedUriLink extends UriLink {
		private String module;
		private Link link;
		
		public DefaultControllerBasedUriLink(Link link, String module) {
			this.link=link;
			// A null module becomes "/", which is prefixed to the raw link.
			this.module = module == null ? "/" : module; //$NON-NLS-1$
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.links.resolution.base.UriLink#getServerRootRelativePath()
		 */
		public IPath getServerRootRelativePath() {
			return new Path(getServerRootRelativePathString());
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.links.resolution.model.Link#isExternal()
		 */
		public boolean isExternal() {
			return false;
		}
	
		public IPath getSourceLocation() {
			return link.getSourceLocation();
		}

		public IVirtualComponent getSourceComponent() {
			return link.getSourceComponent();
		}
	
		private String getServerRootRelativePathString() {
			// Links that do not wrap a raw link, or that lack a source location or component,
			// produce an empty path.
			if (!(link instanceof ILinkWrapper))
				return ""; //$NON-NLS-1$
			else
			if (link.getSourceLocation() != null && link.getSourceComponent() != null) {
				StringBuffer rawLinkBuffer = module == null ? new StringBuffer(): new StringBuffer(module);
				String rawLink = ((ILinkWrapper)link).getRawLink();
				// A slash is inserted when needed, so module "/admin" and link "list.do" become
				// "/admin/list.do".
				if (rawLink.length() == 0 || rawLink.charAt(0) != '/') 
					rawLinkBuffer.append('/');
				rawLinkBuffer.append(rawLink);
				return Util.makeContextRootRelative(rawLinkBuffer.toString(),link.getSourceComponent());
			} else
				// nothing else to do in this case
				return ""; //$NON-NLS-1$
		}		
	}	
}
