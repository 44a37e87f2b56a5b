/*
 * Adds a bean to a page code-behind class in a Java model: imports, a protected field, a getter
 * and a setter, and optionally the code that invokes a chosen method. executeTask sets the order.
 * It resolves the simple type name, deletes the old bean's getter, setter and field when editing,
 * adds imports and the field, then creates the getter. If a method to invoke was given, it next
 * runs IDProviderTask for suggested ids and hands them, with the getter's actual name, to a method
 * task. The setter comes last. With updateDummyModel set, the created action is also wired into
 * the page data nodes and the code-gen model.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.java.tasks.AddEEJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask.InitializationHelper;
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
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil.TypeData;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Method;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
* Class to execute task to add java bean
*
*/
public class AddJavaBeanUITask extends AbstractJavaModelTask{
	
	protected String beanName;
	protected String fFullyQualifiedType;
	/**
	 * Set only through setTypeData and null until then; while null, imports and the setter
	 * parameter fall back to fFullyQualifiedType.
	 */
	private TypeData fTypeData;

	protected boolean isManagedBean;
	/**
	 * When true, executeTask first removes the getter, setter and field named after
	 * m_sOldBeanName, with the setter's parameter type taken from m_sOldBeanClass.
	 */
	protected boolean m_bIsEdit;
	protected String m_sOldBeanName;
	protected String m_sOldBeanClass;
	protected String fGetterMethodContents;
	protected List docletList;
	protected String[] propertyImports;
	/**
	 * Each constructor fills only one of methodToInvoke and iMethodToInvoke, and that choice
	 * selects the JEM or JDT path in executeTask.
	 */
	protected Method methodToInvoke;
	protected IMethod iMethodToInvoke;
	protected JavaBeanPageDataNode dummyJBPDN;
	protected IJavaBeanMethodPDN methodToInvokePDN;
	protected ICodeGenModel cgModel;
	/**
	 * Applied to the getter and setter only; the field is always created protected.
	 */
	protected String modifier = "public"; //$NON-NLS-1$
	protected String exception;
	protected String exceptionImport;
	/**
	 * When true, the invoked-method path also updates dummyJBPDN, methodToInvokePDN and cgModel,
	 * so all three must then be non-null.
	 */
	protected boolean updateDummyModel;
	
	/**
	 * Takes a JEM Method and leaves iMethodToInvoke null; fTypeData is not set here and needs
	 * setTypeData before executeTask if generic type data should drive imports.
	 */
	public AddJavaBeanUITask(
			String beanName, 
			String fullyQualifiedType,
			boolean isManagedBean,
			boolean m_bIsEdit, 
			String m_sOldBeanName,
			String m_sOldBeanClass, 
			String fGetterMethodContents, 
			List docletList, 
			String[] propertyImports, 
			Method methodToInvoke, 
			JavaBeanPageDataNode dummyJBPDN, 
			IJavaBeanMethodPDN methodToInvokePDN, 
			ICodeGenModel cgModel,
			String exception,
			String exceptionImport, 
			boolean updateDummyModel){
		
		super();
		this.beanName = beanName;
		this.fFullyQualifiedType = fullyQualifiedType;
		this.isManagedBean = isManagedBean;
		this.m_bIsEdit = m_bIsEdit;
		this.m_sOldBeanName = m_sOldBeanName;
		this.m_sOldBeanClass = m_sOldBeanClass;
		this.fGetterMethodContents = fGetterMethodContents;
		this.docletList = docletList;
		this.propertyImports = propertyImports;
		this.methodToInvoke = methodToInvoke;
		this.methodToInvokePDN = methodToInvokePDN;
		this.dummyJBPDN = dummyJBPDN;
		this.cgModel = cgModel;
		this.exception = exception;
		this.exceptionImport = exceptionImport;
		this.updateDummyModel = updateDummyModel;

	}


	/**
	 * Same as the other constructor but takes a JDT IMethod, leaving methodToInvoke null so
	 * executeTask takes the JDT path.
	 */
	public AddJavaBeanUITask(
			String beanName, 
			String fullyQualifiedType,
			boolean isManagedBean,
			boolean m_bIsEdit, 
			String m_sOldBeanName,
			String m_sOldBeanClass, 
			String fGetterMethodContents, 
			List docletList, 
			String[] propertyImports, 
			IMethod methodToInvoke, 
			JavaBeanPageDataNode dummyJBPDN, 
			IJavaBeanMethodPDN methodToInvokePDN, 
			ICodeGenModel cgModel,
			String exception,
			String exceptionImport, 
			boolean updateDummyModel){
		
		super();
		this.beanName = beanName;
		this.fFullyQualifiedType = fullyQualifiedType;
		this.isManagedBean = isManagedBean;
		this.m_bIsEdit = m_bIsEdit;
		this.m_sOldBeanName = m_sOldBeanName;
		this.m_sOldBeanClass = m_sOldBeanClass;
		this.fGetterMethodContents = fGetterMethodContents;
		this.docletList = docletList;
		this.propertyImports = propertyImports;
		this.iMethodToInvoke = methodToInvoke;
		this.methodToInvokePDN = methodToInvokePDN;
		this.dummyJBPDN = dummyJBPDN;
		this.cgModel = cgModel;
		this.exception = exception;
		this.exceptionImport = exceptionImport;
		this.updateDummyModel = updateDummyModel;

	}
		
	
	public String getDisplayName() {
		return Messages.AddJavaBeanUITask_0;
	}

	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		String simpleType = null;
		if(fTypeData != null) {
			simpleType = fTypeData.getSimpleSignature();
		}
		// A null or empty simple signature falls back to the last segment of the qualified name,
		// e.g. "java.util.Date" gives "Date".
		if(simpleType == null || "".equals(simpleType)) { //$NON-NLS-1$
			simpleType = Signature.getSimpleName(fFullyQualifiedType);
		}
		
		// Old members are removed before anything is created, so a bean kept under the same name
		// is rebuilt rather than left with an old getter or field beside the new one.
		if(m_bIsEdit){
			executeDeleteMethodCommand(model, monitor);
		}
		
		executeCreateImportsCommand(model, monitor, simpleType);
		
		// Keeps the identifier the command reports rather than the requested one, because the
		// method task needs the getter as it was really created.
		String beanGetterName = executeCreateGetterCommand(model, monitor, simpleType);
		
		// pass in the suggested ids for the method task
		if(methodToInvoke != null || iMethodToInvoke != null){
			// Runs on the same model after the getter exists, scanning current method Javadoc so
			// new ids are one past the highest already used.
			IDProviderTask idProviderTask = new IDProviderTask();
			idProviderTask.executeTask(model, monitor);
			
			Map suggestedIds = idProviderTask.getSuggestedIds();
			
			// The JEM path wins if both were somehow set.
			if(methodToInvoke != null)
				executeAddJavaBeanMethodTaskWithJEM(model, monitor, beanGetterName, suggestedIds);
			else if(iMethodToInvoke != null)
				executeAddJavaBeanMethodTaskWithJDT(model, monitor, beanGetterName, suggestedIds);
		}
		
		// Without TypeData the whole qualified name goes to the setter, e.g. "com.x.Foo" stays
		// "com.x.Foo"; with TypeData the already resolved simple name is used.
		String setterParam = (fTypeData == null
		 || simpleType == null
		 || "".equals(simpleType))  //$NON-NLS-1$
		  ? fFullyQualifiedType : simpleType;

		executeCreateSetterCommand(model, monitor, setterParam);
	}


	/**
	 * JDT twin of executeAddJavaBeanMethodTaskWithJEM; only the task class and the kind of method
	 * object differ.
	 */
	private void executeAddJavaBeanMethodTaskWithJDT(JavaModel model, IProgressMonitor monitor, String beanGetterName, Map suggestedIds) throws JavaModelException {
		AddEEJavaBeanMethodTask addMethodTask = new AddEEJavaBeanMethodTask(iMethodToInvoke, beanName, fFullyQualifiedType, beanGetterName, fGetterMethodContents, suggestedIds, this.exception, this.exceptionImport);
		
		// set the initialization style for this caller
		if(methodToInvokePDN != null){
			// The initialization style comes from the page data model of the method node; without
			// that node the task keeps its own default.
			InitializationHelper helper = AddJavaBeanMethodTask.DEFAULT_HELPER;
			IPageDataModel pdm = methodToInvokePDN.getPageDataModel();
			
			byte style = helper.getInitializationStyle(pdm);
			addMethodTask.setInitializationStyle(style);
		}
		
		// execute Task
		addMethodTask.executeTask(model, monitor);
		
		// update the PageDataNodes
		if(updateDummyModel){
			// 1. get the codebehindbean name for this methodOwnder; get the xml model and parse the name
			IDOMModel xmlModel = ((PageDataModel)dummyJBPDN.getPageDataModel()).getIDOMModel();
			// The code-behind bean name comes from the page document behind the dummy bean's page
			// data model, not from the Java model.
			String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlModel.getDocument());
	
			// 2. create the new Action PageDataNode
			CBActionPageDataNode actionNode = new CBActionPageDataNode(dummyJBPDN.getPageDataModel(), addMethodTask.getActionMethodCreated(), codeBehindBeanName);
			
			((PageDataNode)methodToInvokePDN).addChildWithoutNotification(actionNode);
			
			// 3. set as button action in codegen model
			cgModel.setSubmitButtonAction(actionNode);
			
			// A root is created only for an empty code-gen model, so an existing tree is left in
			// place and only its submit action changes.
			if(cgModel.getCodeGenNodes().size() == 0)
				cgModel.setRoot(new CodeGenNode(actionNode, cgModel));
			
			// 4. update the paramBeanPDN and resultBeanPDN
			IPageDataNode paramBean = methodToInvokePDN.getParamBean();
			// Each bean node's instance ID is set to the name the method task chose for it, so the
			// nodes match the generated code.
			if(paramBean != null)
				((JavaBeanPageDataNode)paramBean).setInstanceID(addMethodTask.getParamBeanInstanceName());
	
			IPageDataNode resultBean = methodToInvokePDN.getResultBean();
			if(resultBean != null)
				((JavaBeanPageDataNode)resultBean).setInstanceID(addMethodTask.getResultBeanInstanceName());
		}
	}

	/**
	 * Builds and runs an AddJavaBeanMethodTask for the JEM method, then follows the same node and
	 * code-gen updates as the JDT variant.
	 */
	private void executeAddJavaBeanMethodTaskWithJEM(JavaModel model, IProgressMonitor monitor, String beanGetterName, Map suggestedIds) throws JavaModelException {
		AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(methodToInvoke, beanName, fFullyQualifiedType, beanGetterName, fGetterMethodContents, suggestedIds, this.exception, this.exceptionImport);
		
		// set the initialization style for this caller
		if(methodToInvokePDN != null){
			InitializationHelper helper = AddJavaBeanMethodTask.DEFAULT_HELPER;
			IPageDataModel pdm = methodToInvokePDN.getPageDataModel();
			
			byte style = helper.getInitializationStyle(pdm);
			addMethodTask.setInitializationStyle(style);
		}
		
		// execute Task
		addMethodTask.executeTask(model, monitor);
		
		// update the PageDataNodes
		if(updateDummyModel){
			// 1. get the codebehindbean name for this methodOwnder; get the xml model and parse the name
			IDOMModel xmlModel = ((PageDataModel)dummyJBPDN.getPageDataModel()).getIDOMModel();
			String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlModel.getDocument());
	
			// 2. create the new Action PageDataNode
			CBActionPageDataNode actionNode = new CBActionPageDataNode(dummyJBPDN.getPageDataModel(), addMethodTask.getActionMethodCreated(), codeBehindBeanName);
			
			((PageDataNode)methodToInvokePDN).addChildWithoutNotification(actionNode);
			
			// 3. set as button action in codegen model
			cgModel.setSubmitButtonAction(actionNode);
			
			if(cgModel.getCodeGenNodes().size() == 0)
				cgModel.setRoot(new CodeGenNode(actionNode, cgModel));
			
			// 4. update the paramBeanPDN and resultBeanPDN
			IPageDataNode paramBean = methodToInvokePDN.getParamBean();
			if(paramBean != null)
				((JavaBeanPageDataNode)paramBean).setInstanceID(addMethodTask.getParamBeanInstanceName());
	
			IPageDataNode resultBean = methodToInvokePDN.getResultBean();
			if(resultBean != null)
				((JavaBeanPageDataNode)resultBean).setInstanceID(addMethodTask.getResultBeanInstanceName());
		}
	}


	/**
	 * Deletes three members of the old bean: the no-argument getter, the one-argument setter and
	 * the field, all derived from m_sOldBeanName.
	 */
	protected void executeDeleteMethodCommand(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName));		 //$NON-NLS-1$
		deleteCmd.setParameters(new String[]{});
		deleteCmd.setParameterNames(new String[]{});
		deleteCmd.execute(model, monitor);
		
		deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName));		 //$NON-NLS-1$
		if(m_sOldBeanClass != null)
		m_sOldBeanClass = m_sOldBeanClass.replace('$','.');
		// The signature is built unresolved from the simple name, e.g. "Inner" gives "QInner;",
		// matching a setter declared with the imported short type name.
		deleteCmd.setParameters(new String[]{Signature.createTypeSignature(Signature.getSimpleName(m_sOldBeanClass), false)});
		deleteCmd.setParameterNames(new String[]{m_sOldBeanName});
		deleteCmd.execute(model, monitor);
		
		DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
		deleteFieldCmd.setIdentifier(m_sOldBeanName);
		deleteFieldCmd.execute(model, monitor);
		
		
	}


	/**
	 * Adds the qualified name of a non-primitive type, then recurses into each generic parameter,
	 * so nested arguments are also imported; the set drops duplicates such as a type used twice.
	 */
	private void collectImports(TypeData typeData, Set importSet) {
		if(typeData.isPrimitive()) {
			return;
		}
		String qName = typeData.getQualifiedName();	
		importSet.add(qName);
		if(typeData.isGeneric()) {
			List<TypeData> params = typeData.getParameters();
			if(params != null && params.size() > 0) {
				Iterator iterator = params.iterator();
				while (iterator.hasNext()) {
					TypeData param = (TypeData) iterator.next();
					collectImports(param, importSet);
				}
			}
		}
	}


	/**
	 * Besides imports this also creates the bean field, so it must run before the getter and
	 * setter that refer to it.
	 */
	protected void executeCreateImportsCommand(JavaModel model, IProgressMonitor monitor, String simpleType) throws JavaModelException {
		if(fTypeData != null) {
			Set<String> imports = new HashSet<String>();
			collectImports(fTypeData, imports);
			CreateImportCommand cmd = null;
			Iterator iterator = imports.iterator();
			while (iterator.hasNext()) {
				String imp = (String) iterator.next();
				cmd = new CreateImportCommand();
				cmd.setFullyQualifiedType(imp);
				cmd.execute(model, monitor);
			}
		}else {
			CreateImportCommand cmd = new CreateImportCommand();
			String importString = fFullyQualifiedType;
			// Strips every trailing array suffix so the import names the element type, e.g.
			// "com.x.Foo[][]" becomes "com.x.Foo".
			while(importString.endsWith("[]")) { //$NON-NLS-1$
				importString = importString.substring(0, importString.length()-2);
			}
			cmd.setFullyQualifiedType(importString);
			cmd.execute(model, monitor);
		}
		
		// The field is declared with the simple type, which relies on the imports added just
		// above.
		CreateFieldCommand fieldCmd = new CreateFieldCommand();
		fieldCmd.setFullyQualifiedType(simpleType);
		fieldCmd.setIdentifier(beanName);
		fieldCmd.setModifier("protected"); //$NON-NLS-1$
		PageCodeDocletSupport.addDataDoclet(fieldCmd);
		fieldCmd.execute(model, monitor);
		
		//deal with the imports
		for(int i = 0; i < propertyImports.length; i++){
			CreateImportCommand importCmd = new CreateImportCommand();
			importCmd.setFullyQualifiedType(propertyImports[i]);
			importCmd.execute(model, monitor);
		}
	
	}

	/**
	 * Creates the getter with the caller's body text and returns its actual name; docletList must
	 * not be null, and an empty list adds no Javadoc beyond the data doclet.
	 */
	protected String executeCreateGetterCommand(JavaModel model, IProgressMonitor monitor, String simpleType) throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		if(docletList.size() > 0){
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		methodCmd.setParameters(new String[]{});
		methodCmd.setParameterNames(new String[]{});
		methodCmd.setReturnType(simpleType);
		// Automatic imports are off because executeCreateImportsCommand already added them.
		methodCmd.setAddImports(false);
		methodCmd.setContents(fGetterMethodContents);			
		methodCmd.execute(model, monitor);
		
		return methodCmd.getActualIdentifer();
	}

	protected void executeCreateSetterCommand(JavaModel model, IProgressMonitor monitor, String fullyQualifiedType) throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		if(docletList.size() > 0){
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		// The signature is built resolved, e.g. "com.x.Foo" gives "Lcom.x.Foo;", while a simple
		// name from TypeData is passed unchanged.
		methodCmd.setParameters(new String[]{Signature.createTypeSignature(fullyQualifiedType, true)});
		methodCmd.setParameterNames(new String[]{beanName});
		methodCmd.setReturnType("void"); //$NON-NLS-1$
		methodCmd.setAddImports(false);
		// The parameter has the bean's name, so "this." is needed to assign the field rather than
		// the parameter.
		methodCmd.setContents("this." + beanName + " = " +beanName+";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		methodCmd.execute(model, monitor);
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	public TypeData getTypeData() {
		return fTypeData;
	}
	/**
	 * Must be called before executeTask to affect it; the constructors never set this.
	 */
	public void setTypeData(TypeData typeData) {
		fTypeData = typeData;
	}
}
