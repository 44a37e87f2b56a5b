/*
 * Shows a white banner that lists messages, each as a severity icon beside wrapping styled text,
 * with a close button on the right. Messages are read once in the constructor, so later changes to
 * the list are not shown. An empty list leaves only the close button. Closing disposes the banner
 * and lays out its parent again.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

public class PerformanceEditorMessageBar extends Composite
{
	public PerformanceEditorMessageBar(final Composite compositeParent, int iStyle, List<IPerformanceEditorMessage> listMessages)
	{
		super(compositeParent, iStyle);
		
		setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		// Two columns: the message area, which grabs all the spare space, and the close tool bar
		// at the end.
		setLayout(GridLayoutFactory.fillDefaults().numColumns(2).create());
		
		Composite compositeMessages= new Composite(this, SWT.NONE);
		compositeMessages.setBackground(getBackground());
		// Each message takes one row of two cells: its icon, then its text.
		compositeMessages.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).create());
		compositeMessages.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));	

		fillMessages(compositeMessages, listMessages);
		
		ToolBar toolbar= new ToolBar(this, SWT.HORIZONTAL);
		toolbar.setCursor(new Cursor(getDisplay(), SWT.CURSOR_ARROW));
		toolbar.setBackground(getBackground());
		toolbar.setLayoutData(new GridData(SWT.END, SWT.TOP, false, false));
		ToolItem closeItem= new ToolItem(toolbar, SWT.NONE);
		closeItem.setImage(Activator.getImage("icons/elcl16/close_hov_big.gif"));	// $NON-NLS-1$
		closeItem.setToolTipText(Messages.NL_VirtualCodeRegion_close);
		
		closeItem.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The parent is laid out again after disposal so its remaining children take back
				// the banner's space.
				PerformanceEditorMessageBar.this.dispose();
				compositeParent.layout(true);
			}			
		});
	}
	
	private void fillMessages(Composite compositeMessages, List<IPerformanceEditorMessage> listMessages)
	{
		for (IPerformanceEditorMessage message : listMessages)
		{
			Label labelImage= new Label(compositeMessages, SWT.NONE);
		    
	        // A message with a null type makes this switch throw a NullPointerException; each of
	        // the three enum values picks a shared workbench icon.
	        switch (message.getMessageType())
	        {
		        case INFORMATION:
		        	labelImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_INFO_TSK"));	//$NON-NLS-1$
		            break;
		        case WARNING:
		        	labelImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_WARN_TSK"));	//$NON-NLS-1$
		            break;
		        case ERROR:
		        	labelImage.setImage(PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_ERROR_TSK"));	//$NON-NLS-1$
		            break; 
	        }
	        
			labelImage.setBackground(getBackground());
			labelImage.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false));
	        
			StyledText styledText= new StyledText(compositeMessages, SWT.WRAP);
			// The message receives the widget it will be shown in, so an implementation can build
			// its text for that control.
			StyledString text= message.getMessage(styledText);
	        styledText.setText(text.getString());
	        styledText.setCursor(new Cursor(getDisplay(), SWT.CURSOR_ARROW));
			styledText.setBackground(getBackground());
	        styledText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		    // Styles are applied after setText because StyledText rejects ranges that fall outside
		    // its current text.
		    styledText.setStyleRanges(text.getStyleRanges());
		}
	}
}
