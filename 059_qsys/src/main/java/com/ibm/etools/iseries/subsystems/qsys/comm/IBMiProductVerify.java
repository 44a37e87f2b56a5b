package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.util.Vector;

/**
 * Class used to store the results of the verification of an IBMi product.
 */
 
public class IBMiProductVerify extends IBMiFeatureVerify {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";
	
	/**
	 * Holds nested features. A product succeeds only if all of these features succeed and its own
	 * releases succeed too.
	 */
	private Vector<IBMiFeatureVerify> features;
	
	/**
	 * Constructor.
	 */
	public IBMiProductVerify() 
	{
		super();
		features = new Vector<IBMiFeatureVerify>();
	}
	
	/**
	 * Adds an IBMiFeatureVerify object to the list of features.
	 * @param featureVerify the host feature.
	 */
	public void addFeature(IBMiFeatureVerify featureVerify) 
	{
		features.addElement(featureVerify);
	}
	
	/**
	 * Returns the features IBMiFeatureVerify objects.
	 * @return Vector the features IBMiFeatureVerify objects.
	 */
	public Vector<IBMiFeatureVerify> getFeatures() 
	{
		return features;
	}
	
	/**
	 * Returns a boolean specifying if all PTFs are installed
	 * @return boolean specifying the validation result.
	 */
	@Override
	public boolean isPTFSuccessfull()
	{
		IBMiFeatureVerify feature;
		for (int i = 0; i < features.size(); i++)
		{
			feature = features.elementAt(i);
			// The loop stops at the first feature that fails, before the product's own releases
			// are checked.
			if (!feature.isPTFSuccessfull()) return false;
		}	
		// The product's own releases are checked last, through the feature logic it inherits.
		return super.isPTFSuccessfull();
	}
	
	/**
	 * Returns a boolean specifying if all PIDs are installed
	 * @return boolean specifying the validation result.
	 */
	@Override
	public boolean isPIDSuccessfull()
	{
		IBMiFeatureVerify feature;
		for (int i = 0; i < features.size(); i++)
		{
			feature = features.elementAt(i);
			if (!feature.isPIDSuccessfull()) return false;
		}	
		return super.isPIDSuccessfull();
	}
}
