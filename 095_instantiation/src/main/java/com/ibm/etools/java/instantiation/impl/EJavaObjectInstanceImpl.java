package com.ibm.etools.java.instantiation.impl;

import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.java.instantiation.EJavaObjectInstance;
import com.ibm.etools.java.instantiation.InstantiationPackage;

/**
 * Classifier for Java object instances. Every EMetaObject operation is forwarded to a lazily
 * created Ecore meta object delegate, so the instance class and the package live in that delegate,
 * not in this object.
 */
public class EJavaObjectInstanceImpl extends com.ibm.etools.emf.ecore.impl.EClassifierImpl implements EJavaObjectInstance, com.ibm.etools.emf.ecore.EClassifier, com.ibm.etools.emf.ecore.EMetaObject, com.ibm.etools.emf.ref.InternalXMI11 {
public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	protected EJavaObjectInstanceImpl() {
		super();
	}
	private InstantiationPackage eJavaObjectInstancePackage = null;

	public InstantiationPackage ePackageInstantiation() {
		// The package is resolved on first call and then cached per object.
		if (eJavaObjectInstancePackage == null)
			eJavaObjectInstancePackage = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$
		return eJavaObjectInstancePackage;
	}

	/**
	 * This inits the specific instance objects of this type, and any sub-objects it is responsible for.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		// The UUID and ID are constants shared by every instance of this type.
		refSetUUID("com.ibm.etools.java.instantiation.EJavaObjectInstance"); //$NON-NLS-1$

		refSetID("EJavaObjectInstance"); //$NON-NLS-1$

		EcorePackage ecorePkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		// setInstanceClass below forwards to the delegate, so this call is the first point that
		// creates it.
		refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage)ecorePkg).getEMetaObject(7));

		// The static cache holds the IJavaObjectInstance class. It is filled on the first
		// successful lookup and reused after that.
		Class instanceClass = ijavaObjectInstanceClass;
		if (instanceClass == null) {
			try {
				instanceClass = Class.forName("com.ibm.etools.java.instantiation.base.IJavaObjectInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A ClassNotFoundException becomes a NoClassDefFoundError, so the failure is
				// unchecked.
				throw new NoClassDefFoundError(e.getMessage());
			}
			ijavaObjectInstanceClass = instanceClass;
		}
		setInstanceClass(instanceClass);
		initInstanceDelegates();

		InstantiationPackage pkg = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$

		return this;
	}

	/**
	 * After the superclass sets up its delegates, the meta object delegate gets this object's
	 * delegate owner. The delegate then reports the same owner as this wrapper.
	 */
	protected void initInstanceDelegates() {
		super.initInstanceDelegates();
		((com.ibm.etools.emf.ref.impl.RefObjectImpl)getEMetaObjectDelegate()).refSetDelegateOwner(((com.ibm.etools.emf.ref.impl.RefObjectImpl)this).refDelegateOwner());
	}

private com.ibm.etools.emf.ecore.impl.EMetaObjectImpl eMetaObjectDelegate = null;

	static Class ijavaObjectInstanceClass;
	/**
	 * The delegate is created from the Ecore package the first time it is needed and initialised
	 * right away, so callers never see an uninitialised delegate. There is no locking, so two
	 * threads calling this at once could each create one.
	 */
	protected com.ibm.etools.emf.ecore.impl.EMetaObjectImpl getEMetaObjectDelegate() {
		if (eMetaObjectDelegate == null) {
			com.ibm.etools.emf.ecore.EcorePackage pkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			eMetaObjectDelegate = (com.ibm.etools.emf.ecore.impl.EMetaObjectImpl)((com.ibm.etools.emf.ecore.EPackage)pkg).eCreateInstance(18);
			eMetaObjectDelegate.initInstance();
		}
		return eMetaObjectDelegate;
	}

	/**
	* Gets the metaEMetaObject value.
	*/
	public com.ibm.etools.emf.ecore.meta.MetaEMetaObject metaEMetaObject()
	{
		// This and the following accessors hold no state of their own. Each one triggers creation
		// of the delegate if it does not exist yet.
		return getEMetaObjectDelegate().metaEMetaObject();
	}

	/**
	* Gets the ePackage value.
	*/
	public com.ibm.etools.emf.ecore.EcorePackage ePackageEcore()
	{
		return getEMetaObjectDelegate().ePackageEcore();
	}

	/**
	* Gets the eClass.
	*/
	public com.ibm.etools.emf.ecore.EClass eClassEMetaObject()
	{
		return getEMetaObjectDelegate().eClassEMetaObject();
	}

	/**
	* Gets the instanceClass value.
	* @return java.lang.Class
	*/
	public java.lang.Class getInstanceClass()
	{
		return getEMetaObjectDelegate().getInstanceClass();
	}

	/**
	* Sets the instanceClass value.
	* @param anInstanceClass java.lang.Class the new instanceClass value
	*/
	public void setInstanceClass(java.lang.Class anInstanceClass)
	{
		getEMetaObjectDelegate().setInstanceClass(anInstanceClass);
	}

	/**
	* Unsets the instanceClass value.
	*/
	public void unsetInstanceClass()
	{
		getEMetaObjectDelegate().unsetInstanceClass();
	}

	/**
	* Determines whether the instanceClass value is set.
	* @return boolean
	*/
	public boolean isSetInstanceClass()
	{
		return getEMetaObjectDelegate().isSetInstanceClass();
	}

	/**
	* Gets the package value.
	* @return com.ibm.etools.emf.ecore.EPackage
	*/
	public com.ibm.etools.emf.ecore.EPackage getEPackage()
	{
		return getEMetaObjectDelegate().getEPackage();
	}

	/**
	* Sets the package value.
	* @param aPackage com.ibm.etools.emf.ecore.EPackage the new ePackage value
	*/
	public void setEPackage(com.ibm.etools.emf.ecore.EPackage aPackage)
	{
		getEMetaObjectDelegate().setEPackage(aPackage);
	}

	/**
	* Unsets the ePackage value.
	*/
	public void unsetEPackage()
	{
		getEMetaObjectDelegate().unsetEPackage();
	}

	/**
	* Determines whether the ePackage value is set.
	* @return boolean
	*/
	public boolean isSetEPackage()
	{
		return getEMetaObjectDelegate().isSetEPackage();
	}

	/**
	* EMetaObjectImpl Operation
	* @param aContext java.lang.Object
	*/
	public boolean isInstance(java.lang.Object aContext) {
		return getEMetaObjectDelegate().isInstance(aContext);
	}

	/**
	* EMetaObjectImpl Operation
	* @param anInstanceClassName java.lang.String
	*/
	public void setInstanceClass(java.lang.String anInstanceClassName) {
		getEMetaObjectDelegate().setInstanceClass(anInstanceClassName);
	}

    /**
     * Answers the package of the meta object delegate.
     */
    public com.ibm.etools.emf.ref.RefPackage refPackage(){
        // The package is answered by the delegate, not by this object's own lineage.
        return getEMetaObjectDelegate().refPackage();
    }

	/**
	 * Gets the xMI11Name.
	 */
	public String getXMI11Name()
	{
		// The XMI 1.1 name is fixed. It matches the ID from initInstance.
		return "EJavaObjectInstance"; //$NON-NLS-1$
	}
	
	/**
	 * Sets the xMI11Name; the value is ignored.
	 */
	public void setXMI11Name(String aXMI11Name) {
	}	
}
