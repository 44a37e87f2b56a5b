/*
 * Lets the user keep a list of custom SSL cipher suite names, each with an optional description,
 * and saves that list through MBDASSLPreferencePageHelper. The constructor copies the stored
 * suites into CipherSuite objects. That one list object is shared by reference with the
 * StringListWidget table and with every CipherSuiteDialog, which checks it for duplicate names.
 * Add, Edit and Remove change the list in place and then refresh the viewer. Table selection
 * decides which buttons are enabled. Nothing goes back to the helper until performOk, which clears
 * the old descriptions, writes the current names and descriptions, and then saves the plug-in
 * preferences.
 */
package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for the custom SSL cipher suites.
 *
 */
public class MBDASSLPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IPropertiesConstants, 
	 SelectionListener, ISelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
	"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private StringListWidget fStringListWidget;
	
	private Button fAddSSLSuiteButton;
	private Button fEditSSLSuiteButton;
	private Button fRemoveSSLSuiteButton;
	/**
	 * Working copy of the suites. Edits made on the page reach the helper only when OK is pressed;
	 * Cancel drops them.
	 */
	private List fCipherSuites = new ArrayList();
	private Text fDescriptionText;
	
	public MBDASSLPreferencePage(){
		super();
		
		 setPreferenceStore(AdminConsolePluginUtil.getPreferenceStore());
		 
		 //fetch the available custom cipher suites.
		 fCipherSuites = new ArrayList();
		 // Builds one CipherSuite per stored name, looking up each name's description (which may
		 // be null) through the helper.
		 Iterator cipherSuiteItor = MBDASSLPreferencePageHelper.getInstance().getCustomCipherSuites().iterator();
		 String cipherSuite;
		 String description = null;
		 while (cipherSuiteItor.hasNext()){
		 	cipherSuite = (String)cipherSuiteItor.next();
		 	description = MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(cipherSuite);
		 	fCipherSuites.add(new CipherSuite(cipherSuite,description));
		 }
	}
	
	/**
	 * Two-column grid: the table fills the left column and the button stack sits on the right. The
	 * title label and the description label span both columns.
	 */
	protected Control createContents(Composite parent) {
		
		Composite pageContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		pageContainer.setLayout(layout);
		
		pageContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//Create SSL configuration section
		Label sslTitle = new Label(pageContainer, SWT.LEFT);
		GridData gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.horizontalSpan = 2;
		sslTitle.setLayoutData(gdata);
		sslTitle.setText(MBDA_SSL_CUSTOM_CIPHER_SUITES_LABEL);
		
		fStringListWidget = new StringListWidget(this, fCipherSuites);
		Control sslListWidget = fStringListWidget.createTable(pageContainer,2);
		GridData formData = new GridData(GridData.FILL_BOTH);
		sslListWidget.setLayoutData(formData);
		// This listener drives the Edit and Remove enablement and the description pane. Without it
		// both buttons would stay disabled.
		fStringListWidget.getTableViewer().addSelectionChangedListener(this);
		
		//Add buttons
		Composite sslButtonsContainer = new Composite(pageContainer,SWT.NONE);
		layout = new GridLayout();
		sslButtonsContainer.setLayout(layout);
		gdata = new GridData(GridData.FILL_VERTICAL);
		sslButtonsContainer.setLayoutData(gdata);
		
		fAddSSLSuiteButton = new Button(sslButtonsContainer, SWT.PUSH);
		fAddSSLSuiteButton.setText(MBDA_SSL_ADD_DOT_LABEL);
		fAddSSLSuiteButton.addSelectionListener(this);
		gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		// The width is the larger of the standard dialog button width and the label's own width,
		// so a long translated label is not clipped.
		gdata.widthHint = Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH),
				fAddSSLSuiteButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		fAddSSLSuiteButton.setLayoutData(gdata);
		
		fEditSSLSuiteButton = new Button(sslButtonsContainer,SWT.PUSH);
		fEditSSLSuiteButton.setText(MBDA_SSL_EDIT_DOT_LABEL);
		fEditSSLSuiteButton.addSelectionListener(this);
		gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		gdata.widthHint = Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH),
				fEditSSLSuiteButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		fEditSSLSuiteButton.setLayoutData(gdata);
		// Edit and Remove start disabled because nothing is selected yet. selectionChanged turns
		// them on.
		fEditSSLSuiteButton.setEnabled(false);
		
		fRemoveSSLSuiteButton = new Button(sslButtonsContainer,SWT.PUSH);
		fRemoveSSLSuiteButton.setText(MBDA_SSL_REMOVE_LABEL);
		fRemoveSSLSuiteButton.addSelectionListener(this);
		gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		gdata.widthHint = Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH),
				fRemoveSSLSuiteButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		fRemoveSSLSuiteButton.setLayoutData(gdata);
		fRemoveSSLSuiteButton.setEnabled(false);
		
		//Description
		Label descriptionLabel = new Label(pageContainer, SWT.NONE);
		descriptionLabel.setText(MBDA_SSL_DESCRIPTION_LABEL);
		gdata = new GridData();
		gdata.horizontalSpan = 2;
		descriptionLabel.setLayoutData(gdata);
		
		// The description pane is read-only. Descriptions are changed only through the Edit
		// dialog.
		fDescriptionText = new Text(pageContainer,SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		formData = new GridData(GridData.FILL_BOTH);
		fDescriptionText.setLayoutData(formData);		
		return pageContainer;
	}

	//implement IworkbenchPreferencePage
	public void init(IWorkbench workbench) {
		// Removes the Restore Defaults and Apply buttons, so changes are committed only by OK
		// through performOk.
		noDefaultAndApplyButton();
	}

	//implement SelectionListener
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	/**
	 * One listener serves all three buttons; the event source tells which button was pressed.
	 */
	public void widgetSelected(SelectionEvent e) {
		//add button
		if (e.getSource() == fAddSSLSuiteButton){
			
			// The dialog gets fCipherSuites itself, so its duplicate check sees every suite,
			// including unsaved additions.
			CipherSuiteDialog dialog =  new CipherSuiteDialog(this,//parent 
					getActiveWorkbenchShell(),//shell
					MBDA_SSL_CIPHER_SUITE_ADD_DIALOG_LABEL,
					fCipherSuites);
			dialog.create();
			dialog.setBlockOnOpen(true);
			int ret = dialog.open();
			if (Window.OK == ret) {
				String newCipherSuiteName = dialog.getCipherSuiteName();
				String description = dialog.getDescription();
				CipherSuite newSuite = new CipherSuite(newCipherSuiteName,description);
				// The viewer's input is this same list, and refresh calls ListProvider.getElements
				// again, so the new row appears. It is then selected, which updates the buttons
				// and the description through selectionChanged.
				fCipherSuites.add(newSuite);
				fStringListWidget.getTableViewer().refresh();
				//set the new element as the selection.
				fStringListWidget.getTableViewer().setSelection(new StructuredSelection(newSuite));
			}
			
		//delete button
		} else if (e.getSource() == fRemoveSSLSuiteButton){
			// The selected elements are the list's own CipherSuite instances, because the content
			// provider returns the list's elements. Removal therefore finds them by identity.
			// Selection is then cleared, which disables Edit and Remove again.
			List selections = getSelections(fStringListWidget.getTableViewer().getSelection());
			Iterator itor = selections.iterator();
			while (itor.hasNext()) {
				CipherSuite selection = (CipherSuite)itor.next();
				fCipherSuites.remove(selection);
			}
			fStringListWidget.getTableViewer().refresh();
			
			//clear the selection.
			fStringListWidget.getTableViewer().setSelection(StructuredSelection.EMPTY);
			
		//edit button
		} else if (e.getSource() == fEditSSLSuiteButton) {
			List selections = getSelections(fStringListWidget.getTableViewer().getSelection());
			// Edit acts only on a single selection, which matches selectionChanged enabling the
			// button only in that case.
			if (selections.size() == 1) {
				CipherSuite selectedSuite = (CipherSuite)selections.get(0);
				CipherSuiteDialog dialog =  new CipherSuiteDialog(this,//parent 
						getActiveWorkbenchShell(),//shell
						MBDA_SSL_CIPHER_SUITE_EDIT_DIALOG_LABEL,
						fCipherSuites);
				dialog.create();
				// These setters must follow create(), which builds the text widgets; before that
				// they only store the value. Setting the name text fires modifyText, which marks
				// the name as modified and runs validatePage. The unchanged name matches the
				// default, so OK is enabled at once.
				dialog.setDefaultCipherSuiteName(selectedSuite.getCipherSuiteName());//defaultValue.
				dialog.setDefaultCipherSuiteDescription(selectedSuite.getDescription());
				dialog.setBlockOnOpen(true);
				int ret = dialog.open();
				if (Window.OK == ret) {
					String newCipherSuiteName = dialog.getCipherSuiteName();
					String newDescription = dialog.getDescription();
					// The suite is changed in place, so it keeps its position in the list. The
					// refresh then updates the label shown for it.
					selectedSuite.setCipherSuiteName(newCipherSuiteName);
					selectedSuite.setDescription(newDescription);
					fStringListWidget.getTableViewer().refresh();
					//set the new element as the selection.
					fStringListWidget.getTableViewer().setSelection(new StructuredSelection(selectedSuite));
				}
			}
		}
		
	}

	/**
	 * Gives the dialogs a parent shell. It returns null when the workbench is not running or has
	 * no active window.
	 */
	private Shell getActiveWorkbenchShell() {
		IWorkbench workBench = getWorkbench();
		if(workBench == null) {
			return null;
		}

		IWorkbenchWindow window = workBench.getActiveWorkbenchWindow();
		if(window == null) {
			return null;
		}

		return window.getShell();
	}

	/**
	 * One selected row enables Edit and Remove and shows that suite's description, with null shown
	 * as empty. Two or more rows allow only Remove. No selection disables both buttons.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource() == fStringListWidget.getTableViewer()){
			//get selection
			ISelection selection = event.getSelection();
			List selections = getSelections(selection);
			if (selections.size() == 1) {
				CipherSuite thisSuite = (CipherSuite)selections.get(0);
				fEditSSLSuiteButton.setEnabled(true);
				fRemoveSSLSuiteButton.setEnabled(true);
				if (thisSuite.getDescription() != null){
					fDescriptionText.setText(thisSuite.getDescription());
				}else{
					fDescriptionText.setText("");
				}
			} else  if (selections.size() > 1) {    //multimode
				fEditSSLSuiteButton.setEnabled(false);
				fRemoveSSLSuiteButton.setEnabled(true);
				fDescriptionText.setText("");
				
			} else { //no items in selection
				fEditSSLSuiteButton.setEnabled(false);
				fRemoveSSLSuiteButton.setEnabled(false);
				fDescriptionText.setText("");
				
			}
		}
	}
	
	/**
	 * Copies the elements of a structured selection into a new list. A selection that is not
	 * structured gives an empty list.
	 */
	private List getSelections(ISelection selection){
		List selections = new ArrayList();
		if (selection == null) return null;
		if (selection instanceof IStructuredSelection) {
			Iterator itor = ((IStructuredSelection) selection).iterator();
			while (itor.hasNext()) {
				selections.add(itor.next());
		   	}
		}
		return selections;
	}
	
	/**
	 * Mutable name and description pair. It does not override equals, so list removal and viewer
	 * selection match by object identity.
	 */
	public class CipherSuite{
		
		private String fCipherSuiteName = null;
		private String fDescription = null;		// null permitted
		
		public CipherSuite(String name, String description){
			fCipherSuiteName = name;
			fDescription = description;
		}
		
		public String getDescription() {
			return fDescription;
		}

		public String getCipherSuiteName() {
			return fCipherSuiteName;
		}

		public void setCipherSuiteName(String cipherSuiteName) {
			fCipherSuiteName = cipherSuiteName;
		}

		public void setDescription(String description) {
			fDescription = description;
		}
	}
	
	/**
	 * Order matters. Descriptions stored under the previously saved names are cleared first, then
	 * every current suite writes its description and adds its name to the new list. That list is
	 * stored, and the preferences are saved to disk before the superclass result is returned.
	 */
	public boolean performOk(){
		List currentCustomCipherSuites = new ArrayList();
		CipherSuite cipherSuite;
		//clear the descriptions before saving any descriptions that have changed.
		clearCipherSuiteDescriptions();
		Iterator itor = fCipherSuites.iterator();
		while (itor.hasNext()){
			 cipherSuite = (CipherSuite)itor.next();
			 MBDASSLPreferencePageHelper.getInstance().setCipherSuiteDescription(cipherSuite.getCipherSuiteName(), cipherSuite.getDescription());
			 //list of CipherSuiteNames
			 currentCustomCipherSuites.add(cipherSuite.getCipherSuiteName());
		}
		// Replaces the whole stored name list, so names removed on the page disappear from it.
		MBDASSLPreferencePageHelper.getInstance().setCipherSuiteList(currentCustomCipherSuites);
		
		//flush this out to disk.
		AdminConsolePluginUtil.getPluginInstance().savePluginPreferences();	

		return super.performOk();

	}
	
	
	/**
	 * Walks the names that are still stored, which is the list from before this save. For example,
	 * stored A and B with B removed on the page: both are nulled here, and only A's description is
	 * written back, so B leaves no description behind.
	 */
	private void clearCipherSuiteDescriptions(){
		Iterator itor = MBDASSLPreferencePageHelper.getInstance().getCustomCipherSuites().iterator();
		String cipherSuiteName;
		while (itor.hasNext()){
			cipherSuiteName = (String)itor.next();
			MBDASSLPreferencePageHelper.getInstance().setCipherSuiteDescription(cipherSuiteName,null);
			
		}
		

	}
	/**
	 * @return Return the primary workbench of the application. 
	 */
	private IWorkbench getWorkbench() {
		if(PlatformUI.isWorkbenchRunning())
			return PlatformUI.getWorkbench();
		else
			return null;
	}
	/**
	 * Modal dialog that asks for a suite name, which is required and must be unique ignoring case,
	 * and an optional description. The same dialog serves both Add and Edit.
	 */
	public static class CipherSuiteDialog extends Dialog implements ModifyListener, IPropertiesConstants{

		private String fTitle;

		protected Button fOKButton;
		private Label fMessageArea;
		/**
		 * True while createDialogArea builds the widgets, so that modifyText ignores changes made
		 * during construction.
		 */
		protected boolean fIsBuildingPage;
		
		private Text fCipherSuiteText;
		/**
		 * Stays false until the name text changes. Until then OK is disabled and no error is
		 * shown.
		 */
		private boolean fCipherSuiteTextModified;
		private String fCipherSuiteName; // initial may be set, but cannot be empty
		
		private Text fDescription; // descriptions are optional
		private String fDescriptionName;
		
		/**
		 * Kept for the enclosing page, though none of the dialog's own methods read it.
		 */
		final MBDASSLPreferencePage outerPage;

		private List fCipherSuiteList; //list of cipher suites.
		
		private String fDefaultCipherSuiteName;
		private String fDefaultCipherSuiteDescription;
		public CipherSuiteDialog(MBDASSLPreferencePage page, Shell parent, String title, List cipherSuiteList) {
			super(parent);
			outerPage = page;
			
			
			fIsBuildingPage = false;
			fCipherSuiteTextModified = false;
			fTitle = (title == null) ? "" : title;
			// The caller's list is used directly, not copied, so the duplicate check sees the
			// page's current suites.
			fCipherSuiteList = (cipherSuiteList == null) ? new ArrayList() : cipherSuiteList;
			
		}
		
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);

			if(fTitle != null)
				newShell.setText(fTitle);
		}
		
		/**
		 * Runs for OK and Cancel alike, reading the widgets before they are disposed. The name is
		 * trimmed, so "  X  " becomes "X". An empty description leaves fDescriptionName at its
		 * initial null, so the caller stores null rather than "".
		 */
		public boolean close() {
			fCipherSuiteName = fCipherSuiteText.getText().trim();
			String desc = fDescription.getText();
			if (desc != null && !"".equals(desc)){
				fDescriptionName = desc;
			}
			return super.close();
		}

		
		public String getCipherSuiteName() {
			return fCipherSuiteName;
		}
		
		public String getDescription() {
			return fDescriptionName;
		}
		
		/**
		 * Stacks the name label, name field, error message label, description label and
		 * description box in the parent composite that the superclass creates.
		 */
		protected Control createDialogArea(Composite parent) {

			fIsBuildingPage = true;

			Composite root = (Composite)super.createDialogArea(parent);

			Label aliasLabel = new Label(root, SWT.NONE);
			aliasLabel.setText(MBDA_SSL_CIPHER_SUITE_DIALOG_NAME); 
			GridData data = new GridData(GridData.FILL_BOTH);
			// A 300-dialog-unit width hint on the label sets the dialog's overall width.
			data.widthHint = convertHorizontalDLUsToPixels(300);
			aliasLabel.setLayoutData(data);

			fCipherSuiteText = new Text(root, SWT.BORDER);
			data = new GridData(GridData.FILL_BOTH);
			fCipherSuiteText.setLayoutData(data);

			fMessageArea = new Label(root, SWT.WRAP);
			data = new GridData(GridData.FILL_BOTH);
			fMessageArea.setLayoutData(data);
		
			Label descLabel = new Label(root, SWT.NONE);
			descLabel.setText(MBDA_SSL_DESCRIPTION_LABEL);
			fDescription = new Text(root, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP);
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = GridData.FILL;
			data.heightHint = 50;
			fDescription.setLayoutData(data);
			
			// The modify listener is attached after the name field exists, and the building flag
			// is cleared just before returning.
			fCipherSuiteText.addModifyListener(this);
			fIsBuildingPage = false;
			return root;
		}
		
		protected void createButtonsForButtonBar(Composite parent) {

			// OK starts disabled. validatePage returns null here because nothing has been modified
			// yet, so the message area starts empty.
			fOKButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
			fOKButton.setEnabled(false);
			createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
			updateErrorMessage(validatePage());
		}
				
		/**
		 * Only changes to the name field count. Any real change marks the name as modified and
		 * revalidates, which updates the message and the OK button.
		 */
		public void modifyText(ModifyEvent e) {
			if (fIsBuildingPage) {
				return;
			}
		
			if(e.getSource() == fCipherSuiteText) {
				fCipherSuiteTextModified = true;
				updateErrorMessage(validatePage());
				return;
			}
		}

		/**
		 * Returns an error text, or null when the name is acceptable. For example, with the list
		 * holding ABC and DEF while ABC is being edited: abc passes because it equals the default
		 * ignoring case, DEF fails as a duplicate, and blanks fail as empty. When adding, the
		 * default is null, so abc also fails as a duplicate of ABC.
		 */
		protected String validatePage() {

			String error = null;
			if (fCipherSuiteText != null && fCipherSuiteTextModified) {
				String value = fCipherSuiteText.getText().trim();
				// check for null, empty string, duplicates
				if (value.length() == 0) {
					error = MBDA_SSL_CIPHER_SUITE_EMPTY_ERROR;
					return error;
				}
				
				//it should be ok if it equals the default value.
				if (fDefaultCipherSuiteName != null && value.compareToIgnoreCase(fDefaultCipherSuiteName) == 0){					
					return null;
				}
				
				//make sure you can't create a duplicate cipher suite
				Iterator itor = fCipherSuiteList.iterator();
				CipherSuite cipherSuite;
				String cipherSuiteName;
				while (itor.hasNext()){
					cipherSuite = (CipherSuite)itor.next();
					cipherSuiteName = cipherSuite.getCipherSuiteName();
					if (value.compareToIgnoreCase(cipherSuiteName) == 0){
						error = MBDA_SSL_CIPHER_SUITE_DUP_ERROR;
						return error;
					}
				}
			}
			return null;
		}
		
		/**
		 * Shows the text, or clears the message when it is null. OK is enabled only after the name
		 * has been modified and the text is null.
		 */
		public void updateErrorMessage(String text) {
			
			fMessageArea.setText(((text != null) ? text : ""));

			if(!fCipherSuiteTextModified) {
				fOKButton.setEnabled(false);
			} else {
				fOKButton.setEnabled(text == null);
			}
		}
		

		/**
		 * @param defaultCipherSuiteDescription The default cipher suite description to set.
		 */
		public void setDefaultCipherSuiteDescription(
				String defaultCipherSuiteDescription) {
			 fDefaultCipherSuiteDescription = defaultCipherSuiteDescription;
			 // The description box is filled only if create() has already built it. A null default
			 // leaves the box unchanged.
			 if (fDescription != null && fDefaultCipherSuiteDescription != null){
			 	fDescription.setText(fDefaultCipherSuiteDescription);
			 }
		}
		/**
		 * @param defaultCipherSuiteName The default cipher suite name to set.
		 */
		public void setDefaultCipherSuiteName(String defaultCipherSuiteName) {
			fDefaultCipherSuiteName = defaultCipherSuiteName;
			// Setting the text fires modifyText, which counts as a modification and runs
			// validation.
			if (fCipherSuiteText != null && fDefaultCipherSuiteName != null){
				fCipherSuiteText.setText(fDefaultCipherSuiteName);
			}
		}
		
	}
	/**
	 * Shows a List in a TableViewer, using each CipherSuite's name as the row label. The list is
	 * held by reference, so callers change the list and then call refresh.
	 */
	public static class StringListWidget {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
		protected List fCollectionList;
		protected TableViewer fTableViewer;
		final MBDASSLPreferencePage outerPage;
		
	    public StringListWidget(MBDASSLPreferencePage page, List collectionList) {
	    	super();
	    	outerPage = page;
	        // A null list becomes an empty one, so the viewer input is never null.
	        if (collectionList == null){
	        	fCollectionList = new ArrayList();
	        } else {
	        	fCollectionList = collectionList;
	        }
	        
	    }

	    // the second argument is added to the table's style bits
	    public Composite createTable(Composite parentControl, int numColumns) {

	        Composite pageControl = new Composite(parentControl, SWT.NONE);
	        GridLayout layout = new GridLayout();
	        layout.numColumns = 1;
	        layout.marginHeight = 0;
	        layout.marginWidth = 0;
	        pageControl.setLayout(layout);
	        pageControl.setLayoutData(new GridData(GridData.FILL_BOTH));

	        Table table = null;

	        // numColumns is OR-ed into the style bits together with the read-only, scroll bar and
	        // border flags.
	        table = 
	        	    new Table(
	        	        pageControl, numColumns | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	        	
	        
	        fTableViewer = new TableViewer(table);
	        	    
	        fTableViewer.getTable();
	        getTableViewer().setContentProvider(new ListProvider());
	        getTableViewer().setLabelProvider(new ListLabelProvider(this));
	        GridData data = new GridData(GridData.FILL_BOTH);
	        data.heightHint = 100;
	        getTableViewer().getTable().setLayoutData(data);
			    
	        // The viewer's input is the shared list itself. ListProvider turns it into an array on
	        // every refresh.
	        getTableViewer().setInput(fCollectionList);  

	        return pageControl;
	    }

	    public TableViewer getTableViewer() {
	        return fTableViewer;
	    }
	    
	    /**
	     * Returns the selected elements as a new list. It returns null when the selection is null
	     * or not structured.
	     */
	    public List getSelectionList(){
	    	return getSelectionList(getTableViewer().getSelection());
	    }

	    private List getSelectionList(ISelection selection) {

	        List selectionList = null;
	        if ( (selection != null) && ( selection instanceof IStructuredSelection)) {
	            IStructuredSelection ss = (IStructuredSelection) selection;
		        selectionList = new ArrayList();
		        Iterator i = ss.iterator();
		        while (i.hasNext()) {
		            selectionList.add(i.next());
		        }
	        }
	        return selectionList;
	    }
	    
	    /**
	     * Any input that is not a List, including null, yields an empty array, so the table shows
	     * no rows.
	     */
	    public class ListProvider implements IStructuredContentProvider {
	    	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
	    	"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
	    	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
			public ListProvider() {
				super();
			}
			
			public Object[] getElements(Object inputElement) {
		        if ( (inputElement == null) || !(inputElement instanceof List)) {
		            return new Object[0];
		        } else {
		            List theList = (List) inputElement;
		            return theList.toArray();
		        }
		    }
			
			public void dispose() {
			}
			
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
			
		}
	    
	    public static class ListLabelProvider extends LabelProvider  {
	    	
	    	final StringListWidget widget;
	    	
	        public ListLabelProvider(StringListWidget widget) {
	        	super();
	        	this.widget = widget;
	        }
	        
	        /**
	         * CipherSuite rows show their name. Any other element shows an empty string.
	         */
	        public String getText(Object element) {

	        	//return the column 0 from the table.
	            String text = ""; 
	            if ((element != null) && (element instanceof CipherSuite)){
	            	return ((CipherSuite)element).getCipherSuiteName();
	            }
	            return text;
	        }


		}


	}

}
