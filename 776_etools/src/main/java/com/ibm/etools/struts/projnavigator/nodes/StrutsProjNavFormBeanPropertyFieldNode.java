/*
 * Leaf navigator node for one property of a form bean, wrapping a FormPropertyDefinition. At
 * construction the property's readable and writeable flags are reduced to a
 * BeanReadWritePermission, which later decides whether opening the property goes to its setter or
 * its getter. Dynamic properties open their entry in the config file through one static action,
 * and other properties open a Java method through another. Both actions are shared by every
 * property node, so initAction must run for this node first.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;
import com.ibm.etools.struts.projnavigator.providers.FormPropertyDefinition;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.treeviewer.OpenToJavaElementAction;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartAction;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.osgi.util.NLS;

/**
 * This node is for form bean properties.
 * 
 */
public class StrutsProjNavFormBeanPropertyFieldNode extends StrutsProjNavNode {

	public static enum BeanReadWritePermission {
		NONE, READ_ONLY, READ_WRITE, WRITE_ONLY
	}
	private static OpenToStrutsConfigPartAction openDynaElementAction = new OpenToStrutsConfigPartAction(ResourceHandler.WebStructure_action_OpenToPart);
	private static OpenToJavaElementAction openJavaElementAction = new OpenToJavaElementAction();
	private BeanReadWritePermission beanReadWritePermission = BeanReadWritePermission.NONE;

	/**
	 * Constructor for StrutsProjNavFormBeanPropertyFieldNode.
	 * 
	 * @param beanProp
	 * @param parent
	 * @param strutsModulePrefix
	 */
	public StrutsProjNavFormBeanPropertyFieldNode(final Object beanProp, final Object parent,
			final String strutsModulePrefix) {
		super(beanProp, parent, strutsModulePrefix);

		final FormPropertyDefinition beanProperty = (FormPropertyDefinition) beanProp;
		beanReadWritePermission = calculateType(beanProperty);
	}

	/**
	 * Maps the two flags one to one: both true gives READ_WRITE, only readable gives READ_ONLY,
	 * only writeable gives WRITE_ONLY, and neither gives NONE.
	 */
	private BeanReadWritePermission calculateType(final FormPropertyDefinition beanProperty) {
		final boolean hasReadMethod = beanProperty.isReadable();
		final boolean hasWriteMethod = beanProperty.isWriteable();

		if (hasReadMethod && hasWriteMethod) {
			return BeanReadWritePermission.READ_WRITE;
		}
		else if (hasReadMethod && !hasWriteMethod) {
			return BeanReadWritePermission.READ_ONLY;
		}
		else if (!hasReadMethod && hasWriteMethod) {
			return BeanReadWritePermission.WRITE_ONLY;
		}
		else if (!hasReadMethod && !hasWriteMethod) {
			return BeanReadWritePermission.NONE;
		}

		return BeanReadWritePermission.NONE;
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(final Class adapter) {
		// Callers adapting this node to FormPropertyDefinition get the wrapped definition; any
		// other adapter request goes to the superclass.
		if (adapter.equals(FormPropertyDefinition.class)) {
			return getBeanProperty();
		}

		return super.getAdapter(adapter);
	}

	private FormPropertyDefinition getBeanProperty() {
		return (FormPropertyDefinition) getElement();
	}

	public BeanReadWritePermission getBeanReadWritePermission() {
		return beanReadWritePermission;
	}

	public Class getChildrenType() {
		return Object.class;
	}

	public IAction getDefaultOpenAction() {
		final FormPropertyDefinition beanProperty = getBeanProperty();
		// Without a definition there is nothing to open, so no default action is given; dynamic
		// properties open their config entry.
		if (beanProperty == null) {
			return null;
		}
		else if (beanProperty.isDyna()) {
			return openDynaElementAction;
		}

		return openJavaElementAction;
	}

	/**
	 * Finds the accessor method in the type named by getType(), searched in the project of the
	 * property's link. Returns null for NONE permission, when the type or method is not found, or
	 * when the Java model throws.
	 */
	private IJavaElement getElementToOpen(final FormPropertyDefinition beanProperty) {
		try {
			final String typeName = beanProperty.getType();
			final ILink link = beanProperty.getFormPropertyLink();
			final IJavaProject javaProject = JavaCore.create(link.getContainer().getResource().getProject());
			final IType type = javaProject.findType(typeName);

			switch (beanReadWritePermission) {
			case READ_WRITE:
			case WRITE_ONLY:
				if (type != null) {
					// Example: property userName gives setUserName. The first method with that
					// name is returned, whatever its parameters.
					final String writeMethodName = "set" + String.valueOf(beanProperty.getName().charAt(0)).toUpperCase() + beanProperty.getName().substring(1); //$NON-NLS-1$
					for (final IMethod meth : type.getMethods()) {
						if (writeMethodName.equals(meth.getElementName())) {
							return meth;
						}
					}
				}
				// falls through to the read method search if no write method was found
			case READ_ONLY:
				// Writable properties with no matching setter also reach here and fall back to the
				// getter search.
				if (type != null) {
					// Example: userName gives getUserName and isUserName, and a method with either
					// name matches.
					final String getMethodName = "get" + String.valueOf(beanProperty.getName().charAt(0)).toUpperCase() + beanProperty.getName().substring(1); //$NON-NLS-1$
					final String isMethodName = "is" + String.valueOf(beanProperty.getName().charAt(0)).toUpperCase() + beanProperty.getName().substring(1); //$NON-NLS-1$
					for (final IMethod meth : type.getMethods()) {
						if (getMethodName.equals(meth.getElementName()) || isMethodName.equals(meth.getElementName())) {
							return meth;
						}
					}
				}
				break;
			case NONE:
				return null;
			}
		}
		catch (final JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	public IStrutsProjNavNodeFactory getFactory() {
		return null;
	}

	public IAction[] getOpenActions() {
		// Always holds one entry, which is null when the node has no definition.
		return new IAction[] { getDefaultOpenAction() };
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		return null;
	}

	public StyledString getStyledText() {
		final FormPropertyDefinition def = getBeanProperty();
		// A null return type name shows only the property name, and a null or empty name becomes
		// the no-name label.
		final String typeName = def.getReturnTypeName() == null ? "" : def.getReturnTypeName(); //$NON-NLS-1$
		final String defName = def.getName() == null || def.getName().equals("") ? ResourceHandler.Provider_NoName_label : def.getName(); //$NON-NLS-1$
		final StyledString name = new StyledString();

		if (typeName.equals("")) { //$NON-NLS-1$
			name.append(defName);
		}
		else {
			// Example: name userName and type String give userName (String). endName is 8, so
			// userName is drawn plain and the rest uses the qualifier style.
			final String formType = NLS.bind("{0} ({1})", defName, typeName); //$NON-NLS-1$
			final int endName = formType.indexOf(defName) + defName.length();
			final String namePart = formType.substring(0, endName);
			final String qualifiedPart = formType.substring(endName);

			name.append(namePart);
			name.append(qualifiedPart, StyledString.QUALIFIER_STYLER);
		}

		return name;

	}

	public String getText() {
		return getStyledText().toString();
	}

	public void initAction() {
		final FormPropertyDefinition beanProperty = getBeanProperty();

		// Dynamic properties open their config entry. With no link the shared action is disabled;
		// with a link it is pointed at that link, and its enabled state is left unchanged.
		if (beanProperty.isDyna()) {
			if (beanProperty.getFormPropertyLink() != null) {
				openDynaElementAction.setLink(beanProperty.getFormPropertyLink());
			}
			else {
				openDynaElementAction.setEnabled(false);
			}
		}
		else {
			// Other properties open the accessor method that was found, and the shared Java action
			// is enabled only when one exists.
			final IJavaElement element = getElementToOpen(beanProperty);
			if (element != null) {
				openJavaElementAction.setJavaElement(element);
				openJavaElementAction.setEnabled(true);
			}
			else {
				openJavaElementAction.setEnabled(false);
			}
		}
	}

	public boolean isValidElement(final Object element, final Object parent) {
		// Accepts any FormPropertyDefinition, whatever the parent.
		if (element instanceof FormPropertyDefinition) {
			return true;
		}

		return false;
	}
}
