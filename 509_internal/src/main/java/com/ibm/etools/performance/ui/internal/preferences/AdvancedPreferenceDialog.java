package com.ibm.etools.performance.ui.internal.preferences;

import com.ibm.etools.performance.core.Severity;
import com.ibm.etools.performance.core.internal.ReduceMemoryJob;
import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Here we have the "Advanced" dialog for the General category to enter the custom memory
 * usage thresholds.
 */
public class AdvancedPreferenceDialog extends TitleAreaDialog {
    /**
     * Three threshold scales kept in order normal <= serious <= critical by the listeners below.
     */
    private ScaleFieldEditorEnhanced normal1;
    private ScaleFieldEditorEnhanced serious;
    private ScaleFieldEditorEnhanced critical;
    private Font boldFont;
    private PreferencePage.Thresholds thresholds;

    /**
     * @param shell the parent shell
     * @param thresholds the threshold values edited by this dialog
     */
    protected AdvancedPreferenceDialog(Shell shell, PreferencePage.Thresholds thresholds) {
        super(shell);
        this.thresholds = thresholds;
        // The bold font belongs to this dialog and is disposed in close.
        boldFont = JFaceResources.getDefaultFontDescriptor().setStyle(SWT.BOLD).createFont(shell.getDisplay());
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(PerformanceUIMessages.Advanced);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.performance.ui.advanced");   //$NON-NLS-1$ // "Advanced" dialog

    	Composite top = (Composite) super.createDialogArea(parent);
    	
        setMessage(PerformanceUIMessages.advancedDesc);
        setTitle(PerformanceUIMessages.Advanced);
        
        // Create the main composite object for this dialog
        Composite c = new Composite(top, SWT.NONE);
        
        // These properties will grow with the dialog (they supersede the default values)
        GridDataFactory.fillDefaults().grab(true, true).applyTo(c);
        // Two columns, with headings, separators and descriptions spanning both.
        GridLayoutFactory.fillDefaults().margins(LayoutConstants.getMargins())
                .numColumns(2).applyTo(c);

        // Put stuff in the dialog area
        Label nHeading = new Label(c, SWT.NONE);
        nHeading.setText(PerformanceUIMessages.PerfNormal);
        nHeading.setFont(boldFont);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(nHeading);

        // Create a composite to contain the description.  Since it is a composite, we can set
        // its layout before we know the text to put in the label.
        Composite in1 = new Composite(c, SWT.NONE);
        // Indents each category section by the width of five characters.
        GridDataFactory.fillDefaults().span(2, 1).indent(convertWidthInCharsToPixels(5), 0)
                .grab(true, false).applyTo(in1);
        GridLayoutFactory.fillDefaults().applyTo(in1);

        // The description label for this category
        Label normalLabel = new Label(in1, SWT.WRAP);
        normalLabel.setFont(c.getFont());
        GridDataFactory.fillDefaults().span(2, 1).applyTo(normalLabel);

        // Each scale is limited to 50 to 100 percent, moving 2 per step and 5 per page.
        normal1 = new ScaleFieldEditorEnhanced("normalThresholdPercent", //$NON-NLS-1$
                PerformanceUIMessages.RAMUsageNormal, in1);
        normal1.setMinimum(50);
        normal1.setMaximum(100);
        normal1.setPageIncrement(5);
        normal1.setIncrement(2);
        
        Button reduceNormal = new Button(in1, SWT.PUSH);
        reduceNormal.setText(PerformanceUIMessages.ReduceMemoryButtonNormal);
        reduceNormal.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		// Runs a memory reduction at this severity at once, separate from saving the
        		// threshold.
        		ReduceMemoryJob.runJob(Severity.NORMAL);
			}
        });
        

        Label s = new Label(c, SWT.HORIZONTAL | SWT.SEPARATOR);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(s);

        Label sHeading = new Label(c, SWT.NONE);
        sHeading.setText(PerformanceUIMessages.PerfSerious);
        sHeading.setFont(boldFont);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(sHeading);

        // Create a composite to contain the description.  Since it is a composite, we can set
        // its layout before we know the text to put in the label.
        Composite in2 = new Composite(c, SWT.NONE);
        GridDataFactory.fillDefaults().span(2, 1).indent(convertWidthInCharsToPixels(5), 0)
                .grab(true, false).applyTo(in2);
        GridLayoutFactory.fillDefaults().applyTo(in2);

        // The description label for this category
        Label seriousLabel = new Label(in2, SWT.WRAP);
        seriousLabel.setFont(c.getFont());
        GridDataFactory.fillDefaults().span(2, 1).applyTo(seriousLabel);

        serious = new ScaleFieldEditorEnhanced("seriousThresholdPercent", //$NON-NLS-1$
                PerformanceUIMessages.RAMUsageSerious, in2);
        serious.setMinimum(50);
        serious.setMaximum(100);
        serious.setPageIncrement(5);
        serious.setIncrement(2);
        
        Button reduceSerious = new Button(in2, SWT.PUSH);
        reduceSerious.setText(PerformanceUIMessages.ReduceMemoryButtonSerious);
        reduceSerious.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		ReduceMemoryJob.runJob(Severity.SERIOUS);
			}
        });
        

        s = new Label(c, SWT.HORIZONTAL | SWT.SEPARATOR);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(s);

        Label cHeading = new Label(c, SWT.NONE);
        cHeading.setText(PerformanceUIMessages.PerfCritical);
        cHeading.setFont(boldFont);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(cHeading);

        // Create a composite to contain the description.  Since it is a composite, we can set
        // its layout before we know the text to put in the label.
        Composite in3 = new Composite(c, SWT.NONE);
        GridDataFactory.fillDefaults().span(2, 1).indent(convertWidthInCharsToPixels(5), 0)
                .grab(true, false).applyTo(in3);
        GridLayoutFactory.fillDefaults().applyTo(in3);

        // The description label for this category
        Label criticalLabel = new Label(in3, SWT.WRAP);
        criticalLabel.setFont(c.getFont());
        GridDataFactory.fillDefaults().span(2, 1).applyTo(criticalLabel);

        critical = new ScaleFieldEditorEnhanced("criticalThresholdPercent", //$NON-NLS-1$
                PerformanceUIMessages.RAMUsageCritical, in3);
        critical.setMinimum(50);
        critical.setMaximum(100);
        critical.setPageIncrement(5);
        critical.setIncrement(2);
        
        Button reduceCritical = new Button(in3, SWT.PUSH);
        reduceCritical.setText(PerformanceUIMessages.ReduceMemoryButtonCritical);
        reduceCritical.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		ReduceMemoryJob.runJob(Severity.CRITICAL);
			}
        });

        // Add listeners on the threshold scale fields so we can make sure the intended order is maintained.
        normal1.addPropertyChangeListener(new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
            	normalSelected();
        		}
        });
        
        serious.addPropertyChangeListener(new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
            	seriousSelected();
        		}
        });
        
        critical.addPropertyChangeListener(new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
            	criticalSelected();
        		}
        });
        
        // Use the computed dialog area width as the width hint for each description
        Point p = top.computeSize(-1, -1);

        normalLabel.setText(PerformanceUIMessages.normalDesc);
        GridDataFactory.fillDefaults().span(2, 1).hint(p.x, -1).applyTo(normalLabel);
        
        seriousLabel.setText(PerformanceUIMessages.seriousDesc);
        GridDataFactory.fillDefaults().span(2, 1).hint(p.x, -1).applyTo(seriousLabel);
        
        criticalLabel.setText(PerformanceUIMessages.criticalDesc);
        GridDataFactory.fillDefaults().span(2, 1).hint(p.x, -1).applyTo(criticalLabel);
        
        // Loads values after the listeners exist, so out-of-order stored thresholds are corrected
        // on load.
        doLoad();
        return c;
    }

    /**
     * Update each field with information from the shared threshold values.
     */
    public void doLoad() {
		// valueChanged after each setSelection fires the listeners, since a program setSelection
		// raises no event alone.
		normal1.getScaleControl().setSelection(thresholds.normal);
        normal1.valueChanged();
        serious.getScaleControl().setSelection(thresholds.serious);
        serious.valueChanged();
        critical.getScaleControl().setSelection(thresholds.critical);
        critical.valueChanged();
    }

    @Override
    protected void constrainShellSize() {
		super.constrainShellSize();
	}

	/**
	 * Raising normal drags serious and critical up to it, e.g. n=80, s=70, c=75 gives 80, 80, 80.
	 */
	private void normalSelected() {

		int n = normal1.getScaleControl().getSelection();
		int s = serious.getScaleControl().getSelection();
		int c = critical.getScaleControl().getSelection();

		// Ensure serious and critical settings are not less than normal
		if (n >= s) {
	        serious.getScaleControl().setSelection(n);
	        serious.valueChanged();
	    }
		if (n >= c) {
			critical.getScaleControl().setSelection(n);
			critical.valueChanged();
		}
    }

    /**
     * Serious pulls normal down and critical up as needed, e.g. n=70, s=60, c=65 gives 60, 60, 65.
     */
    private void seriousSelected() {

		int n = normal1.getScaleControl().getSelection();
		int s = serious.getScaleControl().getSelection();
		int c = critical.getScaleControl().getSelection();

		// Ensure serious is not less than normal
		if (s < n) {
	        normal1.getScaleControl().setSelection(s);
	        normal1.valueChanged();
	    }

		// Ensure serious is not greater than critical
		if (s >= c) {
	        critical.getScaleControl().setSelection(s);
	        critical.valueChanged();
	    }
	}

    /**
     * Lowering critical pulls normal and serious down to it, e.g. n=70, s=80, c=65 gives 65, 65,
     * 65.
     */
    private void criticalSelected() {

		int n = normal1.getScaleControl().getSelection();
		int s = serious.getScaleControl().getSelection();
		int c = critical.getScaleControl().getSelection();

		// Ensure critical is not less than normal
		if (c < n) {
			normal1.getScaleControl().setSelection(c);
			normal1.valueChanged();
		}
		
	    // Ensure critical is not less than serious
		if (c < s) {
			serious.getScaleControl().setSelection(c);
			serious.valueChanged();
		}
	}

	/*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#close()
     */
    @Override
    public boolean close() {
        // Store the selected thresholds on OK only
        if (getReturnCode() == OK) {
            // The thresholds object is shared with the caller, so OK writes straight into it and
            // Cancel leaves it untouched.
            thresholds.normal = normal1.getScaleControl().getSelection();
            thresholds.serious = serious.getScaleControl().getSelection();
            thresholds.critical = critical.getScaleControl().getSelection();
        }
        // Freed on every close path; the dialog cannot reopen its content afterwards with this
        // font.
        boldFont.dispose();
        return super.close();
    }
}
