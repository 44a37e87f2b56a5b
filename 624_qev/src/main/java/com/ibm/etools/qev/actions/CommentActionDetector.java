package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.DefinitionsRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;

/**
 * Action detector which looks for comments within the document for a custom tag for the action ID.
 * 
 */
public abstract class CommentActionDetector implements IActionDetector {

	//define tags to be used in beginning and end comments for actions
	public static final String ACTION_BEGIN = "actionBegin: "; //$NON-NLS-1$
	/**
	 * Both tags end with a space, and the id parsing below depends on that. Changing these strings
	 * also changes how actions already saved in documents are recognized.
	 */
	public static final String ACTION_END = "actionEnd: "; //$NON-NLS-1$
	
	/** 
	 * Check the whole document for actions.
	 */
	public List findActions(IEvent event, IDocument doc, int offset, int length) {
		List actions = new ArrayList();
		String script = null; //Entire script 
		SimpleAction sa = null; //One action
		// A zero length means search from offset to the end of the document. For example, offset
		// 10 in a 50-character document gives a length of 40.
		if (length == 0) {
			// if no length was specified, assume it's intended to 
			// search to end of document.
			length = doc.getLength() - offset;
		}
		try {
			script = doc.get(offset, length);
			//start looking for the beginning action comment
			InfoRegion beginR = findActionPrefix(script, 0, length, null);
			while (beginR != null) {
				int nextOffset;
				int nextLength;
				sa = null;
				// The next search starts at the last character of the matched comment, so it
				// overlaps that comment by one character.
				nextOffset = beginR.getOffset() + beginR.getLength() - 1;
				nextLength = length - nextOffset;
				//found beginning action comment at begin
				//now look for corresponding end action comment 
				InfoRegion endR = findActionPostfix(script, nextOffset, nextLength, beginR.getInfo());
				if (endR != null) {
					nextOffset = endR.getOffset() + endR.getLength() - 1;
					nextLength = length - nextOffset;
					//found the end! Create a new action with these details
					String actionID = (String)beginR.getInfo();
					Debug.trace(EventsConstants.TRACE_ACTIONS, "CommentActionDetector#findActions: actionID="+actionID); //$NON-NLS-1$
					beginR = new InfoRegion(beginR.getOffset()+offset, beginR.getLength(), (String)beginR.getInfo());
					endR = new InfoRegion(endR.getOffset()+offset, endR.getLength(), (String)endR.getInfo());
					sa = extractAction(event, actionID, doc, beginR, endR);
					if (sa!=null) actions.add(sa);
					else
						Debug.trace(EventsConstants.TRACE_ACTIONS, "actions: findActions: could not find action matching actionID: " +actionID);//$NON-NLS-1$
					//now shift the offset and keep looking for actions
					beginR = findActionPrefix(script, nextOffset, nextLength, null);
				} else {
					//could not find action postfix.
					beginR = null;
				}
			}
		} catch (BadLocationException exception) {
			Debug.log(204, exception.getMessage());
		}
		return actions;
	}
	
	/**
	 * Returns null if the action ID is not registered or if extraction fails, so callers only
	 * receive actions that extracted fully.
	 */
	protected SimpleAction extractAction(IEvent event, String actionID, IDocument doc, InfoRegion begin, InfoRegion end) {
		SimpleAction action = null;
		ActionDefinition actionDef = DefinitionsRegistry.getRegistry().getAction(actionID);
		if (actionDef != null) {
			//new action
			action = actionDef.createSimpleAction();
			action.setId(actionID);
		}
		if (action != null) {
			if (action.extract(event, doc, begin, end))
				//action extracted properly
				return action;
			else
				//problem extracting action
				action = null;
		}
		return action;
	}

	/**
	 * Get the comment begin constant for this type of action.
	 * @return String
	 */
	abstract protected String getBeginComment();

	/**
	 * Get the comment end constant for this type of action.
	 * @return String
	 */
	abstract protected String getEndComment();

	/**
	 * findActionPrefix
	 * @param script String
	 * @param offset int
	 * @param length int
	 * @param actionID String (may be null to search for any action ID)
	 * @return InfoRegion, info is the actionID or null if not found
	 */
	public InfoRegion findActionPrefix(String script, int offset, int length, String actionID) {
		
		//start looking for the beginning action comment
		int startOffset = offset;
		boolean keepSearching = true;
		// Scans for a begin tag inside a comment. Each match with the wrong ID moves startOffset
		// past that comment and loops again. Any other failure stops the search.
		while (startOffset < ((offset+length)-1) && keepSearching) {
			//look for the "actionBegin: " text
			keepSearching = false;

			String subscript = script.substring(startOffset, offset+length);
			int begin = subscript.indexOf(ACTION_BEGIN);
			if (begin > -1) {
				String subsubscript = subscript.substring(0, begin);
				// The opening comment marker is the last one before the tag, so a tag outside any
				// comment only matches if an earlier comment opener exists in the searched text.
				int commentBegin = subsubscript.lastIndexOf(getBeginComment());
				//if the actionBegin tag is in a comment block, find the end of it
				if (commentBegin > -1) {
						//look for the end tag (e.g. */;
						int endComment = subscript.indexOf(getEndComment(), commentBegin+getBeginComment().length()-1);
						if (endComment > -1) {
							// If the comment closes before the tag ends, the tag is not inside
							// that comment, and the search ends instead of skipping ahead.
							if (endComment < (begin+ACTION_BEGIN.length())) {
								//not a valid tag
								keepSearching = false;
							} else {
								//found an end comment tag soon after the begin tag
								//get the actionID which lies in between
								String id = subscript.substring(begin+ACTION_BEGIN.length()-1, endComment).trim();
								if (actionID != null && !actionID.equals(id)) {
									//shift the starting offset so we can look for another actionBegin
									startOffset = startOffset + endComment + getEndComment().length()-1;
									keepSearching = true;
								} else {
									//create a region from the start of the comment box to the end.
									int beginCommentOffset = commentBegin+startOffset;
									int commentLength = endComment+getEndComment().length()-commentBegin;
									Debug.trace(EventsConstants.TRACE_ACTIONS, "CommentActionDetector#findBeginComment: begin="+beginCommentOffset+" length="+commentLength+" actionID="+actionID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									return new InfoRegion(beginCommentOffset, commentLength, id); // found!
								}
							}
						}
				}
			}
		}
		return null; // not found
	}

	/**
	 * findActionPostfix
	 * @param script String
	 * @param offset int
	 * @param length int
	 * @param actionID String (may be null to search for any action ID)
	 * @return InfoRegion, info is the actionID or null if not found
	 */
	public InfoRegion findActionPostfix(String script, int offset, int length, String actionID) {

		//start looking for the end action comment
		int startOffset = offset;
		boolean keepSearching = true;
		while (startOffset < ((offset+length)-1) && keepSearching) {
			//look for the "actionEnd: " text
			keepSearching = false;
			String subscript = script.substring(startOffset, offset+length);
			int end = subscript.indexOf(ACTION_END);
			if (end > -1) {
				//find the beginning of the comment box (e.g. /*)
				int commentBegin = subscript.lastIndexOf(getBeginComment(), end);
				if (commentBegin > -1) {
						//look for the end tag (e.g. */;
						int endComment = subscript.indexOf(getEndComment(), commentBegin+getBeginComment().length()-1);
						if (endComment > -1) {
							if (endComment < (end+ACTION_END.length())) {
								//not a valid tag
								keepSearching = false;
							} else {
								//found an end comment tag soon after the actionEnd tag
								//get the actionID which lies in between
								String id = subscript.substring(end+ACTION_END.length()-1, endComment).trim();
								if (actionID != null && !actionID.equals(id)) {
									//shift the starting offset so we can look for another actionEnd
									startOffset = startOffset + endComment + getEndComment().length()-1;
									keepSearching = true;
								} else {
									//create a region from the start of the comment box to the end.
									int beginCommentOffset = commentBegin+startOffset;
									int commentLength = endComment+getEndComment().length()-commentBegin;
									Debug.trace(EventsConstants.TRACE_ACTIONS, "CommentActionDetector#findEndComment: begin="+beginCommentOffset+" length="+commentLength+" actionID="+actionID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									return new InfoRegion(beginCommentOffset, commentLength, id); // found!
								}
							}
						}
				}
			}
		}
		return null;
	}

	/**
	 * @see IActionDetector#getActionPrefix(SimpleAction action)
	 */
	public String getActionPrefix(SimpleAction action) {
		return getBeginComment() + ACTION_BEGIN+action.getId() + getEndComment();
	}
	/**
	 * @see IActionDetector#getActionPostfix(SimpleAction action)
	 */
	public String getActionPostfix(SimpleAction action) {
		return getBeginComment() + ACTION_END + action.getId() + getEndComment();
	}

}
