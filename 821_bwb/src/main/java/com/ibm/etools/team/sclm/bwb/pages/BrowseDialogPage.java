package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.StatusFormatter;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog page for browsing text, which can be saved to a file
 */
public class BrowseDialogPage extends SCLMPage
{
	public static final String copyright = "Licensed Materials - Property of Example Corp 5655-S72 (C) Copyright Example Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
	public static final String BROWSER_FONT = "com.ibm.etools.team.sclm.bwb.browserFont";
	
	public static final int SAVE_BUTTON_INDEX = 0;

	/**
	 * Text object for storing the contents
	 */
	private Text textField;

	/**
	 * Text to display
	 */
	private String contents;
	
	/**
	 * Initial height
	 */
	private int height;

	/**
	 * Message type used for the prompt message
	 */
	private int style;

	/**
	 * Prompt message
	 */
	private String description;


	/**
	 * True if the text area should be read-only
	 */
	private boolean readOnly;

	/**
	 * Constructor
	 * @param description The message to display on the page
	 * @param contents The text to display
	 * @param height Initial height of the text area
	 * @param width Initial width (unused)
	 * @param style Message type used for the description
	 * @param readOnly True if the text area should be read-only
	 */
	public BrowseDialogPage(String description, String contents, int height, int width, int style, boolean readOnly)
	{
		super(BrowseDialogPage.class.getName(), null, null);
		
		//Set default title
		
	    setTitle(NLS.getString("BrowseDialogPage.Title"));	
		
		setDescription(description);
		// Null or non-string contents are normalised here so createControl can call toCharArray
		// without a null check.
		this.contents = StatusFormatter.toString(contents);
		this.height = height;
		this.style = style;
		this.description = description;
		resizable = true;
		hasCancelButton = false;
		this.readOnly = readOnly;
	}

	/**
	 * Returns the list of buttons on the page
	 * @return The button labels
	 */
	public ArrayList getButtons()
	{
		ArrayList buttonName = new ArrayList();
		buttonName.add(NLS.getString("SCLM.Save"));
		return (buttonName);
	}

	/**
	 * Responses to a button Selection
	 *
	 */
	public void buttonPressed(int id)
	{
		// Index 0 matches the only label added by getButtons, the Save button.
		if (id == SAVE_BUTTON_INDEX)
		{
			FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
			String selectedFileName = dialog.open();

			if (selectedFileName != null)
			{
				File file = new File(selectedFileName);
				// An existing file is overwritten only after the user confirms; cancelling returns
				// without writing.
				if (file.exists())
				{
					if (! MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.FileExists"), NLS.getFormattedString("BrowseDialogPage.FileExistMsg", file.getName())))
					   return;
				}
				FileWriter writer;
				try
				{
					// The current text area content is saved, so edits made in a writable area are
					// written too.
					writer = new FileWriter(file);
					writer.write(textField.getText());
					writer.flush();
					writer.close();
				}
				catch (IOException e)
				{
					String userMsg = NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath());
					// The system message is appended only when present, so the dialog never shows
					// the word "null".
					if (e.getLocalizedMessage() != null)
						userMsg += ("\n\n" + e.getLocalizedMessage());
					MessageDialog.openError(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.WriteFail"), userMsg);
					SCLMTeamPlugin.log(IStatus.WARNING, NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath()), e);
				}
			}
		}
	}

	/**
	 * Initializes controls on the page
	 *
	 */
	public void init()
	{
		setMessage(description, style);
	}

	/**
	 * Creates all controls on the page
	 *
	 */
	public void createControl(Composite parent)
	{
		textField = createTextArea(parent, height, readOnly, true);
		textField.setFont(JFaceResources.getFont(BROWSER_FONT));
		try
		{
		    // Text is re-appended line by line so every line, including the last, ends with a
		    // single "\n" whatever separators the input used.
		    BufferedReader reader = new BufferedReader(new CharArrayReader(contents.toCharArray()));
		    String curLine = reader.readLine();
		    while (curLine != null)
		    {
		    	textField.append(curLine+"\n");		    	
		    	curLine = reader.readLine();
		    }
		}
		catch (Exception e)
		{
			// A failure while copying the text replaces the whole area with an error message
			// instead of leaving a partial text.
			SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
			textField.setText(NLS.getString("BrowseDialogPage.SetTextErr"));
		}
	}

	/**
	 * Collect the data from the page environment
	 *
	 */
	public boolean finish()
	{
		// The edited text is kept in contents so getText still works after the controls are
		// disposed.
		contents = textField.getText();
		return true;
	}

	public String getText()
	{
		return contents;
	}
}
