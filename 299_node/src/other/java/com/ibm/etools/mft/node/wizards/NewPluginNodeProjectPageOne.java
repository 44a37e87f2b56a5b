/*
 * First page of the node project wizard: it asks for a category name in a single labelled text
 * field. The page is complete only while the trimmed text is not empty, so Next stays disabled
 * until something is typed. Next always leads to the page passed to the constructor;
 * NewPluginNodeProjectWizard passes the start page of the embedded plug-in project wizard. At
 * finish, that wizard reads getCategoryName and stores the value on the new project.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingPlugin;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewPluginNodeProjectPageOne extends WizardPage {
    
    public static final String copyright = 
        "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                   //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$
        "US Government Users Restricted Rights - " +                   //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
        "Contract with Example Corp."; //$NON-NLS-1$

    private static String PROPERTY_QUALIFIER = "NewPluginNodeProjectPageOne."; //$NON-NLS-1$

    /**
     * Returned by getNextPage whatever the user has typed; it links this page to the other
     * wizard's pages.
     */
    private IWizardPage nextPage;
    
    private Text categoryText;

    protected NewPluginNodeProjectPageOne (IWizardPage nextPage) {
        super("mft.newnode.pageOne");
        
        this.nextPage = nextPage;

        setTitle(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "title"));
        setDescription(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + 
                                                                                  "description"));
        // The page starts incomplete because the category field is empty when it is first shown.
        setPageComplete(false);
    }

    public void createControl(Composite parent) {
        
        WorkbenchHelp.setHelp(parent, 
                              "com.ibm.etools.mft.node.NewPluginNodeProjectWizard");
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout grid = new GridLayout();
        // Two columns: the prompt label sits in the first, and the text field fills the rest of
        // the width in the second.
        grid.numColumns = 2;
        grid.makeColumnsEqualWidth = false;
        container.setLayout(grid);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
               
        Label label = new Label(container, SWT.NULL);
        GridData labelData = new GridData();
        labelData.horizontalSpan = 1;
        label.setLayoutData(labelData);
        label.setText(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + 
                                                                    "categoryPrompt"));
        categoryText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData categoryData = new GridData(GridData.FILL_HORIZONTAL);
        categoryData.horizontalSpan = 1;
        categoryText.setLayoutData(categoryData);
        // The listener recomputes page completeness on every edit, so the Next button tracks the
        // field's contents.
        categoryText.addModifyListener(new CategoryListener());
        categoryText.setFocus();
        
        setControl(container);
    }

    /**
     * Surrounding whitespace is dropped. createControl must have run first, otherwise categoryText
     * is still null.
     */
    public String getCategoryName() {
    	return categoryText.getText().trim();
    }

    /**
     * Overrides the default lookup, which would search only this wizard's own pages, so Next can
     * step into the embedded wizard.
     */
    public IWizardPage getNextPage() {
        return nextPage;
    }

    public class CategoryListener implements ModifyListener {
    	public void modifyText(ModifyEvent ev) {
    		// Input made only of spaces trims to length 0 and keeps the page incomplete.
    		setPageComplete(categoryText.getText().trim().length() > 0);
       	}
    }
}
