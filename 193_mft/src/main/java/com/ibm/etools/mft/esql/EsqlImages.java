/*
 * Builds image descriptors for icons shipped in the plugin bundle and registers them in one shared
 * ImageRegistry, keyed by prefixed names. Class initialization runs in textual order: the static
 * block first resolves the icon base URL from the bundle root and creates the registry, and then
 * each DESC_ field calls createManaged. createManaged turns a key into a file path under obj16
 * through makeIconFileURL and stores the descriptor under the full key. Callers then obtain images
 * through get with an IMG_ key. If the base URL cannot be formed, every DESC_ field gets the
 * missing-image descriptor and no key is registered.
 */
package com.ibm.etools.mft.esql;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 *
 * Access to bundled commonly used images.
 *
 */
public class EsqlImages {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every IMG_ key starts with this prefix. createManaged strips it again by length to get the
	 * bare file name: the prefix is 24 characters, so "com.ibm.etools.mft.esql.constant_obj.gif"
	 * becomes "constant_obj.gif".
	 */
	private static final String NAME_PREFIX= "com.ibm.etools.mft.esql.";
	private static final int NAME_PREFIX_LENGTH= NAME_PREFIX.length();
	/**
	 * This stays null if the static block cannot build the URL. makeIconFileURL checks for null
	 * and turns it into a MalformedURLException, so every descriptor falls back to the missing
	 * image.
	 */
	private static URL fgIconBaseURL= null;


	/**
	 * Subfolder under the icon base that holds every managed icon, giving relative paths such as
	 * "obj16/constant_obj.gif".
	 */
	private static final String T_OBJ= "obj16"; //$NON-NLS-1$

	/**
	 * Assigned once in the static block. That block appears above the DESC_ fields so the registry
	 * exists before createManaged puts into it; moving those fields above it would make put run on
	 * a null registry.
	 */
	private final static ImageRegistry IMAGE_REGISTRY;

	static {
		// The trailing slash matters. Under URL resolution, a base ending in "icons/full/" keeps
		// "full" when "obj16/x.gif" is resolved against it; without the slash, "full" would be
		// replaced.
		String baseUrlPath = "icons/full/"; //$NON-NLS-1$
		try {
			// getEntry("/") gives the bundle root, so icon paths are resolved relative to the
			// plugin's own contents.
			fgIconBaseURL = new URL(((Plugin) EsqlPlugin.getInstance()).getBundle().getEntry("/"), baseUrlPath);
		} catch (MalformedURLException e) {
			// leave fgIconBaseURL null
		}

		// Created after the base URL and before any DESC_ field initializer, because those
		// initializers store into it.
		IMAGE_REGISTRY= new ImageRegistry();
	}

	/*******************************************************************************
	 * Helper methods to access esql images managed by the esql plugin's image registry.
	 *******************************************************************************/
	public static Image get(String key) {
		// The key must be a full IMG_ constant, prefix included. Calling this triggers class
		// initialization, so every DESC_ descriptor has already been put by then. The registry
		// builds and caches the Image from its descriptor, and returns null for a key that was
		// never registered.
		return IMAGE_REGISTRY.get(key);
	}

	/**
	 * Package-private, so other classes in this package can reach the registry directly.
	 */
	static ImageRegistry getImageRegistry() {
		return IMAGE_REGISTRY;
	}


	/**
	 * Name must begin with NAME_PREFIX, because the substring call assumes it. The descriptor is
	 * registered under the full name, while the file path uses the stripped name, so a key and its
	 * icon file are tied together.
	 */
	private static ImageDescriptor createManaged(String prefix, String name){
		try {
			ImageDescriptor result= ImageDescriptor.createFromURL(makeIconFileURL(prefix, name.substring(NAME_PREFIX_LENGTH)));
			// Reached only when the URL was built; on failure nothing is registered for this key.
			IMAGE_REGISTRY.put(name,result);
			return result;
		} catch (MalformedURLException e) {
			// Returning a placeholder instead of throwing keeps class initialization from failing
			// when the base URL is unavailable.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * Unlike createManaged, the name is used unchanged as the file name and nothing is put into
	 * the registry.
	 */
	private static ImageDescriptor create(String prefix, String name){
		try {
			return ImageDescriptor.createFromURL(makeIconFileURL(prefix, name));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	private static URL makeIconFileURL(String prefix, String name) throws MalformedURLException {
		// A null base means the static block failed, so the missing-image fallback is chosen in
		// the callers.
		if (fgIconBaseURL == null)
			throw new MalformedURLException();

		// Builds the relative path "prefix/name": for example, "obj16" and "constant_obj.gif" give
		// "obj16/constant_obj.gif".
		StringBuffer buffer= new StringBuffer(prefix);
		buffer.append('/');
		buffer.append(name);
		// Resolved against the base, that example becomes
		// bundleRoot/icons/full/obj16/constant_obj.gif.
		return new URL(fgIconBaseURL, buffer.toString());
	}




	/*******************************************************************************
	 * Image definitions.
	 *******************************************************************************/
	public final static String IMG_CONSTANT                   					= NAME_PREFIX + "constant_obj.gif";   						//$NON-NLS-1$
	/**
	 * Each string is both a registry key and, after the prefix, a file name under obj16, so
	 * renaming one changes the icon file that is looked up.
	 */
	public final static String IMG_CONSTANT_FOLDER         						= NAME_PREFIX + "constant_folder_obj.gif";  					//$NON-NLS-1$
	public final static String IMG_CONSTANT_NAME  								= NAME_PREFIX + "constant_name_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_CONSTANT_NAMESPACE  							= NAME_PREFIX + "constant_namespace_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_ESQL_FUNCTION_GLOBAL 						= NAME_PREFIX + "esql_function_global_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_ESQL_FUNCTION_LOCAL  						= NAME_PREFIX + "esql_function_local_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_ESQL_MODULE  								= NAME_PREFIX + "esql_module_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_ESQL_PROCEDURE_GLOBAL  						= NAME_PREFIX + "esql_procedure_global_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_ESQL_PROCEDURE_LOCAL  						= NAME_PREFIX + "esql_procedure_local_obj.gif"; 				   //$NON-NLS-1$
	public final static String IMG_IMPORT_SCHEMA  								= NAME_PREFIX + "import_schema_obj.gif"; 					//$NON-NLS-1$
	public final static String IMG_IMPORT_SCHEMA_FOLDER  						= NAME_PREFIX + "import_schema_folder_obj.gif"; 					//$NON-NLS-1$
	/**
	 * These keys use a _cm suffix instead of _obj, but they are still loaded from the obj16 folder
	 * like the rest.
	 */
	public final static String IMG_LOCALGROUP_CONTENTMODEL_MESSAGE              = NAME_PREFIX + "message_cm.gif"; //$NON-NLS-1$
	public final static String IMG_LOCALGROUP_CONTENTMODEL_ORDEREDSET           = NAME_PREFIX + "orderedset_cm.gif"; //$NON-NLS-1$
	public final static String IMG_LOCALGROUP_CONTENTMODEL_UNORDEREDSET         = NAME_PREFIX + "unorderedset_cm.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_OBJ_MRMESSAGE            				= NAME_PREFIX + "message_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_DB_DELETE        				= NAME_PREFIX + "maproot_db_delete_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_DB_INSERT        				= NAME_PREFIX + "maproot_db_insert_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_DB_UPDATE        				= NAME_PREFIX + "maproot_db_update_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_DB_WAREHOUSE     				= NAME_PREFIX + "maproot_db_warehouse_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_MSG_EXTRACT      				= NAME_PREFIX + "maproot_msg_extract_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_ROUTINE_MSG_FULL         				= NAME_PREFIX + "maproot_msg_full_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_TREE_OBSOLETE_MAPPING    				= NAME_PREFIX + "obsolete_mapping_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_TREE_PSEUDO_NODE         				= NAME_PREFIX + "pseudo_node_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_TREE_REPEATABLE_NODE      				= NAME_PREFIX + "message_repeatable_node_obj.gif"; //$NON-NLS-1$
	public final static String IMG_MAP_TREE_REPEATABLE_NODE_REF 				= NAME_PREFIX + "message_repeatable_node_ref_obj.gif"; //$NON-NLS-1$
	public final static String IMG_ROUTINE_FOLDER                               = NAME_PREFIX + "mapping_routine_folder_obj.gif"; //$NON-NLS-1$
	public final static String IMG_ROUTINE_NAMESPACE_FOLDER                     = NAME_PREFIX + "routine_namespace_prefix_folder_obj.gif"; //$NON-NLS-1$
	public final static String IMG_SCHEMA_DECLARATION      						= NAME_PREFIX + "schema_declaration_obj.gif"; //$NON-NLS-1$
	public final static String IMG_SCHEMA_NAMESPACE_FOLDER                      = NAME_PREFIX + "schema_namespace_prefix_folder_obj.gif"; //$NON-NLS-1$
	public final static String IMG_PROPAGATED_MESSAGE_FOLDER                            = NAME_PREFIX + "propagated_message_folder_obj.gif"; //$NON-NLS-1$

	//Image descriptors managed by the image registry for esql
	public final static ImageDescriptor DESC_CONSTANT = createManaged(T_OBJ, IMG_CONSTANT);
	/**
	 * Each of these initializers registers its key during class initialization, which is why they
	 * follow both the static block and the key constants.
	 */
	public final static ImageDescriptor DESC_CONSTANT_FOLDER = createManaged(T_OBJ, IMG_CONSTANT_FOLDER);
	public final static ImageDescriptor DESC_CONSTANT_NAME = createManaged(T_OBJ, IMG_CONSTANT_NAME);
	public final static ImageDescriptor DESC_CONSTANT_NAMESPACE = createManaged(T_OBJ, IMG_CONSTANT_NAMESPACE);
	public final static ImageDescriptor DESC_ESQL_FUNCTION_GLOBAL = createManaged(T_OBJ, IMG_ESQL_FUNCTION_GLOBAL);
	public final static ImageDescriptor DESC_ESQL_FUNCTION_LOCAL = createManaged(T_OBJ, IMG_ESQL_FUNCTION_LOCAL);
	public final static ImageDescriptor DESC_ESQL_MODULE = createManaged(T_OBJ, IMG_ESQL_MODULE);
	public final static ImageDescriptor DESC_ESQL_PROCEDURE_GLOBAL = createManaged(T_OBJ, IMG_ESQL_PROCEDURE_GLOBAL);
	public final static ImageDescriptor DESC_ESQL_PROCEDURE_LOCAL = createManaged(T_OBJ, IMG_ESQL_PROCEDURE_LOCAL);
	public final static ImageDescriptor DESC_IMPORT_SCHEMA = createManaged(T_OBJ, IMG_IMPORT_SCHEMA);
	public final static ImageDescriptor DESC_IMPORT_SCHEMA_FOLDER = createManaged(T_OBJ, IMG_IMPORT_SCHEMA_FOLDER);
	public final static ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_MESSAGE  		= createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_MESSAGE);
    public final static ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_ORDEREDSET 	= createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_ORDEREDSET);
    public final static ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_UNORDEREDSET 	= createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_UNORDEREDSET);
    public final static ImageDescriptor DESC_MAP_OBJ_MRMESSAGE            			= createManaged(T_OBJ, IMG_MAP_OBJ_MRMESSAGE);
    public final static ImageDescriptor DESC_MAP_ROUTINE_DB_DELETE        			= createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_DELETE);
    public final static ImageDescriptor DESC_MAP_ROUTINE_DB_INSERT        			= createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_INSERT);
    public final static ImageDescriptor DESC_MAP_ROUTINE_DB_UPDATE        			= createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_UPDATE);
    public final static ImageDescriptor DESC_MAP_ROUTINE_DB_WAREHOUSE     			= createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_WAREHOUSE);
    public final static ImageDescriptor DESC_MAP_ROUTINE_MSG_EXTRACT      			= createManaged(T_OBJ, IMG_MAP_ROUTINE_MSG_EXTRACT);
    public final static ImageDescriptor DESC_MAP_ROUTINE_MSG_FULL         			= createManaged(T_OBJ, IMG_MAP_ROUTINE_MSG_FULL);
    public final static ImageDescriptor DESC_MAP_TREE_OBSOLETE_MAPPING    			= createManaged(T_OBJ, IMG_MAP_TREE_OBSOLETE_MAPPING);
    public final static ImageDescriptor DESC_MAP_TREE_PSEUDO_NODE         			= createManaged(T_OBJ, IMG_MAP_TREE_PSEUDO_NODE);
    public final static ImageDescriptor DESC_MAP_TREE_REPEATABLE_NODE    			= createManaged(T_OBJ, IMG_MAP_TREE_REPEATABLE_NODE);
    public final static ImageDescriptor DESC_MAP_TREE_REPEATABLE_NODE_REF 			= createManaged(T_OBJ, IMG_MAP_TREE_REPEATABLE_NODE_REF);
    public final static ImageDescriptor DESC_ROUTINE_FOLDER                         = createManaged(T_OBJ, IMG_ROUTINE_FOLDER);
    public final static ImageDescriptor DESC_ROUTINE_NAMESPACE_FOLDER               = createManaged(T_OBJ, IMG_ROUTINE_NAMESPACE_FOLDER);
    public final static ImageDescriptor DESC_SCHEMA_DECLARATION                     = createManaged(T_OBJ, IMG_SCHEMA_DECLARATION);
    public final static ImageDescriptor DESC_SCHEMA_NAMESPACE_FOLDER                = createManaged(T_OBJ, IMG_SCHEMA_NAMESPACE_FOLDER);
    /**
     * Adding a new icon needs both an IMG_ key and a matching createManaged call here; otherwise
     * get returns null for that key.
     */
    public final static ImageDescriptor DESC_PROPAGATED_MESSAGE_FOLDER		          = createManaged(T_OBJ, IMG_PROPAGATED_MESSAGE_FOLDER);
}
