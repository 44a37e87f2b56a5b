package com.ibm.etools.webservice.consumption.dadx.admin.model;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;

import java.util.Enumeration;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

/**
  * DadxConfigElement represents the DADX configuration object
  */
public class DadxConfigElement extends BasicElement {
	// Name of the DadxConfigElement element
	public static final String	dadxConfigName			= "dadxConfigElement";
	// Relationship name of the element (used in a containment relationship)
	public static final String	dadxConfigRelName			= "dadxConfigRel";
	public static final String dadxRelParent			  = "dadxParentRel";

  private static final String actionTaskProp         = "actionTask";
  private static final String selectedDadxProp       = "selectedDadx";
  private static final String selectedGroupProp       = "selectedGroup";
	
	/**
	 * Constructor for a DADX configuration element
	 * @param elementName The name of the element
	 * @param model The model object in which this element lives
	 */
	public DadxConfigElement(String elementName, Model model) {
		super(elementName, model);
	}
  /**
   * Create a new DadxConfig Element within the model.  If one already exists,
   * return the existing one.
   * @return A new or existing DadxConfig Element.
   */
  public static DadxConfigElement create(Model model) {
    // The root is read before the lookup; getConfigElement reads it again and returns null when
    // the model has no root.
    Element model_root = model.getRootElement();
    // An empty model gets the web service element as its root, which the DADX config hangs from.
    if (model_root == null)
      model_root = WebServiceElement.getWebServiceElement(model);

    DadxConfigElement config = getConfigElement(model);
    // Only one config element is kept per model, so repeated calls return the same instance
    // instead of adding a second child to the root.
    if (config != null)
      return config;
    
		config = new DadxConfigElement(dadxConfigName, model);
		// The child is linked to the root with dadxRelParent and the root reaches it through
		// dadxConfigRelName, which is the name getConfigElement enumerates.
		config.connect(model_root, dadxRelParent, dadxConfigRelName);
		
		return config;
	}
	/**
	  * Set the object on this config element
	  * @param object The DadxActionCommand to be associated with this DadxConfigElement
	  */
	 public void setDadxActionCommand(Task object) {
		 setProperty(new BasicProperty(actionTaskProp, object));
	 }
	
	/**
	 * Returns the primary object of this config element
	 * @return Primary object for this DadxConfigElement
	 */
	public Task getDadxActionCommand() {
		// Calling this before setDadxActionCommand depends on getProperty returning a non-null
		// property for an unset name.
		return (Task) getPropertyAsObject(actionTaskProp);
	}

	/**
	 * Utility method that returns the configuration element for a model
	 * @return The config element for a model object (or null if there is none)
	 */
	public static DadxConfigElement getConfigElement(Model model) {
		Element model_root = model.getRootElement();
		
		if (model_root == null) 
			return null;
				
		// Only the first element under dadxConfigRelName is returned; create keeps this to at most
		// one.
		Enumeration e = model_root.getElements( dadxConfigRelName ); //assume there is only 1 of this
		if (e.hasMoreElements())
			return (DadxConfigElement) e.nextElement();
		else
			return null;
	}

  /**
   * Set the selected dadx file
   * @param selectedDadx The path to the selected dadx file
   */
  public void setSelectedDadx( String selectedDadx ) {
    setPropertyAsString(selectedDadxProp, selectedDadx);
  }

  /**
   * Return the currently selected dadx file
   * @return A path to the selected dadx file
   */
  public String getSelectedDadx() {
    return getPropertyAsString(selectedDadxProp);
  }
  
  public void setSelectedDadxGroup (DadxGroupElement group) {
    // The group is stored as an object property rather than a string, so it refers to the element
    // itself and not a copy of its values.
    setProperty(new BasicProperty(selectedGroupProp, group));
	}
	
	/**
	 * Return selected dadx group
	 * @return The dadx group that was selected
	 */
	public DadxGroupElement getSelectedDadxGroup() {
		// As with the action command, this relies on getProperty for a name that may never have
		// been set.
		return (DadxGroupElement) getPropertyAsObject(selectedGroupProp);
	}

	/**
	 * The task (e.g. the add, delete, rename and update steps queued on the DADX group page) run by
	 * DadxActionTask; the same property as the DADX action command.
	 */
	public void setActionTask(Task task) {
		setDadxActionCommand(task);
	}

	public Task getActionTask() {
		return getDadxActionCommand();
	}
}
