package com.ibm.etools.mapping.maplang.util;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableHandle;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpExpression;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.text.ITypedRegion;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)} to
 * invoke the <code>caseXXX</code> method for each class of the model, starting
 * with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.mapping.maplang.MaplangPackage
 * @generated
 */
public class MaplangSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static MaplangPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public MaplangSwitch() {
		if (modelPackage == null) {
			modelPackage = MaplangPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					(EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			MapOperation mapOperation = (MapOperation) theEObject;
			Object result = caseMapOperation(mapOperation);
			if (result == null)
				result = caseBlockOpenStatement(mapOperation);
			if (result == null)
				result = caseEOperation(mapOperation);
			if (result == null)
				result = caseStatement(mapOperation);
			if (result == null)
				result = caseETypedElement(mapOperation);
			if (result == null)
				result = caseSyntaxNode(mapOperation);
			if (result == null)
				result = caseIVisitableGpStatement(mapOperation);
			if (result == null)
				result = caseENamedElement(mapOperation);
			if (result == null)
				result = caseETypedRegion(mapOperation);
			if (result == null)
				result = caseEModelElement(mapOperation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			DefaultStatement defaultStatement = (DefaultStatement) theEObject;
			Object result = caseDefaultStatement(defaultStatement);
			if (result == null)
				result = caseBlockOpenStatement(defaultStatement);
			if (result == null)
				result = caseIIntegrity(defaultStatement);
			if (result == null)
				result = caseStatement(defaultStatement);
			if (result == null)
				result = caseSyntaxNode(defaultStatement);
			if (result == null)
				result = caseIVisitableGpStatement(defaultStatement);
			if (result == null)
				result = caseETypedRegion(defaultStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ForEachStatement forEachStatement = (ForEachStatement) theEObject;
			Object result = caseForEachStatement(forEachStatement);
			if (result == null)
				result = caseBlockOpenStatement(forEachStatement);
			if (result == null)
				result = caseIIntegrity(forEachStatement);
			if (result == null)
				result = caseStatement(forEachStatement);
			if (result == null)
				result = caseSyntaxNode(forEachStatement);
			if (result == null)
				result = caseIVisitableGpStatement(forEachStatement);
			if (result == null)
				result = caseETypedRegion(forEachStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			MapFromStatement mapFromStatement = (MapFromStatement) theEObject;
			Object result = caseMapFromStatement(mapFromStatement);
			if (result == null)
				result = caseStatement(mapFromStatement);
			if (result == null)
				result = caseSyntaxNode(mapFromStatement);
			if (result == null)
				result = caseIVisitableGpStatement(mapFromStatement);
			if (result == null)
				result = caseETypedRegion(mapFromStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			MappableHandle mappableHandle = (MappableHandle) theEObject;
			Object result = caseMappableHandle(mappableHandle);
			if (result == null)
				result = caseEClassifier(mappableHandle);
			if (result == null)
				result = caseENamedElement(mappableHandle);
			if (result == null)
				result = caseEModelElement(mappableHandle);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			NamedMapStructureStatement namedMapStructureStatement = (NamedMapStructureStatement) theEObject;
			Object result = caseNamedMapStructureStatement(namedMapStructureStatement);
			if (result == null)
				result = caseMapStructureStatement(namedMapStructureStatement);
			if (result == null)
				result = caseBlockOpenStatement(namedMapStructureStatement);
			if (result == null)
				result = caseIIntegrity(namedMapStructureStatement);
			if (result == null)
				result = caseStatement(namedMapStructureStatement);
			if (result == null)
				result = caseSyntaxNode(namedMapStructureStatement);
			if (result == null)
				result = caseIVisitableGpStatement(namedMapStructureStatement);
			if (result == null)
				result = caseETypedRegion(namedMapStructureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			MapStructureStatement mapStructureStatement = (MapStructureStatement) theEObject;
			Object result = caseMapStructureStatement(mapStructureStatement);
			if (result == null)
				result = caseBlockOpenStatement(mapStructureStatement);
			if (result == null)
				result = caseIIntegrity(mapStructureStatement);
			if (result == null)
				result = caseStatement(mapStructureStatement);
			if (result == null)
				result = caseSyntaxNode(mapStructureStatement);
			if (result == null)
				result = caseIVisitableGpStatement(mapStructureStatement);
			if (result == null)
				result = caseETypedRegion(mapStructureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			MapRoot mapRoot = (MapRoot) theEObject;
			Object result = caseMapRoot(mapRoot);
			if (result == null)
				result = caseIVisitableMapRoot(mapRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			MappableReferenceExpression mappableReferenceExpression = (MappableReferenceExpression) theEObject;
			Object result = caseMappableReferenceExpression(mappableReferenceExpression);
			if (result == null)
				result = caseExpression(mappableReferenceExpression);
			if (result == null)
				result = caseMapPathSegment(mappableReferenceExpression);
			if (result == null)
				result = caseSyntaxNode(mappableReferenceExpression);
			if (result == null)
				result = caseEParameter(mappableReferenceExpression);
			if (result == null)
				result = caseIVisitableGpExpression(mappableReferenceExpression);
			if (result == null)
				result = caseETypedRegion(mappableReferenceExpression);
			if (result == null)
				result = caseETypedElement(mappableReferenceExpression);
			if (result == null)
				result = caseENamedElement(mappableReferenceExpression);
			if (result == null)
				result = caseEModelElement(mappableReferenceExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			MapPathSegment mapPathSegment = (MapPathSegment) theEObject;
			Object result = caseMapPathSegment(mapPathSegment);
			if (result == null)
				result = caseSyntaxNode(mapPathSegment);
			if (result == null)
				result = caseETypedRegion(mapPathSegment);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			SourceRoot sourceRoot = (SourceRoot) theEObject;
			Object result = caseSourceRoot(sourceRoot);
			if (result == null)
				result = caseMapRoot(sourceRoot);
			if (result == null)
				result = caseIVisitableMapRoot(sourceRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			TargetRoot targetRoot = (TargetRoot) theEObject;
			Object result = caseTargetRoot(targetRoot);
			if (result == null)
				result = caseMapRoot(targetRoot);
			if (result == null)
				result = caseIVisitableMapRoot(targetRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			AbstractTargetMapStatement abstractTargetMapStatement = (AbstractTargetMapStatement) theEObject;
			Object result = caseAbstractTargetMapStatement(abstractTargetMapStatement);
			if (result == null)
				result = caseMapStructureStatement(abstractTargetMapStatement);
			if (result == null)
				result = caseBlockOpenStatement(abstractTargetMapStatement);
			if (result == null)
				result = caseIIntegrity(abstractTargetMapStatement);
			if (result == null)
				result = caseStatement(abstractTargetMapStatement);
			if (result == null)
				result = caseSyntaxNode(abstractTargetMapStatement);
			if (result == null)
				result = caseIVisitableGpStatement(abstractTargetMapStatement);
			if (result == null)
				result = caseETypedRegion(abstractTargetMapStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			IMapStatementVisitor iMapStatementVisitor = (IMapStatementVisitor) theEObject;
			Object result = caseIMapStatementVisitor(iMapStatementVisitor);
			if (result == null)
				result = caseIGpStatementVisitor(iMapStatementVisitor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			IMapRootVisitor iMapRootVisitor = (IMapRootVisitor) theEObject;
			Object result = caseIMapRootVisitor(iMapRootVisitor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			IVisitableMapRoot iVisitableMapRoot = (IVisitableMapRoot) theEObject;
			Object result = caseIVisitableMapRoot(iVisitableMapRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 16: {
			IMapExpressionVisitor iMapExpressionVisitor = (IMapExpressionVisitor) theEObject;
			Object result = caseIMapExpressionVisitor(iMapExpressionVisitor);
			if (result == null)
				result = caseIGpExpressionVisitor(iMapExpressionVisitor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 17: {
			QualifyStatement qualifyStatement = (QualifyStatement) theEObject;
			Object result = caseQualifyStatement(qualifyStatement);
			if (result == null)
				result = caseBlockOpenStatement(qualifyStatement);
			if (result == null)
				result = caseIIntegrity(qualifyStatement);
			if (result == null)
				result = caseStatement(qualifyStatement);
			if (result == null)
				result = caseSyntaxNode(qualifyStatement);
			if (result == null)
				result = caseIVisitableGpStatement(qualifyStatement);
			if (result == null)
				result = caseETypedRegion(qualifyStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 18: {
			ConditionStatement conditionStatement = (ConditionStatement) theEObject;
			Object result = caseConditionStatement(conditionStatement);
			if (result == null)
				result = caseConditionalBlock(conditionStatement);
			if (result == null)
				result = caseIIntegrity(conditionStatement);
			if (result == null)
				result = caseBlockOpenStatement(conditionStatement);
			if (result == null)
				result = caseStatement(conditionStatement);
			if (result == null)
				result = caseSyntaxNode(conditionStatement);
			if (result == null)
				result = caseIVisitableGpStatement(conditionStatement);
			if (result == null)
				result = caseETypedRegion(conditionStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 19: {
			SelectStatement selectStatement = (SelectStatement) theEObject;
			Object result = caseSelectStatement(selectStatement);
			if (result == null)
				result = caseBlockOpenStatement(selectStatement);
			if (result == null)
				result = caseSourceRoot(selectStatement);
			if (result == null)
				result = caseIIntegrity(selectStatement);
			if (result == null)
				result = caseStatement(selectStatement);
			if (result == null)
				result = caseMapRoot(selectStatement);
			if (result == null)
				result = caseSyntaxNode(selectStatement);
			if (result == null)
				result = caseIVisitableGpStatement(selectStatement);
			if (result == null)
				result = caseIVisitableMapRoot(selectStatement);
			if (result == null)
				result = caseETypedRegion(selectStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 20: {
			SchemaOverride schemaOverride = (SchemaOverride) theEObject;
			Object result = caseSchemaOverride(schemaOverride);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 21: {
			DatabaseOverride databaseOverride = (DatabaseOverride) theEObject;
			Object result = caseDatabaseOverride(databaseOverride);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 22: {
			IMappableStatement iMappableStatement = (IMappableStatement) theEObject;
			Object result = caseIMappableStatement(iMappableStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 23: {
			TargetNamespace targetNamespace = (TargetNamespace) theEObject;
			Object result = caseTargetNamespace(targetNamespace);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 24: {
			NamespacePrefix namespacePrefix = (NamespacePrefix) theEObject;
			Object result = caseNamespacePrefix(namespacePrefix);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 25: {
			IIntegrity iIntegrity = (IIntegrity) theEObject;
			Object result = caseIIntegrity(iIntegrity);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 26: {
			StoredProcedureStatement storedProcedureStatement = (StoredProcedureStatement) theEObject;
			Object result = caseStoredProcedureStatement(storedProcedureStatement);
			if (result == null)
				result = caseBlockOpenStatement(storedProcedureStatement);
			if (result == null)
				result = caseSourceRoot(storedProcedureStatement);
			if (result == null)
				result = caseIIntegrity(storedProcedureStatement);
			if (result == null)
				result = caseStatement(storedProcedureStatement);
			if (result == null)
				result = caseMapRoot(storedProcedureStatement);
			if (result == null)
				result = caseSyntaxNode(storedProcedureStatement);
			if (result == null)
				result = caseIVisitableGpStatement(storedProcedureStatement);
			if (result == null)
				result = caseIVisitableMapRoot(storedProcedureStatement);
			if (result == null)
				result = caseETypedRegion(storedProcedureStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 27: {
			StoredProcedureParameterStatement storedProcedureParameterStatement = (StoredProcedureParameterStatement) theEObject;
			Object result = caseStoredProcedureParameterStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseNamedMapStructureStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseIMappableStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseMapStructureStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseBlockOpenStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseIIntegrity(storedProcedureParameterStatement);
			if (result == null)
				result = caseStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseSyntaxNode(storedProcedureParameterStatement);
			if (result == null)
				result = caseIVisitableGpStatement(storedProcedureParameterStatement);
			if (result == null)
				result = caseETypedRegion(storedProcedureParameterStatement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 28: {
			StoredProcedureResultSet storedProcedureResultSet = (StoredProcedureResultSet) theEObject;
			Object result = caseStoredProcedureResultSet(storedProcedureResultSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 29: {
			StoredProcedureResultSetColumn storedProcedureResultSetColumn = (StoredProcedureResultSetColumn) theEObject;
			Object result = caseStoredProcedureResultSetColumn(storedProcedureResultSetColumn);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 30: {
			StoredProcedureReturnValue storedProcedureReturnValue = (StoredProcedureReturnValue) theEObject;
			Object result = caseStoredProcedureReturnValue(storedProcedureReturnValue);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 31: {
			ForExpression forExpression = (ForExpression) theEObject;
			Object result = caseForExpression(forExpression);
			if (result == null)
				result = caseExpression(forExpression);
			if (result == null)
				result = caseSyntaxNode(forExpression);
			if (result == null)
				result = caseEParameter(forExpression);
			if (result == null)
				result = caseIVisitableGpExpression(forExpression);
			if (result == null)
				result = caseETypedRegion(forExpression);
			if (result == null)
				result = caseETypedElement(forExpression);
			if (result == null)
				result = caseENamedElement(forExpression);
			if (result == null)
				result = caseEModelElement(forExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 32: {
			SimpleForClauseItem simpleForClauseItem = (SimpleForClauseItem) theEObject;
			Object result = caseSimpleForClauseItem(simpleForClauseItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map
	 * Operation</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map
	 *         Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMapOperation(MapOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Default
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Default
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDefaultStatement(DefaultStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>For Each
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>For Each
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseForEachStatement(ForEachStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Qualify
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Qualify
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseQualifyStatement(QualifyStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Condition
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Condition
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionStatement(ConditionStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Select
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Select
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSelectStatement(SelectStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Schema
	 * Override</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Schema
	 *         Override</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSchemaOverride(SchemaOverride object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Database
	 * Override</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Database
	 *         Override</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDatabaseOverride(DatabaseOverride object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMappable
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMappable
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIMappableStatement(IMappableStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Target
	 * Namespace</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Target
	 *         Namespace</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTargetNamespace(TargetNamespace object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Namespace
	 * Prefix</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Namespace
	 *         Prefix</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNamespacePrefix(NamespacePrefix object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IIntegrity</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IIntegrity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIIntegrity(IIntegrity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stored
	 * Procedure Statement</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stored
	 *         Procedure Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStoredProcedureStatement(StoredProcedureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stored
	 * Procedure Result Set</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stored
	 *         Procedure Result Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStoredProcedureResultSet(StoredProcedureResultSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stored
	 * Procedure Parameter Statement</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the
	 * switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stored
	 *         Procedure Parameter Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStoredProcedureParameterStatement(StoredProcedureParameterStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting object as an instance of '<em>Stored
	 * Procedure Result Set Column</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the
	 * switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting object as an instance of '<em>Stored
	 *         Procedure Result Set Column</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStoredProcedureResultSetColumn(StoredProcedureResultSetColumn object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stored
	 * Procedure Return Value</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stored
	 *         Procedure Return Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStoredProcedureReturnValue(StoredProcedureReturnValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>For
	 * Expression</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>For
	 *         Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseForExpression(ForExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Simple For
	 * Clause Item</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Simple For
	 *         Clause Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSimpleForClauseItem(SimpleForClauseItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map From
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map From
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMapFromStatement(MapFromStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mappable
	 * Handle</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mappable
	 *         Handle</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMappableHandle(MappableHandle object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Named Map
	 * Structure Statement</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Named Map
	 *         Structure Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNamedMapStructureStatement(NamedMapStructureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map
	 * Structure Statement</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map
	 *         Structure Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMapStructureStatement(MapStructureStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map
	 * Root</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map
	 *         Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMapRoot(MapRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mappable
	 * Reference Expression</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mappable
	 *         Reference Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMappableReferenceExpression(MappableReferenceExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map Path
	 * Segment</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map Path
	 *         Segment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMapPathSegment(MapPathSegment object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Source
	 * Root</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Source
	 *         Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSourceRoot(SourceRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Target
	 * Root</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Target
	 *         Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTargetRoot(TargetRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract
	 * Target Map Statement</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract
	 *         Target Map Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAbstractTargetMapStatement(AbstractTargetMapStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMap
	 * Statement Visitor</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMap
	 *         Statement Visitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIMapStatementVisitor(IMapStatementVisitor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMap Root
	 * Visitor</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMap Root
	 *         Visitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIMapRootVisitor(IMapRootVisitor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable
	 * Map Root</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVisitable
	 *         Map Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIVisitableMapRoot(IVisitableMapRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMap
	 * Expression Visitor</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMap
	 *         Expression Visitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIMapExpressionVisitor(IMapExpressionVisitor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ETyped
	 * Region</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ETyped
	 *         Region</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseETypedRegion(ITypedRegion object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Syntax
	 * Node</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Syntax
	 *         Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSyntaxNode(SyntaxNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable
	 * Gp Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVisitable
	 *         Gp Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Statement</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseStatement(Statement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Block Open
	 * Statement</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Block Open
	 *         Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseBlockOpenStatement(BlockOpenStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EModel
	 * Element</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EModel
	 *         Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ENamed
	 * Element</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ENamed
	 *         Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ETyped
	 * Element</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ETyped
	 *         Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseETypedElement(ETypedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EOperation</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EOperation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEOperation(EOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Conditional
	 * Block</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Conditional
	 *         Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionalBlock(ConditionalBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EClassifier</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EClassifier</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEClassifier(EClassifier object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EParameter</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EParameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEParameter(EParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable
	 * Gp Expression</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVisitable
	 *         Gp Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIVisitableGpExpression(IVisitableGpExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExpression(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IGp
	 * Statement Visitor</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IGp
	 *         Statement Visitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IGp
	 * Expression Visitor</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IGp
	 *         Expression Visitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIGpExpressionVisitor(IGpExpressionVisitor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch, but this is the last case anyway. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *          the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //MaplangSwitch
