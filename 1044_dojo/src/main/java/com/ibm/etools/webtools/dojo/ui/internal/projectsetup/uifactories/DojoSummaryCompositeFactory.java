/*
 * Builds an SWT summary panel that reports where the project's dojo comes from and how it is
 * deployed. The model-based constructor reads the install data model and records heading/value
 * pairs, whether the tests warning shows, and whether a change button may appear; the setters can
 * adjust these values afterwards. createDojoSummaryComposite reads all of this state once while it
 * builds the widgets, so every setter and addHeadingValuePair call has to come before it. When
 * pairs exist it lays out one row per pair followed by a warning section; otherwise it shows an
 * error message. Both cases then get a details link and an optional change button.
 */
package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupModelUtil;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DojoSummaryCompositeFactory
{
   /**
    * Parallel to headingValues: the entry at index i here labels the value at index i there. Only
    * addHeadingValuePair adds to either list, so the two sizes always stay equal.
    */
   private List<String> headings = new ArrayList<String>();
   private List<String> headingValues = new ArrayList<String>();
   /**
    * The details link is always created; while this flag is false it is only hidden.
    */
   private boolean showDetailsLink = false;
   /**
    * Read only by addWarningSection, and that method runs only when at least one heading/value
    * pair exists.
    */
   private boolean showWarningMessage = false;
   /**
    * If no text is ever set, the change button is created with an empty label.
    */
   private String changeButtonText = ""; //$NON-NLS-1$
   private SelectionAdapter detailsLinkListener = null;
   private SelectionAdapter changeButtonListener = null;
   /**
    * Starts true, so the no-arg constructor gives a change button unless
    * setCanConfigureInstallation(false) is called.
    */
   private boolean canConfigure = true;

   /**
    * With no pairs added, the built summary shows the no-dojo error section instead of rows.
    */
   public DojoSummaryCompositeFactory()
   {

   }

   public DojoSummaryCompositeFactory(IDataModel facetInstallDataModel)
   {
      // The branches are tried in order: copy into the project, then deploy from another project,
      // then remote deployment. If none of them matches, no pairs are recorded.
      if(ProjectSetupModelUtil.isCopyToProject(facetInstallDataModel)){
         boolean showLocation = true;
         //there are 2 cases of copy to project, copy from disk and copy from dojo provided by tools
         if(ProjectSetupModelUtil.isCopyProvidedDojoToProject(facetInstallDataModel)){
            DojoDistribution distro = (DojoDistribution)facetInstallDataModel.getProperty("ProjectSetupProperties.provided.dojos"); //$NON-NLS-1$
            //the provided distribution may be null
            if(distro != null){
               addHeadingValuePair(Messages.DojoFacetInstallWizardPage_3, distro.getLabel());
            }else{
               // In this case neither a source row nor a target row is added and the warning stays
               // off. If nothing else adds pairs, the summary falls back to the no-dojo section.
               showLocation = false;
            }
         }else if(ProjectSetupModelUtil.isCopyDojoFromDisk(facetInstallDataModel)){
            String path = facetInstallDataModel.getStringProperty("ProjectSetupProperties.dojo.on.disk.path"); //$NON-NLS-1$
            addHeadingValuePair(Messages.DojoFacetInstallWizardPage_4, path);
         }
         // This is also reached when neither copy sub-case matches. In that case only the target
         // folder row is added.
         if(showLocation){
            String pathToCopyTo = facetInstallDataModel.getStringProperty("ProjectSetupProperties.dojo.target.folder"); //$NON-NLS-1$
            addHeadingValuePair(Messages.DojoFacetInstallWizardPage_5, pathToCopyTo);
            // The tests-included flag decides whether the warning section under the rows is
            // visible.
            setShowWarningMessage(facetInstallDataModel.getBooleanProperty("ProjectSetupProperties.dojo.includes.tests")); //$NON-NLS-1$
         }

      }else if(ProjectSetupModelUtil.isDojoDeployedFromAnotherProject(facetInstallDataModel)){
         String pathToDojo = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.dojo.in.another.project"); //$NON-NLS-1$
         addHeadingValuePair(Messages.DojoFacetInstallWizardPage_6, pathToDojo);      
      }else if(ProjectSetupModelUtil.isDojoDeployedRemotely(facetInstallDataModel)){
         if(ProjectSetupModelUtil.isDojoDeployedRemotelyFromARemoteURI(facetInstallDataModel)){
            String rootURL = facetInstallDataModel.getStringProperty("ProjectSetupProperties.runtime.root.url"); //$NON-NLS-1$
            addHeadingValuePair(Messages.DojoFacetInstallWizardPage_7, rootURL);
            // For provided metadata, the row shows the distribution's version. For on-disk
            // metadata, it shows the metadata path. If neither applies, no metadata row is added.
            if(ProjectSetupModelUtil.isUseProvidedMetadataForRemoteDeploy(facetInstallDataModel)){
               String correspondingDojoVersion = ((DojoDistribution)facetInstallDataModel.getProperty("ProjectSetupProperties.provided.metadata")).getVersion(); //$NON-NLS-1$
               addHeadingValuePair(Messages.DojoProjectSetupPropertiesPage_7, correspondingDojoVersion);
            }else if(ProjectSetupModelUtil.isUseOnDiskMetadataForRemoteDeploy(facetInstallDataModel)){
               String providedLabel = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.metadata"); //$NON-NLS-1$
               addHeadingValuePair(Messages.DojoFacetInstallWizardPage_9, providedLabel);
            }            
         }else if(ProjectSetupModelUtil.isDojoDeployedRemotelyFromACDN(facetInstallDataModel)){
            // The CDN branch records the same metadata rows as the remote URI branch; only its
            // first row differs.
            String cdnName = facetInstallDataModel.getStringProperty("ProjectSetupProperties.cdn.text"); //$NON-NLS-1$
            addHeadingValuePair(Messages.DojoSummaryCompositeFactory_2, cdnName);
            if(ProjectSetupModelUtil.isUseProvidedMetadataForRemoteDeploy(facetInstallDataModel)){
               String correspondingDojoVersion = ((DojoDistribution)facetInstallDataModel.getProperty("ProjectSetupProperties.provided.metadata")).getVersion(); //$NON-NLS-1$
               addHeadingValuePair(Messages.DojoProjectSetupPropertiesPage_7, correspondingDojoVersion);
            }else if(ProjectSetupModelUtil.isUseOnDiskMetadataForRemoteDeploy(facetInstallDataModel)){
               String providedLabel = facetInstallDataModel.getStringProperty("ProjectSetupProperties.path.to.metadata"); //$NON-NLS-1$
               addHeadingValuePair(Messages.DojoFacetInstallWizardPage_9, providedLabel);
            }  
         }
      }

      //determines whether the group should show the change button
      canConfigure = ProjectSetupModelUtil.canConfigureInstallation(facetInstallDataModel);
   }

   /**
    * Guarantees that the composite never shows the button even if config is
    * possible. If canConfigureInstallation has determined that the install
    * can be configured and this method is called with false, the button should
    * never show up
    *
    * @param canConfigure
    */
   public void setCanConfigureInstallation(boolean canConfigure)
   {
      // createDojoSummaryComposite reads this field when it runs, so call this setter before it.
      this.canConfigure = canConfigure;
   }

   public void addHeadingValuePair(String heading, String value)
   {
      // Both lists grow together so their indices stay aligned. The value must not be null,
      // because it is later passed to Text.setText, which rejects null.
      headings.add(heading);
      headingValues.add(value);
   }

   public void setChangeButtonText(String text)
   {
      changeButtonText = text;
   }

   public void setDetailsLinkListener(SelectionAdapter detailsLinkListener)
   {
      this.detailsLinkListener = detailsLinkListener;
   }

   public void setChangeButtonListener(SelectionAdapter changeButtonListener)
   {
      this.changeButtonListener = changeButtonListener;
   }

   /**
    * Creates the actual composite and wraps the content in a group.
    *
    * @param parent
    */
   public Composite createDojoSummaryComposite(Composite parent)
   {
      // wrapper composite
      final Composite summaryComposite = new Composite(parent, SWT.NONE);
      GridLayout summaryLayout = new GridLayout();
      summaryLayout.numColumns = 1;
      summaryComposite.setLayout(summaryLayout);
      GridData summaryData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
      summaryComposite.setLayoutData(summaryData);

      // Group
      final Group group = new Group(summaryComposite, SWT.NONE);
      group.setText(Messages.DojoSummaryCompositeFactory_0);
      GridData groupLayoutData = new GridData(GridData.FILL_HORIZONTAL);
      // The width hint and the minimum width are both 400, so the group asks for 400 pixels and
      // the grid layout will not squeeze it narrower.
      groupLayoutData.widthHint = 400;
      groupLayoutData.minimumWidth = 400;
      groupLayoutData.grabExcessHorizontalSpace = true;
      group.setLayoutData(groupLayoutData);
      GridLayout layout = new GridLayout();
      // Zero vertical spacing stacks the pair rows with no gap between them.
      layout.verticalSpacing = 0;
      group.setLayout(layout);
      // An empty list means nothing about the dojo source was recorded, so the error section
      // replaces the rows and the warning.
      if(headings.size() > 0){
         for(int i=0; i<headings.size(); i++){
            // Each pair gets its own two-column composite: the heading goes in the left column and
            // the value in the right.
            final Composite pairComposite = new Composite(group, SWT.NONE);
            GridLayout pairLayout = new GridLayout(2, false);
            GridData pairLayoutData = new GridData(GridData.FILL_HORIZONTAL);
            pairLayoutData.grabExcessHorizontalSpace = true;
            pairComposite.setLayoutData(pairLayoutData);
            pairComposite.setLayout(pairLayout);
            Label headingLabel = new Label(pairComposite, SWT.NONE);
            headingLabel.setText(headings.get(i));
            GridData gd = new GridData();
            gd.verticalAlignment = SWT.TOP;
            headingLabel.setLayoutData(gd);
            // The value uses a wrapping read-only Text rather than a Label. Its background is set
            // to the widget color below so it blends in with the heading label.
            final Text valueLabel = new Text(pairComposite, SWT.WRAP | SWT.READ_ONLY | SWT.BEGINNING);
            valueLabel.setText(headingValues.get(i));
            valueLabel.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT));
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.grabExcessHorizontalSpace = true;
            gd.verticalAlignment = SWT.TOP;
            valueLabel.setLayoutData(gd);
            valueLabel.setBackground(valueLabel.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
         }
         // The warning section is always built here and then hidden if showWarningMessage is
         // false.
         addWarningSection(group);
      }else{
         addNoDojoProvidedSection(group);
      }
      Link detailsLink = new Link(group, SWT.NONE);
      detailsLink.setText(Messages.DojoSummaryCompositeFactory_1);
      detailsLink.setLayoutData(new GridData(SWT.RIGHT, SWT.BEGINNING, true, false));
      if(detailsLinkListener != null){
         detailsLink.addSelectionListener(detailsLinkListener);
      }

      // Hiding the link instead of skipping its creation keeps the same widget order in the group
      // either way.
      if(!showDetailsLink){
         detailsLink.setVisible(false);
      }

      // When canConfigure is false, the button is never created. If no listener was set, the
      // button does nothing when clicked.
      if(canConfigure){
         Button changeButton = new Button(group, SWT.PUSH);
         changeButton.setText(changeButtonText);
         GridData changeButtonData = new GridData(SWT.LEFT, SWT.BEGINNING, true, false);
         changeButton.setLayoutData(changeButtonData);
         if(changeButtonListener != null){
            changeButton.addSelectionListener(changeButtonListener);
         }
      }

      return summaryComposite;
   }

   /**
    * The layout has two columns: the icon spans two rows in the left column, the message fills the
    * right column of the first row, and the link drops into the right column of the second row.
    */
   private void addWarningSection(Composite parent)
   {
      final Composite messagesComposite = new Composite(parent, SWT.NONE);
      GridLayout messageLayout = new GridLayout(2, false);
      GridData messageCData = new GridData();
      messagesComposite.setLayoutData(messageCData);
      messagesComposite.setLayout(messageLayout); // put the icon
      Label imageLabel = new Label(messagesComposite, SWT.NONE);
      imageLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJS_WARN_TSK).createImage());
      GridData imageData = new GridData();
      imageData.verticalAlignment = SWT.BEGINNING;
      imageData.horizontalAlignment = SWT.CENTER;
      // The vertical span of 2 keeps the icon beside both the message and the link, so the link
      // lands under the message instead of under the icon.
      imageData.verticalSpan = 2;
      imageLabel.setLayoutData(imageData);
      // put the message
      Label messageLabel = new Label(messagesComposite, SWT.WRAP);
      messageLabel.setText(Messages.SelectDojoModulesCompositeFactory_WarningMessage);
      GridData messageData = new GridData(GridData.FILL_HORIZONTAL);
      messageData.verticalAlignment = SWT.BEGINNING;
      messageData.horizontalAlignment = SWT.CENTER;
      messageData.widthHint = 350;
      messageLabel.setLayoutData(messageData);
      Link additionalInfoLink = new Link(messagesComposite, SWT.WRAP);
      // The anchor tags make the whole details text the link's clickable part.
      additionalInfoLink.setText("<A>" + Messages.SelectDojoModulesCompositeFactory_WarningDetails + "</A>"); //$NON-NLS-1$ //$NON-NLS-2$
      GridData linkData = new GridData(GridData.FILL_HORIZONTAL);
      additionalInfoLink.setLayoutData(linkData);
      additionalInfoLink.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
            // Clicking the link opens this help topic in the workbench help system.
            helpSystem.displayHelpResource("/com.ibm.etools.webtoolscore.doc/topics/tcrtwebprojectdojo.html"); //$NON-NLS-1$
         }
      });
      // The section stays in the layout while hidden; it just isn't drawn.
      if(!showWarningMessage){
         messagesComposite.setVisible(false);
      }
   }

   private void addNoDojoProvidedSection(Composite parent)
   {
      final Composite messagesComposite = new Composite(parent, SWT.NONE);
      GridLayout messageLayout = new GridLayout(2, false);
      GridData messageCData = new GridData();
      messagesComposite.setLayoutData(messageCData);
      messagesComposite.setLayout(messageLayout); // put the icon
      Label imageLabel = new Label(messagesComposite, SWT.NONE);
      // This section uses the error icon, unlike the warning icon in addWarningSection.
      imageLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJS_ERROR_TSK).createImage());
      GridData imageData = new GridData();
      imageData.verticalAlignment = SWT.BEGINNING;
      imageData.horizontalAlignment = SWT.CENTER;
      imageData.verticalSpan = 2;
      imageLabel.setLayoutData(imageData);
      // put the message
      Text messageLabel = new Text(messagesComposite, SWT.WRAP | SWT.READ_ONLY);
      // The '&' mnemonic markers are stripped from the button label so the message quotes the name
      // as the user sees it; for example, "&Change" becomes "Change".
      String buttonName = new String(Messages.DojoFacetInstallWizardPage_10);
      buttonName = buttonName.replaceAll("&", ""); //$NON-NLS-1$ //$NON-NLS-2$
      // MessageFormat inserts the cleaned button name into the message pattern.
      messageLabel.setText(MessageFormat.format(Messages.DojoFacetInstallWizardPage_11, buttonName));
      GridData messageData = new GridData(GridData.FILL_HORIZONTAL);
      messageData.verticalAlignment = SWT.BEGINNING;
      messageData.horizontalAlignment = SWT.CENTER;
      messageData.widthHint = 350;
      messageLabel.setLayoutData(messageData);
   }

   public void setShowDetailsLink(boolean showDetailsLink)
   {
      // The flag is only read during createDojoSummaryComposite, so setting it afterwards does not
      // change a summary that is already built.
      this.showDetailsLink = showDetailsLink;
   }

   public void setShowWarningMessage(boolean showWarningMessage)
   {
      // Setting this overrides the tests flag that the model-based constructor copied from the
      // data model.
      this.showWarningMessage = showWarningMessage;
   }

}
