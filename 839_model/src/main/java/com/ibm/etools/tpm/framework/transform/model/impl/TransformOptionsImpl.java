package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.TransformOptions;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform Options</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl#isPersistTransformFiles <em>Persist Transform Files</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl#isUseDefaultConfiguration <em>Use Default Configuration</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl#getDefaultTargetContainer <em>Default Target Container</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl#getDefaultSourceElements <em>Default Source Elements</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl#isEditorOriginated <em>Editor Originated</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransformOptionsImpl extends EObjectImpl implements TransformOptions {
	/**
	 * The default value of the '{@link #isPersistTransformFiles() <em>Persist Transform Files</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPersistTransformFiles()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PERSIST_TRANSFORM_FILES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPersistTransformFiles() <em>Persist Transform Files</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPersistTransformFiles()
	 * @generated
	 * @ordered
	 */
	protected boolean persistTransformFiles = PERSIST_TRANSFORM_FILES_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseDefaultConfiguration() <em>Use Default Configuration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseDefaultConfiguration()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_DEFAULT_CONFIGURATION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUseDefaultConfiguration() <em>Use Default Configuration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseDefaultConfiguration()
	 * @generated
	 * @ordered
	 */
	protected boolean useDefaultConfiguration = USE_DEFAULT_CONFIGURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultTargetContainer() <em>Default Target Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultTargetContainer()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_TARGET_CONTAINER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultTargetContainer() <em>Default Target Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultTargetContainer()
	 * @generated
	 * @ordered
	 */
	protected String defaultTargetContainer = DEFAULT_TARGET_CONTAINER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDefaultSourceElements() <em>Default Source Elements</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultSourceElements()
	 * @generated
	 * @ordered
	 */
	protected EList defaultSourceElements = null;

	/**
	 * The default value of the '{@link #isEditorOriginated() <em>Editor Originated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditorOriginated()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EDITOR_ORIGINATED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEditorOriginated() <em>Editor Originated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditorOriginated()
	 * @generated
	 * @ordered
	 */
	protected boolean editorOriginated = EDITOR_ORIGINATED_EDEFAULT;

	protected TransformOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TRANSFORM_OPTIONS;
	}

	public boolean isPersistTransformFiles() {
		return persistTransformFiles;
	}

	public void setPersistTransformFiles(boolean newPersistTransformFiles) {
		boolean oldPersistTransformFiles = persistTransformFiles;
		persistTransformFiles = newPersistTransformFiles;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES, oldPersistTransformFiles, persistTransformFiles));
	}

	public boolean isUseDefaultConfiguration() {
		return useDefaultConfiguration;
	}

	public void setUseDefaultConfiguration(boolean newUseDefaultConfiguration) {
		boolean oldUseDefaultConfiguration = useDefaultConfiguration;
		useDefaultConfiguration = newUseDefaultConfiguration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION, oldUseDefaultConfiguration, useDefaultConfiguration));
	}

	public String getDefaultTargetContainer() {
		return defaultTargetContainer;
	}

	public void setDefaultTargetContainer(String newDefaultTargetContainer) {
		String oldDefaultTargetContainer = defaultTargetContainer;
		defaultTargetContainer = newDefaultTargetContainer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER, oldDefaultTargetContainer, defaultTargetContainer));
	}

	public EList getDefaultSourceElements() {
		if (defaultSourceElements == null) {
			defaultSourceElements = new EDataTypeUniqueEList(String.class, this, ModelPackage.TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS);
		}
		return defaultSourceElements;
	}

	public boolean isEditorOriginated() {
		return editorOriginated;
	}

	public void setEditorOriginated(boolean newEditorOriginated) {
		boolean oldEditorOriginated = editorOriginated;
		editorOriginated = newEditorOriginated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.TRANSFORM_OPTIONS__EDITOR_ORIGINATED, oldEditorOriginated, editorOriginated));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES:
				return isPersistTransformFiles() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION:
				return isUseDefaultConfiguration() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER:
				return getDefaultTargetContainer();
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS:
				return getDefaultSourceElements();
			case ModelPackage.TRANSFORM_OPTIONS__EDITOR_ORIGINATED:
				return isEditorOriginated() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES:
				setPersistTransformFiles((Boolean)newValue);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION:
				setUseDefaultConfiguration((Boolean)newValue);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER:
				setDefaultTargetContainer((String)newValue);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS:
				getDefaultSourceElements().clear();
				getDefaultSourceElements().addAll((Collection)newValue);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__EDITOR_ORIGINATED:
				setEditorOriginated((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES:
				setPersistTransformFiles(PERSIST_TRANSFORM_FILES_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION:
				setUseDefaultConfiguration(USE_DEFAULT_CONFIGURATION_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER:
				setDefaultTargetContainer(DEFAULT_TARGET_CONTAINER_EDEFAULT);
				return;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS:
				getDefaultSourceElements().clear();
				return;
			case ModelPackage.TRANSFORM_OPTIONS__EDITOR_ORIGINATED:
				setEditorOriginated(EDITOR_ORIGINATED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES:
				return persistTransformFiles != PERSIST_TRANSFORM_FILES_EDEFAULT;
			case ModelPackage.TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION:
				return useDefaultConfiguration != USE_DEFAULT_CONFIGURATION_EDEFAULT;
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER:
				return DEFAULT_TARGET_CONTAINER_EDEFAULT == null ? defaultTargetContainer != null : !DEFAULT_TARGET_CONTAINER_EDEFAULT.equals(defaultTargetContainer);
			case ModelPackage.TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS:
				return defaultSourceElements != null && !defaultSourceElements.isEmpty();
			case ModelPackage.TRANSFORM_OPTIONS__EDITOR_ORIGINATED:
				return editorOriginated != EDITOR_ORIGINATED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (persistTransformFiles: ");
		result.append(persistTransformFiles);
		result.append(", useDefaultConfiguration: ");
		result.append(useDefaultConfiguration);
		result.append(", defaultTargetContainer: ");
		result.append(defaultTargetContainer);
		result.append(", defaultSourceElements: ");
		result.append(defaultSourceElements);
		result.append(", editorOriginated: ");
		result.append(editorOriginated);
		result.append(')');
		return result.toString();
	}

} //TransformOptionsImpl
