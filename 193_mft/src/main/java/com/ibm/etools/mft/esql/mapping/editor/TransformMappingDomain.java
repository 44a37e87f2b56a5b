package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.actions.WMQICreateMappingAction;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateMappingCommand;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateReusableMappingCommand;
import com.ibm.etools.mft.esql.mapping.provider.TransformItemProviderAdapterFactory;
import com.ibm.etools.mft.esql.mapping.provider.TransformMappingItemProviderAdapterFactory;
import com.ibm.etools.mft.esql.mapping.provider.msg.MSGModelItemProviderAdapterFactory;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.BaseMessageMappingRootImpl;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import org.eclipse.emf.edit.command.CreateCopyCommand;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.ReplaceCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.edit.tree.provider.TreeItemProviderAdapterFactory;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.command.CreateMappingCommand;
import org.eclipse.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import org.eclipse.emf.mapping.provider.MappedObjectItemProvider;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.provider.XSDItemProviderAdapterFactory;

/**
 * Mapping domain class for transformation mappings
 */
public class TransformMappingDomain extends PluginAdapterFactoryMappingDomain
{
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * 
	 * TransformMappingDomain is the constructor for this class.
	 * 
	 * @param mappingAdapterFactory
	 *            AdapterFactory
	 * @param editingAdapterFactory
	 *            AdapterFactory
	 * @param commandStack
	 *            CommandStack
	 * @param resourceSet
	 *            ResourceSet
	 */
	public TransformMappingDomain(
		AdapterFactory mappingAdapterFactory,
		AdapterFactory editingAdapterFactory,
		CommandStack commandStack,
		ResourceSet resourceSet)
	{
		// no key value is passed for this domain
		super(
			mappingAdapterFactory,
			editingAdapterFactory,
			editingAdapterFactory,
			commandStack,
			resourceSet,
			null);
		// 65535 sets all of the low 16 bits of the enablement flags.
		super.setMappingEnablementFlags(65535);
	}

	public TransformMappingDomain(
		AdapterFactory mappingAdapterFactory,
		AdapterFactory editingAdapterFactory1,
		AdapterFactory editingAdapterFactory2,
		CommandStack commandStack,
		ResourceSet resourceSet,
		String keyValue)
	{
		super(
			mappingAdapterFactory,
			editingAdapterFactory1,
			editingAdapterFactory2,
			commandStack,
			resourceSet,
			keyValue);
		super.setMappingEnablementFlags(65535);
	}
	
	public TransformMappingDomain(ResourceSet resourceSet)
	{
		super(
			createMappingAdapterFactory(),
			createEditingAdaptorFactory(),
			createEditingAdaptorFactory(),
			new BasicCommandStack(),
			null);
		setMappingEnablementFlags(65535);
	}
	
	public TransformMappingDomain()
	{
		this(new ResourceSetImpl());
		setMappingEnablementFlags(65535);
	}
	
	private static AdapterFactory createMappingAdapterFactory()
	{
		AdapterFactory[] factories = new AdapterFactory[] {
				new TransformMappingItemProviderAdapterFactory(),
				new TransformItemProviderAdapterFactory(),
				new TreeItemProviderAdapterFactory()
				};
		return new ComposedAdapterFactory(factories);
	}

	private static AdapterFactory createEditingAdaptorFactory()
	{
		// Each call builds new factory instances, so the two editing slots in the resource-set
		// constructor get separate composed factories.
		AdapterFactory[] editingFactories = new AdapterFactory[] {
				new MSGModelItemProviderAdapterFactory(),
				new XSDItemProviderAdapterFactory(),
				new RDBSchemaItemProviderAdapterFactory()};
		return new ComposedAdapterFactory(editingFactories);
	}

/**
 * <p>
 * Return a command to perform the override of CreateCopyCommand. The
 * default behavior is to return no command.
 * </p>
 */
	protected Command createCreateCopyOverrideCommand(CreateCopyCommand createCopyCommand)
		{
			return null;
		}

/**
 * <p>
 * Return a command to perform the override of AddCommand.  When the owner
 * is not a mapping, a new mapping is created for the added objects;
 * otherwise no command is returned.
 * </p>
 */
	protected Command createAddOverrideCommand(AddCommand addCommand)
	{
		// The new mapping covers only the added collection; the owner itself is not part of it.
		if (!(addCommand.getOwner() instanceof Mapping))
		{
			return new CreateMappingCommand(this, addCommand.getCollection());
		}
		return null;
	}

	public static XSDConcreteComponent getXSDData(Object node)
	{
		// Get the data from the node
		Object data = node;
		// Tree nodes are unwrapped to their data; anything that is not an XSD component yields
		// null.
		if (node instanceof TreeNode)
			data = ((TreeNode)node).getData();
		
		if (data instanceof XSDConcreteComponent)
		{
			return (XSDConcreteComponent)data;
		}
		return null;
	}

	/**
	 * @param node
	 * @return the name of the item for display in the tree
	 */
	public String getName(Object node)
	{
		XSDConcreteComponent comp = getXSDContent(node);
		if (comp instanceof XSDNamedComponent)
		{
			XSDNamedComponent namedComponent = (XSDNamedComponent)comp;
			return namedComponent.getName();
		}
		// XSD components without a name, and nodes that carry no XSD data, use the inherited
		// naming.
		return super.getName(node);
	}

	/**
	 * Return the type of the node
	 * @param node
	 * @return the type of the node
	 */
	public Object getTypeClassifier(Object node)
	{
		XSDConcreteComponent comp = getXSDContent(node);

		if (comp instanceof XSDElementDeclaration)
		{
			// The resolved declaration is used so that an element or attribute reference reports
			// the type of the declaration it points to.
			return ((XSDElementDeclaration)comp).getResolvedElementDeclaration().getTypeDefinition();
		}
		else if (comp instanceof XSDAttributeDeclaration)
		{
			return ((XSDAttributeDeclaration)comp).getResolvedAttributeDeclaration().getTypeDefinition();
		}
		
		return null;
	}
	
	public Object getOutputTypeClassifier(Object node)
	{
		return node;
	}

	public static XSDConcreteComponent getXSDContent(Object node)
	{
		XSDConcreteComponent xsdComp = getXSDData(node);
		// A particle is unwrapped to its term, so element declarations held in model groups are
		// reported as the declaration, not the particle.
		if (xsdComp instanceof XSDParticle)
		{
			XSDTerm term = ((XSDParticle)xsdComp).getContent();
			return (XSDConcreteComponent)term;
		}
		return xsdComp;
	}

		/**
		 * Return true
		 * @return tree node vs. data persistence value
		 */
		public boolean isTreeNodePersistenceEnabled()
		{
			return true;
		}
		
		
		/**
		 * Set mapping flags
		 * @param activatableMappingFlags int
		 */
		public void setMappingEnablementFlags(int activatableMappingFlags)
		{
			// The value is stored directly in the inherited field, replacing any previous flags.
			this.mappingEnablementFlags = activatableMappingFlags;

		}

	/**
	 * <p>
	 * Return a command to perform the override of RemoveCommand.  The
	 * inherited behavior is used.
	 * </p>
	 */
	 protected Command createRemoveOverrideCommand(RemoveCommand removeCommand)
	 {
		return super.createRemoveOverrideCommand(removeCommand);
	 }

	/**
	 * 
	 * Return a command to perform the override of DragAndDropCommand.  The
	 * inherited command is returned.
	 */
	  protected Command createDragAndDropOverrideCommand(DragAndDropCommand dragAndDropCommand)
	  {
	 	Command command = super.createDragAndDropOverrideCommand(dragAndDropCommand);
		if (command instanceof WMQICreateMappingCommand)
		{
			
		}
		
		return command;
		
	  }

	/**
	 * Create the command; modifying commands on inputs or on read-only
	 * outputs are not executable
	 * @param commandClass
	 * @param commandParameter
	 * @return Command
	 */
	public Command createCommand(
		Class commandClass,
		CommandParameter commandParameter)
	{
		
		// The set is turned into a new mapping only when a collection is set onto a plain tree
		// node with no feature; sets on mappings or on mapped-object providers fall through to the
		// normal handling below.
		if (commandClass == SetCommand.class && !(commandParameter.getOwner() instanceof Mapping) && 
			!(commandParameter.getOwner() instanceof MappedObjectItemProvider) &&		
			commandParameter.getFeature() == null &&
			commandParameter.getValue() instanceof Collection)
		{
			// check if it's an input or output node
			boolean isInputs = mappingRoot.isOutputObject(commandParameter.getOwner());
			// if copy of a different type will result in a new mapping
			boolean mayCreateNewMapping = true;
			// One element whose input status differs from the owner's clears the flag. An empty
			// collection leaves it true, so the owner alone becomes the mapping's node set.
			for (Iterator it = ((Collection)commandParameter.getValue()).iterator(); it.hasNext(); )
			{
				if (mappingRoot.isInputObject(it.next()) != isInputs)
				{
					mayCreateNewMapping = false;
				}
			}
			if (mayCreateNewMapping)
			{
				// The value collection is copied so the caller's parameter is not modified; the
				// owner is appended after the dropped nodes.
				Collection nodes = new ArrayList((Collection)commandParameter.getValue());
				nodes.add(commandParameter.getOwner());
				// The reusable mapping command is used only for message mapping roots whose nodes
				// include a complex type; every other case gets a plain create-mapping command.
				if ( (mappingRoot instanceof BaseMessageMappingRootImpl) &&
						MappingUtil.hasComplexType(nodes) )
					return new WMQICreateReusableMappingCommand(this, nodes, WMQICreateMappingAction.CREATE_MAPPING_LABEL, WMQICreateMappingAction.CREATE_MAPPING_LABEL);
				else
					return CreateMappingCommand.create(this, nodes);
			}
		}
		else if (commandClass == RemoveCommand.class &&
					 commandParameter.getOwner()==null)
 	    {
 	      // A remove with no owner is given the mapping root as owner only when every element is
 	      // already a mapped object; otherwise the owner stays null and the command is built as
 	      // given.
 	      Collection c = commandParameter.getCollection();
 	      // Check if all members are in fact mapped objects
 	      if (((Mapping)mappingRoot).getMappedObjects().containsAll(c))
 	      {
 	      	commandParameter.setOwner(mappingRoot);
 	      }
  	    }   
		// handcraft a check to ensure that command cannot be created on any input
		if (mappingRoot.isInputObject(commandParameter.getOwner()) ||
				// check if the output is read only
				(mappingRoot.isOutputReadOnly() && mappingRoot.isOutputObject(commandParameter.getOwner())))
		{
			// Only the modifying command classes are blocked on inputs or read-only outputs; any
			// other command class is still created normally. This check runs after the owner
			// rewrite above, so a remove redirected to the mapping root is tested against the
			// root.
			if (commandClass == AddCommand.class 
				|| commandClass == MoveCommand.class 
				|| commandClass == RemoveCommand.class
				|| commandClass == ReplaceCommand.class
				|| commandClass == SetCommand.class)
				return UnexecutableCommand.INSTANCE;
		}


		// handleCreateCommand is reached only when no earlier branch returned, and it receives
		// whatever the inherited factory built.
		Command result = super.createCommand(commandClass, commandParameter);
		handleCreateCommand(commandClass, commandParameter, result);
		return result;
	}

	/**
 	 * Delegates to the inherited override command creation
 	 * @param originalCommand
 	 * @return Command
 	 */
	public Command createOverrideCommand(OverrideableCommand originalCommand)
	{
		{
			return super.createOverrideCommand(originalCommand);
		}
	}

	/**
	 * Delegates to the inherited handling of a created command
	 * 
	 * @param commandClass
	 * @param commandParameter
	 * @param result
	 */
	public void handleCreateCommand(
		Class commandClass,
		CommandParameter commandParameter,
		Command result)
	{
		super.handleCreateCommand(commandClass, commandParameter, result);
	}

 /**
  * <p>
  * Return a command to perform the override of CopyToClipboardCommand.  The
  * default behavior is to return no command.
  * </p>
  */
	protected Command createCopyToClipboardOverrideCommand(CopyToClipboardCommand copyToClipboardCommand)
	{
		return null;
	}
	
 /**
  * <p>
  * Return a command to perform the override of InitializeCopyCommand.  The
  * default behavior is to return no command.
  * </p>
  */
	protected Command createInitializeCopyOverrideCommand(InitializeCopyCommand initializeCopyCommand)
	{
		return null;
	}
	
	/**
	 * <p>
	 * Return a command to perform the override of PasteFromClipboardCommand. The
	 * default behavior is to return no command.
	 * </p>
	 */
	protected Command createPasteFromClipboardOverrideCommand(PasteFromClipboardCommand pasteFromClipboardCommand)
	{
		return null;
	}
	
	
	private String getCurrentProjectName()
	{
		// An empty name is returned when there is no project for the active editor file.
		String currentProject = "";
		IResource resource = EsqlUtil.getProjectForActiveEditorFile();
		if (resource != null)
			currentProject = resource.getName();
		return currentProject;

	}

	private Collection getInputs(Collection nodes)
	{
		Collection result = new ArrayList();
		for (Iterator i = nodes.iterator(); i.hasNext(); )
		{
			Object input = i.next();
			if (input instanceof BaseMFTTreeNodeImpl)
			{
				// Shallow clones are collected, not the original nodes; elements of any other type
				// are dropped.
				result.add((((BaseMFTTreeNodeImpl)input)).shallowClone());
			}
		}
		return result;
	}
	private Collection getOutputs(Collection nodes)
	{
		Collection result = new ArrayList();
		for (Iterator i = nodes.iterator(); i.hasNext(); )
		{
			Object output = i.next();
			if (output instanceof BaseMFTTreeNodeImpl)
			{
				result.add((((BaseMFTTreeNodeImpl)output)).shallowClone());
			}
		}
		return result;
	}
	
	
}
