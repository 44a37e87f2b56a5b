/*
 * Checks that role settings agree across the flow connections of a component or interaction unit
 * configuration. verify collects the flow entity's links and, for a RADComponent, its entry
 * points. It passes each one to verifyRADLink or verifyEntryPoint, which compare the roles of the
 * two ends within the enclosing project configuration. Each end starts from the project's active
 * roles, narrowed to its configuration's own roles when RoleStoreManager says that configuration
 * takes part in role handling. Dependency and descendant lookup return nothing.
 */
package com.ibm.etools.rad.templates.verification;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.common.verification.VerificationResult;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.util.RoleStoreManager;

import java.util.List;
 
public class FlowEntityConfigurationItemVerifier extends BaseConfigurationItemVerifier{

	protected static final int 
		STATE_RADLINK                = 1,
		STATE_COMPONENT_ENTRY_POINT  = 2,
		STATE_EXIT_PROMOTION         = 3;

	public FlowEntityConfigurationItemVerifier(String itemName){
		super(itemName);
	}

	/** returns problems */
	public EList verify(RefObject element, VerificationRequestDescriptor request)
	{
		EListImpl problems = new EListImpl();
		// Every end's configuration is later looked up in this enclosing project configuration.
		ProjectConfiguration projectConfiguration = (ProjectConfiguration)ModelUtil.getContainingEntity((Configuration)element);
        // Links and entry points go into one list, so a single loop can dispatch on each item's
        // runtime type.
        List radBases      = new EListImpl();
        FlowEntityType flowEntityType = (FlowEntityType)((Configuration)element).getRADBase();
		radBases.addAll(flowEntityType.getRADLinks());
		if (flowEntityType instanceof RADComponent){
			radBases.addAll(((RADComponent)flowEntityType).getEntryPoints());
		}

		// Problems from all items are appended in list order: links first, then entry points.
		for (int i=0; i<radBases.size(); i++){
			if (((RADBase)radBases.get(i)) instanceof RADLink){
				problems.addAll(verifyRADLink((RADLink)radBases.get(i), projectConfiguration));
			}
			else if (((RADBase)radBases.get(i)) instanceof ComponentEntryPoint){
				problems.addAll(verifyEntryPoint((ComponentEntryPoint)radBases.get(i), projectConfiguration));
			}
		}
		return problems;
	}

	protected EList verifyRADLink(RADLink radLink, ProjectConfiguration projectConfiguration){
		EListImpl problems = new EListImpl();
		VerificationResult problem = null;
		// Each end's configuration is found from the flow occurrence at that end, and either one
		// can be null.
		Configuration sourceConfiguration  = ConfigurationUtil.getRADBaseConfiguration(projectConfiguration, ((RADLink)radLink).getSource().getFlowOccurrence());
		Configuration targetConfiguration  = ConfigurationUtil.getRADBaseConfiguration(projectConfiguration, ((RADLink)radLink).getTarget().getFlowOccurrence());
		// A link whose target has no configuration, or whose target takes no part in role
		// handling, is not checked and gives an empty list.
		if (targetConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(targetConfiguration.getRADBase(),projectConfiguration)){
             EList         activeRoles    = projectConfiguration.getActiveRoles();
	         List          sourceRoles    = new EListImpl();
	         boolean       sourceHasRoles = true;
	         List          targetRoles    = new EListImpl();
	         boolean       targetHasRoles = true;
	         // Each end starts from a copy of the active roles, and retainAll narrows it to the
	         // overlap with that end's roles. Example: active {A,B,C} and source roles {B,D} leave
	         // {B}.
	         sourceRoles.addAll(activeRoles);
		     if (sourceConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(sourceConfiguration.getRADBase(), projectConfiguration)){
	              sourceRoles.retainAll(sourceConfiguration.getRole());
	              // An end outside role handling keeps the full active roles and a hasRoles value
	              // of true.
	              sourceHasRoles = sourceConfiguration.getHasRoles();
		     }
	         targetRoles.addAll(activeRoles);
	         if (targetConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(targetConfiguration.getRADBase(), projectConfiguration)){
	              targetRoles.retainAll(targetConfiguration.getRole());
	              targetHasRoles = targetConfiguration.getHasRoles();
	         }
	         // If the ends disagree on whether they have roles, one problem is reported and the
	         // method returns at once, skipping the finer checks.
	         if (targetHasRoles != sourceHasRoles){	
				 problem = new VerificationResult(ResourceHandler.getString("LINK_END_NEVER_GENERATED_MSG"), 2, radLink);
				 problems.add(problem);
			     return problems;	
	         }
	         else if (sourceRoles.size() == 0 &&
	         	!RoleStoreManager.isConfigurationInRoleGame(sourceConfiguration.getRADBase(), projectConfiguration) &&
	             targetRoles.size() == 0 &&
	         	!RoleStoreManager.isConfigurationInRoleGame(targetConfiguration.getRADBase(), projectConfiguration)){
	              // Both overlaps are empty and neither end takes part in role handling, so
	              // nothing is reported.
	              return problems;
	         }
	         else if (sourceRoles.size() == 0 &&
	         	RoleStoreManager.isConfigurationInRoleGame(sourceConfiguration.getRADBase(), projectConfiguration) &&
	             targetRoles.size() == 0 &&
	         	RoleStoreManager.isConfigurationInRoleGame(targetConfiguration.getRADBase(), projectConfiguration)){
	              // Both ends take part in role handling and both overlaps are empty; this is also
	              // accepted with no problem.
	              return problems;
	         }
	         else if (sourceRoles.size() == 0 || targetRoles.size() == 0){
				 // Reached when one overlap is empty, or both are empty while the ends differ in
				 // role handling. The result is built with 1, where the mismatch case uses 2.
				 problem = new VerificationResult(ResourceHandler.getString("LINK_END_MAY_NEVER_BE_GENERATED_MSG"), 1, radLink);
				 problems.add(problem);
	         }
		}
		return problems;
	}

	protected EList verifyEntryPoint(ComponentEntryPoint entryPoint, ProjectConfiguration projectConfiguration){
		EListImpl problems = new EListImpl();
		VerificationResult problem = null;
		// The source end is the configuration of the flow entity that contains the entry point.
		Configuration entryPointConfiguration = ConfigurationUtil.getRADBaseConfiguration(projectConfiguration, (FlowEntityType)ModelUtil.getContainingEntity(entryPoint));
		Configuration firstEntityConfiguration = null;
		// If the first entity reference or its flow occurrence is missing, the target
		// configuration stays null. The target then keeps the full active roles and a hasRoles
		// value of true.
		if (((ComponentEntryPoint)entryPoint).getFirstEntityReference() != null 
			&& ((ComponentEntryPoint)entryPoint).getFirstEntityReference().getFlowOccurrence() != null)
		{
			firstEntityConfiguration = ConfigurationUtil.getRADBaseConfiguration(projectConfiguration, ((ComponentEntryPoint)entryPoint).getFirstEntityReference().getFlowOccurrence());
		}
		EList         activeRoles    = projectConfiguration.getActiveRoles();
		List          sourceRoles    = new EListImpl();
		boolean       sourceHasRoles = true;
		List          targetRoles    = new EListImpl();
		boolean       targetHasRoles = true;
        sourceRoles.addAll(activeRoles);
		if (entryPointConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(entryPointConfiguration.getRADBase(), projectConfiguration)){
           	sourceRoles.retainAll(entryPointConfiguration.getRole());
           	sourceHasRoles = entryPointConfiguration.getHasRoles();
		}
        targetRoles.addAll(activeRoles);
        if (firstEntityConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(firstEntityConfiguration.getRADBase(), projectConfiguration)){
           	targetRoles.retainAll(firstEntityConfiguration.getRole());
           	targetHasRoles = firstEntityConfiguration.getHasRoles();
        }
        // This is the same hasRoles mismatch rule as for links, with the entry point as the
        // subject of the problem.
        if (targetHasRoles != sourceHasRoles){	
			problem = new VerificationResult(ResourceHandler.getString("LINK_END_NEVER_GENERATED_MSG"), 2, entryPoint);
			problems.add(problem);
        }
	    else if (targetRoles.isEmpty() && firstEntityConfiguration != null && RoleStoreManager.isConfigurationInRoleGame(firstEntityConfiguration.getRADBase(), projectConfiguration)){
			problem = new VerificationResult(ResourceHandler.getString("LINK_SOURCE_AND_TARGET_FETURES_NOT_IDENTICAL_MSG"), 2, entryPoint);
			problems.add(problem);
	    }
        return problems;
	}

    /** always returns true */
    public boolean doesObeyRequest(VerificationRequestDescriptor request)
	{
		return true;
    }
	
	
	/**
	 * must not verify any dependency element
	 */
	public EList getDependenties(RefObject element, VerificationRequestDescriptor request)
	{
		// Returns a new empty list, so verifying a flow entity configuration never brings in its
		// children's configurations.
		return new EListImpl();
	}


	public EList getDescendant(RefObject element)
	{
		// Replaces the base walk over the RAD base's contents with an empty result.
		return new EListImpl();
	}
}
