package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Transform
 * Mapping Item</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingItemImpl#getParentPath <em>Parent Path</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingItemImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformMappingItemImpl#getEsqlPath <em>Esql Path</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class TransformMappingItemImpl extends EObjectImpl implements TransformMappingItem 
{
	public static final String copyright =
		"Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright ExampleCo Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
		+ "Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$

	protected static final String PARENT_PATH_EDEFAULT = null;
	protected String parentPath = PARENT_PATH_EDEFAULT;
	protected boolean parentPathESet = false;

	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected boolean nameESet = false;

	protected static final String ESQL_PATH_EDEFAULT = null;
	protected String esqlPath = ESQL_PATH_EDEFAULT;
	protected boolean esqlPathESet = false;

	protected TransformMappingItemImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getTransformMappingItem();
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Parent Path</em>' attribute.
	 * @see #setParentPath(String)
	 */
	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String newParentPath) {
		String oldParentPath = parentPath;
		parentPath = newParentPath;
		boolean oldParentPathESet = parentPathESet;
		parentPathESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH, oldParentPath, parentPath, !oldParentPathESet));
	}

	public void unsetParentPath() {
		String oldParentPath = parentPath;
		boolean oldParentPathESet = parentPathESet;
		parentPath = PARENT_PATH_EDEFAULT;
		parentPathESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH, oldParentPath, PARENT_PATH_EDEFAULT, oldParentPathESet));
	}

	public boolean isSetParentPath() {
		return parentPathESet;
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
      // If and only if the name starts with '(', we need to strip the tag.
      if (name != null && name.length() > 0 && name.charAt(0) == '(') {
		int nsEnd = name.indexOf(".Attribute)");
		if (nsEnd > 0)
			name = name.substring(nsEnd + ".Attribute)".length());
		else {
		  nsEnd = name.indexOf(".Attr)");
		  if (nsEnd > 0)
			name = name.substring(nsEnd + ".Attr)".length());
		}
      }
	  return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Esql Path</em>' attribute.
	 * @see #setEsqlPath(String)
	 */
	public String getEsqlPath() {
		return esqlPath;
	}

	public void setEsqlPath(String newEsqlPath) {
		String oldEsqlPath = esqlPath;
		esqlPath = newEsqlPath;
		boolean oldEsqlPathESet = esqlPathESet;
		esqlPathESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH, oldEsqlPath, esqlPath, !oldEsqlPathESet));
	}

	public void unsetEsqlPath() {
		String oldEsqlPath = esqlPath;
		boolean oldEsqlPathESet = esqlPathESet;
		esqlPath = ESQL_PATH_EDEFAULT;
		esqlPathESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH, oldEsqlPath, ESQL_PATH_EDEFAULT, oldEsqlPathESet));
	}

	public boolean isSetEsqlPath() {
		return esqlPathESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Return a copy of the receiver, that is intended to be used for code generation.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public TransformMappingItem createCopyForRuntime() {
		final MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
		TransformMappingItem copy = factory.createTransformMappingItem();
		CodeGenExpressionHelper helper = new CodeGenExpressionHelper();
		// convert development-time identifiers in the set fields to their runtime form
		if (isSetParentPath())
			copy.setParentPath(helper.replaceIdsDev2RT(this.getParentPath()));
		if (isSetName())
			copy.setName(helper.replaceIdsDev2RT(this.getName()));
		if (isSetEsqlPath())
			copy.setEsqlPath(helper.replaceIdsDev2RT(this.getEsqlPath()));
		return copy;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Return a modifiable copy of the receiver, as a new item.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public TransformMappingItem deepClone() {
		final MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
		TransformMappingItem copy = factory.createTransformMappingItem();
		copy.setParentPath(this.getParentPath());
		copy.setName(this.getName());
		copy.setEsqlPath(this.getEsqlPath());
		return copy;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Return this item's tree path, which is parentPath.name or just name.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getTreePath() {
		String parent = isSetParentPath() ? this.getParentPath() : null;
		return (parent == null || parent.length() == 0) ? getName() : (parent + "." + getName()); //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc -->
	 * Modify namespace prefix from <code>oldPrefix</code> to <code>newPrefix</code> in all relevant fields
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		setParentPath(MappingUtil.modifyNamespacePrefix(getParentPath(), oldPrefix, newPrefix));
		setName(MappingUtil.modifyNamespacePrefix(getName(), oldPrefix, newPrefix));
		setEsqlPath(MappingUtil.modifyNamespacePrefix(getEsqlPath(), oldPrefix, newPrefix));
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH:
				return getParentPath();
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME:
				return getName();
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH:
				return getEsqlPath();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH:
				setParentPath((String)newValue);
				return;
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME:
				setName((String)newValue);
				return;
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH:
				setEsqlPath((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH:
				unsetParentPath();
				return;
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME:
				unsetName();
				return;
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH:
				unsetEsqlPath();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__PARENT_PATH:
				return isSetParentPath();
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__NAME:
				return isSetName();
			case MfmapPackage.TRANSFORM_MAPPING_ITEM__ESQL_PATH:
				return isSetEsqlPath();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parentPath: "); //$NON-NLS-1$
		if (parentPathESet)
			result.append(parentPath);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", name: "); //$NON-NLS-1$
		if (nameESet)
			result.append(name);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", esqlPath: "); //$NON-NLS-1$
		if (esqlPathESet)
			result.append(esqlPath);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

}
