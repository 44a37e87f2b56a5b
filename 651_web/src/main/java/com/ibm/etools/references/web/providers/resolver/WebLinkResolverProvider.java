package com.ibm.etools.references.web.providers.resolver;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.WebRefConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Base of the resolvers of web links: a reference carrying a workspace path
 * ({@link WebRefConstants#PARAM_ABS_RESOURCEPATH}) resolves to the node link of the resource at that
 * path, and is broken when there is none. Renames hand the target's new workspace path to the
 * generators under the same parameter.
 */
public abstract class WebLinkResolverProvider extends AbstractWebProvider implements IReferenceResolverProvider {

	public IResolvedReference resolveReference(ReferenceElementFactory factory, Reference reference, IResolvedReference previousResult)
			throws ReferenceException {
		String path = reference.getParameter(WebRefConstants.PARAM_ABS_RESOURCEPATH);
		IResource resource = path == null ? null : ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
		ILink target = null;
		if (resource != null && resource.exists()) {
			LinkNode<IResource> node = ReferenceManager.getReferenceManager().getLinkNode(resource);
			target = (ILink) node.getAdapter(ILink.class);
		}
		if (target == null) {
			return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, null, false);
		}
		return factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, target, null, true);
	}

	public Map<String, Object> renameReference(RefactoringResolverParameters parameters) {
		Map<String, Object> map = new HashMap<String, Object>();
		IResource resource = parameters.target == null ? null : parameters.target.getResource();
		if (resource != null) {
			map.put(WebRefConstants.PARAM_ABS_RESOURCEPATH, resource.getFullPath().toString());
		}
		return map;
	}
}
