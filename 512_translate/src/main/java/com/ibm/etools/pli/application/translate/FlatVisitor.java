/*
 * Translates a parsed PL/I syntax tree into model nodes by giving each parse node type its own
 * visit override, which hands the node, the shared TranslationInformation and the visitor itself
 * to a static getModelObject helper. Results collect in the model mapping owned by that
 * TranslationInformation, keyed by the parse node, and in most overrides a PLITranslateException
 * just leaves that key absent. Statement kinds that can be either ordinary PL/I or preprocessor
 * code are split by two tests: membership in the info's macro statement set, or the
 * inMacroProcedure flag, which visit(BasicStatement) raises around its own helper call for
 * statements in that set. Directive nodes such as IfDirective, DoDirectiveStatement, EndDirective
 * and DeclareDirective skip both tests and go straight to macro helpers. Many grammar variants,
 * for instance the Bounds, DoType and ProcessDirective families, share one helper.
 */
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
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData1Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData2Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData3Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData4Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData5Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData6Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData7Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData8Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.CopyKWOptional0Helper;
import com.ibm.etools.pli.application.translate.helper.CopyKWOptional1Helper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationDataHelper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationEditHelper;
import com.ibm.etools.pli.application.translate.helper.DataSpecificationListHelper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.DeclareStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart0Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart1Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart2Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultPart3Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineAliasStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineOrdinalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefineStructureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition0Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition1Helper;
import com.ibm.etools.pli.application.translate.helper.DelayStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DeleteStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DetachStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DimensionAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.DisplayStatementHelper;
import com.ibm.etools.pli.application.translate.helper.DoType2Helper;
import com.ibm.etools.pli.application.translate.helper.MacroDeactivateStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroDeclareStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroDoStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDeclareStatementHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeactivateDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareKeyword2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareKeyword3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineAliasStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineOrdinalStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineOrdinalStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineStructureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DelayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DetachStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DimensionAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DisplayStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareKeyword;
import com.ibm.etools.pli.application.translate.helper.DoStatementHelper;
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
import com.ibm.etools.pli.application.translate.helper.MacroElseStatementHelper;
import com.ibm.etools.pli.application.translate.helper.MacroEndStatementHelper;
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
import com.ibm.etools.pli.application.translate.helper.MacroProcedureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName15Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName16Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName17Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName18Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName19Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName20Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName21Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName22Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName23Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName24Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName25Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName26Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName27Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName28Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName29Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName2Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName30Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName31Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName32Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName33Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName34Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName35Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName36Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName37Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName38Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName39Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName3Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName4Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName5Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName6Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName7Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName8Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName9Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ProcessDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData0Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData1Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData2Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData3Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData4Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData5Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData6Helper;
import com.ibm.etools.pli.application.translate.helper.PushDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.PutStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions0Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions1Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions2Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName15;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName16;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName17;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName18;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName19;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName24;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName25;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName26;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName27;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName28;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName29;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName30;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName31;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName32;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName33;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName34;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName35;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName36;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName37;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName38;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName39;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PushDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PutStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions2;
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
import com.ibm.etools.pli.application.translate.helper.ForceAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.IndforAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.MacroWhenStatementHelper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes20Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes21Helper;
import com.ibm.etools.pli.application.translate.helper.QualifyStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReinitStatementHelper;
import com.ibm.etools.pli.application.translate.helper.StopStatementHelper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes0Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes1Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes2Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes3Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes4Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes5Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes6Helper;
import com.ibm.etools.pli.application.translate.helper.StringAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.StringAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.StructureKW0Helper;
import com.ibm.etools.pli.application.translate.helper.StructureKW1Helper;
import com.ibm.etools.pli.application.translate.helper.Type0Helper;
import com.ibm.etools.pli.application.translate.helper.Type1Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.UnbufferedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.UnbufferedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ValueAttrHelper;
import com.ibm.etools.pli.application.translate.helper.ValueListFromHelper;
import com.ibm.etools.pli.application.translate.helper.ValueListHelper;
import com.ibm.etools.pli.application.translate.helper.ValueRangeHelper;
import com.ibm.etools.pli.application.translate.helper.Varying4KW0Helper;
import com.ibm.etools.pli.application.translate.helper.Varying4KW1Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingKW0Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingKW1Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingzKW0Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingzKW1Helper;
import com.ibm.etools.pli.application.translate.helper.WaitStatementHelper;
import com.ibm.etools.pli.application.translate.helper.WhenStatementHelper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses0Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses1Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses2Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses3Helper;
import com.ibm.etools.pli.application.translate.helper.WriteStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineAliasStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineOrdinalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineStructureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute3Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IndforAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifyStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReinitStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StopStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructureKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructureKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UpperBound;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueListFrom;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueRange;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Varying4KW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Varying4KW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WaitStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineAliasStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineStructureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute3;

// Visit methods that translate each kind of parsed PL/I node into its model object and
// record the result in the model mapping. Each visit method returns false so the walk
// does not descend further.
public class FlatVisitor extends AbstractVisitor {

	/**
	 * Shared translation state passed to every helper call. Its model mapping collects each
	 * result, and its macro statement set decides, together with inMacroProcedure, which of two
	 * helpers a dual-use statement goes to.
	 */
	protected TranslationInformation info;
	/**
	 * Raised by visit(BasicStatement) only for a statement found in the macro statement set, and
	 * lowered once that statement's helper has finished. While it is true, every routing visit
	 * called on this object picks the macro helper, even for nodes missing from the set.
	 */
	protected boolean inMacroProcedure;

	/**
	 * Starts outside any macro procedure. The info reference is stored as given, so every entry
	 * this visitor writes lands in the caller's own TranslationInformation and can be read from
	 * there after the walk.
	 */
	public FlatVisitor(TranslationInformation info) {
		this.info = info;
		this.inMacroProcedure = false;
	}

	/**
	 * The body is empty, so a call with any message, null included, returns at once and changes
	 * neither the mapping nor the flag.
	 */
	public void unimplementedVisitor(String s) {
	}

	/**
	 * No macro-set test here: every ActivateDirective goes to MacroActivateStatementHelper. The
	 * put comes after the helper call inside the try, so a throwing helper never gets a half-built
	 * result stored under n.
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

	/**
	 * AlignmentAttributes has one helper and no macro branch. The result is stored under the
	 * AlignmentAttributes node itself, not under any enclosing declaration.
	 */
	public boolean visit(AlignmentAttributes n) {
		try {
			PLINode eNode = AlignmentAttributesHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AllocateStatement is not checked against the macro statement set, so an allocate met while
	 * inMacroProcedure is true is still built by AllocateStatementHelper.
	 */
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
	 * AnswerStatement nodes only ever reach MacroAnswerStatementHelper; there is no ordinary-code
	 * alternative, and the inMacroProcedure flag is not read.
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

	/**
	 * Area0 through Area3 each have their own numbered helper rather than a shared one, so
	 * changing how one variant is built leaves the other three alone.
	 */
	public boolean visit(Area0 n) {
		try {
			PLINode eNode = Area0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Same shape as the Area0 visit, using Area1Helper; a PLITranslateException is absorbed here,
	 * so the caller never sees it and the visit returns normally.
	 */
	public boolean visit(Area1 n) {
		try {
			PLINode eNode = Area1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Area2 is handled like its siblings. The helper receives this visitor as its third argument,
	 * the same object whose inMacroProcedure flag the routing visits read.
	 */
	public boolean visit(Area2 n) {
		try {
			PLINode eNode = Area2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Area3 goes to Area3Helper. This method reads no macro state, so the helper chosen is the
	 * same whether or not a BasicStatement visit is in progress.
	 */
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
	 * AssertClause0 and AssertClause1 share AssertTrueOrFalseClauseHelper, so that helper must
	 * accept both node types, and changing it changes both clause forms at once.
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

	/**
	 * Second user of AssertTrueOrFalseClauseHelper; the result is keyed by this AssertClause1
	 * node, separate from any AssertClause0 entry.
	 */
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

	/**
	 * AssertClause2 is the only clause routed to AssertUnreachableClauseHelper.
	 */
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
	 * AssertClause3 and AssertClause4 both go to AssertCompareClauseHelper, so the two clause
	 * forms are built by one helper but stored under their own nodes.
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

	/**
	 * Mirror of the AssertClause3 visit; any change to how AssertClause3 is routed needs the same
	 * change here, since both share AssertCompareClauseHelper.
	 */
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

	/**
	 * The assert statement is mapped on its own entry; its clauses get entries only through their
	 * own visit methods above.
	 */
	public boolean visit(AssertStatement n) {
		try {
			PLINode eNode = AssertStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AssignableKW0 and AssignableKW1 are not merged: each has its numbered helper and its own
	 * mapping entry.
	 */
	public boolean visit(AssignableKW0 n) {
		try {
			PLINode eNode = AssignableKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Counterpart of the AssignableKW0 visit, using AssignableKW1Helper, with no macro routing.
	 */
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
	 * Both assignment directive forms feed MacroAssignmentStatementHelper, the helper
	 * AssignmentStatement0 uses on its macro branch, so directive assignments and macro-context
	 * assignments are built by the same code.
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

	/**
	 * Second directive form. No set lookup or flag check is made, because a directive node goes to
	 * the macro helper whatever the context.
	 */
	public boolean visit(AssignmentDirective1 n) {
		try {
			PLINode eNode = MacroAssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Only AssignmentStatement0 among the three assignment forms is routed by macro context;
	 * AssignmentStatement1 and AssignmentStatement2 always take the ordinary helper.
	 */
	public boolean visit(AssignmentStatement0 n) {
		try {
			// Either test alone selects the macro helper. Example: flag true and node not in the
			// set gives MacroAssignmentStatementHelper; flag false and node not in the set gives
			// AssignmentStatementHelper.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroAssignmentStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			} else {
				// Ordinary path; the same helper also serves AssignmentStatement1,
				// AssignmentStatement2 and CompoundStatement.
				PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
				this.info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * No macro routing here: even with inMacroProcedure true, this form is built by
	 * AssignmentStatementHelper.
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

	/**
	 * Same as AssignmentStatement1; the shared AssignmentStatementHelper must handle this node
	 * type as well.
	 */
	public boolean visit(AssignmentStatement2 n) {
		try {
			PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AttachStatement0 to AttachStatement3 each get a numbered helper of their own, and none of
	 * them is checked against the macro statement set.
	 */
	public boolean visit(AttachStatement0 n) {
		try {
			PLINode eNode = AttachStatement0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AttachStatement1 goes to AttachStatement1Helper; the entry is keyed by this node, not by the
	 * enclosing statement list.
	 */
	public boolean visit(AttachStatement1 n) {
		try {
			PLINode eNode = AttachStatement1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * AttachStatement2Helper builds this variant; when it throws PLITranslateException, no put is
	 * made for this node.
	 */
	public boolean visit(AttachStatement2 n) {
		try {
			PLINode eNode = AttachStatement2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Last attach variant, handled exactly like the other three but through
	 * AttachStatement3Helper.
	 */
	public boolean visit(AttachStatement3 n) {
		try {
			PLINode eNode = AttachStatement3Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * The only visit that changes inMacroProcedure. The flag is raised before the helper runs and
	 * lowered after it, so any visit method called on this object during BasicStatementHelper sees
	 * the macro context.
	 */
	public boolean visit(BasicStatement n) {
		// The flag is raised only for a BasicStatement found in the macro statement set; for any
		// other, it keeps its current value while the helper runs.
		if (info.getMacroStatementSet().contains(n)) {
			inMacroProcedure = true;
		}
		try {
			// Runs with the flag already set for a macro statement, so routing visits reached from
			// inside this call pick macro helpers.
			PLINode eNode = BasicStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		// Lowered after the try and catch, so it is reset whether translation succeeded or ended
		// in PLITranslateException. Example: a macro BasicStatement whose helper throws still
		// leaves the flag false for later visits.
		inMacroProcedure = false;
		return false;
	}

	/**
	 * BeginOptionName0 to BeginOptionName7 each map through their own numbered helper, and none of
	 * them reads the macro state.
	 */
	public boolean visit(BeginOptionName0 n) {
		try {
			PLINode eNode = BeginOptionName0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName1Helper builds this option; same shape as the other option-name visits.
	 */
	public boolean visit(BeginOptionName1 n) {
		try {
			PLINode eNode = BeginOptionName1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName2 goes to BeginOptionName2Helper, with the entry keyed by this node.
	 */
	public boolean visit(BeginOptionName2 n) {
		try {
			PLINode eNode = BeginOptionName2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName3Helper; a PLITranslateException from it is absorbed and the visit still
	 * returns normally.
	 */
	public boolean visit(BeginOptionName3 n) {
		try {
			PLINode eNode = BeginOptionName3Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName4 is built by its own helper, independent of the other seven variants.
	 */
	public boolean visit(BeginOptionName4 n) {
		try {
			PLINode eNode = BeginOptionName4Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName5Helper; no macro-set lookup is made for option names.
	 */
	public boolean visit(BeginOptionName5 n) {
		try {
			PLINode eNode = BeginOptionName5Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginOptionName6 follows the same one-helper pattern.
	 */
	public boolean visit(BeginOptionName6 n) {
		try {
			PLINode eNode = BeginOptionName6Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Last begin option variant, through BeginOptionName7Helper.
	 */
	public boolean visit(BeginOptionName7 n) {
		try {
			PLINode eNode = BeginOptionName7Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginStatement0 to BeginStatement2 have separate helpers and no macro routing, unlike
	 * DoStatement, whose visit consults the macro statement set.
	 */
	public boolean visit(BeginStatement0 n) {
		try {
			PLINode eNode = BeginStatement0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BeginStatement1 goes to BeginStatement1Helper whatever the value of inMacroProcedure.
	 */
	public boolean visit(BeginStatement1 n) {
		try {
			PLINode eNode = BeginStatement1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Third begin form, through BeginStatement2Helper.
	 */
	public boolean visit(BeginStatement2 n) {
		try {
			PLINode eNode = BeginStatement2Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BinaryKW0 and BinaryKW1 are mapped independently, each through its numbered helper.
	 */
	public boolean visit(BinaryKW0 n) {
		try {
			PLINode eNode = BinaryKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BinaryKW1Helper builds this keyword node; no macro state is involved.
	 */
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
	 * Bounds0 through Bounds4, and UpperBound further down, all share BoundsHelper, so that one
	 * helper decides the model for six node types.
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

	/**
	 * Bounds1 also goes to the shared BoundsHelper; the result is keyed by this node.
	 */
	public boolean visit(Bounds1 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Bounds2 uses the same shared BoundsHelper as the other bounds forms.
	 */
	public boolean visit(Bounds2 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Bounds3; any change to BoundsHelper affects this variant too.
	 */
	public boolean visit(Bounds3 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * Bounds4, the last bounds form handed to BoundsHelper before UpperBound.
	 */
	public boolean visit(Bounds4 n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BufferedKW0 and BufferedKW1 have separate numbered helpers, and so do the UnbufferedKW forms
	 * further down.
	 */
	public boolean visit(BufferedKW0 n) {
		try {
			PLINode eNode = BufferedKW0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * BufferedKW1Helper; the PLITranslateException catch keeps the walk going past a keyword that
	 * cannot be built.
	 */
	public boolean visit(BufferedKW1 n) {
		try {
			PLINode eNode = BufferedKW1Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * All three call statement forms route the same way: macro helper for a node in the macro
	 * statement set or while inMacroProcedure is true, otherwise CallStatementHelper.
	 */
	public boolean visit(CallStatement0 n) {
		try {
			// Example: CallStatement0 visited from inside BasicStatementHelper for a macro
			// statement finds the flag true and is built by MacroCallStatementHelper, even if the
			// node itself is not in the set.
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

	/**
	 * Same routing as CallStatement0, with the macro-set lookup made on this CallStatement1 node.
	 */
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

	/**
	 * Third call form; the two branches differ only in the helper called, and both store under the
	 * same key n.
	 */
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

	/**
	 * CancelThreadStatement is not routed by macro context; it always goes to
	 * CancelThreadStatementHelper.
	 */
	public boolean visit(CancelThreadStatement n) {
		try {
			PLINode eNode = CancelThreadStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * CloseStatement uses its own helper and ignores the macro state.
	 */
	public boolean visit(CloseStatement n) {
		try {
			PLINode eNode = CloseStatementHelper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}

	/**
	 * CodedArithmeticData0 to CodedArithmeticData8 map one-to-one onto numbered helpers; the later
	 * ones below follow the same pattern in a different layout.
	 */
	public boolean visit(CodedArithmeticData0 n) {
		try {
			PLINode eNode = CodedArithmeticData0Helper.getModelObject(n, info, this);
			this.info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException pte) {
			// the node stays unmapped
		}
		return false;
	}


  /**
   * Visitor to process CodedArithmeticData1 PLI nodes
   * 
   * @param n
   *            the CodedArithmeticData1 PLI node
   * @return false
   **/
  public boolean visit(CodedArithmeticData1 n)
  {
    // CodedArithmeticData1Helper builds the model node. The empty catch discards
    // PLITranslateException, so n gets no entry and the visit returns normally.
    try
    {
      PLINode eNode = CodedArithmeticData1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData2 PLI nodes
   * 
   * @param n
   *            the CodedArithmeticData2 PLI node
   * @return false
   **/
  public boolean visit(CodedArithmeticData2 n)
  {
    // CodedArithmeticData2 goes to its own helper; the put is skipped when that helper throws,
    // because the throw leaves the try first.
    try
    {
      PLINode eNode = CodedArithmeticData2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData3 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData3 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData3 n)
  {
    // Third coded arithmetic variant, through CodedArithmeticData3Helper, with no macro routing.
    try
    {
      PLINode eNode = CodedArithmeticData3Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData4 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData4 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData4 n)
  {
    // CodedArithmeticData4Helper; like the others, it is given the shared info and this visitor.
    try
    {
      PLINode eNode = CodedArithmeticData4Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData5 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData5 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData5 n)
  {
    // CodedArithmeticData5 maps through its numbered helper, independent of the other eight
    // variants.
    try
    {
      PLINode eNode = CodedArithmeticData5Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData6 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData6 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData6 n)
  {
    // CodedArithmeticData6Helper; a failure is dropped silently by the empty catch.
    try
    {
      PLINode eNode = CodedArithmeticData6Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData7 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData7 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData7 n)
  {
    // CodedArithmeticData7 follows the same one-helper pattern.
    try
    {
      PLINode eNode = CodedArithmeticData7Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CodedArithmeticData8 PLI nodes
   * 
   * @param n
   *          the CodedArithmeticData8 PLI node
   * @return false
   */
  public boolean visit(CodedArithmeticData8 n)
  {
    // Last coded arithmetic variant, through CodedArithmeticData8Helper.
    try
    {
      PLINode eNode = CodedArithmeticData8Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ComplexKW0 PLI nodes
   * 
   * @param n
   *          the ComplexKW0 PLI node
   * @return false
   */
  public boolean visit(ComplexKW0 n)
  {
    // ComplexKW0 and ComplexKW1 have separate helpers and separate mapping entries.
    try
    {
      PLINode eNode = ComplexKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ComplexKW1 PLI nodes
   * 
   * @param n
   *          the ComplexKW1 PLI node
   * @return false
   */
  public boolean visit(ComplexKW1 n)
  {
    // ComplexKW1Helper builds this keyword; the empty catch leaves no entry when it fails.
    try
    {
      PLINode eNode = ComplexKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CompoundStatement PLI nodes
   * 
   * @param n
   *          the CompoundStatement PLI node
   * @return false
   */
  public boolean visit(CompoundStatement n)
  {
    // A compound statement is built by AssignmentStatementHelper, the same helper as the
    // assignment forms, and it is not routed by macro context.
    try
    {
      PLINode eNode = AssignmentStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConditionKW0 PLI nodes
   * 
   * @param n
   *          the ConditionKW0 PLI node
   * @return false
   */
  public boolean visit(ConditionKW0 n)
  {
    // ConditionKW0 and ConditionKW1 each have their own numbered helper.
    try
    {
      PLINode eNode = ConditionKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConditionKW1 PLI nodes
   * 
   * @param n
   *          the ConditionKW1 PLI node
   * @return false
   */
  public boolean visit(ConditionKW1 n)
  {
    // ConditionKW1Helper; no macro-set lookup is made.
    try
    {
      PLINode eNode = ConditionKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConnectedKW0 PLI nodes
   * 
   * @param n
   *          the ConnectedKW0 PLI node
   * @return false
   */
  public boolean visit(ConnectedKW0 n)
  {
    // ConnectedKW0 goes to its own helper; the NonConnectedKW forms further down have separate
    // helpers.
    try
    {
      PLINode eNode = ConnectedKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process ConnectedKW1 PLI nodes
   * 
   * @param n
   *          the ConnectedKW1 PLI node
   * @return false
   */
  public boolean visit(ConnectedKW1 n)
  {
    // ConnectedKW1Helper builds this variant, keyed by this node.
    try
    {
      PLINode eNode = ConnectedKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CopyKWOptional0 PLI nodes
   * 
   * @param n
   *          the CopyKWOptional0 PLI node
   * @return false
   */
  public boolean visit(CopyKWOptional0 n)
  {
    // CopyKWOptional0 and CopyKWOptional1 are mapped independently, each through its numbered
    // helper.
    try
    {
      PLINode eNode = CopyKWOptional0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process CopyKWOptional1 PLI nodes
   * 
   * @param n
   *          the CopyKWOptional1 PLI node
   * @return false
   */
  public boolean visit(CopyKWOptional1 n)
  {
    // CopyKWOptional1Helper; a PLITranslateException leaves this node out of the mapping.
    try
    {
      PLINode eNode = CopyKWOptional1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * The five DataSpecificationOptional variants share three helpers: 0 and 4 use
   * DataSpecificationListHelper, 1 and 2 use DataSpecificationDataHelper, and 3 uses
   * DataSpecificationEditHelper.
   */
  public boolean visit(DataSpecificationOptional0 n)
  {
    try
    {
      PLINode eNode = DataSpecificationListHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Goes to DataSpecificationDataHelper, shared with DataSpecificationOptional2.
   */
  public boolean visit(DataSpecificationOptional1 n)
  {
    try
    {
      PLINode eNode = DataSpecificationDataHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Same data helper as DataSpecificationOptional1, so both variants are built by one piece of
   * code.
   */
  public boolean visit(DataSpecificationOptional2 n)
  {
    try
    {
      PLINode eNode = DataSpecificationDataHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * The only variant routed to DataSpecificationEditHelper.
   */
  public boolean visit(DataSpecificationOptional3 n)
  {
    try
    {
      PLINode eNode = DataSpecificationEditHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

  /**
   * Shares DataSpecificationListHelper with DataSpecificationOptional0, not with its numeric
   * neighbour 3.
   */
  public boolean visit(DataSpecificationOptional4 n)
  {
    try
    {
      PLINode eNode = DataSpecificationListHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

  
  /**
   * Deactivate directives always reach MacroDeactivateStatementHelper, with no set lookup and no
   * flag check.
   */
  public boolean visit(DeactivateDirective n)
  {
    try
    {
      PLINode eNode = MacroDeactivateStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;    
  }
  
  /**
   * DecimalKW0 and DecimalKW1 each have a numbered helper of their own.
   */
  public boolean visit(DecimalKW0 n)
  {
    try
    {
      PLINode eNode = DecimalKW0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DecimalKW1Helper builds this keyword; the empty catch drops a translation failure.
   */
  public boolean visit(DecimalKW1 n)
  {
    try
    {
      PLINode eNode = DecimalKW1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DeclareDirective always goes to MacroDeclareStatementHelper, the helper DeclareStatement uses
   * on its macro branch.
   */
  public boolean visit(DeclareDirective n)
  {
    try
    {
      PLINode eNode = MacroDeclareStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;      
  }
 
  /**
   * Picks one of three helpers, so a declare statement may end up built as a macro, an X form or a
   * plain declaration.
   */
  public boolean visit(DeclareStatement n)
  {
    // The keyword is read before the try, but only the non-macro branch looks at it, where
    // DeclareKeyword2 and DeclareKeyword3 select XDeclareStatementHelper.
    IDeclareKeyword keyword = n.getDeclareKeyword();
    try
    {
      // macro declarations are always handled by the macro helper
      if (info.getMacroStatementSet().contains(n) || inMacroProcedure)
      {
        PLINode eNode = MacroDeclareStatementHelper.getModelObject(n, info, this);
        info.getModelMapping().put(n, eNode);
      }
      else
      {
        // Example: a DeclareStatement outside the macro set, visited with the flag false and
        // carrying DeclareKeyword3, is built by XDeclareStatementHelper; with any other keyword,
        // null included, it falls to DeclareStatementHelper.
        if (keyword instanceof DeclareKeyword2 || keyword instanceof DeclareKeyword3)
        {
          PLINode eNode = XDeclareStatementHelper.getModelObject(n, info, this);
          info.getModelMapping().put(n, eNode);          
        }
        else
        {
          PLINode eNode = DeclareStatementHelper.getModelObject(n, info, this);
          info.getModelMapping().put(n, eNode);          
        }        
      }
    }
    catch (PLITranslateException e)
    {}
    return false;     
  }
  
  /**
   * DefaultPart0 to DefaultPart3 each map through their own numbered helper.
   */
  public boolean visit(DefaultPart0 n)
  {
    try
    {
      PLINode eNode = DefaultPart0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefaultPart1Helper; no macro routing.
   */
  public boolean visit(DefaultPart1 n)
  {
    try
    {
      PLINode eNode = DefaultPart1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefaultPart2 follows the same one-helper pattern.
   */
  public boolean visit(DefaultPart2 n)
  {
    try
    {
      PLINode eNode = DefaultPart2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Last default part variant, through DefaultPart3Helper.
   */
  public boolean visit(DefaultPart3 n)
  {
    try
    {
      PLINode eNode = DefaultPart3Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * The enclosing DefaultStatement gets its own entry; its parts are mapped by the DefaultPart
   * visits.
   */
  public boolean visit(DefaultStatement n)
  {
    try
    {
      PLINode eNode = DefaultStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefineAliasStatement uses DefineAliasStatementHelper, while XDefineAliasStatement further down
   * uses XDefineAliasStatementHelper.
   */
  public boolean visit(DefineAliasStatement n)
  {
    try
    {
      PLINode eNode = DefineAliasStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefineOrdinalStatement0 and DefineOrdinalStatement1 share DefineOrdinalStatementHelper, while
   * the X forms further down use XDefineOrdinalStatementHelper.
   */
  public boolean visit(DefineOrdinalStatement0 n)
  {
    try
    {
      PLINode eNode = DefineOrdinalStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Second user of DefineOrdinalStatementHelper; the entry is keyed by this node.
   */
  public boolean visit(DefineOrdinalStatement1 n)
  {
    try
    {
      PLINode eNode = DefineOrdinalStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefineStructureStatement has its own helper, separate from XDefineStructureStatementHelper
   * used for the X form.
   */
  public boolean visit(DefineStructureStatement n)
  {
    try
    {
      PLINode eNode = DefineStructureStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  
  /**
   * DefinedPosition0 and DefinedPosition1 have separate numbered helpers.
   */
  public boolean visit(DefinedPosition0 n)
  {
    try
    {
      PLINode eNode = DefinedPosition0Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DefinedPosition1Helper builds this variant.
   */
  public boolean visit(DefinedPosition1 n)
  {
    try
    {
      PLINode eNode = DefinedPosition1Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /** Process DelayStatement nodes
   * 
   * @param n
   *          DelayStatement node
   * @return false
   */
  public boolean visit(DelayStatement n)
  {
    // DelayStatement is not routed by macro context; it always reaches DelayStatementHelper.
    try
    {
      PLINode eNode = DelayStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement0 PLI nodes
   * 
   * @param n
   *          the DeleteStatement0 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement0 n)
  {
    // All three delete statement forms share DeleteStatementHelper.
    try
    {
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement1 PLI nodes
   * 
   * @param n
   *          the DeleteStatement1 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement1 n)
  {
    // Second delete form, built by the shared DeleteStatementHelper.
    try
    {
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DeleteStatement2 PLI nodes
   * 
   * @param n
   *          the DeleteStatement2 PLI node
   * @return false
   */
  public boolean visit(DeleteStatement2 n)
  {
    // Third delete form; a change to DeleteStatementHelper affects all three.
    try
    {
      PLINode eNode = DeleteStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DetachStatement PLI nodes
   * 
   * @param n
   *          the DetachStatement PLI node
   * @return false
   */
  public boolean visit(DetachStatement n)
  {
    // DetachStatement goes to its own helper with no macro test.
    try
    {
      PLINode eNode = DetachStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Visitor to process DimensionAttribute PLI nodes
   * 
   * @param n
   *          the DimensionAttribute PLI node
   * @return false
   */
  public boolean visit(DimensionAttribute n)
  {
    // DimensionAttribute maps through DimensionAttributeHelper; the entry sits under the attribute
    // node, not the declared item.
    try
    {
      PLINode eNode = DimensionAttributeHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /** Process DisplayStatement nodes
   * 
   * @param n
   *          DisplayStatement node
   * @return false
   */
  public boolean visit(DisplayStatement n)
  {
    // DisplayStatement is built by DisplayStatementHelper whatever the macro state.
    try
    {
      PLINode eNode = DisplayStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Both DoDirectiveStatement forms use MacroDoStatementHelper, the helper DoStatement reaches on
   * its macro branch.
   */
  public boolean visit(DoDirectiveStatement0 n)
  {
    try
    {
      PLINode eNode = MacroDoStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Second directive form of DO, also sent to MacroDoStatementHelper without any test.
   */
  public boolean visit(DoDirectiveStatement1 n)
  {
    try
    {
      PLINode eNode = MacroDoStatementHelper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DoDirectiveType20 to DoDirectiveType23 share DoType2Helper with the ordinary DoType20 to
   * DoType23, so one helper serves eight node types, unlike DoDirectiveStatement, which goes to a
   * macro helper.
   */
  public boolean visit(DoDirectiveType20 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DoDirectiveType21 also goes to DoType2Helper.
   */
  public boolean visit(DoDirectiveType21 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * DoDirectiveType22, one more user of the shared DoType2Helper.
   */
  public boolean visit(DoDirectiveType22 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }
  
  /**
   * Last directive type 2 form; changing DoType2Helper touches all eight users.
   */
  public boolean visit(DoDirectiveType23 n)
  {
    try
    {
      PLINode eNode = DoType2Helper.getModelObject(n, info, this);
      info.getModelMapping().put(n, eNode);
    }
    catch (PLITranslateException e)
    {}
    return false;
  }

	/**
	 * DoType3Helper serves both this directive form and the ordinary DoType3.
	 */
	public boolean visit(DoDirectiveType3 n)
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


	/**
	 * DoType4Helper serves DoDirectiveType40, DoDirectiveType41, DoType40 and DoType41.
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


	/**
	 * Second directive type 4 form, also built by DoType4Helper.
	 */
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


	/**
	 * DoDirectiveTypeSkip is the only node sent to DoTypeSkipHelper.
	 */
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
	 * DoStatement is routed by macro context, but its loop parts such as DoType20 are not; each of
	 * those goes to its DoType helper whatever the flag says.
	 */
	public boolean visit(DoStatement n)
	{
		try
		{   	
			// Example: a DoStatement in the macro statement set goes to MacroDoStatementHelper
			// even with the flag false; outside the set and with the flag false, it goes to
			// DoStatementHelper.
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
	 * Shares DoType2Helper with DoType21 to DoType23 and the four DoDirectiveType2 forms.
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


	/**
	 * DoType21, built by the shared DoType2Helper.
	 */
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


	/**
	 * DoType22, same helper as its siblings.
	 */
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


	/**
	 * DoType23, the last ordinary type 2 form.
	 */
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


	/**
	 * Same helper as DoDirectiveType3, so both forms are built alike.
	 */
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


	/**
	 * DoType40 shares DoType4Helper with DoType41 and the two directive forms.
	 */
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


	/**
	 * DoType41, also built by DoType4Helper.
	 */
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


	/**
	 * EditPart goes to its own helper with no macro test.
	 */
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
	 * Both ElseDirective forms use MacroElseStatementHelper, which a macro-context ElseStatement
	 * also reaches.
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

	/**
	 * Second ELSE directive form, sent to the macro helper without any test.
	 */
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
	 * ElseStatement follows the shared routing rule: macro helper when the node is in the set or
	 * the flag is up, ElseStatementHelper otherwise.
	 */
	public boolean visit(ElseStatement n)
	{
		try
		{
			// Example: an ElseStatement visited during a macro BasicStatement's helper call sees
			// the flag true and gets MacroElseStatementHelper even if the set lacks this node.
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

	/**
	 * Both END directive forms use MacroEndStatementHelper.
	 */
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

	/**
	 * Second END directive form, also sent straight to MacroEndStatementHelper.
	 */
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
	 * EndStatement0 and EndStatement1 share the routing and both helpers. The test runs per node,
	 * so two END statements in the same source can end up with different helpers.
	 */
	public boolean visit(EndStatement0 n)
	{
		try
		{
			// The set lookup is made on this node, not on the statement it closes; with the flag
			// false, an END whose own node is absent from the set goes to EndStatementHelper.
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

	/**
	 * Same routing as EndStatement0, applied to the second END form.
	 */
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

	/**
	 * Entry0 and Entry1 each have a numbered helper; EntryStatement below has a separate one.
	 */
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

	/**
	 * Entry1Helper builds this variant; no macro routing.
	 */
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

	/**
	 * EntryStatement is always built by EntryStatementHelper.
	 */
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

	/**
	 * Environment0 and Environment1 are mapped independently.
	 */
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

	/**
	 * Environment1Helper; the empty catch leaves no entry on failure.
	 */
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

	/**
	 * ExecCicsStatement0 and ExecCicsStatement1 have separate helpers, and none of the EXEC visits
	 * reads the macro state.
	 */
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

	/**
	 * Second CICS form, through ExecCicsStatement1Helper.
	 */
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

	/**
	 * ExecDliStatement0 goes to its own helper, independent of the CICS and SQL forms.
	 */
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

	/**
	 * ExecDliStatement1Helper builds the second DLI form.
	 */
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

	/**
	 * ExecSqlStatement0 and ExecSqlStatement1 also have separate numbered helpers.
	 */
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

	/**
	 * Second SQL form, through ExecSqlStatement1Helper.
	 */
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

	/**
	 * ExitStatement is not routed by macro context.
	 */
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

	/**
	 * ExportsOptional0 and ExportsOptional1 each map through a numbered helper.
	 */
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

	/**
	 * ExportsOptional1Helper builds this variant.
	 */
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

	/**
	 * ExternalKW0 and ExternalKW1 have separate helpers; the InternalKW forms further down have
	 * their own.
	 */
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

	/**
	 * ExternalKW1Helper; the entry is keyed by this node.
	 */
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

	/**
	 * FetchPart0 to FetchPart2 are mapped separately from the enclosing FetchStatement.
	 */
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

	/**
	 * FetchPart1Helper builds this part.
	 */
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

	/**
	 * FetchPart2Helper, last of the three fetch parts.
	 */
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

	/**
	 * FetchStatement has its own entry; its parts get theirs only from the FetchPart visits.
	 */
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

	/**
	 * FileDeclAttribute0 to FileDeclAttribute8 each use a numbered helper inside the usual try;
	 * FileDeclAttribute9 below is handled differently.
	 */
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

	/**
	 * FileDeclAttribute1Helper; no macro routing.
	 */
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

	/**
	 * FileDeclAttribute2 follows the same one-helper pattern.
	 */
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

	/**
	 * FileDeclAttribute3Helper builds this attribute.
	 */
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

	/**
	 * FileDeclAttribute4 goes to its own helper.
	 */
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

	/**
	 * FileDeclAttribute5Helper; the empty catch drops a failure.
	 */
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

	/**
	 * FileDeclAttribute6, same shape as its siblings.
	 */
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

	/**
	 * FileDeclAttribute7Helper builds this variant.
	 */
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

	/**
	 * FileDeclAttribute8, the last attribute wrapped in a try.
	 */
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
	 * No try here: whatever the helper throws leaves this method before the put and propagates to
	 * the caller of visit, unlike the siblings above, where PLITranslateException is caught.
	 */
	public boolean visit(FileDeclAttribute9 n)
	{
		PLINode eNode = FileDeclAttribute9Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n, eNode);

		return false;
	}

	/**
	 * FileDeclAttributeList has its own helper and entry, separate from the individual attributes.
	 */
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

	/**
	 * FileKWOptional0 and FileKWOptional1 are mapped independently.
	 */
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

	/**
	 * FileKWOptional1Helper builds this variant.
	 */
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

	/**
	 * FlushStatement is built by FlushStatementHelper with no macro routing.
	 */
	public boolean visit(FlushStatement n) {
		try {
			PLINode eNode = FlushStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem0 to FormatItem14 each have a numbered helper; they appear here in string order,
	 * so FormatItem10 to FormatItem14 come before FormatItem2.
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

	/**
	 * FormatItem1Helper builds this format item.
	 */
	public boolean visit(FormatItem1 n) {
		try {
			PLINode eNode = FormatItem1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem10 goes to its own helper, placed before FormatItem2 by the string ordering.
	 */
	public boolean visit(FormatItem10 n) {
		try {
			PLINode eNode = FormatItem10Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem11Helper; the entry is keyed by this item node.
	 */
	public boolean visit(FormatItem11 n) {
		try {
			PLINode eNode = FormatItem11Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem12 follows the same one-helper pattern.
	 */
	public boolean visit(FormatItem12 n) {
		try {
			PLINode eNode = FormatItem12Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem13Helper builds this variant.
	 */
	public boolean visit(FormatItem13 n) {
		try {
			PLINode eNode = FormatItem13Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem14, the highest numbered format item.
	 */
	public boolean visit(FormatItem14 n) {
		try {
			PLINode eNode = FormatItem14Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem2Helper; no macro state is read.
	 */
	public boolean visit(FormatItem2 n) {
		try {
			PLINode eNode = FormatItem2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem3 goes to its own helper.
	 */
	public boolean visit(FormatItem3 n) {
		try {
			PLINode eNode = FormatItem3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem4Helper builds this item.
	 */
	public boolean visit(FormatItem4 n) {
		try {
			PLINode eNode = FormatItem4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem5, same shape as the other format items.
	 */
	public boolean visit(FormatItem5 n) {
		try {
			PLINode eNode = FormatItem5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem6Helper; a failure leaves this item without an entry.
	 */
	public boolean visit(FormatItem6 n) {
		try {
			PLINode eNode = FormatItem6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem7 maps through its numbered helper.
	 */
	public boolean visit(FormatItem7 n) {
		try {
			PLINode eNode = FormatItem7Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem8Helper builds this variant.
	 */
	public boolean visit(FormatItem8 n) {
		try {
			PLINode eNode = FormatItem8Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatItem9, last in the listing order.
	 */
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
	 * FormatList0 and FormatList1 are mapped separately from the items they contain.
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

	/**
	 * FormatList1Helper builds the second list form.
	 */
	public boolean visit(FormatList1 n) {
		try {
			PLINode eNode = FormatList1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FormatStatement gets its own entry; its lists and items are mapped by their own visits.
	 */
	public boolean visit(FormatStatement n) {
		try {
			PLINode eNode = FormatStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FreeBasedPart has its own helper, separate from FreeBasedVarSt.
	 */
	public boolean visit(FreeBasedPart n) {
		try {
			PLINode eNode = FreeBasedPartHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FreeBasedVarSt goes to FreeBasedVarStHelper.
	 */
	public boolean visit(FreeBasedVarSt n) {
		try {
			PLINode eNode = FreeBasedVarStHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * FreeControlledVarSt is built by its own helper, separate from the based forms.
	 */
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
	 * The mapping is cast to a raw Map before put, which switches off generic type checks on key
	 * and value; as a Map, a later put for the same node replaces this entry.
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

	/**
	 * Same raw Map cast as GenericAttribute0, with GenericAttribute1Helper.
	 */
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

	/**
	 * Third generic attribute form, also stored through the raw Map cast.
	 */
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
	 * GenericDescriptorAttribute0 to GenericDescriptorAttribute7 each use a numbered helper and
	 * store without the raw cast used by GenericAttribute.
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

	/**
	 * GenericDescriptorAttribute1Helper builds this variant.
	 */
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

	/**
	 * GenericDescriptorAttribute2 follows the same one-helper pattern.
	 */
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

	/**
	 * GenericDescriptorAttribute3Helper; no macro routing.
	 */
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

	/**
	 * GenericDescriptorAttribute4 goes to its own helper.
	 */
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

	/**
	 * GenericDescriptorAttribute5Helper builds this descriptor.
	 */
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

	/**
	 * GenericDescriptorAttribute6, same shape as its siblings.
	 */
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

	/**
	 * Last descriptor variant, through GenericDescriptorAttribute7Helper.
	 */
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

	/**
	 * GetStatement is not routed by macro context.
	 */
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
	 * Both GOTO directive forms go to MacroGoToStatementHelper, which GotoStatement also uses on
	 * its macro branch.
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

	/**
	 * Second GOTO directive form, sent to the macro helper without any test.
	 */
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

	/**
	 * GotoStatement shares the macro routing rule; either test alone is enough to pick the macro
	 * helper.
	 */
	public boolean visit(GotoStatement n) {
		try {
			// Example: flag false but node in the set still gives MacroGoToStatementHelper; flag
			// false and node absent gives GotoStatementHelper.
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

	/**
	 * Handle has its own helper and no macro routing.
	 */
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
	 * Both IF directive forms use MacroIfStatementHelper, which IfStatement reaches on its macro
	 * branch.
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

	/**
	 * Second IF directive form, also sent straight to the macro helper.
	 */
	public boolean visit(IfDirective1 n) {
		try {
			PLINode eNode = MacroIfStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * IfStatement picks between MacroIfStatementHelper and IfStatementHelper with the shared
	 * two-test rule.
	 */
	public boolean visit(IfStatement n) {
		try {
			// Example: with the flag false and the node absent from the set, IfStatementHelper
			// builds it; set membership or a raised flag switches it to the macro helper.
			if (info.getMacroStatementSet().contains(n) || inMacroProcedure) {
				PLINode eNode = MacroIfStatementHelper.getModelObject(n, info,
						this);
				info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = IfStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// no action here
		}
		return false;
	}

	/**
	 * IncludeDirective0 to IncludeDirective7 each have a numbered helper; unlike the IF or DO
	 * directives, they do not go to a macro helper.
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

	/**
	 * IncludeDirective1Helper builds this variant.
	 */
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

	/**
	 * IncludeDirective2 follows the same one-helper pattern.
	 */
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

	/**
	 * IncludeDirective3Helper; no macro-set lookup.
	 */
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

	/**
	 * IncludeDirective4 goes to its own helper.
	 */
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

	/**
	 * IncludeDirective5Helper builds this form.
	 */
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

	/**
	 * IncludeDirective6, same shape as its siblings.
	 */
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

	/**
	 * Last include form, through IncludeDirective7Helper.
	 */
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
	 * No helper is called and nothing is put, so an InitialAttr0 node never gets an entry in the
	 * model mapping.
	 */
	public boolean visit(InitialAttr0 n) {
		return false;
	}

	/**
	 * InitialAttr1 is likewise skipped, with no mapping entry.
	 */
	public boolean visit(InitialAttr1 n) {
		return false;
	}

	/**
	 * InitialAttr2 gets no helper call and no entry.
	 */
	public boolean visit(InitialAttr2 n) {
		return false;
	}

	/**
	 * InitialAttr3, the last of the four forms that are never mapped here.
	 */
	public boolean visit(InitialAttr3 n) {
		return false;
	}

	/**
	 * InscanDirective0 has its own helper; it is the only inscan form among the imports.
	 */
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
// inscan_directive
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective1 n){
		// Types are written with full package names here; PLINode is the same type imported at the
		// top, and InscanDirective1 is not among the imports.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InscanDirective1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * InscanDirective2Helper builds this form; not a macro helper.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InscanDirective2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Third inscan form, through InscanDirective3Helper.
	 */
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
		// InternalKW0 and InternalKW1 each have a numbered helper, separate from the ExternalKW
		// forms.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  InternalKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * InternalKW1Helper builds this keyword node.
	 */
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
		// Both ITERATE directive forms use MacroIterateStatementHelper without any test.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroIterateStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Second ITERATE directive form, same macro helper.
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
		// IterateStatement0 and IterateStatement1 route like the other dual-use statements; both
		// branches store under n.
		try 
		{ 
		// Example: inside a macro BasicStatement's helper call the flag is true, so
		// MacroIterateStatementHelper builds it; elsewhere, a node outside the set goes to
		// IterateStatementHelper.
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
	/**
	 * Second ITERATE statement form, with the same routing.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement1 n){
		try 
		{ 
		// The set lookup uses this IterateStatement1 node.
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
		// LabelAttr0 maps through its own helper with no macro routing.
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
		// LabelList is built by LabelListHelper.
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
		// Both LEAVE directive forms use MacroLeaveStatementHelper without any test.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroLeaveStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Second LEAVE directive form, same macro helper.
	 */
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
		// LeaveStatement0 and LeaveStatement1 use the shared two-test routing.
		try 
		{ 
		// Example: a node in the macro set gets MacroLeaveStatementHelper even when the flag is
		// false.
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
	/**
	 * Second LEAVE statement form, with the same routing.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement1 n){
		try 
		{ 
		// With the flag false, only set membership of this node can select the macro helper.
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
		// Level is built by LevelHelper; the entry is keyed by this node.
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
		// LikeAttr goes to its own helper.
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
		// LineDirective goes to LineDirectiveHelper, not to a macro helper.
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
		// LocateStatement is not routed by macro context.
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
		// LocatesAttribute has its own helper, separate from LocateStatement.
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
		// LoopConditionOptional0 to LoopConditionOptional3 each have a numbered helper.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * LoopConditionOptional1Helper builds this variant.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional1 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * LoopConditionOptional2 follows the same one-helper pattern.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  LoopConditionOptional2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Last loop condition form, through LoopConditionOptional3Helper.
	 */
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
		// MacroCall0 and MacroCall1 share MacroCallHelper, which is distinct from
		// MacroCallStatementHelper used for call statements.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  MacroCallHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * Second macro call form, same shared helper.
	 */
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
		// NonAssignableKW0 and NonAssignableKW1 have separate numbered helpers.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonAssignableKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonAssignableKW1Helper builds this keyword.
	 */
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
		// NonConnectedKW0 and NonConnectedKW1 are mapped independently of the ConnectedKW forms.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonConnectedKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonConnectedKW1Helper builds this variant.
	 */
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
		// NonDataAttributes0 to NonDataAttributes19 each use a numbered helper;
		// NonDataAttributes20 and NonDataAttributes21 are handled near the end.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes1Helper builds this variant.
	 */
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
	 * NonDataAttributes10 goes to its own helper, listed before 2 in string order.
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
	/**
	 * NonDataAttributes11Helper; no macro routing.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes11 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes11Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes12 follows the same one-helper pattern.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes12 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes12Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes13Helper builds this attribute.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes13 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes13Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes14 maps through its numbered helper.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes14 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes14Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes15Helper; a failure leaves no entry.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes15 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes15Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes16, same shape as its siblings.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes16 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes16Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes17Helper builds this variant.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes17 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes17Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes18 goes to its own helper.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes18 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes18Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes19Helper, highest number in this block.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes19 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes19Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes2, placed after 19 by the string ordering.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes2 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes3Helper builds this attribute.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes3 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes4 follows the same pattern.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes4 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes5Helper; no macro-set lookup.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes5 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes6 maps through its numbered helper.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes6 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes7Helper builds this variant.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes7 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes7Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes8 goes to its own helper.
	 */
	@Override
	public boolean visit(com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes8 n){
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonDataAttributes8Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}
	/**
	 * NonDataAttributes9, the last in this block.
	 */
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
		// NonvaryingKW0 is written fully qualified because it is not imported; NonvaryingKW1 below
		// is.
		try 
		{ 
		com.ibm.etools.pli.application.model.pli.PLINode eNode =  NonvaryingKW0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
		}
		catch(PLITranslateException e) {}		return false;
	}

	/**
	 * NonvaryingKW1Helper builds the second form.
	 */
	public boolean visit(NonvaryingKW1 n) {

		try {
			PLINode eNode = NonvaryingKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);

		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * NoprintDirective goes to its own helper, not to a macro helper.
	 */
	public boolean visit(NoprintDirective n) {

		try {
			PLINode eNode = NoprintDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * NoteDirective has its own helper and no macro routing.
	 */
	public boolean visit(NoteDirective n) {

		try {
			PLINode eNode = NoteDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Both null directive forms use MacroNullStatementHelper, the helper NullStatement reaches in
	 * macro context.
	 */
	public boolean visit(NullDirective0 n) {

		try {
			PLINode eNode = MacroNullStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Second null directive form, same macro helper.
	 */
	public boolean visit(NullDirective1 n) {

		try {
			PLINode eNode = MacroNullStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * The test is written in negated form, but by De Morgan it picks the same helper as the other
	 * routing visits: the ordinary helper only when the node is outside the set and the flag is
	 * false.
	 */
	public boolean visit(NullStatement n) {

		try {
			// Example: node outside the set with the flag true fails the first condition, so
			// MacroNullStatementHelper builds it.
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

	/**
	 * NumericPictureData is built by its own helper.
	 */
	public boolean visit(NumericPictureData n) {

		try {
			PLINode eNode = NumericPictureDataHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Offset0 and Offset1 have separate numbered helpers.
	 */
	public boolean visit(Offset0 n) {

		try {
			PLINode eNode = Offset0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Offset1Helper builds this variant.
	 */
	public boolean visit(Offset1 n) {

		try {
			PLINode eNode = Offset1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * OnStatement0 to OnStatement3 all share OnStatementHelper.
	 */
	public boolean visit(OnStatement0 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Second ON form, same shared helper.
	 */
	public boolean visit(OnStatement1 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Third ON form; OnStatementHelper must handle it too.
	 */
	public boolean visit(OnStatement2 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Last ON form, also through OnStatementHelper.
	 */
	public boolean visit(OnStatement3 n) {

		try {
			PLINode eNode = OnStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * OpenStatement is not routed by macro context.
	 */
	public boolean visit(OpenStatement n) {

		try {
			PLINode eNode = OpenStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * OptionalAnswerColumnOption goes to AnswerColumnOptionHelper.
	 */
	public boolean visit(OptionalAnswerColumnOption n) {

		try {
			PLINode eNode = AnswerColumnOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * The three control option forms share AnswerControlOptionHelper.
	 */
	public boolean visit(OptionalAnswerControlOption0 n) {

		try {
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Second control option form, same helper.
	 */
	public boolean visit(OptionalAnswerControlOption1 n) {

		try {
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Third control option form, same helper.
	 */
	public boolean visit(OptionalAnswerControlOption2 n) {

		try {
			PLINode eNode = AnswerControlOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Both margins option forms share AnswerMarginsOptionHelper.
	 */
	public boolean visit(OptionalAnswerMarginsOption0 n) {

		try {
			PLINode eNode = AnswerMarginsOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Second margins form, same helper.
	 */
	public boolean visit(OptionalAnswerMarginsOption1 n) {

		try {
			PLINode eNode = AnswerMarginsOptionHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Ordinal0 and Ordinal1 each have a numbered helper.
	 */
	public boolean visit(Ordinal0 n) {

		try {
			PLINode eNode = Ordinal0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Ordinal1Helper builds this variant.
	 */
	public boolean visit(Ordinal1 n) {

		try {
			PLINode eNode = Ordinal1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * OtherwiseDirective always goes to MacroOtherwiseStatementHelper.
	 */
	public boolean visit(OtherwiseDirective n) {

		try {
			PLINode eNode = MacroOtherwiseStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * OtherwiseKeyword nodes are routed with the negated test; the ordinary branch uses
	 * OtherwiseStatementHelper.
	 */
	public boolean visit(OtherwiseKeyword0 n) {

		try {
			// Example: node in the set with the flag false fails the negated test, so the macro
			// helper builds it.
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

	/**
	 * Second OTHERWISE keyword form, same routing and helpers.
	 */
	public boolean visit(OtherwiseKeyword1 n) {

		try {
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

	/**
	 * PackageOptionName0 to PackageOptionName6 each use a numbered helper.
	 */
	public boolean visit(PackageOptionName0 n) {

		try {
			PLINode eNode = PackageOptionName0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageOptionName1Helper builds this option.
	 */
	public boolean visit(PackageOptionName1 n) {

		try {
			PLINode eNode = PackageOptionName1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageOptionName2 follows the same pattern.
	 */
	public boolean visit(PackageOptionName2 n) {

		try {
			PLINode eNode = PackageOptionName2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageOptionName3Helper; no macro routing.
	 */
	public boolean visit(PackageOptionName3 n) {

		try {
			PLINode eNode = PackageOptionName3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageOptionName4 goes to its own helper.
	 */
	public boolean visit(PackageOptionName4 n) {

		try {
			PLINode eNode = PackageOptionName4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageOptionName5Helper builds this variant.
	 */
	public boolean visit(PackageOptionName5 n) {

		try {
			PLINode eNode = PackageOptionName5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Last package option, through PackageOptionName6Helper.
	 */
	public boolean visit(PackageOptionName6 n) {

		try {
			PLINode eNode = PackageOptionName6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PackageStart0 and PackageStart1 share PackageStatementHelper.
	 */
	public boolean visit(PackageStart0 n) {

		try {
			PLINode eNode = PackageStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Second package start form, same helper.
	 */
	public boolean visit(PackageStart1 n) {

		try {
			PLINode eNode = PackageStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PageDirective has its own helper.
	 */
	public boolean visit(PageDirective n) {

		try {
			PLINode eNode = PageDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PageSkipLineKWOptional0 to PageSkipLineKWOptional4 each have a numbered helper.
	 */
	public boolean visit(PageSkipLineKWOptional0 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PageSkipLineKWOptional1Helper builds this variant.
	 */
	public boolean visit(PageSkipLineKWOptional1 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PageSkipLineKWOptional2 follows the same pattern.
	 */
	public boolean visit(PageSkipLineKWOptional2 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PageSkipLineKWOptional3Helper; no macro routing.
	 */
	public boolean visit(PageSkipLineKWOptional3 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * Last of the five, through PageSkipLineKWOptional4Helper.
	 */
	public boolean visit(PageSkipLineKWOptional4 n) {

		try {
			PLINode eNode = PageSkipLineKWOptional4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ParameterKW0 and ParameterKW1 are mapped independently.
	 */
	public boolean visit(ParameterKW0 n) {

		try {
			PLINode eNode = ParameterKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ParameterKW1Helper builds this keyword.
	 */
	public boolean visit(ParameterKW1 n) {

		try {
			PLINode eNode = ParameterKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * No try here: any exception from PointerHelper propagates to the caller of visit, and the put
	 * is skipped.
	 */
	public boolean visit(Pointer n) {
		PLINode eNode = PointerHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n, eNode);
		return false;
	}

	/**
	 * PopDirective has its own helper, independent of PushDirective.
	 */
	public boolean visit(PopDirective n) {

		try {
			PLINode eNode = PopDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * PrintDirective goes to PrintDirectiveHelper.
	 */
	public boolean visit(PrintDirective n) {

		try {
			PLINode eNode = PrintDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName0 to ProcedureOptionName39 each use a numbered helper and never read the
	 * macro state.
	 */
	public boolean visit(ProcedureOptionName0 n) {

		try {
			PLINode eNode = ProcedureOptionName0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName1Helper builds this option.
	 */
	public boolean visit(ProcedureOptionName1 n) {

		try {
			PLINode eNode = ProcedureOptionName1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName10 goes to its own helper.
	 */
	public boolean visit(ProcedureOptionName10 n) {

		try {
			PLINode eNode = ProcedureOptionName10Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName11Helper; same shape as its siblings.
	 */
	public boolean visit(ProcedureOptionName11 n) {

		try {
			PLINode eNode = ProcedureOptionName11Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName12 follows the same pattern.
	 */
	public boolean visit(ProcedureOptionName12 n) {

		try {
			PLINode eNode = ProcedureOptionName12Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName13Helper builds this variant.
	 */
	public boolean visit(ProcedureOptionName13 n) {

		try {
			PLINode eNode = ProcedureOptionName13Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

	/**
	 * ProcedureOptionName14 maps through its numbered helper.
	 */
	public boolean visit(ProcedureOptionName14 n) {

		try {
			PLINode eNode = ProcedureOptionName14Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}

		return false;
	}

/**
 * ProcedureOptionName15Helper; the entry is keyed by this node.
 */
public boolean visit(ProcedureOptionName15 n) {
	try {
		PLINode eNode = ProcedureOptionName15Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName16 goes to its own helper.
 */
public boolean visit(ProcedureOptionName16 n) {
	try {
		PLINode eNode = ProcedureOptionName16Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName17Helper builds this option.
 */
public boolean visit(ProcedureOptionName17 n) {
	try {
		PLINode eNode = ProcedureOptionName17Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName18 follows the same pattern.
 */
public boolean visit(ProcedureOptionName18 n) {
	try {
		PLINode eNode = ProcedureOptionName18Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName19Helper; no macro routing.
 */
public boolean visit(ProcedureOptionName19 n) {
	try {
		PLINode eNode = ProcedureOptionName19Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName2, placed after 19 by string ordering.
 */
public boolean visit(ProcedureOptionName2 n) {
	try {
		PLINode eNode = ProcedureOptionName2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName20Helper builds this variant.
 */
public boolean visit(ProcedureOptionName20 n) {
	try {
		PLINode eNode = ProcedureOptionName20Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName21 goes to its own helper.
 */
public boolean visit(ProcedureOptionName21 n) {
	try {
		PLINode eNode = ProcedureOptionName21Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName22Helper; same shape.
 */
public boolean visit(ProcedureOptionName22 n) {
	try {
		PLINode eNode = ProcedureOptionName22Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName23 maps through its numbered helper.
 */
public boolean visit(ProcedureOptionName23 n) {
	try {
		PLINode eNode = ProcedureOptionName23Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName24Helper builds this option.
 */
public boolean visit(ProcedureOptionName24 n) {
	try {
		PLINode eNode = ProcedureOptionName24Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName25 follows the same pattern.
 */
public boolean visit(ProcedureOptionName25 n) {
	try {
		PLINode eNode = ProcedureOptionName25Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName26Helper; no macro-set lookup.
 */
public boolean visit(ProcedureOptionName26 n) {
	try {
		PLINode eNode = ProcedureOptionName26Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName27 goes to its own helper.
 */
public boolean visit(ProcedureOptionName27 n) {
	try {
		PLINode eNode = ProcedureOptionName27Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName28Helper builds this variant.
 */
public boolean visit(ProcedureOptionName28 n) {
	try {
		PLINode eNode = ProcedureOptionName28Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName29 maps through its numbered helper.
 */
public boolean visit(ProcedureOptionName29 n) {
	try {
		PLINode eNode = ProcedureOptionName29Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName3, placed after 29 by string ordering.
 */
public boolean visit(ProcedureOptionName3 n) {
	try {
		PLINode eNode = ProcedureOptionName3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName30Helper builds this option.
 */
public boolean visit(ProcedureOptionName30 n) {
	try {
		PLINode eNode = ProcedureOptionName30Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName31 goes to its own helper.
 */
public boolean visit(ProcedureOptionName31 n) {
	try {
		PLINode eNode = ProcedureOptionName31Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName32Helper; same shape.
 */
public boolean visit(ProcedureOptionName32 n) {
	try {
		PLINode eNode = ProcedureOptionName32Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName33 follows the same pattern.
 */
public boolean visit(ProcedureOptionName33 n) {
	try {
		PLINode eNode = ProcedureOptionName33Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName34Helper builds this variant.
 */
public boolean visit(ProcedureOptionName34 n) {
	try {
		PLINode eNode = ProcedureOptionName34Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName35 maps through its numbered helper.
 */
public boolean visit(ProcedureOptionName35 n) {
	try {
		PLINode eNode = ProcedureOptionName35Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName36Helper; no macro routing.
 */
public boolean visit(ProcedureOptionName36 n) {
	try {
		PLINode eNode = ProcedureOptionName36Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName37 goes to its own helper.
 */
public boolean visit(ProcedureOptionName37 n) {
	try {
		PLINode eNode = ProcedureOptionName37Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName38Helper builds this option.
 */
public boolean visit(ProcedureOptionName38 n) {
	try {
		PLINode eNode = ProcedureOptionName38Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName39, highest number in the family.
 */
public boolean visit(ProcedureOptionName39 n) {
	try {
		PLINode eNode = ProcedureOptionName39Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName4Helper builds this variant.
 */
public boolean visit(ProcedureOptionName4 n) {
	try {
		PLINode eNode = ProcedureOptionName4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName5 follows the same pattern.
 */
public boolean visit(ProcedureOptionName5 n) {
	try {
		PLINode eNode = ProcedureOptionName5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName6Helper; same shape.
 */
public boolean visit(ProcedureOptionName6 n) {
	try {
		PLINode eNode = ProcedureOptionName6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName7 goes to its own helper.
 */
public boolean visit(ProcedureOptionName7 n) {
	try {
		PLINode eNode = ProcedureOptionName7Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName8Helper builds this option.
 */
public boolean visit(ProcedureOptionName8 n) {
	try {
		PLINode eNode = ProcedureOptionName8Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureOptionName9, last in the listing order.
 */
public boolean visit(ProcedureOptionName9 n) {
	try {
		PLINode eNode = ProcedureOptionName9Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureStatement0 always takes ProcedureStatement0Helper; no macro-set test is made, unlike
 * ProcedureStatement1 below.
 */
public boolean visit(ProcedureStatement0 n) {
	try {
		PLINode eNode = ProcedureStatement0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcedureStatement1 always goes to MacroProcedureStatementHelper.
 */
public boolean visit(ProcedureStatement1 n) {
	try {
		PLINode eNode = MacroProcedureStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProcessDirective0 to ProcessDirective3 share ProcessDirectiveHelper.
 */
public boolean visit(ProcessDirective0 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Second process directive form, same helper.
 */
public boolean visit(ProcessDirective1 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Third form, same shared helper.
 */
public boolean visit(ProcessDirective2 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Last form; a change to ProcessDirectiveHelper affects all four.
 */
public boolean visit(ProcessDirective3 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData0 to ProgramControlData6 each use a numbered helper.
 */
public boolean visit(ProgramControlData0 n) {
	try {
		PLINode eNode = ProgramControlData0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData1Helper builds this variant.
 */
public boolean visit(ProgramControlData1 n) {
	try {
		PLINode eNode = ProgramControlData1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData2 follows the same pattern.
 */
public boolean visit(ProgramControlData2 n) {
	try {
		PLINode eNode = ProgramControlData2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData3Helper; no macro routing.
 */
public boolean visit(ProgramControlData3 n) {
	try {
		PLINode eNode = ProgramControlData3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData4 goes to its own helper.
 */
public boolean visit(ProgramControlData4 n) {
	try {
		PLINode eNode = ProgramControlData4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ProgramControlData5Helper builds this variant.
 */
public boolean visit(ProgramControlData5 n) {
	try {
		PLINode eNode = ProgramControlData5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Last program control form, through ProgramControlData6Helper.
 */
public boolean visit(ProgramControlData6 n) {
	try {
		PLINode eNode = ProgramControlData6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * PushDirective has its own helper, independent of PopDirective.
 */
public boolean visit(PushDirective n) {
	try {
		PLINode eNode = PushDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * PutStatement is not routed by macro context.
 */
public boolean visit(PutStatement n) {
	try {
		PLINode eNode = PutStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ReadAttributeOptions0 to ReadAttributeOptions5 each use a numbered helper.
 */
public boolean visit(ReadAttributeOptions0 n) {
	try {
		PLINode eNode = ReadAttributeOptions0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ReadAttributeOptions1Helper builds this option.
 */
public boolean visit(ReadAttributeOptions1 n) {
	try {
		PLINode eNode = ReadAttributeOptions1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * ReadAttributeOptions2 follows the same pattern.
 */
public boolean visit(ReadAttributeOptions2 n) {
	try {
		PLINode eNode = ReadAttributeOptions2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}
	
	/**
	 * ReadAttributeOptions3Helper; no macro routing.
	 */
	@Override
	public boolean visit(ReadAttributeOptions3 n) {
		try {
			PLINode eNode = ReadAttributeOptions3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * ReadAttributeOptions4 goes to its own helper.
	 */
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

	/**
	 * Last read option, through ReadAttributeOptions5Helper.
	 */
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

	/**
	 * ReadStatement has its own entry; its options are mapped by the visits above.
	 */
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

	/**
	 * RealFormatItem0 to RealFormatItem5 each use a numbered helper, separate from the FormatItem
	 * family.
	 */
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

	/**
	 * RealFormatItem1Helper builds this item.
	 */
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

	/**
	 * RealFormatItem2 follows the same pattern.
	 */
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

	/**
	 * RealFormatItem3Helper; no macro routing.
	 */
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

	/**
	 * RealFormatItem4 goes to its own helper.
	 */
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

	/**
	 * Last real format item, through RealFormatItem5Helper.
	 */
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

	/**
	 * ReleaseStatement0 and ReleaseStatement1 have separate numbered helpers.
	 */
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

	/**
	 * ReleaseStatement1Helper builds the second form.
	 */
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

	/**
	 * RepeatConditionOptional0 to RepeatConditionOptional6 each use a numbered helper.
	 */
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

	/**
	 * RepeatConditionOptional1Helper builds this variant.
	 */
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

	/**
	 * RepeatConditionOptional2 follows the same pattern.
	 */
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

	/**
	 * RepeatConditionOptional3Helper; no macro routing.
	 */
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

	/**
	 * RepeatConditionOptional4 goes to its own helper.
	 */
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

	/**
	 * RepeatConditionOptional5Helper builds this variant.
	 */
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

	/**
	 * Last repeat condition, through RepeatConditionOptional6Helper.
	 */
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

	/**
	 * ReplaceDirective always goes to MacroReplaceStatementHelper.
	 */
	@Override
	public boolean visit(ReplaceDirective n) {
		try {
			PLINode eNode = MacroReplaceStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * Reserved0 and Reserved1 have separate numbered helpers.
	 */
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

	/**
	 * Reserved1Helper builds the second form.
	 */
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

	/**
	 * ReservesOptional0 and ReservesOptional1 are mapped independently.
	 */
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

	/**
	 * ReservesOptional1Helper builds this variant.
	 */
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

	/**
	 * ResignalStatement is not routed by macro context.
	 */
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

	/**
	 * Both RETURN forms use the negated routing test; the ordinary branch is ReturnStatementHelper
	 * and the macro branch MacroReturnStatementHelper.
	 */
	@Override
	public boolean visit(ReturnStatement0 n) {
		try {
			// Example: node outside the set with the flag false passes both negations, so
			// ReturnStatementHelper builds it.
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

	/**
	 * Second RETURN form, same routing and helpers.
	 */
	@Override
	public boolean visit(ReturnStatement1 n) {
		try {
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

	/**
	 * ReturnsAttribute0 to ReturnsAttribute3 each use a numbered helper, separate from the RETURN
	 * statement helpers.
	 */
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

	/**
	 * ReturnsAttribute1Helper builds this attribute.
	 */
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

	/**
	 * ReturnsAttribute2 follows the same pattern.
	 */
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

	/**
	 * Last returns attribute, through ReturnsAttribute3Helper.
	 */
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

	/**
	 * RevertStatement has its own helper and no macro routing.
	 */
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

	/**
	 * RewriteClauses0 to RewriteClauses2 each use a numbered helper.
	 */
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

	/**
	 * RewriteClauses1Helper builds this clause.
	 */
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

	/**
	 * Last rewrite clause form, through RewriteClauses2Helper.
	 */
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

	/**
	 * RewriteStatement gets its own entry, separate from its clauses.
	 */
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

	/**
	 * ScopeAttribute is built by ScopeAttributeHelper.
	 */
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

	/**
	 * Both SELECT directive forms go to MacroSelectStatementHelper without any test.
	 */
	@Override
	public boolean visit(SelectDirectiveStatement0 n) {
		try {
			PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * Second SELECT directive form, same macro helper.
	 */
	@Override
	public boolean visit(SelectDirectiveStatement1 n) {
		try {
			PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * SelectStatement uses the negated routing test, choosing SelectStatementHelper only outside
	 * the set with the flag false.
	 */
	@Override
	public boolean visit(SelectStatement n) {
		try {
			// Example: node outside the set but visited with the flag true gets
			// MacroSelectStatementHelper.
			if (!info.getMacroStatementSet().contains(n) && !inMacroProcedure) {
				PLINode eNode = SelectStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			} else {
				PLINode eNode = MacroSelectStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * SequentialKW0 and SequentialKW1 are mapped independently.
	 */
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

	/**
	 * SequentialKW1Helper builds this keyword.
	 */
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

	/**
	 * Sign0 and Sign1 have separate numbered helpers.
	 */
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

	/**
	 * Sign1Helper builds the second form.
	 */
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

	/**
	 * SignalStatement is not routed by macro context.
	 */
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

	/**
	 * SkipDirective0 and SkipDirective1 share SkipDirectiveHelper.
	 */
	@Override
	public boolean visit(SkipDirective0 n) {
		try {
			PLINode eNode = SkipDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * Second skip directive form, same helper.
	 */
	@Override
	public boolean visit(SkipDirective1 n) {
		try {
			PLINode eNode = SkipDirectiveHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
			// the node is left unmapped
		}
		return false;
	}

	/**
	 * SkipKWOptional0 and SkipKWOptional1 have separate helpers, unlike the shared skip directive
	 * helper.
	 */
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

	/**
	 * SkipKWOptional1Helper builds this variant.
	 */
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

	/**
	 * Specification is built by SpecificationHelper.
	 */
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

	/**
	 * StopStatement goes to its own helper; the empty catch leaves no entry on failure.
	 */
	@Override
	public boolean visit(StopStatement n) {

		try {
			PLINode eNode = StopStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes0 to StorageAttributes6 each use a numbered helper.
	 */
	@Override
	public boolean visit(StorageAttributes0 n) {
		try {
			PLINode eNode = StorageAttributes0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes1Helper builds this variant.
	 */
	@Override
	public boolean visit(StorageAttributes1 n) {
		try {
			PLINode eNode = StorageAttributes1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes2 follows the same pattern.
	 */
	@Override
	public boolean visit(StorageAttributes2 n) {
		try {
			PLINode eNode = StorageAttributes2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes3Helper; no macro routing.
	 */
	@Override
	public boolean visit(StorageAttributes3 n) {
		try {
			PLINode eNode = StorageAttributes3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes4 goes to its own helper.
	 */
	@Override
	public boolean visit(StorageAttributes4 n) {
		try {
			PLINode eNode = StorageAttributes4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StorageAttributes5Helper builds this attribute.
	 */
	@Override
	public boolean visit(StorageAttributes5 n) {
		try {
			PLINode eNode = StorageAttributes5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * Last storage attribute, through StorageAttributes6Helper.
	 */
	@Override
	public boolean visit(StorageAttributes6 n) {
		try {
			PLINode eNode = StorageAttributes6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StringAttribute0 and StringAttribute1 have separate numbered helpers.
	 */
	@Override
	public boolean visit(StringAttribute0 n) {
		try {
			PLINode eNode = StringAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StringAttribute1Helper builds the second form.
	 */
	@Override
	public boolean visit(StringAttribute1 n) {
		try {
			PLINode eNode = StringAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StructureKW0 and StructureKW1 are mapped independently.
	 */
	@Override
	public boolean visit(StructureKW0 n) {
		try {
			PLINode eNode = StructureKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * StructureKW1Helper builds this keyword.
	 */
	@Override
	public boolean visit(StructureKW1 n) {
		try {
			PLINode eNode = StructureKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * Type0 and Type1 each use a numbered helper.
	 */
	@Override
	public boolean visit(Type0 n) {
		try {
			PLINode eNode = Type0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * Type1Helper builds the second form.
	 */
	@Override
	public boolean visit(Type1 n) {
		try {
			PLINode eNode = Type1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	/**
	 * UnalignedKW0 and UnalignedKW1 have separate helpers.
	 */
	@Override
	public boolean visit(UnalignedKW0 n) {
		try {
			PLINode eNode = UnalignedKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * UnalignedKW1Helper builds this keyword.
	 */
	@Override
	public boolean visit(UnalignedKW1 n) {
		try {
			PLINode eNode = UnalignedKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * UnbufferedKW0 and UnbufferedKW1 are separate from the BufferedKW helpers.
	 */
	@Override
	public boolean visit(UnbufferedKW0 n) {
		try {
			PLINode eNode = UnbufferedKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * UnbufferedKW1Helper builds this variant.
	 */
	@Override
	public boolean visit(UnbufferedKW1 n) {
		try {
			PLINode eNode = UnbufferedKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * UpperBound is the sixth user of BoundsHelper, alongside Bounds0 to Bounds4.
	 */
	@Override
	public boolean visit(UpperBound n) {
		try {
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ValueAttr is built by ValueAttrHelper, separate from ValueList and ValueRange.
	 */
	@Override
	public boolean visit(ValueAttr n) {
		try {
			PLINode eNode = ValueAttrHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * NonDataAttributes21 has its own helper, apart from the numbered block above.
	 */
	@Override
	public boolean visit(NonDataAttributes21 n) {
		try {
			PLINode eNode = NonDataAttributes21Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * VaryingKW0 and VaryingKW1 each use a numbered helper, separate from VaryingzKW and
	 * Varying4KW.
	 */
	@Override
	public boolean visit(VaryingKW0 n) {
		try {
			PLINode eNode = VaryingKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * VaryingKW1Helper builds this keyword.
	 */
	@Override
	public boolean visit(VaryingKW1 n) {
		try {
			PLINode eNode = VaryingKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * VaryingzKW0 and VaryingzKW1 are mapped independently.
	 */
	@Override
	public boolean visit(VaryingzKW0 n) {
		try {
			PLINode eNode = VaryingzKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * VaryingzKW1Helper builds the second form.
	 */
	@Override
	public boolean visit(VaryingzKW1 n) {
		try {
			PLINode eNode = VaryingzKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WaitStatement is not routed by macro context.
	 */
	@Override
	public boolean visit(WaitStatement n) {
		try {
			PLINode eNode = WaitStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WhenDirective always goes to MacroWhenStatementHelper.
	 */
	@Override
	public boolean visit(WhenDirective n) {
		try {
			PLINode eNode = MacroWhenStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WhenStatement uses the shared two-test routing.
	 */
	@Override
	public boolean visit(WhenStatement n) {
		try {
			// Example: a WHEN in the macro set goes to MacroWhenStatementHelper even with the flag
			// false; otherwise, with the flag false, WhenStatementHelper builds it.
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure) {
				PLINode eNode = MacroWhenStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else {
				PLINode eNode = WhenStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WriteClauses0 to WriteClauses3 each use a numbered helper.
	 */
	@Override
	public boolean visit(WriteClauses0 n) {
		try {
			PLINode eNode = WriteClauses0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WriteClauses1Helper builds this clause.
	 */
	@Override
	public boolean visit(WriteClauses1 n) {
		try {
			PLINode eNode = WriteClauses1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WriteClauses2 follows the same pattern.
	 */
	@Override
	public boolean visit(WriteClauses2 n) {
		try {
			PLINode eNode = WriteClauses2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Last write clause form, through WriteClauses3Helper.
	 */
	@Override
	public boolean visit(WriteClauses3 n) {
		try {
			PLINode eNode = WriteClauses3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * WriteStatement gets its own entry, separate from its clauses.
	 */
	@Override
	public boolean visit(WriteStatement n) {
		try {
			PLINode eNode = WriteStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ReinitStatement is built by ReinitStatementHelper.
	 */
	@Override
	public boolean visit(ReinitStatement n) {
		try {
			PLINode eNode = ReinitStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * NonDataAttributes20 has its own helper, apart from the numbered block.
	 */
	@Override
	public boolean visit(NonDataAttributes20 n) {
		try {
			PLINode eNode = NonDataAttributes20Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Varying4KW0 and Varying4KW1 have separate numbered helpers.
	 */
	@Override
	public boolean visit(Varying4KW0 n) {
		try {
			PLINode eNode = Varying4KW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Varying4KW1Helper builds this keyword.
	 */
	@Override
	public boolean visit(Varying4KW1 n) {
		try {
			PLINode eNode = Varying4KW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * JSONAttribute0 and JSONAttribute1 are mapped independently.
	 */
	@Override
	public boolean visit(JSONAttribute0 n) {
		try {
			PLINode eNode = JSONAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * JSONAttribute1Helper builds the second form.
	 */
	@Override
	public boolean visit(JSONAttribute1 n) {
		try {
			PLINode eNode = JSONAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ForceAttribute is built by ForceAttributeHelper.
	 */
	@Override
	public boolean visit(ForceAttribute n) {
		try {
			PLINode eNode = ForceAttributeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * IndforAttribute goes to its own helper.
	 */
	@Override
	public boolean visit(IndforAttribute n) {
		try {
			PLINode eNode = IndforAttributeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ValueList has its own helper, separate from ValueRange and ValueListFrom.
	 */
	@Override
	public boolean visit(ValueList n) {
		try {
			PLINode eNode = ValueListHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ValueRange is built by ValueRangeHelper.
	 */
	@Override
	public boolean visit(ValueRange n) {
		try {
			PLINode eNode = ValueRangeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * ValueListFrom goes to ValueListFromHelper.
	 */
	@Override
	public boolean visit(ValueListFrom n) {
		try {
			PLINode eNode = ValueListFromHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * QualifyStatement is not routed by macro context.
	 */
	@Override
	public boolean visit(QualifyStatement n) {
		try {
			PLINode eNode = QualifyStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XDefineAliasStatement uses XDefineAliasStatementHelper, separate from DefineAliasStatement's
	 * helper.
	 */
	@Override
	public boolean visit(XDefineAliasStatement n) {
		try {
			PLINode eNode = XDefineAliasStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XDefineOrdinalStatement0 and XDefineOrdinalStatement1 share XDefineOrdinalStatementHelper.
	 */
	@Override
	public boolean visit(XDefineOrdinalStatement0 n) {
		try {
			PLINode eNode = XDefineOrdinalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Second X ordinal form, same helper.
	 */
	@Override
	public boolean visit(XDefineOrdinalStatement1 n) {
		try {
			PLINode eNode = XDefineOrdinalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XDefineStructureStatement is built by XDefineStructureStatementHelper.
	 */
	@Override
	public boolean visit(XDefineStructureStatement n) {
		try {
			PLINode eNode = XDefineStructureStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XMLAttribute0 to XMLAttribute3 each use a numbered helper.
	 */
	@Override
	public boolean visit(XMLAttribute0 n) {
		try {
			PLINode eNode = XMLAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XMLAttribute1Helper builds this attribute.
	 */
	@Override
	public boolean visit(XMLAttribute1 n) {
		try {
			PLINode eNode = XMLAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * XMLAttribute2 follows the same pattern.
	 */
	@Override
	public boolean visit(XMLAttribute2 n) {
		try {
			PLINode eNode = XMLAttribute2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * Last XML attribute, through XMLAttribute3Helper.
	 */
	@Override
	public boolean visit(XMLAttribute3 n) {
		try {
			PLINode eNode = XMLAttribute3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}
}
