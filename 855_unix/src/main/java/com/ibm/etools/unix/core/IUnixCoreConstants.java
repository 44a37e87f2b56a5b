package com.ibm.etools.unix.core;

/**
 * Constants used by the Unix core plug-in: indices into the contributed server info
 * properties and preference keys.
 * <p>
 * The constants in this class need to be public in order to be accessible to client
 * plug-ins.
 */
public interface IUnixCoreConstants
{
    
    /**
     * Index into array of server info contributed properties. This is the OS name for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_OS_NAME_INDEX		= 0;
    
    /**
     * Index into array of server info contributed properties. This is the OS version for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_OS_VERSION_INDEX		= 1;
    
    /**
     * Index into array of server info contributed properties. This is the OS CPU architecture for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_OS_ARCH_INDEX		= 2;
    
    /**
     * Index into array of server info contributed properties. This is the OS encoding for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_OS_ENCODING_INDEX	= 3;
   
    /**
     * Index into array of server info contributed properties. This is the RDP server location for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_RDP_SERVER_LOCATION_INDEX	= 4;
    
    /**
     * Index into array of server info contributed properties. This is the RDP server version for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_RDP_SERVER_VERSION_INDEX		= 5;
    
    /**
     * Index into array of server info contributed properties. This is the RDT server version for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_RDT_SERVER_VERSION_INDEX		= 6;
    
    /**
     * Index into array of server info contributed properties. This is the Debugger version for Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_DEBUGGER_VERSION_INDEX	= 7;
    
    /**
     * Index into array of server info contributed properties. This is the Java VM version on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_VM_VERSION_INDEX   = 8;
    
    /**
     * Index into array of server info contributed properties. This is the Java VM name on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_VM_NAME_INDEX   = 9;
    
    /**
     * Index into array of server info contributed properties. This is the Java VM vendor on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_VM_VENDOR_INDEX   = 10;
    
    /**
     * Index into array of server info contributed properties. This is the Java VM library path on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_LIBPATH_INDEX   = 11;
    
    /**
     * Index into array of server info contributed properties. This is the Java VM  classpath on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_CLASSPATH_INDEX   = 12;
    
    /**
     * Index into array of server info contributed properties. This is the Java home dir on Unix servers.
     */
    public static final int   SERVER_INFO_PROPERTY_JAVA_HOME_INDEX   = 13;
    
    /**
     * Every preference key below is this prefix plus a dotted suffix, so changing it changes all
     * of them at once.
     */
    public final static String ROOT                            = "com.ibm.etools.unix.core.preferences.";                            
    public final static String SHOW_OS_WARNING                 = ROOT + "show.os.warning";
    /**
     * For example, ROOT + "show.os.warning" gives the key
     * "com.ibm.etools.unix.core.preferences.show.os.warning".
     */
    public final static String HAS_DISABLED_CONFUSING_SYSTEM_TYPES = ROOT + "has.disabled.confusing.system.types";
    public final static String HAS_HID_UNNEEDED_SEARCH_TABLE_COLUMNS  = ROOT + "has.hid.unneeded.search.table.columns";                                                                     
    /**
     * These key strings are what gets looked up, so renaming a suffix means a value saved under
     * the old key is no longer found.
     */
    public final static String HAS_INITIALIZED_DEFAULT_RECONCILER_PREFERENCES = ROOT + "has.initialized.default.reconciler.preferences";                                                                     
    
    
    /**
     * This is two fully qualified class names joined by a colon. The colon is part of the key
     * value, so it must stay.
     */
    public final static String SEARCH_KEY                      = "org.eclipse.rse.internal.files.ui.view.SystemViewRemoteFileAdapter:"+
                                                                 "org.eclipse.rse.internal.ui.view.search.SystemSearchTableView";
    /**
     * Search table columns hidden by default.
     */
    public final static String DEFAULT_SEARCH_COLUMNS          = "org.eclipse.rse.ui.file.classification;org.eclipse.rse.ui.file.lastmodified;org.eclipse.rse.ui.file.size;org.eclipse.rse.ui.file.canonicalpath;org.eclipse.rse.ui.file.extension";

	
}
