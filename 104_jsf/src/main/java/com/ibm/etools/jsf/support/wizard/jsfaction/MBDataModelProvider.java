package com.ibm.etools.jsf.support.wizard.jsfaction;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeManager;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * This class is responsible for the data model used by the managed bean wizard.
 * 
 * 
 */
public class MBDataModelProvider extends AbstractDataModelProvider implements IMBDataModelProperties {

	private DataModelPropertyDescriptor[] facesConfigFiles = null;

	/**
	 * Checks if a managedbeanType exists in the given list.
	 * 
	 * @param managedBeans
	 * @param mb
	 *            managedbeean to be checked for existence
	 * @return if the managed bean being tested exists in the given list.
	 */
	public static boolean containsManagedBean(List<ManagedBeanType> managedBeans, ManagedBeanType mb) {
		// Beans are matched by name text only; class and scope are ignored. A bean whose name is
		// null never matches anything, even another null name.
		String beanName = (mb.getManagedBeanName() != null) ? ((ManagedBeanNameType) mb.getManagedBeanName()).getTextContent() : null;
		for (ListIterator<ManagedBeanType> it = managedBeans.listIterator(); it.hasNext();) {
			ManagedBeanType configFileBean = (ManagedBeanType) it.next();
			String configFileBeanName = (configFileBean.getManagedBeanName() != null) ? ((ManagedBeanNameType) configFileBean.getManagedBeanName()).getTextContent() : null;
			if (configFileBeanName != null && configFileBeanName.equals(beanName))
				return true;
		}
		return false;
	}

	/**
	 * Retreives the list of all JSF projects in the workspace.
	 * 
	 * @return the JSF projects in the workspace
	 */
	public static List<IProject> getAllFacesProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		IProject[] allprojects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IProject project;
		for (IProject allproject : allprojects) {
			project = allproject;
			if (JsfProjectUtil.isJsfProject(project))
				projects.add(project);
		}
		return projects;

	}

	/**
	 * Deterimines if the selected project is writable or not.
	 * 
	 * @return status if the selected project is writable or not.
	 */
	private IStatus canWrite() {
		IVirtualComponent component = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$

		if (component == null)
			return WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_1);

		IJavaProject javaProject = JavaCore.create(component.getProject());
		if (javaProject == null)
			return WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_1);

		String className = model.getStringProperty("IMBDataModelProperties.BEAN_CLASS"); //$NON-NLS-1$
		if (className == null || className.trim().length() == 0)
			return WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_2);

		// The multi-status starts from the name check, and exactly one lookup result is merged
		// into it, so a bad name and a missing type are reported together.
		IStatus status = JavaConventions.validateJavaTypeName(className);
		MultiStatus multi = new MultiStatus(status.getPlugin(), status.getCode(), status.getMessage(), status.getException());

		try {
			// A class the project cannot see is an error, as is a read-only one such as a class
			// from a library; only a writable source type is accepted.
			IType type = javaProject.findType(className);
			if (type == null) {
				IStatus s = WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_3);
				multi.merge(s);
			} else if (type.isReadOnly()) {
				IStatus s = WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_4);
				multi.merge(s);
			} else {

				IStatus s = OK_STATUS;
				multi.merge(s);
			}

		} catch (JavaModelException e) {
			IStatus s = WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_5);
			multi.merge(s);
		}

		return multi;
	}

	private boolean checkIfActionExists(String action) {
		String className = model.getStringProperty("IMBDataModelProperties.BEAN_CLASS"); //$NON-NLS-1$
		IVirtualComponent comp = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		if (className != null && className.trim().length() != 0 && comp != null) {
			IProject prj = comp.getProject();
			IJavaProject jp = JavaCore.create(prj);
			try {
				IType t = jp.findType(className);
				if (t == null)
					return false;
				// Only a method with no parameters counts as an existing action; an overload
				// taking arguments does not block the name.
				IMethod method = t.getMethod(action, new String[] {});
				if (method == null)
					return false;
				else {
					if (method.exists())
						return true;
				}
			} catch (Exception e) {
				// don't do anything
			}
		}
		return false;
	}

	/**
	 * Checks if the property BEAN_NAME exists in the selected config file.
	 * 
	 * @param beanName
	 *            The name of the bean to be checked for existence.
	 * @return boolean representing existence of the bean or not.
	 */
	private boolean checkIfBeanExists(String beanName) {
		// The name checked is the BEAN_NAME property, not the argument; a throwaway bean is built
		// only so the shared name comparison in containsManagedBean can be used.
		EList<ManagedBeanType> managedBeans = getAllManagedBeansFromFacesConfig();
		if (managedBeans == null || managedBeans.isEmpty())
			return false;
		FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
		FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
		ManagedBeanType newManagedBean = facesConfigFactory.createManagedBeanType();
		assert (newManagedBean != null);
		ManagedBeanNameType name = facesConfigFactory.createManagedBeanNameType();
		name.setTextContent(model.getStringProperty("IMBDataModelProperties.BEAN_NAME")); //$NON-NLS-1$

		newManagedBean.setManagedBeanName(name);

		return containsManagedBean(managedBeans, newManagedBean);
	}

	/**
	 * Checks if an already existing bean is mapped to a different class or scope
	 * 
	 * @param beanName
	 *            The name of the bean to be checked.
	 * @return an error status if the bean is mapped to a different class or scope, OK otherwise.
	 */
	private IStatus checkIfBeanMappedToADifferentClassOrScope(String beanName) {
		EList<ManagedBeanType> managedBeans = getAllManagedBeansFromFacesConfig();

		String modelBeanClass = model.getStringProperty("IMBDataModelProperties.BEAN_CLASS"); //$NON-NLS-1$
		String modelBeanScope = ""; //$NON-NLS-1$
		Object obj = model.getProperty("IMBDataModelProperties.SCOPE"); //$NON-NLS-1$
		// Scope may be stored as a descriptor from the combo or as a plain string; anything else
		// leaves it empty, which turns the scope check off.
		if (obj instanceof DataModelPropertyDescriptor)
			modelBeanScope = ((DataModelPropertyDescriptor) model.getProperty("IMBDataModelProperties.SCOPE")).toString(); //$NON-NLS-1$
		else if (obj instanceof String)
			modelBeanScope = (String) obj;

		for (ListIterator<ManagedBeanType> it = managedBeans.listIterator(); it.hasNext();) {
			ManagedBeanType configFileBean = (ManagedBeanType) it.next();
			String configFileBeanName = (configFileBean.getManagedBeanName() != null) ? ((ManagedBeanNameType) configFileBean.getManagedBeanName()).getTextContent() : null;
			// Only the first entry with a matching name can fail; scope is checked before class,
			// so with both different only the scope error is reported. An empty scope or class in
			// the model skips that comparison.
			if (configFileBeanName != null && configFileBeanName.equals(beanName)) {
				String configBeanClass = (configFileBean.getManagedBeanClass() != null) ? configFileBean.getManagedBeanClass().getTextContent() : null;
				String configBeanScope = (configFileBean.getManagedBeanScope() != null) ? configFileBean.getManagedBeanScope().getTextContent() : null;
				if (modelBeanScope != null && modelBeanScope.trim().length() > 0 && !modelBeanScope.equals(configBeanScope))
					return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.MBDataModelProvider_10, beanName));
				if (modelBeanClass != null && modelBeanClass.trim().length() > 0 && !modelBeanClass.equals(configBeanClass))
					return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.MBDataModelProvider_11, beanName));
			}
		}
		return OK_STATUS;
	}

	/**
	 * Retrieves all the managedbeans from the selected config file.
	 * 
	 * @return a list containing all the managed beans in the selected config file.
	 */
	private EList<ManagedBeanType> getAllManagedBeansFromFacesConfig() {
		FacesConfigArtifactEdit edit = null;
		EList<ManagedBeanType> managedBeans = null;

		try {
			String configFile = ""; //$NON-NLS-1$
			Object cf = model.getProperty("IMBDataModelProperties.CONFIG_FILE"); //$NON-NLS-1$

			// With no config file selected there is nothing to read; callers treat null as no
			// beans.
			if (cf == null)
				return null;
			if (cf instanceof DataModelPropertyDescriptor)
				configFile = ((DataModelPropertyDescriptor) cf).toString();
			else if (cf instanceof String)
				configFile = (String) cf;

			// The edit is opened for write, but here it only reads, and it is disposed in the
			// finally block on every path, including when the config file property is empty.
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(((IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT")).getProject(), configFile); //$NON-NLS-1$

			// The bean list is read from the faces config model before the edit is disposed and is
			// handed back to callers after that.
			FacesConfigType facesConfig = edit.getFacesConfig();
			if (facesConfig != null) {
				managedBeans = facesConfig.getManagedBean();
			}
		} finally {
			if (edit != null)
				edit.dispose();
		}
		return managedBeans;
	}

	/**
	 * Gets the class name for the selected bean.
	 * 
	 * @return the name of the class for the selected bean.
	 */
	private String getBeanClassName() {
		String beanName = model.getStringProperty("IMBDataModelProperties.BEAN_NAME"); //$NON-NLS-1$
		return getClassForBeanName(beanName);
	}

	/**
	 * Gets the scope of the selected bean.
	 * 
	 * @return the scope of the selected bean.
	 */
	private List<String> getBeanScope() {

		EList<ManagedBeanType> managedBeans = getAllManagedBeansFromFacesConfig();

		Object obj = model.getProperty("IMBDataModelProperties.BEAN_NAME"); //$NON-NLS-1$
		String beanName = ""; //$NON-NLS-1$
		List<String> scopes = new ArrayList<String>();

		// With no beans, no config file or no bean name, all standard scopes are offered.
		if (managedBeans == null || managedBeans.size() == 0 || obj == null)
			return getDefaultBeanScopeList();

		if (obj instanceof DataModelPropertyDescriptor)
			beanName = ((DataModelPropertyDescriptor) obj).toString();
		else if (obj instanceof String)
			beanName = (String) obj;

		for (int i = 0; i < managedBeans.size(); i++) {
			ManagedBeanType mb = (ManagedBeanType) managedBeans.get(i);
			if (mb.getManagedBeanName() != null && ((ManagedBeanNameType) mb.getManagedBeanName()).getTextContent() != null) {
				if (mb.getManagedBeanScope() != null && mb.getManagedBeanScope().getTextContent() != null) {
					// An existing bean fixes its scope, so the list holds just that one value;
					// beans lacking a name or scope text are skipped.
					if (((ManagedBeanNameType) mb.getManagedBeanName()).getTextContent().equals(beanName)) {
						scopes.add(mb.getManagedBeanScope().getTextContent());
						return scopes;
					}
				}
			}

		}
		return getDefaultBeanScopeList();
	}

	/**
	 * Given a property name returns a class name of its corresponding bean.
	 * 
	 * @param beanName
	 *            the name of the bean whose class is to be returned
	 * @return The class of the bean name specified.
	 */
	private String getClassForBeanName(String beanName) {
		if (beanName != null && beanName.trim().length() != 0) {
			EList<ManagedBeanType> managedBeans = getAllManagedBeansFromFacesConfig();
			if (managedBeans == null)
				return null;

			for (ListIterator<ManagedBeanType> it = managedBeans.listIterator(); it.hasNext();) {
				ManagedBeanType configFileBean = (ManagedBeanType) it.next();
				String configFileBeanName = (configFileBean.getManagedBeanName() != null) ? ((ManagedBeanNameType) configFileBean.getManagedBeanName()).getTextContent() : null;
				if (beanName.equals(configFileBeanName)) {
					return (configFileBean.getManagedBeanClass() != null && configFileBean
							.getManagedBeanClass().getTextContent() != null) ? configFileBean
							.getManagedBeanClass().getTextContent().trim() : null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the component the managed bean is being created for.
	 * 
	 * @return the component
	 */
	private IVirtualComponent getComponent() {
		return (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
	}

	private String getConfigFileName() {
		Object configFileObject = model.getProperty("IMBDataModelProperties.CONFIG_FILE"); //$NON-NLS-1$
		if (configFileObject != null) {
			return configFileObject.toString();
		}
		return null;
	}

	/**
	 * The order matters: getDefaultProperty takes element 0, so "none" is the default scope when
	 * no existing bean sets it.
	 */
	private List<String> getDefaultBeanScopeList() {
		List<String> scopes = new ArrayList<String>();
		scopes.add("none"); //$NON-NLS-1$
		scopes.add("request"); //$NON-NLS-1$
		scopes.add("session"); //$NON-NLS-1$
		scopes.add("application"); //$NON-NLS-1$
		return scopes;
	}

	private DataModelPropertyDescriptor getDefaultConfigFile() {
		String projectName = getDefaultProjectName();
		if (projectName == null)
			return null;
		IVirtualComponent component = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		if (component == null)
			return null;
		IProject project = component.getProject();
		if (project == null)
			return null;
		FacesConfigScheme scheme = FacesConfigSchemeManager.getInstance().getScheme("managedBean", project); //$NON-NLS-1$
		if (scheme == null)
			return null;
		// Index 0 asks the scheme for its first path for managed beans; that path is chosen when
		// it matches one of the project's config files.
		String configPath = scheme.getFacesConfigPath("managedBean", project, 0); //$NON-NLS-1$
		if (configPath == null)
			return null;
		// The cached list is filled on demand here; getValidPropertyDescriptors rebuilds it every
		// time.
		if (facesConfigFiles == null)
			setFacesConfigFiles();
		// If the scheme's path is not among the project's files, the first file is used; with no
		// files there is no default. If setFacesConfigFiles returns without a component the array
		// is still null, but the component was checked just above.
		if (facesConfigFiles.length > 0) {
			for (int i = 0; i < facesConfigFiles.length; i++) {
				if (facesConfigFiles[i].toString().equals(configPath))
					return facesConfigFiles[i];
			}
			// Reached only when none of the files matches configPath.
			return facesConfigFiles[0];
		}
		return null;
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		MBCreationOperation op = new MBCreationOperation(getDataModel());
		return op;
	}

	private String getDefaultProjectName() {
		IVirtualComponent component = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		if (component != null) {
			if (JsfProjectUtil.isJsfProject(component.getProject()))
				return component.getProject().getName();
			return null;
		}

		// If no component specified, then try to get the project from
		// the selection
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return null;
		ISelection selection = window.getSelectionService().getSelection();
		if (!(selection instanceof IStructuredSelection))
			return null;
		IStructuredSelection ss = (IStructuredSelection) selection;
		Object element = ss.getFirstElement();
		if (!(element instanceof IAdaptable))
			return null;
		IAdaptable adaptable = (IAdaptable) element;
		IProject project = null;
		IResource resource = (IResource) adaptable.getAdapter(IResource.class);
		if (resource != null) {
			project = resource.getProject();
		}
		if (project == null) {
			resource = (IResource) Platform.getAdapterManager().getAdapter(element, IResource.class);
			if (resource != null) {
				project = resource.getProject();
			}
		}
		if (project == null)
			return null;
		if (JsfProjectUtil.isJsfProject(project))
			return project.getName();
		return null;
	}

	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals("IMBDataModelProperties.PROJECT_NAME")) //$NON-NLS-1$
			return getDefaultProjectName();
		if (propertyName.equals("IMBDataModelProperties.CONFIG_FILE")) //$NON-NLS-1$
			return getDefaultConfigFile();
		if (propertyName.equals("IMBDataModelProperties.BEAN_NAME")) { //$NON-NLS-1$
			List<String> beans = getManagedBeanNames();
			if (!beans.isEmpty())
				return beans.get(0);
			return null;
		}
		// getBeanScope never returns an empty list, so element 0 always exists.
		if (propertyName.equals("IMBDataModelProperties.SCOPE")) //$NON-NLS-1$
			return getBeanScope().get(0);
		if (propertyName.equals("IMBDataModelProperties.BEAN_CLASS")) //$NON-NLS-1$
			return getBeanClassName();
		// The component is always derived from the project name, which is why propertySet does not
		// accept it directly.
		if (propertyName.equals("IMBDataModelProerties.COMPONENT")) //$NON-NLS-1$
			return ComponentUtilities.getComponent(model.getStringProperty("IMBDataModelProperties.PROJECT_NAME")); //$NON-NLS-1$
		return null;
	}

	/**
	 * @return Returns the facesConfigFiles.
	 */
	public DataModelPropertyDescriptor[] getFacesConfigFiles() {
		return facesConfigFiles;
	}

	private List<String> getManagedBeanNames() {
		String configFileName = getConfigFileName();
		if (configFileName == null) {
			return Collections.emptyList();
		}

		IProject project = getProject();
		if (project == null) {
			return Collections.emptyList();
		}
		List<String> names = new ArrayList<String>();
		// Bean names come from the project's link index, not from the selected config file; the
		// file name only has to be set before the list is offered.
		Collection<ILink> links = FacesLinkUtil.getAllFacesManagedBeans(project, true, null);
		for (ILink link : links) {
			names.add(link.getName());
		}
		return names;
	}

	private IProject getProject() {
		IVirtualComponent component = getComponent();
		return component != null ? component.getProject() : null;
	}

	/**
	 * Returns a Set of the property names.
	 * 
	 * @return a Set of the property names.
	 */
	@Override
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IMBDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.CONFIG_FILE"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.BEAN_NAME"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.SCOPE"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.METHODNAME"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.RETURNTYPE"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.PARAMS"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.EXCEPTIONS"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProperties.BEAN_CLASS"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProerties.CREATE_BEAN_CLASS"); //$NON-NLS-1$
		propertyNames.add("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		return propertyNames;
	}

	/**
	 * Based on current values in the model, return the list of valid property descriptor/values. Allows the provider to change the set of valid values.
	 * 
	 * @param propertyName -
	 *            the property name
	 * @return Returns a array of DataModelPropertyDescriptor objects or null.
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (propertyName.equals("IMBDataModelProperties.CONFIG_FILE")) { //$NON-NLS-1$
			setFacesConfigFiles();
			return facesConfigFiles;
		}
		if (propertyName.equals("IMBDataModelProperties.SCOPE")) { //$NON-NLS-1$
			List<String> scopes = getBeanScope();
			if (!scopes.isEmpty()) {
				DataModelPropertyDescriptor[] beanScopes = new DataModelPropertyDescriptor[scopes.size()];
				int i = 0;
				for (Iterator<String> iterator = scopes.iterator(); iterator.hasNext();) {
					String name = iterator.next();
					beanScopes[i] = new DataModelPropertyDescriptor(name);
					i++;
				}
				return beanScopes;
			}
			return null;
		}
		if (propertyName.equals("IMBDataModelProperties.BEAN_NAME")) { //$NON-NLS-1$

			List<String> names = getManagedBeanNames();
			if (!names.isEmpty()) {
				DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[names.size()];
				int i = 0;
				for (Iterator<String> iterator = names.iterator(); iterator.hasNext();) {
					String name = iterator.next();
					descriptors[i] = new DataModelPropertyDescriptor(name);
					i++;
				}
				return descriptors;
			}
			return null;
		}
		return null;
	}

	/**
	 * Resets the properties that depend on the changed property and fires the matching change events.
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		// Setting the component directly always throws; it is only derived, by getDefaultProperty,
		// from PROJECT_NAME, so callers change the project name instead.
		if (propertyName.equals("IMBDataModelProerties.COMPONENT")) //$NON-NLS-1$
			throw new RuntimeException(""); //$NON-NLS-1$
		// A new project invalidates everything chosen from the old one, so config file, bean name
		// and bean class are cleared and listeners told to reload their choices. COMPONENT gets a
		// value-changed event because its default is recomputed from the new project name.
		if (propertyName.equals("IMBDataModelProperties.PROJECT_NAME")) { //$NON-NLS-1$
			// 1 = value changed, 4 = valid values changed
			model.notifyPropertyChange("IMBDataModelProerties.COMPONENT", 1); //$NON-NLS-1$

			model.setProperty("IMBDataModelProperties.CONFIG_FILE", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.CONFIG_FILE", 4); //$NON-NLS-1$

			model.setProperty("IMBDataModelProperties.BEAN_NAME", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.BEAN_NAME", 4); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.SCOPE", 4); //$NON-NLS-1$
			model.setProperty("IMBDataModelProperties.BEAN_CLASS", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.BEAN_CLASS", 4); //$NON-NLS-1$
		} else if (propertyName.equals("IMBDataModelProperties.CONFIG_FILE")) { //$NON-NLS-1$
			model.setProperty("IMBDataModelProperties.BEAN_NAME", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.BEAN_NAME", 4); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.SCOPE", 4); //$NON-NLS-1$

			model.setProperty("IMBDataModelProperties.BEAN_CLASS", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.BEAN_CLASS", 4); //$NON-NLS-1$
		} else if (propertyName.equals("IMBDataModelProperties.BEAN_NAME")) { //$NON-NLS-1$
			model.setProperty("IMBDataModelProperties.SCOPE", null); //$NON-NLS-1$
			model.notifyPropertyChange("IMBDataModelProperties.SCOPE", 4); //$NON-NLS-1$

			String beanProperty = getClassForBeanName((String) propertyValue);
			model.setProperty("IMBDataModelProperties.BEAN_CLASS", beanProperty); //$NON-NLS-1$

			model.notifyPropertyChange("IMBDataModelProperties.BEAN_CLASS", 4); //$NON-NLS-1$
		}
		// The resets above run before the superclass records the new value, so their events reach
		// listeners first.
		return super.propertySet(propertyName, propertyValue);
	}

	/**
	 * Builds the descriptors of the faces config files of the selected component.
	 * 
	 * @return the descriptors, or null if no component is set.
	 */
	private DataModelPropertyDescriptor[] setFacesConfigFiles() {
		IVirtualComponent component = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		if (component != null) {
			String[] facesConfigPaths = JSFFacesConfigUtil.getFacesConfigPaths(component.getProject());
			// The array is replaced on every call, so descriptors held by callers from an earlier
			// call are not updated.
			facesConfigFiles = new DataModelPropertyDescriptor[facesConfigPaths.length];
			for (int i = 0; i < facesConfigPaths.length; i++) {
				String path = facesConfigPaths[i];
				facesConfigFiles[i] = new DataModelPropertyDescriptor(path);
			}
			return facesConfigFiles;
		}
		return null;
	}

	@Override
	public IStatus validate(String name) {
		if (name.equals("IMBDataModelProperties.PROJECT_NAME")) //$NON-NLS-1$
			return validateProjects();
		if (name.equals("IMBDataModelProperties.BEAN_NAME") || name.equals("IMBDataModelProperties.SCOPE")) //$NON-NLS-1$ //$NON-NLS-2$
			return validateManagedBean();
		if (name.equals("IMBDataModelProperties.BEAN_CLASS")) //$NON-NLS-1$
			return canWrite();
		if (name.equals("IMBDataModelProperties.METHODNAME")) //$NON-NLS-1$
			return validateBeanAction();
		return super.validate(name);
	}

	private IStatus validateBeanAction() {
		String action = model.getStringProperty("IMBDataModelProperties.METHODNAME"); //$NON-NLS-1$
		if (action == null || action.length() == 0)
			return WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_7);
		// An existing method with this name is an error, because the wizard is meant to add a new
		// action.
		if (checkIfActionExists(action))
			return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.MBDataModelProvider_8, action));
		return OK_STATUS;
	}

	/**
	 * Checks if there is a managed bean name and if so, checks if the name exists in the selected config file.
	 * 
	 */
	private IStatus validateManagedBean() {
		String beanName = model.getStringProperty("IMBDataModelProperties.BEAN_NAME"); //$NON-NLS-1$

		IStatus status = null;
		if (beanName != null && beanName.length() != 0)
			status = Status.OK_STATUS;
		else {
			status =
					new Status(IStatus.ERROR, JsfPlugin.getDefault().getBundle().getSymbolicName(),
							Messages.MBDataModelProvider_6);
		}
		if (!status.isOK()) {
			return status;
		}
		// An existing bean name is allowed only if its class and scope agree with the model; a new
		// name is always accepted.
		if (checkIfBeanExists(beanName))
			return checkIfBeanMappedToADifferentClassOrScope(beanName);

		return OK_STATUS;
	}

	/**
	 * This method checks if there are any valid projects in the workspace.
	 */
	private IStatus validateProjects() {
		// Checks the whole workspace, not the selected project: any one JSF project is enough.
		if (getAllFacesProjects().size() == 0)
			return WTPCommonPlugin.createErrorStatus(Messages.MBDataModelProvider_1);
		return OK_STATUS;
	}

}
