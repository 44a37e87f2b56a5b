/*
 * Holds what is known about one remote host as a flat string property map, which updateDataModel
 * fills from host-property, environment and Java-property providers and typed getters read back.
 * The map is locked to the first connection alias seen, and property sets for any other alias are
 * ignored. Several getters derive values lazily (CPU type, roles, OS version parts, compiler
 * versions) and cache them. updateDataModel clears the matching cache when the key behind it is
 * merged again, so a getter reflects whatever has been merged by the time it is called.
 * Requirement checks are passed to the optional requirements model over the same map.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.HostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostEnvProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostPropertiesProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IJavaPropertiesProvider;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Base implementation model class which contain all information for host.
 */
public class HostModel  extends ValidatableModel implements IHostModel {
	/**
	 * May be null (no-argument constructor); checkRequirements then reports no failures.
	 */
	private final IHostRequirementsModel _requirements;
	/**
	 * Raw host properties merged from each accepted IHostPropertiesProvider; a later value for a
	 * key overwrites the earlier one, and setVersionDefaults also adds derived OS version keys
	 * here.
	 */
	private Map<String,String> _properties = new HashMap<String,String>(32);
	/**
	 * Description that _cpuType was computed from; once non-null it stops getHostCPUType from
	 * recomputing, even when the lookup gave null.
	 */
	private String _cpuDescription;
	private CPUType _cpuType;
	/**
	 * Created lazily by getHostRoles and dropped by updateDataModel when the role property is
	 * merged, so roles that were removed disappear on the next call.
	 */
	private Set<HostRole> _roles;
	/**
	 * Cached versions from getHostCompilerPackages; null means not yet computed, and it is reset
	 * whenever any key with the package. prefix is merged.
	 */
	private Set<String> _compilers;
	/**
	 * Environment per type, created lazily through getEnvs; the first map stored for a type is
	 * kept.
	 */
	private Map<HostEnvType, Map<String,String>> _envs;

	/**
	 * True once setVersionDefaults has run for the current os.version, whether or not parsing
	 * succeeded.
	 */
	private boolean _versionDefaultsSet;
	
	/**
	 * Construct <code>HostModel</code> object.
	 * 
	 * @param requirements <code>host requirements model</code> object.
	 */
	public HostModel(IHostRequirementsModel requirements) {
		_requirements = requirements;
	}

	/**
	 * Construct host model without host requirements
	 */
	public HostModel() {
		this(null);
	}
	
	/**
	 * Field lookup by name is not supported; always throws.
	 **/
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}
	
	/**
	 * Return valid fields for dictionary.
	 */
	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		if (_validFields == null){
			_validFields = new Hashtable<Dictionary.DictionaryEntry, Object>();
		}
		
		return _validFields;
	}
	
	
	/**
	 * Setting a field by name is not supported; always throws.
	 **/
	@Override
	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}	
	
	
	/**
	 * Update data model by host data provider.
	 * 
	 * @param provider
	 * 			  The <code>IHostPropertiesProvider</code> object.
	 * @see IHostPropertiesProvider
	 */
	@Override
	public void updateDataModel(Object provider) {
		// Only the first matching provider interface is used, checked in the order host
		// properties, environment, Java properties; any other object is ignored.
		if( provider instanceof IHostPropertiesProvider ){
			Properties newProperties = ((IHostPropertiesProvider) provider).getHostProperties();
			
			// Without an alias there is no host, so we are skipping it
			String newAlias = newProperties.getProperty(PROPERTY_HOST_CONNECTION_ALIAS);
			if (newAlias == null) {
				return;
			}
			
			// If we already have properties, check if we are working on the same host
			if (!_properties.isEmpty() && !newAlias.equals(_properties.get(PROPERTY_HOST_CONNECTION_ALIAS))) {
				return;
			}
			
			// The cache is empty or we're working with the same host, update the properties
			// invalidate some computed property caches in that case
			for( String key : newProperties.stringPropertyNames()){
				Object value = newProperties.getProperty(key); 
				_properties.put(key, (String) value);
				
				// A differing CPU description clears both CPU caches, while an equal one keeps
				// them; if nothing was cached yet, getHostCPUType reads the map anyway.
				if( PROPERTY_HOST_CPU_DESCRIPTION.equals(key)){
					if( _cpuDescription != null && ! _cpuDescription.equals(value)){
						_cpuDescription = null;
						_cpuType = null;
					}
				} else if( PROPERTY_HOST_ROLE.equals(key)){
					_roles = null;
				} else if( PROPERTY_HOST_OS_VERSION.equals(key)){
					_versionDefaultsSet=false;
				} else if( key != null && key.startsWith(PROPERTY_HOST_PACKAGE_PREFIX)){
					_compilers=null;
				}
			}
		} else if (provider instanceof IHostEnvProvider) {
			IHostEnvProvider envProvider = (IHostEnvProvider) provider;
			Set<HostEnvType> types = envProvider.getHostEnvTypes();
			Map<HostEnvType, Map<String, String>> envs = getEnvs();
			
			// Types that already have an environment are left alone, so the first provider for a
			// type wins; getEnv() is called once for each missing type.
			for (HostEnvType type : types) {
				if (!envs.containsKey(type)) {
					envs.put(type, envProvider.getEnv());
				}
			}
		} else if (provider instanceof IJavaPropertiesProvider) {
			//adds provider objects to infos HashSet
			IJavaPropertiesProvider jPropProvider = ((IJavaPropertiesProvider) provider);
			Properties properties = jPropProvider.getProperties();
			// Null properties add nothing; otherwise each call wraps them in a new info object and
			// adds it to the shared set.
			if (properties != null) {
				IHostModelJavaInfo info = new HostModelJavaInfo(properties);
				infos.add(info);				
			}
		}

	}
		
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		if (_applicableFields == null){
			_applicableFields = new HashSet<Dictionary.DictionaryEntry>();
		}
		return _applicableFields;
	}

	@Override
	public String getHostAlias() {
		return _properties.get(PROPERTY_HOST_CONNECTION_ALIAS);
	}

	@Override
	public String getHostName() {
		return _properties.get(PROPERTY_HOST_NAME);
	}

	@Override
	public String getHostOSName() {
		return _properties.get(PROPERTY_HOST_OS_NAME);
	}

	@Override
	public String getHostOSVendor() {
		return _properties.get(PROPERTY_HOST_OS_VENDOR);
	}

	@Override
	public String getHostOSVersion() {
		return _properties.get(PROPERTY_HOST_OS_VERSION);
	}

	@Override
	public String getHostOSVersionNumber() {
		// The first call parses os.version into number, level and pack.
		setVersionDefaults();
		return _properties.get(PROPERTY_HOST_OS_VERSION_NUMBER);
	}

	@Override
	public String getHostOSVersionLevel() {
		setVersionDefaults();
		return _properties.get(PROPERTY_HOST_OS_VERSION_LEVEL);
	}
	
	@Override
	public String getHostOSVersionPack() {
		setVersionDefaults();
		return _properties.get(PROPERTY_HOST_OS_VERSION_PACK);
	}
	
	/**
	 * Splits os.version by OS type into number, level and pack, and stores each one only where no
	 * provider already supplied that key, so explicit values win. The finally block sets the flag
	 * after success, early return and NumberFormatException alike, so a malformed version is not
	 * parsed again until updateDataModel merges a new one.
	 */
	private void setVersionDefaults() {
		if( _versionDefaultsSet ){
			return;
		}
		try {
			String version = _properties.get(PROPERTY_HOST_OS_VERSION);
			if( version != null){
				int index;
				String number=null;
				String level=null;
				String pack=null;
				switch( getHostOSType() ){
				case AIX:
					// e.g. "7100-04-03-...": packed version digits, then level and pack
					index = version.indexOf('-');
					// Without a dash nothing is stored.
					if( index < 0 ){
						return;
					}
					else {
						String packed = version.substring(0, index);
						StringBuilder buf = new StringBuilder(packed.length());
						// The packed part is split into one digit per place, from thousands down
						// to units, stopping once the rest is zero. 7100 gives 7 and leaves 100,
						// then 1 with rest 0, so number is 7.1; 7105 gives 7.1.0.5.
						int num = Integer.parseInt(packed);
						int div = 1000;
						while( num > 0 && div > 0 ){
							int part = num/div;
							buf.append(part);
							num -= part * div;
							div = div/10;
							if( num > 0 ){
								buf.append('.');
							}
						}
						number = buf.toString();
						
						int start = index+1;
						index = version.indexOf('-', start);
						// If no second dash follows, the method returns before storing, so the
						// number computed above is dropped too.
						if( index < 0 ){
							return;
						} else {
							// Integer.valueOf strips leading zeros: a level of 04 becomes 4, and a
							// pack of 03 becomes 3.
							level = Integer.valueOf(version.substring(start, index)).toString();
							start = index+1;
							index = version.indexOf('-', start+1);
							pack = Integer.valueOf(version.substring(start, index)).toString();
						}
					}
					break;
				case POWER_LINUX:
					// For Linux the part before the first dot is the number and the rest is the
					// level, e.g. 3.10.0 gives 3 and 10.0; no pack is derived.
					index = version.indexOf('.');
					if( index >= 0 ){
						number = version.substring(0, index);
						level = version.substring(index+1);
					} 
					break;
				default:
				}
				if( number != null ){
					if( ! _properties.containsKey(PROPERTY_HOST_OS_VERSION_NUMBER) ){
						_properties.put(PROPERTY_HOST_OS_VERSION_NUMBER, number);
					}
				}
				if( level != null ){
					if( ! _properties.containsKey(PROPERTY_HOST_OS_VERSION_LEVEL)){
						_properties.put(PROPERTY_HOST_OS_VERSION_LEVEL, level);
					}
				}
				if( pack != null){
					if( ! _properties.containsKey(PROPERTY_HOST_OS_VERSION_PACK)){
						_properties.put(PROPERTY_HOST_OS_VERSION_PACK, pack);
					}
				}
			}
		} catch( NumberFormatException nfe ){	
		} finally {
			_versionDefaultsSet=true;
		}
	}	

	@Override
	public CPUType getHostCPUType() {
		// Computed only while both caches are empty; updateDataModel nulls them when the
		// description changes.
		if (_cpuType == null && _cpuDescription == null) {
			_cpuDescription = _properties.get(PROPERTY_HOST_CPU_DESCRIPTION);
			if( _cpuDescription != null) {
				_cpuType = CPUType.getCPUType(_cpuDescription);
			}
		}
		return _cpuType;
	}

	@Override
	public Set<HostRole> getHostRoles() {
		// Each call adds roles to the cached set and none are removed here; updateDataModel drops
		// the set when the role property is merged.
		if (_roles == null){
			_roles = EnumSet.noneOf(HostRole.class);
		}
		
		String roles; 
		if( (roles = _properties.get(PROPERTY_HOST_ROLE)) != null ){
			// Substring match, so a value such as build,runtime yields both roles.
			if( roles.contains(HOST_ROLE_BUILD) ){
				_roles.add(HostRole.HOST_ROLE_BUILD);
			}
			if( roles.contains(HOST_ROLE_RUNTIME)){
				_roles.add(HostRole.HOST_ROLE_RUNTIME);
			}
		}
		
		return _roles;
	}
	
	@Override
	public Map<String, String> getHostEnvironment(HostEnvType type) {
		// Returns null for a type that no environment provider has supplied.
		return getEnvs().get(type);
	}
	
	private Map<HostEnvType, Map<String, String>> getEnvs() {
		if (_envs == null) {
			_envs = new HashMap<HostEnvType, Map<String,String>>(6);
		}
		
		return _envs;
	}	

	@Override
	public OSType getHostOSType() {
		// Exact match on os.name: only AIX and Linux map to a type, and any other or missing name
		// gives null.
		return typeMap.get(_properties.get(PROPERTY_HOST_OS_NAME));
	}

	@Override
	public String getHostDataDirectory() {
		return _properties.get(PROPERTY_HOST_DATA_DIR);
	}

	/**
	 * A missing value gives null; a non-numeric one is logged and also gives null.
	 */
	@Override
	public Integer getHostAvailableDiskMB() {
		Integer free = null;
		String disk = _properties.get(PROPERTY_HOST_DISK_FREE);
		if (disk != null) {
			try {
				free = Integer.valueOf(disk);
			} catch (NumberFormatException e) {
				// Not a number?
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		return free;
	}

	/**
	 * Same parsing rules as getHostAvailableDiskMB.
	 */
	@Override
	public Integer getHostRecommendedDiskMB() {
		Integer recommended = null;
		String disk = _properties.get(PROPERTY_HOST_DISK_RECOMMEND);
		if (disk != null) {
			try {
				recommended = Integer.valueOf(disk);
			} catch (NumberFormatException e) {
				// Not a number?
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		return recommended;
	}

	@Override
	public boolean isSuperUser() {
		// A uid of 0 means super user; a missing uid, any other number or an unparsable value
		// (which is logged) gives false.
		String uid = _properties.get(PROPERTY_HOST_UID);
		if( uid != null){
			try {
				if( Integer.parseInt(uid) == 0){
					return true;
				}
			} catch (NumberFormatException e) {
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
		
		return false;
	}

	@Override
	public List<IHostRequirementsModel.IRequirementFailure> checkRequirements() {
		List<IHostRequirementsModel.IRequirementFailure> failures;
		if (_requirements != null) {
			// The requirements model checks the raw property map, including any derived version
			// keys added so far.
			failures = _requirements.checkRequirements(_properties);
		} else {
			failures = Collections.emptyList();
		}
		
		return failures;
	}

	@Override
	public Integer getHostCPUCount() {
		Integer count = null;
		String value = _properties.get(PROPERTY_HOST_CPU_COUNT);
		if( value != null ){
			try {
				// Integer.decode also accepts hex and octal, so 0x10 and 020 both give 16; bad
				// input returns null without logging.
				count = Integer.decode(value);
			} catch (NumberFormatException nfe) {
			}
		}
		return count;	
	}

	@Override
	public Double getHostCPUFrequency() {
		Double hz = null;
		String value = _properties.get(PROPERTY_HOST_CPU_FREQUENCY);
		if( value != null ){
			try {
				// An unparsable frequency returns null without logging.
				hz = Double.valueOf(value);
			} catch (NumberFormatException nfe) {
			}
		}
		return hz;
	}

	@Override
	public Set<String> getHostCompilerPackages() {
		if( _compilers == null ){
			// Splits package.compilers on commas, with no trimming, and collects the value of
			// package.version.<name> for each entry; the set holds those versions, not package
			// names, and names without a version key are skipped.
			String list = _properties.get(PROPERTY_HOST_PACKAGE_COMPILERS);
			if( list != null ){
				String[] packages = PACKAGE_SPLIT.split(list);
				// Capacity sized for the default load factor: 3 packages give 3*4/3+1 = 5.
				Set<String> compilers = new HashSet<String>(packages.length *4/3 + 1); //resize factor
				for( String pkg : packages ){
					String property = new StringBuilder(PROPERTY_HOST_PACKAGE_VERSION_PREFIX).append(pkg).toString();
					String version = _properties.get(property);
					if( version != null ){
						compilers.add(version);
					}
				}
				// The result is read-only and stays cached until a package. key is merged again.
				if( compilers.isEmpty() ){
					_compilers = Collections.emptySet();
				} else {
					_compilers = Collections.unmodifiableSet(compilers);
				}
			} else {
				_compilers = Collections.emptySet();
			}
		}
		return _compilers;
	}
	
	@Override
	public Set<IHostModelJavaInfo> getIHostModelJavaInfos() {
		// Returns the live set that updateDataModel fills, not a copy.
		return infos;
	}
	private HashSet<Dictionary.DictionaryEntry> _applicableFields = null;
	private Hashtable<Dictionary.DictionaryEntry, Object> _validFields = null;
	/**
	 * Maps os.name values to OS types for getHostOSType and setVersionDefaults.
	 */
	private static final Map<String,OSType> typeMap = new HashMap<String,OSType>(4);
	static {
		typeMap.put(HostModel.OS_TYPE_AIX,OSType.AIX);
		typeMap.put(HostModel.OS_TYPE_POWER_LINUX, OSType.POWER_LINUX);
	}
	
	private Set<IHostModelJavaInfo> infos = new HashSet<IHostModelJavaInfo>();
	
	static final String PROPERTY_HOST_CONNECTION_ALIAS = "host.alias";
	static final String PROPERTY_HOST_CPU_COUNT = "cpu.count";
	static final String PROPERTY_HOST_CPU_FREQUENCY = "cpu.frequency";
	static final String PROPERTY_HOST_CPU_DESCRIPTION = "cpu.type";
	static final String PROPERTY_HOST_DATA_DIR = "host.dir.data";
	static final String PROPERTY_HOST_DISK_FREE = "host.disk.free";
	static final String PROPERTY_HOST_DISK_RECOMMEND = "host.disk.recommended";
	static final String PROPERTY_HOST_NAME = "host.name";
	static final String PROPERTY_HOST_OS_NAME = "os.name";
	static final String PROPERTY_HOST_OS_VENDOR = "os.vendor";
	static final String PROPERTY_HOST_OS_VERSION = "os.version";
	static final String PROPERTY_HOST_OS_VERSION_NUMBER = "os.version.number";
	static final String PROPERTY_HOST_OS_VERSION_LEVEL = "os.version.level";	
	static final String PROPERTY_HOST_OS_VERSION_PACK = "os.version.pack";
	static final String PROPERTY_HOST_PACKAGE_PREFIX = "package.";
	static final String PROPERTY_HOST_PACKAGE_VERSION_PREFIX = "package.version.";
	static final String PROPERTY_HOST_PACKAGE_COMPILERS = "package.compilers";		
	static final String PROPERTY_HOST_UID = "host.uid";
	static final String PROPERTY_HOST_ROLE = "host.role";
	
	static final String HOST_ROLE_BUILD = "build";
	static final String HOST_ROLE_RUNTIME = "runtime";
	static final String OS_TYPE_AIX = "AIX";
	static final String OS_TYPE_POWER_LINUX = "Linux";
	
	static final Pattern PACKAGE_SPLIT = Pattern.compile(","); //$NON-NLS-1$
}
