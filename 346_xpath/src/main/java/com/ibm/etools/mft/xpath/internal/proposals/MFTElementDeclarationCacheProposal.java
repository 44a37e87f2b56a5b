/*
 * Wraps a message-set element entry as a code assist proposal; the entry is either an already
 * resolved XSDElementDeclaration or an ElementDeclarationCache. Until resolved, labels and
 * completion come from the cache's name, and no children are offered. resolveCacheObject looks the
 * declaration up through MSetAddRootDataTypeManager in the model's resource set and keeps it.
 * After that, display strings, completions and children are delegated to a newly built
 * ElementDeclarationProposal with the same parent. Only getCompletionContentAssistFullPath
 * resolves on its own.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ElementDeclarationProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ElementDeclarationProxyProposal;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;

public class MFTElementDeclarationCacheProposal extends ElementDeclarationProxyProposal {

	/**
	 * The constructor fills at most one of these; the resolved field can later be filled from the
	 * cache.
	 */
	private ElementDeclarationCache fElementDeclarationCache;
	private XSDElementDeclaration fResolvedElementDeclaration;

	public MFTElementDeclarationCacheProposal(XPathDomainModel domainModel, Object cacheObject) {
		// The base class receives an empty completion and null; the completion is then set from
		// the name of whichever object was passed, and other object types leave both fields null.
		super(domainModel, "", null);

		setData(cacheObject);
		if (cacheObject instanceof XSDElementDeclaration) {
			fResolvedElementDeclaration = (XSDElementDeclaration) cacheObject;
			setCompletion(fResolvedElementDeclaration.getResolvedFeature().getName());
		} else if (cacheObject instanceof ElementDeclarationCache) {
			fElementDeclarationCache = (ElementDeclarationCache) cacheObject;
			setCompletion(fElementDeclarationCache.getName());
		}
	}

	protected String getDisplayStringDelegate() {
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getDisplayString();
		} else if (fElementDeclarationCache != null) {
			return fElementDeclarationCache.getName();
		}
		return super.getDisplayStringDelegate();
	}

	protected String getDisplayXPathDialogStringDelegate() {
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getDisplayXPathDialogString();
		} else if (fElementDeclarationCache != null) {
			return fElementDeclarationCache.getName();
		}
		return super.getDisplayXPathDialogStringDelegate();
	}

	/**
	 * A failed lookup leaves the field null so a later call retries; a successful one is kept and
	 * reused without further lookups.
	 */
	public XSDElementDeclaration resolveCacheObject() {
		if (fResolvedElementDeclaration == null && fElementDeclarationCache != null) {

			ResourceSet resourceSet = getDomainModel().getXPathModel().getXPathModelOptions().getResourceSet();
			XSDElementDeclaration resolvedElementDeclaration = MSetAddRootDataTypeManager
					.resolveElementDeclarationFromCache(fElementDeclarationCache, resourceSet);
			if (resolvedElementDeclaration != null) {
				fResolvedElementDeclaration = resolvedElementDeclaration;
			}
		}

		return fResolvedElementDeclaration;
	}

	public XSDElementDeclaration getResolvedElementDeclaration() {
		return fResolvedElementDeclaration;
	}

	/**
	 * Always empty; children are offered through getModelChildren only.
	 */
	public List getRawContentAssistChildren(boolean filtered) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Creates a fresh delegate on each call with kind 2 and the filter's relevance for kind 2; it
	 * reads the resolved declaration's name, so it is only called after checking that a
	 * declaration is resolved.
	 */
	private ElementDeclarationProposal getDelegate() {
		int relevance = getDomainModel().getProcessor().getCodeAssistEngine().getExpressionProposalFilter()
				.getRelevance(2);
		ElementDeclarationProposal proposal = getDomainModel()
				.getExpressionProposalFactory().createElementDeclarationProposal(getResolvedElementDeclaration(),
						getResolvedElementDeclaration().getResolvedFeature().getName(), "",
						2, relevance);
		// Sharing this proposal's parent lets the delegate build the same parent-based paths this
		// proposal would.
		proposal.setParent(getParent());
		return proposal;
	}

	/**
	 * An unresolved cache entry offers no children.
	 */
	public List getModelChildren(boolean filtered) {
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getModelChildren(filtered);
		}
		return Collections.EMPTY_LIST;
	}

	public String getCompletion() {
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getCompletion();
		}
		return super.getCompletion();
	}

	public String getCompletionFullPath() {
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getCompletionFullPath();
		}
		return super.getCompletion();
	}

	public String getCompletionContentAssistFullPath() {
		// Resolving first lets a cache-only proposal produce the full declaration-based path
		// instead of the plain completion.
		resolveCacheObject();
		if (getResolvedElementDeclaration() != null) {
			return getDelegate().getCompletionContentAssistFullPathForParticleContent(this);
		}
		return super.getCompletion();
	}

}
