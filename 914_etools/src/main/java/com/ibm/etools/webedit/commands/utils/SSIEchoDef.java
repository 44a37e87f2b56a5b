/*
 * Supplies the entries for an SSI echo chooser as two parallel lists. Each entry pairs the server
 * variable name with its display label, and getNames and getItems return them with matching
 * indexes. An optional custom text is placed first with an empty variable name, followed by the
 * four built-in variables. For example, a custom "X" gives 5 names starting with "" and 5 items
 * starting with "X"; without it each list has 4 entries.
 */
package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Vector;

public class SSIEchoDef {
    
    /**
     * Localized label text for the custom choice.
     */
    public final static String   CUSTOM = ResourceHandler.UI_COMMAND_SSIECHODEF__Custom__1;

    private final static String  LAST_MODIFIED   = "LAST_MODIFIED"; //$NON-NLS-1$
    private final static String  DOCUMENT_NAME   = "DOCUMENT_NAME"; //$NON-NLS-1$
    private final static String  DOCUMENT_URI    = "DOCUMENT_URI"; //$NON-NLS-1$
    private final static String  DATE_LOCAL      = "DATE_LOCAL"; //$NON-NLS-1$

    /**
     * One entry: sysformat holds the variable name and format the text shown to the user.
     */
    class _SsiFormat {
        String  sysformat;
        String  format;
        _SsiFormat(){
            sysformat = null;
            format = null;
        }
        _SsiFormat(String s, String f){
            sysformat = s;
            format = f;
        }
    }
    private Vector  _ssi;
    
    public SSIEchoDef( String custom ){
        _ssi = new Vector();
        
        if( custom != null && custom.length() > 0 ){
            _SsiFormat temp = new _SsiFormat();
            temp.format      = new String( custom );
            temp.sysformat   = new String( "" );
            _ssi.add(temp);    
        }
        // Runs after the custom entry so that the custom entry stays at index 0 when present.
        init();           
    }

        
    public String[]  getItems(){
        String[] flist = new String[_ssi.size()];
        for( int i=0 ; i<_ssi.size() ; i++ ){
            flist[i] = new String( ((_SsiFormat)_ssi.get(i)).format);            
        }        
        return flist;
    }
        
    
    public String[]  getNames(){
        String[] slist = new String[_ssi.size()];           
        for( int i=0 ; i<_ssi.size() ; i++ ){
            slist[i] = new String( ((_SsiFormat)_ssi.get(i)).sysformat);            
        }
        return slist;
    }    
    
    
    private boolean  init(){        
        _ssi.add( new _SsiFormat(LAST_MODIFIED,   ResourceHandler.UI_COMMAND_SSIECHODEF_Last_Modified_2 ));
        _ssi.add( new _SsiFormat(DOCUMENT_NAME,   ResourceHandler.UI_COMMAND_SSIECHODEF_File_Name_3   ));
        _ssi.add( new _SsiFormat(DOCUMENT_URI,    ResourceHandler.UI_COMMAND_SSIECHODEF_URL_4         ));
        _ssi.add( new _SsiFormat(DATE_LOCAL,      ResourceHandler.UI_COMMAND_SSIECHODEF_Date_5        ));

        return true;
    }

}
