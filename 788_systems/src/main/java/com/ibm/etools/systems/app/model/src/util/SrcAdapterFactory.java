package com.ibm.etools.systems.app.model.src.util;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates adapters through SrcSwitch. Every create method returns null, so a subclass overrides
 * only the types it needs, and the switch falls through to the supertypes.
 */
public class SrcAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Copyright notice
	 */
	public static final String copyright = "© Copyright Acme Software 2003, 2006.";


	/**
	 * The cached model package
	 */
	protected static SrcPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public SrcAdapterFactory() {
		// The package is stored in a static field shared by all instances, and it is set only
		// once.
		if (modelPackage == null) {
			modelPackage = SrcPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The identity check is enough because the package is a single registered instance.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose class is declared in this package count. An instance of a
			// CoreModel type such as Artifact does not, even though the switch has a case for it.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected SrcSwitch modelSwitch =
		new SrcSwitch() {
			public Object caseIncludesRelationship(IncludesRelationship object) {
				return createIncludesRelationshipAdapter();
			}
			public Object caseMainEntryPoint(MainEntryPoint object) {
				return createMainEntryPointAdapter();
			}
			public Object caseSourceContainer(SourceContainer object) {
				return createSourceContainerAdapter();
			}
			public Object caseCallableBlock(CallableBlock object) {
				return createCallableBlockAdapter();
			}
			public Object caseInvokesRelationship(InvokesRelationship object) {
				return createInvokesRelationshipAdapter();
			}
			public Object caseCallableBlockWithSignature(CallableBlockWithSignature object) {
				return createCallableBlockWithSignatureAdapter();
			}
			public Object caseCallsRelationship(CallsRelationship object) {
				return createCallsRelationshipAdapter();
			}
			public Object caseArtifact(Artifact object) {
				return createArtifactAdapter();
			}
			public Object caseRelationship(Relationship object) {
				return createRelationshipAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException when the target is not an EObject. isFactoryForType
		// is expected to rule that out first.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.IncludesRelationship <em>Includes Relationship</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.IncludesRelationship
	 */
	public Adapter createIncludesRelationshipAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint <em>Main Entry Point</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint
	 */
	public Adapter createMainEntryPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.CallableBlock <em>Callable Block</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock
	 */
	public Adapter createCallableBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.SourceContainer <em>Source Container</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.SourceContainer
	 */
	public Adapter createSourceContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship <em>Invokes Relationship</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.InvokesRelationship
	 */
	public Adapter createInvokesRelationshipAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature <em>Callable Block With Signature</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlockWithSignature
	 */
	public Adapter createCallableBlockWithSignatureAdapter() {
		return null;
	}

	public Adapter createCallsRelationshipAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.Artifact <em>Artifact</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.Artifact
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.systems.app.model.Relationship <em>Relationship</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.systems.app.model.Relationship
	 */
	public Adapter createRelationshipAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SrcAdapterFactory
