package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A page data node standing for a Java bean or one of its properties: an instance (its instance id,
 * the name the page knows it by) of a class (its class name), with the class's Java type in the
 * page's project and how the values are grouped (one value, an array or a collection).
 */
public class JavaBeanPageDataNode extends PageDataNode {
	/** One value. */
	public static final int GROUPING_NONE = 0;
	/** An array of values (class name ending in []). */
	public static final int GROUPING_ARRAY = 1;
	/** A java.util.Collection of values. */
	public static final int GROUPING_COLLECTION = 2;

	private final IWTJBFormFieldData javaBeanNode;
	private String className;
	private String instanceID;
	private IType type;
	private int groupingType = GROUPING_NONE;
	/** Set once the children have been filled; cleared to have them filled again. */
	protected boolean populatedChildren = false;
	/** The JBAttributesFilters the bean's properties pass before they become children, in order. */
	private final List filters = new ArrayList();

	public JavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent, IWTJBFormFieldData javaBeanNode) {
		super(model, parent);
		this.javaBeanNode = javaBeanNode;
	}

	public JavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent) {
		this(model, parent, null);
	}

	/**
	 * A top-level bean node: an instance instanceId of className, its type looked up in the page's
	 * project. Its parent is set when it is added under the model's root.
	 */
	public JavaBeanPageDataNode(IPageDataModel model, String className, String instanceId) {
		this(model, (IPageDataNode) null, null);
		initializeJavaBeanPageDataNode(className, this, instanceId);
	}

	public IWTJBFormFieldData getJavaBeanNode() {
		return javaBeanNode;
	}

	/**
	 * The qualified class name of the bean's type: the one set, else getQualifiedName() of its Java
	 * model object (called by name: this bundle does not see the Java model), or null when unresolved.
	 */
	public String getClassName() {
		if (className != null)
			return className;
		Object type = javaBeanNode == null ? null : javaBeanNode.getMofNode();
		try {
			Object name = type == null ? null : type.getClass().getMethod("getQualifiedName").invoke(type); //$NON-NLS-1$
			return name instanceof String ? (String) name : null;
		} catch (Exception e) {
			return null;
		}
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/** The name the page knows this instance by (a variable or property name). */
	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	/** The bean's Java type in the page's project, once initializeType found it. */
	public IType getType() {
		return type;
	}

	public void setType(IType type) {
		this.type = type;
	}

	/** GROUPING_NONE, GROUPING_ARRAY or GROUPING_COLLECTION. */
	public int getGroupingType() {
		return groupingType;
	}

	public void setGroupingType(int groupingType) {
		this.groupingType = groupingType;
	}

	/** The project of the page this node's model belongs to, or null. */
	public IProject getProject() {
		IFile file = getPageDataModel() == null ? null : getPageDataModel().getResource();
		return file == null ? null : file.getProject();
	}

	/**
	 * Looks the class up in the page's Java project and sets this node's type and grouping: an array
	 * class name (ending in []) is looked up by its element type; a type implementing
	 * java.util.Collection groups as a collection. Unresolvable names leave the type null.
	 */
	public void initializeType(String className, String instanceId) {
		type = null;
		groupingType = GROUPING_NONE;
		if (className == null || className.length() == 0)
			return;
		String name = className.trim();
		if (name.endsWith("[]")) { //$NON-NLS-1$
			groupingType = GROUPING_ARRAY;
			while (name.endsWith("[]")) //$NON-NLS-1$
				name = name.substring(0, name.length() - 2).trim();
		}
		int generic = name.indexOf('<');
		if (generic > 0)
			name = name.substring(0, generic).trim();
		IProject project = getProject();
		if (project == null || !project.isAccessible())
			return;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject == null || !javaProject.exists())
				return;
			type = javaProject.findType(name);
			if (type != null && groupingType == GROUPING_NONE && isCollection(type))
				groupingType = GROUPING_COLLECTION;
		} catch (JavaModelException e) {
			type = null;
		}
	}

	private static boolean isCollection(IType type) throws JavaModelException {
		if ("java.util.Collection".equals(type.getFullyQualifiedName())) //$NON-NLS-1$
			return true;
		ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
		IType[] supers = hierarchy.getAllSuperInterfaces(type);
		for (int i = 0; i < supers.length; i++) {
			if ("java.util.Collection".equals(supers[i].getFullyQualifiedName())) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	/** (Re)initializes node as an instance instanceID of className: its class, id, type and grouping. */
	public void initializeJavaBeanPageDataNode(String className, JavaBeanPageDataNode node, String instanceID) {
		node.setClassName(className);
		node.setInstanceID(instanceID);
		node.initializeType(className, instanceID);
	}

	/** (Re)initializes node as an instance of className, keeping its instance id. */
	public void initializeJavaBeanPageDataNode(String className, JavaBeanPageDataNode node) {
		initializeJavaBeanPageDataNode(className, node, node.getInstanceID());
	}

	/**
	 * Adds a filter the bean's properties pass (after the ones added before) when the children are
	 * filled.
	 */
	public void addFilter(JBAttributesFilter filter) {
		filters.add(filter);
	}

	/**
	 * Fills the children once: a property node for each bean property (a public getX()/isX() method
	 * without parameters) of the resolved type that the added filters keep. Nothing without a type.
	 */
	protected void populateChildren() {
		if (populatedChildren)
			return;
		populatedChildren = true;
		if (type == null || groupingType != GROUPING_NONE)
			return;
		try {
			org.eclipse.jdt.core.IMethod[] methods = type.getMethods();
			List properties = new ArrayList();
			for (int i = 0; i < methods.length; i++) {
				org.eclipse.jdt.core.IMethod m = methods[i];
				String property = propertyName(m.getElementName());
				if (property == null || m.getParameterTypes().length != 0 || !org.eclipse.jdt.core.Flags.isPublic(m.getFlags()))
					continue;
				String propertyType = org.eclipse.jdt.core.Signature.toString(m.getReturnType());
				String[][] resolved = type.resolveType(propertyType);
				if (resolved != null && resolved.length > 0)
					propertyType = resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + "." + resolved[0][1]; //$NON-NLS-1$
				properties.add(new PropertyFieldData(property, propertyType, javaBeanNode));
			}
			IWTJBFormFieldData[] kept = (IWTJBFormFieldData[]) properties.toArray(new IWTJBFormFieldData[properties.size()]);
			for (int i = 0; i < filters.size(); i++)
				kept = ((JBAttributesFilter) filters.get(i)).filter(kept);
			for (int i = 0; i < kept.length; i++) {
				JavaBeanPageDataNode child = new JavaBeanPageDataNode(getPageDataModel(), this, kept[i]);
				initializeJavaBeanPageDataNode(kept[i].getTypeSignature(), child, kept[i].getId());
				addChildWithoutNotification(child);
			}
		} catch (JavaModelException e) {
			// a type that cannot be read has no properties to show
		}
	}

	private static String propertyName(String method) {
		String rest = method.startsWith("get") ? method.substring(3) : method.startsWith("is") ? method.substring(2) : null; //$NON-NLS-1$ //$NON-NLS-2$
		if (rest == null || rest.length() == 0 || "Class".equals(rest)) //$NON-NLS-1$
			return null;
		return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
	}

	/** A bean property found from its getter, as the field data the filters work on. */
	private static class PropertyFieldData implements IWTJBFormFieldData {
		private final String id;
		private final IWTJBFormFieldData parent;
		private String typeSignature;
		private String inputType;
		private boolean selected = true;
		private boolean root;

		PropertyFieldData(String id, String typeSignature, IWTJBFormFieldData parent) {
			this.id = id;
			this.typeSignature = typeSignature;
			this.parent = parent;
		}

		/** No Java model object: the property was read from the Java element's getter. */
		public Object getMofNode() {
			return null;
		}

		/** A property's own attributes are read by its node when it is expanded. */
		public IWTJBFormFieldData[] getChildren() {
			return new IWTJBFormFieldData[0];
		}

		public IWTJBFormFieldData getParent() {
			return parent;
		}

		public void setIsRoot(boolean root) {
			this.root = root;
		}

		public String getTypeSignature() {
			return typeSignature;
		}

		public void setTypeSignature(String typeSignature) {
			this.typeSignature = typeSignature;
		}

		public IWTFieldData cloneField() {
			PropertyFieldData copy = new PropertyFieldData(id, typeSignature, parent);
			copy.inputType = inputType;
			copy.selected = selected;
			copy.root = root;
			return copy;
		}

		/** Without children there is nothing to move. */
		public void promote(IWTJBFormFieldData child) {
		}

		/** Without children there is nothing to move. */
		public void demote(IWTJBFormFieldData child) {
		}

		public String getId() {
			return id;
		}

		public String getInputType() {
			return inputType;
		}

		public void setInputType(String inputType) {
			this.inputType = inputType;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/** A property is shown with its type's image; the field data names none. */
		public String getImageKey() {
			return null;
		}

		public String getDisplayId() {
			return id;
		}

		public String getLabel() {
			return id;
		}
	}
}
