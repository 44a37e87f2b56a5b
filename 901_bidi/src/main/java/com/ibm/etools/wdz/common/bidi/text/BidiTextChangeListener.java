/*
 * Keeps a <PAD> character at the start of lines of a StyledText and manages a push range and the
 * keyboard language. The constructor registers only the key and mouse-down listeners; the text
 * change callbacks run once the instance is added as a TextChangeListener of the content.
 * textChanging runs before each change, sets isBS and shifts or ends the push range, and
 * textChanged then rewrites at most one line. keyPressed and handleMouseDown keep pushCaret
 * between pushStart and pushEnd or end push mode.
 */
package com.ibm.etools.wdz.common.bidi.text;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.StyledTextContent;
import org.eclipse.swt.custom.TextChangeListener;
import org.eclipse.swt.custom.TextChangedEvent;
import org.eclipse.swt.custom.TextChangingEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Keeps a <PAD> character at the start of each line of a StyledText and
 * handles push mode and the keyboard language while editing.
 */
public class BidiTextChangeListener extends KeyAdapter implements TextChangeListener {

    StyledText st;
	boolean pushOn;
	/**
	 * pushStart and pushEnd bound the pushed text, pushCaret is where the caret is held and
	 * pushLine is the line where push began.
	 */
	int pushStart;
	int pushEnd;
	int pushCaret;
	int pushLine;
	boolean isBS;
	
    public BidiTextChangeListener(StyledText st) {
		this.st = st;
		this.st.addKeyListener(this);
		this.st.addListener(SWT.MouseDown, new Listener() {
           public void handleEvent(Event event) {
               switch (event.type) {
                   case SWT.MouseDown:
                       handleMouseDown(event);
                       break;
               }
		
           }
       });
	}
    
    /**
	 * @see org.eclipse.swt.custom.TextChangeListener#textChanged(org.eclipse.swt.custom.TextChangedEvent)
	 */
	public void textChanged(TextChangedEvent event) {
		StyledTextContent content = (StyledTextContent)event.getSource();
		int lines = content.getLineCount();
		String line;
		int offset, length;
		int linebs = 0;

		// Keep exactly one <PAD> character at the start of the first line that needs fixing
		for (int i=0; i<lines; i++) {
			line = content.getLine(i);
			offset = content.getOffsetAtLine(i);
			length = line.length();
		int cOffs = st.getCaretOffset();
		// If the line also starts with a <PAD>, or its second character is not one, all <PAD>s are
		// stripped and one is put in front, and a caret at the line start is moved past it.
		if ((length > 0) && (line.substring(1).contains("\u202d"))){ //$NON-NLS-1$
			if (line.startsWith("\u202d") ||	!line.startsWith("\u202d", 1)){ //$NON-NLS-1$ //$NON-NLS-2$
				line = "\u202d" + line.replaceAll("\u202d", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				content.replaceTextRange(offset, length, line);
				if (offset == cOffs)
				st.setCaretOffset(offset+1);
			}else{
				// Otherwise the <PAD> is the second character and is swapped to the front, so
				// "a<PAD>bc" becomes "<PAD>abc".
				line = "\u202d" +  line.charAt(0)+ ((length>1)?line.substring(2):"");				 //$NON-NLS-1$ //$NON-NLS-2$
				content.replaceTextRange(offset, length, line);
			}
			break;
		}
			
			if (line.startsWith("\u202d")) { //$NON-NLS-1$
				continue;				
			}
			
			// Unless the change removed one character, the first line lacking a <PAD> gets one
			// prepended.
			if (!isBS) {
				line = "\u202d" + line; //$NON-NLS-1$
				content.replaceTextRange(offset, length, line);
				break;
			}
			else {
				// After a one-character removal an empty line is left alone, and another line is
				// prefixed only when it starts before the end of the text.
				if (isBS && (length == 0))
					break;				// already inserted the PAD
				linebs = content.getLineAtOffset(st.getCaretOffset());
				if (st.getCharCount() > offset) {
					line = "\u202d" + line; //$NON-NLS-1$
					content.replaceTextRange(offset, length, line);
				}
				else if (st.getCharCount() == offset) {
					line = content.getLine(linebs - 1);
					offset = content.getOffsetAtLine(linebs - 1);
					content.replaceTextRange(offset, line.length(), line);
				}
				break;
			} 
			
		}
    }    
    
	public void textSet(TextChangedEvent event) {
	}

	/**
	 * @see org.eclipse.swt.custom.TextChangeListener#textChanging(org.eclipse.swt.custom.TextChangingEvent)
	 */
	public void textChanging(TextChangingEvent event) {
		int newCharCount = event.newCharCount;
		int newLineCount = event.newLineCount;
		int replaceCharCount = event.replaceCharCount;
		int replaceLineCount = event.replaceLineCount;
		
		// Any change that removes exactly one character and inserts nothing sets isBS, which
		// textChanged reads afterwards.
		if ((replaceCharCount == 1) && (event.newText.isEmpty()))
			isBS = true;
		else
			isBS = false;
		
		if (pushOn) {
			// A change that adds or removes a line break, or starts outside the push range, ends
			// push mode. pushEnd then moves by the net length, so typing one character in range 10
			// to 12 makes it 13.
			if(newLineCount>0 || replaceLineCount>0) setPush(false);
			if(event.start<pushStart || event.start > pushEnd) setPush(false);
				pushEnd += newCharCount-replaceCharCount;
				if(event.start < pushCaret) pushCaret += newCharCount-replaceCharCount;			
		}
	}

	/**
	 * Push Character hightighting support.
	 * @param p
	 */
	public void setPush(boolean p) {
		if(pushOn==p) return;
		if(p==true) {
			pushCaret = st.getCaretOffset();
			pushEnd = pushCaret;
			pushStart = pushCaret;
			pushLine = st.getLineAtOffset(pushStart);
		}
		else {
			pushCaret = pushLine-1; pushEnd = pushCaret; pushStart = pushCaret;
		}
		pushOn = p;
	}
	public void endPush() {
		if(!pushOn) return;
		// pushEnd is read before setPush(false) overwrites it, so the selection lands at the end
		// of the pushed text.
		int endP = pushEnd;
		setPush(false);
		st.setSelection(endP,endP);
	}
	/**
	 * Updates push mode and the keyboard language as the caret moves and
	 * keeps the caret off a <PAD> character.
	 * 
	 * @see org.eclipse.swt.events.KeyAdapter
	 */
	public void keyPressed(KeyEvent e) {
		int pos = st.getCaretOffset();
		int line = st.getLineAtOffset(pos);
		int lines = st.getLineCount();
		int posInLine = st.getOffsetAtLine(st.getLineAtOffset(pos));
		// c is the character before the caret and stays '\000', which is not right-to-left, at the
		// start or end of the text.
		char c = '\000';
		if(pos != 0 && pos != st.getCharCount()) {
			c = st.getText(pos-1,pos).charAt(0);
		}
		if(e.keyCode==SWT.ARROW_LEFT) {
			if(pushOn) {
				if(pos<pushStart) setPush(false);
				else pushCaret--;
			}
			// Moving next to a right-to-left character switches the keyboard to its bidi language;
			// the up and down branches do the same.
			if(Character.getDirectionality(c)==Character.DIRECTIONALITY_RIGHT_TO_LEFT) {
				BidiUtil.setKeyboardLanguage(BidiUtil.KEYBOARD_BIDI);
			}
		} else if(e.keyCode==SWT.ARROW_RIGHT) {
			if(pushOn) {
				if(pos==pushEnd) setPush(false);
				else pushCaret++;
			}
			if(Character.getDirectionality(c)==Character.DIRECTIONALITY_RIGHT_TO_LEFT) {
				BidiUtil.setKeyboardLanguage(BidiUtil.KEYBOARD_BIDI);
			}
		} else if(e.keyCode==SWT.ARROW_UP) {
			if(pushOn && line>0) setPush(false);
			if(Character.getDirectionality(c)==Character.DIRECTIONALITY_RIGHT_TO_LEFT) {
				BidiUtil.setKeyboardLanguage(BidiUtil.KEYBOARD_BIDI);
			}
		} else if(e.keyCode==SWT.ARROW_DOWN) {
			if(pushOn && line<lines-1) setPush(false);
			if(Character.getDirectionality(c)==Character.DIRECTIONALITY_RIGHT_TO_LEFT) {
				BidiUtil.setKeyboardLanguage(BidiUtil.KEYBOARD_BIDI);
			}
		} else if(e.keyCode==SWT.HOME) {
			if(pushStart>posInLine) setPush(false);
		} else if(e.keyCode==SWT.END) {
			if(pushOn) setPush(false);
		} else if(e.keyCode==16777299) {
			if((e.stateMask & SWT.SHIFT) != 0 && (e.stateMask & SWT.ALT) == 0) {
				if(!pushOn) setPush(true);
				else endPush();
				e.doit = false;
			}
		} else if(e.character >= 0x20 && e.character != '\u007F') {
			int bits = e.stateMask;
		}
		if(e.character=='\b') {
			// At the end of the text c was left as '\000', so backspace there checks the character
			// two before the caret.
			if(pos==st.getCharCount() && pos>1) {
				c = st.getText(pos-2,pos-1).charAt(0);
			}
			if(Character.getDirectionality(c)==Character.DIRECTIONALITY_RIGHT_TO_LEFT) {
				BidiUtil.setKeyboardLanguage(BidiUtil.KEYBOARD_BIDI);
			}
		}
		if (pos <= st.getCharCount()) {
			String txt = new String();
			
			// If getTextRange fails, txt stays empty and the caret is not moved past a <PAD>.
			try {
				txt = st.getTextRange(pos, 1);
			} catch (Exception exc) {			}
			if (txt.equals("\u202d")) //$NON-NLS-1$
				st.setCaretOffset(pos+1);
		}
		// In push mode the caret is put back at pushCaret, overriding the moves above.
		if(pushOn) st.setCaretOffset(pushCaret);
	}
	
	/** 
	 * Moves the push caret to a click inside the pushed range, otherwise ends push mode.
	 */
	void handleMouseDown(Event event) {
		if(!pushOn) return;
		int offs = st.getOffsetAtLocation(new Point(event.x,event.y));
		// pushEnd is exclusive here, so a click right at pushEnd also ends push mode.
		if(st.getLineAtOffset(offs)!=pushLine) setPush(false);
		else if(offs>=pushStart && offs<pushEnd) pushCaret = offs;
		else setPush(false);
	}
	
}
