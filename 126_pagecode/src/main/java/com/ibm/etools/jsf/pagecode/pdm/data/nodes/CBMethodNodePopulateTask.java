/*
 * Scans each method of the type that declares the given code-behind method and reads its Javadoc
 * with a ReadMethodCommand. Methods whose paramBean, resultBean or action tag has an id matching
 * the one stored in the node's info map get attached to the CBMethodPageDataNode. Param and result
 * matches become nodes through the factory's create-and-add command, while action matches become
 * CBActionPageDataNode children. Scanning stops once all three kinds have been created.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.jsf.pagecode.pdm.util.DocletParser;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

@SuppressWarnings("unchecked")
public class CBMethodNodePopulateTask extends AbstractJavaModelTask {
	
	private IPageDataModel pdModel;
	
	private IMethod cbMethod;
	
	private CBMethodPageDataNode pdNode;
	
	public CBMethodNodePopulateTask(IPageDataModel model, IMethod cbMethod,CBMethodPageDataNode pdNode){
		this.pdModel = model;
		this.cbMethod= cbMethod;
		this.pdNode = pdNode;
	}
	
	public String getDisplayName() {
		return "CBMethodNodePopulateTask";
	}

	public void executeTask(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {
		// A missing entry gives a null id, which the non-null idTag never equals, so that kind is
		// never matched.
		String paramBeanId = (String)pdNode.getInfoMap().get("paramBean");
		String resultBeanId = (String)pdNode.getInfoMap().get("resultBean");
		String actionId = (String)pdNode.getInfoMap().get("action");
		IType type = (IType)cbMethod.getParent();
		
		boolean createdParamNode = false;
		boolean createdResultNode = false;
		boolean createdActionNode = false;
		
		// Once all three kinds are found the loop ends early; otherwise every method is read.
		for (int i=0;i<type.getMethods().length;i++){
			IMethod method = type.getMethods()[i];
			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(method.getElementName());
			readCmd.setParameterNames(method.getParameterNames());
			readCmd.setParameters(method.getParameterTypes());
			readCmd.execute(model, monitor);
			JavaDocInfo jdInfo = readCmd.getJavadoc();
			// Tags are tested in the order paramBean, resultBean, action, and only the first
			// present tag on a method is considered.
			if (jdInfo.getCommentForTag("paramBean") != null) {
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("paramBean"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag!=null){
					if(idTag.equals(paramBeanId)){
						CBPageDataNodeFactory.getInstance()
							.getCreateAndAddNodeCommand(pdModel, 
									method, 
									pdNode).execute(model, monitor);
						createdParamNode = true;
					}
				}
			}else if(jdInfo.getCommentForTag("resultBean") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("resultBean"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag!=null){
					if(idTag.equals(resultBeanId)){
						CBPageDataNodeFactory.getInstance()
							.getCreateAndAddNodeCommand(pdModel, 
									method, 
									pdNode).execute(model, monitor);
						createdResultNode = true;
					}
				}
			}else if(jdInfo.getCommentForTag("action") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("action"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag!=null){
					if(idTag.equals(actionId)){
						pdNode.addChildWithoutNotification( 
								new CBActionPageDataNode(pdModel,pdNode,method,pdNode.getCodeBehindName()));
						createdActionNode = true;
					}
				}
			}
			if(createdActionNode && createdParamNode && createdResultNode){
				break;
			}
		}
	}
}
