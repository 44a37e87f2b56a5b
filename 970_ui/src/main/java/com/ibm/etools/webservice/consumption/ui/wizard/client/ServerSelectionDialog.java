/*
 * Shows a dialog whose tree lets the user pick a server for the sample project taken from the
 * model. One branch lists existing servers whose configuration accepts the project, or an EAR that
 * contains it. The other branch lists the server types whose default server is available for the
 * project, grouped under category nodes. createDialogArea resets the two label tables and then
 * builds the tree through ServersList, which fills those tables as it adds items. okPressed maps
 * the selected item's text back through the tables, so that at most one of getSelectedServer and
 * getServerTypeFactoryID is non-null afterwards.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.server.core.ICreationManager;
import com.ibm.etools.server.core.IDefaultServer;
import com.ibm.etools.server.core.IServerCategory;
import com.ibm.etools.server.core.IServerResourceFactory;
import com.ibm.etools.server.core.Reference;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.ServerLabelProvider;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ServerSelectionDialog extends Dialog
{
	public static final String copyright =
		"(c) Copyright Sample Vendor 2000, 2002.";

	private Tree serverList_;
	/**
	 * Set by okPressed only when a child of the existing-servers branch is chosen; null otherwise.
	 */
	private IServer selectedServer_;
	
	private String selectedServerLabel_;
	/**
	 * Factory id of the chosen server type, looked up from serverLabels_ by the item text; null
	 * when an existing server is chosen.
	 */
	private String selectedServerFactorID_;
	/**
	 * Maps a server-type label to its factory id; setServerTypesTree writes it and okPressed reads
	 * it.
	 */
	private Hashtable serverLabels_;
	/**
	 * Maps an existing server's name to its IServer; getAllExistingServers fills it before the
	 * existing branch is drawn.
	 */
	private Hashtable existingServersTable_;
	/**
	 * Sample project from the model; its deployable, and that of its first existing EAR, decide
	 * which servers and types are listed.
	 */
	private IProject project_;
	/**
	 * Compared against existing server names; on a match that child is selected and its branch
	 * expanded.
	 */
	private String defaultServer_;
	
	private static final String SERVER_TYPES_ICON = "icons/servers/servers_obj.gif"; //$NON-NLS-1$
	private static final String EXISTING_SERVERS_ICON = "icons/servers/existing_server_obj.gif"; //$NON-NLS-1$
	/**
	 * A message key, resolved through getMessage rather than shown as is.
	 */
	private static final String TOOLTIP_DIALOG_LIST_SERVERS = "%TOOLTIP_DIALOG_LIST_SERVERS"; //$NON-NLS-1$

	public ServerSelectionDialog(Shell shell, Model model, String defaultServerId)
	{
		super(shell);		
		// The model must yield a web-service element here, because the project is read once at
		// construction.
		WebServiceElement wsElement = WebServiceElement.getWebServiceElement(model);
		project_ = wsElement.getSampleProject();
		defaultServer_ = defaultServerId;
	}

	public IServer getSelectedServer()
	{
		return selectedServer_;
	}
	
	public String getServerTypeFactoryID()
	{
		return selectedServerFactorID_;
	}
	
	public String getSelectedServerLabel()
	{
		return selectedServerLabel_;
	}

	protected Control createContents(Composite parent)
	{
		Composite container = (Composite) super.createContents(parent);

		// Force a fixed dialog size.
		Shell shell = parent.getShell();
		shell.setSize(300,300);

		return container;
	}
	
	protected Control createDialogArea(Composite parent)
	{
		Shell shell = parent.getShell();
		
		// A new shell is created only when the parent has none, so that the title can still be
		// set.
		if (shell == null) 
			shell = createShell();
		
		shell.setText(getMessage("%DIALOG_TITLE_SERVER_SELECTION"));				
		// Both tables are rebuilt each time the area is created, so entries from an earlier build
		// do not remain; they must exist before ServersList writes into them.
		serverLabels_ = new Hashtable();
		existingServersTable_ = new Hashtable();
		Composite dialogArea = (Composite) super.createDialogArea(parent);		
		// SWT.SINGLE permits one selected item, which is why okPressed reads only index 0.
		serverList_ = new Tree(dialogArea,SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		GridData gdServerList = new GridData(GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL|GridData.FILL_BOTH);
		serverList_.setLayoutData(gdServerList);
		serverList_.setToolTipText(getMessage(TOOLTIP_DIALOG_LIST_SERVERS));
		ServersList sl = new ServersList();			
		// Adds the existing-servers branch first and then the server-types branch, which fixes
		// their top-level order.
		sl.setServerTreeItems(serverList_);
		
		return dialogArea;
	}	
	
	protected void okPressed() 
	{
		TreeItem[] selectedItem = serverList_.getSelection();
		
		if (selectedItem != null && selectedItem.length > 0)
		{
			String selection = selectedItem[0].getText();
			
			// The label is kept only if the text is a known server name or type label; for a
			// heading or category row, selectedServerLabel_ keeps its previous value.
			if (serverLabels_.containsKey(selection) || existingServersTable_.containsKey(selection))
			{
				selectedServerLabel_ = selection;
			}
			
			TreeItem parentItem = selectedItem[0].getParentItem();
			
			// The branch is chosen by comparing the parent's text, ignoring case, with the
			// existing-servers heading; top-level items have no parent and take the else branch.
			if (parentItem != null && parentItem.getText().equalsIgnoreCase(getMessage("%LABEL_TREE_EXISTING_SERVERS")))
			{
				// Uses selectedServerLabel_, which was just set, because children of this branch
				// carry server names that are keys of existingServersTable_.
				selectedServer_ = (IServer)existingServersTable_.get(selectedServerLabel_);
				selectedServerFactorID_ = null;
				
			}
			else
			{
				selectedServer_ = null;
				// Gives null for any item whose text is not a key of serverLabels_, so choosing a
				// category row leaves no factory id.
				selectedServerFactorID_ = (String)serverLabels_.get(selection);				
			}			
		}
		
		// OK is returned even when nothing is selected; the getters then return whatever an
		// earlier press stored, or null.
		setReturnCode(OK);
		close();
	}
	
	private static String getMessage(String id)
	{
		return WebServiceConsumptionSOAPUIPlugin.getMessage(id);
	}	
	
	/**
	 * Variant that passes substitution data through to the plugin's message lookup.
	 */
	private static String getMessage(String id, Object[] data)
	{
		return WebServiceConsumptionSOAPUIPlugin.getMessage(id, data);
	}
	
	/**
	 * Inner class: it writes into the enclosing dialog's tables, so it must run only after
	 * createDialogArea has created them.
	 */
	public class ServersList
	{
		private TreeItem[] existingServersTree;
		private TreeItem[] serverTypesTree;
		
		public ServersList(){}

		/**
		 * The existing branch must come first, because getAllExistingServers fills
		 * existingServersTable_ before the server-types branch is drawn.
		 */
		public void setServerTreeItems(Tree tree)
		{
			setExistingServersTree(tree);
			setServerTypesTree(tree);
		}
	
		public void setExistingServersTree(Tree tree)
		{
			ICreationManager cm = ServerCore.getCreationManager();
			// Must run before the loop below, since it populates existingServersTable_ and the
			// loop reads each server back from it.
			String[] existingServerNames = getAllExistingServers();
			existingServersTree = new TreeItem[1];
			// Sized for every name; slots stay null for servers whose factory is unknown.
			TreeItem[] existingTreeChldren = new TreeItem[existingServerNames.length];

			existingServersTree[0] = new TreeItem(tree, SWT.NONE);		
			existingServersTree[0].setText(getMessage("%LABEL_TREE_EXISTING_SERVERS"));
				
			ImageDescriptor imageDescriptor = (ImageDescriptor)
				WebServiceConsumptionUIPlugin.getImageDescriptor(EXISTING_SERVERS_ICON);
				
			if (imageDescriptor != null)
				existingServersTree[0].setImage(imageDescriptor.createImage());
			
			for (int j = 0; j < existingServerNames.length; j++)
			{
				IServer serverResource = (IServer)existingServersTable_.get(existingServerNames[j]);
				// A server whose factory id the creation manager does not resolve is left out of
				// the tree, though its name stays in existingServersTable_.
				IServerResourceFactory serverFactory = cm.getServerResourceFactory(serverResource.getFactoryId());
				
				if (serverFactory != null)
				{				
					existingTreeChldren[j] = new TreeItem(existingServersTree[0], SWT.NONE);
					existingTreeChldren[j].setText(existingServerNames[j]);
					
					//Set Default Server if it is in the existng server list.
					if (existingServerNames[j].equals(defaultServer_))
					{
						// Expanding the heading makes the preselected child visible when the
						// dialog opens.
						existingServersTree[0].setExpanded(true);
						tree.setSelection(new TreeItem[]  {existingTreeChldren[j]});
					}				
					
					// The image comes from the server's factory, so all servers of one type share
					// one icon.
					Image serversImage = (Image)ServerLabelProvider.getInstance().getImage(serverFactory);				
					existingTreeChldren[j].setImage(serversImage);
				}
			}
		}
		
		
		public void setServerTypesTree(Tree tree)
		{
			// "Server Types" tree 
			TreeItem[] serverTypesNode = new TreeItem[1];        	
			serverTypesNode[0] = new TreeItem(tree, SWT.NONE);
			serverTypesNode[0].setText(getMessage("%LABEL_TREE_SERVER_TYPES"));
	        
			ImageDescriptor imageDescriptor = (ImageDescriptor)
				WebServiceConsumptionUIPlugin.getImageDescriptor(SERVER_TYPES_ICON);
				
			if (imageDescriptor != null)
				serverTypesNode[0].setImage(imageDescriptor.createImage()); 
				
			// masterTable ensures each factory is added once; serverTypesCategoryTable maps a
			// category to its tree node, so a category node is created once and shared.
			Hashtable masterTable = new Hashtable();
			Hashtable serverTypesCategoryTable = new Hashtable();
	        
			ICreationManager cm = ServerCore.getCreationManager();
	        
			String[] serverTypes = getAllServerTypes();
	        
			// Indexed by position in serverTypes; several slots of serverCategories may refer to
			// the same shared node.
			TreeItem[] serverCategories = new TreeItem[serverTypes.length];
			TreeItem[] serverTypesTreeChildren = new TreeItem[serverTypes.length];
	        
			if (serverTypes != null)
			{			
				for (int i = 0; i < serverTypes.length; i++) 
				{
					String serverTypeLabel = ServerUtils.getInstance().getServerLabelForId(serverTypes[i]);
					
					// Types with no label are skipped entirely and never reach serverLabels_.
					if (serverTypeLabel != null)
					{
						// The label is recorded before the duplicate check, so a factory seen a
						// second time still maps its label even though no second tree item is
						// made.
						serverLabels_.put(serverTypeLabel, serverTypes[i]);
						IServerResourceFactory serverFactory = cm.getServerResourceFactory(serverTypes[i]);					
						IServerCategory category = cm.getServerResourceFactoryCategory(serverFactory);
	 				
						if (!masterTable.containsKey(serverFactory))
						{
							masterTable.put(serverFactory, category);
	      
							// For types A and B in one category, A creates the category node and
							// B's iteration reuses it from the table.
							if (serverTypesCategoryTable.get(category) == null)
							{						
								String categoryName = ServerLabelProvider.getInstance().getText(category);
								Image categoryImage = (Image)ServerLabelProvider.getInstance().getImage(category);														  							
								serverCategories[i] = new TreeItem(serverTypesNode[0], SWT.NONE);
								serverCategories[i].setText(categoryName);
								serverCategories[i].setImage(categoryImage);
								serverTypesCategoryTable.put(category, serverCategories[i]);
							}
							else 
							{
								serverCategories[i] = (TreeItem)serverTypesCategoryTable.get(category);
							}        		
	        		
							String serverTypeName = new String(ServerLabelProvider.getInstance().getText(serverFactory));
							Image serverTypeImage = (Image)ServerLabelProvider.getInstance().getImage(serverFactory);
							serverTypesTreeChildren[i] = new TreeItem(serverCategories[i], SWT.NONE);
							serverTypesTreeChildren[i].setText(serverTypeName);
							serverTypesTreeChildren[i].setImage(serverTypeImage);							
							// The factory is attached as item data; okPressed resolves the choice
							// through serverLabels_ instead.
							serverTypesTreeChildren[i].setData(serverFactory);
						}
					}
				}
			}
		}
		
		/**
		 * Returns the names of servers whose configuration accepts the project or its EAR, and
		 * records each one in existingServersTable_ as a side effect.
		 */
		private String[] getAllExistingServers()
		{
			Vector existingServerNames = new Vector();		
			List serverList = ServerCore.getResourceManager().getServers();
        		
			if (serverList != null && !serverList.isEmpty())
			{
				for (int i = 0; i < serverList.size(); i++){
					IServer server = (IServer)serverList.get(i);
					IServerConfiguration configuration = Reference.getServerConfigurationByRef(server.getConfigurationRef());
					IProject connectedProject = null;

					// If no EAR name exists in the workspace, connectedProject ends as the last
					// project looked up, or null when there are no names.
					String[] earNames = J2EEUtils.getEARNames(project_);
					// Use the first EAR project that exists in the workspace
					for(int k=0; k<earNames.length; k++)
					{
						connectedProject = ResourcesPlugin.getWorkspace().getRoot().getProject(earNames[k]);
						if (connectedProject!=null && connectedProject.exists())
							break;
					}
					// Servers without a resolvable configuration are skipped; otherwise either the
					// EAR's deployable or the project's deployable suffices.
					if (configuration != null && 
						(configuration.canAddDeployable(ResourceUtils.getDeployable(connectedProject)) ||
						 configuration.canAddDeployable(ResourceUtils.getDeployable(project_))))
					{
						existingServerNames.add(server.getName());
						// Keyed by name: a later server with the same name replaces the earlier
						// entry here, while both names are still added to the list.
						existingServersTable_.put(server.getName(), server);
					}
				}
			}
	        
			return (String[])existingServerNames.toArray(new String[existingServerNames.size()]);
		}
	        
		/**
		 * Returns factory ids of the default servers whose isDefaultAvailable reports OK for the
		 * project's deployable, in the order the creation manager lists them.
		 */
		private String[] getAllServerTypes()
		{
			Vector serverTypes = new Vector();
			ICreationManager cm = ServerCore.getCreationManager();
			List servers = cm.getDefaultServers();
        		
			for (int i = 0; i < servers.size(); i++)
			{
				IDefaultServer server = (IDefaultServer)servers.get(i);
				IStatus defaultResult = server.isDefaultAvailable(ResourceUtils.getDeployable(project_));					
				if (defaultResult.isOK())
				{
					serverTypes.add(server.getServerFactoryId());
				}
			}
	        
			return (String[])serverTypes.toArray(new String[serverTypes.size()]);
		}
	}	
}
