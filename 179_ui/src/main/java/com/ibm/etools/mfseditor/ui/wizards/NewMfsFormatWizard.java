/*
 * Builds a new MFS format file from wizard input and writes it either into a workspace folder or
 * as a member of a remote partitioned data set. init adds an optional location page followed by
 * the settings page, and getNextPage copies the chosen file name and remote flag into the settings
 * page. performFinish runs createFile inside a workspace operation. createFile resolves the target
 * from the location page or the selection, wraps it with getBridgeObject, and then saves locally
 * or calls doRemoteGeneration, which publishes through the deployment manager. The fields fileName
 * and fileToOpen carry state between these steps and the final openFile call.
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
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMLocation;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.util.MFSResource;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizard.pages.DefineMfsSettingsPage;
import com.ibm.etools.mfseditor.ui.wizard.pages.MfsProjectLocationPage;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.projects.core.logicalfactory.ILogicalResourceFactory;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resources.core.IAbstractProjectRegistry;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.ui.rse.utils.RSESelectionObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.resources.Container;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Wizard for new formats
 */
public class NewMfsFormatWizard extends Wizard implements INewWizard {

	public static final String DIALOG_SETTINGS_KEY = "com.ibm.etools.mfseditor.newmfsformatwizard"; //$NON-NLS-1$
	private MfsProjectLocationPage page1;
    /**
     * System category names for the deployment manager; only the MVS one is used here, to look up
     * the deployment system in doRemoteGeneration.
     */
    final String localSystemCategoryName = "local";
    final String mvsSystemCategoryName = "WDZ-MVS";
	final String ussSystemCategoryName = "WDZ-USS";
	final String jesSystemCategoryName = "WDZ-JES";
	final String cicsSystemCategoryName = "CICS";
	private DefineMfsSettingsPage page2;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Name of the file to create. It is filled from the selected IFile in init when the location
	 * page is skipped, and from page1 in getNextPage and again at finish time. doRemoteGeneration
	 * strips its extension.
	 */
	private String fileName = null;
	/**
	 * Publishes the generated content to MVS in doRemoteGeneration; it is reused for the three
	 * successive publish calls.
	 */
	ApplicationDeploymentManager deploymentManager  = new ApplicationDeploymentManager();
	private IStructuredSelection selection;
	/**
	 * Set by createFile, either to the local file or to the file returned by the last remote
	 * publish, and read by openFile.
	 */
	private IFile fileToOpen = null;

	/**
	 * Constructs a new wizard for a new .mfs format file.
	 */
	public NewMfsFormatWizard() {
		setWindowTitle(bundle.getString("MFS_Wizard_New_Device_Format")); //$NON-NLS-1$
		ImageDescriptor imageDesc=MfsUiPlugin.getInstance().getImageDescriptor("mfs_ctnr.gif"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(imageDesc);
		// A monitor is required because performFinish hands its work to the container as an
		// IRunnableWithProgress.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Delegates with skipPage1 false, so the location page is shown before the settings page.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.init(workbench, selection, false);
	}
	/**
	 * When skipPage1 is true, page1 stays null, and getNextPage, performFinish and createFile all
	 * test that to take the no-location-page path. The file name then comes from the selected
	 * IFile, and any other selection leaves it as the empty string. page2 is added last in both
	 * cases.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection, boolean skipPage1) {
		if(skipPage1)
		{
			Object file = selection.getFirstElement();
			String name = "";
			if(file instanceof IFile)
				name = ((IFile)file).getName();
			this.fileName = name;
		}
		else
		{
			this.page1 = new MfsProjectLocationPage("page1"); //$NON-NLS-1$
			this.page1.setTitle(bundle.getString("MFS_Wizard_Mfs_Location_Title")); //$NON-NLS-1$
			this.page1.setDescription(bundle
					.getString("MFS_Wizard_Mfs_Location_Title_Desc")); //$NON-NLS-1$
			this.addPage(this.page1);
		}
		this.selection = selection;
		this.page2 = new DefineMfsSettingsPage("page2"); //$NON-NLS-1$
		this.page2.setDescription(bundle
				.getString("MFS_Wizard_Device_Attributes_Desc")); //$NON-NLS-1$
		this.page2.setTitle(bundle
				.getString("MFS_Wizard_Device_Attributes")); //$NON-NLS-1$
		this.addPage(this.page2);
	}

	/**
	 * Creates the controls on all of the wizard pages.
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
	}

	/**
	 * Before the base class picks the next page, pushes the file name and remote flag into page2
	 * so that its GUI reflects the user's choice. On the first page this is taken from page1;
	 * without page1 it is taken from the stored name and the selection.
	 */
	public IWizardPage getNextPage(IWizardPage page){		
		if(page == this.page1 )
		{
			this.page2.setFileName(this.page1.getFileName());
			this.fileName = this.page1.getFileName();
			this.page2.setRemoteLocation(this.page1.isRemoteObject());
			this.page2.updateGui();
		}
		else if(this.page1 == null)
		{
			// A null name from page2 is not replaced; only an empty one is, so a name already set
			// is not overwritten on later navigation.
			if(this.page2.getFileName() != null && this.page2.getFileName().equals("")) //Check if fileName is not set, do so.
			{
				this.page2.setFileName(this.fileName);
				this.page2.setRemoteLocation(this.isRemoteObject());
				this.page2.updateGui();
			}
		}
		return super.getNextPage(page);
	}
	
	/**
	 * Called when finish button is pressed
	 */
	public boolean performFinish() {
		// Re-reads the name from page1 at finish time, because the user may have gone back and
		// edited it after getNextPage copied it.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) {
				monitor.beginTask("", 3); //$NON-NLS-1$
				if(page1 != null){
					fileName = page1.getFileName();
				}
				createFile(monitor);
				
			}
		};

		// Gives 3 of its 5 work units to the workspace operation. Any exception from it is logged
		// and not rethrown, so performFinish continues.
		IRunnableWithProgress mainOp = new IRunnableWithProgress() {		
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", 5); //$NON-NLS-1$
				try {
					op.run(new SubProgressMonitor(monitor, 3));
				} catch (Exception e) {
					DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", e); //$NON-NLS-1$
					e.printStackTrace();
				} finally {
					monitor.done();
				}
			}
		};
		
		try {
			// fork is false, so the work runs on the UI thread, which the message dialogs opened
			// in doRemoteGeneration need; the second argument allows cancelling.
			getContainer().run(false, true, mainOp);
		} catch (Exception e) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", e); //$NON-NLS-1$
		}
		
		// The editor is opened after the operation returns, and returning true closes the wizard.
		this.openFile();
		return true;
	}
	
	/**
	 * Method that create the new .mfs file base on the attributes collect from the wizard
	 * @param monitor
	 */
	private void createFile(IProgressMonitor monitor) {

		// The target container comes from page1 when it exists. Without it, a selected IFile is
		// replaced by its parent, so the new file lands next to the selected file.
		Object file = this.getSelection().getFirstElement();
		
		if(this.page1 == null) //No location page
		{
			if (file instanceof IFile) {
				file = ((IFile) file).getParent();
				}
		}
		else //Normal case
			file = this.page1.getSelectedObject();
	
		// getBridgeObject returns null for types it does not recognise, and then nothing is
		// created.
		RSESelectionObject bridgeObject = this.getBridgeObject(file);
	
		if (bridgeObject != null) {
			if (bridgeObject.isRemote()) { 
				this.fileToOpen = this.doRemoteGeneration(bridgeObject, monitor);
			}
			else
			{
				Object selectedObject = bridgeObject.getLocalOrRemoteObject();
			// Only a workspace Container is handled on the local path; other local objects produce
			// no file.
			if(selectedObject instanceof Container)
			{
				// Example: a container at /Proj/forms and the name a.mfs give /Proj/forms/a.mfs,
				// which is also used as the model resource path.
				IPath outPath = ((Container)selectedObject).getFullPath().append(this.fileName);
				try {

					Resource model = this.createMFSModel(outPath.toOSString());
					Map options = new HashMap();
					//Find out the file encoding...
					IProject destProject = MfsUiPlugin.getProject(((Container)selectedObject).getFullPath().segment(0));
					IFile f = destProject.getFile(outPath.removeFirstSegments(1));
					this.fileToOpen = f;
					// The file's charset is passed as the ENCODING save option so that the saved
					// text matches the workspace encoding.
					String encoding = f.getCharset();
					options.put("ENCODING", encoding); //$NON-NLS-1$
					model.save(options);
					
					// A path of one segment is the project itself, so the whole project is
					// refreshed; deeper paths refresh only the folder. Without a refresh the
					// workspace would not see the file written by save.
					if(((Container)selectedObject).getFullPath().segmentCount() > 1) // Not the root folder, so we need to refresh the parents
					{
						IFolder folder = destProject.getFolder(((Container)selectedObject).getFullPath().removeFirstSegments(1)); 
						folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
					}
					else
						destProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
					if(this.page1 != null)
					{
						this.openFile();
					}
				} catch (Throwable t) {
					// Any failure, including from save or refresh, is only logged, and fileToOpen
					// keeps whatever was set before the failure.
					DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", new Exception(t)); //$NON-NLS-1$
				}
				
				
			}
			}
		}
	}
	/**
	 * Opens fileToOpen in the MFS editor by its ID, so createFile must have run first.
	 */
	private void openFile()
	{
		String editorID = "com.ibm.etools.mfseditor.ui.editors.MfsEditor"; //$NON-NLS-1$
		IFileEditorInput input = new FileEditorInput(this.fileToOpen);
		TuiUiFunctions.openEditor(input, editorID);
	}
	
	/**
	 * Serialises the model in memory and publishes it to a data set member. It sets the
	 * destination action to 4, then 3, then 5, and each publish runs only if the previous one
	 * returned 0. The response to the last publish yields the member's local IFile, which is
	 * returned. The member is then optionally added to an MVS subproject.
	 */
	private IFile doRemoteGeneration(RSESelectionObject bridgeObject, IProgressMonitor monitor)
	{
		Object obj = this.page1.getSelectedObject();
		Object selectedObject = bridgeObject.getLocalOrRemoteObject();  //This is a dataset
		String encoding = null;
		IFile file = null;
		LZOSSubProject project = null;
		MVSFileResource selectedPDS = null;
		Map options = new HashMap();
		// Member names carry no extension, so for example "fmt1.mfs" becomes "fmt1", later
		// uppercased to "FMT1"; for "a.b.mfs" only the last dot is cut.
		int index = this.fileName.lastIndexOf('.');
		if(index > -1)
			this.fileName = this.fileName.substring(0,index);
		try
		{
			IPath outPath = new Path(bridgeObject.getContainerPath()).append(this.fileName);
			Resource model = this.createMFSModel(outPath.toOSString());
			IAbstractProjectRegistry registry = ResourcesCorePlugin.getLogicalProjectRegistry();	
			Object[] logicalProjects =  registry.getSubProjects();
			
			if(selectedObject instanceof IPhysicalResource)
				outPath = ((IPhysicalResource)selectedObject).getFullPath();
			
			// The code page comes from the data set's MVS resource. If the selected object is not
			// a ZOSPartitionedDataSet, the cast throws, the catch below logs it, and null is
			// returned.
			encoding = ((ZOSPartitionedDataSet)selectedObject).getMvsResource().getLocalCp();

			options.put("ENCODING",encoding); // Encoding of ZOSPartitionedDataSet... //$NON-NLS-1$
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The model is saved into a byte stream, not to a path, because the content is handed
			// to the deployment manager as the origination resource.
			model.save(bos,options);
			IADMOrigination origination = null;

			if(obj instanceof MVSFileResource)
			{
				selectedPDS = (MVSFileResource)obj;
			}
			
			ADMFileResource resource = new ADMFileResource();
			resource.setContents(new ByteArrayInputStream(bos.toString().getBytes()));
			resource.setCodePage(encoding);
			origination = new ADMOrigination();
			origination.setResource(resource);
			
			// The deployment system is looked up by the data set's system name under the MVS
			// category.
			IADMDeploymentSystem mvsDeploymentSystem = this.deploymentManager.getDeploymentSystem(((ZOSPartitionedDataSet)selectedObject).getSystem().getName(),this.mvsSystemCategoryName);
			// selectedPDS is set only when page1's selected object is an MVSFileResource; its name
			// and the uppercased member name form the location.
			MVSADMLocation mvsLocation = new MVSADMLocation(
					selectedPDS.getName(),  
					this.fileName.toUpperCase());
		
			IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem,
					mvsLocation,  
					4);
			ADMDeployment deployment  = new ADMDeployment(origination,mvsDestination);
			ArrayList responses = this.deploymentManager.publish(deployment);
			// Only the first response of each publish is checked.
			ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);
			if(response.getReturnCode() == 0) //Success
			{
				((IMVSADMDestination)mvsDestination).setAction(3);
				responses = this.deploymentManager.publish(deployment);
				response = (ADMDeploymentResponse)responses.get(0);
				if(response.getReturnCode() == 0) //Success
				{
					MessageDialog.openInformation(this.getShell(),bundle.getString("MFS_Wizard_MFS_File_Created"), //$NON-NLS-1$
							this.fileName.toUpperCase() + "  " + bundle.getString("MFS_Wizard_MFS_PDS_Location") + "  " + ((ZOSPartitionedDataSet)selectedObject).getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					((IMVSADMDestination)mvsDestination).setAction(5);
					responses = this.deploymentManager.publish(deployment);
					response = (ADMDeploymentResponse)responses.get(0);
					if(response.getReturnCode() == 0) //Success
					{
						// The response data of the final publish is cast to a member whose file
						// becomes the return value.
						MVSADMMember member = (MVSADMMember)response.getResponseData();
						file = member.getFile();
					}
					
				}	
			}
			if(this.page2.addToProject())
			{
				String projectName = this.page2.getMVSProjectName();
				//Add it to the project
				for(int j=0;j < logicalProjects.length && project == null;j++)
				{
					Object proj = logicalProjects[j];
				
					if(proj instanceof LZOSSubProject)
					{
						LZOSSubProject p = (LZOSSubProject)proj;
						if(p.getName().equalsIgnoreCase(projectName))
						{
							project = p;
						}
					
					}
				}
				
				
				ZOSResource zresource = null;
				ZOSDataSetMember mem = null;
				
				// zresource ends as the lookup of the new member in the dataset of the last
				// ZOSDataSetMember in the list; an empty list leaves it null.
				List members = ((ZOSPartitionedDataSet)selectedObject).getMembers();
				for(int i=0;i < members.size();i++)
				{
					if(members.get(i) instanceof ZOSDataSetMember)
					{	
						mem = (ZOSDataSetMember)members.get(i);
						zresource = (ZOSResource)mem.getDataset().findMember(this.fileName.toUpperCase());
					}
				}
			
				// The "zos" factory wraps the physical member as a logical resource for the
				// subproject.
				ILogicalResourceFactory lResourceFactory = (ILogicalResourceFactory)ResourcesCorePlugin.getLogicalResourceFactory("zos"); //$NON-NLS-1$
		
				if((project != null) && (resource != null))
				{
					project.addMember(lResourceFactory.getLogicalResource(project,zresource));
				}
				MessageDialog.openInformation(this.getShell(),bundle.getString("MFS_Wizard_MFS_File_Added"), //$NON-NLS-1$
						this.fileName.toUpperCase() + ".mfs"+ "  "+ bundle.getString("MFS_Wizard_MVS_SubProject") + "  "+ project.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}	
		
			catch (Throwable t)
			{
				// Any failure in publishing or in adding to the project is logged, and file stays
				// null unless the last publish already succeeded.
				DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", new Exception(t)); //$NON-NLS-1$
			}
			return file;
	}
	/**
	 * Creates an MFS model and adds an MFSFile, MFSFormat, MFSDevice, and MFSDivision 
	 * as attributes of that MFSFile. All attributes get populated according to user
	 * input in the wizard pages.
	 * @return the resource in memory after the model is created.
	 */
	private Resource createMFSModel(String outputPath) {
		// Builds the in-memory tree in a fixed order in the source list: header comment lines,
		// then the format, device and division, then two literal end lines. Width is set only when
		// positive, and substitution, type and compression only when non-empty.
		MFSResource model = (MFSResource)MfsModelFunctions.getModelResource(outputPath);
		MFSFile mfsFile = MFSFactory.eINSTANCE.createMFSFile();
		MFSFormat format = MFSFactory.eINSTANCE.createMFSFormat();
		MFSDevice dev = MFSFactory.eINSTANCE.createMFSDevice();
		MFSDivision div = MFSFactory.eINSTANCE.createMFSDivision();
		new Path(outputPath);
		format.setLabel(this.page2.getFormatName());
		
		if(this.page2.getWidth() > 0)
			dev.setWidth(this.page2.getWidth());
		
		if(this.page2.getSub() != null && !this.page2.getSub().equals("")) //$NON-NLS-1$
			dev.setSubstitution(this.page2.getSub());
		if(this.page2.getType() != null &&!this.page2.getType().equals("")) //$NON-NLS-1$
			dev.setType(this.page2.getType());
		
		div.setType(this.page2.getFormatType());
		if(this.page2.getCompression() != null && !this.page2.getCompression().equals("")) //$NON-NLS-1$
			div.setCompression(this.page2.getCompression());				
		
		//Now fill in the header comments
		String createdString =  MessageFormat.format(bundle.getString("MFS_Comment_Created_String"), new Object[] {DateFormat.getDateTimeInstance().format(new Date())}); //$NON-NLS-1$
		createdString += " " + DateFormat.getTimeInstance().getTimeZone().getID(); //$NON-NLS-1$
		String generatedByString =  MessageFormat.format(bundle.getString("MFS_Comment_Generated_By_String"),  //$NON-NLS-1$
				new Object[] {Platform.getProduct() != null ? Platform.getProduct().getName() : "MFS Editor"});
		// Each entry becomes one comment line through addCommentLines; the empty strings become
		// blank "* " separator lines.
		String headerComments[] = {
				bundle.getString("MFS_Comment_Delimiter"), //$NON-NLS-1$
				"",
				this.page2.getFormatName(),
				"",  //$NON-NLS-1$
				createdString,
				"",  //$NON-NLS-1$
				generatedByString,
				"",  //$NON-NLS-1$
				bundle.getString("MFS_Comment_Description_String"), //$NON-NLS-1$
				this.page2.getFormatDescription().trim(),
				"",  //$NON-NLS-1$
				bundle.getString("MFS_Comment_Delimiter")}; //$NON-NLS-1$
		
		addCommentLines(headerComments, mfsFile.getMFSSource());
		
		
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		// Example: a preference value DEV gives the device label DEV1.
		dev.setLabel(store.getString("com.ibm.etools.mfseditor.ui.preferences.devName") + "1"); //$NON-NLS-1$ //$NON-NLS-2$
		// Nests the division under the device and the device under the format, and also adds all
		// three to the file's source list below.
		dev.getDivisions().add(div);
		format.getDevices().add(dev);
		
		mfsFile.getMFSSource().add(format);
		mfsFile.getMFSSource().add(dev);
		mfsFile.getMFSSource().add(div);
		
		// Two trailing literal lines taken from the bundle close the generated source.
		MFSAnonymousLine endline = MFSFactory.eINSTANCE.createMFSAnonymousLine();
		endline.setType(MFSAnonLineType.UNKNOWN_LITERAL);
		endline.setLiteral(bundle.getString("MFS_Format_End")); //$NON-NLS-1$

		mfsFile.getMFSSource().add(endline);
		
		MFSAnonymousLine endStatement = MFSFactory.eINSTANCE.createMFSAnonymousLine();
		endStatement.setType(MFSAnonLineType.UNKNOWN_LITERAL);
		endStatement.setLiteral(bundle.getString("MFS_Literal_End")); //$NON-NLS-1$

		mfsFile.getMFSSource().add(endStatement);
		
		// Attaching the file to the resource is what makes the later save write this tree.
		model.getContents().add(mfsFile);
		
		return model;
	}

	/**
	 * Remember the data entered onto the wizard page.
	 */
	private void saveDialogSettings() {
		this.page2.saveDialogSettings();
	}

	/**
	 * Turns each string into a comment line, prefixing "* " unless it already starts with "*". For
	 * example, "Created" becomes "* Created", an empty string becomes "* ", and a delimiter
	 * starting with "*" is kept as is.
	 */
	private void addCommentLines(String[] lines, EList source) {
		for (int i = 0; i < lines.length; i++) {			
			MFSAnonymousLine comments = MFSFactory.eINSTANCE.createMFSAnonymousLine();
			comments.setType(MFSAnonLineType.COMMENT_LITERAL);
			comments.setLiteral( (lines[i].startsWith("*") ? "" : "* ") + lines[i]); //$NON-NLS-1$ //$NON-NLS-2$
			source.add(comments);
		}
	}

	/**
	 * Wraps the selected local or remote object in an RSESelectionObject.
	 */
	private RSESelectionObject getBridgeObject(Object obj) { 
		// Recognises three selection types, and any other returns null. A workspace Container is
		// marked local with its full path. A logical data set maps to its physical resource, and
		// an MVS file resource maps to its z/OS resource, with a path of the form connection
		// alias, colon, resource path. Both of these are flagged remote and offline.
		Object selectedObject = obj;
		RSESelectionObject bridgeObject = null;
		if (selectedObject instanceof Container) {
			
			IPath path = ((Container) selectedObject).getFullPath();
			bridgeObject = new RSESelectionObject();
			bridgeObject.setContainerPath(path.toString());
			bridgeObject.setLocalOrRemoteObject(selectedObject);
		} else if (selectedObject instanceof LZOSPartitionedDataSet) {
			
			LZOSPartitionedDataSet selectedPDS = (LZOSPartitionedDataSet) selectedObject;
			bridgeObject = new RSESelectionObject();
			bridgeObject.setContainerPath(selectedPDS.getAbsolutePath().toString());
			bridgeObject.setLocalOrRemoteObject(selectedPDS.getPhysicalResource());
			
			bridgeObject.setOfflineMVSResource(true);
			bridgeObject.setRemote(true);

		} else if (selectedObject instanceof MVSFileResource) {
			
			MVSFileResource selectedMVSResource = (MVSFileResource) selectedObject;
			selectedMVSResource.getRemoteFile();
			bridgeObject = new RSESelectionObject();
			bridgeObject.setContainerPath(selectedMVSResource.getSystemConnection().getAliasName() + ":" + selectedMVSResource.getZOSResource().getFullPath().toString()); //$NON-NLS-1$
			bridgeObject.setLocalOrRemoteObject(selectedMVSResource.getZOSResource());
			bridgeObject.setOfflineMVSResource(true);
			bridgeObject.setRemote(true);
		} 
		return bridgeObject;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}
	/**
	 * True only when the first selected element is a logical partitioned data set or an MVS file
	 * resource; getNextPage uses this when there is no location page.
	 */
	private boolean isRemoteObject()
	{
		if(this.getSelection() != null && this.getSelection().getFirstElement() != null)
		{
			Object obj = this.getSelection().getFirstElement();
			if(obj instanceof LZOSPartitionedDataSet || obj instanceof MVSFileResource)
			{
				return true;
			}
		}
		return false;
		
	}
}
