package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Wizard page allowing user to enter parameters, return type
 * and exceptions.  These, in turn, are used to display the methods that
 * will be generated in the sender bean.
 */
public class SBRBPage1 
            extends WizardPage  implements Listener, DisplayingPage 
{

    private static final String copyright = "(c) Copyright Example Vendor 2002.";


    /** the shared instance of SBRBDialog */
    protected SBRBDialog wizard;
    private StringButtonDialogField fParamDialogField;
    protected IStatus fTypeStatus;

    int count = 0;

    /** the text box in which the user types parameters */
    protected Text paramsText;
    /** a label describing the parameters text field */
    protected Label paramLabel;
    /** the text box in which the user types the return type */
    protected Text returnText;
    /** a label describing the return text field */
    protected Label returnLabel;
    /** the text box in which the user types exceptions */
    protected Text excText;
    /** a label describing the exceptions text field */
    protected Label excLabel;
    /** a label describing the methods list */
    protected Label methodLabel;
    /** a list used to display method signatures */
    protected List signText;


    /**
     * the names of the methods that will be generated
     */
    protected String[] methodNames;
    /**
     * the pattern used to model the methods that
     * must be generated for the sender.
     */
    protected SenderBeanMethod[] methods;

    public SBRBPage1()
    {
        super(CmmPlugin.getString("add_sending_method"));
        setTitle(CmmPlugin.getString("sb_rb_page1_title"));
        setDescription(CmmPlugin.getString("sb_rb_page1_description"));
    }

    /**
     * Creates the controls for this page.
     */
    public void createControl(Composite parent)
    {
        // create a new composite out of the given one
        Composite container = new Composite(parent, SWT.NULL);
        
        // we need this set number of columns in order for
        // some widgets to distirbute nicely
    
        int numColumns = 5;

        // set up the layout
        GridLayout layout = new GridLayout();
        layout.marginWidth = 4;
        layout.marginHeight = 4;
        layout.numColumns = numColumns;
        container.setLayout(layout);

        // add the return label and attach the listener
        returnLabel =
            new Label(container, SWT.NONE);
        returnLabel.setText(CmmPlugin.getString("return_type"));
        returnText =
            new Text(container, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns - 1;
        returnText.setLayoutData(data);
        returnText.addListener(SWT.KeyUp, this);

        // add the parameters label and attach the listener
        paramLabel = new Label(container, SWT.NONE);
        paramLabel.setText(CmmPlugin.getString("parameter_list"));
        paramsText = new Text(container, SWT.BORDER);
        GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
        data1.horizontalSpan = numColumns - 1;
        paramsText.setLayoutData(data1);
        paramsText.addListener(SWT.KeyUp, this);

        // add the exceptions label and attach the listener
        excLabel = new Label(container, SWT.NONE);
        excLabel.setText(CmmPlugin.getString("exception_list"));
        excText = new Text(container, SWT.BORDER);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = numColumns - 1;
        excText.setLayoutData(data2);
        excText.addListener(SWT.KeyUp, this);

        // add the methods info label
        methodLabel = new Label(container, SWT.NONE);
        methodLabel.setText(
            CmmPlugin.getString("generated_methods_signature"));
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        data3.horizontalSpan = numColumns;
        methodLabel.setLayoutData(data3);

        // add the signText, which is a read-only list showing all methods created so far
        signText = new List(container, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);
        GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
        data4.horizontalSpan = numColumns;
        signText.setLayoutData(data4);

        // initialize the result so that we can get to the next 
        // page, unless some data entry is wrong
        setControl(container);
        setPageComplete(true);
        
        // initialize the shared instance
        wizard = (SBRBDialog)getWizard();
        
        WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems." + "csbn0020");
    }

    /** 
     * Returns the page that must be displayed when the "Next" button 
     * is pushed.
     */
    public IWizardPage getNextPage()
    {
        // save all fields into the model so that the next
        // wizard page can retrieve them
        wizard.model.senderParam = paramsText.getText().trim();
        wizard.model.senderExceptions = excText.getText().trim();
        wizard.model.senderReturnType = returnText.getText().trim();
        try
        {
            wizard.model.senderParamTypes =
                CMMUtils.extractParamTypes(wizard.model.senderParam);
            wizard.model.senderParamNames =
                CMMUtils.extractParamNames(wizard.model.senderParam);
            wizard.model.senderExcNames =
                CMMUtils.extractExceptionNames(
                    wizard.model.senderExceptions,
                    true);
            // Every parameter name must pass the Java field-name rules; the first name that fails
            // stops the page from advancing, and nothing after it is checked.
            for (int i = 0;
                i < wizard.model.senderParamNames.length;
                i++)
            {
                // first see if the parameter valid
                IStatus validStatus =
                    JavaConventions.validateFieldName(
                        wizard.model.senderParamNames[i]);
                if (!validStatus.isOK())
                {
                    setErrorMessage(
                        CmmPlugin.getString("_EXC_illegal_arguments"));
                    // Returning null keeps the wizard on this page while the error message stays
                    // visible; the model fields written above are left holding the rejected text.
                    return null;
                } // end if 
            } // end for

            // Cleared only after all three extractions and every name check succeed, so a message
            // from an earlier attempt stays until the input is valid.
            setErrorMessage(null);
        } // end try
        catch (Throwable ex)
        {
            // Any failure while parsing the parameter or exception text, of any kind, is shown as
            // the same illegal-arguments message.
            setErrorMessage(
                CmmPlugin.getString("_EXC_illegal_arguments"));
            return null;
        } // end catch

        // prepare and display the receiver page
        wizard.page3r.onEnterPage();
        return wizard.page3r;
    }

    /**
     * Signals that it is OK to flip to next page
     */
    public boolean canFlipToNextPage()
    {
        // Always true, so Next stays enabled; invalid input is only caught when getNextPage parses
        // it.
        return true;
    }

    /**
     * Gets notified when keys are released in the text boxes of the page.
     */
    public void handleEvent(Event e)
    {

        // update the results
        displayMethods();
        // Buttons are updated on every key release so the wizard's button state follows the new
        // text.
        wizard.getContainer().updateButtons();

    }

    /**
     * Accepts parameters from the text box, but uses an extra parameter
     * that is both mandatory and needs to be pushed into receiving bean.
     * Note that the <t>correlator</t> parameter is never displayed on the
     * screen; the user has no right to define it from the start, as it may bring
     * a lot of confusion (remember that this tool is designed to be very simple).
     * @return a string representing the list of parameters
     */
    private String getParamList()
    {
        // The correlator always comes first; with "int a" typed the result is "CMMReplyCorrelator
        // corr, int a", and with blank text it is just "CMMReplyCorrelator corr".
        String code = "CMMReplyCorrelator corr";
        // Concatenating with an empty string turns the text into a plain String before it is
        // trimmed.
        String parms = "" + paramsText.getText();
        if (parms.trim().length() > 0)
        {

            code += ", " + parms;
        }
        return code;

    }

    /**
     * Displays methods for user review. The properties are literally
     * transferred from the arrays that store information about methods
     * to the display list.
     */
    public void displayMethods()
    {

        // display what we have
        signText.removeAll();

        // fill out all information
        String[] display =
            SenderCodeGenerator.getMethodsSignatures(
                // no correlator at all
                paramsText.getText().trim(),
                returnText.getText().trim(),
                excText.getText().trim(),
                methods,
                false,
                false);
        // The list was emptied above, so it ends up holding exactly the signatures returned for
        // the current text.
        for (int i = 0; i < display.length; i++)
        {
            signText.add(display[i]);

        }
    }

    /**
    * Collects the methods to be generated from the model, enables or
    * disables the return and exception fields depending on the reply type
    * and displays the method signatures.
    */
    public void onEnterPage()
    {

        // collect the methods to be generated
        int methodNum = wizard.model.generatedMethods.size();
        // Both arrays are sized from the model's method collection and filled in iteration order,
        // so methodNames[i] is always the name of methods[i].
        methodNames = new String[methodNum];
        methods = new SenderBeanMethod[methodNum];
        Iterator it = wizard.model.generatedMethods.iterator();
        int indx = 0;

        while (it.hasNext())
        {

            methods[indx] = (SenderBeanMethod) it.next();
            methodNames[indx] = methods[indx].getName();
            indx++;

        }

        // if one-way MDB, set return and exceptions grayed out
        if (wizard.model.senderReplyType
            == 1)
        {
            returnText.setEnabled(false);
            returnLabel.setEnabled(false);
            excLabel.setEnabled(false);
            excText.setEnabled(false);
        } // end if 
        // otherwise undo everything
        else
        {

            // Fields are enabled again explicitly because this page can be entered again after the
            // reply type has changed.
            returnText.setEnabled(true);
            returnLabel.setEnabled(true);
            excLabel.setEnabled(true);
            excText.setEnabled(true);
        } // end else 

        // Also runs on every entry, so signatures built from the previous method set never remain
        // in the list.
        signText.removeAll();
        displayMethods();

    }
} // end class
