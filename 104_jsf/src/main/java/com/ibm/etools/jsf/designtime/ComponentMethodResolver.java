/*
 * Resolves method-expression members of the 'component' variable at design time by reading the JSP
 * that the symbol's external context key points to. When the base is a component-instance symbol
 * named 'component', it opens a read-only structured model of the page and finds the prefix bound
 * to the custom component taglib. It then walks every element looking for that prefix's
 * componentAttribute tags. The first tag whose name matches the requested method id and whose type
 * is a method expression or method binding becomes a bean method symbol. Other outcomes, except a
 * missing prefix, hand the lookup to the inherited resolver, and an acquired model is released on
 * every path.
 */
package com.ibm.etools.jsf.designtime;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.context.symbol.IBeanMethodSymbol;
import org.eclipse.jst.jsf.context.symbol.IMethodSymbol;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.designtime.el.DefaultDTMethodResolver;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * A resolver for method expressions on the composite component
 * variable 'component'.
 */
public class ComponentMethodResolver extends DefaultDTMethodResolver
{
    public static final String ID = "com.ibm.etools.jsf.methodresolver.extended"; //$NON-NLS-1$
    
    /**
     * @see org.eclipse.jst.jsf.designtime.el.DefaultDTMethodResolver#getMethod(org.eclipse.jst.jsf.context.symbol.IObjectSymbol, java.lang.Object)
     */
    @Override
    public IMethodSymbol getMethod(IObjectSymbol base, Object methodId) {
        // Only component-instance symbols carry the external context key needed to find the page;
        // every other base goes straight to the inherited resolver at the end.
        if (base instanceof IComponentInstanceSymbol)
        {
            IComponentInstanceSymbol symbol = ((IComponentInstanceSymbol)base);
            // The symbol name must equal 'component' exactly; other component-instance symbols,
            // such as the rewrapped scope variables, fall through to the inherited resolver.
            if (symbol.getName().equals("component") ) //$NON-NLS-1$
            {
                try
                {
                    // parse the jsp to find the matching component attribute
                    IAdaptable context = symbol.getExternalContextKey();
                    // The key is the one the variable resolver stored when it built this symbol,
                    // so it leads back to the page containing the expression.
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    
                    if (JsfComponentUtil.isJSP(file)){
                        
                        // load dom for parsing
                        IModelManager manager = StructuredModelManager.getModelManager();
                        IStructuredModel model = null;
                        try {
                            // getModelForRead takes a read reference that must be paired with
                            // releaseFromRead; the finally block below does that unless the early
                            // return already did.
                            model = manager.getModelForRead(file);
                            if (model instanceof IDOMModel) {
                                IDOMModel domModel = (IDOMModel) model;
                                Document doc = domModel.getDocument();
                                TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                                // Tags are matched by whatever prefix this page declares for the
                                // URI, so the search does not depend on a fixed prefix.
                                String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent");
                                if (compPrefix != null)
                                {
                                    DocumentTraversal domTraversal = (DocumentTraversal)doc;
                                    // Visits every element in document order with no filter, so
                                    // componentAttribute tags are found at any nesting depth.
                                    NodeIterator iter = domTraversal.createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
                                    Node node = iter.nextNode();
                                    while (node != null) {
                                        if (FindNodeUtil.isSameTagName(node, node.getNodeName(), compPrefix + ":" + "componentAttribute")) { //$NON-NLS-1$
                                            String name = AttributeDataUtil.getAttributeValue(node, "name");
                                            // The comparison ignores case, so an attribute named
                                            // Action matches a request for action; null or empty
                                            // names never match.
                                            if (name !=null && name.length() != 0 && name.equalsIgnoreCase(methodId.toString())) {
                                                String typestr = AttributeDataUtil.getAttributeValue(node, "type");
                                                // Attributes of any other type are skipped here
                                                // because the property resolver exposes them as
                                                // properties.
                                                if (typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding")){
                                                IBeanMethodSymbol symbol2 = SymbolFactory.eINSTANCE.createIBeanMethodSymbol();
                                                symbol2.setName(name);
                                                // Four standard names get a fixed signature in
                                                // descriptor form; for example actionListener takes
                                                // one ActionEvent and returns void, and any other
                                                // name leaves the signature unset.
                                                if (name.equals("valueChangeListener")) {
                                                    symbol2.setSignature("(Ljavax.faces.event.ValueChangeEvent;)V");
                                                }
                                                else if (name.equals("action")) {
                                                    symbol2.setSignature("()Ljava.lang.String;");
                                                }
                                                else if (name.equals("actionListener")) {
                                                    symbol2.setSignature("(Ljavax.faces.event.ActionEvent;)V");
                                                }
                                                else if (name.equals("validator")) {
                                                    symbol2.setSignature("(Ljavax.faces.context.FacesContext;Ljavax.faces.component.UIComponent;Ljava.lang.Object;)V");
                                                }
                                               // The model is released and set to null before
                                               // returning, so the finally block does not release
                                               // it a second time.
                                               if (model!=null) {
                                                    model.releaseFromRead();
                                                    model = null;
                                                    }
                                               return symbol2;
                                            }
                                            }
                                        }
                                        node = iter.nextNode();
                                    }
                                }
                                else
                                {
                                    // Without the custom component taglib on the page no
                                    // componentAttribute tag can match, so the lookup ends with
                                    // null instead of consulting the inherited resolver.
                                    return null;
                                }
                            }
                        }
                        finally
                        {
                            if (model!=null) model.releaseFromRead();
                        }
                    }
                    
                }
                catch (Exception e)
                {
                    // A failure while reading the page is only printed, and resolution continues
                    // with the inherited resolver.
                    e.printStackTrace();
                }
            }
        }
        return super.getMethod(base, methodId);
    }
}
