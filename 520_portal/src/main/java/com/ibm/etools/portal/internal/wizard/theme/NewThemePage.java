package com.ibm.etools.portal.internal.wizard.theme;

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
import org.eclipse.jdt.core.IJavaProject;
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
 * Wizard page for a new theme: portal project, title, folder, unique name
 * and the existing theme to start from.
 */
public class NewThemePage extends WizardPage implements Listener
{
	//theme source types
	protected static final int TYPE_PLUGIN = 0;
	protected static final int TYPE_USERDEF = 1;
	protected static final int TYPE_ADMIN = 2;

	//project setup and resource stuff.
	protected IVirtualComponent component;
	private IStructuredSelection selection;
	private String portalVersion;
	private boolean customName;
	private boolean autoName;
	private boolean customfolder;
	private boolean autofolder;
	private final String goodNameChars = "abcdefghijklmnopqrstuvwxyz._1234567890";
	private final String goodFolderChars = "abcdefghijklmnopqrstuvwxyz._ 1234567890";
	private final IPath themesPath = new Path("/themes/html/");
	private IbmPortalTopology portal = null;
	
	//collections for theme source info
	protected Vector themeSources;
	protected Vector themeSourceTypes;
	protected Vector themeSkins;
	protected Vector themeDefaultSkin;
	
	//portal components, in the order of the project combo entries
	protected List portalComponentList;

	//UI WIdgets
	protected Combo compCombo;
	protected Text txtFolder;
	protected Text txtTitle;
	protected Text txtUniqueName;
	protected Text txtLanguage;
	protected Button butFolder;	
	protected ThumbnailWidget thumbs;
	
	//thumbnail label provider
	private class ThemeLabelProvider extends LabelProvider implements IImageItemTooltipProvider 
	{
		String title = null;
		String uniqueName = null;
		
		public ThemeLabelProvider(String title, String uniqueName) 
		{
			this.title = title;
			this.uniqueName = uniqueName;
		}
		
		public String getText(Object e) 
		{
			return title;
		}
		
		public String getTooltip(Object element) 
		{
			return new StringBuilder("Title: ").append(title).append(System.getProperty("line.separator")).append("Unique Name: ").append(uniqueName).toString();
		}
	}
	
	public NewThemePage(IStructuredSelection selection)
	{
		super("New Theme");
		setTitle(Messages._UI_NewThemePage_5); /* @nls*/
		setDescription(Messages._UI_NewThemePage_6); /* @nls*/
		this.selection = selection;
	}

	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(2,false);
		container.setLayout(layout);
		
		/** create project drop down */ 
		Label lbl = new Label(container, SWT.NONE);
		lbl.setText(Messages.NewThemePage_1);
		compCombo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		compCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		/** set up title field */ 
		lbl = new Label(container, SWT.NONE);
		lbl.setText(Messages._UI_NewThemePage_7);
		txtTitle = new Text(container, SWT.SINGLE | SWT.BORDER);
		txtTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		/** create read-only language field */
		lbl = new Label(container, SWT.NONE);
		lbl.setText(Messages._UI_NewThemePage_1);
		txtLanguage = new Text(container, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		txtLanguage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		/** set up folder name field */ 
		lbl = new Label(container, SWT.NONE);
		lbl.setText(Messages._UI_NewThemePage_8); 
		txtFolder = new Text(container, SWT.SINGLE | SWT.BORDER);
		txtFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		
		/** now create unique name text field */
		Label lblUni = new Label(container, SWT.NONE);
		lblUni.setText(Messages._UI_NewThemePage_10); 
		txtUniqueName = new Text(container, SWT.SINGLE | SWT.BORDER);
		txtUniqueName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/** create separator */
		lbl = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		lbl.setLayoutData(gd);	
		
		/** create theme widget */
		lbl = new Label(container, SWT.NONE);
		lbl.setText(Messages._UI_NewThemePage_11); 
		gd = new GridData();
		gd.horizontalSpan = 2;
		lbl.setLayoutData(gd);	
		
		thumbs = new ThumbnailWidget(container, SWT.V_SCROLL | SWT.BORDER);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.widthHint = 485;
		gd.heightHint = 200;
		thumbs.setLayoutData(gd);
		thumbs.setMaxImageSize(150, 113);
		thumbs.setImageSize(150, 113);
		thumbs.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
		thumbs.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		//add us for events
		compCombo.addListener(SWT.Selection, this);
		txtFolder.addListener(SWT.Modify, this);
		txtTitle.addListener(SWT.Modify, this);
		txtUniqueName.addListener(SWT.Modify, this);
		thumbs.addListener(SWT.MouseDown, this);
		thumbs.addListener(SWT.KeyDown, this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.portal.ui.portalthemeMain");	//$NON-NLS-1$
		
		initPage();
		setControl(container);
	}
	
	private void initPage()
	{
		// init project selection combo
		portalComponentList = new ArrayList();
		IProject[] webProjects = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("jst.web");
		IVirtualComponent webComponent = null;
		for(int cnt=0; cnt < webProjects.length; cnt++)
		{
			try
			{
				webComponent = ComponentCore.createComponent(webProjects[cnt]);
				if (PortalArtifactEdit.isValidPortalModule(webComponent))
				{
					compCombo.add(webComponent.getName());
					portalComponentList.add(webComponent);
				}
			}
			catch (UnresolveableURIException e)
			{
				//we will not select it if there is problem with it
				UiPlugin.getDefault().log(e);
			}
		}
		
		//try to select a compatible portal project and set the folder to /themes/html/
		String folder = "";
		Object sel;
		if((selection!=null)&&(!selection.isEmpty()))
		{
			sel = selection.getFirstElement();
			if(sel != null)
			{
				IProject proj = null;
				if(sel instanceof IJavaProject)
				{
					proj = ((IJavaProject)sel).getProject();	
				}
				else if((sel instanceof IResource)&&(((IResource)sel).exists()))
				{
					proj = ((IResource)sel).getProject();	
				}
				else if(sel instanceof ResourceShortcutNode)
				{
					proj = ((ResourceShortcutNode)sel).getProject();
				}
				else if(sel instanceof org.eclipse.emf.ecore.EObject)
				{
					org.eclipse.emf.ecore.EObject obj = (org.eclipse.emf.ecore.EObject)sel;	
					org.eclipse.emf.ecore.resource.Resource res = obj.eResource();
					if(res!=null)
					{
						org.eclipse.emf.common.util.URI uri = res.getURI();
						// The project name is taken from segment 1 of the resource URI. A platform
						// URI such as /resource/Proj/... has "Proj" there, and at least three
						// segments are required.
						if((uri!=null)&&(uri.segmentCount() > 2))
						{
							proj = ResourcesPlugin.getWorkspace().getRoot().getProject(uri.segment(1));
						}
					}
				}

				if(proj != null)
				{
					IVirtualComponent newComponent = ComponentCore.createComponent(proj);
					try
					{
						if (PortalArtifactEdit.isValidPortalModule(newComponent))
						{
							this.component = newComponent;
						}
					}
					catch (UnresolveableURIException e)
					{
						//we will not select it if there is problem with it
						UiPlugin.getDefault().log(e);
					}
					
					// component is still set only if the selected project is a valid portal
					// module. Otherwise the folder stays empty and no combo entry is selected.
					if(this.component!=null)
					{
						folder = "/themes/html/";
	
						compCombo.select(compCombo.indexOf(this.component.getName()));
					}
				}
			}
		}
		// autofolder suppresses the customfolder flag for this initial setText. customfolder and
		// customName are also reset after changeProject, so the title still drives both fields.
		autofolder = true;
		txtFolder.setText(folder);
		changeProject();
		customfolder = customName = false;
		
		//make sure both our fields are ok.
		txtTitle.setFocus();
		setPageComplete(validatePage());
		setErrorMessage(null);
	}
	
	//makes sure the user has fullfilled everything necasary to move on
	private boolean validatePage()
	{
		//check to see if we have a title
		String title = getThemeTitle();
		if (title.equals(""))
		{
			setError(Messages._UI_NewThemePage_17); 
			return false;
		}
		//check that we have a valid folder name.
		if(txtFolder.getText().equals(""))
		{
			setError(Messages._UI_NewThemePage_19); 
			return false;
		}
		
		//verify that folderName is inside the themes folder
		IPath folderPath = getFolderPath();
		// The folder must lie under /themes/html/. The empty check above runs first, so the user
		// sees the more specific message.
		if(!themesPath.isPrefixOf(folderPath))
		{
			String msg = MessageFormat.format(Messages._UI_NewThemePage_0, new String[]{themesPath.toString()}); 
			setError(msg);
			return false;		
		}
		
		//verify that folderName isn't already there
		//that parts been checked, now we just make sure that folder points to a folder 
		//that doesn't exist. Though, we should never hit theis.
		if(component != null && component.getRootFolder().getFolder(folderPath).exists())
		{
			setError(Messages._UI_NewThemePage_25); 
			return false;
		}
		
		//Make sure we found a legit portal.xml
		if(portal==null)
		{
			setError(Messages._UI_NewThemePage_26); 
			return false;
		}
		
		//make sure that unique name exists and is unique.
		String uniqueName = getUniqueName();
		if(uniqueName.equals(""))
		{
			setError(Messages._UI_NewThemePage_28); 
			return false;
		}
		if(!ModelUtil.isUnique(portal, uniqueName))
		{
			setError(Messages._UI_NewThemePage_29); 
			return false;
		}
		
		//make sureu a theme is selected.
		if(thumbs.getSelectionIndex() == -1)
		{
			setError(Messages._UI_NewThemePage_30);
			return false;
		}
		
		//set last error to ok
		setError(null);
		
		//warn if title isn't unique
		if(!isUniqueTitle(title))
		{
			setMessage(Messages._UI_NewThemePage_31, WARNING); 
			return true;
		}
		
		//check for bad folder chars
		String folderName = getFolderPath().lastSegment().toLowerCase();
		for(int i = 0; i < folderName.length(); i++)
		{
			if(this.goodFolderChars.indexOf(folderName.charAt(i))==-1)
			{
				String msg = MessageFormat.format(Messages._UI_NewThemePage_3, Character.toString(folderName.charAt(i))); 
				setMessage(msg, WARNING);
				return true;
			}
		}
		
		//check for bad unique name chars
		uniqueName = getUniqueName().toLowerCase();
		for(int i = 0; i < uniqueName.length(); i++)
		{
			if(this.goodNameChars.indexOf(uniqueName.charAt(i))==-1)
			{
				String msg = MessageFormat.format(Messages._UI_NewThemePage_4, Character.toString(uniqueName.charAt(i))); 
				setMessage(msg, WARNING);
				return true;
			}
		}
		
		//otherwise, null the message and continue on.
		setMessage(null);
		return true;
	}

	public void handleEvent(Event e)
	{
		boolean dovalidate = true;
		//check to see if its the portal-choice combo
		if(e.widget == this.compCombo)
		{
			IVirtualComponent oldComponent = this.component;
			// Selection order in the combo matches portalComponentList because initPage adds to
			// both together. Reselecting the same component skips both the reload and validation.
			this.component = (IVirtualComponent)this.portalComponentList.get(compCombo.getSelectionIndex());
			if(oldComponent!=this.component)
			{
				changeProject();	
			}
			else
			{
				dovalidate = false;
			}	
		}
		//if its the title-field
		else if( e.widget == this.txtTitle )
		{
			//if we are still using the autogenerated name, autogen it here.
			if(!this.customName)
			{ 
				// autoName is raised while the unique name is set from code. Its Modify event then
				// does not mark the name as user-edited, and the field keeps following the title
				// until the user types into it.
				this.autoName = true;
				this.txtUniqueName.setText(generateUniqueName(getThemeTitle()));
				this.autoName = false;
			}

			//if we are still using the autogenerate folder, autogenerate it here:
			if(!this.customfolder)
			{
				this.autofolder = true;
				// The folder follows the title until the user edits it. Spaces and other
				// characters are not replaced here, so validatePage may warn about them.
				this.txtFolder.setText("/themes/html/" + getThemeTitle());
				this.autofolder = false;
			}		
	
		}
		//otherwise, if its the folder field
		else if( e.widget == this.txtFolder )
		{
			//autofolder is true while the folder text is being generated, so in that case
			//dont set customfolder.
			if(!this.autofolder)
			{ 
				this.customfolder = true;
			}//otherwise set dovalidate false
			else
			{
				dovalidate = false;
			}
			this.autofolder = false;
		}
		//else if its the unique name field.
		else if( e.widget == this.txtUniqueName )
		{
			//autoName is true while the unique name is being generated, so in that case
			//dont set customName.
			if(!this.autoName)
			{
				this.customName = true;
			}							
			//otherwise set dovalidate false
			else
			{
				dovalidate = false;
			}							
			this.autoName = false;
		}
		//otherwise, if its the browse button..
		else if( e.widget == this.butFolder )
		{
			//no need to validate after browsing...
			dovalidate = false;	
			
			//bring up the folder browser
			ContainerSelectionDialog dlg = new ContainerSelectionDialog(this.getShell(), ResourcesPlugin.getWorkspace().getRoot(), true, Messages._UI_NewThemePage_35); 
			dlg.open();
			if(dlg.getReturnCode() == org.eclipse.jface.window.Window.OK)
			{
				Object[] selectedarray = (Object[])dlg.getResult();
				if((selectedarray != null) && (selectedarray.length >0))
				{
					Object selected = selectedarray[0]; 
					if(selected instanceof IPath)
					{
						IPath oldpath = getFolderPath();
						IPath newpath = (IPath)selected;
						
						//if the new path only has one segment, append the old path without its first segment to it.
						if((newpath.segmentCount()==1)&&(oldpath.segmentCount() > 1))
						{
							newpath = newpath.append(oldpath.removeFirstSegments(1));
						}
						String newFolder = newpath.toString();	
						
						if(newFolder.startsWith("/"))
						{
							newFolder = newFolder.substring(1);	
						}
						txtFolder.setText(newFolder);
					}
				}
			}
		}
		
		if(dovalidate)
		{
			validatePage();
		}		
	}
	
	private void changeProject()
	{
		//get portal version and get portal
		this.portal = null;
		PortalArtifactEdit pae = null;
		if((this.component!=null)&&(this.component.exists()))
		{
			try
			{			
				// The artifact edit is opened read-only and always disposed in the finally block,
				// even if reading the topology or version fails.
				pae = PortalArtifactEdit.getPortalArtifactEditForRead(this.component);
			    this.portal = pae.getIbmPortalTopology();
				this.portalVersion = ProjectUtil.getPortalVersion(this.component);
			}
			finally
			{
				if(pae != null)
				{
					pae.dispose();
				}
			}
		}
		else
		{
			this.portal = null;
		}		
		
		//open the portal and populate the view
		if (this.portal!=null)
		{
			String facetVersion = ProjectUtil.getPortalFacetVersion(component);
			if (facetVersion == null)
			{
				facetVersion = "";
			}
			
			Vector themeImageItems = new Vector();
			Vector themeTypes = new Vector();
			HashSet pluginNames = new HashSet();
			this.themeSources = new Vector();
			this.themeSourceTypes = new Vector();
			this.themeSkins = new Vector();
			this.themeDefaultSkin = new Vector();
			ImageItem item;
			
			PortalResourceLocator locator = PortalPlugin.getDefault().getSampleLocator();
			
			//get theme renderer
			ThumbnailRenderManager rendermanager = new ThumbnailRenderManager();
			IRenderer renderer = rendermanager.getConcreteRenderer("gif");
			
			//get the current editor locale and convert it to a lang value PAA understands
			String uiLang = ModelUtil.convertLanguage(Arrays.asList(locator.getLanguages(this.portalVersion)), PortalPlugin.getDefault().getUILocale().toString());
			String uiLangPAA = null;
			if (uiLang != null)
			{
				uiLangPAA = uiLang.replace('_','-');
			}
			
			boolean rtl = false;
			if( (uiLang!=null) && (uiLang.equals("ar") || uiLang.equals("he")) ){
				rtl = true;
			}
			
			//current portal's default language
			String portalDefaultLangPAA = ModelUtil.getDefaultLanguage(portal);
			String portalDefaultLang = null;
			if (portalDefaultLangPAA != null)
			{
				// The portal model stores languages with '-' while locator lookups expect '_'. For
				// example, "pt-BR" becomes "pt_BR" here.
				portalDefaultLang = portalDefaultLangPAA.replace('-','_');
			}
						
			//get the list of admin themes
			List adminThemes = Arrays.asList(PortalProjectArchiveInfo.getInstance(portalVersion).getAdminThemes());
			
			//get the project themes
			List projectthemes = ModelUtil.getThemeElements(this.portal);
			String themesFolder = "/themes/html";

			IFile file = null;
			for(int i = 0; i < projectthemes.size(); i++)
			{
				ApplicationElement theme = (ApplicationElement)projectthemes.get(i);
				String uniqueName = (String)ModelUtil.getParameter(theme.getParameter(), "uniquename");
				// Project themes are read first and their unique names are recorded in
				// pluginNames. A plugin sample with the same unique name is then skipped, so the
				// project's copy wins.
				if(!pluginNames.contains(uniqueName))
				{	
					String root = (String)ModelUtil.getParameter(theme.getParameter(), "resourceroot");
					//get theme title
					String title = null;
					EList titlestrings = theme.getTitle().getNlsString();	
					for(int j = 0; j < titlestrings.size(); j++)
					{
						NlsString nlsTitle = (NlsString)titlestrings.get(j);
						//if one matches the UI language, use it
						if (uiLangPAA != null && uiLangPAA.equals(nlsTitle.getLang()))
						{
							title = nlsTitle.getValue();
							break;
						}
						//if no title has been set yet, or this one matches portal default lang, grab it
						if(title == null || portalDefaultLangPAA.equals(nlsTitle.getLang()) )
						{
							title = nlsTitle.getValue();
						}
					}

					if (title == null)
					{
						title = "";
					}
					
					ThemeLabelProvider labelProvider = new ThemeLabelProvider(title, uniqueName);
					
					// if plugin theme exists, use it to get the image
					PortalResourceLocator sampleLocator = PortalPlugin.getDefault().getSampleLocator();
					PortalSampleItem[] themeItems = sampleLocator.getThemeSampleItems(portalVersion, facetVersion);
					int index = 0;
					boolean exists = false;
					for (int k=0; k<themeItems.length; k++)
					{
						if ((themeItems[k].getUniqueName()).equals(uniqueName))
						{
							index = k;
							exists = true;
							break;
						}
					}
					

					// A project theme whose unique name matches a plugin sample uses the sample's
					// bundled preview image. Other project themes look for preview.gif, or
					// preview_rtl.gif for Arabic and Hebrew UIs, under the theme's resourceroot.
					if (exists)	
					{
						IPath pathPreview = themeItems[index].getImgFileLocation();
						File file_p = pathPreview.toFile();
						if(file_p != null && file_p.exists())
						{
							item = new ImageItem(pathPreview, renderer, rendermanager.getManager(), labelProvider);
						}
						else
						{
							item=null;
						}
					}
					else
					{
						if (rtl)
						{
							file = this.component.getRootFolder().getFile(themesFolder + "/" + root + "/preview_rtl.gif").getUnderlyingFile();							
						}
						else
						{
							file = this.component.getRootFolder().getFile(themesFolder + "/" + root + "/preview.gif").getUnderlyingFile();		
						}
						if(file != null && file.exists())
						{
							item = new ImageItem(file.getLocation(), renderer, rendermanager.getManager(), labelProvider);
						}
						else
						{
							item=null;
						}
					}
					
					// A theme with no preview file is left out of every collection, so it cannot
					// be chosen. Its name is also not added to pluginNames, so a plugin sample
					// with the same name can still appear.
					if(item!=null)
					{
						themeImageItems.add(item);
						this.themeSources.add(themesFolder + "/" + root);
						this.themeSourceTypes.add(new Integer(TYPE_USERDEF));
						Set skins = new HashSet();
						skins.addAll(ModelUtil.getParameters(theme.getParameter(), "allowed-skin"));
						this.themeSkins.add(skins);
						this.themeDefaultSkin.add(ModelUtil.getParameter(theme.getParameter(), "defaultskinref"));
						themeTypes.add(new Integer(TYPE_USERDEF));
						pluginNames.add(uniqueName);
					}				
				}
			}
						
			//get theme labels from plugin
			Map themesmap = locator.getThemes(this.portalVersion, facetVersion);
			PortalSampleItem[] themes = locator.getThemeSampleItems(this.portalVersion, facetVersion);
			String themeSourceLoc = null;
			for(int i = 0; i < themes.length; i++)
			{
				String uniqueName = themes[i].getUniqueName();
				String title = null;
				if(!pluginNames.contains(uniqueName))
				{
					if (uiLang!=null)
					{
						title = locator.getThemeTitle(this.portalVersion, facetVersion, uniqueName, uiLang);
					}
					
					// Plugin titles fall back from the UI language to the portal default language.
					// If neither yields a title, null is passed to the label provider and shown
					// as-is.
					if (title == null && portalDefaultLang!=null)
					{
						title = locator.getThemeTitle(this.portalVersion, facetVersion, uniqueName, portalDefaultLang );
					}
					
					IPath imageEntry = themes[i].getImgFileLocation();
					ThemeLabelProvider labelProvider = new ThemeLabelProvider(title , uniqueName);
					item = new ImageItem(imageEntry, renderer, rendermanager.getManager(), labelProvider);
					if(item!=null)
					{
						// The source is relative, with no leading slash, unlike the project-theme
						// sources built from "/themes/html". If themesmap has no entry for the
						// name, the path ends in "null".
						themeSourceLoc = "themes/html/" + (String)themesmap.get(uniqueName);
						themeImageItems.add(item);
						this.themeSourceTypes.add(new Integer(TYPE_PLUGIN));
						this.themeSources.add(themeSourceLoc);
						this.themeSkins.add(locator.getAllowedSkins(portalVersion, facetVersion, uniqueName));
						this.themeDefaultSkin.add(locator.getDefaultSkin(portalVersion, facetVersion, uniqueName));
						if(adminThemes.contains(uniqueName))
						{
							themeTypes.add(new Integer(TYPE_ADMIN));
						}
						else
						{
							themeTypes.add(new Integer(TYPE_PLUGIN));						
						}
						pluginNames.add(uniqueName);						
					}
				}
			}
			
			// Admin themes are moved to the end only after both loops have filled all five
			// collections, so the order stays the same across them. The thumbnail selection index
			// is then used directly to look up source, skins and default skin.
			sortVectors(themeTypes, themeImageItems);
			
			thumbs.setCollection(themeImageItems);
			thumbs.setEnabled(true);
			if(themeImageItems.size()>0)
			{
				thumbs.setSelectionIndex(0, true);
			}
			
			thumbs.setScrollPos(new Point(0, 0));
			thumbs.redraw();
			this.txtLanguage.setText( locator.getLanguageString(this.portalVersion, facetVersion, portalDefaultLang, 0));
		}	   
		else
		{
			//clear portal theme
			thumbs.setCollection(new Vector());
			thumbs.setEnabled(false);
			thumbs.redraw();

			txtLanguage.setText("");
		}	
	}

	/**
	 * Moves the admin themes to the end, keeping all theme collections aligned.
	 */
	private void sortVectors(Vector types, Vector themeImageItems)
	{
		int i = 0;
		int end = types.size();
		// Each admin entry is moved to the tail and end is decremented without advancing i, so the
		// element shifted into slot i is checked next. Entries already moved are never revisited.
		// For example, types [2,0,2,1] become [0,1,2,2] after four passes.
		while(i < end)
		{
			if(((Integer)types.get(i)).intValue() == TYPE_ADMIN)
			{
				Object obj = null;
				obj = types.remove(i);
				types.add(obj);	
				
				// themeSources, themeSourceTypes, themeSkins and themeDefaultSkin must be rotated
				// exactly like types and the image items. If one is skipped, getSource and
				// getNextPage return data for a different theme than the one shown.
				obj = themeSources.remove(i);
				themeSources.add(obj);
				
				obj = themeSourceTypes.remove(i);
				themeSourceTypes.add(obj);
				
				obj = themeSkins.remove(i);
				themeSkins.add(obj);

				obj = themeDefaultSkin.remove(i);
				themeDefaultSkin.add(obj);
				
				obj = themeImageItems.remove(i);
				themeImageItems.add(obj);
				
				end--;
			}
			else
			{
				i++;
			}
		}	
	}

	private void setError(String error)
	{
		setErrorMessage(error);
		if(error == null)
		{
			setPageComplete(true);
		}
		else
		{
			setPageComplete(false);
		}
	}

	private String generateUniqueName(String title)
	{	
		int num = 1;
	
		StringBuffer nameBuffer = new StringBuffer(title);
		int i;
		// All spaces are removed and the first letter is lowercased, then "theme." is prefixed.
		// For example, "My Theme" becomes "theme.myTheme".
		while((i=nameBuffer.indexOf(" "))!=-1)	{nameBuffer.deleteCharAt(i);}
		
		//make first char of name lower case.
		if(nameBuffer.length() > 0)
		{
			nameBuffer.setCharAt(0, Character.toLowerCase(nameBuffer.charAt(0)));
		}
		
		String baseName = new StringBuilder("theme.").append(nameBuffer.toString()).toString();
		String uniqueName = baseName;
			
		//if portal is null, we can't verify uniqueness, return the name.
		if(this.portal==null)
		{
			return uniqueName;
		}
		
		//keep making new names  until one works.
		while(!ModelUtil.isUnique(this.portal, uniqueName))
		{
			uniqueName = baseName;  //need all this since base name has the base string appended to it forever otherwise.
			uniqueName = new StringBuilder(uniqueName).append(num).toString();
			num++;
		}	
		
		return uniqueName;
	}


	/**
	 * Replaces every character not in goodChars (ignoring case) with an underscore.
	 */
	private String replaceBadChars(String str, String goodChars)
	{
		StringBuffer buf = new StringBuffer(str);
		for(int i = 0; i < buf.length(); i++)
		{
			if(goodChars.indexOf(Character.toLowerCase(buf.charAt(i)))==-1)
			{
				buf.setCharAt(i, '_');
			}
		}
		return buf.toString();
	}

	/**
	 * Checks whether no existing theme has the given title in the portal's default language.
	 */	
	private boolean isUniqueTitle(String titleparam)
	{
		//if the partal is null, we can't check if its unique, so return true
		if(portal==null)
		{
			return true;
		}
		//go through the themes, and for each one, compare the titles with title to make sure there are no conflicts
		List themes = ModelUtil.getThemeElements(portal); 
		
		String lang = ModelUtil.getDefaultLanguage(this.portal );
		for(int i = 0; i < themes.size(); i++)
		{
			ApplicationElement theme = (ApplicationElement)themes.get(i);

			//get theme title
			String titlestr = "";
			EList titlestrings = theme.getTitle().getNlsString();
			for(int j = 0; j < titlestrings.size(); j++)
			{
				NlsString nlsTitle = (NlsString)titlestrings.get(j);
				//if one matches the default language, use it
				if(lang.equals(nlsTitle.getLang()))
				{
					titlestr = nlsTitle.getValue();
					break;
				}
			}
			if(theme!=null)
			{
				if(titleparam.equals(titlestr))
				{
					return false;	
				}
			}
		}
		return true;
	}


	public boolean canFlipToNextPage()
	{
		return isPageComplete();
	}
	
	
	@Override
	public IWizardPage getNextPage()
	{
		//if the selection in the thumbnails is not valid, return null
		int selected = thumbs.getSelectionIndex();
		// The bounds check keeps a stale or missing selection from indexing past the theme
		// collections.
		if(selected <0 || selected >=themeSkins.size())
		{
			return null;
		}
		
		//get all info about the selected thumbnail and pass it to the skins page.
		Set allowedSkins = (Set)themeSkins.get(selected);
		String defaultSkin = (String)themeDefaultSkin.get(selected);
		SelectSkinsPage pageSelectSkins = ((NewThemeWizard)getWizard()).pageSelectSkins;
		pageSelectSkins.initPage(component, allowedSkins, defaultSkin);
		return pageSelectSkins;
	}

	/** get key info */
	public IPath getFolderPath()
	{
		return new Path(this.txtFolder.getText());
	}

	public String getThemeTitle()
	{
		return this.txtTitle.getText();
	}
	
	public String getTitleLanguage()
	{
		if(this.portal==null)
		{
			// Without a loaded portal the title language falls back to "en".
			return "en";
		}
		else
		{
			return ModelUtil.getDefaultLanguage(this.portal);
		}
	}
	
	public String getUniqueName()
	{
		return this.txtUniqueName.getText();
	}
	
	public String getSource()
	{
		int i = this.thumbs.getSelectionIndex();
		if(i!=-1)
		{
			return (String)themeSources.get(i);
		}
		return null;
	}
	
	public int getSourceType()
	{
		int i= this.thumbs.getSelectionIndex();
		// This assumes a theme is selected. With no selection the index is -1 and get throws.
		return ((Integer)themeSourceTypes.get(i)).intValue();
	}
	
	public IVirtualComponent getComponent()
	{
		return this.component;
	}
}
