package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ConfigurationWizard;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * It is the superclass to all of the template wizard pages
 *
 * <p>
 * This class should not be instantiated directly.
 */

public abstract class TWWizardPage
    extends WizardPage
    implements Listener
        {
        
    protected static final String DESCRIPTION = ResourceHandler.getString("DESCRIPTION_STRING");
    
    protected static final String DESCRIPTION_DATA = "description";
    /**
     * This colour is created once for the class and is never disposed by this class.
     */
    private static final Color BLACK = new Color(null, new RGB(0,0,0));
    

    
    //Progress area
	protected ProgressInformation _progressInformation;
	protected Composite _progressComposite;
	
	// Common Fields definitions
	protected Composite _mainComposite;
	protected Label _labelTitle;	
	
	protected Composite _descriptionComposite;
	protected Text _textDescription;
	protected Label _labelDescriptionString;
	
	protected WizardManager _wizardManager;
	protected boolean _isEnabled = true;
	
	private Composite _parentComposite;
	private Font _labelTitleFont;
	private Font _labelDescriptionStringFont;
  
    /**
	 * TWWizardPage constructor.
	 */
	public TWWizardPage(
		String pageName, String title,
        ImageDescriptor titleImage, String description, ProgressInformation progress) {
	
		super(pageName, title, titleImage);
		setDescription(description);
		_progressInformation = progress;

		_wizardManager = WizardManager.getInstance();
	}
	
	public abstract void createControlInternal ();	
	/**
	 * Build the common page layout: progress area, title, page contents and description area.
	 *  
	 */		
	public void createControl(Composite parent) {
		// Add SashForm to contains the progress information and the rest
		Composite master = WidgetTool.createComposite(parent, 1, 1, false, false);
		_parentComposite = master;
		SashForm sash = WidgetTool.createSashForm(master, SWT.HORIZONTAL);
		// Hide the sash so it cannot be moved
		sash.SASH_WIDTH = 0;
	
		_progressComposite = WidgetTool.createComposite(sash, 1, 1, true, true);
		// The progress area is built before the page contents, so subclasses can rely on it in
		// createControlInternal.
		_progressInformation.createProgress(_progressComposite, this);

		
		Label sashLine = new Label (sash,SWT.BORDER);
		sashLine.setBackground(BLACK);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 1;
		sashLine.setLayoutData(data);

		
		// Right part contains the rest of information
		Composite leftPart = WidgetTool.createComposite(sash,1,1,false,false);
		GridLayout layout = (GridLayout)leftPart.getLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 10;
		
		// Add Sashform to separate title and page
		SashForm sf = WidgetTool.createSashForm(leftPart,SWT.VERTICAL);
	
		// Title		-------------------------------------------------------------
        // Label and text properties
        _labelTitle = new Label(sf, SWT.NONE);
        // The title starts empty, and subclasses set the text in createControlInternal.
        _labelTitle.setText("");
        _labelTitleFont = WidgetTool.setFontBold(_labelTitle);

		// Rest of page		-------------------------------------------------------------
		_mainComposite = WidgetTool.createComposite(sf,1,1,false,false);

		// We create an empty label, just to separate the area of _mainComposite from
		// Description area.
		new Label(sf,SWT.NONE);
		
		
		// Description area

		_descriptionComposite = WidgetTool.createComposite(sf,1,1,false,false);
		
		GridLayout descriptionCompositeLayout = (GridLayout)_descriptionComposite.getLayout();
		descriptionCompositeLayout.marginHeight=0;
    	GridData gd = (GridData)_descriptionComposite.getLayoutData();
    	gd.grabExcessHorizontalSpace = true;

		_labelDescriptionString = new Label(_descriptionComposite,SWT.NULL);
		_labelDescriptionString.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_labelDescriptionString.setText(DESCRIPTION);
		_labelDescriptionString.setVisible(false);
		_labelDescriptionStringFont = WidgetTool.setFontBold(_labelDescriptionString);

	
		_textDescription = new Text(_descriptionComposite,SWT.MULTI | SWT.READ_ONLY | SWT.WRAP
		| SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		_textDescription.setLayoutData(new GridData(GridData.FILL_BOTH));
		_textDescription.setVisible(false);

		// Easier to do in a subclass where we know the contents
		createControlInternal();
		
		// There is one weight per child of sf, which are the title, main area, spacer label and
		// description area, so adding a child needs another weight here.
		sf.setWeights(new int[] {7,65,3,25});

		// The weights cover the progress area, the one-pixel line and the right part, in that
		// order.
		sash.setWeights(new int[] {35,1,85});
	
		setControl(master);
	}


    
	protected void updateProgressInfo() {
		_progressInformation.setCompleted(this,true);
		_progressInformation.refresh(this);
	}	
	public void setVisible(boolean visibility) {
		// Completion is recomputed before the page is shown, so the wizard buttons match the
		// current input.
		setPageComplete(isCompleted());
		super.setVisible(visibility);
	}
	protected boolean isCompleted() {
		int errors = 0;
		boolean result;
		// A disabled page always counts as complete and is never validated.
		if (!_isEnabled) {
			result = true;
		} else {
 			// A non-short-circuit & makes isCompletedInternal always run, so its messages are
 			// always refreshed before the error message is read.
 			result = (isCompletedInternal() & (getErrorMessage() == null));
 		}
		return result;
	}
	
	public void setEnabled(boolean flag) {
		_isEnabled = flag;
	}
	
	public boolean isEnabled() {
		return _isEnabled;
	}
	
	/**
	 * Handle the events from the widget.
	 * 
	 */		
	public abstract void handleEvent(Event event);
	
	/**
	 * Return true if the user input the correct information.
	 *
	 * @return true if the page input is valid
	 */
	public abstract boolean isCompletedInternal();
	
	/**
	 * Implemented in each one of the children pages to automodify its internal model.
	 */

	public abstract void modifyModel(); 

	/**
	 * The fonts came from setFontBold and belong to this page, so they are freed here before the
	 * page's own controls are disposed.
	 */
	public void dispose() {
		if (!_labelTitleFont.isDisposed()) {
			_labelTitleFont.dispose();
		}	
		if (!_labelDescriptionStringFont.isDisposed()) {
			_labelDescriptionStringFont.dispose();	
		}	
	    _parentComposite.dispose();
		super.dispose();
	}

	/**
	 * Show the description area with the given message, or hide it if the message is empty.
	 */
	protected void modifyDescription(String message) {
		// A null or empty message hides the whole description area instead of showing an empty
		// box.
		if (message != null && !message.equals("")) {
			_textDescription.setText(message);
			_labelDescriptionString.setVisible(true);
			_textDescription.setVisible(true);
		} else {
			_labelDescriptionString.setVisible(false);
			_textDescription.setVisible(false);
		}
	}	

	/**
	 * Add the given number of empty labels to the composite.
	 */
	protected void createSpaceLines(Composite parent, int number) {
		for (int i=0; i<number; i++) {
			Label label = new Label(parent,SWT.NONE);				
			label.setText("");	
		}
	}
	/**
	 * @return the wizard owning this page
	 */
	protected ConfigurationWizard getMyWizard() {

		return (ConfigurationWizard)getWizard();
	}
	
}
