/*
 * Coordinates session-bean insertion into a page. It builds the code-gen model only when the
 * selected bean class resolves to a non-empty name. It creates the page-data node for that class,
 * filtered to the selected method. It also fills the page-code data (bean field name, qualified
 * name, imports, getter body) from an insertion helper made by the model's factory, and hands the
 * helper's fields to an AddSB2PageCodeTask. After the inherited finish, it adds the service
 * locator manager JAR to the project.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.ejb.ui.insertions.AddServiceLocatorManagerJAROperation;
import com.ibm.etools.j2ee.internal.java.insertion.JavaInsertionHelper;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJavaBean2PageCodeTask;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JBDataUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBController;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData.JB2PageCodeData;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.javabean.SessionBeanMethodFilter;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;
import com.ibm.etools.webtools.sessionbean.pagedata.SBCBJavaBeanPageDataNode;
import com.ibm.etools.webtools.sessionbean.tasks.AddSB2PageCodeTask;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.wst.common.frameworks.internal.ui.RunnableWithProgressWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class SBJBController extends MethodInvokingJBController {

	SBDataModel fSBData;

	/**
	 * @param data
	 */
	public SBJBController(SBDataModel data) {
		super(data.getJBData());
		fSBData = data;
	}


	/**
	 * Calls the inherited model creation only when UI generation is on and the class resolves to a
	 * non-empty reflection name.
	 */
	public	void createCodeGenModel(){
		
		if(fSBData.getJBData().isGenerateUI())
		{
			JavaClass home = fSBData.getInterfaceOrClass();
			String homeName = home != null?home.getQualifiedNameForReflection():"";
			if(!homeName.equals("")){
				super.createCodeGenModel();
			}
		}

	}

	/**
	 * @param pdModel
	 * @return the page data node for the selected session bean
	 */
	public CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pdModel) {
		JavaClass home = fSBData.getInterfaceOrClass();
		// The node's bean name is the class's simple name with the first letter lowercased, for
		// example "AccountHome" becomes "accountHome".
		String beanName = JavaCodeUtil.lowercaseFirst(home.getName());
		SBCBJavaBeanPageDataNode sbJbNode = new SBCBJavaBeanPageDataNode(pdModel, home.getQualifiedNameForReflection(), beanName); 
		MethodInvokingJBData data = fSBData.getJBData();
		// Uses the edit domain from the JB data when present, falling back to the active HTML edit
		// domain.
		HTMLEditDomain domain = null;
		if (data != null)
			domain = fSBData.getJBData().getEditDomain();
		if (domain == null)	
			domain = ActionUtil.getActiveHTMLEditDomain();
		IDOMDocument doc = domain.getActiveModel().getDocument();
		sbJbNode.setCodeBehindName(JavaCodeBehindPlugin.getCodeBehindBeanName(doc));
		// The filter limits the node to the method selected in the wizard.
		sbJbNode.addFilter(new SessionBeanMethodFilter(fData.getSelectedMethod()));
		JBDataUtil.createJavaBeanNode(sbJbNode, home);
		return sbJbNode;
	}

		
	public boolean performFinish(IRunnableContext context) {
		// The superclass result is returned whatever happens when adding the JAR afterwards.
		boolean finish = super.performFinish(context);
		//add the service locator manager JAR to the project
		AddServiceLocatorManagerJAROperation addJar = new AddServiceLocatorManagerJAROperation(fData.getComponent().getProject());
		addJar.setOperationDataModel(fSBData);
		try {
			if (context != null) {
				// With a context, the operation runs in the UI thread without cancellation;
				// without one, it runs directly with no monitor.
				context.run(false, false, new RunnableWithProgressWrapper(addJar));
			} else {
				addJar.run(null);
			}
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
			System.out.println(e.toString());
		}
        
		return finish;
	}

	/**
	 * Takes the last method in the helper's list and returns its body without the outer braces and
	 * the character just before the closing brace. For example "{\n return x;\n}" yields "\n
	 * return x;". An empty list yields the empty string.
	 */
	protected String getGetterMethod(JavaInsertionHelper helper) {
		String method = "";
		List methods = helper.getMethods();
		IDOMMethod createBeanMethod = null;
		Iterator methodItr = methods.iterator();
		while(methodItr.hasNext()){
			createBeanMethod = (IDOMMethod)methodItr.next();
		}
		if (createBeanMethod != null) {
			method = createBeanMethod.getBody();
		
			method = method.substring(method.indexOf("{")+1, method.lastIndexOf("}")-1);
		}
		return method;
	}
	
	protected AddJavaBean2PageCodeTask getPCTask(JavaModel model) {
		JB2PageCodeData pcData = fData.getPCData();
		// The lowercased class name is passed through JBDataUtil.getFieldName together with the
		// model before it becomes the bean name used for the generated field and methods.
		pcData.setBeanName(JBDataUtil.getFieldName(JavaCodeUtil.lowercaseFirst(fSBData.getInterfaceOrClass().getName()), model));
		pcData.setQualifiedName(fSBData.getInterfaceOrClass().getQualifiedName());
		JavaInsertionHelper helper = fSBData.getFactory().createJavaInsertionHelper(fSBData);
		List imports = helper.getImportStatements();
		pcData.setImports((String[]) imports.toArray(new String[imports.size()]));

		pcData.setGetterContents(getGetterMethod(helper));
		// The helper's fields become the fields the task inserts before it generates the create
		// and get methods.
		return new AddSB2PageCodeTask(fData, helper.getFields());
	}


}
