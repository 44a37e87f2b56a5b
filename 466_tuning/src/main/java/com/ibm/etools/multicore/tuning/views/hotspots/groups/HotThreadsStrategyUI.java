/*
 * Builds the settings panel for the hot-threads grouping: a scale between Colder and Hotter
 * labels, with a Reset button below it. The scale starts at the stored boost, and its value is
 * saved only in okPressed. Reset just moves the slider back to the default without storing
 * anything.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;

public class HotThreadsStrategyUI implements IGroupingStrategyUI {
    
    private Composite page;
    private Scale scale;

    @Override
    public Control createControl(Composite parent) {
        page = new Composite(parent, SWT.NONE);
        page.setLayout(new GridLayout(3, false));
        new Label(page, SWT.NONE).setText(Messages.NL_HotThreadsStrategyUI_Colder);
        scale = new Scale(page, SWT.HORIZONTAL);
        scale.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The 1 to 199 range stays inside the bounds that saveBoost asserts.
        scale.setMaximum(199);
        scale.setMinimum(1);
        // HotThreadsStrategy scales this as 2 - value/100, so 100 gives 1.0, while 150 gives 0.5,
        // which halves every band threshold so threads land in hotter groups.
        scale.setSelection(HotThreadsStrategy.getBoost());
        new Label(page, SWT.NONE).setText(Messages.NL_HotThreadsStrategyUI_Hotter);
        // Empty labels fill the first and last of the three grid columns so the Reset button sits
        // under the scale.
        new Label(page, SWT.NONE).setText(""); //$NON-NLS-1$ // skip first col
        Button resetButton = new Button(page, SWT.PUSH);
        resetButton.setText(Messages.NL_HotThreadsStrategyUI_Reset);
        GridData data = new GridData();
        data.horizontalAlignment = SWT.CENTER;
        resetButton.setLayoutData(data);
        resetButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                scale.setSelection(HotThreadsStrategy.defaultBoost);
            }
        });
        new Label(page, SWT.NONE).setText(""); //$NON-NLS-1$ // skip final col
        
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
        HotThreadsStrategy.saveBoost(scale.getSelection());
    }

}
