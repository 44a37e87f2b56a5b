/*
 * Wraps a message-set attribute entry as a code assist proposal; the entry is either an already
 * resolved XSDAttributeDeclaration or an AttributeDeclarationCache. While only the cache is held,
 * names and completions come from the cache entry. Once resolveCacheObject has turned the cache
 * into a declaration through MSetAddRootDataTypeManager and the model's resource set, most calls
 * are answered by a freshly built AttributeDeclarationProposal delegate sharing this proposal's
 * parent. getCompletionContentAssistFullPath is the method here that triggers that resolution.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.AttributeDeclarationProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.AttributeDeclarationProxyProposal;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;

public class MFTAttributeDeclarationCacheProposal extends AttributeDeclarationProxyProposal {

	/**
	 * The constructor sets at most one of these two fields; the resolved one may later be filled
	 * in from the cache.
	 */
	private AttributeDeclarationCache fAttributeDeclarationCache;
	private XSDAttributeDeclaration fResolvedAttributeDeclaration;

	public MFTAttributeDeclarationCacheProposal(XPathDomainModel domainModel, Object cacheObject) {
		// An empty completion and null go to the base class; the real completion is set below from
		// whichever object was given, and any other object type leaves both fields null with only
		// the data set.
		super(domainModel, "", null);

		setData(cacheObject);
		if (cacheObject instanceof XSDAttributeDeclaration) {
			fResolvedAttributeDeclaration = (XSDAttributeDeclaration) cacheObject;
			setCompletion(fResolvedAttributeDeclaration.getResolvedFeature().getName());
		} else if (cacheObject instanceof AttributeDeclarationCache) {
			fAttributeDeclarationCache = (AttributeDeclarationCache) cacheObject;
			setCompletion(fAttributeDeclarationCache.getName());
		}
	}

	protected String getDisplayStringDelegate() {
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getDisplayString();
		} else if (fAttributeDeclarationCache != null) {
			return fAttributeDeclarationCache.getName();
		}
		return super.getDisplayStringDelegate();
	}

	protected String getDisplayXPathDialogStringDelegate() {
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getDisplayXPathDialogString();
		} else if (fAttributeDeclarationCache != null) {
			return fAttributeDeclarationCache.getName();
		}
		return super.getDisplayXPathDialogStringDelegate();
	}

	/**
	 * Resolves lazily: a null result leaves the field null so a later call tries again, and once
	 * set the declaration is kept and returned without another lookup.
	 */
	public XSDAttributeDeclaration resolveCacheObject() {
		if (fResolvedAttributeDeclaration == null && fAttributeDeclarationCache != null) {

			ResourceSet resourceSet = getDomainModel().getXPathModel().getXPathModelOptions().getResourceSet();
			XSDAttributeDeclaration resolvedAttributeDeclaration = MSetAddRootDataTypeManager
					.resolveAttributeDeclarationFromCache(fAttributeDeclarationCache, resourceSet);
			if (resolvedAttributeDeclaration != null) {
				fResolvedAttributeDeclaration = resolvedAttributeDeclaration;
			}
		}

		return fResolvedAttributeDeclaration;
	}

	public XSDAttributeDeclaration getResolvedAttributeDeclaration() {
		return fResolvedAttributeDeclaration;
	}

	/**
	 * Always empty, so children are offered only through getModelChildren.
	 */
	public List getRawContentAssistChildren(boolean filtered) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Builds a new delegate on each call with kind 2 and the filter's relevance for kind 2, named
	 * after the resolved feature; callers must check first that a resolved declaration exists,
	 * since its name is read here.
	 */
	private AttributeDeclarationProposal getDelegate() {
		int relevance = getDomainModel().getProcessor().getCodeAssistEngine().getExpressionProposalFilter()
				.getRelevance(2);
		AttributeDeclarationProposal proposal = getDomainModel().getExpressionProposalFactory()
				.createAttributeDeclarationProposal(getResolvedAttributeDeclaration(),
						getResolvedAttributeDeclaration().getResolvedFeature().getName(), "",
						2, relevance);
		// The delegate takes this proposal's parent so parent-based paths come out the same as for
		// this proposal.
		proposal.setParent(getParent());
		return proposal;
	}

	/**
	 * Without resolution no children are offered; nothing is read from the cache entry itself.
	 */
	public List getModelChildren(boolean filtered) {
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getModelChildren(filtered);
		}
		return Collections.EMPTY_LIST;
	}

	public String getCompletion() {
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getCompletion();
		}
		return super.getCompletion();
	}

	public String getCompletionFullPath() {
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getCompletionFullPath();
		}
		return super.getCompletion();
	}

	public String getCompletionContentAssistFullPath() {
		// Resolution must come before the check, or a cache-only proposal would never become a
		// declaration here.
		resolveCacheObject();
		if (getResolvedAttributeDeclaration() != null) {
			return getDelegate().getCompletionContentAssistFullPathForParticleContent(this);
		}
		return super.getCompletion();
	}
}
