package com.ibm.etools.struts.emf.strutsconfig.util;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 * 
 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage
 */
public class StrutsconfigAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static StrutsconfigPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public StrutsconfigAdapterFactory() {
		// The package is kept in a static field shared by every factory instance. Only the first
		// construction assigns it, and later instances reuse the same reference.
		if (modelPackage == null) {
			modelPackage = StrutsconfigPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either
	 * the model's package or is an instance object of the model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// Anything that is not an EObject, null included, falls through to false.
		if (object instanceof EObject) {
			// This compares the declaring package by identity. An object of a class defined in
			// another package answers false, even when that class extends a class of this model.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 */
	protected StrutsconfigSwitch<Adapter> modelSwitch = new StrutsconfigSwitch<Adapter>() {
		// Each case forwards to the matching createXXX method. A null return lets the switch move
		// on to the cases of the supertypes and then to defaultCase. Overriding a general method
		// such as createSetPropertyContainerAdapter therefore also covers subtypes whose own
		// method still returns null. For a FormBean with only that method overridden, caseFormBean
		// gives null, caseDisplayableSetPropertyContainer gives null, and caseSetPropertyContainer
		// gives the adapter.
		public Adapter caseActionMapping(final ActionMapping object) {
			return createActionMappingAdapter();
		}

		public Adapter caseStrutsConfig(final StrutsConfig object) {
			return createStrutsConfigAdapter();
		}

		public Adapter caseDataSource(final DataSource object) {
			return createDataSourceAdapter();
		}

		public Adapter caseDisplayableSetPropertyContainer(
				final DisplayableSetPropertyContainer object) {
			return createDisplayableSetPropertyContainerAdapter();
		}

		public Adapter caseFormBean(final FormBean object) {
			return createFormBeanAdapter();
		}

		public Adapter caseForward(final Forward object) {
			return createForwardAdapter();
		}

		public Adapter caseSetProperty(final SetProperty object) {
			return createSetPropertyAdapter();
		}

		public Adapter caseSetPropertyContainer(
				final SetPropertyContainer object) {
			return createSetPropertyContainerAdapter();
		}

		public Adapter caseException0(final Exception0 object) {
			return createException0Adapter();
		}

		public Adapter caseFormProperty(final FormProperty object) {
			return createFormPropertyAdapter();
		}

		public Adapter caseController(final Controller object) {
			return createControllerAdapter();
		}

		public Adapter caseMessageResources(final MessageResources object) {
			return createMessageResourcesAdapter();
		}

		public Adapter casePlugin0(final Plugin0 object) {
			return createPlugin0Adapter();
		}

		// This case is reached for objects no other case claimed, or whose cases all returned
		// null.
		public Adapter defaultCase(final EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */

	public Adapter createAdapter(final Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject, and a null
		// target fails inside doSwitch. While no createXXX method is overridden, the result is
		// null for every target.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping
	 * <em>Action Mapping</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping
	 */
	public Adapter createActionMappingAdapter() {
		// Null means no adapter for this type. The switch then tries
		// createDisplayableSetPropertyContainerAdapter and createSetPropertyContainerAdapter
		// before createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig <em>Struts Config</em>}'.
	 * This default implementation returns <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig
	 */
	public Adapter createStrutsConfigAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.DataSource
	 * <em>Data Source</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource
	 */
	public Adapter createDataSourceAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
	 * <em>Displayable Set Property Container</em>}'. This default
	 * implementation returns <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
	 */
	public Adapter createDisplayableSetPropertyContainerAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean <em>Form Bean</em>}'.
	 * This default implementation returns <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean
	 */
	public Adapter createFormBeanAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.Forward
	 * <em>Forward</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward
	 */
	public Adapter createForwardAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.SetProperty
	 * <em>Set Property</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty
	 */
	public Adapter createSetPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
	 * <em>Set Property Container</em>}'. This default implementation
	 * returns <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
	 */
	public Adapter createSetPropertyContainerAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.Exception0
	 * <em>Exception0</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0
	 */
	public Adapter createException0Adapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.FormProperty
	 * <em>Form Property</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty
	 */
	public Adapter createFormPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.Controller
	 * <em>Controller</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller
	 */
	public Adapter createControllerAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.MessageResources
	 * <em>Message Resources</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources
	 */
	public Adapter createMessageResourcesAdapter() {
		return null;
	}

	/**
	 * Creates a adapter for a new '
	 * {@link com.ibm.etools.struts.emf.strutsconfig.Plugin0
	 * <em>Plugin0</em>}'. This default implementation returns
	 * <code>null</code>.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Plugin0
	 */
	public Adapter createPlugin0Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default
	 * implementation returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback of the switch. While it returns null, createAdapter returns
		// null for any target whose more specific methods also return null.
		return null;
	}

}
