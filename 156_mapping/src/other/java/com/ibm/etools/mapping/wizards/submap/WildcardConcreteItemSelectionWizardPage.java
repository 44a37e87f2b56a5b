package com.ibm.etools.mapping.wizards.submap;

import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseMRMappableProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.ProxyTreeViewer;
import com.ibm.etools.mapping.wizards.submap.tree.RootForWildcardAttribute;
import com.ibm.etools.mapping.wizards.submap.tree.RootForWildcardElement;
import com.ibm.etools.mapping.wizards.submap.tree.RootForWildcardMessage;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class WildcardConcreteItemSelectionWizardPage extends WizardPage
{
	private static final ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();	

	private ProxyTreeViewer treeViewer;
	private final WildcardConcreteItem item;
	private boolean isSource;
	private int pageNumber;
	private int totalPages;
	
	/**
	 * These labels come from the maplang bundle, not the mapping bundle used for the page texts.
	 */
	private static final String wildcardMessageText = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Message"); //$NON-NLS-1$
	private static final String wildcardElementText = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Element"); //$NON-NLS-1$
	private static final String wildcardAttributeText = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$
	
	/**
	 * This constructs a page instance for the specified wildcard item. 
	 * 
	 * @param labelName - the title label for the wizard page.
	 * @param item - the WildcardConcreteItem object that contains the wildcard, mre path, etc...
	 * @param isSource - true of the work item corresponds to a source-side map
	 * @param pgNbr - the page number (in the wizard) for this item 
	 * @param totalPgs - the number of pages that will be present in the wizard.
	 */
	protected WildcardConcreteItemSelectionWizardPage(String labelName, WildcardConcreteItem item, boolean isSource, int pgNbr, int totalPgs) 
	{
		super(labelName);
		this.item = item;
		this.isSource = isSource;
		this.pageNumber = pgNbr;
		this.totalPages = totalPgs;
		
		setTitle(fBundle.getString("WildcardTypeSelectionWizardPage.title")); //$NON-NLS-1$
		setDescription(fBundle.getString("WildcardTypeSelectionWizardPage.description")); //$NON-NLS-1$
	}

	/**
	 * This gets called for each wizard page. 
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		Composite master = new Composite(parent, SWT.NONE);
		master.setLayout(new GridLayout());
		master.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// first create the page instruction label
		Label instructionLabel = new Label(master, SWT.NONE);
		
		// display the appropriate prompt:
		if(isSource){
			instructionLabel.setText(fBundle.getString("WildcardTypeSelectionWizardPage.instruction.source")); //$NON-NLS-1$
		}
		else {
			instructionLabel.setText(fBundle.getString("WildcardTypeSelectionWizardPage.instruction.target")); //$NON-NLS-1$
		}
		
		// The second label shows the wildcard's mre path (set below); the third is a spacer
		final Label mrePathLabel = new Label(master, SWT.NONE);
		Label blankLabel = new Label(master, SWT.NONE);

		// Create composite for ProxyTreeViewer section of wizard page
		Composite sideComposite = new Composite(master, SWT.NONE);
		sideComposite.setLayout(new GridLayout());
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.heightHint = 300;
		sideComposite.setLayoutData(layoutData);
		
		treeViewer = new ProxyTreeViewer(sideComposite);
		treeViewer.init();
		// Focus is also set again in setVisible, because only the first page is showing when the
		// controls are created.
		treeViewer.getControl().setFocus();
		
		// Set listener to determine project selected 
		treeViewer.addSelectionChangedListener(new ConcreteItemSelectionListener());
		
		// Now set the ProxyTreeViewer input based on the wildcard type 
		XSDWildcard wildCard = item.getWildcard();
		// A wildcard held by a particle stands for an element or message; any other container is
		// treated as an attribute wildcard.
		if(wildCard.getContainer() instanceof XSDParticle){
		// it's either an Element or a Message
			if(MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildCard)){
				// The tree root type decides which concrete items can be offered for this
				// wildcard.
				treeViewer.setInput(new RootForWildcardMessage(wildCard));
				// see comments at top of method
				mrePathLabel.setText(getDisplayPath(wildcardMessageText)); 
			}
			else{
				treeViewer.setInput(new RootForWildcardElement(wildCard));
				mrePathLabel.setText(getDisplayPath(wildcardElementText)); 
			}
		}
		else {
			// an Attribute
			treeViewer.setInput(new RootForWildcardAttribute(wildCard));
			mrePathLabel.setText(getDisplayPath(wildcardAttributeText));
		}
		
		// create blank label to force a space to appear between tree objects and wizard page-number text. 
		Label spaceLabel = new Label(master, SWT.NULL);
		
		// next, display page number text:
		Composite pageNumberComp = new Composite(master, SWT.NONE);
		GridLayout pageNbrLayout = new GridLayout();
		pageNbrLayout.numColumns = 2;
		// The wide horizontal spacing pushes the page number label to the far side of the blank
		// label on its left.
		pageNbrLayout.horizontalSpacing = 500;
		pageNumberComp.setLayout(pageNbrLayout);
		pageNumberComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label pageNbrLabel = new Label(pageNumberComp, SWT.NONE);
		
		Label pageNumberLabel = new Label(pageNumberComp, SWT.NULL);
		
		// format the page number text from the localized pattern
		pageNumberLabel.setText(MessageFormat.format(fBundle.getString("WildcardTypeSelectionWizardPage.page"), //$NON-NLS-1$
				new String [] {String.valueOf(pageNumber), String.valueOf(totalPages)})); 
		
		setControl(master);
		// Each page starts incomplete, so the user must pick a concrete type on every page before
		// Finish is enabled.
		setPageComplete(false);
	}
	
	/**
	 * Gives the tree focus whenever the page is shown. 
	 */
	public void setVisible(boolean visible){
		// The parent's setVisible runs first, so the page is shown before focus is requested.
		super.setVisible(visible);
		if(visible){
			treeViewer.getControl().setFocus();
		}
	}
	
	/**
	 * This method returns the mre path with its last path-component replaced by the 
	 * given wildcard text.
	 * 
	 * @param anyFacetString - text to show in place of the last path component
	 * @return display path
	 */
	private String getDisplayPath(String anyFacetString){
		// For example "/a/b/c" with "any" becomes "/a/b/any"; a path with no slash is returned
		// unchanged.
		String mrePath = item.getMrePath();
		
		int offset = mrePath.lastIndexOf('/');
		if(offset != -1){
			mrePath = mrePath.substring(0, offset + 1) + anyFacetString;
		}
		return mrePath;
	}
	
	/**
	 * This selection listener works with the ProxyTreeViewer. When a single mappable node gets selected
	 * in the tree view, this listener stores its message handle and project in the item. It then 
	 * marks the page complete or not, depending on the selection. 
	 *
	 */
	private class ConcreteItemSelectionListener implements ISelectionChangedListener 
	{
		public void selectionChanged(SelectionChangedEvent event) 
		{
			if(event.getSelection() instanceof IStructuredSelection){
				boolean pageComplete = false;
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();
				// Zero or several selected nodes leave the page incomplete, but the item keeps any
				// earlier choice.
				if(sel.size() == 1){
					AbstractProxyTreeNode node = (AbstractProxyTreeNode)sel.getFirstElement();
					// Only mappable nodes carry a message handle and project; selecting a
					// folder-like node marks the page incomplete.
					if(node instanceof BaseMRMappableProxyNode){
						item.setMessageHandle(((BaseMRMappableProxyNode)node).getMessageHandle());
						item.setProject(((BaseMRMappableProxyNode)node).getWorkspaceProject());
						pageComplete = true;
					}
				}
				setPageComplete(pageComplete);
			}
		}
	}
}
