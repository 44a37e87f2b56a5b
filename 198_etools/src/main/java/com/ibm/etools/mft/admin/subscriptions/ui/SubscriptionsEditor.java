/*
 * Builds an editor that lets the user filter subscriptions by topic, broker, user, subscription
 * point and a registration date range, then runs the query on a SubscriptionsModel and shows the
 * results in a table. createPartControl lays out two rows of criteria above the table. The query
 * button calls sendQuery, which checks both dates through queryIsValid. It reads each field
 * through a getter that turns the default placeholder text into an empty string, then runs the
 * model query inside a progress runnable. Model events reaching adminModelChanged either refresh
 * the title image or rebuild the broker list. dateFormat is only set in createPartControl, so date
 * parsing and validation depend on the controls having been created first.
 */
package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.subscriptions.model.BASubscriptionsMessages;
import com.ibm.etools.mft.admin.subscriptions.model.ISubscriptionsConstants;
import com.ibm.etools.mft.admin.subscriptions.model.SubscriptionsModel;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.BASortUtil;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Subscriptions editor.
 */
public class SubscriptionsEditor 
	extends AdminConsoleEditor 
	implements IMBDANavigObjectConstants, 
			   IMBDANavigModelListener,
			   ISubscriptionsConstants
{
	//--------------------------------------------------------------------------
	//----------------------------   INSTANCE DATA   ---------------------------
	//--------------------------------------------------------------------------

	private Text    topicsText;
	private Text    usersText;
	private Text    subPointsText;
	/**
	 * The two registration date fields bound the query range; empty text or the default
	 * placeholder means that side has no bound.
	 */
	private Text    registrationDate1Text;
	private Text    registrationDate2Text;
	private Combo   brokersCombo;
	/**
	 * Created last in createPartControl; getActionRelatedViewers and dispose dereference it, so
	 * they rely on the controls having been built.
	 */
	private SubscriptionsListViewer listViewer;
	/**
	 * A non-lenient long date formatter shared by getGregorianCalendar and dateIsValid, so
	 * validation and conversion accept exactly the same strings.
	 */
	private DateFormat dateFormat;

	//--------------------------------------------------------------------------
	//--------------------   MISC (DIRTY, SAVE, INIT ...)   --------------------
	//--------------------------------------------------------------------------

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus()
	{
	}	   
	
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor)
	{
	}	   
    	

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs()
	{
	}	   


	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty()
	{
		// doSave and doSaveAs are empty and the editor holds no editable state, so it never
		// reports unsaved changes.
		return false;
	}


	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed()
	{
		return false;
	}




	//--------------------------------------------------------------------------
	//----------------------------   UI CREATION   -----------------------------
	//--------------------------------------------------------------------------

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent)
	{
		// help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIDs.SUBSCRIPTIONS_EDITOR);
		
	    // Top level layout
	    GridLayout layout = new GridLayout();
		// One column, so the title area and the body stack vertically.
		layout.numColumns = 1;
		parent.setLayout(layout);
    
	    // Title composite
	    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.heightHint = 20;
		Composite titleComposite = new Composite(parent, SWT.NONE);
		titleComposite.setLayoutData(gridData);
		
	    // Title composite layout
	    layout = new GridLayout();
		layout.numColumns = 1;
		titleComposite.setLayout(layout);

		// Title label
	    gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
	    Label label = new Label(titleComposite,SWT.CENTER|SWT.FLAT);
	    
	    label.setText(SUBSCRIPTION_TITLE); 
	    label.setLayoutData(gridData);

	    // Body contents (criteria + results viewer)
	    gridData = new GridData(GridData.FILL_BOTH);
		// The body holds both criteria rows and the results table; FILL_BOTH lets the table take
		// the remaining space.
		Composite bodyComposite = new Composite(parent,SWT.BORDER);
		bodyComposite.setLayoutData(gridData);

		// Body composite layout
	    layout = new GridLayout();
		layout.numColumns = 1;
		bodyComposite.setLayout(layout);
		
		// Criteria row one
        gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.heightHint = 45;
        Composite criteriaRowOneComposite = new Composite(bodyComposite, SWT.NONE);
        criteriaRowOneComposite.setLayoutData(gridData);
   
        // Criteria row one layout
        layout = new GridLayout();
        // Four columns, so the eight cells added below (topic label and field, broker label and
        // combo, user label and field, subpoint label and field) wrap into two rows of two
        // label/control pairs.
        layout.numColumns = 4;
        layout.horizontalSpacing = 10;
        layout.verticalSpacing = 10;
        layout.makeColumnsEqualWidth = false;
        criteriaRowOneComposite.setLayout(layout);

		// Criteria row two
        gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.heightHint = 25;
        Composite criteriaRowTwoComposite = new Composite(bodyComposite,SWT.NONE);
        criteriaRowTwoComposite.setLayoutData(gridData);
   
        // Criteria row two layout
        layout = new GridLayout();
        // Six columns match the six cells added below: date label, first date, "and" label, second
        // date, format hint label and query button.
        layout.numColumns = 6;
        layout.horizontalSpacing = 5;
        layout.verticalSpacing = 10;
        layout.makeColumnsEqualWidth = false;
        criteriaRowTwoComposite.setLayout(layout);
    	
		
		// Topics row
	    gridData = new GridData();
		createLabel(criteriaRowOneComposite,TOPIC_SELECTION_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
		topicsText = createEditText(criteriaRowOneComposite, TOPIC_SELECTION_DEFAULT, gridData);

		// Brokers row
	    gridData = new GridData();
		createLabel(criteriaRowOneComposite,BROKER_SELECTION_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL|GridData.VERTICAL_ALIGN_CENTER);
		brokersCombo = createCombo(criteriaRowOneComposite, gridData);
		// Must follow createCombo, because it fills brokersCombo from the domain's deployed
		// brokers.
		populateBrokerList();

		// Users row
	    gridData = new GridData();
		createLabel(criteriaRowOneComposite,USER_SELECTION_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
		usersText = createEditText(criteriaRowOneComposite,USER_SELECTION_DEFAULT, gridData);

		// Subpoints row
	    gridData = new GridData();
		createLabel(criteriaRowOneComposite,SUBPOINT_SELECTION_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
		subPointsText = createEditText(criteriaRowOneComposite,SUBPOINT_SELECTION_DEFAULT, gridData);

		// Registration date row - date 1
		gridData = new GridData();
		createLabel(criteriaRowTwoComposite,REG_DATE_SELECTION_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
		registrationDate1Text = createEditText(criteriaRowTwoComposite,REG_DATE_SELECTION_DEFAULT, gridData);

		// Registration date row - label
		gridData = new GridData();
		gridData.widthHint = 30;
		createLabel(criteriaRowTwoComposite,AND_LABEL, gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
		registrationDate2Text = createEditText(criteriaRowTwoComposite,REG_DATE_SELECTION_DEFAULT, gridData);
		
		// Registration date row - format label
		gridData = new GridData();
		// Non-lenient parsing rejects out-of-range values such as a day of 32 instead of rolling
		// them into the next month.
		dateFormat = MbdaDateUtil.getLongDateFormatter();
        dateFormat.setLenient(false);
        // Formatting the current date gives the user a live example of the expected date format in
        // the hint label.
        String formatsString = dateFormat.format(new Date());
		createLabel(criteriaRowTwoComposite,
			BASubscriptionsMessages.getInstance().format("Admin.console.editor.subscriptions.format.label", formatsString),
			gridData);

		// Query button
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.widthHint=90;
		// A null label leaves the button with only its icon and tooltip.
		Button queryButton = createQueryButton(criteriaRowTwoComposite, null, gridData);
		
		queryButton.addSelectionListener(
			new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent event)
				{
					sendQuery();
				}
			});
		
		
		// Table
		gridData = new GridData(GridData.FILL_BOTH);
		Table table = new Table(
			bodyComposite, 
			SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		table.addKeyListener(
			new KeyAdapter()
			{
				public void keyPressed(KeyEvent event)
				{
					// Key presses in the table are forwarded to the action group of the selection
					// action contributor.
					handleKeyPressed(event);
				}
			});
		// The viewer sets the model as its input and registers itself as a model listener, which
		// is why dispose must dispose it.
		listViewer = new SubscriptionsListViewer(table, getSubscriptionModel());
		// Makes the table's selection visible to the workbench, so site-level actions act on the
		// selected subscriptions.
		getSite().setSelectionProvider(listViewer.getViewer());
	}




	//--------------------------------------------------------------------------
	//----------------------------   UI UTILITIES   ----------------------------
	//--------------------------------------------------------------------------

	/**
	 * Create a label.
	 */
	private Label createLabel(Composite parent,String labelText, GridData gridData)
	{
		Label label = new Label(parent,SWT.WRAP);
		label.setLayoutData(gridData);
		label.setText(labelText);

		return label;
	}


	/**
	 * Create a text edit field.
	 */
	private Text createEditText(Composite parent,String text, GridData gridData) 
	{
		Text editText = new Text(parent,
			SWT.SINGLE | SWT.BORDER | SWT.WRAP);
		
		editText.setLayoutData(gridData);
		// A null default leaves the field empty.
		if (text!= null) editText.setText(text);

		return editText;
	}


	/**
	 * Create a button.
	 */
	private Button createQueryButton(Composite parent,String labelText, GridData gridData)
	{
		Button button = new Button(parent, SWT.BORDER|SWT.WRAP);
		button.setLayoutData(gridData);
		button.setImage(AdminConsolePluginUtil.getIconImage("full/etool16/submitquery_misc"));
		button.setToolTipText(REFRESH_BUTTON_LABEL);
		
		if (labelText != null) {button.setText(labelText);}

		return button;
	}


	/**
	 * Create a combo box.
	 */
	private Combo createCombo(Composite parent, GridData gridData)
	{
		// READ_ONLY limits the text to the listed entries, so getBroker only ever sees the default
		// entry or a broker name.
		Combo combo = new Combo(parent,SWT.DROP_DOWN|SWT.READ_ONLY);
		combo.setLayoutData(gridData);
		
		return combo;
	}

	
	/**
	 * Add the broker names to the combo backing the Select by Broker Name choice.
	 */
	private void populateBrokerList()
	{
		// Clearing first lets this run again on domain events without duplicating entries.
		brokersCombo.removeAll();
		// The default entry is added before sorting, so it always stays at index 0 above the
		// sorted broker names.
		brokersCombo.add(BROKER_SELECTION_DEFAULT);

		List deployedBrokers = 
			getSubscriptionModel().getDomainControler().getDomain().
				getBrokerTopology().getDeployedBrokers();

		// The array is sized from the list and filled by a running index, so every deployed broker
		// gets exactly one slot.
		String[] arrBrokerNames = new String[deployedBrokers.size()];

		Iterator iterDeployedBrokers = deployedBrokers.iterator();
		int n = 0;
		while (iterDeployedBrokers.hasNext())
		{
			arrBrokerNames[n++] = ((Broker)iterDeployedBrokers.next()).getName();
		}

		BASortUtil.sort(arrBrokerNames);
		for (int i = 0; i < arrBrokerNames.length; i++)
		{
			brokersCombo.add(arrBrokerNames[i]);
		}
		// Reselecting index 0 after each rebuild resets any earlier broker choice to "no broker
		// filter".
		brokersCombo.select(0);
	}

	
	final void sendQuery()
	{
		// When a date is invalid, queryIsValid has already shown an error dialog and no query
		// runs.
		if (queryIsValid())
		{
			// Reload the subscriptions
			final SubscriptionsModel model = getSubscriptionModel();

			// All criteria are read here, before the runnable is built, so the runnable uses only
			// these final copies and never touches the widgets.
			final String topic            = getTopic(); 
			final String broker           = getBroker(); 
			final String user             = getUser(); 
			final String subPoint         = getSubPoint();
			// Null means no lower bound, for example when the field still holds
			// REG_DATE_SELECTION_DEFAULT.
			final GregorianCalendar startDate = 
				getGregorianCalendar(registrationDate1Text.getText().trim());
			final GregorianCalendar endDate = 
				getGregorianCalendar(registrationDate2Text.getText().trim()); 

			IRunnableWithProgress runnable = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor actionProgressMonitor) 
					throws InvocationTargetException, InterruptedException
				{
					model.setProgressMonitor(actionProgressMonitor);
	    			// A 100-unit task is started, 5 units are marked straight away, and done()
	    			// after the query completes the task whatever is left.
	    			actionProgressMonitor.beginTask(
	    				USER_ACTION_REQUEST, 100);
	    			int work = 5;
	    			actionProgressMonitor.worked(work);
			
					// Run the query on the subscriptions model
					model.sendQuery(topic, broker, user, subPoint, startDate, endDate);
					actionProgressMonitor.done();
				}
			};

			run(true, false, runnable);
		}
	}
	
	

	//--------------------------------------------------------------------------
	//---------------------------   EVENTS HANDLING   --------------------------
	//--------------------------------------------------------------------------

	/**
	 * @see IMBDANavigModelListener#adminModelChanged(BAEventObject event)
	 */
	public void adminModelChanged(BAEventObject event)
	{
		Trace.traceEnterMethod("SubscriptionsEditor.adminModelChanged(...)");
		Trace.traceInfo("Editor=" + getTitle());
		Trace.traceInfo("Event =" + event);	

		// Handle global processing for any editor
		switch (event.getNature())
		{
			// CMP level event handling
			case 1:
				// Events of nature 1 are cast to MBDAElementEvent and handled; events of any other
				// nature are ignored.
				processModelCMPEvent((MBDAElementEvent)event);
				break;
			default: 
		}

		Trace.traceExitMethod("SubscriptionsEditor.adminModelChanged(...)");
	}
	
	
	/**
	 * Handle model CMP level events.
	 * @param event MBDAElementEvent event.
	 */
	private void processModelCMPEvent(MBDAElementEvent event)
	{
		// The model that raised the event, compared by identity below with this editor's own
		// model.
		BAWorkbenchModel model = event.getMBDAElement().getBAModel();
		switch (event.getType())
		{
			case 11:
				// Change on the subscriptions model linked to this editor
				if (model == this.getModel())
				{
					// Only changes to this editor's own model update the title image from the
					// current subscription list.
					updateTitleImage(getSubscriptionModel().getSubscriptions());
				}
				break;
			default:
				// Domain or broker changes coming from the domain model
				if (model instanceof DomainModel)
				{	
					// Other event types matter only when they come from a DomainModel; navigation
					// object types 6 and 2 then rebuild the broker combo so it follows the
					// deployed brokers.
					int type = event.getNavigObject().getType();
					if (type == 6 || type == 2)
					{
						populateBrokerList();
					}
				}
				break;
		}
	}




	//--------------------------------------------------------------------------
	//-----------------------------   MODEL STUFF   ----------------------------
	//--------------------------------------------------------------------------

	/**
	 * Create proper model instance.
	 */
	public void createBAModel(DomainControler controler)
	{
		// getSubscriptionModel casts the model set here, so this must be the model that is
		// installed before it is used.
		setBAModel(new SubscriptionsModel(controler));
	}


	/**
	 * Build a gregorian calendar from a string.
	 */
	private GregorianCalendar getGregorianCalendar(String dateField)
	{
		// Null, empty or placeholder text (the placeholder matched ignoring case) returns null,
		// which the query treats as an open bound.
		if (dateField == null)
			{return null;}
		if (dateField.equals(""))
			{return null;}
		if (dateField.equalsIgnoreCase(REG_DATE_SELECTION_DEFAULT))
			{return null;}			
		
		Date dateGMT = null;
		try				
		{
			dateGMT = dateFormat.parse(dateField);
		}			
		catch (ParseException e)
		{
			dateGMT = null;
		}
		// On a parse failure this returns a calendar set to the current time. sendQuery only calls
		// this after dateIsValid has accepted the same trimmed text with the same formatter, so
		// that branch is not reached from there.
		GregorianCalendar calendar = new GregorianCalendar(); 
		if (dateGMT != null) 
		{
			calendar.setTime(dateGMT);
		}
		return calendar;
	}

	
	/**
	 * @return the brokersCombo
	 */
	private String getBroker()
	{
		// Each criterion getter trims the text and returns "" when it matches the default
		// placeholder, ignoring case. For example, leaving the combo on BROKER_SELECTION_DEFAULT
		// sends an empty broker to the model query.
		String broker = brokersCombo.getText().trim();
		if (broker.equalsIgnoreCase(BROKER_SELECTION_DEFAULT))
		{
			return "";
		}
		return broker;
	}
		
	/**
	 * @return the subPointsText
	 */
	private String getSubPoint()
	{
		// Same placeholder-to-empty mapping as getBroker, applied to the subscription point field.
		String subPoint = subPointsText.getText().trim();
		if (subPoint.equalsIgnoreCase(SUBPOINT_SELECTION_DEFAULT))
		{
			return "";
		}
		return subPoint;
	}

	/**
	 * @return the topicsText
	 */
	private String getTopic()
	{
		// Same mapping for the topic field: untouched default text becomes "".
		String topic = topicsText.getText().trim();
		if (topic.equalsIgnoreCase(TOPIC_SELECTION_DEFAULT))
		{
			return "";
		}
		return topic;
	}

	/**
	 * @return the usersText
	 */
	private String getUser()
	{
		// Same mapping for the user field.
		String user = usersText.getText().trim();
		if (user.equalsIgnoreCase(USER_SELECTION_DEFAULT))
		{
			return "";
		}
		return user;
	}


	/**
	 * Return the list of action related viewers i.e. the viewers
	 * of which content can depend on the selection made in 
	 * another viewer and allow functions such as copy and paste 
	 * or delete.
	 */
	public ArrayList getActionRelatedViewers()
	{
		// Built lazily on the first call and then reused; the field is inherited, and the first
		// call needs listViewer, so it must come after createPartControl.
		if (actionRelatedViewers == null)
		{
			actionRelatedViewers = new ArrayList<>();
			actionRelatedViewers.add(listViewer.getViewer());
		}
		
		return actionRelatedViewers;
	}


	/**
	 * Returns the reference to the subscriptions model linked to this editor.
	 */
	public SubscriptionsModel getSubscriptionModel()
	{
		// The cast holds because createBAModel installs a SubscriptionsModel.
		return (SubscriptionsModel) getModel();
	}


	/**
	 * Called when key pressed are detected in the table viewer
	 * 
	 * @param event The key event.
	 */
	protected void handleKeyPressed(KeyEvent event)
	{
		getSelectionActionContributor().getActionGroup().handleKeyPressed(event);
	}
	
	/**
	 * Compulsory for initialization of a new editor.
	 */
	public void init(
		IEditorSite site,
		IEditorInput input) 
		throws PartInitException 
	{
		// Other input types are rejected before the superclass stores the site and input.
		if (!(input instanceof SubscriptionsEditorInput))
		{
			throw new PartInitException(
				"Internal error in " + 
				getClass().getName() + 
				".init(); " + 
				"Invalid input");
		}
		
		super.init(site, input);
	}

    /**
     * Validate the query entered by the user.
     * @return true if both registration dates are valid.
     */
    private boolean queryIsValid()
    {
        boolean isValid = true;
        // Both dates must pass; because && short-circuits, the second date is not parsed when the
        // first fails, and either way only one error dialog is shown.
        isValid = dateIsValid(registrationDate1Text.getText().trim()) &&
            dateIsValid(registrationDate2Text.getText().trim());
        
        if (!isValid)
        {
            MessageDialog.openError(Display.getDefault().getActiveShell(),
                AdminConsolePluginUtil.getTitleMessagePlugin(),
                QUERY_ERROR_DATE);
        }              
        
        return isValid;
    }

    private boolean dateIsValid(String dateField)
    {
        // Null, empty or placeholder text counts as valid because it means no bound; anything else
        // is valid only when the non-lenient formatter parses it.
        boolean valid = true;
        
        if (dateField == null)
            {return valid;}
        if (dateField.equals(""))
            {return valid;}
        if (dateField.equalsIgnoreCase(REG_DATE_SELECTION_DEFAULT))
            {return valid;}			
        
        Date dateGMT = null;
        try				
        {
            dateGMT = dateFormat.parse(dateField);
        }			
        catch (ParseException e)
        {
            dateGMT = null;
        }
        
        // parse either returns a Date or throws, so null here can only come from the catch branch.
        if (dateGMT == null)
        {
            valid = false;
        }
        return valid;
    }

    public void dispose()
    {
        // The list viewer removes its model listener before the superclass disposes the editor.
        listViewer.dispose();
        super.dispose();
    }

	public String getOpenTitle()
	{
		return IMBDANavigObjectConstants.OPEN_SUBSCRIPTIONS;
	}
}
