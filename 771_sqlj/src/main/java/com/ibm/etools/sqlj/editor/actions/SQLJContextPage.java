/*
 * Builds the SQLJ connection context declaration from user input: a context name, a visibility and
 * static modifier, an optional comma-separated list of interfaces and an optional data source.
 * createControl lays out the widgets through the three create helpers and attaches a single
 * listener that reruns validatePage on every edit or radio choice. validatePage stores one message
 * per field, updateMessages shows the first non-null one, and the page counts as complete only
 * while no error message is shown. getContextClause reads the widgets directly, so it can only be
 * called after createControl has run.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SQLJContextPage extends SQLJAssistAbstractWizardPage
{
	/**
	 * Java identifier checked by validateJavaName and appended verbatim after "context " in the
	 * generated clause.
	 */
	protected Text contextName;
	
	/**
	 * Visibility radio group; getContextClause tests private, then protected, then public, so the
	 * default button adds no keyword.
	 */
	protected Button publicButton;
	protected Button protectedButton;
	protected Button privateButton;
	protected Button defaultButton;
	
	/**
	 * Disabled in both branches of createModifierControls, so its state is fixed by isInClass:
	 * checked inside a class, unchecked otherwise.
	 */
	protected Button staticButton;
	   
	protected Text userInterface;
	protected Text datasource;
	
	/**
	 * Per-field error texts where null means valid; updateMessages shows at most one of them, by
	 * fixed priority.
	 */
	protected String contextNameMsg = null;
	protected String userInterfaceMsg = null;
	protected String datasourceMsg = null;
	
	/**
	 * Contructs the page
	 * @param pageTitle java.lang.String - The title of the page
	 */
	public SQLJContextPage(String pageTitle)
	{
		super(pageTitle);
		setTitle(ResourceHandler.getString("SQLJConnection.title")); 
		setDescription(ResourceHandler.getString("SQLJConnection.description")); 
	}
	
	/**
	 * Creates the actual page GUI
	 * @param parent The parent composite
	 */
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Two columns hold a label on the left and its control on the right; the separators span
        // both through horizontalSpan 2.
        layout.numColumns = 2;
        composite.setLayout(layout);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.sqlj.sqljassist_context"); //$NON-NLS-1$

		Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(ResourceHandler.getString("SQLJAssist.name.label")); 
        contextName = new Text(composite, SWT.BORDER);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        contextName.setLayoutData(data);

        Label modifierLabel = new Label(composite, SWT.NONE);
        modifierLabel.setText(ResourceHandler.getString("SQLJAssist.modifiers.label")); 
        
        // createModifierControls casts getWizard() to SQLJContextWizard, so this page must already
        // belong to that wizard before createControl runs.
        createModifierControls(composite);    

		Label separator0 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		separator0.setLayoutData(data);

        
        // Implements controls
		Label implementsLabel = new Label(composite, SWT.NONE);
		implementsLabel.setText(ResourceHandler.getString("SQLJAssist.implements.label")); 
		
		createImplementsControls(composite);
		
		Label separator1 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		separator1.setLayoutData(data);

		// With controls
		Label withLabel = new Label(composite, SWT.NONE);
		withLabel.setText(ResourceHandler.getString("SQLJAssist.with.label")); 
		
		createWithControls(composite);
		
		// The page starts incomplete and only validatePage marks it complete, so Finish stays
		// disabled until the first edit or radio choice.
		setPageComplete(false);
		// Adding validation listeners
		Listener validateListener = new Listener()
		{
			public void handleEvent(Event event)
			{
				// SWT sends Selection to both the radio being cleared and the one being chosen;
				// the getSelection test makes validation run once, for the newly chosen button.
				if (event.widget instanceof Button)
				{
					if (((Button) event.widget).getSelection())
						validatePage();			
				}
				else
					validatePage();
			}
		};
		
		contextName.addListener(SWT.Modify, validateListener);
		
		// staticButton gets no listener because it is always disabled.
		publicButton.addListener(SWT.Selection, validateListener);
		protectedButton.addListener(SWT.Selection, validateListener);
		privateButton.addListener(SWT.Selection, validateListener);
		defaultButton.addListener(SWT.Selection, validateListener);
		
		userInterface.addListener(SWT.Modify, validateListener);
		datasource.addListener(SWT.Modify, validateListener);							
	     
        setControl(composite);
	}
	
	/**
	 * Creates the modifiers controls GUI - static and visibility modifiers
	 * @param parent The parent composite
	 */
	protected void createModifierControls(Composite parent)
    {
		
		Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        composite.setLayout(layout);

		publicButton = new Button(composite, SWT.RADIO);
		publicButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.public")); 
		protectedButton = new Button(composite, SWT.RADIO);
		protectedButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.protected")); 
		privateButton = new Button(composite, SWT.RADIO);
		privateButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.private")); 
		defaultButton = new Button(composite, SWT.RADIO);
		defaultButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.default")); 
		
		staticButton = new Button(composite, SWT.CHECK);
		staticButton.setText(ResourceHandler.getString("SQLJAssist.modifiers.static")); 

		// Inside a class, static is forced on; otherwise static, protected and private are all
		// disabled, which leaves only public or default.
		if (((SQLJContextWizard) getWizard()).isInClass())
		{
			staticButton.setSelection(true);
			staticButton.setEnabled(false);
		}
		else
		{
			staticButton.setSelection(false);
			staticButton.setEnabled(false);
			protectedButton.setSelection(false);
			protectedButton.setEnabled(false);
			privateButton.setSelection(false);
			privateButton.setEnabled(false);
		}
		
		// Default starts selected in both cases, so no access keyword is emitted unless the user
		// picks another radio.
		defaultButton.setSelection(true);
    }

	/**
	 * Creates the "implements" text field GUI
	 * @param parent The parent composite
	 */
	protected void createImplementsControls(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;		
        composite.setLayoutData(data);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        Label userInterfaceLabel = new Label(composite, SWT.NONE);
        userInterfaceLabel.setText(ResourceHandler.getString("SQLJAssist.userInterface.label")); 

		userInterface = new Text(composite, SWT.BORDER);
	    data = new GridData();
	    data.horizontalAlignment = GridData.FILL;
	    data.grabExcessHorizontalSpace = true;
	    userInterface.setLayoutData(data);
	}
	
	/**
	 * Creates the "dataSource=" text field GUI
	 * @param parent The parent composite
	 */
	protected void createWithControls(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;		
        composite.setLayoutData(data);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
	    
	    Label dataSourceLabel = new Label(composite, SWT.NONE);
        dataSourceLabel.setText(ResourceHandler.getString("SQLJAssist.dataSource.label")); 

		datasource = new Text(composite, SWT.BORDER);
	    data = new GridData();
	    data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		datasource.setLayoutData(data);

	}
	
	/**
	 * Validates the contents of the fields of the page.
	 *
	 */
	protected void validatePage()
	{
		// Recomputed on every call, so fixing the name clears its earlier error.
		contextNameMsg = validateJavaName(contextName.getText());

		// Reset before the scan so that a corrected interface list drops a stale error.
		userInterfaceMsg = null;
		
		if (!userInterface.getText().equals("")) //$NON-NLS-1$
		{
			// For example, "Foo, java.io.Serializable" yields "Foo" and " java.io.Serializable",
			// and each is trimmed before it is checked. StringTokenizer skips empty pieces, so
			// "A,,B" checks only A and B. When several names fail, the message of the last failing
			// one is kept.
			StringTokenizer st = new StringTokenizer(userInterface.getText(), ","); //$NON-NLS-1$
			IStatus status = null;
			
			while (st.hasMoreTokens())
			{
				status = JavaConventions.validateJavaTypeName(st.nextToken().trim());
				
				// We will just check for ERROR severity
				if (status.getSeverity() == IStatus.ERROR)
					userInterfaceMsg = ResourceHandler.getString("SQLJAssist.error.InvalidInterfaceName", status.getMessage()); 
			}
		}
						
		updateMessages();
		
		// Completion follows the header message, so any message chosen by updateMessages blocks
		// Finish.
		if (getErrorMessage() != null)
			setPageComplete(false);
		else
			setPageComplete(true);
				
		// Asks the container to refresh Next and Finish so they reflect the new completion state.
		getWizard().getContainer().updateButtons();
	}
	
	/**
	 * Returns a String with the syntax of a SQL context clause based on the values
	 * selected by the user.
	 * @return java.lang.String
	 */
	public String getContextClause()
	{
		StringBuffer sqljClause = new StringBuffer();
		
		// Example: protected selected, static checked, name Ctx, interfaces "A, B" and data source
		// ds give: #sql protected static context Ctx implements A, B with (dataSource="ds");
		sqljClause.append("#sql "); //$NON-NLS-1$

		// 1. Acess modifier
		if (privateButton.getSelection())
			sqljClause.append("private "); //$NON-NLS-1$
		else if (protectedButton.getSelection())
			sqljClause.append("protected "); //$NON-NLS-1$
		else if (publicButton.getSelection())
			sqljClause.append("public "); //$NON-NLS-1$
		
		// 2. Static or Instance Modifier
		if (staticButton.getSelection())
			sqljClause.append("static "); //$NON-NLS-1$
		
		// The name is appended as typed; only the interface list and the data source are trimmed.
		sqljClause.append("context "); //$NON-NLS-1$

		// 3. Context Name
		sqljClause.append(contextName.getText());

		// 4. User Interface
		if (userInterface.getText() != null && !userInterface.getText().equals("")) //$NON-NLS-1$
			sqljClause.append(" implements ").append(userInterface.getText().trim()); //$NON-NLS-1$
		
		// 5. Data source
		if (datasource.getText() != null && !datasource.getText().equals("")) //$NON-NLS-1$
			sqljClause.append(" with (dataSource=\"").append(datasource.getText().trim()).append("\")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// The semicolon is always added, even when both optional parts are empty, e.g. "#sql
		// context Ctx;".
		sqljClause.append(";"); //$NON-NLS-1$
				
		return sqljClause.toString();
	}
	
	/**
	 * Update the error messages on the header
	 */	
	protected void updateMessages()
	{
		// Cleared first so the header becomes empty when all three messages are null; because of
		// the order, a name error hides the interface and data source errors.
		setErrorMessage(null);
		
		if (contextNameMsg != null)
			setErrorMessage(contextNameMsg);
		else if (userInterfaceMsg != null)
			setErrorMessage(userInterfaceMsg);
		else if (datasourceMsg != null)
			setErrorMessage(datasourceMsg);
	}
}
