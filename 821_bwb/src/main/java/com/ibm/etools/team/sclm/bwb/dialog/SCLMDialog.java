package com.ibm.etools.team.sclm.bwb.dialog;

import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Superclass for all SCLM dialogs.  It creates the actual dialog
 * surrounding the <code>SCLMPage</code> and connects the page
 * and dialog operations.
 */
public class SCLMDialog extends TitleAreaDialog
{
    public final static String copyright = "Licensed Materials - Property of IBM "
        + "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Upper bound on dialog width as a fraction of the display width; with a 1920-pixel display,
	 * 0.8 allows at most 1536 pixels.
	 */
	private static final double DEFAULT_MAX_WIDTH_PERCENTAGE = .8;
	
    private SCLMPage page;
    private Composite customButtons;
    private Composite pageArea;
    private double maxWidthPercentage = DEFAULT_MAX_WIDTH_PERCENTAGE;
    
    /**
     * Class constructor.
     *
     * @param shell Parent Shell for this dialog.
     * @param page Page that this Dialog is encapsulating.
     */
    public SCLMDialog(Shell shell, SCLMPage page)
    {
        super(shell);
        
        this.page = page;

        // The resize style has to be added here in the constructor, because the shell is built
        // from the style bits when the dialog is created.
        if(page.resizable)
        {
            setShellStyle(getShellStyle() | SWT.RESIZE);
        }
        
        //give the page a pointer to the dialog
        page.setDialog(this);
    }
    
    /**
     * Class constructor that allows a custom percentage of the max width
     *
     * @param shell Parent Shell for this dialog.
     * @param page Page that this Dialog is encapsulating.
     * @param maxWidthPercentage Largest allowed fraction of the screen width.
     */
    public SCLMDialog(Shell shell, SCLMPage page, double maxWidthPercentage)
    {
        super(shell);
        
        this.maxWidthPercentage = maxWidthPercentage;
        this.page = page;

        if(page.resizable)
        {
            setShellStyle(getShellStyle() | SWT.RESIZE);
        }
        
        //give the page a pointer to the dialog
        page.setDialog(this);
    }

    /**
     * Sets the text and the help data of the shell.
     * 
     * @param shell The shell that this dialog is configuring.
     */
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        
        String description = page.getTitle();
        
        // Only the generic "SCLM" title gets the page title appended, for example "SCLM - Build";
        // any other title is shown as it stands.
        if(page.dialogTitle.equals("SCLM") && !SCLMPage
                .isEmptyString(description))
        {
            shell.setText(page.dialogTitle + " - " + description);
        }
        else
        {
            shell.setText(page.dialogTitle);
        }

        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell,
                "com.ibm.etools.team.sclm.bwb.cshelp.XXXX");
    }
    
    /**
     * Resizes the shell, if necessary, so that it is no wider than the allowed
     * percentage of the screen width. Also calls the <code>SCLMPage.init()</code>
     * method of the page.
     */
    public void create()
    {
        super.create();
               
        // The width is checked after super.create() so it uses the size the layout computed; the
        // height is kept as it is.
        int maxWidth = (int)(getShell().getDisplay().getBounds().width * maxWidthPercentage);
        
        if(getShell().getSize().x > maxWidth)
        {
            getShell().setSize(maxWidth, getShell().getSize().y);
        }

        //run initialization operations on the page
        page.init();
    }
    
    /**
     * Emulates the Press of the OK button.
     * This is a convenience method, which will allow
     * the user to use this as a wrapper for the dialog
     * rather than having to hook straight into the
     * <code>SCLMPage</code>.
     */
    public void performOK()
    {
        okPressed();
    }
    
    /**
     * Operations to run when the OK button is pressed.  This method is overridden
     * so that the page will do all validation of form fields (on finish) before 
     * the dialog disposes itself.
     */
    protected void okPressed()
    {
        // If finish() returns false the dialog stays open, which lets the page reject invalid
        // input.
        if(page.finish())
        {
            super.okPressed();
        }
    }
    
    protected void buttonPressed(int id)
    {
        // The standard OK and Cancel handling always runs first; custom page buttons are also sent
        // on to the page.
        super.buttonPressed(id);
        
        // custom page buttons use ids starting at 1024
        if(id >= 1024)
        {
            page.buttonPressed(id - 1024);
        }
    }
    
    /**
     * Takes the page's zero-based button index rather than a dialog id, so the standard buttons
     * cannot be reached through this method.
     */
    public Button getButton(int id)
    {
        return super.getButton(1024 + id);
    }
    
    /**
     * Creates BlueWorks specific parts of the dialog area and places as much of 
     * the page as possible in the <code>pageArea</code> composite.  In many cases the 
     * <code>pageArea</code> will be the parent composite passed into the page's 
     * <code>createControl</code> method.
     * 
     * @param parent The parent composite.
     */
    protected Control createDialogArea(Composite parent)
    {
        Label titleBarSeparator = new Label(parent, SWT.HORIZONTAL
                | SWT.SEPARATOR);
        titleBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
 
        pageArea = new Composite(parent, SWT.NONE);
        GridLayout pagelayout = new GridLayout(1, false);
        pagelayout.marginWidth = 10;
        pageArea.setLayout(pagelayout);
        pageArea.setLayoutData(new GridData(GridData.FILL_BOTH));
        page.createControl(pageArea);
        
        //Setup Title Bar
        setTitle(page.getTitle());
        
        // A description beginning with "*" is shown as an error message with the "*" removed;
        // "*Bad name" shows "Bad name".
        if(SCLMTeamPlugin.isNonEmptyString(page.getDescription()) && page
                .getDescription().startsWith("*"))
        {
            setMessage(page.getDescription().substring(1), IMessageProvider
                    .ERROR);
        }
        else
        {
            setMessage(page.getDescription());
        }

        return pageArea;
    }
    
    /**
     * Adds Blueworks Button stuff to the Button Bar area of the dialog.
     *
     * @param parent Parent Composite.
     */
    protected Control createButtonBar(Composite parent)
    {
        Composite sclmButtonBar = new Composite(parent, SWT.NONE);
        // Two columns: the page's custom buttons go on the left and the standard button bar on the
        // right.
        GridLayout layout = new GridLayout(2, false);
        sclmButtonBar.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        sclmButtonBar.setLayoutData(data);
        
        // Created here because createButtonsForButtonBar, called from super.createButtonBar, sets
        // its layout and adds buttons to it.
        customButtons = new Composite(sclmButtonBar, SWT.NONE);
        
        return super.createButtonBar(sclmButtonBar);
    }
    
    /**
     * Creates the default buttons. Determines whether the yes/no or OK/Cancel style is used.
     * 
     * @param parent The parent composite.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {        
        // The column count starts at 0; each createButton call increments it, so the buttons end
        // up in a single row.
        GridLayout layout = new GridLayout(0, false);
        
        customButtons.setLayout(layout);
        
        GridData data = new GridData(GridData.FILL_HORIZONTAL
                | GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
        
        customButtons.setLayoutData(data);
        
        ArrayList buttons = page.getButtons();
        
        if(buttons != null)
        {
            for(int i = 0; i < buttons.size(); i++)
            {
                // Button ids line up with list indices, offset by 1024, so buttonPressed and
                // getButton can convert between them.
                createButton(customButtons, 1024 + i, (String)buttons
                        .get(i), false);
            }
        }
        
        // With useYesNo the Yes and No buttons reuse the OK and Cancel ids, so Yes still goes
        // through okPressed and page.finish().
        if(page.useYesNo)
        {
            createButton(parent, IDialogConstants.OK_ID, IDialogConstants.
                    YES_LABEL, true);
            
            createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.
                    NO_LABEL, false);
        }
        else
        {
            createButton(parent, IDialogConstants.OK_ID, IDialogConstants.
                    OK_LABEL, true);
            
            if(page.hasCancelButton)
            {
                createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.
                        CANCEL_LABEL, false);
            }
        }
    }
}
