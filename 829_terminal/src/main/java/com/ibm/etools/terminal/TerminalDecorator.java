package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.event.BuilderActionEvent;
import com.ibm.etools.terminal.event.BuilderActionRecordEvent;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordingListener;
import com.ibm.etools.terminal.event.BuilderScreenRecordEvent;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for painting the screen feedback as the user uses
 * the Terminal Editor and its Flow Tool to record different kind of actions.
 * These actions can be: recording or editing a Screen, prompt, extract, access
 * etc.
 */
public class TerminalDecorator implements BuilderRecordingListener,
		TerminalModelListener
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
			"AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
			"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private NeoTerminal terminal;

	private TerminalEditor editor;

	public TerminalDecorator(NeoTerminal terminal, TerminalEditor editor)
	{
		this.terminal = terminal;
		this.editor = editor;
	}

	/**
	 * Called once the recording has started
	 */
	public void dialogRecordingStatusChanged(BuilderRecordStatusEvent event)
	{
	}

	/**
	 * Called when a new screen has been inserted over an old existing screen
	 * Called everytime a new screen is recorded
	 */
	public void dialogScreenRecorded(BuilderScreenRecordEvent event)
	{
		// Failures here are ignored, because loading the next screen is expected to reset the
		// highlights anyway.
		try
		{
			terminal.clearHighlights();
		}
		catch (Exception e)
		{
			// We are not concerned with issues that come up in ensuring that a
			// screen's highlights are clean because we assume those are handled
			// by the terminal once a new screen is loaded.
		}
	}

	/**
	 * Called when a new action has been recorded New action are recorded
	 * whenever the user pushes an Aidkey Then the available Actions for the
	 * current screen are shown to the user. (Not in all situations) An action
	 * is created whenever an user acts over on a prompt, extract or any other
	 * object that gets recorded after this user input
	 */
	public void dialogActionRecorded(BuilderActionRecordEvent event)
	{
		MacroAction action = event.getDialogAction();
		if (action instanceof MacroAidkeyInput)
		{
			try
			{
				terminal.clearHighlights();
			}
			catch (Exception e)
			{
				// We are not concerned with issues that come up in ensuring
				// that a MacroAidkeyInput's highlights are clean
				// because we assume those are handled by the terminal.
			}
		}
		else if (action instanceof MacroExtract)
		{
			highlightAction((MacroExtract) action);
		}
		else if (action instanceof MacroPrompt)
		{
			// A prompt is underlined only when it is newly recorded, not when it replaces an
			// earlier action.
			if (event.getReplacedAction() == null)
				highlightAction((MacroPrompt) action);
		}
		else if (action instanceof MacroStaticInput)
		{
			highlightAction((MacroStaticInput) action);
		}
		// We don't care about other events
	}

	/**
	 * Called when the user wants to change one of his actions
	 * 
	 */
	public void dialogActionChanged(BuilderActionEvent event)
	{
	}

	private void highlightAction(MacroExtract value)
	{
		ScreenDimension d = new ScreenDimension(terminal.getRows(), terminal
				.getColumns());
		if (value.getPositionReference() instanceof PresentationReference)
		{
			PresentationReference ref = (PresentationReference) value
					.getPositionReference();
			// End position = start + length - 1. For example, on an 80-column screen a 5-character
			// area at row 2, column 10 runs from row 2, column 10 to row 2, column 14, assuming
			// 1-based positions.
			int pos = d.getPosition(ref.getRow(), ref.getCol())
					+ ref.getLength().intValue() - 1;
			terminal.addBracket(ref.getRow(), ref.getCol(),
					d.getRow(pos), d.getCol(pos), true);
		}
		else
		{
			String fieldName = ((FieldReference) value.getPositionReference())
					.getRef();
			// The field reference may be qualified with a prefix before the colon. Only the part
			// after the first colon is looked up, and a reference with no colon is used whole. If
			// no field matches that name, the next line throws.
			fieldName = fieldName.substring(fieldName.indexOf(":") + 1); //$NON-NLS-1$
			xmlField field = editor.getTerminalModel().getScreenIdentifier()
					.getCurrScreen().getScreen().getFieldByName(fieldName);
			int row = d.getRow(field.getPosition());
			int col = d.getCol(field.getPosition());
			int pos = field.getPosition() + field.getLength() - 1;
			terminal.addBracket(row, col, d.getRow(pos),
					d.getCol(pos), true);
		}
	}

	/**
	 * Static input is currently drawn with no highlight.
	 */
	private void highlightAction(MacroStaticInput value)
	{
	}

	private void highlightAction(MacroPrompt value)
	{
		ScreenDimension d = new ScreenDimension(terminal.getRows(),
				terminal.getColumns());
		if (value.getPositionReference() instanceof PresentationReference)
		{
			PresentationReference ref = (PresentationReference) value
					.getPositionReference();
			int pos = d.getPosition(ref.getRow(), ref.getCol())
					+ ref.getLength().intValue() - 1;
			terminal.addUnderline(ref.getRow(), ref.getCol(),
					d.getRow(pos), d.getCol(pos), true);
		}
		else
		{
			String fieldName = ((FieldReference) value
					.getPositionReference()).getRef();
			// Same prefix stripping and lookup as for extracts. Prompts are underlined, whereas
			// extracts are bracketed.
			fieldName = fieldName.substring(fieldName.indexOf(":") + 1); //$NON-NLS-1$
			xmlField field = editor.getTerminalModel().getScreenIdentifier()
					.getCurrScreen().getScreen().getFieldByName(fieldName);
			int row = d.getRow(field.getPosition());
			int col = d.getCol(field.getPosition());
			int pos = field.getPosition() + field.getLength() - 1;
			terminal.addUnderline(row, col, d.getRow(pos),
					d.getCol(pos), true);
		}
	}

	/**
	 * Called one of the Aidkeys is pressed
	 */
	public void terminalAidKeyPressed(String key, int row)
	{

	}

	/**
	 * Called when a field is modified.
	 */
	public void terminalUserInput(xmlField field, String text)
	{

	}

	public void terminalRecoEvent(TerminalModelRecoEvent event)
	{
		if (event.getEventType() == TerminalModelRecoEvent.RECOGNIZING)
		{
			Display display = terminal.getDisplay();
			if (display != null)
			{
				// Recognition events may arrive off the UI thread, so the clearing is posted to
				// the display thread. If the display is unavailable, the event is silently
				// skipped.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						terminal.clearHighlights();
					}
				});
			}
		}
	}
}
