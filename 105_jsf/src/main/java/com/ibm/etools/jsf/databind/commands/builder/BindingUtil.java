package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static helpers for data binding commands.
 */
public class BindingUtil {

    private static final String VAR_PREFIX = "var"; //$NON-NLS-1$
    
    private BindingUtil() {
        super();
    }

	/**
	 * Builds "var" plus the last dotted segment, e.g. "a.rows" gives "varrows". "X" is appended
	 * while any ancestor with the same node name as parent already uses that var, and the ancestor
	 * walk restarts after each rename.
	 */
	public static String computeVarAttribute(Node parent, String varName) {
        String parentName = parent.getNodeName();
        
        if (varName == null)
            return ""; //$NON-NLS-1$
        
        // use only the last segment of an expression having a period (.)
        int idx = varName.lastIndexOf(".");	//$NON-NLS-1$
        if (idx > -1) 
            varName = new StringBuffer(VAR_PREFIX).append(varName.substring(idx + 1)).toString();
        else
            varName = new StringBuffer(VAR_PREFIX).append(varName).toString();
        
        // make sure that the var name attribute is not in conflict with a loop
        // variable, if in a data loop
        boolean recurse = true;
        while (recurse) {
        	recurse = false;
        	Node p = parent.getParentNode();

        	while (p != null) {
        		if (p.getNodeName().equals(parentName)) {
                    Element el = (Element) p; 
        			if (varName.equals(el.getAttribute("var"))) { //$NON-NLS-1$
		        		varName = new StringBuffer(varName).append("X").toString(); //$NON-NLS-1$
						recurse = true;
						break;
        			}
        		}
        		// need to go beyond the immediate parent
                // to really check for var name conflicts
        		p = p.getParentNode();
        	}
        }
       
        return varName;
    }

    /**
     * Method computeVarAttribute.
     * @param varName	a full path to a model object
     * @param varPaths	a Stack of already-used variables for this page
     * @return String	the computed var value
     */
    public static String computeVarAttribute(String varName, Stack varPaths) {   
        if (varName == null)
            return ""; //$NON-NLS-1$
        
        // use only the last segment of an expression having a period (.)
        int idx = varName.lastIndexOf(".");	//$NON-NLS-1$
        if (idx > -1) 
            varName = new StringBuffer(VAR_PREFIX).append(varName.substring(idx + 1)).toString();
        else
            varName = new StringBuffer(VAR_PREFIX).append(varName).toString();

        // if the param contains an index, trim it for 'var' calculation
        if (varName.indexOf("[") > -1) { //$NON-NLS-1$
            varName = varName.substring(0, varName.indexOf("[")); //$NON-NLS-1$
        }
        
        boolean recurse = true;
        while (recurse) {
            recurse = false;
            if (varPaths.contains(varName)) {
                varName = new StringBuffer(varName).append("X").toString(); //$NON-NLS-1$
                recurse = true;
            }
        }
        
       return varName;
    }

    
    /**
     * The collection type codes are 1 for list and 3 for map. isCollectionType accepts 1 and 2.
     */
    public static boolean isListType(IPageDataNode node) {
        // collection type 1: list
        return (((IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY)).getCollectionType(node) == 1);
    }
    
    public static boolean isMapType(IPageDataNode node) {
        // collection type 3: map
        return (((IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY)).getCollectionType(node) == 3);
    }
    
    public static boolean isCollectionType(IPageDataNode node) {
        int type = ((IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY)).getCollectionType(node);
        return (type == 1 || 
                type == 2);
    }

    public static boolean isArrayType(IPageDataNode node) {
        return (((IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY)).isArrayType(node));
    }
    
	public static HTMLCommand generateBindingCommand(Node targetNode, String targetAttrName, IPageDataNode propertyNode, boolean simple) {
		if (propertyNode == null)
			return null;
		// construct codegenmodel
		final ICodeGenModel model = constructModel(new IPageDataNode[] { propertyNode });
		// The model can be null if construction failed; it is passed on as is.
		return BindingCommandFactory.generateCommand(targetNode, targetAttrName, model, simple);
	}

	public static HTMLCommand generateBindingCommand(Node targetNode, IPageDataNode propertyNode, boolean simple) {
		return generateBindingCommand(targetNode, "value", propertyNode, simple); //$NON-NLS-1$
    }
    
	
    /**
     * Exceptions are printed and swallowed, and null is returned. The project is taken from the
     * first node's document, so nodes must not be empty.
     */
    private static ICodeGenModel constructModel(IPageDataNode[] nodes) {
        IProject proj = JsfProjectUtil.getProjectForPage(getDocument(nodes[0]));
        ICodeGenModel model = null;
        try {
            model = CodeGenModelFactory.createCodeGenModel(
                nodes, proj, "JSF", true); //$NON-NLS-1$
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (CoreException e) {
            e.printStackTrace();
        }
        catch (UserCancelledException e) {
            e.printStackTrace();
        }
        return model;
    }
    
    /**
     * Strips only a trailing index, e.g. "a[1].b[2]" becomes "a[1].b". A reference that does not
     * end in "]" is returned trimmed and otherwise unchanged.
     */
    public static String removeLastIndexReference(String indexedRef) {
        if (indexedRef == null) return null;
        String ref = indexedRef.trim();
        if (ref.lastIndexOf("]") == ref.length() - 1) { //$NON-NLS-1$
        	int idx = ref.lastIndexOf("["); //$NON-NLS-1$
        	if (idx > -1)
        	    ref = ref.substring(0, idx);
        }
        
        return ref;
    }

    /**
     * removeAllIndexReferences method tokenizes the input string
     * for indexed references and strips them out.
     */
    public static String removeAllIndexReferences(String indexedRef) {
        if (indexedRef == null) return null;
    
        int x = indexedRef.indexOf("[");
        if (x == -1) return indexedRef;
    
        StringBuffer buf = new StringBuffer(); 
        
        // Example: "a[0].b[1]" gives "a.b". An unmatched "[" drops everything after it.
        while (x > -1) {
            // get the leading token, add to buf
            buf.append(indexedRef.substring(0, x));
            int y = indexedRef.indexOf("]");
            if (y > -1) {
                indexedRef = indexedRef.substring(y + 1);
                x = indexedRef.indexOf("[");
            }
            else x = -1;
        }
        // catch straggler tail
        buf.append(indexedRef);
        
        return buf.toString();
    } 

    
    public static String makeVbl(String ref) {
        if (ref == null) return null;
        if (BindingUtil.isVblExpression(ref))
            return ref;
        else
            return new StringBuffer("#{").append(ref).append("}").toString(); //$NON-NLS-1$ //$NON-NLS-1$
    }
    
    public static boolean isVblExpression(String ref) {
        if (ref == null) return false;
        // True when "#{" appears before the first "}", in which case the string is not wrapped
        // again.
        if (ref.indexOf("#{") != -1 && ref.indexOf("#{") < ref.indexOf('}')) //$NON-NLS-1$
            return true;
        
        return false;
    }
    
    public static String removeVbl(String ref) {
        if (ref == null) return null;
        int x = ref.indexOf("#{"); //$NON-NLS-1$
        int y = ref.lastIndexOf("}"); //$NON-NLS-1$
        // Needs at least one character between the "#{" and the last "}"; otherwise the input is
        // returned unchanged.
        if (x > -1 && y > -1 && y > x + 2)
            return ref.substring(x + 2, y);
        else
            return ref;
    }

    public static boolean hasChildren(IPageDataNode node) {
        if (!node.hasChildren())
            return false;
        if (node.getChildren().size() == 0)
            return false;
        return true;
    }
    
    public static String getType(IPageDataNode node) {
        return (((IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY)).getRuntimeType(node));
    }
    
    
    public static IDOMDocument getDocument(IPageDataNode node) {
    	IDOMDocument doc = null;
		Node domNode = node.getDOMNode();
		if(domNode != null) {
	        if (domNode.getNodeType() == Node.DOCUMENT_NODE) {
	          	doc = (IDOMDocument) domNode; 
	        }
       		else {
	           	doc = (IDOMDocument) domNode.getOwnerDocument();
	        }
        }
       	else{
        	// A node without a DOM node falls back to the document of the active editor.
        	doc = (IDOMDocument) ((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument();
        }
        return doc;
    }

    public static String getEnclosedClassName(IPageDataNode node) {
        if (node instanceof JavaBeanPageDataNode) {
            Object mofObj = ((JavaBeanPageDataNode) node).getJavaBeanNode().getMofNode();
            if (mofObj != null && (mofObj instanceof JavaHelpers))
                return ((JavaHelpers) mofObj).getQualifiedName();
        }
        // Returns an empty string, never null, when no Java class is known.
        return ""; //$NON-NLS-1$
    }
    

    /**
     * Moves the context to the deepest code generation model reached through list nodes: the
     * first list node of the model that has a child model leads one level down, and so on. The
     * bean model is reset this way before a tag is bound to the (repeated) data it iterates.
     */
    public static void resetModel(Node targetNode, BindingContext context) {
        ICodeGenModel newModel = findYoungestModel(context.getModel());
        if (newModel != null)
            context.setModel(newModel);
    }

    private static ICodeGenModel findYoungestModel(ICodeGenModel model) {
        if (model == null || model.getCodeGenNodes() == null)
            return model;
        for (Iterator<ICodeGenNode> iter = model.getCodeGenNodes().iterator(); iter.hasNext();) {
            ICodeGenNode child = iter.next();
            if (child.isListNode()) {
                ICodeGenModel childModel = child.getChildCodeGenModel();
                if (childModel != null)
                    return findYoungestModel(childModel);
            }
        }
        return model;
    }
}
