/*
 * Edits a Vector of table rows in a modal dialog, in one of three modes chosen by dialogType: 1
 * for label/value input choices held as WTPair rows, 2 for flow control pairs mapping a value to
 * an output page, and 3 for message control triples of message code, message id and control field.
 * The constructor stores the data and calls create(), which builds the table, cell editors and
 * buttons in createValueSetViewer. Edits reach the shared valueSet through ValueSetCellModifier or
 * through the per-row edit dialogs. Validators record per-column messages in cellEditorErrMsg, and
 * checkAndSetErrorMsg turns them into the error label text and the OK button state. On OK the flow
 * or message control flag is written back to the WTParm and dependent viewers are refreshed.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectMessageAction;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class ValueSetDialog extends Dialog
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$
	
    /**
     * True in flow control mode when the region has an error page. In that case a fixed "other"
     * row pointing at otherPage is kept at the end of valueSet: new rows are inserted before it,
     * it cannot be moved down past, and its label cell cannot be edited in place.
     */
    private boolean useErrorPage;
    private String otherPage = ""; //$NON-NLS-1$
    private Button newButton;
    private Button upButton;
    private Button downButton;
    private Button deleteButton;
    private Button editButton;
    private Combo flowCtrlCombo;
    private Table valueSetControl;
    private boolean bflowCtrl;
    /**
     * Set by the selection listener to the index of the selected element in modes 2 and 3; -1
     * means no row has been selected yet.
     */
    private int tableSelectionIndex = -1;
    protected TableViewer valueSetViewer = null;
    /**
     * Rows shown in the table. The constructor replaces this with the caller's Vector, so every
     * add, remove, swap and clear made here is visible to the caller through getValueSet.
     */
    protected Vector valueSet = new Vector();
    protected int dialogType;
    protected WTWebIntRegionData wtWebIntRegionData = null;
    /**
     * Output page names offered by the column 1 combo in flow control mode. The cell modifier
     * stores and reads page selections as indexes into this array.
     */
    protected String[] choices = new String[0];
    protected WTParm parm = null;
    protected CLabel errorMsg = null;
    private Combo msgCtrlCombo;
    private boolean bMsgCtrl;
    /**
     * Default item lists for the three message control combo editors. Each list is filled only
     * once, while it is still empty, in createValueSetViewer. The code and id combos may carry one
     * extra user-typed item at index 0 on top of these defaults, which updateComboEditorSelection
     * manages.
     */
    protected String[] msgCodeChoicesDft = new String[0];
    protected String[] msgIdChoicesDft = new String[0];
    protected String[] msgCtrlChoicesDft = new String[0];
    private ISeriesConnection conn = null;
    /**
     * Built by getMsgIdList only when the host uses a message file. The column 1 combo runs it
     * when the select item is picked, and it is also handed to the message control edit dialog.
     */
    private ISeriesSelectMessageAction msgSelCtrl = null;
    private String spltDefault = WebIntResources.Special_Value_Default;
    private String spltBlank = WebIntResources.Special_Value_Blank;
    private String spltParm = WebIntResources.Special_Value_Parm;
    private String spltNone = WebIntResources.Special_Value_None;
    private String spltOther = WebIntResources.Flow_Control_Other;
    private String spltSelect = WebIntResources.Special_Value_Select;
    /**
     * One pending error message per column, in slots 0 to 2. There are three slots in every mode,
     * so checkAndSetErrorMsg can read all of them; null means the column is currently valid.
     */
    private String[] cellEditorErrMsg = null;
    protected CellEditor[] cellEditors;
    private ICellEditorValidator col1Validator;
    private ICellEditorValidator col2Validator;
    private ICustomCellEditorValidator col1CustValidator;
    private ICustomCellEditorValidator col2CustValidator;
    private ICustomCellEditorValidator col3CustValidator;
    private String title = ""; //$NON-NLS-1$
    private String labelName = ""; //$NON-NLS-1$
    private String valueName = ""; //$NON-NLS-1$
    private String msgCtrlName = ""; //$NON-NLS-1$
    /**
     * Decides where checkAndSetErrorMsg sends an error: true shows it in the errorMsg label, false
     * stores it in errorMessage so ValueValidator can return it to an edit dialog.
     */
    private boolean bFromCellEditor = true;
    /**
     * Error left by checkAndSetErrorMsg while bFromCellEditor is false; it is reset to null at the
     * start of each call to that method.
     */
    private String errorMessage = null;
    
    /**
     * Supplies the rows of a Vector input as an array, in Vector order. Any other input, including
     * the null set when a controller combo is false, yields no rows, which empties the table
     * without touching valueSet.
     */
    class ValueSetContentProvider implements IStructuredContentProvider
	{
		public ValueSetContentProvider()
		{
		}
		public void dispose()
		{
		}
		public Object[] getElements(Object element)
		{
			Object[] objects = new Object[0];
			if (element != null && element instanceof Vector)
			{
				objects = new Object[((Vector)element).size()];
				Iterator it = ((Vector)element).iterator();
				for (int i=0; it.hasNext(); i++)
				{
					objects[i] = it.next();
				}
				return objects;
			}
			else
			{
				return objects;
			}
		}
	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	    {
	       if (newInput != null) viewer.refresh();
	    }
	}
	class ValueSetLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public ValueSetLabelProvider()
		{
			super();
		}
		public Image getColumnImage(Object element, int column)
		{
			return null;
		}
		/**
		 * Maps columns 0 to 2 to the first, second and third component of a WTPair or WTTriple.
		 * Out-of-range columns, such as column 2 for a pair, and any other element type give an
		 * empty string.
		 */
		public String getColumnText(Object element, int column)
		{
			String ret = ""; //$NON-NLS-1$
			if (element != null)
			{
				if (element instanceof WTPair)
				{
					WTPair m = (WTPair)element;
					if (column == 0)
					{
						ret = m.getP1();				
					}
					else if (column == 1)
					{
						ret = m.getP2();
					}
				}
				else if (element instanceof WTTriple)
				{
					WTTriple m = (WTTriple)element;
					if (column == 0)
					{
						ret = m.getT1();				
					}
					else if (column == 1)
					{
						ret = m.getT2();
					}
					else if (column == 2)
					{
						ret = m.getT3();
					}					
				}
			}
			return ret;
		}
	}
	/**
	 * A column validator that can re-check the whole column. validateAll uses newText in place of
	 * the stored value at row; a null newText with row -1 checks the stored values only, as the
	 * delete and edit actions do.
	 */
	interface ICustomCellEditorValidator extends ICellEditorValidator
	{
		public void validateAll(String newText, int row);
	}
	
	/**
	 * Links the table's cell editors to the row objects, keyed by the column property strings
	 * "Label", "Value" and "Control" set in createValueSetViewer; those strings must match the
	 * comparisons made here.
	 */
	class ValueSetCellModifier implements ICellModifier
	{
	    protected TableViewer _table = null;
	    protected Vector _valueSet;
	    protected String[] choiceItems = new String[0];
	    
	    public ValueSetCellModifier(TableViewer table, Vector set, int type, String[] strs)
	    {
	    	_table = table;
	    	_valueSet = set;
	    	choiceItems = strs;
	    }
	    public void setValueSet(Vector newValueSet)
	    {
	    	_valueSet = newValueSet;
	    }
	    /**
	     * In flow control mode, a row whose label is the "other" text has a read-only label cell.
	     * Every other cell is editable in all modes.
	     */
	    public boolean canModify(Object element, String property)
	    {
			if (dialogType == 2)
			{
				WTPair ip = (WTPair)element;
				if (ip.getP1().compareTo(WebIntResources.Flow_Control_Other) == 0
					&& property.compareTo("Label") == 0) //$NON-NLS-1$
					return false;
			}
	    	return true;
	    }
	    /**
	     * Returns what each editor expects: a String for text editors, and for combo editors the
	     * Integer position of the current value among the editor's items. In flow control mode, a
	     * page missing from choiceItems falls through and the plain String is returned.
	     */
	    public Object getValue(Object element, String property)
	    {
	    	String ret = null;
	        if (element != null)
	        {
	    		if (element instanceof WTPair)
	    		{
					WTPair ip = (WTPair)element;				
					if (property.compareTo("Label") == 0) //$NON-NLS-1$
					{
						ret = ip.getP1();
					}
					else
					{
						ret = ip.getP2();
						if (dialogType == 2)
						{
							for (int i=0; i<choiceItems.length; i++)
							{
								if (ret.compareTo(choiceItems[i]) == 0)
									return (new Integer(i));
							}
						}
					}
	    		}
	    		else if (element instanceof WTTriple)
	    		{
					WTTriple ip = (WTTriple)element;
					// For message control rows, the current text is looked up in the items of the
					// matching CCombo. If it is absent, index 0 is returned, which is where
					// updateComboEditorSelection places a user-typed value.
					if (dialogType == 3) //Message Control Spec.
					{
						String[] list = null;
						if (property.compareTo("Label") == 0) //$NON-NLS-1$
						{
							ret = ip.getT1();
							list = ((CCombo)_table.getCellEditors()[0].getControl()).getItems();
						}
						if (property.compareTo("Value") == 0) //$NON-NLS-1$
						{
							ret = ip.getT2();
							list = ((CCombo)_table.getCellEditors()[1].getControl()).getItems();
						}
						else if (property.compareTo("Control") == 0) //$NON-NLS-1$
						{
							ret = ip.getT3();
							list = ((CCombo)_table.getCellEditors()[2].getControl()).getItems();
						}
						for (int i=0; i<list.length; i++)
						{
							if (ret.compareTo((String)list[i]) == 0)
								return (new Integer(i));
						}
						return (new Integer(0));
						
					}
	    		}					
	        }
	        return ret;
	    }
	    /**
	     * Writes an editor value back into the row whose position in the table matches the edited
	     * TableItem, looked up in the dialog's valueSet. A null value leaves the row unchanged.
	     */
	    public void modify(Object element, String property, Object value)
	    {
	    	if (value == null)
    			return;    		
	        if (element != null)
	        {
	            int i = _table.getTable().indexOf((TableItem)element);
	            if (i > -1)
	            {
	            	Object elemData = valueSet.elementAt(i);
	            	WTPair ip;
	            	WTTriple it;
	            	if (dialogType != 3)
	            	{
	            		ip = (WTPair)valueSet.elementAt(i);               
	            		if (property.compareTo("Label") == 0) //$NON-NLS-1$
	            		{
	            			if (value instanceof String)
	            				ip.setP1((String)value);
							// Editing the label of a row whose value is still empty or blank
							// copies the label into the value as well, so both columns start out
							// equal.
							String strP2 = ip.getP2();
	            			if (strP2 == null || strP2.trim().equals("")) //$NON-NLS-1$
								ip.setP2((String)value);
	            		}
	            		else if (dialogType == 2)
	            		{
	            			// The flow control combo editor returns an Integer position in
	            			// choiceItems, which is turned into the page name here.
	            			ip.setP2(choiceItems[((Integer)value).intValue()]);
	            		}
	            		else
	            		{
	            			ip.setP2((String)value);
	            		}	            		
	            	}
	            	else
            		{
	            		int j;
	            		it = (WTTriple)elemData;
	            		String[] list = null;
	            		// Every message control editor is a ComboBoxCellEditor, so value is an
	            		// Integer selection index, which is -1 when the combo text was typed
	            		// rather than picked.
	            		int selIndex = ((Integer)value).intValue();
						if (property.compareTo("Label") == 0) //$NON-NLS-1$
						{
							list = ((CCombo)_table.getCellEditors()[0].getControl()).getItems();
							String text = ((CCombo)_table.getCellEditors()[0].getControl()).getText();
							// The picked item is used only when the text matches an item and a
							// selection index exists. Otherwise the typed text is stored; for
							// example, typing "MSG0100" with no matching item sets T1 to
							// "MSG0100".
							boolean found = false;
							for (j=0; j<list.length; j++)
							{
								if (text.compareTo(list[j]) == 0)
								{
									found = true;
								}
							}
							if (found)
							{
								if (selIndex > -1)
								{
									((WTTriple)elemData).setT1(list[selIndex]);		
								}
								else
								{
									((WTTriple)elemData).setT1(text);
								}
							}
							else
							{
								((WTTriple)elemData).setT1(text);
							}
							// Keeps the head item of the code combo in step with the stored code,
							// so a typed code stays pickable from the list.
							updateComboEditorSelection((ComboBoxCellEditor)cellEditors[0], msgCodeChoicesDft, ((WTTriple)elemData).getT1());
						}
						if (property.compareTo("Value") == 0) //$NON-NLS-1$
						{
							list = ((CCombo)_table.getCellEditors()[1].getControl()).getItems();
							String text = ((CCombo)_table.getCellEditors()[1].getControl()).getText();
							boolean found = false;
							for (j=0; j<list.length; j++)
							{
								if (text.compareTo(list[j]) == 0)
								{
									found = true;
								}
							}
							if (found)
							{
								if (selIndex > -1)
								{
									((WTTriple)elemData).setT2(list[selIndex]);		
								}
								else
								{
									((WTTriple)elemData).setT2(text);
								}
							}
							else
							{
								((WTTriple)elemData).setT2(text);
							}
						}
						else if (property.compareTo("Control") == 0) //$NON-NLS-1$
						{
							list = ((CCombo)_table.getCellEditors()[2].getControl()).getItems();
							// The control combo is read-only, so only a real selection, index 0 or
							// higher, changes the control field.
							if (((Integer)value).intValue() > -1)
							{
								((WTTriple)elemData).setT3(list[((Integer)value).intValue()]);
							}
						}
            		}
	            	// Rows are changed in place, so the viewer must be refreshed to show the new
	            	// texts.
	            	_table.refresh();
	            }
	        }
	    }
	}
	
    /**
     * Fields used while the dialog area is built are set before create(), because create() runs
     * createDialogArea, which reads useErrorPage and otherPage. The title is set afterwards
     * because getShell() only returns a shell once create() has run.
     */
    public ValueSetDialog(Shell shell, Vector newValueSet, int type, WTWebIntRegionData wdata, WTParm parm)
    {
    	super(shell);
    	this.setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE  | SWT.BORDER | SWT.APPLICATION_MODAL);
		this.dialogType = type;
		this.wtWebIntRegionData = wdata;
		this.parm = parm;
    	valueSet = newValueSet;
    	// Only flow control mode uses the error page; the other modes keep useErrorPage false and
    	// otherPage empty.
    	if (dialogType == 2)
    	{
    		useErrorPage = wdata.isHaveErrorPage();
    		if (useErrorPage) otherPage = wdata.getErrorPage();
    	}
    	create();
		if (dialogType == 1)
		{
			title = WebIntResources.Input_Choices_UI_;
			getShell().setText(title);
		}
		else if (dialogType == 3)
		{
			title = WebIntResources.Message_Control_Specification_UI_;
			getShell().setText(title);
		}
		else
		{
			title = WebIntResources.Flow_Control_Specification_UI_;
			getShell().setText(title);		
		}
    }
    /**
     * Wraps the table panel in a one-column composite. Its size hints give message control mode a
     * wider 500 by 240 area and flow control mode a taller 400 by 240 area, against 400 by 200 for
     * input choices, and the matching help context is attached.
     */
    protected Control createDialogArea(Composite parent) 
    {
		Composite child = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		child.setLayout(gl);
		GridData gd = new GridData();
		gd.horizontalAlignment = gd.FILL;
		gd.verticalAlignment = gd.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.widthHint = 400;
		gd.heightHint = 200;
		if (dialogType == 3)
		{
			gd.widthHint = 500;
			gd.heightHint = 240;
		}
		if (dialogType == 2)
		{
			gd.heightHint = 240;
		}

		child.setLayoutData(gd);

		createValueSetViewer(child);

		if (dialogType == 1)
			WorkbenchHelp.setHelp(child, WebIntWizardHelpIDs.INPUT_CHOICES_PAGE_ID);
		else if (dialogType == 3)
			WorkbenchHelp.setHelp(child, WebIntWizardHelpIDs.ERROR_HANDLING_SPEC_PAGE_ID);
		else
			WorkbenchHelp.setHelp(child, WebIntWizardHelpIDs.FLOW_CONTROL_PAGE_ID);

		return child;
    }
    /**
     * Builds the whole editing panel: an optional controller combo, the error label, a table with
     * per-mode columns and cell editors, and the New, Edit, Remove, Up and Down buttons; it then
     * sets the initial enablement from the WTParm flags. The table sits in the first grid column
     * spanning five rows, so the buttons stack in the second column.
     */
    private void createValueSetViewer(Composite parent)
    {
		GridData gd = null;
		Composite panel = new Composite(parent,SWT.NONE);
		gd = new GridData();
		gd.verticalAlignment = gd.FILL;
		gd.horizontalAlignment = gd.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		panel.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		panel.setLayout(gl);		
		
		// The flow controller combo turns flow control on or off. Off clears the viewer input and
		// disables editing, but the rows stay in valueSet and reappear when it is turned back on.
		if (dialogType == 2)
		{
			Composite panel2 = new Composite(panel,SWT.NONE);
			gd = new GridData();
			gd.horizontalSpan = 2;
			gd.horizontalAlignment = gd.FILL;
			gl = new GridLayout();
			gl.numColumns = 2;
			panel2.setLayout(gl);		
			
			Label label = new Label(panel2,SWT.NONE);
			label.setText(WebIntResources.Flow_Controller__UI_); 
			flowCtrlCombo = new Combo(panel2, SWT.DROP_DOWN|SWT.READ_ONLY); 	
			flowCtrlCombo.setItems(new String[] {WebIntResources.true_UI_, WebIntResources.false_UI_ });
			GridData data = new GridData(1792);
			data.widthHint = 65;
			flowCtrlCombo.setLayoutData(data);
			
			if (parm.flowCtrl() == true)
			{
				flowCtrlCombo.select(0);
				bflowCtrl = true;
			}
			else
			{
				flowCtrlCombo.select(1);
				bflowCtrl = false;
			}	
						
			flowCtrlCombo.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					Combo combo = (Combo)e.getSource();				
					int index = combo.getSelectionIndex();
					if (index == 0)
					{
						bflowCtrl = true;
						valueSetControl.setEnabled(true);
						newButton.setEnabled(true);
						// Remove and the move buttons are enabled here only when there is more
						// than one row and the error page row is in use. With no rows at all, the
						// OK button (button id 0) is disabled.
						if (valueSet.size() > 1 && useErrorPage)
						{
							deleteButton.setEnabled(true);
							upButton.setEnabled(true);
							downButton.setEnabled(true);
						}
						valueSetViewer.setInput(valueSet);
						if (valueSet.size() <= 0)
						{
							Button okButton = getButton(0);
							if (okButton != null)
							{
								okButton.setEnabled(false);
							}						
						}
					}
					else
					{
						bflowCtrl = false;
						valueSetControl.setEnabled(false);
						newButton.setEnabled(false);
						deleteButton.setEnabled(false);
						upButton.setEnabled(false);
						downButton.setEnabled(false);
						valueSetViewer.setInput(null);
					}
					valueSetViewer.refresh();					
				}
			});
			
		}
		else if (dialogType == 3)
		{
			Composite panel2 = new Composite(panel,SWT.NONE);
			gd = new GridData();
			gd.horizontalSpan = 2;
			gd.horizontalAlignment = gd.FILL;
			gl = new GridLayout();
			gl.numColumns = 3;
			panel2.setLayout(gl);		
			
			Label label = new Label(panel2,SWT.NONE);
			label.setText(WebIntResources.Message_controller_Lowercase__UI_); 
			msgCtrlCombo = new Combo(panel2, SWT.DROP_DOWN|SWT.READ_ONLY); 	
			msgCtrlCombo.setItems(new String[] {WebIntResources.true_UI_, WebIntResources.false_UI_ });
			GridData data = new GridData(1792);
			data.widthHint = 65;
			msgCtrlCombo.setLayoutData(data);
			
			if (parm.msgCtrl() == true)
			{
				msgCtrlCombo.select(0);
				bMsgCtrl = true;
			}
			else
			{
				msgCtrlCombo.select(1);
				bMsgCtrl = false;
			}	
						
			// Same switch for message control, except that turning it off also disables Edit, and
			// turning it on enables Remove and the move buttons whenever there is more than one
			// row.
			msgCtrlCombo.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					Combo combo = (Combo)e.getSource();				
					int index = combo.getSelectionIndex();
					if (index == 0)
					{
						bMsgCtrl = true;
						valueSetControl.setEnabled(true);
						newButton.setEnabled(true);
						if (valueSet.size() > 1)
						{
							deleteButton.setEnabled(true);
							upButton.setEnabled(true);
							downButton.setEnabled(true);
						}
						valueSetViewer.setInput(valueSet);
					}
					else
					{
						bMsgCtrl = false;
						valueSetControl.setEnabled(false);
						newButton.setEnabled(false);
						deleteButton.setEnabled(false);
						upButton.setEnabled(false);
						downButton.setEnabled(false);
						editButton.setEnabled(false);
						valueSetViewer.setInput(null);
					}
					valueSetViewer.refresh();					
				}
			});
		}
		// Label shared by all validators for the current error, shown above the table across both
		// grid columns.
		errorMsg = new CLabel(panel, SWT.LEFT);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = gd.FILL;
		errorMsg.setLayoutData(gd);		

		int style = SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER;
		// Flow and message control tables allow a single selected row; input choices allow
		// several, which the Remove action deletes together.
		if (dialogType == 2 || dialogType == 3)
			style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER;
	    valueSetControl = new Table(panel, style);
		valueSetViewer = new TableViewer(valueSetControl);
		valueSetControl.setHeaderVisible(true);
		valueSetControl.setLinesVisible(true);
		// Column headers are also kept in labelName, valueName and msgCtrlName so the edit dialogs
		// can reuse them.
		TableColumn nameColumn = new TableColumn(valueSetControl, SWT.NONE);
		if (dialogType == 1)
		{
			labelName = WebIntResources.Label_UI_;
			nameColumn.setText(labelName);
		}
		else if (dialogType == 3)
		{
			labelName = WebIntResources.Message_Code__UI_;
			nameColumn.setText(labelName);			
		}
		else 
		{
			labelName = WebIntResources.Value_UI_;
			nameColumn.setText(labelName);
		}
		TableColumn valueColumn = new TableColumn(valueSetControl, SWT.NONE);
		if (dialogType == 1)
		{
			valueName = WebIntResources.Value_UI_;
			valueColumn.setText(valueName);
		}
		else if (dialogType == 3)
		{
			valueName = WebIntResources.Message_Id__UI_;
			valueColumn.setText(valueName);
		}
		else 
		{			
			valueName = WebIntResources.Output_Page_UI_;
			valueColumn.setText(valueName);
		}

		TableColumn msgCtrlColumn = null;
		if (dialogType == 3)
		{
			msgCtrlColumn = new TableColumn(valueSetControl, SWT.NONE);
			msgCtrlName = WebIntResources.Message_Control__UI_;
			msgCtrlColumn.setText(msgCtrlName);
		}
		
		TableLayout layout = new TableLayout();
		ColumnLayoutData nameData = new ColumnWeightData(200, true);
		layout.addColumnData(nameData);
		ColumnLayoutData valueData = new ColumnWeightData(200, true);
		layout.addColumnData(valueData);
		valueSetControl.setLayout(layout);

		ColumnLayoutData msgCtrlData = null;
		if (msgCtrlColumn != null)
		{
			msgCtrlData = new ColumnWeightData(350, true);
			layout.addColumnData(msgCtrlData);

			// Message control mode only: selecting a row loads that row's texts into the three
			// combo editors. If the code or id editor is already active, the row's value also
			// becomes that editor's extra head item.
			valueSetControl.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					int ind = valueSetControl.getSelectionIndex();
					WTTriple it = (WTTriple)valueSet.get(ind);
					if (cellEditors[0].isActivated()) { 
						updateComboEditorSelection((ComboBoxCellEditor) cellEditors[0],
							msgCodeChoicesDft, it.getT1());
					} else if (cellEditors[1].isActivated()) { 
						updateComboEditorSelection((ComboBoxCellEditor) cellEditors[1],
							msgIdChoicesDft, it.getT2());
					} 
					((CCombo)cellEditors[0].getControl()).setText(it.getT1());
					((CCombo)cellEditors[1].getControl()).setText(it.getT2());
					((CCombo)cellEditors[2].getControl()).setText(it.getT3());
				}
			});			
		}

		// Create the cell editors
		if (dialogType == 3)
		{
			// Message control uses three combo editors; the other modes use a text editor for
			// column 0 plus one column 1 editor created further down. The error array has three
			// slots in every mode.
			cellEditors = new CellEditor[3];
		    cellEditorErrMsg = new String[3];
		}
		else
		{
			cellEditors = new CellEditor[2];
			cellEditors[0] = new TextCellEditor(valueSetControl);
			cellEditorErrMsg = new String[3];
		}
		for(int i=0;i<cellEditorErrMsg.length;i++)
		cellEditorErrMsg[i] = null;
		
		// The flow value validator collects the problem into cellEditorErrMsg[0] and returns null,
		// so the editor value is applied even when it is invalid; the message goes to the label
		// and the OK button is disabled instead. Checks run in order: empty text, then
		// parm.validate, then a duplicate check that skips the selected row.
		if (dialogType == 2)
		{	
			col1Validator = new ICellEditorValidator()
			{
				public String isValid(Object value)
				{
					String ret = null;
					String strVal = (String)value;
					if (strVal == null || strVal.equals("")) //$NON-NLS-1$
					{
						ret = WebIntResources.Data_Invalid_UI_;
					}
					else
					{
						ret = parm.validate((String)value);
					}
					if (ret == null)
					{
						ret = parm.validateDuplicate((String)(value.toString()), valueSet, valueSetControl.getSelectionIndex());
					}
					cellEditorErrMsg[0] = ret;
					bFromCellEditor = true;
					checkAndSetErrorMsg((CellEditor)cellEditors[0]);
					return null;
				}
			};
		    cellEditors[0].setValidator(col1Validator);
		    cellEditors[0].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
			    	bFromCellEditor = true;
		     		checkAndSetErrorMsg((CellEditor)cellEditors[0]);
				}
				public void cancelEditor(){}
		     	public void applyEditorValue(){}
			});
		}
		else if (dialogType == 3)
		{
			// Default message code items depend on the current output parameter: numeric
			// parameters get only the "other" item, while the others also get the blank item. This
			// runs only while the array is still empty.
			if (msgCodeChoicesDft.length < 1)
			{
				if (wtWebIntRegionData.getOutputParmsData().getCurrentParm().isNumericDataType())
				{
					msgCodeChoicesDft = new String[1];
					msgCodeChoicesDft[0] = spltOther;					
				}
				else
				{
					msgCodeChoicesDft = new String[2];
					msgCodeChoicesDft[0] = spltOther;
					msgCodeChoicesDft[1] = spltBlank;
				}
			}
			cellEditors[0] = new ComboBoxCellEditor(valueSetControl, msgCodeChoicesDft);

			col1CustValidator = new ICustomCellEditorValidator()
			{
				// Scans every row's code, using newText in place of the row being edited, and
				// records the first problem found: a space, a non-integer code for a numeric
				// parameter, or a code equal to another row's code. For example, rows "MSG0001"
				// and "MSG0002" with row 1 being edited to "MSG0001" stop at i 0, j 1 with the
				// duplicate message.
				public void validateAll(String newText, int row)
				{
					cellEditorErrMsg[0] = null;
					for (int i=0; i<valueSet.size() && cellEditorErrMsg[0] == null; i++)
					{
						WTTriple it = (WTTriple)valueSet.get(i);
						String text1 = it.getT1();
						if (newText != null && i == row)
							text1 = newText;
						if (text1.indexOf(' ') > -1)
						{
							cellEditorErrMsg[0] = WebIntResources.Invalid_Character;
							break;
						}
						if (wtWebIntRegionData.getOutputParmsData().getCurrentParm().isNumericDataType())
						{
							try
							{
								Integer.parseInt(text1);
							}
							catch (NumberFormatException e)
							{
								cellEditorErrMsg[0] = WebIntResources.Integer_Expected;
								break;
							}
						}
						for (int j=0; j<valueSet.size(); j++)
						{
							WTTriple it2 = (WTTriple)valueSet.get(j);
							String text2 = it2.getT1();
							if (newText != null && j == row)
								text2 = newText;
							if (i != j && text2.compareTo(text1) == 0)
							{
								cellEditorErrMsg[0] = WebIntResources.Flow_Control_Duplicate_Value_UI;
								break;
							}
						}
					}
					checkAndSetErrorMsg((CellEditor)cellEditors[0]);				
				}
				// Checks only while the editor is active or when called from an edit dialog
				// through ValueValidator. From the editor, the combo text is used, or the picked
				// item if the drop-down has a selection; from a dialog, the passed value is used.
				// The result travels through cellEditorErrMsg, not the return value.
				public String isValid(Object value)
				{
					if (cellEditors[0].isActivated() || !bFromCellEditor)
					{
						if (bFromCellEditor)
						{
							CCombo ctrl = (CCombo)cellEditors[0].getControl();
							String newText = ctrl.getText();
							//If there is a switching on the drop down list of combo editor.
							if (ctrl.getSelectionIndex() > -1)
								newText = ctrl.getItems()[ctrl.getSelectionIndex()];
		                    validateAll(newText, valueSetControl.getSelectionIndex());
						}
						else
						{
							validateAll((String)value.toString(), valueSetControl.getSelectionIndex());
						}
					}
					return null;
				}
			};		
		    cellEditors[0].setValidator(col1CustValidator);
		    cellEditors[0].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
				}
				public void cancelEditor(){}
		        public void applyEditorValue(){}
			});
		}
		// Input choices use a text editor for the value. Its validator returns parm.validate's
		// message directly, which marks the editor value invalid, and its listener copies that
		// message into the error label as the user types.
		if (dialogType == 1)
		{
			cellEditors[1] = new TextCellEditor(valueSetControl);
			col2Validator = new ICellEditorValidator()
			{
				public String isValid(Object value)
				{
					String ret = parm.validate((String)value);
					return ret;
				}
			};						
		    cellEditors[1].setValidator(col2Validator);
		    cellEditors[1].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
					if (cellEditors[1].getErrorMessage() != null)
					{
						errorMsg.setImage(WebIntPlugin.getDefault().getImage("full/obj16/error_tsk")); //$NON-NLS-1$
						errorMsg.setText(cellEditors[1].getErrorMessage());					
					}
					else
					{
						errorMsg.setImage(null);
						errorMsg.setText(""); //$NON-NLS-1$
					}
				}
				public void cancelEditor(){}
		        public void applyEditorValue(){}
			});
		}
		else if (dialogType == 3)
		{
			// Message id items are loaded only once, from getMsgIdList, which also builds
			// msgSelCtrl when a host message file is configured.
			if (msgIdChoicesDft.length < 1)
			{
				Vector list = getMsgIdList();
				msgIdChoicesDft = new String[list.size()];
				for (int i=0; i<list.size(); i++)
					msgIdChoicesDft[i] = (String)list.get(i);
			}
			cellEditors[1] = new ComboBoxCellEditor(valueSetControl, msgIdChoicesDft);

			col2CustValidator = new ICustomCellEditorValidator()
			{
				// Message ids are only checked for spaces. The first row containing one, with
				// newText used for the edited row, sets the column error.
				public void validateAll(String newText, int row)
				{
					cellEditorErrMsg[1] = null;
					for (int i=0; i<valueSet.size() && cellEditorErrMsg[1] == null; i++)
					{
						WTTriple it = (WTTriple)valueSet.get(i);
						String text1 = it.getT2();
						if (newText != null && i == row)
							text1 = newText;
						if (text1.indexOf(' ') > -1)
						{
							cellEditorErrMsg[1] = WebIntResources.Invalid_Character;
							break;
						}
					}
					checkAndSetErrorMsg((CellEditor)cellEditors[1]);									
				}
				// Unlike the code column, this check reads the current text of the column 1 combo,
				// or its picked item, rather than the passed value.
				public String isValid(Object value)
				{
					if (cellEditors[1].isActivated() || !bFromCellEditor)
					{
						CCombo ctrl = (CCombo)cellEditors[1].getControl();
						String text = ctrl.getText();
						if (ctrl.getSelectionIndex() > -1)
							text = ctrl.getItems()[ctrl.getSelectionIndex()];
                        validateAll(text, valueSetControl.getSelectionIndex());
					}
					return null;
				}
			};		
		    cellEditors[1].setValidator(col2CustValidator);
		    cellEditors[1].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
				}
				public void cancelEditor(){}
		        public void applyEditorValue(){}
			});
			((CCombo)cellEditors[1].getControl()).addSelectionListener(new SelectionAdapter()
			{
				// Picking the select item at any index above 0 opens the message selection action.
				// A chosen id is appended to the choices if it is new, selected in the combo, and
				// written straight into the selected row's message id; a null id leaves everything
				// unchanged.
				public void widgetSelected(SelectionEvent e)
				{
					CCombo ctrl = (CCombo)cellEditors[1].getControl();
					int sel = ctrl.getSelectionIndex();
					if (sel > 0)
					{
						if (ctrl.getItem(sel).compareTo(spltSelect) == 0)
						{
							msgSelCtrl.run();
							String selMsgId = msgSelCtrl.getSelectedMessageId();
							if (selMsgId == null) return;
							String[] items = ctrl.getItems();
							boolean found = false;
							for (int i=0; i<items.length; i++)
							{
								if (items[i].compareTo(selMsgId) == 0)
									found = true;
							}
							if (!found)
							{
								String[] strArray = new String[msgIdChoicesDft.length+1];
								for (int i=0; i<msgIdChoicesDft.length; i++)
									strArray[i] = msgIdChoicesDft[i];
								strArray[msgIdChoicesDft.length] = selMsgId;
								msgIdChoicesDft = strArray;
								ctrl.setItems(msgIdChoicesDft);
							}
							ctrl.select(msgIdChoicesDft.length-1);
							((CCombo)cellEditors[1].getControl()).setText(selMsgId);
							int ind = valueSetControl.getSelectionIndex();
							WTTriple it = (WTTriple)valueSet.get(ind);
							it.setT2(selMsgId);
						}
					}
				}
			});
		}
		else
		{
			// Flow control page list: the generated output page names or the existing output page
			// names, then the error page, then any page already used by a row but not yet listed.
			// For example, two pages, an error page and one row using a page outside them give a
			// comboSize of 4 and choices holding those four names in that order. Without region
			// data, choices stays empty.
			if (wtWebIntRegionData != null)
			{
				int comboSize = 0;
				Vector vchoices = new Vector();
				if (wtWebIntRegionData.isMultipleResultFormToBeMade())
				{
					ArrayList tOutputPages = wtWebIntRegionData.getGenOutputPageNames();
					comboSize = tOutputPages.size();
					if (useErrorPage) comboSize++;
					for(int idx = 0; idx < tOutputPages.size(); idx++)
						vchoices.add(tOutputPages.get(idx));
				}
				else
				{
					comboSize = wtWebIntRegionData.getOutputPagesData().getPageFieldCount();
					if (useErrorPage) comboSize++;
					vchoices = new Vector(comboSize);
					Iterator it = wtWebIntRegionData.getOutputPagesData().getPageFields();
					while (it.hasNext())
					{
						vchoices.add(((WTPage)it.next()).getPageName());					
					}
				}
				if (useErrorPage)
					vchoices.add(otherPage);
				//Add pages already used in the value set that are not among the choices yet.
				for (int j=0; j<valueSet.size(); j++)
				{
					WTPair ip = (WTPair)valueSet.elementAt(j);
					if (!vchoices.contains(ip.getP2()))
					{
						vchoices.add(ip.getP2());	
						comboSize++;
					}
				}
				
				choices = new String[comboSize];
				for (int j=0; j<vchoices.size(); j++)
				{						
					choices[j] = vchoices.elementAt(j).toString();					
				}
			}
			// The combo is read-only, so a stored value is one of choices. Its validator only
			// refreshes the shown error from the stored column messages.
			cellEditors[1] = new ComboBoxCellEditor(valueSetControl, choices, SWT.READ_ONLY);
			col2Validator = new ICellEditorValidator()
			{
				public String isValid(Object value)
				{
					bFromCellEditor = true;
		     		checkAndSetErrorMsg((CellEditor)cellEditors[1]);
					return null;
				}
			};
		    cellEditors[1].setValidator(col2Validator);
		    cellEditors[1].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
				}
				public void cancelEditor(){}
		     	public void applyEditorValue(){}
			});
			((CCombo)cellEditors[1].getControl()).addSelectionListener(new SelectionAdapter()
			{
				// After a pick, the chosen page is checked first and then every other row's page.
				// The first missing page becomes the column 1 error, and the label shows it.
				public void widgetSelected(SelectionEvent e)
				{
					CCombo ctrl = (CCombo)cellEditors[1].getControl();				
					int sel = ctrl.getSelectionIndex();				
					String ret = null;
					if (!validateJSP(choices[sel]))
					{
						ret = WebIntResources.Flow_Control_Page_Not_Exist_UI;
					}
					if (ret == null)
					{
						for (int i=0; i < valueSet.size(); i++)
						{
							WTPair ip = (WTPair)valueSet.elementAt(i);
							if (i != valueSetControl.getSelectionIndex() && !validateJSP(ip.getP2()))
							{
								ret = WebIntResources.Flow_Control_Page_Not_Exist_UI + " " + ip.getP2(); //$NON-NLS-1$
								errorMsg.setImage(WebIntPlugin.getDefault().getImage("full/obj16/error_tsk")); //$NON-NLS-1$
								errorMsg.setText(ret);
								break;
							} 
						}
					}
					cellEditorErrMsg[1] = ret;
					bFromCellEditor = true;
					checkAndSetErrorMsg((CellEditor)cellEditors[1]);
				}				
			});
		}
		//Multiple Combo Editor for message control.
		if (dialogType == 3)
		{			
			// Control field items, the "page-field" strings from getMsgCtrlList, are loaded only
			// once. The control column has no validation.
			if (msgCtrlChoicesDft.length < 1)
			{
				Vector list = getMsgCtrlList();
				msgCtrlChoicesDft = new String[list.size()];
				for (int i=0; i<list.size(); i++)
					msgCtrlChoicesDft[i] = (String)list.get(i);
			}
			cellEditors[2] = new ComboBoxCellEditor(valueSetControl, msgCtrlChoicesDft, SWT.READ_ONLY);
			col3CustValidator = new ICustomCellEditorValidator()
			{
				public void validateAll(String newText, int row)
				{
				}
				public String isValid(Object value)
				{
					return null;
				}
			};		
		    cellEditors[2].setValidator(col3CustValidator);
		    cellEditors[2].addListener(new ICellEditorListener()
			{
				public void editorValueChanged(boolean oldValidState, boolean newValidState)
				{
				}
				public void cancelEditor(){}
		     	public void applyEditorValue(){}
			});
		}
		// These property names identify the columns to ValueSetCellModifier and must stay in step
		// with its string comparisons.
		String[] columnProperties = (String[]) null;
		if (dialogType == 3)
		{
			columnProperties = new String[]
			{
			    "Label", "Value", "Control"
			};
		}
		else
		{
			columnProperties = new String[]
			{
			"Label","Value"
			};
		}
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = gd.FILL;
		gd.verticalAlignment = gd.FILL;
		gd.verticalSpan = 5;
		valueSetControl.setLayoutData(gd); 
		// The content provider has to be attached before setInput below, because setInput passes
		// the Vector through it to fill the table.
		valueSetViewer.setContentProvider(new ValueSetContentProvider());
		valueSetViewer.setLabelProvider(new ValueSetLabelProvider());
		//Attach cellEditors to viewer
		valueSetViewer.setCellEditors(cellEditors);
		//Attach cellModifier to viewer
		valueSetViewer.setCellModifier(new ValueSetCellModifier(valueSetViewer, valueSet, dialogType, choices));
		valueSetViewer.setColumnProperties(columnProperties); 
		valueSetViewer.setInput(valueSet);

		// The new button
		newButton = new Button(panel, SWT.PUSH);
		newButton.setText(WebIntResources.New_UI_);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING |
				GridData.HORIZONTAL_ALIGN_FILL);
		newButton.setLayoutData(gd);
		newButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{

			}
			public void widgetSelected(SelectionEvent e)
			{
				valueSetNewButtonSelected();
			}
		});
		
		// Edit button
		editButton = new Button(panel, SWT.PUSH);
		editButton.setText(WebIntResources.Edit_UI_);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING |
				GridData.HORIZONTAL_ALIGN_FILL);
		editButton.setLayoutData(gd);
		editButton.setEnabled(false);
		editButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{

			}
			public void widgetSelected(SelectionEvent e)
			{
				valueSetEditButtonSelected();
			}
		});
		
		// The delete button
		deleteButton = new Button(panel, SWT.PUSH);
		deleteButton.setText(WebIntResources.Remove_UI__UI_);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING |
				GridData.HORIZONTAL_ALIGN_FILL);
		deleteButton.setLayoutData(gd);
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{

			}
			public void widgetSelected(SelectionEvent e)
			{
				valueSetDeleteButtonSelected();
			}
		});		
		
		upButton = new Button(panel, SWT.PUSH);
		upButton.setText(WebIntResources.Up_UI_);
		upButton.setLayoutData(new GridData(GridData.BEGINNING |
					GridData.HORIZONTAL_ALIGN_FILL));

		upButton.addListener(SWT.Selection, new Listener()
		{
		    public void handleEvent(Event e)
			{
			    promoteSelection();
			}
		});

		downButton = new Button(panel, SWT.PUSH);
		downButton.setText(WebIntResources.Down_UI_);
		downButton.setLayoutData(new GridData(GridData.BEGINNING |
					GridData.HORIZONTAL_ALIGN_FILL));

		downButton.addListener(SWT.Selection, new Listener()
		{
		    public void handleEvent(Event e)
			{
			    demoteSelection();
			}
		});

		// Initial flow control state: all row actions start disabled, and the fixed "other" row is
		// appended if the error page is used and no row carries that label. The table is then
		// enabled or emptied according to parm.flowCtrl().
		if (dialogType == 2)
		{
			deleteButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			editButton.setEnabled(false);
			
			if (useErrorPage)
			{
				boolean otherNotExist = true;
				for (int i=0; i< valueSet.size(); i++)
				{
					WTPair ip = (WTPair)valueSet.elementAt(i);					
					if (ip.getP1().equals(WebIntResources.Flow_Control_Other))
					{
						otherNotExist = false;
						break;
					}
				}
				if (valueSet.size() <= 0 || otherNotExist)		
				{
					WTPair ip = new FlowControlItem(WebIntResources.Flow_Control_Other, otherPage);
					valueSet.add(ip);
					valueSetViewer.setInput(valueSet);
					valueSetViewer.refresh();
				}
			}
			
			if (parm.flowCtrl() == true)
			{
				valueSetControl.setEnabled(true);
				newButton.setEnabled(true);
				valueSetViewer.setInput(valueSet);
			}
			else
			{
				valueSetControl.setEnabled(false);
				newButton.setEnabled(false);
				valueSetViewer.setInput(null);
			}
			valueSetViewer.refresh();
		}
		// Same initial state for message control, driven by parm.msgCtrl().
		if (dialogType == 3)
		{
			deleteButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);		
			deleteButton.setEnabled(false);
			
			if (parm.msgCtrl() == true)
			{
				valueSetControl.setEnabled(true);
				newButton.setEnabled(true);
				valueSetViewer.setInput(valueSet);
			}
			else
			{
				valueSetControl.setEnabled(false);
				newButton.setEnabled(false);
				valueSetViewer.setInput(null);
			}
			valueSetViewer.refresh();
		}
		// Recomputes button state on each selection: Remove needs at least one selected row and
		// Edit exactly one. In flow control, the "other" row disables Remove, Up and Down; in
		// message control, Up and Down need at least two rows.
		valueSetViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				boolean enableDelete = false;
				boolean enableEdit = false;
				ISelection s = event.getSelection();
				if (s instanceof StructuredSelection)
				{
					StructuredSelection ss = (StructuredSelection) s;
					if (ss.size() > 0)
						enableDelete = true;
					if (ss.size() == 1)
						enableEdit = true;
					if (dialogType == 2)
					{
						if (ss.getFirstElement() != null)
						{
							WTPair ip = (WTPair)ss.getFirstElement();
							for (int i=0; i<valueSet.size(); i++)
							{
								if (ip.equals((WTPair)valueSet.elementAt(i)))
								{
									tableSelectionIndex = i;
								}
							}
							if (ip.getP1().equals(WebIntResources.Flow_Control_Other))
							{
								enableDelete = false;
								upButton.setEnabled(false);
								downButton.setEnabled(false);
							}
							else
							{
								upButton.setEnabled(true);
								downButton.setEnabled(true);
								enableDelete = true;
							}
						}
					}
					else if (dialogType == 3)
					{						
						if (ss.getFirstElement() != null)
						{
							if (valueSet.size() >= 2)
							{
								WTTriple it = (WTTriple)ss.getFirstElement();
								for (int i=0; i<valueSet.size(); i++)
								{
									if (it.equals((WTTriple)valueSet.elementAt(i)))
									{
										tableSelectionIndex = i;
									}
								}
								upButton.setEnabled(true);
								downButton.setEnabled(true);
								enableDelete = true;
							}
							else
							{
								upButton.setEnabled(false);
								downButton.setEnabled(false);
								enableDelete = true;								
							}
						}
					}
				}
				deleteButton.setEnabled(enableDelete);
				editButton.setEnabled(enableEdit);
			}
		});
		//validate all JSPs
		if (dialogType == 2 && !wtWebIntRegionData.isMultipleResultFormToBeMade())
		{
			validateAllJSPs();
		}
		SystemWidgetHelpers.setWizardPageMnemonics(panel);
	}
    /**
     * Swaps the single selected row with the row above it; the first row stays in place. Editing
     * is cancelled first, so a pending editor value is discarded rather than applied after the
     * rows move.
     */
    private void promoteSelection()
	{
    	valueSetViewer.cancelEditing(); 
		ISelection s = valueSetViewer.getSelection();
		if (s.isEmpty())
			return;
		if( ((IStructuredSelection)s).size() != 1)
			return;
		Object o = ( (IStructuredSelection) s ).getFirstElement();
		int index = valueSet.indexOf(o);
		if (index != -1 && index != 0)
		{
		    valueSet.set(index, valueSet.get(index - 1));
		    valueSet.set(index - 1, o);
		}
		valueSetViewer.refresh();
	}
    /**
     * Moves the selected row down one place. The last index that can move is the final row, or the
     * row before it when the error page row sits at the end; for example, with three rows ending
     * in that row, maxIndex is 1 and row 1 stays put.
     */
    private void demoteSelection()
	{
    	valueSetViewer.cancelEditing(); 
		ISelection s = valueSetViewer.getSelection();
		if (s.isEmpty())
			return;
		if( ((IStructuredSelection)s).size() != 1)
			return;
		Object o = ( (IStructuredSelection) s ).getFirstElement();
		int index = valueSet.indexOf(o);
		int maxIndex = valueSet.size()-1;
		if (dialogType == 2 && useErrorPage)
			maxIndex = valueSet.size()-2;
		if (index != -1 && index != maxIndex)
		{
			valueSet.set(index, valueSet.get(index + 1));
			valueSet.set(index + 1, o);
		}
		valueSetViewer.refresh();
	}
    /**
     * Removes every selected row and then validates again. Flow control rechecks the selected row
     * for duplicates and all pages; message control reruns each column's validateAll on the stored
     * values.
     */
    private void valueSetDeleteButtonSelected()
	{
    	valueSetViewer.cancelEditing(); 
		ISelection s = valueSetViewer.getSelection();
		if (!s.isEmpty())
		{
			for( Iterator selObjects = ( (IStructuredSelection) s ).iterator(); selObjects.hasNext(); )
			{
			    Object o = selObjects.next();
			    valueSet.remove(o);
			}
			valueSetViewer.refresh();
		}
		if (dialogType == 2)
		{
			try
			{
				// With no selected row, getSelectionIndex gives -1, elementAt throws, and the
				// catch clears the duplicate error.
				String value = ((WTPair)valueSet.elementAt(valueSetControl.getSelectionIndex())).getP1();
				cellEditorErrMsg[0] = parm.validateDuplicate(value, valueSet, valueSetControl.getSelectionIndex());		
			}
			catch (Exception e)
			{
				cellEditorErrMsg[0] = null;
			}
			validateAllJSPs();
			bFromCellEditor = true;
			checkAndSetErrorMsg((CellEditor)cellEditors[0]);
		}
		else if (dialogType == 3)
		{
			for (int i=0; i<cellEditors.length; i++)
			{
				((ICustomCellEditorValidator) cellEditors[i].getValidator()).validateAll(null, -1);				
			}
		}
	}
    /**
     * Opens a mode-specific edit dialog for the single selected row, passing a ValueValidator so
     * the dialog uses this table's column checks, and replaces the row with a new item built from
     * the dialog's result on OK. The same validation as after a delete then runs; for flow control
     * this happens only when result pages are not generated.
     */
    private void valueSetEditButtonSelected()
	{
    	valueSetViewer.cancelEditing(); 
    	
		ISelection s = valueSetViewer.getSelection();
		if (!s.isEmpty() && ((IStructuredSelection)s).size() == 1)
		{
		Object o = ( (IStructuredSelection) s ).getFirstElement();
		
	    int index = valueSet.indexOf(o);
	    if (dialogType == 1)
	    {
			WTPair ip = (WTPair)valueSet.elementAt(index);
			String initialValue1 = ip.getP1();
			String initialValue2 = ip.getP2();
			WebIntEditValueSetDialog dialog = new WebIntEditValueSetDialog(getShell(), title, labelName, valueName, initialValue1, initialValue2, new ValueValidator());
			int returnCode = dialog.open();
			if(returnCode == Dialog.OK)
			{
				String value1 = dialog.getValue1();
				String value2 = dialog.getValue2();
				ip = new ValueItem(value1, value2);
				o = (Object) ip;
			    valueSet.set(index, o);
			    valueSetViewer.refresh();
			}
	    }
	    if (dialogType == 2)
	    {
			WTPair ip = (WTPair)valueSet.elementAt(index);
			String initialValue1 = ip.getP1();
			String initialValue2 = ip.getP2();
			// Finds the current page in choices ignoring case, keeping the last match; an unlisted
			// page opens the dialog at index 0.
			int idx = 0;
			for (int j=0; j<choices.length; j++)
			{
				if (choices[j].equalsIgnoreCase(initialValue2)) idx = j;
			}
			WebIntEditFlowCtrlSpecDialog dialog = new WebIntEditFlowCtrlSpecDialog(getShell(), title, labelName, valueName, initialValue1, idx, choices, new ValueValidator());
			int returnCode = dialog.open();
			if(returnCode == Dialog.OK)
			{
				String value1 = dialog.getValue1();
				idx = dialog.getIndex();
				ip = new FlowControlItem(value1, choices[idx]);
				o = (Object) ip;
			    valueSet.set(index, o);
			    valueSetViewer.refresh();
			}
	    }
	    if (dialogType == 3)
	    {
			WTTriple it = (WTTriple)valueSet.elementAt(index);
			String value1 = it.getT1();
			String value2 = it.getT2();
			String value3 = it.getT3();
			String[] cell1 = ((CCombo)cellEditors[0].getControl()).getItems();
			String[] cell2 = ((CCombo)cellEditors[1].getControl()).getItems();
			int j;
			int idx1 = 0;
			for (j=0; j<cell1.length; j++)
				if (cell1[j].equalsIgnoreCase(value1)) idx1 = j;
			// A code not found among the combo items leaves idx1 at 0 and is written into
			// cell1[0], the slot that holds a user-typed code, so the dialog opens showing it.
			if (idx1 == 0)
			{
				cell1[0] = value1;
			}
			int idx2 = 0;
			for (j=0; j<cell2.length; j++)
				if (cell2[j].equalsIgnoreCase(value2)) idx2 = j;
			int idx3 = 0;
			for (j=0; j<msgCtrlChoicesDft.length; j++)
				if (msgCtrlChoicesDft[j].equalsIgnoreCase(value3)) idx3 = j;
			WebIntEditMessageCtrlSpecDialog dialog = new WebIntEditMessageCtrlSpecDialog(getShell(), title, labelName, valueName, msgCtrlName, idx1, idx2, idx3, cell1, cell2, msgCtrlChoicesDft, msgCodeChoicesDft, msgIdChoicesDft, msgSelCtrl, new ValueValidator());
			int returnCode = dialog.open();
			if(returnCode == Dialog.OK)
			{
				cell1 = dialog.getCell1();
				cell2 = dialog.getCell2();
				String[] cell3 = dialog.getCell3();
				String[] msgIdChoices = dialog.getMsgIdChoices();
				idx1 = dialog.getIndex1();
				idx2 = dialog.getIndex2();
				idx3 = dialog.getIndex3();

				it = new MessageControlItem(cell1[idx1], cell2[idx2], cell3[idx3]);
				o = (Object) it;
			    valueSet.set(index, o);
				updateComboEditorSelection((ComboBoxCellEditor) cellEditors[0],
					msgCodeChoicesDft, cell1[idx1]);
				// When the dialog returns an id list, it replaces both the id combo's items and
				// msgIdChoicesDft; otherwise only the head item of the id combo is updated.
				if (msgIdChoices != null)
				{
					CCombo control = (CCombo)cellEditors[1].getControl();
					control.removeAll();    //update the list
					control.setItems(msgIdChoices);
					msgIdChoicesDft = msgIdChoices;
				}
				else
				{
					updateComboEditorSelection((ComboBoxCellEditor) cellEditors[1],
						msgIdChoicesDft, cell2[idx2]);
				}
				((CCombo)cellEditors[0].getControl()).setText(cell1[idx1]);
				((CCombo)cellEditors[1].getControl()).setText(cell2[idx2]);
				((CCombo)cellEditors[2].getControl()).setText(cell3[idx3]);
			    valueSetViewer.refresh();
			}
	    }
		}
    	if (dialogType == 2 && !wtWebIntRegionData.isMultipleResultFormToBeMade())
		{
			try
			{
				String value = ((WTPair)valueSet.elementAt(valueSetControl.getSelectionIndex())).getP1();
				cellEditorErrMsg[0] = parm.validateDuplicate(value, valueSet, valueSetControl.getSelectionIndex());				
			}
			catch (Exception e)
			{
				// Without a selected row, the literal "*OTHER" is checked for duplicates instead.
				cellEditorErrMsg[0] = parm.validateDuplicate("*OTHER", valueSet, valueSetControl.getSelectionIndex());				
			}
			validateAllJSPs();
			bFromCellEditor = true;
			checkAndSetErrorMsg((CellEditor)cellEditors[0]);
		}
		else if (dialogType == 3)
		{
			for (int i=0; i<cellEditors.length; i++)
			{
				((ICustomCellEditorValidator) cellEditors[i].getValidator()).validateAll(null, -1);				
			}
		}
	}
	/**
	 * Adds a new row, sets the viewer input, and opens the row's first cell for editing. Input
	 * choices get the New_Value label with the parameter's default value. Flow control gets value
	 * "0" on the first page, inserted before the error page row when it is in use.
	 */
	private void valueSetNewButtonSelected()
	{
		WTPair ip = null;
		WTTriple it = null;
		Object element = null; 
		if (dialogType == 1)
		{
			ip = new ValueItem(WebIntResources.New_Value, parm.getDefaultValue());
	        element = (Object) ip;
	        valueSet.add(ip);
		}
		else if (dialogType == 3)
		{
			// The first message control row gets code "0" for numeric parameters, or "MSG0001"
			// otherwise, together with the first message id item and the first control item.
			if (valueSet.size() < 1)
			{
				if (wtWebIntRegionData.getOutputParmsData().getCurrentParm().isNumericDataType())
					it = new MessageControlItem("0", msgIdChoicesDft[0], msgCtrlChoicesDft[0]);
				else
					it = new MessageControlItem("MSG0001", msgIdChoicesDft[0], msgCtrlChoicesDft[0]);
			}
			else
			{
				// Later codes follow the last row's code. An integer moves one step away from
				// zero, so 5 becomes 6 and -3 becomes -4. Otherwise the trailing digits are
				// incremented with their leading zeros kept, so "MSG0001" becomes "MSG0002". A
				// code with no trailing digits, or whose digits overflow int, restarts at
				// "MSG0001".
				WTTriple temp = (WTTriple)valueSet.get(valueSet.size()-1);
				String next = null;
				try
				{
					int num = Integer.parseInt(temp.getT1());
					if (num < 0)
						num--;
					else
						num++;
					next = Integer.toString(num);
				}
				catch (NumberFormatException e)
				{
					String s = temp.getT1();
					int ind = 0;
					for (ind=s.length()-1; ind>-1 && Character.isDigit(s.charAt(ind)); ind--);
					if (ind < s.length() - 1)
					{
						try
						{
							s = s.substring(ind+1);
							String leadingZeros = "";
							for (int ind2=0; ind2<s.length() && s.charAt(ind2)=='0'; ind2++)
								leadingZeros += '0';
							int num = Integer.parseInt(s);
							num++;				
							next = temp.getT1().substring(0, ind+1) + leadingZeros + Integer.toString(num);
						}
						catch (NumberFormatException e1)
						{
							next = "MSG0001";
						}
					}
					else
					{
						next = "MSG0001";
					}
				}
				it = new MessageControlItem(next, msgIdChoicesDft[0], msgCtrlChoicesDft[0]);
			}
	        element = (Object) it;
	        // Message control rows go to the end, and the head item of the code combo is updated
	        // so the new code can be picked.
	        int insertIndex = valueSet.size();
	        valueSet.add(insertIndex, it);
			updateComboEditorSelection((ComboBoxCellEditor) cellEditors[0],
				msgCodeChoicesDft, it.getT1());
		}
		else
		{
			ip = new FlowControlItem("0", choices[0]); //$NON-NLS-1$
	        element = (Object) ip;
	        int insertIndex = valueSet.size();
	        // OK stays enabled only if the new "0" does not duplicate an existing value; a
	        // duplicate is reported in the label.
	        if (useErrorPage) insertIndex = valueSet.size()-1;
	        valueSet.add(insertIndex, ip);
	        String err = parm.validateDuplicate("0", valueSet, insertIndex); //$NON-NLS-1$
	        if (err != null)
	        {
		        errorMsg.setImage(WebIntPlugin.getDefault().getImage("full/obj16/error_tsk")); //$NON-NLS-1$
		        errorMsg.setText(err);
	        }
			Button okButton = getButton(0);
			if (okButton != null)
			{
				if (valueSet.size() > 0 && err == null)
				{
					okButton.setEnabled(true);
				}
				else
				{
					okButton.setEnabled(false);
				}
			}
		}
        valueSetViewer.setInput(valueSet);
        valueSetViewer.refresh();
        valueSetViewer.editElement(element, 0);
	}
	
	/**
	 * Keeps the combo at its default items plus at most one extra head item for a value not among
	 * the defaults. An item count equal to the defaults means there is no head item yet; otherwise
	 * the old head is removed first. For example, with defaults [A, B] and items [X, A, B],
	 * newItem "Y" gives [Y, A, B] and newItem "A" gives [A, B].
	 */
	private void updateComboEditorSelection(ComboBoxCellEditor cellEditor,
			String[] dftSelection, String newItem) {
		
		CCombo control = (CCombo)cellEditor.getControl();
		String[] items = control.getItems();
		boolean found = false;
		
		for(int i=0; i<dftSelection.length; i++){
			if (dftSelection[i].compareTo(newItem) == 0)
				found = true;
		}
		if (items.length == dftSelection.length) {
			if (!found) {
				control.add(newItem, 0);
			}
		} else {
			control.remove(0);
			if (!found) {
				control.add(newItem, 0);
			}
		}
		return;
	}
	protected void cancelPressed()
	{
		super.cancelPressed();
	}
	/**
	 * super.okPressed closes the dialog, and then the controller flag is written to the WTParm and
	 * the dependent viewers are refreshed. Cancel writes no flag back, but row changes were
	 * already made on the caller's Vector.
	 */
	protected void okPressed()
	{
		super.okPressed();
		if (dialogType == 2)
		{
			parm.setFlowCtrl(bflowCtrl);
			wtWebIntRegionData.getOutputSpecPage().wtParmViewer.refresh();
		}
		else if (dialogType == 3)
		{
			parm.setMsgCtrl(bMsgCtrl);
			refreshMsgCtrlFields();
		}
	}
	/**
	 * Applies the message control rows to the page model. With message control off, the rows are
	 * cleared. Otherwise each row's "page-field" control text is split at its first '-', and
	 * unless the field part is the default item, the matching field in the input pages, or else
	 * the output pages, is marked as a message control field. Flags cleared by getMsgCtrlList are
	 * thus set again only for fields still referenced.
	 */
	private void refreshMsgCtrlFields()
	{
		if (bMsgCtrl == false)
			valueSet.clear();
		MessageControlItem item = null;
		WTField field = null;
		for (int i=0; i<valueSet.size(); i++)
		{
			item = (MessageControlItem)valueSet.elementAt(i);
		    int index = item.getT3().indexOf('-');
		    String pageName = item.getT3().substring(0, index);
		    String fieldName = item.getT3().substring(index+1);
		    if (fieldName.compareTo(spltDefault) != 0)
		    {
				field = new WTField(fieldName, pageName);
				field = wtWebIntRegionData.getInputPagesData().findMsgCtrlField(field);
				if (field == null)
				{
					field = new WTField(fieldName, pageName);
					field = wtWebIntRegionData.getOutputPagesData().findMsgCtrlField(field);
				}
				if (field != null)
					field.setIsMsgCtrl(true);
		    }
		}
		// Tree viewers are refreshed only for the input and output sides whose forms are not
		// generated; a generated result form refreshes the mapper field viewer instead.
		if (!wtWebIntRegionData.isInputFormToBeMade())
			wtWebIntRegionData.getInputSpecPage().getTreeViewer().refresh();
		if (!wtWebIntRegionData.isResultFormToBeMade())
		{
			wtWebIntRegionData.getOutputSpecPage().getTreeViewer().refresh();
			wtWebIntRegionData.getOutputSpecPage().wtParmViewer.refresh();
		}
		else
		{
			wtWebIntRegionData.getOutputSpecPage().wtMapperFieldDataViewer.refresh();
		}
	}
	/**
	 * Returns the same Vector given to the constructor, carrying all row edits.
	 */
	public Vector getValueSet()
	{
		return valueSet;
	}
	/**
	 * Only sets the flag written to the WTParm on OK; the controller combo is not updated.
	 */
	protected void setFlowCtrlValue(boolean value)
	{
		bflowCtrl = value;
	}
	/**
	 * Lets the edit dialogs run this table's column validators on their own field values and get
	 * back the first error message, or null.
	 */
	public class ValueValidator{
		public ValueValidator()
		{
		}
	    /**
	     * Two-column form for input choices and flow control: col1Validator runs first and then
	     * col2Validator, each skipped when its argument is null.
	     */
	    public String isValid(String col1, String col2)
	    {
	         if (col1 != null)
	         {
	             String msg1 = col1Validator.isValid(col1);
	             if (msg1 != null)
	                 return msg1;
	         }
	         if (col2 != null)
	         {
	             String msg2 = col2Validator.isValid(col2);
	             if (msg2 != null)
	                 return msg2;
	         }
	         return null;
	    }	
	    /**
	     * Three-column form for message control. The custom validators report through
	     * checkAndSetErrorMsg instead of a return value, so bFromCellEditor is cleared first to
	     * send the message to errorMessage, where it is read back here. The flag is set back to
	     * true on every return path.
	     */
	    public String isValid(String col1, String col2, String col3)
	    {
	    	bFromCellEditor = false;
	         if (col1 != null)
	         {
	             col1CustValidator.isValid(col1);
	             if (errorMessage != null) { bFromCellEditor = true; return errorMessage; }
	         }
	         if (col2 != null)
	         {
	             col2CustValidator.isValid(col2);
	             if (errorMessage != null) { bFromCellEditor = true; return errorMessage; }
	         }
	         if (col3 != null)
	         {
	             String msg3 = col3CustValidator.isValid(col3);
	             if (msg3 != null) { bFromCellEditor = true; return msg3; }
	         }
	    	bFromCellEditor = true;
	         return null;
	    }	
	}
	
	//Checks that the page is one of the choices and exists in the destination folder.
	private boolean validateJSP(String pageName)
	{
		if (wtWebIntRegionData.isMultipleResultFormToBeMade())
			return true;
		
		boolean result = false;
		for(int i = 0; i < choices.length; i++)
		{
			if(choices[i] != null && pageName.equals(choices[i]))
			{
				result = true;
				break;
			}
		}
		// A name outside choices fails before any file lookup; otherwise the page must exist as a
		// file under the region's destination folder.
		if(!result)
			return false;
		
		// verify in the flow destination folder for physical existence
		IFile ifPage = wtWebIntRegionData.getDestinationFolder().getFile(new Path(pageName));

		if(!ifPage.exists())
			result = false;
			
		return result;

	}
	/**
	 * Clears the label, then reports the first row whose page fails validateJSP, but only while
	 * getWInt() is non-null. The result, null when all pages pass, is also stored as the column 1
	 * error.
	 */
	private String validateAllJSPs()
	{
		String ret = null;
		errorMsg.setImage(null);
		errorMsg.setText(""); //$NON-NLS-1$
		for (int i=0; i < valueSet.size(); i++)
		{
			WTPair ip = (WTPair)valueSet.elementAt(i);
			if (!validateJSP(ip.getP2()) && wtWebIntRegionData.getWInt() != null)
			{
				ret = WebIntResources.Flow_Control_Page_Not_Exist_UI + " " + ip.getP2(); //$NON-NLS-1$
				errorMsg.setImage(WebIntPlugin.getDefault().getImage("full/obj16/error_tsk")); //$NON-NLS-1$
				errorMsg.setText(ret);
				break;
			}
		}
		cellEditorErrMsg[1] = ret;
		return ret;
	}
	/**
	 * Builds the control column items as "page-field" strings. First come the unlinked message
	 * control fields of existing input pages and then of output pages, each with its message
	 * control flag reset to false. Then a "page-default" entry is added for every input and output
	 * page, existing or generated. Duplicates are dropped with indexOf, so the first occurrence
	 * keeps its place.
	 */
	public Vector getMsgCtrlList()
	{
		Iterator it = null;
		Vector list = new Vector();
		if (!wtWebIntRegionData.isInputFormToBeMade())
		{
			it = wtWebIntRegionData.getInputPagesData().getPageFields();	
			while (it.hasNext())
			{
				WTPage curPage = (WTPage)it.next();
				WTForm[] forms = curPage.getForms();
				for (int i=0; i<forms.length; i++)
				{
					WTField[] fields = forms[i].getMsgCtrlFields();
					for (int j=0; j<fields.length; j++)
					{
						fields[j].setIsMsgCtrl(false);
						String item = curPage.getPageName()+"-"+fields[j].getFieldName();
						if (!fields[j].isLinked() && list.indexOf(item) < 0)
							list.add(item);
					}
				}
			}
		}
		if (!wtWebIntRegionData.isResultFormToBeMade())
		{
			it = wtWebIntRegionData.getOutputPagesData().getPageFields();
			while (it.hasNext())
			{
				WTPage curPage = (WTPage)it.next();
				WTForm[] forms = curPage.getForms();
				for (int i=0; i<forms.length; i++)
				{
					WTField[] fields = forms[i].getMsgCtrlFields();
					for (int j=0; j<fields.length; j++)
					{
						fields[j].setIsMsgCtrl(false);
						String item = curPage.getPageName()+"-"+fields[j].getFieldName();
						if (!fields[j].isLinked() && list.indexOf(item) < 0)
							list.add(item);
					}
				}
			}
		}
		if (!wtWebIntRegionData.isInputFormToBeMade())
		{
			it = wtWebIntRegionData.getInputPagesData().getPageFields();
			while (it.hasNext())
			{
				WTPage curPage = (WTPage)it.next();
				String item = curPage.getPageName()+"-"+spltDefault;
				if (list.indexOf(item) < 0)
					list.add(item);
			}
		}
		else
		{
			ArrayList pageNames = wtWebIntRegionData.getGenInputPageNames();
			for (int i=0; pageNames != null && i<pageNames.size(); i++)
			{
				String item = ((String)pageNames.get(i))+"-"+spltDefault;
				if (list.indexOf(item) < 0)
					list.add(item);
			}
		}
		if (!wtWebIntRegionData.isResultFormToBeMade())
		{
			it = wtWebIntRegionData.getOutputPagesData().getPageFields();
			while (it.hasNext())
			{
				WTPage curPage = (WTPage)it.next();
				String item = curPage.getPageName()+"-"+spltDefault;
				if (list.indexOf(item) < 0)
					list.add(item);
			}
		}
		else
		{
			ArrayList pageNames = wtWebIntRegionData.getGenOutputPageNames();
			for (int i=0; pageNames != null && i<pageNames.size(); i++)
			{
				String item = ((String)pageNames.get(i))+"-"+spltDefault;
				if (list.indexOf(item) < 0)
				list.add(item);
			}
		}
			
		return list;
	}
	/**
	 * Message id items start with the parameter and none items. A host message file adds the
	 * select item and sets up msgSelCtrl to browse it. Otherwise a non-empty message resource is
	 * read as a properties file from the project's source folder, and its keys are appended; a
	 * read failure returns the list built so far.
	 */
	private Vector getMsgIdList()
	{
		String projectName = wtWebIntRegionData.getProjectName();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		HostInfoModel hostInfo = new HostInfoModel(project);
		String msgResource = hostInfo.getMessageResource().trim();
		Vector list = new Vector();
		list.add(spltParm);
		list.add(spltNone);
		if (hostInfo.getUseISeriesMsgf() && msgResource.length() > 0)
		{
			list.add(spltSelect);
			// Unqualified message files are looked up in the library list
			if (msgResource.indexOf('/') < 0)
			{
				msgResource = "*LIBL/" + msgResource; //$NON-NLS-1$
			}
			msgSelCtrl = new ISeriesSelectMessageAction(getShell());
			msgSelCtrl.setShowPropertySheet(true, true);
			msgSelCtrl.setMultipleSelectionMode(false);
			msgSelCtrl.setShowNewConnectionPrompt(true);
			msgSelCtrl.setDialogTitle(WebIntResources.Message_Selection__UI_);
			msgSelCtrl.setMessage(WebIntResources.Message_Select__UI_);
			msgSelCtrl.addMessageFileFilter(msgResource);
			msgSelCtrl.setObjectTypes( new String[] { "*MSGF" } ); //$NON-NLS-1$
		}
		else if (msgResource.length() > 0 )
		{
			try
			{
				IFolder fld = PluginUtil.getJ2EEProjectSourceFolder(project);
				String loc = fld.getLocation().toString();
				StringBuffer buf = new StringBuffer(loc);
				// The folder location uses '/', which is rewritten to the platform file separator
				// before the resource name is appended.
				char sep = System.getProperty("file.separator").charAt(0); //$NON-NLS-1$
				for (int i=0; i<buf.length(); i++)
				{
					if (buf.charAt(i) == '/')
						buf.setCharAt(i, sep);
				}
				loc = buf.toString() + sep + hostInfo.getMessageResource();
				FileInputStream propStream = new FileInputStream(new File(loc));
				PropertyResourceBundle msgf = new PropertyResourceBundle(propStream);
				Enumeration msgKeys = msgf.getKeys();
				while( msgKeys.hasMoreElements() )
				{
					list.add(msgKeys.nextElement());
				}
			}
			catch (IOException e)
			{
				return list;
			}
		}
		return list;
	}
	/**
	 * Picks the message to show for the given editor: its own column first, then the other columns
	 * in index order. For example, for cellEditors[1] with errors in slots 0 and 1, the slot 1
	 * message wins. No message clears the label and enables OK; any message disables OK and goes
	 * to the label, or to errorMessage when bFromCellEditor is false.
	 */
	private void checkAndSetErrorMsg(CellEditor cellEditor)
	{
		String errMsg = null;
		errorMessage = null;
		if (cellEditor == cellEditors[0])
		{
			if (cellEditorErrMsg[0] != null)
			{
				errMsg = cellEditorErrMsg[0];
			}
			else if (cellEditorErrMsg[1] != null)
			{
				errMsg = cellEditorErrMsg[1];
			}
			else if (cellEditorErrMsg[2] != null)
			{
				errMsg = cellEditorErrMsg[2];
			}
		}
		else if (cellEditor == cellEditors[1])
		{
			if (cellEditorErrMsg[1] != null)
			{
				errMsg = cellEditorErrMsg[1];
			}
			else if (cellEditorErrMsg[0] != null)
			{
				errMsg = cellEditorErrMsg[0];
			}
			else if (cellEditorErrMsg[2] != null)
			{
				errMsg = cellEditorErrMsg[2];
			}
		}
		else if (cellEditor == cellEditors[2])
		{
			if (cellEditorErrMsg[2] != null)
			{
				errMsg = cellEditorErrMsg[2];
			}
			else if (cellEditorErrMsg[0] != null)
			{
				errMsg = cellEditorErrMsg[0];
			}
			else if (cellEditorErrMsg[1] != null)
			{
				errMsg = cellEditorErrMsg[1];
			}			
		}
		// getButton returns null until the button bar exists, so the OK state is only touched once
		// it does.
		Button okButton = getButton(0);
		if (errMsg == null)
		{
	        errorMsg.setImage(null);
	        errorMsg.setText(null);
			if (okButton != null)
			{
				okButton.setEnabled(true);
			}						
		}
		else
		{
			if (bFromCellEditor)
			{
		        errorMsg.setImage(WebIntPlugin.getDefault().getImage("full/obj16/error_tsk")); //$NON-NLS-1$
		        errorMsg.setText(errMsg);
			}
			else
			{
				errorMessage = errMsg;
			}
			if (okButton != null)
			{
				okButton.setEnabled(false);
			}						
		}

	}
}
