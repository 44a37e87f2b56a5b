package com.ibm.etools.subuilder.util;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.preferences.SUBuilderOptionsMgr;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

/**
 * This class reads from the preference store the traces to be written,
 * and the filter to be written, and starts tracing.  To stop the tracing,
 * use the stop method.
 */
public class LogOutput 
{
  protected static PrintStream logfile = null;
  
  private LogOutput() {}
  

  /**
   * Start an external file based trace if one is requested.
   * This checks the trace setting obtained from the preference
   * store and activates trace based on it.
   */
  public static void start()
   {
  	// Does nothing unless the trace option (80, 107) is on.
  	Object out = null;
  	if( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 107 ) )
    {
      String	default_file = "";
      String sTraceFilename = SUBuilderOptionsMgr.getMgr().getStringValue( 80, 108 );

      boolean	doClear = SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 110 );
      
      // With the replace option on, the existing trace file is deleted so the new trace starts out
      // empty; an empty or null name skips the delete.
      if( doClear && sTraceFilename != null && sTraceFilename.length() > 0 )
      {
      	File	sfile = new File( sTraceFilename );
        sfile.delete();
      }

      Vector	filter = null;
    	// Level 1 is set before the trace file is opened; level 9 is added only when a filter is
    	// given.
    	CommonTrace.set( 1 );	
    	try
      {
      	CommonTrace.setTraceFile( sTraceFilename );
        String	sTraceFilter = SUBuilderOptionsMgr.getMgr().getStringValue( 80, 109 );
        if( sTraceFilter != null && sTraceFilter.length() > 0 )
        {
        	filter = new Vector();
        	// The filter string is split on whitespace, so "a b" becomes the two entries a and b.
        	for( StringTokenizer st = new StringTokenizer( sTraceFilter ); 
                 st.hasMoreTokens();) filter.add(st.nextToken());
          CommonTrace.setFilter( filter );
          CommonTrace.set( 9 );
        }
      }	
      catch( IOException ioe )
      {
      	// When setTraceFile fails, the empty name skips the stderr redirect further down.
      	sTraceFilename = default_file;
      }
      CommonTrace	trace = CommonTrace.create( "com.ibm.db2.tools.dev.dc.util", "LogOutput", "start()" );
      CommonTrace.write( trace, "TRACE_FILTER: " + filter );
   	  
      if( sTraceFilename != null && sTraceFilename.length() > 0 )
      {
		    try
		    {
		      // The file is opened in append mode, so after a delete above it simply starts again
		      // empty.
		      logfile = new PrintStream( new BufferedOutputStream(new FileOutputStream( sTraceFilename, true )), true );
		
		      //Redirect stderr to the trace file.  The PrintStream is created
		      //with automatic flush on.
		      System.setErr( logfile );
		    }
		    catch( FileNotFoundException f )
		    {
		      // Somehow the file was not found.
		      SUBuilderPlugin.getPlugin().writeLog( IStatus.ERROR, IStatus.OK, f.getMessage(), f);
		    }
      }
      if( CommonTrace.isTrace() ) CommonTrace.exit( trace );
	} 
	}
    
  /**
   * Stops the trace and closes the log file if one is open.
   */
  public static void stop()
  {
  	// Turn trace off now.
   	CommonTrace.clear( 9 );	
   	// Both trace levels that start may have set are cleared.
   	CommonTrace.clear( 1 );
		if ( logfile != null )
		{
  		try
  		{
        logfile.close();
        // The field is reset so a later start opens a new stream and a repeated stop does nothing.
        logfile = null;
			}
  		catch( Exception fe )
  		{
        SUBuilderPlugin.getPlugin().writeLog( IStatus.ERROR, IStatus.OK, fe.getMessage(), fe);
			}
		}
	}
}
