/*
 * Provides a drop-down toolbar action for choosing the script language of the current event.
 * setEvent stores the event and enables the action only when the event is non-null and not
 * read-only. The menu creator is built lazily, and each getMenu(Control) call builds a fresh radio
 * menu from the event's allowed languages. Picking an item writes that language back to the owning
 * view.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.nls.ResourceHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class LanguageAction extends Action {

  /**
   * Stays null until getMenuCreator first runs, and the same creator is reused after that.
   */
  private IMenuCreator langMenu;

  QEVView eventView;

  class LangMenuCreator implements IMenuCreator {

    private Menu menu;

    public void dispose() {
      if (menu != null) {
        menu.dispose();
        menu = null;
      }
    }

    /**
     * Disposing first means at most one menu is alive at a time, and the checked item matches the
     * view's language when the menu opens.
     */
    public Menu getMenu(Control parent) {
      dispose();
      menu = new Menu(parent);
      init(menu);
      return menu;
    }

    /**
     * Returns no menu when the parent is another menu, so items only come from the Control
     * variant.
     */
    public Menu getMenu(Menu parent) {
      return null;
    }

    // One radio item per allowed language; the current one is checked
    private void init(Menu menu) {
      if (event != null) {
        String[] languages = event.getAllowedLanguages();
        for (int i = 0; i < languages.length; i++) {
          String lang = languages[i];
          // Null entries are skipped, so {"a", null, "b"} gives two items.
          if (lang != null) {
            MenuItem item = new MenuItem(menu, SWT.RADIO);
            item.setText(lang);
            // The listener reads the language back from e.widget's data rather than from the loop
            // variable.
            item.setData(lang);
            item.setSelection(lang.equals(eventView.getCurrentLanguage()));
            item.addSelectionListener(new SelectionAdapter() {
              public void widgetSelected(SelectionEvent e) {
                eventView.setCurrentLanguage((String) e.widget.getData());
              }
            });
          }
        }
      }
    }
  }

  /**
   * Stays null until setEvent is called; init then adds no items.
   */
  IEvent event = null;

  public LanguageAction(QEVView view) {
    eventView = view;
    langMenu = null; 
    setText(ResourceHandler.getString("Script_Language_1")); //$NON-NLS-1$
    setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/lang.gif")); //$NON-NLS-1$
    setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/lang.gif")); //$NON-NLS-1$
    setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/lang.gif")); //$NON-NLS-1$
    setToolTipText(ResourceHandler.getString("Toolbar_Action_Language")); //$NON-NLS-1$
  }

  public int getStyle() {
    return AS_DROP_DOWN_MENU;
  }

  public IMenuCreator getMenuCreator() {
    if (langMenu == null)
      langMenu = new LangMenuCreator();
    return langMenu;
  }

  public void setEvent(IEvent e) {
    event = e;
    if (event == null || event.isReadOnly())
      setEnabled(false);
    else
      setEnabled(true);
  }
}
