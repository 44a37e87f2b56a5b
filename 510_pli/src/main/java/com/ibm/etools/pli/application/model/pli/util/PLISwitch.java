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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class PLISwitch<T> extends Switch<T> {
	public static final String copyright = "  Licensed Materials - Property of Acme Widgets.  © Copyright Acme Widgets 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static PLIPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public PLISwitch() {
		if (modelPackage == null) {
			modelPackage = PLIPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * 
	 * @param ePackage
	 *            the package in question.
	 * @return whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. The case labels are the
	 * classifier IDs of the model package.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			PLINode pliNode = (PLINode) theEObject;
			T result = casePLINode(pliNode);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			StructureNode structureNode = (StructureNode) theEObject;
			T result = caseStructureNode(structureNode);
			if (result == null)
				result = casePLINode(structureNode);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ProgramStructureNode programStructureNode = (ProgramStructureNode) theEObject;
			T result = caseProgramStructureNode(programStructureNode);
			if (result == null)
				result = caseStructureNode(programStructureNode);
			if (result == null)
				result = casePLINode(programStructureNode);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			MacroProgramStructureNode macroProgramStructureNode = (MacroProgramStructureNode) theEObject;
			T result = caseMacroProgramStructureNode(macroProgramStructureNode);
			if (result == null)
				result = caseStructureNode(macroProgramStructureNode);
			if (result == null)
				result = casePLINode(macroProgramStructureNode);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			NodeReference nodeReference = (NodeReference) theEObject;
			T result = caseNodeReference(nodeReference);
			if (result == null)
				result = caseStructureNode(nodeReference);
			if (result == null)
				result = casePLINode(nodeReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			SourceFile sourceFile = (SourceFile) theEObject;
			T result = caseSourceFile(sourceFile);
			if (result == null)
				result = casePLINode(sourceFile);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			ProgramSourceFile programSourceFile = (ProgramSourceFile) theEObject;
			T result = caseProgramSourceFile(programSourceFile);
			if (result == null)
				result = caseSourceFile(programSourceFile);
			if (result == null)
				result = casePLINode(programSourceFile);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			ProcessDirective processDirective = (ProcessDirective) theEObject;
			T result = caseProcessDirective(processDirective);
			if (result == null)
				result = casePLINode(processDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			PackageBlock packageBlock = (PackageBlock) theEObject;
			T result = casePackageBlock(packageBlock);
			if (result == null)
				result = caseStructureNode(packageBlock);
			if (result == null)
				result = casePLINode(packageBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			ProcedureBlock procedureBlock = (ProcedureBlock) theEObject;
			T result = caseProcedureBlock(procedureBlock);
			if (result == null)
				result = caseStructureNode(procedureBlock);
			if (result == null)
				result = casePLINode(procedureBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			BeginBlock beginBlock = (BeginBlock) theEObject;
			T result = caseBeginBlock(beginBlock);
			if (result == null)
				result = caseStructureNode(beginBlock);
			if (result == null)
				result = casePLINode(beginBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			DoGroup doGroup = (DoGroup) theEObject;
			T result = caseDoGroup(doGroup);
			if (result == null)
				result = caseStructureNode(doGroup);
			if (result == null)
				result = casePLINode(doGroup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			IfElseCompoundStatement ifElseCompoundStatement = (IfElseCompoundStatement) theEObject;
			T result = caseIfElseCompoundStatement(ifElseCompoundStatement);
			if (result == null)
				result = caseStructureNode(ifElseCompoundStatement);
			if (result == null)
				result = casePLINode(ifElseCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			SelectGroup selectGroup = (SelectGroup) theEObject;
			T result = caseSelectGroup(selectGroup);
			if (result == null)
				result = caseStructureNode(selectGroup);
			if (result == null)
				result = casePLINode(selectGroup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			WhenCompoundStatement whenCompoundStatement = (WhenCompoundStatement) theEObject;
			T result = caseWhenCompoundStatement(whenCompoundStatement);
			if (result == null)
				result = caseStructureNode(whenCompoundStatement);
			if (result == null)
				result = casePLINode(whenCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			OtherwiseCompoundStatement otherwiseCompoundStatement = (OtherwiseCompoundStatement) theEObject;
			T result = caseOtherwiseCompoundStatement(otherwiseCompoundStatement);
			if (result == null)
				result = caseStructureNode(otherwiseCompoundStatement);
			if (result == null)
				result = casePLINode(otherwiseCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 16: {
			OnCompoundStatement onCompoundStatement = (OnCompoundStatement) theEObject;
			T result = caseOnCompoundStatement(onCompoundStatement);
			if (result == null)
				result = caseStructureNode(onCompoundStatement);
			if (result == null)
				result = casePLINode(onCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 17: {
			MacroProcedureBlock macroProcedureBlock = (MacroProcedureBlock) theEObject;
			T result = caseMacroProcedureBlock(macroProcedureBlock);
			if (result == null)
				result = caseStructureNode(macroProcedureBlock);
			if (result == null)
				result = casePLINode(macroProcedureBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 18: {
			MacroDoGroup macroDoGroup = (MacroDoGroup) theEObject;
			T result = caseMacroDoGroup(macroDoGroup);
			if (result == null)
				result = caseStructureNode(macroDoGroup);
			if (result == null)
				result = casePLINode(macroDoGroup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 19: {
			MacroIfElseCompoundStatement macroIfElseCompoundStatement = (MacroIfElseCompoundStatement) theEObject;
			T result = caseMacroIfElseCompoundStatement(macroIfElseCompoundStatement);
			if (result == null)
				result = caseStructureNode(macroIfElseCompoundStatement);
			if (result == null)
				result = casePLINode(macroIfElseCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 20: {
			MacroSelectGroup macroSelectGroup = (MacroSelectGroup) theEObject;
			T result = caseMacroSelectGroup(macroSelectGroup);
			if (result == null)
				result = caseStructureNode(macroSelectGroup);
			if (result == null)
				result = casePLINode(macroSelectGroup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 21: {
			MacroWhenCompoundStatement macroWhenCompoundStatement = (MacroWhenCompoundStatement) theEObject;
			T result = caseMacroWhenCompoundStatement(macroWhenCompoundStatement);
			if (result == null)
				result = caseStructureNode(macroWhenCompoundStatement);
			if (result == null)
				result = casePLINode(macroWhenCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 22: {
			MacroOtherwiseCompoundStatement macroOtherwiseCompoundStatement = (MacroOtherwiseCompoundStatement) theEObject;
			T result = caseMacroOtherwiseCompoundStatement(macroOtherwiseCompoundStatement);
			if (result == null)
				result = caseStructureNode(macroOtherwiseCompoundStatement);
			if (result == null)
				result = casePLINode(macroOtherwiseCompoundStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 23: {
			Expression expression = (Expression) theEObject;
			T result = caseExpression(expression);
			if (result == null)
				result = casePLINode(expression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 24: {
			Asterisk asterisk = (Asterisk) theEObject;
			T result = caseAsterisk(asterisk);
			if (result == null)
				result = caseExpression(asterisk);
			if (result == null)
				result = casePLINode(asterisk);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 25: {
			Reference reference = (Reference) theEObject;
			T result = caseReference(reference);
			if (result == null)
				result = caseExpression(reference);
			if (result == null)
				result = casePLINode(reference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 26: {
			Literal literal = (Literal) theEObject;
			T result = caseLiteral(literal);
			if (result == null)
				result = caseExpression(literal);
			if (result == null)
				result = casePLINode(literal);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 27: {
			ConditionPrefix conditionPrefix = (ConditionPrefix) theEObject;
			T result = caseConditionPrefix(conditionPrefix);
			if (result == null)
				result = casePLINode(conditionPrefix);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 28: {
			Condition condition = (Condition) theEObject;
			T result = caseCondition(condition);
			if (result == null)
				result = casePLINode(condition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 29: {
			ConditionPrefixable conditionPrefixable = (ConditionPrefixable) theEObject;
			T result = caseConditionPrefixable(conditionPrefixable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 30: {
			LabelPrefix labelPrefix = (LabelPrefix) theEObject;
			T result = caseLabelPrefix(labelPrefix);
			if (result == null)
				result = casePLINode(labelPrefix);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 31: {
			Label label = (Label) theEObject;
			T result = caseLabel(label);
			if (result == null)
				result = casePLINode(label);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 32: {
			LabelPrefixable labelPrefixable = (LabelPrefixable) theEObject;
			T result = caseLabelPrefixable(labelPrefixable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 33: {
			PackageStatement packageStatement = (PackageStatement) theEObject;
			T result = casePackageStatement(packageStatement);
			if (result == null)
				result = caseConditionPrefixable(packageStatement);
			if (result == null)
				result = casePLINode(packageStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 34: {
			Exports exports = (Exports) theEObject;
			T result = caseExports(exports);
			if (result == null)
				result = casePLINode(exports);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 35: {
			ExportsAll exportsAll = (ExportsAll) theEObject;
			T result = caseExportsAll(exportsAll);
			if (result == null)
				result = caseExports(exportsAll);
			if (result == null)
				result = casePLINode(exportsAll);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 36: {
			ExportsProcedureList exportsProcedureList = (ExportsProcedureList) theEObject;
			T result = caseExportsProcedureList(exportsProcedureList);
			if (result == null)
				result = caseExports(exportsProcedureList);
			if (result == null)
				result = casePLINode(exportsProcedureList);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 37: {
			ProcedureListItem procedureListItem = (ProcedureListItem) theEObject;
			T result = caseProcedureListItem(procedureListItem);
			if (result == null)
				result = casePLINode(procedureListItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 38: {
			Reserves reserves = (Reserves) theEObject;
			T result = caseReserves(reserves);
			if (result == null)
				result = casePLINode(reserves);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 39: {
			ReservesAll reservesAll = (ReservesAll) theEObject;
			T result = caseReservesAll(reservesAll);
			if (result == null)
				result = caseReserves(reservesAll);
			if (result == null)
				result = casePLINode(reservesAll);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 40: {
			ReservesVariableList reservesVariableList = (ReservesVariableList) theEObject;
			T result = caseReservesVariableList(reservesVariableList);
			if (result == null)
				result = caseReserves(reservesVariableList);
			if (result == null)
				result = casePLINode(reservesVariableList);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 41: {
			PackageOption packageOption = (PackageOption) theEObject;
			T result = casePackageOption(packageOption);
			if (result == null)
				result = casePLINode(packageOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 42: {
			ProcedureStatement procedureStatement = (ProcedureStatement) theEObject;
			T result = caseProcedureStatement(procedureStatement);
			if (result == null)
				result = caseConditionPrefixable(procedureStatement);
			if (result == null)
				result = caseLabelPrefixable(procedureStatement);
			if (result == null)
				result = casePLINode(procedureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 43: {
			Attribute attribute = (Attribute) theEObject;
			T result = caseAttribute(attribute);
			if (result == null)
				result = casePLINode(attribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 44: {
			MacroReferenceAttribute macroReferenceAttribute = (MacroReferenceAttribute) theEObject;
			T result = caseMacroReferenceAttribute(macroReferenceAttribute);
			if (result == null)
				result = caseAttribute(macroReferenceAttribute);
			if (result == null)
				result = casePLINode(macroReferenceAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 45: {
			ReferableLengthAttribute referableLengthAttribute = (ReferableLengthAttribute) theEObject;
			T result = caseReferableLengthAttribute(referableLengthAttribute);
			if (result == null)
				result = caseAttribute(referableLengthAttribute);
			if (result == null)
				result = casePLINode(referableLengthAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 46: {
			PictureAttribute pictureAttribute = (PictureAttribute) theEObject;
			T result = casePictureAttribute(pictureAttribute);
			if (result == null)
				result = caseAttribute(pictureAttribute);
			if (result == null)
				result = casePLINode(pictureAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 47: {
			PrecisionSpecAttribute precisionSpecAttribute = (PrecisionSpecAttribute) theEObject;
			T result = casePrecisionSpecAttribute(precisionSpecAttribute);
			if (result == null)
				result = caseAttribute(precisionSpecAttribute);
			if (result == null)
				result = casePLINode(precisionSpecAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 48: {
			DimensionAttribute dimensionAttribute = (DimensionAttribute) theEObject;
			T result = caseDimensionAttribute(dimensionAttribute);
			if (result == null)
				result = caseAttribute(dimensionAttribute);
			if (result == null)
				result = casePLINode(dimensionAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 49: {
			Bounds bounds = (Bounds) theEObject;
			T result = caseBounds(bounds);
			if (result == null)
				result = casePLINode(bounds);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 50: {
			Bound bound = (Bound) theEObject;
			T result = caseBound(bound);
			if (result == null)
				result = casePLINode(bound);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 51: {
			Level level = (Level) theEObject;
			T result = caseLevel(level);
			if (result == null)
				result = casePLINode(level);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 52: {
			EntryAttribute entryAttribute = (EntryAttribute) theEObject;
			T result = caseEntryAttribute(entryAttribute);
			if (result == null)
				result = caseAttribute(entryAttribute);
			if (result == null)
				result = casePLINode(entryAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 53: {
			ParameterDescription parameterDescription = (ParameterDescription) theEObject;
			T result = caseParameterDescription(parameterDescription);
			if (result == null)
				result = casePLINode(parameterDescription);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 54: {
			NonStructureParameterDescription nonStructureParameterDescription = (NonStructureParameterDescription) theEObject;
			T result = caseNonStructureParameterDescription(nonStructureParameterDescription);
			if (result == null)
				result = caseParameterDescription(nonStructureParameterDescription);
			if (result == null)
				result = casePLINode(nonStructureParameterDescription);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 55: {
			StructureParameterDescription structureParameterDescription = (StructureParameterDescription) theEObject;
			T result = caseStructureParameterDescription(structureParameterDescription);
			if (result == null)
				result = caseParameterDescription(structureParameterDescription);
			if (result == null)
				result = casePLINode(structureParameterDescription);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 56: {
			TypeReferencingAttribute typeReferencingAttribute = (TypeReferencingAttribute) theEObject;
			T result = caseTypeReferencingAttribute(typeReferencingAttribute);
			if (result == null)
				result = caseAttribute(typeReferencingAttribute);
			if (result == null)
				result = casePLINode(typeReferencingAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 57: {
			LabelAttribute labelAttribute = (LabelAttribute) theEObject;
			T result = caseLabelAttribute(labelAttribute);
			if (result == null)
				result = caseAttribute(labelAttribute);
			if (result == null)
				result = casePLINode(labelAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 58: {
			AttributeListAttribute attributeListAttribute = (AttributeListAttribute) theEObject;
			T result = caseAttributeListAttribute(attributeListAttribute);
			if (result == null)
				result = caseAttribute(attributeListAttribute);
			if (result == null)
				result = casePLINode(attributeListAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 59: {
			VariableReferencingAttribute variableReferencingAttribute = (VariableReferencingAttribute) theEObject;
			T result = caseVariableReferencingAttribute(variableReferencingAttribute);
			if (result == null)
				result = caseAttribute(variableReferencingAttribute);
			if (result == null)
				result = casePLINode(variableReferencingAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 60: {
			DefinedAttribute definedAttribute = (DefinedAttribute) theEObject;
			T result = caseDefinedAttribute(definedAttribute);
			if (result == null)
				result = caseAttribute(definedAttribute);
			if (result == null)
				result = casePLINode(definedAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 61: {
			ISubDefinedAttribute iSubDefinedAttribute = (ISubDefinedAttribute) theEObject;
			T result = caseISubDefinedAttribute(iSubDefinedAttribute);
			if (result == null)
				result = caseAttribute(iSubDefinedAttribute);
			if (result == null)
				result = casePLINode(iSubDefinedAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 62: {
			InitialAttribute initialAttribute = (InitialAttribute) theEObject;
			T result = caseInitialAttribute(initialAttribute);
			if (result == null)
				result = caseAttribute(initialAttribute);
			if (result == null)
				result = casePLINode(initialAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 63: {
			InitialValueAttribute initialValueAttribute = (InitialValueAttribute) theEObject;
			T result = caseInitialValueAttribute(initialValueAttribute);
			if (result == null)
				result = caseInitialAttribute(initialValueAttribute);
			if (result == null)
				result = caseAttribute(initialValueAttribute);
			if (result == null)
				result = casePLINode(initialValueAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 64: {
			InitialCallAttribute initialCallAttribute = (InitialCallAttribute) theEObject;
			T result = caseInitialCallAttribute(initialCallAttribute);
			if (result == null)
				result = caseInitialAttribute(initialCallAttribute);
			if (result == null)
				result = caseAttribute(initialCallAttribute);
			if (result == null)
				result = casePLINode(initialCallAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 65: {
			InitialToAttribute initialToAttribute = (InitialToAttribute) theEObject;
			T result = caseInitialToAttribute(initialToAttribute);
			if (result == null)
				result = caseInitialAttribute(initialToAttribute);
			if (result == null)
				result = caseAttribute(initialToAttribute);
			if (result == null)
				result = casePLINode(initialToAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 66: {
			InitialItem initialItem = (InitialItem) theEObject;
			T result = caseInitialItem(initialItem);
			if (result == null)
				result = casePLINode(initialItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 67: {
			InitacrossAttribute initacrossAttribute = (InitacrossAttribute) theEObject;
			T result = caseInitacrossAttribute(initacrossAttribute);
			if (result == null)
				result = caseAttribute(initacrossAttribute);
			if (result == null)
				result = casePLINode(initacrossAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 68: {
			InitialItemList initialItemList = (InitialItemList) theEObject;
			T result = caseInitialItemList(initialItemList);
			if (result == null)
				result = casePLINode(initialItemList);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 69: {
			IterationSpecification iterationSpecification = (IterationSpecification) theEObject;
			T result = caseIterationSpecification(iterationSpecification);
			if (result == null)
				result = casePLINode(iterationSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 70: {
			BasedAttribute basedAttribute = (BasedAttribute) theEObject;
			T result = caseBasedAttribute(basedAttribute);
			if (result == null)
				result = caseAttribute(basedAttribute);
			if (result == null)
				result = casePLINode(basedAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 71: {
			EnvironmentAttribute environmentAttribute = (EnvironmentAttribute) theEObject;
			T result = caseEnvironmentAttribute(environmentAttribute);
			if (result == null)
				result = caseAttribute(environmentAttribute);
			if (result == null)
				result = casePLINode(environmentAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 72: {
			ExternalAttribute externalAttribute = (ExternalAttribute) theEObject;
			T result = caseExternalAttribute(externalAttribute);
			if (result == null)
				result = caseAttribute(externalAttribute);
			if (result == null)
				result = casePLINode(externalAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 73: {
			GenericAttribute genericAttribute = (GenericAttribute) theEObject;
			T result = caseGenericAttribute(genericAttribute);
			if (result == null)
				result = caseAttribute(genericAttribute);
			if (result == null)
				result = casePLINode(genericAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 74: {
			EntryWhenReference entryWhenReference = (EntryWhenReference) theEObject;
			T result = caseEntryWhenReference(entryWhenReference);
			if (result == null)
				result = casePLINode(entryWhenReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 75: {
			GenericDescriptor genericDescriptor = (GenericDescriptor) theEObject;
			T result = caseGenericDescriptor(genericDescriptor);
			if (result == null)
				result = casePLINode(genericDescriptor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 76: {
			GenericDescriptorAny genericDescriptorAny = (GenericDescriptorAny) theEObject;
			T result = caseGenericDescriptorAny(genericDescriptorAny);
			if (result == null)
				result = caseGenericDescriptor(genericDescriptorAny);
			if (result == null)
				result = casePLINode(genericDescriptorAny);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 77: {
			GenericDescriptorAttributes genericDescriptorAttributes = (GenericDescriptorAttributes) theEObject;
			T result = caseGenericDescriptorAttributes(genericDescriptorAttributes);
			if (result == null)
				result = caseGenericDescriptor(genericDescriptorAttributes);
			if (result == null)
				result = casePLINode(genericDescriptorAttributes);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 78: {
			EntryOtherwiseReference entryOtherwiseReference = (EntryOtherwiseReference) theEObject;
			T result = caseEntryOtherwiseReference(entryOtherwiseReference);
			if (result == null)
				result = casePLINode(entryOtherwiseReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 79: {
			OptionsAttribute optionsAttribute = (OptionsAttribute) theEObject;
			T result = caseOptionsAttribute(optionsAttribute);
			if (result == null)
				result = caseAttribute(optionsAttribute);
			if (result == null)
				result = casePLINode(optionsAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 80: {
			EntryOption entryOption = (EntryOption) theEObject;
			T result = caseEntryOption(entryOption);
			if (result == null)
				result = casePLINode(entryOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 81: {
			LinkageOption linkageOption = (LinkageOption) theEObject;
			T result = caseLinkageOption(linkageOption);
			if (result == null)
				result = caseEntryOption(linkageOption);
			if (result == null)
				result = caseProcedureOption(linkageOption);
			if (result == null)
				result = casePLINode(linkageOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 82: {
			NoMapOption noMapOption = (NoMapOption) theEObject;
			T result = caseNoMapOption(noMapOption);
			if (result == null)
				result = caseEntryOption(noMapOption);
			if (result == null)
				result = caseProcedureOption(noMapOption);
			if (result == null)
				result = casePLINode(noMapOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 83: {
			ValueAttribute valueAttribute = (ValueAttribute) theEObject;
			T result = caseValueAttribute(valueAttribute);
			if (result == null)
				result = caseAttribute(valueAttribute);
			if (result == null)
				result = casePLINode(valueAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 84: {
			DateAttribute dateAttribute = (DateAttribute) theEObject;
			T result = caseDateAttribute(dateAttribute);
			if (result == null)
				result = caseAttribute(dateAttribute);
			if (result == null)
				result = casePLINode(dateAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 85: {
			ReservedAttribute reservedAttribute = (ReservedAttribute) theEObject;
			T result = caseReservedAttribute(reservedAttribute);
			if (result == null)
				result = caseAttribute(reservedAttribute);
			if (result == null)
				result = casePLINode(reservedAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 86: {
			SuppressAttribute suppressAttribute = (SuppressAttribute) theEObject;
			T result = caseSuppressAttribute(suppressAttribute);
			if (result == null)
				result = caseAttribute(suppressAttribute);
			if (result == null)
				result = casePLINode(suppressAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 87: {
			ProcedureOption procedureOption = (ProcedureOption) theEObject;
			T result = caseProcedureOption(procedureOption);
			if (result == null)
				result = casePLINode(procedureOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 88: {
			EntryStatement entryStatement = (EntryStatement) theEObject;
			T result = caseEntryStatement(entryStatement);
			if (result == null)
				result = caseLabelPrefixable(entryStatement);
			if (result == null)
				result = casePLINode(entryStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 89: {
			BeginStatement beginStatement = (BeginStatement) theEObject;
			T result = caseBeginStatement(beginStatement);
			if (result == null)
				result = caseConditionPrefixable(beginStatement);
			if (result == null)
				result = caseLabelPrefixable(beginStatement);
			if (result == null)
				result = casePLINode(beginStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 90: {
			BeginOption beginOption = (BeginOption) theEObject;
			T result = caseBeginOption(beginOption);
			if (result == null)
				result = casePLINode(beginOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 91: {
			DoStatement doStatement = (DoStatement) theEObject;
			T result = caseDoStatement(doStatement);
			if (result == null)
				result = caseConditionPrefixable(doStatement);
			if (result == null)
				result = caseLabelPrefixable(doStatement);
			if (result == null)
				result = casePLINode(doStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 92: {
			DoType doType = (DoType) theEObject;
			T result = caseDoType(doType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 93: {
			DoType1 doType1 = (DoType1) theEObject;
			T result = caseDoType1(doType1);
			if (result == null)
				result = caseDoType(doType1);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 94: {
			DoType2 doType2 = (DoType2) theEObject;
			T result = caseDoType2(doType2);
			if (result == null)
				result = caseDoType(doType2);
			if (result == null)
				result = casePLINode(doType2);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 95: {
			LoopCondition loopCondition = (LoopCondition) theEObject;
			T result = caseLoopCondition(loopCondition);
			if (result == null)
				result = casePLINode(loopCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 96: {
			DoType3 doType3 = (DoType3) theEObject;
			T result = caseDoType3(doType3);
			if (result == null)
				result = caseDoType(doType3);
			if (result == null)
				result = casePLINode(doType3);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 97: {
			DoSpecification doSpecification = (DoSpecification) theEObject;
			T result = caseDoSpecification(doSpecification);
			if (result == null)
				result = casePLINode(doSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 98: {
			RepetitionCondition repetitionCondition = (RepetitionCondition) theEObject;
			T result = caseRepetitionCondition(repetitionCondition);
			if (result == null)
				result = casePLINode(repetitionCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 99: {
			ByToCondition byToCondition = (ByToCondition) theEObject;
			T result = caseByToCondition(byToCondition);
			if (result == null)
				result = caseRepetitionCondition(byToCondition);
			if (result == null)
				result = casePLINode(byToCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 100: {
			UpThruCondition upThruCondition = (UpThruCondition) theEObject;
			T result = caseUpThruCondition(upThruCondition);
			if (result == null)
				result = caseRepetitionCondition(upThruCondition);
			if (result == null)
				result = casePLINode(upThruCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 101: {
			DownThruCondition downThruCondition = (DownThruCondition) theEObject;
			T result = caseDownThruCondition(downThruCondition);
			if (result == null)
				result = caseRepetitionCondition(downThruCondition);
			if (result == null)
				result = casePLINode(downThruCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 102: {
			RepeatCondition repeatCondition = (RepeatCondition) theEObject;
			T result = caseRepeatCondition(repeatCondition);
			if (result == null)
				result = caseRepetitionCondition(repeatCondition);
			if (result == null)
				result = casePLINode(repeatCondition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 103: {
			DoType4 doType4 = (DoType4) theEObject;
			T result = caseDoType4(doType4);
			if (result == null)
				result = caseDoType(doType4);
			if (result == null)
				result = casePLINode(doType4);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 104: {
			IfStatement ifStatement = (IfStatement) theEObject;
			T result = caseIfStatement(ifStatement);
			if (result == null)
				result = caseConditionPrefixable(ifStatement);
			if (result == null)
				result = caseLabelPrefixable(ifStatement);
			if (result == null)
				result = casePLINode(ifStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 105: {
			ElseStatement elseStatement = (ElseStatement) theEObject;
			T result = caseElseStatement(elseStatement);
			if (result == null)
				result = caseLabelPrefixable(elseStatement);
			if (result == null)
				result = casePLINode(elseStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 106: {
			SelectStatement selectStatement = (SelectStatement) theEObject;
			T result = caseSelectStatement(selectStatement);
			if (result == null)
				result = caseConditionPrefixable(selectStatement);
			if (result == null)
				result = caseLabelPrefixable(selectStatement);
			if (result == null)
				result = casePLINode(selectStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 107: {
			WhenStatement whenStatement = (WhenStatement) theEObject;
			T result = caseWhenStatement(whenStatement);
			if (result == null)
				result = caseConditionPrefixable(whenStatement);
			if (result == null)
				result = casePLINode(whenStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 108: {
			OtherwiseStatement otherwiseStatement = (OtherwiseStatement) theEObject;
			T result = caseOtherwiseStatement(otherwiseStatement);
			if (result == null)
				result = casePLINode(otherwiseStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 109: {
			EndStatement endStatement = (EndStatement) theEObject;
			T result = caseEndStatement(endStatement);
			if (result == null)
				result = caseLabelPrefixable(endStatement);
			if (result == null)
				result = casePLINode(endStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 110: {
			OnStatement onStatement = (OnStatement) theEObject;
			T result = caseOnStatement(onStatement);
			if (result == null)
				result = caseConditionPrefixable(onStatement);
			if (result == null)
				result = caseLabelPrefixable(onStatement);
			if (result == null)
				result = casePLINode(onStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 111: {
			OnStatementSystemUnit onStatementSystemUnit = (OnStatementSystemUnit) theEObject;
			T result = caseOnStatementSystemUnit(onStatementSystemUnit);
			if (result == null)
				result = casePLINode(onStatementSystemUnit);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 112: {
			AllocateStatement allocateStatement = (AllocateStatement) theEObject;
			T result = caseAllocateStatement(allocateStatement);
			if (result == null)
				result = caseConditionPrefixable(allocateStatement);
			if (result == null)
				result = caseLabelPrefixable(allocateStatement);
			if (result == null)
				result = casePLINode(allocateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 113: {
			Allocation allocation = (Allocation) theEObject;
			T result = caseAllocation(allocation);
			if (result == null)
				result = casePLINode(allocation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 114: {
			AllocateOptions allocateOptions = (AllocateOptions) theEObject;
			T result = caseAllocateOptions(allocateOptions);
			if (result == null)
				result = casePLINode(allocateOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 115: {
			ControlledAllocateOptions controlledAllocateOptions = (ControlledAllocateOptions) theEObject;
			T result = caseControlledAllocateOptions(controlledAllocateOptions);
			if (result == null)
				result = caseAllocateOptions(controlledAllocateOptions);
			if (result == null)
				result = casePLINode(controlledAllocateOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 116: {
			BasedAllocateOptions basedAllocateOptions = (BasedAllocateOptions) theEObject;
			T result = caseBasedAllocateOptions(basedAllocateOptions);
			if (result == null)
				result = caseAllocateOptions(basedAllocateOptions);
			if (result == null)
				result = casePLINode(basedAllocateOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 117: {
			AssertStatement assertStatement = (AssertStatement) theEObject;
			T result = caseAssertStatement(assertStatement);
			if (result == null)
				result = caseConditionPrefixable(assertStatement);
			if (result == null)
				result = caseLabelPrefixable(assertStatement);
			if (result == null)
				result = casePLINode(assertStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 118: {
			AssertType assertType = (AssertType) theEObject;
			T result = caseAssertType(assertType);
			if (result == null)
				result = casePLINode(assertType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 119: {
			AssertFalseType assertFalseType = (AssertFalseType) theEObject;
			T result = caseAssertFalseType(assertFalseType);
			if (result == null)
				result = caseAssertType(assertFalseType);
			if (result == null)
				result = casePLINode(assertFalseType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 120: {
			AssertTrueType assertTrueType = (AssertTrueType) theEObject;
			T result = caseAssertTrueType(assertTrueType);
			if (result == null)
				result = caseAssertType(assertTrueType);
			if (result == null)
				result = casePLINode(assertTrueType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 121: {
			AssertUnreachableType assertUnreachableType = (AssertUnreachableType) theEObject;
			T result = caseAssertUnreachableType(assertUnreachableType);
			if (result == null)
				result = caseAssertType(assertUnreachableType);
			if (result == null)
				result = casePLINode(assertUnreachableType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 122: {
			AssertCompareType assertCompareType = (AssertCompareType) theEObject;
			T result = caseAssertCompareType(assertCompareType);
			if (result == null)
				result = caseAssertType(assertCompareType);
			if (result == null)
				result = casePLINode(assertCompareType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 123: {
			AssignmentStatement assignmentStatement = (AssignmentStatement) theEObject;
			T result = caseAssignmentStatement(assignmentStatement);
			if (result == null)
				result = caseConditionPrefixable(assignmentStatement);
			if (result == null)
				result = caseLabelPrefixable(assignmentStatement);
			if (result == null)
				result = casePLINode(assignmentStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 124: {
			AssignByClause assignByClause = (AssignByClause) theEObject;
			T result = caseAssignByClause(assignByClause);
			if (result == null)
				result = casePLINode(assignByClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 125: {
			AssignByName assignByName = (AssignByName) theEObject;
			T result = caseAssignByName(assignByName);
			if (result == null)
				result = caseAssignByClause(assignByName);
			if (result == null)
				result = casePLINode(assignByName);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 126: {
			AssignByDimacross assignByDimacross = (AssignByDimacross) theEObject;
			T result = caseAssignByDimacross(assignByDimacross);
			if (result == null)
				result = caseAssignByClause(assignByDimacross);
			if (result == null)
				result = casePLINode(assignByDimacross);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 127: {
			AttachStatement attachStatement = (AttachStatement) theEObject;
			T result = caseAttachStatement(attachStatement);
			if (result == null)
				result = caseConditionPrefixable(attachStatement);
			if (result == null)
				result = caseLabelPrefixable(attachStatement);
			if (result == null)
				result = casePLINode(attachStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 128: {
			CallStatement callStatement = (CallStatement) theEObject;
			T result = caseCallStatement(callStatement);
			if (result == null)
				result = caseConditionPrefixable(callStatement);
			if (result == null)
				result = caseLabelPrefixable(callStatement);
			if (result == null)
				result = casePLINode(callStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 129: {
			CancelThreadStatement cancelThreadStatement = (CancelThreadStatement) theEObject;
			T result = caseCancelThreadStatement(cancelThreadStatement);
			if (result == null)
				result = caseConditionPrefixable(cancelThreadStatement);
			if (result == null)
				result = caseLabelPrefixable(cancelThreadStatement);
			if (result == null)
				result = casePLINode(cancelThreadStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 130: {
			FileClause fileClause = (FileClause) theEObject;
			T result = caseFileClause(fileClause);
			if (result == null)
				result = casePLINode(fileClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 131: {
			FileReferenceClause fileReferenceClause = (FileReferenceClause) theEObject;
			T result = caseFileReferenceClause(fileReferenceClause);
			if (result == null)
				result = caseFileClause(fileReferenceClause);
			if (result == null)
				result = casePLINode(fileReferenceClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 132: {
			AllFilesClause allFilesClause = (AllFilesClause) theEObject;
			T result = caseAllFilesClause(allFilesClause);
			if (result == null)
				result = caseFileClause(allFilesClause);
			if (result == null)
				result = casePLINode(allFilesClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 133: {
			CloseStatement closeStatement = (CloseStatement) theEObject;
			T result = caseCloseStatement(closeStatement);
			if (result == null)
				result = caseConditionPrefixable(closeStatement);
			if (result == null)
				result = caseLabelPrefixable(closeStatement);
			if (result == null)
				result = casePLINode(closeStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 134: {
			FlushStatement flushStatement = (FlushStatement) theEObject;
			T result = caseFlushStatement(flushStatement);
			if (result == null)
				result = caseConditionPrefixable(flushStatement);
			if (result == null)
				result = caseLabelPrefixable(flushStatement);
			if (result == null)
				result = casePLINode(flushStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 135: {
			OpenStatement openStatement = (OpenStatement) theEObject;
			T result = caseOpenStatement(openStatement);
			if (result == null)
				result = caseConditionPrefixable(openStatement);
			if (result == null)
				result = caseLabelPrefixable(openStatement);
			if (result == null)
				result = casePLINode(openStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 136: {
			OpenOptionsGroup openOptionsGroup = (OpenOptionsGroup) theEObject;
			T result = caseOpenOptionsGroup(openOptionsGroup);
			if (result == null)
				result = casePLINode(openOptionsGroup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 137: {
			DeclareStatement declareStatement = (DeclareStatement) theEObject;
			T result = caseDeclareStatement(declareStatement);
			if (result == null)
				result = casePLINode(declareStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 138: {
			XDeclareStatement xDeclareStatement = (XDeclareStatement) theEObject;
			T result = caseXDeclareStatement(xDeclareStatement);
			if (result == null)
				result = casePLINode(xDeclareStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 139: {
			DeclarePart declarePart = (DeclarePart) theEObject;
			T result = caseDeclarePart(declarePart);
			if (result == null)
				result = casePLINode(declarePart);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 140: {
			DeclarePartItem declarePartItem = (DeclarePartItem) theEObject;
			T result = caseDeclarePartItem(declarePartItem);
			if (result == null)
				result = casePLINode(declarePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 141: {
			PLIName pliName = (PLIName) theEObject;
			T result = casePLIName(pliName);
			if (result == null)
				result = caseDeclarePartItem(pliName);
			if (result == null)
				result = caseStructurePartItem(pliName);
			if (result == null)
				result = caseMacroDeclarePartItem(pliName);
			if (result == null)
				result = casePLINode(pliName);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 142: {
			FactoredDeclarePartItem factoredDeclarePartItem = (FactoredDeclarePartItem) theEObject;
			T result = caseFactoredDeclarePartItem(factoredDeclarePartItem);
			if (result == null)
				result = caseDeclarePartItem(factoredDeclarePartItem);
			if (result == null)
				result = casePLINode(factoredDeclarePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 143: {
			DefineAliasStatement defineAliasStatement = (DefineAliasStatement) theEObject;
			T result = caseDefineAliasStatement(defineAliasStatement);
			if (result == null)
				result = casePLINode(defineAliasStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 144: {
			DefineOrdinalStatement defineOrdinalStatement = (DefineOrdinalStatement) theEObject;
			T result = caseDefineOrdinalStatement(defineOrdinalStatement);
			if (result == null)
				result = casePLINode(defineOrdinalStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 145: {
			OrdinalValue ordinalValue = (OrdinalValue) theEObject;
			T result = caseOrdinalValue(ordinalValue);
			if (result == null)
				result = casePLINode(ordinalValue);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 146: {
			DefineStructureStatement defineStructureStatement = (DefineStructureStatement) theEObject;
			T result = caseDefineStructureStatement(defineStructureStatement);
			if (result == null)
				result = casePLINode(defineStructureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 147: {
			StructurePart structurePart = (StructurePart) theEObject;
			T result = caseStructurePart(structurePart);
			if (result == null)
				result = casePLINode(structurePart);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 148: {
			StructurePartItem structurePartItem = (StructurePartItem) theEObject;
			T result = caseStructurePartItem(structurePartItem);
			if (result == null)
				result = casePLINode(structurePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 149: {
			FactoredStructurePartItem factoredStructurePartItem = (FactoredStructurePartItem) theEObject;
			T result = caseFactoredStructurePartItem(factoredStructurePartItem);
			if (result == null)
				result = caseStructurePartItem(factoredStructurePartItem);
			if (result == null)
				result = casePLINode(factoredStructurePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 150: {
			DefaultStatement defaultStatement = (DefaultStatement) theEObject;
			T result = caseDefaultStatement(defaultStatement);
			if (result == null)
				result = casePLINode(defaultStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 151: {
			DefaultClause defaultClause = (DefaultClause) theEObject;
			T result = caseDefaultClause(defaultClause);
			if (result == null)
				result = casePLINode(defaultClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 152: {
			DefaultDescriptorsClause defaultDescriptorsClause = (DefaultDescriptorsClause) theEObject;
			T result = caseDefaultDescriptorsClause(defaultDescriptorsClause);
			if (result == null)
				result = caseDefaultClause(defaultDescriptorsClause);
			if (result == null)
				result = casePLINode(defaultDescriptorsClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 153: {
			DefaultRangeClause defaultRangeClause = (DefaultRangeClause) theEObject;
			T result = caseDefaultRangeClause(defaultRangeClause);
			if (result == null)
				result = caseDefaultClause(defaultRangeClause);
			if (result == null)
				result = casePLINode(defaultRangeClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 154: {
			FactoredDefaultClause factoredDefaultClause = (FactoredDefaultClause) theEObject;
			T result = caseFactoredDefaultClause(factoredDefaultClause);
			if (result == null)
				result = caseDefaultClause(factoredDefaultClause);
			if (result == null)
				result = casePLINode(factoredDefaultClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 155: {
			DefaultValueAttribute defaultValueAttribute = (DefaultValueAttribute) theEObject;
			T result = caseDefaultValueAttribute(defaultValueAttribute);
			if (result == null)
				result = caseAttribute(defaultValueAttribute);
			if (result == null)
				result = casePLINode(defaultValueAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 156: {
			ValueAttributeList valueAttributeList = (ValueAttributeList) theEObject;
			T result = caseValueAttributeList(valueAttributeList);
			if (result == null)
				result = casePLINode(valueAttributeList);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 157: {
			Range range = (Range) theEObject;
			T result = caseRange(range);
			if (result == null)
				result = casePLINode(range);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 158: {
			RangePrefix rangePrefix = (RangePrefix) theEObject;
			T result = caseRangePrefix(rangePrefix);
			if (result == null)
				result = caseRange(rangePrefix);
			if (result == null)
				result = casePLINode(rangePrefix);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 159: {
			RangeStartEnd rangeStartEnd = (RangeStartEnd) theEObject;
			T result = caseRangeStartEnd(rangeStartEnd);
			if (result == null)
				result = caseRange(rangeStartEnd);
			if (result == null)
				result = casePLINode(rangeStartEnd);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 160: {
			DelayStatement delayStatement = (DelayStatement) theEObject;
			T result = caseDelayStatement(delayStatement);
			if (result == null)
				result = caseConditionPrefixable(delayStatement);
			if (result == null)
				result = caseLabelPrefixable(delayStatement);
			if (result == null)
				result = casePLINode(delayStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 161: {
			DeleteStatement deleteStatement = (DeleteStatement) theEObject;
			T result = caseDeleteStatement(deleteStatement);
			if (result == null)
				result = caseConditionPrefixable(deleteStatement);
			if (result == null)
				result = caseLabelPrefixable(deleteStatement);
			if (result == null)
				result = casePLINode(deleteStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 162: {
			DetachStatement detachStatement = (DetachStatement) theEObject;
			T result = caseDetachStatement(detachStatement);
			if (result == null)
				result = caseConditionPrefixable(detachStatement);
			if (result == null)
				result = caseLabelPrefixable(detachStatement);
			if (result == null)
				result = casePLINode(detachStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 163: {
			DisplayStatement displayStatement = (DisplayStatement) theEObject;
			T result = caseDisplayStatement(displayStatement);
			if (result == null)
				result = caseConditionPrefixable(displayStatement);
			if (result == null)
				result = caseLabelPrefixable(displayStatement);
			if (result == null)
				result = casePLINode(displayStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 164: {
			ExitStatement exitStatement = (ExitStatement) theEObject;
			T result = caseExitStatement(exitStatement);
			if (result == null)
				result = caseConditionPrefixable(exitStatement);
			if (result == null)
				result = caseLabelPrefixable(exitStatement);
			if (result == null)
				result = casePLINode(exitStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 165: {
			FetchStatement fetchStatement = (FetchStatement) theEObject;
			T result = caseFetchStatement(fetchStatement);
			if (result == null)
				result = caseConditionPrefixable(fetchStatement);
			if (result == null)
				result = caseLabelPrefixable(fetchStatement);
			if (result == null)
				result = casePLINode(fetchStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 166: {
			FetchPart fetchPart = (FetchPart) theEObject;
			T result = caseFetchPart(fetchPart);
			if (result == null)
				result = casePLINode(fetchPart);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 167: {
			ReleaseStatement releaseStatement = (ReleaseStatement) theEObject;
			T result = caseReleaseStatement(releaseStatement);
			if (result == null)
				result = caseConditionPrefixable(releaseStatement);
			if (result == null)
				result = caseLabelPrefixable(releaseStatement);
			if (result == null)
				result = casePLINode(releaseStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 168: {
			ReleaseEntryStatement releaseEntryStatement = (ReleaseEntryStatement) theEObject;
			T result = caseReleaseEntryStatement(releaseEntryStatement);
			if (result == null)
				result = caseReleaseStatement(releaseEntryStatement);
			if (result == null)
				result = caseConditionPrefixable(releaseEntryStatement);
			if (result == null)
				result = caseLabelPrefixable(releaseEntryStatement);
			if (result == null)
				result = casePLINode(releaseEntryStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 169: {
			ReleaseAllStatement releaseAllStatement = (ReleaseAllStatement) theEObject;
			T result = caseReleaseAllStatement(releaseAllStatement);
			if (result == null)
				result = caseReleaseStatement(releaseAllStatement);
			if (result == null)
				result = caseConditionPrefixable(releaseAllStatement);
			if (result == null)
				result = caseLabelPrefixable(releaseAllStatement);
			if (result == null)
				result = casePLINode(releaseAllStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 170: {
			FormatStatement formatStatement = (FormatStatement) theEObject;
			T result = caseFormatStatement(formatStatement);
			if (result == null)
				result = caseLabelPrefixable(formatStatement);
			if (result == null)
				result = casePLINode(formatStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 171: {
			FormatItem formatItem = (FormatItem) theEObject;
			T result = caseFormatItem(formatItem);
			if (result == null)
				result = casePLINode(formatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 172: {
			FieldWidthFormatItem fieldWidthFormatItem = (FieldWidthFormatItem) theEObject;
			T result = caseFieldWidthFormatItem(fieldWidthFormatItem);
			if (result == null)
				result = caseFormatItem(fieldWidthFormatItem);
			if (result == null)
				result = casePLINode(fieldWidthFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 173: {
			CFormatItem cFormatItem = (CFormatItem) theEObject;
			T result = caseCFormatItem(cFormatItem);
			if (result == null)
				result = caseFormatItem(cFormatItem);
			if (result == null)
				result = casePLINode(cFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 174: {
			ColumnFormatItem columnFormatItem = (ColumnFormatItem) theEObject;
			T result = caseColumnFormatItem(columnFormatItem);
			if (result == null)
				result = caseFormatItem(columnFormatItem);
			if (result == null)
				result = casePLINode(columnFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 175: {
			EFormatItem eFormatItem = (EFormatItem) theEObject;
			T result = caseEFormatItem(eFormatItem);
			if (result == null)
				result = caseFieldWidthFormatItem(eFormatItem);
			if (result == null)
				result = caseFormatItem(eFormatItem);
			if (result == null)
				result = casePLINode(eFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 176: {
			FFormatItem fFormatItem = (FFormatItem) theEObject;
			T result = caseFFormatItem(fFormatItem);
			if (result == null)
				result = caseFieldWidthFormatItem(fFormatItem);
			if (result == null)
				result = caseFormatItem(fFormatItem);
			if (result == null)
				result = casePLINode(fFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 177: {
			LineFormatItem lineFormatItem = (LineFormatItem) theEObject;
			T result = caseLineFormatItem(lineFormatItem);
			if (result == null)
				result = caseFormatItem(lineFormatItem);
			if (result == null)
				result = casePLINode(lineFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 178: {
			PFormatItem pFormatItem = (PFormatItem) theEObject;
			T result = casePFormatItem(pFormatItem);
			if (result == null)
				result = caseFormatItem(pFormatItem);
			if (result == null)
				result = casePLINode(pFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 179: {
			RFormatItem rFormatItem = (RFormatItem) theEObject;
			T result = caseRFormatItem(rFormatItem);
			if (result == null)
				result = caseFormatItem(rFormatItem);
			if (result == null)
				result = casePLINode(rFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 180: {
			SkipFormatItem skipFormatItem = (SkipFormatItem) theEObject;
			T result = caseSkipFormatItem(skipFormatItem);
			if (result == null)
				result = caseFormatItem(skipFormatItem);
			if (result == null)
				result = casePLINode(skipFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 181: {
			FormatListFormatItem formatListFormatItem = (FormatListFormatItem) theEObject;
			T result = caseFormatListFormatItem(formatListFormatItem);
			if (result == null)
				result = caseFormatItem(formatListFormatItem);
			if (result == null)
				result = casePLINode(formatListFormatItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 182: {
			FreeStatement freeStatement = (FreeStatement) theEObject;
			T result = caseFreeStatement(freeStatement);
			if (result == null)
				result = caseConditionPrefixable(freeStatement);
			if (result == null)
				result = caseLabelPrefixable(freeStatement);
			if (result == null)
				result = casePLINode(freeStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 183: {
			FreeOption freeOption = (FreeOption) theEObject;
			T result = caseFreeOption(freeOption);
			if (result == null)
				result = casePLINode(freeOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 184: {
			FreeBasedOption freeBasedOption = (FreeBasedOption) theEObject;
			T result = caseFreeBasedOption(freeBasedOption);
			if (result == null)
				result = caseFreeOption(freeBasedOption);
			if (result == null)
				result = casePLINode(freeBasedOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 185: {
			GetStatement getStatement = (GetStatement) theEObject;
			T result = caseGetStatement(getStatement);
			if (result == null)
				result = caseConditionPrefixable(getStatement);
			if (result == null)
				result = caseLabelPrefixable(getStatement);
			if (result == null)
				result = casePLINode(getStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 186: {
			GetStringStatement getStringStatement = (GetStringStatement) theEObject;
			T result = caseGetStringStatement(getStringStatement);
			if (result == null)
				result = caseGetStatement(getStringStatement);
			if (result == null)
				result = caseConditionPrefixable(getStringStatement);
			if (result == null)
				result = caseLabelPrefixable(getStringStatement);
			if (result == null)
				result = casePLINode(getStringStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 187: {
			GetFileStatement getFileStatement = (GetFileStatement) theEObject;
			T result = caseGetFileStatement(getFileStatement);
			if (result == null)
				result = caseGetStatement(getFileStatement);
			if (result == null)
				result = caseConditionPrefixable(getFileStatement);
			if (result == null)
				result = caseLabelPrefixable(getFileStatement);
			if (result == null)
				result = casePLINode(getFileStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 188: {
			PutStatement putStatement = (PutStatement) theEObject;
			T result = casePutStatement(putStatement);
			if (result == null)
				result = caseConditionPrefixable(putStatement);
			if (result == null)
				result = caseLabelPrefixable(putStatement);
			if (result == null)
				result = casePLINode(putStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 189: {
			PutStringStatement putStringStatement = (PutStringStatement) theEObject;
			T result = casePutStringStatement(putStringStatement);
			if (result == null)
				result = casePutStatement(putStringStatement);
			if (result == null)
				result = caseConditionPrefixable(putStringStatement);
			if (result == null)
				result = caseLabelPrefixable(putStringStatement);
			if (result == null)
				result = casePLINode(putStringStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 190: {
			PutFileStatement putFileStatement = (PutFileStatement) theEObject;
			T result = casePutFileStatement(putFileStatement);
			if (result == null)
				result = casePutStatement(putFileStatement);
			if (result == null)
				result = caseConditionPrefixable(putFileStatement);
			if (result == null)
				result = caseLabelPrefixable(putFileStatement);
			if (result == null)
				result = casePLINode(putFileStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 191: {
			StreamFileOption streamFileOption = (StreamFileOption) theEObject;
			T result = caseStreamFileOption(streamFileOption);
			if (result == null)
				result = casePLINode(streamFileOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 192: {
			StreamCopyOption streamCopyOption = (StreamCopyOption) theEObject;
			T result = caseStreamCopyOption(streamCopyOption);
			if (result == null)
				result = casePLINode(streamCopyOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 193: {
			StreamControlOption streamControlOption = (StreamControlOption) theEObject;
			T result = caseStreamControlOption(streamControlOption);
			if (result == null)
				result = casePLINode(streamControlOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 194: {
			StreamSkipOption streamSkipOption = (StreamSkipOption) theEObject;
			T result = caseStreamSkipOption(streamSkipOption);
			if (result == null)
				result = caseStreamControlOption(streamSkipOption);
			if (result == null)
				result = casePLINode(streamSkipOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 195: {
			StreamLineOption streamLineOption = (StreamLineOption) theEObject;
			T result = caseStreamLineOption(streamLineOption);
			if (result == null)
				result = caseStreamControlOption(streamLineOption);
			if (result == null)
				result = casePLINode(streamLineOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 196: {
			StreamPageOption streamPageOption = (StreamPageOption) theEObject;
			T result = caseStreamPageOption(streamPageOption);
			if (result == null)
				result = caseStreamControlOption(streamPageOption);
			if (result == null)
				result = casePLINode(streamPageOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 197: {
			DataListItem dataListItem = (DataListItem) theEObject;
			T result = caseDataListItem(dataListItem);
			if (result == null)
				result = casePLINode(dataListItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 198: {
			ExpressionDataListItem expressionDataListItem = (ExpressionDataListItem) theEObject;
			T result = caseExpressionDataListItem(expressionDataListItem);
			if (result == null)
				result = caseDataListItem(expressionDataListItem);
			if (result == null)
				result = casePLINode(expressionDataListItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 199: {
			DoType3DataListItem doType3DataListItem = (DoType3DataListItem) theEObject;
			T result = caseDoType3DataListItem(doType3DataListItem);
			if (result == null)
				result = caseDataListItem(doType3DataListItem);
			if (result == null)
				result = casePLINode(doType3DataListItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 200: {
			DataSpecification dataSpecification = (DataSpecification) theEObject;
			T result = caseDataSpecification(dataSpecification);
			if (result == null)
				result = casePLINode(dataSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 201: {
			DataDataSpecification dataDataSpecification = (DataDataSpecification) theEObject;
			T result = caseDataDataSpecification(dataDataSpecification);
			if (result == null)
				result = caseDataSpecification(dataDataSpecification);
			if (result == null)
				result = casePLINode(dataDataSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 202: {
			ListDataSpecification listDataSpecification = (ListDataSpecification) theEObject;
			T result = caseListDataSpecification(listDataSpecification);
			if (result == null)
				result = caseDataSpecification(listDataSpecification);
			if (result == null)
				result = casePLINode(listDataSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 203: {
			EditDataSpecification editDataSpecification = (EditDataSpecification) theEObject;
			T result = caseEditDataSpecification(editDataSpecification);
			if (result == null)
				result = caseDataSpecification(editDataSpecification);
			if (result == null)
				result = casePLINode(editDataSpecification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 204: {
			DataListFormatListSpecifications dataListFormatListSpecifications = (DataListFormatListSpecifications) theEObject;
			T result = caseDataListFormatListSpecifications(dataListFormatListSpecifications);
			if (result == null)
				result = casePLINode(dataListFormatListSpecifications);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 205: {
			GoToStatement goToStatement = (GoToStatement) theEObject;
			T result = caseGoToStatement(goToStatement);
			if (result == null)
				result = caseConditionPrefixable(goToStatement);
			if (result == null)
				result = caseLabelPrefixable(goToStatement);
			if (result == null)
				result = casePLINode(goToStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 206: {
			IterateStatement iterateStatement = (IterateStatement) theEObject;
			T result = caseIterateStatement(iterateStatement);
			if (result == null)
				result = caseConditionPrefixable(iterateStatement);
			if (result == null)
				result = caseLabelPrefixable(iterateStatement);
			if (result == null)
				result = casePLINode(iterateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 207: {
			LeaveStatement leaveStatement = (LeaveStatement) theEObject;
			T result = caseLeaveStatement(leaveStatement);
			if (result == null)
				result = caseConditionPrefixable(leaveStatement);
			if (result == null)
				result = caseLabelPrefixable(leaveStatement);
			if (result == null)
				result = casePLINode(leaveStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 208: {
			LocateStatement locateStatement = (LocateStatement) theEObject;
			T result = caseLocateStatement(locateStatement);
			if (result == null)
				result = caseConditionPrefixable(locateStatement);
			if (result == null)
				result = caseLabelPrefixable(locateStatement);
			if (result == null)
				result = casePLINode(locateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 209: {
			NullStatement nullStatement = (NullStatement) theEObject;
			T result = caseNullStatement(nullStatement);
			if (result == null)
				result = caseConditionPrefixable(nullStatement);
			if (result == null)
				result = caseLabelPrefixable(nullStatement);
			if (result == null)
				result = casePLINode(nullStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 210: {
			ReadStatement readStatement = (ReadStatement) theEObject;
			T result = caseReadStatement(readStatement);
			if (result == null)
				result = caseConditionPrefixable(readStatement);
			if (result == null)
				result = caseLabelPrefixable(readStatement);
			if (result == null)
				result = casePLINode(readStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 211: {
			DataTransmissionOption dataTransmissionOption = (DataTransmissionOption) theEObject;
			T result = caseDataTransmissionOption(dataTransmissionOption);
			if (result == null)
				result = casePLINode(dataTransmissionOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 212: {
			IntoKeyOption intoKeyOption = (IntoKeyOption) theEObject;
			T result = caseIntoKeyOption(intoKeyOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 213: {
			SetKeyOption setKeyOption = (SetKeyOption) theEObject;
			T result = caseSetKeyOption(setKeyOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 214: {
			WriteKeyOption writeKeyOption = (WriteKeyOption) theEObject;
			T result = caseWriteKeyOption(writeKeyOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 215: {
			FromOption fromOption = (FromOption) theEObject;
			T result = caseFromOption(fromOption);
			if (result == null)
				result = caseDataTransmissionOption(fromOption);
			if (result == null)
				result = casePLINode(fromOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 216: {
			IgnoreOption ignoreOption = (IgnoreOption) theEObject;
			T result = caseIgnoreOption(ignoreOption);
			if (result == null)
				result = caseDataTransmissionOption(ignoreOption);
			if (result == null)
				result = casePLINode(ignoreOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 217: {
			IntoOption intoOption = (IntoOption) theEObject;
			T result = caseIntoOption(intoOption);
			if (result == null)
				result = caseDataTransmissionOption(intoOption);
			if (result == null)
				result = casePLINode(intoOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 218: {
			KeyOption keyOption = (KeyOption) theEObject;
			T result = caseKeyOption(keyOption);
			if (result == null)
				result = caseDataTransmissionOption(keyOption);
			if (result == null)
				result = caseIntoKeyOption(keyOption);
			if (result == null)
				result = caseSetKeyOption(keyOption);
			if (result == null)
				result = casePLINode(keyOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 219: {
			KeyToOption keyToOption = (KeyToOption) theEObject;
			T result = caseKeyToOption(keyToOption);
			if (result == null)
				result = caseDataTransmissionOption(keyToOption);
			if (result == null)
				result = caseIntoKeyOption(keyToOption);
			if (result == null)
				result = caseSetKeyOption(keyToOption);
			if (result == null)
				result = caseWriteKeyOption(keyToOption);
			if (result == null)
				result = casePLINode(keyToOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 220: {
			KeyFromOption keyFromOption = (KeyFromOption) theEObject;
			T result = caseKeyFromOption(keyFromOption);
			if (result == null)
				result = caseDataTransmissionOption(keyFromOption);
			if (result == null)
				result = caseWriteKeyOption(keyFromOption);
			if (result == null)
				result = casePLINode(keyFromOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 221: {
			SetOption setOption = (SetOption) theEObject;
			T result = caseSetOption(setOption);
			if (result == null)
				result = caseDataTransmissionOption(setOption);
			if (result == null)
				result = casePLINode(setOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 222: {
			WriteStatement writeStatement = (WriteStatement) theEObject;
			T result = caseWriteStatement(writeStatement);
			if (result == null)
				result = caseConditionPrefixable(writeStatement);
			if (result == null)
				result = caseLabelPrefixable(writeStatement);
			if (result == null)
				result = casePLINode(writeStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 223: {
			RewriteStatement rewriteStatement = (RewriteStatement) theEObject;
			T result = caseRewriteStatement(rewriteStatement);
			if (result == null)
				result = caseConditionPrefixable(rewriteStatement);
			if (result == null)
				result = caseLabelPrefixable(rewriteStatement);
			if (result == null)
				result = casePLINode(rewriteStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 224: {
			RevertStatement revertStatement = (RevertStatement) theEObject;
			T result = caseRevertStatement(revertStatement);
			if (result == null)
				result = caseConditionPrefixable(revertStatement);
			if (result == null)
				result = caseLabelPrefixable(revertStatement);
			if (result == null)
				result = casePLINode(revertStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 225: {
			SignalStatement signalStatement = (SignalStatement) theEObject;
			T result = caseSignalStatement(signalStatement);
			if (result == null)
				result = caseConditionPrefixable(signalStatement);
			if (result == null)
				result = caseLabelPrefixable(signalStatement);
			if (result == null)
				result = casePLINode(signalStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 226: {
			ResignalStatement resignalStatement = (ResignalStatement) theEObject;
			T result = caseResignalStatement(resignalStatement);
			if (result == null)
				result = caseConditionPrefixable(resignalStatement);
			if (result == null)
				result = caseLabelPrefixable(resignalStatement);
			if (result == null)
				result = casePLINode(resignalStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 227: {
			ReturnStatement returnStatement = (ReturnStatement) theEObject;
			T result = caseReturnStatement(returnStatement);
			if (result == null)
				result = caseConditionPrefixable(returnStatement);
			if (result == null)
				result = caseLabelPrefixable(returnStatement);
			if (result == null)
				result = casePLINode(returnStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 228: {
			StopStatement stopStatement = (StopStatement) theEObject;
			T result = caseStopStatement(stopStatement);
			if (result == null)
				result = caseConditionPrefixable(stopStatement);
			if (result == null)
				result = caseLabelPrefixable(stopStatement);
			if (result == null)
				result = casePLINode(stopStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 229: {
			WaitStatement waitStatement = (WaitStatement) theEObject;
			T result = caseWaitStatement(waitStatement);
			if (result == null)
				result = caseConditionPrefixable(waitStatement);
			if (result == null)
				result = caseLabelPrefixable(waitStatement);
			if (result == null)
				result = casePLINode(waitStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 230: {
			ImplicitBuiltinDeclaration implicitBuiltinDeclaration = (ImplicitBuiltinDeclaration) theEObject;
			T result = caseImplicitBuiltinDeclaration(implicitBuiltinDeclaration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 231: {
			ImplicitDeclaration implicitDeclaration = (ImplicitDeclaration) theEObject;
			T result = caseImplicitDeclaration(implicitDeclaration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 232: {
			SimpleReference simpleReference = (SimpleReference) theEObject;
			T result = caseSimpleReference(simpleReference);
			if (result == null)
				result = caseReference(simpleReference);
			if (result == null)
				result = caseExpression(simpleReference);
			if (result == null)
				result = casePLINode(simpleReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 233: {
			DotQualifiedReference dotQualifiedReference = (DotQualifiedReference) theEObject;
			T result = caseDotQualifiedReference(dotQualifiedReference);
			if (result == null)
				result = caseReference(dotQualifiedReference);
			if (result == null)
				result = caseExpression(dotQualifiedReference);
			if (result == null)
				result = casePLINode(dotQualifiedReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 234: {
			LocatorQualifiedReference locatorQualifiedReference = (LocatorQualifiedReference) theEObject;
			T result = caseLocatorQualifiedReference(locatorQualifiedReference);
			if (result == null)
				result = caseReference(locatorQualifiedReference);
			if (result == null)
				result = caseExpression(locatorQualifiedReference);
			if (result == null)
				result = casePLINode(locatorQualifiedReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 235: {
			HandleQualifiedReference handleQualifiedReference = (HandleQualifiedReference) theEObject;
			T result = caseHandleQualifiedReference(handleQualifiedReference);
			if (result == null)
				result = caseReference(handleQualifiedReference);
			if (result == null)
				result = caseExpression(handleQualifiedReference);
			if (result == null)
				result = casePLINode(handleQualifiedReference);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 236: {
			UnaryExpression unaryExpression = (UnaryExpression) theEObject;
			T result = caseUnaryExpression(unaryExpression);
			if (result == null)
				result = caseExpression(unaryExpression);
			if (result == null)
				result = casePLINode(unaryExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 237: {
			ParenthesizedExpression parenthesizedExpression = (ParenthesizedExpression) theEObject;
			T result = caseParenthesizedExpression(parenthesizedExpression);
			if (result == null)
				result = caseExpression(parenthesizedExpression);
			if (result == null)
				result = casePLINode(parenthesizedExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 238: {
			BinaryExpression binaryExpression = (BinaryExpression) theEObject;
			T result = caseBinaryExpression(binaryExpression);
			if (result == null)
				result = caseExpression(binaryExpression);
			if (result == null)
				result = casePLINode(binaryExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 239: {
			ExponentiationExpression exponentiationExpression = (ExponentiationExpression) theEObject;
			T result = caseExponentiationExpression(exponentiationExpression);
			if (result == null)
				result = caseBinaryExpression(exponentiationExpression);
			if (result == null)
				result = caseExpression(exponentiationExpression);
			if (result == null)
				result = casePLINode(exponentiationExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 240: {
			MultiplicationExpression multiplicationExpression = (MultiplicationExpression) theEObject;
			T result = caseMultiplicationExpression(multiplicationExpression);
			if (result == null)
				result = caseBinaryExpression(multiplicationExpression);
			if (result == null)
				result = caseExpression(multiplicationExpression);
			if (result == null)
				result = casePLINode(multiplicationExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 241: {
			DivisionExpression divisionExpression = (DivisionExpression) theEObject;
			T result = caseDivisionExpression(divisionExpression);
			if (result == null)
				result = caseBinaryExpression(divisionExpression);
			if (result == null)
				result = caseExpression(divisionExpression);
			if (result == null)
				result = casePLINode(divisionExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 242: {
			AdditionExpression additionExpression = (AdditionExpression) theEObject;
			T result = caseAdditionExpression(additionExpression);
			if (result == null)
				result = caseBinaryExpression(additionExpression);
			if (result == null)
				result = caseExpression(additionExpression);
			if (result == null)
				result = casePLINode(additionExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 243: {
			SubtractionExpression subtractionExpression = (SubtractionExpression) theEObject;
			T result = caseSubtractionExpression(subtractionExpression);
			if (result == null)
				result = caseBinaryExpression(subtractionExpression);
			if (result == null)
				result = caseExpression(subtractionExpression);
			if (result == null)
				result = casePLINode(subtractionExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 244: {
			ConcatenationExpression concatenationExpression = (ConcatenationExpression) theEObject;
			T result = caseConcatenationExpression(concatenationExpression);
			if (result == null)
				result = caseBinaryExpression(concatenationExpression);
			if (result == null)
				result = caseExpression(concatenationExpression);
			if (result == null)
				result = casePLINode(concatenationExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 245: {
			LessThanExpression lessThanExpression = (LessThanExpression) theEObject;
			T result = caseLessThanExpression(lessThanExpression);
			if (result == null)
				result = caseBinaryExpression(lessThanExpression);
			if (result == null)
				result = caseExpression(lessThanExpression);
			if (result == null)
				result = casePLINode(lessThanExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 246: {
			NotLessThanExpression notLessThanExpression = (NotLessThanExpression) theEObject;
			T result = caseNotLessThanExpression(notLessThanExpression);
			if (result == null)
				result = caseBinaryExpression(notLessThanExpression);
			if (result == null)
				result = caseExpression(notLessThanExpression);
			if (result == null)
				result = casePLINode(notLessThanExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 247: {
			LessThanOrEqualExpression lessThanOrEqualExpression = (LessThanOrEqualExpression) theEObject;
			T result = caseLessThanOrEqualExpression(lessThanOrEqualExpression);
			if (result == null)
				result = caseBinaryExpression(lessThanOrEqualExpression);
			if (result == null)
				result = caseExpression(lessThanOrEqualExpression);
			if (result == null)
				result = casePLINode(lessThanOrEqualExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 248: {
			EqualsExpression equalsExpression = (EqualsExpression) theEObject;
			T result = caseEqualsExpression(equalsExpression);
			if (result == null)
				result = caseBinaryExpression(equalsExpression);
			if (result == null)
				result = caseExpression(equalsExpression);
			if (result == null)
				result = casePLINode(equalsExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 249: {
			NotEqualsExpression notEqualsExpression = (NotEqualsExpression) theEObject;
			T result = caseNotEqualsExpression(notEqualsExpression);
			if (result == null)
				result = caseBinaryExpression(notEqualsExpression);
			if (result == null)
				result = caseExpression(notEqualsExpression);
			if (result == null)
				result = casePLINode(notEqualsExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 250: {
			LessThanOrGreaterThanExpression lessThanOrGreaterThanExpression = (LessThanOrGreaterThanExpression) theEObject;
			T result = caseLessThanOrGreaterThanExpression(lessThanOrGreaterThanExpression);
			if (result == null)
				result = caseBinaryExpression(lessThanOrGreaterThanExpression);
			if (result == null)
				result = caseExpression(lessThanOrGreaterThanExpression);
			if (result == null)
				result = casePLINode(lessThanOrGreaterThanExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 251: {
			GreaterThanOrEqualExpression greaterThanOrEqualExpression = (GreaterThanOrEqualExpression) theEObject;
			T result = caseGreaterThanOrEqualExpression(greaterThanOrEqualExpression);
			if (result == null)
				result = caseBinaryExpression(greaterThanOrEqualExpression);
			if (result == null)
				result = caseExpression(greaterThanOrEqualExpression);
			if (result == null)
				result = casePLINode(greaterThanOrEqualExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 252: {
			GreaterThanExpression greaterThanExpression = (GreaterThanExpression) theEObject;
			T result = caseGreaterThanExpression(greaterThanExpression);
			if (result == null)
				result = caseBinaryExpression(greaterThanExpression);
			if (result == null)
				result = caseExpression(greaterThanExpression);
			if (result == null)
				result = casePLINode(greaterThanExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 253: {
			NotGreaterThanExpression notGreaterThanExpression = (NotGreaterThanExpression) theEObject;
			T result = caseNotGreaterThanExpression(notGreaterThanExpression);
			if (result == null)
				result = caseBinaryExpression(notGreaterThanExpression);
			if (result == null)
				result = caseExpression(notGreaterThanExpression);
			if (result == null)
				result = casePLINode(notGreaterThanExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 254: {
			AndExpression andExpression = (AndExpression) theEObject;
			T result = caseAndExpression(andExpression);
			if (result == null)
				result = caseBinaryExpression(andExpression);
			if (result == null)
				result = caseExpression(andExpression);
			if (result == null)
				result = casePLINode(andExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 255: {
			XorExpression xorExpression = (XorExpression) theEObject;
			T result = caseXorExpression(xorExpression);
			if (result == null)
				result = caseBinaryExpression(xorExpression);
			if (result == null)
				result = caseExpression(xorExpression);
			if (result == null)
				result = casePLINode(xorExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 256: {
			OrExpression orExpression = (OrExpression) theEObject;
			T result = caseOrExpression(orExpression);
			if (result == null)
				result = caseBinaryExpression(orExpression);
			if (result == null)
				result = caseExpression(orExpression);
			if (result == null)
				result = casePLINode(orExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 257: {
			PrefixOperator prefixOperator = (PrefixOperator) theEObject;
			T result = casePrefixOperator(prefixOperator);
			if (result == null)
				result = casePLINode(prefixOperator);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 258: {
			InfixOperator infixOperator = (InfixOperator) theEObject;
			T result = caseInfixOperator(infixOperator);
			if (result == null)
				result = casePLINode(infixOperator);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 259: {
			MacroProcedureStatement macroProcedureStatement = (MacroProcedureStatement) theEObject;
			T result = caseMacroProcedureStatement(macroProcedureStatement);
			if (result == null)
				result = caseLabelPrefixable(macroProcedureStatement);
			if (result == null)
				result = casePLINode(macroProcedureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 260: {
			MacroActivateStatement macroActivateStatement = (MacroActivateStatement) theEObject;
			T result = caseMacroActivateStatement(macroActivateStatement);
			if (result == null)
				result = caseLabelPrefixable(macroActivateStatement);
			if (result == null)
				result = casePLINode(macroActivateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 261: {
			ActivatePart activatePart = (ActivatePart) theEObject;
			T result = caseActivatePart(activatePart);
			if (result == null)
				result = casePLINode(activatePart);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 262: {
			MacroReturnStatement macroReturnStatement = (MacroReturnStatement) theEObject;
			T result = caseMacroReturnStatement(macroReturnStatement);
			if (result == null)
				result = caseLabelPrefixable(macroReturnStatement);
			if (result == null)
				result = casePLINode(macroReturnStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 263: {
			MacroAnswerStatement macroAnswerStatement = (MacroAnswerStatement) theEObject;
			T result = caseMacroAnswerStatement(macroAnswerStatement);
			if (result == null)
				result = caseLabelPrefixable(macroAnswerStatement);
			if (result == null)
				result = casePLINode(macroAnswerStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 264: {
			AnswerControlOption answerControlOption = (AnswerControlOption) theEObject;
			T result = caseAnswerControlOption(answerControlOption);
			if (result == null)
				result = casePLINode(answerControlOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 265: {
			ColumnAnswerOption columnAnswerOption = (ColumnAnswerOption) theEObject;
			T result = caseColumnAnswerOption(columnAnswerOption);
			if (result == null)
				result = casePLINode(columnAnswerOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 266: {
			PageAnswerOption pageAnswerOption = (PageAnswerOption) theEObject;
			T result = casePageAnswerOption(pageAnswerOption);
			if (result == null)
				result = caseAnswerControlOption(pageAnswerOption);
			if (result == null)
				result = casePLINode(pageAnswerOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 267: {
			MarginAnswerOption marginAnswerOption = (MarginAnswerOption) theEObject;
			T result = caseMarginAnswerOption(marginAnswerOption);
			if (result == null)
				result = casePLINode(marginAnswerOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 268: {
			SkipAnswerOption skipAnswerOption = (SkipAnswerOption) theEObject;
			T result = caseSkipAnswerOption(skipAnswerOption);
			if (result == null)
				result = caseAnswerControlOption(skipAnswerOption);
			if (result == null)
				result = casePLINode(skipAnswerOption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 269: {
			MacroCallStatement macroCallStatement = (MacroCallStatement) theEObject;
			T result = caseMacroCallStatement(macroCallStatement);
			if (result == null)
				result = caseLabelPrefixable(macroCallStatement);
			if (result == null)
				result = casePLINode(macroCallStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 270: {
			MacroAssignmentStatement macroAssignmentStatement = (MacroAssignmentStatement) theEObject;
			T result = caseMacroAssignmentStatement(macroAssignmentStatement);
			if (result == null)
				result = caseLabelPrefixable(macroAssignmentStatement);
			if (result == null)
				result = casePLINode(macroAssignmentStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 271: {
			MacroDeactivateStatement macroDeactivateStatement = (MacroDeactivateStatement) theEObject;
			T result = caseMacroDeactivateStatement(macroDeactivateStatement);
			if (result == null)
				result = caseLabelPrefixable(macroDeactivateStatement);
			if (result == null)
				result = casePLINode(macroDeactivateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 272: {
			MacroDeclareStatement macroDeclareStatement = (MacroDeclareStatement) theEObject;
			T result = caseMacroDeclareStatement(macroDeclareStatement);
			if (result == null)
				result = casePLINode(macroDeclareStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 273: {
			MacroDeclarePart macroDeclarePart = (MacroDeclarePart) theEObject;
			T result = caseMacroDeclarePart(macroDeclarePart);
			if (result == null)
				result = casePLINode(macroDeclarePart);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 274: {
			MacroDeclarePartItem macroDeclarePartItem = (MacroDeclarePartItem) theEObject;
			T result = caseMacroDeclarePartItem(macroDeclarePartItem);
			if (result == null)
				result = casePLINode(macroDeclarePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 275: {
			MacroFactoredDeclarePartItem macroFactoredDeclarePartItem = (MacroFactoredDeclarePartItem) theEObject;
			T result = caseMacroFactoredDeclarePartItem(macroFactoredDeclarePartItem);
			if (result == null)
				result = caseMacroDeclarePartItem(macroFactoredDeclarePartItem);
			if (result == null)
				result = casePLINode(macroFactoredDeclarePartItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 276: {
			MacroDoStatement macroDoStatement = (MacroDoStatement) theEObject;
			T result = caseMacroDoStatement(macroDoStatement);
			if (result == null)
				result = caseLabelPrefixable(macroDoStatement);
			if (result == null)
				result = casePLINode(macroDoStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 277: {
			MacroDoTypeSkip macroDoTypeSkip = (MacroDoTypeSkip) theEObject;
			T result = caseMacroDoTypeSkip(macroDoTypeSkip);
			if (result == null)
				result = caseDoType(macroDoTypeSkip);
			if (result == null)
				result = casePLINode(macroDoTypeSkip);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 278: {
			MacroEndStatement macroEndStatement = (MacroEndStatement) theEObject;
			T result = caseMacroEndStatement(macroEndStatement);
			if (result == null)
				result = caseLabelPrefixable(macroEndStatement);
			if (result == null)
				result = casePLINode(macroEndStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 279: {
			MacroGoToStatement macroGoToStatement = (MacroGoToStatement) theEObject;
			T result = caseMacroGoToStatement(macroGoToStatement);
			if (result == null)
				result = caseLabelPrefixable(macroGoToStatement);
			if (result == null)
				result = casePLINode(macroGoToStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 280: {
			MacroIfStatement macroIfStatement = (MacroIfStatement) theEObject;
			T result = caseMacroIfStatement(macroIfStatement);
			if (result == null)
				result = caseLabelPrefixable(macroIfStatement);
			if (result == null)
				result = casePLINode(macroIfStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 281: {
			MacroElseStatement macroElseStatement = (MacroElseStatement) theEObject;
			T result = caseMacroElseStatement(macroElseStatement);
			if (result == null)
				result = caseLabelPrefixable(macroElseStatement);
			if (result == null)
				result = casePLINode(macroElseStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 282: {
			MacroIterateStatement macroIterateStatement = (MacroIterateStatement) theEObject;
			T result = caseMacroIterateStatement(macroIterateStatement);
			if (result == null)
				result = caseLabelPrefixable(macroIterateStatement);
			if (result == null)
				result = casePLINode(macroIterateStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 283: {
			MacroLeaveStatement macroLeaveStatement = (MacroLeaveStatement) theEObject;
			T result = caseMacroLeaveStatement(macroLeaveStatement);
			if (result == null)
				result = caseLabelPrefixable(macroLeaveStatement);
			if (result == null)
				result = casePLINode(macroLeaveStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 284: {
			MacroNullStatement macroNullStatement = (MacroNullStatement) theEObject;
			T result = caseMacroNullStatement(macroNullStatement);
			if (result == null)
				result = caseLabelPrefixable(macroNullStatement);
			if (result == null)
				result = casePLINode(macroNullStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 285: {
			MacroSelectStatement macroSelectStatement = (MacroSelectStatement) theEObject;
			T result = caseMacroSelectStatement(macroSelectStatement);
			if (result == null)
				result = caseLabelPrefixable(macroSelectStatement);
			if (result == null)
				result = casePLINode(macroSelectStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 286: {
			MacroWhenStatement macroWhenStatement = (MacroWhenStatement) theEObject;
			T result = caseMacroWhenStatement(macroWhenStatement);
			if (result == null)
				result = casePLINode(macroWhenStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 287: {
			MacroOtherwiseStatement macroOtherwiseStatement = (MacroOtherwiseStatement) theEObject;
			T result = caseMacroOtherwiseStatement(macroOtherwiseStatement);
			if (result == null)
				result = casePLINode(macroOtherwiseStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 288: {
			MacroReplaceStatement macroReplaceStatement = (MacroReplaceStatement) theEObject;
			T result = caseMacroReplaceStatement(macroReplaceStatement);
			if (result == null)
				result = caseLabelPrefixable(macroReplaceStatement);
			if (result == null)
				result = casePLINode(macroReplaceStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 289: {
			MacroIncludeStatement macroIncludeStatement = (MacroIncludeStatement) theEObject;
			T result = caseMacroIncludeStatement(macroIncludeStatement);
			if (result == null)
				result = caseLabelPrefixable(macroIncludeStatement);
			if (result == null)
				result = casePLINode(macroIncludeStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 290: {
			Includable includable = (Includable) theEObject;
			T result = caseIncludable(includable);
			if (result == null)
				result = casePLINode(includable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 291: {
			MemberIncludable memberIncludable = (MemberIncludable) theEObject;
			T result = caseMemberIncludable(memberIncludable);
			if (result == null)
				result = caseIncludable(memberIncludable);
			if (result == null)
				result = casePLINode(memberIncludable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 292: {
			DDNameIncludable ddNameIncludable = (DDNameIncludable) theEObject;
			T result = caseDDNameIncludable(ddNameIncludable);
			if (result == null)
				result = caseIncludable(ddNameIncludable);
			if (result == null)
				result = casePLINode(ddNameIncludable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 293: {
			AbsoluteIncludable absoluteIncludable = (AbsoluteIncludable) theEObject;
			T result = caseAbsoluteIncludable(absoluteIncludable);
			if (result == null)
				result = caseIncludable(absoluteIncludable);
			if (result == null)
				result = casePLINode(absoluteIncludable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 294: {
			MacroXIncludeStatement macroXIncludeStatement = (MacroXIncludeStatement) theEObject;
			T result = caseMacroXIncludeStatement(macroXIncludeStatement);
			if (result == null)
				result = caseLabelPrefixable(macroXIncludeStatement);
			if (result == null)
				result = casePLINode(macroXIncludeStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 295: {
			MacroInscanStatement macroInscanStatement = (MacroInscanStatement) theEObject;
			T result = caseMacroInscanStatement(macroInscanStatement);
			if (result == null)
				result = caseLabelPrefixable(macroInscanStatement);
			if (result == null)
				result = casePLINode(macroInscanStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 296: {
			MacroXInscanStatement macroXInscanStatement = (MacroXInscanStatement) theEObject;
			T result = caseMacroXInscanStatement(macroXInscanStatement);
			if (result == null)
				result = caseLabelPrefixable(macroXInscanStatement);
			if (result == null)
				result = casePLINode(macroXInscanStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 297: {
			MacroNoteStatement macroNoteStatement = (MacroNoteStatement) theEObject;
			T result = caseMacroNoteStatement(macroNoteStatement);
			if (result == null)
				result = caseLabelPrefixable(macroNoteStatement);
			if (result == null)
				result = casePLINode(macroNoteStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 298: {
			LineDirective lineDirective = (LineDirective) theEObject;
			T result = caseLineDirective(lineDirective);
			if (result == null)
				result = casePLINode(lineDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 299: {
			NoPrintDirective noPrintDirective = (NoPrintDirective) theEObject;
			T result = caseNoPrintDirective(noPrintDirective);
			if (result == null)
				result = casePLINode(noPrintDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 300: {
			PageDirective pageDirective = (PageDirective) theEObject;
			T result = casePageDirective(pageDirective);
			if (result == null)
				result = casePLINode(pageDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 301: {
			PopDirective popDirective = (PopDirective) theEObject;
			T result = casePopDirective(popDirective);
			if (result == null)
				result = casePLINode(popDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 302: {
			PrintDirective printDirective = (PrintDirective) theEObject;
			T result = casePrintDirective(printDirective);
			if (result == null)
				result = casePLINode(printDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 303: {
			PushDirective pushDirective = (PushDirective) theEObject;
			T result = casePushDirective(pushDirective);
			if (result == null)
				result = casePLINode(pushDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 304: {
			SkipDirective skipDirective = (SkipDirective) theEObject;
			T result = caseSkipDirective(skipDirective);
			if (result == null)
				result = casePLINode(skipDirective);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 305: {
			ExecStatement execStatement = (ExecStatement) theEObject;
			T result = caseExecStatement(execStatement);
			if (result == null)
				result = caseConditionPrefixable(execStatement);
			if (result == null)
				result = caseLabelPrefixable(execStatement);
			if (result == null)
				result = casePLINode(execStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 306: {
			ExecCicsStatement execCicsStatement = (ExecCicsStatement) theEObject;
			T result = caseExecCicsStatement(execCicsStatement);
			if (result == null)
				result = caseExecStatement(execCicsStatement);
			if (result == null)
				result = caseConditionPrefixable(execCicsStatement);
			if (result == null)
				result = caseLabelPrefixable(execCicsStatement);
			if (result == null)
				result = casePLINode(execCicsStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 307: {
			ExecDliStatement execDliStatement = (ExecDliStatement) theEObject;
			T result = caseExecDliStatement(execDliStatement);
			if (result == null)
				result = caseExecStatement(execDliStatement);
			if (result == null)
				result = caseConditionPrefixable(execDliStatement);
			if (result == null)
				result = caseLabelPrefixable(execDliStatement);
			if (result == null)
				result = casePLINode(execDliStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 308: {
			ExecSqlStatement execSqlStatement = (ExecSqlStatement) theEObject;
			T result = caseExecSqlStatement(execSqlStatement);
			if (result == null)
				result = caseExecStatement(execSqlStatement);
			if (result == null)
				result = caseConditionPrefixable(execSqlStatement);
			if (result == null)
				result = caseLabelPrefixable(execSqlStatement);
			if (result == null)
				result = casePLINode(execSqlStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 309: {
			MacroReferenceStatement macroReferenceStatement = (MacroReferenceStatement) theEObject;
			T result = caseMacroReferenceStatement(macroReferenceStatement);
			if (result == null)
				result = caseConditionPrefixable(macroReferenceStatement);
			if (result == null)
				result = caseLabelPrefixable(macroReferenceStatement);
			if (result == null)
				result = casePLINode(macroReferenceStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 310: {
			ReinitStatement reinitStatement = (ReinitStatement) theEObject;
			T result = caseReinitStatement(reinitStatement);
			if (result == null)
				result = caseConditionPrefixable(reinitStatement);
			if (result == null)
				result = caseLabelPrefixable(reinitStatement);
			if (result == null)
				result = casePLINode(reinitStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 311: {
			JSONNameAttribute jsonNameAttribute = (JSONNameAttribute) theEObject;
			T result = caseJSONNameAttribute(jsonNameAttribute);
			if (result == null)
				result = caseAttribute(jsonNameAttribute);
			if (result == null)
				result = casePLINode(jsonNameAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 312: {
			ForceAttribute forceAttribute = (ForceAttribute) theEObject;
			T result = caseForceAttribute(forceAttribute);
			if (result == null)
				result = caseAttribute(forceAttribute);
			if (result == null)
				result = casePLINode(forceAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 313: {
			QualifyStatement qualifyStatement = (QualifyStatement) theEObject;
			T result = caseQualifyStatement(qualifyStatement);
			if (result == null)
				result = caseConditionPrefixable(qualifyStatement);
			if (result == null)
				result = caseLabelPrefixable(qualifyStatement);
			if (result == null)
				result = casePLINode(qualifyStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 314: {
			QualifyBlock qualifyBlock = (QualifyBlock) theEObject;
			T result = caseQualifyBlock(qualifyBlock);
			if (result == null)
				result = caseStructureNode(qualifyBlock);
			if (result == null)
				result = casePLINode(qualifyBlock);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 315: {
			XDefineAliasStatement xDefineAliasStatement = (XDefineAliasStatement) theEObject;
			T result = caseXDefineAliasStatement(xDefineAliasStatement);
			if (result == null)
				result = casePLINode(xDefineAliasStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 316: {
			XDefineOrdinalStatement xDefineOrdinalStatement = (XDefineOrdinalStatement) theEObject;
			T result = caseXDefineOrdinalStatement(xDefineOrdinalStatement);
			if (result == null)
				result = casePLINode(xDefineOrdinalStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 317: {
			XDefineStructureStatement xDefineStructureStatement = (XDefineStructureStatement) theEObject;
			T result = caseXDefineStructureStatement(xDefineStructureStatement);
			if (result == null)
				result = casePLINode(xDefineStructureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 318: {
			ExpressionListAttribute expressionListAttribute = (ExpressionListAttribute) theEObject;
			T result = caseExpressionListAttribute(expressionListAttribute);
			if (result == null)
				result = caseAttribute(expressionListAttribute);
			if (result == null)
				result = casePLINode(expressionListAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 319: {
			XMLNameAttribute xmlNameAttribute = (XMLNameAttribute) theEObject;
			T result = caseXMLNameAttribute(xmlNameAttribute);
			if (result == null)
				result = caseAttribute(xmlNameAttribute);
			if (result == null)
				result = casePLINode(xmlNameAttribute);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PLINode</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePLINode(PLINode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StructureNode</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStructureNode(StructureNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProgramStructureNode</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProgramStructureNode(ProgramStructureNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroProgramStructureNode</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroProgramStructureNode(MacroProgramStructureNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NodeReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNodeReference(NodeReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SourceFile</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSourceFile(SourceFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProgramSourceFile</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProgramSourceFile(ProgramSourceFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProcessDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProcessDirective(ProcessDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PackageBlock</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePackageBlock(PackageBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProcedureBlock</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProcedureBlock(ProcedureBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BeginBlock</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBeginBlock(BeginBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoGroup</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoGroup(DoGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IfElseCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIfElseCompoundStatement(IfElseCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SelectGroup</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSelectGroup(SelectGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WhenCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseWhenCompoundStatement(WhenCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OtherwiseCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOtherwiseCompoundStatement(OtherwiseCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OnCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOnCompoundStatement(OnCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroProcedureBlock</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroProcedureBlock(MacroProcedureBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDoGroup</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDoGroup(MacroDoGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroIfElseCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroIfElseCompoundStatement(MacroIfElseCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroSelectGroup</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroSelectGroup(MacroSelectGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroWhenCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroWhenCompoundStatement(MacroWhenCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroOtherwiseCompoundStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroOtherwiseCompoundStatement(MacroOtherwiseCompoundStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExpression(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Asterisk</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAsterisk(Asterisk object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReference(Reference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Literal</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLiteral(Literal object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ConditionPrefix</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseConditionPrefix(ConditionPrefix object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Condition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseCondition(Condition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ConditionPrefixable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseConditionPrefixable(ConditionPrefixable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LabelPrefix</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLabelPrefix(LabelPrefix object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Label</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLabel(Label object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LabelPrefixable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLabelPrefixable(LabelPrefixable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PackageStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePackageStatement(PackageStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Exports</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExports(Exports object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExportsAll</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExportsAll(ExportsAll object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExportsProcedureList</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExportsProcedureList(ExportsProcedureList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProcedureListItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProcedureListItem(ProcedureListItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reserves</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReserves(Reserves object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReservesAll</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReservesAll(ReservesAll object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReservesVariableList</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReservesVariableList(ReservesVariableList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PackageOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePackageOption(PackageOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProcedureStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProcedureStatement(ProcedureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAttribute(Attribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroReferenceAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroReferenceAttribute(MacroReferenceAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReferableLengthAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReferableLengthAttribute(ReferableLengthAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PictureAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePictureAttribute(PictureAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PrecisionSpecAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePrecisionSpecAttribute(PrecisionSpecAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DimensionAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDimensionAttribute(DimensionAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bounds</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBounds(Bounds object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bound</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBound(Bound object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Level</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLevel(Level object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EntryAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEntryAttribute(EntryAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ParameterDescription</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseParameterDescription(ParameterDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NonStructureParameterDescription</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNonStructureParameterDescription(NonStructureParameterDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StructureParameterDescription</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStructureParameterDescription(StructureParameterDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TypeReferencingAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseTypeReferencingAttribute(TypeReferencingAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LabelAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLabelAttribute(LabelAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AttributeListAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAttributeListAttribute(AttributeListAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VariableReferencingAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseVariableReferencingAttribute(VariableReferencingAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefinedAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefinedAttribute(DefinedAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ISubDefinedAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseISubDefinedAttribute(ISubDefinedAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialAttribute(InitialAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialValueAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialValueAttribute(InitialValueAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialCallAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialCallAttribute(InitialCallAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialToAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialToAttribute(InitialToAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialItem(InitialItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitacrossAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitacrossAttribute(InitacrossAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InitialItemList</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInitialItemList(InitialItemList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IterationSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIterationSpecification(IterationSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BasedAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBasedAttribute(BasedAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EnvironmentAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEnvironmentAttribute(EnvironmentAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExternalAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExternalAttribute(ExternalAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GenericAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGenericAttribute(GenericAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EntryWhenReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEntryWhenReference(EntryWhenReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GenericDescriptor</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGenericDescriptor(GenericDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GenericDescriptorAny</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGenericDescriptorAny(GenericDescriptorAny object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GenericDescriptorAttributes</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGenericDescriptorAttributes(GenericDescriptorAttributes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EntryOtherwiseReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEntryOtherwiseReference(EntryOtherwiseReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OptionsAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOptionsAttribute(OptionsAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EntryOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEntryOption(EntryOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LinkageOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLinkageOption(LinkageOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NoMapOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNoMapOption(NoMapOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ValueAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseValueAttribute(ValueAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DateAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDateAttribute(DateAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReservedAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReservedAttribute(ReservedAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SuppressAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSuppressAttribute(SuppressAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ProcedureOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseProcedureOption(ProcedureOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EntryStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEntryStatement(EntryStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BeginStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBeginStatement(BeginStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BeginOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBeginOption(BeginOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoStatement(DoStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType(DoType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType1</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType1(DoType1 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType2</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType2(DoType2 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LoopCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLoopCondition(LoopCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType3</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType3(DoType3 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoSpecification(DoSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RepetitionCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRepetitionCondition(RepetitionCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ByToCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseByToCondition(ByToCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UpThruCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseUpThruCondition(UpThruCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DownThruCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDownThruCondition(DownThruCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RepeatCondition</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRepeatCondition(RepeatCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType4</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType4(DoType4 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IfStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIfStatement(IfStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ElseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseElseStatement(ElseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SelectStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSelectStatement(SelectStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WhenStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseWhenStatement(WhenStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OtherwiseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOtherwiseStatement(OtherwiseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EndStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEndStatement(EndStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OnStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOnStatement(OnStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OnStatementSystemUnit</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOnStatementSystemUnit(OnStatementSystemUnit object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AllocateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAllocateStatement(AllocateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Allocation</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAllocation(Allocation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AllocateOptions</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAllocateOptions(AllocateOptions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ControlledAllocateOptions</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseControlledAllocateOptions(ControlledAllocateOptions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BasedAllocateOptions</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBasedAllocateOptions(BasedAllocateOptions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertStatement(AssertStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertType(AssertType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertFalseType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertFalseType(AssertFalseType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertTrueType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertTrueType(AssertTrueType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertUnreachableType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertUnreachableType(AssertUnreachableType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssertCompareType</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssertCompareType(AssertCompareType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssignmentStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssignmentStatement(AssignmentStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssignByClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssignByClause(AssignByClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssignByName</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssignByName(AssignByName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AssignByDimacross</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAssignByDimacross(AssignByDimacross object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AttachStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAttachStatement(AttachStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CallStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseCallStatement(CallStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CancelThreadStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseCancelThreadStatement(CancelThreadStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FileClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFileClause(FileClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FileReferenceClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFileReferenceClause(FileReferenceClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AllFilesClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAllFilesClause(AllFilesClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CloseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseCloseStatement(CloseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FlushStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFlushStatement(FlushStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OpenStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOpenStatement(OpenStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OpenOptionsGroup</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOpenOptionsGroup(OpenOptionsGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DeclareStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDeclareStatement(DeclareStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XDeclareStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXDeclareStatement(XDeclareStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DeclarePart</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDeclarePart(DeclarePart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DeclarePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDeclarePartItem(DeclarePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PLIName</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePLIName(PLIName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FactoredDeclarePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFactoredDeclarePartItem(FactoredDeclarePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefineAliasStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefineAliasStatement(DefineAliasStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefineOrdinalStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefineOrdinalStatement(DefineOrdinalStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OrdinalValue</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOrdinalValue(OrdinalValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefineStructureStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefineStructureStatement(DefineStructureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StructurePart</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStructurePart(StructurePart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StructurePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStructurePartItem(StructurePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FactoredStructurePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFactoredStructurePartItem(FactoredStructurePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefaultStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefaultStatement(DefaultStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefaultClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefaultClause(DefaultClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefaultDescriptorsClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefaultDescriptorsClause(DefaultDescriptorsClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefaultRangeClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefaultRangeClause(DefaultRangeClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FactoredDefaultClause</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFactoredDefaultClause(FactoredDefaultClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DefaultValueAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDefaultValueAttribute(DefaultValueAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ValueAttributeList</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseValueAttributeList(ValueAttributeList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Range</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRange(Range object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RangePrefix</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRangePrefix(RangePrefix object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RangeStartEnd</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRangeStartEnd(RangeStartEnd object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DelayStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDelayStatement(DelayStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DeleteStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDeleteStatement(DeleteStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DetachStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDetachStatement(DetachStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DisplayStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDisplayStatement(DisplayStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExitStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExitStatement(ExitStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FetchStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFetchStatement(FetchStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FetchPart</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFetchPart(FetchPart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReleaseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReleaseStatement(ReleaseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReleaseEntryStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReleaseEntryStatement(ReleaseEntryStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReleaseAllStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReleaseAllStatement(ReleaseAllStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FormatStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFormatStatement(FormatStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFormatItem(FormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FieldWidthFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFieldWidthFormatItem(FieldWidthFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseCFormatItem(CFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ColumnFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseColumnFormatItem(ColumnFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEFormatItem(EFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFFormatItem(FFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LineFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLineFormatItem(LineFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePFormatItem(PFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRFormatItem(RFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SkipFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSkipFormatItem(SkipFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FormatListFormatItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFormatListFormatItem(FormatListFormatItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FreeStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFreeStatement(FreeStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FreeOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFreeOption(FreeOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FreeBasedOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFreeBasedOption(FreeBasedOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GetStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGetStatement(GetStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GetStringStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGetStringStatement(GetStringStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GetFileStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGetFileStatement(GetFileStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PutStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePutStatement(PutStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PutStringStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePutStringStatement(PutStringStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PutFileStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePutFileStatement(PutFileStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamFileOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamFileOption(StreamFileOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamCopyOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamCopyOption(StreamCopyOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamControlOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamControlOption(StreamControlOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamSkipOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamSkipOption(StreamSkipOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamLineOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamLineOption(StreamLineOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StreamPageOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStreamPageOption(StreamPageOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataListItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDataListItem(DataListItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExpressionDataListItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExpressionDataListItem(ExpressionDataListItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DoType3DataListItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDoType3DataListItem(DoType3DataListItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDataSpecification(DataSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataDataSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDataDataSpecification(DataDataSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ListDataSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseListDataSpecification(ListDataSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EditDataSpecification</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEditDataSpecification(EditDataSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataListFormatListSpecifications</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDataListFormatListSpecifications(DataListFormatListSpecifications object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GoToStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGoToStatement(GoToStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IterateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIterateStatement(IterateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LeaveStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLeaveStatement(LeaveStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LocateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLocateStatement(LocateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NullStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNullStatement(NullStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReadStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReadStatement(ReadStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataTransmissionOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDataTransmissionOption(DataTransmissionOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IntoKeyOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIntoKeyOption(IntoKeyOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SetKeyOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSetKeyOption(SetKeyOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WriteKeyOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseWriteKeyOption(WriteKeyOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FromOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseFromOption(FromOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IgnoreOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIgnoreOption(IgnoreOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IntoOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIntoOption(IntoOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>KeyOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseKeyOption(KeyOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>KeyToOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseKeyToOption(KeyToOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>KeyFromOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseKeyFromOption(KeyFromOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SetOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSetOption(SetOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WriteStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseWriteStatement(WriteStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RewriteStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRewriteStatement(RewriteStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RevertStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseRevertStatement(RevertStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SignalStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSignalStatement(SignalStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ResignalStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseResignalStatement(ResignalStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReturnStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReturnStatement(ReturnStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>StopStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseStopStatement(StopStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WaitStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseWaitStatement(WaitStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ImplicitBuiltinDeclaration</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseImplicitBuiltinDeclaration(ImplicitBuiltinDeclaration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ImplicitDeclaration</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseImplicitDeclaration(ImplicitDeclaration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SimpleReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSimpleReference(SimpleReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DotQualifiedReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDotQualifiedReference(DotQualifiedReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LocatorQualifiedReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLocatorQualifiedReference(LocatorQualifiedReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>HandleQualifiedReference</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseHandleQualifiedReference(HandleQualifiedReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UnaryExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseUnaryExpression(UnaryExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ParenthesizedExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseParenthesizedExpression(ParenthesizedExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BinaryExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseBinaryExpression(BinaryExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExponentiationExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExponentiationExpression(ExponentiationExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MultiplicationExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMultiplicationExpression(MultiplicationExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DivisionExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDivisionExpression(DivisionExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AdditionExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAdditionExpression(AdditionExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SubtractionExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSubtractionExpression(SubtractionExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ConcatenationExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseConcatenationExpression(ConcatenationExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LessThanExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLessThanExpression(LessThanExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NotLessThanExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNotLessThanExpression(NotLessThanExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LessThanOrEqualExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLessThanOrEqualExpression(LessThanOrEqualExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EqualsExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseEqualsExpression(EqualsExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NotEqualsExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNotEqualsExpression(NotEqualsExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LessThanOrGreaterThanExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLessThanOrGreaterThanExpression(LessThanOrGreaterThanExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GreaterThanOrEqualExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGreaterThanOrEqualExpression(GreaterThanOrEqualExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GreaterThanExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseGreaterThanExpression(GreaterThanExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NotGreaterThanExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNotGreaterThanExpression(NotGreaterThanExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AndExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAndExpression(AndExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XorExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXorExpression(XorExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OrExpression</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseOrExpression(OrExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PrefixOperator</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePrefixOperator(PrefixOperator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>InfixOperator</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseInfixOperator(InfixOperator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroProcedureStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroProcedureStatement(MacroProcedureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroActivateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroActivateStatement(MacroActivateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ActivatePart</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseActivatePart(ActivatePart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroReturnStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroReturnStatement(MacroReturnStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroAnswerStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroAnswerStatement(MacroAnswerStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AnswerControlOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAnswerControlOption(AnswerControlOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ColumnAnswerOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseColumnAnswerOption(ColumnAnswerOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PageAnswerOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePageAnswerOption(PageAnswerOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MarginAnswerOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMarginAnswerOption(MarginAnswerOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SkipAnswerOption</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSkipAnswerOption(SkipAnswerOption object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroCallStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroCallStatement(MacroCallStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroAssignmentStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroAssignmentStatement(MacroAssignmentStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDeactivateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDeactivateStatement(MacroDeactivateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDeclareStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDeclareStatement(MacroDeclareStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDeclarePart</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDeclarePart(MacroDeclarePart object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDeclarePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDeclarePartItem(MacroDeclarePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroFactoredDeclarePartItem</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroFactoredDeclarePartItem(MacroFactoredDeclarePartItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDoStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDoStatement(MacroDoStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroDoTypeSkip</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroDoTypeSkip(MacroDoTypeSkip object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroEndStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroEndStatement(MacroEndStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroGoToStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroGoToStatement(MacroGoToStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroIfStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroIfStatement(MacroIfStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroElseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroElseStatement(MacroElseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroIterateStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroIterateStatement(MacroIterateStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroLeaveStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroLeaveStatement(MacroLeaveStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroNullStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroNullStatement(MacroNullStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroSelectStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroSelectStatement(MacroSelectStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroWhenStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroWhenStatement(MacroWhenStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroOtherwiseStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroOtherwiseStatement(MacroOtherwiseStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroReplaceStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroReplaceStatement(MacroReplaceStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroIncludeStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroIncludeStatement(MacroIncludeStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Includable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseIncludable(Includable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MemberIncludable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMemberIncludable(MemberIncludable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DDNameIncludable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseDDNameIncludable(DDNameIncludable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AbsoluteIncludable</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseAbsoluteIncludable(AbsoluteIncludable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroXIncludeStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroXIncludeStatement(MacroXIncludeStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroInscanStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroInscanStatement(MacroInscanStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroXInscanStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroXInscanStatement(MacroXInscanStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroNoteStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroNoteStatement(MacroNoteStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LineDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseLineDirective(LineDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NoPrintDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseNoPrintDirective(NoPrintDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PageDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePageDirective(PageDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PopDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePopDirective(PopDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PrintDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePrintDirective(PrintDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PushDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T casePushDirective(PushDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SkipDirective</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseSkipDirective(SkipDirective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExecStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExecStatement(ExecStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExecCicsStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExecCicsStatement(ExecCicsStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExecDliStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExecDliStatement(ExecDliStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExecSqlStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExecSqlStatement(ExecSqlStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MacroReferenceStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseMacroReferenceStatement(MacroReferenceStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ReinitStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseReinitStatement(ReinitStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JSONNameAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseJSONNameAttribute(JSONNameAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ForceAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseForceAttribute(ForceAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>QualifyStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseQualifyStatement(QualifyStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>QualifyBlock</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseQualifyBlock(QualifyBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XDefineAliasStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXDefineAliasStatement(XDefineAliasStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XDefineOrdinalStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXDefineOrdinalStatement(XDefineOrdinalStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XDefineStructureStatement</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXDefineStructureStatement(XDefineStructureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ExpressionListAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseExpressionListAttribute(ExpressionListAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XMLNameAttribute</em>'; null here, so the
	 * switch goes on to the supertypes.
	 */
	public T caseXMLNameAttribute(XMLNameAttribute object) {
		return null;
	}
}
