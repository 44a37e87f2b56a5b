package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSObjectPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public abstract class AbstractNewQSYSObjectWizardMainPage extends AbstractSystemWizardPage implements SelectionListener,
		IQSYSObjectPromptListener, Listener {

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	// GUI widgets
	/** A combo box for choosing a IBM i system connection */
	protected IBMiConnectionCombo connPrompt;
	/** Object prompt, either a QSYS object prompt or a library prompt. */
	protected QSYSBasePrompt entryObjPrompt = null;
	/** A text field for entering the new object's text description */
	protected Text entryObjText;
	/** A label showing the command that will be run */
	protected Label commandSoFar;
	
	// Internal state
	protected IHost connection; // Connection
	protected SystemMessage errorMessage = null; // The most recent error message from the object prompt
	// Initial values set by the wizard
	/** Initial value for the library */
	protected String inpLib;
	/** Initial value for the object */
	protected String inpObj;
	/** Initial value for the new object's text description */
	protected String inpText;
	
	 // Attribute to return to driver
	/** New value for the library */
	protected String newLib;
	/** New value for the object */
	protected String newObj;
	/** New value for the object's text description */
	protected String newText;

	// Derived/calculated attribute
	/** The command string */
	protected String commandString;
	/** This page's part of the command string */
	protected String cmdStringDelta;

	/** Default value of CMD command parameter */
	public static final String CMDDFT = "*CMDDFT"; //$NON-NLS-1$
	/** Default value of CMD command parameter */
	public static final String[] CMDDFT_ARRAY = { CMDDFT };

	/**
	 * Constructor
	 */
	public AbstractNewQSYSObjectWizardMainPage(Wizard wizard, IHost connection, String pageID,
			String title, String description,	String helpID) {
		super(wizard, pageID, title, description);
		setHelp("com.ibm.etools.iseries.rse.ui." + helpID); //$NON-NLS-1$
		this.connection = connection;
	}

	/**
	 * Return the AbstractNewQSYSObjectWizard to which this page belongs.
	 */
	protected AbstractNewQSYSObjectWizard getOurWizard() {
		return (AbstractNewQSYSObjectWizard) getWizard();
	}
	
	/**
	 * Method to be implemented to create and return the widget for
	 * entering the object(s).
	 */
	protected abstract QSYSBasePrompt getObjectPrompt(Composite parent, int ncolumns);
	
	/**
	 * Method to be implemented to return the text description field's label
	 */
	protected abstract String getTextLabel();
	/**
	 * Method to be implemented to return the text description field's tooltip
	 */
	protected abstract String getTextTooltip();

	/**
	 * A convenience method to avoid the need for a cast from QSYSBasePrompt
	 * to QSYSObjectPrompt when this widget knows we're using a QSYSObjectPrompt.
	 * @return entryObjPrompt as a QSYSObjectPrompt
	 */
	protected QSYSObjectPrompt getObjectPrompt() {
		return (QSYSObjectPrompt)entryObjPrompt;
	}
	/**
	 * A convenience method to avoid the need for a cast from QSYSBasePrompt
	 * to QSYSLibraryPrompt when this widget knows we're using a QSYSLibraryPrompt.
	 * @return entryObjPrompt as a QSYSLibraryPrompt
	 */
	protected QSYSLibraryPrompt getLibraryPrompt() {
		return (QSYSLibraryPrompt)entryObjPrompt;
	}

	/**
	 * Called by wizard when user selects a new connection on the contained 
	 * connection selection prompt.
	 */
	public void setConnection(IHost connection) {
		this.connection = connection;
		if (entryObjPrompt != null) {
			entryObjPrompt.setHost(connection);
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				QSYSObjectPrompt objPrompt = (QSYSObjectPrompt)entryObjPrompt;
				// Browse buttons are re-enabled only for combos that are still enabled. This keeps
				// containers disabled through disableContainerPrompts locked when the connection
				// changes.
				if (objPrompt.getLibraryCombo().isEnabled())
					objPrompt.getLibraryBrowseButton().setEnabled(true);
				if (objPrompt.getObjectCombo().isEnabled())
					objPrompt.getObjectBrowseButton().setEnabled(true);
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				QSYSLibraryPrompt libPrompt = (QSYSLibraryPrompt)entryObjPrompt;
				if (libPrompt.getCombo().isEnabled()) {
					libPrompt.getBrowseButton().setEnabled(true);
				}
			}
		}
	}
	/**
	 * Sets the initial library name, and updates the prompt if it already exists.
	 */
	public void setLibraryName(String lib) {
		inpLib = lib;
		if (entryObjPrompt != null) {
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				((QSYSObjectPrompt)entryObjPrompt).setLibraryName(lib);
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				((QSYSLibraryPrompt)entryObjPrompt).setLibraryName(lib);
			}
		}
	}
	/**
	 * Sets the initial object name, and updates the prompt if it already exists.
	 */
	public void setObjectName(String file) {
		inpObj = file;
		if ((entryObjPrompt != null) && (entryObjPrompt instanceof QSYSObjectPrompt))
			((QSYSObjectPrompt)entryObjPrompt).setObjectName(file);
	}
	/**
	 * Sets the initial text description, and updates the text field if it already exists.
	 */
	public void setObjectText(String text) {
		inpText = text;
		if (entryObjText != null)
			entryObjText.setText(text);
	}

	/**
	 * Create the contents of this wizard page.
	 * @param parent the parent composite
	 * @return the composite holding the page's prompts
	 */
	public Control createContents(Composite parent) {
		int nbrColumns = 2;
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;		
      
		if (this.connection == null) {
			connPrompt = new IBMiConnectionCombo(composite_prompts);
			((GridData)connPrompt.getLayoutData()).horizontalSpan = nbrColumns;
		}
		
		entryObjPrompt = getObjectPrompt(composite_prompts, nbrColumns);
		// Show the browse button(s)
		entryObjPrompt.showBrowseButton(true);		
		entryObjPrompt.setHost(connection);
		((GridData)entryObjPrompt.getLayoutData()).horizontalSpan = nbrColumns;
		
		populateControls(composite_prompts, nbrColumns);

		addFillerLine(composite_prompts, nbrColumns);
		entryObjText = SystemWidgetHelpers.createLabeledTextField(
				composite_prompts,
				null, // No listener
				getTextLabel(),
				getTextTooltip());
		// A description is limited to 50 characters in the text field.
		entryObjText.setTextLimit(50);
		((GridData)(entryObjText.getLayoutData())).widthHint = 250;
		
		addGrowableFillerLine(composite_prompts, nbrColumns);
		addSeparatorLine(composite_prompts, nbrColumns);

		// Add the "Command String so far area"
		 commandSoFar = SystemWidgetHelpers.createCommandStatusLine(composite_prompts, nbrColumns,3);
		((GridData)commandSoFar.getLayoutData()).widthHint = 350;

		// Following the initialization of the IBM i Connection Prompt (combo),
		// force assignment of the host.
		if (connPrompt != null) {
			// When no connection was passed in, the combo's current host is taken as the
			// connection. The wizard is told only when the host is non-null, so the browse buttons
			// can be disabled below while it stays null.
			connection = connPrompt.getHost();
			if (connection != null) {
				getOurWizard().setConnection(connection);
			}
		}
		
		// Subclass preparation runs after the connection is resolved but before the initial
		// library and object values are applied. Any values the subclass sets here can therefore
		// be overwritten by inpLib and inpObj.
		prepareControls();
		
		// Furthermore, if connection is null, disable the browse button(s)...
		if (connection == null) {
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				((QSYSObjectPrompt)entryObjPrompt).getLibraryBrowseButton().setEnabled(false);
				((QSYSObjectPrompt)entryObjPrompt).getObjectBrowseButton().setEnabled(false);
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				((QSYSLibraryPrompt)entryObjPrompt).getBrowseButton().setEnabled(false);
			}
		}

		// Following the initialization process, force assignments of 
		// the library and object prompts.

		if (inpLib != null) {
			// Initial values are applied after the prompts exist. The setters can also be called
			// earlier, because they store the value in the inp fields and push it to the prompt
			// only once it has been created.
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				((QSYSObjectPrompt)entryObjPrompt).setLibraryName(inpLib);
				// Unless the wizard has directed us to keep the container prompts enabled, disable them now
				if (getOurWizard().disableContainerPrompts()) {
					((QSYSObjectPrompt)entryObjPrompt).getLibraryCombo().setEnabled(false);
			 		((QSYSObjectPrompt)entryObjPrompt).getLibraryBrowseButton().setEnabled(false);
				}
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				((QSYSLibraryPrompt)entryObjPrompt).setLibraryName(inpLib);
			}
		}
		
		if ((inpObj != null) && (entryObjPrompt instanceof QSYSObjectPrompt))				
			((QSYSObjectPrompt)entryObjPrompt).setObjectName(inpObj);
		if (inpText != null)
			entryObjText.setText(inpText);
		
		// Install listeners to cause validation and command building as user selects things.
		if (connPrompt != null)
			connPrompt.addSelectionListener(this);
		// Change listeners are installed only after the initial values are set, so setting those
		// values does not fire validation callbacks during construction.
		if (entryObjPrompt instanceof QSYSObjectPrompt) {
			((QSYSObjectPrompt)entryObjPrompt).setObjectChangeListener(this);
		} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
			((QSYSLibraryPrompt)entryObjPrompt).setLibraryChangeListener(this);
		}
		entryObjText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateTextInput();
			}
		});
		
		// The command line is built and completion is computed once here. Listeners fire only on
		// later user changes.
		buildCommandString();
		setPageComplete(isPageComplete());
		SystemWidgetHelpers.lineUpPrompts(composite_prompts);
		sizeControls(composite_prompts, nbrColumns);
		return composite_prompts;
	}

	protected abstract void sizeControls(Composite parent, int ncolumns);

	/**
	 * Prepares the page's controls after they have been created.
	 */
	protected abstract void prepareControls();
	
	protected abstract void populateControls(Composite parent, int ncolumns);
		
	/**
	 * Returns the initial focus control for this page.
	 * @return the focus control object
	 */
	protected Control getInitialFocusControl() {
		return entryObjPrompt.getCombo();
	}
	
	/**
	 * Listener callback; rebuilds the command string and updates page completion.
	 */
	public void handleEvent(Event e) {
		Widget widget = e.widget;
		buildCommandString();
		setPageComplete(isPageComplete());
	}
	// ---------------------------------------
	// SELECTLISTENER METHODS
	// ---------------------------------------	
	/**
	 * Event listener interface method.
	 * Callback from combo boxes when user has selected an IBM i system connection
	 */
	public void widgetSelected(SelectionEvent event) {
		Object src = event.getSource();
		// connPrompt is non-null here, because this listener is added only when the combo was
		// created. A null host leaves the wizard's connection unchanged.
		if (src == connPrompt.getCombo()) {
			// Resolve any ambiguity in connection choice, & deal with null
			// This also makes sure a connection is set before changing the
			// other prompts, thus allowing them to show content
			IHost newConn = connPrompt.getHost();
			if (newConn != null) {
				getOurWizard().setConnection(newConn);
			}
		}
		buildCommandString();
		setPageComplete(isPageComplete());
	}
	
	/**
	 * Event listener interface method.
	 * Callback from combo boxes when user has defaulted selected an IBM i system connection
	 */
	public void widgetDefaultSelected(SelectionEvent event) {}

	// ---------------------------------------
	// COMMAND STRING BUILDERS/UTILITES
	// ---------------------------------------
	/**
	 * Builds the full command string from this page's part and the second page's part,
	 * and shows it in the command status line.
	 * @return the command string
	 */
	protected String buildCommandString() {
		// Page2's cmd wants to be added to ours, if possible.
		String page2CmdDelta = getOurWizard().getPage2().getCommandStringDelta();
		// The second page's part is appended only when it is non-null, so the first build can run
		// before that page has produced a delta.
		if (page2CmdDelta != null) {
			commandString = buildOurCommandStringDelta() + " " + page2CmdDelta; //$NON-NLS-1$
		} else {
			commandString = buildOurCommandStringDelta();
		}
		commandSoFar.setText(commandString);
		return commandString;
	}

	protected String buildOurCommandStringDelta() {
		if (entryObjPrompt instanceof QSYSObjectPrompt) {
			QSYSObjectPrompt objPrompt = (QSYSObjectPrompt)entryObjPrompt;
			// The subclass start string is expected to open a parameter, since this line closes it
			// with ")"; for library MYLIB and object DA1 this gives the start string followed by
			// "MYLIB/DA1)".
			cmdStringDelta = getCommandStart() +	objPrompt.getLibraryName() + "/" + objPrompt.getObjectName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
			cmdStringDelta = getCommandStart() + ((QSYSLibraryPrompt)entryObjPrompt).getLibraryName() + ")"; //$NON-NLS-1$
		}
		// A null subclass part adds nothing, but a non-null one is joined with a single space. If
		// neither prompt type matched above, cmdStringDelta keeps its previous value and this
		// append builds on it.
		String cmdStringDelta2 = buildCommandStringDelta();
		if (cmdStringDelta2 != null)
			cmdStringDelta += " " + cmdStringDelta2; //$NON-NLS-1$
		
		// If appropriate, build TEXT parameter...
		String text = entryObjText.getText().trim();
		// The trimmed description goes through ClSyntax.quote with 25 as its first argument. If
		// quoting throws, the exception is ignored and the trimmed text is used unquoted, so an
		// error here never stops the command from being built.
		try {
			text = ClSyntax.quote(25, text);
		} catch (SystemMessageException e) {
		}
		// An empty description adds no TEXT parameter at all, so the command does not carry an
		// empty TEXT().
		if (text.length() > 0)
			cmdStringDelta += " TEXT(" + text + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		return cmdStringDelta;
	}

	protected abstract String getCommandStart();

	protected abstract String buildCommandStringDelta();

	// ---------------------------------------
	// QSYSOBJECTPROMPTLISTENER (LISTENER FOR PROMPT VALIDATION) METHODS
	// ---------------------------------------	
	/**
	 * Interface method implementation.
	 * Callback from the prompt when the library name has changed.
	 */
	public void libraryNameChanged(SystemMessage error) {
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}
	/**
	 * Interface method implementation.
	 * Callback from the prompt when the object name has changed.
	 */
	public void objectNameChanged(SystemMessage error) {
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}	

	/**
	 * Method which validates the input, and returns the result as errorMessage.
	 * This method may additionally adjust the command string.
	 */
	protected SystemMessage validateTextInput() {
		// Validate the text input by just rebuilding the command
		buildCommandString();
		return errorMessage;
	}

	
	// ---------------------------------------
	// VALIDATION/FINISH-RELATED METHODS
	// ---------------------------------------	
	
	/**
	 * Method called by wizard when this page should validate entries.
	 * If this method returns true, the wizard is allowed to finish and
	 * then the command is run.
	 */
	public boolean performFinish() {
		// Initialize status data...
		errorMessage = null;
		clearErrorMessage();
		
		// The subclass checks run first and may set errorMessage. The library and object checks
		// below run only when errorMessage is still null, and report through the
		// libraryNameChanged and objectNameChanged callbacks.
		Control controlInError = performFinishValidation(); // Subclass performs
		
		// Library prompt
		if (errorMessage == null) {
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				((QSYSObjectPrompt)entryObjPrompt).validateLibInput();
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				((QSYSLibraryPrompt)entryObjPrompt).validateLibInput();
			}
			// Any error after validateLibInput came from the library check, so focus goes to the
			// prompt's combo.
			if (errorMessage != null) 
				controlInError = entryObjPrompt.getCombo();
		}
		
		// Object prompt.  Skip if the object combo is disabled.
		if (errorMessage == null) {
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				QSYSObjectPrompt objPrompt = getObjectPrompt();
				// A disabled object combo is not validated, so a fixed object name never blocks
				// Finish.
				if (objPrompt.getObjectCombo().isEnabled())
				 objPrompt.validateObjInput();
			}
		}
		setPageComplete(errorMessage == null);
		if (errorMessage == null)  {
			buildCommandString();  // just in case
			if (entryObjPrompt instanceof QSYSObjectPrompt) {
				newLib = ((QSYSObjectPrompt)entryObjPrompt).getLibraryName();
				newObj = ((QSYSObjectPrompt)entryObjPrompt).getObjectName();
			} else if (entryObjPrompt instanceof QSYSLibraryPrompt) {
				newLib = ((QSYSLibraryPrompt)entryObjPrompt).getLibraryName();
				// For a library-only prompt, the object name returned to the wizard is the library
				// name itself.
				newObj = newLib;
			}
			newText = entryObjText.getText().trim(); 
			// The entry history is updated only after validation succeeds.
			entryObjPrompt.updateHistory();
		} else if (controlInError != null) {
			setFocus(controlInError);
		}
	    
		if (errorMessage == null)
			return true;
		else
			return false;
	}

	private String internalGetLibraryName() {
		if (entryObjPrompt instanceof QSYSObjectPrompt) {
			return ((QSYSObjectPrompt)entryObjPrompt).getLibraryName();				
		} else  {
			// Any prompt that is not a QSYSObjectPrompt is cast to QSYSLibraryPrompt.
			return ((QSYSLibraryPrompt)entryObjPrompt).getLibraryName();				
		}	
	}

	private String internalGetObjectName() {
		if (entryObjPrompt instanceof QSYSObjectPrompt) {
			return ((QSYSObjectPrompt)entryObjPrompt).getObjectName();
		} else {
			// A library-only prompt returns a single space, which has non-zero length, so the
			// object-name check in isPageComplete always passes for it.
			return " ";
		}
	}

	protected abstract Control performFinishValidation();

	/**
	 * Override of this parent method to decide when Finish button is ungreyed.
	 * The result is false if an error message is active, if the subclass check
	 * internalIsPageComplete() fails, if the library or object name is empty,
	 * or if no connection is selected.
	 */
	public boolean isPageComplete() {
		// The cheaper error and subclass checks run first, and the names are read only when those
		// pass. The connection combo is consulted only if it exists.
		boolean ok = ((errorMessage == null) && (internalIsPageComplete()));
		if (ok) {
			String l = internalGetLibraryName();
			String o = internalGetObjectName();
			ok = (l.length() > 0) && (o.length() > 0);
		}
		
		// Check the connection last
		if (ok && connPrompt != null) {
			ok = connPrompt.getHost() != null;
		}
		return ok;
	}
	protected abstract boolean internalIsPageComplete();

	/**
	 * Rebuilds the command string before the page is shown.
	 */	
	public void setVisible(boolean visible) {
		// The command is rebuilt before the page is shown, so changes made on the second page
		// appear in the command line.
		if (visible)
			buildCommandString();
		super.setVisible(visible);
	}

	// ---------------------------------------
	// ACCESSOR/MUTATOR METHODS
	// ---------------------------------------	

	/**
	 * Return the host that this page represents
	 */
	public IHost getConnection() {
		return connection;
	}

	/**
	 * Return the command string represented by all components on this
	 * wizard page
	 */
	public String getCommandString() {
		return commandString;
	}
	
	/**
	 * Returns the selected library
	 */
	public String getLibraryName() {
		return newLib;
	}
	
	/**
	 * Returns the selected object
	 */
	public String getObjectName() {
		return newObj;
	}

	/**
	 * Returns the entered text.
	 */
	public String getObjectText() {
		return newText;
	}
	
	protected String getCommandStringDelta() {
		return cmdStringDelta;
	}
	
	// ---------------------
	// UTILITY METHODS
	// ---------------------

  public static Label createRigidFillerLabel(Composite parent, int ncolumns)
  {
  	Label label = SystemWidgetHelpers.createRigidFillerLabel(parent, ncolumns, -1);
  	return label;
  }
}
