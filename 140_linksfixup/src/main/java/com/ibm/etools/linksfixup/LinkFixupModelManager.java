/*
 * Builds a LinkFixupModel of link-fixup candidates for one file or for every file under a folder
 * or project. createModel dispatches on resource type. The container path first flattens all
 * nested files through recursive getMembers. Both paths then run each file through
 * getCandidatesFromFile and record any non-empty result twice: in the model's getCanidates
 * collection, and in a map from IFile to that file's candidate list. Progress advances one monitor
 * unit per file, between beginTask and done.
 */
package com.ibm.etools.linksfixup;

import com.ibm.etools.linkscollection.collection.BasicLinkCollectorNotifier;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.management.ExternalValidatorManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class LinkFixupModelManager {
	/**
	 * Folders and projects take the recursive container path; a type that matches no case, such as
	 * the workspace root, leaves the model null.
	 */
	public static LinkFixupModel createModel(IContainer container, IProgressMonitor monitor) throws CoreException {
		LinkFixupModel model = null;
		switch (container.getType()) {
			case IResource.FILE :
				model = getModelFromFile((IFile)container, monitor);
				break;
			case IResource.FOLDER :
			case IResource.PROJECT :
				model = getModelFromContainer(container, monitor);
				break;
		}
		return model;
	}

	public static LinkFixupModel createModel(IFile file, IProgressMonitor monitor) {
		LinkFixupModel model = null;
		model = getModelFromFile(file, monitor);
		return model;
	}
	/**
	 * Files are gathered in member order, with each subfolder's files inserted where that folder
	 * appears. This fixes the monitor total at the file count before any link is processed.
	 * Members that are neither files nor folders are skipped.
	 */
	private static LinkFixupModel getModelFromContainer(IContainer folder, IProgressMonitor monitor) throws CoreException {
		HashMap filesContainingCandidates = new HashMap();
		LinkFixupModel linkfixupmodel = new LinkFixupModel();
		Collection candidates = linkfixupmodel.getCanidates();
		IResource[] members = folder.members();
		LinkedList files = new LinkedList();
		for (int i = 0; i < members.length; i++) {
			IResource resource = members[i];
			if (resource.getType() == IResource.FOLDER)
				files.addAll(getMembers((IFolder) resource));
			else if (resource.getType() == IResource.FILE)
				files.add(resource);
		}
		
		monitor.beginTask(ResourceHandler.Process_links_1, files.size());
		Iterator itr = files.iterator();
		while (itr.hasNext()) {
			IFile file = (IFile) itr.next();
			LinkedList fileCandidates = getCandidatesFromFile(file);
			// Files with no candidates are left out of the map, so the map holds only files that
			// produced at least one candidate.
			if (!fileCandidates.isEmpty()) {
				filesContainingCandidates.put(file, fileCandidates);
				candidates.addAll(fileCandidates);
			}
			monitor.worked(1);
		}
		linkfixupmodel.setFilesContainingCandidates(filesContainingCandidates);
		monitor.done();
		return linkfixupmodel;
	}

	private static LinkFixupModel getModelFromFile(IFile file, IProgressMonitor monitor) {
		HashMap filesContainingCandidates = new HashMap();
		LinkFixupModel linkfixupmodel = new LinkFixupModel();
		Collection candidates = linkfixupmodel.getCanidates();
		// A single file is a one-unit task, so the monitor still gets its beginTask, worked and
		// done sequence.
		monitor.beginTask(ResourceHandler.Process_links_1, 1);
		LinkedList fileCandidates = getCandidatesFromFile(file);
		if (!fileCandidates.isEmpty()) {
			filesContainingCandidates.put(file, fileCandidates);
			candidates.addAll(fileCandidates);
		}
		monitor.worked(1);
		
		linkfixupmodel.setFilesContainingCandidates(filesContainingCandidates);
		monitor.done();
		return linkfixupmodel;
	}

	/**
	 * Each collected link is validated. An external validator's result is kept only when it
	 * reports 0; any other value, or null, falls back to link.validate(). A link becomes a
	 * Candidate only when the chosen result is 0 and the link is refactorable or a class link. Its
	 * container path is the file's project-relative path in OS form. A file with no collector
	 * yields an empty list.
	 */
	private static LinkedList getCandidatesFromFile(IFile file) {
		LinkedList fixupLinks = new LinkedList();
		// Get the collector from the collector manager
		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		ILinkCollector collector = linkCollectorManager.getCollector(file);

		if (collector != null) {
			BasicLinkCollectorNotifier linksCollectorNotifier = new BasicLinkCollectorNotifier();
			ILinkTag[] links = collector.getLinks(file, linksCollectorNotifier);
			for (int i = 0; i < links.length; i++) {
				Link link = (Link) links[i];
				ILinkValidationResult result = null;
				if (link.allowExternalValidation()) {
					ExternalValidatorManager validatorMgr = ExternalValidatorManager.getInstance();
					result = validatorMgr.validate(link);
					if (result != null && result.getResult() != 0) {
						result = null;
					}
				}
				if (result == null) {
					result = link.validate();
				}
				int status = result.getResult();
				if (status == 0 && (link.isRefactorable(true) || link.isClassLink())) {
					Candidate clink = new Candidate();
					clink.setBrokenLink(link);
					String containerPath = file.getProjectRelativePath().toOSString();
					clink.setContainerFilePath(containerPath);
					fixupLinks.add(clink);
				}
			}
			// The notifier is cleaned up only after every link of the file has been examined.
			linksCollectorNotifier.cleanup();
			return fixupLinks;
		}
		return fixupLinks;
	}
	/**
	 * Returns the files at any depth beneath folder, in member order.
	 */
	private static LinkedList getMembers(IFolder folder) throws CoreException {
		LinkedList results = new LinkedList();
		IResource[] members = folder.members();
		for (int i = 0; i < members.length; i++) {
			IResource resource = members[i];
			if (resource.getType() == IResource.FOLDER)
				results.addAll(getMembers((IFolder) resource));
			else if (resource.getType() == IResource.FILE)
				results.add(resource);
		}
		return results;
	}

}
