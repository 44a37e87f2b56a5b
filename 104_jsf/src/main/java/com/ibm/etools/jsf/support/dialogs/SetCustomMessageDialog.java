/*
 * Lets the user attach an optional custom message to each entry in a list of validator names. The
 * caller fills the name list, any existing messages and optional default messages through the
 * setters, opens the dialog, and afterwards reads getCustomMessages. The three arrays run in
 * parallel by index: the read-only combo shows the names, the text area edits the message at the
 * selected index, and the optional read-only text shows the default message at that index.
 * Changing the selection or pressing OK first writes the text area back into the slot of the entry
 * shown before, so lastSelection must always name the entry the text area currently holds.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SetCustomMessageDialog extends Dialog {

	/**
	 * Placeholder shown when an entry has no message. Text equal to it, ignoring case, is stored
	 * as null rather than as a message.
	 */
	private static final String happyText = Messages.SetCustomMessageDialog_Enter_your_error_message_here__1;
	private static final String dialogTitle = Messages.SetCustomMessageDialog_Set_custom_message_2;
	private static final String validatorNameLabel = Messages.SetCustomMessageDialog__Message_for__3;
	private static final String messageTextLabel = Messages.SetCustomMessageDialog_Message__text__4;
	private static final String defaultMessageTextLabel = Messages.SetCustomMessageDialog__Default_message__1;
	
	private String[] validatorList = null;
	private String[] customMessages = null;
	private String[] defaultMessages = null;
	private Text textArea = null;
	private Combo dropDown = null;
	private Text defaultMessage;
	/**
	 * Index of the entry whose message the text area currently shows; updateSelection saves into
	 * this slot before it moves on.
	 */
	private int lastSelection = 0;

	/**
	 * SetCustomMessageDialog constructor.
	 * @param parent org.eclipse.swt.widgets.Shell
	 */
	public SetCustomMessageDialog(Shell parent)
	{
		super(parent);
	}
	
	/** (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent)
	{
		Composite grandParent = (Composite)super.createDialogArea(parent);
		grandParent.setLayout(this.createLayout(1, 5, 7, 5, 5));
		
		Composite dropDownParent = this.createParentArea(grandParent, 2, 0, 0);
		Label comboLabel = new Label(dropDownParent, SWT.NONE);
		comboLabel.setText(validatorNameLabel);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace=true;
		gridData.grabExcessVerticalSpace=true;
		gridData.horizontalAlignment=GridData.FILL;
		dropDownParent.setLayoutData(gridData);
		dropDown = new Combo(dropDownParent, SWT.READ_ONLY | SWT.DROP_DOWN);

		String longestString = "";
		if (validatorList != null)
		{
			for (int i = 0; i < validatorList.length; i++)
			{
				// Keeps the longest name so the combo is wide enough to show it in full. When two
				// names are the same length, the earlier one wins.
				longestString = (validatorList[i].length() > longestString.length() ) ? validatorList[i] : longestString; 
			}
		}
		else
		{
			validatorList = new String[1];
		}

		GridData comboGrid = new GridData();
		// Pixel width of the longest name plus a 5-pixel margin.
		comboGrid.widthHint = DialogUtil.getTextLenInPix(grandParent, longestString) + 5;
		
		dropDown.setLayoutData(comboGrid);

		dropDown.setItems(validatorList);
		// Selecting the first entry fixes the index that initialUpdateSelection loads at the end
		// of this method.
		dropDown.select(0);
		dropDown.addSelectionListener(
				new SelectionListener()
				{
					public void widgetSelected(SelectionEvent e)
					{
						// An index of -1 means nothing is selected, so there is no slot to load.
						if( dropDown.getSelectionIndex() > -1 )
							updateSelection(dropDown.getSelectionIndex());
					}
					public void widgetDefaultSelected(SelectionEvent e){}
				});
		dropDown.addKeyListener(
				new KeyListener()
				{
					public void keyPressed(KeyEvent ke)
					{
						boolean update = false;
						// Arrow keys also go through updateSelection, using whatever index the
						// combo reports when the key event arrives.
						if ((ke.keyCode == SWT.ARROW_DOWN)||
								(ke.keyCode == SWT.ARROW_UP)||
								(ke.keyCode == SWT.ARROW_RIGHT)||
								(ke.keyCode == SWT.ARROW_LEFT))
						{
							update = true;
						}
						if (update)
							updateSelection(dropDown.getSelectionIndex());
					}
					public void keyReleased(KeyEvent e){}
				});
		Label messageText = new Label(grandParent, SWT.NONE);
		messageText.setText(messageTextLabel);
		messageText.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		// Width of the text area in characters; the row count for the default message below is
		// computed against the same value.
		int width = 40;
		GridData textGrid = new GridData();
		textGrid.grabExcessHorizontalSpace=true;
		textGrid.grabExcessVerticalSpace=true;
		textGrid.widthHint = convertWidthInCharsToPixels(width);
		textGrid.heightHint = convertHeightInCharsToPixels(4);
		textGrid.horizontalAlignment=GridData.FILL;
		
		textArea = new Text(grandParent, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		textArea.setLayoutData(textGrid);
		if (defaultMessages != null)
		{
			Label dfltMsgLbl = new Label(grandParent, SWT.NONE);
			dfltMsgLbl.setText(defaultMessageTextLabel);
			defaultMessage = new Text(grandParent, SWT.READ_ONLY | SWT.WRAP | SWT.MULTI | SWT.BORDER);
					
			String longestDescr = "";
			int len = 0;
			// Finds the longest default message, whose length sets the row count and width hint of
			// the read-only text.
			for (int i = 0; i < defaultMessages.length; i++)
			{
				longestDescr = (defaultMessages[i].length() > longestDescr.length() ) ? defaultMessages[i] : longestDescr;
				len = longestDescr.length();
			}
		
			// The row count is len/width with a minimum of one, plus one more when the average row
			// would still exceed width. Example: len 100 gives 2, then 100/2 = 50 > 40 gives 3;
			// len 30 gives 1 and stays 1; len 41 gives 1, then 41 > 40 gives 2.
			int numRows = (int) (len/width) >= 1 ? (int) (len/width) : 1;
			numRows = ((int) (len/numRows) > width) ?  numRows + 1 : numRows;
			GridData labelGrid = new GridData();
			labelGrid.grabExcessHorizontalSpace=true;
			labelGrid.grabExcessVerticalSpace=true;
			// numRows exceeds 1 only when len is over 40, so taking the first 40 characters cannot
			// run past the end of the string.
			if (numRows > 1)
			{
				labelGrid.widthHint = DialogUtil.getTextLenInPix(grandParent, longestDescr.substring(0,width)) + 2;
			}
			else
			{
				labelGrid.widthHint = DialogUtil.getTextLenInPix(grandParent, longestDescr) + 2;
			}
			labelGrid.heightHint = convertHeightInCharsToPixels(numRows);
			labelGrid.horizontalAlignment=GridData.FILL;
			
			defaultMessage.setLayoutData(labelGrid);
		}
		// The text area is still empty here, so this first load must not write it back into
		// customMessages the way updateSelection would.
		this.initialUpdateSelection(dropDown.getSelectionIndex());
		return grandParent;
	}


	protected Composite createParentArea(Composite parent, int numCols, int vBorder, int hBorder)
	{
		Composite parentArea = new Composite(parent, SWT.NONE);
		parentArea.setLayout(this.createLayout(numCols, vBorder, hBorder, 5, 5));
		return parentArea;
	}

	protected Layout createLayout(int numCols, int vBorder, int hBorder, int vSpacing, int hSpacing)
	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numCols;
		gridLayout.marginHeight = vBorder;
		gridLayout.marginWidth = hBorder;
		gridLayout.verticalSpacing = vSpacing;
		gridLayout.horizontalSpacing = hSpacing;
		return gridLayout;
	}

	/**
	 * Saves the text area into the slot of the entry shown before. It then shows the message
	 * stored for index, or the placeholder when that slot is null or empty, along with the
	 * matching default message if there is one. When no messages were supplied, the array is
	 * created with one slot per combo item.
	 */
	private void updateSelection(int index)
	{
		if (this.customMessages == null)
		{
			this.customMessages = new String[dropDown.getItemCount()];
		}
		
		// Empty text or the placeholder is stored as null, so getCustomMessages reports null for
		// entries without a message.
		this.customMessages[this.lastSelection] = ((textArea.getText().length() > 0)
							&& !textArea.getText().equalsIgnoreCase(happyText)) 
							? textArea.getText() : null;
		this.lastSelection = index;
		String newMessage  =
			(this.customMessages[index] != null && this.customMessages[index].length() > 0) ? 
					this.customMessages[index] : happyText ;
					
		textArea.setText(newMessage);

		if (defaultMessages != null)
		{
			defaultMessage.setText(defaultMessages[index]);
		}
	}

	/**
	 * Loads the same way as updateSelection but does not save the text area first.
	 */
	private void initialUpdateSelection(int index)
	{
		if (this.customMessages == null)
		{
			this.customMessages = new String[dropDown.getItemCount()];
		}
		
		this.lastSelection = index;

		String newMessage  =
					(this.customMessages[index] != null)&&(this.customMessages[index].length() > 0) ? this.customMessages[index] : happyText ;
					
		textArea.setText(newMessage);

		if (defaultMessages != null)
		{
			defaultMessage.setText(defaultMessages[index]);
		}
	}
	
	/** (non-Javadoc)
	 * Method declared on Window.
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		String titleText = dialogTitle;
		newShell.setText(titleText);
	}
	
	/**
	 * Return the custom messages
	 * @return String[]
	 */
	public String[] getCustomMessages()
	{
		return this.customMessages;
	}

	/**
	 * Return the names of the validators/file extensions that require messages
	 * @return String[]
	 */
	public String[] getValidatorList()
	{
		return this.validatorList;
	}

	/**
	 * Set the custom messages for the validators
	 * @param strings
	 */
	public void setCustomMessages(String[] strings)
	{
		// Allocates only when no array exists yet. The size comes from the validator list when one
		// has been set, so setValidatorList should be called first; otherwise it comes from
		// strings.
		if(this.customMessages == null)
		{
			if (validatorList != null)
			{
				this.customMessages = new String[this.validatorList.length];
			}
			else
			{
				this.customMessages = new String[strings.length];				
			}
		}
		// Copies by position, so strings must not be longer than the existing array.
		for (int i = 0; i < strings.length; i++)
		{
			this.customMessages[i] = strings[i];
		}
	}

	/**
	 * Set the names of the validators/file extensions for which custom messages are required
	 * @param strings
	 */
	public void setValidatorList(String[] strings)
	{
		if (this.validatorList == null)
		{
			this.validatorList = new String[strings.length];
		}
		// Keeps the caller's array itself, not a copy.
		this.validatorList = strings;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Writes the text area into its slot before the dialog closes, because otherwise the
		// message of the last entry shown is saved only on the next selection change.
		updateSelection(dropDown.getSelectionIndex());
		super.okPressed();
	}
	
	/**
	 * @return Returns the defaultMessages.
	 */
	public String[] getDefaultMessages() {
		return defaultMessages;
	}
	/**
	 * @param strings The defaultMessages to set.
	 */
	public void setDefaultMessages(String[] strings) {
		if (this.defaultMessages == null)
		{
			this.defaultMessages = new String[strings.length];
		}
		// Keeps the caller's array. Its length should match the validator list, because each index
		// selected in the combo is read from it.
		this.defaultMessages = strings;
	}
}
