package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Checks host information against the hard and soft requirements. An empty failure list means
 * every requirement was met.
 */
public interface IHostRequirementsModel extends IValidatableModel {
	
	/**
	 * Results returned by {@link #checkRequirements(java.util.Properties)}
	 * if the host requirements are not met.
	 */
	 public interface IRequirementFailure
	 {
		/**
		 * What kind of requirement failed. Hard and soft failures are told apart by
		 * isHardRequirement, not by this type.
		 */
		public enum RequirementType { 
			/** Operating system requirements failure */
			OS,
		
			/** Package requirements failure */
			PACKAGE}
		/**
		 * The type of requirement that failed.
		 */
		public RequirementType getRequirementType();
		
		/**
		 * Was the failed requirement indicated as an absolute requirement?
		 * @return true if the requirement is a hard requirement.
		 */
		public boolean isHardRequirement();
		
		/**
		 * requirement name
		 * @return the requirement name
		 */
		public String getRequirementName();
		
		/**
		 * user visible message with additional details explaining requirement failures.
		 */
		public String getRequirementMessage();
	 }

	


	
	/**
	 * Check if the host meets requirements (applicable hard and soft), such as OS version and 
	 * required toolkits.
	 * 
	 * @param hostinfoCollection The host information
	 * @return A list of requirement failures see IRequirementFailure.
	 */
	public List<IRequirementFailure> checkRequirements(Map<String,String> hostinfoCollection);
	
	/**
	 * Check if the host meets requirements (applicable hard and soft), such as OS version and 
	 * required toolkits.
	 * 
	 * @param hostinfoCollection The host information
	 * @return A list of requirement failures see IRequirementFailure.
	 */
	public List<IRequirementFailure> checkRequirements(Properties hostinfoCollection);
	
}
