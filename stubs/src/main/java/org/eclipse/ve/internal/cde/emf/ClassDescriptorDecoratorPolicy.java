// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) ClassDescriptorDecoratorPolicy, the label providers of model classes.
package org.eclipse.ve.internal.cde.emf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ve.internal.cde.core.EditDomain;

/** Per edit domain: the label provider registered for a model class (or a superclass of it), else a plain one. */
public class ClassDescriptorDecoratorPolicy {

	private static final LabelProvider DEFAULT = new LabelProvider();
	private final Map labelProviders = new HashMap();

	/** The policy of the edit domain, made on first use. */
	public static ClassDescriptorDecoratorPolicy getPolicy(EditDomain domain) {
		ClassDescriptorDecoratorPolicy policy = (ClassDescriptorDecoratorPolicy) domain.getData(ClassDescriptorDecoratorPolicy.class);
		if (policy == null) {
			policy = new ClassDescriptorDecoratorPolicy();
			domain.setData(ClassDescriptorDecoratorPolicy.class, policy);
		}
		return policy;
	}

	/** The policy of the edit part's edit domain. */
	public static ClassDescriptorDecoratorPolicy getPolicy(EditPart editPart) {
		return getPolicy(EditDomain.getEditDomain(editPart));
	}

	public void setLabelProvider(EClassifier modelClass, ILabelProvider provider) {
		labelProviders.put(modelClass, provider);
	}

	/** The label provider of the class, of its nearest superclass that has one, or a plain one. */
	public ILabelProvider getLabelProvider(EClassifier modelClass) {
		ILabelProvider provider = (ILabelProvider) labelProviders.get(modelClass);
		if (provider == null && modelClass instanceof org.eclipse.emf.ecore.EClass)
			for (java.util.Iterator it = ((org.eclipse.emf.ecore.EClass) modelClass).getEAllSuperTypes().iterator(); provider == null && it.hasNext();)
				provider = (ILabelProvider) labelProviders.get(it.next());
		return provider != null ? provider : DEFAULT;
	}
}
