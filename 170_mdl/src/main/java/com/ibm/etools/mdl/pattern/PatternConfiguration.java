package com.ibm.etools.mdl.pattern;

/**
 * This class contains all the different caracteristics and Pattern.
 * 
 */
public class PatternConfiguration {

	public final static String copyright = "(c) Copyright Example Corp 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * Each field keeps its default (0, null or false) until its setter is called; no setter checks
	 * its value.
	 */
	private int id = 0;

	/**
	 * Number of Domain Action Descriptors for this configuration; stored as given, with no check
	 * for negative values.
	 */
	private int nbDADs = 0;

	private String overhelp = null;
	private String image = null;
	private String imageDown = null;
	private String description = null;
	private String exampleFile = null;
	private String siteMapFile = null;
	private boolean haveExtractFields = false;

	public PatternConfiguration() {
		// Default constructor.
	}
	/**
	 * Method to get the number of Domain Action Descriptor.
	 * 
	 * @return the number of Domain Action Descriptor.
	 */
	public int getDADNumber() {
		return this.nbDADs;
	}
	/**
	 * Method to set the number of Domain Action Descriptor.
	 * 
	 * @param nb
	 *            Number of Domain Action Descriptor
	 */
	public void setDADNumber(int nb) {
		this.nbDADs = nb;
	}
	/**
	 * Method to get the Identification of this Node. This Id is used to perform the different operations.
	 * 
	 * @return The Identification of this Node.
	 */
	public int getId() {
		// MdlPattern.patternConfigurationChanged returns this id as the current configuration, so
		// ids should be unique among one pattern's configurations.
		return this.id;
	}
	/**
	 * Method to set the Identification of this Node. This Id is used to perform the different operations.
	 * 
	 * @param id
	 *            The Identification of this Node.
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Method to get the Overhelp of this node.
	 * 
	 * @return The Overhelp of this node.
	 */
	public String getOverhelp() {
		return this.overhelp;
	}
	/**
	 * Method to set the Overhelp of this node.
	 * 
	 * @param overhelp
	 *            The Overhelp of this node.
	 */
	public void setOverhelp(String overhelp) {
		this.overhelp = overhelp;
	}
	/**
	 * Method to get the description of this node.
	 * 
	 * @return The description of this node.
	 */
	public String getDescription() {
		return this.description;
	}
	/**
	 * Method to set the description of this node.
	 * 
	 * @param descritpion
	 *            The descritpion of this node.
	 */
	public void setDescription(String descritpion) {
		this.description = descritpion;
	}
	/**
	 * Method to get the example file of this node.
	 * 
	 * @return The example file of this node.
	 */
	public String getExampleFile() {
		// May be null when never set; MdlPattern.getExampleFile passes it on unchanged.
		return this.exampleFile;
	}
	/**
	 * Method to set the example file of this node.
	 * 
	 * @param file
	 *            the example file of this node.
	 */
	public void setExampleFile(String file) {
		this.exampleFile = file;
	}
	/**
	 * Method to get the site map file of this node.
	 * 
	 * @return The site map file of this node.
	 */
	public String getSiteMapFile() {
		return this.siteMapFile;
	}
	/**
	 * Method to set the site map file of this node.
	 * 
	 * @param file
	 *            the site map file of this node.
	 */
	public void setSiteMapFile(String file) {
		this.siteMapFile = file;
	}
	/**
	 * Method to know if extract fields are available for this node.
	 * 
	 * @return true if extract fields are availlabe for this node.
	 */
	public boolean isHaveExtractFields() {
		// Read by MdlPattern.hasExtractFields for the current sub-pattern.
		return this.haveExtractFields;
	}
	/**
	 * Method to set if extract fields are available for this node.
	 * 
	 * @param extr
	 *            true if this node can have extract fields.
	 */
	public void setHaveExtractFields(boolean extr) {
		this.haveExtractFields = extr;
	}
	/**
	 * Method to get the image associated with this node
	 * @return The image associated with this node
	 */
	public String getImageDown() {
		// Paired with getImage, holding a second image name for the same node; both are plain
		// strings and nothing here loads them.
		return this.imageDown;
	}
	/**
	 * Method to set the image associated with this node
	 * @param imageDown The image associated with this node
	 */
	public void setImageDown(String imageDown) {
		this.imageDown = imageDown;
	}
	/**
	 * Method to get the image associated with this node
	 * @return The image associated with this node
	 */
	public String getImage() {
		return this.image;
	}
	/**
	 * Method to set the image associated with this node
	 * @param image The image associated with this node
	 */
	public void setImage(String image) {
		this.image = image;
	}
}
