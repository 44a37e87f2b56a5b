/*
 * Buffers in-place text edits in a GEF editor. Typing only updates the text layout, marks the
 * buffer dirty and shows a dash-dotted outline on the feedback layer; the model changes only when
 * saveText runs a buffered command on the edit domain's command stack. The settingText flag
 * separates programmatic setText and setHintText calls from user typing, so textChanged dirties
 * the buffer only for typing. Enter and deselection commit the buffer, while Escape and focused
 * selection reload the text from the model.
 */
package com.ibm.etools.msg.wsdl.ui.internal.directedit;

import com.ibm.etools.msg.wsdl.ui.internal.editparts.BufferedEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.BufferedEditValidator;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditText;
import com.ibm.wbit.visual.editor.directedit.DirectEditValidator;
import com.ibm.wbit.visual.editor.directedit.TextRange;
import com.ibm.wbit.visual.editor.directedit.assistant.AbstractAssistant;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.events.KeyEvent;

/**
 * A class that implements moded direct edit.  Calls like setText(), setModelString()
 * are explicitly called by the programmer.  Directly typing in the GEF editor does not
 * have those side effects.
 */
public class BufferedEditText extends DirectEditText
{
	public BufferedEditText(BufferedEditPart ep)
	{
		super(ep);
	}
	
	/**
	 * True only while setText or setHintText runs, so the textChanged callbacks they trigger do
	 * not mark the buffer dirty; the finally blocks reset it so an exception cannot leave typing
	 * suppressed.
	 */
	boolean settingText = false;
	
	public void setText(String s)
	{
		try
		{
			settingText = true;
			super.setText(s);
			// A programmatic load matches the model, so any dirty outline is taken down.
			turnBufferFeedback(false);
		}
		finally
		{
			settingText = false;
		}
	} 
	
	
	public void setHintText(String text) 
	{
		try
		{
			settingText = true;
			super.setHintText(text);
		}
		finally
		{
			settingText = false;
		}
	}
	
	
	public void textChanged(String t)
	{
		resizeFigure(t);
		// Only user typing marks the buffer dirty and shows the outline.
		if (!settingText)
		{
			setDirty(true);
			turnBufferFeedback(true);
		}
		textLayout.setText(mutateText(t));
		styleManager.setText(t);
		// Syntax ranges are reapplied to the layout after each change, and bidi segments come from
		// the same style manager.
		TextRange[] s = styleManager.getSyntaxRanges();
		for (int i = 0; i < s.length; i++)
		{
			TextRange range = s[i];
			textLayout.setStyle(
				range.toTextStyle(),
				range.getStartPosition(),
				range.getEndPosition());
		}
		textLayout.setSegments(styleManager.getBidiSegments());
		editPart.getFigure().revalidate();
		if (this.getExpressionCompiler() != null)
			validateLocal(t);
	}

	/**
	 * Non-null only while the outline is on the feedback layer, which keeps add and remove from
	 * running twice.
	 */
	DirtyBufferFeedbackFigure feedback;
	
	public void turnBufferFeedback(boolean show)
	{
		if (show)
		{
			if(feedback==null)
			{
				feedback = new DirtyBufferFeedbackFigure(editPart);
				LayerManager lm = LayerManager.Helper.find(editPart);
				lm.getLayer(LayerConstants.FEEDBACK_LAYER).add(feedback);
			}
		}
		else
		{
			if (feedback != null)
			{
				LayerManager lm = LayerManager.Helper.find(editPart);
				lm.getLayer(LayerConstants.FEEDBACK_LAYER).remove(feedback);
				feedback = null;
			}
		}
	}
	
	/*
	 * Differs from setText() in that it sets the underlying model
	 * and stacks an undoable command.  setText() is only a UI text change.
	 */
	boolean updatingModel = false;
	public void setModelString(String text)
	{
		try
		{
			updatingModel = true;
			EditDomain domain = editPart.getViewer().getEditDomain();
			// Skipped during a programmatic text load, so paths triggered by setText never stack a
			// command.
			if (!settingText)
			{
				AbstractAssistant assistant = editPart.getAssistant();
				if (assistant != null)
					assistant.hide();
				// Kept in directEditCommand and executed on the command stack, so the model change
				// is undoable.
				directEditCommand = ((BufferedEditPart) editPart).createBufferedCommand(text);
				domain.getCommandStack().execute(directEditCommand);
			}
		}
		finally
		{
			updatingModel = false;
		}
	}

	public void saveText()
	{
		// A clean buffer commits nothing, so Enter followed by deselection stacks only one
		// command.
		if(isDirty()==false)
			return;
		setModelString(textBuffer.toString());
		directEditCommand = null;
		setDirty(false);
		turnBufferFeedback(false);
		
		// Apply the last validated text once the buffered command has run
		if (lastValidatedText != null)
			setModelString(lastValidatedText);
		
		// Reloads the display from the model after the commands ran; setText also clears the
		// outline.
		setText(this.getModelText());
		modified = false;
	}
	
	public boolean handleCR(KeyEvent ke)
	{
		// Every Enter commits the buffer; for single-line text the selection then moves to the
		// parent edit part.
		boolean result = super.handleCR(ke);
		saveText();
		if (!this.multiline)
			if (editPart.getParent() != null)
				editPart.getParent().getViewer().select(
										editPart.getParent());
		return result;
	}
	
	protected void resizeFigure(String hypothetical)
	{
		if (hypothetical != null)
		{
			Dimension dim = new Dimension();
			dim.union(FigureUtilities.getStringExtents(mutateText(hypothetical), textLayout.getFont()));
			// Adds 20 pixels of slack to the measured width, e.g. a 100x15 extent gives a 120x15
			// figure.
			dim.width += 20;
			editPart.getFigure().setSize(dim);
		}
	}
	
	public boolean handleESC(KeyEvent ke)
	{
		super.handleESC(ke);
		// Discards buffered text by reloading it from the model, and reports the key as handled
		// whatever super returned.
		setText(getModelText());
		return true;
	}

	protected String getModelText()
	{
		return ((CommonTextEditPart) editPart).getCommonTextWrapper().getText();
	}
	
	public void selected(boolean b)
	{
		// Reloads from the model only when selected while both the viewer control and the edit
		// part have focus; every other call commits the buffer first.
		if (b && (!b || (editPart.getViewer().getControl().isFocusControl() && editPart.hasFocus())))
			setText(getModelText());
		else
			saveText();
		super.selected(b);
	}

	
	protected void validateLocal(String newText)
	{
		// Only a BufferedEditValidator is used; any other validator is ignored.
		DirectEditValidator validator = getExpressionCompiler();
		if (validator instanceof BufferedEditValidator)
			((BufferedEditValidator) validator).validateLocal(getValidationObject(), getValidationFeature(), newText);
	}
	
	protected void validateFull(String newText)
	{
		DirectEditValidator validator = getExpressionCompiler();
		if (validator instanceof BufferedEditValidator)
			((BufferedEditValidator) validator).validateFull(getValidationObject(), getValidationFeature(), newText);
	}
	
	/**
	 * When set, saveText applies it as a second model update after committing the buffer.
	 */
	private String lastValidatedText = null;

	public String getLastValidatedText()
	{
		return lastValidatedText;
	}

	public void setLastValidatedText(String lastValidatedText)
	{
		this.lastValidatedText = lastValidatedText;
	}
	
	private boolean modified = false;

	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}
}
