package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The metamodel of the PL/I program model: every class with its supertypes and features, and the
 * enumerations, built once and registered under {@link PLIPackage#eNS_URI}.
 */
public class PLIPackageImpl extends EPackageImpl implements PLIPackage {
	private EClass pliNodeEClass = null;
	private EClass structureNodeEClass = null;
	private EClass programStructureNodeEClass = null;
	private EClass macroProgramStructureNodeEClass = null;
	private EClass nodeReferenceEClass = null;
	private EClass sourceFileEClass = null;
	private EClass programSourceFileEClass = null;
	private EClass processDirectiveEClass = null;
	private EClass packageBlockEClass = null;
	private EClass procedureBlockEClass = null;
	private EClass beginBlockEClass = null;
	private EClass doGroupEClass = null;
	private EClass ifElseCompoundStatementEClass = null;
	private EClass selectGroupEClass = null;
	private EClass whenCompoundStatementEClass = null;
	private EClass otherwiseCompoundStatementEClass = null;
	private EClass onCompoundStatementEClass = null;
	private EClass macroProcedureBlockEClass = null;
	private EClass macroDoGroupEClass = null;
	private EClass macroIfElseCompoundStatementEClass = null;
	private EClass macroSelectGroupEClass = null;
	private EClass macroWhenCompoundStatementEClass = null;
	private EClass macroOtherwiseCompoundStatementEClass = null;
	private EClass expressionEClass = null;
	private EClass asteriskEClass = null;
	private EClass referenceEClass = null;
	private EClass literalEClass = null;
	private EClass conditionPrefixEClass = null;
	private EClass conditionEClass = null;
	private EClass conditionPrefixableEClass = null;
	private EClass labelPrefixEClass = null;
	private EClass labelEClass = null;
	private EClass labelPrefixableEClass = null;
	private EClass packageStatementEClass = null;
	private EClass exportsEClass = null;
	private EClass exportsAllEClass = null;
	private EClass exportsProcedureListEClass = null;
	private EClass procedureListItemEClass = null;
	private EClass reservesEClass = null;
	private EClass reservesAllEClass = null;
	private EClass reservesVariableListEClass = null;
	private EClass packageOptionEClass = null;
	private EClass procedureStatementEClass = null;
	private EClass attributeEClass = null;
	private EClass macroReferenceAttributeEClass = null;
	private EClass referableLengthAttributeEClass = null;
	private EClass pictureAttributeEClass = null;
	private EClass precisionSpecAttributeEClass = null;
	private EClass dimensionAttributeEClass = null;
	private EClass boundsEClass = null;
	private EClass boundEClass = null;
	private EClass levelEClass = null;
	private EClass entryAttributeEClass = null;
	private EClass parameterDescriptionEClass = null;
	private EClass nonStructureParameterDescriptionEClass = null;
	private EClass structureParameterDescriptionEClass = null;
	private EClass typeReferencingAttributeEClass = null;
	private EClass labelAttributeEClass = null;
	private EClass attributeListAttributeEClass = null;
	private EClass variableReferencingAttributeEClass = null;
	private EClass definedAttributeEClass = null;
	private EClass iSubDefinedAttributeEClass = null;
	private EClass initialAttributeEClass = null;
	private EClass initialValueAttributeEClass = null;
	private EClass initialCallAttributeEClass = null;
	private EClass initialToAttributeEClass = null;
	private EClass initialItemEClass = null;
	private EClass initacrossAttributeEClass = null;
	private EClass initialItemListEClass = null;
	private EClass iterationSpecificationEClass = null;
	private EClass basedAttributeEClass = null;
	private EClass environmentAttributeEClass = null;
	private EClass externalAttributeEClass = null;
	private EClass genericAttributeEClass = null;
	private EClass entryWhenReferenceEClass = null;
	private EClass genericDescriptorEClass = null;
	private EClass genericDescriptorAnyEClass = null;
	private EClass genericDescriptorAttributesEClass = null;
	private EClass entryOtherwiseReferenceEClass = null;
	private EClass optionsAttributeEClass = null;
	private EClass entryOptionEClass = null;
	private EClass linkageOptionEClass = null;
	private EClass noMapOptionEClass = null;
	private EClass valueAttributeEClass = null;
	private EClass dateAttributeEClass = null;
	private EClass reservedAttributeEClass = null;
	private EClass suppressAttributeEClass = null;
	private EClass procedureOptionEClass = null;
	private EClass entryStatementEClass = null;
	private EClass beginStatementEClass = null;
	private EClass beginOptionEClass = null;
	private EClass doStatementEClass = null;
	private EClass doTypeEClass = null;
	private EClass doType1EClass = null;
	private EClass doType2EClass = null;
	private EClass loopConditionEClass = null;
	private EClass doType3EClass = null;
	private EClass doSpecificationEClass = null;
	private EClass repetitionConditionEClass = null;
	private EClass byToConditionEClass = null;
	private EClass upThruConditionEClass = null;
	private EClass downThruConditionEClass = null;
	private EClass repeatConditionEClass = null;
	private EClass doType4EClass = null;
	private EClass ifStatementEClass = null;
	private EClass elseStatementEClass = null;
	private EClass selectStatementEClass = null;
	private EClass whenStatementEClass = null;
	private EClass otherwiseStatementEClass = null;
	private EClass endStatementEClass = null;
	private EClass onStatementEClass = null;
	private EClass onStatementSystemUnitEClass = null;
	private EClass allocateStatementEClass = null;
	private EClass allocationEClass = null;
	private EClass allocateOptionsEClass = null;
	private EClass controlledAllocateOptionsEClass = null;
	private EClass basedAllocateOptionsEClass = null;
	private EClass assertStatementEClass = null;
	private EClass assertTypeEClass = null;
	private EClass assertFalseTypeEClass = null;
	private EClass assertTrueTypeEClass = null;
	private EClass assertUnreachableTypeEClass = null;
	private EClass assertCompareTypeEClass = null;
	private EClass assignmentStatementEClass = null;
	private EClass assignByClauseEClass = null;
	private EClass assignByNameEClass = null;
	private EClass assignByDimacrossEClass = null;
	private EClass attachStatementEClass = null;
	private EClass callStatementEClass = null;
	private EClass cancelThreadStatementEClass = null;
	private EClass fileClauseEClass = null;
	private EClass fileReferenceClauseEClass = null;
	private EClass allFilesClauseEClass = null;
	private EClass closeStatementEClass = null;
	private EClass flushStatementEClass = null;
	private EClass openStatementEClass = null;
	private EClass openOptionsGroupEClass = null;
	private EClass declareStatementEClass = null;
	private EClass xDeclareStatementEClass = null;
	private EClass declarePartEClass = null;
	private EClass declarePartItemEClass = null;
	private EClass pliNameEClass = null;
	private EClass factoredDeclarePartItemEClass = null;
	private EClass defineAliasStatementEClass = null;
	private EClass defineOrdinalStatementEClass = null;
	private EClass ordinalValueEClass = null;
	private EClass defineStructureStatementEClass = null;
	private EClass structurePartEClass = null;
	private EClass structurePartItemEClass = null;
	private EClass factoredStructurePartItemEClass = null;
	private EClass defaultStatementEClass = null;
	private EClass defaultClauseEClass = null;
	private EClass defaultDescriptorsClauseEClass = null;
	private EClass defaultRangeClauseEClass = null;
	private EClass factoredDefaultClauseEClass = null;
	private EClass defaultValueAttributeEClass = null;
	private EClass valueAttributeListEClass = null;
	private EClass rangeEClass = null;
	private EClass rangePrefixEClass = null;
	private EClass rangeStartEndEClass = null;
	private EClass delayStatementEClass = null;
	private EClass deleteStatementEClass = null;
	private EClass detachStatementEClass = null;
	private EClass displayStatementEClass = null;
	private EClass exitStatementEClass = null;
	private EClass fetchStatementEClass = null;
	private EClass fetchPartEClass = null;
	private EClass releaseStatementEClass = null;
	private EClass releaseEntryStatementEClass = null;
	private EClass releaseAllStatementEClass = null;
	private EClass formatStatementEClass = null;
	private EClass formatItemEClass = null;
	private EClass fieldWidthFormatItemEClass = null;
	private EClass cFormatItemEClass = null;
	private EClass columnFormatItemEClass = null;
	private EClass eFormatItemEClass = null;
	private EClass fFormatItemEClass = null;
	private EClass lineFormatItemEClass = null;
	private EClass pFormatItemEClass = null;
	private EClass rFormatItemEClass = null;
	private EClass skipFormatItemEClass = null;
	private EClass formatListFormatItemEClass = null;
	private EClass freeStatementEClass = null;
	private EClass freeOptionEClass = null;
	private EClass freeBasedOptionEClass = null;
	private EClass getStatementEClass = null;
	private EClass getStringStatementEClass = null;
	private EClass getFileStatementEClass = null;
	private EClass putStatementEClass = null;
	private EClass putStringStatementEClass = null;
	private EClass putFileStatementEClass = null;
	private EClass streamFileOptionEClass = null;
	private EClass streamCopyOptionEClass = null;
	private EClass streamControlOptionEClass = null;
	private EClass streamSkipOptionEClass = null;
	private EClass streamLineOptionEClass = null;
	private EClass streamPageOptionEClass = null;
	private EClass dataListItemEClass = null;
	private EClass expressionDataListItemEClass = null;
	private EClass doType3DataListItemEClass = null;
	private EClass dataSpecificationEClass = null;
	private EClass dataDataSpecificationEClass = null;
	private EClass listDataSpecificationEClass = null;
	private EClass editDataSpecificationEClass = null;
	private EClass dataListFormatListSpecificationsEClass = null;
	private EClass goToStatementEClass = null;
	private EClass iterateStatementEClass = null;
	private EClass leaveStatementEClass = null;
	private EClass locateStatementEClass = null;
	private EClass nullStatementEClass = null;
	private EClass readStatementEClass = null;
	private EClass dataTransmissionOptionEClass = null;
	private EClass intoKeyOptionEClass = null;
	private EClass setKeyOptionEClass = null;
	private EClass writeKeyOptionEClass = null;
	private EClass fromOptionEClass = null;
	private EClass ignoreOptionEClass = null;
	private EClass intoOptionEClass = null;
	private EClass keyOptionEClass = null;
	private EClass keyToOptionEClass = null;
	private EClass keyFromOptionEClass = null;
	private EClass setOptionEClass = null;
	private EClass writeStatementEClass = null;
	private EClass rewriteStatementEClass = null;
	private EClass revertStatementEClass = null;
	private EClass signalStatementEClass = null;
	private EClass resignalStatementEClass = null;
	private EClass returnStatementEClass = null;
	private EClass stopStatementEClass = null;
	private EClass waitStatementEClass = null;
	private EClass implicitBuiltinDeclarationEClass = null;
	private EClass implicitDeclarationEClass = null;
	private EClass simpleReferenceEClass = null;
	private EClass dotQualifiedReferenceEClass = null;
	private EClass locatorQualifiedReferenceEClass = null;
	private EClass handleQualifiedReferenceEClass = null;
	private EClass unaryExpressionEClass = null;
	private EClass parenthesizedExpressionEClass = null;
	private EClass binaryExpressionEClass = null;
	private EClass exponentiationExpressionEClass = null;
	private EClass multiplicationExpressionEClass = null;
	private EClass divisionExpressionEClass = null;
	private EClass additionExpressionEClass = null;
	private EClass subtractionExpressionEClass = null;
	private EClass concatenationExpressionEClass = null;
	private EClass lessThanExpressionEClass = null;
	private EClass notLessThanExpressionEClass = null;
	private EClass lessThanOrEqualExpressionEClass = null;
	private EClass equalsExpressionEClass = null;
	private EClass notEqualsExpressionEClass = null;
	private EClass lessThanOrGreaterThanExpressionEClass = null;
	private EClass greaterThanOrEqualExpressionEClass = null;
	private EClass greaterThanExpressionEClass = null;
	private EClass notGreaterThanExpressionEClass = null;
	private EClass andExpressionEClass = null;
	private EClass xorExpressionEClass = null;
	private EClass orExpressionEClass = null;
	private EClass prefixOperatorEClass = null;
	private EClass infixOperatorEClass = null;
	private EClass macroProcedureStatementEClass = null;
	private EClass macroActivateStatementEClass = null;
	private EClass activatePartEClass = null;
	private EClass macroReturnStatementEClass = null;
	private EClass macroAnswerStatementEClass = null;
	private EClass answerControlOptionEClass = null;
	private EClass columnAnswerOptionEClass = null;
	private EClass pageAnswerOptionEClass = null;
	private EClass marginAnswerOptionEClass = null;
	private EClass skipAnswerOptionEClass = null;
	private EClass macroCallStatementEClass = null;
	private EClass macroAssignmentStatementEClass = null;
	private EClass macroDeactivateStatementEClass = null;
	private EClass macroDeclareStatementEClass = null;
	private EClass macroDeclarePartEClass = null;
	private EClass macroDeclarePartItemEClass = null;
	private EClass macroFactoredDeclarePartItemEClass = null;
	private EClass macroDoStatementEClass = null;
	private EClass macroDoTypeSkipEClass = null;
	private EClass macroEndStatementEClass = null;
	private EClass macroGoToStatementEClass = null;
	private EClass macroIfStatementEClass = null;
	private EClass macroElseStatementEClass = null;
	private EClass macroIterateStatementEClass = null;
	private EClass macroLeaveStatementEClass = null;
	private EClass macroNullStatementEClass = null;
	private EClass macroSelectStatementEClass = null;
	private EClass macroWhenStatementEClass = null;
	private EClass macroOtherwiseStatementEClass = null;
	private EClass macroReplaceStatementEClass = null;
	private EClass macroIncludeStatementEClass = null;
	private EClass includableEClass = null;
	private EClass memberIncludableEClass = null;
	private EClass ddNameIncludableEClass = null;
	private EClass absoluteIncludableEClass = null;
	private EClass macroXIncludeStatementEClass = null;
	private EClass macroInscanStatementEClass = null;
	private EClass macroXInscanStatementEClass = null;
	private EClass macroNoteStatementEClass = null;
	private EClass lineDirectiveEClass = null;
	private EClass noPrintDirectiveEClass = null;
	private EClass pageDirectiveEClass = null;
	private EClass popDirectiveEClass = null;
	private EClass printDirectiveEClass = null;
	private EClass pushDirectiveEClass = null;
	private EClass skipDirectiveEClass = null;
	private EClass execStatementEClass = null;
	private EClass execCicsStatementEClass = null;
	private EClass execDliStatementEClass = null;
	private EClass execSqlStatementEClass = null;
	private EClass macroReferenceStatementEClass = null;
	private EClass reinitStatementEClass = null;
	private EClass jsonNameAttributeEClass = null;
	private EClass forceAttributeEClass = null;
	private EClass qualifyStatementEClass = null;
	private EClass qualifyBlockEClass = null;
	private EClass xDefineAliasStatementEClass = null;
	private EClass xDefineOrdinalStatementEClass = null;
	private EClass xDefineStructureStatementEClass = null;
	private EClass expressionListAttributeEClass = null;
	private EClass xmlNameAttributeEClass = null;
	private EEnum literalTypeEEnum = null;
	private EEnum conditionNameEEnum = null;
	private EEnum packageOptionTypeEEnum = null;
	private EEnum attributeTypeEEnum = null;
	private EEnum entryOptionTypeEEnum = null;
	private EEnum suppressOptionEEnum = null;
	private EEnum procedureOptionTypeEEnum = null;
	private EEnum beginOptionTypeEEnum = null;
	private EEnum assignOperatorEEnum = null;
	private EEnum formatItemTypeEEnum = null;
	private EEnum prefixOperatorTypeEEnum = null;
	private EEnum infixOperatorTypeEEnum = null;
	private EEnum activateOptionEEnum = null;
	private EEnum forceOptionEEnum = null;

	private PLIPackageImpl() {
		super(eNS_URI, PLIFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the registered one.
	 */
	public static PLIPackage init() {
		if (isInited) return (PLIPackage) EPackage.Registry.INSTANCE.getEPackage(PLIPackage.eNS_URI);
		Object registeredPLIPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		PLIPackageImpl thePLIPackage = registeredPLIPackage instanceof PLIPackageImpl ? (PLIPackageImpl) registeredPLIPackage : new PLIPackageImpl();
		isInited = true;
		thePLIPackage.createPackageContents();
		thePLIPackage.initializePackageContents();
		thePLIPackage.freeze();
		EPackage.Registry.INSTANCE.put(PLIPackage.eNS_URI, thePLIPackage);
		return thePLIPackage;
	}

	public EClass getPLINode() { return pliNodeEClass; }
	public EAttribute getPLINode_BeginFile() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(0); }
	public EAttribute getPLINode_EndFile() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(1); }
	public EAttribute getPLINode_BeginLine() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(2); }
	public EAttribute getPLINode_EndLine() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(3); }
	public EAttribute getPLINode_BeginColumn() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(4); }
	public EAttribute getPLINode_EndColumn() { return (EAttribute) pliNodeEClass.getEStructuralFeatures().get(5); }
	public EReference getPLINode_Parent() { return (EReference) pliNodeEClass.getEStructuralFeatures().get(6); }
	public EClass getStructureNode() { return structureNodeEClass; }
	public EClass getProgramStructureNode() { return programStructureNodeEClass; }
	public EReference getProgramStructureNode_Contents() { return (EReference) programStructureNodeEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroProgramStructureNode() { return macroProgramStructureNodeEClass; }
	public EReference getMacroProgramStructureNode_Contents() { return (EReference) macroProgramStructureNodeEClass.getEStructuralFeatures().get(0); }
	public EClass getNodeReference() { return nodeReferenceEClass; }
	public EReference getNodeReference_Node() { return (EReference) nodeReferenceEClass.getEStructuralFeatures().get(0); }
	public EClass getSourceFile() { return sourceFileEClass; }
	public EAttribute getSourceFile_Name() { return (EAttribute) sourceFileEClass.getEStructuralFeatures().get(0); }
	public EClass getProgramSourceFile() { return programSourceFileEClass; }
	public EReference getProgramSourceFile_ProcessDirectives() { return (EReference) programSourceFileEClass.getEStructuralFeatures().get(0); }
	public EReference getProgramSourceFile_Statements() { return (EReference) programSourceFileEClass.getEStructuralFeatures().get(1); }
	public EReference getProgramSourceFile_MacroStructure() { return (EReference) programSourceFileEClass.getEStructuralFeatures().get(2); }
	public EReference getProgramSourceFile_PliStructure() { return (EReference) programSourceFileEClass.getEStructuralFeatures().get(3); }
	public EReference getProgramSourceFile_ResolvedIncludeStatements() { return (EReference) programSourceFileEClass.getEStructuralFeatures().get(4); }
	public EClass getProcessDirective() { return processDirectiveEClass; }
	public EAttribute getProcessDirective_CompilerOptions() { return (EAttribute) processDirectiveEClass.getEStructuralFeatures().get(0); }
	public EClass getPackageBlock() { return packageBlockEClass; }
	public EReference getPackageBlock_PackageStatement() { return (EReference) packageBlockEClass.getEStructuralFeatures().get(0); }
	public EReference getPackageBlock_Contents() { return (EReference) packageBlockEClass.getEStructuralFeatures().get(1); }
	public EReference getPackageBlock_EndStatement() { return (EReference) packageBlockEClass.getEStructuralFeatures().get(2); }
	public EClass getProcedureBlock() { return procedureBlockEClass; }
	public EReference getProcedureBlock_ProcedureStatement() { return (EReference) procedureBlockEClass.getEStructuralFeatures().get(0); }
	public EReference getProcedureBlock_Contents() { return (EReference) procedureBlockEClass.getEStructuralFeatures().get(1); }
	public EReference getProcedureBlock_EndStatement() { return (EReference) procedureBlockEClass.getEStructuralFeatures().get(2); }
	public EClass getBeginBlock() { return beginBlockEClass; }
	public EReference getBeginBlock_BeginStatement() { return (EReference) beginBlockEClass.getEStructuralFeatures().get(0); }
	public EReference getBeginBlock_Contents() { return (EReference) beginBlockEClass.getEStructuralFeatures().get(1); }
	public EReference getBeginBlock_EndStatement() { return (EReference) beginBlockEClass.getEStructuralFeatures().get(2); }
	public EClass getDoGroup() { return doGroupEClass; }
	public EReference getDoGroup_DoStatement() { return (EReference) doGroupEClass.getEStructuralFeatures().get(0); }
	public EReference getDoGroup_Contents() { return (EReference) doGroupEClass.getEStructuralFeatures().get(1); }
	public EReference getDoGroup_EndStatement() { return (EReference) doGroupEClass.getEStructuralFeatures().get(2); }
	public EClass getIfElseCompoundStatement() { return ifElseCompoundStatementEClass; }
	public EReference getIfElseCompoundStatement_IfStatement() { return (EReference) ifElseCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getIfElseCompoundStatement_ThenUnit() { return (EReference) ifElseCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getIfElseCompoundStatement_ElseStatement() { return (EReference) ifElseCompoundStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getIfElseCompoundStatement_ElseUnit() { return (EReference) ifElseCompoundStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getSelectGroup() { return selectGroupEClass; }
	public EReference getSelectGroup_SelectStatement() { return (EReference) selectGroupEClass.getEStructuralFeatures().get(0); }
	public EReference getSelectGroup_Whens() { return (EReference) selectGroupEClass.getEStructuralFeatures().get(1); }
	public EReference getSelectGroup_Otherwise() { return (EReference) selectGroupEClass.getEStructuralFeatures().get(2); }
	public EReference getSelectGroup_EndStatement() { return (EReference) selectGroupEClass.getEStructuralFeatures().get(3); }
	public EClass getWhenCompoundStatement() { return whenCompoundStatementEClass; }
	public EReference getWhenCompoundStatement_WhenStatement() { return (EReference) whenCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getWhenCompoundStatement_Unit() { return (EReference) whenCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getOtherwiseCompoundStatement() { return otherwiseCompoundStatementEClass; }
	public EReference getOtherwiseCompoundStatement_OtherwiseStatement() { return (EReference) otherwiseCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getOtherwiseCompoundStatement_Unit() { return (EReference) otherwiseCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getOnCompoundStatement() { return onCompoundStatementEClass; }
	public EReference getOnCompoundStatement_OnStatement() { return (EReference) onCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getOnCompoundStatement_Unit() { return (EReference) onCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroProcedureBlock() { return macroProcedureBlockEClass; }
	public EReference getMacroProcedureBlock_ProcedureStatement() { return (EReference) macroProcedureBlockEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroProcedureBlock_Contents() { return (EReference) macroProcedureBlockEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroProcedureBlock_EndStatement() { return (EReference) macroProcedureBlockEClass.getEStructuralFeatures().get(2); }
	public EClass getMacroDoGroup() { return macroDoGroupEClass; }
	public EReference getMacroDoGroup_DoStatement() { return (EReference) macroDoGroupEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroDoGroup_Contents() { return (EReference) macroDoGroupEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroDoGroup_EndStatement() { return (EReference) macroDoGroupEClass.getEStructuralFeatures().get(2); }
	public EClass getMacroIfElseCompoundStatement() { return macroIfElseCompoundStatementEClass; }
	public EReference getMacroIfElseCompoundStatement_IfStatement() { return (EReference) macroIfElseCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroIfElseCompoundStatement_ThenUnit() { return (EReference) macroIfElseCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroIfElseCompoundStatement_ElseStatement() { return (EReference) macroIfElseCompoundStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getMacroIfElseCompoundStatement_ElseUnit() { return (EReference) macroIfElseCompoundStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getMacroSelectGroup() { return macroSelectGroupEClass; }
	public EReference getMacroSelectGroup_SelectStatement() { return (EReference) macroSelectGroupEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroSelectGroup_Whens() { return (EReference) macroSelectGroupEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroSelectGroup_Otherwise() { return (EReference) macroSelectGroupEClass.getEStructuralFeatures().get(2); }
	public EReference getMacroSelectGroup_EndStatement() { return (EReference) macroSelectGroupEClass.getEStructuralFeatures().get(3); }
	public EClass getMacroWhenCompoundStatement() { return macroWhenCompoundStatementEClass; }
	public EReference getMacroWhenCompoundStatement_WhenStatement() { return (EReference) macroWhenCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroWhenCompoundStatement_Unit() { return (EReference) macroWhenCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroOtherwiseCompoundStatement() { return macroOtherwiseCompoundStatementEClass; }
	public EReference getMacroOtherwiseCompoundStatement_OtherwiseStatement() { return (EReference) macroOtherwiseCompoundStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroOtherwiseCompoundStatement_Unit() { return (EReference) macroOtherwiseCompoundStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getExpression() { return expressionEClass; }
	public EClass getAsterisk() { return asteriskEClass; }
	public EClass getReference() { return referenceEClass; }
	public EReference getReference_Declaration() { return (EReference) referenceEClass.getEStructuralFeatures().get(0); }
	public EClass getLiteral() { return literalEClass; }
	public EAttribute getLiteral_Value() { return (EAttribute) literalEClass.getEStructuralFeatures().get(0); }
	public EAttribute getLiteral_Type() { return (EAttribute) literalEClass.getEStructuralFeatures().get(1); }
	public EClass getConditionPrefix() { return conditionPrefixEClass; }
	public EReference getConditionPrefix_Conditions() { return (EReference) conditionPrefixEClass.getEStructuralFeatures().get(0); }
	public EClass getCondition() { return conditionEClass; }
	public EAttribute getCondition_ConditionName() { return (EAttribute) conditionEClass.getEStructuralFeatures().get(0); }
	public EReference getCondition_Reference() { return (EReference) conditionEClass.getEStructuralFeatures().get(1); }
	public EClass getConditionPrefixable() { return conditionPrefixableEClass; }
	public EReference getConditionPrefixable_ConditionPrefixes() { return (EReference) conditionPrefixableEClass.getEStructuralFeatures().get(0); }
	public EClass getLabelPrefix() { return labelPrefixEClass; }
	public EReference getLabelPrefix_Labels() { return (EReference) labelPrefixEClass.getEStructuralFeatures().get(0); }
	public EClass getLabel() { return labelEClass; }
	public EAttribute getLabel_Name() { return (EAttribute) labelEClass.getEStructuralFeatures().get(0); }
	public EAttribute getLabel_Subscripts() { return (EAttribute) labelEClass.getEStructuralFeatures().get(1); }
	public EClass getLabelPrefixable() { return labelPrefixableEClass; }
	public EReference getLabelPrefixable_LabelPrefix() { return (EReference) labelPrefixableEClass.getEStructuralFeatures().get(0); }
	public EClass getPackageStatement() { return packageStatementEClass; }
	public EReference getPackageStatement_Label() { return (EReference) packageStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getPackageStatement_Exports() { return (EReference) packageStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getPackageStatement_Reserves() { return (EReference) packageStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getPackageStatement_Options() { return (EReference) packageStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getExports() { return exportsEClass; }
	public EClass getExportsAll() { return exportsAllEClass; }
	public EClass getExportsProcedureList() { return exportsProcedureListEClass; }
	public EReference getExportsProcedureList_Procedures() { return (EReference) exportsProcedureListEClass.getEStructuralFeatures().get(0); }
	public EClass getProcedureListItem() { return procedureListItemEClass; }
	public EReference getProcedureListItem_ProcedureName() { return (EReference) procedureListItemEClass.getEStructuralFeatures().get(0); }
	public EReference getProcedureListItem_EnvironmentName() { return (EReference) procedureListItemEClass.getEStructuralFeatures().get(1); }
	public EClass getReserves() { return reservesEClass; }
	public EClass getReservesAll() { return reservesAllEClass; }
	public EClass getReservesVariableList() { return reservesVariableListEClass; }
	public EReference getReservesVariableList_Variables() { return (EReference) reservesVariableListEClass.getEStructuralFeatures().get(0); }
	public EClass getPackageOption() { return packageOptionEClass; }
	public EAttribute getPackageOption_Type() { return (EAttribute) packageOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getProcedureStatement() { return procedureStatementEClass; }
	public EReference getProcedureStatement_Parameters() { return (EReference) procedureStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getProcedureStatement_Returns() { return (EReference) procedureStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getProcedureStatement_Options() { return (EReference) procedureStatementEClass.getEStructuralFeatures().get(2); }
	public EAttribute getProcedureStatement_Recursive() { return (EAttribute) procedureStatementEClass.getEStructuralFeatures().get(3); }
	public EReference getProcedureStatement_ScopeAttribute() { return (EReference) procedureStatementEClass.getEStructuralFeatures().get(4); }
	public EReference getProcedureStatement_SuppressAttribute() { return (EReference) procedureStatementEClass.getEStructuralFeatures().get(5); }
	public EClass getAttribute() { return attributeEClass; }
	public EAttribute getAttribute_Type() { return (EAttribute) attributeEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroReferenceAttribute() { return macroReferenceAttributeEClass; }
	public EReference getMacroReferenceAttribute_Reference() { return (EReference) macroReferenceAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getReferableLengthAttribute() { return referableLengthAttributeEClass; }
	public EReference getReferableLengthAttribute_Length() { return (EReference) referableLengthAttributeEClass.getEStructuralFeatures().get(0); }
	public EReference getReferableLengthAttribute_Refer() { return (EReference) referableLengthAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getPictureAttribute() { return pictureAttributeEClass; }
	public EReference getPictureAttribute_PicSpecification() { return (EReference) pictureAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getPrecisionSpecAttribute() { return precisionSpecAttributeEClass; }
	public EAttribute getPrecisionSpecAttribute_Digits() { return (EAttribute) precisionSpecAttributeEClass.getEStructuralFeatures().get(0); }
	public EAttribute getPrecisionSpecAttribute_ScalingFactor() { return (EAttribute) precisionSpecAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getDimensionAttribute() { return dimensionAttributeEClass; }
	public EReference getDimensionAttribute_Bounds() { return (EReference) dimensionAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getBounds() { return boundsEClass; }
	public EReference getBounds_LowerBound() { return (EReference) boundsEClass.getEStructuralFeatures().get(0); }
	public EReference getBounds_UpperBound() { return (EReference) boundsEClass.getEStructuralFeatures().get(1); }
	public EClass getBound() { return boundEClass; }
	public EReference getBound_Expression() { return (EReference) boundEClass.getEStructuralFeatures().get(0); }
	public EReference getBound_Refer() { return (EReference) boundEClass.getEStructuralFeatures().get(1); }
	public EClass getLevel() { return levelEClass; }
	public EAttribute getLevel_Level() { return (EAttribute) levelEClass.getEStructuralFeatures().get(0); }
	public EClass getEntryAttribute() { return entryAttributeEClass; }
	public EReference getEntryAttribute_ParameterDescriptions() { return (EReference) entryAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getParameterDescription() { return parameterDescriptionEClass; }
	public EReference getParameterDescription_Bounds() { return (EReference) parameterDescriptionEClass.getEStructuralFeatures().get(0); }
	public EReference getParameterDescription_Attributes() { return (EReference) parameterDescriptionEClass.getEStructuralFeatures().get(1); }
	public EClass getNonStructureParameterDescription() { return nonStructureParameterDescriptionEClass; }
	public EReference getNonStructureParameterDescription_Asterisk() { return (EReference) nonStructureParameterDescriptionEClass.getEStructuralFeatures().get(0); }
	public EClass getStructureParameterDescription() { return structureParameterDescriptionEClass; }
	public EReference getStructureParameterDescription_Level() { return (EReference) structureParameterDescriptionEClass.getEStructuralFeatures().get(0); }
	public EClass getTypeReferencingAttribute() { return typeReferencingAttributeEClass; }
	public EReference getTypeReferencingAttribute_TypeReference() { return (EReference) typeReferencingAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getLabelAttribute() { return labelAttributeEClass; }
	public EReference getLabelAttribute_LabelConstants() { return (EReference) labelAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getAttributeListAttribute() { return attributeListAttributeEClass; }
	public EReference getAttributeListAttribute_Attributes() { return (EReference) attributeListAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getVariableReferencingAttribute() { return variableReferencingAttributeEClass; }
	public EReference getVariableReferencingAttribute_Variable() { return (EReference) variableReferencingAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getDefinedAttribute() { return definedAttributeEClass; }
	public EReference getDefinedAttribute_Variable() { return (EReference) definedAttributeEClass.getEStructuralFeatures().get(0); }
	public EReference getDefinedAttribute_Position() { return (EReference) definedAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getISubDefinedAttribute() { return iSubDefinedAttributeEClass; }
	public EReference getISubDefinedAttribute_Variable() { return (EReference) iSubDefinedAttributeEClass.getEStructuralFeatures().get(0); }
	public EAttribute getISubDefinedAttribute_ISubExpression() { return (EAttribute) iSubDefinedAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getInitialAttribute() { return initialAttributeEClass; }
	public EClass getInitialValueAttribute() { return initialValueAttributeEClass; }
	public EReference getInitialValueAttribute_Items() { return (EReference) initialValueAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getInitialCallAttribute() { return initialCallAttributeEClass; }
	public EReference getInitialCallAttribute_CallRef() { return (EReference) initialCallAttributeEClass.getEStructuralFeatures().get(0); }
	public EReference getInitialCallAttribute_Arguments() { return (EReference) initialCallAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getInitialToAttribute() { return initialToAttributeEClass; }
	public EReference getInitialToAttribute_Attributes() { return (EReference) initialToAttributeEClass.getEStructuralFeatures().get(0); }
	public EReference getInitialToAttribute_Items() { return (EReference) initialToAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getInitialItem() { return initialItemEClass; }
	public EReference getInitialItem_ItemContent() { return (EReference) initialItemEClass.getEStructuralFeatures().get(0); }
	public EClass getIterationSpecification() { return iterationSpecificationEClass; }
	public EReference getIterationSpecification_IterationFactor() { return (EReference) iterationSpecificationEClass.getEStructuralFeatures().get(0); }
	public EReference getIterationSpecification_IterationItem() { return (EReference) iterationSpecificationEClass.getEStructuralFeatures().get(1); }
	public EClass getBasedAttribute() { return basedAttributeEClass; }
	public EReference getBasedAttribute_Locator() { return (EReference) basedAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getEnvironmentAttribute() { return environmentAttributeEClass; }
	public EAttribute getEnvironmentAttribute_Characteristics() { return (EAttribute) environmentAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getExternalAttribute() { return externalAttributeEClass; }
	public EReference getExternalAttribute_EnvironmentName() { return (EReference) externalAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getGenericAttribute() { return genericAttributeEClass; }
	public EReference getGenericAttribute_EntryWhenReferences() { return (EReference) genericAttributeEClass.getEStructuralFeatures().get(0); }
	public EReference getGenericAttribute_EntryOtherwiseReference() { return (EReference) genericAttributeEClass.getEStructuralFeatures().get(1); }
	public EClass getEntryWhenReference() { return entryWhenReferenceEClass; }
	public EReference getEntryWhenReference_Entry() { return (EReference) entryWhenReferenceEClass.getEStructuralFeatures().get(0); }
	public EReference getEntryWhenReference_Descriptors() { return (EReference) entryWhenReferenceEClass.getEStructuralFeatures().get(1); }
	public EClass getGenericDescriptor() { return genericDescriptorEClass; }
	public EClass getGenericDescriptorAny() { return genericDescriptorAnyEClass; }
	public EClass getGenericDescriptorAttributes() { return genericDescriptorAttributesEClass; }
	public EReference getGenericDescriptorAttributes_Bounds() { return (EReference) genericDescriptorAttributesEClass.getEStructuralFeatures().get(0); }
	public EReference getGenericDescriptorAttributes_Attributes() { return (EReference) genericDescriptorAttributesEClass.getEStructuralFeatures().get(1); }
	public EClass getEntryOtherwiseReference() { return entryOtherwiseReferenceEClass; }
	public EReference getEntryOtherwiseReference_Entry() { return (EReference) entryOtherwiseReferenceEClass.getEStructuralFeatures().get(0); }
	public EClass getOptionsAttribute() { return optionsAttributeEClass; }
	public EReference getOptionsAttribute_Options() { return (EReference) optionsAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getEntryOption() { return entryOptionEClass; }
	public EAttribute getEntryOption_EntryOptionType() { return (EAttribute) entryOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getLinkageOption() { return linkageOptionEClass; }
	public EAttribute getLinkageOption_Linkage() { return (EAttribute) linkageOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getNoMapOption() { return noMapOptionEClass; }
	public EReference getNoMapOption_Parameters() { return (EReference) noMapOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getValueAttribute() { return valueAttributeEClass; }
	public EReference getValueAttribute_Expression() { return (EReference) valueAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getDateAttribute() { return dateAttributeEClass; }
	public EReference getDateAttribute_Pattern() { return (EReference) dateAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getReservedAttribute() { return reservedAttributeEClass; }
	public EAttribute getReservedAttribute_Imported() { return (EAttribute) reservedAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getSuppressAttribute() { return suppressAttributeEClass; }
	public EAttribute getSuppressAttribute_Options() { return (EAttribute) suppressAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getProcedureOption() { return procedureOptionEClass; }
	public EAttribute getProcedureOption_ProcedureOptionType() { return (EAttribute) procedureOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getEntryStatement() { return entryStatementEClass; }
	public EReference getEntryStatement_Parameters() { return (EReference) entryStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getEntryStatement_Returns() { return (EReference) entryStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getEntryStatement_Options() { return (EReference) entryStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getEntryStatement_ScopeAttribute() { return (EReference) entryStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getBeginStatement() { return beginStatementEClass; }
	public EReference getBeginStatement_Options() { return (EReference) beginStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getBeginOption() { return beginOptionEClass; }
	public EAttribute getBeginOption_Type() { return (EAttribute) beginOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getDoStatement() { return doStatementEClass; }
	public EReference getDoStatement_Type() { return (EReference) doStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getDoType() { return doTypeEClass; }
	public EClass getDoType1() { return doType1EClass; }
	public EClass getDoType2() { return doType2EClass; }
	public EReference getDoType2_LoopCondition() { return (EReference) doType2EClass.getEStructuralFeatures().get(0); }
	public EClass getLoopCondition() { return loopConditionEClass; }
	public EReference getLoopCondition_While() { return (EReference) loopConditionEClass.getEStructuralFeatures().get(0); }
	public EReference getLoopCondition_Until() { return (EReference) loopConditionEClass.getEStructuralFeatures().get(1); }
	public EClass getDoType3() { return doType3EClass; }
	public EReference getDoType3_Reference() { return (EReference) doType3EClass.getEStructuralFeatures().get(0); }
	public EReference getDoType3_Specifications() { return (EReference) doType3EClass.getEStructuralFeatures().get(1); }
	public EClass getDoSpecification() { return doSpecificationEClass; }
	public EReference getDoSpecification_Expression() { return (EReference) doSpecificationEClass.getEStructuralFeatures().get(0); }
	public EReference getDoSpecification_RepetitionCondition() { return (EReference) doSpecificationEClass.getEStructuralFeatures().get(1); }
	public EReference getDoSpecification_LoopCondition() { return (EReference) doSpecificationEClass.getEStructuralFeatures().get(2); }
	public EClass getRepetitionCondition() { return repetitionConditionEClass; }
	public EClass getByToCondition() { return byToConditionEClass; }
	public EReference getByToCondition_By() { return (EReference) byToConditionEClass.getEStructuralFeatures().get(0); }
	public EReference getByToCondition_To() { return (EReference) byToConditionEClass.getEStructuralFeatures().get(1); }
	public EClass getUpThruCondition() { return upThruConditionEClass; }
	public EReference getUpThruCondition_Expression() { return (EReference) upThruConditionEClass.getEStructuralFeatures().get(0); }
	public EClass getDownThruCondition() { return downThruConditionEClass; }
	public EReference getDownThruCondition_Expression() { return (EReference) downThruConditionEClass.getEStructuralFeatures().get(0); }
	public EClass getRepeatCondition() { return repeatConditionEClass; }
	public EReference getRepeatCondition_Expression() { return (EReference) repeatConditionEClass.getEStructuralFeatures().get(0); }
	public EClass getDoType4() { return doType4EClass; }
	public EClass getIfStatement() { return ifStatementEClass; }
	public EReference getIfStatement_Expression() { return (EReference) ifStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getElseStatement() { return elseStatementEClass; }
	public EClass getSelectStatement() { return selectStatementEClass; }
	public EReference getSelectStatement_Expression() { return (EReference) selectStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getWhenStatement() { return whenStatementEClass; }
	public EReference getWhenStatement_Expressions() { return (EReference) whenStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getOtherwiseStatement() { return otherwiseStatementEClass; }
	public EClass getEndStatement() { return endStatementEClass; }
	public EReference getEndStatement_Label() { return (EReference) endStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getOnStatement() { return onStatementEClass; }
	public EReference getOnStatement_Conditions() { return (EReference) onStatementEClass.getEStructuralFeatures().get(0); }
	public EAttribute getOnStatement_Snap() { return (EAttribute) onStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getOnStatementSystemUnit() { return onStatementSystemUnitEClass; }
	public EClass getAllocateStatement() { return allocateStatementEClass; }
	public EReference getAllocateStatement_Allocations() { return (EReference) allocateStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getAllocation() { return allocationEClass; }
	public EReference getAllocation_Variable() { return (EReference) allocationEClass.getEStructuralFeatures().get(0); }
	public EReference getAllocation_Options() { return (EReference) allocationEClass.getEStructuralFeatures().get(1); }
	public EClass getAllocateOptions() { return allocateOptionsEClass; }
	public EClass getControlledAllocateOptions() { return controlledAllocateOptionsEClass; }
	public EReference getControlledAllocateOptions_Level() { return (EReference) controlledAllocateOptionsEClass.getEStructuralFeatures().get(0); }
	public EReference getControlledAllocateOptions_Dimension() { return (EReference) controlledAllocateOptionsEClass.getEStructuralFeatures().get(1); }
	public EReference getControlledAllocateOptions_Attributes() { return (EReference) controlledAllocateOptionsEClass.getEStructuralFeatures().get(2); }
	public EClass getBasedAllocateOptions() { return basedAllocateOptionsEClass; }
	public EReference getBasedAllocateOptions_In() { return (EReference) basedAllocateOptionsEClass.getEStructuralFeatures().get(0); }
	public EReference getBasedAllocateOptions_Set() { return (EReference) basedAllocateOptionsEClass.getEStructuralFeatures().get(1); }
	public EClass getAssertStatement() { return assertStatementEClass; }
	public EReference getAssertStatement_AssertType() { return (EReference) assertStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getAssertStatement_DisplayExpression() { return (EReference) assertStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getAssertType() { return assertTypeEClass; }
	public EClass getAssertFalseType() { return assertFalseTypeEClass; }
	public EReference getAssertFalseType_TestExpression() { return (EReference) assertFalseTypeEClass.getEStructuralFeatures().get(0); }
	public EClass getAssertTrueType() { return assertTrueTypeEClass; }
	public EReference getAssertTrueType_TestExpression() { return (EReference) assertTrueTypeEClass.getEStructuralFeatures().get(0); }
	public EClass getAssertUnreachableType() { return assertUnreachableTypeEClass; }
	public EClass getAssertCompareType() { return assertCompareTypeEClass; }
	public EReference getAssertCompareType_Actual() { return (EReference) assertCompareTypeEClass.getEStructuralFeatures().get(0); }
	public EReference getAssertCompareType_Expected() { return (EReference) assertCompareTypeEClass.getEStructuralFeatures().get(1); }
	public EReference getAssertCompareType_Operation() { return (EReference) assertCompareTypeEClass.getEStructuralFeatures().get(2); }
	public EClass getAssignmentStatement() { return assignmentStatementEClass; }
	public EReference getAssignmentStatement_Targets() { return (EReference) assignmentStatementEClass.getEStructuralFeatures().get(0); }
	public EAttribute getAssignmentStatement_Operator() { return (EAttribute) assignmentStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getAssignmentStatement_Source() { return (EReference) assignmentStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getAssignmentStatement_ByClause() { return (EReference) assignmentStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getAssignByClause() { return assignByClauseEClass; }
	public EClass getAssignByName() { return assignByNameEClass; }
	public EClass getAssignByDimacross() { return assignByDimacrossEClass; }
	public EReference getAssignByDimacross_Index() { return (EReference) assignByDimacrossEClass.getEStructuralFeatures().get(0); }
	public EClass getAttachStatement() { return attachStatementEClass; }
	public EReference getAttachStatement_Entry() { return (EReference) attachStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getAttachStatement_Thread() { return (EReference) attachStatementEClass.getEStructuralFeatures().get(1); }
	public EAttribute getAttachStatement_Environment() { return (EAttribute) attachStatementEClass.getEStructuralFeatures().get(2); }
	public EClass getCallStatement() { return callStatementEClass; }
	public EReference getCallStatement_Subroutine() { return (EReference) callStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getCallStatement_Arguments() { return (EReference) callStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getCancelThreadStatement() { return cancelThreadStatementEClass; }
	public EReference getCancelThreadStatement_Thread() { return (EReference) cancelThreadStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getFileClause() { return fileClauseEClass; }
	public EClass getFileReferenceClause() { return fileReferenceClauseEClass; }
	public EReference getFileReferenceClause_FileReference() { return (EReference) fileReferenceClauseEClass.getEStructuralFeatures().get(0); }
	public EClass getAllFilesClause() { return allFilesClauseEClass; }
	public EClass getCloseStatement() { return closeStatementEClass; }
	public EReference getCloseStatement_FileClauses() { return (EReference) closeStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getFlushStatement() { return flushStatementEClass; }
	public EReference getFlushStatement_FileClause() { return (EReference) flushStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getOpenStatement() { return openStatementEClass; }
	public EReference getOpenStatement_OpenGroups() { return (EReference) openStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getOpenOptionsGroup() { return openOptionsGroupEClass; }
	public EReference getOpenOptionsGroup_FileReference() { return (EReference) openOptionsGroupEClass.getEStructuralFeatures().get(0); }
	public EReference getOpenOptionsGroup_Attributes() { return (EReference) openOptionsGroupEClass.getEStructuralFeatures().get(1); }
	public EReference getOpenOptionsGroup_Title() { return (EReference) openOptionsGroupEClass.getEStructuralFeatures().get(2); }
	public EReference getOpenOptionsGroup_LineSize() { return (EReference) openOptionsGroupEClass.getEStructuralFeatures().get(3); }
	public EReference getOpenOptionsGroup_PageSize() { return (EReference) openOptionsGroupEClass.getEStructuralFeatures().get(4); }
	public EClass getDeclareStatement() { return declareStatementEClass; }
	public EReference getDeclareStatement_Parts() { return (EReference) declareStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getDeclarePart() { return declarePartEClass; }
	public EReference getDeclarePart_Level() { return (EReference) declarePartEClass.getEStructuralFeatures().get(0); }
	public EReference getDeclarePart_Item() { return (EReference) declarePartEClass.getEStructuralFeatures().get(1); }
	public EReference getDeclarePart_Bounds() { return (EReference) declarePartEClass.getEStructuralFeatures().get(2); }
	public EReference getDeclarePart_Attributes() { return (EReference) declarePartEClass.getEStructuralFeatures().get(3); }
	public EClass getDeclarePartItem() { return declarePartItemEClass; }
	public EClass getPLIName() { return pliNameEClass; }
	public EAttribute getPLIName_Name() { return (EAttribute) pliNameEClass.getEStructuralFeatures().get(0); }
	public EClass getFactoredDeclarePartItem() { return factoredDeclarePartItemEClass; }
	public EReference getFactoredDeclarePartItem_Parts() { return (EReference) factoredDeclarePartItemEClass.getEStructuralFeatures().get(0); }
	public EClass getDefineAliasStatement() { return defineAliasStatementEClass; }
	public EReference getDefineAliasStatement_Name() { return (EReference) defineAliasStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getDefineAliasStatement_Attributes() { return (EReference) defineAliasStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getDefineOrdinalStatement() { return defineOrdinalStatementEClass; }
	public EReference getDefineOrdinalStatement_Name() { return (EReference) defineOrdinalStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getDefineOrdinalStatement_Values() { return (EReference) defineOrdinalStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getDefineOrdinalStatement_PrecisionAttribute() { return (EReference) defineOrdinalStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getDefineOrdinalStatement_SignAttribute() { return (EReference) defineOrdinalStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getOrdinalValue() { return ordinalValueEClass; }
	public EReference getOrdinalValue_MemberName() { return (EReference) ordinalValueEClass.getEStructuralFeatures().get(0); }
	public EReference getOrdinalValue_Value() { return (EReference) ordinalValueEClass.getEStructuralFeatures().get(1); }
	public EClass getDefineStructureStatement() { return defineStructureStatementEClass; }
	public EReference getDefineStructureStatement_StructureParts() { return (EReference) defineStructureStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getStructurePart() { return structurePartEClass; }
	public EReference getStructurePart_Level() { return (EReference) structurePartEClass.getEStructuralFeatures().get(0); }
	public EReference getStructurePart_StructurePartItem() { return (EReference) structurePartEClass.getEStructuralFeatures().get(1); }
	public EReference getStructurePart_Bounds() { return (EReference) structurePartEClass.getEStructuralFeatures().get(2); }
	public EReference getStructurePart_Attributes() { return (EReference) structurePartEClass.getEStructuralFeatures().get(3); }
	public EClass getStructurePartItem() { return structurePartItemEClass; }
	public EClass getFactoredStructurePartItem() { return factoredStructurePartItemEClass; }
	public EReference getFactoredStructurePartItem_Parts() { return (EReference) factoredStructurePartItemEClass.getEStructuralFeatures().get(0); }
	public EClass getDefaultStatement() { return defaultStatementEClass; }
	public EReference getDefaultStatement_Clauses() { return (EReference) defaultStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getDefaultClause() { return defaultClauseEClass; }
	public EReference getDefaultClause_Bounds() { return (EReference) defaultClauseEClass.getEStructuralFeatures().get(0); }
	public EReference getDefaultClause_Attributes() { return (EReference) defaultClauseEClass.getEStructuralFeatures().get(1); }
	public EClass getDefaultDescriptorsClause() { return defaultDescriptorsClauseEClass; }
	public EClass getDefaultRangeClause() { return defaultRangeClauseEClass; }
	public EReference getDefaultRangeClause_Ranges() { return (EReference) defaultRangeClauseEClass.getEStructuralFeatures().get(0); }
	public EClass getFactoredDefaultClause() { return factoredDefaultClauseEClass; }
	public EReference getFactoredDefaultClause_FactoredClauses() { return (EReference) factoredDefaultClauseEClass.getEStructuralFeatures().get(0); }
	public EClass getDefaultValueAttribute() { return defaultValueAttributeEClass; }
	public EReference getDefaultValueAttribute_AttributeLists() { return (EReference) defaultValueAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getValueAttributeList() { return valueAttributeListEClass; }
	public EReference getValueAttributeList_Attributes() { return (EReference) valueAttributeListEClass.getEStructuralFeatures().get(0); }
	public EClass getRange() { return rangeEClass; }
	public EClass getRangePrefix() { return rangePrefixEClass; }
	public EAttribute getRangePrefix_RangePrefix() { return (EAttribute) rangePrefixEClass.getEStructuralFeatures().get(0); }
	public EClass getRangeStartEnd() { return rangeStartEndEClass; }
	public EAttribute getRangeStartEnd_RangeStart() { return (EAttribute) rangeStartEndEClass.getEStructuralFeatures().get(0); }
	public EAttribute getRangeStartEnd_RangeEnd() { return (EAttribute) rangeStartEndEClass.getEStructuralFeatures().get(1); }
	public EClass getDelayStatement() { return delayStatementEClass; }
	public EReference getDelayStatement_Expression() { return (EReference) delayStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getDeleteStatement() { return deleteStatementEClass; }
	public EReference getDeleteStatement_FileReference() { return (EReference) deleteStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getDeleteStatement_Key() { return (EReference) deleteStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getDetachStatement() { return detachStatementEClass; }
	public EReference getDetachStatement_Thread() { return (EReference) detachStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getDisplayStatement() { return displayStatementEClass; }
	public EReference getDisplayStatement_Expression() { return (EReference) displayStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getDisplayStatement_Reply() { return (EReference) displayStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getDisplayStatement_Routcde() { return (EReference) displayStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getDisplayStatement_Desc() { return (EReference) displayStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getExitStatement() { return exitStatementEClass; }
	public EClass getFetchStatement() { return fetchStatementEClass; }
	public EReference getFetchStatement_Parts() { return (EReference) fetchStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getFetchPart() { return fetchPartEClass; }
	public EReference getFetchPart_Entry() { return (EReference) fetchPartEClass.getEStructuralFeatures().get(0); }
	public EReference getFetchPart_Set() { return (EReference) fetchPartEClass.getEStructuralFeatures().get(1); }
	public EReference getFetchPart_Title() { return (EReference) fetchPartEClass.getEStructuralFeatures().get(2); }
	public EClass getReleaseStatement() { return releaseStatementEClass; }
	public EClass getReleaseEntryStatement() { return releaseEntryStatementEClass; }
	public EReference getReleaseEntryStatement_Entries() { return (EReference) releaseEntryStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getReleaseAllStatement() { return releaseAllStatementEClass; }
	public EClass getFormatStatement() { return formatStatementEClass; }
	public EReference getFormatStatement_FormatItems() { return (EReference) formatStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getFormatItem() { return formatItemEClass; }
	public EReference getFormatItem_IterationFactor() { return (EReference) formatItemEClass.getEStructuralFeatures().get(0); }
	public EAttribute getFormatItem_Type() { return (EAttribute) formatItemEClass.getEStructuralFeatures().get(1); }
	public EClass getFieldWidthFormatItem() { return fieldWidthFormatItemEClass; }
	public EReference getFieldWidthFormatItem_FieldWidth() { return (EReference) fieldWidthFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getCFormatItem() { return cFormatItemEClass; }
	public EReference getCFormatItem_RealFormatItem() { return (EReference) cFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getColumnFormatItem() { return columnFormatItemEClass; }
	public EReference getColumnFormatItem_CharacterPosition() { return (EReference) columnFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getEFormatItem() { return eFormatItemEClass; }
	public EReference getEFormatItem_FractionalDigits() { return (EReference) eFormatItemEClass.getEStructuralFeatures().get(0); }
	public EReference getEFormatItem_SignificantDigits() { return (EReference) eFormatItemEClass.getEStructuralFeatures().get(1); }
	public EClass getFFormatItem() { return fFormatItemEClass; }
	public EReference getFFormatItem_FractionalDigits() { return (EReference) fFormatItemEClass.getEStructuralFeatures().get(0); }
	public EReference getFFormatItem_ScalingFactor() { return (EReference) fFormatItemEClass.getEStructuralFeatures().get(1); }
	public EClass getLineFormatItem() { return lineFormatItemEClass; }
	public EReference getLineFormatItem_LineNumber() { return (EReference) lineFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getPFormatItem() { return pFormatItemEClass; }
	public EReference getPFormatItem_PicSpecification() { return (EReference) pFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getRFormatItem() { return rFormatItemEClass; }
	public EReference getRFormatItem_LabelReference() { return (EReference) rFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getSkipFormatItem() { return skipFormatItemEClass; }
	public EReference getSkipFormatItem_RelativeLine() { return (EReference) skipFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getFormatListFormatItem() { return formatListFormatItemEClass; }
	public EReference getFormatListFormatItem_FormatItems() { return (EReference) formatListFormatItemEClass.getEStructuralFeatures().get(0); }
	public EClass getFreeStatement() { return freeStatementEClass; }
	public EReference getFreeStatement_FreeOptions() { return (EReference) freeStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getFreeOption() { return freeOptionEClass; }
	public EReference getFreeOption_Variable() { return (EReference) freeOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getFreeBasedOption() { return freeBasedOptionEClass; }
	public EReference getFreeBasedOption_In() { return (EReference) freeBasedOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getGetStatement() { return getStatementEClass; }
	public EReference getGetStatement_DataSpecification() { return (EReference) getStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getGetStringStatement() { return getStringStatementEClass; }
	public EReference getGetStringStatement_String() { return (EReference) getStringStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getGetFileStatement() { return getFileStatementEClass; }
	public EReference getGetFileStatement_File() { return (EReference) getFileStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getGetFileStatement_Copy() { return (EReference) getFileStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getGetFileStatement_Skip() { return (EReference) getFileStatementEClass.getEStructuralFeatures().get(2); }
	public EClass getPutStatement() { return putStatementEClass; }
	public EReference getPutStatement_DataSpecification() { return (EReference) putStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getPutStringStatement() { return putStringStatementEClass; }
	public EReference getPutStringStatement_String() { return (EReference) putStringStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getPutFileStatement() { return putFileStatementEClass; }
	public EReference getPutFileStatement_File() { return (EReference) putFileStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getPutFileStatement_ControlOption() { return (EReference) putFileStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getStreamFileOption() { return streamFileOptionEClass; }
	public EReference getStreamFileOption_File() { return (EReference) streamFileOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getStreamCopyOption() { return streamCopyOptionEClass; }
	public EReference getStreamCopyOption_File() { return (EReference) streamCopyOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getStreamControlOption() { return streamControlOptionEClass; }
	public EClass getStreamSkipOption() { return streamSkipOptionEClass; }
	public EReference getStreamSkipOption_Lines() { return (EReference) streamSkipOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getStreamLineOption() { return streamLineOptionEClass; }
	public EReference getStreamLineOption_Line() { return (EReference) streamLineOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getStreamPageOption() { return streamPageOptionEClass; }
	public EReference getStreamPageOption_LineOption() { return (EReference) streamPageOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getDataListItem() { return dataListItemEClass; }
	public EClass getExpressionDataListItem() { return expressionDataListItemEClass; }
	public EReference getExpressionDataListItem_Expression() { return (EReference) expressionDataListItemEClass.getEStructuralFeatures().get(0); }
	public EClass getDoType3DataListItem() { return doType3DataListItemEClass; }
	public EReference getDoType3DataListItem_Item() { return (EReference) doType3DataListItemEClass.getEStructuralFeatures().get(0); }
	public EReference getDoType3DataListItem_Items() { return (EReference) doType3DataListItemEClass.getEStructuralFeatures().get(1); }
	public EReference getDoType3DataListItem_DoSpecification() { return (EReference) doType3DataListItemEClass.getEStructuralFeatures().get(2); }
	public EClass getDataSpecification() { return dataSpecificationEClass; }
	public EClass getDataDataSpecification() { return dataDataSpecificationEClass; }
	public EReference getDataDataSpecification_Items() { return (EReference) dataDataSpecificationEClass.getEStructuralFeatures().get(0); }
	public EClass getListDataSpecification() { return listDataSpecificationEClass; }
	public EReference getListDataSpecification_Items() { return (EReference) listDataSpecificationEClass.getEStructuralFeatures().get(0); }
	public EClass getEditDataSpecification() { return editDataSpecificationEClass; }
	public EReference getEditDataSpecification_DataFormatSpecs() { return (EReference) editDataSpecificationEClass.getEStructuralFeatures().get(0); }
	public EClass getDataListFormatListSpecifications() { return dataListFormatListSpecificationsEClass; }
	public EReference getDataListFormatListSpecifications_DataItems() { return (EReference) dataListFormatListSpecificationsEClass.getEStructuralFeatures().get(0); }
	public EReference getDataListFormatListSpecifications_FormatItems() { return (EReference) dataListFormatListSpecificationsEClass.getEStructuralFeatures().get(1); }
	public EClass getGoToStatement() { return goToStatementEClass; }
	public EReference getGoToStatement_Label() { return (EReference) goToStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getIterateStatement() { return iterateStatementEClass; }
	public EReference getIterateStatement_Label() { return (EReference) iterateStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getLeaveStatement() { return leaveStatementEClass; }
	public EReference getLeaveStatement_Label() { return (EReference) leaveStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getLocateStatement() { return locateStatementEClass; }
	public EReference getLocateStatement_BasedVariable() { return (EReference) locateStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getLocateStatement_File() { return (EReference) locateStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getLocateStatement_Set() { return (EReference) locateStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getLocateStatement_KeyFrom() { return (EReference) locateStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getNullStatement() { return nullStatementEClass; }
	public EClass getReadStatement() { return readStatementEClass; }
	public EReference getReadStatement_File() { return (EReference) readStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getReadStatement_DataTransmissionOption() { return (EReference) readStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getDataTransmissionOption() { return dataTransmissionOptionEClass; }
	public EClass getIntoKeyOption() { return intoKeyOptionEClass; }
	public EClass getSetKeyOption() { return setKeyOptionEClass; }
	public EClass getWriteKeyOption() { return writeKeyOptionEClass; }
	public EClass getFromOption() { return fromOptionEClass; }
	public EReference getFromOption_From() { return (EReference) fromOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getIgnoreOption() { return ignoreOptionEClass; }
	public EReference getIgnoreOption_Expression() { return (EReference) ignoreOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getIntoOption() { return intoOptionEClass; }
	public EReference getIntoOption_Into() { return (EReference) intoOptionEClass.getEStructuralFeatures().get(0); }
	public EReference getIntoOption_KeyOption() { return (EReference) intoOptionEClass.getEStructuralFeatures().get(1); }
	public EClass getKeyOption() { return keyOptionEClass; }
	public EReference getKeyOption_Key() { return (EReference) keyOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getKeyToOption() { return keyToOptionEClass; }
	public EReference getKeyToOption_KeyTo() { return (EReference) keyToOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getKeyFromOption() { return keyFromOptionEClass; }
	public EReference getKeyFromOption_KeyFrom() { return (EReference) keyFromOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getSetOption() { return setOptionEClass; }
	public EReference getSetOption_Set() { return (EReference) setOptionEClass.getEStructuralFeatures().get(0); }
	public EReference getSetOption_Key() { return (EReference) setOptionEClass.getEStructuralFeatures().get(1); }
	public EClass getWriteStatement() { return writeStatementEClass; }
	public EReference getWriteStatement_File() { return (EReference) writeStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getWriteStatement_From() { return (EReference) writeStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getWriteStatement_KeyOption() { return (EReference) writeStatementEClass.getEStructuralFeatures().get(2); }
	public EClass getRewriteStatement() { return rewriteStatementEClass; }
	public EReference getRewriteStatement_File() { return (EReference) rewriteStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getRewriteStatement_From() { return (EReference) rewriteStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getRewriteStatement_Key() { return (EReference) rewriteStatementEClass.getEStructuralFeatures().get(2); }
	public EClass getRevertStatement() { return revertStatementEClass; }
	public EReference getRevertStatement_Conditions() { return (EReference) revertStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getSignalStatement() { return signalStatementEClass; }
	public EReference getSignalStatement_Condition() { return (EReference) signalStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getResignalStatement() { return resignalStatementEClass; }
	public EClass getReturnStatement() { return returnStatementEClass; }
	public EReference getReturnStatement_Expression() { return (EReference) returnStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getStopStatement() { return stopStatementEClass; }
	public EClass getWaitStatement() { return waitStatementEClass; }
	public EReference getWaitStatement_Thread() { return (EReference) waitStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getImplicitBuiltinDeclaration() { return implicitBuiltinDeclarationEClass; }
	public EAttribute getImplicitBuiltinDeclaration_Name() { return (EAttribute) implicitBuiltinDeclarationEClass.getEStructuralFeatures().get(0); }
	public EClass getImplicitDeclaration() { return implicitDeclarationEClass; }
	public EAttribute getImplicitDeclaration_Name() { return (EAttribute) implicitDeclarationEClass.getEStructuralFeatures().get(0); }
	public EClass getSimpleReference() { return simpleReferenceEClass; }
	public EReference getSimpleReference_SubscriptsOrArguments() { return (EReference) simpleReferenceEClass.getEStructuralFeatures().get(0); }
	public EClass getDotQualifiedReference() { return dotQualifiedReferenceEClass; }
	public EReference getDotQualifiedReference_Structure() { return (EReference) dotQualifiedReferenceEClass.getEStructuralFeatures().get(0); }
	public EReference getDotQualifiedReference_Member() { return (EReference) dotQualifiedReferenceEClass.getEStructuralFeatures().get(1); }
	public EClass getLocatorQualifiedReference() { return locatorQualifiedReferenceEClass; }
	public EReference getLocatorQualifiedReference_Locator() { return (EReference) locatorQualifiedReferenceEClass.getEStructuralFeatures().get(0); }
	public EReference getLocatorQualifiedReference_BasedVariable() { return (EReference) locatorQualifiedReferenceEClass.getEStructuralFeatures().get(1); }
	public EClass getHandleQualifiedReference() { return handleQualifiedReferenceEClass; }
	public EReference getHandleQualifiedReference_Handle() { return (EReference) handleQualifiedReferenceEClass.getEStructuralFeatures().get(0); }
	public EReference getHandleQualifiedReference_TypedStructure() { return (EReference) handleQualifiedReferenceEClass.getEStructuralFeatures().get(1); }
	public EClass getUnaryExpression() { return unaryExpressionEClass; }
	public EReference getUnaryExpression_PrefixOperator() { return (EReference) unaryExpressionEClass.getEStructuralFeatures().get(0); }
	public EReference getUnaryExpression_Expression() { return (EReference) unaryExpressionEClass.getEStructuralFeatures().get(1); }
	public EClass getParenthesizedExpression() { return parenthesizedExpressionEClass; }
	public EReference getParenthesizedExpression_Expression() { return (EReference) parenthesizedExpressionEClass.getEStructuralFeatures().get(0); }
	public EClass getBinaryExpression() { return binaryExpressionEClass; }
	public EReference getBinaryExpression_Left() { return (EReference) binaryExpressionEClass.getEStructuralFeatures().get(0); }
	public EReference getBinaryExpression_InfixOperator() { return (EReference) binaryExpressionEClass.getEStructuralFeatures().get(1); }
	public EReference getBinaryExpression_Right() { return (EReference) binaryExpressionEClass.getEStructuralFeatures().get(2); }
	public EClass getExponentiationExpression() { return exponentiationExpressionEClass; }
	public EClass getMultiplicationExpression() { return multiplicationExpressionEClass; }
	public EClass getDivisionExpression() { return divisionExpressionEClass; }
	public EClass getAdditionExpression() { return additionExpressionEClass; }
	public EClass getSubtractionExpression() { return subtractionExpressionEClass; }
	public EClass getConcatenationExpression() { return concatenationExpressionEClass; }
	public EClass getLessThanExpression() { return lessThanExpressionEClass; }
	public EClass getNotLessThanExpression() { return notLessThanExpressionEClass; }
	public EClass getLessThanOrEqualExpression() { return lessThanOrEqualExpressionEClass; }
	public EClass getEqualsExpression() { return equalsExpressionEClass; }
	public EClass getNotEqualsExpression() { return notEqualsExpressionEClass; }
	public EClass getLessThanOrGreaterThanExpression() { return lessThanOrGreaterThanExpressionEClass; }
	public EClass getGreaterThanOrEqualExpression() { return greaterThanOrEqualExpressionEClass; }
	public EClass getGreaterThanExpression() { return greaterThanExpressionEClass; }
	public EClass getNotGreaterThanExpression() { return notGreaterThanExpressionEClass; }
	public EClass getAndExpression() { return andExpressionEClass; }
	public EClass getXorExpression() { return xorExpressionEClass; }
	public EClass getOrExpression() { return orExpressionEClass; }
	public EClass getPrefixOperator() { return prefixOperatorEClass; }
	public EAttribute getPrefixOperator_Type() { return (EAttribute) prefixOperatorEClass.getEStructuralFeatures().get(0); }
	public EClass getInfixOperator() { return infixOperatorEClass; }
	public EAttribute getInfixOperator_Type() { return (EAttribute) infixOperatorEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroProcedureStatement() { return macroProcedureStatementEClass; }
	public EReference getMacroProcedureStatement_Parameters() { return (EReference) macroProcedureStatementEClass.getEStructuralFeatures().get(0); }
	public EAttribute getMacroProcedureStatement_Statement() { return (EAttribute) macroProcedureStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroProcedureStatement_Returns() { return (EReference) macroProcedureStatementEClass.getEStructuralFeatures().get(2); }
	public EClass getMacroActivateStatement() { return macroActivateStatementEClass; }
	public EReference getMacroActivateStatement_ActivateParts() { return (EReference) macroActivateStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getActivatePart() { return activatePartEClass; }
	public EReference getActivatePart_Identifier() { return (EReference) activatePartEClass.getEStructuralFeatures().get(0); }
	public EAttribute getActivatePart_Option() { return (EAttribute) activatePartEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroReturnStatement() { return macroReturnStatementEClass; }
	public EReference getMacroReturnStatement_Expression() { return (EReference) macroReturnStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroAnswerStatement() { return macroAnswerStatementEClass; }
	public EReference getMacroAnswerStatement_Expression() { return (EReference) macroAnswerStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroAnswerStatement_ControlOption() { return (EReference) macroAnswerStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroAnswerStatement_Column() { return (EReference) macroAnswerStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getMacroAnswerStatement_Margins() { return (EReference) macroAnswerStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getAnswerControlOption() { return answerControlOptionEClass; }
	public EClass getColumnAnswerOption() { return columnAnswerOptionEClass; }
	public EReference getColumnAnswerOption_Expression() { return (EReference) columnAnswerOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getPageAnswerOption() { return pageAnswerOptionEClass; }
	public EClass getMarginAnswerOption() { return marginAnswerOptionEClass; }
	public EReference getMarginAnswerOption_LeftMargin() { return (EReference) marginAnswerOptionEClass.getEStructuralFeatures().get(0); }
	public EReference getMarginAnswerOption_RightMargin() { return (EReference) marginAnswerOptionEClass.getEStructuralFeatures().get(1); }
	public EClass getSkipAnswerOption() { return skipAnswerOptionEClass; }
	public EReference getSkipAnswerOption_Lines() { return (EReference) skipAnswerOptionEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroCallStatement() { return macroCallStatementEClass; }
	public EReference getMacroCallStatement_Subroutine() { return (EReference) macroCallStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroCallStatement_Arguments() { return (EReference) macroCallStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroAssignmentStatement() { return macroAssignmentStatementEClass; }
	public EReference getMacroAssignmentStatement_Target() { return (EReference) macroAssignmentStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroAssignmentStatement_Source() { return (EReference) macroAssignmentStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroDeactivateStatement() { return macroDeactivateStatementEClass; }
	public EReference getMacroDeactivateStatement_Identifiers() { return (EReference) macroDeactivateStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroDeclareStatement() { return macroDeclareStatementEClass; }
	public EReference getMacroDeclareStatement_Parts() { return (EReference) macroDeclareStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroDeclarePart() { return macroDeclarePartEClass; }
	public EReference getMacroDeclarePart_Item() { return (EReference) macroDeclarePartEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroDeclarePart_Bounds() { return (EReference) macroDeclarePartEClass.getEStructuralFeatures().get(1); }
	public EReference getMacroDeclarePart_Attributes() { return (EReference) macroDeclarePartEClass.getEStructuralFeatures().get(2); }
	public EClass getMacroDeclarePartItem() { return macroDeclarePartItemEClass; }
	public EClass getMacroFactoredDeclarePartItem() { return macroFactoredDeclarePartItemEClass; }
	public EReference getMacroFactoredDeclarePartItem_Parts() { return (EReference) macroFactoredDeclarePartItemEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroDoStatement() { return macroDoStatementEClass; }
	public EReference getMacroDoStatement_Type() { return (EReference) macroDoStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroDoTypeSkip() { return macroDoTypeSkipEClass; }
	public EClass getMacroEndStatement() { return macroEndStatementEClass; }
	public EReference getMacroEndStatement_Label() { return (EReference) macroEndStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroGoToStatement() { return macroGoToStatementEClass; }
	public EReference getMacroGoToStatement_Label() { return (EReference) macroGoToStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroIfStatement() { return macroIfStatementEClass; }
	public EReference getMacroIfStatement_Expression() { return (EReference) macroIfStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroElseStatement() { return macroElseStatementEClass; }
	public EClass getMacroIterateStatement() { return macroIterateStatementEClass; }
	public EReference getMacroIterateStatement_Label() { return (EReference) macroIterateStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroLeaveStatement() { return macroLeaveStatementEClass; }
	public EReference getMacroLeaveStatement_Label() { return (EReference) macroLeaveStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroNullStatement() { return macroNullStatementEClass; }
	public EClass getMacroSelectStatement() { return macroSelectStatementEClass; }
	public EReference getMacroSelectStatement_Expression() { return (EReference) macroSelectStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroWhenStatement() { return macroWhenStatementEClass; }
	public EReference getMacroWhenStatement_Expressions() { return (EReference) macroWhenStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroOtherwiseStatement() { return macroOtherwiseStatementEClass; }
	public EClass getMacroReplaceStatement() { return macroReplaceStatementEClass; }
	public EReference getMacroReplaceStatement_Identifier() { return (EReference) macroReplaceStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroReplaceStatement_By() { return (EReference) macroReplaceStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getMacroIncludeStatement() { return macroIncludeStatementEClass; }
	public EReference getMacroIncludeStatement_Includes() { return (EReference) macroIncludeStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getIncludable() { return includableEClass; }
	public EClass getMemberIncludable() { return memberIncludableEClass; }
	public EAttribute getMemberIncludable_Member() { return (EAttribute) memberIncludableEClass.getEStructuralFeatures().get(0); }
	public EClass getDDNameIncludable() { return ddNameIncludableEClass; }
	public EAttribute getDDNameIncludable_DdName() { return (EAttribute) ddNameIncludableEClass.getEStructuralFeatures().get(0); }
	public EAttribute getDDNameIncludable_Member() { return (EAttribute) ddNameIncludableEClass.getEStructuralFeatures().get(1); }
	public EClass getAbsoluteIncludable() { return absoluteIncludableEClass; }
	public EReference getAbsoluteIncludable_AbsolutePath() { return (EReference) absoluteIncludableEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroXIncludeStatement() { return macroXIncludeStatementEClass; }
	public EReference getMacroXIncludeStatement_Includes() { return (EReference) macroXIncludeStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroInscanStatement() { return macroInscanStatementEClass; }
	public EReference getMacroInscanStatement_Filename() { return (EReference) macroInscanStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroXInscanStatement() { return macroXInscanStatementEClass; }
	public EReference getMacroXInscanStatement_Filename() { return (EReference) macroXInscanStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getMacroNoteStatement() { return macroNoteStatementEClass; }
	public EReference getMacroNoteStatement_Message() { return (EReference) macroNoteStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getMacroNoteStatement_Code() { return (EReference) macroNoteStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getLineDirective() { return lineDirectiveEClass; }
	public EReference getLineDirective_LineNumber() { return (EReference) lineDirectiveEClass.getEStructuralFeatures().get(0); }
	public EReference getLineDirective_FileSpecification() { return (EReference) lineDirectiveEClass.getEStructuralFeatures().get(1); }
	public EClass getNoPrintDirective() { return noPrintDirectiveEClass; }
	public EClass getPageDirective() { return pageDirectiveEClass; }
	public EClass getPopDirective() { return popDirectiveEClass; }
	public EClass getPrintDirective() { return printDirectiveEClass; }
	public EClass getPushDirective() { return pushDirectiveEClass; }
	public EClass getSkipDirective() { return skipDirectiveEClass; }
	public EReference getSkipDirective_Lines() { return (EReference) skipDirectiveEClass.getEStructuralFeatures().get(0); }
	public EClass getExecStatement() { return execStatementEClass; }
	public EAttribute getExecStatement_StatementCode() { return (EAttribute) execStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getExecCicsStatement() { return execCicsStatementEClass; }
	public EClass getExecDliStatement() { return execDliStatementEClass; }
	public EClass getExecSqlStatement() { return execSqlStatementEClass; }
	public EClass getMacroReferenceStatement() { return macroReferenceStatementEClass; }
	public EReference getMacroReferenceStatement_MacroReference() { return (EReference) macroReferenceStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getReinitStatement() { return reinitStatementEClass; }
	public EReference getReinitStatement_Reference() { return (EReference) reinitStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getJSONNameAttribute() { return jsonNameAttributeEClass; }
	public EReference getJSONNameAttribute_Name() { return (EReference) jsonNameAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getForceAttribute() { return forceAttributeEClass; }
	public EAttribute getForceAttribute_Options() { return (EAttribute) forceAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getQualifyStatement() { return qualifyStatementEClass; }
	public EClass getQualifyBlock() { return qualifyBlockEClass; }
	public EReference getQualifyBlock_QualifyStatement() { return (EReference) qualifyBlockEClass.getEStructuralFeatures().get(0); }
	public EReference getQualifyBlock_Contents() { return (EReference) qualifyBlockEClass.getEStructuralFeatures().get(1); }
	public EReference getQualifyBlock_EndStatement() { return (EReference) qualifyBlockEClass.getEStructuralFeatures().get(2); }
	public EClass getXDefineAliasStatement() { return xDefineAliasStatementEClass; }
	public EReference getXDefineAliasStatement_Name() { return (EReference) xDefineAliasStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getXDefineAliasStatement_Attributes() { return (EReference) xDefineAliasStatementEClass.getEStructuralFeatures().get(1); }
	public EClass getXDefineOrdinalStatement() { return xDefineOrdinalStatementEClass; }
	public EReference getXDefineOrdinalStatement_Name() { return (EReference) xDefineOrdinalStatementEClass.getEStructuralFeatures().get(0); }
	public EReference getXDefineOrdinalStatement_Values() { return (EReference) xDefineOrdinalStatementEClass.getEStructuralFeatures().get(1); }
	public EReference getXDefineOrdinalStatement_PrecisionAttribute() { return (EReference) xDefineOrdinalStatementEClass.getEStructuralFeatures().get(2); }
	public EReference getXDefineOrdinalStatement_SignAttribute() { return (EReference) xDefineOrdinalStatementEClass.getEStructuralFeatures().get(3); }
	public EClass getXDefineStructureStatement() { return xDefineStructureStatementEClass; }
	public EReference getXDefineStructureStatement_StructureParts() { return (EReference) xDefineStructureStatementEClass.getEStructuralFeatures().get(0); }
	public EClass getExpressionListAttribute() { return expressionListAttributeEClass; }
	public EReference getExpressionListAttribute_Expressions() { return (EReference) expressionListAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getXMLNameAttribute() { return xmlNameAttributeEClass; }
	public EReference getXMLNameAttribute_Name() { return (EReference) xmlNameAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getInitacrossAttribute() { return initacrossAttributeEClass; }
	public EReference getInitacrossAttribute_ItemList() { return (EReference) initacrossAttributeEClass.getEStructuralFeatures().get(0); }
	public EClass getInitialItemList() { return initialItemListEClass; }
	public EReference getInitialItemList_Items() { return (EReference) initialItemListEClass.getEStructuralFeatures().get(0); }
	public EClass getXDeclareStatement() { return xDeclareStatementEClass; }
	public EReference getXDeclareStatement_Parts() { return (EReference) xDeclareStatementEClass.getEStructuralFeatures().get(0); }
	public EEnum getLiteralType() { return literalTypeEEnum; }
	public EEnum getConditionName() { return conditionNameEEnum; }
	public EEnum getPackageOptionType() { return packageOptionTypeEEnum; }
	public EEnum getAttributeType() { return attributeTypeEEnum; }
	public EEnum getEntryOptionType() { return entryOptionTypeEEnum; }
	public EEnum getSuppressOption() { return suppressOptionEEnum; }
	public EEnum getProcedureOptionType() { return procedureOptionTypeEEnum; }
	public EEnum getBeginOptionType() { return beginOptionTypeEEnum; }
	public EEnum getAssignOperator() { return assignOperatorEEnum; }
	public EEnum getFormatItemType() { return formatItemTypeEEnum; }
	public EEnum getPrefixOperatorType() { return prefixOperatorTypeEEnum; }
	public EEnum getInfixOperatorType() { return infixOperatorTypeEEnum; }
	public EEnum getActivateOption() { return activateOptionEEnum; }
	public EEnum getForceOption() { return forceOptionEEnum; }

	public PLIFactory getPLIFactory() {
		return (PLIFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		pliNodeEClass = createEClass(PLI_NODE);
		createEAttribute(pliNodeEClass, PLI_NODE__BEGIN_FILE);
		createEAttribute(pliNodeEClass, PLI_NODE__END_FILE);
		createEAttribute(pliNodeEClass, PLI_NODE__BEGIN_LINE);
		createEAttribute(pliNodeEClass, PLI_NODE__END_LINE);
		createEAttribute(pliNodeEClass, PLI_NODE__BEGIN_COLUMN);
		createEAttribute(pliNodeEClass, PLI_NODE__END_COLUMN);
		createEReference(pliNodeEClass, PLI_NODE__PARENT);

		structureNodeEClass = createEClass(STRUCTURE_NODE);

		programStructureNodeEClass = createEClass(PROGRAM_STRUCTURE_NODE);
		createEReference(programStructureNodeEClass, PROGRAM_STRUCTURE_NODE__CONTENTS);

		macroProgramStructureNodeEClass = createEClass(MACRO_PROGRAM_STRUCTURE_NODE);
		createEReference(macroProgramStructureNodeEClass, MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS);

		nodeReferenceEClass = createEClass(NODE_REFERENCE);
		createEReference(nodeReferenceEClass, NODE_REFERENCE__NODE);

		sourceFileEClass = createEClass(SOURCE_FILE);
		createEAttribute(sourceFileEClass, SOURCE_FILE__NAME);

		programSourceFileEClass = createEClass(PROGRAM_SOURCE_FILE);
		createEReference(programSourceFileEClass, PROGRAM_SOURCE_FILE__PROCESS_DIRECTIVES);
		createEReference(programSourceFileEClass, PROGRAM_SOURCE_FILE__STATEMENTS);
		createEReference(programSourceFileEClass, PROGRAM_SOURCE_FILE__MACRO_STRUCTURE);
		createEReference(programSourceFileEClass, PROGRAM_SOURCE_FILE__PLI_STRUCTURE);
		createEReference(programSourceFileEClass, PROGRAM_SOURCE_FILE__RESOLVED_INCLUDE_STATEMENTS);

		processDirectiveEClass = createEClass(PROCESS_DIRECTIVE);
		createEAttribute(processDirectiveEClass, PROCESS_DIRECTIVE__COMPILER_OPTIONS);

		packageBlockEClass = createEClass(PACKAGE_BLOCK);
		createEReference(packageBlockEClass, PACKAGE_BLOCK__PACKAGE_STATEMENT);
		createEReference(packageBlockEClass, PACKAGE_BLOCK__CONTENTS);
		createEReference(packageBlockEClass, PACKAGE_BLOCK__END_STATEMENT);

		procedureBlockEClass = createEClass(PROCEDURE_BLOCK);
		createEReference(procedureBlockEClass, PROCEDURE_BLOCK__PROCEDURE_STATEMENT);
		createEReference(procedureBlockEClass, PROCEDURE_BLOCK__CONTENTS);
		createEReference(procedureBlockEClass, PROCEDURE_BLOCK__END_STATEMENT);

		beginBlockEClass = createEClass(BEGIN_BLOCK);
		createEReference(beginBlockEClass, BEGIN_BLOCK__BEGIN_STATEMENT);
		createEReference(beginBlockEClass, BEGIN_BLOCK__CONTENTS);
		createEReference(beginBlockEClass, BEGIN_BLOCK__END_STATEMENT);

		doGroupEClass = createEClass(DO_GROUP);
		createEReference(doGroupEClass, DO_GROUP__DO_STATEMENT);
		createEReference(doGroupEClass, DO_GROUP__CONTENTS);
		createEReference(doGroupEClass, DO_GROUP__END_STATEMENT);

		ifElseCompoundStatementEClass = createEClass(IF_ELSE_COMPOUND_STATEMENT);
		createEReference(ifElseCompoundStatementEClass, IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT);
		createEReference(ifElseCompoundStatementEClass, IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT);
		createEReference(ifElseCompoundStatementEClass, IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT);
		createEReference(ifElseCompoundStatementEClass, IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT);

		selectGroupEClass = createEClass(SELECT_GROUP);
		createEReference(selectGroupEClass, SELECT_GROUP__SELECT_STATEMENT);
		createEReference(selectGroupEClass, SELECT_GROUP__WHENS);
		createEReference(selectGroupEClass, SELECT_GROUP__OTHERWISE);
		createEReference(selectGroupEClass, SELECT_GROUP__END_STATEMENT);

		whenCompoundStatementEClass = createEClass(WHEN_COMPOUND_STATEMENT);
		createEReference(whenCompoundStatementEClass, WHEN_COMPOUND_STATEMENT__WHEN_STATEMENT);
		createEReference(whenCompoundStatementEClass, WHEN_COMPOUND_STATEMENT__UNIT);

		otherwiseCompoundStatementEClass = createEClass(OTHERWISE_COMPOUND_STATEMENT);
		createEReference(otherwiseCompoundStatementEClass, OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT);
		createEReference(otherwiseCompoundStatementEClass, OTHERWISE_COMPOUND_STATEMENT__UNIT);

		onCompoundStatementEClass = createEClass(ON_COMPOUND_STATEMENT);
		createEReference(onCompoundStatementEClass, ON_COMPOUND_STATEMENT__ON_STATEMENT);
		createEReference(onCompoundStatementEClass, ON_COMPOUND_STATEMENT__UNIT);

		macroProcedureBlockEClass = createEClass(MACRO_PROCEDURE_BLOCK);
		createEReference(macroProcedureBlockEClass, MACRO_PROCEDURE_BLOCK__PROCEDURE_STATEMENT);
		createEReference(macroProcedureBlockEClass, MACRO_PROCEDURE_BLOCK__CONTENTS);
		createEReference(macroProcedureBlockEClass, MACRO_PROCEDURE_BLOCK__END_STATEMENT);

		macroDoGroupEClass = createEClass(MACRO_DO_GROUP);
		createEReference(macroDoGroupEClass, MACRO_DO_GROUP__DO_STATEMENT);
		createEReference(macroDoGroupEClass, MACRO_DO_GROUP__CONTENTS);
		createEReference(macroDoGroupEClass, MACRO_DO_GROUP__END_STATEMENT);

		macroIfElseCompoundStatementEClass = createEClass(MACRO_IF_ELSE_COMPOUND_STATEMENT);
		createEReference(macroIfElseCompoundStatementEClass, MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT);
		createEReference(macroIfElseCompoundStatementEClass, MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT);
		createEReference(macroIfElseCompoundStatementEClass, MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT);
		createEReference(macroIfElseCompoundStatementEClass, MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT);

		macroSelectGroupEClass = createEClass(MACRO_SELECT_GROUP);
		createEReference(macroSelectGroupEClass, MACRO_SELECT_GROUP__SELECT_STATEMENT);
		createEReference(macroSelectGroupEClass, MACRO_SELECT_GROUP__WHENS);
		createEReference(macroSelectGroupEClass, MACRO_SELECT_GROUP__OTHERWISE);
		createEReference(macroSelectGroupEClass, MACRO_SELECT_GROUP__END_STATEMENT);

		macroWhenCompoundStatementEClass = createEClass(MACRO_WHEN_COMPOUND_STATEMENT);
		createEReference(macroWhenCompoundStatementEClass, MACRO_WHEN_COMPOUND_STATEMENT__WHEN_STATEMENT);
		createEReference(macroWhenCompoundStatementEClass, MACRO_WHEN_COMPOUND_STATEMENT__UNIT);

		macroOtherwiseCompoundStatementEClass = createEClass(MACRO_OTHERWISE_COMPOUND_STATEMENT);
		createEReference(macroOtherwiseCompoundStatementEClass, MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT);
		createEReference(macroOtherwiseCompoundStatementEClass, MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT);

		expressionEClass = createEClass(EXPRESSION);

		asteriskEClass = createEClass(ASTERISK);

		referenceEClass = createEClass(REFERENCE);
		createEReference(referenceEClass, REFERENCE__DECLARATION);

		literalEClass = createEClass(LITERAL);
		createEAttribute(literalEClass, LITERAL__VALUE);
		createEAttribute(literalEClass, LITERAL__TYPE);

		conditionPrefixEClass = createEClass(CONDITION_PREFIX);
		createEReference(conditionPrefixEClass, CONDITION_PREFIX__CONDITIONS);

		conditionEClass = createEClass(CONDITION);
		createEAttribute(conditionEClass, CONDITION__CONDITION_NAME);
		createEReference(conditionEClass, CONDITION__REFERENCE);

		conditionPrefixableEClass = createEClass(CONDITION_PREFIXABLE);
		createEReference(conditionPrefixableEClass, CONDITION_PREFIXABLE__CONDITION_PREFIXES);

		labelPrefixEClass = createEClass(LABEL_PREFIX);
		createEReference(labelPrefixEClass, LABEL_PREFIX__LABELS);

		labelEClass = createEClass(LABEL);
		createEAttribute(labelEClass, LABEL__NAME);
		createEAttribute(labelEClass, LABEL__SUBSCRIPTS);

		labelPrefixableEClass = createEClass(LABEL_PREFIXABLE);
		createEReference(labelPrefixableEClass, LABEL_PREFIXABLE__LABEL_PREFIX);

		packageStatementEClass = createEClass(PACKAGE_STATEMENT);
		createEReference(packageStatementEClass, PACKAGE_STATEMENT__LABEL);
		createEReference(packageStatementEClass, PACKAGE_STATEMENT__EXPORTS);
		createEReference(packageStatementEClass, PACKAGE_STATEMENT__RESERVES);
		createEReference(packageStatementEClass, PACKAGE_STATEMENT__OPTIONS);

		exportsEClass = createEClass(EXPORTS);

		exportsAllEClass = createEClass(EXPORTS_ALL);

		exportsProcedureListEClass = createEClass(EXPORTS_PROCEDURE_LIST);
		createEReference(exportsProcedureListEClass, EXPORTS_PROCEDURE_LIST__PROCEDURES);

		procedureListItemEClass = createEClass(PROCEDURE_LIST_ITEM);
		createEReference(procedureListItemEClass, PROCEDURE_LIST_ITEM__PROCEDURE_NAME);
		createEReference(procedureListItemEClass, PROCEDURE_LIST_ITEM__ENVIRONMENT_NAME);

		reservesEClass = createEClass(RESERVES);

		reservesAllEClass = createEClass(RESERVES_ALL);

		reservesVariableListEClass = createEClass(RESERVES_VARIABLE_LIST);
		createEReference(reservesVariableListEClass, RESERVES_VARIABLE_LIST__VARIABLES);

		packageOptionEClass = createEClass(PACKAGE_OPTION);
		createEAttribute(packageOptionEClass, PACKAGE_OPTION__TYPE);

		procedureStatementEClass = createEClass(PROCEDURE_STATEMENT);
		createEReference(procedureStatementEClass, PROCEDURE_STATEMENT__PARAMETERS);
		createEReference(procedureStatementEClass, PROCEDURE_STATEMENT__RETURNS);
		createEReference(procedureStatementEClass, PROCEDURE_STATEMENT__OPTIONS);
		createEAttribute(procedureStatementEClass, PROCEDURE_STATEMENT__RECURSIVE);
		createEReference(procedureStatementEClass, PROCEDURE_STATEMENT__SCOPE_ATTRIBUTE);
		createEReference(procedureStatementEClass, PROCEDURE_STATEMENT__SUPPRESS_ATTRIBUTE);

		attributeEClass = createEClass(ATTRIBUTE);
		createEAttribute(attributeEClass, ATTRIBUTE__TYPE);

		macroReferenceAttributeEClass = createEClass(MACRO_REFERENCE_ATTRIBUTE);
		createEReference(macroReferenceAttributeEClass, MACRO_REFERENCE_ATTRIBUTE__REFERENCE);

		referableLengthAttributeEClass = createEClass(REFERABLE_LENGTH_ATTRIBUTE);
		createEReference(referableLengthAttributeEClass, REFERABLE_LENGTH_ATTRIBUTE__LENGTH);
		createEReference(referableLengthAttributeEClass, REFERABLE_LENGTH_ATTRIBUTE__REFER);

		pictureAttributeEClass = createEClass(PICTURE_ATTRIBUTE);
		createEReference(pictureAttributeEClass, PICTURE_ATTRIBUTE__PIC_SPECIFICATION);

		precisionSpecAttributeEClass = createEClass(PRECISION_SPEC_ATTRIBUTE);
		createEAttribute(precisionSpecAttributeEClass, PRECISION_SPEC_ATTRIBUTE__DIGITS);
		createEAttribute(precisionSpecAttributeEClass, PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR);

		dimensionAttributeEClass = createEClass(DIMENSION_ATTRIBUTE);
		createEReference(dimensionAttributeEClass, DIMENSION_ATTRIBUTE__BOUNDS);

		boundsEClass = createEClass(BOUNDS);
		createEReference(boundsEClass, BOUNDS__LOWER_BOUND);
		createEReference(boundsEClass, BOUNDS__UPPER_BOUND);

		boundEClass = createEClass(BOUND);
		createEReference(boundEClass, BOUND__EXPRESSION);
		createEReference(boundEClass, BOUND__REFER);

		levelEClass = createEClass(LEVEL);
		createEAttribute(levelEClass, LEVEL__LEVEL);

		entryAttributeEClass = createEClass(ENTRY_ATTRIBUTE);
		createEReference(entryAttributeEClass, ENTRY_ATTRIBUTE__PARAMETER_DESCRIPTIONS);

		parameterDescriptionEClass = createEClass(PARAMETER_DESCRIPTION);
		createEReference(parameterDescriptionEClass, PARAMETER_DESCRIPTION__BOUNDS);
		createEReference(parameterDescriptionEClass, PARAMETER_DESCRIPTION__ATTRIBUTES);

		nonStructureParameterDescriptionEClass = createEClass(NON_STRUCTURE_PARAMETER_DESCRIPTION);
		createEReference(nonStructureParameterDescriptionEClass, NON_STRUCTURE_PARAMETER_DESCRIPTION__ASTERISK);

		structureParameterDescriptionEClass = createEClass(STRUCTURE_PARAMETER_DESCRIPTION);
		createEReference(structureParameterDescriptionEClass, STRUCTURE_PARAMETER_DESCRIPTION__LEVEL);

		typeReferencingAttributeEClass = createEClass(TYPE_REFERENCING_ATTRIBUTE);
		createEReference(typeReferencingAttributeEClass, TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE);

		labelAttributeEClass = createEClass(LABEL_ATTRIBUTE);
		createEReference(labelAttributeEClass, LABEL_ATTRIBUTE__LABEL_CONSTANTS);

		attributeListAttributeEClass = createEClass(ATTRIBUTE_LIST_ATTRIBUTE);
		createEReference(attributeListAttributeEClass, ATTRIBUTE_LIST_ATTRIBUTE__ATTRIBUTES);

		variableReferencingAttributeEClass = createEClass(VARIABLE_REFERENCING_ATTRIBUTE);
		createEReference(variableReferencingAttributeEClass, VARIABLE_REFERENCING_ATTRIBUTE__VARIABLE);

		definedAttributeEClass = createEClass(DEFINED_ATTRIBUTE);
		createEReference(definedAttributeEClass, DEFINED_ATTRIBUTE__VARIABLE);
		createEReference(definedAttributeEClass, DEFINED_ATTRIBUTE__POSITION);

		iSubDefinedAttributeEClass = createEClass(ISUB_DEFINED_ATTRIBUTE);
		createEReference(iSubDefinedAttributeEClass, ISUB_DEFINED_ATTRIBUTE__VARIABLE);
		createEAttribute(iSubDefinedAttributeEClass, ISUB_DEFINED_ATTRIBUTE__ISUB_EXPRESSION);

		initialAttributeEClass = createEClass(INITIAL_ATTRIBUTE);

		initialValueAttributeEClass = createEClass(INITIAL_VALUE_ATTRIBUTE);
		createEReference(initialValueAttributeEClass, INITIAL_VALUE_ATTRIBUTE__ITEMS);

		initialCallAttributeEClass = createEClass(INITIAL_CALL_ATTRIBUTE);
		createEReference(initialCallAttributeEClass, INITIAL_CALL_ATTRIBUTE__CALL_REF);
		createEReference(initialCallAttributeEClass, INITIAL_CALL_ATTRIBUTE__ARGUMENTS);

		initialToAttributeEClass = createEClass(INITIAL_TO_ATTRIBUTE);
		createEReference(initialToAttributeEClass, INITIAL_TO_ATTRIBUTE__ATTRIBUTES);
		createEReference(initialToAttributeEClass, INITIAL_TO_ATTRIBUTE__ITEMS);

		initialItemEClass = createEClass(INITIAL_ITEM);
		createEReference(initialItemEClass, INITIAL_ITEM__ITEM_CONTENT);

		initacrossAttributeEClass = createEClass(INITACROSS_ATTRIBUTE);
		createEReference(initacrossAttributeEClass, INITACROSS_ATTRIBUTE__ITEM_LIST);

		initialItemListEClass = createEClass(INITIAL_ITEM_LIST);
		createEReference(initialItemListEClass, INITIAL_ITEM_LIST__ITEMS);

		iterationSpecificationEClass = createEClass(ITERATION_SPECIFICATION);
		createEReference(iterationSpecificationEClass, ITERATION_SPECIFICATION__ITERATION_FACTOR);
		createEReference(iterationSpecificationEClass, ITERATION_SPECIFICATION__ITERATION_ITEM);

		basedAttributeEClass = createEClass(BASED_ATTRIBUTE);
		createEReference(basedAttributeEClass, BASED_ATTRIBUTE__LOCATOR);

		environmentAttributeEClass = createEClass(ENVIRONMENT_ATTRIBUTE);
		createEAttribute(environmentAttributeEClass, ENVIRONMENT_ATTRIBUTE__CHARACTERISTICS);

		externalAttributeEClass = createEClass(EXTERNAL_ATTRIBUTE);
		createEReference(externalAttributeEClass, EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME);

		genericAttributeEClass = createEClass(GENERIC_ATTRIBUTE);
		createEReference(genericAttributeEClass, GENERIC_ATTRIBUTE__ENTRY_WHEN_REFERENCES);
		createEReference(genericAttributeEClass, GENERIC_ATTRIBUTE__ENTRY_OTHERWISE_REFERENCE);

		entryWhenReferenceEClass = createEClass(ENTRY_WHEN_REFERENCE);
		createEReference(entryWhenReferenceEClass, ENTRY_WHEN_REFERENCE__ENTRY);
		createEReference(entryWhenReferenceEClass, ENTRY_WHEN_REFERENCE__DESCRIPTORS);

		genericDescriptorEClass = createEClass(GENERIC_DESCRIPTOR);

		genericDescriptorAnyEClass = createEClass(GENERIC_DESCRIPTOR_ANY);

		genericDescriptorAttributesEClass = createEClass(GENERIC_DESCRIPTOR_ATTRIBUTES);
		createEReference(genericDescriptorAttributesEClass, GENERIC_DESCRIPTOR_ATTRIBUTES__BOUNDS);
		createEReference(genericDescriptorAttributesEClass, GENERIC_DESCRIPTOR_ATTRIBUTES__ATTRIBUTES);

		entryOtherwiseReferenceEClass = createEClass(ENTRY_OTHERWISE_REFERENCE);
		createEReference(entryOtherwiseReferenceEClass, ENTRY_OTHERWISE_REFERENCE__ENTRY);

		optionsAttributeEClass = createEClass(OPTIONS_ATTRIBUTE);
		createEReference(optionsAttributeEClass, OPTIONS_ATTRIBUTE__OPTIONS);

		entryOptionEClass = createEClass(ENTRY_OPTION);
		createEAttribute(entryOptionEClass, ENTRY_OPTION__ENTRY_OPTION_TYPE);

		linkageOptionEClass = createEClass(LINKAGE_OPTION);
		createEAttribute(linkageOptionEClass, LINKAGE_OPTION__LINKAGE);

		noMapOptionEClass = createEClass(NO_MAP_OPTION);
		createEReference(noMapOptionEClass, NO_MAP_OPTION__PARAMETERS);

		valueAttributeEClass = createEClass(VALUE_ATTRIBUTE);
		createEReference(valueAttributeEClass, VALUE_ATTRIBUTE__EXPRESSION);

		dateAttributeEClass = createEClass(DATE_ATTRIBUTE);
		createEReference(dateAttributeEClass, DATE_ATTRIBUTE__PATTERN);

		reservedAttributeEClass = createEClass(RESERVED_ATTRIBUTE);
		createEAttribute(reservedAttributeEClass, RESERVED_ATTRIBUTE__IMPORTED);

		suppressAttributeEClass = createEClass(SUPPRESS_ATTRIBUTE);
		createEAttribute(suppressAttributeEClass, SUPPRESS_ATTRIBUTE__OPTIONS);

		procedureOptionEClass = createEClass(PROCEDURE_OPTION);
		createEAttribute(procedureOptionEClass, PROCEDURE_OPTION__PROCEDURE_OPTION_TYPE);

		entryStatementEClass = createEClass(ENTRY_STATEMENT);
		createEReference(entryStatementEClass, ENTRY_STATEMENT__PARAMETERS);
		createEReference(entryStatementEClass, ENTRY_STATEMENT__RETURNS);
		createEReference(entryStatementEClass, ENTRY_STATEMENT__OPTIONS);
		createEReference(entryStatementEClass, ENTRY_STATEMENT__SCOPE_ATTRIBUTE);

		beginStatementEClass = createEClass(BEGIN_STATEMENT);
		createEReference(beginStatementEClass, BEGIN_STATEMENT__OPTIONS);

		beginOptionEClass = createEClass(BEGIN_OPTION);
		createEAttribute(beginOptionEClass, BEGIN_OPTION__TYPE);

		doStatementEClass = createEClass(DO_STATEMENT);
		createEReference(doStatementEClass, DO_STATEMENT__TYPE);

		doTypeEClass = createEClass(DO_TYPE);

		doType1EClass = createEClass(DO_TYPE1);

		doType2EClass = createEClass(DO_TYPE2);
		createEReference(doType2EClass, DO_TYPE2__LOOP_CONDITION);

		loopConditionEClass = createEClass(LOOP_CONDITION);
		createEReference(loopConditionEClass, LOOP_CONDITION__WHILE);
		createEReference(loopConditionEClass, LOOP_CONDITION__UNTIL);

		doType3EClass = createEClass(DO_TYPE3);
		createEReference(doType3EClass, DO_TYPE3__REFERENCE);
		createEReference(doType3EClass, DO_TYPE3__SPECIFICATIONS);

		doSpecificationEClass = createEClass(DO_SPECIFICATION);
		createEReference(doSpecificationEClass, DO_SPECIFICATION__EXPRESSION);
		createEReference(doSpecificationEClass, DO_SPECIFICATION__REPETITION_CONDITION);
		createEReference(doSpecificationEClass, DO_SPECIFICATION__LOOP_CONDITION);

		repetitionConditionEClass = createEClass(REPETITION_CONDITION);

		byToConditionEClass = createEClass(BY_TO_CONDITION);
		createEReference(byToConditionEClass, BY_TO_CONDITION__BY);
		createEReference(byToConditionEClass, BY_TO_CONDITION__TO);

		upThruConditionEClass = createEClass(UP_THRU_CONDITION);
		createEReference(upThruConditionEClass, UP_THRU_CONDITION__EXPRESSION);

		downThruConditionEClass = createEClass(DOWN_THRU_CONDITION);
		createEReference(downThruConditionEClass, DOWN_THRU_CONDITION__EXPRESSION);

		repeatConditionEClass = createEClass(REPEAT_CONDITION);
		createEReference(repeatConditionEClass, REPEAT_CONDITION__EXPRESSION);

		doType4EClass = createEClass(DO_TYPE4);

		ifStatementEClass = createEClass(IF_STATEMENT);
		createEReference(ifStatementEClass, IF_STATEMENT__EXPRESSION);

		elseStatementEClass = createEClass(ELSE_STATEMENT);

		selectStatementEClass = createEClass(SELECT_STATEMENT);
		createEReference(selectStatementEClass, SELECT_STATEMENT__EXPRESSION);

		whenStatementEClass = createEClass(WHEN_STATEMENT);
		createEReference(whenStatementEClass, WHEN_STATEMENT__EXPRESSIONS);

		otherwiseStatementEClass = createEClass(OTHERWISE_STATEMENT);

		endStatementEClass = createEClass(END_STATEMENT);
		createEReference(endStatementEClass, END_STATEMENT__LABEL);

		onStatementEClass = createEClass(ON_STATEMENT);
		createEReference(onStatementEClass, ON_STATEMENT__CONDITIONS);
		createEAttribute(onStatementEClass, ON_STATEMENT__SNAP);

		onStatementSystemUnitEClass = createEClass(ON_STATEMENT_SYSTEM_UNIT);

		allocateStatementEClass = createEClass(ALLOCATE_STATEMENT);
		createEReference(allocateStatementEClass, ALLOCATE_STATEMENT__ALLOCATIONS);

		allocationEClass = createEClass(ALLOCATION);
		createEReference(allocationEClass, ALLOCATION__VARIABLE);
		createEReference(allocationEClass, ALLOCATION__OPTIONS);

		allocateOptionsEClass = createEClass(ALLOCATE_OPTIONS);

		controlledAllocateOptionsEClass = createEClass(CONTROLLED_ALLOCATE_OPTIONS);
		createEReference(controlledAllocateOptionsEClass, CONTROLLED_ALLOCATE_OPTIONS__LEVEL);
		createEReference(controlledAllocateOptionsEClass, CONTROLLED_ALLOCATE_OPTIONS__DIMENSION);
		createEReference(controlledAllocateOptionsEClass, CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES);

		basedAllocateOptionsEClass = createEClass(BASED_ALLOCATE_OPTIONS);
		createEReference(basedAllocateOptionsEClass, BASED_ALLOCATE_OPTIONS__IN);
		createEReference(basedAllocateOptionsEClass, BASED_ALLOCATE_OPTIONS__SET);

		assertStatementEClass = createEClass(ASSERT_STATEMENT);
		createEReference(assertStatementEClass, ASSERT_STATEMENT__ASSERT_TYPE);
		createEReference(assertStatementEClass, ASSERT_STATEMENT__DISPLAY_EXPRESSION);

		assertTypeEClass = createEClass(ASSERT_TYPE);

		assertFalseTypeEClass = createEClass(ASSERT_FALSE_TYPE);
		createEReference(assertFalseTypeEClass, ASSERT_FALSE_TYPE__TEST_EXPRESSION);

		assertTrueTypeEClass = createEClass(ASSERT_TRUE_TYPE);
		createEReference(assertTrueTypeEClass, ASSERT_TRUE_TYPE__TEST_EXPRESSION);

		assertUnreachableTypeEClass = createEClass(ASSERT_UNREACHABLE_TYPE);

		assertCompareTypeEClass = createEClass(ASSERT_COMPARE_TYPE);
		createEReference(assertCompareTypeEClass, ASSERT_COMPARE_TYPE__ACTUAL);
		createEReference(assertCompareTypeEClass, ASSERT_COMPARE_TYPE__EXPECTED);
		createEReference(assertCompareTypeEClass, ASSERT_COMPARE_TYPE__OPERATION);

		assignmentStatementEClass = createEClass(ASSIGNMENT_STATEMENT);
		createEReference(assignmentStatementEClass, ASSIGNMENT_STATEMENT__TARGETS);
		createEAttribute(assignmentStatementEClass, ASSIGNMENT_STATEMENT__OPERATOR);
		createEReference(assignmentStatementEClass, ASSIGNMENT_STATEMENT__SOURCE);
		createEReference(assignmentStatementEClass, ASSIGNMENT_STATEMENT__BY_CLAUSE);

		assignByClauseEClass = createEClass(ASSIGN_BY_CLAUSE);

		assignByNameEClass = createEClass(ASSIGN_BY_NAME);

		assignByDimacrossEClass = createEClass(ASSIGN_BY_DIMACROSS);
		createEReference(assignByDimacrossEClass, ASSIGN_BY_DIMACROSS__INDEX);

		attachStatementEClass = createEClass(ATTACH_STATEMENT);
		createEReference(attachStatementEClass, ATTACH_STATEMENT__ENTRY);
		createEReference(attachStatementEClass, ATTACH_STATEMENT__THREAD);
		createEAttribute(attachStatementEClass, ATTACH_STATEMENT__ENVIRONMENT);

		callStatementEClass = createEClass(CALL_STATEMENT);
		createEReference(callStatementEClass, CALL_STATEMENT__SUBROUTINE);
		createEReference(callStatementEClass, CALL_STATEMENT__ARGUMENTS);

		cancelThreadStatementEClass = createEClass(CANCEL_THREAD_STATEMENT);
		createEReference(cancelThreadStatementEClass, CANCEL_THREAD_STATEMENT__THREAD);

		fileClauseEClass = createEClass(FILE_CLAUSE);

		fileReferenceClauseEClass = createEClass(FILE_REFERENCE_CLAUSE);
		createEReference(fileReferenceClauseEClass, FILE_REFERENCE_CLAUSE__FILE_REFERENCE);

		allFilesClauseEClass = createEClass(ALL_FILES_CLAUSE);

		closeStatementEClass = createEClass(CLOSE_STATEMENT);
		createEReference(closeStatementEClass, CLOSE_STATEMENT__FILE_CLAUSES);

		flushStatementEClass = createEClass(FLUSH_STATEMENT);
		createEReference(flushStatementEClass, FLUSH_STATEMENT__FILE_CLAUSE);

		openStatementEClass = createEClass(OPEN_STATEMENT);
		createEReference(openStatementEClass, OPEN_STATEMENT__OPEN_GROUPS);

		openOptionsGroupEClass = createEClass(OPEN_OPTIONS_GROUP);
		createEReference(openOptionsGroupEClass, OPEN_OPTIONS_GROUP__FILE_REFERENCE);
		createEReference(openOptionsGroupEClass, OPEN_OPTIONS_GROUP__ATTRIBUTES);
		createEReference(openOptionsGroupEClass, OPEN_OPTIONS_GROUP__TITLE);
		createEReference(openOptionsGroupEClass, OPEN_OPTIONS_GROUP__LINE_SIZE);
		createEReference(openOptionsGroupEClass, OPEN_OPTIONS_GROUP__PAGE_SIZE);

		declareStatementEClass = createEClass(DECLARE_STATEMENT);
		createEReference(declareStatementEClass, DECLARE_STATEMENT__PARTS);

		xDeclareStatementEClass = createEClass(XDECLARE_STATEMENT);
		createEReference(xDeclareStatementEClass, XDECLARE_STATEMENT__PARTS);

		declarePartEClass = createEClass(DECLARE_PART);
		createEReference(declarePartEClass, DECLARE_PART__LEVEL);
		createEReference(declarePartEClass, DECLARE_PART__ITEM);
		createEReference(declarePartEClass, DECLARE_PART__BOUNDS);
		createEReference(declarePartEClass, DECLARE_PART__ATTRIBUTES);

		declarePartItemEClass = createEClass(DECLARE_PART_ITEM);

		pliNameEClass = createEClass(PLI_NAME);
		createEAttribute(pliNameEClass, PLI_NAME__NAME);

		factoredDeclarePartItemEClass = createEClass(FACTORED_DECLARE_PART_ITEM);
		createEReference(factoredDeclarePartItemEClass, FACTORED_DECLARE_PART_ITEM__PARTS);

		defineAliasStatementEClass = createEClass(DEFINE_ALIAS_STATEMENT);
		createEReference(defineAliasStatementEClass, DEFINE_ALIAS_STATEMENT__NAME);
		createEReference(defineAliasStatementEClass, DEFINE_ALIAS_STATEMENT__ATTRIBUTES);

		defineOrdinalStatementEClass = createEClass(DEFINE_ORDINAL_STATEMENT);
		createEReference(defineOrdinalStatementEClass, DEFINE_ORDINAL_STATEMENT__NAME);
		createEReference(defineOrdinalStatementEClass, DEFINE_ORDINAL_STATEMENT__VALUES);
		createEReference(defineOrdinalStatementEClass, DEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE);
		createEReference(defineOrdinalStatementEClass, DEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE);

		ordinalValueEClass = createEClass(ORDINAL_VALUE);
		createEReference(ordinalValueEClass, ORDINAL_VALUE__MEMBER_NAME);
		createEReference(ordinalValueEClass, ORDINAL_VALUE__VALUE);

		defineStructureStatementEClass = createEClass(DEFINE_STRUCTURE_STATEMENT);
		createEReference(defineStructureStatementEClass, DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS);

		structurePartEClass = createEClass(STRUCTURE_PART);
		createEReference(structurePartEClass, STRUCTURE_PART__LEVEL);
		createEReference(structurePartEClass, STRUCTURE_PART__STRUCTURE_PART_ITEM);
		createEReference(structurePartEClass, STRUCTURE_PART__BOUNDS);
		createEReference(structurePartEClass, STRUCTURE_PART__ATTRIBUTES);

		structurePartItemEClass = createEClass(STRUCTURE_PART_ITEM);

		factoredStructurePartItemEClass = createEClass(FACTORED_STRUCTURE_PART_ITEM);
		createEReference(factoredStructurePartItemEClass, FACTORED_STRUCTURE_PART_ITEM__PARTS);

		defaultStatementEClass = createEClass(DEFAULT_STATEMENT);
		createEReference(defaultStatementEClass, DEFAULT_STATEMENT__CLAUSES);

		defaultClauseEClass = createEClass(DEFAULT_CLAUSE);
		createEReference(defaultClauseEClass, DEFAULT_CLAUSE__BOUNDS);
		createEReference(defaultClauseEClass, DEFAULT_CLAUSE__ATTRIBUTES);

		defaultDescriptorsClauseEClass = createEClass(DEFAULT_DESCRIPTORS_CLAUSE);

		defaultRangeClauseEClass = createEClass(DEFAULT_RANGE_CLAUSE);
		createEReference(defaultRangeClauseEClass, DEFAULT_RANGE_CLAUSE__RANGES);

		factoredDefaultClauseEClass = createEClass(FACTORED_DEFAULT_CLAUSE);
		createEReference(factoredDefaultClauseEClass, FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES);

		defaultValueAttributeEClass = createEClass(DEFAULT_VALUE_ATTRIBUTE);
		createEReference(defaultValueAttributeEClass, DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS);

		valueAttributeListEClass = createEClass(VALUE_ATTRIBUTE_LIST);
		createEReference(valueAttributeListEClass, VALUE_ATTRIBUTE_LIST__ATTRIBUTES);

		rangeEClass = createEClass(RANGE);

		rangePrefixEClass = createEClass(RANGE_PREFIX);
		createEAttribute(rangePrefixEClass, RANGE_PREFIX__RANGE_PREFIX);

		rangeStartEndEClass = createEClass(RANGE_START_END);
		createEAttribute(rangeStartEndEClass, RANGE_START_END__RANGE_START);
		createEAttribute(rangeStartEndEClass, RANGE_START_END__RANGE_END);

		delayStatementEClass = createEClass(DELAY_STATEMENT);
		createEReference(delayStatementEClass, DELAY_STATEMENT__EXPRESSION);

		deleteStatementEClass = createEClass(DELETE_STATEMENT);
		createEReference(deleteStatementEClass, DELETE_STATEMENT__FILE_REFERENCE);
		createEReference(deleteStatementEClass, DELETE_STATEMENT__KEY);

		detachStatementEClass = createEClass(DETACH_STATEMENT);
		createEReference(detachStatementEClass, DETACH_STATEMENT__THREAD);

		displayStatementEClass = createEClass(DISPLAY_STATEMENT);
		createEReference(displayStatementEClass, DISPLAY_STATEMENT__EXPRESSION);
		createEReference(displayStatementEClass, DISPLAY_STATEMENT__REPLY);
		createEReference(displayStatementEClass, DISPLAY_STATEMENT__ROUTCDE);
		createEReference(displayStatementEClass, DISPLAY_STATEMENT__DESC);

		exitStatementEClass = createEClass(EXIT_STATEMENT);

		fetchStatementEClass = createEClass(FETCH_STATEMENT);
		createEReference(fetchStatementEClass, FETCH_STATEMENT__PARTS);

		fetchPartEClass = createEClass(FETCH_PART);
		createEReference(fetchPartEClass, FETCH_PART__ENTRY);
		createEReference(fetchPartEClass, FETCH_PART__SET);
		createEReference(fetchPartEClass, FETCH_PART__TITLE);

		releaseStatementEClass = createEClass(RELEASE_STATEMENT);

		releaseEntryStatementEClass = createEClass(RELEASE_ENTRY_STATEMENT);
		createEReference(releaseEntryStatementEClass, RELEASE_ENTRY_STATEMENT__ENTRIES);

		releaseAllStatementEClass = createEClass(RELEASE_ALL_STATEMENT);

		formatStatementEClass = createEClass(FORMAT_STATEMENT);
		createEReference(formatStatementEClass, FORMAT_STATEMENT__FORMAT_ITEMS);

		formatItemEClass = createEClass(FORMAT_ITEM);
		createEReference(formatItemEClass, FORMAT_ITEM__ITERATION_FACTOR);
		createEAttribute(formatItemEClass, FORMAT_ITEM__TYPE);

		fieldWidthFormatItemEClass = createEClass(FIELD_WIDTH_FORMAT_ITEM);
		createEReference(fieldWidthFormatItemEClass, FIELD_WIDTH_FORMAT_ITEM__FIELD_WIDTH);

		cFormatItemEClass = createEClass(CFORMAT_ITEM);
		createEReference(cFormatItemEClass, CFORMAT_ITEM__REAL_FORMAT_ITEM);

		columnFormatItemEClass = createEClass(COLUMN_FORMAT_ITEM);
		createEReference(columnFormatItemEClass, COLUMN_FORMAT_ITEM__CHARACTER_POSITION);

		eFormatItemEClass = createEClass(EFORMAT_ITEM);
		createEReference(eFormatItemEClass, EFORMAT_ITEM__FRACTIONAL_DIGITS);
		createEReference(eFormatItemEClass, EFORMAT_ITEM__SIGNIFICANT_DIGITS);

		fFormatItemEClass = createEClass(FFORMAT_ITEM);
		createEReference(fFormatItemEClass, FFORMAT_ITEM__FRACTIONAL_DIGITS);
		createEReference(fFormatItemEClass, FFORMAT_ITEM__SCALING_FACTOR);

		lineFormatItemEClass = createEClass(LINE_FORMAT_ITEM);
		createEReference(lineFormatItemEClass, LINE_FORMAT_ITEM__LINE_NUMBER);

		pFormatItemEClass = createEClass(PFORMAT_ITEM);
		createEReference(pFormatItemEClass, PFORMAT_ITEM__PIC_SPECIFICATION);

		rFormatItemEClass = createEClass(RFORMAT_ITEM);
		createEReference(rFormatItemEClass, RFORMAT_ITEM__LABEL_REFERENCE);

		skipFormatItemEClass = createEClass(SKIP_FORMAT_ITEM);
		createEReference(skipFormatItemEClass, SKIP_FORMAT_ITEM__RELATIVE_LINE);

		formatListFormatItemEClass = createEClass(FORMAT_LIST_FORMAT_ITEM);
		createEReference(formatListFormatItemEClass, FORMAT_LIST_FORMAT_ITEM__FORMAT_ITEMS);

		freeStatementEClass = createEClass(FREE_STATEMENT);
		createEReference(freeStatementEClass, FREE_STATEMENT__FREE_OPTIONS);

		freeOptionEClass = createEClass(FREE_OPTION);
		createEReference(freeOptionEClass, FREE_OPTION__VARIABLE);

		freeBasedOptionEClass = createEClass(FREE_BASED_OPTION);
		createEReference(freeBasedOptionEClass, FREE_BASED_OPTION__IN);

		getStatementEClass = createEClass(GET_STATEMENT);
		createEReference(getStatementEClass, GET_STATEMENT__DATA_SPECIFICATION);

		getStringStatementEClass = createEClass(GET_STRING_STATEMENT);
		createEReference(getStringStatementEClass, GET_STRING_STATEMENT__STRING);

		getFileStatementEClass = createEClass(GET_FILE_STATEMENT);
		createEReference(getFileStatementEClass, GET_FILE_STATEMENT__FILE);
		createEReference(getFileStatementEClass, GET_FILE_STATEMENT__COPY);
		createEReference(getFileStatementEClass, GET_FILE_STATEMENT__SKIP);

		putStatementEClass = createEClass(PUT_STATEMENT);
		createEReference(putStatementEClass, PUT_STATEMENT__DATA_SPECIFICATION);

		putStringStatementEClass = createEClass(PUT_STRING_STATEMENT);
		createEReference(putStringStatementEClass, PUT_STRING_STATEMENT__STRING);

		putFileStatementEClass = createEClass(PUT_FILE_STATEMENT);
		createEReference(putFileStatementEClass, PUT_FILE_STATEMENT__FILE);
		createEReference(putFileStatementEClass, PUT_FILE_STATEMENT__CONTROL_OPTION);

		streamFileOptionEClass = createEClass(STREAM_FILE_OPTION);
		createEReference(streamFileOptionEClass, STREAM_FILE_OPTION__FILE);

		streamCopyOptionEClass = createEClass(STREAM_COPY_OPTION);
		createEReference(streamCopyOptionEClass, STREAM_COPY_OPTION__FILE);

		streamControlOptionEClass = createEClass(STREAM_CONTROL_OPTION);

		streamSkipOptionEClass = createEClass(STREAM_SKIP_OPTION);
		createEReference(streamSkipOptionEClass, STREAM_SKIP_OPTION__LINES);

		streamLineOptionEClass = createEClass(STREAM_LINE_OPTION);
		createEReference(streamLineOptionEClass, STREAM_LINE_OPTION__LINE);

		streamPageOptionEClass = createEClass(STREAM_PAGE_OPTION);
		createEReference(streamPageOptionEClass, STREAM_PAGE_OPTION__LINE_OPTION);

		dataListItemEClass = createEClass(DATA_LIST_ITEM);

		expressionDataListItemEClass = createEClass(EXPRESSION_DATA_LIST_ITEM);
		createEReference(expressionDataListItemEClass, EXPRESSION_DATA_LIST_ITEM__EXPRESSION);

		doType3DataListItemEClass = createEClass(DO_TYPE3_DATA_LIST_ITEM);
		createEReference(doType3DataListItemEClass, DO_TYPE3_DATA_LIST_ITEM__ITEM);
		createEReference(doType3DataListItemEClass, DO_TYPE3_DATA_LIST_ITEM__ITEMS);
		createEReference(doType3DataListItemEClass, DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION);

		dataSpecificationEClass = createEClass(DATA_SPECIFICATION);

		dataDataSpecificationEClass = createEClass(DATA_DATA_SPECIFICATION);
		createEReference(dataDataSpecificationEClass, DATA_DATA_SPECIFICATION__ITEMS);

		listDataSpecificationEClass = createEClass(LIST_DATA_SPECIFICATION);
		createEReference(listDataSpecificationEClass, LIST_DATA_SPECIFICATION__ITEMS);

		editDataSpecificationEClass = createEClass(EDIT_DATA_SPECIFICATION);
		createEReference(editDataSpecificationEClass, EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS);

		dataListFormatListSpecificationsEClass = createEClass(DATA_LIST_FORMAT_LIST_SPECIFICATIONS);
		createEReference(dataListFormatListSpecificationsEClass, DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS);
		createEReference(dataListFormatListSpecificationsEClass, DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS);

		goToStatementEClass = createEClass(GO_TO_STATEMENT);
		createEReference(goToStatementEClass, GO_TO_STATEMENT__LABEL);

		iterateStatementEClass = createEClass(ITERATE_STATEMENT);
		createEReference(iterateStatementEClass, ITERATE_STATEMENT__LABEL);

		leaveStatementEClass = createEClass(LEAVE_STATEMENT);
		createEReference(leaveStatementEClass, LEAVE_STATEMENT__LABEL);

		locateStatementEClass = createEClass(LOCATE_STATEMENT);
		createEReference(locateStatementEClass, LOCATE_STATEMENT__BASED_VARIABLE);
		createEReference(locateStatementEClass, LOCATE_STATEMENT__FILE);
		createEReference(locateStatementEClass, LOCATE_STATEMENT__SET);
		createEReference(locateStatementEClass, LOCATE_STATEMENT__KEY_FROM);

		nullStatementEClass = createEClass(NULL_STATEMENT);

		readStatementEClass = createEClass(READ_STATEMENT);
		createEReference(readStatementEClass, READ_STATEMENT__FILE);
		createEReference(readStatementEClass, READ_STATEMENT__DATA_TRANSMISSION_OPTION);

		dataTransmissionOptionEClass = createEClass(DATA_TRANSMISSION_OPTION);

		intoKeyOptionEClass = createEClass(INTO_KEY_OPTION);

		setKeyOptionEClass = createEClass(SET_KEY_OPTION);

		writeKeyOptionEClass = createEClass(WRITE_KEY_OPTION);

		fromOptionEClass = createEClass(FROM_OPTION);
		createEReference(fromOptionEClass, FROM_OPTION__FROM);

		ignoreOptionEClass = createEClass(IGNORE_OPTION);
		createEReference(ignoreOptionEClass, IGNORE_OPTION__EXPRESSION);

		intoOptionEClass = createEClass(INTO_OPTION);
		createEReference(intoOptionEClass, INTO_OPTION__INTO);
		createEReference(intoOptionEClass, INTO_OPTION__KEY_OPTION);

		keyOptionEClass = createEClass(KEY_OPTION);
		createEReference(keyOptionEClass, KEY_OPTION__KEY);

		keyToOptionEClass = createEClass(KEY_TO_OPTION);
		createEReference(keyToOptionEClass, KEY_TO_OPTION__KEY_TO);

		keyFromOptionEClass = createEClass(KEY_FROM_OPTION);
		createEReference(keyFromOptionEClass, KEY_FROM_OPTION__KEY_FROM);

		setOptionEClass = createEClass(SET_OPTION);
		createEReference(setOptionEClass, SET_OPTION__SET);
		createEReference(setOptionEClass, SET_OPTION__KEY);

		writeStatementEClass = createEClass(WRITE_STATEMENT);
		createEReference(writeStatementEClass, WRITE_STATEMENT__FILE);
		createEReference(writeStatementEClass, WRITE_STATEMENT__FROM);
		createEReference(writeStatementEClass, WRITE_STATEMENT__KEY_OPTION);

		rewriteStatementEClass = createEClass(REWRITE_STATEMENT);
		createEReference(rewriteStatementEClass, REWRITE_STATEMENT__FILE);
		createEReference(rewriteStatementEClass, REWRITE_STATEMENT__FROM);
		createEReference(rewriteStatementEClass, REWRITE_STATEMENT__KEY);

		revertStatementEClass = createEClass(REVERT_STATEMENT);
		createEReference(revertStatementEClass, REVERT_STATEMENT__CONDITIONS);

		signalStatementEClass = createEClass(SIGNAL_STATEMENT);
		createEReference(signalStatementEClass, SIGNAL_STATEMENT__CONDITION);

		resignalStatementEClass = createEClass(RESIGNAL_STATEMENT);

		returnStatementEClass = createEClass(RETURN_STATEMENT);
		createEReference(returnStatementEClass, RETURN_STATEMENT__EXPRESSION);

		stopStatementEClass = createEClass(STOP_STATEMENT);

		waitStatementEClass = createEClass(WAIT_STATEMENT);
		createEReference(waitStatementEClass, WAIT_STATEMENT__THREAD);

		implicitBuiltinDeclarationEClass = createEClass(IMPLICIT_BUILTIN_DECLARATION);
		createEAttribute(implicitBuiltinDeclarationEClass, IMPLICIT_BUILTIN_DECLARATION__NAME);

		implicitDeclarationEClass = createEClass(IMPLICIT_DECLARATION);
		createEAttribute(implicitDeclarationEClass, IMPLICIT_DECLARATION__NAME);

		simpleReferenceEClass = createEClass(SIMPLE_REFERENCE);
		createEReference(simpleReferenceEClass, SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS);

		dotQualifiedReferenceEClass = createEClass(DOT_QUALIFIED_REFERENCE);
		createEReference(dotQualifiedReferenceEClass, DOT_QUALIFIED_REFERENCE__STRUCTURE);
		createEReference(dotQualifiedReferenceEClass, DOT_QUALIFIED_REFERENCE__MEMBER);

		locatorQualifiedReferenceEClass = createEClass(LOCATOR_QUALIFIED_REFERENCE);
		createEReference(locatorQualifiedReferenceEClass, LOCATOR_QUALIFIED_REFERENCE__LOCATOR);
		createEReference(locatorQualifiedReferenceEClass, LOCATOR_QUALIFIED_REFERENCE__BASED_VARIABLE);

		handleQualifiedReferenceEClass = createEClass(HANDLE_QUALIFIED_REFERENCE);
		createEReference(handleQualifiedReferenceEClass, HANDLE_QUALIFIED_REFERENCE__HANDLE);
		createEReference(handleQualifiedReferenceEClass, HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE);

		unaryExpressionEClass = createEClass(UNARY_EXPRESSION);
		createEReference(unaryExpressionEClass, UNARY_EXPRESSION__PREFIX_OPERATOR);
		createEReference(unaryExpressionEClass, UNARY_EXPRESSION__EXPRESSION);

		parenthesizedExpressionEClass = createEClass(PARENTHESIZED_EXPRESSION);
		createEReference(parenthesizedExpressionEClass, PARENTHESIZED_EXPRESSION__EXPRESSION);

		binaryExpressionEClass = createEClass(BINARY_EXPRESSION);
		createEReference(binaryExpressionEClass, BINARY_EXPRESSION__LEFT);
		createEReference(binaryExpressionEClass, BINARY_EXPRESSION__INFIX_OPERATOR);
		createEReference(binaryExpressionEClass, BINARY_EXPRESSION__RIGHT);

		exponentiationExpressionEClass = createEClass(EXPONENTIATION_EXPRESSION);

		multiplicationExpressionEClass = createEClass(MULTIPLICATION_EXPRESSION);

		divisionExpressionEClass = createEClass(DIVISION_EXPRESSION);

		additionExpressionEClass = createEClass(ADDITION_EXPRESSION);

		subtractionExpressionEClass = createEClass(SUBTRACTION_EXPRESSION);

		concatenationExpressionEClass = createEClass(CONCATENATION_EXPRESSION);

		lessThanExpressionEClass = createEClass(LESS_THAN_EXPRESSION);

		notLessThanExpressionEClass = createEClass(NOT_LESS_THAN_EXPRESSION);

		lessThanOrEqualExpressionEClass = createEClass(LESS_THAN_OR_EQUAL_EXPRESSION);

		equalsExpressionEClass = createEClass(EQUALS_EXPRESSION);

		notEqualsExpressionEClass = createEClass(NOT_EQUALS_EXPRESSION);

		lessThanOrGreaterThanExpressionEClass = createEClass(LESS_THAN_OR_GREATER_THAN_EXPRESSION);

		greaterThanOrEqualExpressionEClass = createEClass(GREATER_THAN_OR_EQUAL_EXPRESSION);

		greaterThanExpressionEClass = createEClass(GREATER_THAN_EXPRESSION);

		notGreaterThanExpressionEClass = createEClass(NOT_GREATER_THAN_EXPRESSION);

		andExpressionEClass = createEClass(AND_EXPRESSION);

		xorExpressionEClass = createEClass(XOR_EXPRESSION);

		orExpressionEClass = createEClass(OR_EXPRESSION);

		prefixOperatorEClass = createEClass(PREFIX_OPERATOR);
		createEAttribute(prefixOperatorEClass, PREFIX_OPERATOR__TYPE);

		infixOperatorEClass = createEClass(INFIX_OPERATOR);
		createEAttribute(infixOperatorEClass, INFIX_OPERATOR__TYPE);

		macroProcedureStatementEClass = createEClass(MACRO_PROCEDURE_STATEMENT);
		createEReference(macroProcedureStatementEClass, MACRO_PROCEDURE_STATEMENT__PARAMETERS);
		createEAttribute(macroProcedureStatementEClass, MACRO_PROCEDURE_STATEMENT__STATEMENT);
		createEReference(macroProcedureStatementEClass, MACRO_PROCEDURE_STATEMENT__RETURNS);

		macroActivateStatementEClass = createEClass(MACRO_ACTIVATE_STATEMENT);
		createEReference(macroActivateStatementEClass, MACRO_ACTIVATE_STATEMENT__ACTIVATE_PARTS);

		activatePartEClass = createEClass(ACTIVATE_PART);
		createEReference(activatePartEClass, ACTIVATE_PART__IDENTIFIER);
		createEAttribute(activatePartEClass, ACTIVATE_PART__OPTION);

		macroReturnStatementEClass = createEClass(MACRO_RETURN_STATEMENT);
		createEReference(macroReturnStatementEClass, MACRO_RETURN_STATEMENT__EXPRESSION);

		macroAnswerStatementEClass = createEClass(MACRO_ANSWER_STATEMENT);
		createEReference(macroAnswerStatementEClass, MACRO_ANSWER_STATEMENT__EXPRESSION);
		createEReference(macroAnswerStatementEClass, MACRO_ANSWER_STATEMENT__CONTROL_OPTION);
		createEReference(macroAnswerStatementEClass, MACRO_ANSWER_STATEMENT__COLUMN);
		createEReference(macroAnswerStatementEClass, MACRO_ANSWER_STATEMENT__MARGINS);

		answerControlOptionEClass = createEClass(ANSWER_CONTROL_OPTION);

		columnAnswerOptionEClass = createEClass(COLUMN_ANSWER_OPTION);
		createEReference(columnAnswerOptionEClass, COLUMN_ANSWER_OPTION__EXPRESSION);

		pageAnswerOptionEClass = createEClass(PAGE_ANSWER_OPTION);

		marginAnswerOptionEClass = createEClass(MARGIN_ANSWER_OPTION);
		createEReference(marginAnswerOptionEClass, MARGIN_ANSWER_OPTION__LEFT_MARGIN);
		createEReference(marginAnswerOptionEClass, MARGIN_ANSWER_OPTION__RIGHT_MARGIN);

		skipAnswerOptionEClass = createEClass(SKIP_ANSWER_OPTION);
		createEReference(skipAnswerOptionEClass, SKIP_ANSWER_OPTION__LINES);

		macroCallStatementEClass = createEClass(MACRO_CALL_STATEMENT);
		createEReference(macroCallStatementEClass, MACRO_CALL_STATEMENT__SUBROUTINE);
		createEReference(macroCallStatementEClass, MACRO_CALL_STATEMENT__ARGUMENTS);

		macroAssignmentStatementEClass = createEClass(MACRO_ASSIGNMENT_STATEMENT);
		createEReference(macroAssignmentStatementEClass, MACRO_ASSIGNMENT_STATEMENT__TARGET);
		createEReference(macroAssignmentStatementEClass, MACRO_ASSIGNMENT_STATEMENT__SOURCE);

		macroDeactivateStatementEClass = createEClass(MACRO_DEACTIVATE_STATEMENT);
		createEReference(macroDeactivateStatementEClass, MACRO_DEACTIVATE_STATEMENT__IDENTIFIERS);

		macroDeclareStatementEClass = createEClass(MACRO_DECLARE_STATEMENT);
		createEReference(macroDeclareStatementEClass, MACRO_DECLARE_STATEMENT__PARTS);

		macroDeclarePartEClass = createEClass(MACRO_DECLARE_PART);
		createEReference(macroDeclarePartEClass, MACRO_DECLARE_PART__ITEM);
		createEReference(macroDeclarePartEClass, MACRO_DECLARE_PART__BOUNDS);
		createEReference(macroDeclarePartEClass, MACRO_DECLARE_PART__ATTRIBUTES);

		macroDeclarePartItemEClass = createEClass(MACRO_DECLARE_PART_ITEM);

		macroFactoredDeclarePartItemEClass = createEClass(MACRO_FACTORED_DECLARE_PART_ITEM);
		createEReference(macroFactoredDeclarePartItemEClass, MACRO_FACTORED_DECLARE_PART_ITEM__PARTS);

		macroDoStatementEClass = createEClass(MACRO_DO_STATEMENT);
		createEReference(macroDoStatementEClass, MACRO_DO_STATEMENT__TYPE);

		macroDoTypeSkipEClass = createEClass(MACRO_DO_TYPE_SKIP);

		macroEndStatementEClass = createEClass(MACRO_END_STATEMENT);
		createEReference(macroEndStatementEClass, MACRO_END_STATEMENT__LABEL);

		macroGoToStatementEClass = createEClass(MACRO_GO_TO_STATEMENT);
		createEReference(macroGoToStatementEClass, MACRO_GO_TO_STATEMENT__LABEL);

		macroIfStatementEClass = createEClass(MACRO_IF_STATEMENT);
		createEReference(macroIfStatementEClass, MACRO_IF_STATEMENT__EXPRESSION);

		macroElseStatementEClass = createEClass(MACRO_ELSE_STATEMENT);

		macroIterateStatementEClass = createEClass(MACRO_ITERATE_STATEMENT);
		createEReference(macroIterateStatementEClass, MACRO_ITERATE_STATEMENT__LABEL);

		macroLeaveStatementEClass = createEClass(MACRO_LEAVE_STATEMENT);
		createEReference(macroLeaveStatementEClass, MACRO_LEAVE_STATEMENT__LABEL);

		macroNullStatementEClass = createEClass(MACRO_NULL_STATEMENT);

		macroSelectStatementEClass = createEClass(MACRO_SELECT_STATEMENT);
		createEReference(macroSelectStatementEClass, MACRO_SELECT_STATEMENT__EXPRESSION);

		macroWhenStatementEClass = createEClass(MACRO_WHEN_STATEMENT);
		createEReference(macroWhenStatementEClass, MACRO_WHEN_STATEMENT__EXPRESSIONS);

		macroOtherwiseStatementEClass = createEClass(MACRO_OTHERWISE_STATEMENT);

		macroReplaceStatementEClass = createEClass(MACRO_REPLACE_STATEMENT);
		createEReference(macroReplaceStatementEClass, MACRO_REPLACE_STATEMENT__IDENTIFIER);
		createEReference(macroReplaceStatementEClass, MACRO_REPLACE_STATEMENT__BY);

		macroIncludeStatementEClass = createEClass(MACRO_INCLUDE_STATEMENT);
		createEReference(macroIncludeStatementEClass, MACRO_INCLUDE_STATEMENT__INCLUDES);

		includableEClass = createEClass(INCLUDABLE);

		memberIncludableEClass = createEClass(MEMBER_INCLUDABLE);
		createEAttribute(memberIncludableEClass, MEMBER_INCLUDABLE__MEMBER);

		ddNameIncludableEClass = createEClass(DD_NAME_INCLUDABLE);
		createEAttribute(ddNameIncludableEClass, DD_NAME_INCLUDABLE__DD_NAME);
		createEAttribute(ddNameIncludableEClass, DD_NAME_INCLUDABLE__MEMBER);

		absoluteIncludableEClass = createEClass(ABSOLUTE_INCLUDABLE);
		createEReference(absoluteIncludableEClass, ABSOLUTE_INCLUDABLE__ABSOLUTE_PATH);

		macroXIncludeStatementEClass = createEClass(MACRO_XINCLUDE_STATEMENT);
		createEReference(macroXIncludeStatementEClass, MACRO_XINCLUDE_STATEMENT__INCLUDES);

		macroInscanStatementEClass = createEClass(MACRO_INSCAN_STATEMENT);
		createEReference(macroInscanStatementEClass, MACRO_INSCAN_STATEMENT__FILENAME);

		macroXInscanStatementEClass = createEClass(MACRO_XINSCAN_STATEMENT);
		createEReference(macroXInscanStatementEClass, MACRO_XINSCAN_STATEMENT__FILENAME);

		macroNoteStatementEClass = createEClass(MACRO_NOTE_STATEMENT);
		createEReference(macroNoteStatementEClass, MACRO_NOTE_STATEMENT__MESSAGE);
		createEReference(macroNoteStatementEClass, MACRO_NOTE_STATEMENT__CODE);

		lineDirectiveEClass = createEClass(LINE_DIRECTIVE);
		createEReference(lineDirectiveEClass, LINE_DIRECTIVE__LINE_NUMBER);
		createEReference(lineDirectiveEClass, LINE_DIRECTIVE__FILE_SPECIFICATION);

		noPrintDirectiveEClass = createEClass(NO_PRINT_DIRECTIVE);

		pageDirectiveEClass = createEClass(PAGE_DIRECTIVE);

		popDirectiveEClass = createEClass(POP_DIRECTIVE);

		printDirectiveEClass = createEClass(PRINT_DIRECTIVE);

		pushDirectiveEClass = createEClass(PUSH_DIRECTIVE);

		skipDirectiveEClass = createEClass(SKIP_DIRECTIVE);
		createEReference(skipDirectiveEClass, SKIP_DIRECTIVE__LINES);

		execStatementEClass = createEClass(EXEC_STATEMENT);
		createEAttribute(execStatementEClass, EXEC_STATEMENT__STATEMENT_CODE);

		execCicsStatementEClass = createEClass(EXEC_CICS_STATEMENT);

		execDliStatementEClass = createEClass(EXEC_DLI_STATEMENT);

		execSqlStatementEClass = createEClass(EXEC_SQL_STATEMENT);

		macroReferenceStatementEClass = createEClass(MACRO_REFERENCE_STATEMENT);
		createEReference(macroReferenceStatementEClass, MACRO_REFERENCE_STATEMENT__MACRO_REFERENCE);

		reinitStatementEClass = createEClass(REINIT_STATEMENT);
		createEReference(reinitStatementEClass, REINIT_STATEMENT__REFERENCE);

		jsonNameAttributeEClass = createEClass(JSON_NAME_ATTRIBUTE);
		createEReference(jsonNameAttributeEClass, JSON_NAME_ATTRIBUTE__NAME);

		forceAttributeEClass = createEClass(FORCE_ATTRIBUTE);
		createEAttribute(forceAttributeEClass, FORCE_ATTRIBUTE__OPTIONS);

		qualifyStatementEClass = createEClass(QUALIFY_STATEMENT);

		qualifyBlockEClass = createEClass(QUALIFY_BLOCK);
		createEReference(qualifyBlockEClass, QUALIFY_BLOCK__QUALIFY_STATEMENT);
		createEReference(qualifyBlockEClass, QUALIFY_BLOCK__CONTENTS);
		createEReference(qualifyBlockEClass, QUALIFY_BLOCK__END_STATEMENT);

		xDefineAliasStatementEClass = createEClass(XDEFINE_ALIAS_STATEMENT);
		createEReference(xDefineAliasStatementEClass, XDEFINE_ALIAS_STATEMENT__NAME);
		createEReference(xDefineAliasStatementEClass, XDEFINE_ALIAS_STATEMENT__ATTRIBUTES);

		xDefineOrdinalStatementEClass = createEClass(XDEFINE_ORDINAL_STATEMENT);
		createEReference(xDefineOrdinalStatementEClass, XDEFINE_ORDINAL_STATEMENT__NAME);
		createEReference(xDefineOrdinalStatementEClass, XDEFINE_ORDINAL_STATEMENT__VALUES);
		createEReference(xDefineOrdinalStatementEClass, XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE);
		createEReference(xDefineOrdinalStatementEClass, XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE);

		xDefineStructureStatementEClass = createEClass(XDEFINE_STRUCTURE_STATEMENT);
		createEReference(xDefineStructureStatementEClass, XDEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS);

		expressionListAttributeEClass = createEClass(EXPRESSION_LIST_ATTRIBUTE);
		createEReference(expressionListAttributeEClass, EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS);

		xmlNameAttributeEClass = createEClass(XML_NAME_ATTRIBUTE);
		createEReference(xmlNameAttributeEClass, XML_NAME_ATTRIBUTE__NAME);

		literalTypeEEnum = createEEnum(LITERAL_TYPE);
		conditionNameEEnum = createEEnum(CONDITION_NAME);
		packageOptionTypeEEnum = createEEnum(PACKAGE_OPTION_TYPE);
		attributeTypeEEnum = createEEnum(ATTRIBUTE_TYPE);
		entryOptionTypeEEnum = createEEnum(ENTRY_OPTION_TYPE);
		suppressOptionEEnum = createEEnum(SUPPRESS_OPTION);
		procedureOptionTypeEEnum = createEEnum(PROCEDURE_OPTION_TYPE);
		beginOptionTypeEEnum = createEEnum(BEGIN_OPTION_TYPE);
		assignOperatorEEnum = createEEnum(ASSIGN_OPERATOR);
		formatItemTypeEEnum = createEEnum(FORMAT_ITEM_TYPE);
		prefixOperatorTypeEEnum = createEEnum(PREFIX_OPERATOR_TYPE);
		infixOperatorTypeEEnum = createEEnum(INFIX_OPERATOR_TYPE);
		activateOptionEEnum = createEEnum(ACTIVATE_OPTION);
		forceOptionEEnum = createEEnum(FORCE_OPTION);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model. Guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		structureNodeEClass.getESuperTypes().add(this.getPLINode());
		programStructureNodeEClass.getESuperTypes().add(this.getStructureNode());
		macroProgramStructureNodeEClass.getESuperTypes().add(this.getStructureNode());
		nodeReferenceEClass.getESuperTypes().add(this.getStructureNode());
		sourceFileEClass.getESuperTypes().add(this.getPLINode());
		programSourceFileEClass.getESuperTypes().add(this.getSourceFile());
		processDirectiveEClass.getESuperTypes().add(this.getPLINode());
		packageBlockEClass.getESuperTypes().add(this.getStructureNode());
		procedureBlockEClass.getESuperTypes().add(this.getStructureNode());
		beginBlockEClass.getESuperTypes().add(this.getStructureNode());
		doGroupEClass.getESuperTypes().add(this.getStructureNode());
		ifElseCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		selectGroupEClass.getESuperTypes().add(this.getStructureNode());
		whenCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		otherwiseCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		onCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		macroProcedureBlockEClass.getESuperTypes().add(this.getStructureNode());
		macroDoGroupEClass.getESuperTypes().add(this.getStructureNode());
		macroIfElseCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		macroSelectGroupEClass.getESuperTypes().add(this.getStructureNode());
		macroWhenCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		macroOtherwiseCompoundStatementEClass.getESuperTypes().add(this.getStructureNode());
		expressionEClass.getESuperTypes().add(this.getPLINode());
		asteriskEClass.getESuperTypes().add(this.getExpression());
		referenceEClass.getESuperTypes().add(this.getExpression());
		literalEClass.getESuperTypes().add(this.getExpression());
		conditionPrefixEClass.getESuperTypes().add(this.getPLINode());
		conditionEClass.getESuperTypes().add(this.getPLINode());
		labelPrefixEClass.getESuperTypes().add(this.getPLINode());
		labelEClass.getESuperTypes().add(this.getPLINode());
		packageStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		packageStatementEClass.getESuperTypes().add(this.getPLINode());
		exportsEClass.getESuperTypes().add(this.getPLINode());
		exportsAllEClass.getESuperTypes().add(this.getExports());
		exportsProcedureListEClass.getESuperTypes().add(this.getExports());
		procedureListItemEClass.getESuperTypes().add(this.getPLINode());
		reservesEClass.getESuperTypes().add(this.getPLINode());
		reservesAllEClass.getESuperTypes().add(this.getReserves());
		reservesVariableListEClass.getESuperTypes().add(this.getReserves());
		packageOptionEClass.getESuperTypes().add(this.getPLINode());
		procedureStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		procedureStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		procedureStatementEClass.getESuperTypes().add(this.getPLINode());
		attributeEClass.getESuperTypes().add(this.getPLINode());
		macroReferenceAttributeEClass.getESuperTypes().add(this.getAttribute());
		referableLengthAttributeEClass.getESuperTypes().add(this.getAttribute());
		pictureAttributeEClass.getESuperTypes().add(this.getAttribute());
		precisionSpecAttributeEClass.getESuperTypes().add(this.getAttribute());
		dimensionAttributeEClass.getESuperTypes().add(this.getAttribute());
		boundsEClass.getESuperTypes().add(this.getPLINode());
		boundEClass.getESuperTypes().add(this.getPLINode());
		levelEClass.getESuperTypes().add(this.getPLINode());
		entryAttributeEClass.getESuperTypes().add(this.getAttribute());
		parameterDescriptionEClass.getESuperTypes().add(this.getPLINode());
		nonStructureParameterDescriptionEClass.getESuperTypes().add(this.getParameterDescription());
		structureParameterDescriptionEClass.getESuperTypes().add(this.getParameterDescription());
		typeReferencingAttributeEClass.getESuperTypes().add(this.getAttribute());
		labelAttributeEClass.getESuperTypes().add(this.getAttribute());
		attributeListAttributeEClass.getESuperTypes().add(this.getAttribute());
		variableReferencingAttributeEClass.getESuperTypes().add(this.getAttribute());
		definedAttributeEClass.getESuperTypes().add(this.getAttribute());
		iSubDefinedAttributeEClass.getESuperTypes().add(this.getAttribute());
		initialAttributeEClass.getESuperTypes().add(this.getAttribute());
		initialValueAttributeEClass.getESuperTypes().add(this.getInitialAttribute());
		initialCallAttributeEClass.getESuperTypes().add(this.getInitialAttribute());
		initialToAttributeEClass.getESuperTypes().add(this.getInitialAttribute());
		initialItemEClass.getESuperTypes().add(this.getPLINode());
		initacrossAttributeEClass.getESuperTypes().add(this.getAttribute());
		initialItemListEClass.getESuperTypes().add(this.getPLINode());
		iterationSpecificationEClass.getESuperTypes().add(this.getPLINode());
		basedAttributeEClass.getESuperTypes().add(this.getAttribute());
		environmentAttributeEClass.getESuperTypes().add(this.getAttribute());
		externalAttributeEClass.getESuperTypes().add(this.getAttribute());
		genericAttributeEClass.getESuperTypes().add(this.getAttribute());
		entryWhenReferenceEClass.getESuperTypes().add(this.getPLINode());
		genericDescriptorEClass.getESuperTypes().add(this.getPLINode());
		genericDescriptorAnyEClass.getESuperTypes().add(this.getGenericDescriptor());
		genericDescriptorAttributesEClass.getESuperTypes().add(this.getGenericDescriptor());
		entryOtherwiseReferenceEClass.getESuperTypes().add(this.getPLINode());
		optionsAttributeEClass.getESuperTypes().add(this.getAttribute());
		entryOptionEClass.getESuperTypes().add(this.getPLINode());
		linkageOptionEClass.getESuperTypes().add(this.getEntryOption());
		linkageOptionEClass.getESuperTypes().add(this.getProcedureOption());
		noMapOptionEClass.getESuperTypes().add(this.getEntryOption());
		noMapOptionEClass.getESuperTypes().add(this.getProcedureOption());
		valueAttributeEClass.getESuperTypes().add(this.getAttribute());
		dateAttributeEClass.getESuperTypes().add(this.getAttribute());
		reservedAttributeEClass.getESuperTypes().add(this.getAttribute());
		suppressAttributeEClass.getESuperTypes().add(this.getAttribute());
		procedureOptionEClass.getESuperTypes().add(this.getPLINode());
		entryStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		entryStatementEClass.getESuperTypes().add(this.getPLINode());
		beginStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		beginStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		beginStatementEClass.getESuperTypes().add(this.getPLINode());
		beginOptionEClass.getESuperTypes().add(this.getPLINode());
		doStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		doStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		doStatementEClass.getESuperTypes().add(this.getPLINode());
		doType1EClass.getESuperTypes().add(this.getDoType());
		doType2EClass.getESuperTypes().add(this.getDoType());
		doType2EClass.getESuperTypes().add(this.getPLINode());
		loopConditionEClass.getESuperTypes().add(this.getPLINode());
		doType3EClass.getESuperTypes().add(this.getDoType());
		doType3EClass.getESuperTypes().add(this.getPLINode());
		doSpecificationEClass.getESuperTypes().add(this.getPLINode());
		repetitionConditionEClass.getESuperTypes().add(this.getPLINode());
		byToConditionEClass.getESuperTypes().add(this.getRepetitionCondition());
		upThruConditionEClass.getESuperTypes().add(this.getRepetitionCondition());
		downThruConditionEClass.getESuperTypes().add(this.getRepetitionCondition());
		repeatConditionEClass.getESuperTypes().add(this.getRepetitionCondition());
		doType4EClass.getESuperTypes().add(this.getDoType());
		doType4EClass.getESuperTypes().add(this.getPLINode());
		ifStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		ifStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		ifStatementEClass.getESuperTypes().add(this.getPLINode());
		elseStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		elseStatementEClass.getESuperTypes().add(this.getPLINode());
		selectStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		selectStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		selectStatementEClass.getESuperTypes().add(this.getPLINode());
		whenStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		whenStatementEClass.getESuperTypes().add(this.getPLINode());
		otherwiseStatementEClass.getESuperTypes().add(this.getPLINode());
		endStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		endStatementEClass.getESuperTypes().add(this.getPLINode());
		onStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		onStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		onStatementEClass.getESuperTypes().add(this.getPLINode());
		onStatementSystemUnitEClass.getESuperTypes().add(this.getPLINode());
		allocateStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		allocateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		allocateStatementEClass.getESuperTypes().add(this.getPLINode());
		allocationEClass.getESuperTypes().add(this.getPLINode());
		allocateOptionsEClass.getESuperTypes().add(this.getPLINode());
		controlledAllocateOptionsEClass.getESuperTypes().add(this.getAllocateOptions());
		basedAllocateOptionsEClass.getESuperTypes().add(this.getAllocateOptions());
		assertStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		assertStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		assertStatementEClass.getESuperTypes().add(this.getPLINode());
		assertTypeEClass.getESuperTypes().add(this.getPLINode());
		assertFalseTypeEClass.getESuperTypes().add(this.getAssertType());
		assertTrueTypeEClass.getESuperTypes().add(this.getAssertType());
		assertUnreachableTypeEClass.getESuperTypes().add(this.getAssertType());
		assertCompareTypeEClass.getESuperTypes().add(this.getAssertType());
		assignmentStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		assignmentStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		assignmentStatementEClass.getESuperTypes().add(this.getPLINode());
		assignByClauseEClass.getESuperTypes().add(this.getPLINode());
		assignByNameEClass.getESuperTypes().add(this.getAssignByClause());
		assignByDimacrossEClass.getESuperTypes().add(this.getAssignByClause());
		attachStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		attachStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		attachStatementEClass.getESuperTypes().add(this.getPLINode());
		callStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		callStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		callStatementEClass.getESuperTypes().add(this.getPLINode());
		cancelThreadStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		cancelThreadStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		cancelThreadStatementEClass.getESuperTypes().add(this.getPLINode());
		fileClauseEClass.getESuperTypes().add(this.getPLINode());
		fileReferenceClauseEClass.getESuperTypes().add(this.getFileClause());
		allFilesClauseEClass.getESuperTypes().add(this.getFileClause());
		closeStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		closeStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		closeStatementEClass.getESuperTypes().add(this.getPLINode());
		flushStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		flushStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		flushStatementEClass.getESuperTypes().add(this.getPLINode());
		openStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		openStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		openStatementEClass.getESuperTypes().add(this.getPLINode());
		openOptionsGroupEClass.getESuperTypes().add(this.getPLINode());
		declareStatementEClass.getESuperTypes().add(this.getPLINode());
		xDeclareStatementEClass.getESuperTypes().add(this.getPLINode());
		declarePartEClass.getESuperTypes().add(this.getPLINode());
		declarePartItemEClass.getESuperTypes().add(this.getPLINode());
		pliNameEClass.getESuperTypes().add(this.getDeclarePartItem());
		pliNameEClass.getESuperTypes().add(this.getStructurePartItem());
		pliNameEClass.getESuperTypes().add(this.getMacroDeclarePartItem());
		factoredDeclarePartItemEClass.getESuperTypes().add(this.getDeclarePartItem());
		defineAliasStatementEClass.getESuperTypes().add(this.getPLINode());
		defineOrdinalStatementEClass.getESuperTypes().add(this.getPLINode());
		ordinalValueEClass.getESuperTypes().add(this.getPLINode());
		defineStructureStatementEClass.getESuperTypes().add(this.getPLINode());
		structurePartEClass.getESuperTypes().add(this.getPLINode());
		structurePartItemEClass.getESuperTypes().add(this.getPLINode());
		factoredStructurePartItemEClass.getESuperTypes().add(this.getStructurePartItem());
		defaultStatementEClass.getESuperTypes().add(this.getPLINode());
		defaultClauseEClass.getESuperTypes().add(this.getPLINode());
		defaultDescriptorsClauseEClass.getESuperTypes().add(this.getDefaultClause());
		defaultRangeClauseEClass.getESuperTypes().add(this.getDefaultClause());
		factoredDefaultClauseEClass.getESuperTypes().add(this.getDefaultClause());
		defaultValueAttributeEClass.getESuperTypes().add(this.getAttribute());
		valueAttributeListEClass.getESuperTypes().add(this.getPLINode());
		rangeEClass.getESuperTypes().add(this.getPLINode());
		rangePrefixEClass.getESuperTypes().add(this.getRange());
		rangeStartEndEClass.getESuperTypes().add(this.getRange());
		delayStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		delayStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		delayStatementEClass.getESuperTypes().add(this.getPLINode());
		deleteStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		deleteStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		deleteStatementEClass.getESuperTypes().add(this.getPLINode());
		detachStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		detachStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		detachStatementEClass.getESuperTypes().add(this.getPLINode());
		displayStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		displayStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		displayStatementEClass.getESuperTypes().add(this.getPLINode());
		exitStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		exitStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		exitStatementEClass.getESuperTypes().add(this.getPLINode());
		fetchStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		fetchStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		fetchStatementEClass.getESuperTypes().add(this.getPLINode());
		fetchPartEClass.getESuperTypes().add(this.getPLINode());
		releaseStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		releaseStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		releaseStatementEClass.getESuperTypes().add(this.getPLINode());
		releaseEntryStatementEClass.getESuperTypes().add(this.getReleaseStatement());
		releaseAllStatementEClass.getESuperTypes().add(this.getReleaseStatement());
		formatStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		formatStatementEClass.getESuperTypes().add(this.getPLINode());
		formatItemEClass.getESuperTypes().add(this.getPLINode());
		fieldWidthFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		cFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		columnFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		eFormatItemEClass.getESuperTypes().add(this.getFieldWidthFormatItem());
		fFormatItemEClass.getESuperTypes().add(this.getFieldWidthFormatItem());
		lineFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		pFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		rFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		skipFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		formatListFormatItemEClass.getESuperTypes().add(this.getFormatItem());
		freeStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		freeStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		freeStatementEClass.getESuperTypes().add(this.getPLINode());
		freeOptionEClass.getESuperTypes().add(this.getPLINode());
		freeBasedOptionEClass.getESuperTypes().add(this.getFreeOption());
		getStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		getStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		getStatementEClass.getESuperTypes().add(this.getPLINode());
		getStringStatementEClass.getESuperTypes().add(this.getGetStatement());
		getFileStatementEClass.getESuperTypes().add(this.getGetStatement());
		putStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		putStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		putStatementEClass.getESuperTypes().add(this.getPLINode());
		putStringStatementEClass.getESuperTypes().add(this.getPutStatement());
		putFileStatementEClass.getESuperTypes().add(this.getPutStatement());
		streamFileOptionEClass.getESuperTypes().add(this.getPLINode());
		streamCopyOptionEClass.getESuperTypes().add(this.getPLINode());
		streamControlOptionEClass.getESuperTypes().add(this.getPLINode());
		streamSkipOptionEClass.getESuperTypes().add(this.getStreamControlOption());
		streamLineOptionEClass.getESuperTypes().add(this.getStreamControlOption());
		streamPageOptionEClass.getESuperTypes().add(this.getStreamControlOption());
		dataListItemEClass.getESuperTypes().add(this.getPLINode());
		expressionDataListItemEClass.getESuperTypes().add(this.getDataListItem());
		doType3DataListItemEClass.getESuperTypes().add(this.getDataListItem());
		dataSpecificationEClass.getESuperTypes().add(this.getPLINode());
		dataDataSpecificationEClass.getESuperTypes().add(this.getDataSpecification());
		listDataSpecificationEClass.getESuperTypes().add(this.getDataSpecification());
		editDataSpecificationEClass.getESuperTypes().add(this.getDataSpecification());
		dataListFormatListSpecificationsEClass.getESuperTypes().add(this.getPLINode());
		goToStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		goToStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		goToStatementEClass.getESuperTypes().add(this.getPLINode());
		iterateStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		iterateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		iterateStatementEClass.getESuperTypes().add(this.getPLINode());
		leaveStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		leaveStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		leaveStatementEClass.getESuperTypes().add(this.getPLINode());
		locateStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		locateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		locateStatementEClass.getESuperTypes().add(this.getPLINode());
		nullStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		nullStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		nullStatementEClass.getESuperTypes().add(this.getPLINode());
		readStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		readStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		readStatementEClass.getESuperTypes().add(this.getPLINode());
		dataTransmissionOptionEClass.getESuperTypes().add(this.getPLINode());
		fromOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		ignoreOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		intoOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		keyOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		keyOptionEClass.getESuperTypes().add(this.getIntoKeyOption());
		keyOptionEClass.getESuperTypes().add(this.getSetKeyOption());
		keyToOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		keyToOptionEClass.getESuperTypes().add(this.getIntoKeyOption());
		keyToOptionEClass.getESuperTypes().add(this.getSetKeyOption());
		keyToOptionEClass.getESuperTypes().add(this.getWriteKeyOption());
		keyFromOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		keyFromOptionEClass.getESuperTypes().add(this.getWriteKeyOption());
		setOptionEClass.getESuperTypes().add(this.getDataTransmissionOption());
		writeStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		writeStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		writeStatementEClass.getESuperTypes().add(this.getPLINode());
		rewriteStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		rewriteStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		rewriteStatementEClass.getESuperTypes().add(this.getPLINode());
		revertStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		revertStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		revertStatementEClass.getESuperTypes().add(this.getPLINode());
		signalStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		signalStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		signalStatementEClass.getESuperTypes().add(this.getPLINode());
		resignalStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		resignalStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		resignalStatementEClass.getESuperTypes().add(this.getPLINode());
		returnStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		returnStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		returnStatementEClass.getESuperTypes().add(this.getPLINode());
		stopStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		stopStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		stopStatementEClass.getESuperTypes().add(this.getPLINode());
		waitStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		waitStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		waitStatementEClass.getESuperTypes().add(this.getPLINode());
		simpleReferenceEClass.getESuperTypes().add(this.getReference());
		dotQualifiedReferenceEClass.getESuperTypes().add(this.getReference());
		locatorQualifiedReferenceEClass.getESuperTypes().add(this.getReference());
		handleQualifiedReferenceEClass.getESuperTypes().add(this.getReference());
		unaryExpressionEClass.getESuperTypes().add(this.getExpression());
		parenthesizedExpressionEClass.getESuperTypes().add(this.getExpression());
		binaryExpressionEClass.getESuperTypes().add(this.getExpression());
		exponentiationExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		multiplicationExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		divisionExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		additionExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		subtractionExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		concatenationExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		lessThanExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		notLessThanExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		lessThanOrEqualExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		equalsExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		notEqualsExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		lessThanOrGreaterThanExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		greaterThanOrEqualExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		greaterThanExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		notGreaterThanExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		andExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		xorExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		orExpressionEClass.getESuperTypes().add(this.getBinaryExpression());
		prefixOperatorEClass.getESuperTypes().add(this.getPLINode());
		infixOperatorEClass.getESuperTypes().add(this.getPLINode());
		macroProcedureStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroProcedureStatementEClass.getESuperTypes().add(this.getPLINode());
		macroActivateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroActivateStatementEClass.getESuperTypes().add(this.getPLINode());
		activatePartEClass.getESuperTypes().add(this.getPLINode());
		macroReturnStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroReturnStatementEClass.getESuperTypes().add(this.getPLINode());
		macroAnswerStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroAnswerStatementEClass.getESuperTypes().add(this.getPLINode());
		answerControlOptionEClass.getESuperTypes().add(this.getPLINode());
		columnAnswerOptionEClass.getESuperTypes().add(this.getPLINode());
		pageAnswerOptionEClass.getESuperTypes().add(this.getAnswerControlOption());
		marginAnswerOptionEClass.getESuperTypes().add(this.getPLINode());
		skipAnswerOptionEClass.getESuperTypes().add(this.getAnswerControlOption());
		macroCallStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroCallStatementEClass.getESuperTypes().add(this.getPLINode());
		macroAssignmentStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroAssignmentStatementEClass.getESuperTypes().add(this.getPLINode());
		macroDeactivateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroDeactivateStatementEClass.getESuperTypes().add(this.getPLINode());
		macroDeclareStatementEClass.getESuperTypes().add(this.getPLINode());
		macroDeclarePartEClass.getESuperTypes().add(this.getPLINode());
		macroDeclarePartItemEClass.getESuperTypes().add(this.getPLINode());
		macroFactoredDeclarePartItemEClass.getESuperTypes().add(this.getMacroDeclarePartItem());
		macroDoStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroDoStatementEClass.getESuperTypes().add(this.getPLINode());
		macroDoTypeSkipEClass.getESuperTypes().add(this.getDoType());
		macroDoTypeSkipEClass.getESuperTypes().add(this.getPLINode());
		macroEndStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroEndStatementEClass.getESuperTypes().add(this.getPLINode());
		macroGoToStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroGoToStatementEClass.getESuperTypes().add(this.getPLINode());
		macroIfStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroIfStatementEClass.getESuperTypes().add(this.getPLINode());
		macroElseStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroElseStatementEClass.getESuperTypes().add(this.getPLINode());
		macroIterateStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroIterateStatementEClass.getESuperTypes().add(this.getPLINode());
		macroLeaveStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroLeaveStatementEClass.getESuperTypes().add(this.getPLINode());
		macroNullStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroNullStatementEClass.getESuperTypes().add(this.getPLINode());
		macroSelectStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroSelectStatementEClass.getESuperTypes().add(this.getPLINode());
		macroWhenStatementEClass.getESuperTypes().add(this.getPLINode());
		macroOtherwiseStatementEClass.getESuperTypes().add(this.getPLINode());
		macroReplaceStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroReplaceStatementEClass.getESuperTypes().add(this.getPLINode());
		macroIncludeStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroIncludeStatementEClass.getESuperTypes().add(this.getPLINode());
		includableEClass.getESuperTypes().add(this.getPLINode());
		memberIncludableEClass.getESuperTypes().add(this.getIncludable());
		ddNameIncludableEClass.getESuperTypes().add(this.getIncludable());
		absoluteIncludableEClass.getESuperTypes().add(this.getIncludable());
		macroXIncludeStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroXIncludeStatementEClass.getESuperTypes().add(this.getPLINode());
		macroInscanStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroInscanStatementEClass.getESuperTypes().add(this.getPLINode());
		macroXInscanStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroXInscanStatementEClass.getESuperTypes().add(this.getPLINode());
		macroNoteStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroNoteStatementEClass.getESuperTypes().add(this.getPLINode());
		lineDirectiveEClass.getESuperTypes().add(this.getPLINode());
		noPrintDirectiveEClass.getESuperTypes().add(this.getPLINode());
		pageDirectiveEClass.getESuperTypes().add(this.getPLINode());
		popDirectiveEClass.getESuperTypes().add(this.getPLINode());
		printDirectiveEClass.getESuperTypes().add(this.getPLINode());
		pushDirectiveEClass.getESuperTypes().add(this.getPLINode());
		skipDirectiveEClass.getESuperTypes().add(this.getPLINode());
		execStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		execStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		execStatementEClass.getESuperTypes().add(this.getPLINode());
		execCicsStatementEClass.getESuperTypes().add(this.getExecStatement());
		execDliStatementEClass.getESuperTypes().add(this.getExecStatement());
		execSqlStatementEClass.getESuperTypes().add(this.getExecStatement());
		macroReferenceStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		macroReferenceStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		macroReferenceStatementEClass.getESuperTypes().add(this.getPLINode());
		reinitStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		reinitStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		reinitStatementEClass.getESuperTypes().add(this.getPLINode());
		jsonNameAttributeEClass.getESuperTypes().add(this.getAttribute());
		forceAttributeEClass.getESuperTypes().add(this.getAttribute());
		qualifyStatementEClass.getESuperTypes().add(this.getConditionPrefixable());
		qualifyStatementEClass.getESuperTypes().add(this.getLabelPrefixable());
		qualifyStatementEClass.getESuperTypes().add(this.getPLINode());
		qualifyBlockEClass.getESuperTypes().add(this.getStructureNode());
		xDefineAliasStatementEClass.getESuperTypes().add(this.getPLINode());
		xDefineOrdinalStatementEClass.getESuperTypes().add(this.getPLINode());
		xDefineStructureStatementEClass.getESuperTypes().add(this.getPLINode());
		expressionListAttributeEClass.getESuperTypes().add(this.getAttribute());
		xmlNameAttributeEClass.getESuperTypes().add(this.getAttribute());

		initEClass(pliNodeEClass, PLINode.class, "PLINode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPLINode_BeginFile(), ecorePackage.getEString(), "beginFile", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPLINode_EndFile(), ecorePackage.getEString(), "endFile", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPLINode_BeginLine(), ecorePackage.getEInt(), "beginLine", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPLINode_EndLine(), ecorePackage.getEInt(), "endLine", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPLINode_BeginColumn(), ecorePackage.getEInt(), "beginColumn", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPLINode_EndColumn(), ecorePackage.getEInt(), "endColumn", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPLINode_Parent(), this.getPLINode(), null, "parent", null, 0, 1, PLINode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structureNodeEClass, StructureNode.class, "StructureNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(programStructureNodeEClass, ProgramStructureNode.class, "ProgramStructureNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProgramStructureNode_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, ProgramStructureNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroProgramStructureNodeEClass, MacroProgramStructureNode.class, "MacroProgramStructureNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroProgramStructureNode_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, MacroProgramStructureNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nodeReferenceEClass, NodeReference.class, "NodeReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNodeReference_Node(), this.getPLINode(), null, "node", null, 0, 1, NodeReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sourceFileEClass, SourceFile.class, "SourceFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSourceFile_Name(), ecorePackage.getEString(), "name", null, 0, 1, SourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(programSourceFileEClass, ProgramSourceFile.class, "ProgramSourceFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProgramSourceFile_ProcessDirectives(), this.getProcessDirective(), null, "processDirectives", null, 0, -1, ProgramSourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProgramSourceFile_Statements(), this.getPLINode(), null, "statements", null, 0, -1, ProgramSourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProgramSourceFile_MacroStructure(), this.getMacroProgramStructureNode(), null, "macroStructure", null, 0, 1, ProgramSourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProgramSourceFile_PliStructure(), this.getProgramStructureNode(), null, "pliStructure", null, 0, 1, ProgramSourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProgramSourceFile_ResolvedIncludeStatements(), this.getPLINode(), null, "resolvedIncludeStatements", null, 0, -1, ProgramSourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(processDirectiveEClass, ProcessDirective.class, "ProcessDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProcessDirective_CompilerOptions(), ecorePackage.getEString(), "compilerOptions", null, 0, -1, ProcessDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(packageBlockEClass, PackageBlock.class, "PackageBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPackageBlock_PackageStatement(), this.getNodeReference(), null, "packageStatement", null, 0, 1, PackageBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackageBlock_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, PackageBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackageBlock_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, PackageBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(procedureBlockEClass, ProcedureBlock.class, "ProcedureBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProcedureBlock_ProcedureStatement(), this.getNodeReference(), null, "procedureStatement", null, 0, 1, ProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureBlock_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, ProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureBlock_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, ProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(beginBlockEClass, BeginBlock.class, "BeginBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBeginBlock_BeginStatement(), this.getNodeReference(), null, "beginStatement", null, 0, 1, BeginBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBeginBlock_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, BeginBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBeginBlock_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, BeginBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doGroupEClass, DoGroup.class, "DoGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoGroup_DoStatement(), this.getNodeReference(), null, "doStatement", null, 0, 1, DoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoGroup_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, DoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoGroup_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, DoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ifElseCompoundStatementEClass, IfElseCompoundStatement.class, "IfElseCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIfElseCompoundStatement_IfStatement(), this.getNodeReference(), null, "ifStatement", null, 0, 1, IfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfElseCompoundStatement_ThenUnit(), this.getStructureNode(), null, "thenUnit", null, 0, 1, IfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfElseCompoundStatement_ElseStatement(), this.getNodeReference(), null, "elseStatement", null, 0, 1, IfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfElseCompoundStatement_ElseUnit(), this.getStructureNode(), null, "elseUnit", null, 0, 1, IfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(selectGroupEClass, SelectGroup.class, "SelectGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSelectGroup_SelectStatement(), this.getNodeReference(), null, "selectStatement", null, 0, 1, SelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSelectGroup_Whens(), this.getWhenCompoundStatement(), null, "whens", null, 0, -1, SelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSelectGroup_Otherwise(), this.getOtherwiseCompoundStatement(), null, "otherwise", null, 0, 1, SelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSelectGroup_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, SelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(whenCompoundStatementEClass, WhenCompoundStatement.class, "WhenCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWhenCompoundStatement_WhenStatement(), this.getNodeReference(), null, "whenStatement", null, 0, 1, WhenCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWhenCompoundStatement_Unit(), this.getStructureNode(), null, "unit", null, 0, 1, WhenCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(otherwiseCompoundStatementEClass, OtherwiseCompoundStatement.class, "OtherwiseCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOtherwiseCompoundStatement_OtherwiseStatement(), this.getNodeReference(), null, "otherwiseStatement", null, 0, 1, OtherwiseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOtherwiseCompoundStatement_Unit(), this.getStructureNode(), null, "unit", null, 0, 1, OtherwiseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(onCompoundStatementEClass, OnCompoundStatement.class, "OnCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOnCompoundStatement_OnStatement(), this.getNodeReference(), null, "onStatement", null, 0, 1, OnCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOnCompoundStatement_Unit(), this.getStructureNode(), null, "unit", null, 0, 1, OnCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroProcedureBlockEClass, MacroProcedureBlock.class, "MacroProcedureBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroProcedureBlock_ProcedureStatement(), this.getNodeReference(), null, "procedureStatement", null, 0, 1, MacroProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroProcedureBlock_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, MacroProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroProcedureBlock_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, MacroProcedureBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDoGroupEClass, MacroDoGroup.class, "MacroDoGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroDoGroup_DoStatement(), this.getNodeReference(), null, "doStatement", null, 0, 1, MacroDoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroDoGroup_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, MacroDoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroDoGroup_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, MacroDoGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroIfElseCompoundStatementEClass, MacroIfElseCompoundStatement.class, "MacroIfElseCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroIfElseCompoundStatement_IfStatement(), this.getNodeReference(), null, "ifStatement", null, 0, 1, MacroIfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroIfElseCompoundStatement_ThenUnit(), this.getStructureNode(), null, "thenUnit", null, 0, 1, MacroIfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroIfElseCompoundStatement_ElseStatement(), this.getNodeReference(), null, "elseStatement", null, 0, 1, MacroIfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroIfElseCompoundStatement_ElseUnit(), this.getStructureNode(), null, "elseUnit", null, 0, 1, MacroIfElseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroSelectGroupEClass, MacroSelectGroup.class, "MacroSelectGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroSelectGroup_SelectStatement(), this.getNodeReference(), null, "selectStatement", null, 0, 1, MacroSelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroSelectGroup_Whens(), this.getMacroWhenCompoundStatement(), null, "whens", null, 0, -1, MacroSelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroSelectGroup_Otherwise(), this.getMacroOtherwiseCompoundStatement(), null, "otherwise", null, 0, 1, MacroSelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroSelectGroup_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, MacroSelectGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroWhenCompoundStatementEClass, MacroWhenCompoundStatement.class, "MacroWhenCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroWhenCompoundStatement_WhenStatement(), this.getNodeReference(), null, "whenStatement", null, 0, 1, MacroWhenCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroWhenCompoundStatement_Unit(), this.getStructureNode(), null, "unit", null, 0, 1, MacroWhenCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroOtherwiseCompoundStatementEClass, MacroOtherwiseCompoundStatement.class, "MacroOtherwiseCompoundStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroOtherwiseCompoundStatement_OtherwiseStatement(), this.getNodeReference(), null, "otherwiseStatement", null, 0, 1, MacroOtherwiseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroOtherwiseCompoundStatement_Unit(), this.getStructureNode(), null, "unit", null, 0, 1, MacroOtherwiseCompoundStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(expressionEClass, Expression.class, "Expression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(asteriskEClass, Asterisk.class, "Asterisk", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(referenceEClass, Reference.class, "Reference", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReference_Declaration(), ecorePackage.getEObject(), null, "declaration", null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(literalEClass, Literal.class, "Literal", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLiteral_Value(), ecorePackage.getEString(), "value", null, 0, 1, Literal.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLiteral_Type(), this.getLiteralType(), "type", null, 0, 1, Literal.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(conditionPrefixEClass, ConditionPrefix.class, "ConditionPrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConditionPrefix_Conditions(), this.getCondition(), null, "conditions", null, 0, -1, ConditionPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(conditionEClass, Condition.class, "Condition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCondition_ConditionName(), this.getConditionName(), "conditionName", null, 0, 1, Condition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCondition_Reference(), this.getReference(), null, "reference", null, 0, 1, Condition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(conditionPrefixableEClass, ConditionPrefixable.class, "ConditionPrefixable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConditionPrefixable_ConditionPrefixes(), this.getConditionPrefix(), null, "conditionPrefixes", null, 0, -1, ConditionPrefixable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelPrefixEClass, LabelPrefix.class, "LabelPrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLabelPrefix_Labels(), this.getLabel(), null, "labels", null, 0, -1, LabelPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelEClass, Label.class, "Label", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLabel_Name(), ecorePackage.getEString(), "name", null, 0, 1, Label.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLabel_Subscripts(), ecorePackage.getEInt(), "subscripts", null, 0, -1, Label.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelPrefixableEClass, LabelPrefixable.class, "LabelPrefixable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLabelPrefixable_LabelPrefix(), this.getLabelPrefix(), null, "labelPrefix", null, 0, 1, LabelPrefixable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(packageStatementEClass, PackageStatement.class, "PackageStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPackageStatement_Label(), this.getLabel(), null, "label", null, 0, 1, PackageStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackageStatement_Exports(), this.getExports(), null, "exports", null, 0, 1, PackageStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackageStatement_Reserves(), this.getReserves(), null, "reserves", null, 0, 1, PackageStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPackageStatement_Options(), this.getPackageOption(), null, "options", null, 0, -1, PackageStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(exportsEClass, Exports.class, "Exports", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(exportsAllEClass, ExportsAll.class, "ExportsAll", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(exportsProcedureListEClass, ExportsProcedureList.class, "ExportsProcedureList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExportsProcedureList_Procedures(), this.getProcedureListItem(), null, "procedures", null, 0, -1, ExportsProcedureList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(procedureListItemEClass, ProcedureListItem.class, "ProcedureListItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProcedureListItem_ProcedureName(), this.getReference(), null, "procedureName", null, 0, 1, ProcedureListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureListItem_EnvironmentName(), this.getLiteral(), null, "environmentName", null, 0, 1, ProcedureListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reservesEClass, Reserves.class, "Reserves", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(reservesAllEClass, ReservesAll.class, "ReservesAll", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(reservesVariableListEClass, ReservesVariableList.class, "ReservesVariableList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReservesVariableList_Variables(), this.getReference(), null, "variables", null, 0, -1, ReservesVariableList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(packageOptionEClass, PackageOption.class, "PackageOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPackageOption_Type(), this.getPackageOptionType(), "type", null, 0, 1, PackageOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(procedureStatementEClass, ProcedureStatement.class, "ProcedureStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProcedureStatement_Parameters(), this.getReference(), null, "parameters", null, 0, -1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureStatement_Returns(), this.getAttribute(), null, "returns", null, 0, -1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureStatement_Options(), this.getProcedureOption(), null, "options", null, 0, -1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProcedureStatement_Recursive(), ecorePackage.getEBoolean(), "recursive", null, 0, 1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureStatement_ScopeAttribute(), this.getAttribute(), null, "scopeAttribute", null, 0, 1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProcedureStatement_SuppressAttribute(), this.getAttribute(), null, "suppressAttribute", null, 0, 1, ProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeEClass, Attribute.class, "Attribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttribute_Type(), this.getAttributeType(), "type", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroReferenceAttributeEClass, MacroReferenceAttribute.class, "MacroReferenceAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroReferenceAttribute_Reference(), this.getReference(), null, "reference", null, 0, 1, MacroReferenceAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referableLengthAttributeEClass, ReferableLengthAttribute.class, "ReferableLengthAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReferableLengthAttribute_Length(), this.getExpression(), null, "length", null, 0, 1, ReferableLengthAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getReferableLengthAttribute_Refer(), this.getReference(), null, "refer", null, 0, 1, ReferableLengthAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pictureAttributeEClass, PictureAttribute.class, "PictureAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPictureAttribute_PicSpecification(), this.getLiteral(), null, "picSpecification", null, 0, 1, PictureAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(precisionSpecAttributeEClass, PrecisionSpecAttribute.class, "PrecisionSpecAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPrecisionSpecAttribute_Digits(), ecorePackage.getEInt(), "digits", null, 0, 1, PrecisionSpecAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPrecisionSpecAttribute_ScalingFactor(), ecorePackage.getEInt(), "scalingFactor", null, 0, 1, PrecisionSpecAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dimensionAttributeEClass, DimensionAttribute.class, "DimensionAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDimensionAttribute_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, DimensionAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(boundsEClass, Bounds.class, "Bounds", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBounds_LowerBound(), this.getBound(), null, "lowerBound", null, 0, 1, Bounds.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBounds_UpperBound(), this.getBound(), null, "upperBound", null, 0, 1, Bounds.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(boundEClass, Bound.class, "Bound", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBound_Expression(), this.getExpression(), null, "expression", null, 0, 1, Bound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBound_Refer(), this.getReference(), null, "refer", null, 0, 1, Bound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(levelEClass, Level.class, "Level", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLevel_Level(), ecorePackage.getEInt(), "level", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entryAttributeEClass, EntryAttribute.class, "EntryAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEntryAttribute_ParameterDescriptions(), this.getParameterDescription(), null, "parameterDescriptions", null, 0, -1, EntryAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterDescriptionEClass, ParameterDescription.class, "ParameterDescription", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getParameterDescription_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, ParameterDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getParameterDescription_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, ParameterDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nonStructureParameterDescriptionEClass, NonStructureParameterDescription.class, "NonStructureParameterDescription", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNonStructureParameterDescription_Asterisk(), this.getAsterisk(), null, "asterisk", null, 0, 1, NonStructureParameterDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structureParameterDescriptionEClass, StructureParameterDescription.class, "StructureParameterDescription", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStructureParameterDescription_Level(), this.getLevel(), null, "level", null, 0, 1, StructureParameterDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(typeReferencingAttributeEClass, TypeReferencingAttribute.class, "TypeReferencingAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTypeReferencingAttribute_TypeReference(), this.getReference(), null, "typeReference", null, 0, 1, TypeReferencingAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelAttributeEClass, LabelAttribute.class, "LabelAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLabelAttribute_LabelConstants(), this.getReference(), null, "labelConstants", null, 0, -1, LabelAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeListAttributeEClass, AttributeListAttribute.class, "AttributeListAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAttributeListAttribute_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, AttributeListAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(variableReferencingAttributeEClass, VariableReferencingAttribute.class, "VariableReferencingAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getVariableReferencingAttribute_Variable(), this.getReference(), null, "variable", null, 0, 1, VariableReferencingAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(definedAttributeEClass, DefinedAttribute.class, "DefinedAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefinedAttribute_Variable(), this.getReference(), null, "variable", null, 0, 1, DefinedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinedAttribute_Position(), this.getExpression(), null, "position", null, 0, 1, DefinedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iSubDefinedAttributeEClass, ISubDefinedAttribute.class, "ISubDefinedAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getISubDefinedAttribute_Variable(), this.getReference(), null, "variable", null, 0, 1, ISubDefinedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getISubDefinedAttribute_ISubExpression(), ecorePackage.getEString(), "iSubExpression", null, 0, -1, ISubDefinedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initialAttributeEClass, InitialAttribute.class, "InitialAttribute", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(initialValueAttributeEClass, InitialValueAttribute.class, "InitialValueAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitialValueAttribute_Items(), this.getInitialItem(), null, "items", null, 0, -1, InitialValueAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initialCallAttributeEClass, InitialCallAttribute.class, "InitialCallAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitialCallAttribute_CallRef(), this.getReference(), null, "callRef", null, 0, 1, InitialCallAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInitialCallAttribute_Arguments(), this.getExpression(), null, "arguments", null, 0, -1, InitialCallAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initialToAttributeEClass, InitialToAttribute.class, "InitialToAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitialToAttribute_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, InitialToAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getInitialToAttribute_Items(), this.getInitialItem(), null, "items", null, 0, -1, InitialToAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initialItemEClass, InitialItem.class, "InitialItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitialItem_ItemContent(), this.getPLINode(), null, "itemContent", null, 0, 1, InitialItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initacrossAttributeEClass, InitacrossAttribute.class, "InitacrossAttribute", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitacrossAttribute_ItemList(), this.getInitialItemList(), null, "itemList", null, 0, -1, InitacrossAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(initialItemListEClass, InitialItemList.class, "InitialItemList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInitialItemList_Items(), this.getInitialItem(), null, "items", null, 0, -1, InitialItemList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iterationSpecificationEClass, IterationSpecification.class, "IterationSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIterationSpecification_IterationFactor(), this.getExpression(), null, "iterationFactor", null, 0, 1, IterationSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIterationSpecification_IterationItem(), this.getPLINode(), null, "iterationItem", null, 0, -1, IterationSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(basedAttributeEClass, BasedAttribute.class, "BasedAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBasedAttribute_Locator(), this.getReference(), null, "locator", null, 0, 1, BasedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(environmentAttributeEClass, EnvironmentAttribute.class, "EnvironmentAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEnvironmentAttribute_Characteristics(), ecorePackage.getEString(), "characteristics", null, 0, -1, EnvironmentAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(externalAttributeEClass, ExternalAttribute.class, "ExternalAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExternalAttribute_EnvironmentName(), this.getLiteral(), null, "environmentName", null, 0, 1, ExternalAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(genericAttributeEClass, GenericAttribute.class, "GenericAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGenericAttribute_EntryWhenReferences(), this.getEntryWhenReference(), null, "entryWhenReferences", null, 0, -1, GenericAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGenericAttribute_EntryOtherwiseReference(), this.getEntryOtherwiseReference(), null, "entryOtherwiseReference", null, 0, 1, GenericAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entryWhenReferenceEClass, EntryWhenReference.class, "EntryWhenReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEntryWhenReference_Entry(), this.getReference(), null, "entry", null, 0, 1, EntryWhenReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntryWhenReference_Descriptors(), this.getGenericDescriptor(), null, "descriptors", null, 0, -1, EntryWhenReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(genericDescriptorEClass, GenericDescriptor.class, "GenericDescriptor", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(genericDescriptorAnyEClass, GenericDescriptorAny.class, "GenericDescriptorAny", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(genericDescriptorAttributesEClass, GenericDescriptorAttributes.class, "GenericDescriptorAttributes", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGenericDescriptorAttributes_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, GenericDescriptorAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGenericDescriptorAttributes_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, GenericDescriptorAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entryOtherwiseReferenceEClass, EntryOtherwiseReference.class, "EntryOtherwiseReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEntryOtherwiseReference_Entry(), this.getReference(), null, "entry", null, 0, 1, EntryOtherwiseReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(optionsAttributeEClass, OptionsAttribute.class, "OptionsAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOptionsAttribute_Options(), this.getEntryOption(), null, "options", null, 0, -1, OptionsAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entryOptionEClass, EntryOption.class, "EntryOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntryOption_EntryOptionType(), this.getEntryOptionType(), "entryOptionType", null, 0, 1, EntryOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkageOptionEClass, LinkageOption.class, "LinkageOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLinkageOption_Linkage(), ecorePackage.getEString(), "linkage", null, 0, 1, LinkageOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(noMapOptionEClass, NoMapOption.class, "NoMapOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNoMapOption_Parameters(), this.getReference(), null, "parameters", null, 0, -1, NoMapOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(valueAttributeEClass, ValueAttribute.class, "ValueAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getValueAttribute_Expression(), this.getExpression(), null, "expression", null, 0, 1, ValueAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dateAttributeEClass, DateAttribute.class, "DateAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDateAttribute_Pattern(), this.getLiteral(), null, "pattern", null, 0, 1, DateAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reservedAttributeEClass, ReservedAttribute.class, "ReservedAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReservedAttribute_Imported(), ecorePackage.getEBoolean(), "imported", null, 0, 1, ReservedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(suppressAttributeEClass, SuppressAttribute.class, "SuppressAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSuppressAttribute_Options(), this.getSuppressOption(), "options", null, 0, -1, SuppressAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(procedureOptionEClass, ProcedureOption.class, "ProcedureOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProcedureOption_ProcedureOptionType(), this.getProcedureOptionType(), "procedureOptionType", null, 0, 1, ProcedureOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entryStatementEClass, EntryStatement.class, "EntryStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEntryStatement_Parameters(), this.getReference(), null, "parameters", null, 0, -1, EntryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntryStatement_Returns(), this.getAttribute(), null, "returns", null, 0, -1, EntryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntryStatement_Options(), this.getEntryOption(), null, "options", null, 0, -1, EntryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntryStatement_ScopeAttribute(), this.getAttribute(), null, "scopeAttribute", null, 0, 1, EntryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(beginStatementEClass, BeginStatement.class, "BeginStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBeginStatement_Options(), this.getBeginOption(), null, "options", null, 0, -1, BeginStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(beginOptionEClass, BeginOption.class, "BeginOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBeginOption_Type(), this.getBeginOptionType(), "type", null, 0, 1, BeginOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doStatementEClass, DoStatement.class, "DoStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoStatement_Type(), this.getDoType(), null, "type", null, 0, 1, DoStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doTypeEClass, DoType.class, "DoType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(doType1EClass, DoType1.class, "DoType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(doType2EClass, DoType2.class, "DoType2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoType2_LoopCondition(), this.getLoopCondition(), null, "loopCondition", null, 0, 1, DoType2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loopConditionEClass, LoopCondition.class, "LoopCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLoopCondition_While(), this.getExpression(), null, "while", null, 0, 1, LoopCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLoopCondition_Until(), this.getExpression(), null, "until", null, 0, 1, LoopCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doType3EClass, DoType3.class, "DoType3", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoType3_Reference(), this.getReference(), null, "reference", null, 0, 1, DoType3.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoType3_Specifications(), this.getDoSpecification(), null, "specifications", null, 0, -1, DoType3.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doSpecificationEClass, DoSpecification.class, "DoSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoSpecification_Expression(), this.getExpression(), null, "expression", null, 0, 1, DoSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoSpecification_RepetitionCondition(), this.getRepetitionCondition(), null, "repetitionCondition", null, 0, 1, DoSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoSpecification_LoopCondition(), this.getLoopCondition(), null, "loopCondition", null, 0, 1, DoSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repetitionConditionEClass, RepetitionCondition.class, "RepetitionCondition", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(byToConditionEClass, ByToCondition.class, "ByToCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getByToCondition_By(), this.getExpression(), null, "by", null, 0, 1, ByToCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getByToCondition_To(), this.getExpression(), null, "to", null, 0, 1, ByToCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(upThruConditionEClass, UpThruCondition.class, "UpThruCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUpThruCondition_Expression(), this.getExpression(), null, "expression", null, 0, 1, UpThruCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(downThruConditionEClass, DownThruCondition.class, "DownThruCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDownThruCondition_Expression(), this.getExpression(), null, "expression", null, 0, 1, DownThruCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repeatConditionEClass, RepeatCondition.class, "RepeatCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRepeatCondition_Expression(), this.getExpression(), null, "expression", null, 0, 1, RepeatCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doType4EClass, DoType4.class, "DoType4", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ifStatementEClass, IfStatement.class, "IfStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIfStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, IfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elseStatementEClass, ElseStatement.class, "ElseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(selectStatementEClass, SelectStatement.class, "SelectStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSelectStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, SelectStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(whenStatementEClass, WhenStatement.class, "WhenStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWhenStatement_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, WhenStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(otherwiseStatementEClass, OtherwiseStatement.class, "OtherwiseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(endStatementEClass, EndStatement.class, "EndStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEndStatement_Label(), this.getReference(), null, "label", null, 0, 1, EndStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(onStatementEClass, OnStatement.class, "OnStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOnStatement_Conditions(), this.getCondition(), null, "conditions", null, 0, -1, OnStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOnStatement_Snap(), ecorePackage.getEBoolean(), "snap", null, 0, 1, OnStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(onStatementSystemUnitEClass, OnStatementSystemUnit.class, "OnStatementSystemUnit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(allocateStatementEClass, AllocateStatement.class, "AllocateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAllocateStatement_Allocations(), this.getAllocation(), null, "allocations", null, 0, -1, AllocateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(allocationEClass, Allocation.class, "Allocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAllocation_Variable(), this.getReference(), null, "variable", null, 0, 1, Allocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAllocation_Options(), this.getAllocateOptions(), null, "options", null, 0, 1, Allocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(allocateOptionsEClass, AllocateOptions.class, "AllocateOptions", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(controlledAllocateOptionsEClass, ControlledAllocateOptions.class, "ControlledAllocateOptions", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getControlledAllocateOptions_Level(), this.getLevel(), null, "level", null, 0, 1, ControlledAllocateOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getControlledAllocateOptions_Dimension(), this.getBounds(), null, "dimension", null, 0, -1, ControlledAllocateOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getControlledAllocateOptions_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, ControlledAllocateOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(basedAllocateOptionsEClass, BasedAllocateOptions.class, "BasedAllocateOptions", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBasedAllocateOptions_In(), this.getReference(), null, "in", null, 0, 1, BasedAllocateOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBasedAllocateOptions_Set(), this.getReference(), null, "set", null, 0, 1, BasedAllocateOptions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assertStatementEClass, AssertStatement.class, "AssertStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssertStatement_AssertType(), this.getAssertType(), null, "assertType", null, 0, 1, AssertStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssertStatement_DisplayExpression(), this.getExpression(), null, "displayExpression", null, 0, 1, AssertStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assertTypeEClass, AssertType.class, "AssertType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(assertFalseTypeEClass, AssertFalseType.class, "AssertFalseType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssertFalseType_TestExpression(), this.getExpression(), null, "testExpression", null, 0, 1, AssertFalseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assertTrueTypeEClass, AssertTrueType.class, "AssertTrueType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssertTrueType_TestExpression(), this.getExpression(), null, "testExpression", null, 0, 1, AssertTrueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assertUnreachableTypeEClass, AssertUnreachableType.class, "AssertUnreachableType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(assertCompareTypeEClass, AssertCompareType.class, "AssertCompareType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssertCompareType_Actual(), this.getExpression(), null, "actual", null, 0, 1, AssertCompareType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssertCompareType_Expected(), this.getExpression(), null, "expected", null, 0, 1, AssertCompareType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssertCompareType_Operation(), this.getExpression(), null, "operation", null, 0, 1, AssertCompareType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assignmentStatementEClass, AssignmentStatement.class, "AssignmentStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssignmentStatement_Targets(), this.getReference(), null, "targets", null, 0, -1, AssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAssignmentStatement_Operator(), this.getAssignOperator(), "operator", null, 0, 1, AssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssignmentStatement_Source(), this.getExpression(), null, "source", null, 0, 1, AssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssignmentStatement_ByClause(), this.getAssignByClause(), null, "byClause", null, 0, 1, AssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assignByClauseEClass, AssignByClause.class, "AssignByClause", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(assignByNameEClass, AssignByName.class, "AssignByName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(assignByDimacrossEClass, AssignByDimacross.class, "AssignByDimacross", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssignByDimacross_Index(), this.getExpression(), null, "index", null, 0, 1, AssignByDimacross.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attachStatementEClass, AttachStatement.class, "AttachStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAttachStatement_Entry(), this.getReference(), null, "entry", null, 0, 1, AttachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttachStatement_Thread(), this.getReference(), null, "thread", null, 0, 1, AttachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttachStatement_Environment(), ecorePackage.getEString(), "environment", null, 0, 1, AttachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(callStatementEClass, CallStatement.class, "CallStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCallStatement_Subroutine(), this.getReference(), null, "subroutine", null, 0, 1, CallStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCallStatement_Arguments(), this.getExpression(), null, "arguments", null, 0, -1, CallStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cancelThreadStatementEClass, CancelThreadStatement.class, "CancelThreadStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCancelThreadStatement_Thread(), this.getReference(), null, "thread", null, 0, 1, CancelThreadStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fileClauseEClass, FileClause.class, "FileClause", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fileReferenceClauseEClass, FileReferenceClause.class, "FileReferenceClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFileReferenceClause_FileReference(), this.getReference(), null, "fileReference", null, 0, 1, FileReferenceClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(allFilesClauseEClass, AllFilesClause.class, "AllFilesClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(closeStatementEClass, CloseStatement.class, "CloseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCloseStatement_FileClauses(), this.getFileClause(), null, "fileClauses", null, 0, -1, CloseStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(flushStatementEClass, FlushStatement.class, "FlushStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFlushStatement_FileClause(), this.getFileClause(), null, "fileClause", null, 0, 1, FlushStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(openStatementEClass, OpenStatement.class, "OpenStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOpenStatement_OpenGroups(), this.getOpenOptionsGroup(), null, "openGroups", null, 0, -1, OpenStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(openOptionsGroupEClass, OpenOptionsGroup.class, "OpenOptionsGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOpenOptionsGroup_FileReference(), this.getFileReferenceClause(), null, "fileReference", null, 0, 1, OpenOptionsGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOpenOptionsGroup_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, OpenOptionsGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOpenOptionsGroup_Title(), this.getExpression(), null, "title", null, 0, 1, OpenOptionsGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOpenOptionsGroup_LineSize(), this.getExpression(), null, "lineSize", null, 0, 1, OpenOptionsGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOpenOptionsGroup_PageSize(), this.getExpression(), null, "pageSize", null, 0, 1, OpenOptionsGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(declareStatementEClass, DeclareStatement.class, "DeclareStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeclareStatement_Parts(), this.getDeclarePart(), null, "parts", null, 0, -1, DeclareStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xDeclareStatementEClass, XDeclareStatement.class, "XDeclareStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXDeclareStatement_Parts(), this.getDeclarePart(), null, "parts", null, 0, -1, XDeclareStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(declarePartEClass, DeclarePart.class, "DeclarePart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeclarePart_Level(), this.getLevel(), null, "level", null, 0, 1, DeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeclarePart_Item(), this.getDeclarePartItem(), null, "item", null, 0, 1, DeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeclarePart_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, DeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeclarePart_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, DeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(declarePartItemEClass, DeclarePartItem.class, "DeclarePartItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(pliNameEClass, PLIName.class, "PLIName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPLIName_Name(), ecorePackage.getEString(), "name", null, 0, 1, PLIName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(factoredDeclarePartItemEClass, FactoredDeclarePartItem.class, "FactoredDeclarePartItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFactoredDeclarePartItem_Parts(), this.getDeclarePart(), null, "parts", null, 0, -1, FactoredDeclarePartItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defineAliasStatementEClass, DefineAliasStatement.class, "DefineAliasStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefineAliasStatement_Name(), this.getPLIName(), null, "name", null, 0, 1, DefineAliasStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefineAliasStatement_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, DefineAliasStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defineOrdinalStatementEClass, DefineOrdinalStatement.class, "DefineOrdinalStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefineOrdinalStatement_Name(), this.getPLIName(), null, "name", null, 0, 1, DefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefineOrdinalStatement_Values(), this.getOrdinalValue(), null, "values", null, 0, -1, DefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefineOrdinalStatement_PrecisionAttribute(), this.getPrecisionSpecAttribute(), null, "precisionAttribute", null, 0, 1, DefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefineOrdinalStatement_SignAttribute(), this.getAttribute(), null, "signAttribute", null, 0, 1, DefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ordinalValueEClass, OrdinalValue.class, "OrdinalValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOrdinalValue_MemberName(), this.getPLIName(), null, "memberName", null, 0, 1, OrdinalValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getOrdinalValue_Value(), this.getValueAttribute(), null, "value", null, 0, 1, OrdinalValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defineStructureStatementEClass, DefineStructureStatement.class, "DefineStructureStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefineStructureStatement_StructureParts(), this.getStructurePart(), null, "structureParts", null, 0, -1, DefineStructureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structurePartEClass, StructurePart.class, "StructurePart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStructurePart_Level(), this.getLevel(), null, "level", null, 0, 1, StructurePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStructurePart_StructurePartItem(), this.getStructurePartItem(), null, "structurePartItem", null, 0, 1, StructurePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStructurePart_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, StructurePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStructurePart_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, StructurePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structurePartItemEClass, StructurePartItem.class, "StructurePartItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(factoredStructurePartItemEClass, FactoredStructurePartItem.class, "FactoredStructurePartItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFactoredStructurePartItem_Parts(), this.getStructurePart(), null, "parts", null, 0, -1, FactoredStructurePartItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defaultStatementEClass, DefaultStatement.class, "DefaultStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefaultStatement_Clauses(), this.getDefaultClause(), null, "clauses", null, 0, -1, DefaultStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defaultClauseEClass, DefaultClause.class, "DefaultClause", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefaultClause_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, DefaultClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefaultClause_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, DefaultClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defaultDescriptorsClauseEClass, DefaultDescriptorsClause.class, "DefaultDescriptorsClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(defaultRangeClauseEClass, DefaultRangeClause.class, "DefaultRangeClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefaultRangeClause_Ranges(), this.getRange(), null, "ranges", null, 0, -1, DefaultRangeClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(factoredDefaultClauseEClass, FactoredDefaultClause.class, "FactoredDefaultClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFactoredDefaultClause_FactoredClauses(), this.getDefaultClause(), null, "factoredClauses", null, 0, -1, FactoredDefaultClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(defaultValueAttributeEClass, DefaultValueAttribute.class, "DefaultValueAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefaultValueAttribute_AttributeLists(), this.getValueAttributeList(), null, "attributeLists", null, 0, -1, DefaultValueAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(valueAttributeListEClass, ValueAttributeList.class, "ValueAttributeList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getValueAttributeList_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, ValueAttributeList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rangeEClass, Range.class, "Range", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rangePrefixEClass, RangePrefix.class, "RangePrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRangePrefix_RangePrefix(), ecorePackage.getEString(), "rangePrefix", null, 0, 1, RangePrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rangeStartEndEClass, RangeStartEnd.class, "RangeStartEnd", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRangeStartEnd_RangeStart(), ecorePackage.getEString(), "rangeStart", null, 0, 1, RangeStartEnd.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRangeStartEnd_RangeEnd(), ecorePackage.getEString(), "rangeEnd", null, 0, 1, RangeStartEnd.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(delayStatementEClass, DelayStatement.class, "DelayStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDelayStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, DelayStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteStatementEClass, DeleteStatement.class, "DeleteStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeleteStatement_FileReference(), this.getFileReferenceClause(), null, "fileReference", null, 0, 1, DeleteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeleteStatement_Key(), this.getKeyOption(), null, "key", null, 0, 1, DeleteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(detachStatementEClass, DetachStatement.class, "DetachStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDetachStatement_Thread(), this.getReference(), null, "thread", null, 0, 1, DetachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(displayStatementEClass, DisplayStatement.class, "DisplayStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDisplayStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, DisplayStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDisplayStatement_Reply(), this.getExpression(), null, "reply", null, 0, 1, DisplayStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDisplayStatement_Routcde(), this.getExpression(), null, "routcde", null, 0, -1, DisplayStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDisplayStatement_Desc(), this.getExpression(), null, "desc", null, 0, -1, DisplayStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(exitStatementEClass, ExitStatement.class, "ExitStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fetchStatementEClass, FetchStatement.class, "FetchStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFetchStatement_Parts(), this.getFetchPart(), null, "parts", null, 0, -1, FetchStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fetchPartEClass, FetchPart.class, "FetchPart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFetchPart_Entry(), this.getReference(), null, "entry", null, 0, 1, FetchPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFetchPart_Set(), this.getReference(), null, "set", null, 0, 1, FetchPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFetchPart_Title(), this.getExpression(), null, "title", null, 0, 1, FetchPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(releaseStatementEClass, ReleaseStatement.class, "ReleaseStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(releaseEntryStatementEClass, ReleaseEntryStatement.class, "ReleaseEntryStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReleaseEntryStatement_Entries(), this.getReference(), null, "entries", null, 0, -1, ReleaseEntryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(releaseAllStatementEClass, ReleaseAllStatement.class, "ReleaseAllStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(formatStatementEClass, FormatStatement.class, "FormatStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFormatStatement_FormatItems(), this.getFormatItem(), null, "formatItems", null, 0, -1, FormatStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formatItemEClass, FormatItem.class, "FormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFormatItem_IterationFactor(), this.getExpression(), null, "iterationFactor", null, 0, 1, FormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatItem_Type(), this.getFormatItemType(), "type", null, 0, 1, FormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fieldWidthFormatItemEClass, FieldWidthFormatItem.class, "FieldWidthFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFieldWidthFormatItem_FieldWidth(), this.getExpression(), null, "fieldWidth", null, 0, 1, FieldWidthFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cFormatItemEClass, CFormatItem.class, "CFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCFormatItem_RealFormatItem(), this.getFormatItem(), null, "realFormatItem", null, 0, 1, CFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(columnFormatItemEClass, ColumnFormatItem.class, "ColumnFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getColumnFormatItem_CharacterPosition(), this.getExpression(), null, "characterPosition", null, 0, 1, ColumnFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eFormatItemEClass, EFormatItem.class, "EFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEFormatItem_FractionalDigits(), this.getExpression(), null, "fractionalDigits", null, 0, 1, EFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEFormatItem_SignificantDigits(), this.getExpression(), null, "significantDigits", null, 0, 1, EFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fFormatItemEClass, FFormatItem.class, "FFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFFormatItem_FractionalDigits(), this.getExpression(), null, "fractionalDigits", null, 0, 1, FFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFFormatItem_ScalingFactor(), this.getExpression(), null, "scalingFactor", null, 0, 1, FFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(lineFormatItemEClass, LineFormatItem.class, "LineFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLineFormatItem_LineNumber(), this.getExpression(), null, "lineNumber", null, 0, 1, LineFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pFormatItemEClass, PFormatItem.class, "PFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPFormatItem_PicSpecification(), this.getLiteral(), null, "picSpecification", null, 0, 1, PFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rFormatItemEClass, RFormatItem.class, "RFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRFormatItem_LabelReference(), this.getReference(), null, "labelReference", null, 0, 1, RFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(skipFormatItemEClass, SkipFormatItem.class, "SkipFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSkipFormatItem_RelativeLine(), this.getExpression(), null, "relativeLine", null, 0, 1, SkipFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formatListFormatItemEClass, FormatListFormatItem.class, "FormatListFormatItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFormatListFormatItem_FormatItems(), this.getFormatItem(), null, "formatItems", null, 0, -1, FormatListFormatItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(freeStatementEClass, FreeStatement.class, "FreeStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFreeStatement_FreeOptions(), this.getFreeOption(), null, "freeOptions", null, 0, -1, FreeStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(freeOptionEClass, FreeOption.class, "FreeOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFreeOption_Variable(), this.getReference(), null, "variable", null, 0, 1, FreeOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(freeBasedOptionEClass, FreeBasedOption.class, "FreeBasedOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFreeBasedOption_In(), this.getReference(), null, "in", null, 0, 1, FreeBasedOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getStatementEClass, GetStatement.class, "GetStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGetStatement_DataSpecification(), this.getDataSpecification(), null, "dataSpecification", null, 0, 1, GetStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getStringStatementEClass, GetStringStatement.class, "GetStringStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGetStringStatement_String(), this.getExpression(), null, "string", null, 0, 1, GetStringStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getFileStatementEClass, GetFileStatement.class, "GetFileStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGetFileStatement_File(), this.getStreamFileOption(), null, "file", null, 0, 1, GetFileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGetFileStatement_Copy(), this.getStreamCopyOption(), null, "copy", null, 0, 1, GetFileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGetFileStatement_Skip(), this.getStreamSkipOption(), null, "skip", null, 0, 1, GetFileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putStatementEClass, PutStatement.class, "PutStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPutStatement_DataSpecification(), this.getDataSpecification(), null, "dataSpecification", null, 0, 1, PutStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putStringStatementEClass, PutStringStatement.class, "PutStringStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPutStringStatement_String(), this.getExpression(), null, "string", null, 0, 1, PutStringStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putFileStatementEClass, PutFileStatement.class, "PutFileStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPutFileStatement_File(), this.getStreamFileOption(), null, "file", null, 0, 1, PutFileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPutFileStatement_ControlOption(), this.getStreamControlOption(), null, "controlOption", null, 0, 1, PutFileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(streamFileOptionEClass, StreamFileOption.class, "StreamFileOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStreamFileOption_File(), this.getReference(), null, "file", null, 0, 1, StreamFileOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(streamCopyOptionEClass, StreamCopyOption.class, "StreamCopyOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStreamCopyOption_File(), this.getReference(), null, "file", null, 0, 1, StreamCopyOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(streamControlOptionEClass, StreamControlOption.class, "StreamControlOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(streamSkipOptionEClass, StreamSkipOption.class, "StreamSkipOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStreamSkipOption_Lines(), this.getExpression(), null, "lines", null, 0, 1, StreamSkipOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(streamLineOptionEClass, StreamLineOption.class, "StreamLineOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStreamLineOption_Line(), this.getExpression(), null, "line", null, 0, 1, StreamLineOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(streamPageOptionEClass, StreamPageOption.class, "StreamPageOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStreamPageOption_LineOption(), this.getStreamLineOption(), null, "lineOption", null, 0, 1, StreamPageOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataListItemEClass, DataListItem.class, "DataListItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(expressionDataListItemEClass, ExpressionDataListItem.class, "ExpressionDataListItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExpressionDataListItem_Expression(), this.getExpression(), null, "expression", null, 0, 1, ExpressionDataListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doType3DataListItemEClass, DoType3DataListItem.class, "DoType3DataListItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDoType3DataListItem_Item(), this.getDataListItem(), null, "item", null, 0, 1, DoType3DataListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoType3DataListItem_Items(), this.getDataListItem(), null, "items", null, 0, -1, DoType3DataListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDoType3DataListItem_DoSpecification(), this.getDoType3(), null, "doSpecification", null, 0, 1, DoType3DataListItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataSpecificationEClass, DataSpecification.class, "DataSpecification", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dataDataSpecificationEClass, DataDataSpecification.class, "DataDataSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDataDataSpecification_Items(), this.getDataListItem(), null, "items", null, 0, -1, DataDataSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listDataSpecificationEClass, ListDataSpecification.class, "ListDataSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getListDataSpecification_Items(), this.getDataListItem(), null, "items", null, 0, -1, ListDataSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(editDataSpecificationEClass, EditDataSpecification.class, "EditDataSpecification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEditDataSpecification_DataFormatSpecs(), this.getDataListFormatListSpecifications(), null, "dataFormatSpecs", null, 0, -1, EditDataSpecification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataListFormatListSpecificationsEClass, DataListFormatListSpecifications.class, "DataListFormatListSpecifications", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDataListFormatListSpecifications_DataItems(), this.getDataListItem(), null, "dataItems", null, 0, -1, DataListFormatListSpecifications.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataListFormatListSpecifications_FormatItems(), this.getFormatItem(), null, "formatItems", null, 0, -1, DataListFormatListSpecifications.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(goToStatementEClass, GoToStatement.class, "GoToStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGoToStatement_Label(), this.getReference(), null, "label", null, 0, 1, GoToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iterateStatementEClass, IterateStatement.class, "IterateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIterateStatement_Label(), this.getReference(), null, "label", null, 0, 1, IterateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(leaveStatementEClass, LeaveStatement.class, "LeaveStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLeaveStatement_Label(), this.getReference(), null, "label", null, 0, 1, LeaveStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(locateStatementEClass, LocateStatement.class, "LocateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLocateStatement_BasedVariable(), this.getReference(), null, "basedVariable", null, 0, 1, LocateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLocateStatement_File(), this.getFileReferenceClause(), null, "file", null, 0, 1, LocateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLocateStatement_Set(), this.getReference(), null, "set", null, 0, 1, LocateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLocateStatement_KeyFrom(), this.getKeyFromOption(), null, "keyFrom", null, 0, 1, LocateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nullStatementEClass, NullStatement.class, "NullStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(readStatementEClass, ReadStatement.class, "ReadStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReadStatement_File(), this.getFileReferenceClause(), null, "file", null, 0, 1, ReadStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getReadStatement_DataTransmissionOption(), this.getDataTransmissionOption(), null, "dataTransmissionOption", null, 0, 1, ReadStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataTransmissionOptionEClass, DataTransmissionOption.class, "DataTransmissionOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(intoKeyOptionEClass, IntoKeyOption.class, "IntoKeyOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(setKeyOptionEClass, SetKeyOption.class, "SetKeyOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(writeKeyOptionEClass, WriteKeyOption.class, "WriteKeyOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fromOptionEClass, FromOption.class, "FromOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFromOption_From(), this.getReference(), null, "from", null, 0, 1, FromOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ignoreOptionEClass, IgnoreOption.class, "IgnoreOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIgnoreOption_Expression(), this.getExpression(), null, "expression", null, 0, 1, IgnoreOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(intoOptionEClass, IntoOption.class, "IntoOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIntoOption_Into(), this.getReference(), null, "into", null, 0, 1, IntoOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIntoOption_KeyOption(), this.getIntoKeyOption(), null, "keyOption", null, 0, 1, IntoOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyOptionEClass, KeyOption.class, "KeyOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getKeyOption_Key(), this.getExpression(), null, "key", null, 0, 1, KeyOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyToOptionEClass, KeyToOption.class, "KeyToOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getKeyToOption_KeyTo(), this.getReference(), null, "keyTo", null, 0, 1, KeyToOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyFromOptionEClass, KeyFromOption.class, "KeyFromOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getKeyFromOption_KeyFrom(), this.getExpression(), null, "keyFrom", null, 0, 1, KeyFromOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setOptionEClass, SetOption.class, "SetOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSetOption_Set(), this.getReference(), null, "set", null, 0, 1, SetOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSetOption_Key(), this.getSetKeyOption(), null, "key", null, 0, 1, SetOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(writeStatementEClass, WriteStatement.class, "WriteStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWriteStatement_File(), this.getFileReferenceClause(), null, "file", null, 0, 1, WriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWriteStatement_From(), this.getFromOption(), null, "from", null, 0, 1, WriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWriteStatement_KeyOption(), this.getWriteKeyOption(), null, "keyOption", null, 0, 1, WriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rewriteStatementEClass, RewriteStatement.class, "RewriteStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRewriteStatement_File(), this.getFileReferenceClause(), null, "file", null, 0, 1, RewriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRewriteStatement_From(), this.getFromOption(), null, "from", null, 0, 1, RewriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRewriteStatement_Key(), this.getKeyOption(), null, "key", null, 0, 1, RewriteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(revertStatementEClass, RevertStatement.class, "RevertStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRevertStatement_Conditions(), this.getCondition(), null, "conditions", null, 0, -1, RevertStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(signalStatementEClass, SignalStatement.class, "SignalStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSignalStatement_Condition(), this.getCondition(), null, "condition", null, 0, 1, SignalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resignalStatementEClass, ResignalStatement.class, "ResignalStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(returnStatementEClass, ReturnStatement.class, "ReturnStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReturnStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, ReturnStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stopStatementEClass, StopStatement.class, "StopStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(waitStatementEClass, WaitStatement.class, "WaitStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWaitStatement_Thread(), this.getReference(), null, "thread", null, 0, 1, WaitStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(implicitBuiltinDeclarationEClass, ImplicitBuiltinDeclaration.class, "ImplicitBuiltinDeclaration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImplicitBuiltinDeclaration_Name(), ecorePackage.getEString(), "name", null, 0, 1, ImplicitBuiltinDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(implicitDeclarationEClass, ImplicitDeclaration.class, "ImplicitDeclaration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImplicitDeclaration_Name(), ecorePackage.getEString(), "name", null, 0, 1, ImplicitDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(simpleReferenceEClass, SimpleReference.class, "SimpleReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSimpleReference_SubscriptsOrArguments(), this.getExpression(), null, "subscriptsOrArguments", null, 0, -1, SimpleReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dotQualifiedReferenceEClass, DotQualifiedReference.class, "DotQualifiedReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDotQualifiedReference_Structure(), this.getReference(), null, "structure", null, 0, 1, DotQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDotQualifiedReference_Member(), this.getReference(), null, "member", null, 0, 1, DotQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(locatorQualifiedReferenceEClass, LocatorQualifiedReference.class, "LocatorQualifiedReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLocatorQualifiedReference_Locator(), this.getReference(), null, "locator", null, 0, 1, LocatorQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLocatorQualifiedReference_BasedVariable(), this.getReference(), null, "basedVariable", null, 0, 1, LocatorQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(handleQualifiedReferenceEClass, HandleQualifiedReference.class, "HandleQualifiedReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHandleQualifiedReference_Handle(), this.getReference(), null, "handle", null, 0, 1, HandleQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHandleQualifiedReference_TypedStructure(), this.getReference(), null, "typedStructure", null, 0, 1, HandleQualifiedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(unaryExpressionEClass, UnaryExpression.class, "UnaryExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUnaryExpression_PrefixOperator(), this.getPrefixOperator(), null, "prefixOperator", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUnaryExpression_Expression(), this.getExpression(), null, "expression", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parenthesizedExpressionEClass, ParenthesizedExpression.class, "ParenthesizedExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getParenthesizedExpression_Expression(), this.getExpression(), null, "expression", null, 0, 1, ParenthesizedExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(binaryExpressionEClass, BinaryExpression.class, "BinaryExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBinaryExpression_Left(), this.getExpression(), null, "left", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinaryExpression_InfixOperator(), this.getInfixOperator(), null, "infixOperator", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinaryExpression_Right(), this.getExpression(), null, "right", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(exponentiationExpressionEClass, ExponentiationExpression.class, "ExponentiationExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(multiplicationExpressionEClass, MultiplicationExpression.class, "MultiplicationExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(divisionExpressionEClass, DivisionExpression.class, "DivisionExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(additionExpressionEClass, AdditionExpression.class, "AdditionExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(subtractionExpressionEClass, SubtractionExpression.class, "SubtractionExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(concatenationExpressionEClass, ConcatenationExpression.class, "ConcatenationExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(lessThanExpressionEClass, LessThanExpression.class, "LessThanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(notLessThanExpressionEClass, NotLessThanExpression.class, "NotLessThanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(lessThanOrEqualExpressionEClass, LessThanOrEqualExpression.class, "LessThanOrEqualExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(equalsExpressionEClass, EqualsExpression.class, "EqualsExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(notEqualsExpressionEClass, NotEqualsExpression.class, "NotEqualsExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(lessThanOrGreaterThanExpressionEClass, LessThanOrGreaterThanExpression.class, "LessThanOrGreaterThanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(greaterThanOrEqualExpressionEClass, GreaterThanOrEqualExpression.class, "GreaterThanOrEqualExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(greaterThanExpressionEClass, GreaterThanExpression.class, "GreaterThanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(notGreaterThanExpressionEClass, NotGreaterThanExpression.class, "NotGreaterThanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(andExpressionEClass, AndExpression.class, "AndExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(xorExpressionEClass, XorExpression.class, "XorExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(orExpressionEClass, OrExpression.class, "OrExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(prefixOperatorEClass, PrefixOperator.class, "PrefixOperator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPrefixOperator_Type(), this.getPrefixOperatorType(), "type", null, 0, 1, PrefixOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(infixOperatorEClass, InfixOperator.class, "InfixOperator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInfixOperator_Type(), this.getInfixOperatorType(), "type", null, 0, 1, InfixOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroProcedureStatementEClass, MacroProcedureStatement.class, "MacroProcedureStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroProcedureStatement_Parameters(), this.getReference(), null, "parameters", null, 0, -1, MacroProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMacroProcedureStatement_Statement(), ecorePackage.getEBoolean(), "statement", null, 0, 1, MacroProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroProcedureStatement_Returns(), this.getAttribute(), null, "returns", null, 0, -1, MacroProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroActivateStatementEClass, MacroActivateStatement.class, "MacroActivateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroActivateStatement_ActivateParts(), this.getActivatePart(), null, "activateParts", null, 0, -1, MacroActivateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(activatePartEClass, ActivatePart.class, "ActivatePart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getActivatePart_Identifier(), this.getReference(), null, "identifier", null, 0, 1, ActivatePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActivatePart_Option(), this.getActivateOption(), "option", null, 0, 1, ActivatePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroReturnStatementEClass, MacroReturnStatement.class, "MacroReturnStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroReturnStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, MacroReturnStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroAnswerStatementEClass, MacroAnswerStatement.class, "MacroAnswerStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroAnswerStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, MacroAnswerStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroAnswerStatement_ControlOption(), this.getAnswerControlOption(), null, "controlOption", null, 0, 1, MacroAnswerStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroAnswerStatement_Column(), this.getColumnAnswerOption(), null, "column", null, 0, 1, MacroAnswerStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroAnswerStatement_Margins(), this.getMarginAnswerOption(), null, "margins", null, 0, 1, MacroAnswerStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(answerControlOptionEClass, AnswerControlOption.class, "AnswerControlOption", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(columnAnswerOptionEClass, ColumnAnswerOption.class, "ColumnAnswerOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getColumnAnswerOption_Expression(), this.getExpression(), null, "expression", null, 0, 1, ColumnAnswerOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pageAnswerOptionEClass, PageAnswerOption.class, "PageAnswerOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(marginAnswerOptionEClass, MarginAnswerOption.class, "MarginAnswerOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMarginAnswerOption_LeftMargin(), this.getExpression(), null, "leftMargin", null, 0, 1, MarginAnswerOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMarginAnswerOption_RightMargin(), this.getExpression(), null, "rightMargin", null, 0, 1, MarginAnswerOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(skipAnswerOptionEClass, SkipAnswerOption.class, "SkipAnswerOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSkipAnswerOption_Lines(), this.getExpression(), null, "lines", null, 0, 1, SkipAnswerOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroCallStatementEClass, MacroCallStatement.class, "MacroCallStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroCallStatement_Subroutine(), this.getReference(), null, "subroutine", null, 0, 1, MacroCallStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroCallStatement_Arguments(), this.getExpression(), null, "arguments", null, 0, -1, MacroCallStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroAssignmentStatementEClass, MacroAssignmentStatement.class, "MacroAssignmentStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroAssignmentStatement_Target(), this.getReference(), null, "target", null, 0, 1, MacroAssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroAssignmentStatement_Source(), this.getExpression(), null, "source", null, 0, 1, MacroAssignmentStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDeactivateStatementEClass, MacroDeactivateStatement.class, "MacroDeactivateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroDeactivateStatement_Identifiers(), this.getReference(), null, "identifiers", null, 0, -1, MacroDeactivateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDeclareStatementEClass, MacroDeclareStatement.class, "MacroDeclareStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroDeclareStatement_Parts(), this.getMacroDeclarePart(), null, "parts", null, 0, -1, MacroDeclareStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDeclarePartEClass, MacroDeclarePart.class, "MacroDeclarePart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroDeclarePart_Item(), this.getMacroDeclarePartItem(), null, "item", null, 0, 1, MacroDeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroDeclarePart_Bounds(), this.getBounds(), null, "bounds", null, 0, -1, MacroDeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroDeclarePart_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, MacroDeclarePart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDeclarePartItemEClass, MacroDeclarePartItem.class, "MacroDeclarePartItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroFactoredDeclarePartItemEClass, MacroFactoredDeclarePartItem.class, "MacroFactoredDeclarePartItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroFactoredDeclarePartItem_Parts(), this.getMacroDeclarePart(), null, "parts", null, 0, -1, MacroFactoredDeclarePartItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDoStatementEClass, MacroDoStatement.class, "MacroDoStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroDoStatement_Type(), this.getDoType(), null, "type", null, 0, 1, MacroDoStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroDoTypeSkipEClass, MacroDoTypeSkip.class, "MacroDoTypeSkip", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroEndStatementEClass, MacroEndStatement.class, "MacroEndStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroEndStatement_Label(), this.getReference(), null, "label", null, 0, 1, MacroEndStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroGoToStatementEClass, MacroGoToStatement.class, "MacroGoToStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroGoToStatement_Label(), this.getReference(), null, "label", null, 0, 1, MacroGoToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroIfStatementEClass, MacroIfStatement.class, "MacroIfStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroIfStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, MacroIfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroElseStatementEClass, MacroElseStatement.class, "MacroElseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroIterateStatementEClass, MacroIterateStatement.class, "MacroIterateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroIterateStatement_Label(), this.getReference(), null, "label", null, 0, 1, MacroIterateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroLeaveStatementEClass, MacroLeaveStatement.class, "MacroLeaveStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroLeaveStatement_Label(), this.getReference(), null, "label", null, 0, 1, MacroLeaveStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroNullStatementEClass, MacroNullStatement.class, "MacroNullStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroSelectStatementEClass, MacroSelectStatement.class, "MacroSelectStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroSelectStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, MacroSelectStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroWhenStatementEClass, MacroWhenStatement.class, "MacroWhenStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroWhenStatement_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, MacroWhenStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroOtherwiseStatementEClass, MacroOtherwiseStatement.class, "MacroOtherwiseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroReplaceStatementEClass, MacroReplaceStatement.class, "MacroReplaceStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroReplaceStatement_Identifier(), this.getReference(), null, "identifier", null, 0, 1, MacroReplaceStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroReplaceStatement_By(), this.getLiteral(), null, "by", null, 0, 1, MacroReplaceStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroIncludeStatementEClass, MacroIncludeStatement.class, "MacroIncludeStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroIncludeStatement_Includes(), this.getIncludable(), null, "includes", null, 0, -1, MacroIncludeStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(includableEClass, Includable.class, "Includable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(memberIncludableEClass, MemberIncludable.class, "MemberIncludable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMemberIncludable_Member(), ecorePackage.getEString(), "member", null, 0, 1, MemberIncludable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ddNameIncludableEClass, DDNameIncludable.class, "DDNameIncludable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDDNameIncludable_DdName(), ecorePackage.getEString(), "ddName", null, 0, 1, DDNameIncludable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDDNameIncludable_Member(), ecorePackage.getEString(), "member", null, 0, 1, DDNameIncludable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(absoluteIncludableEClass, AbsoluteIncludable.class, "AbsoluteIncludable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAbsoluteIncludable_AbsolutePath(), this.getLiteral(), null, "absolutePath", null, 0, 1, AbsoluteIncludable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroXIncludeStatementEClass, MacroXIncludeStatement.class, "MacroXIncludeStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroXIncludeStatement_Includes(), this.getIncludable(), null, "includes", null, 0, -1, MacroXIncludeStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroInscanStatementEClass, MacroInscanStatement.class, "MacroInscanStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroInscanStatement_Filename(), this.getReference(), null, "filename", null, 0, 1, MacroInscanStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroXInscanStatementEClass, MacroXInscanStatement.class, "MacroXInscanStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroXInscanStatement_Filename(), this.getReference(), null, "filename", null, 0, 1, MacroXInscanStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(macroNoteStatementEClass, MacroNoteStatement.class, "MacroNoteStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroNoteStatement_Message(), this.getExpression(), null, "message", null, 0, 1, MacroNoteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMacroNoteStatement_Code(), this.getLiteral(), null, "code", null, 0, 1, MacroNoteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(lineDirectiveEClass, LineDirective.class, "LineDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLineDirective_LineNumber(), this.getLiteral(), null, "lineNumber", null, 0, 1, LineDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLineDirective_FileSpecification(), this.getPLIName(), null, "fileSpecification", null, 0, 1, LineDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(noPrintDirectiveEClass, NoPrintDirective.class, "NoPrintDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(pageDirectiveEClass, PageDirective.class, "PageDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(popDirectiveEClass, PopDirective.class, "PopDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(printDirectiveEClass, PrintDirective.class, "PrintDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(pushDirectiveEClass, PushDirective.class, "PushDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(skipDirectiveEClass, SkipDirective.class, "SkipDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSkipDirective_Lines(), this.getLiteral(), null, "lines", null, 0, 1, SkipDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(execStatementEClass, ExecStatement.class, "ExecStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getExecStatement_StatementCode(), ecorePackage.getEString(), "statementCode", null, 0, 1, ExecStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(execCicsStatementEClass, ExecCicsStatement.class, "ExecCicsStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(execDliStatementEClass, ExecDliStatement.class, "ExecDliStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(execSqlStatementEClass, ExecSqlStatement.class, "ExecSqlStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(macroReferenceStatementEClass, MacroReferenceStatement.class, "MacroReferenceStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMacroReferenceStatement_MacroReference(), this.getReference(), null, "macroReference", null, 0, 1, MacroReferenceStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reinitStatementEClass, ReinitStatement.class, "ReinitStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReinitStatement_Reference(), this.getReference(), null, "reference", null, 0, 1, ReinitStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jsonNameAttributeEClass, JSONNameAttribute.class, "JSONNameAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getJSONNameAttribute_Name(), this.getExpression(), null, "name", null, 0, 1, JSONNameAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(forceAttributeEClass, ForceAttribute.class, "ForceAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getForceAttribute_Options(), this.getForceOption(), "options", null, 0, -1, ForceAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(qualifyStatementEClass, QualifyStatement.class, "QualifyStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(qualifyBlockEClass, QualifyBlock.class, "QualifyBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getQualifyBlock_QualifyStatement(), this.getNodeReference(), null, "qualifyStatement", null, 0, 1, QualifyBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQualifyBlock_Contents(), this.getStructureNode(), null, "contents", null, 0, -1, QualifyBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQualifyBlock_EndStatement(), this.getNodeReference(), null, "endStatement", null, 0, 1, QualifyBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xDefineAliasStatementEClass, XDefineAliasStatement.class, "XDefineAliasStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXDefineAliasStatement_Name(), this.getPLIName(), null, "name", null, 0, 1, XDefineAliasStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getXDefineAliasStatement_Attributes(), this.getAttribute(), null, "attributes", null, 0, -1, XDefineAliasStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xDefineOrdinalStatementEClass, XDefineOrdinalStatement.class, "XDefineOrdinalStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXDefineOrdinalStatement_Name(), this.getPLIName(), null, "name", null, 0, 1, XDefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getXDefineOrdinalStatement_Values(), this.getOrdinalValue(), null, "values", null, 0, -1, XDefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getXDefineOrdinalStatement_PrecisionAttribute(), this.getPrecisionSpecAttribute(), null, "precisionAttribute", null, 0, 1, XDefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getXDefineOrdinalStatement_SignAttribute(), this.getAttribute(), null, "signAttribute", null, 0, 1, XDefineOrdinalStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xDefineStructureStatementEClass, XDefineStructureStatement.class, "XDefineStructureStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXDefineStructureStatement_StructureParts(), this.getStructurePart(), null, "structureParts", null, 0, -1, XDefineStructureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(expressionListAttributeEClass, ExpressionListAttribute.class, "ExpressionListAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExpressionListAttribute_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, ExpressionListAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xmlNameAttributeEClass, XMLNameAttribute.class, "XMLNameAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getXMLNameAttribute_Name(), this.getExpression(), null, "name", null, 0, 1, XMLNameAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(literalTypeEEnum, LiteralType.class, "LiteralType");
		addEEnumLiteral(literalTypeEEnum, LiteralType.BINARY_FIXEDPOINT);
		addEEnumLiteral(literalTypeEEnum, LiteralType.DECIMAL_FIXEDPOINT);
		addEEnumLiteral(literalTypeEEnum, LiteralType.BINARY_FLOATINGPOINT);
		addEEnumLiteral(literalTypeEEnum, LiteralType.DECIMAL_FLOATINGPOINT);
		addEEnumLiteral(literalTypeEEnum, LiteralType.CHARACTER);
		addEEnumLiteral(literalTypeEEnum, LiteralType.BIT);
		addEEnumLiteral(literalTypeEEnum, LiteralType.GRAPHIC);
		addEEnumLiteral(literalTypeEEnum, LiteralType.MIXED);
		addEEnumLiteral(literalTypeEEnum, LiteralType.WIDECHAR);

		initEEnum(conditionNameEEnum, ConditionName.class, "ConditionName");
		addEEnumLiteral(conditionNameEEnum, ConditionName.CONVERSION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOCONVERSION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.FIXEDOVERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOFIXEDOVERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.INVALIDOP);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOINVALIDOP);
		addEEnumLiteral(conditionNameEEnum, ConditionName.OVERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOOVERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.UNDERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOUNDERFLOW);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ZERODIVIDE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOZERODIVIDE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ENDFILE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ENDPAGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.KEY);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NAME);
		addEEnumLiteral(conditionNameEEnum, ConditionName.RECORD);
		addEEnumLiteral(conditionNameEEnum, ConditionName.TRANSMIT);
		addEEnumLiteral(conditionNameEEnum, ConditionName.UNDEFINEDFILE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.SIZE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOSIZE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.STRINGRANGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOSTRINGRANGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.STRINGSIZE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOSTRINGSIZE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.SUBSCRIPTRANGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOSUBSCRIPTRANGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ANYCONDITION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.AREA);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ATTENTION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.CONDITION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ERROR);
		addEEnumLiteral(conditionNameEEnum, ConditionName.FINISH);
		addEEnumLiteral(conditionNameEEnum, ConditionName.STORAGE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.ASSERTION);
		addEEnumLiteral(conditionNameEEnum, ConditionName.CONFORMANCE);
		addEEnumLiteral(conditionNameEEnum, ConditionName.NOCONFORMANCE);

		initEEnum(packageOptionTypeEEnum, PackageOptionType.class, "PackageOptionType");
		addEEnumLiteral(packageOptionTypeEEnum, PackageOptionType.NOCHARGRAPHIC);
		addEEnumLiteral(packageOptionTypeEEnum, PackageOptionType.CHARGRAPHIC);
		addEEnumLiteral(packageOptionTypeEEnum, PackageOptionType.ORDER);
		addEEnumLiteral(packageOptionTypeEEnum, PackageOptionType.REORDER);
		addEEnumLiteral(packageOptionTypeEEnum, PackageOptionType.REENTRANT);

		initEEnum(attributeTypeEEnum, AttributeType.class, "AttributeType");
		addEEnumLiteral(attributeTypeEEnum, AttributeType.AREA);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BINARY);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BIT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.CHARACTER);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.COMPLEX);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DECIMAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DIMENSION);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ENTRY);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FILE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FIXED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FLOAT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FORMAT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.GRAPHIC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.HANDLE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LABEL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LOCATES);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NONVARYING);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.OFFSET);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ORDINAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.PICTURE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.POINTER);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.PRECISION);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.REAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.RETURNS);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.SIGNED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.STRUCTURE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.TASK);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.TYPE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UNSIGNED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UNION);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VARYING);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VARYINGZ);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.WIDECHAR);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.WIDEPIC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ABNORMAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ALIGNED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ASSIGNABLE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.AUTOMATIC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BASED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BIGENDIAN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BUFFERED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BUILTIN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BYADDR);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.BYVALUE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.CONDITION);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.CONNECTED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.CONTROLLED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DEFINED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DIMACROSS);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DIRECT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.ENVIRONMENT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.EXCLUSIVE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.EXTERNAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.GENERIC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.HEXADEC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.IEEE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INITIAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INONLY);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INOUT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INPUT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INTERNAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.KEYED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LIKE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LIST);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LITTLEENDIAN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NONASSIGNABLE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NONCONNECTED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NORMAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.OPTIONAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.OPTIONS);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.OUTONLY);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.OUTPUT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.PARAMETER);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.POSITION);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.PRINT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.RECORD);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.SEQUENTIAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.STATIC);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.STREAM);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UNALIGNED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UNBUFFERED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UPDATE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VALUE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VARIABLE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.XMLATTR);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.XMLOMIT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DATE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.LIMITED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.RESERVED);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.SUPPRESS);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NOINIT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NOSCAN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.SCAN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.RESCAN);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NATIVE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NONNATIVE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.SYSTEM);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.MACROREF);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.NULLINIT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VARYING4);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.JSONIGNORE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.JSONNAME);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.JSONNULL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.JSONOMIT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.XMLCONTENT);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FORCE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INDFOR);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.UCHAR);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VALUELIST);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VALUERANGE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.VALUELISTFROM);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.XMLNAME);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.XMLIGNORE);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INITACROSS);

		initEEnum(entryOptionTypeEEnum, EntryOptionType.class, "EntryOptionType");
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.ASSEMBLER);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.COBOL);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.FORTRAN);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.RETCODE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.BYADDR);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.BYVALUE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.DESCRIPTOR);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.NODESCRIPTOR);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.LINKAGE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.IRREDUCIBLE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.REDUCIBLE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.NOMAP);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.NOMAPIN);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.NOMAPOUT);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.REENTRANT);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.FETCHABLE);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.DLLINTERNAL);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.ORDER);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.REORDER);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.NORETURN);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.AMODE31);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.AMODE64);
		addEEnumLiteral(entryOptionTypeEEnum, EntryOptionType.CMPAT);

		initEEnum(suppressOptionEEnum, SuppressOption.class, "SuppressOption");
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.UNINIT);
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.UNREF);
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.LAXNESTED);
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.NOPADDING);
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.NOGLOBAL);
		addEEnumLiteral(suppressOptionEEnum, SuppressOption.NOLAXENTRY);

		initEEnum(procedureOptionTypeEEnum, ProcedureOptionType.class, "ProcedureOptionType");
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.ASSEMBLER);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.COBOL);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.FORTRAN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.FETCHABLE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.MAIN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOEXECOPS);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.BYADDR);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.BYVALUE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOCHARGRAPHIC);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.CHARGRAPHIC);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.DESCRIPTOR);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NODESCRIPTOR);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.DLLINTERNAL);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.FROMALIEN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.LINKAGE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOMAP);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOMAPIN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOMAPOUT);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NOINLINE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.INLINE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.ORDER);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.REORDER);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.IRREDUCIBLE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.REDUCIBLE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.REENTRANT);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.RETCODE);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.WINMAIN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.NORETURN);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.AMODE31);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.AMODE64);
		addEEnumLiteral(procedureOptionTypeEEnum, ProcedureOptionType.CMPAT);

		initEEnum(beginOptionTypeEEnum, BeginOptionType.class, "BeginOptionType");
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.ORDER);
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.REORDER);
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.NOCHARGRAPHIC);
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.CHARGRAPHIC);
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.NOINLINE);
		addEEnumLiteral(beginOptionTypeEEnum, BeginOptionType.INLINE);

		initEEnum(assignOperatorEEnum, AssignOperator.class, "AssignOperator");
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.ASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.ADDASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.SUBTRACTASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.MULTIPLYASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.DIVIDEASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.ORASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.ANDASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.CONCATENATEASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.EXPONENTIATEASSIGN);
		addEEnumLiteral(assignOperatorEEnum, AssignOperator.XORASSIGN);

		initEEnum(formatItemTypeEEnum, FormatItemType.class, "FormatItemType");
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.A);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.B);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.C);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.COLUMN);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.E);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.F);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.G);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.L);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.LINE);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.P);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.PAGE);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.R);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.SKIP);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.V);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.X);
		addEEnumLiteral(formatItemTypeEEnum, FormatItemType.FORMATLIST);

		initEEnum(prefixOperatorTypeEEnum, PrefixOperatorType.class, "PrefixOperatorType");
		addEEnumLiteral(prefixOperatorTypeEEnum, PrefixOperatorType.PLUS);
		addEEnumLiteral(prefixOperatorTypeEEnum, PrefixOperatorType.MINUS);
		addEEnumLiteral(prefixOperatorTypeEEnum, PrefixOperatorType.NOT);

		initEEnum(infixOperatorTypeEEnum, InfixOperatorType.class, "InfixOperatorType");
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.EXPONENTIATION);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.TIMES);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.DIVIDED_BY);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.PLUS);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.MINUS);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.CONCATENATION);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.LESS_THAN);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.NOT_LESS_THAN);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.LESS_THAN_OR_EQUAL);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.EQUAL);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.NOT_EQUAL);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.LESS_THAN_OR_GREATER_THAN);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.GREATER_THAN_OR_EQUAL);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.GREATER_THAN);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.NOT_GREATER_THAN);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.AND);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.OR);
		addEEnumLiteral(infixOperatorTypeEEnum, InfixOperatorType.NOT);

		initEEnum(activateOptionEEnum, ActivateOption.class, "ActivateOption");
		addEEnumLiteral(activateOptionEEnum, ActivateOption.RESCAN);
		addEEnumLiteral(activateOptionEEnum, ActivateOption.SCAN);
		addEEnumLiteral(activateOptionEEnum, ActivateOption.NORESCAN);

		initEEnum(forceOptionEEnum, ForceOption.class, "ForceOption");
		addEEnumLiteral(forceOptionEEnum, ForceOption.NOLAXQUAL);

		createResource(eNS_URI);
	}

} //PLIPackageImpl
