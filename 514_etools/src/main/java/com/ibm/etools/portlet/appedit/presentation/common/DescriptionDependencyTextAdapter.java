/*
 * Binds an EMF text field to the description entry whose language matches the one currently
 * selected in the owning PortletSectionWithLang. findTarget picks the right target among the
 * adapter's targets, and getChildTypeToAdapt picks the matching description from a multi-valued
 * feature. The display converter turns a description list, or a single description, into its value
 * text. Every language lookup casts owningComposite to PortletSectionWithLang, so the adapter only
 * works with that kind of owner.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.listeners.DependencyTextAdapter;
import com.ibm.etools.emf.workbench.ui.listeners.DisplayConverter;
import com.ibm.etools.emf.workbench.ui.listeners.DisplayConverterImpl;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DescriptionDependencyTextAdapter extends DependencyTextAdapter {

  public DescriptionDependencyTextAdapter(PortletSectionWithLang aComposite) {
    super(aComposite);
  }

  /**
   * Walks the targets and returns the first one whose class is exactly type, is the description
   * type, and whose lang equals the selected language. Each target of a different class is
   * remembered, so when nothing matches, the last such target is returned (null if none). Example:
   * targets [portlet, desc lang "fr"] with "en" selected returns portlet.
   */
  protected Notifier findTarget(EObject type) {
    List list = getTargets();
    Notifier parent = null;
    PortletSectionWithLang section = (PortletSectionWithLang)owningComposite;
    for (Iterator ite = list.iterator(); ite.hasNext();) {
      EObject obj = (EObject)ite.next();
      if (obj.eClass()==type) {
        JSRPortletPackage pap = section.getPortletApplicationPackage();
        if (obj.eClass().equals(pap.getDescriptionType())) {
          Object lang=obj.eGet(pap.getDescriptionType_Lang());
          String selectedLang = section.getSelectedLang(); 
          // Null-safe comparison: a description with no lang matches only a null selected
          // language.
          boolean match = lang==null?selectedLang==null:lang.equals(selectedLang);   
          if (match) {
            return obj;
          }
        }
      } else {
        parent = obj;
      }
    }
    return parent;
  }
  protected void handleMultipleDependencyAdd(Notification msg) {

    // The inherited handling runs only after the newly added object is being adapted.
    EObject obj = (EObject)msg.getNewValue();
    adaptTo(obj); 
    super.handleMultipleDependencyAdd(msg);
  
  }
  
  protected void handleSimpleDependencySet(Notification msg) {

    Object obj = msg.getNewValue();
    // String values are ignored, so a plain text set skips the inherited dependency handling.
    if (obj instanceof String){
        return;
    }
    super.handleSimpleDependencySet(msg);
  }
  
  protected EObject getChildTypeToAdapt(EObject notifier, EStructuralFeature childSF){
    // Only multi-valued features yield a child, namely the description for the selected language;
    // single-valued ones return null.
    if (childSF.isMany()){
      EList descs = (EList)notifier.eGet(childSF);
      String selectedLang = ((PortletSectionWithLang)owningComposite).getSelectedLang();
      return PortletapplicationUtil.getDescription(descs, selectedLang);
    }
    return null;
  }
  
  public DisplayConverter getDisplayConverter(){
      // Created lazily on first use and cached in displayConverter.
      if (displayConverter == null){
          displayConverter = new DisplayConverterImpl(){
            public String convertObjectToString(Object o, EObject feature) {
              if (o instanceof EList){
                String selectedLang = ((PortletSectionWithLang)owningComposite).getSelectedLang();
                DescriptionType desc =  PortletapplicationUtil.getDescription((EList)o, selectedLang);
                // Returns an empty string when the list has no description for the selected
                // language.
                return desc!=null?desc.getValue():"";// avoid nulls
              } else if(o instanceof DescriptionType){
                return ((DescriptionType)o).getValue();
              } else
                return super.convertObjectToString(o,feature); 
            }
          };
      }
      return displayConverter;
  }
  
}
