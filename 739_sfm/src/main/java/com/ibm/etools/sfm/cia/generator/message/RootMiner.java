/*
 * Starting point of generation for one top-level message element. The file constructor loads the
 * message collection and scans the schema's top-level contents; the element constructor takes the
 * collection from the element's own resource. The generation type fixed at construction decides
 * whether setMessage also records the model group referenced by the message type.
 * minedDataToString creates a fresh COBOL binding with that type and asks it to build the root
 * text; getGenerationErrors reads that binding's error list afterwards. processList mirrors the
 * walk in GroupMiner but skips contents that are not particles.
 */
package com.ibm.etools.sfm.cia.generator.message;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/*
 * Top level class, corresponds approximately to a
 * MRM Global element (named message)
 */

public class RootMiner extends NodeMiner {
	private static final String copyright = "Licensed Material - Property of Examplesoft \n" //$NON-NLS-1$
			+ "Examplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	XSDElementDeclaration mrMessage = null;
	XSDComplexTypeDefinition messageType = null;
	/**
	 * Holds the last model group definition found in the schema on the file path, or the
	 * definition resolved from the message type when generationType is nonzero.
	 */
	XSDModelGroupDefinition group = null;
	/**
	 * Stays 0 unless a constructor sets it; 1 and 2 are kept only when CiaPluginUtil accepts the
	 * element as a terminal or BMS message respectively.
	 */
	int generationType =0;
	private MRMsgCollectionAdapter adapter;
	private IFile file;
	/**
	 * Null until minedDataToString runs, which replaces it with a new binding on every call.
	 */
	CobolMsgLanguageBinding cmlb;
	NodeMiner[] childNodes;

	/**
	 * mrMessage is still null here, so initialize takes the load-from-file path.
	 */
	public RootMiner(IFile fileReference) throws Exception {
		file = fileReference;
		initialize();
	}

	public RootMiner(XSDElementDeclaration element, int generationType)
		throws Exception {
		// Must precede setMessage, which reads generationType to decide whether to resolve the
		// group. Example: a requested type 2 for a non-BMS element is reset to 0, so no group is
		// resolved.
		setGenerationType(generationType);
		// fall back to generation type 0 when the message does not suit the requested type
		if(generationType == 2 && ! CiaPluginUtil.isBMSMessage(element)) {
			setGenerationType(0);
		}
		if(generationType == 1 && ! CiaPluginUtil.isTerminalMessage(element)) {
			setGenerationType(0);
		}

		setMessage(element);
		// The file stays null when the element has no resource URI.
		URI uri = CoreModelResourceHelper.getURIWithoutRef(element);
		if(uri != null) {
			file = CoreModelResourceHelper.getIFileFromURI(uri);
		}
		initialize();
	}

	private void initialize() throws Exception {
		MRMsgCollection mrSchema = null;
		EList modelGroups = null;
		if (null == mrMessage) {
			MXSDResourceSetHelper rsHelper = (MXSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(file, 1);
			mrSchema = rsHelper.loadMRMsgCollection(file);
			adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrSchema);
			XSDSchema xs = adapter.getXSDSchema();
			EList list = xs.getContents();
			// Each later element declaration replaces the earlier one, so the last top-level
			// element becomes the message; model group definitions are overwritten in the same
			// way.
			for (int i = 0; i < list.size(); i++) {
				EObject o = (EObject) list.get(i);
				if (o instanceof XSDModelGroupDefinition) {
					group = (XSDModelGroupDefinition) o;
				} else if (o instanceof XSDComplexTypeDefinition) {
					// no-op
				} else if (o instanceof XSDElementDeclaration) {
					// On this path generationType is still 0, so setMessage does not overwrite the
					// group found in the scan.
					setMessage((XSDElementDeclaration) o);
				}
			}
		} else {
			// The collection comes from the resource holding the element's schema, which must be
			// an MXSD resource for this cast.
			mrSchema = ((MXSDResourceImpl) mrMessage.getSchema().eResource()).getMRMsgCollection();
		}
		adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrSchema);

	}

	public XSDModelGroupDefinition getGroup() {
		return group;
	}

	public XSDElementDeclaration getMessage() {
		return mrMessage;
	}

	private void setMessage(XSDElementDeclaration topLevel) {
		mrMessage = topLevel;

		// The cast chain expects the message type's content to be a particle whose content is a
		// group reference.
		if ((null != mrMessage)
			&& (mrMessage.getType() instanceof XSDComplexTypeDefinition)) {
			messageType = (XSDComplexTypeDefinition) mrMessage.getType();
			if (generationType != 0 ) {
				group =
					((XSDModelGroupDefinition) ((XSDParticle) messageType
						.getContent())
						.getContent())
						.getResolvedModelGroupDefinition();
			}
		}
	}

	public StringBuffer minedDataToString() throws Exception {

		String traceMsg = "minedDataToString()"; //$NON-NLS-1$
		StringBuffer nodeCobol = new StringBuffer();
		cmlb = new CobolMsgLanguageBinding();
		cmlb.setGenerationType(generationType);
		nodeCobol = cmlb.buildRoot(this);
		// The generated text is also printed to standard output.
		System.out.println(nodeCobol.toString());
		return nodeCobol;
	}

	public String processChildren() throws Exception {
		EList l = null;
		EList contents = null;

		// The group's model group is used only when the message type is not complex.
		if (mrMessage.getType() instanceof XSDComplexTypeDefinition) {
			contents =
				((XSDComplexTypeDefinition) mrMessage.getType()).eContents();
		} else {
			contents = group.getModelGroup().getContents();
		}

		childNodes = new NodeMiner[contents.size()];

		String result = processList(contents);
		return result;
	}

	/**
	 * cmlb is assigned only in minedDataToString, so the children get a binding only if that call
	 * has run first.
	 */
	private String processList(EList contents) throws Exception {
		XSDParticle             part = null;
		XSDElementDeclaration   element = null;
		XSDTypeDefinition       modelElementType;
		LeafMiner               nrm;
		GroupMiner              gm;
		String result = ""; //$NON-NLS-1$
		for (int j = 0; j < contents.size(); j++) {
			nrm = null;
			gm = null;
			EObject temp = (EObject)contents.get(j);			
			if(temp instanceof XSDParticle){
				part = (XSDParticle) temp;
			}else{
				continue;
			}
			XSDParticleContent content = part.getContent();

			if (content instanceof XSDModelGroup) {
				result += processModelGroup((XSDModelGroup) content);
				continue;
			} else if (content instanceof XSDModelGroupDefinition) {
				// This local group hides the field of the same name, so the field is not changed
				// here.
				XSDModelGroup group =
					((XSDModelGroupDefinition) content).getModelGroup();
				if (null == group) {
					group =
						((XSDModelGroupDefinition) content)
							.getResolvedModelGroupDefinition()
							.getModelGroup();
				}
				result += processModelGroup(group);
				continue;
			}
			element = (XSDElementDeclaration) content;
            modelElementType = element.getTypeDefinition();
            
            
            
			if (modelElementType instanceof XSDSimpleTypeDefinition) {
				nrm = new LeafMiner(element);
				nrm.setLanguageBinding(cmlb);
				result += nrm.minedDataToString();
			}
			if (modelElementType instanceof XSDComplexTypeDefinition) {
				gm = new GroupMiner(element);
				gm.setLanguageBinding(cmlb);
				result += gm.minedDataToString();
			}

		}
		return result;
	}

	private String processModelGroup(XSDModelGroup modelGroup) throws Exception {
		EList l = modelGroup.getContents();
		return processList(l);
	}

	void setFile(IFile f) {
		file = f;
	}

	IFile getFile() {
		return file;
	}

	void setAdapter(MRMsgCollectionAdapter a) {
		adapter = a;
	}

	MRMsgCollectionAdapter getAdapter() {
		return adapter;
	}

	/** 
	  * @return Vector of warning and error messages 
	  */
	public Vector getGenerationErrors() {
		// Returns an empty list when no generation has run yet.
		if (cmlb != null)
			return cmlb.generationErrors;
		else
			return new Vector();
	}
	
	/**
	 * @return generationType
	 */
	public int getGenerationType() {
		return generationType;
	}

	/**
	 * @param generationType generationType to set
	 */
	public void setGenerationType(int generationType) {
		this.generationType = generationType;
	}

}
