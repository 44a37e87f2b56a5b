package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.core.reflector.ReflectComponentImplementationCommand;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Hidden rule that reflects every collected component and stores its services, references and
 * properties in the context, keyed by rule ID, component name and suffix.
 */
public class ReflectImplementationRule extends AbstractValidationRule {
	/**
	 * Reflected-only maps; the ALL_ maps also take what the component itself declares.
	 */
	private static final String SERVICES = ".services" ; //$NON-NLS-1$
	private static final String REFERENCES = ".references" ; //$NON-NLS-1$
	private static final String PROPERTIES = ".properties" ; //$NON-NLS-1$
	private static final String ALL_SERVICES = ".allServices" ; //$NON-NLS-1$
	private static final String ALL_REFERENCES = ".allReferences" ; //$NON-NLS-1$
	private static final String ALL_PROPERTIES = ".allProperties" ; //$NON-NLS-1$

	public ReflectImplementationRule() {
		super("com.ibm.etools.sca.core.ReflectImplementationRule"); //$NON-NLS-1$
	}


	public String getDescription() {
		return ""; //$NON-NLS-1$
	}

	public String[] getRuleDependencies(
			IValidationContext context) {
		// ComponentCollectorRule has to fill the components by resource before this rule runs.
		return new String[]{"com.ibm.etools.sca.core.ComponentCollectorRule"}; //$NON-NLS-1$
	}

	public boolean isHidden() {
		return true;
	}

	/**
	 * Shares the map in the context under the key and creates it on first use. Contracts without a
	 * name are skipped, and a later contract with the same name replaces the earlier one.
	 */
	private <T extends Contract> void store(IValidationContext context, String contractID, List<T> contracts) {
		// Example: ID "R" and contractID "C.services" give the key "R..C.services", since the
		// suffix already starts with a dot.
		String key = getID() + "." + contractID; //$NON-NLS-1$
		Map<String, T> map = (Map<String, T>) context.get(key);
		if(map == null) {
			// A Hashtable refuses null keys and values, which is why unnamed contracts are
			// filtered out first.
			map = new Hashtable<String, T>();
			context.put(key,map);
		}

		for(T contract : contracts) {
			if(contract.getName()!=null) map.put(contract.getName(), contract);
		}
	}

	/**
	 * Same as store, for PropertyValue lists.
	 */
	private void storeProperties(IValidationContext context, 
			String contractID, List<PropertyValue> contracts) {
		String key = getID() + "." + contractID;
		Map<String, PropertyValue> map = (Map<String, PropertyValue>) context.get(key);
		if(map == null) {
			map = new Hashtable<String, PropertyValue>();
			context.put(key,map);
		}

		for(PropertyValue contract : contracts) {
			if(contract.getName()!=null) map.put(contract.getName(), contract);
		}
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		Map<String, 
		ValidationUtils.Pair<IResource, Component>> components = 
			ValidationUtils.getComponentsByResource(context);
		if(components == null) return;

		for(ValidationUtils.Pair<IResource, Component> pair : components.values()) {
			String componentName = (pair.second).getName();
			try {
				// Components with no implementation still get their ALL_ maps from the declared
				// items.
				if((pair.second).getImplementation() != null) {
					ReflectComponentImplementationCommand command = 
						new ReflectComponentImplementationCommand();
					// set the project
					command.setProject(pair.first.getProject());
					
					// set the component
					command.setComponent(pair.second);
					
					// if the component is actually the component of
					// this resource set up the implementation classes
					// for this component
					if(context.getResource().equals(pair.first)) {
						// Only the component of the resource being validated receives the resolved
						// artifacts.
						command.setResolvedArtifacts(ValidationUtils.getResolvedArtifacts(context));
					}
					
					// no adaptable info is passed to the command
					if(command.execute(monitor, null).isOK()) {
						// enter all services reflected on the component
						// into the context service
						store(context, componentName + SERVICES, 
								command.getServices());
	
						// enter all references reflected on the component
						// into the context service
						store(context, componentName + REFERENCES, 
								command.getReferences());
						
						storeProperties(context, componentName + PROPERTIES,
								command.getProperties());
	
						// add it to the all* list as well
						store(context, componentName + ALL_SERVICES, 
								command.getServices());
						// Reflected items go in first, so a declared item with the same name
						// replaces its reflected entry in the ALL_ maps.
						store(context, componentName + ALL_REFERENCES, 
								command.getReferences());
						storeProperties(context, componentName + ALL_PROPERTIES,
								command.getProperties());
					}
				}
				
				// always populate the ALL set of lists
				store(context, componentName + ALL_SERVICES, 
						(pair.second).getServices());

				// enter all references declared on the component
				// into the context service
				store(context, componentName + ALL_REFERENCES, 
						(pair.second).getReferences());
				
				storeProperties(context, componentName + ALL_PROPERTIES,
						(pair.second).getProperties());

			} catch(ExecutionException e) {
				// A failed reflection is reported as an error with no line number (-1), and the
				// remaining components are still processed.
				context.postMessage(e.getMessage(), "com.ibm.etools.sca.core.SCAProblemMarker", //$NON-NLS-1$
						-1, IMarker.SEVERITY_ERROR);
			}	
		}
	}
}
