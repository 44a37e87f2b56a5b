/*
 * Table-cell editing for a parameter's name: one text cell editor supplies the typed text, and
 * setValue checks it before anything in the model changes. Editing is allowed only while
 * model.is_MB_Authored_DecisionService() is true. A new name must be non-blank, a valid Java
 * identifier, different from the current name and unused by the model's other parameters. When it
 * passes, a ChangeParameterNameCommand runs on the model's command stack. Each rejection shows an
 * error box that joins the reason with a note naming the old value, and the parameter keeps its
 * old name.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterNameCommand;
import com.ibm.wmb.rulesmodel.Parameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class ParameterNameEditingSupport extends EditingSupport {

	/**
	 * A single TextCellEditor, parented on the viewer's control, is returned for every row by both
	 * getEditor and getCellEditor.
	 */
	private CellEditor textEditor;
	
	private EditorModel model = null;
	private ColumnViewer fViewer = null;
	
	public ParameterNameEditingSupport(ColumnViewer viewer, EditorModel model) {
		super(viewer);
		Composite parent = (Composite)viewer.getControl();
		this.textEditor = new TextCellEditor(parent);
		this.model = model;
		fViewer = viewer;
	}

	/**
	 * Returns true at the first other parameter whose stored name equals the trimmed new name;
	 * "other" means any list entry whose hashCode differs from thisParameter's. Example: " count "
	 * matches a stored "count" but not a stored " count". Null arguments, or a null or empty
	 * parameter list, give false.
	 */
	@SuppressWarnings("unchecked")
	private boolean doesOtherParameterHaveThisName(String newParameterName, Parameter thisParameter) {
		
		boolean alreadyExists = false;
		
		if(newParameterName != null  &&  thisParameter != null) {
			List<Parameter> params = model.getParameters();
			
			if(params != null  &&  params.size() > 0) {
				Iterator it = params.iterator();
				
				Parameter parameter = null;
				
				while(it.hasNext()) {
					parameter = (Parameter) it.next();
					
					if(parameter.hashCode() != thisParameter.hashCode()) {
						// check the name
						String paramName = parameter.getName();
						if(newParameterName.trim().equals(paramName)) {
							alreadyExists = true;
							break;
						}
					}
				}
				
			}
			
		}
		
		return alreadyExists;
	}
	
	public CellEditor getEditor() {
		return textEditor;
	}

	protected CellEditor getCellEditor(final Object element) {
		return textEditor;	
	}

	/**
	 * Returns false for every element while the model is not is_MB_Authored_DecisionService,
	 * otherwise true for any element.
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
	 * Elements that are not a Parameter give null.
	 */
	protected Object getValue(final Object element) {
		if (element instanceof Parameter) {
			String parameterName = ((Parameter)element).getName();
			return parameterName;
		}
		
		return null;
	}

	/**
	 * Returns the message only for ERROR-severity results of JavaConventions.validateIdentifier,
	 * otherwise null; for example "1count" yields a message, while "count" or a null string yields
	 * null.
	 */
	private String isValidForJava(String str) {
		String errMsg = null;
		
		if(str != null) {
			IStatus status = JavaConventions.validateIdentifier(str);
			if (IStatus.ERROR == status.getSeverity()) {
				errMsg = status.getMessage();
			}
		}
		
		return errMsg;
	}
	
	/**
	 * The model changes only through the command below, which also gets the viewer; every other
	 * branch only shows a message box and leaves the parameter untouched.
	 */
	protected void setValue(final Object element, final Object val) {
		if(element != null && element instanceof Parameter) {
		
			Object valLocal = null;
			Parameter parameter = (Parameter)element;
			String oldParamName = parameter.getName();

			// Built before any check so every error branch can tell the user which name is kept.
			String compositeErrorMsg = NLS.bind(Messages.DSE_RevertingBackToPreviousParameterNameValue, oldParamName);
			
			// Null, non-String, empty or whitespace-only input such as "   " falls to the
			// empty-name error at the bottom.
			if (val != null && val instanceof String && ((String)val).trim().length() > 0) {

				// check if is a valid name for Java
				String errorFromJava = isValidForJava((String)val);
				if(errorFromJava == null) {
					// valid for Java
					String newparameterName = (String)val;
				
					// no change
					if(! parameter.getName().equals(newparameterName)) {
						// get a command to update the parameter

						// check to make sure no other parameters have the same name
						if (! (doesOtherParameterHaveThisName(newparameterName, parameter))) {

							// The untrimmed typed value is handed to the command, while the
							// duplicate check compared its trimmed form.
							ChangeParameterNameCommand cmd = new ChangeParameterNameCommand(Messages.DSE_ChangeParameterName, parameter, newparameterName, fViewer, model);
							model.getCommandStack().execute(cmd); 
							
						} else {
							
							// someone else is using this parameter name...
							String msg1 = NLS.bind(Messages.DSE_ParameterName_AlreadyExists, newparameterName);
							String msg2 = compositeErrorMsg;

							// Modal error box on the active shell of the default display; open
							// blocks until the user presses OK.
							MessageBox messagebox = new MessageBox(Display.getDefault()
									.getActiveShell(), SWT.ICON_ERROR | SWT.OK);
							messagebox.setMessage(msg1 + "\n" + msg2);
							messagebox.setText(Messages.DSE_ChangeParameterName);
							messagebox.open();
							
						}
						
					} else {
						// no change
						valLocal = null;
					}
					
				} else {
					// not a valid Java identifier - show the error, the old value stays
					MessageBox messagebox = new MessageBox(Display.getDefault()
							.getActiveShell(), SWT.ICON_ERROR | SWT.OK);

					// The identifier error goes on the first line and the revert note on the
					// second.
					messagebox.setMessage(errorFromJava + "\n" + compositeErrorMsg);
					messagebox.setText(Messages.DSE_ChangeParameterName);
					messagebox.open();
					
				}
				
			} else {
				// empty
				String msg1 = Messages.DSE_ParameterName_Empty;
				
				// Reached for blank input; the same two-line layout as the other errors.
				MessageBox messagebox = new MessageBox(Display.getDefault()
						.getActiveShell(), SWT.ICON_ERROR | SWT.OK);

				messagebox.setMessage(msg1 + "\n" + compositeErrorMsg);
				messagebox.setText(Messages.DSE_ChangeParameterName);
				messagebox.open();
				
			}

		}

	}
	
}
