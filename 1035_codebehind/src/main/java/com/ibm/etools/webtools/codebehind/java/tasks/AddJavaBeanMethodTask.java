/*
 * Adds a page action that calls a chosen method on a page bean, generating a parameter bean and a
 * result bean when the method needs them. executeTask runs the steps in a fixed order: parameter
 * bean class, field and getter; result bean field, getter and import; the action method; the
 * queued imports; and finally a rewrite of the bean's own getter, whose javadoc gets a methodEntry
 * doclet linking the method to the generated ids. The parameter and result bean info objects are
 * created at the start of executeTask, so the process and command-building methods work only after
 * it has begun. Each step catches and prints its own JavaModelException, so a failed step does not
 * stop the later ones.
 */
package com.ibm.etools.webtools.codebehind.java.tasks;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.pdm.internal.TemporaryInitializationHelper;
import com.ibm.etools.webtools.codebehind.jsf.support.ParamBeanGenInfo;
import com.ibm.etools.webtools.codebehind.jsf.support.ResultBeanGenInfo;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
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

public class AddJavaBeanMethodTask extends AbstractPageCodeTask {
	/**
	 * Supplies an initialization-style byte, one of the constants from the base class, from any of
	 * several page models.
	 */
	public interface InitializationHelper {
		byte getInitializationStyle(final IPageDataModel pageDataModel);

		byte getInitializationStyle(final IPageDataModel pageDataModel1, final IPageDataModel pageDataModel2);

		byte getInitializationStyle(final IDOMModel domModel);

		byte getInitializationStyle(final ICodeGenModel codeGenModel);
	}

	/**
	 * Shared helper instance callers can use to derive a style for setInitializationStyle.
	 */
	public static final InitializationHelper DEFAULT_HELPER = new TemporaryInitializationHelper();

	/**
	 * Fully qualified type names queued for import; created lazily by getImportList and turned
	 * into import commands near the end of executeTask.
	 */
	private List fImportList;
	/**
	 * Set by processActionGeneration from the executed command; stays null until then, or if that
	 * command throws.
	 */
	protected IMethod fActionMethodCreated;
	@Deprecated
	protected org.eclipse.jem.java.Method fJEMMethod;
	protected IMethod fMethod;
	protected ParamBeanGenInfo fParamBeanGenInfo;
	protected ResultBeanGenInfo fResultBeanGenInfo;
	protected String fParamBeanInstanceName;
	protected String fResultBeanInstanceName;
	protected String fActionName, fBeanName, fBeanClassName, fBeanGetterName;
	protected String fGetterMethodContents;
	/**
	 * Ids keyed by "paramBean", "resultBean" and "action", written into the generated doclets; a
	 * missing key shows up as the text "null" through string concatenation.
	 */
	protected Map fSuggestedIds;

	/**
	 * Read when generating the result bean getter and the action body; NOT_SET behaves like NONE
	 * in both.
	 */
	protected byte fInitializationStyle = INITIALIZE_STYLE_NOT_SET;

	/**
	 * Exception type used in the generated catch clause of the action method.
	 */
	protected String fException = "Throwable"; //$NON-NLS-1$

	public AddJavaBeanMethodTask(org.eclipse.jem.java.Method method, final String beanName, final String beanClassName, final String beanGetterName, String getterContents, Map suggestedIds) {
		fJEMMethod = method;
		fBeanName = beanName;
		fBeanClassName = beanClassName;
		fBeanGetterName = beanGetterName;
		fSuggestedIds = suggestedIds;
		fGetterMethodContents = getterContents;

	}

	/**
	 * Like the first constructor, but can replace the caught exception type and queue an import
	 * for it; a null argument keeps the default.
	 */
	public AddJavaBeanMethodTask(org.eclipse.jem.java.Method method, final String beanName, final String beanClassName, final String beanGetterName, String getterContents, Map suggestedIds, String exc, String excImport) {
		fJEMMethod = method;
		fBeanName = beanName;
		fBeanClassName = beanClassName;
		fBeanGetterName = beanGetterName;
		fGetterMethodContents = getterContents;
		fSuggestedIds = suggestedIds;
		if (exc != null)
			fException = exc;
		if (excImport != null) {
			getImportList().add(excImport);
		}
	}

	/**
	 * Takes the bean name, class and getter body from the dialog data, then sets the selected
	 * method and initialization style after delegating, because the delegated constructor is given
	 * null for the method.
	 */
	public AddJavaBeanMethodTask(MethodInvokingJBData data, String beanGetterName, Map suggestedIds) {
		this(null, data.getPCData().getBeanName(), data.getPCData().getQualifiedName(), beanGetterName, data.getPCData().getGetterContents(), suggestedIds);
		fInitializationStyle = data.getInitializationStyle();
		fJEMMethod = data.getSelectedMethod();
	}

	protected void addPageDataChangeListeners() {
		// empty implementation
	}

	/**
	 * The package prefix gets a trailing dot here because the parameter bean info and the
	 * class-generation step both receive it as a package path.
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {

		String beanPath = CodeBehindPreferences.getCodebehindPackagePrefix(model.getProject()) + "."; //$NON-NLS-1$
		fParamBeanGenInfo = new ParamBeanGenInfo(fBeanName, beanPath, fJEMMethod, model);
		fResultBeanGenInfo = new ResultBeanGenInfo(fBeanName, fJEMMethod, model);

		// Example: bean "cart" and method "checkout" give "cartCheckoutAction", then
		// "doCartCheckoutAction".
		fActionName = fBeanName + JavaCodeUtil.capitalizeFirst(fJEMMethod.getName()) + "Action"; //$NON-NLS-1$
		fActionName = "do" + JavaCodeUtil.capitalizeFirst(fActionName); //$NON-NLS-1$
		// The parameter and result beans are generated before the action because the action body
		// calls the parameter bean's getter and assigns to the result bean's instance name.
		processParamBeanGeneration(beanPath, model, monitor);
		processResultBeanGeneration(model, monitor);
		processActionGeneration(model, monitor);
		try {
			Iterator importItr = getImportList().iterator();
			while (importItr.hasNext()) {
				String animport = (String) importItr.next();
				CreateImportCommand importCmd = new CreateImportCommand();
				importCmd.setFullyQualifiedType(animport);
				importCmd.execute(model, monitor);
			}
		} catch (JavaModelException je) {
			je.printStackTrace();
		}

		// Example doclet text: "id=<signature>/paramBean=<id>/resultBean=<id>/action=<id>", where
		// a bean segment appears only when that bean is required.
		String methodID = (fJEMMethod).getMethodElementSignature();
		String docletComment = "id=" + methodID + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		if (fParamBeanGenInfo.isRequired()) {
			docletComment = docletComment.concat("paramBean=" + (String) fSuggestedIds.get("paramBean") + "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (fResultBeanGenInfo.isRequired()) {
			docletComment = docletComment.concat("resultBean=" + (String) fSuggestedIds.get("resultBean") + "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		docletComment = docletComment.concat("action=" + (String) fSuggestedIds.get(PageCodeGenerationConstants.ELEMENT_CLASS_ACTION)); //$NON-NLS-1$

		try {
			// Reads the existing bean getter first so its javadoc and body survive the forced
			// rewrite.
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
			updateMethod.setForce(true);

			// Adds the methodEntry element to the existing javadoc, keeping the elements already
			// in it.
			javadocUpdate.addJavaDocElement("methodEntry", docletComment); //$NON-NLS-1$

			PageCodeDocletSupport.addDataDoclet(updateMethod);
			updateMethod.setJavadoc(javadocUpdate);

			// Default body when none was supplied: create the bean lazily with its no-arg
			// constructor, then return it.
			if (fGetterMethodContents == null) {
				StringBuffer buf = new StringBuffer(64);
				buf.append("if (").append(fBeanName).append(" == null){\n").append(fBeanName).append(" = new ").append(fBeanClassName).append("();\n").append("}\n").append("return ").append(fBeanName).append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				fGetterMethodContents = buf.toString();
			}

			String contents = readMethodCmd.getContents();
			// Keeps the body that was read unless it is null, empty or the "READ ERROR!!" marker,
			// in which case the default or supplied body is used.
			updateMethod.setContents((contents != null) && (!contents.equals("")) && (!contents.equals("READ ERROR!!")) ? contents : fGetterMethodContents); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			updateMethod.execute(model, monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public IMethod getActionMethodCreated() {
		return fActionMethodCreated;
	}

	/**
	 * Builds a public no-arg action returning an empty string; the called method's arguments come
	 * from the parameter bean's getters rather than from action parameters.
	 */
	protected CreateMethodCommand getCreateActionMethodCommand(byte initialization) {
		String actionId = (String) fSuggestedIds.get("action"); //$NON-NLS-1$

		String paramBeanGetter = "get" + JavaCodeUtil.capitalizeFirst(fParamBeanGenInfo.getInstanceName()); //$NON-NLS-1$

		String[] paramNames = fParamBeanGenInfo.getParamNames();

		// Example: param bean instance "pb" and param names {"id","qty"} give the argument
		// expressions "getPb().getId()" and "getPb().getQty()".
		StringBuffer[] params = new StringBuffer[paramNames.length];
		for (int i = 0; i < paramNames.length; i++) {
			params[i] = new StringBuffer(paramBeanGetter).append("().").append("get").append(JavaCodeUtil.capitalizeFirst(paramNames[i])).append("()"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		JavaDocInfo javadoc = new JavaDocInfo();
		javadoc.addJavaDocElement(PageCodeGenerationConstants.ELEMENT_CLASS_ACTION, "id=" + actionId); //$NON-NLS-1$

		CreateMethodCommand cmd = new CreateMethodCommand();

		cmd.setIdentifier(fActionName);
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[0]);
		cmd.setParameterNames(new String[0]);
		cmd.setReturnType("String"); //$NON-NLS-1$
		cmd.setForce(true);
		cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);

		StringBuffer buf = new StringBuffer(64);
		buf.append("try {\n"); //$NON-NLS-1$

		// A non-void result is assigned to the result bean's field; a void call is emitted as a
		// bare statement.
		if (!fJEMMethod.isVoid())
			buf.append(fResultBeanGenInfo.getInstanceName()).append(" = ").append(fBeanGetterName).append("().").append(fJEMMethod.getName()).append("("); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		else
			buf.append(fBeanGetterName).append("().").append(fJEMMethod.getName()).append("("); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < params.length; i++) {
			buf.append(params[i]);
			if (i < params.length - 1)
				buf.append(","); //$NON-NLS-1$
		}
		buf.append(");\n"); //$NON-NLS-1$
		// For REQUEST or SESSION the result is also put into that scope under its instance name,
		// which the result getter built with the same style later removes.
		if (!fJEMMethod.isVoid()) {
			String scope = null;
			if (initialization == INITIALIZE_REQUEST){
				scope = "Request"; //$NON-NLS-1$
			}
			else if (initialization == INITIALIZE_SESSION){
				scope = "Session"; //$NON-NLS-1$
			}
			if (scope != null) {
				String key;
				String object = key = fResultBeanGenInfo.getInstanceName();
				JavaHelpers returnType = fJEMMethod.getReturnType();
				// Primitive results are boxed, for example "new Integer(rb)", before being put
				// into the scope map.
				if (returnType.isPrimitive()) {
					String simpleName = returnType.getWrapper().getSimpleName();
					object = new StringBuilder("new ").append(simpleName).append("(").append(object).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				}
				buf.append("get").append(scope).append("Scope().put(").append("\"").append(key).append("\", ").append(object).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		// Every failure inside the call is passed to logException, and the action returns ""
		// whether the call succeeded or not.
		buf.append("} catch (").append(fException).append(" e) {  \tlogException(e); }\n").append("return \"\";"); //$NON-NLS-2$ //$NON-NLS-3$
		cmd.setContents(buf.toString());
		return cmd;
	}

	public String getDisplayName() {
		return Messages.AddJavaBeanMethodTask_11;
	}

	protected List getImportList() {
		if (fImportList == null) {
			fImportList = new ArrayList();
		}
		return fImportList;
	}

	public byte getInitializationStyle() {
		return fInitializationStyle;
	}

	public String getParamBeanInstanceName() {
		return fParamBeanInstanceName;
	}

	public String getResultBeanInstanceName() {
		return fResultBeanInstanceName;
	}

	/**
	 * Uses INITIALIZE_NONE, so the built action never puts the result into a request or session
	 * scope.
	 */
	protected CreateMethodCommand getUpdateJavaBeanMethodActionCommand() {
		CreateMethodCommand cmd = getCreateActionMethodCommand(INITIALIZE_NONE);
		return cmd;
	}

	protected void processActionGeneration(JavaModel model, IProgressMonitor monitor) {
		CreateMethodCommand javaBeanMethodActionCmd = getCreateActionMethodCommand(this.getInitializationStyle());
		// Overrides the setForce(true) applied while the command was built.
		javaBeanMethodActionCmd.setForce(false);
		try {
			javaBeanMethodActionCmd.execute(model, monitor);
			fActionMethodCreated = javaBeanMethodActionCmd.getCreatedMethod();
		} catch (JavaModelException je) {
			je.printStackTrace();
		}
	}

	/**
	 * Does nothing unless the method needs a parameter bean; the class is generated only when
	 * isClassGenerationRequired says so, but the field and getter are always generated.
	 */
	protected void processParamBeanGeneration(String beanPackage, JavaModel model, IProgressMonitor monitor) {
		if (fParamBeanGenInfo.isRequired()) {
			if (fParamBeanGenInfo.isClassGenerationRequired(beanPackage, model)) {
				PrepareTypeCommandEx cmd = 
					(PrepareTypeCommandEx)getCreateParamClassCommand(fParamBeanGenInfo.getClassName(), model, beanPackage, 
						fParamBeanGenInfo.getParamNames(), fParamBeanGenInfo.getParamTypes(), fParamBeanGenInfo.getRequiredImports());
				try {
					cmd.setProject(model.getProject());
					cmd.execute(model, monitor);
				} catch (JavaModelException je) {
					je.printStackTrace();
				}
			}
			JavaCommand paramBeanFieldCmd = getCreateBeanFieldCommand(fParamBeanGenInfo.getInstanceName(), fParamBeanGenInfo.getClassName());
			try {
				paramBeanFieldCmd.execute(model, monitor);
			} catch (JavaModelException je) {
				je.printStackTrace();
			}
			// The paramBean doclet on the getter carries the suggested id so the generated getter
			// can be matched back to it.
			String paramBeanId = (String) fSuggestedIds.get("paramBean"); //$NON-NLS-1$
			JavaDocInfo paramBeanJdInfo = new JavaDocInfo();
			paramBeanJdInfo.addJavaDocElement("paramBean", "id=" + paramBeanId); //$NON-NLS-1$ //$NON-NLS-2$
			fParamBeanInstanceName = fParamBeanGenInfo.getInstanceName();
			// Passes true, so the parameter bean getter always creates the bean lazily with new.
			JavaCommand beanGetterCmd = getCreateBeanGetterCommand(fParamBeanInstanceName, fParamBeanGenInfo.getClassName(), true, paramBeanJdInfo);
			try {
				beanGetterCmd.execute(model, monitor);
			} catch (JavaModelException je) {
				je.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing unless the method needs a result bean; this is the only place
	 * fResultBeanInstanceName is set.
	 */
	protected void processResultBeanGeneration(JavaModel model, IProgressMonitor monitor) {

		if (fResultBeanGenInfo.isRequired()) {

			JavaCommand resultBeanFieldCmd = getCreateBeanFieldCommand(fResultBeanGenInfo.getInstanceName(), fResultBeanGenInfo.getInstanceClass());
			try {
				resultBeanFieldCmd.execute(model, monitor);
			} catch (JavaModelException je) {
				je.printStackTrace();
			}

			JavaDocInfo resultBeanJdInfo = new JavaDocInfo();
			String resultBeanId = (String) fSuggestedIds.get("resultBean"); //$NON-NLS-1$
			resultBeanJdInfo.addJavaDocElement("resultBean", "id=" + resultBeanId); //$NON-NLS-1$ //$NON-NLS-2$
			fResultBeanInstanceName = fResultBeanGenInfo.getInstanceName();
			String wrapperType = null;
			JavaHelpers returnType = fJEMMethod.getReturnType();
			// A primitive return type gets its wrapper's simple name so the getter can unbox a
			// value read from a scope.
			if (returnType.isPrimitive()) {
				wrapperType = returnType.getWrapper().getSimpleName();
			}
			// Uses the task's own initialization style, which matches the style that decides
			// whether the action puts the result into a scope.
			JavaCommand resultBeanGetterCmd = getCreateBeanGetterCommand(fResultBeanInstanceName, fResultBeanGenInfo.getInstanceClass(), resultBeanJdInfo, this.getInitializationStyle(), null,
					wrapperType);
			try {
				resultBeanGetterCmd.execute(model, monitor);
				// Skips java.lang types because they need no import; the check runs only if the
				// getter command did not throw.
				if (fResultBeanGenInfo.getRequiredImport() != null && !fResultBeanGenInfo.getRequiredImport().startsWith("java.lang.")) { //$NON-NLS-1$
					CreateImportCommand importCmd = new CreateImportCommand();
					importCmd.setFullyQualifiedType(fResultBeanGenInfo.getRequiredImport());
					importCmd.execute(model, monitor);
				}
			} catch (JavaModelException je) {
				je.printStackTrace();
			}
		}
	}

	protected void setImportList(List importList) {
		fImportList = importList;
	}

	/**
	 * Set this before executeTask, because the style is read while the result getter and the
	 * action are generated.
	 */
	public void setInitializationStyle(byte style) {
		fInitializationStyle = style;
	}

	/**
	 * Only stores the method; nothing else shown here reads it.
	 */
	public void setMethod(IMethod method) {
		fMethod = method;
	}

}
