/*
 * Static helpers for building code-gen models for session-bean pages. createResultCodeGen wraps
 * the result bean node in a one-element array. It builds a model from that array, using the target
 * and page type of the JB data's existing code-gen model.
 */
package com.ibm.etools.webtools.sessionbean.data.internal;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;

public class SessionBeanCodeGenUtil {
	
	public static CodeGenModel createFormCodeGen(SBDataModel sbData, CBJavaBeanPageDataNode paramBeanNode, CBActionPageDataNode actionNode){
		return null;
	}
			

	public static CodeGenModel createResultCodeGen(SBDataModel sbData, CBJavaBeanPageDataNode resultBeanNode){
	ICodeGenModel wsModel = sbData.getJBData().getCgModel();
		ICodeGenModel cgModel;
		CodeGenModel fcgModel = null;
		CBJavaBeanPageDataNode[] nodes = new CBJavaBeanPageDataNode[1];
		nodes[0] = resultBeanNode;
		// Any exception inside this block is swallowed, including one from a null wsModel. The
		// result is then null, or the model as set up up to the point of failure if the exception
		// came after the cast.
		try {
			cgModel = CodeGenModelFactory.createCodeGenModel(nodes, wsModel.getTarget(), wsModel.getPageType(), true);
			fcgModel = (CodeGenModel)cgModel;
			// The control type is set before initializeControlTypes runs on the model.
			fcgModel.setControlType(0);
			CodeGenUtil.initializeControlTypes(fcgModel);
		} catch (Exception e) {
		}
		return fcgModel;
	}
	static protected void syncFields(ICodeGenModel model, ICodeGenModel wsModel) {
	}
	public SessionBeanCodeGenUtil() {
		super();
	}

}
