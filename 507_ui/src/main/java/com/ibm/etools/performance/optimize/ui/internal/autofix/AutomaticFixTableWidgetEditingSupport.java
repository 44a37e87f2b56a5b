/*
 * Lets each cell of the attribute table be edited with a text box for free-form attributes or a
 * drop-down for combo attributes. For combo cells the editor works on indexes. getValue turns the
 * attribute's current object into its index, and setValue turns the chosen index back into the
 * object before storing it. Free-form cells, and any other type, pass the value through unchanged.
 * After each stored change the viewer row is refreshed, and when the autofix trace flag is on,
 * each step is written to the debug trace.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixTableComboAttribute;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.support.trace.core.InternalTrace;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.swt.widgets.Composite;

public class AutomaticFixTableWidgetEditingSupport extends EditingSupport {

	public AutomaticFixTableWidgetEditingSupport(TableViewer viewer) {
		super(viewer);
	}

	/**
	 * @see EditingSupport#getCellEditor(java.lang.Object)
	 * 
	 * @param element - IAutomaticFixTableAttribute element
	 */
	protected CellEditor getCellEditor(final Object element) {
		// For a type that is neither free-form nor combo, null is returned, and no editor opens
		// for that cell.
		CellEditor editor = null;
		IAutomaticFixTableAttribute fixAttribute = (IAutomaticFixTableAttribute) element;
		if (fixAttribute.getType() == IAutomaticFixTableAttribute.FREEFORM_TEXT_ATTRIBUTE_TYPE)
			editor = new TextCellEditor((Composite)getViewer().getControl());
		else if (fixAttribute.getType() == IAutomaticFixTableAttribute.COMBO_ATTRIBUTE_TYPE) {
			// Combo attributes must be ComboFixTableAttribute instances, because this cast relies
			// on it.
			ComboFixTableAttribute attrib = (ComboFixTableAttribute)element;
			Collection<IAutomaticFixTableComboAttribute> items = attrib.getAllValues();
			Iterator<IAutomaticFixTableComboAttribute> itemsIterator = items.iterator();
			// ComboBoxCellEditor reports a position in this array. The labels follow the iteration
			// order of getAllValues, so that order must match the indexes ComboFixTableAttribute
			// maps back to objects.
			String[] itemsText = new String[items.size()];
			for (int i = 0; itemsIterator.hasNext(); i++) {
				itemsText[i] = itemsIterator.next().getLabel();
			}
			
			if (Trace.OPTIMIZE_WORKSPACE_AUTOFIX_TRACE)
				debugTrace.trace("/debug/autofix", InternalTrace.convertToString("All display values", itemsText)); //$NON-NLS-1$ //$NON-NLS-2$
			editor = new ComboBoxCellEditor((Composite)getViewer().getControl(), itemsText);
		}
		
		return editor;
	}
	

	/**
	 * @see EditingSupport#canEdit(java.lang.Object)
	 * 
	 * @param element - IAutomaticFixTableAttribute element
	 */
	protected boolean canEdit(final Object element) {
		// Every row accepts editing. A row whose type has no editor still gets null from
		// getCellEditor.
		return true;	//Always editable
	}
	

	/**
	 * @see EditingSupport#getValue(java.lang.Object)
	 * Gets the index of the combo
	 * 
	 * @param element - IAutomaticFixTableAttribute element
	 */
	protected Object getValue(Object element) {
		IAutomaticFixTableAttribute fixAttribute = (IAutomaticFixTableAttribute)element;
		
		Object value = null;
		switch (fixAttribute.getType()) {
			case IAutomaticFixTableAttribute.FREEFORM_TEXT_ATTRIBUTE_TYPE:
			// The default case shares the free-form branch, so an unknown type is edited as its
			// raw new value.
			default:
				value = fixAttribute.getNewValue();
				break;
				
			case IAutomaticFixTableAttribute.COMBO_ATTRIBUTE_TYPE:
				ComboFixTableAttribute comboFix = (ComboFixTableAttribute)fixAttribute;
				// The combo editor expects an Integer index. If the new value is the object
				// registered at position 2, 2 is returned. An object that is not registered gives
				// null.
				value = comboFix.getSelectionIndex(fixAttribute.getNewValue());
				break;
		}
		
		if (Trace.OPTIMIZE_WORKSPACE_AUTOFIX_TRACE)
			debugTrace.trace("/debug/autofix", new StringBuilder("The value of element '").append(fixAttribute.getLabel()).append("' is set to: ").append(value).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		return value;
	}
	

	/**
	 * @see EditingSupport#setValue(java.lang.Object, java.lang.Object)
	 * 
	 * @param element - IAutomaticFixTableAttribute element
	 * @param value - The new value of the cell editor
	 */
	protected void setValue(Object element, Object value) {
		if (Trace.OPTIMIZE_WORKSPACE_AUTOFIX_TRACE)
			debugTrace.trace("/debug/autofix", new StringBuilder("New value: ").append(value).toString());	//$NON-NLS-1$ //$NON-NLS-2$
		Object newValue = value;
		IAutomaticFixTableAttribute fixAttribute = (IAutomaticFixTableAttribute)element;
		switch (fixAttribute.getType()) {
			case IAutomaticFixTableAttribute.FREEFORM_TEXT_ATTRIBUTE_TYPE:
			default:
				fixAttribute.setNewValue(newValue);
				// A null property list refreshes the whole row, so both the label and the
				// decoration show the new value.
				getViewer().update(element, null);
				if (Trace.OPTIMIZE_WORKSPACE_AUTOFIX_TRACE)
					debugTrace.trace("/debug/autofix", new StringBuilder("Setting the value of freeform element '").append(fixAttribute.getLabel()).append("' to: ").append(newValue).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				break;
				
			case IAutomaticFixTableAttribute.COMBO_ATTRIBUTE_TYPE:
				// A negative index means no item is selected, and then nothing is stored or
				// refreshed.
				Integer selectionIndex = (Integer)value;
				if (selectionIndex >= 0) {
					ComboFixTableAttribute comboFix = (ComboFixTableAttribute)fixAttribute;
					IAutomaticFixTableComboAttribute comboAttribute = comboFix.getAttribute(selectionIndex);
					// For example, index 1 resolves to the second non-null value given to the
					// attribute's constructor, and that value's object becomes the new value.
					newValue = comboAttribute.getObject();
					fixAttribute.setNewValue(newValue);
					getViewer().update(element, null);
					if (Trace.OPTIMIZE_WORKSPACE_AUTOFIX_TRACE)
						debugTrace.trace("/debug/autofix", new StringBuilder("Setting the value of combo element '").append(fixAttribute.getLabel()).append("' to: ").append(newValue).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				break;
		}
	}
	
	/**
	 * Fetched once per instance and used only while the autofix trace flag is on.
	 */
	private final DebugTrace debugTrace = Activator.getTrace();
}
