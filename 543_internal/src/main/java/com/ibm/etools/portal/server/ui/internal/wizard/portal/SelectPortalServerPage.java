/*
 * Wizard page where the user picks a portal module from the workspace, a target server and whether
 * to deploy everything or only the configuration. createControl builds the widgets and then calls
 * initPage to fill the module combo and run a first validation. Selection events from the server
 * tree and edits to the combo go to handleEvent, which reruns validatePage; validatePage sets the
 * error message and page completion through setError. getNextPage fetches the server's portlet
 * list with a cancellable operation and caches it per server. It then passes the component and
 * that list to the following page, which it casts to SelectPortletsPage.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.operations.RetrieveServerPortletsOperation;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.ImportExportDeployPortalServerFilter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

/**
 * The first wizard page to deploy a portal project - select the portal
 * project, the server, and what to deploy.
 * 
 * 
 */
public class SelectPortalServerPage extends WizardPage implements Listener {
   /**
    * Server tree filtered by ImportExportDeployPortalServerFilter; getServer and validatePage read
    * its current selection.
    */
   private FilteredSelectServerComposite compServer = null;

   /**
    * Read-only list of portal module names; each name is turned back into a component through
    * ComponentUtilities.getComponent.
    */
   private Combo cboComponent = null;

   private Button radDeployConfig = null;

   private Button radDeployAll = null;

   private IVirtualComponent component;

   /**
    * Maps server name plus server id to the portlet list retrieved from that server, so returning
    * to this page and pressing Next again does not query the server again; initPage replaces it
    * with an empty map.
    */
   private HashMap cachedPortletIds = null;

   /**
    * True only while initPage runs, so the Modify events caused by filling the combo do not reach
    * validation in handleEvent.
    */
   private boolean initialising = false;

   /**
    * Create a new SelectPortalServerPage.
    * 
    * @param component
    *           the portal component initially selected, may be null
    */
   public SelectPortalServerPage(IVirtualComponent component) {
      super("Deploy Portal Select Server");

      setTitle(Messages._UI_SelectPortalServerPage_1);

      setDescription(Messages._UI_SelectPortalServerPage_2);

      this.component = component;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    */
   public void createControl(Composite parent) {

      Composite container = new Composite(parent, SWT.NONE);

      // Two columns: the label and combo share the first row, and the server composite and radio
      // group span both columns.
      GridLayout layout = new GridLayout(2, false);

      layout.verticalSpacing = 15;

      container.setLayout(layout);

      new Label(container, SWT.NONE).setText(Messages._UI_SelectPortalServerPage_3);

      cboComponent = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
      cboComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      compServer = new FilteredSelectServerComposite(container, SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.heightHint = 150;
      gd.horizontalSpan = 2;
      compServer.setLayoutData(gd);

      // choose the server to deploy to
      compServer.setLabelText(Messages._UI_SelectPortalServerPage_4);

      compServer.expandAll();

      // Passed to the server composite as parallel arrays, so the id at index i is paired with the
      // value at the same index.
      String[] modelIds = { "context" }; //$NON-NLS-1$
      String[] modelValues = { "deployportal" }; //$NON-NLS-1$

      compServer.setTaskModelValues(modelIds, modelValues);

      // what to deploy - radio
      Group group = new Group(container, SWT.NONE);
      group.setText(Messages._UI_SelectPortalServerPage_5);

      group.setLayout(new GridLayout(2, true));

      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      group.setLayoutData(gd);

      radDeployAll = new Button(group, SWT.RADIO);
      radDeployAll.setText(Messages._UI_SelectPortalServerPage_6);

      radDeployConfig = new Button(group, SWT.RADIO);
      radDeployConfig.setText(Messages._UI_SelectPortalServerPage_7);

      // Deploy-all starts selected, so isDeployArtifacts returns true unless the user picks the
      // other radio.
      radDeployAll.setSelection(true);

      // Both listeners route to handleEvent on this page.
      compServer.addListener(SWT.Selection, this);
      cboComponent.addListener(SWT.Modify, this);

      PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.portal.server.ui.deployportalServer"); //$NON-NLS-1$

      // Must run after the widgets exist, because it fills cboComponent and validates against
      // compServer's selection.
      initPage();

      setControl(container);
   }

   private void initPage() {
      initialising = true;

      // Cleared first so that calling initPage again does not add duplicate entries.
      cboComponent.removeAll();
      IVirtualComponent[] comps = ComponentUtilities.getAllWorkbenchComponents();
      for (int i = 0; i < comps.length; i++) {
         try {
            // Components whose URI cannot be resolved are skipped without a message.
            if (PortalArtifactEdit.isValidPortalModule(comps[i])) {
               cboComponent.add(comps[i].getName());
            }
         } catch (UnresolveableURIException e) {
            // do nothing - invalid component
         }
      }

      if (component != null) {
         cboComponent.setText(component.getName());
      }

      cachedPortletIds = new HashMap();

      // validatePage sets an error through setError; the message is then cleared so the page first
      // shows its description, while page completion keeps the result of validation.
      setPageComplete(validatePage());
      setErrorMessage(null);

      initialising = false;
   }

   /**
    * Validate that this page is correct. This ensures that a server has been
    * selected and that the selected server supports the project type selected
    * 
    */
   private boolean validatePage() {
      // Checks run in order and the first failure sets its message and returns false; for example,
      // with no server selected the server message is shown even when the combo is empty.
      IServer server = compServer.getSelectedServer();
      if (server == null) {
         setError(Messages._UI_SelectPortalServerPage_8);
         return false;
      }

      // Servers that do not adapt to IWPServer give null and are rejected further down.
      IWPServer delegate = (IWPServer) server.loadAdapter(IWPServer.class, null);

      // Rejects a 6.1 target whose family name ends with "express"; the null check on the family
      // name keeps endsWith from failing.
      if (delegate != null && delegate.getTargetPortalVersion().startsWith("6.1") && delegate.getFamilyName() != null && delegate.getFamilyName().endsWith("express")) {
         setError(Messages.SelectPortalServerPage_2);
         return false;
      }

      if (delegate == null) {
         setError(Messages._UI_SelectPortalServerPage_9);
         return false;
      }

      // A null result means portals can be deployed; otherwise the returned reason is appended to
      // the message.
      if (delegate.canDeployPortals() != null) {
         setError(Messages._UI_SelectPortalServerPage_10 + delegate.canDeployPortals()); //$NON-NLS-1$
         return false;
      }

      // Resolved by the name shown in the combo; if no component resolves, the page reports an
      // error.
      IVirtualComponent comp = ComponentUtilities.getComponent(cboComponent.getText());
      if (comp == null) {
         setError(Messages._UI_SelectPortalServerPage_12);
         return false;
      }

      try {
         if (!PortalArtifactEdit.isValidPortalModule(comp)) {
            setError(Messages._UI_SelectPortalServerPage_13);
            return false;
         }
      } catch (UnresolveableURIException e) {
         setError(Messages._UI_SelectPortalServerPage_14);
         return false;
      }

      // The module's portal version must be compatible with the server's target portal version.
      if (!VersionUtil.isCompatible(WPSDebugUtil.getPortalVersion(comp), delegate.getTargetPortalVersion())) {
         setError(Messages.SelectPortalServerPage_0 + delegate.getTargetPortalVersion() + Messages.SelectPortalServerPage_1); //$NON-NLS-1$
         return false;
      }
      // Uses the component field, which handleEvent updates whenever the combo holds non-empty
      // text.
      if (!delegate.canDeployProject(component, true)) {
         setError(Messages.SelectPortalServerPage_0 + delegate.getTargetPortalVersion() + Messages.SelectPortalServerPage_1); //$NON-NLS-1$
         return false;
      }

      setError(null);

      return true;
   }

   /**
    * Set an error and ensure that page completion status is set appropriately.
    * 
    * @param error
    *           — the error to set
    */
   private void setError(String error) {
      setErrorMessage(error);
      // The page is complete exactly when no error is set.
      setPageComplete(error == null);
   }

   /**
    * Handle events. Either a server has been selected from the tree or the
    * selected portal project has changed; in both cases the page is validated.
    */
   @Override
   public void handleEvent(Event e) {
      if (initialising) {
         return;
      }

      if (e.widget == cboComponent) {
         // Empty text leaves the previously resolved component in the field.
         if (!cboComponent.getText().equals("")) { //$NON-NLS-1$
            component = ComponentUtilities.getComponent(cboComponent.getText());
         }
      }
      // The return value is not needed, because validatePage already updates the message and
      // completion through setError.
      validatePage();
   }

   /**
    * @see WizardPage#canFlipToNextPage()
    */
   public boolean canFlipToNextPage() {
      // Next is enabled only when the last validation passed.
      return isPageComplete();
   }

   /**
    * @see WizardPage#getNextPage()
    */
   @Override
   public IWizardPage getNextPage() {
      List portletIds = null;

      IServer server = getServer();
      // For example, a server named "A" with id "1" gives the key "A1".
      String serverKey = server.getName() + server.getId();
      // A stored null list also counts as missing and causes another retrieval.
      if (cachedPortletIds.get(serverKey) == null) {
         RetrieveServerPortletsOperation retrievePortletsOp = new RetrieveServerPortletsOperation(getShell(), server);

         try {
            // Runs forked and cancellable; cancelling raises InterruptedException and the wizard
            // stays on this page because null is returned.
            getContainer().run(true, true, retrievePortletsOp);
         } catch (InterruptedException e) { // operation cancelled
            return null;
         } catch (InvocationTargetException ite) {
            // A failed retrieval shows the underlying exception's localized message in an error
            // dialog, and the wizard stays on this page.
            MessageBox msgBox = new MessageBox(getShell(), SWT.ICON_ERROR);
            msgBox.setText(Messages._UI_SelectPortalServerPage_0);
            msgBox.setMessage(ite.getTargetException().getLocalizedMessage());
            msgBox.open();
            return null;
         }

         portletIds = retrievePortletsOp.getPortletList();
         cachedPortletIds.put(serverKey, portletIds);
      } else {
         portletIds = (List) cachedPortletIds.get(serverKey);
      }

      // This local shadows the field and is resolved again from the current combo text.
      IVirtualComponent component = getComponent();

      // The wizard's page after this one must be a SelectPortletsPage; the component and portlet
      // ids are set on it before its initPage is called.
      IWizardPage nextPage = getWizard().getNextPage(this);
      ((SelectPortletsPage) nextPage).setComponent(component);
      ((SelectPortletsPage) nextPage).setServerPortletIds(portletIds);
      ((SelectPortletsPage) nextPage).initPage();
      return nextPage;
   }

   public IServer getServer() {
      return compServer.getSelectedServer();
   }

   public IVirtualComponent getComponent() {
      IVirtualComponent component = ComponentUtilities.getComponent(cboComponent.getText());
      return component;
   }

   public boolean isDeployArtifacts() {
      // Before createControl has run there is no radio button, so deploy-all is reported as the
      // default.
      if (radDeployAll != null) {
         return radDeployAll.getSelection();
      }
      return true;
   }
}
