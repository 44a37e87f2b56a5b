/*
 * Table-cell editing for a parameter's verbalization through one shared text cell editor, enabled
 * only while model.is_MB_Authored_DecisionService() is true. setValue rejects blank input and any
 * verbalization already used by another parameter, showing an error box that also names the value
 * being kept. An unchanged value is ignored. An accepted value is applied by executing a
 * ChangeParameterVerbalizationCommand on the model's command stack, and no Java identifier check
 * is made.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterVerbalizationCommand;
import com.ibm.wmb.rulesmodel.Parameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class ParameterVerbalizationEditingSupport extends EditingSupport {

	private CellEditor textEditor;

	EditorModel model = null;
	ColumnViewer fViewer = null;

	public ParameterVerbalizationEditingSupport(ColumnViewer viewer, EditorModel model) {
		super(viewer);

		Composite parent = (Composite)viewer.getControl();
		this.textEditor = new TextCellEditor(parent);
		
		this.model = model;
		this.fViewer = viewer;

	}

	protected CellEditor getCellEditor(final Object element) {
		return textEditor;	
	}

	public CellEditor getEditor() {
		return textEditor;
	}

	/**
	 * Returns false for every element while the model is not is_MB_Authored_DecisionService,
	 * otherwise true.
	 */
	protected boolean canEdit(final Object element) {
		boolean canEdit = true;
		
		boolean mb_authored = model.is_MB_Authored_DecisionService();
		if(! mb_authored) {
			return false;
		}

		return canEdit;
	}

	/**
	 * Gives the stored verbalization, which may itself be null; elements that are not a Parameter
	 * give null.
	 */
	protected Object getValue(final Object element) {
		if (element instanceof Parameter) {
			String parameterVerbalization = ((Parameter)element).getVerbalization();
			return parameterVerbalization;
		}
		
		return null;
	}

	/**
	 * Returns true at the first parameter with a different hashCode whose stored verbalization
	 * equals the trimmed new text. Example: "the amount " matches a stored "the amount". Null
	 * arguments or a null or empty list give false.
	 */
	@SuppressWarnings("unchecked")
	private boolean doesOtherParameterHaveThisVerbalization(String newParameterVerbalizationName, Parameter thisParameter) {
		
		boolean alreadyExists = false;
		
		if(newParameterVerbalizationName != null  &&  thisParameter != null) {
			List<Parameter> params = model.getParameters();
			
			if(params != null  &&  params.size() > 0) {
				Iterator it = params.iterator();
				
				Parameter parameter = null;
				
				while(it.hasNext()) {
					parameter = (Parameter) it.next();
					
					if(parameter.hashCode() != thisParameter.hashCode()) {
						// check the verbalization
						String paramVerb = parameter.getVerbalization();
						if(newParameterVerbalizationName.trim().equals(paramVerb)) {
							alreadyExists = true;
							break;
						}
					}
				}
				
			}
			
		}
		
		return alreadyExists;
	}
	
	/**
	 * The parameter changes only through the command; each rejection leaves the old verbalization
	 * in place and explains why in a message box.
	 */
	protected void setValue(final Object element, final Object val) {
		if(element != null && element instanceof Parameter) {
		
			Object valLocal = null;
			Parameter parameter = (Parameter)element;
			String oldVerbalization = parameter.getVerbalization();

			// Built up front with the current verbalization so both error branches can name the
			// value being kept.
			String compositeErrorMsg = NLS.bind(Messages.DSE_RevertingBackToPreviousParameterVerbalizationValue, oldVerbalization );
			
			// Null, non-String or whitespace-only values go to the empty-verbalization error
			// below.
			if (val != null && val instanceof String && ((String)val).trim().length() > 0) {
				
				String newParameterVerbalizationName = (String)val;
				
				// no change
				if(! parameter.getVerbalization().equals(newParameterVerbalizationName)) {
						
					// get a command to update the parameter
					// check to make sure no other parameters have the same verbalization
					if (! (doesOtherParameterHaveThisVerbalization(newParameterVerbalizationName, parameter))) {

						// The untrimmed typed text is what the command receives.
						ChangeParameterVerbalizationCommand cmd = new ChangeParameterVerbalizationCommand(Messages.DSE_ChangeParameterVerbalization, parameter, newParameterVerbalizationName, fViewer, model);
						model.getCommandStack().execute(cmd); 
						
					} else {
						
						// someone else is using this parameter verbalization
						String msg1 = NLS.bind(Messages.DSE_ParameterVerbalization_AlreadyExists, newParameterVerbalizationName);
						String msg2 = compositeErrorMsg;

						// Modal box on the active shell: the duplicate reason on the first line,
						// the revert note on the second.
						MessageBox messagebox = new MessageBox(Display.getDefault()
								.getActiveShell(), SWT.ICON_ERROR | SWT.OK);
						messagebox.setMessage(msg1 + "\n" + msg2);
						messagebox.setText(Messages.DSE_ChangeParameterVerbalization);
						messagebox.open();
						
					}
					
				} else {
					// no change
					valLocal = null;
				}
				
			} else {
				// empty
				String msg1 = Messages.DSE_ParameterVerbalization_Empty;
				
				// Reached for blank input; it uses the same two-line message layout.
				MessageBox messagebox = new MessageBox(Display.getDefault()
						.getActiveShell(), SWT.ICON_ERROR | SWT.OK);
				
				messagebox.setMessage(msg1 + "\n" + compositeErrorMsg);
				messagebox.setText(Messages.DSE_ChangeParameterVerbalization);
				messagebox.open();
			}
		}
	}

}
