package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Struts Config</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getFormBeans <em>Form Beans</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getActionMappings <em>Action Mappings</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getDataSources <em>Data Sources</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getGlobalForwards <em>Global Forwards</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getGlobalExceptions <em>Global Exceptions</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getController <em>Controller</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getMessageResources <em>Message Resources</em>}</li>
 *   <li>{@link com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl#getPlugins <em>Plugins</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StrutsConfigImpl extends EObjectImpl implements StrutsConfig {
	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * This is true if the Display Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean displayNameESet;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * This is true if the Description attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean descriptionESet;

	/**
	 * The cached value of the '{@link #getFormBeans() <em>Form Beans</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFormBeans()
	 * @generated
	 * @ordered
	 */
	protected EList<FormBean> formBeans;

	/**
	 * The cached value of the '{@link #getActionMappings() <em>Action Mappings</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionMappings()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionMapping> actionMappings;

	/**
	 * The cached value of the '{@link #getDataSources() <em>Data Sources</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSources()
	 * @generated
	 * @ordered
	 */
	protected EList<DataSource> dataSources;

	/**
	 * The cached value of the '{@link #getGlobalForwards() <em>Global Forwards</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGlobalForwards()
	 * @generated
	 * @ordered
	 */
	protected EList<Forward> globalForwards;

	/**
	 * The cached value of the '{@link #getGlobalExceptions() <em>Global Exceptions</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGlobalExceptions()
	 * @generated
	 * @ordered
	 */
	protected EList<Exception0> globalExceptions;

	/**
	 * The cached value of the '{@link #getController() <em>Controller</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getController()
	 * @generated
	 * @ordered
	 */
	protected Controller controller;

	/**
	 * The cached value of the '{@link #getMessageResources() <em>Message Resources</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageResources()
	 * @generated
	 * @ordered
	 */
	protected EList<MessageResources> messageResources;

	/**
	 * The cached value of the '{@link #getPlugins() <em>Plugins</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPlugins()
	 * @generated
	 * @ordered
	 */
	protected EList<Plugin0> plugins;

	protected StrutsConfigImpl() {
		super();
	}

	public NotificationChain basicSetController(Controller newController, NotificationChain msgs) {
		Controller oldController = controller;
		controller = newController;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldController, newController);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDisplayName();
			case 1:
				return getDescription();
			case 2:
				return getFormBeans();
			case 3:
				return getActionMappings();
			case 4:
				return getDataSources();
			case 5:
				return getGlobalForwards();
			case 6:
				return getGlobalExceptions();
			case 7:
				return getController();
			case 8:
				return getMessageResources();
			case 9:
				return getPlugins();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getFormBeans()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getActionMappings()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList<?>)getDataSources()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)getGlobalForwards()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getGlobalExceptions()).basicRemove(otherEnd, msgs);
			case 7:
				return basicSetController(null, msgs);
			case 8:
				return ((InternalEList<?>)getMessageResources()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>)getPlugins()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetDisplayName();
			case 1:
				return isSetDescription();
			case 2:
				return formBeans != null && !formBeans.isEmpty();
			case 3:
				return actionMappings != null && !actionMappings.isEmpty();
			case 4:
				return dataSources != null && !dataSources.isEmpty();
			case 5:
				return globalForwards != null && !globalForwards.isEmpty();
			case 6:
				return globalExceptions != null && !globalExceptions.isEmpty();
			case 7:
				return controller != null;
			case 8:
				return messageResources != null && !messageResources.isEmpty();
			case 9:
				return plugins != null && !plugins.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDisplayName((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				getFormBeans().clear();
				getFormBeans().addAll((Collection<? extends FormBean>)newValue);
				return;
			case 3:
				getActionMappings().clear();
				getActionMappings().addAll((Collection<? extends ActionMapping>)newValue);
				return;
			case 4:
				getDataSources().clear();
				getDataSources().addAll((Collection<? extends DataSource>)newValue);
				return;
			case 5:
				getGlobalForwards().clear();
				getGlobalForwards().addAll((Collection<? extends Forward>)newValue);
				return;
			case 6:
				getGlobalExceptions().clear();
				getGlobalExceptions().addAll((Collection<? extends Exception0>)newValue);
				return;
			case 7:
				setController((Controller)newValue);
				return;
			case 8:
				getMessageResources().clear();
				getMessageResources().addAll((Collection<? extends MessageResources>)newValue);
				return;
			case 9:
				getPlugins().clear();
				getPlugins().addAll((Collection<? extends Plugin0>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	protected EClass eStaticClass() {
		return StrutsconfigPackage.Literals.STRUTS_CONFIG;
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetDisplayName();
				return;
			case 1:
				unsetDescription();
				return;
			case 2:
				getFormBeans().clear();
				return;
			case 3:
				getActionMappings().clear();
				return;
			case 4:
				getDataSources().clear();
				return;
			case 5:
				getGlobalForwards().clear();
				return;
			case 6:
				getGlobalExceptions().clear();
				return;
			case 7:
				setController((Controller)null);
				return;
			case 8:
				getMessageResources().clear();
				return;
			case 9:
				getPlugins().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public EList<ActionMapping> getActionMappings() {
		if (actionMappings == null) {
			actionMappings = new EObjectContainmentEList<ActionMapping>(ActionMapping.class, this, 3);
		}
		return actionMappings;
	}

	public Controller getController() {
		return controller;
	}

	public EList<DataSource> getDataSources() {
		if (dataSources == null) {
			dataSources = new EObjectContainmentEList<DataSource>(DataSource.class, this, 4);
		}
		return dataSources;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public EList<FormBean> getFormBeans() {
		if (formBeans == null) {
			formBeans = new EObjectContainmentEList<FormBean>(FormBean.class, this, 2);
		}
		return formBeans;
	}

	public EList<Exception0> getGlobalExceptions() {
		if (globalExceptions == null) {
			globalExceptions = new EObjectContainmentEList<Exception0>(Exception0.class, this, 6);
		}
		return globalExceptions;
	}

	public EList<Forward> getGlobalForwards() {
		if (globalForwards == null) {
			globalForwards = new EObjectContainmentEList<Forward>(Forward.class, this, 5);
		}
		return globalForwards;
	}

	public EList<MessageResources> getMessageResources() {
		if (messageResources == null) {
			messageResources = new EObjectContainmentEList<MessageResources>(MessageResources.class, this, 8);
		}
		return messageResources;
	}

	public EList<Plugin0> getPlugins() {
		if (plugins == null) {
			plugins = new EObjectContainmentEList<Plugin0>(Plugin0.class, this, 9);
		}
		return plugins;
	}

	public boolean isSetDescription() {
		return descriptionESet;
	}

	public boolean isSetDisplayName() {
		return displayNameESet;
	}

	public void setController(Controller newController) {
		if (newController != controller) {
			NotificationChain msgs = null;
			if (controller != null)
				msgs = ((InternalEObject)controller).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newController != null)
				msgs = ((InternalEObject)newController).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetController(newController, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newController, newController));
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		boolean oldDescriptionESet = descriptionESet;
		descriptionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description, !oldDescriptionESet));
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		boolean oldDisplayNameESet = displayNameESet;
		displayNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDisplayName, displayName, !oldDisplayNameESet));
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (displayName: ");
		if (displayNameESet) result.append(displayName); else result.append("<unset>");
		result.append(", description: ");
		if (descriptionESet) result.append(description); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	public void unsetDescription() {
		String oldDescription = description;
		boolean oldDescriptionESet = descriptionESet;
		description = DESCRIPTION_EDEFAULT;
		descriptionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldDescription, DESCRIPTION_EDEFAULT, oldDescriptionESet));
	}

	public void unsetDisplayName() {
		String oldDisplayName = displayName;
		boolean oldDisplayNameESet = displayNameESet;
		displayName = DISPLAY_NAME_EDEFAULT;
		displayNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldDisplayName, DISPLAY_NAME_EDEFAULT, oldDisplayNameESet));
	}

} // StrutsConfigImpl
