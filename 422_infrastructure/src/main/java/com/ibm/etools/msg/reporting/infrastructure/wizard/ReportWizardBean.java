package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingConstants;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElements;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageOrientation;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Main bean holding all the data input by the user
 */
public class ReportWizardBean {
	
	static final String LAYOUT_FILE_EXTENSION = "layoutMaster";
	static final String REL_MASTER_FILE_DIR = "MasterFiles";
	
	/**
	 * Stays null until setMasterFileList is called, so callers test for null before they test for
	 * empty.
	 */
	private ArrayList<MasterFile> masterFileList = null;
	/**
	 * Starts as an empty array rather than null, so callers can read its length before any layout
	 * files are set.
	 */
	private File[] layoutFileList = new File[0];
	private MasterFile selectedMasterFile = null;
	private File selectedLayoutFile = null;
	private boolean layoutSettingsActive = false;
	private ImageDescriptor errorImageDesc = null;
	private IProject currentActiveProject = null;
	
	private boolean initial_includeReferencedFiles = false;
	private boolean initial_includeReferencedFiles_isSet = false;
	private boolean includeReferencedFiles = false;
	private ReportingConstants constants = null;
	
	// layout settings
	private ArrayList layoutStyleElements = null;

	// ReportPage
	private String authorName = "";
	private String reportTitle = null;
	/**
	 * Entries are appended in call order and never removed or deduplicated here; the live Vector
	 * is returned to callers.
	 */
	private Vector<IPath> reportHistory = new Vector<IPath>();
	private IPath currentReport = null;
	
	// ReportInputPage
	/** the resource selected by the user, or null if none was selected */
	private IResource selectedIResource = null;
	
	private ReportInput reportInput = null;
	private boolean generateDocumentationFromSelectedResource = true;
	/**
	 * Starts as an empty list but is replaced, not cleared, whenever a master file or a start
	 * resource is applied, so a reference held elsewhere can go stale.
	 */
	private ReportInputList reportInputList = new ReportInputList();

	// LayoutPage
	
	// page size for documentation pages
	private PageSize pageSize = null;
	/**
	 * Index into the page size choices; 0 is the starting selection.
	 */
	private int selectedPageSize = 0; // default, 0 ..
	
	// orientation preference
	private PageOrientation pageOrientation = null;
	
	// ToC nesting level
	private int tocNestingValue = 0;
	
	// File extensions supported
	private String[] supportedFileExtensions = null;
	
	// Project natures supported
	private String[] supportedProjectNatures = null;

	private String fontFile = null;
	private String fontName = null;
	private boolean enablePDFTextSearch = false;
	
	/**
	 * Constructor
	 */
	public ReportWizardBean(){
		// Loaded once at construction and shared through getErrorImageDesc.
		this.errorImageDesc = ReportPlugin.getImageDescriptor("icons/full/obj16/error_tsk.gif");
	}
	
	/**
	 * Returns the rel master file directory
	 * @return java.lang.String
	 */
	public static String getRelMasterFileDirectory() {
		return REL_MASTER_FILE_DIR;
	}
	
	/**
	 * Sets whether referenced files are included. The first value set
	 * is also kept as the initial value.
	 */
	public void setIncludeReferencedFiles(boolean bool){
		// Once the initial value is recorded it never changes, so the dialog can restore it
		// whenever a master file supplies no setting of its own.
		if (initial_includeReferencedFiles_isSet){
			this.includeReferencedFiles = bool;
		} else {
			// The flag is set on the first call whatever the value, so a first call with false
			// still fixes false as the initial value.
			initial_includeReferencedFiles_isSet = true;
			initial_includeReferencedFiles = bool;
			this.includeReferencedFiles = bool;
		}
	}
	
	/**
	 * Returns whether referenced files are included.
	 * @return boolean
	 */
	public boolean getIncludeReferencedFiles(){
		return this.includeReferencedFiles;
	}
	
	/**
	 * Returns the first value set for including referenced files.
	 * @return boolean
	 */
	public boolean getInitial_IncludeReferencedFiles(){
		return this.initial_includeReferencedFiles;
	}
		
	
	/**
	 * Sets the author name for the wizard.
	 * @param name
	 */
	public void setAuthorName(String name) {
		this.authorName = name;
	}
	
	/**
	 * Returns the author name for the report wizard page
	 * @return java.lang.String
	 */
	public String getAuthorName() {
		return this.authorName;
	}
	
	/**
	 * Sets the title of the documentation to be generated.
	 * @param title
	 */
	public void setReportTitle(String title) {
		this.reportTitle = title;
	}
	
	/**
	 * Returns the report title.
	 * @return java.lang.String
	 */
	public String getReportTitle() {
		return this.reportTitle;
	}
	
	/**
	 * Location of the report being generated; printFormattedValues needs it to be non-null.
	 */
	public void setCurrentReport(IPath currentReport){
		this.currentReport = currentReport;
	}
	
	public IPath getCurrentReport(){
		return this.currentReport;
	}

	public void addReportHistory(IPath location){
		this.reportHistory.add(location);
	}
	
	/**
	 * Returns the live Vector, so changes made by the caller show up in the bean.
	 */
	public Vector<IPath> getReportHistory(){
		return this.reportHistory;
	}
	
	
	/**
	 * Returns the masterFileList.
	 * @return ArrayList
	 */
	public ArrayList<MasterFile> getMasterFileList() {
		return masterFileList;
	}

	/**
	 * Sets the masterFileList.
	 * @param masterFileFileList The masterFileFileList to set
	 */
	public void setMasterFileList(ArrayList<MasterFile> masterFileFileList) {
		this.masterFileList = masterFileFileList;
	}
	
	/**
	 * Sets the user selected master file
	 * 
	 * @param selectedMasterFile
	 */
	public void setSelectedMasterFile(MasterFile selectedMasterFile) {
		this.selectedMasterFile= selectedMasterFile;
	}

	/**
	 * Returns the user selected master file
	 * 
	 * @return MasterFile
	 */
	public MasterFile getSelectedMasterFile() {
		return selectedMasterFile;
	}
	
	/**
	 * Sets the selected resource.
	 * @param selectedIResource
	 */
	public void setSelectedIResource(IResource selectedIResource) {
		this.selectedIResource= selectedIResource;
	}
	
	/**
	 * Returns the selected resource
	 * @return IResource
	 */
	public IResource getSelectedIResource() {
		return selectedIResource;
	}
	
	/**
	 * Set the ReportInputList.
	 * @param reportInputList
	 */
	public void setReportInputList(ReportInputList reportInputList){
		this.reportInputList = reportInputList;
	}
	
	/**
	 * Returns the ReportInputList
	 * @return ReportInputList
	 */
	public ReportInputList getReportInputList(){
		return this.reportInputList;
	}

	/**
	 * Model instance variable for representing the PageSize
	 * @param size
	 */
	public void setPageSize(PageSize size) {
		this.pageSize = size;
	}
	
	/**
	 * Returns the pagesize model.
	 * @return PageSize
	 */
	public PageSize getPageSize() {
		return this.pageSize;
	}
	
	/**
	 * Sets the selection index of the page size.
	 * @param index
	 */
	public void setSelectedPageSizeIndex(int index) {
		this.selectedPageSize = index;
	}
	
	/**
	 * Returns the selection index of the page size.
	 * @return int
	 */
	public int getSelectedPageSizeIndex() {
		return this.selectedPageSize;
	}

	/**
	 * Sets the model for the PageOrientation
	 * @param po
	 */
	public void setPageOrientation(PageOrientation po) {
		this.pageOrientation = po;
	}
	
	/**
	 * Returns the pageOrientation model.
	 * @return PageOrientation
	 */
	public PageOrientation getPageOrientation() {
		return this.pageOrientation;
	}
	
	/**
	 * Sets the toc nesting value.
	 * @param value
	 */
	public void setTocNestingValue(int value){
		this.tocNestingValue = value;
	}
	
	/**
	 * Returns the toc nesting value of the
	 * toc entries in the report. 
	 * @return int
	 */
	public int getTocNestingValue(){
		return this.tocNestingValue;
	}
	
	/**
	 * Sets the list of layout files
	 * @param layoutFileList
	 */
	public void setLayoutFileList(File[] layoutFileList) {
		this.layoutFileList = layoutFileList;
	}
	
	/**
	 * Retrieves the list of layout files
	 * 
	 * @return File[]
	 */
	public File[] getLayoutFileList() {
		return this.layoutFileList;
	}
	
	/**
	 * Sets the selected layout file
	 * @param file
	 */
	public void setSelectedLayoutFile(File file){
		this.selectedLayoutFile = file;
	}
	
	/**
	 * Gets the selected layout file
	 * @return java.io.File
	 */
	public File getSelectedLayoutFile(){
		return this.selectedLayoutFile;
	}
	
	public static String getLayoutFileExtension(){
		return LAYOUT_FILE_EXTENSION;
	}

	/**
	 * Sets the file extensions which are being used for the
	 * given wizard.
	 * @param supportedFileExtensions
	 */
	public void setSupportedFileExtensions(String[] supportedFileExtensions){
		this.supportedFileExtensions = supportedFileExtensions;
	}

	/**
	 * Returns the supported files extensions.
	 * @return String[]
	 */
	public String[] getSupportedFileExtensions(){
		return this.supportedFileExtensions;
	}

	/**
	 * Sets the supported project natures for a given 
	 * wizard.
	 * @param supportedProjectNatures
	 */
	public void setSupportedProjectNatures(String[] supportedProjectNatures){
		this.supportedProjectNatures = supportedProjectNatures;
	}

	/**
	 * Returns the supported project natures
	 * for the given wizard.
	 * @return String[]
	 */
	public String[] getSupportedProjectNatures(){
		return this.supportedProjectNatures;
	}
	
	/**
	 * Sets the ReportingConstant bean.
	 * @param rpc
	 */
	public void setReportingContants(ReportingConstants rpc){
		this.constants = rpc;
	}
	
	/**
	 * Returns the reporting constants.
	 * @return ReportingConstants
	 */
	public ReportingConstants getReportingContants(){
		return this.constants;
	}

	
	/**
	 * Sets a list of documentation style elements that will be used to
	 * construct the final documentation
	 * @param layoutStyleElements
	 */
	public void setLayoutStyleElements(ArrayList layoutStyleElements){
		this.layoutStyleElements = layoutStyleElements;
	}
	
	public ArrayList getLayoutStyleElements(){
		return this.layoutStyleElements;
	}
	
	/**
	 * Builds a readable summary of the settings, with CRLF line breaks. It needs the current
	 * report, page size, page orientation and layout style elements to be set first, otherwise it
	 * throws a NullPointerException.
	 */
	public String printFormattedValues(){
		StringBuffer buffer = new StringBuffer(50);
		buffer.append("\r\n");
		buffer.append("Report Page:");
		buffer.append("\r\n");
		buffer.append("Report Author --- ");
		buffer.append(getAuthorName());
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("Report Name --- ");
		buffer.append(getReportTitle());
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("Report Location --- ");
		buffer.append(getCurrentReport().toOSString());
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("\r\n");

		Iterator it = getReportInputList().getReportInputs().iterator();
		while (it.hasNext()){
			ReportInput input = (ReportInput) it.next();
			buffer.append("\r\n");
			buffer.append("Report Input:");
			buffer.append("\r\n");
			buffer.append("Report Resource Name --- ");
			// A missing resource prints as an empty value, so the line still appears.
			if (input.getIResource() != null){
				buffer.append((input.getIResource()).toString());
			} else {
				buffer.append("");
			}
			buffer.append(" --- ");
			buffer.append("\r\n");
			buffer.append("Report Unit Name --- ");
			if (input.getSelectedReportUnit() != null){
				buffer.append(input.getSelectedReportUnit().getDisplayName());
			} else {
				buffer.append("No Report Unit selected");
			}
			buffer.append(" --- ");
			buffer.append("\r\n");
			buffer.append("Report Type Name --- ");
			if (input.getSelectedReportType() != null){
				buffer.append(input.getSelectedReportType().getReportTypeName());
			} else {
				buffer.append("No Report Type selected");
			}
			buffer.append(" --- ");
			buffer.append("\r\n");
			buffer.append("Report IndexQName --- ");
			buffer.append(input.getDisplayName());
			buffer.append(" --- ");
			buffer.append("\r\n");
			buffer.append("\r\n");
		}
		
		
		buffer.append("\r\n");
		buffer.append("Report Layout:");
		buffer.append("\r\n");
		buffer.append("Page Size - width --- ");
		buffer.append(getPageSize().getWidth());
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("Page Size - height --- ");
		buffer.append(getPageSize().getHeight());
		buffer.append(" --- ");
		buffer.append("\r\n");
		
		// orientation 1 is portrait
		if (getPageOrientation().getOrientation() == 1) {
			buffer.append("Page Orientation --- Portrait ");
		} else {
			buffer.append("Page Orientation --- Landscape ");
		}
		
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("Toc Nesting Level --- ");
		buffer.append(getTocNestingValue());
		buffer.append(" --- ");
		buffer.append("\r\n");
		buffer.append("\r\n");
		buffer.append("Documentation Style Settings:");
		buffer.append("\r\n");
		
		Iterator it2 = getLayoutStyleElements().iterator();
		while (it2.hasNext()){
			DocumentationStyleElements element = (DocumentationStyleElements) it2.next();
			buffer.append(element.getElementName());
			// Only the element name is printed; the font and size labels are written with no
			// values after them.
			buffer.append(" - font: ");
			buffer.append("     size: ");
			buffer.append("\r\n");			
		}
		return buffer.toString();
	}

	public boolean isGenerateDocumentationFromSelectedResource() {
		return generateDocumentationFromSelectedResource;
	}

	public void setGenerateDocumentationFromSelectedResource(boolean generateDocumentationFromSelectedProject) {
		this.generateDocumentationFromSelectedResource = generateDocumentationFromSelectedProject;
	}

	/**
	 * ReportInput .. 
	 * @return ReportInput
	 */
	public ReportInput getReportInput(){
		return this.reportInput;
	}

	/**
	 * ReportInput ..
	 * @param reportInput
	 */
	public void setReportInput(ReportInput reportInput){
		this.reportInput = reportInput;
	}
	
	/*
	 * Returns whether the layout settings have been changed.
	 */
	public boolean isLayoutSettingsActive(){
		return this.layoutSettingsActive;
	}
	
	/**
	 * Defines whether the user has made changes to the layout settings.
	 * 
	 * @param b
	 */
	public void setLayoutSettingsActive(boolean b){
		this.layoutSettingsActive = b;
	}
	
	public void setFontFile(String fontFile){
		this.fontFile = fontFile;
	}
	
	public String getFontFile(){
		return this.fontFile;
	}
	

	public void setFontName(String fontName){
		this.fontName = fontName;
	}

	public String getFontName(){
		return this.fontName;
	}

	public void setPDFTextSearch(boolean enablePDFTextSearch){
		this.enablePDFTextSearch = enablePDFTextSearch;
	}

	public boolean getPDFTextSearch(){
		return this.enablePDFTextSearch;
	}
	
	/*
	 * Sets the current active IProject.
	 */
	public void setCurrentActiveProject(IProject activeProject){
		this.currentActiveProject = activeProject;
	}
	
	/*
	 * Returns the current active IProject.
	 */
	public IProject getCurrentActiveProject(){
		return this.currentActiveProject;
	}
	
	public ImageDescriptor getErrorImageDesc(){
		return this.errorImageDesc;
	}
	
}
