package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;

/*
 * PostMigrate removes the old taglib directives from .jsp files and puts
 * 
 *   <%@include file=\"/webfacing/jsp/common/html/wf-taglibs.jspf\"%>
 * 
 * at the top instead.
 */

/**
 * Contains methods to fix taglibs issue in .jsp files.
 * Used as post-migration step.
 */
public class PostMigrate {
	
	public static final String COPYRIGHT = new String("\u00a9 Copyright IBM Corporation 2009.  All rights reserved."); //$NON-NLS-1$
	
	
	
	/**
	 * Trimmed lines that start with any of these are dropped; the includer is listed too, so extra
	 * copies after the first line are removed.
	 */
	private static final String[] removers={
		
		"<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>",  //$NON-NLS-1$
		"<%@ taglib uri=\"/WEB-INF/struts-bean.tld\" prefix=\"bean\" %>",  //$NON-NLS-1$
		"<%@ taglib uri=\"/WEB-INF/struts-logic.tld\" prefix=\"logic\" %>",  //$NON-NLS-1$
		"<%@ taglib uri=\"/webface\" prefix=\"wf\" %>",  //$NON-NLS-1$
		"<%@ taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>", //$NON-NLS-1$
		"<%@include file=\"/webfacing/jsp/common/html/wf-taglibs.jspf\"%>" //$NON-NLS-1$   
		
		
		
	};

// Remove taglibs and reput at top
// Actually, original file is renamed to file.original
//    if the process is successful  file.original is deleted
//    else the original is renamed back to file overwriting any update
	
	private static final String includer= "<%@include file=\"/webfacing/jsp/common/html/wf-taglibs.jspf\"%>"; //$NON-NLS-1$   
	
	
	
	private static final String MT="";  //$NON-NLS-1$
	
	private static final int scanCount=15; // how many lines to scan.
	
	private static String tempSuffix = ".original";	 //$NON-NLS-1$
	private static String offset = "webfacing/jsp/DDSrecords/"; //$NON-NLS-1$ 
	private String baseDir = null;
	private int count=0;
	private int skipped=0;
	private IProgressMonitor monitor=null;
	private PrintWriter fp = null;
	private PrintWriter lp = null;
	private OutputStreamWriter osr = null;
	private OutputStreamWriter lsw=null;
	private boolean logfile=false;
	
	private FileInputStream fis = null;
	private InputStreamReader isr = null;
	private BufferedReader br = null;
	
	
	private static final String OK = " Migrated - OK"; //$NON-NLS-1$
	private static final String Failed = " - Failed"; //$NON-NLS-1$
	private static final String AlreadyDone = " - Skipped, not required"; //$NON-NLS-1$
	private static final String NoContent =  " - Skipped, Empty";  //$NON-NLS-1$
	private static final String NotJSP = " - Skipped, not a JSP";  //$NON-NLS-1$
	private static final String Info = "INFO : ";  //$NON-NLS-1$
	private static final String Erro = "ERROR : ";  //$NON-NLS-1$
	
	
	private static final String LogFileName = new StringBuffer().append(Version.JSVersion).append("_").append("JSPPostMigrateLog.txt").toString();  //$NON-NLS-1$ //$NON-NLS-2$

	
	/**
	 * Menu for command line
	 * @param args array of string params
	 * @throws Exception on error
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("Alex's JSP fixer for migrated Struts projects");  //$NON-NLS-1$
		System.out.println(COPYRIGHT);
		if ((args.length>0) && (args.length<2)) {
		PostMigrate  pm = new PostMigrate();
		pm.process(args[0],null);
		} else {
		System.out.println("Useage : \n PostMigrate \"c:\\my-workspace\\my-project\"");  //$NON-NLS-1$
		
	
		}
	}

	int process(String projectDir, IProgressMonitor mon ) throws Exception {
		
		// Returns 0 on success and 1 if the directory walk threw; errors on single files are
		// caught in processDir and do not change the result.
		int rv=0;  // success
		monitor = mon;
		baseDir = projectDir; 
	
		count=0;  // files processed
		skipped=0;
		setMonitorTask(WFResourceBundle.PROCESSING);  
		prtMsg("Migrating the JSPs in the project WebContent folder at "+projectDir);  //$NON-NLS-1$
		if (!projectDir.endsWith(File.separator)) { 
			 baseDir = baseDir+File.separator;	
		}
		baseDir = baseDir+offset;
		
		File jspDir = new File(baseDir);
		
		
		try{
		 processDir(jspDir);  // start recursive call
		} catch (Throwable t) {
			prtErrMsg("PostMigrate.process : "+t.getMessage()); //$NON-NLS-1$
			t.printStackTrace(System.out);
			rv=1;
		}
		
		prtMsg("Files Processed : "+count+" Skipped : "+skipped+"\nDone."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		setMonitorTask(MT); // clear it.
		return rv;
	}
	
	private String getName(File f) {
		String rv=f.getAbsolutePath();
		// Assumes the file lies under baseDir; the returned name is the path relative to the
		// DDSrecords folder.
		rv=rv.substring(baseDir.length());
		return rv;
	}
	
	/**
	 * Recursive routine to process all files in a directory
	 * @param dir directory to process 
	 * @throws Exception on error
	 */
	private void processDir(File dir)  throws Exception {
		if (dir==null) return;
		File[] files=dir.listFiles();
		if (files==null) return;
		if (files.length<=0) return;
		for (int i=0; i<files.length;i++) {
			// Errors on one entry are swallowed so the rest of the tree is still processed; the
			// file itself was already restored or reported.
			try {
			if (files[i].isDirectory()) {
				processDir(files[i]);
			} else {
				processFile(files[i]);
			}
			} catch (Throwable t) {
			}
		}
		
	}
	

	
	/**
	 * Process a file
	 * @param file to process
	 * @throws Exception on error
	 */
	private void processFile(File file) throws Exception {
		
		String line = null;
		String current = getName(file);
		String text = new StringBuffer().append("Processing File :").append(current).toString();  //$NON-NLS-1$

		setMonitorSubtask(current);
		
		
		
		
		if ((file!=null) && (file.getName().indexOf(".jsp")>0)) {  //$NON-NLS-1$
			count++;
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);
			try {
			line = br.readLine();
			} catch (Throwable t)
			{
			line=null;	
			}
			if (line==null) {
				skipped++;
				closeInput();
				prtMsg(new StringBuffer(text).append(NoContent).toString());
				return;
			}
			
			
			// Only the first scanCount (15) lines are checked for the includer; a file whose
			// includer sits further down gets a second includer at the top.
			for (int i=0; i<scanCount; i++) {     // find out if there to start with.
				line = line.trim();
				 if (line.indexOf(includer)>-1) {
				    		skipped++;
						    closeInput();
						    prtMsg(new StringBuffer(text).append(AlreadyDone).toString());
				    		return;
				}			
				try {
					line = br.readLine();
					if (line==null) {
					// Setting i past scanCount ends the scan early at end of file or on a read
					// error.
					i = scanCount+1;
				}
			    } catch (Throwable t) {
			    	i = scanCount+1;
			    }
			   
			}
			// The reader chain must be closed before the rename, because the same fis, isr and br
			// fields are reused for the copy.
			closeInput();  // close and ready for a retry on processing.
			boolean rc=true;
			// Keep the original aside so it can be restored on failure
		    File tempFile = new File(file.getAbsolutePath() + tempSuffix);
		    // The original is renamed to name + ".original" and only deleted once the copy has
		    // been written; on failure it is renamed back.
		    rc = file.renameTo(tempFile); 
		    if (!rc) {
		    	String msg="ProcessFile : Can't rename original file"+file; //$NON-NLS-1$
		    	prtMsg(new StringBuffer(text).append(Failed).toString());
		    	prtErrMsg(msg);
		    	Exception e = new Exception(msg);
		    	throw e;
		    }
		    
		    try {
		    // createNewFile returns false if the name still exists, so a rename that left the file
		    // in place is treated as a failure here.
		    rc = file.createNewFile();
		    } catch (IOException io) {
		    	rc=false;
		    }
		    if (!rc) {
		    	tempFile.renameTo(file); // oops - put it back
		    	String msg="ProcessFile : Can't create new file"+file; //$NON-NLS-1$
		      	prtMsg(new StringBuffer(text).append(Failed).toString());
			    prtErrMsg(msg);
		    	Exception e = new Exception(msg);
		    	throw e;
		 
		    }
		    
		  
			// The encoding is checked on the renamed copy, because the file under the original
			// name is now empty.
			boolean isUTF8 = isUTF8(tempFile);
			
			try {
				    fis  = new FileInputStream(tempFile);
				try {
					// The output is always written as UTF-8, whatever encoding the input was read
					// with.
					osr  = new OutputStreamWriter( new FileOutputStream(file),"UTF-8");  //$NON-NLS-1$
				} catch (UnsupportedEncodingException e) {
					prtErrMsg(new StringBuffer("ProcessFile : Unsuppored Encoding for ").append(tempFile.getName()).toString()); //$NON-NLS-1$
				}
				   fp = new PrintWriter(osr);
				if (isUTF8) {
					try {
						isr = new InputStreamReader(fis, "UTF-8");  //$NON-NLS-1$
					} catch (UnsupportedEncodingException e) {
						
						isr = new InputStreamReader(fis);
					}
				} else {
					isr = new InputStreamReader(fis);
				}
				
				
				br = new BufferedReader(isr);
				
		
			} catch (FileNotFoundException fnf) {  // This will not happen!
				rc = false;
			}	  
			try {
				boolean firstline=true;
				line = br.readLine(); // we checked for an empty file already
				// A first line that already starts with the includer switches off processing for
				// that line only, so it is copied unchanged and not doubled.
				boolean process = !line.trim().startsWith(includer);
				while (line!=null) {
				    // Later lines are always processed, so any taglib directive listed in removers
				    // is dropped wherever it appears.
				    line = processLine(line, firstline, fp, process);
					firstline=false;
					process=true;
					line=br.readLine();
				}
				fp.flush();
				osr.flush();
				closeOutput();   // mark the end of the new file
				closeInput();    // end of the old file.
				// Deleting tempFile here makes the later delete return false, which the check
				// below treats as success.
				tempFile.delete();  // no longer required.			 
				prtMsg(new StringBuffer(text).append(OK).toString());
			} // Can't create output file for some reason.
			    catch (IOException ioe)   {
			 
			       try {
			    	if ( fis  !=null) { fis.close(); } 	    					    	  
			        if ( isr  !=null) { isr.close(); }
			       } catch (IOException e) {}
			       // On a failed copy the partial new file is deleted first, so the rename back to
			       // the original name can succeed.
			       file.delete();
			       tempFile.renameTo(file); 
		
			       String msg="ProcessFile : Processing failed for file "+file+" because of: \n"+ioe.getMessage();	     //$NON-NLS-1$ //$NON-NLS-2$
			       
			       prtMsg(new StringBuffer(text).append(Failed).toString());
			       
			       prtErrMsg(msg);
			       Exception e = new Exception(msg);
			       throw e;
			    }
			    
		
			    
			
			
		 
		    // After a successful copy tempFile is gone already, so rc is normally false and no
		    // exception is thrown.
		    rc = tempFile.delete();
		    
		    if (rc) {  // shouldn't happen
		    	String msg = "ProcessFile : Failed to delete original file "+tempFile; //$NON-NLS-1$
		    	prtMsg(new StringBuffer(text).append(Failed).toString());
		    	prtErrMsg(msg);
		    	Exception e = new Exception(msg);
		    	throw e;
		    }	 
		 } // Not a jsp
		  else {
				prtMsg(new StringBuffer(text).append(NotJSP).toString());
				
		
		  }
		setMonitorSubtask(MT); // clear it.
	}

	/**
	 * @param line one line of text
	 * @param firstline flag if we are process the first line
	 * @param fp output stream pointer
	 * @param process false to copy the line unchanged
	 * @return a line of text
	 */
	private String processLine(String line, boolean firstline, PrintWriter fp,  boolean process) {
		// The input line is always returned unchanged; the caller reassigns it and then reads the
		// next line.
		String rv=line;
		boolean skip=false;
		
		if (!process) {
			fp.println(rv);
			return rv;
		}
		
		// The includer is written before the first line, so a first-line taglib is still removed
		// below after the includer is in place.
		if (firstline) {  // add the includer line
			if (line.trim().startsWith(includer)) { // don't double update
				fp.println(rv);
				return rv;
			}
				
			fp.println(includer);   // replace taglibs at top	
		}
		
		
		// Remove the uneeded lines
		String tmp = line.trim();
		// Matching is by prefix on the trimmed line, so a directive with different spacing or
		// attribute order is kept.
		for (int l=0; ((!skip) && (l<removers.length)); l++) {
		if (tmp.startsWith(removers[0+l])) {
				 line = MT;
				 skip=true;
		   		
	   	   	}	   	   
		}
		if (!skip) fp.println(rv);
		return rv;
	}
	
	

	private boolean isUTF8(File file) {
		boolean rv=UTF8Tools.readAsUTF8(file);
		return rv;
	}
	

	private void prtMsg(String msg) {
		try {
		getLogWriter().println(new StringBuffer(Info).append(msg).toString());
		} catch (Throwable e) { // not run as step
			System.out.println(new StringBuffer(Info).append(msg).toString()); // Just put up a message
		}
	}
	
	
	private void prtErrMsg(String msg) {
		try {
		getLogWriter().println(new StringBuffer(Erro).append(msg).toString());
		} catch (Throwable e) { // not run as step
			System.err.println(new StringBuffer(Erro).append(msg).toString()); // Just put up a message
		}
	}

	
	
	private void closeInput() {  // reader chain only
		try{
			if ( br  !=null) { br.close();  }
			if ( isr !=null) { isr.close();	}
			if ( fis !=null) { fis.close();	}	  
			
	
		} catch (Throwable e) {}
	}
	
	private void closeOutput() {
		try{
			if ( fp !=null) {  fp.close();	}
			if ( osr !=null) {  osr.close();  }
		} catch (Throwable e) {}	
	}
	
	
	private PrintWriter getLogWriter(){
			if (!logfile) {
				lsw = null;
				// Searching from length - 2 skips the trailing separator and cuts off the last
				// segment of baseDir, so the log is written one level above it.
				int pos=baseDir.lastIndexOf(File.separatorChar,baseDir.length() - 2);
				File logFile = new File(new StringBuffer(baseDir.substring(0, pos)).append(File.separator).append(LogFileName).toString());
				
				 try {
				        lsw =  new OutputStreamWriter(new FileOutputStream(logFile));
				        lp = new PrintWriter(lsw);		       
				     } catch (Throwable e) {
				        if (lp !=null) { lp.close(); lp=null; }
				        try {
				        if (lsw !=null) { lsw.close(); lsw=null; }
				        } catch (Throwable e1) {}
		        
				     }
		        }
			// logfile is set even if opening failed, so a failed open is never retried and later
			// messages go to the console.
			logfile=true;
			return lp;
	}
	
	

	private void setMonitorTask(String text) {
		if (monitor!=null) { 
		try {
			 monitor.setTaskName(text);
		} catch (Throwable e) { // do nothing
		    }
		}
		
	}	
	
	
	private void setMonitorSubtask(String text) {
		if (monitor!=null) { 
			try {
				monitor.subTask(text);
			} catch (Throwable e) {  // do nothing
			}
			}
	}
	
}
