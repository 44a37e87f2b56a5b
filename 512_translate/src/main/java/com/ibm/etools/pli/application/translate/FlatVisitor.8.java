package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.MacroReplaceStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroReturnStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroSelectStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions3Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions4Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions5Helper;
import com.ibm.etools.pli.application.translate.helper.ReadStatementHelper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem0Helper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem1Helper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem2Helper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem3Helper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem4Helper;
import com.ibm.etools.pli.application.translate.helper.RealFormatItem5Helper;
import com.ibm.etools.pli.application.translate.helper.ReleaseStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ReleaseStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional2Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional3Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional4Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional5Helper;
import com.ibm.etools.pli.application.translate.helper.RepeatConditionOptional6Helper;
import com.ibm.etools.pli.application.translate.helper.Reserved0Helper;
import com.ibm.etools.pli.application.translate.helper.Reserved1Helper;
import com.ibm.etools.pli.application.translate.helper.ReservesOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.ReservesOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.ResignalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReturnStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReturnsAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.ReturnsAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.ReturnsAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.ReturnsAttribute3Helper;
import com.ibm.etools.pli.application.translate.helper.RevertStatementHelper;
import com.ibm.etools.pli.application.translate.helper.RewriteClauses0Helper;
import com.ibm.etools.pli.application.translate.helper.RewriteClauses1Helper;
import com.ibm.etools.pli.application.translate.helper.RewriteClauses2Helper;
import com.ibm.etools.pli.application.translate.helper.RewriteStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ScopeAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.SelectStatementHelper;
import com.ibm.etools.pli.application.translate.helper.SequentialKW0Helper;
import com.ibm.etools.pli.application.translate.helper.SequentialKW1Helper;
import com.ibm.etools.pli.application.translate.helper.Sign0Helper;
import com.ibm.etools.pli.application.translate.helper.Sign1Helper;
import com.ibm.etools.pli.application.translate.helper.SignalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.SkipDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.SkipKWOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.SkipKWOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.SpecificationHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReleaseStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReleaseStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReplaceDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReservesOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReservesOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ResignalStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RevertStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ScopeAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectDirectiveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectDirectiveStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SequentialKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SequentialKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SignalStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipKWOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Specification;

// Visit methods that turn PL/I syntax tree nodes into model objects and record each mapping.
public class FlatVisitor extends AbstractVisitor {
	
	/**
	 * This must be set before the first visit. Every visit method dereferences it to reach the
	 * model mapping, and the RETURN and SELECT visits also read its macro statement set.
	 */
	protected TranslationInformation info;
	/**
	 * Only the RETURN and SELECT visits read this flag. When it is true, they use the macro
	 * helpers even for statements that are not in the macro statement set. Nothing in this class
	 * sets it, so it must already hold the right value when each of those nodes is visited. If it
	 * stays true past a macro procedure body, later statements are still translated as macro code.
	 */
	protected boolean inMacroProcedure;
	
	/**
	 * Each numbered node variant has a matching numbered helper. Keep that pairing when adding
	 * variants, because the overload chosen here decides which helper runs.
	 */
	@Override
	public boolean visit(ReadAttributeOptions3 n) {
		// A PLITranslateException from the helper skips the put. A node whose translation fails
		// therefore gets no entry in the model mapping, and the traversal continues with the next
		// node. Other exception types are not caught here and propagate out of the visit. Every
		// visit method below follows this pattern.
		try {
			// The helper receives the shared translation state and this visitor, and it may throw
			// PLITranslateException instead of returning a model object.
			PLINode eNode = ReadAttributeOptions3Helper.getModelObject(n, info, this);
			// The entry is keyed by the syntax tree node itself, so later lookups by node find the
			// model object built here. Nothing is stored unless the helper returned normally.
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		// Returning false stops the default traversal from descending into n's children. The
		// helper is handed this visitor, so any translation of nested nodes has to be driven from
		// inside the helper. The same holds for every visit method below.
		return false;
	}

	@Override
	public boolean visit(ReadAttributeOptions4 n) {
		try {
			PLINode eNode = ReadAttributeOptions4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReadAttributeOptions5 n) {
		try {
			PLINode eNode = ReadAttributeOptions5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReadStatement n) {
		try {
			PLINode eNode = ReadStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem0 n) {
		try {
			PLINode eNode = RealFormatItem0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem1 n) {
		try {
			PLINode eNode = RealFormatItem1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem2 n) {
		try {
			PLINode eNode = RealFormatItem2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem3 n) {
		try {
			PLINode eNode = RealFormatItem3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem4 n) {
		try {
			PLINode eNode = RealFormatItem4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RealFormatItem5 n) {
		try {
			PLINode eNode = RealFormatItem5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReleaseStatement0 n) {
		try {
			PLINode eNode = ReleaseStatement0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReleaseStatement1 n) {
		try {
			PLINode eNode = ReleaseStatement1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional0 n) {
		try {
			PLINode eNode = RepeatConditionOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional1 n) {
		try {
			PLINode eNode = RepeatConditionOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional2 n) {
		try {
			PLINode eNode = RepeatConditionOptional2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional3 n) {
		try {
			PLINode eNode = RepeatConditionOptional3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional4 n) {
		try {
			PLINode eNode = RepeatConditionOptional4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional5 n) {
		try {
			PLINode eNode = RepeatConditionOptional5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RepeatConditionOptional6 n) {
		try {
			PLINode eNode = RepeatConditionOptional6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReplaceDirective n) {
		try {
			// REPLACE directives have no helper named after their node type. They are always
			// translated by the macro replace statement helper, without checking the macro
			// statement set or inMacroProcedure.
			PLINode eNode = MacroReplaceStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(Reserved0 n) {
		try {
			PLINode eNode = Reserved0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(Reserved1 n) {
		try {
			PLINode eNode = Reserved1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReservesOptional0 n) {
		try {
			PLINode eNode = ReservesOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReservesOptional1 n) {
		try {
			PLINode eNode = ReservesOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ResignalStatement n) {
		try {
			PLINode eNode = ResignalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnStatement0 n) {
		try {
			// A RETURN goes to the macro helper when either the statement itself is in the macro
			// statement set or the visitor is inside a macro procedure. It becomes an ordinary
			// return model object only when both tests fail. Both branches store under the same
			// node key, so the mapping alone does not show which helper built the value.
			if (!info.getMacroStatementSet().contains(n) && !inMacroProcedure) {
				PLINode eNode = ReturnStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			} else {
				// A return inside macro code is recorded under its node just like an ordinary
				// return, only built by the macro helper.
				PLINode eNode = MacroReturnStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnStatement1 n) {
		try {
			// This uses the same routing as ReturnStatement0: membership in the macro statement
			// set or the inMacroProcedure flag selects MacroReturnStatementHelper. Keep the two
			// overloads in step so both node forms of RETURN are routed alike.
			if (!info.getMacroStatementSet().contains(n) && !inMacroProcedure) {
				PLINode eNode = ReturnStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = MacroReturnStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnsAttribute0 n) {
		try {
			PLINode eNode = ReturnsAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnsAttribute1 n) {
		try {
			PLINode eNode = ReturnsAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnsAttribute2 n) {
		try {
			PLINode eNode = ReturnsAttribute2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ReturnsAttribute3 n) {
		try {
			PLINode eNode = ReturnsAttribute3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RevertStatement n) {
		try {
			PLINode eNode = RevertStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RewriteClauses0 n) {
		try {
			PLINode eNode = RewriteClauses0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RewriteClauses1 n) {
		try {
			PLINode eNode = RewriteClauses1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RewriteClauses2 n) {
		try {
			PLINode eNode = RewriteClauses2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(RewriteStatement n) {
		try {
			PLINode eNode = RewriteStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(ScopeAttribute n) {
		try {
			PLINode eNode = ScopeAttributeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SelectDirectiveStatement0 n) {
		try {
			// A SELECT directive goes straight to MacroSelectStatementHelper. Unlike
			// SelectStatement, it does not check the macro statement set or inMacroProcedure.
			PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SelectDirectiveStatement1 n) {
		try {
			// This shares MacroSelectStatementHelper with SelectDirectiveStatement0 and
			// SelectStatement's macro branch, so a change in that helper affects all three.
			PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SelectStatement n) {
		try {
			// A SELECT is split the same way as RETURN. Membership in the macro statement set or
			// the inMacroProcedure flag sends it to MacroSelectStatementHelper, which is also the
			// helper the SELECT directive nodes use.
			if (!info.getMacroStatementSet().contains(n) && !inMacroProcedure) {
				PLINode eNode = SelectStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			} else {
				// A macro SELECT is recorded under the statement node, the same key the ordinary
				// branch would use.
				PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SequentialKW0 n) {
		try {
			PLINode eNode = SequentialKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SequentialKW1 n) {
		try {
			PLINode eNode = SequentialKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(Sign0 n) {
		try {
			PLINode eNode = Sign0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(Sign1 n) {
		try {
			PLINode eNode = Sign1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SignalStatement n) {
		try {
			PLINode eNode = SignalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SkipDirective0 n) {
		try {
			// Both SkipDirective node forms go through the single SkipDirectiveHelper. The other
			// numbered node types each have their own numbered helper.
			PLINode eNode = SkipDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SkipDirective1 n) {
		try {
			// This shares SkipDirectiveHelper with SkipDirective0, so a change to one form's
			// translation also changes the other.
			PLINode eNode = SkipDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SkipKWOptional0 n) {
		try {
			PLINode eNode = SkipKWOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(SkipKWOptional1 n) {
		try {
			PLINode eNode = SkipKWOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	@Override
	public boolean visit(Specification n) {
		try {
			PLINode eNode = SpecificationHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

}
