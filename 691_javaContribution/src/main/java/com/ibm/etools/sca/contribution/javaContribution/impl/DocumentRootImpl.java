package com.ibm.etools.sca.contribution.javaContribution.impl;

import com.ibm.etools.sca.contribution.javaContribution.DocumentRoot;
import com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage;
import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;

import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl#getExportJava <em>Export Java</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl#getImportJava <em>Import Java</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * Bit flags for this object's state.
	 * @generated
	 */
	protected int flags = 0;

	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaContributionPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, JavaContributionPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public Map<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap.map();
	}

	public Map<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation.map();
	}

	public JavaExport getExportJava() {
		return (JavaExport)getMixed().get(JavaContributionPackage.Literals.DOCUMENT_ROOT__EXPORT_JAVA, true);
	}

	public NotificationChain basicSetExportJava(JavaExport newExportJava, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(JavaContributionPackage.Literals.DOCUMENT_ROOT__EXPORT_JAVA, newExportJava, msgs);
	}

	public void setExportJava(JavaExport newExportJava) {
		((FeatureMap.Internal)getMixed()).set(JavaContributionPackage.Literals.DOCUMENT_ROOT__EXPORT_JAVA, newExportJava);
	}

	public JavaImport getImportJava() {
		return (JavaImport)getMixed().get(JavaContributionPackage.Literals.DOCUMENT_ROOT__IMPORT_JAVA, true);
	}

	public NotificationChain basicSetImportJava(JavaImport newImportJava, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(JavaContributionPackage.Literals.DOCUMENT_ROOT__IMPORT_JAVA, newImportJava, msgs);
	}

	public void setImportJava(JavaImport newImportJava) {
		((FeatureMap.Internal)getMixed()).set(JavaContributionPackage.Literals.DOCUMENT_ROOT__IMPORT_JAVA, newImportJava);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JavaContributionPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).basicRemove(otherEnd, msgs);
			case JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).basicRemove(otherEnd, msgs);
			case JavaContributionPackage.DOCUMENT_ROOT__EXPORT_JAVA:
				return basicSetExportJava(null, msgs);
			case JavaContributionPackage.DOCUMENT_ROOT__IMPORT_JAVA:
				return basicSetImportJava(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaContributionPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return ((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap();
				else return getXMLNSPrefixMap();
			case JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return ((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap();
				else return getXSISchemaLocation();
			case JavaContributionPackage.DOCUMENT_ROOT__EXPORT_JAVA:
				return getExportJava();
			case JavaContributionPackage.DOCUMENT_ROOT__IMPORT_JAVA:
				return getImportJava();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaContributionPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).set(newValue);
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).set(newValue);
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__EXPORT_JAVA:
				setExportJava((JavaExport)newValue);
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__IMPORT_JAVA:
				setImportJava((JavaImport)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__EXPORT_JAVA:
				setExportJava((JavaExport)null);
				return;
			case JavaContributionPackage.DOCUMENT_ROOT__IMPORT_JAVA:
				setImportJava((JavaImport)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaContributionPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case JavaContributionPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case JavaContributionPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case JavaContributionPackage.DOCUMENT_ROOT__EXPORT_JAVA:
				return getExportJava() != null;
			case JavaContributionPackage.DOCUMENT_ROOT__IMPORT_JAVA:
				return getImportJava() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: "); //$NON-NLS-1$
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} // DocumentRootImpl
