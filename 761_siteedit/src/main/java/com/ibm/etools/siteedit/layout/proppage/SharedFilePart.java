/*
 * A file browse field whose button opens the shared-page chooser from FileUtil, shown as a small
 * dotted push button in the default JFace font.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.proppage.parts.FileBrowsePart;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SharedFilePart extends FileBrowsePart
{
	public SharedFilePart(Composite parent,String name)
	{
		super(parent, name);
	}
	protected void browse(TypedEvent event)
	{
		// A null or empty result leaves the text unchanged and fires no value event.
		String filename = FileUtil.selectSharedPage();
		if(filename != null && filename.length() > 0)
		{
			setString(filename);
			fireValueChange(event);
		}
	}
	protected Button createBrowseButton(Composite parent)
	{
		Button button = new Button(parent,SWT.PUSH);
		button.setFont(JFaceResources.getDefaultFont());
		button.setText(" .... ");
		return button;
	}
}
