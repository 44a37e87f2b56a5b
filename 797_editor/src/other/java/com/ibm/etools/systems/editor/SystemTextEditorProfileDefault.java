package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.clientserver.SystemEncodingUtil;
import com.ibm.etools.systems.core.resources.ISystemTextEditorConstants;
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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A "Text Editor Default Profile" acts as a wrapper around default
 * LPEX functions.  When creating a profile, if you need to modify the default
 * behavior of any of these functions, override those functions.
 * 
 */
public class SystemTextEditorProfileDefault implements ISystemTextEditorProfile, ISystemTextEditorConstants {
    
    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Tri-state result of the sequence-number check; UNKNOWN means reading failed or the file was
     * empty.
     */
    public static final int SEQUENCE_UNKNOWN = -1;
    public static final int SEQUENCE_FALSE = 0;
    public static final int SEQUENCE_TRUE = 1;
    
    /**
     * Holds the value returned by LPEX when registering the "CompileMessage" class. It stays 0
     * until initializeAsSEU runs.
     */
    private long classBitMask;
    
    
    /**
     * Constructor for the default text editor profile.    
     */
    public SystemTextEditorProfileDefault(){
        super();
    }

	/**
     * Called before the document is saved.  
     * @param editor The editor of the document being saved.
     * @param monitor The progress monitor being used to save the document.   
     */
    public void doSave(LpexTextEditor editor, IProgressMonitor monitor) 
    {     
    	
    	LpexView lpexView = editor.getLpexView();
    	if (lpexView != null) {
    		// The document is re-parsed and the screen refreshed before the save proceeds.
    		lpexView.doDefaultCommand("parse");  //$NON-NLS-1$
    		lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
    	}
    }
    public void editorContextMenuAboutToShow(LpexTextEditor lpexEditor, IMenuManager menu){
    }
    
    protected int hasSequenceNumbers(IFile ifile) {
   		return fileHasSequenceNumbers(ifile);
    }
    
    /**
     * Sees if an IFile has sequence numbers in columns 1 through 6.
     * The check is done by looking at the first 4 lines of the file (up to column 6).
     * This function guesses that a line has sequence numbers ONLY if
     * the value in the first 6 columns decodes to an int equal to or greater than zero.
     * @return SEQUENCE_FALSE or SEQUENCE_TRUE or SEQUENCE_UNKNOWN (error has prevented a clear conclusion).
     */
    public static int fileHasSequenceNumbers(IFile fileHandle) {
    	InputStream inStream = null;
    	int result = SEQUENCE_UNKNOWN;

   		try {
   			
   			inStream = fileHandle.getContents();
   			// false asks for the file's own charset without inheriting from the parent; when none
   			// is set, UTF-8 is assumed.
   			String encoding = fileHandle.getCharset(false);
   			if (encoding==null)
   			  encoding = SystemEncodingUtil.ENCODING_UTF_8;
			result = hasSequenceNumbers(inStream,encoding);
   		}
		catch(Exception exc) {
		}

		// The stream is closed here even when detection failed, with close errors ignored.
		if (inStream!=null)
		  try {inStream.close();} catch (IOException exc) {}

   		return result;
    }

    /**
     * @return SEQUENCE_FALSE or SEQUENCE_TRUE or SEQUENCE_UNKNOWN (error has prevented a clear conclusion).
     */
    public static int hasSequenceNumbers(InputStream inStream) {    	
    	return hasSequenceNumbers(inStream,SystemEncodingUtil.ENCODING_UTF_8);
    }
    /**
     * @return SEQUENCE_FALSE or SEQUENCE_TRUE or SEQUENCE_UNKNOWN (error has prevented a clear conclusion).
     * @param encoding the encoding to use when reading the inputstream
     */
    public static int hasSequenceNumbers(InputStream inStream, String encoding) {
    
		InputStreamReader isReader = null;
		try {
			isReader = new InputStreamReader(inStream, encoding);
		} catch (UnsupportedEncodingException e) {
			SystemPlugin.logError("Error in hasSequenceNumbers",e); //$NON-NLS-1$
			return SEQUENCE_UNKNOWN;
		}
		
		if (isReader == null) {
		  return SEQUENCE_UNKNOWN;
		}
		
		BufferedReader reader = new BufferedReader(isReader);		
		if (reader == null) {		
		  return SEQUENCE_UNKNOWN;
		}
		String nextLine = null ;
		
		// Only the first 4 lines are examined; later lines never change the result.
		for (int iLines=0; iLines<4; iLines++) {	    	
			try {
				nextLine = reader.readLine();	    
			}
			catch (IOException exc) {
			    // A read error after at least one valid line counts as having sequence numbers.
			    if (iLines == 0) {
			        // nothing could be read
			        return SEQUENCE_UNKNOWN;
			    } else
					return SEQUENCE_TRUE;
			}

			if (nextLine == null) {
			    // A file shorter than 4 lines counts as TRUE if every line it has passed the
			    // check.
			    if (iLines == 0) {
			        // empty file
			        return SEQUENCE_UNKNOWN;
			    } else
					return SEQUENCE_TRUE;
            }						

			// One short line anywhere in the first four lines decides FALSE.
			if (nextLine.length()<6) {									
				return SEQUENCE_FALSE;
			}

			// remove leading zeros before decoding
			String val = nextLine.substring(0,6);
			// Finds the first non-zero column. For an all-zero field this stays 0, so "000000" is
			// decoded whole.
			int rightmostPos = 0;
			for (int i=0; i<6; i++)
			  if (val.charAt(i) != '0') {rightmostPos = i; break;}
						
			if (rightmostPos > 0)
			  val = val.substring(rightmostPos);
			int num = -1;
			try {
				// Integer.decode accepts "0x", "#" and sign prefixes. For example, "-12345"
				// decodes to a negative number, which is rejected below.
				num = Integer.decode(val).intValue();
			}
			catch(NumberFormatException exc) {
				return SEQUENCE_FALSE;
			}

			if (num < 0) {
				return SEQUENCE_FALSE;
			}									
		}
		
		// all 4 lines start with a sequence number
	    return SEQUENCE_TRUE;	
    }
    
    protected void initializeAsSEU(LpexView view) {
    	
    	// SEU compatibility: set column settings, base profile and sequence defaults
    	view.doCommand("set updateProfile.baseProfile seu"); //$NON-NLS-1$
    	// Sequence numbers occupy columns 1 to 6.
    	view.doCommand("set sequenceNumbers 1 6 7 6"); //$NON-NLS-1$
    	view.doCommand("set sequenceNumbersFormat 999999"); //$NON-NLS-1$
    	view.doCommand("set maintainSequenceNumbers on"); //$NON-NLS-1$

    	Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");    //$NON-NLS-1$
        String defaultSeq = sdf.format(date);
        // Default sequence text is today's date as yyMMdd, for example "030415".
        view.doCommand("set sequenceDefaultText " + defaultSeq); //$NON-NLS-1$

        setCompileMessageClassBitMask(view.registerClass("CompileMessage")); //$NON-NLS-1$
    	
    }
    
	/**
     * Returns the class bit mask used to register the message class by LPEX.
     * @return a long containing the class bit mask.
     */
    public long getCompileMessageClassBitMask() {
        return this.classBitMask;
    }
	    
    public String getTitle(LpexTextEditor editor){
    	return null;
    }    
    /**
     * Called by the editor after the LPEX view is created. 
     * @param editor The LpexTextEditor being initialized.
     * @param view The LPEX view of the document.
     */
    public void initializeLpexView(LpexTextEditor editor, LpexView view) 
    {       
    	IFile ifile = null;
        IEditorInput editorInput = editor.getEditorInput();
                
        // Storage inputs are mapped to workspace files by full path. A failure leaves ifile null
        // and skips all setup.
        if (editorInput instanceof IStorageEditorInput) {
       		IStorageEditorInput sei = (IStorageEditorInput)editorInput;
            try {
            	IPath path = sei.getStorage().getFullPath();
         	    ifile = SystemPlugin.getWorkspaceRoot().getFile(path);
            }
            catch(Exception exc) {
                // The file may no longer exist; ignore it.
            }
        }
        else if (editorInput instanceof FileEditorInput) {
        	ifile = ((FileEditorInput)editorInput).getFile();
        }


        if (ifile != null) {
        	
            SystemIFileProperties ifileProperties = new SystemIFileProperties(ifile);
            int guess = hasSequenceNumbers(ifile);
            // The stored property is only overwritten by a definite guess; an UNKNOWN result keeps
            // the previous value.
            if (guess == SEQUENCE_TRUE && !ifileProperties.getHasSequenceNumbers())
              ifileProperties.setHasSequenceNumbers(true);
            else if (guess == SEQUENCE_FALSE && ifileProperties.getHasSequenceNumbers())
              ifileProperties.setHasSequenceNumbers(false);
            // if guess == SEQUENCE_UNKNOWN, do nothing
            
            // files with sequence numbers are set up to be SEU-compatible
            if (ifileProperties.getHasSequenceNumbers()) {
            	initializeAsSEU(view);
            }

			int recordLength = ifileProperties.getRecordLength();            
            // A non-positive record length leaves the save text limit unset.
            if (recordLength > 0)
			  view.doCommand("set save.textLimit " + Integer.toString(recordLength)); //$NON-NLS-1$

			String encoding = ifileProperties.getEncoding();
			if (encoding != null && encoding.length() > 0) {
			  view.doCommand("set sourceEncoding " + encoding); //$NON-NLS-1$
			}
        }
	}    
    
    /**
     * @return Returns true if this is a local editor.
     * A local editor is an editor that edits files in the workbench and is accessed through 
     * the IFile and IEditorInput classes.
     */

	public boolean isLocal() {
		return true;
	}
    
    public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor monitor, String newPathAndName) {
    	// The new path is ignored; this delegates to the two-argument form.
    	boolean rc = performSaveAs(editor, monitor);
    	return rc;
    }
    
    /**
     * This method is called before the sub-system saves the file
     * in the special case of a SaveAs operation.
     * @return true if all is good, and save is to proceed; false if there was some invalid input or
     *    failure when specifying the new name document and save is not to proceed.
     */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor monitor) {
	  
	  LpexView lpexView = editor.getLpexView();
	  if (lpexView != null) {
		lpexView.doDefaultCommand("parse");  //$NON-NLS-1$
		lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
	  }
	  return true;	 

	}
    /**
     * Sets the class bit mask used to register the message class by LPEX.
     * @param classBitMask a long containing the class bit mask.
     */
    public void setCompileMessageClassBitMask(long classBitMask) {
        this.classBitMask = classBitMask;
    }
    
    /**
     * Tells the parser of the editor whether this is a local editor.
     */
    public void updateProfile(LpexTextEditor editor) 
    {
    	LpexParser parser = editor.getLpexView().parser();
    	if (parser == null)
    		return;
    	// must call setLocal() here or the parser will not know if this is a local or remote editor
    	if (parser instanceof ISystemTextEditorParser)
    		((ISystemTextEditorParser)parser).setLocal(isLocal());
    }
    
    /**
     * Hook for removing compile error markers; does nothing here.
     */
    public void resetMarkers(LpexTextEditor editor) 
    {
    }
    
	public IAction getBreakpointRulerAction(LpexTextEditor editor)
	{
		return null;
	}
	public void createDebugRulerActions(LpexTextEditor editor,IVerticalRuler ruler)
	{
	}
	public void createDebugMenuActions(LpexTextEditor editor)
	{
	}
	public void addDebugEditorMenuActions(IMenuManager manager,boolean readOnly,int part)
	{
	}
	public void addDebugEditorRulerActions(IMenuManager manager,boolean isBreakpointColumn,int lineNumber)
	{
	}
    
	public boolean isTargetDebuggable(IDebugTarget target)
	{
		return false;
	}
	
	public IAnnotationModel getDebuggerMarkerAnnotationModel(IResource resource,IEditorInput input)
	{
		return null;
	}
}
