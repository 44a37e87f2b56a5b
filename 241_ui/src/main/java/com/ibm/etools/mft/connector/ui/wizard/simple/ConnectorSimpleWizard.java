package com.ibm.etools.mft.connector.ui.wizard.simple;

import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Image;

public class ConnectorSimpleWizard extends Wizard {
	/*
	 * the one page of this wizard
	 */
	private SelectConnectorObjectPage page1;
	private String configModel;
	private String connectorQname;
	
	/**
	 * Wizard image <br>
	 * This icon is the same image used for the selectConnectionObjectPage. If
	 * no image is passed in as an argument, then the default one will be used
	 * <br>
	 */

	ImageDescriptor customWizImage = ConnectorUiPlugin.getImageDescriptor("/icons/wizban/connector_wiz.gif");
	private String customTitle = MessageResource.CONNECTOR_SIMPLE_WIZARD_TREE_TITLE;
	
	private ILabelProvider customLabelProvider = null;
	private ITreeContentProvider customContentProvider = null;
	/**
	 * Defaults to two levels of expansion unless setCustomTreeAutoExpandLevel is called before
	 * addPages.
	 */
	private int customAutoExpand = 2;
	
	private Map<String, Image> customImageMap = null;
	
	private String customDescription = MessageResource.CONNECTOR_SIMPLE_WIZARD_TREE_DESCRIPTION; 
	private String treeLabelText = null;
	private List<String> objectTypesEnablingDetails = null;

	/**
	 * Constructor for ConnectorSimpleWizard.
	 */
	public ConnectorSimpleWizard(String title, String inQname) {
		super();
		if (title != null) {
			customTitle = title;
		}
		setWindowTitle(customTitle);
		connectorQname = inQname;
		
	}

	/**
	 * In case we have multiple pages, this method will be where we add them to
	 * the wizard
	 */	
	public void addPages() {
		try {
			page1 = new SelectConnectorObjectPage("page1", 
					 							  customTitle, 
					 							  customWizImage, 
					 							  connectorQname, 
					 							  objectTypesEnablingDetails);

			page1.setDescription(customDescription);
			addPage(page1);
			
			page1.setTitle(customTitle);
			
			if (customLabelProvider != null) {
				page1.setLabelProvider(customLabelProvider);
			}
			
			if (customContentProvider != null) {
				page1.setContentProvider(customContentProvider);
			}
			
			page1.setAutoExpandLevel(customAutoExpand);

			if (customImageMap != null) {
				page1.setObjectImages(customImageMap);
			}
			
			if ((treeLabelText != null) && (!treeLabelText.isEmpty())) {
				page1.setTreeLabelText(treeLabelText);
			}

		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
	}
	
	/**
	 * Set customWizImage
	 * 
	 * @param customWizardImage
	 */
	public void setCustomWizardImage(ImageDescriptor customWizardImage) {
		this.customWizImage = customWizardImage;
	}
	
	/**
	 * Set custom descriptive text
	 * 
	 * @param customDescription
	 */
	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	} 
	
	/**
	 * Set custom images for tree elements based on object type(s)
	 * 
	 * @param customImageMap
	 */
	public void setCustomImageMap(Map<String, Image> customImageMap) {
		this.customImageMap = customImageMap;
	}
	
	/**
	 * Use a custom label provider for the tree
	 * 
	 * @param customLabelProvider
	 */
	public void setCustomTreeLabelProvider(ILabelProvider customLabelProvider) {
		this.customLabelProvider = customLabelProvider;
	}

	
	/**
	 * Use a custom content provider for the tree
	 * 
	 * @param customContentProvider
	 */
	public void setCustomTreeContentProvider(ITreeContentProvider customContentProvider) {
		this.customContentProvider = customContentProvider;
	}

	/**
	 * Set the number of levels to auto expand the tree 
	 * 
	 * @param customAutoExpand
	 */
	public void setCustomTreeAutoExpandLevel(int customAutoExpand) {
		this.customAutoExpand = customAutoExpand;
	}

	/**
	 * Set the text to place above the tree
	 * 
	 * @param treeLabelText
	 */
	public void setTreeLabelText(String treeLabelText) {
		this.treeLabelText = treeLabelText;
	}

	/**
	 * Only the object types listed will have the details panel
	 * 
	 * @param objectTypesEnablingDetails
	 */
	public void setObjectTypesEnablingDetails(List<String> objectTypesEnablingDetails) {
		this.objectTypesEnablingDetails = objectTypesEnablingDetails;
	}

	
	@Override
	public boolean performFinish() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// Errors while reading the configuration or closing the connection are only logged.
		// configModel then keeps its previous value, which may be null.
		try {
			configModel = page1.getConfigurationAsString();
			page1.getManager().getDiscoveryConnector().terminateConnection();
		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getMessage(), e);
		} catch (XMLStreamException e) {
			LogFacility.logErrorMessage(e.getMessage(), e);
		} catch (IOException e) {
			LogFacility.logErrorMessage(e.getMessage(), e);
		} 
		
		page1.getManager();
		// The shared model manager is reset even after a failure, and finishing always succeeds.
		ConnectorModelManager.resetInstance();
	

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return true;
	}
	
	
   /**
    * Returns null until performFinish has captured the configuration.
    */
   public String getConfiguration() {
	   return configModel;
   }

   
   
   /**
    * Requires addPages to have run first, because page1 is null before then.
    */
   public void setConfigurationAsString(String configuration) {
		page1.setConfigurationAsString(configuration);
	}
}
