/*
 * Translates the plain PL/I block nodes of a parsed syntax tree (begin, do, if/else, on,
 * select/when/otherwise, package, procedure, program, qualify and node references) into model
 * nodes. Each visit passes the node, the shared TranslationInformation and this visitor to a
 * static helper, then records the resulting PLINode in the model mapping under the tree node. That
 * mapping is later used by ReferenceResolver to turn a declaration's tree node into its model
 * object. A PLITranslateException from a helper leaves that node unmapped without stopping the
 * walk.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.BeginBlockHelper;
import com.ibm.etools.pli.application.translate.helper.DoBlockHelper;
import com.ibm.etools.pli.application.translate.helper.IfElseBlockHelper;
import com.ibm.etools.pli.application.translate.helper.NodeReferenceHelper;
import com.ibm.etools.pli.application.translate.helper.OnStatementBlockHelper;
import com.ibm.etools.pli.application.translate.helper.OtherwiseBlockHelper;
import com.ibm.etools.pli.application.translate.helper.PackageBlockHelper;
import com.ibm.etools.pli.application.translate.helper.ProcedureBlockHelper;
import com.ibm.etools.pli.application.translate.helper.ProgramBlockHelper;
import com.ibm.etools.pli.application.translate.helper.QualifyBlockHelper;
import com.ibm.etools.pli.application.translate.helper.SelectBlockHelper;
import com.ibm.etools.pli.application.translate.helper.WhenBlockHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractPl1StructureVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfElseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatementBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifyBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenBlock;

/**
 * Translation visitor for PL1 statements
 * 
 */
public class PliStructureVisitor extends AbstractPl1StructureVisitor {

	/**
	 * Shared translation state; every model node produced here is recorded in its model mapping.
	 */
	protected TranslationInformation info;

	/**
	 * Constructs the visitor
	 * 
	 * @param info
	 *            The structure created to hold references from the translation.
	 */
	public PliStructureVisitor(TranslationInformation info) {
		// This must be the same info instance used by the macro visitor and the resolver, or their
		// mappings will not see each other's entries.
		this.info = info;
	}

	/**
	 * This should never really be called. If it is, you have a class that does
	 * not extend properly. Add a print statement for debugging and figure out
	 * where it comes from so it can be implemented.
	 */
	public void unimplementedVisitor(String string) {
	}

	/**
	 * All visits share one shape: translate through the helper, store the mapping, and return
	 * false.
	 */
	@Override
	public boolean visit(BeginBlock n) {
		try {
			// The helper receives this visitor so nested statements inside the begin block can be
			// translated with the same dispatch.
			PLINode eNode = BeginBlockHelper.getModelObject(n, info, this);
			// Map.put replaces any earlier entry, so visiting the same node twice keeps only the
			// latest model node.
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		// Returning false keeps the framework from walking the children itself; child handling is
		// left to the helper and the visitor passed to it.
		return false;
	}

	@Override
	public boolean visit(DoBlock n) {
		try {
			PLINode eNode = DoBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(IfElseBlock n) {
		try {
			PLINode eNode = IfElseBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * References share NodeReferenceHelper with the macro visitor, so both visitors map a
	 * referenced node in the same way.
	 */
	@Override
	public boolean visit(NodeReference n) {
		try {
			PLINode eNode = NodeReferenceHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(OnStatementBlock n) {
		try {
			// When the helper throws, no entry is made for this node, so a later lookup of it in
			// the model mapping finds nothing.
			PLINode eNode = OnStatementBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(OtherwiseBlock n) {
		try {
			PLINode eNode = OtherwiseBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(PackageBlock n) {
		try {
			PLINode eNode = PackageBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ProcedureBlock n) {
		try {
			PLINode eNode = ProcedureBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ProgramBlock n) {
		try {
			PLINode eNode = ProgramBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Select, when and otherwise each have their own visit, and each stores its own mapping entry
	 * for its own tree node.
	 */
	@Override
	public boolean visit(SelectBlock n) {
		try {
			PLINode eNode = SelectBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WhenBlock n) {
		try {
			PLINode eNode = WhenBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}
	
	/**
	 * Qualify blocks are handled here only and have no counterpart in the macro visitor.
	 */
	@Override
	public boolean visit(QualifyBlock n) {
		try {
			PLINode eNode = QualifyBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		// As with every other block type, false leaves the qualify block's contents to the helper.
		return false;
	}


}
