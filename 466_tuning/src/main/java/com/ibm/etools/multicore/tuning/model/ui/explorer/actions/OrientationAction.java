/*
 * Radio-style action, one instance per Orientation value, that sets the explorer view's layout
 * orientation; the constructor picks label and icon from the value and checks the instance whose
 * value matches the orientation stored in the plugin preferences.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView.Orientation;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;

public class OrientationAction extends Action
{
  private final PerformanceExplorerView view;
  private final Orientation orientation;

  public OrientationAction(PerformanceExplorerView view, Orientation orientation)
  {
    // The label starts empty because the switch below sets the text for each orientation;
    // AS_RADIO_BUTTON gives the action a checked state shown as a radio choice.
    super("", IAction.AS_RADIO_BUTTON);
    this.view = view;
    this.orientation = orientation;

    switch (orientation)
    {
    case AUTO:
      setText(Messages.NL_OrientationAction_automatic);
      setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/auto_mode.gif")); //$NON-NLS-1$
      break;
    case HORIZONTAL:
      setText(Messages.NL_OrientationAction_horizontal);
      setImageDescriptor(Activator
          .getImageDescriptor("icons/elcl16/horiz_mode.gif")); //$NON-NLS-1$
      break;
    case VERTICAL:
      setText(Messages.NL_OrientationAction_vertical);
      setImageDescriptor(Activator
          .getImageDescriptor("icons/elcl16/verti_mode.gif")); //$NON-NLS-1$
      break;
    }

    IPreferenceStore store = Activator.getDefault().getPreferenceStore();
    // The stored string must be exactly the name of an enum constant, such as HORIZONTAL;
    // Enum.valueOf throws IllegalArgumentException for any other text.
    Orientation set = Orientation.valueOf(store.getString("com.ibm.etools.multicore.tuning.model.ui.performanceExplorerOrientation")); //$NON-NLS-1$
    setChecked(this.orientation == set);    
  }

  @Override
  public void run()
  {
    // Delegates to the view with the orientation fixed at construction.
    view.setOrientation(orientation);
  }
}
