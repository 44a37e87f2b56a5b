/*
 * Collects a new COBOL program's name, generation options and target location (1 host PDS member,
 * 2 host sequential data set, 3 local file), and chooses which wizard page comes next.
 * createControl builds a NewProgramNameComposite, routes its name-text and location events back to
 * this page, and seeds it from the workbench selection. Each change goes through dialogChanged
 * into validatePage, which copies the composite's messages onto the page. getNextPage asks the
 * host about the chosen data set or member before routing. finishCreateMember2 stores the target
 * names in fields and then runs this page as an IRunnableWithProgress, so run and doRunImpl read
 * fields that must already be set.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.composites.HostSDSComposite;
import com.ibm.etools.wdz.devtools.composites.NewProgramNameComposite;
import com.ibm.etools.wdz.devtools.events.LocationChoiceListener;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSequentialDataSet;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSubProject;
import com.ibm.ftt.resources.core.impl.exceptionhandlers.OperationFailedExceptionHandler;
import com.ibm.ftt.resources.core.operationtypes.ExceptionHandlerOperationType;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.zosphysical.IDataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.ui.resources.core.exceptionhandlers.ExceptionHandlingOperation;
import com.ibm.ftt.ui.wizards.WizardsPlugin;
import com.ibm.ftt.ui.wizards.WizardsResources;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

/**
 * 
 * <p>WizardNewProgramPage is the main page for New COBOL Program Wizard.  This page prompts user
 * for information to create the COBOL program primarily being the COBOL code generation options selected.
 *
 * <p>Program locations: 1 = host PDS member, 2 = host sequential data set, 3 = local file.
 */
public class WizardNewProgramPage extends ValidatingPageChangeWizardPage
								  implements ModifyListener, LocationChoiceListener,
								  			 IRunnableWithProgress
{
	/**
	 * Created in createControl and used by nearly every other method here, so those methods assume
	 * createControl has already run.
	 */
	private NewProgramNameComposite pageComposite;
	/**
	 * Value last published under PROGRAMNAME_PROPERTY; it becomes the old value of the next event.
	 */
	private String _programName;
	private IStructuredSelection selection;
	private boolean lastComplete = false;
	protected NewCobolProgramWizard myWizard;
	
	public static final String PROGRAMNAME_PROPERTY = "program-name";

	/**
	 * These fields are filled by finishCreateMember or finishCreateMember2 and read later by
	 * doRunImpl during the workspace operation.
	 */
	private String memberName = null;
	private String systemName;
	private String pdsName;
	private String memberContents;
	private String hostcodepage;
	
	/**
	 * Built in initialize and attached to both host composites, so their events are re-fired from
	 * this page and trigger revalidation.
	 */
	IPropertyChangeListener dataSetListener = null;

	
	static final String COBOL_FILE_EXTENSION = "cbl";
/**
 * <p>WizardNewProgramPage Constructor 
 * @param pageName The name of WizardNewProgramPage
 * @param selection The current selection in Workbench
 */
	public WizardNewProgramPage(String pageName, IStructuredSelection selection) {
		// Uses the default title with no header image.
		this(pageName, Messages.NewCOBOLProgramWizardPage_1, null, selection);
	}
/**
 * <p>WizardNewProgramPage Constructor 
 * @param pageName The name of WizardNewProgramPage
 * @param title The title of the Page
 * @param titleImage The image used for the header of the page
 * @param selection The current selection in Workbench
 */
	protected WizardNewProgramPage(String pageName, String title, ImageDescriptor titleImage, IStructuredSelection selection) {
		super(pageName, title, titleImage);
		setDescription(Messages.NewCOBOLProgramWizardPage_2);
		this.selection = selection;
	}
/** 
 * Creates the main, editable portion of the page.
 */	
	public void createControl(Composite parent) {
		pageComposite = new NewProgramNameComposite(parent, SWT.NONE);
		pageComposite.getProgramNameText().addModifyListener(this);
		pageComposite.getProgramLocationComposite().addLocationChoiceListener(this);
		UIUtils.updateBackgroundColor(pageComposite);
		// initialize needs the composite and its listeners in place, and runs before the first
		// validation so that validation sees the defaults taken from the selection.
		initialize();
		dialogChanged(true);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComposite, "com.ibm.etools.wdz.devtools.cshelp.cobol_wizard");	
		setControl(pageComposite);
	}
/**
 * Initializes the page contents using any selected target and using default values for the
 * main wizard page.
 */
	private void initialize() {
		// The cast assumes this page belongs to a NewCobolProgramWizard; any other wizard raises
		// ClassCastException here.
		myWizard = (NewCobolProgramWizard)getWizard();
		pageComposite.getSnippetsOpenCheckBox().setSelection(true);
		pageComposite.getCommentsGenCheckBox().setSelection(true);
		pageComposite.getAuthorText().setText(System.getProperty("user.name")); //$NON-NLS-1$
			
		Ras.trace("WizardNewProgramPage.initialize(): selection is: " + selection + "\n\t" + (selection == null ? "null" : selection.getClass().getName())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if ((selection != null) && (!selection.isEmpty())) {
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ssel = (IStructuredSelection) selection;
				// This return exits initialize entirely, so with a multi-selection neither
				// dataSetListener nor the no-subproject check below is applied.
				if (ssel.size() > 1) return; 
				Object obj = ssel.getFirstElement();
				Ras.trace("\tselection object = " + obj + "\n\t" + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ILZOSSubProject subproj = null;
				ILZOSPartitionedDataSet pds = null;
				ILZOSSequentialDataSet sds = null;
				
				// A subproject is taken directly; a selected PDS or sequential data set
				// contributes its logical parent when that parent is a subproject.
				if (obj instanceof ILZOSSubProject) {
					subproj = (ILZOSSubProject)obj;
				} else if (obj instanceof ILZOSPartitionedDataSet) {
					pds = (ILZOSPartitionedDataSet) obj;
					obj = pds.getLogicalParent();
					
					if (obj instanceof ILZOSSubProject)
						subproj = (ILZOSSubProject)obj;
				}
				else if (obj instanceof ILZOSSequentialDataSet) {
					sds = (ILZOSSequentialDataSet) obj;
					obj = sds.getLogicalParent();
					
					if (obj instanceof ILZOSSubProject)
						subproj = (ILZOSSubProject)obj;
				} else if (obj instanceof IResource) {
					IContainer container;
					if (obj instanceof IContainer) {
						container = (IContainer)obj;
					} else {
						container = ((IResource)obj).getParent();
					}
					// The container is computed only for this trace; a workspace resource simply
					// selects location 3.
					Ras.trace("\tWould set container text to " + container.getFullPath().toString()); //$NON-NLS-1$
					pageComposite.getProgramLocationComposite().setProgramLocation(3);
				}
		
				// A sequential data set wins, then a PDS or bare subproject; for example a PDS
				// inside a subproject gives location 1, both host composites get the subproject,
				// and the PDS name fills the data set text.
				if (sds != null) {
					pageComposite.getProgramLocationComposite().setProgramLocation(2);	
				} else if (pds != null || subproj != null) {
					pageComposite.getProgramLocationComposite().setProgramLocation(1);	
				}
				if (subproj != null) {
					pageComposite.getHostPDSComposite().setContainer(subproj);
					pageComposite.getHostSDSComposite().setContainer(subproj);
					// Stored on the wizard, where finishCreateMember and finishCreateMember2 read
					// it back.
					myWizard.setSystemName(subproj.getSystem().getName());
				}
				if (pds != null) {
					pageComposite.getHostPDSComposite().getDsNameText().setText(pds.getName());
				}
				
			}
		}
		dataSetListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String key = e.getProperty();
				// Relays the composite event under the same key before revalidating, so page
				// listeners see it first.
				firePropertyChange(key,  e.getOldValue(), e.getNewValue());
				dialogChanged();
			}			
		};
		pageComposite.getHostPDSComposite().addPropertyChangeListener(dataSetListener);
		pageComposite.getHostSDSComposite().addPropertyChangeListener(dataSetListener);
		
		// Without any z/OS subprojects only a local file can be created
		if (pageComposite.getHostPDSComposite().getSubProjectCount() == 0) {
			// Runs after the selection handling, so it overrides any host location chosen from the
			// selection.
			pageComposite.getProgramLocationComposite().setProgramLocation(3);	
			pageComposite.getProgramLocationComposite().enableProgramLocation(1, false);
			pageComposite.getProgramLocationComposite().enableProgramLocation(2, false);
		}
		
	}
	
	public IWizardPage getNextPage(boolean isPageChanging)
	{
		Ras.trace("WizardNewProgramPage.getNextPage("+isPageChanging+")");
		
		boolean isPDS = getProgramLocation()==1;
		boolean isSDS = getProgramLocation()==2;
		// When the page is not actually changing, the host lookup is skipped and only the routing
		// below applies.
		if (isPageChanging && (isPDS || isSDS))
		{
			int isNew = hostPartIsNew();
			// Traced through the code: code 2 always blocks; code 1 blocks a sequential data set,
			// but for a PDS it sets pdsExists and leads to the Choose page.
			boolean cannotCreate = isNew == 2 || (isNew==1 && isSDS);
			boolean pdsExists = isPDS && isNew==1;
			
			if (cannotCreate)
			{
				if (isPDS)				
					getPageComposite().getHostPDSComposite();
				else
					getPageComposite().getHostSDSComposite();
				
			    setErrorMessage(WizardsResources.PBResourceAndContainerGroup_nameExistsMsg);
			    if (isPDS)
			    	getPageComposite().getHostPDSComposite().getPdsMemberText().setFocus();
			    else
			    	getPageComposite().getHostSDSComposite().getDsNameText().setFocus();
				// Returning null keeps the wizard on this page with the error shown.
				return null; // Stay on this page
			}
			else
			{
				if (isPDS)
				{
					// With code 0 for a PDS, the allocate check box decides whether the wizard may
					// continue to the default next page.
					boolean allocateIfNew = getPageComposite().getHostPDSComposite().getAllocateCheckBox().getSelection();
					
					if (pdsExists)
					{
						return ((NewCobolProgramWizard) getWizard()).getChoosepage();
					}
					else if (!allocateIfNew)
					{
					    setErrorMessage(Messages.WizardNewProgramPage_DATASET_NOT_EXIST);
					    getPageComposite().getHostPDSComposite().getDsNameText().setFocus();
						return null;
					}
				}
			}
		}
		
		// Sequential data sets go to the allocation page, local files to the local file page, and
		// host PDS members to the wizard's default successor.
		if (isSDS)
		{
			return ((NewCobolProgramWizard) getWizard()).getAllocateSDSFunctionalWizardPage();
		}
		else if (!isPDS)
		{
			return ((NewCobolProgramWizard) getWizard()).getNewLocalFilePage();
		}
		else 
			return ((NewCobolProgramWizard) getWizard()).getDefaultNextPage(this);
	}
	
	private int hostPartIsNew()
	{
		int isNew = 0;
		
		boolean isPDS = getProgramLocation()==1;
		// The PDS composite is used through the HostSDSComposite type; any location other than 1
		// reads the sequential data set composite.
		HostSDSComposite composite = isPDS ? getPageComposite().getHostPDSComposite() : getPageComposite().getHostSDSComposite();
		String dataset = composite.getDsNameText().getText();
		String systemShortName = composite.getSystemName();
		// A member name is passed only for a PDS; null makes UIUtils check the data set itself.
		String memberName = isPDS ? getPageComposite().getHostPDSComposite().getMemberName() : null;
		
		Ras.trace("WizardPage.fileIsNew(): Checking to see if " + dataset + " is a new " + (isPDS?"PDS":"SDS") + " on " + systemShortName); //$NON-NLS-1$
	
		// The code from UIUtils.hostPartExists is returned unchanged; getNextPage interprets it.
		isNew = UIUtils.hostPartExists(systemShortName, dataset, memberName);
		
		Ras.trace("WizardPage.fileIsNew():   isNew = " + isNew); //$NON-NLS-1$
		
		return isNew;
	}
	
	private void dialogChanged() {
		dialogChanged(false);	
	}
	
	private void dialogChanged(boolean init) {
		setPageComplete(validatePage(init));	
	}
	
	protected boolean validatePage(boolean init)
	{
		// An empty program name fails at once with a prompt, before the composite is validated.
		if (pageComposite.getProgramNameText().getText().length() == 0)
		{
			setMessage(Messages.WizardNewProgramPage_ENTER_PROGNAME_VALIDATE_MSG);
			return false;
		}
		// The composite decides validity and supplies both the info message and the error message
		// the page shows.
		boolean valid = this.pageComposite.validate();
		setMessage(pageComposite.getMessage());
		setErrorMessage(pageComposite.getErrorMessage());
		
		return valid;
	}

	public void modifyText(ModifyEvent event) {
		// The old value is the last published one, and the new value is stored afterwards so the
		// next event chains correctly.
		String oldValue = _programName;
		String newValue = pageComposite.getHostPDSComposite().getDsNameText().getText();
		firePropertyChange(PROGRAMNAME_PROPERTY, oldValue, newValue);
		_programName = newValue;
		
		dialogChanged();
	}
/**
 * Retrieve the current program location: 1 for a host PDS member, 2 for a host
 * sequential data set, 3 for a local file.
 * @return int The current program location
 */
	public int getProgramLocation() {
		return this.pageComposite.getProgramLocation();
	}
	
	public NewProgramNameComposite getPageComposite() {
		return pageComposite;
	}

	public void handleLocationChoiceEvent(int choice) {
		// Revalidates so that messages match the newly chosen location.
		dialogChanged();	
	}

	
	public boolean finishCreateMember(String memberContents)
	{
		systemName = ((NewCobolProgramWizard) getWizard()).getSystemName();
		String projectName = getProjectName();
		pdsName = getPageComposite().getHostPDSComposite().getDsNameText().getText();
		memberName = getPageComposite().getHostPDSComposite().getPdsMemberText().getText();
		this.memberContents = memberContents;
		hostcodepage = getPageComposite().getHostPDSComposite().getCodepage();

		// UIUtils does the creation using the wizard container for progress; its boolean result is
		// returned unchanged.
		boolean created = UIUtils.performCreateMember(getWizard().getContainer(), systemName, projectName, pdsName, memberName, memberContents, hostcodepage, "cbl");
		
		
		return created;
	}
	
	public boolean finishCreateMember2(String memberContents)
	{
		// The delegating operation wraps this page, so container.run below ends up calling
		// run(monitor).
		IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(this);

		
		systemName = ((NewCobolProgramWizard) getWizard()).getSystemName();
		pdsName = getPageComposite().getHostPDSComposite().getDsNameText().getText();
		memberName = getPageComposite().getHostPDSComposite().getPdsMemberText().getText();
		this.memberContents = memberContents;
		boolean exists;
		// Returns false without running the operation when the data set is not found on the
		// system.
		exists = UIUtils.dsnExists(systemName, null, pdsName);
		
		if (!exists)
		{
			return false;
		}
		
		try {
			// fork is false, so the work runs in the UI thread; the second argument makes it
			// cancelable.
			getWizard().getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			// Exceptions are only logged; success is judged afterwards by the page's error
			// message.
			LogUtil.log(4, "In WizardNewProgramPage Invocation Target Exception", "com.ibm.ftt.ui.wizards"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (InterruptedException e) {
			LogUtil.log(4, "In WizardNewProgramPage Interrupted Exception", "com.ibm.ftt.ui.wizards"); //$NON-NLS-1$ //$NON-NLS-2$
		}	
		// doRunImpl clears the error message first, so a message here was set during this run.
		if (getErrorMessage() != null)
		{
			setErrorMessage(getErrorMessage());
			return false;
		}
		
		return true;
	}
	
	
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Wrapping doRunImpl lets ExceptionHandlingOperation handle any Throwable it raises.
		ExceptionHandlingOperation op = new ExceptionHandlingOperation()
		{
			public void doRun(IProgressMonitor monitor2) throws Throwable
			{
				doRunImpl(monitor2);
			}
		};
		op.run(monitor);	
	}
	
	private void doRunImpl(IProgressMonitor monitor2)
	{

		setErrorMessage(null);		
		// Twenty work units: 5 after locating the PDS and 10 more, with createMember also
		// receiving the monitor.
		monitor2.beginTask("", 20); //$NON-NLS-1$
		ZOSPartitionedDataSet pds = (ZOSPartitionedDataSet) UIUtils.findPDS(systemName, pdsName);
		monitor2.worked(5);
		
		monitor2.worked(10);
		IWorkbenchWindow dw = ((NewCobolProgramWizard) getWizard()).getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = dw.getActivePage();
		
		int defaultLen = -1;
		// Without an active workbench page no member is created and the monitor is simply
		// finished.
		if (page != null) {

			WizardsPlugin plugin;
			try {	
				
				plugin = WizardsPlugin.getDefault();
			} catch (NoClassDefFoundError e) {
				plugin = null;
			}
			
			if (plugin == null) {
				defaultLen = 80;
			}
			
			// The record length defaults to 80 when the data set reports no characteristics.
			IDataSetCharacteristics characteristics = (IDataSetCharacteristics)pds.getCharacteristics();
			int lrecl = 80;
			
			if (characteristics != null)
				lrecl = characteristics.getRecordLength();
			
			// Line of lrecl blanks; the member contents are written instead
			StringBuffer buf = new StringBuffer();
			
			for(int i=0; i<lrecl; i++)
				buf.append(' ');
			
			String defLine = buf.toString();
			defLine = memberContents;
			byte[] buffer;
			try {
				// The same encoding name is passed to createMember, so the bytes are read back as
				// UTF-8.
				buffer = defLine.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				buffer = new byte[0];
			}
			ByteArrayInputStream is = new ByteArrayInputStream(buffer);
			try
			{
				pds.createMember(memberName, is, "UTF-8", monitor2); //$NON-NLS-1$
			}
			catch (OperationFailedException e)
			{
				try {
					// A failure goes to the shared handler first; only if it rethrows is the error
					// logged and shown in a dialog.
					OperationFailedExceptionHandler.getInstance().run(ExceptionHandlerOperationType.getInstance(), e);
				} catch (OperationFailedException e2){
                	LogUtil.log(4, "*** com.ibm.ftt.ui.wizards.create.CreateMVSPDSMemberWizardPage#run(IProgressMonitor): could not create member", "com.ibm.ftt.ui.wizards", e2); //$NON-NLS-1$ //$NON-NLS-2$
					MessageDialog.openError(getShell(), "", e2.getMessage()); //$NON-NLS-1$
				}
			}
			
			// Runs whether or not member creation succeeded.
			UIUtils.addToSubProject(pds, this.getProjectName());
		}
		monitor2.done();
		return;		
	}
	
	

	/**
	 * 
	 * @return the data set name of the selected host location, or an empty string for a local file
	 * @see com.ibm.etools.wdz.devtools.composites.HostSDSComposite
	 */
	public String getDatasetName() {
		// Location 3, or any other value, yields an empty string.
		if (getProgramLocation() == 1) {
			return pageComposite.getHostPDSComposite().getDataSetName();
		} else if (getProgramLocation() == 2) {
			return pageComposite.getHostSDSComposite().getDataSetName();
		} else{
			return "";
		}
	}
	
	public String getProjectName() {
		if (getProgramLocation() == 1) {
			// finishCreateMember and doRunImpl use this name, so for location 1 it comes from the
			// PDS composite.
			return pageComposite.getHostPDSComposite().getProjectName();
		} else if (getProgramLocation() == 2) {
			return pageComposite.getHostSDSComposite().getProjectName();
		} else{
			return "";
		}
	}
	
	/**
	 * Created on first add; null until then, and firePropertyChange then does nothing.
	 */
	List listeners = null;
	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener == null) return;
		
		if (listeners == null)
			listeners = new ArrayList(1);
		
		// ArrayList allows duplicates, so a listener added twice is notified twice, and each
		// remove drops one occurrence.
		listeners.add(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener == null || listeners == null) return;		
		listeners.remove(listener);
		
		
	}
	
	public void firePropertyChange(String property, Object oldValue, Object newValue) {
		
		if (listeners != null) {
			PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
			
			// Iterating over a snapshot array lets listeners add or remove listeners during
			// notification without a ConcurrentModificationException.
			for (Object listener : listeners.toArray()) {
				((IPropertyChangeListener)listener).propertyChange(event);
			}
		}
	}

}
