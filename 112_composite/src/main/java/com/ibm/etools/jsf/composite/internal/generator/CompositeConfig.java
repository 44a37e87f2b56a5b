package com.ibm.etools.jsf.composite.internal.generator;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds the configuration of a composite, read either from its declaring
 * document or from the annotated java class of the composite.
 */
public class CompositeConfig {
	private Node rootNode = null;
	private String compositeName = null;
	private String compositeDescription = null;
	private String baseComponent = null;
	private String skipGeneration = null;
	private String jspSource = null;
	private Map<String, CompositeAttributeInfo> attributeInfoMap = null;

	public CompositeConfig(IResource configFile, Document doc) {
		// by default, use the configFile name as composite name
		compositeName = configFile.getName();
		// Strips the extension and its dot, e.g. "button.xhtml" gives "button". A name without an
		// extension would make getFileExtension() null and throw here.
		compositeName =  compositeName.substring(0,  compositeName.lastIndexOf(configFile.getFileExtension()) - 1);
		jspSource = configFile.getName();
		// Without a document only the file-derived name and jspSource are set; the name stays
		// unlegalized and the attributes stay null.
		if (doc == null) {
			return;
		}
		// look for "composite" tag
		rootNode = CompositeUtil.findCompositeTag(doc);
		if (rootNode != null) {
			String name = ((Element) rootNode).getAttribute("name");
			// An empty or absent "name" attribute keeps the file-derived name.
			if (name != null && !("".equals(name))) {
				compositeName = name;
			}
			// getAttribute returns "" for a missing attribute, so these fields are empty rather
			// than null when the tag lacks them.
			compositeDescription = ((Element)rootNode).getAttribute("description");
			baseComponent = ((Element) rootNode).getAttribute("extends");
			skipGeneration = ((Element)rootNode).getAttribute("skip");
		}
		// Applied to either name source, so the tag name is always a legal Java identifier once a
		// document is given.
		compositeName = JavaCodeUtil.legalizeJavaIdentifier(compositeName);
		attributeInfoMap = CompositeUtil.extractCompositeAttributes(doc);
	}

	/**
	 * Construct a config object from the FacesComponent annotation of the
	 * first type in the compilation unit
	 * @param compositeCU the compilation unit of the composite class
	 */
	public CompositeConfig(ICompilationUnit compositeCU) {
		try {
		// Only the first declared type is read; an empty unit throws and is logged by the catch
		// below.
		IType type = compositeCU.getTypes()[0];
		IAnnotation annotation = type.getAnnotation("FacesComponent");
		if (annotation.exists()) {
			// The base component is the direct superclass, rendered as a readable type name from
			// its signature.
			baseComponent = Signature.toString(type.getSuperclassTypeSignature());
			IMemberValuePair[] pairs = annotation.getMemberValuePairs(); 
			for (IMemberValuePair pair : pairs) {
				if (pair.getMemberName().equals("tagname")) {
					compositeName = pair.getValue().toString();
				} else if (pair.getMemberName().equals("description")) {
					compositeDescription = pair.getValue().toString();
				} else if (pair.getMemberName().equals("jspsource")) {
					jspSource = pair.getValue().toString();
				}
			}
			// With no "tagname" pair, compositeName is still null when legalized here.
			compositeName = JavaCodeUtil.legalizeJavaIdentifier(compositeName);
			attributeInfoMap = CompositeUtil.extractCompositeAttributes(type);
		}
		} catch (Exception ex) {
			CompositePlugin.log(ex);
		}
	}

	/**
	 * @return the root node
	 */
	public Node getRootNode() {
		return rootNode;
	}
	/**
	 * @return the composite tag name
	 */
	public String getCompositeName() {
		return compositeName;
	}
	
	/**
	 * @param compositeName the composite tag name to set
	 */
	public void setCompositeName(String compositeName) {
		this.compositeName = compositeName;
	}
	
	/**
	 * @return the attributeInfoMap
	 */
	public Map<String, CompositeAttributeInfo> getCompositeAttributes() {
		return attributeInfoMap;
	}

	/**
	 * @return the composite tag description
	 */
	public String getCompositeDescription() {
		return compositeDescription;
	}
	/**
	 * @return the baseComponent
	 */
	public String getBaseComponent() {
		return baseComponent;
	}

	/**
	 * @return the actionSource
	 */
	public boolean isActionSource() {
		return CompositeUtil.isActionSource(baseComponent);
	}
	/**
	 * @return the editableValueHolder
	 */
	public boolean isValueHolderEditable() {
		return CompositeUtil.isValueHolderEditable(baseComponent);
	}
	/**
	 * @return the componentValueHolder
	 */
	public boolean isValueHolderStatic() {
		return CompositeUtil.isValueHolderStatic(baseComponent);
	}
	
	/**
	 * @return the skipGeneration
	 */
	public boolean isSkipGeneration() {
		// Only the exact lowercase text "true" enables skipping; "TRUE" or "yes" do not.
		if (skipGeneration != null && skipGeneration.equals(Boolean.TRUE.toString())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @return the jspSource
	 */
	public String getJSPSource() {
		return jspSource;
	}
}
