/*
 * Defines a property folder with a single page slot, visible only when the node source yields
 * TABLE nodes. update passes those nodes to that page and registers them with the page manager. A
 * main method opens the folder in a bare shell for testing.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.proppage.core.FolderSpec;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NodeList;

public class FreeLayoutTableFolder extends PropertyFolder {

	public FolderSpec getSpec(){
		return PropertyPageSpecification.FREE_LAYOUT_TABLE_FOLDER;
	}
	/**
	 * @see PropertyFolder#getVisibles(NodeSource)
	 */
	protected boolean[] getVisibles(NodeSource source){
		// One flag per page. The only page is visible when getNodes returns a non-null list for
		// TABLE.
		boolean[] visibles = new boolean[1];
		visibles[0] = source.getNodes(new String[]{"TABLE"}) != null; //$NON-NLS-1$
		return visibles;
	}

	public static void main(String[] args){
		Display display = new Display();
		final Shell shell = new Shell(display);
		final FreeLayoutTableFolder folder = new FreeLayoutTableFolder();
		folder.create(shell);
		shell.open();
		shell.addControlListener(new ControlAdapter(){
			public void controlResized(ControlEvent e){
				Rectangle r = shell.getClientArea();
				folder.tabFolder.setBounds(r);
			}
		});
		shell.setSize(248, 284);
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}

	public void update(NodeSource source){
		// Skips the update when page 0 was never created. The same TABLE list goes to both the
		// page and the page manager.
		if(pages[0]!=null){
			NodeList table = source.getNodes(new String[]{"TABLE"}); //$NON-NLS-1$
			pages[0].update(table);
			getPageManager().addSubjects(table);
		}
	}
}
