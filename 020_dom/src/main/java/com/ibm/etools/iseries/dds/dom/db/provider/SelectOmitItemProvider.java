package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RelationalOperator;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.DdsStatementItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/************************************************************************
 * <p><b>This class is an ItemProvider for a SelectOmit. <b></p>
 * 
 * See {@link com.ibm.etools.iseries.dds.dom.db.SelectOmit}.
 ************************************************************************/
public class SelectOmitItemProvider extends DdsStatementItemProvider
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  public static final String copyright =  " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public SelectOmitItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    // Built once and cached. The superclass creates the list before Field Name and Type are
    // appended, in that order.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addFieldNamePropertyDescriptor(object);
      addTypePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }
  /**
   * This adds a property descriptor for the Field Name feature.
   */
  protected void addFieldNamePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_SelectOmit_fieldName_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_SelectOmit_fieldName_feature", "_UI_SelectOmit_type"),
          DbPackage.eINSTANCE.getSelectOmit_FieldName(),
          true,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }
  /**
   * This adds a property descriptor for the Type feature.
   */
  protected void addTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_SelectOmit_type_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_SelectOmit_type_feature", "_UI_SelectOmit_type"),
          DbPackage.eINSTANCE.getSelectOmit_Type(),
          true,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }
  /**
   * This returns the SelectOmit image.
   */
  
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj27/SelectOmit_obj");
  }
  
  
  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
    SelectOmit selectOmit = (SelectOmit)object;
    String fieldName = selectOmit.getFieldName();
	
	// Only the first keyword is shown. A select/omit with no keywords gets an empty label, not its
	// field name.
	if (selectOmit.getKeywordContainer().size() > 0){
		Keyword keyword = ((SelectOmit)object).getKeywordContainer().getKeywordAt(0);
		return getExpression(fieldName, keyword);
	}
	
    return "";
  }
  
  /**
   * Builds the expression text for the given field and select/omit keyword.
   */
  private String getExpression(String fieldName, Keyword keyword) {
    // The capacity of 20 is only a starting size; the buffer grows as needed.
    StringBuffer expr = new StringBuffer(20);
	
    // A null keyword, or an ID not listed below, gives an empty string.
    if (keyword != null) {
      switch (keyword.getId().getValue()) {
      	// ID 459 shows the literal ALL and ignores the field name.
      	case com.ibm.etools.iseries.dds.dom.KeywordId.ALL: 
      	  expr.append("ALL");
      	  break;
        case 75: 
        case 78:
          // The cast assumes IDs 75 and 78 always belong to COMP keywords; any other type throws
          // ClassCastException. For field QTY, operator ">" and value 10 the text is "QTY > 10". A
          // null operator leaves two spaces between field and value.
          COMP comp = (COMP)keyword;
          appendTo(expr, fieldName);
		  RelationalOperator op = comp.getRelationalOperator();
		  expr.append(" ");  //$NON-NLS-1$;
		  if (op != null)
			expr.append(op.getSymbol());	// term for operator
		  expr.append(" "); //$NON-NLS-1$
		  appendTo(expr, comp.getValue());
          break;
        case 165:
          // The cast assumes ID 165 is a RANGE. For low 1, high 9 and field QTY the text is "1 <
          // QTY < 9".
          RANGE range = (RANGE)keyword;
          appendTo(expr, range.getLowValue());
          expr.append(" ");  //$NON-NLS-1$;
          expr.append("<");  //$NON-NLS-1$;
          expr.append(" "); //$NON-NLS-1$
          appendTo(expr, fieldName);
          expr.append(" ");  //$NON-NLS-1$;
          expr.append("<");  //$NON-NLS-1$;
          expr.append(" "); //$NON-NLS-1$
          appendTo(expr, range.getHighValue());
          break;
        case 222:
          VALUES values = (VALUES)keyword;
          appendTo(expr, fieldName);
          expr.append(" ");  //$NON-NLS-1$;
          expr.append("=");  //$NON-NLS-1$;
          expr.append(" "); //$NON-NLS-1$
          int i = 0;
          // The first value goes through appendTo, so a null first value adds nothing. For field
          // QTY and values A, B, C the text is "QTY = A | B | C".
          String value = values.getValueAt(i++);
          appendTo(expr, value);
          // The loop stops at the first null from getValueAt, so it relies on that method
          // returning null past the last value. Later values are appended directly, since they are
          // non-null here.
          while ((value = values.getValueAt(i++)) != null) {
            expr.append(" | "); //$NON-NLS-1$
            expr.append(value);
          }
          break;
      }
    }
    return expr.toString();
   }
   
   /**
    * Append non-null PAR to buffer.
    * @param buffer The buffer being appended to
    * @param par value to append, may be null
    */
   private void appendTo(final StringBuffer buffer, final String par) {
   	// Null parts are skipped, so a missing value leaves only its surrounding spaces and never the
   	// text null.
   	if (par != null)
   	  buffer.append(par);
   }
  
  
  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  public void notifyChanged(Notification notification) {
    updateChildren(notification);

    // The SelectOmit class is loaded once and cached in selectOmitClass. Feature IDs are taken
    // relative to it.
    switch (notification.getFeatureID((selectOmitClass == null) ? (selectOmitClass = loadClass("com.ibm.etools.iseries.dds.dom.db.SelectOmit")) : selectOmitClass)) {
      case 5:
      case 6:
        // Features 5 and 6 update the label only, with no content refresh. All other features go
        // to the superclass.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      default:
        super.notifyChanged(notification);
        return;
    }
  }
  /**
   * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of the children
   * that can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }
  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    return DdsModelEditPlugin.INSTANCE;
  }
  /**
   * Cached SelectOmit class, loaded on first use.
   */
  static Class selectOmitClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
