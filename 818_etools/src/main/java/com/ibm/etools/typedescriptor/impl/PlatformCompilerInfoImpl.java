package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Platform Compiler Info</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getPlatformCompilerType <em>Platform Compiler Type</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getLanguage <em>Language</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getCompilerName <em>Compiler Name</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getCompilerVersion <em>Compiler Version</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getCompilerFlags <em>Compiler Flags</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getOperatingSystem <em>Operating System</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getOSVersion <em>OS Version</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getHardwarePlatform <em>Hardware Platform</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getDefaultCodepage <em>Default Codepage</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getDefaultBigEndian <em>Default Big Endian</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getDefaultFloatType <em>Default Float Type</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getDefaultExternalDecimalSign <em>Default External Decimal Sign</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getDefaultAddressSize <em>Default Address Size</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.PlatformCompilerInfoImpl#getBidiAttributes <em>Bidi Attributes</em>}</li>
 * </ul>
 * </p>
 */
public class PlatformCompilerInfoImpl extends EObjectImpl implements PlatformCompilerInfo {
	public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getPlatformCompilerType() <em>Platform Compiler Type</em>}' attribute.
	 * @see #getPlatformCompilerType()
	 */
	protected static final String PLATFORM_COMPILER_TYPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPlatformCompilerType() <em>Platform Compiler Type</em>}' attribute.
	 * @see #getPlatformCompilerType()
	 */
	protected String platformCompilerType = PLATFORM_COMPILER_TYPE_EDEFAULT;

	/**
	 * This is true if the Platform Compiler Type attribute has been set.
	 */
	protected boolean platformCompilerTypeESet = false;

	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * @see #getLanguage()
	 */
	protected static final String LANGUAGE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * @see #getLanguage()
	 */
	protected String language = LANGUAGE_EDEFAULT;

	/**
	 * This is true if the Language attribute has been set.
	 */
	protected boolean languageESet = false;

	/**
	 * The default value of the '{@link #getCompilerName() <em>Compiler Name</em>}' attribute.
	 * @see #getCompilerName()
	 */
	protected static final String COMPILER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCompilerName() <em>Compiler Name</em>}' attribute.
	 * @see #getCompilerName()
	 */
	protected String compilerName = COMPILER_NAME_EDEFAULT;

	/**
	 * This is true if the Compiler Name attribute has been set.
	 */
	protected boolean compilerNameESet = false;

	/**
	 * The default value of the '{@link #getCompilerVersion() <em>Compiler Version</em>}' attribute.
	 * @see #getCompilerVersion()
	 */
	protected static final String COMPILER_VERSION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCompilerVersion() <em>Compiler Version</em>}' attribute.
	 * @see #getCompilerVersion()
	 */
	protected String compilerVersion = COMPILER_VERSION_EDEFAULT;

	/**
	 * This is true if the Compiler Version attribute has been set.
	 */
	protected boolean compilerVersionESet = false;

	/**
	 * The default value of the '{@link #getCompilerFlags() <em>Compiler Flags</em>}' attribute.
	 * @see #getCompilerFlags()
	 */
	protected static final String COMPILER_FLAGS_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCompilerFlags() <em>Compiler Flags</em>}' attribute.
	 * @see #getCompilerFlags()
	 */
	protected String compilerFlags = COMPILER_FLAGS_EDEFAULT;

	/**
	 * This is true if the Compiler Flags attribute has been set.
	 */
	protected boolean compilerFlagsESet = false;

	/**
	 * The default value of the '{@link #getOperatingSystem() <em>Operating System</em>}' attribute.
	 * @see #getOperatingSystem()
	 */
	protected static final String OPERATING_SYSTEM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getOperatingSystem() <em>Operating System</em>}' attribute.
	 * @see #getOperatingSystem()
	 */
	protected String operatingSystem = OPERATING_SYSTEM_EDEFAULT;

	/**
	 * This is true if the Operating System attribute has been set.
	 */
	protected boolean operatingSystemESet = false;

	/**
	 * The default value of the '{@link #getOSVersion() <em>OS Version</em>}' attribute.
	 * @see #getOSVersion()
	 */
	protected static final String OS_VERSION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getOSVersion() <em>OS Version</em>}' attribute.
	 * @see #getOSVersion()
	 */
	protected String osVersion = OS_VERSION_EDEFAULT;

	/**
	 * This is true if the OS Version attribute has been set.
	 */
	protected boolean osVersionESet = false;

	/**
	 * The default value of the '{@link #getHardwarePlatform() <em>Hardware Platform</em>}' attribute.
	 * @see #getHardwarePlatform()
	 */
	protected static final String HARDWARE_PLATFORM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getHardwarePlatform() <em>Hardware Platform</em>}' attribute.
	 * @see #getHardwarePlatform()
	 */
	protected String hardwarePlatform = HARDWARE_PLATFORM_EDEFAULT;

	/**
	 * This is true if the Hardware Platform attribute has been set.
	 */
	protected boolean hardwarePlatformESet = false;

	/**
	 * The default value of the '{@link #getDefaultCodepage() <em>Default Codepage</em>}' attribute.
	 * @see #getDefaultCodepage()
	 */
	protected static final String DEFAULT_CODEPAGE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDefaultCodepage() <em>Default Codepage</em>}' attribute.
	 * @see #getDefaultCodepage()
	 */
	protected String defaultCodepage = DEFAULT_CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Default Codepage attribute has been set.
	 */
	protected boolean defaultCodepageESet = false;

	/**
	 * The default value of the '{@link #getDefaultBigEndian() <em>Default Big Endian</em>}' attribute.
	 * @see #getDefaultBigEndian()
	 */
	protected static final Boolean DEFAULT_BIG_ENDIAN_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDefaultBigEndian() <em>Default Big Endian</em>}' attribute.
	 * @see #getDefaultBigEndian()
	 */
	protected Boolean defaultBigEndian = DEFAULT_BIG_ENDIAN_EDEFAULT;

	/**
	 * This is true if the Default Big Endian attribute has been set.
	 */
	protected boolean defaultBigEndianESet = false;

	/**
	 * The default value of the '{@link #getDefaultFloatType() <em>Default Float Type</em>}' attribute.
	 * @see #getDefaultFloatType()
	 */
	protected static final FloatValue DEFAULT_FLOAT_TYPE_EDEFAULT = FloatValue.UNSPECIFIED_LITERAL;
	/**
	 * The cached value of the '{@link #getDefaultFloatType() <em>Default Float Type</em>}' attribute.
	 * @see #getDefaultFloatType()
	 */
	protected FloatValue defaultFloatType = DEFAULT_FLOAT_TYPE_EDEFAULT;

	/**
	 * This is true if the Default Float Type attribute has been set.
	 */
	protected boolean defaultFloatTypeESet = false;

	/**
	 * The default value of the '{@link #getDefaultExternalDecimalSign() <em>Default External Decimal Sign</em>}' attribute.
	 * @see #getDefaultExternalDecimalSign()
	 */
	protected static final ExternalDecimalSignValue DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT = ExternalDecimalSignValue.EBCDIC_LITERAL;
	/**
	 * The cached value of the '{@link #getDefaultExternalDecimalSign() <em>Default External Decimal Sign</em>}' attribute.
	 * @see #getDefaultExternalDecimalSign()
	 */
	protected ExternalDecimalSignValue defaultExternalDecimalSign = DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT;

	/**
	 * This is true if the Default External Decimal Sign attribute has been set.
	 */
	protected boolean defaultExternalDecimalSignESet = false;

	/**
	 * The default value of the '{@link #getDefaultAddressSize() <em>Default Address Size</em>}' attribute.
	 * @see #getDefaultAddressSize()
	 */
	protected static final AddressMode DEFAULT_ADDRESS_SIZE_EDEFAULT = AddressMode.MODE16_LITERAL;
	/**
	 * The cached value of the '{@link #getDefaultAddressSize() <em>Default Address Size</em>}' attribute.
	 * @see #getDefaultAddressSize()
	 */
	protected AddressMode defaultAddressSize = DEFAULT_ADDRESS_SIZE_EDEFAULT;

	/**
	 * This is true if the Default Address Size attribute has been set.
	 */
	protected boolean defaultAddressSizeESet = false;

	/**
	 * The cached value of the '{@link #getBidiAttributes() <em>Bidi Attributes</em>}' containment reference.
	 * @see #getBidiAttributes()
	 */
	protected Bi_DirectionStringTD bidiAttributes = null;

	/**
	 * Protected so instances are created through the package's factory rather than directly.
	 */
	protected PlatformCompilerInfoImpl() {
		super();
	}

	/**
	 * Returns the metadata class used by the reflective methods below to translate features to the
	 * numeric ids.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getPlatformCompilerInfo();
	}

	public String getPlatformCompilerType() {
		return platformCompilerType;
	}

	/**
	 * Each setter records whether the attribute was already set so the notification can report a
	 * first-time set; the last constructor argument is true only when it was previously unset. The
	 * string attributes accept null and store it as given, so a set null value is distinguishable
	 * from an unset one only through isSetPlatformCompilerType.
	 */
	public void setPlatformCompilerType(String newPlatformCompilerType) {
		String oldPlatformCompilerType = platformCompilerType;
		platformCompilerType = newPlatformCompilerType;
		boolean oldPlatformCompilerTypeESet = platformCompilerTypeESet;
		platformCompilerTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPlatformCompilerType, platformCompilerType, !oldPlatformCompilerTypeESet));
	}

	/**
	 * Each unset restores the default and clears the set flag; the notification's last argument
	 * carries the previous set state, so listeners can tell whether anything was actually unset.
	 * The same pattern repeats for every attribute below, each using its own feature id.
	 */
	public void unsetPlatformCompilerType() {
		String oldPlatformCompilerType = platformCompilerType;
		boolean oldPlatformCompilerTypeESet = platformCompilerTypeESet;
		platformCompilerType = PLATFORM_COMPILER_TYPE_EDEFAULT;
		platformCompilerTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldPlatformCompilerType, PLATFORM_COMPILER_TYPE_EDEFAULT, oldPlatformCompilerTypeESet));
	}

	public boolean isSetPlatformCompilerType() {
		return platformCompilerTypeESet;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String newLanguage) {
		String oldLanguage = language;
		language = newLanguage;
		boolean oldLanguageESet = languageESet;
		languageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLanguage, language, !oldLanguageESet));
	}

	public void unsetLanguage() {
		String oldLanguage = language;
		boolean oldLanguageESet = languageESet;
		language = LANGUAGE_EDEFAULT;
		languageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldLanguage, LANGUAGE_EDEFAULT, oldLanguageESet));
	}

	public boolean isSetLanguage() {
		return languageESet;
	}

	public String getCompilerName() {
		return compilerName;
	}

	public void setCompilerName(String newCompilerName) {
		String oldCompilerName = compilerName;
		compilerName = newCompilerName;
		boolean oldCompilerNameESet = compilerNameESet;
		compilerNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCompilerName, compilerName, !oldCompilerNameESet));
	}

	public void unsetCompilerName() {
		String oldCompilerName = compilerName;
		boolean oldCompilerNameESet = compilerNameESet;
		compilerName = COMPILER_NAME_EDEFAULT;
		compilerNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldCompilerName, COMPILER_NAME_EDEFAULT, oldCompilerNameESet));
	}

	public boolean isSetCompilerName() {
		return compilerNameESet;
	}

	public String getCompilerVersion() {
		return compilerVersion;
	}

	public void setCompilerVersion(String newCompilerVersion) {
		String oldCompilerVersion = compilerVersion;
		compilerVersion = newCompilerVersion;
		boolean oldCompilerVersionESet = compilerVersionESet;
		compilerVersionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCompilerVersion, compilerVersion, !oldCompilerVersionESet));
	}

	public void unsetCompilerVersion() {
		String oldCompilerVersion = compilerVersion;
		boolean oldCompilerVersionESet = compilerVersionESet;
		compilerVersion = COMPILER_VERSION_EDEFAULT;
		compilerVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldCompilerVersion, COMPILER_VERSION_EDEFAULT, oldCompilerVersionESet));
	}

	public boolean isSetCompilerVersion() {
		return compilerVersionESet;
	}

	public String getCompilerFlags() {
		return compilerFlags;
	}

	public void setCompilerFlags(String newCompilerFlags) {
		String oldCompilerFlags = compilerFlags;
		compilerFlags = newCompilerFlags;
		boolean oldCompilerFlagsESet = compilerFlagsESet;
		compilerFlagsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCompilerFlags, compilerFlags, !oldCompilerFlagsESet));
	}

	public void unsetCompilerFlags() {
		String oldCompilerFlags = compilerFlags;
		boolean oldCompilerFlagsESet = compilerFlagsESet;
		compilerFlags = COMPILER_FLAGS_EDEFAULT;
		compilerFlagsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldCompilerFlags, COMPILER_FLAGS_EDEFAULT, oldCompilerFlagsESet));
	}

	public boolean isSetCompilerFlags() {
		return compilerFlagsESet;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public void setOperatingSystem(String newOperatingSystem) {
		String oldOperatingSystem = operatingSystem;
		operatingSystem = newOperatingSystem;
		boolean oldOperatingSystemESet = operatingSystemESet;
		operatingSystemESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOperatingSystem, operatingSystem, !oldOperatingSystemESet));
	}

	public void unsetOperatingSystem() {
		String oldOperatingSystem = operatingSystem;
		boolean oldOperatingSystemESet = operatingSystemESet;
		operatingSystem = OPERATING_SYSTEM_EDEFAULT;
		operatingSystemESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldOperatingSystem, OPERATING_SYSTEM_EDEFAULT, oldOperatingSystemESet));
	}

	public boolean isSetOperatingSystem() {
		return operatingSystemESet;
	}

	public String getOSVersion() {
		return osVersion;
	}

	public void setOSVersion(String newOSVersion) {
		String oldOSVersion = osVersion;
		osVersion = newOSVersion;
		boolean oldOSVersionESet = osVersionESet;
		osVersionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOSVersion, osVersion, !oldOSVersionESet));
	}

	public void unsetOSVersion() {
		String oldOSVersion = osVersion;
		boolean oldOSVersionESet = osVersionESet;
		osVersion = OS_VERSION_EDEFAULT;
		osVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldOSVersion, OS_VERSION_EDEFAULT, oldOSVersionESet));
	}

	public boolean isSetOSVersion() {
		return osVersionESet;
	}

	public String getHardwarePlatform() {
		return hardwarePlatform;
	}

	public void setHardwarePlatform(String newHardwarePlatform) {
		String oldHardwarePlatform = hardwarePlatform;
		hardwarePlatform = newHardwarePlatform;
		boolean oldHardwarePlatformESet = hardwarePlatformESet;
		hardwarePlatformESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHardwarePlatform, hardwarePlatform, !oldHardwarePlatformESet));
	}

	public void unsetHardwarePlatform() {
		String oldHardwarePlatform = hardwarePlatform;
		boolean oldHardwarePlatformESet = hardwarePlatformESet;
		hardwarePlatform = HARDWARE_PLATFORM_EDEFAULT;
		hardwarePlatformESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldHardwarePlatform, HARDWARE_PLATFORM_EDEFAULT, oldHardwarePlatformESet));
	}

	public boolean isSetHardwarePlatform() {
		return hardwarePlatformESet;
	}

	public String getDefaultCodepage() {
		return defaultCodepage;
	}

	public void setDefaultCodepage(String newDefaultCodepage) {
		String oldDefaultCodepage = defaultCodepage;
		defaultCodepage = newDefaultCodepage;
		boolean oldDefaultCodepageESet = defaultCodepageESet;
		defaultCodepageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDefaultCodepage, defaultCodepage, !oldDefaultCodepageESet));
	}

	public void unsetDefaultCodepage() {
		String oldDefaultCodepage = defaultCodepage;
		boolean oldDefaultCodepageESet = defaultCodepageESet;
		defaultCodepage = DEFAULT_CODEPAGE_EDEFAULT;
		defaultCodepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldDefaultCodepage, DEFAULT_CODEPAGE_EDEFAULT, oldDefaultCodepageESet));
	}

	public boolean isSetDefaultCodepage() {
		return defaultCodepageESet;
	}

	public Boolean getDefaultBigEndian() {
		return defaultBigEndian;
	}

	/**
	 * The value is a boxed Boolean whose default is null, so three states exist: true, false and
	 * null, the last of which may also be set explicitly.
	 */
	public void setDefaultBigEndian(Boolean newDefaultBigEndian) {
		Boolean oldDefaultBigEndian = defaultBigEndian;
		defaultBigEndian = newDefaultBigEndian;
		boolean oldDefaultBigEndianESet = defaultBigEndianESet;
		defaultBigEndianESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDefaultBigEndian, defaultBigEndian, !oldDefaultBigEndianESet));
	}

	public void unsetDefaultBigEndian() {
		Boolean oldDefaultBigEndian = defaultBigEndian;
		boolean oldDefaultBigEndianESet = defaultBigEndianESet;
		defaultBigEndian = DEFAULT_BIG_ENDIAN_EDEFAULT;
		defaultBigEndianESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldDefaultBigEndian, DEFAULT_BIG_ENDIAN_EDEFAULT, oldDefaultBigEndianESet));
	}

	public boolean isSetDefaultBigEndian() {
		return defaultBigEndianESet;
	}

	public FloatValue getDefaultFloatType() {
		return defaultFloatType;
	}

	public void setDefaultFloatType(FloatValue newDefaultFloatType) {
		FloatValue oldDefaultFloatType = defaultFloatType;
		// A null argument is stored as the default literal rather than null, so the getter never
		// returns null for this enum attribute; the attribute still counts as set, unlike after
		// unsetDefaultFloatType.
		defaultFloatType = newDefaultFloatType == null ? DEFAULT_FLOAT_TYPE_EDEFAULT : newDefaultFloatType;
		boolean oldDefaultFloatTypeESet = defaultFloatTypeESet;
		defaultFloatTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDefaultFloatType, defaultFloatType, !oldDefaultFloatTypeESet));
	}

	public void unsetDefaultFloatType() {
		FloatValue oldDefaultFloatType = defaultFloatType;
		boolean oldDefaultFloatTypeESet = defaultFloatTypeESet;
		defaultFloatType = DEFAULT_FLOAT_TYPE_EDEFAULT;
		defaultFloatTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldDefaultFloatType, DEFAULT_FLOAT_TYPE_EDEFAULT, oldDefaultFloatTypeESet));
	}

	public boolean isSetDefaultFloatType() {
		return defaultFloatTypeESet;
	}

	public ExternalDecimalSignValue getDefaultExternalDecimalSign() {
		return defaultExternalDecimalSign;
	}

	public void setDefaultExternalDecimalSign(ExternalDecimalSignValue newDefaultExternalDecimalSign) {
		ExternalDecimalSignValue oldDefaultExternalDecimalSign = defaultExternalDecimalSign;
		// Null becomes the default literal here too, and the attribute is still marked set, so
		// isSet stays true even though the value equals the default.
		defaultExternalDecimalSign = newDefaultExternalDecimalSign == null ? DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT : newDefaultExternalDecimalSign;
		boolean oldDefaultExternalDecimalSignESet = defaultExternalDecimalSignESet;
		defaultExternalDecimalSignESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDefaultExternalDecimalSign, defaultExternalDecimalSign, !oldDefaultExternalDecimalSignESet));
	}

	public void unsetDefaultExternalDecimalSign() {
		ExternalDecimalSignValue oldDefaultExternalDecimalSign = defaultExternalDecimalSign;
		boolean oldDefaultExternalDecimalSignESet = defaultExternalDecimalSignESet;
		defaultExternalDecimalSign = DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT;
		defaultExternalDecimalSignESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldDefaultExternalDecimalSign, DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT, oldDefaultExternalDecimalSignESet));
	}

	public boolean isSetDefaultExternalDecimalSign() {
		return defaultExternalDecimalSignESet;
	}

	public AddressMode getDefaultAddressSize() {
		return defaultAddressSize;
	}

	public void setDefaultAddressSize(AddressMode newDefaultAddressSize) {
		AddressMode oldDefaultAddressSize = defaultAddressSize;
		// Null becomes the default literal, keeping the getter non-null, and the attribute is
		// still marked set.
		defaultAddressSize = newDefaultAddressSize == null ? DEFAULT_ADDRESS_SIZE_EDEFAULT : newDefaultAddressSize;
		boolean oldDefaultAddressSizeESet = defaultAddressSizeESet;
		defaultAddressSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDefaultAddressSize, defaultAddressSize, !oldDefaultAddressSizeESet));
	}

	public void unsetDefaultAddressSize() {
		AddressMode oldDefaultAddressSize = defaultAddressSize;
		boolean oldDefaultAddressSizeESet = defaultAddressSizeESet;
		defaultAddressSize = DEFAULT_ADDRESS_SIZE_EDEFAULT;
		defaultAddressSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldDefaultAddressSize, DEFAULT_ADDRESS_SIZE_EDEFAULT, oldDefaultAddressSizeESet));
	}

	public boolean isSetDefaultAddressSize() {
		return defaultAddressSizeESet;
	}

	public Bi_DirectionStringTD getBidiAttributes() {
		return bidiAttributes;
	}

	/**
	 * Low-level assignment of the contained child that never touches the child's container
	 * pointer; callers that use it directly must do the inverse add or remove themselves, as
	 * setBidiAttributes and eInverseRemove do. The notification is appended to the caller's chain
	 * rather than sent, and is created without an isSet flag because this reference has no
	 * separate set state.
	 */
	public NotificationChain basicSetBidiAttributes(Bi_DirectionStringTD newBidiAttributes, NotificationChain msgs) {
		Bi_DirectionStringTD oldBidiAttributes = bidiAttributes;
		bidiAttributes = newBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldBidiAttributes, newBidiAttributes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBidiAttributes(Bi_DirectionStringTD newBidiAttributes) {
		// Setting the same child again skips the containment handshake entirely, but a touch
		// notification is still sent so listeners observe the set call; reattaching the same
		// object here would remove and re-add it needlessly.
		if (newBidiAttributes != bidiAttributes) {
			NotificationChain msgs = null;
			// -14 is the opposite-feature id of the bidiAttributes containment (feature 13)
			if (bidiAttributes != null)
				msgs = ((InternalEObject)bidiAttributes).eInverseRemove(this, -14, null, msgs);
			if (newBidiAttributes != null)
				msgs = ((InternalEObject)newBidiAttributes).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetBidiAttributes(newBidiAttributes, msgs);
			// The chain is null when no listener needed notifying and both the old and new child
			// were null, so dispatch is skipped in that case.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newBidiAttributes, newBidiAttributes));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id names one of this object's own features whose other end is being
		// removed; a negative id means this object is being removed from its own container, which
		// is handled below by clearing the container link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 13 is the only containment here, so a child detaching itself only needs
				// the field cleared, without a second inverse call back to the child.
				case 13:
					return basicSetBidiAttributes(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Reached for negative ids, which mark this object leaving its container rather than
		// losing a child.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature ids 0 to 13 must match the order of features in the package's class for this type,
	 * and the same numbers are used in every notification above; reordering either side sends
	 * reads and writes to the wrong attribute. Ids outside this range fall through to dynamic
	 * handling.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPlatformCompilerType();
			case 1:
				return getLanguage();
			case 2:
				return getCompilerName();
			case 3:
				return getCompilerVersion();
			case 4:
				return getCompilerFlags();
			case 5:
				return getOperatingSystem();
			case 6:
				return getOSVersion();
			case 7:
				return getHardwarePlatform();
			case 8:
				return getDefaultCodepage();
			case 9:
				return getDefaultBigEndian();
			case 10:
				return getDefaultFloatType();
			case 11:
				return getDefaultExternalDecimalSign();
			case 12:
				return getDefaultAddressSize();
			case 13:
				return getBidiAttributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts assume the value's type matches the feature; a mismatched value raises
	 * ClassCastException before any state changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPlatformCompilerType((String)newValue);
				return;
			case 1:
				setLanguage((String)newValue);
				return;
			case 2:
				setCompilerName((String)newValue);
				return;
			case 3:
				setCompilerVersion((String)newValue);
				return;
			case 4:
				setCompilerFlags((String)newValue);
				return;
			case 5:
				setOperatingSystem((String)newValue);
				return;
			case 6:
				setOSVersion((String)newValue);
				return;
			case 7:
				setHardwarePlatform((String)newValue);
				return;
			case 8:
				setDefaultCodepage((String)newValue);
				return;
			case 9:
				setDefaultBigEndian((Boolean)newValue);
				return;
			case 10:
				setDefaultFloatType((FloatValue)newValue);
				return;
			case 11:
				setDefaultExternalDecimalSign((ExternalDecimalSignValue)newValue);
				return;
			case 12:
				setDefaultAddressSize((AddressMode)newValue);
				return;
			case 13:
				setBidiAttributes((Bi_DirectionStringTD)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetPlatformCompilerType();
				return;
			case 1:
				unsetLanguage();
				return;
			case 2:
				unsetCompilerName();
				return;
			case 3:
				unsetCompilerVersion();
				return;
			case 4:
				unsetCompilerFlags();
				return;
			case 5:
				unsetOperatingSystem();
				return;
			case 6:
				unsetOSVersion();
				return;
			case 7:
				unsetHardwarePlatform();
				return;
			case 8:
				unsetDefaultCodepage();
				return;
			case 9:
				unsetDefaultBigEndian();
				return;
			case 10:
				unsetDefaultFloatType();
				return;
			case 11:
				unsetDefaultExternalDecimalSign();
				return;
			case 12:
				unsetDefaultAddressSize();
				return;
			case 13:
				// This reference has no separate set flag, so unsetting it means detaching the
				// contained child through the normal setter.
				setBidiAttributes((Bi_DirectionStringTD)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetPlatformCompilerType();
			case 1:
				return isSetLanguage();
			case 2:
				return isSetCompilerName();
			case 3:
				return isSetCompilerVersion();
			case 4:
				return isSetCompilerFlags();
			case 5:
				return isSetOperatingSystem();
			case 6:
				return isSetOSVersion();
			case 7:
				return isSetHardwarePlatform();
			case 8:
				return isSetDefaultCodepage();
			case 9:
				return isSetDefaultBigEndian();
			case 10:
				return isSetDefaultFloatType();
			case 11:
				return isSetDefaultExternalDecimalSign();
			case 12:
				return isSetDefaultAddressSize();
			case 13:
				// The containment reference counts as set exactly when a child is present.
				return bidiAttributes != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the superclass text because its attributes are not loaded. Unset
	 * attributes print as a marker so that an explicitly set null can be told apart from an unset
	 * one; the contained child is left out of this text.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (platformCompilerType: "); //$NON-NLS-1$
		if (platformCompilerTypeESet) result.append(platformCompilerType); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", language: "); //$NON-NLS-1$
		if (languageESet) result.append(language); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerName: "); //$NON-NLS-1$
		if (compilerNameESet) result.append(compilerName); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerVersion: "); //$NON-NLS-1$
		if (compilerVersionESet) result.append(compilerVersion); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerFlags: "); //$NON-NLS-1$
		if (compilerFlagsESet) result.append(compilerFlags); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", operatingSystem: "); //$NON-NLS-1$
		if (operatingSystemESet) result.append(operatingSystem); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", OSVersion: "); //$NON-NLS-1$
		if (osVersionESet) result.append(osVersion); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", hardwarePlatform: "); //$NON-NLS-1$
		if (hardwarePlatformESet) result.append(hardwarePlatform); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultCodepage: "); //$NON-NLS-1$
		if (defaultCodepageESet) result.append(defaultCodepage); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultBigEndian: "); //$NON-NLS-1$
		if (defaultBigEndianESet) result.append(defaultBigEndian); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultFloatType: "); //$NON-NLS-1$
		if (defaultFloatTypeESet) result.append(defaultFloatType); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultExternalDecimalSign: "); //$NON-NLS-1$
		if (defaultExternalDecimalSignESet) result.append(defaultExternalDecimalSign); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultAddressSize: "); //$NON-NLS-1$
		if (defaultAddressSizeESet) result.append(defaultAddressSize); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

}
