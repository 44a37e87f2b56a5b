/*
 * Builds, for an XSD model group, a flat list of the element declarations it contains, walking
 * into nested model groups and model group definitions, and caches one list per group in an
 * adapter on a schema. getAllElementDeclarations creates an empty cache entry, then starts a
 * recursive walk that keeps a stack of open groups and a set of visited groups. Each element found
 * is added to the list of every open group, so one walk fills the outer group's list and each
 * newly reached nested group's list.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Caches, per model group, the element declarations reachable from it.
 *
 */
public class ValidationAdapter extends AdapterImpl {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private XSDSchema fMainSchema;
	/**
	 * Maps each XSDModelGroup to its List of element declarations. A group gets its entry before
	 * it is walked, because addElementToHashtable only fills groups that already have an entry.
	 */
	private Hashtable fModelGroupCache;
	
	/**
	 * Creates the adapter for the given schema.
	 * @param theMainSchema
	 */
	public ValidationAdapter(XSDSchema theMainSchema)  {
		super();
		fMainSchema = theMainSchema;
		fModelGroupCache = new Hashtable();
	}	
	/**
	 * Returns the adapter of the schema's original version, creating one on the
	 * schema itself when none exists.
	 */
	public static ValidationAdapter getValidationAdapter(XSDSchema schema) {
		// The lookup is done on the schema's original version, but a newly created adapter is
		// added to the schema passed in.
		ValidationAdapter validationAdapter = (ValidationAdapter)((Notifier)schema.getOriginalVersion()).getAdapter(ValidationAdapter.class);
		if (validationAdapter == null) {
			validationAdapter = new ValidationAdapter(schema);
			((Notifier)schema).addAdapter(validationAdapter);
		}
		return validationAdapter;
	}
	/**
	 * @return Returns the mainSchema.
	 */
	public XSDSchema getMainSchema() {
		return fMainSchema;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Matches any Class this object is an instance of, such as ValidationAdapter.class, which
		// lets the getAdapter lookup find it.
		return type instanceof Class && ((Class)type).isInstance(this);
	}
	/**
	 * Returns all element declarations of the given model group, including those
	 * of nested model groups and referenced model group definitions.
	 */
	public List getAllElementDeclarations(XSDModelGroup modelGroup) {
		List elements = (List)fModelGroupCache.get(modelGroup);
		if (elements != null) {
			return elements;
		}
		// The entry must exist before the walk, since elements are only appended to groups already
		// in the cache; the walk fills this same list in place.
		fModelGroupCache.put(modelGroup,new ArrayList());
		internalGetAllElementDeclarations(modelGroup,null,null);
		return (List)fModelGroupCache.get(modelGroup);
	}
	private void internalGetAllElementDeclarations(XSDModelGroup modelGroup ,List elementNames,HashSet refHotspotHashtable ) {
		if (refHotspotHashtable == null) {
			refHotspotHashtable = new HashSet();
		}
		if (elementNames == null) {
			elementNames = new ArrayList();
		}		
		// The walk ends at a null group, and at a group already in the visited set, so a group
		// reached again through nested content is not walked twice.
		if (modelGroup == null || !refHotspotHashtable.add(modelGroup)){
			return;
		}
		// elementNames acts as the stack of groups being walked; each element found goes into the
		// list of every group on it.
		elementNames.add(modelGroup);
		XSDParticle particle;
		for (Iterator i = modelGroup.getContents().iterator(); i.hasNext(); ) {
			particle = (XSDParticle)i.next();
			if (particle.getContent() instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration)particle.getContent();
				addElementToHashtable(elementNames,element);
			} else if(particle.getContent() instanceof XSDModelGroup) {					
				XSDModelGroup callThroughModelGroup = (XSDModelGroup)particle.getContent();
				List callThroughElements = (List)fModelGroupCache.get(callThroughModelGroup);
				// Only a nested group with no cache entry yet is walked. Its entry is created
				// first so it collects its own elements while it sits on the stack. Example: A
				// holds x and nested B holds y; walking A gives A=[x,y] and B=[y].
				if (callThroughElements == null){
							callThroughElements = new ArrayList();
							fModelGroupCache.put(callThroughModelGroup,callThroughElements);
							internalGetAllElementDeclarations(callThroughModelGroup,elementNames,refHotspotHashtable);
							// Popping the nested group keeps the outer group's later elements out
							// of its list.
							elementNames.remove(callThroughModelGroup);
				}
			} else if(particle.getContent() instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition)particle.getContent();
				// The reference is resolved to its definition; if that definition has no model
				// group, the particle is skipped.
				XSDModelGroup callThroughModelGroup = modelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup();
				if (callThroughModelGroup != null) {
					List callThroughElements = (List)fModelGroupCache.get(callThroughModelGroup);
					if (callThroughElements == null){
							callThroughElements = new ArrayList();
							fModelGroupCache.put(callThroughModelGroup,callThroughElements);
							internalGetAllElementDeclarations(callThroughModelGroup,elementNames,refHotspotHashtable);
							elementNames.remove(callThroughModelGroup);
					}
				}
			}
		}	
		return;
	}	
	/**
	 * Adds the element to the cached list of every model group contained in teamList.
	 * @param teamList
	 * @param shareElement
	 */
	public void addElementToHashtable(List teamList, XSDElementDeclaration shareElement) {
		
		XSDModelGroup unionTeam;
		List playerList;
		// Each call scans the whole cache and adds the element to every key found on the stack.
		for (Enumeration e = fModelGroupCache.keys(); e.hasMoreElements();) {
			unionTeam = (XSDModelGroup)e.nextElement();
			playerList = (List)fModelGroupCache.get(unionTeam);
			if (teamList.contains(unionTeam)) {		
				playerList.add(shareElement);
			}
		}
	}
	/**
	 * Prints the cached model groups and their element declarations.
	 */
	public void dumpTables() {
		System.out.println("================================================");
		XSDModelGroup unionTeam;
		List playerList;
		// Hashtable key order is unspecified, so groups print in no fixed order. Each group's path
		// is followed by the qualified names of its resolved element declarations.
		for (Enumeration e = fModelGroupCache.keys(); e.hasMoreElements();) {
			unionTeam = (XSDModelGroup)e.nextElement();
			playerList= (List)fModelGroupCache.get(unionTeam);
			System.out.println(getParentPath(unionTeam));
			StringBuffer buffer = new StringBuffer();
			buffer.append("{");			
			for (Iterator i = playerList.iterator(); i.hasNext(); ) {
				XSDElementDeclaration element = (XSDElementDeclaration)i.next();
				buffer.append(((XSDNamedComponent)element.getResolvedElementDeclaration()).getQName() + ",");				
			}
			buffer.append("}");
			System.out.println(buffer.toString());			
		}
		System.out.println("================================================");
	}
	/**
	 * for debugging purpose only
	 * @param modelGroup
	 * @return
	 */
	private String getParentPath(XSDModelGroup modelGroup) {
		MRBaseHelper helper = new MRBaseHelper();
		StringBuffer buf = new StringBuffer();
		buf.insert(0,"/" + helper.getSchemaObjectName(modelGroup));		
		XSDConcreteComponent container;
		container = ((XSDConcreteComponent)modelGroup).getContainer();
		// Each container's name is inserted at the front, so the path reads from the outermost
		// container down to the group.
		while (container != null) {
			buf.insert(0,"/" + helper.getSchemaObjectName(container));
			container = ((XSDConcreteComponent)container).getContainer();
		}
		return buf.toString();	
	}
}
