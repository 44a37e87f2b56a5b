package com.ibm.etools.jsf.composite.internal.generator;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.composite.internal.util.FacesConfigUtil;
import com.ibm.etools.jsf.composite.internal.util.FileUtil;
import com.ibm.etools.jsf.composite.internal.util.JavaUtil;
import com.ibm.etools.jsf.composite.internal.util.MethodBindingUtil;
import com.ibm.etools.jsf.composite.internal.util.TaglibUtil;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("restriction")
public class CompositeGenerator {

    public enum GenerationTarget {
	/**
	 * Indicates the component class, the tag class and all related
	 * configuration should be generated
	 */
	ALL, 
	/**
	 * Indicates only the component component class should be generated
	 */
	COMPONENT_CLASS, 
	/**
	 * Indicates all but the component class should be generated
	 */
	ALL_BUT_COMPONENT_CLASS
    }

    protected ProjectConfig projectConfig; // Basic configuration and setup for
					   // the class
    protected String componentName; // The name used for an individual component
    protected int componentId;
    protected int converterId;
    protected int validatorId;
    protected StringBuilder htmlStream;

    public CompositeGenerator(ProjectConfig projectConfig) {
	this.projectConfig = projectConfig;
    }

    public void generate(CompositeConfig config, GenerationTarget target, IProgressMonitor progress) {
	try {
		SubMonitor subMonitor = SubMonitor.convert(progress, NLS.bind(Messages.CompositeGenerator_ProgressStatus1, config.getCompositeName()), 10);
	    componentName = CompositeUtil.getProperJavaComponentName(config.getCompositeName());
	    
	    if(target == GenerationTarget.ALL || target == GenerationTarget.COMPONENT_CLASS) {
		    ICompilationUnit componentCU = projectConfig.getComponentPackage().getCompilationUnit(componentName+"Component.java"); //$NON-NLS-1$
			boolean bWasWorkingCopy = false;
	    	if (componentCU.isWorkingCopy()) {
	    		componentCU.discardWorkingCopy();
	    		bWasWorkingCopy = true;
	    	}
			if (componentCU.exists()) {
				FileUtil.checkoutFileIfNeeded(componentCU.getUnderlyingResource());
			}
		    componentCU = projectConfig.getComponentPackage().createCompilationUnit(componentName+"Component.java", "", true, subMonitor.newChild(1)); //$NON-NLS-1$ //$NON-NLS-2$
		    generateComponentClass(componentCU, config, subMonitor.newChild(1)); 
		    componentCU.save(subMonitor.newChild(1), true);
		    if(bWasWorkingCopy)
	    		componentCU.becomeWorkingCopy(subMonitor.newChild(1));
	    }
		
	    if(target == GenerationTarget.ALL || target == GenerationTarget.ALL_BUT_COMPONENT_CLASS) {
	    	ICompilationUnit tagCU = projectConfig.getTaglibPackage().getCompilationUnit(componentName+"Tag.java"); //$NON-NLS-1$
	    	boolean bWasWorkingCopy = false;
	    	if (tagCU.isWorkingCopy()) {
	    		tagCU.discardWorkingCopy();
	    		bWasWorkingCopy = true;
	    	}
			if (tagCU.exists()) {
				FileUtil.checkoutFileIfNeeded(tagCU.getUnderlyingResource());
			}
	    	tagCU = projectConfig.getTaglibPackage().createCompilationUnit(componentName+"Tag.java", "", true, subMonitor.newChild(1)); //$NON-NLS-1$ //$NON-NLS-2$
	    	generateTagClass(tagCU, config, subMonitor.newChild(1));
	    	tagCU.save(subMonitor.newChild(1), true);
	    	if(bWasWorkingCopy)
	    		tagCU.becomeWorkingCopy(subMonitor.newChild(1));
			//register component in faces config
		    generateFacesConfig(config);
	    	generateTaglib(config);
	    	generateTestPage(config, subMonitor.newChild(1));
	    }
	    subMonitor.done();
	}
	catch(Exception e) {
	    CompositePlugin.log(e);
	    cleanup();
	}
    }
    
    /**
     * Remove component-related nodes and files from the user's project.
     * 
     * @param compositeConfig
     */
    public void delete(CompositeConfig compositeConfig, GenerationTarget target, IProgressMonitor progress) {
	    SubMonitor subMonitor = SubMonitor.convert(progress, NLS.bind(Messages.CompositeGenerator_ProgressStatus1, compositeConfig.getCompositeName()), 10);
	    try {
	    	componentName = compositeConfig.getCompositeName();
	        componentName = JavaCodeUtil.capitalizeFirst(componentName);
	    	if(target == GenerationTarget.ALL || target == GenerationTarget.COMPONENT_CLASS) {
			    ICompilationUnit componentCU = projectConfig.getComponentPackage().getCompilationUnit(componentName+"Component.java"); //$NON-NLS-1$
			    if(componentCU.exists())
			    	componentCU.delete(true, subMonitor.newChild(1));
	    	}
	    	if(target == GenerationTarget.ALL || target == GenerationTarget.ALL_BUT_COMPONENT_CLASS) {
		    	ICompilationUnit tagCU = projectConfig.getTaglibPackage().getCompilationUnit(componentName+"Tag.java"); //$NON-NLS-1$
		    	if(tagCU.exists())
		    		tagCU.delete(true, subMonitor.newChild(1));
			    Document doc = projectConfig.getDocFacesConfig();
			    String clazz = projectConfig.getPackagePrefix()+"."+"component"+"."+componentName+"Component"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				FacesConfigUtil.removeComponentNode(doc, clazz);
			    doc = projectConfig.getDocTaglib();
			    TaglibUtil.removeTagNode(doc, compositeConfig.getCompositeName());
	    	}
	    }
	    catch(Exception e) {
	    	CompositePlugin.log(e);
	    	cleanup();
	    }
	    subMonitor.done();
    }
    
    /**
     * Generates the JSP tag handler class for the composite component.
     * Subclasses may override this and the other generation methods to
     * produce code for their own component type.
     * 
     * The cleanup() method can be overridden as needed if particular actions
     * should be taken when an exception occurs during generation.
     * 
     * To override, call the super class method if you want to retain that
     * functionality (otherwise do not call it at all).
     * 
     * @param cu
     * @param config
     * @throws Exception
     */
    protected void generateTagClass(ICompilationUnit cu, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    // Create the package name
	    cu.createPackageDeclaration(projectConfig.getPackagePrefix()+"."+"taglib", subMonitor.newChild(1)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    // Create the class
	    StringBuilder sb = new StringBuilder();
	    sb.append("/*\n"); //$NON-NLS-1$
	    sb.append("* AUTO-GENERATED CLASS. DO NOT EDIT!\n"); //$NON-NLS-1$
	    sb.append("*/\n"); //$NON-NLS-1$
	    if(projectConfig.isJava5Project())
	    	sb.append("@SuppressWarnings({\"unchecked\", \"rawtypes\"})\n"); //$NON-NLS-1$
	    sb.append("public class ").append(componentName).append("Tag").append(" extends javax.faces.webapp.UIComponentTag {\n"). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
	    append("}\n"); //$NON-NLS-1$
	    IType type = cu.createType(sb.toString(), null, true, subMonitor.newChild(1));
	    // Create getComponentType()
	    sb.setLength(0);
	    sb.append("public String getComponentType() { return \""). //$NON-NLS-1$ 
	    append(projectConfig.getPackagePrefix()).append("."). //$NON-NLS-1$
	    append(componentName).append("Component"). //$NON-NLS-1$
	    append("\"; }"); //$NON-NLS-1$
	    type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    // Create getRendererType()
	    sb.setLength(0);
	    sb.append("public String getRendererType() { return null; }"); //$NON-NLS-1$
	    type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    // Create attributes
	    Map<String, CompositeAttributeInfo> attributes = new HashMap<String, CompositeAttributeInfo>(config.getCompositeAttributes());
	    String attrName;
	    for(Iterator<String> iter = attributes.keySet().iterator(); iter.hasNext(); ) {
		attrName = (String)iter.next();
		sb.setLength(0);
		sb.append("private String "). //$NON-NLS-1$
		append(attrName).append(";"); //$NON-NLS-1$
		type.createField(sb.toString(), null, true, subMonitor.newChild(1));
		sb.setLength(0);
		sb.append("public String get").append(JavaCodeUtil.capitalizeFirst(attrName)). //$NON-NLS-1$
		append("() { return ").append(attrName).append("; }"); //$NON-NLS-1$ //$NON-NLS-2$
		type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		sb.setLength(0);
		sb.append("public void set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(String "). //$NON-NLS-1$ //$NON-NLS-2$
		append(attrName).append(") { this."). //$NON-NLS-1$
		append(attrName).append(" = ").append(attrName).append("; }"); //$NON-NLS-1$ //$NON-NLS-2$
		type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    }
	
	    // Generate setProperties()
	    sb.setLength(0);
	    sb.append("protected void setProperties(javax.faces.component.UIComponent component) {\n"). //$NON-NLS-1$
	    append("\tsuper.setProperties(component);\n"); //$NON-NLS-1$
	    String componentClass = projectConfig.getPackagePrefix()+"."+"component"+"."+componentName+"Component"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    for(Iterator<String> iter = attributes.keySet().iterator(); iter.hasNext(); ) {
		attrName = (String)iter.next();
		String attrType = attributes.get(attrName).getType();
		sb.append("\tif(").append(attrName).append(" != null) {\n"). //$NON-NLS-1$ //$NON-NLS-2$
		append("\t\tif(isValueReference(").append(attrName).append(")) {\n"); //$NON-NLS-1$ //$NON-NLS-2$
		if(attrType.equals("javax.faces.el.MethodBinding")) { //$NON-NLS-1$
		    sb.append("\t\t\tjavax.faces.el.MethodBinding mb = javax.faces.context.FacesContext.getCurrentInstance().getApplication().createMethodBinding("). //$NON-NLS-1$
		    append(attrName).append(", ").append(MethodBindingUtil.getMethodParameters(attrName)).append(");\n"). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    append("\t\t\t((").append(componentClass).append(") component).set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(mb);\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
		    sb.append("\t\t\tjavax.faces.el.ValueBinding vb = javax.faces.context.FacesContext.getCurrentInstance().getApplication().createValueBinding("). //$NON-NLS-1$
		    append(attrName).append(");\n"). //$NON-NLS-1$
		    append("\t\t\tcomponent.setValueBinding(\"").append(attrName).append("\", vb);\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		sb.append("\t\t} else {\n"); //$NON-NLS-1$
		if(attrType.equals("javax.faces.el.MethodBinding")) { //$NON-NLS-1$
		    sb.append("\t\t\tjavax.faces.el.MethodBinding mb = new "). //$NON-NLS-1$
		    append(projectConfig.getUtilPackage().getElementName()).append(".StaticMethodBinding(\""). //$NON-NLS-1$
		    append(attrName).append("\");\n"); //$NON-NLS-1$
		    sb.append("\t\t\t((").append(componentClass).append(") component).set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(mb);\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
		    sb.append("\t\t\tcomponent.getAttributes().put(\"").append(attrName).append("\", "); //$NON-NLS-1$ //$NON-NLS-2$
		    if(attrType.equals("java.lang.Integer") || attrType.equals("java.lang.Boolean")) { //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("new ").append(attrType).append("(").append(attrName).append(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    }
		    else
			sb.append(attrName);
		    sb.append(");\n"); //$NON-NLS-1$
		}
		sb.append("\t\t}\n"); //$NON-NLS-1$
		sb.append("\t}\n"); //$NON-NLS-1$
	    }
	    sb.append("}"); //$NON-NLS-1$
	    type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
    }
    
    /**
     * This is the main component class that can be extended by custom composite
     * components in order to generate code for their own unique scenario.  This
     * is also the default implementation.
     * 
     * The author of the custom object can add any methods or properties, as
     * well as alter existing methods in any way they see fit.
     * 
     */
    protected void generateComponentClass(ICompilationUnit cu, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    // Create the package name
	    cu.createPackageDeclaration(projectConfig.getPackagePrefix()+"."+"component", subMonitor.newChild(1)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    // Import NamingContainer
	    cu.createImport("javax.faces.component.NamingContainer", null, subMonitor.newChild(1)); //$NON-NLS-1$
	    // Import FacesContext
	    cu.createImport("javax.faces.context.FacesContext", null, subMonitor.newChild(1)); //$NON-NLS-1$
	    // Import UIViewRoot
	    cu.createImport("javax.faces.component.UIViewRoot", null, subMonitor.newChild(1)); //$NON-NLS-1$
	    // Import IOException
	    cu.createImport("java.io.IOException", null, subMonitor.newChild(1)); //$NON-NLS-1$
	    // Import Stack
	    cu.createImport("java.util.Stack", null, subMonitor.newChild(1)); //$NON-NLS-1$
	
	    // Create the class
	    StringBuilder sb = new StringBuilder();
	    sb.append("/*\n"). //$NON-NLS-1$
	    append("* This class was generated based on the content of "). //$NON-NLS-1$
	    append(config.getJSPSource() == null ? "a JSP" : config.getJSPSource()). //$NON-NLS-1$
	    append(".\n"). //$NON-NLS-1$
	    append("* Any changes you make here will be overwritten every time the JSP changes."). //$NON-NLS-1$
	    append("\n* If you want to work with this class instead of the JSP,\n"). //$NON-NLS-1$
	    append("* mark the component in the JSP as not participating in generation"). //$NON-NLS-1$
	    append("\n* by clicking on checkbox labeled \"Do not overwrite Java classes when this JSP changes\" in the Properties view.\n"). //$NON-NLS-1$
	    append("*/\n"); //$NON-NLS-1$
	    if(projectConfig.isJava5Project()) {
	    	sb.append("@SuppressWarnings({\"unchecked\", \"unused\", \"rawtypes\"})\n"); //$NON-NLS-1$
	    	sb.append("@FacesComponent "). //$NON-NLS-1$
	    	append("(tagname=\""). //$NON-NLS-1$
	    	append(config.getCompositeName()).
	    	append("\", description=\""). //$NON-NLS-1$
	    	append(config.getCompositeDescription() == null ? "" : JavaUtil.convertStringIntoJavaString(config.getCompositeDescription())).append("\""). //$NON-NLS-1$ //$NON-NLS-2$
	    	append(", jspsource=\""). //$NON-NLS-1$
	    	append(config.getJSPSource() == null ? "" : config.getJSPSource()).append("\")\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    	cu.createImport("com.ibm.faces.customcomponent.annotation.*", null, subMonitor.newChild(1)); //$NON-NLS-1$
	    }
	    sb.append("public class ").append(componentName).append("Component"); //$NON-NLS-1$ //$NON-NLS-2$
	    String baseClass = config.getBaseComponent();
	    if (baseClass == null || baseClass.length() == 0) {
	    	baseClass = "javax.faces.component.UIComponentBase";
	    }
	    sb.append(" extends ").append(baseClass).append(" implements NamingContainer {\n"). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    append("}\n"); //$NON-NLS-1$
	    IType type = cu.createType(sb.toString(), null, true, subMonitor.newChild(1));
	    generateComponentClassProperties(cu, type, config, subMonitor.newChild(1));
	    validatorId = 1;
	    converterId = 1;
	    componentId = 1;
	    htmlStream = new StringBuilder();
	    // Generate the constructor and the createChildren() method
	    generateComponentClassConstructor(cu, type, config, subMonitor.newChild(1));
	    htmlStream = null;
	    // Generate encodeScript()
	    generateScript(cu, type, config, subMonitor.newChild(1));
	    // Generate the required framework methods
	    generateComponentFrameworkMethods(cu, type, config, subMonitor.newChild(1));
    }
    
    /**
     * Generate properties for the main component class based on the contents
     * of the CompositeConfig object passed in.
     * 
     * @param cu - the compilation unit
     * @param type - the main component class type
     * @param config - the composite component's configuration
     * @throws Exception
     */
    protected void generateComponentClassProperties(ICompilationUnit cu, IType type, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    // Create attributes
	    StringBuilder sb = new StringBuilder();
	    Map<String, CompositeAttributeInfo> attributes = config.getCompositeAttributes();
	    String attrName;
	    for(Iterator<String> iter = attributes.keySet().iterator(); iter.hasNext(); ){
		    attrName = (String)iter.next();
		    String attrType = attributes.get(attrName).getType();
	    	sb.setLength(0);
	    	if(projectConfig.isJava5Project()) {
			    sb.append("@FacesComponentAttribute ("). //$NON-NLS-1$
			    append("required="). //$NON-NLS-1$
			    append(attributes.get(attrName).isRequired()).
			    append(", description=\""). //$NON-NLS-1$
			    append(attributes.get(attrName).getDescription() == null ? "" : JavaUtil.convertStringIntoJavaString(attributes.get(attrName).getDescription())).append("\")\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    	}
		    sb.append("private "). //$NON-NLS-1$
		    append(attrType).append(" "). //$NON-NLS-1$
		    append(attrName).append(";"); //$NON-NLS-1$
		    type.createField(sb.toString(), null, true, subMonitor.newChild(1));
		    if(attrType.equals("javax.faces.el.MethodBinding")) { //$NON-NLS-1$
				sb.setLength(0);
				sb.append("public ").append(attrType).append(" get").append(JavaCodeUtil.capitalizeFirst(attrName)).append("() { return "). //$NON-NLS-1$ //$NON-NLS-2$
				append(attrName).append("; }"); //$NON-NLS-1$
				type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
				sb.setLength(0);
				sb.append("public void set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("("). //$NON-NLS-1$ //$NON-NLS-2$
				append(attrType).append(" "). //$NON-NLS-1$
				append(attrName).append(") { this."). //$NON-NLS-1$
				append(attrName).append(" = ").append(attrName).append("; }"); //$NON-NLS-1$ //$NON-NLS-2$
				type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		    }
	    }
    }
    
    /**
     * This method will generate the constructor and the "createChildren()"
     * method.  It will walk the DOM of the section of the JSP that the custom
     * composite tag was mapped from and produce code that will reproduce the
     * contents of the JSP programmatically.
     * 
     * @param cu - the compilation unit
     * @param classType - the main component class type
     * @param config - the composite component's configuration
     * @throws Exception
     */
    protected void generateComponentClassConstructor(ICompilationUnit cu, IType classType, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
    	StringBuilder sb = new StringBuilder();
	    Node rootNode = config.getRootNode();
	    // Create the constructor
	    sb.append("public ").append(componentName).append("Component").append("() {\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    sb.append("\tsuper();\n"); //$NON-NLS-1$
	    // A composite subclassing a non-standard component keeps its own renderer type if it has one
	    String baseClass = config.getBaseComponent();
	    if (baseClass == null || baseClass.length() == 0 || baseClass.startsWith("javax.faces.component.UI")) { //$NON-NLS-1$
			sb.append("\tsetRendererType(\""). //$NON-NLS-1$ 
	    	append("com.ibm.faces.Composite").append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    } else {
	    	sb.append("\tif(getRendererType() == null) {\n"); //$NON-NLS-1$
	    	sb.append("\t\tsetRendererType(\""). //$NON-NLS-1$ 
	    	append("com.ibm.faces.Composite").append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    	sb.append("\t}\n"); //$NON-NLS-1$
	    }
	    sb.append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    sb.setLength(0);
	    
	    // Create the createChildren() method
	    sb.append("public void createChildren() {\n"); //$NON-NLS-1$
	    NodeList nodes = rootNode.getChildNodes();
	    for(int i = 0; i < nodes.getLength(); i++)
		sb.append(generateJavaCodeFromNode(nodes.item(i), null, classType, subMonitor.newChild(1)));
	    if(htmlStream.length() > 0) { // if there's any html left, flush it
		sb.append(generateJavaCodeFromHTMLNodes(htmlStream, null));
		htmlStream.setLength(0);
	    }
	    sb.append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
    }
    
    /**
     * This method will produce all of the code needed to create the JSF
     * component being represented by the Node passed in (i.e. h:something
     * tag).  It addition, for any child nodes, the appropriate code will
     * be created and attached to the parent code.
     * 
     * @param node
     * @param parentId
     * @return
     * @throws Exception
     */
    protected StringBuilder generateJavaCodeFromNode(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    StringBuilder sb = new StringBuilder();
	    // Create a new component for the current node
	    if (JsfComponentUtil.isJsfTag(node)) {
	    	// verbatim and jspPanel tags create no component; only their children are processed
		    if(!node.getLocalName().equals("verbatim") && !node.getLocalName().equals("jspPanel")) {
		    	if(htmlStream.length() > 0) { // if there's any html, flush it
		    		sb.append(generateJavaCodeFromHTMLNodes(htmlStream, parentId));
		    		htmlStream.setLength(0);
		    	}
		    	sb.append(generateJavaCodeFromJSFComponent(node, parentId, classType, subMonitor.newChild(1)));
		    }
		    // Loop over child elements of the node
		    NodeList nodes = node.getChildNodes();
		    String id = (String)node.getUserData("var"); // $NON-NLS-1$
		    for(int i = 0; i < nodes.getLength(); i++) {
		    	sb.append(generateJavaCodeFromNode(nodes.item(i), id, classType, subMonitor.newChild(1)));
		    }
	    }
	    else if(JsfComponentUtil.isConverterTag(node)) {
	    	sb.append(generateJavaCodeFromConverter(node, parentId, classType, subMonitor.newChild(1)));
	    }
	    else if(JsfComponentUtil.isValidatorTag(node)) {
	    	sb.append(generateJavaCodeFromValidator(node, parentId, classType, subMonitor.newChild(1)));
	    }
	    else if(JsfComponentUtil.isFacetTag(node)) {
	    	sb.append(generateJavaCodeFromFacet(node, parentId, classType, subMonitor.newChild(1)));
	    }
	    else if(node.getNodeType() == Node.ELEMENT_NODE) { // Some other node, just append the beginning, any children and then the end of the tag
	    	sb.append(generateJavaCodeFromElementNode(node, parentId, classType, subMonitor.newChild(1)));
	    }
	    else if(node.getNodeType() == Node.TEXT_NODE) { // A Text node, so append the node to HTML stream to be written later
	    	String nodeValue = JavaUtil.convertTextNodeIntoJavaString(node);
	    	htmlStream.append(nodeValue);
	    }
	
	    return sb;
    }
    
    /**
     * This method generates the rest of the methods needed by the custom
     * component to use the standard framework - i.e. encodeBegin(),
     * encodeEnd(), processUpdates(), processValidators(), processDecodes(),
     * push(), pop() and getFamily(), plus postValidate() for editable value
     * holders, queueEvent() for action sources, and saveState() and
     * restoreState() if there are MethodBindings involved.
     * 
     * @param cu - the compilation unit
     * @param classType - the main component class type
     * @throws Exception
     */
    protected void generateComponentFrameworkMethods(ICompilationUnit cu, IType classType, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    StringBuilder sb = new StringBuilder();
	    sb.append("public void encodeBegin(FacesContext context) throws IOException {\n"). //$NON-NLS-1$
	    append("\tpush(this);\n"). //$NON-NLS-1$
	    append("\tif(getChildCount() == 0) createChildren();\n"). //$NON-NLS-1$
	    append("\tencodeScript();\n"). //$NON-NLS-1$
	    append("\tsuper.encodeBegin(context);\n"). //$NON-NLS-1$
	    append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    sb.setLength(0);
	    sb.append("public void encodeEnd(FacesContext context) throws IOException {\n"). //$NON-NLS-1$
	    append("\tsuper.encodeEnd(context);\n"). //$NON-NLS-1$
	    append("\tpop();\n"). //$NON-NLS-1$
	    append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    sb.setLength(0);
	    sb.append("public void processValidators(FacesContext context) {\n"). //$NON-NLS-1$
	    append("\tpush(this);\n"). //$NON-NLS-1$
	    append("\tsuper.processValidators(context);\n"). //$NON-NLS-1$
	    append("\tpop();\n"); //$NON-NLS-1$
	    if(config.isValueHolderEditable() && config.getCompositeAttributes().get("value") != null) {
			sb.append("\tpostValidate(context);\n");
		}
	    sb.append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    sb.setLength(0);
	    sb.append("public void processUpdates(FacesContext context) {\n"). //$NON-NLS-1$
	    append("\tpush(this);\n"). //$NON-NLS-1$
	    append("\tsuper.processUpdates(context);\n"). //$NON-NLS-1$
	    append("\tpop();\n"). //$NON-NLS-1$
	    append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    sb.setLength(0);
	    sb.append("public void processDecodes(FacesContext context) {\n"). //$NON-NLS-1$
	    append("\tpush(this);\n"). //$NON-NLS-1$
	    append("\tsuper.processDecodes(context);\n"). //$NON-NLS-1$
	    append("\tpop();\n"); //$NON-NLS-1$
	    if(config.isValueHolderEditable() && config.getCompositeAttributes().get("value") != null) {
			sb.append("\tif(isImmediate()) {\n");
			sb.append("\t\tpostValidate(context);\n");
			sb.append("\t}\n");
		}
	    sb.append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    
	    if(config.isValueHolderEditable() && config.getCompositeAttributes().get("value") != null) {
	    	sb.setLength(0);
	    	sb.append("public void postValidate(FacesContext context) {\n"). //$NON-NLS-1$
	    	append("\t").append(componentName).append("Component"). //$NON-NLS-1$ //$NON-NLS-2$
	    	append(" tempComponent = new ").append(componentName).append("Component"). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    	append("();\n"); //$NON-NLS-1$
	    	String valueType = config.getCompositeAttributes().get("value").getType();
	    	if(valueType.endsWith("[]"))
	    		valueType = valueType.substring(0, valueType.length()-2)+"[0]";
	    	else
	    		valueType += "()";
	    	sb.append("\tObject tempValue = new ").append(valueType).append(";\n");
	    	sb.append("\ttempComponent.setValue(tempValue);\n");
	    	sb.append("\tpush(tempComponent);\n");
	    	sb.append("\tsuper.processUpdates(context);\n");
	    	sb.append("\tpop();\n");
	    	sb.append("\tObject oldValue = getValue();\n");
	    	sb.append("\tObject newValue = tempComponent.getValue();\n");
	    	sb.append("\tsetValue(newValue);\n");
	    	sb.append("\tif(compareValues(oldValue, newValue)) {\n");
	    	sb.append("\t\tsuper.queueEvent(new javax.faces.event.ValueChangeEvent(this, oldValue, newValue));\n");
	    	sb.append("\t}\n");
	    	sb.append("}"); //$NON-NLS-1$
	    	classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    }
	
	    sb.setLength(0);
	    sb.append("public void push(javax.faces.component.UIComponent component) {\n"). //$NON-NLS-1$
	    append("\tUIViewRoot view = FacesContext.getCurrentInstance().getViewRoot();\n"). //$NON-NLS-1$
	    append("\tStack stack = (Stack) view.getAttributes().get(\"com.ibm.faces.COMPOSITE_STACK\");\n"). //$NON-NLS-1$
	    append("\tif(stack == null) {\n"). //$NON-NLS-1$
	    append("\t\tstack = new Stack();\n"). //$NON-NLS-1$
	    append("\t\tview.getAttributes().put(\"com.ibm.faces.COMPOSITE_STACK\", stack);\n"). //$NON-NLS-1$
	    append("\t}\n"). //$NON-NLS-1$
	    append("\tstack.push(component);\n"). //$NON-NLS-1$
	    append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    sb.setLength(0);
	    sb.append("public void pop() {\n"). //$NON-NLS-1$
	    append("\tUIViewRoot view = FacesContext.getCurrentInstance().getViewRoot();\n"). //$NON-NLS-1$
	    append("\tStack stack = (Stack) view.getAttributes().get(\"com.ibm.faces.COMPOSITE_STACK\");\n"). //$NON-NLS-1$
	    append("\tif(stack != null) {\n"). //$NON-NLS-1$
	    append("\t\tstack.pop();\n"). //$NON-NLS-1$
	    append("\t}\n"). //$NON-NLS-1$
	    append("}"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    if(config.isActionSource()) {
			sb.setLength(0);
	    	sb.append("public void queueEvent(javax.faces.event.FacesEvent event) {\n"). //$NON-NLS-1$
	    	append("\tif(event instanceof javax.faces.event.ActionEvent) {\n").
	    	append("\t\tjavax.faces.event.ActionEvent ae = new javax.faces.event.ActionEvent(this);\n").
	    	append("\t\tae.setPhaseId(event.getPhaseId());\n").
	    	append("\t\tsuper.queueEvent(ae);\n").
	    	append("\t}\n").
	    	append("}"); //$NON-NLS-1$
	    	classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		}
	    
		// Generate getFamily() method
	    sb.setLength(0);
	    sb.append("public String getFamily() {\n"); //$NON-NLS-1$
	    // A composite subclassing a non-standard component keeps its base family
	    String baseClass = config.getBaseComponent();
	    if (baseClass == null || baseClass.length() == 0 || baseClass.startsWith("javax.faces.component.UI")) { //$NON-NLS-1$
	    	sb.append("\treturn \"").append("com.ibm.faces.Composite").append("\";\n"). //$NON-NLS-1$ //$NON-NLS-2$
	    	append("}"); //$NON-NLS-1$
	    } else {
	    	sb.append("\treturn super.getFamily();\n"). //$NON-NLS-1$
	    	append("}"); //$NON-NLS-1$
	    }
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
	    // Check if there are any MethodBinding attributes and if so, implement
	    // saveState() and restoreState()
	    Vector<String> methodBindingAttributes = new Vector<String>();
	    String attrName;
	    Map<String, CompositeAttributeInfo> attributes = config.getCompositeAttributes();
	    for(Iterator<String> iter = attributes.keySet().iterator(); iter.hasNext(); ){
	    	attrName = (String)iter.next();
		    String attrType = attributes.get(attrName).getType();
		    if(attrType.equals("javax.faces.el.MethodBinding")) { //$NON-NLS-1$
		    	methodBindingAttributes.add(attrName);
		    }
	    }
	    if(methodBindingAttributes.size() > 0) {
	    	// Create saveState() method
			sb.setLength(0);
		    sb.append("public Object saveState(FacesContext context) {\n"); //$NON-NLS-1$
		    sb.append("\tObject states[] = new Object["). //$NON-NLS-1$
		    append(1+methodBindingAttributes.size()).append("];\n"); //$NON-NLS-1$
		    sb.append("\tstates[0] = super.saveState(context);\n"); //$NON-NLS-1$
		    int index = 1;
		    for(Iterator<String> iter = methodBindingAttributes.iterator(); iter.hasNext(); index++) {
				attrName = (String) iter.next();
				sb.append("\tstates[").append(index).append("] = saveAttachedState(context, "). //$NON-NLS-1$ //$NON-NLS-2$
				append(attrName).append(");\n"); //$NON-NLS-1$
			}
		    sb.append("\treturn states;\n"). //$NON-NLS-1$
		    append("}"); //$NON-NLS-1$
		    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	
		    // Create restoreState() method
		    sb.setLength(0);
		    sb.append("public void restoreState(FacesContext context, Object state) {\n"); //$NON-NLS-1$
		    sb.append("\tObject states[] = (Object[]) state;\n"); //$NON-NLS-1$
		    sb.append("\tsuper.restoreState(context, states[0]);\n"); //$NON-NLS-1$
		    index = 1;
		    for(Iterator<String> iter = methodBindingAttributes.iterator(); iter.hasNext(); index++) {
				attrName = (String) iter.next();
				sb.append("\t").append(attrName).// $NON-NLS-1$
				append(" = (javax.faces.el.MethodBinding) restoreAttachedState(context, states["). // $NON-NLS-1$
				append(index).append("]);\n"); // $NON-NLS-1$
			}
		    sb.append("}"); // $NON-NLS-1$
		    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	    }
    }
    
    /**
     * This method will create the tag library descriptor information based on
     * the composite component's configuration.  It will create a new tag node
     * and add attribute nodes beneath it that corresponds to the various custom
     * attributes that are registered with the Java classes for the component.
     * 
     * @param config
     */
    protected void generateTaglib(CompositeConfig config) {
	Document doc = projectConfig.getDocTaglib();
	TaglibUtil.removeTagNode(doc, config.getCompositeName());
	Node tag = TaglibUtil.addTagNode(doc, config.getCompositeName(), projectConfig.getPackagePrefix()+"."+"taglib"+"."+componentName+"Tag", config.getCompositeDescription()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	Map<String, CompositeAttributeInfo> attributes = config.getCompositeAttributes();
	String attrName;
	CompositeAttributeInfo info;
	for(Iterator<String> iter = attributes.keySet().iterator(); iter.hasNext(); ) {
	    attrName = (String)iter.next();
	    info = attributes.get(attrName);
	    TaglibUtil.addTagAttribute(tag, attrName, info.isRequired(), info.getDescription());
	}
	TaglibUtil.addTagAttribute(tag, "id", false, null); //$NON-NLS-1$
	TaglibUtil.addTagAttribute(tag, "binding", false, null); //$NON-NLS-1$
	TaglibUtil.addTagAttribute(tag, "rendered", false, null); //$NON-NLS-1$
    }
    
    /**
     * This method will create the faces configuration information based on
     * the composite component's configuration.  It will create a new component
     * node, and will then add all referenced script locations, stylesheet
     * locations and image files that are used within the composite component,
     * and will add them in as resources.
     * 
     * In addition, it will run through the composite's JSP page to extract all
     * files referenced by it that are Gif, Jpg or Png formats.
     * 
     * @param config
     */
    protected void generateFacesConfig(CompositeConfig config) {
	Document doc = projectConfig.getDocFacesConfig();
	String type = projectConfig.getPackagePrefix()+"."+componentName+"Component"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	String clazz = projectConfig.getPackagePrefix()+"."+"component"+"."+componentName+"Component"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	FacesConfigUtil.removeComponentNode(doc, clazz);
	Node componentNode = FacesConfigUtil.addComponentNode(doc, type, clazz);
	FacesConfigUtil.addTagNameToComponent(componentNode, config.getCompositeName());
	
	IFolder webContentFolder = (IFolder)ComponentCore.createComponent(projectConfig.getProject()).getRootFolder().getUnderlyingFolder();
	IStructuredModel model = null;
	List<String> scriptList = new ArrayList<String>();
	List<String> stylesheetList = new ArrayList<String>();
	List<String> imageList = new ArrayList<String>();
	try {
	    // Locate the parent node of the JSF composite component nodes
	    Node parentNode = null;
	    if(config.getRootNode() != null) {
		parentNode = config.getRootNode().getParentNode();
	    }
	    else {
		// No root node available, so read the JSP source instead
		String jspSource = config.getJSPSource();
		if(jspSource != null) {
		    IFile jspFile = (IFile)webContentFolder.findMember(jspSource);
		    if(jspFile != null && jspFile.exists()) {
				IModelManager manager = StructuredModelManager.getModelManager();
				model = manager.getModelForRead(jspFile);
				if (model instanceof IDOMModel) {
				    parentNode = ((IDOMModel)model).getDocument();
				}
		    }			
		}
	    }
	    for(Node child = parentNode.getFirstChild(); child != null; child = child.getNextSibling()) {
			if(child.getNodeName().equalsIgnoreCase("script")) { //$NON-NLS-1$
			    String scriptSrc = ((Element)child).getAttribute("src"); //$NON-NLS-1$
			    if(scriptSrc != null && !"".equals(scriptSrc)) {
			    	scriptList.add(scriptSrc);
			    }
			}
			else if(child.getNodeName().equalsIgnoreCase("link")) { //$NON-NLS-1$
			    String rel = ((Element)child).getAttribute("rel"); //$NON-NLS-1$
			    if("stylesheet".equals(rel)) { //$NON-NLS-1$
				    String href = ((Element)child).getAttribute("href"); //$NON-NLS-1$
				    if(href != null && !"".equals(href))
				    	stylesheetList.add(href);
			    }
			}
	    }
	    imageList = FileUtil.getAllReferencedFilesInNode(parentNode, new String[]{".gif", ".jpg", ".png"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	catch(Exception e) {
	    // Allow the code to write the faces config regardless of the combination of input
	}
	finally {
	    if(model != null) {
	    	model.releaseFromRead();
	    	model = null;
	    }
	}
	FacesConfigUtil.addResourceReferencesToComponent(componentNode, "script", scriptList); //$NON-NLS-1$
	FacesConfigUtil.addResourceReferencesToComponent(componentNode, "stylesheet", stylesheetList); //$NON-NLS-1$
	FacesConfigUtil.addResourceReferencesToComponent(componentNode, "image", imageList); //$NON-NLS-1$
    }
    
    protected void generateTestPage(CompositeConfig config, IProgressMonitor monitor) throws Exception {
	// Verify if the test page already exists.  If it exists, just touch it.
	// Otherwise, create the JSP and the proper nodes within it.
	String fileName = "test"+componentName; //$NON-NLS-1$
	IContainer webFolder = ComponentCore.createComponent(projectConfig.getProject()).getRootFolder().getUnderlyingFolder();
	IFile file = (IFile)webFolder.findMember(fileName+".jsp"); //$NON-NLS-1$
	if(file != null) {
	    file.touch(monitor);
	}
	else {
	    FileUtil.createJSP(projectConfig.getProject(), fileName);
	    file = (IFile)webFolder.findMember(fileName+".jsp"); //$NON-NLS-1$
	    IModelManager manager = StructuredModelManager.getModelManager();
	    IStructuredModel model = null;
	    try {
		model = manager.getModelForEdit(file);
		model.aboutToChangeModel();
		Document doc = ((IDOMModel)model).getDocument();
		Node htmlNode = doc.getDocumentElement();
		Node root = htmlNode.getParentNode();
		Element hTaglib = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
		((IDOMElement)hTaglib).setJSPTag(true);
		hTaglib.setAttribute("uri", "http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		hTaglib.setAttribute("prefix", "h"); //$NON-NLS-1$ //$NON-NLS-2$
		root.insertBefore(hTaglib, htmlNode);
		root.insertBefore(doc.createTextNode("\n"), htmlNode); //$NON-NLS-1$
		boolean bHXMode = JsfTagModeUtil.isUsingIbmTags(projectConfig.getProject());
		if (bHXMode) {
			Element hxTaglib = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
			((IDOMElement)hxTaglib).setJSPTag(true);
			hxTaglib.setAttribute("uri", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
			hxTaglib.setAttribute("prefix", "hx"); //$NON-NLS-1$ //$NON-NLS-2$
			root.insertBefore(hxTaglib, htmlNode);
			root.insertBefore(doc.createTextNode("\n"), hxTaglib); //$NON-NLS-1$
		}
		Element testTaglib = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
		((IDOMElement)testTaglib).setJSPTag(true);
		testTaglib.setAttribute("uri", projectConfig.getTaglibUri()); //$NON-NLS-1$
		testTaglib.setAttribute("prefix", projectConfig.getTaglibShortName()); //$NON-NLS-1$
		root.insertBefore(testTaglib, htmlNode);
		root.insertBefore(doc.createTextNode("\n"), testTaglib); //$NON-NLS-1$
		Node bodyNode = JsfComponentUtil.getFirstNodeInstance(doc, "body"); //$NON-NLS-1$
		Node formParent = bodyNode;
		if (bHXMode) {
			Node scriptCollectorNode = doc.createElement("hx:scriptCollector"); //$NON-NLS-1$
			bodyNode.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		    bodyNode.appendChild(scriptCollectorNode);
			bodyNode.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
			formParent = scriptCollectorNode;
		}
		Node formNode = doc.createElement("h:form"); //$NON-NLS-1$
		formParent.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		formParent.appendChild(formNode);
		formParent.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		Node testNode = doc.createElement(projectConfig.getTaglibShortName()+":"+config.getCompositeName()); //$NON-NLS-1$
		formNode.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		formNode.appendChild(testNode);
		formNode.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		doc.normalize();
		model.changedModel();
		model.save();
	    }
	    finally {
			if(model != null)
			    model.releaseFromEdit();
	    }
	}
	
    }
    
    protected void cleanup() {
	// Do any cleanup necessary if the generation fails
    }
    
    /**
     * Generates the Java code necessary to create and set up the JSF component
     * represented by the Node passed in.
     * 
     * @param node
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromJSFComponent(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
    	StringBuilder sb = new StringBuilder();
	    // First add a variable to hold the component
	    String id = getVariableNameForComponent(node);
	    node.setUserData("var", id, null); // $NON-NLS-1$ //$NON-NLS-2$
	    String className = JsfComponentUtil.getComponentClassName(node);
	    sb.append("private ").append(className).append(" ").append(id).append(" = null;\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$

	    classType.createField(sb.toString(), null, true, subMonitor.newChild(1));
		    
	  
	    // Set up the new component
	    sb.setLength(0);
	    sb.append("\t").append(id).append(" = new ").append(className).append("();\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
	    // Add the properties for the component
	    sb.append(generateJavaCodeForNodeAttributes(node, id, className, false, classType, subMonitor.newChild(1)));
	    // Add the component as a child of the parent (if hierarchy present)
	    sb.append("\t");
	    if(parentId != null)
	    	sb.append(parentId).append(".");
	    sb.append("getChildren().add(").append(id).append(");\n");
	    return sb;
    }
    
    /**
     * Generates the Java code necessary to create and set up the converter
     * represented by the Node passed in.
     * 
     * @param node
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromConverter(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    StringBuilder sb = new StringBuilder();
	    // Check if this is a custom converter or a generic one
	    String convId = "converter"+(converterId++); //$NON-NLS-1$
	    String className = JsfComponentUtil.getConverterClassName(node);
	    String id = null;
	    if(className != null) {
	    	sb.append("\t").append(className).append(" ").append(convId).append(" = new ").append(className).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			sb.append(generateJavaCodeForNodeAttributes(node, convId, className, true, classType, subMonitor.newChild(1)));
	    }
	    else {
	    	id = ((Element)node).getAttribute("converterId"); //$NON-NLS-1$
			if(id != null && !"".equals(id))
			    sb.append("\tjavax.faces.convert.Converter ").append(convId).append(" = FacesContext.getCurrentInstance().getApplication().createConverter(\"").append(id).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	    }
	
	    if(className != null || (id != null && !"".equals(id)))
	    	sb.append("\t").append(parentId).append(".setConverter(").append(convId).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	    return sb;
    }
    
    /**
     * Generates the Java code necessary to create and set up the validator
     * represented by the Node passed in.
     * 
     * @param node
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromValidator(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    StringBuilder sb = new StringBuilder();
	    // Check if this is a custom validator or a generic one
	    String validId = "validator"+(validatorId++); //$NON-NLS-1$
	    String className = JsfComponentUtil.getValidatorClassName(node);
	    String id = null;
	    if(className != null) {
	    	sb.append("\t").append(className).append(" ").append(validId).append(" = new ").append(className).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		sb.append(generateJavaCodeForNodeAttributes(node, validId, className, true, classType, subMonitor.newChild(1)));
	    }
	    else {
	    	id = ((Element)node).getAttribute("validatorId"); //$NON-NLS-1$
	    	if(id != null && !"".equals(id))
	    	    sb.append("\tjavax.faces.validator.Validator ").append(validId).append(" = FacesContext.getCurrentInstance().getApplication().createValidator(\"").append(id).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	    }
	
	    if(className != null || (id != null && !"".equals(id)))
	    	sb.append("\t").append(parentId).append(".addValidator(").append(validId).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	    
	    return sb;
    }
    
    /**
     * Generates the Java code necessary to create and set up the proper facet
     * component represented by the Node passed in.
     * 
     * @param node
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromFacet(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
    	StringBuilder sb = new StringBuilder();
	    String facetName = ((Element)node).getAttribute("name"); //$NON-NLS-1$
	
	    Node facetNode;
	    for(facetNode = node.getFirstChild(); facetNode != null && !JsfComponentUtil.isJsfTag(facetNode); facetNode = facetNode.getNextSibling());
	    if(facetNode == null)
	    	return sb; // Shouldn't happen, but just in case
	    
	    String id = getVariableNameForComponent(facetNode);
	    node.setUserData("var", id, null); // $NON-NLS-1$ //$NON-NLS-2$
	    String className = JsfComponentUtil.getComponentClassName(facetNode);
	    sb.append("private ").append(className).append(" ").append(id).append(" = null;\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    classType.createField(sb.toString(), null, true, subMonitor.newChild(1));
	    sb.setLength(0);
	    // Set up the new component
	    sb.append("\t").append(id).append(" = new ").append(className).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    // Add the properties for the component
	    sb.append(generateJavaCodeForNodeAttributes(facetNode, id, className, false, classType, subMonitor.newChild(1)));
	    NodeList nodes = facetNode.getChildNodes();
	    for(int i = 0; i < nodes.getLength(); i++)
	    	sb.append(generateJavaCodeFromNode(nodes.item(i), id, classType, subMonitor.newChild(1)));
	    // Add the component as a facet of the parent
	    sb.append("\t");
	    sb.append(parentId).append(".");
	    sb.append("getFacets().put(\"").append(facetName).append("\", ").append(id).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    return sb;
    }
    
    /**
     * Generates the Java code necessary to add all of the attributes represented
     * by the Node passed in.
     * 
     * @param node
     * @param nodeId
     * @return
     */
    protected StringBuilder generateJavaCodeForNodeAttributes(Node node, String nodeId, String nodeClass, boolean bConverterOrValidator, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
	    StringBuilder sb = new StringBuilder();
	    NamedNodeMap attrs = node.getAttributes();
	    List<IMethod> methods = JavaUtil.findAllMethodsInClass(nodeClass, projectConfig.getProject());
	    for(int j = 0; j < attrs.getLength(); j++) {
	    	Node attr = attrs.item(j);
	    	String attrName = attr.getNodeName();
	    	String attrValue = attr.getNodeValue(); 
	    	String methodName = "set"+JavaCodeUtil.capitalizeFirst(attrName); //$NON-NLS-1$
	    	// The attribute contains a VBL expression, so we need to use ValueBinding/MethodBinding
	    	if(JsfProjectUtil.isVblExpression(attrValue)) {
	    		for(int i = 0; i < methods.size(); i++) {
	    			IMethod method = (IMethod)methods.get(i);
	    			if(method.getElementName().equals(methodName)) {
	    				// Only get the first argument to the method
	    				String paramSignature = method.getParameterTypes()[0];
	    				// Need this method to get the full class name instead of the scoped class name
	    				String paramClass = Signature.toString(paramSignature); 
	    				if(paramClass.equals("javax.faces.el.MethodBinding")) { //$NON-NLS-1$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("("); //$NON-NLS-1$ //$NON-NLS-2$
	    					if(attrValue.startsWith("#{component.")) { //$NON-NLS-1$
	    						String mbName = attrValue.substring(12, attrValue.length()-1);
	    						sb.append("get").append(JavaCodeUtil.capitalizeFirst(mbName)).append("());\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    					}
	    					else {
	    						IMethod pcMethod = MethodBindingUtil.getMethodFromPageCode(attrValue, node, projectConfig.getProject());
	    						if (pcMethod != null) {
									classType.createMethod(pcMethod.getSource(), null, true, subMonitor.newChild(1));
								}
	    						
	    						sb.append("FacesContext.getCurrentInstance().getApplication().createMethodBinding(\"").
	    							append(attrValue).append("\", ").
	    							append(MethodBindingUtil.getMethodParameters(attrName)).append("));\n");
	    					}
	    					break;
	    				}
	    				else if(bConverterOrValidator) {
	    					sb.append("\ttry {\n"); //$NON-NLS-1$
	    					sb.append("\t\t").append(nodeId).append(".").append(methodName).append("(").append(""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    					if(node.getLocalName().equals("validateExpression") && attrName.equals("expression")) { //$NON-NLS-1$ //$NON-NLS-2$
	    						sb.append("\""+attrValue+"\");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    				}
	    					else if(paramClass.equals("java.lang.String")) { //$NON-NLS-1$
	    						// Generate a ValueBinding, evaluate it, and pass the String value to the method
	    						sb.append("FacesContext.getCurrentInstance().getApplication().createValueBinding(\"").
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)).
						    	append("\").getValue(FacesContext.getCurrentInstance()).toString());\n"); //$NON-NLS-1$
	    					}
		    				else if(paramClass.equals("int")) { //$NON-NLS-1$
		    					// Generate a ValueBinding, evaluate it, and pass the int value to the method
						    	sb.append("((Integer)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"").
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)).
						    	append("\").getValue(FacesContext.getCurrentInstance())).intValue());\n"); //$NON-NLS-1$
						    }
						    else if(paramClass.equals("boolean")) { //$NON-NLS-1$
						    	// Generate a ValueBinding, evaluate it, and pass the boolean value to the method
						    	sb.append("((Boolean)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"").
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)).
						    	append("\").getValue(FacesContext.getCurrentInstance())).booleanValue());\n"); //$NON-NLS-1$
						    }
						    else if(paramClass.equals("double")) { //$NON-NLS-1$
						    	// Generate a ValueBinding, evaluate it, and pass the double value to the method
						    	sb.append("((Double)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"").
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)).
						    	append("\").getValue(FacesContext.getCurrentInstance())).doubleValue());\n"); //$NON-NLS-1$
						    }
						    else if(paramClass.equals("long")) { //$NON-NLS-1$
						    	// Generate a ValueBinding, evaluate it, and pass the long value to the method
						    	sb.append("((Long)FacesContext.getCurrentInstance().getApplication().createValueBinding(\"").
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)).
						    	append("\").getValue(FacesContext.getCurrentInstance())).longValue());\n"); //$NON-NLS-1$
						    }
						    else {
						    	// Generate a ValueBinding, evaluate it, and pass the (class) value to the method
						    	sb.append("((").append(paramClass). //$NON-NLS-1$
						    	append(")FacesContext.getCurrentInstance().getApplication().createValueBinding(\""). //$NON-NLS-1$
						    	append(JavaUtil.convertStringIntoJavaString(attrValue)). //$NON-NLS-1$
						    	append("\").getValue(FacesContext.getCurrentInstance())));\n"); //$NON-NLS-1$
						    }
	    					sb.append("\t} catch (Exception e) {}\n"); //$NON-NLS-1$
	    				    break;
						}
						else { // UIComponent, just set the ValueBinding
						    sb.append("\t").append(nodeId).append(".setValueBinding(\"").append(attrName). //$NON-NLS-1$ //$NON-NLS-2$
						    append("\", FacesContext.getCurrentInstance().getApplication().createValueBinding(\""). //$NON-NLS-1$
						    append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\"));\n"); //$NON-NLS-1$
	    				    break;
						}
					}
	    		}
	    	}
	    	else { // Otherwise, we have a static String value, so use the values directly
	    		for(int i = 0; i < methods.size(); i++) {
	    			IMethod method = (IMethod)methods.get(i);
	    			if(method.getElementName().equals(methodName)) {
	    				// Only get the first argument to the method
	    				String paramSignature = method.getParameterTypes()[0];
	    				// Need this method to get the full class name instead of the scoped class name
	    				String paramClass = Signature.toString(paramSignature); 
	    				if(paramClass.equals("java.lang.String") || paramClass.equals("java.lang.Object")) { //$NON-NLS-1$ //$NON-NLS-2$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(\"").append(attrValue).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						    break;
	    				}
	    				else if(paramClass.equals("int")) { //$NON-NLS-1$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new Integer(\"").append(attrValue).append("\").intValue());\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						    break;
	    				}
	    				else if(paramClass.equals("boolean")) { //$NON-NLS-1$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new Boolean(\"").append(attrValue).append("\").booleanValue());\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						    break;
	    				}
	    				else if(paramClass.equals("double")) { //$NON-NLS-1$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new Double(\"").append(attrValue).append("\").doubleValue());\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						    break;
	    				}
	    				else if(paramClass.equals("long")) { //$NON-NLS-1$
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new Long(\"").append(attrValue).append("\").longValue());\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						    break;
	    				}
	    				else if(paramClass.equals("javax.faces.el.MethodBinding")) {
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new "). //$NON-NLS-1$ //$NON-NLS-2$
						    append(projectConfig.getUtilPackage().getElementName()).append(".StaticMethodBinding(\""). //$NON-NLS-1$
						    append(attrValue).append("\"));\n"); //$NON-NLS-1$
						    break;
	    				}
	    				else {
	    					sb.append("\t").append(nodeId).append(".").append(methodName).append("(new "). //$NON-NLS-1$ //$NON-NLS-2$
	    					append(paramClass).append("(\"").append(attrValue).append("\"));\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    					break;
			    		}
					}
				}
	    	}
	    }
	    return sb;
    }
    
    /**
     * Generates the Java code necessary to represent a generic Element node.
     * It is assumed that there will be no attribute with a VBL expression in
     * it, so nothing is specifically generated for the attributes as they
     * will be added to the HTML String buffer along with all of the other
     * attributes that are simple literals.
     * 
     * @param node
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromElementNode(Node node, String parentId, IType classType, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
    	StringBuilder sb = new StringBuilder();
    	htmlStream.append("<").append(node.getNodeName()); //$NON-NLS-1$
	    NamedNodeMap attrs = node.getAttributes();
	    for(int j = 0; j < attrs.getLength(); j++) {
	    	Node attr = attrs.item(j);
	    	htmlStream.append(" ").append(attr.getNodeName()). //$NON-NLS-1$
	    	append("=\\\"").append(attr.getNodeValue()). //$NON-NLS-1$
	    	append("\\\""); //$NON-NLS-1$
	    }
	    htmlStream.append(">"); //$NON-NLS-1$
	    // Loop over child elements of the node
	    NodeList nodes = node.getChildNodes();
	    for(int i = 0; i < nodes.getLength(); i++)
	    {
		sb.append(generateJavaCodeFromNode(nodes.item(i), parentId, classType, subMonitor.newChild(1)));
	    }
	    htmlStream.append("</").append(node.getNodeName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
	    return sb;
    }
    
    /**
     * This method generates the Java code necessary to write out the html
     * Strings collected by any generated code.  The text is added as an
     * unescaped HtmlOutputText; if it contains a "#{" expression, it is set
     * as a value binding instead of a literal value.
     * 
     * @param stream
     * @param parentId
     * @return
     */
    protected StringBuilder generateJavaCodeFromHTMLNodes(StringBuilder stream, String parentId) throws Exception {
			StringBuilder sb = new StringBuilder();
			String id = getVariableNameForComponent(null);
			sb.append("\t").append("javax.faces.component.html.HtmlOutputText ").append(id).append(" = new javax.faces.component.html.HtmlOutputText()").append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append("\t").append(id).append(".setEscape(false);\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if(stream.indexOf("#{") == -1) { //$NON-NLS-1$
			    sb.append("\t").append(id).append(".setValue(\"").append(stream).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else {
			    sb.append("\t").append(id).append(".setValueBinding(\"value\", FacesContext.getCurrentInstance()."). //$NON-NLS-1$ //$NON-NLS-2$
			    append("getApplication().createValueBinding(\""). //$NON-NLS-1$
			    append(stream.toString()). //$NON-NLS-1$
			    append("\"));\n"); //$NON-NLS-1$
			}
			sb.append("\t"); //$NON-NLS-1$
			if(parentId != null)
			    sb.append(parentId).append("."); //$NON-NLS-1$
			sb.append("getChildren().add(").append(id).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
			return sb;
    }
    
    private void generateScript(ICompilationUnit cu, IType classType, CompositeConfig config, IProgressMonitor progress) throws Exception {
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
    	StringBuilder sb = new StringBuilder();
    	List<Node> scriptNodes = new ArrayList<Node>();
    	Node parent = config.getRootNode().getParentNode();
    	for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
    		if(child.getNodeName().equalsIgnoreCase("script")) { //$NON-NLS-1$
    			scriptNodes.add(child);
    		}
	    }
	    sb.append("public void encodeScript() throws IOException {\n"); //$NON-NLS-1$
	    if(scriptNodes.size() > 0) {
	    	sb.append("\tif(FacesContext.getCurrentInstance().getExternalContext().getRequestMap().get(\"scriptDone_").append(componentName).append("\") == null) {\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    	sb.append("\t\tjavax.faces.context.ResponseWriter writer = FacesContext.getCurrentInstance().getResponseWriter();\n"); //$NON-NLS-1$
	    	for(int i = 0; i < scriptNodes.size(); i++) {
	    		Node scriptNode = scriptNodes.get(i);
	    		sb.append("\t\twriter.write(\"<SCRIPT"); //$NON-NLS-1$
	    		NamedNodeMap attrs = scriptNode.getAttributes();
			    for(int j = 0; j < attrs.getLength(); j++) {
			    	Node attr = attrs.item(j);
				    sb.append(" ").append(attr.getNodeName()). //$NON-NLS-1$
				    append("=\\\"").append(attr.getNodeValue()). //$NON-NLS-1$
				    append("\\\""); //$NON-NLS-1$
			    }
			    sb.append(">\\n\");\n"); //$NON-NLS-1$
			    Node textNode = TextNodeUtil.findChildTextNode(scriptNode);
			    if(textNode != null) {
			    	String script = JavaUtil.convertTextNodeIntoJavaString(textNode);
			    	sb.append("\t\twriter.write(\"").append(script).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
			    }
			    sb.append("\t\twriter.write(\"</SCRIPT>\\n\");\n"); //$NON-NLS-1$
		    }
		    sb.append("\t\tFacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(\"scriptDone_").append(componentName).append("\", \"true\");\n").append("\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    }
	    sb.append("}\n"); //$NON-NLS-1$
	    classType.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
    }
    
    protected String getVariableNameForComponent(Node node) {
		String id = null;
		if(node != null)
		    id = ((Element)node).getAttribute("id"); //$NON-NLS-1$
		if(id == null || "".equals(id)) { //$NON-NLS-1$
		    id = "component"+(componentId++); //$NON-NLS-1$
		}
		return JavaCodeUtil.legalizeJavaIdentifier(id);   
    }
    
    public String getComponentName() {
	return componentName;
    }

}
