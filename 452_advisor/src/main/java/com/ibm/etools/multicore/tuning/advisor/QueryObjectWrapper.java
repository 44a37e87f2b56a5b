package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

/**
 * QueryObjectWrapper
 * 
 * This class serves as a wrapper for the IDataModel
 * interface to make it possible for this interface to
 * be used with the insight project code.
 *
 */
public class QueryObjectWrapper implements IQueryObject{

	public static final String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$
	/**
	 * Held by reference and may be null; nothing is checked here.
	 */
	private IDataModel _dataModel;
	
	/**
	 * Constructs a QueryObjectWrapper from an IDataModel
	 * 
	 * @param dataModel
	 */
	public QueryObjectWrapper(IDataModel dataModel){
		// Stores the model as given, including null.
		_dataModel = dataModel;
	}
	
	/**
	 * Returns the IDataModel passed into the QueryObjectWrapper.
	 * 
	 * @return the wrapped IDataModel
	 */
	public IDataModel getDataModel() {
		return _dataModel;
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
