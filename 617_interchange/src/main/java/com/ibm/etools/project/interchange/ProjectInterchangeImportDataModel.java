package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPPropertyDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ModelObjectReader;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * This data model is for importing Projects from the ProjectInterchange facility.
 * It provides the validation and default settings as well.
 */
public class ProjectInterchangeImportDataModel extends WTPOperationDataModel {
	/**
	 * The Zip File absolute or relative file name
	 */
	public static final String FILE_LOCATION = "ProjectInterchangeImportDataModel.FILE_LOCATION";  //$NON-NLS-1$
	/**
	 * The Zip file (ZipFile) for importing as an zip object.
	 */
	public static final String FILE = "ProjectInterchangeImportDataModel.FILE";  //$NON-NLS-1$
	/**
	 * A String[] of file names that have been specified by the user.
	 */
	public static final String FILE_HISTORY = "ProjectInterchangeExportDataModel.FILE_DESTINATION_HISTORY";  //$NON-NLS-1$
	/**
	 * The absolute IPath of the Zip File
	 */
	public static final String FILE_IPATH = "ProjectInterchangeImportDataModel.FILE_IPATH";  //$NON-NLS-1$
	/**
	 * The directory location where the files may be unzipped to
	 */
	public static final String FILE_UNZIP_LOCATION = "ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION";  //$NON-NLS-1$
	/**
	 * A List of IProjectDescriptions that are in the ZipFile specified in the FILE property
	 */
	public static final String ALL_PROJECT_LIST = "ProjectInterchangeImportDataModel.ALL_PROJECT_LIST";  //$NON-NLS-1$
	/**
	 * A Map keyed by the names of the projects that have been selected from the ALL_PROJECT_LIST.
	 */
	public static final String SELECTED_PROJECT_MAP = "ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP";  //$NON-NLS-1$
	
	private static final String DOT_PROJECT = ".project";//$NON-NLS-1$
	/**
	 * A ModelObjectReader to use to read the IProjectDescriptions from the Zip file.
	 */
	protected ModelObjectReader modelObjectReader = new ModelObjectReader();
	/**
	 * The root of the Workspace.
	 */
	protected IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	/**
	 * A List of IProjectDescriptions for caching.
	 */
	private List allProjects;

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#initValidBaseProperties()
	 */
	protected void initValidBaseProperties() {
		// Registers every key this model accepts. The superclass properties are added after these.
		addValidBaseProperty(FILE_LOCATION);
		addValidBaseProperty(FILE);
		addValidBaseProperty(FILE_HISTORY);
		addValidBaseProperty(FILE_IPATH);
		addValidBaseProperty(FILE_UNZIP_LOCATION);

		addValidBaseProperty(ALL_PROJECT_LIST);
		addValidBaseProperty(SELECTED_PROJECT_MAP);

		super.initValidBaseProperties();
	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#getDefaultProperty(java.lang.String)
	 */
	protected Object getDefaultProperty(String propertyName) {
		// The path is rebuilt from FILE_LOCATION on each default request. A relative location
		// yields a relative path, despite the constant's description.
		if (propertyName.equals(FILE_IPATH))
			return new Path(getStringProperty(FILE_LOCATION));
		else if (propertyName.equals(ALL_PROJECT_LIST))
			return initProjectList();
		else if (propertyName.equals(FILE_UNZIP_LOCATION))
			return Platform.getLocation().toOSString();
		else if (propertyName.equals(SELECTED_PROJECT_MAP))
			return new HashMap();
		else if (propertyName.equals(FILE)) {
			// The default zip is opened and then stored with setProperty. This makes FILE count as
			// set, so a later replacement or dispose closes this handle.
			ZipFile file = getSpecifiedSourceFile();
			setProperty(FILE, file);
			return file;
		}

		return super.getDefaultProperty(propertyName);
	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#doGetValidPropertyDescriptors(java.lang.String)
	 */
	protected WTPPropertyDescriptor[] doGetValidPropertyDescriptors(String propertyName) {
		if (propertyName.equals(FILE_LOCATION)) {
			String[] fileHistory = (String[]) getProperty(FILE_HISTORY);
			WTPPropertyDescriptor[] destNames = WTPPropertyDescriptor.createDescriptors(fileHistory);
			return destNames;
		}

		return super.doGetValidPropertyDescriptors(propertyName);
	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#doSetProperty(java.lang.String, java.lang.Object)
	 */
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		// Closes the zip that is already open before a new FILE value is stored, so the old file
		// handle is released. A failure to close is ignored so that the set still goes ahead.
		if (propertyName.equals(FILE) && isSet(FILE)) {
			ZipFile file = (ZipFile) getProperty(FILE);
			try {
				file.close();
			} catch (IOException e) {//do nothing
			}
		}
			
		boolean status = super.doSetProperty(propertyName, propertyValue);

		// A new location reopens the zip and clears the cached project list. The cache is cleared
		// before ALL_PROJECT_LIST listeners are notified, so they read the new archive's projects
		// and not the old one's.
		if (propertyName.equals(FILE_LOCATION)) {
			ZipFile file = getSpecifiedSourceFile();
			setProperty(FILE, file);
			notifyDefaultChange(FILE_IPATH);
			notifyDefaultChange(FILE);
			allProjects = null;
			notifyDefaultChange(ALL_PROJECT_LIST);
			notifyDefaultChange(SELECTED_PROJECT_MAP);
		} else if (propertyName.equals(FILE_HISTORY)) {
			// The history supplies the choices for FILE_LOCATION, so those choices are refreshed.
			notifyValidValuesChange(FILE_LOCATION);
		}

		return status;
	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#doValidateProperty(java.lang.String)
	 */
	protected IStatus doValidateProperty(String propertyName) {
		if (propertyName.equals(FILE_LOCATION)) {
			String dest = getStringProperty(FILE_LOCATION);
			if (dest == null || dest.equals("")) //$NON-NLS-1$
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NO_LOCATION);
			// FILE is null when the location could not be opened as a zip.
			if(null == getProperty(FILE))
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_INVALID_ZIP);
		} else if(propertyName.equals(ALL_PROJECT_LIST)) {
			List tempList = (List) getProperty(ALL_PROJECT_LIST);
			if(null == tempList || tempList.isEmpty())
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NO_PROJECTS_IN_ZIP);
		}else if(propertyName.equals(SELECTED_PROJECT_MAP)) {
			Map tempList = (Map) getProperty(SELECTED_PROJECT_MAP);
			if(null == tempList || tempList.isEmpty())
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NONE_SELECTED_IMPORT);
		} else if (propertyName.equals(FILE_UNZIP_LOCATION)) {
			String dest = getStringProperty(FILE_UNZIP_LOCATION);
			if (dest == null || dest.equals("")) //$NON-NLS-1$
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NO_DESTINATION);
			IStatus status = validateLocation();
			if (!status.isOK())
				return status;
		}

		return super.doValidateProperty(propertyName);
	}

	/**
	 * The unzip location is checked only when it was set explicitly. A null project list, which
	 * means no open zip, is reported as an error here.
	 */
	private IStatus validateLocation() {
		if (isSet(FILE_UNZIP_LOCATION)) {
			String loc = (String) getProperty(FILE_UNZIP_LOCATION);
			List projects = (List) getProperty(ALL_PROJECT_LIST);
			if (projects == null)
				return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NO_PROJECTS_IN_ZIP);
			if (loc == null || loc.length() == 0) 
				return WTPCommonPlugin.createErrorStatus("ERROR_INVALID_ZIP_LOCATION"); //$NON-NLS-1$

		}
		return OK_STATUS;
	}

	/**
	 * This method is used to initialize the list of projects that are included in the Zip File.
	 */
	protected List initProjectList() {
		List inputs = new ArrayList();
		// Without an open zip the result is null, not an empty list. Validation reports this as no
		// projects in the zip.
		if(getProperty(FILE) == null){
			inputs = null;
			return inputs;
		}
		// The list is read once per zip. Changing FILE_LOCATION resets this cache.
		if (allProjects != null)
			return allProjects;
		
		ArrayList projectsList = new ArrayList();
		
		Enumeration entries = ((ZipFile)getProperty(FILE)).entries();
		ZipEntry entry = null;
		IPath path = null;
		
		while (entries.hasMoreElements()) {
			entry = (ZipEntry) entries.nextElement();
			path = createPath(entry);
			// Only ".project" entries exactly one folder deep count. "A/.project" is accepted;
			// ".project" and "A/b/.project" are not.
			if(isProjectDescriptionFile(path)) {
				IProjectDescription desc = loadDescription(entry);
				// Entries that fail to read are logged and skipped, so they leave no gap in the
				// list.
				if(desc != null)
					projectsList.add(desc);
			}
		}
		
		Object[] projectsArray  = projectsList.toArray();
		// Projects are sorted by name using String.compareTo, which is case-sensitive: "B" sorts
		// before "a". Duplicate names are all kept.
		Arrays.sort(projectsArray,  new Comparator() {
			public int compare(Object o1, Object o2) {
				IProjectDescription desc1 = (IProjectDescription)o1;
				IProjectDescription desc2 = (IProjectDescription)o2;
				return desc1.getName().compareTo(desc2.getName());
			}
		});
		
		allProjects = new ArrayList();
		
		for (int i=0, length = projectsArray.length; i < length; i++) {
			Object o = projectsArray[i];
			allProjects.add(o);
		}
		
		return allProjects;
	}
	
	/**
	 * Checks if the Zip entry is a project Description
	 * @param path
	 * @return Return <code>true</code> if the Zip entry is a project Description, <code>false</code> otherwise
	 */
	protected boolean isProjectDescriptionFile(IPath path) {
		if (path == null)
			return false;
		// project descriptions must sit directly inside a top-level project folder
		if (path.segmentCount() != 2 || !DOT_PROJECT.equals(path.lastSegment()))
			return false;
		return true; 
	}

	/**
	 * Creates a path to a Zip entry
	 * @param entry
	 * @return Returns <code>null</code> if no path could be created, or a path to a Zip entry
	 */
	protected IPath createPath(ZipEntry entry) {
		String name = entry.getName();
		if (name == null) {
			return null;
		}
		return new Path(name);
	}

	/**
	 * Loads a project description from the Zip File.
	 * 
	 * @param entry the zip entry to be read
	 * @return the project description found at the specified entry.  If an exception 
	 * occurs while reading the zip entry, an error is logged and <code>null</code> is returned.
	 * 
	 */
	protected IProjectDescription loadDescription(ZipEntry entry) {
		IProjectDescription desc = null;
		try {
			// Reads from whatever zip FILE holds at call time. The entry must come from that same
			// zip.
			desc = (IProjectDescription) modelObjectReader.read(((ZipFile)getProperty(FILE)).getInputStream(entry));
		} catch (IOException e) {
			ProjectInterchangePlugin.getInstance().log(e);
		}
		return desc;
	}
	
	/**
	 * Gets an opened ZipFile object.
	 * @return a open ZipFile with the FILE_LOCATION specified or <code>null</code> if the file is not valid.
	 */
	protected ZipFile getSpecifiedSourceFile() {
		try {
			// Any I/O failure, such as a missing file or a non-zip file, yields null instead of an
			// exception.
			return new ZipFile(getStringProperty(FILE_LOCATION));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel#dispose()
	 */
	public void dispose() {
		super.dispose();
		// The open zip is closed only if one was set or opened as the default.
		if(isSet(FILE)) {
			ZipFile file = (ZipFile) getProperty(FILE);
			try {
				file.close();
			} catch (IOException e) {//do nothing
			}
		}
	}

	public WTPOperation getDefaultOperation() {
		return new ProjectInterchangeImportOperation(this);
	}
}
