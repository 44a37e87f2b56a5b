/*
 * Shows a read-only text field with Select and New buttons, letting the user pick a workspace file
 * through a dialog filtered by subclass-supplied extensions, or create one through the subclass. A
 * chosen string goes through setCurrentValue into the field. The field's modify listener then
 * calls fireChangeEvent, which stores the value and notifies observers with the events configured
 * for "valueChanged". currentValue keeps the value while the field is missing or disposed, and
 * getValue prefers the live field text.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.mb.common.model.TranslatableText;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * An abstract implementation for a property editor which allows the user to select a file directly
 * from within the workspace.
 *
 */
public abstract class AbstractWorkspaceFileSelectionPropertyEditor extends AbstractCustomPropertyEditor {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
				
	/**
	 * Holds the value before createControls runs or after the field is disposed; createControls
	 * copies it into the new field.
	 */
	protected Object currentValue;
	
	private Composite buttonWrapper;
	
	protected Text text;
	
	protected Button newButton;
	protected Button browseButton;
	
	private ModifyListener fModifyListener;
	private SelectionListener fSelectionListener;
	
	@Override
	protected Composite getRootComposite() {
		return buttonWrapper;
	}

	@Override
	public void createControls(Composite parent) {
		
		buttonWrapper = new Composite(parent, parent.getStyle());
		buttonWrapper.setBackground(buttonWrapper.getParent().getBackground());

		GridData data = new GridData(GridData.FILL_BOTH);
		data.verticalAlignment = SWT.TOP;
		buttonWrapper.setLayoutData(data);

		// Three columns hold the text field, Select and New, with all margins and vertical spacing
		// set to zero.
		GridLayout wrapperLayout = new GridLayout(3, false);
		wrapperLayout.marginTop = 0;
		wrapperLayout.verticalSpacing = 0;
		wrapperLayout.marginBottom = 0;
		wrapperLayout.marginHeight = 0;
		wrapperLayout.marginLeft = 0;
		wrapperLayout.marginWidth = 0;
		wrapperLayout.marginRight = 0;
		buttonWrapper.setLayout(wrapperLayout);
				
		text = createTextControl(buttonWrapper, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		GridData textData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		text.setLayoutData(textData);
		if (currentValue != null) {
			text.setText(currentValue.toString());
		}
		// The listener is added after the initial setText, so showing the starting value fires no
		// change event.
		text.addModifyListener(getOrCreateModifyListener());
		
		// The tooltip is the parameter's help text translated by the controller; with no help
		// text, no tooltip is set.
		TranslatableText ttext = getParameter().getHelpText();
		if (ttext != null) {
			String theHelpText = getPropertyEditorHelper().getController().getTranslatedValue(ttext);
			text.setToolTipText(theHelpText);
		}

		browseButton = new Button(buttonWrapper, SWT.PUSH);
		browseButton.setText(Messages.SELECT_BUTTON_LABEL);
		GridData browseButtonData = new GridData();
		data.verticalAlignment = SWT.TOP;
		browseButton.setLayoutData(browseButtonData);
		browseButton.addSelectionListener(getOrCreateSelectionListener());
		
		newButton = new Button(buttonWrapper, SWT.PUSH);
		newButton.setText(Messages.NEW_BUTTON_LABEL);
		GridData newButtonData = new GridData();
		data.verticalAlignment = SWT.TOP;
		newButton.setLayoutData(newButtonData);
		// Select and New share one listener, which dispatches on the event source.
		newButton.addSelectionListener(getOrCreateSelectionListener());
	}

	protected Text createTextControl(Composite parent, int style) {
		return new Text(parent, style);
	}

	protected ModifyListener getOrCreateModifyListener() {
		if (fModifyListener == null) {
			// Created once and reused, so every caller gets the same listener instance.
			fModifyListener = new ModifyListener() {
				
				public void modifyText(ModifyEvent e) {
					// Fires for every edit, including setText calls made by setCurrentValue.
					fireChangeEvent(text.getText());
				}
			};
		}
		return fModifyListener;
	}

	protected SelectionListener getOrCreateSelectionListener() {
		if (fSelectionListener == null) {
			fSelectionListener = new SelectionListener() {
				
				public void widgetSelected(SelectionEvent e) {
					
					String selectedText = null;
					if (e.getSource() == browseButton) {
						selectedText = handleBrowseButtonPressed();
					} else if (e.getSource() == newButton) {
						selectedText = handleNewButtonPressed();
					}
					// A null result from either handler leaves the current value unchanged.
					if (selectedText != null) {
						setCurrentValue(selectedText);
					}
				}
				
				public void widgetDefaultSelected(SelectionEvent e) {}
			};
		}
		return fSelectionListener;
	}
	
	protected void fireChangeEvent(String newValue) {
		setCurrentValue(newValue);
		setChanged();
		// getValue reads the live field, so observers receive what is shown.
		notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue())); //$NON-NLS-1$
	}	

	protected String handleBrowseButtonPressed() {
		String result = null;
		// The dialog shows only files with the extensions from getTargetFileExtensions.
		WorkspaceFileSelectionDialog dialog = new WorkspaceFileSelectionDialog(getRootComposite().getShell(), getTargetFileExtensions());

		// Returns null unless the dialog ends with OK and has a selection.
		if (dialog.open() == Window.OK) {
			if (dialog.getSelection() != null) {
				result = dialog.getSelectionAsString();
			} 
		}
		return result;
	}

	protected abstract String handleNewButtonPressed();

	protected abstract List<String> getTargetFileExtensions();

	/**
	 * Each control is checked for null and disposal, so this can be called before createControls
	 * or after the controls are disposed.
	 */
	public void setEnable(boolean wantToEnable) {
		if (browseButton != null && ! browseButton.isDisposed()) {
			browseButton.setEnabled(wantToEnable);
		}
		if (newButton != null && ! newButton.isDisposed()) {
			newButton.setEnabled(wantToEnable);
		}
		if (text != null && ! text.isDisposed()) {
			text.setEnabled(wantToEnable);
		}
	}
	
	public void setBackground(Color color) {
		super.setBackground(color);
		// Requires createControls to have run, since the text field is used without a null check.
		text.setBackground(color);
	}
	
	public void setForeground(Color color){
		super.setForeground(color);
		text.setForeground(color);
	}
	

	/**
	 * Setting exclude on each GridData makes hidden controls take no space. The highest available
	 * ancestor, up to four levels above the wrapper, is then laid out so surrounding controls
	 * move. With fewer than three ancestors, no layout is triggered.
	 */
	public void setVisible(boolean wantToEnable){
		((GridData)buttonWrapper.getLayoutData()).exclude = !wantToEnable;
		buttonWrapper.setVisible(wantToEnable);
		((GridData)text.getLayoutData()).exclude = !wantToEnable;
		text.setVisible(wantToEnable);
		((GridData)newButton.getLayoutData()).exclude = !wantToEnable;
		newButton.setVisible(wantToEnable);
		((GridData)browseButton.getLayoutData()).exclude = !wantToEnable;
		browseButton.setVisible(wantToEnable);
		if(buttonWrapper.getParent() != null  && buttonWrapper.getParent().getParent() != null && buttonWrapper.getParent().getParent().getParent() != null){
			if(buttonWrapper.getParent().getParent().getParent().getParent() != null)
				buttonWrapper.getParent().getParent().getParent().getParent().layout(true);
			else
				buttonWrapper.getParent().getParent().getParent().layout(true);			
		}
	}

	public void show() {
	}
	public void hide() {
	}

	/**
	 * The live field text is preferred; currentValue is used only when no usable field exists.
	 */
	public Object getValue() {
		if (text != null && ! text.isDisposed()) {
			return text.getText();
		} else {
			return currentValue;
		}
	}

	/**
	 * setText is skipped when the value already equals the field text. For example,
	 * fireChangeEvent passes the field's own text back, so no second modify event or loop results.
	 * A null value clears the field only if it is not already empty.
	 */
	public void setCurrentValue(Object value) {
		this.currentValue = value;
		if (text != null && ! text.isDisposed()) {
			if (value != null && ! value.equals(text.getText())) {
				text.setText(value.toString());
			} else if (value == null && ! "".equals(text.getText())) { //$NON-NLS-1$
				text.setText(""); //$NON-NLS-1$
			}
		}
	}

}
