package com.ibm.etools.mapping.rdb.util;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.ITypedRegion;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.rdb.RdbPackage
 * @generated
 */
public class RdbAdapterFactory extends AdapterFactoryImpl 
{
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static RdbPackage modelPackage = null;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RdbAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = RdbPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory supports the type of the object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether this factory supports the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RdbSwitch modelSwitch =
		new RdbSwitch()
		{
			public Object caseUpdateStatement(UpdateStatement object)
			{
				return createUpdateStatementAdapter();
			}
			public Object caseRdbPathComponent(RdbPathComponent object)
			{
				return createRdbPathComponentAdapter();
			}
			public Object caseIRdbStatement(IRdbStatement object)
			{
				return createIRdbStatementAdapter();
			}
			public Object caseIRdbMapStatementVisitor(IRdbMapStatementVisitor object)
			{
				return createIRdbMapStatementVisitorAdapter();
			}
			public Object caseIRdbMapRootVisitor(IRdbMapRootVisitor object)
			{
				return createIRdbMapRootVisitorAdapter();
			}
			public Object caseIRdbMapRoot(IRdbMapRoot object)
			{
				return createIRdbMapRootAdapter();
			}
			public Object caseDeleteStatement(DeleteStatement object)
			{
				return createDeleteStatementAdapter();
			}
			public Object caseAbstractRdbTargetStatement(AbstractRdbTargetStatement object)
			{
				return createAbstractRdbTargetStatementAdapter();
			}
			public Object caseInsertStatement(InsertStatement object)
			{
				return createInsertStatementAdapter();
			}
			public Object caseColumnStatement(ColumnStatement object)
			{
				return createColumnStatementAdapter();
			}
			public Object caseCallOperationStatement(CallOperationStatement object)
			{
				return createCallOperationStatementAdapter();
			}
			public Object caseETypedRegion(ITypedRegion object)
			{
				return createETypedRegionAdapter();
			}
			public Object caseSyntaxNode(SyntaxNode object)
			{
				return createSyntaxNodeAdapter();
			}
			public Object caseIVisitableGpStatement(IVisitableGpStatement object)
			{
				return createIVisitableGpStatementAdapter();
			}
			public Object caseStatement(Statement object)
			{
				return createStatementAdapter();
			}
			public Object caseBlockOpenStatement(BlockOpenStatement object)
			{
				return createBlockOpenStatementAdapter();
			}
			public Object caseIIntegrity(IIntegrity object)
			{
				return createIIntegrityAdapter();
			}
			public Object caseMapStructureStatement(MapStructureStatement object)
			{
				return createMapStructureStatementAdapter();
			}
			public Object caseAbstractTargetMapStatement(AbstractTargetMapStatement object)
			{
				return createAbstractTargetMapStatementAdapter();
			}
			public Object caseIVisitableMapRoot(IVisitableMapRoot object)
			{
				return createIVisitableMapRootAdapter();
			}
			public Object caseMapRoot(MapRoot object)
			{
				return createMapRootAdapter();
			}
			public Object caseTargetRoot(TargetRoot object)
			{
				return createTargetRootAdapter();
			}
			public Object caseMapPathSegment(MapPathSegment object)
			{
				return createMapPathSegmentAdapter();
			}
			public Object caseIGpStatementVisitor(IGpStatementVisitor object)
			{
				return createIGpStatementVisitorAdapter();
			}
			public Object caseIMapStatementVisitor(IMapStatementVisitor object)
			{
				return createIMapStatementVisitorAdapter();
			}
			public Object caseIMapRootVisitor(IMapRootVisitor object)
			{
				return createIMapRootVisitorAdapter();
			}
			public Object caseNamedMapStructureStatement(NamedMapStructureStatement object)
			{
				return createNamedMapStructureStatementAdapter();
			}
			public Object caseIMappableStatement(IMappableStatement object)
			{
				return createIMappableStatementAdapter();
			}
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.UpdateStatement <em>Update Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.UpdateStatement
	 * @generated
	 */
	public Adapter createUpdateStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.RdbPathComponent <em>Rdb Path Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.RdbPathComponent
	 * @generated
	 */
	public Adapter createRdbPathComponentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.IRdbStatement <em>IRdb Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.IRdbStatement
	 * @generated
	 */
	public Adapter createIRdbStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor <em>IRdb Map Statement Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor
	 * @generated
	 */
	public Adapter createIRdbMapStatementVisitorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.IRdbMapRootVisitor <em>IRdb Map Root Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.IRdbMapRootVisitor
	 * @generated
	 */
	public Adapter createIRdbMapRootVisitorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.IRdbMapRoot <em>IRdb Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.IRdbMapRoot
	 * @generated
	 */
	public Adapter createIRdbMapRootAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.DeleteStatement <em>Delete Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.DeleteStatement
	 * @generated
	 */
	public Adapter createDeleteStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement <em>Abstract Rdb Target Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement
	 * @generated
	 */
	public Adapter createAbstractRdbTargetStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.InsertStatement <em>Insert Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.InsertStatement
	 * @generated
	 */
	public Adapter createInsertStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.ColumnStatement <em>Column Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.ColumnStatement
	 * @generated
	 */
	public Adapter createColumnStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.rdb.CallOperationStatement <em>Call Operation Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.rdb.CallOperationStatement
	 * @generated
	 */
	public Adapter createCallOperationStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.jface.text.ITypedRegion <em>ETyped Region</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.eclipse.jface.text.ITypedRegion
	 * @generated
	 */
	public Adapter createETypedRegionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.model.gplang.SyntaxNode <em>Syntax Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.SyntaxNode
	 * @generated
	 */
	public Adapter createSyntaxNodeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.model.gplang.IVisitableGpStatement <em>IVisitable Gp Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IVisitableGpStatement
	 * @generated
	 */
	public Adapter createIVisitableGpStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.model.gplang.Statement <em>Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.Statement
	 * @generated
	 */
	public Adapter createStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.model.gplang.BlockOpenStatement <em>Block Open Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.BlockOpenStatement
	 * @generated
	 */
	public Adapter createBlockOpenStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.IIntegrity <em>IIntegrity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IIntegrity
	 * @generated
	 */
	public Adapter createIIntegrityAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.MapStructureStatement <em>Map Structure Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement
	 * @generated
	 */
	public Adapter createMapStructureStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.AbstractTargetMapStatement <em>Abstract Target Map Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.AbstractTargetMapStatement
	 * @generated
	 */
	public Adapter createAbstractTargetMapStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.IVisitableMapRoot <em>IVisitable Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IVisitableMapRoot
	 * @generated
	 */
	public Adapter createIVisitableMapRootAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.MapRoot <em>Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapRoot
	 * @generated
	 */
	public Adapter createMapRootAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.TargetRoot <em>Target Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.TargetRoot
	 * @generated
	 */
	public Adapter createTargetRootAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.MapPathSegment <em>Map Path Segment</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment
	 * @generated
	 */
	public Adapter createMapPathSegmentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.model.gplang.IGpStatementVisitor <em>IGp Statement Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor
	 * @generated
	 */
	public Adapter createIGpStatementVisitorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.IMapStatementVisitor <em>IMap Statement Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor
	 * @generated
	 */
	public Adapter createIMapStatementVisitorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.IMapRootVisitor <em>IMap Root Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMapRootVisitor
	 * @generated
	 */
	public Adapter createIMapRootVisitorAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement <em>Named Map Structure Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement
	 * @generated
	 */
	public Adapter createNamedMapStructureStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.mapping.maplang.IMappableStatement <em>IMappable Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.mapping.maplang.IMappableStatement
	 * @generated
	 */
	public Adapter createIMappableStatementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

} //RdbAdapterFactory
