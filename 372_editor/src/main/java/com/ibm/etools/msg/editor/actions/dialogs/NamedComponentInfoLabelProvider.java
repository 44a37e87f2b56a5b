/*
 * Supplies label text and icons for named schema components, accepting both cached
 * IMSGNamedComponent objects and XSD named components, according to flag bits given at
 * construction. getText reads the name and target namespace and returns one of them depending on
 * the flags. getImage chooses a type or namespace icon by the same flags. Objects of any other
 * type fall back to LabelProvider's defaults.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * A basic label provider for types and packages. 
 * 
 * If SHOW_NAMED_COMPOENT_ONLY flag is set 
 *       then only the named component is shown.
 *       
 * If SHOW_NAMESPACE_ONLY flag is set 
 *       then only the namespace is shown.
 */
public class NamedComponentInfoLabelProvider extends LabelProvider
{

  /**
   * Icons are loaded once, when the class is initialised, and shared by every instance.
   */
  private static final Image SIMPLE_TYPE_ICON = MSGUtilitiesPlugin.getPlugin().getImage(
          "icons/full/obj16/XSDSimpleTypeDefinition.gif");

  private static final Image COMPLEX_TYPE_ICON = MSGUtilitiesPlugin.getPlugin().getImage(
          "icons/full/obj16/XSDComplexTypeDefinition.gif");

  private static final Image PKG_ICON = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/namespace.gif");

  
  /**
   * Shown in place of a null or empty target namespace when the namespace-only flag is set.
   */
  private String _NO_TARGET_NS_LABEL_ = MSGEditorPlugin
            .getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");

  // The SHOW_* values listed below, OR'd together.
  private int fFlags;

  /**
   * Bit 4, value 16. If both flags are set, this one wins in getText and in getImage.
   */
  public static final int SHOW_NAMED_COMPOENT_ONLY = (1 << 4);

  public static final int SHOW_NAMESPACE_ONLY = (1 << 5);

  public NamedComponentInfoLabelProvider(int flags)
  {
    fFlags = flags;
  }

  private boolean isSet(int flag)
  {
    if ((fFlags & flag) != 0)
      return true;
    return false;
  }

  private String getPackageName(String packName)
  {
    // For example, a component whose namespace is null reaches here as "" after getText's null
    // handling and is shown as the no-target label.
    if ((packName == null || packName.length() == 0))
      return this._NO_TARGET_NS_LABEL_;
    else
      return packName;
  }

  @Override
  public String getText(Object element)
  {
    String targetNamespace = "";
    String name = "";

    if (element instanceof IMSGNamedComponent)
    {
      IMSGNamedComponent namedComponent = (IMSGNamedComponent) element;
      name = namedComponent.getName();
      targetNamespace = namedComponent.getTargetNamespace();
    }
    else if (element instanceof XSDNamedComponent)
    {
      XSDNamedComponent namedComponent = (XSDNamedComponent) element;
      name = namedComponent.getName();
      targetNamespace = namedComponent.getTargetNamespace();
    }
    else
    {
      return super.getText(element);
    }
    // A null name or namespace becomes "", so the buffer never appends the text "null".
    name = (name != null) ? name : "";
    targetNamespace = (targetNamespace != null) ? targetNamespace : "";

    StringBuffer buf = new StringBuffer();

    // With neither flag set the buffer stays empty, so a recognised component gets an empty label.
    // With flags SHOW_NAMESPACE_ONLY (32) and namespace "ns1", the result is "ns1".
    if (isSet(SHOW_NAMED_COMPOENT_ONLY))
    {
      buf.append(name);
    }
    else if (isSet(SHOW_NAMESPACE_ONLY))
    {
      buf.append(getPackageName(targetNamespace));
    }

    return buf.toString();
  }

  @Override
  public Image getImage(Object element)
  {
    // Under the name-only flag, only simple and complex types get an icon here and other elements
    // fall through to super.getImage. The namespace-only flag gives the package icon to any
    // element, including ones getText does not recognise.
    if (isSet(SHOW_NAMED_COMPOENT_ONLY))
    {
      if (element instanceof XSDSimpleTypeDefinition || element instanceof SimpleTypeDefinitionCache)
      {
        return SIMPLE_TYPE_ICON;
      }
      else if (element instanceof XSDComplexTypeDefinition || element instanceof ComplexTypeDefinitionCache)
      {
        return COMPLEX_TYPE_ICON;
      }

    }
    else if (isSet(SHOW_NAMESPACE_ONLY))
    {
      return PKG_ICON;
    }

    return super.getImage(element);
  }
}
