/*
 * Stores three optional strings, one each for a SAX parser factory, a document builder factory and
 * a transformer factory, as an EMF model object with feature numbers 0, 1 and 2. Each typed setter
 * assigns its field and, if listeners are attached, fires a SET notification carrying the old and
 * new values. The reflective eGet, eSet, eUnset and eIsSet switch on the same numbers and delegate
 * to those setters and fields. Features outside 0 to 2 go to the base class's dynamic handlers.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Parser Factory</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ParserFactoryTypeImpl#getSaxparserFactory <em>Saxparser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ParserFactoryTypeImpl#getDocumentBuilderFactory <em>Document Builder Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ParserFactoryTypeImpl#getTransformerFactory <em>Transformer Factory</em>}</li>
 * </ul>
 * </p>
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
	 * Protected, so code outside this package and its subclasses cannot use new; all three strings
	 * start as null.
	 */
	protected ParserFactoryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns this type's metaclass from the package singleton, which reflective callers see
		// as the object's static class.
		return WeblogicApplication10Package.eINSTANCE.getParserFactoryType();
	}

	public String getSaxparserFactory() {
		return saxparserFactory;
	}

	/**
	 * Assigns without comparing, so a feature-0 SET fires even when the value is unchanged;
	 * storing null makes eIsSet report the feature unset.
	 */
	public void setSaxparserFactory(String newSaxparserFactory) {
		String oldSaxparserFactory = saxparserFactory;
		saxparserFactory = newSaxparserFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSaxparserFactory, saxparserFactory));
	}

	public String getDocumentBuilderFactory() {
		return documentBuilderFactory;
	}

	/**
	 * Same pattern as the SAX setter, notifying with feature number 1.
	 */
	public void setDocumentBuilderFactory(String newDocumentBuilderFactory) {
		String oldDocumentBuilderFactory = documentBuilderFactory;
		documentBuilderFactory = newDocumentBuilderFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDocumentBuilderFactory, documentBuilderFactory));
	}

	public String getTransformerFactory() {
		return transformerFactory;
	}

	/**
	 * Same pattern again, notifying with feature number 2.
	 */
	public void setTransformerFactory(String newTransformerFactory) {
		String oldTransformerFactory = transformerFactory;
		transformerFactory = newTransformerFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTransformerFactory, transformerFactory));
	}

	/**
	 * Maps feature numbers 0 to 2 onto the getters; the resolve flag is passed on only for unknown
	 * features.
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
	 * Routes writes through the typed setters so they notify the same way; a non-String value
	 * fails at the cast with ClassCastException.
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
	 * Resets each field to its null default through the setter, so listeners are still notified.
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
	 * With null defaults, each case is a plain non-null test.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// For example, after setSaxparserFactory with any string this returns true, and
				// after eUnset it returns false.
				return SAXPARSER_FACTORY_EDEFAULT == null ? saxparserFactory != null : !SAXPARSER_FACTORY_EDEFAULT.equals(saxparserFactory);
			case 1:
				return DOCUMENT_BUILDER_FACTORY_EDEFAULT == null ? documentBuilderFactory != null : !DOCUMENT_BUILDER_FACTORY_EDEFAULT.equals(documentBuilderFactory);
			case 2:
				return TRANSFORMER_FACTORY_EDEFAULT == null ? transformerFactory != null : !TRANSFORMER_FACTORY_EDEFAULT.equals(transformerFactory);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints the three strings in declaration order, for example "... (saxparserFactory: null,
	 * documentBuilderFactory: x, transformerFactory: null)".
	 */
	public String toString() {
		// A proxy prints only the base form, without field values.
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
