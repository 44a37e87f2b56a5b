/*
 * Holds the options for saving search results to a file and the outcome of that save. The options
 * are which parts to include, the prefixes for line numbers, line text and names, the field
 * separator, the property columns and the output target. The constructor seeds a property list and
 * a matching list of display-name prefixes from the input's view adapter. Callers then adjust
 * options through the setters and set the cancelled or success flag. Setting the output file also
 * sets the output file name, so the two stay in step unless the name is later set on its own.
 */
package com.ibm.etools.remote.search.ui.util;

import com.ibm.etools.remote.search.Messages;
import com.ibm.tpf.connectionmgr.core.ConnectionPath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class SaveRemoteIndexSearchInformation {
	
	private boolean resultCancelled = false;
	private boolean resultSuccess = false;
	private boolean listResults;
	private boolean includeLineNumbers;
	private boolean includeLineText;
	private boolean includeName;
	/**
	 * Starts from the localized default in Messages and keeps it until setLineNumbersPrefix
	 * replaces it; the two prefixes below work the same way.
	 */
	private String LineNumbersPrefix = Messages.SaveSearchResultsToFileDialog_defaultLineNumbersPrefix; 
	private String LineTextPrefix = Messages.SaveSearchResultsToFileDialog_defaultLineTextPrefix;
	private String NamePrefix = Messages.SaveSearchResultsToFileDialog_defaultNamePrefix; 
	
	
	private boolean includeAllMessages;
	private boolean useTab;
	private String otherSeparator;
	private List<IPropertyDescriptor> properties;
	/**
	 * Parallel to properties: entry i is the display name of property i as filled in by the
	 * constructor, so code that changes one list through its setter must keep the other aligned.
	 */
	private List<String> prefixes;
	
	private ConnectionPath outputFile;
	private String outputFileName;
	
	/**
	 * With a null input both lists stay null, so getProperties and getPrefixes then return null
	 * rather than empty lists.
	 */
	public SaveRemoteIndexSearchInformation(IAdaptable input)
	{
		if (input != null)
		{
			properties = new ArrayList<IPropertyDescriptor>();
			prefixes = new ArrayList<String>();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) input.getAdapter(ISystemViewElementAdapter.class);
			// Without an adapter the lists are created but left empty.
			if (adapter != null) 
			{
				IPropertyDescriptor[] descs = adapter.getUniquePropertyDescriptors();
				for (IPropertyDescriptor desc : descs)
				{
					// Skips descriptors already present by equals, so both lists grow together;
					// for descriptors [a, b, a] properties becomes [a, b] and prefixes becomes
					// [name of a, name of b].
					if (! properties.contains(desc))
					{
						properties.add(desc);
						prefixes.add(desc.getDisplayName());
					}
				}
			} 
		}
	}

	public void setIncludeAllMessages(boolean includeAllMessages) {
		this.includeAllMessages = includeAllMessages;
	}

	public boolean isIncludeAllMessages() {
		return includeAllMessages;
	}

	public void setUseTab(boolean useTab) {
		this.useTab = useTab;
	}

	public boolean isUseTab() {
		return useTab;
	}

	public void setOtherSeparator(String otherSeparator) {
		this.otherSeparator = otherSeparator;
	}

	public String getOtherSeparator() {
		return otherSeparator;
	}

	public void setProperties(List<IPropertyDescriptor> properties) {
		this.properties = properties;
	}

	public List<IPropertyDescriptor> getProperties() {
		return properties;
	}

	public void setOutputFileName(String path)
	{
		this.outputFileName = path;
	}
	
	public String getOutputFileName() {
		return outputFileName;
	}
	
	/**
	 * Also overwrites outputFileName with the path's absolute name; a null path throws
	 * NullPointerException before either field changes.
	 */
	public void setOutputFile(ConnectionPath path)
	{
		this.outputFile = path;
		this.outputFileName = path.getAbsoluteName();
	}
	
	public ConnectionPath getOutputFile() {
		return outputFile;
	}
	
	public void setResultCancelled(boolean resultCancelled) {
		this.resultCancelled = resultCancelled;
	}

	public boolean isResultCancelled() {
		return resultCancelled;
	}

	public void setResultSuccess(boolean resultSuccess) {
		this.resultSuccess = resultSuccess;
	}

	public boolean isResultSuccess() {
		return resultSuccess;
	}
	
	public void setListResults(boolean listResults) {
		this.listResults = listResults;
	}

	public boolean isListResults() {
		return listResults;
	}
	
	public void setIncludeLineNumbers(boolean includeLineNumbers) {
		this.includeLineNumbers = includeLineNumbers;
	}

	public boolean isIncludeLineNumbers() {
		return includeLineNumbers;
	}
	
	public void setIncludeLineText(boolean includeLineText) {
		this.includeLineText = includeLineText;
	}

	public boolean isIncludeLineText() {
		return includeLineText;
	}
	
	public void setLineNumbersPrefix(String lineNumbersPrefix) {
		this.LineNumbersPrefix = lineNumbersPrefix;
	}

	public String getLineNumbersPrefix() {
		return LineNumbersPrefix;
	}
	
	public void setLineTextPrefix(String lineTextPrefix) {
		this.LineTextPrefix = lineTextPrefix;
	}

	public String getLineTextPrefix() {
		return LineTextPrefix;
	}
	
	public void setIncludeName(boolean includeName) {
		this.includeName = includeName;
	}

	public boolean isIncludeName() {
		return includeName;
	}
	
	public void setNamePrefix(String namePrefix) {
		this.NamePrefix = namePrefix;
	}

	public String getNamePrefix() {
		return NamePrefix;
	}

	public List<String> getPrefixes() {
		return prefixes;
	}

	public void setPrefixes(List<String> prefixes) {
		this.prefixes = prefixes;
	}
}
