/*
 * Generates page-code Java members for a bean whose details come from fData.getPCData(). In edit
 * mode it first removes the getter, setter and field stored under the old bean name. It then adds
 * imports, a protected field and a getter. When a method is selected, it also adds the action
 * method and can wire that action into the code-gen model. The setter is added last. executeTask
 * runs these steps in order and reports progress, and the getter identifier it gets back is handed
 * to AddJavaBeanMethodTask.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class AddJavaBean2PageCodeTask extends AbstractJavaModelTask {

	/**
	 * Single source of bean name, type, doclets, imports, getter body and edit state for every
	 * helper below; it is set only by the constructor.
	 */
	protected MethodInvokingJBData fData;
	/**
	 * Access modifier applied to the generated getter and setter; the generated field is created
	 * as protected regardless of this value.
	 */
	protected String modifier = "public"; //$NON-NLS-1$

	
	public AddJavaBean2PageCodeTask(MethodInvokingJBData data){
		this.fData = data;
	}


	/**
	 * Builds a no-argument getter named "get" plus the capitalized bean name (bean "customer"
	 * gives getCustomer) that returns simpleType and uses the supplied getter contents as its
	 * body. It returns the identifier the command reports after execution, which executeTask
	 * passes on to AddJavaBeanMethodTask.
	 */
	protected String executeCreateGetterCommand(JavaModel model,
			IProgressMonitor monitor, String simpleType)
			throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		List docletList = fData.getPCData().getDocletList();
		// Javadoc is attached only for a non-null, non-empty doclet list; otherwise the method
		// carries only the data doclet added below.
		if (docletList != null && docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(fData.getPCData().getBeanName())); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		methodCmd.setParameters(new String[0]);
		methodCmd.setParameterNames(new String[0]);

		methodCmd.setReturnType(simpleType);
		// Imports are not added by this command; executeCreateImportsCommand creates them
		// separately before the getter is built.
		methodCmd.setAddImports(false);
		methodCmd.setContents(fData.getPCData().getGetterContents());

		methodCmd.execute(model, monitor);
		return methodCmd.getActualIdentifer();
	}

	/**
	 * Imports the bean's element type, declares a protected field of simpleType named after the
	 * bean, then imports each extra type name listed in the page-code data.
	 */
	protected void executeCreateImportsCommand(JavaModel model,
			IProgressMonitor monitor, String simpleType)
			throws JavaModelException {
		CreateImportCommand cmd = new CreateImportCommand();
		String fullyQualifiedTypeTrimmed = fData.getPCData().getQualifiedName();
		// An import must name the element type, so every trailing "[]" is stripped; for example
		// "com.x.Item[][]" becomes "com.x.Item".
		while (fullyQualifiedTypeTrimmed.endsWith("[]")) //$NON-NLS-1$		
			fullyQualifiedTypeTrimmed = fullyQualifiedTypeTrimmed.substring(0, fullyQualifiedTypeTrimmed.length() - 2);
		cmd.setFullyQualifiedType(fullyQualifiedTypeTrimmed);
		cmd.execute(model, monitor);

		CreateFieldCommand fieldCmd = new CreateFieldCommand();
		fieldCmd.setFullyQualifiedType(simpleType);
		fieldCmd.setIdentifier(fData.getPCData().getBeanName());
		fieldCmd.setModifier("protected");//$NON-NLS-1$
		PageCodeDocletSupport.addDataDoclet(fieldCmd);

		fieldCmd.execute(model, monitor);
		String[] imports = fData.getPCData().getImports();
		// A null imports array means there is nothing extra to import and is skipped.
		if (imports != null) {
			for (int i = 0; i < imports.length; i++) {
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(imports[i]);
				importCmd.execute(model, monitor);
			}
		}
	}

	
	/**
	 * Builds a void setter named "set" plus the capitalized bean name with one parameter named
	 * after the bean. Its body assigns that parameter to the same-named field, so bean "customer"
	 * yields "this.customer = customer;".
	 */
	protected void executeCreateSetterCommand(JavaModel model,
			IProgressMonitor monitor, String fullyQualifiedType)
			throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		List docletList = fData.getPCData().getDocletList();
		if (docletList != null && docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		
		String beanName = fData.getPCData().getBeanName(); 		
		methodCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		String[] parameters = new String[1];
		// With isResolved true, a qualified name such as "com.x.Item" becomes the resolved
		// signature "Lcom.x.Item;".
		parameters[0] = Signature.createTypeSignature(
				fullyQualifiedType, true);
		methodCmd.setParameters(parameters);

		String[] parameterNames = new String[1];
		parameterNames[0] = beanName;
		methodCmd.setParameterNames(parameterNames);
		methodCmd.setReturnType("void"); //$NON-NLS-1$
		methodCmd.setAddImports(false);
		methodCmd.setContents("this." + beanName + " = " + beanName + ";"); //$NON-NLS-1$
		methodCmd.execute(model, monitor);		
	}	
	
	
	/**
	 * Removes the getter, setter and field generated under the old bean name, so the regenerated
	 * members do not sit beside stale ones.
	 */
	protected void executeDeleteMethodCommand(JavaModel model,
			IProgressMonitor monitor)
			throws JavaModelException {
		String oldBeanName = fData.getPCData().getOldBeanName();
		
		DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(oldBeanName)); //$NON-NLS-1$
		deleteCmd.setParameters(new String[0]);
		deleteCmd.setParameterNames(new String[0]);
		deleteCmd.execute(model, monitor);
		
		deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(oldBeanName)); //$NON-NLS-1$
		String oldBeanClass = fData.getPCData().getOldBeanClass();
		if(oldBeanClass != null){
			// Nested class names use '$'; changing it to '.' lets getSimpleName return the inner
			// name, for example "a.B$C" becomes "a.B.C" and then "C".
			oldBeanClass = oldBeanClass.replace('$', '.');
		}
		// The old setter is matched by an unresolved simple-name signature, such as "QC;" for
		// class C, together with the old bean name as its parameter name.
		deleteCmd.setParameters(new String[] { Signature
				.createTypeSignature(Signature.getSimpleName(oldBeanClass),
						false) });
		deleteCmd.setParameterNames(new String[] { oldBeanName });
		deleteCmd.execute(model, monitor);
		

		DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
		deleteFieldCmd.setIdentifier(oldBeanName);
		deleteFieldCmd.execute(model, monitor);
		
		
	}

	/**
	 * @see com.ibm.etools.webtools.javamodel.api.JavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	
	public void executeTask(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {
		// This fallback monitor is used only for progress reporting here; the helper calls below
		// receive the monitor argument as given.
		IProgressMonitor mon = (monitor != null) ? monitor : new NullProgressMonitor();
		
		// The 50 units are fully consumed only when every branch runs: 1 + 8 + 8 + 8 + 12 + 3 + 2
		// + 8 = 50.
		mon.beginTask(Messages.JSFJavaBeanWizard_insert_data, 50);

		// Turns the qualified type into the name used for the field and getter return type, for
		// example "java.util.List" into "List".
		String simpleType = Signature.getSimpleName(fData.getPCData().getQualifiedName());
		mon.worked(1);		
		// In edit mode the old members are deleted before any new member is created.
		if(fData.getPCData().isEdit()){
			executeDeleteMethodCommand(model,monitor);
		}

		executeCreateImportsCommand(model, monitor, simpleType);
		mon.worked(8);
		
		String beanGetterName = executeCreateGetterCommand(model, monitor, simpleType);
		mon.worked(8);
		
		// The action-method steps run only when a method to invoke was selected.
		if (fData.getSelectedMethod() != null) {
			//idProviderTask will be used to create ID's for the components set into the beans of selected method
			IDProviderTask idProviderTask = new IDProviderTask();
			idProviderTask.executeTask(model, monitor);
			mon.worked(8);
			
			// The IDs suggested by IDProviderTask are passed to AddJavaBeanMethodTask together
			// with the getter's actual name.
			Map suggestedIds = idProviderTask.getSuggestedIds();
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(fData, beanGetterName, suggestedIds);
			addMethodTask.executeTask(model, monitor);
			mon.worked(12);
			
			// The remaining steps attach the generated action method to the code-gen model and the
			// page data tree.
			if (fData.isGenerateUI()) { //Create access the UI code gen
				//create a CBActionPageDataNode and add it to the PageDataNode
				JavaBeanPageDataNode dummyJBPDN = (JavaBeanPageDataNode) fData.getCgModel().getRoot().getEnclosedNode();
				IDOMModel xmlModel = ((PageDataModel) dummyJBPDN.getPageDataModel()).getIDOMModel();
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlModel.getDocument());				
				mon.worked(3);
				
				
				// The action node is built from the method AddJavaBeanMethodTask created and the
				// code-behind bean name read from the page document.
				CBActionPageDataNode actionNode = new CBActionPageDataNode(dummyJBPDN.getPageDataModel(), addMethodTask.getActionMethodCreated(), codeBehindBeanName);
				// The creation of actionNode already sets up its parent and child properly
				IJavaBeanMethodPDN methodToInvokePDN = fData.getMethodToInvokePDN();
				((PageDataNode) methodToInvokePDN).addChildWithoutNotification(actionNode);
				fData.getCgModel().setSubmitButtonAction(actionNode);
				mon.worked(2);
				
				ICodeGenModel cgModel = fData.getCgModel(); 
				// The action node becomes the root only when the code-gen model has no nodes yet;
				// an existing root is kept.
				if (cgModel.getCodeGenNodes().size() == 0) {
					cgModel.setRoot(new CodeGenNode(actionNode, cgModel));
				}
				
				//update the instance id's of the param and result javabeans used
				IPageDataNode paramBean = methodToInvokePDN.getParamBean();
				// Each param or result bean present receives the instance name that
				// AddJavaBeanMethodTask chose for it.
				if (paramBean != null) {				
					((JavaBeanPageDataNode)paramBean).setInstanceID(addMethodTask.getParamBeanInstanceName());
				}
				
				IPageDataNode resultBean = methodToInvokePDN.getResultBean();
				if (resultBean != null) {				
					((JavaBeanPageDataNode)resultBean).setInstanceID(addMethodTask.getResultBeanInstanceName());					
				}
			}
		}
		
		// The setter is created last and receives the full qualified name, not the simple one.
		executeCreateSetterCommand(model, monitor, fData.getPCData().getQualifiedName());		
		mon.worked(8);		
	}

	/**
	 * @see com.ibm.etools.webtools.javamodel.api.JavaModelTask#getDisplayName()
	 */
	
	public String getDisplayName() {
		return Messages.AddJavaBeanUITask_0;
	}
	
	/**
	 * @return Returns the modifier.
	 */
	public String getModifier() {
		return modifier;
	}
	
	/**
	 * @param modifier The modifier to set.
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

}
