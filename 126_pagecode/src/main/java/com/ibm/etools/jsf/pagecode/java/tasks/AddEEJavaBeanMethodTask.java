/*
 * Generates the page code that lets a page invoke one Java bean method: an optional parameter
 * bean, an optional result bean, a do…Action method that calls the bean method, queued imports,
 * and a methodEntry doclet on the bean's existing getter. executeTask runs these steps in that
 * order. The two gen-info objects and fActionName are built first and are read by the later steps.
 * fSuggestedIds supplies ids under the keys paramBean, resultBean and action. Most steps catch and
 * print their own exceptions, so one failure does not stop the steps after it.
 */
package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.jsf.support.ParamBeanEEGenInfo;
import com.ibm.etools.jsf.pagecode.jsf.support.ResultBeanEEGenInfo;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.javamodel.commands.PrepareTypeCommandEx;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.JavaBeanMethodViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class AddEEJavaBeanMethodTask extends AbstractPageCodeTask {

	/**
	 * Created lazily by getImportList; its entries become import declarations near the end of
	 * executeTask.
	 */
	private List fImportList;
	protected IMethod fActionMethodCreated;
	protected IMethod fMethod;
	protected ParamBeanEEGenInfo fParamBeanGenInfo;
	protected ResultBeanEEGenInfo fResultBeanGenInfo;
	protected String fParamBeanInstanceName;
	protected String fResultBeanInstanceName;
	protected String fActionName;
	protected String fBeanName;
	protected String fBeanClassName;
	protected String fBeanGetterName;
	protected String fGetterMethodContents;
	protected Map fSuggestedIds;
	/**
	 * With NOT_SET, the result getter is a plain return and the action adds no scope put. Set
	 * REQUEST or SESSION before executeTask to get scope handling.
	 */
	protected byte fInitializationStyle = INITIALIZE_STYLE_NOT_SET;

	/**
	 * This is the type caught by the generated action's catch clause.
	 */
	protected String fException = "Throwable"; //$NON-NLS-1$ 

	public AddEEJavaBeanMethodTask(IMethod method, String beanName, 
			String beanClassName, String beanGetterName, String getterContents, Map suggestedIds) {
		fMethod = method;
		fBeanName = beanName;
		fBeanClassName = beanClassName;
		fBeanGetterName = beanGetterName;
		fSuggestedIds = suggestedIds;
		fGetterMethodContents = getterContents;
	}

	/**
	 * A non-null exc replaces the caught type, and a non-null excImport is queued for import.
	 */
	public AddEEJavaBeanMethodTask(IMethod method, String beanName, 
			String beanClassName, String beanGetterName, String getterContents, Map suggestedIds, String exc, String excImport) {
		fMethod = method;
		fBeanName = beanName;
		fBeanClassName = beanClassName;
		fBeanGetterName = beanGetterName;
		fGetterMethodContents = getterContents;
		fSuggestedIds = suggestedIds;
		if (exc != null) this.fException = exc;
		if (excImport != null) this.getImportList().add(excImport);
	}
	
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {

		// Determine if a new ParamBean is required
		String beanPath = CodeBehindPreferences.getCodebehindPackagePrefix(model.getProject()) + "."; //$NON-NLS-1$ 
		// Both gen infos decide whether each bean is required. They must exist before the process
		// steps and getCreateActionMethodCommand read them.
		fParamBeanGenInfo = new ParamBeanEEGenInfo(fBeanName, beanPath, fMethod, model);
		
		// Determine if a new ResultBean is required
		fResultBeanGenInfo = new ResultBeanEEGenInfo(fBeanName, fMethod,  model);

		// In the process of creating these beans before the actual generation of the action method could take place,
		// We must come up with the actual method name if one to be generated.
    	fActionName = fBeanName + JavaCodeUtil.capitalizeFirst(fMethod.getElementName()) + "Action"; //$NON-NLS-1$
    	// Example: bean customer and method find give customerFindAction, then
    	// doCustomerFindAction. The name must be set before processActionGeneration builds the
    	// method.
    	fActionName = "do" + JavaCodeUtil.capitalizeFirst(fActionName); //$NON-NLS-1$

		// ParamBean processing
		processParamBeanGeneration(beanPath, model, monitor);

		// ResultBean processing
		processResultBeanGeneration( model, monitor);

		// Action processing
		processActionGeneration( model, monitor);

		// The try wraps the whole loop, so one failing import skips every import after it.
		try {
			Iterator importItr = getImportList().iterator();
			while (importItr.hasNext()) {
				String animport = (String)importItr.next();
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(animport);
				importCmd.execute(model, monitor);
			}
		} catch (JavaModelException je) { 
			je.printStackTrace(); 
		}

		// Add action id to existing java bean getter JavaDoc
		String methodID = JavaBeanMethodViewAdapter.generateMethodId(fMethod);
		// The doclet value is slash-separated: id=<method
		// id>/paramBean=<id>/resultBean=<id>/action=<id>, with each bean part present only when
		// that bean is required. With neither bean required it is id=X/action=Y.
		String docletComment = "id=" + methodID + "/"; //$NON-NLS-1$ //$NON-NLS-2$ 
		
		if(fParamBeanGenInfo.isRequired()){
			docletComment = docletComment.concat("paramBean=" + (String)fSuggestedIds.get("paramBean") + "/"); //$NON-NLS-1$ //$NON-NLS-2$  
		}
		if(fResultBeanGenInfo.isRequired()){
			docletComment = docletComment.concat("resultBean=" + (String)fSuggestedIds.get("resultBean") + "/"); //$NON-NLS-1$ //$NON-NLS-2$  
		}
		
		docletComment = docletComment.concat("action=" + (String)fSuggestedIds.get("action")); //$NON-NLS-1$ //$NON-NLS-2$
		
		try{

			// The existing getter is read first so its javadoc and body can be kept while the
			// methodEntry element is added.
			ReadMethodCommand readMethodCmd = new ReadMethodCommand();
			readMethodCmd.setIdentifier(fBeanGetterName);
			readMethodCmd.execute(model, monitor);
			JavaDocInfo javadocUpdate = readMethodCmd.getJavadoc();
	
			UpdateMethodCommand updateMethod = new UpdateMethodCommand();
			updateMethod.setIdentifier(fBeanGetterName);
				updateMethod.setModifier("public"); //$NON-NLS-1$
				updateMethod.setParameters(new String [] {});
				updateMethod.setParameterNames(new String [] {});
				updateMethod.setReturnType(fBeanClassName);
				updateMethod.setForce(true);
			
			javadocUpdate.addJavaDocElement("methodEntry", docletComment) ; //$NON-NLS-1$
			PageCodeDocletSupport.addDataDoclet(updateMethod);
			updateMethod.setJavadoc(javadocUpdate);

			// This default body creates the bean with its no-arg constructor on first access and
			// returns it.
			if (fGetterMethodContents == null){
				StringBuffer buf = new StringBuffer(64);
				buf.append("if (").append(fBeanName).append(" == null){\n").append(fBeanName).append(" = new ").append(fBeanClassName).append("();\n}\nreturn ").append(fBeanName).append(";");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$
				fGetterMethodContents = buf.toString();
			}
			
			String contents = readMethodCmd.getContents();
			// The read body is kept unless it is null, empty or the text READ ERROR!!; in those
			// cases the default body is used.
			updateMethod.setContents(contents == null || contents.equals("") || contents.equals("READ ERROR!!") ?  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					fGetterMethodContents : contents );
			updateMethod.execute(model, monitor);
		}catch (Exception e){
			e.printStackTrace();
		}
		
		
		
	}
	/**
	 * Runs only when a parameter bean is required. It creates the class in beanPackage when the
	 * gen info asks for one, then a field, then a getter with INITIALIZE_NEW. Each command has its
	 * own try, so a failed class step does not stop the field or getter.
	 */
	protected void processParamBeanGeneration(String beanPackage, JavaModel model, IProgressMonitor monitor) {
		if (fParamBeanGenInfo.isRequired()) {
			// create class
			if(fParamBeanGenInfo.isClassGenerationRequired(beanPackage, model)){
    			PrepareTypeCommandEx cmd = (PrepareTypeCommandEx)getCreateParamClassCommand(fParamBeanGenInfo.getClassName(),  
    					model, beanPackage, 
		    			fParamBeanGenInfo.getParamNames(), fParamBeanGenInfo.getParamTypesFullyQualified(),
		    			fParamBeanGenInfo.getRequiredImports());
    			try {

    				cmd.setProject(model.getProject());
    				cmd.execute(model, monitor);

    			} catch (JavaModelException je) { 
    				je.printStackTrace(); 
    			}
			}

			// create field
			JavaCommand paramBeanFieldCmd = getCreateBeanFieldCommand(fParamBeanGenInfo.getInstanceName(), fParamBeanGenInfo.getClassName());
			
			try {

				paramBeanFieldCmd.execute(model, monitor);

			} catch (JavaModelException je) { 
				je.printStackTrace(); 
			}
			
			// create getter
			String paramBeanId = (String)fSuggestedIds.get("paramBean"); //$NON-NLS-1$  
			JavaDocInfo paramBeanJdInfo = new JavaDocInfo();
				paramBeanJdInfo.addJavaDocElement("paramBean", "id=" + paramBeanId); //$NON-NLS-1$ //$NON-NLS-2$ 
			// Stored for getParamBeanInstanceName; stays null when no parameter bean is required.
			fParamBeanInstanceName = fParamBeanGenInfo.getInstanceName(); 
			JavaCommand beanGetterCmd = getCreateBeanGetterCommand(fParamBeanInstanceName, fParamBeanGenInfo.getClassName(), true, paramBeanJdInfo);
			try {

				beanGetterCmd.execute(model, monitor);

			} catch (JavaModelException je) { 
				je.printStackTrace(); 
			}
		}
	}
	
	/**
	 * Runs only when a result bean is required. It adds a field of the instance class and a getter
	 * that follows getInitializationStyle, so with REQUEST or SESSION the getter removes what the
	 * action put into that scope.
	 */
	protected void processResultBeanGeneration( JavaModel model, IProgressMonitor monitor) {
		if (fResultBeanGenInfo.isRequired()) {
			// create field
			JavaCommand resultBeanFieldCmd = getCreateBeanFieldCommand(fResultBeanGenInfo.getInstanceName(), fResultBeanGenInfo.getInstanceClass());
			try {

				resultBeanFieldCmd.execute(model, monitor);

			} catch (JavaModelException je) { 
				je.printStackTrace(); 
			}
			
			// create getter with initialize logic			
			JavaDocInfo resultBeanJdInfo = new JavaDocInfo();
			String resultBeanId = (String)fSuggestedIds.get("resultBean"); //$NON-NLS-1$  
				resultBeanJdInfo.addJavaDocElement("resultBean", "id=" + resultBeanId); //$NON-NLS-1$ //$NON-NLS-2$ 
			fResultBeanInstanceName = fResultBeanGenInfo.getInstanceName();

			String wrapperType = null;
			String fullyQualfiedReturnType = null;
			try {
				fullyQualfiedReturnType = IntrospectionHelper.getFullyQualifiedType( fMethod.getReturnType(), fMethod);
			} catch (JavaModelException e) {	e.printStackTrace();	}			
			// A primitive return type passes its wrapper type, so the generated getter unboxes
			// through a wrapper local.
			if(IntrospectionHelper.isPrimitive(fullyQualfiedReturnType))
				wrapperType = IntrospectionHelper.getWrapperType(fullyQualfiedReturnType);
			
			JavaCommand resultBeanGetterCmd = getCreateBeanGetterCommand(fResultBeanInstanceName, fResultBeanGenInfo.getInstanceClass(), 
					resultBeanJdInfo, getInitializationStyle(), null, wrapperType);
	    	
	    	try {

				resultBeanGetterCmd.execute(model, monitor);
				
				// These imports share the getter's try, so they are added only if the getter
				// command succeeds; null entries and java.lang. types are skipped.
				List <String> imports = fResultBeanGenInfo.getRequiredImports();
				if(imports != null){
					for (String importStatement : imports)
						if(importStatement != null && !importStatement.startsWith("java.lang.")){ //$NON-NLS-1$ 
							CreateImportCommand importCmd = new CreateImportCommand();
							importCmd.setFullyQualifiedType(importStatement);
							importCmd.execute(model, monitor);
						}
				}

			} catch (JavaModelException je) { 
				je.printStackTrace(); 
			}
		}
	}

	/**
	 * Uses INITIALIZE_NONE, so this action body never stores the result in a scope.
	 */
	protected CreateMethodCommand getUpdateJavaBeanMethodActionCommand() {
		CreateMethodCommand cmd = getCreateActionMethodCommand(INITIALIZE_NONE);
		return cmd;
	}
	/**
	 * Each call argument is read through the param bean getter; instance p with params a and b
	 * gives getP().getA(),getP().getB(). For non-void find, getter getCustomer and result r, the
	 * body starts try { r = getCustomer().find(...); and ends } catch (Throwable e) {
	 * logException(e); } return "";
	 */
	protected CreateMethodCommand getCreateActionMethodCommand(byte initialization) {
		String actionId = (String)fSuggestedIds.get("action"); //$NON-NLS-1$  
		String paramBeanGetter = "get" + JavaCodeUtil.capitalizeFirst(fParamBeanGenInfo.getInstanceName()); //$NON-NLS-1$ 
		String[] paramNames = fParamBeanGenInfo.getParamNames();
		StringBuffer [] params = new StringBuffer[paramNames.length];
		for (int i = 0; i < paramNames.length; i++) {
			params[i] = new StringBuffer(paramBeanGetter).append("().").append("get").append(JavaCodeUtil.capitalizeFirst(paramNames[i])).append("()");   //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$
		}
		JavaDocInfo javadoc = new JavaDocInfo();
			javadoc.addJavaDocElement("action", "id=" + actionId); //$NON-NLS-1$ //$NON-NLS-2$
		CreateMethodCommand cmd = new CreateMethodCommand();
			cmd.setIdentifier(fActionName);
			cmd.setModifier("public"); //$NON-NLS-1$
			cmd.setParameters(new String [] {});
			cmd.setParameterNames(new String [] {});
			cmd.setReturnType("String"); //$NON-NLS-1$
			cmd.setForce(true);
			cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);

		StringBuffer buf = new StringBuffer(64).append("try {\n"); //$NON-NLS-1$
		try { 
			// A void method has no result to assign, so only the call is emitted.
			if ("void".equals(Signature.toString(fMethod.getReturnType())) ) { //$NON-NLS-1$
				buf.append(fBeanGetterName).append("().").append(fMethod.getElementName()).append("(");  //$NON-NLS-1$//$NON-NLS-2$
			} else {
				buf.append(fResultBeanGenInfo.getInstanceName()).append(" = ").append(fBeanGetterName).append("().").append(fMethod.getElementName()).append("("); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			}
		} catch (IllegalArgumentException e) { e.printStackTrace(); } 
		catch (JavaModelException e) { e.printStackTrace(); }
		
		for (int i = 0; i < params.length; i++) {
			buf.append(params[i]);
			if (i < params.length - 1 ) {
				buf.append(","); //$NON-NLS-1$
			}
		}
		
		buf.append(");\n"); //$NON-NLS-1$

		// Add a put for the result value if the scope is request or session
		try { 
			if (!"void".equals(Signature.toString(fMethod.getReturnType())) ) { //$NON-NLS-1$
				// Only the request and session styles store the result. Any other style leaves
				// scope null and skips the put.
				String scope = initialization == INITIALIZE_REQUEST ? "Request" : initialization == INITIALIZE_SESSION ?  //$NON-NLS-1$
						"Session" : null; //$NON-NLS-1$
				if (scope != null) {
					String key, object;
					// The key is the result bean instance name, which is the default key the
					// result getter removes from the scope.
					object = key = fResultBeanGenInfo.getInstanceName();
					String fullyQualfiedType = IntrospectionHelper.getFullyQualifiedType( fMethod.getReturnType(), fMethod);
					// A primitive result is wrapped, e.g. new Integer(r), so the getter can cast
					// the stored value to the wrapper type.
					if(IntrospectionHelper.isPrimitive(fullyQualfiedType)) {
					    String simpleName = Signature.getSimpleName(IntrospectionHelper.getWrapperType(fullyQualfiedType));
					    object = new StringBuilder("new ").append(simpleName).append("(").append(object).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}
					buf.append("get").append(scope).append("Scope().put(") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append("\"").append(key).append("\", ")  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
						.append(object).append(");\n");  //$NON-NLS-1$//$NON-NLS-2$
				}
			} 
		} catch (IllegalArgumentException e) { e.printStackTrace(); } 
		catch (JavaModelException e) { e.printStackTrace(); }
		buf.append("} catch (").append(this.fException).append(" ").append("e)").append(" {  ").append("\tlogException(e); }").append("\nreturn \"\";");    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		
		cmd.setContents(buf.toString());
		return cmd;
	}
	/** 
	 * Returns the decription.
	 * @return String
	 */
	public String getDisplayName() {
		return Messages.AddJavaBeanMethodTask_11;
	}



	/**
	 * Because the list is created lazily, a null passed to setImportList is replaced on the next
	 * access.
	 */
	protected List getImportList() {
		if (this.fImportList == null)
			this.fImportList = new ArrayList();
		return fImportList;
	}

	protected void setImportList(List fImportList) {
		this.fImportList = fImportList;
	}

	public IMethod getActionMethodCreated() {
		return this.fActionMethodCreated;
	}
	protected void processActionGeneration(JavaModel model, IProgressMonitor monitor) {
		// create action for the java bean method
		CreateMethodCommand javaBeanMethodActionCmd = getCreateActionMethodCommand(getInitializationStyle());
			// Overrides the forced flag set in getCreateActionMethodCommand, for this creation
			// only.
			javaBeanMethodActionCmd.setForce(false);
		try {

			javaBeanMethodActionCmd.execute(model, monitor);
			// Keeps its previous value, null at first, if execute throws.
			this.fActionMethodCreated = javaBeanMethodActionCmd.getCreatedMethod();

		} catch (JavaModelException je) { 
			je.printStackTrace();
		}
		
	}
	public String getParamBeanInstanceName() {
		return this.fParamBeanInstanceName;
	}
	public String getResultBeanInstanceName() {
		return this.fResultBeanInstanceName;
	}
	protected void addPageDataChangeListeners() {
		// Do nothing.
	}
	/**
	 * Get the initializationStyle.
	 * @return byte
	 */
	public byte getInitializationStyle() {
		return fInitializationStyle;
	}

	/**
	 * Sets the initializationStyle.
	 * @param initializationStyle The initializationStyle to set
	 */
	public void setInitializationStyle(byte initializationStyle) {
		this.fInitializationStyle = initializationStyle;
	}

	/**
	 * executeTask reads fMethod, so the new method takes effect on the next executeTask call.
	 */
	public void setMethod(IMethod m) {
		fMethod = m;
	}

}
