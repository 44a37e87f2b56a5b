package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanInformationImpl;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.bean.IntrospectionHelper;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Base of the service bean page data nodes: a Java bean named by its class and its instance ID
 * (e.g. "svc.paramBean"). Its children are the bean's properties, looked up the first time the
 * children are asked for.
 */
public abstract class AbstractServiceBeanPageDataNode extends PageDataNode {
	private String fClassName;
	private String fInstanceID;
	private boolean fPopulated;
	private int fGroupingType = JavaBeanPageDataNode.GROUPING_NONE;

	public AbstractServiceBeanPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}

	/**
	 * A top-level bean node: an instance instanceID of className, without a parent until it is
	 * added under the model's root. With populateNow its children are looked up at once, else the
	 * first time they are asked for.
	 */
	public AbstractServiceBeanPageDataNode(IPageDataModel model, String className, String instanceID, boolean populateNow) {
		super(model, null);
		setClassName(className);
		setInstanceID(instanceID);
		if (populateNow) {
			getChildren();
		}
	}

	public String getClassName() {
		return fClassName;
	}

	public void setClassName(String className) {
		fClassName = className;
	}

	public String getInstanceID() {
		return fInstanceID;
	}

	public void setInstanceID(String instanceID) {
		fInstanceID = instanceID;
	}

	/** How the bean's values are grouped: JavaBeanPageDataNode.GROUPING_NONE, GROUPING_ARRAY or GROUPING_COLLECTION. */
	public int getGroupingType() {
		return fGroupingType;
	}

	public void setGroupingType(int groupingType) {
		fGroupingType = groupingType;
	}

	/** A new Java bean node under parent, for a subclass to name and add as a child. */
	protected JavaBeanPageDataNode createChildNode(IPageDataModel pdModel, IPageDataNode parent) {
		return new JavaBeanPageDataNode(pdModel, parent);
	}

	public EList getChildren() {
		if (!fPopulated) {
			fPopulated = true;
			populateChildren();
		}
		return super.getChildren();
	}

	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}

	/**
	 * One child per bean property of the class (the first accessor of each name), with the
	 * instance ID "<this ID>.<property>" and the property's type. Primitives, arrays, JDK types
	 * and classes not found in the page's project have no children.
	 */
	protected void populateChildren() {
		IType type = findType();
		if (type == null) {
			return;
		}
		BeanInformation info = new BeanInformationImpl(type, type.getJavaProject().getProject());
		for (int i = 0; i < info.getFilteredPropertySize(); i++) {
			BeanProperty property = info.getFilteredProperty(i);
			PropertyNode child = new PropertyNode(getPageDataModel(), this);
			child.setClassName(property.getPropertyType());
			child.setInstanceID(getInstanceID() + "." + property.getName()); //$NON-NLS-1$
			addChildWithoutNotification(child);
		}
	}

	private IType findType() {
		String name = fClassName;
		if (name == null || IntrospectionHelper.isPrimitive(name) || name.indexOf('[') >= 0 || name.startsWith("java.")) { //$NON-NLS-1$
			return null;
		}
		int generic = name.indexOf('<');
		if (generic > 0) {
			name = name.substring(0, generic);
		}
		IFile page = getPageDataModel() == null ? null : getPageDataModel().getResource();
		if (page == null) {
			return null;
		}
		try {
			IJavaProject project = JavaCore.create(page.getProject());
			return project != null && project.exists() ? project.findType(name) : null;
		} catch (JavaModelException e) {
			return null;
		}
	}

	/** A property of a service bean; itself a bean whose properties are its children. */
	public static class PropertyNode extends AbstractServiceBeanPageDataNode {
		public PropertyNode(IPageDataModel model, IPageDataNode parent) {
			super(model, parent);
		}
	}
}
