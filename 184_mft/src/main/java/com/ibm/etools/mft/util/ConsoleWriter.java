package com.ibm.etools.mft.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

/**
 * Holds one shared console writer; the static block below always leaves out non-null, even when
 * code-page detection throws.
 */
public class ConsoleWriter
{
  public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

  private static String consoleEncoding = System.getProperty("file.encoding"); 

  /**
   * Print writer for console output.
   */
  public static PrintWriter out = null;

  /**
   *  On Windows the console code page may differ from the system encoding, so
   *  the print writer must be configured accordingly. */ 
  static 
  {
    // The checked exceptions are printed and swallowed so class loading never fails; the finally
    // block supplies the fallback writer.
    try 
    {     
      // Windows -->                  
      if ( Platform.getOS().startsWith("win") ) 
		out = getWinPrintWriter();

      // All other platforms -->      
	  else 
		out = new PrintWriter(System.out, true);

    } 
    catch (java.io.UnsupportedEncodingException e) 
      {e.printStackTrace();} 
    catch (java.io.IOException e)                  
      {e.printStackTrace();} 
    catch (java.lang.InterruptedException e)       
      {e.printStackTrace();}
    finally 
    {
      // This fallback writer has no auto-flush, unlike the normal one, so output appears only when
      // it is flushed.
      if ( out == null )
        out = new PrintWriter(System.out); 
    }
  }

  // Configure print writer on Windows.
  // 
  private static PrintWriter getWinPrintWriter()
    throws java.io.UnsupportedEncodingException, java.io.IOException, java.lang.InterruptedException
  {
    // Only one read fills this buffer, so chcp output beyond it is ignored; the unused tail stays
    // zero bytes and is tokenized as well.
    final int MAX_BYTES    = 2024;
    final String DELIMITER = " \t\n\r:.";
	byte[] inBuf = new byte[MAX_BYTES];    
	boolean foundDecimal   = false;
	String decimalNumber = "";    

    // Query the active console code page.     
    Process p = Runtime.getRuntime().exec(new String[] {"cmd", "/c", "chcp"});
    // Wait for chcp process.                                               
    p.waitFor(); 
    // Read the standard output of the process.                      
    InputStream ii = p.getInputStream();
    // The process has already exited, so this reads whatever output it buffered; a short read
    // still parses the bytes received.
    ii.read(inBuf);
    String commandOutput = new String(inBuf);

    // Parse first token that contains digits only from command output:
    //
    // DOS command output:                      
    // C:\>chcp                                   
    // Active code page: 123                                 
    //
    StringTokenizer st = new StringTokenizer(commandOutput, DELIMITER);
    // Takes the first token whose characters are all digits, e.g. in "Active code page: 437" the
    // delimiters split off "437".
    while ( !foundDecimal && st.hasMoreTokens() )
    {
      // An empty token cannot occur because StringTokenizer skips runs of delimiters.
      decimalNumber = st.nextToken();
      for ( int i = 0; i < decimalNumber.length(); ++i )
      {
        char c = decimalNumber.charAt(i); 
        // The bounds '/' and ':' are the neighbours of '0' and '9', so this accepts only ASCII
        // digits.
        foundDecimal = (c > '/' && c < ':');
        if ( !foundDecimal )
          break;
      }
    }

    if ( foundDecimal )
    {
      // Try and map the result from the chcp command to an appropriate encoding.
	  switch ( Integer.parseInt(decimalNumber) )
      {
        // Code pages with a Java name that is not "Cp" plus the number are mapped explicitly; the
        // rest use the default branch.
        case 874:                          
		    consoleEncoding = "MS874";
			break;
			
        case 932:                          
		    consoleEncoding = "MS932";
			break;
			
		case 936:                        
            consoleEncoding = "GBK";
			break;
			
		case 949:                     
            consoleEncoding = "MS949"; 
			break;
			
  		case 950:                     
            consoleEncoding = "MS950"; 
			break;
					  			
		case 65001:                     
            consoleEncoding = "UTF8"; 
			break;
					  
        // Builds a name such as "Cp437" and checks it by creating a reader; an unknown name falls
        // back to the system encoding.
        default:
            consoleEncoding = "Cp"+decimalNumber;
			try 
            {	
              // Verify that the encoding is supported.
              new InputStreamReader(System.in, consoleEncoding);
			}
			catch (java.lang.Exception e)
			{
		      // Use system encoding if we fail to create input reader.
		      consoleEncoding = System.getProperty("file.encoding");  
			}
			
	  } // switch
	}
	else {
		  // Use system encoding if we fail to parse chcp stdout.
		  consoleEncoding = System.getProperty("file.encoding");  
		}
    
	return new PrintWriter(new OutputStreamWriter(System.out, consoleEncoding), true);
	  
  } // getWinPrintWriter
  
} // end-of-file
