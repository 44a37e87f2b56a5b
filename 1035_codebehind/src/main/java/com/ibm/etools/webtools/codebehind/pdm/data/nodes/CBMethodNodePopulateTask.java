/*
 * Fills a code-behind method's page data node with child nodes drawn from the other methods of the
 * same declaring type. The node's info map gives the ids of a param bean, a result bean and an
 * action. Each method's Javadoc is read through a ReadMethodCommand, and the id in its first
 * recognised doclet tag is compared with those ids. Matching bean methods are added through the
 * node factory's create-and-add command. A matching action is wrapped in a CBActionPageDataNode
 * and added without notification.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CBMethodNodePopulateTask extends AbstractJavaModelTask{
	private IPageDataModel pdModel;
	private IMethod cbMethod;
	private CBMethodPageDataNode pdNode;
	public CBMethodNodePopulateTask(IPageDataModel model,IMethod cbMethod,CBMethodPageDataNode pdNode){
		pdModel = model;
		this.cbMethod = cbMethod;
		this.pdNode = pdNode;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.javamodel.model.AbstractJavaModelTask#executeTask(JavaModel, IProgressMonitor)
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		// Any of these ids may be null when the key is absent; then no tag id equals it and no
		// child of that kind is created.
		String paramBeanId = (String)pdNode.getInfoMap().get("paramBean");
		String resultBeanId = (String)pdNode.getInfoMap().get("resultBean");
		String actionId = (String)pdNode.getInfoMap().get("action");
		// The cast assumes the method's parent is a type.
		IType type = (IType)cbMethod.getParent();
		boolean createdParamNode = false;
		boolean createdResultNode = false;
		boolean createdActionNode = false;
		for(int i = 0; i < type.getMethods().length;i++){
			IMethod method = type.getMethods()[i];
			ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(method.getElementName());
			readCmd.setParameterNames(method.getParameterNames());
			readCmd.setParameters(method.getParameterTypes());
			readCmd.execute(model,monitor);
			JavaDocInfo jdInfo = readCmd.getJavadoc();
			//Check if it's a paramBean
			if(jdInfo.getCommentForTag("paramBean") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("paramBean"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag != null && idTag.equals(paramBeanId)){
					CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(pdModel,method,pdNode).execute(model,monitor);
					createdParamNode = true;
				}
			//Check if it's a resultBean
			}else if(jdInfo.getCommentForTag("resultBean") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("resultBean"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag != null && idTag.equals(resultBeanId)){
					CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(pdModel,method,pdNode).execute(model,monitor);
					createdResultNode = true;
				}
			//Check if it's an action
			}else if(jdInfo.getCommentForTag("action") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("action"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				if(idTag != null && idTag.equals(actionId)){
					// Unlike the bean branches, the action node is built directly here, and it is
					// given the node's code-behind name.
					pdNode.addChildWithoutNotification(new CBActionPageDataNode(pdModel,pdNode,method,pdNode.getCodeBehindName()));
					createdActionNode = true;
				}
			}
			// The scan stops only once all three kinds are found; until then, a later method with
			// an already-matched id is added again.
			if(createdActionNode && createdParamNode && createdResultNode)
				break;
		}		

	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.javamodel.model.AbstractJavaModelTask#getDisplayName()
	 */
	public String getDisplayName() {
		// The display name is simply the class name.
		return "CBMethodNodePopulateTask";
	}
}
