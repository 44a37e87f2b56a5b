/*
 * Extends the base XPath code-assist engine so that name proposals after a token of kind 7 come
 * from message-flow sources chosen by the token before it. Those sources are the root variable's
 * cached children, a message set domain's global elements, an MQ header element's XSD children, or
 * an environment variable's children. When none of these applies, it may attach a data type from
 * MSetAddRootDataTypeManager to a variable path's target token, then defers to the base engine.
 * Sorting uses MFTExpressionProposalComparator. For an empty expression, variables are offered
 * when the root location path is empty, otherwise the slash operator.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.xpath.internal.proposals.MFTExpressionProposalComparator;
import com.ibm.etools.mft.xpath.internal.proposals.MFTVariableExpressionProposal;
import com.ibm.etools.mft.xpath.internal.proposals.MSetDomainProposal;
import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.etools.mft.xpath.internal.util.MSetDomainHelper;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.engine.CodeAssistEngine;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ElementDeclarationProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ExpressionProposal;
import com.ibm.msl.xml.ui.xpath.internal.codeassist.xsd.XPathGrammarProvider;
import com.ibm.msl.xml.xpath.ExpressionContext;
import com.ibm.msl.xml.xpath.XPathCompositeNode;
import com.ibm.msl.xml.xpath.XPathNode;
import com.ibm.msl.xml.xpath.XPathTokenNode;
import com.ibm.msl.xml.xpath.internal.utils.PrimitiveTypeValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class MFTCodeAssistEngine extends CodeAssistEngine {

	public MFTCodeAssistEngine(XPathDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Adds nothing to the base behaviour; proposals for a prefix come straight from
	 * CodeAssistEngine.
	 */
	public List getCompletionExpressionProposals(String prefix, ExpressionContext context) {
		return super.getCompletionExpressionProposals(prefix, context);
	}

	/**
	 * Sorts the given list in place and returns that same list object, so a caller still holding
	 * the list sees the new order.
	 */
	public List sortExpressionProposals(List list) {
		Collections.sort(list, new MFTExpressionProposalComparator());
		return list;
	}

	/**
	 * Returns early with a freshly built list when a recognised parent token yields proposals;
	 * every other path, including a lookup that returns null, falls through to the base
	 * implementation at the end.
	 */
	protected List getNodeNamesExpressionProposals(XPathNode rootXPathNode) {

		List proposals = new ArrayList();
		if (rootXPathNode instanceof XPathTokenNode) {

			// Check to see if we are in a cheeky MSet domain
			XPathTokenNode childToken = (XPathTokenNode) rootXPathNode;
			// Only tokens of kind 7 get the special handling; the token before it decides which
			// source is used.
			if (childToken.isKind(7)) {

				XPathTokenNode parentToken = childToken.previousToken();
				if (MFTXPathHelper.isRootVariable(parentToken)) {

					MFTVariableExpressionProposal varReferenceProposal = MFTXPathHelper
							.getRootVariableExpressionProposal(getDomainModel());
					if (varReferenceProposal != null) {
						// Cached children are returned without asking the base engine; if the root
						// variable proposal is null, control drops to the base call.
						List children = varReferenceProposal.getCachedChildren();
						proposals.addAll(children);
						return proposals;
					}
				} else if (MSetDomainHelper.isDomainToken(parentToken)) {

					MFTVariableExpressionProposal varReferenceProposal = MFTXPathHelper
							.getRootVariableExpressionProposal(getDomainModel());
					if (varReferenceProposal != null) {
						// The parent token's text selects the MSetDomainProposal; a null domain
						// proposal falls through to the base engine.
						MSetDomainProposal msetDomainProposal = varReferenceProposal
								.getMSetDomainProposal(parentToken.toString());
						if (msetDomainProposal != null) {
							List children = msetDomainProposal
									.getContentAssistMessageSetCacheGlobalElementProposals();
							proposals.addAll(children);
							return proposals;
						}
					}
				} else if (MFTXPathHelper.isMQHeader(parentToken)
						&& parentToken.getModelFeature() instanceof XSDElementDeclaration) {

					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) parentToken
							.getModelFeature();
					// Children come from the header's XSD declaration with the flag true, and each
					// is wrapped by the grammar provider, so this branch always returns, even with
					// an empty list.
					List elements = ElementDeclarationProposal
							.getElementDeclarationModelChildren(getDomainModel(), elementDeclaration, true);
					for (Iterator it = elements.iterator(); it.hasNext();) {
						ExpressionProposal child = XPathGrammarProvider.createExpressionProposal(
								getDomainModel(), it.next());
						proposals.add(child);
					}
					return proposals;
				} else if (MFTXPathHelper.isEnvironmentVariable(parentToken)) {

					MFTVariableExpressionProposal varProposal = MFTXPathHelper.getVariableExpressionProposal(
							getDomainModel(), parentToken.toString());
					if (varProposal != null) {
						proposals.addAll(varProposal.getCachedChildren());
						// Cached children are tried first; only when they add nothing are the raw
						// content assist children loaded, so an empty cache still yields proposals
						// if the model has any.
						if (proposals.size() == 0) {
							List children = varProposal.getRawContentAssistChildren(true);
							proposals.addAll(children);
						}
						return proposals;
					}
				} else {
					// Handles a variable root expression with exactly two children: a prefix
					// token, then a slash sub-expression whose single name test is the target. A
					// target with no model feature but a local name gets the element declaration
					// the manager holds for the prefix and target names, so the base engine below
					// can find its children.
					if (rootXPathNode != null && rootXPathNode.getRootXPathNode() instanceof XPathCompositeNode
							&& rootXPathNode.getRootXPathNode().isVariable()) {
						XPathCompositeNode xpathCompositeNode = (XPathCompositeNode) rootXPathNode.getRootXPathNode();
						if (xpathCompositeNode != null && xpathCompositeNode.getChildrenNodes() != null
								&& xpathCompositeNode.getChildrenNodes().size() == 2) {
							if (xpathCompositeNode.getChildrenNodes().get(0) instanceof XPathTokenNode
									&& xpathCompositeNode.getChildrenNodes().get(1) instanceof XPathCompositeNode) {
								XPathTokenNode prefixTokenNode = (XPathTokenNode) xpathCompositeNode.getChildrenNodes()
										.get(0);
								XPathCompositeNode slashSubExpressionNode = (XPathCompositeNode) xpathCompositeNode
										.getChildrenNodes().get(1);
								XPathTokenNode targetTokenNode = MFTXPathHelper
										.getSingleNameTestChildXPathTokenNode(slashSubExpressionNode);
								if (targetTokenNode != null) {

									if (targetTokenNode.getModelFeature() == null
											&& targetTokenNode.getLocalName() != null) {
										MSetAddRootDataTypeManager manager = MSetAddRootDataTypeManager
												.getInstance(getDomainModel().getXPathModel());
										XSDElementDeclaration foundElementDeclaration = manager.getDataType(
												prefixTokenNode.getLocalName(), targetTokenNode.getLocalName());
										// May set null when the manager has no match; the base
										// engine then sees the token still unresolved.
										targetTokenNode.setModelFeature(foundElementDeclaration);
									}

								}
							}
						}
					}
				}
			}
		}

		return super.getNodeNamesExpressionProposals(rootXPathNode);
	}

	/**
	 * Builds a new list on each call, so callers may change it freely.
	 */
	public List getEmptyExpressionProposals() {
		List proposals = new ArrayList();

		XPathCompositeNode xpathRootNode = getDomainModel().getXPathModel().getRootLocationPath();
		// A missing root path and one whose text is empty are treated alike: nothing is typed yet,
		// so variables are offered as starting points; once a path exists only the slash operator
		// can follow.
		if (xpathRootNode == null || PrimitiveTypeValidator.isNullOrEmptyString(xpathRootNode.toString())) {
			proposals.addAll(getVariableExpressionProposals());
		} else {
			proposals.addAll(getSlashOperatorExpressionProposal());
		}

		return proposals;
	}
}
