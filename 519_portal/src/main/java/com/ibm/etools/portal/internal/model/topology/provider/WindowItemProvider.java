/*
 * Adapts Window model objects for EMF editing views, giving each window a property sheet, a label,
 * an icon, change notifications and new-child choices. The label comes from the application
 * element the window references. For a portlet entity it is the title read from the portlet's own
 * component; otherwise it is the element's title in the UI locale; failing both it is a generic
 * type string plus the unique name. Requests for the parameter and skin command classes go to
 * dedicated constructors, and all other command classes go to the superclass.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WindowItemProvider
  extends ItemProviderAdapter
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource
{
 
  public WindowItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Descriptors are built once and cached in itemPropertyDescriptors. The superclass call creates
   * the list, and the four descriptors are then appended in this order. Later calls return the
   * cached list whatever object is passed, so every window shares the same descriptors.
   */
  public List getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addLayoutElementRefPropertyDescriptor(object);
      addApplicationElementRefPropertyDescriptor(object);
      addIsSpotPropertyDescriptor(object);
      addUniqueNamePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  protected void addLayoutElementRefPropertyDescriptor(Object object) {
    // The display name and description are looked up through getString; the description fills the
    // generic template with the feature and type keys. The true argument makes the property
    // settable. The root adapter factory is passed so values can be labelled by whichever provider
    // handles them, which requires adapterFactory to be a ComposeableAdapterFactory, or the cast
    // throws ClassCastException.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                                             getString("_UI_Window_layoutElementRef_feature"),
                                                             getString("_UI_PropertyDescriptor_description", "_UI_Window_layoutElementRef_feature", "_UI_Window_type"),
                                                             TopologyPackage.eINSTANCE.getWindow_LayoutElementRef(),
                                                             true,
                                                             ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  protected void addApplicationElementRefPropertyDescriptor(Object object) {
    // Same construction as the layout reference descriptor, but bound to the application element
    // reference feature.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                                             getString("_UI_Window_applicationElementRef_feature"),
                                                             getString("_UI_PropertyDescriptor_description", "_UI_Window_applicationElementRef_feature", "_UI_Window_type"),
                                                             TopologyPackage.eINSTANCE.getWindow_ApplicationElementRef(),
                                                             true,
                                                             ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  protected void addIsSpotPropertyDescriptor(Object object) {
    // Uses the boolean value image, since this feature holds a flag rather than a reference or
    // string.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                                             getString("_UI_Window_isSpot_feature"),
                                                             getString("_UI_PropertyDescriptor_description", "_UI_Window_isSpot_feature", "_UI_Window_type"),
                                                             TopologyPackage.eINSTANCE.getWindow_IsSpot(),
                                                             true,
                                                             ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
  }

  protected void addUniqueNamePropertyDescriptor(Object object) {
    // Same settable descriptor pattern, bound to the window's unique name feature.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                                                             getString("_UI_Window_uniqueName_feature"),
                                                             getString("_UI_PropertyDescriptor_description", "_UI_Window_uniqueName_feature", "_UI_Window_type"),
                                                             TopologyPackage.eINSTANCE.getWindow_UniqueName(),
                                                             true,
                                                             ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  /**
   * No features are added here, so the children are exactly those the superclass collects.
   */
  public Collection getChildrenFeatures(Object object) {
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
    }
    return childrenFeatures;
  }

  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  public Object getImage(Object object) {
    // The image key is resolved through getResourceLocator, that is, ModelResourceLocator.
    return getResourceLocator().getImage("obj16/window_obj");
  }

  /**
   * Each source is tried only while retVal is still null. For example, with no matching
   * application element and unique name "w1", the result is the _UI_Window_type string followed by
   * " w1".
   */
  public String getText(Object object) {
    String retVal = null;
    
    String aeRef = ((Window)object).getApplicationElementRef();
    
    // The lookup is keyed by the window's reference string; a null result skips straight to the
    // unique-name fallback.
    ApplicationElement ae = ModelUtil.getApplicationElement((EObject)object, aeRef);
    
    if(ae != null) {
      
      // Only portlet entities consult a portlet component, and both component lookups may return
      // null, leaving retVal null.
      if(ApplicationElementType.PORTLETENTITY_LITERAL.equals(ae.getType())){
        IVirtualComponent portalComponent = ComponentCore.createComponent(ProjectUtilities.getProject(ae));
        if(portalComponent != null){
          IVirtualComponent portletComponent = ProjectUtil.getPortletComponent(portalComponent, ae.getUniqueName());
          if(portletComponent != null){
            retVal = PortletUtil.getTitle(portletComponent, ae, PortalPlugin.getDefault().getUILocale());
          }
        }
      }
      
      // Reached for non-portlet element types, or when the portlet title could not be obtained.
      if(retVal == null){
        retVal =  ModelUtil.getTitleString(ae.getTitle(),  PortalPlugin.getDefault().getUILocale());
      }
    }

    // An empty title is treated like a missing one, so the label is never empty.
    if(retVal == null || retVal.length()<1){
      String label = ((Window)object).getUniqueName();
        if (label != null && label.length() != 0) {
            retVal = getString("_UI_Window_type") + " " + label;
        }
        else{
            retVal = getString("_UI_Window_type") ;
        }
    }
    return retVal;
  }


  public void notifyChanged(Notification notification) {
    // Children are updated before any viewer notification is fired.
    updateChildren(notification);

    // features 0-2 refresh the content, features 3-6 update the label
    switch (notification.getFeatureID(Window.class)) {
      // Feature IDs 0 to 2 fire a content refresh without a label update. IDs 3 to 6 fire a label
      // update only. The return stops the superclass from notifying a second time; any other
      // feature ID is passed to super.
      case 0:
      case 1:
      case 2:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      case 3:
      case 4:
      case 5:
      case 6:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    // Each call builds fresh Title, Description and Parameter instances from BaseFactory, offered
    // under the matching Window features.
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getWindow_Title(), BaseFactory.eINSTANCE.createTitle()));

    newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getWindow_Description(), BaseFactory.eINSTANCE.createDescription()));

    newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE.getWindow_Parameter(), BaseFactory.eINSTANCE.createParameter()));
  }

  /**
   * getString and getImage both resolve through this locator.
   */
  public ResourceLocator getResourceLocator() {
    return ModelResourceLocator.INSTANCE;
  }
  
  /**
   * Creates the parameter and skin commands; other command classes are
   * handled by the superclass.
   */
  public Command createCommand(Object object, EditingDomain domain, Class commandClass, CommandParameter commandParameter) {
    // Command classes are compared by identity, so a subclass of these commands is not matched and
    // falls through to super. For the parameter commands the value must be a String, the parameter
    // name, or the cast throws.
    if(commandClass == AddParameterCommand.class) {
      return createAddParameterCommand(domain,
            commandParameter.getEOwner(),
            (String)commandParameter.getValue(),
            commandParameter.getCollection());
    }
    else if(commandClass == SetParameterCommand.class) {
      return createSetParameterCommand(domain,
              commandParameter.getEOwner(),
              (String)commandParameter.getValue(),
              commandParameter.getCollection());
    }
    else if(commandClass == RemoveParameterCommand.class) {
      return createRemoveParameterCommand(domain,
              commandParameter.getEOwner(),
              (String)commandParameter.getValue(),
              commandParameter.getCollection());
    }
    else if(commandClass == SetSkinCommand.class) {
        // The value must be an ApplicationElement, which is passed to the command as the skin.
        return createSetSkinCommand(domain, commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
    }
    else if(commandClass == UnsetSkinCommand.class) {
      // Unsetting a skin needs only the owner, so the value and collection are ignored.
      return createUnsetSkinCommand(domain, commandParameter.getEOwner());
    }    
    else 
      return super.createCommand(object, domain, commandClass, commandParameter);
  }
  
  /**
   * These factory methods are protected, so a subclass can substitute its own command types
   * without changing the dispatch in createCommand.
   */
  protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection){
    return new AddParameterCommand( domain, owner, name,  collection);
  }

  protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection){
    return new SetParameterCommand( domain, owner, name,  collection);
  }
  protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection collection){
    return new RemoveParameterCommand( domain, owner, name,  collection);
  }
  protected Command createSetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
    return new SetSkinCommand(domain, owner, skin);
  }
  protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
    return new UnsetSkinCommand(domain, owner);
  }  
}
