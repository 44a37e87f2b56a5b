/*
 * Holds the wizard choices shared between pages: sample or user-defined mode, the spec type, the
 * chosen sample item or user file, the import file with its visitor flag, the template location
 * and the tab-image folder. The path getters depend on the mode. In sample mode they read from the
 * selected sample item, and its spec file also depends on specType; in user-defined mode they
 * return the user file. A new instance starts in sample mode with spec type 0, horizontal, visitor
 * import and an empty location.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class manages the file information shared between the different wizard pages.
 */
public class NavSpecFileData {
	private boolean isImportVisitor;
	private boolean isUseSample;
	private boolean isHorizontalGR;
	private int specType;
	private IPath importFile;
	private NavSpecSampleItem selectedSample;
	private IPath selectedUserDefine;
	private String templateLocation = "";
	private IPath tabImageFolderPath;
	public NavSpecFileData(){
		 isImportVisitor = true;
		 isUseSample = true;
		 isHorizontalGR = true;
		 specType = 0;
		 importFile = null;
		 selectedSample = null;
		 selectedUserDefine = null;
		 templateLocation = "";
	}
	public void setUseSample(boolean isUseSample){
		this.isUseSample = isUseSample;
	}
	public boolean isUseSample(){
		return isUseSample;
	}
	public void setHorizontalGR(boolean isHorizontalGR){
		 this.isHorizontalGR = isHorizontalGR;
	}
	public boolean isHorizontalGR(){
		return isHorizontalGR;
	}
	public boolean isVisitor(){
		// Sample mode always counts as a visitor; only user-defined mode reads the flag set by
		// setImportFile.
		if(isUseSample){
			return true;
		}
		return isImportVisitor;
		
	}
	public void setImportFile(IPath fileLocation, boolean isVisitor){
		this.importFile = fileLocation;
		this.isImportVisitor = isVisitor;
	}
	public IPath getImportFile(){
		return importFile;
	}
	public void resetImportFile(){
		// Clears only the path; the visitor flag keeps its last value.
		importFile = null;
	}
	public void setSampleItem(NavSpecSampleItem item){
		selectedSample = item;		
	}
	public NavSpecSampleItem getSampleItem(){
		return selectedSample;		
	}
	private IPath getSampleItemFile(){
		return getSampleItemFile(selectedSample);
	}
	public IPath getSampleItemFile(NavSpecSampleItem item){
		if(item==null){
			return null;
		}
		// The result depends on specType at the time of the call, so changing the type changes the
		// file returned for the same item.
		return item.getSampleFileLocation(specType);
	}
	public IPath getSampleItemImage(){
		return getSampleItemImage(selectedSample);
	}
	public IPath getSampleItemImage(NavSpecSampleItem item){
		if(item==null){
			return null;
		}
		return item.getImageFileLocation();
	}
	public IPath getDummyTabItemImage(boolean isHorizontal){
		// Resolves a bundled placeholder image from the plugin's resources; it does not depend on
		// the selected sample.
		IPath imgFolderPath = new Path("template/navspec/dummyGraphical"); //$NON-NLS-1$
		IPath ret = SiteDesignerPlugin.getResourcePath(imgFolderPath);
		if (isHorizontal){
		 ret = ret.append("horizontal-tab-dummy.gif");} //$NON-NLS-1$
		else{
		 ret = ret.append("vertical-tab-dummy.gif");} //$NON-NLS-1$
		return ret;
	}
	public void setUserDefinedFile(IPath fileLocation){
		selectedUserDefine = fileLocation;
	}
	private IPath getUserDefinedFile(){
		return selectedUserDefine;
	}
	public void setTemplateLocation(String fileLocation){
		this.templateLocation = fileLocation;
	}
	public String getTemplateLocation(){
		return this.templateLocation;
	}
	public void setSpecType(int specType){
		this.specType = specType;
	}
	public int getSpecType(){
		return specType;
	}
	public boolean findSampleItemJsf(){
		return findSampleItemJsf(selectedSample);
	}
	public boolean findSampleItemJsf(NavSpecSampleItem item){
		if(item !=null){
			// True only when the item has a file for spec type 2; a null item gives false.
			if(item.getSampleFileLocation(2)!= null)
			return true;
		}
		return false;
	}
	public IPath getTabImageFolderPath() {
		return tabImageFolderPath;
	}
	public void setTabImageFolderPath(IPath tabImageFolderPath) {
		this.tabImageFolderPath = tabImageFolderPath;
	}
	
	public IPath getSpecFilePath(){
		if(isUseSample){
			return getSampleItemFile();
		}
		return getUserDefinedFile();
	}
	public IPath getCSSFilePath(){
		if(isUseSample){
			return getSampleItemCSS(selectedSample);
		}
		// In user-defined mode this returns the user file itself, while getSpecCSSFilePath returns
		// null in that mode.
		return getUserDefinedFile();
	}
	public IPath getSpecCSSFilePath(){
		if(isUseSample){
			return getSampleItemCSS(selectedSample);
		}
		return null;
	}

	public IPath getSampleItemCSS(NavSpecSampleItem item) {
		if(item==null){
			return null;
		}
		return item.getCSSFileLocation();
	}
}
