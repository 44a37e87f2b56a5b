/*
 * Lets the user turn thread grouping on or off and choose among the grouping strategies registered
 * with ThreadGroupExtensionManager, showing the chosen strategy's own configuration page below the
 * list. The page area is a StackLayout whose top control is swapped by createBottomUI, which
 * builds each strategy's page on first use and caches it in pages, so edits survive switching back
 * and forth while the dialog is open. Both the check box and the combo route through setEnablement
 * or createBottomUI, and getSelectedExtension turns an unchecked box into a NullExtension.
 * Pressing OK lets the selected page apply its settings first, then stores the strategy ID as the
 * current preference.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ThreadGroupStrategyConfigureDialog extends Dialog {

    private Composite container;
    private Button enableGroupingButton;
    private Combo combo;
    private StackLayout stackLayout;
    private Composite configureComposite;

    /** Map of strategy ID to configuration dialog implementations. */
    private final Map<String, IGroupingStrategyUI> pages;

    /** Complete list of registered extensions. */
    private final List<IThreadGroupExtension> allExtensions;

    /** Constructor. */
    public ThreadGroupStrategyConfigureDialog(Shell shell) {
        super(shell);
        final Map<String, IThreadGroupExtension> extensions
            = ThreadGroupExtensionManager.instance().getExtensions();
        // Copied into a list so combo index i matches allExtensions.get(i); the order follows the
        // manager's sorted map, so strategies appear in ID order.
        allExtensions = new ArrayList<IThreadGroupExtension>(extensions.values());
        // Keyed by strategy ID and filled lazily by createBottomUI, only for strategies that have
        // a UI.
        pages = new HashMap<String, IGroupingStrategyUI>(allExtensions.size());
    }

    @Override
    protected Point getInitialSize() {
        return new Point(350, 320);
    }

    /**
     * Configure the shell
     * @param shell a new shell
     */
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.NL_ThreadGroupStrategyConfigureDialog_shellTitle);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
		container = (Composite) super.createDialogArea(parent);

        // Get current strategy ID and config UI
        final ThreadGroupExtensionManager mgr = ThreadGroupExtensionManager.instance();
        final IThreadGroupExtension current = mgr.getCurrentExtension();
        final String currentID = current.getId();

        // Strategy enablement check box
        enableGroupingButton = new Button(container, SWT.CHECK);
        enableGroupingButton.setText(Messages.NL_ThreadGroupStrategyConfigureDialog_enableButton);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        enableGroupingButton.setLayoutData(gd);
        // Checked unless the stored strategy is the NullExtension ID, which stands for grouping
        // being off.
        enableGroupingButton.setSelection(
        	!"com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension".equals(currentID)); //$NON-NLS-1$
        enableGroupingButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                setEnablement();
            }
        });

        // Label for the drop-down list of strategies
        final Label label = new Label(container, SWT.NONE);
        label.setText("Grouping strategy:"); //$NON-NLS-1$

        // Strategy list + config UI button composite
        final Composite comboHolder = new Composite(container, SWT.NONE);
        comboHolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        comboHolder.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).create());

        // Strategy drop-down list
        combo = new Combo(comboHolder, SWT.READ_ONLY);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Add strategies and select the current one
        int selectIndex = 0;
        // If currentID is not found, for example when grouping is off, selectIndex stays 0 and the
        // first strategy is preselected.
        for(int i = 0; i < allExtensions.size(); ++i) {
        	IThreadGroupExtension extension = allExtensions.get(i);
            combo.add(extension.getName());
            if(extension.getId().equals(currentID)) {
                selectIndex = i;
            }
        }
        combo.select(selectIndex);
        // Each strategy change swaps the page shown in the bottom area.
        combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                createBottomUI();
            }
        });

        // Bottom-level UI
        configureComposite = new Composite(container, SWT.NONE);
        configureComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Must exist before setEnablement runs, since that call builds the first page into it.
		stackLayout = new StackLayout();
		configureComposite.setLayout(stackLayout);

        // Update UI state (enablement and drill-down UI)
        setEnablement();

        return container;
    }

    /**
     * Creates the config UI for the selected strategy.
     */
    private void createBottomUI() {
    	IThreadGroupExtension extension = getSelectedExtension();
    	String id = extension.getId();
    	// Reusing the cached page keeps whatever the user already entered for that strategy.
    	IGroupingStrategyUI ui = pages.get(id);
    	if(ui == null) {
    		ui = extension.getUI();
    		if(ui == null) {
    			// A strategy without a UI leaves the bottom area empty.
    			stackLayout.topControl = null;
    		} else {
    			Control topControl = ui.createControl(configureComposite);
    			stackLayout.topControl = topControl;
    			// Only pages that were actually created are cached, so a strategy without a UI is
    			// asked again each time it is selected.
    			pages.put(id, ui);
    		}
    	} else {
    		stackLayout.topControl = ui.getControl();
    	}
    	// Without a relayout the StackLayout would keep showing the previous top control.
    	configureComposite.layout();
    }

    /**
     * Sets the enablement of widgets based on "enable" checkbox.
     */
    private void setEnablement() {
        boolean enabled = enableGroupingButton.getSelection();
        combo.setEnabled(enabled);
        // Unchecking makes getSelectedExtension return a NullExtension, so the page area is
        // refreshed to match.
        createBottomUI();
    }

    /** Get the currently-selected extension. */
    private IThreadGroupExtension getSelectedExtension() {
    	// When the box is unchecked the combo selection is ignored and a fresh NullExtension is
    	// returned.
    	return (enableGroupingButton.getSelection())
    		 ? allExtensions.get(combo.getSelectionIndex())
    	     : new NullExtension();
    }

    @Override
    protected void okPressed() {
        try {
        	// A page's okPressed only runs if that page was built during this dialog session.
        	final String id = getSelectedExtension().getId();
        	final IGroupingStrategyUI ui = pages.get(id);
        	if(ui != null) {
        		ui.okPressed();
        	}
			// setCurrentExtensionID throws IllegalArgumentException for unknown IDs; the finally
			// block still closes the dialog in that case.
			ThreadGroupExtensionManager.instance().setCurrentExtensionID(id);
		} finally {
			super.okPressed();
		}
    }
}
