/*
 * Implements the bidi handler extension interface. Most methods delegate straight to static
 * helpers: CommonBidiTools, SmartLogicalTools, BidiConversionUtil, BCTProperties and
 * BidiOptionsLoader. Others build the matching viewer, dialog, compare node or EMF model object,
 * so callers that hold only the interface get bidi support without referencing these classes. A
 * few methods have their own logic: packing and unpacking DataElement attributes through string
 * arrays, reordering clipboard text from visual to logical order, and copying an options object's
 * Arabic shaping modes, code pages, flag sets and flags into a conversion spec. Instances keep
 * only the id and name given at construction, and no state passes between calls.
 */
package com.ibm.etools.wdz.common.bidi;

import com.ibm.editors.utils.ArabicOptionSet;
import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.bidi.BidiOptionsLoader;
import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.LamAlef;
import com.ibm.etools.wdz.bidi.model.ModelFactory;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.etools.wdz.bidi.model.Seen;
import com.ibm.etools.wdz.bidi.model.Tashkeel;
import com.ibm.etools.wdz.bidi.model.YehHamza;
import com.ibm.etools.wdz.bidi.model.util.BidiConversionUtil;
import com.ibm.etools.wdz.common.bidi.history.BidiEditionSelectionDialog;
import com.ibm.etools.wdz.common.bidi.nodes.VisualBufferedResourceNode;
import com.ibm.etools.wdz.common.bidi.nodes.VisualDocumentBufferNode;
import com.ibm.etools.wdz.common.bidi.nodes.VisualHistoryItem;
import com.ibm.etools.wdz.common.bidi.nodes.VisualResourceNode;
import com.ibm.etools.wdz.common.bidi.sync.BidiOpenInCompareAction;
import com.ibm.etools.wdz.common.bidi.sync.BidiSyncInfoCompareInput;
import com.ibm.etools.wdz.common.bidi.utils.BCTProperties;
import com.ibm.etools.wdz.common.bidi.utils.BCTTemplate;
import com.ibm.etools.wdz.common.bidi.utils.NewBCTDialog;
import com.ibm.etools.wdz.common.bidi.viewers.BidiOptionsViewer;
import com.ibm.etools.wdz.common.bidi.viewers.MVSFilesBIDITextMergeViewer2;
import com.ibm.etools.wdz.sl.SmartLogicalTools;
import com.ibm.ftt.bidi.extensions.IBCTTemplate;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;
import com.ibm.ftt.bidi.extensions.IBidiConversionFile;
import com.ibm.ftt.bidi.extensions.IBidiConversionSpec;
import com.ibm.ftt.bidi.extensions.IBidiOptions;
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
import org.eclipse.dstore.core.model.DE;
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
 * Holds no bidi state itself, so every call's result depends only on its arguments and on the
 * static tools it forwards to.
 */
public class CommonBIDIHandler implements IBIDIHandler {

	/**
	 * Identifier and display name supplied by the constructor and kept unchanged afterwards.
	 */
	private String _id;
	private String _name;

	public CommonBIDIHandler(String id , String name) {
		_id = id;
		_name = name;
	}

	public boolean isBidiEnabled() {
		return CommonBidiTools.isBidiEnabled();
	}
	
	/**
	 * Delegates to the shared static tools, so results match those of code that calls
	 * CommonBidiTools directly.
	 */
	public String doLVTransform(String sourceString) {
		return CommonBidiTools.doLVTransform(sourceString);
	}

	public String doLVTransform(String sourceString, boolean saveMarkers) {
		return CommonBidiTools.doLVTransform(sourceString, saveMarkers);
	}

	public File performBidiFileTransform(IFile inIFile, String inOrderingScheme, String outPath, String outOrderingScheme) throws IOException {
		return CommonBidiTools.performBidiFileTransform(inIFile, inOrderingScheme, outPath, outOrderingScheme);
	}

	public File performBidiFileTransform(IFile inIFile, String inOrderingScheme, String outPath, String outOrderingScheme, String charSetName, List replaceArrList) throws IOException {
		return CommonBidiTools.performBidiFileTransform(inIFile, inOrderingScheme, outPath, outOrderingScheme, charSetName, replaceArrList);
	}

	public byte[] textArrayToLogicalFormat(byte[] content, String encoding, IFile file, boolean isSL) {
		return CommonBidiTools.textArrayToLogicalFormat(content, encoding, file, isSL);
	}

	public byte[] textArrayToVisualFormat(byte[] content, String encoding, boolean removeMarkers) {
		return CommonBidiTools.textArrayToVisualFormat(content, encoding, removeMarkers);
	}

	public byte[] textArrayToVisualFormat(byte[] content, String encoding, boolean removeMarkers, boolean addLRO) {
		return CommonBidiTools.textArrayToVisualFormat(content, encoding, removeMarkers, addLRO);
	}

	public void setSmartLogical(IResource res) {
		CommonBidiTools.setSmartLogical(res);
	}

	public boolean isSmartLogical(IResource res) {
		return CommonBidiTools.isSmartLogical(res);
	}
	
	public void removeSmartLogical(IResource res) {
		CommonBidiTools.removeSmartLogical(res);
	}

	public boolean isSmartLogicalCondition(IBidiOptions options) {
		return CommonBidiTools.isSmartLogicalCondition(options);
	}
	
	public boolean isSmartLogicalCondition(IBidiOptions options, String transfer) {
		return CommonBidiTools.isSmartLogicalCondition(options, transfer);
	}
	
	public boolean isSmartLogicalCondition(IBidiOptions options, boolean withInterTokenMarks) {
		return CommonBidiTools.isSmartLogicalCondition(	options, withInterTokenMarks);
	}
	
	public boolean isRTL(IBidiOptions options, boolean checkSrc) {
		return CommonBidiTools.isRTL(options, checkSrc);
	}

	public boolean isSLWithParser(IBidiOptions options, String extension) {
		return CommonBidiTools.isSLWithParser(options, extension);
	}
	
	public void insertMarkers(File file, String encoding, String fExt) {
		CommonBidiTools.insertMarkers(file, encoding, fExt);
	}

	public String insertMarkers(String text) {
		return CommonBidiTools.insertMarkers(text);
	}

	public String removeMarkers(String text) {
		return CommonBidiTools.removeMarkers(text);
	}

	public boolean getProperty(String key) {
		return CommonBidiTools.getProperty(key);
	}

	public boolean checkLanguageForExtension(String lang, String ext) {
		return CommonBidiTools.checkLanguageForExtension(lang, ext);
	}
	
	public boolean isBidiCompareEnabled () {
		return CommonBidiTools.isBidiCompareEnabled();
	}
	
	/**
	 * Returns whatever the loader builds from the named options file.
	 */
	public IBidiOptions loadBidiOptions(String fileName) {
		return BidiOptionsLoader.load( fileName );
	}
	
	/**
	 * Builds a fresh options object on each call, so one caller's changes never reach another
	 * caller.
	 */
	public IBidiOptions createBidiOptions() {
		return new BidiOptions();
	}
	
	public String getString(String key) {
		return CommonBidiTools.getString(key);
	}
	
	public String getLanguageFromExtension(String fExt) {
		return CommonBidiTools.getLanguageFromExtension(fExt);
	}

	public String searchStringTransform(String txt, boolean visualFormat, boolean visualFile) {
		return CommonBidiTools.searchStringTransform(txt, visualFormat, visualFile);
	}

	public String getSearchBidiHelpStr() {
		return CommonBidiTools.getSearchBidiHelpStr();
	}

	public String getFormattedString(String key, Object[] args) {
		return CommonBidiTools.getFormattedString(key, args);
	}
	
	public String getFormattedString(String key, String arg) {
		return CommonBidiTools.getFormattedString(key, arg);		
	}
	
	public ArrayList<String> getLanguagesForExtension(String extension) {
		return CommonBidiTools.getLanguagesForExtension(extension);		
	}
	
	/**
	 * Packs five attributes in a fixed order: index 0 is de1's type, 1 is its name, 2 is its
	 * source, 3 is de2's type and 4 is de2's name. De2's source is left out here, unlike
	 * getConversionArguments. A null element throws NullPointerException.
	 */
	public String[] getFlagArguments(DataElement de1, DataElement de2) {
		String[] args = new String[5];
		args[0] = de1.getType();
		args[1] = de1.getName();
		args[2] = de1.getSource();
		args[3] = de2.getType();
		args[4] = de2.getName();
		return args;
	}
	
	/**
	 * Reads the array in the same order that getFlagArguments writes it, so a get followed by a
	 * set restores the same five attributes. An array shorter than five entries throws
	 * ArrayIndexOutOfBoundsException after the earlier attributes have already been written.
	 */
	public void setFlagArguments(DataElement de1, DataElement de2, String[] args) {
		de1.setAttribute(DE.A_TYPE,   args[0]);
		de1.setAttribute(DE.A_NAME,   args[1]);
		de1.setAttribute(DE.A_SOURCE, args[2]);
		de2.setAttribute(DE.A_TYPE,   args[3]);
		de2.setAttribute(DE.A_NAME,   args[4]);
	}
	
	/**
	 * Same layout as getFlagArguments plus de2's source at index 5, giving a six-element array.
	 */
	public String[] getConversionArguments(DataElement de1, DataElement de2) {
		String[] args = new String[6];
		args[0] = de1.getType();
		args[1] = de1.getName();
		args[2] = de1.getSource();
		args[3] = de2.getType();
		args[4] = de2.getName();
		args[5] = de2.getSource();
		return args;
	}
	
	/**
	 * Needs at least six entries: indexes 0 to 2 go to de1 and 3 to 5 go to de2, mirroring
	 * getConversionArguments.
	 */
	public void setConversionArguments(DataElement de1, DataElement de2, String[] args) {
		de1.setAttribute(DE.A_TYPE,   args[0]);
		de1.setAttribute(DE.A_NAME,   args[1]);
		de1.setAttribute(DE.A_SOURCE, args[2]);
		de2.setAttribute(DE.A_TYPE,   args[3]);
		de2.setAttribute(DE.A_NAME,   args[4]);
		de2.setAttribute(DE.A_SOURCE, args[5]);
	}
	
	/**
	 * Passes the language map through unchanged to the smart-logical tools.
	 */
	public void startSLSupport(HashMap languages) {
		SmartLogicalTools.startSLSupport(languages);
	}
	
	/**
	 * Both overloads give the viewer a new default options object; this one also passes the
	 * maximum width.
	 */
	public IBidiOptionsViewer createBIDIOptionsViewer(Composite parent, boolean expand, int maxWidth) {
		BidiOptionsViewer viewer = new BidiOptionsViewer(parent, new BidiOptions(), expand, maxWidth);
		return viewer;
	}
	public IBidiOptionsViewer createBIDIOptionsViewer(Composite parent, boolean expand) {
		BidiOptionsViewer viewer = new BidiOptionsViewer(parent, new BidiOptions(), expand);
		return viewer;
	}
	
	/**
	 * Builds the dialog for the given spec string without opening it; the caller decides when to
	 * show it.
	 */
	public INewBCTDialog createNewBCTDialog(Shell parent, String spec) {
		INewBCTDialog dlg = new NewBCTDialog(parent, spec);
		return dlg;
	}
	
	public IBCTTemplate createBCTTemplate(String name) {
		return new BCTTemplate(name);
	}
	
	/**
	 * Returns the result reported by BCTProperties after it applies the properties to the given
	 * options object.
	 */
	public boolean setBCTProperties(Properties properties, IBidiOptions bo) {
		return BCTProperties.setProperties(properties, bo);
	}
	
	/**
	 * Reorders clipboard text held in visual (display) order into implicit (logical) order,
	 * keeping left-to-right orientation on both sides.
	 */
	public String copyTextData(String textData) {
		// for transforming text clipboard data as representing visual text to text clipboard data as representing logical text...
		BidiFlagSet flagsIn = new BidiFlagSet(
			BidiFlag.TYPE_VISUAL, 
			BidiFlag.ORIENTATION_LTR, 
			BidiFlag.SWAP_NO
		);
		// The output turns symmetric swapping on while the input has it off, so the transform also
		// applies the swap step on its way to logical order.
		BidiFlagSet flagsOut = new BidiFlagSet(
			BidiFlag.TYPE_IMPLICIT, 
			BidiFlag.ORIENTATION_LTR, 
			BidiFlag.SWAP_YES
		);
		// Wraps the text with the visual flags and asks BidiText to reorder it to the output
		// flags; the resulting string replaces the parameter value that is returned.
		BidiText  textIn = new BidiText(flagsIn, textData);
		BidiText textOut = textIn.transform(flagsOut);
		textData = textOut.toString();
		return textData;
	}

	/**
	 * Compare viewer for bidi-aware text merging, configured from the given compare configuration.
	 */
	public Viewer createIMVSFilesBIDITextMergeViewer(Composite parent, CompareConfiguration configuration) {
		return new MVSFilesBIDITextMergeViewer2(parent,configuration);
	}

	/**
	 * Wraps a workspace file as a compare element; the flag tells the node whether the content is
	 * in visual form.
	 */
	public ITypedElement createVisualResourceNode(IFile file, boolean visual) {
		return new VisualResourceNode(file,visual);
	}

	public ITypedElement createVisualDocumentBufferNode(IDocument document, IFile file) {
		return new VisualDocumentBufferNode(document,file);
	}

	/**
	 * Wraps a local history state of the base element so that it can appear in a compare.
	 */
	public ITypedElement createVisualHistoryItem(ITypedElement base, IFileState state) {
		return new VisualHistoryItem(base,state);
	}

	/**
	 * Structure comparator over a resource for folder-level compares, carrying the same visual
	 * flag as the file nodes.
	 */
	public IStructureComparator createVisualBufferedResourceNode(IResource input,boolean isVisual) {
		return new VisualBufferedResourceNode(input,isVisual); 
	}

	public IBidiEditionSelectionDialog createBidiEditionSelectionDialog(Shell parentShell, ResourceBundle bundle) {
		return new BidiEditionSelectionDialog(parentShell, bundle);
	}

	/**
	 * These three calls forward to BidiConversionUtil, which decides whether options refer to a
	 * conversion file, locates that file, or builds options from one.
	 */
	public boolean isConversionFile(IBidiOptions options) {
		return BidiConversionUtil.isConversionFile(options);
	}

	public File getConversionFile(IBidiOptions options) {
		return BidiConversionUtil.getConversionFile(options);
	}

	public IBidiOptions createConversionFile(File optionsFile) {
		return BidiConversionUtil.createConversionFile(optionsFile);
	}

	/**
	 * Compare input and action for the team synchronize view, each built from the participant or
	 * page configuration supplied.
	 */
	public IBidiSyncInfoCompareInput createBidiSyncInfoCompareInput(ISynchronizeParticipant participant, SyncInfo sync) {
		return new BidiSyncInfoCompareInput(participant, sync);
	}

	public IBidiOpenInCompareAction createBidiOpenInCompareAction(String text,ISynchronizePageConfiguration configuration) {
		return new BidiOpenInCompareAction(text, configuration);
	}
	
	/**
	 * Both factories use the EMF model factory singleton and return new objects that are not yet
	 * attached to any resource.
	 */
	public IBidiConversionSpec createConversionSpec() {
		BidiConversionSpec spec = ModelFactory.eINSTANCE.createBidiConversionSpec();
		return spec;
	}
	
	public IBidiConversionFile createConversionFile() {
		BidiConversionFile file = ModelFactory.eINSTANCE.createBidiConversionFile();
		return file;
	}
	
	/**
	 * Returns EMF metadata classifiers from the package singleton rather than instances.
	 */
	public EClassifier getBCTFile() {
		return ModelPackage.eINSTANCE.getBCTFile();
	}
	
	public EClassifier getBidiConversionOptions() {
		return ModelPackage.eINSTANCE.getBidiConversionOptions();
	}

	public ArabicOptions createArabicOptions() {
		ArabicOptions set = ModelFactory.eINSTANCE.createArabicOptions();
		return set;
	}

	/**
	 * Copies an options object into a conversion spec. The Arabic option set must be an
	 * ArabicOptionSet, the spec a BidiConversionSpec and both flag sets
	 * com.ibm.editors.utils.BidiFlagSet objects, or a ClassCastException is thrown.
	 */
	public void writeBidiSpec(IBidiOptions options, IBidiConversionSpec spec) {
		
		// Builds a new ArabicOptions model object on each call, so any Arabic options the spec
		// already held are replaced rather than edited.
		ArabicOptions opts = createArabicOptions();
		
		ArabicOptionSet aset = (ArabicOptionSet) options.getArabicOptionSet();
		
		// Each shaping mode from the editor option set is turned into the matching model enum
		// literal through its getByOption lookup.
		opts.setLamAlefMode(LamAlef.getByOption(aset.getLamAlefMode()));
		opts.setSeenMode(   Seen.getByOption(   aset.getSeenMode())   );
		opts.setTashkeelMode(  Tashkeel.getByOption(  aset.getTashkeelMode()));
		opts.setYehHamzaMode(YehHamza.getByOption(aset.getYehHamzaMode()));
			
		// The Arabic options are set before the code pages and flags; the order of these setters
		// does not affect the end state.
		BidiConversionSpec bspec = (BidiConversionSpec)spec;
		bspec.setArabicOptions(opts);

		// Source and destination code pages and flag sets, plus the word-break and round-trip
		// flags, are copied as they are, so the spec mirrors the options.
		bspec.setDestinationCodePage(options.getDestinationCodePage());
		bspec.setDestinationFlagSet((com.ibm.editors.utils.BidiFlagSet)options.getDestFlagSet());
		bspec.setSourceCodePage(options.getSourceCodePage());
		bspec.setSourceFlagSet((com.ibm.editors.utils.BidiFlagSet) options.getSrcFlagSet());
		bspec.setWordBreak(options.isWordBreak());
		bspec.setRoundTrip(options.isRoundTrip());
		
	}
	

}
