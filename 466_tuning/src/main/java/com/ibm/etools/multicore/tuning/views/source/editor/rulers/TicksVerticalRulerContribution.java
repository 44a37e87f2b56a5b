/*
 * Plugs the ticks column into the editor's ruler and keeps it in step with the plugin's
 * preferences. The constructor reads the ticks color, the inaccurate color and the display mode
 * from the preference store. createControl hands the editor input to the column before the column
 * builds its control, since sizing reads the ticks data. columnCreated registers two preference
 * listeners that push a new color or mode to the column on the UI thread, and columnRemoved
 * unregisters them, so the two calls must pair. The remaining methods forward to the wrapped
 * column.
 */
package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISharedTextColors;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.texteditor.rulers.AbstractContributedRulerColumn;
import org.eclipse.ui.texteditor.rulers.IContributedRulerColumn;

public class TicksVerticalRulerContribution extends AbstractContributedRulerColumn implements IContributedRulerColumn {

  private TicksVerticalRulerColumn column;
  private IPropertyChangeListener ticksColorChangeListener = null;
  private IPropertyChangeListener ticksDisplayModeChangeListener = null;

  public TicksVerticalRulerContribution() {
	  IPreferenceStore store = Activator.getDefault().getPreferenceStore();
	  RGB rgb = PreferenceConverter.getColor(store, "com.ibm.etools.multicore.tuning.views.source.preferences.ticksColor");
	  // Colors come from the editor's shared color registry, so neither class disposes them.
	  ISharedTextColors sharedColors =  getSharedColors();
	  Color color = sharedColors.getColor(rgb);

	  column = new TicksVerticalRulerColumn();
      // The mode is stored as a string and parsed to an int; a value that is not a number makes
      // Integer.valueOf throw.
      column.setDisplayTicksMode(Integer.valueOf(store.getString("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler")));
	  column.setForeground(color);
	  rgb = PreferenceConverter.getColor(store, "com.ibm.etools.multicore.tuning.views.source.preferences.inaccurateTicksColor");
	  color = sharedColors.getColor(rgb);
	  column.setInaccurateForeground(color);
  }
  @Override
  public Control createControl(CompositeRuler parentRuler, Composite parentControl)
  {
	  // The editor input must implement IPerformanceEditorInput; any other input makes this cast
	  // throw.
	  IPerformanceEditorInput input = (IPerformanceEditorInput)getEditor().getEditorInput();
	  column.setInput(input);
	  return column.createControl(parentRuler, parentControl);
  }
  public void setModel(IAnnotationModel model)
  {
	  column.setModel(model);
  }
  public void redraw()
  {
	  // Widths are recomputed before repainting so a change in the ticks data's digit count is
	  // reflected.
	  column.computeIndentations();
	  column.redraw();
  }
  public Control getControl()
  {
	  return column.getControl();
  }
  public int getWidth()
  {
	  return column.getWidth();
  }
  public void setFont(Font font)
  {
	  column.setFont(font);
  }
    @Override
  public void columnCreated() {
	IPreferenceStore store = Activator.getDefault().getPreferenceStore();

    // listen for changes to the "ticks" color preference
	 ticksColorChangeListener = new IPropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			String key = event.getProperty();
			// Any other preference key is ignored; only this one key updates the color.
			if ("com.ibm.etools.multicore.tuning.views.source.preferences.ticksColor".equals(key)) {
				RGB rgb = PreferenceConverter.getColor(store, key);
				ISharedTextColors sharedColors = getSharedColors();
				final Color color = sharedColors.getColor(rgb);
				// The update runs later on the display thread of the column's control, as SWT
				// widget access requires, so the control must exist by the time the event arrives.
				column.getControl().getDisplay().asyncExec(new Runnable() {
					public void run() {
						column.setForeground(color);
						column.redraw();
					}
				});
			}
		}
	};
	store.addPropertyChangeListener(ticksColorChangeListener);

	// listen for changes to the ticks display mode preference
	 ticksDisplayModeChangeListener = new IPropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			String key = event.getProperty();
			if ("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler".equals(key)) {
				// The new value is captured as a final local so the runnable sees the value from
				// this event.
				final int displayMode = Integer.valueOf(event.getNewValue().toString());			    
				column.getControl().getDisplay().asyncExec(new Runnable() {
					public void run() {
						  column.setDisplayTicksMode(displayMode);
						  // The mode changes the maximum digit width, so indentations and column
						  // width are recomputed before the repaint.
						  column.computeIndentations();
						  column.redraw();						
					}
				});
			}
		}
	};
	store.addPropertyChangeListener(ticksDisplayModeChangeListener);

	  super.columnCreated();
	}

    @Override
  public void columnRemoved() {
	IPreferenceStore store = Activator.getDefault().getPreferenceStore();
    // Removing both listeners stops the store from calling into a column that is gone.
    store.removePropertyChangeListener(ticksColorChangeListener);
    store.removePropertyChangeListener(ticksDisplayModeChangeListener);
  
	super.columnRemoved();
  }

  private ISharedTextColors getSharedColors() {
    return EditorsUI.getSharedTextColors();
  }
}
