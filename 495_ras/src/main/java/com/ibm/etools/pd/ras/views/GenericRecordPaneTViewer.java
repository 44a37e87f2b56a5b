/*
 * Table viewer with full-row selection whose context menu, when filled, holds one enabled action
 * that does nothing, placed between two separators.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.ras.util.Utilities;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class GenericRecordPaneTViewer extends TableViewer {
	/**
	 * Refers to this same instance once the constructor has run.
	 */
	protected GenericRecordPaneTViewer inst = null;

public GenericRecordPaneTViewer(Composite parent) {
	super(parent, SWT.FULL_SELECTION);
	inst = this;
}

/**
 * @param manager IMenuManager
 */
public void fillContextMenu(IMenuManager manager) {
	Utilities.getIfisSingleSelected(getSelection());
	manager.add(new Separator());
	// The action's run has an empty body, and isEnabled returns true whatever the state.
	manager.add(new Action("[ No analyzers recognized...]") {
	  public void run() {}
	  public boolean isEnabled() { return true; }
	});
	manager.add(new Separator());		
}
}
