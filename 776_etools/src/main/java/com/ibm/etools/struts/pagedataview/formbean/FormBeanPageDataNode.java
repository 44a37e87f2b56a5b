/*
 * Represents a Struts form bean, or one of its properties, as a node in the page data tree and
 * builds its children lazily. populateChildren first adds one read-write child per property
 * declared through the form bean's reference links, following extends links recursively. It then
 * introspects the Java type and its supertypes, merges getters and setters into properties with
 * read/write permissions, and adds a contained-type child for collections. A static binding
 * attribute, shared by all instances, builds the dotted reference strings used for data binding.
 * refresh clears the children, and copy duplicates naming and type state but not the form bean
 * link or label.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.pagedataview.formbean.databind.StrutsCodeGenModelFactory;
import com.ibm.etools.struts.pagedataview.formbean.ui.internal.FormBeanNodeViewAdapter;
import com.ibm.etools.struts.projnavigator.providers.FormPropertyDefinition;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.FieldDefinition;
import com.ibm.etools.webtools.pagedataview.javabean.FieldFilter;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanParamPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanResultPDN;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaBeanModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaBeanPersistenceManager;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.util.PersistenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class FormBeanPageDataNode extends JavaBeanPageDataNode implements IStrutsPageDataNode {
	/**
	 * Fully qualified class name the node stands for; the binding returns it as the runtime type
	 * and parses it for array detection.
	 */
	private String className;
	private String typeName;
	private String label;

	/**
	 * Only stored, reported by isBean and passed on by copy.
	 */
	private boolean isBean;
	/**
	 * Link to the form bean declaration; when null, populateChildren skips the declared-property
	 * pass, and copy never carries it over.
	 */
	private ILink formBeanHandle;
	/**
	 * Reported by isChildrenPopulated and set back to false by refresh.
	 */
	protected boolean populatedChildren = false;
	/**
	 * Limits the declared-property pass to one run per node; refresh does not reset it.
	 */
	private boolean firstTime = true;
	/**
	 * Property names that findFields never turns into children, even when matching accessors
	 * exist.
	 */
	private static final List<String> formBeanJunkProperties = Arrays.asList("empty", "bytes");

	/**
	 * One instance serves every node through getAdapter and getBinding. Apart from getName, which
	 * returns null for other node kinds, its methods cast the node to FormBeanPageDataNode without
	 * checking.
	 */
	private static IBindingAttribute binding = new IBindingAttribute() {
		
		public int getCollectionType(IPageDataNode object) {
			FormBeanPageDataNode jbPDNode = (FormBeanPageDataNode) object;
			return jbPDNode.getGroupingType();
		}

		public String getName(IPageDataNode object) {
			String ret = null;
			if (object instanceof FormBeanPageDataNode) {
				ret = ((FormBeanPageDataNode) object).getInstanceID();
			}
			return ret;
		}

		// Collects the ancestors from the node up to, but not including, the parent-less root,
		// root-most first, and joins their binding names with dots. Collection or array segments
		// get "[0]". Method nodes are skipped, and a param or result node restarts the string at
		// itself. A contained-type node removes the preceding dot, so for myForm > items
		// (collection) > contained type > name the trace is "myForm.items[0]." then
		// "myForm.items[0]." again, then "myForm.items[0].name". Returns null for null or root
		// nodes.
		public String getReferenceString(IPageDataNode object) {
			if (object == null || object.getParent() == null)
				return null;

			StringBuffer sb = new StringBuffer();
			List<IPageDataNode> nodes = new ArrayList<IPageDataNode>();
			IBindingAttribute binding = null;
			for (; object.getParent() != null; object = object.getParent()) {
				nodes.add(0, object);
			}
			for (int i = 0; i < nodes.size(); i++) {
				IPageDataNode child = nodes.get(i);
				if (child instanceof IJavaBeanMethodPDN)
					continue;
				if (child instanceof IJavaBeanParamPDN || child instanceof IJavaBeanResultPDN) {
					// getReferenceString should start at this node
					sb.delete(0, sb.length());
				}
				// Each node's own binding is used, not the shared field, which this local variable
				// hides.
				binding = ((IBindingAttribute) child.getAdapter(IBindingAttribute.ADAPTER_KEY));
				if (binding instanceof ContainedTypeBindingAttribute) {
					sb.deleteCharAt(sb.length() - 1);
				} else {
					sb.append(binding.getName(child));
				}

				if (JavaBeanModelUtil.isCollection(binding.getCollectionType(child))
						|| binding.isArrayType(child)) {
					sb.append("[0]"); //$NON-NLS-1$
				}
				if (i < nodes.size() - 1)
					sb.append("."); //$NON-NLS-1$
			}
			return sb.toString();
		}

		public String getRelativeReferenceString(IPageDataNode node, IPageDataNode currentNode) {
			return null;
		}

		public String getRuntimeType(IPageDataNode object) {
			FormBeanPageDataNode pdNode = (FormBeanPageDataNode) object;
			if (pdNode != null)
				return pdNode.getClassName();
			return null;
		}

		// Prefixes the contained-type label with the class name, or with the not-specified text
		// when no class name is set.
		public String getTypeAsString(IPageDataNode object) {
			FormBeanPageDataNode node = (FormBeanPageDataNode) object;
			String containedType = ResourceHandler.UI_ContainedType;
			String containedTypeClassName = node.getClassName();
			if (containedTypeClassName == null)
				return containedType.concat(ResourceHandler.UI_CT_NotSpecified);
			else
				return ResourceHandler.UI_ContainedType + node.getClassName();
		}

		// Builds a JDT type signature from the class name, in resolved form when the node's type
		// is resolved, and counts its array dimensions; "java.lang.String[]" gives a count of 1
		// and so true.
		public boolean isArrayType(IPageDataNode object) {
			FormBeanPageDataNode jbNode = (FormBeanPageDataNode) object;
			boolean isResolved = false;
			if (jbNode.getType() != null && jbNode.getType().isResolved())
				isResolved = true;
			String typeSignature = Signature.createTypeSignature(jbNode.getClassName(), isResolved);
			if (Signature.getArrayCount(typeSignature) > 0)
				return true;
			return false;

		}

	};

	/**
	 * A node built without a link gets children only from introspection.
	 */
	public FormBeanPageDataNode(IPageDataModel model, IPageDataNode parent, boolean isBean) {
		this(model, parent, isBean, null);
	}


	public FormBeanPageDataNode(IPageDataModel model, IPageDataNode parent, boolean isBean, ILink formBeanHandle) {
		super(model, parent);
		this.isBean = isBean;
		this.formBeanHandle = formBeanHandle;
	}

	/**
	 * findFields applies this filter after it has gathered the accessor-derived fields.
	 */
	protected void addDefaultFieldFilters() {
		addFieldFilter(new FormBeanFieldFilter());
	}

	/*
	 * returns all FormProperties within a form
	 */
	private Set<FormPropertyDefinition> allLocalFeatures(ILink formBeanLink, String typeName) {
		// The result stays empty unless the type is found in the link's project, is a dyna form or
		// a subclass of one, and the link text is not one of the framework base classes below. A
		// JavaModelException is printed, and whatever has been gathered is returned.
		Set<FormPropertyDefinition> properties = new HashSet<FormPropertyDefinition>();
		try {
			IJavaProject javaProject = JavaCore
					.create(formBeanLink.getContainer().getResource().getProject());
			IType type = javaProject.findType(typeName);
			if (type == null) {
				return properties;
			}
			// Non-dyna types get no declared properties here; their children come only from the
			// introspection pass in populateChildren.
			if (!StrutsUtil.isDynaForm(typeName) && !StrutsUtil.isSubClassOfDynaForm(type))
				return properties;

			String tempClass = AbstractWebProvider.trimQuotes(formBeanLink.getLinkText());

			if (tempClass == null || tempClass.equals("ActionForm") || tempClass.equals("ValidatorForm") || //$NON-NLS-1$ //$NON-NLS-2$
					tempClass.equals("ValidatorActionForm") || tempClass.equals("DynaActionForm") || tempClass.equals("DynaValidatorForm") || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					tempClass.equals("DynaValidatorActionForm") || tempClass.equals("Object")) //$NON-NLS-1$ //$NON-NLS-2$
				return properties;

			Set<ILink> formProperties = StrutsSearchUtil.getFormBeanProperties(formBeanLink);
			for (ILink link : formProperties) {
				String propName = link.getName();
				String returnType = AbstractWebProvider.trimQuotes(link.getLinkText());
				// Each declared property takes the form's type name as owner and the link text,
				// without quotes, as its return type.
				FormPropertyDefinition def = new FormPropertyDefinition(link, typeName, propName, returnType, true, true);
				properties.add(def);
			}

			// Check extends links, and gather those as well
			ILink extendsLink = StrutsSearchUtil.getFormBeanExtendsLinkForFormBean(formBeanLink);
			if (extendsLink != null) {
				extendsLink = StrutsSearchUtil.getFormBeanTargetForFormBeanLink(extendsLink);
				if (extendsLink != null) {
					String extendsType = StrutsLinksSearchUtil.getFormBeanType(extendsLink);
					properties.addAll(allLocalFeatures(extendsLink, extendsType));
					return properties;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return properties;
	}

	public IPageDataNode copy() {
		// The copy shares the parent and takes over only non-null values; it has no form bean
		// link, no label and no children.
		FormBeanPageDataNode ret = new FormBeanPageDataNode(getPageDataModel(), getParent(), isBean);
		if (getCategory() != null)
			ret.setCategory(getCategory());
		if (getClassName() != null)
			ret.setClassName(getClassName());
		if (getInstanceID() != null)
			ret.setInstanceID(getInstanceID());
		if (getType() != null)
			ret.setType(getType());
		if (getTypeName() != null)
			ret.setTypeName(getTypeName());
		return ret;
	}

	/**
	 * Every child is a property node with isBean false and no form bean link, so children never
	 * run the declared-property pass.
	 */
	protected FormBeanPropertyPageDataNode createChildNode(IPageDataModel pdModel, IPageDataNode parent, FormBeanPropertyPageDataNode.ReadWritePermissions permissions) {
		return new FormBeanPropertyPageDataNode(pdModel, parent, false, permissions);
	}

	protected ContainedTypePageDataNode createContainedTypePageDataNode1(String parametizedType) {
		ContainedTypePageDataNode ctPDN = new ContainedTypePageDataNode(
				getPageDataModel(), this, parametizedType);
		return ctPDN;
	}

	/**
	 * Two entries match only when both the name and the fully qualified type are equal. On a match
	 * the permissions merge: stored READ_ONLY plus new WRITE_ONLY, or the reverse, becomes
	 * READ_WRITE (getName then setName yields READ_WRITE), and a null stored value takes the new
	 * one. Any other pair keeps the stored value. Every entry is cast to
	 * StrutsFormBeanFieldDefinition, which findFields guarantees.
	 */
	private boolean fieldAlreadyFound(List<FieldDefinition> fields, String name, String returnType, FormBeanPropertyPageDataNode.ReadWritePermissions newPermission) {
		for (FieldDefinition f : fields) {
			StrutsFormBeanFieldDefinition sf = (StrutsFormBeanFieldDefinition) (f);
			if (f.name.equals(name) && f.fullyQualifiedType.equals(returnType)) {
				FormBeanPropertyPageDataNode.ReadWritePermissions per = sf.getPermissions();
				if (per == FormBeanPropertyPageDataNode.ReadWritePermissions.READ_ONLY && newPermission == FormBeanPropertyPageDataNode.ReadWritePermissions.WRITE_ONLY) {
					sf.setPermissions(FormBeanPropertyPageDataNode.ReadWritePermissions.READ_WRITE);
				} else if (per == FormBeanPropertyPageDataNode.ReadWritePermissions.WRITE_ONLY && newPermission == FormBeanPropertyPageDataNode.ReadWritePermissions.READ_ONLY) {
					sf.setPermissions(FormBeanPropertyPageDataNode.ReadWritePermissions.READ_WRITE);
				} else if (per == null) {
					sf.setPermissions(newPermission);
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Consumes the list it is given, removing each method as it goes, so the caller's list is
	 * empty afterwards. Methods with a null fully qualified type are ignored.
	 */
	private List<FieldDefinition> findFields(List<IMethod> allMethods) {
		List<FieldDefinition> fields = new ArrayList<FieldDefinition>();
		while (!allMethods.isEmpty()) {
			IMethod method = allMethods.remove(0);
			String returnType = IntrospectionHelper.getFullyQualifiedType(method);
			if (returnType != null) {
				String methodName = method.getElementName();
				String fieldName = IntrospectionHelper.decapitalizePropertyMethod(methodName);
				FormBeanPropertyPageDataNode.ReadWritePermissions newPermission = null;
				// A prefix of get or is means readable, set means writable, and any other prefix
				// leaves the permission null until a later accessor fills it in.
				if (methodName.startsWith("get") || methodName.startsWith("is"))
					newPermission = FormBeanPropertyPageDataNode.ReadWritePermissions.READ_ONLY;
				else if (methodName.startsWith("set"))
					newPermission = FormBeanPropertyPageDataNode.ReadWritePermissions.WRITE_ONLY;
				if (!fieldAlreadyFound(fields, fieldName, returnType, newPermission)) {
					// Junk names are checked only when first seen, so they never enter the list
					// and are never merged.
					if (!formBeanJunkProperties.contains(fieldName)) {
						StrutsFormBeanFieldDefinition def = 
								new StrutsFormBeanFieldDefinition(fieldName, returnType);
						def.setPermissions(newPermission);
						fields.add(def);
					}
				}
			}
		}

		List<FieldFilter> filters = getFieldFilters();
		if (filters != null) {
			for (int i = 0; i < filters.size(); i++) {
				// Filters run in order, each removing its selection from the list the previous
				// filter left.
				fields.removeAll(filters.get(i).filter(fields));
			}
		}
		return fields;
	}

	/**
	 * The UI attribute is a shared singleton, the binding is the static attribute, and each call
	 * for the action delegate builds a new adapter; any other key goes to the superclass.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return FormBeanNodeViewAdapter.getInstance();
		} else if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			return binding;
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new FormBeanActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}
	
	protected IBindingAttribute getBinding() {
		return binding;
	}

	public String getCategory() {
		return "StrutsFormBean"; //$NON-NLS-1$
	}

	public String getClassName() {
		return className;
	}

	/**
	 * A new factory is built on each call.
	 */
	public ICodeGenModelFactory getCodeGenModelFactory() {
		return new StrutsCodeGenModelFactory();
	}

	/**
	 * Finds the Struts module of the page's file and returns links to that module's Struts config
	 * files. On a ReferenceException it prints the trace and returns the immutable empty set, so
	 * callers must not add to the result.
	 */
	public Set<ILink> getConfigHandles() {
		try {
			IFile file = getPageDataModel().getResource();
			String module = StrutsReferencesUtil.getModuleForIFile(file, null);
			Set<ILink> scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(file.getProject(), module, null);
			return scLinks;
		} catch (ReferenceException e) {
			e.printStackTrace();
		}
		return Collections.emptySet();
	}

	public ILink getFormBeanLink() {
		return formBeanHandle;
	}

	public String getLabel() {
		return label;
	}

	protected PersistenceManager getPersistenceManager() {
		return JavaBeanPersistenceManager.getJBInstance();
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean hasChildren() {
		return super.hasChildren();
	}

	public boolean isBean() {
		return isBean;
	}

	public boolean isChildrenPopulated() {
		return populatedChildren;
	}

	protected void populateChildren() {
		// Declared properties always become READ_WRITE children, regardless of accessors.
		if (firstTime && formBeanHandle != null) {
			String formBeanType = StrutsLinksSearchUtil.getFormBeanType(getFormBeanLink());
			Set<FormPropertyDefinition> formBeanProps = allLocalFeatures(getFormBeanLink(), formBeanType);
			for (FormPropertyDefinition formProperty : formBeanProps) {
				FormBeanPageDataNode child = createChildNode(getPageDataModel(), this, FormBeanPropertyPageDataNode.ReadWritePermissions.READ_WRITE);
				child.setInstanceID(formProperty.getName());
				child.setClassName(formProperty.getReturnTypeName());				
				addChildWithoutNotification(child);
			}
			firstTime = false;
		}
		// Resolves the Java type when it is not yet known; if it stays null, the grouping type
		// becomes 0 and no introspected children are added.
		if (type == null)
			initializeType();

		if (type != null) {
			setGroupingType(IntrospectionHelper.getGroupingType(type));
			List<IMethod> allMethods = new ArrayList<IMethod>();
			try {
				// getAllTypes includes the type itself. Methods of java.lang.Object, such as
				// getClass, are left out so that they yield no properties.
				ITypeHierarchy typeHierarchy = type.newSupertypeHierarchy(null);
				IType[] typePlusSuperTypes = typeHierarchy.getAllTypes();
				for (IType t : typePlusSuperTypes) {
					if (!t.getFullyQualifiedName().equals("java.lang.Object")) { //$NON-NLS-1$
						IMethod[] methods = t.getMethods();
						for (IMethod element : methods) {
							allMethods.add(element);
						}
					}
				}
			} catch (JavaModelException e1) {
				// If the hierarchy fails part way, the methods gathered so far are still turned
				// into fields.
				e1.printStackTrace();
			}

			List<FieldDefinition> fieldDefinitions = findFields(allMethods);
			for (FieldDefinition f : fieldDefinitions) {				
				// The permission of each child is the one merged across its getter and setter in
				// findFields.
				FormBeanPageDataNode child = createChildNode(getPageDataModel(), this, ((StrutsFormBeanFieldDefinition) f).getPermissions());
				child.setInstanceID(f.name);
				child.setClassName(f.fullyQualifiedType);
				addChildWithoutNotification(child);
			}
			// add a child for collection types that represent the contents of
			// the collection
			if (IntrospectionHelper.isCollectionType(type)) {
				// A collection type also gets a child for its element type, parsed from the class
				// name.
				isCollection = true;
				String parametizedType = IntrospectionHelper.getContainedType(getClassName());
				ContainedTypePageDataNode ctPDN = createContainedTypePageDataNode1(parametizedType);
				addChildWithoutNotification(ctPDN);
			}
		} else {
			setGroupingType(0);
		}
	}

	/**
	 * firstTime stays false, so after a refresh the declared-property pass does not run again and
	 * only introspected children return.
	 */
	public boolean refresh() {
		getChildren().clear();
		populatedChildren = false;
		return true;
	}

	/** sets the class name; must be fully qualified */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The DOM node is not stored by this node.
	 */
	public void setDOMNode(IDOMNode domNode) {}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * This is the fully qualified type/class name of the element that this node
	 * represents.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	protected boolean shouldPopulateChildren() {
		return super.shouldPopulateChildren();
	}
}
