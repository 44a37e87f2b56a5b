package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.core.runtime.IStatus;

/**
 * The Region Data object for WebSDO wizards. 
 *  
 *
 */
public interface ISDOData extends IWTRegionData{
	
	// action choice b/n fetch and create a new record
	public final static int FILL = 0;
	/**
	 * Action values returned by getAction: FILL fetches an existing record, CREATE makes a new
	 * one.
	 */
	public final static int CREATE = 1;

	/**
	 * Return the action choice.
	 * 
	 * @return int
	 */
	public int getAction();
	
	/**
	 * Set the action choice.
	 * 
	 * @param action
	 */
	public void setAction(int action );

	/**
	 * Return the id in the <object> tag.
	 * 
	 * @return String
	 */
	public String getId();
	/**
	 * Set the id for the <object> tag.
	 * 
	 * @param s
	 */
	public void setId(String s);

	/**
	 * Return the display UI flag.
	 * 
	 * @return boolean
	 */
	public boolean isDisplayUI();
	/**
	 * Set the display UI flag.
	 * 
	 * @param b
	 */
	public void setDisplayUI(boolean b);

	
	/**
	 * Return the generate default UI flag.
	 * 
	 * @return boolean
	 */
	public boolean isGenerateDefaultUI();
	/**
	 * Set the generate default UI flag.
	 * 
	 * @param b
	 */
	public void setGenerateDefaultUI(boolean b);

	/**
	 * Return HTMLEditDomain.
	 * 
	 * @return HTMLEditDomain
	 */
	public HTMLEditDomain getHTMLEditDomain();
	/**
	 * Set HTMLEditDomain.
	 * 
	 * @param htmlEditDomain
	 */
	public void setHTMLEditDomain(HTMLEditDomain htmlEditDomain);

	
	/**
	 * Model for the fields to generate; the subclasses shown create it lazily on first call.
	 */
	public ICodeGenModel getFieldsDataModel();
	
	public void updateFieldsDataModel(SDOPageDataNode node);
	
	public void synchronizeFieldsDataModel();
	
	
	public String getPageType();
	
	/**
	 * Updates the SDO information from the selected SDO node.
	 */
	public IStatus updateSDOData(ISDONodeAdapter selectedSDODataNode);
	
	
	/**
	 * when true, the wizard will use an existing file or the existing SDOs from scope and  
	 * when false, the wizard will generate a new file.
	 * @return
	 */
	public boolean isUseExistingFile();
	/**
	 * check isUseExistingFile() for details. 
	 * @param value
	 */
	public void setUseExistingFile(boolean value);
	
	public String getExistingFilePath();
	
	public void setExistingFilePath(String setExistingFilePath);
	
	/**
	 * When true together with isUseExistingFile, the existing object selection page lists SDOs
	 * from scope.
	 */
	public boolean isUseExistingSDOFromScope();
	public void setUseExistingSDOFromScope(boolean value);
	public String getExistingSDOObjectKey();
	public void setExistingSDOObjectKey(String key);
	public String getExistingSDOObjectScope();
	public void setExistingSDOObjectScope(String scope);
	
	/**
	 * Slash separated node names from the root SDO to the chosen node, or null when nothing is
	 * selected.
	 */
	public String getExistingSDOSubPath();
	public void setExistingSDOSubPath(String subPath);	
	
	public String getELValuePrefix();
	
}
