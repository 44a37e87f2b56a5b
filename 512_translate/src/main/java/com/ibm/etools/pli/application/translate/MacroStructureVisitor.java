/*
 * Translates the macro (preprocessor) block nodes of a parsed PL/I syntax tree into model nodes.
 * Each visit passes the tree node, the shared TranslationInformation and this visitor to a
 * matching static helper, then stores the returned PLINode in the info's model mapping under that
 * tree node. ReferenceResolver later reads that mapping to link references to their declarations,
 * so a block must be translated before references to it are resolved. When a helper throws
 * PLITranslateException, the node is left unmapped and traversal goes on.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.MacroDoBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroIfElseBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroOtherwiseBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroProcedureBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroProgramBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroSelectBlockHelper;
import com.ibm.etools.pli.application.translate.helper.MacroWhenBlockHelper;
import com.ibm.etools.pli.application.translate.helper.NodeReferenceHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractMacroStructureVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroDoBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIfElseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroOtherwiseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProcedureBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProgramBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroSelectBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroWhenBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;

/**
 * Translation visitor for Macro statements
 * 
 */
public class MacroStructureVisitor extends AbstractMacroStructureVisitor {
	
	/**
	 * Shared translation state: the model mapping is written through it, and it is passed on to
	 * every helper.
	 */
	protected TranslationInformation info;

	/**
	 * Constructs the visitor
	 * 
	 * @param info
	 *            The structure created to hold references from the translation.
	 */
	public MacroStructureVisitor(TranslationInformation info) {
		// The same info object must be shared with the other visitors and the resolver, because
		// every mapping entry lands here.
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
	 * Every visit below follows one shape: translate through the helper, record the mapping, and
	 * return false.
	 */
	@Override
	public boolean visit(MacroDoBlock n) {
		try {
			// The helper builds the model node for this block; passing this visitor lets it reuse
			// the same dispatch for nested content.
			PLINode eNode = MacroDoBlockHelper.getModelObject(n, info, this);
			// Keying by the tree node lets a later lookup of a declaration's tree node return its
			// model node; a second visit of the same node replaces the earlier entry.
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		// Returning false stops the framework from descending into this block's children, so
		// nested content is translated only through whatever the helper does with the visitor it
		// was given.
		return false;
	}

	@Override
	public boolean visit(MacroIfElseBlock n) {
		try {
			PLINode eNode = MacroIfElseBlockHelper
					.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(MacroOtherwiseBlock n) {
		try {
			PLINode eNode = MacroOtherwiseBlockHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(MacroProcedureBlock n) {
		try {
			PLINode eNode = MacroProcedureBlockHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(MacroProgramBlock n) {
		try {
			PLINode eNode = MacroProgramBlockHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(MacroSelectBlock n) {
		try {
			PLINode eNode = MacroSelectBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(MacroWhenBlock n) {
		try {
			PLINode eNode = MacroWhenBlockHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Uses the same NodeReferenceHelper as PliStructureVisitor, so a referenced node is mapped the
	 * same way whether it is reached through macro or plain structure.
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

}
