/*
 * Lists the project wizards contributed as extension-point configuration elements in a
 * single-selection table, sorted by name, beside a read-only description box. Each element is
 * wrapped in a node that reads its name, description and icon attributes on demand and
 * instantiates the wizard class only when first asked for it. Selecting a table row makes that
 * node the page's selected node, through which the wizard dialog reaches the chosen wizard, and
 * shows the node's description. The page reports itself complete as soon as its control is built.
 */
package com.ibm.etools.wdz.devtools.cobol.ui.wizards;

import com.ibm.etools.wdz.devtools.cobol.ui.internal.NLS;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Cobol project wizard selection page that lists the project wizards
 * registered via extension point.
 *
 */
public class CobolProjectSelectionWizardSelectionPage extends WizardSelectionPage {
	/**
	 * Attribute names read from each contributed configuration element.
	 */
	protected static final String EXTENSION_POINT_NAME = "name"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_CLASS = "class"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ICON = "icon"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_DESC = "description"; //$NON-NLS-1$
	
	/**
	 * Worker class to maintain wizards registered via extension point
	 */
	protected class CobolProjectWizardNode implements IWizardNode {
		/**
		 * The contribution this node wraps; the wizard below is created from it on the first
		 * getWizard call and then cached.
		 */
		protected IConfigurationElement element = null;
		protected IWizard wizard = null;
		/**
		 * Holds the last icon created by getIcon so that dispose can release it.
		 */
		protected Image image = null;
		
		/**
		 * Constructor
		 */
		public CobolProjectWizardNode(IConfigurationElement element) {
			this.element = element;
		}
		
		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#getDescription()
		 */
		public String getDescription() {
			return element.getAttribute(EXTENSION_POINT_DESC);
		}

		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#getName()
		 */
		public String getName() {
			return element.getAttribute(EXTENSION_POINT_NAME);
		}

		/**
		 * Gets the Icon to show in the wizard selection page
		 * 
		 * @return Image the icon
		 */
		public Image getIcon() {
			String icon = element.getAttribute(EXTENSION_POINT_ICON);
			ImageDescriptor descriptor;
			// A missing or empty icon attribute falls back to the default icon in the cobol ui
			// plug-in; otherwise the path is resolved against the contributing plug-in.
			if (icon == null || icon.equals(""))     //$NON-NLS-1$
			{
				icon = "icons/newcobolprj.gif"; //$NON-NLS-1$
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
						"com.ibm.etools.wdz.devtools.cobol.ui",  //$NON-NLS-1$
						icon);
			} else {
				final String pluginId = element.getContributor().getName();
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
						pluginId, icon);
			}

			// A null descriptor means the image could not be found, so the platform's
			// missing-image placeholder is shown instead.
			if (descriptor != null) {
				return image = descriptor.createImage();
			} else
				return image = ImageDescriptor.getMissingImageDescriptor()
						.createImage();
		}

		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#dispose()
		 */
		public void dispose() {
			if (wizard != null) {
				wizard.dispose();
			}
			if (image != null && !image.isDisposed()) {
				image.dispose();
			}
		}

		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#getExtent()
		 */
		public Point getExtent() {
			// An extent of (-1, -1) requests no particular size for the wizard.
			return new Point(-1, -1);
		}

		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#getWizard()
		 */
		public IWizard getWizard() {
			if (wizard == null) {
				try {
					// On failure the error is printed and wizard stays null, so this call returns
					// null and the next call tries to create it again.
					wizard = (IWizard) element
							.createExecutableExtension(EXTENSION_POINT_CLASS);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return wizard;
		}

		/**
		 * @see org.eclipse.jface.wizard.IWizardNode#isContentCreated()
		 */
		public boolean isContentCreated() {
			// True only after getWizard has created the wizard.
			if (wizard != null) {
				return true;
			} else
				return false;
		}

	}
	
    protected CobolProjectWizardNode [] nodes = null; 

	protected CobolProjectSelectionWizardSelectionPage(String pageName, IConfigurationElement[] wizards) {
		super(pageName);
		
		// save the wizards out
		nodes = new CobolProjectWizardNode[wizards.length];
		// One node per element, in the order given; sorting happens afterwards.
		for (int i=0; i<wizards.length;++i) {
			nodes[i] = new CobolProjectWizardNode(wizards[i]);
		}
		
		// sort the wizards alphabetically
		Arrays.sort(nodes, new Comparator<CobolProjectWizardNode>() {
			public int compare(CobolProjectWizardNode c1, CobolProjectWizardNode c2) {
				// Uses case-sensitive String ordering, so for example "Zeta" sorts before "alpha".
				return c1.getName().compareTo(c2.getName());
			}});
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		// Two equal-width columns: the two labels fill the first row, and the table and the
		// description box fill the second.
		composite.setLayout(new GridLayout(2,true));
		Label label = new Label(composite, SWT.NULL);
		label.setText(NLS.Page2TemplatesLabel);
		label = new Label(composite, SWT.NULL);
		label.setText(NLS.Page2TemplatesDescLabel);
		Table table = new Table(composite, SWT.SINGLE|SWT.BORDER);
		table.setLinesVisible(false);
		table.setHeaderVisible(false);
		for (int i=0; i<nodes.length; ++i) {
			TableItem item = new TableItem(table, -1);
			item.setImage(nodes[i].getIcon());
			item.setText(nodes[i].getName());
			// The node is stored on the row so the selection listener can get it back.
			item.setData(nodes[i]);
		}
	    table.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1,1));
	    final Text desc = new Text(composite, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.READ_ONLY);
	    desc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1,1));
	    // select the chosen wizard and show its description
	    table.addSelectionListener(new SelectionAdapter() {
	    	public void widgetSelected(SelectionEvent e) {
	    		// The table is SWT.SINGLE, so the first entry of the selection is the one chosen
	    		// row.
	    		setSelectedNode((IWizardNode)((Table)e.getSource()).getSelection()[0].getData());
	    		desc.setText(((CobolProjectWizardNode)((Table)e.getSource()).getSelection()[0].getData()).getDescription());
	    	}});
	    
		setTitle(NLS.Page2Title);
		setDescription(NLS.Page2Description);
		
		setControl(composite);
		// Marked complete straight away, even before any row is selected.
		setPageComplete(true);		

	}
}
