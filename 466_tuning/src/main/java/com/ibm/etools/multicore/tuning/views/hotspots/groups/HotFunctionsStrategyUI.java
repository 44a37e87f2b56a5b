/*
 * Builds the settings panel for the hot-functions grouping: a label, an Auto radio button, and a
 * second radio button paired with a spinner for the top-N function count. Every control starts
 * from the values HotFunctionsStrategy reads from the preference store. Nothing is written back
 * until okPressed, which must run only after createControl has filled the fields.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class HotFunctionsStrategyUI implements IGroupingStrategyUI {

    private Composite page;
    private Spinner spinner;
    private Button autoBottom;
    private Button topNbottom;

    @Override
    public Control createControl(Composite parent) {
        page = new Composite(parent, SWT.NONE);

        // The label and the Auto button span all three columns, while the top-N radio (one column)
        // and the spinner (two columns) share the last row.
        page.setLayout(GridLayoutFactory.swtDefaults().numColumns(3).spacing(5, 5).margins(0, 0).create());
        page.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false));

        GridData data;
        
        Label label = new Label(page, SWT.NONE);
        label.setText(Messages.NL_HotFunctionsStrategyUI_Top_N_Functions);
        label.setLayoutData(data = new GridData());
        data.horizontalSpan = 3;

        autoBottom = new Button(page, SWT.RADIO);
        autoBottom.setText(Messages.NL_HotFunctionsStrategyUI_Auto);
        autoBottom.setLayoutData(data = new GridData());
        data.horizontalSpan = 3;
        autoBottom.setSelection(HotFunctionsStrategy.isAutoEnabled());
        
        topNbottom = new Button(page, SWT.RADIO);
        topNbottom.setLayoutData(data = new GridData());
        data.horizontalSpan = 1;
        topNbottom.setSelection(!HotFunctionsStrategy.isAutoEnabled());
        
        spinner = new Spinner(page, SWT.BORDER);
        // The 1 to 50 range matches the assertion in saveNumberOfTopFunctions, so any value picked
        // here passes it.
        spinner.setMinimum(1);
        spinner.setMaximum(50);
        spinner.setSelection(HotFunctionsStrategy.getNumberOfTopFunctions());
        spinner.setIncrement(1);
        spinner.setPageIncrement(10);
        spinner.setLayoutData(data = new GridData());
        data.horizontalSpan = 2;
        spinner.setEnabled(!HotFunctionsStrategy.isAutoEnabled());
        
     
        // SWT radio buttons report selection changes to both the button gaining and the one losing
        // selection, so this listener runs whichever radio is picked. It reads the top-N radio to
        // decide whether the spinner is editable.
        autoBottom.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                spinner.setEnabled((topNbottom.getSelection()));
            }
            
        });
        
        

        return page;
    }

    /* (non-Javadoc)
     *  (com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategyUI#getControl()
     */
    @Override
    public Control getControl() {

        return page;
    }

    /* (non-Javadoc)
     *  (com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategyUI#okPressed()
     */
    @Override
    public void okPressed() {
        // The count is saved even when Auto is chosen, so the last number is kept for when top-N
        // mode is picked again.
        HotFunctionsStrategy.saveNumberOfTopFunctions(spinner.getSelection());
        HotFunctionsStrategy.setAutoEnabled(autoBottom.getSelection());

    }

}
