/*
 * Builds a column filter panel: a checkable table of columns that can be reordered and checked or
 * cleared in bulk, plus three severity check boxes. The constructor loads the column list from the
 * "was_filter_options" preference, createControl builds the widgets and fills them from that list
 * and from "was_filter_sev_options", and storeValues writes the table order, check states and
 * severity flags back. This object is the single SelectionListener for the table and the four
 * buttons, and recomputes which move buttons are enabled after each event. initializeValues
 * rereads both preferences into the existing widgets, so it can only run after createControl.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WASAnalyzerFilterUI implements SelectionListener {
    private static final String kCBIBMCopyright = "IBM Confidential OCO Source Materials 5724-D14 (c) Copyright IBM Corp. 2002";
	
	private Table       _list;    
    private Button      _moveUp;
    private Button      _moveDown;
    private Button      _selAll;
    private Button      _unselAll;  
    private Button      _sevOne;    
    private Button      _sevTwo;
    private Button      _sevThree;
  
    /**
     * Column entries in display order, each a ColumnData carrying a name and a visible flag;
     * replaced wholesale by the constructor and initializeValues, and rebuilt from the table rows
     * by storeValues.
     */
    private ArrayList   _data = new ArrayList();
    private String      _title;

    /**
     * Loads only the data; no widgets exist yet, so the table is filled later by createControl.
     */
    public WASAnalyzerFilterUI(){
        IPreferenceStore store =  ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
        String val = store.getString( "was_filter_options" );        
        _data = ColumnData.createColumnDataFromString( val );      

    }
    /**
     * Lays out a full-width label, a two-column panel holding the table beside a one-column stack
     * of four buttons, and a severity block below. It must run before initializeValues or
     * storeValues, which use the widgets it creates.
     */
    public Control createControl( Composite parent ) {
        Composite panel = new Composite( parent, SWT.NONE );
        GridLayout gl = new GridLayout();
        gl.numColumns = 3;
        gl.verticalSpacing = 15;
        panel.setLayout(gl);
        GridData gd = GridUtil.createFill();
        gd.heightHint = 350;
        gd.widthHint = 350;
        panel.setLayoutData(gd);

        Label l1 = new Label( panel, SWT.NONE );
        gd = GridUtil.createHorizontalFill();
        gd.horizontalSpan = 3;
        l1.setLayoutData( gd );

        l1.setText( RASPlugin.getResourceString( "STR_COL_DLG_TEXT" ) );

        Composite listPanel = new Composite( panel, SWT.NONE );
        gl = new GridLayout();
        gl.numColumns = 2;
        listPanel.setLayout( gl );

        gd = GridUtil.createFill();
        gd.heightHint = 225;
        gd.widthHint = 300;
        gd.horizontalSpan = 3;

        listPanel.setLayoutData( gd );

        // SWT.CHECK gives every row its own check box, which mirrors the visible flag of the row's
        // ColumnData.
        _list = new Table( listPanel, SWT.CHECK | SWT.BORDER | SWT.H_SCROLL);

        gd = GridUtil.createFill();
        _list.setLayoutData( gd );

        Composite buttonPanel = new Composite( listPanel, SWT.NONE );

        gd = new GridData();
        gd.grabExcessVerticalSpace = true;
        gd.verticalAlignment = gd.FILL;

        buttonPanel.setLayoutData( gd );

        gl = new GridLayout();
        gl.numColumns = 1;
        buttonPanel.setLayout( gl );

        _moveUp = new Button( buttonPanel, SWT.NONE );
        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;

        _moveUp.setLayoutData( gd );
        _moveUp.setText( RASPlugin.getResourceString( "STR_COL_DLG_UP"  ) );
     
        _moveDown = new Button( buttonPanel, SWT.NONE );

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;

        _moveDown.setLayoutData( gd );

        _moveDown.setText( RASPlugin.getResourceString( "STR_COL_DLG_DOWN" ) );

        _selAll  = new Button( buttonPanel, SWT.NONE );

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;

        _selAll.setLayoutData( gd );

        _selAll.setText( RASPlugin.getResourceString( "STR_COL_DLG_SEL_ALL" ) );


        _unselAll  = new Button( buttonPanel, SWT.NONE );

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;
        _unselAll.setLayoutData( gd );
        _unselAll.setText( RASPlugin.getResourceString( "STR_COL_DLG_USEL_ALL" ) );

        Composite SeverityComposite = new Composite(panel,SWT.NONE);

        gd = new GridData();
        gd.horizontalSpan = 3;
        SeverityComposite.setLayoutData(gd);

        gl = new GridLayout();
        gl.numColumns = 1;
        SeverityComposite.setLayout(gl);

        Label l2 = new Label(SeverityComposite,SWT.NONE);

        gd = new GridData();
        gd.horizontalAlignment = gd.FILL;
        l2.setLayoutData(gd);

        l2.setText( RASPlugin.getResourceString("STR_SHOW_LOG_FILTER_TEXT"));

        Composite sev = new Composite(SeverityComposite,SWT.NONE);

        gd = new GridData();
        gd.horizontalSpan = 3;
        sev.setLayoutData(gd);

        gl = new GridLayout();
        gl.numColumns = 3;
        sev.setLayout(gl);

        _sevOne = new Button(sev,SWT.CHECK);

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;
        _sevOne.setLayoutData(gd);
        _sevOne.setText(RASPlugin.getResourceString("STR_FILTER_ERROR"));

        _sevTwo = new Button(sev,SWT.CHECK);

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;

        _sevTwo.setLayoutData(gd);
        _sevTwo.setText(RASPlugin.getResourceString("STR_FILTER_WARNING"));
        
        _sevThree = new Button(sev,SWT.CHECK);

        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;

        _sevThree.setLayoutData(gd);
        _sevThree.setText(RASPlugin.getResourceString("STR_FILTER_INFO"));

        // The severity check boxes get no listener; their state is only read back in storeValues.
        _list.addSelectionListener( this );

        _moveUp.addSelectionListener( this );
        _moveDown.addSelectionListener( this );
        _selAll.addSelectionListener( this );
        _unselAll.addSelectionListener( this );
                
        // Both move buttons start disabled; populateList below re-enables Move Down when there is
        // at least one row, while Move Up stays off because row 0 is selected.
        _moveUp.setEnabled( false );
        _moveDown.setEnabled( false );

        // Needs _list and _moveDown to exist already, which is why it comes after all widget
        // creation.
        populateList();        
        populateSeverity();
        
        WorkbenchHelp.setHelp( _sevOne, ContextIds.ACTLOG_VIEW_DIALOG_FILTER_ERROR );
        WorkbenchHelp.setHelp( _sevTwo, ContextIds.ACTLOG_VIEW_DIALOG_FILTER_WARNING);
        WorkbenchHelp.setHelp( _sevThree, ContextIds.ACTLOG_VIEW_DIALOG_FILTER_INFORMATION);        
        
        return panel;
    }

    public ArrayList getData() { return _data; }
   
    /**
     * Moves the row at pos one place down by inserting a copy after the next row and deleting the
     * original. Example with rows A B C and pos 0: inserting at 2 gives A B A' C, removing 0 gives
     * B A' C, and row 1 (A') is selected.
     */
    protected void moveDown( int pos ) {
        TableItem ti = _list.getItem( pos );

        ColumnData cd = (ColumnData) ti.getData();

        // Index pos + 2 must not exceed the item count; widgetSelected only calls this when pos <
        // count - 1.
        TableItem ti2 = new TableItem( _list, SWT.CHECK, pos + 2);

        ti2.setChecked( ti.getChecked() );
        ti2.setText( ti.getText() );
        ti2.setData( cd );
        ti2.setGrayed( ti.getGrayed() );

        _list.remove( pos );
        _list.select( pos + 1 );

    }
    /**
     * Moves the row at pos one place up by inserting a copy before the previous row and deleting
     * the original. Example with rows A B C and pos 2: inserting at 1 gives A C' B C, removing 3
     * gives A C' B, and row 1 is selected.
     */
    protected void moveUp( int pos ) {
        
        TableItem ti = _list.getItem( pos );
        ColumnData cd = (ColumnData) ti.getData();
        ColumnData cd2 = null;

        if ( pos > 0 )
             cd2 = (ColumnData)_list.getItem( pos - 1 ).getData();

        // pos - 1 must be zero or more; widgetSelected only calls this when pos > 0.
        TableItem ti2 = new TableItem( _list, SWT.CHECK, pos - 1 );

        ti2.setChecked( ti.getChecked() );
        ti2.setText( ti.getText() );
        ti2.setData( cd );
        ti2.setGrayed( ti.getGrayed() );

        // The insertion above pushed the original row from pos to pos + 1.
        _list.remove( pos + 1 );

        _list.select( pos - 1 );

    }
    
 
    /**
     * Rebuilds every row from _data in order, checking each row whose ColumnData is visible and
     * attaching that ColumnData as the row's data.
     */
    private void populateList(){
        
        _list.removeAll();
        
        for( int lc=0; lc < _data.size(); lc++ ){
            ColumnData cd = (ColumnData)_data.get( lc );
            TableItem ti = new TableItem( _list , SWT.NONE );
            ti.setText( cd.name() );
            ti.setChecked( cd.visible() );
            ti.setData ( cd );            
        }
                       
        if ( _list.getItemCount() > 0 ){
            _list.select( 0 );
            _moveDown.setEnabled( true );
        }
                
    }
    
    /*
     *  This populates the  check buttons based on the user preference
     *      0 - is not checked
     *      1 - is checked
     *  Format: "0 1 1"
     *           
     */     
    private void populateSeverity(){
        
        // Each box starts checked, and that default stays if the stored string ends before its
        // field is reached.
        String filterSev = "";
        
        // default to TRUE
        _sevOne.setSelection(true);
        _sevTwo.setSelection(true);
        _sevThree.setSelection(true);
        
        // An unset key reads back as an empty string from a JFace preference store, so indexOf
        // returns -1 below and all three boxes stay checked.
        filterSev = ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore().getString("was_filter_sev_options");
                
        if(filterSev != null){
         
            // Each field is read as the first character of the rest of the string, then the string
            // is cut after the next space. Example "0 1 1 ": box one is cleared, the rest becomes
            // "1 1 ", box two is checked, the rest becomes "1 ", and box three is checked.
            int len = filterSev.indexOf(" ");
                        
            if(len != -1){
                String sub = filterSev.substring(0,1);                
                _sevOne.setSelection(sub.equals("1"));     
                filterSev = filterSev.substring(len+1);
            }
            else return;
            
            len = filterSev.indexOf(" ");
            
            if(len != -1){
                String sub = filterSev.substring(0,1);
                _sevTwo.setSelection(sub.equals("1"));
                filterSev = filterSev.substring(len+1);
            }
            else return;
            
            len = filterSev.indexOf(" ");
            
            // The third field is only read when a space follows it, as in the "1 0 1 " form
            // storeValues writes; for "0 1 1" box three keeps its default.
            if(len != -1){
                String sub = filterSev.substring(0,1);
                _sevThree.setSelection(sub.equals("1"));
                filterSev = filterSev.substring(len+1);
            }
            else return;
                        
        }       
    }

    /**
     * Default selection, such as pressing Enter on a row, is treated like an ordinary selection.
     */
    public void widgetDefaultSelected( SelectionEvent se ) {
        widgetSelected( se );
    }

    /**
     * Moves a row or checks or clears all rows, depending on the source widget, then for moves and
     * table events recomputes the move buttons from the current selection.
     */
    public void widgetSelected( SelectionEvent se ) {
        if ( se.widget == _moveUp ){
            int pos = _list.getSelectionIndex();
            
            if (pos > 0){
                moveUp( pos );

            }
        }
        else if ( se.widget == _moveDown ) {
            int pos = _list.getSelectionIndex();
            if (pos != -1 && pos < _list.getItemCount() - 1) {                
                moveDown( pos );               
            }
           
        } 
        else if ( se.widget == _selAll ){
             // Only check states change, so it returns before the button recomputation; the
             // selection and therefore the move buttons stay as they were.
             for( int lc=0; lc < _list.getItemCount(); lc++ )
                _list.getItem( lc ).setChecked( true );
             
             return;
             
        } else if ( se.widget == _unselAll ){
             for( int lc=0; lc < _list.getItemCount(); lc++ )
                _list.getItem( lc ).setChecked( false );
             
             return;  
        }        
       
        // Reached after a move or any table event, including a row check toggle.
        int pos = _list.getSelectionIndex();
        
        ColumnData cd = null, cdp = null;

        if ( pos > 0 )
             cdp = (ColumnData)_list.getItem( pos - 1 ).getData();

        if ( pos != -1 )
            cd = (ColumnData)_list.getItem( pos ).getData();
                        
        // Move Up needs a row above the selection. Example with 3 rows and pos 2: Move Up is
        // enabled, and Move Down is disabled because 2 < 2 fails.
        _moveUp.setEnabled( cd != null && cdp != null );

        _moveDown.setEnabled( cd != null && pos < _list.getItemCount() - 1 );
        
    }
        
    /**
     * Discards the current data, rebuilds the table from the stored column list and resets the
     * severity boxes, so it must follow createControl.
     */
    public void initializeValues() {
                
        _data.clear();

        IPreferenceStore store = ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore();
        String val = store.getString( "was_filter_options" );
        String severity = store.getString("was_filter_sev_options");
       
        _data = ColumnData.createColumnDataFromString( val );           
        populateList();
      
        // A nonempty value is read at character positions 0, 2 and 4, which matches the "1 0 1 "
        // form storeValues writes; it must be at least five characters long. An empty value checks
        // all three boxes.
        if(severity.length() > 0){
            if(severity.substring(0,1).equals("1"))
                _sevOne.setSelection(true);
            else
                _sevOne.setSelection(false);
            
            if(severity.substring(2,3).equals("1"))
                _sevTwo.setSelection(true);
            else
                _sevTwo.setSelection(false);
            
            if(severity.substring(4,5).equals("1"))
                _sevThree.setSelection(true);
            else
                _sevThree.setSelection(false);
        }
        else{
            _sevOne.setSelection(true);
            _sevTwo.setSelection(true);
            _sevThree.setSelection(true);
        }
    }
         
    /**
     * Returns false and writes nothing if no row is checked, after showing an error dialog;
     * otherwise it persists both settings and returns true.
     */
    public boolean storeValues( IPreferenceStore store ) {
        
        String value =""; // used to store in the preference page
        
        if ( !validate() ){
            String title = RASPlugin.getResourceString( "LOGGING_MESSAGE" );
            String msg = RASPlugin.getResourceString( "ERR_SELECT_COLS" );

            MessageDialog.openError(_list.getShell(), title, msg);

            return false;
        }
        
        // Rebuilds _data from the table in its current order, creating a fresh ColumnData from
        // each row's text and check state.
        _data.clear();

        for( int lc=0; lc<_list.getItemCount(); lc++ ) {
             TableItem ti = _list.getItem(lc);
             _data.add( new ColumnData(ti.getText(), ti.getChecked()));
        }
                        
        // Hands the list to ColumnData.setColumns under the same key the constructor and
        // initializeValues read.
        ColumnData.setColumns( _data , "was_filter_options" );
                
        // Builds three digits, each followed by a space. Example: boxes one and three checked and
        // box two clear give "1 0 1 ". This value goes to the plugin's own preference store, which
        // is fetched again below, rather than to the store parameter.
        value ="";
        
        if(_sevOne.getSelection())
            value += "1 ";
        else value += "0 ";
        
        if(_sevTwo.getSelection())
            value += "1 ";
        else value += "0 ";
        
        if(_sevThree.getSelection())
            value += "1 ";
        else value += "0 ";    
                
        ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore().setValue("was_filter_sev_options",value);         
        return true;        
    }

    /**
     * Returns true at the first checked row; an empty table, or one with every row unchecked,
     * yields false.
     */
    private boolean validate(){
        boolean rv = false;

        //if at least one item is visible, validation is successful
        for( int lc=0; lc < _list.getItemCount(); lc++ )
            if ( _list.getItem(lc).getChecked() )
                return true;

        return rv;

    }
}
