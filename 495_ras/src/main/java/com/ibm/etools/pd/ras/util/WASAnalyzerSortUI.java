/*
 * Builds a sort-order panel: a checkable table of column names, where the checked rows in table
 * order are the sort keys, with buttons to move a row and to check or clear all, and a read-only
 * text showing the current criteria. createControl only builds the widgets; initializeValues must
 * follow it, loading all columns from "was_filter_options" and the saved sort keys from
 * "was_sort_log_options51" and then filling the table. Each event goes through widgetSelected,
 * which refreshes the move buttons and the criteria text. storeValues writes the checked names, in
 * table order, to the store it is given.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.ArrayList;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WASAnalyzerSortUI implements SelectionListener {
    
    private Table       _list;
    private Button      _moveUp;
    private Button      _moveDown;
    private Button      _selAll;
    private Button      _unselAll;
    private Button      _restoreDefaults;
    /**
     * All known columns, parsed from the filter preference.
     */
    private ArrayList   _data = new ArrayList();
    /**
     * Saved sort columns, in sort order; these are listed first and checked in the table.
     */
    private ArrayList   _sortData = new ArrayList();
    private Item        _oldSelection;
    private Text        _sortString;
    
    /**
     * Leaves the table empty and the move buttons disabled; rows appear only once initializeValues
     * calls populateList.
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
        
        // Read-only wrapping text that shows the instructions above the table.
        Text  text = new Text(panel,SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
        
        gd = GridUtil.createHorizontalFill();
        gd.horizontalSpan = 3;
        gd.heightHint = 40;
        text.setLayoutData( gd );
        text.setEditable(false);
        text.setText( RASPlugin.getResourceString( "STR_SORT_DLG_TEXT" ) );
        
        
        Composite listPanel = new Composite( panel, SWT.NONE );
        gl = new GridLayout();
        gl.numColumns = 2;
        listPanel.setLayout( gl );

        gd = GridUtil.createFill();
        gd.heightHint = 240;
        gd.widthHint = 300;
        gd.horizontalSpan = 3;

        listPanel.setLayoutData( gd );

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
        _moveUp.setText( RASPlugin.getResourceString( "STR_COL_DLG_UP" ) );

        _moveDown = new Button( buttonPanel, SWT.NONE );
        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;
        _moveDown.setLayoutData( gd );
        _moveDown.setText( RASPlugin.getResourceString( "STR_COL_DLG_DOWN" ) );

        _selAll = new Button( buttonPanel, SWT.NONE );
        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;
        _selAll.setLayoutData( gd );
        _selAll.setText( RASPlugin.getResourceString( "STR_COL_DLG_SEL_ALL" ) );

        _unselAll = new Button( buttonPanel, SWT.NONE );
        gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = gd.FILL;
        _unselAll.setLayoutData( gd );
        _unselAll.setText( RASPlugin.getResourceString( "STR_COL_DLG_USEL_ALL" ) );
                       
        // Not editable; its text is written only by setSortString.
        _sortString = new Text(panel,SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        gd = GridUtil.createFill();
        gd.horizontalSpan = 3;
        gd.heightHint = 30;
        _sortString.setLayoutData(gd);
        _sortString.setEditable(false);

        _list.addSelectionListener( this );
        _moveUp.addSelectionListener( this );
        _moveDown.addSelectionListener( this );
        _selAll.addSelectionListener( this );
        _unselAll.addSelectionListener( this );
        
        _moveUp.setEnabled( false );
        _moveDown.setEnabled( false );
        
        _list.setFocus();
    
        return panel;
    }
    
    public ArrayList getData() { return _data;  }

    /**
     * Uses the same insert-copy-then-remove method as the filter panel. Example with rows A B C
     * and pos 1: inserting at 3 gives A B C B', removing 1 gives A C B', and row 2 is selected.
     * The caller guarantees pos < count - 1.
     */
    protected void moveDown( int pos ) {
        TableItem ti = _list.getItem( pos );
        ColumnData cd = (ColumnData)ti.getData();
        TableItem ti2 = new TableItem( _list, SWT.CHECK, pos + 2);
        ti2.setChecked( ti.getChecked() );
        ti2.setText( ti.getText() );
        ti2.setData( cd );
        ti2.setGrayed( ti.getGrayed() );
        _list.remove( pos );
        _list.select( pos + 1 );
    }
    
    /**
     * Inserts a copy at pos - 1 and removes the original, now at pos + 1. Example with rows A B C
     * and pos 1: this gives B' A C with row 0 selected. The caller guarantees pos > 0.
     */
    protected void moveUp( int pos ) {
        TableItem ti = _list.getItem( pos );
        ColumnData cd = (ColumnData)ti.getData();
        ColumnData cd2 = null;
        if ( pos > 0 ) cd2 = (ColumnData)_list.getItem( pos - 1 ).getData();
        TableItem ti2 = new TableItem( _list, SWT.CHECK, pos - 1 );
        ti2.setChecked( ti.getChecked() );
        ti2.setText( ti.getText() );
        ti2.setData( cd );
        ti2.setGrayed( ti.getGrayed() );
        _list.remove( pos + 1 );
        _list.select( pos - 1 );
    }
         
    /**
     * Saves only checked rows, in table order, as "name:1" entries separated by spaces. Example:
     * with rows B✓ A✓ C☐, value becomes " B:1 A:1" and "B:1 A:1" is stored.
     */
    public void storeValues( IPreferenceStore store ) {
         _data.clear();
         
         String value ="";
         
         for ( int lc=0; lc<_list.getItemCount(); lc++ ) {
              TableItem ti = _list.getItem(lc);
              if( ti.getChecked() == true ) {
                   value += " "+ti.getText()+":1";
              }
         }
                 
         // trim drops the leading space; with nothing checked, an empty string is stored.
         store.setValue("was_sort_log_options51", value.trim());
        
    }
    
    /**
     * Lists the saved sort columns first, all checked, then every other known column unchecked.
     * Example: saved B, A and all columns A, B, C give B✓ A✓ C☐, with row 0 selected.
     */
    private void populateList(){
        
        _list.removeAll();
        
        for( int lc=0; lc < _sortData.size(); lc++ ){
            
            ColumnData cd = (ColumnData)_sortData.get( lc );
            // Sets the flag on the ColumnData object itself, which the row then carries as its
            // data.
            cd.visible(true);
            
            TableItem ti = new TableItem( _list , SWT.NONE );
            ti.setText( cd.name() ); 
            ti.setChecked( true );
            ti.setData ( cd );                
        }
               
        for( int lc=0; lc < _data.size(); lc++ ){
            
            ColumnData cd = (ColumnData)_data.get( lc );
            // Every non-sort column gets its flag cleared, so the setChecked below always unchecks
            // it.
            cd.visible(false);
            
            //do not add any columns twice
            boolean addColumn = false;
            
            // A linear scan by name; addColumn becomes true when the column is already listed as a
            // sort column, and the row is then skipped, so no name appears twice.
            for(int inner=0; inner < _sortData.size(); inner++){
                ColumnData sortCD = (ColumnData)_sortData.get(inner);
                if(cd.name().equals(sortCD.name()) ){
                    addColumn = true;
                    break;
                }
            }
            
            if(addColumn == false){            
                TableItem ti = new TableItem( _list , SWT.NONE );
                ti.setText( cd.name() );
                ti.setChecked( cd.visible() );
                ti.setData ( cd );
            }
        }
        
        if (_list.getItemCount() > 0 ){
            _list.select( 0 );
            _moveDown.setEnabled(true);
        }       
    }

    public void widgetDefaultSelected( SelectionEvent se ) {
        widgetSelected( se );
    }

    /**
     * Like the filter panel's handler, but also refreshes the criteria text after check-all,
     * clear-all, moves and table events.
     */
    public void widgetSelected( SelectionEvent se ) {
        if ( se.widget == _moveUp) {
            int pos = _list.getSelectionIndex();
            if (pos > 0) {
                moveUp( pos );
            }
        }
        else if ( se.widget == _moveDown ) {
            int pos = _list.getSelectionIndex();
            if ( pos != -1 && pos < _list.getItemCount() - 1 ) {
                moveDown( pos );
            }
        }
        else if ( se.widget == _selAll ) {
             // The loop body is only the setChecked call; setSortString runs once after the loop.
             for( int lc=0; lc < _list.getItemCount(); lc++ )
                _list.getItem( lc ).setChecked( true );
                setSortString();
             return;
        }
        else if ( se.widget == _unselAll ) {
             for( int lc=0; lc < _list.getItemCount(); lc++ )
                _list.getItem( lc ).setChecked( false );
                setSortString();
             return;
        }
        
        // Also reached when a row's check box is toggled, so the criteria text follows each check
        // change.
        int pos = _list.getSelectionIndex();
        ColumnData cd = null, cdp = null;
        if ( pos > 0 ) cdp = (ColumnData)_list.getItem( pos - 1 ).getData();
        if ( pos != -1 ) cd = (ColumnData)_list.getItem( pos ).getData();
        _moveUp.setEnabled( cd != null && cdp != null );
        _moveDown.setEnabled( cd != null && pos < _list.getItemCount() - 1 );
        
        setSortString();
    }
    
    /*
     *  Generate String which displays which columns the user selected
     *  to sort on
     */
    private void setSortString(){
        
        // Joins the checked names with a leading ", " each, and substring(1) then drops only the
        // first comma. Example: with A and B checked, sortColumns is ", A, B" and the text is the
        // prefix resource plus "< A, B>"; with none checked it is the prefix plus "<>".
        String sortColumns = "";
                
        for( int lc = 0; lc < _list.getItemCount(); lc++ ){
              TableItem ti = _list.getItem(lc);
              
              if(ti.getChecked() == true)
                  sortColumns += ", "+ti.getText();            
         }
                         
         String sortString = "";       
         
         if(!sortColumns.equals("")){
            sortString = RASPlugin.getResourceString("STR_SORT_CRITERIA")+ "<"+
                                     sortColumns.substring(1)+">";
         }
         else sortString = RASPlugin.getResourceString("STR_SORT_CRITERIA")+ "<"+">";
                 
        _sortString.setText(sortString);
       
    }
    
    /**
     * Must run after createControl, because populateList and setSortString write into its widgets.
     * A null result from parsing the sort key is replaced with an empty list, so populateList can
     * iterate it.
     */
    public void initializeValues() {
        IPreferenceStore prefs =  ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore();
        String val = prefs.getString( "was_filter_options" );         
        String sval = prefs.getString("was_sort_log_options51");
        
        _data = ColumnData.createColumnDataFromString( val );
        _sortData = ColumnData.createColumnDataFromString( sval );

        if(_sortData == null)
            _sortData = new ArrayList();
        
        populateList();
        setSortString();
    }
   
}
