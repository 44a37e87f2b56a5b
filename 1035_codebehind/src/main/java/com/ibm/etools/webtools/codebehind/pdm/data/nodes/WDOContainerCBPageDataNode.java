/*
 * Represents an SDO container reached through a code-behind bean method in the page data view.
 * populateChildren fills in the children: it opens the code-behind Java model for the method's
 * source file and runs a blocking populate task on it, handing over this node and the SDO name.
 * The stored data type and SDO name then drive the view adapter and the sort order. Together with
 * the children they also set the category, which is cached after it is first worked out.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.CBSDOContainerActionDelegateAdapter;
import com.ibm.etools.webtools.codebehind.pdm.data.binding.BindingAttributeWrapper;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.AllPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDOContainerPageDataViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.Method;

public class WDOContainerCBPageDataNode extends CBJavaBeanPageDataNode {
	
	/**
	 * Binding wrapper that returns empty strings for the reference string, the name and the
	 * relative reference string. Other calls go to the wrapped attribute through
	 * BindingAttributeWrapper.
	 */
	public class TempBindingAttributeWrapper extends BindingAttributeWrapper{

		public TempBindingAttributeWrapper(IBindingAttribute wrappedObject) {
			super(wrappedObject);
		}
		public String getReferenceString(IPageDataNode object) {
			return "";
		}
		public String getName(IPageDataNode object) {
			return "";
		}
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode object) {
			return "";
		}
	}

	
	private IMethod method;
	/**
	 * Data type code passed to the view adapter. The value 2 also selects the later sort position.
	 */
	private short dataType;
	private String sdoName;
	
	public WDOContainerCBPageDataNode(IMethod method, IPageDataModel pageDataModel,
			String codeBehindBeanName, short dataType,JavaDocInfo jdocInfo, String sdoName) {
		super(method, pageDataModel, codeBehindBeanName);
		this.method = method;
		this.dataType = dataType;
		this.sdoName = sdoName;
	}

	protected void populateChildren() {
		// check to see if the java method has been resolved correctly
		if (!isResolvable()){
			return;
		}
		
		IFile file = null;
		
		try {
			file = (IFile)method.getCompilationUnit().getCorrespondingResource();
		} catch (JavaModelException e) {
			// On failure the file stays null, so no model is opened and the node gets no children.
			e.printStackTrace();
		}
		
		if (file != null){
			// Drops the project segment so the model is keyed by a project-relative path, e.g.
			// /MyProject/src/pagecode/Page.java becomes /src/pagecode/Page.java.
			IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
			JavaModel model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), path);
			try{
				CBWDONodePopulateTask task = new CBWDONodePopulateTask(getPageDataModel(), getCodeBehindMethod(), this,sdoName);
				model.runBlockingJavaTask(task, null, null);
			}
			finally {
				// Done in finally so the model obtained from JavaModelManager is released even
				// when the task throws.
				model.release();
			}
		}

	}
	
	
	protected void addDefaultFilters(JavaBeanPageDataNode pdNode) {
		super.addDefaultFilters(pdNode);
		// Added after the inherited defaults, so the child bean node also gets an
		// AllPropertiesFilter.
		pdNode.addFilter(new AllPropertiesFilter());
	};
	
	public void addJavaBeanMethod(Method method){
		super.addJavaBeanMethod(method);
	}
	
	public Object getAdapter(Class key){
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			// The first test is to ensure that we do not get a null pointer exceptoin when we check to make sure the
			// reutned java bean name is not null and we get a null pointer exception becasue of we created an
			// ellipse for that node. Therefore we return the unresolvable node so we can create the proper icon.
			
			if ((getJavaBeanNode() == null) && !isResolvable()){
				return new CBUnresolvableNodeViewAdapter();
			}
			return new SDOContainerPageDataViewAdapter(dataType, sdoName);
		}
		else if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			// The inherited binding attribute is wrapped, so references built from this node come
			// out as empty strings.
			IBindingAttribute o = (IBindingAttribute)super.getAdapter(key);
			return new TempBindingAttributeWrapper(o);
		}else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new CBSDOContainerActionDelegateAdapter();
		}
		
		return super.getAdapter(key);
	}
	

	public int getSortOrder() {
		int order = 20;
		
		// collections sort after single data objects
		if (dataType == 2) {
			order = 30;
		}

		return order;
	}
	private String category = null;


	public String getCategory() {
		if(category != null)
		{
			return category;
		}
		// todo: translate
		category = "RelationalRecords"; //$NON-NLS-1$ 
		// The first child that is an ISDOPageDataNode supplies the category; with no such child
		// the default stays. If that child returns null, the cache stays empty and the next call
		// scans again.
		java.util.List children = getChildren();
		IPageDataNode child = null;
		for(int i =0; i < children.size(); i++)
		{
			child = (IPageDataNode)children.get(i);
			if(child instanceof ISDOPageDataNode)
			{
				category = child.getCategory();
				break;
			}
		}

		return category;
	}
}
