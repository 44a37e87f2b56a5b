/*
 * Shows a routine's input parameters in a three-column table of name, SQL type and value, and lets
 * the user edit values or mark them null before a run, debug or settings action. The constructor
 * sizes parallel per-parameter arrays, builds the widgets, then fills the table from values stored
 * in ModelTracker, snapshotting each row for reset. A TableCursor keeps focus on the value column;
 * F2 or a left click opens an inline Text editor whose commits update both the table and the
 * arrays. setReturnValues later writes each value and null flag back to ModelTracker, in the same
 * order as the routine's input parameter list.
 */
package com.ibm.etools.subuilder.view.run;

import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterValue;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.MultiLineLabel;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class RunSettingsVarsPanel extends Composite 
{


	
	private String action = null;

	private static final int NAME_COLUMN = 0;
	private static final int TYPE_COLUMN = 1;
	private static final int VALUE_COLUMN = 2;
	private MultiLineLabel tabDesc;
	private GridData gdDesc;
	private GridLayout gl;
	protected Table tParams;
	private Text text;
	private Button bSetNull;
	
	
	
	private RLRoutine routine;
	private boolean isRunSetting;
	
	/**
	 * Input parameters of the routine; every array below is indexed by position in this list,
	 * which is also the table row index.
	 */
	private List myInputs;

	
	/**
	 * Current value per parameter as the user has entered it; entries for rows marked null are
	 * only cleared in setReturnValues.
	 */
	String[] colValue;  
	

	/**
	 * Snapshot of the displayed text taken during populate so reset can restore it.
	 */
	private String[] orgValue;
	/**
	 * Type enum value per parameter, read in configureInput and passed to isNullable.
	 */
	private int[] colType;
	
	
	
	
	
	/**
	 * True for rows whose value is SQL null; these show the RUNDIALOG_NULLSTRING text instead of
	 * colValue.
	 */
	boolean[] isNull;
	private boolean[] orgIsNull;
	
	/**
	 * Created only when the routine has at least one input parameter, so it stays null for an
	 * empty list.
	 */
	TableCursor cursor;
	private ControlEditor ceditor;	
	
	
	
	public RunSettingsVarsPanel(Composite parent, int style, String action2 , RLRoutine myroutine ) 
	{
		super(parent, style);
		action = action2;
		
		routine = myroutine;
		// isRunSetting is false for RUN and DEBUG and true for any other action; action must not
		// be null or equals throws.
		if ((action.equals("RUN")) || (action.equals("DEBUG")))
		   isRunSetting = false;
		else 
			isRunSetting = true; 
		
		
		
		myInputs = routine.getInputParameters();
		
		int sizeIn = myInputs.size();
		
		// The five parallel arrays all share the input count, so index i means the same parameter
		// in each.
		colValue = new String[sizeIn];
		
		orgValue= new String[sizeIn]; // for Settings InSet
		colType = new int[sizeIn];
		isNull = new boolean[sizeIn];
		orgIsNull = new boolean[sizeIn];
		
		
		
		
		gl = new GridLayout();
		setLayout(gl);
		
		
		// Stored procedures and other routines differ only in the resource key of the description
		// text.
		if (routine instanceof RLStoredProcedure)
		buildObjects(
			1525,
			1528,
			1529,
			1530,
			"INPUT_TABLE",
		    1531, "NULL_BUTN");	
		else
		buildObjects(
				1526,
				1528,
				1529,
				1530,
				"INPUT_TABLE",
			    1531, "NULL_BUTN");	
				
		
		
		
		// populate needs tParams and, for non-empty input, cursor, so it must run after
		// buildObjects.
		populate(routine);
		tabDesc.resize();
	}
	
	


	
	
	private void buildObjects(
		int descKey,
		int nameColumnKey,
		int typeColumnKey,
		int valueColumnKey,
		String tableName,
		int nullButtonKey,
		String nullButtonName)
	{
		Table table;
		
		
		GridLayout gl2 = new GridLayout();
		
		setLayout(gl2);
		
		gdDesc = new GridData();
		gdDesc.horizontalAlignment = GridData.FILL;
		gdDesc.verticalAlignment = GridData.BEGINNING;
		tabDesc = new MultiLineLabel(this, SWT.WRAP);
		
		String desc = CMResources.getString(descKey);
		tabDesc.setText(desc);
		tabDesc.setLayoutData(gdDesc);
		
		String[] names = new String[] { CMResources.get(nameColumnKey), CMResources.get(typeColumnKey), CMResources.get(valueColumnKey)};
		
		GridData grid0 = new GridData(GridData.FILL_BOTH);
		grid0.widthHint = 400;
		grid0.heightHint = 100;
		
		
		
		int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL;
		table = new Table(this, style);
		tParams = table;
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayoutData(grid0);
		
		TableLayout lout = new TableLayout();
		TableColumn[] tcol = new TableColumn[3];
		
		// Name and type get weight 1 and value weight 2, so the value column takes half the width,
		// for example 100, 100 and 200 pixels of a 400-pixel table.
		for (int i = 0; i < 3; i++)
		{
			if (i != VALUE_COLUMN)
				lout.addColumnData(new ColumnWeightData(1, true));
			else
				lout.addColumnData(new ColumnWeightData(2, true));
			
			tcol[i] = new TableColumn(table, SWT.NULL);
			tcol[i].setText(names[i]);
		}

		
		table.setLayout(lout);
		
		if (myInputs.size() > 0)
		{
				
			cursor = new TableCursor(table,SWT.NULL);
			// create an editor to edit the cell when the user hits F2
			// while over a cell in the table
			
			ceditor = new ControlEditor(cursor);
			ceditor.grabHorizontal = true;
			ceditor.grabVertical = true;
			
			cursor.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					
					// Forcing the cursor back to the value column keeps name and type cells from
					// being edited.
					cursor.setSelection(cursor.getRow(), VALUE_COLUMN);
					// Table selection is synchronized with the cursor row because editCell and the
					// null button read the row from tParams selection indices.
					tParams.setSelection(new TableItem [] {cursor.getRow()});
					updateNullButton();
					
					// Hiding and reshowing the cursor forces it to repaint on the new cell.
					cursor.setVisible(false);
					cursor.setVisible(true);
				}
		  	   }
		   );
		
		cursor.addKeyListener(
				new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
					    // edit the selected cell when the user hits F2
					    if (e.keyCode == SWT.F2) 
							editCell();
					}
				});		
		
		cursor.addMouseListener(
				new MouseAdapter() {
					public void mouseUp(MouseEvent e) {
						// edit the selected cell when the user
						// clicks on cell
						if (e.button == 1) editCell();	
					}
		  }
		);
		}		
		GridData grid2 = new GridData();
		grid2.horizontalAlignment = GridData.END;
		bSetNull = new Button(this, SWT.PUSH);
		bSetNull.setText(SUBuilderPlugin.createMnemonic(nullButtonKey));
		// Starts disabled; only updateNullButton enables it, and that runs only once the cursor
		// exists and a row is selected.
		bSetNull.setEnabled(false);
		bSetNull.addListener(SWT.Selection, new Listener() 
		   {
			public void handleEvent(Event evt) 
			{
				// The table is SWT.SINGLE, so this holds at most one index.
				int[] row_indexes = tParams.getSelectionIndices();
				for (int i = 0; i < row_indexes.length; i++)
				{
					boolean isNullAllowed = isNullable(colType[row_indexes[i]]);
					if (isNullAllowed)
					{
						// colValue is left untouched here; setReturnValues turns it into null for
						// flagged rows.
						isNull[row_indexes[i]] = true;
						
							
							tParams.getItem(row_indexes[i]).setText(VALUE_COLUMN, SUBuilderPlugin.getString("RUNDIALOG_NULLSTRING"));
							// text is never assigned in this class, so this branch runs only if a
							// subclass sets it.
							if (text != null){
								text.setText(SUBuilderPlugin.getString("RUNDIALOG_NULLSTRING"));
								text.setVisible(false);
								text.setVisible(true);
							}
							
							tParams.update();
							cursor.getRow().setText(VALUE_COLUMN,SUBuilderPlugin.getString("RUNDIALOG_NULLSTRING"));
							cursor.setVisible(false);
							cursor.setVisible(true);
							cursor.setFocus();
							
					}
				}
				tParams.update();
			}
		});
		setTabList(new Control[] {table, bSetNull});
	}

	
	/**
	 * Sets the wrapping label's width hint to the client width minus both side margins so the text
	 * wraps inside the panel, and grows the panel's height when its preferred height exceeds the
	 * visible area.
	 */
	private void doresize()
	{
		Rectangle clientArea = getClientArea();
		int trim = 2 * gl.marginWidth;
		gdDesc.widthHint = clientArea.width - trim;
		Point size = this.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		if (size.y > clientArea.height)
			this.setSize(this.getSize().x, size.y);

		layout(true);
	}
	
	public Table getTable()
	{
		return tParams;
	}
	
	/**
	 * Replaces values of null rows with null, then stores one ParameterValue per input parameter
	 * in ModelTracker, pairing the list iterator with index i; always returns true.
	 */
	public boolean setReturnValues()
	{
		
		for (int i = 0; i < myInputs.size(); i++)
		{
			if (isNull[i])
			colValue[i] = null;	
		}
		
		
		
		if (myInputs != null)
		{
			int i = 0;
			Iterator iter = myInputs.iterator();
			while (iter.hasNext())
			{
				RLParameter p = (RLParameter) iter.next();
				String value = colValue[i];
				
				ParameterValue val = new ParameterValue(value);
				val.setNull(isNull[i]); 
				ModelTracker.addParmValue(p, val);
				
				i++;
			}
			return true;
		}
		
	return true;
	}
	
	/**
	 * Accepts every type, so updateNullButton leaves the button enabled for any selected row.
	 */
	private boolean isNullable(int colType)
	{	
		return true;
	}
	
	
	public void updateNullButton(){
		bSetNull.setEnabled(true);
		int[] row_indexes = tParams.getSelectionIndices();
		for (int i = 0; i < row_indexes.length; i++)
		{
			boolean isNullAllowed = isNullable(colType[row_indexes[i]]);
			if (!isNullAllowed)
			{
				bSetNull.setEnabled(false);
				break;
			} 
		}
	}
	
	/**
	 * Returns the live array, so callers see later edits and may change the panel's state.
	 */
	public String[] getValues()
	{
		return colValue;
	}
	/**
	 * Restores the values and null flags captured in configureInput; for null rows colValue gets
	 * the null display text, but the restored flag makes setReturnValues send null anyway.
	 */
	public void reset()
	{
		for (int i = 0; i < myInputs.size(); i++)
		{
			colValue[i] = orgValue[i];
			isNull[i] = orgIsNull[i];
			
			String val;
			
			if (isNull[i] == true)
				val = SUBuilderPlugin.getString("RUNDIALOG_NULLSTRING");
			else
			val = colValue[i];
			tParams.getItem(i).setText(RunSettingsVarsPanel.VALUE_COLUMN, val);
			

		}
		
		
		if (cursor != null){
		cursor.redraw();
		cursor.setFocus();
		}

	}

	/*
	 * Populate the parameter-value table with all input parameters defined for the routine
	 */
	protected void populate(RLRoutine routine)
	{	
	    int index = 0;
		Iterator iter = myInputs.iterator();
		while (iter.hasNext())
		{
			RLParameter p = (RLParameter) iter.next();
			// A missing stored value falls back to a type-based default; a stored non-null value
			// whose string is null gets the same default, while a stored null value keeps its
			// string.
			ParameterValue parmVal = (ParameterValue) ModelTracker.getParmValue(p);
			if (parmVal == null)
			colValue[index] = "";
			else {
			String val = parmVal.getInString();
			colValue[index] = val;
			}
			if(parmVal == null || ((!parmVal.isNull()) && (colValue[index] == null)) )
				colValue[index] = createInitialSetting(p.getType());
			
            String[] data = new String[3];
			data[NAME_COLUMN] = p.getName();
			data[TYPE_COLUMN] =  RoutineParameterUtil.createQualifiedSqlTypeName(p);
			data[VALUE_COLUMN] = colValue[index];
			
			if (parmVal != null && (parmVal.isNull()))
			   isNull[index] = true;
			else
			   isNull[index] = false;
			  
				
			// The table shows the null display text, but colValue keeps the stored string.
			if(isNull[index] == true)
			data[VALUE_COLUMN] = SUBuilderPlugin.getString("RUNDIALOG_NULLSTRING");
			
			TableItem item = new TableItem(tParams, SWT.NULL);
			item.setText(data);
			
            // Must follow item creation, since configureInput reads the row's displayed text.
            configureInput(p, index);
            
			index++;
		}

		// Places the cursor on the first row's value cell and enables the null button; cursor is
		// non-null here because rows exist only when there are inputs.
		if (tParams.getItemCount() > 0)
		{
			tParams.setSelection(0);
			cursor.setSelection(tParams.getItem(0),VALUE_COLUMN);
			updateNullButton();
		}
	}
	
	/**
	 * Records the row's original text, null flag and type enum value; assumes the parameter's type
	 * is an RDBPredefinedType, as the cast fails otherwise.
	 */
	private void configureInput(RLParameter parm, int i)
	{
		int intlen = 5;
		int intrad = 2;
		long minNum = 0;
		
		minNum = Integer.MIN_VALUE;
		long maxNum = 0;
		maxNum = Integer.MAX_VALUE;
		
		
		
		int length = 254;
		
		RDBMemberType type = parm.getType();
		String name = parm.getName();
		int mask = 32;

		int javatype  =((RDBPredefinedType)type).getTypeEnum().getValue();
		int sqlType = ((RDBPredefinedType)type).getJdbcEnumType();
		
		boolean allownull = true;
		
		String myval =  tParams.getItem(i).getText(VALUE_COLUMN);
		
		orgValue[i]= myval;  // for Settings InSet
		orgIsNull[i]= isNull[i];
		
		colType[i] = javatype;

		
	}
		
	
	
	/**
	 * Builds the starting value for a parameter with no stored value: "0" or "0.0" for the listed
	 * numeric enum values, and today's date, time or timestamp text only under the US default
	 * locale; every other case, including a null or non-predefined type, yields "".
	 */
	private String createInitialSetting(RDBMemberType memtype){
		
		String myval = "";
		RDBMemberType rdbtype = null;
	    Date tdy = new Date();
	    
	    if ((memtype != null) && (memtype instanceof RDBPredefinedType)){
	    	rdbtype = memtype;
	    String type = "";
	    
	    
	    int javatype  =((RDBPredefinedType)rdbtype).getTypeEnum().getValue();
	    
	    switch (javatype){
	        case 12:
	        	type = "0";
	        	break;
	        case 13:
            	type = "0";
	        	break;
	        case 10:
        	    type = "0.0";
	        	break;
	        case 11:
        	    type = "0.0";
	        	break;
	        case 14:
            	type = "0.0";
	        	break;
	        case 15:
            	type = "0.0";
	        	break;
	        case 16:
            	type = "0.0";
	        	break;
	        case 17:
	        	String pattern = "yyyy-MM-dd";
	        	SimpleDateFormat formatter = new SimpleDateFormat(pattern); 
	        	if ((Locale.getDefault()).equals(Locale.US))
	        	  type = formatter.format(tdy);
	        	break;
	        case 18:
	        	// hh is the 12-hour clock, so 3 PM formats with hour 03.
	        	String pattern2 = "hh:mm:ss";
	        	SimpleDateFormat formatter2 = new SimpleDateFormat(pattern2); 
	        	if ((Locale.getDefault()).equals(Locale.US))
	        	  type = formatter2.format(tdy);
	        	break;	        	
	        case 19:
	        	String pattern3 = "yyyy-MM-dd-hh.mm.ss.SSSSSS";
	        	SimpleDateFormat formatter3 = new SimpleDateFormat(pattern3); 
	        	if ((Locale.getDefault()).equals(Locale.US))
	        	  type = formatter3.format(tdy);  
	        	break;	        	
	        default:
	        	type = "";
	    }
	    myval = type;
	    
	    
	    
	    }
		
	return myval;
	}


	
	
	/**
	 * Opens a Text editor over the cursor cell, starting empty for a null row and otherwise with
	 * the cell's text selected, so typing replaces it.
	 */
	final void editCell() {
		final Text myTextField = new Text(cursor, SWT.NONE);
		TableItem row = cursor.getRow();
		int column = cursor.getColumn();
		if (isNull[tParams.getSelectionIndex()]) myTextField.setText("");
		else myTextField.setText(row.getText(column));
		myTextField.selectAll();
		myTextField.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		        // close the text editor and copy the data over
		        // when the user hits "ENTER"
		        if (e.character == SWT.CR) {
		            cursor.getRow().setText(cursor.getColumn(),myTextField.getText());
		            colValue[tParams.getSelectionIndex()] = myTextField.getText();
		            isNull[tParams.getSelectionIndex()] = false;
		            myTextField.dispose();
		        }
		        // close the text editor when the user hits "ESC"
		        if (e.character == SWT.ESC) {
		            myTextField.dispose();
		        }
		    }
		});
		myTextField.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e) {

			}
			// Losing focus commits the text the same way Enter does.
			public void focusLost(FocusEvent e) { 
		        // close the text editor and copy the data over 
		        // when focus is lost
				cursor.getRow().setText(cursor.getColumn(),myTextField.getText());
		        colValue[tParams.getSelectionIndex()] = myTextField.getText();
		        isNull[tParams.getSelectionIndex()] = false;
				myTextField.dispose();
			}
		});
		// The ControlEditor was set to grab both directions, so the Text fills the cursor cell.
		ceditor.setEditor(myTextField);
		myTextField.setFocus();
	}
	

	
	
}
