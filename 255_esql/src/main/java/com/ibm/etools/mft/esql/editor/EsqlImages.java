/*
 * Builds and caches the icons used by the ESQL tooling. When the class loads, it resolves a base
 * URL for the bundle's "icons/full/" folder. It then turns each IMG_ key into an image descriptor
 * and registers it in one static ImageRegistry under that same key. Callers fetch an Image with
 * get(key), or use a DESC_ descriptor directly. Static initializers run in textual order, so the
 * base URL and the registry exist before the descriptor block runs.
 */
package com.ibm.etools.mft.esql.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Helper for managing the plugin's image resources.
 */
public class EsqlImages
{
    /** Licensing information */
    public static final String copyright =
          "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
          "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


  /** The constant used to indicate the ESQL Plug-in */
  private static final String NAME_PREFIX  = "com.ibm.etools.sfm.mft.esql.";
  /** The length of the constant used to indicate the ESQL Plug-in */
  private static final int    NAME_PREFIX_LENGTH = NAME_PREFIX.length();

  /** Base URL for the editor's image resources. */
  private static java.net.URL         fgIconBaseURL = null;
  
  /**
   * Computes fgIconBaseURL once. Both exceptions are swallowed, leaving the field null.
   * makeIconFileURL then throws for every icon, so each descriptor falls back to the missing-image
   * descriptor instead of class loading failing.
   */
  static
  {
    // The trailing slash matters: later relative paths are resolved against this URL, and without
    // the slash "full" would be replaced rather than extended.
    String pathSuffix = "icons/full/";
    try
    {
      // Resolves the suffix against the bundle's root entry, giving the icon folder inside the
      // plug-in.
      fgIconBaseURL= new java.net.URL(EsqlEditorPlugin.getInstance().getBundle().getEntry("/"), pathSuffix);
      // Converts the bundle entry URL into a URL the platform can open directly; this is the base
      // that makeIconFileURL resolves each icon path against.
      fgIconBaseURL = org.eclipse.core.runtime.Platform.resolve(fgIconBaseURL);
    }
    catch(java.net.MalformedURLException e) {}
      catch(java.io.IOException e) {}
  }

  /** The image registry containing the editor's image resources. */
  private static final org.eclipse.jface.resource.ImageRegistry IMAGE_REGISTRY  = new org.eclipse.jface.resource.ImageRegistry();


  /** Keys for the images known to the plug-in */  
  public static final String  IMG_CONSTANT = NAME_PREFIX + "constant_obj.gif"; //$NON-NLS-1$    
  /**
   * Every key is NAME_PREFIX plus an icon file name, and createManaged strips exactly
   * NAME_PREFIX_LENGTH characters to recover the file. A new key must keep this form. For example,
   * IMG_SHARED is "com.ibm.etools.sfm.mft.esql.shared_obj.gif", which becomes "shared_obj.gif".
   */
  public static final String  IMG_CONSTANT_FOLDER = NAME_PREFIX + "constant_folder_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_CONSTANT_NAME = NAME_PREFIX + "constant_name_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_SHARED = NAME_PREFIX + "shared_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_CONSTANT_NAMESPACE = NAME_PREFIX + "constant_namespace_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ESQL_FUNCTION_GLOBAL = NAME_PREFIX + "esql_function_global_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ESQL_FUNCTION_LOCAL = NAME_PREFIX + "esql_function_local_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ESQL_MODULE = NAME_PREFIX + "esql_module_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ESQL_PROCEDURE_GLOBAL = NAME_PREFIX + "esql_procedure_global_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ESQL_PROCEDURE_LOCAL = NAME_PREFIX + "esql_procedure_local_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_IMPORT_SCHEMA = NAME_PREFIX + "import_schema_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_IMPORT_SCHEMA_FOLDER = NAME_PREFIX + "import_schema_folder_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_LOCALGROUP_CONTENTMODEL_MESSAGE = NAME_PREFIX + "message_cm.gif"; //$NON-NLS-1$
  public static final String  IMG_LOCALGROUP_CONTENTMODEL_ORDEREDSET = NAME_PREFIX + "orderedset_cm.gif"; //$NON-NLS-1$
  public static final String  IMG_LOCALGROUP_CONTENTMODEL_UNORDEREDSET = NAME_PREFIX + "unorderedset_cm.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_OBJ_MRMESSAGE = NAME_PREFIX + "message_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_DB_DELETE = NAME_PREFIX + "maproot_db_delete_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_DB_INSERT = NAME_PREFIX + "maproot_db_insert_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_DB_UPDATE = NAME_PREFIX + "maproot_db_update_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_DB_WAREHOUSE = NAME_PREFIX + "maproot_db_warehouse_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_MSG_EXTRACT = NAME_PREFIX + "maproot_msg_extract_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_ROUTINE_MSG_FULL = NAME_PREFIX + "maproot_msg_full_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_TREE_OBSOLETE_MAPPING = NAME_PREFIX + "obsolete_mapping_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_TREE_PSEUDO_NODE = NAME_PREFIX + "pseudo_node_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_TREE_REPEATABLE_NODE = NAME_PREFIX + "message_repeatable_node_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_MAP_TREE_REPEATABLE_NODE_REF = NAME_PREFIX + "message_repeatable_node_ref_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ROUTINE_FOLDER = NAME_PREFIX + "mapping_routine_folder_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_ROUTINE_NAMESPACE_FOLDER = NAME_PREFIX + "routine_namespace_prefix_folder_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_SCHEMA_DECLARATION = NAME_PREFIX + "schema_declaration_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_SCHEMA_NAMESPACE_FOLDER = NAME_PREFIX + "schema_namespace_prefix_folder_obj.gif"; //$NON-NLS-1$
  public static final String  IMG_PROPAGATED_MESSAGE_FOLDER = NAME_PREFIX + "propagated_message_folder_obj.gif"; //$NON-NLS-1$


  /** Object image type */
  private static final String     T_OBJ = "obj16"; //$NON-NLS-1$

  /** Descriptors for the editor's images */
  public static final ImageDescriptor DESC_CONSTANT;
  /**
   * These are blank static finals, so each one must be assigned exactly once in the static block
   * below or the class will not compile; add the field and its assignment together.
   */
  public static final ImageDescriptor DESC_SHARED;
  public static final ImageDescriptor DESC_CONSTANT_FOLDER;
  public static final ImageDescriptor DESC_CONSTANT_NAME;
  public static final ImageDescriptor DESC_CONSTANT_NAMESPACE;
  public static final ImageDescriptor DESC_ESQL_FUNCTION_GLOBAL;
  public static final ImageDescriptor DESC_ESQL_FUNCTION_LOCAL;
  public static final ImageDescriptor DESC_ESQL_MODULE;
  public static final ImageDescriptor DESC_ESQL_PROCEDURE_GLOBAL;
  public static final ImageDescriptor DESC_ESQL_PROCEDURE_LOCAL;
  public static final ImageDescriptor DESC_IMPORT_SCHEMA;
  public static final ImageDescriptor DESC_IMPORT_SCHEMA_FOLDER;
  public static final ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_MESSAGE;
  public static final ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_ORDEREDSET;
  public static final ImageDescriptor DESC_LOCALGROUP_CONTENTMODEL_UNORDEREDSET;
  public static final ImageDescriptor DESC_MAP_OBJ_MRMESSAGE;
  public static final ImageDescriptor DESC_MAP_ROUTINE_DB_DELETE;
  public static final ImageDescriptor DESC_MAP_ROUTINE_DB_INSERT;
  public static final ImageDescriptor DESC_MAP_ROUTINE_DB_UPDATE;
  public static final ImageDescriptor DESC_MAP_ROUTINE_DB_WAREHOUSE;
  public static final ImageDescriptor DESC_MAP_ROUTINE_MSG_EXTRACT;
  public static final ImageDescriptor DESC_MAP_ROUTINE_MSG_FULL;
  public static final ImageDescriptor DESC_MAP_TREE_OBSOLETE_MAPPING;
  public static final ImageDescriptor DESC_MAP_TREE_PSEUDO_NODE;
  public static final ImageDescriptor DESC_MAP_TREE_REPEATABLE_NODE;
  public static final ImageDescriptor DESC_MAP_TREE_REPEATABLE_NODE_REF;
  public static final ImageDescriptor DESC_ROUTINE_FOLDER;
  public static final ImageDescriptor DESC_ROUTINE_NAMESPACE_FOLDER;
  public static final ImageDescriptor DESC_SCHEMA_DECLARATION;
  public static final ImageDescriptor DESC_SCHEMA_NAMESPACE_FOLDER;
  public static final ImageDescriptor DESC_PROPAGATED_MESSAGE_FOLDER;



  /**
   * Must stay below the base-URL block and the IMAGE_REGISTRY declaration. Placed earlier,
   * createManaged would see a null base URL and a null registry.
   */
  static
  {
    // Traced: base ".../icons/full/", T_OBJ "obj16" and file "constant_obj.gif" give
    // ".../icons/full/obj16/constant_obj.gif", registered under IMG_CONSTANT.
    DESC_CONSTANT = createManaged(T_OBJ, IMG_CONSTANT);
    DESC_SHARED = createManaged(T_OBJ, IMG_SHARED);
    DESC_CONSTANT_FOLDER = createManaged(T_OBJ, IMG_CONSTANT_FOLDER);
    DESC_CONSTANT_NAME = createManaged(T_OBJ, IMG_CONSTANT_NAME);
    DESC_CONSTANT_NAMESPACE = createManaged(T_OBJ, IMG_CONSTANT_NAMESPACE);
    DESC_ESQL_FUNCTION_GLOBAL = createManaged(T_OBJ, IMG_ESQL_FUNCTION_GLOBAL);
    DESC_ESQL_FUNCTION_LOCAL = createManaged(T_OBJ, IMG_ESQL_FUNCTION_LOCAL);
    DESC_ESQL_MODULE = createManaged(T_OBJ, IMG_ESQL_MODULE);
    DESC_ESQL_PROCEDURE_GLOBAL = createManaged(T_OBJ, IMG_ESQL_PROCEDURE_GLOBAL);
    DESC_ESQL_PROCEDURE_LOCAL = createManaged(T_OBJ, IMG_ESQL_PROCEDURE_LOCAL);
    DESC_IMPORT_SCHEMA = createManaged(T_OBJ, IMG_IMPORT_SCHEMA);
    DESC_IMPORT_SCHEMA_FOLDER = createManaged(T_OBJ, IMG_IMPORT_SCHEMA_FOLDER);
    DESC_LOCALGROUP_CONTENTMODEL_MESSAGE = createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_MESSAGE);
    DESC_LOCALGROUP_CONTENTMODEL_ORDEREDSET = createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_ORDEREDSET);
    DESC_LOCALGROUP_CONTENTMODEL_UNORDEREDSET = createManaged(T_OBJ, IMG_LOCALGROUP_CONTENTMODEL_UNORDEREDSET);
    DESC_MAP_OBJ_MRMESSAGE = createManaged(T_OBJ, IMG_MAP_OBJ_MRMESSAGE);
    DESC_MAP_ROUTINE_DB_DELETE = createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_DELETE);
    DESC_MAP_ROUTINE_DB_INSERT = createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_INSERT);
    DESC_MAP_ROUTINE_DB_UPDATE = createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_UPDATE);
    DESC_MAP_ROUTINE_DB_WAREHOUSE = createManaged(T_OBJ, IMG_MAP_ROUTINE_DB_WAREHOUSE);
    DESC_MAP_ROUTINE_MSG_EXTRACT = createManaged(T_OBJ, IMG_MAP_ROUTINE_MSG_EXTRACT);
    DESC_MAP_ROUTINE_MSG_FULL = createManaged(T_OBJ, IMG_MAP_ROUTINE_MSG_FULL);
    DESC_MAP_TREE_OBSOLETE_MAPPING = createManaged(T_OBJ, IMG_MAP_TREE_OBSOLETE_MAPPING);
    DESC_MAP_TREE_PSEUDO_NODE = createManaged(T_OBJ, IMG_MAP_TREE_PSEUDO_NODE);
    DESC_MAP_TREE_REPEATABLE_NODE = createManaged(T_OBJ, IMG_MAP_TREE_REPEATABLE_NODE);
    DESC_MAP_TREE_REPEATABLE_NODE_REF = createManaged(T_OBJ, IMG_MAP_TREE_REPEATABLE_NODE_REF);
    DESC_ROUTINE_FOLDER = createManaged(T_OBJ, IMG_ROUTINE_FOLDER);
    DESC_ROUTINE_NAMESPACE_FOLDER = createManaged(T_OBJ, IMG_ROUTINE_NAMESPACE_FOLDER);
    DESC_SCHEMA_DECLARATION = createManaged(T_OBJ, IMG_SCHEMA_DECLARATION);
    DESC_SCHEMA_NAMESPACE_FOLDER = createManaged(T_OBJ, IMG_SCHEMA_NAMESPACE_FOLDER);
    DESC_PROPAGATED_MESSAGE_FOLDER = createManaged(T_OBJ, IMG_PROPAGATED_MESSAGE_FOLDER);
  }


  /**
   * @param key a key for the plugin-in image
   * @return the image associated with the specified key
   **/
  public static Image get(String key)
  {
    // The registry builds the Image from the descriptor registered under the key. A key that was
    // never registered yields null, which includes any icon whose URL could not be built.
    return IMAGE_REGISTRY.get(key);
  }

  /**
   * @return the image registry for the plug-in
   **/
  static org.eclipse.jface.resource.ImageRegistry getImageRegistry()
  {
    // Exposes the shared registry itself, so code in this package can add entries or read
    // descriptors beside those created here.
    return IMAGE_REGISTRY;
  }

  /**
   * Creates an image descriptor for the named icon and registers
   * it in the image registry under that name.
   **/
  private static ImageDescriptor createManaged(String prefix, String name)
  {
    try
    {
      // The key minus its prefix is the file name inside the obj16 folder. A name shorter than
      // NAME_PREFIX_LENGTH would make substring throw StringIndexOutOfBoundsException.
      ImageDescriptor result = ImageDescriptor.createFromURL(makeIconFileURL(prefix, name.substring(NAME_PREFIX_LENGTH)));
      // Stored under the full prefixed key, not the bare file name, so get must be called with an
      // IMG_ constant.
      IMAGE_REGISTRY.put(name, result);
      return result;
    }
    catch(java.net.MalformedURLException e)
    {
      // On failure nothing is registered. The DESC_ field then holds the missing-image descriptor
      // while get(key) returns null for that key.
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }

  /**
   * Creates an image descriptor for the named icon without registering it.
   **/
  private static ImageDescriptor create(String prefix, String name)
  {
    try
    {
      // Unlike createManaged, the name is used as given with no prefix stripping, and the
      // descriptor is not put in the registry; callers pass a bare file name and own the result.
      return ImageDescriptor.createFromURL(makeIconFileURL(prefix, name));
    }
    catch(java.net.MalformedURLException e)
    {
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }

  /**
   * Helper method to locate the icon file.
   **/
  private static java.net.URL makeIconFileURL(String prefix, String name)
                                              throws java.net.MalformedURLException
  {
    // A null base means the static lookup failed. Throwing the same exception type lets the
    // callers' existing catch blocks fall back to the missing-image descriptor.
    if(fgIconBaseURL == null)
    {
      throw new java.net.MalformedURLException();
    }

    // Builds the relative path "prefix/name", for example "obj16/shared_obj.gif".
    StringBuffer buffer = new StringBuffer(prefix);
    buffer.append('/');
    buffer.append(name);
    // Resolved relative to the folder URL, so the result points inside "icons/full/".
    return new java.net.URL(fgIconBaseURL, buffer.toString());
  }
}
