/*
 * Holds the personalization wizard's source folder, project name and package name in a data model,
 * derives the project name from the source folder, and validates the folder and the package. When
 * the source folder is set, propertySet first stores it through the superclass and then takes the
 * project name from the first segment of the workspace path. Validation treats a missing source
 * folder as an error but a missing package only as a warning, since an empty package means the
 * default package.
 */
package com.ibm.etools.portlet.personalization.internal.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * A data model provider for the personalization wizard properties.
 *
 */
public class PersonalizationDataModelProvider extends AbstractDataModelProvider implements IPersonalizationDataModelProperties {

	public static final String MODEL_ID = "pznDataModel"; //$NON-NLS-1$
	/**
	 * Default Constructor
	 */
	public PersonalizationDataModelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		Set props = new HashSet();
		props.add(SOURCE_FOLDER);
		// PROJECT_NAME is declared here even though this class has no check of its own for it,
		// because propertySet writes it whenever the source folder changes.
		props.add(PROJECT_NAME);
		props.add(PACKAGE_NAME);
		return props;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// Returning null means this model carries no operation; it only holds and validates wizard
		// values.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		if (PACKAGE_NAME.equals(propertyName)) {
			// An empty default makes an untouched package read as the default package, which
			// validatePackageName reports as a warning.
			return ""; //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#propertySet(java.lang.String, java.lang.Object)
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		// The superclass stores the folder first, and its result is returned unchanged whether or
		// not a project name is derived.
		boolean ret = super.propertySet(propertyName, propertyValue);
		if (SOURCE_FOLDER.equals(propertyName)) {
			String srcFolder = (String) propertyValue;
			if (srcFolder != null && srcFolder.length() > 0) {
				// Searching from index 1 skips the leading slash of a workspace path: "/Proj/src"
				// finds the slash at 5, so substring(1,5) gives "Proj"; "/Proj" has no second
				// slash, so the project name is left as it was.
				int index = srcFolder.indexOf('/',1);
				if (index != -1) {
					String projectName = srcFolder.substring(1,index);
					// A path such as "//src" yields an empty name, which is not stored.
					if (projectName.length() > 0) {
						setProperty(PROJECT_NAME, projectName);
					}
				}
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#validate(java.lang.String)
	 */
	public IStatus validate(String propertyName) {
		if (SOURCE_FOLDER.equals(propertyName))
			return validateSourceFolder();
		
		if (PACKAGE_NAME.equals(propertyName))
			return validatePackageName();
		
		return super.validate(propertyName);
	}
	
	private IStatus validatePackageName() {
		String packageName = getStringProperty(PACKAGE_NAME);
		// A warning rather than an error lets the wizard go on with the default package.
		if (packageName == null || packageName.equals("")) //$NON-NLS-1$
			return new Status(IStatus.WARNING, PznPlugin.getDefault().getBundle().getSymbolicName(), -1, PersonalizationMsg.Default_Package_Warning, null);
		
		return JavaConventions.validatePackageName(packageName);
	
	}

	private IStatus validateSourceFolder() {
		String src = getStringProperty(SOURCE_FOLDER);
		if (src == null || src.equals("")) //$NON-NLS-1$
			return new Status(IStatus.ERROR, PznPlugin.getDefault().getBundle().getSymbolicName(), -1, PersonalizationMsg.SOURCE_FOLDER_NOT_SPECIFIED, null);
		
		return Status.OK_STATUS;
	}

}
