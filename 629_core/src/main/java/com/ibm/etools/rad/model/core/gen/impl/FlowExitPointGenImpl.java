/*
 * Adds to an exit point a single list feature, FlowExitReferences, which is created lazily and
 * owned by refDelegateOwner(), and exposes it through reflection. refValue and refBasicValue map
 * feature id 0 within FlowExitPoint to this list. Any other id, or a feature that is not an
 * EStructuralFeature, goes to ExitPointImpl, and the other reflective operations are inherited
 * unchanged.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.FlowExitPointGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ExitPointImpl;

public abstract class FlowExitPointGenImpl extends ExitPointImpl 
	implements FlowExitPointGen, ExitPoint
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	// Generated flags and fields
    protected EList flowExitReferences = null;

	
    protected FlowExitPointGenImpl() {
        super();
}
    public RefObject initInstance() {
		refSetMetaObject(eClassFlowExitPoint());
		initInstanceDelegates();
		return this;
	}

    public EClass eClassFlowExitPoint() {
        return ePackageModel().getFlowExitPoint();
    }

    public ModelPackage ePackageModel() {
        return (ModelPackage)RefRegister.getPackage("core.xmi");
    }

    // FlowExitPoint attribute getter/setter methods
    public EList getFlowExitReferences() {
        // Built on the first call and reused afterwards, so callers change the model by editing
        // the returned list.
        if (flowExitReferences == null)
            flowExitReferences = newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getFlowExitPoint_FlowExitReferences(), true);
        return flowExitReferences;
	}

	// Generic reflective methods
	
    /**
	* This method will return the feature values
	*/
    public Object refValue(RefStructuralFeature sf) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refValue(sf);
		}      

        switch (((InternalEClassifier) eClassFlowExitPoint()).getEFeatureId(feature)) {
		case  0:
			// Reading through the getter means a reflective read creates the list if it does not
			// yet exist.
			return getFlowExitReferences();
        default:
			return super.refValue(sf);
        }

	}   
    
    
    /**
	* This method will return the feature values without resolving the proxy.
	*/
    public Object refBasicValue(RefStructuralFeature sf) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		}
		catch (ClassCastException exc) {
			return super.refBasicValue(sf);
		}   
        switch (((InternalEClassifier) eClassFlowExitPoint()).getEFeatureId(feature)) {
		case  0:
			// Returns the field as stored, which stays null until getFlowExitReferences has run
			// once.
			return this.flowExitReferences;
			default: return super.refBasicValue(sf);
		}
	}
	
}
