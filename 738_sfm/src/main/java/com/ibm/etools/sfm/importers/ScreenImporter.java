package com.ibm.etools.sfm.importers;

import com.ibm.eNetwork.xml.xmlDBCS;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.UUID;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.hats.common.SFMHostScreen;
import com.ibm.hats.common.SFMHostScreenDocHandler;
import com.ibm.hats.common.SFMHostScreenField;
import com.ibm.hats.common.SFMHostScreenFieldList;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * This class is responsible for reading the input of the hsc file,
 * convert it into an internal appropriate format to utilize 
 * the recognition functionality and building an xmlScreen from it.
 */
public class ScreenImporter {
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * All state is held in static fields, so one import at a time; each call overwrites the values
	 * left by the previous one.
	 */
	private static String hscFullFileName = null; //full file name of the .hsc file
	private static String hscFileName = null; //used as name for the xmlScreen & Namespace
	private static String mxsdFileNameWithExt = null; //takes the file name of the .hsc file +.mxsd
	private static SFMHostScreen hostScreen = null;
	private static IFile screenFile = null;
	private static String uuid = null;

	public static xmlScreen loadAndConvertHSCFile (File hscFile, IProject schemaProject) throws CoreException,IOException {
		hscFullFileName=hscFile.getCanonicalPath();
		String hscFileExt=null;
		xmlScreen myXmlScreen=null;
		// The extension is taken only when the last dot falls after the last separator, so a dot
		// in a folder name is ignored; a name with no extension yields null and the method returns
		// null.
		if ((hscFullFileName.indexOf(".")>=0) && //$NON-NLS-1$
			(hscFullFileName.lastIndexOf(".") > hscFullFileName.lastIndexOf(File.separator))) //$NON-NLS-1$
		hscFileExt = hscFullFileName.substring(hscFullFileName.lastIndexOf(".")+1); //$NON-NLS-1$
		if (hscFileExt!=null){
			hostScreen = SFMHostScreenDocHandler.createHostScreenFromSystemFile(hscFullFileName);
			if (hostScreen!= null){
				// Name without folder or extension, e.g. "C:\s\logon.hsc" gives "logon"; it
				// becomes the screen name, namespace prefix and schema file base.
				hscFileName=hscFullFileName.substring(hscFullFileName.lastIndexOf(File.separator)+1,hscFullFileName.lastIndexOf("."));	 //$NON-NLS-1$
				mxsdFileNameWithExt = new StringBuffer().append(hscFileName).append(".mxsd").toString(); //$NON-NLS-1$
				// Reads the static hostScreen and mxsdFileNameWithExt set just above, so those two
				// assignments must come first.
				myXmlScreen=createxmlScreenFromHostScreen(hscFileName,schemaProject); 
			}
		}
		return myXmlScreen;
	}
	
	/**
	 * To create an xmlScreen based on the loaded host screen from scratch.
	 */
	public static xmlScreen createxmlScreenFromHostScreen (String name, IProject schemaProject) {
		// Cleared first so getScreenFile returns null if building the screen fails partway.
		screenFile = null;		//initialization
		// Buffer sized for a 24x80 screen (24*80 = 1920); field text beyond this is not read.
		int maxTextNum = 1920; //24x80 screen 
		int returnTextLength = 0; //text pane for each field
		char[] returnText = new char[maxTextNum]; //initial empty text pane that will be filled at each time we add a field
		
		xmlScreen screen = new xmlScreen();
		screen.setName(name);
		screen.setNamespace(new StringBuffer().append(name).append("ns").toString()); //$NON-NLS-1$
		screen.setResourceURI(new StringBuffer().append(name).append(".mxsd").toString()); //$NON-NLS-1$
		screen.setCodePage(String.valueOf(hostScreen.GetCodePage()));
		screen.setCursorPosition(hostScreen.getCursorPos());
		
		ScreenDimension dim = new ScreenDimension();
		dim.setRows(hostScreen.GetSizeRows());
		dim.setColumns(hostScreen.GetSizeCols());
		screen.setDimensions(dim);
		
		Vector fields = screen.getContent();
		// Content is cleared so only fields from the current host screen are listed.
		fields.removeAllElements();

		SFMHostScreenFieldList fieldList = null;
		fieldList = hostScreen.getFieldList();
		// Falls back to building a field list from the host screen when none is attached.
		if (fieldList==null)
			fieldList = new SFMHostScreenFieldList(hostScreen);
		SFMHostScreenField hostField = fieldList.GetFirstField();
		while (hostField!=null){
			// Create the field
			xmlField field = new xmlField();
			field.put("StartPosition",new Integer(hostField.GetStart()).toString()); //$NON-NLS-1$
			field.put("Length",new Integer(hostField.GetLength()).toString()); //$NON-NLS-1$
			field.put("Protected",new Boolean(hostField.IsProtected()).toString()); //$NON-NLS-1$
			field.put("Numeric",new Boolean(hostField.IsNumeric()).toString()); //$NON-NLS-1$
			field.put("HighIntensity",new Boolean(hostField.IsHighIntensity()).toString()); //$NON-NLS-1$
			field.put("Hidden",new Boolean(!hostField.IsDisplay()).toString()); //$NON-NLS-1$
			field.put("Modified", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			field.put("Reset", "false"); //just default value //$NON-NLS-1$ //$NON-NLS-2$
			// Reset per field so a failed read leaves the field without a Text entry rather than
			// reusing the previous field's length.
			returnTextLength = 0;
			try {
				returnTextLength=hostField.GetString(returnText,maxTextNum);
			} catch (Exception e){
				System.err.println("error get field text plane"); //$NON-NLS-1$
			}
			// The shared buffer is reused, so only the first returnTextLength chars belong to this
			// field.
			if (returnTextLength!=0) {
				StringBuffer sbrefix = new StringBuffer(new String(returnText,0,returnTextLength));
				// replace NUL characters with blanks
				for (int i=0; i < returnTextLength; i++) {
					if (sbrefix.charAt(i) == 0) {
						sbrefix.setCharAt(i, ' ');
					}
				}
				field.put("Text", xmlDBCS.ReplaceSOSI(sbrefix.toString())); //$NON-NLS-1$
			}
			fields.addElement(field);
			hostField = fieldList.GetNextField(hostField);
		}

		Object sdList=null;
		// Counted after the loop so the "fields" descriptor matches the number of elements just
		// added.
		int size = screen.getContent().size();
		TerminalScreenDesc descriptor = new TerminalScreenDesc();
		descriptor.SetName(screen.getName());
		TerminalSDFields descField = new TerminalSDFields(); // "fields" descriptor
		descField.SetNum(size);
		descriptor.AddDescriptor(descField);
		TerminalSDInputFields descInputFields = new TerminalSDInputFields();
		descInputFields.SetNum(screen.getInputFields());
		descriptor.AddDescriptor(descInputFields);
		TerminalSDFieldsChecksum descFieldsChecksum = new TerminalSDFieldsChecksum();
		descFieldsChecksum.SetValue(screen.getFieldsChecksum());
		descriptor.AddDescriptor(descFieldsChecksum);
		
		IPath schemaFilePath =  URINameingServiceUtil.getPathFromNamespaceURI(screen.getNamespaceURI());
		
		IFolder schemaFolder = schemaProject.getFolder("Schema"); //$NON-NLS-1$
		
		// Path is "<Schema folder name>/<namespace path>/<name>.mxsd", relative to the project.
		screenFile = schemaProject.getFile(new StringBuffer()
				.append(schemaFolder.getFullPath().lastSegment())
				.append(System.getProperty("file.separator")) //$NON-NLS-1$
				.append(schemaFilePath.append(mxsdFileNameWithExt))
				.toString());
		
		descriptor.setFile(screenFile);
		// A fresh UUID per call; it is kept in a static field as well as on the descriptor.
		uuid = new UUID().toString();
		descriptor.setUUID(uuid);
		descriptor.setScreen(screen);		
		
		screen.addDescriptor(descriptor);
		return screen;
	}

	/**
	 * @param fileNameWithExt The mxsdFileNameWithExt to set.
	 */
	public static void setFileNameWithExt(String fileNameWithExt) {
		// Changes the .mxsd name that createxmlScreenFromHostScreen uses for the next screen file
		// path.
		mxsdFileNameWithExt = fileNameWithExt;
	}
	
	public static String getFileNameWithExt(){
		return mxsdFileNameWithExt;
	}

	/**
	 * Returns the screenFile.
	 * @return IFile
	 */
	public static IFile getScreenFile() {
		return screenFile;
	}

}
