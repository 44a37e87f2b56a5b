/*
 * Compares the services, references and properties declared on one named component of a composite
 * with those its implementation reflects, and writes chosen changes back to the composite file.
 * init must run first: it finds the component, runs ReflectComponentImplementationCommand, indexes
 * the declared items by name and builds ADD, CHANGE and REMOVE deltas for each of the three kinds.
 * performUpdate then applies the selected deltas to those name maps, replaces the component's
 * lists with the map contents and serializes the composite. The component, the composite and the
 * maps are the state that init and performUpdate share.
 */
package com.ibm.etools.sca.internal.core.reflector;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ServiceReferenceDeltaAnalyzer {
	
	
	private ISCAComposite scaComposite;
	private String componentName;
	private Composite composite;
	private Component component;
	private Map<String, ComponentService> definedServices;
	private Map<String, ComponentReference> definedReferences;
	private Map<String, PropertyValue> definedProperties;
	private List<ServiceReferenceDelta<ComponentService>> serviceDeltas;
	private List<ServiceReferenceDelta<ComponentReference>> referenceDeltas;
	private List<ServiceReferenceDelta<PropertyValue>> propertyDeltas;
	
	public ServiceReferenceDeltaAnalyzer(ISCAComposite composite, String name){
		super();
		this.scaComposite = composite;
		this.componentName = name;	
	}
	
	/**
	 * Linear search by exact name: the first match wins, and null means the composite has no such
	 * component.
	 */
	private Component getComponent(Composite composite, String componentName) {
		Iterator i = composite.getComponents().iterator();
		while(i.hasNext()) {
			Component c = (Component)i.next();
			if (c.getName().equals(componentName)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Items that are Contracts (services and references) are keyed by their Contract name, and
	 * everything else is cast to PropertyValue. Hashtable rejects null keys, so a nameless item
	 * throws, and a repeated name keeps only the last item.
	 */
	@SuppressWarnings("unchecked")
	private <T> Map<String, T> createMap(List<T> fromComposite) {
		Map<String, T> defined = new Hashtable<String, T>();
		for (T t : fromComposite) {
			if ( t instanceof Contract) {
				defined.put(((Contract)t).getName(), t);
			}
			else {
				defined.put(((PropertyValue)t).getName(), t);
			}
		}		
		return defined;
	}	
	
	/**
	 * Example: declared {a, b} and reflected [b, c] give CHANGE b, ADD c, then REMOVE a. Each
	 * matched name is removed from the working copy, so a second reflected b would be reported as
	 * ADD.
	 */
	private <T> List<ServiceReferenceDelta<T>> calculateDeltas(Map<String, T> defined, List<T> fromImpl) {
		List<ServiceReferenceDelta<T>> deltas = new ArrayList<ServiceReferenceDelta<T>>();
		List<String> names = new ArrayList<String>(defined.keySet());

		for (T t : fromImpl) {
			String name = null;
			if ( t instanceof Contract ) {
				name = ((Contract)t).getName();
			}
			else {
				name = ((PropertyValue)t).getName();
			}
			
			if ( !names.contains(name)) {
				deltas.add(new ServiceReferenceDelta<T>(name, t, ServiceReferenceDelta.Kind.ADD));
			}
			else {
				deltas.add(new ServiceReferenceDelta<T>(name, t, ServiceReferenceDelta.Kind.CHANGE));
				names.remove(name);
			}
		}		
		for (String name : names) {
			T t = defined.get(name);
			deltas.add(new ServiceReferenceDelta<T>(name, t, ServiceReferenceDelta.Kind.REMOVE));
		}				
		
		return deltas;
	}	

	 public IStatus init() {

		 try {
			// When scaComposite is null, component stays null and the unknown-component error
			// below is returned.
			if ( scaComposite != null ) {
				composite = (Composite)scaComposite.getModelObject();
				component = getComponent(composite, componentName);
			}
			
			if ( component == null ) {
				return StatusUtil.errorStatus(CommandsMessages.bind(CommandsMessages.ERROR_REFRESH_COMPONENT_UNKNOWN_COMPONENT, componentName));
			}
			
			ReflectComponentImplementationCommand command = new ReflectComponentImplementationCommand();
			command.setComponent(component); 
			command.setProject(scaComposite.getParent());
			
			// A non-OK status, such as a missing implementation or an unsupported type, is passed
			// back unchanged and no deltas are built.
			IStatus s = command.execute(null, null);
			
			if ( !s.isOK() ) {
				return s;
			}
			
			definedServices = createMap(component.getServices());
			definedReferences = createMap(component.getReferences());
			definedProperties = createMap(component.getProperties());
			serviceDeltas = calculateDeltas(definedServices, command.getServices());
			referenceDeltas = calculateDeltas(definedReferences, command.getReferences());	
			propertyDeltas = calculateDeltas(definedProperties, command.getProperties());	
			
			// Every declared or reflected name yields a delta, so this holds only when nothing is
			// declared and nothing is reflected.
			if ( serviceDeltas.isEmpty() && referenceDeltas.isEmpty() && propertyDeltas.isEmpty() ) {
				return StatusUtil.infoStatus(CommandsMessages.INFO_REFRESH_COMPONENT_NOTHING_TO_UPDATE);
			}

		} catch (CoreException e) {
			// A CoreException keeps its own status, while an ExecutionException is wrapped in an
			// error status.
			return e.getStatus();
		} catch (ExecutionException e) {
			return StatusUtil.errorStatus(e);
		}
		
		return Status.OK_STATUS;
	 }
	 
	 public List<ServiceReferenceDelta<ComponentService>> getServiceDeltas() {
		 return serviceDeltas;
	 }

	 public List<ServiceReferenceDelta<ComponentReference>> getReferenceDeltas() {
		 return referenceDeltas;
	 }
	 
	 public List<ServiceReferenceDelta<PropertyValue>> getPropertyDeltas() {
		 return propertyDeltas;
	 }
	 
	 /**
	  * @return True if delta is for service.
	  */
	 public boolean isService(ServiceReferenceDelta<?> delta) {
		 return delta.get() instanceof ComponentService; 
	 }

	 /**
	  * @return True if delta is for reference.
	  */
	 public boolean isReference(ServiceReferenceDelta<?> delta) {
		 return delta.get() instanceof ComponentReference;
	 }
	 
	 /**
	  * ADD and CHANGE both store the delta's object under its name, replacing any declared one,
	  * and REMOVE drops the name. clz.cast throws a ClassCastException if the object is not of the
	  * map's type.
	  */
	 @SuppressWarnings("unchecked")
	private <T> void updateMap(Map<String, T> defined, ServiceReferenceDelta<?> delta, Class<T> clz) {
		switch ( delta.getKind() ) {
		case ADD : 
		case CHANGE : defined.put(delta.getName(), clz.cast(delta.get())); break;
		case REMOVE : defined.remove(delta.getName()); break;
		}
	 }
	 
	/**
	 * The lists are rebuilt from the maps, so unselected declared items survive, but their order
	 * follows Hashtable iteration rather than the original declaration order.
	 */
	private IStatus writeFile() {
		// replace services, references and properties
		component.getServices().clear();
		component.getServices().addAll(definedServices.values());
		component.getReferences().clear();
		component.getReferences().addAll(definedReferences.values());
		component.getProperties().clear();
		component.getProperties().addAll(definedProperties.values());		

		try {
			// The composite is written to the workspace path of its resource, and a failure
			// returns an error naming the composite.
			SCAPlatform.writeCompositeToFile(scaComposite.getResource().getFullPath(), composite);
		} catch (CoreException e) {
			return StatusUtil.errorStatus(CommandsMessages.bind(CommandsMessages.UNABLE_TO_SERIALIZE, composite.getName()), e);
		}			
	
		return Status.OK_STATUS;
	}
	 
	 /**
	  * Needs a successful init, because it reads the maps and the component built there. Only
	  * Strings are skipped, and every other element is cast to a delta.
	  */
	 public IStatus performUpdate(Object[] checkedElements) {
		 for (Object checked : checkedElements) {
			 // skip entries that are not deltas
			 if ( checked instanceof String ) {
				 continue;
			 }
			 
			 ServiceReferenceDelta<?> delta = (ServiceReferenceDelta)checked;
			 
			 if ( isService(delta)) {
				 updateMap(definedServices, delta, ComponentService.class);
			 }
			 else if ( isReference(delta)) {
				 updateMap(definedReferences, delta, ComponentReference.class);
			 }
			 else {
				 // Anything that is neither a service nor a reference is treated as a property
				 // delta.
				 updateMap(definedProperties, delta, PropertyValue.class);
			 }
		}
		return writeFile();			
	 }
	
	/**
	 * Holds one difference: the name, the reflected object to store (or the declared object to
	 * remove), and its kind.
	 */
	public static class ServiceReferenceDelta<T> {

		public enum Kind { ADD, CHANGE, REMOVE }

		private String name;
		private T t;
		private Kind kind;

		public ServiceReferenceDelta(String name, T t, Kind kind) {
			this.name = name;
			this.t = t;
			this.kind = kind;		
		}

		public String getName() {
			return name;
		}

		public T get() {
			return t;
		}

		public Kind getKind() {
			return kind;
		}
		
	}	

}
