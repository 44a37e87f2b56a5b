/*
 * Builds the content for a description step: a composite that starts hidden and excluded from
 * layout, holding either an embedded browser pointed at the step's description document or a plain
 * label with the step's description text. The browser is used only when the step is an
 * IDescriptionConfigurationStep with a non-null description location. Otherwise a label is added
 * if a description string exists, so a step with neither gets an empty composite. The finished
 * composite is passed to setComposite, and the base page's show and hide then toggle it.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IDescriptionConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard editor page that shows the description of a configuration step,
 * either as a browser on an HTML document or as a plain label.
 * 
 */
public class WizardEditorDescriptionPage extends WizardEditorPage {
    
    public WizardEditorDescriptionPage(String editorId, IPropertyEditorHelper editorHelper,
            IDescriptionConfigurationStep configStep, ActionHandlerObserver observer) {
        super(editorId, editorHelper, configStep, observer);
    }

    @Override
    public void createComposite(Composite parent) {
        Composite client = getToolkit().createComposite(parent, SWT.NULL);
        GridLayout gl = new GridLayout(1, false);
        gl.marginTop = 0;
        gl.marginBottom = 0;
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        gl.horizontalSpacing = 0;
        gl.verticalSpacing = 0;
		gl.marginLeft = 0;
		gl.marginRight = 0;
        client.setLayout(gl);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        // The page starts invisible and excluded so it takes no space until show() clears the
        // flag; show() and hide() cast this layout data to GridData, so it must stay a GridData.
        gd.exclude = true;
        client.setVisible(false);
        client.setLayoutData(gd);

        if (getConfigurationStep() instanceof IDescriptionConfigurationStep &&
        		((IDescriptionConfigurationStep)getConfigurationStep()).getLocationOfDescription() != null) {
            IDescriptionConfigurationStep descStep = ((IDescriptionConfigurationStep)getConfigurationStep());
            
            Browser descriptionBrowser = new Browser(client, SWT.NONE);
            GridData browserGD = new GridData(GridData.FILL_BOTH);
            browserGD.grabExcessHorizontalSpace = true;
            browserGD.grabExcessVerticalSpace = true;
            descriptionBrowser.setLayoutData(browserGD);
            // The location listener is attached only when getBrowser() returns a widget.
            if (descriptionBrowser.getBrowser() != null) {
                descriptionBrowser.getBrowser().addLocationListener(new BrowserLocationListener());
            }
            
            // The plugin-relative location is resolved to an absolute URI; when that yields null,
            // no URL is set and the browser stays empty.
            String absoluteUriDescription = WizardEditorUtils.getFileFromPlugin(descStep.getLocationOfDescription());
            if (absoluteUriDescription != null) {
            	// set the url for the html document
            	descriptionBrowser.setUrl(absoluteUriDescription + "?everything=false"); //$NON-NLS-1$
            }
              
        } else {
            // Fallback for steps without a description document; when the description text is null
            // as well, nothing is added to the composite.
            if (getConfigurationStep().getDescription() != null) {
                Label descriptionLabel = new Label(client, SWT.NONE);
                descriptionLabel.setText(getConfigurationStep().getDescription());
            }
        }

        setComposite(client);
    }
}
