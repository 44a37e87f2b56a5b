package com.ibm.etools.jsf.composite.internal.generator;

import com.ibm.etools.jsf.composite.internal.util.JavaUtil;
import com.ibm.etools.jsf.composite.internal.util.MethodBindingUtil;
import com.ibm.etools.jsf.composite.internal.util.TaglibUtil12;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CompositeGenerator12 extends CompositeGenerator {
	public CompositeGenerator12(ProjectConfig projectConfig)
	{
		super(projectConfig);
	}
	@Override
	protected void generateTagClass(ICompilationUnit cu, CompositeConfig config, IProgressMonitor progress) throws Exception
	{
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
		cu.createPackageDeclaration(projectConfig.getPackagePrefix() + "." + "taglib", subMonitor.newChild(1));
		StringBuilder sb = new StringBuilder();
		sb.append("/*\n* AUTO-GENERATED CLASS. DO NOT EDIT!\n*/\n");
		sb.append("public class ").append(componentName).append("Tag")
		  .append(" extends javax.faces.webapp.UIComponentELTag {\n").append("}\n");
		IType type = cu.createType(sb.toString(), null, true, subMonitor.newChild(1));
		
		sb.setLength(0);
		sb.append("public String getComponentType() { return \"").append(projectConfig.getPackagePrefix()).append(".")
				.append(componentName).append("Component").append("\"; }");
		type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		
		sb.setLength(0);
		sb.append("public String getRendererType() { return null; }");
		type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		
		Map<String, CompositeAttributeInfo> attributes = new HashMap<String, CompositeAttributeInfo>(config.getCompositeAttributes());
		Iterator<String> iter = attributes.keySet().iterator();
		while(iter.hasNext())
		{
			String attrName = (String)iter.next();
			String attrType = ((CompositeAttributeInfo)attributes.get(attrName)).getType();
			String useAttrType = "javax.el.ValueExpression"; 
			if(attrType.equals("javax.el.MethodExpression")) {
				useAttrType = "javax.el.MethodExpression";
			}
			else if(attrType.equals("javax.faces.el.MethodBinding"))
				useAttrType = "String";
			sb.setLength(0);
			sb.append(useAttrType).append(" ").append(attrName).append(";");
			type.createField(sb.toString(), null, true, subMonitor.newChild(1));
			sb.setLength(0);
			sb.append("public ").append(useAttrType).append(" get").append(JavaCodeUtil.capitalizeFirst(attrName)).append("() { return ")
					.append(attrName).append("; }");
			type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
			sb.setLength(0);
			sb.append("public void set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(").append(useAttrType).append(" ").append(attrName).append(") { this.")
					.append(attrName).append(" = ").append(attrName).append("; }");
			type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
		}
		sb.setLength(0);
		sb.append("protected void setProperties(javax.faces.component.UIComponent component) {\n").append("	super.setProperties(component);\n");
		String componentClass = projectConfig.getPackagePrefix() + "."
		  + "component" + "." + componentName + "Component";
		iter = attributes.keySet().iterator();
		while(iter.hasNext())
		{
			String attrName = (String)iter.next();
			String attrType = ((CompositeAttributeInfo)attributes.get(attrName)).getType();
			sb.append("	if(").append(attrName).append(" != null) {\n");
			if(attrType.equals("javax.el.MethodExpression")) {
				sb.append("		((").append(componentClass).append(") component).set");
				sb.append(JavaCodeUtil.capitalizeFirst(attrName)).append("Attribute(").append(attrName).append(");\n");
				sb.append("	}\n");
			}
			else {
				sb.append("		if(!").append(attrName).append(".isLiteralText()) {\n");
				if(attrType.equals("javax.faces.el.MethodBinding")) {
					sb.append("			javax.faces.el.MethodBinding mb = javax.faces.context.FacesContext.getCurrentInstance().getApplication().createMethodBinding(")
						.append(attrName).append(", ").append(MethodBindingUtil.getMethodParameters(attrName)).append(");\n")
						.append("			((").append(componentClass).append(") component).set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(mb);\n");
				}
				else {
					sb.append("			component.setValueExpression(\"").append(attrName).append("\", ").append(attrName).append(");\n");
				}
				sb.append("		} else {\n");
				sb.append("			component.getAttributes().put(\"").append(attrName).append("\", ");
				if(attrType.equals("javax.faces.el.MethodBinding"))
					sb.append(attrName);
				else if(attrType.equals("java.lang.Integer") || attrType.equals("java.lang.Boolean")
					|| attrType.equals("Integer") || attrType.equals("Boolean")) {
					sb.append("new ").append(attrType).append("(").append(attrName).append(".getExpressionString())");
				}
				else {
					sb.append(attrName);
					sb.append(".getExpressionString()");
				}
				sb.append(");\n");
				sb.append("		}\n");
				sb.append("	}\n");
			}
		}
		sb.append("}");
		type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
	}
	@Override
	protected void generateComponentClassProperties(ICompilationUnit cu, IType type, CompositeConfig config, IProgressMonitor progress) throws Exception
	{
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
		StringBuilder sb = new StringBuilder();
		Map<String, CompositeAttributeInfo> attributes = config.getCompositeAttributes();
		Iterator<String> iter = attributes.keySet().iterator();
		while(iter.hasNext())
		{
			String attrName = (String)iter.next();
			String attrType = ((CompositeAttributeInfo)attributes.get(attrName)).getType();
			sb.setLength(0);
			sb.append("@FacesComponentAttribute (required=")
			.append(attributes.get(attrName).isRequired())
			.append(", description=\"")
			.append(((CompositeAttributeInfo)attributes.get(attrName)).getDescription() == null ? "" : 
			JavaUtil.convertStringIntoJavaString(((CompositeAttributeInfo)attributes.get(attrName)).getDescription()))
			.append("\")\n");
			sb.append("private ").append(attrType).append(" ").append(attrName).append(";");
			type.createField(sb.toString(), null, true, subMonitor.newChild(1));
			
			if(attrType.equals("javax.faces.el.MethodBinding") || attrType.equals("javax.el.MethodExpression")) {
				// Generate the get<XXX>Attribute() method for method binding
				sb.setLength(0);
				sb.append("public ").append(attrType).append(" get").append(JavaCodeUtil.capitalizeFirst(attrName)).append("Attribute");
				sb.append("() { return ").append(attrName).append("; }");
				type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
				
				// Generate the set<XXX>Attribute() method for method binding
				sb.setLength(0);
				sb.append("public void set").append(JavaCodeUtil.capitalizeFirst(attrName)).append("Attribute");
				sb.append("(").append(attrType).append(" ").append(attrName).append(") { this.").append(attrName).append(" = ").append(attrName);
				sb.append("; ");
				if(config.isActionSource()) {
					if(attrName.equals("action")) {
						sb.append("setActionExpression(action); ");
					}
					else if(attrName.equals("actionListener")) {
						sb.append("addActionListener(new javax.faces.event.MethodExpressionActionListener(actionListener)); ");
					}
				}
				else if(config.isValueHolderEditable()) {
					if(attrName.equals("valueChangeListener"))
						sb.append("addValueChangeListener(new javax.faces.event.MethodExpressionValueChangeListener(valueChangeListener)); ");
				}
				sb.append("}");
				type.createMethod(sb.toString(), null, true, subMonitor.newChild(1));
			}
		}

	}
	@Override
	protected StringBuilder generateJavaCodeForNodeAttributes(Node node, String nodeId, String nodeClass, boolean bConverterOrValidator, IType classType, IProgressMonitor progress) throws Exception
	{
		SubMonitor subMonitor = SubMonitor.convert(progress, 100);
		StringBuilder sb = new StringBuilder();
		NamedNodeMap attrs = node.getAttributes();
		List<IMethod> methods = JavaUtil.findAllMethodsInClass(nodeClass, projectConfig.getProject());
		
		for(int j=0; j<attrs.getLength(); j++) {
			Node attr = attrs.item(j);
			String attrName = attr.getNodeName();
			String attrValue = attr.getNodeValue();
			String setMethodName = new StringBuilder("set").append(JavaCodeUtil.capitalizeFirst(attrName)).toString();
			String addMethodName = new StringBuilder("add").append(JavaCodeUtil.capitalizeFirst(attrName)).toString();
			if(attrName.equals("valueChangeListener") || attrName.equals("actionListener")) {
				sb.append("	").append(nodeId).append(".").append(addMethodName).append("(");
				if(attrValue.startsWith("#{component.")) {
					String mbName = attrValue.substring(12, attrValue.length() - 1);
					sb.append("new javax.faces.event.MethodExpression").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(");
					sb.append("get").append(JavaCodeUtil.capitalizeFirst(mbName)).append("Attribute()));\n");
				}
				else {
					// If the MethodBinding EL expression exists in PageCode, generate the code to get the MethodBinding
					sb.append("new javax.faces.event.MethodExpression").append(JavaCodeUtil.capitalizeFirst(attrName)).append("(");
					IMethod pcMethod = MethodBindingUtil.getMethodFromPageCode(attrValue, node, projectConfig.getProject());
					if(pcMethod != null)
						classType.createMethod(pcMethod.getSource(), null, true, subMonitor.newChild(1));
					sb.append("FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createMethodExpression(")
					  .append("FacesContext.getCurrentInstance().getELContext(), \"").append(attrValue).append("\", null, ").append(MethodBindingUtil.getMethodParameters(attrName)).append(")));\n");
				}
				break;
			}
			else if (attrName.equals("action")) {
				if(hasMethod(methods, "setActionExpression")) {
					sb.append("	").append(nodeId).append(".setActionExpression(");
					if(attrValue.startsWith("#{component.")) {
						String mbName = attrValue.substring(12, attrValue.length() - 1);
						sb.append("get").append(JavaCodeUtil.capitalizeFirst(mbName)).append("Attribute());\n");
					}
					else {
						// If the MethodBinding EL expression exists in PageCode, generate the code to get the MethodBinding
						IMethod pcMethod = MethodBindingUtil.getMethodFromPageCode(attrValue, node, projectConfig.getProject());
						if(pcMethod != null)
							classType.createMethod(pcMethod.getSource(), null, true, subMonitor.newChild(1));
						sb.append("FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createMethodExpression(")
						  .append("FacesContext.getCurrentInstance().getELContext(), \"").append(attrValue).append("\", null, ").append(MethodBindingUtil.getMethodParameters(attrName)).append("));\n");
					}
				}
				break;
			}
			if (JsfProjectUtil.isVblExpression(attrValue)) {
				// there is a VBL existing
				for(int i=0; i<methods.size(); i++) {
					IMethod method = (IMethod)methods.get(i);
					if(method.getElementName().equals(setMethodName)) {
						String paramSignature = method.getParameterTypes()[0];
						String paramClass = Signature.toString(paramSignature);
						if (paramClass.equals("javax.faces.el.MethodBinding")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(");
							if(attrValue.startsWith("#{component.")) {
								String mbName = attrValue.substring(12, attrValue.length() - 1);
								sb.append("get").append(JavaCodeUtil.capitalizeFirst(mbName)).append("());\n");
							}
							else {
								// If the MethodBinding EL expression exists in PageCode, generate the code to get the MethodBinding
								IMethod pcMethod = MethodBindingUtil.getMethodFromPageCode(attrValue, node, projectConfig.getProject());
								if(pcMethod != null)
									classType.createMethod(pcMethod.getSource(), null, true, subMonitor.newChild(1));
								sb.append("FacesContext.getCurrentInstance().getApplication().createMethodBinding(\"").append(attrValue).append("\", ").append(MethodBindingUtil.getMethodParameters(attrName)).append("));\n");
							}
							break;
						}
						else if(!bConverterOrValidator) {
							sb.append("	").append(nodeId).append(".setValueExpression(\"").append(attrName).append("\", FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createValueExpression(")
								.append("FacesContext.getCurrentInstance().getELContext(), \"")
								.append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class));\n");
							break;
						}
						else {
							sb.append("	try {\n");
							sb.append("		").append(nodeId).append(".").append(setMethodName).append("(");
							if(node.getLocalName().equals("validateExpression") && attrName.equals("expression")) {
								sb.append("\"").append(attrValue).append("\");\n");
							}
							else if(paramClass.equals("java.lang.String"))
								sb.append("FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext()).toString());\n");
							else if (paramClass.equals("int"))
								sb.append("((Integer)FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext())).intValue());\n");
							else if (paramClass.equals("boolean"))
								sb.append("((Boolean)FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext())).booleanValue());\n");
							else if (paramClass.equals("double"))
								sb.append("((Double)FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext())).doubleValue());\n");
							else if (paramClass.equals("long"))
								sb.append("((Long)FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext())).longValue());\n");
							else
								sb.append("((").append(paramClass).append(")FacesContext.getCurrentInstance().getApplication().getExpressionFactory()")
								  .append(".createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"")
								  .append(JavaUtil.convertStringIntoJavaString(attrValue)).append("\", Object.class).getValue(FacesContext.getCurrentInstance().getELContext())));\n");
							sb.append("	} catch (Exception e) {}\n");
							break;
						}
					}
				}
			}
			else {
				// there is NO VBL existing
				for(int i=0; i<methods.size(); i++) {
					IMethod method = (IMethod)methods.get(i);
					if(method.getElementName().equals(setMethodName)) {
						String paramSignature = method.getParameterTypes()[0];
						String paramClass = Signature.toString(paramSignature);
						if(paramClass.equals("java.lang.String") || paramClass.equals("java.lang.Object")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(\"")
							  .append(attrValue).append("\");\n");
						}
						else if(paramClass.equals("int")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(new Integer(\"")
							  .append(attrValue).append("\").intValue());\n");
						}
						else if(paramClass.equals("boolean")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(new Boolean(\"")
							  .append(attrValue).append("\").booleanValue());\n");
						}
						else if(paramClass.equals("double")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(new Double(\"")
							  .append(attrValue).append("\").doubleValue());\n");
						}
						else if(paramClass.equals("long")) {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(new Long(\"")
							  .append(attrValue).append("\").longValue());\n");
						}
						else {
							sb.append("	").append(nodeId).append(".").append(setMethodName).append("(new ")
							  .append(paramClass).append("(\"").append(attrValue).append("\"));\n");
						}
						break;
					}
				}
			}
		}
		return sb;
	}
	@Override
	protected StringBuilder generateJavaCodeFromHTMLNodes(StringBuilder stream, String parentId) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		String id = getVariableNameForComponent(null);
		sb.append("	javax.faces.component.html.HtmlOutputText ").append(id).append(" = new javax.faces.component.html.HtmlOutputText").append("();\n");
		sb.append("	").append(id).append(".setEscape(false);\n");
		if(stream.indexOf("#{") == -1) {
			sb.append("	").append(id).append(".setValue(\"").append(stream).append("\");\n");
		}
		else {
			sb.append("	").append(id).append(".setValueExpression(\"value\", FacesContext.getCurrentInstance()").append(".getApplication().getExpressionFactory().createValueExpression(FacesContext.getCurrentInstance().getELContext(), \"").append(stream.toString()).append("\", Object.class));\n");
		}
		sb.append("	");
		if (parentId != null)
			sb.append(parentId).append(".");
		sb.append("getChildren().add(").append(id).append(");\n");
		
		return sb;
	}
	@Override
	protected void generateTaglib(CompositeConfig config)
	{
		Document doc = (Document)projectConfig.getDocTaglib();
		TaglibUtil12.removeTagNode(doc, config.getCompositeName());
		Node tag = TaglibUtil12.addTagNode(doc, config.getCompositeName(),
			projectConfig.getPackagePrefix() + "." + "taglib" + "." +
			componentName + "Tag", config.getCompositeDescription());
		Map<String, CompositeAttributeInfo> attributes = config.getCompositeAttributes();
		Iterator<String> iter = attributes.keySet().iterator();
		while(iter.hasNext())
		{
			String attrName = (String)iter.next();
			CompositeAttributeInfo info = (CompositeAttributeInfo)attributes.get(attrName);
			String attrType = info.getType();
			if(attrType.equals("Integer") || attrType.equals("Boolean") || attrType.equals("String"))
				attrType = new StringBuilder("java.lang.").append(attrType).toString(); 
			TaglibUtil12.addTagAttribute(tag, attrName, info.isRequired(), info.getDescription(), attrType);
		}
		TaglibUtil12.addTagAttribute(tag, "id", false, null, null);
		TaglibUtil12.addTagAttribute(tag, "binding", false, null, "javax.faces.component.UIComponent");
		TaglibUtil12.addTagAttribute(tag, "rendered", false, null, "boolean");
	}
	private boolean hasMethod(List<IMethod> methods, String methodName) {
		for(int i=0; i<methods.size(); i++) {
			IMethod method = (IMethod)methods.get(i);
			if(method.getElementName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}
}
