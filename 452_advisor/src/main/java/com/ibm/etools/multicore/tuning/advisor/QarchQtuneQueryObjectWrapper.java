package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

/**
 * QarchQtuneQueryObjectWrapper
 * 
 * This class is a wrapper that can be used when matching a runtime host to
 * the build host and the module's min/ideal platform settings.  It is simply
 * a packaging container to pass the runtime host model and the build host
 * model (sources for hostname and CPUType) as well as the min/ideal platform
 * to the inference engine.
 *
 */
public class QarchQtuneQueryObjectWrapper implements IQueryObject {

	/**
	 * Stored as given, without copying or validation. attribute_test checks the types and rejects
	 * anything that is not an IHostModel.
	 */
	private IDataModel  _runtimeModel;
	private IDataModel  _buildModel;
	/**
	 * Raw setting text. attribute_test resolves "AUTO" itself; any other text is treated as a CPU
	 * model name.
	 */
	private String		_minPlatform;
	/**
	 * Raw setting text. "AUTO" and "BALANCED" are resolved by attribute_test; null means
	 * unspecified.
	 */
	private String		_idealPlatform;
	
	/**
	 * 
	 * Constructs an QarchQtuneQueryObjectWrapper from two
	 * IDataModel objects and min/idealPlatform
	 * 
	 * @param runtimeModel  IDataModel, expected to be an IHostModel instance.
	 * @param buildModel    IDataModel, expected to be an IHostModel instance.
	 * @param minPlatform   String (could be "AUTO")
	 * @param idealPlatform String (could be "BALANCED" or "AUTO")
	 */
	public QarchQtuneQueryObjectWrapper(IDataModel runtimeModel, IDataModel buildModel,
			String minPlatform, String idealPlatform){
		// Nulls are accepted here. attribute_test treats a null model as "cannot test" and returns
		// 0.0.
		_runtimeModel = runtimeModel;
		_buildModel = buildModel;
		_minPlatform = minPlatform;
		_idealPlatform = idealPlatform;
	}
	
	/**
	 * Returns the runtime host data model which should be 
	 * an IHostModel instance.
	 * 
	 * @return the runtime host data model
	 */
	public IDataModel getRuntimeModel(){
		return _runtimeModel;
	}
	
	/**
	 * Returns the build host data model which should be 
	 * an IHostModel instance.
	 * 
	 * @return the build host data model
	 */
	public IDataModel getBuildModel(){
		return _buildModel;
	}
	
	/**
	 * Returns the minPlatform recorded for the module.
	 * This could be:
	 *    null            (meaning unspecified).
	 *    AUTO            to indicate default 
	 *    PPC,PPC64,POWER5,POWER6,POWER7
	 *    
	 * @return the minPlatform
	 */
	public String getMinPlatform() {
		return _minPlatform;
	}
	
	/**
	 * Returns the idealPlatform recorded for the module.
	 * This could be:
	 *    null            (meaning unspecified).
	 *    BALANCED        default to POWER7
	 *    AUTO            to indicate use buildHost arch
	 *    PPC,PPC64,POWER5,POWER6,POWER7
	 *    
	 * @return the idealPlatform
	 */
	public String getIdealPlatform() {
		return _idealPlatform;
	}
	
	/**
	 * This method is part of the IQueryObject interface but 
	 * is not currently used.
	 * 
	 * @see com.ibm.etools.multicore.plie.interfaces.IQueryObject#getFieldByName(java.lang.String)
	 */
	@Override
	public Object getFieldByName(String fieldName) throws NoSuchFieldException {
		// Returns null for every field name and never throws.
		return null; //Not implemented
	}
}
