/*
 * Represents a code-behind getter method as a page data node. The getter's resolved return type
 * becomes the class name, and its property name becomes the instance ID. Children are built
 * lazily: populateChildren locates the bean type as the getter's declaring type or a nested type
 * of it, runs a CBJBNodePopulateTask on the code-behind Java model, then adds one child node per
 * JavaBean property. Without a getter, it falls back to the superclass behaviour. setGetterMethod
 * and refresh clear the children, so they are rebuilt on next access. The addJavaBeanMethod
 * variants generate code in the code-behind through blocking tasks, then wait for synchronizer
 * jobs.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.java.tasks.AddEEJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.IDProviderTask;
import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.jsf.pagecode.pdm.data.CBtoDataSynchronizer;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.binding.BindingAttributeWrapper;
import com.ibm.etools.jsf.pagecode.pdm.data.binding.CBJBBindingAttribute;
import com.ibm.etools.jsf.pagecode.pdm.ui.CBUnresolvableNodeViewAdapter;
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
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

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

@SuppressWarnings({"restriction", "unchecked", "deprecation"})
public class CBJavaBeanPageDataNode extends JavaBeanPageDataNode implements ICBDataNode{
	// Getter this node stands for; when null, hasChildren and populateChildren use the plain
	// superclass paths instead.
	private IMethod method;
	private String codeBehindName;
	// Starts false and is set only by initializeJavaBeanPageDataNode (when the getter exists) or
	// by copy.
	private boolean resolvable;
	// When false, shouldPopulateChildren refuses, so no children are ever built for this node.
	private boolean fClassExists = true;

	// Shared by every instance and created lazily on the first getCodeGenModelFactory call.
	private static CBJBCodeGenModelFactory fCodeGenModelFactory;
	public CBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		super(model, className, instanceID);
	}
	public CBJavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent, String className, String instanceID) {
		super(model, className, instanceID);
		setParent(parent);
	}
	// Resets the populated flag and drops children without notification so the next access
	// rebuilds them from this getter; class name and ID are not recomputed here, so constructors
	// follow it with initializeJavaBeanPageDataNode.
	public void setGetterMethod(IMethod method) {
		this.method = method;
		this.childrenPopulated = false;
		clearChildren( false );
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode#refresh
	 * (org.eclipse.jdt.core.IMethod)
	 */
	public void refresh(IMethod method){
		// The argument is only tested for null; type data are recomputed from the stored getter,
		// then listeners are told the node changed.
		if(method != null){
			clearChildren( false );
			this.childrenPopulated = false;
			this.populatedChildren = false;
			initializeJavaBeanPageDataNode(null, this);
			// Must follow the previous line, which sets the class name and instance ID this call
			// reads.
			initializeType(getClassName(), getInstanceID());
			this.getPageDataModel().getPageDataNotifier().
				firePageNodeChanged(null,this);
		}
	}

	// Used for property children created in populateProperties2; no code-behind name is set.
	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent ){
		super( pageDataModel, parent);
		setGetterMethod(method);
		initializeJavaBeanPageDataNode(null, this);		
	}
	
	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName){
		// Top-level node placed directly under the model root.
		super(pageDataModel, pageDataModel.getRoot());
		setGetterMethod(method);
		this.codeBehindName = codeBehindBeanName;
		initializeJavaBeanPageDataNode(null, this);
	}


	public CBJavaBeanPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent){
		super(pageDataModel, parent);
	}

	// Unlike the public constructors, this one skips initializeJavaBeanPageDataNode, so class
	// name, ID and resolvable stay unset until a caller initializes them.
	protected CBJavaBeanPageDataNode(IMethod method,
			IPageDataModel pageDataModel, IPageDataNode parent,
			String codeBehindBeanName) {
		super( pageDataModel, parent );
		setGetterMethod( method );
		this.codeBehindName = codeBehindBeanName;
	}
	// Sets the given class name first (null in every call shown), then overwrites it with the
	// getter's resolved return type only if the getter exists in the Java model; otherwise
	// resolvable keeps its previous value.
	protected void initializeJavaBeanPageDataNode(String className, CBJavaBeanPageDataNode node){
		String realClassName = null;
		node.setClassName( className );
		if ( method != null && method.exists()){
			realClassName = JavaCodeUtil.getResolvedReturnType(method);
			node.setClassName(realClassName);
			node.setInstanceID(createInstanceId());
			node.setResolvable(JavaCodeUtil.isReturnTypeResolvable(method));
		}
	}
	/** Overriden from super to provide additional capability of tracking unresolvables */
	public boolean isResolvable() {
		return this.resolvable;
	}
	protected void setResolvable(boolean b){
		resolvable = b;
	}
	
	private String createInstanceId(){
		if(method == null)
			return null;
		
		// The ID is the bean property name derived from the getter's element name.
		String propertyName = JavaTypeUtil.getPropertyName(method.getElementName());
		return propertyName ;
	}

	protected boolean shouldPopulateChildren() {
		if ( !childrenPopulated  && fClassExists )
			return true;
		return false;
	}

	// One trailing "[]" is stripped so an array of a primitive, e.g. "int[]" checked as "int",
	// reports no children; unresolvable return types report none either.
	public boolean hasChildren() {
		if ( method == null ) return super.hasChildren();
		String type = JavaCodeUtil.getResolvedReturnType(method);
		if (type != null && type.endsWith("[]")){
			type = type.substring(0, type.length() -2);
		}
		if(JavaCodeUtil.isPrimitive(type)){
			return false;
		}
		if(!isResolvable()){
			return false;
		}
		return true;
	}
	protected void populateChildren(){
		clearChildren(false);
		// Properties are located first because the property children need the IType found there;
		// method nodes come in between.
		if ( method == null  ) 
			delegatePopulateChildren();
		else {
			if ( getClassName() != null ) {
				IType javaBeanType =populateProperties();
				populateMethodNodes();
				if(javaBeanType!=null) {
					populateProperties2(javaBeanType);
				}				
			}			
		}
		// Set even when the class name is null or no bean type was found, so population is not
		// retried until something clears the flag.
		childrenPopulated = true;
	}
	protected IType populateProperties() {
		String returnType = this.getClassName();
		IType type = (IType) method.getParent();
		String declaringType = type.getFullyQualifiedName();
		IType javaBeanType = null;
		// A getter returning its own declaring type uses that type directly; otherwise only member
		// types of the declaring type are searched.
		if ( declaringType.equals(returnType) )
			javaBeanType = type;
		else {
			String simpleName = null;
			// an inner type is named after the last '$'
			int dotIndex = returnType.lastIndexOf('$');
			// Example: "com.x.Page$Row" gives "Row"; "com.x.Row[]" gives "Row[]" from
			// getSimpleName, trimmed to "Row" below.
			if ( dotIndex != -1 ) {
				simpleName = returnType.substring(dotIndex+1);
			}else
				simpleName = Signature.getSimpleName(returnType);
			if ( simpleName != null && simpleName.endsWith("[]"))
				simpleName = simpleName.substring(0,simpleName.length()-2);
			IType innerType = type.getType(simpleName);
			if(innerType.exists()) {
				javaBeanType = innerType;
			} else
				delegatePopulateChildren();
		}
		return javaBeanType;		
	}
	protected void populateProperties2(IType javaBeanType) {
		
		// Each property method gets its own node with itself as getter, so the child resolves its
		// own type and children recursively.
		List iMethods = JavaCodeUtil.getJavaBeanProperties(javaBeanType);
		for ( Iterator methItr = iMethods.iterator();methItr.hasNext();  ){
			IMethod javaBeanMethod = (IMethod)methItr.next();
			JavaBeanPageDataNode child = new CBJavaBeanPageDataNode(javaBeanMethod,this.getPageDataModel(), this );
			addChildWithoutNotification(child);							
		}
	}

	protected void populateMethodNodes() {
		IFile file = null;
		try{
			// If the resource lookup fails, the exception is printed and file stays null, so no
			// method nodes are added.
			file =(IFile)method.getCompilationUnit().getCorrespondingResource();
		}catch(JavaModelException e){
			e.printStackTrace();
		}
		if(file!=null){
			// Drops the project segment of the workspace path, e.g. "/Proj/src/Page.java" becomes
			// "/src/Page.java", as the path handed to the model manager.
			IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
			JavaModel model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), path);
			try {
				CBJBNodePopulateTask task = new CBJBNodePopulateTask(this.getPageDataModel(), getCodeBehindMethod(), this);
				model.runBlockingJavaTask(task, null, null);
			} finally {
				// The model is acquired above and must be released even if the blocking task
				// throws.
				model.release();
			} 

		}		
		
	}
	
	private void delegatePopulateChildren() {
		super.populateChildren();
	}
	protected IBindingAttribute getBinding() {
		IType type = getType();
		// When the type is unknown and children were never built (and the class is not primitive),
		// getChildren forces population, which can set the type; a type still unknown yields a
		// CBJBBindingAttribute instead.
		if ( type == null && ! isChildrenPopulated()
				&& ((getClassName()==null) || !JavaCodeUtil.isPrimitive(getClassName()))){
			getChildren();
			type = getType(); 
		}
		if ( type == null ) 
			return new CBJBBindingAttribute();
		return new BindingAttributeWrapper(super.getBinding());
	}

	public String getCodeBehindName() {
		return codeBehindName;
	}

	public void setCodeBehindName(String codeBehindName) {
		this.codeBehindName = codeBehindName;
	}
	public boolean refresh(Object associatedNode, Object changedFeature, Object oldValue, Object newValue) {
		boolean ret = false;
		// Without a resolved type no refresh is attempted and false is returned.
		if (getType() != null)
			ret = super.refresh(associatedNode, changedFeature, oldValue, newValue);
		return ret;
	}

	public IMethod getCodeBehindMethod() {
		return this.method;
	}
	protected JavaBeanPageDataNode createChildNode(IPageDataModel pdModel , IPageDataNode parent){
		// Makes superclass-driven population build children of this class.
		return new CBJavaBeanPageDataNode(pdModel, parent);
	}
	protected ContainedTypePageDataNode createContainedTypePageDataNode(String parametizedType){
		CBContainedTypePageDataNode ctPDN = new CBContainedTypePageDataNode(this.getPageDataModel(), this, parametizedType);
		return ctPDN;
	}
	
	public IDOMNode getDOMNode(){
		// The node's DOM node is the whole page document; the model must be a PageDataModel for
		// the cast to succeed.
		return getIDOMDocument(getPageDataModel());
	}
	protected IDOMDocument getIDOMDocument(IPageDataModel pdModel){
		return ((PageDataModel)pdModel).getIDOMModel().getDocument();
	}
	public Object getAdapter(Class key) {
		if ( key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			// Unresolvable component nodes get a dedicated view adapter; all others get the
			// superclass adapter wrapped so expandOnAdd is always false.
			if( PageDataModelUtil.isComponentNode(this) && ! isResolvable() )
				return new CBUnresolvableNodeViewAdapter();
			IPageDataNodeUIAttribute uiAdapter = (IPageDataNodeUIAttribute) super.getAdapter(key);
			class UIAdapterWrapper implements IPageDataNodeUIAttribute {
				private IPageDataNodeUIAttribute delegate;
				
				public UIAdapterWrapper( IPageDataNodeUIAttribute delegate) {
					this.delegate = delegate;
				}

				public boolean expandOnAdd(IPageDataNode node) {
					return false;
				}
				public Image getIcon(IPageDataNode node) {
					return delegate.getIcon(node);
				}
				public String getLabel(IPageDataNode node) {
					return delegate.getLabel(node);
				}
				public String getDescription(IPageDataNode node) {
					return delegate.getDescription(node);
				}
				public String getDNDTransferID() {
					return delegate.getDNDTransferID();
				}
			
			};
			return new UIAdapterWrapper(uiAdapter);	
		}else if ( key.equals(IActionDelegateAdapter.ADAPTER_KEY ) ) {
			return new CBActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}
	/**
	 * @param method
	 * @deprecated
	 */
	public void addJavaBeanMethod(Method method){			
		// Gets the binding name, getter name and simple runtime type, collects suggested IDs,
		// reads the getter's source, then runs the add task on the code-behind model.
		IDOMDocument xmldoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
		JavaModel model = CBJavaBeanUtil.getCBModel(xmldoc);
		try {
			String beanName = ((IBindingAttribute)getAdapter(IBindingAttribute.class)).getName(this);
			String beanGetterName = getCodeBehindMethod().getElementName();
			String beanClassName = Signature.getSimpleName(((IBindingAttribute)getAdapter(IBindingAttribute.class)).getRuntimeType(this));
			// Get ID
			IDProviderTask idProviderTask = new IDProviderTask();
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(idProviderTask);
			Map suggestedIds = idProviderTask.getSuggestedIds();

			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(beanGetterName);
			readCmd.setParameters(getCodeBehindMethod().getParameterNames());
			readCmd.setParameterNames(getCodeBehindMethod().getParameterTypes());
			
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(new ExecuteSingleJavaCommandTask(readCmd));
			
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(method, beanName, beanClassName, beanGetterName,
					readCmd.getContents(), suggestedIds);
			addMethodTask.setInitializationStyle(AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(getPageDataModel()));
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(addMethodTask);
			// Waits for jobs in the CBtoDataSynchronizer family, so the data model has caught up
			// with the generated code before returning.
			Job.getJobManager().join(CBtoDataSynchronizer.class, new NullProgressMonitor());
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		} 
		catch (OperationCanceledException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// The code-behind model from getCBModel is released on every path, including the
			// printed exceptions.
			model.release();
		}

	}

	// Same sequence as the deprecated variant, but for an IMethod and through an
	// AddEEJavaBeanMethodTask.
	public void addJavaBeanMethod(IMethod method){			
		IDOMDocument xmldoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
		JavaModel model = CBJavaBeanUtil.getCBModel(xmldoc);
		try {
			String beanName = ((IBindingAttribute)getAdapter(IBindingAttribute.class)).getName(this);
			String beanGetterName = getCodeBehindMethod().getElementName();
			String beanClassName = Signature.getSimpleName(((IBindingAttribute)getAdapter(IBindingAttribute.class)).getRuntimeType(this));
			// Get ID
			IDProviderTask idProviderTask = new IDProviderTask();
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(idProviderTask);
			Map suggestedIds = idProviderTask.getSuggestedIds();

			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(beanGetterName);
			readCmd.setParameters(getCodeBehindMethod().getParameterNames());
			readCmd.setParameterNames(getCodeBehindMethod().getParameterTypes());
			
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(new ExecuteSingleJavaCommandTask(readCmd));
			
			AddEEJavaBeanMethodTask addMethodTask = new AddEEJavaBeanMethodTask(method, beanName, beanClassName, beanGetterName,
					readCmd.getContents(), suggestedIds);
			addMethodTask.setMethod(method);
			addMethodTask.setInitializationStyle(AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(getPageDataModel()));
			model.runBlockingUIJavaTaskWithBusyIndicatorContext(addMethodTask);
			Job.getJobManager().join(CBtoDataSynchronizer.class, new NullProgressMonitor());
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		} 
		catch (OperationCanceledException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			model.release();
		}
		
	}

	public boolean classExists(){
		return fClassExists ;
	}

	public void setClassExists(boolean classExists){
		fClassExists = classExists;
	}
	public IPageDataNode copy() {
		// Children are not copied; the copy shares the getter and field filter objects and
		// repopulates on demand.
		CBJavaBeanPageDataNode ret = new CBJavaBeanPageDataNode(this.getPageDataModel(), this.getParent());
		if ( getCategory() != null )
			ret.setCategory(getCategory());
		if ( getClassName() != null )
			ret.setClassName( getClassName() );
		if ( getInstanceID() != null )
			ret.setInstanceID( getInstanceID());

		if ( fieldFilters != null ) {
			for ( int i = 0; i < fieldFilters.size(); i++) {
				ret.addFieldFilter((FieldFilter)fieldFilters.get(i));			
			}
		}
		// Assigned directly rather than through setGetterMethod, so no children are cleared on the
		// copy.
		ret.method = method;
		ret.resolvable = resolvable;
		ret.fClassExists = this.fClassExists;
		ret.codeBehindName = this.codeBehindName;
		return ret;
	}

	public int getSortOrder() {
		
		return 10;
	}

	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fCodeGenModelFactory == null)
			fCodeGenModelFactory = new CBJBCodeGenModelFactory();
		return fCodeGenModelFactory;
	}

	public String getCategory() {
		return "PageBean";
	}
	
}
