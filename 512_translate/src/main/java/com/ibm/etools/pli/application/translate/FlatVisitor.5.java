package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.translate.helper.InscanDirective1Helper;
import com.ibm.etools.pli.application.translate.helper.InscanDirective2Helper;
import com.ibm.etools.pli.application.translate.helper.InscanDirective3Helper;
import com.ibm.etools.pli.application.translate.helper.InternalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.InternalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.IterateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.LabelAttr0Helper;
import com.ibm.etools.pli.application.translate.helper.LabelListHelper;
import com.ibm.etools.pli.application.translate.helper.LeaveStatementHelper;
import com.ibm.etools.pli.application.translate.helper.LevelHelper;
import com.ibm.etools.pli.application.translate.helper.LikeAttrHelper;
import com.ibm.etools.pli.application.translate.helper.LineDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.LocateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.LocatesAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.LoopConditionOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.LoopConditionOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.LoopConditionOptional2Helper;
import com.ibm.etools.pli.application.translate.helper.LoopConditionOptional3Helper;
import com.ibm.etools.pli.application.translate.helper.MacroCallHelper;
import com.ibm.etools.pli.application.translate.helper.MacroIterateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroLeaveStatementHelper;
import com.ibm.etools.pli.application.translate.helper.NonAssignableKW0Helper;
import com.ibm.etools.pli.application.translate.helper.NonAssignableKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NonConnectedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.NonConnectedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes0Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes10Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes11Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes12Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes13Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes14Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes15Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes16Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes17Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes18Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes19Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes1Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes2Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes3Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes4Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes5Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes6Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes7Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes8Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes9Helper;
import com.ibm.etools.pli.application.translate.helper.NonvaryingKW0Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;

/**
 * Each visit method below hands its node to a matching helper, along with the shared translation
 * state and this visitor. It then records the model node it gets back against the parse node in
 * info's model mapping. Every method returns false whether or not translation succeeded, so the
 * return value never reflects the helper's result.
 */
public class FlatVisitor extends AbstractVisitor {
	/**
	 * Shared translation state for the whole pass. Every visit method dereferences it, so it must
	 * be set before the first node is visited.
	 */
	protected TranslationInformation info;

	/**
	 * Starts false. While it is true, ITERATE and LEAVE statements go to the macro helpers even
	 * when they are not in the macro statement set. ITERATE and LEAVE directives use the macro
	 * helpers either way.
	 */
	protected boolean inMacroProcedure;
// inscan_directive
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective1 n){
		// If the helper throws PLITranslateException, the put below is skipped and n gets no entry
		// in the model mapping. The exception goes no further and the visit still returns false.
		// Every visit method below follows this pattern.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InscanDirective1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InscanDirective2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective3 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InscanDirective3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//internal_keyword
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InternalKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InternalKW1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//iterate_directive
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.IterateDirective0 n){
		// Both iterate directive forms go to MacroIterateStatementHelper. An ITERATE statement in
		// macro code uses the same helper, so a directive and a macro statement get model nodes
		// built the same way.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroIterateStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Handled exactly like IterateDirective0; keep the two in step.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.IterateDirective1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroIterateStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//iterate_statement
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement0 n){
		try 
		{ 
		// The macro test decides the helper. A statement in the macro statement set, or any
		// statement met while inMacroProcedure is true, is built as a macro iterate. Only
		// otherwise is it an ordinary ITERATE. Both branches record under the same key n, so a
		// successful visit writes one entry.
		if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroIterateStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		} else {
			com.ibm.etools.pli.application.model.pli.PLINode eNode = IterateStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		}
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement1 n){
		try 
		{ 
		// Same dispatch as IterateStatement0. Keep the two conditions identical so both forms of
		// the statement are classified alike.
		if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroIterateStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		} else {
			com.ibm.etools.pli.application.model.pli.PLINode eNode = IterateStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		}
		}
		catch(PLITranslateException e) {}		return false;
	}
//label_attr
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LabelAttr0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
// label_list
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LabelListHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//leave_directive
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveDirective0 n){
		try 
		{ 
		// Both leave directive forms always use MacroLeaveStatementHelper, matching the macro
		// branch of the LEAVE statement visits.
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroLeaveStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveDirective1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroLeaveStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
// leave_statement
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement0 n){
		try 
		{ 
		// Same macro test as the ITERATE statement visits. Membership in the macro statement set
		// or a true inMacroProcedure selects MacroLeaveStatementHelper; anything else goes to
		// LeaveStatementHelper.
		if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroLeaveStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		} else {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  LeaveStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		}
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement1 n){
		try 
		{ 
		// Keep this condition in step with LeaveStatement0 and with the ITERATE statement visits.
		// Otherwise the same source construct could be translated as a macro statement in one form
		// and an ordinary one in the other.
		if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroLeaveStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		} else {
			com.ibm.etools.pli.application.model.pli.PLINode eNode =  LeaveStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n,eNode);
		}
		}
		catch(PLITranslateException e) {}		return false;
	}
//level
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.Level n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LevelHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//like_attr
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LikeAttr n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LikeAttrHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//line_directive
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LineDirective n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LineDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//locate_statement
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatement n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LocateStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//locates_attribute
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LocatesAttribute n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LocatesAttributeHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//loop_condition_optional
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional3 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//macro_call
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.MacroCall0 n){
		try 
		{ 
		// MacroCall0 and MacroCall1 share MacroCallHelper, so both forms of a macro call get model
		// nodes built the same way.
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroCallHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.MacroCall1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroCallHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//non_assignable_kw
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonAssignableKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonAssignableKW1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//non_connected_kw
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonConnectedKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonConnectedKW1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//non_data_attributes
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes0 n){
		// Each NonDataAttributes variant has a helper with the same number; for example,
		// NonDataAttributes13 goes to NonDataAttributes13Helper. A new variant needs both a helper
		// and a visit method here.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Methods follow the string order of the class names, so NonDataAttributes10 through 19 come
	 * before NonDataAttributes2.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes10 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes10Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes11 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes11Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes12 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes12Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes13 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes13Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes14 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes14Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes15 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes15Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes16 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes16Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes17 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes17Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes18 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes18Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes19 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes19Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes3 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes4 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes5 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes6 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes7 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes7Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes8 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes8Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes9 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes9Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
//nonvarying_kw
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonvaryingKW0 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonvaryingKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
}
