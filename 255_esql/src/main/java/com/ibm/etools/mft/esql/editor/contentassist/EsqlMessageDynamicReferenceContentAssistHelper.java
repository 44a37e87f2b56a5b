/*
 * Builds content-assist proposals for a variable declared as a reference to a message path. It
 * finds the variable's DECLARE, then walks back through each DECLARE its path starts from,
 * collecting path segments on stacks. It splices those segments into the shared current token in
 * place of its first component and asks the inherited correlation logic for proposals. It then
 * puts the token back. A path rooted at Database yields no proposals and sets a flag that callers
 * read afterwards.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.builder.symboltable.Scope;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.mft.esql.editor.contentassist.NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment;
import com.ibm.etools.mft.esql.lang.util.EsqlMap;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

/**
 * Resolves a declared reference variable by following the chain of DECLARE
 * statements back through the symbol table until the correlation name it
 * derives from is found.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EsqlMessageDynamicReferenceContentAssistHelper extends NewEsqlMessageCorrelationContentAssistHelper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Cleared at the start of each proposal request and set only when the resolved root is
	// Database, so the getter reports on the most recent call.
	private boolean isReferenceToDatabase;

	public EsqlMessageDynamicReferenceContentAssistHelper(IResource resource, EsqlContentAssistToken currentToken, EsqlContentAssistSymbolTable symbolTable, Collection schemaNamespaceDefinitions, Collection schemaNamespaceIDs, Collection fileNamespaceIDs, SyntaxNode rootNode, int documentOffset, int offsetOfTokenIndices, int selectionLength) {
		super(resource, currentToken, symbolTable, schemaNamespaceDefinitions, schemaNamespaceIDs, fileNamespaceIDs, rootNode, documentOffset, offsetOfTokenIndices, selectionLength);
	}

	public boolean isReferenceToDatabase() {
		return isReferenceToDatabase;
	}

	/**
	 * @param symbol
	 *            - Name of symbol, the alias of which is to be searched
	 * @param symbolTable
	 *            - to get the scope for the reference.
	 * @param aliasStatements
	 *            - statements searched for the declaration of the symbol.
	 * @return the proposals for the resolved reference
	 */
	public Vector getDynamicMessageReferenceProposals(String symbol, EsqlContentAssistSymbolTable symbolTable, Collection aliasStatements) {

		// Reset first so a flag left by an earlier call cannot leak into this one.
		isReferenceToDatabase = false;

		DeclareStatement fDeclareStmt = getDeclareStatement(symbol, aliasStatements);
		if (fDeclareStmt == null)
			return new Vector();

		// The first component, presumably the variable name itself, is kept so it can be
		// reinserted once the expanded path has been used.
		EsqlContentAssistTokenComponent originalFirstComponent = currentToken.getFirstComponent();
		if (originalFirstComponent != null)
			currentToken.deleteComponent(0);

		Object declareNode = fDeclareStmt;

		String referenceStr = "";
		String namespace = null;
		Stack referenceStack = new Stack();
		Stack segmentStack = new Stack();

		while (declareNode instanceof DeclareStatement) {

			// Each pass starts from the previous DECLARE's segments. Index 0 is that DECLARE's
			// base name, which the current DECLARE replaces with its own path, so only the
			// trailing terms are carried into referenceStack.
			if (!segmentStack.isEmpty()) {
				segmentStack.remove(0);
				referenceStack.addAll(segmentStack);
			}
			segmentStack.clear();

			EList nodes = null;
			if (((DeclareStatement) declareNode).getIdList() != null) {
				nodes = ((DeclareStatement) declareNode).getIdList().getSyntaxNodes();

				Identifier ident = null;
				int pos = 0;
				while (pos < nodes.size()) {
					Object decNode = nodes.get(pos);
					if (decNode instanceof Identifier) {
						ident = (Identifier) decNode;
						break;
					}
					pos++;
				}

				// After the loop ends, referenceStr holds the base name of the last DECLARE
				// reached, which is the root checked against Database below.
				LeftValue lval = ((DeclareStatement) declareNode).getLval();
				if (lval != null && lval.getIdentifier() != null)
					referenceStr = lval.getIdentifier().getIdentifier();

				NewEsqlMessageCorrelationContentAssistHelperUtility util = new NewEsqlMessageCorrelationContentAssistHelperUtility();
				// The base name gets an empty namespace and no index. It becomes index 0 of
				// segmentStack, the entry dropped on the next pass if it resolves to another
				// DECLARE.
				ReferenceSegment refSegment = util.createSegment("", referenceStr, null);
				segmentStack.push(refSegment);

				if (lval != null && lval.getTerms() != null) {
					EList termNodes = lval.getTerms().getSyntaxNodes();
					for (int index = 0; index < termNodes.size(); index++) {
						Object termNode = termNodes.get(index);
						// A name containing a dot is wrapped in double quotes, so a.b becomes
						// "a.b" and stays one path element.
						String nameStr = ((PathElement) termNode).getElementName().getIdString();
						if (nameStr.indexOf(".") != -1) //$NON-NLS-1$
							nameStr = "\"" + nameStr + "\""; //$NON-NLS-1$//$NON-NLS-2$

						String space = "";
						String indexExpression = null;

						if (((PathElement) termNode).getSpace() != null) {

							SpaceClause spaceClause = ((PathElement) termNode).getSpace();
							if (spaceClause.getIdentifier() != null)
								space = spaceClause.getIdentifier().getName();
							else if (spaceClause.getExpression() != null && spaceClause.getExpression().getIdString() != null)
								space = spaceClause.getExpression().getIdString();
						}

						// Any index expression is recorded as the literal 0 whatever it originally
						// was, so only its presence matters.
						if (((PathElement) termNode).getIndex() != null)
							indexExpression = "0"; //$NON-NLS-1$

						refSegment = util.createSegment(space, nameStr, indexExpression);
						segmentStack.push(refSegment);
					}

					// follow the declaration the reference derives from
					declareNode = getNodeByIdentifier(symbolTable, referenceStr);
				} else {
					// Without path terms there is nothing more to follow, so the walk stops at
					// this DECLARE.
					break;
				}
			}

		}
		// The final DECLARE's segments go to the bottom. For r REFERENCE TO X.a with X REFERENCE
		// TO InputRoot.c, the stack becomes [InputRoot, c, a].
		if (!segmentStack.isEmpty())
			referenceStack.addAll(0, segmentStack);

		if (referenceStr.equalsIgnoreCase("Database")) { //$NON-NLS-1$
			isReferenceToDatabase = true;
			return new Vector(0);
		}

		/*
		 * Compute the end offset of the reference built for the declared variable.
		 */
		int proposalLength = 0;
		for (int index = 0; index < referenceStack.size(); index++) {
			ReferenceSegment refSegment = (ReferenceSegment) referenceStack.get(index);
			// Each segment counts its name plus one separator. A namespace adds its length plus a
			// colon. For [InputRoot, c] the total is (9+1)+(1+1)=12.
			proposalLength = proposalLength + refSegment.referencePart.length() + 1;
			if (refSegment.namespace != null && !refSegment.namespace.equals("")) {
				proposalLength = proposalLength + refSegment.namespace.length() + 1;
			}
		}

		int tokenIndex = 0;
		while (!referenceStack.isEmpty()) {

			// Popping starts from the deepest segment and works back to the root, so each
			// component is handed the running end offset before that segment's length is
			// subtracted.
			ReferenceSegment refSegment = (ReferenceSegment) referenceStack.pop();
			String name = refSegment.getReferencePart();
			int segmentLength = name.length();

			namespace = refSegment.getNamespace();
			if (namespace == "")
				namespace = null;
			if (namespace != null) {
				segmentLength = segmentLength + namespace.length() + 1;
			}

			String indexExpressionStr = refSegment.getIndexExpressionStr();
			if (indexExpressionStr != null)
				segmentLength = segmentLength + indexExpressionStr.length() + 2;

			// In the [InputRoot, c] example, c receives 12, then the value drops by 1+1 and
			// InputRoot receives 10.
			EsqlContentAssistTokenComponent component = new EsqlContentAssistTokenComponent(proposalLength, name);
			component.setNamespace(namespace);
			component.setIndexExpression(indexExpressionStr);

			currentToken.insert(component);
			// Counts inserted components so exactly that many can be removed afterwards.
			tokenIndex++;
			proposalLength = proposalLength - segmentLength - 1;
		}

		/*
		 * Extract last component i.e. the left value of the declares statement
		 * from which the proposals are to be evaluated
		 */
		EsqlContentAssistTokenComponent lastComponent = currentToken.getLastComponent();

		/* Get the proposals for the last component. */
		Vector messageReferenceProposals = new Vector();
		// With a message-root correlation, component 1 names the message and local elements start
		// at index 2. A body correlation has its elements start at index 1. Any other start yields
		// an empty vector.
		if (currentToken.startsWithMessageRootCorrelationName()) {
			String mrmComponentName = currentToken.getComponent(1).getName();
			firstLocalElementStartIndex = 2;
			messageReferenceProposals = getMRMLocalNameProposals(lastComponent, mrmComponentName);
		} else if (currentToken.startsWithMessageBodyCorrelationName()) {
			firstLocalElementStartIndex = 1;
			messageReferenceProposals = getMessageBodyCorrelationProposals();
		}

		/* Restore the token constructed for the dynamic reference */
		for (int index = 0; index < tokenIndex; index++)
			currentToken.deleteComponent(0);
		// The saved first component goes back after the inserted path components are deleted from
		// the front.
		currentToken.insert(originalFirstComponent);

		return messageReferenceProposals;
	}

	// Scopes are scanned from the last to the first, so a match in a later scope shadows one in an
	// earlier scope. Null, or any node that is not a DECLARE, ends the walk in the caller.
	private SyntaxNode getNodeByIdentifier(EsqlContentAssistSymbolTable symbolTable, String symbol) {
		EList scopes = symbolTable.getSymbolTable().getScopes();
		for (int i = scopes.size() - 1; i >= 0; i--) {
			EsqlMap vars = ((Scope) scopes.get(i)).getIdentifiers();
			if (vars.containsKey(symbol)) {
				return (SyntaxNode) vars.get(symbol);
			}
		}
		return null;
	}

	// Returns the first DECLARE, in collection order, whose id list contains an Identifier exactly
	// equal to the name. The comparison is case-sensitive, other statement types are skipped, and
	// null means no declaration was found.
	private DeclareStatement getDeclareStatement(String message, Collection declareNodeList) {
		Iterator it = declareNodeList.iterator();
		while (it.hasNext()) {
			Object node = it.next();
			if (node instanceof DeclareStatement) {
				DeclareStatement declareStmt = (DeclareStatement) node;
				EList nodes = ((DeclareStatement) declareStmt).getIdList().getSyntaxNodes();
				for (int pos = 0; pos < nodes.size(); pos++) {
					Object decNode = nodes.get(pos);
					if (decNode instanceof Identifier) {
						if (((Identifier) decNode).getIdentifier().equals(message)) {
							return declareStmt;
						}
					}
				}
			}
		}
		return null;
	}
}
