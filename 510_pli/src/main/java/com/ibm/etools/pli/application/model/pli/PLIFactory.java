package com.ibm.etools.pli.application.model.pli;

import com.ibm.etools.pli.application.model.pli.impl.PLIFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for creating core model classes for the PL/I language.
 */
public interface PLIFactory extends EFactory
{
	/**
	 * The copyright statement for this interface.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * The singleton instance of the factory.
	 */
	PLIFactory eINSTANCE = PLIFactoryImpl.init();

	/**
	 * Creates a program structure node.
	 * @return The program structure node.
	 */
	public ProgramStructureNode createProgramStructureNode();

	/**
	 * Creates a macro program structure node.
	 * @return The macro program structure node.
	 */
	public MacroProgramStructureNode createMacroProgramStructureNode();

	/**
	 * Creates a node reference.
	 * @return The node reference.
	 */
	public NodeReference createNodeReference();

	/**
	 * Creates a source file.
	 * @return The source file.
	 */
	public SourceFile createSourceFile();

	/**
	 * Creates a program source file.
	 * @return The program source file.
	 */
	public ProgramSourceFile createProgramSourceFile();

	/**
	 * Creates a process directive.
	 * @return The process directive.
	 */
	public ProcessDirective createProcessDirective();

	/**
	 * Creates a package block.
	 * @return The package block.
	 */
	public PackageBlock createPackageBlock();

	/**
	 * Creates a procedure block.
	 * @return The procedure block.
	 */
	public ProcedureBlock createProcedureBlock();

	/**
	 * Creates a BEGIN block.
	 * @return The BEGIN block.
	 */
	public BeginBlock createBeginBlock();

	/**
	 * Creates a DO group.
	 * @return The DO group.
	 */
	public DoGroup createDoGroup();

	/**
	 * Creates an IF-ELSE compound statement.
	 * @return The IF-ELSE compound statement.
	 */
	public IfElseCompoundStatement createIfElseCompoundStatement();

	/**
	 * Creates a SELECT group.
	 * @return The SELECT group.
	 */
	public SelectGroup createSelectGroup();

	/**
	 * Creates a WHEN compound statement.
	 * @return The WHEN compound statement.
	 */
	public WhenCompoundStatement createWhenCompoundStatement();

	/**
	 * Creates an OTHERWISE compound statement.
	 * @return The OTHERWISE compound statement.
	 */
	public OtherwiseCompoundStatement createOtherwiseCompoundStatement();

	/**
	 * Creates an ON compound statement.
	 * @return The ON compound statement.
	 */
	public OnCompoundStatement createOnCompoundStatement();

	/**
	 * Creates a macro procedure block.
	 * @return The macro procedure block.
	 */
	public MacroProcedureBlock createMacroProcedureBlock();

	/**
	 * Creates a macro DO group.
	 * @return The macro DO group.
	 */
	public MacroDoGroup createMacroDoGroup();

	/**
	 * Creates a macro IF-ELSE compound statement.
	 * @return The macro IF-ELSE compound statement.
	 */
	public MacroIfElseCompoundStatement createMacroIfElseCompoundStatement();

	/**
	 * Creates a macro SELECT group.
	 * @return The macro SELECT group.
	 */
	public MacroSelectGroup createMacroSelectGroup();

	/**
	 * Creates a macro WHEN compound statement.
	 * @return The macro WHEN compound statement.
	 */
	public MacroWhenCompoundStatement createMacroWhenCompoundStatement();

	/**
	 * Creates a macro OTHERWISE compound statement.
	 * @return The macro OTHERWISE compound statement.
	 */
	public MacroOtherwiseCompoundStatement createMacroOtherwiseCompoundStatement();

	/**
	 * Creates an asterisk.
	 * @return The asterisk.
	 */
	public Asterisk createAsterisk();

	/**
	 * Creates a literal.
	 * @return The literal.
	 */
	public Literal createLiteral();

	/**
	 * Creates a condition prefix.
	 * @return The condition prefix.
	 */
	public ConditionPrefix createConditionPrefix();

	/**
	 * Creates a condition.
	 * @return The condition.
	 */
	public Condition createCondition();

	/**
	 * Creates a label prefix.
	 * @return The label prefix.
	 */
	public LabelPrefix createLabelPrefix();

	/**
	 * Creates a label.
	 * @return The label.
	 */
	public Label createLabel();

	/**
	 * Creates a PACKAGE statement.
	 * @return The PACKAGE statement.
	 */
	public PackageStatement createPackageStatement();

	/**
	 * Creates an EXPORTS(*) attribute.
	 * @return The EXPORTS(*) attribute.
	 */
	public ExportsAll createExportsAll();

	/**
	 * Creates an EXPORTS procedure list.
	 * @return The EXPORTS procedure list.
	 */
	public ExportsProcedureList createExportsProcedureList();

	/**
	 * Creates a procedure list item.
	 * @return The procedure list item.
	 */
	public ProcedureListItem createProcedureListItem();

	/**
	 * Creates a RESERVES(*) attribute.
	 * @return The RESERVES(*) attribute.
	 */
	public ReservesAll createReservesAll();

	/**
	 * Creates a RESERVES variable list.
	 * @return The RESERVES variable list.
	 */
	public ReservesVariableList createReservesVariableList();

	/**
	 * Creates a PACKAGE option.
	 * @return The PACKAGE option.
	 */
	public PackageOption createPackageOption();

	/**
	 * Creates a PROC statement.
	 * @return The PROC statement.
	 */
	public ProcedureStatement createProcedureStatement();

	/**
	 * Creates an attribute.
	 * @return The attribute.
	 */
	public Attribute createAttribute();

	/**
	 * Creates a macro reference attribute.
	 * @return The macro reference attribute.
	 */
	public MacroReferenceAttribute createMacroReferenceAttribute();

	/**
	 * Creates a referable length attribute.
	 * @return The referable length attribute.
	 */
	public ReferableLengthAttribute createReferableLengthAttribute();

	/**
	 * Creates a picture attribute.
	 * @return The picture attribute.
	 */
	public PictureAttribute createPictureAttribute();

	/**
	 * Creates a precision spec attribute.
	 * @return The precision spec attribute.
	 */
	public PrecisionSpecAttribute createPrecisionSpecAttribute();

	/**
	 * Creates a dimension attribute.
	 * @return The dimension attribute.
	 */
	public DimensionAttribute createDimensionAttribute();

	/**
	 * Creates a bounds.
	 * @return The bounds.
	 */
	public Bounds createBounds();

	/**
	 * Creates a bound.
	 * @return The bound.
	 */
	public Bound createBound();

	/**
	 * Creates a level.
	 * @return The level.
	 */
	public Level createLevel();

	/**
	 * Creates an ENTRY attribute.
	 * @return The ENTRY attribute.
	 */
	public EntryAttribute createEntryAttribute();

	/**
	 * Creates a non-structure parameter description.
	 * @return The non-structure parameter description.
	 */
	public NonStructureParameterDescription createNonStructureParameterDescription();

	/**
	 * Creates a structure parameter description.
	 * @return The structure parameter description.
	 */
	public StructureParameterDescription createStructureParameterDescription();

	/**
	 * Creates a type referencing attribute.
	 * @return The type referencing attribute.
	 */
	public TypeReferencingAttribute createTypeReferencingAttribute();

	/**
	 * Creates a label attribute.
	 * @return The label attribute.
	 */
	public LabelAttribute createLabelAttribute();

	/**
	 * Creates an attribute list attribute.
	 * @return The attribute list attribute.
	 */
	public AttributeListAttribute createAttributeListAttribute();

	/**
	 * Creates a variable referencing attribute.
	 * @return The variable referencing attribute.
	 */
	public VariableReferencingAttribute createVariableReferencingAttribute();

	/**
	 * Creates a DEFINED attribute.
	 * @return The DEFINED attribute.
	 */
	public DefinedAttribute createDefinedAttribute();

	/**
	 * Creates an I-sub defined attribute.
	 * @return The I-sub defined attribute.
	 */
	public ISubDefinedAttribute createISubDefinedAttribute();

	/**
	 * Creates an INITIAL value attribute.
	 * @return The INITIAL value attribute.
	 */
	public InitialValueAttribute createInitialValueAttribute();

	/**
	 * Creates an initial call attribute.
	 * @return The initial call attribute.
	 */
	public InitialCallAttribute createInitialCallAttribute();

	/**
	 * Creates an INITIAL TO attribute.
	 * @return The INITIAL TO attribute.
	 */
	public InitialToAttribute createInitialToAttribute();

	/**
	 * Creates an initial item.
	 * @return The initial item.
	 */
	public InitialItem createInitialItem();

	/**
	 * Creates an initial item list.
	 * @return The initial item list.
	 */
	public InitialItemList createInitialItemList();

	/**
	 * Creates an iteration specification.
	 * @return The iteration specification.
	 */
	public IterationSpecification createIterationSpecification();

	/**
	 * Creates a BASED attribute.
	 * @return The BASED attribute.
	 */
	public BasedAttribute createBasedAttribute();

	/**
	 * Creates an ENVIRONMENT attribute.
	 * @return The ENVIRONMENT attribute.
	 */
	public EnvironmentAttribute createEnvironmentAttribute();

	/**
	 * Creates an EXTERNAL attribute.
	 * @return The EXTERNAL attribute.
	 */
	public ExternalAttribute createExternalAttribute();

	/**
	 * Creates a generic attribute.
	 * @return The generic attribute.
	 */
	public GenericAttribute createGenericAttribute();

	/**
	 * Creates an ENTRY when reference.
	 * @return The ENTRY when reference.
	 */
	public EntryWhenReference createEntryWhenReference();

	/**
	 * Creates a generic descriptor ANY.
	 * @return The generic descriptor ANY.
	 */
	public GenericDescriptorAny createGenericDescriptorAny();

	/**
	 * Creates generic descriptor attributes.
	 * @return The generic descriptor attributes.
	 */
	public GenericDescriptorAttributes createGenericDescriptorAttributes();

	/**
	 * Creates an ENTRY otherwise reference.
	 * @return The ENTRY otherwise reference.
	 */
	public EntryOtherwiseReference createEntryOtherwiseReference();

	/**
	 * Creates an OPTIONS attribute.
	 * @return The OPTIONS attribute.
	 */
	public OptionsAttribute createOptionsAttribute();

	/**
	 * Creates an entry option.
	 * @return The entry option.
	 */
	public EntryOption createEntryOption();

	/**
	 * Creates a linkage option.
	 * @return The linkage option.
	 */
	public LinkageOption createLinkageOption();

	/**
	 * Creates a no-map option.
	 * @return The no-map option.
	 */
	public NoMapOption createNoMapOption();

	/**
	 * Creates a VALUE attribute.
	 * @return The VALUE attribute.
	 */
	public ValueAttribute createValueAttribute();

	/**
	 * Creates a DATE attribute.
	 * @return The DATE attribute.
	 */
	public DateAttribute createDateAttribute();

	/**
	 * Creates a RESERVED attribute.
	 * @return The RESERVED attribute.
	 */
	public ReservedAttribute createReservedAttribute();

	/**
	 * Creates a SUPPRESS attribute.
	 * @return The SUPPRESS attribute.
	 */
	public SuppressAttribute createSuppressAttribute();

	/**
	 * Creates a procedure option.
	 * @return The procedure option.
	 */
	public ProcedureOption createProcedureOption();

	/**
	 * Creates an ENTRY statement.
	 * @return The ENTRY statement.
	 */
	public EntryStatement createEntryStatement();

	/**
	 * Creates a BEGIN statement.
	 * @return The BEGIN statement.
	 */
	public BeginStatement createBeginStatement();

	/**
	 * Creates a BEGIN option.
	 * @return The BEGIN option.
	 */
	public BeginOption createBeginOption();

	/**
	 * Creates a DO statement.
	 * @return The DO statement.
	 */
	public DoStatement createDoStatement();

	/**
	 * Creates a DO type 1.
	 * @return The DO type 1.
	 */
	public DoType1 createDoType1();

	/**
	 * Creates a DO type 2.
	 * @return The DO type 2.
	 */
	public DoType2 createDoType2();

	/**
	 * Creates a loop condition.
	 * @return The loop condition.
	 */
	public LoopCondition createLoopCondition();

	/**
	 * Creates a DO type 3.
	 * @return The DO type 3.
	 */
	public DoType3 createDoType3();

	/**
	 * Creates a DO specification.
	 * @return The DO specification.
	 */
	public DoSpecification createDoSpecification();

	/**
	 * Creates a BY-TO condition.
	 * @return The BY-TO condition.
	 */
	public ByToCondition createByToCondition();

	/**
	 * Creates an UPTHRU condition.
	 * @return The UPTHRU condition.
	 */
	public UpThruCondition createUpThruCondition();

	/**
	 * Creates a DOWNTHRU condition.
	 * @return The DOWNTHRU condition.
	 */
	public DownThruCondition createDownThruCondition();

	/**
	 * Creates a REPEAT condition.
	 * @return The REPEAT condition.
	 */
	public RepeatCondition createRepeatCondition();

	/**
	 * Creates a DO type 4.
	 * @return The DO type 4.
	 */
	public DoType4 createDoType4();

	/**
	 * Creates an IF statement.
	 * @return The IF statement.
	 */
	public IfStatement createIfStatement();

	/**
	 * Creates an ELSE statement.
	 * @return The ELSE statement.
	 */
	public ElseStatement createElseStatement();

	/**
	 * Creates a SELECT statement.
	 * @return The SELECT statement.
	 */
	public SelectStatement createSelectStatement();

	/**
	 * Creates a WHEN statement.
	 * @return The WHEN statement.
	 */
	public WhenStatement createWhenStatement();

	/**
	 * Creates an OTHERWISE statement.
	 * @return The OTHERWISE statement.
	 */
	public OtherwiseStatement createOtherwiseStatement();

	/**
	 * Creates an END statement.
	 * @return The END statement.
	 */
	public EndStatement createEndStatement();

	/**
	 * Creates an ON statement.
	 * @return The ON statement.
	 */
	public OnStatement createOnStatement();

	/**
	 * Creates an ON statement system-unit.
	 * @return The ON statement system-unit.
	 */
	public OnStatementSystemUnit createOnStatementSystemUnit();

	/**
	 * Creates an ALLOCATE statement.
	 * @return The ALLOCATE statement.
	 */
	public AllocateStatement createAllocateStatement();

	/**
	 * Creates an allocation.
	 * @return The allocation.
	 */
	public Allocation createAllocation();

	/**
	 * Creates a CONTROLLED allocate option.
	 * @return The CONTROLLED allocate option.
	 */
	public ControlledAllocateOptions createControlledAllocateOptions();

	/**
	 * Creates a BASED allocate option.
	 * @return The BASED allocate option.
	 */
	public BasedAllocateOptions createBasedAllocateOptions();

	/**
	 * Creates an ASSERT statement.
	 * @return The ASSERT statement.
	 */
	public AssertStatement createAssertStatement();

	/**
	 * Creates an ASSERT FALSE type.
	 * @return The ASSERT FALSE type.
	 */
	public AssertFalseType createAssertFalseType();

	/**
	 * Creates an ASSERT TRUE type.
	 * @return The ASSERT TRUE type.
	 */
	public AssertTrueType createAssertTrueType();

	/**
	 * Creates an ASSERT UNREACHABLE type.
	 * @return The ASSERT UNREACHABLE type.
	 */
	public AssertUnreachableType createAssertUnreachableType();

	/**
	 * Creates an ASSERT compare type.
	 * @return The ASSERT compare type.
	 */
	public AssertCompareType createAssertCompareType();

	/**
	 * Creates an assignment statement.
	 * @return The assignment statement.
	 */
	public AssignmentStatement createAssignmentStatement();

	/**
	 * Creates an ASSIGN BYNAME.
	 * @return The ASSIGN BYNAME.
	 */
	public AssignByName createAssignByName();

	/**
	 * Creates an ASSIGN BYDIMACROSS.
	 * @return The ASSIGN BYDIMACROSS.
	 */
	public AssignByDimacross createAssignByDimacross();

	/**
	 * Creates an ATTACH statement.
	 * @return The ATTACH statement.
	 */
	public AttachStatement createAttachStatement();

	/**
	 * Creates a CALL statement.
	 * @return The CALL statement.
	 */
	public CallStatement createCallStatement();

	/**
	 * Creates a CANCEL THREAD statement.
	 * @return The CANCEL THREAD statement.
	 */
	public CancelThreadStatement createCancelThreadStatement();

	/**
	 * Creates a file reference clause.
	 * @return The file reference clause.
	 */
	public FileReferenceClause createFileReferenceClause();

	/**
	 * Creates an *-file clause.
	 * @return The *-file clause.
	 */
	public AllFilesClause createAllFilesClause();

	/**
	 * Creates a CLOSE statement.
	 * @return The CLOSE statement.
	 */
	public CloseStatement createCloseStatement();

	/**
	 * Creates a FLUSH statement.
	 * @return The FLUSH statement.
	 */
	public FlushStatement createFlushStatement();

	/**
	 * Creates an OPEN statement.
	 * @return The OPEN statement.
	 */
	public OpenStatement createOpenStatement();

	/**
	 * Creates an open options group.
	 * @return The open options group.
	 */
	public OpenOptionsGroup createOpenOptionsGroup();

	/**
	 * Creates a declare statement.
	 * @return The declare statement.
	 */
	public DeclareStatement createDeclareStatement();

	/**
	 * Creates a declare part.
	 * @return The declare part.
	 */
	public DeclarePart createDeclarePart();

	/**
	 * Creates a PL/I-name.
	 * @return The PL/I-name.
	 */
	public PLIName createPLIName();

	/**
	 * Creates a factored declare part item.
	 * @return The factored declare part item.
	 */
	public FactoredDeclarePartItem createFactoredDeclarePartItem();

	/**
	 * Creates a define alias statement.
	 * @return The define alias statement.
	 */
	public DefineAliasStatement createDefineAliasStatement();

	/**
	 * Creates a define ordinal statement.
	 * @return The define ordinal statement.
	 */
	public DefineOrdinalStatement createDefineOrdinalStatement();

	/**
	 * Creates an ordinal value.
	 * @return The ordinal value.
	 */
	public OrdinalValue createOrdinalValue();

	/**
	 * Creates a define structure statement.
	 * @return The define structure statement.
	 */
	public DefineStructureStatement createDefineStructureStatement();

	/**
	 * Creates a structure part.
	 * @return The structure part.
	 */
	public StructurePart createStructurePart();

	/**
	 * Creates a factored structure part item.
	 * @return The factored structure part item.
	 */
	public FactoredStructurePartItem createFactoredStructurePartItem();

	/**
	 * Creates a default statement.
	 * @return The default statement.
	 */
	public DefaultStatement createDefaultStatement();

	/**
	 * Creates a default descriptors clause.
	 * @return The default descriptors clause.
	 */
	public DefaultDescriptorsClause createDefaultDescriptorsClause();

	/**
	 * Creates a default range clause.
	 * @return The default range clause.
	 */
	public DefaultRangeClause createDefaultRangeClause();

	/**
	 * Creates a factored default clause.
	 * @return The factored default clause.
	 */
	public FactoredDefaultClause createFactoredDefaultClause();

	/**
	 * Creates a default value attribute.
	 * @return The default value attribute.
	 */
	public DefaultValueAttribute createDefaultValueAttribute();

	/**
	 * Creates a value attribute list.
	 * @return The value attribute list.
	 */
	public ValueAttributeList createValueAttributeList();

	/**
	 * Creates a range prefix.
	 * @return The range prefix.
	 */
	public RangePrefix createRangePrefix();

	/**
	 * Creates a range start-end.
	 * @return The range start-end.
	 */
	public RangeStartEnd createRangeStartEnd();

	/**
	 * Creates a DELAY statement.
	 * @return The DELAY statement.
	 */
	public DelayStatement createDelayStatement();

	/**
	 * Creates a DELETE statement.
	 * @return The DELETE statement.
	 */
	public DeleteStatement createDeleteStatement();

	/**
	 * Creates a DETACH statement.
	 * @return The DETACH statement.
	 */
	public DetachStatement createDetachStatement();

	/**
	 * Creates a DISPLAY statement.
	 * @return The DISPLAY statement.
	 */
	public DisplayStatement createDisplayStatement();

	/**
	 * Creates an EXIT statement.
	 * @return The EXIT statement.
	 */
	public ExitStatement createExitStatement();

	/**
	 * Creates a FETCH statement.
	 * @return The FETCH statement.
	 */
	public FetchStatement createFetchStatement();

	/**
	 * Creates a fetch part.
	 * @return The fetch part.
	 */
	public FetchPart createFetchPart();

	/**
	 * Creates a RELEASE(entry) statement.
	 * @return The RELEASE(entry) statement.
	 */
	public ReleaseEntryStatement createReleaseEntryStatement();

	/**
	 * Creates a RELEASE(*) statement.
	 * @return The RELEASE(*) statement.
	 */
	public ReleaseAllStatement createReleaseAllStatement();

	/**
	 * Creates a FORMAT statement.
	 * @return The FORMAT statement.
	 */
	public FormatStatement createFormatStatement();

	/**
	 * Creates a format item.
	 * @return The format item.
	 */
	public FormatItem createFormatItem();

	/**
	 * Creates a field-width-format-item.
	 * @return The field-width-format-item.
	 */
	public FieldWidthFormatItem createFieldWidthFormatItem();

	/**
	 * Creates a C-format-item.
	 * @return The C-format-item.
	 */
	public CFormatItem createCFormatItem();

	/**
	 * Creates a column-format-item.
	 * @return The column-format-item.
	 */
	public ColumnFormatItem createColumnFormatItem();

	/**
	 * Creates an E-format-item.
	 * @return The E-format-item.
	 */
	public EFormatItem createEFormatItem();

	/**
	 * Creates an F-format-item.
	 * @return The F-format-item.
	 */
	public FFormatItem createFFormatItem();

	/**
	 * Creates a line-format-item.
	 * @return The line-format-item.
	 */
	public LineFormatItem createLineFormatItem();

	/**
	 * Creates a P-format-item.
	 * @return The P-format-item.
	 */
	public PFormatItem createPFormatItem();

	/**
	 * Creates an R-format-item.
	 * @return The R-format-item.
	 */
	public RFormatItem createRFormatItem();

	/**
	 * Creates a SKIP-format-item.
	 * @return The SKIP-format-item.
	 */
	public SkipFormatItem createSkipFormatItem();

	/**
	 * Creates a format list format item.
	 * @return The format list format item.
	 */
	public FormatListFormatItem createFormatListFormatItem();

	/**
	 * Creates a FREE statement.
	 * @return The FREE statement.
	 */
	public FreeStatement createFreeStatement();

	/**
	 * Creates a manual storage (FREE) option.
	 * @return The manual storage (FREE) option.
	 */
	public FreeOption createFreeOption();

	/**
	 * Creates a manual storage (FREE BASED) option.
	 * @return The manual storage (FREE BASED) option.
	 */
	public FreeBasedOption createFreeBasedOption();

	/**
	 * Creates a GET STRING statement.
	 * @return The GET STRING statement.
	 */
	public GetStringStatement createGetStringStatement();

	/**
	 * Creates a GET FILE statement.
	 * @return The GET FILE statement.
	 */
	public GetFileStatement createGetFileStatement();

	/**
	 * Creates a PUT STRING statement.
	 * @return The PUT STRING statement.
	 */
	public PutStringStatement createPutStringStatement();

	/**
	 * Creates a PUT FILE statement.
	 * @return The PUT FILE statement.
	 */
	public PutFileStatement createPutFileStatement();

	/**
	 * Creates a stream FILE option.
	 * @return The stream FILE option.
	 */
	public StreamFileOption createStreamFileOption();

	/**
	 * Creates a stream COPY option.
	 * @return The stream COPY option.
	 */
	public StreamCopyOption createStreamCopyOption();

	/**
	 * Creates a stream SKIP option.
	 * @return The stream SKIP option.
	 */
	public StreamSkipOption createStreamSkipOption();

	/**
	 * Creates a stream LINE option.
	 * @return The stream LINE option.
	 */
	public StreamLineOption createStreamLineOption();

	/**
	 * Creates a stream PAGE option.
	 * @return The stream PAGE option.
	 */
	public StreamPageOption createStreamPageOption();

	/**
	 * Creates an expression data list item.
	 * @return The expression data list item.
	 */
	public ExpressionDataListItem createExpressionDataListItem();

	/**
	 * Creates a DO type 3 data list item.
	 * @return The DO type 3 data list item.
	 */
	public DoType3DataListItem createDoType3DataListItem();

	/**
	 * Creates a DATA data specification.
	 * @return The DATA data specification.
	 */
	public DataDataSpecification createDataDataSpecification();

	/**
	 * Creates a LIST data specification.
	 * @return The LIST data specification.
	 */
	public ListDataSpecification createListDataSpecification();

	/**
	 * Creates an EDIT data specification.
	 * @return The EDIT data specification.
	 */
	public EditDataSpecification createEditDataSpecification();

	/**
	 * Creates a data-list or format-list specification.
	 * @return The data-list or format-list specification.
	 */
	public DataListFormatListSpecifications createDataListFormatListSpecifications();

	/**
	 * Creates a GOTO statement.
	 * @return The GOTO statement.
	 */
	public GoToStatement createGoToStatement();

	/**
	 * Creates an ITERATE statement.
	 * @return The ITERATE statement.
	 */
	public IterateStatement createIterateStatement();

	/**
	 * Creates a LEAVE statement.
	 * @return The LEAVE statement.
	 */
	public LeaveStatement createLeaveStatement();

	/**
	 * Creates a LOCATE statement.
	 * @return The LOCATE statement.
	 */
	public LocateStatement createLocateStatement();

	/**
	 * Creates a null statement.
	 * @return The null statement.
	 */
	public NullStatement createNullStatement();

	/**
	 * Creates a READ statement.
	 * @return The READ statement.
	 */
	public ReadStatement createReadStatement();

	/**
	 * Creates a read FROM option.
	 * @return The read FROM option.
	 */
	public FromOption createFromOption();

	/**
	 * Creates a read IGNORE option.
	 * @return The read IGNORE option.
	 */
	public IgnoreOption createIgnoreOption();

	/**
	 * Creates a read INTO option.
	 * @return The read INTO option.
	 */
	public IntoOption createIntoOption();

	/**
	 * Creates a read KEY option.
	 * @return The read KEY option.
	 */
	public KeyOption createKeyOption();

	/**
	 * Creates a read KEYTO option.
	 * @return The read KEYTO option.
	 */
	public KeyToOption createKeyToOption();

	/**
	 * Creates a read KEYFROM option.
	 * @return The read KEYFROM option.
	 */
	public KeyFromOption createKeyFromOption();

	/**
	 * Creates a read SET option.
	 * @return The read SET option.
	 */
	public SetOption createSetOption();

	/**
	 * Creates a WRITE statement.
	 * @return The WRITE statement.
	 */
	public WriteStatement createWriteStatement();

	/**
	 * Creates a REWRITE statement.
	 * @return The REWRITE statement.
	 */
	public RewriteStatement createRewriteStatement();

	/**
	 * Creates a REVERT statement.
	 * @return The REVERT statement.
	 */
	public RevertStatement createRevertStatement();

	/**
	 * Creates a SIGNAL statement.
	 * @return The SIGNAL statement.
	 */
	public SignalStatement createSignalStatement();

	/**
	 * Creates a RESIGNAL statement.
	 * @return The RESIGNAL statement.
	 */
	public ResignalStatement createResignalStatement();

	/**
	 * Creates a RETURN statement.
	 * @return The RETURN statement.
	 */
	public ReturnStatement createReturnStatement();

	/**
	 * Creates a STOP statement.
	 * @return The STOP statement.
	 */
	public StopStatement createStopStatement();

	/**
	 * Creates a WAIT statement.
	 * @return The WAIT statement.
	 */
	public WaitStatement createWaitStatement();

	/**
	 * Creates an implicit built-in declaration.
	 * @return The implicit built-in declaration.
	 */
	public ImplicitBuiltinDeclaration createImplicitBuiltinDeclaration();

	/**
	 * Creates an implicit declaration.
	 * @return The implicit declaration.
	 */
	public ImplicitDeclaration createImplicitDeclaration();

	/**
	 * Creates a simple reference.
	 * @return The simple reference.
	 */
	public SimpleReference createSimpleReference();

	/**
	 * Creates a dot-qualified reference.
	 * @return The dot-qualified reference.
	 */
	public DotQualifiedReference createDotQualifiedReference();

	/**
	 * Creates a locator-qualified reference.
	 * @return The locator-qualified reference.
	 */
	public LocatorQualifiedReference createLocatorQualifiedReference();

	/**
	 * Creates a handle-qualified reference.
	 * @return The handle-qualified reference.
	 */
	public HandleQualifiedReference createHandleQualifiedReference();

	/**
	 * Creates a unary expression.
	 * @return The unary expression.
	 */
	public UnaryExpression createUnaryExpression();

	/**
	 * Creates a parenthesized expression.
	 * @return The parenthesized expression.
	 */
	public ParenthesizedExpression createParenthesizedExpression();

	/**
	 * Creates an exponentiation expression.
	 * @return The exponentiation expression.
	 */
	public ExponentiationExpression createExponentiationExpression();

	/**
	 * Creates a multiply expression.
	 * @return The multiply expression.
	 */
	public MultiplicationExpression createMultiplicationExpression();

	/**
	 * Creates a divide expression.
	 * @return The divide expression.
	 */
	public DivisionExpression createDivisionExpression();

	/**
	 * Creates an addition expression.
	 * @return The addition expression.
	 */
	public AdditionExpression createAdditionExpression();

	/**
	 * Creates a subtract expression.
	 * @return The subtract expression.
	 */
	public SubtractionExpression createSubtractionExpression();

	/**
	 * Creates a concatenation expression.
	 * @return The concatenation expression.
	 */
	public ConcatenationExpression createConcatenationExpression();

	/**
	 * Creates a less than expression.
	 * @return The less than expression.
	 */
	public LessThanExpression createLessThanExpression();

	/**
	 * Creates a not less than expression.
	 * @return The not less than expression.
	 */
	public NotLessThanExpression createNotLessThanExpression();

	/**
	 * Creates a less than or equal expression.
	 * @return The less than or equal expression.
	 */
	public LessThanOrEqualExpression createLessThanOrEqualExpression();

	/**
	 * Creates an equals expression.
	 * @return The equals expression.
	 */
	public EqualsExpression createEqualsExpression();

	/**
	 * Creates a not equals expression.
	 * @return The not equals expression.
	 */
	public NotEqualsExpression createNotEqualsExpression();

	/**
	 * Creates a less than or greater than expression.
	 * @return The less than or greater than expression.
	 */
	public LessThanOrGreaterThanExpression createLessThanOrGreaterThanExpression();

	/**
	 * Creates a greater than or equal expression.
	 * @return The greater than or equal expression.
	 */
	public GreaterThanOrEqualExpression createGreaterThanOrEqualExpression();

	/**
	 * Creates a greater than expression.
	 * @return The greater than expression.
	 */
	public GreaterThanExpression createGreaterThanExpression();

	/**
	 * Creates a not greater than expression.
	 * @return The not greater than expression.
	 */
	public NotGreaterThanExpression createNotGreaterThanExpression();

	/**
	 * Creates an AND expression.
	 * @return The AND expression.
	 */
	public AndExpression createAndExpression();

	/**
	 * Creates an XOR expression.
	 * @return The XOR expression.
	 */
	public XorExpression createXorExpression();

	/**
	 * Creates an OR expression.
	 * @return The OR expression.
	 */
	public OrExpression createOrExpression();

	/**
	 * Creates a prefix operator.
	 * @return The prefix operator.
	 */
	public PrefixOperator createPrefixOperator();

	/**
	 * Creates an infix operator.
	 * @return The infix operator.
	 */
	public InfixOperator createInfixOperator();

	/**
	 * Creates a macro procedure statement.
	 * @return The macro procedure statement.
	 */
	public MacroProcedureStatement createMacroProcedureStatement();

	/**
	 * Creates a macro ACTIVATE statement.
	 * @return The macro ACTIVATE statement.
	 */
	public MacroActivateStatement createMacroActivateStatement();

	/**
	 * Creates an activate part.
	 * @return The activate part.
	 */
	public ActivatePart createActivatePart();

	/**
	 * Creates a macro RETURN statement.
	 * @return The macro RETURN statement.
	 */
	public MacroReturnStatement createMacroReturnStatement();

	/**
	 * Creates a macro ANSWER statement.
	 * @return The macro ANSWER statement.
	 */
	public MacroAnswerStatement createMacroAnswerStatement();

	/**
	 * Creates a COLUMN answer option.
	 * @return The COLUMN answer option.
	 */
	public ColumnAnswerOption createColumnAnswerOption();

	/**
	 * Creates a PAGE answer option.
	 * @return The PAGE answer option.
	 */
	public PageAnswerOption createPageAnswerOption();

	/**
	 * Creates a MARGIN answer option.
	 * @return The MARGIN answer option.
	 */
	public MarginAnswerOption createMarginAnswerOption();

	/**
	 * Creates a SKIP answer option.
	 * @return The SKIP answer option.
	 */
	public SkipAnswerOption createSkipAnswerOption();

	/**
	 * Creates a macro CALL statement.
	 * @return The macro CALL statement.
	 */
	public MacroCallStatement createMacroCallStatement();

	/**
	 * Creates a macro assignment statement.
	 * @return The macro assignment statement.
	 */
	public MacroAssignmentStatement createMacroAssignmentStatement();

	/**
	 * Creates a macro DEACTIVATE statement.
	 * @return The macro DEACTIVATE statement.
	 */
	public MacroDeactivateStatement createMacroDeactivateStatement();

	/**
	 * Creates a macro DECLARE statement.
	 * @return The macro DECLARE statement.
	 */
	public MacroDeclareStatement createMacroDeclareStatement();

	/**
	 * Creates a macro declare part.
	 * @return The macro declare part.
	 */
	public MacroDeclarePart createMacroDeclarePart();

	/**
	 * Creates a macro factored declare part item.
	 * @return The macro factored declare part item.
	 */
	public MacroFactoredDeclarePartItem createMacroFactoredDeclarePartItem();

	/**
	 * Creates a macro DO statement.
	 * @return The macro DO statement.
	 */
	public MacroDoStatement createMacroDoStatement();

	/**
	 * Creates a macro DO type skip.
	 * @return The macro DO type skip.
	 */
	public MacroDoTypeSkip createMacroDoTypeSkip();

	/**
	 * Creates a macro END statement.
	 * @return The macro END statement.
	 */
	public MacroEndStatement createMacroEndStatement();

	/**
	 * Creates a macro GOTO statement.
	 * @return The macro GOTO statement.
	 */
	public MacroGoToStatement createMacroGoToStatement();

	/**
	 * Creates a macro IF statement.
	 * @return The macro IF statement.
	 */
	public MacroIfStatement createMacroIfStatement();

	/**
	 * Creates a macro ELSE statement.
	 * @return The macro ELSE statement.
	 */
	public MacroElseStatement createMacroElseStatement();

	/**
	 * Creates a macro ITERATE statement.
	 * @return The macro ITERATE statement.
	 */
	public MacroIterateStatement createMacroIterateStatement();

	/**
	 * Creates a macro LEAVE statement.
	 * @return The macro LEAVE statement.
	 */
	public MacroLeaveStatement createMacroLeaveStatement();

	/**
	 * Creates a macro null statement.
	 * @return The macro null statement.
	 */
	public MacroNullStatement createMacroNullStatement();

	/**
	 * Creates a macro SELECT statement.
	 * @return The macro SELECT statement.
	 */
	public MacroSelectStatement createMacroSelectStatement();

	/**
	 * Creates a macro WHEN statement.
	 * @return The macro WHEN statement.
	 */
	public MacroWhenStatement createMacroWhenStatement();

	/**
	 * Creates a macro OTHERWISE statement.
	 * @return The macro OTHERWISE statement.
	 */
	public MacroOtherwiseStatement createMacroOtherwiseStatement();

	/**
	 * Creates a macro REPLACE statement.
	 * @return The macro REPLACE statement.
	 */
	public MacroReplaceStatement createMacroReplaceStatement();

	/**
	 * Creates a macro INCLUDE statement.
	 * @return The macro INCLUDE statement.
	 */
	public MacroIncludeStatement createMacroIncludeStatement();

	/**
	 * Creates a member includable.
	 * @return The member includable.
	 */
	public MemberIncludable createMemberIncludable();

	/**
	 * Creates a DDNAME includable.
	 * @return The DDNAME includable.
	 */
	public DDNameIncludable createDDNameIncludable();

	/**
	 * Creates an absolute includable.
	 * @return The absolute includable.
	 */
	public AbsoluteIncludable createAbsoluteIncludable();

	/**
	 * Creates a macro XINCLUDE statement.
	 * @return The macro XINCLUDE statement.
	 */
	public MacroXIncludeStatement createMacroXIncludeStatement();

	/**
	 * Creates a macro INSCAN statement.
	 * @return The macro INSCAN statement.
	 */
	public MacroInscanStatement createMacroInscanStatement();

	/**
	 * Creates a macro XINSCAN statement.
	 * @return The macro XINSCAN statement.
	 */
	public MacroXInscanStatement createMacroXInscanStatement();

	/**
	 * Creates a macro NOTE statement.
	 * @return The macro NOTE statement.
	 */
	public MacroNoteStatement createMacroNoteStatement();

	/**
	 * Creates a macro %LINE directive.
	 * @return The macro %LINE directive.
	 */
	public LineDirective createLineDirective();

	/**
	 * Creates a macro %NOPRINT directive.
	 * @return The macro %NOPRINT directive.
	 */
	public NoPrintDirective createNoPrintDirective();

	/**
	 * Creates a macro %PAGE directive.
	 * @return The macro %PAGE directive.
	 */
	public PageDirective createPageDirective();

	/**
	 * Creates a macro %POP directive.
	 * @return The macro %POP directive.
	 */
	public PopDirective createPopDirective();

	/**
	 * Creates a macro %PRINT directive.
	 * @return The macro %PRINT directive.
	 */
	public PrintDirective createPrintDirective();

	/**
	 * Creates a macro %PUSH directive.
	 * @return The macro %PUSH directive.
	 */
	public PushDirective createPushDirective();

	/**
	 * Creates a macro %SKIP directive.
	 * @return The macro %SKIP directive.
	 */
	public SkipDirective createSkipDirective();

	/**
	 * Creates an EXEC statement.
	 * @return The EXEC statement.
	 */
	public ExecStatement createExecStatement();

	/**
	 * Creates an EXEC CICS statement.
	 * @return The EXEC CICS statement.
	 */
	public ExecCicsStatement createExecCicsStatement();

	/**
	 * Creates an EXEC DLI statement.
	 * @return The EXEC DLI statement.
	 */
	public ExecDliStatement createExecDliStatement();

	/**
	 * Creates an EXEC SQL statement.
	 * @return The EXEC SQL statement.
	 */
	public ExecSqlStatement createExecSqlStatement();

	/**
	 * Creates a macro reference statement.
	 * @return The macro reference statement.
	 */
	public MacroReferenceStatement createMacroReferenceStatement();

	/**
	 * Creates a REINIT statement.
	 * @return The REINIT statement.
	 */
	public ReinitStatement createReinitStatement();

	/**
	 * Creates a JSON-name attribute.
	 * @return The JSON-name attribute.
	 */
	public JSONNameAttribute createJSONNameAttribute();

	/**
	 * Creates a FORCE attribute.
	 * @return The FORCE attribute.
	 */
	public ForceAttribute createForceAttribute();

	/**
	 * Creates a QUALIFY statement.
	 * @return The QUALIFY statement.
	 */
	public QualifyStatement createQualifyStatement();

	/**
	 * Creates a QUALIFY block.
	 * @return The QUALIFY block.
	 */
	public QualifyBlock createQualifyBlock();

	/**
	 * Creates an XDEFINE ALIAS statement.
	 * @return The XDEFINE ALIAS statement.
	 */
	public XDefineAliasStatement createXDefineAliasStatement();

	/**
	 * Creates an XDEFINE ORDINAL statement.
	 * @return The XDEFINE ORDINAL statement.
	 */
	public XDefineOrdinalStatement createXDefineOrdinalStatement();

	/**
	 * Creates an XDEFINE STRUCTURE statement.
	 * @return The XDEFINE STRUCTURE statement.
	 */
	public XDefineStructureStatement createXDefineStructureStatement();

	/**
	 * Creates an expression list attribute.
	 * @return The expression list attribute.
	 */
	public ExpressionListAttribute createExpressionListAttribute();

	/**
	 * Creates an XML-name attribute.
	 * @return The XML-name attribute.
	 */
	public XMLNameAttribute createXMLNameAttribute();

	/**
	 * Creates an XDECLARE statement.
	 * @return The XDECLARE statement.
	 */
	public XDeclareStatement createXDeclareStatement();

	/**
	 * Returns the PL/I package.
	 * @return The PL/I package.
	 */
	public PLIPackage getPLIPackage();

}
