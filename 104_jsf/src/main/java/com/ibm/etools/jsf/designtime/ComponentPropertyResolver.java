/*
 * Supplies design-time properties for the symbols the variable resolver creates: attributes of the
 * 'component' variable, entries of the request, session and application scopes and of request
 * parameters, and members of the 'value' pseudo variable. For 'component', the JSP named by the
 * symbol's external context key is loaded read-only. Each componentAttribute tag of the custom
 * component taglib whose type is not a method expression or method binding becomes a readable,
 * writable bean property, typed by finding the declared type in the page's Java project. Scope and
 * parameter entries come from the page-data persistence manager as elements with name and type
 * attributes, and application and session lookups need setProject to have been called first. Bases
 * that are not component-instance symbols go to the inherited configuration-based resolver.
 */
package com.ibm.etools.jsf.designtime;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webtools.pagedataview.jspscripting.internal.JSPPersistenceManager;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.context.symbol.IBeanPropertySymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.designtime.internal.symbols.ConfigBasedDTPropertyResolver;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class ComponentPropertyResolver extends ConfigBasedDTPropertyResolver 
{
    public static final String ID = "com.ibm.etools.jsf.propertyresolver.extended"; //$NON-NLS-1$
    /**
     * Set only through setProject; used for application and session lookups, for typing scope
     * entries and for the 'value' property.
     */
    private IProject project = null;
    
    /**
     * Extended properties whose signature is not java.util.List have no children; 'component'
     * lists its non-method attributes; scope and parameter variables list inherited properties
     * plus stored entries; everything else falls to the inherited resolver.
     */
    @Override
    public ISymbol[] getAllProperties(ISymbol base) 
    {
        if (base instanceof ExtendedBeanPropertySymbol){
            ExtendedBeanPropertySymbol symbol = (ExtendedBeanPropertySymbol)base;
            String typeSignature = symbol.getTypeDescriptor().getTypeSignature();
            // Only a List-typed extended property keeps inherited handling; any other signature
            // yields an empty array, so no further members are offered.
            if (!typeSignature.equals("Ljava.util.List;" )){
                EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
                return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
            }
        }
        else if (base instanceof ComponentInstanceSymbolImpl){
            IComponentInstanceSymbol symbol = ((IComponentInstanceSymbol)base);
            if (symbol.getName().equals("component") ) //$NON-NLS-1$
            {
                // Symbols are added as they are found, so a failure partway through still returns
                // the ones collected before it.
                EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
                try
                {
                    // parse the jsp to build the component attribute list
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    
                    // A file that is not a JSP skips parsing and yields an empty array, not the
                    // inherited properties.
                    if (JsfComponentUtil.isJSP(file)){
                        
                        // load dom for parsing
                        IModelManager manager = StructuredModelManager.getModelManager();
                        IStructuredModel model = null;
                        try {
                            // The read reference taken here is released in the finally block,
                            // including on the early null return.
                            model = manager.getModelForRead(file);
                            if (model instanceof IDOMModel) {
                                IDOMModel domModel = (IDOMModel) model;
                                Document doc = domModel.getDocument();
                                TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                                String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent");
                                if (compPrefix !=null){
                                    DocumentTraversal domTraversal = (DocumentTraversal)doc;
                                    NodeIterator iter = domTraversal.createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
                                    Node node = iter.nextNode();
                                    while (node != null) {
                                        if (FindNodeUtil.isSameTagName(node, node.getNodeName(), compPrefix + ":" + "componentAttribute")) { //$NON-NLS-1$
                                            String name = AttributeDataUtil.getAttributeValue(node, "name");
                                            String typestr = AttributeDataUtil.getAttributeValue(node, "type");
                                            // Method-typed attributes are left to the method
                                            // resolver; unlike the single-property lookup, names
                                            // are not checked here, so every non-method tag
                                            // becomes a symbol.
                                            if (!(typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding"))){
                                                boolean isArray = false;
                                                // A trailing [] is stripped and recorded as one
                                                // array dimension; for example java.lang.String[] is
                                                // looked up as java.lang.String with array count 1.
                                                if (typestr.endsWith("[]")) {
                                                    typestr = typestr.substring(0,typestr.length()-2);
                                                    isArray = true;
                                                }
                                                IBeanPropertySymbol symbol2 = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                                                symbol2.setName(name);
                                                IJavaProject javaProject = JavaCore.create(file.getProject());
                                                // The type is searched in the page's own project;
                                                // when it is not found the descriptor simply holds
                                                // no type.
                                                IType type2 = javaProject.findType(typestr);
                                                
                                                IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                                                type.setType(type2);
                                                type.setArrayCount(isArray?1:0);
                                                symbol2.setTypeDescriptor(type);
                                                // The same type descriptor serves as both the type
                                                // and the owner of the symbol.
                                                symbol2.setOwner(type);
                                                symbol2.setReadable(true);
                                                symbol2.setWritable(true);
                                                symbolsList.add(symbol2);
                                            }
                                            
                                        }
                                        node = iter.nextNode();
                                    }
                                }
                                else {
                                    // With no custom component prefix on the page the method
                                    // returns null rather than an empty array.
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
                    e.printStackTrace();
                }
                // Reached after parsing, for a non-JSP file, or after a caught failure; each case
                // returns whatever was collected.
                return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
            }
            
            // These variables arrive as component-instance symbols because the variable resolver
            // rewraps the inherited scope symbols.
            if (symbol.getName().equals("applicationScope") || symbol.getName().equals("requestScope") || 
                    symbol.getName().equals("sessionScope") || symbol.getName().equals("param")){
                List list = null;
                if (symbol.getName().equals("applicationScope")){
                    // Application and session entries are looked up by the stored project, whereas
                    // request and parameter entries are looked up by the page file.
                    list = JSPPersistenceManager.getApplicationVariables(project);
                }
                else if (symbol.getName().equals("requestScope")){
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    list = JSPPersistenceManager.getRequestVariables(file);
                }
                else if (symbol.getName().equals("sessionScope")){
                    list = JSPPersistenceManager.getSessionVariables(project);
                }
                else if (symbol.getName().equals("param")){
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    list = JSPPersistenceManager.getParamVariables(file);
                }            
                // A null list falls to the inherited resolver at the end of the method.
                if (list!=null){
                    EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
                    // Inherited properties come first, then one symbol per stored entry; entries
                    // with the same name as an inherited property are added as separate symbols.
                    ISymbol[] superPropertySymbols = super.getAllProperties(base); 
                    for (int i=0;i<superPropertySymbols.length;i++){
                        symbolsList.add(superPropertySymbols[i]);
                    }
                    for (int i=0;i<list.size();i++){
                        // Each stored entry is cast to a DOM element and read for its name and
                        // type attributes; no array suffix handling is done for these.
                        Element currentElem = (Element)list.get(i);
                        String name0 = currentElem.getAttribute("name");
                        String type0 = currentElem.getAttribute("type");
                        IBeanPropertySymbol symbol2 = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                        symbol2.setName(name0);
                        IJavaProject javaProject = JavaCore.create(project);
                        IType type2 = null;
                        try {
                            // A Java model failure is printed and leaves the type null, so the
                            // entry is still listed without a resolved type.
                            type2 = javaProject.findType(type0);
                        } catch (JavaModelException e) {
                            e.printStackTrace();
                        }
                        IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                        type.setType(type2);
                        symbol2.setTypeDescriptor(type);
                        symbol2.setOwner(type);
                        symbol2.setReadable(true);
                        symbol2.setWritable(true);
                        symbolsList.add(symbol2);
                    }
                    
                    return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
                }
            }
        }
        return super.getAllProperties(base);
    }
    
    /**
     * Index-based lookup is left entirely to the inherited resolver.
     */
    @Override
    public ISymbol getProperty(ISymbol base, int offset) {
        return super.getProperty(base,offset);
    }
    
    /**
     * For 'component' and the scope variables this returns the match or null and never consults
     * the inherited resolver; 'value' yields a String-typed extended property, and other
     * component-instance names yield null.
     */
    @Override
    public ISymbol getProperty(ISymbol base, Object propertyId)
    {
        if (base instanceof IComponentInstanceSymbol)
        {
            IComponentInstanceSymbol symbol = ((IComponentInstanceSymbol)base);
            if (symbol.getName().equals("component") ) //$NON-NLS-1$
            {
                try
                {
                    // parse the jsp to find the matching component attribute
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    
                    if (JsfComponentUtil.isJSP(file)){
                        
                        // load dom for parsing
                        IModelManager manager = StructuredModelManager.getModelManager();
                        IStructuredModel model = null;
                        try {
                            model = manager.getModelForRead(file);
                            if (model instanceof IDOMModel) {
                                IDOMModel domModel = (IDOMModel) model;
                                Document doc = domModel.getDocument();
                                TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                                String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent");
                                if (compPrefix !=null){
                                    DocumentTraversal domTraversal = (DocumentTraversal)doc;
                                    NodeIterator iter = domTraversal.createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
                                    Node node = iter.nextNode();
                                    while (node != null) {
                                        if (FindNodeUtil.isSameTagName(node, node.getNodeName(), compPrefix + ":" + "componentAttribute")) { //$NON-NLS-1$
                                            String name = AttributeDataUtil.getAttributeValue(node, "name");
                                            // Names are compared ignoring case; a same-named tag
                                            // with a method type is passed over and the scan
                                            // continues, so the first matching non-method tag
                                            // wins.
                                            if (name !=null && name.length() != 0 && name.equalsIgnoreCase(propertyId.toString())) {
                                                String typestr = AttributeDataUtil.getAttributeValue(node, "type");
                                                // Array types are split the same way as in
                                                // getAllProperties, giving an array count of 1 for a
                                                // trailing [].
                                                if (!(typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding"))){
                                                    boolean isArray = false;
                                                    if (typestr.endsWith("[]")) {
                                                        typestr = typestr.substring(0,typestr.length()-2);
                                                        isArray = true;
                                                    }
                                                    IBeanPropertySymbol symbol2 = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                                                    symbol2.setName(name);
                                                    IJavaProject javaProject = JavaCore.create(file.getProject());
                                                    IType type2 = javaProject.findType(typestr);
                                                    IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                                                    type.setType(type2);
                                                    type.setArrayCount(isArray?1:0);
                                                    symbol2.setTypeDescriptor(type);
                                                    symbol2.setOwner(type);
                                                    symbol2.setReadable(true);
                                                    symbol2.setWritable(true);
                                                    // Returning inside the try still runs the finally
                                                    // block, which releases the model.
                                                    return symbol2; 
                                                }
                                            }
                                            
                                        }
                                        node = iter.nextNode();
                                    }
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
                    e.printStackTrace();
                }
                // No match, no prefix, a non-JSP file or a caught failure all end in null.
                return null;
            }
            
            // Scope and parameter entries are found from the same sources as in getAllProperties,
            // choosing the project or the page file by variable name.
            if (symbol.getName().equals("applicationScope") || symbol.getName().equals("requestScope") || 
                    symbol.getName().equals("sessionScope") || symbol.getName().equals("param")){
                List list = null;
                if (symbol.getName().equals("applicationScope")){
                    list = JSPPersistenceManager.getApplicationVariables(project);
                }
                else if (symbol.getName().equals("requestScope")){
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    list = JSPPersistenceManager.getRequestVariables(file);
                }
                else if (symbol.getName().equals("sessionScope")){
                    list = JSPPersistenceManager.getSessionVariables(project);
                }
                else if (symbol.getName().equals("param")){
                    IAdaptable context = symbol.getExternalContextKey();
                    IFile file = FileContextUtil.deriveIFileFromContext(context);
                    list = JSPPersistenceManager.getParamVariables(file);
                }            
                if (list!=null){
                    for (int i=0;i<list.size();i++){
                        Element currentElem = (Element)list.get(i);
                        String name0 = currentElem.getAttribute("name");
                        // Unlike the component lookup this comparison is exact and case-sensitive,
                        // and since a String is compared with the Object id, an id that is not a
                        // String never matches.
                        if (name0!=null && name0.equals(propertyId)){
                            String type0 = currentElem.getAttribute("type");
                            IBeanPropertySymbol symbol2 = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                            symbol2.setName(name0);
                            IJavaProject javaProject = JavaCore.create(project);
                            IType type2 = null;
                            try {
                                // A failed type search is printed and leaves the property untyped
                                // rather than failing the lookup.
                                type2 = javaProject.findType(type0);
                            } catch (JavaModelException e) {
                                e.printStackTrace();
                            }
                            IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                            type.setType(type2);
                            symbol2.setTypeDescriptor(type);
                            symbol2.setOwner(type);
                            symbol2.setReadable(true);
                            symbol2.setWritable(true);
                            return symbol2;
                        }
                    }
                }
                // An unmatched name, or no stored list, gives null.
                return null;
            }
            
            // Any property id on the 'value' variable resolves, whatever its name, to a
            // String-typed property named after that id.
            if (symbol.getName().equals("value") ){
                // Without a project from setProject this branch falls through to null.
                if (project!=null){
                    try {
                        IJavaProject javaProject = JavaCore.create(project);
                        IType type2 = javaProject.findType("java.lang.String");
                        IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                        type.setType(type2);
                        // getAllProperties recognises this class, so listing members of the result
                        // gives an empty array unless its signature is the List one.
                        ExtendedBeanPropertySymbol ret = new ExtendedBeanPropertySymbol(base); 
                        ret.setName(propertyId.toString());
                        ret.setTypeDescriptor(type);
                        ret.setOwner(type);
                        ret.setReadable(true);
                        ret.setWritable(true);
                        return ret;
                    } 
                    catch (JavaModelException e) {
                        // A Java model failure while finding String gives null instead of a
                        // property.
                        return null;
                    }
                }
            }
            // Component-instance symbols with any other name have no properties here.
            return null;
        }
        
        return super.getProperty(base, propertyId);
    }
    
    /**
     * Keeps the project for later lookups and also passes it on to the inherited resolver.
     */
    @Override
    public void setProject(IProject project){
        this.project = project;
        super.setProject(project);
    }
}
