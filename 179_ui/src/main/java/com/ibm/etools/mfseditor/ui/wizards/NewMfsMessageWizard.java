/*
 * Adds a new message definition to an existing MFS format source, read either from a workspace
 * file or from a member of a remote partitioned data set. Leaving the first page parses the
 * selected source to capture its format (fmt) and show the format's name on page 2; leaving page 2
 * hands that format to page 3. Finishing parses the source again inside a workspace operation,
 * appends a message, logical page, segment and fields built from the values on pages 2 and 3,
 * moves the END statement to the end, and writes the result back. It then opens the written file
 * in the MFS editor. formatFile, fileName, fmt and fileToOpen carry state from one step to the
 * next, so page 1 must be left before finishing can build anything.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMLocation;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.util.MFSResource;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.wizard.pages.DefineMFldSettingsPage;
import com.ibm.etools.mfseditor.ui.wizard.pages.DefineMfsMessageSettingsPage;
import com.ibm.etools.mfseditor.ui.wizard.pages.MfsSelectFormatLocationPage;
import com.ibm.etools.mfseditor.util.MfsConversion;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;

public class NewMfsMessageWizard extends Wizard implements INewWizard {

    public static final String DIALOG_SETTINGS_KEY = "com.ibm.etools.mfseditor.newmfsformatwizard"; //$NON-NLS-1$

    private MfsSelectFormatLocationPage page1;
    final String localSystemCategoryName =  "local"; 	
	/**
	 * Category passed with the system name to getDeploymentSystem when the selection is a remote
	 * data set member.
	 */
	final String mvsSystemCategoryName =  "WDZ-MVS";
	final String ussSystemCategoryName =  "WDZ-USS";
	final String jesSystemCategoryName =  "WDZ-JES"; 		
	final String cicsSystemCategoryName =  "CICS";
    /**
     * Format found in the parsed source; it becomes the format of the new message and is handed to
     * page 3 through updateGui.
     */
    private MFSFormat fmt = null;
    private DefineMfsMessageSettingsPage page2;
    private DefineMFldSettingsPage page3;
    /**
     * Shared by all instances and resolved once, when the class is loaded, from the plug-in
     * instance.
     */
    private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
    /**
     * Set from page 1, then replaced by the member name on the remote path; getUpdatedResource
     * builds nothing while it is null.
     */
    private String fileName = null;
    /**
     * Every publish call in loadFile, for fetch, write and re-fetch alike, goes through this one
     * manager.
     */
    ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
    /**
     * Page 1's selection; loadFile acts only on a workspace File or an MVSFileResource and returns
     * silently for anything else.
     */
    private Object formatFile;
    /**
     * Set only after the new source has been saved; openFile skips the editor while it is still
     * null.
     */
    private IFile fileToOpen = null;

    /**
	 * Constructor for NewMfsMessageWizard.
	 */
	public NewMfsMessageWizard() {
	    super();
        setWindowTitle(bundle.getString("MFS_Wizard_New_Message_Definition"));
        ImageDescriptor imageDesc = MfsUiPlugin.getInstance().getImageDescriptor("mfs_ctnr.gif");
        setDefaultPageImageDescriptor(imageDesc);
        // Makes the container show progress for the runnable that performFinish passes to
        // getContainer().run.
        setNeedsProgressMonitor(true);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	    page1 = new MfsSelectFormatLocationPage("page1");//$NON-NLS-1$
	    page1.setTitle(bundle.getString("MFS_Wizard_Open_Format_Definition"));//$NON-NLS-1$
	    page1.setDescription(bundle.getString("MFS_Wizard_Open_Format_Definition"));//$NON-NLS-1$
	    // Pages are shown in the order they are added: format location, message attributes, then
	    // field settings.
	    addPage(page1);
	    page2 = new DefineMfsMessageSettingsPage("page2");//$NON-NLS-1$
	    page2.setDescription(bundle.getString("MFS_Wizard_Message_Attributes"));
	    page2.setTitle(bundle.getString("MFS_Wizard_Message_Attributes"));
	    addPage(page2);
	    page3 = new DefineMFldSettingsPage("page3");//$NON-NLS-1$
		page3.setDescription(bundle.getString("MFS_Wizard_Message_Attributes"));
		page3.setTitle(bundle.getString("MFS_Wizard_Message_Attributes"));
	    addPage(page3);
	 }
	/**
	 * @see org.eclipse.jface.wizard.IWizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
	}

    /**
     * @see org.eclipse.jface.wizard.IWizard#getNextPage(IWizardPage)
     */
    public IWizardPage getNextPage(IWizardPage page) {
        if (page == page1) {
            // Capturing the selection here means a later choice on page 1 is picked up the next
            // time the user leaves that page.
            formatFile = page1.getSelectedObject();
            try  {
                fileName = page1.getFileName();
                // With update false this only parses the source to record the format;
                // getUpdatedResource returns null once a format is found, so nothing is saved at
                // this point.
                loadFile(false, null);
            }
            catch (Error e) {
                // An Error carries its own message text, while any other exception is reported
                // with the generic parse-failure text.
                MessageDialog.openError(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        bundle.getString("MFS_Message_Editor_Error"),
                        e.getLocalizedMessage());
                // Returning null means there is no next page, so the wizard stays on page 1 until
                // the source parses.
                return null;
            } catch (Exception exception) {
                MessageDialog.openError(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        bundle.getString("MFS_Message_Editor_Error"),
                        bundle.getString("MFS_Message_Editor_Error_Parse_Exceptions"));
                return null;
            }
            return super.getNextPage(page);
         } else if (page == page2){
             // Page 3 is refreshed from the format captured on page 1 before it is shown.
             page3.updateGui(fmt);
            return super.getNextPage(page);
		} else {
		    // Page 3 is the last page, so it has no successor.
		    return null;
		}
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish() 
     */
    public boolean performFinish() {
	    // The rewrite runs as a workspace operation so that the workspace changes it makes are
	    // batched into one operation.
	    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) {
                monitor.beginTask("", 3);
                updateFile(monitor); 
            }            
        };
        IRunnableWithProgress mainOp = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                monitor.beginTask("",5); 
                try {
                    // The inner operation is given 3 of the 5 outer work units.
                    op.run(new SubProgressMonitor(monitor, 3));                    
                }
                catch (Exception ex) {
                    DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", ex); 
                    ex.printStackTrace();
                }
                finally {
                    monitor.done();
                }
            }            
        };
        try {
            // fork is false, so the runnable runs on the UI thread; the error dialogs opened by
            // updateFile depend on this.
            getContainer().run(false, true, mainOp);
        } catch (Exception ex) { 
            DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", ex); 
            ex.printStackTrace();
        }
        // Exceptions are only logged, and finish always returns true, so the wizard closes and
        // openFile runs whether or not the write succeeded.
        openFile();
		return true;
	}
	
	private void openFile() {
	    if (fileToOpen == null) {
	        return;
	    }
	    String editorID = "com.ibm.etools.mfseditor.ui.editors.MfsEditor";
	    IFileEditorInput input = new FileEditorInput(fileToOpen);
	    TuiUiFunctions.openEditor(input, editorID);
	}
	
	/**
	 * Reads the selected source and passes it to getUpdatedResource; with update true it writes
	 * the result back and records fileToOpen. The monitor argument is not read here.
	 */
	private void loadFile(boolean update, IProgressMonitor monitor) throws Error, Exception {
        
        try {
            org.eclipse.core.internal.resources.File file = null;
            InputStream stream = null;
            String encoding = null;
            IPath path = null;	    
	  
	    	// Any other kind of selection, or no selection at all, leaves the wizard with nothing
	    	// loaded and no error shown.
	    	if (formatFile == null || !(formatFile instanceof org.eclipse.core.internal.resources.File || formatFile instanceof MVSFileResource)) {
	    	    return;
	    	}
	    	if (formatFile instanceof org.eclipse.core.internal.resources.File) {
	    	    file = (org.eclipse.core.internal.resources.File)formatFile;
	    	    path = file.getFullPath();
	    	    stream = file.getContents();
	    	    encoding = file.getCharset();
	    	    Map options = new HashMap();
	    	    options.put("ENCODING", encoding);
	    	    // The ENCODING option is applied when saving; parsing receives the charset
	    	    // separately.
	    	    Resource newResource = getUpdatedResource(stream, encoding,update);
	    	    if (newResource == null) {
	    	        return;
	    	    }
	    	    // The resource is re-pointed at the selected file's own workspace path, so saving
	    	    // overwrites the source in place.
	    	    newResource.setURI(URI.createPlatformResourceURI(path.toOSString()));
	    	    newResource.save(options);
	    	    fileToOpen = file;
	    	    return;
	    	}
	    	else if (!(formatFile instanceof MVSFileResource)){
	    	    return;
	    	}
	    	else {
	    	    IADMOrigination origination = null;
	    	    MVSFileResource selectedPDS = null;
			    selectedPDS = (MVSFileResource)formatFile;
		    	origination = new ADMOrigination();
			    // The deployment system is found by the remote system's name together with the
			    // category constant.
			    IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(selectedPDS.getZOSResource().getSystem().getName(),mvsSystemCategoryName);
				// The location is the parent data set name plus the member name.
				MVSADMLocation mvsLocation = new MVSADMLocation(selectedPDS.getParentRemoteFile().getName(), selectedPDS.getName());
				IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem, mvsLocation, 3);
				ADMDeployment deployment = new ADMDeployment(origination, mvsDestination);
				ArrayList responses = deploymentManager.publish(deployment);
				ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);

				// Every publish is checked only through the first response; any non-zero return
				// code ends loadFile silently, with no dialog shown and fileToOpen left unset.
				if(response.getReturnCode()!=0){
				       return;
				}
				
				// Fetch the member contents
				((IMVSADMDestination)(mvsDestination)).setAction(5);
				responses = deploymentManager.publish(deployment);
				response = (ADMDeploymentResponse) responses.get(0);
				if (response.getReturnCode()!=0) {
				    return;
				}
				MVSADMMember member = (MVSADMMember)(Object)(response.getResponseData());
				// The member contents are cast to FileInputStream, so a different stream type
				// would fail here with a ClassCastException.
				stream = (FileInputStream) member.getMemberContents();
				fileName = member.getName();
				// The code page comes from the data set that holds the member and is used both to
				// parse and to save.
				encoding = ((ZOSPartitionedDataSet)(Object)selectedPDS.getZOSResource().getParent()).getMvsResource().getLocalCp();
				Resource newResource = getUpdatedResource(stream, encoding, update);
				if (newResource == null){
					return;
				}
				Map options = new HashMap();
	    	    options.put("ENCODING", encoding);
	    	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    	    // The updated model is serialised into memory instead of to a file, so its bytes
	    	    // can be uploaded as a deployment resource.
	    	    newResource.save(bos,options);
			
				ADMFileResource admRes = new ADMFileResource();
				admRes.setContents(new ByteArrayInputStream(bos.toString().getBytes()));
	    	    admRes.setCodePage(encoding);
				origination = new ADMOrigination();
				origination.setResource(admRes);
				// A new deployment is needed because the origination now carries the rewritten
				// contents; the destination is reused, and only its action code changes.
				deployment = new ADMDeployment(origination, mvsDestination);
				((IMVSADMDestination)(mvsDestination)).setAction(4);
				((IMVSADMDestination)(mvsDestination)).getSystem().setDuplicateResourceAction(MVSADMDeploymentSystem.REPLACE);				
				responses = deploymentManager.publish(deployment);
				response = (ADMDeploymentResponse) responses.get(0);
				if (response.getReturnCode()!=0) {
				    return;
				}
				((IMVSADMDestination)(mvsDestination)).setAction(3);
				responses = deploymentManager.publish(deployment);
				response = (ADMDeploymentResponse) responses.get(0);
				if (response.getReturnCode()!=0) {
				    return;
				}
				((IMVSADMDestination)(mvsDestination)).setAction(5);
				responses = deploymentManager.publish(deployment);
				response = (ADMDeploymentResponse) responses.get(0);
				if (response.getReturnCode()==0) {
				     member = (MVSADMMember)(Object)(response.getResponseData());
				     // Only after this last fetch succeeds is the member's file recorded for
				     // openFile.
				     fileToOpen = member.getFile();
				}
	    	}
   
	 } catch (Exception e) {
	     throw e;
	 }
	 catch (Error error) {
	     throw error;
	 }
	}
	
	/**
	 * Runs inside the workspace operation with update true; failures are shown in a dialog and
	 * swallowed, so finish still goes on to openFile.
	 */
	private void updateFile(IProgressMonitor monitor) {
	    try {
	        loadFile(true, monitor);
	    }
	    catch (Error e) {
            MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    bundle.getString("MFS_Editor_Error"), e.getLocalizedMessage());
	    } catch (Exception ex) {
            MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    bundle.getString("MFS_Editor_Error"), ex.getLocalizedMessage());
	    }
	}
	
	/**
	 * Builds the model the way getUpdatedResource does but without the DIRECTORY option; nothing
	 * in the class calls it.
	 */
	private Resource saveFile(InputStream stream, Map options) throws Exception {
	    MfsConversion model = null;
	    try {
	        model = new MfsConversion(fileName, stream, options);	        
	    } catch (Error e) {
	        throw e;
	    } catch (Exception e) {
	        throw e;
	    }
        return model != null ? model.getMFSModel() : null;

	}
	
	private Resource getUpdatedResource(InputStream stream,String encoding,boolean update) throws Exception {
        if (fileName == null) {
            return null;
        }
	    String currentDir = null;
	    if (formatFile instanceof org.eclipse.core.internal.resources.File) {
	        // For a workspace file, the directory is the local file-system folder that contains
	        // the file.
	        currentDir = ((org.eclipse.core.internal.resources.File)formatFile).getLocation().removeLastSegments(1).toOSString();
	    } else if (formatFile instanceof MVSFileResource) {
	    	// For a remote member, the directory is the system name joined by the platform
	    	// separator to the parent path of the remote resource.
	    	currentDir = ((MVSFileResource)formatFile).getZOSResource().getSystem().getName() + (System.getProperty("file.separator") + ((MVSFileResource)formatFile).getZOSResource().getFullPath().removeLastSegments(1).toOSString());
	    }
	    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	    // Editors are closed only on finish. A dirty MFS editor is closed with save true, so its
	    // pending changes are saved first instead of being discarded.
	    if (window != null && update) {
	        IWorkbenchPage page = window.getActivePage();
	    
		    if (page != null && page.getActiveEditor() != null) {
		        if (page.getActiveEditor() instanceof MfsEditor) {
		            if (((MfsEditor)page.getActiveEditor()).isDirty()) {
		                MfsEditor editor = (MfsEditor) page.getActiveEditor();
		                page.closeEditor(editor, true);
		            } else {
		                MfsEditor editor = (MfsEditor) page.getActiveEditor();
		                page.closeEditor(editor, false);
		            }
		        }
		    }
	    }
	    Map options = new HashMap();
	    options.put("ENCODING", encoding);
	    options.put("DIRECTORY", currentDir);
        MfsConversion model = null;
        try {
            model = new MfsConversion(fileName, stream, options);
        } catch (Error e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }
        Resource res = model.getMFSModel();
	    // Only the first content object of the resource is read, and it is assumed to be the
	    // MFSFile.
	    MFSFile item = (MFSFile)((MFSResource)res).getContents().get(0);
	    Iterator it = item.getMFSSource().iterator();
	    while (it.hasNext()) {
	        Object obj = it.next();
	        if (obj instanceof MFSFormat) {
	            page2.setFormatName(((MFSFormat)obj).getLabel());
	            fmt = ((MFSFormat)obj);
	            // With update false the first format ends the scan. With update true the loop runs
	            // to the end, so for a source with formats FA then FB, page 2 first shows FA and
	            // the finished message uses FB.
	            if (!update) {
	                return null;
	            }
	        }
	    }
	    MFSResource resource = (MFSResource)res;
	    MFSMessage msg = MFSFactory.eINSTANCE.createMFSMessage();
	    MFSAnonymousLine comment = MFSFactory.eINSTANCE.createMFSAnonymousLine();
	    comment.setType(MFSAnonLineType.UNKNOWN_LITERAL);
	    // The message description becomes a source line prefixed with an asterisk.
	    comment.setLiteral("*" + page2.getMessageDescription());
	    msg.setFormat(fmt);
	    // Labels are upper-cased with Locale.US so that the result does not depend on the user's
	    // default locale.
	    msg.setLabel(page2.getFilename().toUpperCase(Locale.US));
	    msg.setType(page2.getMfsMessageType());
	    // Fill is copied only when it is non-empty, and ignore and paging only when they are true,
	    // so the model keeps its defaults otherwise.
	    if (page2.getFill()!= null && !(page2.getFill().equals(""))) {
	    	msg.setFill(page2.getFill());
	    }
	    if (page2.getIgnore()) {
	    	msg.setIgnore(page2.getIgnore());
	    }
	    if (page2.getPaging()) {
	    	msg.setPaging(page2.getPaging());
	    }
	    item.getMFSSource().add(comment);
		MFSLogicalPage lPage = null;
		lPage = MFSFactory.eINSTANCE.createMFSLogicalPage();
		lPage.setLabel(page3.getLPageName().toUpperCase(Locale.US));
		// A device page is attached only if page 3 supplied one.
		if (page3.getDevicePage() != null){
		lPage.getDevicePages().add(page3.getDevicePage());
		}
		MFSSegment seg = null;
		seg = MFSFactory.eINSTANCE.createMFSSegment();
		seg.setLabel(page3.getSegmentName().toUpperCase(Locale.US));
		
		if (page3.isGraphic()) {
			seg.setGraphic(true);
		}
		Object[] fldArray = page3.getMfldList();
		// add the fields to the segment in reverse order
		int size = fldArray.length - 1;
		// For page-3 fields [A, B, C], i runs 2, 1, 0, so the segment lists C, B, A while the
		// source below receives A, B, C in page order.
		for (int i = size ; i >= 0; i--) {
			MFSMessageField fld = (MFSMessageField) fldArray[i];
			seg.getMessageFields().add(fld);
		}
		lPage.getSegments().add(seg);
		msg.getLogicalPages().add(lPage);
		// Source order after this step: description comment, message, logical page, segment, the
		// fields, then the message-end line.
		item.getMFSSource().add(msg);
		item.getMFSSource().add(lPage);
		item.getMFSSource().add(seg);
		for (int i = 0; i < fldArray.length; i++) {
			item.getMFSSource().add((MFSMessageField) fldArray[i]);
		}
	    MFSAnonymousLine endline = MFSFactory.eINSTANCE.createMFSAnonymousLine();
	    endline.setType(MFSAnonLineType.UNKNOWN_LITERAL);
	    endline.setLiteral(bundle.getString("MFS_Message_End"));
	    item.getMFSSource().add(endline);
	    
	    // remove the existing END statement so it can be re-added last
	    Iterator iter = item.getMFSSource().iterator();
	    // index holds the last matching line, so if several lines equal the END literal only the
	    // final one is removed.
	    int index = -1;
	    while (iter.hasNext()) {
	        Object stmt = iter.next();
	        if (stmt instanceof MFSAnonymousLine) {
	            MFSAnonymousLine line = (MFSAnonymousLine)stmt;
	            if (line.getLiteral().equals(bundle.getString("MFS_Literal_End"))) {
	                index = item.getMFSSource().indexOf(line);

	            }
	        }
	    }
	    if (index != -1) {
	        item.getMFSSource().remove(index);
	    }
	    MFSAnonymousLine endStmt = MFSFactory.eINSTANCE.createMFSAnonymousLine();
	    endStmt.setType(MFSAnonLineType.UNKNOWN_LITERAL);
	    endStmt.setLiteral(bundle.getString("MFS_Literal_End"));
	    // The fresh END is appended after the message-end line, so it always closes the source.
	    item.getMFSSource().add(endStmt);
	    // Removing and re-adding the MFSFile moves it to the end of the resource's contents.
	    resource.getContents().remove(item);
	    resource.getContents().add(item);
	    return resource;
	}
	
	/**
	 * Appends each line as a comment line, prefixing "* " unless the line already starts with an
	 * asterisk: "note" becomes "* note", while "*x" stays as it is.
	 */
	private void addCommentLines(String[] lines, EList source) {
	    for (int i = 0; i < lines.length; i++) {
	        MFSAnonymousLine comments = MFSFactory.eINSTANCE.createMFSAnonymousLine();
	        comments.setType(MFSAnonLineType.COMMENT_LITERAL);
	        comments.setLiteral((!lines[i].startsWith("*") ? "* " : "") + lines[i]);
	        source.add(comments);
	    }
	}	
}
