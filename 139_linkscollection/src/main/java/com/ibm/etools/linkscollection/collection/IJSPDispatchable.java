package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;

import org.eclipse.core.resources.IFile;

/**
 * A collector the JSP dispatcher hands a JSP file to, once it has read the file into a links model
 * and chosen the collector from the page's content type.
 */
public interface IJSPDispatchable {

	ILinkTag[] getLinks(LinksModel linksModel, IFile file, ILinkCollectorNotifier notifier);

	ILinkTag[] getLinks(LinksModel linksModel, IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder);

	LinksModel getLinksModel(LinksModel linksModel, IFile file, ILinkCollectorNotifier notifier, IUrlEncoder encoder);
}
