package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.EsqlMsgValidator;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

/**
 * Provides content assist proposals for message correlation names and for
 * field references in the message body.
 */
public class EsqlMessageCorrelationContentAssistHelper extends EsqlMessageContentAssistHelper implements IEsqlKeywords {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	EsqlMessageCorrelationContentAssistHelper(IResource resource, EsqlContentAssistToken currentToken,
			EsqlContentAssistSymbolTable symbolTable, Collection schemaNamespaceDefinitions, Collection schemaNamespaceIDs,
			Collection fileNamespaceIDs, SyntaxNode rootNode, int documentOffset, int offsetOfTokenIndices, int selectionLength) {
		super(resource, currentToken, symbolTable, schemaNamespaceDefinitions, schemaNamespaceIDs, fileNamespaceIDs,
				rootNode, documentOffset, offsetOfTokenIndices, selectionLength);
	}

	/**
	 * Computes proposals for a correlation name rooted at a message tree,
	 * where the second component names the parser.
	 */
	Vector getMessageRootCorrelationProposals() {
		// An SQL component after the root is removed so that the parser or field components that
		// follow line up with the same depth positions as in other references.
		if ("SQL".equals(currentToken.getComponent(1).toString())) { //$NON-NLS-1$
			currentToken.deleteComponent(1);
		}

		// Depth counts components: 2 means the parser name is being typed, 3 the first name under
		// the parser, and 4 or more deeper fields.
		int depth = currentToken.size();
		if (depth == 2) {
			EsqlContentAssistTokenComponent comp = currentToken.getComponent(1);

			String index = comp.getIndexExpression();
			if (index != null) {
				return new Vector(0);
			}
			// The replacement runs from the component start to the cursor plus any selection. For
			// example, a start of 10 with the cursor at 13 and no selection gives length 3.
			int replacementStart = comp.getStartIndex() + offsetOfTokenIndices;
			int replacementLength = documentOffset - replacementStart + selectionLength;
			Vector parsers = getParserNameProposals(comp.getName(), comp.getStartIndex() + offsetOfTokenIndices,
					replacementLength);
			Vector consts = getCorrelationConstantProposals(comp.getName(), comp.getStartIndex() + offsetOfTokenIndices,
					replacementLength);
			parsers.addAll(consts);
			return parsers;

		} else if (depth >= 3) {
			EsqlContentAssistTokenComponent lastFieldRef = currentToken.getLastComponent();
			// No proposals for an empty name right after a "*" at depth 4
			if (lastFieldRef.getName() == null && depth == 4 && "*".equals(currentToken.getComponent(currentToken.size() - 2).getName())) {
				return new Vector(0);
			} else if ("*".equals(lastFieldRef.getName()) && depth >= 4) {
				// Drop a trailing "*" and complete the component before it
				currentToken.deleteLastComponent();
				lastFieldRef = currentToken.getComponent(currentToken.size() - 1);
			} else if (EsqlUtil.EMPTY_STRING.equals(lastFieldRef.getNamespace())) {
				// Treat an empty namespace as no namespace
				lastFieldRef.setNamespace(null);
			}

			// Non-null when the cursor is inside an index expression
			String lastIndexPrefix = lastFieldRef.getIndexExpression();
			if (lastIndexPrefix != null) {
				return new Vector(0);

			}

			String parserName = currentToken.getComponent(1).getName();
			// parser name can be null (e.g. "InputRoot.&")
			if (parserName != null) {
				if ("BLOB".equalsIgnoreCase(parserName)) {
					if (depth == 3) {
						Vector proposals = new Vector(1);
						int length = selectionLength;
						int offset = documentOffset;
						// With no selection, the partly typed name before the cursor is replaced.
						// For example, "BL" gives length 2 and moves the offset back by 2. A name
						// that already equals BLOB gets no proposal.
						if (length == 0 && currentToken.getLastComponent().getName() != null) {
							if ("BLOB".equalsIgnoreCase(currentToken.getLastComponent().getName())) {
								return new Vector(0);
							}
							length = currentToken.getLastComponent().getName().length();
							offset -= length;
						}
						proposals.add(new CompletionProposal("BLOB", offset, length, "BLOB".length())); //$NON-NLS-1$ //$NON-NLS-2$
						return proposals;
					}
					return new Vector(0);
				} else if (EsqlUtil.isXmlLikeParser(parserName)) {
					// XML-like parsers: the component after the parser is a global element
					if (depth == 3) {
						return getXMLJMSGlobalNameProposals(lastFieldRef, parserName);
					}
					// For XML-like parsers, local elements start at index 3 because index 2 is the
					// global element. For the other valid parsers they start directly at index 2.
					firstLocalElementStartIndex = 3;
					return getXMLJMSLocalNameProposals(lastFieldRef, parserName);
				} else if (parserName.equals("*") || EsqlMsgValidator.getValidParserNames().contains(parserName)) {
					// Local elements follow the parser name directly
					firstLocalElementStartIndex = 2;
					return getMRMLocalNameProposals(lastFieldRef, parserName);

				}
				// Other parser names get no proposals
			}
		}
		return new Vector(0);
	}

	/**
	 * Computes proposals for a field reference in the message body across the
	 * MRM-like and XML-like parsers.
	 */
	Vector getMessageBodyCorrelationProposals() {
		EsqlContentAssistTokenComponent lastFieldRef = currentToken.getLastComponent();
		if (EsqlUtil.EMPTY_STRING.equals(lastFieldRef.getNamespace())) {
			// Treat an empty namespace as no namespace
			lastFieldRef.setNamespace(null);
		}

		String lastIndexPrefix = lastFieldRef.getIndexExpression();
		if (lastIndexPrefix != null) {
			return new Vector(0);
		}

		// Since we are searching for the first local element, this is the first
		// component in the token
		firstLocalElementStartIndex = 1;
		// Several parsers can produce the same name. The first proposal seen for each display
		// string wins, so MRM-like results take precedence over XML-like ones.
		HashSet uniqueTexts = new HashSet();
		Vector proposals = new Vector();
		for (int i = 0; i < MRM_LIKE_PARSERS.length; i++) {
			Iterator iter = getMRMLocalNameProposals(lastFieldRef, MRM_LIKE_PARSERS[i]).iterator();
			while (iter.hasNext()) {
				ICompletionProposal p = (ICompletionProposal) iter.next();
				if (!uniqueTexts.contains(p.getDisplayString())) {
					proposals.add(p);
					uniqueTexts.add(p.getDisplayString());
				}
			}
		}
		for (int i = 0; i < XML_LIKE_PARSERS.length; i++) {
			Iterator iter = getXMLJMSGlobalNameProposals(lastFieldRef, XML_LIKE_PARSERS[i]).iterator();
			while (iter.hasNext()) {
				ICompletionProposal p = (ICompletionProposal) iter.next();
				if (!uniqueTexts.contains(p.getDisplayString())) {
					proposals.add(p);
					uniqueTexts.add(p.getDisplayString());
				}
			}
		}
		return proposals;

	}

	/**
	 * Note that we only suggest from those valid parser names and do no caseTransformation.
	 * 
	 * @param domainNamePrefix
	 *            can be null or length 0
	 * @return vector of proposals (from the valid parser names and SQL)
	 */
	private Vector getParserNameProposals(String domainNamePrefix, int replacementStart, int replacementLength) {
		// SQL is added only when the second component is not already SQL. Adding it mutates the
		// collection returned by the validator.
		Collection allParsers = EsqlMsgValidator.getValidParserNames();
		if (!"SQL".equals(currentToken.getComponent(1).getName())) { //$NON-NLS-1$
			allParsers.add("SQL"); //$NON-NLS-1$
		}
		if (domainNamePrefix != null && domainNamePrefix.trim().length() > 0) {
			allParsers = EsqlContentAssistUtil.getPrefixMatchedItems(domainNamePrefix, allParsers, false);
		}
		Vector proposals = new Vector();
		EsqlContentAssistUtil.addCATextsToProposals(proposals, allParsers, replacementStart, replacementLength);
		return proposals;
	}

	/**
	 * Note that we do not allow case translation.
	 * 
	 * @param constPrefix
	 *            can be null or length 0
	 */
	private Vector getCorrelationConstantProposals(String constPrefix, int replacementStart, int replacementLength) {

		// The constant set is always empty, so this method always returns no proposals.
		Collection allConsts = Collections.EMPTY_SET;
		if (constPrefix != null && constPrefix.trim().length() > 0) {
			allConsts = EsqlContentAssistUtil.getPrefixMatchedItems(constPrefix, allConsts, false);
		}
		Vector proposals = new Vector();
		EsqlContentAssistUtil.addCATextsToProposals(proposals, allConsts, replacementStart, replacementLength);
		return proposals;
	}

	/**
	 * Computes global element proposals for an XML-like parser.
	 */
	private Vector getXMLJMSGlobalNameProposals(EsqlContentAssistTokenComponent globalElementRef, String parserName) {
		String lastNamespaceClausePrefix = globalElementRef.getNamespace();
		boolean lastNamespaceClauseEmpty = lastNamespaceClausePrefix == null;
		String lastNameClausePrefix = globalElementRef.getName();
		boolean lastNameClauseEmpty = lastNameClausePrefix == null || lastNameClausePrefix.trim().length() == 0;
		Vector proposals = new Vector();
		if (!lastNamespaceClauseEmpty && !lastNameClauseEmpty && lastNameClausePrefix.equals("*")) //$NON-NLS-1$
		{
			// Cursor right after "root.*"
			// No proposals
			return proposals;
		}
		int qualifiedNameReplacementStart = globalElementRef.getNamespaceStartIndex() + offsetOfTokenIndices;
		int qualifiedNameReplacementLength = documentOffset - qualifiedNameReplacementStart + selectionLength;
		Collection globalElements;
		// When no colon has been typed, the typed text might be either a namespace prefix or a
		// name prefix, so proposals are computed both ways and merged.
		boolean namePrefixCouldBeNamespacePrefix = lastNamespaceClauseEmpty && !lastNameClauseEmpty;
		globalElements = fEsqlMsgHelper.getAccessibleGlobalElementsFromResource(EsqlUtil.getProjectForActiveEditorFile(), parserName);
		for (Iterator iter = globalElements.iterator(); iter.hasNext();) {
			MSGNamedComponent globalElement = (MSGNamedComponent) iter.next();
			EObject eleDecl = globalElement.getEMFObject(resourceSet);
			if (eleDecl instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDecl = ((XSDElementDeclaration) eleDecl).getResolvedElementDeclaration();
				boolean isRepeat = fEsqlMsgHelper.isRepeatableType(elementDecl.getType());
				proposals.addAll(computeQualifiedNameAndIndexProposals(elementDecl, isRepeat, lastNamespaceClausePrefix, lastNameClausePrefix,
						qualifiedNameReplacementStart, qualifiedNameReplacementLength));
				if (namePrefixCouldBeNamespacePrefix) {
					Set more = computeQualifiedNameAndIndexProposals(elementDecl, isRepeat, lastNameClausePrefix, EsqlUtil.EMPTY_STRING,
							qualifiedNameReplacementStart, qualifiedNameReplacementLength);
					proposals.addAll(more);
				}
			}
		}
		return proposals;
	}

	/**
	 * Computes local element proposals below the global element named by the
	 * third component, for an XML-like parser.
	 */
	private Vector getXMLJMSLocalNameProposals(EsqlContentAssistTokenComponent lastFieldRef, String parserName) {
		// Component 2 is the global element under an XML-like parser; its children supply the
		// local names.
		EsqlContentAssistTokenComponent globalElement = currentToken.getComponent(2);
		String namespace = getNamespaceForConstant(globalElement.getNamespace());
		Collection globalElements = fEsqlMsgHelper.getAccessibleGlobalElementsFromResource(EsqlUtil.getProjectForActiveEditorFile(), namespace,
				globalElement.getName(), parserName);
		return getLocalNameProposals(lastFieldRef, globalElements);

	}

	private Vector getMRMLocalNameProposals(EsqlContentAssistTokenComponent lastFieldRef, String parserName) {
		Collection globalElements = fEsqlMsgHelper.getAccessibleGlobalElementsFromResource(EsqlUtil.getProjectForActiveEditorFile(), parserName);
		return getLocalNameProposals(lastFieldRef, globalElements);

	}

	private Vector getLocalNameProposals(EsqlContentAssistTokenComponent lastFieldRef, Collection globalElements) {
		if (globalElements.isEmpty()) {
			return new Vector(0);
		}
		String lastNamespaceClausePrefix = lastFieldRef.getNamespace();
		boolean lastNamespaceClauseEmpty = lastNamespaceClausePrefix == null;
		String lastNameClausePrefix = lastFieldRef.getName();
		boolean lastNameClauseEmpty = lastNameClausePrefix == null || lastNameClausePrefix.trim().length() == 0;

		// The colon branch can never run here, because this block is only reached when the
		// namespace is non-null.
		if (!lastNamespaceClauseEmpty && !lastNameClauseEmpty && lastNameClausePrefix.equals("*")) //$NON-NLS-1$
		{
			// Propose index expressions
			Vector ip = getIndexProposals(documentOffset, selectionLength);
			// If the namespace prefix is null, also propose a colon
			if (lastNamespaceClauseEmpty) {
				ICompletionProposal colon = new CompletionProposal(":", documentOffset, selectionLength, 1); //$NON-NLS-1$
				ip.add(colon);
			}
			return ip;
		}

		// To avoid duplicate proposals
		Set proposals = new HashSet();
		int qualifiedNameReplacementStart = lastFieldRef.getNamespaceStartIndex() + offsetOfTokenIndices;
		int qualifiedNameReplacementLength = documentOffset - qualifiedNameReplacementStart + selectionLength;
		boolean namePrefixCouldBeNamespacePrefix = lastNamespaceClauseEmpty && !lastNameClauseEmpty;
		XSDFeature lastContainer;

		for (Iterator iter = globalElements.iterator(); iter.hasNext();) {
			MSGNamedComponent component = (MSGNamedComponent) iter.next();
			lastContainer = getXSDFeatureFor(component);
			if (lastContainer == null) {
				continue;
			}

			if (fEsqlMsgHelper.isSoapFeature(lastContainer) || isOpenMessage(lastContainer) || isOpenDefinedMessage(lastContainer)) {
				// Past the first local element, a SOAP, open or open-defined container offers embedded messages
				if (firstLocalElementStartIndex < currentToken.size() - 1) {
					getEmbeddedMessagesProposals(proposals, lastContainer, lastNamespaceClausePrefix, lastNameClausePrefix,
							qualifiedNameReplacementStart, qualifiedNameReplacementLength);
					continue;
				}
			}
			// Gets the relevant proposals
			getQualifiedNameProposals(proposals, lastContainer, lastNamespaceClausePrefix, lastNameClausePrefix, namePrefixCouldBeNamespacePrefix,
					qualifiedNameReplacementStart, qualifiedNameReplacementLength);
		}
		if (proposals.size() > 0) {
			// The type clause proposal is added only when some name proposals exist and nothing
			// (no type, namespace or name) has been typed yet.
			if (lastFieldRef.getTypeExpression() == null && lastNamespaceClauseEmpty && lastNameClauseEmpty) {
				// Nothing typed yet: also propose a type clause
				proposals.add(getTypeProposal(documentOffset, selectionLength));
			}
		}
		// Keep one proposal per display text
		Vector uniqueProposals = new Vector();
		// The HashSet only removes identical proposal objects, so proposals are de-duplicated
		// again by display string. The order follows the set's iteration order.
		HashSet displayTexts = new HashSet();
		for (Iterator iter = proposals.iterator(); iter.hasNext();) {
			ICompletionProposal p = (ICompletionProposal) iter.next();
			String text = p.getDisplayString();
			if (!displayTexts.contains(text)) {
				uniqueProposals.add(p);
				displayTexts.add(text);
			}
		}

		return uniqueProposals;
	}

}
