/*
 * Wizard page that shows the output parameters in a ParmPropertySheet and decides whether the
 * flow-controller setup is complete. The page is complete when there are no output parms, or when
 * every parm has message control set, or when at most one parm is marked as flow controller.
 * Having none gives a warning, and having more than one gives an error. The wizard reference is
 * set in createControl, and the visibility, validation and default-button methods all use it, so
 * createControl must run before them. While the property sheet has focus, the shell's default
 * button is set aside and put back when focus leaves.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.template.wizard.SelectIWCLTemplatePage;

import java.util.Iterator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page to control Flow Controller output page information.
 *
 **/
public class NewFlowControlPage extends WizardPage 
    implements Listener,
    SelectionListener
{
    public static final String Copyright =
        "(C) Copyright Sample Software Group 2002, 2004  All Rights Reserved.";


    protected Composite map = null;

    protected ParmPropertySheet wtParmPropertySheet = null;
    /**
     * Assigned only in createControl, so setVisible, validatePage and the default-button methods
     * need createControl to have run first.
     */
    private WebInterActionWiz wizard;

    protected String strPageName = null;
    /**
     * The shell's default button, captured when the property sheet gains focus and put back when
     * it loses focus.
     */
    private Button defaultButton = null;

    /**
     * The Constructor for the class
     */
    public NewFlowControlPage()
    {
        // Passes null region data and an empty page name; the region data argument is not kept,
        // since getWebIntRegionData always reads it from the wizard.
        this(null, "");
    }

    /**
     * Constructor with parameters.
     *
     * @param wtwireg
     * @param pageName
     */
    public NewFlowControlPage(WTWebIntRegionData wtwireg, String pageName)
    {
        super(pageName);
        setTitle(pageName);

        // Kept so validatePage can compare it, ignoring case, with the wizard's last page name.
        setPageName(pageName);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // Tells the wizard that this page is current before anything else runs on show.
            wizard.setCurrentPage(this);
            setTitle(WebIntResources.Specify_flow_controller_information_UI_);
            setDescription(WebIntResources.Specify_flow_controller_information_by__UI_);
            
            // Reloads the sheet so it shows parm changes made on earlier pages.
            wtParmPropertySheet.refresh();
        }
        else
        {
            // Force validation of the template page if it is now current.
            if (wizard.getCurrentPage() instanceof SelectIWCLTemplatePage)
            {
                SelectIWCLTemplatePage myPage = (SelectIWCLTemplatePage)wizard.getCurrentPage();
                myPage.revalidatePage();
            }
        }
        // The superclass is called last on both paths, so the sheet is refreshed before the page
        // is shown.
        super.setVisible(visible);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
        // Throws ClassCastException if the page is hosted by any wizard other than
        // WebInterActionWiz.
        wizard = (WebInterActionWiz) getWizard();

        GridLayout layout = new GridLayout();
        GridData data = new GridData(GridData.FILL_BOTH);

        map = new Composite(parent, SWT.NONE);

        layout = new GridLayout();
        layout.numColumns = 1;
        layout.horizontalSpacing = 1;

        map.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        map.setLayoutData(data);

        createMapperControls(map);

        setControl(map);
    }

    /**
     * Create the mapper area controls
     * 
     * @param composite
     */
    private void createMapperControls(Composite composite)
    {
        Composite pm = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 1;
        layout.marginHeight = 1;
        layout.verticalSpacing = 1;
        pm.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        pm.setLayoutData(data);

        // The sheet is given this page as its owner, so it can reach the page's region data and
        // validation.
        wtParmPropertySheet = new ParmPropertySheet(this);
        wtParmPropertySheet.createControl(pm);

        data = new GridData(GridData.FILL_BOTH);
        wtParmPropertySheet.getControl().setLayoutData(data);

		// Disable default button, but only when this sheet has focus.
        wtParmPropertySheet.getControl().addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                // Puts back the button saved on focus gain, so pressing Enter inside the sheet
                // does not fire the wizard's default button while the user is editing.
                enableDefaultButton();
            }
            public void focusGained(FocusEvent e)
            {
                disableDefaultButton();
            }
        });

        WorkbenchHelp.setHelp(wtParmPropertySheet.getControl(), WebIntWizardHelpIDs.FLOW_CONTROL_FORM_ID);

        // Sets the starting completion state once the sheet exists; wizard is already assigned at
        // this point, which validatePage needs.
        setPageComplete(isPageComplete());
    }

    public void handleInvalidData(DataInvalidEvent event)
    {
        // Only events whose text is "table" cause a refresh; every other event is ignored.
        if (event.text.equals("table"))
        {
            getParmPropertySheet().refresh();
        }
    }

    public ParmPropertySheet getParmPropertySheet()
    {
        return wtParmPropertySheet;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event ev)
    {
        Widget widget = ev.widget;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
     */
    public boolean isPageComplete()
    {
        // Runs validatePage again on each call, so each check also resets and rewrites the page's
        // error and warning messages.
        return validatePage();
    }

    public void widgetSelected(SelectionEvent e)
    {
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /**
     * Validate page and set error/status message
     * 
     * @return true if the page is complete
     */
    protected boolean validatePage()
    {
        boolean ret = true;
        // Clears messages from the last run so that a fixed problem stops showing.
        setErrorMessage(null);
        setMessage(null, WizardPage.NONE);

        // Verify that WTParms is filled out properly
        
        WTParmsData tOutputParmsData = (WTParmsData) getWebIntRegionData().getOutputParmsData();
        // Output parms are read from the wizard's region data on every validation, so the result
        // follows the live model.
        int tCount = tOutputParmsData.getParmCount();

        // No output fields is a valid state and falls through to the last-page check.
        if (tCount == 0)
        {
            // Allow.  Can have no output fields.
        }
        else
        {
            // If the message control property is set for each parm, 
            // no flow controller parms should exist.
            
            int count = 0;
            Iterator iter = tOutputParmsData.getParms();
            while (iter.hasNext())
            {
                WTParm tParm = (WTParm) iter.next();

                if (tParm.msgCtrl())
                {
                    count++;
                }
            }
            // If every parm has message control, for example 3 parms all set, the page is complete
            // and returns at once, which skips both the flow-controller count and the last-page
            // marking.
            if (count == tCount)
            {
                ret = true;
                return ret;
            }

            // Check for flow controller element.
            
            count = 0;
            iter = tOutputParmsData.getParms();
            while (iter.hasNext())
            {
                WTParm tParm = (WTParm) iter.next();

                if (tParm.flowCtrl())
                {
                    count++;
                }
            }
            // Two or more flow-controller parms, for example 2 out of 5, give an error and make
            // the page incomplete.
            if (count > 1)
            {
                ret = false;
                setErrorMessage(WebIntResources.Flow_Controller_error);

            }
            // With no flow-controller parm the page is still complete but shows a warning; exactly
            // one passes with no message.
            if (count == 0)
            {
                ret = true;
                setMessage(WebIntResources.Specify_flow_controller_information_by__UI_,
                    WizardPage.WARNING);
            }
        }

        // If this is the wizard's last page, mark it as reached.

        if (ret)
        {
            // The last page name is checked for null before the case-insensitive match with this
            // page's name.
            if ((wizard.getLastPageName() != null) && (wizard.getLastPageName().equalsIgnoreCase(strPageName)))
            {
                wizard.setLastPage(true);
            }
        }
        return ret;
    }

    public WTWebIntRegionData getWebIntRegionData()
    {
        // Uses the same cast to WebInterActionWiz as createControl, so it fails the same way under
        // any other wizard.
        return (WTWebIntRegionData) ((WebInterActionWiz) getWizard()).getRegionData();
    }

    protected void setPageName(String pageName)
    {
        strPageName = pageName;
    }

    protected String getPageName()
    {
        return strPageName;
    }
    public void disableDefaultButton()
    {
        // Remember the default button, then clear it on both shells.
        defaultButton = wizard.getShell().getDefaultButton();
        wizard.getShell().setDefaultButton(null);
        // Clears the default button on both the wizard's shell and this page's shell.
        getShell().setDefaultButton(null);
    }
    public void enableDefaultButton()
    {
        wizard.getShell().setDefaultButton(defaultButton);
        // Puts back whatever disableDefaultButton last saved, which is null if it never ran.
        getShell().setDefaultButton(defaultButton);
    }
}
