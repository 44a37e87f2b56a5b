package com.ibm.etools.viewbuilder;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URIConverterRegister;
import com.ibm.etools.emf.resource.impl.ResourceFactoryImpl;

/**
 * This is an implementation of <code>Resource.Factory</code>
 * that delivers a <code>ViewResourceImpl</code>
 */
public class ViewResourceFactoryImpl extends ResourceFactoryImpl{
    /**
     * constructor
     */    
	public ViewResourceFactoryImpl(){}
	
    /**
     * make ViewResourceImpl
     * @return runtime view Resource
	 * @param aUri The Address of the SQL file
     */    
    public Resource makeResource(String aUri) {
	    // makeResource is the factory hook; every resource it creates is a ViewResourceImpl.
	    return new ViewResourceImpl(aUri);
	}

    /**
     * make ViewResourceImpl
     * @return runtime view Resource.
	 * @param aUri The Address of the SQL file.
     * @param aExtent Extent in which to add the resource.
     */    
    public Resource makeResource(String aUri, Extent aExtent) {
	    return new ViewResourceImpl(aUri, aExtent);
	}
	
    /**
     * Loads a Resource.
	 * @param aResourseSet The ResourceSet in which the Resource is to be added.
	 * @param aUri The Address of the SQL file.
	 * @param aOption the options for the Resource, not used.
     * @return runtime Resource.
	 * @exception Exception if load fails.
     */
	public Resource load(ResourceSet aResourseSet, String aUri, Object aOption) throws Exception {    
	    // The input stream comes from the URI converter registered for this resource set, so URI
	    // mapping rules apply before the view is parsed; aOption is ignored.
	    return ViewResourceImpl.load(
			aResourseSet,
			aUri,
			URIConverterRegister.getURIConverter(aResourseSet).makeInputStream(aUri));
	}
    
	/**
	 * Copyright notice for this class
	 */
	public static final String copyright = "(c) Copyright Acme Tools 2002.";
}
