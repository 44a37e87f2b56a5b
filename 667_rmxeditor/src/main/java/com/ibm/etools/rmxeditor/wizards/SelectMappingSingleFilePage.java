package com.ibm.etools.rmxeditor.wizards;

import com.ibm.etools.b2b.gui.SelectSingleFilePage;
import com.ibm.etools.contentmodel.mofimpl.DTDImpl;
import com.ibm.etools.dtd.DTDFile;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Creates the source page of the wizard.  This page chooses the input DTD source for a new RMX
 * mapping file.  It inherits from the SelectSingleFilePage class and validates the selected file.
 */
public class SelectMappingSingleFilePage extends SelectSingleFilePage {
  public static final String copyright =
    "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  
  protected String errorMessage = null;

  /**
   * Constructs a select input source single file page from the SelectSingleFilePage parent class
   * @param workbench
   * @param selection
   * @param isXML
   */
  public SelectMappingSingleFilePage(
    IWorkbench workbench,
    IStructuredSelection selection,
	boolean isXML
    ) 
  {
    super(workbench, selection, isXML);
  }
  
  /**
   * Override the canFlipToNextPage() method in order to set the error message
   * @return <code>true</code> if the selected source file is valid
   */
  public boolean canFlipToNextPage(){
    boolean answer = false;
    // Only when the inherited checks pass is the file parsed as a DTD; otherwise any message from
    // an earlier check is cleared, so a stale DTD error is not shown.
    if (super.canFlipToNextPage()){
      if (isValidSourceFileViewerSelection()){
        answer = true;
      }
      // errorMessage is set as a side effect of isValidSourceFileViewerSelection just above, so
      // this call must stay after it.
      setErrorMessage(errorMessage);
    }
    else {
      setErrorMessage(null);
    }
    return answer;
  }
  
  /**
   * Builds a DTDFile object from a given .dtd filename.
   * The error messages will be set accordingly.
   * If successful, the DTDFile object is returned.
   * If unsuccessful, null will be returned.
   * @param file
   * @return DTDFile
   */
  public DTDFile getDTDFile(IFile file) {
    // Reset first, because callers read errorMessage afterwards to decide whether the file was
    // valid.
    errorMessage = null;
    DTDFile aDTDFile = null;
    try {
      aDTDFile =  DTDImpl.buildDTDModel(file.getLocation().toOSString());
      if ((aDTDFile == null) || (aDTDFile.isParseError())) {
        errorMessage = RMXEditorPlugin.getRMXString("_ERROR_INVALID_DTD_DOCUMENT") + " " + file.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
      }
      else {
        // A DTD that parses but declares nothing is reported separately from one that fails to
        // parse.
        if (aDTDFile.getDTDContent().isEmpty()) {
          errorMessage = RMXEditorPlugin.getRMXString("_ERROR_EMPTY_DTD_DOCUMENT") + " " + file.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    catch (Exception e) {
      // Any failure while building the model is shown to the user as an invalid DTD and also
      // logged with the current thread.
      errorMessage = RMXEditorPlugin.getRMXString("_ERROR_INVALID_DTD_DOCUMENT") + " " + file.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
      String msg = "### INTERNAL ERROR in SelectMappingSingleFilePage: " + errorMessage; //$NON-NLS-1$
      RMXEditorPlugin.getPlugin().getMsgLogger().write(msg);
      ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
    }
    // The model may be returned even when errorMessage is set, for example when it is empty, so
    // callers should check errorMessage rather than rely on null.
    return aDTDFile;
  }
  
  /**
   * This is checked before flipping to the next page
   * @return <code>true</code> if no file is selected or the selected file is a valid DTD
   */
  public boolean isValidSourceFileViewerSelection()
  {
  	errorMessage = null;

	boolean result = false;
	
	IFile sourceFile = getFile();
	
	// No selected file counts as valid here; the inherited canFlipToNextPage check governs whether
	// a file is required.
	if (sourceFile != null)
	{
		// validation only sets the error message
		getDTDFile(sourceFile);

		// there is no error!
		if (errorMessage == null)
			result = true;
	}
	else
		result = true;
	
	return result;
  }
}
