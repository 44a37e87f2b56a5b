/*
 * Represents one JSF named bean in the page data view as a Java bean node. It has a fixed
 * category, its own action delegate adapter and a code-generation factory shared by all instances,
 * plus flags recording whether the definition came from a jar or an annotation.
 */
package com.ibm.etools.jsf.internal.namedbeans.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

/**
 * overrides JavaBeanPageDataNode to fit jsf named beans.
 * 
 *
 */
public class NamedBeanPageDataNode extends JavaBeanPageDataNode 
                implements INamedBeanPageDataNode {
	
	/**
	 * Created lazily on the first request and then shared by every instance.
	 */
	private static JBCodeGenModelFactory fCodeGenModelFactory;
    public static final String JSF_NAMED_BEAN_PAGE_DATA_VIEW_CATEGORY =
        "JsfNamedBeansCategory"; //$NON-NLS-1$
    
    /**
     * Both flags start false; NamedBeanPDMListener sets fromJar for jar-declared beans and
     * fromAnnotation for beans marked "annotated".
     */
    private boolean fromJar;
    private boolean fromAnnotation;

	/**
	 * constructor
	 */
	public NamedBeanPageDataNode(IPageDataModel model, String className,
			String instanceId) {
		super(model, className, instanceId);
        this.fromJar = false;
        this.fromAnnotation = false;
	}
	
    @SuppressWarnings("rawtypes")
    public Object getAdapter(Class key) {
        // A new adapter is created on each request for the action delegate key; other keys fall
        // through to the Java bean node.
        if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
            return new NamedBeanActionDelegateAdapter();
        }
        else {
            return super.getAdapter(key);
        }
    }

    public String getCategory() {
        // Fixed for every instance, which is what lets the listener's category test select these
        // nodes.
        return JSF_NAMED_BEAN_PAGE_DATA_VIEW_CATEGORY;
    }

	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fCodeGenModelFactory == null) {
			fCodeGenModelFactory = new JBCodeGenModelFactory();
		}
		
		return fCodeGenModelFactory;
	
	}
    /**
     * @see com.ibm.etools.jsf.internal.namedbeans.pagedata.INamedBeanPageDataNode#isFromJar()
     */
    public boolean isFromJar() {
        return this.fromJar;
    }
    
    /**
     * @see com.ibm.etools.jsf.internal.namedbeans.pagedata.INamedBeanPageDataNode#setFromJar(boolean)
     */
    public void setFromJar(boolean fromJar) {
        this.fromJar = fromJar;
    }
    
    public void setFromAnnotation(boolean fromAnnotation) {
    	this.fromAnnotation = fromAnnotation;
    }
    
    public boolean isFromAnnotation() {
    	return fromAnnotation;
    }

}
