/*
 * Holds the display names for the explorer's actions as constants. Most of them are fetched from
 * ViewModel.getMessage by message key when the class is initialized. Action constructors copy one
 * of these into fActionName, so the name an action carries is the looked-up text for its key.
 * Several groups reuse the same key, so their constants hold equal strings.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;

/**
 * Centralize names for actions.
 * <p>
 * Defines the names that tie an action to each model element type.
 */
public class ActionNames {

/**
 * Each getMessage lookup runs once, during class initialization, and the text resolved then is
 * what every later reader of the constant sees.
 */
public static final String OPEN_REGISTRY  = ViewModel.getMessage("ALT_OPEN_REGISTRY");
public static final String DETAILS       = ViewModel.getMessage("ALT_DETAILS");
public static final String LOGIN         = ViewModel.getMessage("ALT_LOGIN");

/**
 * Title keys for the "find all owned" actions
 */
public static final String FIND_ALL_OWNED_BUS_ENTITIES = "FIND_ALL_OWNED_BUS_ENTITIES"+"_TITLE";
/**
 * Unlike the rest, these three are not looked up: each is a plain key with "_TITLE" appended, so
 * FIND_ALL_OWNED_SERVICES becomes "FIND_ALL_OWNED_SERVICES_TITLE", left for a caller to resolve.
 */
public static final String FIND_ALL_OWNED_SERVICES = "FIND_ALL_OWNED_SERVICES"+"_TITLE";
public static final String FIND_ALL_OWNED_SERVICE_INTS = "FIND_ALL_OWNED_SERVICE_INTS"+"_TITLE";


/**
 * Business actions
 */
public static final String FIND_BUSINESS_BY_NAME       = ViewModel.getMessage("ALT_FIND_BUS_BY_NAME");
public static final String FIND_BUSINESS_BY_IDENTIFIERS= ViewModel.getMessage("ALT_FIND_BUS_BY_IDENT");
public static final String FIND_BUSINESS_BY_TAXONOMIES = ViewModel.getMessage("ALT_FIND_BUS_BY_TAX");
public static final String FIND_BUSINESS_BY_INTERFACES = ViewModel.getMessage("ALT_FIND_BUS_BY_INTFC");
public static final String BUS_FIND_ALL_SERVICES       = ViewModel.getMessage("ALT_FIND_ALL_SERVICES");

/**
 * Business service find actions
 */
public static final String FIND_SERVICE_BY_NAME       = ViewModel.getMessage("ALT_FIND_SERVICE_BY_NAME");
public static final String FIND_SERVICE_BY_TAX        = ViewModel.getMessage("ALT_FIND_SERVICE_BY_TAX");
public static final String FIND_SERVICE_BY_INTERFACE   = ViewModel.getMessage("ALT_FIND_SERVICE_BY_INTFC"); 

/**
 * Service interface actions
 */
public static final String SI_FIND_SERVICE_BY_NAME         = ViewModel.getMessage("ALT_FIND_SERVICE_BY_NAME");
public static final String SI_FIND_SERVICE_BY_TAX        = ViewModel.getMessage("ALT_FIND_SERVICE_BY_TAX");
public static final String SI_FIND_SERVICE_BY_INTERFACE   = ViewModel.getMessage("ALT_FIND_SERVICE_BY_INTFC"); 

/**
 * Business service actions
 */
public static final String BS_FIND_ALL_SERVICE_INTS      = ViewModel.getMessage("ALT_FIND_ALL_SERVICE_INTS");
public static final String BS_FIND_INTERFACE_BY_NAME       = ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_NAME");
public static final String BS_FIND_INTERFACE_BY_IDENTIFIER = ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_IDENT");
public static final String BS_FIND_INTERFACE_BY_TAX      =  ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_TAX");

/**
 * Retrieve an entire business record
 */
public static final String GET_BUSINESS = ViewModel.getMessage("ALT_GET_BUSINESS");
public static final String UPDATE_BUSINESS_SERVICE   = ViewModel.getMessage("ALT_UPDATE_SERVICE");

/*
 * Registry Direct Actions
 */
public static final String REG_FIND_SERVICE_BY_NAME       = ViewModel.getMessage("ALT_FIND_SERVICE_BY_NAME");
public static final String REG_FIND_SERVICE_BY_TAX      = ViewModel.getMessage("ALT_FIND_SERVICE_BY_TAX");
public static final String REG_FIND_INTERFACE_BY_NAME        = ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_NAME");
public static final String REG_FIND_INTERFACE_BY_IDENTIFIER   = ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_IDENT");
public static final String REG_FIND_INTERFACE_BY_TAX      = ViewModel.getMessage("ALT_FIND_SERVICE_INT_BY_TAX");

/**
 * generic actions that get attached to all model elements
 */
public static final String REFRESH               = ViewModel.getMessage("ALT_REFRESH_RESULT");
public static final String PUBLISH_BUSINESS_ENTITY     = ViewModel.getMessage("ALT_PUBLISH_BUS");
public static final String PUBLISH_SERVICE        = ViewModel.getMessage("ALT_PUBLISH_SERVICE");
public static final String PUBLISH_SERVICE_INTERFACE   = ViewModel.getMessage("ALT_PUBLISH_SERVICE_INT");
public static final String UPDATE_BUSINESS_ENTITY      = ViewModel.getMessage("ALT_UPDATE_BUSINESS");

public static final String UNPUBLISH_BUSINESS_ENTITY   = ViewModel.getMessage("ALT_UNPUBLISH_BUS");
public static final String UNPUBLISH_BUSINESS_SERVICE  = ViewModel.getMessage("ALT_UNPUBLISH_BS");
public static final String UNPUBLISH_SERVICE_INTERFACE = ViewModel.getMessage("ALT_UNPUBLISH_SI");


/**
 * Import To Filesystem action
 */
public static final String IMPORT_TO_FILE_SYSTEM   = ViewModel.getMessage("ALT_IMPORT_TO_FILE_SYSTEM");
public static final String IMPORT_TO_ECLIPSE       = ViewModel.getMessage("ALT_IMPORT_TO_ECLIPSE");
public static final String UPDATE_SERVICE_INTERFACE = ViewModel.getMessage("ALT_UPDATE_INTERFACE");

// Favorites panel actions

/*
 * All Add To Favorites actions share one image, so they share the generic
 * "Add To Favorites" name as well.
 */
private static final String ADD_TO_FAVORITES = ViewModel.getMessage("ALT_ADD_TO_FAVORITES");

/**
 * All four public aliases point at the private ADD_TO_FAVORITES string, which matches the single
 * image shared in AddToFavoritesAction; each subclass constructor assigns one of them to
 * fActionName.
 */
public static final String ADD_TO_FAVORITE_REGISTRIES = ADD_TO_FAVORITES;
public static final String ADD_BUSINESS_TO_FAVORITES = ADD_TO_FAVORITES;
public static final String ADD_BS_TO_FAVORITES = ADD_TO_FAVORITES;
public static final String ADD_SI_TO_FAVORITES = ADD_TO_FAVORITES;

/**
 * Reload and clear each get their own message key, so unlike the add actions their names are
 * distinct.
 */
public static final String RELOAD_FAVORITES = ViewModel.getMessage("ALT_RELOAD_FAVORITES");
public static final String CLEAR = ViewModel.getMessage("ALT_CLEAR");
}
