/*
 * Builds the parameters property page for a table: a subfile check box that enables or disables a
 * group of server-program controls (library and object fields, two radio buttons choosing how
 * records are read, and a parameter table editor). create() must run before any other method that
 * touches the widgets, because the fields stay null until it builds them. Shared visualizer
 * listeners report user edits, while updateGeneralAttributeView and updateParametersAttributeView
 * push an element's attributes and an iterator of parameters back into the controls. The shell
 * given to the constructor supplies the font that the dialog-unit conversions measure.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * TableParametersPage class
 *
 */
public class TableParametersPage extends PropertyPage implements IPartContainer {

    public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    // General properties
    protected Button isSubfile;

    protected Text srvpgmLibText;
    protected Text srvpgmObjText;
    protected Label srvpgmLabel;
    protected Label srvpgmLibLabel;
    protected Label srvpgmObjLabel;

    protected Label srvpgmParmsLabel;
    protected Button readAllButton;
    protected Button readSubsetButton; 

    /**
     * This stays null until create() reaches createSrvpgmParmsTable, so setEnabledSrvpgmParms and
     * updateParametersAttributeView cannot be called before then.
     */
    protected TableParametersPageTableEditor parmsTable = null;

    /*
     * Listeners
     */
    // SelectionListener
    protected VisualizerSelectionListener selectionListener = null;

    // ModifyListener
    protected VisualizerModifyListener modifyListener = null;
	  
    /*
     * Iterator
     */
    private Iterator initialData = null;
    /*
     * Visualizer
     */
    private IVisualizer visualizer = null;

    /**
     * Its font sets the size of a dialog unit; each conversion builds a GC on this shell.
     */
    private Shell shell = null;

    /**
     * Constructor
     * @param visualizer
     */
    public TableParametersPage(IVisualizer visualizer, Shell shell) {
        this.visualizer = visualizer;
        this.shell = shell;
        
        // Setup listeners
        this.selectionListener = new VisualizerSelectionListener(visualizer);
        this.modifyListener = new VisualizerModifyListener(visualizer);
    }

    /**
     * Constructor
     * @param visualizer
     */
    public TableParametersPage(IVisualizer visualizer, Shell shell, Iterator data) {
        this(visualizer, shell);
        // The iterator is only held until create(), where createSrvpgmParmsTable hands it to the
        // table editor; it stays null when the two-argument constructor is used.
        initialData = data;
    }

    /**
     * @see com.ibm.etools.webedit.dialogs.insert.IPartContainer#create()
     * Creates page controls
     */
    public void create() {
        Composite composite = PartsUtil.createPartComposite(getPane(), 1, 4);

        // The parts composite's layout is replaced by a one-column grid, so the check box and the
        // server-program composite stack vertically.
        GridLayout grid = new GridLayout();
        grid.numColumns = 1;
        composite.setLayout(grid);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;

        // is this table a subfile (check box)
        isSubfile = new Button(composite, SWT.CHECK);
        isSubfile.setText(IWCLPlugin.getResourceString("iwcl.parameter1")); //$NON-NLS-1$        
        isSubfile.setData("isSubfile"); //$NON-NLS-1$
        isSubfile.addSelectionListener(selectionListener);	
        // This is the second listener on the same button: the shared one reports the change to the
        // visualizer, while this adapter keeps the server-program controls' enabled state in step
        // with the check box.
        isSubfile.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e) {
                setEnabledSrvpgmParms(isSubfile.getSelection());
            }   
        });

        // server program parameters
        createSrvpgmParmsComposite(composite);

        // This must come after createSrvpgmParmsComposite because it touches every control built
        // there; the check box starts unchecked, so the group starts disabled.
        setEnabledSrvpgmParms(false);
    }

    /**
     * Creates srvpgm parameters composite.
     */
    protected void createSrvpgmParmsComposite(Composite parent){

    	// The nested two-column grid puts the lib label and field on one row and the obj label and
    	// field on the next, while the later widgets span both columns.
    	Composite composite = new Composite(parent, SWT.NONE);
    	GridData data;
    	GridLayout grid = new GridLayout();
    	grid.numColumns = 2;
    	composite.setLayout(grid);

    	// server program lib and object
    	srvpgmLibLabel = new Label(composite, SWT.NONE);
    	srvpgmLibLabel.setText(IWCLPlugin.getResourceString("iwcl.parameter.srvpgm.lib")); //$NON-NLS-1$

    	data = new GridData();
    	// The widthHint is a fixed 100 pixels whatever the shell font.
    	data.widthHint = 100;
    	srvpgmLibText = new Text(composite, SWT.BORDER);
    	srvpgmLibText.setLayoutData(data);
    	srvpgmLibText.setData("srvpgmLib"); //$NON-NLS-1$
    	srvpgmLibText.addModifyListener(modifyListener);

    	srvpgmObjLabel = new Label(composite, SWT.NONE);
    	srvpgmObjLabel.setText(IWCLPlugin.getResourceString("iwcl.parameter.srvpgm.obj")); //$NON-NLS-1$

    	data = new GridData();
    	data.widthHint = 100;
    	srvpgmObjText = new Text(composite, SWT.BORDER);
    	srvpgmObjText.setLayoutData(data);
    	srvpgmObjText.setData("srvpgmObj"); //$NON-NLS-1$
    	srvpgmObjText.addModifyListener(modifyListener);

    	// how to retrieve records
    	data = new GridData();
    	data.horizontalAlignment = GridData.FILL;
    	data.horizontalSpan = 2;
    	srvpgmLabel = new Label(composite, SWT.NONE);
    	srvpgmLabel.setText(IWCLPlugin.getResourceString("iwcl.parameter2")); //$NON-NLS-1$
    	srvpgmLabel.setLayoutData(data);

    	// radio buttons
    	data = new GridData();
    	data.horizontalAlignment = GridData.FILL;
    	data.horizontalSpan = 2;
    	// Radio buttons sharing a parent form one group in SWT; this one starts selected but
    	// carries no tag and has no listener of its own.
    	readSubsetButton = new Button(composite, SWT.RADIO);
    	readSubsetButton.setLayoutData(data);
    	readSubsetButton.setText(IWCLPlugin.getResourceString("iwcl.parameter.notReadAllRecords")); //$NON-NLS-1$
    	readSubsetButton.setSelection(true);

    	data = new GridData();
    	data.horizontalAlignment = GridData.FILL;
    	data.horizontalSpan = 2;
    	readAllButton = new Button(composite, SWT.RADIO);
    	readAllButton.setLayoutData(data);
    	readAllButton.setText(IWCLPlugin.getResourceString("iwcl.parameter.readAllRecords")); //$NON-NLS-1$
    	readAllButton.setData("readAllRecords"); //$NON-NLS-1$
    	// Only this radio is registered, but SWT sends a radio a selection event both when it
    	// becomes selected and when a sibling takes the selection, so a user click on either radio
    	// reaches the visualizer through this button.
    	readAllButton.addSelectionListener(selectionListener);
    	readAllButton.setSelection(false);

    	// list of parameters
    	createSrvpgmParmsTable(composite);
    }

    /**
     * Creates Parameters composite. 
     */
    public void createSrvpgmParmsTable(Composite parent){
    	GridData data;

    	srvpgmParmsLabel = new Label(parent, SWT.NONE);
    	srvpgmParmsLabel.setText(IWCLPlugin.getResourceString("iwcl.parameter3")); //$NON-NLS-1$

    	data = new GridData();
    	data.horizontalSpan = 2;
    	srvpgmParmsLabel.setLayoutData(data);
    	// The editor receives this page as its container together with the iterator from the
    	// three-argument constructor, which may be null.
    	parmsTable = new TableParametersPageTableEditor(this, visualizer, initialData);
    	Control control = parmsTable.createArea(parent);
    	data = new GridData();
    	data.horizontalSpan = 2;
    	data.horizontalAlignment = GridData.FILL;
    	data.verticalAlignment = GridData.FILL;
    	// The table is the only widget here that grabs extra vertical space, so it takes whatever
    	// height the page has left.
    	data.grabExcessVerticalSpace = true;
    	control.setLayoutData(data);

    }

    /**
     * Enables or disables the server program controls.
     */
    public void setEnabledSrvpgmParms(boolean enabled) {

    	// Every dependent control is toggled, but never isSubfile itself, so the user can always
    	// switch the group back on.
    	srvpgmLabel.setEnabled(enabled);
    	
    	srvpgmLibLabel.setEnabled(enabled);
    	srvpgmLibText.setEnabled(enabled);
    	srvpgmObjLabel.setEnabled(enabled);
    	srvpgmObjText.setEnabled(enabled);

    	readAllButton.setEnabled(enabled);
    	readSubsetButton.setEnabled(enabled);

    	srvpgmParmsLabel.setEnabled(enabled);
    	parmsTable.setEnabled(enabled);

    }
    
    /**
     * Updates General attribute view.
     */
    public void updateGeneralAttributeView(Element element) {

        Attr attr;

    	// Update is subfile attribute
    	attr = element.getAttributeNode("isSubfile"); //$NON-NLS-1$
    	if (attr != null) {
    		// Any value other than "true" (in any case) counts as false. Button.setSelection fires
    		// no selection event in SWT, so the enabled state is set here directly rather than
    		// through the adapter added in create().
    		boolean val = attr.getValue().equalsIgnoreCase("true"); //$NON-NLS-1$
    		isSubfile.setSelection(val);
    		setEnabledSrvpgmParms(val);
    	}

        // Update server program lib attribute
        attr = element.getAttributeNode("srvpgmLib"); //$NON-NLS-1$
        if (attr != null) {
            // Text.setText fires a modify event, so this update also passes through modifyListener
            // to the visualizer; an absent attribute leaves the previous text in place.
            srvpgmLibText.setText(attr.getValue());
        }

        // Update server program obj attribute
    	attr = element.getAttributeNode("srvpgmObj"); //$NON-NLS-1$
    	if (attr != null) {
    		srvpgmObjText.setText(attr.getValue());
    	}

        // Update readAllRecords attribute
    	attr = element.getAttributeNode("readAllRecords"); //$NON-NLS-1$
    	if (attr != null) {
    		// A programmatic setSelection does not deselect the other radio in the group, so both
    		// buttons are set explicitly to keep exactly one of them selected.
    		if (attr.getValue().equalsIgnoreCase("true")) { //$NON-NLS-1$
    			readAllButton.setSelection(true);
    			readSubsetButton.setSelection(false);
    		}else{
    			readAllButton.setSelection(false);
    			readSubsetButton.setSelection(true);
    		}
    	}
    }
       
    /**
     * Updates Parameters attribute view.
     */
    public void updateParametersAttributeView(Iterator itr) {
    	// Delegates entirely to the table editor, which exists only after create().
    	parmsTable.updateTable(itr);
    }
    
    /**
     * @see com.ibm.etools.webedit.proppage.PropertyPageOwner#fireCommand(com.ibm.etools.webedit.proppage.parts.PropertyPart)
     */
    public void fireCommand(PropertyPart part) {
    }
    
    /**
     * @see com.ibm.etools.webedit.proppage.PropertyPageOwner#getSpec()
     */
    public PageSpec getSpec() {
        return null;
    }
    
    /**
     * Returns current dialog's shell
     */
    public Shell getShell() {
    	// Returns the shell passed to the constructor, the same one whose font the DLU conversions
    	// read.
    	return shell;
    }

    /**
     * used for computing the horizontal dialog units based on the shell font
     */
    public int horizontalDLUsToPixels(int dlus) {
    	// A GC is allocated on each call and disposed before returning; building it needs the
    	// constructor's shell to be non-null.
    	GC gc = new GC(shell);
    	gc.setFont(this.getShell().getFont());
    	int averageWidth = gc.getFontMetrics().getAverageCharWidth();
    	int averageHeight = gc.getFontMetrics().getHeight();
    	gc.dispose();
    	// A horizontal dialog unit is a quarter of the average character width: with an 8-pixel
    	// average width one unit is 2.0 pixels, so 10 DLUs give 20 pixels; Math.round yields a
    	// long that is cast back to int.
    	double horizontalDialogUnitSize = averageWidth * 0.25;
    	return (int) Math.round(dlus * horizontalDialogUnitSize);
    }

    /**
     * used for computing the vertical dialog units based on the shell font
     */
    public int verticalDLUsToPixels(int dlus) {
    	GC gc = new GC(shell);
    	gc.setFont(this.getShell().getFont());
    	int averageWidth = gc.getFontMetrics().getAverageCharWidth();
    	int averageHeight = gc.getFontMetrics().getHeight();
    	gc.dispose();
    	// A vertical dialog unit is an eighth of the font height: with a 16-pixel height one unit
    	// is 2.0 pixels, so 7 DLUs give 14 pixels.
    	double verticalDialogUnitSize = averageHeight * 0.125;
    	return (int) Math.round(dlus * verticalDialogUnitSize);
    }

}
