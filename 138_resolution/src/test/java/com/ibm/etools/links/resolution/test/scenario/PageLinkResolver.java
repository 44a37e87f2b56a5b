/*
 * Resolves a page link to the workspace file at the link's full path. The answer is that file as
 * the target when it exists, and a broken-link failure naming the link when it does not.
 */
package com.ibm.etools.links.resolution.test.scenario;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/** A page link resolves to its file when the file exists. */
public class PageLinkResolver implements LinkResolver {

	public ResolutionResult resolve(Link link) {
		// The cast needs a PageLink or a subclass such as SubPageLink. Any other Link type throws
		// ClassCastException here.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(((PageLink) link).path));
		// The cast to ResolutionResult gives both branches of the conditional one type.
		return file.exists() ? (ResolutionResult) new ResolutionTarget(file) : new BrokenLinkFailure(link);
	}
}
