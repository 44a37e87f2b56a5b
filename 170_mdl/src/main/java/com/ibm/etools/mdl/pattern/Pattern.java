package com.ibm.etools.mdl.pattern;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.previewgen.PreviewGenerator;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Interface to implement to create a new Pattern. 
 * 
 */
public interface Pattern {

	final public static String copyright = "(c) Copyright Example Corp 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * Values that getType() is expected to return.
	 */
	final public static int BASIC_PATTERN = 0;
	final public static int ADVANCED_PATTERN = 1;

	/**
	 * Method to get the name of this Pattern.
	 * 
	 * @return this pattern name.
	 */
	public String getName();

	/**
	 * Method to get the type of this Pattern.
	 * 
	 * @return BASIC_PATTERN or ADVANCED_PATTERN
	 */
	public int getType();

	/**
	 * Method to get the image that should represent this Pattern.
	 * 
	 * @return the ImageDescriptor for this Pattern.
	 */
	public ImageDescriptor getIcon();

	/**
	 * Method to get all the available sub-patterns for this pattern.
	 * 
	 * @return array of PatternConfiguration
	 */
	public PatternConfiguration[] getConfigurations();

	/**
	 * Method to get the Pattern description.
	 * 
	 * @return The description of this Pattern.
	 */
	public String getDescription();

	/**
	 * Method to create all the elements of the model for this specific Pattern&Usecase combinaison.
	 */
	public void createModel();

	/**
	 * Method to update the elements of the model for the given data set.
	 * 
	 * @param dataSet
	 *            The data set.
	 */
	public void updateModel(DataSet dataSet);

	/**
	 * Method to get the image to be used for the wizard page
	 * 
	 * @return the wizard page image
	 */
	public ImageDescriptor getWizardPageImage();

	/**
	 * Method to generate the text associated to a preview page. Called by the previewer.
	 * 
	 * @param previewGenerator
	 *            The Previewer.
	 * @return The generated preview text.
	 */
	public String generatePreviewPage(PreviewGenerator previewGenerator);

	/**
	 * Method to obtain the location where the other files directory is present.
	 * 
	 * @return other files path.
	 */
	public String getExamplePath();

	/**
	 * Method to get the example file location.
	 * 
	 * @return The example file location.
	 */
	public String getExampleFile();

	/**
	 * Method to get the site map file location.
	 * 
	 * @return The site map file location.
	 */
	public String getSiteMapFile();

	/**
	 * Method to know if extract fields are available.
	 * 
	 * @return true if extract fields are availabled.
	 */
	public boolean hasExtractFields();

	/**
	 * Method to know if the user can select pages in the interface unit list in the pattern wizard.
	 * 
	 * @return true if it is necessary to have a list of pages to select
	 */
	public boolean hasSelectActions();

	/**
	 * Method to set the pattern configuration that the user chooses.
	 * 
	 * @param pattern
	 *            The selected configuration.
	 * @return the id of the selected configuration.
	 */
	public int patternConfigurationChanged(int pattern);

	/**
	 * Return a list of DAD which correspond to the Domain Action, create or read or list... 
	 * generated for the current pages.
	 * @return the list of DAD
	 */
	public List createDomainActionDescriptors(DataSet dataSet);

}
