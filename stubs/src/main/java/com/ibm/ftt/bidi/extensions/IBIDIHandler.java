/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

import com.ibm.ftt.bidi.extensions.ui.IBidiEditionSelectionDialog;
import com.ibm.ftt.bidi.extensions.ui.IBidiOpenInCompareAction;
import com.ibm.ftt.bidi.extensions.ui.IBidiOptionsViewer;
import com.ibm.ftt.bidi.extensions.ui.IBidiSyncInfoCompareInput;
import com.ibm.ftt.bidi.extensions.ui.INewBCTDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.IStructureComparator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.ISynchronizeParticipant;

/**
 * The Bidi services a product plugs in (extension point {@link Activator#HANDLER_EXTENSION_POINT});
 * tools reach them through {@link Activator#getBIDIHandler()}.
 */
public interface IBIDIHandler {
	boolean isBidiEnabled();
	String doLVTransform(String sourceString);
	String doLVTransform(String sourceString, boolean saveMarkers);
	File performBidiFileTransform(IFile inIFile, String inOrderingScheme, String outPath, String outOrderingScheme) throws IOException;
	File performBidiFileTransform(IFile inIFile, String inOrderingScheme, String outPath, String outOrderingScheme, String charSetName, List replaceArrList) throws IOException;
	byte[] textArrayToLogicalFormat(byte[] content, String encoding, IFile file, boolean isSL);
	byte[] textArrayToVisualFormat(byte[] content, String encoding, boolean removeMarkers);
	byte[] textArrayToVisualFormat(byte[] content, String encoding, boolean removeMarkers, boolean addLRO);
	void setSmartLogical(IResource res);
	boolean isSmartLogical(IResource res);
	void removeSmartLogical(IResource res);
	boolean isSmartLogicalCondition(IBidiOptions options);
	boolean isSmartLogicalCondition(IBidiOptions options, String transfer);
	boolean isSmartLogicalCondition(IBidiOptions options, boolean withInterTokenMarks);
	boolean isRTL(IBidiOptions options, boolean checkSrc);
	boolean isSLWithParser(IBidiOptions options, String extension);
	void insertMarkers(File file, String encoding, String fExt);
	String insertMarkers(String text);
	String removeMarkers(String text);
	boolean getProperty(String key);
	boolean checkLanguageForExtension(String lang, String ext);
	boolean isBidiCompareEnabled();
	IBidiOptions loadBidiOptions(String fileName);
	IBidiOptions createBidiOptions();
	String getString(String key);
	String getLanguageFromExtension(String fExt);
	String searchStringTransform(String txt, boolean visualFormat, boolean visualFile);
	String getSearchBidiHelpStr();
	String getFormattedString(String key, Object[] args);
	String getFormattedString(String key, String arg);
	ArrayList<String> getLanguagesForExtension(String extension);
	String[] getFlagArguments(DataElement de1, DataElement de2);
	void setFlagArguments(DataElement de1, DataElement de2, String[] args);
	String[] getConversionArguments(DataElement de1, DataElement de2);
	void setConversionArguments(DataElement de1, DataElement de2, String[] args);
	void startSLSupport(HashMap languages);
	IBidiOptionsViewer createBIDIOptionsViewer(Composite parent, boolean expand, int maxWidth);
	IBidiOptionsViewer createBIDIOptionsViewer(Composite parent, boolean expand);
	INewBCTDialog createNewBCTDialog(Shell parent, String spec);
	IBCTTemplate createBCTTemplate(String name);
	boolean setBCTProperties(Properties properties, IBidiOptions bo);
	String copyTextData(String textData);
	Viewer createIMVSFilesBIDITextMergeViewer(Composite parent, CompareConfiguration configuration);
	ITypedElement createVisualResourceNode(IFile file, boolean visual);
	ITypedElement createVisualDocumentBufferNode(IDocument document, IFile file);
	ITypedElement createVisualHistoryItem(ITypedElement base, IFileState state);
	IStructureComparator createVisualBufferedResourceNode(IResource input, boolean isVisual);
	IBidiEditionSelectionDialog createBidiEditionSelectionDialog(Shell parentShell, ResourceBundle bundle);
	boolean isConversionFile(IBidiOptions options);
	File getConversionFile(IBidiOptions options);
	IBidiOptions createConversionFile(File optionsFile);
	IBidiSyncInfoCompareInput createBidiSyncInfoCompareInput(ISynchronizeParticipant participant, SyncInfo sync);
	IBidiOpenInCompareAction createBidiOpenInCompareAction(String text, ISynchronizePageConfiguration configuration);
	IBidiConversionSpec createConversionSpec();
	IBidiConversionFile createConversionFile();
	EClassifier getBCTFile();
	EClassifier getBidiConversionOptions();
	void writeBidiSpec(IBidiOptions options, IBidiConversionSpec spec);

	/**
	 * Whether bidi is on for a tool: the handler's answer (isBidiEnabled), written to the tool's
	 * preferences under the enablement key; the other keys follow it when bidi is off (added for
	 * the MFS editor, 179_ui).
	 */
	/** The same without dependent keys (added for the SFM language tools, 746_language). */
	default boolean checkAndSetBidiEnablement(String enablementKey, org.eclipse.ui.preferences.ScopedPreferenceStore store) {
		return checkAndSetBidiEnablement(enablementKey, null, store);
	}

	default boolean checkAndSetBidiEnablement(String enablementKey, String[] dependentKeys, org.eclipse.ui.preferences.ScopedPreferenceStore store) {
		boolean enabled = isBidiEnabled();
		if (store != null) {
			store.setValue(enablementKey, enabled);
			if (!enabled && dependentKeys != null)
				for (String key : dependentKeys)
					store.setValue(key, false);
		}
		return enabled;
	}
}
