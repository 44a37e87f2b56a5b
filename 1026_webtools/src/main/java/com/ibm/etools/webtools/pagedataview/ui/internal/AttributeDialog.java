/*
 * Dialog that shows the design-time attribute editor for one page data node, or a warning when it
 * cannot. The design-time tag adapter of the node's DOM element serves as the attribute view
 * provider. createDialogArea asks that provider for a custom view, then fills and reveals the view
 * only when the node's data is editable; otherwise it shows the warning. Either way the shell
 * title and icon are then set from the node's binding attribute. The shell is resizable, opens at
 * a fixed size and offers a single Close button.
 */
package com.ibm.etools.webtools.pagedataview.ui.internal;

import com.ibm.etools.webedit.attributes.IAttributeViewFolder;
import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialog;
import com.ibm.etools.webtools.pagedesigner.WebToolsPageDesignerPlugin;
import com.ibm.etools.webtools.pagedesigner.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class AttributeDialog extends ConfigureDialog
{
    /**
     * Warning text shown when there is no attribute view or the node is not editable.
     */
    private final static String EMPTY_MESSAGE = ResourceHandler.NO_ATTR;

    /**
     * View returned by the provider; stays null when there is no provider or it returns none.
     */
    private IAttributeViewFolder folder;


    public AttributeDialog(Shell parentShell, IPageDataNode node) {
        super(parentShell, node);
        // OR-ing in SWT.RESIZE keeps the inherited style bits and lets the user resize the dialog.
        setShellStyle(getShellStyle()|SWT.RESIZE);
    }
    
    protected Control createDialogArea(Composite parent) {
        Composite clientArea = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, true);
        clientArea.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        clientArea.setLayoutData(gridData);
        
        new Label(clientArea, SWT.NONE); //spacer
        Composite root = new Composite(clientArea, SWT.NONE);
        gridData = new GridData(GridData.FILL_BOTH);
        root.setLayoutData(gridData);
        root.setLayout(new GridLayout());
        
        //Create attribute folders
        IAttributeViewProvider prov = getAVProvider();
        if (prov != null)
        {
            folder = prov.getCustomAttributeView(root);
            
            // A view that exists for a non-editable node is neither updated nor made visible, and
            // the warning path below runs instead.
            if (folder != null &&
                getDOMNode().isDataEditable())
            {
	            // initialize attribute folder
	            prov.updateCustomAttributeView(getDOMNode());
	            // show attribute folder
	            folder.setVisible(true);
		        updateTitleAndIcon();
		        root.layout();
        return root;
    }
        }

        showEmptyMessage(root);
        updateTitleAndIcon();
        
        return root;
	}
        
    private void updateTitleAndIcon()
    {
       	// The node must carry an IBindingAttribute adapter; NLS.bind fills {0} of the UI_Cfg
       	// pattern with the binding's type string and {1} with its name.
       	IBindingAttribute binding = (IBindingAttribute)nodeToConfigure.getAdapter(IBindingAttribute.ADAPTER_KEY);
    	getShell().setText(NLS.bind(ResourceHandler.UI_Cfg, new String[]{
    	        binding.getTypeAsString(nodeToConfigure),binding.getName(nodeToConfigure)}));
        getShell().setImage(WebToolsPageDesignerPlugin.getDefault().getImage("full/eview16/pagedata_view"));//$NON-NLS-1$

    }

	/**
	 * Shows a warning that no attributes can be edited.
	 */
	private void showEmptyMessage(Composite parent) {
		// Empty labels above and below the two-column icon and message row give vertical spacing
		// in the parent's grid.
		new Label(parent, SWT.NONE);
		Composite group = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);

		Label icon = new Label(group, SWT.NONE);
		icon.setImage(WebToolsPageDesignerPlugin.getDefault().getImage("full/obj16/warning"));//$NON-NLS-1$

		Label message = new Label(group, SWT.NONE);
		message.setText(EMPTY_MESSAGE);

		new Label(parent, SWT.NONE);
	}

    protected void handleShellCloseEvent()
    {
        super.handleShellCloseEvent();
    }

    public IAttributeViewProvider getAVProvider()
    {
        IDOMNode domNode = getDOMNode();
        
        if (domNode != null)
        {
            // May return null when the node holds no such adapter, which is why createDialogArea
            // checks the provider.
            DesignTimeTagAdapter adapter = (DesignTimeTagAdapter)domNode.getAdapterFor(DesignTimeTagAdapter.class);
            
            return adapter;
        }
        
        return null;
    }
    
    protected Control createContents(Composite parent)
    {
        Shell shell = getShell();
        
        // Set before super.createContents so the shell opens at 560 by 510 pixels.
        shell.setSize(560, 510);
                
        return super.createContents(parent);
    }
    
    protected void createButtonsForButtonBar(Composite parent) {
        // create "Close" button
        createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.CLOSE_LABEL, true);
    }
    
}
