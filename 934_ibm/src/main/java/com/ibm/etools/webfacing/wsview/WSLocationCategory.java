/*
 * Provides the location page of a web-settings viewer for one display-file field, with a position
 * group (table or CSS position: row, column, pixel offsets, tab-disable flag) and a span group
 * (rows and columns). create builds the widgets, load fills them from the field's annotations, and
 * the handlers from addListeners create, update or remove WSPosition, WSCssPosition and WSSpan
 * annotations in the viewer's container as the user edits. The inherited persist flag is false
 * while load runs, so handlers fired there change only widget states and leave the annotations
 * alone. load fires selection events to refresh enablement, so it relies on addListeners having
 * run. enable and disable switch the whole page; with editing set, disable drops the annotations.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WSPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize;
import com.ibm.etools.iseries.dds.dom.annotation.WSSpan;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.webfacing.messages.Wsview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Relies on inherited state not declared here: name, wsViewer, sc, wsComposite, wsTreeItem,
 * enabled and persist.
 */
public class WSLocationCategory extends WSCategory
{
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corporation 2005-2015."; //$NON-NLS-1$

    /**
     * The annotations currently shown for the field; a null field means the field has no such
     * setting, and the handlers keep each one null or present to match its checkbox and radio.
     */
    private WSPosition ws_position = null;
    private WSCssPosition ws_cssp = null;
    private WSSpan ws_span = null;
    /**
     * Read from the record's annotations rather than the field's; when non-null, the default
     * position comes from the display size that is not the primary one.
     */
    private WSSecondaryDisplaySize ws_dspsize = null;

    private Group positionGroup, spanGroup;
    private Button positionCheckbox, spanCheckbox, posTableRadio, posCSSpRadio, disableTabbingCheckbox;
    
    private Label rowLabel, columnLabel, rowsLabel, columnsLabel, rowOffsetLabel, columnOffsetLabel, rowPixelsLabel, columnPixelsLabel;
    private Text rowText, columnText, rowsText, columnsText, rowOffsetText, columnOffsetText;
    
    /**
     * Fallbacks that the handlers write for empty, zero, negative or non-numeric input;
     * rowsDefault is fixed at 1, while the others are computed when a checkbox is turned on and a
     * text box is still blank.
     */
    private int rowDefault, columnDefault, rowsDefault=1, columnsDefault;
    /**
     * Text captured on focus gained, so focus lost sets an undo checkpoint only when the value
     * actually changed.
     */
    private String oldRow, oldColumn, oldRows, oldColumns, oldRowOffset, oldColumnOffset;
    /**
     * Record of the field being edited, set by load and used to find the file's DSPSIZ keyword.
     */
    private DspfRecord record = null;
    
    /**
     * Only stores the title and viewer; no widgets exist until create runs.
     */
    public WSLocationCategory(WSViewer wsv)
    {
    	name = Wsview.wstreeitem_location;
		wsViewer = wsv;
    }
    
	/**
	 * Builds every widget disabled, and the offset, pixel and tab widgets hidden, so nothing is
	 * editable until load or a checkbox handler turns it on.
	 */
	public void create() 
	{		
		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL); 
		// Below 450 by 220 the scrolled composite shows scroll bars instead of shrinking the
		// groups further.
		sc.setMinSize(450, 220);
		wsComposite = new Composite(sc, SWT.NONE); 
		wsComposite.setLayout(new GridLayout()); 
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true); 
		sc.setExpandHorizontal(true);
		
		// The filler label counts keep five cells per row: checkbox plus four blanks, two radios
		// plus three blanks, then label, text, offset label, offset text and pixels label.
		positionGroup = addGroup(0, 5, Wsview.group_position); 

		positionCheckbox = new Button(positionGroup, SWT.CHECK);
		positionCheckbox.setText(Wsview.checkbox_changeposition); 
		addEmptyLabels(positionGroup, 4);
		
		// The table radio starts selected, so a field with no setting defaults to table
		// positioning.
		posTableRadio = new Button(positionGroup, SWT.RADIO);
		posTableRadio.setText(Wsview.label_tablep); 
		posTableRadio.setSelection(true);
		posTableRadio.setEnabled(false);
		posCSSpRadio = new Button(positionGroup, SWT.RADIO);
		posCSSpRadio.setText(Wsview.label_cssp); 
		posCSSpRadio.setEnabled(false);
		addEmptyLabels(positionGroup, 3);
		
		rowLabel = new Label(positionGroup, SWT.NONE);
		rowLabel.setText(Wsview.label_row); 
		rowLabel.setEnabled(false);
		rowText = new Text(positionGroup, SWT.BORDER);
		rowText.setEnabled(false);
		GridData gd = new GridData(); 
		gd.widthHint=50;
		rowText.setLayoutData(gd); 
		
		rowOffsetLabel = new Label(positionGroup, SWT.NONE);
		rowOffsetLabel.setText(Wsview.label_offset); 
		rowOffsetLabel.setEnabled(false);
		rowOffsetLabel.setVisible(false);
		rowOffsetText = new Text(positionGroup, SWT.BORDER);
		rowOffsetText.setEnabled(false);
		rowOffsetText.setVisible(false);
		gd = new GridData(); 
		gd.widthHint=50;
		rowOffsetText.setLayoutData(gd); 
		rowPixelsLabel = new Label(positionGroup, SWT.NONE);
		rowPixelsLabel.setText(Wsview.label_pixels);
		rowPixelsLabel.setEnabled(false);
		rowPixelsLabel.setVisible(false);
		
		columnLabel = new Label(positionGroup, SWT.NONE);
		columnLabel.setText(Wsview.label_column); 
		columnLabel.setEnabled(false);
		columnText = new Text(positionGroup, SWT.BORDER);
		columnText.setEnabled(false);
		gd = new GridData(); 
		gd.widthHint=50;
		columnText.setLayoutData(gd); 
		
		columnOffsetLabel = new Label(positionGroup, SWT.NONE);
		columnOffsetLabel.setText(Wsview.label_offset); 
		columnOffsetLabel.setEnabled(false);
		columnOffsetLabel.setVisible(false);
		columnOffsetText = new Text(positionGroup, SWT.BORDER);
		columnOffsetText.setEnabled(false);
		columnOffsetText.setVisible(false);
		gd = new GridData(); 
		gd.widthHint=50;
		columnOffsetText.setLayoutData(gd); 
		columnPixelsLabel = new Label(positionGroup, SWT.NONE);
		columnPixelsLabel.setText(Wsview.label_pixels);
		columnPixelsLabel.setEnabled(false);
		columnPixelsLabel.setVisible(false);
		
		// Shown only while CSS position is selected, because only WSCssPosition carries the tab
		// flag.
		disableTabbingCheckbox = new Button(positionGroup, SWT.CHECK);
		disableTabbingCheckbox.setText(Wsview.label_disabletabbing); 
		disableTabbingCheckbox.setEnabled(false);
		disableTabbingCheckbox.setVisible(false);
		
		// Three cells per row: the checkbox sits beside the rows label and text, and the blank
		// label after them pushes the columns label and text under the rows pair.
		spanGroup = addGroup(0, 3, Wsview.group_span);
		spanCheckbox = new Button(spanGroup, SWT.CHECK);
		spanCheckbox.setText(Wsview.checkbox_changespan); 
		
		rowsLabel = new Label(spanGroup, SWT.NONE);
		rowsLabel.setAlignment(SWT.RIGHT);
		rowsLabel.setText(Wsview.label_rows); 
		rowsLabel.setEnabled(false);
		rowsText = new Text(spanGroup, SWT.BORDER);
		rowsText.setEnabled(false);
		gd = new GridData(); 
		gd.widthHint=50;
		rowsText.setLayoutData(gd); 
		addEmptyLabels(spanGroup, 1);
		
		columnsLabel = new Label(spanGroup, SWT.NONE);
		columnsLabel.setAlignment(SWT.RIGHT);
		columnsLabel.setText(Wsview.label_columns); 
		columnsLabel.setEnabled(false);
		columnsText = new Text(spanGroup, SWT.BORDER);
		columnsText.setEnabled(false);
		gd = new GridData(); 
		gd.widthHint=50;
		columnsText.setLayoutData(gd); 
	}
	
	public void load()
	{
		persist = false; // UI updates made while loading do not change the annotations.
		
		// Enabling first, while persist is false, means enable only restores widget states and
		// creates no annotations.
		if (!enabled) {
			enable();
		}
		
		// The viewer's statement is taken to be a Field whose record is a DspfRecord; any other
		// type fails this cast.
		record = (DspfRecord)((Field)wsViewer.getStatement()).getRecord();
		// Each setting is fetched from the viewer's container by numeric id and cast to its type;
		// a null result means that setting is absent.
		ws_position = (WSPosition) wsViewer.wsc.getValidWebSetting(2);
		ws_cssp = (WSCssPosition) wsViewer.wsc.getWebSetting(21);
		ws_span = (WSSpan) wsViewer.wsc.getValidWebSetting(15);

        WebSettingContainer container = new WebSettingContainer(record.getAnnotationContainer());
        ws_dspsize = (WSSecondaryDisplaySize) container.getValidWebSetting(10);
	    		
		// Selecting the controls and firing their events runs the same handlers a user click
		// would, but with persist false they only show and enable widgets.
		if (ws_position!=null) {			
			positionCheckbox.setSelection(true);
			posTableRadio.setSelection(true);
			posCSSpRadio.setSelection(false);
			posTableRadio.notifyListeners(SWT.Selection, null); // update UI components related to the action taken.
			positionCheckbox.notifyListeners(SWT.Selection, null);
			
			rowText.setText(Integer.toString(ws_position.getRow()));
			columnText.setText(Integer.toString(ws_position.getCol()));
		}
		// Runs after the table-position branch, so if both settings exist the widgets end up
		// showing CSS position.
		if (ws_cssp!=null) {
			positionCheckbox.setSelection(true);
			posTableRadio.setSelection(false);
			posCSSpRadio.setSelection(true);			
			posCSSpRadio.notifyListeners(SWT.Selection, null); // update UI components related to the action taken.
			positionCheckbox.notifyListeners(SWT.Selection, null);
			
			// A negative row is what the modify handler stores for a blank box, so it is shown as
			// blank again rather than as "-1".
			int row = ws_cssp.getRow();
			if (row < 0)
			{
				rowText.setText(""); //$NON-NLS-1$
			}
			else
			{
				rowText.setText(Integer.toString(row));
			}
			rowOffsetText.setText(Integer.toString(ws_cssp.getVerticalPixelOffset()));
			int column = ws_cssp.getColumn();
			if (column < 0)
			{
				columnText.setText(""); //$NON-NLS-1$
			}
			else
			{
				columnText.setText(Integer.toString(column));
			}
			columnOffsetText.setText(Integer.toString(ws_cssp.getHorizontalPixelOffset()));
			disableTabbingCheckbox.setSelection(ws_cssp.isDisableTab());
		}
		else {
			// Reset only when neither position setting exists, so a table position loaded above is
			// not wiped out.
			if (ws_position == null) // reset GUI if there is no persisted web setting.
			{
				positionCheckbox.setSelection(false);
				positionCheckbox.notifyListeners(SWT.Selection, null);
								
				posCSSpRadio.setSelection(false);
				posTableRadio.setSelection(true);
				posTableRadio.notifyListeners(SWT.Selection, null);

				rowText.setText(""); //$NON-NLS-1$
				// Offsets are reset to "0" rather than blank, matching the value the offset
				// handlers write for empty text.
				rowOffsetText.setText("0"); //$NON-NLS-1$
				columnText.setText(""); //$NON-NLS-1$
				columnOffsetText.setText("0"); //$NON-NLS-1$
			}
		}
		if (ws_span!=null) {
			spanCheckbox.setSelection(true);
			spanCheckbox.notifyListeners(SWT.Selection, null);
			
			// A negative count stands for a blank box, as written by the rows and columns
			// handlers, so it is shown empty.
			if (ws_span.getRows() < 0)
			{
				rowsText.setText(""); //$NON-NLS-1$
			}
			else
			{
				rowsText.setText(Integer.toString(ws_span.getRows()));
			}
			if (ws_span.getCols() < 0)
			{
				columnsText.setText(""); //$NON-NLS-1$
			}
			else
			{
				columnsText.setText(Integer.toString(ws_span.getCols()));
			}
		}
		else { // reset GUI if there is no persisted web setting.
			spanCheckbox.setSelection(false);
			spanCheckbox.notifyListeners(SWT.Selection, null);
			
			rowsText.setText(""); //$NON-NLS-1$
			columnsText.setText(""); //$NON-NLS-1$
		}
		
		// From here on, handler runs write to the annotations again.
		persist = true;
	}
	
	public void addListeners()
	{
		// Unchecking disables the position widgets and drops both position annotations; checking
		// enables them, fills blank boxes with defaults, and creates the annotation matching the
		// selected radio.
		positionCheckbox.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if (!positionCheckbox.getSelection()) {
    				posTableRadio.setEnabled(false);
    				posCSSpRadio.setEnabled(false);
    				
    				rowLabel.setEnabled(false);
					rowText.setEnabled(false);
					columnLabel.setEnabled(false);
					columnText.setEnabled(false);
										
					// The offset widgets are touched only under CSS position, because under table
					// position they are already hidden.
					if (posCSSpRadio.getSelection()) // Radio button "CSS position" is selected.
					{
						rowOffsetLabel.setEnabled(false);
						rowOffsetText.setEnabled(false);
						rowPixelsLabel.setEnabled(false);
						columnOffsetLabel.setEnabled(false);
						columnOffsetText.setEnabled(false);
						columnPixelsLabel.setEnabled(false);
						disableTabbingCheckbox.setEnabled(false);
					}
					
    				// The container is changed only when persisting, but the field is cleared
    				// either way, so later handlers see no annotation.
    				if (ws_position!=null) {
    					if (persist)
    					{	    					
    						wsViewer.wsc.getAnnotations().remove(ws_position);
    					}
						ws_position = null;
    				}
    				
    				if (ws_cssp!=null) {
    					if (persist)
    					{	    					
    						wsViewer.wsc.getAnnotations().remove(ws_cssp);
    					}
						ws_cssp = null;
    				}
    				
					// The tree icon goes back to the unset image only when the span setting is off
					// as well.
					if (!spanCheckbox.getSelection()) {
						wsTreeItem.setImage(WSViewer.images[0]);
					}
    			}
    			else {
    				wsTreeItem.setImage(WSViewer.images[1]);
    				posTableRadio.setEnabled(true);
    				posCSSpRadio.setEnabled(true);
    				
    				rowLabel.setEnabled(true);
					rowText.setEnabled(true);
					columnLabel.setEnabled(true);
					columnText.setEnabled(true);
					
					if (posCSSpRadio.getSelection()) // Radio button "CSS position" is selected.
					{
						rowOffsetLabel.setEnabled(true);
						rowOffsetText.setEnabled(true);
						rowPixelsLabel.setEnabled(true);
						columnOffsetLabel.setEnabled(true);
						columnOffsetText.setEnabled(true);
						columnPixelsLabel.setEnabled(true);
						disableTabbingCheckbox.setEnabled(true);
					}
							
    				// A blank row is filled from the field's own position. With a secondary
    				// display size, a primary size of 27 rows or named *DS4 takes the 24x80
    				// position, and any other primary size takes the 27x132 position; for example,
    				// a primary of 24 rows under another name uses the 27x132 row.
    				if (rowText.getText().length() == 0) {
        				try {
        					// With a secondary display size, take the position for the display size that is not the primary one.
        					if (ws_dspsize != null)
        					{
        						DSPSIZ dspsiz = (DSPSIZ) record.getFile().getKeywordContainer().findKeyword(KeywordId.DSPSIZ_LITERAL);
        						if (dspsiz.getPrimaryDisplayDimensions().getRow() == 27
        							|| dspsiz.getPrimaryDisplayDimensions().getName().equalsIgnoreCase("*DS4")) //$NON-NLS-1$
        						{
        							rowDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition(Device.DSZ_24X80_LITERAL).getRow();        							
        						}
        						else
        						{
        							rowDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition(Device.DSZ_27X132_LITERAL).getRow();
        						}
        					}
        					else
        					{
        						rowDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition().getRow();
        					}
        					rowText.setText(Integer.toString(rowDefault));
						} catch (NumberFormatException e1) {}
    				}
    				// Same choice of display size as for the row, applied to the column.
    				if (columnText.getText().length() == 0) {
        				try {
        					if (ws_dspsize != null)
        					{
        						DSPSIZ dspsiz = (DSPSIZ) record.getFile().getKeywordContainer().findKeyword(KeywordId.DSPSIZ_LITERAL);
        						if (dspsiz.getPrimaryDisplayDimensions().getRow() == 27
        							|| dspsiz.getPrimaryDisplayDimensions().getName().equalsIgnoreCase("*DS4")) //$NON-NLS-1$
        						{
        							columnDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition(Device.DSZ_24X80_LITERAL).getCol();
        						}
        						else
        						{
        							columnDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition(Device.DSZ_27X132_LITERAL).getCol();
        						}
        					}
        					else
        					{
        						columnDefault = ((IPositionableField)wsViewer.getStatement()).getFieldPosition().getCol();
        					}
        					columnText.setText(Integer.toString(columnDefault));
						} catch (NumberFormatException e1) {}
    				}
    				
					// CSS position needs numeric offsets, so blank offset boxes become "0".
					if (posCSSpRadio.getSelection()) // Radio button "CSS position" is selected.
					{
	    				if (rowOffsetText.getText().length() == 0) {
							rowOffsetText.setText("0"); //$NON-NLS-1$
	    				}
	    				if (columnOffsetText.getText().length() == 0) {
							columnOffsetText.setText("0"); //$NON-NLS-1$
	    				}
					}
    				
    				// A new annotation is built only when persisting and none of that type exists;
    				// addWS records that one was built and still has to be registered.
    				boolean addWS = false;
    				if (!posCSSpRadio.getSelection() && ws_position == null)
    				{
    					if (persist)
    					{	    					
    						ws_position = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSPosition ();
    						ws_position.setDdsLevel("FLD"); //$NON-NLS-1$
    						addWS = true;
    					}
    				}
    				if (posCSSpRadio.getSelection() && ws_cssp == null)
    				{
    					if (persist)
    					{	    					
    						ws_cssp = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSCssPosition ();
    						ws_cssp.setDdsLevel("FLD"); //$NON-NLS-1$
    						addWS = true;
    					}
    				}
    				// Setting each box to its own text raises the Modify handlers, which copy the
    				// values into the annotation that is now non-null before it is registered
    				// below.
    				if (rowText.getText().length() > 0) {
    					rowText.setText(rowText.getText());
    				}
    				if (columnText.getText().length() > 0) {
						columnText.setText(columnText.getText());
    				}
    				if (rowOffsetText.getText().length() > 0) {
						rowOffsetText.setText(rowOffsetText.getText());
    				}
    				if (columnOffsetText.getText().length() > 0) {
						columnOffsetText.setText(columnOffsetText.getText());
    				}
    				if (disableTabbingCheckbox.getSelection()) {
						disableTabbingCheckbox.setSelection(true);
    				}
					
					// The new annotation is connected to the source and added to the container
					// only after its values are filled in.
					if (addWS)
					{
		    			if (persist)
		    			{	    					
		    				if (!posCSSpRadio.getSelection())
		    				{
		    					wsViewer.wsc.connectToSource(ws_position);
		    					wsViewer.wsc.getAnnotations().add(ws_position);
		    				}
		    				else
		    				{
		    					wsViewer.wsc.connectToSource(ws_cssp);
		    					wsViewer.wsc.getAnnotations().add(ws_cssp);		    					
		    				}
		    			}
					}
        		}
    			// Every toggle, on or off, records an undo step.
    			setUndoCheckpoint();
    		}
		});	
		
		// Switching to table position hides the CSS-only widgets, drops any CSS annotation, and
		// re-fires the position checkbox so its handler creates and fills a WSPosition.
		posTableRadio.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if (posTableRadio.getSelection()) // Radio button "Table position" is selected.
				{
    				rowOffsetLabel.setVisible(false);
					rowOffsetText.setVisible(false);
					rowPixelsLabel.setVisible(false);
					columnOffsetLabel.setVisible(false);
					columnOffsetText.setVisible(false);
					columnPixelsLabel.setVisible(false);
					disableTabbingCheckbox.setVisible(false);
					
    				if (ws_cssp != null)
    				{
    					if (persist)
    					{	    					
							wsViewer.wsc.getAnnotations().remove(ws_cssp);
    					}
    					ws_cssp = null;    					
    				}
    				positionCheckbox.notifyListeners(SWT.Selection, null);
    			}
    		}
		});
		
		// Switching to CSS position shows the offset and tab widgets, drops any table annotation,
		// and re-fires the position checkbox so its handler creates and fills a WSCssPosition.
		posCSSpRadio.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if (posCSSpRadio.getSelection()) // Radio button "CSS position" is selected.
				{
    				rowOffsetLabel.setVisible(true);
					rowOffsetText.setVisible(true);
					rowPixelsLabel.setVisible(true);
					columnOffsetLabel.setVisible(true);
					columnOffsetText.setVisible(true);
					columnPixelsLabel.setVisible(true);
					disableTabbingCheckbox.setVisible(true);
					
    				if (ws_position != null)
    				{
    					if (persist)
    					{	    					
							wsViewer.wsc.getAnnotations().remove(ws_position);
    					}
    					ws_position = null;    					
    				}
    				positionCheckbox.notifyListeners(SWT.Selection, null);
    			}
    		}
		});
    		
		// Writes the row into whichever annotation matches the selected radio. Text of zero, a
		// negative number or non-numeric text stores rowDefault, and blank stores -1; for example
		// "0" or "x" gives rowDefault, while "" gives -1, which load later shows as blank.
		rowText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
				rowLabel.setForeground(WSViewer.colors[0]);	

				if (!posCSSpRadio.getSelection() && ws_position!=null && persist)
    			{
					if (rowText.getText().length() > 0) {
						try
						{
							int rowInt = Integer.parseInt(rowText.getText());
							if (rowInt > 0) {
								ws_position.setRow(rowInt);
							}
							else {
								ws_position.setRow(rowDefault);
							}							
						} catch (NumberFormatException e1) {							
							ws_position.setRow(rowDefault);
						}
					}
					else
					{
						ws_position.setRow(-1);
					}
    			}
				else if (posCSSpRadio.getSelection() && ws_cssp!=null && persist)
    			{
					if (rowText.getText().length() > 0) {
						try
						{
							int rowInt = Integer.parseInt(rowText.getText());
							if (rowInt > 0) {
								ws_cssp.setRow(rowInt);
							}
							else {
								ws_cssp.setRow(rowDefault);
							}							
						} catch (NumberFormatException e1) {							
							ws_cssp.setRow(rowDefault);
						}
					}
					else
					{
						ws_cssp.setRow(-1);
					}
    			}
    		}
		});
		// On focus lost, empty, non-numeric or non-positive text is replaced by rowDefault (that
		// setText also runs the modify handler); for example "-3" becomes rowDefault. A checkpoint
		// is set only for a valid value that differs from the one seen on focus gained.
		rowText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				rowText.selectAll();
				oldRow = rowText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					int rowInt = Integer.parseInt(rowText.getText());
					if (rowInt <= 0) {
						rowText.setText(Integer.toString(rowDefault));
					}
					else {
						if (!(rowText.getText()).equals(oldRow))
						{
							setUndoCheckpoint();
						}
					}
				} catch (NumberFormatException e1) {
					rowText.setText(Integer.toString(rowDefault));
				}				
			}
		});
		// Offsets accept any integer, zero and negative included; blank or non-numeric text stores
		// 0.
		rowOffsetText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
				if (ws_cssp!=null && persist)
    			{
					if (rowOffsetText.getText().length() > 0) {
						try
						{
							int rowInt = Integer.parseInt(rowOffsetText.getText());
							ws_cssp.setVerticalPixelOffset(rowInt);
						} catch (NumberFormatException e1) {							
							ws_cssp.setVerticalPixelOffset(0);
						}
					}
					else
					{
						ws_cssp.setVerticalPixelOffset(0);
					}
    			}
    		}
		});
		rowOffsetText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				rowOffsetText.selectAll();
				oldRowOffset = rowOffsetText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					// The parse is used only to validate; a non-numeric offset reverts to "0"
					// without an undo checkpoint.
					Integer.parseInt(rowOffsetText.getText());
					if (!(rowOffsetText.getText()).equals(oldRowOffset))
					{
						setUndoCheckpoint();
					}
				} catch (NumberFormatException e1) {
					rowOffsetText.setText("0"); //$NON-NLS-1$
				}				
			}
		});
		
		// Same rules as the row handler, with columnDefault as the fallback; note that WSPosition
		// uses setCol while WSCssPosition uses setColumn.
		columnText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			if (!posCSSpRadio.getSelection() && ws_position!=null && persist)
    			{
					if (columnText.getText().length() > 0) {
						try
						{
							int columnInt = Integer.parseInt(columnText.getText());
							if (columnInt > 0) {
								ws_position.setCol(columnInt);
							}
							else {
								ws_position.setCol(columnDefault);
							}							
						} catch (NumberFormatException e1) {							
							ws_position.setCol(columnDefault);
						}
					}
					else
					{
						ws_position.setCol(-1);
					}
    			}
    			else if (posCSSpRadio.getSelection() && ws_cssp!=null && persist)
    			{
					if (columnText.getText().length() > 0) {
						try
						{
							int columnInt = Integer.parseInt(columnText.getText());
							if (columnInt > 0) {
								ws_cssp.setColumn(columnInt);
							}
							else {
								ws_cssp.setColumn(columnDefault);
							}							
						} catch (NumberFormatException e1) {							
							ws_cssp.setColumn(columnDefault);
						}
					}
					else
					{
						ws_cssp.setColumn(-1);
					}
    			}
    		}
		});
		// Same rules as the row focus handler, using columnDefault and oldColumn.
		columnText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				columnText.selectAll();
				oldColumn = columnText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					int columnInt = Integer.parseInt(columnText.getText());
					if (columnInt <= 0) {
						columnText.setText(Integer.toString(columnDefault));
					}
					else {
						if (!(columnText.getText()).equals(oldColumn))
						{
							setUndoCheckpoint();
						}
					}
				} catch (NumberFormatException e1) {
					columnText.setText(Integer.toString(columnDefault));
				}				
			}
		});
		// Horizontal counterpart of the row offset handler: blank or non-numeric text stores 0.
		columnOffsetText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
				if (ws_cssp!=null && persist)
    			{
					if (columnOffsetText.getText().length() > 0) {
						try
						{
							int rowInt = Integer.parseInt(columnOffsetText.getText());
							ws_cssp.setHorizontalPixelOffset(rowInt);
						} catch (NumberFormatException e1) {							
							ws_cssp.setHorizontalPixelOffset(0);
						}
					}
					else
					{
						ws_cssp.setHorizontalPixelOffset(0);
					}
    			}
    		}
		});
		columnOffsetText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				columnOffsetText.selectAll();
				oldColumnOffset = columnOffsetText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					// Non-numeric text reverts to "0"; a checkpoint is set only when a valid value
					// changed.
					Integer.parseInt(columnOffsetText.getText());
					if (!(columnOffsetText.getText()).equals(oldColumnOffset))
					{
						setUndoCheckpoint();
					}
				} catch (NumberFormatException e1) {
					columnOffsetText.setText("0"); //$NON-NLS-1$
				}				
			}
		});
		
		// The tab flag exists only on the CSS annotation, so it is written only when one is
		// present and persisting.
		disableTabbingCheckbox.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if (persist && ws_cssp != null)
    			{	    					
    				ws_cssp.setDisableTab(disableTabbingCheckbox.getSelection());
    				setUndoCheckpoint();
    			}
    		}
		});
		
		// Mirrors the position checkbox: unchecking disables the span widgets and drops WSSpan;
		// checking enables them, fills blank boxes with defaults, and creates and registers a
		// WSSpan.
		spanCheckbox.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if (!spanCheckbox.getSelection()) {
					if (!positionCheckbox.getSelection()) {
						wsTreeItem.setImage(WSViewer.images[0]);
					}
					rowsLabel.setEnabled(false);
					rowsText.setEnabled(false);
					columnsLabel.setEnabled(false);
					columnsText.setEnabled(false);
					
					if (ws_span!=null) {
						if (persist)
						{	    					
							wsViewer.wsc.getAnnotations().remove(ws_span);
						}
						ws_span = null;
					}
				}
				else {
	                wsTreeItem.setImage(WSViewer.images[1]);
	    			rowsLabel.setEnabled(true);
					rowsText.setEnabled(true);
					columnsLabel.setEnabled(true);
					columnsText.setEnabled(true);
					
					// A blank rows box gets rowsDefault, which is 1.
					if (rowsText.getText().length() == 0) {
						rowsText.setText(Integer.toString(rowsDefault));
					}
					if (columnsText.getText().length() == 0) {
	    				// The default column count is the field's display length. If that length
	    				// is negative on a DspfField whose reference is not resolved, the viewer's
	    				// reference-resolution visitor is run on the field and the length read
	    				// again; for example, -1 on an unresolved reference leads to a visit and a
	    				// second read.
	    				try {
							IPositionableField pField = (IPositionableField) wsViewer.getStatement();
							columnsDefault = pField.getDisplayLength();
							if (columnsDefault < 0 && wsViewer.getStatement() instanceof DspfField)
							{
								DspfField field = (DspfField) wsViewer.getStatement();
								if (field.isReferenceField() && field.getReference().getStatus() != RefStatus.RESOLVED_LITERAL)
								{
									field.accept(wsViewer.getRefResVisitor(field.getModel()));
									columnsDefault = pField.getDisplayLength();
								}
							}
							columnsText.setText(Integer.toString(columnsDefault));
						} catch (NumberFormatException e1) {}
					}
					
					boolean addWS = false;
					if (ws_span == null)
					{
						if (persist)
						{	    					
							ws_span = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSSpan ();
							ws_span.setDdsLevel("FLD"); //$NON-NLS-1$
							addWS = true;
						}
					}
    				// Re-setting the text raises the Modify handlers, which copy both counts into
    				// the new WSSpan before it is added.
    				if (rowsText.getText().length() > 0) {
    					rowsText.setText(rowsText.getText());
    				}
    				if (columnsText.getText().length() > 0) {
						columnsText.setText(columnsText.getText());
    				}
					
					if (addWS)
					{
		    			if (persist)
		    			{	    					
		    				wsViewer.wsc.connectToSource(ws_span);
		    				wsViewer.wsc.getAnnotations().add(ws_span);
		    			}
					}
				}
    			setUndoCheckpoint();
    		}
		});	
		
		// Zero, a negative number or non-numeric text stores rowsDefault (1); blank stores -1,
		// which load shows as an empty box.
		rowsText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			if (ws_span!=null && persist)
    			{
					if (rowsText.getText().length() > 0) {
						try
						{
							int rowsInt = Integer.parseInt(rowsText.getText());
							if (rowsInt > 0)
							{
								ws_span.setRows(rowsInt);
							}
							else
							{
								ws_span.setRows(rowsDefault);
							}							
						} catch (NumberFormatException e1) {		
							ws_span.setRows(rowsDefault);
						}
					}
					else
					{
						ws_span.setRows(-1);
					}
    			}
    		}
		});
		// Invalid or non-positive text is replaced by rowsDefault on focus lost; a checkpoint is
		// set only for a valid changed value.
		rowsText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				rowsText.selectAll();
				oldRows = rowsText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					int rowsInt = Integer.parseInt(rowsText.getText());
					if (rowsInt <= 0) {
						rowsText.setText(Integer.toString(rowsDefault));
					}
					else {
						if (!(rowsText.getText()).equals(oldRows))
						{
							setUndoCheckpoint();
						}
					}
				} catch (NumberFormatException e1) {
					rowsText.setText(Integer.toString(rowsDefault));
				}				
			}
		});
		
		// Zero, a negative number or non-numeric text stores columnsDefault, the display length
		// found when the span checkbox was turned on; blank stores -1.
		columnsText.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			if (ws_span!=null && persist)
    			{
					if (columnsText.getText().length() > 0) {
						try
						{
							int columnsInt = Integer.parseInt(columnsText.getText());
							if (columnsInt > 0) {
								ws_span.setCols(columnsInt);
							}
							else {
								ws_span.setCols(columnsDefault);
							}							
						} catch (NumberFormatException e1) {	
							ws_span.setCols(columnsDefault);
						}
					}
					else
					{
						ws_span.setCols(-1);
					}
    			}
    		}
		});
		// Invalid or non-positive text becomes columnsDefault on focus lost; a checkpoint is set
		// only for a valid changed value.
		columnsText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				columnsText.selectAll();
				oldColumns = columnsText.getText();
			}

			public void focusLost(FocusEvent e) {
				try {
					int columnsInt = Integer.parseInt(columnsText.getText());
					if (columnsInt <= 0) {
						columnsText.setText(Integer.toString(columnsDefault));
					}
					else {
						if (!(columnsText.getText()).equals(oldColumns))
						{
							setUndoCheckpoint();
						}
					}
				} catch (NumberFormatException e1) {
					columnsText.setText(Integer.toString(columnsDefault));
				}				
			}
		});
		
	}
	
    /**
     * Does nothing if the page is already disabled. Every child of both groups is disabled, and
     * the annotations are dropped only when editing is true, so a false value keeps them for a
     * later enable.
     */
    public void disable(boolean editing)
    {
		if (!enabled) {
			return;
		}
		enabled = false;
		
        positionGroup.setEnabled(false);
		Control childControls[] = positionGroup.getChildren();
		for (int i=0; i < childControls.length; i++) {
			childControls[i].setEnabled(false);
		}

        spanGroup.setEnabled(false);
		childControls = spanGroup.getChildren();
		for (int i=0; i < childControls.length; i++) {
			childControls[i].setEnabled(false);
		}

		wsTreeItem.setImage(WSViewer.images[2]);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		
		// The container is changed only when persisting, while the field is cleared whenever
		// editing is true.
		if (ws_position!=null && editing) {
			if (persist)
			{	    					
				wsViewer.wsc.getAnnotations().remove(ws_position);
			}
			ws_position = null;
		}
		if (ws_cssp!=null && editing) {
			if (persist)
			{	    					
				wsViewer.wsc.getAnnotations().remove(ws_cssp);
			}
			ws_cssp = null;
		}
		if (ws_span!=null && editing) {
			if (persist)
			{	    					
				wsViewer.wsc.getAnnotations().remove(ws_span);
			}
			ws_span = null;
		}
    }
    
    /**
     * Does nothing if already enabled. Only the two checkboxes are re-enabled directly; their
     * dependent boxes are enabled only when the checkbox is selected, and when persisting a
     * missing annotation is rebuilt from the current text.
     */
    public void enable()
    {
		if (enabled) {
			return;
		}
		enabled = true;
		
        positionGroup.setEnabled(true);
		positionCheckbox.setEnabled(true);
		spanCheckbox.setEnabled(true);
		
        spanGroup.setEnabled(true);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		// The unset image is the starting point, replaced below whenever either checkbox is
		// selected.
		wsTreeItem.setImage(WSViewer.images[0]);
		
		if (positionCheckbox.getSelection()) {
			wsTreeItem.setImage(WSViewer.images[1]);
			rowLabel.setEnabled(true);
			rowText.setEnabled(true);
			columnLabel.setEnabled(true);
			columnText.setEnabled(true);
			
			if (!posCSSpRadio.getSelection() && ws_position == null)
			{
				if (persist)
				{
					ws_position = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSPosition();
					ws_position.setDdsLevel("FLD"); //$NON-NLS-1$
					// Parsed values are copied as they are, without the non-positive replacement
					// the modify handlers apply; a non-numeric box skips its setter and leaves the
					// new annotation's default.
					if (rowText.getText().length() > 0) {
						try {
							ws_position.setRow(Integer.parseInt(rowText.getText()));
						} catch (NumberFormatException e) {}
					}
    				if (columnText.getText().length() > 0) {
    					try {
    						ws_position.setCol(Integer.parseInt(columnText.getText()));
    					} catch (NumberFormatException e) {}
    				}
    				wsViewer.wsc.connectToSource(ws_position);
    				wsViewer.wsc.getAnnotations().add(ws_position);
				}
			}
			else if (posCSSpRadio.getSelection() && ws_cssp == null)
			{
				if (persist)
				{
					ws_cssp = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSCssPosition();
					ws_cssp.setDdsLevel("FLD"); //$NON-NLS-1$
					if (rowText.getText().length() > 0) {
						try {
							ws_cssp.setRow(Integer.parseInt(rowText.getText()));
						} catch (NumberFormatException e) {}
					}
    				// Each CSS value is copied only if its box parses; the tab flag is set only
    				// when checked, leaving the annotation's default otherwise.
    				if (rowOffsetText.getText().length() > 0) {
    					try {
    						ws_cssp.setVerticalPixelOffset(Integer.parseInt(rowOffsetText.getText()));
    					} catch (NumberFormatException e) {}
    				}
    				if (columnText.getText().length() > 0) {
    					try {
    						ws_cssp.setColumn(Integer.parseInt(columnText.getText()));
    					} catch (NumberFormatException e) {}
    				}
    				if (columnOffsetText.getText().length() > 0) {
    					try {
    						ws_cssp.setHorizontalPixelOffset(Integer.parseInt(columnOffsetText.getText()));
    					} catch (NumberFormatException e) {}
    				}
    				if (disableTabbingCheckbox.getSelection()) {
    					ws_cssp.setDisableTab(true);
    				}
    				wsViewer.wsc.connectToSource(ws_cssp);
    				wsViewer.wsc.getAnnotations().add(ws_cssp);
				}				
			}
		}
		// Rebuilds a missing WSSpan from the rows and columns boxes in the same way, when
		// persisting.
		if (spanCheckbox.getSelection()) {
			wsTreeItem.setImage(WSViewer.images[1]);
			rowsLabel.setEnabled(true);
			rowsText.setEnabled(true);
			columnsLabel.setEnabled(true);
			columnsText.setEnabled(true);
			
			if (ws_span == null)
			{
				if (persist)
				{
					ws_span = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSSpan();
					ws_span.setDdsLevel("FLD"); //$NON-NLS-1$
					if (rowsText.getText().length() > 0) {
						try {
							ws_span.setRows(Integer.parseInt(rowsText.getText()));
						} catch (NumberFormatException e) {}
					}
    				if (columnsText.getText().length() > 0) {
    					try {
    						ws_span.setCols(Integer.parseInt(columnsText.getText()));
    					} catch (NumberFormatException e) {}
    				}
    				wsViewer.wsc.connectToSource(ws_span);
    				wsViewer.wsc.getAnnotations().add(ws_span);
				}
			}
		}
    }
}
