/*
 * Gathers every transfer method that the plugin's loadConnectionData returns into one
 * connection-data object. init fills parallel arrays of method names, per-method connection data
 * and transfer objects. createPartControl then builds a table of those methods beside a stack of
 * per-method panels, and each panel is filled by that method's own createPartControl. Picking a
 * table row makes exactly that method active, shows its panel, updates the wizard description, and
 * records an undoable command when an editor is present and not updating. Validation, opening a
 * connection and attribute save or restore go to the active entry or to the entry whose id
 * matches. The static count and name array are overwritten each time an instance is constructed.
 */
package com.ibm.etools.rft.internal.provisional.impl;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionData;
import com.ibm.etools.rft.internal.provisional.ConnectionDataEntry;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class RFTConnectionData extends AbstractConnectionData implements Listener{

	/**
	 * Short names of the loaded methods, indexed like connectionData; being static, each new
	 * instance replaces them for all instances.
	 */
	public static String[] RFT_METHOD_NAME = null;
	
	/**
	 * Number of loaded methods and the bound of every loop over the parallel arrays; when it is
	 * zero, init leaves those arrays null.
	 */
	public static int RFT_METHODS_NO = 0;
	
	
	/**
	 * Fallback row and panel index, used when no method reports itself active.
	 */
	public static int INDEX_ZERO = 0;
	
	protected transient Shell displayShell = null;
		
	protected boolean isDirty = false;

	/**
	 * true while the control values are being initialized. default is false
	 */
	protected boolean isInitializing = false;
	
	protected Composite mainComposite;

	/**
	 * One panel per method, stacked in rightComposite; allocated by init and filled by
	 * createPartControl.
	 */
	protected Composite[] rftComposite = null;	
	/**
	 * Composite of the right panel, holding the composites of all the corresponding methods
	 */
	protected Composite rightComposite;
	
	/**
	 * stack layout to switch between composites
	 */
	protected StackLayout stackLayout;
	
	protected Table createMethodTable;
	
	/**
	 * index of the currently selected method
	 */
	protected int tableSelectedIndex = 0;	
	
	/** 
	 * text to show the description of the created method, used for the new connection
	 * wizards ONLY
	 */
	protected Text rftMethodDescriptionLabel;

	/**
	 *  Current Wizard page. The page is told whether all the entered
	 *  information has been completed when the control is validated.
	 */
	protected WizardPage curWizardPage = null;
	
	/**
	 * Per-method connection data in load order; slot i belongs with RFT_METHOD_NAME[i],
	 * remoteFileTransfer[i], rftComposite[i] and table row i.
	 */
	protected IConnectionData[] connectionData = null; 
	
	/**
	 * Transfer objects that open connections and supply the method descriptions shown in wizard
	 * mode.
	 */
	protected IRemoteFileTransfer[] remoteFileTransfer = null; 
	
	/**
	 * True if this connection data is being used in a wizard
	 */
	
	protected boolean wizardMode;

   /*-------------------------------------------
     *
     *          C O N S T R U C T O R S
     * 
     *-------------------------------------------*/

	public RFTConnectionData() {
		super();
		
		// init runs in the constructor so the arrays exist before createPartControl, setEditor or
		// addPropertyChangeListener loop over them.
		init();
	}	
		
	/**
	 * Wizard pages get a plain SWT composite, while editors get one styled by the form toolkit.
	 */
	protected Composite createComposite(Composite parent, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
		Composite composite ;
		if (inWizard) {
			composite = new Composite(parent, SWT.NONE);
		}
		else {
			composite = factory.createComposite(parent);
		}
		return composite;
	}
		
	/**
	 * Builds a two-column grid: a wizard-only description row spanning both columns, then a title
	 * label with an empty placeholder, then the method table on the left and the stacked panels on
	 * the right. initializeValues(false) then matches the table selection to the active method.
	 * Any Throwable is logged and swallowed, so a partly built control can remain.
	 */
	public void createPartControl(Composite parent, boolean inWizard) {
			
		try {
			// Set first, because updateRFTMethodDescription, reached through initializeValues,
			// writes to rftMethodDescriptionLabel only in wizard mode, the only mode that creates
			// it.
			wizardMode = inWizard;
			
			mainComposite = createComposite(parent, inWizard);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;			
			mainComposite.setLayout(layout);
			mainComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
			
			// help settings			
			IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
			whs.setHelp(mainComposite, "com.ibm.etools.rft.irwdl0000");						

			if (inWizard) {
				Composite descComposite = createComposite(mainComposite, true);
				layout = new GridLayout();
				layout.numColumns = 2;
				layout.marginWidth = 0;		
		
				descComposite.setLayout(layout);
				
				GridData data = new GridData();
				data.horizontalSpan = 2;
				data.horizontalAlignment = GridData.FILL;
				data.grabExcessHorizontalSpace = true;
				
				descComposite.setLayoutData(data);

				Text curLabelText = createLabelText(
					descComposite, RemoteFileTransferPlugin.getResourceStr(
                		"L-MethodDescription"), SWT.NONE, inWizard);
                	
                data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
                curLabelText.setLayoutData(data);
                curLabelText.setEditable(false);
                // Wrapping read-only text with a 64-pixel height hint; updateRFTMethodDescription
                // fills it with the selected method's description.
                rftMethodDescriptionLabel = createLabelText(descComposite, "", SWT.WRAP, inWizard);
                data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                data.grabExcessHorizontalSpace = true;
                data.grabExcessVerticalSpace = true;
                data.heightHint = 64;
                rftMethodDescriptionLabel.setLayoutData(data);
                rftMethodDescriptionLabel.setEditable(false);
			}

			Label tableLabelText = createLabel(mainComposite, 
					RemoteFileTransferPlugin.getResourceStr("L-PublishingMethodTitle"),
					SWT.NONE, inWizard);			
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			tableLabelText.setLayoutData(data);
			
			// this label acts as the place holder
			createLabel(mainComposite, "", SWT.NONE, inWizard);			
			
				// left panel
				Composite leftComposite = createComposite(mainComposite, inWizard);
				layout = new GridLayout();
				layout.numColumns = 1;
				layout.marginWidth = 1;			
				leftComposite.setLayout(layout);
				leftComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));			
	
					// Single selection with full-row highlight and a vertical scroll bar; the
					// 65-pixel height hint keeps the list short.
					createMethodTable =createTable(leftComposite, SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION,
						inWizard);
					
					data = new GridData(GridData.FILL_BOTH);
					data.horizontalSpan = 1;
					data.heightHint = 65;
					data.horizontalIndent = 0;
					createMethodTable.setLayoutData(data);
					
					createMethodTable.addSelectionListener (new SelectionAdapter () {
						// Double-click or Enter on a row is only logged; switching happens in
						// widgetSelected.
						public void widgetDefaultSelected (SelectionEvent event) {
							if (Logger.INFO) {
								Logger.println("/debug/info", this, "widgetDefaultSelected()", 
									"event: " + event);
							}														
						}

						public void widgetSelected(SelectionEvent event) {	
							
							// The index is stored first because the command and
							// handleRFTMethodSelection both read it.
							tableSelectedIndex = createMethodTable.getSelectionIndex();
							
							if (Logger.INFO) {
								Logger.println("/debug/info", this, "widgetSelected()", 
									"selected index ="+createMethodTable.getSelectionIndex());
							}
															
							IEditableElementEditor aEditor = getEditor();
							
							// record the selection change as an undoable command
							if (aEditor != null && !aEditor.isUpdating()) {
								// Only user clicks reach this listener, because SWT does not send
								// selection events for setSelection. Undo and redo therefore
								// switch methods through setRFTMethodToControl without recording
								// new commands, and initializeValues marks the editor as updating.
								ICommand command = new SetRFTMethodCommand(aEditor, RFTConnectionData.this, tableSelectedIndex);
								fireCommandManagerEvent(command);
							}
								
							// The switch runs before validation, so validateControl checks the
							// newly active method.
							handleRFTMethodSelection(tableSelectedIndex);
							
							validateControl();
							
							if (Logger.INFO) {
									Logger.println("/debug/info", this, "widgetSelected()", 
										"event: " + event);
							}
						}								
				});
					
						
						// Rows are added in load order, so row i maps to connectionData[i]. Each
						// row gets an image only when that method has an image descriptor.
						for (int i=0; i<RFT_METHODS_NO; i++) {
							TableItem item = new TableItem (createMethodTable, 0);
							item.setText (0, RFT_METHOD_NAME[i]);
							if (connectionData[i].getImageDescriptor()!=null) {
								item.setImage (connectionData[i].getImageDescriptor().createImage ());
							}							
						}
						
						// tableSelectedIndex starts at 0, so the first row is selected until
						// initializeValues moves the selection to the active method.
						createMethodTable.setSelection (tableSelectedIndex); 						
						
				if (!inWizard) {
					FormToolkitFactory.getInstance(parent).paintBordersFor(leftComposite);
				}
				
				// end left part

				// right composite
				rightComposite = createComposite(mainComposite, inWizard);
				// A StackLayout shows only its topControl; switching panels means setting
				// topControl and laying the composite out again.
				stackLayout = new StackLayout();
				rightComposite.setLayout(stackLayout);
				data = new GridData();
				data.heightHint = 350;
				
				rightComposite.setLayoutData(data);

				if (!inWizard) {
					FormToolkitFactory.getInstance(parent).paintBordersFor(rightComposite);
				}
				
					// create composites for each of the rft methods, 
					// stack this on top of each other, only one is visible at a time
					for (int i=0; i<RFT_METHODS_NO; i++) {
						
						// Each method gets a three-column grid and fills it through its own
						// createPartControl.
						rftComposite[i] = createComposite(rightComposite, inWizard);
						layout = new GridLayout();		
						layout.numColumns = 3;					
						
						rftComposite[i].setLayout(layout);
						rftComposite[i].setLayoutData(new GridData(GridData.FILL_BOTH));
						
						if (!inWizard) {
							FormToolkitFactory.getInstance(parent).paintBordersFor(rftComposite[i]);
						}
						
						// call createPartControl of this method
						connectionData[i].createPartControl(rftComposite[i], inWizard);
					}
				// show composite[0] for the first one to begin with
				// because no selections at this point

				stackLayout.topControl = rftComposite[INDEX_ZERO];
				
			if (!inWizard) {
				FormToolkitFactory.getInstance(parent).paintBordersFor(mainComposite);
			}
			
			// Initialize values. 	
		
			initializeValues(false);
			
		}
		catch (Throwable e) {
			
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "createPartControl", 
					"Exception caught.", e);
			}
		}			
	}
	/**
	 * Plain SWT label in a wizard; label made by the form toolkit otherwise.
	 */
	protected Label createLabel(Composite composite, String labelName, int style, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(composite);
		Label label ;
		if (inWizard) {
			label = new Label(composite, style);
			label.setText(labelName);
		}
		else {
			label = factory.createLabel(composite, labelName);
		}
		return label;
	}
	
	/**
	 * In a wizard this returns a read-only Text that copies its parent's background so it reads as
	 * a label. Otherwise the text is wrapped in its own one-column composite, and callers set it
	 * read-only themselves, as the description row does.
	 */
	protected Text createLabelText(Composite composite, String labelName, int style, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(composite);
		Text labelText;
		if (inWizard) {
			labelText = new Text(composite, style);
			labelText.setText(labelName);
			labelText.setEditable(false);
			labelText.setBackground(composite.getBackground());
			
		}
		else {
			
			Composite labelComposite = factory.createComposite(composite);

			GridLayout gl = new GridLayout();
			gl.numColumns = 1;
			labelComposite.setLayout(gl);
			labelComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));			
			labelText = factory.createText(labelComposite, labelName, style);
		}
		return labelText;	
	}
	
	
	protected Table createTable(Composite parent, int style, boolean inWizard) {
		Table table;
		if (inWizard) {
			// Wizard tables need an explicit border; in editors, paintBordersFor draws one around
			// the table's parent.
			table = new Table(parent, style | SWT.BORDER);
		}
		else {
			table = FormToolkitFactory.getInstance(parent).createTable(parent, style);
		}
		return table;		
	}
	
	/**
	 * Adds a label, then a text field, to the composite. Wizards look up the key with "1" appended
	 * and editors use the bare key; both add a trailing ":". FILL_HORIZONTAL also takes extra
	 * horizontal space, while HORIZONTAL_ALIGN_FILL only fills the cell.
	 */
	protected Text createTextField(Composite composite, String labelStrKey, boolean isFillHorizontal, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(composite);
		if (inWizard) {
			new Label(composite, SWT.NONE).setText(
				RemoteFileTransferPlugin.getResourceStr(labelStrKey+"1")
				+":");
		}
		else {
			factory.createLabel(composite, RemoteFileTransferPlugin.getResourceStr(labelStrKey)+":");
		}
		Text textField = null;
		if (inWizard) {
			textField =  new Text(composite, SWT.BORDER);
		}
		else {
			textField = factory.createText(composite, "");
		}
		
		GridData data = null;
		
		if (isFillHorizontal) {
			data = new GridData(GridData.FILL_HORIZONTAL);
		} else {
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		}
		
		textField.setLayoutData(data);	
		return textField;
	}

	/**
	 * Opens a connection through the transfer object of the first active method, passing that
	 * method's connection data. Returns null when no method is active. Exceptions are printed and
	 * then rethrown to the caller.
	 */
	public IConnection getActiveConnection() throws Exception {
		IConnection connection = null;
		try {
			for (int i=0; i<RFT_METHODS_NO; i++) {
				if (connectionData[i].isActive()) {
					IRemoteFileTransfer rft = remoteFileTransfer[i];
					// pass in the selected connectionData
					connection = rft.openConnection(connectionData[i]);					
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return connection;
	}
	
	/**
	 * Returns the first active entry, or null when none is active.
	 */
	public IConnectionData getActiveConnectionData() {
		for (int i =0; i<RFT_METHODS_NO; i++) {
			if (connectionData[i].isActive()) {
				return connectionData[i];
			}
		}
		return null;
	}
	
	/**
	 * Falls back to row 0 when nothing is active, so the result is a valid row whenever at least
	 * one method is loaded.
	 */
	public int getActiveConnectionDataTableIndex() {
		for (int i =0; i<RFT_METHODS_NO; i++) {
			if (connectionData[i].isActive()) {
				return i;
			}
		}		
		return INDEX_ZERO;
	}
	
	public String getConnectionDataFileKey() {
		return null;
	}

    public String[] getControlValidationErrors() {
    	return null;
    }
    
	/**
	 * The WizardPage associated with this IConnectionData.
	 * 
	 * @return the WizardPage associated with this IConnectionData.
	 */
	public WizardPage getCurWizardPage() {
		return curWizardPage;
	}
	
    public ImageDescriptor getImageDescriptor() {
    	return null;
    }
    
	public String getName() {
		return null;
	}
	/**
	 * Listener callback; does nothing here.
	 * 
	 * @param event - the event thrown by the widget on the control
	 */
    
    public void handleEvent(Event event) {
 
    }
    
    /**
     * Clears every active flag before setting the chosen one, so afterwards only the chosen method
     * is active. It then shows that method's panel and redraws the right side. index must lie in
     * 0..RFT_METHODS_NO-1.
     */
    protected void handleRFTMethodSelection (int index) {
    	// turn previous selections off
		for (int i=0; i<RFT_METHODS_NO; i++) {
			connectionData[i].setActive(false);
		}
		
		connectionData[index].setActive(true);
				
		updateRFTMethodDescription(index);
		
		stackLayout.topControl = rftComposite[index];
		rightComposite.layout();
		rightComposite.update();    	
    }
    
	/**
	 * Fills the parallel arrays from the plugin's list, and each element must be a
	 * ConnectionDataEntry; three entries, for example, give three-slot arrays. An empty list
	 * leaves the arrays null and the count at 0. A Throwable is logged and swallowed, so the count
	 * can already be set while the arrays are only partly filled.
	 */
	private void init() {
		try {
			List cDataList  = RemoteFileTransferPlugin.loadConnectionData();

			RFT_METHODS_NO = cDataList.size();
			
			if (RFT_METHODS_NO>0) {
				connectionData = new IConnectionData[RFT_METHODS_NO];
				remoteFileTransfer = new IRemoteFileTransfer[RFT_METHODS_NO];
				RFT_METHOD_NAME = new String[RFT_METHODS_NO];

				ConnectionDataEntry curEntry = null;

				for (int i=0;i<RFT_METHODS_NO;i++) {					
					curEntry = (ConnectionDataEntry) cDataList.get(i);
					RFT_METHOD_NAME[i] =  curEntry.getRemoteFileTransfer().getShortName();
					connectionData[i] = curEntry.getConnectionData();
					remoteFileTransfer[i] = curEntry.getRemoteFileTransfer();
				}				

				rftComposite = new Composite[RFT_METHODS_NO];
				
			}
			else {
				if (Logger.INFO) {
					Logger.println("/debug/info", this, "init", 
						"No connection data found.");
				}				
			}
		}
		catch (Throwable th) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "init", "Exception ...", th);
			}
		}		

	}
	
	/**
	 * Marks the editor as updating so that setActive calls made here are not recorded as edits.
	 * Every method then loads its values, and the first active one is shown. For example, with
	 * methods A, B and C where only C is active, the loop stops at index 2 and shows panel 2. If
	 * none is active, the loop ends at 3, which is at least 3, so method 0 is activated.
	 */
	public void initializeValues(boolean isReadOnly) {
		isInitializing = true;
		
		// don't allow model updates because we sometimes
		// call setActive and other methods.
		if(editor != null) {
			editor.setUpdating(true);
		}
		
		for (int i=0; i<RFT_METHODS_NO; i++) {
			connectionData[i].initializeValues(isReadOnly);
		}		
	
		// show the corresponding table selection
		int index =0;
		for (index =0; index<RFT_METHODS_NO; index++) {
			if (connectionData[index].isActive()) {
				stackLayout.topControl = rftComposite[index];
				createMethodTable.setSelection(index);	
				updateRFTMethodDescription(index);		
				break;
			}
		}

		// True only when the loop ran to the end without finding an active method.
		if (index>=RFT_METHODS_NO) {
			connectionData[0].setActive(true);
			stackLayout.topControl = rftComposite[0];
			createMethodTable.setSelection(0);	
			updateRFTMethodDescription(0);		
		}

		rightComposite.layout();
		rightComposite.update();
		
		// allow model updates again.
		if(editor != null) {
			editor.setUpdating(false);
		}
		// reset updating flag 
		isInitializing = false;
		
				
	}
		 
	/**
	 * The combined object never counts itself as active; only its methods do.
	 */
	public boolean isActive() {
		return false;
	}

	public boolean isDirty() {
		return isDirty;		
	}
		
	public boolean performFinish() {
		return false;
	}
    public void save(File f) throws IOException {

    }
    
	public void save(IContainer container, String aName) throws IOException {

	}
   
	public void setCurWizardPage(WizardPage curWizardPg) {
		curWizardPage = curWizardPg;
	}

	public void setDefaultConnectionData(IConnectionData curConnnectionData) {
		
	}
	public void setName(String name) {
	}

    public void setRFTMethodToControl(int index) {     
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "setRFTMethodToControl()", 
				"index ="+index);
		}		
		createMethodTable.setSelection(index);		
		handleRFTMethodSelection(index);  
		
		validateControl();
    }

    /**
     * Removes at most one leading and one trailing quote, of either kind, each checked on its own,
     * so 'abc" becomes abc. A lone quote becomes empty after the first cut, and the length check
     * then skips the second cut. null and the empty string are returned unchanged.
     */
    protected String trimWrappingQuotes (String curString) {   
		if (curString != null && curString.length() > 0) {
			if (curString.startsWith("\"") || curString.startsWith("'")) {
				curString = curString.substring(1);
			}
			if (curString.length() > 0 &&
			    (curString.endsWith("\"") || curString.endsWith("'"))) {
				curString = curString.substring(0, curString.length()-1);
			}
		}
		return (curString);
    }

	/**
	 * The result comes from the active method's validateControl; if several are active the last
	 * one wins, and if none is active the result is true. An attached wizard page's completion
	 * follows the result. Any Throwable marks the page incomplete and returns false.
	 */
	public boolean validateControl() {
		boolean rc = true;
		try {
			
			for (int i=0; i<RFT_METHODS_NO; i++) {
				if ((connectionData[i].isActive())) {
					rc = connectionData[i].validateControl();  
				} 
	    	}			
	    	
			if (curWizardPage!=null){
				if (!rc) {
					curWizardPage.setPageComplete(false);
				}
				else {
					curWizardPage.setPageComplete(true);
				}
				
			}

	    	return rc;
		}
		catch (Throwable e) {	
			if (curWizardPage!=null){
				curWizardPage.setPageComplete(false);
			}
			return false;				
		}		

	}
 
	/**
	 * One attribute string per method, in load order; setConnectionDataFromAttribute reads this
	 * format back.
	 */
	public List getConnectionDataAttributes() {
		
		List attributes = new ArrayList();
		
		for (int i=0; i<RFT_METHODS_NO; i++) {
			attributes.add(connectionData[i].getAttributeString());
		}		
		
		return attributes;

	}
	
	/**
	 * Accepts only a list with exactly one string per loaded method. Each string's id is the text
	 * before its first "||" (m1||host gives m1), and the entry with that id restores itself, so
	 * list order need not match load order. Unknown ids are skipped. A string without "||" throws
	 * inside substring, and the error is logged, which stops the strings after it.
	 */
	public void setConnectionDataFromAttribute(List attributes) {
		try {
			int size = attributes.size();
			if (size==RFT_METHODS_NO) {			 
				String attrib = null;
				String id = null;
				for (int i=0; i<RFT_METHODS_NO; i++) {
					attrib = (String) attributes.get(i);
					id = attrib.substring(0, attrib.indexOf("||"));
					 					
					for (int j=0; j<RFT_METHODS_NO; j++) {
						if ((connectionData[j].getId().equals(id))) {
							connectionData[j].initFromAttributeString(attrib);
							break;
						} 
					}
				}
					
			}
			else {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "setConnectionDataFromAttribute()", 							
						"Invalid attributes size.");
				}				
			}
		}
		catch (Throwable th) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "setConnectionDataFromAttribute()", 							
					"Exception caught:", th);
			}			
		}

	}

	/**
	 * Each method gets the same editor so its edits go to one command manager.
	 */
	public void setEditor(IEditableElementEditor curEditor) {
		super.setEditor(curEditor);
		for (int i=0; i<RFT_METHODS_NO; i++) {
			connectionData[i].setEditor(curEditor);
		}
	}

	/**
	 * The listener is registered on this object and on every method, so changes inside any method
	 * reach it.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		
		super.addPropertyChangeListener(listener);
		
		for (int i=0; i<RFT_METHODS_NO; i++) {
			connectionData[i].addPropertyChangeListener(listener);
		}
		
	}
	/**
	 * Every method receives the same URL, not only the active one.
	 */
	public void setServerUrl (String url) {
		for (int i=0; i<RFT_METHODS_NO; i++) {
			connectionData[i].setServerUrl(url);
		}
	}

	/**
	 * Activates the entries whose id matches and deactivates the rest, so an unknown id leaves
	 * none active. The table selection and the visible panel are not changed here.
	 */
	public void setActiveConnectionData(String id) {
		for (int j=0; j<RFT_METHODS_NO; j++) {
			if ((connectionData[j].getId().equals(id))) {
				connectionData[j].setActive(true);		
			}
			else {
				connectionData[j].setActive(false);
			}
		}
	}
	
	/**
	 * Replaces the stored entry whose id matches with the given object, keeping its slot.
	 */
	public void setConnectionData(IConnectionData curConnectionData){
		String id = curConnectionData.getId();
		int j=0;
		for (j=0; j<RFT_METHODS_NO; j++) {
			if ((connectionData[j].getId().equals(id))) {
				connectionData[j] = curConnectionData;		
				break;	
			}
		}
		// j reaches RFT_METHODS_NO only when the loop ended without a match.
		if ((j>=RFT_METHODS_NO) && Logger.ERROR) {
			Logger.println("/debug/error", this, "setConnectionData()", 							
				"Cannot set ConnectionData, id ="+id);
		}
		
	}
	
	/**
	 * Copies model data into the entry whose id matches and deactivates all the others; the
	 * matching entry's active state is left to its own setConnectionModelData. A null argument
	 * does nothing.
	 */
	public void setConnectionModelData(IConnectionData activeConnectionData) {
		if (activeConnectionData == null){
			return;
		}
		String id = activeConnectionData.getId();
		int j=0;
		for (j=0; j<RFT_METHODS_NO; j++) {
			if ((connectionData[j].getId().equals(id))) {
				connectionData[j].setConnectionModelData(activeConnectionData);		
			}
			else {
				connectionData[j].setActive(false);
			}
		}
		
	}

	/**
	 * Copies each supplied entry into the loaded entry with the same id; entries with unknown ids
	 * are skipped, and active flags are not cleared here.
	 */
	public void setConnectionModelData(IConnectionData[] curConnectionData){
		
		if (curConnectionData == null){
			return;
		}
		int size = curConnectionData.length;
		
		for (int i=0; i<size; i++) {
			String id = curConnectionData[i].getId();
			for (int j=0; j<RFT_METHODS_NO; j++) {
				if ((connectionData[j].getId().equals(id))) {
					connectionData[j].setConnectionModelData(curConnectionData[i]);		
				}
			}
		}
	}
	/**
	 * Returns the internal array itself, so a caller's changes to its slots change this object.
	 */
	public IConnectionData[] getConnectionData(){
		return connectionData;
	}
	public IConnectionData getConnectionData(String id){

		
		for (int j=0; j<RFT_METHODS_NO; j++) {
			if ((connectionData[j].getId().equals(id))) {
				return connectionData[j];		
			}
		}
		return null;
	}
	
	/**
	 * Works only in wizard mode, because the description text exists only there.
	 */
	protected void updateRFTMethodDescription(int index) {
		if (wizardMode) {
			String description = remoteFileTransfer[index].getDescription();
				if (Logger.INFO) {
					Logger.println("/debug/info", this, "updateRFTMethodDescription()", 
						"**** description ="+description);				
				}
			rftMethodDescriptionLabel.setText(description);
		}
	}
}
