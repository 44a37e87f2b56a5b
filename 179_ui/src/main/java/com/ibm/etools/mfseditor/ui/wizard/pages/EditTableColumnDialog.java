/*
 * Edits one table column in a modal dialog whose form is generated from the column's custom
 * property list and filled from its current property values. Pressing OK writes the form's values
 * back into the same column object, which getColumn then returns. The name-prefix field is limited
 * to six characters, with a double-byte character counting as an extra one, does not allow a digit
 * in its first position, and is converted to upper case. The form background follows the workbench
 * theme preference, and the colours are disposed together with the form.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.mfseditor.adapters.MfsTableColumn;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import java.util.Locale;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class EditTableColumnDialog extends Dialog implements VerifyListener, ModifyListener {
	private MfsTableColumn column;
	private String title;
	private CustomPropertiesComposite dynamicComposite;
	private Text nameText;
	/**
	 * Stays false until the first modify event on the name field; until then, verifyText lets
	 * every change through unchecked.
	 */
	private boolean nameTextModified = false;
	
	/**
	 * Compared with the themeid preference to choose the dark background.
	 */
	private static final String DARK_THEME_ECLIPSE_ID = "org.eclipse.e4.ui.css.theme.e4_dark";

	public EditTableColumnDialog(Shell parentShell, MfsTableColumn column, String title) {
		super(parentShell);
		this.column = column;
		this.title = title;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);		
	}

	protected Control createDialogArea(Composite parent) {

		// Only the first list of the column's custom properties drives the generated controls.
		dynamicComposite = new CustomPropertiesComposite(parent, column.getCustomProperties().getList(0), new DynamicControlFactory(), new DynamicPlaceholderFactory(), new GeneratorHints());
		dynamicComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		nameText = (Text) dynamicComposite.getControl("namePrefix");
		// verifyText reads this limit back through getTextLimit for its double-byte length check.
		nameText.setTextLimit(6);
		nameText.addModifyListener(this);
		nameText.addVerifyListener(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(nameText, "com.ibm.etools.mfseditor.ui.mfs_add_popup_fields_prefix");

		Text colHeader = (Text) dynamicComposite.getControl("header");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(colHeader, "com.ibm.etools.mfseditor.ui.mfs_add_popup_columnheader");

		Text width = (Text) dynamicComposite.getControl("width");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(width, "com.ibm.etools.mfseditor.ui.mfs_add_popup_column_width");

		Button input = (Button) dynamicComposite.getControl("inputFields");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(input, "com.ibm.etools.mfseditor.ui.mfs_add_popup_fields_input");

		IEclipsePreferences theme_prefs = InstanceScope.INSTANCE.getNode("org.eclipse.e4.ui.css.swt.theme");
		// If no theme is stored, this falls back to "DEFAULT"; any id other than the dark one gets
		// the white background.
		String curTheme = theme_prefs.get("themeid", "DEFAULT");
		
		// create 2 different colors - one light/one dark
		final Color darkBg = new Color(parent.getBackground().getDevice(), 85, 85, 85);
		final Color lightBg = new Color(parent.getBackground().getDevice(), 255, 255, 255);
		
		// check if current theme is dark or light
		if (curTheme.equals(DARK_THEME_ECLIPSE_ID)) {
			dynamicComposite.setBackground(darkBg);
		} else {
			dynamicComposite.setBackground(lightBg);
		}
		
		// attach dispose listener to cleanup/destroy created color objects
		dynamicComposite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent event) {
				// The colours are created by this dialog, so they are released when the form is
				// disposed rather than being left allocated.
				darkBg.dispose();
				lightBg.dispose();
			}
		});
		
		applyDialogFont(dynamicComposite);

		// Set the values
		dynamicComposite.setValues(column.getPropertyValues());

		return dynamicComposite;
	}

	protected void okPressed() {
		// Set the values
		column.applyPropertyValues(dynamicComposite.getValues());

		// The values are copied into the column first, because super.okPressed closes the dialog
		// and disposes the form they are read from.
		super.okPressed();
	}

	public MfsTableColumn getColumn() {
		return column;
	}

	public void modifyText(ModifyEvent e) {
		if (e.getSource() == nameText) {
			// This only arms the checks in verifyText; it does not validate anything itself.
			nameTextModified = true;
		}
	}

	public void verifyText(VerifyEvent e) {
		//only act on events if modified
		if (!nameTextModified) {
			return;
		} else {
			// Allow backspace and delete characters
			if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
				return;
			}

			if (e.getSource() == nameText) {
				// The check adds one to the current length for a double-byte character. For
				// example, five characters plus a double-byte character gives 6, which does not
				// exceed the limit of 6, so the character is accepted.
				int length = nameText.getText().length();

				if (MfsCharacterFunctions.isDBCSChar(e.character, null)) {
					length++;
				}

				if (length > nameText.getTextLimit()) {
					e.doit = false;
					return;
				}
			}

			// Do not allow numbers as the first character
			if (e.start == 0 && Character.isDigit(e.character) || !isCharacterValid(e.character)) {
				// This is reached for a digit typed at position 0, or for any character that fails
				// isCharacterValid; && binds more tightly than ||.
				e.doit = false;
				return;
			}

			// Locale.US keeps the upper-casing independent of the user's default locale.
			e.text = e.text.toUpperCase(Locale.US);
		}
	}

	/**
	 * Accepts letters, digits and the symbols $, # and @; whitespace and every other character are
	 * rejected.
	 */
	private boolean isCharacterValid(char c) {
		if (Character.isLetterOrDigit(c)) {
			return true;
		}

		if (Character.isWhitespace(c)) {
			return false;
		}

		if ((c == '$') || (c == '#') || (c == '@')) {
			return true;
		}

		return false;
	}
}
