package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.AnswerColumnOptionHelper;
import com.ibm.etools.pli.application.translate.helper.AnswerControlOptionHelper;
import com.ibm.etools.pli.application.translate.helper.AnswerMarginsOptionHelper;
import com.ibm.etools.pli.application.translate.helper.MacroNullStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroOtherwiseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.NonvaryingKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NoprintDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.NoteDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.NullStatementHelper;
import com.ibm.etools.pli.application.translate.helper.NumericPictureDataHelper;
import com.ibm.etools.pli.application.translate.helper.Offset0Helper;
import com.ibm.etools.pli.application.translate.helper.Offset1Helper;
import com.ibm.etools.pli.application.translate.helper.OnStatementHelper;
import com.ibm.etools.pli.application.translate.helper.OpenStatementHelper;
import com.ibm.etools.pli.application.translate.helper.Ordinal0Helper;
import com.ibm.etools.pli.application.translate.helper.Ordinal1Helper;
import com.ibm.etools.pli.application.translate.helper.OtherwiseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName0Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName1Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName2Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName3Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName4Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName5Helper;
import com.ibm.etools.pli.application.translate.helper.PackageOptionName6Helper;
import com.ibm.etools.pli.application.translate.helper.PackageStatementHelper;
import com.ibm.etools.pli.application.translate.helper.PageDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.PageSkipLineKWOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.PageSkipLineKWOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.PageSkipLineKWOptional2Helper;
import com.ibm.etools.pli.application.translate.helper.PageSkipLineKWOptional3Helper;
import com.ibm.etools.pli.application.translate.helper.PageSkipLineKWOptional4Helper;
import com.ibm.etools.pli.application.translate.helper.ParameterKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ParameterKW1Helper;
import com.ibm.etools.pli.application.translate.helper.PointerHelper;
import com.ibm.etools.pli.application.translate.helper.PopDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.PrintDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName0Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName10Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName11Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName12Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName13Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName14Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName1Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonvaryingKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoprintDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumericPictureData;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OpenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerColumnOption;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerMarginsOption0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerMarginsOption1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Ordinal0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Ordinal1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseKeyword0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseKeyword1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageStart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageStart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pointer;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PopDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrintDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName12;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName13;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName14;

/*
 * Visit methods that turn each parsed PL/I syntax node into its model object and
 * record the pairing in the translation mapping.
 */
public class FlatVisitor extends AbstractVisitor {

	/**
	 * Shared translation state is handed to every helper. Its model mapping collects the AST node
	 * to PLINode pairs produced by this visitor. Every visit except Pointer dereferences it inside
	 * the try. A PLITranslateException handler does not catch a failure from it, so info must be
	 * set before traversal starts.
	 */
	protected TranslationInformation info;
	/**
	 * This controls routing only for NullStatement and OtherwiseKeyword0/1. When true, those nodes
	 * go to the macro helpers even if they are absent from the macro statement set. No method
	 * shown here sets or clears it, so its value depends on the caller.
	 */
	protected boolean inMacroProcedure;

	/**
	 * Each concrete grammar variant gets its own overload because the visitor dispatches on the
	 * exact node class. A new numbered variant needs its own visit method here, even when it
	 * shares a helper with its siblings.
	 */
	public boolean visit(NonvaryingKW1 n) {

		try {
			// The put runs only after the helper returns normally. A thrown PLITranslateException
			// therefore skips the put and leaves no entry for this node. The same order holds in
			// every guarded visit below.
			PLINode eNode = NonvaryingKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);

		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		// Returning false keeps the traversal from descending into this node's children. Each
		// helper receives this visitor, so any handling of child nodes has to come from the
		// helper. Every visit here returns false, so the rule holds for all node types in this
		// class.
		return false;
	}

	public boolean visit(NoprintDirective n) {

		try {
			PLINode eNode = NoprintDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(NoteDirective n) {

		try {
			PLINode eNode = NoteDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(NullDirective0 n) {

		try {
			// Both null directive forms always take the macro null path. No macro-set or
			// inMacroProcedure check is made, unlike NullStatement.
			PLINode eNode = MacroNullStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(NullDirective1 n) {

		try {
			// This is the same helper as NullDirective0, so the helper must accept both directive
			// variants.
			PLINode eNode = MacroNullStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(NullStatement n) {

		try {
			// The macro null model is chosen when this node is in the macro statement set or when
			// inMacroProcedure is true. Only a node that is outside the set and visited while the
			// flag is false becomes an ordinary null statement. Both branches map the same node,
			// so exactly one model object is recorded, or none if the chosen helper throws.
			if (!(info.getMacroStatementSet().contains(n)) && !inMacroProcedure) {
	 			PLINode eNode = NullStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else {
				PLINode eNode = MacroNullStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(NumericPictureData n) {

		try {
			PLINode eNode = NumericPictureDataHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(Offset0 n) {

		try {
			PLINode eNode = Offset0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(Offset1 n) {

		try {
			PLINode eNode = Offset1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OnStatement0 n) {

		try {
			// All four ON statement variants share OnStatementHelper, so it must handle each of
			// them. Changing it affects every ON form at once.
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OnStatement1 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OnStatement2 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OnStatement3 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OpenStatement n) {

		try {
			PLINode eNode = OpenStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerColumnOption n) {

		try {
			PLINode eNode = AnswerColumnOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerControlOption0 n) {

		try {
			// The three control option variants share one helper. The margins pair and the
			// PackageStart pair below follow the same pattern.
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerControlOption1 n) {

		try {
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerControlOption2 n) {

		try {
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerMarginsOption0 n) {

		try {
			// Both margins option variants go to AnswerMarginsOptionHelper.
			PLINode eNode = AnswerMarginsOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OptionalAnswerMarginsOption1 n) {

		try {
			PLINode eNode = AnswerMarginsOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(Ordinal0 n) {

		try {
			PLINode eNode = Ordinal0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(Ordinal1 n) {

		try {
			PLINode eNode = Ordinal1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OtherwiseDirective n) {

		try {
			// An OTHERWISE directive always maps to the macro otherwise model. Only the
			// OtherwiseKeyword forms depend on context.
			PLINode eNode = MacroOtherwiseStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OtherwiseKeyword0 n) {

		try {
			// This uses the same routing as NullStatement. An OTHERWISE that is in the macro
			// statement set, or that is seen while inMacroProcedure is true, maps to the macro
			// otherwise model. Every other OTHERWISE maps to the plain statement model. If this
			// test changes, the one in the OtherwiseKeyword1 visit must change with it, or the two
			// keyword forms will be translated differently.
			if (!(info.getMacroStatementSet().contains(n)) && !inMacroProcedure) {
				PLINode eNode = OtherwiseStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else {
				PLINode eNode = MacroOtherwiseStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(OtherwiseKeyword1 n) {

		try {
			// This must stay identical to the test in the OtherwiseKeyword0 visit, so both keyword
			// variants land on the same model kind in the same context.
			if (!(info.getMacroStatementSet().contains(n)) && !inMacroProcedure) {
				PLINode eNode = OtherwiseStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else {
				PLINode eNode = MacroOtherwiseStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName0 n) {

		try {
			// Each package option variant maps through its own numbered helper. Adding a variant
			// means adding both a helper and a visit method.
			PLINode eNode = PackageOptionName0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName1 n) {

		try {
			PLINode eNode = PackageOptionName1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName2 n) {

		try {
			PLINode eNode = PackageOptionName2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName3 n) {

		try {
			PLINode eNode = PackageOptionName3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName4 n) {

		try {
			PLINode eNode = PackageOptionName4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName5 n) {

		try {
			PLINode eNode = PackageOptionName5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageOptionName6 n) {

		try {
			PLINode eNode = PackageOptionName6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageStart0 n) {

		try {
			// PackageStart0 and PackageStart1 both map through PackageStatementHelper, so both
			// produce a package statement model.
			PLINode eNode = PackageStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PackageStart1 n) {

		try {
			PLINode eNode = PackageStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageDirective n) {

		try {
			PLINode eNode = PageDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageSkipLineKWOptional0 n) {

		try {
			// Each PageSkipLineKWOptional variant has a dedicated helper, unlike the shared ON and
			// package helpers.
			PLINode eNode = PageSkipLineKWOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageSkipLineKWOptional1 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageSkipLineKWOptional2 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageSkipLineKWOptional3 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PageSkipLineKWOptional4 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ParameterKW0 n) {

		try {
			PLINode eNode = ParameterKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ParameterKW1 n) {

		try {
			PLINode eNode = ParameterKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(Pointer n) {
		// This visit has no catch, unlike the others. Any exception from PointerHelper propagates
		// out of visit, the put below is skipped, and the exception reaches whoever drives the
		// traversal.
		PLINode eNode = PointerHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n, eNode);
		return false;
	}

	public boolean visit(PopDirective n) {

		try {
			PLINode eNode = PopDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(PrintDirective n) {

		try {
			PLINode eNode = PrintDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName0 n) {

		try {
			// The procedure option variants each have a dedicated helper. Variants 2 through 9
			// have no visit method in this class.
			PLINode eNode = ProcedureOptionName0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName1 n) {

		try {
			PLINode eNode = ProcedureOptionName1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName10 n) {

		try {
			PLINode eNode = ProcedureOptionName10Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName11 n) {

		try {
			PLINode eNode = ProcedureOptionName11Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName12 n) {

		try {
			PLINode eNode = ProcedureOptionName12Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName13 n) {

		try {
			PLINode eNode = ProcedureOptionName13Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	public boolean visit(ProcedureOptionName14 n) {

		try {
			PLINode eNode = ProcedureOptionName14Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}
}
