package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.editor.internal.ISystemTextEditorConstants;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A Default Profile for an editor to be used for editing unclassified
 * text files.
 * 
 */
public class SystemTextEditorProfileDefault implements ISystemTextEditorProfile, ISystemTextEditorConstants
{

	public static final String Copyright = "(C) Copyright Acme Corp. 2003  All Rights Reserved.";

	/**
	 * Return status from hasSequenceNumbers, unknown or error such as file not found,
	 */
	public static final int SEQUENCE_UNKNOWN = -1;
	/**
	 * Return status from hasSequenceNumbers, false
	 */
	public static final int SEQUENCE_FALSE = 0;
	/**
	 * Return status from hasSequenceNumbers, definitely true.
	 */
	public static final int SEQUENCE_TRUE = 1;
	
	/** Bitmask of compile message class */
	private long classBitMask;
	private String compileMessageClassName;
	public final static String DEFAULT_COMPILE_MESSAGE_CLASS_NAME = "CompileMessage";
	
	private boolean isModifiable = true;
	
		
	public SystemTextEditorProfileDefault()
	{
		super();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#doSave()
	 */
	public void doSave(LpexTextEditor editor, IProgressMonitor progressMonitor)
	{
        LpexView lpexView = editor.getLpexView();
		if (lpexView != null)
		{
			// Reparsing and redrawing follow the save; this profile writes nothing itself.
			lpexView.doDefaultCommand("parse");
			lpexView.doDefaultCommand("screenShow");	
		}
	}
	
	
	/**
	 * Hook for altering the context menu before it shows.
	 * This profile makes no changes.
	 */
	public void editorContextMenuAboutToShow(LpexTextEditor editr, IMenuManager menu)
	{
		;
	}    
	    
	// ---------------------
	// OVERRIDABLE METHODS
	// ---------------------
	       

	protected int hasSequenceNumbers(IFile file)
	{
		return fileHasSequenceNumbers(file);
	}
	
	    /**
	     * Checks if the file has sequence numbers in columns 1-6
	     * on each of its first lines, over 4 lines.
	     *
	     * @param file The file.
	     * @return Status if the file has sequence numbers, SEQUENCE_UNKNOWN if the file cannot be read.
	     */
	    public static int fileHasSequenceNumbers(IFile file)
	    {
	        InputStream in = null;
	        int result = SEQUENCE_UNKNOWN;
	        try {
		        in = file.getContents();
		        String charset = file.getCharset(true);
		        if (charset == null)
		        {
		        	// UTF-8 is used when the file reports no charset.
		        	charset = SystemEncodingUtil.ENCODING_UTF_8;
		        }
	        	result = hasSequenceNumbers(in, charset);
	        }
	        catch (Exception exc)
	        {
	        }
	        // The stream is closed even if the check failed, and a close failure does not change
	        // the result.
	        if (in != null)
	        {
	        	try {
					in.close();
				} catch (IOException e1) {
					// ignored.
				}
	        }
	        return result;
	    }

	    /**
	     * Checks if the data stream has sequence numbers in columns 1-6
	     * on each of its first lines, over 4 lines, reading it as UTF-8.
	     *
	     * @param inputStream The data input stream to test.
	     * @return Status if the file has sequence numbers.  Checked by reading the first six columns of first four lines.
	     */
	    public static int hasSequenceNumbers(InputStream inputStream) {
	    	return hasSequenceNumbers(inputStream, SystemEncodingUtil.ENCODING_UTF_8);
	    }
	    
	    
	    /**
	     * Checks if the data stream has sequence numbers in columns 1-6
	     * on each of its first lines, over 4 lines.
	     *
	     * @param inputStream The data input stream to test.
	     * @param encoding The charset encoding to use in exploring this stream. 
	     * @return Status if the file has sequence numbers.  Checked by reading the first six columns of first four lines.
	     */
	    public static int hasSequenceNumbers(InputStream inputStream, String encoding)
	    {
	        /*
	          The checker logic is as follows:

	             If we get a formatted non-null InputStreamReader, then,
	             If we get a formatted buffered reader that is non-null, then
	             Read four lines, flagging sequence numbers where appropriate, then return.
	         */

	        InputStreamReader isReader = null;
			try {
				isReader = new InputStreamReader(inputStream, encoding);
			} catch (UnsupportedEncodingException e) {
				RSEUIPlugin.logError("Error in hasSequenceNumbers", e);
				return SEQUENCE_UNKNOWN;
			}
	        if (isReader == null)
	        	return SEQUENCE_UNKNOWN;
	        
	        BufferedReader buffReader = new BufferedReader(isReader);
	        if (buffReader == null)
	        	return SEQUENCE_UNKNOWN;
	        

	        // Ok, lets read the next four lines for editor to check
	        String strLine = null;
	        int iValue = 0;
	        for (int i=0; i<4; i++) 
	        {
	            try {
	                  strLine = buffReader.readLine();
	            } catch (IOException e) {
	                   // A read error or end of file after at least one good line counts as having
	                   // sequence numbers; with no lines read at all, the status is unknown.
	                   return (i == 0) ? SEQUENCE_UNKNOWN : SEQUENCE_TRUE;
	            }
	            if (strLine == null) // reached end of file
	            	return (i == 0) ? SEQUENCE_UNKNOWN : SEQUENCE_TRUE;

	            // If length is less than six it has no sec numbers
	            int length = strLine.length();
	            // Any of the first four lines shorter than six characters rules out sequence
	            // numbers.
	            if (length < 6)
	            	return SEQUENCE_FALSE;
	            if (length > 6)
	            {
		            // Since length is greater than 6, the sequence columns can only continue on to column 12
	            	//    000001234567
		            // If chars not numeric, then cannot be sequence numbers
	            	int lastDateChar = 12;
	            	if (length < 12)
	            		lastDateChar = length;
	            	for (int j=6; j<lastDateChar; j++)
	            	{
	            		char c = strLine.charAt(j);
	            		if (!Character.isWhitespace(c) && !Character.isDigit(c))
	            			return SEQUENCE_FALSE;
	            	}
	            }
	            // Sec numbers exist, lets do minimal to check if there are real sequence numbers
	            strLine = strLine.substring(0, 6);
	            // Find the first non-zero character
	            int iNonZeroIndex = 0;
	            // Leading zeros are cut before decoding, because Integer.decode reads a leading
	            // "0" as octal; example: "000019" becomes "19", which decodes to 19.
	            for (int j=0; j<6; j++)
	            {
	            	if (strLine.charAt(j) != '0')
	            	{
	            		iNonZeroIndex = j;
	            		break;
	            	}
	            }
	            // If have leading zeros then truncate them
	            if (iNonZeroIndex > 0)
	            {
	            	strLine = strLine.substring(iNonZeroIndex);
	            }
	            try {
	            	// Anything that is not a number, such as "ABCDEF", makes the whole file count
	            	// as having no sequence numbers.
	            	iValue = Integer.decode(strLine).intValue();
	            }
	            catch (NumberFormatException exc)
	            {
	            	return SEQUENCE_FALSE;
	            }
	            // This rejects a negative sign, as in "-00012".
	            if (iValue < 0)
	            	return SEQUENCE_FALSE;
	            // All is ok, continue
	        }
	        return SEQUENCE_TRUE;
	    }

 
	/**
	 * Initialize this editor as an SEU.
	 */
	protected void initializeAsSEU(LpexView lpexView)
	{
		lpexView.doCommand("set updateProfile.baseProfile seu");
		// Sequence numbers occupy columns 1-6 and the default text columns 7-12, matching the
		// layout checked by hasSequenceNumbers.
		lpexView.doCommand("set sequenceNumbers 1 6 7 6");
		lpexView.doCommand("set sequenceNumbersFormat 999999");
		lpexView.doCommand("set maintainSequenceNumbers on");

		// Default sequence text is today's date as yyMMdd
        Date date = new Date();
        // The yyMMdd pattern gives six characters, filling the six-column text field; example: the
        // 5th of March 2024 gives "240305".
        SimpleDateFormat yyddd = new SimpleDateFormat("yyMMdd");
        String sDate = yyddd.format(date);
        lpexView.doCommand("set sequenceDefaultText "+sDate);
	}
	public long getCompileMessageClassBitMask() {
		return classBitMask;
	}
	public String getCompileMessageClassName() {
		return compileMessageClassName;
	}
	public void setCompileMessageClassName(String compileMessageClassName) {
		this.compileMessageClassName = compileMessageClassName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#getTitle()
	 */
	public String getTitle(LpexTextEditor editor)
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#getTitleToolTip()
	 */
	public String getTitleToolTip(LpexTextEditor editor)
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#initializeLpexView(com.ibm.lpex.alef.LpexTextEditor, com.ibm.lpex.core.LpexView)
	 */
	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView)
	{
        IEditorInput eInput = editor.getEditorInput();
        IFile eFile = null;
        if (eInput instanceof IStorageEditorInput) {									
			try {
				IStorage storage = ((IStorageEditorInput)eInput).getStorage();
				IPath path = storage.getFullPath();
				eFile = RSEUIPlugin.getWorkspaceRoot().getFile(path);
			} catch (Exception e) {
				// ignore
			}
        }
        else if (eInput instanceof org.eclipse.ui.part.FileEditorInput)
        { 
        	eFile = ((FileEditorInput)eInput).getFile();
        }
		if (eFile != null)
		{
	        SystemIFileProperties prop = new SystemIFileProperties(eFile);
	        IRemoteResourceProperties eProp = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(eFile);
	        // Profile set from stored file properties     
			int iSequenceNumbers = this.hasSequenceNumbers(eFile);
	        // If file has sequence numbers and is not marked as such, then mark it
	        if (iSequenceNumbers == SEQUENCE_TRUE && !eProp.getHasSequenceNumbers())
	        {
	        	prop.setHasSequenceNumbers(true);
	        }
	        // However, if file does NOT have sequence numbers but is marked as such, try to undo marking it
	        else if (iSequenceNumbers == SEQUENCE_FALSE && eProp.getHasSequenceNumbers())
	        {
	        	prop.setHasSequenceNumbers(false);
	        }
	        // Now, based on the property table, let's adjust this view
	        if (eProp.getHasSequenceNumbers())
	        	this.initializeAsSEU(lpexView);
			int iRecordLength = eProp.getRecordLength();
			// A record length of zero or less sets no text limit.
			if (iRecordLength > 0)
			{
				lpexView.doCommand("set save.textLimit "+Integer.toString(iRecordLength));
			}
			// Profile set from stored file properties
			String sourceEncoding = eProp.getEncoding();
			if (sourceEncoding != null && sourceEncoding.length() > 0)
			{
				lpexView.doCommand("set sourceEncoding "+sourceEncoding);
			}
		}              
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#isLocal()
	 */
	public boolean isLocal()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#performSaveAs(java.lang.String)
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFilename)
	{
		return performSaveAs(editor, progressMonitor);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#performSaveAs()
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor)
	{
        LpexView lpexView = editor.getLpexView();
        if (lpexView != null)
        {
        	lpexView.doDefaultCommand("parse");
        	lpexView.doDefaultCommand("screenShow");
        }
        return true;
        
	}
	
	public void setCompileMessageClassBitMask(long bitMask) {
		classBitMask = bitMask;
	}






/**
 * Perform editor updates that are required on each
 * of the following events.
 * <ul>
 *   <li> loading the file </li>
 *   <li> parsing the file </li>
 *   <li> saving the file </li>
 * </ul>
 *
 * @param editor The editor
 */
public void updateProfile(LpexTextEditor editor)
{
	LpexView lpexView = editor.getLpexView();
	updateProfile(editor, lpexView);
}

/* (non-Javadoc)
 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#updateProfile(com.ibm.lpex.core.LpexView)
 */
public void updateProfile(LpexTextEditor editr, LpexView lpexView) {
	LpexParser lpexParser = lpexView.parser();
	if (lpexParser == null)
	{
		return;
	}
  	// Update profile...	
    if (lpexParser instanceof ISystemTextEditorParser)
    {
    	((ISystemTextEditorParser)(lpexParser)).setLocal(this.isLocal());
    }
    // Update profile..Update class bitmask        
    // May be home-grown message label class or Alef runtime class.
    if (compileMessageClassName == null)
    	compileMessageClassName = DEFAULT_COMPILE_MESSAGE_CLASS_NAME;

	// The registered bitmask depends on the class name, so setCompileMessageClassName takes effect
	// only at the next updateProfile.
	setCompileMessageClassBitMask(lpexView.registerClass(compileMessageClassName));
}

/* (non-Javadoc)
 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#resetMarkers()
 */
public void resetMarkers(LpexTextEditor editor)
{
}

/* (non-Javadoc)
 * @see com.ibm.etools.systems.editor.ISystemTextEditorProfile#isEditorInputIncludedInContextMenu()
 */
public boolean isEditorInputIncludedInContextMenu()
{
	return false;
}
public IAction getBreakpointRulerAction(LpexTextEditor editon)
{
	return null;
}
public void createDebugRulerActions(LpexTextEditor editon, IVerticalRuler verticalRuler)
{
	;
}
public void createDebugMenuActions(LpexTextEditor editon)
{
	;
}
public void addDebugEditorMenuActions(IMenuManager menu, boolean goToDisassembly, int select)
{
	;
}
public void addDebugEditorRulerActions(IMenuManager menu, boolean goToDisassembly, int select)
{
	;	
}
public boolean isTargetDebuggable(IDebugTarget dbgtarget)
{
	return false;
}	
public IAnnotationModel getDebuggerMarkerAnnotationModel(IResource resource, IEditorInput input)
{
	return null;
}
public boolean isUniqueContextMenuManagerRequired()
{
	return false;
}
public MenuManager createContextMenuManager(String id, String genericMenuId)
{
	return null;
}
public boolean isModifiable() {
	return isModifiable;
}
public void setModifiable(boolean b) {
	isModifiable = b;
}

}
