package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;


public class DDSLogGenerator
{	
	private final static String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved");  //$NON-NLS-1$
    private BufferedReader eventFileBufferedReader = null; 
    private File xmlLogFile = null;
    private File eventFile = null;
    private boolean xmlFileExist = false;
    private BufferedReader xmlFileBufferedReader = null;
    private Vector members = null;
    private Vector files = null;
    private String projectName = null;
    private DDSLogNodeElement xmlRoot = null;  //parent of log elements
    
    private Vector deletedDDS; // contains only deleted DDS, may be null
	private Document doc;
	private DOMParser parser;
  
  /**
   * These counters are static and are never reset here, so they are shared across generators in
   * one JVM.
   */
  static int numCompileErrorMsgs = 0;
  static int numCompileInfoMsgs = 0;
  static int numCompileSevereMsgs = 0;
  static int numCompileTerminalMsgs = 0; 
  static int numCompileWarnMsgs = 0;
  static int numConvertErrorMsgs = 0;
  static int numConvertInfoMsgs = 0;
  static int numConvertSevereMsgs = 0;
  static int numConvertTerminalMsgs = 0;
  static int numConvertWarnMsgs = 0;
  static int numFailedDSPFs = 0;
  static int numFailedRecords = 0;
  static int numRecords = 0;
    
	private static String newLineChar = null;
	private FileOutputStream xmlFileStream = null;

  /**
   * Empty Constructor
   */
	public DDSLogGenerator(){
		super(); 
	}
	
  /** 
   * DDSLogGenerator constructor
   * @param eventFileObject File object pointing to CW log file from conversion
   * @param whProjectName WebFacing project name
   * @param homeDir WDT_HOME directory
   * @param projLogDir Logs directory for the current project.
   * @param vDDS deleted DDS files to drop from the log, may be null
   */
	public DDSLogGenerator(File eventFileObject, String whProjectName, String homeDir, String projLogDir, Vector vDDS)
	{
		super();
        deletedDDS = vDDS;
        eventFile = eventFileObject;
        xmlLogFile = new File(projLogDir + "webfacinglog.xml"); //$NON-NLS-1$
        // The existence check comes before createNewFile. A log created here is empty, so it is
        // not parsed later.
        xmlFileExist = xmlLogFile.exists();
        try
        {
            if (xmlFileExist == false)
            {
                  xmlLogFile.createNewFile();
            }
        }
        catch (IOException e)
        {
	        WFTrace.logError("DDSLogGenerator.DDSLogGenerator(0)", e); //$NON-NLS-1$
        }
        try 
        {
            if (eventFileObject != null)
               eventFileBufferedReader =  new BufferedReader(new InputStreamReader(new FileInputStream(eventFileObject)));
        }
        
        catch (IOException e){
        } 
        try
        {
           xmlFileBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(xmlLogFile), "UTF8"));  //$NON-NLS-1$
        }
        catch (IOException e2){
	        WFTrace.logError("DDSLogGenerator.DDSLogGenerator(2)", e2); //$NON-NLS-1$
        }
        xmlRoot = new DDSLogNodeElement();
        members = new Vector(10, 10);
        files = new Vector(10, 10);
        projectName = whProjectName;
        // This sets a static field, so the last constructor called decides the home directory for
        // all instances.
        DDSLogNodeMessage.WDT_HOME = homeDir;
	}

  /** 
   * Creates a XML structure associated the given xmlRoot
   */
	private void createXMLStructure()
	{
        // Create the top-level "Problems" node
		Enumeration en = null;
        DDSLogNodeAttribute[] attributes = new DDSLogNodeAttribute[1];
        attributes[0] = new DDSLogNodeAttribute();
        attributes[0].name = "projectName"; //$NON-NLS-1$
        attributes[0].value = projectName;  
        // The Problems root is set up only after parsing and merging, because the File children
        // come from files.
        xmlRoot.setElement("Problems", attributes, null); //$NON-NLS-1$
		DDSLogNodeElement xmlElement = null;
        DDSLogNodeAS400File file = null;

        //Create the TranslationData branch
        xmlElement = xmlRoot.addChild();
        xmlElement.setElement("TranslationData", null, null); //$NON-NLS-1$
        xmlElement.addChild().setElement("Title", null, "Conversion Report for Project: ");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("image1", null, "First Image"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("image2", null, "Second Image"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("image1Meaning", null, "Compile Status"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("image2Meaning", null, "Conversion Status"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("headingForImages", null, "Meaning of Images:"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("checkMark", null, "Successful"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("exclamationMark", null, "May or may not be successful"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("xMark", null, "Failure, see messages"); //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("questionMark", null, "No conversion and no compile messages (for conversion status only)"); //$NON-NLS-1$ //$NON-NLS-2$
		xmlElement.addChild().setElement("Record", null, "Record:");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("Member", null, "Member: ");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("LoadedAt", null, "Loaded at:");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("ConvertedAt", null, "Converted at:");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("ConMsgID", null, "Conversion MessageID");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("LineNum", null, "Line Number");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("Sev", null, "Severity");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("FstLvlHlp", null, "First Level Help");  //$NON-NLS-1$ //$NON-NLS-2$
        xmlElement.addChild().setElement("ComMsgID", null, "Compile MessageID");  //$NON-NLS-1$ //$NON-NLS-2$

        //Create the File branches 
		en = files.elements();
        while (en.hasMoreElements())
        {
            file = (DDSLogNodeAS400File)en.nextElement();
            xmlElement = xmlRoot.addChild();
            file.setXmlRoot(xmlElement);
            file.createXMLStructure();
        } 
    }

    private void removeDDS() {
        if (deletedDDS == null) {
            return;
        }
        if (deletedDDS.size() == 0) {
            return;
        }
        for (int i = 0; i < deletedDDS.size(); i++) {
            IDDSFile ddsFile = (IDDSFile)deletedDDS.elementAt(i);
            // Paths have the form "<server>library/file", so a suffix that starts with ">" matches
            // the library and file of any server.
            String ddsFilePath = ">" + ddsFile.getLibraryName() + "/" + ddsFile.getSrcpfName(); //$NON-NLS-1$ //$NON-NLS-2$
            for (int k = 0; k < files.size(); k++) {
                DDSLogNodeAS400File lF = (DDSLogNodeAS400File)files.elementAt(k);
                if (lF.getFilePath().endsWith(ddsFilePath)) {
                    Vector vM = lF.getMembers();
                    for (int m = 0; m < vM.size(); m++) {
                        DDSLogNodeMember lM = (DDSLogNodeMember)vM.elementAt(m);
                        if (lM.getMemberName().equalsIgnoreCase(ddsFile.getMemberName())) {
                            vM.removeElementAt(m);
                            // Setting m to the size ends the loop after the first member that
                            // matches, ignoring case. Other members with the same name in that
                            // file are kept.
                            m = vM.size();
                        }
                    }
                    if (vM.size() > 0) {
                        // leave everything alone
                    }
                    else {
                        // A file left with no members is removed. Setting k to the size then stops
                        // the search, so only the first file whose path ends with ">library/srcpf"
                        // is affected for each deleted DDS.
                        files.removeElementAt(k);
                        k = files.size(); // break out of loop
                    }
                }
            }
        }
    }   // end removeDDS method

	public void generateXMLFile() throws IOException
	{
        if (eventFile != null) {
            parseEventFile();
            reorganizeMembersIntoFiles();
        }
        if (xmlFileExist)
        {
            try
            {
	            // When the log already exists, its File and Member elements are merged into files
	            // before the XML is rewritten. As a result, members from the event file and from
	            // earlier runs both appear.
	            modifyInternalStructure();
            }
            catch (Throwable e)
            {
            	e.printStackTrace(System.out);
	            WFTrace.logWarning("DDSLogGenerator.generateXMLFile() - failed to modify"); //$NON-NLS-1$
            	// If the old log cannot be read, it is truncated and reopened, and the report is
            	// rebuilt from the event file alone.
            	xmlFileExist = false;
            	xmlFileBufferedReader.close();
            	xmlLogFile.delete();
            	xmlLogFile.createNewFile();
            	xmlFileBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(xmlLogFile), "UTF8"));  //$NON-NLS-1$
            }
        }
        if (deletedDDS != null) {
            // This must run after both the event file and the old XML are merged, and before
            // createXMLStructure, so that deleted members are absent from the rewritten file.
            removeDDS(); //remove all deleted ddss from the xml before regenerate it
        }
        createXMLStructure();
        try
        {
             // Opening the stream truncates the log that was read above, so it must come after
             // modifyInternalStructure. If the open fails, xmlFileStream stays null and is still
             // passed to write.
             xmlFileStream = new FileOutputStream(xmlLogFile);
             generateXMLFileHeader(xmlFileStream);
        }
        catch ( IOException e)
        {
	        WFTrace.logError("DDSLogGenerator.generateXMLFile(0)", e); //$NON-NLS-1$
        }

        xmlRoot.write(xmlFileStream, 0); 

        try
        {
             xmlFileStream.close();
        }
        catch ( IOException e)
        {
	        WFTrace.logError("DDSLogGenerator.generateXMLFile(1)", e); //$NON-NLS-1$
        }
    }
    
    public void generateXMLFileHeader(FileOutputStream xmlFileStream) 
    {
        try
        {
           String tmp = "<?xml version='1.0' encoding='UTF-8'?>"; //$NON-NLS-1$
           xmlFileStream.write(tmp.getBytes());
           xmlFileStream.write(newLineChar().getBytes());
        }
        catch ( IOException e)
        {
	        WFTrace.logError("DDSLogGenerator.generateXMLFileHeader()", e); //$NON-NLS-1$
        }
    }

	/**
	 * Parses the event file passed in the constructor of this object
	 * and finds all the DDS Members and all the messages associated with
	 * those DDS Members.  
	 * Sets the DDSLogNodeMember members[] and their messages.
	 */
	public void parseEventFile()
	{
	    String line = null;
	    String path = null;
	    DDSLogNodeMember member = null;
	    DDSLogNodeRecordMessages previousRecord = null;
	    DDSLogNodeMessage m = null;
	    int fromRow = 0;
		StringTokenizer st = null;
		Enumeration en = null;
      boolean inLoad = true;//beginning of event file is load.
		boolean validMessage = true;
		try
		{
			line = eventFileBufferedReader.readLine();
		}
		catch(IOException e){
			WFTrace.logError("DDSLogGenerator.parseEventFile(0)", e); //$NON-NLS-1$
		}
		while (line != null)
		{
						
			// CASE 1: We have found a new DDS member
			// initialize out local vars to the new member        
			if (line.startsWith("TIMESTAMP"))  //$NON-NLS-1$
			{
				fromRow = 0;
				String heading = new String(line);
                try
                {
                    line = eventFileBufferedReader.readLine();
                    heading = new String(heading + "\t" + line);  //$NON-NLS-1$
                    member = new DDSLogNodeMember();
					members.add(member);
					member.setHeading(heading);
				}
                catch(IOException e){
					WFTrace.logError("DDSLogGenerator.parseEventFile(1)", e); //$NON-NLS-1$
				}
			}
            
			// CASE 2: line has the file id:  
			// <serverName>library/srcpname
			else if ( line.startsWith("FILEID")) //$NON-NLS-1$
				member.parseFILEID(line);
			
			
            // CASE 3:  
			// Line refers to a DDS record or file member    
			else if (line.indexOf(DDSLogNodeMessage.DDS_DUMMY_ID) != -1) {
				// We have found a new DDS record
				if (line.indexOf(DDSLogNodeMessage.RECORD_SEPARATOR) != -1) {
					st = new StringTokenizer(line);
					// skip the four leading tokens
					st.nextToken();
					st.nextToken();
					st.nextToken();
					st.nextToken();
					// The Record Start message includes not only the line# at the start of 
					// the record, but also the line# of the record which follows it.
					// This is all the information the translator was able to provide, 
					// so we need to pull both line numbers out of that message.
					if (fromRow != 0) { // This will be the first line of the next record
						// Every record-start line after the first ends the previous record one
						// line before this record's first line. For example, records starting at
						// rows 12 and 30 give the first record a toRow of 29. The last record of a
						// member never gets a toRow from here.
						fromRow = new Integer(st.nextToken()).intValue(); // ignore toRow
						previousRecord.setToRow(fromRow - 1); // Now we may nail down the 
                                // toRow of the previous record.
					}
					else {
						// This was the first record; no previous record to be updated yet. 
						// But fromRow will now hold the first line# of the first record.
						fromRow = new Integer(st.nextToken()).intValue(); 
					}
					// The last thing on the line is the record name.
					String recordName = line.substring(
							line.indexOf(DDSLogNodeMessage.RECORD_SEPARATOR) + 4,
									line.length() - 1);

					// previousRecord stays tied to the current member, and fromRow is reset to 0
					// on each TIMESTAMP line. Because of that reset, a member's first record never
					// closes the previous member's last record.
					previousRecord = member.addRecord(recordName, fromRow);
				}
				else if (line.indexOf(DDSLogNodeMessage.MEMBER_SEPARATOR) != -1) {
				   path = line.substring(
						line.indexOf(DDSLogNodeMessage.MEMBER_SEPARATOR) + 3,
								line.length() - 1);
					member.parsePathName(path);
				}
			} //end-if, case 3

            try { line = eventFileBufferedReader.readLine();}
			catch(IOException e){
				WFTrace.logError("DDSLogGenerator.parseEventFile(2)", e); //$NON-NLS-1$
			}            
		} //end-while, end of event file

        try
        {
            eventFileBufferedReader.close();
            eventFileBufferedReader = null;
            // The event file is reopened so the second pass reads it from the first line again.
            // Both passes stop at the first null readLine, so an empty file creates no members.
            eventFileBufferedReader =  new BufferedReader(new InputStreamReader(new FileInputStream(eventFile)));
            //Need to read one line to get into the loop
            line = eventFileBufferedReader.readLine(); 
        }
        catch (IOException e){
        	
			WFTrace.logError("DDSLogGenerator.parseEventFile(3)", e); //$NON-NLS-1$
        } 

        // Second pass of event file
        en = members.elements();
        while (line != null)
        {
            // Look for new DDS member
            if (line.startsWith("TIMESTAMP")) //$NON-NLS-1$
            {
                // The second pass relies on the first pass having added exactly one member per
                // TIMESTAMP line, in file order. It must therefore run before
                // reorganizeMembersIntoFiles, which empties members. Otherwise nextElement runs
                // past the end.
                member = (DDSLogNodeMember)en.nextElement();
                inLoad = true;
            }					
            // Look for start of a : list of record
            if (line.indexOf(DDSLogNodeMessage.DDS_DUMMY_ID) != -1)
                inLoad = false;
            
            // Found a message
            if (line.startsWith("ERROR") && line.indexOf(DDSLogNodeMessage.DDS_DUMMY_ID) == -1)   //$NON-NLS-1$
            {
                // found the list of records dummy msg
                if (line.indexOf(DDSLogNodeMessage.DDX_DUMMY_ID) != -1)
                {
                  // The record list is taken from RECORD_SEPARATOR plus three characters to the
                  // end of the line, trimmed. The record name in the first pass uses an offset of
                  // four and drops the last character.
                  member.setRecordConverted(line.substring(line.indexOf(DDSLogNodeMessage.RECORD_SEPARATOR) + 3,
                                                           line.length()).trim());
                }
                // Found a real message
                else
                {
                    m = new DDSLogNodeMessage();
                    validMessage = m.parseERROR(line);
                    if (validMessage)
                    {
                        if (inLoad)
                          m.setType("load"); //$NON-NLS-1$
                        else
                          m.setType("conversion"); //$NON-NLS-1$
                        member.addMessage(m);
                    }
                }
                            
            }
            
            try { line = eventFileBufferedReader.readLine();}
            catch(IOException e){
				WFTrace.logError("DDSLogGenerator.parseEventFile(4)", e); //$NON-NLS-1$
			}            
        } //end-while, second pass, end of event file   

		try
		{
			eventFileBufferedReader.close();
			eventFileBufferedReader = null;
		}
		catch(Exception e){
				WFTrace.logError("DDSLogGenerator.parseEventFile(5)", e); //$NON-NLS-1$
			}
	}
   
	public void printFiles()
	{
		DDSLogNodeAS400File file = null;
        Enumeration en = files.elements();

        while (en.hasMoreElements())
			{
				file = (DDSLogNodeAS400File)en.nextElement();
				file.printFile();             
            }
	}

	public void reorganizeMembersIntoFiles()
	{
        String path = null;
        Enumeration enum1 = null;
        Enumeration enum2 = null;
        DDSLogNodeMember member = null;
        DDSLogNodeAS400File file = null;
        boolean fileFound = false;
        // Members are moved one at a time into the file with the same path, and a file is created
        // when none matches. The files keep first-seen order.
        while (members.size() > 0)
        {
            member = (DDSLogNodeMember)members.elementAt(0);
            members.removeElementAt(0);
            path = member.getFilePath();
            enum1 = files.elements();
            fileFound = false;
            while (enum1.hasMoreElements() && !fileFound)
            {
                file = (DDSLogNodeAS400File)enum1.nextElement();
                // found a match
                if (file.getFilePath().equals(path))
                {
                    file.addMember(member);
                    fileFound = true;
                }
            }
            // fileFound alone decides this, because an empty files vector leaves fileFound false.
            if (files.size() == 0 || !fileFound)
            {
                file = new DDSLogNodeAS400File();
                file.setFilePath(path);
                file.addMember(member);
                files.add(file);
            }
        }
		// Go through the AS400 Files and set the error level for the file
		enum2 = files.elements();
        while (enum2.hasMoreElements())
        {
            file = (DDSLogNodeAS400File)enum2.nextElement();
            file.setErrorLevel();
        }
        // Members is set to null after the move. A second call, or a call to parseEventFile, on
        // this instance would then fail.
        members = null;
    }

    private DDSLogNodeAS400File addFile(Node file)
    {
		NamedNodeMap attributes = null;
        Enumeration en = files.elements();
        DDSLogNodeAS400File logFile = null;
        String serverName = null;
        String libraryName = null;
        String fileName = null;
        String path = null;
        boolean fileFound = false;
        int rightBracket = 0;

        // Get the attributes node map
        attributes = file.getAttributes();
        // get the attributes from node map
        serverName = attributes.getNamedItem("serverName").getNodeValue(); //$NON-NLS-1$
		// Strip the leading character and everything from the first > on.
		rightBracket = serverName.indexOf(">");  //$NON-NLS-1$
		// This takes the text between the first character and the first ">". For example, "<SYS1>"
		// gives "SYS1". A value with no ">" throws.
		serverName = serverName.substring(1, rightBracket);

		libraryName = attributes.getNamedItem("libraryName").getNodeValue(); //$NON-NLS-1$
        fileName = attributes.getNamedItem("fileName").getNodeValue(); //$NON-NLS-1$
        // The path is rebuilt in the same "<server>library/file" form that members carry, so
        // equals can match files that already exist.
        path = "<" + serverName + ">" + libraryName + "/" + fileName; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Find the AS400File that matches the string in the FILE xml
        while (en.hasMoreElements() && !fileFound)
        {
            logFile = (DDSLogNodeAS400File)en.nextElement();
            if (path.equals(logFile.getFilePath()))
                fileFound = true;
        }
        if (fileFound)
            return logFile;
        // could not find the AS400File in the DDSLog, so add a new one
        logFile = new DDSLogNodeAS400File();
        logFile.setFilePath(path);
        files.add(logFile);
        return logFile;
    }
        
    private void modifyInternalStructure() throws IOException, SAXException{
        //local definitions
        DDSLogNodeAS400File logFile = null;
        Enumeration en = null;
        NodeList memberNodeList = null;
       	Node file = null;
        Node mem = null;
        //Set the Xerces parser
          parser = new DOMParser();
          // do not resolve external entities
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
          parser.parse(xmlLogFile.getAbsolutePath());
          doc = parser.getDocument();
        //Get the list of Files
        NodeList fileNodeList = doc.getElementsByTagName("File"); //$NON-NLS-1$
        int length = fileNodeList.getLength();
           
        for(int i = 0; i < length; i++){
        // Get the AS400File Node
	        file = fileNodeList.item(i);
          logFile = addFile(file);
          memberNodeList = file.getChildNodes();
          //iterate through the member nodes
          for ( int j = 0; j < memberNodeList.getLength(); j++){
            mem = memberNodeList.item(j);
            if (mem.getNodeName().equals("Member")) //$NON-NLS-1$
			    	    logFile.addMember(mem);
		      }
        }

        // Now, all the members have been set in the xmlfile, go through the files and set
        // the errorLevel.
        en = files.elements();
        while (en.hasMoreElements())
        {
            logFile = (DDSLogNodeAS400File)en.nextElement();
            logFile.setErrorLevel();
        }
   }
    
    public static String newLineChar() {
        if (newLineChar == null) {
            // The line separator is read once inside doPrivileged and then cached. Concurrent
            // first calls may each look it up, which gives the same value.
            newLineChar = (String) AccessController.doPrivileged(new java.security.PrivilegedAction() { public Object run() { return System.getProperty("line.separator"); } }); //$NON-NLS-1$
        }
        return newLineChar;
    }
    
    
    public static void main(String args[])
    {
    	try
    	{
	    	// Arguments must come with spaces already replaced by "_0020". removeBlanks only
	    	// changes actual spaces, and fewer than four arguments throws.
	    	File eventFileObject = new File(removeBlanks(args[0]));
	      String projectName = removeBlanks(args[1]);
	    	String homeDir = removeBlanks(args[2]);
	    	String logDir = removeBlanks(args[3]);
		    DDSLogGenerator logGen = new DDSLogGenerator(eventFileObject, projectName, 
		    												homeDir, logDir, null);	
			logGen.generateXMLFile();
    	}
    	catch( Throwable e )
    	{
    		e.printStackTrace( System.out );
    	}
    }

    /**
     * Every space becomes "_0020". For example, "a b" gives "a_0020b". restoreBlanks reverses
     * this, but it also turns any "_0020" that was already in the input into a space.
     */
    public static String removeBlanks(String str)
    {
      int blankLocation = 0;
      StringBuffer buffer = new StringBuffer(str);


     while(true)
     {
        blankLocation = buffer.toString().indexOf(" "); //$NON-NLS-1$
        if(blankLocation < 0) break;
        buffer = buffer.replace(blankLocation, blankLocation+1, "_0020"); //$NON-NLS-1$
     }

      return buffer.toString();
    }

    public static String restoreBlanks(String str)
    {
      int blankLocation = 0;
      StringBuffer buffer= new StringBuffer(str);

     while(true)
     {
        blankLocation = buffer.toString().indexOf("_0020"); //$NON-NLS-1$
        if(blankLocation < 0) break;
        // The replacement is five characters long, which is the length of "_0020".
        buffer = buffer.replace(blankLocation, blankLocation+5, " "); //$NON-NLS-1$
     }

      return buffer.toString();
    }


}
