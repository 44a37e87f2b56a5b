/*
 * Offers the symptom databases selected in the "symptom_db_path" preference as a pull-down menu,
 * one OpenSymptomDBAction per path, and opens the first selected one when the button itself is
 * pressed. Both getMenu and run go through loadPreferences and parseString. These show an error
 * dialog and return an empty string or null when nothing usable is configured.
 */
package com.ibm.etools.pd.ras.actions;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SymptomDBDropDownAction implements IWorkbenchWindowPulldownDelegate {
  
  	private OpenSymptomDBAction openSymptomDBAction;
	private ImageDescriptor image = null;

  public SymptomDBDropDownAction() {
    super();
  }

  /**
   * Returns an empty menu when the preference is empty or cannot be parsed; the error dialog has
   * already been shown by then.
   */
  public Menu getMenu(Control parent) {    
    Menu menu = new Menu(parent);
    
    String prefs = loadPreferences();
    if (prefs.length() == 0)
      return menu;
      
    ArrayList elementsToAdd = parseString(prefs);
    if (elementsToAdd == null)
      return menu;

    if (elementsToAdd.size() > 0) {
      for (int i = 0; i < elementsToAdd.size(); i++) {
        createMenuForAction(menu, new OpenSymptomDBAction((String)elementsToAdd.get(i), RASPluginImages.DESC_IMG_SYMPTOM_DB));
      }
      return menu;
    }
    return menu;
  } // end getMenu()
  
  private String loadPreferences() {
    String prefs = ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore().getString("symptom_db_path"); //$NON-NLS-1$
    
    if (prefs.length() == 0) {
      MessageDialog.openError(Display.getCurrent().getActiveShell(),
         RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"),
         RASPlugin.getResourceString("STR_INVALID_PATH_ERROR_"));
    }
    
    return prefs;
  }

  
  /**
   * Entries are a path, a comma and a one-character flag, separated by one character; only entries
   * with flag "1" are kept. For example, "a.xml,1;b.xml,0;c.xml,1" yields a.xml and c.xml: after
   * a.xml the index jumps three past its comma, b.xml's flag skips to after the next ';', and
   * c.xml's jump lands past the end, ending the loop.
   */
  private ArrayList parseString(String prefs) {
    int curIdx = 0;
    int slashIdx = -1;
    ArrayList elementsToAdd = new ArrayList();
    
    while (curIdx <= prefs.length()) {
      slashIdx = prefs.indexOf(",", curIdx);
      
      // A missing comma rejects the whole setting, discarding any paths already collected.
      if (slashIdx <= -1) {
        MessageDialog.openError(Display.getCurrent().getActiveShell(),
          RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"),
          RASPlugin.getResourceString("STR_INVALID_SETTING_ERROR_"));
        return null;
      }
        
      if (prefs.charAt(slashIdx + 1) == "1".charAt(0)) {
        elementsToAdd.add(prefs.substring(curIdx, slashIdx));
        curIdx = slashIdx + 3;
      }
      else {
        curIdx = prefs.indexOf(";", slashIdx);
        if (curIdx < 0)
          break;
        else
          curIdx++;
      }
    }
    
    // Parsing succeeded but no entry was selected.
    if (elementsToAdd.size() == 0) {
      MessageDialog.openError(Display.getCurrent().getActiveShell(),
         RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"),
         RASPlugin.getResourceString("STR_NO_SELECTION_ERROR_"));
      return null;
    }
    return elementsToAdd;
  }
  
  private void createMenuForAction(Menu parent, Action action) {
    ActionContributionItem item= new ActionContributionItem(action);
    // An index of -1 appends the item at the end of the menu.
    item.fill(parent, -1);
  }
  
  /**
   * @see IWorkbenchWindowActionDelegate
   */  
  public void init(IWorkbenchWindow w) { 
	
  }

  /**
   * @see IWorkbenchWindowActionDelegate
   */  
  public void dispose() {
  	
  }

  /**
   * @see IWorkbenchWindowActionDelegate
   */  
  public void run(IAction action) {
    String prefs = loadPreferences();
    if (prefs.length() == 0)
      return;
      
    ArrayList elementsToAdd = parseString(prefs);
    if (elementsToAdd == null)
      return;

    if (elementsToAdd.size() == 0)
      return;
      
    // Opens only the first selected path.
    openSymptomDBAction = new OpenSymptomDBAction((String)elementsToAdd.get(0), RASPluginImages.DESC_IMG_SYMPTOM_DB);
    openSymptomDBAction.run();
  }

  /**
   * @see IWorkbenchWindowActionDelegate
   */  
  public void selectionChanged(IAction a, ISelection s) {
  	
  }
}
