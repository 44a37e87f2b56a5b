package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.AbstractReferenceResolver;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Resolves a file reference to the node link of the file named, relative to the linking file.
 */
public class FileRefResolver extends AbstractReferenceResolver {

	@Override
	public IResolvedReference resolveReference(ReferenceElementFactory factory, Reference reference,
			IResolvedReference previous, ReferenceManager manager, IProgressMonitor monitor) throws ReferenceException {
		IPath target = targetPath(reference);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(target);
		if (file.exists()) {
			// The indexer passes no manager to resolvers; the running one is asked for.
			manager = ReferenceManager.getReferenceManager();
			LinkNode<IResource> node = manager.getLinkNode((IResource) file);
			for (ILink link : node.getLinks(manager.getLinkType("test.file.nodeid"))) {
				return factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, link, null, true);
			}
		}
		return factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, target.toString());
	}

	private static IPath targetPath(Reference reference) {
		ILink source = reference.getSource();
		return source.getPath().removeLastSegments(1).append(source.getLinkText());
	}

	@Override
	public String getModelInstanceIdReference(Reference reference) {
		return targetPath(reference).toString();
	}

	@Override
	public String createLink(Reference reference, LinkNode<IFile> target) {
		return target.getResource().getName();
	}

	@Override
	public Map<String, Object> renameReference(RefactoringResolverParameters parameters) {
		return null;
	}

	@Override
	public CheckedReferenceRename checkRenameReference(RefactoringResolverParameters parameters) {
		return null;
	}
}
