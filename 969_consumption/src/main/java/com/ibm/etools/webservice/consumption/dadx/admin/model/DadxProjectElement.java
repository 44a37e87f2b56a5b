package com.ibm.etools.webservice.consumption.dadx.admin.model;

import java.util.Enumeration;
import java.util.Vector;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * 
 * This class represents a DADX project within the DADX configuration element.
 *
 */
public class DadxProjectElement extends BasicElement {
  
	public static final String dadxProjectName = "dadxProjectElement";
	public static final String dadxProjectRelName = "dadxProjectRel";
	/**
	 * Same value as DadxConfigElement.dadxRelParent, so config and project links use one parent
	 * relationship name.
	 */
	public static final String dadxRelParent = "dadxParentRel";
	
	private static final String projectProp		= "project";
	private static final String projectVersionProp		= "projectVersion";
	
	public DadxProjectElement(String elementName, Model model) {
		super(elementName, model);
	}
	/**
	 * Create a new DadxProject element and connect it to the parent DadxConfigElement.
	 * Note that there can be more than one project per config element
	 * @param configElement
	 * @return Dadx Project Element
	 */
	public static DadxProjectElement create(DadxConfigElement configElement) {
		Model model = configElement.getModel();
		
		DadxProjectElement project = new DadxProjectElement(dadxProjectName, model);
		// More than one project can hang off one config element; no duplicate check is made on the
		// project name.
		project.connect(configElement, dadxRelParent, dadxProjectRelName);
		
		return project;
	}
	
	/**
	 * @return The DadxProject elements of the DadxConfig 
	 * element (via a DadxProjectRel)
	 */
	public static DadxProjectElement[] getProjects(DadxConfigElement configElement) {
		// An empty array, never null, is returned when the config has no projects.
		Enumeration e = configElement.getElements( dadxProjectRelName );
		Vector list = new Vector();
		
		while (e.hasMoreElements()) {
			list.add(e.nextElement());
		}
		
		// copyInto fills the typed array; an element of another type under this name would throw
		// ArrayStoreException.
		DadxProjectElement[] result = new DadxProjectElement[list.size()];
		list.copyInto(result);
		return result;
	}

	public void setProject( String name ) {
	    setPropertyAsString(projectProp, name);
	}
	public String getProject() {
	    return getPropertyAsString(projectProp);
	}
	/**
	 * @param projectVersion To set.
	 */
	public void setProjectVersion(String projectVersion) {
		setPropertyAsString(projectVersionProp, projectVersion);
	}
	/**
	 * @return Returns the projectVersion.
	 */
	public String getProjectVersion() {
		return getPropertyAsString(projectVersionProp);
	}
}
