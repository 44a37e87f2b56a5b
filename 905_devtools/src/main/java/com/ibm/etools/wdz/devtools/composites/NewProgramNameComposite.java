package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.events.LocationChoiceListener;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSubProject;
import com.ibm.ftt.resource.utils.PBTextFieldValidationUtil;

import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for entering the name, author and location of a new program.
 */
public class NewProgramNameComposite extends AbstractToolsComposite implements
		LocationChoiceListener {

	private ISelection selection;
	private Label progNameLabel = null;
	private Text programName = null;
	private Label authorLabel = null;
	private Text authorText = null;
	private Button snippetsOpenCheckBox = null;
	private Button commentsGenCheckBox = null;
	private ProgramLocationComposite programLocationComposite = null;
	private Composite stackedComposite = null;
	private StackLayout stackLayout = null;
	private HostPDSComposite hostPDSComposite = null;
	private HostSDSComposite hostSDSComposite = null;
	private Composite blankComposite = null;
	private org.eclipse.swt.widgets.Label xlabel = null;
	private org.eclipse.swt.widgets.Text text = null;
	private PBTextFieldValidationUtil textValidation = PBTextFieldValidationUtil
			.getInstance();

	/**
	 * Upper bound on the caret offset at which the program name field still accepts typed text.
	 */
	private static final int MAX_PROGRAM_ID_LENGTH = 160;
	private static final int MAX_AUTHOR_ID_LENGTH = 50;

	private static final String ECLIPSE_REQUIRED_DECORATOR_IMAGE = "org.eclipse.jface.fieldassist.IMG_DEC_FIELD_REQUIRED";
	private static final String DEC_REQUIRED_ID = "DEC_REQD_ZAPG_DEPLOYMENT";

	static {
		// Register the required-field decoration once per class load.
		FieldDecorationRegistry.getDefault().registerFieldDecoration(
				DEC_REQUIRED_ID, // The decoration identifier
				Messages.NewProgramNameComposite_REQUIRED_HINT, // The
				// description
				// when the
				// cursor
				// hovers
				// over
				// the
				// required
				// decorator
				ECLIPSE_REQUIRED_DECORATOR_IMAGE); // The Eclipse "what image to use"
		// identifier
	}

	/**
	 * Default Constructor
	 * 
	 * @param container
	 * @param style
	 */
	public NewProgramNameComposite(Composite container, int style) {
		super(container, style);
		initialize();
	}

	/**
	 * Create the UI elements
	 * 
	 */
	private void initialize() {

		// Outer Composite for this Object is a Grid Layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.verticalSpacing = 9;
		this.setLayout(layout);

		// Set a size for it to work with.
		this.setSize(new Point(501, 460));

		// The creation order fixes the grid cell order in the four-column layout: name and author
		// rows, then the location group, the stacked details, and the two check boxes.
		createBasicEntry();
		createProgramLocation();
		createStackedComposite();
		createCommentsCheck();
		createSnippetsCheck();
	}

	/**
	 * Create the UI elements for the name and author text entry.
	 */
	private void createBasicEntry() {

		// Label descriptor for the Field
		progNameLabel = new Label(this, org.eclipse.swt.SWT.NONE);
		progNameLabel.setText(Messages.NewProgramNameComposite_PROGRAM_NAME_LABEL);

		// Input field for the program name
		GridData gridDataProg = new GridData();
		gridDataProg.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataProg.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		gridDataProg.horizontalSpan = 2;
		gridDataProg.widthHint = 250;

		programName = new Text(this, SWT.BORDER);
		programName.setLayoutData(gridDataProg);
		programName.addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent event) {
				// The limit tests only the insertion offset, so typing stops once the caret
				// reaches 160, but a paste at an earlier offset is not clipped and can push the
				// text past 160 characters.
				if (event.start >= MAX_PROGRAM_ID_LENGTH) {
					event.doit = false;
				}
			}

		});

		// Filler label for an entire row
		new org.eclipse.swt.widgets.Label(this, org.eclipse.swt.SWT.NONE);

		// Label descriptor for the Field
		authorLabel = new Label(this, org.eclipse.swt.SWT.NONE);
		authorLabel.setText(Messages.NewProgramNameComposite_AUTHOR_NAME_LABEL);

		// Text field for the author name
		authorText = new Text(this, SWT.BORDER);
		// The same GridData object as the program name field is reused here, so both text fields
		// share one span of 2 and a width hint of 250; changing one field's layout data changes
		// both.
		authorText.setLayoutData(gridDataProg);
		authorText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent event) {
				// Traces every verify event with its range, inserted text and key code, which runs
				// on each keystroke in the author field.
				Ras.trace("verifyText: " + event.start + "," + event.end + ":"
						+ event.text + " // " + event.keyCode);
				// Like the program name field, only the start offset is checked against 50, so a
				// long paste before that offset is still accepted.
				if (event.start >= MAX_AUTHOR_ID_LENGTH) {
					event.doit = false;
				}
			}

		});
	}

	/**
	 * Create the UI for the ProgramLocationComposite.
	 * 
	 */
	private void createProgramLocation() {

		GridData gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		gridData.grabExcessHorizontalSpace = true;
		programLocationComposite = new ProgramLocationComposite(this, 0);
		programLocationComposite.setLayoutData(gridData);

		// Register on the program location composite so that this
		// composite switches its child composites
		programLocationComposite.addLocationChoiceListener(this);
	}

	/**
	 * Create the stacked composite with one child per location choice: - If
	 * partitioned DS is chosen, the PDS details composite. - If sequential DS
	 * is chosen, the sequential DS details composite. - Otherwise, a hint
	 * directing the user to the next page.
	 */
	private void createStackedComposite() {

		GridData gridDataMiddle = new GridData(
				org.eclipse.swt.layout.GridData.FILL_BOTH);
		gridDataMiddle.horizontalSpan = 4;
		gridDataMiddle.verticalAlignment = GridData.BEGINNING;
		gridDataMiddle.grabExcessVerticalSpace = false;
		gridDataMiddle.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;

		stackedComposite = new org.eclipse.swt.widgets.Composite(this, 0);
		stackLayout = new org.eclipse.swt.custom.StackLayout();
		stackedComposite.setLayout(stackLayout);
		stackedComposite.setLayoutData(gridDataMiddle);

		// All three stacked children are built at once; the StackLayout shows only topControl,
		// which stays null until the first location choice event.
		hostPDSComposite = new HostPDSComposite(stackedComposite, 0);
		hostPDSComposite.initialize();
		hostSDSComposite = new HostSDSComposite(stackedComposite, 0);
		hostSDSComposite.initialize();

		blankComposite = new Composite(stackedComposite, 0);
		new Label(blankComposite, 0)
				.setText(Messages.NewProgramNameComposite_GOTO_NEXT_PAGE_HINT);
	}

	/**
	 * Create the check box for adding comments below the stacked composite.
	 * 
	 */
	private void createCommentsCheck() {

		commentsGenCheckBox = new Button(this, SWT.CHECK);
		commentsGenCheckBox.setText(Messages.NewProgramNameComposite_ADD_COMMENTS_CHOICE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		commentsGenCheckBox.setLayoutData(gridData);
	}

	private void createSnippetsCheck() {
		snippetsOpenCheckBox = new Button(this, SWT.CHECK);
		snippetsOpenCheckBox.setText(Messages.NewProgramNameComposite_OPEN_SNIPPETS_CHOICE);

		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		snippetsOpenCheckBox.setLayoutData(gridData);
	}

	/**
	 * Get notified when a different location is selected, and switch to the
	 * appropriate stacked composite.
	 * 
	 * @param location
	 *            One of the class constant values from ProgramLocationComposite
	 */
	@Override
	public void handleLocationChoiceEvent(int location) {
		// PARTITIONED shows the PDS details and SEQUENTIAL the SDS details; LOCAL and NONE both
		// show the blank composite with the next-page hint.
		stackLayout.topControl = (location == ProgramLocationComposite.PARTITIONED) ? hostPDSComposite
				: (location == ProgramLocationComposite.SEQUENTIAL) ? hostSDSComposite
						: blankComposite;
		// This also runs for NONE and PARTITIONED, not just SEQUENTIAL, so the SDS composite
		// always gets the project currently selected in its own combo.
		if (location != ProgramLocationComposite.LOCAL) {
			// Pass the current project combo selection on to the SDS composite
			hostSDSComposite
					.setProject((ILZOSSubProject) ((IStructuredSelection) hostSDSComposite.subProjectViewer
							.getSelection()).getFirstElement());
		}
		// Without an explicit layout the new topControl would not be shown until something else
		// forced a relayout.
		stackedComposite.layout();
	}

	/**
	 * Get the value used for the name of the program name object.
	 * 
	 * @return The program name entry field.
	 */
	public Text getProgramNameText() {
		return programName;
	}

	/**
	 * Get the object used to group the radio buttons for the location of the new
	 * program.
	 * 
	 * @return The ProgramLocationComposite object.
	 */
	public ProgramLocationComposite getProgramLocationComposite() {
		return programLocationComposite;
	}

	/**
	 * Get the currently chosen location for the new program.
	 * 
	 * @return int value indicating one of several different program location
	 *         choices.
	 */
	public int getProgramLocation()
	{
		return programLocationComposite.getProgramLocation();
	}
	
	/**
	 * Get the object for handling all the specific options and choices regarding
	 * where in a PDS the generated program should be deployed.
	 * 
	 * @return The HostPDSComposite UI object.
	 */
	public HostPDSComposite getHostPDSComposite() {
		return hostPDSComposite;
	}

	/**
	 * Get the object for handling all the specific options and choices regarding
	 * where in a SDS the generated program should be deployed.
	 * 
	 * @return The HostSDSComposite UI object.
	 */
	public HostSDSComposite getHostSDSComposite() {
		return hostSDSComposite;
	}

	/**
	 * Get reference to the widget where the author's name/initials/etc would be placed.
	 * 
	 * @return Text object
	 */
	public Text getAuthorText() {
		return authorText;
	}

	/**
	 * Get the reference to the UI Widget for indicating whether comments should
	 * be added to the generated code.
	 * 
	 * @return The UI widget used to indicate whether or not to add comments to
	 *         the generated source.
	 */
	public Button getCommentsGenCheckBox() {
		return commentsGenCheckBox;
	}

	/**
	 * Get the reference to the UI Widget for indicating whether code snippets
	 * should be opened for the new program.
	 * 
	 * @return The UI widget for showing, or not, the snippets.
	 */
	public Button getSnippetsOpenCheckBox() {
		return snippetsOpenCheckBox;
	}

	/**
	 * Validate the correctness of the data collected on this page
	 * 
	 * @return true if everything is OK, false otherwise
	 */
	public boolean validate() {
		setMessage(null);
		setErrorMessage(null);

		// An empty name counts as incomplete, not wrong: it sets an info message rather than an
		// error and stops before character validation, which would index an empty string.
		if (programName.getText().equals("")) {
			setMessage(Messages.NewProgramNameComposite_1);
			return false;
		}
		if (!validateProgramName()) {
			setErrorMessage(Messages.NewProgramNameComposite_2);
			return false;
		}

		int programLocation = getProgramLocation();
		// PDS and SDS choices are handed to their own composites for validation; LOCAL passes with
		// no more checks, and NONE fails with no message set.
		return (programLocation == ProgramLocationComposite.PARTITIONED) ? getHostPDSComposite()
				.validate()
				: (programLocation == ProgramLocationComposite.SEQUENTIAL) ? getHostSDSComposite()
						.validate()
						: (programLocation == ProgramLocationComposite.LOCAL);
	}

	/**
	 * Validate that the entered program name is valid.
	 * 
	 * @return True if the program name field holds a valid name.
	 */
	public boolean validateProgramName() {
		String pName = programName.getText();
		if (pName == null)
			return false;
        // Besides the characters validateMvsChars allows, '$', '#', '@' and '-' are accepted; the
        // checks below narrow this further.
        boolean valid = textValidation.validateMvsChars(pName, "$#@-"); //$NON-NLS-1$
        
        // charAt(0) is reached only when validation passed, which for the only caller comes after
        // the empty check; called directly on an empty field it would throw.
        if (valid)
        {
        	// cannot begin or end with a -
        	if (pName.charAt(0)=='-' || pName.charAt(pName.length()-1)=='-')
        		return false;
        	// No qualifier separator or space allowed in a program name
        	if (pName.indexOf(46) > -1 || pName.indexOf(32) > -1)
        		return false;
        }
		return valid;
	}
	/**
	 * Override inherited class method to consult to our "branch" UI Objects,
	 * based on the currently selected one.
	 * 
	 * @return Return as much useful information about the current error state as
	 *         possible to consolidate.
	 */
	@Override
	public String getErrorMessage() {
		
		// This composite's own error wins; only when it is null is the visible location composite
		// asked, and LOCAL or NONE add no error.
		return (super.getErrorMessage() != null ? super.getErrorMessage() :
				(getProgramLocation() == ProgramLocationComposite.PARTITIONED) ? 
				getHostPDSComposite().getErrorMessage() :
				(getProgramLocation() == ProgramLocationComposite.SEQUENTIAL) ? 
				getHostSDSComposite().getErrorMessage() :
				null);
	}

	/**
	 * Override inherited class method to consult to our "branch" UI Objects,
	 * based on the currently selected one.
	 * 
	 * @return Return as much useful information about the current message state as
	 *         possible to consolidate.
	 */
	@Override
	public String getMessage() {
		
		return (super.getMessage() != null ? super.getMessage() :
			(getProgramLocation() == ProgramLocationComposite.PARTITIONED) ? 
			getHostPDSComposite().getMessage() : 
			(getProgramLocation() == ProgramLocationComposite.SEQUENTIAL) ? 
			getHostSDSComposite().getMessage() :
			null);
	}

	/**
	 * Override inherited class method to consult to our "branch" UI Objects,
	 * based on the currently selected one.
	 * 
	 * @return Return as much useful information about the current message type as
	 *         possible to consolidate.
	 */
	@Override
	public int getMessageType() {
		
		// A message type of 0 is taken as unset, so only then does the active location composite's
		// type apply.
		return (super.getMessageType() != 0 ? super.getMessageType() :
			(getProgramLocation() == ProgramLocationComposite.PARTITIONED) ? 
			getHostPDSComposite().getMessageType() : 
			(getProgramLocation() == ProgramLocationComposite.SEQUENTIAL) ? 
			getHostSDSComposite().getMessageType() :
			0);
	}

}
