package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.InternalToken;
import com.ibm.etools.references.internal.management.Link;
import com.ibm.etools.references.internal.management.ResolvedReference;
import com.ibm.etools.references.internal.services.LinkTypeRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;

/**
 * Creates the links a link detector finds and the resolved references a reference resolver
 * makes, marked with the provider that made them. Made by the indexer only.
 */
public class ReferenceElementFactory {

	private final int linkProviderId;

	private final int resolverProviderId;

	private final LinkNode<IResource> node;

	private final boolean parseLinksOnly;

	private final List<ILink> links = new ArrayList<ILink>();

	/**
	 * @param node the node of the resource the links are found in, or <code>null</code>
	 * @param parseLinksOnly whether the links are only parsed, not stored
	 * @param token proves the caller is the indexer
	 */
	public ReferenceElementFactory(int linkProviderId, int resolverProviderId, LinkNode<IResource> node,
			boolean parseLinksOnly, InternalToken token) {
		Assert.isNotNull(token);
		this.linkProviderId = linkProviderId;
		this.resolverProviderId = resolverProviderId;
		this.node = node;
		this.parseLinksOnly = parseLinksOnly;
	}

	/**
	 * A new link of the type.
	 * 
	 * @param linkTypeId the id of a declared link type
	 * @param name the name of the link, or <code>null</code>
	 * @param contextText the text around the link, or <code>null</code>
	 * @param linkText the text of the link
	 * @param endPoint whether the link is a target only
	 */
	public ILink createLink(String linkTypeId, String name, String contextText, TextRange contextRange, String linkText,
			TextRange linkRange, boolean endPoint) {
		Link link = parseLinksOnly ? new Link.ParsedLink() : new Link();
		link.setSpecializedType(LinkTypeRegistry.getInstance().getLinkType(linkTypeId));
		link.setName(name);
		link.setText(linkText);
		link.setLocation(linkRange == null ? TextRange.EMPTY : linkRange);
		link.setContextLocation(contextRange == null ? TextRange.EMPTY : contextRange);
		if (contextText != null) {
			link.setContextText(contextText);
		}
		link.setEndpoint(endPoint);
		link.setProviderId(linkProviderId);
		links.add(link);
		return link;
	}

	/**
	 * Adds a parameter to a link made by this factory.
	 */
	public void addParam(ILink link, String key, String value) {
		((Link) link).addParameter(key, value);
	}

	/**
	 * Whether references from other projects may resolve to a link made by this factory.
	 */
	public void setCrossProjectAddressable(ILink link, boolean crossProjectAddressable) {
		((Link) link).setCrossProjectAddressable(crossProjectAddressable);
	}

	public ResolvedReference createResolvedReference(BrokenStatus status, Reference reference, ILink target,
			String modelInstanceId) {
		return createResolvedReference(status, reference, target, modelInstanceId, false);
	}

	/**
	 * A new resolution of the reference.
	 * 
	 * @param target the link resolved to, or <code>null</code> (broken, or a model instance)
	 * @param modelInstanceId the model instance resolved to, or <code>null</code>
	 * @param nodeIdLink whether the target is the node link of a resource
	 */
	public ResolvedReference createResolvedReference(BrokenStatus status, Reference reference, ILink target,
			String modelInstanceId, boolean nodeIdLink) {
		ResolvedReference rr = new ResolvedReference();
		rr.setReference(reference);
		rr.setTarget(target);
		rr.setBrokenStatus(status);
		if (modelInstanceId != null) {
			rr.setBrokenLinkInfo(modelInstanceId);
		}
		rr.setNodeIdLinkTarget(nodeIdLink);
		rr.setProviderId(resolverProviderId);
		return rr;
	}

	/**
	 * @return the links made so far
	 */
	public List<ILink> getLinks() {
		return Collections.unmodifiableList(links);
	}

	/**
	 * @return the node the links are found in, or <code>null</code>
	 */
	public LinkNode<IResource> getLinkNode() {
		return node;
	}
}
