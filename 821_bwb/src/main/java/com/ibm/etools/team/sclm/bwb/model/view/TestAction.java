/*
 * An IAction whose getters each return a fixed constant and whose setters, listener registration
 * and run methods do nothing, so it keeps no state and nothing called on it changes what it
 * reports. It shows the label "TEST ACTION" and the description "TEST GLOBAL ACTION". It reports
 * itself as disabled and unchecked, with no id, images, tooltip, menu creator or help listener.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;

public class TestAction implements IAction
{

  @Override
  public void addPropertyChangeListener(IPropertyChangeListener listener)
  {
  }

  @Override
  public int getAccelerator()
  {
    // Zero means no accelerator key is bound, and setAccelerator discards any keycode, so this
    // stays zero.
    return 0;
  }

  @Override
  public String getActionDefinitionId()
  {
    return null;
  }

  @Override
  public String getDescription()
  {
    return "TEST GLOBAL ACTION";
  }

  @Override
  public ImageDescriptor getDisabledImageDescriptor()
  {
    return null;
  }

  @Override
  public HelpListener getHelpListener()
  {
    return null;
  }

  @Override
  public ImageDescriptor getHoverImageDescriptor()
  {
    return null;
  }

  @Override
  public String getId()
  {
    return null;
  }

  @Override
  public ImageDescriptor getImageDescriptor()
  {
    return null;
  }

  @Override
  public IMenuCreator getMenuCreator()
  {
    return null;
  }

  @Override
  public int getStyle()
  {
    // A style of 0 is IAction.AS_UNSPECIFIED, which leaves the kind of widget for this action
    // undetermined.
    return 0;
  }

  @Override
  public String getText()
  {
    return "TEST ACTION";
  }

  @Override
  public String getToolTipText()
  {
    return null;
  }

  @Override
  public boolean isChecked()
  {
    return false;
  }

  @Override
  public boolean isEnabled()
  {
    // This stays false whatever is passed to setEnabled, so any menu or toolbar item built from
    // the action appears disabled.
    return false;
  }

  @Override
  public boolean isHandled()
  {
    return false;
  }

  @Override
  public void removePropertyChangeListener(IPropertyChangeListener listener)
  {
  }

  /**
   * Empty like runWithEvent, so invoking the action has no effect.
   */
  @Override
  public void run()
  {
  }

  @Override
  public void runWithEvent(Event event)
  {
  }

  @Override
  public void setAccelerator(int keycode)
  {
  }

  @Override
  public void setActionDefinitionId(String id)
  {
  }

  @Override
  public void setChecked(boolean checked)
  {
  }

  @Override
  public void setDescription(String text)
  {
  }

  @Override
  public void setDisabledImageDescriptor(ImageDescriptor newImage)
  {
  }

  @Override
  public void setEnabled(boolean enabled)
  {
  }

  @Override
  public void setHelpListener(HelpListener listener)
  {
  }

  @Override
  public void setHoverImageDescriptor(ImageDescriptor newImage)
  {
  }

  @Override
  public void setId(String id)
  {
  }

  @Override
  public void setImageDescriptor(ImageDescriptor newImage)
  {
  }

  @Override
  public void setMenuCreator(IMenuCreator creator)
  {
  }

  @Override
  public void setText(String text)
  {
  }

  @Override
  public void setToolTipText(String text)
  {
  }

}
