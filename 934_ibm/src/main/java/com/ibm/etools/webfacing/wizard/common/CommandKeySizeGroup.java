/*
 * Builds a bordered SWT group with a width row and a height row for a preference page. Each row
 * has a label, a numeric text field and an auto-size checkbox. The chosen size is kept as two
 * strings, in which "0" means auto-size. Modify listeners copy each field's text into those
 * strings, and a key listener checks that the text is a positive integer, showing or clearing the
 * owning page's error message. Checking a box saves the current value and puts "0" in its place,
 * and unchecking it restores the saved value. The page fills the group through populatePage or
 * setCommandKeySize and reads the result back through the getters.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.CommandKeyStylePage;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Serves as the selection listener for both auto-size checkboxes, telling them apart by the event
 * widget.
 */
public class CommandKeySizeGroup implements SelectionListener {
    private static final String copyRight
	= new String ("(C) Copyright Acme Tools Inc. 2002 "
			+ "all rights reserved");

    /**
     * Default sizes that populatePage uses for a null or empty value and that setCommandKeySize
     * uses for an empty image name.
     */
    public static final String BUTTON_DEFAULT_WIDTH = "100";
    public static final String BUTTON_DEFAULT_HEIGHT = "30";

	private WFPreferencePage prefPageOwner = null;
	private Composite owner = null;
	private Group cSize = null;
	private Label lWidth = null, lHeight = null;
	private Text tWidth = null, tHeight = null;
	private Button cxAutoSizeWidth = null, cxAutoSizeHeight = null;
	private boolean addButtonControls = false;
    
    /**
     * Current size strings that the modify listeners keep equal to the text fields and that the
     * getters return.
     */
    private String commandKeyHeight = "", commandKeyWidth = "";
    
    /**
     * Values saved when an auto-size box is checked so that unchecking it can restore them; they
     * stay empty until the first check.
     */
    private String lastCommandKeyHeight = "", lastCommandKeyWidth = "";
	
    public CommandKeySizeGroup (
    	WFPreferencePage pageOwner, Composite composite, int horizontalSpan)
    {
        prefPageOwner = pageOwner;
		owner = composite;
        GridData gd = null;
        GridLayout gridLayout = null;
        FontMetrics fm;
        GC gc;
        int charWidth;
    
        cSize = new Group(composite, SWT.SHADOW_NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = horizontalSpan;
        cSize.setLayoutData(gd);
        gridLayout = new GridLayout();
        // Three columns put the label, text field and checkbox of each row side by side, so the
        // widgets must be created in this row order.
        gridLayout.numColumns = 3;
        gridLayout.marginWidth = 10;
        gridLayout.marginHeight = 5;
        cSize.setLayout(gridLayout);
        cSize.setText(WFPropResourceBundle.SIZE);

        lWidth = new Label(cSize, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
   	    lWidth.setLayoutData(gd);
   	    lWidth.setText(WFPropResourceBundle.WIDTH);
        
        gc = new GC(lWidth);
        gc.setFont(lWidth.getFont ());
        fm = gc.getFontMetrics ();
        // The average character width plus leading is measured from the label's font, and the GC
        // is disposed once measured.
        charWidth = fm.getAverageCharWidth () + fm.getLeading ();
        gc.dispose();
        
        tWidth = new Text(cSize, SWT.BORDER);
        gd = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
        // Sizes the field to about eight average characters.
        gd.widthHint = charWidth * 8;
   	    tWidth.setLayoutData(gd);

		cxAutoSizeWidth = new Button(cSize, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cxAutoSizeWidth.setLayoutData(gd);
   	    cxAutoSizeWidth.setText(WFPropResourceBundle.AUTOSIZE);

        lHeight = new Label(cSize, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
   	    lHeight.setLayoutData(gd);
   	    lHeight.setText(WFPropResourceBundle.HEIGHT);
        
        tHeight = new Text(cSize, SWT.BORDER);
        gd = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
        gd.widthHint = charWidth * 8;
   	    tHeight.setLayoutData(gd);

		cxAutoSizeHeight = new Button(cSize, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cxAutoSizeHeight.setLayoutData(gd);
   	    cxAutoSizeHeight.setText(WFPropResourceBundle.AUTOSIZE2);

        // Listeners are attached only after every widget they refer to exists.
        attachListenersAndHandleEvents ();
	}

    private void attachListenersAndHandleEvents () {
        tWidth.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
            	// Runs on every change, including programmatic setText, so the stored width
            	// follows the field even when the text is not a valid number.
            	commandKeyWidth = tWidth.getText ();
            }
        });
        tHeight.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
            	commandKeyHeight = tHeight.getText ();
            }
        });
        KeyAdapter keyListener = new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
            	// One shared key listener for both fields; it only sets or clears the page's error
            	// message, because the modify listeners have already stored the text.
            	if (event.widget == tWidth) {
            		String text = tWidth.getText ();
					if (validNumericInput (text)) {
		            	prefPageOwner.setErrorMessage (null);
		            	commandKeyWidth = text;
					} else {
		                prefPageOwner.setErrorMessage(
		                    WFResourceBundle.E_NON_NUMERIC_DATA + text);
					}
	            } else if (event.widget == tHeight) {
            		String text = tHeight.getText ();
            		// An empty height is skipped and leaves the current message as it is, while an
            		// empty width goes to validNumericInput and shows the non-numeric error.
            		if (text != null && text.length () > 0) {
						if (validNumericInput (text)) {
		                	prefPageOwner.setErrorMessage (null);
		                	commandKeyHeight = text;
						} else {
			                prefPageOwner.setErrorMessage(
			                    WFResourceBundle.E_NON_NUMERIC_DATA + text);
						}
            		}
				}
            }
        };
        tWidth.addKeyListener (keyListener);
        tHeight.addKeyListener (keyListener);
		cxAutoSizeWidth.addSelectionListener (this);
		cxAutoSizeHeight.addSelectionListener (this);
    }

	public String getCommandKeyWidth () {
		String rv = "";
		// Gives the stored string, or empty if the text field does not exist.
		if (tWidth != null)
			rv = commandKeyWidth;
		return rv;
	}
	public String getCommandKeyHeight () {
		String rv = "";
		if (tHeight != null)
			rv = commandKeyHeight;
		return rv;
	}

	/**
	 * Loads stored sizes into the group; "0" checks the matching auto-size box.
	 */
	public void populatePage (String width, String height) {
        if (width == null || width.length() == 0) {
	        width = CommandKeySizeGroup.BUTTON_DEFAULT_WIDTH;
        }
        if (height == null || height.length() == 0) {
	        height = CommandKeySizeGroup.BUTTON_DEFAULT_HEIGHT;
        }
		// For example, ("0", "") checks the width box, leaves the height box unchecked and shows a
		// height of "30".
		cxAutoSizeWidth.setSelection (width.equals ("0"));
		cxAutoSizeHeight.setSelection (height.equals ("0"));
        // setText fires the modify listeners, so the stored size strings are updated as well.
        tWidth.setText (width);
        tHeight.setText (height);	
	}
	
	public void setVisible (boolean state) {
		cSize.setVisible (state);
	}
	
	public void setCommandKeySize (String name) {
        // Acts only when the owner is a CommandKeyStylePage whose getCurrentModifiedState returns
        // 0.
        if (prefPageOwner instanceof CommandKeyStylePage) {
            CommandKeyStylePage page = (CommandKeyStylePage) prefPageOwner;
            if (page != null
            	&& page.getCurrentModifiedState () == 0)
            {
                if (name.length () == 0) {
		            tWidth.setText (CommandKeySizeGroup.BUTTON_DEFAULT_WIDTH);
		            tHeight.setText (CommandKeySizeGroup.BUTTON_DEFAULT_HEIGHT);
                }
                else {
					// Opens the file at this path as an image only to read its pixel bounds, then
					// disposes it.
					Image image = new Image (tWidth.getDisplay(), name);
					if (image != null) {
						// Clear auto-size and display the bitmap size.
						cxAutoSizeWidth.setSelection (false);
						cxAutoSizeHeight.setSelection (false);
						tWidth.setEnabled (true);
						tHeight.setEnabled (true);
						tWidth.setText (Integer.toString (
							image.getBounds().width));
						tHeight.setText (Integer.toString (
							image.getBounds().height));
						image.dispose ();
					}
                }
            }
        }
	}
    /**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Example: with width "120", checking the box saves "120" and shows a disabled "0", and
		// unchecking it shows an enabled "120" again.
		if (event.widget == cxAutoSizeWidth) {
			if (cxAutoSizeWidth.getSelection ()) {
				lastCommandKeyWidth = commandKeyWidth;
				commandKeyWidth = "0";
			} else {
				// If nothing was saved, unchecking keeps the current text; after populatePage("0",
				// ...) the field stays "0".
				if (lastCommandKeyWidth.length () > 0)
					commandKeyWidth = lastCommandKeyWidth;
			}
        	tWidth.setText (commandKeyWidth);
        	// The field can be edited only while auto-size is off.
        	tWidth.setEnabled (!cxAutoSizeWidth.getSelection ());
		} else if (event.widget == cxAutoSizeHeight) {
			if (cxAutoSizeHeight.getSelection ()) {
				lastCommandKeyHeight = commandKeyHeight;
				commandKeyHeight = "0";
			} else {
				if (lastCommandKeyHeight.length () > 0)
					commandKeyHeight = lastCommandKeyHeight;
			}
        	tHeight.setText (commandKeyHeight);
        	tHeight.setEnabled (!cxAutoSizeHeight.getSelection ());
		}
	}
	/**
	 * Accepts only integers above zero. Null becomes "null" and fails, and "0", negative numbers,
	 * empty text and values outside the int range also give false.
	 */
	private boolean validNumericInput (String value) {
    	Integer i = null;
		try {
    		i = Integer.valueOf (String.valueOf (value));
		} catch (NumberFormatException nfe) {
		}
		if (i != null && i.intValue () > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
