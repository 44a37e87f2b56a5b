/*
 * Holds the EJB-specific steps shared by the 6.1 and 7.0 nature operations. It finds the EAR
 * projects that reference this EJB project through its EJB nature runtime. It also switches the
 * project's validation settings. Setting them turns on a project-level override and drops the EJB
 * and XML EJB validators from the enabled list. Unsetting turns that override off again once the
 * project is no longer a WebLogic project.
 */
package com.ibm.etools.weblogic.ejb.nature;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.validate.InternalPreferenceManager;
import com.ibm.etools.validate.registry.ValidatorMetaData;
import com.ibm.etools.validation.ejb.EJBValidator;
import com.ibm.etools.weblogic.common.nature.SetWeblogicNatureOperation;
import com.ibm.etools.xml.tools.validation.XMLEJBValidator;

import java.util.Iterator;
import java.util.Collection;

import org.eclipse.core.resources.IProject;

public abstract class SetWeblogicEjbNatureOperation extends SetWeblogicNatureOperation  {
	
	public SetWeblogicEjbNatureOperation(IProject project) {
		super(project);
	}
	
	protected EARNatureRuntime[] getReferencingEARProjects(){
		// Casts the EJB nature runtime to J2EENature so its referencing-EAR lookup can be used.
		J2EENature nature = (J2EENature)EJBNatureRuntime.getRuntime(project);
		return ((J2EENature)nature).getReferencingEARProjects();
	}
	
	public void setProjectValidationProperties(){
		
		InternalPreferenceManager manager = InternalPreferenceManager.getManager();
		// The override is turned on before the enabled validators are read and edited below.
		manager.setProjectOverrideGlobalPreferences(project, true);
		Collection projectValidators = manager.getProjectEnabledValidators(project);
		for (Iterator iter = projectValidators.iterator(); iter.hasNext();){
			ValidatorMetaData md = (ValidatorMetaData) iter.next();
			if (md.getValidator() instanceof EJBValidator || md.getValidator() instanceof XMLEJBValidator){
				// Removing through the iterator avoids a ConcurrentModificationException while
				// looping.
				iter.remove();
			}
		}
	}
	
	public void unsetProjectValidationProperties(){
		// The override is kept while WeblogicEJBNature.isWeblogicProject still reports true for
		// the project.
		if (!WeblogicEJBNature.isWeblogicProject(this.project)){
			InternalPreferenceManager manager = InternalPreferenceManager.getManager();
			// The setter is only called when the override is currently on.
			if (manager.getProjectOverrideGlobalPreferences(project)){
				manager.setProjectOverrideGlobalPreferences(project, false);
			}
		}
	}
}
