package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.DoStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DoType2Helper;
import com.ibm.etools.pli.application.translate.helper.DoType3Helper;
import com.ibm.etools.pli.application.translate.helper.DoType4Helper;
import com.ibm.etools.pli.application.translate.helper.DoTypeSkipHelper;
import com.ibm.etools.pli.application.translate.helper.EditPartHelper;
import com.ibm.etools.pli.application.translate.helper.ElseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.EndStatementHelper;
import com.ibm.etools.pli.application.translate.helper.Entry0Helper;
import com.ibm.etools.pli.application.translate.helper.Entry1Helper;
import com.ibm.etools.pli.application.translate.helper.EntryStatementHelper;
import com.ibm.etools.pli.application.translate.helper.Environment0Helper;
import com.ibm.etools.pli.application.translate.helper.Environment1Helper;
import com.ibm.etools.pli.application.translate.helper.ExecCicsStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ExecCicsStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.ExecDliStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ExecDliStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.ExecSqlStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ExecSqlStatement1Helper;
import com.ibm.etools.pli.application.translate.helper.ExitStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ExportsOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.ExportsOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.ExternalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ExternalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.FetchPart0Helper;
import com.ibm.etools.pli.application.translate.helper.FetchPart1Helper;
import com.ibm.etools.pli.application.translate.helper.FetchPart2Helper;
import com.ibm.etools.pli.application.translate.helper.FetchStatementHelper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute3Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute4Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute5Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute6Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute7Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute8Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttribute9Helper;
import com.ibm.etools.pli.application.translate.helper.FileDeclAttributeListHelper;
import com.ibm.etools.pli.application.translate.helper.FileKWOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.FileKWOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.MacroDoStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroElseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroEndStatementHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType40;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType41;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveTypeSkip;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType40;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType41;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EditPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Environment0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Environment1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecCicsStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecCicsStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecDliStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecDliStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecSqlStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecSqlStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExitStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExportsOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExportsOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileKWOptional1;

/**
 * Translates parse-tree nodes into PLINode model objects, one node per visit. Each visit passes
 * the node to a helper and records the result in info's model mapping, keyed by that node. It then
 * returns false, so the traversal does not descend into the node's children on its own. The helper
 * receives this visitor, so any child translation it needs goes back through these same visits.
 */
public class FlatVisitor extends AbstractVisitor
{
	/**
	 * Shared translation state. Every visit reads the model mapping from it, so it must be set
	 * before the first visit. If it is null, the resulting NullPointerException escapes the visit,
	 * because the catch blocks only catch PLITranslateException.
	 */
	protected TranslationInformation info;
	/**
	 * When true, DoStatement, ElseStatement and both EndStatement forms go to the macro helpers
	 * even if the node is not in the macro statement set. The Else and End directive nodes ignore
	 * this flag.
	 */
	protected boolean inMacroProcedure;

	/**
	 * Shares DoType3Helper with DoType3, so a change to that helper affects both the directive and
	 * the statement form.
	 */
	public boolean visit(DoDirectiveType3 n)
	{
		try
		{   	
			// If the helper throws PLITranslateException, the put below is skipped. Then n gets no
			// entry in the model mapping and the walk carries on with the next node.
			PLINode eNode = DoType3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		// Returning false leaves the children of n to the helper, which was handed this visitor.
		return false;
	}


	/**
	 * DoType4Helper serves both directive variants here and also DoType40 and DoType41 below.
	 */
	public boolean visit(DoDirectiveType40 n)
	{
		try
		{   	
			PLINode eNode = DoType4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoDirectiveType41 n)
	{
		try
		{   	
			PLINode eNode = DoType4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoDirectiveTypeSkip n)
	{
		try
		{   	
			PLINode eNode = DoTypeSkipHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	/**
	 * Chooses between macro and ordinary translation. ElseStatement, EndStatement0 and
	 * EndStatement1 repeat the same test. Keep the four in step so that related Do, Else and End
	 * nodes are routed alike.
	 */
	public boolean visit(DoStatement n)
	{
		try
		{   	
			// Either condition alone sends n to the macro helper. The flag is only consulted when
			// the set does not contain n.
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure)
			{
				PLINode eNode = MacroDoStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else
			{
				PLINode eNode = DoStatementHelper.getModelObject    (n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	/**
	 * DoType20 through DoType23 all go to DoType2Helper, so it must accept each of the four node
	 * types.
	 */
	public boolean visit(DoType20 n)
	{
		try
		{   	
			PLINode eNode = DoType2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType21 n)
	{
		try
		{   	
			PLINode eNode = DoType2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType22 n)
	{
		try
		{   	
			PLINode eNode = DoType2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType23 n)
	{
		try
		{   	
			PLINode eNode = DoType2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType3 n)
	{
		try
		{   	
			PLINode eNode = DoType3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType40 n)
	{
		try
		{   	
			PLINode eNode = DoType4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(DoType41 n)
	{
		try
		{   	
			PLINode eNode = DoType4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	public boolean visit(EditPart n)
	{
		try
		{   	
			PLINode eNode = EditPartHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}


	/**
	 * Else and End directives always use the macro helpers, without checking the macro statement
	 * set or inMacroProcedure.
	 */
	public boolean visit(ElseDirective0 n)
	{
		try
		{   	
			PLINode eNode = MacroElseStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ElseDirective1 n)
	{
		try
		{   	
			PLINode eNode = MacroElseStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	/**
	 * Routed by the same test as DoStatement. A statement that is neither in the macro set nor
	 * inside a macro procedure goes to ElseStatementHelper.
	 */
	public boolean visit(ElseStatement n)
	{
		try
		{
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure)
			{
				PLINode eNode = MacroElseStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else
			{
				PLINode eNode = ElseStatementHelper.getModelObject     (n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(EndDirective0 n)
	{
		try
		{   	
			PLINode eNode = MacroEndStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(EndDirective1 n)
	{
		try
		{   	
			PLINode eNode = MacroEndStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	/**
	 * EndStatement0 and EndStatement1 use the same pair of helpers and the same routing test.
	 */
	public boolean visit(EndStatement0 n)
	{
		try
		{
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure)
			{
				PLINode eNode = MacroEndStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else
			{
				PLINode eNode = EndStatementHelper.getModelObject     (n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(EndStatement1 n)
	{
		try
		{
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure)
			{
				PLINode eNode = MacroEndStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else
			{
				PLINode eNode = EndStatementHelper.getModelObject     (n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(Entry0 n)
	{
		try
		{   	
			PLINode eNode = Entry0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(Entry1 n)
	{
		try
		{   	
			PLINode eNode = Entry1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(EntryStatement n)
	{
		try
		{   	
			PLINode eNode = EntryStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(Environment0 n)
	{
		try
		{   	
			PLINode eNode = Environment0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(Environment1 n)
	{
		try
		{   	
			PLINode eNode = Environment1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecCicsStatement0 n)
	{
		try
		{   	
			PLINode eNode = ExecCicsStatement0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecCicsStatement1 n)
	{
		try
		{   	
			PLINode eNode = ExecCicsStatement1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecDliStatement0 n)
	{
		try
		{   	
			PLINode eNode = ExecDliStatement0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecDliStatement1 n)
	{
		try
		{   	
			PLINode eNode = ExecDliStatement1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecSqlStatement0 n)
	{
		try
		{   	
			PLINode eNode = ExecSqlStatement0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExecSqlStatement1 n)
	{
		try
		{   	
			PLINode eNode = ExecSqlStatement1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExitStatement n)
	{
		try
		{   	
			PLINode eNode = ExitStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExportsOptional0 n)
	{
		try
		{   	
			PLINode eNode = ExportsOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExportsOptional1 n)
	{
		try
		{   	
			PLINode eNode = ExportsOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}	

	public boolean visit(ExternalKW0 n)
	{
		try
		{   	
			PLINode eNode = ExternalKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(ExternalKW1 n)
	{
		try
		{   	
			PLINode eNode = ExternalKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FetchPart0 n)
	{
		try
		{   	
			PLINode eNode = FetchPart0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FetchPart1 n)
	{
		try
		{   	
			PLINode eNode = FetchPart1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FetchPart2 n)
	{
		try
		{   	
			PLINode eNode = FetchPart2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FetchStatement n)
	{
		try
		{   	
			PLINode eNode = FetchStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute0 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute1 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute2 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute3 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute4 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute5 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute6 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute7 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute7Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileDeclAttribute8 n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttribute8Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	/**
	 * Unlike every other visit, nothing is caught here. An exception from the helper leaves n
	 * unmapped and propagates out of this visit, ending the walk unless a caller handles it.
	 */
	public boolean visit(FileDeclAttribute9 n)
	{
		PLINode eNode = FileDeclAttribute9Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n, eNode);

		return false;
	}

	public boolean visit(FileDeclAttributeList n)
	{
		try
		{   	
			PLINode eNode = FileDeclAttributeListHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileKWOptional0 n)
	{
		try
		{   	
			PLINode eNode = FileKWOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}

	public boolean visit(FileKWOptional1 n)
	{
		try
		{   	
			PLINode eNode = FileKWOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		}
		catch (PLITranslateException eT)
		{
		}

		return false;
	}
}
