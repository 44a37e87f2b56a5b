package com.ibm.etools.mft.integration.perspective.internal.views;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.decoration.ContentDecoratorClearerComposite;
import com.ibm.etools.mft.integration.perspective.internal.decoration.ContentDecoratorManager;
import com.ibm.etools.mft.integration.perspective.internal.decoration.IContentDecorator;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ImageHyperlinkDragSourceAdapter;
import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHyperLinkAdapter;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.OverlayImageDescriptor;
import com.ibm.etools.mft.navigator.resource.actions.ResourceDeleteAction;
import com.ibm.etools.mft.navigator.resource.actions.ResourceRenameAction;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.ViewPart;

public class WorkspaceView extends ViewPart implements IResourceChangeListener {
      
  /*
   * Constants
   */
  public static final String copyright = "Licensed Material - " + //$NON-NLS-1$
      "Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 " + //$NON-NLS-1$
      "- All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /* 
   * UI elements/controls
   */
  protected FormToolkit                 fFormToolkit;
  protected ScrolledForm                fScrolledForm;
  protected Composite                   fMainComposite         = null;
  protected Composite                   fLeftComposite         = null;
  protected Composite                   fMiddleComposite       = null;
  protected Composite                   fRightComposite        = null;
  protected Composite                   fApplicationsComposite = null;
  protected Composite                   fLibrariesComposite    = null;
  protected Composite                   fServiceProjectsComposite      = null;
  protected Composite                   fPatternAuthoringProjectsComposite = null;
  protected Composite                   fPatternInstanceProjectsComposite  = null;
  protected Composite                   fBARsComposite         = null;

  protected final int                   sectionTitleVerticalIndent      = 5;
  protected final int                   sectionContentHorizontalIndent  = 5;
  protected Font                        fProjectTypeFont;
  
  protected ContentDecoratorManager cdManager = new ContentDecoratorManager();


  
  public void createPartControl( Composite parent ) {
    
    // The listener is added before any control exists; a change that arrives early does no harm
    // because the posted refresh first checks that the main composite exists and is not disposed.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
    
    /* 
     * All controls on this widget will be added as 
     * child composites on the main ScrolledForm body
     * 
     * The same FormToolkit instance will be used for creating 
     * all the controls on the main form
     * 
     */
    fFormToolkit = new FormToolkit( parent.getDisplay() );

    fScrolledForm = fFormToolkit.createScrolledForm(parent);
    fScrolledForm.setExpandHorizontal(true);
    fScrolledForm.setExpandVertical(true);
    fScrolledForm.setAlwaysShowScrollBars(false);
    fMainComposite = fScrolledForm.getBody();
    Composite hostComposite = null;
    
    GridLayout layout = new GridLayout();    
    fMainComposite.setLayout(layout);
    
    // Add a RowLayout composite that is capable of laying out its children
    // with wrapping, such that each row can contain a variable number of
    // columns depending on the width of the composite. Each column width will
    // be equal to the width of the content (which is variable based on the 
    // text contained within).  As a user resizes the window, each row will
    // adjust the number of columns it contains.
    // 
    Composite wrappedColumnsComposite = new Composite(fMainComposite, SWT.NONE);
    wrappedColumnsComposite.setBackground(fMainComposite.getBackground());
    RowLayout rowLayout = new RowLayout();
    rowLayout.wrap = true;
    rowLayout.type = SWT.HORIZONTAL;
    rowLayout.justify = false;
    rowLayout.fill = false;
    rowLayout.pack = true;
    wrappedColumnsComposite.setLayout(rowLayout);
    // The wrapped column composite should span the entire parent width
    GridData wrappedColumnsLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
    // The width hint is the body's preferred width taken at creation time, when it has no children
    // yet; afterwards the RowLayout wraps the three columns to fit the available width.
    int parentWidth = fMainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
    // Set the width hint to be the same width as its parent's
    wrappedColumnsLayoutData.widthHint = parentWidth;
    wrappedColumnsComposite.setLayoutData(wrappedColumnsLayoutData);

    /*
     * Create all the column-like composites that will appear
     * vertically at the left/middle/right of the main composite 
     */
    
    // LEFT COLUMN --------------------------------
    hostComposite = wrappedColumnsComposite;
    
    // Each column is a ContentDecoratorClearerComposite registered with the same cdManager the
    // hyperlink adapters use, so the columns and the links share one set of decorators.
    fLeftComposite = new ContentDecoratorClearerComposite( cdManager, hostComposite, SWT.NONE );
    fLeftComposite.setBackground(fMainComposite.getBackground());
    cdManager.add((IContentDecorator)fLeftComposite);
    
    GridLayout columnLayout = new GridLayout();
    
    fLeftComposite.setLayout(columnLayout);
    RowData rowData = null;
    rowData = new RowData();
    fLeftComposite.setLayoutData(rowData);

    // MIDDLE COLUMN --------------------------------
    fMiddleComposite = new ContentDecoratorClearerComposite( cdManager, hostComposite, SWT.NONE );
    fMiddleComposite.setBackground(fMainComposite.getBackground());
    cdManager.add((IContentDecorator)fMiddleComposite);
    
    columnLayout = new GridLayout();
    
    fMiddleComposite.setLayout(columnLayout);
    rowData = new RowData();
    fMiddleComposite.setLayoutData(rowData);
    
    // RIGHT COLUMN --------------------------------
    fRightComposite = new ContentDecoratorClearerComposite( cdManager, hostComposite, SWT.NONE );
    fRightComposite.setBackground(fMainComposite.getBackground());
    cdManager.add((IContentDecorator)fRightComposite);
    
    columnLayout = new GridLayout();
    
    fRightComposite.setLayout(columnLayout);
    rowData = new RowData();
    fRightComposite.setLayoutData(rowData);

    /*
     * Create the top level composites for
     * each type of resource displayed in the Workspace view
     */
    createApplicationsComposite(fLeftComposite);
    fillApplicationsComposite();
    
    createServiceProjectsComposite(fLeftComposite);
    fillServiceProjectsComposite();
    
    createLibrariesComposite(fMiddleComposite);
    fillLibrariesComposite();
    
    createBARsComposite(fRightComposite);
    fillBARsComposite();
        
  }

  /**
   * One bold font is derived from the first label's font and then reused for every section title;
   * it is created here, owned by this view and disposed only in dispose().
   */
  private Font getBoldFont(Label element) {
    if( fProjectTypeFont != null ) {
        return fProjectTypeFont;
    } else {
        // Only the first FontData entry is used, so a platform font with more than one entry keeps
        // only the name and height of the first.
        FontData fontDataArray[] = element.getFont().getFontData();
        FontData baseFontData = fontDataArray[0];
        FontData boldFontData = new FontData( 
            baseFontData.getName(),
            baseFontData.getHeight(), 
            SWT.BOLD );
        
        // The font is built on the default display, which is assumed to be the one that owns these
        // widgets.
        fProjectTypeFont = new Font( Display.getDefault(), boldFontData );
        return fProjectTypeFont;
    }
  }

  /**
   * Creates the top-level composite for displaying Application projects
   * @param parent the parent container for this composite
   */
  private void createApplicationsComposite(Composite parent) {

    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fApplicationsComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fApplicationsComposite.setLayout(compositeLayout);
    fApplicationsComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Creates the top-level composite for displaying Shared Library projects
   * @param parent the parent container for this composite
   */
  private void createLibrariesComposite(Composite parent) {
        
    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fLibrariesComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fLibrariesComposite.setLayout(compositeLayout);
    fLibrariesComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Creates the top-level composite for displaying Service projects
   * @param parent the parent container for this composite
   */
  private void createServiceProjectsComposite(Composite parent) {
    
    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fServiceProjectsComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fServiceProjectsComposite.setLayout(compositeLayout);
    fServiceProjectsComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Creates the top-level composite for displaying BAR files
   * @param parent the parent container for this composite
   */
  private void createBARsComposite(Composite parent) {
    
    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fBARsComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fBARsComposite.setLayout(compositeLayout);
    fBARsComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Creates the top-level composite for displaying Pattern Authoring projects
   * @param parent the parent container for this composite
   */
  private void createPatternAuthoringProjectsComposite(Composite parent) {
    
    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fPatternAuthoringProjectsComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fPatternAuthoringProjectsComposite.setLayout(compositeLayout);
    fPatternAuthoringProjectsComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Creates the top-level composite for displaying Pattern Instance projects
   * @param parent the parent container for this composite
   */
  private void createPatternInstanceProjectsComposite(Composite parent) {
    
    GridLayout compositeLayout      = new GridLayout();    
    GridData   compositeLayoutData  = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    
    fPatternInstanceProjectsComposite = fFormToolkit.createComposite(parent, SWT.NONE);
    fPatternInstanceProjectsComposite.setLayout(compositeLayout);
    fPatternInstanceProjectsComposite.setLayoutData(compositeLayoutData);
  }

  /**
   * Attaches a context menu for the given resource to the hyperlink.
   * @param hyperlink the hyperlink to receive the context menu
   * @param res the resource the menu actions apply to
   */
  private void initPopupMenu(ImageHyperlink hyperlink, 
      IResource res) {
    // With remove-all-when-shown set, the menu is emptied before each showing and MenuListener
    // refills it, so the actions always act on the current resource.
    MenuManager menuMgr = new MenuManager( "#PopupMenu" ); //$NON-NLS-1$
    menuMgr.setRemoveAllWhenShown(true);                                                
    // The resource is stored on the hyperlink under "linkData" and read back straight away; the
    // listener receives exactly the resource passed in.
    hyperlink.setData("linkData", res); //$NON-NLS-1$
    
    Object rs = hyperlink.getData("linkData"); 
    
    menuMgr.addMenuListener( new MenuListener((IResource)rs) );
    
          Menu menu = menuMgr.createContextMenu(hyperlink);
          hyperlink.setMenu(
              menu);
  }
  
  /**
  * Reset (refill) the contents of this composite for displaying Application
  * projects
  */
  private void fillApplicationsComposite() {
    
    if ( fApplicationsComposite != null &&
        !fApplicationsComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fApplicationsComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all Application projects
       */
    ImageHyperlink imageHyperlink = null;
    Composite      contentComposite = null;

    // The title row is a two-column grid with no margins, bold section label on the left and the
    // "new" link on the right, while the project hyperlinks sit below it in the section's own
    // one-column grid.
    contentComposite = fFormToolkit.createComposite(fApplicationsComposite, SWT.NONE);
    GridLayout gL = new GridLayout();
    gL.numColumns = 2;
    gL.marginHeight = 0;
    gL.marginWidth = 0;
    contentComposite.setLayout(gL);
    contentComposite.setLayoutData(
        new GridData( GridData.FILL_HORIZONTAL ) );
      
      Label label = fFormToolkit.createLabel(contentComposite, Messages.APPLICATIONS_SECTION_LABEL, SWT.WRAP );
      label.setFont(getBoldFont(label));
      GridData lgd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      label.setLayoutData(lgd);
      
      // This link only opens the new-application wizard; the flag is cleared first because
      // openWizard reads the shared static flag at the moment it opens.
      final Link description = new Link(contentComposite, 0);
      description.setText(Messages.NEW_LINK_TEXT);
      description.setToolTipText(NavigatorPluginMessages.NewApplicationHyperLinkTooltipText);
      description.setBackground(fApplicationsComposite.getBackground());
      GridData descriptionData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      descriptionData.horizontalIndent = 2;
      description.setLayoutData(descriptionData);
      
      description.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected( SelectionEvent e ) {
          NewWizardUtils.launchedFromOldPerspective = false;
          NewWizardUtils.openWizard("com.ibm.etools.mft.util.ui.wizards.newApplication", null); //$NON-NLS-1$
        }
      });

      description.addMouseTrackListener(new MouseTrackListener() {
        public void mouseHover(MouseEvent e) {
        }

        public void mouseExit(MouseEvent e) {
        }

        // Hovering moves keyboard focus to the link, so Enter can trigger it without a click.
        public void mouseEnter(MouseEvent e) {
          description.setFocus();
        }
      });

      /* Find all application projects in the workspace */
      List<IProject>   applications = getApplications();
      if (applications != null &&
          applications.size()  > 0) {
        
        imageHyperlink = null;
        /* Create all image hyperlinks */
        for (IProject appProject : applications) {
          /* Create a hyperlink for this application project */
          imageHyperlink = new ImageHyperlink( fApplicationsComposite, SWT.WRAP | fFormToolkit.getOrientation() );
          imageHyperlink.setText(appProject.getName());
          fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
          // The image is created fresh each time the section is refilled, and the image of a
          // disposed hyperlink is not disposed here.
          imageHyperlink.setImage(decorateImage(
              Activator.getDefault().getImageRegistry().getDescriptor("obj16/app_obj.gif"), //$NON-NLS-1$
              appProject).createImage());

          GridData imageHyperlinkData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
          imageHyperlinkData.horizontalIndent = sectionContentHorizontalIndent;
          imageHyperlink.setLayoutData(imageHyperlinkData);
          // The adapter is registered with cdManager as well as on the hyperlink, so decorator
          // clearing reaches it until cdManager.clear() runs.
          ResourceHyperLinkAdapter rsl = new ResourceHyperLinkAdapter(cdManager, appProject, imageHyperlink);
          cdManager.add(rsl);
          imageHyperlink.addHyperlinkListener(rsl);
          initPopupMenu(imageHyperlink, appProject);
          
        } // End for each application project
      } else {

        /* 
         * There are no application projects in the workspace
         */
        Label label5 = fFormToolkit.createLabel(fApplicationsComposite, Messages.NONE_LABEL, SWT.NONE );
        
        GridData l5gd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING );
        l5gd.verticalIndent = 2;
        l5gd.horizontalIndent = sectionContentHorizontalIndent;
        label5.setLayoutData(l5gd);
      }
      
      // The section is sized to its preferred size after the rebuild; the enclosing column and
      // form are resized only by refreshAllContents.
      Point preferredSize = fApplicationsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fApplicationsComposite.setSize(preferredSize);
      fApplicationsComposite.layout(true);
    }
  }

  /**
   * Reset (refill) the contents of this composite for displaying 
   * Shared Libraries
   */
  private void fillLibrariesComposite() {
    
    if ( fLibrariesComposite != null &&
        !fLibrariesComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fLibrariesComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all library projects
       */
    ImageHyperlink imageHyperlink = null;
    Composite      contentComposite = null;

    contentComposite = fFormToolkit.createComposite(fLibrariesComposite, SWT.NONE);
    GridLayout gL = new GridLayout();
    gL.numColumns = 2;
    gL.marginHeight = 0;
    gL.marginWidth = 0;
    contentComposite.setLayout(gL);
    contentComposite.setLayoutData(
        new GridData( GridData.FILL_HORIZONTAL ) );
      
      Label label = fFormToolkit.createLabel(contentComposite, Messages.LIBRARIES_SECTION_LABEL, SWT.WRAP );
      label.setFont(getBoldFont(label));
      GridData lgd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      label.setLayoutData(lgd);

      final Link description = new Link(contentComposite, 0);
      description.setText(Messages.NEW_LINK_TEXT);
      description.setToolTipText(NavigatorPluginMessages.NewLibraryHyperLinkTooltipText);
      // The background comes from the applications section rather than this one; every section is
      // made by the same toolkit, so the colour matches.
      description.setBackground(fApplicationsComposite.getBackground());
      GridData descriptionData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      descriptionData.horizontalIndent = 2;
      description.setLayoutData(descriptionData);
      
      description.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected( SelectionEvent e ) {
          NewWizardUtils.launchedFromOldPerspective = false;
          NewWizardUtils.openWizard("com.ibm.etools.mft.util.ui.wizards.newLibrary", null); //$NON-NLS-1$
        }
      });

      description.addMouseTrackListener(new MouseTrackListener() {
        public void mouseHover(MouseEvent e) {
        }

        public void mouseExit(MouseEvent e) {
        }

        public void mouseEnter(MouseEvent e) {
          description.setFocus();
        }
      });

      /* Find all library projects in the workspace */
      List<IProject>   libraries = getLibraries();
      if (libraries != null &&
          libraries.size()  > 0) {
        
        imageHyperlink = null;
        /* Create all image hyperlinks */
        for (IProject libraryProject : libraries) {
          /* Create a hyperlink for this library project */
          imageHyperlink = new ImageHyperlink( fLibrariesComposite, SWT.WRAP | fFormToolkit.getOrientation() );
         
          imageHyperlink.setText(libraryProject.getName());
          fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
          
          ImageDescriptor imageDescriptor = null;
          // Shared libraries and other library projects get different base icons; the same
          // severity overlay is then applied to either.
          if(ApplicationLibraryHelper.isSharedLibraryProject(libraryProject)) {
            imageDescriptor =Activator.getDefault().getImageRegistry().getDescriptor("obj16/shared_lib_obj.gif"); //$NON-NLS-1$
          } else {
            imageDescriptor =Activator.getDefault().getImageRegistry().getDescriptor("obj16/lib_obj.gif"); //$NON-NLS-1$
          }
          
          imageHyperlink.setImage(decorateImage(
              imageDescriptor,
              libraryProject).createImage());
          
          GridData imageHyperlinkData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
          imageHyperlinkData.horizontalIndent = sectionContentHorizontalIndent;
          imageHyperlink.setLayoutData(imageHyperlinkData);
          
          ResourceHyperLinkAdapter rsl = new ResourceHyperLinkAdapter(cdManager,libraryProject, imageHyperlink);
          cdManager.add(rsl);
          imageHyperlink.addHyperlinkListener(rsl);
          initPopupMenu(imageHyperlink, libraryProject);
        } // End for each library project
      } else {

        /* 
         * There are no library projects in the workspace
         */
        Label label2 = fFormToolkit.createLabel(fLibrariesComposite, Messages.NONE_LABEL, SWT.WRAP );
        GridData lgd2 = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING );
        lgd2.verticalIndent = 2;
        lgd2.horizontalIndent = sectionContentHorizontalIndent;
        label2.setLayoutData(lgd2);
      }
      
      Point preferredSize = fLibrariesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fLibrariesComposite.setSize(preferredSize);
      fLibrariesComposite.layout(true);
    }
 }

  /**
  * Reset (refill) the contents of this composite for displaying Service
  * projects
  */
  private void fillServiceProjectsComposite() {
    
    if ( fServiceProjectsComposite != null &&
        !fServiceProjectsComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fServiceProjectsComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all service projects
       */
    ImageHyperlink imageHyperlink = null;
    Composite      contentComposite = null;

    contentComposite = fFormToolkit.createComposite(fServiceProjectsComposite, SWT.NONE);
    GridLayout gL = new GridLayout();
    gL.numColumns = 2;
    gL.marginHeight = 0;
    gL.marginWidth = 0;
    contentComposite.setLayout(gL);
    contentComposite.setLayoutData(
        new GridData( GridData.FILL_HORIZONTAL ) );
      
      Label label = fFormToolkit.createLabel(contentComposite, Messages.SERVICE_PROJECTS_SECTION_LABEL, SWT.WRAP );
      label.setFont(getBoldFont(label));
      GridData lgd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      label.setLayoutData(lgd);
      
      final Link description = new Link(contentComposite, 0);
      description.setText(Messages.NEW_LINK_TEXT);
      description.setToolTipText(NavigatorPluginMessages.NewServiceHyperLinkTooltipText);
      description.setBackground(fServiceProjectsComposite.getBackground());
      GridData descriptionData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      descriptionData.horizontalIndent = 2;
      description.setLayoutData(descriptionData);
      
      description.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected( SelectionEvent e ) {
          NewWizardUtils.launchedFromOldPerspective = false;
          NewWizardUtils.openWizard("com.ibm.etools.mft.util.ui.wizards.newServiceApplication", null); //$NON-NLS-1$
        }
      });

      description.addMouseTrackListener(new MouseTrackListener() {
        public void mouseHover(MouseEvent e) {
        }

        public void mouseExit(MouseEvent e) {
        }

        public void mouseEnter(MouseEvent e) {
          description.setFocus();
        }
      });

      /* Find all service projects in the workspace */
      List<IProject> serviceProjects = getServiceProjects();
      if (serviceProjects != null &&
          serviceProjects.size() > 0) {
        
        imageHyperlink = null;
        for (IProject serviceProject : serviceProjects) {
          imageHyperlink = new ImageHyperlink( fServiceProjectsComposite, SWT.WRAP | fFormToolkit.getOrientation() );
          imageHyperlink.setText(serviceProject.getName());
          fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
          imageHyperlink.setImage(decorateImage(
              Activator.getDefault().getImageRegistry().
                  getDescriptor("obj16/service_app_obj.gif"), //$NON-NLS-1$
              serviceProject).createImage());

          GridData imageHyperlinkData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
          imageHyperlinkData.horizontalIndent = sectionContentHorizontalIndent;
          imageHyperlink.setLayoutData(imageHyperlinkData);
          ResourceHyperLinkAdapter rsl = new ResourceHyperLinkAdapter(cdManager, serviceProject, imageHyperlink);
          cdManager.add(rsl);
          imageHyperlink.addHyperlinkListener(rsl);
          initPopupMenu(imageHyperlink, serviceProject);
        } // End for each service project
      } else {

        /* 
         * There are no service projects; in which case, update the label
         * to show that the section is empty
         */
        Label label5 = fFormToolkit.createLabel(fServiceProjectsComposite, Messages.NONE_LABEL, SWT.NONE );
        
        GridData l5gd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING );
        l5gd.verticalIndent = 2;
        l5gd.horizontalIndent = sectionContentHorizontalIndent;
        label5.setLayoutData(l5gd);
      }
      
      Point preferredSize = fServiceProjectsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fServiceProjectsComposite.setSize(preferredSize);
      fServiceProjectsComposite.layout(true);
    }
  }

  /**
  * Reset (refill) the contents of this composite for displaying BAR
  * files
  */
  private void fillBARsComposite() {
    
    if ( fBARsComposite != null &&
        !fBARsComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fBARsComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all BAR files
       */
    ImageHyperlink imageHyperlink = null;
    Composite      contentComposite = null;

    contentComposite = fFormToolkit.createComposite(fBARsComposite, SWT.NONE);
    GridLayout gL = new GridLayout();
    gL.numColumns = 2;
    gL.marginHeight = 0;
    gL.marginWidth = 0;
    contentComposite.setLayout(gL);
    contentComposite.setLayoutData(
        new GridData( GridData.FILL_HORIZONTAL ) );
      
      Label label = fFormToolkit.createLabel(contentComposite, Messages.BAR_FILES_SECTION_LABEL, SWT.WRAP );
      label.setFont(getBoldFont(label));
      GridData lgd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      label.setLayoutData(lgd);
      
      final Link description = new Link(contentComposite, 0);
      description.setText(Messages.NEW_LINK_TEXT);
      description.setToolTipText(Messages.NEW_BAR_FILE_LINK_HOVER_TEXT);
      description.setBackground(fApplicationsComposite.getBackground());
      GridData descriptionData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
      descriptionData.horizontalIndent = 2;
      description.setLayoutData(descriptionData);
      
      description.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected( SelectionEvent e ) {
          NewWizardUtils.launchedFromOldPerspective = false;
            NewWizardUtils.openWizard("com.ibm.etools.mft.bar.wizards.newbar", null); //$NON-NLS-1$
        }
      });

      description.addMouseTrackListener(new MouseTrackListener() {
        public void mouseHover(MouseEvent e) {
        }

        public void mouseExit(MouseEvent e) {
        }

        public void mouseEnter(MouseEvent e) {
          description.setFocus();
        }
      });

      /* Find all BAR files in the workspace */
      List<IFile> barFiles = getBARFiles();
      if (barFiles != null &&
          barFiles.size()  > 0) {
        
        imageHyperlink = null;
        /* Create all image hyperlinks */
        for (IFile barFile : barFiles) {
          // BAR entries are built by a helper that also makes them drag sources.
          addImageHyperlinkWithDnDSupport(fBARsComposite, barFile);
        } // End for each BAR file
      } else {

        /* 
         * There are no BAR files in the workspace
         */
        Label label5 = fFormToolkit.createLabel(fBARsComposite, Messages.NONE_LABEL, SWT.WRAP );
        GridData l5gd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING );
        l5gd.verticalIndent = 2;
        l5gd.horizontalIndent = sectionContentHorizontalIndent;
        label5.setLayoutData(l5gd);
      }
      
      Point preferredSize = fBARsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fBARsComposite.setSize(preferredSize);
      fBARsComposite.layout(true);
    }
  }
  
  private void addImageHyperlinkWithDnDSupport(Composite parentComposite, IFile barFile) {
    
    ImageHyperlink imageHyperlink = (ImageHyperlink)null;
    
    /*
     * Build the display label for this BAR file
     */
    String barFileLabel = getBARFileLabel( barFile );
        
    // The hyperlink is always parented to fBARsComposite, whatever parentComposite is passed in.
    imageHyperlink = new ImageHyperlink( fBARsComposite, 
                                         SWT.WRAP | 
                                         fFormToolkit.getOrientation() );
                            
    imageHyperlink.setText(barFileLabel);
    fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
    imageHyperlink.setImage(decorateImage(
        Activator.getDefault().getImageRegistry().
            getDescriptor("obj16/barfile_obj.gif"), //$NON-NLS-1$
        barFile).createImage());
    
    GridData imageHyperlinkData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    imageHyperlink.setLayoutData(imageHyperlinkData);
    // Unlike the project sections, this adapter is not added to cdManager and the link gets no
    // horizontal indent.
    imageHyperlink.addHyperlinkListener(new ResourceHyperLinkAdapter(cdManager, barFile, imageHyperlink));
    initPopupMenu(imageHyperlink, barFile);
    
    // Dragging a BAR link offers it as a workspace resource, as a mappable object, as a plain file
    // and as plugin data, so drop targets that accept any one of those formats can receive it.
    DragSource dragSource = new DragSource(imageHyperlink, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK);
    Transfer[] transferTypes = new Transfer[] { MFTResourceTransfer.getInstance(),
                                                MappableTransfer.getInstance(),
                                                FileTransfer.getInstance(),
                                                PluginTransfer.getInstance()
                                              };
    dragSource.setTransfer(transferTypes);
    dragSource.addDragListener(new ImageHyperlinkDragSourceAdapter(imageHyperlink, barFile));
  }

  private String getBARFileLabel(IFile barFile) {
    // The label pairs the file name with its portable workspace path, e.g. "x.bar -> /P/x.bar";
    // getBARFiles sorts by this same string, so changing the format also changes the list order.
    return barFile.getName() + " -> " + barFile.getFullPath().toPortableString(); //$NON-NLS-1$
  }

  /**
  * Reset (refill) the contents of this composite for displaying 
  * Pattern Authoring projects
  */
  private void fillPatternAuthoringProjectsComposite() {
    
    if ( fPatternAuthoringProjectsComposite != null &&
        !fPatternAuthoringProjectsComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fPatternAuthoringProjectsComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all Pattern Authoring projects
       */
    ImageHyperlink imageHyperlink = null;
    Composite      contentComposite = null;
    
    contentComposite = fFormToolkit.createComposite(fPatternAuthoringProjectsComposite, SWT.NONE);
    GridLayout gL = new GridLayout();
    gL.numColumns = 2;
    gL.marginHeight = 0;
    gL.marginWidth = 0;
    contentComposite.setLayout(gL);
    contentComposite.setLayoutData(
        new GridData( GridData.FILL_HORIZONTAL ) );

    Label label = fFormToolkit.createLabel(contentComposite, Messages.PATTERN_AUTHORING_PROJECTS_SECTION_LABEL, SWT.WRAP );
    label.setFont(getBoldFont(label));
    GridData lgd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
    label.setLayoutData(lgd);
    
    final Link description = new Link(contentComposite, 0);
    description.setText(Messages.NEW_LINK_TEXT);
    description.setToolTipText(Messages.NEW_PATTERN_AUTHORING_PROJECT_LINK_HOVER_TEXT);
    description.setBackground(fApplicationsComposite.getBackground());
    GridData descriptionData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
    descriptionData.horizontalIndent = 2;
    description.setLayoutData(descriptionData);
    
    description.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected( SelectionEvent e ) {
        NewWizardUtils.launchedFromOldPerspective = false;
        /* Open the Pattern Authoring project wizard */
        NewWizardUtils.openWizard("com.ibm.etools.mft.pattern.capture.newprojectwizard.PatternCaptureNewWizard", null); //$NON-NLS-1$
      }
    });

    description.addMouseTrackListener(new MouseTrackListener() {
      public void mouseHover(MouseEvent e) {
      }

      public void mouseExit(MouseEvent e) {
      }

      public void mouseEnter(MouseEvent e) {
        description.setFocus();
      }
    });

    /* Find all pattern authoring projects in the workspace */
    List<IProject> patternAuthoringProjects = getPatternAuthoringProjects();
    if (patternAuthoringProjects != null &&
        patternAuthoringProjects.size() > 0) {
      
      imageHyperlink = null;
      for (IProject patternAuthoringProject : patternAuthoringProjects) {
        imageHyperlink = new ImageHyperlink( fPatternAuthoringProjectsComposite, SWT.WRAP | fFormToolkit.getOrientation() );
        imageHyperlink.setText(patternAuthoringProject.getName());
        fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
        imageHyperlink.setImage(decorateImage(
            Activator.getDefault().getImageRegistry().getDescriptor("obj16/category.gif"), //$NON-NLS-1$
            patternAuthoringProject).createImage());
        GridData imageHyperlinkData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
        imageHyperlinkData.horizontalIndent = sectionContentHorizontalIndent;
        imageHyperlink.setLayoutData(imageHyperlinkData);
        ResourceHyperLinkAdapter rsl = new ResourceHyperLinkAdapter(cdManager, patternAuthoringProject, imageHyperlink);
        cdManager.add(rsl);
        imageHyperlink.addHyperlinkListener(rsl);
        initPopupMenu(imageHyperlink, patternAuthoringProject);
      } // End for each pattern authoring project
    } else {

        /* 
         * There are no pattern authoring projects in the workspace
         */
        Label label5 = fFormToolkit.createLabel(fPatternAuthoringProjectsComposite, Messages.NONE_LABEL, SWT.NONE );
        
        GridData l5gd = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING );
        l5gd.verticalIndent = 2;
        l5gd.horizontalIndent = sectionContentHorizontalIndent;
        label5.setLayoutData(l5gd);
    }
    
    Point preferredSize = fPatternAuthoringProjectsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    fPatternAuthoringProjectsComposite.setSize(preferredSize);
    fPatternAuthoringProjectsComposite.layout(true);
    }
  }

  /**
  * Reset (refill) the contents of this composite for displaying 
  * Pattern Instance projects
  */
  private void fillPatternInstanceProjectsComposite() {
    
    if ( fPatternInstanceProjectsComposite != null &&
        !fPatternInstanceProjectsComposite.isDisposed()) {
      
      /*
       * Dispose all old contents of this parent composite
       */
      Control[] ctrl = fPatternInstanceProjectsComposite.getChildren();
      if( ctrl != null && ctrl.length > 0 ) {
          for (int i = 0; i < ctrl.length; i++) {
              ctrl[i].dispose();
          }
      }
      /*
       * Create controls for all Pattern Instance projects
       */
    ImageHyperlink imageHyperlink = null;

    // This section has no "new" link; its title is placed straight in the section grid with a
    // vertical indent, and its items get neither severity decoration nor a context menu.
    Label label = fFormToolkit.createLabel(fPatternInstanceProjectsComposite, Messages.PATTERN_INSTANCE_PROJECTS_SECTION_LABEL, SWT.WRAP );
    label.setFont(getBoldFont(label));
    GridData lgd = new GridData( GridData.FILL_HORIZONTAL );
    lgd.verticalIndent = sectionTitleVerticalIndent;
    label.setLayoutData(lgd);
    
    /* Find all pattern instance projects in the workspace */
    List<IProject> patternInstanceProjects = getPatternInstanceProjects();
    if (patternInstanceProjects  != null &&
        patternInstanceProjects.size() > 0 ) {
      
      imageHyperlink = null;
      for (IProject patternInstanceProject : patternInstanceProjects) {
        imageHyperlink = new ImageHyperlink( fPatternInstanceProjectsComposite, SWT.WRAP | fFormToolkit.getOrientation() );
        imageHyperlink.setText(patternInstanceProject.getName());
        fFormToolkit.getHyperlinkGroup().add(imageHyperlink);
        // The shared registry image is used as is; it belongs to the registry and must not be
        // disposed here.
        imageHyperlink.setImage(
            Activator.getDefault().getImageRegistry().get("obj16/pip_obj.gif")); //$NON-NLS-1$
        imageHyperlink.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
        ResourceHyperLinkAdapter rsl = new ResourceHyperLinkAdapter(cdManager, patternInstanceProject, imageHyperlink);
        cdManager.add(rsl);
        imageHyperlink.addHyperlinkListener(rsl);
      } // End for each pattern instance project
    } else {

        /* 
         * There are no pattern instance projects in the workspace
         */
      Label label5 = fFormToolkit.createLabel(fPatternInstanceProjectsComposite, Messages.NONE_LABEL, SWT.WRAP );
      GridData l5gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
      l5gd.verticalIndent = 2;
      l5gd.horizontalIndent = sectionContentHorizontalIndent;
      label5.setLayoutData(l5gd);
    }
    
    Point preferredSize = fPatternInstanceProjectsComposite.computeSize( SWT.DEFAULT, SWT.DEFAULT );
    fPatternInstanceProjectsComposite.setSize( preferredSize );
    fPatternInstanceProjectsComposite.layout(true);
    }
  }
  
  @Override
  public void setFocus() {
    Shell shell = UIHelper.getWorkbenchShell();
    try {
      /* Disable redraw for now */
      shell.setRedraw(false);
      
      /* 
       * Refill all containers with new content
       */
      fillApplicationsComposite();
      fillLibrariesComposite();
      fillServiceProjectsComposite();
      fillPatternAuthoringProjectsComposite();
      fillPatternInstanceProjectsComposite();
      fillBARsComposite();
      
    } finally {
      /* Re-enable redraw */
      shell.setRedraw(true);
    }
  }


  /**
   * Find all Application projects in this workspace.
   * @return all Application project in this workspace; an 
   * empty list if there are none
   */
  protected List<IProject> getApplications() {
    
    List<IProject>  applicationProjects = new ArrayList<IProject>();
    /*
     * Find all message broker application projects
     */
    List<IProject> allApps = ApplicationLibraryHelper.getAllApplicationsInWorkspace();
    if( allApps != null &&
        allApps.size() > 0 ) {
    
      for (IProject messageBrokerProject : allApps) {
        /* Is this a service project */
        if( !WorkspaceHelper.isServiceProject(messageBrokerProject)) {
          applicationProjects.add(messageBrokerProject);
        }
      } // End for each message broker project
      
      /*
       * Sort the applications by name prior to returning
       */
      if( applicationProjects != null &&
          applicationProjects.size() > 0 ) {
        // Sorting is by exact, case-sensitive project name; uppercase names come before lowercase
        // ones.
        Collections.sort( applicationProjects,
          new Comparator< IProject >() {
                public int compare(IProject ap1, IProject ap2) {
                  return ( ap1.getName().compareTo( ap2.getName() ) );
                }
          });
      }
    }
    return applicationProjects;
  }

  /**
   * Find all Shared Library projects in this workspace.
   * @return the Shared Library projects in this workspace, sorted by
   * name, as supplied by the library helper
   */
  protected List<IProject> getLibraries() {
    
    /*
     * Find all shared libraries projects
     */
    List<IProject> allLibs = ApplicationLibraryHelper.getAllLibrariesInWorkspace();

    // The helper's list is sorted in place and returned as is, so a null from the helper is passed
    // through to the caller, and the fill method treats null the same as empty.
    if( allLibs !=null && allLibs.size() > 0 ) {
    
      /*
       * Sort the libraries by name prior to returning
       */
      Collections.sort( allLibs,
          new Comparator< IProject >() {
                public int compare(IProject ap1, IProject ap2) {
                  return ( ap1.getName().compareTo( ap2.getName() ) );
                }
          });
    }
        
    return allLibs;
  }
  
  /**
   * Find all Service projects in this workspace.
   * @return the Service projects in this workspace, sorted by
   * name, as supplied by the workspace helper
   */
  protected List<IProject> getServiceProjects() {
    
    List<IProject>  servicesProjects = WorkspaceHelper.getAllServiceProjects();

    // As with libraries, the helper's list is sorted in place and returned, and null passes
    // straight through.
    if( servicesProjects != null &&
        servicesProjects.size() > 0 ) {

      /*
       * Sort the service projects by name prior to returning
       */
      Collections.sort( servicesProjects,
          new Comparator< IProject >() {
                public int compare(IProject ap1, IProject ap2) {
                  return ( ap1.getName().compareTo( ap2.getName() ) );
                }
          });
    }
    
    return servicesProjects;
  }
  
  /**
   * Find all pattern authoring projects in this workspace.
   * @return all pattern authoring projects in this workspace; an 
   * empty list if there are none
   */
  protected List<IProject> getPatternAuthoringProjects() {
    
    List<IProject>  patternAuthoringProjects = new ArrayList<IProject>();
    /*
     * Find all pattern authoring projects
     */
    List<IProject> allProjects = WorkspaceHelper.getAllProjects();
    if( allProjects != null &&
        allProjects.size() > 0 ) {
    
      // Every workspace project is tested and only pattern authoring projects are kept; an empty
      // workspace gives an empty list.
      for (IProject project : allProjects) {
        /* Is this a pattern authoring project */
        if( WorkspaceHelper.isPatternAuthoringProject(project)) {
          patternAuthoringProjects.add(project);
        }
      } // End for each project
      
      /*
       * Sort the projects by name prior to returning
       */
      if( patternAuthoringProjects != null &&
          patternAuthoringProjects.size() > 0 ) {
        Collections.sort( patternAuthoringProjects,
          new Comparator< IProject >() {
                public int compare(IProject pap1, IProject pap2) {
                  return ( pap1.getName().compareTo( pap2.getName() ) );
                }
          });
      }
    }
    return patternAuthoringProjects;
  }

  /**
   * Find all pattern instance projects in this workspace.
   * @return all pattern instance projects in this workspace; an 
   * empty list if there are none
   */
  protected List<IProject> getPatternInstanceProjects() {
    
    List<IProject>  patternInstanceProjects = new ArrayList<IProject>();
    /*
     * Find all pattern instance projects
     */
    List<IProject> allProjects = WorkspaceHelper.getAllProjects();
    if( allProjects != null &&
        allProjects.size() > 0 ) {
    
      // Only projects that WorkspaceHelper.isPatternProject accepts are kept here.
      for (IProject project : allProjects) {
        /* Is this a pattern instance project */
        if( WorkspaceHelper.isPatternProject(project)) {
          patternInstanceProjects.add(project);
        }
      } // End for each project
      
      /*
       * Sort the projects by name prior to returning
       */
      if( patternInstanceProjects != null &&
          patternInstanceProjects.size() > 0 ) {
        Collections.sort( patternInstanceProjects,
          new Comparator< IProject >() {
                public int compare(IProject pip1, IProject pip2) {
                  return ( pip1.getName().compareTo( pip2.getName() ) );
                }
          });
      }
    }
    return patternInstanceProjects;
  }
  
  /** 
   * Gets all of the BAR files in this workspace.
   * @return all of the BAR files in this workspace; returns
   * an empty list if there are none.
   */
  public List<IFile> getBARFiles() {

    List<IFile>  barFiles = new ArrayList<IFile>();
    IProject projects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    // With no projects the sort is skipped and an empty list is returned, never null.
    if( projects != null && projects.length > 0 ) {
      for( int i = 0; i < projects.length; i++ ) {
        // Projects that no longer exist are skipped before their BAR files are searched.
        if(projects[i].exists()) {
          BARFileFinder barFileFinder = new BARFileFinder(  projects[i] );
          List<IFile> barsInProject = barFileFinder.getBARFiles(); 
          if(barsInProject != null && barsInProject.size() > 0 ) {
            barFiles.addAll( barsInProject );
          }
        }
      }
      if( barFiles != null && barFiles.size() > 0 ) {
        Collections.sort( barFiles,
          new Comparator< IFile >() {
                public int compare(IFile bf1, IFile bf2) {
                  // BAR files are sorted by their full display label, name followed by workspace
                  // path, so two files with the same name in different projects still get a stable
                  // order by path.
                  return ( getBARFileLabel(bf1).compareTo(getBARFileLabel(bf2) ) );
                }
          });
      }
    }
    return barFiles;
  }

  public void resourceChanged(final IResourceChangeEvent event) {
    
    // A missing event or delta means nothing to inspect, so the view stays as it is.
    if (event == null) {
      return;
    }
    if(event.getDelta() == null) {
      return;
    }
          
    try {
      IResourceDelta[] projects = event.getDelta().getAffectedChildren();
      if( projects == null || projects.length == 0 ) {
        return;
      }
      
      boolean projectsChanged = false;
      for( int i=0; i<projects.length; i++ ) {
        IResource theResource = projects[i].getResource();
        // Only the top-level children of the workspace delta are inspected, so a change counts
        // only when one of those children is a project; one project is enough to trigger a full
        // refresh.
        if( theResource instanceof IProject ) {
          projectsChanged = true;
          break;
        }
      }
      
      /*
       * Delta change is associated with a non-project... ignore
       */
      if(projectsChanged) {
        // Resource change events can arrive on a non-UI thread, so the refresh is posted to the
        // display thread; asyncExec also keeps the listener from blocking the workspace operation
        // that raised the event.
        Display.getDefault().asyncExec(
            new Runnable() {
              public void run() {
                try {
                  refreshAllContents();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
      }
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
      
  private void refreshAllContents() {
    
    if ( fMainComposite != null &&
        !fMainComposite.isDisposed()) {
      // Decorators registered by the previous fill are dropped first, because every fill below
      // adds a fresh ResourceHyperLinkAdapter for each new hyperlink and would otherwise pile up
      // entries for disposed controls.
      cdManager.clear();
      
      // Only the four sections built in createPartControl are refilled here; the pattern sections
      // are never created there, so their fields stay null and their fill methods return at once.
      fillApplicationsComposite();
      fillLibrariesComposite();
      fillServiceProjectsComposite();
      fillBARsComposite();
      Point preferredSize;

      // Each column is resized after its sections are refilled, then the main body, then the form
      // reflows; a column sized before its children changed would keep its old extent and clip or
      // leave gaps.
      preferredSize = fLeftComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fLeftComposite.setSize(preferredSize);
      fLeftComposite.layout(true);

      preferredSize = fMiddleComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fMiddleComposite.setSize(preferredSize);
      fMiddleComposite.layout(true);

      preferredSize = fRightComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fRightComposite.setSize(preferredSize);
      fRightComposite.layout(true);
      
      preferredSize = fMainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      fMainComposite.setSize(preferredSize);
      fMainComposite.layout(true);
      // The reflow recomputes the scrolled form's scrollbars for the new body size.
      fScrolledForm.reflow(true);
    }
  }
  
  @Override
  public void dispose() {
    // The shared bold font is owned by this view and must be disposed here, or it leaks; the
    // listener is removed before the part itself goes away.
    disposeOfFont( fProjectTypeFont );
    
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    
    super.dispose();
  }
  
  private void disposeOfFont(Font f) {
    if( f != null ) {
        if( !f.isDisposed() ) {
            f.dispose();
        }
    }
  }

  /**
   * Builds the context menu for one resource each time it is shown; every action gets a
   * single-element selection holding that resource.
   */
  public class MenuListener implements IMenuListener {
      
      protected IResource res = null;
      
      public MenuListener(IResource res) {
          this.res = res;
      }
      
      /**
       * Runs each time the menu opens, after the menu manager has removed the items added for the
       * previous showing.
       */
      public void menuAboutToShow(IMenuManager menuMgr) {
          fillContextMenu( menuMgr );
      }

      /**
       * Fill the context menu with Delete, Rename and Properties items
       */
      public void fillContextMenu(IMenuManager menuMgr) {
        
          if(res != null) {
              final IStructuredSelection sel = new StructuredSelection(res);

              /* Add action for deleting resources */
              ResourceDeleteAction deleteAction = new ResourceDeleteAction( 
                  Display.getDefault().getActiveShell() );
              deleteAction.updateSelection(sel);
              menuMgr.add(deleteAction);
              
              /* Add action for renaming resources */
              ResourceRenameAction renameAction = new ResourceRenameAction( 
                  Display.getDefault().getActiveShell() );
              renameAction.updateSelection(sel);
              
              // Service projects keep Rename in the menu but disabled, so the item stays visible
              // without being usable.
              if(sel.getFirstElement() instanceof IProject) {
                  if(WorkspaceHelper.isServiceProject(((IProject)sel.getFirstElement()))) {
                      /* cannot rename a ServiceProject */
                      renameAction.setEnabled(false);
                  }
              }
              
              menuMgr.add(renameAction);
              
              /* Add action for displaying properties of resources */
              PropertyDialogAction pda = 
                  new PropertyDialogAction(
                      Display.getDefault().getActiveShell(), 
                      new ISelectionProvider() {
                        public void setSelection(ISelection selection) {/* Ignore */}
                        public void removeSelectionChangedListener(
                            ISelectionChangedListener listener) {/* Ignore */}
                        public ISelection getSelection() {
                          return sel;
                        }
                        public void addSelectionChangedListener(
                            ISelectionChangedListener listener) {/* Ignore */}
                      });
              menuMgr.add(pda);
          }
      }
  }
  
  /**
   * Returns the severity for the specified resource.
   * @param resource the resource to check severity
   */
  protected int getSeverity(IResource resource) {
    int severity = IMarker.SEVERITY_INFO;
    if (resource != null) {
      IMarker[] problems = null;
      try {
        // The search is recursive, so a project shows the worst problem found anywhere beneath it;
        // any failure, for example on a closed or missing resource, falls back to SEVERITY_INFO
        // and leaves the image undecorated.
        problems = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
      } catch (Exception e) {
        return severity;
      }
      if (problems != null && problems.length != 0) {
        int i = 0;
        /* Keep the highest severity found; stop once an error is seen */
        while (i < problems.length && severity != IMarker.SEVERITY_ERROR) {
          int priority = problems[i].getAttribute(IMarker.SEVERITY, -1);
          if (priority > severity) {
            severity = priority;
          }
          i++;
        }
      }
    }
    return severity;
  }
  
  /**
   * Decorate the specified image 
   * @param baseImageDesciptor the base image for this resource 
   * @param res the resource to decorate
   */
  protected ImageDescriptor decorateImage(
      ImageDescriptor baseImageDesciptor,
      IResource res) {
    
    ImageDescriptor decoratedImage = baseImageDesciptor;
    // Only error and warning change the image; info, or a lookup failure, returns the base
    // descriptor unchanged.
    int severity = getSeverity( res );
    if(severity==IMarker.SEVERITY_ERROR) {   
      ImageData iData = null;
      iData = decoratedImage.getImageData();
      // The overlay is built at the base image's own pixel size, e.g. 16 x 16 for the obj16 icons,
      // so the decorated icon does not change the hyperlink layout.
      Point size = new Point(iData.width, iData.height);
      /* 64: error overlay */
      decoratedImage = 
        new OverlayImageDescriptor( baseImageDesciptor, 
                                    64,
                                    size); 
    } else if(severity==IMarker.SEVERITY_WARNING){
      ImageData iData = null;
      iData = decoratedImage.getImageData();
      Point size = new Point(iData.width, iData.height);
      /* 32: warning overlay */
      decoratedImage = 
        new OverlayImageDescriptor( baseImageDesciptor, 
                                    32,
                                    size);
    }
    return decoratedImage;
  }
}
