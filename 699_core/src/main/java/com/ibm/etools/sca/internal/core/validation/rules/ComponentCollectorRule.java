package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils.Pair;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * A hidden rule that runs at the start of a composite document: it collects, by name, the
 * components of the composite and of the composites it includes, each with the file that declares
 * it, for the rules that reflect their implementations.
 */
public class ComponentCollectorRule extends AbstractValidationRule {

	public static final String ID = "com.ibm.etools.sca.core.ComponentCollectorRule"; //$NON-NLS-1$

	public ComponentCollectorRule() {
		super(ID);
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public void run(IValidationContext context, IProgressMonitor monitor) {
		IResource resource = context.getResource();
		if (resource == null)
			return;
		Object artifact = Platform.getAdapterManager().getAdapter(resource, ISCAArtifact.class);
		if (!(artifact instanceof ISCAComposite))
			return;
		Map<String, Pair<IResource, Component>> components = new Hashtable<String, Pair<IResource, Component>>();
		List<ISCAComposite> composites = new ArrayList<ISCAComposite>();
		composites.add((ISCAComposite) artifact);
		for (int i = 0; i < composites.size(); i++) {
			ISCAComposite composite = composites.get(i);
			try {
				Composite model = composite.getModelObject();
				if (model != null) {
					for (Component component : model.getComponents()) {
						if (component.getName() != null && !components.containsKey(component.getName()))
							components.put(component.getName(), new Pair<IResource, Component>(composite.getResource(), component));
					}
				}
				for (ISCAComposite included : composite.getIncludedComposites()) {
					if (!composites.contains(included))
						composites.add(included);
				}
			} catch (CoreException e) {
				if (Trace.VALIDATION)
					Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		context.put(ID, components);
	}

	/** The components collected for the document, by name; null before the rule ran. */
	@SuppressWarnings("unchecked")
	public static Map<String, Pair<IResource, Component>> getComponents(IValidationContext context) {
		return (Map<String, Pair<IResource, Component>>) context.get(ID);
	}
}
