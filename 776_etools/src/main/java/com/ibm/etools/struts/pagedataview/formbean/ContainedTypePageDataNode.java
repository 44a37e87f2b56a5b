package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * This is the PageDataNode for Contained Types
 */
public class ContainedTypePageDataNode extends FormBeanPageDataNode {
	private boolean isConfigAction = false;
	
	/**
	 * Fallback type name, used by init only when no persisted type is found.
	 */
	private String parametizedType = null;
	
	/**
	 * Creates a contained type node under the given parent.
	 */
	public ContainedTypePageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent, false);
	}

	/**
	 * Creates a contained type node that falls back to the given type name
	 * when no persisted type is found.
	 */
	public ContainedTypePageDataNode(IPageDataModel model, IPageDataNode parent, String parametizedType) {
		// Only this constructor calls init, so a node built with the two-argument constructor
		// starts without a type until populateChildren runs.
		super(model, parent, false);
		this.parametizedType = parametizedType;
		init();
	}

	
	private class RunTypeDialog implements Runnable{
		private IType result;
		private IType initialValue;
		
		public RunTypeDialog(IType initialValue)
		{
			this.initialValue = initialValue;
		}
		
		public IType getResult()
		{
			return result;
		}
		
		/**
		 * Runs on the UI thread through syncExec. Cancelling keeps the current type, or uses
		 * java.lang.Object when none is set. A JavaModelException leaves the result null.
		 */
		public void run() {
			try {
				IRunnableContext context= new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
				IJavaSearchScope scope= SearchEngine.createJavaSearchScope(new IJavaProject[]{JavaCore.create(getProject())});
				
				SelectionDialog dialog = null;
				
				if(initialValue!=null)
				{
					dialog = JavaUI.createTypeDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), context, scope, 256, false, initialValue.getFullyQualifiedName());
				}
				else
				{
					dialog = JavaUI.createTypeDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), context, scope, 256, false);
				}
				
				dialog.setTitle(ResourceHandler.UI_Choose_ContainedType); 
					
				if(initialValue!=null)
				{
					List<IType> initialTypeSelected = new ArrayList<IType>();
					initialTypeSelected.add(initialValue);
					dialog.setInitialElementSelections(initialTypeSelected);
				}
				if (dialog.open() == Window.OK) {
					Object[] o = dialog.getResult();
					// An OK with an empty selection leaves the result null, so callers must handle
					// null.
					if (o != null && o.length > 0){
						result = (IType)o[0];
					}
				}
				else
				{
					// cancelled: keep the current type, or default to java.lang.Object
					if(getType() == null)
					{
						result = JavaCore.create(getProject()).findType("java.lang.Object");
					}
					else
					{
						result = getType();
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * This method will bring up the selection dialog and ask user to choose the type.
	 */
	private IType bringUpObjectTypeQueryDialog(IType initialValue) {
				
		RunTypeDialog dialog = new RunTypeDialog(initialValue);
		// syncExec blocks until the dialog closes, so the result can be read straight after it.
		PlatformUI.getWorkbench().getDisplay().syncExec(dialog);

		return dialog.getResult();
	}
	
	/**
	 * This will configure a contained type node
	 */
	public void configureContainedTypeNode(){

		// The flag makes populateChildren always show the dialog and rewrite the persisted type;
		// it is reset afterwards so later refreshes do not prompt.
		isConfigAction = true;
		populateChildren();
		isConfigAction = false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.javabean.dto.JBPageDataNodeRuntimeImpl#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		if(adapter.equals(IBindingAttribute.ADAPTER_KEY)){
			return ContainedTypeBindingAttribute.getInstance();
		}
		else if (adapter.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return ContainedTypeNodeViewAdapter.getInstance();
		} 

		return super.getAdapter(adapter);
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedataview.javabean.dto.JBPageDataNodeRuntimeImpl#getBinding()
	 */
	protected IBindingAttribute getBinding(){
		return ContainedTypeBindingAttribute.getInstance();
	}

	/**
	 * Override
	 */
	public ICodeGenModelFactory getCodeGenModelFactory()
	{
		IPageDataNode parent = getParent( );

		// use the parent's factory, except for a component node or when there is no parent
		if( parent != null && !PageDataModelUtil.isComponentNode(this))
		{
			return parent.getCodeGenModelFactory( );
		}
		else
		{
			return super.getCodeGenModelFactory( );
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#hasChildren()
	 */
	public boolean hasChildren() {

		return true;
	}

	/**
	 * This method gets the contained type of this node from the persistence
	 * manager of the enclosing component node, first for the current file and
	 * then without a file, finally falling back to the parameterized type.
	 */
	protected void init() {

        String filename = null;
		IFile file = getPageDataModel().getResource();
		String containsType = null;
		
		// Without a resource file, nothing is looked up and the node stays untyped, even when a
		// parameterized type was given.
		if (file != null)	
		{
			filename = file.getFullPath().toString();
			
			IPageDataNode componentNode = parent;
			
			// Walks up to the enclosing component node. This loop never stops on null, so a
			// component node must exist above this node.
			while(PageDataModelUtil.isComponentNode(componentNode)== false)
			{	
				componentNode = componentNode.getParent();
			}
			
			// Mode 3 reads the persisted contained type, first scoped to this file and then
			// without a file.
			containsType = ((FormBeanPageDataNode)componentNode).getPersistenceManager()
                                .processPersistenceInfo(this, filename,  3);
			
			if (containsType == null)
			{
				//try not passing the file reference
				containsType = ((FormBeanPageDataNode)componentNode).getPersistenceManager()
                                .processPersistenceInfo(this, null,  3);
			}
			
			// fall back to the parameterized type if nothing was found
			if ( containsType == null && parametizedType != null )
				containsType = parametizedType;
		}
			
		if (containsType != null)
		{
			try {
				setType((JavaCore.create(getProject()).findType(containsType)));
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			
			setClassName(containsType);
		}

	}

	/**
	 * populate the node by bring up the dialog and allow contained type can be created. The contained type will be added to the file and model. 
	 */
	protected void populateChildren() {
		
		// get the class name
		IPageDataNode parent = getParent();
		
		IPageDataNode componentNode = parent;
		
		while(PageDataModelUtil.isComponentNode(componentNode)== false)
		{	
			componentNode = componentNode.getParent();
		}
		
		// Skips nested contained type nodes to reach the nearest ordinary ancestor.
		while(parent instanceof ContainedTypePageDataNode)	
		{
			parent = parent.getParent();
		}
		
		IType containedType;
		if(isConfigAction){
			if ( (getType()) == null ){
				containedType = bringUpObjectTypeQueryDialog(null);
			} else
		    	containedType = bringUpObjectTypeQueryDialog((IType)getType());
			
			// Clears the current type before the children are rebuilt from the new choice.
			this.type = null; //just to make sure there is no more extended types.
			
			clearChildren(true);
			
			String qualifiedName = null;
			if (containedType!= null)
			qualifiedName =containedType.getFullyQualifiedName();
			
			((FormBeanPageDataNode)componentNode).getPersistenceManager().processPersistenceInfo(this, qualifiedName, 4);
				
			
		}  //need to add type if UI and no type exists
		else if (getType() == null) {
			containedType = bringUpObjectTypeQueryDialog(null);
			if(containedType != null)
			{
				((FormBeanPageDataNode)componentNode).getPersistenceManager().processPersistenceInfo(this, containedType.getFullyQualifiedName(), 1);
			}
		} else
			containedType = (IType)getType();

		// A null type leaves the node without children and fires no change.
		if (containedType != null) {
			setType(containedType);
			setClassName(containedType.getFullyQualifiedName());
			super.populateChildren();
			
			refresh(this);
		}

	}

	/**
	 * Refresh.
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
		// Any DOM change rebuilds the children. If no type is set, this brings up the dialog
		// again.
		populateChildren();
		return true;
	}

	public void refresh(IPageDataNode cPdn){
		IPageDataNode myCopy = copy();
		
		getPageDataModel().getPageDataNotifier().firePageNodeChanged(myCopy, this);
	}
}
