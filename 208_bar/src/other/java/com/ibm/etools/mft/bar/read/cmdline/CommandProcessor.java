/*
 * Lists the contents of a broker archive on the console. It parses the -b argument, loads the
 * archive and prints its name, then prints each entry of interest with its modification time and
 * any $MQSI keyword pairs found in it. process runs parseArgs, getBarFile and displayBAREntries in
 * that order, and each step depends on fields the previous one sets. Errors are posted through
 * UtilityPlugin as a detail message plus summary 979 and end in MqsiReadBarException, which
 * process catches without further output.
 */
package com.ibm.etools.mft.bar.read.cmdline;

import com.ibm.etools.mft.bar.cmdline.BARCmdLinePlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.core.runtime.IPlatformRunnable;

public class CommandProcessor {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private Object fArgs;
    private BrokerArchiveIOFile fBaf = null;
    // bar file name
    private String fBarname = null;
    private UtilityPlugin fUtilityPlugin;
    private BARCmdLinePlugin fBarCmdLinePlugin = BARCmdLinePlugin.getInstance();
    public static final String STR_colon = ": "; //$NON-NLS-1$
    
    public CommandProcessor(Object args) {
        fArgs = args;
        fUtilityPlugin = UtilityPlugin.getInstance();
        fBaf = new BrokerArchiveIOFile();
    }
    
    /**
     * Every path returns EXIT_OK, so failures show only as posted messages. Message 983 reports an
     * unexpected throwable with its text, or with a pair of quote characters when the throwable
     * has none.
     */
    public Object process() {
        Integer plugInRunStatus = IPlatformRunnable.EXIT_OK;
        try {
            parseArgs();
            getBarFile();
            displayBAREntries();
            return IPlatformRunnable.EXIT_OK;
        } catch (MqsiReadBarException e) {
            // UI messages have already been displayed
        } catch (Throwable e) {
            // Programming error -- display special message
            String message = e.getLocalizedMessage();
            if (message == null)
                message = "\"\""; //$NON-NLS-1$
            Object[] msgArgs = new Object[] { message };
            fUtilityPlugin.postError(983, null, null, msgArgs, e);
        }
        
        return plugInRunStatus;
    }
    
    /**
     * Only -b is recognized: the next token becomes the bar name, the first occurrence wins, and
     * other tokens are ignored. A value beginning with '-', or a -b at the end of the array, posts
     * 981 and 979 and throws. Arguments that are not a String array post 982 and 979.
     */
    private void parseArgs() throws MqsiReadBarException {
        // split the args into tokens
        String[] args = new String[0]; // null implies no args
        if (fArgs == null || !(fArgs instanceof String[]))
            post982and979();
        else
            args = (String[]) fArgs;
        
        for (int i = 0; i < args.length; i++) {
            String str = args[i];
            if ("-b".equals(str)) { //$NON-NLS-1$
                i++;
                if (i >= args.length)
                    post981and979();
                if (fBarname == null) { // not yet set, so set it
                    fBarname = args[i];
                }
                //Invalid parameter passed
                if (fBarname.charAt(0) == '-') {
                    post981and979();
                }
            }
        }
        
        if (fBarname == null)
            post981and979();
    }
    
    private void post981and979() throws MqsiReadBarException {
        // detail
        fUtilityPlugin.postError(981, null, null, null, null);
        // summary
        fUtilityPlugin.postError(979, null, null, null, null);
        throw new MqsiReadBarException();
    }
    
    private void post982and979() throws MqsiReadBarException {
        // detail
        fUtilityPlugin.postError(982, null, null, null, null);
        // summary
        fUtilityPlugin.postError(979, null, null, null, null);
        throw new MqsiReadBarException();
    }
    
    private void post980(String barFileName) throws MqsiReadBarException {
        // detail
        Object[] msgArgs = new Object[] { barFileName };
        fUtilityPlugin.postError(980, null, null, msgArgs, null);
        throw new MqsiReadBarException();
    }
    
    /**
     * A missing file surfaces either as FileNotFoundException from the open or as a false
     * exists(), and both post 980 with the bare name and throw. The archive is named with the file
     * name only, which is also what the label line prints.
     */
    private void getBarFile() throws MqsiReadBarException {
        
        File barFile = new File(fBarname);
        InputStream barFileIS = null;
        try {
            barFileIS = new FileInputStream(barFile);
            // if we got here then the file could be opened
            // if the file doesn't exist, or errors were encountered
            // we catch the exception (not_found) and post the msg
            // load the contents of the bar
            if (barFile.exists()) {
                fBaf = new BrokerArchiveIOFile(barFile.getName());
                fBaf.load(barFileIS);
                displayFileName(barFile.getName());
            } else {
                // not found
                post980(barFile.getName());
            }
        } catch (FileNotFoundException e) {
            //not found
            post980(barFile.getName());
        }
    }
    
    
    /**
     * Filters by suffix with no dot, so besides names such as flow.cmf or lib.jar, any name ending
     * in those letters, such as notxml, also passes. JAR entries are first reduced by
     * BrokerArchiveUtil to their keyword file content, while every other entry is scanned
     * directly. A failure on one entry is swallowed so that the remaining entries are still
     * listed.
     */
    private void displayBAREntries() throws MqsiReadBarException {
        
        Iterator iter = fBaf.filenames();
        
        while (iter.hasNext()) {
            
            String entry = iter.next().toString();
            if (entry.endsWith("cmf") || entry.endsWith("dictionary")  
                    || entry.endsWith("jar")  || entry.endsWith("xml") 
                    || entry.endsWith("xsl") || entry.endsWith("xslt")){
                
                BrokerArchiveEntry bae  = fBaf.getEntry(entry);
                displayEntry(entry);
                displayModificationTime(bae);
                try{
                    InputStream entryIS = new ByteArrayInputStream(bae.getFileContents());
                    if(entry.endsWith("jar")) {
                        displayJARKeywords(entryIS);                        
                    }else {
                        displayKeywords(entryIS);
                    }
                	
                } catch (Throwable e){
                	// no keywords found for this bar entry
                	// ignore
                }
            }
        }
        
    }
    
    private void displayFileName(String filename) {
        
        ConsoleWriter.out.println(fBarCmdLinePlugin.getString("Console.barFile.label") + filename);   //$NON-NLS-1$
        
    }
    
    private void displayEntry(String filename) {
        ConsoleWriter.out.println("\t\t" + fBarCmdLinePlugin.getString("Console.barEntry.label") + filename);   //$NON-NLS-1$   //$NON-NLS-2$
   }
    
    /**
     * A date of 0 is treated as unknown and prints the label alone. Otherwise the date and time
     * are formatted in the default locale's MEDIUM style, two spaces apart.
     */
    private void displayModificationTime (BrokerArchiveEntry bae) {
        long l = bae.getDate();
        if(l!=0){
            DateFormat dateformatter = DateFormat.getDateInstance (DateFormat.MEDIUM);
            DateFormat timeformatter = DateFormat.getTimeInstance(DateFormat.MEDIUM);
            Date d = new Date(l);
            ConsoleWriter.out.println("\t\t\t"+ fBarCmdLinePlugin.getString("Console.barEntryModificationTime.label") +  dateformatter.format(d) + "  " + timeformatter.format(d));   //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$

        } else {
            ConsoleWriter.out.println("\t\t\t"+ fBarCmdLinePlugin.getString("Console.barEntryModificationTime.label"));   //$NON-NLS-1$   //$NON-NLS-2$
        }
    }
    
    /**
     * KeywordSearchHelper.getKeywords reads the stream as UTF-8 lines and collects every $MQSI
     * keyword=value MQSI$ span. For example, a line containing $MQSI VERSION=1.2 MQSI$ prints
     * VERSION: 1.2 after three tabs. Any throwable stops this entry's keywords without a message.
     */
    private void displayKeywords (InputStream inStream) {
        
        try{
            Enumeration resultVector = KeywordSearchHelper.getKeywords(inStream);
            
            while (resultVector.hasMoreElements()) {
                KeywordValuePair kvPair = (KeywordValuePair)resultVector.nextElement();
                ConsoleWriter.out.println("\t\t\t"+kvPair.getKeyword() + STR_colon + kvPair.getValue());   //$NON-NLS-1$
            }
        } catch(Throwable e){
            // ignore
        }
    }
    
    private void displayJARKeywords (InputStream inStream) {
        InputStream pairs = BrokerArchiveUtil.getJARKeywordsFileContent(inStream);
        displayKeywords(pairs);
    }

}
