package com.ibm.etools.wdz.devtools.ui;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.projects.core.logical.ILogicalProject;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.projects.core.logicalfactory.ILogicalResourceFactory;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.impl.exceptionhandlers.OperationFailedExceptionHandler;
import com.ibm.ftt.resources.core.operationtypes.ExceptionHandlerOperationType;
import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.IPartitionedDataSet;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.filesystem.impl.Member;
import com.ibm.ftt.resources.zos.mapping.impl.MappingUtility;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.DataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.IDataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.ui.wizards.WizardsPlugin;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

import com.ibm.ftt.ui.resources.core.exceptionhandlers.ExceptionHandlingOperation;

/**
 * UI utility methods and constants
 */
public class UIUtils {
	private final static String DARK_THEME_ECLIPSE_ID_WIN = "org.eclipse.e4.ui.css.theme.e4_dark"; //$NON-NLS-1$
	private final static String DARK_THEME_ECLIPSE_ID_LINUX = "org.eclipse.e4.ui.css.theme.e4_dark_linux"; //$NON-NLS-1$	
	private final static String DARK_THEME_ECLIPSE_ID_MAC = "org.eclipse.e4.ui.css.theme.e4_dark_macosx"; //$NON-NLS-1$
	
	private final static String THEME_ID = "themeid"; //$NON-NLS-1$	
	private final static String DEFAULT_THEME_ID = "DEFAULT"; //$NON-NLS-1$
	private final static String ECLIPSE_THEME_PLUGIN_ID = "org.eclipse.e4.ui.css.swt.theme"; //$NON-NLS-1$

	private static org.eclipse.swt.graphics.Color bgColor = null;

	private static org.eclipse.swt.graphics.Color bgColorDark = null;

	/**
	 * The light background is a fixed light grey of 240,240,240.
	 */
	private static final org.eclipse.swt.graphics.RGB bgColorRGB = new org.eclipse.swt.graphics.RGB(240, 240, 240);

	private static final org.eclipse.swt.graphics.RGB bgColorDarkRGB = new org.eclipse.swt.graphics.RGB(81, 88, 86);

	/**
	 * Return Zos Logical projects
	 * 
	 * @return Object array
	 */
	public static Object[] getLogicalProjects() {
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		Object[] projects = registry.getProjects();
		return projects;
	}

	public static void loadMVSProjectCombo(Combo combo, String projectName) {
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		ILogicalProject project = null;
		Object[] projects = registry.getProjects();

		for (int p = 0; p < projects.length; p++) {
			if (projects[p] instanceof ILogicalProject) {
				project = (ILogicalProject) projects[p];
				Ras.trace("Project #" + p + " = " + project.getName()); //$NON-NLS-1$ //$NON-NLS-2$

				// Only direct children that are subprojects are added. Other children are traced
				// and skipped.
				for (int s = 0; s < project.getChildren().size(); s++) {
					Object o = (Object) project.getChildren().get(s);
					Ras.trace("\tChild #" + s + ": " + o.getClass().getName() + "=" + o.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (o instanceof ILogicalSubProject) {
						ILogicalSubProject subproj = (ILogicalSubProject) o;
						combo.add(subproj.getName());
					}
				}
			} else {
				Ras.trace("Project " + projects[p] + "(" + projects[p].getClass().getName() + ") is not a ILogicalProject"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		// The first entry is selected only if something was added. Entries accumulate on any
		// existing combo items, and projectName is not used.
		if (combo.getItemCount() > 0) {
			combo.select(0);
		}
	}

	/**
	 * Load combobox with values found in current workspace.
	 * 
	 * @param comboViewer ComboViewer to be loaded.
	 */
	public static void showSubProjects(ComboViewer comboViewer) {
		comboViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
				return registry.getSubProjects();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		comboViewer.setLabelProvider(new LabelProvider() {
			public Image getImage(Object element) {
				return null;
			}

			public String getText(Object element) {
				// The cast assumes every element is a logical subproject, as returned by
				// registry.getSubProjects().
				return ((ILogicalSubProject) element).getName();
			}
		});
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		comboViewer.setInput(registry);
	}

	public static void showMVSSubProjects(ComboViewer comboViewer) {
		comboViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
				Object[] allSubProjects = registry.getSubProjects();

				// Matching subprojects are collected into an array sized for all subprojects, then
				// copied into an array of exact length jj. For example, 5 subprojects with 2 zOS
				// matches give a result of length 2.
				Object[] mvsSubProjects = new Object[allSubProjects.length];
				int jj = 0;
				for (int ii=0;ii<allSubProjects.length;ii++) {
					if (allSubProjects[ii] instanceof LZOSSubProject) {
						mvsSubProjects[jj] = allSubProjects[ii];
						jj++;	
					}
				}
				
				Object[] output = new Object[jj];
				for (int ii=0;ii<jj;ii++) {
					output[ii] = mvsSubProjects[ii];
				}
				return(output);
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		comboViewer.setLabelProvider(new LabelProvider() {
			public Image getImage(Object element) {
				return null;
			}

			public String getText(Object element) {
				return ((ILogicalSubProject) element).getName();
			}
		});
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		comboViewer.setInput(registry);
	}	
	/**
	 * Return true if the given Dataset exists on the host system.
	 * 
	 * @param systemShortName
	 * @param dsn1 One to three levels of qualifier for the DSName eg: "common" or "projectname" and/or "dataset.name"
	 * @param dataSetName
	 * @return boolean
	 */
	public static boolean dsnExists(String systemShortName, String dsn1,
			String dataSetName) {
		boolean retval = false; // assume failure

		// A non-empty prefix is joined with a dot. For example, "common" and "A.B" become
		// "common.A.B". A null or empty prefix leaves the name unchanged.
		if (dsn1 != null && !dsn1.equals(""))
			dataSetName = dsn1 + "." + dataSetName;

		// When the system cannot be found, the result is false without any lookup.
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemShortName);
		if (system != null) {
			IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
			identifier.setDataSetName(dataSetName);
			identifier.setSystem(systemShortName);
			IPhysicalResourceFinder finder = ResourcesCorePlugin
					.getPhysicalResourceFinder("zos"); //$NON-NLS-1$
			IPhysicalResource res = finder.findPhysicalResource(identifier);

			if (res == null) {
				retval = false; // fail
			} else {
				retval = true; // success
			}
		}

		return retval;
	}

	/**
	 * Return true if the given Directory or File exists.
	 * 
	 * @param systemShortName
	 * @param datasetName
	 * @param memberName
	 * @return
	 */
	static public boolean checkExists(String systemShortName,
			String datasetName, String memberName) {

		int partExists = hostPartExists(systemShortName, datasetName, memberName);

		// 0 - does not exist
		// 1 - only container exists
		// 2 - both container and contained exist
		if ((partExists == 2) || ((partExists == 1) && (memberName == null)))
			return true;
		else
			return false;
	}
	/**
	 * Return if the given Dataset or Member exists on the host system.
	 * 
	 * @param systemShortName
	 * @param datasetName
	 * @param memberName
	 * @return int: 0 - does not exist; 1 - pds exists; 2 - pds and member exist
	 */
	public static int hostPartExists(String systemShortName, String datasetName, String memberName) {
		int rc = 0;
		
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setDataSetName(datasetName);
		identifier.setSystem(systemShortName);

		IPhysicalResource res = ResourcesCorePlugin.getPhysicalResourceFinder("zos").findPhysicalResource(identifier);

		if (res == null) {
			rc = 0; // fail
		} else {
			rc = 1; // only pds exists

			// if a member name is specified, then make sure that exists too.
			if ((memberName != null) && (memberName.length() > 0)) {				
				identifier.setMemberName(memberName);
				IPhysicalResource res2 = ResourcesCorePlugin.getPhysicalResourceFinder("zos").findPhysicalResource(identifier);
				if (res2 == null) {
					rc = 1; // only pds exists
				} else {
					rc = 2; // pds and member exist
				}
			}
		}
		return rc;
	}

	/**
	 * Return a PDS or Seq.Dataset so we can add members to it.
	 * 
	 * @param sysName
	 * @param dataSetName
	 * @param pds return a IZOSPartitionedDataSet or IZOSSequentialDataSet
	 * @return IZOSDataSet
	 */
	static public IZOSDataSet createFolderHandle(String sysName,
			String dataSetName, boolean pds) {

		// 1. get a handle (pointer) to the host system
		IPath path = new Path(dataSetName);
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(sysName);

		// 2. get the data set
		IZOSDataSet ds = (IZOSDataSet) PBResourceMvsUtils.getResource(system,
				path, pds);
		return ds;
	}

	/**
	 * @param sysName
	 * @param dataSetName
	 * @return IZOSDataSet
	 */
	static public IZOSDataSet findPDS(String sysName, String dataSetName) {

		// 1. get a handle (pointer) to the host system
		IPath path = new Path(dataSetName);
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(sysName);

		// 2. find the data set
		IZOSDataSet ds = (IZOSDataSet) PBResourceMvsUtils.findResource(system, path);
		Ras.trace("findPDS=" + ds);

		return ds;
	}

	/**
	 * return the High Level Qualifier (the part before the first '.') 
	 * of the data set name passed in.
	 * @param dsNameLevel
	 * @return String
	 */
	public static String hlq(String dsNameLevel) {
		// Without a dot, the whole name is returned. For example, "A.B.C" gives "A", and "ABC"
		// gives "ABC". A null argument throws.
		int i = dsNameLevel.indexOf('.');
		if (i > -1)
			dsNameLevel = dsNameLevel.substring(0, i);
		return dsNameLevel;
	}


	public static void openSnippetsView() {
		// Open the Snippets view
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.wst.common.snippets.internal.ui.SnippetsView"); //$NON-NLS-1$
		} catch (PartInitException e) {

			e.printStackTrace();
		}
	}

	
	/**
	 * Add the given Dataset or Member to the specified subproject.
	 * 
	 * @param ds
	 * @param subProjName
	 * @return boolean
	 */
	static public boolean addToSubProject(final IZOSResource ds,
			final String subProjName) {

		final String subProjectName = subProjName;
		final IZOSResource dataSet = ds;

		try { // run as a workspace modify operation
			WorkspaceModifyDelegatingOperation op = new WorkspaceModifyDelegatingOperation(
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							ILogicalProjectRegistry registry = LogicalProjectRegistryFactory
									.getSingleton();

							ILogicalSubProject subProject = null;
							// When several zOS subprojects share the name, the last one in
							// registry order wins. Non-zOS subprojects with the same name are
							// ignored.
							for (Object o : registry.getSubProjects()) {
								if ((o instanceof LZOSSubProject)
										&& java.util.Objects.equals(((LZOSSubProject) o).getName(), subProjectName))
									subProject = (ILogicalSubProject) o;
							}

							IZOSResource resource = dataSet;
							ILogicalResourceFactory lResourceFactory = (ILogicalResourceFactory) ResourcesCorePlugin
									.getLogicalResourceFactory("zos");  //$NON-NLS-1$
					
							
	  						// If no zOS subproject matches the name, nothing is added, yet the
	  						// outer method still returns true.
	  						if (subProject == null)
								return; // nowhere to add it to

							try {
								lResourceFactory.getLogicalResource(
										subProject, (IPhysicalResource) resource);
							} catch (OperationFailedException oe) {
								String pResName = resource==null ? "(null)" : ((IPhysicalResource)resource).getName();  //$NON-NLS-1$  
								System.out.println(NLS.bind("ERROR: UIUtils#addToSubProject#run: Failed to add {0} to {1}", pResName, subProject.getName())); //$NON-NLS-1$
								oe.printStackTrace();
							}
							// request the logical resource a second time
							try {
								// The logical resource is requested a second time with the same
								// arguments. Each call has its own catch, so a failure in the
								// first does not stop the second.
								lResourceFactory.getLogicalResource(
										subProject, (IPhysicalResource) resource);
							} catch (OperationFailedException oe) {
								String pResName = resource==null ? "(null)" : ((IPhysicalResource)resource).getName();  //$NON-NLS-1$  
								System.out.println(NLS.bind("ERROR: UIUtils#addToSubProject#run: Failed to add {0} to {1}", pResName, subProject.getName())); //$NON-NLS-1$
								oe.printStackTrace();
							}
						}
					});
			// execute 'op' within runInWorkspace* wrapper
			op.run(null);
		} catch (InvocationTargetException e) {
			System.out.println("ERROR "); //$NON-NLS-1$
			e.printStackTrace();
		} catch (InterruptedException e) {
			System.out.println("ERROR "); //$NON-NLS-1$
			e.printStackTrace();
		}
		// Always returns true. Failures are only printed, so the caller cannot tell from the
		// result whether the add worked.
		return true;
	}


	/**
	 * Create a member in an existing library via an a WorkspaceModifyDelegatingOperation
	 * 
	 * @param context
	 * @param systemName
	 * @param projectName
	 * @param pdsName
	 * @param memberName
	 * @param memberContents
	 * @param hostcodepage
	 * @param fileExtension
	 * @return boolean
	 */
	static public boolean performCreateMember( 
			IRunnableContext context, final String systemName, final String projectName,
			final String pdsName, final String memberName,
			final String memberContents, final String hostcodepage, final String fileExtension) {

		// first verify the dataset exists; if not, return to the wizard page

		if (!UIUtils.dsnExists(systemName, null, pdsName)) {
			return false;
		}
		
		final IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(
			    new IRunnableWithProgress() {
			        public void run(IProgressMonitor monitor) throws InvocationTargetException, 
			                InterruptedException {
			            ExceptionHandlingOperation op = new ExceptionHandlingOperation() { 
			                public void doRun(IProgressMonitor monitor) throws Throwable { 
			                    performCreateMemberImpl(systemName,
			            				projectName,
			            				pdsName, 
			            				memberName, memberContents, monitor, 
			            				hostcodepage, fileExtension); 
			                } 
			            };
			            op.run(monitor);
						}
					});
		
		try   {
			// run in the given context, not forked and cancelable
	    	context.run(false,true,op);
		} catch (InvocationTargetException e)
		{
			LogUtil.log(4,
					"In WizardNewProgramPage Invocation Target Exception",
					"com.ibm.ftt.ui.wizards");
		} catch (InterruptedException e)
		{
			LogUtil.log(4,
					"In WizardNewProgramPage Interrupted Exception",
					"com.ibm.ftt.ui.wizards");
		}
		return true;
	}
	
	/**
	 * 
	 * @param systemName
	 * @param projectName
	 * @param pdsName
	 * @param memberName
	 * @param memberContents
	 * @param hostcodepage
	 * @param fileExtension
	 */
	static void performCreateMemberImpl(String systemName, String projectName, String pdsName,
			String memberName, String memberContents, IProgressMonitor monitor, String hostcodepage, String fileExtension) {
		
			// Progress is reported in units of 20: 5 after the lookup and 10 more just after, so
			// the remaining 5 are never worked before done().
			monitor.beginTask("", 20); //$NON-NLS-1$
			
			// The cast assumes the named data set is partitioned. A sequential data set, or a null
			// result from findPDS, fails here or at the first use of pds.
			ZOSPartitionedDataSet pds = (ZOSPartitionedDataSet) UIUtils.findPDS(systemName, pdsName);
			monitor.worked(5);
			
			monitor.worked(10);
			
			// 1. get the active workbench page
			IWorkbenchWindow dw = null;
			dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = dw.getActivePage();

			if (page != null) {

				WizardsPlugin plugin = null;
				
				try {
					plugin = WizardsPlugin.getDefault();
				}catch (NoClassDefFoundError e) {
					plugin = null;
				}
				
				// Record length defaults to 80 when the data set has no characteristics. The
				// padded buffer built from it is replaced by memberContents just below, so the
				// length has no effect on what is written.
				int len = 80;
				DataSetCharacteristics characteristics = pds.getCharacteristics();
				if (characteristics == null) {
					len = 80;
				} else {
					len = ((IDataSetCharacteristics) characteristics).getRecordLength();
				}
				
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < len; i++) {
					sb.append(' ');
				}
				
				String text = new String(sb);
				// The written content is always memberContents as given, with no padding to the
				// record length. A null memberContents throws at the getBytes call.
				text = memberContents;

				byte[] bytes;
				try {
					// The text is encoded as UTF-8, and createMember is told the source is UTF-8.
					// These two must stay in step, or the host conversion to hostcodepage reads
					// the bytes wrongly.
					bytes = text.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					bytes = new byte[0];
				}
				
				ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
				try {
					// When creation fails, the handler gets the first chance, for example to bring
					// up a connection dialog. Only if the handler itself throws is the failure
					// logged and shown to the user.
					pds.createMember(hostcodepage, memberName, inputStream, "UTF-8", monitor);
				} catch (OperationFailedException e) {
					// If this is a connection error, bring up the connection dialog.
					try {
						OperationFailedExceptionHandler.getInstance().run(ExceptionHandlerOperationType.getInstance(), e); 
					} catch (OperationFailedException e1) {
						LogUtil.log(4,
								"*** "+ "com.ibm.ftt.ui.wizards.create.CreateMVSPDSMemberWizardPage#run(IProgressMonitor): could not create member",
								"com.ibm.ftt.ui.wizards", e1);
						// show error message
						MessageDialog.openError(dw.getShell(), "", e1.getMessage()); //$NON-NLS-1$
					}
				}
				// The member is looked up in the PDS member map even when creation failed. It may
				// then be null, and addMappingExtensionIfNecessary returns early on a null
				// resource.
				ZOSDataSetMember member = (ZOSDataSetMember) pds.getMemberMap().get(memberName);
				if (projectName != null) {
					UIUtils.addToSubProject(member, projectName);
				}	
			// This runs for every member, including when projectName is null, so a mapping
			// override can be applied to a member that is not in any subproject.
			addMappingExtensionIfNecessary(member, fileExtension);
		}
	// done() is called even when there is no active page and nothing was created.
	monitor.done();	
	}

	/**
	 * Add the given mapping extension to the member if it is different from that
	 * inherited by the member.
	 * 
	 * @param resource
	 * @param extension
	 */
	public static void addMappingExtensionIfNecessary(IZOSResource resource,
			String extension) {

		String inheritValue = "<UNDEFINED>"; //$NON-NLS-1$
		int inheritSource = 0; // 0 : none, 1 : specific, 2 : PDS, 3 : Generic
		String currentValue = "<UNDEFINED>"; //$NON-NLS-1$
		int currentSource = 0; // 0 : none, 1 : specific, 2 : PDS, 3 : Generic

		// Make sure the resource is not null and the extension is provided
		if (resource == null || extension == null) {
			return;
		}
		// Retrieve the MVS resource
		MVSResource mvsResource = ((ZOSResource) resource)
				.getMvsResource();
		if (mvsResource == null) {
			return;
		}
		// Determine the inherited mapping info from the generic mapping or the
		// specific mapping of the parent PDS (if we are a member)
		IMVSFileMapping generic = ((IMVSResource) mvsResource)
				.getGenericMapping(); // mapping generic to z/OS
		IMVSFileMapping pdsSpecific = null;
		if (mvsResource instanceof Member) {
			IPartitionedDataSet pds = ((Member) mvsResource)
					.getPartitionedDataSet();
			// Determine if this PDS has mapping info
			pdsSpecific = pds.getSpecificMapping(); // mapping for this PDS
													// (specific)
			// If the PDS specific mapping exists, set it as the inherited value
			if (pdsSpecific != null
					&& pdsSpecific.getLocalFileExtension() != null
					&& pdsSpecific.getLocalFileExtension().length() != 0) {
				// A PDS-specific extension takes priority over the generic one for members. The
				// source code 2 means PDS and 3 means generic, matching the key declared above.
				inheritSource = 2;
				inheritValue = pdsSpecific.getLocalFileExtension();
			}
			// No PDS specific mapping info so use the generic value as the
			// inherited value
			else {
				inheritSource = 3;
				if (generic != null && generic.getLocalFileExtension() != null
						&& generic.getLocalFileExtension().length() > 0) {
					inheritValue = generic.getLocalFileExtension();
				}
			}
		} else {
			// For data sets that are not members, only the generic mapping can be inherited. If it
			// has no extension, inheritValue stays "<UNDEFINED>", and any real extension then
			// counts as different.
			inheritSource = 3;
			if (generic != null && generic.getLocalFileExtension() != null
					&& generic.getLocalFileExtension().length() > 0) {
				inheritValue = generic.getLocalFileExtension();
			}
		}
		// Determine the current mapping info from the specific mapping for the
		// resource
		IMVSFileMapping specific = ((IMVSResource) mvsResource)
				.getSpecificMapping(); // explicit mapping for this resource
		// If the specific mapping has a file extension set, use it as the
		// current value
		if (specific != null && specific.getLocalFileExtension() != null
				&& specific.getLocalFileExtension().length() > 0) {
			currentValue = specific.getLocalFileExtension();
			currentSource = 1;
		}
		// If the specific mapping does not exist or the local file extension is
		// not set
		else {
			// the current value is the same as the inherited value
			currentValue = inheritValue;
			currentSource = inheritSource;
		}

		Ras.trace("Current extension is " + currentValue + " from "
				+ currentSource + " (inherit " + inheritValue + " from "
				+ inheritSource + ")");

		// If the specified extension and the inherited value are the same, set
		// specific value to null
		// If the 'new' extension is different, set the specific mapping value
		if (extension.equals(inheritValue)) {
			if (specific != null) {
				specific.setLocalFileExtension(null);
			}
		}
		// 2) If the extension is not the same as the inherited, apply a
		// specific mapping
		else {
			// A new mapping is created only when the resource has no specific mapping, so other
			// settings in an existing mapping are kept.
			if (specific == null) {
				specific = MappingUtility.createMapping();
			}
			specific.setLocalFileExtension(extension);
			resource.setMVSFileMappingOverride(specific);
		}
	}

	/**
	 * Return the id of the current Eclipse theme.
	 * @return the theme id
	 */
	private static String getCurrentThemeID() {
		IEclipsePreferences theme_prefs = InstanceScope.INSTANCE.getNode(ECLIPSE_THEME_PLUGIN_ID);
		// When no theme has been set in the preferences, "DEFAULT" is returned, which is not one
		// of the dark theme ids, so the light color is used.
		return theme_prefs.get(THEME_ID, DEFAULT_THEME_ID);
	}

	/**
	 * Return true if the given theme id is one of the dark themes.
	 * @param curThemeID
	 * @return
	 */
	private static boolean checkCurTheme(String curThemeID) {
		if (curThemeID != null) {
			// Only the three listed dark theme ids count as dark. Any other theme, including a
			// custom dark one, gets the light color.
			return (curThemeID.equals(DARK_THEME_ECLIPSE_ID_WIN) || curThemeID.equals(DARK_THEME_ECLIPSE_ID_MAC) || curThemeID.equals(DARK_THEME_ECLIPSE_ID_LINUX));
		} else {
			return false;
		}
	}
	
	/**
	 * Set the background color of the composite according to the current theme.
	 * @param pageComposite
	 */
	public static void updateBackgroundColor(org.eclipse.swt.widgets.Composite pageComposite) {
		if (checkCurTheme(getCurrentThemeID())) {
			// Each color is created once, on the display of the first composite passed in, and is
			// then shared and kept for the life of the class. Both colors are never disposed here.
			if (bgColorDark == null) {
				bgColorDark = new org.eclipse.swt.graphics.Color(pageComposite.getShell().getDisplay(), bgColorDarkRGB);
			}
			pageComposite.setBackground(bgColorDark);
		} else {
			if (bgColor == null) {
				bgColor = new org.eclipse.swt.graphics.Color(pageComposite.getShell().getDisplay(), bgColorRGB);
			}
			pageComposite.setBackground(bgColor);
		}
	}

	//0 - does not exist; 1 - pds exists; 2 - pds and member exist 
	public static final int DATASET_NOT_EXIST = 0;
    public static final int DATASET_EXISTS = 1;
    public static final int DATASET_AND_MEMBER_EXIST = 2;
}
