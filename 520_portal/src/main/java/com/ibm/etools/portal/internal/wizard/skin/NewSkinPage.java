/*
 * Builds and validates the first page of a wizard that creates a portal skin: the user picks a
 * portal web project, enters a title, folder and unique name, and chooses a base skin from a
 * thumbnail list. createControl builds the widgets, routes their events to handleEvent, then calls
 * initPage. initPage fills the project combo, preselects a project from the workbench selection,
 * and calls changeProject. changeProject loads the portal topology and rebuilds the thumbnails
 * along with the vectors skinSources, skinSourceTypes and skinNames, which stay index-aligned with
 * the thumbnail selection. The wizard reads the results through the public getters, and
 * getNextPage prepares the theme selection page from the chosen skin.
 */
package com.ibm.etools.portal.internal.wizard.skin;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.PortalSampleItem;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portal.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portal.internal.wizard.ThumbnailWidget;
import com.ibm.etools.portal.ui.UiPlugin;
import com.ibm.iwt.thumbnail.IImageItemTooltipProvider;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class is the first page of the New Skin Wizard.
 */
public class NewSkinPage extends WizardPage implements Listener
{

    /**
     * Inner class definition for creating a new skin label provider. 
     * Implements 'IImageItemTooltipProvider'.
     */
    private class SkinLabelProvider extends LabelProvider
            implements IImageItemTooltipProvider
    {

        /**
         * Each thumbnail gets its own provider instance, because getText and getTooltip ignore
         * their argument and return these stored values.
         */
        String title = null;
        String uniqueName = null;

        /**
         * Constructor for the 'SkinLabelProvider' class.
         * 
         * @param title a String representing the skin's title.
         * @param uniqueName a String representing the skin's unique name.
         */
        public SkinLabelProvider(String title, String uniqueName)
        {
            this.title = title;
            this.uniqueName = uniqueName;
        }

        /**
         * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
         */
        public String getText(Object e)
        {
            // The element is ignored, so the label is always the title this provider was built
            // with.
            return title;
        }

        /**
         * Get the tooltip.
         * 
         * @param element the element whose tooltip to return.
         */
        public String getTooltip(Object element)
        {
            // Produces two lines joined by the platform line separator; for example, title "Blue"
            // and unique name "skin.blue" give "Title: Blue" followed by "Unique Name: skin.blue".
            String uniqueNameDisplay = "Unique Name: ";
            String titleDisplay = "Title: ";
            return (new StringBuilder(titleDisplay)).append(title).append(
                    System.getProperty("line.separator")).append(
                    uniqueNameDisplay).append(uniqueName).toString();
        }
    }

    /**
     * These codes are stored in the skin type and source type vectors built by changeProject;
     * sortVectors moves TYPE_ADMIN entries to the end, and getSourceType hands the stored code
     * back to callers.
     */
    protected static final int TYPE_PLUGIN = 0;
    protected static final int TYPE_USERDEF = 1;
    protected static final int TYPE_ADMIN = 2;
    /**
     * The portal component currently chosen, either from the workbench selection in initPage or
     * from the combo in handleEvent; it stays null until one of these sets it, and changeProject
     * loads the portal model from it.
     */
    protected IVirtualComponent component;
    private IStructuredSelection selection;
    private String portalVersion;
    /**
     * customName and customfolder become true once the user edits the unique name or folder, which
     * stops the title from overwriting those fields; autoName and autofolder are raised around
     * programmatic setText calls so the resulting Modify event is not mistaken for a user edit.
     */
    private boolean customName;
    private boolean autoName;
    private boolean customfolder;
    private boolean autofolder;
    /**
     * validatePage lowercases text before checking it against these sets, so upper-case letters
     * never trigger a warning; the folder set also allows a space, which the name set does not.
     */
    private final String goodNameChars = "abcdefghijklmnopqrstuvwxyz._1234567890"; //$NON-NLS-1$
    private final String goodFolderChars = "abcdefghijklmnopqrstuvwxyz._ 1234567890"; //$NON-NLS-1$
    /**
     * validatePage requires the folder path to start with these segments.
     */
    private final IPath skinsPath = new Path("/skins/html/"); //$NON-NLS-1$
    /**
     * Set by changeProject and null whenever no valid component is selected or the model could not
     * be read; validatePage reports an error while it is null.
     */
    private IbmPortalTopology portal = null;

    // Information for auto-refresh
    Vector skinSources;
    /**
     * skinSources, skinSourceTypes and skinNames are rebuilt together by changeProject, so index i
     * in each describes the thumbnail at index i; getSource, getSourceType and getNextPage depend
     * on this alignment.
     */
    Vector skinSourceTypes;
    Vector skinNames;
    Vector themeNames;

    // array of WebComponents
    protected List portalComponentList;

    // wizard widgets
    protected Combo compCombo;
    protected Text txtFolder;
    protected Text txtTitle;
    protected Text txtUniqueName;
    protected Text txtLanguage;
    private Button butFolder;
    /**
     * The selection index of this widget is the key into the skin vectors.
     */
    private ThumbnailWidget thumbs;

    /**
     * Constructor for the 'NewSkinPage' class.
     * 
     * @param s an IStructuredSelection object.
     */
    public NewSkinPage(IStructuredSelection s)
    {
        // Only the selection is kept here; initPage interprets it once the widgets exist.
        super("New Skin"); //$NON-NLS-1$
        setTitle(Messages._UI_NewSkinPage_5);
        setDescription(Messages._UI_NewSkinPage_6);
        selection = s;
    }

    /**
     * Create the top level control composite displayed within the wizard when
     * it first comes up.
     * 
     * @param parent the parent Composite object (in this case, the wizard).
     */
    public void createControl(Composite parent)
    {
        // Two columns hold a label on the left and its field on the right; the separator, the skin
        // label and the thumbnail widget each span both columns.
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        container.setLayout(layout);

        Label lab = new Label(container, SWT.NONE);
        lab.setText(Messages.NewSkinPage_1);
        compCombo = new Combo(container, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
        compCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        lab = new Label(container, SWT.NONE);
        lab.setText(Messages._UI_NewSkinPage_7);
        txtTitle = new Text(container, SWT.SINGLE | SWT.BORDER);
        txtTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        lab = new Label(container, SWT.NONE);
        lab.setText(Messages._UI_NewSkinPage_1);
        // Read-only, because changeProject fills it with the portal default language description.
        txtLanguage = new Text(container, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        txtLanguage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        lab = new Label(container, SWT.NONE);
        lab.setText(Messages._UI_NewSkinPage_8);
        txtFolder = new Text(container, SWT.SINGLE | SWT.BORDER);
        txtFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        lab = new Label(container, SWT.NONE);
        lab.setText(Messages._UI_NewSkinPage_10);
        txtUniqueName = new Text(container, SWT.SINGLE | SWT.BORDER);
        txtUniqueName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label sepSkin = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        sepSkin.setLayoutData(gd);

        Label lblSkin = new Label(container, SWT.NONE);
        lblSkin.setText(Messages._UI_NewSkinPage_11);
        gd = new GridData();
        gd.horizontalSpan = 2;
        lblSkin.setLayoutData(gd);
        // The thumbnails are shown at 150 by 113 pixels inside an area of about 485 by 225 pixels
        // that scrolls vertically.
        thumbs = new ThumbnailWidget(container, SWT.BORDER | SWT.V_SCROLL);
        gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        gd.widthHint = 485;
        gd.heightHint = 225;
        thumbs.setLayoutData(gd);
        thumbs.setMaxImageSize(150, 113);
        thumbs.setImageSize(150, 113);

        // register listeners
        compCombo.addListener(SWT.Selection, this);
        // Every widget reports to handleEvent, which tells the sources apart by comparing
        // e.widget.
        txtFolder.addListener(SWT.Modify, this);
        txtTitle.addListener(SWT.Modify, this);
        txtUniqueName.addListener(SWT.Modify, this);
        thumbs.addListener(SWT.MouseDown, this);
        thumbs.addListener(SWT.KeyDown, this);

        // register WorkBench help
        PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
                "com.ibm.etools.portal.ui.newskinMain"); //$NON-NLS-1$

        // initPage must run after every widget exists, because it fills the combo and sets the
        // folder text, and that setText already fires a Modify event into handleEvent.
        initPage();
        setControl(container);
    }

    /**
     * This method is the first step in the initialization flow of the
     * NewSkinPage.
     */
    private void initPage()
    {
        // Components are added to this list in the same order as the combo items, so handleEvent
        // can turn a combo index straight into a component.
        portalComponentList = new ArrayList();
        // Only web projects that PortalArtifactEdit accepts as portal modules are offered; a
        // project whose component cannot be resolved is logged and skipped.
        IProject[] webProjects = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("jst.web"); //$NON-NLS-1$
        IVirtualComponent webComponent = null;
        for (int cnt = 0; cnt < webProjects.length; cnt++)
        {
            try
            {
                webComponent = ComponentCore.createComponent(webProjects[cnt]);
                if (PortalArtifactEdit.isValidPortalModule(webComponent))
                {
                    compCombo.add(webComponent.getName());
                    portalComponentList.add(webComponent);
                }
            } catch (UnresolveableURIException e)
            {
                UiPlugin.getDefault().log(e);
            }
        }
        // The folder stays empty unless the selection resolves to a valid portal component, in
        // which case validatePage starts with the empty-folder error.
        String folder = "";
        if (selection != null && !selection.isEmpty())
        {
            // The first selected element is mapped to a project through a Java project, an
            // existing resource, a shortcut node, or an EMF object's resource URI; for a URI with
            // segments "resource", "MyPortal" and "x.xml", segment(1) gives the project
            // "MyPortal".
            Object sel = selection.getFirstElement();
            if (sel != null)
            {
                IProject proj = null;
                if (sel instanceof IJavaProject)
                {
                    proj = ((IJavaProject) sel).getProject();
                } else if (sel instanceof IResource && ((IResource) sel).exists())
                {
                    proj = ((IResource) sel).getProject();
                } else if (sel instanceof ResourceShortcutNode)
                {
                    proj = ((ResourceShortcutNode) sel).getProject();
                } else if (sel instanceof EObject)
                {
                    Resource res = ((EObject) sel).eResource();
                    if (res != null)
                    {
                        URI uri = res.getURI();
                        if (uri != null && uri.segmentCount() > 2)
                        {
                            proj = ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1));
                        }
                    }
                }
                if (proj != null)
                {
                    // component is replaced only when the selected project is a valid portal
                    // module; the combo is then selected by the component's name, which matches
                    // the item added above.
                    IVirtualComponent newComponent = ComponentCore.createComponent(proj);
                    try
                    {
                        if (PortalArtifactEdit.isValidPortalModule(newComponent))
                        {

                            component = newComponent;
                        }
                    } catch (UnresolveableURIException e)
                    {
                        UiPlugin.getDefault().log(e);
                    }
                    if (component != null)
                    {
                        // Only the required prefix is filled in; typing a title later replaces it
                        // with the prefix followed by the title.
                        folder = "/skins/html/"; //$NON-NLS-1$
                        compCombo.select(compCombo.indexOf(component.getName()));
                    }
                }
            }
        }
        // rescan skins
        autofolder = true;
        // autofolder is raised first so that handleEvent treats this Modify event as programmatic,
        // skips validation and leaves customfolder false.
        txtFolder.setText(folder);
        // Loads the topology and thumbnails for the preselected component, or disables the
        // thumbnails when there is none.
        changeProject();
        // Both custom flags are reset so the first title keystroke fills in the unique name and
        // the folder.
        customfolder = false;
        customName = false;
        txtTitle.setFocus();
        // validatePage sets page completion, and then the error text is cleared so the page does
        // not open with an error before the user has typed anything.
        setPageComplete(validatePage());
        setErrorMessage(null);
    }

    /**
     * Validate the input on this page and show an error or warning message.
     * 
     * @return boolean value representing whether the page is complete.
     */
    private boolean validatePage()
    {
        // Checks run in a fixed order, and the first failure sets an error, marks the page
        // incomplete and returns false. The order is: empty title, empty folder, folder outside
        // the skins path, folder already in the project, no portal model, empty unique name,
        // duplicate unique name, and no thumbnail selected.
        String title = getSkinTitle();
        if (title.equals("")) //$NON-NLS-1$
        {
            setError(Messages._UI_NewSkinPage_17);
            return false;
        }
        if (txtFolder.getText().equals("")) //$NON-NLS-1$
        {
            setError(Messages._UI_NewSkinPage_19);
            return false;
        }
        IPath folderPath = getFolderPath();
        // The comparison works on path segments: "/skins/html/blue" passes and "/skins/other/blue"
        // fails. Passing also guarantees that the path has at least two segments, so lastSegment
        // below is never null.
        if (!skinsPath.isPrefixOf(folderPath))
        {
            String msg = MessageFormat.format(Messages._UI_NewSkinPage_0, new String[]
                    { skinsPath.toString() });
            setError(msg);
            return false;
        }
        // When no component is selected this existence check is skipped, but the null portal check
        // that follows still fails.
        if (component != null && component.getRootFolder().getFolder(folderPath).exists())
        {
            setError(Messages._UI_NewSkinPage_25);
            return false;
        }
        if (portal == null)
        {
            setError(Messages._UI_NewSkinPage_26);
            return false;
        }
        String uniqueName = getUniqueName();
        if (uniqueName.equals("")) //$NON-NLS-1$
        {
            setError(Messages._UI_NewSkinPage_28);
            return false;
        }
        if (!ModelUtil.isUnique(portal, uniqueName))
        {
            setError(Messages._UI_NewSkinPage_29);
            return false;
        }
        if (thumbs.getSelectionIndex() == -1)
        {
            setError(Messages._UI_NewSkinPage_30);
            return false;
        }
        // From here on the page is complete; the checks below can only set warnings through
        // setMessage.
        setError(null);
        // A title that matches an existing skin's title is only a warning, and returning here
        // skips the character checks.
        if (!isUniqueTitle(title))
        {
            setMessage(Messages._UI_NewSkinPage_31, IMessageProvider.WARNING);
            return true;
        }
        // The folder's last segment is lowercased and checked against the allowed folder
        // characters; "My-Skin" becomes "my-skin" and produces a warning naming '-'.
        String folderName = (getFolderPath().lastSegment()).toLowerCase();
        for (int i = 0; i < folderName.length(); i++)
        {
            if (goodFolderChars.indexOf(folderName.charAt(i)) == -1)
            {
                String msg = MessageFormat.format(Messages._UI_NewSkinPage_3,
                        Character.toString(folderName.charAt(i)));
                setMessage(msg, IMessageProvider.WARNING);
                return true;
            }
        }
        // The same check for the unique name, except that a space is not allowed; "skin.my skin"
        // produces a warning naming ' '.
        uniqueName = getUniqueName().toLowerCase();
        for (int i = 0; i < uniqueName.length(); i++)
        {
            if (goodNameChars.indexOf(uniqueName.charAt(i)) == -1)
            {
                String msg = MessageFormat.format(Messages._UI_NewSkinPage_4, Character.toString(uniqueName.charAt(i)));
                setMessage(msg, IMessageProvider.WARNING);
                return true;
            }
        }
        // Clears any warning left from an earlier pass.
        setMessage(null);
        return true;
    }

    /**
     * Handles events invoked by event listeners in this class.
     * 
     * @param e the Event being handled.
     */
    public void handleEvent(Event e)
    {
        // Validation is skipped for events that change nothing the user typed: reselecting the
        // same project and Modify events caused by the code's own setText calls.
        boolean dovalidate = true;
        if (e.widget == compCombo)
        {
            IVirtualComponent oldComponent = component;
            // The combo index maps directly into portalComponentList; choosing the component
            // already selected does not reload the model.
            component = (IVirtualComponent) portalComponentList.get(compCombo.getSelectionIndex());
            if (oldComponent != component)
                changeProject();
            else
                dovalidate = false;
        } else if (e.widget == txtTitle)
        {
            // SWT delivers the Modify event during setText, so the autoName flag is still true
            // when handleEvent runs again for txtUniqueName.
            if (!customName)
            {
                autoName = true;
                txtUniqueName.setText(generateUniqueName(getSkinTitle()));
                autoName = false;
            }

            if (!customfolder)
            {
                autofolder = true;
                // The folder follows the title; for example, "Blue Sky" gives the folder
                // "/skins/html/Blue Sky" and the unique name "skin.blueSky".
                txtFolder.setText("/skins/html/" + getSkinTitle()); //$NON-NLS-1$
                autofolder = false;
            }
        } else if (e.widget == txtFolder)
        {
            // A user edit marks the folder as custom. A programmatic edit skips validation because
            // the title branch that caused it validates afterwards, and the flag is cleared in
            // both cases.
            if (!autofolder)
                customfolder = true;
            else
                dovalidate = false;
            autofolder = false;
        } else if (e.widget == butFolder)
        {
            dovalidate = false;
            // If the user picks a single-segment container and the old path had more than one
            // segment, the old path minus its first segment is appended. For example, old
            // "/skins/html/Blue" and picked "/Proj" give "/Proj/html/Blue", which is shown without
            // its leading slash as "Proj/html/Blue".
            ContainerSelectionDialog dlg = new ContainerSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(),
                    true,
                    Messages._UI_NewSkinPage_35);
            dlg.open();
            if (dlg.getReturnCode() == IDialogConstants.OK_ID)
            {
                Object[] selectedarray = dlg.getResult();
                if (selectedarray != null && selectedarray.length > 0)
                {
                    Object selected = selectedarray[0];
                    if (selected instanceof IPath)
                    {
                        IPath oldpath = getFolderPath();
                        IPath newpath = (IPath) selected;
                        if (newpath.segmentCount() == 1 && oldpath.segmentCount() > 1)
                        {
                            newpath = newpath.append(oldpath.removeFirstSegments(1));
                        }
                        txtFolder.setText(newpath.toString().startsWith("/") ? newpath.toString().substring(1) : newpath.toString());
                    }
                }
            }
        } else if (e.widget == txtUniqueName)
        {
            // Same scheme as the folder branch: only user typing marks the unique name as custom.
            if (!autoName)
                customName = true;
            else
                dovalidate = false;
            autoName = false;
        }
        // The return value is not needed here, because validatePage already updates the message
        // and page completion itself.
        if (dovalidate)
            validatePage();
    }

    /**
     * Reload the portal model and the skin list for the currently selected
     * VirtualComponent in the combo box.
     */
    private void changeProject()
    {

        // portal is cleared first so that a missing component, or a read that throws, leaves the
        // page in the no-portal state.
        portal = null;
        PortalArtifactEdit pae = null;
        if (component != null && component.exists())
        {

            try
            {
                // The read-only artifact edit is disposed in the finally block once the topology
                // and portal version have been read, even if either call throws.
                pae = PortalArtifactEdit.getPortalArtifactEditForRead(component);
                portal = pae.getIbmPortalTopology();
                portalVersion = ProjectUtil.getPortalVersion(this.component);
            } finally
            {
                if (pae != null)
                    pae.dispose();
            }
        } else
        {

            portal = null;
        }

        // scan skins in the selected app
        if (portal != null)
        {
            // A missing facet version is replaced by an empty string before it is passed to the
            // sample locator.
            String facetVersion = ProjectUtil.getPortalFacetVersion(component);
            if (facetVersion == null)
            {
                facetVersion = ""; //$NON-NLS-1$
            }

            // The five vectors are appended together, one entry per shown skin. pluginNames
            // records unique names already shown, so a skin defined in the project hides a sample
            // skin with the same name.
            Vector skinImageItems = new Vector();
            Vector skinTypes = new Vector();
            HashSet pluginNames = new HashSet();

            skinSources = new Vector();
            skinSourceTypes = new Vector();
            skinNames = new Vector();
            themeNames = new Vector();
            PortalResourceLocator locator = PortalPlugin.getDefault().getSampleLocator();

            // To obtain the screenshot image, create an instance of
            // ThumbnailRenderManager
            ThumbnailRenderManager rendermanager = new ThumbnailRenderManager();
            // One gif renderer and its manager are shared by every thumbnail built below.
            IRenderer renderer = rendermanager.getConcreteRenderer("gif"); //$NON-NLS-1$

            // uiLang is the UI locale matched against the languages the locator offers, and
            // uiLangPAA is the same value with '-' in place of '_', for example "pt_BR" becomes
            // "pt-BR". An Arabic or Hebrew UI language selects the right-to-left preview image.
            String uiLang = ModelUtil.convertLanguage(Arrays.asList(locator.getLanguages(portalVersion)),
                    PortalPlugin.getDefault().getUILocale().toString());
            String uiLangPAA = null;
            if (uiLang != null)
                uiLangPAA = uiLang.replace('_', '-');
            boolean rtl = false;
            if (uiLang != null && (uiLang.equals("ar") || uiLang.equals("he")))
            {
                rtl = true;
            }
            // The portal default language is converted the other way, from '-' to '_', for use
            // with the locator.
            String portalDefaultLangPAA = ModelUtil.getDefaultLanguage(portal);
            String portalDefaultLang = null;
            if (portalDefaultLangPAA != null)
                portalDefaultLang = portalDefaultLangPAA.replace('-', '_');
            
            List adminSkins = Arrays.asList(PortalProjectArchiveInfo.getInstance(portalVersion).getAdminSkins());
            List projectskins = ModelUtil.getSkinElements(portal);
            String skinsFolder = "/skins/html";
            // The first pass lists skins already defined in the project topology; the second pass
            // below adds sample skins from the locator.
            for (int i = 0; i < projectskins.size(); i++)
            {
                ApplicationElement skin = (ApplicationElement) projectskins.get(i);
                String uniqueName = (String) ModelUtil.getParameter(skin.getParameter(), "uniquename");
                // if that screenshot image is already there, then no need to
                // add again
                if (!pluginNames.contains(uniqueName))
                {
                    String root = (String) ModelUtil.getParameter(skin.getParameter(), "resourceroot");
                    String title = null;
                    // A title in the UI language wins and ends the loop; otherwise the first title
                    // is kept unless a later one is in the portal default language. For titles in
                    // de, en and fr with UI fr and default en, de is taken, replaced by en, and
                    // then fr matches and is kept.
                    EList titlestrings = skin.getTitle().getNlsString();
                    for (int j = 0; j < titlestrings.size(); j++)
                    {
                        NlsString nlsTitle = (NlsString) titlestrings.get(j);
                        if (uiLangPAA != null && uiLangPAA.equals(nlsTitle.getLang()))
                        {
                            title = nlsTitle.getValue();
                            break;
                        } else
                        {
                            if (title == null || portalDefaultLangPAA.equals(nlsTitle.getLang()))
                            {
                                title = nlsTitle.getValue();
                            }
                        }

                    }
                    if (title == null)
                    {
                        title = ""; //$NON-NLS-1$
                    }
                    SkinLabelProvider labelProvider = new SkinLabelProvider(title, uniqueName);
                    PortalResourceLocator sampleLocator = PortalPlugin.getDefault().getSampleLocator();
                    // The skin's unique name is looked up across the sample skins of every theme.
                    // If it is found, that sample's preview image is used; if not, the preview gif
                    // inside the project's own skin folder is used.
                    PortalSampleItem themeItems[] = sampleLocator.getThemeSampleItems(portalVersion, facetVersion);
                    int index = 0;
                    boolean success = false;
                    boolean exists = false;
                    PortalSampleItem[] skinItems = null;
                    for (int k = 0; k < themeItems.length; k++)
                    {
                        skinItems = sampleLocator.getSkinSampleItems(portalVersion, facetVersion, themeItems[k].getUniqueName());
                        for (int j = 0; j < skinItems.length; j++)
                        {
                            if (skinItems[j].getUniqueName().equals(uniqueName))
                            {
                                index = j;
                                success = true;
                                exists = true;
                                break;
                            }
                        }
                        if (success)
                        {
                            break;
                        }
                    }
                    ImageItem item = null;
                    if (exists == true)
                    {
                        IPath pathPreview = skinItems[index].getImgFileLocation();
                        File file = pathPreview.toFile();
                        if (file != null && file.exists())
                        {
                            item = new ImageItem(pathPreview, renderer, rendermanager.getManager(), labelProvider);
                        }
                    } else
                    {
                        IFile file = null;
                        if (rtl == true)
                        {
                            file = component.getRootFolder().getFile(
                                    skinsFolder + "/" + root + "/preview_rtl.gif").getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
                        } else
                        {
                            file = component.getRootFolder().getFile(skinsFolder + "/" + root + "/preview.gif").getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
                        }

                        if (file != null && file.exists())
                        {
                            item = new ImageItem(file.getLocation(), renderer, rendermanager.getManager(), labelProvider);
                        }
                    }
                    // A skin with no preview image file is neither shown nor added to pluginNames,
                    // so a sample skin with the same name can still appear in the second pass.
                    if (item != null)
                    {
                        skinImageItems.add(item);
                        skinSources.add(skinsFolder + "/" + root);
                        // The literal 1 equals TYPE_USERDEF, so project skins carry that type in
                        // both vectors.
                        skinSourceTypes.add(new Integer(1));
                        skinNames.add(skin.getUniqueName());
                        skinTypes.add(new Integer(TYPE_USERDEF));
                        pluginNames.add(uniqueName);
                    }

                }
            }

            // Sample skins not already listed are added here. Their title falls back from the UI
            // language to the portal default language, and their source is "skins/html/" plus the
            // folder from skinsmap, with no leading slash, unlike the project skins above.
            Map skinsmap = locator.getSkins(portalVersion, facetVersion);
            PortalSampleItem themes[] = locator.getThemeSampleItems(portalVersion, facetVersion);
            String skinSourceLoc = null;
            for (int j = 0; j < themes.length; j++)
            {
                PortalSampleItem skins[] = locator.getSkinSampleItems(portalVersion, facetVersion, themes[j].getUniqueName());
                for (int i = 0; i < skins.length; i++)
                {
                    String uniqueName = skins[i].getUniqueName();
                    // if that screenshot image is already there, then no need
                    // to add again

                    if (!pluginNames.contains(uniqueName))
                    {
                        String title = locator.getSkinTitle(portalVersion, facetVersion, uniqueName, uiLang);
                        // if the title tag doesn't exist in screenshot file
                        if (title == null)
                        {
                            title = locator.getSkinTitle(portalVersion, facetVersion, uniqueName, portalDefaultLang);
                        }
                        IPath imageEntry = skins[i].getImgFileLocation();
                        SkinLabelProvider labelProvider = new SkinLabelProvider(title, uniqueName);
                        ImageItem item = new ImageItem(imageEntry, renderer, rendermanager.getManager(), labelProvider);
                        if (item != null)
                        {
                            skinImageItems.add(item);
                            skinSourceTypes.add(new Integer(TYPE_PLUGIN));
                            skinSourceLoc = ("skins/html/") + ((String) skinsmap.get(uniqueName));
                            skinSources.add(skinSourceLoc);
                            skinNames.add(uniqueName);
                            // Admin skins are marked TYPE_ADMIN only in the local type vector,
                            // which is what sortVectors uses to move them to the end.
                            if (adminSkins.contains(uniqueName))
                                skinTypes.add(new Integer(TYPE_ADMIN));
                            else
                                skinTypes.add(new Integer(TYPE_PLUGIN));
                            pluginNames.add(uniqueName);
                        }
                    }

                }
            }
            // Sorting happens before setCollection so the thumbnail order matches the skin
            // vectors; the first skin is then selected and the view scrolled to the top.
            sortVectors(skinTypes, skinImageItems);
            thumbs.setCollection(skinImageItems);
            thumbs.setEnabled(true);
            if (skinImageItems.size() > 0)
            {
                thumbs.setSelectionIndex(0, true);
            }
            thumbs.setScrollPos(new Point(0, 0));
            thumbs.redraw();
            // The language field shows the locator's description of the portal default language.
            txtLanguage.setText(locator.getLanguageString(portalVersion, facetVersion, portalDefaultLang, 0));
        } else
        {

            // no project is selected
            thumbs.setCollection(new Vector());
            // Without a portal model the thumbnail widget is emptied and disabled, so no skin can
            // be selected and validatePage fails.
            thumbs.setEnabled(false);
            thumbs.redraw();
            txtLanguage.setText("");
        }
    }

    /**
     * This method moves the admin skins to the end of the skin vectors,
     * keeping all vectors in step.
     * 
     * @param types the vector of skin types that will be sorted.
     * @param skinImageItems ImageItem objects associated with the skin
     *        vectors.
     */
    private void sortVectors(Vector types, Vector skinImageItems)
    {
        // Moves admin entries to the end of every parallel vector while keeping the relative order
        // of both groups. Types [A, P, A, U] become [P, A, U, A] with end 3, then [P, U, A, A]
        // with end 2, and the loop stops. i does not advance after a move because the next element
        // has shifted into i, and end shrinks so moved entries are not visited again.
        Object obj = null;
        int i = 0;
        int end = types.size();
        while (i < end)
        {
            if (((Integer) types.get(i)).intValue() == TYPE_ADMIN)
            {
                obj = types.remove(i);
                types.add(obj);
                obj = skinSources.remove(i);
                skinSources.add(obj);
                obj = skinSourceTypes.remove(i);
                skinSourceTypes.add(obj);
                obj = skinNames.remove(i);
                skinNames.add(obj);
                obj = skinImageItems.remove(i);
                skinImageItems.add(obj);
                end--;
            } else
            {
                i++;
            }
        }
    }

    /**
     * Set the default Error Message for this wizard page.
     * 
     * @param error a String representing the default error message.
     */
    private void setError(String error)
    {
        // A null error marks the page complete, and any other value marks it incomplete.
        setErrorMessage(error);
        setPageComplete(error == null);
    }

    /**
     * Generate a unique name for the new skin.
     * 
     * @param title a String representing the newly created skin's title.
     */
    private String generateUniqueName(String title)
    {
        // Removes every space, lowercases the first character and adds the "skin." prefix, then
        // appends 1, 2 and so on until ModelUtil.isUnique accepts the name. For example, "Blue
        // Sky" gives "skin.blueSky", or "skin.blueSky1" if that name is taken; an empty title
        // gives "skin.".
        int num = 1;
        StringBuffer nameBuffer = new StringBuffer(title);
        int i;
        while ((i = nameBuffer.indexOf(" ")) != -1) //$NON-NLS-1$
        {
            nameBuffer.deleteCharAt(i);
        }
        if (nameBuffer.length() > 0)
        {
            nameBuffer.setCharAt(0, Character.toLowerCase(nameBuffer.charAt(0)));
        }
        String baseName = "skin." + nameBuffer.toString(); //$NON-NLS-1$
        String uniqueName = baseName;

        // Failsafe check
        if (portal == null)
            return uniqueName;
        while (!ModelUtil.isUnique(portal, uniqueName))
        {
            uniqueName = baseName;
            uniqueName = uniqueName + num;
            num++;
        }
        return uniqueName;
    }

    /**
     * Replace invalid characters with a '_' character.
     * 
     * @param str the String value being verified.
     * @param goodChars the set of valid characters.
     */
    private String replaceBadChars(String str, String goodChars)
    {
        // Each character is lowercased only for the check, so upper-case letters are kept;
        // "My-Skin" with the name set becomes "My_Skin".
        StringBuffer buf = new StringBuffer(str);
        for (int i = 0; i < buf.length(); i++)
        {
            if (goodChars.indexOf(Character.toLowerCase(buf.charAt(i))) == -1)
                buf.setCharAt(i, '_');
        }
        return buf.toString();
    }

    /**
     * Verify that the currently selected title is unique.
     * 
     * @param titleparam the String being verified.
     */
    private boolean isUniqueTitle(String titleparam)
    {
        // Compares the title only with each project skin's title in the portal default language; a
        // skin with no title in that language is compared as an empty string, which validatePage
        // has already ruled out for the new title.
        if (portal == null)
            return true;
        List skins = ModelUtil.getSkinElements(portal);
        String lang = ModelUtil.getDefaultLanguage(portal);
        for (int i = 0; i < skins.size(); i++)
        {
            ApplicationElement skin = (ApplicationElement) skins.get(i);
            String titlestr = ""; //$NON-NLS-1$
            EList titlestrings = skin.getTitle().getNlsString();
            for (int j = 0; j < titlestrings.size(); j++)
            {
                NlsString nlsTitle = (NlsString) titlestrings.get(j);
                if (lang.equals(nlsTitle.getLang()))
                {
                    titlestr = nlsTitle.getValue();
                    break;
                }
            }
            if (skin != null)
            {
                if (titleparam.equals(titlestr))
                    return false;
            }
        }
        return true;
    }

    /**
     * Return a boolean value representing whether the flip to the subsequent
     * page should be allowed or not.
     */
    public boolean canFlipToNextPage()
    {
        // Next is enabled exactly when validatePage last marked the page complete.
        return isPageComplete();
    }

    /**
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */
    @Override
    public IWizardPage getNextPage()
    {
        // Returns no page when the thumbnail selection is outside the skin list. Otherwise it
        // collects the project themes whose allowed-skin parameters name the selected skin; for
        // example, theme A allowing skin.x and skin.y and theme B allowing skin.y give {A, B} when
        // skin.y is selected.
        int selected = thumbs.getSelectionIndex();
        if (selected < 0 || selected >= skinNames.size())
        {
            return null;
        }
        String uniqueName = (String) skinNames.get(selected);
        Set allows = new HashSet();
        Iterator projThemes = ModelUtil.getThemeElements(portal).iterator();
        while (projThemes.hasNext())
        {
            ApplicationElement theme = (ApplicationElement) projThemes.next();
            Iterator skins = ModelUtil.getParameters(theme.getParameter(), "allowed-skin").iterator();//$NON-NLS-1$
            while (skins.hasNext())
            {
                if (uniqueName.equals(skins.next()))
                    allows.add(theme.getUniqueName());
            }
        }
        // The theme page is initialized again on every request, so it always reflects the current
        // component and skin selection.
        SelectThemesPage pageSelectThemes = ((NewSkinWizard) getWizard()).pageSelectThemes;
        pageSelectThemes.initPage(component, allows);
        return pageSelectThemes;
    }

    /**
     * Get the folder path currently specified in the Folder text box of this
     * page.
     */
    public IPath getFolderPath()
    {
        // Built again from the current text on each call, so it always matches what the field
        // shows.
        return new Path(txtFolder.getText());
    }

    /**
     * Return the skin's title.
     */
    public String getSkinTitle()
    {
        return txtTitle.getText();
    }

    /**
     * Get the portal's default language code.
     */
    public String getTitleLanguage()
    {
        // Falls back to "en" when no portal model is loaded.
        if (portal == null)
            return "en";
        return ModelUtil.getDefaultLanguage(portal);
    }

    /**
     * Get the currently selected Unique Name of the skin.
     */
    public String getUniqueName()
    {
        return txtUniqueName.getText();
    }

    /**
     * Get the skin's current source.
     */
    public String getSource()
    {
        // Reads skinSources at the thumbnail selection index and returns null when nothing is
        // selected.
        int i = thumbs.getSelectionIndex();
        if (i != -1)
            return (String) skinSources.get(i);
        return null;
    }

    /**
     * Get this type of this current skin's source.
     */
    public int getSourceType()
    {
        // Reads skinSourceTypes at the thumbnail selection index, so it relies on the same
        // alignment as getSource.
        int i = thumbs.getSelectionIndex();
        return ((Integer) skinSourceTypes.get(i)).intValue();
    }

    /**
     * Get the current IVirtualComponent.
     */
    public IVirtualComponent getComponent()
    {
        // Returns the component chosen last in initPage or handleEvent, which can be null.
        return component;
    }

}
