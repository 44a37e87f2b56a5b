package com.ibm.etools.msg.reporting.reportunit.msgmap;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.JavaModelException;

/**
 * 
 * Utilities class to load the Java or ESQL code behind message mapping refinements
 *
 */
public class LoadUtils {

	  /**
	   * Read the given file, and return the contents as a string
	   * 
	   * @param inputFile
	   *            IFile
	   * @return String contents ("" if an error occurred)
	   */
	private static String readFile(IFile inputFile) {

	    if (inputFile == null) {
	      return ""; //$NON-NLS-1$
	    }

	    try {

	      // The stream is decoded with the platform default charset, not the file's own encoding,
	      // and the reader is never closed.
	      BufferedReader reader = new BufferedReader(new InputStreamReader(inputFile.getContents()));
	      StringBuffer contents = new StringBuffer();
	      String text;
	      
	      // Each line is re-terminated with a bare newline, so CRLF input comes back as LF and a
	      // final line without a terminator gains one.
	      while ((text = reader.readLine())!= null)
	        contents.append(text).append("\n");//$NON-NLS-1$ 

	      return contents.toString();
	    } catch (Exception e) {
	      e.printStackTrace();

	      return ""; //$NON-NLS-1$
	    }
	  }
	
	/**
	 * Read the contents of the Java file specified, and return the contents as
	 * a string
	 * 
	 * @param partFile
	 *            IFile the file that the refinement is in
	 * @param javaFileName
	 *            String file name of the Java source file
	 * @return String contents of the Java file ("" if an error occurred)
	 */
	public static String getJavaCode(IFile partFile, String javaFileName) {

	  try {
	    // The lookup uses only the Java file name, and partFile plays no part. A result that is
	    // not an IFile would fail this cast with a ClassCastException, which this catch does not
	    // handle.
	    IFile resource = (IFile) JCNUtil.getResource(javaFileName);
	    return readFile(resource);
	  } catch (JavaModelException e) {
		  e.printStackTrace();
	    return ""; //$NON-NLS-1$
	  }

	}
	
	/**
	 * Read the contents of the ESQL file specified, and return the contents as
	 * a string
	 * 
	 * @param partFile
	 *            IFile the file that the refinement is in
	 * @param esqlFileName
	 *            String symbol naming the ESQL file
	 * @return String contents of the ESQL file ("" if an error occurred)
	 */
	public static String getESQLCode(IFile partFile, String esqlFileName) {

	  return readFile(getReferencedFile(partFile, esqlFileName));
	}
	
	/**
	 * Get an IFile from a file name
	 * 
	 * @param context
	 *            IFile source file using the refinement
	 * @param URIString
	 *            String symbol to resolve
	 * @return IFile referenced file, or null unless exactly one match was found
	 */
	public static IFile getReferencedFile(IFile context, String URIString) {
	  Set<String> uris = resolveModuleFiles(context, URIString);
	  IFile file = null;
	  // Zero matches or an ambiguous symbol that resolves to several files both leave the result
	  // null, which readFile turns into "".
	  if (uris.size() == 1) {
	    String uri = uris.iterator().next();

	    file = PlatformProtocolResolver.resolveFile(uri);
	  }

	  return file;
	}
	
	/**
	 * Returns the distinct absolute URIs of every symbol-table row whose public symbol equals
	 * privateSymbol within the file's project search path. The set is empty when nothing matches.
	 */
	private static Set<String> resolveModuleFiles(IFile file, String privateSymbol) {
		    
	    String[] projection = new String[] { "PUBLIC_SYMBOL"}; //$NON-NLS-1$
	    String[] whereClause = new String[] {  privateSymbol }; 

	    // Create a messaging search path object to search in the project that the file resides in
	    MessagingSearchPath searchPath = new MessagingSearchPath(file.getProject());

		// select rows
	    IRow[] resultRows = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable()
	    .selectRowsWithSearchPath(projection, whereClause, searchPath);
		  
	    // Collect all the results from this operation
	    Set<String> resultStr = new HashSet<String>();

	    for (IRow row : resultRows) {
	      // Duplicate URIs collapse in the set, so several rows naming the same file still count
	      // as one match.
	      resultStr.add((String) row.getColumnValue(URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable().OBJ_ABSOLUTE_URI_COLUMN));
	    }
	    
	    return resultStr;
	}
	
	
}
