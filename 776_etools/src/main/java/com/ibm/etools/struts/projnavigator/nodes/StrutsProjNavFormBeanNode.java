/*
 * Navigator node for one form bean declared in a Struts configuration. The constructor resolves
 * the bean's Java type in the link's project, registers that type with the shared Java model
 * change manager and subscribes the node as a change listener; dispose unsubscribes it. On any
 * Java model change the node drops its children and signals a structural change, so its property
 * children are fetched again from FormBeanFieldProvider. Open actions live in a static array
 * shared by every form bean node, so initAction must bind them to this node's link before use.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavJavaModelChangeManger;
import com.ibm.etools.struts.projnavigator.factories.StrutsProjNavBasicNodeFactory;
import com.ibm.etools.struts.projnavigator.providers.FormBeanFieldProvider;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.treeviewer.IEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToJavaClassInEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartInEditorAction;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.osgi.util.NLS;

/**
 * Node that will represent a Form Bean.
 * 
 */
public class StrutsProjNavFormBeanNode extends StrutsProjNavConfigElementNode implements IElementChangedListener {
	protected static final String DYNA_FORM_CLASS = "org.apache.struts.action.DynaActionForm"; //$NON-NLS-1$

	private static FormBeanFieldProvider formBeanFieldProvider;

	/**
	 * Slot OPEN_PART_ACTION opens the bean's entry in the config file, and slot OPEN_TYPE_ACTION
	 * opens its Java class. Each constructor replaces both entries.
	 */
	protected static IEditorAction[] formBeanOpenActions = new IEditorAction[2];
	private IType beanClassType;
	private String beanType;
	protected IJavaProject javaProject;

	private static final int OPEN_PART_ACTION = 0;

	private static final int OPEN_TYPE_ACTION = 1;

	protected IProject project;

	public StrutsProjNavFormBeanNode(final Object element, final Object parent, final String forwardModulePrefix) {
		super(element, parent, forwardModulePrefix);
		formBeanOpenActions[OPEN_PART_ACTION] = new OpenToStrutsConfigPartInEditorAction(
				ResourceHandler.WebStructure_action_OpenToPart_formBean);

		// Resolves the class name through StrutsLinksSearchUtil and accepts only non-null links of
		// the struts.formbean.link type.
		formBeanOpenActions[OPEN_TYPE_ACTION] = new OpenToJavaClassInEditorAction() {

			public String getClassNameFromLink(final ILink beanLink) {
				final String className = StrutsLinksSearchUtil.getFormBeanType(beanLink);
				return className;
			}

			public String getDefaultActionLabel() {
				return ResourceHandler.WebStructure_action_OpenToFormBeanClass;
			}

			public boolean validLinkType(final ILink beanLink) {
				final boolean isValid = beanLink != null
						&& beanLink.getSpecializedType().getId().equals("struts.formbean.link"); //$NON-NLS-1$
				return isValid;
			}
		};

		final ILink link = (ILink) element;
		project = link.getContainer().getResource().getProject();
		javaProject = JavaCore.create(project);
		beanType = StrutsLinksSearchUtil.getFormBeanType(link);

		// Any Throwable from the lookup leaves beanClassType null, and the node is still built.
		try {
			beanClassType = javaProject.findType(beanType);
		}
		catch (final Throwable e) {
			// the bean class stays unresolved if the lookup fails
		}

		// Passes the still-null old value and the found type to the manager's replace call.
		if (beanClassType != null) {
			setBeanClassType(beanClassType);
		}
		StrutsProjNavJavaModelChangeManger.getManager().addListener(this);
	}

	public void dispose() {
		StrutsProjNavJavaModelChangeManger.getManager().removeListener(this);
		super.dispose();
	}

	/**
	 * @see org.eclipse.jdt.core.IElementChangedListener#elementChanged(org.eclipse.jdt.core.ElementChangedEvent)
	 */
	public void elementChanged(final ElementChangedEvent event) {
		// get rid of the old tree and create a new one

		if (children != null) {
			// Children are disposed only when present, but the structural notification fires
			// either way so the viewer can fetch them again.
			disposeChildren();
		}

		notifyStructuralChanged();
	}

	public IType getBeanClassType() {

		return beanClassType;
	}

	/**
	 * @return Returns the beanType.
	 */
	public String getBeanType() {
		return beanType;
	}

	public Class getChildrenType() {
		return StrutsProjNavFormBeanPropertyFieldNode.class;
	}

	public IAction getDefaultOpenAction() {
		// When the bean type is exactly DYNA_FORM_CLASS, the default opens the config entry where
		// such beans declare their properties. Any other type, or a null one, opens the Java class
		// in slot 1.
		if (beanType != null && beanType.equals(DYNA_FORM_CLASS)) {
			return formBeanOpenActions[OPEN_PART_ACTION];
		}

		return formBeanOpenActions[OPEN_TYPE_ACTION];
	}

	public IStrutsProjNavNodeFactory getFactory() {
		return StrutsProjNavBasicNodeFactory.getFactory();
	}

	public IAction[] getOpenActions() {
		return formBeanOpenActions;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		// Lazily created once and shared by every form bean node.
		if (formBeanFieldProvider == null) {
			formBeanFieldProvider = new FormBeanFieldProvider();
		}
		return formBeanFieldProvider;
	}

	public String getStatusLineMessage(final String partName, final String fileName) {
		return NLS.bind(ResourceHandler.WebStructure_status_formBeanNode, partName, fileName);
	}

	public StyledString getStyledText() {
		final ILink beanLink = (ILink) getElement();

		String typeName = StrutsLinksSearchUtil.getFormBeanType(beanLink);
		if (typeName == null) {
			typeName = ""; //$NON-NLS-1$
		}

		String beanName = beanLink.getName();
		if (beanName == null) {
			beanName = ""; //$NON-NLS-1$
		}
		final StyledString name = new StyledString();

		// Null names were already turned into empty strings above, so this one check covers both
		// cases before the no-name label replaces them.
		if (beanName.equals("")) { //$NON-NLS-1$
			beanName = ResourceHandler.Provider_NoName_label;
		}

		if (typeName.equals("")) { //$NON-NLS-1$
			name.append(beanName);
		}
		else {
			// Example: name loginForm and type com.x.LoginForm give loginForm (com.x.LoginForm).
			// indexOf finds the name at 0 and endName is 9, so loginForm is drawn plain and the
			// rest is drawn in the qualifier style.
			final String formType = NLS.bind("{0} ({1})", beanName, typeName); //$NON-NLS-1$
			final int endName = formType.indexOf(beanName) + beanName.length();
			final String namePart = formType.substring(0, endName);
			final String qualifiedPart = formType.substring(endName);

			name.append(namePart);
			name.append(qualifiedPart, StyledString.QUALIFIER_STYLER);
		}

		return name;

	}

	public String getText() {
		// The plain text is the styled text without its styling, so both always show the same
		// label.
		return getStyledText().toString();
	}

	public void initAction() {
		final ILink link = (ILink) getElement();

		for (int i = 0; i < formBeanOpenActions.length; i++) {
			formBeanOpenActions[i].setLink(link);
			final boolean enabled = formBeanOpenActions[i].canActionBeAdded();
			formBeanOpenActions[i].setEnabled(enabled);
		}
	}

	public boolean isValidElement(final Object element, final Object parent) {
		return ((ILink) element).getSpecializedType().getId().equals("struts.formbean.link"); //$NON-NLS-1$
	}

	protected void setBeanClassType(final IType newType) {
		// The manager is told about the swap before the field changes, so it still receives the
		// old type.
		StrutsProjNavJavaModelChangeManger.getManager().replaceRegisteredType(beanClassType, newType);
		beanClassType = newType;
	}

	/**
	 * @param newbeanType
	 *            The beanType to set.
	 */
	protected void setBeanType(final String newbeanType) {
		// Only stores the name; beanClassType is not resolved again here.
		beanType = newbeanType;
	}
}
