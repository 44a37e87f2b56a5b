/*
 * Shows either page fields or parameters for one page in one of three inner JFace viewers: a tree,
 * a plain table, or a checkbox table with Up, Down, All and None buttons. The type is fixed at
 * construction and widgets are built lazily on the first getControl() call, so providers set
 * before that call are the ones used. setInput() hands the data to the inner viewer and selects
 * the first row. Selection, check and button events update the current field or parameter on the
 * data object, then notify every registered IDataInvalidListener with an event tagged "table",
 * "tree" or "check".
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.javabean.IDataInvalidListener;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFieldData;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class MapperFieldDataViewer extends Viewer implements Listener, ISelectionChangedListener, ICheckStateListener
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$  

    /**
     * Only the inner viewer matching wtType is created; the other two stay null, so each method
     * switches on getType() before touching one.
     */
    protected TableViewer wtTableViewer = null;	
    protected TreeViewer wtTreeViewer = null;
    protected CheckboxTableViewer wtCheckboxTableViewer = null;
    
    /**
     * Chooses the inner viewer: TREE holds WTPageFieldData elements, while TABLE and CHECKTABLE
     * hold WTParm elements.
     */
    public static final int TYPE_TREE = 1;
    public static final int TYPE_TABLE = 2;
    public static final int TYPE_CHECKTABLE = 3;

    /**
     * Used only to decide whether the Up and Down buttons start disabled.
     */
    public static final int INPUTPAGE_MODE = 1;
    public static final int OUTPUTPAGE_MODE = 2;
	
    protected Composite wtComposite = null;	
    protected Button wtNoneButton = null;
    protected Button wtAllButton = null;
    protected Button wtDownButton = null;
    protected Button wtUpButton = null;
	
    /**
     * Supplied from outside through setFieldEditorComposite and returned by getControl(); it stays
     * null until that setter is called.
     */
    protected Composite wtFieldEditorComposite = null;
    protected Composite wtParent;
    protected int wtStyle = SWT.NULL;
    protected int pageMode = INPUTPAGE_MODE;
    
    // List of the listeners that are listening for cell editor updates
    protected Vector wtDataInvalidListeners = new Vector();

    /**
     * Table is the field default, but the shorter constructor passes TYPE_TREE.
     */
    protected int wtType = TYPE_TABLE;   // default to TABLE 
	
    /**
     * Defaults that can be replaced with the setters; the create methods read them, so
     * replacements must happen before getControl() first builds the widgets.
     */
    protected IContentProvider wtContentProvider = new ParmTableContentProvider();	
    public ILabelProvider wtLabelProvider = new PagesLabelProvider();
    
    protected Label wtFieldDescriptionLabel = null;
    protected String wtFieldDescriptionString = WebIntResources.Fields_UI__UI_;
    /**
     * Tree viewers read wtPagesData and table viewers read wtParmsData; setInput fills the one
     * that matches the type.
     */
    protected WTPagesData wtPagesData = null;
    protected WTParmsData wtParmsData = null;	
    
    protected Label wtPageNameLabel = null;
    protected String wtPageNameString = null;
    
    protected String pageName = null;
    protected WTWebIntRegionData wtWebIntRegionData = null;

    // Default constructor
    protected MapperFieldDataViewer(Composite parent, int style, String pageName, WTWebIntRegionData wTWebIntRegionData, int pageMode) {
        // Default to tree type viewer
    	this(parent, TYPE_TREE, style, pageName, wTWebIntRegionData, pageMode);
    }

    // Constructor - using type 
    protected MapperFieldDataViewer(Composite parent, int type, int style, String pageName, WTWebIntRegionData wTWebIntRegionData, int pageMode) {
        // Set constructor parms
    	wtType = type;
    	// The constructor only stores its arguments; no widget exists until createContents runs
    	// from getControl().
    	wtParent = parent;
    	wtStyle = style;
    	this.pageName = pageName;
        wtWebIntRegionData = wTWebIntRegionData;
        this.pageMode = pageMode;
    }

    /**
     * Listeners are compared by identity, a null listener is ignored, and an instance already
     * registered is not added twice.
     */
    public void addDataInvalidListener (IDataInvalidListener listener) {
    	// Add the listener unless it is already registered
    	if (listener != null) {
        	boolean found = false;
            for (int i=0; i<wtDataInvalidListeners.size(); i++) {
                if (wtDataInvalidListeners.get(i) == listener) {
                    found = true;
                    // Pushing the index past the size ends the search loop at the first match.
                    i=wtDataInvalidListeners.size() + 1;
                }
            }
            if (!found) {
                wtDataInvalidListeners.add(listener);
            }    	   	
        }
    }
    	
    /**
     * Builds the outer composite, then an inner one holding the page name label, the field
     * description label and a left composite with the type's viewer, and returns the outer
     * composite.
     */
    protected Control createContents ()
    {
        // Create composites
        wtComposite = new Composite (wtParent, wtStyle);
        wtComposite.setLayout(new GridLayout());
        GridData data = new GridData(GridData.FILL_BOTH);
        wtComposite.setLayoutData(data);
        
        Composite tableComposite = new Composite(wtComposite, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        tableComposite.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        tableComposite.setLayoutData(data);
        
        wtPageNameLabel = new Label (tableComposite,SWT.NULL);
        // A null page name shows as an empty label, and setPageNameLabel can change the text
        // later.
        String pageName = getPageNameLabel();
        if (pageName != null) {
            wtPageNameLabel.setText(pageName);
        } else {
            wtPageNameLabel.setText(""); //$NON-NLS-1$
        }
        data = new GridData(GridData.FILL_HORIZONTAL);
        wtPageNameLabel.setLayoutData(data);
        
        wtFieldDescriptionLabel = new Label (tableComposite,SWT.NULL);
        wtFieldDescriptionLabel.setText(this.getFieldDescriptionLabel());
        data = new GridData(GridData.FILL_HORIZONTAL);
        wtFieldDescriptionLabel.setLayoutData(data);
        
        Composite tableCompositeLeft = new Composite(tableComposite, SWT.NULL);
        layout = new GridLayout();
        // With two columns the checkbox table fills the first column and the four buttons stack in
        // the second.
        if (this.getType() == TYPE_CHECKTABLE) {
            layout.numColumns = 2;
        }
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        tableCompositeLeft.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        data.grabExcessVerticalSpace = true;
        data.grabExcessHorizontalSpace = true;
        tableCompositeLeft.setLayoutData(data);
        
        if (this.getType() == TYPE_TABLE) {	
        	createTable(tableCompositeLeft);
        } else if (this.getType() == TYPE_TREE) {	
        	createTree(tableCompositeLeft);
        } else if (this.getType() == TYPE_CHECKTABLE) {
        	createCheckTable(tableCompositeLeft);
            // Order matters for the two-column grid: Up and Down are laid out before All and None,
            // so they take the top two rows beside the table.
            createUpDownButtons(tableCompositeLeft);
        	createTableButtons(tableCompositeLeft);
        }
        
        return wtComposite;
    }
    
    protected void createCheckTable(Composite parent) {
        
        // The style given to the constructor is applied to the checkbox table here; the plain
        // table always uses SWT.BORDER.
        this.wtCheckboxTableViewer = CheckboxTableViewer.newCheckList(parent, this.wtStyle);
    	this.wtCheckboxTableViewer.setContentProvider(this.getContentProvider());
    	this.wtCheckboxTableViewer.setLabelProvider(this.getLabelProvider());
    	this.wtCheckboxTableViewer.addSelectionChangedListener(this);
        this.wtCheckboxTableViewer.addCheckStateListener(this);
    	Table t = this.wtCheckboxTableViewer.getTable();
    	t.setHeaderVisible(false);
        GridData gd = new GridData(GridData.FILL_BOTH);
    	gd.widthHint = 180;
        gd.heightHint = 100;
        // Spanning six rows keeps the table beside all four buttons stacked in the other column.
        gd.verticalSpan = 6;
        t.setLayoutData(gd);
        
    }
    
    protected void createTable(Composite parent)
    {
    	this.wtTableViewer = new TableViewer(parent, SWT.BORDER);
    	this.wtTableViewer.setContentProvider(this.getContentProvider());
    	this.wtTableViewer.setLabelProvider(this.getLabelProvider());
    	this.wtTableViewer.addSelectionChangedListener(this);
    	Table t = this.wtTableViewer.getTable();
    	t.setHeaderVisible(false);
        GridData gd = new GridData(GridData.FILL_BOTH);
    	gd.widthHint = 200;
        gd.heightHint = 230;
        t.setLayoutData(gd);
        
     }

    protected void createTree(Composite parent)
    {
    	this.wtTreeViewer = new TreeViewer(parent);
        GridData gd = new GridData(GridData.FILL_BOTH);
    	gd.widthHint = 200;
        gd.heightHint = 250;
        this.wtTreeViewer.getTree().setLayoutData(gd);
    	this.wtTreeViewer.setContentProvider(this.getContentProvider());
    	this.wtTreeViewer.setLabelProvider(this.getLabelProvider());
    	this.wtTreeViewer.addSelectionChangedListener(this);
     }
    
    protected void createTableButtons (Composite parent) {

  	    this.wtAllButton = new Button(parent, SWT.NONE);
  	    this.wtAllButton.setText(WebIntResources.All_UI_);
        this.wtAllButton.addListener(SWT.Selection, this);
        this.wtAllButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

    	this.wtNoneButton = new Button(parent, SWT.NONE);
    	this.wtNoneButton.setText(WebIntResources.None_UI_);
        this.wtNoneButton.addListener(SWT.Selection, this);
        this.wtNoneButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    }
    
    protected void createUpDownButtons (Composite parent)
    {        
    	this.wtUpButton = new Button(parent, SWT.NONE);
    	this.wtUpButton.setText(WebIntResources.Up_UI_);
        this.wtUpButton.addListener(SWT.Selection, this);
        this.wtUpButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.BEGINNING));

        this.wtDownButton = new Button(parent, SWT.NONE);
        this.wtDownButton.setText(WebIntResources.Down_UI_);
        this.wtDownButton.addListener(SWT.Selection, this);
        this.wtDownButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.BEGINNING));
        
        // disable the up down buttons for multiple result form
        // when welcome page is already built and this is not welcome page 
        if (wtWebIntRegionData.isMultipleResultFormToBeMade()
        		&& pageMode != INPUTPAGE_MODE
        		&& !wtWebIntRegionData.isFirstMultipleOutputPage(pageName)){
        	wtUpButton.setEnabled(false);
        	wtDownButton.setEnabled(false);
        }
    }

	
    public void checkStateChanged(CheckStateChangedEvent event)
    {
    	
    	// Elements of the checkbox table are WTParm objects, from ParmTableContentProvider by
    	// default.
    	WTParm field = (WTParm)event.getElement();
    	
    	// Input fields restored from session or holding browser info cannot be checked
        if(field.isInput()  
        	&& event.getChecked()
        	&& (field.restoreFromSession() || field.browserInfo())){
        	//field is already set to unchecked so just set the box back.
        	this.wtCheckboxTableViewer.setChecked(event.getElement(), false);
        }
        else if(!field.isInput() && event.getChecked() && field.flowCtrl()){
           	//field is already set to unchecked so just set the box back.
        	this.wtCheckboxTableViewer.setChecked(event.getElement(), false);
        }
        else {
        	// Only allowed changes reach the model; rejected checks were already turned back off
        	// in the viewer above.
        	field.setSelected(event.getChecked());
        }
        
        // For the check table, refresh() runs refreshCheckState, which resets every box from each
        // parm's isSelected value.
        this.refresh();
        this.fireDataInvalidEvent();
    }
    
    public IContentProvider getContentProvider()
    { 
        return wtContentProvider; 
    }

    /**
     * The first call builds the widgets; the return value is the separately supplied field-editor
     * composite, not the one built here.
     */
    public Control getControl()
    {
        if (wtComposite == null) {
        	wtComposite = (Composite)createContents();
        }
        return wtFieldEditorComposite; 
    }

    public String getFieldDescriptionLabel() 
    {
        return wtFieldDescriptionString; 
    }
    
    /**
     * The text is stored for createContents and, once the label exists, also shown at once.
     */
    public void setFieldDescriptionLabel(String newFieldDescriptionLabel) 
    {
    	wtFieldDescriptionString = newFieldDescriptionLabel;
    	if (wtFieldDescriptionLabel != null) {
        	wtFieldDescriptionLabel.setText(newFieldDescriptionLabel);
    	}
    }

    public ILabelProvider getLabelProvider()
    { 
    	return wtLabelProvider; 
    }
    
    /**
     * Tree and table types refresh their JFace viewer; the check table instead resyncs its boxes
     * through refreshCheckState.
     */
    public void refresh()
    {
        // Refresh the viewer
    	if (this.getType() == TYPE_TABLE) {
            wtTableViewer.refresh();
        } else if (this.getType() == TYPE_TREE) {
            wtTreeViewer.refresh();
        } else if (this.getType() == TYPE_CHECKTABLE) {
            refreshCheckState();
        }
    }
 
    /**
     * Only tree and table types are updated; for the check table the call does nothing.
     */
    public void update(Object element)
    {
        // Refresh the viewer
    	if (this.getType() == TYPE_TABLE) {
            wtTableViewer.update(new Object[] {element}, null);
        } else if (this.getType() == TYPE_TREE) {
            wtTreeViewer.update(new Object[] {element}, null);
        }
    }
	
    /**
     * Only the first selected element is used, as the current page field for a tree or the current
     * parm for either table; an empty selection changes nothing and fires no event.
     */
    public void selectionChanged(SelectionChangedEvent event)
    {
    	IStructuredSelection selection = (IStructuredSelection)event.getSelection();
        if (!selection.isEmpty()) {
        	Iterator it = selection.iterator();
        	if ((getType() == TYPE_TABLE) || 
                (getType() == TYPE_CHECKTABLE)) {
        		this.setCurrentParm((WTParm)it.next());
        	} else if (getType() == TYPE_TREE) {
        	    this.setCurrentField((WTPageFieldData)it.next());
            }
        	fireDataInvalidEvent();  
        }
    }
    
    /**
     * Set the IContentProvider for the Viewer. 
     * Should be called before setInput because setInput triggers
     * refresh of the Viewer.
     * @param newContentProvider the IContentProvider to use
     * @see IContentProvider
     */
    public void setContentProvider(IContentProvider newContentProvider) 
    { 
        wtContentProvider = newContentProvider; 
    }

    /**
     * Does nothing when no pages data has been set, and the same holds for setCurrentParm with
     * parms data.
     */
    public void setCurrentField(WTPageFieldData newCurrentField) {
        if (this.getPagesData() != null) {
            this.getPagesData().setCurrentPageField(newCurrentField);
        }
    }

    public void setCurrentParm(WTParm newCurrentParm) {
        if (this.getParmsData() != null) {
            this.getParmsData().setCurrentParm(newCurrentParm);
        }
    }

    public void setFieldEditorComposite(Composite newWtFieldEditorComposite) 
    {
    	wtFieldEditorComposite = newWtFieldEditorComposite;
    }
	
    /**
     * Sets this viewer's label provider.
     * The label provider should be set before calling <code>setInput</code>
     * to avoid unnecessary work.
     *
     * @param newLabelProvider the label provider
     */
    public void setLabelProvider(ILabelProvider newLabelProvider) 
    {
    	wtLabelProvider = newLabelProvider;
    }
    
    public ISelection getSelection() {
        ISelection selection = null;
        if (getType() == TYPE_TABLE) {
           selection = wtTableViewer.getSelection();
        } else if (getType() == TYPE_TREE) {
           selection = wtTreeViewer.getSelection();
        } else if (getType() == TYPE_CHECKTABLE) {
           selection = wtCheckboxTableViewer.getSelection();
        }
        return selection;	  
    }
    
    public int getType() {
    	return this.wtType;
    }
    
    /**
     * Here reveal does not scroll: when true, the resulting selection is passed to
     * selectionChanged so the current item and listeners are updated.
     */
    public void setSelection(ISelection selection, boolean reveal) {
        
        if (getType() == TYPE_TABLE) {
           wtTableViewer.setSelection(selection);
           if (reveal) {
        	   selectionChanged(new SelectionChangedEvent(this, wtTableViewer.getSelection()));
           }
        } else if (getType() == TYPE_TREE) {
           wtTreeViewer.setSelection(selection);
           if (reveal) {
        	   selectionChanged(new SelectionChangedEvent(this, wtTreeViewer.getSelection()));
           }
        } else if (getType() == TYPE_CHECKTABLE) {
           wtCheckboxTableViewer.setSelection(selection);
           if (reveal) {
        	   selectionChanged(new SelectionChangedEvent(this, wtCheckboxTableViewer.getSelection()));
           }
        }
        
    }
	
    /**
     * Returns the pages data for every type, so for table types this is whatever setPagesData last
     * stored, possibly null.
     */
    public Object getInput() {
        return wtPagesData;
    }

    
    /**
     * A null input only refreshes. Otherwise the input is cast to the data type the viewer
     * expects, and a mismatch is logged, not thrown.
     */
    public void setInput(Object input) {

        Object oldInput = getInput(); 
        if (input != null)
        {
            try
          	{  
                if (getType() == TYPE_TABLE) { 
            	   wtParmsData = (WTParmsData)input;
                   wtTableViewer.setInput(getParmsData());
                   // Selecting row 0 runs selectionChanged, so the first parm becomes current and
                   // listeners are told; an empty list selects nothing.
                   if (getParmsData().getParmCount()>0) {
                      this.setSelection(0);
                   }   
                } else if (getType() == TYPE_CHECKTABLE) { 
           	       wtParmsData = (WTParmsData)input;
                   wtCheckboxTableViewer.setInput(getParmsData());
                   if (getParmsData().getParmCount()>0) {
                      this.setSelection(0);
                   }   
                } else if (getType() == TYPE_TREE) {
                    wtPagesData = (WTPagesData)input;
                	wtTreeViewer.setInput(getPagesData());
                	if (getPagesData().getPageFieldCount()>0) {
                      this.setSelection(0);
                	}
                }
                // Receives the new input and the value getInput returned before the update.
                inputChanged(input, oldInput);
            }
            catch (ClassCastException EX)
            {
            	WebIntPlugin.logExceptionError("IWTL0006", EX); //$NON-NLS-1$
            }
        } else {
        	// This may be a removal of data 	
        	this.refresh();
        }
    }
    
	/**
	 * Has an effect only for tree viewers; table types ignore the call.
	 */
	public void expandAll() {
        if (this.getType() == TYPE_TREE) {  
           this.wtTreeViewer.expandAll();
        }
	}
	
	// Keep the checkboxes in-sync with the data
	public void refreshCheckState() {
		
		// Checkbox state is not kept by the viewer's model, so each row's box is copied from its
		// WTParm's isSelected flag, in row order.
		if (this.getType() == TYPE_CHECKTABLE) {
			boolean rc = true;
        
			for (int i=0; i<this.wtCheckboxTableViewer.getTable().getItemCount(); i++) {
				rc = ((WTParm)this.wtCheckboxTableViewer.getElementAt(i)).isSelected();
				this.wtCheckboxTableViewer.setChecked(this.wtCheckboxTableViewer.getElementAt(i),rc);
			}
			// viewer.setChecked does not fire a refresh
			this.wtCheckboxTableViewer.refresh();

			// When rows exist but none is selected, row 0 is selected and passed to
			// selectionChanged so a current parm always exists.
			if (this.wtCheckboxTableViewer.getTable().getSelectionCount() == 0 &&
			    this.wtCheckboxTableViewer.getTable().getItemCount() > 0) {
				this.wtCheckboxTableViewer.getTable().select(0);
               	selectionChanged(new SelectionChangedEvent(this, this.wtCheckboxTableViewer.getSelection()));
			}
			
		}
	}
	
    /**
     * Selects by position and then runs selectionChanged, which sets the current item and fires
     * the data-invalid event.
     */
    public void setSelection (int index) {
   	    if (this.getType() == TYPE_TABLE) {
   		    this.wtTableViewer.getTable().select(index);
   		    selectionChanged(new SelectionChangedEvent(this, this.wtTableViewer.getSelection()));
   	    } else if (this.getType() == TYPE_CHECKTABLE) {
    	    this.wtCheckboxTableViewer.getTable().select(index);
   	        selectionChanged(new SelectionChangedEvent(this, this.wtCheckboxTableViewer.getSelection()));
   	    } else if (this.getType() == TYPE_TREE) {
    	    TreeItem item = this.wtTreeViewer.getTree().getItem(new Point(index,0));
    	    this.wtTreeViewer.getTree().setSelection(new TreeItem[] {item});
   		    selectionChanged(new SelectionChangedEvent(this, this.wtTreeViewer.getSelection()));
   	    }
    }

    public void setPagesData (WTPagesData newPagesData) {
    	wtPagesData = newPagesData;
    }
    
    public WTPagesData getPagesData () {
    	return wtPagesData;
    }
    
    public void setParmsData (WTParmsData newParmsData) {
    	wtParmsData = newParmsData;
    }
    
    public WTParmsData getParmsData () {
    	return wtParmsData;
    }

    /**
     * A separate event is built for each listener. Its widget is the getControl() result, and its
     * text names the viewer type, so a listener can tell viewers apart.
     */
    protected void fireDataInvalidEvent() {
        for (int i=0; i<wtDataInvalidListeners.size(); i++) {
            IDataInvalidListener listener = (IDataInvalidListener)wtDataInvalidListeners.get(i);
            if (listener != null) {
                DataInvalidEvent event = new DataInvalidEvent();
                event.widget = this.getControl();
                if (this.getType() == TYPE_TABLE) {
                    event.text = "table"; //$NON-NLS-1$
                } else if (this.getType() == TYPE_TREE) { 
                    event.text = "tree"; //$NON-NLS-1$
                } else {
                    // Any type other than table or tree is tagged "check".
                    event.text = "check"; //$NON-NLS-1$
                }
                listener.handleInvalidData(event);
            }
        }
    }

    /**
     * Returns null when no pages data is set; getCurrentParm does the same for parms data.
     */
    public WTPageFieldData getCurrentPageField() {
    	WTPageFieldData ret = null;
        if (this.getPagesData() != null) {
            ret = this.getPagesData().getCurrentPageField();
        }
        return ret;
    }

    public WTParm getCurrentParm() {
    	WTParm ret = null;
        if (this.getParmsData() != null) {
            ret = this.getParmsData().getCurrentParm();
        }
        return ret;
    }

    /**
     * Dispatches the four button selections by comparing the source widget, then notifies
     * listeners for every event received.
     */
    public void handleEvent(Event event) 
    {

       Widget widget = event.widget;
       
       if (widget == this.wtAllButton) 
       {
       	    
       	    // All applies the same rules as checkStateChanged. Input parms restored from session
       	    // or holding browser info are skipped, as are output parms with flow control; every
       	    // other parm is marked selected.
       	    for(int i=0; i <this.wtCheckboxTableViewer.getTable().getItemCount(); i++)
       	    {
       	    	WTParm p = (WTParm)this.wtCheckboxTableViewer.getElementAt(i);
                if(p.isInput()  ){

                	// if session or browser info then dont let them check it
                    if(p.restoreFromSession() || p.browserInfo()) {
                  	    	// Do nothing field is not allowed to be mapped to
                    }
                    else {
                    	p.setSelected(true);
                    }
                }
                // flow ctrl check for output page
                else {
                   if (p.flowCtrl() ) {
                   	    // Do nothing field is not allowed to be mapped to
                   }
                   else {
                   	    p.setSelected(true);	
                   }
                }    	    	
       	    }
       	    refresh();
       }
       else if (widget == this.wtNoneButton) 
       {

     	    // None clears the selected flag on every parm in the data, with no exceptions, then
     	    // refresh resyncs the boxes.
     	    Iterator it = wtParmsData.getParms();
       	    while (it.hasNext()) {
   	           WTFieldData data = (WTFieldData) it.next();
   	           data.setSelected(false);
       	    }
       	    refresh();
       }
       else if (widget == this.wtUpButton) {
           this.promoteCurrentParm();
       }
       else if (widget == this.wtDownButton) {
       	   this.demoteCurrentParm();
       }
       
       // Runs even when the source matched none of the buttons.
       this.fireDataInvalidEvent();
    
    }

    /**
     * Moves the current parm up through the parms data, then refreshes so the new order is shown;
     * parms data must already be set.
     */
    public void promoteCurrentParm() {
        this.getParmsData().promoteParm(this.getCurrentParm());
        this.refresh();
    }

    /**
     * Moves the current parm down through the parms data, then refreshes; parms data must already
     * be set.
     */
    public void demoteCurrentParm() {
        this.getParmsData().demoteParm(this.getCurrentParm());
        this.refresh();
    }

    public String getPageNameLabel() 
    {
       return wtPageNameString; 
    }
    
    /**
     * The value is kept for createContents and also written to the label once it exists.
     */
    public void setPageNameLabel(String newPageNameLabel) 
    {
    	wtPageNameString = newPageNameLabel;
    	if (wtPageNameLabel != null) {
    	   wtPageNameLabel.setText(newPageNameLabel);
    	}
    }
}
