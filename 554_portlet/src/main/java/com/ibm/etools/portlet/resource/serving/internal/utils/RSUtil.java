package com.ibm.etools.portlet.resource.serving.internal.utils;

import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class RSUtil {
	public static String convertNull(String str) {
		return str == null ? "" : str; //$NON-NLS-1$
	}
	
	  /**
	   * Checks if the node is in a JSF model and is a JSF tag other than
	   * the excluded container tags, dataTable and column
	   * @param node Node to be checked
	   * @return
	   */
	  public static boolean isJSFBindableTarget(Node node) {
		  // The cast assumes the node comes from a structured DOM model.
		  if(!DesignTimeUtil.isJSF(((IDOMNode)node).getModel())) return false;
		  TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(NodeUtil.getDocument(node));
		  String uri = mapper.getUriForPrefix(node.getPrefix());
		  String nodeName = node.getLocalName();
		  
		  // Container tags from these taglib URIs are never bindable targets, even though they are
		  // JSF tags.
		  if (
			      ("http://java.sun.com/jsf/core".equals(uri)		    && "view".equals(nodeName)) ||
		          ("http://java.sun.com/jsf/html".equals(uri)         && "form".equals(nodeName)) ||
		          ("http://java.sun.com/jsf/html".equals(uri)	      && "panelGrid".equals(nodeName)) ||
		          ("http://www.ibm.com/jsf/html_extended".equals(uri) && "panelBox".equals(nodeName)) ||  //$NON-NLS-1$  //$NON-NLS-2$
		          ("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "bfPanel".equals(nodeName)) || //$NON-NLS-1$  //$NON-NLS-2$
		          ("http://www.ibm.com/jsf/html_extended".equals(uri) && "jspPanel".equals(nodeName)) || //$NON-NLS-1$  //$NON-NLS-2$
				  ("http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(nodeName))
			   ) return false; //$NON-NLS-1$  //$NON-NLS-2$
		  
		  // dataTable and column are not bindable targets
	   	  if ("dataTable".equals(node.getLocalName()) || //$NON-NLS-1$
        		 "column".equals(node.getLocalName()))return false; //$NON-NLS-1$
	   	 
	     
	      // Only JSF tags that pass all the exclusions above are bindable.
	      if ( JsfComponentUtil.isJsfTag(node) 
	  	  ) {
	    	  return true;
	      }
	      return false;
	  }
}
