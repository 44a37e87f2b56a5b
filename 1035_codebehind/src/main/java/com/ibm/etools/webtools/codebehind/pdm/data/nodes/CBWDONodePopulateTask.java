/*
 * Fills a WDOContainerCBPageDataNode for one code-behind method: first a factory command creates
 * and adds the node for that method, then each method of the same declaring type is scanned for an
 * action Javadoc tag whose parsed id equals sdoID. Matching methods become CBActionPageDataNode
 * children of the container. All inputs are fixed by the constructor, and the work happens only
 * when executeTask runs with the JavaModel and progress monitor it is given.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CBWDONodePopulateTask extends AbstractJavaModelTask {
	private IPageDataModel pdModel = null;
	private IMethod cbMethod = null;
	private WDOContainerCBPageDataNode pdNode= null;
	private String sdoID = null;
	public CBWDONodePopulateTask(IPageDataModel model, IMethod cbMethod, WDOContainerCBPageDataNode pdNode, String sdoID){
		pdModel = model;
		this.cbMethod = cbMethod;
		this.pdNode = pdNode;
		this.sdoID = sdoID;
	 }
	 
	 /* (non-Javadoc)
	  * @see com.ibm.etools.javamodel.model.AbstractJavaModelTask#getDisplayName()
	  */
	 public String getDisplayName() {
		 return "CBWDONodePopulateTask";
	 }

	 /* (non-Javadoc)
	  * @see com.ibm.etools.javamodel.model.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	  */
	 public void executeTask(JavaModel model, IProgressMonitor monitor)
	 	 throws JavaModelException {
		//Populate method/property Nodes
		IType type = (IType)cbMethod.getParent();
		// The node for cbMethod itself is created and added before the action scan, so action
		// children are attached after it.
		CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(pdModel, cbMethod, pdNode).
			execute(model, monitor);
		// Matches are gathered first and attached in a second loop; the initial capacity is only a
		// hint and the list grows if more methods match.
		ArrayList actionNodes = new ArrayList(3);
		//get CBAction methods
		for(int i = 0; i < type.getMethods().length; i++){
			IMethod method = type.getMethods()[i];
			// A fresh ReadMethodCommand per method looks it up by name, parameter names and
			// parameter types, then runs against the same model and monitor to yield its Javadoc.
			final ReadMethodCommand readCmd = new ReadMethodCommand();
			readCmd.setIdentifier(method.getElementName());
			readCmd.setParameterNames(method.getParameterNames());			
			readCmd.setParameters(method.getParameterTypes());
			readCmd.execute(model, monitor);
			JavaDocInfo jdInfo = readCmd.getJavadoc();
			if(jdInfo.getCommentForTag("action") != null){
				DocletParser dparser = new DocletParser(jdInfo.getCommentForTag("action"));
				Map parsedValues = dparser.parse();
				Object idTag = parsedValues.get("id");
				// Only methods whose action tag parses to an id equal to sdoID are kept; for
				// example, with sdoID "orders" a tag parsed to {id=orders} matches, while one with
				// no id entry or {id=customers} is skipped. A null sdoID matches nothing, since
				// equals(null) is false.
				if((idTag != null)&&(idTag.equals(sdoID))){
					actionNodes.add(method);
				}
			}
		}
		for(int len = actionNodes.size(), i = 0; i < len; i++){
			IMethod method = (IMethod)actionNodes.get(i);
			// Each match becomes an action node owned by the container, given the model, the
			// container and the container's code-behind name.
			pdNode.addChildWithoutNotification(new CBActionPageDataNode(pdModel, pdNode, method, pdNode.getCodeBehindName()));
		}
	 }
}
