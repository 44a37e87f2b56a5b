package com.ibm.etools.eflow.model.internal.generator;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Generates a mediation flow into the file a subclass names, as the message flow tools'
 * FlowGenerator does: it builds the flow's package, composition and flow node (createFlowNode),
 * lets the subclass add the content and saves the resource to the given stream.
 */
public abstract class MediationFlowGenerator {

	protected String flowName;
	protected Resource flowResource;
	protected Composition composition;
	private String pluginId;

	protected MediationFlowGenerator(String flowName) {
		this.flowName = flowName;
	}

	/** The file the flow is generated for. */
	protected abstract IFile getResource();

	/** Adds the flow's content once the flow node is in place. */
	protected abstract void createFlowContent();

	/** Builds the flow node; it gets the generator's composition. */
	protected FCMComposite createFlowNode() {
		FCMComposite composite = MOF.eflowFactory.createFCMComposite();
		composite.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
		composite.setComposition(getComposition());
		composite.setTranslation(createTranslatableString(getFlowName()));
		return composite;
	}

	protected Composition getComposition() {
		return composition;
	}

	protected final String getFlowName() {
		return flowName;
	}

	/** A string translated through the flow's own bundle (the resource URI without extension). */
	protected TranslatableString createTranslatableString(String key) {
		TranslatableString ts = MOF.utilityFactory.createTranslatableString();
		ts.setKey(key);
		ts.setBundleName(flowResource.getURI().trimFileExtension().toString());
		ts.setPluginId(pluginId);
		return ts;
	}

	/**
	 * Generates the flow into a new resource of the given set, under the file's project-relative
	 * path, and saves it to out. A save failure is logged as error 800 and the resource is still
	 * returned.
	 */
	public Resource generate(ResourceSet rs, OutputStream out) {
		IFile flowFile = getResource();
		String ns = flowFile.getProjectRelativePath().toString();
		pluginId = flowFile.getProject().getName();
		flowResource = rs.createResource(URI.createURI(ns));
		composition = MOF.eflowFactory.createComposition();
		EPackage flowNodePackage = MOF.ecoreFactory.createEPackage();
		flowNodePackage.setNsPrefix(FCBUtils.getNamespaceName(ns));
		flowNodePackage.setNsURI(ns);
		flowResource.getContents().add(flowNodePackage);
		FCMComposite flowNode = createFlowNode();
		flowNodePackage.getEClassifiers().add(flowNode);
		flowNode.setPropertyOrganizer(MOF.eflowFactory.createPropertyOrganizer());
		createFlowContent();
		try {
			flowResource.save(out, null);
		} catch (Exception ex) {
			Object[] msgParms = { ex.getClass().getName() };
			Object[] data = { ex.getClass().getName(), ex.getMessage() };
			MediationBasePlugin.getDefault().logError(800, msgParms, data, ex);
		}
		return flowResource;
	}
}
