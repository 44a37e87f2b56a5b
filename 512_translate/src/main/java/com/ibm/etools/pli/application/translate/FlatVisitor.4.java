package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.FlushStatementHelper;
import com.ibm.etools.pli.application.translate.helper.FormatItem0Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem10Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem11Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem12Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem13Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem14Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem1Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem2Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem3Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem4Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem5Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem6Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem7Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem8Helper;
import com.ibm.etools.pli.application.translate.helper.FormatItem9Helper;
import com.ibm.etools.pli.application.translate.helper.FormatList0Helper;
import com.ibm.etools.pli.application.translate.helper.FormatList1Helper;
import com.ibm.etools.pli.application.translate.helper.FormatStatementHelper;
import com.ibm.etools.pli.application.translate.helper.FreeBasedPartHelper;
import com.ibm.etools.pli.application.translate.helper.FreeBasedVarStHelper;
import com.ibm.etools.pli.application.translate.helper.FreeControlledVarStHelper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute3Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute4Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute5Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute6Helper;
import com.ibm.etools.pli.application.translate.helper.GenericDescriptorAttribute7Helper;
import com.ibm.etools.pli.application.translate.helper.GetStatementHelper;
import com.ibm.etools.pli.application.translate.helper.GotoStatementHelper;
import com.ibm.etools.pli.application.translate.helper.HandleHelper;
import com.ibm.etools.pli.application.translate.helper.IfStatementHelper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective0Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective1Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective2Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective3Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective4Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective5Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective6Helper;
import com.ibm.etools.pli.application.translate.helper.IncludeDirective7Helper;
import com.ibm.etools.pli.application.translate.helper.InscanDirective0Helper;
import com.ibm.etools.pli.application.translate.helper.MacroGoToStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroIfStatementHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FlushStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem12;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem13;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem14;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatList0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatList1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeBasedPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeBasedVarSt;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeControlledVarSt;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GetStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Handle;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective0;

import java.util.Map;

/**
 * Visits parsed PL/I syntax nodes, turns each into its model object and
 * records the mapping from the node to that object.
 */
public class FlatVisitor extends AbstractVisitor {

	/**
	 * This is the shared translation state. The helpers read it, and every successful visit writes
	 * into its model mapping. Nothing in this class assigns it, so it must be set before the first
	 * visit, or each visit fails with a NullPointerException.
	 */
	protected TranslationInformation info;

	/**
	 * When true, every GotoStatement and IfStatement is translated as a macro statement, whether
	 * or not it is in the macro statement set. Nothing in this class sets it, so it stays false
	 * unless a subclass or caller changes it.
	 */
	protected boolean inMacroProcedure = false;

	/**
	 * Every translating visit below follows this pattern. The helper builds the model object from
	 * the node, the pair goes into the model mapping, and false is returned. A
	 * PLITranslateException from the helper is swallowed, so the node simply has no mapping entry
	 * and the walk carries on.
	 */
	public boolean visit(FlushStatement n) {
		try {
			PLINode eNode = FlushStatementHelper.getModelObject(n, info, this);
			// This line is reached only when the helper returned normally. The node is the key, so
			// visiting the same node twice replaces its earlier mapping.
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		// Returning false stops the visitor from descending into this node's children by itself.
		// Any handling of the children has to go through the helper, which is given this visitor.
		return false;
	}

	/**
	 * Each numbered FormatItem form is paired with the helper carrying the same number. Swapping a
	 * pair builds the wrong model object without any compile error, since every helper returns
	 * PLINode.
	 */
	public boolean visit(FormatItem0 n) {
		try {
			PLINode eNode = FormatItem0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem1 n) {
		try {
			PLINode eNode = FormatItem1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem10 n) {
		try {
			PLINode eNode = FormatItem10Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem11 n) {
		try {
			PLINode eNode = FormatItem11Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem12 n) {
		try {
			PLINode eNode = FormatItem12Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem13 n) {
		try {
			PLINode eNode = FormatItem13Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem14 n) {
		try {
			PLINode eNode = FormatItem14Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem2 n) {
		try {
			PLINode eNode = FormatItem2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem3 n) {
		try {
			PLINode eNode = FormatItem3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem4 n) {
		try {
			PLINode eNode = FormatItem4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem5 n) {
		try {
			PLINode eNode = FormatItem5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem6 n) {
		try {
			PLINode eNode = FormatItem6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem7 n) {
		try {
			PLINode eNode = FormatItem7Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem8 n) {
		try {
			PLINode eNode = FormatItem8Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatItem9 n) {
		try {
			PLINode eNode = FormatItem9Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * Format lists follow the same numbered pairing as the format items.
	 */
	public boolean visit(FormatList0 n) {
		try {
			PLINode eNode = FormatList0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatList1 n) {
		try {
			PLINode eNode = FormatList1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FormatStatement n) {
		try {
			PLINode eNode = FormatStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FreeBasedPart n) {
		try {
			PLINode eNode = FreeBasedPartHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FreeBasedVarSt n) {
		try {
			PLINode eNode = FreeBasedVarStHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(FreeControlledVarSt n) {
		try {
			PLINode eNode = FreeControlledVarStHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * The three GenericAttribute forms follow the same pattern as the other visits, each paired
	 * with its numbered helper.
	 */
	public boolean visit(GenericAttribute0 n) {
		try {
			PLINode eNode = GenericAttribute0Helper.getModelObject(n, info,
					this);
			((Map) info.getModelMapping()).put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericAttribute1 n) {
		try {
			PLINode eNode = GenericAttribute1Helper.getModelObject(n, info,
					this);
			((Map) info.getModelMapping()).put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericAttribute2 n) {
		try {
			PLINode eNode = GenericAttribute2Helper.getModelObject(n, info,
					this);
			((Map) info.getModelMapping()).put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * Each GenericDescriptorAttribute form is paired with the helper carrying the same number. A
	 * failing helper leaves only that form unmapped.
	 */
	public boolean visit(GenericDescriptorAttribute0 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute0Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute1 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute1Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute2 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute2Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute3 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute3Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute4 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute4Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute5 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute5Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute6 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute6Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GenericDescriptorAttribute7 n) {
		try {
			PLINode eNode = GenericDescriptorAttribute7Helper.getModelObject(n,
					info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GetStatement n) {
		try {
			PLINode eNode = GetStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * Both goto directive forms always use the macro goto helper, without checking the macro
	 * statement set or inMacroProcedure.
	 */
	public boolean visit(GotoDirective0 n) {
		try {
			PLINode eNode = MacroGoToStatementHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GotoDirective1 n) {
		try {
			PLINode eNode = MacroGoToStatementHelper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(GotoStatement n) {
		try {
			// Macro translation is chosen when the node was recorded in the macro statement set or
			// when inMacroProcedure is true. Every other GOTO goes to GotoStatementHelper. Either
			// way the node gets at most one mapping entry.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroGoToStatementHelper.getModelObject(n,
						info, this);
				info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = GotoStatementHelper.getModelObject(n, info,
						this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(Handle n) {
		try {
			PLINode eNode = HandleHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * Both if directive forms always use the macro if helper, in the same way as the goto
	 * directives.
	 */
	public boolean visit(IfDirective0 n) {
		try {
			PLINode eNode = MacroIfStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IfDirective1 n) {
		try {
			PLINode eNode = MacroIfStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IfStatement n) {
		try {
			// This uses the same selection rule as visit(GotoStatement): membership in the macro
			// statement set or inMacroProcedure sends the node to MacroIfStatementHelper. If the
			// test changes here but not there, GOTO and IF nodes from the same macro code end up
			// built by different helper families.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroIfStatementHelper.getModelObject(n, info,
						this);
				info.getModelMapping().put(n, eNode);
			} else {
				// Only IF statements that fail the macro test reach IfStatementHelper. Changing
				// that test moves nodes from one helper to the other.
				PLINode eNode = IfStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * The eight include directive forms each have their own helper. As with every other visit, a
	 * node whose helper throws stays unmapped, and the return value is false either way.
	 */
	public boolean visit(IncludeDirective0 n) {
		try {
			PLINode eNode = IncludeDirective0Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective1 n) {
		try {
			PLINode eNode = IncludeDirective1Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective2 n) {
		try {
			PLINode eNode = IncludeDirective2Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective3 n) {
		try {
			PLINode eNode = IncludeDirective3Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective4 n) {
		try {
			PLINode eNode = IncludeDirective4Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective5 n) {
		try {
			PLINode eNode = IncludeDirective5Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective6 n) {
		try {
			PLINode eNode = IncludeDirective6Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	public boolean visit(IncludeDirective7 n) {
		try {
			PLINode eNode = IncludeDirective7Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * InitialAttr nodes produce no model object and get no mapping entry. Returning false also
	 * keeps their children from being visited, so nothing inside an initial attribute is
	 * translated here.
	 */
	public boolean visit(InitialAttr0 n) {
		return false;
	}

	/**
	 * This behaves like InitialAttr0: no mapping, and the children are skipped.
	 */
	public boolean visit(InitialAttr1 n) {
		return false;
	}

	public boolean visit(InitialAttr2 n) {
		return false;
	}

	public boolean visit(InitialAttr3 n) {
		return false;
	}

	public boolean visit(InscanDirective0 n) {
		try {
			PLINode eNode = InscanDirective0Helper.getModelObject(n, info,
					this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

}
