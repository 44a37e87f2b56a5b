package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Interface for a selection control.
 */
public interface ISelectionControl {
	
	/**
	 * Creates the control.
	 * 
	 * @return control composite
	 */
	public Composite createControls();

	/**
	 * Sets the content provider.
	 * 
	 * @param contentProvider
	 */
	public void setContentProvider(ValidateSelectedContentProvider contentProvider);

	/**
	 * Sets the label provider.
	 * 
	 * @param labelProvider
	 */
	public void setLabelProvider(IBaseLabelProvider labelProvider);

	/**
	 * Sets the root object of the control.
	 * 
	 * @param inputElement
	 */
	public void setRoot(Object inputElement);
	
	/**
	 * Returns the current selection.
	 * 
	 * @return the current selection
	 */
	public Object getSelection();
	
	/**
	 * Adds selection listeners.
	 * 
	 * @param listener the <code>SelectionListener</code>
	 */
	public void addSelectionListener(SelectionListener listener);
}
