/*
 * Reads and writes named variables in the portal script resolver of the project being edited. Each
 * call looks up the resolver again from the context's web project name. Node values are turned
 * into text or element source before they are stored.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.edit.support.PortalScriptResolver;
import com.ibm.etools.webedit.vct.Context;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class PortalScriptResolverUtil {
	
	private static PortalScriptResolver getPortalScriptResolver(Context context){
		String projectName = context.getMyWebProjectName();
		// Resolves the project by name in the workspace root; the project itself is not checked
		// here.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName); 
		IVirtualComponent component = ComponentCore.createComponent(project);
		return PortalPlugin.getDefault().getPortalScriptResolverManager().getPortalScriptResolver(component);	
	}
	
	public static String setValue(Context context, String var, String value){
		// A null or empty name or value is rejected before any resolver lookup; the method then
		// returns null.
		if(var == null || var.length() == 0 || value == null || value.length() == 0) return null;
		
		PortalScriptResolver psr= getPortalScriptResolver(context);
		
		if(psr != null){
			psr.setValue(var, value);
		}
		// The value is returned even when no resolver was found and nothing was stored.
		return value;
	}
	
	public static String setValue(Context context, String var, Node value){
		if(value == null) return null;
		
		String valueStr = null;
		
		// Only text and element nodes give a string. Any other node type leaves valueStr null, so
		// the String overload returns null.
		switch(value.getNodeType()){
		case Node.TEXT_NODE: 
			valueStr = ((Text) value).getData();
			break;
		case Node.ELEMENT_NODE:
			// The element must belong to an SSE DOM model, since it is cast to IDOMNode to reach
			// the model's source generator.
			ISourceGenerator generator = ((IDOMNode)value).getModel().getGenerator();
			valueStr = generator.generateElement((Element)value);
		}

		return setValue(context, var, valueStr);
	}
	
	public static String getValue(Context context, String var){
		PortalScriptResolver psr= getPortalScriptResolver(context);
		if (psr != null){
			return psr.getValue(var);
		}
		return null;
	}
}
