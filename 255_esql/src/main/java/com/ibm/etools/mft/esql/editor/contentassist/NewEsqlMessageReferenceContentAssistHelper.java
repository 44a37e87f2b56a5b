package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypeList;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypePath;
import com.ibm.etools.esql.lang.validation.ESQLMsgValidationUtils;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.contentassist.CompletionProposal;

public class NewEsqlMessageReferenceContentAssistHelper 
		extends NewEsqlMessageCorrelationContentAssistHelper {
	
	public static final String copyright =
		"Licensed Material - Property of Example Holdings " + //$NON-NLS-1$
		"5724-E11," + //$NON-NLS-1$
		" 5724-E26" + //$NON-NLS-1$
		" (c)Copyright Example Holdings 2002, 2015 -" + //$NON-NLS-1$
		" All Rights Reserved." + //$NON-NLS-1$
		" US Government Users Restricted Rights -" + //$NON-NLS-1$
		" Use,duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
		" Contract with Example Holdings."; //$NON-NLS-1$

	NewEsqlMessageReferenceContentAssistHelper(IResource projectResource, 
			                     EsqlContentAssistToken currentToken,
			                     EsqlContentAssistSymbolTable symbolTable, 
			                     Collection routineSymbols, 
			                     Collection mappings,
			                     Collection compoundMappings,
			                     SyntaxNode parent,
			                     int offset,
			                     int length,
			                     int offsetIndex) {
		super(projectResource, currentToken, symbolTable, routineSymbols, mappings,
				compoundMappings, parent, offset, length, offsetIndex); 
	}


	/**
	 * This method constructs a list of message reference proposals to be displayed in the content assist
	 * menu.  It looks up the parameter declaration named by the first token component and builds
	 * proposals from the reference types declared for that parameter.
	 * 
	 * @param paramDeclColl
	 */
	Vector getMessageReferenceProposals(Collection paramDeclColl) {
		String tokenIdentifier = currentToken.getFirstComponent().getName();
		currentToken.getFirstComponent().getNamespace();
		ReferenceTypeList refTypeList = null;
		Object node = null;
		String currentNamespace;
		
		Vector completions = new Vector();
		// Iterate through stored parameter declarations collected to get access to its reference type list
		Iterator it = paramDeclColl.iterator();
		while (it.hasNext()) {
			Object object = it.next();
			// Only a ParamDecl whose identifier equals the first component's name is used. If
			// several match, the proposals from all of them are collected.
			if (object instanceof ParamDecl && ((ParamDecl)object).getIdentifier().getIdentifier().equals(tokenIdentifier)) {
	
				refTypeList = ((ParamDecl)object).getTypeList();

				// If there is a reference type list (parameter does not always have to have one)
				if (refTypeList != null) {
					
					// Access its ReferenceTypePaths
					Iterator it2 = refTypeList.getSyntaxNodes().iterator();
					while (it2.hasNext()) {
						object = it2.next();
						// Only ReferenceTypePath children are examined; any other node kind in the
						// type list is skipped silently.
						if (object instanceof ReferenceTypePath) {
														
							// Access each reference type which constitutes the reference type path
							Iterator it3 = ((ReferenceTypePath)object).getSyntaxNodes().iterator();
							while (it3.hasNext()) {
								node = it3.next();
								if (node instanceof EsqlReferenceType) {
									
									// Retrieve the type literal, and/or the set name out of the reference type
									
									String typeName = null;
									String typeOrSetNameString = null;
									if(((EsqlReferenceType)node).getFirstIdentifier() != null) {
										typeName = ((EsqlReferenceType)node).getFirstIdentifier().getIdentifier();
									} else if(((EsqlReferenceType)node).getExpression() != null && 
											((EsqlReferenceType)node).getExpression() instanceof CHAR) {
										typeName = ((CHAR)((EsqlReferenceType)node).getExpression()).getVal();
										// An empty type literal is treated the same as having no
										// type name.
										if (typeName == null || typeName.isEmpty()) {
											typeName = null;
										}
									}
									if(((EsqlReferenceType)node).getSecondIdentifier() != null) {
										 typeOrSetNameString = ((EsqlReferenceType)node).getSecondIdentifier().getIdString();
									}
						
									EsqlContentAssistTokenComponent lastComp = currentToken.getLastComponent();
									
									// Skip the case where the token component has an index expression
									if (lastComp.getIndexExpression() != null) {
										continue;
									}
								
									// Check for a namespace component
									currentNamespace = lastComp.getNamespace();
									boolean namespaceMissing = 
										(currentNamespace == null);
									
									// Get the "name" part of the token
									String tokenName = lastComp.getName();
									boolean nameMissing = 
										(tokenName == null || tokenName.trim().length() == 0);
	
									/* If the name part of the token is a *,
									 * then add the index proposals
									 */
									if (!nameMissing && tokenName.equals("*")) {
										Vector wcProps = 
											getIndexProposals(documentOffset, selectionLength);
										// If the namespace does not currently have a completion,
										// then add a colon proposal
										if (namespaceMissing) {
											wcProps.add(new CompletionProposal(":", 
													documentOffset, selectionLength, 1));
										}
										// The wildcard proposals are added as one nested Vector
										// element, not spread into the list. Callers receive a
										// mixed list of proposals and vectors.
										completions.add(wcProps);
									}

									// Get the 0-based index of the start of the qualified name portion
									int tokenOffset = 
										lastComp.getNamespaceStartIndex() + offsetOfTokenIndices;
									
									// The length of the replacement is the current document offset, 
									// including length of any selection
									int qualifiedNameReplacementLen = 
										documentOffset - tokenOffset + selectionLength;
	
									/* If there is a name but no namespace, the name could be
									 * interpreted as just a namespace, so also compute the
									 * proposals using it as the namespace and an empty name.
									 */
									boolean testFullyQualifiedName =
										(namespaceMissing && !nameMissing) ? true : false;
									
									/* Now compute the qualified name proposals for the namespace
									 * and name parts of the token
									 */
									Set qnProps = new HashSet();
									qnProps.addAll(
											getQualifiedNameProposals(typeName, typeOrSetNameString,
													currentNamespace, tokenName,
													tokenOffset, qualifiedNameReplacementLen));
									
									// If we are treating the namespace and name as a fully qualified name...
									if (testFullyQualifiedName) {
										// Compute the set of namespace proposals
										qnProps.addAll(
												getQualifiedNameProposals(typeName, typeOrSetNameString,
														tokenName, 
														EsqlUtil.EMPTY_STRING, 
														tokenOffset, qualifiedNameReplacementLen));
									}

									// Merge any possible "type name" proposals into
									// the final list of proposals
									if (qnProps.size() > 0 && 
											lastComp.getTypeExpression() == null && 
											namespaceMissing && 
											nameMissing) {
										qnProps.add(getTypeProposal(documentOffset, selectionLength));
									}
									completions.addAll(qnProps);
								} // End of test for node instanceof EsqlReferenceType
							} // End of iteration through the reference type path
						} // End of test for object instanceof ReferenceTypePath
					} // End of iteration through reference type list
				} // End of test for refTypeList != null
			} // End of test for object instanceof ParamDecl
		} // End of iteration through stored parameter declarations
		
		return completions;
	}
	
	
	private Set getQualifiedNameProposals(String typeName, String typeOrSetNameString,
			String currentNamespace, String tokenName, int tokenOffset,
			int replacementLen)
	{

		Set proposals = new HashSet();

		// Get local variables needed for building of the qualified name proposals
		String namespace = currentNamespace;
		String name = tokenName;
		int replacementOffset = tokenOffset;

		// Get the stack of ESQL message references
		Stack tokenStack = new NewEsqlMessageCorrelationContentAssistHelperUtility().pushCATokenToStack(currentToken);
		// Leave only the children
		tokenStack.remove(0);
		if (tokenStack.isEmpty()) {
			tokenStack = new NewEsqlMessageCorrelationContentAssistHelperUtility().addDummyStackItem(tokenStack);
		}
		
		boolean bUseStackToGetProposals = false;
		// With exactly two token components, proposals come from the rows of the declared type
		// itself rather than from a walk down the stack.
		if (currentToken.size() == 2) {
			bUseStackToGetProposals = true;
		}
		
		IProject project = EsqlUtil.getProjectForActiveEditorFile();
		boolean bInWorkspace = checkForOpenMessageOrWildcard(tokenStack, "*", project);		
		
		// Get the matched Row objects based on the stack
		IRow[] rows = findProposalForType(tokenStack, typeName, typeOrSetNameString, bUseStackToGetProposals, bInWorkspace);

		if (bUseStackToGetProposals) {
			proposals.addAll(
					getProposalFromCurrentRow(rows, namespace, name, 
							replacementOffset, replacementLen));
		} else {
			proposals.addAll(
					getProposalFromChildren(rows, namespace, name, 
							replacementOffset, replacementLen, bInWorkspace));
		}

		return proposals;
	}

	
	private IRow[] findProposalForType(Stack tokenStack, String parentNamespace, String parentName, boolean bUseStackToGetProposals, boolean bInWorkspace)
	{
		boolean isIndexed;
		Object temp;

		// Rows to be returned as a result
		List rowList = new ArrayList();
		IRow[] resultRows = new IRow[0];

		parentNamespace = getRealNamespace(parentNamespace);
		IProject project = EsqlUtil.getProjectForActiveEditorFile();
		
		if (bUseStackToGetProposals) {
			// A stack-based lookup selects rows by the declared type and adds the rows allowed by
			// the parent's special-children flags.
			resultRows = ESQLMsgValidationUtils.selectRowByType(null, allFeatureTable, parentNamespace, parentName, project);
			IRow[] childRows = findMatchedRowForSpecialChildren(resultRows, parentNamespace, parentName, project);
			return ESQLMsgValidationUtils.combineRows(resultRows, childRows);
		}		
		
		// The top segment is the root of the reference path. If segments remain beneath it, rows
		// are matched by name, or by substitution as a fallback. If it is the only segment, rows
		// are matched against the declared type.
		if (!tokenStack.isEmpty()) {
			// Pop the top component from the stack
			NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment tokenComponent = 
				(NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment) tokenStack.pop();
			String tokenName = tokenComponent.getReferencePart();
			String namespacePrefix = tokenComponent.getNamespace();
			boolean hasIndexExpression = tokenComponent.hasIndex();
			namespacePrefix = getRealNamespace(namespacePrefix);
			
			// Check rootName, rootNamespace and repeating tag(indexed)
			IRow[] rootRows = new IRow[0];
			if (!tokenStack.isEmpty()) {
				if (bInWorkspace) {
					rootRows = ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, namespacePrefix, tokenName);
					if (rootRows == null || rootRows.length == 0) {
						rootRows = ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, namespacePrefix, tokenName);
					}
				} else {
					rootRows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespacePrefix, tokenName, project);
					if (rootRows == null || rootRows.length == 0) {
						rootRows = ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, namespacePrefix, tokenName, project);
					}
				}
				int count = 0;
				for (int index = 0; index < rootRows.length ; index++) {
					isIndexed = ((Boolean)rootRows[index].getColumnValue(isRepeating_column)).booleanValue();
					temp = rootRows[index].getColumnValue(messageName_column);
					String msgName = (String)temp;
					boolean bInAnotherMsg = ((Boolean)rootRows[index].getColumnValue(isGlobal_column)).booleanValue();
					temp = rootRows[index].getColumnValue(name_column);
					String rootName = (String)temp;
					temp = rootRows[index].getColumnValue(namespace_column);
					String rootNamespace = (String)temp;
					// A row qualifies only if it is repeating or the segment has no index, and its
					// parent chain matches what remains of the stack. A clone is passed because
					// the recursive match pops entries, and each candidate row must start from the
					// same stack.
					if ((isIndexed || !hasIndexExpression) && matchParentForType((Stack)tokenStack.clone(), rootNamespace, rootName, bInAnotherMsg && !msgName.equals(""))) {
						rowList.add(rootRows[index]);
					}
				}			
			} else {
				rootRows = ESQLMsgValidationUtils.selectRowByName_withType(null, allFeatureTable, namespacePrefix, tokenName, parentNamespace, parentName, project);
				if (rootRows.length > 0) {
					return rootRows;
				}
			}
		}

		return (IRow[])rowList.toArray(new IRow[rowList.size()]);
	}

	/**
	 * Check if parent of the row on top of stack matches the passed namespace and name
	 * @param tokenStack
	 * @param parentNamespace
	 * @param parentName
	 * @param bInAnotherMsg
	 */
	protected boolean matchParentForType(Stack tokenStack, String parentNamespace, String parentName, boolean bInAnotherMsg)
	{
		IRow[] rows;
		boolean isIndexed;
		Object temp;

		IProject project = EsqlUtil.getProjectForActiveEditorFile();
		
		// If stack is empty, return false
		if (tokenStack.isEmpty()) {
			return false;
		}
		
		// Get the child row from the tokenStack
		NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment tokenComponent = 
			(NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment) tokenStack.pop();
		String tokenName = tokenComponent.getReferencePart();
		String namespacePrefix = tokenComponent.getNamespace();
		boolean hasIndexExpression = tokenComponent.hasIndex();
		namespacePrefix = getRealNamespace(namespacePrefix);
		parentNamespace = getRealNamespace(parentNamespace);
		
		// Now get the rows that match the portion of the stack freshly popped
		rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, namespacePrefix, tokenName, parentNamespace, parentName, project);
		if (rows.length == 0 && bInAnotherMsg) {
			rows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespacePrefix, tokenName, project);
		}

		if (rows != null && rows.length != 0) {
			boolean flagResult = false;
			for (int index = 0; index < rows.length; index++) {
				isIndexed = ((Boolean)rows[index].getColumnValue(isRepeating_column)).booleanValue();
				temp = rows[index].getColumnValue(messageName_column);
				String msgName = (String)temp;
				boolean bIsGlobal = ((Boolean)rows[index].getColumnValue(isGlobal_column)).booleanValue();
				int specialChilds = ((Integer)rows[index].getColumnValue(chilsSpecialChar_column)).intValue();
				// Rows with special children 1, 17 or 273 only match when looking in another message
				if (!((specialChilds != 1 && specialChilds != 17 && specialChilds != 273 || bInAnotherMsg)
					&& (isIndexed || !hasIndexExpression))) {
					continue;
				}
				if (tokenStack.isEmpty()) {
					flagResult = true;
				} else {
					// Recursion climbs one stack segment per level, with the popped name and
					// namespace as the next parent. It ends with true when the stack empties, or
					// with false when no row matches.
					flagResult = matchParentForType(tokenStack, namespacePrefix, tokenName, bIsGlobal && !msgName.equals(""));
				}
				if (flagResult) {
					// The first row whose parent chain matches ends the search. Rows after it are
					// not examined.
					return flagResult;
				}
			}
			return flagResult;
		}
		return false;
	}

	protected IRow[] findMatchedRowForSpecialChildren(IRow[] matchedRows, String parentNamespace, String parentName, IProject project) {

		IRow[] rows;
		List rowList = new ArrayList();

		parentNamespace = getRealNamespace(parentNamespace);
		if (matchedRows.length > 0) {
			// Only the first matched row and its first parent are consulted. The parent's
			// special-children flags decide which set of rows is offered.
			QName[] parents = (QName[]) matchedRows[0].getColumnValue(parent_column);
			String messageSetName = (String)matchedRows[0].getColumnValue(messageSet_column);
			if (parents.length > 0) {
				String propParentName = parents[0].name;
				String propParentNamespace = parents[0].namespace;
				IRow[] parentRows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, propParentNamespace, propParentName, project);
				if (parentRows.length > 0) {
					int chilsSpecialChar = ((Integer)parentRows[0].getColumnValue(chilsSpecialChar_column)).intValue();
					rows = new IRow[0];
					// Select the rows according to the special children flags of the parent
					if ((chilsSpecialChar & 0x100) == 0x100) {						
						rows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
					} else if ((chilsSpecialChar & 0x1000) == 0x1000) {			
						rows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSetName);
					} else if ((chilsSpecialChar & 0x10000) == 0x10000) {
						rows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
					} else if ((chilsSpecialChar & 0x100000) == 0x100000) {
						rows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSetName);
					} else if ((chilsSpecialChar & 0x10) == 0x10) {
						rows = ESQLMsgValidationUtils.selectRowByGlobalElement_InWorkspace(null, allFeatureTable);
					} else if ( (chilsSpecialChar & 1) == 1) {
						rows = ESQLMsgValidationUtils.selectRowByGlobalAttribute_InWorkspace(null, allFeatureTable);
					}
					for (int index = 0; index < rows.length; index++) {
						rowList.add(rows[index]);
					}			
				}
			}
		}
		return (IRow[])rowList.toArray(new IRow[rowList.size()]);
	}
}
