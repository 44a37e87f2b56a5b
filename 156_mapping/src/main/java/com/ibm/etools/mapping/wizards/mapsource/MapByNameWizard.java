/*
 * Asks on a single option page how to map names from a source node to a target node, then carries
 * it out. performFinish reads the page's choices and runs MapByNameOperation in a forked,
 * cancelable context. If the operation found nothing, an empty by-name mapping for the target runs
 * on the edit domain's command stack. Otherwise CreateByNameMappingsOperation creates the mappings
 * in a non-forked, non-cancelable run. Failures from either run reach the user through postError.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public final class MapByNameWizard extends Wizard
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	private final EditDomain editDomain;
	private final MapEditor activeEditor;
	private final AbstractMappableTreeNode sourceNode;
	private final AbstractMappableTreeNode targetNode;
	private MappingOptionPage mappingOptionPage;

	/**
	 * Class of the option page, loaded on first use through classForName and then reused; its name
	 * serves as the page name.
	 */
	static Class mappingOptionPageClass;

	public MapByNameWizard(MapEditor activeEditor, EditDomain editDomain, AbstractMappableTreeNode sourceNode, AbstractMappableTreeNode targetNode)
	{
		super();
		this.activeEditor = activeEditor;
		this.editDomain = editDomain;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
		
		MappingPlugin plugin = MappingPlugin.getInstance();
		
		setWindowTitle(plugin.getResourceBundle().getString( "MapByNameWizard.title") ); // NLS-1$

		setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/mapbyname_wiz.gif") ); // NLS-1$
		
		// The operations started by performFinish report through the container's progress monitor.
		setNeedsProgressMonitor(true);
	}

	public void createPageControls(Composite parent)
	{
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.MapByNameDialog"); // NLS-1$
		super.createPageControls(parent);
	}

	public void addPages()
	{
		boolean mapByChildrenDefault = true;
		boolean mapByPathName;
		// The page is told whether mapping by path name applies; the three listed source node IDs
		// turn it off.
		switch (sourceNode.getNodeID())
		{
			case 201 :
			case 203 :
			case 204 :
				mapByPathName = false;
				break;

			default :
				mapByPathName = true;
				break;
		}
		
		mappingOptionPage = new MappingOptionPage(((mappingOptionPageClass == null) ? (mappingOptionPageClass = classForName("com.ibm.etools.mapping.wizards.mapsource.MappingOptionPage")) : mappingOptionPageClass).getName(), mapByChildrenDefault, mapByPathName); // NLS-1$

		addPage(mappingOptionPage);
	} // addPages()

	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		boolean finished = false;

		// Precision choice 1 turns on the similar-name pass.
		boolean matchSimilarNames = mappingOptionPage.getPrecisionChoice() == 1;
		int mappingChoice = mappingOptionPage.getMappingChoice();
		// Choice 0 maps leaves and 1 maps direct children; any other value leaves finished false,
		// and the wizard stays open.
		switch (mappingChoice)
		{
			case 0 :
				finished = mapByName(true, matchSimilarNames);
				break;
			case 1 :
				finished = mapByName(false, matchSimilarNames);
				break;
		}

		return finished;
	}

	private boolean mapByName(boolean mapByLeaves, boolean matchSimilarNames)
	{
		MapByNameOperation operation = new MapByNameOperation(editDomain, sourceNode, targetNode, mapByLeaves, matchSimilarNames);

		try
		{
			// Forked and cancelable, so matching runs off the UI thread and the user can stop it.
			getContainer().run(true, true, operation);
		} catch (InterruptedException e)
		{
			// A cancelled match counts as finished, so the wizard closes with no mappings created.
			return true;
		} catch (InvocationTargetException e)
		{
			postError(e.getTargetException());
			return false;
		} catch (OutOfMemoryError e)
		{
			// Running out of memory during matching is reported to the user and keeps the wizard
			// open.
			ResourceBundle resourceBundle = MappingPlugin.getInstance().getResourceBundle();
			String message = resourceBundle.getString("MapByNameWizard.error.msg.outOfMemory");
			String title = resourceBundle.getString("MapByNameWizard.error.title");
			MappingPlugin.getInstance().postError(title, message);
			return false;
		}	

		Hashtable mappableMatches = operation.getMappableMatches();
		// With no matches, an empty by-name mapping is still created for the target, provided it
		// has a mappable reference.
		if (mappableMatches.isEmpty())
		{
			MappableReferenceExpression mappableReferenceExpression = targetNode.getMappableReference();
			if (mappableReferenceExpression != null)
			{
				CreateEmptyByNameMappingCommand command = new CreateEmptyByNameMappingCommand(editDomain, mappableReferenceExpression);
				editDomain.getCommandStack().execute(command);
			}
		}
		else
		{
			CreateByNameMappingsOperation cOperation = new CreateByNameMappingsOperation(activeEditor, editDomain, mappableMatches);
	
			try
			{
				// Not forked and not cancelable, so creating the mappings runs in the UI thread to
				// completion.
				getContainer().run(false, false, cOperation);
			} catch (InterruptedException e)
			{
				return true;
			} catch (InvocationTargetException e)
			{
				postError(e.getTargetException());
				return false;
			}
		}

		return true;
	}

	private void postError(Throwable t)
	{
		// The cause's message, or its class name when it has none, or an empty string without a
		// cause, becomes the single argument of the error pattern.
		String causeMessage = "" ; // NLS-1$
		if (t != null)
		{
			if (t.getMessage() != null)
			{
				causeMessage = t.getMessage();
			} else
			{
				causeMessage = t.getClass().getName();
			}
		}
		
		ResourceBundle resourceBundle = MappingPlugin.getInstance().getResourceBundle();
		String pattern = resourceBundle.getString("MapByNameWizard.error.message");
		MessageFormat messageFormat = new MessageFormat(pattern);
		String message = messageFormat.format(new String[] {causeMessage});
		String title = resourceBundle.getString("MapByNameWizard.error.title");
		MappingPlugin.getInstance().postError(title, message);
	}

	/** Returns the Class corresponding to the given Java name. */
	static Class classForName(String name)
	{
		try
		{
			// A missing class becomes NoClassDefFoundError, which is unchecked, so callers need no
			// try block.
			return Class.forName(name);
		} catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
