/*
 * Builds an SWT panel where a user enters commands (command text, label, invocation name and a
 * signon choice), keeps them in a table, and turns that table into an ordered list of command
 * objects for a project definition. Key, mouse, focus and selection listeners fill the label and
 * invocation name with defaults, rerun validation and enable or disable the Add and Modify
 * buttons, and errors go to the optional helper. processDone first commits any pending input to
 * the table. It then walks the rows bottom-up, reusing matching existing commands, creating new
 * ones and linking each command to the next row's invocation name. Signon defaults come from
 * project properties when the add-wizard constructor was used, and otherwise from the connection
 * given to setConnection.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.as400ad.webfacing.common.Encoder;
import com.ibm.as400ad.webfacing.common.InvocationProperties;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ProjectPage;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Implements ModifyListener so that the user, password and confirm fields report edits to
 * modifyText; the command, label and invocation name fields use the key listener instead.
 */
public class CLCommandComposite extends Composite implements ModifyListener
{
	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-20011 all rights reserved"); //$NON-NLS-1$

	private TableWithButtons tableWithButtons = null;

	private Text tProjectName = null;
	private Text tLabel = null;
	private Text tCommandEntry = null;
	private Text tInvocationName = null;
	private Button pbAdd = null;
	private Button pbModify = null;

	/**
	 * Set when focus leaves the command box by traversal or when a click selects the label, and
	 * cleared when the label loses focus, so a second click in the label does not select its text
	 * again.
	 */
	private boolean tLabelHasFocus = false;

	private Button rbPrompt = null;
	private Button rbSpecify = null;
	private Label lUser = null;
	private Text tUser = null;
	private Label lPwd = null;
	private Text tPwd = null;
	private Label lPwdC = null;
	private Text tPwdC = null;
	/**
	 * True only when the five-argument constructor was used; retrieveSignonInfo then reads project
	 * properties, and processDone also updates the project's CL folder.
	 */
	private boolean onlyAddWizard =false;
	
	/**
	 * Column indexes are shared by the String arrays from getInputValues and by the table items;
	 * index 4 holds the password and is given a zero width in createControls, so it is never
	 * shown.
	 */
	public static final int TABLE_COLUMNS = 5;
	public static final int COMMAND_COLUMN = 0;
	public static final int LABEL_COLUMN = 1;
	public static final int INVOCATION_NAME_COLUMN = 2;
	public static final int USER_ID_COLUMN = 3;
	public static final int PWD_COLUMN = 4;

	private static final int LABEL_COLUMN_WIDTH = 120;
	private static final int COMMAND_COLUMN_WIDTH = 240;
	private static final int INVOCATION_NAME_COLUMN_WIDTH = 120;
	private static final int USERID_COLUMN_WIDTH = 100;

	/**
	 * These instances are attached to the buttons with setData, and buttonSelected compares them
	 * with ==, so these exact objects must be used.
	 */
	public static final Integer ADD_BUTTON_COMMAND = new Integer(0);
	public static final Integer MODIFY_BUTTON_COMMAND = new Integer(1);
	public static final Integer TABLE = new Integer(2);

	private WebFacingProjectDefinition wfDefinition;
	/**
	 * Set in processDone from the definition's current command list, and replaced by an empty
	 * Vector when the definition has none.
	 */
	private Vector originalCL = null;
	/**
	 * addedCL receives only newly created commands, deletedCL is created empty, and completeCL
	 * gets the full ordered list; processDone builds all three fresh, so the getters return null
	 * until it has run with a definition.
	 */
	private Vector addedCL = null;
	private Vector deletedCL = null;
	private Vector completeCL = null;
	private IWebFacingProject wfProject = null;
	/**
	 * Cached by retrieveSignonInfo; while projectHost is still null, updateCLCommandForProject
	 * fetches it before storing a specified signon.
	 */
	private String projectHost = null;
	private String projectUID = null;
	private String projectPwd = null;
	private boolean firstTime = true;
	/**
	 * Set by any keystroke in the entry fields or any edit of the signon fields, and cleared by
	 * resetChangeIndicators; saveCLChanges(false) does nothing while it is false.
	 */
	private boolean changesMade = false;
	/**
	 * While false, each keystroke in the command box overwrites the label with the command text.
	 */
	private boolean labelHasInputText = false;
	/**
	 * Becomes true once the user types in the invocation name box; until then, each keystroke in
	 * the command or label box replaces it with getDefaultInvName's result.
	 */
	private boolean invHasInputText = false;
	/**
	 * PROMPT_CONSTANT in the user-id column means signon is prompted. PROJECT_CONSTANT marks a
	 * stored command that has no user id and is turned back into a null user and password when
	 * commands are rebuilt.
	 */
	public static final String PROMPT_CONSTANT = "*PROMPT"; //$NON-NLS-1$
	public static final String PROJECT_CONSTANT = "*PROJECT"; //$NON-NLS-1$
	/**
	 * When true, both signon radio buttons and all user and password controls stay disabled.
	 */
	private boolean isSSO = false;

	protected String fprojectName = null;
	/**
	 * May be null; error messages and table-change notices are then dropped.
	 */
	private ICompositeHelper compositeHelper = null;
	
	private IBMiConnection iConn = null;

	/**
	 * ClCommandComposite constructor comment.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 * @param style
	 *            int
	 */

	public CLCommandComposite(Composite parent, int style, ICompositeHelper helper)
	{
		super(parent, style);
		// Must be computed before createControls, which uses isSSO to enable or disable the signon
		// controls.
		isSSO = isAuthenticationExtensionChecked();
		
		compositeHelper = helper;

		// createControls also calls loadCLCommandTable, but with this constructor wfDefinition is
		// still null, so no commands are read.
		createControls();
	}

	public CLCommandComposite(Composite parent, int style, IWebFacingProject prj, WebFacingProjectDefinition obj, ICompositeHelper helper)
	{
		super(parent, style);
		// Both fields have to be set before createControls so that loading and validation can see
		// the definition and project.
		onlyAddWizard = true;
		wfDefinition = obj;
		wfProject = prj;
		
		compositeHelper = helper;
		
		// Here single signon comes from the project's setting rather than from the extension
		// check, and it must also precede createControls.
		isSSO = ProjectPage.isSingleSignon(wfProject.getProject(), null);

		createControls();
	}
	
	/**
	 * Puts the cursor in the command box each time the panel is shown.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			tCommandEntry.setFocus();  // this lands the focus in the cmd entry box
		}
	}

	/**
	 * Returns true when any checked project-creation action has display text equal to the option
	 * description of any registered authentication type; both loops stop at the first match.
	 */
	public static boolean isAuthenticationExtensionChecked() {
		boolean rv = false;
		Vector projectActions = ExtensionPointManager.getInstance().getProjectCreationActions();
		Vector extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
		for (int i=0; i<projectActions.size() && !rv; i++) {
			IProjectCreationAction prjAction = (IProjectCreationAction) projectActions.elementAt(i);
			if (prjAction.getCheckStatus()) {
				for (int j=0; j<extensions.size() && !rv; j++) {
					IAuthenticationType authType = (IAuthenticationType)extensions.elementAt(j);
					if (prjAction.getDisplayText().equals(authType.getOptionDescriptionText())) {
						rv = true;
					}
				}
			}
		}
		return rv;
	}

	/**
	 * Needs every widget created first, which is why createControls calls it only after the table
	 * exists.
	 */
	private void attachListenersAndHandleEvents()
	{
		// Handle events on Add and Modify buttons and the signon radio buttons
		SelectionAdapter selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(final SelectionEvent event)
			{
				// Only push buttons (Add and Modify) go to buttonSelected; the radio buttons fall
				// through to the signon handling below.
				int style = event.widget.getStyle();
				if ((style & SWT.PUSH) != 0)
				{
					buttonSelected(event);
				}
				if (event.widget == rbPrompt || event.widget == rbSpecify)
				{
					// Enable or disable Signon info group
					setSignonControlsState();
					// Only choosing Specify fills in default signon values and revalidates;
					// choosing Prompt only disables the fields and updates the buttons.
					if (event.widget == rbSpecify && rbSpecify.getSelection())
					{
						prefillSignonControls();
						validatePage();
					}
					setButtonsState();
				}
			}
		};
		pbAdd.addSelectionListener(selectionListener);

		if (pbModify != null)
		{
			pbModify.addSelectionListener(selectionListener);
		}
		rbPrompt.addSelectionListener(selectionListener);
		rbSpecify.addSelectionListener(selectionListener);
		// Edits in the signon fields reach modifyText, which revalidates and marks changes.
		tUser.addModifyListener(this);
		tPwd.addModifyListener(this);
		tPwdC.addModifyListener(this);

		// Handle events on the text fields
		KeyAdapter keyListener = new KeyAdapter()
		{
			public void keyReleased(final KeyEvent event)
			{
				// While the user has not typed a label, the label mirrors the command: typing
				// WRKSPLF makes the label WRKSPLF too. The invocation name is regenerated on every
				// keystroke until the user edits it.
				if (event.widget == tCommandEntry)
				{
					String cmdEntryText = tCommandEntry.getText();
					if (!labelHasInputText)
					{
						if (cmdEntryText.length() > 0)
						{
							tLabel.setText(cmdEntryText);
						}
						else
						{
							tLabel.setText(""); //$NON-NLS-1$
							labelHasInputText = false;
						}
					}
					if (!invHasInputText)
					{
						String name = getDefaultInvName();
						tInvocationName.setText(name);
						invHasInputText = false;
					}
					
					validatePage();
					setButtonsState();
					
					changesMade = true;
				}
				// A label keystroke leaves the command alone but still refreshes the default
				// invocation name and the button states.
				if (event.widget == tLabel)
				{
					if (!invHasInputText)
					{
						String name = getDefaultInvName();
						tInvocationName.setText(name);
						invHasInputText = false;
					}
					
					validatePage();
					setButtonsState();
					
					changesMade = true;
				}
				// Once the user types here, later command or label keystrokes stop replacing the
				// invocation name.
				if (event.widget == tInvocationName)
				{
					invHasInputText = true;
					validatePage();
					setButtonsState();
					
					changesMade = true;
				}
			}
		};
		tCommandEntry.addKeyListener(keyListener);
		tLabel.addKeyListener(keyListener);
		tInvocationName.addKeyListener(keyListener);

		// When focus traverses out of the command box, the copied label is preselected so that
		// typing replaces it instead of appending to it.
		tCommandEntry.addListener(SWT.Traverse, new Listener()
		{
			public void handleEvent(final Event e)
			{
				if (e.widget == tCommandEntry)
				{
					if (tLabel.getText().length() > 0 && !labelHasInputText)
					{
						tLabel.selectAll();
					}
					tLabelHasFocus = true;
				}
			}
		});

		FocusAdapter focusListener = new FocusAdapter()
		{
			public void focusLost(final FocusEvent event)
			{
				if (event.widget == tLabel)
					tLabelHasFocus = false;
			}
		};
		tLabel.addFocusListener(focusListener);

		// A click in the label selects all of it only while the label still equals the command
		// text, and only once, so later clicks can place the cursor.
		MouseAdapter mouseListener = new MouseAdapter()
		{
			public void mouseUp(final MouseEvent event)
			{
				if (event.widget == tLabel)
				{
					String labelText = tLabel.getText();
					String commandText = tCommandEntry.getText();
					if (labelText.length() > 0 && commandText.length() > 0 && labelText.equals(commandText))
					{
						if (!tLabelHasFocus)
						{
							tLabel.selectAll();
							tLabelHasFocus = true;
						}
					}
				}
			}
		};
		tLabel.addMouseListener(mouseListener);

	}

	/**
	 * Dispatches on the data attached to the button; Add writes a defaulted label back before the
	 * fields are cleared, while Modify sends the raw values.
	 */
	protected void buttonSelected(SelectionEvent event)
	{
		Object obj = event.widget.getData();
		if (obj == ADD_BUTTON_COMMAND)
		{
			tableWithButtons.add(getInputValues(true));
			tLabel.setText(""); //$NON-NLS-1$
			tCommandEntry.setText(""); //$NON-NLS-1$
			tInvocationName.setText(""); //$NON-NLS-1$
			// Clears the edit flags so defaulting resumes, and recomputes the button states for
			// the now-empty fields.
			resetChangeIndicators();
			
			if (compositeHelper != null)
				compositeHelper.textChanged(tableWithButtons);
		}
		else if (obj == MODIFY_BUTTON_COMMAND)
		{
			tableWithButtons.modify(getInputValues());
			tLabel.setText(""); //$NON-NLS-1$
			tCommandEntry.setText(""); //$NON-NLS-1$
			tInvocationName.setText(""); //$NON-NLS-1$
			resetChangeIndicators();
			
			if (compositeHelper != null)
				compositeHelper.textChanged(tableWithButtons);
		}
	}

	/**
	 * Builds the complete CL command list from the table entries, reusing
	 * unchanged original commands.
	 * 
	 * @param table
	 *            org.eclipse.swt.widgets.Table
	 */
	private void updateCLCommandForProject(Table table, Vector workingCL)
	{
		int count = table.getItemCount();
		if (count < 0)
			return;
		String nextInvocationName = null;

		boolean newCL = true;
		if (count >0)
		{
			// Rows are walked from the bottom up so that nextInvocationName holds the row below,
			// and each command is inserted at index 0 to keep table order. For rows A, B, C: C
			// gets next null, B gets next C, A gets next B, and completeCL becomes [A, B, C].
			for (int j=count-1; j>=0; j--)
			{
				TableItem tableItem = table.getItem(j);
				if (tableItem != null)
				{
					String command = tableItem.getText(COMMAND_COLUMN);
					String html = tableItem.getText(LABEL_COLUMN);
					String invocation_name = tableItem.getText(INVOCATION_NAME_COLUMN);
					String userID = tableItem.getText(USER_ID_COLUMN);
					String pwd = tableItem.getText(PWD_COLUMN);
					newCL = true;

					// An existing command is reused only when all five fields match. It is removed
					// from workingCL so it cannot match twice, and anything left over has no table
					// row.
					if(workingCL != null && workingCL.size() >0)
					{
						for(int i=0;i<workingCL.size();i++)
						{
							ICLCommand origCL = (ICLCommand) workingCL.elementAt(i);
							IWebFacingPropertyData clProp = (WebFacingCLProperty) origCL.getPropertyObject();
							String propertyValue = (String) clProp.getPropertyValue(WebFacingCLProperty.P_PROMPT);

							String orgUser = (String) clProp.getPropertyValue(WebFacingCLProperty.P_USERID);
							String orgPwd = (String) clProp.getPropertyValue(WebFacingCLProperty.P_PASSWORD);

							// A project-signon row is compared as null user and password, matching
							// how such commands are stored.
							if (userID != null && userID.equals(PROJECT_CONSTANT))
							{
								userID = null;
								pwd = null;

							}
							// Two nulls count as equal for the user and password, and a non-null
							// value must equal the stored one exactly.
							if ((invocation_name.equals(origCL.getInvocationName())) && command.equals(origCL.getClCommand()) && html.equals(origCL.getHtmlPrompt()) && ((userID == null && orgUser == null) || (userID != null && userID.equals(orgUser))) && ((pwd == null && orgPwd == null) || (pwd != null && pwd.equals(orgPwd))))
							{
								workingCL.removeElementAt(i);
								origCL.setNextInvocationName(nextInvocationName);
								completeCL.add(0,origCL);
								
								newCL = false;
								break;
							}
						}
					}

					// A new command prompts when the user column is PROMPT_CONSTANT, ignoring
					// case. Otherwise it stores the host, user and password, fetching the host
					// first if it has not been retrieved.
					if(newCL)
					{
						CLCommand cl = new CLCommand();
						cl.setInvocationName(invocation_name);
						cl.setNextInvocationName(nextInvocationName);  
						cl.setHtmlPrompt(html);
						cl.setClCommand(command);
						cl.setWebfacingProject(wfProject);
						WebFacingCLProperty clP = new WebFacingCLProperty();
						if (userID != null && userID.equalsIgnoreCase(PROMPT_CONSTANT))
						{
							clP.setPropertyValue(WebFacingCLProperty.P_PROMPT, "true"); //$NON-NLS-1$
						}
						else
						{
							if (projectHost == null)
							{
								retrieveSignonInfo();
							}
							clP.setPropertyValue(WebFacingCLProperty.P_PROMPT, "false"); //$NON-NLS-1$
							clP.setPropertyValue(WebFacingCLProperty.P_AS400, projectHost);
							clP.setPropertyValue(WebFacingCLProperty.P_USERID, userID);
							clP.setPropertyValue(WebFacingCLProperty.P_PASSWORD, pwd);
						}
						cl.setCreationPropertyValues(clP);
						// New commands are recorded in addedCL as well as in the complete list.
						addedCL.addElement(cl);
						completeCL.add(0,cl);
					}
					
					nextInvocationName = invocation_name; 
				}
			}
		}
		// Unmatched existing commands are put ahead of the table-built ones, and the last of them
		// is linked to the first table command. For example, leftover [X] and built [A, B] give
		// [X, A, B] with X's next name set to A.
		if(workingCL != null && workingCL.size() > 0)
		{
			Vector completedCLBak = new Vector();
			completedCLBak.addAll(completeCL);
			completeCL.clear();
			for(int i=0; i<workingCL.size(); i++)
			{
				completeCL.add(workingCL.get(i));
			}
			CLCommand cl1 = (CLCommand) completeCL.get(completeCL.size()-1);
			CLCommand cl2 = (CLCommand) completedCLBak.get(0);
			
			cl1.setNextInvocationName(cl2.getInvocationName());
			
			for(int i=0; i<completedCLBak.size();i++)
			{
				completeCL.add(completedCLBak.get(i));
			}
		}
	}

	/**
	 * Builds the widgets in a fixed order. The signon fields must exist before
	 * setSignonControlsState, the table before the listeners and setButtonsState, and everything
	 * before loadCLCommandTable.
	 */
	private void createControls()
	{
		Composite fParent;
		final int compCols = 2;
		GridLayout gridLayout = null;
		GridData gd = null;

		fParent = this;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fParent.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = compCols;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 5;
		fParent.setLayout(gridLayout);

		// top project name area
		Composite cProject = new Composite(fParent, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cProject.setLayoutData(gd);

		
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cProject.setLayout(gridLayout);

		Label lProject = new Label(cProject, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lProject.setLayoutData(gd);
		lProject.setText(WFResourceBundle.PROJECT);

		// Measures the label font once to size the other controls; the GC holds a native resource,
		// so it is disposed right away.
		GC gc = new GC(lProject);
		gc.setFont(lProject.getFont());
		FontMetrics fm = gc.getFontMetrics();
		int fontWidth = fm.getAverageCharWidth() + fm.getLeading();
		gc.dispose();

		tProjectName = new Text(cProject, SWT.READ_ONLY | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tProjectName.setLayoutData(gd);

		Label lText = new Label(fParent, SWT.WRAP);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		/* set the width of the page to about 70 characters */
		gd.widthHint = (fontWidth * 70);
		lText.setLayoutData(gd);
		lText.setText(new StringBuffer().append(WFResourceBundle.ENTER_CL_COMMANDS).append("\n\n").append(WFResourceBundle.ENTER_CL_COMMANDS2).toString()); //$NON-NLS-1$

		// Grouping area for inputs
		Group comp2 = new Group(fParent, SWT.SHADOW_NONE);
		gd = new GridData(GridData.FILL_BOTH);
		comp2.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 5;
		comp2.setLayout(gridLayout);

		// Command entry label and text widget
		Label lCommandEntry = new Label(comp2, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lCommandEntry.setLayoutData(gd);
		lCommandEntry.setText(WFResourceBundle.CL_COMMAND_ENTRY);

		tCommandEntry = new Text(comp2, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = (fontWidth * 50);
		tCommandEntry.setLayoutData(gd);

		// command label and text widget
		Label lCommand = new Label(comp2, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lCommand.setLayoutData(gd);
		lCommand.setText(WFResourceBundle.CL_COMMAND_LABEL);

		tLabel = new Text(comp2, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = (fontWidth * 50);
		tLabel.setLayoutData(gd);

		// invocation name
		Label lInv = new Label(comp2, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lInv.setLayoutData(gd);
		lInv.setText(WFResourceBundle.CL_INV_NAME);

		tInvocationName = new Text(comp2, SWT.BORDER);
		gd = new GridData(SWT.HORIZONTAL);
		gd.widthHint = (fontWidth * 50);
		tInvocationName.setLayoutData(gd);

		Composite compb = new Composite(comp2, SWT.SHADOW_NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		compb.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		compb.setLayout(gridLayout);
		rbPrompt = new Button(compb, SWT.RADIO);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		rbPrompt.setLayoutData(gd);
		rbPrompt.setText(WFResourceBundle.PROMPT_SIGNON);
		// Prompt is the default choice; under single signon neither radio button can be changed.
		rbPrompt.setSelection(true);
		rbPrompt.setEnabled(!isSSO);

		rbSpecify = new Button(compb, SWT.RADIO);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		rbSpecify.setLayoutData(gd);

		rbSpecify.setText(WFPropResourceBundle.SPECIFY_USERIDPWD);
		rbSpecify.setEnabled(!isSSO);

		// user id and password indented
		Composite comp3 = new Composite(comp2, SWT.SHADOW_NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 18;
		gd.horizontalSpan = 2;
		comp3.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp3.setLayout(gridLayout);
		lUser = new Label(comp3, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lUser.setLayoutData(gd);
		lUser.setText(WFResourceBundle.USERID);
		lUser.setEnabled(!isSSO);
		tUser = new Text(comp3, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tUser.setLayoutData(gd);
		tUser.setEnabled(!isSSO);
		Label lBlk = new Label(comp3, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		lBlk.setLayoutData(gd);
		lPwd = new Label(comp3, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lPwd.setLayoutData(gd);
		lPwd.setText(WFResourceBundle.PASSWORD);
		lPwd.setEnabled(!isSSO);
		tPwd = new Text(comp3, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tPwd.setLayoutData(gd);
		tPwd.setEchoChar('*');
		tPwd.setEnabled(!isSSO);

		lPwdC = new Label(comp3, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lPwdC.setLayoutData(gd);
		lPwdC.setText(WFResourceBundle.CONFIRM_PWD);
		lPwdC.setEnabled(!isSSO);
		tPwdC = new Text(comp3, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tPwdC.setLayoutData(gd);
		tPwdC.setEchoChar('*');
		tPwdC.setEnabled(!isSSO);

		// add and modify buttons
		Composite cButtons = new Composite(fParent, SWT.NONE);
		gd = new GridData(GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		cButtons.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginLeft = 3;
		gridLayout.makeColumnsEqualWidth = true;
		cButtons.setLayout(gridLayout);

		pbAdd = new Button(cButtons, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = (fontWidth * 10);
		pbAdd.setLayoutData(gd);
		pbAdd.setText(WFResourceBundle.ADD_BUTTON);
		pbAdd.setData(ADD_BUTTON_COMMAND);

		pbModify = new Button(cButtons, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = (fontWidth * 10);
		pbModify.setLayoutData(gd);
		pbModify.setText(WFResourceBundle.MODIFY_BUTTON);
		pbModify.setData(MODIFY_BUTTON_COMMAND);

		// Disables the signon fields to match the default Prompt choice.
		setSignonControlsState();

		// Build the columns and widths for the table
		Vector titles = new Vector();
		// The five titles follow the column constants, and the password column's title is left
		// blank.
		titles.addElement(new String(WFResourceBundle.COMMAND));
		titles.addElement(new String(WFResourceBundle.COMMAND_DESP));
		titles.addElement(new String(WFResourceBundle.INVOCATION_NAME));
		titles.addElement(new String(WFResourceBundle.USERID));
		titles.addElement(new String("")); //$NON-NLS-1$

		Vector titleWidth = new Vector();
		titleWidth.addElement(new Integer(COMMAND_COLUMN_WIDTH));
		titleWidth.addElement(new Integer(LABEL_COLUMN_WIDTH));
		titleWidth.addElement(new Integer(INVOCATION_NAME_COLUMN_WIDTH));
		titleWidth.addElement(new Integer(USERID_COLUMN_WIDTH));
		// A zero width keeps the password column hidden while its text stays available to
		// getSelectedValues and to updateCLCommandForProject.
		titleWidth.addElement(new Integer(0));

		// Create the table with the associated buttons.
		// The tables vertical size should expand so it absorbs all of the
		// created area
		int buttons = 7;

		// On table entry selection, fill the entry fields and values with the
		// current entry
		SelectionAdapter selectionListener2 = new SelectionAdapter()
		{
			public void widgetSelected(final SelectionEvent event)
			{
				tableEntrySelected();
			}
		};

		TableStyleInfo tableStyleInfo = new TableStyleInfo(titles, titleWidth, 6, buttons, 0, 0);
		// Edits made through the table's own buttons clear the change flags and notify the helper,
		// just as Add and Modify do.
		tableWithButtons = new TableWithButtons(fParent, selectionListener2, tableStyleInfo, new ITableChanged()
		{
			public void tableChanged(int numItemsInTable)
			{
				resetChangeIndicators();
				if (compositeHelper != null)
				{
					compositeHelper.textChanged(tableWithButtons);
				}
			}
		});
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		tableWithButtons.setLayoutData(gd);
		tableWithButtons.setData(TABLE);
		
		// install listeners for buttons on the composite
		attachListenersAndHandleEvents();

		// Update the Add and Modify button states
		setButtonsState();

		// Reads the definition's commands; with the three-argument constructor there is no
		// definition, so only the buttons are refreshed.
		loadCLCommandTable();
		
		tCommandEntry.setFocus();
		
		WFHelp.setHelp(fParent, WebFacingPlugin.HELPPREFIX + "pcmd0000"); //$NON-NLS-1$
		
	}

	/**
	 * These three getters return null until processDone has run with a project definition.
	 */
	public Vector getAddedCL()
	{
		return addedCL;
	}

	public Vector getDeletedCL()
	{
		return deletedCL;
	}

	public Vector getCompleteCL()
	{
		return completeCL;
	}

	protected String getProjectUserID()
	{
		return projectUID;
	}

	protected String getProjectHost()
	{
		return projectHost;
	}

	protected String getProjectUserPwd()
	{
		return projectPwd;
	}

	/**
	 * Fills the fields only when the user or password is blank; the user id, password and
	 * confirmation are set together so that they match. Focus moves to the user field either way.
	 */
	private void prefillSignonControls()
	{
		// Fill with defaults if info not already provided (whenever
		// signon radiobutton is clicked)
		if (tUser.getText().trim().length() == 0 || tPwd.getText().trim().length() == 0)
		{
			retrieveSignonInfo();
			String uid = getProjectUserID();
			String pwd = getProjectUserPwd();
			if (uid != null && uid.length() > 0)
			{
				tUser.setText(uid);
				tPwd.setText(pwd);
				tPwdC.setText(pwd);
			}
		}
		// The focus also steers validatePage to check the signon entries before the command.
		tUser.setFocus();
	}

	private String[] getInputValues()
	{
		return getInputValues(false);
	}

	/**
	 * Example with Prompt selected: command " wrksplf ", empty label and invocation name "cl1"
	 * give [WRKSPLF, WRKSPLF, CL1, *PROMPT, ""]. The command and invocation name are upper-cased,
	 * but the label keeps its case.
	 */
	private String[] getInputValues(boolean fillLabelEntry)
	{
		String[] text = new String[TABLE_COLUMNS];
		text[COMMAND_COLUMN] = tCommandEntry.getText().trim().toUpperCase();
		text[LABEL_COLUMN] = tLabel.getText().trim();
		text[INVOCATION_NAME_COLUMN] = tInvocationName.getText().trim().toUpperCase();
		// A blank label falls back to the command text, and is also written into the field when
		// fillLabelEntry is true.
		if (text[LABEL_COLUMN].length() == 0)
		{
			text[LABEL_COLUMN] = text[COMMAND_COLUMN];
			if (fillLabelEntry)
			{
				tLabel.setText(text[LABEL_COLUMN]);
			}
		}
		// With Specify, the user id is upper-cased but the password keeps its case; with Prompt,
		// the password column is empty.
		if (rbPrompt.getSelection())
		{
			text[USER_ID_COLUMN] = PROMPT_CONSTANT;
			text[PWD_COLUMN] = ""; //$NON-NLS-1$
		}
		else
		{
			text[USER_ID_COLUMN] = tUser.getText().trim().toUpperCase();
			text[PWD_COLUMN] = tPwd.getText().trim();
		}
		return text;
	}

	/**
	 * Overwrites the cached host, user and password. In the add wizard they come from the project
	 * properties, even when null.
	 */
	private void retrieveSignonInfo()
	{
		// In the add wizard the signon comes from the project's properties,
		// otherwise from the connection, if one is set.
		if (onlyAddWizard)
		{
			IWebFacingPropertyData d = wfProject.getPropertyObject();
			projectHost = (String) d.getPropertyValue(WebFacingProjectProperty.P_AS400);
			projectUID = (String) d.getPropertyValue(WebFacingProjectProperty.P_USERID);
			projectPwd = (String) d.getPropertyValue(WebFacingProjectProperty.P_PASSWORD);
			return;
		}
		
		// Without a connection the cached values stay as they were, which is null at first.
		if (iConn != null)
		{
			projectHost = iConn.getHostName();
			if (iConn.getUserID() != null)
			{
				projectUID = iConn.getUserID();
				// The stored encrypted password is decoded with Encoder; a missing password
				// becomes an empty string rather than null.
				String pwd = iConn.getPasswordEncrypted();
				if (pwd != null)
				{
					pwd = Encoder.decodePassword(pwd);
				}
				else
				{
					pwd = ""; //$NON-NLS-1$
				}
				projectPwd = pwd;
			}
		}
		
	}

	/**
	 * The command and invocation name are always required and the label never is; the three signon
	 * fields are required only with Specify.
	 */
	private boolean allHaveText()
	{
		boolean allHaveText = true;
		if (!hasText(tCommandEntry) || !hasText(tInvocationName) || (rbSpecify.getSelection() && (!hasText(tUser) || !hasText(tPwd) || !hasText(tPwdC))))
		{
			allHaveText = false;
		}

		return allHaveText;
	}

	private boolean hasText(final Text textField)
	{
		if (textField.getText().trim().length() == 0)
			return false;
		return true;
	}

	/**
	 * For each of the definition's commands, maps the stored property values onto the column
	 * layout; the prompt flag decides whether the user column gets PROMPT_CONSTANT, the stored
	 * user id or PROJECT_CONSTANT.
	 */
	public void loadCLCommandTable()
	{
		// Read all the CL Commands
		if (wfDefinition != null)
			{
				Vector cls = wfDefinition.getClCommands();
			if (cls != null)
				{
				String[] text = new String[TABLE_COLUMNS];
				WebFacingCLProperty data = null;

				for (int i = 0; i < cls.size(); i++)
				{
					CLCommand fCLCommand = (CLCommand) cls.elementAt(i);
						data = (WebFacingCLProperty) fCLCommand.getPropertyObject();
						
					String value = null;
					
					value = (String) data.getPropertyValue(WebFacingCLProperty.P_COMMAND);
					if (value != null && value.length() > 0)
					{
						text[COMMAND_COLUMN] = value;
					}
					
					value = (String) data.getPropertyValue(WebFacingCLProperty.P_TITLE);
					if (value != null && value.length() > 0)
					{
						text[LABEL_COLUMN] = value;
					}

					value = (String) data.getPropertyValue(WebFacingCLProperty.P_INVOCATION_NAME);
					if (value != null && value.length() > 0)
					{
						text[INVOCATION_NAME_COLUMN] = value;
						// check if old default name
						int prefixLength = InvocationProperties.PREFIX.length();
						if (value.startsWith(InvocationProperties.PREFIX))
						{
							String key = value.substring(prefixLength);
							if (key != null && key.length() > 0)
							{
								boolean allNumeric = true;
								for (int j = 0; j < key.length(); j++)
								{
									if (!Character.isDigit(key.charAt(j)))
									{
										allNumeric = false;
									}
								}
								int n = 0;
								if (allNumeric)
								{
									n = Integer.valueOf(key).intValue();
								}
							}
						}
					}

					// A value of "true" means prompt; "false", or no value at all, falls through
					// to the stored user id.
					boolean noPrompt = false;
					value = (String) data.getPropertyValue(WebFacingCLProperty.P_PROMPT);
					if (value != null && value.length() > 0)
					{
						if (value.equals("true")) //$NON-NLS-1$
						{
							text[USER_ID_COLUMN] = PROMPT_CONSTANT;
						}
						else if (value.equals("false")) //$NON-NLS-1$
						{
							noPrompt = true;
						}
					}
					// With no stored user id, the command uses the project signon, marked with
					// PROJECT_CONSTANT.
					if (noPrompt || value == null || value.length() == 0)
					{
						value = (String) data.getPropertyValue(WebFacingCLProperty.P_USERID);
						if (value != null && value.length() > 0)
						{
							text[USER_ID_COLUMN] = value;

							value = (String) data.getPropertyValue(WebFacingCLProperty.P_PASSWORD);
							if (value != null && value.length() > 0)
							{
								text[PWD_COLUMN] = value;
							}
						}
						else
						{
							text[USER_ID_COLUMN] = PROJECT_CONSTANT;
						}
					}
				}
			}
		}
		// Refreshes Add and Modify whether or not a definition was present.
		setButtonsState();
	}

	/**
	 * Reacts only to the three signon fields; the other entry fields are handled by the key
	 * listener.
	 */
	public void modifyText(ModifyEvent event)
	{
		Object obj = event.widget;
		if (obj == tUser || obj == tPwd || obj == tPwdC)
		{
			validatePage();
			setButtonsState();
			changesMade = true;
		}
	}

	/**
	 * Commits the pending entry first, so that a filled-in but unadded command becomes a table row
	 * before the list is rebuilt.
	 */
	public void processDone(Object obj)
	{
		saveCLChanges();
		if (obj instanceof WebFacingProjectDefinition)
		{
			WebFacingProjectDefinition wfDef = (WebFacingProjectDefinition) obj;
			originalCL = wfDef.getClCommands();
			ICLFolder clFolder = null;
			
			if(onlyAddWizard)
			{
				clFolder = wfProject.getCLFolder();
			}
			
			Vector workingCL = null;
			// When the definition has no commands, workingCL stays null and every table row
			// becomes a new command.
			if (originalCL == null)
			{
				originalCL = new Vector();
			}
			else
			{
				workingCL = new Vector();
				// Works on a shallow copy, so matched commands can be removed without changing the
				// definition's own Vector.
				workingCL = (Vector) originalCL.clone();
			}

			Table table = tableWithButtons.getTable();
			int count = table.getItemCount();
			if (count < 0)
				return;

			// Fresh vectors on each call, so the getters reflect only the latest run.
			addedCL = new Vector();
			deletedCL = new Vector();
			completeCL = new Vector();
			
			updateCLCommandForProject(table, workingCL);
			// A folder is fetched, and so updated, only in the add wizard.
			if(clFolder != null)
			{
				clFolder.setCLCommands(completeCL);
			}

			// Update the definition object
			wfDef.setClCommands(completeCL);
		}
	}

	/**
	 * Enables Modify only when a table row is selected, and Add only when the upper-cased
	 * invocation name is not already in the table; both stay off if fields are missing or
	 * validation fails.
	 */
	public void setButtonsState()
	{
		if (getErrorMessage() != null)
		{
			pbAdd.setEnabled(false);
			if (pbModify != null)
				pbModify.setEnabled(false);
			return;
		}

		// validatePage also sets or clears the helper's error message as a side effect.
		if (allHaveText() && validatePage())
		{
			if (pbModify != null)
			{
				if (tableWithButtons.getTable().getSelectionIndex() != -1)
				{
					pbModify.setEnabled(true);
				}
				else
				{
					pbModify.setEnabled(false);
				}
			}
			// Add button is enabled unless the invocation name is already
			// in the table
			if (hasText(tCommandEntry)&& hasText(tInvocationName))
			{
				// Compares the trimmed, upper-cased name because table rows store invocation names
				// upper-cased.
				if (tableWithButtons.columnEntryExists(tInvocationName.getText().trim().toUpperCase(), INVOCATION_NAME_COLUMN))
				{
					pbAdd.setEnabled(false);
				}
				else
				{
					pbAdd.setEnabled(true);
				}
			}
		}
		else
		{
			// If text fields are empty or invalid, don't enable Add or Modify button.
			pbAdd.setEnabled(false);
			if (pbModify != null)
				pbModify.setEnabled(false);
		}
	}

	/**
	 * Commits the typed entry when something changed or forceUpdate is set. It needs non-empty
	 * command, label and invocation name, and the label is filled from the command if blank.
	 */
	public void saveCLChanges(boolean forceUpdate)
	{
		if (changesMade || forceUpdate)
		{
			String[] txt = getInputValues(true);
			// Indexes 0, 1 and 2 are the command, label and invocation name columns.
			if (txt[0].length() > 0 && txt[1].length() > 0 && txt[2].length() > 0)
			{
				if (pbAdd.isEnabled())
				{
					tableWithButtons.add(txt);
					if (compositeHelper != null)
						compositeHelper.textChanged(tableWithButtons);
				}

				else if (pbModify != null && pbModify.isEnabled())
				{
					tableWithButtons.modify(txt);
					if (compositeHelper != null)
						compositeHelper.textChanged(tableWithButtons);
				}
			}
			// The flags are reset even when nothing could be added or modified.
			resetChangeIndicators();
		}
	}

	public void saveCLChanges()
	{
		saveCLChanges(false);
	}

	/**
	 * Kept in step with the radio buttons; the fields stay off under single signon even when
	 * Specify is selected.
	 */
	protected void setSignonControlsState()
	{
		// If 'prompt' signon selected, disable Signon info group;
		// otherwise, enable it for user edits
		boolean on = rbSpecify.getSelection() && !isSSO;
		lUser.setEnabled(on);
		tUser.setEnabled(on);
		lPwd.setEnabled(on);
		tPwd.setEnabled(on);
		lPwdC.setEnabled(on);
		tPwdC.setEnabled(on);
	}

	/**
	 * Copies the selected row into the entry fields and picks the radio button from its user
	 * column; the Prompt branch leaves the old signon text in place.
	 */
	public void tableEntrySelected()
	{
		String[] text = tableWithButtons.getSelectedValues();

		// Both radio buttons are cleared first so that exactly one ends up selected.
		rbPrompt.setSelection(false);
		rbSpecify.setSelection(false);
		// set all the entries
		tCommandEntry.setText(text[0]);
		tLabel.setText(text[1]);
		tInvocationName.setText(text[2]);

		String userId = text[USER_ID_COLUMN];
		if (userId.equalsIgnoreCase(PROMPT_CONSTANT))
		{
			rbPrompt.setSelection(true);
			setSignonControlsState();
		}
		else
		{
			rbSpecify.setSelection(true);
			setSignonControlsState();
			// These setText calls fire modifyText, which marks changes and recomputes the buttons;
			// the disables below then override that result.
			tUser.setText(userId);
			tPwd.setText(text[PWD_COLUMN]);
			tPwdC.setText(text[PWD_COLUMN]);
		}
		// Both buttons start disabled after a selection, and the next edit re-enables them through
		// setButtonsState.
		if (pbAdd != null)
		{
			pbAdd.setEnabled(false);
		}
		if (pbModify != null)
		{
			pbModify.setEnabled(false);
		}
	}

	public void toUpperCase400(String inputText)
	{
	}

	/**
	 * When a signon field has focus under Specify, its check runs first so its message is the one
	 * shown; otherwise the command is checked first. The second check runs only if the first
	 * passes.
	 */
	protected boolean validatePage()
	{
		boolean allValid = true;

		// validate password entries first if specifying
		// and one of the entry fields has current focus
		if (rbSpecify.getSelection() && (tUser.isFocusControl() || tPwd.isFocusControl() || tPwdC.isFocusControl()))
		{
			// Each validator clears the error message on success, so a passing second check leaves
			// no stale message.
			allValid = validateEntries();
			if (allValid)
			{
				allValid = validateCommand();
			}
		}
		else
		{
			allValid = validateCommand();
			if (allValid && rbSpecify.getSelection())
			{
				allValid = validateEntries();
			}
		}
		return allValid;
	}

	/**
	 * All four conditions are checked in turn, so a later failure overwrites an earlier message.
	 * User "A" with password "x" and an empty confirmation matches only the last check and reports
	 * unmatched passwords.
	 */
	protected boolean validateEntries()
	{
		// Validate password entries
		boolean allValid = true;
		String user = tUser.getText().trim();
		String pwd = tPwd.getText().trim();
		String pwdC = tPwdC.getText().trim();
		if (user.length() == 0 && pwd.length() == 0 && pwdC.length() == 0)
		{
			setErrorMessage(WFResourceBundle.E_FIELDS_CANNOT_BE_BLANK);
			allValid = false;
		}
		if (user.length() > 0 && pwd.length() == 0 && pwdC.length() == 0)
		{
			setErrorMessage(WFPropResourceBundle.E_NO_PASSWORD);
			allValid = false;
		}
		if (user.length() == 0 && pwd.length() > 0 && pwdC.length() > 0)
		{
			setErrorMessage(WFPropResourceBundle.E_NO_USER_ID);
			allValid = false;
		}
		// Blank password and blank confirmation are equal, so three blank fields report only the
		// blank-fields error.
		if (!pwd.equals(pwdC))
		{
			setErrorMessage(WFPropResourceBundle.E_UNMATCHED_PWDS);
			allValid = false;
		}
		// The message is cleared only when no condition failed.
		if (allValid)
		{
			setErrorMessage(null);
		}
		return allValid;
	}

	/**
	 * Also recomputes the button states, so every reset leaves Add and Modify consistent with the
	 * fields.
	 */
	private void resetChangeIndicators()
	{
		changesMade = false;
		labelHasInputText = false;
		invHasInputText = false;
		setButtonsState();
	}

	/**
	 * Returns the integer after the prefix, or -1 when the prefix is missing or the rest is not a
	 * number. The prefix followed by 12 gives 12, and the prefix followed by 1a gives -1.
	 */
	private int parseInvNumber(String invname)
	{
		if (invname.startsWith(InvocationProperties.PREFIX) == false)
		{
			return -1;
		}
		// After the startsWith check, indexOf returns 0, so idx is simply the prefix length.
		int idx = invname.indexOf(InvocationProperties.PREFIX) + InvocationProperties.PREFIX.length();
		String numstr = invname.substring(idx);
		int num = -1;
		try
		{
			num = Integer.parseInt(numstr);
		}
		catch (NumberFormatException e)
		{
			num = -1;
		}
		return num;
	}

	/**
	 * Takes the highest number in the table and in the definition and adds one. Rows numbered 3
	 * and 7 with a stored command numbered 5 give 8; with none found, the counter starts at 0 and
	 * gives 1.
	 */
	private String getDefaultInvName()
	{
		String newname = null;
		int invnum = 0;

		Table table = tableWithButtons.getTable();
		for (int i = 0; i < table.getItemCount(); i++)
		{
			TableItem tableItem = table.getItem(i);
			String invname = tableItem.getText(2);
			int num = parseInvNumber(invname);
			if (num > invnum)
			{
				invnum = num;
			}
		}

		if (wfDefinition != null)
		{
			Vector prjCl = wfDefinition.getClCommands();
			for (int i = 0; prjCl != null && i < prjCl.size(); i++)
			{
				ICLCommand cl = (ICLCommand) prjCl.get(i);
				String invname = cl.getInvocationName();
				int num = parseInvNumber(invname);
				if (num > invnum)
				{
					invnum = num;
				}
			}
		}

		// Because the maximum is taken over both sources, the new name cannot collide with a
		// numbered name in either.
		invnum++;
		newname = new StringBuffer().append(InvocationProperties.PREFIX).append(invnum).toString();
		return newname;
	}

	/**
	 * Checks the invocation name for blanks, form and duplicates, in that order, setting an error
	 * message at the first failure.
	 */
	private boolean validateCommand()
	{
		boolean allValid = true;
		// A fully empty form is valid and clears any message, so cleared fields after Add or
		// Modify show no error.
		if (tInvocationName.getText().length() < 1 && tCommandEntry.getText().length() < 1 && tLabel.getText().length() < 1){
			setErrorMessage(null);
			return true;
		}
		
		Table table = tableWithButtons.getTable();
		int idx = table.getSelectionIndex();
		// If the fields exactly match the selected row (case-sensitive and untrimmed), the entry
		// is accepted without the duplicate checks, so a row that was just selected is not
		// reported as its own duplicate.
		if(idx > -1) {
			TableItem tableItem = table.getItem(idx);
			String invname = tableItem.getText(INVOCATION_NAME_COLUMN);
			String cmd = tableItem.getText(COMMAND_COLUMN);
			String label = tableItem.getText(LABEL_COLUMN);
			if (invname.compareTo(tInvocationName.getText()) == 0   
				&& cmd.compareTo(tCommandEntry.getText()) == 0 
				&& label.compareTo(tLabel.getText()) == 0) {
					setErrorMessage(null);
					return true;
			}
		}
		
		String typeName = tInvocationName.getText().trim();
		// All three fields must be non-blank, the invocation name must contain no dot, and it must
		// pass JavaConventions as a Java type name. For example, CL1 passes and 1CL fails.
		if (typeName == null || typeName.length() == 0 || tCommandEntry.getText().trim().length() == 0 || tLabel.getText().trim().length() == 0)
		{
			setErrorMessage(WFPropResourceBundle.E_FIELD_CANNOT_BE_BLANK);
			allValid = false;
		}
		else if (typeName.indexOf('.') != -1)
		{
			setErrorMessage(WFResourceBundle.E_INPUT_INVALID);
			allValid = false;
		}
		else
		{
			IStatus val = JavaConventions.validateJavaTypeName(typeName);
			if (val.getSeverity() == IStatus.ERROR)
			{
				setErrorMessage(WFResourceBundle.E_INPUT_INVALID);
				allValid = false;
			}
		}

		// validate in Project first
		{
			// A name already used by any of the definition's commands is rejected, using an exact,
			// case-sensitive comparison.
			if (allValid && wfDefinition != null)
			{
				Vector prjCl = wfDefinition.getClCommands();
				for (int i = 0; prjCl != null && i < prjCl.size(); i++)
				{
					ICLCommand cl = (ICLCommand) prjCl.get(i);
					String invname = cl.getInvocationName();
					if (invname.compareTo(typeName) == 0)
					{
						setErrorMessage(WFResourceBundle.E_DUP_INVOCATION_NAME_PRJ);
						allValid = false;
						break;
					}
				}
			}
		}

		// validate in mapping table
		if (allValid)
		{
			table = tableWithButtons.getTable();
			int dupIndex = -1;
			for (int i = 0; i < table.getItemCount(); i++)
			{
				TableItem tableItem = table.getItem(i);
				String invname = tableItem.getText(INVOCATION_NAME_COLUMN);
				if (invname.compareTo(typeName) == 0)
				{
					dupIndex = i;
				}
			}
			
			// Only the last matching row is kept. If that row is the selected one, the entry is
			// valid as a modification, but Add is disabled.
			if (dupIndex >= 0)
			{
				if (dupIndex == table.getSelectionIndex())
				{
					if (pbAdd != null) pbAdd.setEnabled(false);
				} 
				
				else
				{
					setErrorMessage(WFResourceBundle.E_INVALID_INVOCATION_NAME);
					allValid = false;
				}
			}
		}

		if (allValid)
		{
			setErrorMessage(null);
		}
		return allValid;
	}

	/**
	 * Programmatic text does not trigger the key listeners, so no label or invocation name
	 * defaults and no validation run; callers can call setButtonsState afterwards.
	 */
	public void setCommandEntry(String text){
		tCommandEntry.setText(text);
	}

	public void setInvocationName(String text)
	{
		tInvocationName.setText(text);
	}

	public void setLabel(String text)
	{
		tLabel.setText(text);
	}
	
	/**
	 * setSelection fires no selection event, so the signon field states are not updated; callers
	 * must keep exactly one radio button selected and call setSignonControlsState.
	 */
	public void setPrompt(boolean select)
	{
		rbPrompt.setSelection(select);
	}
	
	public void setSpecify(boolean select)
	{
		rbSpecify.setSelection(select);
	}
	
	/**
	 * Without a helper, messages are dropped, but validation still returns its result.
	 */
	private void setErrorMessage(String msg)
	{
		if (compositeHelper != null)
		{
			compositeHelper.setErrorMessage(msg);
		}
	}

	private String getErrorMessage()
	{
		if (compositeHelper != null)
		{
			compositeHelper.getErrorMessage();
		}
		return null;
	}

	private void setMessage(String msg)
	{
		if (compositeHelper != null)
		{
			compositeHelper.setMessage(msg);
		}
	}

	/**
	 * Stores the name and shows it in the read-only field once the controls exist.
	 */
	public void setProjectName(String obj) {
		fprojectName = obj;
		if (tProjectName != null)
		{
			tProjectName.setText(obj);
		}
	}
	
	/**
	 * Used by retrieveSignonInfo outside the add wizard, so it must be set before Specify is
	 * chosen or processDone runs in order to supply signon defaults.
	 */
	public void setConnection(IBMiConnection conn)
	{
		iConn = conn;
	}
	
	public IBMiConnection getConnectionInfo()
	{
		return iConn;
	}

}
