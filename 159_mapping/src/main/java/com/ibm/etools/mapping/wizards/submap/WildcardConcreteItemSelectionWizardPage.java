/*
 * Wizard page, one of a numbered series, where the user picks a concrete message item for the
 * wildcard held by a WildcardConcreteItem. createControl shows source or target instructions, a
 * path line ending in the wildcard kind, a proxy tree rooted by that kind, and a page-number label
 * built from pageNumber and totalPages. Picking a single MR mappable node writes its message
 * handle and project into the item and marks the page complete; any other structured selection
 * leaves it incomplete.
 */
package com.ibm.etools.mapping.wizards.submap;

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

public class WildcardConcreteItemSelectionWizardPage extends WizardPage {
	
	/**
	 * The bundle and label strings are static, so they are read once when the class loads; a
	 * missing key throws MissingResourceException at that point.
	 */
	private static final ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();
	private ProxyTreeViewer treeViewer;
	/**
	 * The listener writes the chosen message handle and project into this item, so the caller that
	 * passed it in sees the selection.
	 */
	private final WildcardConcreteItem item;
	private boolean isSource;
	private int pageNumber, totalPages;
	
	private static final String wildcardMessageText = fBundle.getString("MXSDTextProvider.Wildcard_Message");
	private static final String wildcardElementText = fBundle.getString("MXSDTextProvider.Wildcard_Element");
	private static final String wildcardAttributeText = fBundle.getString("MXSDTextProvider.Wildcard_Attribute");

	/**
	 * Constructor for WildcardConcreteItemSelectionWizardPage.
	 * @param pageName
	 */
	protected WildcardConcreteItemSelectionWizardPage(String pageName, WildcardConcreteItem item, boolean isSource, int pageNumber, int totalPages) {
		super(pageName);
		this.item = item;
		this.isSource = isSource;
		this.pageNumber = pageNumber;
		this.totalPages = totalPages;
		setTitle(fBundle.getString("WildcardTypeSelectionWizardPage.title"));
		setDescription(fBundle.getString("WildcardTypeSelectionWizardPage.description"));
	}

	public void createControl(Composite parent) {
		
		Composite pageComposite = new Composite(parent, SWT.NONE);
		pageComposite.setLayout(new GridLayout());
		pageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		//Instruction Label
		Label instructionText = new Label(pageComposite, SWT.NONE);
		//set text based on source/target
		if(isSource){
			instructionText.setText(fBundle.getString("WildcardTypeSelectionWizardPage.instruction.source"));
		}else{
			instructionText.setText(fBundle.getString("WildcardTypeSelectionWizardPage.instruction.target"));	
		}
		
		//Primary Path Label
		Label primaryPathText = new Label(pageComposite, SWT.NONE);
		
		//Provide space
		new Label(pageComposite, SWT.NONE);
		
		//Concrete Item Tree viewer, selection listener
		
		Composite treeViewerComposite = new Composite(pageComposite, SWT.NONE);
		treeViewerComposite.setLayout(new GridLayout());
		GridData treeData = new GridData(GridData.FILL_BOTH);
		treeData.heightHint = 300;
		treeViewerComposite.setLayoutData(treeData);
		treeViewer = new ProxyTreeViewer(treeViewerComposite);
		treeViewer.init();
		treeViewer.getControl().setFocus();
		
		ConcreteItemSelectionListener selectionListener = new ConcreteItemSelectionListener();
		treeViewer.addSelectionChangedListener(selectionListener);
		//set input to tree based on item
		XSDWildcard wc = item.getWildcard();
		// Wildcards inside a particle are element-level, and the message helper splits those into
		// message and element wildcards; any other container is treated as an attribute wildcard.
		// Each kind gets its own tree root and path suffix.
		if(wc.getContainer() instanceof XSDParticle){
			if(MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wc)){
				treeViewer.setInput(new RootForWildcardMessage(wc));
				primaryPathText.setText(getDisplayPath(wildcardMessageText));
			}else{
				treeViewer.setInput(new RootForWildcardElement(wc));
				primaryPathText.setText(getDisplayPath(wildcardElementText));
			}
		}else{	//wildcards under attributes
			treeViewer.setInput(new RootForWildcardAttribute(wc));
			primaryPathText.setText(getDisplayPath(wildcardAttributeText));
		}
		
		new Label(pageComposite, SWT.NONE);
		
		Composite pageNumberComp = new Composite(pageComposite, SWT.NONE);
		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 2;
		// Two columns, with an empty label first and 500 pixels between them, place the
		// page-number label well to the right.
		pageLayout.horizontalSpacing = 500;
		pageNumberComp.setLayout(pageLayout);
		pageNumberComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(pageNumberComp, SWT.NONE);
		// This local Label shadows the pageNumber field, which is why the number is read through
		// this.pageNumber.
		Label pageNumber = new Label(pageNumberComp, SWT.NONE);
		pageNumber.setText(MessageFormat.format(fBundle.getString("WildcardTypeSelectionWizardPage.page"), new String[]{String.valueOf(this.pageNumber), String.valueOf(totalPages)}));
		
		setControl(pageComposite);
		// Starts incomplete so the wizard cannot advance until a node is chosen.
		setPageComplete(false);
	}
	
	
	public void setVisible(boolean flag){
		super.setVisible(flag);
		if(flag){
			// Focus returns to the tree each time the page is shown, not only when it is first
			// created.
			treeViewer.getControl().setFocus();	
		}
	}
	
	private String getDisplayPath(String wcName){
		String path = item.getMrePath();
		// Keeps the path up to and including its last '/' and appends wcName, e.g. "a/b/c" with
		// name X becomes "a/b/X"; a path without '/' is returned unchanged and wcName is dropped.
		int lastIndex = path.lastIndexOf('/');
		if(lastIndex != -1){
			path = path.substring(0, lastIndex+1);
			path = path + wcName;
		}
		return path;
	}
	
	private class ConcreteItemSelectionListener implements ISelectionChangedListener{

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			if (event.getSelection() instanceof IStructuredSelection){  
				boolean pageComplete = false;
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				// Only a single selection can complete the page; an empty or multiple selection
				// marks it incomplete.
				if(selection.size() == 1){
					// Every tree element is expected to be an AbstractProxyTreeNode; any other
					// element makes this cast throw.
					AbstractProxyTreeNode node = (AbstractProxyTreeNode)selection.getFirstElement();
					if(node instanceof BaseMRMappableProxyNode){
						BaseMRMappableProxyNode mNode = (BaseMRMappableProxyNode)node;
						// Values written by an earlier valid selection are not cleared when a
						// later selection makes the page incomplete.
						item.setMessageHandle(mNode.getMessageHandle());
						item.setProject(mNode.getWorkspaceProject());
						pageComplete = true;
					}
				}
				setPageComplete(pageComplete);
			}	
		}
		
	}
}
