package com.ibm.etools.systems.app.model.util;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ModelAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright =
		"© Copyright IBM Corporation 2003, 2006."; //$NON-NLS-1$

	/**
	* <b>Purpose:</b> The cached model package.
	* <p>
	*/
	protected static ModelPackage modelPackage;

	/**
	 * <b>Purpose:</b> ModelAdapterFactory constructor. Initializes the cached model package if it is not set yet.
	 * <p>
	 */
	public ModelAdapterFactory() {
		// The package is cached in a static field shared by all instances, so only the first
		// constructed factory sets it.
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
	 * <b>Purpose:</b> Returns whether this factory is applicable for the type of the object. This implementation returns true if the object
			 * is either the model's package or is an instance object of the package.
	 * <p>
	 */
	public boolean isFactoryForType(Object object) {
		// Identity comparison: only the exact cached package instance counts, not an equal copy.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Objects whose class belongs to any other package are rejected, so this factory never
			// adapts foreign model objects.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * <b>Purpose:</b> The switch that delegates to the <code>createXXX</code> methods.
	 * <p>
	 */
	protected ModelSwitch modelSwitch =
		new ModelSwitch() {
			public Object caseRelationship(Relationship object) {
				return createRelationshipAdapter();
			}

			public Object caseArtifact(Artifact object) {
				return createArtifactAdapter();
			}

			public Object caseApplicationModel(ApplicationModel object) {
				return createApplicationModelAdapter();
			}

			// Reached for any object of this package with no specific case.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	  * <b>Purpose:</b> Creates an adapter for the target. Adapts the target object
	  * <p>
	  */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject or the cast throws; a null result from the switch means no
		// adapter is created.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * <b>Purpose:</b> Creates a new adapter for a relationship object.
	 * <p>
	 * @return null for default implementation
	 */
	public Adapter createRelationshipAdapter() {
		// Returning null here means relationships get no adapter unless a subclass overrides this.
		return null;
	}

	/**
	 * <b>Purpose:</b> Creates a new adapter for an Artifact object.
	 * <p>
	 * @return null for default implementation
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * <b>Purpose:</b> Creates a new adapter for an ApplicationModel object.
	 * <p>
	 * @return null for default implementation
	 */
	public Adapter createApplicationModelAdapter() {
		return null;
	}

	/**
	 * <b>Purpose:</b> Creates a new adapter for the default case.
	 * <p>
	 * @return null for default implementation
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
