package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

public class SCLMMemberSelectionPage extends SCLMPage
{
    public static final String copyright =
        "Licensed Materials - Property of Examplesoft " + //$NON-NLS-1$
        "5724-T07" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Corp. 2009" + //$NON-NLS-1$
        " All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
    
    // column indices
    public static final int COL_MEMBER = 0;
    public static final int COL_GROUP = 1;
    public static final int COL_TYPE = 2;

    // the initial order of sort columns is col1, then col2, then col3
    private final static int[] SORT_INDICES = new int[] { COL_MEMBER, COL_GROUP,
            COL_TYPE };
    
    // this deque holds the column indices used for sorting.  Its initial state should
    // match the static int array SORT_INDICES; any time a column is clicked, that column
    // is moved to the end of the deque.  This means that when the viewer is sorted, the
    // indices will be accessed starting from the end of the deque.
    private final static Deque<Integer> sortDeque = new ArrayDeque<Integer>();
    
    // initialize the deque using SORT_INDICES as an initial state
    private void sortInit()
    {
        // The deque is static, so it is filled only by the first page created; later pages keep
        // whatever column order earlier clicks left in it.
        if(SCLMMemberSelectionPage.sortDeque.size() == 0)
        {
            for(final int i : SCLMMemberSelectionPage.SORT_INDICES)
            {
                SCLMMemberSelectionPage.sortDeque.addLast(i);
            }
        }
    }
    
    private static final int REFRESH_BUTTON_ID = 0;
    
    private IProject project;
    private TableViewer viewer;
    private MemberInfoParser latestMemberData;
    private SclmMember member;
    private String projectDefinition;
    private String developmentGroup;
    private String initialType = null;
    
    private boolean singleSelection;
    private boolean autoPress;
    
    private boolean archdefOnly = false;
    
    private SclmProject sclmProject;
    
    private List<SclmMember> members = new ArrayList<SclmMember>();
    
    private final SclmItemProviderAdapterFactory adapterFactory;
    
    public SCLMMemberSelectionPage(
        final IResource resource,
        final MemberInfoParser memberInfo,
        final boolean singleSelection)
    {
        super(SCLMMemberSelectionPage.class.getName(), null, null);
        
        setTitle(NLS.getString("SCLMMemberSelectionPage.Title")); //$NON-NLS-1$

        if(singleSelection)
        {
            setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgOne")); //$NON-NLS-1$
        }
        else
        {
            setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgMulti")); //$NON-NLS-1$
        }
        
        this.project = resource.getProject();
        
        this.sclmProject = null;
        this.projectDefinition = null;
        this.developmentGroup = null;
            
        this.latestMemberData = memberInfo;
        this.singleSelection = singleSelection;
        
        // create the SCLM adapter factory, making it aware of the
        // current view (table view)
        this.adapterFactory = new SclmItemProviderAdapterFactory(SclmView.ViewType.TABLE);
        
        // initialize the sort deque
        this.sortInit();
    }
    
    public SCLMMemberSelectionPage(
        final SclmProject sclmProject,
        final String projectDefinition,
        final String developmentGroup,
        final MemberInfoParser memberInfo,
        final boolean singleSelection)
    {
        super(
            SCLMMemberSelectionPage.class.getName(),
            null,
            null);
        
        this.setTitle(NLS.getString("SCLMMemberSelectionPage.Title")); //$NON-NLS-1$

        if(singleSelection)
        {
            this.setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgOne")); //$NON-NLS-1$
        }
        else
        {
            this.setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgMulti")); //$NON-NLS-1$
        }
        
        this.project = null;
        this.sclmProject = sclmProject;
        this.projectDefinition = projectDefinition;
        this.developmentGroup = developmentGroup;
        
        this.latestMemberData = memberInfo;
        this.singleSelection = singleSelection;
        
        // create the SCLM adapter factory, making it aware of the
        // current view (table view)
        this.adapterFactory = new SclmItemProviderAdapterFactory(SclmView.ViewType.TABLE);
        
        // initialize the sort deque
        this.sortInit();
    }
    
    public SCLMMemberSelectionPage(
        final SclmMember member,
        final String projectDefinition,
        final String developmentGroup,
        final MemberInfoParser memberInfo,
        final boolean singleSelection)
    {
        super(
            SCLMMemberSelectionPage.class.getName(),
            null,
            null);
        
        this.setTitle(NLS.getString("SCLMMemberSelectionPage.Title")); //$NON-NLS-1$

        if(singleSelection)
        {
            this.setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgOne")); //$NON-NLS-1$
        }
        else
        {
            this.setDescription(NLS.getString("SCLMMemberSelectionPage.DescriptionMsgMulti")); //$NON-NLS-1$
        }
        
        this.project = null;
        this.member = member;
        this.sclmProject = SclmResourceManager.getProjectFor(member);
        this.projectDefinition = projectDefinition;
        this.developmentGroup = developmentGroup;
        
        this.latestMemberData = memberInfo;
        this.singleSelection = singleSelection;
        
        // create the SCLM adapter factory, making it aware of the
        // current view (table view)
        this.adapterFactory = new SclmItemProviderAdapterFactory(SclmView.ViewType.TABLE);
        
        // initialize the sort deque
        this.sortInit();
    }
    
    public void createControl(final Composite parent)
    {
            PlatformUI
                .getWorkbench()
                .getHelpSystem()
                .setHelp(
                     parent,
                     "com.ibm.etools.team.sclm.bwb.cshelp.Sclm_Mem_Select");
        
        // Create tree
        final Composite treeComposite = this.createComposite(parent, 1);
        GridData data = new GridData();
        // The table size is derived from the font height. Example: a 10-point font gives a 400
        // high by 600 wide hint.
        data.heightHint = treeComposite.getFont().getFontData()[0].getHeight() * 40;
        data.widthHint =
            treeComposite.getFont().getFontData()[0].getHeight() * 60;
        treeComposite.setLayoutData(data);
        treeComposite.setLayout(new FillLayout());

        this.viewer = this.getViewer(treeComposite);
        
        if (this.latestMemberData != null)
        {
            if(this.project != null)
            {
                this.populateTreeView(this.latestMemberData,
                        PrptyMng.getPersistentProperty(
                                          this.project,
                                          PrptyMng.QprojectName), //$NON-NLS-1$
                        PrptyMng.getPersistentProperty(this.project,
                                                             PrptyMng.Qprojdef), //$NON-NLS-1$
                        PrptyMng.getPersistentProperty(this.project,
                                                             PrptyMng.QdevGroup)); //$NON-NLS-1$                
            }
            else if(this.sclmProject != null)
            {                
                // the selected filter may be null
                final SclmBaseFilter filter = SclmSelectionListener.getSelectedFilter();
                // With an alternate project definition and a selected filter whose development
                // group has a name, the listing is shown under the alternate definition and the
                // filter's group; otherwise the definition and group given to the constructor are
                // used.
                if(this.sclmProject.getAlternate().length() != 0 && filter != null &&
                    filter.getDevelopmentGroup().getName().length() != 0)
                {
                    this.populateTreeView(
                        this.latestMemberData,
                        this.sclmProject.getName(),
                        this.sclmProject.getAlternate(),
                        filter.getDevelopmentGroup().getName());
                }
                else
                {
                    this.populateTreeView(
                        this.latestMemberData,
                        this.sclmProject.getName(),
                        this.projectDefinition,
                        this.developmentGroup);
                }
            }
        }
        
        // The control must be set before the automatic refresh, since that path opens a dialog on
        // this page's shell.
        this.setControl(parent);
        if(this.isAutoPress())
        {
            this.buttonPressed(SCLMMemberSelectionPage.REFRESH_BUTTON_ID);
        }
    }

    /*
     * @see SCLMPage#getButtons()
     */
    public ArrayList getButtons() 
    {
        ArrayList<String> buttons = new ArrayList<String>();
        buttons.add(NLS.getString("SCLM.RefreshMembers")); //$NON-NLS-1$
        return buttons;
    }
    
    

    /*
     * @see SCLMPage#buttonPressed(int)
     */
    public void buttonPressed(int id) 
    {
        switch(id)
        {
            case 0:
                {
                    ISCLMLocation location = null;
                    SCLMFiltersPage specifyFilterPage = null; 
                    String projectID = null;
                    String projectDefinitionLoc = null;
                    String developmentGroupLoc = null;
                                   
                    // a workspace project was given; otherwise the page works on an SclmProject
                    if(this.project != null)
                    {
                        location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(this.project);
                                                
                        // Create a filters page as a starter
                        specifyFilterPage = new SCLMFiltersPage(this.project, true);
                    
                        // Set the development group, if any
                        String devGroupBuff = PrptyMng.getPersistentProperty(this.project, PrptyMng.QdevGroup);
                        // A non-empty development group is given a trailing "*" so the filter page
                        // starts as a prefix pattern; an empty group leaves the filter page
                        // defaults.
                        if (devGroupBuff.length() > 0)
                        {
                            devGroupBuff = devGroupBuff + "*"; //$NON-NLS-1$
                            specifyFilterPage.setInitialValues(devGroupBuff, this.initialType, null);
                        }

                        // Call the page to specify filters
                        SCLMDialog specifyFilterDialog =
                            new SCLMDialog(getShell(), specifyFilterPage);                    
                        // Any dialog result other than 0 cancels the refresh and leaves the
                        // current table and member data untouched.
                        if(specifyFilterDialog.open() != 0) return;
                        
                        projectID = PrptyMng.getPersistentProperty(this.project, PrptyMng.QprojectName); //$NON-NLS-1$
                        projectDefinitionLoc = PrptyMng.getPersistentProperty(this.project, PrptyMng.Qprojdef); //$NON-NLS-1$
                        developmentGroupLoc = PrptyMng.getPersistentProperty(this.project, PrptyMng.QdevGroup);                        
                    }
                    else
                    {                        
                        // get the connection for this project, given its location
                        location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(this.sclmProject.getLocation());
                        
                        // we cannot guarantee that this selection in any listener will be 
                        // non-null, so we'll go with what we've been provided instead
                        final SclmBaseFilter filter = SclmSelectionListener.getSelectedFilter();
                        // The selected filter may be null here, so an empty group name stands in
                        // and the branch below then uses the constructor's values.
                        final String devGrpName = filter == null ? "" : filter.getDevelopmentGroup().getName();
                        
                        if(this.sclmProject.getAlternate().length() != 0 && 
                            devGrpName.length() != 0)
                        {
                            specifyFilterPage = new SCLMFiltersPage(
                                this.sclmProject,
                                this.sclmProject.getName(),
                                this.sclmProject.getAlternate(),
                                SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(),
                                true);
                            
                            projectID = this.sclmProject.getName();
                            projectDefinitionLoc = this.sclmProject.getAlternate();
                            developmentGroupLoc = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();
                        }
                        else
                        {
                            specifyFilterPage = new SCLMFiltersPage(
                                this.sclmProject,
                                this.sclmProject.getName(),
                                this.projectDefinition,
                                this.developmentGroup,
                                true);
                            
                            projectID = this.sclmProject.getName();
                            projectDefinitionLoc = this.projectDefinition;
                            developmentGroupLoc = this.developmentGroup;
                        }
                        
                        final SCLMDialog specifyFilterDialog =
                            new SCLMDialog(
                                this.getShell(),
                                specifyFilterPage);                    
                        
                        if(specifyFilterDialog.open() != 0) return;
                    }
                    
                    String selectString = specifyFilterPage.getGroupFilter();
                    String typeString = specifyFilterPage.getTypeFilter();
                    String xfileString = specifyFilterPage.getMemberFilter();
                    String langString = specifyFilterPage.getLanguageFilter();
                    String securityAuthCodeString = specifyFilterPage.getAuthorityCodeFilter();
                    String changeCodeString = specifyFilterPage.getChangeCodeFilter();
                    String matchingArchdefString = specifyFilterPage.getArchdef();
                    String matchingArchdefGroupString = specifyFilterPage.getArchdefGroup();
                    String matchingArchdefTypeString = specifyFilterPage.getArchdefType();
                    
                    // Query the project for the members matching the filters
                    ProjectStsOperation projectStsOperation =
                        new ProjectStsOperation(
                                   projectID,
                                   projectDefinitionLoc,
                                   developmentGroupLoc,
                                   selectString,
                                   typeString,
                                   xfileString,
                                   langString,
                                   securityAuthCodeString,
                                   changeCodeString,
                                   matchingArchdefString,
                                   matchingArchdefGroupString,
                                   matchingArchdefTypeString,
                                   location);
                                    
                    // A failed query returns before the table or latestMemberData is changed.
                    if(!executeOperation(projectStsOperation))
                    {
                        return;
                    }
                    
                    // Create the member info for the selected members
                    final MemberInfoParser projectStsData =
                        new MemberInfoParser(
                                 projectStsOperation.getProjectListing(),
                                 true,
                                 projectStsOperation.getHostMajorVersion());
                                         
                    // update the tree viewer
                    this.populateTreeView(projectStsData, projectID, projectDefinitionLoc, developmentGroupLoc);
                    
                    // Save other fields needed
                    this.latestMemberData = projectStsData;
                }
            break;
            
            default:
            break;
        }
    }
    
    
    /**
     * Builds a new project model from the parser and replaces the viewer input with it; nothing
     * from the previous input is kept.
     */
    private void populateTreeView(final MemberInfoParser parser, final String projectName, final String projDef, final String devGrp)
    {
        // Set the new members at the root of the tree
        final SclmProject project =
            SclmFactory.eINSTANCE.createSclmProject();
        project.setName(projectName);
        project.setAlternate(projDef);
        
        // using the MemberInfoParser instance as the data source, populate
        final Enumeration allMembers = parser.getAllMembers();
        
        // populate root (1st level of tree)
        while(allMembers.hasMoreElements())
        {
            final ArrayList memberList = (ArrayList)allMembers.nextElement();
            
            // populate leaf node
            for(int i = 0; i < memberList.size(); i++)
            {
                final MemberInformation currentMember =
                    (MemberInformation)memberList.get(i);
             
                final String groupName = currentMember.getGroup();
                final String langName = currentMember.getLanguage();
                
                // if the user specified "archdef only", only allow
                // language == ARCHDEF to be added to the list
                if(this.archdefOnly == false ||
                   langName.equals("ARCHDEF"))
                {
                    // attempt to get the group by its name
                    SclmGroup group = project.getGroupByName(groupName);

                    // if the returned group is null, then there is no group with this name
                    // create one, then add it to the project
                    if(group == null)
                    {
                        group = SclmFactory.eINSTANCE.createSclmGroup();
                        group.setName(groupName);

                        // The object returned by addGroup is kept rather than the one created, so
                        // members point to whatever instance the project holds.
                        group = project.addGroup(group);
                    }

                    // same procedure for type
                    final String typeName = currentMember.getType();              
                    SclmType type = project.getTypeByName(typeName);

                    if(type == null)
                    {
                        type = SclmFactory.eINSTANCE.createSclmType();
                        type.setName(typeName);

                        type = project.addType(type);
                    }

                    // create member
                    SclmMember m = SclmFactory.eINSTANCE.createSclmMember();
                    m.setShortName(currentMember.getShortName());

                    m.setGroup(group);
                    m.setType(type);

                    project.getMembers().add(m);   
                }
            }
        }
            
        // update the viewer by re-setting input
        this.viewer.setInput(project);
        
        this.viewer.getTable().setFocus();
    }
    
    /*
     * Return the latest MemberInfoParser object
     */
    public MemberInfoParser getLatestMemberInfo()
    {
        return this.latestMemberData;
    }
    
    /*
     * Collects the selected members; shows an error message and returns false
     * if the selection is not valid.
     */
    public boolean finish()
    {
        // Single-selection mode accepts exactly one element, and it must be a member; any other
        // case reports an error and returns false.
        if (this.singleSelection == true)
        {
            if((this.viewer.getSelection()) instanceof IStructuredSelection)
            {
                final IStructuredSelection thisSelection = (IStructuredSelection) this.viewer.getSelection();
                
                if(thisSelection.size() != 1)
                {
                    setMessage(NLS.getString("SCLMMemberSelectionPage.OneSelectMsg"), ERROR); //$NON-NLS-1$
                    return false;
                }
                
                // the selection should be an SclmMember instance
                if(!(thisSelection.getFirstElement() instanceof SclmMember))
                {
                    setMessage(NLS.getString("SCLMMemberSelectionPage.OneSelectMsg"), ERROR); //$NON-NLS-1$
                    return false;
                }
                
                // Through add, a member already in the list is not appended again.
                this.add((SclmMember)thisSelection.getFirstElement());
                
                return true;
            }
            else
            {
                setMessage(NLS.getString("SCLMMemberSelectionPage.OneSelectMsg"), ERROR); //$NON-NLS-1$
                return false;
            }
        }

        // Must be multi-select
        if((this.viewer.getSelection()) instanceof IStructuredSelection)
        {
            final IStructuredSelection thisSelection = (IStructuredSelection)this.viewer.getSelection();
            
            final Iterator selectionIterator = thisSelection.iterator();
            
            while(selectionIterator.hasNext())
            {
                // Members accumulate across calls and the list is never cleared, so members
                // selected by earlier calls stay in the list; non-member elements are skipped.
                this.addSelectedMembers(selectionIterator.next());
            }

            // An empty result, including a selection with no members, is reported as an error.
            if (this.members.size() > 0)
            {
                return true;
            }
            else
            {
                setMessage(NLS.getString("SCLMMemberSelectionPage.WrongSelectMsgMulti"), ERROR); //$NON-NLS-1$
                return false;
            }
        }
        else
        {
            setMessage(NLS.getString("SCLMMemberSelectionPage.WrongSelectMsgMulti"), ERROR); //$NON-NLS-1$
            return false;
        }
    }
    
    /*
     * Adds the selected element to the list of selected members if it is a member;
     * any other selected object is ignored.
     * 
     * @param o the selected "object".
     */
    private void addSelectedMembers(final Object o)
    {
        if(o instanceof SclmMember)
        {
            this.add((SclmMember)o);
        }
    }
    
    /*
     * Adds a member (SclmMember) to this class's internal member list.
     * @param newMember the SCLMMember to add.
     */
    private void add(final SclmMember newMember)
    {
        // do an identity "contains" check, ensuring that the same
        // member instance is not added twice
        for(int i = 0; i < this.members.size(); i++)
        {
            final SclmMember tm = this.members.get(i);
            
            if(tm == newMember)
            {
                return;
            }
        }
        
        // if we make it here, then this value is not in the list yet, and it should be added
        this.members.add(newMember);
    }
        
    public boolean isPageComplete()
    {
        // Page completion runs the full selection check, so each query can add members to the list
        // and set an error message.
        return this.finish();
    }
    
    public void setInitialType(final String type)
    {
        this.initialType = type;
    }
    
    /*
     * Returns the list of SCLM members that were selected
     */
    public List<SclmMember> getSelectedMembers()
    {
        return this.members;
    }
    
    /*
     * Returns the first selected member in the list
     */
    public SclmMember getFirstSelectedMember()
    {
        // Throws if no member has been collected yet.
        return this.members.get(0);
    }
    
    /*
     * Returns whether or not the "refresh" button will automatically be pressed upon
     * startup of the page
     */
    public boolean isAutoPress()
    {
        return this.autoPress;
    }
    
    /*
     * Determines if the dialog's "refresh" button will be automatically pressed upon
     * dialog startup.  Note that this variable must be set *before* the dialog is
     * opened to have any effect.
     * 
     * @param autoPress whether or not to automatically call buttonPressed with index 0.
     */
    public void setAutoPress(final boolean autoPress)
    {
        this.autoPress = autoPress;
    }
    
    /*
     * Returns whether or not archdefOnly is enabled; this will be true if this instance
     * is only allowing the user to select ARCHDEF entries.
     * 
     * @return true if only ARCHDEF elements can be selected, false otherwise.
     */
    public boolean isArchdefOnly()
    {
        return this.archdefOnly;
    }
    
    /*
     * Sets whether or not this page will allow users to only select ARCHDEF entries.  By
     * default, this will be set to false.  This must be set prior to the call to
     * setInput(...) in createControl(...) of this instance to have any effect.
     * @param archdefOnly whether or not to enable ARCHDEF-only selection.
     */
    public void setArchdefOnly(final boolean archdefOnly)
    {
        this.archdefOnly = archdefOnly;
    }
    
    /**
     * This is just a helper method; it returns a new TableViewer object
     * configured to be used in the receiver.
     * 
     * @param parent a composite control which will be the receiver's dialog area 
     */
    protected TableViewer getViewer(final Composite parent)
    {
        final TableViewer viewer = new TableViewer(parent);
        
        // use the custom content provider class, as there is data in the resource
        // which is not "official" children of objects
        viewer.setContentProvider(new AdapterFactoryContentProvider(this.adapterFactory)
        {
            // this is overridden to only return SclmMember objects
            public Object[] getElements(final Object object)
            {
                final List<Object> objects = new ArrayList<Object>();
                
                // if an entire resource was passed in, we'll eventually want
                // every member in the project
                if (object instanceof XMIResource)
                {
                    final XMIResource xmi = ((XMIResource) object);
                    final Iterator<EObject> iter = xmi.getContents().iterator();

                    // get the filtered members from every project in the resource
                    while(iter.hasNext())
                    {
                        final EObject obj = (EObject) iter.next();
                        objects.addAll(((SclmProject)obj).getFilteredMembers(SclmView.FILTER));
                    }
                }
                else if (object instanceof SclmProject)
                // otherwise, a single project was given as input
                {
                    final SclmProject p = (SclmProject)object;
                    
                    // when p is a project, we'll extract all of its members
                    // and place them into the array to return
                    objects.addAll(p.getMembers());
                }
                
                return objects.toArray();
            }
            
            /**
             * This method is needed to ensure changes to the resource can be reflected on the
             * view.
             */
            public void notifyChanged(Notification notification)
            {
                // Notifications are wrapped as viewer notifications so the content provider
                // refreshes the table when the model changes.
                super.notifyChanged(new ViewerNotification(notification));
            }
        });

        // label provider is pretty straight-forward
        viewer.setLabelProvider(new AdapterFactoryLabelProvider(this.adapterFactory));

        // The initial sorter uses column 0, which sortInit already put last, so the constructor
        // leaves the deque unchanged; setReversed(true) makes the first display descending.
        MemberSorter sorter = new MemberSorter(0, SCLMMemberSelectionPage.sortDeque);
        sorter.setReversed(true);
        viewer.setSorter(sorter);
        
        final SelectionListener headerListener = this.getColumnListener(viewer);
        
        final Table table = viewer.getTable();
        final TableLayout layout = new TableLayout();
        table.setLayout(layout);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // populate each column with its respective data fields

        TableColumn column = new TableColumn(table, SWT.NONE);
        // All three columns have weight 3 and a minimum width of 100, so they share the width
        // equally; their order must match COL_MEMBER, COL_GROUP and COL_TYPE.
        layout.addColumnData(new ColumnWeightData(3, 100, true));
        column.setText(NLS.getString("SCLM.Member")); //$NON-NLS-1$
        column.addSelectionListener(headerListener);
        column.setResizable(true);

        column = new TableColumn(table, SWT.NONE);
        layout.addColumnData(new ColumnWeightData(3, 100, true));
        column.setText(NLS.getString("VersionElement.group")); //$NON-NLS-1$
        column.addSelectionListener(headerListener);
        column.setResizable(true);

        column = new TableColumn(table, SWT.NONE);
        layout.addColumnData(new ColumnWeightData(3, 100, true));
        column.setText(NLS.getString("SCLM.Type")); //$NON-NLS-1$
        column.addSelectionListener(headerListener);
        column.setResizable(true);

        return viewer;
    }
    
    /**
     * A header-click listener is created and returned upon invocation.
     * 
     * @param tableViewer a TableViewer object which will have its sorter's column number changed
     * @return A valid SelectionListener object is created and configured using the given
     * argument, and then returned.
     */
    private SelectionListener getColumnListener(final TableViewer tableViewer)
    {
        return new SelectionAdapter()
        {
            public void widgetSelected(final SelectionEvent e)
            {    
                // Determine what column was clicked
                final int column =
                    tableViewer.getTable().indexOf((TableColumn) e.widget);

                final MemberSorter oldSorter =
                    (MemberSorter) tableViewer.getSorter();

                // If we're already sorting by the selected column, simple reverse
                // the current state
                if (oldSorter != null && column == oldSorter.getColumnNumber())
                {
                    oldSorter.setReversed(!oldSorter.isReversed());
                    tableViewer.refresh();
                }
                // otherwise, create a new sorter based on the new column
                // and make it the current sorter
                else
                {
                    tableViewer.setSorter(new MemberSorter(column, SCLMMemberSelectionPage.sortDeque));
                }
            }
        };
    }
    
    /**
     * 
     * A custom ViewerSorter used to sort the contents of instances of this
     * class.  This class will sort its elements based off of an internal
     * column id, corresponding to a column header index.
     */
    class MemberSorter extends ViewerSorter
    {
        // stores the most recently-clicked column num
        private final int columnNumber;

        // stores whether or not the results of collator will be reversed; by default,
        // it will be false
        private boolean reversed = false;

        // the argument deque is used to keep track of sort indices
        private final Deque<Integer> sortDeque;

        /**
         * Constructor for the sorter.
         * 
         * @param columnNumber the number of the column to sort by; column numbers
         * correspond to their respective zero-based header indices (so a "2" means the
         * 3rd column of the TableViewer)
         * @param sortDeque the sort indices held in a Deque.  When a column is clicked,
         * its index is moved to the end of the deque, so that it is compared first.
         */
        public MemberSorter(final int columnNumber, final Deque<Integer> sortDeque)
        {
            this.columnNumber = columnNumber;
            this.sortDeque = sortDeque;

            // we want to ensure that the column index is always at the
            // end of the deque
            if(!this.sortDeque.peekLast().equals(new Integer(columnNumber)))
            {
                // returns true if the element was successfully removed
                final boolean removed = this.sortDeque.remove(new Integer(columnNumber));

                // regardless of this result, the desired index must be added to the end
                this.sortDeque.addLast(columnNumber);

                // if the remove failed, it means the initial state of the deque
                // was wrong.  We want the deque to always be only as long as it needs
                // be, which is 3 columns, so we must pop another index off
                if(!removed) this.sortDeque.pop();
            }
        }
        
        /**
         * Compares two objects that are assumed to be SCLMMember objects.
         * 
         * @param compareViewer the viewer that called this object
         * @param o1 the first object to compare
         * @param o2 the second object to compare
         * 
         * @return 0 if o1 equals o2, less than 0 if o1 sorts before o2, greater than 0
         * otherwise; the sign is inverted when the sorter is reversed.
         */
        public int compare(final Viewer compareViewer, final Object o1, final Object o2)
        {
            // first, attempt to adapt the two objects
            final SclmMember m1 = SCLMMemberSelectionPage.this.adaptToSclmMember(o1);
            final SclmMember m2 = SCLMMemberSelectionPage.this.adaptToSclmMember(o2);
            int result = 0;

            // if both members are non-null, compare them column by column
            if(m1 != null && m2 != null)
            {
            	// copy the deque so the shared one is left intact
            	final Deque<Integer> copy = new ArrayDeque<Integer>(this.sortDeque);

                // loop throughout the columns, take each column's index from the end of
                // the deque, and compare using that column
                while(!copy.isEmpty())
                {
                    // Keys are taken from the end of the deque, so the most recently clicked
                    // column decides first and earlier clicks only break ties. Example: with
                    // [1,2,0], members compare by member, then type, then group.
                    result = this.compareColumnValue(copy.removeLast(), m1, m2);

                    // if the result was non-zero, then these two elements are not equal and
                    // we can exit the loop
                    if(result != 0)
                    {
                        break;
                    }
                }
            }
			else
			// if adapter fails, then just do the default
			{
			    // Elements that cannot be adapted to a member fall back to the label-based
			    // ordering of ViewerSorter.
			    result = super.compare(compareViewer, o1, o2);
			}

            // if reversed is true, just reverse the order of comparison
            if(this.reversed) result = -result;

            return result;
        }

        /*
         * The meat of the comparator.  Based off the given column number, compare the
         * two given members by that column value.
         * 
         * @param columnNumber the column number to use
         * @param m1 the first member to use
         * @param m2 the second member to use
         */
        int compareColumnValue(final int columnNumber, final SclmMember m1, final SclmMember m2)                
        {
            int result = 0;

            switch (columnNumber)
            {
                case COL_MEMBER:
                    // The member column uses the member's own compareTo; the other columns compare
                    // group or type names, which must be non-null on both members.
                    result = m1.compareTo(m2);
                    break;
                case COL_GROUP:
                    result = m1.getGroup().getName().compareTo(m2.getGroup().getName());
                    break;
                case COL_TYPE:
                    result = m1.getType().getName().compareTo(m2.getType().getName());
                    break;
            }
            
            return result;
        }

        public int getColumnNumber()
        {
            return this.columnNumber;
        }

        public boolean isReversed()
        {
            return this.reversed;
        }

        public void setReversed(final boolean newReversed)
        {
            this.reversed = newReversed;
        }
    }
    
	
	/**
	 * Adapts the given object to a SclmMember instance.
	 * 
	 * @param element the object to adapt
	 * @return the member, or null if the object cannot be adapted
	 */
	protected SclmMember adaptToSclmMember(final Object element)
	{
	SclmMember entry = null;

	if (element instanceof SclmMember)
	{
		entry = (SclmMember) element;
	}
	else if (element instanceof IAdaptable)
	{
		// An adapter that returns null yields null, and compare then falls back to the default
		// ordering.
		entry = (SclmMember)((IAdaptable) element).getAdapter(SclmMember.class);
	}

	return entry;
	}    
}
