/*
 * Extends the engine's VisitorContext with state shared by one generation run. It holds the
 * cluster and data set being processed, the text, XML and project builders, the target project,
 * template data, and flags that switch optional outputs on or off. Each member is a plain field
 * with unchecked accessors, so every value stays null or at its default until a caller sets it.
 */
package com.ibm.etools.mdl.egl.codegen.base;

import com.ibm.etools.jef.builder.project.ProjectBuilder;
import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.builder.text.xml.XMLBuilder;
import com.ibm.etools.jef.engine.VisitorContext;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateModelProxy;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;

public class MdlVisitorContext extends VisitorContext {

	public final static String copyright = "(c) Copyright Example Vendor 2003.";
    
    private InterfaceCluster cluster;   
    private DataSet dataSet;
    private TextBuilder docBuilder;
    private TextBuilder webXml;
	private XMLBuilder generationBatch;
	private IProject project;
	private ProjectBuilder projectBuilder;
	/**
	 * Defaults: XSLT generation, keeping old resources and dynamic labels are off; XML validation
	 * generation is on.
	 */
	private boolean hasXSLTGeneration = false;
	private boolean keepOldResouce = false;
	private boolean hasXMLValidationGeneration = true;
	private boolean hasDynamicLabel = false;
	/**
	 * Created with the context and never replaced. Callers add entries through the list returned
	 * by getJSPToApplyTemplate, because there is no setter.
	 */
	private ArrayList jspToApplyTemplate = new ArrayList();
	private TemplateModelProxy templateModelProxy;
    
    /**
     * size is passed straight to VisitorContext. MdlGenerator's no-argument constructor passes 15.
     */
    public MdlVisitorContext(int size) {
		super(size);
	}
    
    public void setInterfaceCluster( InterfaceCluster clus) {
        this.cluster = clus;
    }
    
    public InterfaceCluster getInterfaceCluster() {
        return cluster;
    }

    public void setDataSet( DataSet ds) {
        this.dataSet = ds;
    }
    
    public DataSet getDataSet() {
        return dataSet;
    }
    

    public TextBuilder getDocBuilder() {
        return docBuilder;
    }    
    
    public void setDocBuilder(TextBuilder docBuilder) {
        this.docBuilder = docBuilder;
    }

    public void setWebXML(TextBuilder tb) {
         this.webXml = tb;
    }

    public IProject getProject() {
        return project;
    }

	public void setProject(IProject project) {
		this.project = project;
	}
	
	public XMLBuilder getGenerationBatch() {
		return generationBatch;
	}
		
	public void setGenerationBatch(XMLBuilder batch) {
		this.generationBatch = batch;
	}
	
	public boolean hasXSLTGeneration () {
	    return hasXSLTGeneration;
	}
	
	public void setXSLTGeneration (boolean isXSLTGeneration) {
	    this.hasXSLTGeneration = isXSLTGeneration;
	}
    
    /**
     * Getter for the field set by setKeepOldResource; the field name keepOldResouce is used as it
     * stands.
     */
    public boolean isOldResourceToKeep(){
        return keepOldResouce;
    }
    
    public void setKeepOldResource(boolean keepOldResource) {
        this.keepOldResouce = keepOldResource;
    }
    
    public boolean hasXMLValidationGeneration() {
        return this.hasXMLValidationGeneration;
    }
    
    public void setXMLValidationGeneration(boolean isXMLValidationGeneration) {
        this.hasXMLValidationGeneration = isXMLValidationGeneration;
    }
    
	public boolean hasDynamicLabel() {
	    return hasDynamicLabel;
	}
	
	public void setDynamicLabel(boolean hasDynamicLabel) {
	    this.hasDynamicLabel = hasDynamicLabel;
	}
	
	public ProjectBuilder getProjectBuilder (){
		return projectBuilder ; 
	}
	
	public void setProjectBuilder( ProjectBuilder projectBuilder){
		this.projectBuilder = projectBuilder;
	}
    /**
     * Returns the live list rather than a copy, so additions made by any generator are visible to
     * all holders of this context.
     */
    public ArrayList getJSPToApplyTemplate() {
    	return jspToApplyTemplate;
    }
	public TemplateModelProxy getTemplateModelProxy() {
		return templateModelProxy;
	}
	
	public void setTemplateModelProxy(TemplateModelProxy templateModelProxy) {
		this.templateModelProxy = templateModelProxy;
	}
}
