package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Publishing set for the objects that the user selects. It holds a single publishing object that carries the
 * runtime connection properties.
 * <br><br>
 */
@SuppressWarnings("nls")
public class PublishingSet extends BasePublishingSet {

	/**
	 * Represents one or more objects that are selected from the Import table within the Import page of the import
	 * wizard.
	 */
	private IResultNode[] importNodes = null;

	private PublishingObject runtimePropertiesObject;

	public PublishingSet(IImportResult results, IPropertyGroup publishingProperties, String configName) throws BaseException {

		if(LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			this.publishingProperties = publishingProperties;
			// Throws ClassCastException if the import data is not an IResultNode[]; the catch
			// below reports it as a BaseException.
			this.importNodes = (IResultNode[]) results.getImportData();
			
			// Create the publishingObject for the set
			runtimePropertiesObject = new PublishingObject(importNodes, configName);		

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}
	}


	/**
	 * Gets the array of objects to be published.
	 * 
	 * @return publishingObjects Array of objects to be published.
	 */
	@Override
	public IPublishingObject[] getPublishingObjects() {
		// The set always has exactly one publishing object, whatever number of nodes was selected.
		IPublishingObject[] publishingObjects = new IPublishingObject[] { runtimePropertiesObject };
		return publishingObjects;
	}

	/**
	 * Indicates whether the set should be published; always <code>true</code>.
	 * 
	 * @return boolean Indicates whether the set should be published.
	 * @throws BaseException Generic Exception
	 */
	public boolean publishCheck() throws BaseException {

		return true;
	}

	/*
	 * @see BasePublishingSet#createPublishingProperties()
	 */
	@Override
	public IPropertyGroup createPublishingProperties() {
		// Store the current runtime properties in the discovery configuration
		updateRuntimeConfiguration();
		// Run the remaining default processing for this method.
		return super.createPublishingProperties();
	}

	/*
	 * Copies the active runtime configuration parameters into the discovery configuration.
	 */
	public void updateRuntimeConfiguration() {

		ConnectorModelManager cmm = null;
		try {
			cmm = ConnectorModelManager.getInstance(runtimePropertiesObject.getConfigName());
			
		
			// If no active parameters exist yet, the runtime properties already stored in the
			// configuration are left as they are.
			if(runtimePropertiesObject.getActiveConfigurationParameters() != null){
				IPropertyGroup currentPG = runtimePropertiesObject.getActiveConfigurationParameters();
				//in wizard folders, more than one active property group. Get them all.
				if(currentPG.getName().equals("Wizard_RuntimeProperties")){
					IPropertyDescriptor[] currentPGs = currentPG.getProperties();
					
					List<IPropertyGroup> relevantPGs = new ArrayList<IPropertyGroup>();
					for(int i = 0; i<currentPGs.length ; i++){
						if(currentPGs[i] instanceof IPropertyGroup){
							IPropertyGroup thisPG = (IPropertyGroup) currentPGs[i];
							relevantPGs.add(thisPG);
						} 
					}
					ConfigurationGroup[] cgs = UIModelMapper.mapToModel(relevantPGs.toArray(new IPropertyGroup[]{}));
					cmm.getDiscoveryConfiguration().setRuntimeConnectionProperties(ConfigurationGroupMapper.convertToMap(cgs));
				}		
				//Not a wizard folder, just one to get
				else{
					ConfigurationGroup[] cgs =  {UIModelMapper.mapPGToModel(runtimePropertiesObject.getActiveConfigurationParameters())};
					cmm.getDiscoveryConfiguration().setRuntimeConnectionProperties(ConfigurationGroupMapper.convertToMap(cgs));
				}								
			}
			else{
				return; 
			}// end if active config parms not null
					
		} catch (ConnectorException e) {
			// Failures are only logged, so the caller carries on with the previous runtime
			// configuration.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

		} catch(CoreException e){
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
	}

	/**
	 * Apply the publishing set property selections.
	 * 
	 * @param applyProperties Property group containing the publishing properties.
	 * @throws BaseException Generic exception
	 */
	@Override
	public void applyPublishingProperties(IPropertyGroup applyProperties) throws BaseException {

		super.applyPublishingProperties(applyProperties);


	}
	/**
	 * The given group replaces the stored output properties; nothing in this class calls this
	 * method.
	 */
	public void updateOutputConfiguration(IPropertyGroup applyProperties){
		try{
			ConnectorModelManager cmm = null;
			cmm = ConnectorModelManager.getInstance(runtimePropertiesObject.getConfigName());
		
			ConfigurationGroup[] cgs =  {UIModelMapper.mapPGToModel(applyProperties)};
			cmm.getDiscoveryConfiguration().setOutputProperties(ConfigurationGroupMapper.convertToMap(cgs));
		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	}
}
