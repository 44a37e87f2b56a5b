/*
 * Finds which contributed report units can handle a report resource, and picks one of them. On
 * first use, getAllReportUnitExtensionPoint reads the configuration elements of one Eclipse
 * extension point and turns each into an AvailableReportUnit with its display name, class name,
 * resource handler, project nature, file extension, artifact type and report types. The elements
 * and that list are cached in this instance. getResponsibleReportUnits filters the list against
 * the resource and flags one match as default. getResponsibleReportUnit then picks a match by the
 * resource's report unit name and falls back to that default. Contributed classes are created only
 * when a caller asks for it, and registry or contribution problems go to
 * ReportingManager.handleFault.
 */
package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public class ReportUnitExtensionPoint {

	static final String COPYRIGHT = 
	    "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011."; //$NON-NLS-1$

	/**
	 * Id of the extension point looked up in the platform registry; the constants below name
	 * attributes and child elements inside each contribution.
	 */
	private static final String REPORT_UNIT_EXTENSION_POINT 				= "com.ibm.etools.msg.reporting.infrastructure.reportunit"; //$NON-NLS-1$
	private static final String EXECUTABLE_CLASS 							= "class"; //$NON-NLS-1$
	private static final String RESOURCE_ELEMENT 							= "resource"; //$NON-NLS-1$
	private static final String REPORT_TYPE									= "reportType"; //$NON-NLS-1$
	private static final String REPORT_TYPE_NAME							= "name"; //$NON-NLS-1$
	private static final String PROJECT_NATURE 								= "projectNature"; //$NON-NLS-1$
	private static final String FILE_EXTENSION 								= "fileExtension"; //$NON-NLS-1$	
	private static final String ARTIFACT_TYPE								= "artifactType"; //$NON-NLS-1$	
	private static final String DISPLAY_NAME								= "displayName"; //$NON-NLS-1$
	private static final String RESOURCE_HANDLER							= "resourceHandler"; //$NON-NLS-1$
	/**
	 * Resource handler value that setDefaultReportUnit prefers when it picks which matching unit
	 * becomes the default.
	 */
	private static final String MAIN_PRIORITY								= "main"; //$NON-NLS-1$
	
	/**
	 * Cached registry lookup; stays null while the extension point is missing, so the lookup is
	 * retried on each later call.
	 */
	private IConfigurationElement[] configurationElements 					= null;
	/**
	 * Filled lazily by getAllReportUnitExtensionPoint and kept for the life of this instance; it
	 * can hold null entries for contributions getReportUnitExtensionPoint rejected, which the
	 * instanceof checks in callers step over.
	 */
	private List<AvailableReportUnit> allReportUnitExtensionPoint 			= new ArrayList<AvailableReportUnit>(1);

	/**
	 * Takes the matches from getResponsibleReportUnits, then the one whose display name equals the
	 * resource's report unit name, else the flagged default; null for a null resource or no match.
	 * With setExecutableClass true, only the chosen unit gets its class created.
	 */
	public 	AvailableReportUnit 	getResponsibleReportUnit(ReportResource reportResource, boolean setExecutableClass){

		AvailableReportUnit 	responsibleReportUnit	= null;

		if (reportResource != null){

			// False here so that every match is not created, only the one picked below.
			List 					possibleReportUnits 	= getResponsibleReportUnits(reportResource, false);

			/*
			 * We could use the default report unit, but instead we will search the given report unit in
			 * the list, to prevent a null report unit when we got an invalid report unit name.
			 */
			responsibleReportUnit = getReportUnit(possibleReportUnits, reportResource.getReportUnitName());

			if (setExecutableClass){
				if (responsibleReportUnit != null){
					// Creates the contributed class from the unit's configuration element; if
					// creation fails, the unit's report unit is set to null.
					responsibleReportUnit.setReportUnit(getReportUnit(responsibleReportUnit.getConfigurationElement()));
				}
			}


		}

		return responsibleReportUnit;

	}

	/**
	 * Keeps every cached unit that isResponsibleReportUnit accepts for the resource's IResource
	 * and artifact type, then flags one as default. The result is never null: a null resource or
	 * no match gives an empty list.
	 */
	public	List 	getResponsibleReportUnits(ReportResource reportResource, boolean setExecutableClass){
		List 					possibleReportUnits 	= new ArrayList(1);
		IResource 				resource				= null;
		AvailableReportUnit 	availableReportUnit		= null;
		String 					artifactType			= null;


		if (reportResource != null){			
			resource = reportResource.getResource();
			artifactType = reportResource.getArtifactType();
			// Loads and caches all contributions on the first call.
			for (Iterator iterator = getAllReportUnitExtensionPoint().iterator(); iterator.hasNext();) {
				Object object = iterator.next();
				// Skips the null entries left for rejected contributions.
				if (object instanceof AvailableReportUnit){
					availableReportUnit = (AvailableReportUnit) object;
					if (isResponsibleReportUnit(availableReportUnit, resource, artifactType)){
						if (setExecutableClass){
							availableReportUnit.setReportUnit(getReportUnit(availableReportUnit.getConfigurationElement()));
						}
						possibleReportUnits.add(availableReportUnit);
					}
				}
			}
			// The flag is set on the shared cached objects and this class never clears it, so a
			// unit flagged in one call is still flagged in later calls.
			setDefaultReportUnit(possibleReportUnits);
			return possibleReportUnits;
		}
		else{
			return possibleReportUnits;
		}
	}

	/**
	 * Returns the first unit in the list whose default flag is set. If none is set, element 0 is
	 * returned only when it is flagged too, so a list without any flagged unit gives null.
	 */
	private AvailableReportUnit getDefaultReportUnit(List reportUnits) {

		AvailableReportUnit 	possibleReportUnit 	= null;

		if ((reportUnits == null) || (reportUnits.isEmpty())){
			return possibleReportUnit;
		}

		for (Iterator iterator = reportUnits.iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (object instanceof AvailableReportUnit){
				possibleReportUnit = (AvailableReportUnit) object;
				if (possibleReportUnit.isDefaultReportUnit()){
					break;
				}
				else{
					// Reset so that a non-default element is not returned when the loop ends
					// without a hit.
					possibleReportUnit = null;
				}
			}
		}

		if (possibleReportUnit == null){
			Object object = reportUnits.get(0);
			if (object instanceof AvailableReportUnit){
				possibleReportUnit = (AvailableReportUnit) object;
				if (possibleReportUnit.isDefaultReportUnit()){
					return possibleReportUnit;
				}
				else{
					possibleReportUnit = null;
				}
			}	
		}

		return possibleReportUnit;

	}

	/**
	 * Matches on exact, case-sensitive display name. Example: units "A" (flagged default) and "B":
	 * preferred "B" gives B, while preferred "C" or null gives A through getDefaultReportUnit.
	 */
	private  AvailableReportUnit  getReportUnit(List reportUnits, String preferredReportUnit) {

		AvailableReportUnit 	possibleReportUnit 		= null;
		String 					reportUnitDisplayName	= null;

		if ((reportUnits == null) || (reportUnits.isEmpty())){
			return possibleReportUnit;
		}

		if (preferredReportUnit != null){
			for (Iterator iterator = reportUnits.iterator(); iterator.hasNext();) {
				Object object = iterator.next();
				if (object instanceof AvailableReportUnit){
					reportUnitDisplayName = ((AvailableReportUnit) object).getDisplayName(); 
					if ((reportUnitDisplayName != null) && (reportUnitDisplayName.equals(preferredReportUnit))){
						possibleReportUnit = (AvailableReportUnit) object;
						break;
					}
				}
			}
		}
		
		/*
		 * Didn't find any, then get always the default...
		 */
		if (possibleReportUnit == null){
			possibleReportUnit = getDefaultReportUnit(reportUnits);
		}
		
		return possibleReportUnit;

	}

	/**
	 * Flags the first unit whose resource handler equals "main", case-sensitively; if none does,
	 * flags element 0. Example: [X with no handler, Y with "main"] flags Y, and [X, Z] with no
	 * "main" flags X.
	 */
	private void setDefaultReportUnit(List reportUnits) {

		AvailableReportUnit 	reportUnit 	= null;
		boolean					found		= false;

		if ((reportUnits == null) || (reportUnits.isEmpty())){
			return;
		}

		for (Iterator iterator = reportUnits.iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (object instanceof AvailableReportUnit){
				if (((AvailableReportUnit) object).getResourceHandler() != null){
					if (MAIN_PRIORITY.equals(((AvailableReportUnit) object).getResourceHandler())){
						reportUnit = (AvailableReportUnit) object;
						reportUnit.setDefaultReportUnit(true);
						found = true;
						break;
					}
				}
			}
		}

		if (!found){
			Object object = reportUnits.get(0);
			if (object instanceof AvailableReportUnit){
				reportUnit = (AvailableReportUnit) object;
				reportUnit.setDefaultReportUnit(true);
			}
		}


	}
	
	/**
	 * Reads the registry only while nothing is cached; a missing extension point is reported and
	 * null is returned.
	 */
	private	IConfigurationElement[] getConfigurationElements(){
		if (configurationElements == null){
			// Get the Plugin Registry	    
			IExtensionRegistry 			registry		= Platform.getExtensionRegistry(); 
			IExtensionPoint 			extensionPoint	= registry.getExtensionPoint(REPORT_UNIT_EXTENSION_POINT);   
			if (extensionPoint != null){
				configurationElements = extensionPoint.getConfigurationElements();
			}
			else{
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "01", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						Messages.ReportGenerator_PluginRegistryContainsNoReportUnit,	
						Messages.getString_en("ReportGenerator_PluginRegistryContainsNoReportUnit"),  //$NON-NLS-1$
						null,
						null);
			}
			
		}
		return configurationElements;
	}
	
	

	/**
	 * Creates the object named by the contribution's "class" attribute. It returns null, after
	 * reporting a fault, when that object is not an IReportUnit or when creation throws
	 * CoreException.
	 */
	private IReportUnit getReportUnit(IConfigurationElement reportExtension){

		IReportUnit 			reportUnit 	= null;
		Object 					object 		= null;

		try {
			object = reportExtension.createExecutableExtension(EXECUTABLE_CLASS);

			if (object instanceof IReportUnit){
				reportUnit = (IReportUnit)object;
			}
			else{
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "02", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition, new Object[] {object.getClass().getName(), reportExtension.getAttribute("id")}), //$NON-NLS-1$
						NLS.bind(Messages.getString_en("ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition"), new Object[] {object.getClass().getName(), reportExtension.getAttribute("id")}), //$NON-NLS-1$ //$NON-NLS-2$
						Messages.ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition_Solution,	
						Messages.getString_en("ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition_Solution")); //$NON-NLS-1$
			}

		} catch (CoreException e) {
			ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "03", //$NON-NLS-1$ //$NON-NLS-2$
					1,
					2,
					ReportPlugin.getDefault(),
					NLS.bind(Messages.ReportGenerator_ReportUnitsXMLContainsNoClassDefinition, reportExtension.getAttribute("id")),	 //$NON-NLS-1$
					NLS.bind(Messages.getString_en("ReportGenerator_ReportUnitsXMLContainsNoClassDefinition"), reportExtension.getAttribute("id")), //$NON-NLS-1$ //$NON-NLS-2$
					Messages.ReportGenerator_ReportUnitsXMLContainsNoClassDefinition_Solution,	
					Messages.getString_en("ReportGenerator_ReportUnitsXMLContainsNoClassDefinition_Solution")); //$NON-NLS-1$
		}
		
		return reportUnit;

	}
	

	/**
	 * Loads only while the cache is empty, so a registry with no contributions is read again on
	 * every call. It needs getConfigurationElements to return an array.
	 */
	private List 	getAllReportUnitExtensionPoint(){
		IConfigurationElement[] 	configurationElements 	= null;
		IConfigurationElement 		configurationElement 	= null;

		if (allReportUnitExtensionPoint.isEmpty()){
			configurationElements 	= getConfigurationElements();
			for (int i = 0; i < configurationElements.length; i++) {
				configurationElement = configurationElements[i];
				// Adds the result even when it is null, one entry per configuration element.
				allReportUnitExtensionPoint.add(getReportUnitExtensionPoint(configurationElement));
			}
		}

		return allReportUnitExtensionPoint;
	}
	
	/**
	 * Builds a unit only when the contribution has exactly one resource child. With no resource
	 * child it returns null silently, and with two or more it reports a fault and returns null.
	 * Class and display name come from the contribution element, the matching criteria from the
	 * resource child, and each reportType child adds its name to the unit's types.
	 */
	private AvailableReportUnit 	getReportUnitExtensionPoint(IConfigurationElement config) {

		AvailableReportUnit 	extensionPoint 			= null;
		IConfigurationElement[] reportTypes 			= null;
		IConfigurationElement[] resourceElements		= null;

		reportTypes = config.getChildren(REPORT_TYPE);
		resourceElements = config.getChildren(RESOURCE_ELEMENT);

		if ((resourceElements != null) && (resourceElements.length > 0)){
			if (resourceElements.length == 1){
				extensionPoint = new AvailableReportUnit();
				extensionPoint.setConfigurationElement(config);
				extensionPoint.setClassName(config.getAttribute(EXECUTABLE_CLASS));
				extensionPoint.setDisplayName(config.getAttribute(DISPLAY_NAME));
				extensionPoint.setResourceHandler(resourceElements[0].getAttribute(RESOURCE_HANDLER));
				extensionPoint.setProjectNature(resourceElements[0].getAttribute(PROJECT_NATURE));
				extensionPoint.setFileExtension(resourceElements[0].getAttribute(FILE_EXTENSION));
				extensionPoint.setArtifactType(resourceElements[0].getAttribute(ARTIFACT_TYPE));
				if (reportTypes != null && reportTypes.length > 0){
					for (int i = 0; i < reportTypes.length; i++) {
						extensionPoint.getTypes().add(reportTypes[i].getAttribute(REPORT_TYPE_NAME));
					}
				}
				// A unit without any of the three criteria is reported but still returned and
				// cached. isResponsibleReportUnit never accepts it, because each of its branches
				// needs at least one of them.
				if ((extensionPoint.getProjectNature() == null) && 
						(extensionPoint.getFileExtension() == null) && 
						(extensionPoint.getArtifactType() == null)){
					ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "04", //$NON-NLS-1$ //$NON-NLS-2$
							1,
							2,
							ReportPlugin.getDefault(),
							NLS.bind(Messages.ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension, config.getAttribute("id")), //$NON-NLS-1$
							NLS.bind(Messages.getString_en("ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension"), config.getAttribute("id")), //$NON-NLS-1$ //$NON-NLS-2$
							Messages.ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension_Solution,	
							Messages.getString_en("ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension_Solution")); //$NON-NLS-1$
				}
				
			}
			else{
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "05", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources, config.getAttribute("id")), //$NON-NLS-1$
						NLS.bind(Messages.getString_en("ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources"), config.getAttribute("id")), //$NON-NLS-1$ //$NON-NLS-2$
						Messages.ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources_Solution,	
						Messages.getString_en("ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources_Solution")); //$NON-NLS-1$
			}
		}

		return extensionPoint;
	}

	/**
	 * A non-empty artifact type sends the check to artifact matching, whatever kind of resource it
	 * is. Otherwise the resource kind decides: an IFile or an IProject. Any other resource kind,
	 * or a null resource, is not matched.
	 */
	private 	boolean 	isResponsibleReportUnit(AvailableReportUnit availableReportUnit, IResource iResource, String artifactType) {
		boolean	responsible	= false;
		if ((artifactType != null) && (artifactType.length() > 0)){
			responsible = isResponsibleReportUnitForArtifact(availableReportUnit, iResource, artifactType);
		}
		else{
			if (iResource != null){
				if (iResource instanceof IFile){
					responsible = isResponsibleReportUnitForIFile(availableReportUnit, iResource);
				}
				else if (iResource instanceof IProject){
					responsible = isResponsibleReportUnitForIProject(availableReportUnit, iResource);
				}
			}
		}
		return responsible;
	}
	
	/**
	 * The unit must declare an artifact type, and every criterion it declares must match. Artifact
	 * types and extensions are compared ignoring case. A unit that declares only an extension or a
	 * nature, with no artifact type, never matches here.
	 */
	private 	boolean 	isResponsibleReportUnitForArtifact(AvailableReportUnit availableReportUnit, IResource iResource, String artifactType) {

		boolean		responsible				= false;
		String		fileExtension			= null;
		String 		artifactTypeName		= artifactType;
		IProject	project					= null;

		/*
		 * If the artifact type of the report unit matches the given artifact type (and the file extension
		 * 	and project nature, where specified), then the report unit is responsible.
		 */

		if ((availableReportUnit.getArtifactType() != null) &&
				(availableReportUnit.getFileExtension() == null) &&
				(availableReportUnit.getProjectNature() == null)){
			if (artifactTypeName.equalsIgnoreCase(availableReportUnit.getArtifactType())){
				responsible = true;
			}
		}
		else if ((availableReportUnit.getArtifactType() != null) &&
				(availableReportUnit.getFileExtension() != null) &&
				(availableReportUnit.getProjectNature() == null)){
			fileExtension = iResource.getFileExtension();		
			// The unit's extension carries the dot and the resource's does not. Example: resource
			// "a.xsd" gives "xsd", and ".xsd" matches a unit extension of ".XSD".
			if ((artifactTypeName.equalsIgnoreCase(availableReportUnit.getArtifactType())) && 
					(availableReportUnit.getFileExtension().equalsIgnoreCase("." + fileExtension))){ //$NON-NLS-1$
				responsible = true;
			}
		}
		else if ((availableReportUnit.getArtifactType() != null) &&
				(availableReportUnit.getFileExtension() == null) &&
				(availableReportUnit.getProjectNature() != null)){
			project = iResource.getProject();
			try {
				if ((artifactTypeName.equalsIgnoreCase(availableReportUnit.getArtifactType())) && 
						(project.hasNature(availableReportUnit.getProjectNature()))){
					responsible = true;
				}
			} catch (CoreException e) {
				// There's no nature, so not responsible...
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "06", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ProjectNatureCannotBeRetrieved, project.getName()),
						NLS.bind(Messages.getString_en("ReportGenerator_ProjectNatureCannotBeRetrieved"), project.getName()), //$NON-NLS-1$
						null,
						null);
			}	
		}
		else if ((availableReportUnit.getArtifactType() != null) &&
				(availableReportUnit.getFileExtension() != null) &&
				(availableReportUnit.getProjectNature() != null)){
			project = iResource.getProject();
			fileExtension = iResource.getFileExtension();
			try {
				// All three criteria must hold; the nature check comes last, so it runs only after
				// the type and extension have matched.
				if ((artifactTypeName.equalsIgnoreCase(availableReportUnit.getArtifactType())) &&
						(availableReportUnit.getFileExtension().equalsIgnoreCase("." + fileExtension)) && //$NON-NLS-1$
						(project.hasNature(availableReportUnit.getProjectNature()))){
					responsible = true;
				}
			} catch (CoreException e) {
				// There's no nature, so not responsible...
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "07", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ProjectNatureCannotBeRetrieved, project.getName()),
						NLS.bind(Messages.getString_en("ReportGenerator_ProjectNatureCannotBeRetrieved"), project.getName()), //$NON-NLS-1$
						null,
						null);
			}
		}
		
		return responsible;

	}

	/**
	 * A file needs the unit to declare an extension; the nature is checked only if one is declared
	 * too. A unit that declares only a nature never matches a file, and the unit's artifact type
	 * is ignored here.
	 */
	private 	boolean 	isResponsibleReportUnitForIFile(AvailableReportUnit availableReportUnit, IResource iResource) {

		boolean		responsible				= false;
		String		fileExtension			= null;
		IProject	project					= null;

		fileExtension = iResource.getFileExtension();

		/*
		 * Check if the specified report unit has a file extension which identical to the file extension
		 * 	of the submitted resource. If yes then the report unit is responsible...
		 */
		if ((availableReportUnit.getFileExtension() != null) &&
				(availableReportUnit.getProjectNature() == null)){
			if (availableReportUnit.getFileExtension().equalsIgnoreCase("." + fileExtension)){	 //$NON-NLS-1$
				responsible = true;
			}
		}
		else if ((availableReportUnit.getFileExtension() != null) &&
				(availableReportUnit.getProjectNature() != null)){
			project = iResource.getProject();
			try {
				if ((availableReportUnit.getFileExtension().equalsIgnoreCase("." + fileExtension)) && //$NON-NLS-1$
						(project.hasNature(availableReportUnit.getProjectNature()))){
					responsible = true;
				}
			} catch (CoreException e) {
				// There's no nature, so not responsible...
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "08", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ProjectNatureCannotBeRetrieved, project.getName()),
						NLS.bind(Messages.getString_en("ReportGenerator_ProjectNatureCannotBeRetrieved"), project.getName()), //$NON-NLS-1$
						null,
						null);
			}
		}

		return responsible;

	}
	
	/**
	 * Only the unit's project nature is checked; its extension and artifact type are ignored for
	 * projects.
	 */
	private 	boolean 	isResponsibleReportUnitForIProject(AvailableReportUnit availableReportUnit, IResource iResource) {

		boolean		responsible		= false;
		IProject	project			= null;

		if (availableReportUnit.getProjectNature() != null){
			project = iResource.getProject();
			try {
				if (project.hasNature(availableReportUnit.getProjectNature())){
					responsible = true;
				}
			} catch (CoreException e) {
				// There's no nature, so not responsible...
				ReportingManager.handleFault(ReportUnitExtensionPoint.class.getName() + "_" + "09", //$NON-NLS-1$ //$NON-NLS-2$
						1,
						2,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ProjectNatureCannotBeRetrieved, project.getName()),
						NLS.bind(Messages.getString_en("ReportGenerator_ProjectNatureCannotBeRetrieved"), project.getName()), //$NON-NLS-1$
						null,
						null);
			}	
		}

		return responsible;

	}

}
