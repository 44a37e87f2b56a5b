package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxProjectElement;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * A label provider is responsible for providing icons and labels for the
 * objects within the tree view.  This provider is responsible for providing information for only
 * DADX project and group elements.
 */

public class DadxConfigLabelProvider
    implements ILabelProvider
{

  private Image folder = null;
  private Image project = null;

  /**
   * Constructor for DadxConfigLabelProvider.
   */
  public DadxConfigLabelProvider()
  {
    super();
    // Images come from the workbench's shared registry, so this provider must not dispose them;
    // dispose() is empty for that reason.
    // Without a running workbench (a wizard shown outside it) the elements get no images.
    if (PlatformUI.isWorkbenchRunning()) {
      folder = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_FOLDER");
      project = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_PROJECT");
    }
  }

  /**
   * @return true always
   */
  public boolean isLabelProvider(Object aElement, String aProperty)
  {
    return true;
  }

  //
  // See ILabelProvider interface for javadoc.
  //
  public void addListener(ILabelProviderListener aListener)
  {
  }

  //
  // See ILabelProvider interface for javadoc.
  //
  public void dispose()
  {
  }

  /*
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
   * 
   * @param aElementWrapper
   *
   */
  public Image getImage(Object aElementWrapper)
  {
    // Elements that are neither projects nor groups get no image.
    Image image = null;

    if(aElementWrapper instanceof DadxProjectElement)
      image = project;
    else if(aElementWrapper instanceof DadxGroupElement)
      image = folder;

    return image;
  }

  /*
   * @param aView
   * @param aElementWrapper
   * @return an image to be displayed for aElementWrapper
   */
  public Image getLabelImage(Viewer aView, Object aElementWrapper)
  {
    Image image = null;

    // Kept identical to getImage so that both lookup paths show the same icon for the same
    // element.
    if(aElementWrapper instanceof DadxProjectElement)
      image = project;
    else if(aElementWrapper instanceof DadxGroupElement)
      image = folder;

    return image;
  }

  /*
   * @param aView
   * @param aElementWrapper
   * @return Text to displayed for aElementWrapper
   *
   */
  public String getLabelText(Viewer aView, Object aElementWrapper)
  {
    // Elements that are neither projects nor groups get a null label.
    String label = null;

    if(aElementWrapper instanceof DadxProjectElement)
    {
      label = ((DadxProjectElement)aElementWrapper).getProject();
    }
    else if(aElementWrapper instanceof DadxGroupElement)
    {
      label = ((DadxGroupElement)aElementWrapper).getGroup();
    }

    return label;
  }

  /*
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
   * @param aElementWrapper
   * @return Text to displayed for aElementWrapper
   *
   */
  public String getText(Object aElementWrapper)
  {
    // Same mapping as getLabelText: a project shows its project name, a group shows its group
    // name.
    String label = null;
    if(aElementWrapper instanceof DadxProjectElement)
    {
      label = ((DadxProjectElement)aElementWrapper).getProject();
    }
    else if(aElementWrapper instanceof DadxGroupElement)
    {
      label = ((DadxGroupElement)aElementWrapper).getGroup();
    }
    return label;
  }

  //
  // See ILabelProvider interface for javadoc.
  //
  public boolean isLabelProperty(Object aElement, String aProperty)
  {
    // Any property change is treated as affecting the label, so the viewer refreshes the label on
    // every update.
    return true;
  }

  //
  // See ILabelProvider interface for javadoc.
  //
  public void removeListener(ILabelProviderListener aListener)
  {
  }

}
