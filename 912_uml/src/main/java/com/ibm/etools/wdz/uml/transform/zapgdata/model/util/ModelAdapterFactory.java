package com.ibm.etools.wdz.uml.transform.zapgdata.model.util;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage
 * @generated
 */
public class ModelAdapterFactory extends AdapterFactoryImpl
{
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModelAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			if (((EObject)object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	/**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected ModelSwitch modelSwitch = new ModelSwitch()
	{
		@Override
		public Object caseTableParms(TableParms object)
		{
			return createTableParmsAdapter();
		}
		@Override
		public Object caseSqlQueryParms(SqlQueryParms object)
		{
			return createSqlQueryParmsAdapter();
		}
		@Override
		public Object caseColumnParms(ColumnParms object)
		{
			return createColumnParmsAdapter();
		}
		@Override
		public Object caseSqlType(SqlType object)
		{
			return createSqlTypeAdapter();
		}
		@Override
		public Object caseModelParms(ModelParms object)
		{
			return createModelParmsAdapter();
		}
		@Override
		public Object caseBidiAttributes(BidiAttributes object)
		{
			return createBidiAttributesAdapter();
		}
		@Override
		public Object caseGlobalizedTransformParameter(GlobalizedTransformParameter object)
		{
			return createGlobalizedTransformParameterAdapter();
		}
		@Override
		public Object caseLocalDeploymentOptions(LocalDeploymentOptions object)
		{
			return createLocalDeploymentOptionsAdapter();
		}
		@Override
		public Object caseCicsDeploymentOptions(CicsDeploymentOptions object)
		{
			return createCicsDeploymentOptionsAdapter();
		}
		@Override
		public Object caseMvsDeploymentOptions(MvsDeploymentOptions object)
		{
			return createMvsDeploymentOptionsAdapter();
		}
		@Override
		public Object caseUssDeploymentOptions(UssDeploymentOptions object)
		{
			return createUssDeploymentOptionsAdapter();
		}
		@Override
		public Object caseProjectDeployment(ProjectDeployment object)
		{
			return createProjectDeploymentAdapter();
		}
		@Override
		public Object caseTransformParameter(TransformParameter object)
		{
			return createTransformParameterAdapter();
		}
		@Override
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
	@Override
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms <em>Table Parms</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms
	 * @generated
	 */
	public Adapter createTableParmsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms <em>Sql Query Parms</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms
	 * @generated
	 */
	public Adapter createSqlQueryParmsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms <em>Column Parms</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms
	 * @generated
	 */
	public Adapter createColumnParmsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType <em>Sql Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType
	 * @generated
	 */
	public Adapter createSqlTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms <em>Model Parms</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms
	 * @generated
	 */
	public Adapter createModelParmsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes <em>Bidi Attributes</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes
	 * @generated
	 */
	public Adapter createBidiAttributesAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter <em>Globalized Transform Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter
	 * @generated
	 */
	public Adapter createGlobalizedTransformParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions <em>Local Deployment Options</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions
	 * @generated
	 */
	public Adapter createLocalDeploymentOptionsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions <em>Cics Deployment Options</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions
	 * @generated
	 */
	public Adapter createCicsDeploymentOptionsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions <em>Mvs Deployment Options</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions
	 * @generated
	 */
	public Adapter createMvsDeploymentOptionsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions <em>Uss Deployment Options</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions
	 * @generated
	 */
	public Adapter createUssDeploymentOptionsAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment <em>Project Deployment</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment
	 * @generated
	 */
	public Adapter createProjectDeploymentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.tpm.framework.transform.model.TransformParameter <em>Transform Parameter</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformParameter
	 * @generated
	 */
	public Adapter createTransformParameterAdapter()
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

} //ModelAdapterFactory
