/*
 * Link handle whose target is a Struts forward, resolved per module by casting the link to
 * ForwardLink and cached in the inherited targets map after registration with
 * LinkHandleTargetManager. The target module is always the source module. The root-relative path
 * is taken from the resolved forward handle.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandleTargetManager;
import com.ibm.etools.model2.webtools.handles.WebToolsHandleManager;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.collection.ForwardLink;

import org.eclipse.core.resources.IProject;

public class LinkToForwardHandle extends StrutsLinkHandle {
	/**
	 * The type defined once for all elements
	 */
	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(LinkToForwardHandle.class);

	/**
	 * A filter for Features that can be accessed by this handle
	 */
	public static final IHandleTypeFilter FORWARD_HANDLE_FILTER =
		new HandleTypeFilter(new IHandleType[] { ForwardHandle.TYPE_FORWARD_HANDLE });

	public LinkToForwardHandle(Link link, IHandle parent, WebToolsHandleManager manager, int linkCount) {
		super(link, parent, linkCount);
	}

	public ForwardHandle getForwardHandle(String module) {
		// Assumes the wrapped link is a ForwardLink; the cast is not guarded.
		return ((ForwardLink)getLink()).getForwardHandle(module);
	}

	/**
	 * A null lookup is cached under the module, but since get returns null again, it is resolved
	 * anew on the next call.
	 */
	public IHandle getTarget(String module) {
		IHandle targetTemp = (IHandle) targets.get(module);
		if(targetTemp == null){
			targetTemp = getForwardHandle(module);
			LinkHandleTargetManager.add(this, targetTemp);
			targets.put(module, targetTemp);
		}
		return targetTemp;
   	}
	
	/**
	 * A forward is looked up only in the module the link comes from, so the target module is not
	 * calculated.
	 */
	public String getTargetModule(String fromModule) {
		return fromModule;
	}
	
	/**
	 * Returns null when no forward of that name resolves in fromModule; project is not used.
	 */
	public String getContextRootRelativePath(String fromModule, IProject project) {
		ForwardHandle handle = getForwardHandle(fromModule);
		if(handle != null) {
			return  handle.getRootRelativeTargetPath(fromModule);
		}
		return null;
	}
	
	// Handle methods
	/**
	 * Overrides the method of IHandle.  This method always returns the
	 * TYPE_LINK_HANDLE
	 * @return  TYPE_LINK_HANDLE
	 */
	public IHandleType getType() {
		return TYPE_LINK_HANDLE;
	}
}
