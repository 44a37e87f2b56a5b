/*
 * Generates a COBOL copybook from an MFS source chosen in a workbench or remote-system view, and
 * writes it into a workspace project or folder or publishes it to a remote partitioned data set.
 * selectionChanged stores the selection and run reads it to find the source and the destination.
 * The destination comes from the MFS_SETTINGS COMPILE_SYSLIB property or from a
 * CopybookLocationDialog, and run then hands off to doLocalGeneration or doRemoteGeneration. Both
 * call createCopybookContents, which has getMessages parse the file into message, logical page,
 * segment, DO and field adapters and then serializes each message as a level 01 group with level
 * 02 items. COPY lines met while parsing go through processAnonStatements and
 * processCopyStatements, which share the encoding, currentDir and syslibDir fields and add EQU
 * values to EQUTable.
 */
package com.ibm.etools.mfseditor.ui.actions;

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
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLFactory;
import com.ibm.etools.cobol.COBOLFixedLengthArray;
import com.ibm.etools.cobol.COBOLSimpleType;
import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfs.importer.TokenMgrError;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTuiAdapterFactory;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.cobol.COBOLElementSerializer;
import com.ibm.etools.mfseditor.ui.dialogs.CopybookLocationDialog;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.projects.core.impl.logical.LogicalPropertyManager;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.impl.CategoryInstance;
import com.ibm.ftt.properties.impl.SetValueProperty;
import com.ibm.ftt.resources.core.impl.PhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.ui.rse.utils.RSESelectionObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.internal.resources.Container;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Serves as both an editor action and a view action, but run acts only on the stored selection.
 * The encoding, currentDir, syslibDir and EQUTable fields are kept on the instance, so values from
 * one generation are still there in the next.
 */
public class GenerateCopybookActionDelegate extends TuiActionDelegate implements IEditorActionDelegate, IViewActionDelegate
{

	/**
	 * The selection
	 */
	private ISelection selection;

	/**
	 * The active editor
	 */
	IEditorPart activeEditor;

	/**
	 * Takes in a view part that is stored in member var
	 */
	IViewPart part;

	/**
	 * The access to the mfs bundle for i18n strings
	 */
	private MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	/**
	 * The category names that are ids for remote system types.
	 */
	final String localSystemCategoryName = "local";//$NON-NLS-1$
	/**
	 * Category name passed to the deployment manager when it looks up the MVS deployment system,
	 * both for publishing the copybook and for reading COPY members.
	 */
	final String mvsSystemCategoryName = "WDZ-MVS";//$NON-NLS-1$
	final String ussSystemCategoryName = "WDZ-USS";//$NON-NLS-1$
	final String jesSystemCategoryName = "WDZ-JES";//$NON-NLS-1$
	final String cicsSystemCategoryName = "CICS";//$NON-NLS-1$

	/**
	 * Shared by doRemoteGeneration for all three of its publish calls; readRemoteFile creates its
	 * own manager for each read.
	 */
	ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();

	/**
	 * Each message becomes a 01 group, and every item generated from its fields becomes a 02 item
	 * below it.
	 */
	private static final String LEVEL1 = "01";//$NON-NLS-1$
	private static final String LEVEL2 = "02";//$NON-NLS-1$
	/**
	 * Appended to the base name of the source, e.g. MSG1.MFS yields MSG1.CPY; doLocalGeneration
	 * also appends it when a chosen name lacks a .cpy extension.
	 */
	private static final String FILE_EXT = ".CPY";//$NON-NLS-1$
	/**
	 * The field length and a closing parenthesis are appended, so a field of length 10 gets the
	 * picture X(10).
	 */
	private static final String PIC_STRING_ALPHA = "X(";//$NON-NLS-1$
	/**
	 * Picture of the LL and ZZ items written at the start of every message; the initialized
	 * variant is used for output messages so that both items carry VALUE +0.
	 */
	private static final String PIC_STRING_LENGTH_FIELD = "S9(3) COMP";//$NON-NLS-1$
	private static final String PIC_STRING_LENGTH_FIELD_INITIALIZED = "S9(3) COMP VALUE +0";//$NON-NLS-1$
	/**
	 * Put before each generated item name, so field PF1 becomes IN-PF1 in an input message and
	 * OUT-PF1 in an output message.
	 */
	private static final String INPUT_PREFIX = "IN-";//$NON-NLS-1$
	private static final String OUTPUT_PREFIX = "OUT-";//$NON-NLS-1$
	@SuppressWarnings("unused")//$NON-NLS-1$
	private static final String VALUE_CLAUSE = "VALUE SPACES";//$NON-NLS-1$

	/*
	 * The encoding of the contents of the file reference in the copy statement
	 */
	private String encoding = null;

	/**
	 * Maps each EQU label to its value with the surrounding quotes removed; this class only adds
	 * entries, so labels from earlier COPY members and earlier runs stay in the table.
	 */
	protected Hashtable<Object, Object> EQUTable = new Hashtable<Object, Object>();
	/*
	 * The directory where the current file resides
	 */
	private String currentDir = null;
	/*
	 * The directory for the syslib
	 */
	private String syslibDir = null;

	/*
	 * The current file
	 */
	private IFile currentFile = null;
	/**
	 * Adapts the statements read from copied members in processAnonStatements; getMessages builds
	 * a separate factory on each call.
	 */
	private MfsTuiAdapterFactory adapterFactory = new MfsTuiAdapterFactory();

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
	 */
	public void init(IViewPart view)
	{
		// Only stored; run and the directory lookups work from the selection, not from the view.
		part = view;

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate2#init(org.eclipse.jface.action.IAction)
	 */
	public void init(IAction action)
	{
		super.init(action);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction, org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor)
	{
		// Only stored; the selection passed to selectionChanged decides what run generates from.
		activeEditor = targetEditor;

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action)
	{
		// Any selection that is not structured, or whose first element is not a workspace file, an
		// MVS file resource or a logical data set member, makes run return without doing anything.
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection) selection;
			if ((sel.getFirstElement() instanceof IFile) || (sel.getFirstElement() instanceof MVSFileResource)
					|| (sel.getFirstElement() instanceof LZOSDataSetMember))
			{
				// file will hold the local copy of the MFS source, o the remote z/OS resource,
				// container the destination and fileName the copybook name; each stays null until
				// a branch below sets it.
				IFile file = null;
				MVSFileResource res = null;
				Object o = null;
				Object container = null;
				String fileName = null;
				String userId = null;
				IPropertyGroup propGroup = null;
				if ((sel.getFirstElement() instanceof MVSFileResource)
						|| (sel.getFirstElement() instanceof LZOSDataSetMember))
				{
					if (sel.getFirstElement() instanceof LZOSDataSetMember)
					{
						// For a logical member, the property group comes from the logical member,
						// and the physical z/OS resource behind it supplies both the local file
						// and the catalog lookup.
						LZOSDataSetMember member = (LZOSDataSetMember) sel.getFirstElement();
						propGroup = member.getCurrentPropertyGroup();
						try
						{
							// Fetches the local IFile behind the remote member; this is the file
							// that getMessages later parses.
							file = (IFile) ((ZOSResource) member.getRemoteFile().getZOSResource()).getMvsResource().getFile(null);
							o = (ZOSResource) member.getRemoteFile().getZOSResource();
							// The user id is the parent data set name up to its first dot, e.g.
							// USER1.MFS.SRC gives USER1. If the name has no dot, substring throws
							// and the empty catch leaves userId null.
							userId = member
									.getRemoteFile()
									.getParentRemoteFile()
									.getName()
									.substring(
											0,
											member.getRemoteFile().getParentRemoteFile().getName().indexOf("."));
						}
						catch (Exception e)
						{
						}
					}
					else if (sel.getFirstElement() instanceof MVSFileResource)
					{
						res = (MVSFileResource) ((IStructuredSelection) selection).getFirstElement();
						try
						{
							file = (IFile) ((ZOSResource) res.getZOSResource()).getMvsResource().getFile(null);
							o = res.getZOSResource();
							userId = res.getParentRemoteFile().getName()
									.substring(0, res.getParentRemoteFile().getName().indexOf("."));
							// The property group is read after userId here, so a failure while
							// computing userId leaves propGroup null and sends the flow to the
							// dialog branch.
							propGroup = ((IZOSResource) o).getCurrentPropertyGroup();
						}
						catch (Exception e)
						{
						}

					}
					// With a property group, the COMPILE_SYSLIB property in the MFS_SETTINGS
					// category names the destination data set; without one the user is always
					// asked through the dialog.
					if (propGroup != null)
					{
						List<ICategoryInstance> instances = propGroup.getCategoryInstances();
						Iterator<ICategoryInstance> it = instances.iterator();
						while (it.hasNext())
						{
							CategoryInstance inst = (CategoryInstance) it.next();
							// The break further down ends only the inner property loop, so the
							// outer loop goes on scanning the remaining category instances.
							if (inst.getCategory().getName().equals("MFS_SETTINGS"))//$NON-NLS-1$
							{
								List<IProperty> props = inst.getProperties();
								Iterator<IProperty> it2 = props.iterator();
								while (it2.hasNext())
								{
									SetValueProperty value = (SetValueProperty) it2.next();
									if (value.getName().equals("COMPILE_SYSLIB"))//$NON-NLS-1$
									{
										String datasetName = value.getValue();
										// The check is made only at the start, but replace swaps
										// every <HLQ> occurrence, e.g. <HLQ>.COPYLIB with user id
										// USER1 gives USER1.COPYLIB.
										if (datasetName.startsWith("<HLQ>"))//$NON-NLS-1$
											datasetName = datasetName.replace("<HLQ>", userId); //$NON-NLS-1$
										// The data set is looked up in the catalog at the root of
										// the member's system, and it becomes the destination only
										// when the source is a physical data set member and the
										// lookup finds it.
										if ((o instanceof ZOSDataSetMember)
												&& (((com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog) ((ZOSDataSetMember) o).getSystem().getRoot()).findMember(datasetName) != null))
										{
											container = ((com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog) ((ZOSDataSetMember) o).getSystem().getRoot())
													.findMember(datasetName);
										}
										// Drops everything from the last dot of the member name
										// and adds .CPY, e.g. MSG1.MFS gives MSG1.CPY; when the
										// lookup found no container, the dialog below replaces
										// this name.
										fileName = ((IZOSResource) o).getName()
												.substring(0, ((IZOSResource) o).getName().lastIndexOf('.')).concat(
														FILE_EXT);
										break;
									}
								}
							}
						}
						// Reached when COMPILE_SYSLIB is absent or names no existing data set. The
						// dialog proposes the source name without its extension, and cancelling
						// ends run with nothing generated.
						if (container == null)
						{
							CopybookLocationDialog dialog = new CopybookLocationDialog(PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
									bundle.getString("MFS_Wizard_Copybook_Name_Location"), file.getName().substring(0, //$NON-NLS-1$
											file.getName().lastIndexOf(".")));//$NON-NLS-1$
							dialog.open();
							if (dialog.getReturnCode() == Window.CANCEL)
								return;
							container = dialog.getFileLocation();
							fileName = dialog.getFileName();
						}
					}
					else
					{ // no property group, prompt the user for the location and name of the file
						// Same prompt as above, with the symbolic map title; the proposed name
						// drops everything from the last dot, e.g. MSG1.MFS offers MSG1.
						CopybookLocationDialog dialog = new CopybookLocationDialog(PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
								bundle.getString("MFS_Wizard_Generate_Symbolic_Map"), file.getName().substring(0, //$NON-NLS-1$
										file.getName().lastIndexOf(".")));//$NON-NLS-1$
						dialog.open();
						if (dialog.getReturnCode() == Window.CANCEL)
							return;
						container = dialog.getFileLocation();
						fileName = dialog.getFileName();
					}
					// A null container, a project or a folder means a local write through the file
					// system; anything else, such as a catalog data set or a remote location
					// picked in the dialog, goes through remote publishing.
					if (container == null || container instanceof IProject || container instanceof IFolder)
						doLocalGeneration(file, container, fileName);
					else
						doRemoteGeneration(file, container, fileName);
				}
				else
				{ // local file selected
					// No settings are read for a workspace file, and container is always still
					// null here, so the dialog is always shown.
					file = (IFile) sel.getFirstElement();
					// get an instance of the dialog
					if (container == null)
					{
						CopybookLocationDialog dialog = new CopybookLocationDialog(PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
								bundle.getString("MFS_Wizard_Generate_Symbolic_Map"), file.getName().substring(0, //$NON-NLS-1$
										file.getName().lastIndexOf(".")));//$NON-NLS-1$
						// open it
						dialog.open();
						if (dialog.getReturnCode() == Window.CANCEL)
							return;
						// get the project and filename information from the user
						container = dialog.getFileLocation();
						fileName = dialog.getFileName();
					}
					// Same routing as for remote sources: only a project or folder result, or
					// null, is written locally.
					if (container == null || container instanceof IProject || container instanceof IFolder)
						doLocalGeneration(file, container, fileName);
					else
						doRemoteGeneration(file, container, fileName);
				}

			}
		}
	}

	/**
	 * Writes the copybook bytes straight to the file system under the container's location and
	 * then refreshes the workspace so that the file shows up. The container is cast to Container
	 * without a type check.
	 */
	private void doLocalGeneration(IFile file, Object container, String fileName)
	{

		// A null stream means getMessages failed and has already shown an error dialog, so nothing
		// is written.
		ByteArrayOutputStream stream = createCopybookContents(file);
		if (stream == null)
			return;
		// .CPY is appended unless the name already ends in .cpy in any case, e.g. MSG1 becomes
		// MSG1.CPY, MSG1.cpy stays as it is, and MSG1.TXT becomes MSG1.TXT.CPY.
		String ext = "";//$NON-NLS-1$
		if (fileName.lastIndexOf('.') != -1)
			ext = fileName.substring(fileName.lastIndexOf("."));//$NON-NLS-1$
		if (!ext.equalsIgnoreCase(".cpy"))
		{//$NON-NLS-1$
			fileName = fileName.concat(FILE_EXT);
		}

		// Uses the container's file system location rather than the workspace API, so an existing
		// file with that name is overwritten without a prompt.
		String path = ((Container) container).getLocation().append(fileName).toOSString();
		File f = new java.io.File(path);
		try
		{
			FileOutputStream fileStream = new FileOutputStream(f);
			fileStream.write(stream.toByteArray());
			fileStream.close();
			// The first segment of the container's full path is the project name. A longer path
			// means a folder, so the folder and then the whole project are refreshed.
			IProject destProject = MfsUiPlugin.getProject(((Container) container).getFullPath().segment(0));
			// refresh
			if (((Container) container).getFullPath().segmentCount() > 1)
			{ // got a segment within the project
				IFolder folder = destProject.getFolder(((Container) container).getFullPath());
				folder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				destProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			}
			else
			{
				// A container at project level needs only the project refresh.
				destProject.refreshLocal(IResource.DEPTH_INFINITE, null);
			}

			// Confirms with the final name in upper case, including any .CPY that was appended
			// above.
			MessageDialog.openInformation(null, bundle.getString("MFS_Wizard_Copy_File_Created_Header"), fileName.toUpperCase()//$NON-NLS-1$
					+ " " + bundle.getString("MFS_Wizard_Copy_File_Created"));//$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Exception e)
		{
			// A failure while writing or refreshing is only printed, and the user then sees no
			// confirmation.
			e.printStackTrace();
		}
	}

	/**
	 * Writes a comment line to the stream
	 * @param outputStream
	 * @param comment
	 */
	protected void writeComment(ByteArrayOutputStream outputStream, String comment)
	{
		try
		{
			// Six spaces before the asterisk place it in column 7, the COBOL indicator column, so
			// the line is read as a comment. Write errors are ignored, and getBytes uses the
			// platform default charset.
			StringBuffer commentString = new StringBuffer("      * " + comment + COBOLElementSerializer.EOL);//$NON-NLS-1$
			outputStream.write(commentString.toString().getBytes());
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * creates the copybook contents for the file.  the contents will include
	 * the symbolic representation of a message
	 * @param file the file in question
	 * @return the buffer containing the contents
	 */
	private ByteArrayOutputStream createCopybookContents(IFile file)
	{

		// A null list means parsing failed, so null is passed on and nothing is written. An empty
		// list still produces a stream that holds only the header comments.
		List<MfsMessageAdapter> messages = getMessages(file);
		if (messages == null)
			return null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		// header
		writeComment(outputStream, bundle.getString("MFS_Comment_Delimiter"));//$NON-NLS-1$

		// The header stamps the current date and time in the default locale format, followed by
		// the id of the default time zone.
		String createdString = MessageFormat.format(bundle.getString("MFS_Comment_Created_String"), //$NON-NLS-1$
				new Object[] {
					(DateFormat.getDateTimeInstance()).format(new Date())
				});
		createdString += " " + (DateFormat.getTimeInstance()).getTimeZone().getID();//$NON-NLS-1$
		writeComment(outputStream, createdString);

		// Uses the running product's name when the platform defines one, and the literal MFS
		// Editor otherwise.
		String generatedByString = MessageFormat.format(bundle.getString("MFS_Comment_Generated_By_String"), //$NON-NLS-1$
				new String[] {
					(Platform.getProduct() != null) ? (Platform.getProduct()).getName() : "MFS Editor"
				});//$NON-NLS-1$
		writeComment(outputStream, generatedByString);

		// Each message gets a delimiter comment and a 01 group item. Its fields are then gathered
		// flat across all logical pages and segments and written as 02 items under that group.
		Iterator<MfsMessageAdapter> msgIterator = messages.iterator();
		while (msgIterator.hasNext())
		{
			MfsMessageAdapter message = (MfsMessageAdapter) msgIterator.next();
			try
			{
				writeComment(outputStream, bundle.getString("MFS_Comment_Delimiter"));//$NON-NLS-1$ 
				List<MfsMessageFieldAdapter> fields = new ArrayList<MfsMessageFieldAdapter>();
				// Only a message whose type equals the localized input type string gets IN- items
				// and uninitialized length items; every other type is handled as output.
				if ((message.getMessageType()).equals(bundle.getString("MFS_PROPERTIES_INPUT")))//$NON-NLS-1$
				{
					{
						COBOLElement newElem = COBOLFactory.eINSTANCE.createCOBOLElement();
						newElem.setName(message.getName());
						newElem.setLevel(LEVEL1);
						outputStream.write(COBOLElementSerializer.serializeElement(newElem, false).getBytes());
					}
					// Fields inside DO groups go into the same flat list as plain fields; the
					// repeat count is looked up later through each field's parent.
					List maps = message.getChildren();
					Iterator<MfsLogicalPageAdapter> it = maps.iterator();
					while (it.hasNext())
					{
						MfsLogicalPageAdapter map = it.next();
						List<MfsSegmentAdapter> segAdapters = map.getChildren();
						Iterator<MfsSegmentAdapter> segIter = segAdapters.iterator();
						while (segIter.hasNext())
						{
							MfsSegmentAdapter seg = segIter.next();
							// Children that are neither fields nor DO groups add nothing to the
							// list.
							for (Object adapter : seg.getChildren())
							{
								if (adapter instanceof MfsMessageFieldAdapter)
								{
									fields.add((MfsMessageFieldAdapter) adapter);
								}
								else if (adapter instanceof MfsDoAdapter)
								{
									List<MfsMessageFieldAdapter> doChildren = ((MfsDoAdapter) adapter).getChildren();
									fields.addAll(doChildren);
								}

							}
						}
					}

					writeFields(fields, outputStream, true); // input is true

				}
				else
				{
					// Output messages get an extra line of asterisks after the delimiter comment.
					writeComment(outputStream, "*******************************************");
					{
						COBOLElement newElem = COBOLFactory.eINSTANCE.createCOBOLElement();
						newElem.setName(message.getName());
						newElem.setLevel(LEVEL1);
						outputStream.write(COBOLElementSerializer.serializeElement(newElem, false).getBytes());
					}
					List maps = message.getChildren();
					Iterator it = maps.iterator();
					List<MfsMessageFieldAdapter> fields1 = new ArrayList<MfsMessageFieldAdapter>();

					while (it.hasNext())
					{
						MfsLogicalPageAdapter map = (MfsLogicalPageAdapter) it.next();
						List<MfsSegmentAdapter> segAdapters = map.getChildren();
						Iterator<MfsSegmentAdapter> segIter = segAdapters.iterator();
						while (segIter.hasNext())
						{
							MfsSegmentAdapter seg = segIter.next();
							for (Object adapter : seg.getChildren())
							{
								if (adapter instanceof MfsMessageFieldAdapter)
								{
									fields1.add((MfsMessageFieldAdapter) adapter);
								}
								else if (adapter instanceof MfsDoAdapter)
								{
									List<MfsMessageFieldAdapter> doChildren = ((MfsDoAdapter) adapter).getChildren();
									fields1.addAll(doChildren);
								}

							}
						}
					}

					writeFields(fields1, outputStream, false); // input is false
				}
			}
			catch (Exception fnfe)
			{
				// A failure in one message is only printed; the loop moves on to the next message,
				// and the stream keeps whatever had been written before the failure.
				fnfe.printStackTrace();
			}
			try
			{
				// The stream is closed after each message. Closing a ByteArrayOutputStream has no
				// effect, so later messages are still written into it and its bytes can still be
				// read.
				outputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		return outputStream;
	}

	/**
	 * Writes the LL and ZZ items that open every message, then one item per field. The chosen
	 * branch sets the IN- or OUT- prefix and whether the length items are initialized.
	 */
	private void writeFields(List<MfsMessageFieldAdapter> fields, ByteArrayOutputStream outputStream, boolean input)
			throws IOException, Exception
	{
		Iterator<MfsMessageFieldAdapter> it = fields.iterator();
		if (input)
		{
			COBOLSimpleType stype = null;
			COBOLElement fldElem = null;
			String level = LEVEL2;
			stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
			fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
			// Both items get the S9(3) COMP picture and no VALUE clause; the serializer decides
			// the exact column layout.
			fldElem.setName(INPUT_PREFIX + "LL");
			fldElem.setLevel(level);
			stype.setPictureString(PIC_STRING_LENGTH_FIELD);
			fldElem.setSharedType(stype);
			outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());

			stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
			fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
			fldElem.setName(INPUT_PREFIX + "ZZ"); //$NON-NLS-1$
			fldElem.setLevel(level);
			stype.setPictureString(PIC_STRING_LENGTH_FIELD);
			fldElem.setSharedType(stype);
			outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());

			while (it.hasNext())
			{
				MfsMessageFieldAdapter field = it.next();
				// Because && binds tighter than ||, a field is written when it has a non-empty
				// name, a device field or a literal; a field with none of these is skipped.
				if (field.getName() != null && !field.getName().equals("") || field.getDeviceField() != null
						|| field.getLiteral() != null)
				{
					createInputFieldElements(outputStream, field, level);
				}

			}

		}
		else
		{
			Iterator<MfsMessageFieldAdapter> it1 = fields.iterator();
			COBOLSimpleType stype = null;
			COBOLElement fldElem = null;
			String level = LEVEL2;
			stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
			fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
			fldElem.setName(OUTPUT_PREFIX + "LL"); //$NON-NLS-1$
			fldElem.setLevel(level);
			// Output length items carry VALUE +0, so they start at zero in the generated storage.
			stype.setPictureString(PIC_STRING_LENGTH_FIELD_INITIALIZED);
			fldElem.setSharedType(stype);
			outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());

			stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
			fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
			fldElem.setName(OUTPUT_PREFIX + "ZZ"); //$NON-NLS-1$
			fldElem.setLevel(level);
			stype.setPictureString(PIC_STRING_LENGTH_FIELD_INITIALIZED);
			fldElem.setSharedType(stype);
			outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());

			while (it1.hasNext())
			{
				MfsMessageFieldAdapter field = it1.next();
				// The same filter as for input fields; the output element builder then picks the
				// name by its own fallback order.
				if (field.getName() != null && !field.getName().equals("") || field.getDeviceField() != null
						|| field.getLiteral() != null)
				{
					createOutputFieldElements(outputStream, field, level);
				}

			}

		}
	}

	/**
	 * Create the input field definition elements
	 */
	public void createInputFieldElements(ByteArrayOutputStream outputStream, MfsMessageFieldAdapter field, String level)
	{

		// Any exception while building this field, for instance from the cast of the model to
		// MFSMessageField, is swallowed, so only this one item is left out.
		try
		{
			// The name falls back from the field label to its literal and then to its device
			// field, e.g. a field with an empty label, no literal and device field DATE1 becomes
			// IN-DATE1.
			String name = field.getName() != null && !field.getName().equals("") ? field.getName() : field.getLiteral(); //$NON-NLS-1$ //$NON-NLS-2$
			if (name == null || name.equals("")) //$NON-NLS-1$
				name = field.getDeviceField();
			if (name == null || name.equals("")) //$NON-NLS-1$
				return;
			// Every # is replaced with N, e.g. PF#1 becomes IN-PFN1.
			if (name.indexOf("#") != -1) //$NON-NLS-1$
				name = name.replace('#', 'N');
			int doTimes = 0;
			// A field inside a DO group becomes a single array item that repeats as many times as
			// the DO count, e.g. count 5 and length 8 give IN-NAME with 5 occurrences of X(8). A
			// count of zero or less writes nothing for the field.
			if (field.getParent() instanceof MfsDoAdapter)
			{
				MFSDo mfsDo = (MFSDo) ((MfsDoAdapter) field.getParent()).getModel();
				doTimes = mfsDo.getCount();

				if (doTimes > 0)
				{
					COBOLElement fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
					COBOLFixedLengthArray array = COBOLFactory.eINSTANCE.createCOBOLFixedLengthArray();
					array.setMaxUpper(doTimes);
					fldElem.setArray(array);
					fldElem.setName(INPUT_PREFIX.concat(name));
					fldElem.setLevel(level);
					COBOLSimpleType stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
					// In the DO branch the length is taken as it stands, without the isSetLength
					// check or the literal fallback used for plain fields.
					stype.setPictureString(PIC_STRING_ALPHA
							+ ((MFSMessageField) field.getModel()).getLength() //$NON-NLS-1$ //$NON-NLS-2$
							+ ")"); //$NON-NLS-1$
					fldElem.setSharedType(stype);
					outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());
				}
			}
			else
			{ // not do
				COBOLSimpleType stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
				COBOLElement fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
				fldElem.setName(INPUT_PREFIX.concat(name));
				fldElem.setLevel(level);
				// An explicit length other than 1 is used as it is. Otherwise the literal's length
				// is used, or 1 when there is no literal. E.g. length 12 gives X(12), length 1
				// with a four-character literal gives X(4), and neither gives X(1).
				int length = (((MFSMessageField) field.getModel()).isSetLength() ? ((MFSMessageField) field.getModel())
						.getLength() : 1);
				if (length == 1)
				{ // fall back to the length of the literal
					length = (((MFSMessageField) field.getModel()).isSetLiteral() ? ((MFSMessageField) field.getModel())
							.getLiteral().length() : 1);
				}
				stype.setPictureString(PIC_STRING_ALPHA + length + ")");//$NON-NLS-1$
				fldElem.setSharedType(stype);
				outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());
			}
			;
		}
		catch (Exception e)
		{
		}
		;

	}

	/**
	 * Create the output field definition elements
	 */
	public void createOutputFieldElements(ByteArrayOutputStream outputStream, MfsMessageFieldAdapter field, String level)
	{
		try
		{
			// Unlike the input variant, an empty label is kept here, but the empty check below
			// then jumps straight to the device field and skips the literal. When all three are
			// null, indexOf throws and the empty catch drops the field.
			String name = field.getName() != null ? field.getName() : field.getLiteral();
			if (name == null || name.equals("")) //$NON-NLS-1$
				name = field.getDeviceField();
			if (name.indexOf("#") != -1) //$NON-NLS-1$
				name = name.replace('#', 'N');
			int doTimes = 0;
			// DO handling and the length rule are the same as in createInputFieldElements, with
			// OUT- as the prefix.
			if (field.getParent() instanceof MfsDoAdapter)
			{
				MFSDo mfsDo = (MFSDo) ((MfsDoAdapter) field.getParent()).getModel();
				doTimes = mfsDo.getCount();

				if (doTimes > 0)
				{
					COBOLElement fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
					COBOLFixedLengthArray array = COBOLFactory.eINSTANCE.createCOBOLFixedLengthArray();
					array.setMaxUpper(doTimes);
					fldElem.setArray(array);
					fldElem.setName(OUTPUT_PREFIX.concat(name));
					fldElem.setLevel(level);
					COBOLSimpleType stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
					stype.setPictureString(PIC_STRING_ALPHA
							+ ((MFSMessageField) field.getModel()).getLength() //$NON-NLS-1$ //$NON-NLS-2$
							+ ")"); //$NON-NLS-1$
					fldElem.setSharedType(stype);
					outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());
				}
			}
			else
			{
				COBOLSimpleType stype = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
				COBOLElement fldElem = COBOLFactory.eINSTANCE.createCOBOLElement();
				fldElem.setName(OUTPUT_PREFIX.concat(name));
				fldElem.setLevel(level);
				int length = (((MFSMessageField) field.getModel()).isSetLength() ? ((MFSMessageField) field.getModel())
						.getLength() : 1);
				if (length == 1)
				{ // fall back to the length of the literal
					length = (((MFSMessageField) field.getModel()).isSetLiteral() ? ((MFSMessageField) field.getModel())
							.getLiteral().length() : 1);
				}
				stype.setPictureString(PIC_STRING_ALPHA + length + ")");//$NON-NLS-1$
				fldElem.setSharedType(stype);
				outputStream.write(COBOLElementSerializer.serializeElement(fldElem, false).getBytes());
			}
			;
		}
		catch (Exception e)
		{
		}
		;

	}

	/**
	 * Generate the symbolic map copybook file for the remote file selected.
	 */
	private void doRemoteGeneration(IFile file, Object obj, String fileName)
	{

		// Every later step casts selectedObject to ZOSPartitionedDataSet, so this path expects the
		// destination to resolve to a physical partitioned data set. Any failure along the way
		// reaches the Throwable handler and is only logged.
		Object selectedObject = getBridgeObject(obj).getLocalOrRemoteObject();
		if (selectedObject == null)
			selectedObject = obj;
		Map<String, IFile> map = new HashMap<String, IFile>();
		// The member name is given to MVSADMLocation without an extension, e.g. MSG1.CPY becomes
		// member MSG1.
		int index = fileName.lastIndexOf('.');
		if (index > -1)
		{
			fileName = fileName.substring(0, index);
		}
		//ADM deployment of artifacts from project to remote location
		try
		{
			// setup contents
			IADMOrigination origination = null;
			// The data set's local code page is stored in the encoding field before
			// createCopybookContents runs, because parsing the COPY and EQU lines during that call
			// reads it.
			if (obj instanceof MVSFileResource)
			{
				MVSFileResource resource = (MVSFileResource) obj;

				encoding = ((ZOSPartitionedDataSet) selectedObject).getMvsResource().getLocalCp();
			}
			else if (obj instanceof ZOSPartitionedDataSet)
			{
				((ZOSPartitionedDataSet) selectedObject).getMvsResource();
				encoding = ((ZOSPartitionedDataSet) selectedObject).getMvsResource().getLocalCp();
			}
			// setup contents as part of the creation of the local origination
			ADMFileResource resource = new ADMFileResource();
			// The contents are converted to a String and back to bytes with the platform default
			// charset before the deployment resource receives them.
			ByteArrayOutputStream stream = createCopybookContents(file);
			{
				resource.setContents(new ByteArrayInputStream(stream.toString().getBytes()));
				origination = new ADMOrigination();
				origination.setResource(resource);
				// setup destination
				// get an instance of the MVS deployment system
				IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(
						((ZOSPartitionedDataSet) selectedObject).getSystem().getName(), mvsSystemCategoryName);
				// stuff the deployment system, dataset location, and destination file name
				// into an MVSADMLocation
				MVSADMLocation mvsLocation = new MVSADMLocation(((ZOSPartitionedDataSet) selectedObject).getName(),
						fileName.toUpperCase());
				// stuff the MVSADMLocation, deployment system, and action in an IADMDestination
				IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem, mvsLocation, 4);
				// stuff the origination and destination into an ADMDeployment
				ADMDeployment deployment = new ADMDeployment(origination, mvsDestination);
				// The same deployment is published up to three times, with action codes 4, 3 and
				// then 5 set on its destination. Each step runs only if the one before returned
				// code 0, and the first must also report state 0.
				ArrayList responses = deploymentManager.publish(deployment);
				ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
				if ((response.getReturnCode() == 0) && (response.getState() == 0))
				{
					((IMVSADMDestination) mvsDestination).setAction(3);
					responses = deploymentManager.publish(deployment);
					response = (ADMDeploymentResponse) responses.get(0);
					if (response.getReturnCode() == 0)
					{
						// The success dialog appears after the second publish and before the
						// third. It shows the upper-case member name with .CPY, then the data set
						// name.
						MessageDialog.openInformation(null, bundle.getString("MFS_Wizard_Copy_File_Created_Header"), fileName.toUpperCase().toUpperCase().concat(FILE_EXT)//$NON-NLS-1$
								+ "  " + bundle.getString("MFS_Wizard_Copy_File_Created") + "  " + ((ZOSPartitionedDataSet) selectedObject).getName());

						((IMVSADMDestination) mvsDestination).setAction(5);
						responses = deploymentManager.publish(deployment);
						response = (ADMDeploymentResponse) responses.get(0);
						if (response.getReturnCode() == 0)
						{
							// The response data of the third publish is an MVSADMMember, and its
							// file replaces the file parameter.
							MVSADMMember member = (MVSADMMember) response.getResponseData();
							file = member.getFile();

						}

					}
				}
			}
		}
		catch (Throwable t)
		{
			// Errors from any step are only written to the plug-in log, and the user sees no
			// message.
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", new Exception(t)); //$NON-NLS-1$
		}
	}

	/**
	 * Parses the MFS source and rebuilds the message tree from the flat statement list by
	 * attaching each statement to the latest open parent. Returns null after an error dialog when
	 * parsing throws, and an empty list for a resource that is not a file or for a parse that
	 * reports problems.
	 */
	protected List<MfsMessageAdapter> getMessages(IResource resource)
	{
		List<MfsMessageAdapter> msgAdapters = new ArrayList<MfsMessageAdapter>();

		MfsTuiAdapterFactory factory = new MfsTuiAdapterFactory();
		if (resource != null && resource instanceof IFile)
		{
			IFile file = (IFile) resource;
			try
			{
				InputStream inputStream = file.getContents();
				Map<String, String> options = new HashMap<String, String>();
				// DIRECTORY is set only when the file has a charset. getCurrentDirectory must run
				// first, because it fills syslibDir as a side effect, and a non-null syslibDir
				// then replaces the current directory.
				options.put("COLLECT_ERRORS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				if (file.getCharset() != null)
				{
					options.put("ENCODING", file.getCharset()); //$NON-NLS-1$
					options.put("DIRECTORY", getCurrentDirectory(selection)); //$NON-NLS-1$
					if (syslibDir != null)
					{ // Check for 'magic' directory
						options.put("DIRECTORY", syslibDir); //$NON-NLS-1$
					}
				}
				MFSParser parser = new MFSParser(inputStream);
				MFSFile mfsFile = null;
				try
				{
					// a TokenMgrError is reported and ends the generation; other exceptions cause a reparse
					mfsFile = parser.parseStatement(inputStream, options);
				}
				catch (TokenMgrError tme)
				{
					// A token error ends generation with an error dialog and no retry.
					MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							bundle.getString("MFS_Editor_Generate_Copybook_Failed"), //$NON-NLS-1$
							tme.getLocalizedMessage());
					return null;
				}
				catch (Exception e)
				{
					// Any other exception leads to one retry with a new parser and the same
					// options; a second failure reaches the outer catch and shows the error
					// dialog.
					parser = new MFSParser(inputStream);
					if (syslibDir != null)
					{ // Check for 'magic' directory
						options.put("DIRECTORY", syslibDir); //$NON-NLS-1$
					}
					mfsFile = parser.parseStatement(inputStream, options);
				}
				// The tree is built only from a parse with no problems; otherwise the empty list
				// leaves the copybook with just its header.
				if (parser.getParseProblems().size() == 0)
				{
					MfsMessageAdapter msgAdapter = null;
					MfsSegmentAdapter segAdapter = null;
					MfsLogicalPageAdapter lPageAdapter = null;
					MfsMessageFieldAdapter mfldAdapter = null;
					MfsDoAdapter doStatement = null;
					// Statements arrive in source order. A new message clears the page, segment
					// and field pointers but leaves an open DO group in place.
					Iterator it = mfsFile.getMFSSource().iterator();
					while (it.hasNext())
					{
						MFSStatement stmt = (MFSStatement) it.next();
						if (stmt instanceof MFSMessage)
						{
							msgAdapter = (MfsMessageAdapter) factory.adapt(stmt);
							msgAdapters.add(msgAdapter);
							lPageAdapter = null;
							segAdapter = null;
							mfldAdapter = null;
						}
						else if (stmt instanceof MFSLogicalPage && msgAdapter != null)
						{
							// A logical page that comes before any message is ignored, because
							// msgAdapter is still null.
							lPageAdapter = (MfsLogicalPageAdapter) factory.adapt(stmt);
							msgAdapter.addChild(lPageAdapter);
						}
						else if (stmt instanceof MFSSegment && lPageAdapter != null)
						{
							segAdapter = (MfsSegmentAdapter) factory.adapt(stmt);
							lPageAdapter.addChild(segAdapter);
						}
						else if (stmt instanceof MFSSegment && (lPageAdapter == null))
						{
							// A segment with no open page is wrapped in a new empty logical page,
							// so that it still sits under a page in the current message.
							lPageAdapter = (MfsLogicalPageAdapter) factory.adapt(MFSFactory.eINSTANCE
									.createMFSLogicalPage());
							segAdapter = (MfsSegmentAdapter) factory.adapt(stmt);
							lPageAdapter.addChild(segAdapter);
							msgAdapter.addChild(lPageAdapter);
						}

						else if (stmt instanceof MFSMessageField && segAdapter != null && (doStatement == null))
						{
							// While no DO group is open, fields go into the current segment; while
							// one is open, the next branch sends them into the DO group instead.
							mfldAdapter = (MfsMessageFieldAdapter) factory.adapt(stmt);
							segAdapter.addChild(mfldAdapter);
						}
						else if (stmt instanceof MFSMessageField && doStatement != null)
						{
							mfldAdapter = (MfsMessageFieldAdapter) factory.adapt(stmt);
							doStatement.addChild(mfldAdapter);
						}
						else if (stmt instanceof MFSMessageField && (segAdapter == null) && doStatement == null)
						{
							// A field with no open segment gets a new segment under the current
							// page, and that segment then also receives the fields that follow.
							segAdapter = (MfsSegmentAdapter) factory.adapt(MFSFactory.eINSTANCE.createMFSSegment());
							mfldAdapter = (MfsMessageFieldAdapter) factory.adapt(stmt);
							segAdapter.addChild(mfldAdapter);
							lPageAdapter.addChild(segAdapter);
						} // end of MFSMessageField

						else if (stmt instanceof MFSAnonymousLine && ((MFSAnonymousLine) stmt).getType() == 
								MFSAnonLineType.COPY_DIRECTIVE_LITERAL)
						{ // ***COPY statement
							// COPY lines are resolved for their EQU values and for the encoding
							// set on copied statements. The copied statements are not added to the
							// message tree here.
							processAnonStatements(((MFSAnonymousLine) stmt).getLiteral(), selection);
						}
						else if (stmt instanceof MFSDo)
						{
							// DO opens a group that collects the following fields. The matching
							// end statement attaches the group to the current segment, first
							// creating a segment, and a page if none is open, when needed.
							if (!((MFSDo) stmt).getEndDo())
							{
								doStatement = (MfsDoAdapter) factory.adapt(stmt);
							}
							else if (((MFSDo) stmt).getEndDo())
							{

								if (segAdapter != null)
								{
									segAdapter.addChild(doStatement);
								}
								else
								{ // DO statement outside of a segment
									segAdapter = (MfsSegmentAdapter) factory.adapt(MFSFactory.eINSTANCE
											.createMFSSegment());
									segAdapter.addChild(doStatement);
									if (lPageAdapter == null)
									{ // DO statement outside of a logical page
										lPageAdapter = (MfsLogicalPageAdapter) factory.adapt(MFSFactory.eINSTANCE
												.createMFSLogicalPage());
									}
									lPageAdapter.addChild(segAdapter);
								}
								// Clearing the open group sends later fields back to the segment.
								doStatement = null;
							}
						} // MFSDo
					}
				}
			}
			catch (Exception ex)
			{
				// Any failure while reading or building the tree shows the error and returns null,
				// which createCopybookContents treats as nothing to write.
				MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						bundle.getString("MFS_Editor_Generate_Copybook_Failed"), //$NON-NLS-1$
						ex.getLocalizedMessage());
				return null;
			}
		}
		return msgAdapters;
	}

	/**
	 * Returns the directory used to resolve COPY members, taken from the selection or, failing
	 * that, from currentFile. It also sets syslibDir when a MFS.COMPILE.SYSLIB property is found.
	 * currentDir is returned unchanged when the element is of none of the known types.
	 */
	private String getCurrentDirectory(ISelection input)
	{

		if (input instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection) input;
			Object first = null;
			if ((sel.getFirstElement() != null)
					&& ((sel.getFirstElement() instanceof IFile)
							|| (sel.getFirstElement() instanceof MVSFileResource) 
							|| (sel.getFirstElement() instanceof LZOSDataSetMember)))
			{
				first = sel.getFirstElement();
			}
			else
			{ // fall back to the current file
				first = currentFile;
			}
			if (first instanceof IFile)
			{ // Adding resource
				// For a workspace file this is the parent directory in the file system, e.g. a
				// source in /ws/proj/MSG1.MFS gives /ws/proj.
				currentDir = ((IFile) first).getLocation().removeLastSegments(1).toOSString();
			}
			else if (first instanceof MVSFileResource)
			{
				IPath path = ((MVSFileResource) first).getZOSResource().getFullPath();
				currentDir = path.removeLastSegments(1).toOSString();
				PhysicalPropertyManager manager = (PhysicalPropertyManager) PhysicalPropertyManager.getManager();
				if (manager != null)
				{
					// The member's own property is read first, and the parent data set's only when
					// the member has none, so a member setting takes precedence.
					String syslib = manager.getPersistentProperty(((MVSFileResource) first)
							.getZOSResource(), "MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
					if (syslib == null)
					{ // Check for SYSLIB on parent resource
						syslib = manager.getPersistentProperty(
								(IPhysicalResource) ((MVSFileResource) first).getZOSResource().getParent(),
								"MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
					}
					if (syslib != null)
					{
						// syslibDir joins the system name and the syslib value with the platform
						// file separator, e.g. SYS1 and COPY.LIB give SYS1/COPY.LIB where the
						// separator is a slash.
						syslibDir = ((MVSFileResource) first).getZOSResource().getSystem().getName()
								+ System.getProperty("file.separator") + syslib; //$NON-NLS-1$
					}
				}
			}
			else if (first instanceof LZOSDataSetMember)
			{
				// For a logical member only the logical parent's property is read. Here, as in the
				// MVS branch, syslibDir keeps its earlier value when no property is found.
				LogicalPropertyManager manager = (LogicalPropertyManager) LogicalPropertyManager.getManager();
				String syslib = manager.getPersistentProperty(((LZOSDataSetMember) first).getLogicalParent(),
						"MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
				IPath path = ((LZOSDataSetMember) first).getFullPath().removeLastSegments(1);
				currentDir = path.toOSString();
				if (syslib != null)
				{
					syslibDir = ((LZOSDataSetMember) first).getSystem().getName()
							+ System.getProperty("file.separator") + syslib; //$NON-NLS-1$
				}
			}
		}
		return currentDir;
	}

	/**
	 * process the anonymous statements and store found keywords into
	 * the symbols table.
	 * @param stmt the non-special statements that we are interested in
	 * @param input the selection used to locate copied files
	 * @return the adapter of the last statement adapted from a copied file, or null
	 */
	private MfsAdapter processAnonStatements(String stmt, ISelection input)
	{
		MfsAdapter adapter = null;

		// A non-comment line containing COPY is cut so that it starts at the keyword and is then
		// indented by nine spaces, e.g. a line ending in COPY MYEQU becomes nine spaces followed
		// by COPY MYEQU; the member is then found and parsed.
		if ((stmt.indexOf("COPY") != -1) && !stmt.startsWith("*"))
		{ //$NON-NLS-1$ //$NON-NLS-2$
			int index = stmt.indexOf("COPY");//$NON-NLS-1$
			stmt = stmt.substring(index);
			stmt = "         ".concat(stmt); //$NON-NLS-1$
			MFSFile copyFile = processCopyStatements(input, stmt);
			EList copyStmts = copyFile.getMFSSource();

			Iterator it = copyStmts.iterator();
			while (it.hasNext())
			{
				Object next = it.next();
				if (next instanceof MFSStatement)
				{
					if (next instanceof MFSAnonymousLine)
					{
						// EQU lines from the copied member are added to EQUTable. A nested COPY is
						// followed recursively and its result is returned at once, so statements
						// after it in this member are not processed.
						if (((MFSAnonymousLine) next).getType() == MFSAnonLineType.EQU_DIRECTIVE_LITERAL)
						{
							MFSAnonymousLine line = (MFSAnonymousLine) next;
							if (line != null)
							{
								String key = line.getLabel();
								String value = line.getLiteral();
								// strip the quotes around the value
								int firstIndex = value.indexOf("'");
								// Keeps the text between the outermost quotes and steps past a
								// doubled quote at either end, then trims it, e.g. 'ABC' gives ABC
								// and ''ABC'' also gives ABC.
								int lastIndex = value.lastIndexOf("'");
								if (((firstIndex + 1) < value.length()) && (value.charAt(firstIndex + 1) == '\'')) //$NON-NLS-1$
									firstIndex++;
								if (((lastIndex - 1) > 0) && (value.charAt(lastIndex - 1) == '\''))
									lastIndex--;
								value = value.substring((firstIndex + 1), lastIndex).trim();
								// then store in the table for future lookup
								EQUTable.put(key, value);
							}
						}
						else if (((MFSAnonymousLine) next).getType() == MFSAnonLineType.COPY_DIRECTIVE_LITERAL)
						{
							return processAnonStatements(((MFSAnonymousLine) next).getLiteral(), input);
						}
					}
					else
					{
						// Any other statement from the copied member is adapted and given the
						// current encoding, and only the adapter of the last such statement is
						// returned.
						adapter = (MfsAdapter) adapterFactory.adapt((MFSStatement) next);
						adapter.setEncoding(encoding);
					}
				}
			}
			return adapter;
		}
		// Must be an MFS special feature
		if (stmt.indexOf("EQU") != -1)//$NON-NLS-1$
		{
			// Outside a COPY, a line that contains EQU is parsed again on its own, and its label
			// and literal are stored only when that parse reports no problems.
			MFSAnonymousLine line = parseAnonStatement(stmt);
			if (line != null)
			{ // Legitimate EQU
		
				String key = line.getLabel();
				String value = line.getLiteral();
				// strip the quotes around the value
				int firstIndex = value.indexOf("'");
				int lastIndex = value.lastIndexOf("'");
				if (((firstIndex + 1) < value.length()) && (value.charAt(firstIndex + 1) == '\'')) //$NON-NLS-1$
					firstIndex++;
				if (((lastIndex - 1) > 0) && (value.charAt(lastIndex - 1) == '\''))
					lastIndex--;
				// The quote stripping is the same as for EQU lines inside a copied member.
				value = value.substring((firstIndex + 1), lastIndex).trim();
				EQUTable.put(key, value);
			}
		}
		else
		{
			// Skip the other non-EQU statements
		}
		return adapter;
	}
	/*
	 * Process copy statement
	 */
	private MFSFile processCopyStatements(ISelection input, String stmt)
	{

		MFSFile copyFile = null;
		String filename = null;
		MFSAnonymousLine line;
		// The member name is the second blank-separated token, e.g. nine spaces then COPY MYEQU
		// gives MYEQU; StringTokenizer skips the leading blanks.
		StringTokenizer tkn = new StringTokenizer(stmt, " ");//$NON-NLS-1$
		int count = tkn.countTokens();
		String[] tokens = new String[count];
		for (int c = 0; c < count; c++)
		{
			tokens[c] = tkn.nextToken();
		}
		filename = tokens[1];
		// trim surrounding whitespace
		filename = filename.trim();

		try
		{
			if (input instanceof IStructuredSelection)
			{ // Local or remote file
				IStructuredSelection sel = (IStructuredSelection) input;
				Object first = null;
				if ((sel.getFirstElement() != null)
						&& ((sel.getFirstElement() instanceof IFile)
								|| (sel.getFirstElement() instanceof MVSFileResource) 
								|| (sel.getFirstElement() instanceof LZOSDataSetMember)))
				{
					first = sel.getFirstElement();
				}
				else
				{ // fall back to the current file
					first = currentFile;
				}
				// For a workspace file the parser resolves the copy: currentDir is set first
				// because parseAnonStatement passes it as the DIRECTORY option, and the parsed
				// line carries the copied file.
				if (first instanceof IFile)
				{ // Adding resource
					currentDir = ((IFile) first).getLocation().removeLastSegments(1).toOSString();
					line = parseAnonStatement(stmt);
					if (line != null)
					{
						copyFile = line.getCopyFile();
						return copyFile;
					}
				}
				else if (first instanceof MVSFileResource)
				{
					// For an MVS file the member is looked for first in the source's own data set
					// and then in each blank-separated syslib data set in turn; the first member
					// found is parsed and returned.
					IPath path = ((MVSFileResource) first).getZOSResource().getFullPath();
					currentDir = path.removeLastSegments(1).toOSString();
					// read from the current directory first, then from the syslib directories
					InputStream stream = readRemoteFile(((MVSFileResource) first).getSystemConnection().getAliasName(),
							filename, currentDir);

					if (stream != null)
					{
						MFSParser parser = new MFSParser();
						copyFile = parser.parseStatement(stream, null);
						return copyFile;
					}
					else
					{
						PhysicalPropertyManager manager = (PhysicalPropertyManager) PhysicalPropertyManager.getManager();
						String syslib = manager.getPersistentProperty(((MVSFileResource) first).getZOSResource(),
								"MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
						if (syslib == null)
						{ // Check for SYSLIB on parent resource
							syslib = manager.getPersistentProperty(
									(IPhysicalResource) ((MVSFileResource) first).getZOSResource().getParent(),
									"MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
						}
						if (syslib != null)
						{
							StringTokenizer token = new StringTokenizer(syslib, " "); //$NON-NLS-1$
							while (token.hasMoreElements())
							{
								// currentDir is overwritten with each syslib data set tried, so
								// after the loop it holds the last one tried.
								currentDir = token.nextToken();
								stream = readRemoteFile(((MVSFileResource) first).getSystemConnection().getAliasName(),
										filename, currentDir);
								if (stream != null)
								{
									MFSParser parser = new MFSParser();
									copyFile = parser.parseStatement(stream, null);
									return copyFile;
								}
							}
						}
					}
				}
				else if (first instanceof LZOSDataSetMember)
				{
					// For a logical member the logical parent is searched locally first, and the
					// syslib data sets on the remote system are tried only when that search yields
					// nothing.
					LogicalPropertyManager manager = (LogicalPropertyManager) LogicalPropertyManager.getManager();
					String syslib = manager.getPersistentProperty(((LZOSDataSetMember) first).getLogicalParent(),
							"MFS.COMPILE.SYSLIB"); //$NON-NLS-1$
					IPath path = ((LZOSDataSetMember) first).getFullPath().removeLastSegments(1);
					currentDir = path.toOSString();
					// Look for local copy first
					IAdaptable member = ((LZOSDataSetMember) first).getLogicalParent().findMember(filename);
					if (member != null)
					{
						if (member instanceof LZOSDataSetMember)
						{
							InputStream stream = ((LZOSDataSetMember) member).getContents();

							MFSParser parser = new MFSParser();
							copyFile = parser.parseStatement(stream, null);

						}
					}
					// Look into SYSLIB
					if (copyFile == null)
					{ // not found locally, look in the syslib
						StringTokenizer token = new StringTokenizer(syslib, " "); //$NON-NLS-1$
						while (token.hasMoreElements())
						{
							currentDir = token.nextToken();
							((LZOSDataSetMember) first).getSystem().getName();
							InputStream stream = readRemoteFile(((LZOSDataSetMember) first).getSystem().getName(),
									filename, currentDir);
							if (stream != null)
							{
								MFSParser parser = new MFSParser();
								copyFile = parser.parseStatement(stream, null);
								return copyFile;
							}
						}
					}
				}
			}
			// Reached with no result when no location held the member or the selection was not
			// structured; an error dialog then names the missing member.
			if (copyFile == null)
			{
				MessageDialog.openError(null, bundle.getString("MFS_Copy_File_Error"), bundle.getString(
						"MFS_Copy_File_Not_Found",//$NON-NLS-1$
						filename));
			}
		}
		catch (Exception e)
		{
			// Errors are only printed, and whatever copyFile holds at that point is returned,
			// possibly null.
			System.out.println("Caught exception..."); //$NON-NLS-1$
		}
		return copyFile;
	}

	/**
	 * Pulls a member from a remote data set through a deployment that has a destination and no
	 * origination, using action code 5 as doRemoteGeneration does, and returns the contents of the
	 * local file it yields. Returns null when publish reports a nonzero code or the contents
	 * cannot be read.
	 */
	private InputStream readRemoteFile(String systemName, String filename, String currentDir)
	{
		ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
		IFile mainFile = null;
		InputStream stream = null;
		// get an instance of the MVS deployment system
		IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(systemName,
				mvsSystemCategoryName);
		// create an MVS destination
		IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem, currentDir, filename, 5);
		// stuff the destination into a deployment instance
		ADMDeployment deployment = new ADMDeployment(mvsDestination);
		// publish the deployment, thus pulling the source file from the MVS data set
		ArrayList responses = deploymentManager.publish(deployment);
		// retrieve the publish result, an ADMDeploymentResponse instance
		ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
		// check if publish was successful
		if ((response.getReturnCode() == 0))
		{
			// retrieve the MVSADMMember instance from the ADMDeploymentResponse instance
			MVSADMMember member = (MVSADMMember) ((MVSADMMember) response.getResponseData());
			// retrieve the file from the MVSADMMember instance
			mainFile = member.getFile();
			try
			{
				stream = mainFile.getContents();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return stream;

	}
	/**
	 * parse the anonymous node into the MFSAnonymousLine node which
	 * keeps the parsed statement in the contents.
	 * @param statement
	 * @return the parsed line, or null if the statement could not be parsed
	 */
	private MFSAnonymousLine parseAnonStatement(String statement)
	{
		MFSAnonymousLine ret = null;
		try
		{
			// Encodes the statement with the remote code page when one is known, so that the bytes
			// match the ENCODING option given to the parser.
			InputStream inputStream = new ByteArrayInputStream(
					encoding != null ? statement.getBytes(encoding) : statement.getBytes());
			Map options = new HashMap();
			// DIRECTORY comes from currentDir, so callers set currentDir before calling whenever a
			// COPY has to be resolved.
			options.put("DIRECTORY", currentDir); //$NON-NLS-1$
			options.put("COLLECT_ERRORS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			if (encoding != null)
			{
				options.put("ENCODING", encoding);
			}
			MFSParser parser = new MFSParser(inputStream);
			MFSFile file = parser.parseStatement(inputStream, options);
			if (parser.getParseProblems().size() == 0)
			{
				file.getMFSSource();

				// Only the first parsed statement is returned, cast to an anonymous line; any
				// failure, including a statement of another type, leaves the result null.
				ret = (MFSAnonymousLine) file.getMFSSource().get(0);
			}
		}
		catch (Throwable e)
		{
			// carry on with whatever we have
		}
		return ret;
	}

	/**
	 * strip off all trailing digits (no rounding, just strip the numbers off)
	 * @param str
	 * @return the new string without trailing numbers or the original string if no numbers
	 * found or the supplied string is null
	 */
	private static String stripTrailingDigits(String str)
	{
		// Removes trailing digits only, e.g. FIELD12 gives FIELD, 12A is returned unchanged and
		// 123 gives the empty string; null or blank input is returned as it is.
		if (str == null || str.trim().equals(""))
			return str; //$NON-NLS-1$
		int i;
		for (i = str.length() - 1; i >= 0; i--)
		{
			if (!Character.isDigit(str.charAt(i)))
				break;
		}
		if (i < 0)
			return "";
		else
			return str.substring(0, i + 1);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection newSelection)
	{

		// Every selection is stored, whether or not the action is enabled, so run and
		// getCurrentDirectory always see the latest one. The action is enabled only for exactly
		// one format adapter, workspace file, MVS file resource or logical member.
		this.selection = newSelection;
		if (selection instanceof IStructuredSelection && (((IStructuredSelection) selection).size() == 1)
				&& ((((IStructuredSelection) selection).getFirstElement() instanceof MfsFormatAdapter)
				|| (((IStructuredSelection) selection).getFirstElement() instanceof IFile)
				|| (((IStructuredSelection) selection).getFirstElement() instanceof MVSFileResource)
				|| (((IStructuredSelection) selection).getFirstElement() instanceof LZOSDataSetMember)))
		{
			action.setEnabled(true);
		}
		else
		{
			action.setEnabled(false);
		}

	}

	/**
	 * Retrieves the bridge object for the selected object.
	 * The bridge object will determine whether the selected object is
	 * a local resouce, remote resource, or an Workbench Container
	 * @param obj the selected object in the RSE view or Workbench view
	 * @return the location selected as a RSE selection object
	 */
	private RSESelectionObject getBridgeObject(Object obj)
	{
		// Wraps a destination in an RSESelectionObject whose local or remote object is the
		// container itself, the physical resource behind a logical data set, the z/OS resource of
		// an MVS file, or the data set itself. Any other type gives null.
		Object selectedObject = obj;
		RSESelectionObject bridgeObject = null;
		if (selectedObject instanceof Container)
		{
			IPath path = ((Container) selectedObject).getFullPath();
			bridgeObject = new RSESelectionObject();
			bridgeObject.setContainerPath(path.toString());
			bridgeObject.setLocalOrRemoteObject(selectedObject);
			return bridgeObject;
		}
		else if (selectedObject instanceof LZOSPartitionedDataSet)
		{
			LZOSPartitionedDataSet selectedPDS = (LZOSPartitionedDataSet) selectedObject;
			bridgeObject = new RSESelectionObject();
			bridgeObject.setContainerPath(selectedPDS.getAbsolutePath().toString());
			bridgeObject.setLocalOrRemoteObject(selectedPDS.getPhysicalResource());
			bridgeObject.setOfflineMVSResource(true);
			bridgeObject.setRemote(true);
			return bridgeObject;
		}
		else if (selectedObject instanceof MVSFileResource)
		{ // Selected file from RSE view
			MVSFileResource selectedMVSResource = (MVSFileResource) selectedObject;
			selectedMVSResource.getRemoteFile();
			bridgeObject = new RSESelectionObject();
			// The container path for an MVS file is the connection alias name, a colon, and then
			// the full path of the z/OS resource.
			bridgeObject.setContainerPath(selectedMVSResource.getSystemConnection().getAliasName() + ":"
					+ selectedMVSResource.getZOSResource().getFullPath().toString());
			bridgeObject.setLocalOrRemoteObject(selectedMVSResource.getZOSResource());
			bridgeObject.setOfflineMVSResource(true);
			bridgeObject.setRemote(true);
			return bridgeObject;
		}
		else if (selectedObject instanceof ZOSPartitionedDataSet)
		{ // Selected data set from RSE view
			bridgeObject = new RSESelectionObject();
			bridgeObject.setLocalOrRemoteObject((ZOSPartitionedDataSet) selectedObject);
			bridgeObject.setOfflineMVSResource(true);
			bridgeObject.setRemote(true);
			return bridgeObject;
		}
		else
		{
			return null;
		}
	}
}
