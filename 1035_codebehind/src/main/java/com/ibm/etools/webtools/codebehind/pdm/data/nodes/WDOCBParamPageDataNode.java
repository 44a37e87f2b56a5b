/*
 * Page data node for a parameter of a code-behind method. It passes an empty name and its other
 * construction arguments to WDOCBPageDataNode, and changes only how the action delegate adapter is
 * supplied.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanParamPDN;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class WDOCBParamPageDataNode extends WDOCBPageDataNode
		implements
			IJavaBeanParamPDN {

	public WDOCBParamPageDataNode(SDOToolsFactory dataFactory,
			IPageDataNode parent, IMethod codebehindMethod,
			String codebehindBeanName, boolean registerListeners, short dataType,String dataFactoryKey) {
		super(dataFactory, "", parent, codebehindMethod, codebehindBeanName, registerListeners,
				dataType,dataFactoryKey);
	}

	/**
	 * Each request for the action delegate key gets a fresh CBActionDelegateAdapter. Every other
	 * key falls through to the parent node's lookup.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new CBActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}

}
