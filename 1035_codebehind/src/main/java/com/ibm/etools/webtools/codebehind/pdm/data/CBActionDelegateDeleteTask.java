package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBParamBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBResultBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.UpdateMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.PlatformUI;

/**
 * Task to delete a node and its children from its code behind model as well as any references to the bean.
 */
public class CBActionDelegateDeleteTask extends AbstractJavaModelTask {
	/**
	 * node must be a PageDataNode, since the constructor casts to it. The two lists are created
	 * lazily and stay null until something is added.
	 */
	IMethod method;
	IFile file;
	PageDataNode node;
	List additionalMethodsToDelete;
	List additionalFieldsToDelete;
	
	/**
	 * Nothing is actually deleted & executed until executeTask() is called.
	 * @param method method to be deleted
	 * @param node the associated data node
	 * @param file the file containing the code behind code
	 */
	public CBActionDelegateDeleteTask(IMethod method, IPageDataNode node, IFile file) {
		this.method = method;
		this.file = file;
		// Fails with ClassCastException for any IPageDataNode that is not a PageDataNode.
		this.node = (PageDataNode)node;
	}
	
	/**
	 * Any fields in the code behind bean model to be deleted upon executeTask()
	 * @param field name of java field
	 */
	public void addFieldToDelete(String field) {
		if(additionalFieldsToDelete == null)
			additionalFieldsToDelete = new ArrayList();
		
		additionalFieldsToDelete.add(field);
	}
	
	/**
	 * Any methods to be deleted upon executeTask()
	 * NOTE: parameters should be fully-qualified.
	 * @param method name of java method
	 * @param parameters parameters as should be interpreted by Signature class (e.g., java.lang.String => Ljava.lang.String;)
	 * @param areResolved resolved info as should be interpreted by Signature class
	 */
	public void addMethodToDelete(String method, String[]parameters, boolean[] areResolved) {
		MethodData data = new MethodData();
		data.name = method;
		
		data.setParameters(parameters, areResolved);
		
		if(additionalMethodsToDelete == null)
			additionalMethodsToDelete = new ArrayList();
		
		additionalMethodsToDelete.add(data);
	}
	
	/**
	 * Deletes the param bean, result bean and action method, with their supporting fields, for the given node.
	 * 
	 * @param methodNode the node that should be prepared to delete
	 * @param model the java source model to work on
	 * @param monitor progress 
	 */
	private void cleanupMethodArtifacts(IJavaBeanMethodPDN methodNode, JavaModel model, IProgressMonitor monitor) {
		try{

			// Every stage deletes the getter first and then the backing field. The field name is
			// derived from the getter, so a getter "getFooBean" gives the field "fooBean".
			CBParamBeanPageDataNode paramBean = (CBParamBeanPageDataNode)methodNode.getParamBean();
			if (paramBean != null) {
				String paramBeanGetterName = paramBean.getCodeBehindMethod().getElementName();
				// remove the under-the-hood stuff for parameter list if it exists.
				DeleteMethodCommand delParamBeanMethodCmd = new DeleteMethodCommand();
				delParamBeanMethodCmd.setIdentifier(paramBeanGetterName);
				delParamBeanMethodCmd.execute(model, monitor);
				monitor.worked(1);
				String paramPropName = JavaTypeUtil.getPropertyName(paramBeanGetterName);
				paramPropName = JavaTypeUtil.decapitalizePropertyName(paramPropName);
				DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
				deleteFieldCmd.setIdentifier(paramPropName);
				deleteFieldCmd.execute(model, monitor);
				monitor.worked(1);
			}
			
			CBResultBeanPageDataNode resultBean = (CBResultBeanPageDataNode)methodNode.getResultBean();
			if (resultBean != null) {
				String resultBeanGetterName = resultBean.getCodeBehindMethod().getElementName();
				// Remove the under-the-hood stuff associated with the result list if it exists
				DeleteMethodCommand delResultBeanMethodCmd = new DeleteMethodCommand();
				delResultBeanMethodCmd.setIdentifier(resultBeanGetterName);
				delResultBeanMethodCmd.execute(model, monitor);
				monitor.worked(1);
				String resultPropName = JavaTypeUtil.getPropertyName(resultBeanGetterName);
				resultPropName = JavaTypeUtil.decapitalizePropertyName(resultPropName);
				DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
				deleteFieldCmd.setIdentifier(resultPropName);
				deleteFieldCmd.execute(model, monitor);
				monitor.worked(1);
			}
			
			
			// The action node is assumed to be present. A null action node throws
			// NullPointerException, which the catch below does not handle.
			CBActionPageDataNode action = (CBActionPageDataNode)methodNode.getActionNode();
			String actionName = action.getCodeBehindMethod().getElementName();
			DeleteMethodCommand delParamBeanMethodCmd = new DeleteMethodCommand();
			delParamBeanMethodCmd.setIdentifier(actionName);
			delParamBeanMethodCmd.execute(model, monitor);
			monitor.worked(1);
		}
		catch(JavaModelException jme) {
			jme.printStackTrace();
		}
	}
	
	
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		// The base 3 counts the fixed steps. cleanupMethodArtifacts can report up to 5 more, so
		// the monitor may exceed its total.
		int totalWork = 3 + (additionalFieldsToDelete == null ? 0 : additionalFieldsToDelete.size()) + (additionalMethodsToDelete == null ? 0 : additionalMethodsToDelete.size());
		monitor.beginTask(Messages.DeletingReferences_0, totalWork);

		// In the method-node branch only the artifacts and the doclet are removed. monitor.done()
		// is never called on this path.
		if (node instanceof IJavaBeanMethodPDN) {
			cleanupMethodArtifacts((IJavaBeanMethodPDN) node, model, monitor);
			// clean-up doclet details
			removeMethodDoclet(model, monitor);
		}
		else {

			String methodName = method.getElementName();
			if (methodName.startsWith("get")) { //$NON-NLS-1$
	
				ReadMethodCommand readCmd = new ReadMethodCommand();
				readCmd.setIdentifier(methodName);
				readCmd.setParameterNames(method.getParameterNames());
				readCmd.setParameters(method.getParameterTypes());
				readCmd.execute(model, monitor);
				
				boolean bAutoGen = false;
				String identifier = null;
				String beanSignature = null;
				
				
				JavaDocInfo jDocInfo = readCmd.getJavadoc();
				// Only a getter with doclets counts as generated. Only generated getters get their
				// matching setter removed and are checked for a managed-bean tag.
				if ((jDocInfo != null) && (jDocInfo.getDocletList() != null)) {
					// Strips "get" and lowercases the first character, so "getFooBean" gives the
					// identifier "fooBean" and the setter "setFooBean".
					identifier = JavaCodeUtil.lowercaseFirst(methodName.substring(3, methodName.length()));
				
					String beanClass =
						((IBindingAttribute) node.getAdapter(IBindingAttribute.class)).getRuntimeType(node);
				
					// Nested class names use '$'. They are converted to dots so that only the
					// simple name is kept for an unresolved signature.
					beanClass = beanClass.replace('$','.');
					beanSignature = Signature.createTypeSignature(Signature.getSimpleName(beanClass), false);
					
					if(identifier != null && beanSignature != null) {
						bAutoGen = true;
				
						if (jDocInfo.getCommentForTag("managed-bean") != null  //$NON-NLS-1$
							&& jDocInfo.getCommentForTag("managed-bean").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
						{
							// Runs on the UI thread and blocks until the user answers, because
							// this task may be running off the UI thread.
							PlatformUI.getWorkbench().getDisplay().syncExec( new ConfirmRemovalOfFacesConfigEntryDialog(methodName));							
						}						
					}
				}
				
				
				if (bAutoGen) {
					DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
					delMethodCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(identifier)); //$NON-NLS-1$
					delMethodCmd.setParameters(new String[] {beanSignature});
					delMethodCmd.setParameterNames(new String[] {identifier});
					delMethodCmd.execute(model, monitor);			
					monitor.worked(1);
				}
				
				
			}
			// clean up the method children of a java bean node
			if (node instanceof JavaBeanPageDataNode) {
				JavaBeanPageDataNode jbNode = (JavaBeanPageDataNode) node;
				if (monitor != null) {
					monitor.subTask("");
				}
				List methodChildren = jbNode.getMethodChildren();
				if (methodChildren != null && !methodChildren.isEmpty()) {
					// The artifacts of each child method are removed before the bean getter is
					// deleted.
					for (int i = 0; i < methodChildren.size(); i++) {
						IJavaBeanMethodPDN methodNode = (IJavaBeanMethodPDN) methodChildren.get(i);
						cleanupMethodArtifacts(methodNode, model, monitor);
					}
				}
			}	
			
			
			DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
			delMethodCmd.setIdentifier(methodName);
			delMethodCmd.execute(model, monitor);
			monitor.worked(1);
			String propName = JavaTypeUtil.getPropertyName(method.getElementName());
			propName = JavaTypeUtil.decapitalizePropertyName(propName);
			DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
			deleteFieldCmd.setIdentifier(propName);
			deleteFieldCmd.execute(model, monitor);
			monitor.worked(1);
			
			if(additionalFieldsToDelete != null) {
				/* Delete each additional field requested.
				 */
				Iterator iter = additionalFieldsToDelete.iterator();
				while(iter.hasNext()) {
					String field = (String)iter.next();
					deleteFieldCmd = new DeleteFieldCommand();
					deleteFieldCmd.setIdentifier(field);
					deleteFieldCmd.execute(model, monitor);
					monitor.worked(1);
				}
			}
			
			if(additionalMethodsToDelete != null) {
				/* Delete each additional method requested.
				 */
				Iterator iter = additionalMethodsToDelete.iterator();
				while(iter.hasNext()) {
					MethodData data = (MethodData)iter.next();
					delMethodCmd = new DeleteMethodCommand();
					delMethodCmd.setIdentifier(data.name);
					delMethodCmd.setParameters(data.paramSignatures);
					delMethodCmd.execute(model, monitor);
					monitor.worked(1);
					
				}
			}
			
			// Marks the page model dirty so the user sees that the page must be saved after the
			// references are removed.
			if(node.getPageDataModel() instanceof PageDataModel) {
				((PageDataModel)node.getPageDataModel()).getIDOMModel().setDirtyState(true);
			}
			monitor.done();
		}
	}

	public String getDisplayName() {
		return Messages.CBActionDelegateDeleteTask_0;
	}
	
	
	/**
	 * Scheduling rule for this task is a rule or'd from the parents children rule and the super's scheduling rule
	 */
  public ISchedulingRule getSchedulingRule()
  {
    MultiRule rule = null;
    // Combines the node's children rule with the model's rule, so no other job can change those
    // children while the delete runs.
    rule = new MultiRule(new ISchedulingRule[]{node.getChildrenRule(), super.getSchedulingRule()});
    return rule;
  }
	
	static class MethodData {
		String name = null;
		String[] paramSignatures = null;
		
		void setParameters(String[] parameters, boolean[] areResolved)
		{
			// if invalid combination passed in, return without setting
			if (parameters == null || areResolved == null || parameters.length != areResolved.length)
				return;

			this.paramSignatures = new String[parameters.length];

			for (int i = 0; i < parameters.length; i++) {
				
				// Only simple names are kept. For example, "java.lang.String" unresolved becomes
				// "QString;".
				paramSignatures[i] = Signature.createTypeSignature(Signature
						.getSimpleName(parameters[i]), areResolved[i]);
			}

		}
	}

	/**
	 * Remove the left over methodEntry doclets from getMethod 
	 * @param model 
	 * @param monitor 
	 * @throws JavaModelException 
	 * 
	 */
	private void removeMethodDoclet(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {

		String beanGetterName = this.method.getElementName();
		String beanGetterReturnType = this.method.getReturnType();
		// node must be an IJavaBeanMethodPDN here. Only the method-node branch of executeTask
		// calls this.
		String methodToBeDeletedSignature = ((IJavaBeanMethodPDN)node).getMethodSignature();
		ReadMethodCommand readCmd = new ReadMethodCommand();
		readCmd.setIdentifier(beanGetterName);
		readCmd.setParameterNames(this.method.getParameterNames());
		readCmd.setParameters(this.method.getParameterTypes());
		readCmd.execute(model, monitor);

		JavaDocInfo jDocInfo = readCmd.getJavadoc();
		if ((jDocInfo != null) && (jDocInfo.getDocletList() != null)) {
			List methodDocletList = jDocInfo.getCommentsForTag("methodEntry"); //$NON-NLS-1$
			for (int i =0; i < methodDocletList.size(); i++) {
				String tag = (String)methodDocletList.get(i);
				// Every methodEntry doclet whose text contains the signature of the deleted method
				// is removed. Removing entries while indexing the same list can skip an entry only
				// if the removal also changes that list.
				if (tag.indexOf(methodToBeDeletedSignature) != -1) {
					jDocInfo.removeJavaDocElement("methodEntry", tag);
				}
			}
		}
		String contents = readCmd.getContents();
		UpdateMethodCommand updateMethod = new UpdateMethodCommand();
		updateMethod.setIdentifier(beanGetterName);
		// Rewrites the getter as public with no parameters. Its body is kept and only the trimmed
		// javadoc changes. Force applies the update even though the signature is unchanged.
		updateMethod.setModifier("public");
		updateMethod.setParameters(new String[]{});
		updateMethod.setParameterNames(new String[] {});
		updateMethod.setReturnType(Signature.toString(beanGetterReturnType));
		updateMethod.setForce(true);
		updateMethod.setJavadoc(jDocInfo);
		updateMethod.setContents(contents);
		updateMethod.execute(model, monitor);
	}
	
	/**
	 * Following getMethod deletion this inner class renders the dialog confirming 
	 * removal of corresponding JSF bean
	 */
	private class ConfirmRemovalOfFacesConfigEntryDialog implements Runnable {

		private String methodName;

		public ConfirmRemovalOfFacesConfigEntryDialog(String methodName) {
			this.methodName = methodName;
		}

		public void run() {

			// The faces-config entry is removed only when openQuestion returns false.
			if (!MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
					Messages.ConfirmRemovalOfManagedBean_0,
					Messages.ConfirmRemovalOfManagedBean_1))
			{
			
				if (JsfProjectUtil.isJsfProject(CBActionDelegateDeleteTask.this.file.getProject()))
				{ // This is a JSF project, so we can remove the faces configuration entry
					FacesConfigArtifactEdit edit = null;
					try
					{
						edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(CBActionDelegateDeleteTask.this.file);
						if (edit != null && edit.getFacesConfig() != null) {
							EList managedBeans = edit.getFacesConfig().getManagedBean();
							for (int i = 0; i < managedBeans.size(); i++) {
								ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
								String sName = (managedBean.getManagedBeanName() != null)? managedBean.getManagedBeanName().getTextContent() : null;
								// A managed bean matches when "get" plus its capitalized name
								// equals the deleted getter. For example, bean "fooBean" matches
								// "getFooBean".
								if (this.methodName.equals(
										"get" + JavaCodeUtil.capitalizeFirst(sName))) //$NON-NLS-1$
								{
									// Removing inside the index loop shifts later entries down, so
									// the entry right after a match is not checked.
									managedBeans.remove(managedBean);
								}
							}
							// Save changes to the DOM to disk
							edit.save(new NullProgressMonitor());
						}
						if (edit != null)
							edit.save(null);
					} finally
					{
						// The artifact edit is always disposed, even when saving throws.
						if (edit != null)
							edit.dispose();
					}
				}				
			}	
		}		
	}
}
