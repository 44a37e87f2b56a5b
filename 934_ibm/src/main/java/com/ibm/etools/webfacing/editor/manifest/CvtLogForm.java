package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.editor.StatFormPage;
import com.ibm.etools.webfacing.editor.forms.Form;
import com.ibm.etools.webfacing.editor.forms.ScrollableForm;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The form for the Conversion Log, part of the Manifest editor.
 */
public class CvtLogForm
    extends ScrollableForm
{
    private ManifestDSPFLogPage page;

    /**
     * Create this form object.
     *
     * @param page  the form page element
     */
    public CvtLogForm(ManifestDSPFLogPage page) {
        this.page = page;
        setVerticalFit(true);
    }

    /**
     * Builds a two-column top area, with DSPFs on the left and records on the right, and puts the
     * error section below it, directly in the parent.
     */
    protected void createFormClient(Composite parent) {
        GridLayout pLayout = new GridLayout();
        pLayout.marginWidth = 10;
        pLayout.horizontalSpacing = 15;
        parent.setLayout(pLayout);
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 2;
        layout.horizontalSpacing = 2;
        Composite top = getFactory().createComposite(parent);
        top.setLayout(layout);
        
        // Left and right columns for sections
        Composite leftColumn = getFactory().createComposite(top);
        GridData gd = new GridData(GridData.FILL_BOTH);
        leftColumn.setLayoutData(gd);
        GridLayout leftLayout = new GridLayout();
        leftLayout.marginWidth = 10;
        leftColumn.setLayout(leftLayout);

        // Sections are created in dependency order: errors, records, then DSPFs
        errorSection = new ErrorSection(page);
        
        cvtRecordSection = new CvtRecordSection(page, errorSection);
        
        // The DSPF section goes in the left column
        cvtDspfSection = new CvtDspfSection(page, cvtRecordSection, errorSection);
        Control control = cvtDspfSection.createControl(leftColumn, getFactory());
        gd = new GridData(GridData.FILL_BOTH);
        control.setLayoutData(gd);

        Composite rightColumn = getFactory().createComposite(top);
        gd = new GridData(GridData.FILL_BOTH);
        rightColumn.setLayoutData(gd);
        GridLayout rightLayout = new GridLayout();
        rightLayout.marginWidth = 10;
        rightColumn.setLayout(rightLayout);
        
        // The records section goes in the right column
        control = cvtRecordSection.createControl(rightColumn, getFactory());
        gd = new GridData(GridData.FILL_BOTH);
        control.setLayoutData(gd);

        // The error section goes below both columns
        control = errorSection.createControl(parent, getFactory());
        gd = new GridData(GridData.FILL_BOTH);
        control.setLayoutData(gd);

        // Only the DSPF section is registered here; the record and error sections are filled
        // through its selection listener.
        registerSection(cvtDspfSection);
    }
    
    private CvtDspfSection cvtDspfSection;
    private CvtRecordSection cvtRecordSection;
    private ErrorSection errorSection;


	/**
	 * The title is set before the base initialization, and the layout is redone afterwards so the
	 * filled sections get their sizes.
	 */
	public void initialize(Object model) {
        setTitle(page.getEditor().
                getResourceBundle().getString("ManifestEditor.text3")); //$NON-NLS-1$
        super.initialize(model);
        getControl().layout(true);
	}
}
