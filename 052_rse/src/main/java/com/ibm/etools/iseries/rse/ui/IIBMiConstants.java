/*
 * Holds the plugin's shared constants: its identifier, four run-mode codes with matching command
 * prefixes, the characters allowed in job names, a temporary library name, and a large catalogue
 * of icon locations. The icon entries come in triples built from one root. The root is a folder
 * path constant plus a base name. The path adds the image extension to the root. The key adds the
 * plugin prefix in front and the icon suffix behind. Because the folder constants use the platform
 * file separator, every path and key is computed when the interface is initialized, not at compile
 * time.
 */
package com.ibm.etools.iseries.rse.ui;

import java.io.File;

/**
 * Constants for the iseries.rse.ui plugin
 */
public interface IIBMiConstants {
	
	/**
	 * A plain literal string; no other constant in this interface reads it.
	 */
	public static final String copyright   = "© Copyright Example Vendor 2008.";

	/*-------------------------------------------------------------------------------*/
	/* ID OF THIS PLUGIN                                                             */
	/*-------------------------------------------------------------------------------*/
	public static final String	PLUGIN_ID 	= "com.ibm.etools.iseries.rse.ui"; //$NON-NLS-1$
	/**
	 * Both operands are literals, so PLUGIN_ID and PREFIX are compile-time constants that javac
	 * copies into each class that reads them, and changing either means recompiling those classes.
	 * The trailing dot keeps the plugin identifier apart from the icon root in every *_ID key. For
	 * example, on Linux, PREFIX + "full/elcl16/run" + "Icon" gives
	 * "com.ibm.etools.iseries.rse.ui.full/elcl16/runIcon".
	 */
	public static final String	PREFIX		= PLUGIN_ID + "."; //$NON-NLS-1$
	/*-------------------------------------------------------------------------------*/
	/* ICON IDs                                                                      */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_RELATIVE_PATH_FULL = "full" + File.separator; //$NON-NLS-1$
	/**
	 * File.separator is a static field filled in at run time, so this folder path, and every icon
	 * constant built on it, is evaluated when the interface is initialized and is not inlined into
	 * callers. On Linux it is "full/obj16/"; on Windows it is "full\obj16\". Icon paths and keys
	 * therefore differ by platform. The trailing separator lets a base name be appended with no
	 * extra slash.
	 */
	public static final String ICON_RELATIVE_PATH_OBJ16 = ICON_RELATIVE_PATH_FULL + "obj16" + File.separator; //$NON-NLS-1$
	/**
	 * The elcl16 folder holds the enabled action icons further down; every one of them except run,
	 * code400 and codedesigner has a same-named entry under dlcl16.
	 */
	public static final String ICON_RELATIVE_PATH_ELCL16 = ICON_RELATIVE_PATH_FULL + "elcl16" + File.separator; //$NON-NLS-1$
	/**
	 * The etool16 folder is used only by the ICON_ACTION_NEW*_WIZ constants. Each of them shares
	 * its base name with an ICON_SYSTEM_NEW* constant in wizban, but there is no wizban twin for
	 * new_iseries_obj.
	 */
	public static final String ICON_RELATIVE_PATH_ETOOL16 = ICON_RELATIVE_PATH_FULL + "etool16" + File.separator; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_WIZBAN = ICON_RELATIVE_PATH_FULL + "wizban" + File.separator; //$NON-NLS-1$
	/**
	 * Every root built on dlcl16 repeats the base name of an elcl16 root: errorlist_view,
	 * backward, forward, remove, removeAll, refresh and up_nav. The names of these constants end
	 * in _D, DISABLE or DISABLED, so the enabled and disabled keys differ only in the folder
	 * segment.
	 */
	public static final String ICON_RELATIVE_PATH_DLCL16 = ICON_RELATIVE_PATH_FULL + "dlcl16" + File.separator; //$NON-NLS-1$

	/**
	 * Appended directly after the root to form each *_ID key, with no separator in between. The
	 * key therefore ends in the base name run straight into "Icon", as in "...filtercmd_objIcon".
	 */
	public static final String ICON_SUFFIX = "Icon"; //$NON-NLS-1$
	/**
	 * Appended to each root to form the icon's file path. Every path constant in this interface is
	 * built from this value, so changing the image format here changes all of them at once.
	 */
	public static final String ICON_EXT = ".gif"; //$NON-NLS-1$

	/**
	 * Run-mode codes 1 to 4. They are plain ints rather than an enum, so nothing here stops
	 * another int from being passed where a mode is expected.
	 */
	public static final int RUN_IN_BATCH = 1;
	public static final int RUN_IN_INTERACTIVE = 2;
	public static final int RUN_IN_RSESERVER = 3;
	public static final int RUN_IN_RSESERVERMULTITHREADED = 4;

	/**
	 * Command prefixes that pair with the run-mode codes above by name only; no table in this
	 * interface maps a code to its prefix. Adding a mode therefore means adding both a code and a
	 * prefix. Three of the four prefixes end in a space, so a command can be concatenated straight
	 * after them, as in RUN_IN_BATCH_CMD_PREFIX + command.
	 */
	public static final String RUN_IN_BATCH_CMD_PREFIX = "*BATCH "; //$NON-NLS-1$
	public static final String RUN_IN_INTERACTIVE_CMD_PREFIX = "*INTER "; //$NON-NLS-1$
	public static final String RUN_IN_RSESERVER_CMD_PREFIX = ""; //$NON-NLS-1$
	public static final String RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX = "*MULTI "; //$NON-NLS-1$

	/*-------------------------------------------------------------------------------*/
	/* Filter Pool Icons                                                             */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_NFS_FILTER_LIBRARY_ROOT = ICON_RELATIVE_PATH_OBJ16 + "filterlibray_obj"; //$NON-NLS-1$
	/**
	 * Worked example on Linux: the root is "full/obj16/filterlibray_obj", so this path is
	 * "full/obj16/filterlibray_obj.gif". The path is only text. Nothing here checks that such a
	 * file exists, so if the image is renamed, the base name must be changed to match, spelling
	 * included.
	 */
	public static final String ICON_NFS_FILTER_LIBRARY      = ICON_NFS_FILTER_LIBRARY_ROOT + ICON_EXT;
	/**
	 * Continuing the example, the key is
	 * "com.ibm.etools.iseries.rse.ui.full/obj16/filterlibray_objIcon". Because the folder is part
	 * of the key, two icons with the same base name in different folders still get different keys.
	 */
	public static final String ICON_NFS_FILTER_LIBRARY_ID   = PREFIX + ICON_NFS_FILTER_LIBRARY_ROOT + ICON_SUFFIX;
	public static final String ICON_NFS_FILTER_LIBLIST_ROOT = ICON_RELATIVE_PATH_OBJ16 + "filterliblist_obj"; //$NON-NLS-1$
	public static final String ICON_NFS_FILTER_LIBLIST      = ICON_NFS_FILTER_LIBLIST_ROOT + ICON_EXT;
	/**
	 * Library-list filter key, built the same way as the library filter key above, from the
	 * "filterliblist_obj" root.
	 */
	public static final String ICON_NFS_FILTER_LIBLIST_ID   = PREFIX + ICON_NFS_FILTER_LIBLIST_ROOT + ICON_SUFFIX;
	public static final String ICON_NFS_FILTER_OBJECT_ROOT  = ICON_RELATIVE_PATH_OBJ16 + "filterobj_obj"; //$NON-NLS-1$
	public static final String ICON_NFS_FILTER_OBJECT       = ICON_NFS_FILTER_OBJECT_ROOT + ICON_EXT;
	public static final String ICON_NFS_FILTER_OBJECT_ID    = PREFIX + ICON_NFS_FILTER_OBJECT_ROOT + ICON_SUFFIX;
	public static final String ICON_NFS_FILTER_MEMBER_ROOT  = ICON_RELATIVE_PATH_OBJ16 + "filtermbr_obj"; //$NON-NLS-1$
	public static final String ICON_NFS_FILTER_MEMBER       = ICON_NFS_FILTER_MEMBER_ROOT + ICON_EXT;
	/**
	 * The object and member filter triples above follow the same pattern, using "filterobj_obj"
	 * and "filtermbr_obj" under obj16.
	 */
	public static final String ICON_NFS_FILTER_MEMBER_ID    = PREFIX + ICON_NFS_FILTER_MEMBER_ROOT + ICON_SUFFIX;

	/**
	 * The command filter icon sits with the filter-pool entries, but its names start with
	 * ICON_CMD_FILTER_ rather than ICON_NFS_FILTER_. Callers must use the names as written.
	 */
	public static final String ICON_CMD_FILTER_CMD_ROOT     = ICON_RELATIVE_PATH_OBJ16 + "filtercmd_obj"; //$NON-NLS-1$
	public static final String ICON_CMD_FILTER_CMD          = ICON_CMD_FILTER_CMD_ROOT + ICON_EXT;
	public static final String ICON_CMD_FILTER_CMD_ID       = PREFIX + ICON_CMD_FILTER_CMD_ROOT + ICON_SUFFIX;

	/*-------------------------------------------------------------------------------*/
	/* Filter Icons                                                                  */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_SYSTEM_FILTER_WWLIBS_ROOT = ICON_RELATIVE_PATH_OBJ16 + "wwlibsfilter_obj"; //$NON-NLS-1$
	/**
	 * Three filter icons whose roots differ only in the middle of the base name: wwlibs, wwobjs
	 * and wwmbrs. Each root must be declared before the path and key that use it, because an
	 * interface field initializer may not name a field declared later by its simple name;
	 * reordering the lines would not compile.
	 */
	public static final String ICON_SYSTEM_FILTER_WWLIBS      = ICON_SYSTEM_FILTER_WWLIBS_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_FILTER_WWLIBS_ID   = PREFIX + ICON_SYSTEM_FILTER_WWLIBS_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_FILTER_WWOBJS_ROOT = ICON_RELATIVE_PATH_OBJ16 + "wwobjsfilter_obj"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_FILTER_WWOBJS      = ICON_SYSTEM_FILTER_WWOBJS_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_FILTER_WWOBJS_ID   = PREFIX + ICON_SYSTEM_FILTER_WWOBJS_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_FILTER_WWMBRS_ROOT = ICON_RELATIVE_PATH_OBJ16 + "wwmbrsfilter_obj"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_FILTER_WWMBRS      = ICON_SYSTEM_FILTER_WWMBRS_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_FILTER_WWMBRS_ID   = PREFIX + ICON_SYSTEM_FILTER_WWMBRS_ROOT + ICON_SUFFIX;

	/*-------------------------------------------------------------------------------*/
	/* NFS Icons                                                                     */
	/*-------------------------------------------------------------------------------*/
	// Object Types
	public static final String ICON_NFS_OBJ_TYPE_DISPLAYFILE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "displayfile"; //$NON-NLS-1$
	/**
	 * Object-type icons start here. All of them live in obj16 and follow the same three-line
	 * pattern, so a new type needs a root, a path and a key, declared in that order.
	 */
	public static final String ICON_NFS_OBJ_TYPE_DISPLAYFILE      = ICON_NFS_OBJ_TYPE_DISPLAYFILE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_DISPLAYFILE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_DISPLAYFILE_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_OBJ_TYPE_LIBRARY_ROOT = ICON_RELATIVE_PATH_OBJ16 + "library"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_LIBRARY      = ICON_NFS_OBJ_TYPE_LIBRARY_ROOT + ICON_EXT;
	/**
	 * The library and current-library triples differ only in base name ("library" and
	 * "currlibrary"), so their keys differ only at that point of the string.
	 */
	public static final String ICON_NFS_OBJ_TYPE_LIBRARY_ID   = PREFIX + ICON_NFS_OBJ_TYPE_LIBRARY_ROOT + ICON_SUFFIX; 

	public static final String ICON_NFS_OBJ_TYPE_CURRLIB_ROOT = ICON_RELATIVE_PATH_OBJ16 + "currlibrary"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_CURRLIB      = ICON_NFS_OBJ_TYPE_CURRLIB_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_CURRLIB_ID   = PREFIX + ICON_NFS_OBJ_TYPE_CURRLIB_ROOT + ICON_SUFFIX; 

	public static final String ICON_NFS_OBJ_TYPE_MESSAGEFILE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "messagefile"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_MESSAGEFILE      = ICON_NFS_OBJ_TYPE_MESSAGEFILE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_MESSAGEFILE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_MESSAGEFILE_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_OBJ_TYPE_MODULE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "module"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_MODULE      = ICON_NFS_OBJ_TYPE_MODULE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_MODULE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_MODULE_ROOT + ICON_SUFFIX; 	

	/**
	 * This entry is grouped with the object types but is named ICON_SYSTEM_ rather than
	 * ICON_NFS_OBJ_TYPE_. Its base name "asubproc_obj" also differs in form from the plain names
	 * around it.
	 */
	public static final String ICON_SYSTEM_ASUBPROC_ROOT = ICON_RELATIVE_PATH_OBJ16 + "asubproc_obj"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_ASUBPROC      = ICON_SYSTEM_ASUBPROC_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_ASUBPROC_ID   = PREFIX + ICON_SYSTEM_ASUBPROC_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_DATAAREA_ROOT = ICON_RELATIVE_PATH_OBJ16 + "dataarea"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_DATAAREA      = ICON_NFS_OBJ_TYPE_DATAAREA_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_DATAAREA_ID   = PREFIX + ICON_NFS_OBJ_TYPE_DATAAREA_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ROOT = ICON_RELATIVE_PATH_OBJ16 + "jobdescription"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_JOBDESCRIPTION      = ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ID   = PREFIX + ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_PROGRAM_ROOT = ICON_RELATIVE_PATH_OBJ16 + "program"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_PROGRAM      = ICON_NFS_OBJ_TYPE_PROGRAM_ROOT + ICON_EXT;
	/**
	 * The program and service-program triples use the base names "program" and "servicepgm". Only
	 * the key names, not the paths, carry the PGM abbreviation.
	 */
	public static final String ICON_NFS_OBJ_TYPE_PROGRAM_ID   = PREFIX + ICON_NFS_OBJ_TYPE_PROGRAM_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_SERVICEPGM_ROOT = ICON_RELATIVE_PATH_OBJ16 + "servicepgm"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_SERVICEPGM      = ICON_NFS_OBJ_TYPE_SERVICEPGM_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_SERVICEPGM_ID   = PREFIX + ICON_NFS_OBJ_TYPE_SERVICEPGM_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_PHYSICALFILE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "physicalfile"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_PHYSICALFILE      = ICON_NFS_OBJ_TYPE_PHYSICALFILE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_PHYSICALFILE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_PHYSICALFILE_ROOT + ICON_SUFFIX; 	
	
	/**
	 * The base name "print" is shorter than the constant name, so the path is
	 * "full/obj16/print.gif" on Linux, not "printerfile.gif".
	 */
	public static final String ICON_NFS_OBJ_TYPE_PRINTERFILE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "print"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_PRINTERFILE      = ICON_NFS_OBJ_TYPE_PRINTERFILE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_PRINTERFILE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_PRINTERFILE_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_ISERIESOBJ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "iseries_obj"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_ISERIESOBJ      = ICON_NFS_OBJ_TYPE_ISERIESOBJ_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_ISERIESOBJ_ID   = PREFIX + ICON_NFS_OBJ_TYPE_ISERIESOBJ_ROOT + ICON_SUFFIX; 	
	
	/**
	 * The base name is "dataqueu", not "dataqueue". The path therefore ends in "dataqueu.gif" and
	 * the key in "dataqueuIcon", even though the field names say DATAQUEUE.
	 */
	public static final String ICON_NFS_OBJ_TYPE_DATAQUEUE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "dataqueu"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_DATAQUEUE      = ICON_NFS_OBJ_TYPE_DATAQUEUE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_DATAQUEUE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_DATAQUEUE_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_LF_ROOT = ICON_RELATIVE_PATH_OBJ16 + "lf"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_LF      = ICON_NFS_OBJ_TYPE_LF_ROOT + ICON_EXT;
	/**
	 * The logical-file triple uses the two-letter base name "lf", so its Linux path is
	 * "full/obj16/lf.gif".
	 */
	public static final String ICON_NFS_OBJ_TYPE_LF_ID   = PREFIX + ICON_NFS_OBJ_TYPE_LF_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_OUTQ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "outq"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_OUTQ      = ICON_NFS_OBJ_TYPE_OUTQ_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_OUTQ_ID   = PREFIX + ICON_NFS_OBJ_TYPE_OUTQ_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_JOBQ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "jobq"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_JOBQ      = ICON_NFS_OBJ_TYPE_JOBQ_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_JOBQ_ID   = PREFIX + ICON_NFS_OBJ_TYPE_JOBQ_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_MSGQ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "msgq"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_MSGQ      = ICON_NFS_OBJ_TYPE_MSGQ_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_MSGQ_ID   = PREFIX + ICON_NFS_OBJ_TYPE_MSGQ_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_USRQ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "usrq"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_USRQ      = ICON_NFS_OBJ_TYPE_USRQ_ROOT + ICON_EXT;
	/**
	 * The queue entries (outq, jobq, msgq, usrq) and user space (usrspc) each use their
	 * abbreviation as the base name unchanged.
	 */
	public static final String ICON_NFS_OBJ_TYPE_USRQ_ID   = PREFIX + ICON_NFS_OBJ_TYPE_USRQ_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_USRSPC_ROOT = ICON_RELATIVE_PATH_OBJ16 + "usrspc"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_USRSPC      = ICON_NFS_OBJ_TYPE_USRSPC_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_USRSPC_ID   = PREFIX + ICON_NFS_OBJ_TYPE_USRSPC_ROOT + ICON_SUFFIX; 	

	public static final String ICON_NFS_OBJ_TYPE_SAVF_ROOT = ICON_RELATIVE_PATH_OBJ16 + "savef"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_SAVF      = ICON_NFS_OBJ_TYPE_SAVF_ROOT + ICON_EXT;
	/**
	 * The base name is "savef", while the constant names say SAVF, so a search for the file by
	 * constant name will not find it.
	 */
	public static final String ICON_NFS_OBJ_TYPE_SAVF_ID   = PREFIX + ICON_NFS_OBJ_TYPE_SAVF_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_CMD_ROOT = ICON_RELATIVE_PATH_OBJ16 + "cmd"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_CMD      = ICON_NFS_OBJ_TYPE_CMD_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_CMD_ID   = PREFIX + ICON_NFS_OBJ_TYPE_CMD_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_TBL_ROOT = ICON_RELATIVE_PATH_OBJ16 + "tbl"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_TBL      = ICON_NFS_OBJ_TYPE_TBL_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_TBL_ID   = PREFIX + ICON_NFS_OBJ_TYPE_TBL_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_BNDDIR_ROOT = ICON_RELATIVE_PATH_OBJ16 + "bnddir"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_BNDDIR      = ICON_NFS_OBJ_TYPE_BNDDIR_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_BNDDIR_ID   = PREFIX + ICON_NFS_OBJ_TYPE_BNDDIR_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_PNLGRP_ROOT = ICON_RELATIVE_PATH_OBJ16 + "pnlgrp"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_PNLGRP      = ICON_NFS_OBJ_TYPE_PNLGRP_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_PNLGRP_ID   = PREFIX + ICON_NFS_OBJ_TYPE_PNLGRP_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_DDMF_ROOT = ICON_RELATIVE_PATH_OBJ16 + "ddmf"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_DDMF      = ICON_NFS_OBJ_TYPE_DDMF_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_DDMF_ID   = PREFIX + ICON_NFS_OBJ_TYPE_DDMF_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_PFSRC_ROOT = ICON_RELATIVE_PATH_OBJ16 + "pfsrc"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_PFSRC      = ICON_NFS_OBJ_TYPE_PFSRC_ROOT + ICON_EXT;
	/**
	 * The source physical file has its own "pfsrc" icon, separate from
	 * ICON_NFS_OBJ_TYPE_PHYSICALFILE, so two keys exist for physical files.
	 */
	public static final String ICON_NFS_OBJ_TYPE_PFSRC_ID   = PREFIX + ICON_NFS_OBJ_TYPE_PFSRC_ROOT + ICON_SUFFIX; 	
	
	public static final String ICON_NFS_OBJ_TYPE_SQLPKG_ROOT = ICON_RELATIVE_PATH_OBJ16 + "sqlpkg"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_SQLPKG      = ICON_NFS_OBJ_TYPE_SQLPKG_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_TYPE_SQLPKG_ID   = PREFIX + ICON_NFS_OBJ_TYPE_SQLPKG_ROOT + ICON_SUFFIX; 	
	
	/**
	 * The message-file message icon uses MSGF_MESSAGE rather than OBJ_TYPE in its names, yet it
	 * shares obj16 with the object types. Its base name "message" must therefore stay unique
	 * within that folder.
	 */
	public static final String ICON_NFS_OBJ_MSGF_MESSAGE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "message"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_MSGF_MESSAGE      = ICON_NFS_OBJ_MSGF_MESSAGE_ROOT + ICON_EXT;
	public static final String ICON_NFS_OBJ_MSGF_MESSAGE_ID   = PREFIX + ICON_NFS_OBJ_MSGF_MESSAGE_ROOT + ICON_SUFFIX;

	// Member Type Icons
	public static final String ICON_NFS_MBR_TYPE_DTA_ROOT = ICON_RELATIVE_PATH_OBJ16 + "datambr"; //$NON-NLS-1$
	/**
	 * Member-type icons: data members use "datambr" and source members use "srcmbr", both in obj16
	 * like the object types.
	 */
	public static final String ICON_NFS_MBR_TYPE_DTA      = ICON_NFS_MBR_TYPE_DTA_ROOT + ICON_EXT;
	public static final String ICON_NFS_MBR_TYPE_DTA_ID   = PREFIX + ICON_NFS_MBR_TYPE_DTA_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_MBR_TYPE_SRC_ROOT = ICON_RELATIVE_PATH_OBJ16 + "srcmbr"; //$NON-NLS-1$
	public static final String ICON_NFS_MBR_TYPE_SRC      = ICON_NFS_MBR_TYPE_SRC_ROOT + ICON_EXT;
	public static final String ICON_NFS_MBR_TYPE_SRC_ID   = PREFIX + ICON_NFS_MBR_TYPE_SRC_ROOT + ICON_SUFFIX; 
	
	// Field Type Icons
	public static final String ICON_NFS_FLD_TYPE_CHAR_ROOT = ICON_RELATIVE_PATH_OBJ16 + "characterfield"; //$NON-NLS-1$
	/**
	 * Field-type icons, one for each data type named. They share obj16 with the object and member
	 * icons, so base names such as "date", "time" and "binary" must stay distinct from those
	 * elsewhere in this interface, or two constants would produce the same path and key.
	 */
	public static final String ICON_NFS_FLD_TYPE_CHAR      = ICON_NFS_FLD_TYPE_CHAR_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_CHAR_ID   = PREFIX + ICON_NFS_FLD_TYPE_CHAR_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_PACKED_ROOT = ICON_RELATIVE_PATH_OBJ16 + "packeddec"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_PACKED      = ICON_NFS_FLD_TYPE_PACKED_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_PACKED_ID   = PREFIX + ICON_NFS_FLD_TYPE_PACKED_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_ZONED_ROOT = ICON_RELATIVE_PATH_OBJ16 + "zoneddec"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_ZONED      = ICON_NFS_FLD_TYPE_ZONED_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_ZONED_ID   = PREFIX + ICON_NFS_FLD_TYPE_ZONED_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_BIN_ROOT = ICON_RELATIVE_PATH_OBJ16 + "binary"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_BIN      = ICON_NFS_FLD_TYPE_BIN_ROOT + ICON_EXT;
	/**
	 * The binary, hex, float, date, time and timestamp triples below follow the character, packed
	 * and zoned pattern with no special cases.
	 */
	public static final String ICON_NFS_FLD_TYPE_BIN_ID   = PREFIX + ICON_NFS_FLD_TYPE_BIN_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_HEX_ROOT = ICON_RELATIVE_PATH_OBJ16 + "hexdec"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_HEX      = ICON_NFS_FLD_TYPE_HEX_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_HEX_ID   = PREFIX + ICON_NFS_FLD_TYPE_HEX_ROOT + ICON_SUFFIX; 

	public static final String ICON_NFS_FLD_TYPE_FLOAT_ROOT = ICON_RELATIVE_PATH_OBJ16 + "float"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_FLOAT      = ICON_NFS_FLD_TYPE_FLOAT_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_FLOAT_ID   = PREFIX + ICON_NFS_FLD_TYPE_FLOAT_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_DATE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "date"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_DATE      = ICON_NFS_FLD_TYPE_DATE_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_DATE_ID   = PREFIX + ICON_NFS_FLD_TYPE_DATE_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_TIME_ROOT = ICON_RELATIVE_PATH_OBJ16 + "time"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_TIME      = ICON_NFS_FLD_TYPE_TIME_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_TIME_ID   = PREFIX + ICON_NFS_FLD_TYPE_TIME_ROOT + ICON_SUFFIX; 
	
	public static final String ICON_NFS_FLD_TYPE_TIMESTAMP_ROOT = ICON_RELATIVE_PATH_OBJ16 + "timestamp"; //$NON-NLS-1$
	public static final String ICON_NFS_FLD_TYPE_TIMESTAMP      = ICON_NFS_FLD_TYPE_TIMESTAMP_ROOT + ICON_EXT;
	public static final String ICON_NFS_FLD_TYPE_TIMESTAMP_ID   = PREFIX + ICON_NFS_FLD_TYPE_TIMESTAMP_ROOT + ICON_SUFFIX; 

	/**
	 * The record icon uses the base name "record", and its names say RCD_TYPE_NORMAL.
	 */
	public static final String ICON_NFS_RCD_TYPE_NORMAL_ROOT = ICON_RELATIVE_PATH_OBJ16 + "record"; //$NON-NLS-1$
	public static final String ICON_NFS_RCD_TYPE_NORMAL      = ICON_NFS_RCD_TYPE_NORMAL_ROOT + ICON_EXT;
	public static final String ICON_NFS_RCD_TYPE_NORMAL_ID   = PREFIX + ICON_NFS_RCD_TYPE_NORMAL_ROOT + ICON_SUFFIX; 

	public static final String ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "system400message"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE      = ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE_ROOT + ICON_EXT;
	/**
	 * This key is named ICON_SYSTEM_MESSAGE_ID, not ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE_ID, but it
	 * is derived from the SYSTEM400_MESSAGE root above. When changing this icon, search for both
	 * names.
	 */
	public static final String ICON_SYSTEM_MESSAGE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE_ROOT + ICON_SUFFIX; 

	/**
	 * The base name mixes case ("system400MessageSevere"), unlike most others here. On a
	 * case-sensitive file system the image's file name must match these letters exactly.
	 */
	public static final String ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "system400MessageSevere"; //$NON-NLS-1$
	public static final String ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE      = ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE_ROOT + ICON_EXT;
	/**
	 * As with the message icon above, the key is named ICON_SYSTEM_MESSAGESEVERE_ID while its root
	 * carries the longer SYSTEM400 name.
	 */
	public static final String ICON_SYSTEM_MESSAGESEVERE_ID   = PREFIX + ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE_ROOT + ICON_SUFFIX; 
	
	/*-------------------------------------------------------------------------------*/
	/* Action Icons                                                                  */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_SYSTEM_RUN_ROOT = ICON_RELATIVE_PATH_ELCL16 + "run"; //$NON-NLS-1$
	/**
	 * The run action icon comes from elcl16. On Linux its path is "full/elcl16/run.gif" and its
	 * key is "com.ibm.etools.iseries.rse.ui.full/elcl16/runIcon".
	 */
	public static final String ICON_SYSTEM_RUN      = ICON_SYSTEM_RUN_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_RUN_ID   = PREFIX + ICON_SYSTEM_RUN_ROOT + ICON_SUFFIX; 
	
	/*-------------------------------------------------------------------------------*/
	/* Wizard and Action Run Icons                                                                  */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_ACTION_NEWOBJ_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_iseries_obj"; //$NON-NLS-1$
	/**
	 * The wizard-launch icons live in etool16. The "new object" triple has no wizban counterpart,
	 * unlike the library, source-file, member, message-file, message, data-queue and data-area
	 * pairs that follow.
	 */
	public static final String ICON_ACTION_NEWOBJ_WIZ      = ICON_ACTION_NEWOBJ_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWOBJ_WIZ_ID   = PREFIX + ICON_ACTION_NEWOBJ_WIZ_ROOT + ICON_SUFFIX;

	public static final String ICON_ACTION_NEWLIB_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_library_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWLIB_WIZ      = ICON_ACTION_NEWLIB_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWLIB_WIZ_ID   = PREFIX + ICON_ACTION_NEWLIB_WIZ_ROOT + ICON_SUFFIX;
	
	/**
	 * This root has the same base name, new_library_wiz, as ICON_ACTION_NEWLIB_WIZ_ROOT, but sits
	 * in wizban. The paths ("full/wizban/new_library_wiz.gif" against
	 * "full/etool16/new_library_wiz.gif") and the keys therefore differ, because the folder is
	 * part of the root.
	 */
	public static final String ICON_SYSTEM_NEWLIBRARY_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_library_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWLIBRARY      = ICON_SYSTEM_NEWLIBRARY_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWLIBRARY_ID   = PREFIX + ICON_SYSTEM_NEWLIBRARY_ROOT + ICON_SUFFIX;

	public static final String ICON_ACTION_NEWSRCFILE_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_srcpf_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWSRCFILE_WIZ      = ICON_ACTION_NEWSRCFILE_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWSRCFILE_WIZ_ID   = PREFIX + ICON_ACTION_NEWSRCFILE_WIZ_ROOT + ICON_SUFFIX;

	/**
	 * Same pairing as the library case: "new_srcpf_wiz" appears once under wizban here and once
	 * under etool16 in ICON_ACTION_NEWSRCFILE_WIZ_ROOT, giving two separate keys.
	 */
	public static final String ICON_SYSTEM_NEWSRCFILE_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_srcpf_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWSRCFILE      = ICON_SYSTEM_NEWSRCFILE_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWSRCFILE_ID   = PREFIX + ICON_SYSTEM_NEWSRCFILE_ROOT + ICON_SUFFIX;

	/**
	 * The wizban member icon; its etool16 twin, ICON_ACTION_NEWMBR_WIZ, is declared just after it.
	 * Declaration order between the twins does not matter, since neither one refers to the other.
	 */
	public static final String ICON_SYSTEM_NEWMEMBER_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_mbr_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWMEMBER      = ICON_SYSTEM_NEWMEMBER_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWMEMBER_ID   = PREFIX + ICON_SYSTEM_NEWMEMBER_ROOT + ICON_SUFFIX;

	public static final String ICON_ACTION_NEWMBR_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_mbr_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWMBR_WIZ      = ICON_ACTION_NEWMBR_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWMBR_WIZ_ID   = PREFIX + ICON_ACTION_NEWMBR_WIZ_ROOT + ICON_SUFFIX;
	
	/**
	 * The wizban entries for message files, messages, data queues and data areas have etool16
	 * twins with the same base names further down, in ICON_ACTION_NEWMSGFILE_WIZ_ROOT through
	 * ICON_ACTION_NEWDTAARA_WIZ_ROOT.
	 */
	public static final String ICON_SYSTEM_NEWMSGFILE_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_msgf_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWMSGFILE      = ICON_SYSTEM_NEWMSGFILE_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWMSGFILE_ID   = PREFIX + ICON_SYSTEM_NEWMSGFILE_ROOT + ICON_SUFFIX;
	
	public static final String ICON_SYSTEM_NEWMSG_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_msg_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWMSG      = ICON_SYSTEM_NEWMSG_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWMSG_ID   = PREFIX + ICON_SYSTEM_NEWMSG_ROOT + ICON_SUFFIX;

	public static final String ICON_SYSTEM_NEWDTAQ_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_dtaq_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWDTAQ      = ICON_SYSTEM_NEWDTAQ_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWDTAQ_ID   = PREFIX + ICON_SYSTEM_NEWDTAQ_ROOT + ICON_SUFFIX;

	public static final String ICON_SYSTEM_NEWDTAARA_ROOT = ICON_RELATIVE_PATH_WIZBAN + "new_dtaara_wiz"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_NEWDTAARA      = ICON_SYSTEM_NEWDTAARA_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_NEWDTAARA_ID   = PREFIX + ICON_SYSTEM_NEWDTAARA_ROOT + ICON_SUFFIX;

	/**
	 * These four etool16 roots match the wizban roots above by base name (new_msgf_wiz,
	 * new_msg_wiz, new_dtaq_wiz, new_dtaara_wiz), so each pair differs only in its folder segment.
	 */
	public static final String ICON_ACTION_NEWMSGFILE_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_msgf_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWMSGFILE_WIZ      = ICON_ACTION_NEWMSGFILE_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWMSGFILE_WIZ_ID   = PREFIX + ICON_ACTION_NEWMSGFILE_WIZ_ROOT + ICON_SUFFIX;
	
	public static final String ICON_ACTION_NEWMSG_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_msg_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWMSG_WIZ      = ICON_ACTION_NEWMSG_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWMSG_WIZ_ID   = PREFIX + ICON_ACTION_NEWMSG_WIZ_ROOT + ICON_SUFFIX;

	public static final String ICON_ACTION_NEWDTAQ_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_dtaq_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWDTAQ_WIZ      = ICON_ACTION_NEWDTAQ_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWDTAQ_WIZ_ID   = PREFIX + ICON_ACTION_NEWDTAQ_WIZ_ROOT + ICON_SUFFIX;

	public static final String ICON_ACTION_NEWDTAARA_WIZ_ROOT = ICON_RELATIVE_PATH_ETOOL16 + "new_dtaara_wiz"; //$NON-NLS-1$
	public static final String ICON_ACTION_NEWDTAARA_WIZ      = ICON_ACTION_NEWDTAARA_WIZ_ROOT + ICON_EXT;
	public static final String ICON_ACTION_NEWDTAARA_WIZ_ID   = PREFIX + ICON_ACTION_NEWDTAARA_WIZ_ROOT + ICON_SUFFIX;

	/*-------------------------------------------------------------------------------*/
	/* Error List View Icons                                                         */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_SHOW_IN_ERROR_LIST_ROOT = ICON_RELATIVE_PATH_ELCL16 + "errorlist_view"; //$NON-NLS-1$
	/**
	 * The enabled error-list icon from elcl16; its disabled twin follows, with a _D suffix on each
	 * name.
	 */
	public static final String ICON_SHOW_IN_ERROR_LIST      = ICON_SHOW_IN_ERROR_LIST_ROOT + ICON_EXT;
	public static final String ICON_SHOW_IN_ERROR_LIST_ID   = PREFIX + ICON_SHOW_IN_ERROR_LIST_ROOT + ICON_SUFFIX;
	/**
	 * Same base name, errorlist_view, under dlcl16. On Linux the two keys are
	 * "...full/elcl16/errorlist_viewIcon" and "...full/dlcl16/errorlist_viewIcon".
	 */
	public static final String ICON_SHOW_IN_ERROR_LIST_D_ROOT = ICON_RELATIVE_PATH_DLCL16 + "errorlist_view"; //$NON-NLS-1$
	public static final String ICON_SHOW_IN_ERROR_LIST_D      = ICON_SHOW_IN_ERROR_LIST_D_ROOT + ICON_EXT;
	public static final String ICON_SHOW_IN_ERROR_LIST_D_ID   = PREFIX + ICON_SHOW_IN_ERROR_LIST_D_ROOT + ICON_SUFFIX;
	/**
	 * Markers for changed and removed lines use the generic base names "checked_obj" and
	 * "delete_obj", not names containing "errorlist".
	 */
	public static final String ICON_ERRORLIST_MODIFIED_LINE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "checked_obj"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_MODIFIED_LINE      = ICON_ERRORLIST_MODIFIED_LINE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_MODIFIED_LINE_ID   = PREFIX + ICON_ERRORLIST_MODIFIED_LINE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_DELETED_LINE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "delete_obj"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_DELETED_LINE      = ICON_ERRORLIST_DELETED_LINE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_DELETED_LINE_ID   = PREFIX + ICON_ERRORLIST_DELETED_LINE_ROOT + ICON_SUFFIX;
	
	// Severity Icons
	public static final String ICON_ERRORLIST_SEVERITY_INFORMATION_ROOT = ICON_RELATIVE_PATH_OBJ16 + "information"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_SEVERITY_INFORMATION      = ICON_ERRORLIST_SEVERITY_INFORMATION_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_SEVERITY_INFORMATION_ID   = PREFIX + ICON_ERRORLIST_SEVERITY_INFORMATION_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_SEVERITY_WARNING_ROOT = ICON_RELATIVE_PATH_OBJ16 + "warning"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_SEVERITY_WARNING      = ICON_ERRORLIST_SEVERITY_WARNING_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_SEVERITY_WARNING_ID   = PREFIX + ICON_ERRORLIST_SEVERITY_WARNING_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_SEVERITY_ERROR_ROOT = ICON_RELATIVE_PATH_OBJ16 + "error"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_SEVERITY_ERROR      = ICON_ERRORLIST_SEVERITY_ERROR_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_SEVERITY_ERROR_ID   = PREFIX + ICON_ERRORLIST_SEVERITY_ERROR_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_SEVERITY_SEVERE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "severe"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_SEVERITY_SEVERE      = ICON_ERRORLIST_SEVERITY_SEVERE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_SEVERITY_SEVERE_ID   = PREFIX + ICON_ERRORLIST_SEVERITY_SEVERE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_SEVERITY_TERMINATING_ROOT = ICON_RELATIVE_PATH_OBJ16 + "terminating"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_SEVERITY_TERMINATING      = ICON_ERRORLIST_SEVERITY_TERMINATING_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_SEVERITY_TERMINATING_ID   = PREFIX + ICON_ERRORLIST_SEVERITY_TERMINATING_ROOT + ICON_SUFFIX;
	// Error List Action Icons
	public static final String ICON_ERRORLIST_GO_BACK_ROOT = ICON_RELATIVE_PATH_ELCL16 + "backward"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_GO_BACK      = ICON_ERRORLIST_GO_BACK_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_GO_BACK_ID   = PREFIX + ICON_ERRORLIST_GO_BACK_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_GO_FORWARD_ROOT = ICON_RELATIVE_PATH_ELCL16 + "forward"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_GO_FORWARD      = ICON_ERRORLIST_GO_FORWARD_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_GO_FORWARD_ID   = PREFIX + ICON_ERRORLIST_GO_FORWARD_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_REMOVE_ROOT = ICON_RELATIVE_PATH_ELCL16 + "remove"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_REMOVE      = ICON_ERRORLIST_REMOVE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_REMOVE_ID   = PREFIX + ICON_ERRORLIST_REMOVE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_REMOVE_ALL_ROOT = ICON_RELATIVE_PATH_ELCL16 + "removeAll"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_REMOVE_ALL      = ICON_ERRORLIST_REMOVE_ALL_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_REMOVE_ALL_ID   = PREFIX + ICON_ERRORLIST_REMOVE_ALL_ROOT + ICON_SUFFIX;	
	// Disabled 
	public static final String ICON_ERRORLIST_GO_BACK_DISABLE_ROOT = ICON_RELATIVE_PATH_DLCL16 + "backward"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_GO_BACK_DISABLE      = ICON_ERRORLIST_GO_BACK_DISABLE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_GO_BACK_DISABLE_ID   = PREFIX + ICON_ERRORLIST_GO_BACK_DISABLE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_GO_FORWARD_DISABLE_ROOT = ICON_RELATIVE_PATH_DLCL16 + "forward"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_GO_FORWARD_DISABLE      = ICON_ERRORLIST_GO_FORWARD_DISABLE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_GO_FORWARD_DISABLE_ID   = PREFIX + ICON_ERRORLIST_GO_FORWARD_DISABLE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_REMOVE_DISABLE_ROOT = ICON_RELATIVE_PATH_DLCL16 + "remove"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_REMOVE_DISABLE      = ICON_ERRORLIST_REMOVE_DISABLE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_REMOVE_DISABLE_ID   = PREFIX + ICON_ERRORLIST_REMOVE_DISABLE_ROOT + ICON_SUFFIX;
	public static final String ICON_ERRORLIST_REMOVE_ALL_DISABLE_ROOT = ICON_RELATIVE_PATH_DLCL16 + "removeAll"; //$NON-NLS-1$
	public static final String ICON_ERRORLIST_REMOVE_ALL_DISABLE      = ICON_ERRORLIST_REMOVE_ALL_DISABLE_ROOT + ICON_EXT;
	public static final String ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID   = PREFIX + ICON_ERRORLIST_REMOVE_ALL_DISABLE_ROOT + ICON_SUFFIX;

	
	/*-------------------------------------------------------------------------------*/
	/* Job Icons                                                                     */
	/*-------------------------------------------------------------------------------*/
	// Filter
	public static final String ICON_JOB_FILTER_JOB_ROOT     = ICON_RELATIVE_PATH_OBJ16 + "filterjob_obj"; //$NON-NLS-1$
	/**
	 * Job filter icon from "filterjob_obj", named like the other filter icons but grouped here
	 * with the jobs.
	 */
	public static final String ICON_JOB_FILTER_JOB          = ICON_JOB_FILTER_JOB_ROOT + ICON_EXT;
	public static final String ICON_JOB_FILTER_JOB_ID       = PREFIX + ICON_JOB_FILTER_JOB_ROOT + ICON_SUFFIX;
	// JobCategory and jobs
	public static final String ICON_JOBSUBSYSTEM_ROOT = ICON_RELATIVE_PATH_OBJ16 + "jobcategory"; //$NON-NLS-1$
	/**
	 * ICON_JOBSUBSYSTEM uses the base name "jobcategory", so the file it names is jobcategory.gif
	 * even though the constants say JOBSUBSYSTEM.
	 */
	public static final String ICON_JOBSUBSYSTEM      = ICON_JOBSUBSYSTEM_ROOT + ICON_EXT;
	public static final String ICON_JOBSUBSYSTEM_ID   = PREFIX + ICON_JOBSUBSYSTEM_ROOT + ICON_SUFFIX;
	// NFS Action Icon
	public static final String ICON_NFS_ACTION_REFRESH_ROOT = ICON_RELATIVE_PATH_ELCL16 + "refresh"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_REFRESH      = ICON_NFS_ACTION_REFRESH_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_REFRESH_ID   = PREFIX + ICON_NFS_ACTION_REFRESH_ROOT + ICON_SUFFIX; 	
	public static final String ICON_NFS_ACTION_REFRESH_DISABLE_ROOT = ICON_RELATIVE_PATH_DLCL16 + "refresh"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_REFRESH_DISABLE      = ICON_NFS_ACTION_REFRESH_DISABLE_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_REFRESH_DISABLE_ID   = PREFIX + ICON_NFS_ACTION_REFRESH_DISABLE_ROOT + ICON_SUFFIX; 	
	// Jobs
	public static final String ICON_SYSTEM_JOB_ROOT = ICON_RELATIVE_PATH_OBJ16 + "completedjob"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_JOB      = ICON_SYSTEM_JOB_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_JOB_ID   = PREFIX + ICON_SYSTEM_JOB_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_JOBACTIVE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "activejob"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_JOBACTIVE      = ICON_SYSTEM_JOBACTIVE_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_JOBACTIVE_ID   = PREFIX + ICON_SYSTEM_JOBACTIVE_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_SERVERJOB_ROOT = ICON_RELATIVE_PATH_OBJ16 + "serverjob"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_SERVERJOB      = ICON_SYSTEM_SERVERJOB_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_SERVERJOB_ID   = PREFIX + ICON_SYSTEM_SERVERJOB_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_INTERJOB_ROOT = ICON_RELATIVE_PATH_OBJ16 + "interjob"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_INTERJOB      = ICON_SYSTEM_INTERJOB_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_INTERJOB_ID   = PREFIX + ICON_SYSTEM_INTERJOB_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_JOBQUEUED_ROOT = ICON_RELATIVE_PATH_OBJ16 + "queuedjob"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_JOBQUEUED      = ICON_SYSTEM_JOBQUEUED_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_JOBQUEUED_ID   = PREFIX + ICON_SYSTEM_JOBQUEUED_ROOT + ICON_SUFFIX;
	
	/*-------------------------------------------------------------------------------*/
	/* Table View Action Icon                                                        */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP_ROOT = ICON_RELATIVE_PATH_ELCL16 + "up_nav"; //$NON-NLS-1$
	/**
	 * Up-navigation icon for the table view, from elcl16. Its disabled twin below repeats "up_nav"
	 * under dlcl16.
	 */
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP      = ICON_NFS_ACTION_TABLEVIEW_UP_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_UP_ROOT + ICON_SUFFIX; 	
	
	// disabled version
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ROOT = ICON_RELATIVE_PATH_DLCL16 + "up_nav"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED      = ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ROOT + ICON_SUFFIX; 	

	/*-------------------------------------------------------------------------------*/
	/* Misc Icon                                                                     */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_SYSTEM_KEYFIELD_ROOT = ICON_RELATIVE_PATH_OBJ16 + "keyfield_obj"; //$NON-NLS-1$
	/**
	 * Key-field icon under obj16 with base name "keyfield_obj".
	 */
	public static final String ICON_SYSTEM_KEYFIELD      = ICON_SYSTEM_KEYFIELD_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_KEYFIELD_ID   = PREFIX + ICON_SYSTEM_KEYFIELD_ROOT + ICON_SUFFIX;
	/**
	 * Two null-field icons with different base names and folders: "nullvaluefield_obj" under obj16
	 * and "nullvaluefield" under elcl16. Their three constants each also differ
	 * (ICON_NULL_FIELD_OBJ* against ICON_NULL_FIELD*).
	 */
	public static final String ICON_NULL_FIELD_OBJ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "nullvaluefield_obj"; //$NON-NLS-1$
	public static final String ICON_NULL_FIELD_OBJ      = ICON_NULL_FIELD_OBJ_ROOT + ICON_EXT;
	public static final String ICON_NULL_FIELD_OBJ_ID   = PREFIX + ICON_NULL_FIELD_OBJ_ROOT + ICON_SUFFIX;
	public static final String ICON_NULL_FIELD_ROOT = ICON_RELATIVE_PATH_ELCL16 + "nullvaluefield"; //$NON-NLS-1$
	public static final String ICON_NULL_FIELD      = ICON_NULL_FIELD_ROOT + ICON_EXT;
	public static final String ICON_NULL_FIELD_ID   = PREFIX + ICON_NULL_FIELD_ROOT + ICON_SUFFIX;
	/**
	 * The base name "code400" is mixed with digits. ICON_SYSTEM_CODEDSU below uses "codedesigner",
	 * so that constant's name does not match its file name.
	 */
	public static final String ICON_SYSTEM_CODE_ROOT = ICON_RELATIVE_PATH_ELCL16 + "code400"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_CODE      = ICON_SYSTEM_CODE_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_CODE_ID   = PREFIX + ICON_SYSTEM_CODE_ROOT + ICON_SUFFIX;
	public static final String ICON_SYSTEM_CODEDSU_ROOT = ICON_RELATIVE_PATH_ELCL16 + "codedesigner"; //$NON-NLS-1$
	public static final String ICON_SYSTEM_CODEDSU      = ICON_SYSTEM_CODEDSU_ROOT + ICON_EXT;
	public static final String ICON_SYSTEM_CODEDSU_ID   = PREFIX + ICON_SYSTEM_CODEDSU_ROOT + ICON_SUFFIX;
	/*---------------------------------------------------------------
	 * SPOOLED FILE ICONS
	 *---------------------------------------------------------------*/
	// Objects
	public static final String ICON_SPLF_FILTER_ROOT =  ICON_RELATIVE_PATH_OBJ16 + "filtersplf_obj";  //$NON-NLS-1$
	/**
	 * Spooled-file filter and object icons under obj16, with base names "filtersplf_obj" and
	 * "splf_obj".
	 */
	public static final String ICON_SPLF_FILTER      = ICON_SPLF_FILTER_ROOT + ICON_EXT;
	public static final String ICON_SPLF_FILTER_ID   = PREFIX + ICON_SPLF_FILTER_ROOT + ICON_SUFFIX;
	public static final String ICON_SPLF_OBJ_ROOT = ICON_RELATIVE_PATH_OBJ16 + "splf_obj"; //$NON-NLS-1$
	public static final String ICON_SPLF_OBJ      = ICON_SPLF_OBJ_ROOT + ICON_EXT;
	public static final String ICON_SPLF_OBJ_ID   = PREFIX + ICON_SPLF_OBJ_ROOT + ICON_SUFFIX;
	// Viewer
	public static final String ICON_SPLF_VIEW_IMAGE_ROOT = ICON_RELATIVE_PATH_OBJ16 + "splfview_image"; //$NON-NLS-1$
	public static final String ICON_SPLF_VIEW_IMAGE      = ICON_SPLF_VIEW_IMAGE_ROOT + ICON_EXT;
	public static final String ICON_SPLF_VIEW_IMAGE_ID   = PREFIX + ICON_SPLF_VIEW_IMAGE_ROOT + ICON_SUFFIX;
	public static final String ICON_SPLF_VIEW_TEXT_ROOT = ICON_RELATIVE_PATH_OBJ16 + "splfview_text"; //$NON-NLS-1$
	public static final String ICON_SPLF_VIEW_TEXT      = ICON_SPLF_VIEW_TEXT_ROOT + ICON_EXT;
	public static final String ICON_SPLF_VIEW_TEXT_ID   = PREFIX + ICON_SPLF_VIEW_TEXT_ROOT + ICON_SUFFIX;
	/*-------------------------------------------------------------------------------*/
	/*		ALPHANUMERIC VALID CHARACTERS FOR JOB NAMING (and others)                */
	/*-------------------------------------------------------------------------------*/
	public static final String VARIANTS = "@\u00E0\u00C6$\u00C5#\u00C4\u00D8\u00D6\u00A7\u015E\u0130\u00A5\u00D1\u00A3\u00D0"; //$NON-NLS-1$
	/**
	 * Built only from literals, so this is a compile-time constant and is inlined into the classes
	 * that read it. It holds uppercase A to Z, digits, '.', '_' and VARIANTS; lowercase letters
	 * are not in the set.
	 */
	public static final String validJobNameChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._" + VARIANTS; //$NON-NLS-1$
	
	/**
	 * An eight-letter library name held as a compile-time constant, so classes that read it keep
	 * the value they were compiled with until they are recompiled.
	 */
	public static final String RSE_TEMP_LIB = "QRSETEMP"; //$NON-NLS-1$

	/*-------------------------------------------------------------------------------*/
	/* Icons the views and actions use (written; blank placeholder images)           */
	/*-------------------------------------------------------------------------------*/
	public static final String ICON_ACTION_EDIT_CONNECTION_ROOT = ICON_RELATIVE_PATH_ELCL16 + "editconnection_action"; //$NON-NLS-1$
	/**
	 * The edit-connection and emulator-launch action icons are built the same way under elcl16.
	 */
	public static final String ICON_ACTION_EDIT_CONNECTION      = ICON_ACTION_EDIT_CONNECTION_ROOT + ICON_EXT;
	public static final String ICON_ACTION_EDIT_CONNECTION_ID   = PREFIX + ICON_ACTION_EDIT_CONNECTION_ROOT + ICON_SUFFIX;
	public static final String ICON_ACTION_LAUNCH_EMULATOR_ACS_ROOT = ICON_RELATIVE_PATH_ELCL16 + "launchemulator_acs_action"; //$NON-NLS-1$
	public static final String ICON_ACTION_LAUNCH_EMULATOR_ACS      = ICON_ACTION_LAUNCH_EMULATOR_ACS_ROOT + ICON_EXT;
	public static final String ICON_ACTION_LAUNCH_EMULATOR_ACS_ID   = PREFIX + ICON_ACTION_LAUNCH_EMULATOR_ACS_ROOT + ICON_SUFFIX;
	public static final String ICON_ACTION_LAUNCH_HCE_ROOT = ICON_RELATIVE_PATH_ELCL16 + "launchhce_action"; //$NON-NLS-1$
	public static final String ICON_ACTION_LAUNCH_HCE      = ICON_ACTION_LAUNCH_HCE_ROOT + ICON_EXT;
	public static final String ICON_ACTION_LAUNCH_HCE_ID   = PREFIX + ICON_ACTION_LAUNCH_HCE_ROOT + ICON_SUFFIX;
	/**
	 * Locked and unlocked states have separate triples under obj16, with base names "locked_obj"
	 * and "unlocked_obj".
	 */
	public static final String ICON_LOCKED_ROOT = ICON_RELATIVE_PATH_OBJ16 + "locked_obj"; //$NON-NLS-1$
	public static final String ICON_LOCKED      = ICON_LOCKED_ROOT + ICON_EXT;
	public static final String ICON_LOCKED_ID   = PREFIX + ICON_LOCKED_ROOT + ICON_SUFFIX;
	public static final String ICON_UNLOCKED_ROOT = ICON_RELATIVE_PATH_OBJ16 + "unlocked_obj"; //$NON-NLS-1$
	public static final String ICON_UNLOCKED      = ICON_UNLOCKED_ROOT + ICON_EXT;
	public static final String ICON_UNLOCKED_ID   = PREFIX + ICON_UNLOCKED_ROOT + ICON_SUFFIX;
	/**
	 * This constant name uses mixed case (ICON_NonFile), unlike the others, while its base name is
	 * "nonfile_obj".
	 */
	public static final String ICON_NonFile_ROOT = ICON_RELATIVE_PATH_OBJ16 + "nonfile_obj"; //$NON-NLS-1$
	public static final String ICON_NonFile      = ICON_NonFile_ROOT + ICON_EXT;
	public static final String ICON_NonFile_ID   = PREFIX + ICON_NonFile_ROOT + ICON_SUFFIX;
	/**
	 * The filter-view and quick-filter table view actions are under elcl16, with no dlcl16 twins,
	 * unlike up_nav.
	 */
	public static final String ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW_ROOT = ICON_RELATIVE_PATH_ELCL16 + "tableview_filterview_action"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW      = ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW_ROOT + ICON_SUFFIX;
	public static final String ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER_ROOT = ICON_RELATIVE_PATH_ELCL16 + "tableview_quickfilter_action"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER      = ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER_ROOT + ICON_SUFFIX;
	/**
	 * The horizontal and vertical split icons differ only in the middle of the base name, so their
	 * keys differ only there.
	 */
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL_ROOT = ICON_RELATIVE_PATH_ELCL16 + "tableview_splithorizontal_action"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL      = ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL_ROOT + ICON_SUFFIX;
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ROOT = ICON_RELATIVE_PATH_ELCL16 + "tableview_splitvertical_action"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL      = ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ROOT + ICON_SUFFIX;
	/**
	 * The last triple: the swap-side action, base name "tableview_swapside_action" under elcl16.
	 */
	public static final String ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE_ROOT = ICON_RELATIVE_PATH_ELCL16 + "tableview_swapside_action"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE      = ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE_ROOT + ICON_EXT;
	public static final String ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE_ID   = PREFIX + ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE_ROOT + ICON_SUFFIX;
}
