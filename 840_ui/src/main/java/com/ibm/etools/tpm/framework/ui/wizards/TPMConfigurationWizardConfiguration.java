package com.ibm.etools.tpm.framework.ui.wizards;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

/**
 * What the transform configuration wizard collects for a run: the target container and the source
 * elements (kept as qualified names, "Model::Package::Class"), by default and per applied
 * transform, the applied transforms to run and the settings each transform's dialog contribution
 * collected.
 */
public class TPMConfigurationWizardConfiguration {

	private IResource defaultTargetContainer;
	private List defaultSourceElements = new ArrayList();
	private final Map targetContainers = new HashMap();
	private final Map sourceElements = new HashMap();
	private ArrayList appliedTransforms;
	private final Map contributionConfigurations = new HashMap();

	public IResource getDefaultTargetContainer() {
		return defaultTargetContainer;
	}

	public void setDefaultTargetContainer(IResource container) {
		defaultTargetContainer = container;
	}

	/** The default source elements, as qualified names. */
	public List getDefaultSourceElements() {
		return defaultSourceElements;
	}

	/** Sets the default source elements from qualified names (or named elements). */
	public void setDefaultSourceElements(Collection elements) {
		defaultSourceElements = toQualifiedNames(elements.toArray());
	}

	/** Sets the default source elements from named elements (or qualified names). */
	public void setDefaultSourceElements(Object[] elements) {
		defaultSourceElements = toQualifiedNames(elements);
	}

	public List getDefaultSourceElementsAsStrings() {
		return new ArrayList(defaultSourceElements);
	}

	/** The default source elements found in the model; names it has no element for are left out. */
	public List getDefaultSourceElementsAsElements(Model model) {
		return toElements(defaultSourceElements, model);
	}

	public IResource getTargetContainer(AppliedTransform transform) {
		return (IResource) targetContainers.get(transform);
	}

	public void setTargetContainer(AppliedTransform transform, IResource container) {
		targetContainers.put(transform, container);
	}

	/** The transform's own source elements, as qualified names, or null when it has none. */
	public List getSourceElements(AppliedTransform transform) {
		return (List) sourceElements.get(transform);
	}

	public List getSourceElementsAsElements(AppliedTransform transform, Model model) {
		List names = getSourceElements(transform);
		return names == null ? new ArrayList() : toElements(names, model);
	}

	public ArrayList getAppliedTransforms() {
		return appliedTransforms;
	}

	public void setAppliedTransforms(ArrayList transforms) {
		appliedTransforms = transforms;
	}

	public ITransformDialogContributionConfiguration getTransformContributionConfiguration(String transformID) {
		return (ITransformDialogContributionConfiguration) contributionConfigurations.get(transformID);
	}

	public void setTransformContribution(String transformID, ITransformDialogContributionConfiguration configuration) {
		contributionConfigurations.put(transformID, configuration);
	}

	private static List toQualifiedNames(Object[] elements) {
		List names = new ArrayList();
		for (int i = 0; i < elements.length; i++) {
			String name = null;
			if (elements[i] instanceof NamedElement) {
				name = ((NamedElement) elements[i]).getQualifiedName();
			} else if (elements[i] instanceof String) {
				name = (String) elements[i];
			}
			if (name != null && !names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * The first segment of a qualified name is the model; the others are looked up as members, one
	 * namespace after the other.
	 */
	private static List toElements(List names, Model model) {
		List elements = new ArrayList();
		if (model == null) {
			return elements;
		}
		for (Iterator it = names.iterator(); it.hasNext();) {
			String[] segments = ((String) it.next()).split("::"); //$NON-NLS-1$
			NamedElement element = model;
			for (int i = 1; i < segments.length && element != null; i++) {
				element = element instanceof Namespace ? ((Namespace) element).getMember(segments[i]) : null;
			}
			if (element != null && !elements.contains(element)) {
				elements.add(element);
			}
		}
		return elements;
	}
}
