package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.applib.intf.IMBApplAndLibBase;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Button;

/**
 * This property object represents the 'project' property of the wizard. This
 * property represents the project chosen by the user. This
 * property has "containerName" as the name. On the UI representation the
 * project is rendered via a drop down.
 */
public class ProjectProperty extends BaseSingleValuedProperty {

	/**
	 * The id for this property
	 */
	public static final String ID = "com.ibm.etools.mft.connector.properties.ProjectProperty"; //$NON-NLS-1$

	/**
	 * These widgets are supplied from outside, and their enablement is kept in step with this
	 * property's enablement in setEnabled.
	 */
	Button workingSetCheckBox = null;
	Button newButton = null;

	/**
	 * Constructor. Used when this is a sub property
	 * 
	 * @param parentPropertyGroup -
	 *            the property group this property belongs to.
	 * @throws CoreException
	 */
	public ProjectProperty(BasePropertyGroup parentPropertyGroup)
			throws CoreException {
		this(MessageResource.CONTAINER_NAME,
				MessageResource.CONTAINER_NAME_DESCRIPTION, parentPropertyGroup);
	}

	/**
	 * Constructor. Used internally.
	 * 
	 * @param name -
	 *            the property name
	 * @param description -
	 *            the description of the property
	 * @param parentPropertyGroup -
	 *            the property group that this property belongs to.
	 * @throws CoreException
	 */
	public ProjectProperty(String name, String description,
			BasePropertyGroup parentPropertyGroup) throws CoreException {
		// The id is always "containerName", whatever name is passed in, and the value type is
		// IProject.
		super("containerName", name, description, IProject.class, //$NON-NLS-1$
				parentPropertyGroup);

		// The property vetoes its own changes, so every new value has to pass vetoableChange.
		addVetoablePropertyChangeListener(this);
		assignID(ID);

	}

	/**
	 * Vetoes new values that are not existing application or library projects.
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		// A null value and a project that does not exist both get the "does not exist" veto. An
		// existing project also has to be an application or library project.
		IProject p = (IProject) evt.getNewValue();

		if (p != null && p.exists())
		{

			if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(p)) {
				throw new PropertyVetoException(
						MessageResource.ERR_PROJECT_TYPE, evt);
			}
		} else {
			throw new PropertyVetoException(
					MessageResource.ERR_PROJECT_DOES_NOT_EXIST, evt);
		}
	}

	/**
	 * Returns the value as a string.
	 * 
	 * @return the name of the physical container of the project, or null if
	 *         no value is set.
	 */
	public String getValueAsString() {
		if (this.value != null) {
			IProject container = NewWizardUtils
					.getPhysicalContainer((IProject) this.value, false);
			// Returns the name of the physical container, which can differ from the selected
			// project's own name.
			return container.getName();
		}
		return null;
	}

	public void setValidValues(Object[] valids) throws CoreException {
		// The string names are kept index-aligned with valids, and every element must be an
		// IProject. A null array throws before the superclass sees it.
		validStringValues = new String[valids.length];
		int i = valids.length;
		while (--i >= 0) {
			IProject p = (IProject) valids[i];
			validStringValues[i] = p.getName();
		}
		super.setValidValues(valids);
	}

	public String[] getValidValuesAsStrings() {
		return validStringValues;
	}

	public void setValueAsString(String valueAsString) throws CoreException {
		// The workspace root returns a handle even for a missing project. Such a value is then
		// rejected by the veto check.
		setValue(ResourcesPlugin.getWorkspace().getRoot().getProject(
				valueAsString));
	}

	public IProject getMSetProject()
	{
		return NewWizardUtils.getPhysicalContainer((IProject)getValue(), false);
	}
	
	/**
	 * Determines the default project for the given application or library
	 * project and sets it as the default value.
	 * 
	 * @param resource
	 * @throws CoreException
	 */
	public void loadDefaultValues(IProject resource) throws CoreException {	
		// Falls back to the first broker or message set member project. In application mode the
		// given resource is used instead. If neither applies, the default stays unchanged.
		IProject targetProject = null;
		
		List<IProject> projectList = new ArrayList<IProject>();		

		// collect the broker and message set member projects of the application or library
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(resource)) {
			IMBApplAndLibBase appAndLib = MBResourceFactory.eINSTANCE
					.createMBApplicationOrLibrary(resource);
			if (appAndLib != null) {
				for (IProject memberProject : (Collection<IProject>) (Collection) appAndLib.getAllMemberProjects()) {
					if (WorkspaceHelper.isMessageBrokerProject(memberProject) || WorkspaceHelper.isMessageSetProject(memberProject))
					{
						// add the project to the list
						projectList.add(memberProject);
					}
				}

				if (projectList.size() > 0) {
					targetProject = (IProject) projectList.get(0);
				}
			}
		}

		
		// This array is not used later in the method.
		Object[] m = projectList.toArray(new IProject[projectList.size()]);
		
		// If the navigator is in application mode, then set the selected content of the drop-down to the selected app or lib
		if(NewWizardUtils.isNavigatorInApplicationMode())
		{			
			targetProject = resource;
		}
		
		if (targetProject != null)
			this.setDefaultValue(targetProject);			
		
	}				

	public Object clone() throws CloneNotSupportedException {
		ProjectProperty clone = (ProjectProperty) super.clone();
		// The clone must veto its own changes. Without this it would keep only the listener copied
		// from the original, if one is copied at all.
		clone.addVetoablePropertyChangeListener(clone);
		return clone;
	}

	/**
	 * @return Returns the workSetCheckBox.
	 */
	public Button getWorkSetCheckBox() {
		return workingSetCheckBox;
	}

	/**
	 * @param workSetCheckBox
	 *            The workSetCheckBox to set.
	 */
	public void setWorkSetCheckBox(Button workSetCheckBox) {
		this.workingSetCheckBox = workSetCheckBox;
	}


	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		
		// If we're enabling or disabling the property, make certain buttons are enable or disabled
		if(workingSetCheckBox != null)
			workingSetCheckBox.setEnabled(enable);
		
		if(newButton != null)
			newButton.setEnabled(enable);
	}
	
	public void setNewButton(Button newButton)
	{
		this.newButton = newButton;
	}
	
	public void setValue(Object value) throws CoreException
	{
		// The value passed in is not stored directly. It recomputes the default and stores that. A
		// resource that yields no target leaves the previous default as the value.
		loadDefaultValues((IProject) value);		
		super.setValue(this.propertyType.getDefaultValue());
	}
	
}
