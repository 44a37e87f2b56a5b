package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.tasks.AbstractPageCodeTask;
import com.ibm.etools.jsf.pagecode.jsf.support.ParamBeanGenInfo;
import com.ibm.etools.jsf.pagecode.jsf.support.ResultBeanGenInfo;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.javamodel.commands.PrepareTypeCommandEx;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.Method;

public class AddJavaBeanMethod2PageCodeTask extends
		AbstractPageCodeTask {
	
	public AddJavaBeanMethod2PageCodeTask(MethodInvokingJBData jbData,
			String beanGetterName, Map suggestedIds) {
		
		fMethod = jbData.getSelectedMethod();
		fBeanName = jbData.getPCData().getBeanName();
		fBeanClassName = jbData.getPCData().getQualifiedName();
		
		fBeanGetterName = beanGetterName;
		fGetterMethodContents = jbData.getPCData().getGetterContents();
		fSuggestedIds = suggestedIds;
	}
	

	/**
	 * Performs the logic to generate the parameter bean object for the bean method.
	 * This method is responsible for the generation of the param. bean class and 
	 * the parameter bean property holder(field), getter method for this field
	 *
	 * @param beanPath  java package path for the bean classes
	 * @param model  JavaModel object to create the Java commands on
	 * @param monitor  report status here to the UI
	 */
	protected void processParamBeanGeneration(String beanPath, JavaModel model, IProgressMonitor monitor){
		
		if (fParamBeanGenInfo.isRequired()){
			
			// Generate the param bean class if a class with the same name does not exist
			if (fParamBeanGenInfo.isClassGenerationRequired(beanPath, model)){
				PrepareTypeCommandEx cmd = (PrepareTypeCommandEx) 
						getCreateParamClassCommand(fParamBeanGenInfo.getClassName(),
								model,
								beanPath,
								fParamBeanGenInfo.getParamNames(),
								fParamBeanGenInfo.getParamTypes(),
								fParamBeanGenInfo.getRequiredImports());
				
				// Each generation step catches its own JavaModelException and goes on, so a failed
				// class does not stop the field and getter from being generated.
				try{
					cmd.setProject(model.getProject());
					cmd.execute(model, monitor);
				}catch(JavaModelException je){
					je.printStackTrace();
				}
			}
			
			// Generate the backing bean field for the ParamBean object
			JavaCommand paramBeanFieldCmd = 
					getCreateBeanFieldCommand(
							fParamBeanGenInfo.getInstanceName(),
							fParamBeanGenInfo.getClassName());
			try{
				paramBeanFieldCmd.execute(model, monitor);
			}catch(JavaModelException je){
				je.printStackTrace();
			}
			
			// Generate the property getter for the param Bean
			String paramBeanId = (String) fSuggestedIds.get("paramBean");
			
			/*
			 * adds the paramBean javadoc tag to the getter of the
			 * paramBean property
			 */
			JavaDocInfo paramBeanJdInfo = new JavaDocInfo();
			paramBeanJdInfo.addJavaDocElement("paramBean", 
					new StringBuffer("id=").append(paramBeanId).toString());
			fParamBeanInstanceName = fParamBeanGenInfo.getInstanceName();
			JavaCommand beanGetterCmd = 
					getCreateBeanGetterCommand(
							fParamBeanInstanceName,
							fParamBeanGenInfo.getClassName(),
							true, paramBeanJdInfo);
			
			try{
				beanGetterCmd.execute(model, monitor);
			}catch(JavaModelException je){
				je.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Performs the logic to generate the result bean object for the bean method.
	 * This method only creates a property holder(field) and getter method for the
	 * result bean object
	 *
	 * @param model  JavaModel object to create the Java commands on
	 * @param monitor  report status here to the UI
	 */
	protected void processResultBeanGeneration(JavaModel model, IProgressMonitor monitor){
		
		if (fResultBeanGenInfo.isRequired()){		
			JavaCommand resultBeanFieldCmd = 
					getCreateBeanFieldCommand(
							fResultBeanGenInfo.getInstanceName(),
							fResultBeanGenInfo.getInstanceClass());
			try{
				resultBeanFieldCmd.execute(model, monitor);
			}catch(JavaModelException je){
				je.printStackTrace();
			}
			
			//  Generate the getter for the ResultBean property affordance
			
			// a) adds javadoc for the property
			JavaDocInfo resultBeanJdInfo = new JavaDocInfo();
			String resultBeanId = (String) fSuggestedIds.get("resultBean");
			resultBeanJdInfo.addJavaDocElement("resultBean", 
					new StringBuffer("id=").append(resultBeanId).toString());
			fResultBeanInstanceName = fResultBeanGenInfo.getInstanceName();
			JavaCommand resultBeanGetterCmd = 
					getCreateBeanGetterCommand(
							fResultBeanInstanceName,
							fResultBeanGenInfo.getInstanceClass(),
							false, resultBeanJdInfo);	
			try{
				resultBeanGetterCmd.execute(model, monitor);
				// The result type import is added only after the getter command succeeded, since
				// both sit in one try block.
				if (fResultBeanGenInfo.getRequiredImport() != null){
					CreateImportCommand importCmd = new CreateImportCommand();
					importCmd.setFullyQualifiedType(fResultBeanGenInfo.getRequiredImport());
					importCmd.execute(model, monitor);
				}
			}catch(JavaModelException je){
				je.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Performs the logic to create the action method on the backing bean that 
	 * the JSF CODE field's action attribute will invoke 
	 * 
	 * @param model  JavaModel object
	 * @param monitor  report status here to the UI
	 */
	protected void processActionGeneration(JavaModel model, IProgressMonitor monitor){
		CreateMethodCommand javaBeanMethodActionCmd = getUpdateJavaBeanMethodActionCommand();
		// Force is set off here, overriding the true set inside
		// getUpdateJavaBeanMethodActionCommand.
		javaBeanMethodActionCmd.setForce(false);
		try{			
			javaBeanMethodActionCmd.execute(model, monitor);
			// Stays null if the command fails, since the exception is only printed.
			fActionMethodCreated = javaBeanMethodActionCmd.getCreatedMethod();
		}catch(JavaModelException je){
			je.printStackTrace();
		}
	}
	
	/**
	 * Intentionally empty; this task registers no listeners.
	 */
	protected void addPageDataChangeListeners(){}
	
	public void executeTask(final JavaModel model, IProgressMonitor monitor) throws
	JavaModelException {
		
		/*
		 * Initialize all helpers that generate Java commands or 
		 * extract information about the Java method
		 */
		String beanPath = new StringBuffer(String.valueOf(CodeBehindPreferences.getCodebehindPackagePrefix(model.getProject()))).append(".").toString();
		// These helpers must be built before the process steps, which read them, and fActionName
		// must be set before processActionGeneration, which uses it as the method identifier.
		fParamBeanGenInfo = new ParamBeanGenInfo(fBeanName, beanPath, fMethod, model);
		fResultBeanGenInfo = new ResultBeanGenInfo(fBeanName, fMethod, model);		
		fActionName = 
			new StringBuffer(String.valueOf(fBeanName)).append(JavaCodeUtil.capitalizeFirst(fMethod.getName())).append("Action").toString(); 
		// The name is built in two passes: bean name plus capitalised method name plus "Action",
		// then "do" is put in front, so bean "cust" with method "find" gives "doCustFindAction".
		fActionName = new StringBuffer("do").append(JavaCodeUtil.capitalizeFirst(fActionName)).toString();
		
		/* start processing the generation of ...*/
	
		// ... the parameter bean object
		processParamBeanGeneration(beanPath, model, monitor);
		
		// ... the result bean object
		processResultBeanGeneration(model, monitor);
		
		// ... the JSF CODE's action attribute's invoker method	
		processActionGeneration(model, monitor);
		
		/*
		 * make the necessary imports
		 */	
		try{
			// Imports are added after all members are generated; one failing import stops the rest
			// of the list.
			Iterator importItr = getImportList().iterator();
			while(importItr.hasNext()){
				String animport = (String)importItr.next();
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(animport);
				importCmd.execute(model, monitor);
				}
		}catch(JavaModelException je){
			je.printStackTrace();
		}
		
		/*
		 * generate the method's current javadoc with the methodEntry element
		 * and check if any of the other elements exist and if so use them 
		 * appropriately in the doclet
		 */
		String methodID = fMethod.getMethodElementSignature();
		
		// Doclet values are joined with "/" and action always comes last with no trailing slash,
		// e.g. "id=sig/paramBean=p1/resultBean=r1/action=a1"; the param and result parts appear
		// only when those beans are required.
		String docletComment = 
			new StringBuffer("id=").append(methodID).append("/").toString(); 
		if (fParamBeanGenInfo.isRequired()){			
			docletComment = docletComment.concat(
					new StringBuffer("paramBean=").append((String)fSuggestedIds.get("paramBean"))
					.append("/").toString());
		}
		if (fResultBeanGenInfo.isRequired()){
			docletComment = docletComment.concat(
					new StringBuffer("resultBean=").append((String)fSuggestedIds.get("resultBean"))
					.append("/").toString());
		}
		docletComment = docletComment.concat(
				new StringBuffer("action=").append((String)fSuggestedIds.get("action")).toString());
		
		/* 
		 * get the field getter method created to return the java bean object 
		 * and set its returnType to this java beans type and all
		 * its contents to point to the newly created javaBean object
		 * 
		 */
		try{
			ReadMethodCommand readMethodCmd = new ReadMethodCommand();
			readMethodCmd.setIdentifier(fBeanGetterName);
			readMethodCmd.execute(model, monitor);
			
			JavaDocInfo javadocUpdate = readMethodCmd.getJavadoc();
			
			UpdateMethodCommand updateMethod = new UpdateMethodCommand();
			updateMethod.setIdentifier(fBeanGetterName);
			updateMethod.setModifier("public"); //$NON-NLS-1$
			updateMethod.setParameters(new String[0]);
			updateMethod.setParameterNames(new String[0]);
			updateMethod.setReturnType(fBeanClassName);
			// Force is on here so the existing getter is overwritten, unlike the action method,
			// which is created with force off.
			updateMethod.setForce(true);
			
			// add the method entry doclet with its javadoc info if any
			javadocUpdate.addJavaDocElement("methodEntry", docletComment);
			PageCodeDocletSupport.addDataDoclet(updateMethod);
			updateMethod.setJavadoc(javadocUpdate);
			
			// When no getter body was supplied, a lazy getter is synthesised, e.g. for bean "cust"
			// of type "a.Cust": if (cust == null){ cust = new a.Cust(); } return cust;
			if (fGetterMethodContents == null){
				StringBuffer buf = new StringBuffer();
				buf.append(new StringBuffer("if (").append(fBeanName).append(" == null){\n").toString());
				buf.append(new StringBuffer(String.valueOf(fBeanName)).append(" = new ").append(fBeanClassName).append("();\n").toString());
				buf.append("}");
				buf.append(new StringBuffer("return ").append(fBeanName).append(";").toString());
				fGetterMethodContents = buf.toString();
			}
			
			// set the update method's contents 
			String contents = readMethodCmd.getContents();
			// An existing getter body is kept; only a null, empty or "READ ERROR!!" read falls
			// back to the lazily creating body built above.
			updateMethod.setContents(
					contents == null || 
					contents.equals("") || 
					contents.equals("READ ERROR!!") ? fGetterMethodContents: contents);
			
			// finally execute the update method command
			updateMethod.execute(model, monitor);
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	protected CreateMethodCommand getUpdateJavaBeanMethodActionCommand(){
		
		String actionId = (String)fSuggestedIds.get("action");
		String paramBeanGetter =
			new StringBuffer("get").append(JavaCodeUtil.capitalizeFirst(fParamBeanGenInfo.getInstanceName())).toString();
		String paramNames[] = fParamBeanGenInfo.getParamNames();
		
		// build out the parameter list for this method
		String params[] = new String[paramNames.length];
		// Each argument reads a property from the param bean, e.g. "getParamBean().getCustId()"
		// for param "custId" and instance "paramBean".
		for (int i=0; i<paramNames.length; i++){
			String paramGetter =
				new StringBuffer("get").append(JavaCodeUtil.capitalizeFirst(paramNames[i])).toString();
			params[i] =
				new StringBuffer(String.valueOf(paramBeanGetter)).append("().").append(paramGetter).append("()").toString();
		}
		
		/* build the commentary javadoc on the method*/
		JavaDocInfo javadoc = new JavaDocInfo();
		javadoc.addJavaDocElement("action", //$NON-NLS-1$
				new StringBuffer("id=").append(actionId).toString());
		
		CreateMethodCommand cmd = new CreateMethodCommand();
		cmd.setIdentifier(fActionName);
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[0]);
		cmd.setParameterNames(new String[0]);
		cmd.setReturnType("String");
		cmd.setForce(true);
		cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);

		StringBuffer buf = new StringBuffer();
		buf.append("try {");
		
		/*
		 * build the method with a 'result' i.e. return type or just the 
		 * method call itself
		 */
		if (!fMethod.isVoid()){
			buf.append(new StringBuffer(String.valueOf(fResultBeanGenInfo.getInstanceName()))
					.append(" = ").append(fBeanGetterName).append("()").
					append(".").append(fMethod.getName()).append("(").toString());
		}
		else{
			buf.append(new StringBuffer(String.valueOf(fBeanGetterName)).append("()").
					append(".").append(fMethod.getName()).append("(").toString());
		}
		
		/* add the arguments */
		for (int i=0; i<params.length; i++){
			buf.append(params[i]);
			if ( i < params.length-1)
				buf.append(",");
		}
		buf.append(");");
		
		// catch any throwable and log it
		buf.append(new StringBuffer("} catch (").append(fException).append(" e) {  \t").
				append("logException(e); }").toString());
		buf.append("return null;");
		cmd.setContents(buf.toString());
		return cmd;
	}
	 
	public String getDisplayName() {
		return Messages.AddJavaBeanMethodTask_11;
	}
	
	/**
	 * indicate which action method was actually created
	 * @return IMethod, the created action method
	 */
	public IMethod getActionMethodCreated(){ return fActionMethodCreated;}
	
	/**
	 * allow this task to expose the affordance it gave to the backing bean
	 */
	public String getResultBeanInstanceName(){
		return fResultBeanInstanceName;
	}
	public String getParamBeanInstanceName(){
		return fParamBeanInstanceName;
	}

	/**
	 * @return Returns the fImportList.
	 */
	protected List getImportList() {
		if(fImportList==null)
			fImportList = new ArrayList();
		return fImportList;
	}
	/**
	 * @param importList The fImportList to set.
	 */
	protected void setImportList(List importList) {
		fImportList = importList;
	}
	protected IMethod 							fActionMethodCreated;
	
	protected String 							fActionName;
	protected String 							fParamBeanInstanceName;
	protected String 							fResultBeanInstanceName;
	protected String 							fException = "Throwable";
	protected Method                            fMethod;
	protected String                            fBeanName;
	protected String                            fBeanClassName;
	protected String                            fBeanGetterName;
	protected String							fGetterMethodContents;
	
	private Map									fSuggestedIds;
	protected ParamBeanGenInfo                  fParamBeanGenInfo;
	protected ResultBeanGenInfo                 fResultBeanGenInfo;
	private List                                fImportList;
}
