package com.ibm.etools.pli.application.model.pli.util;

import com.ibm.etools.pli.application.model.pli.AbsoluteIncludable;
import com.ibm.etools.pli.application.model.pli.ActivatePart;
import com.ibm.etools.pli.application.model.pli.AdditionExpression;
import com.ibm.etools.pli.application.model.pli.AllFilesClause;
import com.ibm.etools.pli.application.model.pli.AllocateOptions;
import com.ibm.etools.pli.application.model.pli.AllocateStatement;
import com.ibm.etools.pli.application.model.pli.Allocation;
import com.ibm.etools.pli.application.model.pli.AndExpression;
import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.AssertCompareType;
import com.ibm.etools.pli.application.model.pli.AssertFalseType;
import com.ibm.etools.pli.application.model.pli.AssertStatement;
import com.ibm.etools.pli.application.model.pli.AssertTrueType;
import com.ibm.etools.pli.application.model.pli.AssertType;
import com.ibm.etools.pli.application.model.pli.AssertUnreachableType;
import com.ibm.etools.pli.application.model.pli.AssignByClause;
import com.ibm.etools.pli.application.model.pli.AssignByDimacross;
import com.ibm.etools.pli.application.model.pli.AssignByName;
import com.ibm.etools.pli.application.model.pli.AssignmentStatement;
import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.AttachStatement;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeListAttribute;
import com.ibm.etools.pli.application.model.pli.BasedAllocateOptions;
import com.ibm.etools.pli.application.model.pli.BasedAttribute;
import com.ibm.etools.pli.application.model.pli.BeginBlock;
import com.ibm.etools.pli.application.model.pli.BeginOption;
import com.ibm.etools.pli.application.model.pli.BeginStatement;
import com.ibm.etools.pli.application.model.pli.BinaryExpression;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.ByToCondition;
import com.ibm.etools.pli.application.model.pli.CFormatItem;
import com.ibm.etools.pli.application.model.pli.CallStatement;
import com.ibm.etools.pli.application.model.pli.CancelThreadStatement;
import com.ibm.etools.pli.application.model.pli.CloseStatement;
import com.ibm.etools.pli.application.model.pli.ColumnAnswerOption;
import com.ibm.etools.pli.application.model.pli.ColumnFormatItem;
import com.ibm.etools.pli.application.model.pli.ConcatenationExpression;
import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.ConditionPrefixable;
import com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions;
import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.DataDataSpecification;
import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.DataSpecification;
import com.ibm.etools.pli.application.model.pli.DataTransmissionOption;
import com.ibm.etools.pli.application.model.pli.DateAttribute;
import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DeclarePartItem;
import com.ibm.etools.pli.application.model.pli.DeclareStatement;
import com.ibm.etools.pli.application.model.pli.DefaultClause;
import com.ibm.etools.pli.application.model.pli.DefaultDescriptorsClause;
import com.ibm.etools.pli.application.model.pli.DefaultRangeClause;
import com.ibm.etools.pli.application.model.pli.DefaultStatement;
import com.ibm.etools.pli.application.model.pli.DefaultValueAttribute;
import com.ibm.etools.pli.application.model.pli.DefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.DefineOrdinalStatement;
import com.ibm.etools.pli.application.model.pli.DefineStructureStatement;
import com.ibm.etools.pli.application.model.pli.DefinedAttribute;
import com.ibm.etools.pli.application.model.pli.DelayStatement;
import com.ibm.etools.pli.application.model.pli.DeleteStatement;
import com.ibm.etools.pli.application.model.pli.DetachStatement;
import com.ibm.etools.pli.application.model.pli.DimensionAttribute;
import com.ibm.etools.pli.application.model.pli.DisplayStatement;
import com.ibm.etools.pli.application.model.pli.DivisionExpression;
import com.ibm.etools.pli.application.model.pli.DoGroup;
import com.ibm.etools.pli.application.model.pli.DoSpecification;
import com.ibm.etools.pli.application.model.pli.DoStatement;
import com.ibm.etools.pli.application.model.pli.DoType;
import com.ibm.etools.pli.application.model.pli.DoType1;
import com.ibm.etools.pli.application.model.pli.DoType2;
import com.ibm.etools.pli.application.model.pli.DoType3;
import com.ibm.etools.pli.application.model.pli.DoType3DataListItem;
import com.ibm.etools.pli.application.model.pli.DoType4;
import com.ibm.etools.pli.application.model.pli.DotQualifiedReference;
import com.ibm.etools.pli.application.model.pli.DownThruCondition;
import com.ibm.etools.pli.application.model.pli.EFormatItem;
import com.ibm.etools.pli.application.model.pli.EditDataSpecification;
import com.ibm.etools.pli.application.model.pli.ElseStatement;
import com.ibm.etools.pli.application.model.pli.EndStatement;
import com.ibm.etools.pli.application.model.pli.EntryAttribute;
import com.ibm.etools.pli.application.model.pli.EntryOption;
import com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference;
import com.ibm.etools.pli.application.model.pli.EntryStatement;
import com.ibm.etools.pli.application.model.pli.EntryWhenReference;
import com.ibm.etools.pli.application.model.pli.EnvironmentAttribute;
import com.ibm.etools.pli.application.model.pli.EqualsExpression;
import com.ibm.etools.pli.application.model.pli.ExecCicsStatement;
import com.ibm.etools.pli.application.model.pli.ExecDliStatement;
import com.ibm.etools.pli.application.model.pli.ExecSqlStatement;
import com.ibm.etools.pli.application.model.pli.ExecStatement;
import com.ibm.etools.pli.application.model.pli.ExitStatement;
import com.ibm.etools.pli.application.model.pli.ExponentiationExpression;
import com.ibm.etools.pli.application.model.pli.Exports;
import com.ibm.etools.pli.application.model.pli.ExportsAll;
import com.ibm.etools.pli.application.model.pli.ExportsProcedureList;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionDataListItem;
import com.ibm.etools.pli.application.model.pli.ExpressionListAttribute;
import com.ibm.etools.pli.application.model.pli.ExternalAttribute;
import com.ibm.etools.pli.application.model.pli.FFormatItem;
import com.ibm.etools.pli.application.model.pli.FactoredDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.FactoredDefaultClause;
import com.ibm.etools.pli.application.model.pli.FactoredStructurePartItem;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.FetchStatement;
import com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem;
import com.ibm.etools.pli.application.model.pli.FileClause;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FlushStatement;
import com.ibm.etools.pli.application.model.pli.ForceAttribute;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatListFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatStatement;
import com.ibm.etools.pli.application.model.pli.FreeBasedOption;
import com.ibm.etools.pli.application.model.pli.FreeOption;
import com.ibm.etools.pli.application.model.pli.FreeStatement;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.GenericAttribute;
import com.ibm.etools.pli.application.model.pli.GenericDescriptor;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAny;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAttributes;
import com.ibm.etools.pli.application.model.pli.GetFileStatement;
import com.ibm.etools.pli.application.model.pli.GetStatement;
import com.ibm.etools.pli.application.model.pli.GetStringStatement;
import com.ibm.etools.pli.application.model.pli.GoToStatement;
import com.ibm.etools.pli.application.model.pli.GreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.GreaterThanOrEqualExpression;
import com.ibm.etools.pli.application.model.pli.HandleQualifiedReference;
import com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute;
import com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.IfStatement;
import com.ibm.etools.pli.application.model.pli.IgnoreOption;
import com.ibm.etools.pli.application.model.pli.ImplicitBuiltinDeclaration;
import com.ibm.etools.pli.application.model.pli.ImplicitDeclaration;
import com.ibm.etools.pli.application.model.pli.Includable;
import com.ibm.etools.pli.application.model.pli.InfixOperator;
import com.ibm.etools.pli.application.model.pli.InitacrossAttribute;
import com.ibm.etools.pli.application.model.pli.InitialAttribute;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialItemList;
import com.ibm.etools.pli.application.model.pli.InitialToAttribute;
import com.ibm.etools.pli.application.model.pli.InitialValueAttribute;
import com.ibm.etools.pli.application.model.pli.IntoKeyOption;
import com.ibm.etools.pli.application.model.pli.IntoOption;
import com.ibm.etools.pli.application.model.pli.IterateStatement;
import com.ibm.etools.pli.application.model.pli.IterationSpecification;
import com.ibm.etools.pli.application.model.pli.JSONNameAttribute;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.KeyToOption;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.LabelAttribute;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.LeaveStatement;
import com.ibm.etools.pli.application.model.pli.LessThanExpression;
import com.ibm.etools.pli.application.model.pli.LessThanOrEqualExpression;
import com.ibm.etools.pli.application.model.pli.LessThanOrGreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.LineDirective;
import com.ibm.etools.pli.application.model.pli.LineFormatItem;
import com.ibm.etools.pli.application.model.pli.LinkageOption;
import com.ibm.etools.pli.application.model.pli.ListDataSpecification;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.LocateStatement;
import com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.MacroActivateStatement;
import com.ibm.etools.pli.application.model.pli.MacroAnswerStatement;
import com.ibm.etools.pli.application.model.pli.MacroAssignmentStatement;
import com.ibm.etools.pli.application.model.pli.MacroCallStatement;
import com.ibm.etools.pli.application.model.pli.MacroDeactivateStatement;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.MacroDeclareStatement;
import com.ibm.etools.pli.application.model.pli.MacroDoGroup;
import com.ibm.etools.pli.application.model.pli.MacroDoStatement;
import com.ibm.etools.pli.application.model.pli.MacroDoTypeSkip;
import com.ibm.etools.pli.application.model.pli.MacroElseStatement;
import com.ibm.etools.pli.application.model.pli.MacroEndStatement;
import com.ibm.etools.pli.application.model.pli.MacroFactoredDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.MacroGoToStatement;
import com.ibm.etools.pli.application.model.pli.MacroIfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroIfStatement;
import com.ibm.etools.pli.application.model.pli.MacroIncludeStatement;
import com.ibm.etools.pli.application.model.pli.MacroInscanStatement;
import com.ibm.etools.pli.application.model.pli.MacroIterateStatement;
import com.ibm.etools.pli.application.model.pli.MacroLeaveStatement;
import com.ibm.etools.pli.application.model.pli.MacroNoteStatement;
import com.ibm.etools.pli.application.model.pli.MacroNullStatement;
import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroOtherwiseStatement;
import com.ibm.etools.pli.application.model.pli.MacroProcedureBlock;
import com.ibm.etools.pli.application.model.pli.MacroProcedureStatement;
import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.MacroReferenceAttribute;
import com.ibm.etools.pli.application.model.pli.MacroReferenceStatement;
import com.ibm.etools.pli.application.model.pli.MacroReplaceStatement;
import com.ibm.etools.pli.application.model.pli.MacroReturnStatement;
import com.ibm.etools.pli.application.model.pli.MacroSelectGroup;
import com.ibm.etools.pli.application.model.pli.MacroSelectStatement;
import com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroWhenStatement;
import com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement;
import com.ibm.etools.pli.application.model.pli.MacroXInscanStatement;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;
import com.ibm.etools.pli.application.model.pli.MemberIncludable;
import com.ibm.etools.pli.application.model.pli.MultiplicationExpression;
import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.NoPrintDirective;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.NonStructureParameterDescription;
import com.ibm.etools.pli.application.model.pli.NotEqualsExpression;
import com.ibm.etools.pli.application.model.pli.NotGreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.NotLessThanExpression;
import com.ibm.etools.pli.application.model.pli.NullStatement;
import com.ibm.etools.pli.application.model.pli.OnCompoundStatement;
import com.ibm.etools.pli.application.model.pli.OnStatement;
import com.ibm.etools.pli.application.model.pli.OnStatementSystemUnit;
import com.ibm.etools.pli.application.model.pli.OpenOptionsGroup;
import com.ibm.etools.pli.application.model.pli.OpenStatement;
import com.ibm.etools.pli.application.model.pli.OptionsAttribute;
import com.ibm.etools.pli.application.model.pli.OrExpression;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.OtherwiseStatement;
import com.ibm.etools.pli.application.model.pli.PFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PackageBlock;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageStatement;
import com.ibm.etools.pli.application.model.pli.PageAnswerOption;
import com.ibm.etools.pli.application.model.pli.PageDirective;
import com.ibm.etools.pli.application.model.pli.ParameterDescription;
import com.ibm.etools.pli.application.model.pli.ParenthesizedExpression;
import com.ibm.etools.pli.application.model.pli.PictureAttribute;
import com.ibm.etools.pli.application.model.pli.PopDirective;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;
import com.ibm.etools.pli.application.model.pli.PrintDirective;
import com.ibm.etools.pli.application.model.pli.ProcedureBlock;
import com.ibm.etools.pli.application.model.pli.ProcedureListItem;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureStatement;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.model.pli.ProgramSourceFile;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PushDirective;
import com.ibm.etools.pli.application.model.pli.PutFileStatement;
import com.ibm.etools.pli.application.model.pli.PutStatement;
import com.ibm.etools.pli.application.model.pli.PutStringStatement;
import com.ibm.etools.pli.application.model.pli.QualifyBlock;
import com.ibm.etools.pli.application.model.pli.QualifyStatement;
import com.ibm.etools.pli.application.model.pli.RFormatItem;
import com.ibm.etools.pli.application.model.pli.Range;
import com.ibm.etools.pli.application.model.pli.RangePrefix;
import com.ibm.etools.pli.application.model.pli.RangeStartEnd;
import com.ibm.etools.pli.application.model.pli.ReadStatement;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ReinitStatement;
import com.ibm.etools.pli.application.model.pli.ReleaseAllStatement;
import com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement;
import com.ibm.etools.pli.application.model.pli.ReleaseStatement;
import com.ibm.etools.pli.application.model.pli.RepeatCondition;
import com.ibm.etools.pli.application.model.pli.RepetitionCondition;
import com.ibm.etools.pli.application.model.pli.ReservedAttribute;
import com.ibm.etools.pli.application.model.pli.Reserves;
import com.ibm.etools.pli.application.model.pli.ReservesAll;
import com.ibm.etools.pli.application.model.pli.ReservesVariableList;
import com.ibm.etools.pli.application.model.pli.ResignalStatement;
import com.ibm.etools.pli.application.model.pli.ReturnStatement;
import com.ibm.etools.pli.application.model.pli.RevertStatement;
import com.ibm.etools.pli.application.model.pli.RewriteStatement;
import com.ibm.etools.pli.application.model.pli.SelectGroup;
import com.ibm.etools.pli.application.model.pli.SelectStatement;
import com.ibm.etools.pli.application.model.pli.SetKeyOption;
import com.ibm.etools.pli.application.model.pli.SetOption;
import com.ibm.etools.pli.application.model.pli.SignalStatement;
import com.ibm.etools.pli.application.model.pli.SimpleReference;
import com.ibm.etools.pli.application.model.pli.SkipAnswerOption;
import com.ibm.etools.pli.application.model.pli.SkipDirective;
import com.ibm.etools.pli.application.model.pli.SkipFormatItem;
import com.ibm.etools.pli.application.model.pli.SourceFile;
import com.ibm.etools.pli.application.model.pli.StopStatement;
import com.ibm.etools.pli.application.model.pli.StreamControlOption;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.model.pli.StructureParameterDescription;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.model.pli.StructurePartItem;
import com.ibm.etools.pli.application.model.pli.SubtractionExpression;
import com.ibm.etools.pli.application.model.pli.SuppressAttribute;
import com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute;
import com.ibm.etools.pli.application.model.pli.UnaryExpression;
import com.ibm.etools.pli.application.model.pli.UpThruCondition;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import com.ibm.etools.pli.application.model.pli.ValueAttributeList;
import com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute;
import com.ibm.etools.pli.application.model.pli.WaitStatement;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.WhenStatement;
import com.ibm.etools.pli.application.model.pli.WriteKeyOption;
import com.ibm.etools.pli.application.model.pli.WriteStatement;
import com.ibm.etools.pli.application.model.pli.XDeclareStatement;
import com.ibm.etools.pli.application.model.pli.XDefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement;
import com.ibm.etools.pli.application.model.pli.XDefineStructureStatement;
import com.ibm.etools.pli.application.model.pli.XMLNameAttribute;
import com.ibm.etools.pli.application.model.pli.XorExpression;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.pli.application.model.pli.PLIPackage
 * @generated
 */
public class PLIAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  © Copyright Examplesoft 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static PLIPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public PLIAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = PLIPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PLISwitch<Adapter> modelSwitch = new PLISwitch<Adapter>() {
		@Override
		public Adapter casePLINode(PLINode object) {
			return createPLINodeAdapter();
		}

		@Override
		public Adapter caseStructureNode(StructureNode object) {
			return createStructureNodeAdapter();
		}

		@Override
		public Adapter caseProgramStructureNode(ProgramStructureNode object) {
			return createProgramStructureNodeAdapter();
		}

		@Override
		public Adapter caseMacroProgramStructureNode(
				MacroProgramStructureNode object) {
			return createMacroProgramStructureNodeAdapter();
		}

		@Override
		public Adapter caseNodeReference(NodeReference object) {
			return createNodeReferenceAdapter();
		}

		@Override
		public Adapter caseSourceFile(SourceFile object) {
			return createSourceFileAdapter();
		}

		@Override
		public Adapter caseProgramSourceFile(ProgramSourceFile object) {
			return createProgramSourceFileAdapter();
		}

		@Override
		public Adapter caseProcessDirective(ProcessDirective object) {
			return createProcessDirectiveAdapter();
		}

		@Override
		public Adapter casePackageBlock(PackageBlock object) {
			return createPackageBlockAdapter();
		}

		@Override
		public Adapter caseProcedureBlock(ProcedureBlock object) {
			return createProcedureBlockAdapter();
		}

		@Override
		public Adapter caseBeginBlock(BeginBlock object) {
			return createBeginBlockAdapter();
		}

		@Override
		public Adapter caseDoGroup(DoGroup object) {
			return createDoGroupAdapter();
		}

		@Override
		public Adapter caseIfElseCompoundStatement(
				IfElseCompoundStatement object) {
			return createIfElseCompoundStatementAdapter();
		}

		@Override
		public Adapter caseSelectGroup(SelectGroup object) {
			return createSelectGroupAdapter();
		}

		@Override
		public Adapter caseWhenCompoundStatement(WhenCompoundStatement object) {
			return createWhenCompoundStatementAdapter();
		}

		@Override
		public Adapter caseOtherwiseCompoundStatement(
				OtherwiseCompoundStatement object) {
			return createOtherwiseCompoundStatementAdapter();
		}

		@Override
		public Adapter caseOnCompoundStatement(OnCompoundStatement object) {
			return createOnCompoundStatementAdapter();
		}

		@Override
		public Adapter caseMacroProcedureBlock(MacroProcedureBlock object) {
			return createMacroProcedureBlockAdapter();
		}

		@Override
		public Adapter caseMacroDoGroup(MacroDoGroup object) {
			return createMacroDoGroupAdapter();
		}

		@Override
		public Adapter caseMacroIfElseCompoundStatement(
				MacroIfElseCompoundStatement object) {
			return createMacroIfElseCompoundStatementAdapter();
		}

		@Override
		public Adapter caseMacroSelectGroup(MacroSelectGroup object) {
			return createMacroSelectGroupAdapter();
		}

		@Override
		public Adapter caseMacroWhenCompoundStatement(
				MacroWhenCompoundStatement object) {
			return createMacroWhenCompoundStatementAdapter();
		}

		@Override
		public Adapter caseMacroOtherwiseCompoundStatement(
				MacroOtherwiseCompoundStatement object) {
			return createMacroOtherwiseCompoundStatementAdapter();
		}

		@Override
		public Adapter caseExpression(Expression object) {
			return createExpressionAdapter();
		}

		@Override
		public Adapter caseAsterisk(Asterisk object) {
			return createAsteriskAdapter();
		}

		@Override
		public Adapter caseReference(Reference object) {
			return createReferenceAdapter();
		}

		@Override
		public Adapter caseLiteral(Literal object) {
			return createLiteralAdapter();
		}

		@Override
		public Adapter caseConditionPrefix(ConditionPrefix object) {
			return createConditionPrefixAdapter();
		}

		@Override
		public Adapter caseCondition(Condition object) {
			return createConditionAdapter();
		}

		@Override
		public Adapter caseConditionPrefixable(ConditionPrefixable object) {
			return createConditionPrefixableAdapter();
		}

		@Override
		public Adapter caseLabelPrefix(LabelPrefix object) {
			return createLabelPrefixAdapter();
		}

		@Override
		public Adapter caseLabel(Label object) {
			return createLabelAdapter();
		}

		@Override
		public Adapter caseLabelPrefixable(LabelPrefixable object) {
			return createLabelPrefixableAdapter();
		}

		@Override
		public Adapter casePackageStatement(PackageStatement object) {
			return createPackageStatementAdapter();
		}

		@Override
		public Adapter caseExports(Exports object) {
			return createExportsAdapter();
		}

		@Override
		public Adapter caseExportsAll(ExportsAll object) {
			return createExportsAllAdapter();
		}

		@Override
		public Adapter caseExportsProcedureList(ExportsProcedureList object) {
			return createExportsProcedureListAdapter();
		}

		@Override
		public Adapter caseProcedureListItem(ProcedureListItem object) {
			return createProcedureListItemAdapter();
		}

		@Override
		public Adapter caseReserves(Reserves object) {
			return createReservesAdapter();
		}

		@Override
		public Adapter caseReservesAll(ReservesAll object) {
			return createReservesAllAdapter();
		}

		@Override
		public Adapter caseReservesVariableList(ReservesVariableList object) {
			return createReservesVariableListAdapter();
		}

		@Override
		public Adapter casePackageOption(PackageOption object) {
			return createPackageOptionAdapter();
		}

		@Override
		public Adapter caseProcedureStatement(ProcedureStatement object) {
			return createProcedureStatementAdapter();
		}

		@Override
		public Adapter caseAttribute(Attribute object) {
			return createAttributeAdapter();
		}

		@Override
		public Adapter caseMacroReferenceAttribute(
				MacroReferenceAttribute object) {
			return createMacroReferenceAttributeAdapter();
		}

		@Override
		public Adapter caseReferableLengthAttribute(
				ReferableLengthAttribute object) {
			return createReferableLengthAttributeAdapter();
		}

		@Override
		public Adapter casePictureAttribute(PictureAttribute object) {
			return createPictureAttributeAdapter();
		}

		@Override
		public Adapter casePrecisionSpecAttribute(
				PrecisionSpecAttribute object) {
			return createPrecisionSpecAttributeAdapter();
		}

		@Override
		public Adapter caseDimensionAttribute(DimensionAttribute object) {
			return createDimensionAttributeAdapter();
		}

		@Override
		public Adapter caseBounds(Bounds object) {
			return createBoundsAdapter();
		}

		@Override
		public Adapter caseBound(Bound object) {
			return createBoundAdapter();
		}

		@Override
		public Adapter caseLevel(Level object) {
			return createLevelAdapter();
		}

		@Override
		public Adapter caseEntryAttribute(EntryAttribute object) {
			return createEntryAttributeAdapter();
		}

		@Override
		public Adapter caseParameterDescription(ParameterDescription object) {
			return createParameterDescriptionAdapter();
		}

		@Override
		public Adapter caseNonStructureParameterDescription(
				NonStructureParameterDescription object) {
			return createNonStructureParameterDescriptionAdapter();
		}

		@Override
		public Adapter caseStructureParameterDescription(
				StructureParameterDescription object) {
			return createStructureParameterDescriptionAdapter();
		}

		@Override
		public Adapter caseTypeReferencingAttribute(
				TypeReferencingAttribute object) {
			return createTypeReferencingAttributeAdapter();
		}

		@Override
		public Adapter caseLabelAttribute(LabelAttribute object) {
			return createLabelAttributeAdapter();
		}

		@Override
		public Adapter caseAttributeListAttribute(AttributeListAttribute object) {
			return createAttributeListAttributeAdapter();
		}

		@Override
		public Adapter caseVariableReferencingAttribute(
				VariableReferencingAttribute object) {
			return createVariableReferencingAttributeAdapter();
		}

		@Override
		public Adapter caseDefinedAttribute(DefinedAttribute object) {
			return createDefinedAttributeAdapter();
		}

		@Override
		public Adapter caseISubDefinedAttribute(ISubDefinedAttribute object) {
			return createISubDefinedAttributeAdapter();
		}

		@Override
		public Adapter caseInitialAttribute(InitialAttribute object) {
			return createInitialAttributeAdapter();
		}

		@Override
		public Adapter caseInitialValueAttribute(InitialValueAttribute object) {
			return createInitialValueAttributeAdapter();
		}

		@Override
		public Adapter caseInitialCallAttribute(InitialCallAttribute object) {
			return createInitialCallAttributeAdapter();
		}

		@Override
		public Adapter caseInitialToAttribute(InitialToAttribute object) {
			return createInitialToAttributeAdapter();
		}

		@Override
		public Adapter caseInitialItem(InitialItem object) {
			return createInitialItemAdapter();
		}

		@Override
		public Adapter caseInitacrossAttribute(InitacrossAttribute object) {
			return createInitacrossAttributeAdapter();
		}

		@Override
		public Adapter caseInitialItemList(InitialItemList object) {
			return createInitialItemListAdapter();
		}

		@Override
		public Adapter caseIterationSpecification(IterationSpecification object) {
			return createIterationSpecificationAdapter();
		}

		@Override
		public Adapter caseBasedAttribute(BasedAttribute object) {
			return createBasedAttributeAdapter();
		}

		@Override
		public Adapter caseEnvironmentAttribute(EnvironmentAttribute object) {
			return createEnvironmentAttributeAdapter();
		}

		@Override
		public Adapter caseExternalAttribute(ExternalAttribute object) {
			return createExternalAttributeAdapter();
		}

		@Override
		public Adapter caseGenericAttribute(GenericAttribute object) {
			return createGenericAttributeAdapter();
		}

		@Override
		public Adapter caseEntryWhenReference(EntryWhenReference object) {
			return createEntryWhenReferenceAdapter();
		}

		@Override
		public Adapter caseGenericDescriptor(GenericDescriptor object) {
			return createGenericDescriptorAdapter();
		}

		@Override
		public Adapter caseGenericDescriptorAny(GenericDescriptorAny object) {
			return createGenericDescriptorAnyAdapter();
		}

		@Override
		public Adapter caseGenericDescriptorAttributes(
				GenericDescriptorAttributes object) {
			return createGenericDescriptorAttributesAdapter();
		}

		@Override
		public Adapter caseEntryOtherwiseReference(
				EntryOtherwiseReference object) {
			return createEntryOtherwiseReferenceAdapter();
		}

		@Override
		public Adapter caseOptionsAttribute(OptionsAttribute object) {
			return createOptionsAttributeAdapter();
		}

		@Override
		public Adapter caseEntryOption(EntryOption object) {
			return createEntryOptionAdapter();
		}

		@Override
		public Adapter caseLinkageOption(LinkageOption object) {
			return createLinkageOptionAdapter();
		}

		@Override
		public Adapter caseNoMapOption(NoMapOption object) {
			return createNoMapOptionAdapter();
		}

		@Override
		public Adapter caseValueAttribute(ValueAttribute object) {
			return createValueAttributeAdapter();
		}

		@Override
		public Adapter caseDateAttribute(DateAttribute object) {
			return createDateAttributeAdapter();
		}

		@Override
		public Adapter caseReservedAttribute(ReservedAttribute object) {
			return createReservedAttributeAdapter();
		}

		@Override
		public Adapter caseSuppressAttribute(SuppressAttribute object) {
			return createSuppressAttributeAdapter();
		}

		@Override
		public Adapter caseProcedureOption(ProcedureOption object) {
			return createProcedureOptionAdapter();
		}

		@Override
		public Adapter caseEntryStatement(EntryStatement object) {
			return createEntryStatementAdapter();
		}

		@Override
		public Adapter caseBeginStatement(BeginStatement object) {
			return createBeginStatementAdapter();
		}

		@Override
		public Adapter caseBeginOption(BeginOption object) {
			return createBeginOptionAdapter();
		}

		@Override
		public Adapter caseDoStatement(DoStatement object) {
			return createDoStatementAdapter();
		}

		@Override
		public Adapter caseDoType(DoType object) {
			return createDoTypeAdapter();
		}

		@Override
		public Adapter caseDoType1(DoType1 object) {
			return createDoType1Adapter();
		}

		@Override
		public Adapter caseDoType2(DoType2 object) {
			return createDoType2Adapter();
		}

		@Override
		public Adapter caseLoopCondition(LoopCondition object) {
			return createLoopConditionAdapter();
		}

		@Override
		public Adapter caseDoType3(DoType3 object) {
			return createDoType3Adapter();
		}

		@Override
		public Adapter caseDoSpecification(DoSpecification object) {
			return createDoSpecificationAdapter();
		}

		@Override
		public Adapter caseRepetitionCondition(RepetitionCondition object) {
			return createRepetitionConditionAdapter();
		}

		@Override
		public Adapter caseByToCondition(ByToCondition object) {
			return createByToConditionAdapter();
		}

		@Override
		public Adapter caseUpThruCondition(UpThruCondition object) {
			return createUpThruConditionAdapter();
		}

		@Override
		public Adapter caseDownThruCondition(DownThruCondition object) {
			return createDownThruConditionAdapter();
		}

		@Override
		public Adapter caseRepeatCondition(RepeatCondition object) {
			return createRepeatConditionAdapter();
		}

		@Override
		public Adapter caseDoType4(DoType4 object) {
			return createDoType4Adapter();
		}

		@Override
		public Adapter caseIfStatement(IfStatement object) {
			return createIfStatementAdapter();
		}

		@Override
		public Adapter caseElseStatement(ElseStatement object) {
			return createElseStatementAdapter();
		}

		@Override
		public Adapter caseSelectStatement(SelectStatement object) {
			return createSelectStatementAdapter();
		}

		@Override
		public Adapter caseWhenStatement(WhenStatement object) {
			return createWhenStatementAdapter();
		}

		@Override
		public Adapter caseOtherwiseStatement(OtherwiseStatement object) {
			return createOtherwiseStatementAdapter();
		}

		@Override
		public Adapter caseEndStatement(EndStatement object) {
			return createEndStatementAdapter();
		}

		@Override
		public Adapter caseOnStatement(OnStatement object) {
			return createOnStatementAdapter();
		}

		@Override
		public Adapter caseOnStatementSystemUnit(OnStatementSystemUnit object) {
			return createOnStatementSystemUnitAdapter();
		}

		@Override
		public Adapter caseAllocateStatement(AllocateStatement object) {
			return createAllocateStatementAdapter();
		}

		@Override
		public Adapter caseAllocation(Allocation object) {
			return createAllocationAdapter();
		}

		@Override
		public Adapter caseAllocateOptions(AllocateOptions object) {
			return createAllocateOptionsAdapter();
		}

		@Override
		public Adapter caseControlledAllocateOptions(
				ControlledAllocateOptions object) {
			return createControlledAllocateOptionsAdapter();
		}

		@Override
		public Adapter caseBasedAllocateOptions(BasedAllocateOptions object) {
			return createBasedAllocateOptionsAdapter();
		}

		@Override
		public Adapter caseAssertStatement(AssertStatement object) {
			return createAssertStatementAdapter();
		}

		@Override
		public Adapter caseAssertType(AssertType object) {
			return createAssertTypeAdapter();
		}

		@Override
		public Adapter caseAssertFalseType(AssertFalseType object) {
			return createAssertFalseTypeAdapter();
		}

		@Override
		public Adapter caseAssertTrueType(AssertTrueType object) {
			return createAssertTrueTypeAdapter();
		}

		@Override
		public Adapter caseAssertUnreachableType(AssertUnreachableType object) {
			return createAssertUnreachableTypeAdapter();
		}

		@Override
		public Adapter caseAssertCompareType(AssertCompareType object) {
			return createAssertCompareTypeAdapter();
		}

		@Override
		public Adapter caseAssignmentStatement(AssignmentStatement object) {
			return createAssignmentStatementAdapter();
		}

		@Override
		public Adapter caseAssignByClause(AssignByClause object) {
			return createAssignByClauseAdapter();
		}

		@Override
		public Adapter caseAssignByName(AssignByName object) {
			return createAssignByNameAdapter();
		}

		@Override
		public Adapter caseAssignByDimacross(AssignByDimacross object) {
			return createAssignByDimacrossAdapter();
		}

		@Override
		public Adapter caseAttachStatement(AttachStatement object) {
			return createAttachStatementAdapter();
		}

		@Override
		public Adapter caseCallStatement(CallStatement object) {
			return createCallStatementAdapter();
		}

		@Override
		public Adapter caseCancelThreadStatement(CancelThreadStatement object) {
			return createCancelThreadStatementAdapter();
		}

		@Override
		public Adapter caseFileClause(FileClause object) {
			return createFileClauseAdapter();
		}

		@Override
		public Adapter caseFileReferenceClause(FileReferenceClause object) {
			return createFileReferenceClauseAdapter();
		}

		@Override
		public Adapter caseAllFilesClause(AllFilesClause object) {
			return createAllFilesClauseAdapter();
		}

		@Override
		public Adapter caseCloseStatement(CloseStatement object) {
			return createCloseStatementAdapter();
		}

		@Override
		public Adapter caseFlushStatement(FlushStatement object) {
			return createFlushStatementAdapter();
		}

		@Override
		public Adapter caseOpenStatement(OpenStatement object) {
			return createOpenStatementAdapter();
		}

		@Override
		public Adapter caseOpenOptionsGroup(OpenOptionsGroup object) {
			return createOpenOptionsGroupAdapter();
		}

		@Override
		public Adapter caseDeclareStatement(DeclareStatement object) {
			return createDeclareStatementAdapter();
		}

		@Override
		public Adapter caseXDeclareStatement(XDeclareStatement object) {
			return createXDeclareStatementAdapter();
		}

		@Override
		public Adapter caseDeclarePart(DeclarePart object) {
			return createDeclarePartAdapter();
		}

		@Override
		public Adapter caseDeclarePartItem(DeclarePartItem object) {
			return createDeclarePartItemAdapter();
		}

		@Override
		public Adapter casePLIName(PLIName object) {
			return createPLINameAdapter();
		}

		@Override
		public Adapter caseFactoredDeclarePartItem(FactoredDeclarePartItem object) {
			return createFactoredDeclarePartItemAdapter();
		}

		@Override
		public Adapter caseDefineAliasStatement(DefineAliasStatement object) {
			return createDefineAliasStatementAdapter();
		}

		@Override
		public Adapter caseDefineOrdinalStatement(
				DefineOrdinalStatement object) {
			return createDefineOrdinalStatementAdapter();
		}

		@Override
		public Adapter caseOrdinalValue(OrdinalValue object) {
			return createOrdinalValueAdapter();
		}

		@Override
		public Adapter caseDefineStructureStatement(
				DefineStructureStatement object) {
			return createDefineStructureStatementAdapter();
		}

		@Override
		public Adapter caseStructurePart(StructurePart object) {
			return createStructurePartAdapter();
		}

		@Override
		public Adapter caseStructurePartItem(StructurePartItem object) {
			return createStructurePartItemAdapter();
		}

		@Override
		public Adapter caseFactoredStructurePartItem(
				FactoredStructurePartItem object) {
			return createFactoredStructurePartItemAdapter();
		}

		@Override
		public Adapter caseDefaultStatement(DefaultStatement object) {
			return createDefaultStatementAdapter();
		}

		@Override
		public Adapter caseDefaultClause(DefaultClause object) {
			return createDefaultClauseAdapter();
		}

		@Override
		public Adapter caseDefaultDescriptorsClause(
				DefaultDescriptorsClause object) {
			return createDefaultDescriptorsClauseAdapter();
		}

		@Override
		public Adapter caseDefaultRangeClause(DefaultRangeClause object) {
			return createDefaultRangeClauseAdapter();
		}

		@Override
		public Adapter caseFactoredDefaultClause(FactoredDefaultClause object) {
			return createFactoredDefaultClauseAdapter();
		}

		@Override
		public Adapter caseDefaultValueAttribute(DefaultValueAttribute object) {
			return createDefaultValueAttributeAdapter();
		}

		@Override
		public Adapter caseValueAttributeList(ValueAttributeList object) {
			return createValueAttributeListAdapter();
		}

		@Override
		public Adapter caseRange(Range object) {
			return createRangeAdapter();
		}

		@Override
		public Adapter caseRangePrefix(RangePrefix object) {
			return createRangePrefixAdapter();
		}

		@Override
		public Adapter caseRangeStartEnd(RangeStartEnd object) {
			return createRangeStartEndAdapter();
		}

		@Override
		public Adapter caseDelayStatement(DelayStatement object) {
			return createDelayStatementAdapter();
		}

		@Override
		public Adapter caseDeleteStatement(DeleteStatement object) {
			return createDeleteStatementAdapter();
		}

		@Override
		public Adapter caseDetachStatement(DetachStatement object) {
			return createDetachStatementAdapter();
		}

		@Override
		public Adapter caseDisplayStatement(DisplayStatement object) {
			return createDisplayStatementAdapter();
		}

		@Override
		public Adapter caseExitStatement(ExitStatement object) {
			return createExitStatementAdapter();
		}

		@Override
		public Adapter caseFetchStatement(FetchStatement object) {
			return createFetchStatementAdapter();
		}

		@Override
		public Adapter caseFetchPart(FetchPart object) {
			return createFetchPartAdapter();
		}

		@Override
		public Adapter caseReleaseStatement(ReleaseStatement object) {
			return createReleaseStatementAdapter();
		}

		@Override
		public Adapter caseReleaseEntryStatement(ReleaseEntryStatement object) {
			return createReleaseEntryStatementAdapter();
		}

		@Override
		public Adapter caseReleaseAllStatement(ReleaseAllStatement object) {
			return createReleaseAllStatementAdapter();
		}

		@Override
		public Adapter caseFormatStatement(FormatStatement object) {
			return createFormatStatementAdapter();
		}

		@Override
		public Adapter caseFormatItem(FormatItem object) {
			return createFormatItemAdapter();
		}

		@Override
		public Adapter caseFieldWidthFormatItem(FieldWidthFormatItem object) {
			return createFieldWidthFormatItemAdapter();
		}

		@Override
		public Adapter caseCFormatItem(CFormatItem object) {
			return createCFormatItemAdapter();
		}

		@Override
		public Adapter caseColumnFormatItem(ColumnFormatItem object) {
			return createColumnFormatItemAdapter();
		}

		@Override
		public Adapter caseEFormatItem(EFormatItem object) {
			return createEFormatItemAdapter();
		}

		@Override
		public Adapter caseFFormatItem(FFormatItem object) {
			return createFFormatItemAdapter();
		}

		@Override
		public Adapter caseLineFormatItem(LineFormatItem object) {
			return createLineFormatItemAdapter();
		}

		@Override
		public Adapter casePFormatItem(PFormatItem object) {
			return createPFormatItemAdapter();
		}

		@Override
		public Adapter caseRFormatItem(RFormatItem object) {
			return createRFormatItemAdapter();
		}

		@Override
		public Adapter caseSkipFormatItem(SkipFormatItem object) {
			return createSkipFormatItemAdapter();
		}

		@Override
		public Adapter caseFormatListFormatItem(FormatListFormatItem object) {
			return createFormatListFormatItemAdapter();
		}

		@Override
		public Adapter caseFreeStatement(FreeStatement object) {
			return createFreeStatementAdapter();
		}

		@Override
		public Adapter caseFreeOption(FreeOption object) {
			return createFreeOptionAdapter();
		}

		@Override
		public Adapter caseFreeBasedOption(FreeBasedOption object) {
			return createFreeBasedOptionAdapter();
		}

		@Override
		public Adapter caseGetStatement(GetStatement object) {
			return createGetStatementAdapter();
		}

		@Override
		public Adapter caseGetStringStatement(GetStringStatement object) {
			return createGetStringStatementAdapter();
		}

		@Override
		public Adapter caseGetFileStatement(GetFileStatement object) {
			return createGetFileStatementAdapter();
		}

		@Override
		public Adapter casePutStatement(PutStatement object) {
			return createPutStatementAdapter();
		}

		@Override
		public Adapter casePutStringStatement(PutStringStatement object) {
			return createPutStringStatementAdapter();
		}

		@Override
		public Adapter casePutFileStatement(PutFileStatement object) {
			return createPutFileStatementAdapter();
		}

		@Override
		public Adapter caseStreamFileOption(StreamFileOption object) {
			return createStreamFileOptionAdapter();
		}

		@Override
		public Adapter caseStreamCopyOption(StreamCopyOption object) {
			return createStreamCopyOptionAdapter();
		}

		@Override
		public Adapter caseStreamControlOption(StreamControlOption object) {
			return createStreamControlOptionAdapter();
		}

		@Override
		public Adapter caseStreamSkipOption(StreamSkipOption object) {
			return createStreamSkipOptionAdapter();
		}

		@Override
		public Adapter caseStreamLineOption(StreamLineOption object) {
			return createStreamLineOptionAdapter();
		}

		@Override
		public Adapter caseStreamPageOption(StreamPageOption object) {
			return createStreamPageOptionAdapter();
		}

		@Override
		public Adapter caseDataListItem(DataListItem object) {
			return createDataListItemAdapter();
		}

		@Override
		public Adapter caseExpressionDataListItem(
				ExpressionDataListItem object) {
			return createExpressionDataListItemAdapter();
		}

		@Override
		public Adapter caseDoType3DataListItem(DoType3DataListItem object) {
			return createDoType3DataListItemAdapter();
		}

		@Override
		public Adapter caseDataSpecification(DataSpecification object) {
			return createDataSpecificationAdapter();
		}

		@Override
		public Adapter caseDataDataSpecification(DataDataSpecification object) {
			return createDataDataSpecificationAdapter();
		}

		@Override
		public Adapter caseListDataSpecification(ListDataSpecification object) {
			return createListDataSpecificationAdapter();
		}

		@Override
		public Adapter caseEditDataSpecification(EditDataSpecification object) {
			return createEditDataSpecificationAdapter();
		}

		@Override
		public Adapter caseDataListFormatListSpecifications(
				DataListFormatListSpecifications object) {
			return createDataListFormatListSpecificationsAdapter();
		}

		@Override
		public Adapter caseGoToStatement(GoToStatement object) {
			return createGoToStatementAdapter();
		}

		@Override
		public Adapter caseIterateStatement(IterateStatement object) {
			return createIterateStatementAdapter();
		}

		@Override
		public Adapter caseLeaveStatement(LeaveStatement object) {
			return createLeaveStatementAdapter();
		}

		@Override
		public Adapter caseLocateStatement(LocateStatement object) {
			return createLocateStatementAdapter();
		}

		@Override
		public Adapter caseNullStatement(NullStatement object) {
			return createNullStatementAdapter();
		}

		@Override
		public Adapter caseReadStatement(ReadStatement object) {
			return createReadStatementAdapter();
		}

		@Override
		public Adapter caseDataTransmissionOption(DataTransmissionOption object) {
			return createDataTransmissionOptionAdapter();
		}

		@Override
		public Adapter caseIntoKeyOption(IntoKeyOption object) {
			return createIntoKeyOptionAdapter();
		}

		@Override
		public Adapter caseSetKeyOption(SetKeyOption object) {
			return createSetKeyOptionAdapter();
		}

		@Override
		public Adapter caseWriteKeyOption(WriteKeyOption object) {
			return createWriteKeyOptionAdapter();
		}

		@Override
		public Adapter caseFromOption(FromOption object) {
			return createFromOptionAdapter();
		}

		@Override
		public Adapter caseIgnoreOption(IgnoreOption object) {
			return createIgnoreOptionAdapter();
		}

		@Override
		public Adapter caseIntoOption(IntoOption object) {
			return createIntoOptionAdapter();
		}

		@Override
		public Adapter caseKeyOption(KeyOption object) {
			return createKeyOptionAdapter();
		}

		@Override
		public Adapter caseKeyToOption(KeyToOption object) {
			return createKeyToOptionAdapter();
		}

		@Override
		public Adapter caseKeyFromOption(KeyFromOption object) {
			return createKeyFromOptionAdapter();
		}

		@Override
		public Adapter caseSetOption(SetOption object) {
			return createSetOptionAdapter();
		}

		@Override
		public Adapter caseWriteStatement(WriteStatement object) {
			return createWriteStatementAdapter();
		}

		@Override
		public Adapter caseRewriteStatement(RewriteStatement object) {
			return createRewriteStatementAdapter();
		}

		@Override
		public Adapter caseRevertStatement(RevertStatement object) {
			return createRevertStatementAdapter();
		}

		@Override
		public Adapter caseSignalStatement(SignalStatement object) {
			return createSignalStatementAdapter();
		}

		@Override
		public Adapter caseResignalStatement(ResignalStatement object) {
			return createResignalStatementAdapter();
		}

		@Override
		public Adapter caseReturnStatement(ReturnStatement object) {
			return createReturnStatementAdapter();
		}

		@Override
		public Adapter caseStopStatement(StopStatement object) {
			return createStopStatementAdapter();
		}

		@Override
		public Adapter caseWaitStatement(WaitStatement object) {
			return createWaitStatementAdapter();
		}

		@Override
		public Adapter caseImplicitBuiltinDeclaration(
				ImplicitBuiltinDeclaration object) {
			return createImplicitBuiltinDeclarationAdapter();
		}

		@Override
		public Adapter caseImplicitDeclaration(ImplicitDeclaration object) {
			return createImplicitDeclarationAdapter();
		}

		@Override
		public Adapter caseSimpleReference(SimpleReference object) {
			return createSimpleReferenceAdapter();
		}

		@Override
		public Adapter caseDotQualifiedReference(
				DotQualifiedReference object) {
			return createDotQualifiedReferenceAdapter();
		}

		@Override
		public Adapter caseLocatorQualifiedReference(
				LocatorQualifiedReference object) {
			return createLocatorQualifiedReferenceAdapter();
		}

		@Override
		public Adapter caseHandleQualifiedReference(
				HandleQualifiedReference object) {
			return createHandleQualifiedReferenceAdapter();
		}

		@Override
		public Adapter caseUnaryExpression(UnaryExpression object) {
			return createUnaryExpressionAdapter();
		}

		@Override
		public Adapter caseParenthesizedExpression(
				ParenthesizedExpression object) {
			return createParenthesizedExpressionAdapter();
		}

		@Override
		public Adapter caseBinaryExpression(BinaryExpression object) {
			return createBinaryExpressionAdapter();
		}

		@Override
		public Adapter caseExponentiationExpression(
				ExponentiationExpression object) {
			return createExponentiationExpressionAdapter();
		}

		@Override
		public Adapter caseMultiplicationExpression(
				MultiplicationExpression object) {
			return createMultiplicationExpressionAdapter();
		}

		@Override
		public Adapter caseDivisionExpression(DivisionExpression object) {
			return createDivisionExpressionAdapter();
		}

		@Override
		public Adapter caseAdditionExpression(AdditionExpression object) {
			return createAdditionExpressionAdapter();
		}

		@Override
		public Adapter caseSubtractionExpression(
				SubtractionExpression object) {
			return createSubtractionExpressionAdapter();
		}

		@Override
		public Adapter caseConcatenationExpression(
				ConcatenationExpression object) {
			return createConcatenationExpressionAdapter();
		}

		@Override
		public Adapter caseLessThanExpression(LessThanExpression object) {
			return createLessThanExpressionAdapter();
		}

		@Override
		public Adapter caseNotLessThanExpression(
				NotLessThanExpression object) {
			return createNotLessThanExpressionAdapter();
		}

		@Override
		public Adapter caseLessThanOrEqualExpression(
				LessThanOrEqualExpression object) {
			return createLessThanOrEqualExpressionAdapter();
		}

		@Override
		public Adapter caseEqualsExpression(EqualsExpression object) {
			return createEqualsExpressionAdapter();
		}

		@Override
		public Adapter caseNotEqualsExpression(NotEqualsExpression object) {
			return createNotEqualsExpressionAdapter();
		}

		@Override
		public Adapter caseLessThanOrGreaterThanExpression(
				LessThanOrGreaterThanExpression object) {
			return createLessThanOrGreaterThanExpressionAdapter();
		}

		@Override
		public Adapter caseGreaterThanOrEqualExpression(
				GreaterThanOrEqualExpression object) {
			return createGreaterThanOrEqualExpressionAdapter();
		}

		@Override
		public Adapter caseGreaterThanExpression(GreaterThanExpression object) {
			return createGreaterThanExpressionAdapter();
		}

		@Override
		public Adapter caseNotGreaterThanExpression(
				NotGreaterThanExpression object) {
			return createNotGreaterThanExpressionAdapter();
		}

		@Override
		public Adapter caseAndExpression(AndExpression object) {
			return createAndExpressionAdapter();
		}

		@Override
		public Adapter caseXorExpression(XorExpression object) {
			return createXorExpressionAdapter();
		}

		@Override
		public Adapter caseOrExpression(OrExpression object) {
			return createOrExpressionAdapter();
		}

		@Override
		public Adapter casePrefixOperator(PrefixOperator object) {
			return createPrefixOperatorAdapter();
		}

		@Override
		public Adapter caseInfixOperator(InfixOperator object) {
			return createInfixOperatorAdapter();
		}

		@Override
		public Adapter caseMacroProcedureStatement(
				MacroProcedureStatement object) {
			return createMacroProcedureStatementAdapter();
		}

		@Override
		public Adapter caseMacroActivateStatement(
				MacroActivateStatement object) {
			return createMacroActivateStatementAdapter();
		}

		@Override
		public Adapter caseActivatePart(ActivatePart object) {
			return createActivatePartAdapter();
		}

		@Override
		public Adapter caseMacroReturnStatement(
				MacroReturnStatement object) {
			return createMacroReturnStatementAdapter();
		}

		@Override
		public Adapter caseMacroAnswerStatement(
				MacroAnswerStatement object) {
			return createMacroAnswerStatementAdapter();
		}

		@Override
		public Adapter caseAnswerControlOption(AnswerControlOption object) {
			return createAnswerControlOptionAdapter();
		}

		@Override
		public Adapter caseColumnAnswerOption(ColumnAnswerOption object) {
			return createColumnAnswerOptionAdapter();
		}

		@Override
		public Adapter casePageAnswerOption(PageAnswerOption object) {
			return createPageAnswerOptionAdapter();
		}

		@Override
		public Adapter caseMarginAnswerOption(MarginAnswerOption object) {
			return createMarginAnswerOptionAdapter();
		}

		@Override
		public Adapter caseSkipAnswerOption(SkipAnswerOption object) {
			return createSkipAnswerOptionAdapter();
		}

		@Override
		public Adapter caseMacroCallStatement(MacroCallStatement object) {
			return createMacroCallStatementAdapter();
		}

		@Override
		public Adapter caseMacroAssignmentStatement(
				MacroAssignmentStatement object) {
			return createMacroAssignmentStatementAdapter();
		}

		@Override
		public Adapter caseMacroDeactivateStatement(
				MacroDeactivateStatement object) {
			return createMacroDeactivateStatementAdapter();
		}

		@Override
		public Adapter caseMacroDeclareStatement(
				MacroDeclareStatement object) {
			return createMacroDeclareStatementAdapter();
		}

		@Override
		public Adapter caseMacroDeclarePart(MacroDeclarePart object) {
			return createMacroDeclarePartAdapter();
		}

		@Override
		public Adapter caseMacroDeclarePartItem(
				MacroDeclarePartItem object) {
			return createMacroDeclarePartItemAdapter();
		}

		@Override
		public Adapter caseMacroFactoredDeclarePartItem(MacroFactoredDeclarePartItem object) {
			return createMacroFactoredDeclarePartItemAdapter();
		}

		@Override
		public Adapter caseMacroDoStatement(MacroDoStatement object) {
			return createMacroDoStatementAdapter();
		}

		@Override
		public Adapter caseMacroDoTypeSkip(MacroDoTypeSkip object) {
			return createMacroDoTypeSkipAdapter();
		}

		@Override
		public Adapter caseMacroEndStatement(MacroEndStatement object) {
			return createMacroEndStatementAdapter();
		}

		@Override
		public Adapter caseMacroGoToStatement(MacroGoToStatement object) {
			return createMacroGoToStatementAdapter();
		}

		@Override
		public Adapter caseMacroIfStatement(MacroIfStatement object) {
			return createMacroIfStatementAdapter();
		}

		@Override
		public Adapter caseMacroElseStatement(MacroElseStatement object) {
			return createMacroElseStatementAdapter();
		}

		@Override
		public Adapter caseMacroIterateStatement(
				MacroIterateStatement object) {
			return createMacroIterateStatementAdapter();
		}

		@Override
		public Adapter caseMacroLeaveStatement(MacroLeaveStatement object) {
			return createMacroLeaveStatementAdapter();
		}

		@Override
		public Adapter caseMacroNullStatement(MacroNullStatement object) {
			return createMacroNullStatementAdapter();
		}

		@Override
		public Adapter caseMacroSelectStatement(MacroSelectStatement object) {
			return createMacroSelectStatementAdapter();
		}

		@Override
		public Adapter caseMacroWhenStatement(MacroWhenStatement object) {
			return createMacroWhenStatementAdapter();
		}

		@Override
		public Adapter caseMacroOtherwiseStatement(
				MacroOtherwiseStatement object) {
			return createMacroOtherwiseStatementAdapter();
		}

		@Override
		public Adapter caseMacroReplaceStatement(MacroReplaceStatement object) {
			return createMacroReplaceStatementAdapter();
		}

		@Override
		public Adapter caseMacroIncludeStatement(MacroIncludeStatement object) {
			return createMacroIncludeStatementAdapter();
		}

		@Override
		public Adapter caseIncludable(Includable object) {
			return createIncludableAdapter();
		}

		@Override
		public Adapter caseMemberIncludable(MemberIncludable object) {
			return createMemberIncludableAdapter();
		}

		@Override
		public Adapter caseDDNameIncludable(DDNameIncludable object) {
			return createDDNameIncludableAdapter();
		}

		@Override
		public Adapter caseAbsoluteIncludable(AbsoluteIncludable object) {
			return createAbsoluteIncludableAdapter();
		}

		@Override
		public Adapter caseMacroXIncludeStatement(MacroXIncludeStatement object) {
			return createMacroXIncludeStatementAdapter();
		}

		@Override
		public Adapter caseMacroInscanStatement(MacroInscanStatement object) {
			return createMacroInscanStatementAdapter();
		}

		@Override
		public Adapter caseMacroXInscanStatement(MacroXInscanStatement object) {
			return createMacroXInscanStatementAdapter();
		}

		@Override
		public Adapter caseMacroNoteStatement(MacroNoteStatement object) {
			return createMacroNoteStatementAdapter();
		}

		@Override
		public Adapter caseLineDirective(LineDirective object) {
			return createLineDirectiveAdapter();
		}

		@Override
		public Adapter caseNoPrintDirective(NoPrintDirective object) {
			return createNoPrintDirectiveAdapter();
		}

		@Override
		public Adapter casePageDirective(PageDirective object) {
			return createPageDirectiveAdapter();
		}

		@Override
		public Adapter casePopDirective(PopDirective object) {
			return createPopDirectiveAdapter();
		}

		@Override
		public Adapter casePrintDirective(PrintDirective object) {
			return createPrintDirectiveAdapter();
		}

		@Override
		public Adapter casePushDirective(PushDirective object) {
			return createPushDirectiveAdapter();
		}

		@Override
		public Adapter caseSkipDirective(SkipDirective object) {
			return createSkipDirectiveAdapter();
		}

		@Override
		public Adapter caseExecStatement(ExecStatement object) {
			return createExecStatementAdapter();
		}

		@Override
		public Adapter caseExecCicsStatement(ExecCicsStatement object) {
			return createExecCicsStatementAdapter();
		}

		@Override
		public Adapter caseExecDliStatement(ExecDliStatement object) {
			return createExecDliStatementAdapter();
		}

		@Override
		public Adapter caseExecSqlStatement(ExecSqlStatement object) {
			return createExecSqlStatementAdapter();
		}

		@Override
		public Adapter caseMacroReferenceStatement(
				MacroReferenceStatement object) {
			return createMacroReferenceStatementAdapter();
		}

		@Override
		public Adapter caseReinitStatement(ReinitStatement object) {
			return createReinitStatementAdapter();
		}

		@Override
		public Adapter caseJSONNameAttribute(JSONNameAttribute object) {
			return createJSONNameAttributeAdapter();
		}

		@Override
		public Adapter caseForceAttribute(ForceAttribute object) {
			return createForceAttributeAdapter();
		}

		@Override
		public Adapter caseQualifyStatement(QualifyStatement object) {
			return createQualifyStatementAdapter();
		}

		@Override
		public Adapter caseQualifyBlock(QualifyBlock object) {
			return createQualifyBlockAdapter();
		}

		@Override
		public Adapter caseXDefineAliasStatement(XDefineAliasStatement object) {
			return createXDefineAliasStatementAdapter();
		}

		@Override
		public Adapter caseXDefineOrdinalStatement(
				XDefineOrdinalStatement object) {
			return createXDefineOrdinalStatementAdapter();
		}

		@Override
		public Adapter caseXDefineStructureStatement(
				XDefineStructureStatement object) {
			return createXDefineStructureStatementAdapter();
		}

		@Override
		public Adapter caseExpressionListAttribute(
				ExpressionListAttribute object) {
			return createExpressionListAttributeAdapter();
		}

		@Override
		public Adapter caseXMLNameAttribute(XMLNameAttribute object) {
			return createXMLNameAttributeAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PLINode
	 * <em>PLI Node</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PLINode
	 * @generated
	 */
	public Adapter createPLINodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StructureNode
	 * <em>Structure Node</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StructureNode
	 * @generated
	 */
	public Adapter createStructureNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProgramStructureNode
	 * <em>Program Structure Node</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProgramStructureNode
	 * @generated
	 */
	public Adapter createProgramStructureNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode
	 * <em>Program Structure Node</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode
	 * @generated
	 */
	public Adapter createMacroProgramStructureNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NodeReference
	 * <em>Node Reference</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NodeReference
	 * @generated
	 */
	public Adapter createNodeReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SourceFile
	 * <em>Source File</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SourceFile
	 * @generated
	 */
	public Adapter createSourceFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProgramSourceFile
	 * <em>Program Source File</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProgramSourceFile
	 * @generated
	 */
	public Adapter createProgramSourceFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProcessDirective
	 * <em>Process Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProcessDirective
	 * @generated
	 */
	public Adapter createProcessDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PackageBlock
	 * <em>Package Block</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PackageBlock
	 * @generated
	 */
	public Adapter createPackageBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProcedureBlock
	 * <em>Procedure Block</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureBlock
	 * @generated
	 */
	public Adapter createProcedureBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BeginBlock
	 * <em>Begin Block</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BeginBlock
	 * @generated
	 */
	public Adapter createBeginBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoGroup
	 * <em>Do Group</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoGroup
	 * @generated
	 */
	public Adapter createDoGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement
	 * <em>If Else Compound Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement
	 * @generated
	 */
	public Adapter createIfElseCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SelectGroup
	 * <em>Select Group</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SelectGroup
	 * @generated
	 */
	public Adapter createSelectGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement
	 * <em>When Compound Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.WhenCompoundStatement
	 * @generated
	 */
	public Adapter createWhenCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement
	 * <em>Otherwise Compound Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement
	 * @generated
	 */
	public Adapter createOtherwiseCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OnCompoundStatement
	 * <em>On Compound Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OnCompoundStatement
	 * @generated
	 */
	public Adapter createOnCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroProcedureBlock
	 * <em>Macro Procedure Block</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroProcedureBlock
	 * @generated
	 */
	public Adapter createMacroProcedureBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDoGroup
	 * <em>Macro Do Group</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDoGroup
	 * @generated
	 */
	public Adapter createMacroDoGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroIfElseCompoundStatement
	 * <em>Macro If Else Compound Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroIfElseCompoundStatement
	 * @generated
	 */
	public Adapter createMacroIfElseCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroSelectGroup
	 * <em>Macro Select Group</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroSelectGroup
	 * @generated
	 */
	public Adapter createMacroSelectGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement
	 * <em>Macro When Compound Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement
	 * @generated
	 */
	public Adapter createMacroWhenCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement
	 * <em>Macro Otherwise Compound Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement
	 * @generated
	 */
	public Adapter createMacroOtherwiseCompoundStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Expression
	 * <em>Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Expression
	 * @generated
	 */
	public Adapter createExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Asterisk
	 * <em>Asterisk</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Asterisk
	 * @generated
	 */
	public Adapter createAsteriskAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Reference
	 * <em>Reference</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Reference
	 * @generated
	 */
	public Adapter createReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Literal
	 * <em>Literal</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Literal
	 * @generated
	 */
	public Adapter createLiteralAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ConditionPrefix
	 * <em>Condition Prefix</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ConditionPrefix
	 * @generated
	 */
	public Adapter createConditionPrefixAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Condition
	 * <em>Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Condition
	 * @generated
	 */
	public Adapter createConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ConditionPrefixable
	 * <em>Condition Prefixable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ConditionPrefixable
	 * @generated
	 */
	public Adapter createConditionPrefixableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LabelPrefix
	 * <em>Label Prefix</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LabelPrefix
	 * @generated
	 */
	public Adapter createLabelPrefixAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Label
	 * <em>Label</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Label
	 * @generated
	 */
	public Adapter createLabelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LabelPrefixable
	 * <em>Label Prefixable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LabelPrefixable
	 * @generated
	 */
	public Adapter createLabelPrefixableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PackageStatement
	 * <em>Package Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PackageStatement
	 * @generated
	 */
	public Adapter createPackageStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Exports
	 * <em>Exports</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Exports
	 * @generated
	 */
	public Adapter createExportsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExportsAll
	 * <em>Exports All</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExportsAll
	 * @generated
	 */
	public Adapter createExportsAllAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExportsProcedureList
	 * <em>Exports Procedure List</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExportsProcedureList
	 * @generated
	 */
	public Adapter createExportsProcedureListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProcedureListItem
	 * <em>Procedure List Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureListItem
	 * @generated
	 */
	public Adapter createProcedureListItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Reserves
	 * <em>Reserves</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Reserves
	 * @generated
	 */
	public Adapter createReservesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReservesAll
	 * <em>Reserves All</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReservesAll
	 * @generated
	 */
	public Adapter createReservesAllAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReservesVariableList
	 * <em>Reserves Variable List</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReservesVariableList
	 * @generated
	 */
	public Adapter createReservesVariableListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PackageOption
	 * <em>Package Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PackageOption
	 * @generated
	 */
	public Adapter createPackageOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProcedureStatement
	 * <em>Procedure Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureStatement
	 * @generated
	 */
	public Adapter createProcedureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Attribute
	 * <em>Attribute</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Attribute
	 * @generated
	 */
	public Adapter createAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroReferenceAttribute
	 * <em>Macro Reference Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroReferenceAttribute
	 * @generated
	 */
	public Adapter createMacroReferenceAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute
	 * <em>Referable Length Attribute</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute
	 * @generated
	 */
	public Adapter createReferableLengthAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PictureAttribute
	 * <em>Picture Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PictureAttribute
	 * @generated
	 */
	public Adapter createPictureAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute
	 * <em>Precision Spec Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute
	 * @generated
	 */
	public Adapter createPrecisionSpecAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DimensionAttribute
	 * <em>Dimension Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DimensionAttribute
	 * @generated
	 */
	public Adapter createDimensionAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Bounds
	 * <em>Bounds</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Bounds
	 * @generated
	 */
	public Adapter createBoundsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Bound
	 * <em>Bound</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Bound
	 * @generated
	 */
	public Adapter createBoundAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Level
	 * <em>Level</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Level
	 * @generated
	 */
	public Adapter createLevelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EntryAttribute
	 * <em>Entry Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EntryAttribute
	 * @generated
	 */
	public Adapter createEntryAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ParameterDescription
	 * <em>Parameter Description</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ParameterDescription
	 * @generated
	 */
	public Adapter createParameterDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NonStructureParameterDescription
	 * <em>Non Structure Parameter Description</em>}'. <!-- begin-user-doc
	 * --> This default implementation returns null so that we can easily
	 * ignore cases; it's useful to ignore a case when inheritance will catch
	 * all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NonStructureParameterDescription
	 * @generated
	 */
	public Adapter createNonStructureParameterDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StructureParameterDescription
	 * <em>Structure Parameter Description</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StructureParameterDescription
	 * @generated
	 */
	public Adapter createStructureParameterDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute
	 * <em>Type Referencing Attribute</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute
	 * @generated
	 */
	public Adapter createTypeReferencingAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LabelAttribute
	 * <em>Label Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LabelAttribute
	 * @generated
	 */
	public Adapter createLabelAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AttributeListAttribute
	 * <em>Attribute List Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AttributeListAttribute
	 * @generated
	 */
	public Adapter createAttributeListAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute
	 * <em>Variable Referencing Attribute</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute
	 * @generated
	 */
	public Adapter createVariableReferencingAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefinedAttribute
	 * <em>Defined Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefinedAttribute
	 * @generated
	 */
	public Adapter createDefinedAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute
	 * <em>Sub Defined Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute
	 * @generated
	 */
	public Adapter createISubDefinedAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InitialAttribute
	 * <em>Initial Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InitialAttribute
	 * @generated
	 */
	public Adapter createInitialAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InitialValueAttribute
	 * <em>Initial Value Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InitialValueAttribute
	 * @generated
	 */
	public Adapter createInitialValueAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InitialCallAttribute
	 * <em>Initial Call Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InitialCallAttribute
	 * @generated
	 */
	public Adapter createInitialCallAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InitialToAttribute
	 * <em>Initial To Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InitialToAttribute
	 * @generated
	 */
	public Adapter createInitialToAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InitialItem
	 * <em>Initial Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InitialItem
	 * @generated
	 */
	public Adapter createInitialItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IterationSpecification
	 * <em>Iteration Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IterationSpecification
	 * @generated
	 */
	public Adapter createIterationSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BasedAttribute
	 * <em>Based Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BasedAttribute
	 * @generated
	 */
	public Adapter createBasedAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EnvironmentAttribute
	 * <em>Environment Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EnvironmentAttribute
	 * @generated
	 */
	public Adapter createEnvironmentAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExternalAttribute
	 * <em>External Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExternalAttribute
	 * @generated
	 */
	public Adapter createExternalAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GenericAttribute
	 * <em>Generic Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GenericAttribute
	 * @generated
	 */
	public Adapter createGenericAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EntryWhenReference
	 * <em>Entry When Reference</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EntryWhenReference
	 * @generated
	 */
	public Adapter createEntryWhenReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GenericDescriptor
	 * <em>Generic Descriptor</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GenericDescriptor
	 * @generated
	 */
	public Adapter createGenericDescriptorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GenericDescriptorAny
	 * <em>Generic Descriptor Any</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GenericDescriptorAny
	 * @generated
	 */
	public Adapter createGenericDescriptorAnyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GenericDescriptorAttributes
	 * <em>Generic Descriptor Attributes</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GenericDescriptorAttributes
	 * @generated
	 */
	public Adapter createGenericDescriptorAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference
	 * <em>Entry Otherwise Reference</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference
	 * @generated
	 */
	public Adapter createEntryOtherwiseReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OptionsAttribute
	 * <em>Options Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OptionsAttribute
	 * @generated
	 */
	public Adapter createOptionsAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EntryOption
	 * <em>Entry Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EntryOption
	 * @generated
	 */
	public Adapter createEntryOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LinkageOption
	 * <em>Linkage Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LinkageOption
	 * @generated
	 */
	public Adapter createLinkageOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NoMapOption
	 * <em>No Map Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NoMapOption
	 * @generated
	 */
	public Adapter createNoMapOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ValueAttribute
	 * <em>Value Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ValueAttribute
	 * @generated
	 */
	public Adapter createValueAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DateAttribute
	 * <em>Date Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DateAttribute
	 * @generated
	 */
	public Adapter createDateAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReservedAttribute
	 * <em>Reserved Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReservedAttribute
	 * @generated
	 */
	public Adapter createReservedAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SuppressAttribute
	 * <em>Suppress Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SuppressAttribute
	 * @generated
	 */
	public Adapter createSuppressAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ProcedureOption
	 * <em>Procedure Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ProcedureOption
	 * @generated
	 */
	public Adapter createProcedureOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EntryStatement
	 * <em>Entry Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EntryStatement
	 * @generated
	 */
	public Adapter createEntryStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BeginStatement
	 * <em>Begin Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BeginStatement
	 * @generated
	 */
	public Adapter createBeginStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BeginOption
	 * <em>Begin Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BeginOption
	 * @generated
	 */
	public Adapter createBeginOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoStatement
	 * <em>Do Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoStatement
	 * @generated
	 */
	public Adapter createDoStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType
	 * <em>Do Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType
	 * @generated
	 */
	public Adapter createDoTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType1
	 * <em>Do Type1</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType1
	 * @generated
	 */
	public Adapter createDoType1Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType2
	 * <em>Do Type2</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType2
	 * @generated
	 */
	public Adapter createDoType2Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LoopCondition
	 * <em>Loop Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LoopCondition
	 * @generated
	 */
	public Adapter createLoopConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType3
	 * <em>Do Type3</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType3
	 * @generated
	 */
	public Adapter createDoType3Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoSpecification
	 * <em>Do Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoSpecification
	 * @generated
	 */
	public Adapter createDoSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RepetitionCondition
	 * <em>Repetition Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RepetitionCondition
	 * @generated
	 */
	public Adapter createRepetitionConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ByToCondition
	 * <em>By To Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ByToCondition
	 * @generated
	 */
	public Adapter createByToConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.UpThruCondition
	 * <em>Up Thru Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.UpThruCondition
	 * @generated
	 */
	public Adapter createUpThruConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DownThruCondition
	 * <em>Down Thru Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DownThruCondition
	 * @generated
	 */
	public Adapter createDownThruConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RepeatCondition
	 * <em>Repeat Condition</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RepeatCondition
	 * @generated
	 */
	public Adapter createRepeatConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType4
	 * <em>Do Type4</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType4
	 * @generated
	 */
	public Adapter createDoType4Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IfStatement
	 * <em>If Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IfStatement
	 * @generated
	 */
	public Adapter createIfStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ElseStatement
	 * <em>Else Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ElseStatement
	 * @generated
	 */
	public Adapter createElseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SelectStatement
	 * <em>Select Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SelectStatement
	 * @generated
	 */
	public Adapter createSelectStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.WhenStatement
	 * <em>When Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.WhenStatement
	 * @generated
	 */
	public Adapter createWhenStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OtherwiseStatement
	 * <em>Otherwise Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OtherwiseStatement
	 * @generated
	 */
	public Adapter createOtherwiseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EndStatement
	 * <em>End Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EndStatement
	 * @generated
	 */
	public Adapter createEndStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OnStatement
	 * <em>On Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OnStatement
	 * @generated
	 */
	public Adapter createOnStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OnStatementSystemUnit
	 * <em>On Statement System Unit</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OnStatementSystemUnit
	 * @generated
	 */
	public Adapter createOnStatementSystemUnitAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AllocateStatement
	 * <em>Allocate Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AllocateStatement
	 * @generated
	 */
	public Adapter createAllocateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Allocation
	 * <em>Allocation</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Allocation
	 * @generated
	 */
	public Adapter createAllocationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AllocateOptions
	 * <em>Options</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AllocateOptions
	 * @generated
	 */
	public Adapter createAllocateOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions
	 * <em>Controlled Allocate Options</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions
	 * @generated
	 */
	public Adapter createControlledAllocateOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BasedAllocateOptions
	 * <em>Based Allocate Options</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BasedAllocateOptions
	 * @generated
	 */
	public Adapter createBasedAllocateOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertStatement
	 * <em>Assert Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertStatement
	 * @generated
	 */
	public Adapter createAssertStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertType
	 * <em>Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertType
	 * @generated
	 */
	public Adapter createAssertTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertFalseType
	 * <em>False Type</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertFalseType
	 * @generated
	 */
	public Adapter createAssertFalseTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertTrueType
	 * <em>True Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertTrueType
	 * @generated
	 */
	public Adapter createAssertTrueTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertUnreachableType
	 * <em>Unreachable Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertUnreachableType
	 * @generated
	 */
	public Adapter createAssertUnreachableTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssertCompareType
	 * <em>Compare Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssertCompareType
	 * @generated
	 */
	public Adapter createAssertCompareTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement
	 * <em>Assignment Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssignmentStatement
	 * @generated
	 */
	public Adapter createAssignmentStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssignByClause
	 * <em>By Clause</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssignByClause
	 * @generated
	 */
	public Adapter createAssignByClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssignByName
	 * <em>By Name</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssignByName
	 * @generated
	 */
	public Adapter createAssignByNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AssignByDimacross
	 * <em>By Dimacross</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AssignByDimacross
	 * @generated
	 */
	public Adapter createAssignByDimacrossAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AttachStatement
	 * <em>Attach Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AttachStatement
	 * @generated
	 */
	public Adapter createAttachStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.CallStatement
	 * <em>Call Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.CallStatement
	 * @generated
	 */
	public Adapter createCallStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.CancelThreadStatement
	 * <em>Cancel Thread Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.CancelThreadStatement
	 * @generated
	 */
	public Adapter createCancelThreadStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FileClause
	 * <em>File Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FileClause
	 * @generated
	 */
	public Adapter createFileClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FileReferenceClause
	 * <em>File Reference Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FileReferenceClause
	 * @generated
	 */
	public Adapter createFileReferenceClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AllFilesClause
	 * <em>All Files Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AllFilesClause
	 * @generated
	 */
	public Adapter createAllFilesClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.CloseStatement
	 * <em>Close Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.CloseStatement
	 * @generated
	 */
	public Adapter createCloseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FlushStatement
	 * <em>Flush Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FlushStatement
	 * @generated
	 */
	public Adapter createFlushStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OpenStatement
	 * <em>Open Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OpenStatement
	 * @generated
	 */
	public Adapter createOpenStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OpenOptionsGroup
	 * <em>Options Group</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OpenOptionsGroup
	 * @generated
	 */
	public Adapter createOpenOptionsGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DeclareStatement
	 * <em>Declare Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DeclareStatement
	 * @generated
	 */
	public Adapter createDeclareStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DeclarePart
	 * <em>Declare Part</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DeclarePart
	 * @generated
	 */
	public Adapter createDeclarePartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DeclarePartItem
	 * <em>Part Item</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DeclarePartItem
	 * @generated
	 */
	public Adapter createDeclarePartItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PLIName
	 * <em>PLI Name</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PLIName
	 * @generated
	 */
	public Adapter createPLINameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FactoredDeclarePartItem
	 * <em>Factored Declare Part Item</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FactoredDeclarePartItem
	 * @generated
	 */
	public Adapter createFactoredDeclarePartItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefineAliasStatement
	 * <em>Alias Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefineAliasStatement
	 * @generated
	 */
	public Adapter createDefineAliasStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefineOrdinalStatement
	 * <em>Ordinal Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefineOrdinalStatement
	 * @generated
	 */
	public Adapter createDefineOrdinalStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OrdinalValue
	 * <em>Value</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OrdinalValue
	 * @generated
	 */
	public Adapter createOrdinalValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefineStructureStatement
	 * <em>Structure Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefineStructureStatement
	 * @generated
	 */
	public Adapter createDefineStructureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StructurePart
	 * <em>Structure Part</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StructurePart
	 * @generated
	 */
	public Adapter createStructurePartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StructurePartItem
	 * <em>Part Item</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StructurePartItem
	 * @generated
	 */
	public Adapter createStructurePartItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FactoredStructurePartItem
	 * <em>Factored Structure Part Item</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FactoredStructurePartItem
	 * @generated
	 */
	public Adapter createFactoredStructurePartItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefaultStatement
	 * <em>Default Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefaultStatement
	 * @generated
	 */
	public Adapter createDefaultStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefaultClause
	 * <em>Default Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefaultClause
	 * @generated
	 */
	public Adapter createDefaultClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefaultDescriptorsClause
	 * <em>Default Descriptors Clause</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefaultDescriptorsClause
	 * @generated
	 */
	public Adapter createDefaultDescriptorsClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefaultRangeClause
	 * <em>Default Range Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefaultRangeClause
	 * @generated
	 */
	public Adapter createDefaultRangeClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FactoredDefaultClause
	 * <em>Factored Default Clause</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FactoredDefaultClause
	 * @generated
	 */
	public Adapter createFactoredDefaultClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DefaultValueAttribute
	 * <em>Default Value Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DefaultValueAttribute
	 * @generated
	 */
	public Adapter createDefaultValueAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ValueAttributeList
	 * <em>Value Attribute List</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ValueAttributeList
	 * @generated
	 */
	public Adapter createValueAttributeListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Range
	 * <em>Range</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Range
	 * @generated
	 */
	public Adapter createRangeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RangePrefix
	 * <em>Prefix</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RangePrefix
	 * @generated
	 */
	public Adapter createRangePrefixAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RangeStartEnd
	 * <em>Start End</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RangeStartEnd
	 * @generated
	 */
	public Adapter createRangeStartEndAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DelayStatement
	 * <em>Delay Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DelayStatement
	 * @generated
	 */
	public Adapter createDelayStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DeleteStatement
	 * <em>Delete Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DeleteStatement
	 * @generated
	 */
	public Adapter createDeleteStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DetachStatement
	 * <em>Detach Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DetachStatement
	 * @generated
	 */
	public Adapter createDetachStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DisplayStatement
	 * <em>Display Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DisplayStatement
	 * @generated
	 */
	public Adapter createDisplayStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExitStatement
	 * <em>Exit Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExitStatement
	 * @generated
	 */
	public Adapter createExitStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FetchStatement
	 * <em>Fetch Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FetchStatement
	 * @generated
	 */
	public Adapter createFetchStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FetchPart
	 * <em>Part</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FetchPart
	 * @generated
	 */
	public Adapter createFetchPartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReleaseStatement
	 * <em>Release Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReleaseStatement
	 * @generated
	 */
	public Adapter createReleaseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement
	 * <em>Entry Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement
	 * @generated
	 */
	public Adapter createReleaseEntryStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReleaseAllStatement
	 * <em>All Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReleaseAllStatement
	 * @generated
	 */
	public Adapter createReleaseAllStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FormatStatement
	 * <em>Format Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FormatStatement
	 * @generated
	 */
	public Adapter createFormatStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FormatItem
	 * <em>Item</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FormatItem
	 * @generated
	 */
	public Adapter createFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem
	 * <em>Field Width Format Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem
	 * @generated
	 */
	public Adapter createFieldWidthFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.CFormatItem
	 * <em>CFormat Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.CFormatItem
	 * @generated
	 */
	public Adapter createCFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ColumnFormatItem
	 * <em>Column Format Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ColumnFormatItem
	 * @generated
	 */
	public Adapter createColumnFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EFormatItem
	 * <em>EFormat Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EFormatItem
	 * @generated
	 */
	public Adapter createEFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FFormatItem
	 * <em>FFormat Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FFormatItem
	 * @generated
	 */
	public Adapter createFFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LineFormatItem
	 * <em>Line Format Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LineFormatItem
	 * @generated
	 */
	public Adapter createLineFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PFormatItem
	 * <em>PFormat Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PFormatItem
	 * @generated
	 */
	public Adapter createPFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RFormatItem
	 * <em>RFormat Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RFormatItem
	 * @generated
	 */
	public Adapter createRFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SkipFormatItem
	 * <em>Skip Format Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SkipFormatItem
	 * @generated
	 */
	public Adapter createSkipFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FormatListFormatItem
	 * <em>Format List Format Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FormatListFormatItem
	 * @generated
	 */
	public Adapter createFormatListFormatItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FreeStatement
	 * <em>Free Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FreeStatement
	 * @generated
	 */
	public Adapter createFreeStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FreeOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FreeOption
	 * @generated
	 */
	public Adapter createFreeOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FreeBasedOption
	 * <em>Based Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FreeBasedOption
	 * @generated
	 */
	public Adapter createFreeBasedOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GetStatement
	 * <em>Get Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GetStatement
	 * @generated
	 */
	public Adapter createGetStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GetStringStatement
	 * <em>String Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GetStringStatement
	 * @generated
	 */
	public Adapter createGetStringStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GetFileStatement
	 * <em>File Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GetFileStatement
	 * @generated
	 */
	public Adapter createGetFileStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PutStatement
	 * <em>Put Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PutStatement
	 * @generated
	 */
	public Adapter createPutStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PutStringStatement
	 * <em>String Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PutStringStatement
	 * @generated
	 */
	public Adapter createPutStringStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PutFileStatement
	 * <em>File Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PutFileStatement
	 * @generated
	 */
	public Adapter createPutFileStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamFileOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamFileOption
	 * @generated
	 */
	public Adapter createStreamFileOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamCopyOption
	 * <em>Copy Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamCopyOption
	 * @generated
	 */
	public Adapter createStreamCopyOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamControlOption
	 * <em>Control Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamControlOption
	 * @generated
	 */
	public Adapter createStreamControlOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamSkipOption
	 * <em>Skip Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamSkipOption
	 * @generated
	 */
	public Adapter createStreamSkipOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamLineOption
	 * <em>Line Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamLineOption
	 * @generated
	 */
	public Adapter createStreamLineOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StreamPageOption
	 * <em>Page Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StreamPageOption
	 * @generated
	 */
	public Adapter createStreamPageOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DataListItem
	 * <em>List Item</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DataListItem
	 * @generated
	 */
	public Adapter createDataListItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExpressionDataListItem
	 * <em>Expression Data List Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExpressionDataListItem
	 * @generated
	 */
	public Adapter createExpressionDataListItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DoType3DataListItem
	 * <em>Do Type3 Data List Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DoType3DataListItem
	 * @generated
	 */
	public Adapter createDoType3DataListItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DataSpecification
	 * <em>Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DataSpecification
	 * @generated
	 */
	public Adapter createDataSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DataDataSpecification
	 * <em>Data Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DataDataSpecification
	 * @generated
	 */
	public Adapter createDataDataSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ListDataSpecification
	 * <em>List Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ListDataSpecification
	 * @generated
	 */
	public Adapter createListDataSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EditDataSpecification
	 * <em>Edit Specification</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EditDataSpecification
	 * @generated
	 */
	public Adapter createEditDataSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications
	 * <em>List Format List Specifications</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications
	 * @generated
	 */
	public Adapter createDataListFormatListSpecificationsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GoToStatement
	 * <em>Go To Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GoToStatement
	 * @generated
	 */
	public Adapter createGoToStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IterateStatement
	 * <em>Iterate Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IterateStatement
	 * @generated
	 */
	public Adapter createIterateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LeaveStatement
	 * <em>Leave Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LeaveStatement
	 * @generated
	 */
	public Adapter createLeaveStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LocateStatement
	 * <em>Locate Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LocateStatement
	 * @generated
	 */
	public Adapter createLocateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NullStatement
	 * <em>Null Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NullStatement
	 * @generated
	 */
	public Adapter createNullStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReadStatement
	 * <em>Read Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReadStatement
	 * @generated
	 */
	public Adapter createReadStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DataTransmissionOption
	 * <em>Data Transmission Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DataTransmissionOption
	 * @generated
	 */
	public Adapter createDataTransmissionOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IntoKeyOption
	 * <em>Key Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IntoKeyOption
	 * @generated
	 */
	public Adapter createIntoKeyOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SetKeyOption
	 * <em>Key Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SetKeyOption
	 * @generated
	 */
	public Adapter createSetKeyOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.WriteKeyOption
	 * <em>Key Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.WriteKeyOption
	 * @generated
	 */
	public Adapter createWriteKeyOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.FromOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.FromOption
	 * @generated
	 */
	public Adapter createFromOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IgnoreOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IgnoreOption
	 * @generated
	 */
	public Adapter createIgnoreOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.IntoOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.IntoOption
	 * @generated
	 */
	public Adapter createIntoOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.KeyOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.KeyOption
	 * @generated
	 */
	public Adapter createKeyOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.KeyToOption
	 * <em>To Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.KeyToOption
	 * @generated
	 */
	public Adapter createKeyToOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.KeyFromOption
	 * <em>From Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.KeyFromOption
	 * @generated
	 */
	public Adapter createKeyFromOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SetOption
	 * <em>Option</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SetOption
	 * @generated
	 */
	public Adapter createSetOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.WriteStatement
	 * <em>Write Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.WriteStatement
	 * @generated
	 */
	public Adapter createWriteStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RewriteStatement
	 * <em>Rewrite Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RewriteStatement
	 * @generated
	 */
	public Adapter createRewriteStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.RevertStatement
	 * <em>Revert Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.RevertStatement
	 * @generated
	 */
	public Adapter createRevertStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SignalStatement
	 * <em>Signal Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SignalStatement
	 * @generated
	 */
	public Adapter createSignalStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ResignalStatement
	 * <em>Resignal Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ResignalStatement
	 * @generated
	 */
	public Adapter createResignalStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReturnStatement
	 * <em>Return Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReturnStatement
	 * @generated
	 */
	public Adapter createReturnStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.StopStatement
	 * <em>Stop Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.StopStatement
	 * @generated
	 */
	public Adapter createStopStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.WaitStatement
	 * <em>Wait Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.WaitStatement
	 * @generated
	 */
	public Adapter createWaitStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ImplicitBuiltinDeclaration
	 * <em>Implicit Builtin Declaration</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ImplicitBuiltinDeclaration
	 * @generated
	 */
	public Adapter createImplicitBuiltinDeclarationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ImplicitDeclaration
	 * <em>Implicit Declaration</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ImplicitDeclaration
	 * @generated
	 */
	public Adapter createImplicitDeclarationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SimpleReference
	 * <em>Simple Reference</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SimpleReference
	 * @generated
	 */
	public Adapter createSimpleReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DotQualifiedReference
	 * <em>Dot Qualified Reference</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DotQualifiedReference
	 * @generated
	 */
	public Adapter createDotQualifiedReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference
	 * <em>Locator Qualified Reference</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference
	 * @generated
	 */
	public Adapter createLocatorQualifiedReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.HandleQualifiedReference
	 * <em>Handle Qualified Reference</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.HandleQualifiedReference
	 * @generated
	 */
	public Adapter createHandleQualifiedReferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.UnaryExpression
	 * <em>Unary Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.UnaryExpression
	 * @generated
	 */
	public Adapter createUnaryExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ParenthesizedExpression
	 * <em>Parenthesized Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ParenthesizedExpression
	 * @generated
	 */
	public Adapter createParenthesizedExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.BinaryExpression
	 * <em>Binary Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.BinaryExpression
	 * @generated
	 */
	public Adapter createBinaryExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExponentiationExpression
	 * <em>Exponentiation Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExponentiationExpression
	 * @generated
	 */
	public Adapter createExponentiationExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MultiplicationExpression
	 * <em>Multiplication Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MultiplicationExpression
	 * @generated
	 */
	public Adapter createMultiplicationExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DivisionExpression
	 * <em>Division Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DivisionExpression
	 * @generated
	 */
	public Adapter createDivisionExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AdditionExpression
	 * <em>Addition Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AdditionExpression
	 * @generated
	 */
	public Adapter createAdditionExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SubtractionExpression
	 * <em>Subtraction Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SubtractionExpression
	 * @generated
	 */
	public Adapter createSubtractionExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ConcatenationExpression
	 * <em>Concatenation Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ConcatenationExpression
	 * @generated
	 */
	public Adapter createConcatenationExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LessThanExpression
	 * <em>Less Than Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LessThanExpression
	 * @generated
	 */
	public Adapter createLessThanExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NotLessThanExpression
	 * <em>Not Less Than Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NotLessThanExpression
	 * @generated
	 */
	public Adapter createNotLessThanExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LessThanOrEqualExpression
	 * <em>Less Than Or Equal Expression</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LessThanOrEqualExpression
	 * @generated
	 */
	public Adapter createLessThanOrEqualExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.EqualsExpression
	 * <em>Equals Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.EqualsExpression
	 * @generated
	 */
	public Adapter createEqualsExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NotEqualsExpression
	 * <em>Not Equals Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NotEqualsExpression
	 * @generated
	 */
	public Adapter createNotEqualsExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LessThanOrGreaterThanExpression
	 * <em>Less Than Or Greater Than Expression</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LessThanOrGreaterThanExpression
	 * @generated
	 */
	public Adapter createLessThanOrGreaterThanExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GreaterThanOrEqualExpression
	 * <em>Greater Than Or Equal Expression</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GreaterThanOrEqualExpression
	 * @generated
	 */
	public Adapter createGreaterThanOrEqualExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.GreaterThanExpression
	 * <em>Greater Than Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.GreaterThanExpression
	 * @generated
	 */
	public Adapter createGreaterThanExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NotGreaterThanExpression
	 * <em>Not Greater Than Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NotGreaterThanExpression
	 * @generated
	 */
	public Adapter createNotGreaterThanExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AndExpression
	 * <em>And Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AndExpression
	 * @generated
	 */
	public Adapter createAndExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.XorExpression
	 * <em>Xor Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.XorExpression
	 * @generated
	 */
	public Adapter createXorExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.OrExpression
	 * <em>Or Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.OrExpression
	 * @generated
	 */
	public Adapter createOrExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PrefixOperator
	 * <em>Operator</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PrefixOperator
	 * @generated
	 */
	public Adapter createPrefixOperatorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.InfixOperator
	 * <em>Operator</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.InfixOperator
	 * @generated
	 */
	public Adapter createInfixOperatorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroProcedureStatement
	 * <em>Macro Procedure Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroProcedureStatement
	 * @generated
	 */
	public Adapter createMacroProcedureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroActivateStatement
	 * <em>Macro Activate Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroActivateStatement
	 * @generated
	 */
	public Adapter createMacroActivateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ActivatePart
	 * <em>Part</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ActivatePart
	 * @generated
	 */
	public Adapter createActivatePartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroReturnStatement
	 * <em>Macro Return Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroReturnStatement
	 * @generated
	 */
	public Adapter createMacroReturnStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroAnswerStatement
	 * <em>Macro Answer Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroAnswerStatement
	 * @generated
	 */
	public Adapter createMacroAnswerStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AnswerControlOption
	 * <em>Control Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AnswerControlOption
	 * @generated
	 */
	public Adapter createAnswerControlOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ColumnAnswerOption
	 * <em>Column Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ColumnAnswerOption
	 * @generated
	 */
	public Adapter createColumnAnswerOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PageAnswerOption
	 * <em>Page Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PageAnswerOption
	 * @generated
	 */
	public Adapter createPageAnswerOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MarginAnswerOption
	 * <em>Margin Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MarginAnswerOption
	 * @generated
	 */
	public Adapter createMarginAnswerOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SkipAnswerOption
	 * <em>Skip Option</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SkipAnswerOption
	 * @generated
	 */
	public Adapter createSkipAnswerOptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroCallStatement
	 * <em>Macro Call Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroCallStatement
	 * @generated
	 */
	public Adapter createMacroCallStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroAssignmentStatement
	 * <em>Macro Assignment Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroAssignmentStatement
	 * @generated
	 */
	public Adapter createMacroAssignmentStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDeactivateStatement
	 * <em>Macro Deactivate Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDeactivateStatement
	 * @generated
	 */
	public Adapter createMacroDeactivateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDeclareStatement
	 * <em>Macro Declare Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDeclareStatement
	 * @generated
	 */
	public Adapter createMacroDeclareStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDeclarePart
	 * <em>Declare Part</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDeclarePart
	 * @generated
	 */
	public Adapter createMacroDeclarePartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem
	 * <em>Declare Part Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem
	 * @generated
	 */
	public Adapter createMacroDeclarePartItemAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroFactoredDeclarePartItem
	 * <em>Factored Declare Part Item</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroFactoredDeclarePartItem
	 * @generated
	 */
	public Adapter createMacroFactoredDeclarePartItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDoStatement
	 * <em>Macro Do Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDoStatement
	 * @generated
	 */
	public Adapter createMacroDoStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroDoTypeSkip
	 * <em>Skip</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroDoTypeSkip
	 * @generated
	 */
	public Adapter createMacroDoTypeSkipAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroEndStatement
	 * <em>Macro End Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroEndStatement
	 * @generated
	 */
	public Adapter createMacroEndStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroGoToStatement
	 * <em>Macro Go To Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroGoToStatement
	 * @generated
	 */
	public Adapter createMacroGoToStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroIfStatement
	 * <em>Macro If Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroIfStatement
	 * @generated
	 */
	public Adapter createMacroIfStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroElseStatement
	 * <em>Macro Else Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroElseStatement
	 * @generated
	 */
	public Adapter createMacroElseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroIterateStatement
	 * <em>Macro Iterate Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroIterateStatement
	 * @generated
	 */
	public Adapter createMacroIterateStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroLeaveStatement
	 * <em>Macro Leave Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroLeaveStatement
	 * @generated
	 */
	public Adapter createMacroLeaveStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroNullStatement
	 * <em>Macro Null Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroNullStatement
	 * @generated
	 */
	public Adapter createMacroNullStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroSelectStatement
	 * <em>Macro Select Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroSelectStatement
	 * @generated
	 */
	public Adapter createMacroSelectStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroWhenStatement
	 * <em>Macro When Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroWhenStatement
	 * @generated
	 */
	public Adapter createMacroWhenStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroOtherwiseStatement
	 * <em>Macro Otherwise Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroOtherwiseStatement
	 * @generated
	 */
	public Adapter createMacroOtherwiseStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroReplaceStatement
	 * <em>Macro Replace Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroReplaceStatement
	 * @generated
	 */
	public Adapter createMacroReplaceStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroIncludeStatement
	 * <em>Macro Include Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroIncludeStatement
	 * @generated
	 */
	public Adapter createMacroIncludeStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.Includable
	 * <em>Includable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.Includable
	 * @generated
	 */
	public Adapter createIncludableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MemberIncludable
	 * <em>Member Includable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MemberIncludable
	 * @generated
	 */
	public Adapter createMemberIncludableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.DDNameIncludable
	 * <em>DD Name Includable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.DDNameIncludable
	 * @generated
	 */
	public Adapter createDDNameIncludableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.AbsoluteIncludable
	 * <em>Absolute Includable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.AbsoluteIncludable
	 * @generated
	 */
	public Adapter createAbsoluteIncludableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement
	 * <em>Macro XInclude Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement
	 * @generated
	 */
	public Adapter createMacroXIncludeStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroInscanStatement
	 * <em>Macro Inscan Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroInscanStatement
	 * @generated
	 */
	public Adapter createMacroInscanStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroXInscanStatement
	 * <em>Macro XInscan Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroXInscanStatement
	 * @generated
	 */
	public Adapter createMacroXInscanStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroNoteStatement
	 * <em>Macro Note Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroNoteStatement
	 * @generated
	 */
	public Adapter createMacroNoteStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.LineDirective
	 * <em>Line Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.LineDirective
	 * @generated
	 */
	public Adapter createLineDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.NoPrintDirective
	 * <em>No Print Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.NoPrintDirective
	 * @generated
	 */
	public Adapter createNoPrintDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PageDirective
	 * <em>Page Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PageDirective
	 * @generated
	 */
	public Adapter createPageDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PopDirective
	 * <em>Pop Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PopDirective
	 * @generated
	 */
	public Adapter createPopDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PrintDirective
	 * <em>Print Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PrintDirective
	 * @generated
	 */
	public Adapter createPrintDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.PushDirective
	 * <em>Push Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.PushDirective
	 * @generated
	 */
	public Adapter createPushDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.SkipDirective
	 * <em>Skip Directive</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.SkipDirective
	 * @generated
	 */
	public Adapter createSkipDirectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExecStatement
	 * <em>Exec Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExecStatement
	 * @generated
	 */
	public Adapter createExecStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExecCicsStatement
	 * <em>Exec Cics Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExecCicsStatement
	 * @generated
	 */
	public Adapter createExecCicsStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExecDliStatement
	 * <em>Exec Dli Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExecDliStatement
	 * @generated
	 */
	public Adapter createExecDliStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExecSqlStatement
	 * <em>Exec Sql Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExecSqlStatement
	 * @generated
	 */
	public Adapter createExecSqlStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.MacroReferenceStatement
	 * <em>Macro Reference Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.MacroReferenceStatement
	 * @generated
	 */
	public Adapter createMacroReferenceStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ReinitStatement
	 * <em>Reinit Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ReinitStatement
	 * @generated
	 */
	public Adapter createReinitStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.JSONNameAttribute
	 * <em>JSON Name Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.JSONNameAttribute
	 * @generated
	 */
	public Adapter createJSONNameAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ForceAttribute
	 * <em>Force Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ForceAttribute
	 * @generated
	 */
	public Adapter createForceAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.QualifyStatement
	 * <em>Qualify Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.QualifyStatement
	 * @generated
	 */
	public Adapter createQualifyStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.QualifyBlock
	 * <em>Qualify Block</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.QualifyBlock
	 * @generated
	 */
	public Adapter createQualifyBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.XDefineAliasStatement
	 * <em>XDefine Alias Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.XDefineAliasStatement
	 * @generated
	 */
	public Adapter createXDefineAliasStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement
	 * <em>XDefine Ordinal Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement
	 * @generated
	 */
	public Adapter createXDefineOrdinalStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.XDefineStructureStatement
	 * <em>XDefine Structure Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.XDefineStructureStatement
	 * @generated
	 */
	public Adapter createXDefineStructureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.ExpressionListAttribute
	 * <em>Expression List Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.ExpressionListAttribute
	 * @generated
	 */
	public Adapter createExpressionListAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.pli.application.model.pli.XMLNameAttribute
	 * <em>XML Name Attribute</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.pli.application.model.pli.XMLNameAttribute
	 * @generated
	 */
	public Adapter createXMLNameAttributeAdapter() {
		return null;
	}

	public Adapter createInitacrossAttributeAdapter() {
		return null;
	}

	public Adapter createInitialItemListAdapter() {
		return null;
	}

	public Adapter createXDeclareStatementAdapter() {
		return null;
	}
	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // PLIAdapterFactory
