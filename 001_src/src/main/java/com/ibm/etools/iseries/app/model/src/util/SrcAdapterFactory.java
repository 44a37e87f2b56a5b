package com.ibm.etools.iseries.app.model.src.util;

import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.I5OSDataType;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.app.model.src.SrcPackage
 * @generated
 */
public class SrcAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "© Copyright Sample Vendor 2003, 2006.";

	/**
	 * The cached model package, set by the first instance created.
	 */
	protected static SrcPackage modelPackage;

	public SrcAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SrcPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether the object is the model package or an instance of one of its classes.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Dispatches each model class to its <code>createXXX</code> method.
	 */
	protected SrcSwitch modelSwitch =  new SrcSwitch() {
		public Object caseI5OSDataType(I5OSDataType object) {
			return createI5OSDataTypeAdapter();
		}

		public Object caseCOBOLProcedure(COBOLProcedure object) {
			return createCOBOLProcedureAdapter();
		}

		public Object caseRPGSubroutine(RPGSubroutine object) {
			return createRPGSubroutineAdapter();
		}

		public Object caseRPGSubprocedure(RPGSubprocedure object) {
			return createRPGSubprocedureAdapter();
		}

		public Object caseCLSubroutine(CLSubroutine object) {
			return createCLSubroutineAdapter();
		}

		public Object caseCLMainEntryPoint(CLMainEntryPoint object) {
			return createCLMainEntryPointAdapter();
		}

		public Object caseCPPMainEntryPoint(CPPMainEntryPoint object) {
			return createCPPMainEntryPointAdapter();
		}

		public Object caseCOBOLMainEntryPoint(COBOLMainEntryPoint object) {
			return createCOBOLMainEntryPointAdapter();
		}

		public Object caseRPGMainEntryPoint(RPGMainEntryPoint object) {
			return createRPGMainEntryPointAdapter();
		}

		public Object caseArtifact(Artifact object) {
			return createArtifactAdapter();
		}

		public Object caseCallableBlock(CallableBlock object) {
			return createCallableBlockAdapter();
		}

		public Object caseCallableBlockWithSignature(CallableBlockWithSignature object) {
			return createCallableBlockWithSignatureAdapter();
		}

		public Object caseMainEntryPoint(MainEntryPoint object) {
			return createMainEntryPointAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.I5OSDataType <em>I5OS Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.I5OSDataType
	 * @generated
	 */
	public Adapter createI5OSDataTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.COBOLProcedure <em>COBOL Procedure</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.COBOLProcedure
	 * @generated
	 */
	public Adapter createCOBOLProcedureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.RPGSubroutine <em>RPG Subroutine</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.RPGSubroutine
	 * @generated
	 */
	public Adapter createRPGSubroutineAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.RPGSubprocedure <em>RPG Subprocedure</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.RPGSubprocedure
	 * @generated
	 */
	public Adapter createRPGSubprocedureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.CLSubroutine <em>CL Subroutine</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.CLSubroutine
	 * @generated
	 */
	public Adapter createCLSubroutineAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.CLMainEntryPoint <em>CL Main Entry Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.CLMainEntryPoint
	 * @generated
	 */
	public Adapter createCLMainEntryPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint <em>CPP Main Entry Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint
	 * @generated
	 */
	public Adapter createCPPMainEntryPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint <em>COBOL Main Entry Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint
	 * @generated
	 */
	public Adapter createCOBOLMainEntryPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint <em>RPG Main Entry Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint
	 * @generated
	 */
	public Adapter createRPGMainEntryPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.Artifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.Artifact
	 * @generated
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.CallableBlock <em>Callable Block</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock
	 * @generated
	 */
	public Adapter createCallableBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature <em>Callable Block With Signature</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlockWithSignature
	 * @generated
	 */
	public Adapter createCallableBlockWithSignatureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint <em>Main Entry Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint
	 * @generated
	 */
	public Adapter createMainEntryPointAdapter() {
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

} // SrcAdapterFactory
