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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.text.ITypedRegion;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.mapping.maplang.MaplangPackage
 * @generated
 */
public class MaplangAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static MaplangPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MaplangAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MaplangPackage.eINSTANCE;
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
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MaplangSwitch modelSwitch = new MaplangSwitch() {
		@Override
		public Object caseMapOperation(MapOperation object) {
			return createMapOperationAdapter();
		}

		@Override
		public Object caseDefaultStatement(DefaultStatement object) {
			return createDefaultStatementAdapter();
		}

		@Override
		public Object caseForEachStatement(ForEachStatement object) {
			return createForEachStatementAdapter();
		}

		@Override
		public Object caseMapFromStatement(MapFromStatement object) {
			return createMapFromStatementAdapter();
		}

		@Override
		public Object caseMappableHandle(MappableHandle object) {
			return createMappableHandleAdapter();
		}

		@Override
		public Object caseNamedMapStructureStatement(
				NamedMapStructureStatement object) {
			return createNamedMapStructureStatementAdapter();
		}

		@Override
		public Object caseMapStructureStatement(MapStructureStatement object) {
			return createMapStructureStatementAdapter();
		}

		@Override
		public Object caseMapRoot(MapRoot object) {
			return createMapRootAdapter();
		}

		@Override
		public Object caseMappableReferenceExpression(
				MappableReferenceExpression object) {
			return createMappableReferenceExpressionAdapter();
		}

		@Override
		public Object caseMapPathSegment(MapPathSegment object) {
			return createMapPathSegmentAdapter();
		}

		@Override
		public Object caseSourceRoot(SourceRoot object) {
			return createSourceRootAdapter();
		}

		@Override
		public Object caseTargetRoot(TargetRoot object) {
			return createTargetRootAdapter();
		}

		@Override
		public Object caseAbstractTargetMapStatement(
				AbstractTargetMapStatement object) {
			return createAbstractTargetMapStatementAdapter();
		}

		@Override
		public Object caseIMapStatementVisitor(IMapStatementVisitor object) {
			return createIMapStatementVisitorAdapter();
		}

		@Override
		public Object caseIMapRootVisitor(IMapRootVisitor object) {
			return createIMapRootVisitorAdapter();
		}

		@Override
		public Object caseIVisitableMapRoot(IVisitableMapRoot object) {
			return createIVisitableMapRootAdapter();
		}

		@Override
		public Object caseIMapExpressionVisitor(IMapExpressionVisitor object) {
			return createIMapExpressionVisitorAdapter();
		}

		@Override
		public Object caseQualifyStatement(QualifyStatement object) {
			return createQualifyStatementAdapter();
		}

		@Override
		public Object caseConditionStatement(ConditionStatement object) {
			return createConditionStatementAdapter();
		}

		@Override
		public Object caseSelectStatement(SelectStatement object) {
			return createSelectStatementAdapter();
		}

		@Override
		public Object caseSchemaOverride(SchemaOverride object) {
			return createSchemaOverrideAdapter();
		}

		@Override
		public Object caseDatabaseOverride(DatabaseOverride object) {
			return createDatabaseOverrideAdapter();
		}

		@Override
		public Object caseIMappableStatement(IMappableStatement object) {
			return createIMappableStatementAdapter();
		}

		@Override
		public Object caseTargetNamespace(TargetNamespace object) {
			return createTargetNamespaceAdapter();
		}

		@Override
		public Object caseNamespacePrefix(NamespacePrefix object) {
			return createNamespacePrefixAdapter();
		}

		@Override
		public Object caseIIntegrity(IIntegrity object) {
			return createIIntegrityAdapter();
		}

		@Override
		public Object caseStoredProcedureStatement(
				StoredProcedureStatement object) {
			return createStoredProcedureStatementAdapter();
		}

		@Override
		public Object caseStoredProcedureParameterStatement(
				StoredProcedureParameterStatement object) {
			return createStoredProcedureParameterStatementAdapter();
		}

		@Override
		public Object caseStoredProcedureResultSet(StoredProcedureResultSet object) {
			return createStoredProcedureResultSetAdapter();
		}

		@Override
		public Object caseStoredProcedureResultSetColumn(StoredProcedureResultSetColumn object) {
			return createStoredProcedureResultSetColumnAdapter();
		}

		@Override
		public Object caseStoredProcedureReturnValue(StoredProcedureReturnValue object) {
			return createStoredProcedureReturnValueAdapter();
		}

		@Override
		public Object caseForExpression(ForExpression object) {
			return createForExpressionAdapter();
		}

		@Override
		public Object caseSimpleForClauseItem(SimpleForClauseItem object) {
			return createSimpleForClauseItemAdapter();
		}

		@Override
		public Object caseETypedRegion(ITypedRegion object) {
			return createETypedRegionAdapter();
		}

		@Override
		public Object caseSyntaxNode(SyntaxNode object) {
			return createSyntaxNodeAdapter();
		}

		@Override
		public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
			return createIVisitableGpStatementAdapter();
		}

		@Override
		public Object caseStatement(Statement object) {
			return createStatementAdapter();
		}

		@Override
		public Object caseBlockOpenStatement(BlockOpenStatement object) {
			return createBlockOpenStatementAdapter();
		}

		@Override
		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}

		@Override
		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}

		@Override
		public Object caseETypedElement(ETypedElement object) {
			return createETypedElementAdapter();
		}

		@Override
		public Object caseEOperation(EOperation object) {
			return createEOperationAdapter();
		}

		@Override
		public Object caseEClassifier(EClassifier object) {
			return createEClassifierAdapter();
		}

		@Override
		public Object caseEParameter(EParameter object) {
			return createEParameterAdapter();
		}

		@Override
		public Object caseIVisitableGpExpression(IVisitableGpExpression object) {
			return createIVisitableGpExpressionAdapter();
		}

		@Override
		public Object caseExpression(Expression object) {
			return createExpressionAdapter();
		}

		@Override
		public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
			return createIGpStatementVisitorAdapter();
		}

		@Override
		public Object caseIGpExpressionVisitor(IGpExpressionVisitor object) {
			return createIGpExpressionVisitorAdapter();
		}

		@Override
		public Object caseConditionalBlock(ConditionalBlock object) {
			return createConditionalBlockAdapter();
		}

		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc
	 * --> This default implementation returns null so that we can easily
	 * ignore cases; it's useful to ignore a case when inheritance will catch
	 * all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MapOperation
	 * <em>Operation</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapOperation
	 * @generated
	 */
	public Adapter createMapOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.DefaultStatement
	 * <em>Default Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.DefaultStatement
	 * @generated
	 */
	public Adapter createDefaultStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.ForEachStatement
	 * <em>For Each Statement</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.ForEachStatement
	 * @generated
	 */
	public Adapter createForEachStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.QualifyStatement
	 * <em>Qualify Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.QualifyStatement
	 * @generated
	 */
	public Adapter createQualifyStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.ConditionStatement
	 * <em>Condition Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.ConditionStatement
	 * @generated
	 */
	public Adapter createConditionStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.SelectStatement
	 * <em>Select Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.SelectStatement
	 * @generated
	 */
	public Adapter createSelectStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOverride
	 * <em>Schema Override</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride
	 * @generated
	 */
	public Adapter createSchemaOverrideAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.DatabaseOverride
	 * <em>Database Override</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride
	 * @generated
	 */
	public Adapter createDatabaseOverrideAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IMappableStatement
	 * <em>IMappable Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMappableStatement
	 * @generated
	 */
	public Adapter createIMappableStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.TargetNamespace
	 * <em>Target Namespace</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace
	 * @generated
	 */
	public Adapter createTargetNamespaceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.NamespacePrefix
	 * <em>Namespace Prefix</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix
	 * @generated
	 */
	public Adapter createNamespacePrefixAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IIntegrity
	 * <em>IIntegrity</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IIntegrity
	 * @generated
	 */
	public Adapter createIIntegrityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.StoredProcedureStatement
	 * <em>Stored Procedure Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement
	 * @generated
	 */
	public Adapter createStoredProcedureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.StoredProcedureResultSet
	 * <em>Stored Procedure Result Set</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSet
	 * @generated
	 */
	public Adapter createStoredProcedureResultSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement
	 * <em>Stored Procedure Parameter Statement</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement
	 * @generated
	 */
	public Adapter createStoredProcedureParameterStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn
	 * <em>Stored Procedure Result Set Column</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn
	 * @generated
	 */
	public Adapter createStoredProcedureResultSetColumnAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.StoredProcedureReturnValue
	 * <em>Stored Procedure Return Value</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureReturnValue
	 * @generated
	 */
	public Adapter createStoredProcedureReturnValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.ForExpression
	 * <em>For Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.ForExpression
	 * @generated
	 */
	public Adapter createForExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.SimpleForClauseItem
	 * <em>Simple For Clause Item</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.SimpleForClauseItem
	 * @generated
	 */
	public Adapter createSimpleForClauseItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.jface.text.ITypedRegion <em>Typed
	 * Region</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.jface.text.ITypedRegion
	 * @generated
	 */
	public Adapter createETypedRegionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.SyntaxNode <em>Syntax Node</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.SyntaxNode
	 * @generated
	 */
	public Adapter createSyntaxNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.IVisitableGpStatement <em>IVisitable Statement</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IVisitableGpStatement
	 * @generated
	 */
	public Adapter createIVisitableGpStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.Statement <em>Statement</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.Statement
	 * @generated
	 */
	public Adapter createStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.BlockOpenStatement
	 * <em>Block Open Statement</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.BlockOpenStatement
	 * @generated
	 */
	public Adapter createBlockOpenStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MapFromStatement <em>From Statement</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapFromStatement
	 * @generated
	 */
	public Adapter createMapFromStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MappableHandle <em>Handle</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MappableHandle
	 * @generated
	 */
	public Adapter createMappableHandleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement <em>Named Map Structure Statement</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement
	 * @generated
	 */
	public Adapter createNamedMapStructureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MapStructureStatement <em>Map Structure Statement</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement
	 * @generated
	 */
	public Adapter createMapStructureStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MapRoot <em>Root</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapRoot
	 * @generated
	 */
	public Adapter createMapRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MappableReferenceExpression <em>Referenced Expression</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MappableReferenceExpression
	 * @generated
	 */
	public Adapter createMappableReferenceExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.MapPathSegment <em>Path Segment</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment
	 * @generated
	 */
	public Adapter createMapPathSegmentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.SourceRoot <em>Source Root</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.SourceRoot
	 * @generated
	 */
	public Adapter createSourceRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.TargetRoot <em>Target Root</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.TargetRoot
	 * @generated
	 */
	public Adapter createTargetRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.AbstractTargetMapStatement <em>Abstract Target Map Statement</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.AbstractTargetMapStatement
	 * @generated
	 */
	public Adapter createAbstractTargetMapStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IMapStatementVisitor <em>IMap Statement Visitor</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor
	 * @generated
	 */
	public Adapter createIMapStatementVisitorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IMapRootVisitor
	 * <em>IMap Root Visitor</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMapRootVisitor
	 * @generated
	 */
	public Adapter createIMapRootVisitorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IVisitableMapRoot
	 * <em>IVisitable Map Root</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IVisitableMapRoot
	 * @generated
	 */
	public Adapter createIVisitableMapRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.mapping.maplang.IMapExpressionVisitor <em>IMap Expression Visitor</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor
	 * @generated
	 */
	public Adapter createIMapExpressionVisitorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * @generated
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.ENamedElement
	 * <em>EName Element</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * @generated
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.ETypedElement
	 * <em>Typed Element</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ETypedElement
	 * @generated
	 */
	public Adapter createETypedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.EOperation
	 * <em>EOperation</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EOperation
	 * @generated
	 */
	public Adapter createEOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.ConditionalBlock
	 * <em>Conditional Block</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.ConditionalBlock
	 * @generated
	 */
	public Adapter createConditionalBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.EClassifier
	 * <em>EClassifier</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EClassifier
	 * @generated
	 */
	public Adapter createEClassifierAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.EParameter
	 * <em>EParameter</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EParameter
	 * @generated
	 */
	public Adapter createEParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.IVisitableGpExpression <em>IVisitable Expression</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IVisitableGpExpression
	 * @generated
	 */
	public Adapter createIVisitableGpExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.Expression <em>Expression</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.Expression
	 * @generated
	 */
	public Adapter createExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.IGpStatementVisitor <em>IStatement Visitor</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor
	 * @generated
	 */
	public Adapter createIGpStatementVisitorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.model.gplang.IGpExpressionVisitor <em>IExpression Visitor</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IGpExpressionVisitor
	 * @generated
	 */
	public Adapter createIGpExpressionVisitorAdapter() {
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

}
