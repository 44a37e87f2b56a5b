package com.ibm.etools.multicore.tuning.data.api;

import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * The set of tool platforms that data providers should support.
 */
public enum ToolPlatform {
	
	/**
	 * IBM AIX PowerPC
	 */
	AIX("aix", "aix", Messages.NL_ToolPlatform_aix),
	
	/**
	 * Linux 64-bit PowerPC
	 */
	LINUX_PPC("linux-ppc", "linux", Messages.NL_ToolPlatform_ppc64),
	/**
	 * Shares the OS name "linux" with the other Linux entries, so getOSName() cannot tell this one
	 * from LINUX_PPC.
	 */
	LINUX_PPC64LE("linux-ppc64le", "linux", Messages.NL_ToolPlatform_ppc64le),

	/**
	 * Linux 64-bit zSeries
	 */
	LINUX_S390X("linux-s390x", "linux", Messages.NL_ToolPlatform_s390x),
	
	/**
	 * Linux 64-bit AMD/Intel
	 */
	LINUX_X86_64("linux-x86_64", "linux", Messages.NL_ToolPlatform_x86_64),
	
	/**
	 * Linux 32-bit AMD/Intel
	 */
	LINUX_X86_32("linux-x86_32", "linux", Messages.NL_ToolPlatform_x86_32);

	private final String _name;
	private final String _platform;
	private final String _label;
	
	private static final Map<String, ToolPlatform> nameToPlatformMap;
	
	ToolPlatform(String name, String platform, String label) {
		_name = name;
		_platform = platform;
		_label = label;
	}
	
	/**
	 * Get the normal name for the tool platform.
	 * This is used as the value of the dataSource attribute in data files and as part of
	 * the archive file name in toolkits.
	 * The names currently in use are "aix", "linux-ppc", "linux-ppc64le", "linux-s390x",
	 * "linux-x86_64", and "linux-x86_32".
	 * 
	 * @return the name of this platform
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Get the portion of the name that corresponds to the operating system.
	 * The names currently in use are "aix" and "linux" (without the "-ppc", "-x86_64", etc. that getName()
	 * returns in some cases).
	 * 
	 * @return the OS name
	 */
	public String getOSName() {
		return _platform;
	}
	
	/**
	 * Get a label suitable for use in displaying the platform name to the end user.
	 * 
	 * @return the preferred, nationalized label for the platform
	 */
	public String getLabel() {
		return _label;
	}
	
	/**
	 * Get the platform for a given name.
	 * The standard names returned by getName() are acceptable.
	 * 
	 * @param name the name of the platform to find
	 * @return a ToolPlatform if found, or null if not
	 */
	public static ToolPlatform fromString(String name) {
		
		// A null name gives null, the same as an unknown name, and never throws.
		if (name == null)
			return null;
		
		// Lookup is case-insensitive only because every stored name is already lowercase; a name
		// added with an uppercase letter could never be found.
		return nameToPlatformMap.get(name.toLowerCase());
	}

	static {
		// Capacity 8 for six constants keeps the map below the default 0.75 load factor, so it
		// never rehashes.
		nameToPlatformMap = new HashMap<String, ToolPlatform>(8); // over-allocate
		for(ToolPlatform tp: values())
			nameToPlatformMap.put(tp.getName(), tp);
	}
}
