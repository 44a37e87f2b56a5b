package com.ibm.etools.jsf.support.wizard.jsfaction;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The operation of MBDataModelProvider: in a JSF project it maps the managed bean (name, class,
 * scope) in the chosen faces-config file, unless a bean of that name is mapped there already, and
 * adds the action method to the bean class when the class has no method of that name.
 */
public class MBCreationOperation extends AbstractDataModelOperation implements IMBDataModelProperties {

	public MBCreationOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			IVirtualComponent component = (IVirtualComponent) model.getProperty(COMPONENT);
			if (component != null && JsfProjectUtil.isJsfProject(component.getProject())) {
				addMapping(component);
				addMethod(component);
			}
		} finally {
			if (monitor != null)
				monitor.done();
		}
		return OK_STATUS;
	}

	/** A property that is a descriptor (chosen from the valid values) or a plain string, as text. */
	private String getText(String property) {
		Object value = model.getProperty(property);
		if (value instanceof DataModelPropertyDescriptor)
			return ((DataModelPropertyDescriptor) value).toString();
		if (value instanceof String)
			return (String) value;
		return ""; //$NON-NLS-1$
	}

	private void addMapping(IVirtualComponent component) {
		FacesConfigArtifactEdit edit = null;
		try {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(component.getProject(), getText(CONFIG_FILE));
			FacesConfigType facesConfig = edit != null ? edit.getFacesConfig() : null;
			if (facesConfig == null)
				return;
			FacesConfigFactory factory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
			ManagedBeanType bean = factory.createManagedBeanType();
			ManagedBeanNameType name = factory.createManagedBeanNameType();
			name.setTextContent(model.getStringProperty(BEAN_NAME));
			bean.setManagedBeanName(name);
			ManagedBeanClassType beanClass = factory.createManagedBeanClassType();
			beanClass.setTextContent(model.getStringProperty(BEAN_CLASS));
			bean.setManagedBeanClass(beanClass);
			ManagedBeanScopeType scope = factory.createManagedBeanScopeType();
			scope.setTextContent(getText(SCOPE));
			bean.setManagedBeanScope(scope);
			List<ManagedBeanType> beans = facesConfig.getManagedBean();
			if (!MBDataModelProvider.containsManagedBean(beans, bean)) {
				beans.add(bean);
				edit.save(new NullProgressMonitor());
			}
		} finally {
			if (edit != null)
				edit.dispose();
		}
	}

	/**
	 * Adds <code>public &lt;return type&gt; &lt;action&gt;()</code> to the bean class; the return type
	 * is the RETURNTYPE property, a JSF action's String outcome when it is not set. The body returns
	 * the type's default value (null for an object, so the navigation stays on the page).
	 */
	private void addMethod(IVirtualComponent component) {
		String className = model.getStringProperty(BEAN_CLASS);
		String action = model.getStringProperty(ACTION);
		if (className == null || className.length() == 0 || action == null || action.length() == 0)
			return;
		IJavaProject javaProject = JavaCore.create(component.getProject());
		try {
			IType type = javaProject.findType(className);
			if (type == null || type.isBinary())
				return;
			for (IMethod method : type.getMethods()) {
				if (method.getElementName().equals(action))
					return;
			}
			String returnType = model.getStringProperty(RETURNTYPE);
			if (returnType == null || returnType.trim().length() == 0)
				returnType = "String"; //$NON-NLS-1$
			returnType = returnType.trim();
			String delimiter = type.getOpenable().findRecommendedLineSeparator();
			StringBuffer source = new StringBuffer();
			source.append("public ").append(returnType).append(' ').append(action).append("() {").append(delimiter); //$NON-NLS-1$ //$NON-NLS-2$
			String value = defaultValue(returnType);
			if (value != null)
				source.append("\treturn ").append(value).append(';').append(delimiter); //$NON-NLS-1$
			source.append('}').append(delimiter);
			type.createMethod(source.toString(), null, true, null);
			IResource resource = type.getResource();
			if (resource != null)
				new SaveEditorJob(resource).schedule();
		} catch (JavaModelException e) {
			// the class cannot be read or changed: the method is not added
		}
	}

	/** The value a new method of that return type returns; null for void. */
	private static String defaultValue(String returnType) {
		if ("void".equals(returnType)) //$NON-NLS-1$
			return null;
		if ("boolean".equals(returnType)) //$NON-NLS-1$
			return "false"; //$NON-NLS-1$
		if ("char".equals(returnType)) //$NON-NLS-1$
			return "'\\0'"; //$NON-NLS-1$
		if ("byte".equals(returnType) || "short".equals(returnType) || "int".equals(returnType) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "long".equals(returnType) || "float".equals(returnType) || "double".equals(returnType)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "0"; //$NON-NLS-1$
		return "null"; //$NON-NLS-1$
	}

	/** Saves an open editor of the changed class, which the Java model changed underneath it. */
	private static final class SaveEditorJob extends UIJob {
		private final IResource resource;

		SaveEditorJob(IResource resource) {
			super(Messages.MBCreationOperation_Save);
			this.resource = resource;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			IDE.saveAllEditors(new IResource[] { resource }, false);
			return Status.OK_STATUS;
		}
	}
}
