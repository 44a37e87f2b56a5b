package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.AlignmentAttributesHelper;
import com.ibm.etools.pli.application.translate.helper.AllocateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.Area0Helper;
import com.ibm.etools.pli.application.translate.helper.Area1Helper;
import com.ibm.etools.pli.application.translate.helper.Area2Helper;
import com.ibm.etools.pli.application.translate.helper.Area3Helper;
import com.ibm.etools.pli.application.translate.helper.AssertCompareClauseHelper;
import com.ibm.etools.pli.application.translate.helper.AssertStatementHelper;
import com.ibm.etools.pli.application.translate.helper.AssertTrueOrFalseClauseHelper;
import com.ibm.etools.pli.application.translate.helper.AssertUnreachableClauseHelper;
import com.ibm.etools.pli.application.translate.helper.AssignableKW0Helper;
import com.ibm.etools.pli.application.translate.helper.AssignableKW1Helper;
import com.ibm.etools.pli.application.translate.helper.AssignmentStatementHelper;
import com.ibm.etools.pli.application.translate.helper.AttachStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.AttachStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.AttachStatement2Helper;
import com.ibm.etools.pli.application.translate.helper.AttachStatement3Helper;
import com.ibm.etools.pli.application.translate.helper.BasicStatementHelper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName0Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName1Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName2Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName3Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName4Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName5Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName6Helper;
import com.ibm.etools.pli.application.translate.helper.BeginOptionName7Helper;
import com.ibm.etools.pli.application.translate.helper.BeginStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.BeginStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.BeginStatement2Helper;
import com.ibm.etools.pli.application.translate.helper.BinaryKW0Helper;
import com.ibm.etools.pli.application.translate.helper.BinaryKW1Helper;
import com.ibm.etools.pli.application.translate.helper.BoundsHelper;
import com.ibm.etools.pli.application.translate.helper.BufferedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.BufferedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.CallStatementHelper;
import com.ibm.etools.pli.application.translate.helper.CancelThreadStatementHelper;
import com.ibm.etools.pli.application.translate.helper.CloseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData0Helper;
import com.ibm.etools.pli.application.translate.helper.MacroActivateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroAnswerStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroAssignmentStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroCallStatementHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivateDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnswerStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BufferedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BufferedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CancelThreadStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CloseStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData0;

// Visit methods that translate each kind of parsed PL/I node into its model object and
// record the result in the model mapping. Each visit method returns false so the walk
// does not descend further.
public class FlatVisitor extends AbstractVisitor {

	/**
	 * This holds the shared translation state. Every visit adds its result to the model mapping,
	 * and the assignment, call and basic statement visits also read its macro statement set, so it
	 * must not be null.
	 */
	protected TranslationInformation info;
	/**
	 * This flag is true only while a BasicStatement from the macro statement set is being
	 * translated. AssignmentStatement0 and the CallStatement visits read it to pick the macro
	 * helpers over the plain ones.
	 */
	protected boolean inMacroProcedure;

	/**
	 * Translation starts outside any macro procedure. The same info instance is handed to every
	 * helper this visitor calls.
	 */
	public FlatVisitor(TranslationInformation info) {
		this.info = info;
		this.inMacroProcedure = false;
	}

	/**
	 * This method does nothing, so no message or exception comes from here.
	 */
	public void unimplementedVisitor(String s) {
	}

	/**
	 * This macro directive is translated by the macro activate helper whether or not the flag is
	 * set.
	 */
	public boolean visit(ActivateDirective n) {
		try {
			PLINode eNode = MacroActivateStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AlignmentAttributes n) {
		try {
			PLINode eNode = AlignmentAttributesHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AllocateStatement n) {
		try {
			PLINode eNode = AllocateStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * An answer statement always goes to the macro answer helper, whatever the flag holds.
	 */
	public boolean visit(AnswerStatement n) {
		try {
			PLINode eNode = MacroAnswerStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Area0 n) {
		try {
			PLINode eNode = Area0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Area1 n) {
		try {
			PLINode eNode = Area1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Area2 n) {
		try {
			PLINode eNode = Area2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Area3 n) {
		try {
			PLINode eNode = Area3Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AssertClause0 and AssertClause1 share one helper, so that helper has to accept both node
	 * types.
	 */
	@Override
	public boolean visit(AssertClause0 n) {
		try {
			PLINode eNode = AssertTrueOrFalseClauseHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	@Override
	public boolean visit(AssertClause1 n) {
		try {
			PLINode eNode = AssertTrueOrFalseClauseHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	@Override
	public boolean visit(AssertClause2 n) {
		try {
			PLINode eNode = AssertUnreachableClauseHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AssertClause3 and AssertClause4 share the compare helper, so a change to it affects both
	 * clause forms.
	 */
	@Override
	public boolean visit(AssertClause3 n) {
		try {
			PLINode eNode = AssertCompareClauseHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	@Override
	public boolean visit(AssertClause4 n) {
		try {
			PLINode eNode = AssertCompareClauseHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssertStatement n) {
		try {
			PLINode eNode = AssertStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssignableKW0 n) {
		try {
			PLINode eNode = AssignableKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssignableKW1 n) {
		try {
			PLINode eNode = AssignableKW1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Both assignment directive variants always go to the macro assignment helper, with no check
	 * of the macro statement set or the flag.
	 */
	public boolean visit(AssignmentDirective0 n) {
		try {
			PLINode eNode = MacroAssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssignmentDirective1 n) {
		try {
			PLINode eNode = MacroAssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssignmentStatement0 n) {
		try {
			// The macro helper is chosen when this statement is listed in the macro statement set
			// or when it is reached while a macro BasicStatement is being translated. Both
			// branches map the result to the same node n, so later lookups see one entry whichever
			// helper produced it.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroAssignmentStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Unlike AssignmentStatement0, this variant has no macro check and goes to
	 * AssignmentStatementHelper even while inMacroProcedure is true. AssignmentStatement2 below
	 * does the same.
	 */
	public boolean visit(AssignmentStatement1 n) {
		try {
			PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AssignmentStatement2 n) {
		try {
			PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AttachStatement0 n) {
		try {
			PLINode eNode = AttachStatement0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AttachStatement1 n) {
		try {
			PLINode eNode = AttachStatement1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AttachStatement2 n) {
		try {
			PLINode eNode = AttachStatement2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(AttachStatement3 n) {
		try {
			PLINode eNode = AttachStatement3Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BasicStatement n) {
		// The flag is raised before the helper runs because this visitor is passed to the helper.
		// Any AssignmentStatement0 or CallStatement visited through it during that call then takes
		// the macro path, even if that statement is not itself in the macro statement set. A
		// BasicStatement outside the set leaves the flag unchanged.
		if (info.getMacroStatementSet().contains(n)) {
			inMacroProcedure = true;
		}
		try {
			PLINode eNode = BasicStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		// The flag is cleared after the helper returns or throws PLITranslateException, so
		// assignment and call statements visited later outside this procedure take the plain
		// helpers again. It is set to false rather than restored to a saved value, so visiting a
		// nested BasicStatement during the helper call also clears it for the rest of the outer
		// statement.
		inMacroProcedure = false;
		return false;
	}

	public boolean visit(BeginOptionName0 n) {
		try {
			PLINode eNode = BeginOptionName0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName1 n) {
		try {
			PLINode eNode = BeginOptionName1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName2 n) {
		try {
			PLINode eNode = BeginOptionName2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName3 n) {
		try {
			PLINode eNode = BeginOptionName3Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName4 n) {
		try {
			PLINode eNode = BeginOptionName4Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName5 n) {
		try {
			PLINode eNode = BeginOptionName5Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName6 n) {
		try {
			PLINode eNode = BeginOptionName6Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginOptionName7 n) {
		try {
			PLINode eNode = BeginOptionName7Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginStatement0 n) {
		try {
			PLINode eNode = BeginStatement0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginStatement1 n) {
		try {
			PLINode eNode = BeginStatement1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BeginStatement2 n) {
		try {
			PLINode eNode = BeginStatement2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BinaryKW0 n) {
		try {
			PLINode eNode = BinaryKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BinaryKW1 n) {
		try {
			PLINode eNode = BinaryKW1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Bounds0 through Bounds4 all go to the one BoundsHelper, which has to accept each of the five
	 * variants. A change to it affects every bounds form at once.
	 */
	public boolean visit(Bounds0 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Bounds1 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Bounds2 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Bounds3 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(Bounds4 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BufferedKW0 n) {
		try {
			PLINode eNode = BufferedKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(BufferedKW1 n) {
		try {
			PLINode eNode = BufferedKW1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CallStatement0 n) {
		try {
			// This is the same macro test as in AssignmentStatement0. All three call variants must
			// keep it identical, or a call inside a macro procedure would be translated as an
			// ordinary call.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroCallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = CallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CallStatement1 n) {
		try {
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroCallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = CallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CallStatement2 n) {
		try {
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroCallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = CallStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CancelThreadStatement n) {
		try {
			PLINode eNode = CancelThreadStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CloseStatement n) {
		try {
			PLINode eNode = CloseStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	public boolean visit(CodedArithmeticData0 n) {
		try {
			PLINode eNode = CodedArithmeticData0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

}
