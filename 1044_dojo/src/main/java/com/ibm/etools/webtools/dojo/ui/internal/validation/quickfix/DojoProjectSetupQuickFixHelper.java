/*
 * Copies the Dojo loader and CSS choices and a metadata root from a project setup data model into
 * a Properties object, then hands it to DojoSettingsWriter to store for the project. The metadata
 * root comes from findPathToMetadata, which reads whichever metadata option the model marks as
 * chosen.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Class is used to transfer Dojo preferences from the DataModel to the project preferences
 */
public class DojoProjectSetupQuickFixHelper {
	
	@SuppressWarnings("restriction")
	public static void persistAllDojoPreferencesFromDataModel(IProject project, IDataModel projectSetupModel) {
		Properties props = new Properties();
		
		props.put("dojo-bootstrap-js", projectSetupModel.getStringProperty("ProjectSetupProperties.dojo.loader.js"));
		props.put("dojo-css", projectSetupModel.getStringProperty("ProjectSetupProperties.dojo.css"));
		props.put("dojo-dijit-css", projectSetupModel.getStringProperty("ProjectSetupProperties.dijit.css"));
		props.put("dojo-theme-css", projectSetupModel.getStringProperty("PropjectSetupProperties.theme.css"));
		
		// Callers need one of the two metadata flags set to true, because otherwise this is null
		// and Properties, being a Hashtable, does not accept null values.
		String pathToMetadataDojo = findPathToMetadata(project, projectSetupModel);
		props.put("dojo-source-metadata-root", pathToMetadataDojo);
		 
		//persist!
		try { 
		// A CoreException from the writer is only printed, so the caller is not told when the
		// settings were not stored.
		DojoSettingsWriter.persistDojoSettings(project, props);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The provided distribution is checked first, so it wins when both flags are true; with
	 * neither flag set the result is null.
	 */
	private static String findPathToMetadata(IProject project,
			IDataModel model) {
		if (model.getBooleanProperty("ProjectSetupProperties.is.provided.metadata")) 
		{
			// The cast requires this property to hold a DojoDistribution whenever the provided
			// flag is true.
			DojoDistribution distro = (DojoDistribution) model.getProperty("ProjectSetupProperties.provided.metadata");
			return distro.getSourceAbsolutePathOnDisk();
		} else if (model.getBooleanProperty("ProjectSetupProperties.is.on.disk.metadata")) {
			return model.getStringProperty("ProjectSetupProperties.path.to.metadata");
		}
		return null;
	}
	
}
