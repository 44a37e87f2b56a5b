/*
 * Gives import wizard controls a listener registry: listeners are added once each, can be removed,
 * and are told in registration order whenever controlChanged is called.
 */
package com.ibm.etools.logging.parsers.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.hyades.logging.parsers.importer.IImportWizardControl;
import org.eclipse.hyades.logging.parsers.importer.IImportWizardControlListener;

public abstract class AbstractCustomControl implements IImportWizardControl {

  protected List _listeners = new Vector();

  public void addControlListener(IImportWizardControlListener listener) {
    // The contains check means a listener registered twice is still notified only once per change.
    if (!_listeners.contains(listener)) {
      _listeners.add(listener);
    }
  }

  public void removeControlListener(IImportWizardControlListener listener) {
    _listeners.remove(listener);
  }

  /**
   * Subclasses call this after their state changes. Each listener then receives controlChanged()
   * in turn, on the caller's thread.
   */
  public void controlChanged() {
    Iterator iter = _listeners.iterator();
    while (iter.hasNext()) {
      IImportWizardControlListener element = (IImportWizardControlListener) iter.next();
      element.controlChanged();
    }
  }

}
