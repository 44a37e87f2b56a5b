/*
 * Drives a four-page wizard that adds source and target mappables to the map operation held by an
 * EditDomain, and runs one AddMappablesCommand on finish. The constructor reads the existing map
 * roots to preset the map kind, the operation kind and a bit set of rdb operations. It starts on
 * the operation-kind page when the map kind is already settled. Pages push choices back through
 * the setters, and each setter notifies every registered listener with a numbered event type. The
 * kind setters notify only on a real change, while the selection setters notify on every call.
 * performFinish turns the chosen kinds into command indexes.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.commands.AddMappablesCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public final class AddMappablesWizard extends Wizard implements IMappableWizard
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final ResourceBundle fBundle;
    
    private AddMappablesWizardMapKindPage mapKindPage;
    private AddMappablesWizardOperationKindPage mappableTypePage;
    private AddMappablesWizardMappablePage mappablesPage;
    private AddMappablesWizardSummaryPage summaryPage;
    /**
     * Chosen once in the constructor; getStartingPage returns it in place of the first added page,
     * so the map kind page can be skipped even though it is still added.
     */
    private IWizardPage startingPage;
    
    private IFile fFile;
    private EditDomain fEditDomain;
    
    private MapKind fMapKind;
    private OperationKind fOpKind;
    /**
     * Bit set: each rdb target root class ORs in one of 0x1, 0x10, 0x100 or 0x1000, while
     * performFinish accepts only a value holding exactly one of these bits.
     */
    private int fRdbOpKind;
    
    /**
     * These start as shared empty collections so that the getters, the summary page and
     * getMappableProjectContainers work before any selection; the setters replace them rather than
     * add to them.
     */
    private List fSourceMappables = Collections.EMPTY_LIST;
    private List fTargetMappables = Collections.EMPTY_LIST;
    private Set fSourceMappableProjectContainers = Collections.EMPTY_SET;
    private Set fTargetMappableProjectContainers = Collections.EMPTY_SET;

    /**
     * Listeners are called in the order they were added.
     */
    private List fWizardListeners;
    
	public AddMappablesWizard(IFile miFile, EditDomain editDomain)
	{
		super();
		MappingPlugin plugin = MappingPlugin.getInstance();
		fBundle = plugin.getResourceBundle();
		
		setWindowTitle(fBundle.getString("AddMappablesWizard.title"));
		setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/addmappables_wiz.gif")); //$NON-NLS-1$
		
		setNeedsProgressMonitor(true);
	
        fWizardListeners = new ArrayList(1);
        
        fFile = miFile;
        fEditDomain = editDomain;
        
        MapOperation op = editDomain.getMapOperation();
			
		// The kinds must be worked out before the pages below are built, since the map kind and
		// operation kind pages receive these values in their constructors.
		initializeMapKind(op.getMapRoots());
		initializeMapOperation(op.getSourceMapRoots(), op.getTargetMapRoots());
		
		mapKindPage = new AddMappablesWizardMapKindPage("mapKindPage", fMapKind);//$NON-NLS-1$
		mappableTypePage = new AddMappablesWizardOperationKindPage("mappableTypePage", fOpKind, fRdbOpKind);//$NON-NLS-1$
		mappablesPage = new AddMappablesWizardMappablePage("mappablePage", fEditDomain);//$NON-NLS-1$
		summaryPage = new AddMappablesWizardSummaryPage("summaryPage", fFile, fEditDomain);//$NON-NLS-1$
		// An unknown or uncertain map kind sends the user to the map kind page first; otherwise
		// the wizard opens on the operation kind page.
		if ((fMapKind != null) && !fMapKind.isMapKindUncertain())
		{
			startingPage = mappableTypePage;
		}
		else
		{
			startingPage = mapKindPage;
		}
	}
    
    public EditDomain getEditDomain()
    {
        return fEditDomain;
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish()
	{
		boolean success = true;
        
		// Project references are written before the kinds are checked, so they are set even when
		// performFinish returns false and no command runs.
		new MapProjectReferenceHelper().setProjectReference(fFile.getProject(), getMappableProjectContainers());
		
		// map kind index passed to the command
		int mapKind = 0;
		// A map kind that answers false to all three checks makes the finish return false without
		// running a command.
		if (fMapKind.isMapPropertyAndBody()) mapKind = 0;
		else if (fMapKind.isMapHeadersAndBody()) mapKind = 1;
		else if (fMapKind.isMapMessageParts()) mapKind = 2;
		else 
		{
			success = false;
		}
		
		// a single rdb operation bit is turned into the command's operation index
		int rdbOpKind = 0;
		// Only the two rdb-target operation kinds are checked here; other kinds pass an rdbOpKind
		// of 0. For example, fRdbOpKind 0x100 gives index 2, while a mixed value such as 0x11, or
		// 0, makes the finish fail.
		if (OperationKind.EMPTY_TO_RDB_LITERAL.equals(fOpKind) ||
			OperationKind.MSG_TO_RDB_LITERAL.equals(fOpKind)) 
		{
			if (fRdbOpKind == 0x1) rdbOpKind = 0;
			else if (fRdbOpKind == 0x10) rdbOpKind = 1;
			else if (fRdbOpKind == 0x100) rdbOpKind = 2;
			else if (fRdbOpKind == 0x1000) rdbOpKind = 3;
			else 
			{
				success = false;
			}
		}
		
		if (success)
		{
			AddMappablesCommand command = new AddMappablesCommand(
				fEditDomain,
	            fSourceMappables, 
	            fTargetMappables, 
				mapKind, 
	            rdbOpKind,
	            getContainer());
	        
	        fEditDomain.getCommandStack().execute(command);
		}
        
		return success;
	}
	
	public void createPageControls(Composite parent)
	{
		// The help context is attached to the parent before the pages build their controls inside
		// it.
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.AddMappablesWizard"); //$NON-NLS-1$
		super.createPageControls(parent);
	}
 
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	{
		// The order of these calls sets the next/back sequence; all four pages are added even when
		// the starting page skips the map kind page.
		addPage(mapKindPage);
		addPage(mappableTypePage);
		addPage(mappablesPage);
		addPage(summaryPage);					
	}
    
    /**
     * Replaces both the selection and its project set, then fires event 5 on every call, even if
     * nothing changed.
     */
    public void setSelectedSourceMappables(List mappables, Set projects)
    {
        fSourceMappables = mappables;
        fSourceMappableProjectContainers = projects;
        
        // 5: mappable selection changed
        notifyWizardListeners(new MappableWizardEvent(this, 5));
    }

    public void setSelectedTargetMappables(List mappables, Set projects)
    {
        fTargetMappables = mappables;
        fTargetMappableProjectContainers = projects;

        notifyWizardListeners(new MappableWizardEvent(this, 5));
    }
    
    public IFile getMapFile()
    {
        return fFile;
    }

    public List getSourceProxies()
    {
        return fSourceMappables;
    }
    
    public List getTargetProxies()
    {
        return fTargetMappables;
    }

    /**
     * Builds a new union of the source and target project sets on each call, so a project used on
     * both sides appears once and callers can change the result without touching the wizard's
     * sets.
     */
    public Set getMappableProjectContainers()
    {
        Set mappableProjectContainers = new HashSet(fSourceMappableProjectContainers.size() +
            fTargetMappableProjectContainers.size());
        mappableProjectContainers.addAll(fSourceMappableProjectContainers);
        mappableProjectContainers.addAll(fTargetMappableProjectContainers);
        return mappableProjectContainers;
    }
	
    public void addMappableWizardListener(IMappableWizardListener listener)
    {
        fWizardListeners.add(listener);
    }
    
    public void notifyWizardListeners(MappableWizardEvent event)
    {
        for (Iterator wizardListeners = fWizardListeners.iterator(); wizardListeners.hasNext();)
        {
            IMappableWizardListener wizardListener = (IMappableWizardListener) wizardListeners.next();
            wizardListener.updatePageContent(event);
        }
    }
    
    public MapKind getMapKind()
    {
        return fMapKind;
    }
    
    public OperationKind getOperationKind()
    {
        return fOpKind;
    }
    
    public int getRdbOperationKind()
    {
        return fRdbOpKind;
    }
    
    public void setMapKind(MapKind mapKind)
    {
        // This is a null-safe change test: null to null is no change, null to a kind is a change,
        // and setting an equal kind fires nothing.
        boolean mapKindChanged = 
            (fMapKind == null && mapKind != null) || 
            (fMapKind != null && !fMapKind.equals(mapKind));
        if (mapKindChanged)
        {
            fMapKind = mapKind;
            // 2: map kind changed
            notifyWizardListeners(new MappableWizardEvent(this, 2));			
        }
    }
    
    public void setOperationKind(OperationKind operationKind)
    {
        // Compared by reference, so only a different OperationKind instance fires event 3.
        if (operationKind != fOpKind)
        {
            fOpKind = operationKind;
            // 3: operation kind changed
            notifyWizardListeners(new MappableWizardEvent(this, 3));			
        }
    }
    
    public void setRdbOperationKind(int rdbOperationKind)
    {
        if (rdbOperationKind != fRdbOpKind)
        {
            fRdbOpKind = rdbOperationKind;
            // 4: rdb operation kind changed
            notifyWizardListeners(new MappableWizardEvent(this, 4));
        }
    }
    
    public IWizardPage getStartingPage()
    {
        return startingPage;
    }
	
	private void initializeMapKind(EList mapRoots)
	{
		// The kind stays unknown when no root is an IMsgMapRoot; otherwise the first message root
		// found decides the kind and the loop breaks.
		fMapKind = MapKind.createUnknownMapKind();
		for (Iterator iterator = mapRoots.iterator(); 
			iterator.hasNext() && !fMapKind.isMapMessageParts(); )
		{
			Object mapRoot = iterator.next();
			IMsgMapRoot msgMapRoot = null;
			if (mapRoot instanceof IMsgMapRoot)
			{
				msgMapRoot = (IMsgMapRoot)mapRoot;				
			}
			else
			{
				continue;
			}

			MessageKind messageKind = 
				msgMapRoot.getHandle().getMessageKind();
				if (MessageKind.PROPERTY_AND_BODY_LITERAL.equals(messageKind)) {
					fMapKind = MapKind.createPropertyAndBodyMapKind();
				} else if (MessageKind.HEADERS_AND_BODY_LITERAL.equals(messageKind)) {
					fMapKind = MapKind.createHeadersAndBodyMapKind();
				} else {
					// Any other message kind, including null, falls to message parts.
					fMapKind = MapKind.createMessagePartsMapKind();
				}
			break;
		}		
	}
	
	private void initializeMapOperation(EList sourceMapRoots, EList targetMapRoots)
	{
		boolean isMsgSource = false;
		boolean isRdbSource = false;

		// Any source root that is not a MsgSourceMapRoot counts as rdb, and the scan stops once
		// both kinds have been seen.
		for (Iterator iterator = sourceMapRoots.iterator(); 
			iterator.hasNext() && !(isMsgSource && isRdbSource); 
			)
		{
			Object o = iterator.next();
			if (o instanceof MsgSourceMapRoot)
			{
				isMsgSource = true;
			}
			else
			{
				isRdbSource = true;
			}
		}
		
		// With no targets the kind reflects only which source kinds exist; for example, one
		// message and one rdb source give MSG_RDB_TO_EMPTY.
		if (targetMapRoots.size() < 1)
		{
			if (isMsgSource && isRdbSource)
			{
				fOpKind = OperationKind.MSG_RDB_TO_EMPTY_LITERAL;
			}
			else if (isMsgSource)
			{
				fOpKind = OperationKind.MSG_TO_EMPTY_LITERAL;
			}
			else if (isRdbSource)
			{
				fOpKind = OperationKind.RDB_TO_EMPTY_LITERAL;
			}
			else
			{
				fOpKind = OperationKind.EMPTY_TO_EMPTY_LITERAL;
			}
		}
		else
		{
			// Only the first target root decides between a message target and an rdb target.
			if (targetMapRoots.get(0) instanceof MsgTargetMapRoot)
			{
				if (isMsgSource && isRdbSource)
				{
					fOpKind = OperationKind.MSG_RDB_TO_MSG_LITERAL;
				}
				else if (isMsgSource)
				{
					fOpKind = OperationKind.MSG_TO_MSG_LITERAL;
				}
				else if (isRdbSource)
				{
					fOpKind = OperationKind.RDB_TO_MSG_LITERAL;
				}
				else
				{
					fOpKind = OperationKind.EMPTY_TO_MSG_LITERAL;
				}				
			}
			else
			{
				// Any non-message first target yields MSG_TO_RDB whatever the sources are, and
				// every target root from RdbPackage then ORs in its bit.
				fOpKind = OperationKind.MSG_TO_RDB_LITERAL;
				fRdbOpKind = 0;
				for (Iterator targetIterator = targetMapRoots.iterator(); 
					targetIterator.hasNext();)
				{
					Object o = targetIterator.next();
					EObject eMapRoot = (EObject)o;
					EClass eClass = eMapRoot.eClass();
					// Roots whose class comes from another package add no bit, and classifier IDs
					// not listed below add nothing either, so fRdbOpKind can stay 0.
					if (eClass.getEPackage() == RdbPackage.eINSTANCE)
					{
						// each rdb map root class adds its operation bit
						switch (eClass.getClassifierID())
						{
							case 0 :
								fRdbOpKind |= 0x10;
								break;
							case 6 :
								fRdbOpKind |= 0x100;
								break;
							case 8 :
								fRdbOpKind |= 0x1;
								break;
							case 10 :
								fRdbOpKind |= 0x1000;
								break;
						}						
					}
				}			
			}		
		}
	}	
}
