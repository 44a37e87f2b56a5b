/*
 * Completes references that go through a correlation name. The constructor decodes the correlated
 * element text backwards into a token and appends the element token's component 1, merging both
 * into one path. getMessageCorrelatedElementProposals then picks a root or body correlation lookup
 * from the identifier before the first dot. It passes all stored context to a new
 * EsqlMessageCorrelationContentAssistHelper, or returns an empty Vector when the identifier
 * matches neither.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.EsqlMsgValidator;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * This helper provides content assist proposals for elements referenced through a correlated element.
 * <p>
 * It delegates to the correlation helper for message root and message body correlation names.
 */
public class EsqlMessageSelectContentAssistHelper {

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule Contract" + //$NON-NLS-1$
			" with IBM Corp."; //$NON-NLS-1$

	/**
	 * The first dotted segment of this text selects root or body proposals.
	 */
	private String correlatedElement;

	private IResource resource = null;
	
	private EsqlContentAssistToken currentToken;
	private EsqlContentAssistSymbolTable symbolTable;
	private Collection schemaNamespaceDefinitions;
	private Collection schemaNamespaceIDs;
	private Collection fileNamespaceIDs;	
	private SyntaxNode rootNode;
	
	private int documentOffset;
	private int offsetOfTokenIndices;
	private int selectionLength;
	
	public EsqlMessageSelectContentAssistHelper(
			String correlatedElement, 
			IResource resource,
			EsqlContentAssistToken elementToken, 
			EsqlContentAssistSymbolTable symbolTable, 
			Collection schemaNamespaceDefinitions, 
			Collection schemaNamespaceIDs, 
			Collection fileNamespaceIDs, 
			SyntaxNode rootNode, 
			int documentOffset, 
			int offsetOfTokenIndices, 
			int selectionLength) {
		this.correlatedElement = correlatedElement;
		this.resource = resource;
		// The text is decoded from its full length backwards, and only the token at index 1 of the
		// returned array is used.
		EsqlContentAssistToken[] dummy = EsqlContentAssistToken.decodeBackwards(correlatedElement, correlatedElement.length(), false);
		currentToken = dummy[1];
		// Component 0 of elementToken is not appended; only component 1 is added to the decoded
		// token.
		currentToken.append(elementToken.getComponent(1));	// combine correlated element and this token since they are the same thing
		this.symbolTable = symbolTable;
		this.schemaNamespaceDefinitions = schemaNamespaceDefinitions;
		this.schemaNamespaceIDs = schemaNamespaceIDs;
		this.fileNamespaceIDs = fileNamespaceIDs;
		this.rootNode = rootNode;
		this.documentOffset = documentOffset;
		this.offsetOfTokenIndices = offsetOfTokenIndices;
		this.selectionLength = selectionLength;
	}
	
	Vector getMessageCorrelatedElementProposals() {
		// Example: for "A.B" firstId is "A". Text with no dot gets no proposals.
		int firstDot = correlatedElement.indexOf('.');
		if(firstDot > -1) {
			String firstId = correlatedElement.substring(0, firstDot);
			// The check is case sensitive, so an identifier that differs only in case falls
			// through to the empty result.
			if(EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(firstId)) {
				EsqlMessageCorrelationContentAssistHelper helper = new EsqlMessageCorrelationContentAssistHelper(resource, currentToken, symbolTable, schemaNamespaceDefinitions, schemaNamespaceIDs, fileNamespaceIDs, rootNode, documentOffset, offsetOfTokenIndices, selectionLength);
				return helper.getMessageRootCorrelationProposals();
			}
			else if(EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(firstId)) {
				EsqlMessageCorrelationContentAssistHelper helper = new EsqlMessageCorrelationContentAssistHelper(resource, currentToken, symbolTable, schemaNamespaceDefinitions, schemaNamespaceIDs, fileNamespaceIDs, rootNode, documentOffset, offsetOfTokenIndices, selectionLength);
				return helper.getMessageBodyCorrelationProposals();
			}
			else return new Vector(0);
		}
		else return new Vector(0);
	}
}
