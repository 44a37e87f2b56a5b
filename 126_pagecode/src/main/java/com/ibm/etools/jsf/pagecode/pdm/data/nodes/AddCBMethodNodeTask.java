/*
 * Reads the javadoc of a code-behind method through a ReadMethodCommand run against the Java
 * model, parses each "methodEntry" tag into a map, and adds a method node under the given bean
 * node only for entries whose "id" equals the requested signature. The constructor captures all
 * inputs and executeTask does the work when the task runs. pdNode must be a
 * CBJavaBeanPageDataNode, because it is cast to that type both for the code-behind name and for
 * addChild.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.util.DocletParser;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public class AddCBMethodNodeTask extends AbstractJavaModelTask {
	
	private IPageDataModel pdModel;
	private IMethod cbMethod;
	private IPageDataNode pdNode;
	private String methodSignature;
	
	public AddCBMethodNodeTask(IPageDataModel model, IMethod cbMethod, IPageDataNode pdNode, String methodSignature) {
		this.pdModel = model;
		this.cbMethod = cbMethod;
		this.pdNode = pdNode;
		this.methodSignature = methodSignature;
	}


	/*
	 * @see com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {

		// The command finds the method by name plus parameter names and types, so overloads that
		// share a name are told apart.
		ReadMethodCommand readCmd = new ReadMethodCommand(); 
		readCmd.setIdentifier(cbMethod.getElementName());
		readCmd.setParameterNames(cbMethod.getParameterNames()); 
		readCmd.setParameters(cbMethod.getParameterTypes());
		readCmd.execute(model, monitor); 
		JavaDocInfo jDocInfo = readCmd.getJavadoc();
		List beanMethodEntries = jDocInfo.getCommentsForTag("methodEntry"); //$NON-NLS-1$; 
		for (int i = 0; i < beanMethodEntries.size(); i++) {
			DocletParser parser = new DocletParser((String)beanMethodEntries.get(i));			
			Map parsedValues = parser.parse();
			String parsedMethodSignature = (String)parsedValues.get("id"); //$NON-NLS-1$
			// ONly add the node if we were asked to also
			if(parsedMethodSignature.equals(methodSignature)) {
				CBMethodPageDataNode methodNode = new CBMethodPageDataNode(cbMethod, pdNode, pdModel, ((CBJavaBeanPageDataNode)pdNode).getCodeBehindName(), parsedValues);			
				((CBJavaBeanPageDataNode)pdNode).addChild(methodNode);
			}
		}
	}
}
