/*
 * Builds a label by walking an element along an array of structural features, one per depth: a
 * found value is followed at the next depth, a String ends the walk, and list items are labelled
 * separately and joined by a separator character.
 */
package com.ibm.etools.portlet.appedit20.provider;

import com.ibm.etools.portlet.appedit.internal.LabelPicker;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

class LabelPickerImpl20 implements LabelPicker {
  
  private EObject[] fFeatures; 

  private char separator = ',';
  
  
  
  public LabelPickerImpl20(){ 
    // Until setFeatures runs, every element that is not a String gets an empty label.
    fFeatures = new EObject[0];
  }

  public LabelPickerImpl20(EObject[] features) {
    super();
    fFeatures = features;
  }

  public String getText(Object element){
    return internalGetText(element,0);
  }

  /**
   * Sets the separator character for multi value leaf features
   * 
   * @param c the separator character
   */
  public void setSeparator(char c){
    separator = c;
  }
  
  
  private String internalGetText(Object element, int depth){
      if (element instanceof String){
        return (String)element;
      }
      if (element != null &&
          depth < fFeatures.length){
          if (element instanceof EObject){
              final Object obj = ((EObject)element).eGet((EStructuralFeature)fFeatures[depth]);
              if (obj!=null){
                depth++;
                return internalGetText(obj,depth);
              } else {
                depth++;
                return internalGetText(element, depth);
              }
          } else if (element instanceof List){
              // Items stay at the current depth; items "a" and "b" with ',' build "a,b," and the
              // last separator is removed, giving "a,b", while an empty list gives an empty
              // string.
              StringBuffer buf = new StringBuffer();
              Iterator iter = ((List)element).iterator();
              while (iter.hasNext()){
                buf.append(internalGetText(iter.next(),depth));
                buf.append(separator);
              }
              if (buf.length()>0){
                buf.deleteCharAt(buf.length()-1);
              }
              return buf.toString();
          }
      } 
      return ""; //$NON-NLS-1$
  }

  public synchronized String getText(Object element, int start){
    return internalGetText(element,start);
  }
  
  /**
   * @param features The features to set.
   */
  public void setFeatures(EObject[] features) {
    fFeatures = features;
  }
}
