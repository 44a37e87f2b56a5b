package com.ibm.etools.sfm.language.bidi;

import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.editors.utils.BidiText;
import com.ibm.editors.utils.BidiTransform;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.impl.MRMessageImpl;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.resource.mxsd.TraceAdapterImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.wdz.common.bidi.controls.VisualStyledTextSwitcher;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiPhysicalRepCreateHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.w3c.dom.Node;

/**
 * This class houses all of the BIDI functions needed by the other SFM tools.
 */

public class BidiTools {

	public static final String copyright =
		"Licensed Materials - Property of Example Corp "
			+ "AIMCSFM00 5724T07 "
			+ "(C) Copyright Example Corp. 2005, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	/** Index of the orientation flag in attribute arrays. */
	public static final int ORIENTATION = 0;
	/** Index of the symmetric swapping flag in attribute arrays. */
	public static final int SYMSWAP = 1;
	/** Index of the numeric swapping flag in attribute arrays. */
	public static final int NUMSWAP = 2;
	/** Index of the text type flag in attribute arrays. */
	public static final int TEXTTYPE = 3;
	/** Flag: direction INPUT (receive). */
	public static final int INPUT = 0;
	/** Flag: direction OUTPUT (reply). */
	public static final int OUTPUT = 1;
	/** Flag: used to indicate an error has occurred. */
	public static final int ERROR = -1;

	// Fields for tracking input and output attributes.
	public static final int RUNTIME_RECEIVE = 0x00000002; /* 1 << 1	*/
	/**
	 * The RUNTIME_, MSG_ and FLD_ bits share one int in fillBidiAttributes and
	 * getBidiAttributes(IFile, String).
	 */
	public static final int RUNTIME_REPLY = 0x00000004; /* 1 << 2 */
	public static final int MSG_LOGICAL = 0x00000008; /* 1 << 3 */
	public static final int MSG_RTL = 0x00000010; /* 1 << 4 */
	public static final int MSG_SYMSWAP = 0x00000020; /* 1 << 5 */
	public static final int MSG_NUMSWAP = 0x00000040; /* 1 << 6 */
	/**
	 * <p>
	 * field attributes must be left-to-right
	 * </p>
	 */
	public static final int FLD_NUMERIC = 0x00000080; /* 1 << 7	*/
	/**
	 * <p>
	 * field attributes must be left-to-right
	 * </p>
	 */
	public static final int FLD_LTR = 0x00000080; /* 1 << 7	*/
	/**
	 * <p>
	 * field attributes must be right-to-left
	 * </p>
	 */
	public static final int FLD_RTL = 0x00000100; /* 1 << 8	*/
	public static final int FORMAT_RECEIVE = 0x00000200; /* 1 << 9	*/
	public static final int FORMAT_REPLY = 0x00000400; /* 1 << 10 */
	public static final int FORMAT_RESULT = 0x00008000; /* 1 << 15 */
	public static final int FORMAT_CHAIN = 0x00010000; /* 1 << 16 */

	/**
	 * This family reuses bit values of the attribute family above. For example, it shares 0x2 with
	 * RUNTIME_RECEIVE, so flags from the two families must not be mixed in one int.
	 */
	public static final int MSG_RECORD_FLOW = 0x00000002; /* 1 << 1	*/
	public static final int MSG_INTERFACE = 0x00000004; /* 1 << 2 */
	public static final int MSG_RECEIVE = 0x00000008; /* 1 << 3 */
	public static final int MSG_INTERFACE_IN = 0x00000010; /* 1 << 4 */
	public static final int MSG_INTERFACE_OUT = 0x00000020; /* 1 << 5 */
	public static final int MSG_BIDI_RECEIVE = 0x00000800; /* 1 << 11	*/
	public static final int MSG_BIDI_REPLY = 0x00001000; /* 1 << 12 */
	/**
	 * Set by fillBidiAttributes when the message is named BIDIMSG. It shares no bit with the
	 * attribute flags above.
	 */
	public static final int MSG_BIDI = 0x00002000; /* 1 << 13 */
	/**
	 * Flag: Used in getBidiAttributes() calls to indicate that
	 * this is a terminal message.
	 */
	public static final int MSG_TERMINAL = 0x00004000; /* 1 << 14 */

	public static final int FLD_LOGICAL = 0x00020000; /* 1 << 17 */
	public static final int FLD_SYMSWAP = 0x00040000; /* 1 << 18 */
	public static final int FLD_NUMSWAP = 0x00080000; /* 1 << 19 */

	// Default constants for BIDI attributes

	/** Default text type */
	public static final BidiTextTypeEnum ETEXT_TYPE_DEFAULT = BidiTextTypeEnum.VISUAL_LITERAL;
	/** Visual text type */
	public static final BidiTextTypeEnum ETEXT_TYPE_VISUAL = BidiTextTypeEnum.VISUAL_LITERAL;
	/** Logical text type */
	public static final BidiTextTypeEnum ETEXT_TYPE_LOGICAL = BidiTextTypeEnum.LOGICAL_LITERAL;
	/** Default text orientation */
	public static final BidiTextOrientationEnum ETEXT_ORIENT_DEFAULT = BidiTextOrientationEnum.LTR_LITERAL;
	/** LTR text orientation */
	public static final BidiTextOrientationEnum ETEXT_ORIENT_LTR = BidiTextOrientationEnum.LTR_LITERAL;
	/** RTL text orientation */
	public static final BidiTextOrientationEnum ETEXT_ORIENT_RTL = BidiTextOrientationEnum.RTL_LITERAL;
	/** LTR field text orientation - NUMERIC */
	public static final BidiFieldTextOrientationEnum EFIELD_TEXT_ORIENT_LTR = BidiFieldTextOrientationEnum.NUMERIC_LITERAL;
	/** RTL field text orientation */
	public static final BidiFieldTextOrientationEnum EFIELD_TEXT_ORIENT_RTL =
		BidiFieldTextOrientationEnum.OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL;
	/** Default set BIDI attribute */
	public static final SetBidiAttributesEnum ESET_ATTRS_DEFAULT = SetBidiAttributesEnum.NONE_LITERAL;
	/** Receive set BIDI attribute */
	public static final SetBidiAttributesEnum ESET_ATTRS_RECEIVE = SetBidiAttributesEnum.RECEIVE_MESSAGE_ATTRIBUTES_LITERAL;
	/** Reply set BIDI attribute */
	public static final SetBidiAttributesEnum ESET_ATTRS_REPLY = SetBidiAttributesEnum.REPLY_MESSAGE_ATTRIBITES_LITERAL;
	/** Default field text orientation, inherit from screen orientation */
	public static final BidiFieldTextOrientationEnum EFIELD_ORIENT_DEFAULT =
		BidiFieldTextOrientationEnum.INHERITS_FROM_SCREEN_ORIENTATION_LITERAL;
	/** Numeric field text orientation, always LTR */
	public static final BidiFieldTextOrientationEnum EFIELD_ORIENT_NUMERIC = BidiFieldTextOrientationEnum.NUMERIC_LITERAL;
	/** Text orientation opposite to the screen orientation */
	public static final BidiFieldTextOrientationEnum EFIELD_ORIENT_OPPOSITE =
		BidiFieldTextOrientationEnum.OPPOSITE_TO_SCREEN_ORIENTATION_LITERAL;

	public static final String SYMSWAP_DEFAULT_NAME = "SYMSWAP";
	public static final String NUMSWAP_DEFAULT_NAME = "NUMSWAP";
	public static final String REFERENCE = "Ref";

	/** 
	 * Int for actionListeners to determine an action used by EntryField.
	 */
	public static final int COPY_CODE = 'c';
	/** 
	* Int for actionListeners to determine an action used by EntryField.
	*/
	public static final int PASTE_CODE = 'v';
	/** 
	* Int for actionListeners to determine an action used by EntryField.
	*/
	public static final int CUT_CODE = 'x';
	/** 
	* Int for actionListeners to determine an action used by EntryField.
	*/
	public static final int SELECT_ALL_CODE = 'a';
	/**
	 * Maps each StyledText to its switcher. Entries stay until removeLanguageListener is called,
	 * and the map holds strong references to the widgets.
	 */
	static Hashtable listsMap = new Hashtable();

	/**
	 * Gets the default formatting flags for the specified type of direction
	 * 
	 * @param type
	 *            the direction; BidiTools.INPUT for receive, otherwise reply
	 * @return a boolean array containing all of the flag settings; true means
	 *         on, false means off.
	 */

	private static boolean[] basicGetDefaultFormatting(int type) {
		LanguagePlugin plugin = LanguagePlugin.getDefault();
		boolean textType =
			type == INPUT
				? plugin.getBidiProperty("bidiReceiveLogical")
				: plugin.getBidiProperty("bidiReplyLogical");
		boolean textOrient = type == INPUT
				? plugin.getBidiProperty("bidiReceiveRTL")
				: plugin.getBidiProperty("bidiReplyRTL");
		boolean symSwap = type == INPUT
				? plugin.getBidiProperty("bidiReceiveSymSwap")
				: plugin.getBidiProperty("bidiReplySymSwap");
		boolean numSwap = type == INPUT
				? plugin.getBidiProperty("bidiReceiveNumSwap")
				: plugin.getBidiProperty("bidiReplyNumSwap");
		// The order is type, orientation, symSwap, numSwap. This is not the order of the
		// ORIENTATION/SYMSWAP/NUMSWAP/TEXTTYPE index constants, so the array must not be passed to
		// bidiFormat(String, boolean[]).
		boolean result[] = { textType, textOrient, symSwap, numSwap };
		return result;
	}

	/**
	 * Gets the default formatting name for the specified type of direction
	 * 
	 * @param type
	 *            the direction; BidiTools.INPUT for receive, otherwise reply
	 * @return a String naming the text type, orientation and swapping settings
	 */

	public static String getDefaultFormatting(int type) {
		StringBuffer buf = new StringBuffer(25);
		boolean textType;
		boolean textOrient;
		boolean symSwap;
		boolean numSwap;
		boolean result[] = basicGetDefaultFormatting(type);
		textType = result[0];
		textOrient = result[1];
		symSwap = result[2];
		numSwap = result[3];

		if (textType)
			buf.append("Logical");
		else
			buf.append("Visual");
		if (textOrient)
			buf.append("RTL");
		else
			buf.append("LTR");
		// The swap names are appended only for visual RTL. This mirrors getFormatting, so the same
		// settings give the same name from either method. Example: visual, RTL, symSwap gives
		// "VisualRTLSymSwap".
		if (textType || !textOrient || !symSwap)
			;
		else
			buf.append("SymSwap");
		if (textType || !textOrient || !numSwap)
			;
		else
			buf.append("NumSwap");
		return buf.toString();
	}

	/**
	 * Gets the default formatting flags for the specified type of direction.
	 * Format is the appropriate code ORed together, the codes are defined in
	 * this file.
	 * 
	 * @param type
	 *            the direction; BidiTools.INPUT for receive, otherwise reply
	 * @return int containing the props information
	 */

	public static int getDefaultFormattingInt(int type) {
		int result = 0;
		boolean[] bidiProperties = basicGetDefaultFormatting(type);
		boolean textType = bidiProperties[0];
		boolean textOrient = bidiProperties[1];
		boolean symSwap = bidiProperties[2];
		boolean numSwap = bidiProperties[3];
		// Only the four MSG_* bits are set here. The runtime and terminal bits are never part of
		// the defaults. Example: logical and RTL gives 0x08|0x10 = 0x18.
		if (textType)
			result |= MSG_LOGICAL;
		if (textOrient)
			result |= MSG_RTL;
		if (symSwap)
			result |= MSG_SYMSWAP;
		if (numSwap)
			result |= MSG_NUMSWAP;
		return result;
	}

	/**
	 * Takes an integer containing the Bidi flags and returns the proper string.
	 * Currently, takes the props and returns the corresponding text mode.
	 * 
	 * @param props
	 *            int containing props information
	 * @return the formatting name for the specified properties.
	 */

	public static String getFormatting(int props) {
		StringBuffer buf = new StringBuffer();
		boolean textType = ((props & MSG_LOGICAL) != 0);
		boolean textOrient = ((props & MSG_RTL) != 0);
		boolean symSwap = ((props & MSG_SYMSWAP) != 0);
		boolean numSwap = ((props & MSG_NUMSWAP) != 0);

		if (textType)
			buf.append("Logical");
		else
			buf.append("Visual");
		if (textOrient)
			buf.append("RTL");
		else
			buf.append("LTR");

		// Swapping is named only for visual RTL text, because logical or LTR text is not swapped
		// by bidiFormat. Example: MSG_RTL|MSG_SYMSWAP (0x30) gives "VisualRTLSymSwap".
		if (!textType && textOrient && symSwap) {
			buf.append("SymSwap");
		}

		if (!textType && textOrient && numSwap) {
			buf.append("NumSwap");
		}

		return buf.toString();
	}

	/**
	 * Returns the MessageSet for a given IFile. NULL is returned if the
	 * MessageSet could not be found.
	 * 
	 * @param file
	 * @return MRMessageSet
	 */
	public static MRMessageSet getMessageSet(IFile file) {
		MSDResourceSetHelper rscHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(file, 0);
		MRMessageSetHelper msetHelper = new MRMessageSetHelper(file, rscHelper);
		MRMessageSet mset = msetHelper.getMessageSet();
		return mset;
	}

	/**
	 * Returns the MessageSet for a given folder object. NULL is returned if the
	 * MessageSet could not be found.
	 * 
	 * @param folder
	 * @return MRMessageSet
	 */
	public static MRMessageSet getMessageSet(IFolder folder) {
		MRMessageSetHelper hlp = new MRMessageSetHelper(folder);
		MRMessageSet mset = hlp.getMessageSet();
		return mset;
	}

	/**
	 * Returns the correct BIDI prefix for a message given in a file.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @param mCollection
	 *            the MRMsgCollection for the file
	 * @param msgName
	 *            the name of the message to get the attributes for
	 * @return String containing the BIDI prefix marker
	 */
	public static String getBidiPrefix(IFile file, MRMsgCollection mCollection, String msgName) {
		MRMessage mrMessage = null;
		MRMessageSet mset = BidiTools.getMessageSet(file);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
		if (bidiHelper == null)
			return "\u202d";
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null)
			return "\u202d";
		mrMessage = getMessageByName(mCollection, msgName);
		if (mrMessage == null)
			return "\u202d";
		BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
		if (bidiMesRep == null)
			return "\u202d";
		// Every failed lookup falls back to the LTR override U+202D. Only an RTL message gives
		// U+202E.
		if (bidiMesRep.getTextOrientation() == ETEXT_ORIENT_RTL)
			return "\u202e";
		else
			return "\u202d";
	}

	/**
	 * Returns true if this is a Bidi code page
	 * 
	 * @param codePage
	 *            Integer value of the codepage
	 * @return boolean
	 */
	public static boolean isBidiCodePage(int codePage) {
		switch (codePage) {
			case 424 :
			case 420 :
			case 803 :
				return true;
			default :
				return false;
		}
	}
	
	/**
	 * Returns true if this is an Arabic code page
	 * 
	 * @param codePage
	 *            Integer value of the codepage
	 * @return boolean
	 */
	public static boolean isArabicCodePage(int codePage) {
		return codePage == 420;
	}

	/**
	 * Returns true if this is an Arabic code page
	 * 
	 * @param codePage
	 *            String value of the codepage
	 * @return boolean
	 */
	public static boolean isArabicCodePage(String codePage) {
		return codePage.equals("420");
	}

	/**
	 * Returns true if this is a Bidi code page
	 * 
	 * @param codePage
	 *            String value of the codepage
	 * @return boolean
	 */
	public static boolean isBidiCodePage(String codePage) {
		if (codePage.equals("420") || codePage.equals("424") || codePage.equals("803")) { // Arabic,
			// Hebrew,
			// Latin-Hebrew
			return true;
		}
		return false;
	}

	/**
	 * Formats a string for BIDI display. The state of the markers is unchanged
	 * in the output string.
	 * 
	 * @param txt
	 *            the logical String to convert
	 * @param bidiAttributes
	 *            a boolean array containing:<br>
	 *            - the direction (RTL == true, LTR == false)<br>
	 *            - symmetric swapping (on == true, off == false)<br>
	 *            - numeric swapping (on == true, off == false)<br>
	 *            - the type (logical == true, visual == false)
	 * @return processed string or null if txt is null.
	 */

	public static String bidiFormat(String txt, boolean[] bidiAttributes) {
		return bidiFormat(txt, bidiAttributes[ORIENTATION], bidiAttributes[SYMSWAP], bidiAttributes[NUMSWAP]);
	}

	/**
	 * Unformats a string for BIDI display. Must be the formatted string with
	 * the markers intact. The first character will always be removed.
	 * 
	 * @param txt
	 *            the visual String to convert
	 * @param bidiAttributes
	 *            a boolean array containing:<br>
	 *            - the direction (RTL == true, LTR == false)<br>
	 *            - symmetric swapping (on == true, off == false)<br>
	 *            - numeric swapping (on == true, off == false)<br>
	 *            - the type (logical == true, visual == false)
	 * @return processed string.
	 */

	public static String bidiUnformat(String txt, boolean[] bidiAttributes) {
		return bidiUnformat(txt, bidiAttributes[ORIENTATION], bidiAttributes[SYMSWAP], bidiAttributes[NUMSWAP]);
	}

	/**
	 * Fully formats a string for BIDI display. If the source type is logical,
	 * an embedding marker will be inserted. Otherwise the string is formatted
	 * with bidiFormat.
	 * 
	 * @param txt
	 *            the String to convert
	 * @param bidiAttributes
	 *            a boolean array containing:<br>
	 *            - the direction (RTL == true, LTR == false)<br>
	 *            - symmetric swapping (on == true, off == false)<br>
	 *            - numeric swapping (on == true, off == false)<br>
	 *            - the type (logical == true, visual == false)
	 * @return processed string or null if txt is null.
	 */

	public static String bidiFullFormat(String txt, boolean[] bidiAttributes) {
		return bidiFullFormat(txt, bidiAttributes[ORIENTATION], bidiAttributes[SYMSWAP], bidiAttributes[NUMSWAP], bidiAttributes[TEXTTYPE]);
	}

	/**
	 * Fully unformats a string for BIDI display. If the type is logical, the
	 * marker will be dropped. Otherwise the string is unformatted with
	 * bidiUnformat. The first character will always be removed.
	 * 
	 * @param txt
	 *            the String to convert
	 * @param bidiAttributes
	 *            a boolean array containing:<br>
	 *            - the direction (RTL == true, LTR == false)<br>
	 *            - symmetric swapping (on == true, off == false)<br>
	 *            - numeric swapping (on == true, off == false)<br>
	 *            - the type (logical == true, visual == false)
	 * @return The displayable string.
	 */

	public static String bidiFullUnformat(String txt, boolean[] bidiAttributes) {
		return bidiFullUnformat(txt, bidiAttributes[ORIENTATION], bidiAttributes[SYMSWAP], bidiAttributes[NUMSWAP], bidiAttributes[TEXTTYPE]);
	}

	/**
	 * Formats a multiline string for BIDI display. This is a variation of
	 * bidiFormat(String, boolean, boolean, boolean) that is made for multiline
	 * Strings. It will parse the String looking for line breaks ("\n"
	 * characters) and send each line in turn to bidiFormat.
	 * 
	 * @param txt
	 *            the logical string to convert
	 * @param rtlOrient
	 *            RTL text orientation (on == true, off == false)
	 * @param symSwap
	 *            symmetric swap (on == true, off == false)
	 * @param numSwap
	 *            numeric swap (on == true, off == false)
	 * @return processed string.
	 */

	public static String bidiMultiLineFormat(String txt, boolean rtlOrient, boolean symSwap, boolean numSwap) {
		StringBuffer buf = new StringBuffer();
		String res = txt;
		// Walks the text line by line. Each pass formats the text before the next '\n', keeps the
		// newline, and continues after it. Empty lines produce just '\n'. Example: "ab\n\ncd"
		// gives fmt(ab), '\n', '\n', fmt(cd).
		for (; res.indexOf('\n') >= 0; res = res.substring(res.indexOf('\n') + 1)) {
			if (res.indexOf('\n') > 0)
				buf.append(BidiTools.bidiFormat(res.substring(0, res.indexOf('\n')), rtlOrient, symSwap, numSwap));
			buf.append('\n');
			if (res.indexOf('\n') >= res.length()) {
				res = null;
				break;
			}
		}
		// Formats the text after the last newline. A trailing newline leaves nothing more to
		// format.
		if (res != null && res.length() > 0)
			buf.append(BidiTools.bidiFormat(res, rtlOrient, symSwap, numSwap));
		return buf.toString();
	}

	public static String SmartLogicalToVisual(String txt) {
		BidiText textIn;
		BidiText textOut;
		// Implicit LTR input is converted to visual LTR with markers removed, shaped text and
		// contextual numerals.
		BidiFlagSet flagsIn1 = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES, BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_CONTEXTUAL);
		BidiFlagSet flagsOut1 = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO, BidiFlag.TEXT_SHAPED, BidiFlag.NUMERALS_CONTEXTUAL);
		BidiTransform bdx = new BidiTransform();
		bdx.flags = flagsOut1;
		bdx.removeMarkers = true;
		textIn = new BidiText(flagsIn1, txt);
		textOut = textIn.transform(bdx.flags);
		return textOut.toString();
	}

	/**
	 * Formats a string for BIDI display. The logical text is reordered to
	 * visual and prefixed with an override marker for the orientation.
	 * 
	 * @param txt
	 *            the logical String to convert
	 * @param rtlOrient
	 *            RTL text orientation (on == true, off == false)
	 * @param symSwap
	 *            symmetric swap (on == true, off == false)
	 * @param numSwap
	 *            numeric swap (on == true, off == false)
	 * @return processed string or null if txt is null.
	 */

	public static String bidiFormat(String txt, boolean rtlOrient, boolean symSwap, boolean numSwap) {
		if (txt == null)
			return null;
		String res = txt;
		// The logical text is first reordered to visual LTR with markers removed. Swapping is
		// applied afterwards, and only for RTL, on the visual result.
		res = SmartLogicalToVisual(txt);
		if (rtlOrient) {
			if (symSwap)
				res = doSymSwap(res);
			if (numSwap)
				res = doNumSwap(res);
			// The prefix is U+202E (right-to-left override) for RTL and U+202D (left-to-right
			// override) for LTR. It forces the display to keep the visual order. bidiUnformat
			// strips exactly this one character.
			res = "\u202e" + res;
		} else {
			res = "\u202d" + res;
		}
		return res;
	}

	/**
	 * Fully formats a string for BIDI display. If the source type is logical,
	 * an embedding marker will be inserted. Otherwise the string is formatted
	 * with bidiFormat.
	 * 
	 * @param txt
	 *            the String to convert
	 * @param rtlOrient
	 *            RTL text orientation (on == true, off == false)
	 * @param symSwap
	 *            symmetric swap (on == true, off == false)
	 * @param numSwap
	 *            numeric swap (on == true, off == false)
	 * @param logical
	 *            direction of text (logical == true, visual == false)
	 * @return processed string or null if txt is null.
	 */

	public static String bidiFullFormat(String txt, boolean rtlOrient, boolean symSwap, boolean numSwap, boolean logical) {

		if (txt == null)
			return null;
		String res = txt;
		if (logical)
			res = (rtlOrient ? "\u202b" : "\u202a") + res;
		else
			res = bidiFormat(txt, rtlOrient, symSwap, numSwap);
		return res;
	}

	/**
	 * Unformats a string for BIDI display. Must be the formatted string with
	 * the markers intact. The first character will always be removed.
	 * 
	 * @param txt
	 *            the visual String to convert
	 * @param rtlOrient
	 *            RTL text orientation (on == true, off == false)
	 * @param symSwap
	 *            symmetric swap (on == true, off == false)
	 * @param numSwap
	 *            numeric swap (on == true, off == false)
	 * @return processed string.
	 */

	public static String bidiUnformat(String txt, boolean rtlOrient, boolean symSwap, boolean numSwap) {
		if (txt == null || txt.length() == 0) {
			return txt;
		}
		// A string made only of the marker unformats to empty.
		if (txt.length() == 1) {
			return "";
		}

		// Assumes the first character is the marker added by bidiFormat. Swapping is its own
		// inverse here, so repeating it restores the original brackets and digits.
		String res = txt.substring(1);
		if (rtlOrient) {
			if (symSwap)
				res = doSymSwap(res);
			if (numSwap)
				res = doNumSwap(res);
		}
		return res;
	}

	/**
	 * Fully unformats a string for BIDI display. If the type is logical, the
	 * marker will be dropped. Otherwise the string is unformatted with
	 * bidiUnformat. The first character will always be removed.
	 * 
	 * @param txt
	 *            the String to convert
	 * @param rtlOrient
	 *            RTL text orientation (on == true, off == false)
	 * @param symSwap
	 *            symmetric swap (on == true, off == false)
	 * @param numSwap
	 *            numeric swap (on == true, off == false)
	 * @param logical
	 *            direction of text (logical == true, visual == false)
	 * @return The displayable string.
	 */

	public static String bidiFullUnformat(String txt, boolean rtlOrient, boolean symSwap, boolean numSwap, boolean logical) {

		if (txt == null || txt.length() == 0) {
			return txt;
		}
		// One-character input is treated as a bare marker in both the logical and visual paths.
		if (txt.length() == 1) {
			return "";
		}
		String res = txt;
		// Logical text carries only the embedding marker, so only that marker is dropped and no
		// swapping is undone.
		if (logical) {
			res = txt.substring(1);
		} else
			res = bidiUnformat(txt, rtlOrient, symSwap, numSwap);
		return res;
	}

	/**
	 * Does all of the symmetric swapping in a string.
	 * 
	 * @param txt
	 *            the String to symmetric swap.
	 * @return swapped string.
	 */

	public static String doSymSwap(String txt) {
		// Each bracket pair is swapped in both directions in a single pass, so applying this twice
		// restores the input.
		char[][] symSwapArray = { { '[', ']' }, {
			'{',
			'}' }, {
			'<',
			'>' }, {
			'(',
			')' }, };
		StringBuffer buf = new StringBuffer("");
		for (int j = 0; j < txt.length(); j++) {
			char c = txt.charAt(j);
			boolean isSwapped = false;
			for (int i = 0; i < symSwapArray.length; i++) {
				if (c == symSwapArray[i][0]) {
					buf.append(symSwapArray[i][1]);
					isSwapped = true;
					break;
				}
				if (c == symSwapArray[i][1]) {
					buf.append(symSwapArray[i][0]);
					isSwapped = true;
					break;
				}
			}
			if (!isSwapped)
				buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Does all of the numeric swapping in a string. This only works against
	 * Arabic/Hindi strings
	 * 
	 * @param str
	 *            the String to change.
	 * @return swapped string.
	 */

	public static String doNumSwap(String str) {
		StringBuffer buf = new StringBuffer("");
		// Maps ASCII digits to Arabic-Indic digits (U+0660–U+0669) and back. It is its own
		// inverse, and all other characters pass through.
		char[] hindi = { 0x660, 0x661, 0x662, 0x663, 0x664, 0x665, 0x666, 0x667, 0x668, 0x669 };
		char[] arabic = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			for (int j = 0; j < 10; j++) {
				if (c == arabic[j]) {
					c = hindi[j];
					break;
				}
				if (c == hindi[j]) {
					c = arabic[j];
					break;
				}
			}
			buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Determines whether or not the given character is Bidi. A character is
	 * determined to be Bidi if it is Arabic, Hebrew, or a Bidi marker.
	 * 
	 * @param unichar
	 *            the char to check.
	 * @return true if character is Bidi.
	 */

	public static boolean isBidiChar(char unichar) {
		// The ranges cover Hebrew, Arabic, Arabic presentation forms B, the LRM/RLM marks, and the
		// embedding and override controls U+202A–U+202E.
		if (('\u0590' <= unichar && unichar <= '\u05ff') // Hebrew
			|| ('\u0600' <= unichar && unichar <= '\u06ff') // Arabic
			|| ('\ufe70' <= unichar && unichar <= '\ufeff') // Arabic
			|| ('\u200e' <= unichar && unichar <= '\u200f') // Bidi Markers
			|| ('\u202a' <= unichar && unichar <= '\u202e')) { // Bidi Markers
			return true;
		}
		return false;
	}

	/**
	 * Determines whether the given character is an Arabic character
	 * 
	 * @param unichar
	 *            the Char to check
	 * @return boolean
	 */
	public static boolean isArabicChar(char unichar) {
		return (
			('\u0600' <= unichar && unichar <= '\u06ff') // Arabic
				|| ('\ufe70' <= unichar && unichar <= '\ufeff')); // Arabic
	}

	/**
	 * Determines whether the given String contains Arabic characters.
	 * 
	 * @param txt
	 *            the String to check
	 * @return true if the String has any Arabic characters, false otherwise
	 */
	public static boolean hasArabicChar(String txt) {
		if (txt == null)
			return false;
		for (int i = 0; i < txt.length(); i++) {
			if (isArabicChar(txt.charAt(i)))
				return true;
		}
		return false;
	}

	/**
	 * Determines whether or not the given character is a plain printable
	 * character typed without CTRL or ALT.
	 * 
	 * @param unichar
	 *            the char to check.
	 * @param stateMask
	 *            the state of the keyboard
	 * @return true if character is a plain character.
	 */

	public static boolean isPureChar(char unichar, int stateMask) {
		// Control characters below space and any CTRL or ALT combination are excluded.
		if (unichar >= ' ' && (stateMask & SWT.CTRL) == 0 && (stateMask & SWT.ALT) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Determines whether or not the function requires the attributes dialog.
	 * Currently this will only occur if SWT.CTRL is depressed together with
	 * one of the checked keys.
	 * 
	 * @param keyCode
	 *            the keyCode to check
	 * @param stateMask
	 *            the state of the keyboard
	 * @return true if the Bidi dialog is needed.
	 */

	public static boolean isBidiDialogNeeded(int keyCode, int stateMask) {
		// raw SWT key codes of the two handled keys
		if (keyCode == 16777299 || keyCode == 16777301) {
			// The dialog needs CTRL. The same keys with SHIFT mean a change of order instead; see
			// isChangeOrderKey.
			if ((stateMask & SWT.CTRL) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determines whether or not the function is used change mark order.
	 * Currently this will only occur if SWT.SHIFT is depressed together with
	 * one of the checked keys.
	 * 
	 * @param keyCode
	 *            the keyCode to check
	 * @param stateMask
	 *            the state of the keyboard
	 * @return true if the order should be changed.
	 */

	public static boolean isChangeOrderKey(int keyCode, int stateMask) {
		// raw SWT key codes of the two handled keys
		if (keyCode == 16777299 || keyCode == 16777301) {
			if ((stateMask & SWT.SHIFT) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a language listener to a StyledText area. This will allow the user
	 * to change the language attribute of the field.
	 * 
	 * @param styledText
	 *            the StyledText to add the listener to
	 */
	public static void addLanguageListener(StyledText styledText) {
		// Language switching is installed only on Windows platforms. Elsewhere this and
		// removeLanguageListener do nothing.
		if (!SWT.getPlatform().startsWith("win"))
			return;
		// Adding a listener twice for one widget replaces the map entry. The earlier switcher is
		// not detached.
		listsMap.put(styledText, new VisualStyledTextSwitcher(styledText));
	}

	/**
	 * Removes a language listener to a StyledText area.
	 * 
	 * @param styledText
	 *            the StyledText to remove the listener from.
	 */
	public static void removeLanguageListener(StyledText styledText) {
		if (!SWT.getPlatform().startsWith("win"))
			return;
		VisualStyledTextSwitcher listener = getLanguageListener(styledText);
		if (listener != null) {
			listener.detach();
			listsMap.remove(styledText);
		}
	}

	/**
	 * Gets a particular language listener object for a StyledText.
	 * 
	 * @param styledText
	 *            the StyledText to get the listener for
	 * @return the LanguageListener object.
	 */
	public static VisualStyledTextSwitcher getLanguageListener(StyledText styledText) {
		return (VisualStyledTextSwitcher) listsMap.get(styledText);
	}

	/**
	 * Retrieves the BIDI attributes for a given element definition. This method also takes into account the message BIDI settings
	 * 
	 * @param element
	 *            the XSDElementDeclaration to get attributes for
	 * @return an array of booleans mapped as follows:<br>
	 *         - 0 = orientation<br>
	 *         - 1 = symmetric swapping<br>
	 *         - 2 = numeric swapping<br>
	 *         - 3 = text type
	 */
	public static boolean[] getBidiAttributes(XSDElementDeclaration element) {
		// The array is indexed by ORIENTATION, SYMSWAP, NUMSWAP and TEXTTYPE. The orientation slot
		// holds the resolved field direction, not the message direction. Null is returned when the
		// file, folder or BIDI set cannot be found.
		boolean[] result = new boolean[4];
		boolean isRTLField;
		MRMessageSet mset = null;
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFile file = BidiTools.getFileFromElement(element);
		if (file == null)
			return null;
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null)
			return null;
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();

		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null)
			return null;
		MRMessage mrMsg = findMsgFromLocalElement(mCollection, element);
		BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMsg, BidiMessageRep.class);
		// The screen direction comes from the message representation. The field's orientation enum
		// then decides whether the field follows it, opposes it, or is forced LTR.
		boolean isRTLScreen = (bidiMesRep.getTextOrientation() == ETEXT_ORIENT_RTL) ? true : false;
		result[SYMSWAP] = bidiMesRep.isSymmetricSwapping();
		result[NUMSWAP] = bidiMesRep.isNumericSwapping();
		if (bidiMesRep.getTextType() == ETEXT_TYPE_LOGICAL) {
			result[TEXTTYPE] = true;
		} else {
			result[TEXTTYPE] = false;
		}

		MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
		BidiDesc bidiField = bidiHelper.getBidiDesc(mrElem, bidiSet);
		isRTLField = false;
		if (bidiField != null)
			if (bidiField.getTextOrientation() != null) {
				// NUMERIC fields are always LTR, whatever the screen direction. OPPOSITE inverts
				// the screen direction. Every other value, including null, inherits it.
				if (bidiField.getTextOrientation() == EFIELD_ORIENT_NUMERIC) {
					isRTLField = false;
				} else if (bidiField.getTextOrientation() == EFIELD_ORIENT_OPPOSITE) {
					isRTLField = !isRTLScreen;
				} else {
					isRTLField = isRTLScreen;
				}
			} else {
				isRTLField = isRTLScreen;
			}
		else
			isRTLField = isRTLScreen;
		result[0] = isRTLField;
		return result;
	}

	/**
	 * Fills out attributes for a MappedType assignment given two element
	 * definitions. The first array position will correspond to the inputElement
	 * and the second to the outputElement. The command accounts for overriding
	 * the fields with their message attributes.
	 * 
	 * @param inputElement
	 *            the input XSDElementDeclaration to get attributes for
	 * @param outputElement
	 *            the output XSDElementDeclaration to get attributes for
	 * @return an array of integers mapped as follows:<br>
	 *         - 0 = input attributes<br>
	 *         - 1 = output attributes<br>
	 */
	public static int[] getMappingAttributes(XSDElementDeclaration inputElement, XSDElementDeclaration outputElement) {

		int[] result = new int[2];

		result[INPUT] = fillBidiAttributes(inputElement);
		result[OUTPUT] = fillBidiAttributes(outputElement);

		// When the output element belongs to the message named BIDIMSG, the output attributes are
		// replaced by -1. That is the same value used for lookup failures.
		if ((result[OUTPUT] & BidiTools.MSG_BIDI) != 0) {
			result[OUTPUT] = -1;
		}

		return result;
	}

	/**
	 * Complete BIDI attributes for a given element definition. This method also
	 * takes into account the message BIDI settings.
	 * 
	 * @param element
	 *            the XSDElementDeclaration to get attributes for
	 * @return an Integer containing all of the attributes.
	 */
	public static int fillBidiAttributes(XSDElementDeclaration element) {
		// Returns -1 when the element, its file, its message set folder or the BIDI set
		// representation is missing. Otherwise it returns an OR of MSG_*, RUNTIME_*, MSG_TERMINAL
		// and FLD_* bits.
		int result = 0;
		MRMessageSet mset = null;
		if (element == null)
			return -1;
		IFile file = BidiTools.getFileFromElement(element);
		if (file == null)
			return -1;

		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null)
			return -1;
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();

		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null)
			return -1;
		MRMessage mrMsg = findMsgFromLocalElement(mCollection, element);
		MRMessageHelper helper = MRMessageHelper.getInstance();
		// The message name is compared literally with "BIDIMSG" to set MSG_BIDI.
		if (helper.getMRMessageName(mrMsg).equals("BIDIMSG")) {
			result |= MSG_BIDI;
		}
		BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMsg, BidiMessageRep.class);
		boolean isRTLScreen = (bidiMesRep.getTextOrientation() == ETEXT_ORIENT_RTL) ? true : false;
		if (isRTLScreen)
			result |= MSG_RTL;
		if (bidiMesRep.isSymmetricSwapping())
			result |= MSG_SYMSWAP;
		if (bidiMesRep.isNumericSwapping())
			result |= MSG_NUMSWAP;
		if (bidiMesRep.getTextType() == ETEXT_TYPE_LOGICAL)
			result |= MSG_LOGICAL;
		if (bidiMesRep.getSetBidiAttributes() == ESET_ATTRS_RECEIVE) {
			result |= RUNTIME_RECEIVE;
		} else if (bidiMesRep.getSetBidiAttributes() == ESET_ATTRS_REPLY) {
			result |= RUNTIME_REPLY;
		}
		if (isTerminalMessage(element)) {
			result |= MSG_TERMINAL;
		}

		MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
		BidiDesc bidiField = bidiHelper.getBidiDesc(mrElem, bidiSet);
		// For terminal messages, field attributes are read only when the field has an explicit
		// orientation. For other messages, any existing BidiDesc is read.
		if (bidiField != null && (!isTerminalMessage(element) || bidiField.getTextOrientation() != null)) {
			// Only NUMERIC and OPPOSITE set a field bit. An inheriting orientation leaves both
			// FLD_NUMERIC and FLD_RTL clear, and that is how readers recognise "inherit".
			if (bidiField.getTextOrientation() == EFIELD_ORIENT_NUMERIC) {
				result |= FLD_NUMERIC;
			} else {
				if (bidiField.getTextOrientation() == EFIELD_ORIENT_OPPOSITE) {
					result |= FLD_RTL;
				}
			}
			if (bidiField.getTextType() == ETEXT_TYPE_LOGICAL)
				result |= FLD_LOGICAL;
			if (bidiField.isNumericSwapping()) {
				result |= FLD_NUMSWAP;
			}
			if (bidiField.isSymmetricSwapping()) {
				result |= FLD_SYMSWAP;
			}
		}
		return result;
	}

	/**
	 * Resolves the field direction from a mask built by fillBidiAttributes. NUMERIC always means
	 * LTR. FLD_RTL (opposite) flips the message orientation. With neither bit set, the field
	 * inherits MSG_RTL. Example: FLD_RTL|MSG_RTL gives false.
	 */
	public static boolean isFieldRTL(int map) {
		if ((map & FLD_NUMERIC) != 0) {
			return false;
		} else if ((map & FLD_RTL) != 0) {
			if ((map & MSG_RTL) != 0) {
				return false;
			} else {
				return true;
			}
		} else if ((map & MSG_RTL) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * Retrieves the BIDI attributes for a given message definition.
	 * 
	 * Use with caution. This is not for general use, but rather is intended to be
	 * used where message descriptions would not be backed up by the display.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @param msgName
	 *            the name of the message to get the attributes for
	 * @return an integer containing all of the attributes.
	 */
	public static int getBidiAttributes(IFile file, String msgName) {

		int result = 0;
		URI uri = URI.createFileURI(file.getFullPath().toString());
		Resource resource = null;
		// A new ResourceSetImpl is used, so this reads the file as saved on disk, independent of
		// any model already open in an editor.
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection msgCollection = null;
		MRMessageSet mset = null;

		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			if (resource instanceof MXSDResourceImpl) {
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl) resource;
				msgCollection = (MRMsgCollection) mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("Error loading file " + file.getFullPath().toString());
			// A load failure is traced. The method then returns -1 because no collection was
			// obtained.
			TraceAdapterImpl.writeMsg(4, iox.getMessage(), iox);
		}

		if (msgCollection == null)
			return -1;
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null) {
			// The resource was loaded into a private resource set. It is unloaded on each early
			// return after a successful load so that the model is not kept in memory.
			resource.unload();
			return -1;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(msgCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null) {
			resource.unload();
			return -1;
		}
		MRMessage mrMsg = getMessageByName(msgCollection, msgName);
		BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMsg, BidiMessageRep.class);
		boolean isRTLScreen = (bidiMesRep.getTextOrientation() == ETEXT_ORIENT_RTL) ? true : false;
		if (isRTLScreen)
			result |= MSG_RTL;
		if (bidiMesRep.isSymmetricSwapping())
			result |= MSG_SYMSWAP;
		if (bidiMesRep.isNumericSwapping())
			result |= MSG_NUMSWAP;
		if (bidiMesRep.getTextType() == ETEXT_TYPE_LOGICAL)
			result |= MSG_LOGICAL;
		if (bidiMesRep.getSetBidiAttributes() == ESET_ATTRS_RECEIVE) {
			result |= RUNTIME_RECEIVE;
		} else if (bidiMesRep.getSetBidiAttributes() == ESET_ATTRS_REPLY) {
			result |= RUNTIME_REPLY;
		}

		if (isTerminalMessage(msgCollection)) {
			result |= MSG_TERMINAL;
		}
		return result;
	}

	/**
	 * Saves the BIDI attributes for a given message definition.
	 * 
	 * Use with caution. This is not for general use, but rather is intended to be
	 * used where message descriptions would not be backed up by the display.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @param msgName
	 *            the name of the message to get the attributes for
	 * @param newAttributes
	 *            the attributes to save.
	 * @return boolean indicating success of operation
	 */
	public static boolean saveBidiAttributes(IFile file, String msgName, int newAttributes) {

		URI uri = URI.createFileURI(file.getFullPath().toString());
		Resource resource = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection msgCollection = null;
		final IFile mxsdFile = file;
		MRMessageSet mset = null;
		final Resource r;
		final MRMsgCollection mCollection;

		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			if (resource instanceof MXSDResourceImpl) {
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl) resource;
				msgCollection = (MRMsgCollection) mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("Error loading file " + file.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, iox.getMessage(), iox);
		}
		if (msgCollection == null)
			return false;
		mCollection = msgCollection;
		r = resource;
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null) {
			resource.unload();
			return false;
		}

		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(msgCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null) {
			resource.unload();
			return false;
		}
		MRMessage mrMsg = getMessageByName(msgCollection, msgName);
		BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMsg, BidiMessageRep.class);

		// RUNTIME_RECEIVE takes precedence if both runtime bits are set. With neither bit set, the
		// message reverts to the default, NONE.
		if ((newAttributes & RUNTIME_RECEIVE) != 0) {
			bidiMesRep.setSetBidiAttributes(ESET_ATTRS_RECEIVE);
		} else if ((newAttributes & RUNTIME_REPLY) != 0) {
			bidiMesRep.setSetBidiAttributes(ESET_ATTRS_REPLY);
		} else {
			bidiMesRep.setSetBidiAttributes(ESET_ATTRS_DEFAULT);
		}
		// Every clear bit writes the matching default rather than leaving the stored value, so the
		// mask fully replaces the message settings.
		if ((newAttributes & MSG_LOGICAL) != 0)
			bidiMesRep.setTextType(ETEXT_TYPE_LOGICAL);
		else
			bidiMesRep.setTextType(ETEXT_TYPE_DEFAULT);
		if ((newAttributes & MSG_RTL) != 0)
			bidiMesRep.setTextOrientation(ETEXT_ORIENT_RTL);
		else
			bidiMesRep.setTextOrientation(ETEXT_ORIENT_DEFAULT);
		if ((newAttributes & MSG_SYMSWAP) != 0)
			bidiMesRep.setSymmetricSwapping(true);
		else
			bidiMesRep.setSymmetricSwapping(false);
		if ((newAttributes & MSG_NUMSWAP) != 0)
			bidiMesRep.setNumericSwapping(true);
		else
			bidiMesRep.setNumericSwapping(false);
		// Saving runs inside a workspace operation so that the file write happens as one workspace
		// change. The loaded resource is unloaded only after a successful save.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
				ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(mxsdFile);
				try {
					helper.saveEMFFile(mCollection, mxsdFile);
					r.unload();
				} catch (CoreException ce) {
					throw ce;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
			}
		};
		try {
			op.run(new NullProgressMonitor());
		} catch (Exception e) {
			System.err.println("Exception caught while saving" + mxsdFile.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * Saves the BIDI attributes for a given message definition.
	 * 
	 * Use with caution. This is not for general use, but rather is intended to be
	 * used where message descriptions would not be backed up by the display.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @param msgName
	 *            the name of the message to get the attributes for
	 * @param msgAttributes
	 *            the message attributes to save.
	 * @param fields
	 *            a List of XSDElementDeclaration objects that will be saved
	 * @param fAttrs
	 *            a List of Integer objects containing the field attributes. It
	 *            must be the same size as 'fields.'
	 * @return boolean indicating success of operation
	 */
	public static boolean saveBidiAttributes(IFile file, String msgName, int msgAttributes, List fields, List fAttrs) {
		// save message attributes
		saveBidiAttributes(file, msgName, msgAttributes);

		URI uri = URI.createFileURI(file.getFullPath().toString());
		Resource resource = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection msgCollection = null;
		MRMsgCollection collect = null;
		final IFile mxsdFile = file;
		MRMessageSet mset = null;
		MXSDResourceImpl mxsdResource = null;

		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			if (resource instanceof MXSDResourceImpl) {
				mxsdResource = (MXSDResourceImpl) resource;
				collect = (MRMsgCollection) mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("Error loading file " + file.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, iox.getMessage(), iox);
		}
		if (collect == null)
			return false;
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null) {
			resource.unload();
			return false;
		}
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		msgCollection = CoreModelResourceHelper.getMRMsgCollection(mxsdResource);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(msgCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null) {
			resource.unload();
			return false;
		}
		MRMessage mrMsg = getMessageByName(msgCollection, msgName);

		if (!fields.isEmpty()) {
			List names = new ArrayList();
			for (int i = 0; i < fields.size(); i++) {
				XSDElementDeclaration bfield = (XSDElementDeclaration) fields.get(i);

				names.add(bfield.getName());
			}
			XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrMsg);
			// The names list runs parallel to fields and fAttrs. Index i in each list refers to
			// the same field, so fAttrs must be at least as long as fields.
			for (int i = 0; i < names.size(); i++) {
				XSDElementDeclaration content = findFieldFromMessage(complexType, (XSDElementDeclaration) fields.get(i), (String) names.get(i));
				if (content != null) {
					// Fields that cannot be located in the message's complex type are skipped
					// silently. Their attributes are ignored.
					int fldAttrs = ((Integer) fAttrs.get(i)).intValue();
					MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(content);
					BidiDesc bir = (BidiDesc) bidiHelper.getOrCreateMRInclusionRep(bidiSet, mrElem, BidiDesc.class);
					// If neither FLD_NUMERIC nor FLD_RTL is set, only the orientation is reset to
					// inherit. Text type and swapping on the stored field are left as they were.
					if ((fldAttrs & (FLD_NUMERIC | FLD_RTL)) == 0) {
						bir.setTextOrientation(EFIELD_ORIENT_DEFAULT);
					} else {
						if ((fldAttrs & FLD_LOGICAL) != 0) {
							bir.setTextType(ETEXT_TYPE_LOGICAL);
						} else {
							bir.setTextType(ETEXT_TYPE_VISUAL);
						}

						if ((fldAttrs & FLD_NUMERIC) != 0) {
							bir.setTextOrientation(EFIELD_ORIENT_NUMERIC);
						} else {
							bir.setTextOrientation(EFIELD_ORIENT_OPPOSITE);
						}

						if ((fldAttrs & FLD_SYMSWAP) != 0) {
							bir.setSymmetricSwapping(true);
						} else {
							bir.setSymmetricSwapping(false);
						}
						if ((fldAttrs & FLD_NUMSWAP) != 0) {
							bir.setNumericSwapping(true);
						} else {
							bir.setNumericSwapping(false);
						}
					}
				}
			}
		}

		final MRMsgCollection mCollection1 = msgCollection;
		final Resource r1 = resource;

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
				ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(mxsdFile);
				try {
					helper.saveEMFFile(mCollection1, mxsdFile);
					r1.unload();
				} catch (CoreException ce) {
					throw ce;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
			}
		};

		try {
			op.run(new NullProgressMonitor());
		} catch (Exception e) {
			System.err.println("Exception caught while saving" + mxsdFile.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, e.getMessage(), e);
			return false;
		}

		return true;
	}

	/**
	 * Saves the BIDI attributes for a given field definition.
	 * 
	 * Use with caution. This is not for general use, but rather is intended to be
	 * used where message descriptions would not be backed up by the display.
	 * 
	 * @param element
	 *            the XSDElementDeclaration to save attributes for
	 * @param attributes
	 *            an integer containing the attributes to save for the field.
	 */
	public static void saveBidiFieldAttributes(XSDElementDeclaration element, int attributes) {

		MRMessageSet mset = null;

		if (element == null)
			return;
		IFile file = BidiTools.getFileFromElement(element);
		if (file == null)
			return;

		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null)
			return;
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();

		MRMsgCollection collect = resource.getMRMsgCollection();
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null)
			return;
		MRMessage mrMsg = findMsgFromLocalElement(mCollection, element);

		mrMsg.getName();
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrMsg);
		String fldName = element.getName();
		XSDElementDeclaration content = findFieldFromMessage(complexType, element, fldName);

		if (content != null) {

			MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(content);
			BidiDesc bir = (BidiDesc) bidiHelper.getOrCreateMRInclusionRep(bidiSet, mrElem, BidiDesc.class);
			// As in the list variant: without NUMERIC or RTL bits, only the orientation is reset
			// to inherit. The other field settings keep their stored values.
			if ((attributes & (FLD_NUMERIC | FLD_RTL)) == 0) {
				bir.setTextOrientation(EFIELD_ORIENT_DEFAULT);
			} else {
				if ((attributes & FLD_LOGICAL) != 0) {
					bir.setTextType(ETEXT_TYPE_LOGICAL);
				} else {
					bir.setTextType(ETEXT_TYPE_VISUAL);
				}

				if ((attributes & FLD_NUMERIC) != 0) {
					bir.setTextOrientation(EFIELD_ORIENT_NUMERIC);
				} else {
					bir.setTextOrientation(EFIELD_ORIENT_OPPOSITE);
				}
				if ((attributes & FLD_SYMSWAP) != 0) {
					bir.setSymmetricSwapping(true);
				} else {
					bir.setSymmetricSwapping(false);
				}
				if ((attributes & FLD_NUMSWAP) != 0) {
					bir.setNumericSwapping(true);
				} else {
					bir.setNumericSwapping(false);
				}
			}

			final MRMsgCollection msgCollection = mCollection;
			final IFile mxsdFile = file;

			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(mxsdFile);
					try {
						helper.saveEMFFile(msgCollection, mxsdFile);
					} catch (CoreException ce) {
						throw ce;
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					}
				}
			};
			try {
				op.run(new NullProgressMonitor());
			} catch (Exception e) {
				System.err.println("Exception caught while saving" + mxsdFile.getFullPath().toString());
				TraceAdapterImpl.writeMsg(4, e.getMessage(), e);
				return;
			}

		}
	}

	/**
	 * Reloads element and resource. The EMF Resource is saved for a specific
	 * Message instance. When a new XSD Element is chosen from a different instance
	 * of that Message, the model is out of sync with the Message instance
	 * changes. In order to allow property changes, the Element and the resource
	 * that it sits in need to be re-loaded.
	 * 
	 * @param element
	 *            XSDElementDeclaration element
	 * @return XSDElementDeclaration element
	 */
	public static XSDElementDeclaration reloadElement(XSDElementDeclaration element) {

		MRMessageSet mset = null;

		if (element == null)
			return element;
		IFile file = BidiTools.getFileFromElement(element);
		if (file == null)
			return element;

		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolder(file);
		if (msetFolder == null)
			return element;
		MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
		mset = hlp.getMessageSet();

		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		BidiPhysicalRepCreateHelper bidiHelper = new BidiPhysicalRepCreateHelper(mCollection);
		BidiMessageSetRep bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		if (bidiSet == null)
			return element;

		ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(file);
		
		ResourceSet rSet = helper.getResourceSet();
		
		// The stale resource is unloaded first. The element can then be resolved again through the
		// helper's resource set and pick up the current contents. If there is no resource set, the
		// unloaded element is returned as is.
		resource.unload();
		
		if (rSet != null) {
			// EcoreUtil.resolve swaps the element, which is now a proxy after unload, for its
			// counterpart in rSet.
			element = (XSDElementDeclaration) EcoreUtil.resolve(element, rSet);
			EcoreUtil.resolveAll(resource);
		}
		return element;
	}

	/**
	 * Returns a BidiTextOrientationEnum given a string that is the name of one of
	 * the valid enumerations. Used to support preference settings. NULL or an
	 * invalid string will return ETEXT_ORIENT_DEFAULT.
	 * 
	 * @param key
	 *            String The name of the BidiTextOrientationEnum
	 * @return the BidiTextOrientationEnum enumeration.
	 */
	public static BidiTextOrientationEnum getETextOrientation(String key) {
		if (key == null)
			return ETEXT_ORIENT_DEFAULT;
		// Unknown names fall back to the default instead of returning null.
		BidiTextOrientationEnum result = BidiTextOrientationEnum.get(key);
		if (result == null) {
			return ETEXT_ORIENT_DEFAULT;
		} else {
			return result;
		}
	}

	/**
	 * Returns a BidiTextTypeEnum given a string that is the name of one of the
	 * valid enumerations. Used to support preference settings. NULL or an invalid
	 * string will return ETEXT_TYPE_DEFAULT.
	 * 
	 * @param key
	 *            String The name of the BidiTextTypeEnum
	 * @return the BidiTextTypeEnum enumeration.
	 */
	public static BidiTextTypeEnum getETextType(String key) {
		if (key == null)
			return ETEXT_TYPE_DEFAULT;
		BidiTextTypeEnum result = BidiTextTypeEnum.get(key);
		if (result == null) {
			return ETEXT_TYPE_DEFAULT;
		} else {
			return result;
		}
	}

	/**
	 * Returns a SetBidiAttributesEnumeration given a string that is the name of
	 * one of the valid enumerations. Used to support preference settings. NULL or
	 * an invalid string will return ESET_ATTRS_DEFAULT.
	 * 
	 * @param key
	 *            String The name of the SetBidiAttributesEnumeration
	 * @return the SetBidiAttributesEnumeration enumeration.
	 */
	public static SetBidiAttributesEnum getESetAttributes(String key) {
		if (key == null)
			return ESET_ATTRS_DEFAULT;
		SetBidiAttributesEnum result = SetBidiAttributesEnum.get(key);
		if (result == null) {
			return ESET_ATTRS_DEFAULT;
		} else {
			return result;
		}
	}

	/**
	 * Returns a BidiFieldTextOrientationEnum given a string that is the name of
	 * one of the valid enumerations. Used to support preference settings. NULL or
	 * an invalid string will return EFIELD_ORIENT_DEFAULT.
	 * 
	 * @param key
	 *            String The name of the BidiFieldTextOrientationEnum
	 * @return the BidiFieldTextOrientationEnum enumeration.
	 */
	public static BidiFieldTextOrientationEnum getEFieldOrientation(String key) {
		if (key == null)
			return EFIELD_ORIENT_DEFAULT;
		BidiFieldTextOrientationEnum result = BidiFieldTextOrientationEnum.get(key);
		if (result == null) {
			return EFIELD_ORIENT_DEFAULT;
		} else {
			return result;
		}
	}

	/**
	 * Returns the BIDI message file for the given project object. If the file cannot
	 * be found, a null value is returned.
	 * 
	 * @param project
	 *            the IProject to search for the BIDI message
	 * @return the IFile of the BIDI message
	 */
	public static IFile getBIDIMSGFile(IProject project) {
		boolean isFound = true;
		try {
			// Only projects with NeoNature qualify. For a project without the interface nature,
			// the search hops to a referencing flow project and then on to a referencing
			// interface-message project.
			if (!project.hasNature("com.ibm.etools.sfm.NeoNature")) {
				return null;
			} else if (!project.hasNature("com.ibm.etools.sfm.InterfaceMessageNature")) {
				if (!project.hasNature("com.ibm.etools.sfm.FlowNature")) {
					IProject[] referencingProjects = project.getReferencingProjects();
					isFound = false;
					for (int i = 0; i < referencingProjects.length; i++) {
						if (referencingProjects[i].hasNature("com.ibm.etools.sfm.FlowNature")) {
							project = referencingProjects[i];
							isFound = true;
							break;
						}
					}
				}
				if (isFound == false)
					return null;

				IProject[] referencingProjs = project.getReferencingProjects();

				isFound = false;
				for (int i = 0; i < referencingProjs.length; i++) {
					if (referencingProjs[i].hasNature("com.ibm.etools.sfm.InterfaceMessageNature")) {
						project = referencingProjs[i];
						isFound = true;
						break;
					}
				}
			}

			if (isFound == false)
				return null;
		} catch (Exception e) {
			return null;
		}

		if (project == null) {
			return null;
		}
		List messageSets = MessageSetUtils.getAllMessageSets((IProject) project);
		IFolder folder = null;
		// A folder is used only when the project has exactly one message set. Zero or several sets
		// give null.
		if (messageSets.size() == 1)
			folder = (IFolder) messageSets.get(0);
		if (folder == null)
			return null;

		// The file name is fixed. The file must exist in the message set folder.
		IFile file = folder.getFile("bidimsg.sfmxsd");
		if (!file.exists()) {
			return null;
		}

		return file;
	}

	/**
	 * Reorders a string from one orientation to another. This can also be used
	 * to switch between Logical and Visual representations. The attributes
	 * parameters can be built using the bitwise OR of the following constants:
	 * <UL>
	 * <LI>MSG_LOGICAL</li>
	 * <LI>MSG_RTL</li>
	 * <LI>MSG_SYMSWAP</li>
	 * <LI>MSG_NUMSWAP</li>
	 * </ul>
	 * 
	 * @param str
	 *            String The String object to check
	 * @param inAttrs
	 *            attributes describing the string
	 * @param outAttrs
	 *            attributes describing the desired output string
	 * @return the reordered string, or the input string if the flags could not be built.
	 */

	public static String bidiReorder(String str, int inAttrs, int outAttrs) {
		BidiFlagSet flagsIn = null;
		BidiFlagSet flagsOut = null;
		try {
			// Each attribute bit maps to one BidiFlag. For example, MSG_LOGICAL set gives
			// TYPE_IMPLICIT, and clear gives TYPE_VISUAL. MSG_NUMSWAP set gives national numerals,
			// and clear gives nominal numerals. Shaping is always TEXT_SHAPED.
			flagsIn = new BidiFlagSet(((inAttrs & MSG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT, (((inAttrs & MSG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR), (((inAttrs & MSG_SYMSWAP) != 0) ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO), BidiFlag.TEXT_SHAPED, (((inAttrs & MSG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_NOMINAL));
			flagsOut = new BidiFlagSet(((outAttrs & MSG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT, (((outAttrs & MSG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR), (((outAttrs & MSG_SYMSWAP) != 0) ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO), BidiFlag.TEXT_SHAPED, (((outAttrs & MSG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_NOMINAL));
		} catch (Exception e) {
			// If either flag set cannot be built, the input comes back untouched and no reordering
			// is done.
			return str;
		}

		BidiText textIn = new BidiText(flagsIn, str);
		BidiText textOut = textIn.transform(flagsOut);
		String strOut = textOut.toString();

		return strOut;
	}

	public static String bidiReorderWithMarkerOption(String str, int inAttrs, int outAttrs, boolean marker) {
		BidiFlagSet flagsIn = null;
		BidiFlagSet flagsOut = null;
		try {
			// Symmetric swapping on the input side is switched on if the input asks for it. It is
			// also switched on when the conversion is between logical and visual and the input is
			// logical. It stays off only when the input flag is clear and either both sides share
			// a type or the input is visual.
			flagsIn = new BidiFlagSet(((inAttrs & MSG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT, (((inAttrs & MSG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR),
					((inAttrs & MSG_SYMSWAP) == 0 && (((inAttrs & MSG_LOGICAL) == (outAttrs & MSG_LOGICAL)) || ((inAttrs & MSG_LOGICAL) == 0))) ? BidiFlag.SWAP_NO : BidiFlag.SWAP_YES, BidiFlag.TEXT_SHAPED, (((inAttrs & MSG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_ANY));
			// The same rule as for the input, applied to the output side. Swapping is forced on
			// for the logical end of a logical/visual conversion, even if MSG_SYMSWAP is not set.
			flagsOut = new BidiFlagSet(((outAttrs & MSG_LOGICAL) == 0) ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT, (((outAttrs & MSG_RTL) != 0) ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR),
					((outAttrs & MSG_SYMSWAP) == 0 && (((inAttrs & MSG_LOGICAL) == (outAttrs & MSG_LOGICAL)) || ((outAttrs & MSG_LOGICAL) == 0))) ? BidiFlag.SWAP_NO : BidiFlag.SWAP_YES, BidiFlag.TEXT_SHAPED, (((outAttrs & MSG_NUMSWAP) != 0) ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_ANY));
		} catch (Exception e) {
			return str;
		}
		BidiTransform outBiDiTransform = new BidiTransform();
		// Marker insertion is decided by the caller. The flag construction otherwise follows the
		// swap rules above.
		outBiDiTransform.insertMarkers = marker;
		BidiText textIn = new BidiText(flagsIn, str);
		outBiDiTransform.flags = flagsOut;
		BidiText textOut = textIn.transform(outBiDiTransform.flags);
		String strOut = textOut.toString();
		return strOut;
	}

	/**
	 * Returns the MRMessage with the given name or null.
	 * 
	 * @param collection
	 *            MRMsgCollection collection
	 * @param msgName
	 *            String representing message name
	 * @return MRMessage
	 */
	public static MRMessage getMessageByName(MRMsgCollection collection, String msgName) {
		MRMessage message = null;

		if (collection == null) {
			return null;
		}

		List messages = collection.getMRMessage();

		if (messages == null) {
			return null;
		}

		// If msgName is null, return the first message in the collection.
		if (msgName == null) {
			// With a null name the first message is returned. This throws if the collection has no
			// messages.
			return (MRMessage) messages.get(0);
		}

		for (int i = 0; i < messages.size(); i++) {
			MRMessage msg = (MRMessage) messages.get(i);
			String name = MRMessageHelper.getInstance().getMRMessageName(msg);

			if (msgName.equals(name)) {
				message = msg;
				break;
			}
		}

		return message;
	}

	/**
	 * Returns the MRMessage for a local Element or null.
	 * 
	 * @param collection
	 *            MRMsgCollection collection
	 * @param element
	 *            XSDElementDeclaration element
	 * @return MRMessage
	 */
	public static MRMessage findMsgFromLocalElement(MRMsgCollection collection, XSDElementDeclaration element) {
		MRMessage mrMessage = null;

		List messages = collection.getMRMessage();
		// A single message is returned without checking that the element belongs to it.
		if (messages.size() == 1)
			return (MRMessage) messages.get(0);

		for (int i = 0; i < messages.size(); i++) {
			MRMessage msg = (MRMessage) messages.get(i);
			MRMessageHelper helper = MRMessageHelper.getInstance();
			XSDComplexTypeDefinition xsdComplexType = helper.getXSDComplexTypeDefinition(msg);
			// The message is matched either by owning the element's parent complex type or by
			// containing a field with the same name and namespace. If nothing matches, the first
			// message is the fallback.
			if (XSDHelper.getXSDGeneralUtil().getParentComplexType(element) != null && XSDHelper.getXSDGeneralUtil().getParentComplexType(element) == xsdComplexType) {
				mrMessage = msg;
				break;
			} else if (findFieldFromMessage(xsdComplexType, element, element.getName()) != null)
				return msg;
		}
		// The fallback means a message is returned whenever the collection is not empty, even for
		// an unrelated element.
		if (mrMessage == null)
			mrMessage = (MRMessage) messages.get(0);

		return mrMessage;
	}

	/**
	 * Retrieves all of the message names from an IFile.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @return String[] the list of message names or null on error.
	 */
	public static String[] getMsgNamesFromFile(IFile file) {
		URI uri = URI.createFileURI(file.getFullPath().toString());
		Resource resource = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection msgCollection = null;

		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			if (resource instanceof MXSDResourceImpl) {
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl) resource;
				msgCollection = (MRMsgCollection) mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("Error loading file " + file.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, iox.getMessage(), iox);
		}

		if (msgCollection == null)
			return null;
		List messages = msgCollection.getMRMessage();
		if (messages == null)
			return null;
		String[] result = new String[messages.size()];

		for (int i = 0; i < messages.size(); i++) {
			MRMessage msg = (MRMessage) messages.get(i);
			result[i] = MRMessageHelper.getInstance().getMRMessageName(msg);
		}

		return result;
	}

	/**
	 * Retrieves all of the messages from an IFile.
	 * 
	 * @param file
	 *            the IFile containing the message
	 * @return List of messages or null on error.
	 */

	public static List getMessagesFromFile(IFile file) {
		URI uri = URI.createFileURI(file.getFullPath().toString());
		Resource resource = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		MRMsgCollection msgCollection = null;

		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());
			if (resource instanceof MXSDResourceImpl) {
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl) resource;
				msgCollection = (MRMsgCollection) mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("Error loading file " + file.getFullPath().toString());
			TraceAdapterImpl.writeMsg(4, iox.getMessage(), iox);
		}

		if (msgCollection == null)
			return null;

		return msgCollection.getMRMessage();
	}

	/**
	 * Retrieves all of the XSDElementDeclarations from a message. Also handles
	 * element references.
	 * 
	 * @param message
	 *            the MRMessage to check
	 * @return List array of XSDElementDeclarations or null on error.
	 */

	public static List getFieldsFromMessage(MRMessage message) {
		return getFieldsFromMessage(message,false);
	}

	/**
	 * Retrieves all of the XSDElementDeclarations from a message. Also handles
	 * element references.
	 * 
	 * @param message
	 *            the MRMessage to check
	 * @param needAll
	 *            indicates if nested elements are needed, not only first level ones
	 * @return List array of XSDElementDeclarations or null on error.
	 */

	public static List getFieldsFromMessage(MRMessage message, boolean needAll) {
		if (message == null)
			return null;
		MRMessageHelper.getInstance().getMRMessageName(message);

		// retrieve all fields from the complex type of the message
		List rc = new Vector();
		boolean isRef = false;

		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		if (complexType != null) {

			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complexType);
			if (modelGroup != null) {
				List particles = modelGroup.getParticles();

				for (int j = 0; j < particles.size(); ++j) {
					XSDParticle particle = (XSDParticle) particles.get(j);
					XSDParticleContent content = particle.getContent();

					if (content instanceof XSDModelGroupDefinition) {
						XSDModelGroupDefinition mCont = (XSDModelGroupDefinition) content;
						mCont = mCont.getResolvedModelGroupDefinition();
						// Without needAll, group definitions and complex-typed elements are
						// returned as single entries and not expanded.
						if (needAll==false) {
							rc.add(mCont);	
						}else{
							List typeRc = getFieldsFromGroupDefinition(mCont, isRef, needAll);
							if (typeRc != null) {
								for (int k = 0; k < typeRc.size(); k++) {
									if (isRef)
										((XSDElementDeclaration) typeRc.get(k)).setLexicalValue(REFERENCE);
									rc.add(typeRc.get(k));
								}
							}	
						}						
					} else if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration decl = (XSDElementDeclaration) content;
						if (decl.isElementDeclarationReference()) {
							decl = decl.getResolvedElementDeclaration();
							// isRef stays true for all later particles once a reference is met.
							// Later fields are then also marked with REFERENCE.
							isRef = true;
						}
						if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
							if (needAll==false) {
									rc.add(decl);
								
							}else{
								List typeRc = getFieldsFromComplexType(decl, isRef, needAll);
								if (typeRc != null) {
									for (int k = 0; k < typeRc.size(); k++) {
										if (isRef)
											((XSDElementDeclaration) typeRc.get(k)).setLexicalValue(REFERENCE);
										rc.add(typeRc.get(k));
									}
								}	
							}
							
						} else {
							if (isRef)
								decl.setLexicalValue(REFERENCE);
							rc.add(decl);
						}
					}
				}
				return rc;
			}
		}

		return rc;
	}

 	/**
	 * Retrieves all of the XSDElementDeclarations from a Group like
	 * a ModelGroup. Also handles
	 * element references.
	 * 
	 * @param modelGroup
	 *            the Group to check
	 * @return List array of XSDElementDeclarations or null on error.
	 */

	public static List getFieldsFromGroup(XSDModelGroup modelGroup, boolean isRef, boolean needAll) {
		List rc = new Vector();

		if (modelGroup != null) {
			List particles = modelGroup.getParticles();

			for (int j = 0; j < particles.size(); ++j) {
				XSDParticle particle = (XSDParticle) particles.get(j);
				XSDParticleContent content = particle.getContent();

				if (content instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition mCont = (XSDModelGroupDefinition) content;
					mCont = mCont.getResolvedModelGroupDefinition();
					if (needAll==false) {
						rc.add(mCont);
					}else {
						List typeRc = getFieldsFromGroupDefinition(mCont, isRef, needAll);
						if (typeRc != null) {
							for (int k = 0; k < typeRc.size(); k++) {
								if (isRef)
									((XSDElementDeclaration) typeRc.get(k)).setLexicalValue(REFERENCE);
								rc.add(typeRc.get(k));
							}
						}
					}
				} else if (content instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration) content;
					if (decl.isElementDeclarationReference()) {
						decl = decl.getResolvedElementDeclaration();
						isRef = true;
					}
					if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						if (needAll==false) {
							rc.add(decl);
						}else {
							List typeRc = getFieldsFromComplexType(decl, isRef, needAll);
							if (typeRc != null) {
								for (int k = 0; k < typeRc.size(); k++) {
									if (isRef)
										decl.setLexicalValue(REFERENCE);
									rc.add(typeRc.get(k));
								}
							}
						}
						
					} else {
						if (isRef)
							decl.setLexicalValue(REFERENCE);
						rc.add(content);
					}
				}
			}
			return rc;
		}
		return rc;
	}	
	
	/**
	 * Retrieves all of the XSDElementDeclarations from a Group definition like
	 * a ModelGroupDefinition. Also handles
	 * element references.
	 * 
	 * @param modelDef
	 *            the ModelGroupDefinition to check
	 * @return List array of XSDElementDeclarations or null on error.
	 */

	public static List getFieldsFromGroupDefinition(XSDModelGroupDefinition modelDef, boolean isRef) {
		return getFieldsFromGroupDefinition(modelDef, isRef, false);		
	}
	

	/**
	 * Retrieves all of the XSDElementDeclarations from a Group definition like
	 * a ModelGroupDefinition. Also handles
	 * element references.
	 * 
	 * @param modelDef
	 *            the ModelGroupDefinition to check
	 * @param needAll
	 *            indicates if need group definition 
	 * @return List array of XSDElementDeclarations or null on error.
	 */

	public static List getFieldsFromGroupDefinition(XSDModelGroupDefinition modelDef, boolean isRef, boolean needAll) {
		if (modelDef == null)
			return null;		
		XSDModelGroup modelGroup = modelDef.getModelGroup();
		if (modelGroup == null)
			return null;
		List typeRc = new ArrayList();
		// With needAll the group definition is added before and again after its contents,
		// bracketing the nested fields.
		if (needAll==true) {
			typeRc.add(modelDef);
		}
		List list = getFieldsFromGroup(modelGroup, isRef, needAll);
		if (list!=null){
			typeRc.addAll(list);
		}
		if (needAll==true) {
			typeRc.add(modelDef);
		}
		return typeRc;
	}	
	
	/**
	 * Retrieves all of the XSDElementDeclarations from a Complex Type.
	 * 
	 * @param complexType
	 *            the XSDElementDeclaration which represents the Complex Type
	 * @return List array of XSDElementDeclarations or null on error.
	 */
	
	public static List getFieldsFromComplexType(XSDElementDeclaration complexType, boolean isRef) {
		return getFieldsFromComplexType(complexType, isRef, false);		
	}
	
	/**
	 * Retrieves all of the XSDElementDeclarations from a Complex Type.
	 * 
	 * @param complexType
	 *            the XSDElementDeclaration which represents the Complex Type
	 * @param needAll
	 *            indicates if the complex type element itself and nested elements are needed
	 * @return List array of XSDElementDeclarations or null on error.
	 */
	
	public static List getFieldsFromComplexType(XSDElementDeclaration complexType, boolean isRef, boolean needAll) {
		if (complexType == null)
			return null;
		if (!(complexType.getTypeDefinition() instanceof XSDComplexTypeDefinition))
			return null;
		XSDComplexTypeDefinition cTypeDef = (XSDComplexTypeDefinition) complexType.getTypeDefinition();
			
		XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(cTypeDef);
		if (modelGroup == null)
			return null;
		
		List typeRc = new ArrayList();
		// With needAll the element appears both first and last in the list, around its nested
		// fields.
		if (needAll==true) {
			typeRc.add(complexType);
		}
		List list = getFieldsFromGroup(modelGroup, isRef, needAll);
		if (list!=null){
			typeRc.addAll(list);
		}
		if (needAll==true) {
			typeRc.add(complexType);
		}
		return typeRc;
	}	
		
	/**
	 * Finds a particular field from a model group definition.
	 * 
	 * @param modelGroupDef
	 *            the model group definition to check
	 * @param field
	 *            the XSDElementDeclaration reference representing the field to
	 *            find
	 * @param name the name of the element definition
	 * @return XSDElementDeclaration or a null on not found or error.
	 */

	public static XSDElementDeclaration findFieldFromMessage(XSDModelGroupDefinition modelGroupDef, XSDElementDeclaration field, String name) {
		if (modelGroupDef == null)
			return null;
		
		XSDModelGroup modelGroup = modelGroupDef.getModelGroup();
		if (modelGroup == null)
			return null;
				
		return  findFieldFromGroup(modelGroup, field, name);
	} 

	/**
	 * Finds a particular field from a group definition such as a ModelGroup.
	 * 
	 * @param modelGroup
	 *            the model group to check
	 * @param field
	 *            the XSDElementDeclaration reference representing the field to
	 *            find
	 * @param name the name of the element definition
	 * @return XSDElementDeclaration or a null on not found or error.
	 */

	public static XSDElementDeclaration findFieldFromGroup(XSDModelGroup modelGroup, XSDElementDeclaration field, String name) {
		XSDElementDeclaration rc = null;
		if (modelGroup != null) {
			List particles = modelGroup.getParticles();

			for (int j = 0; j < particles.size(); ++j) {
				XSDParticle particle = (XSDParticle) particles.get(j);
				XSDParticleContent content = particle.getContent();

				if (content instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition mCont = (XSDModelGroupDefinition) content;
					mCont = mCont.getResolvedModelGroupDefinition();
					rc = findFieldFromMessage(mCont, field, name);

					if (rc != null) {
						return rc;
					}
				} else if (content instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration) content;
					if (decl.isElementDeclarationReference()) {
						decl = decl.getResolvedElementDeclaration();
					}
					// Complex-typed elements are searched recursively rather than matched
					// themselves. Only simple-typed elements can be found.
					if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						rc = findFieldFromMessage((XSDComplexTypeDefinition) decl.getTypeDefinition(), field, name);
						if (rc != null) {
							return rc;
						}
					} else {
						// Matching uses name and target namespace. The name parameter is not
						// consulted.
						if (field.hasSameNameAndTargetNamespace(decl)) {
							rc = decl;
							return rc;
						}
					}
				}
			}
			return null;
		}
		return null;
	}	
	
	/**
	 * Finds a particular field from a message definition.
	 * 
	 * @param complexType
	 *            the complex type to check
	 * @param field
	 *            the XSDElementDeclaration reference representing the field to
	 *            find
	 * @param name the name of the element definition
	 * @return XSDElementDeclaration or a null on not found or error.
	 */

	public static XSDElementDeclaration findFieldFromMessage(XSDComplexTypeDefinition complexType, XSDElementDeclaration field, String name) {
		if (complexType == null)
			return null;

		XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complexType);

		return findFieldFromGroup(modelGroup, field, name);
	} 

	/**
	 * Returns the IFile containing a field or a null.
	 * 
	 * @param element
	 *            XSDElementDeclaration element
	 * @return IFile file
	 */
	public static IFile getFileFromElement(XSDElementDeclaration element) {
	
		// References are resolved first, so the file found is the one declaring the element, not
		// the one referring to it.
		if (element.isElementDeclarationReference()) {
			element = element.getResolvedElementDeclaration();
		}
		URI uri;
		try {
			uri = CoreModelResourceHelper.getNormalizedURIFromEObject(element);
		} catch (Exception e) {
			System.out.println(element.getName() + " : getFileFromElement() failed...");
			return null;
		}

		String path = uri.path();
		// URIs containing "plugin/" come from built-in definitions and have no workspace file, so
		// no IFile is returned.
		if (path.indexOf("plugin/") >= 0) {
			// property case, do nothing
			return null;
		}
		IFile file = CoreModelResourceHelper.getIFileFromURI(uri);
		return file;
	}

	/**
	 * Returns if the Message is a Terminal Message or not.
	 * 
	 * @param schema
	 *            XSDSchema schema
	 * @return boolean
	 */
	static public boolean isTerminalMessage(XSDSchema schema) {

		if (schema == null) {
			return false;
		}
		// Only the first model group definition with an annotation is checked. If a group lacks an
		// annotation or appinfo, the result is false right away.
		EList contents = schema.getContents();
		for (int i = 0; i < contents.size(); i++) {
			if (contents.get(i) instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition group = (XSDModelGroupDefinition) contents.get(i);
				XSDAnnotation annotate = group.getAnnotation();
				if (annotate == null) {
					return false;
				}
				EList appInfo = annotate.getApplicationInformation();
				if (appInfo == null) {
					return false;
				}
				Node node = (Node) appInfo.get(0);

				node = node.getFirstChild();
				while (node != null) {
					String s = node.getNodeName();

					// A schema counts as terminal when the first appinfo of its group has a child
					// named ScreenDesc.
					if (s.equals("ScreenDesc")) {
						return true;
					}
					node = node.getNextSibling();
				}
			}
		}

		return false;
	}

	/**
	 * Returns if the Element is from a Terminal Message or not.
	 * 
	 * @param element
	 *            XSDElementDeclaration element
	 * @return boolean
	 */
	static public boolean isTerminalMessage(XSDElementDeclaration element) {
		if (element == null) {
			return false;
		}
		XSDSchema schema = element.getSchema();
		return isTerminalMessage(schema);

	}

	/**
	 * Returns if the MRMsgCollection is a Terminal Message or not.
	 * 
	 * @param msgCollection
	 *            MRMsgCollection msgCollection
	 * @return boolean
	 */
	static public boolean isTerminalMessage(MRMsgCollection msgCollection) {
		if (msgCollection != null && msgCollection.getXSDSchema() != null) {
			XSDSchema schema = msgCollection.getXSDSchema();
			return isTerminalMessage(schema);

		} else {
			return false;
		}
	}

	/**
	 * Returns if the MRLocalElement is from a Terminal Message or not.
	 * 
	 * @param element
	 *            Element element
	 * @return boolean
	 */
	static public boolean isTerminalMessage(EObject element) {
		if (element != null && element instanceof MRLocalElement) {
			MRLocalElement localElement = (MRLocalElement) element;
			XSDSchema xsdSchema = localElement.getSchemaObject().getSchema();
			return isTerminalMessage(xsdSchema);
		}
		return false;
	}

	/**
	 * Returns if the MRMessage is a Terminal Message or not.
	 * 
	 * @param msg
	 *            MRMessage msg
	 * @return boolean
	 */
	static public boolean isTerminalMessage(MRMessage msg) {
		if (msg == null) {
			return false;
		}
		XSDSchema xsdSchema = msg.getSchemaObject().getSchema();
		return isTerminalMessage(xsdSchema);
	}

	/* string 	-> the string to work on.
	 * isLogical  	-> true converts a visual string to logical,
	 * false converts a logical string to visual
	 * setRTL 	-> determine the direction of the output string
	 * false==LTR
	 */
	static public String transform(String txt, boolean isLogical, boolean setRTL) {
		// The input type is always the opposite of the requested output type. Example:
		// isLogical=true, setRTL=true gives inAttrs 0 (visual, LTR) and outAttrs
		// MSG_LOGICAL|MSG_RTL, which is 0x18.
		return bidiReorder(txt, ((isLogical) ? 0 : BidiTools.MSG_LOGICAL), (((isLogical) ? BidiTools.MSG_LOGICAL : 0) | ((setRTL) ? BidiTools.MSG_RTL : 0)));
	}

	/**
	 * Returns whether or not the property should be visible to the user,
	 * depending on various attributes of the message definition. Currently we
	 * need to hide the message-specific attribute for Terminal Messages
	 * 
	 * @param propName
	 *            the String name of the property
	 * @param isTerminalMessage
	 *            whether or not this is a Terminal Message
	 * @return boolean true if the property should be visible
	 */

	public static boolean isPropertyVisible(String propName, boolean isTerminalMessage) {
		// For terminal messages the text type and every property ending in "Swapping" are hidden.
		if (isTerminalMessage && (propName.equals("textType") || propName.endsWith("Swapping"))) {
			return false;
		}

		return true;
	}

	/**
	 * Changes the name of an enumeration to better make sense, depending on
	 * various attributes of the message definition.
	 * 
	 * @param name
	 *            the String name of the enumeration
	 * @param isTerminalMessage
	 *            whether or not this is a Terminal Message
	 * @return String name to use from now on
	 */

	public static String changePropertyName(String name, boolean isTerminalMessage) {
		// Outside terminal messages, the field orientation names NUMERIC and OPPOSITE are shown as
		// the plain LTR and RTL names.
		if (!isTerminalMessage) {
			if (name.equals(EFIELD_TEXT_ORIENT_LTR.getName())) {
				return ETEXT_ORIENT_LTR.getName();
			} else if (name.equals(EFIELD_TEXT_ORIENT_RTL.getName())) {
				return ETEXT_ORIENT_RTL.getName();
			}
		}

		return name;
	}

	/**
	 * Takes a StringBuffer and returns a StringBuffer of transformed text. This
	 * will transform anything that is between 'LOGICAL(' and ')' or 'VISUAL(' and
	 * ')' to the opposite Logic-to-Visual.
	 * 
	 * Example: LOGICAL('Text') returns the reordering of Text.
	 * 
	 * @param buffer
	 *            the String to convert
	 * @return the converted StringBuffer
	 */

	public static StringBuffer handleBidiFunctions(StringBuffer buffer) {
		// Each pass replaces one LOGICAL('...') or VISUAL('...') call and then rescans from the
		// start. The loop index is stepped back with i-- so the same function name is searched
		// again. It moves on to the next name only when indexOf finds no further occurrence.
		String buf = buffer.toString();
		String[] funs = { "LOGICAL", "VISUAL" };
		int start = 0;
		int fin = 0;
		for (int i = 0; i < funs.length; i++) {
			boolean setRTL = false;
			start = buf.indexOf(funs[(i)], fin);
			int offset = start;
			if (start < 0) {
				fin = 0;
			} else {
				start += funs[(i)].length();
				int index = buf.indexOf("('", start);
				// The "('" must directly follow the function name. Otherwise this occurrence is
				// skipped, the search resumes after it, and the same name is retried.
				if ((index - start) != 0) {
					fin = start;
					i--;
				} else {
					start += 2;
					fin = buf.indexOf("'", start);
					if (fin < 0) {
						fin = start;
						i--;
					} else {
						fin++;
						index = buf.indexOf(")", fin);
						// An argument may end with " RTL)" instead of ")". That asks for
						// right-to-left output, and the five extra characters are consumed so they
						// do not survive into the result.
						if ((buf.indexOf(" RTL)", fin) - fin) == 0) {
							setRTL = true;
							fin += 5;
						} else if ((buf.indexOf(")", fin) - fin) == 0) {
							// Steps back onto the closing quote so that the substring below
							// excludes it. The later fin += 2 then skips past both the quote and
							// ")".
							fin--;
						} else {
							i--;
							continue;
						}
						String tmp = buf.substring(start, fin);
						// Arguments of zero or one character are copied unchanged, because
						// reordering cannot alter them.
						if ((fin - start) > 1) {
							// Index 0 is LOGICAL, which makes the argument logical (transform with
							// isLogical true). VISUAL makes it visual. setRTL only sets the
							// orientation of the output.
							tmp = transform(buf.substring(start, fin), (i == 0) ? true : false, setRTL);
						}
						fin += 2;
						// Rebuilds the buffer as the text before the function name, the converted
						// argument in single quotes, then whatever follows the closing
						// parenthesis. The function name and parentheses are dropped. Afterwards
						// the scan restarts from index 0 with the same function name.
						buf = buf.substring(0, offset).concat("'").concat(tmp).concat("'").concat((fin < buf.length() - 1) ? buf.substring(fin, buf.length()) : "");
						fin = 0;
						i--;
					}
				}
			}
		}
		return new StringBuffer(buf);
	}

	/**
	 * Returns the nearest enclosing group definition, or null at the root.
	 */
	public static XSDModelGroupDefinition getParentModel(XSDConcreteComponent component) {
		EObject parent = component.eContainer();

		while (parent != null) {
			if (parent instanceof XSDModelGroupDefinition) {
				return (XSDModelGroupDefinition) parent;
			} else
				parent = parent.eContainer();
		}
		return null;
	}
	
	/**
	 * Walks up the containers and returns true at the first ancestor that is the type's model
	 * group, the type itself, or the schema that holds the type.
	 */
	public static boolean findParentContainer(XSDConcreteComponent component, XSDComplexTypeDefinition complexType) {
		EObject parent = component.eContainer();

		while (parent != null) {
			if (parent instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition modelDef = (XSDModelGroupDefinition) parent;
				modelDef = modelDef.getResolvedModelGroupDefinition();
				if ( modelDef.getModelGroup() == ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complexType))
					return true;
				else
					parent = parent.eContainer();
			} else if (parent instanceof XSDModelGroup) {
				XSDModelGroup model = (XSDModelGroup) parent;
				if ( model == ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complexType))
					return true;
				else
					parent = parent.eContainer();
			}else if (parent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition typeDef = (XSDComplexTypeDefinition) parent;
				if ( typeDef == complexType)
					return true;
				else
					parent = parent.eContainer();
			}else if (parent instanceof XSDSchema) {
				XSDSchema schema = (XSDSchema) parent;
				if ( schema == complexType.eContainer())
					return true;
				else
					parent = parent.eContainer();
			}
			else {
				parent = parent.eContainer();
			}
		}
		return false;
	}

	/**
	 * Returns the IFile containing a field or a null.
	 * 
	 * @param obj
	 *            MRMessage or XSDElementDeclaration object
	 * @return IFile file
	 */
	public static IFile getFileFromMessageOrElement(Object obj) {

		// Only the implementation classes are recognised. Other objects give null.
		if (obj instanceof MRMessageImpl) {
			XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage) obj);
			return getFileFromElement(element);
		} else if (obj instanceof XSDElementDeclarationImpl) {
			XSDElementDeclaration element = (XSDElementDeclaration) obj;
			return getFileFromElement(element);
		}
		return null;
	}

	/**
	 * Returns the Message of a local Element or null.
	 * 
	 * @param element
	 *            XSDElementDeclaration element
	 * @return MRMessage message
	 */
	public static MRMessage getMessageFromElement(XSDElementDeclarationImpl element) {
		MXSDResourceImpl resource = (MXSDResourceImpl) element.eResource();
		MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
		MRMessage mrMsg = findMsgFromLocalElement(mCollection, element);
		return mrMsg;
	}

	/**
	 * Transform machine to human readable string
	 * 
	 * @param str
	 *            String data for transformation.
	 * @return the transformed string.
	 */
	public static String transformSmartLogicalToVisual(String str) {
		BidiTransform outBiDiTransform = new BidiTransform();
		// Marker insertion is off by default here, unlike transformVisualToSmartLogical.
		BidiFlagSet flagsIn = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES, BidiFlag.NUMERALS_ANY);
		BidiFlagSet flagsOut = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO, BidiFlag.NUMERALS_ANY);
		BidiText textIn = new BidiText(flagsIn, str);
		outBiDiTransform.flags = flagsOut;

		return textIn.transform(outBiDiTransform.flags).toString();
	}
	/**
	 * Transform human readable string to machine readable
	 * 
	 * @param str
	 *            String data for transformation
	 * @return the transformed string.
	 */
	public static String transformVisualToSmartLogical(String str) {
		return transformVisualToSmartLogical(str, false);
	}
	/**
	 * Transform human readable string to machine readable
	 * 
	 * @param str
	 *            String data for transformation
	 * @param isRTL
	 * 			  orientation LTR or RTL
	 * @return the transformed string.
	 */
	public static String transformVisualToSmartLogical(String str, boolean  isRTL) {
		BidiTransform outBiDiTransform = new BidiTransform();
		// Markers are inserted when going to logical, so that the visual order can be
		// reconstructed.
		outBiDiTransform.insertMarkers = true;

		BidiFlagSet flagsIn = new BidiFlagSet(BidiFlag.TYPE_VISUAL,(isRTL?BidiFlag.ORIENTATION_RTL:BidiFlag.ORIENTATION_LTR), BidiFlag.SWAP_NO, BidiFlag.NUMERALS_ANY);
		BidiFlagSet flagsOut = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES, BidiFlag.NUMERALS_ANY);
		BidiText textIn = new BidiText(flagsIn, str);
		outBiDiTransform.flags = flagsOut;

		return textIn.transform(outBiDiTransform.flags).toString();
	}

	/**
	 * Transform machine to human readable string, without markers
	 * 
	 * @param str
	 *            String data for transformation.
	 * @return the transformed string.
	 */
	public static String transformSmartLogicalToVisualWithoutMarker(String str) {
		BidiTransform outBiDiTransform = new BidiTransform();
		BidiFlagSet flagsIn = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES, BidiFlag.NUMERALS_ANY);
		BidiFlagSet flagsOut = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO, BidiFlag.NUMERALS_ANY);
		BidiText textIn = new BidiText(flagsIn, str);
		outBiDiTransform.flags = flagsOut;
		// Same conversion as transformSmartLogicalToVisual, except that embedded markers are
		// removed from the result.
		outBiDiTransform.removeMarkers = true;

		return textIn.transform(outBiDiTransform.flags).toString();
	}

	
}
