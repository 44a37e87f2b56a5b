/*
 * A page data node for one code-behind mediator method. It holds the method, the class name
 * resolved from its return type, the bean name, and the DOM node that the provider sets. Children
 * are built lazily on the first getChildren call. The method's methodEntry javadoc tag names the
 * ids of a paramBean, a resultBean and an action, and any methods of the declaring type whose
 * matching tag carries that id become child nodes. The refresh methods clear the children so that
 * the next getChildren call rebuilds them. The binding adapter returns only empty or neutral
 * values.
 */
package com.ibm.etools.portlet.eis.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.codebehind.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * PageDataNode for an EIS mediator bean.
 */
public class EISMediatorBeanPageDataNode extends PageDataNode implements ICBDataNode, ISSEPageDataNode {
		
	private IDOMNode domNode;
	private String codeBehindName;	//the bean name
	private IMethod method;
	private String classname;
	private IBindingAttribute binding;

	/**
	 * Constructor.
	 * @param	method				The CodeBehind mediator method
	 * @param	pageDataModel		The data model
	 * @param	codeBehindBeanName	The code behind bean name
	 */
	public EISMediatorBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName){
		// The parent is the model's root, so this node always sits at the top level of the page
		// data tree.
		super(pageDataModel, pageDataModel.getRoot());
		this.codeBehindName = codeBehindBeanName;
		this.method = method;
		this.classname =  JavaCodeUtil.getResolvedReturnType(method);
	}
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getCategory()
	 */
	public String getCategory(){
		return "Services";
	}
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#getCodeBehindName()
	 */
	public String getCodeBehindName() {
		return codeBehindName;
	}
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#getCodeBehindMethod()
	 */
	public IMethod getCodeBehindMethod() {
		return method;
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#getClassName()
	 */
	public String getClassName() {
		return classname;
	}
	
	public void refresh(IMethod method){
		// Only a different method triggers an update; passing the same method keeps the existing
		// class name and children.
		if(!method.equals(this.method)){
			this.method = method;
			this.classname =  JavaCodeUtil.getResolvedReturnType(method);
			clearChildren(false);
		}
	}
	
	public boolean isResolvable() {
		return false;
	}
	
	/**
	 * Whatever the arguments, the children are cleared and true is returned; the next getChildren
	 * call rebuilds them from the method's source.
	 */
	public boolean refresh(IDOMNode node, Object data, Object extra1, Object extra2) {
		// Clean anything that we have inserted.
		clearChildren(false);
		return true;
	}
	public IPageDataNode copy(){
		// Returns this same instance rather than a new node, so a "copy" shares all of its state
		// with the original.
		return this;
	}
	public Object getAdapter(Class adapter) {
		if (adapter.equals(IBindingAttribute.ADAPTER_KEY)) {
			// The adapter is created once per node and then reused. Every accessor returns an
			// empty string, false or 0, and getRuntimeType returns null.
			if (binding == null) {
				binding = new IBindingAttribute() {
					public String getRelativeReferenceString(IPageDataNode p,
							IPageDataNode thisNode) {
						return "";
					}

					public boolean isArrayType(IPageDataNode pdNode) {
						return false;
					}

					public int getCollectionType(IPageDataNode pdNode) {
						return 0;
					}

					public String getName(IPageDataNode pdNode) {
						return "";
					}

					public String getReferenceString(IPageDataNode pdNode) {
						return "";
					}

					public String getRuntimeType(IPageDataNode pdNode) {
						return null;
					}

					public String getTypeAsString(IPageDataNode pdNode) {
						return "";
					}

				};
			}
			return binding;

		}
		return super.getAdapter(adapter);
	}
	
	public boolean hasChildren(){
		return true;
	}
	public EList getChildren() {
		// Once the children are populated, they are returned as cached, without re-reading any
		// Java source.
		if(isChildrenFieldPopulated()){
			return super.getChildren();
		}
		//we populate the children of one level from here
		//the children of this are the paramBean,resultBean and action
		//we use an id value to determine the right node.
		//this way we can populate the children independent of the order and content
		IFile file = null;
		try {
			file = (IFile) method.getCompilationUnit().getCorrespondingResource();
			// Drops the project segment to get a project-relative path for the model lookup, for
			// example /proj/src/a/B.java becomes /src/a/B.java.
			IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
			JavaModel model =JavaModelManager.getInstance().getModel("codebehind", file.getProject(), path);
			JavaDocInfo javadoc = JavaCodeUtil.parseJavaDoc(method.getSource());
			// The parsed map supplies the ids under the keys paramBean, resultBean and action. A
			// missing key gives a null id, which can never match, because idTag.equals(null) is
			// false.
			DocletParser parser = new DocletParser(javadoc.getCommentForTag("methodEntry"));
			Map parsedValues = parser.parse();
			String paramBeanId = (String) parsedValues.get("paramBean");
			String resultBeanId = (String) parsedValues.get("resultBean");			
			String actionId = (String) parsedValues.get("action");

			IType type = (IType) method.getParent();
			IMethod[] allmethods = type.getMethods();
			boolean createdParamNode = false;
			boolean createdResultNode = false;
			boolean createdActionNode = false;
			for (int i = 0; i < allmethods.length; i++) {
				// This local shadows the field, so the factory command and CBActionPageDataNode
				// receive the sibling method being examined, not the mediator method.
				IMethod method = allmethods[i]; 
				JavaDocInfo jdInfo = JavaCodeUtil.parseJavaDoc(method.getSource());
				// The tag checks are chained with else-if, so a method with a paramBean tag is
				// never also tested for a resultBean or action tag.
				if(jdInfo.getCommentForTag("paramBean")!=null){
					DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("paramBean"));
					parsedValues = dparser.parse();
					Object idTag = parsedValues.get("id");
					if(idTag!=null && idTag.equals(paramBeanId)){
						 // Param and result children are created through the code-behind factory
						 // command, run against the model; the action child is instead added
						 // directly without notification.
						 CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(
								getPageDataModel(), method, this).execute(model, new NullProgressMonitor());
						createdParamNode = true;
					}
					
				}else if(jdInfo.getCommentForTag("resultBean")!=null){
					DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("resultBean"));
					parsedValues = dparser.parse();
					Object idTag = parsedValues.get("id");
					if(idTag!=null && idTag.equals(resultBeanId)){
						 CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(
								getPageDataModel(), method, this).execute(model, new NullProgressMonitor());
						createdResultNode = true;
					}
				}else if(jdInfo.getCommentForTag("action")!=null){
					DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("action"));
					parsedValues = dparser.parse();
					Object idTag = parsedValues.get("id");
					if(idTag!=null && idTag.equals(actionId)){
						addChildWithoutNotification(new CBActionPageDataNode(getPageDataModel(), this, method, codeBehindName));
						createdActionNode = true;
					}
				}
				// The scan stops early only when all three children are found; otherwise every
				// method of the type is examined.
				if(createdActionNode && createdParamNode && createdResultNode){
					break;
				}
				
			}
			
		} catch (JavaModelException e) {
			// Children added before the exception stay in the list and are still returned below.
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle()
					.getSymbolicName(), 0, 
					ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
					ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
		} 
		// The list may be partial, or empty if no ids matched or an exception occurred.
		return super.getChildren();

	}
	
	public JavaDocInfo getJavadoc(){
		JavaDocInfo javadoc = null;
		try {
			// If the source cannot be read, the stack trace is printed and null is returned, so
			// callers must handle a null result.
			javadoc = JavaCodeUtil.parseJavaDoc(method.getSource());
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return javadoc;
	}
	public IDOMNode getDOMNode() {
		return this.domNode;
	}
	public void setDOMNode(IDOMNode node) {
		// The provider sets this to the page's DOM document right after construction; until then
		// getDOMNode returns null.
		this.domNode = node;
	}

}
