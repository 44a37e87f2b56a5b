/*
 * Resolves a form bean name to its handle, and the kind of file holding the link decides where to
 * search. In a Struts configuration file, the name is matched among that file's own form beans. In
 * a JSP it is looked up once per module the link belongs to, which gives a map from module to
 * result. Links with no name or from any other file type become broken links.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.model2.webtools.handles.JSPHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.index.webtools.Finder;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * This file depends on the ModuleRelativeLinkResolver
 */
public class FormBeanLinkResolver extends ModuleRelativeLinkResolver implements LinkResolver {
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.links.resolution.model.LinkResolver#resolve(com.ibm.etools.links.resolution.model.Link)
	 */
	public ResolutionResult resolve(Link link) {
		ResolutionResult ret = null;
		
		// This cast also makes the later cast to ModuleRelativeLinkWrapper hold, because
		// FormBeanLinkWrapper extends it.
		FormBeanLinkWrapper formBeanLink = (FormBeanLinkWrapper)link;		
		
		String name = formBeanLink.getRawLink();
		if (name != null) {
			IPath sourceLocation = link.getSourceLocation();
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(sourceLocation);
			FileHandle handle = Model2ImageUtil.getFileHandleFor(file);
			if (handle != null) {
				// Only this configuration file's own form beans are searched, not the whole
				// module.
				if (handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
					StrutsConfigFileHandle scfhandle = (StrutsConfigFileHandle) handle; 
					IHandle[] handles = scfhandle.getChildren((new HandleTypeFilter(new IHandleType[] { FormBeanHandle.TYPE_FORM_BEAN_HANDLE })));
					FormBeanHandle target = null;
					if (handles != null) {
						// The loop does not stop at the first match, so when several form beans
						// share the name the last one wins.
						for (int i = 0; i < handles.length; i++) {
							FormBeanHandle formBeanHandle = (FormBeanHandle)handles[i];
							if (name.equals(formBeanHandle.getName()))
								target = formBeanHandle;
						}
					}
					if (target != null)
						ret = new ResolutionTarget(target);
				}
				else if (handle.getType().equals(JSPHandle.TYPE_JSP_HANDLE)) {
					ModuleMembershipResolutionMap mapRet = new ModuleMembershipResolutionMap();
					ModuleRelativeLinkWrapper moduleRelativeLink = (ModuleRelativeLinkWrapper)link;
					Set moduleContexts = getModuleContexts(moduleRelativeLink);
					Iterator iter = moduleContexts.iterator();
	
					// Each module gets its own entry, either a target or a broken link, from the
					// per-module resolve below.
					while (iter.hasNext()) {
						String module = (String) iter.next();
						mapRet.put(module, resolve(moduleRelativeLink, module));
					}
					// The map is returned as it is even when every entry is broken, so the
					// broken-link fallback below covers only the other paths.
					return mapRet;
				}
			}
		}
		if (ret == null)
			ret = new BrokenLinkFailure(formBeanLink);
		return ret;
	}

	/**
	 * Per-module lookup used for JSP sources; a missing bean gives a broken link and never null.
	 */
	protected ResolutionResult resolve(ModuleRelativeLinkWrapper link, String module) {
		ResolutionResult ret = null;
		// Ask the finder to lookup the FormBeanHandle object by module
		IHandle target = Finder.getFormBeanHandle(link.getRawLink(), module, link.getSourceComponent());
		if (target == null)
			ret = new BrokenLinkFailure(link);
		else
			ret = new ResolutionTarget(target);
		return ret;
	}
}
