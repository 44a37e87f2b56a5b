package com.ibm.etools.rad.templates.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.RoleStore;
import com.ibm.etools.rad.model.roles.gen.RoleStoreGen;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.plugin.ConfigurationPlugin;

import java.util.Iterator;
import java.util.List;

public class RoleStoreManager implements IRolesManager {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

	/**
	 * May be null; methods that read it directly without a null check will fail in that case.
	 */
	protected ProjectConfiguration _projectConfiguration = null;
	protected RoleStore _roleStore = null;
/**
 * constructor 
 */
public RoleStoreManager(){
	super();
}

/**
 * constructor 
 */
public RoleStoreManager(ProjectConfiguration project_configuration, RoleStore project_role_store){
	super();
	_projectConfiguration = project_configuration;
	_roleStore = project_role_store;
}

/**
 * constructor 
 */
public RoleStoreManager(RoleStore project_role_store){
	super();
	_roleStore = project_role_store;
}

/**
 * gets the role store for this project
 */
public RoleStore getRoleStore() {
	return _roleStore;
}
/**
 * sets the role store for this project
 */
public void setRoleStore(RoleStore role_store) {
	_roleStore = role_store;
}



/**
 * gets the projects roles
 */
public EList getProjectRoles() {

	EList list =  null;
	
	// Returns an empty fresh list when there is no role store, so callers can iterate without a
	// null check.
	if (_roleStore == null)
		list = new EListImpl();
	else
		list = ((RoleStoreGen) _roleStore).getRole();
	
	return list;
}


/**
 * gets the roles held by the configuration of the given entity
 */
public EList getRolesOfEntity(RADBase entity) {
	
	EListImpl list = new EListImpl();
	
	if (_projectConfiguration == null)
		return list;
		
	// The returned list is the configuration's own live list, so changing it changes the model;
	// the empty cases return a new list.
	ConfigurationGen configuration = ConfigurationUtil.getRADBaseConfiguration(_projectConfiguration, entity);
	
	if (configuration == null)
		return list;
	else
		return configuration.getRole();
}

/**
 * Returns the roles valid for the given entity.
 * The valid roles list includes only the roles already
 * held in up stream configuration containers.
 */
public EList getValidRoles(RADBase entity) {

	EList role_list = new EListImpl();
	RADBase parent_entity = null;
	
	// if there is no entity, return all roles.
	if (entity == null)
		return ((RoleStoreGen) _roleStore).getRole();
		
	try{
		parent_entity = (RADBase) ModelUtil.getContainingEntity(entity);
	} catch (Exception exc){
		return ((RoleStoreGen) _roleStore).getRole();
	}
	
	// Climbs the containment chain until a configuration that takes part in the role game supplies
	// its roles.
	ConfigurationGen configuration = ConfigurationUtil.getRADBaseConfiguration(_projectConfiguration, parent_entity);
	
	if (configuration == null)
		role_list = getValidRoles(parent_entity);
	else
	{
		if (isConfigurationInRoleGame(configuration.getRADBase()))
			role_list = configuration.getRole();
		else
			role_list = getValidRoles(parent_entity);
	}
	
	return role_list;
}

/**
 * Returns a complete list of all roles only valid downstream.
 * This is a shortcut to getProjectRoles().removeAll(getValidRoles())
 */
public EList getInvalidRoles(RADBase entity) {
	EListImpl gen_list = new EListImpl();

	gen_list.addAll(((RoleStoreGen) _roleStore).getRole());
	// Copies first so removeAll does not change the store's own role list.
	gen_list.removeAll(getValidRoles(entity));

	return gen_list;
}


/**
 * Returns the containing entities, walking upward from the given one,
 * that do not hold the provided role; the walk stops at the first
 * containing entity that holds it.  All parameters are required.
 */
public EList getRoleAddingDependants(RADBase model_entity, Role role) {
	EList search_results = new EListImpl();
	
	// A runtime failure part way through is logged, and whatever was gathered up to that point is
	// returned.
	try{
		search_results =  recursiveAddingDependentsImpl(model_entity, role, search_results);
	} catch (RuntimeException exc){
		ConfigurationPlugin.getInstance().logError("failed recursive adding dependence:" + exc);
		return search_results;
	}

	return search_results;
}

/**
 * Actual implementation of EList getRoleAddingDependants(RADBase).
 */
protected EList recursiveAddingDependentsImpl(RADBase model_entity, Role role, EList search_results) {

	RADBase radbase = null;
	
	// Stops at the top of the containment chain (null) or at the first container already holding
	// the role.
	radbase = (RADBase) ModelUtil.getContainingEntity(model_entity);
	if (radbase == null)
		return search_results;
	
	if (getRolesOfEntity(radbase).contains(role)) 
			return search_results;
	
	search_results.add(radbase);

	return recursiveAddingDependentsImpl(radbase, role, search_results);
}


/**
 * Returns a list of direct dependents (no matter what level downstream they are) 
 * of the role model object. 
*/
public EList getDirectRoleAddingDependants(RADBase model_object, Role role) {

	EList search_results = new EListImpl();
	
	//Special case for datasource, go find any dataview of the datasource
	if (model_object instanceof DataSource) {
		// For a DataSource, data views that hold the role are added once each;
		// _projectConfiguration must be non-null here.
		List dataviews_list = ModelUtil.getDataViewOfDatasource((DataSource)model_object,((RADProjectGen)((ProjectConfigurationGen) _projectConfiguration).getRADProject()).getApplication() );
		for (Iterator iter = dataviews_list.iterator();iter.hasNext();) {
			DataView dview = (DataView) iter.next();
			if (getRolesOfEntity(dview).contains(role) && ! search_results.contains(dview))
				search_results.add(dview);
		}
	}
	
	List children = ((RefBaseObject) model_object).refContains();
	RADBase child;
	for(int i=0; i<children.size(); i++){
		child = (RADBase) children.get(i);
		
		// A child taking part in the role game but lacking the role counts as a dependant;
		// descendants are searched whatever the result.
		if (isConfigurationInRoleGame(child) && !getRolesOfEntity(child).contains(role)){
			search_results.add(child);
		}
		
		// No de-duplication here, so one entity may appear more than once.
		search_results.addAll(getDirectRoleAddingDependants(child, role));  
	}

	return search_results;
}


/**
 * Returns a list of RADBase (model) objects that use a role as part of
 * their role list.
 */
public EList getRoleRemovalDependants(RADBase model_object, Role role) {
	
	EList result_list = new EListImpl();
		
	return recursiveRemovalDependentsImpl(model_object, role, result_list);
}

/**
 * Actual implimentation for getRoleRemovalDependents
 */
protected EList recursiveRemovalDependentsImpl(RADBase model_object, Role role, EList result_list) {
	RADBase child;

	//Special case for datasource, go find any dataview of the datasource
	if (model_object instanceof DataSource) {
		List dataviews_list =  ModelUtil.getDataViewOfDatasource((DataSource)model_object,((RADProjectGen)((ProjectConfigurationGen) _projectConfiguration).getRADProject()).getApplication());
		for (Iterator iter = dataviews_list.iterator();iter.hasNext();) {
			DataView dview = (DataView) iter.next();
			if (getRolesOfEntity(dview).contains(role) && ! result_list.contains(dview))
				result_list.add(dview);
		}
	}

	for(Iterator iter = ((RefBaseObject) model_object).refContains().iterator(); iter.hasNext();){
		child = (RADBase) iter.next();		
		
		// Recursion only continues below children that hold the role; branches without it are not
		// searched.
		if (getRolesOfEntity(child).contains(role))
		{
			result_list.add(child);
			recursiveRemovalDependentsImpl(child, role, result_list);
		}
	}
			
	return result_list;
}


/**
 * Calculate a list of RADBase that are direct dependents (child nodes) of 
 * the parameter role model object, that also hold the actual
 * parameter role.
 */
public EList getDirectRoleRemovalDependants(RADBase model_object, Role role) {
	EList search_results = new EListImpl();
	
	//Special case for datasource, go find any dataview of the datasource
	if (model_object instanceof DataSource) {
		List dataviews_list =  ModelUtil.getDataViewOfDatasource((DataSource)model_object,((RADProjectGen)((ProjectConfigurationGen) _projectConfiguration).getRADProject()).getApplication());
		for (Iterator iter = dataviews_list.iterator();iter.hasNext();) {
			DataView dview = (DataView) iter.next();
			if (getRolesOfEntity(dview).contains(role) && ! search_results.contains(dview))
				search_results.add(dview);
		}
	}
	
	List children = ((RefBaseObject) model_object).refContains();
	RADBase child;
	for(int i=0; i<children.size(); i++){
		child = (RADBase) children.get(i);
		if (getRolesOfEntity(child).contains(role)){
			search_results.add(child);
		}

		// Descends into every child, not only those holding the role.
		search_results.addAll(getDirectRoleRemovalDependants(child, role));  
	}

	return search_results;
}


/**
 * Calculates a list of roles used by all dependents of the parameter model_object
 */
public EList getRolesUsedByDependants(RADBase model_object) {
	return getRolesUsedByDependentsImpl(model_object, new EListImpl());
}

protected EList getRolesUsedByDependentsImpl(RADBase model_object, EList role_list) {
	List children = null;
	EList current_list = new EListImpl();
	Role role;
	RADBase child;

	children = ((RefBaseObject) model_object).refContains();

	for(int i=0; i<children.size(); i++){
		child = (RADBase) children.get(i);
		current_list = getRolesOfEntity(child);
		for(int j=0; j<current_list.size(); j++){
			role = (Role) current_list.get(j);
			// Keeps role_list free of duplicates while adding roles from the whole subtree.
			if (!role_list.contains(role))
				role_list.add(role);
		}
		role_list = getRolesUsedByDependentsImpl(child, role_list);
	}
	return role_list;
}

/**
 * Determins whether a role is currently active within the project
 * configuration.
 */
public boolean isActiveRole(Role role){
	if (_projectConfiguration == null) return false;
	return ((ProjectConfigurationGen) _projectConfiguration).getActiveRoles().contains(role);
}

/**
 * Determines whether a configuration is considered full or holds
 * at least one of the project's active roles.
 */
public boolean doesConfigurationReferenceActiveRole(Configuration configuration){
	// A full configuration counts as referencing an active role without checking its roles;
	// _projectConfiguration must be non-null otherwise.
	if (isConfigurationConsideredFull(configuration))
		return true;
	else {
		// work on a copy so the configuration's own role list is left untouched
		EList role_candidates = new EListImpl();
		role_candidates.addAll(((ConfigurationGen) configuration).getRole());
		role_candidates.retainAll(((ProjectConfigurationGen) _projectConfiguration).getActiveRoles());
		if (role_candidates.isEmpty())
			return false;
		else
			return true;
	}
}

/**
 * Returns the project configuration.
 */
public ProjectConfiguration getProjectConfiguration(){
	return _projectConfiguration;
}

/**
 * Sets the project configuration.
 */
public void setProjectConfiguration(ProjectConfiguration config){
	_projectConfiguration = config;
}

/**
 * Determines if a role is held by the datasource of a dataview.
 */
protected boolean isRoleValidForDataSource(DataView view, Role role){
	DataSource ds = (DataSource) ((DataViewVariableGen) ((DataViewGen) view).getDataViewVariable()).getDataSource();

	if (ds == null) return false;

	EList valid_list = getRolesOfEntity(ds);
	if (valid_list.contains(role)) 
		return true;
	else {
		return false;
	}
}/**
 * this method determines if a configuration has hasRoles == false and no roles chosen
*/
protected boolean isConfigurationConsideredFull(Configuration configuration){
	// Full means hasRoles is false and the role list is empty.
	if ((!((ConfigurationGen) configuration).getHasRoles() && ((ConfigurationGen) configuration).getRole().isEmpty()))
		return true;
	else
		return false;
}

/**
 * Does a given RADBase Model object have a configuration that is
 * participating in the role game?
 */
public boolean isConfigurationInRoleGame(RADBase entity){
	return isConfigurationInRoleGame(entity, _projectConfiguration);
}

/**
 * Does the RADBase have a configuration element participating in the role game?
 */
public static boolean isConfigurationInRoleGame(RADBase entity, ProjectConfiguration config){
	ConfigurationGen cfg_entity = ConfigurationUtil.getRADBaseConfiguration(config, entity);
	
	if (cfg_entity == null)
		return false;
	else {
		// In the game when hasRoles is true with roles chosen, or whenever hasRoles is false;
		// hasRoles true with an empty list is out.
		if (cfg_entity.getHasRoles() && !cfg_entity.getRole().isEmpty())
			return true;
		else {
			if (!cfg_entity.getHasRoles()) 
				return true;
			else {
				return  false;
			}
		}
	}
}

/**
 * Returns true when the RADBase has no configuration, or its configuration
 * has roles and at least one of them is checked.
 */
public boolean isConfigurationNotInRoleGame(RADBase entity){
	ConfigurationGen cfg_entity = ConfigurationUtil.getRADBaseConfiguration(_projectConfiguration, entity);
	
	if (cfg_entity == null)
		return true;
	else {
		// Not the exact negation of isConfigurationInRoleGame: with hasRoles true and roles
		// chosen, both methods return true.
		if (cfg_entity.getHasRoles() && !cfg_entity.getRole().isEmpty())
		return true;
	else {
		return  false;
	}
	}
}

/**
 * Is a RADBase not role-able?
 *
 * This flags configurations that have their hasRoles set to false.
 */
public boolean isConfigurationNotRoleAble(RADBase entity){
	ConfigurationGen cfg_entity = ConfigurationUtil.getRADBaseConfiguration(_projectConfiguration, entity);
	
	if (cfg_entity == null)
		return false;
	else {
		if (cfg_entity.getHasRoles())
			return false;
		else {
			return  true;
		}
	}
}




}
