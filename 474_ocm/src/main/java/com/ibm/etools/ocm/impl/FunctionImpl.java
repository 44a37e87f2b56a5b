package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EFunction;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.emf.ecore.EParameter;
import com.ibm.etools.emf.ecore.EProcedure;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.ECollections;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.ocm.Function;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;

import java.util.Iterator;
import java.util.List;

/**
 * A Function Java representation of the OCM UML '&lt;em&gt;Function&lt;/em&gt;' Metamodel.
 *  
 * 
 * @see com.ibm.etools.ocm.Function
 * @see com.ibm.etools.ocm.OCMFactory
 * @see com.ibm.etools.ocm.OCMPackage
 */
public class FunctionImpl extends NodeImpl implements Function, Node {
    public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$

    /**
     * The cached value of the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference.
     * @see com.ibm.etools.ocm.Function#getInvokes()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected EOperation invokes = null;

    /**
     * The shadow flag for the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference.
     * @see com.ibm.etools.ocm.Function#getInvokes() 
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected boolean setInvokes = false;


    /**
     * Constructor, creates a new instance of the Function model object.
     * 
     * Initialization of the object is completed by sub-class.
     *
     * @see com.ibm.etools.ocm.OCMFactory#createFunction()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected FunctionImpl() {
    }


    /**
     * Initialize the state of the object.
     *
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassFunction());
        initInstanceDelegates();
        return this;
    }


    /**
     * Return the meta-object for this class.
     *
     * @see com.ibm.etools.ocm.OCMPackage#getFunction()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public EClass eClassFunction() {
        return ((OCMPackage) RefRegister.getPackage("OCM.xmi")).getFunction();
    }


    /**
     * Return the package of this class.
     *
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public OCMPackage ePackageOCM() {
        return ((OCMPackage) RefRegister.getPackage("OCM.xmi"));
    }


    /**
     * Return the value of the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference.
     *
     * @return the value of the '<em>Invokes</em>' reference
     * @see com.ibm.etools.ocm.OCMPackage#getFunction_Invokes()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public EOperation getInvokes() {
        try {
            if (this.invokes == null)
                return null;
            this.invokes = (EOperation) ((InternalProxy) this.invokes).resolve(this, ePackageOCM().getFunction_Invokes());
            if (this.invokes == null) {
                this.setInvokes = false;
            }
            return this.invokes;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Set the value of the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference.
     *
     * @param newInvokes the new value of the '<em>Invokes</em>' reference
     * @ocm:property-info none
     * @see com.ibm.etools.ocm.OCMPackage#getFunction_Invokes()
     * @generated This field/method will be replaced during code generation 
     */
    public void setInvokes(EOperation newInvokes) {
        refSetValueForSimpleSF(ePackageOCM().getFunction_Invokes(), this.invokes, newInvokes);
    }


    /**
     * Unset the value of the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference.
     *
     * @ocm:property-info none
     * @see #setInvokes(EOperation)
     * @generated This field/method will be replaced during code generation 
     */
    public void unsetInvokes() {
        refUnsetValueForSimpleSF(ePackageOCM().getFunction_Invokes());
    }


    /**
     * Return whether the value of the '{@link com.ibm.etools.ocm.Function#getInvokes() <em>Invokes</em>}' reference is set.
     *
     * @return whether the value of the '<em>Invokes</em>' reference is set
     * @ocm:property-info none
     * @see #setInvokes(EOperation)
     * @generated This field/method will be replaced during code generation 
     */
    public boolean isSetInvokes() {
        return this.setInvokes;
    }


    /**
     * Return the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to return the value.
     *
     * @return Object
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Object refValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refValue(someFeature);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                value = getInvokes();
                return value;
            }
            default: {
                break;
            }
        }
        return super.refValue(someFeature);
    }


    /**
     * Return the original value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to return the value.
     *
     * @return Object
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Object refBasicValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicValue(someFeature);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                if (this.setInvokes && this.invokes != null) {
                    if (((InternalProxy) this.invokes).refIsDeleted()) {
                        this.invokes = null;
                        this.setInvokes = false;
                    }
                    value = this.invokes;
                } else {
                    value = null;
                }
                return value;
            }
            default: {
                break;
            }
        }
        return super.refBasicValue(someFeature);
    }


    /**
     * Return whether the given feature has been set.
     *
     * @return boolean
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public boolean refIsSet(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refIsSet(someFeature);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                return isSetInvokes();
            }
            default: {
                break;
            }
        }
        return super.refIsSet(someFeature);
    }


    /**
     * Set the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to set the value.
     * @param value The new value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public void refSetValue(RefStructuralFeature someFeature, Object value) {
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            super.refSetValue(someFeature, value);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                setInvokes((EOperation) value);
                return;
            }
            default: {
                break;
            }
        }
        super.refSetValue(someFeature, value);
    }


    /**
     * Set the value of the given feature, return the 'basic' notification.
     *
     * @param someFeature The RefStructuralFeature for which to set the value.
     * @param value The new value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Notification refBasicSetValue(RefStructuralFeature someFeature, Object value) {
        Notification notification = null;
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicSetValue(someFeature, value);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                EOperation oldInvokes = this.invokes;
                this.invokes = (EOperation) value;
                this.setInvokes = true;
                notification = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getFunction_Invokes(), oldInvokes, value);
                return notification;
            }
            default: {
                break;
            }
        }
        return super.refBasicSetValue(someFeature, value);
    }


    /**
     * Unset the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to unset the value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public void refUnsetValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            super.refUnsetValue(someFeature);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                unsetInvokes();
                return;
            }
            default: {
                break;
            }
        }
        super.refUnsetValue(someFeature);
    }


    /**
     * Unset the value of the given feature, return the 'basic' notification.
     *
     * @param someFeature The RefStructuralFeature for which to unset the value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Notification refBasicUnsetValue(RefStructuralFeature someFeature) {
        Notification notification = null;
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicUnsetValue(someFeature);
        }
        switch (((InternalEClassifier) eClassFunction()).getEFeatureId(eFeature)) {
            case 0: {
                EOperation oldInvokes = this.invokes;
                this.invokes = null;
                this.setInvokes = false;
                notification = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getFunction_Invokes(), oldInvokes, null);
                return notification;
            }
            default: {
                break;
            }
        }
        return super.refBasicUnsetValue(someFeature);
    }

	/*
	 * @see Node#getTerminal(String)
	 */
	public Terminal getTerminal(String name) {
		EOperation operation = getInvokes();
		if (operation == null) {
			return null;
		}
		List parms = ((EProcedure)operation).getEInputParameters();
		for(Iterator i=parms.iterator(); i.hasNext();) {
			EParameter param = (EParameter)i.next();
			if (name.equals(param.refName())) {
				return ParameterTerminalImpl.getTerminal(param);
			}
		}
		parms = ((EFunction)operation).getEOutputParameters();
		for(Iterator i=parms.iterator(); i.hasNext();) {
			EParameter param = (EParameter)i.next();
			if (name.equals(param.refName())) {
				return ParameterTerminalImpl.getTerminal(param);
			}
		}
		return null;
	}
	
	/*
	 * @see Node#getInTerminals()
	 */
	public EList getInTerminals() {
		EProcedure invokes = (EProcedure) getInvokes();
		if (invokes == null) {
			return EMPTY_LIST;
		}
		List parms = invokes.getEInputParameters();
		if (parms.isEmpty()) {
			return EMPTY_LIST;
		}
		EList list = new EListImpl(parms.size());
		for (Iterator it=parms.iterator();it.hasNext();) {
			EParameter param = (EParameter) it.next();
			list.add(ParameterTerminalImpl.getTerminal(param));
		}
		return ECollections.unmodifiableEList(list);
	}

	/*
	 * @see Node#getOutTerminals()
	 */
	public EList getOutTerminals() {
		EFunction invokes = (EFunction) getInvokes();
		if (invokes == null) {
			return EMPTY_LIST;
		}
		List parms = invokes.getEOutputParameters();
		if (parms.isEmpty()) {
			return EMPTY_LIST;
		}
		EList list = new EListImpl(parms.size());
		for (Iterator it=parms.iterator();it.hasNext();) {
			EParameter param = (EParameter) it.next();
			list.add(ParameterTerminalImpl.getTerminal(param));
		}
		return ECollections.unmodifiableEList(list);
	}

}
