/*
 * Models a faces managed bean as a node in the page data tree, building on the generic Java bean
 * node. When the node sits directly under the model root, populateChildren adds one action child
 * for each qualifying String-returning, no-argument method found on the bean type or any of its
 * supertypes. Child property nodes are created as this same class. Every instance shares one
 * lazily created code generation factory. The jar and annotation flags are set by callers after
 * construction.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.java.nls.Messages;
import com.ibm.etools.jsf.pagecode.pdm.data.ManagedBeanActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class ManagedBeanPageDataNode extends JavaBeanPageDataNode  implements IManagedBeanPageDataNode {

    /**
     * One factory shared by every node of this class; it is created on the first
     * getCodeGenModelFactory call.
     */
    private static JBCodeGenModelFactory fCodeGenModelFactory;
    public static final String FACES_MANAGED_BEAN_PAGE_DATA_VIEW_CATEGORY = "FacesManagedBean"; //$NON-NLS-1$

    
    /** Was this managedbean found in a jar on the classpath?
     */
    private boolean fromJar = false;
    /**
     * Was this bean discovered using annotations?
     */
    private boolean fromAnnotation = false;
    

    public ManagedBeanPageDataNode(IPageDataModel model, String className, String instanceId) {
        super(model, className, instanceId);
    }

    protected ManagedBeanPageDataNode(IPageDataModel model, IPageDataNode parent) {
        super(model, parent);
    }

    /**
     * Each call for the action delegate key returns a new adapter instance; every other key is
     * passed to the superclass.
     */
    public Object getAdapter(Class key)
    {
        if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
            return new ManagedBeanActionDelegateAdapter();
        }
        else
        {
            return super.getAdapter(key);
        }
    }
    
    @Override
    protected void populateChildren() {
    	// The superclass children are built first, and the action nodes below are appended after
    	// them.
    	super.populateChildren();
        IPageDataNode parent = getParent();
        if (parent != null) {
            // Only top-level bean nodes whose parent is the model root get action children; nested
            // nodes made by createChildNode have a different parent and are skipped.
            if (parent == getPageDataModel().getRoot()) {
                IType iType = getType();
                List<IMethod> allMethods = new ArrayList();
                if (iType != null)
                {
                    try
                    {
                        // A null progress monitor is passed; getAllTypes covers the type itself
                        // together with its superclasses and interfaces.
                        ITypeHierarchy typeHierarchy = iType.newSupertypeHierarchy(null);
                        IType[] typePlusSuperTypes = typeHierarchy.getAllTypes();
                        for (IType t : typePlusSuperTypes)
                        {
                            // Methods declared on Object are left out.
                            if (!t.getFullyQualifiedName().equals("java.lang.Object"))
                            {
                                IMethod[] methods = t.getMethods();
                                for (IMethod element : methods)
                                {
                                    allMethods.add(element);
                                }
                            }
                        }
                    }
                    catch (JavaModelException e)
                    {
                        // If the hierarchy lookup fails, whatever methods were gathered so far are
                        // still processed below.
                        e.printStackTrace();
                    }
                }
                
                List<String> addedMethods = new ArrayList();
                for (int i=0;i<allMethods.size();i++)
                {
                    try
                    {
                        IMethod m = (IMethod)allMethods.get(i);
                        String returnType = Signature.toString(m.getReturnType());
                        boolean isInterfaceMethod = m.getDeclaringType().isInterface();
                        // Both spellings are accepted because Signature.toString yields "String"
                        // for an unresolved source signature such as QString; and
                        // "java.lang.String" for a resolved one such as Ljava.lang.String;. So a
                        // source method "String save()" qualifies.
                        if ((returnType.equals("java.lang.String") || returnType.equals("String")) && Signature.getParameterCount(m.getSignature()) == 0)
                        {
                            //Methods beginning with "get" are not treated as action methods
                            if (!m.getElementName().startsWith("get")) //$NON-NLS-1$
                            {
                                // Interface methods count even without an explicit public flag,
                                // since they are implicitly public. Names are deduplicated, so
                                // when a subclass and its superclass both declare save(), only the
                                // first one met in hierarchy order is added.
                                if ((Flags.isPublic(m.getFlags()) || isInterfaceMethod) && !addedMethods.contains(m.getElementName()))
                                {
                                    if (!m.getElementName().equals("toString")) //$NON-NLS-1$
                                    {
                                        // The new child wraps the method and takes this bean node
                                        // as its parent.
                                        addChildWithoutNotification(new ManagedBeanActionPageDataNode(getPageDataModel(), m, this));
                                        addedMethods.add(m.getElementName());
                                    }
                                }
                            }
                        }
                    }
                    catch (IllegalArgumentException e)
                    {
                        // A failure on one method is printed, and the loop goes on to the next
                        // method.
                        e.printStackTrace();
                    }
                    catch (JavaModelException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected JavaBeanPageDataNode createChildNode(
            IPageDataModel pdModel, IPageDataNode parent) {
        // Nested nodes are built as this class, but they get no action children because their
        // parent is not the root.
        return new ManagedBeanPageDataNode(pdModel, parent);
    }

    public ICodeGenModelFactory getCodeGenModelFactory() {
        if (fCodeGenModelFactory == null) {
            fCodeGenModelFactory = new JBCodeGenModelFactory();
        }
        return fCodeGenModelFactory;
    }
    
    public String getCategory() {
        return FACES_MANAGED_BEAN_PAGE_DATA_VIEW_CATEGORY;
    }

    public boolean isFromJar() {
        return fromJar;
    }

    public String getDeleteConfirmationWarning() {
        // This localized message is returned as the warning shown before the node is deleted.
        return Messages.ManagedBeanActionDelegateAdapter_1;
    }

    public void setFromJar(boolean b) {
        fromJar = b;
    }
    
    public void setFromAnnotation(boolean b) {
        this.fromAnnotation = b;
    }
    
    public boolean isFromAnnotation(){
        return this.fromAnnotation;
    }

    public int getSortOrder(){
        // A fixed sort order value of 10 for every managed bean node.
        return 10;
    }

}
