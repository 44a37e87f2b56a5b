/*
 * Maps value-reference expressions to nodes of a page's data model, and derives class names, names
 * and value references for those nodes. Most helpers read an IBindingAttribute adapter from the
 * node, and a node without one yields null or "" rather than an exception. findServerData and
 * resolveServerValue both walk the model tree depth-first from the root's children and return the
 * first match. They compare against strings built by generateArrayValueRef or reduced by stripVbl.
 * Class names come from an EClass through a reflectively called mediator, from an EGL node, or
 * from the binding's runtime type.
 */
package com.ibm.etools.jsf.client.internal.pagedata;

import com.ibm.etools.jsf.client.pagedata.egl.IEGLDataNode;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.data.IEClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class ClientDataUtil {
  /**
   * A null or empty expr returns null at once; a missing model or root leaves the child list null,
   * so the search sees zero nodes and returns null.
   */
  public static IPageDataNode findServerData(String expr, IDOMNode node){
    if (expr == null || expr.length() == 0) return null;
    IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(node);
    IPageDataNode root = pdModel != null ? pdModel.getRoot() : null;
    List children = root != null ? root.getChildren() : null;
    return findServerDataLoop(expr,children);
  }

  /**
   * Depth-first search comparing expr with each node's array-style reference in its wrapped form,
   * so expr must carry the same wrapper that makeVbl produces. A node with a UI attribute adapter
   * whose stripped reference is null or empty acts as a grouping node: only its children are
   * searched, and the node itself can never match.
   */
  private static IPageDataNode findServerDataLoop(String expr, List list){ 
        
    int nodeCount = list != null ? list.size() : 0;
    
    Class key = IPageDataNodeUIAttribute.ADAPTER_KEY;
     
    for (int x = 0; x < nodeCount; x++) {
            IPageDataNode node = (IPageDataNode) list.get(x);
            String value = generateArrayValueRef(node); 
            String strippedvalue = stripVbl(value);
            
            // A node without a binding attribute gets a null reference, so it is descended into
            // only when it has the UI adapter; otherwise expr.equals(null) is false and it is
            // skipped.
            if( node.getAdapter(key) != null && (strippedvalue == null || strippedvalue.length() == 0 )) {
                List children = node.getChildren();
                IPageDataNode result = findServerDataLoop(expr, children);
                if (result != null)
                    return (result);
            } else if (expr.equals(value)) {
                return (node);
            }
            
        }
        return null;

  }
  
  /**
   * Returns the classname of the node
   * 
   * @param pdNode <code>IPageDataNode</code>
   * @return String null if type can't be determined, class name otherwise
   */
  public static String getNodeClassName(IPageDataNode pdNode) {

    if (pdNode == null) {
      return null;
    }
    
    String clName = null;
        
    // EClass nodes are named by the mediator, using the node's own DOM node or the active editor's
    // document as context.
    if (pdNode instanceof IEClassPageDataNode) {  
      EClassifier eclass = ((IEClassPageDataNode) pdNode).getEClass();
      return getComplexName(eclass, getDOMNode(pdNode));     
    }
    if (pdNode instanceof IEGLDataNode) {
      IEGLDataNode eglNode = (IEGLDataNode) pdNode;
      return eglNode.getNodeClassName(pdNode);
    }
    else {
      // Other nodes use the runtime type reported by their binding attribute, or null when they
      // have none.
      Class key = IBindingAttribute.ADAPTER_KEY;
      IBindingAttribute ba = (IBindingAttribute) pdNode.getAdapter(key);
      clName = ba != null ? ba.getRuntimeType(pdNode) : null;
      // If its reported as an array dont include the [] as part of the class name
      if((clName != null) && (clName.indexOf("[]", clName.length()-2) >= 0)){
        return clName.substring(0, clName.length() - 2);
      }
      return clName;
    }
  }
  
  /**
   * get the first source folder from the specified project
   * @param project the project to get source folder from
   * @return source folder 
   */
  public static IResource getSourceFolder(IProject project){
    IPackageFragmentRoot[] srcs = getProjectSources(project);
    if (srcs == null) {
      return null;
    }
    try {
      IPackageFragmentRoot root = null;
      for(int i = 0; i < srcs.length; i++){
        root = srcs[i];
        // Library and binary roots are skipped; the first source root in the returned order wins,
        // and a JavaModelException ends the search with null.
        if(root.getKind() == IPackageFragmentRoot.K_SOURCE){
          return (root.getCorrespondingResource());
        }
      }
    } catch(JavaModelException e){}
    return null;
  }
  
  
  /**
   * Returns packagemFragmentRoots as array from the jProject
   * 
   * @param project
   * @return IPackageFragmentRoot[]
   */
  private static IPackageFragmentRoot[] getProjectSources(IProject project){
    // Stays null when the Java model throws, which getSourceFolder treats as having no sources.
    IPackageFragmentRoot[] srcs = (IPackageFragmentRoot[])null;
    try {
      IJavaProject jProject = JavaCore.create(project);
      srcs = jProject.getPackageFragmentRoots();
    } catch(JavaModelException e){}
    return srcs;
  }
  
  
  /**
   * Uses the node's full reference string, unlike generateArrayValueRef, which rebuilds the last
   * segment from the node name.
   */
  public static  String generateValueRef(IPageDataNode pdNode){
    Class key = IBindingAttribute.ADAPTER_KEY;            
    IBindingAttribute ba = (IBindingAttribute) 
        pdNode.getAdapter(key);    
    if(ba == null){
      return null;
    }
            
    String nodeName = ba.getReferenceString(pdNode);
    return BindingUtil.makeVbl(nodeName);
    
    
  }
  
  public static  String generateArrayValueRef(IPageDataNode pdNode){
    
    Class key = IBindingAttribute.ADAPTER_KEY;            
    IBindingAttribute attrs = (IBindingAttribute) 
      pdNode.getAdapter(key);    
    if(attrs == null){
      return null;
    }
            
    String refStr = attrs.getReferenceString(pdNode);
    if(refStr == null){
      return null;
    }
      // Keeps the reference up to and including its last '.', then appends the node's name. For
      // example, reference "a.b[0]" with name "b" gives makeVbl("a.b"). A reference with no dot
      // keeps only the name.
      int lastSegIdx = refStr.lastIndexOf('.');
      refStr = (lastSegIdx >= 0) ? refStr.substring(0,lastSegIdx+1) : "";
    return BindingUtil.makeVbl(refStr + attrs.getName(pdNode));
  }
              
  /**
   * Returns the Attribute Name for a given node. The return String should be 
   * acceptable as a value for the attribute_value in a doc comment for the 
   * matching attribute. 
   * @param pdNode  IPageDataNode 
   * @return name String The attribute name
   */
  public static String getNodeName(IPageDataNode pdNode)
  { Object adapter = pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
    if (adapter == null)
      return ""; //$NON-NLS-1$
    if(pdNode instanceof IEGLDataNode){
    	IEGLDataNode eglDataNode = (IEGLDataNode) pdNode;
        // Reading the name of an EGL node also marks it as needing an alias, so this getter
        // changes the node's state.
        eglDataNode.setEGLProperty(IEGLDataNode.ALIAS_NEEDED, Boolean.TRUE.toString());
    }
    return ((IBindingAttribute)adapter).getName(pdNode);
  }
  /**
   * Returns the IPageDataNode matching the value
   * @param value <code>String</code> to search for
   * @param context DOM node to use for page data model
   * @param jsExp the expression if contains JavaScript expression embedded in value reference?
   * @return IPageDataNode if an exact match is found, null otherwise
   */
  public static IPageDataNode resolveServerValue(String value, Node context, boolean jsExp) {
    IPageDataModel pdModel = PageDataModelUtil.getPageDataModel((IDOMNode)context);
    if (value == null || value.length() == 0 || pdModel == null) {
      return null;
    }
    
    IPageDataNode pdRoot = pdModel.getRoot();
    List children = pdRoot.getChildren();
    if (children == null) return null;
    for (int i = 0; i < children.size(); i++) {
      IPageDataNode node = (IPageDataNode)children.get(i);
      // Only top-level children whose category is exactly "Server Side" are searched, and the
      // "#{...}" wrapper is stripped once before the descent.
      if ("Server Side".equals(node.getCategory())) {
        IPageDataNode result = resolveServerValueLoop(stripVbl(value),node);
        if (result != null) {
          return result;
        }
      }
    }
    return null;
  }
  
  /**
   * Nodes without a binding attribute end the search on that branch. Children are visited only
   * when the value starts with the current reference or that reference is empty. The prefix test
   * is a plain string test, so a node "a" is also descended for the value "ab.c".
   */
  private static IPageDataNode resolveServerValueLoop(String value, IPageDataNode current) {
    Object adapter = current.getAdapter(IBindingAttribute.ADAPTER_KEY);
    if (adapter == null) {
      return null;
    }
    String currentName = ((IBindingAttribute)adapter).getReferenceString(current);
    // Drops a trailing "[0]" so that a reference such as "list[0]" matches the value "list".
    if (currentName.endsWith("[0]")) {
      currentName = currentName.substring(0,currentName.lastIndexOf("[0]"));
    }
    if (currentName.equals(value)) {
      return current;
    } else {
      // todo: Special case for no bindingAttribute as in page scope
      if (currentName.equals("") || value.startsWith(currentName)) {
        List children = current.getChildren();
        if (children == null) return null;
        for (int i = 0; i < children.size(); i++) {
          IPageDataNode node = (IPageDataNode)children.get(i);
          IPageDataNode result = resolveServerValueLoop(value,node);
          if (result != null) {
            return result;
          }
        }
      } else {
        return null;
      }
    }
    return null;
  }
  
  /**
   * Returns the text between the first "#{" and the last '}': "#{bean.name}" gives "bean.name" and
   * "x #{a} y" gives "a". Input with no "#{", no '}', or '}' before "#{" (as in "}#{") comes back
   * unchanged.
   */
  public static String stripVbl(String vbl){
    if(vbl == null) return null;
    int begIdx = vbl.indexOf("#{");
    int endIdx = vbl.lastIndexOf('}');
    if (begIdx >=0 && begIdx <= endIdx) {
      return vbl.substring(begIdx + 2,endIdx);
    } else {
      return vbl;
    } 
  }

  public static boolean isSingleAttribute(IPageDataNode pdNode) {
    if (pdNode == null) {
      return false;
    }
    Class key = IBindingAttribute.ADAPTER_KEY;
    IBindingAttribute ba = (IBindingAttribute) pdNode.getAdapter(key);
    if (ba == null) {
      return false;
    }
    // A single attribute is a leaf that its binding attribute does not report as array-typed; a
    // node without a binding attribute is never one.
    if ((pdNode.hasChildren() == false) && !ba.isArrayType(pdNode)) {
      return true;
    }
    return false;
  }

  public static String getServerClassName(IPageDataNode pdNode) {
    if (pdNode == null) {
      return null;
    }
    String className = null;
    // JavaBean nodes report their class directly; every other node goes through getNodeClassName,
    // and either result then has its last index reference removed.
    if(pdNode instanceof JavaBeanPageDataNode){
      className = ((JavaBeanPageDataNode) pdNode).getClassName();
    } 
    else {
      className = getNodeClassName(pdNode);
    }
    if(className == null){
      return null;
    }
    return BindingUtil.removeLastIndexReference(className);
  }
  /**
   * Prefers the node's own DOM node and otherwise falls back to the active HTML editor's document.
   * Returns null when no editor is active, or when the editor lookup throws NullPointerException,
   * which is logged.
   */
  public static IDOMNode getDOMNode(IPageDataNode pdNode){
	    Object o = null;
	    if (pdNode instanceof ISSEPageDataNode){
	      o = ((ISSEPageDataNode)pdNode).getDOMNode();
	    }
	    if (o == null ){
	      HTMLEditDomain target;
	      try {
	      target = ActionUtil.getActiveHTMLEditDomain();
	      } catch (NullPointerException e) {
	        Debug.log(2, "ClientDataUtil.getDOMNode(): " + e.getMessage());
	        return null;
	      }
	      IDOMModel model; 
	      if (target != null) {
	        model = target.getModel();
	        o = model.getDocument();
	      }

	    }
	    return (IDOMNode)o;

	  }
  /**
   * Calls the static MakeComplexName(String, String) of the named mediator class, resolved in the
   * project of ctNode's document, passing the package name first and then the classifier name.
   */
  public static String getComplexName(EClassifier ec,Node ctNode){
    if(ec == null)
      return null;
    //Use the project of the node's document.
    IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(ctNode));
    //Invoke the mediator reflectively. Return null if it does not give back
    //a String.
    String rootECName = ec.getName();
    String epkgName = ec.getEPackage().getName();

    // The parameter types must line up with args in order: package name, then classifier name.
    Class[] types = { String.class,String.class};

    Object[] args = { epkgName,rootECName };
    Object ret = JsfComponentUtil.callStaticMethod(
      // required class name
    		"com.ibm.odcb.jrender.mediators.DynamicMediator",
      // required method name and signature
      "MakeComplexName", types, args, project);
    
    // Any result that is not a String, including null, is reported as null.
    return ret instanceof String ? (String)ret : null;

}
}
