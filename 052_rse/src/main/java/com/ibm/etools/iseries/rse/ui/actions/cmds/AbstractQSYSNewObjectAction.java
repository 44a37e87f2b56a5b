/*
 * Base for menu actions that open a wizard to create a QSYS object. createWizard takes default
 * library and object names from the first selection, unless a setter already supplied them. The
 * selection can be a library, any other object, or a filter reference whose first filter string
 * names a library. It then asks the subclass for the concrete wizard through createNewObjectWizard
 * and copies every non-null input into it. postProcessWizard reads the wizard's final values into
 * the out fields that the getters return. reset clears both sets, so the action can be reused.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseWizardAction;
import com.ibm.etools.iseries.rse.ui.wizard.cmds.AbstractNewQSYSObjectWizard;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractQSYSNewObjectAction extends QSYSSystemBaseWizardAction
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 

	/**
	 * Caller-supplied defaults for the wizard; null means unset, which lets createWizard fill
	 * library and object name from the selection.
	 */
	protected String inpLibName, inpObjName, inpObjText, inpObjAut;
    /**
     * Connection of the first selection, looked up again on every createWizard call and handed to
     * the subclass wizard.
     */
    protected IBMiConnection conn400 = null;    
	/**
	 * Results read back from the wizard; null until postProcessWizard runs and again after reset.
	 */
	protected String outLibName, outObjName, outObjText, outObjAut;
	protected String outCmdString;
	protected String outCanonicalName;
	
	/**
	 * Set only when the first selection is a filter reference; firstFilterString is its parsed
	 * first filter string, which subclasses such as the member action read for their own defaults.
	 */
	protected SystemFilterReference 		inpFilter;
	protected ISeriesAbstractFilterString 	firstFilterString;
	
    /**
     * Constructor for AbstractQSYSNewObjectAction
     */
    public AbstractQSYSNewObjectAction(Shell parent, String label, String tooltip, String imageID, String helpID)
    {
        super(label, tooltip, IBMiRSEPlugin.getDefault().getImageDescriptor(imageID), parent); 	
        setContextMenuGroup("group.new");
        // The help ID is appended to the plugin namespace, e.g. "anda0000" becomes
        // "com.ibm.etools.iseries.rse.ui.anda0000".
        setHelp("com.ibm.etools.iseries.rse.ui."+helpID);
    }

    protected IWizard createWizard()
    {
        conn400 = getIBMiConnection(getFirstSelection());

        Object firstSelection = getFirstSelection();
        // With nothing selected no wizard is built and null is returned.
        if (firstSelection == null) return null;
        
        if (firstSelection instanceof IQSYSObject)
        {
        	// A selected library becomes the default library itself; the object name stays unset.
        	if (firstSelection instanceof IQSYSLibrary)
        	{
        		if (inpLibName == null)
        		  inpLibName = ((IQSYSObject)firstSelection).getName();
        	}
        	else
        	{
        		// For any other object its parent's name is the library; if getParent fails the
        		// error is only logged, library stays null and the wizard is still created.
        		if (inpLibName == null)
        		{
        			try
        			{
        			  inpLibName = ((IQSYSObject)firstSelection).getParent().getName();
        			}
                    catch (Exception e)
	                {
    	              IBMiRSEPlugin.logError("AbstractQSYSNewObjectAction#createWizard: getParent() : ",e);
                    }
        		}
        		if (inpObjName == null)
        		  inpObjName = ((IQSYSObject)firstSelection).getName();
        	}
        }
        else if (firstSelection instanceof SystemFilterReference)
        {
            inpFilter = (SystemFilterReference)firstSelection;
            String filterStrings[] = inpFilter.getReferencedFilter().getFilterStrings();
            // Only the first filter string is used; a null or empty list leaves firstFilterString
            // as it was.
            if ((filterStrings != null) && (filterStrings.length > 0))
            {
          	  firstFilterString = ISeriesAbstractFilterString.createFilterStringObject(filterStrings[0]);
            
        	  if (inpLibName == null)
        	  {
        		// Only an object filter string carries a library here; other filter kinds leave
        		// the library for the subclass to fill.
        		if ((Object)firstFilterString instanceof ISeriesObjectFilterString)
        		  inpLibName = ((ISeriesObjectFilterString)(Object)firstFilterString).getLibrary();
        	  }
        	}
        }
        
        // The subclass may still fill inpLibName or inpObjName inside createNewObjectWizard,
        // because the common inputs are copied only after it returns; unset inputs leave the
        // wizard's own defaults.
        AbstractNewQSYSObjectWizard wiz = createNewObjectWizard(conn400);
        
        if (inpLibName != null) wiz.setLibraryName(inpLibName);
        if (inpObjName != null) wiz.setObjectName(inpObjName);
        if (inpObjText != null) wiz.setObjectText(inpObjText);
        if (inpObjAut != null) wiz.setAuthority(inpObjAut);
        
        return wiz;	
    }
    
    /**
     * Must return a new, non-null wizard bound to conn, since createWizard calls its setters
     * directly; subclass-specific inputs are applied here.
     */
    protected abstract AbstractNewQSYSObjectWizard createNewObjectWizard(IBMiConnection conn);
    
    /**
     * Clears inputs and results but not the connection or filter fields, which createWizard
     * overwrites on the next run.
     */
    public void reset()
    {
    	inpLibName = null;
	    inpObjName = null;
    	inpObjText = null;
    	inpObjAut = null;
    	
    	outLibName = null;
    	outObjName = null;
    	outObjText = null;
    	outObjAut = null;
    	outCmdString = null;
    	outCanonicalName = null;
    }
    
    /**
     * Setters take effect only if called before createWizard, and their values win over anything
     * taken from the selection.
     */
    public void setLibraryName(String lib)
    {
    	inpLibName = lib;
    }
    
    public void setObjectName(String obj)
    {
    	inpObjName = obj;
    }
    
    public void setObjectText(String text)
    {
    	inpObjText = text;
    }
    
    public void setAuthority(String aut)
    {
    	inpObjAut = aut;
    }

    
    protected void postProcessWizard(IWizard wizard)
    {
    	super.postProcessWizard(wizard);
    	  	
    	// The cast holds only because the wizard passed in is the one built by
    	// createNewObjectWizard.
    	AbstractNewQSYSObjectWizard wiz = (AbstractNewQSYSObjectWizard)wizard;

    	outLibName = wiz.getLibraryName();
    	outObjName = wiz.getObjectName();
    	outObjText = wiz.getObjectText();
    	outObjAut = wiz.getAuthority();
    	outCmdString = wiz.getCommandString();
    	outCanonicalName = wiz.getCanonicalName();

    }
    
    /**
     * Getters return the wizard's final values, not the inputs; each is null before the wizard was
     * processed.
     */
    public String getLibraryName()
    {
    	return outLibName;
    }
    
    public String getObjectName()
    {
    	return outObjName;
    }
    
    public String getObjectText()
    {
    	return outObjText;
    }
    
    public String getAuthority()
    {
    	return outObjAut;
    }
    
    public String getCommandString()
    {
    	return outCmdString;
    }
    
    public String getCanonicalName()
    {
    	return outCanonicalName;
    }

}
