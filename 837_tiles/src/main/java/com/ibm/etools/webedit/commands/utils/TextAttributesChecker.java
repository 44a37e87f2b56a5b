package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * The text attributes chosen at a caret (written: in no part; the members the text commands call).
 * Choosing bold, a font or "remove format" with nothing selected changes no markup; the choice is
 * kept here, tied to the caret where it was made, and the next string typed there is wrapped in the
 * chosen tags or released from them (SimpleEditRangeCommandBase.insert/removeTextAttributes). Font
 * actions are bits: 1 sets attributes, 2 enlarges, 4 shrinks the size.
 */
public final class TextAttributesChecker {
	private static final String FONT = "FONT"; //$NON-NLS-1$
	private static final String[] NONE = new String[0];
	private static TextAttributesChecker instance;

	private final List<String> inserted = new ArrayList<String>();
	private final List<String> removed = new ArrayList<String>();
	private short fontAction;
	private AttributeList fontAttributes = new AttributeList();
	private Node caretNode;
	private int caretOffset = -1;
	/** Font choice handed to the insertion that is running (taken by getInsertedTextAttribute). */
	private short takenAction;
	private AttributeList takenAttributes = new AttributeList();

	public static synchronized TextAttributesChecker getInstance() {
		if (instance == null)
			instance = new TextAttributesChecker();
		return instance;
	}

	/** Tags to wrap the next typed string in; the choice is used up by this call. */
	public String[] getInsertedTextAttribute() {
		List<String> tags = new ArrayList<String>(inserted);
		takenAction = fontAction;
		takenAttributes = fontAttributes;
		if (fontAction != 0)
			tags.add(FONT);
		inserted.clear();
		fontAction = 0;
		fontAttributes = new AttributeList();
		return tags.isEmpty() ? NONE : tags.toArray(new String[tags.size()]);
	}

	/** Tags to release the next typed string from; the choice is used up by this call. */
	public String[] getRemovedTextAttribute() {
		String[] tags = removed.toArray(new String[removed.size()]);
		removed.clear();
		if (inserted.isEmpty() && fontAction == 0)
			caretNode = null;
		return tags;
	}

	/** The font action chosen at this caret, or the one handed to the running insertion. */
	public short getAction(String tag, Range range, Node focusedNode) {
		if (!FONT.equalsIgnoreCase(tag))
			return 0;
		return isAtCaret(range) && fontAction != 0 ? fontAction : takenAction;
	}

	/** The font attributes chosen at this caret (an empty value asks for the attribute's removal). */
	public AttributeList getCommonAttribute(String tag, Range range, Node focusedNode) {
		if (!FONT.equalsIgnoreCase(tag))
			return null;
		return new AttributeList(isAtCaret(range) && fontAction != 0 ? fontAttributes : takenAttributes);
	}

	public boolean insertTextAttribute(String tag, HTMLSelectionMediator sm) {
		if (!keepCaret(sm) || tag == null)
			return false;
		if (!removeName(removed, tag) && !removeName(inserted, tag))
			inserted.add(tag.toUpperCase());
		return true;
	}

	public boolean insertFontAttribute(String elementName, AttributeList attributes, AttributeList forRemove, HTMLSelectionMediator sm) {
		if (!keepCaret(sm))
			return false;
		fontAction |= 1;
		for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			put(attributes.getName(i), attributes.getValue(i));
		for (int i = 0; forRemove != null && i < forRemove.getLength(); i++)
			put(forRemove.getName(i), ""); //$NON-NLS-1$
		return true;
	}

	public boolean changeFontSize(boolean enlarge, HTMLSelectionMediator sm) {
		if (!keepCaret(sm))
			return false;
		fontAction = (short) ((fontAction & 1) | (enlarge ? 2 : 4));
		return true;
	}

	public boolean removeTextAttribute(String tag, HTMLSelectionMediator sm) {
		if (!keepCaret(sm) || tag == null)
			return false;
		if (FONT.equalsIgnoreCase(tag)) {
			fontAction = 0;
			fontAttributes = new AttributeList();
		}
		if (!removeName(inserted, tag) && !containsName(removed, tag))
			removed.add(tag.toUpperCase());
		return true;
	}

	public boolean removeAllTextAttribute(HTMLSelectionMediator sm) {
		if (!keepCaret(sm))
			return false;
		inserted.clear();
		fontAction = 0;
		fontAttributes = new AttributeList();
		return true;
	}

	/** True when tag was chosen at this caret and not released since. */
	public boolean isSelected(String tag, Range range, Node focusedNode) {
		if (!isAtCaret(range))
			return false;
		return containsName(inserted, tag) || (FONT.equalsIgnoreCase(tag) && fontAction != 0);
	}

	/** Starts a new choice when the caret has moved; false when there is no caret. */
	private boolean keepCaret(HTMLSelectionMediator sm) {
		Range range = sm != null ? sm.getRange() : null;
		if (range == null || !range.getCollapsed())
			return false;
		if (!isAtCaret(range)) {
			inserted.clear();
			removed.clear();
			fontAction = 0;
			fontAttributes = new AttributeList();
			caretNode = range.getStartContainer();
			caretOffset = range.getStartOffset();
		}
		return true;
	}

	private boolean isAtCaret(Range range) {
		return range != null && caretNode != null && range.getStartContainer() == caretNode && range.getStartOffset() == caretOffset;
	}

	private void put(String name, String value) {
		if (name == null)
			return;
		fontAttributes.remove(name);
		fontAttributes.pushAttribute(name, value == null ? "" : value); //$NON-NLS-1$
	}

	private static boolean containsName(List<String> list, String tag) {
		for (String s : list)
			if (s.equalsIgnoreCase(tag))
				return true;
		return false;
	}

	private static boolean removeName(List<String> list, String tag) {
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).equalsIgnoreCase(tag)) {
				list.remove(i);
				return true;
			}
		return false;
	}
}
