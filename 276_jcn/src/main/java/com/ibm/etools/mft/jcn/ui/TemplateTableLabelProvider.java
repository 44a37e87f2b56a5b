/*
 * Supplies table labels for template rows in a JFace viewer. A template shows its name and its
 * shared icon, while any other element falls back to the base label provider's default text and
 * image. Every column gets the same label, because the column methods ignore the column index and
 * delegate to the single-element methods.
 */
package com.ibm.etools.mft.jcn.ui;

import com.ibm.etools.mft.jcn.model.JCNTemplate;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/*******************************************************************************
 * Label provider for TemplateTable.
 * 
 */
public class TemplateTableLabelProvider extends LabelProvider implements ITableLabelProvider {
   
   public final static String copyright = 
	   "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. "
	   + "US Government Users Restricted Rights - " +
			 "Use,duplication or disclosure restricted by GSA ADP " +
			 "Schedule Contract with IBM Corp."; 	
	   
   /***************************************************************************
    * @param element
    * @return Image
    */
   public Image getImage(Object element) {
      // Elements that are not templates skip the cast and get the superclass image.
      if ( element instanceof  JCNTemplate) {
         return ((JCNTemplate)element).getImage(); 
      }
      
      return super.getImage(element);
   }
   
   
   /***************************************************************************
    * @param element
    * @return String
    */
   public String getText(Object element) {
      
      if ( element instanceof  JCNTemplate) {
         return ((JCNTemplate)element).getName();
      }
      
      return super.getText(element);
   }
   
   
   /***************************************************************************
    * @param element
    * @param columnIndex
    * @return Image
    */
   public Image getColumnImage(Object element, int columnIndex) {
      // The columnIndex is ignored, so a multi-column table shows the same icon in each column.
      return this.getImage(element);
   }
   
   
   /***************************************************************************
    * @param element
    * @param columnIndex
    * @return String
    */
   public String getColumnText(Object element, int columnIndex) {
     // Text is reused per column in the same way as images: each column repeats the template name.
     return this.getText(element);
   }
   

}
