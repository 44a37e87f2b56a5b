package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.common.HostNameVerifier;
import com.ibm.etools.sfm.common.IntegerVerifier;
import com.ibm.etools.sfm.common.NeoHost;
import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.common.CodePageData;
import com.ibm.etools.sfm.models.host.common.CodePageResources;
import com.ibm.etools.sfm.models.host.common.ScreenSizeResources;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Enumeration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite presenting the user with the basic fields required to configure
 * a host connection.
 * 
 * Note: the composite does not validate any values changed via the combo.
 * 		 User will be choosing from available options.
 */

public class HostBasicConfigComposite
	extends Composite
{
	//Host model factory
	private HostFactory factory;

	//Host the Basic configuration page is updating
	HostConnection connection;

	//Fields for this page
	private Text hostNameText;
	private Text portText;
	private Text hostDescription;

	//Fields configured via this page
	Combo sessionTypeCombo;
	Combo codePageCombo;
	Combo screenSizeCombo;

	//Should the Description field be shown?
	private boolean showDescription = false;
/**
 * Creates the composite without a description field
 */
public HostBasicConfigComposite(Composite parentWidget, HostConnection connectionObject)
{
	this(parentWidget, connectionObject, false);
}
/**
 * Creates the composite, optionally with a description field
 */
public HostBasicConfigComposite(Composite parentWidget, HostConnection connectionObject, boolean withDescription)
{
	super(parentWidget,SWT.NONE);

	this.connection = connectionObject;
	this.showDescription = withDescription;
	this.factory = HostFactory.eINSTANCE;

	createControls();
}
private void createControls()
{
	//Initialize connection, if one wasn't passed in
	if(connection == null) connection = factory.createHostConnection();

	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 3;
	gridLayout.makeColumnsEqualWidth = false;
	gridLayout.horizontalSpacing = 10;
	gridLayout.verticalSpacing = 15;
	setLayout(gridLayout);
	setBackground(this.getParent().getBackground());

	//Host Name
	createLabel(this, neoPlugin.getString("CONN_SETTINGS_HOST_NAME"));
	hostNameText = createText(this, "", 200, 2);
	hostNameText.addVerifyListener(new HostNameVerifier());
	
	//Port
	createLabel(this, neoPlugin.getString("CONN_SETTINGS_PORT"));
	portText = createText(this, "", 75, 2);
	IntegerVerifier integerVerifier = new IntegerVerifier(false,false);
	// Port entry is limited to the TCP range 1 to 65535.
	integerVerifier.setMin(1);
	integerVerifier.setMax(65535);
	portText.addVerifyListener(integerVerifier);

	// Session Type
	createLabel(this, neoPlugin.getString("CONN_SETTINGS_SESSION_TYPE"));
	sessionTypeCombo = createCombo(this, 75,2);
	loadCombo(sessionTypeCombo, SessionTypeResources.SESSION_TYPE_DISPLAYS);
	
	//Code Page
	createLabel(this, neoPlugin.getString("CONN_SETTINGS_CODE_PAGE"));
	// Filled later by loadCodePageCombo, because the choices depend on the selected session type.
	codePageCombo = createCombo(this, 400,2);
	
	//Screen Size
	createLabel(this, neoPlugin.getString("CONN_SETTINGS_SCREEN_SIZE"));
	screenSizeCombo = createCombo(this, 75,2);
	loadCombo(screenSizeCombo, ScreenSizeResources.SCREEN_SIZE_DISPLAYS);
	
	//Description
	if(showDescription){
		createLabel(this, neoPlugin.getString("CONN_SETTINGS_DESCRIPTION"));
		hostDescription = new Text(this, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 60;
		hostDescription.setLayoutData(data);
	}
	//Set the values based on the currently edited connection
	loadValuesFromHost();

	//Add property listeners
	hostNameText.addModifyListener(new ModifyListener()
		{public void modifyText(ModifyEvent e) {
			connection.setHost(hostNameText.getText());
			}});
	
	portText.addModifyListener(new ModifyListener()
		{public void modifyText(ModifyEvent e) 
			{connection.setPort(Integer.parseInt((portText.getText())));
			}});
	
	sessionTypeCombo.addSelectionListener(new SelectionAdapter()
		{public void widgetSelected(SelectionEvent se)
			{
			// The display string itself is stored as the session type, and the same display string
			// is matched again when values are loaded.
			String sessionType = sessionTypeCombo.getItem(sessionTypeCombo.getSelectionIndex());
			connection.setSessionType(sessionType);
			sessionTypeComboSelectionChanged();
		}
	});
	
	codePageCombo.addSelectionListener(new SelectionAdapter()
		{public void widgetSelected(SelectionEvent se)
			{
			int selectedCodePageIndex = codePageCombo.getSelectionIndex();
			String currentCodePage = codePageCombo.getItem(selectedCodePageIndex);

			CodePageData codePageData = 
				(CodePageData)codePageCombo.getData((String)currentCodePage);

			connection.setCodePage(codePageData.getCodePage());
			connection.setCodePageKey(CodePageKey.get(codePageData.getKey()));
			}});

	screenSizeCombo.addSelectionListener(new SelectionAdapter()
		{public void widgetSelected(SelectionEvent se)
			{
			String screenSize = screenSizeCombo.getItem(screenSizeCombo.getSelectionIndex());
			connection.setScreenSize(screenSize);
		}});

	if(showDescription)
	{
		hostDescription.addModifyListener(new ModifyListener()
			{public void modifyText(ModifyEvent e) {
				Description description = factory.createDescription();
				description.setValue(hostDescription.getText());
				connection.setDescription(description);
				}});
	}
}
/**
 * returns -connection
 */
public HostConnection getHostConnection()
{
	return connection;
}
/**
 * overwrite the local connection
 */
public void setHost(HostConnection newConnection)
{
	HostConnection temp = connection;
	if(newConnection == null){
		this.connection = factory.createHostConnection();
	} else {
		this.connection = newConnection;
	}

	//if the connections don't match then overwrite the widget's values
	if (!temp.equals(newConnection))
		loadValuesFromHost();
}
/**
 * function to load the values from the host for the page
 */
private void loadValuesFromHost()
{
	hostNameText.setText(connection.getHost());
	portText.setText(Integer.toString((connection.getPort())));

	//Get the session code, session display pair
	String sessionType = connection.getSessionType();

	selectComboItem(sessionTypeCombo,sessionType);
	
	// This assumes the stored session type matched an entry; otherwise the index is -1 and getItem
	// throws.
	String sessionTypeItem = sessionTypeCombo.getItem(sessionTypeCombo.getSelectionIndex());

	String sessionTypeCode = SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(sessionTypeItem);
	
	loadCodePageCombo(codePageCombo, sessionTypeCode);
	
   	// The code page list depends on the session type code, so the session type must be selected
   	// before the code page is looked up and selected.
   	CodePageData codePageData = CodePageResources.getCodePageDataFromCodePageAndKey(sessionTypeCode,connection.getCodePage(),(connection.getCodePageKey()).getName());
	
	// Same "codepage description" format as the combo entries, e.g. "037 United States" matches
	// the text added in loadCodePageCombo.
	String codePageAndDescription = codePageData.getCodePage() + " " + codePageData.getDescription();
	
	selectComboItem(codePageCombo,codePageAndDescription);
   
	String screenSize = connection.getScreenSize();

	selectComboItem(screenSizeCombo,screenSize);

	if(showDescription)
	{
		String description = (connection.getDescription()).getValue();
		hostDescription.setText(description);
	}
}
/**
 * function to populate a combo box with the available code pages
 */
private void loadCodePageCombo(Combo codePageCombo, String sessionTypeCode)
{
	codePageCombo.removeAll();
	CodePageData codePageData = null;

	String codePageAndDescription = null;
	
	//Get the code pages for the session type
	Enumeration codePageList = CodePageResources.listCodePages(sessionTypeCode);

	// Display the string in the CodePageCombo combo.
	while(codePageList.hasMoreElements())
	{	
		codePageData = (CodePageData) codePageList.nextElement();
		codePageAndDescription = codePageData.getCodePage() + " " + codePageData.getDescription();
		
		codePageCombo.add(codePageAndDescription); 
		// The item text is the data key, so two code pages with the same text would share one key
		// and the last one wins.
		codePageCombo.setData(codePageAndDescription,codePageData);
	}
	return;
}
/**
 * function to create a standard label
 */
private Label createLabel(Composite parent, String labelText)
{
	Label label = new Label(parent, SWT.HORIZONTAL);
	label.setText(labelText);
	label.setBackground(getBackground());
	return label;
}
/**
 * function to create a standard text box
 */
private Text createText(Composite parent, String textText, int width, int span)
{
	Text text = new Text(parent, SWT.SINGLE|SWT.H_SCROLL|SWT.BORDER);
	text.setText(textText);

	GridData gridData = new GridData();
	gridData.horizontalSpan = span;
	gridData.widthHint = width;
	text.setLayoutData(gridData);
	return text;
}
/**
 * function to create a standard combo
 */
private Combo createCombo(Composite parent, int width, int span)
{
	Combo combo = new Combo(parent, SWT.DROP_DOWN|SWT.READ_ONLY);
	GridData gridData = new GridData();
	gridData.horizontalSpan = span;
	// A width of -1 keeps the default width.
	if (width != -1)
		gridData.widthHint = width;
	combo.setLayoutData(gridData);

	return combo;
}
/**
 * function to load a combo with the values of a string array
 */
private void loadCombo(Combo combo, String strings[])
{
	combo.removeAll();
	if(strings != null)
	{
		// The copy stops at the first null entry, so later entries are skipped.
		for(int iCount = 0; iCount < strings.length && strings[iCount] != null; iCount++) 
			combo.add(strings[iCount]);
	}
	return;
}
/**
 * function to select the combo item matching the string; returns its index or -1
 */
private int selectComboItem(Combo combo, String searchString)
{
	boolean found = false;
	int index;
	
	//Search for the string
	for(index = 0;index < combo.getItemCount(); index++){
		if(combo.getItem(index).compareTo(searchString) == 0) {
			found = true;
			break;
		}
	}
	//if found then select otherwise return -1 for index
	if(found){
		combo.select(index);
	} else {
		index = -1;
	}
	return index;
}
/**
 * function to reload the code page combo when the session type changes
 */
final void sessionTypeComboSelectionChanged()
{
	// Saves the current code page text so the same code page stays selected if the new session
	// type offers it.
	int selectedCodePageIndex = codePageCombo.getSelectionIndex();
	String currentCodePage = codePageCombo.getItem(selectedCodePageIndex);

	String sessionTypeItem = sessionTypeCombo.getItem(sessionTypeCombo.getSelectionIndex());
	String sessionTypeCode = SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(sessionTypeItem);
	loadCodePageCombo(codePageCombo, sessionTypeCode);
	int index = selectComboItem(codePageCombo, currentCodePage);
	
	// Falls back to the session type's default when the old code page is not available.
	if(index == -1) {
		//Set to the default
		CodePageData codePageData = CodePageResources.getDefaultCodePage(sessionTypeCode);
		
		String codePageAndDescription = codePageData.getCodePage() + " " + codePageData.getDescription();
		
		// Only the widget changes here; the connection's code page is not updated until the user
		// selects one.
		selectComboItem(codePageCombo,codePageAndDescription);
	}
	return;
}
//Verify Validity of Host Name
public boolean isValidHostName()
{
	return NeoHost.isValidHostName(hostNameText.getText());
}
//Verify Validity of Port
public boolean isValidPort()
{
	return NeoHost.isValidPort(portText.getText());
}
/**
 * Combo values come from fixed lists, so they are not validated.
 */
public boolean isValidSessionType() {
	return true;
}
public boolean isValidCodePage() {
	return true;
}
public boolean isValidScreenSize() {
	return true;
}
}
