/*
 * Extends the PDT debugger annotation model for LPEX editors of IBM i source. When an annotation
 * whose type contains "IP" is added to a SystemTextEditor, the editor is put into debug mode and
 * scrolled to that line in the execution-line colour; removing any annotation turns debug mode
 * off. isAcceptable widens which breakpoint markers show beyond those the base model takes.
 * Source-line breakpoints match when the marker's resource is the same member or IFS file
 * according to IBMiLinkedResourceMapper. Non-deferred PICL location breakpoints match on file
 * names. The document used to turn offsets into lines comes from the editor's document provider,
 * set by the three-argument constructor or by updateEditor.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.debug.pdt.core.breakpoints.PICLLocationBreakpoint;
import com.ibm.debug.pdt.internal.core.model.LocationBreakpoint;
import com.ibm.debug.pdt.internal.core.util.PDTCoreUtils;
import com.ibm.debug.pdt.internal.ui.PICLDebugPlugin;
import com.ibm.debug.pdt.internal.ui.preferences.PreferenceUI;
import com.ibm.debug.pdt.ui.DebuggerMarkerAnnotationModel;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class IBMiDebuggerMarkerAnnotationModel extends DebuggerMarkerAnnotationModel
{
    /**
     * Null when the two-argument constructor is used; then addAnnotation and removeAnnotation add
     * nothing to the base model's behaviour.
     */
    private LpexTextEditor editor = null;
    /**
     * Its name is what isAcceptable compares breakpoint file names against; it is set by the
     * two-argument constructor and by updateEditor.
     */
    private IEditorInput thisEditorInput = null;
    /**
     * Suffixes cut from a breakpoint file name before the base-name comparison; endsWith is
     * case-sensitive, so only these exact upper-case forms are cut.
     */
    private static String LISTING_EXT = ".LISTING";
    private static String STMT_EXT = ".STATEMENT";
    /**
     * Key, with an empty qualifier, of the resource's persistent property that may hold the remote
     * file name.
     */
    private static final String REMOTE_FILE_NAME_KEY = "remote_file_name_key";


    public IBMiDebuggerMarkerAnnotationModel(IResource resource, IEditorInput input) {
    	super(resource, input);
        thisEditorInput = input;
    }

    public IBMiDebuggerMarkerAnnotationModel(IResource resource, IEditorInput input, LpexTextEditor editor) {
    	super(resource, input);
    	this.editor = editor;
    	IDocument doc;

		// The base model's document is replaced only for SystemTextEditor instances, the only
		// editors the navigation code in addAnnotation uses.
		if (editor instanceof SystemTextEditor) {
			IDocumentProvider docProvider = editor.getDocumentProvider();
			IEditorInput editorInput = editor.getEditorInput();
			doc = (IDocument) docProvider.getDocument(editorInput);
			this.fDocument = doc;
		}
    }

    public void addAnnotation(Annotation annotation, Position position)
    {
    	super.addAnnotation(annotation, position);
    	String annotationType = annotation.getType();
    	
    	/* Adding the following code to automatically put the editor into "Debug Mode" */
    	//if this is an IP, or BP Position we will ask the editor to go debug mode and possible navigate.
		if (annotationType.indexOf("IP") != -1) {
			if (editor instanceof SystemTextEditor) {
				SystemTextEditor systemEditor = (SystemTextEditor) editor;
				systemEditor.setDebugMode(true);
				//now if this is an IP or BP then will do the navigation.
				int offset = position.getOffset();
				int lineNumber = 0;
				
				//we need to ensure that document actually exists before we try to grab it from the editor.
				if (this.fDocument == null) {
					// Debug mode has already been switched on at this point even though no
					// navigation happens.
					return;
				}
				
				//see above where we are setting the document.
				try {
					lineNumber = this.fDocument.getLineOfOffset(offset)
							+ 1;
				} catch (Exception e) {
					//something failed, silent the exception and return
					return;
				}
				
				
				RGB executionLineColour = PreferenceUI.getExecutionLineColor();
				// The colour is passed as three space-separated decimal components; a preference
				// of RGB(255, 128, 0) becomes "255 128 0".
				String colourString = "0 255 255"; // cyan //$NON-NLS-1$
				
				// keep the default colour when no execution line colour is available
				if (executionLineColour != null)
					colourString = executionLineColour.red + " " + executionLineColour.green + " " + executionLineColour.blue;
				systemEditor.gotoLine(lineNumber,true, colourString);
			}
		}
    }

    public void removeAnnotation(Annotation annotation)
    {
    	// Debug mode is turned off on removal of any annotation, not only execution-point ones.
    	super.removeAnnotation(annotation);
    	
    	/* Added following code to turn 'Debug Mode' off automatically */
    	if (editor instanceof SystemTextEditor) {
			SystemTextEditor systemEditor = (SystemTextEditor) editor;
			systemEditor.setDebugMode(false);
		}
    	
    }

    /**
     * For editors that are not SystemTextEditor only the editor field changes; the stored input
     * and document stay as they were.
     */
    public void updateEditor(LpexTextEditor editor) {
    	this.editor = editor;
    	if (editor instanceof SystemTextEditor) {
			IDocument doc;
    		IDocumentProvider docProvider = editor.getDocumentProvider();
			IEditorInput editorInput = editor.getEditorInput();
			doc = (IDocument) docProvider.getDocument(editorInput);
			this.thisEditorInput = editorInput;
	    	this.fDocument = doc;
    	}
    }

    public IEditorInput getEditorInput()
    {
    	return thisEditorInput;
    }
    
    /**
	 * @see ResourceMarkerAnnotationModel#isAcceptable
	 */
	protected boolean isAcceptable(IMarker marker) {

		// A null marker is rejected before the base model is consulted.
		if (marker == null)
			return false;
		
		// Check if the base model will accept it
		boolean isAccecptable = super.isAcceptable(marker);
		if (isAccecptable)
			return isAccecptable;
		else 
		{
			// Any NullPointerException or CoreException raised by the lookups below is caught at
			// the end and makes the marker unacceptable.
			try {
				// markers that are not breakpoints are left to the base model
				if (!marker.isSubtypeOf(IBreakpoint.BREAKPOINT_MARKER))
					return super.isAcceptable(marker);

				else
				{
					// do not look up breakpoints while the debugger is shutting down
					if (PICLDebugPlugin.isShuttingDown()) return false;
					
					// get the breakpoint
					IBreakpoint iBP = DebugPlugin.getDefault().getBreakpointManager().getBreakpoint(marker);
					// Source-line breakpoints are matched by resource, not by file name.
					boolean isSourceLineBP = PDTCoreUtils.isSourceLineBreakpoint(iBP);
					if (isSourceLineBP)
					{
						IResource thisResource = getResource();
						IResource markerResource = marker.getResource();
						final boolean isSameMember = IBMiLinkedResourceMapper.isSameMemberOrIFSFile(thisResource, markerResource);
						return isSameMember;
					}
					else
					{		
						// Breakpoints that are neither source-line nor PICL location breakpoints
						// are never shown.
						if (!(iBP instanceof PICLLocationBreakpoint))
							return false; // not a location breakpoint
						else
						{
							// deferred breakpoints are not accepted
							PICLLocationBreakpoint piclBP = (PICLLocationBreakpoint) iBP;
							
							if (piclBP.isDeferred())
								 return false;
							
							// The file name recorded in the underlying model breakpoint is what
							// the name comparisons below use.
							String BPfileName = ((LocationBreakpoint)piclBP.getModelBreakpoint()).getFileName();

							QualifiedName nameRemoteFileName = new QualifiedName("",REMOTE_FILE_NAME_KEY); //$NON-NLS-1$
						
							String remoteFileName = null;
			            	try {
								remoteFileName = getResource().getPersistentProperty(nameRemoteFileName);
							} catch (CoreException e) {
								remoteFileName = null;
							}
							String fileName = null;
							String fileExtension = null;
							
							// A blank or missing property leaves fileName null, so the second name
							// test cannot match; with a property of "PGM1" and a resource
							// extension "RPGLE" the candidate is "PGM1.RPGLE".
							if ((null != remoteFileName) && (remoteFileName.trim().length() > 0))
							{						
								fileExtension = getResource().getFileExtension();
								
								fileName = remoteFileName +"." + fileExtension;
							}
							
							
							// First test: the breakpoint file name equals the editor input's name,
							// ignoring case.
							if ((BPfileName != null) && (BPfileName.equalsIgnoreCase(thisEditorInput
										.getName()))) {
									return true;
								}
							else if ((BPfileName != null) && (fileName != null) && (BPfileName.equalsIgnoreCase(fileName)))
							{
								return true;
							}
							else
							{
								// Last resort compares base names: an editor name "PGM1.RPGLE"
								// gives "PGM1", and a breakpoint name "PGM1.LISTING" or
								// "PGM1.STATEMENT" also gives "PGM1", so it is accepted; other
								// breakpoint names are compared whole. A null breakpoint name
								// reaching here ends in the NullPointerException handler and
								// yields false.
								String editorIndexFileNameWithoutExtension;
								
								String editorInputFileName = thisEditorInput.getName();

								int dotIndex = editorInputFileName.indexOf('.');
								
								// An editor name with no dot has no base name to compare, so the
								// breakpoint is rejected.
								if (-1 == dotIndex)
								{
									return false;
								}
							
								editorIndexFileNameWithoutExtension = editorInputFileName.substring(0, dotIndex);
								
								
			
								String BPfileNameWithoutExtension = BPfileName;
									
								dotIndex = -1;
								
								if (BPfileName.endsWith(LISTING_EXT))
								{
									dotIndex = BPfileName.indexOf(LISTING_EXT);
								} else if (BPfileName.endsWith(STMT_EXT))
								{
									dotIndex = BPfileName.indexOf(STMT_EXT);
								}
									
								if (dotIndex != -1)
								{
									BPfileNameWithoutExtension = BPfileName.substring(0, dotIndex); 
								}
								
								if (BPfileNameWithoutExtension.equalsIgnoreCase(editorIndexFileNameWithoutExtension))
								{
									return true;
								}
								
								return false; 
							}

						}
					}
				}
			}
			catch (NullPointerException npe)
			{
				return false;
			}
			catch (CoreException ce)
			{
				return false;
			}
			
		}
	}
}
