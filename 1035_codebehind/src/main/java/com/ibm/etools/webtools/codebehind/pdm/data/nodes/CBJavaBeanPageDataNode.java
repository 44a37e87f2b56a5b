package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.codebehind.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.IDProviderTask;
import com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.codebehind.pdm.data.CBtoDataSynchronizer;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.binding.BindingAttributeWrapper;
import com.ibm.etools.webtools.codebehind.pdm.data.binding.CBJBBindingAttribute;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.javamodel.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.FieldFilter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Method;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Page-data node for a property of a code-behind bean. Its children are built from the getter
 * method's return type, and it reports itself unresolvable when that type is not on the build
 * path.
 */
public class CBJavaBeanPageDataNode extends JavaBeanPageDataNode implements ICBDataNode
{
	/**
	 * This is shared by every node and created lazily on first use. There is no synchronization,
	 * so two threads racing on first use may each build a factory, and the last one assigned wins.
	 */
	private static CBJBCodeGenModelFactory fCodeGenModelFactory;
	private String codeBehindName; //Code behind Name. Use String to store the name instead of the IType to conserve memory.
	private boolean resolvable;
	private boolean fClassExists = true;

	/**
	 * Creates a JavaBeanPageDataNode from the given property method
	 * (aka "getter" method signature).
	 * @param method IMethod for the getter method to start this JavaBeanPageDataNode
	 * @param pageDataModel the PageDataModel object that this node is a part of
	 * @param parent PageDataNode that is the parent for this new one (can't be null!)
	 */
	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent)
	{
		super(pageDataModel, parent);
		setGetterMethod(method);
		initializeJavaBeanPageDataNode(null, this);
	}

	/**
	 * Unlike the public constructors, this one does not call initializeJavaBeanPageDataNode. Class
	 * name, instance ID and resolvable stay unset until a subclass or caller initializes them.
	 */
	protected CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent, String codeBehindBean) 
	{
		super(pageDataModel, parent);
		setGetterMethod(method);
		codeBehindName = codeBehindBean;
	}

	/**
	 * Creates a top level JavaBeanPageDataNode under the model root from the given property method
	 * (aka "getter" method signature).
	 * @param method IMethod for the getter method to start this JavaBeanPageDataNode
	 * @param pageDataModel the PageDataModel object that this node is a part of
	 * @param codeBehindBean Name of the code behind java bean
	 */
	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBean)
	{
		super(pageDataModel,pageDataModel.getRoot());
		setGetterMethod(method);
		this.codeBehindName = codeBehindBean;
		initializeJavaBeanPageDataNode(null, this);
	}

	public CBJavaBeanPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
		super(pageDataModel, parent);
	}

	/** 
	 * Override super definition so that child nodes are code behind nodes as well.
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#createChildNode(IPageDataModel, IPageDataNode)
	 */
	protected JavaBeanPageDataNode createChildNode(IPageDataModel pdModel, IPageDataNode parent)
	{
		return new CBJavaBeanPageDataNode(pdModel, parent);
	}
	/**
	 * @param model
	 * @param parent
	 * @param className
	 * @param instanceID
	 */
	public CBJavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent, String className, String instanceID) {
		super(model, className, instanceID);
		setParent(parent);
	}

	/**
	 * @param model
	 * @param className
	 * @param instanceID
	 */
	public CBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		super(model, className, instanceID);
	}

	public void addJavaBeanMethod(IMethod method)
	{
		// The model is released in the finally block, so it is freed even when one of the tasks
		// fails or is cancelled.
		IDOMDocument xmldoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
		JavaModel model = CBJavaBeanUtil.getCBModel(xmldoc);
		try{
			// Bean name, getter and runtime type all come from this node's binding, so the new
			// method is generated against the property this node represents.
			String beanName = ((IBindingAttribute)getAdapter(IBindingAttribute.class)).getName(this);
			String beanGetterName = getCodeBehindMethod().getElementName();
			String beanClassName = Signature.getSimpleName(((IBindingAttribute)getAdapter(IBindingAttribute.class)).getRuntimeType(this));
			IDProviderTask idProviderTask = new IDProviderTask();
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(idProviderTask);
			Map suggestedIds = idProviderTask.getSuggestedIds();
			
			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(beanGetterName);
			// The parameter names go to setParameters and the parameter types go to
			// setParameterNames. This is the reverse of the pairing used in
			// CBMethodNodePopulateTask.
			readCmd.setParameters(getCodeBehindMethod().getParameterNames());
			readCmd.setParameterNames(getCodeBehindMethod().getParameterTypes());
			// The getter body must be read before the add task is built, because its contents are
			// passed into AddJavaBeanMethodTask.
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(new ExecuteSingleJavaCommandTask(readCmd));
			
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(null,beanName,beanClassName, beanGetterName, readCmd.getContents(),suggestedIds);
			addMethodTask.setMethod(method);
			addMethodTask.setInitializationStyle(AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(getPageDataModel()));
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(addMethodTask);
			
			// Blocks until every job in the CBtoDataSynchronizer family has finished, so the page
			// data tree reflects the added method before this call returns.
			Job.getJobManager().join(CBtoDataSynchronizer.class, new NullProgressMonitor()); //Wait for the synchronize to finish
		}catch(JavaModelException jme){
			jme.printStackTrace();
		}catch(OperationCanceledException e){
			e.printStackTrace();
		}catch(InterruptedException e){
			e.printStackTrace();
		}finally{
			model.release();
		}
	}
	@Deprecated
	public void addJavaBeanMethod(Method method)
	{
		IDOMDocument xmldoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
		JavaModel model = CBJavaBeanUtil.getCBModel(xmldoc);
		try{
			String beanName = ((IBindingAttribute)getAdapter(IBindingAttribute.class)).getName(this);
			String beanGetterName = getCodeBehindMethod().getElementName();
			String beanClassName = Signature.getSimpleName(((IBindingAttribute)getAdapter(IBindingAttribute.class)).getRuntimeType(this));
			IDProviderTask idProviderTask = new IDProviderTask();
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(idProviderTask);
			Map suggestedIds = idProviderTask.getSuggestedIds();
			
			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(beanGetterName);
			readCmd.setParameters(getCodeBehindMethod().getParameterNames());
			readCmd.setParameterNames(getCodeBehindMethod().getParameterTypes());
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(new ExecuteSingleJavaCommandTask(readCmd));
			
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(method,beanName,beanClassName, beanGetterName, readCmd.getContents(),suggestedIds);
			addMethodTask.setInitializationStyle(AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(getPageDataModel()));
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(addMethodTask);
			
			Job.getJobManager().join(CBtoDataSynchronizer.class, new NullProgressMonitor()); //Wait for the synchronize to finish
		}catch(JavaModelException jme){
			jme.printStackTrace();
		}catch(OperationCanceledException e){
			e.printStackTrace();
		}catch (InterruptedException e)
		{
			e.printStackTrace();
		}finally{
			model.release();
		}
	}

	public boolean classExists() {
		return fClassExists;
	}
	
	/**
	 * This method currently copies only the following attributes:
	 * { pdModel, parent, category, className, instanceID, fieldFilter[], method, 
	 * resolveable, classExists, codeBehindName }
	 * @see com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode#copy()
	 */
	public IPageDataNode copy() {
		// The copy keeps the same parent but is not added to it. Field filters are shared by
		// reference and are not cloned.
		CBJavaBeanPageDataNode ret = new CBJavaBeanPageDataNode(getPageDataModel(), getParent());
		if(getCategory()!=null)ret.setCategory(getCategory());
		if(getClassName()!=null)ret.setClassName(getClassName());
		if(getInstanceID()!=null)ret.setInstanceID(getInstanceID()); 
		if(fieldFilters!=null) {
			for(int i=0;i<fieldFilters.size();i++) {
				ret.addFieldFilter((FieldFilter)fieldFilters.get(i));
			}
		}
		ret.method = method;
		ret.resolvable = resolvable;
		ret.fClassExists = fClassExists;
		ret.codeBehindName = codeBehindName;
		return ret;
	}

	protected ContainedTypePageDataNode createContainedTypePageDataNode(String parametizedType) {
		CBContainedTypePageDataNode ctPDN = new CBContainedTypePageDataNode(getPageDataModel(), this, parametizedType);
		return ctPDN;
	}

	private IMethod method;
	
	/**
	 * Derives the property name from the getter name, for example getCustomer becomes customer. It
	 * returns null when there is no getter method.
	 */
	private String createInstanceId() {
		if (method == null) return null;
		return JavaTypeUtil.getPropertyName(method.getElementName());
	}
	
	/**
	 * Adds the default filters only when none are set, so filters that are already configured
	 * survive repopulation.
	 */
	private void delegatePopulateChildren()
	{
		if (getFilters() == null)
			addDefaultFilters(this);
		super.populateChildren();
	}
	
	
	/**
	 * This overrides the version in JavaBeanPageDataNode to wrap the IPageDataNodeUIAttribute
	 * so that the node is not expanded on add, and to supply our own action delegate adapter.
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
		
			// An unresolvable component node gets a placeholder view adapter in place of the
			// normal label and icon.
			if (PageDataModelUtil.isComponentNode(this) && !isResolvable()) {
				return new CBUnresolvableNodeViewAdapter();
			} else {
				final IPageDataNodeUIAttribute uiAdapter = (IPageDataNodeUIAttribute)super.getAdapter(key);
				// Delegates everything to the inherited UI adapter except expandOnAdd, which
				// always returns false, so added nodes stay collapsed.
				class UIAdapterWrapper implements IPageDataNodeUIAttribute {
					private IPageDataNodeUIAttribute uiAdapter;
					
					public UIAdapterWrapper(IPageDataNodeUIAttribute uiAdapter){
						this.uiAdapter = uiAdapter;
					}
					
					public boolean expandOnAdd(IPageDataNode node)
					{
						return false;
					}
	
					public String getDescription(IPageDataNode node) {
						return uiAdapter.getDescription(node);
					}
	
					public String getDNDTransferID() {
						return uiAdapter.getDNDTransferID();
					}
	
					public Image getIcon(IPageDataNode node) {
						return uiAdapter.getIcon(node);
					}
	
					public String getLabel(IPageDataNode node) {
						return uiAdapter.getLabel(node);
					}
				};
				return new UIAdapterWrapper(uiAdapter);
			}
		
		
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)){
			// A new adapter instance is returned on every call, so callers must not rely on the
			// identity of the returned object.
			return new CBActionDelegateAdapter();
		} else
			return super.getAdapter(key);
	}

	protected IBindingAttribute getBinding() {
		IType type = getType();
		// When the type is still unknown, populating the children once may create it. This step is
		// skipped for primitive class names and for nodes whose children are already populated, so
		// it runs at most once per population.
		if (type == null &&
			!isChildrenPopulated() &&
			(getClassName() == null || !JavaCodeUtil.isPrimitive(getClassName()))) {
			getChildren();
			type = getType();  // populating the children may create the type, so try again.
		}
		if (type == null) {
			// With no type available, a plain code-behind binding is used in place of wrapping the
			// inherited binding.
			return new CBJBBindingAttribute();
		}
		else
			return new BindingAttributeWrapper(
			super.getBinding());
	}

	public String getCategory()
	{
		return "PageBean";
	}

	/**
	 * Gets the getter method used to create the JavaBeanPageDataNode (aka property method).
	 * Note: this name is not a perfect match with the ICBDataNode.
	 * @return IMethod of the getter method (aka property method) used to create the JavaBeanPageDataNode.
	 */
	public IMethod getCodeBehindMethod()
	{
		return method;
	}

	/**
	 * Name of the code behind for this data tree. Use this instead of a full IType handle to reduce memory.
	 * @return Name of the code behind for this data tree
	 */
	public String getCodeBehindName()
	{
		return codeBehindName;
	}

	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fCodeGenModelFactory == null) {
			fCodeGenModelFactory = new CBJBCodeGenModelFactory();
		}
		return fCodeGenModelFactory;
	}

	public IDOMNode getDOMNode()
	{
		return getIDOMDocument(getPageDataModel());
	}

	protected IDOMDocument getIDOMDocument(IPageDataModel pdModel) {
		return ((PageDataModel)pdModel).getIDOMModel().getDocument();
	}

	/**
	 * Gets a number indicating the order in which the adapter of the implementor should display. Elements of lower order
	 * number are displayed first.<BR>
	 * The defined categories include:<BR>
	 * <UL>
	 *   <LI>
	 *   		0-19: user data
	 *   </LI>
	 *   <LI>
	 *   		20-30: User defined data elements
	 *   </LI>
	 *   <LI>
	 *   		90-99: internal or system supplied data
	 *   </LI>
	 * </UL>
	 * @return <code>int</code> the order in which the adapter should display in the adapter arena.
	 */
	public int getSortOrder()
	{
		// A value of 10 places these nodes in the 0-19 user data band.
		return 10;
	}

	/**
	 * Removes any array designation indicator from the type before checking whether it can have children.
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#hasChildren()
	 */
	public boolean hasChildren() {
		if (method == null) return super.hasChildren();
		// For example, a return type of Foo[] is checked as Foo. Primitive types and primitive
		// arrays never have children.
		String type = JavaCodeUtil.getResolvedReturnType(method);
		// If it's an array, get the type of the array.
		if (type != null && type.endsWith("[]"))
			type = type.substring(0, type.length() - 2);
		if (JavaCodeUtil.isPrimitive(type))
			return false;
		if (!isResolvable())
			return false;
		return true;
	}

	protected void initializeJavaBeanPageDataNode(String className,CBJavaBeanPageDataNode node)
	{
		String realClassName = null;//The resolved return type, only set if a method is given
		// The class name is set from the argument first and then replaced by the resolved return
		// type only when the getter exists. A missing getter therefore leaves the class name null
		// when this is called with null.
		node.setClassName(className);
		if (method != null && method.exists())
		{			
			realClassName = JavaCodeUtil.getResolvedReturnType(method);	
			node.setClassName(realClassName);
			node.setInstanceID(createInstanceId());			
			node.setResolvable(JavaCodeUtil.isReturnTypeResolvable(method));
		}		
	}

	/**
	 * This may return false in the case of error.
	 * @return <code>true</code>  If the build path information was found for this type.
	 */
	public boolean isResolvable() {
		return resolvable;
	}

	protected void populateChildren()
	{
		// Existing children are cleared before rebuilding, so repeated population does not add
		// duplicates.
		clearChildren(false);
		if (method == null) {
			delegatePopulateChildren();
		} else if (getClassName() != null) {
			// Method nodes are added between the two property passes, so they appear before the
			// property children.
			IType javaBeanType = populateProperties();
			populateMethodNodes();
			if (javaBeanType != null) {
				populateProperties2(javaBeanType);
			}
		}
		// This is marked populated even when the class name is null and nothing was added, so
		// population is not retried until setGetterMethod or refresh resets the flag.
		childrenPopulated = true;
	}
	protected void populateMethodNodes(){
		IFile file = null;
		try {
			file = (IFile) method.getCompilationUnit().getCorrespondingResource();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		if (file != null) {
			// The first segment of the workspace path is the project. For example,
			// /proj/src/a/B.java becomes /src/a/B.java, which is relative to the project that is
			// passed alongside it.
			IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
			JavaModel model = JavaModelManager.getInstance().getModel("codebehind",file.getProject(), path);
			try{
				CBJBNodePopulateTask task = new CBJBNodePopulateTask(getPageDataModel(), getCodeBehindMethod(),this);
				model.runBlockingJavaTask(task,null,null);
			}finally{
				model.release();
			}
		}		
		
	}
	/**
	 * @return the type whose properties should be added as children, or null
	 */
	protected IType populateProperties() {
		String returnType = getClassName();
		// type is the class declaring the getter method
		IType type = (IType)method.getParent();
		String declaringType = type.getFullyQualifiedName();
		IType javaBeanType = null;
		// The returned type is looked up only as the declaring class itself or as a member type of
		// it. Other top-level types resolve to null here.
		if (declaringType.equals(returnType)) {
			// Get the properties for this class
			javaBeanType = type;
		} else {
			// Parse the returnType and get the simple name of the inner type.
			String simpleName = null;
			// For example, a.Outer$Inner becomes Inner, and a.Outer.Inner[] becomes Inner after
			// the array suffix is stripped.
			int dollarIndex = returnType.lastIndexOf('$');
			if(dollarIndex != -1)
			{
				simpleName = returnType.substring(dollarIndex + 1);
			}
			else
			{
				simpleName = Signature.getSimpleName(returnType);
			}
			// If it's an array, get the simple name of the array element type.
			if (simpleName != null && simpleName.endsWith("[]"))
				simpleName = simpleName.substring(0, simpleName.length() - 2);
			// Now look up the inner type by its simple name
			IType innerType = type.getType(simpleName);
			// If an IMethod is called on the type and the type does not exist, ugly exceptions get thrown.
			if (innerType.exists()) {
				javaBeanType = innerType;
			} else
				delegatePopulateChildren();
		}
		return javaBeanType;
	}
	protected void populateProperties2(IType javaBeanType) {
		List iMethods = JavaCodeUtil.getJavaBeanProperties(javaBeanType);
		Iterator methItr = iMethods.iterator();
		while (methItr.hasNext()) {
			IMethod propertyMethod = (IMethod)methItr.next();
			CBJavaBeanPageDataNode child = new CBJavaBeanPageDataNode(propertyMethod, getPageDataModel(), this);
			// Children are added without notification because these adds happen during population.
			// Listeners are told of the change separately, as refresh does.
			addChildWithoutNotification(child);
		}
	}
	/**
	 * Re-initializes this node from its getter method and notifies listeners that it changed.
	 * Does nothing if the given method is null.
	 */
	public void refresh(IMethod method) {
		if (method != null) {
			// Both population flags are reset so that the next access rebuilds the children from
			// the re-read getter. The argument is used only as a null guard; the stored getter is
			// re-read as before.
			clearChildren(false);
			childrenPopulated = false;
			populatedChildren = false;
			initializeJavaBeanPageDataNode(null, this);
			initializeType(getClassName(), getInstanceID());
			getPageDataModel().getPageDataNotifier().firePageNodeChanged(null, this);
		}
	}
	public boolean refresh(Object associatedNode, Object changedFeature, Object oldValue, Object newValue) {
		boolean ret = false;
		// Refresh is delegated only once a type exists. Until then this reports no change.
		if(this.getType() != null) {
			ret = super.refresh(associatedNode, changedFeature, oldValue, newValue);
		}
		return ret;
	}

	public void setClassExists(boolean classExists) {
		fClassExists = classExists;
	}

	/**
	 * @param name
	 */
	public void setCodeBehindName(String name)
	{
		codeBehindName = name;
	}

	/**
	 * Set this to the getter Method (aka property method).
	 * Note: this name is not a perfect match with the ICBDataNode.
	 * @param method
	 */
	public void setGetterMethod(IMethod method)
	{
		this.method = method;
		// Changing the getter invalidates any children built from the old return type.
		childrenPopulated = false;
		clearChildren(false);			
	}

	/**
	 * @param resolvable
	 */
	protected void setResolvable(boolean resolvable) {
		this.resolvable = resolvable;
	}
	protected boolean shouldPopulateChildren()
	{
		// When the class is known not to exist, children are never populated.
		if(!childrenPopulated && fClassExists)
			return true;
		else
			return false;
	}
}
