/*
 * Form section with two read-only fields, the number of converted records and the number of
 * generated files, each followed by a Calculate button. One shared listener handles both buttons.
 * It builds a StatCalculator from the project and definition in the editor's stats, runs it in a
 * progress dialog, and writes the result into the field that belongs to the pressed button. The
 * constructor registers the section with the editor as a listener, and createClient lays out the
 * rows on a three-column grid.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatCalculator;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormButton;
import com.ibm.etools.webfacing.editor.stats.forms.FormText;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.messages.Editor;
import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Converted Section.
 */
public class ConvertedSection
    extends StatFormSection implements IModelListener
{

    private static final String copyRight = new String("(C) Copyright Example Corporation 1999-2003 all rights reserved"); //$NON-NLS-1$

    private FormText titleText;
    private boolean updateNeeded;
    private boolean fragment;
    private FormText convRecText;
    private FormText totalGenText;
    private Button convRecButton;
    private Button totalGenButton;
    /**
     * Tags stored as button data; the listener compares a button's data with CONV_REC to decide
     * which count to calculate.
     */
    public static Integer CONV_REC = new Integer(0); 
    public static Integer TOTAL_FILES = new Integer(1);
    
    /**
     * ButtonListener.
     */
    class ButtonListener extends SelectionAdapter
    {

        public ButtonListener()
        {
            super();
        }

        /**
         * widgetSelected.
         */
        public void widgetSelected(SelectionEvent e)
        {
						
            // A new calculator is built on each click from the project and definition currently
            // held in the editor's stats.
            StatCalculator statC = new StatCalculator(getProject(),getDefinition());
            try {                                
                // CONV_REC selects the record count, and any other data, TOTAL_FILES included,
                // selects the file count. Null data throws a NullPointerException here, which the
                // catch below prints.
                if (e.widget.getData().equals(CONV_REC))
                {
                    statC.setWhatToCalculate(StatCalculator.NUM_OF_RECORDS);
                    // run(true, true, …) runs the calculator on a separate thread with a cancel
                    // button, and this call returns only when that run ends.
                    new ProgressMonitorDialog(WorkbenchPlugin.getDefault()
                            .getWorkbench().getActiveWorkbenchWindow()
                            .getShell()).run(true, true, statC);
                }
                else
                {
                    statC.setWhatToCalculate(StatCalculator.NUM_OF_FILES);
                    new ProgressMonitorDialog(WorkbenchPlugin.getDefault()
                            .getWorkbench().getActiveWorkbenchWindow()
                            .getShell()).run(true, true, statC);
                }                
            }catch (Exception exc){
                // A failure or cancel is only printed; the code below still writes whatever value
                // the calculator holds into the field.
                exc.printStackTrace(System.out);
            }
						
            // The target field is chosen by comparing the widget itself, not its data. Both tests
            // agree as long as each button keeps the tag set in createClient.
            if (e.widget.equals(convRecButton))
            {
                convRecText.setValue(statC.getNumberOfConvRecords());
            }
            else
            {
                totalGenText.setValue(statC.getNumberOfGeneratedFiles());
            }							        
        }
    };

    /**
     * ConvertedSection constructor.
     *
     * @param page the containing form page
     */
    public ConvertedSection(ManifestFormPage page)
    {
        super(page);
        setHeaderText(Editor.ConvertedSection_title);
        setDescription(Editor.ConvertedSection_desc);
                     
        // register as listener with editor
        getFormPage().getEditor().addListener(this);
    }

    /**
     * commitChanges.
     */
    public void commitChanges(boolean onSave) {
    }

    /**
     * createClient.
     */
    public Composite createClient(Composite parent, FormWidgetFactory factory)
    {
        // Three columns per row: the controls that createText adds for a label, followed by one
        // Calculate push button.
        Composite container = factory.createComposite(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.verticalSpacing = 7;
        layout.horizontalSpacing = 6;
        container.setLayout(layout);

        // One listener instance serves both buttons; it tells them apart by each button's data and
        // by widget identity.
        ButtonListener bListener = new ButtonListener();

        // create converted records text
        String labelName = Editor.ConvertedSection_text1;
        convRecText = new FormText(createText(container, labelName,  factory));
        convRecText.setEditable(false);
        convRecButton = new Button(container, SWT.PUSH );
        // The tag set here is what the listener reads to pick records rather than files.
        convRecButton.setData(CONV_REC);
        convRecButton.addSelectionListener(bListener);  
        convRecButton.setText(WebFacingView.WebFacing_Calculate);
        new FormButton(convRecButton, factory);
        // create total generated files text
        totalGenText = new FormText(createText(container, Editor.ConvertedSection_text2, factory));
        totalGenText.setEditable(false);
        totalGenButton = new Button(container, SWT.PUSH );
        // TOTAL_FILES only matters as not being CONV_REC, which sends this button down the
        // file-count branch.
        totalGenButton.setData(TOTAL_FILES);
        totalGenButton.addSelectionListener(bListener);
        totalGenButton.setText(WebFacingView.WebFacing_Calculate);
        new FormButton(totalGenButton, factory);               

        // initialize section
        initialize(null);

        // paint borders
        factory.paintBordersFor(container);

        return container;
    }

    /**
     * dispose.
     */
    public void dispose()
    {
    }

    /**
     * initialize.
     */
    public void initialize(Object input) {		
        // Only fetches the stat info and writes nothing, so both fields stay empty until a
        // Calculate button is pressed.
        getFormPage().getEditor().getStats().getStatInfo();
    }

    /**
     * isFragment.
     */
    public boolean isFragment()
    {
        return fragment;
    }

    /**
     * setFocus.
     */
    public void setFocus()
    {
        // Focus moves only when titleText has been set; otherwise this does nothing.
        if (titleText != null)
        {
            titleText.getControl().setFocus();
        }
    }

    /**
     * setFragment.
     */
    public void setFragment(boolean newFragment)
    {
        fragment = newFragment;
    }

    /**
     * setIfDefined.
     */
    private void setIfDefined(FormText formText, String value)
    {
        // A null value leaves the field unchanged rather than clearing it.
        if (value != null)
        {
            formText.setValue(value, true);
        }
    }

    /**
     * setIfDefined.
     */
    private void setIfDefined(Text text, String value)
    {
        if (value != null)
        {
            text.setText(value);
        }
    }

    /**
     * update.
     */
    public void update()
    {
        // Runs update(Object) with the page's model only while updateNeeded is true.
        if (updateNeeded)
        {
            update(((getFormPage()).getModel()));
        }
    }

    /**
     * update.
     */
    public void update(Object input)
    {
    }    
    
    public IProject getProject (){
        // Read from the editor on every call, so each click uses whatever project the stats hold
        // at that moment.
        return ((getFormPage()).getEditor()).getStats().getStatInfo().getProject();
    }
    
    public WebFacingProjectDefinition getDefinition(){
        return ((getFormPage()).getEditor()).getStats().getStatInfo().getProjectDefinition();
    }
}
