/*
 * Builds the model's objects and converts its enumeration values to and from strings, serving as
 * the EMF factory for this model. EMF calls create with an EClass, and the classifier's numeric ID
 * picks one typed createX method, which returns a new Impl instance typed as its interface.
 * createFromString and convertToString do the same job for the enumerated data types with IDs 320
 * to 333, each delegating to a per-type helper. init obtains the factory by asking the global
 * EPackage registry first and builds a new instance only when that lookup fails or finds nothing.
 * Apart from the constant string, the class declares no fields, so its methods need no set calling
 * order; only getPLIPackage depends on the package that EFactoryImpl holds.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AbsoluteIncludable;
import com.ibm.etools.pli.application.model.pli.ActivateOption;
import com.ibm.etools.pli.application.model.pli.ActivatePart;
import com.ibm.etools.pli.application.model.pli.AdditionExpression;
import com.ibm.etools.pli.application.model.pli.AllFilesClause;
import com.ibm.etools.pli.application.model.pli.AllocateStatement;
import com.ibm.etools.pli.application.model.pli.Allocation;
import com.ibm.etools.pli.application.model.pli.AndExpression;
import com.ibm.etools.pli.application.model.pli.AssertCompareType;
import com.ibm.etools.pli.application.model.pli.AssertFalseType;
import com.ibm.etools.pli.application.model.pli.AssertStatement;
import com.ibm.etools.pli.application.model.pli.AssertTrueType;
import com.ibm.etools.pli.application.model.pli.AssertUnreachableType;
import com.ibm.etools.pli.application.model.pli.AssignByDimacross;
import com.ibm.etools.pli.application.model.pli.AssignByName;
import com.ibm.etools.pli.application.model.pli.AssignOperator;
import com.ibm.etools.pli.application.model.pli.AssignmentStatement;
import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.AttachStatement;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeListAttribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.BasedAllocateOptions;
import com.ibm.etools.pli.application.model.pli.BasedAttribute;
import com.ibm.etools.pli.application.model.pli.BeginBlock;
import com.ibm.etools.pli.application.model.pli.BeginOption;
import com.ibm.etools.pli.application.model.pli.BeginOptionType;
import com.ibm.etools.pli.application.model.pli.BeginStatement;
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
import com.ibm.etools.pli.application.model.pli.ConditionName;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions;
import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.DataDataSpecification;
import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.DateAttribute;
import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DeclareStatement;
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
import com.ibm.etools.pli.application.model.pli.EntryOptionType;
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
import com.ibm.etools.pli.application.model.pli.ExportsAll;
import com.ibm.etools.pli.application.model.pli.ExportsProcedureList;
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
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FlushStatement;
import com.ibm.etools.pli.application.model.pli.ForceAttribute;
import com.ibm.etools.pli.application.model.pli.ForceOption;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.FormatListFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatStatement;
import com.ibm.etools.pli.application.model.pli.FreeBasedOption;
import com.ibm.etools.pli.application.model.pli.FreeOption;
import com.ibm.etools.pli.application.model.pli.FreeStatement;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.GenericAttribute;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAny;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAttributes;
import com.ibm.etools.pli.application.model.pli.GetFileStatement;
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
import com.ibm.etools.pli.application.model.pli.InfixOperator;
import com.ibm.etools.pli.application.model.pli.InfixOperatorType;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialItemList;
import com.ibm.etools.pli.application.model.pli.InitialToAttribute;
import com.ibm.etools.pli.application.model.pli.InitialValueAttribute;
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
import com.ibm.etools.pli.application.model.pli.LiteralType;
import com.ibm.etools.pli.application.model.pli.LocateStatement;
import com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.MacroActivateStatement;
import com.ibm.etools.pli.application.model.pli.MacroAnswerStatement;
import com.ibm.etools.pli.application.model.pli.MacroAssignmentStatement;
import com.ibm.etools.pli.application.model.pli.MacroCallStatement;
import com.ibm.etools.pli.application.model.pli.MacroDeactivateStatement;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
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
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PackageBlock;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageOptionType;
import com.ibm.etools.pli.application.model.pli.PackageStatement;
import com.ibm.etools.pli.application.model.pli.PageAnswerOption;
import com.ibm.etools.pli.application.model.pli.PageDirective;
import com.ibm.etools.pli.application.model.pli.ParenthesizedExpression;
import com.ibm.etools.pli.application.model.pli.PictureAttribute;
import com.ibm.etools.pli.application.model.pli.PopDirective;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;
import com.ibm.etools.pli.application.model.pli.PrefixOperatorType;
import com.ibm.etools.pli.application.model.pli.PrintDirective;
import com.ibm.etools.pli.application.model.pli.ProcedureBlock;
import com.ibm.etools.pli.application.model.pli.ProcedureListItem;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.model.pli.ProcedureStatement;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.model.pli.ProgramSourceFile;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PushDirective;
import com.ibm.etools.pli.application.model.pli.PutFileStatement;
import com.ibm.etools.pli.application.model.pli.PutStringStatement;
import com.ibm.etools.pli.application.model.pli.QualifyBlock;
import com.ibm.etools.pli.application.model.pli.QualifyStatement;
import com.ibm.etools.pli.application.model.pli.RFormatItem;
import com.ibm.etools.pli.application.model.pli.RangePrefix;
import com.ibm.etools.pli.application.model.pli.RangeStartEnd;
import com.ibm.etools.pli.application.model.pli.ReadStatement;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.model.pli.ReinitStatement;
import com.ibm.etools.pli.application.model.pli.ReleaseAllStatement;
import com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement;
import com.ibm.etools.pli.application.model.pli.RepeatCondition;
import com.ibm.etools.pli.application.model.pli.ReservedAttribute;
import com.ibm.etools.pli.application.model.pli.ReservesAll;
import com.ibm.etools.pli.application.model.pli.ReservesVariableList;
import com.ibm.etools.pli.application.model.pli.ResignalStatement;
import com.ibm.etools.pli.application.model.pli.ReturnStatement;
import com.ibm.etools.pli.application.model.pli.RevertStatement;
import com.ibm.etools.pli.application.model.pli.RewriteStatement;
import com.ibm.etools.pli.application.model.pli.SelectGroup;
import com.ibm.etools.pli.application.model.pli.SelectStatement;
import com.ibm.etools.pli.application.model.pli.SetOption;
import com.ibm.etools.pli.application.model.pli.SignalStatement;
import com.ibm.etools.pli.application.model.pli.SimpleReference;
import com.ibm.etools.pli.application.model.pli.SkipAnswerOption;
import com.ibm.etools.pli.application.model.pli.SkipDirective;
import com.ibm.etools.pli.application.model.pli.SkipFormatItem;
import com.ibm.etools.pli.application.model.pli.SourceFile;
import com.ibm.etools.pli.application.model.pli.StopStatement;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.model.pli.StructureParameterDescription;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.model.pli.SubtractionExpression;
import com.ibm.etools.pli.application.model.pli.SuppressAttribute;
import com.ibm.etools.pli.application.model.pli.SuppressOption;
import com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute;
import com.ibm.etools.pli.application.model.pli.UnaryExpression;
import com.ibm.etools.pli.application.model.pli.UpThruCondition;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import com.ibm.etools.pli.application.model.pli.ValueAttributeList;
import com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute;
import com.ibm.etools.pli.application.model.pli.WaitStatement;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.WhenStatement;
import com.ibm.etools.pli.application.model.pli.WriteStatement;
import com.ibm.etools.pli.application.model.pli.XDeclareStatement;
import com.ibm.etools.pli.application.model.pli.XDefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement;
import com.ibm.etools.pli.application.model.pli.XDefineStructureStatement;
import com.ibm.etools.pli.application.model.pli.XMLNameAttribute;
import com.ibm.etools.pli.application.model.pli.XorExpression;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model Factory.
 */
public class PLIFactoryImpl extends EFactoryImpl implements PLIFactory {
	public static final String copyright = "  Licensed Materials - Property of Northwind Traders.  © Copyright Northwind Traders 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders."; //$NON-NLS-1$

	/**
	 * Creates the default factory implementation.
	 */
	public static PLIFactory init() {
		// The registry lookup can throw, for example when the cast below fails, so the whole
		// lookup sits inside the try block; a failure is logged and does not propagate.
		try {
			// Looks up whatever factory is registered under the model's namespace URI. If the
			// registered factory is not a PLIFactory, the cast throws ClassCastException, the
			// catch block logs it, and a fresh instance is returned instead.
			PLIFactory thePLIFactory = (PLIFactory)EPackage.Registry.INSTANCE.getEFactory("http://com/ibm/etools/pli.ecore"); 
			// A null result means no factory is registered for that URI yet, which is not an
			// error, so control falls through to building one without logging anything.
			if (thePLIFactory != null) {
				return thePLIFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged through the Ecore plugin and swallowed, so init always
			// returns a usable factory and never throws from a failed lookup.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Fallback path reached after a null lookup or a caught exception. Nothing here caches the
		// instance or registers it, so each later call to init repeats the registry lookup.
		return new PLIFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public PLIFactoryImpl() {
		// Adds no setup of its own; instances differ only in what EFactoryImpl keeps, such as the
		// package it is attached to.
		super();
	}

	/**
	 * Only the classifier ID is read, not the owning package, so an EClass from some other package
	 * that happens to have ID 9 would still yield a ProcedureBlockImpl. A null eClass throws
	 * NullPointerException at the getClassifierID call. Every case number must match the ID the
	 * package assigns; adding or reordering classifiers there means updating this switch and the
	 * two data-type switches below.
	 */
	public EObject create(EClass eClass) {
		// Worked example: an EClass whose getClassifierID returns 42 takes case 42 and comes back
		// as a new ProcedureStatementImpl; an ID with no case falls through to default and throws.
		switch (eClass.getClassifierID()) {
		// IDs 0 and 1 have no case here, so an EClass carrying either ID reaches the default and
		// throws.
		case 2: return createProgramStructureNode();
		case 3: return createMacroProgramStructureNode();
		case 4: return createNodeReference();
		case 5: return createSourceFile();
		case 6: return createProgramSourceFile();
		case 7: return createProcessDirective();
		case 8: return createPackageBlock();
		case 9: return createProcedureBlock();
		case 10: return createBeginBlock();
		case 11: return createDoGroup();
		case 12: return createIfElseCompoundStatement();
		case 13: return createSelectGroup();
		case 14: return createWhenCompoundStatement();
		case 15: return createOtherwiseCompoundStatement();
		case 16: return createOnCompoundStatement();
		case 17: return createMacroProcedureBlock();
		case 18: return createMacroDoGroup();
		case 19: return createMacroIfElseCompoundStatement();
		case 20: return createMacroSelectGroup();
		case 21: return createMacroWhenCompoundStatement();
		case 22: return createMacroOtherwiseCompoundStatement();
		// ID 23 is skipped; it falls to the default branch.
		case 24: return createAsterisk();
		// There is no case for 25, so that ID throws like any other unlisted one.
		case 26: return createLiteral();
		case 27: return createConditionPrefix();
		case 28: return createCondition();
		// ID 29 has no case and ends in the IllegalArgumentException below.
		case 30: return createLabelPrefix();
		case 31: return createLabel();
		// 32 is not handled and reaches default.
		case 33: return createPackageStatement();
		// ID 34 is absent from the switch, so it throws.
		case 35: return createExportsAll();
		case 36: return createExportsProcedureList();
		case 37: return createProcedureListItem();
		// No entry for 38; create rejects it.
		case 39: return createReservesAll();
		case 40: return createReservesVariableList();
		case 41: return createPackageOption();
		case 42: return createProcedureStatement();
		case 43: return createAttribute();
		case 44: return createMacroReferenceAttribute();
		case 45: return createReferableLengthAttribute();
		case 46: return createPictureAttribute();
		case 47: return createPrecisionSpecAttribute();
		case 48: return createDimensionAttribute();
		case 49: return createBounds();
		case 50: return createBound();
		case 51: return createLevel();
		case 52: return createEntryAttribute();
		// ID 53 has no case and goes to the default throw.
		case 54: return createNonStructureParameterDescription();
		case 55: return createStructureParameterDescription();
		case 56: return createTypeReferencingAttribute();
		case 57: return createLabelAttribute();
		case 58: return createAttributeListAttribute();
		case 59: return createVariableReferencingAttribute();
		case 60: return createDefinedAttribute();
		case 61: return createISubDefinedAttribute();
		// 62 is missing from the cases, so an EClass with that ID cannot be created here.
		case 63: return createInitialValueAttribute();
		case 64: return createInitialCallAttribute();
		case 65: return createInitialToAttribute();
		case 66: return createInitialItem();
		// ID 67 is skipped and throws.
		case 68: return createInitialItemList();
		case 69: return createIterationSpecification();
		case 70: return createBasedAttribute();
		case 71: return createEnvironmentAttribute();
		case 72: return createExternalAttribute();
		case 73: return createGenericAttribute();
		case 74: return createEntryWhenReference();
		// No case for 75; it reaches the default.
		case 76: return createGenericDescriptorAny();
		case 77: return createGenericDescriptorAttributes();
		case 78: return createEntryOtherwiseReference();
		case 79: return createOptionsAttribute();
		case 80: return createEntryOption();
		case 81: return createLinkageOption();
		case 82: return createNoMapOption();
		case 83: return createValueAttribute();
		case 84: return createDateAttribute();
		case 85: return createReservedAttribute();
		case 86: return createSuppressAttribute();
		case 87: return createProcedureOption();
		case 88: return createEntryStatement();
		case 89: return createBeginStatement();
		case 90: return createBeginOption();
		case 91: return createDoStatement();
		// ID 92 is absent, so it falls through to the exception.
		case 93: return createDoType1();
		case 94: return createDoType2();
		case 95: return createLoopCondition();
		case 96: return createDoType3();
		case 97: return createDoSpecification();
		// 98 has no case here.
		case 99: return createByToCondition();
		case 100: return createUpThruCondition();
		case 101: return createDownThruCondition();
		case 102: return createRepeatCondition();
		case 103: return createDoType4();
		case 104: return createIfStatement();
		case 105: return createElseStatement();
		case 106: return createSelectStatement();
		case 107: return createWhenStatement();
		case 108: return createOtherwiseStatement();
		case 109: return createEndStatement();
		case 110: return createOnStatement();
		case 111: return createOnStatementSystemUnit();
		case 112: return createAllocateStatement();
		case 113: return createAllocation();
		// ID 114 is not handled and throws.
		case 115: return createControlledAllocateOptions();
		case 116: return createBasedAllocateOptions();
		case 117: return createAssertStatement();
		// No case exists for 118.
		case 119: return createAssertFalseType();
		case 120: return createAssertTrueType();
		case 121: return createAssertUnreachableType();
		case 122: return createAssertCompareType();
		case 123: return createAssignmentStatement();
		// ID 124 is unlisted and ends in the default branch.
		case 125: return createAssignByName();
		case 126: return createAssignByDimacross();
		case 127: return createAttachStatement();
		case 128: return createCallStatement();
		case 129: return createCancelThreadStatement();
		// 130 is skipped by the switch.
		case 131: return createFileReferenceClause();
		case 132: return createAllFilesClause();
		case 133: return createCloseStatement();
		case 134: return createFlushStatement();
		case 135: return createOpenStatement();
		case 136: return createOpenOptionsGroup();
		case 137: return createDeclareStatement();
		case 138: return createXDeclareStatement();
		case 139: return createDeclarePart();
		// ID 140 has no case. ID 138 sits just above this gap, mapped to createXDeclareStatement,
		// which is defined at the end of the class rather than in ID order.
		case 141: return createPLIName();
		case 142: return createFactoredDeclarePartItem();
		case 143: return createDefineAliasStatement();
		case 144: return createDefineOrdinalStatement();
		case 145: return createOrdinalValue();
		case 146: return createDefineStructureStatement();
		case 147: return createStructurePart();
		// ID 148 is unlisted and throws.
		case 149: return createFactoredStructurePartItem();
		case 150: return createDefaultStatement();
		// No case for 151.
		case 152: return createDefaultDescriptorsClause();
		case 153: return createDefaultRangeClause();
		case 154: return createFactoredDefaultClause();
		case 155: return createDefaultValueAttribute();
		case 156: return createValueAttributeList();
		// ID 157 is skipped and reaches default.
		case 158: return createRangePrefix();
		case 159: return createRangeStartEnd();
		case 160: return createDelayStatement();
		case 161: return createDeleteStatement();
		case 162: return createDetachStatement();
		case 163: return createDisplayStatement();
		case 164: return createExitStatement();
		case 165: return createFetchStatement();
		case 166: return createFetchPart();
		// 167 has no case.
		case 168: return createReleaseEntryStatement();
		case 169: return createReleaseAllStatement();
		case 170: return createFormatStatement();
		case 171: return createFormatItem();
		case 172: return createFieldWidthFormatItem();
		case 173: return createCFormatItem();
		case 174: return createColumnFormatItem();
		case 175: return createEFormatItem();
		case 176: return createFFormatItem();
		case 177: return createLineFormatItem();
		case 178: return createPFormatItem();
		case 179: return createRFormatItem();
		case 180: return createSkipFormatItem();
		case 181: return createFormatListFormatItem();
		case 182: return createFreeStatement();
		case 183: return createFreeOption();
		case 184: return createFreeBasedOption();
		// ID 185 is absent from the switch.
		case 186: return createGetStringStatement();
		case 187: return createGetFileStatement();
		// No entry for 188.
		case 189: return createPutStringStatement();
		case 190: return createPutFileStatement();
		case 191: return createStreamFileOption();
		case 192: return createStreamCopyOption();
		// ID 193 falls to the default throw.
		case 194: return createStreamSkipOption();
		case 195: return createStreamLineOption();
		case 196: return createStreamPageOption();
		// 197 is skipped.
		case 198: return createExpressionDataListItem();
		case 199: return createDoType3DataListItem();
		// ID 200 has no case.
		case 201: return createDataDataSpecification();
		case 202: return createListDataSpecification();
		case 203: return createEditDataSpecification();
		case 204: return createDataListFormatListSpecifications();
		case 205: return createGoToStatement();
		case 206: return createIterateStatement();
		case 207: return createLeaveStatement();
		case 208: return createLocateStatement();
		case 209: return createNullStatement();
		case 210: return createReadStatement();
		// The run of IDs from 211 through 214 is not handled, so all four throw.
		case 215: return createFromOption();
		case 216: return createIgnoreOption();
		case 217: return createIntoOption();
		case 218: return createKeyOption();
		case 219: return createKeyToOption();
		case 220: return createKeyFromOption();
		case 221: return createSetOption();
		case 222: return createWriteStatement();
		case 223: return createRewriteStatement();
		case 224: return createRevertStatement();
		case 225: return createSignalStatement();
		case 226: return createResignalStatement();
		case 227: return createReturnStatement();
		case 228: return createStopStatement();
		case 229: return createWaitStatement();
		case 230: return createImplicitBuiltinDeclaration();
		case 231: return createImplicitDeclaration();
		case 232: return createSimpleReference();
		case 233: return createDotQualifiedReference();
		case 234: return createLocatorQualifiedReference();
		case 235: return createHandleQualifiedReference();
		case 236: return createUnaryExpression();
		case 237: return createParenthesizedExpression();
		// ID 238 is skipped and reaches default.
		case 239: return createExponentiationExpression();
		case 240: return createMultiplicationExpression();
		case 241: return createDivisionExpression();
		case 242: return createAdditionExpression();
		case 243: return createSubtractionExpression();
		case 244: return createConcatenationExpression();
		case 245: return createLessThanExpression();
		case 246: return createNotLessThanExpression();
		case 247: return createLessThanOrEqualExpression();
		case 248: return createEqualsExpression();
		case 249: return createNotEqualsExpression();
		case 250: return createLessThanOrGreaterThanExpression();
		case 251: return createGreaterThanOrEqualExpression();
		case 252: return createGreaterThanExpression();
		case 253: return createNotGreaterThanExpression();
		case 254: return createAndExpression();
		case 255: return createXorExpression();
		case 256: return createOrExpression();
		case 257: return createPrefixOperator();
		case 258: return createInfixOperator();
		case 259: return createMacroProcedureStatement();
		case 260: return createMacroActivateStatement();
		case 261: return createActivatePart();
		case 262: return createMacroReturnStatement();
		case 263: return createMacroAnswerStatement();
		// No case for 264.
		case 265: return createColumnAnswerOption();
		case 266: return createPageAnswerOption();
		case 267: return createMarginAnswerOption();
		case 268: return createSkipAnswerOption();
		case 269: return createMacroCallStatement();
		case 270: return createMacroAssignmentStatement();
		case 271: return createMacroDeactivateStatement();
		case 272: return createMacroDeclareStatement();
		case 273: return createMacroDeclarePart();
		// ID 274 is absent and throws.
		case 275: return createMacroFactoredDeclarePartItem();
		case 276: return createMacroDoStatement();
		case 277: return createMacroDoTypeSkip();
		case 278: return createMacroEndStatement();
		case 279: return createMacroGoToStatement();
		case 280: return createMacroIfStatement();
		case 281: return createMacroElseStatement();
		case 282: return createMacroIterateStatement();
		case 283: return createMacroLeaveStatement();
		case 284: return createMacroNullStatement();
		case 285: return createMacroSelectStatement();
		case 286: return createMacroWhenStatement();
		case 287: return createMacroOtherwiseStatement();
		case 288: return createMacroReplaceStatement();
		case 289: return createMacroIncludeStatement();
		// 290 has no case here.
		case 291: return createMemberIncludable();
		case 292: return createDDNameIncludable();
		case 293: return createAbsoluteIncludable();
		case 294: return createMacroXIncludeStatement();
		case 295: return createMacroInscanStatement();
		case 296: return createMacroXInscanStatement();
		case 297: return createMacroNoteStatement();
		case 298: return createLineDirective();
		case 299: return createNoPrintDirective();
		case 300: return createPageDirective();
		case 301: return createPopDirective();
		case 302: return createPrintDirective();
		case 303: return createPushDirective();
		case 304: return createSkipDirective();
		case 305: return createExecStatement();
		case 306: return createExecCicsStatement();
		case 307: return createExecDliStatement();
		case 308: return createExecSqlStatement();
		case 309: return createMacroReferenceStatement();
		case 310: return createReinitStatement();
		// The cases from 311 upward are not in alphabetical order; each must stay paired with the
		// exact ID its classifier has in the package.
		case 311: return createJSONNameAttribute();
		case 312: return createForceAttribute();
		case 313: return createQualifyStatement();
		case 314: return createQualifyBlock();
		case 315: return createXDefineAliasStatement();
		case 316: return createXDefineOrdinalStatement();
		case 317: return createXDefineStructureStatement();
		case 318: return createExpressionListAttribute();
		// 319 is the highest class ID handled; data-type IDs start at 320 and are dispatched by
		// createFromString and convertToString instead.
		case 319: return createXMLNameAttribute();
		default:
			// Any classifier ID without a case lands here, including a data-type ID such as 320
			// that is passed in as an EClass. The message names the class so the bad classifier
			// can be found.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Every case delegates to a helper that returns the enumerator matching the text or throws
	 * IllegalArgumentException. For example, ID 329 routes to createFormatItemTypeFromString,
	 * which calls FormatItemType.get on the string. A null eDataType throws NullPointerException
	 * at getClassifierID.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// The case IDs 320 to 333 must stay in step with the ones in convertToString, so that a
		// value read by one method can be written back by the other.
		switch (eDataType.getClassifierID()) {
		case 320:
			return createLiteralTypeFromString(eDataType, initialValue);
		case 321:
			return createConditionNameFromString(eDataType, initialValue);
		case 322:
			return createPackageOptionTypeFromString(eDataType, initialValue);
		case 323:
			return createAttributeTypeFromString(eDataType, initialValue);
		case 324:
			return createEntryOptionTypeFromString(eDataType, initialValue);
		case 325:
			return createSuppressOptionFromString(eDataType, initialValue);
		case 326:
			return createProcedureOptionTypeFromString(eDataType, initialValue);
		case 327:
			return createBeginOptionTypeFromString(eDataType, initialValue);
		case 328:
			return createAssignOperatorFromString(eDataType, initialValue);
		case 329:
			return createFormatItemTypeFromString(eDataType, initialValue);
		case 330:
			return createPrefixOperatorTypeFromString(eDataType, initialValue);
		case 331:
			return createInfixOperatorTypeFromString(eDataType, initialValue);
		case 332:
			return createActivateOptionFromString(eDataType, initialValue);
		case 333:
			return createForceOptionFromString(eDataType, initialValue);
		default:
			// Reached by any data-type ID outside 320 to 333, which includes class IDs; the
			// message names the data type.
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Mirrors createFromString case for case. Each helper turns null into null and otherwise uses
	 * the value's toString, so the round trip depends on what each enumeration's toString returns.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// For example, ID 331 routes to convertInfixOperatorTypeToString; an ID without a case
		// throws, even when instanceValue is null.
		switch (eDataType.getClassifierID()) {
		case 320:
			return convertLiteralTypeToString(eDataType, instanceValue);
		case 321:
			return convertConditionNameToString(eDataType, instanceValue);
		case 322:
			return convertPackageOptionTypeToString(eDataType, instanceValue);
		case 323:
			return convertAttributeTypeToString(eDataType, instanceValue);
		case 324:
			return convertEntryOptionTypeToString(eDataType, instanceValue);
		case 325:
			return convertSuppressOptionToString(eDataType, instanceValue);
		case 326:
			return convertProcedureOptionTypeToString(eDataType, instanceValue);
		case 327:
			return convertBeginOptionTypeToString(eDataType, instanceValue);
		case 328:
			return convertAssignOperatorToString(eDataType, instanceValue);
		case 329:
			return convertFormatItemTypeToString(eDataType, instanceValue);
		case 330:
			return convertPrefixOperatorTypeToString(eDataType, instanceValue);
		case 331:
			return convertInfixOperatorTypeToString(eDataType, instanceValue);
		case 332:
			return convertActivateOptionToString(eDataType, instanceValue);
		case 333:
			return convertForceOptionToString(eDataType, instanceValue);
		default:
			// Unlisted data-type IDs throw here before instanceValue is looked at.
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Classifier ID 2 in create leads here; every call returns a distinct new object.
	 */
	@Override
	public ProgramStructureNode createProgramStructureNode() {
		ProgramStructureNodeImpl programStructureNode = new ProgramStructureNodeImpl();
		return programStructureNode;
	}

	/**
	 * create sends ID 3 here; callers may also call it directly and skip the switch.
	 */
	@Override
	public MacroProgramStructureNode createMacroProgramStructureNode() {
		MacroProgramStructureNodeImpl macroProgramStructureNode = new MacroProgramStructureNodeImpl();
		return macroProgramStructureNode;
	}

	/**
	 * Reached from create for ID 4; the new object belongs to no container yet.
	 */
	@Override
	public NodeReference createNodeReference() {
		NodeReferenceImpl nodeReference = new NodeReferenceImpl();
		return nodeReference;
	}

	/**
	 * ID 5 routes here; the object returned is the Impl class, typed as its interface.
	 */
	@Override
	public SourceFile createSourceFile() {
		SourceFileImpl sourceFile = new SourceFileImpl();
		return sourceFile;
	}

	/**
	 * Case 6 of create; nothing is cached, so two calls give two separate objects.
	 */
	@Override
	public ProgramSourceFile createProgramSourceFile() {
		ProgramSourceFileImpl programSourceFile = new ProgramSourceFileImpl();
		return programSourceFile;
	}

	/**
	 * Handles classifier ID 7; its field values are whatever the Impl constructor sets.
	 */
	@Override
	public ProcessDirective createProcessDirective() {
		ProcessDirectiveImpl processDirective = new ProcessDirectiveImpl();
		return processDirective;
	}

	/**
	 * Classifier ID 8 in create leads here; each call yields a fresh object.
	 */
	@Override
	public PackageBlock createPackageBlock() {
		PackageBlockImpl packageBlock = new PackageBlockImpl();
		return packageBlock;
	}

	/**
	 * create sends ID 9 here, the example traced in create.
	 */
	@Override
	public ProcedureBlock createProcedureBlock() {
		ProcedureBlockImpl procedureBlock = new ProcedureBlockImpl();
		return procedureBlock;
	}

	/**
	 * Reached from create for ID 10; the result has no container until a caller adds it to one.
	 */
	@Override
	public BeginBlock createBeginBlock() {
		BeginBlockImpl beginBlock = new BeginBlockImpl();
		return beginBlock;
	}

	/**
	 * ID 11 routes here; no shared instance is kept.
	 */
	@Override
	public DoGroup createDoGroup() {
		DoGroupImpl doGroup = new DoGroupImpl();
		return doGroup;
	}

	/**
	 * Case 12 of create; returns the Impl class behind the interface type.
	 */
	@Override
	public IfElseCompoundStatement createIfElseCompoundStatement() {
		IfElseCompoundStatementImpl ifElseCompoundStatement = new IfElseCompoundStatementImpl();
		return ifElseCompoundStatement;
	}

	/**
	 * Handles classifier ID 13; callers can use it directly without an EClass.
	 */
	@Override
	public SelectGroup createSelectGroup() {
		SelectGroupImpl selectGroup = new SelectGroupImpl();
		return selectGroup;
	}

	/**
	 * Classifier ID 14 in create leads here; a new object on every call.
	 */
	@Override
	public WhenCompoundStatement createWhenCompoundStatement() {
		WhenCompoundStatementImpl whenCompoundStatement = new WhenCompoundStatementImpl();
		return whenCompoundStatement;
	}

	/**
	 * create sends ID 15 here; the object starts with its constructor defaults.
	 */
	@Override
	public OtherwiseCompoundStatement createOtherwiseCompoundStatement() {
		OtherwiseCompoundStatementImpl otherwiseCompoundStatement = new OtherwiseCompoundStatementImpl();
		return otherwiseCompoundStatement;
	}

	/**
	 * Reached from create for ID 16; nothing links the result to a parent.
	 */
	@Override
	public OnCompoundStatement createOnCompoundStatement() {
		OnCompoundStatementImpl onCompoundStatement = new OnCompoundStatementImpl();
		return onCompoundStatement;
	}

	/**
	 * ID 17 routes here; each call allocates a separate instance.
	 */
	@Override
	public MacroProcedureBlock createMacroProcedureBlock() {
		MacroProcedureBlockImpl macroProcedureBlock = new MacroProcedureBlockImpl();
		return macroProcedureBlock;
	}

	/**
	 * Case 18 of create; the Impl object is returned through its interface type.
	 */
	@Override
	public MacroDoGroup createMacroDoGroup() {
		MacroDoGroupImpl macroDoGroup = new MacroDoGroupImpl();
		return macroDoGroup;
	}

	/**
	 * Handles classifier ID 19; no state on the factory changes.
	 */
	@Override
	public MacroIfElseCompoundStatement createMacroIfElseCompoundStatement() {
		MacroIfElseCompoundStatementImpl macroIfElseCompoundStatement = new MacroIfElseCompoundStatementImpl();
		return macroIfElseCompoundStatement;
	}

	/**
	 * Classifier ID 20 in create leads here; the result is never reused.
	 */
	@Override
	public MacroSelectGroup createMacroSelectGroup() {
		MacroSelectGroupImpl macroSelectGroup = new MacroSelectGroupImpl();
		return macroSelectGroup;
	}

	/**
	 * create sends ID 21 here; callers may skip create and call this directly.
	 */
	@Override
	public MacroWhenCompoundStatement createMacroWhenCompoundStatement() {
		MacroWhenCompoundStatementImpl macroWhenCompoundStatement = new MacroWhenCompoundStatementImpl();
		return macroWhenCompoundStatement;
	}

	/**
	 * Reached from create for ID 22, the last ID before the gap at 23.
	 */
	@Override
	public MacroOtherwiseCompoundStatement createMacroOtherwiseCompoundStatement() {
		MacroOtherwiseCompoundStatementImpl macroOtherwiseCompoundStatement = new MacroOtherwiseCompoundStatementImpl();
		return macroOtherwiseCompoundStatement;
	}

	/**
	 * ID 24 routes here; a new object each time.
	 */
	@Override
	public Asterisk createAsterisk() {
		AsteriskImpl asterisk = new AsteriskImpl();
		return asterisk;
	}

	/**
	 * Case 26 of create; the result is not yet placed in any container.
	 */
	@Override
	public Literal createLiteral() {
		LiteralImpl literal = new LiteralImpl();
		return literal;
	}

	/**
	 * Handles classifier ID 27; the Impl constructor alone sets its starting values.
	 */
	@Override
	public ConditionPrefix createConditionPrefix() {
		ConditionPrefixImpl conditionPrefix = new ConditionPrefixImpl();
		return conditionPrefix;
	}

	/**
	 * Classifier ID 28 in create leads here, just before the gap at 29.
	 */
	@Override
	public Condition createCondition() {
		ConditionImpl condition = new ConditionImpl();
		return condition;
	}

	/**
	 * create sends ID 30 here; each call returns a separate object.
	 */
	@Override
	public LabelPrefix createLabelPrefix() {
		LabelPrefixImpl labelPrefix = new LabelPrefixImpl();
		return labelPrefix;
	}

	/**
	 * Reached from create for ID 31; no instance is shared between calls.
	 */
	@Override
	public Label createLabel() {
		LabelImpl label = new LabelImpl();
		return label;
	}

	/**
	 * ID 33 routes here; the object is returned as its interface type.
	 */
	@Override
	public PackageStatement createPackageStatement() {
		PackageStatementImpl packageStatement = new PackageStatementImpl();
		return packageStatement;
	}

	/**
	 * Case 35 of create; a fresh object on every call.
	 */
	@Override
	public ExportsAll createExportsAll() {
		ExportsAllImpl exportsAll = new ExportsAllImpl();
		return exportsAll;
	}

	/**
	 * Handles classifier ID 36; the factory's state is unchanged by it.
	 */
	@Override
	public ExportsProcedureList createExportsProcedureList() {
		ExportsProcedureListImpl exportsProcedureList = new ExportsProcedureListImpl();
		return exportsProcedureList;
	}

	/**
	 * Classifier ID 37 in create leads here; callers can also call it directly.
	 */
	@Override
	public ProcedureListItem createProcedureListItem() {
		ProcedureListItemImpl procedureListItem = new ProcedureListItemImpl();
		return procedureListItem;
	}

	/**
	 * create sends ID 39 here; the result starts with constructor defaults.
	 */
	@Override
	public ReservesAll createReservesAll() {
		ReservesAllImpl reservesAll = new ReservesAllImpl();
		return reservesAll;
	}

	/**
	 * Reached from create for ID 40; nothing is cached.
	 */
	@Override
	public ReservesVariableList createReservesVariableList() {
		ReservesVariableListImpl reservesVariableList = new ReservesVariableListImpl();
		return reservesVariableList;
	}

	/**
	 * ID 41 routes here; the new object has no container.
	 */
	@Override
	public PackageOption createPackageOption() {
		PackageOptionImpl packageOption = new PackageOptionImpl();
		return packageOption;
	}

	/**
	 * Case 42 of create, the ID used in the worked example on create.
	 */
	@Override
	public ProcedureStatement createProcedureStatement() {
		ProcedureStatementImpl procedureStatement = new ProcedureStatementImpl();
		return procedureStatement;
	}

	/**
	 * Handles classifier ID 43; each call builds a distinct object.
	 */
	@Override
	public Attribute createAttribute() {
		AttributeImpl attribute = new AttributeImpl();
		return attribute;
	}

	/**
	 * Classifier ID 44 in create leads here; the Impl is returned behind its interface.
	 */
	@Override
	public MacroReferenceAttribute createMacroReferenceAttribute() {
		MacroReferenceAttributeImpl macroReferenceAttribute = new MacroReferenceAttributeImpl();
		return macroReferenceAttribute;
	}

	/**
	 * create sends ID 45 here; no instance is kept on the factory.
	 */
	@Override
	public ReferableLengthAttribute createReferableLengthAttribute() {
		ReferableLengthAttributeImpl referableLengthAttribute = new ReferableLengthAttributeImpl();
		return referableLengthAttribute;
	}

	/**
	 * Reached from create for ID 46; a new object per call.
	 */
	@Override
	public PictureAttribute createPictureAttribute() {
		PictureAttributeImpl pictureAttribute = new PictureAttributeImpl();
		return pictureAttribute;
	}

	/**
	 * ID 47 routes here; its starting values come from the Impl constructor.
	 */
	@Override
	public PrecisionSpecAttribute createPrecisionSpecAttribute() {
		PrecisionSpecAttributeImpl precisionSpecAttribute = new PrecisionSpecAttributeImpl();
		return precisionSpecAttribute;
	}

	/**
	 * Case 48 of create; the caller decides where the object is contained.
	 */
	@Override
	public DimensionAttribute createDimensionAttribute() {
		DimensionAttributeImpl dimensionAttribute = new DimensionAttributeImpl();
		return dimensionAttribute;
	}

	/**
	 * Handles classifier ID 49; each call returns a separate instance.
	 */
	@Override
	public Bounds createBounds() {
		BoundsImpl bounds = new BoundsImpl();
		return bounds;
	}

	/**
	 * Classifier ID 50 in create leads here; callable directly as well.
	 */
	@Override
	public Bound createBound() {
		BoundImpl bound = new BoundImpl();
		return bound;
	}

	/**
	 * create sends ID 51 here; no caching takes place.
	 */
	@Override
	public Level createLevel() {
		LevelImpl level = new LevelImpl();
		return level;
	}

	/**
	 * Reached from create for ID 52; the gap at 53 follows it.
	 */
	@Override
	public EntryAttribute createEntryAttribute() {
		EntryAttributeImpl entryAttribute = new EntryAttributeImpl();
		return entryAttribute;
	}

	/**
	 * ID 54 routes here; a fresh object every time.
	 */
	@Override
	public NonStructureParameterDescription createNonStructureParameterDescription() {
		NonStructureParameterDescriptionImpl nonStructureParameterDescription = new NonStructureParameterDescriptionImpl();
		return nonStructureParameterDescription;
	}

	/**
	 * Case 55 of create; the result is typed as its interface.
	 */
	@Override
	public StructureParameterDescription createStructureParameterDescription() {
		StructureParameterDescriptionImpl structureParameterDescription = new StructureParameterDescriptionImpl();
		return structureParameterDescription;
	}

	/**
	 * Handles classifier ID 56; no factory state is touched.
	 */
	@Override
	public TypeReferencingAttribute createTypeReferencingAttribute() {
		TypeReferencingAttributeImpl typeReferencingAttribute = new TypeReferencingAttributeImpl();
		return typeReferencingAttribute;
	}

	/**
	 * Classifier ID 57 in create leads here; each call gives a new object.
	 */
	@Override
	public LabelAttribute createLabelAttribute() {
		LabelAttributeImpl labelAttribute = new LabelAttributeImpl();
		return labelAttribute;
	}

	/**
	 * create sends ID 58 here; the object has no container yet.
	 */
	@Override
	public AttributeListAttribute createAttributeListAttribute() {
		AttributeListAttributeImpl attributeListAttribute = new AttributeListAttributeImpl();
		return attributeListAttribute;
	}

	/**
	 * Reached from create for ID 59; constructor defaults only.
	 */
	@Override
	public VariableReferencingAttribute createVariableReferencingAttribute() {
		VariableReferencingAttributeImpl variableReferencingAttribute = new VariableReferencingAttributeImpl();
		return variableReferencingAttribute;
	}

	/**
	 * ID 60 routes here; every call allocates anew.
	 */
	@Override
	public DefinedAttribute createDefinedAttribute() {
		DefinedAttributeImpl definedAttribute = new DefinedAttributeImpl();
		return definedAttribute;
	}

	/**
	 * Case 61 of create, the last ID before the gap at 62.
	 */
	@Override
	public ISubDefinedAttribute createISubDefinedAttribute() {
		ISubDefinedAttributeImpl iSubDefinedAttribute = new ISubDefinedAttributeImpl();
		return iSubDefinedAttribute;
	}

	/**
	 * Handles classifier ID 63; a separate object per call.
	 */
	@Override
	public InitialValueAttribute createInitialValueAttribute() {
		InitialValueAttributeImpl initialValueAttribute = new InitialValueAttributeImpl();
		return initialValueAttribute;
	}

	/**
	 * Classifier ID 64 in create leads here; nothing is reused.
	 */
	@Override
	public InitialCallAttribute createInitialCallAttribute() {
		InitialCallAttributeImpl initialCallAttribute = new InitialCallAttributeImpl();
		return initialCallAttribute;
	}

	/**
	 * create sends ID 65 here; the Impl is returned through its interface.
	 */
	@Override
	public InitialToAttribute createInitialToAttribute() {
		InitialToAttributeImpl initialToAttribute = new InitialToAttributeImpl();
		return initialToAttribute;
	}

	/**
	 * Reached from create for ID 66; the result is not contained anywhere yet.
	 */
	@Override
	public InitialItem createInitialItem() {
		InitialItemImpl initialItem = new InitialItemImpl();
		return initialItem;
	}

	/**
	 * ID 68 routes here, just after the gap at 67.
	 */
	@Override
	public InitialItemList createInitialItemList() {
		InitialItemListImpl initialItemList = new InitialItemListImpl();
		return initialItemList;
	}

	/**
	 * Case 69 of create; each call yields a fresh instance.
	 */
	@Override
	public IterationSpecification createIterationSpecification() {
		IterationSpecificationImpl iterationSpecification = new IterationSpecificationImpl();
		return iterationSpecification;
	}

	/**
	 * Handles classifier ID 70; callable directly without an EClass.
	 */
	@Override
	public BasedAttribute createBasedAttribute() {
		BasedAttributeImpl basedAttribute = new BasedAttributeImpl();
		return basedAttribute;
	}

	/**
	 * Classifier ID 71 in create leads here; constructor defaults apply.
	 */
	@Override
	public EnvironmentAttribute createEnvironmentAttribute() {
		EnvironmentAttributeImpl environmentAttribute = new EnvironmentAttributeImpl();
		return environmentAttribute;
	}

	/**
	 * create sends ID 72 here; no instance is shared.
	 */
	@Override
	public ExternalAttribute createExternalAttribute() {
		ExternalAttributeImpl externalAttribute = new ExternalAttributeImpl();
		return externalAttribute;
	}

	/**
	 * Reached from create for ID 73; a new object every time.
	 */
	@Override
	public GenericAttribute createGenericAttribute() {
		GenericAttributeImpl genericAttribute = new GenericAttributeImpl();
		return genericAttribute;
	}

	/**
	 * ID 74 routes here, just before the gap at 75.
	 */
	@Override
	public EntryWhenReference createEntryWhenReference() {
		EntryWhenReferenceImpl entryWhenReference = new EntryWhenReferenceImpl();
		return entryWhenReference;
	}

	/**
	 * Case 76 of create; the object is returned as its interface type.
	 */
	@Override
	public GenericDescriptorAny createGenericDescriptorAny() {
		GenericDescriptorAnyImpl genericDescriptorAny = new GenericDescriptorAnyImpl();
		return genericDescriptorAny;
	}

	/**
	 * Handles classifier ID 77; the factory keeps nothing from the call.
	 */
	@Override
	public GenericDescriptorAttributes createGenericDescriptorAttributes() {
		GenericDescriptorAttributesImpl genericDescriptorAttributes = new GenericDescriptorAttributesImpl();
		return genericDescriptorAttributes;
	}

	/**
	 * Classifier ID 78 in create leads here; each call builds a new object.
	 */
	@Override
	public EntryOtherwiseReference createEntryOtherwiseReference() {
		EntryOtherwiseReferenceImpl entryOtherwiseReference = new EntryOtherwiseReferenceImpl();
		return entryOtherwiseReference;
	}

	/**
	 * create sends ID 79 here; the caller must attach the result to a container.
	 */
	@Override
	public OptionsAttribute createOptionsAttribute() {
		OptionsAttributeImpl optionsAttribute = new OptionsAttributeImpl();
		return optionsAttribute;
	}

	/**
	 * Reached from create for ID 80; no caching.
	 */
	@Override
	public EntryOption createEntryOption() {
		EntryOptionImpl entryOption = new EntryOptionImpl();
		return entryOption;
	}

	/**
	 * ID 81 routes here; a distinct instance per call.
	 */
	@Override
	public LinkageOption createLinkageOption() {
		LinkageOptionImpl linkageOption = new LinkageOptionImpl();
		return linkageOption;
	}

	/**
	 * Case 82 of create; the Impl constructor sets any starting values.
	 */
	@Override
	public NoMapOption createNoMapOption() {
		NoMapOptionImpl noMapOption = new NoMapOptionImpl();
		return noMapOption;
	}

	/**
	 * Handles classifier ID 83; returns a fresh object.
	 */
	@Override
	public ValueAttribute createValueAttribute() {
		ValueAttributeImpl valueAttribute = new ValueAttributeImpl();
		return valueAttribute;
	}

	/**
	 * Classifier ID 84 in create leads here; callable directly too.
	 */
	@Override
	public DateAttribute createDateAttribute() {
		DateAttributeImpl dateAttribute = new DateAttributeImpl();
		return dateAttribute;
	}

	/**
	 * create sends ID 85 here; nothing is stored on the factory.
	 */
	@Override
	public ReservedAttribute createReservedAttribute() {
		ReservedAttributeImpl reservedAttribute = new ReservedAttributeImpl();
		return reservedAttribute;
	}

	/**
	 * Reached from create for ID 86; every call yields a new object.
	 */
	@Override
	public SuppressAttribute createSuppressAttribute() {
		SuppressAttributeImpl suppressAttribute = new SuppressAttributeImpl();
		return suppressAttribute;
	}

	/**
	 * ID 87 routes here; the result is typed as its interface.
	 */
	@Override
	public ProcedureOption createProcedureOption() {
		ProcedureOptionImpl procedureOption = new ProcedureOptionImpl();
		return procedureOption;
	}

	/**
	 * Case 88 of create; no container is set on the new object.
	 */
	@Override
	public EntryStatement createEntryStatement() {
		EntryStatementImpl entryStatement = new EntryStatementImpl();
		return entryStatement;
	}

	/**
	 * Handles classifier ID 89; each call is independent of the others.
	 */
	@Override
	public BeginStatement createBeginStatement() {
		BeginStatementImpl beginStatement = new BeginStatementImpl();
		return beginStatement;
	}

	/**
	 * Classifier ID 90 in create leads here; constructor defaults only.
	 */
	@Override
	public BeginOption createBeginOption() {
		BeginOptionImpl beginOption = new BeginOptionImpl();
		return beginOption;
	}

	/**
	 * create sends ID 91 here, the last before the gap at 92.
	 */
	@Override
	public DoStatement createDoStatement() {
		DoStatementImpl doStatement = new DoStatementImpl();
		return doStatement;
	}

	/**
	 * Reached from create for ID 93; a fresh instance each time.
	 */
	@Override
	public DoType1 createDoType1() {
		DoType1Impl doType1 = new DoType1Impl();
		return doType1;
	}

	/**
	 * ID 94 routes here; no instance is shared between callers.
	 */
	@Override
	public DoType2 createDoType2() {
		DoType2Impl doType2 = new DoType2Impl();
		return doType2;
	}

	/**
	 * Case 95 of create; the object is returned as its interface.
	 */
	@Override
	public LoopCondition createLoopCondition() {
		LoopConditionImpl loopCondition = new LoopConditionImpl();
		return loopCondition;
	}

	/**
	 * Handles classifier ID 96; it is distinct from createDoType3DataListItem at ID 199.
	 */
	@Override
	public DoType3 createDoType3() {
		DoType3Impl doType3 = new DoType3Impl();
		return doType3;
	}

	/**
	 * Classifier ID 97 in create leads here, just before the gap at 98.
	 */
	@Override
	public DoSpecification createDoSpecification() {
		DoSpecificationImpl doSpecification = new DoSpecificationImpl();
		return doSpecification;
	}

	/**
	 * create sends ID 99 here; each call allocates a new object.
	 */
	@Override
	public ByToCondition createByToCondition() {
		ByToConditionImpl byToCondition = new ByToConditionImpl();
		return byToCondition;
	}

	/**
	 * Reached from create for ID 100; nothing is cached.
	 */
	@Override
	public UpThruCondition createUpThruCondition() {
		UpThruConditionImpl upThruCondition = new UpThruConditionImpl();
		return upThruCondition;
	}

	/**
	 * ID 101 routes here; the result has no container yet.
	 */
	@Override
	public DownThruCondition createDownThruCondition() {
		DownThruConditionImpl downThruCondition = new DownThruConditionImpl();
		return downThruCondition;
	}

	/**
	 * Case 102 of create; its starting values come from the constructor.
	 */
	@Override
	public RepeatCondition createRepeatCondition() {
		RepeatConditionImpl repeatCondition = new RepeatConditionImpl();
		return repeatCondition;
	}

	/**
	 * Handles classifier ID 103; a new object per call.
	 */
	@Override
	public DoType4 createDoType4() {
		DoType4Impl doType4 = new DoType4Impl();
		return doType4;
	}

	/**
	 * Classifier ID 104 in create leads here; callable directly as well.
	 */
	@Override
	public IfStatement createIfStatement() {
		IfStatementImpl ifStatement = new IfStatementImpl();
		return ifStatement;
	}

	/**
	 * create sends ID 105 here; every call is separate.
	 */
	@Override
	public ElseStatement createElseStatement() {
		ElseStatementImpl elseStatement = new ElseStatementImpl();
		return elseStatement;
	}

	/**
	 * Reached from create for ID 106; the Impl is returned behind its interface.
	 */
	@Override
	public SelectStatement createSelectStatement() {
		SelectStatementImpl selectStatement = new SelectStatementImpl();
		return selectStatement;
	}

	/**
	 * ID 107 routes here; the factory's state is unchanged.
	 */
	@Override
	public WhenStatement createWhenStatement() {
		WhenStatementImpl whenStatement = new WhenStatementImpl();
		return whenStatement;
	}

	/**
	 * Case 108 of create; a fresh object each time.
	 */
	@Override
	public OtherwiseStatement createOtherwiseStatement() {
		OtherwiseStatementImpl otherwiseStatement = new OtherwiseStatementImpl();
		return otherwiseStatement;
	}

	/**
	 * Handles classifier ID 109; the result is not yet placed anywhere.
	 */
	@Override
	public EndStatement createEndStatement() {
		EndStatementImpl endStatement = new EndStatementImpl();
		return endStatement;
	}

	/**
	 * Classifier ID 110 in create leads here; no instance reuse.
	 */
	@Override
	public OnStatement createOnStatement() {
		OnStatementImpl onStatement = new OnStatementImpl();
		return onStatement;
	}

	/**
	 * create sends ID 111 here; constructor defaults apply.
	 */
	@Override
	public OnStatementSystemUnit createOnStatementSystemUnit() {
		OnStatementSystemUnitImpl onStatementSystemUnit = new OnStatementSystemUnitImpl();
		return onStatementSystemUnit;
	}

	/**
	 * Reached from create for ID 112; each call builds a new object.
	 */
	@Override
	public AllocateStatement createAllocateStatement() {
		AllocateStatementImpl allocateStatement = new AllocateStatementImpl();
		return allocateStatement;
	}

	/**
	 * ID 113 routes here, just before the gap at 114.
	 */
	@Override
	public Allocation createAllocation() {
		AllocationImpl allocation = new AllocationImpl();
		return allocation;
	}

	/**
	 * Case 115 of create; a distinct instance per call.
	 */
	@Override
	public ControlledAllocateOptions createControlledAllocateOptions() {
		ControlledAllocateOptionsImpl controlledAllocateOptions = new ControlledAllocateOptionsImpl();
		return controlledAllocateOptions;
	}

	/**
	 * Handles classifier ID 116; typed as its interface.
	 */
	@Override
	public BasedAllocateOptions createBasedAllocateOptions() {
		BasedAllocateOptionsImpl basedAllocateOptions = new BasedAllocateOptionsImpl();
		return basedAllocateOptions;
	}

	/**
	 * Classifier ID 117 in create leads here; the gap at 118 follows.
	 */
	@Override
	public AssertStatement createAssertStatement() {
		AssertStatementImpl assertStatement = new AssertStatementImpl();
		return assertStatement;
	}

	/**
	 * create sends ID 119 here; a new object every time.
	 */
	@Override
	public AssertFalseType createAssertFalseType() {
		AssertFalseTypeImpl assertFalseType = new AssertFalseTypeImpl();
		return assertFalseType;
	}

	/**
	 * Reached from create for ID 120; nothing is cached.
	 */
	@Override
	public AssertTrueType createAssertTrueType() {
		AssertTrueTypeImpl assertTrueType = new AssertTrueTypeImpl();
		return assertTrueType;
	}

	/**
	 * ID 121 routes here; the result has no container.
	 */
	@Override
	public AssertUnreachableType createAssertUnreachableType() {
		AssertUnreachableTypeImpl assertUnreachableType = new AssertUnreachableTypeImpl();
		return assertUnreachableType;
	}

	/**
	 * Case 122 of create; constructor defaults only.
	 */
	@Override
	public AssertCompareType createAssertCompareType() {
		AssertCompareTypeImpl assertCompareType = new AssertCompareTypeImpl();
		return assertCompareType;
	}

	/**
	 * Handles classifier ID 123, just before the gap at 124.
	 */
	@Override
	public AssignmentStatement createAssignmentStatement() {
		AssignmentStatementImpl assignmentStatement = new AssignmentStatementImpl();
		return assignmentStatement;
	}

	/**
	 * Classifier ID 125 in create leads here; each call returns a fresh object.
	 */
	@Override
	public AssignByName createAssignByName() {
		AssignByNameImpl assignByName = new AssignByNameImpl();
		return assignByName;
	}

	/**
	 * create sends ID 126 here; callable directly too.
	 */
	@Override
	public AssignByDimacross createAssignByDimacross() {
		AssignByDimacrossImpl assignByDimacross = new AssignByDimacrossImpl();
		return assignByDimacross;
	}

	/**
	 * Reached from create for ID 127; no shared instance.
	 */
	@Override
	public AttachStatement createAttachStatement() {
		AttachStatementImpl attachStatement = new AttachStatementImpl();
		return attachStatement;
	}

	/**
	 * ID 128 routes here; the Impl is returned through its interface.
	 */
	@Override
	public CallStatement createCallStatement() {
		CallStatementImpl callStatement = new CallStatementImpl();
		return callStatement;
	}

	/**
	 * Case 129 of create, the last ID before the gap at 130.
	 */
	@Override
	public CancelThreadStatement createCancelThreadStatement() {
		CancelThreadStatementImpl cancelThreadStatement = new CancelThreadStatementImpl();
		return cancelThreadStatement;
	}

	/**
	 * Handles classifier ID 131; each call builds a separate object.
	 */
	@Override
	public FileReferenceClause createFileReferenceClause() {
		FileReferenceClauseImpl fileReferenceClause = new FileReferenceClauseImpl();
		return fileReferenceClause;
	}

	/**
	 * Classifier ID 132 in create leads here; the factory keeps nothing.
	 */
	@Override
	public AllFilesClause createAllFilesClause() {
		AllFilesClauseImpl allFilesClause = new AllFilesClauseImpl();
		return allFilesClause;
	}

	/**
	 * create sends ID 133 here; a new object per call.
	 */
	@Override
	public CloseStatement createCloseStatement() {
		CloseStatementImpl closeStatement = new CloseStatementImpl();
		return closeStatement;
	}

	/**
	 * Reached from create for ID 134; no container is set.
	 */
	@Override
	public FlushStatement createFlushStatement() {
		FlushStatementImpl flushStatement = new FlushStatementImpl();
		return flushStatement;
	}

	/**
	 * ID 135 routes here; its starting values come from the constructor.
	 */
	@Override
	public OpenStatement createOpenStatement() {
		OpenStatementImpl openStatement = new OpenStatementImpl();
		return openStatement;
	}

	/**
	 * Case 136 of create; a fresh instance each time.
	 */
	@Override
	public OpenOptionsGroup createOpenOptionsGroup() {
		OpenOptionsGroupImpl openOptionsGroup = new OpenOptionsGroupImpl();
		return openOptionsGroup;
	}

	/**
	 * Handles classifier ID 137; createXDeclareStatement serves the next ID, 138.
	 */
	@Override
	public DeclareStatement createDeclareStatement() {
		DeclareStatementImpl declareStatement = new DeclareStatementImpl();
		return declareStatement;
	}

	/**
	 * Classifier ID 139 in create leads here; the gap at 140 follows.
	 */
	@Override
	public DeclarePart createDeclarePart() {
		DeclarePartImpl declarePart = new DeclarePartImpl();
		return declarePart;
	}

	/**
	 * create sends ID 141 here; every call is independent.
	 */
	@Override
	public PLIName createPLIName() {
		PLINameImpl pliName = new PLINameImpl();
		return pliName;
	}

	/**
	 * Reached from create for ID 142; the result is typed as its interface.
	 */
	@Override
	public FactoredDeclarePartItem createFactoredDeclarePartItem() {
		FactoredDeclarePartItemImpl factoredDeclarePartItem = new FactoredDeclarePartItemImpl();
		return factoredDeclarePartItem;
	}

	/**
	 * ID 143 routes here; createXDefineAliasStatement is a separate class at ID 315.
	 */
	@Override
	public DefineAliasStatement createDefineAliasStatement() {
		DefineAliasStatementImpl defineAliasStatement = new DefineAliasStatementImpl();
		return defineAliasStatement;
	}

	/**
	 * Case 144 of create; createXDefineOrdinalStatement is a separate class at ID 316.
	 */
	@Override
	public DefineOrdinalStatement createDefineOrdinalStatement() {
		DefineOrdinalStatementImpl defineOrdinalStatement = new DefineOrdinalStatementImpl();
		return defineOrdinalStatement;
	}

	/**
	 * Handles classifier ID 145; a new object every call.
	 */
	@Override
	public OrdinalValue createOrdinalValue() {
		OrdinalValueImpl ordinalValue = new OrdinalValueImpl();
		return ordinalValue;
	}

	/**
	 * Classifier ID 146 in create leads here; createXDefineStructureStatement is a separate class
	 * at ID 317.
	 */
	@Override
	public DefineStructureStatement createDefineStructureStatement() {
		DefineStructureStatementImpl defineStructureStatement = new DefineStructureStatementImpl();
		return defineStructureStatement;
	}

	/**
	 * create sends ID 147 here, just before the gap at 148.
	 */
	@Override
	public StructurePart createStructurePart() {
		StructurePartImpl structurePart = new StructurePartImpl();
		return structurePart;
	}

	/**
	 * Reached from create for ID 149; no caching.
	 */
	@Override
	public FactoredStructurePartItem createFactoredStructurePartItem() {
		FactoredStructurePartItemImpl factoredStructurePartItem = new FactoredStructurePartItemImpl();
		return factoredStructurePartItem;
	}

	/**
	 * ID 150 routes here; the gap at 151 follows.
	 */
	@Override
	public DefaultStatement createDefaultStatement() {
		DefaultStatementImpl defaultStatement = new DefaultStatementImpl();
		return defaultStatement;
	}

	/**
	 * Case 152 of create; a fresh object each time.
	 */
	@Override
	public DefaultDescriptorsClause createDefaultDescriptorsClause() {
		DefaultDescriptorsClauseImpl defaultDescriptorsClause = new DefaultDescriptorsClauseImpl();
		return defaultDescriptorsClause;
	}

	/**
	 * Handles classifier ID 153; no container is set.
	 */
	@Override
	public DefaultRangeClause createDefaultRangeClause() {
		DefaultRangeClauseImpl defaultRangeClause = new DefaultRangeClauseImpl();
		return defaultRangeClause;
	}

	/**
	 * Classifier ID 154 in create leads here; constructor defaults apply.
	 */
	@Override
	public FactoredDefaultClause createFactoredDefaultClause() {
		FactoredDefaultClauseImpl factoredDefaultClause = new FactoredDefaultClauseImpl();
		return factoredDefaultClause;
	}

	/**
	 * create sends ID 155 here; a distinct instance per call.
	 */
	@Override
	public DefaultValueAttribute createDefaultValueAttribute() {
		DefaultValueAttributeImpl defaultValueAttribute = new DefaultValueAttributeImpl();
		return defaultValueAttribute;
	}

	/**
	 * Reached from create for ID 156, the last before the gap at 157.
	 */
	@Override
	public ValueAttributeList createValueAttributeList() {
		ValueAttributeListImpl valueAttributeList = new ValueAttributeListImpl();
		return valueAttributeList;
	}

	/**
	 * ID 158 routes here; the Impl is returned behind its interface.
	 */
	@Override
	public RangePrefix createRangePrefix() {
		RangePrefixImpl rangePrefix = new RangePrefixImpl();
		return rangePrefix;
	}

	/**
	 * Case 159 of create; each call builds a new object.
	 */
	@Override
	public RangeStartEnd createRangeStartEnd() {
		RangeStartEndImpl rangeStartEnd = new RangeStartEndImpl();
		return rangeStartEnd;
	}

	/**
	 * Handles classifier ID 160; nothing is kept on the factory.
	 */
	@Override
	public DelayStatement createDelayStatement() {
		DelayStatementImpl delayStatement = new DelayStatementImpl();
		return delayStatement;
	}

	/**
	 * Classifier ID 161 in create leads here; callable directly too.
	 */
	@Override
	public DeleteStatement createDeleteStatement() {
		DeleteStatementImpl deleteStatement = new DeleteStatementImpl();
		return deleteStatement;
	}

	/**
	 * create sends ID 162 here; a fresh instance every call.
	 */
	@Override
	public DetachStatement createDetachStatement() {
		DetachStatementImpl detachStatement = new DetachStatementImpl();
		return detachStatement;
	}

	/**
	 * Reached from create for ID 163; no container yet.
	 */
	@Override
	public DisplayStatement createDisplayStatement() {
		DisplayStatementImpl displayStatement = new DisplayStatementImpl();
		return displayStatement;
	}

	/**
	 * ID 164 routes here; constructor defaults only.
	 */
	@Override
	public ExitStatement createExitStatement() {
		ExitStatementImpl exitStatement = new ExitStatementImpl();
		return exitStatement;
	}

	/**
	 * Case 165 of create; no instance is shared.
	 */
	@Override
	public FetchStatement createFetchStatement() {
		FetchStatementImpl fetchStatement = new FetchStatementImpl();
		return fetchStatement;
	}

	/**
	 * Handles classifier ID 166, just before the gap at 167.
	 */
	@Override
	public FetchPart createFetchPart() {
		FetchPartImpl fetchPart = new FetchPartImpl();
		return fetchPart;
	}

	/**
	 * Classifier ID 168 in create leads here; a new object per call.
	 */
	@Override
	public ReleaseEntryStatement createReleaseEntryStatement() {
		ReleaseEntryStatementImpl releaseEntryStatement = new ReleaseEntryStatementImpl();
		return releaseEntryStatement;
	}

	/**
	 * create sends ID 169 here; typed as its interface.
	 */
	@Override
	public ReleaseAllStatement createReleaseAllStatement() {
		ReleaseAllStatementImpl releaseAllStatement = new ReleaseAllStatementImpl();
		return releaseAllStatement;
	}

	/**
	 * Reached from create for ID 170; each call is independent.
	 */
	@Override
	public FormatStatement createFormatStatement() {
		FormatStatementImpl formatStatement = new FormatStatementImpl();
		return formatStatement;
	}

	/**
	 * ID 171 routes here; the format-item factories run through ID 181 without gaps.
	 */
	@Override
	public FormatItem createFormatItem() {
		FormatItemImpl formatItem = new FormatItemImpl();
		return formatItem;
	}

	/**
	 * Case 172 of create; a fresh object each time.
	 */
	@Override
	public FieldWidthFormatItem createFieldWidthFormatItem() {
		FieldWidthFormatItemImpl fieldWidthFormatItem = new FieldWidthFormatItemImpl();
		return fieldWidthFormatItem;
	}

	/**
	 * Handles classifier ID 173; no caching.
	 */
	@Override
	public CFormatItem createCFormatItem() {
		CFormatItemImpl cFormatItem = new CFormatItemImpl();
		return cFormatItem;
	}

	/**
	 * Classifier ID 174 in create leads here; the result has no container.
	 */
	@Override
	public ColumnFormatItem createColumnFormatItem() {
		ColumnFormatItemImpl columnFormatItem = new ColumnFormatItemImpl();
		return columnFormatItem;
	}

	/**
	 * create sends ID 175 here; constructor defaults apply.
	 */
	@Override
	public EFormatItem createEFormatItem() {
		EFormatItemImpl eFormatItem = new EFormatItemImpl();
		return eFormatItem;
	}

	/**
	 * Reached from create for ID 176; a distinct instance per call.
	 */
	@Override
	public FFormatItem createFFormatItem() {
		FFormatItemImpl fFormatItem = new FFormatItemImpl();
		return fFormatItem;
	}

	/**
	 * ID 177 routes here; callable directly as well.
	 */
	@Override
	public LineFormatItem createLineFormatItem() {
		LineFormatItemImpl lineFormatItem = new LineFormatItemImpl();
		return lineFormatItem;
	}

	/**
	 * Case 178 of create; the Impl is returned through its interface.
	 */
	@Override
	public PFormatItem createPFormatItem() {
		PFormatItemImpl pFormatItem = new PFormatItemImpl();
		return pFormatItem;
	}

	/**
	 * Handles classifier ID 179; each call builds a new object.
	 */
	@Override
	public RFormatItem createRFormatItem() {
		RFormatItemImpl rFormatItem = new RFormatItemImpl();
		return rFormatItem;
	}

	/**
	 * Classifier ID 180 in create leads here; nothing is stored on the factory.
	 */
	@Override
	public SkipFormatItem createSkipFormatItem() {
		SkipFormatItemImpl skipFormatItem = new SkipFormatItemImpl();
		return skipFormatItem;
	}

	/**
	 * create sends ID 181 here; a fresh object every call.
	 */
	@Override
	public FormatListFormatItem createFormatListFormatItem() {
		FormatListFormatItemImpl formatListFormatItem = new FormatListFormatItemImpl();
		return formatListFormatItem;
	}

	/**
	 * Reached from create for ID 182; no shared instance.
	 */
	@Override
	public FreeStatement createFreeStatement() {
		FreeStatementImpl freeStatement = new FreeStatementImpl();
		return freeStatement;
	}

	/**
	 * ID 183 routes here; no container is set.
	 */
	@Override
	public FreeOption createFreeOption() {
		FreeOptionImpl freeOption = new FreeOptionImpl();
		return freeOption;
	}

	/**
	 * Case 184 of create, just before the gap at 185.
	 */
	@Override
	public FreeBasedOption createFreeBasedOption() {
		FreeBasedOptionImpl freeBasedOption = new FreeBasedOptionImpl();
		return freeBasedOption;
	}

	/**
	 * Handles classifier ID 186; a new object per call.
	 */
	@Override
	public GetStringStatement createGetStringStatement() {
		GetStringStatementImpl getStringStatement = new GetStringStatementImpl();
		return getStringStatement;
	}

	/**
	 * Classifier ID 187 in create leads here; the gap at 188 follows.
	 */
	@Override
	public GetFileStatement createGetFileStatement() {
		GetFileStatementImpl getFileStatement = new GetFileStatementImpl();
		return getFileStatement;
	}

	/**
	 * create sends ID 189 here; constructor defaults only.
	 */
	@Override
	public PutStringStatement createPutStringStatement() {
		PutStringStatementImpl putStringStatement = new PutStringStatementImpl();
		return putStringStatement;
	}

	/**
	 * Reached from create for ID 190; each call is separate.
	 */
	@Override
	public PutFileStatement createPutFileStatement() {
		PutFileStatementImpl putFileStatement = new PutFileStatementImpl();
		return putFileStatement;
	}

	/**
	 * ID 191 routes here; typed as its interface.
	 */
	@Override
	public StreamFileOption createStreamFileOption() {
		StreamFileOptionImpl streamFileOption = new StreamFileOptionImpl();
		return streamFileOption;
	}

	/**
	 * Case 192 of create, just before the gap at 193.
	 */
	@Override
	public StreamCopyOption createStreamCopyOption() {
		StreamCopyOptionImpl streamCopyOption = new StreamCopyOptionImpl();
		return streamCopyOption;
	}

	/**
	 * Handles classifier ID 194; a fresh instance each time.
	 */
	@Override
	public StreamSkipOption createStreamSkipOption() {
		StreamSkipOptionImpl streamSkipOption = new StreamSkipOptionImpl();
		return streamSkipOption;
	}

	/**
	 * Classifier ID 195 in create leads here; no caching.
	 */
	@Override
	public StreamLineOption createStreamLineOption() {
		StreamLineOptionImpl streamLineOption = new StreamLineOptionImpl();
		return streamLineOption;
	}

	/**
	 * create sends ID 196 here; the gap at 197 follows.
	 */
	@Override
	public StreamPageOption createStreamPageOption() {
		StreamPageOptionImpl streamPageOption = new StreamPageOptionImpl();
		return streamPageOption;
	}

	/**
	 * Reached from create for ID 198; a new object per call.
	 */
	@Override
	public ExpressionDataListItem createExpressionDataListItem() {
		ExpressionDataListItemImpl expressionDataListItem = new ExpressionDataListItemImpl();
		return expressionDataListItem;
	}

	/**
	 * ID 199 routes here, just before the gap at 200.
	 */
	@Override
	public DoType3DataListItem createDoType3DataListItem() {
		DoType3DataListItemImpl doType3DataListItem = new DoType3DataListItemImpl();
		return doType3DataListItem;
	}

	/**
	 * Case 201 of create; the result has no container yet.
	 */
	@Override
	public DataDataSpecification createDataDataSpecification() {
		DataDataSpecificationImpl dataDataSpecification = new DataDataSpecificationImpl();
		return dataDataSpecification;
	}

	/**
	 * Handles classifier ID 202; constructor defaults apply.
	 */
	@Override
	public ListDataSpecification createListDataSpecification() {
		ListDataSpecificationImpl listDataSpecification = new ListDataSpecificationImpl();
		return listDataSpecification;
	}

	/**
	 * Classifier ID 203 in create leads here; a distinct instance per call.
	 */
	@Override
	public EditDataSpecification createEditDataSpecification() {
		EditDataSpecificationImpl editDataSpecification = new EditDataSpecificationImpl();
		return editDataSpecification;
	}

	/**
	 * create sends ID 204 here; callable directly too.
	 */
	@Override
	public DataListFormatListSpecifications createDataListFormatListSpecifications() {
		DataListFormatListSpecificationsImpl dataListFormatListSpecifications = new DataListFormatListSpecificationsImpl();
		return dataListFormatListSpecifications;
	}

	/**
	 * Reached from create for ID 205; the Impl is returned behind its interface.
	 */
	@Override
	public GoToStatement createGoToStatement() {
		GoToStatementImpl goToStatement = new GoToStatementImpl();
		return goToStatement;
	}

	/**
	 * ID 206 routes here; a fresh object each time.
	 */
	@Override
	public IterateStatement createIterateStatement() {
		IterateStatementImpl iterateStatement = new IterateStatementImpl();
		return iterateStatement;
	}

	/**
	 * Case 207 of create; no shared instance.
	 */
	@Override
	public LeaveStatement createLeaveStatement() {
		LeaveStatementImpl leaveStatement = new LeaveStatementImpl();
		return leaveStatement;
	}

	/**
	 * Handles classifier ID 208; nothing is kept on the factory.
	 */
	@Override
	public LocateStatement createLocateStatement() {
		LocateStatementImpl locateStatement = new LocateStatementImpl();
		return locateStatement;
	}

	/**
	 * Classifier ID 209 in create leads here; a new object per call.
	 */
	@Override
	public NullStatement createNullStatement() {
		NullStatementImpl nullStatement = new NullStatementImpl();
		return nullStatement;
	}

	/**
	 * create sends ID 210 here, the last before the gap from 211 to 214.
	 */
	@Override
	public ReadStatement createReadStatement() {
		ReadStatementImpl readStatement = new ReadStatementImpl();
		return readStatement;
	}

	/**
	 * Reached from create for ID 215, the first after that gap.
	 */
	@Override
	public FromOption createFromOption() {
		FromOptionImpl fromOption = new FromOptionImpl();
		return fromOption;
	}

	/**
	 * ID 216 routes here; constructor defaults only.
	 */
	@Override
	public IgnoreOption createIgnoreOption() {
		IgnoreOptionImpl ignoreOption = new IgnoreOptionImpl();
		return ignoreOption;
	}

	/**
	 * Case 217 of create; each call builds a new object.
	 */
	@Override
	public IntoOption createIntoOption() {
		IntoOptionImpl intoOption = new IntoOptionImpl();
		return intoOption;
	}

	/**
	 * Handles classifier ID 218; typed as its interface.
	 */
	@Override
	public KeyOption createKeyOption() {
		KeyOptionImpl keyOption = new KeyOptionImpl();
		return keyOption;
	}

	/**
	 * Classifier ID 219 in create leads here; no caching.
	 */
	@Override
	public KeyToOption createKeyToOption() {
		KeyToOptionImpl keyToOption = new KeyToOptionImpl();
		return keyToOption;
	}

	/**
	 * create sends ID 220 here; a fresh instance every call.
	 */
	@Override
	public KeyFromOption createKeyFromOption() {
		KeyFromOptionImpl keyFromOption = new KeyFromOptionImpl();
		return keyFromOption;
	}

	/**
	 * Reached from create for ID 221; the result has no container.
	 */
	@Override
	public SetOption createSetOption() {
		SetOptionImpl setOption = new SetOptionImpl();
		return setOption;
	}

	/**
	 * ID 222 routes here; a distinct object per call.
	 */
	@Override
	public WriteStatement createWriteStatement() {
		WriteStatementImpl writeStatement = new WriteStatementImpl();
		return writeStatement;
	}

	/**
	 * Case 223 of create; callable directly as well.
	 */
	@Override
	public RewriteStatement createRewriteStatement() {
		RewriteStatementImpl rewriteStatement = new RewriteStatementImpl();
		return rewriteStatement;
	}

	/**
	 * Handles classifier ID 224; constructor defaults apply.
	 */
	@Override
	public RevertStatement createRevertStatement() {
		RevertStatementImpl revertStatement = new RevertStatementImpl();
		return revertStatement;
	}

	/**
	 * Classifier ID 225 in create leads here; no shared instance.
	 */
	@Override
	public SignalStatement createSignalStatement() {
		SignalStatementImpl signalStatement = new SignalStatementImpl();
		return signalStatement;
	}

	/**
	 * create sends ID 226 here; a new object every time.
	 */
	@Override
	public ResignalStatement createResignalStatement() {
		ResignalStatementImpl resignalStatement = new ResignalStatementImpl();
		return resignalStatement;
	}

	/**
	 * Reached from create for ID 227; the Impl is returned through its interface.
	 */
	@Override
	public ReturnStatement createReturnStatement() {
		ReturnStatementImpl returnStatement = new ReturnStatementImpl();
		return returnStatement;
	}

	/**
	 * ID 228 routes here; each call is independent.
	 */
	@Override
	public StopStatement createStopStatement() {
		StopStatementImpl stopStatement = new StopStatementImpl();
		return stopStatement;
	}

	/**
	 * Case 229 of create; nothing is stored on the factory.
	 */
	@Override
	public WaitStatement createWaitStatement() {
		WaitStatementImpl waitStatement = new WaitStatementImpl();
		return waitStatement;
	}

	/**
	 * Handles classifier ID 230; a fresh object per call.
	 */
	@Override
	public ImplicitBuiltinDeclaration createImplicitBuiltinDeclaration() {
		ImplicitBuiltinDeclarationImpl implicitBuiltinDeclaration = new ImplicitBuiltinDeclarationImpl();
		return implicitBuiltinDeclaration;
	}

	/**
	 * Classifier ID 231 in create leads here; no container is set.
	 */
	@Override
	public ImplicitDeclaration createImplicitDeclaration() {
		ImplicitDeclarationImpl implicitDeclaration = new ImplicitDeclarationImpl();
		return implicitDeclaration;
	}

	/**
	 * create sends ID 232 here; constructor defaults only.
	 */
	@Override
	public SimpleReference createSimpleReference() {
		SimpleReferenceImpl simpleReference = new SimpleReferenceImpl();
		return simpleReference;
	}

	/**
	 * Reached from create for ID 233; a distinct instance each time.
	 */
	@Override
	public DotQualifiedReference createDotQualifiedReference() {
		DotQualifiedReferenceImpl dotQualifiedReference = new DotQualifiedReferenceImpl();
		return dotQualifiedReference;
	}

	/**
	 * ID 234 routes here; no caching.
	 */
	@Override
	public LocatorQualifiedReference createLocatorQualifiedReference() {
		LocatorQualifiedReferenceImpl locatorQualifiedReference = new LocatorQualifiedReferenceImpl();
		return locatorQualifiedReference;
	}

	/**
	 * Case 235 of create; typed as its interface.
	 */
	@Override
	public HandleQualifiedReference createHandleQualifiedReference() {
		HandleQualifiedReferenceImpl handleQualifiedReference = new HandleQualifiedReferenceImpl();
		return handleQualifiedReference;
	}

	/**
	 * Handles classifier ID 236; each call builds a new object.
	 */
	@Override
	public UnaryExpression createUnaryExpression() {
		UnaryExpressionImpl unaryExpression = new UnaryExpressionImpl();
		return unaryExpression;
	}

	/**
	 * Classifier ID 237 in create leads here, just before the gap at 238.
	 */
	@Override
	public ParenthesizedExpression createParenthesizedExpression() {
		ParenthesizedExpressionImpl parenthesizedExpression = new ParenthesizedExpressionImpl();
		return parenthesizedExpression;
	}

	/**
	 * create sends ID 239 here; the binary-expression factories run through ID 256 without gaps.
	 */
	@Override
	public ExponentiationExpression createExponentiationExpression() {
		ExponentiationExpressionImpl exponentiationExpression = new ExponentiationExpressionImpl();
		return exponentiationExpression;
	}

	/**
	 * Reached from create for ID 240; a fresh object per call.
	 */
	@Override
	public MultiplicationExpression createMultiplicationExpression() {
		MultiplicationExpressionImpl multiplicationExpression = new MultiplicationExpressionImpl();
		return multiplicationExpression;
	}

	/**
	 * ID 241 routes here; no shared instance.
	 */
	@Override
	public DivisionExpression createDivisionExpression() {
		DivisionExpressionImpl divisionExpression = new DivisionExpressionImpl();
		return divisionExpression;
	}

	/**
	 * Case 242 of create; the result has no container yet.
	 */
	@Override
	public AdditionExpression createAdditionExpression() {
		AdditionExpressionImpl additionExpression = new AdditionExpressionImpl();
		return additionExpression;
	}

	/**
	 * Handles classifier ID 243; constructor defaults apply.
	 */
	@Override
	public SubtractionExpression createSubtractionExpression() {
		SubtractionExpressionImpl subtractionExpression = new SubtractionExpressionImpl();
		return subtractionExpression;
	}

	/**
	 * Classifier ID 244 in create leads here; a new object every time.
	 */
	@Override
	public ConcatenationExpression createConcatenationExpression() {
		ConcatenationExpressionImpl concatenationExpression = new ConcatenationExpressionImpl();
		return concatenationExpression;
	}

	/**
	 * create sends ID 245 here; callable directly too.
	 */
	@Override
	public LessThanExpression createLessThanExpression() {
		LessThanExpressionImpl lessThanExpression = new LessThanExpressionImpl();
		return lessThanExpression;
	}

	/**
	 * Reached from create for ID 246; a distinct instance per call.
	 */
	@Override
	public NotLessThanExpression createNotLessThanExpression() {
		NotLessThanExpressionImpl notLessThanExpression = new NotLessThanExpressionImpl();
		return notLessThanExpression;
	}

	/**
	 * ID 247 routes here; the Impl is returned behind its interface.
	 */
	@Override
	public LessThanOrEqualExpression createLessThanOrEqualExpression() {
		LessThanOrEqualExpressionImpl lessThanOrEqualExpression = new LessThanOrEqualExpressionImpl();
		return lessThanOrEqualExpression;
	}

	/**
	 * Case 248 of create; no caching.
	 */
	@Override
	public EqualsExpression createEqualsExpression() {
		EqualsExpressionImpl equalsExpression = new EqualsExpressionImpl();
		return equalsExpression;
	}

	/**
	 * Handles classifier ID 249; each call is independent.
	 */
	@Override
	public NotEqualsExpression createNotEqualsExpression() {
		NotEqualsExpressionImpl notEqualsExpression = new NotEqualsExpressionImpl();
		return notEqualsExpression;
	}

	/**
	 * Classifier ID 250 in create leads here; a fresh object each time.
	 */
	@Override
	public LessThanOrGreaterThanExpression createLessThanOrGreaterThanExpression() {
		LessThanOrGreaterThanExpressionImpl lessThanOrGreaterThanExpression = new LessThanOrGreaterThanExpressionImpl();
		return lessThanOrGreaterThanExpression;
	}

	/**
	 * create sends ID 251 here; nothing is kept on the factory.
	 */
	@Override
	public GreaterThanOrEqualExpression createGreaterThanOrEqualExpression() {
		GreaterThanOrEqualExpressionImpl greaterThanOrEqualExpression = new GreaterThanOrEqualExpressionImpl();
		return greaterThanOrEqualExpression;
	}

	/**
	 * Reached from create for ID 252; constructor defaults only.
	 */
	@Override
	public GreaterThanExpression createGreaterThanExpression() {
		GreaterThanExpressionImpl greaterThanExpression = new GreaterThanExpressionImpl();
		return greaterThanExpression;
	}

	/**
	 * ID 253 routes here; a new object per call.
	 */
	@Override
	public NotGreaterThanExpression createNotGreaterThanExpression() {
		NotGreaterThanExpressionImpl notGreaterThanExpression = new NotGreaterThanExpressionImpl();
		return notGreaterThanExpression;
	}

	/**
	 * Case 254 of create; no container is set.
	 */
	@Override
	public AndExpression createAndExpression() {
		AndExpressionImpl andExpression = new AndExpressionImpl();
		return andExpression;
	}

	/**
	 * Handles classifier ID 255; typed as its interface.
	 */
	@Override
	public XorExpression createXorExpression() {
		XorExpressionImpl xorExpression = new XorExpressionImpl();
		return xorExpression;
	}

	/**
	 * Classifier ID 256 in create leads here; a distinct instance every call.
	 */
	@Override
	public OrExpression createOrExpression() {
		OrExpressionImpl orExpression = new OrExpressionImpl();
		return orExpression;
	}

	/**
	 * create sends ID 257 here; the enumeration PrefixOperatorType is handled separately at
	 * data-type ID 330.
	 */
	@Override
	public PrefixOperator createPrefixOperator() {
		PrefixOperatorImpl prefixOperator = new PrefixOperatorImpl();
		return prefixOperator;
	}

	/**
	 * Reached from create for ID 258; the enumeration InfixOperatorType is handled separately at
	 * data-type ID 331.
	 */
	@Override
	public InfixOperator createInfixOperator() {
		InfixOperatorImpl infixOperator = new InfixOperatorImpl();
		return infixOperator;
	}

	/**
	 * ID 259 routes here; a fresh object per call.
	 */
	@Override
	public MacroProcedureStatement createMacroProcedureStatement() {
		MacroProcedureStatementImpl macroProcedureStatement = new MacroProcedureStatementImpl();
		return macroProcedureStatement;
	}

	/**
	 * Case 260 of create; the enumeration ActivateOption is a separate data type at ID 332.
	 */
	@Override
	public MacroActivateStatement createMacroActivateStatement() {
		MacroActivateStatementImpl macroActivateStatement = new MacroActivateStatementImpl();
		return macroActivateStatement;
	}

	/**
	 * Handles classifier ID 261; no caching.
	 */
	@Override
	public ActivatePart createActivatePart() {
		ActivatePartImpl activatePart = new ActivatePartImpl();
		return activatePart;
	}

	/**
	 * Classifier ID 262 in create leads here; constructor defaults apply.
	 */
	@Override
	public MacroReturnStatement createMacroReturnStatement() {
		MacroReturnStatementImpl macroReturnStatement = new MacroReturnStatementImpl();
		return macroReturnStatement;
	}

	/**
	 * create sends ID 263 here, just before the gap at 264.
	 */
	@Override
	public MacroAnswerStatement createMacroAnswerStatement() {
		MacroAnswerStatementImpl macroAnswerStatement = new MacroAnswerStatementImpl();
		return macroAnswerStatement;
	}

	/**
	 * Reached from create for ID 265; a new object each time.
	 */
	@Override
	public ColumnAnswerOption createColumnAnswerOption() {
		ColumnAnswerOptionImpl columnAnswerOption = new ColumnAnswerOptionImpl();
		return columnAnswerOption;
	}

	/**
	 * ID 266 routes here; the result has no container.
	 */
	@Override
	public PageAnswerOption createPageAnswerOption() {
		PageAnswerOptionImpl pageAnswerOption = new PageAnswerOptionImpl();
		return pageAnswerOption;
	}

	/**
	 * Case 267 of create; a distinct instance per call.
	 */
	@Override
	public MarginAnswerOption createMarginAnswerOption() {
		MarginAnswerOptionImpl marginAnswerOption = new MarginAnswerOptionImpl();
		return marginAnswerOption;
	}

	/**
	 * Handles classifier ID 268; callable directly as well.
	 */
	@Override
	public SkipAnswerOption createSkipAnswerOption() {
		SkipAnswerOptionImpl skipAnswerOption = new SkipAnswerOptionImpl();
		return skipAnswerOption;
	}

	/**
	 * Classifier ID 269 in create leads here; typed as its interface.
	 */
	@Override
	public MacroCallStatement createMacroCallStatement() {
		MacroCallStatementImpl macroCallStatement = new MacroCallStatementImpl();
		return macroCallStatement;
	}

	/**
	 * create sends ID 270 here; no shared instance.
	 */
	@Override
	public MacroAssignmentStatement createMacroAssignmentStatement() {
		MacroAssignmentStatementImpl macroAssignmentStatement = new MacroAssignmentStatementImpl();
		return macroAssignmentStatement;
	}

	/**
	 * Reached from create for ID 271; a fresh object every call.
	 */
	@Override
	public MacroDeactivateStatement createMacroDeactivateStatement() {
		MacroDeactivateStatementImpl macroDeactivateStatement = new MacroDeactivateStatementImpl();
		return macroDeactivateStatement;
	}

	/**
	 * ID 272 routes here; nothing is stored on the factory.
	 */
	@Override
	public MacroDeclareStatement createMacroDeclareStatement() {
		MacroDeclareStatementImpl macroDeclareStatement = new MacroDeclareStatementImpl();
		return macroDeclareStatement;
	}

	/**
	 * Case 273 of create, just before the gap at 274.
	 */
	@Override
	public MacroDeclarePart createMacroDeclarePart() {
		MacroDeclarePartImpl macroDeclarePart = new MacroDeclarePartImpl();
		return macroDeclarePart;
	}

	/**
	 * Handles classifier ID 275; a new object per call.
	 */
	@Override
	public MacroFactoredDeclarePartItem createMacroFactoredDeclarePartItem() {
		MacroFactoredDeclarePartItemImpl macroFactoredDeclarePartItem = new MacroFactoredDeclarePartItemImpl();
		return macroFactoredDeclarePartItem;
	}

	/**
	 * Classifier ID 276 in create leads here; constructor defaults only.
	 */
	@Override
	public MacroDoStatement createMacroDoStatement() {
		MacroDoStatementImpl macroDoStatement = new MacroDoStatementImpl();
		return macroDoStatement;
	}

	/**
	 * create sends ID 277 here; no caching.
	 */
	@Override
	public MacroDoTypeSkip createMacroDoTypeSkip() {
		MacroDoTypeSkipImpl macroDoTypeSkip = new MacroDoTypeSkipImpl();
		return macroDoTypeSkip;
	}

	/**
	 * Reached from create for ID 278; no container is set.
	 */
	@Override
	public MacroEndStatement createMacroEndStatement() {
		MacroEndStatementImpl macroEndStatement = new MacroEndStatementImpl();
		return macroEndStatement;
	}

	/**
	 * ID 279 routes here; a distinct instance each time.
	 */
	@Override
	public MacroGoToStatement createMacroGoToStatement() {
		MacroGoToStatementImpl macroGoToStatement = new MacroGoToStatementImpl();
		return macroGoToStatement;
	}

	/**
	 * Case 280 of create; the Impl is returned through its interface.
	 */
	@Override
	public MacroIfStatement createMacroIfStatement() {
		MacroIfStatementImpl macroIfStatement = new MacroIfStatementImpl();
		return macroIfStatement;
	}

	/**
	 * Handles classifier ID 281; each call is independent.
	 */
	@Override
	public MacroElseStatement createMacroElseStatement() {
		MacroElseStatementImpl macroElseStatement = new MacroElseStatementImpl();
		return macroElseStatement;
	}

	/**
	 * Classifier ID 282 in create leads here; a fresh object per call.
	 */
	@Override
	public MacroIterateStatement createMacroIterateStatement() {
		MacroIterateStatementImpl macroIterateStatement = new MacroIterateStatementImpl();
		return macroIterateStatement;
	}

	/**
	 * create sends ID 283 here; no shared instance.
	 */
	@Override
	public MacroLeaveStatement createMacroLeaveStatement() {
		MacroLeaveStatementImpl macroLeaveStatement = new MacroLeaveStatementImpl();
		return macroLeaveStatement;
	}

	/**
	 * Reached from create for ID 284; constructor defaults apply.
	 */
	@Override
	public MacroNullStatement createMacroNullStatement() {
		MacroNullStatementImpl macroNullStatement = new MacroNullStatementImpl();
		return macroNullStatement;
	}

	/**
	 * ID 285 routes here; a new object every time.
	 */
	@Override
	public MacroSelectStatement createMacroSelectStatement() {
		MacroSelectStatementImpl macroSelectStatement = new MacroSelectStatementImpl();
		return macroSelectStatement;
	}

	/**
	 * Case 286 of create; callable directly too.
	 */
	@Override
	public MacroWhenStatement createMacroWhenStatement() {
		MacroWhenStatementImpl macroWhenStatement = new MacroWhenStatementImpl();
		return macroWhenStatement;
	}

	/**
	 * Handles classifier ID 287; typed as its interface.
	 */
	@Override
	public MacroOtherwiseStatement createMacroOtherwiseStatement() {
		MacroOtherwiseStatementImpl macroOtherwiseStatement = new MacroOtherwiseStatementImpl();
		return macroOtherwiseStatement;
	}

	/**
	 * Classifier ID 288 in create leads here; no caching.
	 */
	@Override
	public MacroReplaceStatement createMacroReplaceStatement() {
		MacroReplaceStatementImpl macroReplaceStatement = new MacroReplaceStatementImpl();
		return macroReplaceStatement;
	}

	/**
	 * create sends ID 289 here, just before the gap at 290.
	 */
	@Override
	public MacroIncludeStatement createMacroIncludeStatement() {
		MacroIncludeStatementImpl macroIncludeStatement = new MacroIncludeStatementImpl();
		return macroIncludeStatement;
	}

	/**
	 * Reached from create for ID 291; a distinct instance per call.
	 */
	@Override
	public MemberIncludable createMemberIncludable() {
		MemberIncludableImpl memberIncludable = new MemberIncludableImpl();
		return memberIncludable;
	}

	/**
	 * ID 292 routes here; the result has no container yet.
	 */
	@Override
	public DDNameIncludable createDDNameIncludable() {
		DDNameIncludableImpl ddNameIncludable = new DDNameIncludableImpl();
		return ddNameIncludable;
	}

	/**
	 * Case 293 of create; a fresh object each time.
	 */
	@Override
	public AbsoluteIncludable createAbsoluteIncludable() {
		AbsoluteIncludableImpl absoluteIncludable = new AbsoluteIncludableImpl();
		return absoluteIncludable;
	}

	/**
	 * Handles classifier ID 294; nothing is kept on the factory.
	 */
	@Override
	public MacroXIncludeStatement createMacroXIncludeStatement() {
		MacroXIncludeStatementImpl macroXIncludeStatement = new MacroXIncludeStatementImpl();
		return macroXIncludeStatement;
	}

	/**
	 * Classifier ID 295 in create leads here; constructor defaults only.
	 */
	@Override
	public MacroInscanStatement createMacroInscanStatement() {
		MacroInscanStatementImpl macroInscanStatement = new MacroInscanStatementImpl();
		return macroInscanStatement;
	}

	/**
	 * create sends ID 296 here; a new object per call.
	 */
	@Override
	public MacroXInscanStatement createMacroXInscanStatement() {
		MacroXInscanStatementImpl macroXInscanStatement = new MacroXInscanStatementImpl();
		return macroXInscanStatement;
	}

	/**
	 * Reached from create for ID 297; no shared instance.
	 */
	@Override
	public MacroNoteStatement createMacroNoteStatement() {
		MacroNoteStatementImpl macroNoteStatement = new MacroNoteStatementImpl();
		return macroNoteStatement;
	}

	/**
	 * ID 298 routes here; the directive factories run through ID 304 without gaps.
	 */
	@Override
	public LineDirective createLineDirective() {
		LineDirectiveImpl lineDirective = new LineDirectiveImpl();
		return lineDirective;
	}

	/**
	 * Case 299 of create; typed as its interface.
	 */
	@Override
	public NoPrintDirective createNoPrintDirective() {
		NoPrintDirectiveImpl noPrintDirective = new NoPrintDirectiveImpl();
		return noPrintDirective;
	}

	/**
	 * Handles classifier ID 300; a fresh object every call.
	 */
	@Override
	public PageDirective createPageDirective() {
		PageDirectiveImpl pageDirective = new PageDirectiveImpl();
		return pageDirective;
	}

	/**
	 * Classifier ID 301 in create leads here; no caching.
	 */
	@Override
	public PopDirective createPopDirective() {
		PopDirectiveImpl popDirective = new PopDirectiveImpl();
		return popDirective;
	}

	/**
	 * create sends ID 302 here; no container is set.
	 */
	@Override
	public PrintDirective createPrintDirective() {
		PrintDirectiveImpl printDirective = new PrintDirectiveImpl();
		return printDirective;
	}

	/**
	 * Reached from create for ID 303; a distinct instance each time.
	 */
	@Override
	public PushDirective createPushDirective() {
		PushDirectiveImpl pushDirective = new PushDirectiveImpl();
		return pushDirective;
	}

	/**
	 * ID 304 routes here; constructor defaults apply.
	 */
	@Override
	public SkipDirective createSkipDirective() {
		SkipDirectiveImpl skipDirective = new SkipDirectiveImpl();
		return skipDirective;
	}

	/**
	 * Case 305 of create; the more specific createExec factories follow at 306 to 308.
	 */
	@Override
	public ExecStatement createExecStatement() {
		ExecStatementImpl execStatement = new ExecStatementImpl();
		return execStatement;
	}

	/**
	 * Handles classifier ID 306; a new object per call.
	 */
	@Override
	public ExecCicsStatement createExecCicsStatement() {
		ExecCicsStatementImpl execCicsStatement = new ExecCicsStatementImpl();
		return execCicsStatement;
	}

	/**
	 * Classifier ID 307 in create leads here; callable directly too.
	 */
	@Override
	public ExecDliStatement createExecDliStatement() {
		ExecDliStatementImpl execDliStatement = new ExecDliStatementImpl();
		return execDliStatement;
	}

	/**
	 * create sends ID 308 here; no shared instance.
	 */
	@Override
	public ExecSqlStatement createExecSqlStatement() {
		ExecSqlStatementImpl execSqlStatement = new ExecSqlStatementImpl();
		return execSqlStatement;
	}

	/**
	 * Reached from create for ID 309; the Impl is returned behind its interface.
	 */
	@Override
	public MacroReferenceStatement createMacroReferenceStatement() {
		MacroReferenceStatementImpl macroReferenceStatement = new MacroReferenceStatementImpl();
		return macroReferenceStatement;
	}

	/**
	 * ID 310 routes here; a fresh object each time.
	 */
	@Override
	public ReinitStatement createReinitStatement() {
		ReinitStatementImpl reinitStatement = new ReinitStatementImpl();
		return reinitStatement;
	}

	/**
	 * Case 311 of create; nothing is stored on the factory.
	 */
	@Override
	public JSONNameAttribute createJSONNameAttribute() {
		JSONNameAttributeImpl jsonNameAttribute = new JSONNameAttributeImpl();
		return jsonNameAttribute;
	}

	/**
	 * Handles classifier ID 312; the enumeration ForceOption is a separate data type at ID 333.
	 */
	@Override
	public ForceAttribute createForceAttribute() {
		ForceAttributeImpl forceAttribute = new ForceAttributeImpl();
		return forceAttribute;
	}

	/**
	 * Classifier ID 313 in create leads here; a new object per call.
	 */
	@Override
	public QualifyStatement createQualifyStatement() {
		QualifyStatementImpl qualifyStatement = new QualifyStatementImpl();
		return qualifyStatement;
	}

	/**
	 * create sends ID 314 here; no container is set.
	 */
	@Override
	public QualifyBlock createQualifyBlock() {
		QualifyBlockImpl qualifyBlock = new QualifyBlockImpl();
		return qualifyBlock;
	}

	/**
	 * Reached from create for ID 315; it is a separate class from the one at ID 143.
	 */
	@Override
	public XDefineAliasStatement createXDefineAliasStatement() {
		XDefineAliasStatementImpl xDefineAliasStatement = new XDefineAliasStatementImpl();
		return xDefineAliasStatement;
	}

	/**
	 * ID 316 routes here; it is a separate class from the one at ID 144.
	 */
	@Override
	public XDefineOrdinalStatement createXDefineOrdinalStatement() {
		XDefineOrdinalStatementImpl xDefineOrdinalStatement = new XDefineOrdinalStatementImpl();
		return xDefineOrdinalStatement;
	}

	/**
	 * Case 317 of create; it is a separate class from the one at ID 146.
	 */
	@Override
	public XDefineStructureStatement createXDefineStructureStatement() {
		XDefineStructureStatementImpl xDefineStructureStatement = new XDefineStructureStatementImpl();
		return xDefineStructureStatement;
	}

	/**
	 * Handles classifier ID 318; a distinct instance per call.
	 */
	@Override
	public ExpressionListAttribute createExpressionListAttribute() {
		ExpressionListAttributeImpl expressionListAttribute = new ExpressionListAttributeImpl();
		return expressionListAttribute;
	}

	/**
	 * Classifier ID 319 in create leads here, the highest class ID.
	 */
	@Override
	public XMLNameAttribute createXMLNameAttribute() {
		XMLNameAttributeImpl xmlNameAttribute = new XMLNameAttributeImpl();
		return xmlNameAttribute;
	}

	/**
	 * create sends ID 138 here even though this method sits last in the class; its position here
	 * has no bearing on the dispatch.
	 */
	@Override
	public XDeclareStatement createXDeclareStatement() {
		XDeclareStatementImpl xDeclareStatement = new XDeclareStatementImpl();
		return xDeclareStatement;
	}

	/**
	 * Reached through data-type ID 320. The lookup goes through LiteralType.get, and a null result
	 * becomes IllegalArgumentException naming both the offending text and the data type.
	 */
	public LiteralType createLiteralTypeFromString(EDataType eDataType, String initialValue) {
		LiteralType result = LiteralType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 320 in convertToString lands here. Null stays null, anything else becomes its toString;
	 * eDataType is ignored and the value's type is not checked.
	 */
	public String convertLiteralTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Data-type ID 321 routes here; a null result from ConditionName.get is rejected with the text
	 * quoted in the message.
	 */
	public ConditionName createConditionNameFromString(EDataType eDataType, String initialValue) {
		ConditionName result = ConditionName.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Paired with the method above through ID 321; a null value returns null instead of a string.
	 */
	public String convertConditionNameToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Serves ID 322; an unmatched string throws rather than returning null to the caller.
	 */
	public PackageOptionType createPackageOptionTypeFromString(EDataType eDataType, String initialValue) {
		PackageOptionType result = PackageOptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 322 in convertToString uses the value's own toString; any non-null object is accepted.
	 */
	public String convertPackageOptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Data-type ID 323 leads here; the exception message carries both the input and eDataType's
	 * name.
	 */
	public AttributeType createAttributeTypeFromString(EDataType eDataType, String initialValue) {
		AttributeType result = AttributeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Counterpart for ID 323; null in gives null out.
	 */
	public String convertAttributeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Handles ID 324; a null from EntryOptionType.get is turned into IllegalArgumentException.
	 */
	public EntryOptionType createEntryOptionTypeFromString(EDataType eDataType, String initialValue) {
		EntryOptionType result = EntryOptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 324 writer; eDataType is not consulted, only instanceValue.
	 */
	public String convertEntryOptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Reached for data-type ID 325; no partial or default match is made here, the result is what
	 * SuppressOption.get returns or an exception.
	 */
	public SuppressOption createSuppressOptionFromString(EDataType eDataType, String initialValue) {
		SuppressOption result = SuppressOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Paired through ID 325; null maps to null, otherwise toString.
	 */
	public String convertSuppressOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Data-type ID 326 routes here; invalid text fails fast with IllegalArgumentException.
	 */
	public ProcedureOptionType createProcedureOptionTypeFromString(EDataType eDataType, String initialValue) {
		ProcedureOptionType result = ProcedureOptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 326 writer; the value is not cast, so a wrong type still yields its toString.
	 */
	public String convertProcedureOptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Serves ID 327; the message quotes the rejected text so a bad value can be found.
	 */
	public BeginOptionType createBeginOptionTypeFromString(EDataType eDataType, String initialValue) {
		BeginOptionType result = BeginOptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Counterpart for ID 327; null in gives null out.
	 */
	public String convertBeginOptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Data-type ID 328 leads here; any null from AssignOperator.get throws.
	 */
	public AssignOperator createAssignOperatorFromString(EDataType eDataType, String initialValue) {
		AssignOperator result = AssignOperator.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 328 writer; eDataType is unused in the conversion.
	 */
	public String convertAssignOperatorToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Handles ID 329, the worked example given on createFromString.
	 */
	public FormatItemType createFormatItemTypeFromString(EDataType eDataType, String initialValue) {
		FormatItemType result = FormatItemType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Paired through ID 329; null maps to null.
	 */
	public String convertFormatItemTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Reached for data-type ID 330; the enumeration is distinct from the PrefixOperator class
	 * created at ID 257.
	 */
	public PrefixOperatorType createPrefixOperatorTypeFromString(EDataType eDataType, String initialValue) {
		PrefixOperatorType result = PrefixOperatorType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 330 writer; toString of any non-null value.
	 */
	public String convertPrefixOperatorTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Serves ID 331; the enumeration is distinct from the InfixOperator class created at ID 258.
	 */
	public InfixOperatorType createInfixOperatorTypeFromString(EDataType eDataType, String initialValue) {
		InfixOperatorType result = InfixOperatorType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Counterpart for ID 331, the example given on convertToString.
	 */
	public String convertInfixOperatorTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Data-type ID 332 routes here; an unmatched text throws IllegalArgumentException.
	 */
	public ActivateOption createActivateOptionFromString(EDataType eDataType, String initialValue) {
		ActivateOption result = ActivateOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * ID 332 writer; null in gives null out.
	 */
	public String convertActivateOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Handles ID 333, the highest data-type ID dispatched; a null from ForceOption.get throws.
	 */
	public ForceOption createForceOptionFromString(EDataType eDataType, String initialValue) {
		ForceOption result = ForceOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Paired through ID 333; the value's toString is returned unchecked.
	 */
	public String convertForceOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The result is whatever package EFactoryImpl holds, cast to PLIPackage; a null package casts
	 * without error and comes back as null, while a package of another type throws
	 * ClassCastException.
	 */
	@Override
	public PLIPackage getPLIPackage() {
		return (PLIPackage)getEPackage();
	}

	/**
	 * Reads the static PLIPackage.eINSTANCE field instead of any factory instance, so it can be
	 * called without a factory and its result does not depend on which package a given factory is
	 * attached to.
	 */
	@Deprecated
	public static PLIPackage getPackage() {
		return PLIPackage.eINSTANCE;
	}

} //PLIFactoryImpl
