package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ExternalRADMenuItemGen;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.impl.AbstractMenuItemImpl;
import com.ibm.etools.rad.model.core.impl.FieldDisplayImpl;

/**
 * ExternalRADMenuItem
 * 
 */
public abstract class ExternalRADMenuItemGenImpl extends FieldDisplayImpl implements ExternalRADMenuItemGen, FieldDisplay, AbstractMenuItem {

public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Constructor, initialized by the factory class, but subclasses may also choose to use them.
 */
 protected ExternalRADMenuItemGenImpl() {
super();
} 
        
/**
 * The metaobject is set before the delegates are initialised, so the instance already carries its
 * EClass when the delegate owner is wired up.
 */
public RefObject initInstance() {
	    
	//Set the metaobject of the initialized instance:
	refSetMetaObject(eClassExternalRADMenuItem());

	//Initialize delegate objects, if any:
	initInstanceDelegates();

	return this;
}
//Initialize delegate objects, if any:
protected void initInstanceDelegates() {
	// The superclass delegates are set up first; then the menu item delegate is told which object
	// owns it, so that notifications it raises name this instance.
	super.initInstanceDelegates();
	((RefObjectImpl)getAbstractMenuItemDelegate()).refSetDelegateOwner(refDelegateOwner());
}
/**
 * Retrieve the MetaObject which represents the ExternalRADMenuItem class.
 * @return com.ibm.etools.emf.ecore.EClass
 */
public EClass eClassExternalRADMenuItem() {
	return (EClass)((ModelPackage)RefRegister.getPackage("core.xmi")).getExternalRADMenuItem();
}
/**
   * Retrieve the Package Object for Model.
   * @return com.ibm.etools.rad.model.core.ModelPackage
   */
  public ModelPackage ePackageModel() {
  	return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
/* This is the instance of the AbstractMenuItemImpl
 * which this class extends through delegation, created lazily:
 * */
  	private AbstractMenuItemImpl abstractMenuItemDelegate = null;
/**
 * Created on first use through the active factory, so the factory must be active before the first
 * call; later calls return the same instance.
 */
protected AbstractMenuItemImpl getAbstractMenuItemDelegate() {
if (abstractMenuItemDelegate == null)
abstractMenuItemDelegate =  (AbstractMenuItemImpl)((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createAbstractMenuItem();
return abstractMenuItemDelegate;
}/**
				   * Retrieve the MetaObject which represents the AbstractMenuItem class.
				   * @return com.ibm.etools.emf.ecore.EClass
				   */
				  public EClass eClassAbstractMenuItem() {
				  	// Forwarded to the delegate, so the answer comes from the delegate's class.
				  	return (EClass)((AbstractMenuItemGenImpl)getAbstractMenuItemDelegate()).eClassAbstractMenuItem();
				  }/**
										   * Retrieve the MetaObject which represents the RADMenuEntry class.
										   * @return com.ibm.etools.emf.ecore.EClass
										   */
										  public EClass eClassRADMenuEntry() {
										  	// The delegate is cast to RADMenuEntryGenImpl here;
										  	// this only succeeds when the factory's
										  	// AbstractMenuItem is also of that type.
										  	return (EClass)((RADMenuEntryGenImpl)getAbstractMenuItemDelegate()).eClassRADMenuEntry();
										  }
									}
