package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Control that displays the proxy tree in the proxy wizards.
 */
public class ProxyTreeViewer extends TreeViewer {

	/**
	 * @param parent the parent control.
	 */
	public ProxyTreeViewer(Composite parent) {
		// MULTI allows several nodes to be selected at once.
		super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	}
	
	/**
	 * Initializes the <code>TreeViewer</code>. 
	 */
	public void init() {
		// Hash lookup requires proxy nodes to have consistent equals and hashCode.
		setUseHashlookup(true);
		setContentProvider(new ProxyTreeContentProvider());
		setLabelProvider(new ProxyTreeLabelProvider());
		
		// expand only the top level of the tree
		setAutoExpandLevel(1);

		GridData gd = new GridData(
				GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		// Assumes the parent composite uses GridLayout; fills and grows in both directions.
		getControl().setLayoutData(gd);
	}
}
