/*
 * Lists the data-bound control ids offered for a runtime type and usage, and gives a label for
 * each id. When javajet templates are active, the superclass answers and filterJavajetIds rewrites
 * its ids for projects not using IBM tags. Otherwise the active DataTemplates from
 * TemplateProvider are matched against the type, then against its supertypes, then against
 * java.lang.Object; if none match, the list falls back to jsf.default.outputText. addControlId
 * splits the matches: default templates go to the head of the list, and the rest go into a TreeMap
 * keyed by template name, which addMatchingIds appends afterwards, so non-defaults end up sorted
 * by name. TemplateProvider.reset() runs at the start of each template-based lookup.
 */
package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IGenControlPanel;
import com.ibm.etools.webtools.pagedatamodel.impl.GenControlPanel;
import com.ibm.etools.webtools.pagedatamodel.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JSFGenControlPanel extends GenControlPanel implements IGenControlPanel {

	public List getControlsForRT (final String rtType, final short usage, final IVirtualComponent vc) throws ClassNotFoundException	{
		if(TemplateProvider.useJavajetTemplates())
		{
			List controlIds = super.getControlsForRT(rtType, usage, vc);
			return filterJavajetIds(controlIds, vc.getProject());
		}
		TemplateProvider.reset();
		Map<String, String> sortedIds = new TreeMap<String, String>();
		// Fills controlIds with default templates and sortedIds with named ones. sortedIds stays
		// empty when the type had to be resolved through the JavaHelpers overload, which appends
		// its own sorted ids.
		List controlIds = getControlsFromString(rtType, usage, vc, sortedIds);
		if(!sortedIds.isEmpty())
			addMatchingIds(controlIds, sortedIds);
		return controlIds;
	}
	
	public List getControlsForRT(JavaHelpers rtType, short usage, IVirtualComponent vc)
	{
		if(TemplateProvider.useJavajetTemplates())
		{
			List controls = super.getControlsForRT(rtType, usage, vc);
			return filterJavajetIds(controls, vc.getProject());			
		}
		TemplateProvider.reset();
		Map<String, String> sortedIds = new TreeMap<String, String>();
		// A fresh list is passed, so the null check in getControlsFromJavaHelpers does not apply
		// here. The result holds defaults first, or only jsf.default.outputText when no template
		// matched.
		List controlIds =  getControlsFromJavaHelpers(new ArrayList<String>(), vc.getProject(), rtType, usage, sortedIds);
		if(!sortedIds.isEmpty())
			addMatchingIds(controlIds, sortedIds);
		return controlIds;
	}
	
	/**
	 * Appends ids in ascending template-name order because sortedIds is a TreeMap, then empties
	 * the map.
	 */
	private void addMatchingIds(List<String> controlIds, Map<String, String> sortedIds) {
		Iterator<String> i = sortedIds.values().iterator();
		while(i.hasNext())
		{
			String id = i.next();
			controlIds.add(id);
		}
		sortedIds.clear();
	}
	
	
	
	private List<String> getControlsFromString(final String rtType, final short usage, final IVirtualComponent vc, Map<String, String> sortedIds) throws ClassNotFoundException	{

		// Strips generic arguments for class resolution, e.g. java.util.List<java.lang.String>
		// becomes java.util.List. The unerased rtType is still what the template match below
		// compares first.
		final String rtTypeErasure = Signature.toString(Signature.getTypeErasure(Signature.createTypeSignature(rtType, true)));
		Map<String, DataTemplate> templateMap = TemplateProvider.getActivePropertyAndWrapperTemplates(vc.getProject());
		// A one-element array lets the anonymous Runnable hand its result back, since captured
		// locals must be final.
		final List<String>[] listHolder = new List[1];
		List<String> controls = new ArrayList<String>();
		// A verbatim match of rtType against a template's data type skips class resolution
		// entirely.
		if(matchTemplateWithType(vc.getProject(), templateMap, rtType, usage, controls, sortedIds))
		{
			return controls;
		}
		final Exception[] exceptionHolder = new Exception[1];
		
		Runnable busyRunnable = new Runnable() {
			public void run() {

				JavaHelpers jclass = null;
				// With an empty erasure the runnable does nothing, so listHolder[0] stays null and
				// the method returns null.
				if ((rtTypeErasure != null) && ! rtTypeErasure.equals(""))	{
				    jclass = new JavaHelpers(JSFGenControlPanel.this, rtTypeErasure, vc.getProject());
				    listHolder[0] = getControlsForRT(jclass, usage, vc);
				}
			}
		};

		// BusyIndicator runs the runnable synchronously while showing a busy cursor, so listHolder
		// is filled once this returns.
		BusyIndicator.showWhile(null, busyRunnable);
		if (exceptionHolder[0] != null)	{
			if (exceptionHolder[0] instanceof CoreException)	{
				throw new ClassNotFoundException( NLS.bind(ResourceHandler._EXC_classNotFound, new String[] {rtType}) );
			}
			else if (exceptionHolder[0] instanceof ClassNotFoundException)	{
				throw(ClassNotFoundException)exceptionHolder[0];
			}
			ClassNotFoundException e = new ClassNotFoundException();
			e.initCause(exceptionHolder[0]);
			throw e;
		}
		return listHolder[0];
	}

	public boolean isRTExplicitlyDefined(String runtimeType, IVirtualComponent vc)
	{
		if(TemplateProvider.useJavajetTemplates())
			return super.isRTExplicitlyDefined(runtimeType, vc);
		IProject project = vc.getProject();
		Map<String, DataTemplate> templateMap = TemplateProvider.getActivePropertyAndWrapperTemplates(project);
		// A null runtimeType never matches, so the method returns false.
		if(runtimeType!=null)
		{
			Iterator iterator = templateMap.keySet().iterator();
			String key;
			while(iterator.hasNext())
			{	
				key = (String) iterator.next();
				DataTemplate t = (DataTemplate) templateMap.get(key);
				if(runtimeTypesMatch(project, runtimeType, t.getDataType()))
						return true;
			}
		}
		return false;
	}
	
	private boolean runtimeTypesMatch(IProject project, String typeToCheck, String templateRuntimeType)
	{
		// Matches exact names. A template whose data type is the literal primitive also covers any
		// type listed in DatabindConstants.PRIMITIVE_TYPES that is not among the active primitive
		// template types.
		if(typeToCheck.equals(templateRuntimeType))
			return true;
		else if(templateRuntimeType.equals("primitive"))
		{
			// the following templates are designed for primitive types
			if(StringUtil.belongsTo(typeToCheck, DatabindConstants.PRIMITIVE_TYPES) && !StringUtil.belongsTo(typeToCheck, TemplateProvider.getActivePrimitiveTemplateTypes(project)))
				return true;
		}
		return false;
	}

	private List<String> getControlsFromJavaHelpers(List<String> controlIds, IProject project, JavaHelpers helper, short usage, Map<String, String> sortedIds)	{
		boolean templateFound = false;
		if(controlIds == null)
			return null;
		Map<String, DataTemplate> templateMap = TemplateProvider.getActivePropertyAndWrapperTemplates(project);
		templateFound = findTemplateForType(project, templateMap, helper, usage, controlIds, sortedIds);
		if(!templateFound)
		{
			// Fallback when neither the type, its supertypes nor Object matched for this usage.
			controlIds.add("jsf.default.outputText");
		}
		return controlIds;
	}

	// tries the type itself, then its supertypes in order (stopping at the first match), then java.lang.Object
	private boolean findTemplateForType(IProject project, Map<String, DataTemplate> templateMap, JavaHelpers helper, short usage, List<String> controlIds, Map<String, String> sortedIds)
	{
		boolean templateMatched = false;
		String currentJavaType = helper.fullyQualifiedType;
		
		templateMatched = matchTemplateWithType(project, templateMap, currentJavaType, usage, controlIds, sortedIds);
		if(!templateMatched)
		{
			// The hierarchy walk needs a resolved IType. A primitive array instead tries only
			// java.lang.Object[], and a plain primitive with no direct match ends here unmatched.
			if(!helper.isPrimitive() && helper.iType != null)
			{
				IType theClass = helper.iType;
				try {
					ITypeHierarchy typeHierarchy = theClass.newSupertypeHierarchy(new NullProgressMonitor()); 
					IType[] superTypes = typeHierarchy.getAllSupertypes(theClass);
					for(int i = 0; i < superTypes.length; i++)
					{
						currentJavaType = superTypes[i].getFullyQualifiedName();
						// For arrays each supertype name gets [] appended, so a supertype
						// java.util.AbstractList is tried as java.util.AbstractList[].
						if(helper.isArray() && !currentJavaType.endsWith("[]"))
							currentJavaType += "[]";
						templateMatched = matchTemplateWithType(project, templateMap, currentJavaType, usage, controlIds, sortedIds);
						if(templateMatched)
							break;
					}
					if(!templateMatched)
					{
						if(helper.isArray())
							templateMatched = matchTemplateWithType(project, templateMap, "java.lang.Object[]", usage, controlIds, sortedIds);
						else
							templateMatched = matchTemplateWithType(project, templateMap, "java.lang.Object", usage, controlIds, sortedIds);	
					}
					
				} catch (Exception e) {
					// Hierarchy failures are logged, and the method returns whatever had matched
					// before the failure.
					JsfPlugin.log(e);
				}
			}
			else if(helper.isPrimitive() && helper.isArray())
			{
				templateMatched = matchTemplateWithType(project, templateMap, "java.lang.Object[]", usage, controlIds, sortedIds);
			}
			
		}
		
		return templateMatched;		

	}
	
	private boolean matchTemplateWithType(IProject project, Map<String, DataTemplate> templateMap, String type, short usage, List<String> controlIds, Map<String, String> sortedIds)
	{
		boolean templateMatched = false;
		DataTemplate t;
		String key;
		Iterator iterator = templateMap.keySet().iterator();
		// Scans every template without stopping, so all templates matching the type and usage are
		// added; the result is true if at least one qualified.
		while(iterator.hasNext())
		{
			key = (String) iterator.next();
			t = (DataTemplate) templateMap.get(key);
			if(runtimeTypesMatch(project, type, t.getDataType()) && checkUsageAndAdd(t, key, usage, controlIds, sortedIds))
				templateMatched = true;
		}
		return templateMatched;

	}
	// add to controlIds if matches on usage
	private boolean checkUsageAndAdd(DataTemplate t, String key, short usage, List<String> controlIds, Map<String, String> sortedIds)
	{
		// Usage 1 accepts only input templates, 2 only non-input ones, and any other value accepts
		// all. A qualifying template returns true even when its key is already listed.
		if(1 == usage)
		{
			if(t.isInput())
			{
				if(!controlIds.contains(key))
					addControlId(t, key, controlIds, sortedIds);
				return true;
			}
		}
		else if(2 == usage)
		{
			if(!t.isInput())
			{
				if(!controlIds.contains(key))
					addControlId(t, key, controlIds, sortedIds);
				return true;
			}
		}
		else
		{
			if(!controlIds.contains(key))
				addControlId(t, key, controlIds, sortedIds);
			return true;
		}
		return false;
	}

	// if default, insert at beginning of control list.  otherwise add name, id tuple to sortedIds map
	private void addControlId(DataTemplate t, String key, List<String> controlIds, Map<String, String> sortedIds) {
		// Each default is inserted at index 0, so with several defaults the last one found comes
		// first. A non-default whose name is already in sortedIds replaces that entry's id.
		if(t.isDefault())
			controlIds.add(0, key);
		else
			sortedIds.put(t.getName(), key);

	}

	public String getLabelForControl(String controlId)	
	{
		if(TemplateProvider.useJavajetTemplates())
			return super.getLabelForControl(controlId);
		
		if (controlId == null)	
		{
			return "";
		}
		// Looks across all active templates with a null project; an unknown id or a null map
		// yields the empty string.
		Map<String, DataTemplate> templateMap = TemplateProvider.getAllActiveTemplates(null);
		String labelResult;	
		if(templateMap!=null)
		{
			DataTemplate t = (DataTemplate)templateMap.get(controlId);
			if(t!=null)
			{
				labelResult = t.getName();
				return labelResult;
			}
		}
		return "";
	}
	private List<String> filterJavajetIds(List<String> controls, IProject project)
	{
		// Projects using IBM tags keep the list unchanged.
		if(JsfTagModeUtil.isUsingIbmTags(project))
			return controls;
		ListIterator iter = controls.listIterator();
		while(iter.hasNext())
		{
			String entry = (String)iter.next();
			if("singleColumnGrid".equals(entry) || "unformattedSingleCol".equals(entry) || "tableInJspPanel".equals(entry) || "jspPanel".equals(entry) || "image".equals(entry) || "outputLink".equals(entry) || "fileupload".equals(entry))
				iter.remove();
			else if("dataTableEx".equals(entry))
			{
				// ListIterator.add after remove puts the replacement in the removed entry's place
				// and leaves the cursor after it, so the new id is not examined again.
				iter.remove();
				iter.add("dataTable");
			}
			else if("commandExButton".equals(entry))
			{
				iter.remove();
				iter.add("commandButton");
			}
		}
		return controls;
	}
}
