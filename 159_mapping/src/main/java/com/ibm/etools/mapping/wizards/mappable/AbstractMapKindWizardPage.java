/*
 * Builds a wizard page with three radio buttons that choose how a map is built: property and body,
 * headers and body, or message parts. Every label and message comes from the plugin's resource
 * bundle. createControl lays out the widgets, attaches one shared listener to the three buttons,
 * and then calls initialize. initialize either locks the buttons to a MapKind that is already
 * known, or enables them and sends the default property-and-body kind to the wizard. After that,
 * each button the user selects sends a newly created MapKind to the wizard, and the page counts as
 * complete whenever any button is selected.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

abstract class AbstractMapKindWizardPage extends WizardPage
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String PROPERTY_QUALIFIER = "MapKindWizardPage.";
    private static final String TITLE = PROPERTY_QUALIFIER + "title";
    private static final String DESCRIPTION = PROPERTY_QUALIFIER + "description";
    private static final String PROPERTY_BODY = PROPERTY_QUALIFIER + "propertyAndBody";
    private static final String HEADERS_BODY = PROPERTY_QUALIFIER + "headersAndBody";
    private static final String MSGPARTS     = PROPERTY_QUALIFIER + "msgparts";
    private static final String NOTE         = PROPERTY_QUALIFIER + "note";
    private static final String SELECT       = PROPERTY_QUALIFIER + "select";
    private static final String WARNING      = PROPERTY_QUALIFIER + "warning";

    private final ResourceBundle fBundle;

    /**
     * Set by the constructor and read by initialize. When it is null or uncertain, initialize
     * replaces it with the property-and-body kind.
     */
    private MapKind fMapKind;

    /**
     * These stay null until createControl runs, so initialize, handleSelectionEvent and
     * validateSelection can only be called after createControl.
     */
    protected Button fPropertyAndBody, fHeadersAndBody, fMsgParts;

    public AbstractMapKindWizardPage(String pageName, MapKind mapKind)
    {
        super(pageName);

        fMapKind = mapKind;

        MappingPlugin plugin = MappingPlugin.getInstance();
        fBundle = plugin.getResourceBundle();
        setTitle(fBundle.getString(TITLE));
        setDescription(fBundle.getString(DESCRIPTION));
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent)
    {
		Composite mainComposite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(gd);
	
		Text note = new Text(mainComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// A width hint of 500 sets the preferred width of the wrapping text, so long bundle
		// messages break into lines instead of widening the page.
		gd.widthHint = 500;
		note.setLayoutData(gd);
		note.setText(fBundle.getString(NOTE));
		
		Text select = new Text(mainComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 500;
		select.setLayoutData(gd);
		select.setText(fBundle.getString(SELECT));
		
		fPropertyAndBody = new Button(mainComposite, SWT.RADIO);
		fPropertyAndBody.setText(fBundle.getString(PROPERTY_BODY));
		
		fHeadersAndBody = new Button(mainComposite, SWT.RADIO);
		fHeadersAndBody.setText(fBundle.getString(HEADERS_BODY));
		
		fMsgParts = new Button(mainComposite, SWT.RADIO);
		fMsgParts.setText(fBundle.getString(MSGPARTS));
		
		Text warning = new Text(mainComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 500;
		warning.setLayoutData(gd);
		warning.setText(fBundle.getString(WARNING));

		// One listener serves all three buttons and tells them apart by the widget in the event.
		MapKindSelectionListener listener = new MapKindSelectionListener();
		fPropertyAndBody.addSelectionListener(listener);
		fHeadersAndBody.addSelectionListener(listener);
		fMsgParts.addSelectionListener(listener);
        
        setControl(mainComposite);

        // Runs after all buttons exist because it sets their enabled and selected states. Page
        // completion is computed after it, so the first state reflects the selection that
        // initialize made.
        initialize();
        setPageComplete(validateSelection());
    }

    protected void initialize()
    {
        // A known kind locks the choice: all buttons are disabled and the matching one is
        // selected. This branch does not call notifyWizard. If the kind answers false to all three
        // checks, no button is selected and the page stays incomplete.
        if (fMapKind != null && !fMapKind.isMapKindUncertain())
        {
    		fPropertyAndBody.setEnabled(false);
    		fHeadersAndBody.setEnabled(false);
    		fMsgParts.setEnabled(false);

            if (fMapKind.isMapPropertyAndBody())
            {
            	fPropertyAndBody.setSelection(true);
            	fHeadersAndBody.setSelection(false);
            	fMsgParts.setSelection(false);
            }
            else if (fMapKind.isMapHeadersAndBody())
            {
            	fPropertyAndBody.setSelection(false);
            	fHeadersAndBody.setSelection(true);
            	fMsgParts.setSelection(false);
            }
            else if (fMapKind.isMapMessageParts())
            {
            	fPropertyAndBody.setSelection(false);
            	fHeadersAndBody.setSelection(false);
            	fMsgParts.setSelection(true);
            }

        }
        else
        {
    		fPropertyAndBody.setEnabled(true);
    		fHeadersAndBody.setEnabled(true);
    		// This test runs before fMapKind is reset below, so it checks the kind passed in.
    		// Message parts is disabled only for a message-assembly kind; a null kind leaves all
    		// three buttons enabled.
    		fMsgParts.setEnabled(fMapKind == null || !fMapKind.isMapMessageAssembly());

        	// Reset fMapKind to default mapkind.
        	fMapKind = MapKind.createPropertyAndBodyMapKind();
        	// Tells the wizard about the default so its kind matches the button selected below,
        	// even if the user never clicks a button.
        	notifyWizard(fMapKind);

        	fPropertyAndBody.setSelection(true);
        	fHeadersAndBody.setSelection(false);
        	fMsgParts.setSelection(false);
        }
    }

    protected void handleSelectionEvent(Widget source)
    {
        // Each branch also requires getSelection to be true because SWT sends a selection event to
        // the radio button being cleared as well as to the one being set. Without that check, the
        // button being cleared would overwrite the wizard's kind.
        if (source == fPropertyAndBody && fPropertyAndBody.getSelection())
            notifyWizard(MapKind.createPropertyAndBodyMapKind());
        else if (source == fHeadersAndBody && fHeadersAndBody.getSelection())
            notifyWizard(MapKind.createHeadersAndBodyMapKind());
		else if (source == fMsgParts && fMsgParts.getSelection())
			notifyWizard(MapKind.createMessagePartsMapKind());
    }

    boolean validateSelection()
    {
		// True when at least one of the three radio buttons is selected.
		boolean pass = fPropertyAndBody.getSelection()
				|| fHeadersAndBody.getSelection()
				|| fMsgParts.getSelection();
        return pass;
    }
    
    protected void notifyWizard(MapKind mapKind)
    {
        // The hosting wizard must implement IMappableWizard, or this cast throws
        // ClassCastException.
        IMappableWizard wizard = (IMappableWizard)getWizard();
        wizard.setMapKind(mapKind);
    }
    
    public void setVisible(boolean visible)
    {
    	super.setVisible(visible);
    	
		if (visible)
			getControl().setFocus();
    }

    /**
     * The SelectionListener for this page.
     */
    class MapKindSelectionListener implements SelectionListener
    {
        /**
         * Default selection is treated the same as ordinary selection: the wizard is updated
         * first, then page completion is recomputed.
         */
        public void widgetDefaultSelected(SelectionEvent event)
        {
            handleSelectionEvent(event.widget);
            setPageComplete(validateSelection());
        }
        
        public void widgetSelected(SelectionEvent event)
        {
            handleSelectionEvent(event.widget);
            setPageComplete(validateSelection());
        }
    }
}
