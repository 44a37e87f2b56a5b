/*
 * Fills a code-behind bean node with method nodes. When run, it reads the javadoc of the given
 * method through a ReadMethodCommand, parses every "methodEntry" tag, and adds one
 * CBMethodPageDataNode per tag to the bean node. It filters no entries by id, adds the nodes
 * without model change notifications, and casts pdNode to CBJavaBeanPageDataNode, so pdNode must
 * be of that type. getDisplayName supplies the localized name for the task.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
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

public class CBJBNodePopulateTask extends AbstractJavaModelTask {
	
	private IPageDataModel pdModel;
	private IMethod cbMethod;
	private IPageDataNode pdNode;
	
	public CBJBNodePopulateTask(IPageDataModel model, IMethod cbMethod, IPageDataNode pdNode) {
		this.pdModel = model;
		this.cbMethod = cbMethod;
		this.pdNode = pdNode;
	}

	public String getDisplayName() {
		return Messages.CBJBNodePopulateTask_0;  
	}	
	
	/*
	 * @see com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void executeTask(JavaModel model,
			IProgressMonitor monitor) throws JavaModelException {		
		
				
  		// The lookup uses the name plus parameter names and types, so the exact overload is read.
  		ReadMethodCommand readCmd = new ReadMethodCommand(); 
  		readCmd.setIdentifier(cbMethod.getElementName());
  		readCmd.setParameterNames(cbMethod.getParameterNames()); 
  		readCmd.setParameters(cbMethod.getParameterTypes());
  		readCmd.execute(model, monitor); 
  		JavaDocInfo jDocInfo = readCmd.getJavadoc();
  		List beanMethodEntries = jDocInfo.getCommentsForTag("methodEntry"); //$NON-NLS-1$
  		for (int i = 0; i < beanMethodEntries.size(); i++) {
  			DocletParser parser = new DocletParser((String)beanMethodEntries.get(i));			
			Map parsedValues = parser.parse();
			// Each tag's parsed map goes into its own node, so a method with two methodEntry tags
			// gets two child nodes that share the same IMethod.
			CBMethodPageDataNode methodNode = new CBMethodPageDataNode(cbMethod, pdNode, pdModel, ((CBJavaBeanPageDataNode)pdNode).getCodeBehindName(), parsedValues);
			// Don't generate a model change notification here.
			((CBJavaBeanPageDataNode)pdNode).addChildWithoutNotification(methodNode);
  		}
		
	}	
}
