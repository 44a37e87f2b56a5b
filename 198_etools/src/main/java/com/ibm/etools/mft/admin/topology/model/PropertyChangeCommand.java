package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;

import java.util.Properties;

/**
 * This class represents an artifact edition, namely the change of properties
 * of an administered object.
 *
 */
public class PropertyChangeCommand extends AbstractTopologyEditPartCommand
{
	public final static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright" +
		" IBM Corp. 2002, 2006 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	
  // Attributes
  private Properties ivProperties;
  private Properties ivOldProperties;  
  
  /**
   * Constructs an empty PropertyChangeCommand.
   */
  public PropertyChangeCommand()
  {
    super(COMMAND_PROPERTIES_DESC);
    ivProperties = new Properties();
  }

  /**
   * Constructs an empty PropertyChangeCommand.
   * @param label
   */
  public PropertyChangeCommand(String label) {
    super(label);
    ivProperties = new Properties();
  }

  /* Introduces the edited properties in the local model and refreshes the
   * edit part. */
  protected void primExecute() {
    // The whole set of edited properties is handed to the local model in one call, and the edit
    // part is refreshed afterwards so the view shows the new values.
    this.getMBDAElement().setEditedProperties(ivProperties);
    getEditPart().refresh();
  }

  /**
   * Retuns true when the command needs to be executed.
   * @return True if the command needs to be executed, false otherwise.
   */
  public boolean canExecute() {
	if (super.canExecute()) {
	  // With no old values recorded, any edit counts as a change; when addProperty recorded an old
	  // value for every key and they all match the new ones, executing would change nothing, so
	  // the command is refused.
	  if (ivOldProperties != null && ivOldProperties.equals(ivProperties)) {
		  return false;
	  }
	  return true;
	} else {
	  return false;
	}
  }

  /**
   * Returns a CMP command to update the properties of an administered object.
   * @return An IArtifactElementCommand.
   */
  protected IArtifactElementCommand createCMPCommand() {
    IArtifactElementCommand lvAECommand;
	ArtifactUpdatePropertiesCommand lvCommand =
		new ArtifactUpdatePropertiesCommand(true);
	// The configuration manager command targets the same element and the same property set as the
	// local edit, so both sides receive identical changes.
	lvCommand.setEditedElement(getMBDAElement());
    lvCommand.setProperties(ivProperties);
    lvAECommand = lvCommand;

    return lvAECommand;
  }

  /**
   * Restores the previous properties in the local model and refreshes the
   * edit part.
   */
  protected void primUndo() {
    // Undo puts back the values recorded by addProperty, which may cover only the keys that were
    // edited.
    getMBDAElement().setEditedProperties(ivOldProperties);
    getEditPart().refresh();
  }

  /**
   * Adds a new property.
   * @param key
   * @param value
   * @param oldValue
   */
  public void addProperty(String key, String value, String oldValue) {
    ivProperties.put(key, value);
    // The old-value set is created lazily, so it stays null until the first property is added;
    // canExecute and primUndo both depend on that null state.
    if (ivOldProperties == null) {
      ivOldProperties = new Properties();
    }
    // Old and new values are stored under the same key, so the two sets have the same keys and can
    // be compared directly in canExecute.
    ivOldProperties.put(key, oldValue);
  }

  /**
   * A command with no properties added has nothing to send.
   */
  public boolean isEmpty() {
    return ivProperties.isEmpty();
  }
}
