/*
 * Builds an SWT panel for editing a routine's parameter list: a two-column grid with a JFace table
 * viewer on the left, a column of push buttons on the right, and a read-only comment text area
 * below. The parameter list in vParameter is shared state. The viewer reads it through the nested
 * content provider, and the button handlers change it in place by index. After each handler,
 * widgetSelected refreshes the viewer, marks tableDirty and recomputes which buttons are enabled.
 * Subclasses supply the column count, headings, weights and cell text and images, and can override
 * the add and change handlers, which do nothing here. createGUI must run before updateParms,
 * viewOnly or setButtonState, because those use the table or the comment field.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Abstract base class for parameter gui classes.
 * Creates a table and a set of buttons to deal with routine parameters.
 */

public abstract class AParameterGUI implements SelectionListener
{
	/**
	 * Values for the mode argument; this class only stores the value in mode, and subclasses can
	 * pass it on, as ParamGUISPWizardJava does to its dialog.
	 */
	public static final int FOR_WIZARD = 0;
	public static final int FOR_PROPERTIES = 1;
	public static final int FOR_RETURNCOLUMNS = 2;
	public static final int FOR_WIZARDANDRETURNCOLUMNS = 3;
	public static final int FOR_IMPORTWIZARD = 4;
	public static final int FOR_WSUDFGEN = 5;
	public static final int FOR_MQUDFGEN = 6;
	public static final int FOR_MQUDFGEN_FIXED_LENGTH = 7;

 	/**
 	 * The content provider casts this to Vector, and the handlers remove and insert by the table's
 	 * selection index, so table row i matches element i once the viewer is refreshed.
 	 */
 	protected RoutineParameterUtil vParameter;

	/**
	 * getButton and createButton map these ids to the button fields, and getButtonOrder decides
	 * which of them are created.
	 */
	public static final int ADD_BUTTON_ID = 0;
	public static final int CHANGE_BUTTON_ID = 1;
	public static final int REMOVE_BUTTON_ID = 2;
	public static final int MOVEUP_BUTTON_ID = 3;
	public static final int MOVEDOWN_BUTTON_ID = 4;
    
	/**
	 * Indexed by the TOOLTIP_BTN constants and sized TOOLTIP_ARRAYLENGTH; setToolTip ignores any
	 * id outside 0 to 4.
	 */
	protected String[] tooltips;
	public static final int TOOLTIP_ARRAYLENGTH = 5;
	public static final int TOOLTIP_BTN_ADD = 0;
	public static final int TOOLTIP_BTN_CHANGE = 1;
	public static final int TOOLTIP_BTN_REMOVE = 2;
	public static final int TOOLTIP_BTN_MOVEUP = 3;
	public static final int TOOLTIP_BTN_MOVEDOWN = 4;

 	protected Button bAdd = null;
	protected Button bChange = null;
	protected Button bRemove = null;
	protected Button bUp = null;
	protected Button bDown = null;

	/**
	 * Indexed by the INFOPOP_BTN constants and holds the help context ids handed to WorkbenchHelp;
	 * it starts as five empty strings.
	 */
	protected String[] infoPops;
	public static final int INFOPOP_ARRAYLENGTH = 5;
	public static final int INFOPOP_BTN_ADD = 0;
	public static final int INFOPOP_BTN_CHANGE = 1;
	public static final int INFOPOP_BTN_REMOVE = 2;
	public static final int INFOPOP_BTN_MOVEUP = 3;
	public static final int INFOPOP_BTN_MOVEDOWN = 4;

 	protected Label lblComment;
	protected Text txtComment;

 	/**
 	 * Created by createTable; every table access in this class goes through it, so it is null
 	 * until createGUI has run.
 	 */
 	protected ParamGUITable partTable;

 	protected int typeCol = 0;

 	protected int edCols = 0;

 	protected Composite parentFrame;

 	protected Composite cmpButtons;

 	protected Composite paramGUI;

 	protected String lang;

 	protected Object theObject;

 	/**
 	 * isSP and isUDF are set once in the constructor from the runtime type of theObject; at most
 	 * one is true, and both stay false for any other type.
 	 */
 	protected boolean isSP = false;

 	protected boolean isUDF = false;

 	protected int theOS = -1;

 	protected int theStyle;

 	protected int mode;

 	/**
 	 * Set by the subclass add and change handlers to the clicked row, with -1 mapped to 0.
 	 */
 	protected int selectionRow;

 	/**
 	 * Set to true after every event that widgetSelected handles, including a plain row selection,
 	 * and never reset in this class.
 	 */
 	public boolean tableDirty = false;

	/**
	 * Constructor.
	 *
	 * @param parentFrame the parent frame the gui is embedded in
	 * @param theStyle the style bits
	 * @param theObject the object to show the parameters for
	 * @param theOS the id of the actual operating system
	 * @param lang the language of the routine
	 */

	public AParameterGUI ( Composite parentFrame, int theStyle,
		Object theObject, int theOS, String lang, int mode, RoutineParameterUtil vParameter )
	{
		this.parentFrame = parentFrame;
		this.theObject = theObject;
		this.theOS = theOS;
		this.lang = lang;
		this.vParameter = vParameter;
		this.theStyle = theStyle;
		this.mode = mode;

		// An object that is both types takes the stored-procedure branch, because the first match
		// wins.
		if ( theObject instanceof RLStoredProcedure )
		{
			isSP = true;
		}
		else
		if ( theObject instanceof RLUDF )
		{
			isUDF = true;
		}

		// Both arrays are created here, before any button exists, so the initial setter calls only
		// fill the arrays.
		initInfoPops();
		initToolTips();
	}

	public void setInfoPop ( int id, String text )
	{
		// An id outside the range is not stored, and the switch below then matches no case, so the
		// call has no effect.
		if ( id >= 0 && id < INFOPOP_ARRAYLENGTH )
		{
			infoPops[id] = text;
		}

		// If the button already exists, the new help id is attached to it right away; otherwise
		// only the array entry changes.
		switch ( id )
		{
			case INFOPOP_BTN_ADD:
				if ( bAdd != null )
				{
					WorkbenchHelp.setHelp(bAdd, infoPops[INFOPOP_BTN_ADD]);
				}
				break;

			case INFOPOP_BTN_CHANGE:
				if ( bChange != null )
				{
					WorkbenchHelp.setHelp(bChange, infoPops[INFOPOP_BTN_CHANGE]);
				}
				break;

			case INFOPOP_BTN_REMOVE:
				if ( bRemove != null )
				{
					WorkbenchHelp.setHelp(bRemove, infoPops[INFOPOP_BTN_REMOVE]);
				}
				break;

			case INFOPOP_BTN_MOVEUP:
				if ( bUp != null )
				{
					WorkbenchHelp.setHelp(bUp, infoPops[INFOPOP_BTN_MOVEUP]);
				}
				break;

			case INFOPOP_BTN_MOVEDOWN:
				if ( bDown != null )
				{
					WorkbenchHelp.setHelp(bDown, infoPops[INFOPOP_BTN_MOVEDOWN]);
				}
				break;
		}
	}

	protected void initInfoPops ()
	{
		// Runs while every button is still null, so each call only writes an empty string into the
		// array.
		infoPops = new String[INFOPOP_ARRAYLENGTH];
		setInfoPop(INFOPOP_BTN_ADD, "");
		setInfoPop(INFOPOP_BTN_CHANGE, "");
		setInfoPop(INFOPOP_BTN_REMOVE, "");
		setInfoPop(INFOPOP_BTN_MOVEUP, "");
		setInfoPop(INFOPOP_BTN_MOVEDOWN, "");
	}

	/**
	 * 
	 * Set a tooltip of a gui element.
	 *
	 * @param id the id of one of the TOOLTIP_BTN constants
	 * @param tooltip the tooltip text
	 */
	public void setToolTip ( int id, String tooltip )
	{
		// An out-of-range id is ignored entirely; a valid id is stored and also applied to its
		// button if that button already exists.
		if ( id >= 0 && id < TOOLTIP_ARRAYLENGTH )
		{
			tooltips[id] = tooltip;

			switch ( id )
			{
				case TOOLTIP_BTN_ADD:
					if ( bAdd != null )
					{
						bAdd.setToolTipText(tooltips[id]);
					}
					break;

				case TOOLTIP_BTN_CHANGE:
					if ( bChange != null )
					{
						bChange.setToolTipText(tooltips[id]);
					}
					break;

				case TOOLTIP_BTN_REMOVE:
					if ( bRemove != null )
					{
						bRemove.setToolTipText(tooltips[id]);
					}
					break;

				case TOOLTIP_BTN_MOVEUP:
					if ( bUp != null )
					{
						bUp.setToolTipText(tooltips[id]);
					}
					break;

				case TOOLTIP_BTN_MOVEDOWN:
					if ( bDown != null )
					{
						bDown.setToolTipText(tooltips[id]);
					}
					break;
			}
		}
	}

	/**
	 * Inits tooltip related stuff.
	 */
	protected void initToolTips ()
	{
		// All entries start as null.
		tooltips = new String[TOOLTIP_ARRAYLENGTH];
		setToolTip(TOOLTIP_BTN_ADD, null);
		setToolTip(TOOLTIP_BTN_CHANGE, null);
		setToolTip(TOOLTIP_BTN_REMOVE, null);
		setToolTip(TOOLTIP_BTN_MOVEUP, null);
		setToolTip(TOOLTIP_BTN_MOVEDOWN, null);
	}

	/**
	 * Update entries of the parameter table.
	 *
	 * @param theObject the object to show the parameters for
	 * @param theOS the id of the actual operating system
	 * @param lang the language of the routine
	 * @param vParameter the parameter list for the table
	 */

	public void updateParms ( Object theObject, int theOS, String lang, RoutineParameterUtil vParameter )
	{
		this.theObject = theObject;
		this.theOS = theOS;
		this.lang = lang;
		this.vParameter = vParameter;
		// Swapping the viewer input makes the table show the new list; isSP, isUDF and the button
		// states are not recomputed here.
		partTable.setInput(this.vParameter);
	}

	/**
	 * Sets the button state.
	 */

	protected void setButtonState ()
	{
		// Empty list: only Add is enabled, because there is no row that Change, Remove or the move
		// buttons could act on.
		if ( vParameter.size() == 0 )
		{
			Button b = getButton(ADD_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(true);
			}
	
			b = getButton(CHANGE_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(false);
			}

			b = getButton(REMOVE_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(false);
			}

			b = getButton(MOVEUP_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(false);
			}

			b = getButton(MOVEDOWN_BUTTON_ID);
			if ( b != null ) b.setEnabled(false);
		}
		else
		{
			// With no selection, the first row is selected so that the enablement below refers to
			// a real parameter.
			int i = partTable.getTable().getSelectionIndex();
			if ( i < 0 )
			{
				i = 0;
				partTable.getTable().setSelection(0);
			}

			RoutineParameter rp = (RoutineParameter)vParameter.get(i);

			Button b = getButton(ADD_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(true);
			}

			// Change and Remove follow the selected parameter's own flags; if the element is null,
			// both keep whatever state they had before.
			b = getButton(CHANGE_BUTTON_ID);
			if ( b != null )
			{
				if ( rp != null )
				{
					b.setEnabled(rp.isChangable());
				}
			}

			b = getButton(REMOVE_BUTTON_ID);
			if ( b != null )
			{
				if ( rp != null )
				{
					b.setEnabled(rp.isRemoveable());
				}
			}

			b = getButton(MOVEUP_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(true);
			}

			b = getButton(MOVEDOWN_BUTTON_ID);
			if ( b != null )
			{
				b.setEnabled(true);
			}

			// Example: with three parameters and row 2 selected, Up stays enabled and Down is
			// disabled; with a single parameter, i is both 0 and size-1, so both move buttons are
			// off.
			if ( i == 0 )
			{
				b = getButton(MOVEUP_BUTTON_ID);
				if ( b != null )
				{
					b.setEnabled(false);
				}
			}

			if ( i == (vParameter.size()-1) )
			{
				b = getButton(MOVEDOWN_BUTTON_ID);
				if ( b != null )
				{
					b.setEnabled(false);
				}
			}
		}
	}

	public void viewOnly ()
	{
		disableButtons();
		txtComment.setEditable(false);
		// Detaching the listener from the table stops widgetSelected from refreshing the table,
		// setting tableDirty or changing button states.
		partTable.getTable().removeSelectionListener(this);
		txtComment.removeSelectionListener(this);
	}

	public void disableButtons ()
	{
		if ( bAdd != null ) bAdd.setEnabled(false);
		if ( bChange != null ) bChange.setEnabled(false);
		if ( bRemove != null ) bRemove.setEnabled(false);
		if ( bUp != null ) bUp.setEnabled(false);
		if ( bDown != null ) bDown.setEnabled(false);
		// Assumes createGUI has already created txtComment.
		txtComment.setEditable(false);
	}

     /**
     * Creates the gui.
     */

	public void createGUI()
	{
		// The grid has two columns: the table fills the first cell, the button column sits beside
		// it, and the label and comment field follow in later cells.
		paramGUI = new Composite(parentFrame, theStyle);
		GridLayout lo = new GridLayout();
		lo.numColumns = 2;
		paramGUI.setLayout(lo);
		createTable(paramGUI);

		GridLayout lButtons = new GridLayout();
		GridData gdButtons = new GridData();

       	// Spanning three rows keeps the button column beside the table and the comment rows,
       	// aligned to the top.
       	gdButtons.verticalSpan = 3;
       	gdButtons.verticalAlignment = GridData.BEGINNING;
		cmpButtons = new Composite(paramGUI, SWT.NONE);
		cmpButtons.setLayout(lButtons);

		cmpButtons.setLayoutData(gdButtons);
		createButtons();

		lblComment = new Label(paramGUI, SWT.LEFT);
		lblComment.setText(CMResources.getString(448));

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.heightHint = 50;
		gd.verticalAlignment = GridData.END;

		// Starts read-only; selectTableEvent makes it editable when the Change button is visible
		// and enabled.
		txtComment = new Text(paramGUI, SWT.BORDER | SWT.WRAP | SWT.MULTI | SWT.V_SCROLL);
		txtComment.setEditable(false);
		txtComment.setLayoutData(gd);
		WorkbenchHelp.setHelp(txtComment, "com.ibm.etools.subuilder.spudf_parameters_comment");

		// Runs once more after all the widgets exist, so the initial selection and enablement
		// match the list.
		setButtonState();
	}

	/**
	 * Return the ID's of the buttons in the order they are created.
	 * 
	 * @return int[] the array of button ID's
	 */
	public int[] getButtonOrder ()
	{
		// Subclasses can override this to reorder or leave out buttons; a button left out stays
		// null, and the button code in this class checks for null.
		int[] b = {ADD_BUTTON_ID, CHANGE_BUTTON_ID, REMOVE_BUTTON_ID, MOVEUP_BUTTON_ID, MOVEDOWN_BUTTON_ID};
		return b;
	}

     /**
     * Creates the buttons contained inside the GUI.
     */
     	private void createButtons()
     	{
     		int[] b = getButtonOrder();
     		for ( int i = 0; i < b.length; i++ )
     		{
     			createButton(b[i]);
     		}
     	}

     /**
     * Returns a button.
     *
     * @param buttonId the ID of the button.
     */
     	public Button getButton ( int buttonId )
     	{
     		// Any id not listed here returns null.
     		if ( buttonId == ADD_BUTTON_ID )
     		{
     			return bAdd;
     		}
     		if ( buttonId == CHANGE_BUTTON_ID )
     		{
     			return bChange;
     		}
     		if ( buttonId == REMOVE_BUTTON_ID )
     		{
     			return bRemove;
     		}
     		if ( buttonId == MOVEUP_BUTTON_ID )
     		{
     			return bUp;
     		}
     		if ( buttonId == MOVEDOWN_BUTTON_ID )
     		{
     			return bDown;
     		}
     		return null;
     	}

     /**
     * Creates a button.
     *
     * @param buttonId the ID of the button.
     */
     	public void createButton (int buttonId)
     	{
      		// Each button gets a fill-width GridData so all buttons in the column share one width,
      		// and each reports its clicks to widgetSelected.
      		if ( buttonId == ADD_BUTTON_ID )
      		{
			GridData gdAdd = new GridData();
			gdAdd.horizontalAlignment = GridData.FILL;
           		bAdd = new Button(cmpButtons, SWT.PUSH);
           		bAdd.setText(SUBuilderPlugin.createMnemonic(451));
           		bAdd.setLayoutData(gdAdd);
           		bAdd.addSelectionListener(this);
        	}

	     	if ( buttonId == CHANGE_BUTTON_ID )
	     	{
			GridData gdChange = new GridData();
			gdChange.horizontalAlignment = GridData.FILL;
                 	bChange = new Button(cmpButtons, SWT.PUSH);
                 	bChange.setText(SUBuilderPlugin.createMnemonic(452));
                 	bChange.setLayoutData(gdChange);
                 	bChange.addSelectionListener(this);
            	}

    		if ( buttonId == REMOVE_BUTTON_ID )
    		{
			GridData gdRemove = new GridData();
			gdRemove.horizontalAlignment = GridData.FILL;
                 	bRemove = new Button(cmpButtons, SWT.PUSH);
                 	bRemove.setText(SUBuilderPlugin.createMnemonic(453));
                 	bRemove.setLayoutData(gdRemove);
                 	bRemove.addSelectionListener(this);
            	}

     		if ( buttonId == MOVEUP_BUTTON_ID )
     		{
			GridData gdUp = new GridData();
			gdUp.horizontalAlignment = GridData.FILL;
                 	bUp = new Button(cmpButtons, SWT.PUSH);
                 	bUp.setText(SUBuilderPlugin.createMnemonic(454));
                 	bUp.setLayoutData(gdUp);
                 	bUp.addSelectionListener(this);
             }

		if ( buttonId == MOVEDOWN_BUTTON_ID )
		{
			GridData gdDown = new GridData();
			gdDown.horizontalAlignment = GridData.FILL;
                	bDown = new Button(cmpButtons, SWT.PUSH);
                	bDown.setText(SUBuilderPlugin.createMnemonic(455));
                	bDown.setLayoutData(gdDown);
                	bDown.addSelectionListener(this);
            }

	    	// Called after each button is created, so it relies on partTable already existing;
	    	// createGUI builds the table first for this reason.
	    	setButtonState();
        }

	/**
	 * Creates the table for the parameters.
	 *
	 * @param tableParamFrame the gui the table has to be embedded in.
	 */

    	public void createTable(Composite tableParamFrame)
   	{
       		GridData gdTable = new GridData();
		gdTable.grabExcessHorizontalSpace = true;
		gdTable.grabExcessVerticalSpace = true;
		gdTable.horizontalAlignment = GridData.FILL;
		gdTable.verticalAlignment = GridData.FILL;
	
		// The ParamGUITable constructor calls this object's getTableColumnCount, getTableHeadings
		// and getTableColumnWeights to build its columns.
		partTable = new ParamGUITable(this, tableParamFrame);
		// This replaces the layout data that ParamGUITable set in its own constructor.
		partTable.getTable().setLayoutData(gdTable);
		partTable.getTable().addSelectionListener(this);
	}

    /**
     *
     * @return the composite the parameters are on.
     */

	public Composite getParamGUI() { return paramGUI; }

    /**
     *
     * @return the button composite.
     */

	public Composite getCmpButtons() { return cmpButtons; }

    /**
     *
     * @return the comment field.
     */
    
    	public Text getCommentControl() { return txtComment; }

    /**
     *
     * @return the table with the parameters.
     */

	public TableViewer getTable() { return partTable; }

    /**
     * Awaits selection events from the table and the buttons to add/change/remove/move parameters.
     */

	public void widgetSelected(SelectionEvent e)
	{
		// Dispatches on the event source; each source is a distinct widget, so one event runs at
		// most one handler.
		if (e.getSource().equals(partTable.getTable())) selectTableEvent();

		if (e.getSource().equals(bAdd))
		{
			addButtonEvent();
		}

		if (e.getSource().equals(bChange))
		{
			changeButtonEvent();
		}

	        if (e.getSource().equals(bRemove))
	        {
	                removeButtonEvent();
	        }

		if (e.getSource().equals(bUp))
		{
			upButtonEvent();
		}

		if (e.getSource().equals(bDown))
		{
			downButtonEvent();
		}
		// After any handler, the viewer redraws from the list and the buttons are re-evaluated
		// against the new list and selection.
		partTable.refresh();
		tableDirty = true;
		setButtonState();
	}
	
    	/**
    	 * Default selection events such as pressing Enter or double-clicking are ignored.
    	 */
    	public void widgetDefaultSelected(SelectionEvent e) { }

    /**
     * Handles the add button event.
     * To be implemented by sub classes.
     */

	protected void addButtonEvent ()
	{
	}
    
	protected void changeButtonEvent ()
	{
	}

	protected void removeButtonEvent ()
	{
		int i = partTable.getTable().getSelectionIndex();

		if ( i < vParameter.size() )
		{
			vParameter.remove(i);
		}

		partTable.refresh();

		// Keeps the selection on the same index, or on the new last row. Example: removing index 2
		// of three leaves size 2, so index 1 is selected; removing the only element gives -1, and
		// nothing is selected.
		if ( i == vParameter.size() ) i--;

		if ( i >= 0 ) partTable.getTable().select(i);
	}

	protected void upButtonEvent ()
	{
		int i = partTable.getTable().getSelectionIndex();

		// Row 0 cannot move up. Example: for i=2, the element is removed and reinserted at index
		// 1, swapping places with its predecessor.
		if ( i > 0 )
		{
			RoutineParameter rpTemp = (RoutineParameter)vParameter.get(partTable.getTable().getSelectionIndex());
			vParameter.remove(i);
			vParameter.add(i-1, rpTemp);
			partTable.refresh();
		}
	}

	protected void selectTableEvent ()
	{
		int i = partTable.getTable().getSelectionIndex();
		// Shows the selected parameter's comment, or an empty string when that comment is null.
		RoutineParameter rp = (RoutineParameter)vParameter.get(i);
		String comStr = rp.getComment();
		partTable.refresh();
		txtComment.setText((comStr != null) ? comStr : "");

		setButtonState();

		// The comment becomes editable only if the Change button exists, is visible and is
		// enabled; otherwise its editable state is left unchanged.
		if ( bChange != null )
		{
			if ( bChange.isVisible() )
			{
				if ( bChange.isEnabled() )
				{
					txtComment.setEnabled(true);
					txtComment.setEditable(true);
				}
			}
		}
	}
	
	protected void downButtonEvent ()
	{
		int i = partTable.getTable().getSelectionIndex();

		// The last row cannot move down. Example: with three elements, i=1 moves to index 2, while
		// i=2 does nothing.
		if ( i < (vParameter.size()-1) )
		{
			// The selection is captured before the list changes and then re-applied;
			// widgetSelected refreshes the viewer afterwards.
			ISelection is = partTable.getSelection();
			RoutineParameter rpTemp = (RoutineParameter)vParameter.get(partTable.getTable().getSelectionIndex());
			vParameter.remove(i);
			vParameter.add(i+1, rpTemp);
			partTable.setSelection(is);
		}
	}

	public void resetColumnWidths ()
	{
		Table t = getTable().getTable();

		// Splits the table's current pixel width in proportion to the weights. Example: weights
		// 1,2,2,2 (total 7) over 700 pixels give 100, 200, 200 and 200; integer division can leave
		// a few pixels unassigned.
		int colWidths[] = getTableColumnWeights();
		int totalWidth = 0;

		for ( int i = 0; i < colWidths.length; i++ )
		{
			totalWidth += colWidths[i];
		}

		TableColumn[] cols = t.getColumns();

		// Only columns that have both a weight and an actual TableColumn are resized.
		int len = Math.min(colWidths.length, cols.length);

		int tableWidth = t.getSize().x;

		for ( int k = 0; k < len; k++ )
		{
			cols[k].setWidth(tableWidth * colWidths[k] / totalWidth);
		}
	}

	/**
	 * Return the column count for the table.
	 *
	 * @return column number
	 */

	abstract protected int getTableColumnCount ();

	/**
	 * Return the headings for the table.
	 *
	 * @return array of heading strings
	 */
	abstract protected String[] getTableHeadings ();

	/**
	 * Return the weigths for the column widths.
	 *
	 * @return array of weights
	 */
	abstract protected int[] getTableColumnWeights ();
            
	/**
	 * Provide an image for the actual cell.
	 *
	 * @param columnValue the object the image is based on
	 * @param columnIndex the column index
	 *
	 * @return Image
	 */

	abstract protected Image provideColumnImage ( Object columnValue, int columnIndex );

	/**
	 * Provide text for the actual cell.
	 *
	 * @param columnValue object the text based on
	 * @param columnIndex the column index
	 *
	 * @return the text
	 */
    
	abstract protected String provideColumnText ( Object columnValue, int columnIndex );

	/**
	 * Non-static inner class, so ParamGUITable creates it through owner.new; it returns the Vector
	 * input's elements as an array and keeps no state.
	 */
	public class ParamGUITableContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements(Object inputElement)
		{
	    			return ((Vector)inputElement).toArray();
			}

	  	public void dispose() {}

		public void inputChanged(Viewer viewer, Object arg1, Object arg2) {}
	}

	/**
	 * A full-row-selection table viewer whose columns, headings and weights come from the owning
	 * panel's abstract methods at construction time.
	 */
	public static class ParamGUITable extends TableViewer
	{
		public int MAX_COL_NUMBER = 5;
		protected String[] headings = null;
		protected String[] headtips = null;
		protected Table table;
		public int getSelectedRow () {return 0;}

		private final AParameterGUI owner;

		public ParamGUITable ( AParameterGUI owner, Composite parent )
		{
			super(new Table(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL));
			this.owner = owner;
			table = getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			GridData gd = new GridData();
			// The hints of 1 keep the table's preferred size from driving the layout, while the
			// grab flags let it fill the remaining space.
			gd.widthHint = 1;
			gd.heightHint = 1;
			gd.horizontalAlignment = GridData.FILL;
			gd.verticalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			table.setLayoutData(gd);

			int numColumns = owner.getTableColumnCount();
			String[] headings = owner.getTableHeadings();
			int[] weights = owner.getTableColumnWeights();

			TableLayout tableLayout = new TableLayout();
			TableColumn tableColumn[] = new TableColumn[numColumns];

			// The headings and weights arrays must each have at least numColumns entries; each
			// column gets a resizable weight.
			for ( int i = 0; i < numColumns; i++ )
			{
				tableLayout.addColumnData(new ColumnWeightData(weights[i], true));
				tableColumn[i] = new TableColumn(table, SWT.NONE);
				tableColumn[i].setText(headings[i]);
			}
    	
			table.setLayout(tableLayout);
	    	
			// The headings also serve as the viewer's column property names.
			setColumnProperties(headings);
			setLabelProvider(new ParamGUITableLabelProvider(owner));
			setContentProvider(owner.new ParamGUITableContentProvider());
			// The viewer starts on the owner's current list; updateParms can later replace it.
			setInput(owner.vParameter);
		}
	}

	/**
	 * Forwards every cell's text and image request to the owning panel's provideColumnText and
	 * provideColumnImage.
	 */
	public static class ParamGUITableLabelProvider extends LabelProvider
		implements ITableLabelProvider
	{
		private final AParameterGUI owner;

    		public ParamGUITableLabelProvider ( AParameterGUI owner )
    		{
	        	super();
			this.owner = owner;
		}

    		public String getColumnText ( Object columnValue, int columnIndex )
		{
			return owner.provideColumnText(columnValue, columnIndex);
		}

    		public Image getColumnImage ( Object columnValue, int columnIndex )
		{
			return owner.provideColumnImage(columnValue, columnIndex);
		}
	}
}
