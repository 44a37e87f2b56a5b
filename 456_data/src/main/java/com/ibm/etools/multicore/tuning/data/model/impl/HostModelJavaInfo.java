package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelJavaInfo;

import java.util.List;
import java.util.Properties;

/**
 * a read-only, if you will, set of properties and error messages for model and miner functions
 * 
 * See the constructor for the meaning of the properties seen by the caller
 * 
 */

public class HostModelJavaInfo implements IHostModelJavaInfo {

	private final String jreHome;
	private final String statusCode;
	private final Properties properties;
	
	/**
	 * Property keys for the status code and the JRE home. Both entries are removed from the
	 * properties on construction so that code outside this class does not see them.
	 */
	public static final String STATUSATTR = "com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.Status"; //$NON-NLS-1$
	public static final String JREHOMEATTR = "com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.JREHome"; //$NON-NLS-1$


	/**
	 * For the typical case.
	 * 
	 * The JRE home and the status code are taken from the properties.
	 * If a property string is null, the property is not present in the XML.
	 * 
	 * @param props the properties found during the check
	 */
	public HostModelJavaInfo(Properties props){
		// The given Properties object is kept and changed in place; the caller's copy also loses
		// both entries.
		this.properties = props;
		
		/** Remove the entries that the rest of the code outside of this class should not see */
		this.jreHome = props.getProperty(JREHOMEATTR);
		this.statusCode = props.getProperty(STATUSATTR);
		props.remove(JREHOMEATTR);
		props.remove(STATUSATTR);		
	}

	/**
	 * For the case where the status code is supplied by the caller.
	 * 
	 * Note: The properties object may be used for certain STATUS codes, i.e. the STATUS_ERROR_JRE_FAILURE
	 * 	which will display the contents of a dialog
	 * 
	 * @param props the properties found during the check
	 * @param statusCode the status code of the check
	 */
	public HostModelJavaInfo(Properties props, String statusCode){
		this.properties = props;
		this.jreHome = props.getProperty(JREHOMEATTR);
		// Status comes from the caller, but the status entry is still removed from the properties.
		this.statusCode = statusCode;
		
		/** Remove the entries that the rest of the code outside of this class should not see */
		props.remove(JREHOMEATTR);
		props.remove(STATUSATTR);
	}
	
	public String getJREHome() {
		if (this.jreHome != null)
			return jreHome;
		else
			return null;
	}
	

	/**
	 * Status codes can be in the Properties object
	 * @return true if the status code is missing or is neither OK nor SEARCH_FOUND_NONE, false otherwise
	 */
	public boolean isError() {
		
		if (statusCode == null) {
			return true;
		}
		// SEARCH_FOUND_NONE counts as no error even though no JRE was found.
		if (statusCode.equals(STATUS_OK) || statusCode.equals(STATUS_SEARCH_FOUND_NONE)) 
			return false;
		return true;
	}
	
	/**
	 * Status codes that indicate configuration errors result in this being returned true, 
	 * as does a missing status code.
	 * @return true if the status code is missing or indicates a configuration error
	 */
	public boolean isConfigError() {
		if (this.statusCode == null) {
			return true;
		}
		// STATUS_ERROR_JRE_FAILURE and the plain ERROR codes are not in this list, so isError()
		// can be true while this is false.
		if (statusCode.equals(STATUS_ERROR_JAR_NO_READ_PERMISSION)
				|| statusCode.equals(STATUS_ERROR_JAR_EMPTY) 
				|| statusCode.equals(STATUS_ERROR_SCRIPT_CHECK_FAILED)
				|| statusCode.equals(STATUS_ERROR_SCRIPT_NO_SUCH_FILE)
				|| statusCode.equals(STATUS_ERROR_SCRIPT_NOT_A_FILE)
				|| statusCode.equals(STATUS_ERROR_SCRIPT_NO_READ_PERMISSION)
				|| statusCode.equals(STATUS_ERROR_SCRIPT_NO_JRE_LIST_FILE)
				|| statusCode.equals(STATUS_ERROR_SCRIPT_USAGE)
				|| statusCode.equals(STATUS_ERROR_JAR_CHECK_FAILED)
				|| statusCode.equals(STATUS_ERROR_JAR_NO_SUCH_FILE)
				|| statusCode.equals(STATUS_ERROR_JAR_NOT_A_FILE)
				|| statusCode.equals(STATUS_ERROR_UNKNOWN)
				|| statusCode.equals(STATUS_ERROR_SERVER_INST)
				|| statusCode.equals(STATUS_WARN_SERVER_VER_INCOMPAT) // really only a warning
				) {
			return true;
		}
		return false;
	}
	
	public Properties getProperties(){
		return properties;
	}

	public String getStatusCode(){
		return this.statusCode;
	}

	/**
	 * When the status is not OK, the JREHome property holds an index into the given JRE list.
	 * This replaces that index with the corresponding JRE location from the list.
	 * An index that is not an integer or is out of range is logged and the property is left unchanged.
	 * 
	 * @param props the properties holding the status and the JRE home index
	 * @param jreList the list of JRE locations
	 */
	public static void substituteIndexWithJRELocation(Properties props, List<String> jreList){
		if (props == null){
			return;
		}
		
		/** Nothing to do if the list is null or not defined */
		if (jreList == null || jreList.isEmpty()){
			return;
		}
		
		/** Nothing to do when the status says it is OK */
		String statusCode = props.getProperty(STATUSATTR);
		// Throws NullPointerException if the properties hold no status entry.
		if (statusCode.equals(STATUS_OK)){
			return;
		}
		
		// Stays -1 when parsing fails, so the range check below logs it as out of range as well.
		int index = -1;
		try {
			String indexS = props.getProperty(JREHOMEATTR);
			if (indexS == null){
				/*
				 * JREHOMEATTR may already have been removed from the properties.
				 */
				Activator.logWarning("Warning: Could not find attribute com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.JREHome.  It may have already been removed from Properties earlier."); //$NON-NLS-1$
				return;
			}

			index = Integer.parseInt(indexS.trim());
		} catch (NumberFormatException e){
			Activator.logError("Warning: Did not get expected type.  An index value (integer) was expected because the JRE status code was not OK.", e); //$NON-NLS-1$
		}
		
		// Example: index "1" with a list of three JREs puts the second entry in place of the
		// index.
		if (index >= 0 && index < jreList.size()){
			String realHome = jreList.get(index);
			props.setProperty(JREHOMEATTR, realHome);
		}
		else {
			Activator.logError("Warning: index value for JRE Home list is out of range. index = " + index + " ; Should have been in the range of [0," + jreList.size() + ")."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return;		
	}
	
	
	/**
	 * Base the equivalence only on the jre home String
	 */
	@Override
	public int hashCode(){
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jreHome == null) ? 0 : jreHome.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj){
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, so a subclass instance can equal an instance of this class.
		if (!(obj instanceof HostModelJavaInfo))
			return false;
		HostModelJavaInfo other = (HostModelJavaInfo) obj;
		
		String otherJREHome = other.getJREHome();
		
		if (jreHome == null) {
			if (otherJREHome != null) {
				return false;
			}
		} else {
			if (!jreHome.equals(otherJREHome))
				return false;
		}
		return true;
	}

}
