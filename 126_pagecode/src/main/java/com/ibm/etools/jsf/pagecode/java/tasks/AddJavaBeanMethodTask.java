package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.jsf.pdm.internal.TemporaryInitializationHelper;
import com.ibm.etools.jsf.pagecode.jsf.support.ParamBeanGenInfo;
import com.ibm.etools.jsf.pagecode.jsf.support.ResultBeanGenInfo;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.JavaCommand;
import com.ibm.etools.webtools.javamodel.commands.PrepareTypeCommandEx;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.UpdateMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Adds a method (action) for a Method invoking binding
 *  
 */
public class AddJavaBeanMethodTask extends AbstractPageCodeTask {

	/**
	 * Default helper that supplies the initialization style for new members.
	 */
	public static final InitializationHelper DEFAULT_HELPER = new TemporaryInitializationHelper();

	/**
	 * Created lazily by getImportList; executeTask adds each entry as an import after all members
	 * are generated.
	 */
	private List fImportList;
	protected IMethod fActionMethodCreated;

	/**
	 * The chosen method item.
	 */
	@Deprecated
	protected Method fJEMMethod;

	/**
	 * The method item.
	 */
	protected IMethod fMethod;
	protected ParamBeanGenInfo fParamBeanGenInfo;
	protected ResultBeanGenInfo fResultBeanGenInfo;
	protected String fParamBeanInstanceName;
	protected String fResultBeanInstanceName;
	protected String fActionName;
	protected String fBeanName;
	protected String fBeanClassName;
	protected String fBeanGetterName;
	protected String fGetterMethodContents;
	protected Map fSuggestedIds;
	protected byte fInitializationStyle = 0;
	protected String fException = "Throwable";

	/**
	 * Leaves fJEMMethod as given; executeTask dereferences it, so a null method fails there rather
	 * than here.
	 */
	public AddJavaBeanMethodTask(Method jemMethod, String beanName,
			String beanClassName, String beanGetterName, String getterContents,
			Map suggestedIds) {
		super();

		this.fJEMMethod = jemMethod;
		this.fBeanName = beanName;
		this.fBeanClassName = beanClassName;
		this.fBeanGetterName = beanGetterName;
		this.fSuggestedIds = suggestedIds;
		this.fGetterMethodContents = getterContents;

	}

	/**
	 * A null exc keeps the default catch type "Throwable"; a null excImport adds nothing to the
	 * import list.
	 */
	public AddJavaBeanMethodTask(Method jemMethod, String beanName,
			String beanClassName, String beanGetterName, String getterContents,
			Map suggestedIds, String exc, String excImport) {
		super();

		this.fJEMMethod = jemMethod;
		this.fBeanName = beanName;
		this.fBeanClassName = beanClassName;
		this.fBeanGetterName = beanGetterName;
		this.fGetterMethodContents = getterContents;
		this.fSuggestedIds = suggestedIds;
		if (exc != null) {
			fException = exc;
		}
		if (excImport != null) {
			this.getImportList().add(excImport);
		}
	}

	/**
	 * @param data
	 * @param beanGetterName
	 * @param suggestedIds
	 */
	public AddJavaBeanMethodTask(MethodInvokingJBData data,
			String beanGetterName, Map suggestedIds) {
		// Passes null for the method and then sets it from data, so the selected method replaces
		// the null after delegation.
		this(null, data.getPCData().getBeanName(), data.getPCData()
				.getQualifiedName(), beanGetterName, data.getPCData()
				.getGetterContents(), suggestedIds);
		fInitializationStyle = data.getInitializationStyle();
		fJEMMethod = data.getSelectedMethod();
	}

	/**
	 * @see com.ibm.etools.jsf.pagecode.java.tasks.AbstractPageCodeTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void executeTask(JavaModel base, IProgressMonitor monitor)
			throws JavaModelException {
		JavaCommand cmd = null;

		// generate the param and result beans if necessary
		String paramBeanPackageName = CodeBehindPreferences
				.getCodebehindPackagePrefix(base.getProject())
				+ ".";
		fParamBeanGenInfo = new ParamBeanGenInfo(fBeanName,
				paramBeanPackageName, fJEMMethod, base);
		fResultBeanGenInfo = new ResultBeanGenInfo(fBeanName, fJEMMethod, base);
		// With bean "dept" and method "find" this builds "deptFindAction", then "doDeptFindAction"
		// below.
		fActionName = new StringBuilder(String.valueOf(fBeanName)).append(
				JavaCodeUtil.capitalizeFirst(fJEMMethod.getName())).append(
				"Action").toString(); //$NON-NLS-1$
		fActionName = new StringBuilder("do").append(
				JavaCodeUtil.capitalizeFirst(fActionName)).toString();

		// Order matters: the param and result instance names are set by these steps, and the
		// action body refers to them.
		processParamBeanGeneration(paramBeanPackageName, base, monitor);
		processResultBeanGeneration(base, monitor);
		processActionGeneration(base, monitor);

		// add imports from param bean/result bean/exception gen
		try {

			// Runs after member generation so imports collected during it are included; a failure
			// stops the remaining imports.
			Iterator importItr = getImportList().iterator();
			while (importItr.hasNext()) {
				String animport = (String) importItr.next();
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(animport);
				importCmd.execute(base, monitor);

			}
		} catch (JavaModelException je) {
			je.printStackTrace();
		}

		/*
		 * Add a doclet for the entire method, plus root IDs for the param bean,
		 * result bean and action.
		 */
		String methodID = fJEMMethod.getMethodElementSignature();
		// Doclet text is slash-separated key=value pairs, e.g.
		// "id=sig/paramBean=p/resultBean=r/action=a"; absent bean keys are omitted.
		String docletComment = new StringBuilder("id=").append(methodID)
				.append("/").toString();
		if (fParamBeanGenInfo.isRequired()) {
			docletComment = docletComment
					.concat(new StringBuilder("paramBean=").append(
							(String) fSuggestedIds.get("paramBean")).append(
							"/").toString());
		}
		if (fResultBeanGenInfo.isRequired()) {
			docletComment = docletComment
					.concat(new StringBuilder("resultBean=").append(
							(String) fSuggestedIds.get("resultBean")).append(
							"/").toString());
		}
		docletComment = docletComment.concat(new StringBuilder("action=")
				.append((String) fSuggestedIds.get("action")).toString());

		/*
		 * Update the bean getter, preserving existing code and any comments
		 * or JavaDoc.
		 */
		try {
			//ID of the method to be updated - something like "getDepartment"
			String identifier = fBeanGetterName;
			//this cmd will read IN the code and javadoc, so that
			//we get the user's code back. Otherwise we would only get back
			//the method name, parameters and return type.
			cmd = new ReadMethodCommand();

			((ReadMethodCommand) cmd).setIdentifier(identifier);
			// Reading first keeps the existing Javadoc and body, which are restored into the
			// update below.
			cmd.execute(base, monitor);
			//Read OUT any javadoc so we can update it
			JavaDocInfo javadocUpdate = ((ReadMethodCommand) cmd).getJavadoc();

			// From here cmd is the update command; the read command's contents are obtained
			// through the earlier reference only if it is still held.
			cmd = new UpdateMethodCommand();

			((UpdateMethodCommand) cmd).setIdentifier(identifier);
			((UpdateMethodCommand) cmd).setModifier("public");
			((UpdateMethodCommand) cmd).setParameters(new String[0]);

			((UpdateMethodCommand) cmd).setParameterNames(new String[0]);

			((UpdateMethodCommand) cmd).setReturnType(fBeanClassName);
			((UpdateMethodCommand) cmd).setForce(true);

			/**
			 * Add the new JavaDocElement
			 */
			javadocUpdate.addJavaDocElement("methodEntry", docletComment);

			PageCodeDocletSupport.addDataDoclet((UpdateMethodCommand) cmd);

			((UpdateMethodCommand) cmd).setJavadoc(javadocUpdate);

			// Default getter lazily creates the bean: it checks the field for null, assigns a new
			// instance and returns it.
			if (fGetterMethodContents == null) {
				StringBuffer buf = new StringBuffer(64)
						.append("if (")
						.append(fBeanName)
						.append(" == null){\n")
						.append(fBeanName)
						.append(" = new ")
						.append(fBeanClassName)
						.append("();\n}\nreturn ")
						.append(fBeanName)
						.append(";");
				fGetterMethodContents = buf.toString();
			}
			//Read IN any code so we can put it back (not new clean code)
			String contents = ((ReadMethodCommand) cmd).getContents();
			((UpdateMethodCommand) cmd).setContents(((contents != null)
					&& !contents.equals("") && !contents.equals("READ ERROR!!")) //$NON-NLS-1$ //$NON-NLS-2$
					? contents
					: fGetterMethodContents);
			((UpdateMethodCommand) cmd).execute(base, monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Generates the class only when none can be reused, but always adds the field and getter when
	 * a param bean is required.
	 */
	protected void processParamBeanGeneration(String paramBeanPackageName,
			JavaModel base, IProgressMonitor monitor) {

		if (fParamBeanGenInfo.isRequired()) {
			// generate a param bean if there is not one available for reuse
			if (fParamBeanGenInfo.isClassGenerationRequired(
					paramBeanPackageName, base)) {
				//generate the class
				PrepareTypeCommandEx cmd = (PrepareTypeCommandEx)getCreateParamClassCommand(
						fParamBeanGenInfo.getClassName(), base,
						paramBeanPackageName, fParamBeanGenInfo
								.getParamNames(), fParamBeanGenInfo
								.getParamTypes(), fParamBeanGenInfo
								.getRequiredImports());
				try {
					cmd.setProject(base.getProject());
					cmd.execute(base, monitor);
				} catch (JavaModelException je) {
					je.printStackTrace();
				}
			}

			// generate the field for the bean
			JavaCommand paramBeanFieldCmd = getCreateBeanFieldCommand(
					fParamBeanGenInfo.getInstanceName(), fParamBeanGenInfo
							.getClassName());
			try {
				paramBeanFieldCmd.execute(base, monitor);

			} catch (JavaModelException je) {
				je.printStackTrace();

			}

			// generate the bean getter
			String paramBeanId = (String) fSuggestedIds.get("paramBean");
			JavaDocInfo paramBeanJdInfo = new JavaDocInfo();
			paramBeanJdInfo.addJavaDocElement("paramBean",
					new StringBuilder("id=").append(paramBeanId).toString());
			fParamBeanInstanceName = fParamBeanGenInfo.getInstanceName();

			JavaCommand beanGetterCmd = getCreateBeanGetterCommand(
					fParamBeanInstanceName, fParamBeanGenInfo
							.getClassName(), true, paramBeanJdInfo);
			try {
				beanGetterCmd.execute(base, monitor);

			} catch (JavaModelException je) {
				je.printStackTrace();

			}
		}

	}

	protected void processResultBeanGeneration(JavaModel base,
			IProgressMonitor monitor) {
		if (fResultBeanGenInfo.isRequired()) {
			// generate the field for the bean
			JavaCommand resultBeanFieldCmd = getCreateBeanFieldCommand(
					fResultBeanGenInfo.getInstanceName(), fResultBeanGenInfo
							.getInstanceClass());
			try {
				resultBeanFieldCmd.execute(base, monitor);

			} catch (JavaModelException je) {
				je.printStackTrace();

			}

			// generate the bean getter
			JavaDocInfo resultBeanJdInfo = new JavaDocInfo();
			String resultBeanId = (String) fSuggestedIds.get("resultBean");
			resultBeanJdInfo.addJavaDocElement("resultBean", new StringBuilder(
					"id=").append(resultBeanId).toString());
			fResultBeanInstanceName = fResultBeanGenInfo.getInstanceName();
			String wrapperType = null;

			// A primitive return type is held through its wrapper, e.g. int becomes Integer, in
			// the generated getter.
			JavaHelpers returnType = fJEMMethod.getReturnType();
			if (returnType.isPrimitive()) {
				wrapperType = returnType.getWrapper().getSimpleName();

			}
			JavaCommand resultBeanGetterCmd = getCreateBeanGetterCommand(
					fResultBeanInstanceName, fResultBeanGenInfo
							.getInstanceClass(), resultBeanJdInfo,
					getInitializationStyle(), null, wrapperType);
			try {
				resultBeanGetterCmd.execute(base, monitor);
				// java.lang types need no import, so they are skipped.
				if ((fResultBeanGenInfo.getRequiredImport() != null)
						&& (!fResultBeanGenInfo.getRequiredImport().startsWith(
								"java.lang."))) {
					// if result class is not JLang pkg - import it!
					CreateImportCommand importCmd = new CreateImportCommand();
					importCmd.setFullyQualifiedType(fResultBeanGenInfo
							.getRequiredImport());
					importCmd.execute(base, monitor);
				}
			} catch (JavaModelException je) {
				je.printStackTrace();

			}
		}
	}

	protected CreateMethodCommand getUpdateJavaBeanMethodActionCommand() {
		// Style 1 gives neither request nor session scope storage in the action body.
		CreateMethodCommand cmd = getCreateActionMethodCommand((byte) 1);
		return cmd;
	}

	/**
	 * The action body calls the bean getter's method, passing each param bean property through its
	 * getter, e.g. getP().getName(), and returns "".
	 */
	protected CreateMethodCommand getCreateActionMethodCommand(
			byte initialization) {
		//ID of this action method
		String actionId = (String) fSuggestedIds.get("action");

		// create method parameters (values/objects to pass to this
		// Java-bean-accessor method)
		String paramBeanGetter = new StringBuilder("get").append(
				JavaCodeUtil.capitalizeFirst(fParamBeanGenInfo
						.getInstanceName())).toString();
		String[] paramNames = fParamBeanGenInfo.getParamNames();
		// With no parameters the array is empty and the call is emitted with empty parentheses.
		StringBuffer[] params = new StringBuffer[paramNames.length];
		for (int i = 0; i < paramNames.length; i++) {
			params[i] = new StringBuffer(paramBeanGetter).append("()."). // $NON-NLS-1$
					append("get"). // $NON-NLS-1$
					append(JavaCodeUtil.capitalizeFirst(paramNames[i])).append(
							"()"); // $NON-NLS-1$
		}

		JavaDocInfo javadoc = null;
		javadoc = new JavaDocInfo();
		javadoc.addJavaDocElement("action", new StringBuilder("id=").append(
				actionId).toString());

		CreateMethodCommand cmd = new CreateMethodCommand();

		cmd.setIdentifier(fActionName);
		cmd.setModifier("public");
		cmd.setParameters(new String[0]);

		cmd.setParameterNames(new String[0]);

		cmd.setReturnType("String");
		cmd.setForce(true);

		cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);
		// generate the action body
		StringBuffer buf = new StringBuffer(64);
		buf.append("try {\n"); //$NON-NLS-1$

		// if not generating a result bean then omit that assignment
		if (!fJEMMethod.isVoid()) {
			buf.append(fResultBeanGenInfo.getInstanceName()).append(" = "). // $NON-NLS-1$
					append(fBeanGetterName).append("()."). // $NON-NLS-1$
					append(fJEMMethod.getName()).append("("); // $NON-NLS-1$
		} else {
			buf.append(fBeanGetterName).append("()."). // $NON-NLS-1$
					append(fJEMMethod.getName()).append("("); // $NON-NLS-1$
		}
		// Commas go between arguments only, never after the last.
		for (int i = 0; i < params.length; i++) {
			buf.append(params[i]);
			if (i < (params.length - 1)) {
				buf.append(","); // $NON-NLS-1$
			}
		}
		buf.append(");\n"); // $NON-NLS-1$

		if (!fJEMMethod.isVoid()) {
			String scope = null;

			// 3 = request scope, 4 = session scope
			if (initialization == 3) {
				scope = "Request";
			} else if (initialization == 4) {
				scope = "Session";
			}
			if (scope != null) {
				String key = fResultBeanGenInfo.getInstanceName();
				String object = key;
				JavaHelpers returnType = fJEMMethod.getReturnType();
				// Primitives are boxed with "new Wrapper(x)" before being put in the map.
				if (returnType.isPrimitive()) {
					String simpleName = returnType.getWrapper()
							.getSimpleName();
					object = new StringBuilder("new ").append(simpleName)
							.append("(").append(object).append(")").toString();
				}

				buf.append("get").append(scope).append("Scope().put("). // $NON-NLS-1$
						append("\"").append(key).append("\", ").append(object).
						append(");\n"); // $NON-NLS-1$
			}
		}
		// The caught type is fException, "Throwable" unless a constructor supplied another.
		buf.append("} catch (").append(fException). // $NON-NLS-1$
				append(" e) {  \tlogException(e); }\n").append(
						"return \"\";"); // $NON-NLS-1$
		cmd.setContents(buf.toString());
		return cmd;
	}

	/**
	 * @see com.ibm.etools.jsf.pagecode.java.tasks.AbstractPageCodeTask#getDisplayName()
	 */
	public String getDisplayName() {
		return Messages.AddJavaBeanMethodTask_11;
	}

	/**
	 * @return the importList
	 */
	protected List getImportList() {
		if (fImportList == null) {
			fImportList = new ArrayList();
		}
		return fImportList;
	}

	/**
	 * @param importList
	 *            the importList to set
	 */
	protected void setImportList(List importList) {
		fImportList = importList;
	}

	public IMethod getActionMethodCreated() {
		return fActionMethodCreated;
	}

	protected void processActionGeneration(JavaModel base,
			IProgressMonitor monitor) {
		JavaCommand javaBeanMethodActionCmd;
		// Force is turned off here so an existing method with this name is not overwritten.
		javaBeanMethodActionCmd = getCreateActionMethodCommand(getInitializationStyle());
		((CreateMethodCommand) javaBeanMethodActionCmd).setForce(false);

		try {
			javaBeanMethodActionCmd.execute(base, monitor);
			// Stays null if creation fails, since the exception is only printed.
			fActionMethodCreated = ((CreateMethodCommand) javaBeanMethodActionCmd)
					.getCreatedMethod();

		} catch (JavaModelException je) {
			je.printStackTrace();

		}

	}

	/**
	 * @return the fParamBeanInstanceName
	 */
	public String getParamBeanInstanceName() {
		return fParamBeanInstanceName;
	}

	/**
	 * @return the fResultBeanInstanceName
	 */
	public String getResultBeanInstanceName() {
		return fResultBeanInstanceName;
	}

	/**
	 * Intentionally empty: this task registers no listeners.
	 */
	protected void addPageDataChangeListeners() {

	}

	/**
	 * Indicates how new members should be initialized.
	 * 
	 * @see com.ibm.etools.jsf.pagecode.api.CodeGenConstants
	 * 
	 * @return the initialization style
	 */
	public byte getInitializationStyle() {
		return fInitializationStyle;
	}

	/**
	 * Sets the initialization style for new members
	 * 
	 * @param initializationStyle
	 */
	public void setInitializationStyle(byte initializationStyle) {
		this.fInitializationStyle = initializationStyle;
	}

	/**
	 * Sets the method that just took the binding from another method.
	 * @param method
	 */
	public void setMethod(IMethod method) {
		this.fMethod = method;
	}

	/**
	 * Interface that allows clients to supply the variable initialization
	 * style.
	 */
	public interface InitializationHelper {
		/**
		 * Gets the initialization style.
		 * 
		 * @see com.ibm.etools.jsf.pagecode.api.CodeGenConstants
		 * 
		 * @param model
		 * @return initialization style
		 */
		public byte getInitializationStyle(IPageDataModel model);

		/**
		 * Gets the initialization style
		 * 
		 * @param model
		 * @param generatingElement
		 * @return initialization style
		 */
		public byte getInitializationStyle(IPageDataModel model,
				IPageDataModel generatingElement);

		/**
		 * @param codeGenModel
		 * @return initialization style
		 */
		public byte getInitializationStyle(ICodeGenModel codeGenModel);

		/**
		 * @param htmlModel
		 * @return initialization style
		 */
		public byte getInitializationStyle(IDOMModel htmlModel);

	}

}
