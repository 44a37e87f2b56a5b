package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.api.IHostModelJavaInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describes one build or runtime host. Many of its getters return boxed values or strings that can
 * be null when the value is not known.
 */
public interface IHostModel extends IValidatableModel {
	/**
	 * A single host may hold both roles at once. getHostRoles returns a set for that reason.
	 */
	public enum HostRole {
		/** Host role for build environment information */
		HOST_ROLE_BUILD, 
		/** Host role for runtime environment information */
		HOST_ROLE_RUNTIME
	};
	/**
	 * Selects which environment map getHostEnvironment returns. LAUNCH has no matching HostRole.
	 */
	public enum HostEnvType {
		/** Build environment type */
		HOST_ENV_BUILD, 
		/** Runtime environment type */
		HOST_ENV_RUNTIME,
		/** Launch environment type */
		HOST_ENV_LAUNCH
	};

	/**
	 * Only these two OS types are modelled. The trailing comma is allowed by Java.
	 */
	public enum OSType {
		/** IBM AIX OS type */
		AIX, 
		/** IBM PowerLinux OS type */
		POWER_LINUX,
	};	
	
	/**
	 * The host alias.
	 */
	public String getHostAlias();

	/**
	 * The name of the host.
	 */
	public String getHostName();
	
	/**
	 * The OS type of the host.
	 */
	public OSType getHostOSType();
	
	/**
	 * The OS name. Can return null if not known.
	 */

	public String getHostOSName();
	
	/**
	 * The OS vendor. Can return null if unknown.
	 */	
	public String getHostOSVendor();
	
	/**
	 * This returns the full OS version if it is known, or null if it is not known.
	 */
	public String getHostOSVersion();
	
	/**
	 * OS version number
	 */

	public String getHostOSVersionNumber ();
	
	/**
	 * OS version level
	 */

	public String getHostOSVersionLevel ();
	
	/**
	 * Additional patch level as part of version/release.
	 */

	public String getHostOSVersionPack ();
	
	/**
	 * Machine CPU count
	 */

	public Integer getHostCPUCount ();
	
	/**
	 * Machine CPU frequency
	 */

	public Double getHostCPUFrequency();

	/**
	 * CPU type of the host.
	 */
	public CPUType getHostCPUType();

	
	/**
	 * Data directory on the host.
	 */

	public String getHostDataDirectory();
	
	/**
	 * The available megabytes of disk space for the data being collected.
	 */

	public Integer getHostAvailableDiskMB();
	
	/**
	 * The recommended megabytes of disk space for storing the data.
	 */

	public Integer getHostRecommendedDiskMB();
	
	/**
	 * The role(s) this host will play in any given profiling session.
	 * There can be multiple roles since a host could act as both build and runtime host.
	 */
	
	public Set<HostRole> getHostRoles();

	/**
	 * Get the host environment map for a particular environment categroy
	 * @param envType environment category
	 * @return host environment variable and corresponding value map, for the
	 *         specified environment category
	 */
	public Map<String, String> getHostEnvironment(HostEnvType envType);
	
	/**
	 * Determine if the login username for this host is the superuser
	 * 
	 * @return true if currently logged in as super user
	 */
	public boolean isSuperUser();
	
	/**
	 * Return the a set of strings identifying compiler packages installed on the host
	 * @return the set of compiler package strings.
	 */
	public Set<String> getHostCompilerPackages();
	
	/**
	 * Check if the host meets minimum requirements, such as OS version and required toolkits.
	 * 
	 * @return A list of requirement failures see IRequirementFailure.
	 */
	public List<IHostRequirementsModel.IRequirementFailure> checkRequirements();
	
	/**
	 * Get a set of host java information
	 * @return a set of host Java information.
	 */
	public Set<IHostModelJavaInfo> getIHostModelJavaInfos();

}
