/*
 * Defines the string keys that the system view uses to look up translated property labels,
 * descriptions and displayed values. Each key is RESID_PREFIX followed by a dotted suffix. Most
 * properties have a "label" and "description" pair; "value" keys name fixed displayed text; "ROOT"
 * stems end in a dot and give only the shared start of a family. Every field is a constant
 * expression in an interface, so the compiler copies the strings into each class that uses them:
 * renaming a key means rebuilding those classes and changing the matching resource entries.
 */
package com.ibm.etools.systems.view;

/**
 * This contains the constants needed by the Systems RSE View plugin.
 */
public interface ISystemViewConstants
{
	
  /**
   * As an interface field it is implicitly public, static and final, and every class implementing
   * this interface inherits it.
   */
  public final static String copyright="(c) Copyright Acme Systems 2002."; 

  /**
   * Every key below starts with this prefix, so the status label key resolves to
   * "com.ibm.etools.systems.ui.statusProperty.label", and the resource bundle must hold that full
   * string.
   */
  public final static String RESID_PREFIX = "com.ibm.etools.systems.ui.";
	
  // --------------------
  // CUSTOM PROPERTIES...
	
  public final static String RESID_PROPERTY_STATUS_LABEL                  = RESID_PREFIX+"statusProperty.label";
  public final static String RESID_PROPERTY_STATUS_DESCRIPTION            = RESID_PREFIX+"statusProperty.description";
  /**
   * The four status value keys share the "statusProperty." stem with the label and description
   * above and differ only in the state name placed before ".value".
   */
  public final static String RESID_PROPERTY_STATUS_EXPANDED_VALUE         = RESID_PREFIX+"statusProperty.expanded.value";
  public final static String RESID_PROPERTY_STATUS_RETRIEVED_VALUE        = RESID_PREFIX+"statusProperty.retrieved.value";
  public final static String RESID_PROPERTY_STATUS_NOTRETRIEVED_VALUE     = RESID_PREFIX+"statusProperty.notRetrieved.value";
  public final static String RESID_PROPERTY_STATUS_CANCELLED_VALUE        = RESID_PREFIX+"statusProperty.cancelled.value";
  /**
   * These are stems ending in a dot, not full keys; no complete label or description key for the
   * child counts is declared here, so a user of them appends the rest.
   */
  public final static String RESID_PROPERTY_NBRCHILDREN_ROOT              = RESID_PREFIX+"nbrChildrenProperty.";
  public final static String RESID_PROPERTY_NBRCHILDRENRETRIEVED_ROOT     = RESID_PREFIX+"nbrChildrenRetrievedProperty.";


  /**
   * The "...TypeProperty.value" keys name a displayed value rather than a label, here for the
   * connection type and below for the subsystem and filter pool types.
   */
  public final static String RESID_PROPERTY_CONNECTION_TYPE_VALUE                 = RESID_PREFIX+"connectionTypeProperty.value";
  public final static String RESID_PROPERTY_SYSTEMTYPE_LABEL                      = RESID_PREFIX+"systemTypeProperty.label";
  public final static String RESID_PROPERTY_SYSTEMTYPE_DESCRIPTION                = RESID_PREFIX+"systemTypeProperty.description";
  public final static String RESID_PROPERTY_CONNECTIONSTATUS_LABEL                = RESID_PREFIX+"connectionStatusProperty.label";
  public final static String RESID_PROPERTY_CONNECTIONSTATUS_DESCRIPTION          = RESID_PREFIX+"connectionStatusProperty.description";
  /**
   * Connected and disconnected are two value keys under the single "connectionStatusProperty."
   * stem, one for each state.
   */
  public final static String RESID_PROPERTY_CONNECTIONSTATUS_CONNECTED_VALUE      = RESID_PREFIX+"connectionStatusProperty.connected.value";
  public final static String RESID_PROPERTY_CONNECTIONSTATUS_DISCONNECTED_VALUE   = RESID_PREFIX+"connectionStatusProperty.disconnected.value";
  public final static String RESID_PROPERTY_ALIASNAME_LABEL                       = RESID_PREFIX+"aliasNameProperty.label";
  public final static String RESID_PROPERTY_ALIASNAME_DESCRIPTION                 = RESID_PREFIX+"aliasNameProperty.description";
  public final static String RESID_PROPERTY_HOSTNAME_LABEL                        = RESID_PREFIX+"hostNameProperty.label";
  public final static String RESID_PROPERTY_HOSTNAME_DESCRIPTION                  = RESID_PREFIX+"hostNameProperty.description";
  public final static String RESID_PROPERTY_DEFAULTUSERID_LABEL                   = RESID_PREFIX+"defaultUserIdProperty.label";
  public final static String RESID_PROPERTY_DEFAULTUSERID_DESCRIPTION             = RESID_PREFIX+"defaultUserIdProperty.description";
  public final static String RESID_PROPERTY_CONNDESCRIPTION_LABEL                 = RESID_PREFIX+"connDescriptionProperty.label";
  public final static String RESID_PROPERTY_CONNDESCRIPTION_DESCRIPTION           = RESID_PREFIX+"connDescriptionProperty.description";
  public final static String RESID_PROPERTY_PROFILE_LABEL                         = RESID_PREFIX+"profileProperty.label";
  public final static String RESID_PROPERTY_PROFILE_DESCRIPTION                   = RESID_PREFIX+"profileProperty.description";
  public final static String RESID_PROPERTY_SUBSYSTEM_TYPE_VALUE                  = RESID_PREFIX+"subSystemTypeProperty.value";
  public final static String RESID_PROPERTY_USERID_LABEL                          = RESID_PREFIX+"userIdProperty.label";
  public final static String RESID_PROPERTY_USERID_DESCRIPTION                    = RESID_PREFIX+"userIdProperty.description";
  public final static String RESID_PROPERTY_PORT_LABEL                            = RESID_PREFIX+"portProperty.label";
  public final static String RESID_PROPERTY_PORT_DESCRIPTION                      = RESID_PREFIX+"portProperty.description";
  /**
   * Like the child-count keys, the connected and vrm entries are stems only, with no full key
   * declared for them in this interface.
   */
  public final static String RESID_PROPERTY_CONNECTED_ROOT                        = RESID_PREFIX+"connectedProperty.";
  public final static String RESID_PROPERTY_VRM_ROOT                              = RESID_PREFIX+"vrmProperty.";
  public final static String RESID_PROPERTY_FILTERPOOL_TYPE_VALUE                 = RESID_PREFIX+"filterPoolTypeProperty.value";

  public final static String RESID_PROPERTY_FILTERPOOLREFERENCE_TYPE_VALUE        = RESID_PREFIX+"filterPoolReferenceTypeProperty.value";
  public final static String RESID_PROPERTY_FILTERPOOLREFERENCE_PARENTPOOL_LABEL       = RESID_PREFIX+"filterPoolReferenceParentPoolProperty.label";
  /**
   * The key string is the description under the same "filterPoolReferenceParentPoolProperty." stem
   * as the label on the line above, so the two resolve as one label and description pair.
   */
  public final static String RESID_PROPERTY_FILTERTYPEREFERENCE_PARENTPOOL_DESCRIPTION = RESID_PREFIX+"filterPoolReferenceParentPoolProperty.description";
  public final static String RESID_PROPERTY_FILTERPOOLREFERENCE_PARENTPROFILE_LABEL       = RESID_PREFIX+"filterPoolReferenceParentPoolProfileProperty.label";
  /**
   * Its string shares the "filterPoolReferenceParentPoolProfileProperty." stem with the label
   * above, forming that property's description.
   */
  public final static String RESID_PROPERTY_FILTERTYPEREFERENCE_PARENTPROFILE_DESCRIPTION = RESID_PREFIX+"filterPoolReferenceParentPoolProfileProperty.description";


  public final static String RESID_PROPERTY_FILTERTYPE_LABEL                = RESID_PREFIX+"filterTypeProperty.label";
  public final static String RESID_PROPERTY_FILTERTYPE_DESCRIPTION          = RESID_PREFIX+"filterTypeProperty.description";
  /**
   * This stem plus "label" gives exactly the value of RESID_PROPERTY_FILTERSTRING_LABEL below:
   * "com.ibm.etools.systems.ui.filterStringProperty." + "label". The stem and the full keys
   * therefore reach the same resource entries.
   */
  public final static String RESID_PROPERTY_FILTERSTRING_ROOT               = RESID_PREFIX+"filterStringProperty.";
  public final static String RESID_PROPERTY_FILTERSTRING_LABEL              = RESID_PREFIX+"filterStringProperty.label";
  public final static String RESID_PROPERTY_FILTERSTRING_DESCRIPTION        = RESID_PREFIX+"filterStringProperty.description";
  /**
   * The plural "filterStringsProperty." stem is separate from the singular one above, and the
   * count stem is separate again, so each needs its own resource entries.
   */
  public final static String RESID_PROPERTY_FILTERSTRINGS_ROOT              = RESID_PREFIX+"filterStringsProperty.";
  public final static String RESID_PROPERTY_FILTERSTRINGS_COUNT_ROOT        = RESID_PREFIX+"filterStringsCountProperty.";
  public final static String RESID_PROPERTY_FILTERPARENTFILTER_ROOT            = RESID_PREFIX+"filterParentFilterProperty.";
  public final static String RESID_PROPERTY_FILTERPARENTPOOL_ROOT            = RESID_PREFIX+"filterParentPoolProperty.";

  public final static String RESID_PROPERTY_FILTERS_LABEL                  = RESID_PREFIX+"filtersProperty.label";
  public final static String RESID_PROPERTY_FILTERS_DESCRIPTION            = RESID_PREFIX+"filtersProperty.description";

  /**
   * The three file type values (file, folder, root) sit under a "file.type." stem instead of a
   * "...Property." stem like the other file keys.
   */
  public final static String RESID_PROPERTY_FILE_TYPE_FILE_VALUE              = RESID_PREFIX+"file.type.file.value";
  public final static String RESID_PROPERTY_FILE_TYPE_FOLDER_VALUE            = RESID_PREFIX+"file.type.folder.value";
  public final static String RESID_PROPERTY_FILE_TYPE_ROOT_VALUE              = RESID_PREFIX+"file.type.root.value";
  public final static String RESID_PROPERTY_FILE_LASTMODIFIED_LABEL           = RESID_PREFIX+"file.lastModifiedProperty.label";
  public final static String RESID_PROPERTY_FILE_LASTMODIFIED_DESCRIPTION     = RESID_PREFIX+"file.lastModifiedProperty.description";
  /**
   * The size family has a value key besides its label and description keys, all under
   * "file.sizeProperty.".
   */
  public final static String RESID_PROPERTY_FILE_SIZE_VALUE                   = RESID_PREFIX+"file.sizeProperty.value";
  public final static String RESID_PROPERTY_FILE_SIZE_LABEL                   = RESID_PREFIX+"file.sizeProperty.label";
  public final static String RESID_PROPERTY_FILE_SIZE_DESCRIPTION             = RESID_PREFIX+"file.sizeProperty.description";
  public final static String RESID_PROPERTY_FILE_PATH_LABEL                   = RESID_PREFIX+"file.pathProperty.label";
  public final static String RESID_PROPERTY_FILE_PATH_DESCRIPTION             = RESID_PREFIX+"file.pathProperty.description";
  public final static String RESID_PROPERTY_FILE_READONLY_LABEL               = RESID_PREFIX+"file.readonlyProperty.label";
  public final static String RESID_PROPERTY_FILE_READONLY_DESCRIPTION         = RESID_PREFIX+"file.readonlyProperty.description";
  public final static String RESID_PROPERTY_FILE_READABLE_LABEL               = RESID_PREFIX+"file.readableProperty.label";
  public final static String RESID_PROPERTY_FILE_READABLE_DESCRIPTION         = RESID_PREFIX+"file.readableProperty.description";
  public final static String RESID_PROPERTY_FILE_WRITABLE_LABEL               = RESID_PREFIX+"file.writableProperty.label";
  public final static String RESID_PROPERTY_FILE_WRITABLE_DESCRIPTION         = RESID_PREFIX+"file.writableProperty.description";
  public final static String RESID_PROPERTY_FILE_HIDDEN_LABEL                 = RESID_PREFIX+"file.hiddenProperty.label";
  public final static String RESID_PROPERTY_FILE_HIDDEN_DESCRIPTION           = RESID_PREFIX+"file.hiddenProperty.description";

  /**
   * These stems repeat the start of the file label and description keys above. For example, the
   * size stem plus "description" equals RESID_PROPERTY_FILE_SIZE_DESCRIPTION, so both paths reach
   * one resource entry, and editing a stem in only one of the two places would split them.
   */
  public final static String RESID_PROPERTY_FILE_LASTMODIFIED_ROOT            = RESID_PREFIX+"file.lastModifiedProperty.";
  public final static String RESID_PROPERTY_FILE_SIZE_ROOT                    = RESID_PREFIX+"file.sizeProperty.";
  public final static String RESID_PROPERTY_FILE_PATH_ROOT                    = RESID_PREFIX+"file.pathProperty.";
  public final static String RESID_PROPERTY_FILE_READONLY_ROOT                = RESID_PREFIX+"file.readonlyProperty.";
  public final static String RESID_PROPERTY_FILE_READABLE_ROOT                = RESID_PREFIX+"file.readableProperty.";
  public final static String RESID_PROPERTY_FILE_WRITABLE_ROOT                = RESID_PREFIX+"file.writableProperty.";
  public final static String RESID_PROPERTY_FILE_HIDDEN_ROOT                  = RESID_PREFIX+"file.hiddenProperty.";
  
  /**
   * A single value key for the message type, with no label or description pair declared beside it.
   */
  public final static String RESID_PROPERTY_MESSAGE_TYPE_VALUE                = RESID_PREFIX+"messageTypeProperty.value";
	
}
