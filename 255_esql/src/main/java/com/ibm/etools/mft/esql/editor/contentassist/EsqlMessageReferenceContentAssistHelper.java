/*
 * Builds completion proposals for a field reference whose declared types are message reference
 * types. Each type string is unquoted and split at its last colon into a namespace constant,
 * resolved to a URI, and an element type. The message elements for all the types are then pooled.
 * The last component of the current token then decides the result: nothing for an indexed name,
 * index proposals for "*", or namespace-qualified element names drawn from each element's XSD
 * feature. Context such as currentToken, documentOffset, resourceFile and fEsqlMsgHelper comes
 * from the superclass.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.helper.EsqlMsgHelper;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.xsd.XSDFeature;

/**
 * This helper provides content assist proposals for message reference types.
 */
public class EsqlMessageReferenceContentAssistHelper extends EsqlMessageContentAssistHelper implements IEsqlKeywords {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
			+ " with IBM Corp."; //$NON-NLS-1$

	EsqlMessageReferenceContentAssistHelper(
			IResource resource, 
			EsqlContentAssistToken currentToken, 
			EsqlContentAssistSymbolTable symbolTable, 
			Collection schemaNamespaceDefinitions, 
			Collection schemaNamespaceIDs, 
			Collection fileNamespaceIDs, 
			SyntaxNode rootNode, 
			int documentOffset, 
			int offsetOfTokenIndices, 
			int selectionLength) {
		super(resource, 
			  currentToken, symbolTable, 
			  schemaNamespaceDefinitions, 
			  schemaNamespaceIDs, 
			  fileNamespaceIDs, 
			  rootNode, 
			  documentOffset, 
			  offsetOfTokenIndices, 
			  selectionLength);
		
			// Assigned after super(...) so this value replaces whatever the superclass constructor
			// left in the inherited field.
			firstLocalElementStartIndex = 1;
	}
	
	/**
	 * Get the fully qualified (namespace + name) message proposals available for the current expression.
	 * @param globalElementTypes  the reference types whose message elements are proposed
	 * @return      a Vector of proposals; empty when the last field reference has an index expression.
	 */
	Vector getMessageReferenceProposals(Collection globalElementTypes) {
		Vector result;
		Collection globalElements = new HashSet();
		
		// Elements from every type go into one HashSet, so an element reachable through two types
		// is handled once.
		for(Iterator iter = globalElementTypes.iterator(); iter.hasNext(); ) {
			String type = (String)iter.next();
			type = getUnquotedReferenceType(type);
			String namespaceUri;
			String globalElementType;
			int colonIndex = type.lastIndexOf(":");
			// Example: "ns:Order" gives colonIndex 2, constant "ns" and type "Order". A trailing
			// colon such as "ns:" fails the second test, so the whole string is used as the type
			// with an empty namespace.
			if(colonIndex > -1 && colonIndex < type.length() - 1) {
				String namespaceConst = type.substring(0, colonIndex);
				namespaceUri = getNamespaceForConstant(namespaceConst);
				globalElementType = type.substring(colonIndex + 1);
			}
			else {
				namespaceUri = "";
				globalElementType = type;
			}
			globalElements.addAll(new EsqlMsgHelper().getMessageElementsForType(resourceFile, namespaceUri, globalElementType));
		}
		
		// Without any element there is nothing to complete, so the token is not examined.
		if(globalElements.isEmpty()) return new Vector(0);
		
		EsqlContentAssistTokenComponent lastFieldRef = currentToken.getLastComponent();
		
		String lastIndexPrefix = lastFieldRef.getIndexExpression();
		if(lastIndexPrefix != null) {
			// indexed names like foo[3] are not completed
			return new Vector(0);
		}
		else {
			// prepare this in case the last token is a namespace....
			String lastNamespaceClausePrefix = lastFieldRef.getNamespace();
			
			boolean lastNamespaceClauseEmpty = lastNamespaceClausePrefix == null;
			
			String lastNameClausePrefix = lastFieldRef.getName();
			// A name of only blanks counts as empty, the same as a missing name.
			boolean lastNameClauseEmpty = lastNameClausePrefix == null || lastNameClausePrefix.trim().length() == 0;
			
			// "*" is completed with index proposals, plus a ":" proposal that places the cursor
			// after the colon when no namespace clause was typed.
			if(!lastNameClauseEmpty && lastNameClausePrefix.equals("*")) {
				Vector ip = getIndexProposals(documentOffset, selectionLength);
				if(lastNamespaceClauseEmpty) {
					ICompletionProposal colon = new CompletionProposal(":", documentOffset, selectionLength, 1);
					ip.add(colon);
				}
				return ip;
			}
			
			// The replacement runs from the start of the namespace clause to the caret, plus any
			// selection. Example: namespace index 4 and token offset 100 give start 104; caret 110
			// with selection 0 gives length 6.
			int qualifiedNameReplacementStart = lastFieldRef.getNamespaceStartIndex() + offsetOfTokenIndices;
			int qualifiedNameReplacementLength = documentOffset - qualifiedNameReplacementStart + selectionLength;
			
			// With no namespace clause yet, a typed name may still turn out to be a namespace
			// prefix, so the proposal lookup is told to allow for both.
			boolean namePrefixCouldBeNamespacePrefix = lastNamespaceClauseEmpty && !lastNameClauseEmpty;
			
			Set proposals = new HashSet();
					
			for(Iterator iter = globalElements.iterator(); iter.hasNext(); ) {
				Object globalElement = iter.next();
				// Elements that yield no XSD feature add no proposals.
				XSDFeature lastContainer = getXSDFeatureFor(globalElement);
				if(lastContainer != null) {
					// These container kinds get embedded-message proposals in addition to, not
					// instead of, the qualified-name proposals below.
					if(fEsqlMsgHelper.isSoapFeature(lastContainer) || isOpenMessage(lastContainer) || isOpenDefinedMessage(lastContainer))
						getEmbeddedMessagesProposals(	// SOAP and open messages have special handling for
								// embedded container elements
								proposals, 
								lastContainer, 
								lastNamespaceClausePrefix, 
								lastNameClausePrefix, 
								qualifiedNameReplacementStart,  
								qualifiedNameReplacementLength);
					
					getQualifiedNameProposals(proposals, lastContainer, lastNamespaceClausePrefix, lastNameClausePrefix, namePrefixCouldBeNamespacePrefix, qualifiedNameReplacementStart, qualifiedNameReplacementLength);
				}
			}
			
			// The type proposal is offered only beside other proposals, and only when the
			// component has no type expression, namespace or name yet.
			if(proposals.size() > 0 && lastFieldRef.getTypeExpression() == null && lastNamespaceClauseEmpty && lastNameClauseEmpty)
				proposals.add(getTypeProposal(documentOffset, selectionLength));
			
			// The Vector follows the HashSet's iteration order, which is unspecified.
			result = new Vector(proposals);
		}
		
		return result;
	}
	
	/**
	 * Get a reference string representing the type.
	 * 
	 * It removes unnecessary characters in the string.
	 * For example,
	 *    {namespace}:"abc"."def" --> {namespace}:abc.def
	 *    
	 * @param type  the reference type to unquote
	 */
	private String getUnquotedReferenceType(String type) {
		String result = EsqlUtil.EMPTY_STRING;
		
		// Only the "{...}" prefix is kept verbatim, followed by ":". If the rest, once trimmed,
		// does not start with ":", or no "}" exists, nothing after the brace is kept.
		if(type.startsWith("{")) {
			// get actual prefix-qualified-reference here
			int closingBracket = type.indexOf("}");
			if(closingBracket > -1) {
				result = type.substring(0, closingBracket + 1) + ":";
				type = type.substring(closingBracket + 1).trim();
				if(type.startsWith(":")) {
					type = type.substring(1);
				}
				else type = EsqlUtil.EMPTY_STRING;
			}
			else type = EsqlUtil.EMPTY_STRING;
		}
		
		// from here on, handle remaining string 
		StringTokenizer token = new StringTokenizer(type, ".", true);
		// Because the tokenizer also returns the "." delimiters, the dots are preserved. Each
		// quoted segment loses its quotes, so "abc"."def" yields abc, ., def, which joins to
		// abc.def.
		while(token.hasMoreTokens()) {
			String str = token.nextToken();
			if(str.startsWith("\"") && str.endsWith("\"")) {
				str = str.substring(1, str.length() - 1);
			}
			result += str;
		}
		return result;
	}
}
