/*
 * Generates page-code Java for a bean picked in a method-invoking JavaBean dialog. In edit mode it
 * first deletes the old bean's getter, setter and field. It then adds imports, a protected field
 * and a getter, and the setter comes last. When a method is selected, it runs an ID-suggestion
 * task and a method-adding task that calls the getter by its created name. If UI generation is
 * requested, it also wires the created action method into the page data model as the submit
 * action.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBActionPageDataNode;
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

	protected MethodInvokingJBData fData;
	/**
	 * Applied to the generated getter and setter only; the field's modifier is fixed to protected
	 * separately.
	 */
	protected String modifier = "public"; //$NON-NLS-1$

	public AddJavaBean2PageCodeTask(MethodInvokingJBData data){
		setData(data);		
	}
	
	public String getDisplayName() {
		return Messages.AddJavaBeanUITask_0;
	}

	public void setData(MethodInvokingJBData data){
		fData = data;
	}
	
	public MethodInvokingJBData getData(){
		return fData;
	}

	public void executeTask(JavaModel model, IProgressMonitor monitor)throws JavaModelException {
		// mon is only used for progress reporting, so a null monitor argument never breaks the
		// worked calls.
		IProgressMonitor mon =(monitor != null)? monitor : new NullProgressMonitor();
		// The worked amounts add up to 50 when every branch runs: 1+8+8+8+12+3+2+8.
		mon.beginTask(Messages.JSFJavaBeanWizard_insert_data,50); 
		// Drops the package, e.g. "a.b.Customer" gives "Customer"; used for the field and getter
		// types.
		String simpleType = Signature.getSimpleName(getData().getPCData().getQualifiedName());
		mon.worked(1);
		// Old members are deleted before the new ones are created so a renamed or retyped bean
		// doesn't leave the previous getter, setter and field behind.
		if (getData().getPCData().isEdit()) {
			executeDeleteMethodCommand(model, monitor);
		}
		executeCreateImportsCommand(model, monitor, simpleType);
		mon.worked(8);
		// The name the command actually used is passed on so the method task's generated code
		// calls the real getter.
		String beanGetterName = executeCreateGetterCommand(model, monitor, simpleType);
		mon.worked(8);		
		if (getData().getSelectedMethod() != null){
			// Runs before the method task because its suggested IDs are handed to that task.
			IDProviderTask idProviderTask = new IDProviderTask();
			idProviderTask.executeTask(model, monitor);
			mon.worked(8);		
			Map suggestedIds = idProviderTask.getSuggestedIds();
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(getData(), beanGetterName, suggestedIds);
			addMethodTask.executeTask(model, monitor);
			mon.worked(12);		
			if (getData().isGenerateUI()){
				// The code-gen root's enclosed node must be a JavaBeanPageDataNode, or this cast
				// fails; it is only used to reach the page data model and its DOM.
				JavaBeanPageDataNode dummyJBPDN = (JavaBeanPageDataNode)getData().getCgModel().getRoot().getEnclosedNode();
				IDOMModel xmlModel = ((PageDataModel)dummyJBPDN.getPageDataModel()).getIDOMModel();
				// The code-behind bean name read from the page document is given to the new action
				// node.
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlModel.getDocument());
				mon.worked(3);
				CBActionPageDataNode actionNode = new CBActionPageDataNode(dummyJBPDN.getPageDataModel(), addMethodTask.getActionMethodCreated(), codeBehindBeanName);
				IJavaBeanMethodPDN methodToInvokePDN = getData().getMethodToInvokePDN();
				((PageDataNode)methodToInvokePDN).addChildWithoutNotification(actionNode);
				//Assign this Action Method as the data's submit button action
				getData().getCgModel().setSubmitButtonAction(actionNode);
				mon.worked(2);
				ICodeGenModel cgModel = getData().getCgModel();
				// With no code-gen nodes yet, the action node becomes the root so generation has a
				// starting node.
				if (cgModel.getCodeGenNodes().size() == 0)
					cgModel.setRoot(new CodeGenNode(actionNode, cgModel));
					
				// Param and result bean instance IDs are aligned with the instance names the
				// method task generated.
				IPageDataNode paramBean = methodToInvokePDN.getParamBean();
				if (paramBean != null)
					((JavaBeanPageDataNode)paramBean).setInstanceID(addMethodTask.getParamBeanInstanceName());				
				
				IPageDataNode resultBean = methodToInvokePDN.getResultBean();
				if (resultBean != null)
					((JavaBeanPageDataNode)resultBean).setInstanceID(addMethodTask.getResultBeanInstanceName());				
			}
		}
		// Unlike the getter, the setter gets the qualified name, which is turned into a resolved
		// type signature.
		executeCreateSetterCommand(model, monitor, getData().getPCData().getQualifiedName());
		mon.worked(8);
	}
	
	/**
	 * Removes members named after the old bean, e.g. oldBeanName "customer" targets getCustomer(),
	 * setCustomer(...) and the field customer.
	 */
	protected void executeDeleteMethodCommand(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		String oldBeanName = getData().getPCData().getOldBeanName();

		DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(oldBeanName)); //$NON-NLS-1$
		deleteCmd.setParameters(new String[] {});
		deleteCmd.setParameterNames(new String[] {});

		deleteCmd.execute(model, monitor);

		deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(oldBeanName)); //$NON-NLS-1$
		String oldBeanClass = getData().getPCData().getOldBeanClass();
		if (oldBeanClass != null) {
			// A nested class name such as "a.Outer$Inner" becomes "a.Outer.Inner", whose simple
			// name is "Inner".
			oldBeanClass = oldBeanClass.replace('$', '.');
		}
		// Matches the setter parameter by an unresolved simple-name signature (false), e.g.
		// "QInner;".
		deleteCmd.setParameters(new String[] {Signature.createTypeSignature(Signature.getSimpleName(oldBeanClass), false)});
		deleteCmd.setParameterNames(new String[] {oldBeanName});

		deleteCmd.execute(model, monitor);

		DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
		deleteFieldCmd.setIdentifier(oldBeanName);		
		deleteFieldCmd.execute(model, monitor);
	}
	
	protected void executeCreateImportsCommand(JavaModel model, IProgressMonitor monitor, String simpleType) throws JavaModelException {
		CreateImportCommand cmd = new CreateImportCommand();
		String fullyQualifiedTypeTrimmed = getData().getPCData().getQualifiedName();
		// Strips every array suffix so the import names the element type, e.g. "a.b.Customer[][]"
		// becomes "a.b.Customer".
		while (fullyQualifiedTypeTrimmed.endsWith("[]")) {
			fullyQualifiedTypeTrimmed = fullyQualifiedTypeTrimmed.substring(0, fullyQualifiedTypeTrimmed.length() - 2);
		}
		cmd.setFullyQualifiedType(fullyQualifiedTypeTrimmed);  
		cmd.execute(model, monitor);

		// create bean field
		CreateFieldCommand fieldCmd = new CreateFieldCommand();
		// The field is typed by its simple name, relying on the import added just above.
		fieldCmd.setFullyQualifiedType(simpleType);
		fieldCmd.setIdentifier(getData().getPCData().getBeanName());
		fieldCmd.setModifier("protected");
		//add dataDoclet
		PageCodeDocletSupport.addDataDoclet(fieldCmd);
		// invoke create field command;
		fieldCmd.execute(model, monitor);

		// Further imports supplied by the data are added one by one; null means none.
		String[] imports = getData().getPCData().getImports();
		if (imports != null) {
			for (int i = 0; i < imports.length; i++) {
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(imports[i]);
				importCmd.execute(model, monitor);
			}
		}		
	}
	
	protected String executeCreateGetterCommand(JavaModel model, IProgressMonitor monitor, String simpleType) throws JavaModelException {
		// create getter method --
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		//add javadoc
		List docletList = getData().getPCData().getDocletList();
		// Javadoc is attached only when the doclet list is non-empty.
		if (docletList != null && docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		//add dataDoclet
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("get"+JavaCodeUtil.capitalizeFirst(getData().getPCData().getBeanName())); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		methodCmd.setParameters(new String[]{});
		methodCmd.setParameterNames(new String[] {});
		methodCmd.setReturnType(simpleType);
		// Imports are not added here because executeCreateImportsCommand has already created them.
		methodCmd.setAddImports(false);
		methodCmd.setContents(getData().getPCData().getGetterContents());
		// invoke method command
		methodCmd.execute(model, monitor);
		// Returns the identifier the command actually created, which executeTask hands to
		// AddJavaBeanMethodTask.
		return methodCmd.getActualIdentifer();
	}
	
	protected void executeCreateSetterCommand(JavaModel model, IProgressMonitor monitor, String fullyQualifiedType) throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		//add javadoc
		List docletList = getData().getPCData().getDocletList();
		if (docletList != null && docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		//add dataDoclet
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		String beanName = getData().getPCData().getBeanName();
		methodCmd.setIdentifier("set"+JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		// The true flag makes a resolved signature, e.g. "a.b.Customer" gives "La.b.Customer;".
		methodCmd.setParameters(new String[]{Signature.createTypeSignature(fullyQualifiedType,true)});
		methodCmd.setParameterNames(new String[] {beanName});
		methodCmd.setReturnType("void"); //$NON-NLS-1$
		methodCmd.setAddImports(false);
		// The body assigns the parameter to the field, e.g. beanName "customer" gives
		// "this.customer = customer;".
		methodCmd.setContents("this."+beanName+" = "+beanName+";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// invoke method command
		methodCmd.execute(model, monitor);		
	}

	public String getModifier() {
		return modifier;
	}

	/**
	 * It must be set before executeTask to affect the generated getter and setter.
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
}
