package com.ibm.etools.wdz.devtools.dataset.util;

import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.QSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class DatasetAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DatasetPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DatasetAdapterFactory() {
		super();
		if (modelPackage == null) {
			modelPackage = DatasetPackage.eINSTANCE;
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
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			else {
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
	protected DatasetSwitch modelSwitch = new DatasetSwitch() {
		@Override
		public Object caseBatchQSAMDataset(BatchQSAMDataset object) {
			return createBatchQSAMDatasetAdapter();
		}

		@Override
		public Object caseBatchVSAMDataset(BatchVSAMDataset object) {
			return createBatchVSAMDatasetAdapter();
		}

		@Override
		public Object caseCICSQSAMDataset(CICSQSAMDataset object) {
			return createCICSQSAMDatasetAdapter();
		}

		@Override
		public Object caseCICSVSAMDataset(CICSVSAMDataset object) {
			return createCICSVSAMDatasetAdapter();
		}

		@Override
		public Object caseDataset(Dataset object) {
			return createDatasetAdapter();
		}

		@Override
		public Object caseDatasetApplication(DatasetApplication object) {
			return createDatasetApplicationAdapter();
		}

		@Override
		public Object caseDatasetRecord(DatasetRecord object) {
			return createDatasetRecordAdapter();
		}

		@Override
		public Object caseQSAMDataset(QSAMDataset object) {
			return createQSAMDatasetAdapter();
		}

		@Override
		public Object caseQSAMDatasetRecord(QSAMDatasetRecord object) {
			return createQSAMDatasetRecordAdapter();
		}

		@Override
		public Object caseVSAMDataset(VSAMDataset object) {
			return createVSAMDatasetAdapter();
		}

		@Override
		public Object caseVSAMDatasetRecord(VSAMDatasetRecord object) {
			return createVSAMDatasetRecordAdapter();
		}

		@Override
		public Object caseVSAMESDSDatasetRecord(VSAMESDSDatasetRecord object) {
			return createVSAMESDSDatasetRecordAdapter();
		}

		@Override
		public Object caseVSAMKSDSDatasetRecord(VSAMKSDSDatasetRecord object) {
			return createVSAMKSDSDatasetRecordAdapter();
		}

		@Override
		public Object caseVSAMRRDSDatasetRecord(VSAMRRDSDatasetRecord object) {
			return createVSAMRRDSDatasetRecordAdapter();
		}

		@Override
		public Object defaultCase(EObject object) {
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
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset <em>Batch QSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset
	 * @generated
	 */
	public Adapter createBatchQSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset <em>Batch VSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset
	 * @generated
	 */
	public Adapter createBatchVSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset <em>CICS QSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset
	 * @generated
	 */
	public Adapter createCICSQSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset <em>CICS VSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset
	 * @generated
	 */
	public Adapter createCICSVSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.Dataset <em>Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.Dataset
	 * @generated
	 */
	public Adapter createDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.DatasetApplication <em>Application</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.DatasetApplication
	 * @generated
	 */
	public Adapter createDatasetApplicationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.DatasetRecord <em>Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.DatasetRecord
	 * @generated
	 */
	public Adapter createDatasetRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.QSAMDataset <em>QSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.QSAMDataset
	 * @generated
	 */
	public Adapter createQSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord <em>QSAM Dataset Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord
	 * @generated
	 */
	public Adapter createQSAMDatasetRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.VSAMDataset <em>VSAM Dataset</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.VSAMDataset
	 * @generated
	 */
	public Adapter createVSAMDatasetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord <em>VSAM Dataset Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord
	 * @generated
	 */
	public Adapter createVSAMDatasetRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord <em>VSAMESDS Dataset Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord
	 * @generated
	 */
	public Adapter createVSAMESDSDatasetRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord <em>VSAMKSDS Dataset Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord
	 * @generated
	 */
	public Adapter createVSAMKSDSDatasetRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord <em>VSAMRRDS Dataset Record</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord
	 * @generated
	 */
	public Adapter createVSAMRRDSDatasetRecordAdapter() {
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
	public Adapter createEObjectAdapter() {
		return null;
	}

}
