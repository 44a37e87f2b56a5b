package com.ibm.etools.jsf.facesconfig.scheme.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Reads artifact and scheme contributions from the extension registry on each call; nothing is
 * cached.
 */
public class SchemeRegistryReader {
	// schemeRegistry element names and ID's
	private static final String ID_ATT = "id";	//$NON-NLS-1$
	private static final String NAME_ATT = "name";	//$NON-NLS-1$
	private static final String DESCRIPTION_ATT = "description";	//$NON-NLS-1$
	private static final String ENABLEMENT_ATT = "enablement";	//$NON-NLS-1$
	private static final String ARTIFACT_ATT = "artifact";	//$NON-NLS-1$
	public static final String SCHEME_CLASS_ATT = "class";	//$NON-NLS-1$
	private static final String EXPLICIT_FILE_PATH_ATT = "explicitFilePath"; //$NON-NLS-1$

	/*
	 * Parses the com.ibm.etools.jsf.facesconfig.FacesConfigArtifact extension point.
	 * It returns a List of ContributedArtifact objects.
	 */
	public static List parseArtifactContributions() {

		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint artifactExtPoint = extRegistry
				.getExtensionPoint("com.ibm.etools.jsf.facesconfig.FacesConfigArtifact"); //$NON-NLS-1$
		IExtension[] artifactExtension = artifactExtPoint.getExtensions();
		//List of ContributedArtifact objects
		List contributions = new ArrayList(); 

		for (int i = 0; i < artifactExtension.length; i++) {
			IExtension currentExtension = artifactExtension[i];

			if (currentExtension.isValid()) {
				// now process the elements in this extension.

				IConfigurationElement[] elements = currentExtension
						.getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					IConfigurationElement currentMigrateElement = elements[j];

					ContributedArtifact artifact = new ContributedArtifact();

					String id = currentMigrateElement.getAttribute(ID_ATT);
					// Empty or missing attributes are skipped, leaving the artifact field at its
					// initial value.
					if (id != null && !id.equals("")) { //$NON-NLS-1$
						artifact.setId(id); 
					}
					String name = currentMigrateElement.getAttribute(NAME_ATT);
					if (name != null && !name.equals("")) { //$NON-NLS-1$
						artifact.setName(name);
					}
					String description = currentMigrateElement.getAttribute(DESCRIPTION_ATT);
					if (description != null && !description.equals("")) { //$NON-NLS-1$
						artifact.setDescription(description);
					}

					// Every element is added, including ones with no id; the page still builds a
					// row for them.
					contributions.add(artifact);
				}
			} // valid extension
		} // for each extension
		return contributions;
	}
	
	/*
	 * Parses the com.ibm.etools.jsf.facesconfig.FacesConfigScheme extension point.
	 * It returns a Map of ContributedScheme objects keyed by their ID.
	 */
	public static Map parseSchemeContributions() {
		// Map of ContributedScheme objects
		Map schemes = new HashMap(4);

		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint schemeExtPoint = extRegistry.getExtensionPoint("com.ibm.etools.jsf.facesconfig.FacesConfigScheme"); //$NON-NLS-1$
		IExtension[] migrationExtensions = schemeExtPoint.getExtensions();

		for (int i = 0; i < migrationExtensions.length; i++) {
			IExtension currentExtension = migrationExtensions[i];
			
			if (currentExtension.isValid()){
				// now process the elements in this extension.
				IConfigurationElement[] elements = currentExtension.getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					ContributedScheme currentScheme = new ContributedScheme();

					IConfigurationElement currentSchemeElement = elements[j];
					//the ID is also the key in the returned map
					String id = currentSchemeElement.getAttribute(ID_ATT);
					// The id is set without a null check, so a scheme with no id is stored under
					// the null key.
					currentScheme.setId(id); 				
					String name = currentSchemeElement.getAttribute(NAME_ATT);
					if (name != null && !name.equals("")) { //$NON-NLS-1$
						currentScheme.setName(name);
					}
					String description = currentSchemeElement.getAttribute(DESCRIPTION_ATT);
					if (description != null && !description.equals("")) { //$NON-NLS-1$
						currentScheme.setDescription(description);
					}
					
					String explicitFilePath = currentSchemeElement.getAttribute(EXPLICIT_FILE_PATH_ATT); 
					// Only the exact string "true" enables an explicit file path.
					if(explicitFilePath != null && explicitFilePath.equals("true")){ //$NON-NLS-1$
						currentScheme.setHasExplicitFilePath(true);
					}

					//keep the element for the class implementation of this scheme; don't instantiate it here.
					currentScheme.setSchemeClassElement(currentSchemeElement);
					
					IConfigurationElement[] enablement = currentSchemeElement.getChildren(ENABLEMENT_ATT);
					// With several enablement children, each call replaces the previous artifact
					// list, so only the last enablement element counts.
					for (int k = 0; k < enablement.length; k++) {
						IConfigurationElement enablementElement = enablement[k];
						
						IConfigurationElement[] artifacts = enablementElement.getChildren(ARTIFACT_ATT);
						
						String[] artifactStrings = new String[artifacts.length];
						for(int z = 0; z < artifacts.length; z++){
							IConfigurationElement artifactElement = artifacts[z];
							String artifactId = artifactElement.getAttribute(ID_ATT);
							// A missing artifact id stays null in the array; populateList compares
							// with artifactID.equals so a null entry does not match.
							artifactStrings[z] = artifactId;
						}
						currentScheme.setEnabledForArtifacts(artifactStrings);
					}
					
					schemes.put(id, currentScheme);
				}
			}
		}
		return schemes;
	}
}
