/*
 * Builds a menu item that is a trigger display by inheritance and gets its abstract-menu-item and
 * menu-entry metaclass answers from a delegate. The delegate is created lazily from the active
 * model factory. initInstance binds the RADMenuItem metaclass, then initInstanceDelegates runs the
 * parent setup and gives the delegate this object's delegate owner, so both share one owner.
 * eClassAbstractMenuItem and eClassRADMenuEntry are forwarded to that delegate.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.RADMenuItemGen;
import com.ibm.etools.rad.model.core.impl.AbstractMenuItemImpl;
import com.ibm.etools.rad.model.core.impl.TriggerDisplayImpl;

public abstract class RADMenuItemGenImpl extends TriggerDisplayImpl implements RADMenuItemGen, TriggerDisplay, AbstractMenuItem {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$


	/*****************************************
	 * 
	 * Constructor.
	 * 
	 ******************************************/
	protected RADMenuItemGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassRADMenuItem());
		initInstanceDelegates();
		return this;
	}

	/**
	 * The parent delegates are set up first. Calling getAbstractMenuItemDelegate here also forces
	 * the lazy delegate to exist once initialization runs.
	 */
	protected void initInstanceDelegates() {
		super.initInstanceDelegates();

		((RefObjectImpl) getAbstractMenuItemDelegate())
		 .refSetDelegateOwner(this.refDelegateOwner());
	}

	public EClass eClassRADMenuItem() {
		return ePackageModel().getRADMenuItem();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	private AbstractMenuItemImpl abstractMenuItemDelegate = null;

	/**
	 * Created on first call and reused afterwards. The cast requires the active factory's
	 * createAbstractMenuItem to return an AbstractMenuItemImpl.
	 */
	protected AbstractMenuItemImpl getAbstractMenuItemDelegate(){
		if (abstractMenuItemDelegate == null) {
			abstractMenuItemDelegate = (AbstractMenuItemImpl) ((ModelFactoryGen) ModelFactoryGenImpl
            .getActiveFactory()).createAbstractMenuItem();
		}
		return abstractMenuItemDelegate;
	}

	public EClass eClassAbstractMenuItem() {
		return ((AbstractMenuItemGenImpl) getAbstractMenuItemDelegate()).eClassAbstractMenuItem();
	}



	/**
	 * EMF mixin inheritance multiplicity greater than one on (RADMenuItem, RADMenuEntry)
	 */
	public EClass eClassRADMenuEntry() {
		// The delegate is cast to RADMenuEntryGenImpl, so this only works when the factory's
		// object also extends that class.
		return ((RADMenuEntryGenImpl) getAbstractMenuItemDelegate()).eClassRADMenuEntry();
	}



}
