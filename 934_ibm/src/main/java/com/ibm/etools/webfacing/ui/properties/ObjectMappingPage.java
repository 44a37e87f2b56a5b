/*
 * Shows a project's object mapping file as editable lines on a properties page and writes the
 * edited text back when the user presses OK. createContents builds the widgets, fills the
 * read-only info area through the subclass, and then calls populatePage. populatePage asks the
 * subclass to set sourceFile, then loads that file's lines into the editor. The Replace button
 * calls replaceLibraries, which rewrites "&LIB" entries in the editor text. performOk saves the
 * editor text to sourceFile as UTF-8, but only if the contents were built and a file was found.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public abstract class ObjectMappingPage extends WFPreferencePage {
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");

	/**
	 * Set by the constructor. Subclasses read it to find the mapping file.
	 */
	protected IWebFacingProject project = null;
	protected Text textInfo = null;
	protected Text textEditor = null;
	protected Button pbReplace = null;
	/**
	 * Left null until a subclass's getInputSourceFile assigns it. While it is null, the page
	 * neither loads nor saves anything.
	 */
	protected IFile sourceFile = null;
	/**
	 * Its length of 4 is hard-coded in replaceLibraries as intLIB + 4.
	 */
	protected static final String LIB_CONSTANT = "&LIB";
	protected static final char SLASH_CONSTANT = '/';
	protected static final char EQUAL_CONSTANT = '=';
	protected String newLine = WebFacingPlugin.newLineChar();
	private String pageTitle = null;

	public ObjectMappingPage(String title) {
		this(title, null);
	}

	public ObjectMappingPage(String title, IWebFacingProject _project) {
		super(title, _project);
		pageTitle = title;
		project = _project;
	}

	/**
	 * Widgets must exist before the two populate calls at the end, because subclasses write
	 * directly into textInfo and textEditor.
	 */
	protected Control createContents(Composite parent) {
		contentCreated = true;

		GridLayout gridLayout = null;
		GridData data = null;

		noDefaultAndApplyButton();

		Composite composite = new Composite(parent, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		gridLayout = new GridLayout();
		composite.setLayout(gridLayout);

		textInfo = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		GC gc = new GC(textInfo);
		gc.setFont(textInfo.getFont());
		FontMetrics fm = gc.getFontMetrics();
		// Per-character width used to size the info area to about 60 characters. The GC is
		// disposed right after measuring, but fm is still read later for the button height.
		int fontWidth = fm.getAverageCharWidth() + fm.getLeading();
		gc.dispose();

		data.heightHint = textInfo.getLineHeight() * 18;
		data.widthHint = fontWidth * 60;
		textInfo.setLayoutData(data);

		createLabel(composite, WFPropResourceBundle.OBJECT_MAPPINGS, 0, 1);

		textEditor = new Text(composite, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = textEditor.getLineHeight() * 5; //5 lines tall to start
		textEditor.setLayoutData(data);
		textEditor.addModifyListener(this);

		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object widget = e.widget;
				if (widget == pbReplace) {
					replaceLibraries();
				}
			}
		};

		pbReplace = new Button(composite, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.heightHint = fm.getHeight() * 2;
		pbReplace.setLayoutData(data);
		pbReplace.setText(WFPropResourceBundle.REPLACE_BUTTON);
		
		// Set help for the page type
		if (pageTitle.equals(WFPropResourceBundle.DDS_OBJECT_MAPPINGS)) {
			WFHelp.setHelp(parent, WFPropConstants.HELPPREFIX + "idds0000");
		} else if (pageTitle.equals(WFPropResourceBundle.PNLGRP_OBJECT_MAPPINGS)){
			WFHelp.setHelp(parent, WFPropConstants.HELPPREFIX + "ipnl0000");
		}
		
		pbReplace.addSelectionListener(selectionListener);

		// Runs before populatePage, so a message that getInputSourceFile writes into textInfo
		// replaces these instructions.
		populateCommentsArea();

		populatePage();

		return composite;
	}
	/**
	 * Must set sourceFile, or leave it null when there is nothing to edit. It may also post
	 * messages into the widgets.
	 */
	abstract void getInputSourceFile();
	
	abstract void populateCommentsArea();
	
	/**
	 * Empty lines and lines starting with '#' are not shown, so a later save writes back only the
	 * shown lines. Every line that is shown ends with the platform newline.
	 */
	protected void populatePage() {
		getInputSourceFile();

		if (sourceFile == null) {
			return;
		}

		StringBuffer editLines = new StringBuffer();

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(sourceFile.getContents(), "UTF8"));
			String line;

			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					// if the first character is a comment sign, we will skip this line...
					if (line.charAt(0) != '#') {
						editLines.append(line + newLine);
					}
				}
			}
			reader.close();

			textEditor.setText(editLines.toString());
		} catch (Exception e) {
			WFTrace.logError("Exception in file reader: ", e);
			System.out.println("Exception in file reader: " + e.toString());
		}

	}

	/**
	 * performOk method overrides parent to save file.
	 */
	public boolean performOk() {

		// nothing to save unless the page was built and a mapping file exists
		if (contentCreated && sourceFile != null) {
			try {
				String buffer = "";
				String editLines = textEditor.getText();

				// A null text is saved as an empty file rather than failing.
				if (editLines != null) {
					buffer = editLines;
				}
				// The force flag is true and no local history is kept.
				sourceFile.setContents(new ByteArrayInputStream(buffer.getBytes("UTF8")), true, false, null);
			} catch (Exception e) {
				WFTrace.logError("Error writing out ObjectMapping file", e);
				System.out.println("Error writing out ObjectMapping file" + e.toString());
				// Returns false so the caller knows the save did not succeed.
				return false;
			}
		}

		return true;
	}

	/**
	 * replaceLibraries method allows user to resolve &LIB in the Dictionary Names to
	 * the actual library name to resolve references to DDS file references.
	 */
	protected void replaceLibraries() {

		textEditor.getLineCount();
		StringBuffer replaceLines = new StringBuffer();

		// user's lines to resolve from dictionary name to the actual ddsMember Name
		BufferedReader br = new BufferedReader(new StringReader(textEditor.getText()));

		String temp;
		boolean appended = false;

		try {
			while ((temp = br.readLine()) != null) {
				appended = false;
				if (temp.length() > 0) {

					// Only the first '=' splits the line. The text after it must hold two slashes,
					// and the library name is the text between them.
					int indexEq = temp.indexOf(EQUAL_CONSTANT);
					if (indexEq != -1) {

						String part1 = temp.substring(0, indexEq);
						String part2 = temp.substring(indexEq + 1);

						if (part1.length() > 0 && part2.length() > 0) {
							int intLIB = part1.indexOf(LIB_CONSTANT);
							if (intLIB != -1) {
								int slash = part2.indexOf(SLASH_CONSTANT);
								if (slash != -1) {
									int slash2 = part2.indexOf(SLASH_CONSTANT, slash + 1);
									if (slash != -1 && slash2 != -1) {

										// Builds the left part with "&LIB" replaced by the library
										// and rewrites the separator as " = ". For example,
										// "&LIB/F=/MYLIB/F" becomes "MYLIB/F = /MYLIB/F".
										replaceLines.append(part1.substring(0, intLIB) + part2.substring(slash + 1, slash2) + part1.substring(intLIB + 4) + " = " + part2 + newLine);
										appended = true;

									}
								}
							}
						}
					}
					if (!appended) {
						replaceLines.append(temp + newLine);
					}
				}
			}
			br.close();
			textEditor.setText(replaceLines.toString());
		} catch (IOException ioe) {
			WFTrace.logError("Error reading DDS object mapping lines", ioe);
			System.out.println("Error reading DDS object mapping lines" + ioe.toString());
		}
	}

	/**
	 * These callbacks do nothing. Edits take effect only when performOk reads the editor text.
	 */
	public void textModified(ModifyEvent event) {
	}

	public void textFocusLost(FocusEvent e) {
	}

	public void validateEntries() {
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
