/*
 * Shows a floating preview of a captured host screen while the mouse hovers over a tree item whose
 * data wraps an mxsd screen file. The constructor builds a borderless child shell holding a
 * HostScreenComposite, plus a TerminalScreenModel used to read files. addHoverListener attaches a
 * mouse-track listener that loads the hovered file into the model, passes its screen to the
 * thumbnail, and places the shell near the pointer through setHoverLocation. tipWidget remembers
 * the item now previewed, and mouse exit hides the shell and starts a new model. resetTipShell
 * must run before resetThumbnail, because the thumbnail is created inside tipShell.
 */
package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.views.NeoView;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.screen.TerminalScreenModel;
import com.ibm.etools.terminal.util.MXSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

public class CapturedScreenHoverThumbnail {

	private static final String Copyright = "com.ibm.etools.sfm.util.NeoCopyright.COPYRIGHT;";
	public static final String DEFAULT_EXT = "mxsd";
	
	/**
	 * Hover state shared by both listener callbacks: tipWidget is the item whose preview is
	 * showing, or null when none is, and tipPosition is the pointer in display coordinates.
	 */
	public Shell tipShell;
	public Widget tipWidget;
	public Point tipPosition;
	
	public TerminalScreenModel screenModel;
	public HostScreenComposite thumbnail;
	

	public CapturedScreenHoverThumbnail(Shell shell) {

		shell.getDisplay();
		resetTipShell(shell);
		// Called after resetTipShell because the thumbnail's parent is the current tipShell.
		resetThumbnail();
		screenModel = new TerminalScreenModel(new TerminalEditor());
	}
	
	public void resetTipShell(Shell shell) {
		
		tipShell = new Shell(shell, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		tipShell.setLayout(layout);
	}
	
	public void resetThumbnail() {
		
		thumbnail = new HostScreenComposite(tipShell, null, false, -1, true, true);
		thumbnail.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		// These hints match the 402x194 size given to the shell before it is shown.
		gd.widthHint = 402;
		gd.heightHint = 194;
		thumbnail.setLayoutData(gd);
			
	}

	
	public void addHoverListener(final Control control) {
		
		// show the screen thumbnail while hovering, hide it on exit
		control.addMouseTrackListener( new MouseTrackAdapter() {
			
			public void mouseExit(MouseEvent event) {
				// A fresh model on every exit means the next hover never reads through the
				// previous file's model.
				screenModel = new TerminalScreenModel(new TerminalEditor());
				if (tipShell.isVisible())
					tipShell.setVisible(false);
				tipWidget = null;
			}
			
			public void mouseHover(MouseEvent event) {
				IFile mxsdIFile = null;
				try
				{
					Point pt = new Point(event.x, event.y);
					Widget widget = event.widget;
					if (widget instanceof Tree) {
						// For a Tree, the hover target becomes the item under the pointer, or null
						// over empty space, which hides the tip below.
						widget = ((Tree)widget).getItem(pt);
					}
					
					if (widget == null) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					// Repeated hover events over the same item keep the current preview instead of
					// reloading the file.
					if (widget == tipWidget)
						return;
					tipWidget = widget;
					Object item = ((Widget)tipWidget).getData();
					if (!(item instanceof NeoView.TreeObject)) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}

					// Each rejection path below hides the shell and clears tipWidget, so a later
					// hover on a valid item loads again.
					item = ((NeoView.TreeObject)item).getData();
					if (!(item instanceof IFile)) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					mxsdIFile = (IFile)item;
					// The extension is compared without regard to case, so a file ending in "MXSD"
					// passes too.
					if (!mxsdIFile.getFileExtension().equalsIgnoreCase(DEFAULT_EXT)) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					
					boolean mxsdFileScreenResource = MXSDUtil.isMXSDFileScreenResource(mxsdIFile);
					if (!mxsdFileScreenResource){
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					
					screenModel.setInFile(mxsdIFile);
					thumbnail.setHostScreen(screenModel.getScreen());
					
					// Event coordinates are relative to the control and must be turned into
					// display coordinates before the shell can be placed.
					tipPosition = control.toDisplay(pt);
					
					// The size is set before positioning because setHoverLocation reads the
					// shell's current height.
					tipShell.setSize(402, 194);
					setHoverLocation(tipShell, tipPosition);
					tipShell.setVisible(true);
				}
				catch (Throwable th)
				{
					System.out.println("Error loading xsd file " + mxsdIFile.getFullPath().toOSString()); //$NON-NLS-1$
					tipShell.setVisible(false);
					tipWidget = null;
				}
			}

		});
	}

	/**
	 * Puts the shell 16 pixels below the pointer, or above it when its bottom would reach the
	 * display height. With display height 1080, pointer y 1000 and shell height 194: 1016 + 194 =
	 * 1210 >= 1080, so y becomes 806.
	 */
	public void setHoverLocation(final Shell shell, final Point position) {
		
		Rectangle displayRect= shell.getDisplay().getBounds();
		Rectangle shellRect= shell.getBounds();
		shellRect.x= position.x;
		shellRect.y= position.y + 16;
		if (shellRect.y+shellRect.height >= displayRect.height)
			shellRect.y = position.y - shellRect.height;
		shell.setBounds(shellRect);
	}

	public void dispose() {}

}
