/*
 * Generates the same page-code members as AddJavaBean2PageCodeTask, but it takes all its inputs as
 * constructor arguments and does not report progress. When a TypeData is set, imports are
 * collected from the type and, recursively, its generic parameters, and the simple generic
 * signature is used for the field, getter and setter types. Otherwise it falls back to the plain
 * qualified name. When a method to invoke is given, it runs AddJavaBeanMethodTask, choosing an
 * initialization style from the page data model. The updateDummyModel flag decides whether the
 * resulting action is wired into the code-gen model.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask.InitializationHelper;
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
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Method;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class AddJavaBeanUITask extends AbstractJavaModelTask {

	protected String beanName;
	protected String fFullyQualifiedType;
	protected boolean isManagedBean;
	protected boolean m_bIsEdit;
	/**
	 * The old bean name and class are read only in edit mode, to find the members to delete.
	 */
	protected String m_sOldBeanName;
	protected String m_sOldBeanClass;
	protected String fGetterMethodContents;
	protected List docletList;
	protected String[] propertyImports;
	/**
	 * A non-null method triggers ID suggestion and creation of the action method.
	 */
	protected Method methodToInvoke;
	protected JavaBeanPageDataNode dummyJBPDN;
	protected IJavaBeanMethodPDN methodToInvokePDN;
	protected ICodeGenModel cgModel;
	protected String exception;
	protected String exceptionImport;
	/**
	 * When true, the created action is linked into dummyJBPDN's page model, methodToInvokePDN and
	 * cgModel, so all three must be non-null.
	 */
	protected boolean updateDummyModel;
	protected String modifier = "public"; //$NON-NLS-1$
	
	/**
	 * Optional generic type description set through setTypeData before executeTask runs; when it
	 * is null, the code uses fFullyQualifiedType.
	 */
	private TypeData fTypeData;
	
	public AddJavaBeanUITask(String beanName, String fullyQualifiedType, boolean isManagedBean, boolean isEdit, String oldBeanName, 
			String oldBeanClass, String getterContents, List docletList, String[] propertyImports, Method methodToInvoke, 
			JavaBeanPageDataNode dummyJBPDN, IJavaBeanMethodPDN methodToInvokePDN, ICodeGenModel cgModel, String exception, String exceptionImport, boolean updateDummyModel){
		this.beanName = beanName;
		this.fFullyQualifiedType = fullyQualifiedType;
		this.isManagedBean = isManagedBean;
		this.m_bIsEdit = isEdit;
		this.m_sOldBeanName = oldBeanName;
		this.m_sOldBeanClass = oldBeanClass;
		this.fGetterMethodContents = getterContents;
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
	     * Adds the qualified name of a non-primitive type, and recursively
	     * those of its generic parameters, to the import set.
	     */
	    private void collectImports(TypeData typeData, Set importSet){
			// Primitive types need no import, and the recursion stops there.
			if(typeData.isPrimitive())
				return;
	    	
	    	String qName = typeData.getQualifiedName();
	    	importSet.add(qName);

	    	// Parameters are visited recursively, so for a List of Map from String to Item each of
	    	// the four types is added; the Set keeps repeated types to a single entry.
	    	if(typeData.isGeneric()){
	    		List<TypeData> params = typeData.getParameters();
	    		if(params != null && params.size() > 0){
	    			for(Iterator iterator = params.iterator(); iterator.hasNext();){
	    				TypeData param = (TypeData)iterator.next();
	    				collectImports(param, importSet);
	    			}
	    		}
	    	}
	    }

	protected String executeCreateGetterCommand(JavaModel model,
			IProgressMonitor monitor, String simpleType)
			throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		// docletList must be non-null here, because size() is called without a null check.
		if (docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		methodCmd.setParameters(new String[0]);
		methodCmd.setParameterNames(new String[0]);

		methodCmd.setReturnType(simpleType);
		methodCmd.setAddImports(false);
		methodCmd.setContents(fGetterMethodContents);

		methodCmd.execute(model, monitor);
		return methodCmd.getActualIdentifer();
	}

	/**
	 * Creates imports from TypeData when it is present, otherwise from the qualified name; it then
	 * declares the protected field and imports propertyImports.
	 */
	protected void executeCreateImportsCommand(JavaModel model,
			IProgressMonitor monitor, String simpleType)
			throws JavaModelException {

		// Each distinct type collected from TypeData and its generic parameters gets its own
		// import command.
		if (fTypeData != null) {
		
			Set<String> imports = new HashSet<String>();
	
			collectImports(fTypeData, imports);
			CreateImportCommand cmd = null;
			for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
				String imp = (String) iterator.next();
				cmd = new CreateImportCommand();
				cmd.setFullyQualifiedType(imp);
				cmd.execute(model, monitor);
			}
			
		} else {
			CreateImportCommand cmd = new CreateImportCommand();
			String importString = fFullyQualifiedType;
			// Without TypeData, trailing array brackets are stripped so the import names the
			// element type, for example "com.x.Item[]" becomes "com.x.Item".
			while (importString.endsWith("[]")) { //$NON-NLS-1$
				importString = importString.substring(0, importString.length()-2);
			}
	
			cmd.setFullyQualifiedType(importString);
			cmd.execute(model, monitor);
		}
		
		CreateFieldCommand fieldCmd = new CreateFieldCommand();
		// simpleType may be a generic signature from TypeData, so the field is declared with the
		// parameterized type.
		fieldCmd.setFullyQualifiedType(simpleType);
		fieldCmd.setIdentifier(beanName);
		fieldCmd.setModifier("protected");//$NON-NLS-1$
		PageCodeDocletSupport.addDataDoclet(fieldCmd);
		
		fieldCmd.execute(model, monitor);
		// propertyImports must be non-null, because its length is read without a check.
		for (int i = 0; i < propertyImports.length; i++) {
			CreateImportCommand importCmd = new CreateImportCommand();
			importCmd.setFullyQualifiedType(propertyImports[i]);
			importCmd.execute(model, monitor);
		}
	}

	/**
	 * Builds the void setter that assigns its same-named parameter to the field. The parameter
	 * type is a resolved signature made from whatever name executeTask passes in.
	 */
	protected void executeCreateSetterCommand(JavaModel model,
			IProgressMonitor monitor, String fullyQualifiedType)
			throws JavaModelException {
		CreateMethodCommand methodCmd = new CreateMethodCommand();
		if (docletList.size() > 0) {
			JavaDocInfo javadocinfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
			methodCmd.setJavadoc(javadocinfo);
		}
		PageCodeDocletSupport.addDataDoclet(methodCmd);
		methodCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(beanName)); //$NON-NLS-1$
		methodCmd.setModifier(getModifier());
		String[] parameters = new String[1];
		parameters[0] = Signature.createTypeSignature(
				fullyQualifiedType, true);
		methodCmd.setParameters(parameters);

		String[] parameterNames = new String[1];
		parameterNames[0] = beanName;
		methodCmd.setParameterNames(parameterNames);
		methodCmd.setReturnType("void"); //$NON-NLS-1$
		methodCmd.setAddImports(false);
		methodCmd.setContents("this." + beanName + " = " + beanName + ";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		methodCmd.execute(model, monitor);
	}

	/**
	 * Deletes the getter, setter and field stored under the old bean name before regeneration in
	 * edit mode.
	 */
	protected void executeDeleteMethodCommand(JavaModel model,
			IProgressMonitor monitor) throws JavaModelException {
		DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName)); //$NON-NLS-1$
		deleteCmd.setParameters(new String[0]);
		deleteCmd.setParameterNames(new String[0]);
		deleteCmd.execute(model, monitor);

		deleteCmd = new DeleteMethodCommand();
		deleteCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName)); //$NON-NLS-1$
		if(m_sOldBeanClass != null){
			// The field itself is rewritten, so after this call m_sOldBeanClass keeps the dotted
			// form, for example "a.B$C" becomes "a.B.C".
			m_sOldBeanClass = m_sOldBeanClass.replace('$', '.');
		}
		// The old setter is matched by an unresolved simple-name signature, for example "QC;".
		deleteCmd.setParameters(new String[] { Signature
				.createTypeSignature(Signature.getSimpleName(m_sOldBeanClass),
						false) });
		deleteCmd.setParameterNames(new String[] { m_sOldBeanName });
		deleteCmd.execute(model, monitor);

		DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
		deleteFieldCmd.setIdentifier(m_sOldBeanName);
		deleteFieldCmd.execute(model, monitor);
	}

	/**
	 * @see com.ibm.etools.webtools.javamodel.api.JavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */

	public void executeTask(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {
		
		// The simple type comes from TypeData's simple signature. If that is absent, null or
		// empty, getSimpleName of the qualified name is used instead, for example "com.x.Item"
		// gives "Item".
		String simpleType = null;
		if (fTypeData != null) {
			simpleType = fTypeData.getSimpleSignature();
		}
		
		if (simpleType == null || "".equals(simpleType)) { //$NON-NLS-1$
			simpleType = Signature.getSimpleName(fFullyQualifiedType);
		}
		
		// In edit mode the old members are removed before new ones are created.
		if (m_bIsEdit) {
			executeDeleteMethodCommand(model, monitor);
		}

		executeCreateImportsCommand(model, monitor, simpleType);
		String beanGetterName = executeCreateGetterCommand(model, monitor,
				simpleType);

		if (methodToInvoke != null) {
			// idProviderTask will be used to create ID's for the components
			// set into the beans of selected method
			IDProviderTask idProviderTask = new IDProviderTask();
			idProviderTask.executeTask(model, monitor);
			Map suggestedIds = idProviderTask.getSuggestedIds();
			// The action-method task receives the bean details, the getter's actual identifier,
			// the suggested IDs and the exception type with its import.
			AddJavaBeanMethodTask addMethodTask = new AddJavaBeanMethodTask(
					methodToInvoke, beanName, 
					fFullyQualifiedType, beanGetterName, fGetterMethodContents, suggestedIds,
					exception, exceptionImport);
			
			// The initialization style is set only when a method PDN is available; it comes from
			// the default helper for that PDN's page data model.
			if (methodToInvokePDN != null) {
				InitializationHelper helper = AddJavaBeanMethodTask.DEFAULT_HELPER;
				IPageDataModel pdm = methodToInvokePDN.getPageDataModel();
				byte style = helper.getInitializationStyle(pdm);
				addMethodTask.setInitializationStyle(style);
			}
			
			addMethodTask.executeTask(model, monitor);
			
			// The remaining steps link the created action method into the page data and code-gen
			// models.
			if (updateDummyModel) {

				IDOMModel xmlModel = ((PageDataModel) dummyJBPDN
						.getPageDataModel()).getIDOMModel();
				String codeBehindBeanName = JavaCodeBehindPlugin
						.getCodeBehindBeanName(xmlModel.getDocument());
				// The action node is built from the created action method and the code-behind bean
				// name read from the page document.
				CBActionPageDataNode actionNode = new CBActionPageDataNode(
						dummyJBPDN.getPageDataModel(), addMethodTask
								.getActionMethodCreated(), codeBehindBeanName);
				// The creation of actionNode already sets up its parent and
				// child properly
				((PageDataNode) methodToInvokePDN).addChildWithoutNotification(actionNode);
				cgModel.setSubmitButtonAction(actionNode);

				// The action node becomes the code-gen root only when the model has no nodes yet.
				if (cgModel.getCodeGenNodes().size() == 0) {
					cgModel.setRoot(new CodeGenNode(actionNode, cgModel));
				}

				// update the instance id's of the param and result javabeans
				// used
				IPageDataNode paramBean = methodToInvokePDN.getParamBean();
				// Each param or result bean present receives the instance name that
				// AddJavaBeanMethodTask chose for it.
				if (paramBean != null) {
					((JavaBeanPageDataNode) paramBean).setInstanceID(addMethodTask.getParamBeanInstanceName());
				}

				IPageDataNode resultBean = methodToInvokePDN.getResultBean();
				if (resultBean != null) {

					((JavaBeanPageDataNode) resultBean).setInstanceID(addMethodTask.getResultBeanInstanceName());
				}
			}
		}
		// With TypeData present and a non-empty simple signature, the setter parameter uses that
		// simple, possibly generic, name; otherwise it uses the full qualified name.
		String setterParam;
		if (fTypeData != null && simpleType != null && !"".equals(simpleType)) { //$NON-NLS-1$
			setterParam = simpleType;
			
		} else {
			setterParam = fFullyQualifiedType;
		}
		executeCreateSetterCommand(model, monitor, setterParam);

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
	 * Returns null until setTypeData has been called.
	 */
	public TypeData getTypeData() {
		return fTypeData;
	}
	
	/**
	 * @param modifier The modifier to set.
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	
	/**
	 * Must be called before executeTask for the generic-aware import and type handling to apply.
	 */
	public void setTypeData(TypeData typeData) {
		fTypeData = typeData;
	}
}
