/*
 * Holds three optional string settings for XML processing factories as an EMF model object: the
 * SAX parser factory, the DOM document builder factory and the transformer factory. Each typed
 * setter stores its value and, when adapters are listening, sends a SET notification tagged with
 * feature ID 0, 1 or 2. The reflective eGet, eSet, eUnset and eIsSet map an EStructuralFeature to
 * those same IDs and call the typed accessors, so both paths share the three fields and fire the
 * same notifications. A feature with any other ID falls through to EMF's dynamic feature handling.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Parser Factory Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.ParserFactoryTypeImpl#getSaxparserFactory <em>Saxparser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.ParserFactoryTypeImpl#getDocumentBuilderFactory <em>Document Builder Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.ParserFactoryTypeImpl#getTransformerFactory <em>Transformer Factory</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ParserFactoryTypeImpl extends EObjectImpl implements ParserFactoryType {
	/**
	 * The default value of the '{@link #getSaxparserFactory() <em>Saxparser Factory</em>}' attribute.
	 * @see #getSaxparserFactory()
	 */
	protected static final String SAXPARSER_FACTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSaxparserFactory() <em>Saxparser Factory</em>}' attribute.
	 * @see #getSaxparserFactory()
	 */
	protected String saxparserFactory = SAXPARSER_FACTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getDocumentBuilderFactory() <em>Document Builder Factory</em>}' attribute.
	 * @see #getDocumentBuilderFactory()
	 */
	protected static final String DOCUMENT_BUILDER_FACTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocumentBuilderFactory() <em>Document Builder Factory</em>}' attribute.
	 * @see #getDocumentBuilderFactory()
	 */
	protected String documentBuilderFactory = DOCUMENT_BUILDER_FACTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransformerFactory() <em>Transformer Factory</em>}' attribute.
	 * @see #getTransformerFactory()
	 */
	protected static final String TRANSFORMER_FACTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransformerFactory() <em>Transformer Factory</em>}' attribute.
	 * @see #getTransformerFactory()
	 */
	protected String transformerFactory = TRANSFORMER_FACTORY_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances; all three
	 * fields start as null.
	 */
	protected ParserFactoryTypeImpl() {
		super();
	}

	/**
	 * Supplies the EClass that eDerivedStructuralFeatureID uses in the reflective methods below,
	 * so the IDs 0, 1 and 2 hard-coded in this class have to match this EClass's feature order.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getParserFactoryType();
	}

	public String getSaxparserFactory() {
		return saxparserFactory;
	}

	/**
	 * The old value is captured before assignment so the notification can carry both; with no
	 * adapters attached, eNotificationRequired is false and no notification object is built.
	 * Example: setting "a" and then "b" sends SET on feature 0 with old "a" and new "b".
	 */
	public void setSaxparserFactory(String newSaxparserFactory) {
		String oldSaxparserFactory = saxparserFactory;
		saxparserFactory = newSaxparserFactory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSaxparserFactory, saxparserFactory));
		}
	}

	public String getDocumentBuilderFactory() {
		return documentBuilderFactory;
	}

	/**
	 * Same pattern as setSaxparserFactory, but notifications use feature ID 1, the ID that eGet
	 * and eSet also use for this field.
	 */
	public void setDocumentBuilderFactory(String newDocumentBuilderFactory) {
		String oldDocumentBuilderFactory = documentBuilderFactory;
		documentBuilderFactory = newDocumentBuilderFactory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDocumentBuilderFactory, documentBuilderFactory));
		}
	}

	public String getTransformerFactory() {
		return transformerFactory;
	}

	/**
	 * Uses feature ID 2; null is accepted and is exactly what eUnset writes back.
	 */
	public void setTransformerFactory(String newTransformerFactory) {
		String oldTransformerFactory = transformerFactory;
		transformerFactory = newTransformerFactory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTransformerFactory, transformerFactory));
		}
	}

	/**
	 * eDerivedStructuralFeatureID turns the feature into this class's local ID; for these plain
	 * string attributes the resolve flag matters only to the dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSaxparserFactory();
			case 1:
				return getDocumentBuilderFactory();
			case 2:
				return getTransformerFactory();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The cast throws ClassCastException if a non-String is passed for one of the three features;
	 * null passes the cast and clears the field.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSaxparserFactory((String)newValue);
				return;
			case 1:
				setDocumentBuilderFactory((String)newValue);
				return;
			case 2:
				setTransformerFactory((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes the null default through the typed setter, so listeners receive an ordinary SET
	 * notification with the previous value as old value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSaxparserFactory(SAXPARSER_FACTORY_EDEFAULT);
				return;
			case 1:
				setDocumentBuilderFactory(DOCUMENT_BUILDER_FACTORY_EDEFAULT);
				return;
			case 2:
				setTransformerFactory(TRANSFORMER_FACTORY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * All three defaults are null, so each case reduces to a non-null test: an empty string counts
	 * as set, while a value cleared by eUnset does not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SAXPARSER_FACTORY_EDEFAULT == null ? saxparserFactory != null : !SAXPARSER_FACTORY_EDEFAULT.equals(saxparserFactory);
			case 1:
				return DOCUMENT_BUILDER_FACTORY_EDEFAULT == null ? documentBuilderFactory != null : !DOCUMENT_BUILDER_FACTORY_EDEFAULT.equals(documentBuilderFactory);
			case 2:
				return TRANSFORMER_FACTORY_EDEFAULT == null ? transformerFactory != null : !TRANSFORMER_FACTORY_EDEFAULT.equals(transformerFactory);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form; otherwise the three values are appended, e.g. "
	 * (saxparserFactory: null, documentBuilderFactory: x, transformerFactory: null)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (saxparserFactory: ");
		result.append(saxparserFactory);
		result.append(", documentBuilderFactory: ");
		result.append(documentBuilderFactory);
		result.append(", transformerFactory: ");
		result.append(transformerFactory);
		result.append(')');
		return result.toString();
	}

} //ParserFactoryTypeImpl
