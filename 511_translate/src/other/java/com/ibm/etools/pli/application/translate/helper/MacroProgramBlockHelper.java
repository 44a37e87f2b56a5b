package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercent;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAssignmentStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICompoundStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IElseStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEndStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExecCicsStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExecDliStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExecSqlStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGotoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIfStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIterateStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILeaveStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INullStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOtherwiseStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcessDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISelectStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ITokenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IWhenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabeledPreprocStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProgramBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.TokenStatement;

import lpg.runtime.IAst;

/**
 * Converts a <code>MacroProgramBlock</code> to a <code>MacroProgramStructureNode</code>, which is a
 * <code>StructureNode</code> acting as a generic container for a <code>List</code> of <code>StructureNode</code>
 * children, so that the block can be added to the model.
 * Node references to the statements checked by <code>isNonDirectivePliStatement</code> are not added to the container.
 */
public class MacroProgramBlockHelper implements VisitHelper<MacroProgramBlock>
{
	/**
	 * Static helper only; the private constructor blocks instantiation.
	 */
	private MacroProgramBlockHelper()
	{
	}

	/**
	 * Create the model object for the given IAST and related information.
	 * @param node
	 * @return the model object <code>PLINode</code> that represents this node
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(MacroProgramBlock node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException
	{
		MacroProgramStructureNode macroNode = PLIFactory.eINSTANCE.createMacroProgramStructureNode();
		for (int i = 0; i < node.size(); i++)
		{
			IStructureNode structureNode = node.getStructureNodeAt(i);
			
			//Node references to the listed PL/I statements are skipped
			if (structureNode instanceof NodeReference)
			{
				NodeReference nodeRef = (NodeReference) structureNode;
				if (isNonDirectivePliStatement(nodeRef))
				{
					continue;
				}
			}
			// The child is visited first so its model node is in the mapping before
			// processStructureNode looks it up.
			structureNode.accept(visitor);
			// Children are added in source order, so the container keeps the order of the block.
			processStructureNode(structureNode, macroNode, info, visitor);

		}
		// Location attributes are set after the loop, on the container for the whole block.
		TranslateUtils.setLocationAttributes(node, macroNode);
		return macroNode;
	}

	/**
	 * Adds the model nodes of the given structure node under the <code>MacroProgramStructureNode</code> parent.
	 * If the structure node references a <code>TokenStatement</code>, the model nodes of its non-preprocessor
	 * tokens are added; otherwise the model node of the structure node itself is added.
	 * @param n
	 * @param parent
	 * @param info
	 * @param visitor
	 */
	private static void processStructureNode(IStructureNode n, MacroProgramStructureNode parent,
			TranslationInformation info, AbstractVisitor visitor)
	{
		// A LabeledPreprocStatement is unwrapped first, so a labelled token statement is still
		// treated as a token statement.
		TokenStatement tokenStmt = unwrapTokenStatement(n);
		if (tokenStmt != null)
		{
			// The token statement itself is visited here because the tokens' model nodes are read
			// from the mapping right after.
			tokenStmt.accept(visitor);
			addTokenStatementChildren(tokenStmt, parent, info);
		}
		else
		{
			// Any structure node that is not a token statement reference, including a plain
			// non-reference node, ends up here.
			addSimpleChild(n, parent, info);
		}
	}

	/**
	 * Get the token statement from the node, if present, returning null if it isn't.
	 * @param n
	 * @return the <code>TokenStatement</code> if present, else null.
	 */
	private static TokenStatement unwrapTokenStatement(IStructureNode n)
	{
		if (n instanceof NodeReference)
		{
			NodeReference nodeRef = (NodeReference) n;
			// Only one level of LabeledPreprocStatement is unwrapped; a label around a label would
			// not reach the token statement.
			IAst inner = nodeRef.getNode();
			if (inner instanceof LabeledPreprocStatement)
			{
				LabeledPreprocStatement lblStmt = (LabeledPreprocStatement) inner;
				inner = (IAst) lblStmt.getPreprocStatement();
			}
			// Any other referenced node gives null, and the caller then adds the node's own model
			// object instead.
			return inner instanceof TokenStatement ? (TokenStatement) inner : null;
		}
		return null;
	}

	/**
	 * Add the model nodes of the non-preprocessor tokens of the token statement under the parent.
	 * Tokens without a model node are skipped.
	 * @param tokenStmt
	 * @param parent
	 * @param info
	 */
	private static void addTokenStatementChildren(TokenStatement tokenStmt, MacroProgramStructureNode parent,
			TranslationInformation info)
	{
		AnyTokenExceptPercentList tokenList = tokenStmt.getNonPreprocTokens();
		// A token statement without non-preprocessor tokens adds nothing to the parent.
		if (tokenList == null)
		{
			return;
		}
		for (int j = 0; j < tokenList.size(); j++)
		{
			AnyTokenExceptPercent anyTokenExceptPercentAt = tokenList.getAnyTokenExceptPercentAt(j);
			// Each token is looked up by itself in the mapping, not through the token statement.
			PLINode pliNode = (PLINode) info.getModelMapping().get(anyTokenExceptPercentAt);
			if (pliNode != null)
			{
				// Parent is set before the node is added to the contents, so both links point to
				// the same container.
				pliNode.setParent(parent);
				parent.getContents().add((StructureNode) pliNode);
			}
		}
	}

	/**
	 * Add a simple child to the <code>MacroProgramStructureNode</code> parent.
	 * @param n
	 * @param parent
	 * @param info
	 */
	private static void addSimpleChild(IStructureNode n, MacroProgramStructureNode parent, TranslationInformation info)
	{
		//If there is no model node for the structure node, nothing is added to the parent.
		PLINode pliNode = (PLINode) info.getModelMapping().get(n);
		// Statements the visitor did not map are dropped silently rather than reported.
		if (pliNode == null)
		{
			return;
		}
		pliNode.setParent(parent);
		parent.getContents().add((StructureNode) pliNode);
	}

	/**
	 * Check to see if the <code>NodeReference</code> references one of the listed statement kinds.
	 * @param nodeRef
	 * @return true if one of the listed statements is found.
	 */
	private static boolean isNonDirectivePliStatement(NodeReference nodeRef)
	{
		// Unwraps one label level, the same way as unwrapTokenStatement, so labelled statements
		// are classified by their inner statement.
		IAst inner = nodeRef.getNode();
		if (inner instanceof LabeledPreprocStatement)
		{
			LabeledPreprocStatement lblStmt = (LabeledPreprocStatement) inner;
			inner = (IAst) lblStmt.getPreprocStatement();
		}
		
		// ITokenStatement is in this list, so a NodeReference to a token statement is skipped
		// before processStructureNode can unwrap it. Only a non-reference TokenStatement node
		// reaches that path.
		if (!( inner instanceof IEndStatement || inner instanceof IDoStatement || inner instanceof ISelectStatement
				|| inner instanceof IIfStatement|| inner instanceof IElseStatement|| inner instanceof IWhenStatement
				|| inner instanceof IOtherwiseStatement|| inner instanceof IDeclareStatement || inner instanceof IAssignmentStatement
				|| inner instanceof IGotoStatement || inner instanceof IIterateStatement || inner instanceof ILeaveStatement
				|| inner instanceof INullStatement || inner instanceof ITokenStatement|| inner instanceof ICallStatement
				|| inner instanceof IReturnStatement		
				|| inner instanceof IProcessDirective
				|| inner instanceof IExecSqlStatement || inner instanceof IExecCicsStatement
				|| inner instanceof IExecDliStatement
				|| inner instanceof ICompoundStatement
				))
		{
			return false;
		}
		// True means the caller skips the node entirely: it is neither visited nor added.
		return true;
	}

}
