/*
 * Presents a rule's preferences through the JFace IPreferenceStore interface as a read-only store.
 * Each typed getter reads the rule's preferences with a zero, false or empty fallback, and the
 * default getters return those same fixed values. Every setter and setDefault throws
 * UnsupportedOperationException. One internal listener is attached to the preferences when the
 * first property listener arrives and detached when the last one leaves. Preference changes are
 * forwarded to the property listeners on a display thread.
 */
package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspacePreferences;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;

public class OptimizePreferenceAdapter
    implements IPreferenceStore
{
  public OptimizePreferenceAdapter(IOptimizeWorkspaceRule rule)
  {
    // Fixes prefs for the adapter's life; every read and listener call below goes to this rule's
    // preferences.
    if (rule != null)
      this.prefs = rule.getPreferences();
    else
      throw new IllegalArgumentException("The specified rule cannot be null.");
  }

  public void addPropertyChangeListener(IPropertyChangeListener propChangeListener)
  {
    // The size is checked before adding, so the internal listener is attached only on the first
    // registration: adding A attaches it, and adding B does nothing more.
    if (listeners.size() == 0) {
      this.prefs.addPreferenceChangeListener(this.listener);
    }
    this.listeners.add(propChangeListener);
  }

  public void removePropertyChangeListener(IPropertyChangeListener propChangeListener) {
    this.listeners.remove(propChangeListener);
    // The internal listener is detached when the last listener leaves: with A and B registered,
    // removing A keeps it and removing B drops it.
    if (this.listeners.size() == 0)
      this.prefs.removePreferenceChangeListener(this.listener);
  }

  public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
    PropertyChangeEvent event = new PropertyChangeEvent(this, name, oldValue, newValue);
    // Dispatch loops over a snapshot array, so a listener that adds or removes listeners during
    // its callback does not disturb the loop.
    Object[] allListeners = this.listeners.getListeners();
    for (Object propChangeListener : allListeners)
    {
      ((IPropertyChangeListener)propChangeListener).propertyChange(event);
    }
  }

  public boolean contains(String name) {
    // A null fallback lets a key stored as an empty string still count as present, which
    // getString's empty fallback could not show.
    if (prefs.get(name, null) != null) {
      return true;
    }
    return false;
  }

  public boolean getDefaultBoolean(String name)
  {
    // The default getters return the same fixed fallbacks that the matching get methods pass to
    // the preferences.
    return false;
  }

  public double getDefaultDouble(String name)
  {
    return 0.0D;
  }

  public float getDefaultFloat(String name)
  {
    return 0.0F;
  }

  public int getDefaultInt(String name)
  {
    return 0;
  }

  public long getDefaultLong(String name)
  {
    return 0L;
  }

  public String getDefaultString(String name)
  {
    return "";
  }

  public boolean getBoolean(String name)
  {
    return this.prefs.getBoolean(name, false);
  }

  public double getDouble(String name)
  {
    return this.prefs.getDouble(name, 0.0D);
  }

  public float getFloat(String name)
  {
    return this.prefs.getFloat(name, 0.0F);
  }

  public int getInt(String name)
  {
    return this.prefs.getInt(name, 0);
  }

  public long getLong(String name)
  {
    return this.prefs.getLong(name, 0L);
  }

  public String getString(String name)
  {
    return this.prefs.get(name, "");
  }

  public boolean isDefault(String name)
  {
    // Always false, so no value is ever reported as being at its default.
    return false;
  }

  public boolean needsSaving()
  {
    // The dirty state comes from the rule's preferences, since the adapter holds no values of its
    // own.
    return this.prefs.isDirty();
  }

  public void putValue(String name, String value)
  {
    // The store is read-only; this and every setter and setDefault below throw, so changes must be
    // made on the rule's preferences.
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, double value)
  {
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, float value)
  {
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, int value)
  {
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, long value)
  {
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, String defaultObject)
  {
    throw new UnsupportedOperationException();
  }

  public void setDefault(String name, boolean value)
  {
    throw new UnsupportedOperationException();
  }

  public void setToDefault(String name)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, double value)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, float value)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, int value)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, long value)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, String value)
  {
    throw new UnsupportedOperationException();
  }

  public void setValue(String name, boolean value)
  {
    throw new UnsupportedOperationException();
  }

  private IOptimizeWorkspacePreferences prefs;
  /**
   * The 1 selects identity comparison in ListenerList, so one listener object is kept only once
   * even if it is added again.
   */
  private ListenerList listeners = new ListenerList(1);
  /**
   * A single instance is used, so the object removed from the preferences is the same one that was
   * added.
   */
  private IEclipsePreferences.IPreferenceChangeListener listener = new PreferenceChangeListener();

  class PreferenceChangeListener
    implements IEclipsePreferences.IPreferenceChangeListener
  {
    public void preferenceChange(final IEclipsePreferences.PreferenceChangeEvent event)
    {
      // getCurrent is null off a UI thread; in that case the event is reposted asynchronously to
      // the default display, so property listeners run on a display thread in both branches.
      if (Display.getCurrent() == null) {
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            OptimizePreferenceAdapter.this.firePropertyChangeEvent(event.getKey(), event.getOldValue(), event.getNewValue());
          }
        });
      }
      else {
        OptimizePreferenceAdapter.this.firePropertyChangeEvent(event.getKey(), event.getOldValue(), event.getNewValue());
      }
    }
  }
}
