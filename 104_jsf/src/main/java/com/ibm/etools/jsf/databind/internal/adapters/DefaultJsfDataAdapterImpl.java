package com.ibm.etools.jsf.databind.internal.adapters;

import com.ibm.etools.jsf.databind.adapters.IJsfDataAdapter;
import com.ibm.etools.jsf.databind.adapters.ITagDefinition;
import com.ibm.etools.jsf.databind.adapters.JsfDataAdapterBase;
import com.ibm.etools.jsf.databind.adapters.TagDefinition;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Default implementation of the JSF data adapter.
 */
public class DefaultJsfDataAdapterImpl extends JsfDataAdapterBase {

    /**
     * Constructor 
     * 
     * @param target the target data node
     */
    public DefaultJsfDataAdapterImpl(IPageDataNode target) {
        super(target);        
    }

    /**
     * A data source handled by this default adapter is never marked as required.
     */
    @Override
    public boolean isRequired() {
        return false;
    }

    public boolean isAdapterFor(Object key) {
        return IJsfDataAdapter.ADAPTER_KEY.equals(key);
    }
    
    /**
     * Return a tag definition for a converter tag, if one is applicable.
     * 
     * @return a tag definition if applicable, <code>null</code> otherwise
     */
    @Override
    public ITagDefinition getConverterTag() {
        
        // Stays null for any type outside the two lists below, including primitive names such as
        // int, so only these date and boxed or big number types get a converter.
        ITagDefinition converter = null;
        String type = getType();
        if ("java.util.Date".equals(type) ||  //$NON-NLS-1$
            "java.sql.Date".equals(type) ||  //$NON-NLS-1$
            "java.sql.Time".equals(type) ||  //$NON-NLS-1$
            "java.sql.Timestamp".equals(type)) { //$NON-NLS-1$
            converter = getDateTimeConverter();
        }
        else
        if ("java.lang.Byte".equals(type) ||  //$NON-NLS-1$
            "java.lang.Integer".equals(type) ||  //$NON-NLS-1$
            "java.lang.Short".equals(type) ||   //$NON-NLS-1$
            "java.lang.Long".equals(type) ||  //$NON-NLS-1$
            "java.lang.Double".equals(type) ||  //$NON-NLS-1$
            "java.lang.Number".equals(type) ||  //$NON-NLS-1$
            "java.lang.Float".equals(type) ||  //$NON-NLS-1$
            "java.math.BigDecimal".equals(type) ||  //$NON-NLS-1$
            "java.math.BigInteger".equals(type)) { //$NON-NLS-1$
            converter = getNumberConverter();
        }
        return converter;
    }

    /**
     * Return a list of tag definitions for validators, if any are necessary. 
     * 
     * @return a list of validator tag definitions (if necessary), or <code>null</code> if none
     */
    @Override
    public ITagDefinition[] getValidatorTags() {
        return null;
    }

    /**
     * Return the runtime type for the data source being managed by this adapter
     * 
     * @return the runtime type
     */
    @Override
    protected String getType() {
        // Use the runtime type reported by the node's binding attribute
        IPageDataNode node = getNode();
        // Assumes every node reaching here has a binding attribute adapter; a node without one
        // throws NullPointerException.
        IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
        return attr.getRuntimeType(node);
    }
    
    /**
     * Generate a date-time converter tag.
     * 
     * @return the date time converter tag definition
     */
    protected ITagDefinition getDateTimeConverter() {

        TagDefinition dateTimeConverter = new TagDefinition();        
        // The project stays null when the node, its model or its resource is missing, and then the
        // standard JSF core tag is chosen.
        IProject project = null;
        IPageDataNode pdNode = getNode();
        if(pdNode != null) {
        	IPageDataModel pdModel = pdNode.getPageDataModel();
        	if(pdModel != null) {
	        	IFile file = pdModel.getResource();
	        	if(file != null) {
	        		project = file.getProject();
	        	}
        	}
        }
        // The IBM extended taglib with prefix hx is used only when the project is set to IBM tags;
        // otherwise the core taglib with prefix f.
        if(project != null && JsfTagModeUtil.isUsingIbmTags(project)) {
        	dateTimeConverter.setTaglib("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
            dateTimeConverter.setTagName("convertDateTime"); //$NON-NLS-1$
            dateTimeConverter.setPreferredPrefix("hx"); //$NON-NLS-1$
        }
        else {
            dateTimeConverter.setTaglib("http://java.sun.com/jsf/core"); //$NON-NLS-1$
            dateTimeConverter.setTagName("convertDateTime"); //$NON-NLS-1$
            dateTimeConverter.setPreferredPrefix("f"); //$NON-NLS-1$
        }
        return dateTimeConverter;
    }
    
    /**
     * Generate a number converter tag.
     * 
     * @return the number converter tag definition
     */
    protected ITagDefinition getNumberConverter() {
       
        TagDefinition numConverter = new TagDefinition();        
        // Same project lookup and taglib choice as the date converter; only the tag name differs.
        IProject project = null;
        IPageDataNode pdNode = getNode();
        if(pdNode != null) {
        	IPageDataModel pdModel = pdNode.getPageDataModel();
        	if(pdModel != null) {
	        	IFile file = pdModel.getResource();
	        	if(file != null) {
	        		project = file.getProject();
	        	}
        	}
        }
        if(project != null && JsfTagModeUtil.isUsingIbmTags(project)) {
        	numConverter.setTaglib("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
            numConverter.setTagName("convertNumber"); //$NON-NLS-1$
            numConverter.setPreferredPrefix("hx"); //$NON-NLS-1$
        }
        else {
        	numConverter.setTaglib("http://java.sun.com/jsf/core"); //$NON-NLS-1$
            numConverter.setTagName("convertNumber"); //$NON-NLS-1$
            numConverter.setPreferredPrefix("f"); //$NON-NLS-1$
        }
        return numConverter;
    }    
}
