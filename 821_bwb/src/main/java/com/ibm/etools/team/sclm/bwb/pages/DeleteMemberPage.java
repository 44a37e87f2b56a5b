package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
 * Page to delete a member
 */
public class DeleteMemberPage extends SCLMPage implements SelectionListener{
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public final static String DELETE_MEM_AR_BM = "ALL";  //$NON-NLS-1$
    public final static String DELETE_AR_BM     = "ACCT"; //$NON-NLS-1$
    public final static String DELETE_BM        = "BMAP"; //$NON-NLS-1$
    public final static String DELETE_MEM_BM    = "TXBM"; //$NON-NLS-1$
    public final static String DELETE_MEM       = "TEXT"; //$NON-NLS-1$

    private Button chkText, chkAcct, chkBldMap;
    private String selection;
    private Button deleteIDEMemberButton;
    // Flag to indicate whether the user also wants the IDE file deleted.
    private boolean deleteIDEMemberSelected;
    // Flag to indicate whether the selected file is an IDE file
    private boolean ideFileSelected;
    private String longName, memberName;

    private boolean oldBuildMapSelection = false;
    private final boolean buildMapOnly;
    /**
     * "Skip this prompt" checkbox
     */
    private Button skipCheckbox;
    /**
     * Indicates whether to show the "skip this prompt" checkbox
     */
    private boolean showSkipCheckbox;
    /**
     * Indicates that user doesn't want to see any more prompting.  Defaults false.
     */
    private boolean noPrompting = false;

    /**
     * Page to ask which parts of a member to delete
     */
    public DeleteMemberPage(boolean ideFileSelected, String memberName, String longName){
    	this(ideFileSelected, memberName, longName, false);
    }
    /**
     * Page to ask which parts of a member to delete
     */
    public DeleteMemberPage(boolean ideFileSelected, String memberName, String longName,
    		boolean showSkipChoice){
    	this(ideFileSelected, memberName, longName, showSkipChoice, false);
    }

	/**
     * Page to ask which parts of a member to delete
     */
    public DeleteMemberPage(boolean ideFileSelected, String memberName, String longName,
    						boolean showSkipChoice, boolean buildMapOnly){
    	super(DeleteMemberPage.class.getName(), null, null);
        setTitle(NLS.getString("DeleteMemberPage.Title")); //$NON-NLS-1$
        // Keeps only the text after the last '/'. For example, "src/a/Foo.java" becomes
        // "Foo.java". The shortened name is used in the description and in the label.
        this.longName = lastSegment(longName);
        setDescription(NLS.getFormattedString("DeleteMemberPage.Description", this.longName)); //$NON-NLS-1$

        this.ideFileSelected = ideFileSelected;
        hasCancelButton = true;
        resizable = false;
        this.memberName = memberName;
        showSkipCheckbox = showSkipChoice;
        this.buildMapOnly = buildMapOnly;
    }

    public void createControl(Composite parent){
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Delete_Mem");    //$NON-NLS-1$

        // create a composite with standard margins and spacing
        Composite selComposite = createComposite(parent, 2);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        selComposite.setLayoutData(gd);

        createLabel(selComposite, NLS.getString("SCLM.MemName") + ": "); //$NON-NLS-1$ //$NON-NLS-2$
        createLabel(selComposite, memberName);
        createLabel(selComposite, NLS.getString("SCLM.LongName")+": "); //$NON-NLS-1$ //$NON-NLS-2$
        createLabel(selComposite, longName);

        // Create Selection Group
		Group selectionGroup = createGroup(parent, 2, NLS.getString("DeleteMemberPage.Criteria")); //$NON-NLS-1$

		gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalIndent = 20;
        selectionGroup.setLayoutData(gd);

		// Default selection
        selection = DELETE_MEM_AR_BM;
        chkText = createCheckBox(selectionGroup, NLS.getString("SCLM.Member")); //$NON-NLS-1$
        chkText.setSelection(!buildMapOnly);
        chkText.setEnabled(!buildMapOnly);
        chkAcct = createCheckBox(selectionGroup, NLS.getString("SCLM.AccountingRecord")); //$NON-NLS-1$
        chkAcct.setSelection(!buildMapOnly);
        chkAcct.setEnabled(!buildMapOnly);
        // Always starts ticked. It is editable only in build-map-only mode; otherwise it is locked
        // because accounting starts ticked.
        chkBldMap = createCheckBox(selectionGroup, NLS.getString("SCLM.BuildMap")); //$NON-NLS-1$
        chkBldMap.setSelection(true);
        chkBldMap.setEnabled(buildMapOnly);

        // Register as a selection listener for the widgets
        chkText.addSelectionListener(this);
        chkAcct.addSelectionListener(this);
        chkBldMap.addSelectionListener(this);

        // If member is an IDE file, create a checkbox asking user if they
        // want to delete the member from the IDE.
        deleteIDEMemberSelected = false;
        if (ideFileSelected) {
           deleteIDEMemberButton = createCheckBox(parent, NLS.getString("DeleteMemberPage.DeleteIDEFile")); //$NON-NLS-1$
           deleteIDEMemberButton.setSelection(false);
           //
           // Register as a button listener for the button
           deleteIDEMemberButton.addSelectionListener(new SelectionListener() {
                 public void widgetSelected(SelectionEvent e) {
                    deleteIDEMemberSelected = deleteIDEMemberButton.getSelection();
                 }
                 public void widgetDefaultSelected(SelectionEvent e) {}
           });
        }

        if (showSkipCheckbox) {
        	createLabel(parent, "", 2); //$NON-NLS-1$
			skipCheckbox = createCheckBox(parent, NLS.getString("SCLM.SkipSubsequentInfoPrompt")); //$NON-NLS-1$
			skipCheckbox.setSelection(noPrompting);
			skipCheckbox.addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e) {
					noPrompting = skipCheckbox.getSelection();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}
    }

    public String getSelectionType(){
        return selection;
    }

	public boolean getDeleteIDEMemberSelected()
	{
		return deleteIDEMemberSelected;
	}

	public boolean finish()
	{
		// checkValidity also refreshes selection, so the IDE-file test below sees the final
		// choice.
		if (!checkValidity())
			return false;

		// If member is an IDE file and the member text itself is not being
		// deleted, the IDE file may not be deleted either.
		if (ideFileSelected   				  			&&
		    (selection.equals(DELETE_AR_BM) ||
		     selection.equals(DELETE_BM)) 			    &&
		    deleteIDEMemberSelected) {
			setMessage( NLS.getString("DeleteMemberPage.NoMemDelErr"), //$NON-NLS-1$
				        IMessageProvider.ERROR);
			return false;
		}

	    // Restore description text which may have been set to an error
		// message above.
		setMessage(getDescription());

		return true;
	}
	
	/**
	 * A name with no '/' is returned unchanged. A trailing '/' gives an empty string.
	 */
	private String lastSegment(String inputName){
		int slashIndex = inputName.lastIndexOf('/');
		if (-1 < slashIndex){
			return inputName.substring(slashIndex+1);
		}
		return inputName;
	}
	

    public void widgetDefaultSelected(SelectionEvent e){
    }

    public void widgetSelected(SelectionEvent e){
        // If this is the accounting record checkbox and it now is selected the
        // build map checkbox should be set and disabled.  And if it's got
        // deselected the build map checkbox should be re-enabled, but the user
        // might have changed its value, so remember what it used to be.
        if( e.getSource().equals( chkAcct )){
            if( chkAcct.getSelection()){
                // begin disabling bldMap checkbox
                oldBuildMapSelection = chkBldMap.getSelection();
                chkBldMap.setSelection( true );
                chkBldMap.setEnabled( false );
            }
            else{
                // end disabling bldMap checkbox
                chkBldMap.setSelection( oldBuildMapSelection );
                chkBldMap.setEnabled( true );
            }
        }
        // Recomputes selection on every checkbox change, so getSelectionType tracks the current
        // ticks even before finish is called.
        checkValidity();
    }


    /**
     * Rebuilds selection from the three checkboxes as a three-character key, one slot each for T,
     * A and M, blank when unticked. Only "TAM", " AM", "T  ", "  M" and "T M" are accepted. For
     * example, text and build map ticked gives "T M", which maps to DELETE_MEM_BM. Every other key
     * leaves selection empty and returns false.
     */
    private boolean checkValidity(){
        selection = ""; //$NON-NLS-1$
        String opts = (chkText.getSelection()) ? "T" : " "; //$NON-NLS-1$ //$NON-NLS-2$
        opts += (chkAcct.getSelection()) ? "A" : " "; //$NON-NLS-1$ //$NON-NLS-2$
        opts += (chkBldMap.getSelection()) ? "M" : " "; //$NON-NLS-1$ //$NON-NLS-2$
        if (opts.equals("TAM")) //$NON-NLS-1$
            selection = DELETE_MEM_AR_BM;
        if (opts.equals(" AM")) //$NON-NLS-1$
            selection = DELETE_AR_BM;
        if (opts.equals("T  ")) //$NON-NLS-1$
            selection = DELETE_MEM;
        if (opts.equals("  M")) //$NON-NLS-1$
            selection = DELETE_BM;
        // "T M" is still valid but shows a warning rather than the description. It returns early
        // so the description reset below does not overwrite that warning.
        if (opts.equals("T M")) { //$NON-NLS-1$
            selection = DELETE_MEM_BM;
            setMessage(NLS.getString("DeleteMemberPage.OrphanWarning"), IMessageProvider.WARNING); //$NON-NLS-1$
            return true;
        }

        if (selection.length() > 0){
            setMessage(getDescription());
            return true;
        }
        // Only the empty key and the two keys with A but no M get an error text. A key such as "TA
        // " with the map unticked cannot normally occur, because ticking the accounting checkbox
        // forces the build map on. Any other invalid key returns false and leaves the previous
        // message in place.
        if (opts.equals("   ")) //$NON-NLS-1$
            setMessage(NLS.getFormattedString("DeleteMemberPage.SelectItems", longName), IMessageProvider.ERROR); //$NON-NLS-1$
        else{
            if (opts.equals("TA ")) //$NON-NLS-1$
                setMessage(NLS.getString("DeleteMemberPage.AcctRecRequired"), IMessageProvider.ERROR); //$NON-NLS-1$
            else{
                if (opts.equals(" A ")) //$NON-NLS-1$
                    setMessage(NLS.getString("DeleteMemberPage.AcctRecRequired"), IMessageProvider.ERROR); //$NON-NLS-1$
            }
        }
        return false;
    }

	/**
	 * Returns false once the user has chosen to skip further prompts.
	 */
	public boolean isPrompting() {
		// Stays true when the skip checkbox is never shown, since noPrompting keeps its false
		// default.
		return !noPrompting;
	}
}
