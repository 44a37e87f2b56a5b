package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.commands.AddStaticPageWithLayoutCommand;
import com.ibm.etools.portal.internal.commands.AddTaskPageDefinitionPageWithParentCommand;
import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.commands.ReplaceStaticPageCommand;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.AddTaskListPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddTaskPageDefinitionPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddURLCommand;
import com.ibm.etools.portal.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.MoveCommand;
import com.ibm.etools.portal.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;
import com.ibm.etools.portal.internal.utils.TaskListUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.internal.model.topology.NavigationElement} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class NavigationElementItemProvider 
	extends ItemProviderAdapter
    implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NavigationElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addLayoutElementRefPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Layout Element Ref feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addLayoutElementRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_layoutElementRef_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_layoutElementRef_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_LayoutElementRef(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Tree feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_parentTree_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_parentTree_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_ParentTree(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_uniqueName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_uniqueName_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_UniqueName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement());
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the icon for the adapted navigation element, chosen by its linked
	 * layout element or application element.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {	    
	    NavigationElement ne = (NavigationElement) object;
	    LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
	    if(le!=null) {
	    	boolean isTaskListPage = ProjectUtil.isTaskListPage(le);
	    	boolean isTaskPageContainerPage = TaskListUtil.isTaskContainerPage(le);
	    	if (isTaskListPage && isTaskPageContainerPage) {
	    		return getResourceLocator().getImage("obj16/tsklstpg_obj"); 
	    	} else if (isTaskListPage) {
	    		return getResourceLocator().getImage("obj16/s_tsklstpg_obj"); 
	    	} else if (isTaskPageContainerPage) {
	    		return getResourceLocator().getImage("obj16/s_tskcntpg_obj"); 
	    	} else {
	    		return getResourceLocator().getImage("obj16/page_obj");
	    	}
	    } else {
	        EList navContentList = ne.getNavigationContent();
		    if(navContentList!=null && !navContentList.isEmpty()) {
		        Object o = navContentList.get(0);
		        EObject navContent = ModelUtil.getModelObject(o);
		        ApplicationElement ae = ModelUtil.getApplicationElement(ne, ((NavigationContent)navContent).getApplicationElementRef());
		        if(ae!=null) {
		            ApplicationElementType aet = ae.getType();
		            switch(aet.getValue()) {
		            case 7:
		                if(ProjectUtil.getLevel(ne)==0) {
		                    return getResourceLocator().getImage("obj16/ctroot_obj");
		                }
		                return getResourceLocator().getImage("obj16/label_obj");
		            case 8:
		                return getResourceLocator().getImage("obj16/url_obj");
		            }
		        }
		    }
	    }
	    return getResourceLocator().getImage("obj16/navielem_obj");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
	    String retVal = ((NavigationElement)object).getUniqueName();
	    if((retVal != null) && (retVal.length() != 0)) {
            retVal = getString("_UI_NavigationElement_type") + " " + retVal; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            retVal = getString("_UI_NavigationElement_type");   //$NON-NLS-1$
        }
	    LayoutElement le = ModelUtil.getLayoutElement((EObject)object, ((NavigationElement)object).getLayoutElementRef());
	    if(le!=null) {
	        retVal = ModelUtil.getTitleString(le.getTitle(), PortalPlugin.getDefault().getUILocale());
	    } else {
	        EList navContentList = ((NavigationElement)object).getNavigationContent();
		    if(navContentList!=null && !navContentList.isEmpty()) {
		        Object o = navContentList.get(0);
		        EObject navContent = ModelUtil.getModelObject(o);
		        ApplicationElement ae = ModelUtil.getApplicationElement((EObject)object, ((NavigationContent)navContent).getApplicationElementRef());
		        if(ae!=null) {
		            ApplicationElementType aet = ae.getType();
		            switch(aet.getValue()) {
		            case 7:
		            case 8:
		                retVal = ModelUtil.getTitleString(ae.getTitle(), PortalPlugin.getDefault().getUILocale());
		                break;
		            }
		        }
		    }
	    }
	    return retVal;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(NavigationElement.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 5:
			case 6:
			case 7:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_NavigationContent(),
				 TopologyFactory.eINSTANCE.createNavigationContent()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement(),
				 TopologyFactory.eINSTANCE.createNavigationElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
	    return ModelResourceLocator.INSTANCE;
	}

	public Command createCommand(Object object, EditingDomain domain, Class commandClass, 
        CommandParameter commandParameter) {
	    if (commandClass == AddLabelCommand.class) {
	        AddLabelCommand.Detail detail = (AddLabelCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddLabelCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), null);
	        }
	        else {
	            return createAddLabelCommand(domain, commandParameter.getEOwner(), detail.locale, commandParameter.getIndex(), detail.title);
	        }    		
	    } else if (commandClass == AddPageCommand.class) {
	        boolean caching = true;
		    boolean haveMetadata = true;
	        Object value = commandParameter.getValue();
	        if(value instanceof AddPageCommand.VersionDependentValue) {
	            caching = ((AddPageCommand.VersionDependentValue)value).caching;
	            haveMetadata = ((AddPageCommand.VersionDependentValue)value).haveMetadata;
	        }

	        AddPageCommand.Detail detail = (AddPageCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddPageCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), caching, haveMetadata, null, null);
	        }
	        else {
	            return createAddPageCommand(domain, commandParameter.getEOwner(), detail.locale, commandParameter.getIndex(), caching, haveMetadata, detail.title, detail.uniqueName);
	        }    		    		
	    } else if (commandClass == AddPageWithRowAndColumnCommand.class) {
	        boolean caching = true;
		    boolean haveMetadata = true;
	        Object value = commandParameter.getValue();
	        if(value instanceof AddPageCommand.VersionDependentValue) {
	            caching = ((AddPageCommand.VersionDependentValue)value).caching;
	            haveMetadata = ((AddPageCommand.VersionDependentValue)value).haveMetadata;
	        }

	        AddPageWithRowAndColumnCommand.Detail detail = (AddPageWithRowAndColumnCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), caching, haveMetadata, null, null, null);
	        }
	        else {
	            return createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(), detail.locale, commandParameter.getIndex(), caching, haveMetadata, detail.title, detail.uniqueName, detail.initialLayout);
	        }    		    		
	    } else if (commandClass == AddTaskListPageCommand.class) {
	        AddTaskListPageCommand.Detail detail = (AddTaskListPageCommand.Detail)commandParameter.getValue();
	        return createAddTaskListPageCommand(
                domain, 
                commandParameter.getEOwner(),
                (Locale)commandParameter.getFeature(),
                commandParameter.getIndex(),
                detail.pageUniqueName,
                detail.webAppUID,
                detail.portletAppUID);
	    }else if (commandClass == AddTaskPageDefinitionPageCommand.class) {
	        boolean caching = true;
	        boolean haveMetadata = true;
	        Object value = commandParameter.getValue();
	        if(value instanceof AddPageCommand.VersionDependentValue) {
	            caching = ((AddPageCommand.VersionDependentValue)value).caching;
	            haveMetadata = ((AddPageCommand.VersionDependentValue)value).haveMetadata;
	        }

	        AddPageWithRowAndColumnCommand.Detail detail = (AddPageWithRowAndColumnCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddTaskPageDefinitionPageCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), caching, haveMetadata, null, null, null);
	        }
	        else {
	            return createAddTaskPageDefinitionPageCommand(domain, commandParameter.getEOwner(), detail.locale, commandParameter.getIndex(), caching, haveMetadata, detail.title, detail.uniqueName, detail.initialLayout);
	        }    		    		
	    } else if (commandClass == AddURLCommand.class) {
	        AddURLCommand.Detail detail = (AddURLCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddURLCommand(domain, commandParameter.getEOwner(), "external", "", null, null, null, commandParameter.getIndex()); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        else {
	            return createAddURLCommand(domain, commandParameter.getEOwner(), detail.type, detail.url, detail.label, detail.title, detail.locale, commandParameter.getIndex());
	        }    		    		
	    } else if (commandClass == RemoveCommand.class) {
	        return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (IVirtualComponent)commandParameter.getFeature());
	    } else if (commandClass == MoveCommand.class) {
	        Object value = null;
	        List list = commandParameter.getList();
	        if(list!=null && !list.isEmpty()) {
	            value = list.get(0);
	        }
	        return createMoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (EObject)commandParameter.getFeature(), commandParameter.getIndex(), value instanceof Boolean?((Boolean)value).booleanValue():false );
	    } else if(commandClass == AddParameterCommand.class) {
	        return createAddParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
	    } else if(commandClass == SetParameterCommand.class) {
	        return createSetParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
	    } else if(commandClass == RemoveParameterCommand.class) {
	        return createRemoveParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
	    } else if(commandClass == PasteFromClipboardCommand.class) {
	        Object value = commandParameter.getValue();
	        return createPasteFromClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getFeature(), commandParameter.getIndex(), value instanceof Boolean?((Boolean)value).booleanValue():false);
	    } else if(commandClass == CopyToClipboardCommand.class) {
	        return createCopyToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection());
	    } else if(commandClass == CutToClipboardCommand.class) {
	        return createCutToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection(), (IVirtualComponent)commandParameter.getFeature());
	    } else if (commandClass == AddStaticPageWithLayoutCommand.class) {
	        AddStaticPageWithLayoutCommand.Detail detail = (AddStaticPageWithLayoutCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createAddStaticPageCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), null, null, null, null, "html", "inline"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        else {
	            return createAddStaticPageCommand(domain, commandParameter.getEOwner(), detail.locale, commandParameter.getIndex(), detail.title, detail.uniqueName, detail.initialLayout, detail.archivePath, detail.markup, detail.displayOption);
	        }    		    		
	    } else if (commandClass == ReplaceStaticPageCommand.class) {
	        ReplaceStaticPageCommand.Detail detail = (ReplaceStaticPageCommand.Detail)commandParameter.getFeature();
	        if (detail == null) {
	            return createReplaceStaticPageCommand(domain, commandParameter.getEOwner(), null, null, "html", "inline"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        else {
	            return createReplaceStaticPageCommand(domain, commandParameter.getEOwner(), detail.initialLayout, detail.archivePath, detail.markup, detail.displayOption);
	        }    		    		
	    }
	    return super.createCommand(object, domain, commandClass, commandParameter);
	}
	
	protected Command createAddLabelCommand(EditingDomain domain, EObject owner, Locale locale, int index, String title) {
	    AddLabelCommand command = new AddLabelCommand(domain, owner, locale, index, title);
	    command.createCommands();
	    return command;
	}

    protected Command createAddPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata, String title, String uniqueName) {
        AddPageCommand command = new AddPageCommand(domain, owner, locale, index, caching, haveMetadata, title, uniqueName);
        command.createCommands();
        return command;
    }

    protected Command createAddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata, String title, String uniqueName, String initialLayout) {
        AddPageWithRowAndColumnCommand command = new AddPageWithRowAndColumnCommand(domain, owner, locale, index, caching, haveMetadata, title, uniqueName, initialLayout);
        command.createCommands();
        return command;
    }

    protected Command createAddStaticPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, String title, String uniqueName, String initialLayout, IPath archivePath, String markup, String displayOption) {
        AddStaticPageWithLayoutCommand command = new AddStaticPageWithLayoutCommand(domain, owner, locale, index, title, uniqueName, initialLayout, archivePath, markup, displayOption);
        command.createCommands();
        return command;
    }

    protected Command createReplaceStaticPageCommand(EditingDomain domain, EObject owner, String initialLayout, IPath archivePath, String markup, String displayOption) {
        ReplaceStaticPageCommand command = new ReplaceStaticPageCommand(domain, owner, initialLayout, archivePath, markup, displayOption);
        return command;
    }
    
    protected Command createAddTaskListPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, String pageUniqueName, String webAppUID, String portletAppUID) {
        boolean haveMetadata = true;
        
        PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(owner);
        String transUniqueName = helper.getTransformationUniqueName();
        String transWebAppUID = helper.getTransformationWebAppUID();
        String transAppUID = helper.getTransformationAppUID();
        String transName = helper.getTransformationTransformationName();

        if(ProjectUtil.isPortalVersionLessThan6(owner)) { 
            haveMetadata = false;
        }
        return new AddTaskListPageCommand(domain, owner, locale, index, pageUniqueName, webAppUID, portletAppUID, haveMetadata, transUniqueName, transWebAppUID, transAppUID, transName);
    }
    
    protected Command createAddTaskPageDefinitionPageCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata, String title, String uniqueName, String initialLayout) {
        EObject obj = ElementRefUtil.getLinkedElement((NavigationElement)owner);
        PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(owner);
        if(helper.getRootUniqueName().equals(ModelUtil.getUniqueName(obj))){
            AddTaskPageDefinitionPageWithParentCommand command = new AddTaskPageDefinitionPageWithParentCommand (domain, owner, locale, index, caching, haveMetadata, title, uniqueName, initialLayout);
            command.createCommands();
            return command;
        }else{
            AddTaskPageDefinitionPageCommand command = new AddTaskPageDefinitionPageCommand(domain, owner, locale, index, caching, haveMetadata, title, uniqueName, initialLayout);
            command.createCommands();
            return command;
        }
    }

    protected Command createAddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, String title, java.util.Locale locale, int index) {
        return new AddURLCommand(domain, owner, type, url, label, title, locale, index); 
    }
    
    protected Command createRemoveCommand(EditingDomain domain, EObject owner, Object value, IVirtualComponent component) {
        PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(owner);
        String transUniqueName = helper.getTransformationUniqueName();
        return new RemoveCommand(domain, owner, value, component, transUniqueName);
    }

	protected Command createMoveCommand(EditingDomain domain, EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID) {
	    return new MoveCommand(domain, oldOwner, value, newOwner, index, changeID);
	}
	
	protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection) {
	    return new AddParameterCommand(domain, owner, name, collection); 
	}
	
	protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection) {
	    return new SetParameterCommand(domain, owner, name, collection); 
	}

	protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection) {
	    return new RemoveParameterCommand(domain, owner, name, collection); 
	}	
	
	protected Command createPasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean changeID) {
	    return new PasteFromClipboardCommand(domain, owner, feature, index, true, changeID);
	}
	
	protected Command createCopyToClipboardCommand(EditingDomain domain, EObject owner, Collection collection) {
	    return new CopyToClipboardCommand(domain, owner, collection); 
	}
	
	protected Command createCutToClipboardCommand(EditingDomain domain, EObject owner, Collection collection, IVirtualComponent component) {
	    CompoundCommand removeCommand = new CompoundCommand(Integer.MAX_VALUE);
	    for (Iterator iter = collection.iterator(); iter.hasNext();) {
            Object element = iter.next();
            removeCommand.append(RemoveCommand.create(domain, owner, element, component));         
        }

	    return new CutToClipboardCommand(domain, owner, removeCommand.unwrap()); 
	}
}
