/*
 * Gives a domain type descriptor access to the DomainTypeVariable that contains it, without any
 * field holding that value. Each read takes the delegate owner's container and accepts it only
 * when the containing feature is DomainTypeVariable_DomainTypeDescriptor. The resolved container
 * is then written back as the owner's container. Writes and unsets go through inherited
 * containment helpers, and the reflective overrides route feature id 0 to these methods and every
 * other feature to TypeDescriptorImpl.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.DomainTypeDescriptorGen;
import com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl;

public abstract class DomainTypeDescriptorGenImpl extends TypeDescriptorImpl implements DomainTypeDescriptorGen, TypeDescriptor {
	public final static String copyright = "(c) Copyright IBM Corporation 2003.";

	protected DomainTypeDescriptorGenImpl() {
		super();
	}

  public RefObject initInstance() {
    refSetMetaObject(eClassDomainTypeDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDomainTypeDescriptor() {
    return ePackageModel().getDomainTypeDescriptor();
  }

  public ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

	/**
	 * Answers null when there is no container or when this object sits in some other feature of
	 * its container. Otherwise it resolves the container against this object and stores the result
	 * back so later reads see the resolved object. Any exception, including a container of another
	 * type failing the cast, yields null.
	 */
	public DomainTypeVariable getDomainTypeVariable() {
		try {
			// Get the container reference
			RefBaseObject containerDelegator = ((RefObjectImpl)this).refDelegateOwner().refContainer();
			if (containerDelegator == null) return null;
			if (((RefObjectImpl)this).refDelegateOwner().refContainerSF() != ePackageModel().getDomainTypeVariable_DomainTypeDescriptor()) return null;
		
			RefBaseObject container = ((InternalProxy)containerDelegator).resolve(this);
			((Internals)((RefObjectImpl)this).refDelegateOwner()).refBasicSetContainer(container);

			return (DomainTypeVariable) container;
      } catch (Exception e) { return null; }
	}

	/**
	 * Delegates to the inherited single-valued containment helper with the descriptor-side
	 * feature. The getter later finds the value through the container rather than a field.
	 */
	public void setDomainTypeVariable(DomainTypeVariable newDomainTypeVariable) {
		this.refSetValueForContainSVReference(ePackageModel().getDomainTypeDescriptor_DomainTypeVariable(), newDomainTypeVariable);
	}

	public void unsetDomainTypeVariable() {
		this.refUnsetValueForContainReference(ePackageModel().getDomainTypeDescriptor_DomainTypeVariable());
	}

	/**
	 * True only while the owner is contained through that exact feature; containment anywhere else
	 * counts as unset.
	 */
	public boolean isSetDomainTypeVariable() {
		EReference sf = ePackageModel().getDomainTypeVariable_DomainTypeDescriptor();
		return ((RefObjectImpl)this).refDelegateOwner().refContainer() != null && ((RefObjectImpl)this).refDelegateOwner().refContainerSF() == sf;
	}

	public Object refValue(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refValue(sf);
	    }
		switch (((InternalEClassifier)eClassDomainTypeDescriptor()).getEFeatureId(sfImpl)) {
			case 0: return getDomainTypeVariable();
			default:
				return super.refValue(sf);
		}
	}

	public Object refBasicValue(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refBasicValue(sf);
	    }
		switch (((InternalEClassifier)eClassDomainTypeDescriptor()).getEFeatureId(sfImpl)) {
			// Applies the same container and feature check as getDomainTypeVariable, but resolves
			// with resolveDelete instead of resolve(this). It has no exception guard, so failures
			// reach the caller.
			case 0: 
			{
				// Get the container reference
				RefBaseObject containerDelegator = ((RefObjectImpl)this).refDelegateOwner().refContainer();
				if (containerDelegator == null) return null;
				if (((RefObjectImpl)this).refDelegateOwner().refContainerSF() != ePackageModel().getDomainTypeVariable_DomainTypeDescriptor()) return null;
		
				RefBaseObject container = ((InternalProxy)containerDelegator).resolveDelete();
				((Internals)((RefObjectImpl)this).refDelegateOwner()).refBasicSetContainer(container);

				return (DomainTypeVariable) container;
			}
			default:
				return super.refBasicValue(sf);
		}
	}

	public boolean refIsSet(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refIsSet(sf);
	    }
		switch (((InternalEClassifier)eClassDomainTypeDescriptor()).getEFeatureId(sfImpl)) {
			case 0: return isSetDomainTypeVariable();
			default:
				return super.refIsSet(sf);
		}
	}

	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature; 
	    } catch (ClassCastException e) {
	      super.refSetValue(feature, value);
	    }
		// For id 0 the value must be a DomainTypeVariable, and it is passed to
		// setDomainTypeVariable.
		switch (((InternalEClassifier)eClassDomainTypeDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
				setDomainTypeVariable((DomainTypeVariable)value);
				return;
			default:
				super.refSetValue(feature, value);
				return;
		}
	}

	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature; 
	    } catch (ClassCastException e) {
	      super.refUnsetValue(feature);
	    }
		// Routes id 0 to unsetDomainTypeVariable, so the inherited containment helper detaches
		// this object from its variable.
		switch (((InternalEClassifier)eClassDomainTypeDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
				unsetDomainTypeVariable();
				return;
			default:
				super.refUnsetValue(feature);
				return;
		}
	}
}
