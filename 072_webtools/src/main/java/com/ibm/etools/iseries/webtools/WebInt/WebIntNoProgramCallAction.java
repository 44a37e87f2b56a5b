/*
 * Generates the Java source text of a Struts action class that calls no program: its generated
 * code copies input form values into local strings and session attributes, builds a results form
 * from values read back from the session, and then forwards. Each gen method appends one fragment
 * of that source to a caller-supplied StringBuffer, reading pages and fields from the shared
 * region data held in _regionData. genInput and genOutput1 give the region data fresh name lists
 * through its setters. genRestoreFromSessionForResults later fetches the output list back through
 * a getter and adds to it, so the setter has to run before the restore. generate_xxx builds a
 * whole action body in one pass from given region data, then updates the Struts configuration and
 * formats the text.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * This class is to generate the Struts Action that is needed to perform
 * operation with no program call, such as navigation to/from different
 * pages.
 *
 */
public class WebIntNoProgramCallAction extends WebIntWebRegionTemplate
{
    public static final String Copyright = "(C) Copyright Sample Works 2002, 2003, 2004  All Rights Reserved.";

    /**
     * Page and field model that every generator method reads; set by the constructor and replaced
     * in generate_xxx by the region data passed in.
     */
    private WTWebIntRegionData _regionData = null;
    /**
     * Starts false; genReturnForward passes sFlowCtrl to getForward only when this is true.
     */
    private boolean            _needFlowCtrl = false;    

    /**
     * Used only at the end of generate_xxx, to call setupStrutsConfig once the source text is
     * complete.
     */
    private CreateWebIntOperation _createOp = null;
    private String _strClassname = null;
    private static final String actionClassName = "ISeriesNoPgmAction";

    /**
     * Stores the operation and region data; the class name is always the fixed actionClassName,
     * whatever the region data holds.
     */
    public WebIntNoProgramCallAction( CreateWebIntOperation createOp,
                                      WTWebIntRegionData regionData )
    {
        super( 3 );
        _createOp = createOp;
        _regionData = regionData;

        _strClassname = actionClassName;
    }

    @Override
    public String getClassName()
    {
        // Returns the fixed name from the constructor, so every class generated here shares one
        // name.
        return _strClassname; 
    }


    /**
     * Intentionally empty: the generated class gets no import lines from this generator, and
     * generate_xxx still calls it.
     */
    @Override
    public void genImport( StringBuffer  sb )
    {
    }



    /**
     * Only the header line, with its single xmlPath parameter, is appended; no braces or body are
     * written here.
     */
    @Override
    protected void processDefineConstructor( StringBuffer sb )
    {
        sb.append( "\r\n" );
        sb.append( "public "+ _strClassname + "(String xmlPath)\r\n" );
    }


    /**
     * Generate the adding subfile change action to the subfile in the constructor
     * 
     * @param sb
     */
    @Override
    public void genConstructor( StringBuffer sb )
    { 
        // Each output-page subfile becomes an addSubfileControl call that pairs the processed page
        // name with the field name prefixed by "_t"; for example, field LIST yields "_tLIST".
        Vector subfileList = _regionData.getOutputPagesData().getSubFiles();
        for( int i = 0; i < subfileList.size(); i++)
        {
            WTField field = (WTField) subfileList.get( i );

            sb.append( "    addSubfileControl(\"" +
                       WebIntUtils.stripLeadingSlashAndExt( field.getPageName() ) +
                       "\", \"" + 
                       "_t" + field.getFieldName() + "\");\r\n" );
        }

        // Input-page subfiles get the same pairing through addInputSubfileControl, so the
        // generated constructor registers output subfiles first and input subfiles after.
        Vector inputSubfileList  = _regionData.getInputPagesData().getSubFiles();
        for( int i = 0; i < inputSubfileList.size(); i++ )
        {
            WTField field = (WTField) inputSubfileList.get( i );

            sb.append( "    addInputSubfileControl(\"" +
                    WebIntUtils.stripLeadingSlashAndExt( field.getPageName() ) +
                    "\", \"" + 
                    "_t" + field.getFieldName() + "\");\r\n" );
        }

        // Walks every input page a second time; only fields inside the form with type 3 get a
        // handleSubfile call, again using the "_t"-prefixed name.
        Iterator iElements = _regionData.getInputPagesData().getPageFields();
        while ( iElements.hasNext())
        {
            WTPage page = (WTPage) iElements.next();            
            for ( int i = 0; i < page.getFieldsInsideForm().length; i++ )
            {
                WTField field = page.getFieldsInsideForm()[i];

                if ( field.getFieldType() == 3 )
                {
                    sb.append( "    handleSubfile(\"" + "_t" + 
                                 field.getFieldName() + "\");\r\n" );
                }
            }
        }

    }

    /**
     * Generate the name of the Struts action method that matches the
     * Struts facet version of the project.
     * 
     */
    @Override
    protected void genExecuteMethodName( StringBuffer sb )
    {
        // The second argument, 1, selects the facet version tested; when it matches, execute is
        // emitted, and otherwise perform.
        if ( WebIntUtils.isStrutsFacetVersionDefinedOnProject( _regionData.getProject(), 1 ))
        {
            // Generate 'execute()' method
            sb.append( "  execute\r\n" );
        }
        else
        {
            // Generate 'perform()' method
            sb.append( "  perform\r\n" );
        }
    }

    @Override
    protected String getPackageName()
    {
        // A null or empty prefix gives the bare package "actions"; a prefix such as "app.web"
        // gives "app.web.actions".
        String packageName = _regionData.getJavaPackagePrefix();
        if ( packageName == null || "".equals( packageName ))
        {
            packageName = "actions";
        }
        else
        {
            packageName = _regionData.getJavaPackagePrefix() +
            "." + "actions";

        }
        return packageName;
    }



    /**
     * Generate the handling of input fields and place them 
     * into the session
     */
    @Override
    public void genInput( StringBuffer sb )
    {
        // For each input page, the emitted code casts the incoming form to the page's form bean
        // and reads the page's form fields into local String variables, optionally copying them
        // into the session.
        WTWebIntRegionData wdata = _regionData;
        Iterator           iElements = wdata.getInputPagesData().getPageFields();

        while ( iElements.hasNext())
        {
            // Fields on the same form needs the same formbean class and instance
            WTPage page = (WTPage) iElements.next();

            // Fresh lists are created for every page, so duplicate field names are suppressed only
            // within one page, not across pages.
            ArrayList allPages = new ArrayList();
            ArrayList allFieldNames = new ArrayList();
            allPages.add( page.getPageName() );
            // The lists go into the region data before the form bean name is fetched, because
            // getInputPageFormBeanName follows setAllInputPageNames and may depend on it.
            wdata.setAllUniqueLinkedInputFields( allFieldNames );            
            wdata.setAllInputPageNames( allPages );
           

            String strFormBeanName = wdata.getInputPageFormBeanName();

            sb.append(    "    ");
            sb.append(    strFormBeanName);
            sb.append(    " inputForm = (");
            sb.append(    strFormBeanName);
            sb.append(    ") form;\r\n");                

            for ( int i = 0; i < page.getFieldsInsideForm().length; i++ )
            {
                WTField  field = page.getFieldsInsideForm()[i];

                // Don't process the subfileName field
                if ( field.getFieldType() != 3 )
                {
                    WTField[] fields = null;
                    // Type 11 fields expand into their subfields through
                    // WebIntPCMLAction.createSubfieldsVector, and the Vector result is copied into
                    // an array; any other type is wrapped in a one-element array so the loop below
                    // handles both cases alike.
                    if ( field.getFieldType() == 11)
                    {
                        if (field.getSubfields() != null )
                        {
                            Vector vFields  = new Vector();
                            WebIntPCMLAction.createSubfieldsVector( vFields, field );
                            fields = new WTField[vFields.size()];
                            for ( int jj = 0; jj < vFields.size(); jj++ )
                            {
                               fields[jj] = ( WTField) vFields.get(jj);
                            }
                        }
                    }
                    else
                    {
                        fields = new WTField[1];
                        fields[0] = field;
                    }

                    for ( int j = 0; j < fields.length; j++ )
                    {
                       field = fields[j];
                       // The String declaration is emitted only for the first field with a given
                       // name on the page, which keeps the generated code from declaring one local
                       // twice.
                       if ( ! allFieldNames.contains( fields[j].getFieldName() ) )
                       {
                          allFieldNames.add( fields[j].getFieldName() );
                          sb.append("    String ");
                          appendVariableName( sb, field.getFieldName() );
                          sb.append(" = (String) inputForm.getValue(\"" + field.getFieldName() + "\");\r\n");
                       }
                       
                       // Unlike the declaration, the session copy is emitted for every field that
                       // asks for it, repeats included, and it uses getFieldVarName and
                       // nameInSession rather than the str-prefixed local name.
                       if ( field.saveToSession() )
                       {
                         String strFieldVarName = field.getFieldVarName();                 

                         sb.append( "session.setAttribute(\"" + field.nameInSession() + "\", " + strFieldVarName + ");\r\n");
                      }
                    }
                }
            }
        }

        // After all fields are handled, one saveFormToPage call per input page stores inputForm
        // under that page's processed name.
        Iterator it = _regionData.getInputPagesData().getPageFields();
        while ( it.hasNext())
        {
            WTPage page = (WTPage) it.next(); 
            String pageName = page.getPageName();
            pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);            
            sb.append( "    saveFormToPage(session, inputForm, \"" + pageName + "\");\r\n");
        }
    }
    
    /**
     * Generate the creation of the results form, filled with the
     * values restored from the session
     */
    @Override
    public void genOutput1( StringBuffer sb )
    {
        // Builds the generated output half: a new results form, values restored from the session,
        // and one saveFormToPage call per output page.
        WTWebIntRegionData wdata = _regionData;


        String strFormBeanName  = null;

        // The results form is declared only when the region data names an output form bean; when
        // the name is null, no declaration is emitted.
        if ( (strFormBeanName = _regionData.getOutputPageFormBeanName()) != null )
        {
            sb.append(    "    ");
            sb.append(    strFormBeanName);
            sb.append(    " resultsForm  = new ");
            sb.append(    strFormBeanName);
            sb.append(    "();\r\n");
        }
        ArrayList allOutputPages        = new ArrayList();
        ArrayList allOutputFieldNames   = new ArrayList();
        // The empty output-field list is handed to the region data before the restore step, which
        // fetches it through getAllUniqueLinkedOutputFields and adds each restored field name
        // once.
        _regionData.setAllUniqueLinkedOutputFields( allOutputFieldNames );
        _regionData.setAllOutputPageNames( allOutputPages );

        String outpageName = null;
        Iterator oElements = _regionData.getOutputPagesData().getPageFields();
        // Output page names are added to the list already handed to setAllOutputPageNames, one
        // entry per page in iteration order.
        while( oElements.hasNext() ) 
        { 
           WTPage page = (WTPage) oElements.next(); 
           outpageName = page.getPageName();
           allOutputPages.add( outpageName );
        }

        // strOut is declared once here because every getValuesFromSession call that
        // genRestoreFromSessionForResults emits assigns to it.
        sb.append( "    String[] strOut = null;\r\n");
        genRestoreFromSessionForResults( wdata, sb );
 
        Iterator it = _regionData.getOutputPagesData().getPageFields();
        while ( it.hasNext())
        {
            WTPage page = (WTPage) it.next(); 
            String pageName = page.getPageName();
            pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);
            sb.append( "    saveFormToPage(session, resultsForm, \"" + pageName + "\");\r\n");
        }

        // Only a flag attribute is set here; the generated code does not invalidate the session at
        // this point.
        if ( wdata.isInvalidateSession() )
        {
            sb.append(      "       session.setAttribute( \"wdt400.invalidateSession\", \"true\");\r\n" );
        }
}
    /**
     * No post-processing is generated when no program is called.
     * 
     * @param sb buffer to contain generated code
     */
    protected void genPostprocessing( StringBuffer sb )
    {
    }


    /**
     * The two branches differ only in whether sFlowCtrl is passed as the first argument to
     * getForward.
     */
    protected void genReturnForward( StringBuffer sb )
    {
        if ( _needFlowCtrl )
        {
            sb.append(    "    return getForward( sFlowCtrl, mapping, session);\r\n");
        }
        else
        {
            sb.append(    "    return getForward( mapping, session );\r\n");
        }
    }

    protected void internalPostProcessing()
    {
    }

    /**
     * Produces a complete action body in one string, repeating the input and output logic of
     * genInput and genOutput1 inline, then closing the method with a catch block.
     */
    public String generate_xxx( IWTRegionData rdata )
    {
        StringBuffer  sb     = new StringBuffer();
         // Replaces the region data from the constructor, so every later call on this object,
         // including the overridden gen methods, reads the new data.
         _regionData = (WTWebIntRegionData) rdata;
        WTWebIntRegionData wdata = (WTWebIntRegionData) rdata;


        sb.append( "\r\npackage ");

        String packageName = _regionData.getJavaPackagePrefix();
        if ( packageName == null || "".equals( packageName ))
        {
            packageName =  "actions";
        }
        else
        {
            packageName =   _regionData.getJavaPackagePrefix() +
                            "." + "actions";

        }

        sb.append(  packageName );

        sb.append( ";\r\n");

        genImport( sb );


        // Same per-page input handling as genInput: a form bean cast per page, one local per
        // unique field name on that page, and session copies for fields that request them.
        Iterator iElements = wdata.getInputPagesData().getPageFields();
        while ( iElements.hasNext())
        {
            // Fields on the same form needs the same formbean class and instance
            WTPage page = (WTPage) iElements.next();

            ArrayList allPages = new ArrayList();
            ArrayList allFieldNames = new ArrayList();
            allPages.add( page.getPageName() );
            wdata.setAllUniqueLinkedInputFields( allFieldNames );            
            wdata.setAllInputPageNames( allPages );
           

            String strFormBeanName = wdata.getInputPageFormBeanName();                       

            sb.append(    "    ");
            sb.append(    strFormBeanName);
            sb.append(    " inputForm = (");
            sb.append(    strFormBeanName);
            sb.append(    ") form;\r\n");                

            for ( int i = 0; i < page.getFieldsInsideForm().length; i++ )
            {
                WTField  field = page.getFieldsInsideForm()[i];

                // Don't process the subfileName field
                if ( field.getFieldType() != 3 )
                {

                    WTField[] fields = null;
                    if ( field.getFieldType() == 11)
                    {
                        if (field.getSubfields() != null )
                        {
                            Vector vFields  = new Vector();
                            WebIntPCMLAction.createSubfieldsVector( vFields, field );
                            fields = new WTField[vFields.size()];
                            for ( int jj = 0; jj < vFields.size(); jj++ )
                            {
                               fields[jj] = ( WTField) vFields.get(jj);
                            }
                        }
                    }
                    else
                    {
                        fields = new WTField[1];
                        fields[0] = field;
                    }

                    for ( int j = 0; j < fields.length; j++ )
                    {
                       field = fields[j];
                       if ( ! allFieldNames.contains( fields[j].getFieldName() ) )
                       {
                          allFieldNames.add( fields[j].getFieldName() );
                          sb.append("    String ");
                          appendVariableName( sb, field.getFieldName() );
                          sb.append(" = (String) inputForm.getValue(\"" + field.getFieldName() + "\");\r\n");
                       }
                       
                       if ( field.saveToSession() )
                       {
                          String strFieldVarName = field.getFieldVarName();

                          sb.append( "session.setAttribute(\"" + field.nameInSession() + "\", " + strFieldVarName + ");\r\n");
                       }
                    }
                }
            }
        }


        sb.append(  "\r\n\r\n" );

        String strFormBeanName  = null;

        // As in genOutput1, the results form is declared only when an output form bean name
        // exists.
        if ( (strFormBeanName = _regionData.getOutputPageFormBeanName()) != null )
        {
            sb.append(    "    ");
            sb.append(    strFormBeanName);
            sb.append(    " resultsForm  = new ");
            sb.append(    strFormBeanName);
            sb.append(    "();\r\n");
        }
        ArrayList allOutputPages        = new ArrayList();
        ArrayList allOutputFieldNames   = new ArrayList();
        _regionData.setAllUniqueLinkedOutputFields( allOutputFieldNames );
        _regionData.setAllOutputPageNames( allOutputPages );

        String outpageName = null;
        Iterator oElements = _regionData.getOutputPagesData().getPageFields();
        while( oElements.hasNext() ) 
        { 
           WTPage page = (WTPage) oElements.next(); 
           outpageName = page.getPageName();
           allOutputPages.add( outpageName );
        }

        // Unlike genOutput1, no strOut declaration and no saveFormToPage calls are emitted here
        // before or after the restore.
        genRestoreFromSessionForResults( wdata, sb );

        if ( wdata.isInvalidateSession() )
        {
            sb.append(      "       session.setAttribute( \"wdt400.invalidateSession\", \"true\");\r\n" );
        }

        // postprocessing is called before the optional session.invalidate, so it can still read
        // the session attributes set above; once the session is invalidated they are gone.
        sb.append(  "   postprocessing( request, form, resultsForm );\r\n" );

        if ( wdata.isInvalidateSession() )
        {
            sb.append(      "       session.invalidate();\r\n" );
        }

        sb.append(    "    return getForward( mapping, session );\r\n");
 
        // These closing braces end the try block and its enclosing block; any exception is passed
        // to handleError, and the action then forwards to the "wdt_error" mapping.
        sb.append( "       }\r\n" );
        sb.append( "     }\r\n" );
        sb.append( "     catch ( Exception ex) \r\n" );
        sb.append( "     { \r\n" );
        sb.append( "       handleError(request, response, ex);\r\n" );
        sb.append( "       return mapping.findForward(\"wdt_error\");\r\n" );
        sb.append( "     } \r\n" );
        sb.append( "   }\r\n" );
        sb.append( " }\r\n\r\n\r\n" );

        // Struts configuration is updated only after the whole text is built, and codeFormat is
        // applied to the result before it is returned.
        _createOp.setupStrutsConfig();
        return codeFormat( sb.toString() );
    }

    
    /**
     * Turns a field name into a generated local name by prefixing "str" and upper-casing the first
     * character: "custNo" becomes "strCustNo". The name must be non-empty, since charAt(0) throws
     * on an empty string.
     */
    private void appendVariableName( StringBuffer sb, String fieldName )
    {
    	sb.append( "str" );
    	sb.append( fieldName.toUpperCase().charAt(0));
    	sb.append( fieldName.substring( 1) );
    }
    
    
    
    /**
     * For every output page, fields outside the form are handled first, then fields inside it.
     * Each field whose restoreFromSession is true yields a getValuesFromSession call into strOut
     * and a resultsForm.setValues call, and its name is added once to the region data's unique
     * output-field list.
     */
    private void genRestoreFromSessionForResults( WTWebIntRegionData wdata,
                                                  StringBuffer sb )
    {
        String nextPage= null;
        Iterator oElements = wdata.getOutputPagesData().getPageFields();            
        while( oElements.hasNext() )
        {
            WTPage page = (WTPage) oElements.next(); 
            if ( nextPage == null )
               nextPage = page.getPageName();

            /*
             * Handle field not on form of output page
             */
            WTField[] f        =  page.getFieldsOutsideForm();
            for (int i = 0; i < f.length; i++)
            {
                if ( f[i].restoreFromSession() )
                {
                    String strFieldName     = f[i].getFieldName();
                    sb.append(  "  strOut = getValuesFromSession( \"" + f[i].getFieldName() + "\", "+
                                "\"" + f[i].nameInSession() + "\", session );\r\n" );

                    sb.append( "resultsForm.setValues(\"" + f[i].getFieldName() + "\", strOut );\r\n" );       
                    ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
                    // The contains check keeps each name at most once in the shared list, even
                    // when the same field appears on several pages.
                    if ( !allOutputFieldNames.contains( strFieldName ) )
                    {
                        allOutputFieldNames.add( strFieldName );
                    }
                }
            }

            // handle fields in output form
            for ( int i = 0; i < page.getFieldsInsideForm().length; i++ )
            {
                WTField  field = page.getFieldsInsideForm()[i];

                WTField[] fields = null;
                // Type 11 fields expand into subfields the same way as in genInput; here each
                // subfield is also marked as inside a table, which changes the field objects held
                // in the model.
                if ( field.getFieldType() == 11)
                {
                    if (field.getSubfields() != null )
                    {
                        Vector vFields  = new Vector();
                        WebIntPCMLAction.createSubfieldsVector( vFields, field );
                        fields = new WTField[vFields.size()];
                        for ( int jj = 0; jj < vFields.size(); jj++ )
                        {
                           fields[jj] = ( WTField) vFields.get(jj);
                           fields[jj].setInsideTable( true );  
                        }
                    }
                }
                else
                {
                    fields = new WTField[1];
                    fields[0] = field;
                }


                for ( int ii = 0; ii < fields.length; ii++ )
                {
                    // Fields inside the form use the same restore test as fields outside it, so a
                    // field that does not restore from the session produces no generated code.
                    if ( fields[ii].restoreFromSession() )
                    {
                        String strFieldName = fields[ii].getFieldName();

                        sb.append(      "  strOut = getValuesFromSession( \"" + fields[ii].getFieldName() + "\", "+
                                        "\"" + fields[ii].nameInSession() + "\", session );\r\n" );

                        sb.append(      "resultsForm.setValues(\"" + fields[ii].getFieldName() + "\", strOut );\r\n" );    
                        ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
                        if ( !allOutputFieldNames.contains( strFieldName ) )
                        {
                            allOutputFieldNames.add( strFieldName );
                        }
                    }
                }
            }
        }            

    }

    /**
     * Generate the helper method that stores an error message for Struts,
     * using ActionErrors or ActionMessages depending on the Struts facet
     * version of the project.
     */
    protected void genHelperMethods( StringBuffer sb )
    {
        // The second argument, 0, selects the facet version tested; when it matches, the helper
        // uses ActionErrors, ActionError and saveErrors, and otherwise ActionMessages,
        // ActionMessage and saveMessages.
        if ( WebIntUtils.isStrutsFacetVersionDefinedOnProject( _regionData.getProject(), 0 ))
        {
            // Generate the ActionErrors version
            sb.append( "    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n" );
            sb.append( "    {\r\n" );
            sb.append( "       ActionErrors msgHolder = (ActionErrors)msgs;\r\n" );
            // The generated helper creates a holder when it is passed null and returns it, so
            // callers can pass the result back in to collect several messages in one holder.
            sb.append( "       if(msgHolder == null)\r\n" );
            sb.append( "       {\r\n" );
            sb.append( "          msgHolder = new ActionErrors();\r\n" );
            sb.append( "       }\r\n" );
            sb.append( "       ActionError strutsMsg = new ActionError(IWDT_DFT_KEY, msgText);\r\n" );
            sb.append( "       msgHolder.add(ActionErrors.GLOBAL_ERROR, strutsMsg);\r\n" );
            sb.append( "       saveErrors(request, msgHolder);\r\n" );
            sb.append( "       return msgHolder;\r\n" );
            sb.append( "    }\r\n" );
            
        }
        else 
        {
            // Generate the ActionMessages version
            sb.append( "    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n" );
            sb.append( "    {\r\n" );
            sb.append( "       ActionMessages msgHolder = (ActionMessages)msgs;\r\n" );
            sb.append( "       if(msgHolder == null)\r\n" );
            sb.append( "       {\r\n" );
            sb.append( "          msgHolder = new ActionMessages();\r\n" );
            sb.append( "       }\r\n" );
            // Both variants build the message from IWDT_DFT_KEY and the text, and add it under the
            // global key before saving the holder on the request.
            sb.append( "       ActionMessage strutsMsg = new ActionMessage(IWDT_DFT_KEY, msgText);\r\n" );            
            sb.append( "       msgHolder.add(ActionMessages.GLOBAL_MESSAGE, strutsMsg);\r\n" );
            sb.append( "       saveMessages(request, msgHolder);\r\n" );
            sb.append( "       return msgHolder;\r\n" );
            sb.append( "    }\r\n" );
        }
    }

}
