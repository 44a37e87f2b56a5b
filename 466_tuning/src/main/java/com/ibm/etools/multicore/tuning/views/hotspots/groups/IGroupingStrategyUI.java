package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Settings page for a grouping strategy. createControl must run before getControl or okPressed.
 */
public interface IGroupingStrategyUI {

    /**
     * Create the UI for this grouping strategy.
     *  @param parent to build into
     * @return the completed UI
     */
    public Control createControl(Composite parent);
    
    /**
     * @return the main control of this UI
     */
    public Control getControl();

    /**
     * What this should do depends on the strategy in use.
     */
    public void okPressed();

}
