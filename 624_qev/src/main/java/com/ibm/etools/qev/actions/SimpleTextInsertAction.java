package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEvent;
import org.eclipse.wst.sse.core.internal.text.DeleteEqualPositionUpdater;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import com.ibm.sse.snippets.internal.palette.SnippetPaletteItem;
import com.ibm.sse.snippets.model.ISnippetVariable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.compare.rangedifferencer.RangeDifference;
import org.eclipse.compare.rangedifferencer.RangeDifferencer;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

/**
 * Snippet palette item that inserts its template text into a document and then follows it with
 * positions in a private category, so the main script, the optional prefix/postfix markers and
 * each variable occurrence keep their place as the document is edited.
 */
public abstract class SimpleTextInsertAction extends SnippetPaletteItem implements SimpleAction {

	public static String PARM_START = "${"; //$NON-NLS-1$
	public static String PARM_END = "}"; //$NON-NLS-1$
	protected static String LINE_DELIMITER = "\n"; //$NON-NLS-1$
	private static final String SIMPLE_ACTION_CATEGORY = "_simpleTextInsertAction_category"; //$NON-NLS-1$

	private boolean readOnly = true;
	private IEvent currentEvent;
	private IDocument currentDoc;
	private Position mainScriptPosition, prefixPosition, postfixPosition;
	private boolean deleted;

	public SimpleTextInsertAction(String id) {
		super(id);
		setId(id);
	}

	public SimpleTextInsertAction(String id, IDocument doc, IEvent e) {
		this(id);
		setDocument(doc);
		setEvent(e);
	}

	public void setDocument(IDocument doc) {
		// unhook from old document if we're switching to a new one!
		if ((currentDoc != null) && (mainScriptPosition != null)) {
			if (currentDoc != doc) {
				removePositionsFromDoc(currentDoc);
			}
		}
		currentDoc = doc;
	}

	public IDocument getDocument() {
		return currentDoc;
	}

	public void setEvent(IEvent event) {
		currentEvent = event;
	}

	public IEvent getEvent() {
		return currentEvent;
	}

	public boolean extract(IEvent e, IDocument doc, InfoRegion prefix, InfoRegion postfix) {
		boolean result = true;
		if ((prefix == null) || (postfix == null)) {
			result = false;
		} else {
			int scriptStart = prefix.getEndOffset();
			// The +1 makes the body reach one character past postfix.getOffset(), matching the
			// one-character overlap used when inserting.
			int scriptLength = (postfix.getOffset() - scriptStart) + 1;
			Position body = extractMainScript(e, doc, scriptStart, scriptLength);
			if(body != null) {
			// replace the old prefix position with the current one
			removeActionPosition(doc, getPrefixPosition());
			prefixPosition = new Position(prefix.getOffset(), prefix.getLength());
			addActionPosition(doc, prefixPosition);
			// replace the old postfix position with the current one
			removeActionPosition(doc, postfixPosition);
			postfixPosition = new Position(postfix.getOffset(), postfix.getLength());
			addActionPosition(doc, postfixPosition);
			// Read-only covers prefix through postfix, not just the body.
			if (getReadOnly() && (doc instanceof IStructuredDocument)) {
				Position entireScript = getEntireScriptPosition();
				((IStructuredDocument) doc).makeReadOnly(entireScript.getOffset(), entireScript.getLength());
			}
			}else {
				result = false;
			}
		}

		return result;
	}

	public boolean extract(IEvent e, IDocument doc, int offset, int length) {
		boolean bSuccess = true;
		// Length 0 means "to the end of the document".
		if (length == 0)
			length = doc.getLength() - offset;
		try {
			// Probes the range only so that an invalid offset or length is logged and reported as
			// false before any state changes.
			doc.get(offset, length);
		} catch (BadLocationException e1) {
			Debug.log(202, e1.getMessage(), e1);
			return false;
		}
		Position body = extractMainScript(e, doc, offset, length);
		if(body != null) {
			if (getReadOnly() && (doc instanceof IStructuredDocument)) {
				((IStructuredDocument) doc).makeReadOnly(body.offset, body.length);
			}
		}else {
			bSuccess = false;
		}
		return bSuccess;
	}

	protected Position extractMainScript(IEvent e, IDocument doc, int offset, int length) {
		// initialize document and event to what is passed in
		setDocument(doc);
		setEvent(e);

		Position p = null;

		// With no variables the whole range is the script and no template matching is done.
		if (getVariableNames().isEmpty()) {
			p = new Position(offset, length);
		} else {

			p = extractVariables(e, doc, offset, length);
		}

		if (p != null) {
			addPositionsToDoc(doc, p.offset, p.length);
		} else {
			setDocument(null);
			setEvent(null);
		}
		return p;
	}

	public void updateAdditionalScript(IEvent e, IDocument doc) {
		// not implemented yet.. just override this to take manual action
	}

	public void insertMainScript(IEvent e, IDocument doc, int offset) {
		insertScriptBody(e, doc, offset, false, null);
	}

	public void insert(int offset, IActionDetector extractor) {
		insertScriptBody(getEvent(), getDocument(), offset, true, extractor);
	}

	public void insert(int offset) {
		insert(offset, null);
	}

	public void remove() {
		// Marked deleted before the text is removed, even if the removal then fails or nothing is
		// tracked.
		setDeleted(true);
		if (getDocument() != null) {
			if (getEntireScriptPosition() != null) {
				try {
					// Read-only protection must be cleared first or the structured document would
					// refuse the replace.
					if (getReadOnly() && (getDocument() instanceof IStructuredDocument)) {
						((IStructuredDocument) getDocument()).clearReadOnly(getEntireScriptPosition().offset, getEntireScriptPosition().length);
					}
					
					getDocument().replace(getEntireScriptPosition().offset, getEntireScriptPosition().length, ""); //$NON-NLS-1$
					removePositionsFromDoc(getDocument());
				} catch (BadLocationException exception) {
					Debug.log(202, "Problems occurred while removing simple action: " + getId(), exception); //$NON-NLS-1$
				}
			} else
				Debug.trace("actions", "action: remove-no position tracked so don't know where to remove!"); //$NON-NLS-1$ //$NON-NLS-2$
		} else
			Debug.trace("actions", "action: doc to remove is null"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// this method should replace ${myVariable} parameters with the values
	// set using the setVariableValue method.
	public void update() {
		if (getDocument() != null) {
			for (int i = 0; i < getVariables().size(); i++) {
				ActionVariable var = (ActionVariable) getVariables().get(i);
				Position varPos;

				for (int j = 0; j < var.getPositions().size(); j++) {

					varPos = (Position) (var.getPositions().get(j));
					int oldLength = varPos.length;

					try {
						// Only positions still registered in the action category are rewritten;
						// ones removed by the deletion updater are skipped.
						if (getDocument().containsPosition(SIMPLE_ACTION_CATEGORY, varPos.getOffset(), varPos.getLength())) {
							if (getDocument() instanceof IStructuredDocument) {
								((IStructuredDocument) getDocument()).replaceText(this, varPos.getOffset(), oldLength, var.getValue(), true);
							} else {
								// otherwise we are dealing with a
								// regular document, which may
								// not know about actions
								getDocument().replace(varPos.getOffset(), oldLength, var.getValue());
							}
						}

					} catch (BadLocationException e) {
						Debug.log(202, "Problems occurred while removing simple action: " + getId(), e); //$NON-NLS-1$
					}
				}
			}

		} else
			Debug.trace("action: doc to update is null", "actions"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected String generateScript(String template, boolean trackPositions) {
		String script = null;

		if ((template == null) || (template.length() == 0))
			return null;

		script = ""; //$NON-NLS-1$
		int tVarPosS = 0;
		int tVarPosB = 0;
		int tVarPosE = 0;
		int tPrevious = 0;
		String varID;

		tVarPosB = template.indexOf(PARM_START, tVarPosS);
		while (tVarPosB > -1) {
			tVarPosE = template.indexOf(PARM_END, tVarPosB);
			if (tVarPosE > -1) {
				// Searching back from the closing brace finds the innermost "${", so for "${a
				// ${b}" the ID read is "b" and the text before it is copied as literal.
				tVarPosB = template.lastIndexOf(PARM_START, tVarPosE);
				varID = template.substring(tVarPosB + PARM_START.length(), tVarPosE).trim();

				ActionVariable var = getActionVariable(varID);
				// if the variable is defined for this action
				if (var != null) {
					String value = var.getValue();
					if (value == null)
						value = var.getDefaultValue();

					script += template.substring(tPrevious, tVarPosB);
					script += value;

					if (trackPositions) {
						// Offsets are relative to the generated script; addPositionsToDoc shifts
						// them by the insertion offset before registering them.
						var.getPositions().add(new Position(script.length() - value.length(), value.length()));
					}

					// Skip past the closing brace so the literal text copied next starts right
					// after the placeholder.
					tPrevious = tVarPosE + 1;
					tVarPosS = tPrevious;

				} else
					// param is bogus so skip it and keep processing ${ ...
					// }'s in string
					tVarPosS = tVarPosE + 1;
			} else
				// param is bogus so skip it and keep processing ${ ...
				// }'s in string
				tVarPosS = tVarPosB + 1;

			tVarPosB = template.indexOf(PARM_START, tVarPosS);
		}
		script += template.substring(tPrevious);
		return script;
	}

	protected String generateScript(boolean trackPositions) {
		return generateScript(getContentString(), trackPositions);
	}

	public List getVariableNames() {
		ArrayList varNames = new ArrayList(getVariables().size());
		for (int i = 0; i < getVariables().size(); i++) {
			ISnippetVariable var = (ISnippetVariable) getVariables().get(i);
			varNames.add(var.getId());
		}
		return varNames;
	}

	public ActionVariable getActionVariable(String varID) {
		ActionVariable foundVar = null;
		ActionVariable var;
		Iterator vars = this.getVariables().iterator();
		while (vars.hasNext() && foundVar == null) {
			var = (ActionVariable) vars.next();
			if (varID.equals(var.getId()))
				foundVar = var;
		}
		return foundVar;
	}

	public void setVariableValue(String varId, String varValue) {
		ActionVariable av = getActionVariable(varId);
		if (av != null)
			av.setValue(varValue);
		else
			Debug.trace("actions: setVariableValue: could not find variable: " + varId, "actions"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getVariableValue(String varId) {
		String varValue = null;
		ActionVariable av = getActionVariable(varId);
		if (av != null)
			varValue = av.getValue();
		else
			Debug.trace("actions: getVariableValue: could not find variable: " + varId, "actions"); //$NON-NLS-1$ //$NON-NLS-2$
		return varValue;
	}

	public boolean isInsideAction(int offset, int length) {
		boolean result = false;
		if (getEntireScriptPosition() != null) {
			result = getEntireScriptPosition().overlapsWith(offset, length);
			// second part, has a return of false if the position is exactly
			// at the offset, and there is 0 length
			if (result && (length == 0) && (offset == getEntireScriptPosition().getOffset())) {
				result = false;
			}
		}
		return result;

	}

	protected void setReadOnly(boolean b) {
		readOnly = b;
	}

	protected boolean getReadOnly() {
		return readOnly;
	}

	protected void insertScriptBody(IEvent e, IDocument doc, int offset, boolean trackPosition, IActionDetector extractor) {

		if (doc != null) {
			String script = generateScript(trackPosition);

			String prefix = ""; //$NON-NLS-1$
			String postfix = ""; //$NON-NLS-1$
			// Only a comment detector supplies prefix and postfix markers; otherwise the script is
			// inserted bare.
			if ((extractor != null) && (extractor instanceof CommentActionDetector)) {
				CommentActionDetector ae = (CommentActionDetector) extractor;
				prefix = ae.getActionPrefix(this);
				postfix = ae.getActionPostfix(this);
			}

			String inserting = prefix + script + postfix;

			try {
				if (inserting != null) {
					// replace the text first, thereby letting the positions
					// move
					doc.replace(offset, 0, inserting);

					if (trackPosition) {
						Debug.trace("actions", "action: insertMainScript-tracking action position"); //$NON-NLS-1$ //$NON-NLS-2$
						addPositionsToDoc(doc, offset + prefix.length(), script.length());
						// re-add the prefix and postfix
						if ((prefix.length() > 0) && (postfix.length() > 0)) {
							removeActionPosition(doc, prefixPosition);
							prefixPosition = new Position(offset, prefix.length());
							addActionPosition(doc, prefixPosition);
							removeActionPosition(doc, postfixPosition);
							// The postfix starts one character before the end of the script, so
							// its first character overlaps the last script character.
							postfixPosition = new Position(offset + prefix.length() + script.length() - 1, postfix.length());
							addActionPosition(doc, postfixPosition);
						}
					}

					// make the inserted text read only for structured docs
					if (getReadOnly() && (doc instanceof IStructuredDocument)) {
						((IStructuredDocument) doc).makeReadOnly(offset, inserting.length());
					}
				}
			} catch (BadLocationException exception) {
				Debug.log(204, exception.getMessage());
			}
		} else
			Debug.trace("actions", "action: doc to insert is null"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A position the document has marked deleted means the action's text is gone, so the action is
	 * flagged deleted too.
	 */
	protected Position getMainScriptPosition() {
		if (mainScriptPosition != null) {
			if (mainScriptPosition.isDeleted) {
				mainScriptPosition = null;
				setDeleted(true);
			}
		}
		return mainScriptPosition;
	}

	protected Position getPrefixPosition() {
		if (prefixPosition != null) {
			if (prefixPosition.isDeleted) {
				prefixPosition = null;
			}
		}
		return prefixPosition;
	}

	protected Position getPostfixPosition() {
		if (postfixPosition != null) {
			if (postfixPosition.isDeleted)
				postfixPosition = null;
		}
		return postfixPosition;
	}

	protected Position getEntireScriptPosition() {
		if ((getPrefixPosition() != null) && (getPostfixPosition() != null)) {
			// Takes the span from the prefix start through the postfix's last character; e.g.
			// prefix at 10 and postfix at 40 with length 5 gives offset 10, length 35.
			int postfixEnd = getPostfixPosition().getOffset() + getPostfixPosition().getLength() - 1;
			return new Position(getPrefixPosition().getOffset(), postfixEnd - getPrefixPosition().getOffset() + 1);
		}
		// Without both markers the action covers only the main script position, which may be null.
		return getMainScriptPosition();
	}

	public boolean isDeleted() {
		if (getEntireScriptPosition() == null)
			deleted = true;
		return deleted;
	}

	public void setDeleted(boolean b) {
		deleted = b;
	}

	public void breakApart() {
		if (getDocument() != null) {
			if (getEntireScriptPosition() != null) {
				try {
					if (getReadOnly() && (getDocument() instanceof IStructuredDocument)) {
						((IStructuredDocument) getDocument()).clearReadOnly(this.getEntireScriptPosition().getOffset(), this.getEntireScriptPosition().getLength());
					}

					// remove the prefix and postfix text, keeping the body
					if ((getPrefixPosition() != null) && (getPostfixPosition() != null)) {
						// The prefix is removed first; the postfix position is then re-read after
						// the document updater has moved it left.
						getDocument().replace(getPrefixPosition().getOffset(), getPrefixPosition().getLength(), ""); //$NON-NLS-1$
						getDocument().replace(getPostfixPosition().getOffset(), getPostfixPosition().getLength(), ""); //$NON-NLS-1$
					}
					removePositionsFromDoc(getDocument());
				} catch (BadLocationException e) {
					Debug.log(202, e.getMessage(), e);
				}

			} else
				Debug.trace("actions", "action: breakApart-no position tracked so don't know where to breakApart!"); //$NON-NLS-1$ //$NON-NLS-2$
		} else
			Debug.trace("actions", "action: no doc associated with action"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void addActionPosition(IDocument doc, Position pos) {
		if (pos == null)
			return;

		// The category and its updater are registered once per document, on first use; the updater
		// discards positions whose text is deleted.
		if (!doc.containsPositionCategory(SIMPLE_ACTION_CATEGORY)) {
			doc.addPositionCategory(SIMPLE_ACTION_CATEGORY);
			doc.addPositionUpdater(new DeleteEqualPositionUpdater(SIMPLE_ACTION_CATEGORY));
		}

		try {
			doc.addPosition(SIMPLE_ACTION_CATEGORY, pos);
		} catch (Exception e) {
			Debug.log(204, e.getMessage());
		}

	}

	private void addPositionsToDoc(IDocument doc, int offset, int length) {
		mainScriptPosition = new Position(offset, length);

		addActionPosition(doc, mainScriptPosition);
		Position varPos = null;
		for (int i = 0; i < getVariables().size(); i++) {
			ActionVariable var = (ActionVariable) getVariables().get(i);
			for (int j = 0; j < var.getPositions().size(); j++) {
				varPos = ((Position) var.getPositions().get(j));
				// need to adjust the offset of the variable positions
				varPos.setOffset(offset + varPos.getOffset());
				addActionPosition(doc, varPos);
			}
		}
	}

	private void removeActionPosition(IDocument doc, Position pos) {
		if (pos == null)
			return;

		try {
			if (doc.containsPositionCategory(SIMPLE_ACTION_CATEGORY))
				doc.removePosition(SIMPLE_ACTION_CATEGORY, pos);
		} catch (BadPositionCategoryException e) {
			Debug.log(204, e.getMessage());
		}

	}

	private void removePositionsFromDoc(IDocument doc) {
		removeActionPosition(doc, getMainScriptPosition());
		mainScriptPosition = null;
		removeActionPosition(doc, getPrefixPosition());
		prefixPosition = null;
		removeActionPosition(doc, getPostfixPosition());
		postfixPosition = null;
		Position varPos = null;
		for (int i = 0; i < getVariables().size(); i++) {
			ActionVariable var = (ActionVariable) getVariables().get(i);
			for (int j = 0; j < var.getPositions().size(); j++) {
				varPos = (Position) var.getPositions().get(j);
				removeActionPosition(doc, varPos);
				// Removing index j and stepping back keeps the loop on the element that moved into
				// that slot.
				var.getPositions().remove(j);
				j--;
			}
		}
	}

	/**
	 * Extracts the variable values from a document
	 * 
	 * @param offset start of the script in the document
	 * @param nLength length of the script
	 * @return the position of the script, or null if extraction failed
	 */
	protected Position extractVariables(IEvent e, IDocument doc, int offset, int nLength) {
		String script = null;
		Position p = null;
		// Any exception from reading the range or matching, including a null result from matching,
		// yields null.
		try {
			script = doc.get(offset, nLength);
			p = extractVariables(getContentString(), script);
			p.setOffset(p.getOffset() + offset);
		} catch (Exception exception) {
			Debug.log(204, exception.getMessage());
			return null; // return a null result if there is an exception
		}

		return p;
	}

	protected Position extractVariables(String template, String script) {
		SimpleActionComparator templateCompare = new SimpleActionComparator(template, true);
		SimpleActionComparator scriptCompare = new SimpleActionComparator(script, false);
		RangeDifference[] rd = RangeDifferencer.findDifferences(templateCompare, scriptCompare);
		boolean everythingOK = true;
		int i = 0;
		while ((i < rd.length) && everythingOK) {
			// group following script-only differences that directly
			// continue the current one
			int endIndex = i + 1;
			// Script-only differences (leftLength 0) that start right after the previous
			// difference's right end are merged into the current group, so that one template
			// variable section can take a value spanning several script tokens.
			while ((endIndex < rd.length) && (rd[endIndex].leftLength() == 0) && (rd[endIndex - 1].rightEnd() + 1 == rd[endIndex].rightStart()))
				endIndex++;
			String scriptDiffsString = getScriptDifferenceString(rd, scriptCompare, i, endIndex);
			RangeDifference diff = rd[i];
			// Variable offsets are recorded relative to the start of the first differing script
			// token; extractVariables(IEvent, ...) later adds the script's document offset to the
			// returned position.
			int actionScriptOffset = scriptCompare.getTokenStart(diff.rightStart());
			everythingOK = extractVars2(diff, templateCompare, scriptDiffsString, actionScriptOffset);
			i = endIndex;
		}
		// Any template section that can't be matched fails the whole extraction and returns null,
		// and callers then drop the document and event.
		if (everythingOK)
			return new Position(0, script.length());
		return null;
	}

	private boolean extractVars2(RangeDifference diff, SimpleActionComparator templateCompare, String scriptDiffsString, int offset) {

		int scriptPos = 0; // tracks position in scriptDiffsString
		int varstart = 0;
		int varTemplatePos = -1;
		// loops through all tokens in the template variable section
		for (int ti = diff.leftStart(); ti < diff.leftEnd(); ti++) {
			String tt = templateCompare.getTokenString(ti);
			String tokenType = templateCompare.getTokenType(ti);
			// start by finding the template token in the scriptDiffsString
			// tokens
			if (tokenType != "VARIABLE") { //$NON-NLS-1$
				// if template token is static text, try to locate this
				// string in scriptDiffsString
				int tpos = scriptDiffsString.indexOf(tt, scriptPos);
				if (tpos == -1) {
					Debug.trace("actions", "ERROR: could not extract variables from script (couldnt find static string)"); //$NON-NLS-1$ //$NON-NLS-2$
					return false;
				} else {
					// if the last token was a template variable then we
					// know now where it stops
					// as we now know where the static text following it
					// starts
					if (varTemplatePos != -1) {
						// copy the value from the scriptDiffsString to
						// the variable value
						populateVariable(templateCompare, scriptDiffsString, varTemplatePos, varstart, tpos, offset);
						// reset this so we know we aren't in a template
						// variable anymore
						varTemplatePos = -1;
					}
					// keep moving scriptPos along to eventually compute
					// last varstart for last variable in list
					scriptPos = tpos + tt.length();
				}
			} else {
				// found the start of a new variable to extract the
				// value for
				varTemplatePos = ti;
				// set the varstart to the start of where the text
				// following this variable should start - and won't know
				// where it is until the static text tpos has been
				// found in scriptDiffsString at the top of this loop
				// when finding the next static token
				varstart = scriptPos;
			}
		}
		// a trailing variable runs to the end of the difference string
		if (varTemplatePos != -1)
			populateVariable(templateCompare, scriptDiffsString, varTemplatePos, varstart, scriptDiffsString.length(), offset);
		return true;
	}

	private String getScriptDifferenceString(RangeDifference[] rd, SimpleActionComparator scriptCompare, int startIndex, int endIndex) {
		// these are the space between the extra tokens found in the
		// document also
		String difference;
		StringBuffer scriptDiffs = new StringBuffer();

		// take substring between each right diff token
		int rightIndex;

		for (int j = startIndex; j < endIndex; j++) {
			// attach the spaces in between the different tokens...
			if (scriptDiffs.length() > 0) {
				difference = scriptCompare.getTokenString(rd[j - 1].rightEnd());
				scriptDiffs.append(difference);
			}

			for (rightIndex = rd[j].rightStart(); rightIndex < rd[j].rightEnd(); rightIndex++) {
				difference = scriptCompare.getTokenString(rightIndex);
				scriptDiffs.append(difference);
			}
		}

		Debug.trace("actions", "extractVariabes - script diff = " + scriptDiffs.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		return scriptDiffs.toString();
	}

	private void populateVariable(SimpleActionComparator templateCompare, String scriptDiffsString, int lastVarIndex, int lastVarStart, int varEnd, int offset) {
		String varName;
		String value;
		ActionVariable av;
		// strip the ${ and } around the variable name - not
		// really very portable if these constants change.
		varName = templateCompare.getTokenString(lastVarIndex);
		// Drops a leading two characters and a trailing one, which matches "${" and "}" only while
		// PARM_START and PARM_END keep their current lengths.
		varName = varName.substring(2, varName.length() - 1);
		value = scriptDiffsString.substring(lastVarStart, varEnd);
		av = getActionVariable(varName);
		if (av != null) {
			av.setValue(value);

			// For example, with lastVarStart 4, varEnd 9 and offset 20, the variable is tracked at
			// document-relative offset 24, length 5.
			Position varPos = new Position(lastVarStart + offset, varEnd - lastVarStart);
			av.getPositions().add(varPos);
		}
	}
}
