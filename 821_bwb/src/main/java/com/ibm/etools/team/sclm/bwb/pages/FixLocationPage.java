package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

/**
 * This class is used to get the correct location for missing members;
 * it adds an Ignore button to the text dialog page.
 */
public class FixLocationPage extends TextDialogPage {

    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Must match the position where getButtons appends Ignore after the super class buttons.
     */
    public static final int IgnoreButtonIndex = 1;
    private boolean ignoreSelected = false;

    public FixLocationPage(String description, String contents, int height, int width, int style, boolean readOnly){
        super(description, contents, height, width, style, readOnly);
    }

    /**
     * Handles the Ignore button; other buttons go to the super class.
     */
    @Override
    public void buttonPressed(int buttonIndex){
        if (buttonIndex == IgnoreButtonIndex){
            // The flag is set before performOK so the dialog's finish processing can see that
            // Ignore was chosen.
            setIgnoreSelected(true);

            // Start the process now!
            if (getSCLMDialog() != null)
                getSCLMDialog().performOK();
        }
        else {
            super.buttonPressed(buttonIndex);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList getButtons(){
        ArrayList buttons = super.getButtons();
        // Appended last, so its index follows the inherited buttons and must agree with
        // IgnoreButtonIndex.
        buttons.add(NLS.getString("SCLMSynchView.Ignore")); //$NON-NLS-1$
        return buttons;
    }


    /**
     * @return <code>true</code> if the Ignore button was pressed
     */
    public boolean isIgnoreSelected(){
        return ignoreSelected;
    }


    /**
     * @param ignoreSelected whether the Ignore button was pressed
     */
    public void setIgnoreSelected(boolean ignoreSelected){
        this.ignoreSelected = ignoreSelected;
    }

    
    /* (non-Javadoc)
     * This method is called whenever the user presses the FINISH button to validate input.
     */
    @Override
    public boolean finish() {
        return super.finish();
    }
}
