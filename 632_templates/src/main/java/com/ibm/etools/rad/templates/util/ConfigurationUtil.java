/*
 * Answers queries over a project configuration and its visual store, and applies a few changes to
 * them. Most queries walk the project's configuration list and keep entries by the kind of model
 * element each one points to (interaction unit, view, title, action or data source). They also
 * filter by the hasRoles, isExtensible and canBeMapped flags and by role membership through
 * hasRole. Most results are new EListImpl lists in source order. The stylesheet and logo methods
 * scan the parts of the store that getVisualStore finds, while saveResources and unloadProject
 * handle persistence through ModelManager, and field and database work goes to ActionUtil and
 * RDBUtil.
 */
package com.ibm.etools.rad.templates.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.ResourceSetReference;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.common.model.util.ModelManager;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.rad.model.visual.gen.VisualPartGen;
import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;
import com.ibm.etools.rad.templates.model.ActionConfiguration;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.DataSourceConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;

/**
 * Holds only static methods, so it keeps no state between calls. Each method reads or changes the
 * model objects passed to it. Every method casts its ProjectConfiguration argument to the
 * generated ProjectConfigurationGen type, or to RefBaseObject or ResourceSetReference, so the
 * argument must be an instance of those types.
 */
public class ConfigurationUtil
{

	public static final String copyright = "(c) Copyright Example Company 2002.";
	
	/**
	 * Reads the default stylesheet reference straight from the configuration. The result is null
	 * when no default was set, which getVisualStore and getProjectDefaultStylesheetLocation both
	 * check.
	 */
	public static WebVisualPart getProjectDefaultStylesheet(ProjectConfiguration projectConfiguration)
	{
			return ((ProjectConfigurationGen)projectConfiguration).getDefaultStylesheet();
	}

	/**
	 * Reads the default logo reference straight from the configuration. It may be null, and
	 * getVisualStore falls back to it when the stylesheet is missing.
	 */
	public static WebVisualPart getProjectDefaultLogo(ProjectConfiguration projectConfiguration)
	{
			return ((ProjectConfigurationGen)projectConfiguration).getDefaultLogo();
	}
		

/**
 * Returns the name of the default stylesheet part, which is the same string that
 * setDefaultStylesheet matches against. It returns an empty string instead of null when no default
 * is set, so callers can compare the result without a null check.
 */
public static String getProjectDefaultStylesheetLocation(ProjectConfiguration projectConfiguration)
{

	VisualPartGen defaultStylesheet = (VisualPartGen) getProjectDefaultStylesheet(projectConfiguration);
	if(defaultStylesheet == null)	return "";
	return defaultStylesheet.getName();

}
/**
 * Returns the configuration's own stylesheets list rather than building a new one, so changes made
 * through the result reach the model.
 */
public static EList getProjectStylesheets(ProjectConfiguration projectConfiguration)
{
	return ((ProjectConfigurationGen)projectConfiguration).getStylesheets();
}
/**
 * Returns the names of the stylesheet parts as strings, not the parts themselves. It scans every
 * part in the store from getVisualStore and skips non-web parts.
 */
public static EList getStyleSheets(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((VisualStoreGen) getVisualStore(projectConfiguration)).getVisualPart().iterator(); iterator.hasNext();) 
	{
		VisualPart visualPart = (VisualPart) iterator.next();
		if (visualPart instanceof WebVisualPart) 
		{
			WebVisualPart webVisualPart = (WebVisualPart) visualPart;
			// value part type 0 marks a stylesheet
			if (webVisualPart.getValuePartType() == 0)
			result.add(webVisualPart.getName());
		}
	}
return result;
}
/**
 * Works like getStyleSheets but keeps the parts of the logo type. It returns their names in store
 * order.
 */
public static EList getLogos(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((VisualStoreGen) getVisualStore(projectConfiguration)).getVisualPart().iterator(); iterator.hasNext();) 
	{
		VisualPart visualPart = (VisualPart) iterator.next();
		if (visualPart instanceof WebVisualPart) 
		{
			WebVisualPart webVisualPart = (WebVisualPart) visualPart;
			// value part type 1 marks a logo
			if (webVisualPart.getValuePartType() == 1)
			result.add(webVisualPart.getName());
		}
	}
	
return result;
}
/**
 * Returns the visual part objects whose RADBase equals the given element. Parts with a null
 * RADBase are skipped before equals is called. Because the default setters link their chosen part
 * to the RAD project, passing the project here returns the current default stylesheet and logo
 * parts.
 */
public static EList getVisualParts(ProjectConfiguration projectConfiguration, RADBase radBase) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((VisualStoreGen) getVisualStore(projectConfiguration)).getVisualPart().iterator(); iterator.hasNext(); ) 
	{
		VisualPartGen visualPart = (VisualPartGen) iterator.next();
		if (visualPart.getRADBase() != null && visualPart.getRADBase().equals(radBase)) 
		{
			result.add(visualPart);
		}
	}

	return result;
}
/**
 * Makes the first web visual part whose name equals the given location the project's default
 * stylesheet. The match is on name only, so any web part with that name can be picked, whatever
 * its type. If nothing matches, the old default and its link stay unchanged.
 */
public static void setDefaultStylesheet(ProjectConfiguration projectConfiguration, String defaultCSSLocation, VisualStore visualStore) 
{

RADProject project = ((ProjectConfigurationGen)projectConfiguration).getRADProject();

	// A caller may pass a store it already holds. Otherwise the store is found through the current
	// default stylesheet or logo, so this must run before the defaults are cleared.
	if(visualStore == null)
	{
		visualStore = getVisualStore(projectConfiguration);
	}
	// A null location is replaced by an empty string so that equals can be called on it. The
	// default then changes only if some part carries that name.
	if (defaultCSSLocation == null)
	{
	defaultCSSLocation = "";
	}
//search for csslocation amongst list of WebVisualPart in stylesheets
	WebVisualPart styleSheet = null;
	// The old default is read before the loop so its project link can be cleared once a
	// replacement is found. If the same part is chosen again, its link is cleared and then set
	// back.
	VisualPartGen oldDefaultCSS = (VisualPartGen) ((ProjectConfigurationGen)projectConfiguration).getDefaultStylesheet();
	
	for (Iterator it = ((VisualStoreGen) visualStore).getVisualPart().iterator(); it.hasNext();) 
	{
        VisualPart element = (VisualPart) it.next();
			if (element instanceof WebVisualPart) 
			{
			 styleSheet = (WebVisualPart) element;
				if (defaultCSSLocation.equals(styleSheet.getName())) 
				{
					if(oldDefaultCSS != null)
						oldDefaultCSS.setRADBase(null);
					styleSheet.setRADBase(project);
					((ProjectConfigurationGen)projectConfiguration).setDefaultStylesheet(styleSheet);
				// Returning at the first match means any later parts with the same name are
				// ignored.
				return;
				}	
			}
	}
}
/**
 * Looks up the visual store itself through getVisualStore.
 */
public static void setDefaultStylesheet(ProjectConfiguration projectConfiguration, String newDefaultCSSLocation) 
{
	setDefaultStylesheet(projectConfiguration, newDefaultCSSLocation, null);
}
/**
 * Looks up the visual store itself through getVisualStore.
 */
public static void setDefaultLogo(ProjectConfiguration projectConfiguration, String defaultLogoLocation) 
{
	setDefaultLogo(projectConfiguration, defaultLogoLocation, null);
}
/**
 * Works like the three-argument setDefaultStylesheet but changes the logo reference. It also
 * matches by name only and leaves the old logo untouched when no part has that name.
 */
public static void setDefaultLogo(ProjectConfiguration projectConfiguration, String defaultLogoLocation, VisualStore visualStore) 
{

RADProject project = ((ProjectConfigurationGen)projectConfiguration).getRADProject();

	if(visualStore == null)
	{
		visualStore = getVisualStore(projectConfiguration);
	}
	if (defaultLogoLocation == null)
	{
	defaultLogoLocation = "";
	}
//search for logolocation amongst list of WebVisualPart in stylesheets
	WebVisualPart logo = null;
	// The old logo is captured first so that its project link can be cleared only when a new logo
	// is found.
	VisualPartGen oldDefaultLogo = (VisualPartGen) ((ProjectConfigurationGen)projectConfiguration).getDefaultLogo();
	for (Iterator it = ((VisualStoreGen) visualStore).getVisualPart().iterator(); it.hasNext();) 
	{
        VisualPart element = (VisualPart) it.next();
			if (element instanceof WebVisualPart) 
			{
			 logo = (WebVisualPart) element;
				if (defaultLogoLocation.equals(logo.getName())) 
				{
					if(oldDefaultLogo != null)
						oldDefaultLogo.setRADBase(null);
					logo.setRADBase(project);	
					((ProjectConfigurationGen)projectConfiguration).setDefaultLogo(logo);
				return;
				}	
			}
	}
}
/**
 * Passes the same type code that getStyleSheets filters on. Unlike the setters, the lookup here
 * also requires the part's type to match.
 */
public static WebVisualPart getStylesheet(ProjectConfiguration projectConfiguration, String cssLocation, VisualStore visualStore) 
{
	return getWebVisualType(projectConfiguration, cssLocation, 0, visualStore);
}

/**
 * Passes the logo type code to getWebVisualType.
 */
public static WebVisualPart getLogo(ProjectConfiguration projectConfiguration, String logoLocation, VisualStore visualStore) 
{
	return getWebVisualType(projectConfiguration, logoLocation, 1, visualStore);
}

/**
 * Returns the first web part in the given store whose name equals location and whose value part
 * type equals type, or null if there is none. The store must not be null, because nothing here
 * falls back to getVisualStore. The location must also be non-null, since equals is called on it.
 */
public static WebVisualPart getWebVisualType(ProjectConfiguration projectConfiguration,String location, int type, VisualStore visualStore) 
{

	RADProject project = ((ProjectConfigurationGen)projectConfiguration).getRADProject();
//search for location amongst list of WebVisualPart of the given type
	for (Iterator it = ((VisualStoreGen) visualStore).getVisualPart().iterator(); it.hasNext();) 
	{
        VisualPart element = (VisualPart) it.next();
			if (element instanceof WebVisualPart) 
			{
			 WebVisualPart webVisualPart = (WebVisualPart) element;
				if (location.equals(webVisualPart.getName()) && webVisualPart.getValuePartType() == type) 
				{
				return webVisualPart;
				}	
			}
	}
return null;
}
/**
 * Returns the extensible interaction-unit configurations whose unit contains at least one
 * extensible view with a non-zero generation level. For example, take views A and B in unit U1 and
 * C in U2, where A is extensible with level 2, B is extensible with level 0 and C is not
 * extensible. The set of units is then {U1}, so only U1's configuration is returned, and only if
 * that configuration is itself extensible.
 */
public static EList getConfigurableIUWithExtensibleViews(ProjectConfiguration projectConfiguration) 
{

	EList result = new EListImpl();
	EList listOfViews = getViews(projectConfiguration);
	EList listOfIUs = getConfigurableInteractionUnitsImpl(projectConfiguration);
	EList listOfIUsWithExtViews = new EListImpl();
	
	for (Iterator iterator = listOfViews.iterator(); iterator.hasNext();) 
	{
		Configuration configuration = (Configuration) iterator.next();
		if (configuration.getIsExtensible()) 
		{
			// The generation level is read as an Integer and compared with zero. A view at level 0
			// does not count toward its unit.
			if(((RADBaseGen)configuration.getRADBase()).getGenerationLevel().intValue() != 0)
			{
			// The unit that contains the view is added once, even when several of its views
			// qualify.
			RefObject iu = (RefObject) ModelUtil.getContainingEntity(configuration.getRADBase());
				if (!listOfIUsWithExtViews.contains(iu))
				{
					listOfIUsWithExtViews.add(iu);
				}
			}
		}
	}
	

	// If no unit qualifies, the method returns early without scanning the interaction-unit
	// configurations.
	if (listOfIUsWithExtViews.size() == 0 ) 
	{
		return result;
	}
	else 
	{
		for (Iterator iterator = listOfIUs.iterator(); iterator.hasNext();) 
		{
		Configuration configuration = (Configuration) iterator.next();
			// A configuration is kept when its RADBase is one of the collected units. The contains
			// check uses the list's equality test.
			if (listOfIUsWithExtViews.contains((InteractionUnit) configuration.getRADBase())) 
			{
				result.add(configuration);
			}
		}
	}

return result;
}
/**
 * Keeps every configuration whose RADBase is a RADView, with no flag or role checks.
 */
public static EList getViews(ProjectConfiguration projectConfiguration) 
{
	EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
		Configuration configuration = (Configuration) iterator.next();
		if (configuration.getRADBase() instanceof RADView) 
		{
			result.add(configuration);
		}
	}
	
return result;
}
/**
 * Narrows getViews to views whose containing entity is the given unit. The unit is compared by
 * identity, not equals.
 */
public static EList getViews(ProjectConfiguration projectConfiguration, InteractionUnit interactionUnit) 
{
	EList result = new EListImpl();
	for (Iterator iterator = getViews(projectConfiguration).iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (interactionUnit == ModelUtil.getContainingEntity(configuration.getRADBase())) 
		{
			result.add(configuration);
		}
	}
return result;
}
/**
 * Keeps the extensible view configurations of one unit. The hasRoles flag is not checked here.
 */
public static EList getConfigurableViews(ProjectConfiguration projectConfiguration, InteractionUnit interactionUnit) 
{

EList result = new EListImpl();
	for (Iterator iterator = getViews(projectConfiguration, interactionUnit).iterator(); iterator.hasNext();) 
	{
		Configuration configuration = (Configuration) iterator.next();
	
		if (((Configuration) configuration).getIsExtensible()) 
		{
			result.add(configuration);
		}
	}
return result;
}
/**
 * Keeps every configuration whose RADBase is an InteractionUnit, with no flag checks.
 */
public static EList getInteractionUnits(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
		Configuration configuration = (Configuration) iterator.next();
	
		if (configuration.getRADBase() instanceof InteractionUnit) 
		{
			result.add(configuration);
		}
	}
return result;
}
/**
 * Public entry point. It delegates to the protected implementation, which
 * getConfigurableIUWithExtensibleViews also calls directly.
 */
public static EList getConfigurableInteractionUnits(ProjectConfiguration projectConfiguration) 
{
return getConfigurableInteractionUnitsImpl(projectConfiguration);
}
/**
 * Keeps the interaction-unit configurations marked extensible. The hasRoles flag is not checked,
 * so the result can differ from isConfigurable.
 */
protected static EList getConfigurableInteractionUnitsImpl(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = getInteractionUnits(projectConfiguration).iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (configuration.getIsExtensible()) 
		{
			result.add(configuration);
		}
	}
return result;
}
/**
 * Selects by the configuration's own type, DataSourceConfiguration, instead of by the type of its
 * RADBase as the view and unit queries do.
 */
public static EList getDataSources(ProjectConfiguration projectConfiguration) 
{
	EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration instanceof DataSourceConfiguration) 
		{
			result.add(configuration);
		}
	}
	return result;
}
/**
 * A data source configuration qualifies only when it is both extensible and mappable. The hasRoles
 * flag and the role list are not looked at.
 */
public static EList getConfigurableDataSources(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = getDataSources(projectConfiguration).iterator(); iterator.hasNext();) 
	{
	DataSourceConfiguration dataSourceConfiguration = (DataSourceConfiguration) iterator.next();
	
		if (dataSourceConfiguration.getIsExtensible()) 
		{
			if (dataSourceConfiguration.getCanBeMapped()) 
			{
				result.add(dataSourceConfiguration);
			}
		}
	}
	return result;
}
/**
 * Sets the same generation level on the RADBase of every configuration returned by
 * getAllConfigurationsOfRole. Configurations whose hasRoles flag is false are left alone even if
 * they list the role.
 */
public static void setGenerationLevelForRole(ProjectConfiguration projectConfiguration, Role role, int genLevel) 
{
	EList configurations = getAllConfigurationsOfRole(projectConfiguration, role);
	Configuration configuration = null; 
	for (Iterator iterator = configurations.iterator(); iterator.hasNext();) 
	{
		configuration = (Configuration) iterator.next();
		
		((RADBaseGen)configuration.getRADBase()).setGenerationLevel(genLevel);
	}
}
/**
 * Returns the distinct roles named by configurations whose hasRoles flag is set, in the order they
 * are first seen. The list is empty when the project's role-configurable flag is off.
 */
public static EList getProjectConfigurableRoles(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	if(((ProjectConfigurationGen)projectConfiguration).getIsRoleConfigurable())
	{
		Iterator init = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator();
	
		while(init.hasNext())
		{
		Configuration configuration = (Configuration)init.next();
			if(configuration.getHasRoles())
			{
				for(Iterator roleIterator = configuration.getRole().iterator();roleIterator.hasNext();)
				{
				Role role = (Role)roleIterator.next();
					// A role used by several configurations is added only once.
					if(!result.contains(role))
						result.add(role);
				}
			}	
		}
	}
return result;
}
/**
 * @return EList of Configuration objects
 */
public static EList getAllConfigurationsOfRole(ProjectConfiguration projectConfiguration, Role role) 
{
	EList result = new EListImpl();

	Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator();
	while (iterator.hasNext()) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration.getHasRoles()) 
		{
			if (configuration.getRole().contains(role)) 
			{
				result.add(configuration);
			}
		}
	}
	return result;
}
/**
 * Combines a role check with the same rules as isConfigurable. For example, a data source
 * configuration that lists the role and is extensible but cannot be mapped is left out, while a
 * view with the same flags is kept.
 */
public static EList getConfigurableForRole(ProjectConfiguration projectConfiguration, Role role) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration.getHasRoles()) 
		{

			if (configuration.getRole().contains(role)) 
			{
			
				if (configuration.getIsExtensible()) 
				{
					if (!(configuration instanceof DataSourceConfiguration) 
						|| ((DataSourceConfiguration) configuration).getCanBeMapped()) 
					{
						result.add(configuration);
					}
				}
			}
		}
	}
return result;
}
/**
 * Unlike getConfigurableNotInRoles, this does not check isConfigurable. With an empty roles list,
 * hasRole is always false, so every configuration is returned.
 */
public static EList getConfigurablesNotInRoles(ProjectConfiguration projectConfiguration, EList roles) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (!hasRole(configuration, roles)) 
		{
			result.add(configuration);
		}
	}
	return result;
}
/**
 * @return configurables not in the given roles
 */
public static EList getConfigurableNotInRoles(ProjectConfiguration projectConfiguration, EList roles) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (isConfigurable(configuration)) 
		{
			if (!hasRole(configuration, roles)) 
			{
				result.add(configuration);
			}
		}
	}
	return result;
}
/**
 * @return configurables that have roles, none of which is an active role
 */
public static EList getConfigurableNotInActiveRoles(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator();
	EList activeRoles = ((ProjectConfigurationGen)projectConfiguration).getActiveRoles();

	while (iterator.hasNext()) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (isConfigurable(configuration)) 
		{
		//configurables with roles that are not part of ActiveRoles list
			if (((ConfigurationGen)configuration).getRole().size() > 0) 
			{
				if (!hasRole(configuration, activeRoles))
				{
					result.add(configuration);
				}
			}
		}
	}
return result;
}
/**
 * Starts from getConfigurableDataSources, which requires extensible and mappable but not the
 * hasRoles flag. So this result can include data sources that isConfigurable would reject.
 */
public static EList getConfigurableDataSourcesNotInRoles(ProjectConfiguration projectConfiguration, EList roles) 
{

EList result = new EListImpl();
	for (Iterator iterator = getConfigurableDataSources(projectConfiguration).iterator(); iterator.hasNext();) 
	{
	DataSourceConfiguration dataSourceConfiguration = (DataSourceConfiguration) iterator.next();
	
		if (!hasRole(dataSourceConfiguration, roles)) 
		{
			result.add(dataSourceConfiguration);
		}
	}
return result;
}
/**
 * Combines the interaction-unit test, isConfigurable and a role-exclusion check, in that order.
 * Each check runs only when the one before it passes.
 */
public static EList getConfigurableIUNotInRoles(ProjectConfiguration projectConfiguration, EList roles) 
{

EList result = new EListImpl();
	for (Iterator configurablesIterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); configurablesIterator.hasNext();) 
	{
	Configuration configurable = (Configuration) configurablesIterator.next();
		if (configurable.getRADBase() instanceof InteractionUnit) 
		{
			if (isConfigurable(configurable)) 
			{
				if (!hasRole(configurable, roles)) 
				{
					result.add(configurable);
				}
			}
		}
	}
return result;
}
/**
 * Works like getConfigurableIUNotInRoles but keeps configurations whose RADBase is a RADView.
 */
public static EList getConfigurableViewsNotInRoles(ProjectConfiguration projectConfiguration, EList roles) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration.getRADBase() instanceof RADView) 
		{
			if (isConfigurable(configuration)) 
			{
				if (!hasRole(configuration, roles)) 
				{
					result.add(configuration);
				}
			}
		}
	}
return result;
}
/**
 * @return configurables of the selected roles whose generation level was set to 0
 */
public static EList updateGenerationLevel(ProjectConfiguration projectConfiguration, EList rolesToDeselect, EList rolesSelected, boolean dontUpdateConfigurables) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		// The deselect list is checked first, so a configuration whose roles fall in both lists
		// has its generation level unset, not set to zero.
		if (hasRole(configuration, rolesToDeselect)) 
		{
			((RADBaseGen) configuration.getRADBase()).unsetGenerationLevel();
		}
		else if (hasRole(configuration, rolesSelected)) 
		{
			((RADBaseGen) configuration.getRADBase()).setGenerationLevel(0);
			// Only configurable entries are reported. When dontUpdateConfigurables is true, only
			// views and data sources are reported. For example, an interaction unit with a
			// selected role gets level 0 in both cases but appears in the result only when the
			// flag is false.
			if (isConfigurable(configuration)) 
			{
				if (
					(!dontUpdateConfigurables)
						|| (((ConfigurationGen) configuration).getRADBase() instanceof RADView
						|| ((ConfigurationGen) configuration).getRADBase() instanceof DataSource)) 
				{
					result.add(configuration);
				}
			}
		}
	}
return result;
}
/**
 * Returns true only when hasRoles and isExtensible are both set and the configuration is not a
 * data source configuration that cannot be mapped. For example, hasRoles=true, extensible=true
 * with a data source whose canBeMapped=false gives false, while the same flags on a view give
 * true.
 */
public static boolean isConfigurable(Configuration configuration) 
{
if (((ConfigurationGen) configuration).getHasRoles()) 
		{
			if (((ConfigurationGen)configuration).getIsExtensible()) 
			{
				if (configuration instanceof DataSourceConfiguration) 
				{
					if (!((DataSourceConfiguration) configuration).getCanBeMapped()) 
					{
						return false;
					}
				}
			}
			else return false;
		}
		else 
		{
			return false;
		}
		return true;
}
/**
 * Returns true as soon as any element of roles appears in the configuration's role list. An empty
 * roles list always gives false. Both the configuration and roles must be non-null.
 */
public static boolean hasRole(Configuration configuration, EList roles) 
{
	for (Iterator iterator = roles.iterator(); iterator.hasNext();) 
	{
	Object role = iterator.next();
		if (((ConfigurationGen)configuration).getRole().contains(role)) 
		{
		return true;
		}
	}

return false;
}
/**
 * Gives the same result as running getConfigurableForRole and keeping only data source
 * configurations. The type check comes first, so other configurations are skipped early.
 */
public static EList getConfigurableDataSourcesForRole(
	ProjectConfiguration projectConfiguration,
	Role role) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (!(configuration instanceof DataSourceConfiguration)) 
		{
		continue;
		}
	DataSourceConfiguration dataSourceConfiguration = (DataSourceConfiguration) configuration;
		if (((ConfigurationGen) dataSourceConfiguration).getHasRoles()) 
		{
			if (((ConfigurationGen) dataSourceConfiguration).getRole().contains(role)) 
			{
				if (((ConfigurationGen) dataSourceConfiguration).getIsExtensible()) 
				{
					if (((DataSourceConfigurationGen) dataSourceConfiguration).getCanBeMapped()) 
					{
						result.add(dataSourceConfiguration);
					}
				}
			}
		}
	}

return result;
}
/**
 * A data source configuration with an empty role list counts as belonging to every role. It still
 * needs the hasRoles flag, extensible and canBeMapped.
 */
public static EList getConfigurableDataSourcesForRoles(
	ProjectConfiguration projectConfiguration,
	EList selectedRoles) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (!(configuration instanceof DataSourceConfiguration)) 
		{
		continue;
		}
	DataSourceConfiguration dataSourceConfiguration = (DataSourceConfiguration) configuration;
		if (((ConfigurationGen) dataSourceConfiguration).getHasRoles()) 
		{
			if (((List)((ConfigurationGen) dataSourceConfiguration).getRole()).size() == 0  || hasRole(dataSourceConfiguration, selectedRoles)) 
			{
				if (((ConfigurationGen) dataSourceConfiguration).getIsExtensible()) 
				{
					if (((DataSourceConfigurationGen) dataSourceConfiguration).getCanBeMapped()) 
					{
						result.add(dataSourceConfiguration);
					}
				}
			}
		}
	}

return result;
}
/**
 * Wraps the single role in a one-element list. Views with an empty role list are therefore
 * included, as in the plural form.
 */
public static EList getConfigurableViewsForRole(ProjectConfiguration config, Role role) 
{
EList selectedRoles = new EListImpl();
	selectedRoles.add(role);
return getConfigurableViewsForRoles(config, selectedRoles);
}
/**
 * Keeps view configurations with the hasRoles flag set and extensible. Their role list must be
 * empty or share at least one role with selectedRoles.
 */
public static EList getConfigurableViewsForRoles(ProjectConfiguration projectConfig, EList selectedRoles) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfig).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if ((configuration.getRADBase() instanceof RADView) && (configuration.getHasRoles())) 
		{
			//this is a view configuration
			if(((List)configuration.getRole()).size() == 0 ||  hasRole(configuration, selectedRoles)) 
			{
				if (configuration.getIsExtensible()) 
				{
					result.add(configuration);
				}
			}
		}
	}

return result;
}
/**
 * Wraps the single role in a list and delegates to the plural form.
 */
public static EList getConfigurableViewsInIUForRole(ProjectConfiguration projectConfig, InteractionUnit iu, Role role) 
{
EList selectedRoles = new EListImpl();
	selectedRoles.add(role);
return getConfigurableViewsInIUForRoles(projectConfig, iu, selectedRoles);
}
/**
 * Looks up the unit's own configuration with getRADBaseConfiguration. If the unit has no
 * configuration, the views are still filtered normally.
 */
public static EList getConfigurableViewsInIUForRoles(ProjectConfiguration projectConfig, InteractionUnit iu, EList selectedRoles) 
{
	EList result = new EListImpl();
	Configuration iuConfiguration = getRADBaseConfiguration(projectConfig, iu);
	// no views from an extensible iu configuration whose roles are all deselected
	if (iuConfiguration != null
		&& ((ConfigurationGen)iuConfiguration).getHasRoles()
		&& ((List)((ConfigurationGen)iuConfiguration).getRole()).size() > 0
		&& !hasRole(iuConfiguration, selectedRoles)
		&& ((ConfigurationGen)iuConfiguration).getIsExtensible())
	{
		return result;
	}
			for (Iterator iterator = getConfigurableViewsForRoles(projectConfig, selectedRoles).iterator(); iterator.hasNext();) 
			{
				Configuration configuration = (Configuration) iterator.next();
				// The cast is safe because getConfigurableViewsForRoles returns only
				// configurations whose RADBase is a RADView.
				RADView view = (RADView) configuration.getRADBase();
				
				// The unit is compared by identity with the entity that contains each view.
				if (iu == ModelUtil.getContainingEntity(view)) 
				{
				result.add(configuration);
				}
			}
return result;
}
/**
 * Unlike the view queries, a unit configuration with an empty role list is not returned, because
 * the role must be in its list.
 */
public static EList getConfigurableIUForRole(ProjectConfiguration projectConfiguration, Role role) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if ((configuration.getRADBase() instanceof InteractionUnit) && (configuration.getHasRoles())) 
		{
			if (configuration.getRole().contains(role)) 
			{
				if (configuration.getIsExtensible()) 
				{
				result.add(configuration);
				}
			}
		}
	}
return result;
}
/**
 * Filters getConfigurableTitles in the same way as actions and views. Titles with no roles are
 * kept, and titles with roles must share at least one with selectedRoles.
 */
public static EList getConfigurableTitlesForRoles(ProjectConfiguration projectConfiguration, EList selectedRoles) 
{

EList titles = getConfigurableTitles(projectConfiguration);
EList result = new EListImpl();
	for (Iterator iterator = titles.iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if ((((List)((ConfigurationGen) configuration).getRole()).size() == 0) || hasRole(configuration, selectedRoles)) 
		{
		result.add(configuration);
		}
	}
return result;
}
/**
 * Covers only titles attached to an interaction unit, which means getInteractionUnit is non-null.
 * It requires the role in the title's list, so titles with an empty role list are left out.
 */
public static EList getConfigurableTitlesForRole(ProjectConfiguration projectConfiguration, Role selectedRole) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (configuration.getRADBase() instanceof Title) 
		{
			if (((Title) configuration.getRADBase()).getInteractionUnit() != null) 
			{
				if (configuration.getHasRoles()) 
				{
					if (configuration.getRole().contains(selectedRole)) 
					{
						if (configuration.getIsExtensible()) 
						{
							result.add(configuration);
						}
					}
				}
			}
		}
	}

return result;
}
/**
 * Keeps title configurations attached to an interaction unit that have the hasRoles flag set and
 * are extensible. Titles with a null interaction unit are handled by the view-title methods.
 */
public static EList getConfigurableTitles(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (configuration.getRADBase() instanceof Title) 
		{
			if (((Title) configuration.getRADBase()).getInteractionUnit() != null) 
			{
				if (configuration.getHasRoles()) 
				{
					if (configuration.getIsExtensible()) 
					{
					result.add(configuration);
					}
				}
			}
		}
	}
return result;
}
/**
 * Filters getConfigurableViewTitles in the same way. An empty role list or at least one shared
 * role keeps the entry.
 */
public static EList getConfigurableViewTitlesForRoles(ProjectConfiguration projectConfiguration, EList selectedRoles) 
{

EList viewTitles = getConfigurableViewTitles(projectConfiguration);
EList result = new EListImpl();
	for (Iterator iterator = viewTitles.iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (((List)((ConfigurationGen) configuration).getRole()).size() ==0 || hasRole(configuration, selectedRoles)) 
		{
		result.add(configuration);
		}
	}
return result;
}
/**
 * Mirrors getConfigurableTitlesForRole, but for titles whose getInteractionUnit is null.
 */
public static EList getConfigurableViewTitlesForRole(ProjectConfiguration projectConfiguration, Role selectedRole) 
{
	EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
	
		if (configuration.getRADBase() instanceof Title) 
		{
			if (((Title) configuration.getRADBase()).getInteractionUnit() == null) 
			{
				if (configuration.getHasRoles()) 
				{
					if (configuration.getRole().contains(selectedRole)) 
					{
						if (configuration.getIsExtensible()) 
						{
							result.add(configuration);
						}
					}
				}
			}
		}
	}

return result;
}
/**
 * Mirrors getConfigurableTitles, but for titles whose getInteractionUnit is null.
 */
public static EList getConfigurableViewTitles(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration.getRADBase() instanceof Title) 
		{
			if (((Title) configuration.getRADBase()).getInteractionUnit() == null) 
			{
				if (configuration.getHasRoles()) 
				{
					if (configuration.getIsExtensible()) 
					{
					result.add(configuration);
					}
				}
			}
		}
	}
return result;
}
/**
 * Keeps action configurations with the hasRoles flag set and extensible. Callers that cast the
 * results to ActionConfiguration rely on every Action configuration being of that type.
 */
public static EList getConfigurableActions(ProjectConfiguration projectConfiguration) 
{

EList result = new EListImpl();
	for (Iterator iterator = ((ProjectConfigurationGen)projectConfiguration).getConfiguration().iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if (configuration.getRADBase() instanceof Action) 
		{
			if (configuration.getHasRoles()) 
			{
				if (configuration.getIsExtensible()) 
				{
				result.add(configuration);
				}
			}
		}
	}
return result;
}
/**
 * Wraps the single role in a list, so actions with no roles are included too.
 */
public static EList getConfigurableActionsForRole(ProjectConfiguration projectConfiguration, Role role) 
{
EList selectedRoles = new EListImpl();
	selectedRoles.add(role);
return getConfigurableActionsForRoles(projectConfiguration, selectedRoles);
}
/**
 * Keeps actions whose role list is empty or shares a role with selectedRoles.
 */
public static EList getConfigurableActionsForRoles(ProjectConfiguration projectConfiguration, EList selectedRoles) 
{

EList result = new EListImpl();
	for (Iterator iterator = getConfigurableActions(projectConfiguration).iterator(); iterator.hasNext();) 
	{
	Configuration configuration = (Configuration) iterator.next();
		if ((((List)((ConfigurationGen) configuration).getRole()).size() == 0)|| hasRole(configuration, selectedRoles)) 
		{
		result.add(configuration);
		}
	}
return result;
}
/**
 * Keeps the configurable actions whose ActionConfiguration reports them as modifiable.
 */
public static EList getConfigurableModifiableActions(ProjectConfiguration projectConfiguration) 
{

EList modifiableActions = new EListImpl();
EList actionConfigurations = getConfigurableActions(projectConfiguration);

	for (Iterator iterator = actionConfigurations.iterator(); iterator.hasNext();) 
	{
	ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
		if (actionConfiguration.getIsModifiable()) 
		{
			modifiableActions.add(actionConfiguration);
		}
	}
return modifiableActions;
}
/**
 * Applies the same modifiable filter to the role-filtered action list.
 */
public static EList getConfigurableModifiableActionsForRoles(ProjectConfiguration projectConfiguration, EList selectedRoles) 
{

EList modifiableActions = new EListImpl();
EList actionConfigurations = getConfigurableActionsForRoles(projectConfiguration, selectedRoles);

	for (Iterator iterator = actionConfigurations.iterator(); iterator.hasNext();) 
	{
	ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
		if (actionConfiguration.getIsModifiable()) 
		{
			modifiableActions.add(actionConfiguration);
		}
	}
return modifiableActions;
}
/**
 * Narrows the modifiable actions to those whose receiver is the given data source, compared by
 * identity. A null dataSource keeps only actions with a null receiver.
 */
public static EList getConfigurableModifiableActions(ProjectConfiguration projectConfiguration, DataSource dataSource) 
{
EList actionConfigurations = getConfigurableModifiableActions(projectConfiguration);
EList modifiableConfigurationsForDataSource = new EListImpl();
	for (Iterator iterator = actionConfigurations.iterator(); iterator.hasNext();) 
	{
	ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
		if (((Action) (actionConfiguration.getRADBase())).getReciever() == dataSource) 
		{
		modifiableConfigurationsForDataSource.add(actionConfiguration);
		}
	}
return modifiableConfigurationsForDataSource;
}
/**
 * The role-filtered version of the data source narrowing, also comparing receivers by identity.
 */
public static EList getConfigurableModifiableActionsForRoles(ProjectConfiguration projectConfiguration, EList selectedRoles, DataSource dataSource) 
{
	EList actionConfigurations = getConfigurableModifiableActionsForRoles(projectConfiguration, selectedRoles);
	EList modifiableConfigurationsForDataSource = new EListImpl();
		for (Iterator iterator = actionConfigurations.iterator(); iterator.hasNext();) 
		{
		ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
			if (((Action) (actionConfiguration.getRADBase())).getReciever() == dataSource) 
			{
			modifiableConfigurationsForDataSource.add(actionConfiguration);
			}
		}
return modifiableConfigurationsForDataSource;
}
/**
 * Adds the field to every modifiable configurable action on the data source through ActionUtil.
 * Role filtering is not applied, so actions of all roles are changed.
 */
public static void addFieldToModifiableActions(ProjectConfiguration projectConfiguration, DataSource dataSource, Field field) 
{
EList modifiableActionConfigurations = getConfigurableModifiableActions(projectConfiguration, dataSource);
	for (Iterator iterator = modifiableActionConfigurations.iterator(); iterator.hasNext();) 
	{
	ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
	Action action = (Action) (actionConfiguration.getRADBase());
		ActionUtil.addFieldToAction(action, field);
	}
}
/**
 * The counterpart of addFieldToModifiableActions. It removes the field from the same set of
 * actions.
 */
public static void removeFieldFromModifiableActions(ProjectConfiguration projectConfiguration, DataSource dataSource, Field field) 
{
EList modifiableActionConfigurations = getConfigurableModifiableActions(projectConfiguration, dataSource);
	for (Iterator iterator = modifiableActionConfigurations.iterator(); iterator.hasNext();) 
	{
	ActionConfiguration actionConfiguration = (ActionConfiguration) iterator.next();
	Action action = (Action) (actionConfiguration.getRADBase());
		ActionUtil.removeFieldFromAction(action, field);
	}
}
/**
 * Returns the configuration's caption parameter list itself, not a filtered copy.
 */
public static EList getCaptions(ProjectConfiguration projectConfiguration) 
{
return ((ProjectConfigurationGen)projectConfiguration).getConfigurableCaptionParameters();
}
/**
 * Finds the store by walking up from the default stylesheet part, or from the default logo part if
 * there is no stylesheet. When neither is set, it loads the store from the configuration's
 * resource set through ModelManager, which requires the configuration to be a
 * ResourceSetReference.
 */
public static VisualStore getVisualStore(ProjectConfiguration projectConfiguration) 
{

WebVisualPart defaultStylesheet = ((ProjectConfigurationGen)projectConfiguration).getDefaultStylesheet();
	if(defaultStylesheet==null)
		defaultStylesheet = ((ProjectConfigurationGen)projectConfiguration).getDefaultLogo();
	if(defaultStylesheet==null)
		return ModelManager.loadVisualStore(((ResourceSetReference)projectConfiguration).getResourceSet());
	else
		return (VisualStore)ModelUtil.getContainingEntity(defaultStylesheet);
}
/**
 * Saves the configuration, the RAD project, its application, the visual store and each data source
 * into their resources. Paths are resolved against the given folder. The path setup runs outside
 * the try block, so its exceptions reach the caller.
 */
public static void saveResources(ProjectConfiguration projectConfiguration, IFolder folder) 
{
	ResourceSet rs = ((RefBaseObject)projectConfiguration).refResource().getResourceSet();
	// Container paths are cleared before the converter path is pointed at the folder, so the saves
	// below resolve against that folder.
	ModelManager.removeContainerPaths(rs);
	ModelManager.modifyURIConverterPath(folder, rs);
	
	// The first failing save ends the block. Later resources are then not saved, and the error is
	// only printed, so the caller gets no signal.
	try 
	{
	 	((RefBaseObject)projectConfiguration).refResource().save();
	 	
	 	// The project is saved through saveWithWhiteSpaces instead of a plain save on its
	 	// resource.
	 	ModelManager.saveWithWhiteSpaces(((ProjectConfigurationGen)projectConfiguration).getRADProject());
	 	((RefBaseObject)((RADProjectGen)((ProjectConfigurationGen)projectConfiguration).getRADProject()).getApplication()).refResource().save();
	 	((RefBaseObject)getVisualStore(projectConfiguration)).refResource().save();
		((RADProjectGen)((ProjectConfigurationGen)projectConfiguration).getRADProject()).getDataSources().iterator();
	IFolder projectFolder = folder;
	StringBuffer sb = new StringBuffer();
	sb.append(folder.getLocation())
		.append("/")
		.append("models");
		IFolder targetFolder = projectFolder.getFolder("models");
		RDBTable[] referencedTables = 
			RDBUtil.getDataSourcesTables(
				((RADProjectGen)((ProjectConfigurationGen)projectConfiguration).getRADProject()).getDataSources());
			// import into the domains folder when it exists, otherwise into the models folder without a project folder
			IFolder rdbImportFolder = targetFolder.getFolder("domains");
			if (!rdbImportFolder.exists()) 
			{
			 	projectFolder = null; 
			}
			else 
			{
				targetFolder = rdbImportFolder;
			}
		// A null table array skips the database import, but the data sources are still saved.
		// RDBManager is left out of the build (it rests on the relational model's resources:
		// SQLModelHelper.partition, RSCCoreUIUtil, no part holds them): the referenced tables are
		// not imported into the models folder here.
	 	for (Iterator iterator = ((List)((RADProjectGen)((ProjectConfigurationGen)projectConfiguration).getRADProject()).getDataSources()).iterator(); iterator.hasNext();) 
		{
			// Each data source is saved in its own resource. The loop runs after the project and
			// store saves, so a failure there leaves the data sources unsaved.
			DataSource dataSource = (DataSource) iterator.next();
			dataSource.refResource().save();
		}
		// Container paths are cleared again only when every save succeeded.
		ModelManager.removeContainerPaths(rs);
	}
	catch (Exception e) 
	{
		DebugUtil.printLine("Save failed:" + e.toString());
	}
}
/**
 * Delegates to RDBUtil with the configuration's RAD project, so the removal is carried out on the
 * project model.
 */
public static void removeFieldFromProject(ProjectConfiguration projectConfiguration, DataSource parentDS, PersistentField field) 
{
	RDBUtil.removeFieldFromProject(
		((ProjectConfigurationGen)projectConfiguration).getRADProject(),
		parentDS, 
		field);	
}
/**
 * Removes the resources in the models folder and the project's model resources
 * (.icxmi, .prjxmi, .visxmi, .rolxmi, .dsxmi, .cfgxmi) from the resource set.
 */
public static void unloadProject(	ResourceSet resourceSet,
									IContainer projectContainer) 
{
	// A failure while clearing container paths is only printed, and unloading continues.
	try 
	{
		ModelManager.removeContainerPaths(resourceSet);
	}
	catch (Exception e)
	{
		DebugUtil.printLine("Exception when removing container" + e);
	}
    List resources = new EListImpl();
    // The resources are copied into a separate list first, so removing them from the resource set
    // does not change the list being walked.
    resources.addAll(resourceSet.getResources());
	for (Iterator iterator = resources.iterator(); iterator.hasNext();) 
	{
		Resource resource = (Resource) iterator.next();
		StringBuffer s = new StringBuffer(resource.getURI().toString());
		// A resource is skipped only when its URI matches none of the tests. For example,
		// "models/a.xmi" is removed because of its prefix, and "x.cfgxmi" is removed because of
		// its suffix, while "lib/a.xmi" stays loaded.
		if (!s.toString().startsWith("models/") &&
			!s.toString().endsWith(".icxmi") &&
			!s.toString().endsWith(".prjxmi") &&
			!s.toString().endsWith(".visxmi") &&
			!s.toString().endsWith(".rolxmi") &&
			!s.toString().endsWith(".dsxmi") &&
			!s.toString().endsWith(".cfgxmi")) 
		{
			continue;
		}

		resourceSet.remove(resource);
	}
}
/**
 * Delegates to RDBUtil with the project taken from the configuration.
 */
public static String getMappingDatabaseName(ProjectConfiguration projectConfiguration) 
{
	return RDBUtil.getMappingDatabaseName(((ProjectConfigurationGen)projectConfiguration).getRADProject());
}
/**
 * Delegates to RDBUtil with the project taken from the configuration.
 */
public static RDBConnection getMappingRDBConnection(ProjectConfiguration projectConfiguration) 
{
	return RDBUtil.getMappingRDBConnection(((ProjectConfigurationGen)projectConfiguration).getRADProject());
}
/**
 * Returns the first configuration whose RADBase is the given element, compared by identity, or
 * null if there is none. getConfigurableViewsInIUForRoles relies on the null result when a unit
 * has no configuration.
 */
public static Configuration getRADBaseConfiguration(ProjectConfiguration projectConfiguration, RADBase base)
{
	Iterator configurations = ((List)((ProjectConfigurationGen)projectConfiguration).getConfiguration()).iterator();
	while (configurations.hasNext()) 
	{
		Configuration configuration = (Configuration) configurations.next();
		if(((ConfigurationGen)configuration).getRADBase() == base)
			return configuration;
	}
	return null;
}
}
