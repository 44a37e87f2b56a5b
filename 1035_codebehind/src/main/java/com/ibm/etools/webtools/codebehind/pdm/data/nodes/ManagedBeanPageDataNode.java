/*
 * Models a faces managed bean on a page together with its JavaBean properties. The public
 * constructor applies default filters, while the protected one and createChildNode build nested
 * nodes of the same type without them. After the inherited population, a bean that sits directly
 * under the model root also gets action children. There is one per no-argument, String-returning
 * method that is public or declared in an interface, taken from its type and all supertypes other
 * than Object. Getters and toString are left out, and each method name is used only once.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.ManagedBeanActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 *
 * A JavaBeanPageDataNode which stores properties associates with 
 * a JavaBean for a Page.
 *  
 */
public class ManagedBeanPageDataNode extends JavaBeanPageDataNode implements IManagedBeanPageDataNode{

    /**
     * Static, so one lazily created factory is shared by every instance of this class.
     */
    private static JBCodeGenModelFactory fCodeGenModelFactory;
    public static final String FACES_MANAGED_BEAN_PAGE_DATA_VIEW_CATEGORY = "FacesManagedBean"; //$NON-NLS-1$
    /**
     * False until setFromJar changes it.
     */
    private boolean fromJar = false;

    /**
     * Used for nested property nodes. It skips addDefaultFilters, unlike the public constructor.
     */
    protected ManagedBeanPageDataNode(IPageDataModel model, IPageDataNode parent) {
        super(model,parent);
    }
    
    public ManagedBeanPageDataNode(IPageDataModel model, String className, String instanceId) {
        super(model, className, instanceId);
        addDefaultFilters(this);
    }

    protected JavaBeanPageDataNode createChildNode(IPageDataModel pdModel, IPageDataNode parent) {
        return new ManagedBeanPageDataNode(pdModel, parent);
    }
    
    public Object getAdapter( Class key ){
        if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)){
            return new ManagedBeanActionDelegateAdapter();
        }
        else{
            return super.getAdapter(key);
        }
    }
    
    /**
     * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#getCategory()
     */
    public String getCategory() {
        return FACES_MANAGED_BEAN_PAGE_DATA_VIEW_CATEGORY ;
    }
    
    /**
     * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#getCodeGenModelFactory()
     */
    public ICodeGenModelFactory getCodeGenModelFactory() {
        if ( fCodeGenModelFactory == null ) {
            fCodeGenModelFactory = new JBCodeGenModelFactory();
        }
        return fCodeGenModelFactory;
    }
    
    public int getSortOrder(){
        return 10;
    }

    public boolean isFromJar() {
        return fromJar;
    }

    /**
     * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#populateChildren()
     */
    protected void populateChildren() {
        super.populateChildren();
        
        IPageDataNode parent = getParent();
        // Identity check against the root, so only top-level beans get action children and nested
        // property beans never do.
        if (parent != null && parent == getPageDataModel().getRoot()){
            //add some children with values for method invocation
            IType iType = getType();
            List<IMethod> allMethods = new ArrayList<IMethod>(); 
            if (iType != null){
                try {
                    // The supertype hierarchy contains the type itself plus its superclasses and
                    // interfaces. getAllTypes therefore covers inherited methods.
                    ITypeHierarchy typeHierarchy = iType.newSupertypeHierarchy(null);
                    IType[] typePlusSuperTypes = typeHierarchy.getAllTypes();
                    for (IType t : typePlusSuperTypes){
                        if (!t.getFullyQualifiedName().equals("java.lang.Object")){ //$NON-NLS-1$
                            IMethod [] methods = t.getMethods();
                            for (IMethod element : methods) {
                                allMethods.add(element);
                            }
                        }
                    }
                } catch (JavaModelException e) {
                    // On failure the trace is printed and the loop below works with whatever
                    // methods were already collected.
                    e.printStackTrace();
                }
            }
            
            // Only names are tracked, so overloads and overrides seen later in allMethods are
            // skipped once a name is added.
            List<String> addedMethods = new ArrayList<String>();
            for(int i=0; i<allMethods.size(); i++) {
                try {
                    IMethod m = allMethods.get(i);

                    
                    // An unresolved source signature such as QString; prints as "String", while a
                    // resolved Ljava.lang.String; prints as "java.lang.String". This is why both
                    // forms are accepted below.
                    String returnType = Signature.toString(m.getReturnType());
                    boolean isInterfaceMethod = m.getDeclaringType().isInterface();
                    
                    // Example: a public String save() is added, while String getName(), String
                    // find(int id) and a second save from a supertype are all skipped. Interface
                    // methods pass even when their flags lack public.
                    if (   (returnType.equals("java.lang.String") || returnType.equals("String")) //$NON-NLS-1$ //$NON-NLS-2$
                        && (Signature.getParameterCount(m.getSignature()) == 0)
                        && !m.getElementName().startsWith("get")  //$NON-NLS-1$ dont let it have getXXXX for the moment
                        && (Flags.isPublic(m.getFlags()) || isInterfaceMethod)
                        && !addedMethods.contains(m.getElementName()) && !m.getElementName().equals("toString")) { //$NON-NLS-1$
                        // Added without notification because this runs while the node's children
                        // are being populated.
                        this.addChildWithoutNotification(new ManagedBeanActionPageDataNode(this.getPageDataModel(), m, this));
                        addedMethods.add(m.getElementName());
                    }
                } catch (IllegalArgumentException e) {
                    // A malformed signature skips only that method, and the loop continues.
                    e.printStackTrace();
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
    @Override
    public void setFromJar(boolean fromJar) {
        this.fromJar = fromJar;
    }
}
