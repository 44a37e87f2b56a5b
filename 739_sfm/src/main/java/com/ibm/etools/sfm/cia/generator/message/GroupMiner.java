/*
 * Wraps one element whose type is complex and turns it into output text through the shared COBOL
 * language binding. minedDataToString hands the object to the binding's buildGroup.
 * processChildren walks the complex type's particles in order and flattens nested model groups and
 * group references. For each element it builds a LeafMiner if the type is simple or a nested
 * GroupMiner if it is complex, and concatenates their text. setLanguageBinding must be called
 * before minedDataToString or processList, because the stored binding is used directly and passed
 * to every child.
 */
package com.ibm.etools.sfm.cia.generator.message;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class GroupMiner extends NodeMiner {
	private static final String copyright = "Licensed Material - Property of Examplesoft \n" //$NON-NLS-1$
			+ "Examplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * The element whose complex type supplies the children; set only by the constructor.
	 */
	XSDElementDeclaration mrTypeMember = null;
	CobolMsgLanguageBinding cmlb;
	NodeMiner[] childNodes = null;
	private String errorMsg = ""; //$NON-NLS-1$
	private String traceMsg = ""; //$NON-NLS-1$

	public GroupMiner(XSDElementDeclaration xed) throws Exception {
		mrTypeMember = xed;
		String traceMsg = "GroupMiner(Element)";
	}

	public XSDElementDeclaration getTypeMember() {
		return mrTypeMember;
	}

	/**
	 * The same binding object is shared by this miner and every child it creates in processList.
	 */
	public void setLanguageBinding(CobolMsgLanguageBinding cmlbReference) {
		cmlb = cmlbReference;
	}

	protected StringBuffer minedDataToString() throws Exception {
		String traceMsg = "minedDataToString()";
		StringBuffer result = cmlb.buildGroup(this);
		return result;
	}

	public String processChildren() throws Exception {
		EList contents = null;
		XSDTypeDefinition             seqItem = null;

		// The children are the direct contents of the element's complex type, and processList
		// casts each one to a particle.
		if (mrTypeMember.getType() instanceof XSDComplexTypeDefinition) {
			contents = ((XSDComplexTypeDefinition) mrTypeMember.getType())
					.eContents();
		}

		childNodes = new NodeMiner[contents.size()];

		String result = processList(contents);
		return result;
	}

	/**
	 * Returns the children's text joined in schema order. For example, contents [simple A,
	 * sequence{complex B}] give A's leaf text followed by B's group text, with the sequence itself
	 * adding nothing.
	 */
	private String processList(EList contents) throws Exception {
		String result = ""; //$NON-NLS-1$
		for (int j = 0; j < contents.size(); j++) {
			XSDParticle             part = (XSDParticle) contents.get(j);
			XSDParticleContent content = part.getContent();

			if (content instanceof XSDModelGroup) {
				result += processModelGroup((XSDModelGroup) content);
				continue;
			} else if (content instanceof XSDModelGroupDefinition) {
				XSDModelGroup group =
					((XSDModelGroupDefinition) content).getModelGroup();
				// A group reference may carry no model group of its own, so the model group comes
				// from the resolved definition instead.
				if (null == group) {
					group =
						((XSDModelGroupDefinition) content)
							.getResolvedModelGroupDefinition()
							.getModelGroup();
				}
				result += processModelGroup(group);
				continue;
			}
			XSDElementDeclaration element = (XSDElementDeclaration) content;
			XSDTypeDefinition modelElementType = element.getTypeDefinition();

			// A simple-typed element becomes a leaf and a complex-typed one becomes a nested
			// group; an element whose type is neither adds no text.
			if (modelElementType instanceof XSDSimpleTypeDefinition) {
				LeafMiner nrm = new LeafMiner(element);
				nrm.setLanguageBinding(cmlb);
				result += nrm.minedDataToString();
			}
			if (modelElementType instanceof XSDComplexTypeDefinition) {
				GroupMiner gm = new GroupMiner(element);
				gm.setLanguageBinding(cmlb);
				result += gm.minedDataToString();
			}
		}
		return result;
	}

	/**
	 * Recurses through processList, so nested sequences and choices are flattened into the
	 * caller's output string.
	 */
	private String processModelGroup(XSDModelGroup modelGroup) throws Exception {
		EList l = modelGroup.getContents();
		return processList(l);
	}

}
