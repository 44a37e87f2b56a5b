package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

/**
 * A collector that gives the links of a document it is handed as a links model, whose links can
 * be changed and written back.
 */
public interface ILinksProcessor {

	/** The links of the document, which stands at sourceLoc. */
	LinksModel getLinksModel(IStructuredDocument flatModel, URIResolver resolver, String sourceLoc, IProject project,
			ILinkCollectorNotifier notifier, IUrlEncoder encoder);

	/** The links of the document, which was read from sourceLoc and is going to destLoc. */
	LinksModel getLinksModel(IStructuredDocument flatModel, URIResolver resolver, String sourceLoc, String destLoc,
			IProject project, ILinkCollectorNotifier notifier, IUrlEncoder encoder);

	/** The links of the file as a links model, read without a URL encoder. */
	default LinksModel getLinksModel(IFile file, ILinkCollectorNotifier notifier) {
		return getLinksModel(file, notifier, null);
	}

	/** The links of the file as a links model (null when the file cannot be read). */
	LinksModel getLinksModel(IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder);
}
