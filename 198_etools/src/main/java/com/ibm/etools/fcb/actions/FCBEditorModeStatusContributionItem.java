package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPropertyListener;

/**
 * This class is used to render a section in the status bar
 * which displays the current editor mode. This will be either
 * 'Writable' or 'Read-Only'.
 */
public class FCBEditorModeStatusContributionItem
	extends ContributionItem
{
	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Northwind Labs";
	
	private static final String LABEL_WRITABLE  = "EditorMode.writable";
	private static final String LABEL_READONLY  = "EditorMode.readonly";

	private static final int DEFAULT_CHAR_WIDTH = 14;
	private static final int INDENT = 3;
	
	private UpdateListener updateListener;
	private FCBGraphicalEditorPart editor;
	private CLabel fLabel;
	private String fText;

	/**
	 * Returns the update listener which is used to respond to property
	 * changes from the editor to which this contribution item is attached.
	 */
	private UpdateListener getUpdateListener()
	{
		if (updateListener == null)
		{
			updateListener = new UpdateListener();
		}
		return updateListener;
	}

	/**
	 * @see org.eclipse.jface.action.ContributionItem#fill(org.eclipse.swt.widgets.Composite)
	 */
	public void fill(Composite parent)
	{
		Label separator = new Label(parent, SWT.SEPARATOR);
		// The label is created after the separator, so in the status line the separator sits to
		// its left.
		fLabel = new CLabel(parent, SWT.NONE);
		StatusLineLayoutData data = new StatusLineLayoutData();
		// The width is fixed when the label is built and does not follow later text changes, so a
		// longer mode string may be clipped.
		data.widthHint = getWidthHint(parent);
		fLabel.setLayoutData(data);
		data = new StatusLineLayoutData();
		data.heightHint = getHeightHint(parent);
		separator.setLayoutData(data);
		// This shows text computed by an earlier update(); if update() has not run yet, fText is
		// null and the label starts empty.
		fLabel.setText(fText);
	}

	/**
	 * Returns the status line item's width as specified by this status
	 * line item.
	 */
	private int getWidthHint(Composite parent)
	{
		// calculate the width of the CLabel
		GC gc = new GC(parent);
		gc.setFont(parent.getFont());
		// The width fits 14 average characters plus an indent on each side; for example, a 7-pixel
		// average width gives 7 * 14 + 3 * 2 = 104 pixels.
		int width = gc.getFontMetrics().getAverageCharWidth() * DEFAULT_CHAR_WIDTH;
		width += INDENT * 2;
		// A GC holds a native graphics resource, so it is disposed here as soon as the metrics
		// have been read.
		gc.dispose();
		return width;
	}

	/**
	 * Returns the status line item's height as specified by this status
	 * line item.
	 */
	private int getHeightHint(Composite parent)
	{
		GC gc = new GC(parent);
		gc.setFont(parent.getFont());
		// The separator is given one line of text height so it matches the label beside it.
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();
		return height;
	}
	
	/**
	 * Updates this contribution with the latest data.
	 */
	public void update()
	{
		// The text is cleared first, so it stays null when there is no editor or the input is not
		// file based.
		fText = null;
		if (editor != null)
		{
			IEditorInput input = editor.getEditorInput();
			if (input instanceof IFileEditorInput)
			{
				IFile file = ((IFileEditorInput)input).getFile();
				fText = FCBPlugin.getString(file.isReadOnly() ? LABEL_READONLY : LABEL_WRITABLE);
			}
		}
		// update() can be called before fill() creates the label, or after the status line
		// disposes it, so both cases are skipped.
		if (fLabel != null && !fLabel.isDisposed())
		{
			fLabel.setText(fText);
		}
	}

	/**
	 * Sets the editor.
	 * @param part the part.
	 */
    public void setEditor(IEditorPart part)
    {
    	if (editor != null)
    	{
    		// The listener is detached first so a replaced editor no longer triggers updates on
    		// this item.
    		editor.removePropertyListener(getUpdateListener());
    	}
    	if (part instanceof FCBGraphicalEditorPart)
    	{
    		editor = (FCBGraphicalEditorPart)part;
    		if (editor != null)
    		{
    			editor.addPropertyListener(getUpdateListener());
    		}
    	}
    	// The text is refreshed right away rather than waiting for the next input change.
    	update();
    }
    
    /**
     * Disposes of this item.
     */
    public void dispose()
    {
    	if (editor != null)
    	{
    		// The listener is removed before super.dispose() so the editor holds no callback into
    		// this item once it is gone.
    		editor.removePropertyListener(getUpdateListener());
    		editor = null;
    	}
    	super.dispose();
    }
    
    /**
     * Implementation of the listener which updates this contribution when
     * it is notified that the editor's input has changed.
     */
    private class UpdateListener
    	implements IPropertyListener
    {
    	public void propertyChanged(Object source, int propId)
    	{
    		// Only input changes are handled, since only a new input can change which file, and so
    		// which mode, is shown.
    		if (propId == IEditorPart.PROP_INPUT)
    		{
    			update();
    		}
    	}
    }
}
