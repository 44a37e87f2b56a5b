package com.ibm.etools.linkscollection.util;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.BasicLinkCollectorNotifier;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkTag;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Converts the links of files, folders and projects to one link style: each file a collector
 * reads gets its refactorable links rewritten document relative or document root relative, and
 * is saved when a link changed. One unit of work per file; a cancelled monitor stops the
 * conversion with OperationCanceledException (files already converted stay converted).
 */
public class LinksProcessor {

	/** Link style: relative to the document root (the web content folder, or the context root). */
	public static final int DOC_ROOT_RELATIVE = 0;
	/** Link style: relative to the document that holds the link. */
	public static final int DOC_RELATIVE = 1;

	private Vector resources;
	private IProgressMonitor monitor;
	private int linkStyle = DOC_RELATIVE;

	/**
	 * @param resources the IFile and IContainer elements to convert
	 * @param monitor progress, one unit per file (may be null)
	 */
	public LinksProcessor(Vector resources, IProgressMonitor monitor) {
		this.resources = resources;
		this.monitor = monitor != null ? monitor : new NullProgressMonitor();
	}

	public void setLinkStyle(int linkStyle) {
		this.linkStyle = linkStyle;
	}

	public int getLinkStyle() {
		return linkStyle;
	}

	public void convertLinks() {
		Enumeration e = resources.elements();
		while (e.hasMoreElements()) {
			convert((IResource) e.nextElement());
		}
	}

	private void convert(IResource resource) {
		if (resource.getType() == IResource.FILE) {
			convertFile((IFile) resource);
		} else if (resource instanceof IContainer) {
			try {
				IResource[] members = ((IContainer) resource).members();
				for (int i = 0; i < members.length; i++) {
					convert(members[i]);
				}
			} catch (CoreException e) {
				Logger.logException(e);
			}
		}
	}

	/** Rewrites the file's refactorable links in the chosen style; returns the number changed. */
	int convertFile(IFile file) {
		if (monitor.isCanceled())
			throw new OperationCanceledException();
		monitor.subTask(file.getFullPath().toString());
		int changedCount = 0;
		ILinkCollector collector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector(file);
		if (collector instanceof ILinksProcessor) {
			BasicLinkCollectorNotifier notifier = new BasicLinkCollectorNotifier();
			try {
				LinksModel model = ((ILinksProcessor) collector).getLinksModel(file, notifier);
				if (model != null) {
					Vector changed = new Vector();
					ILinkTag[] links = model.getLinksArray();
					for (int i = 0; i < links.length; i++) {
						Link link = (Link) links[i];
						if (!link.isRefactorable())
							continue;
						String before = link.getFullRawLink();
						if (linkStyle == DOC_ROOT_RELATIVE)
							link.makeDocRootRelative();
						else
							link.makeRelative();
						if (!before.equals(link.getFullRawLink()))
							changed.add(link);
					}
					if (!changed.isEmpty()) {
						// the model replaces the links from the last to the first, in document order
						model.update(changed);
						model.write(file);
						changedCount = changed.size();
					}
				}
			} finally {
				notifier.cleanup();
			}
		}
		monitor.worked(1);
		return changedCount;
	}
}
