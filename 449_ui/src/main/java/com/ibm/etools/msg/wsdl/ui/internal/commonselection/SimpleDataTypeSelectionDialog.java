/*
 * Shows a selection dialog that lists workspace data types or data elements for a requested kind
 * of QName, and lets the user filter them by name and qualifier. The constructor passes two
 * decorated label providers to the superclass and creates the two shared images those providers
 * return. It then calls init, which rejects any QName that is not one of the accepted data type
 * constants or a composite made only of them. setSelectionElements queries the workspace index for
 * the scope's project, keeps only the candidates that fit the requested kind, and stores them in
 * fListElements. createFilteredList later copies fListElements into the list, and close disposes
 * the shared images.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.internal.MessageLine;

public class SimpleDataTypeSelectionDialog extends SelectionDialog {

  public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2012 - All Rights Reserved. " //$NON-NLS-1$
    + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

  protected boolean fShowAdvancedPrimitives = true;
  private static final String XSD = "xsd"; //$NON-NLS-1$
  /**
   * These are static so the static label providers can return them; the constructor creates them
   * and close disposes and clears them, so they are null outside an open dialog's lifetime.
   */
  private static Image elementImage = null;
  private static Image typeImage = null;

  /**
   * The same provider instances are shared by every dialog; each constructor wraps them in a new
   * DecoratingLabelProvider.
   */
  private static DataObjectLabelProvider labelProvider = new DataObjectLabelProvider();
  private static DetailsDataObjectLabelProvider labelDetailsProvider = new DetailsDataObjectLabelProvider();

  public static class DataObjectLabelProvider implements ILabelProvider {

    public void addListener(ILabelProviderListener listener) {}

    public void dispose() {}

    public boolean isLabelProperty(Object element, String property) {
      return false;
    }

    public void removeListener(ILabelProviderListener listener) {}

    /**
     * Elements flagged by isElement get the element icon and other artifacts get the simple type
     * icon; non-artifacts get no image.
     */
    public Image getImage(Object element) {
      if (element instanceof ArtifactElement) {
        ArtifactElement localElement = (ArtifactElement) element;
        if (localElement.isElement()) {
          return elementImage;
        }
        return typeImage;
      }
      return null;
    }

    public String getText(Object element) {
      if (element instanceof ArtifactElement) {
        return ((ArtifactElement) element).getDisplayName();
      }
      return element.toString();
    }
  }

  public static class DetailsDataObjectLabelProvider extends DataObjectLabelProvider {

    /**
     * Adds a qualifier after " - ": the project-relative path of the source file when there is
     * one, otherwise the namespace of the artifact's QName.
     */
    public String getText(Object element) {
      if (element instanceof ArtifactElement) {
        if (((ArtifactElement) element).getSourceFile() != null)
          return ((ArtifactElement) element).getDisplayName() + " - " + ((ArtifactElement) element).getSourceFile().getProjectRelativePath(); //$NON-NLS-1$
        else
          return ((ArtifactElement) element).getDisplayName() + " - " + ((ArtifactElement) element).getQName().getNamespace(); //$NON-NLS-1$
      }
      return element.toString();
    }
  }

  protected static class DataTypeFilterMatcher extends SelectionDialog.TypeFilterMatcher {

    /**
     * With no qualifier pattern this is the plain superclass match. Otherwise an element that
     * fails the superclass match gets a second chance only if it is a
     * PrimitiveBusinessObjectArtifact whose qualifier text, after the first " - ", starts with
     * "xsd" and the qualifier pattern matches "xsd"; then only its display name is tested against
     * the name pattern.
     */
    public boolean match(Object element) {
      if (fQualifierMatcher == null) {
        return super.match(element);
      }
      if (!super.match(element)) {
        if (element instanceof PrimitiveBusinessObjectArtifact) {
          String namespace = fQualifierRenderer.getText(element);
          String separator = " - "; //$NON-NLS-1$

          // index > 0 requires text before the separator; for "abc - xsd" the index is 3 and the
          // substring taken after it is "xsd".
          int index = namespace.indexOf(separator);
          if (index > 0) {
            String namespacePrefix = namespace.substring(index + separator.length(), namespace.length());
            if (namespacePrefix.startsWith(XSD) && fQualifierMatcher.match(XSD)) {
              PrimitiveBusinessObjectArtifact artifact = (PrimitiveBusinessObjectArtifact) element;
              return fMatcher.match(artifact.getDisplayName());
            }
          }
        }
        return false;
      }
      return true;
    }
  }

  public SimpleDataTypeSelectionDialog(Shell parentShell, QName selectableType, IResource scope) {
    super(	parentShell,
    		new DecoratingLabelProvider(labelProvider, WSDLUiPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator()),
    		new DecoratingLabelProvider(labelDetailsProvider, WSDLUiPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator()),
    		selectableType,
    		scope);
    // Both images are created after the superclass constructor and before init validates the
    // requested kind.
    elementImage = WSDLUiPlugin.getImageDescriptor("icons/obj16/element_obj.gif").createImage(); //$NON-NLS-1$
    typeImage = WSDLUiPlugin.getImageDescriptor("icons/obj16/simplebasetype_obj.gif").createImage(); //$NON-NLS-1$
    init(selectableType, scope);
  }

  /**
   * Disposes the shared images before the superclass closes the dialog.
   */
  public boolean close() {
    elementImage.dispose();
    elementImage = null;
    typeImage.dispose();
    typeImage = null;
    return super.close();
  }

  /**
   * Throws IllegalArgumentException when the requested kind fails isDataTypeQName.
   */
  public void init(QName selectableType, IResource scope) {
    if (!isDataTypeQName(selectableType))
      throw new IllegalArgumentException("type must be a data type QName or a composition of data type QNames");
  }

  /**
   * Uses the element title, message and list label when the composite contains the named-element
   * QName, and the type ones otherwise; fSelectableType must be a QNameComposite here or the cast
   * fails.
   */
  protected void setDialogLabels() {
    fTitle = IEMessages.DIALOG_MESSAGE_TYPE_TITLE;
    if( ((QNameComposite) fSelectableType).containsQName(IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE) )
    	fTitle = IEMessages.DIALOG_MESSAGE_ELEMENT_TITLE;
    setTitle(fTitle);
    fErrorMessage = IEMessages.DIALOG_DATATYPE_ERROR_MESSAGE;
    if( ((QNameComposite) fSelectableType).containsQName(IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE) ){
    	setMessage(IEMessages.DIALOG_MESSAGE_ELEMENT_MESSAGE);
    	setUpperListLabel(IEMessages.DIALOG_DATAELEMENT_MATCHES);
    } else {
    	setMessage(IEMessages.DIALOG_MESSAGE_TYPE_MESSAGE);
    	setUpperListLabel(IEMessages.DIALOG_DATATYPE_MATCHES);
    }
    // A "*" filter lets every entry show before the user types.
    setFilter("*");
    setLowerListLabel(IEMessages.DIALOG_SELECTION_QUALIFIER);
  }

  /**
   * A composite is recognised when its local name equals the QNameComposite class's toString text.
   * It counts as a data type only if every member does, checked recursively, so an empty composite
   * yields true. A plain QName passes only if it equals one of the five listed constants.
   */
  protected boolean isDataTypeQName(QName compositeOrQName) {
    boolean isDataType = true;
    if (QNameComposite.class.toString().equals(compositeOrQName.getLocalName())) {
      QName[] availableQNames = ((QNameComposite) compositeOrQName).getQNames();
      for (int i = 0; i < availableQNames.length; i++) {
        if (!isDataTypeQName(availableQNames[i])) {
          return false;
        }
      }
    } else if (IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS.equals(compositeOrQName)
      || IEConstants.SELECTION_QNAME_SIMPLE_TYPES.equals(compositeOrQName)
      || IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(compositeOrQName)
      || IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(compositeOrQName)
      || IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE.equals(compositeOrQName) ) {
      return true;
    } else {
      return false;
    }
    return isDataType;
  }

  /**
   * True when a composite contains either primitive constant, or when a plain QName equals one of
   * them.
   */
  protected boolean hasPrimitiveDataTypeQName(QName compositeOrQName) {
    if (QNameComposite.class.toString().equals(compositeOrQName.getLocalName())) {
      if (((QNameComposite) compositeOrQName).containsQName(IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES)) {
    	  return true;
      } else if (((QNameComposite) compositeOrQName).containsQName(IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES)) {
          return true;
      }
    } else if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(compositeOrQName)
      || IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(compositeOrQName)) {
      return true;
    }
    return false;
  }

  public List getSelectionElements() {
	  return fListElements;
  }
  
  public int setSelectionElements() {
    // A plain primitive QName is widened to all primitive types and handed to the superclass. In a
    // composite, the limited primitive QName is swapped in place for the all-primitives QName,
    // which changes the composite object itself.
    if (hasPrimitiveDataTypeQName(fSelectableType)) {
      if (!QNameComposite.class.toString().equals(fSelectableType.getLocalName())) {
        //Let Super class handle this
        fSelectableType = IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES;
        return super.setSelectionElements();
      }
      QNameComposite qNameComposite = ((QNameComposite) fSelectableType);
      qNameComposite.removeQName(IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES);
      qNameComposite.addQName(IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES);
    }
    // The list first gets a single empty-string entry, which stays in place when the index lookup
    // below returns null.
    setElements(new Object[] { "" });
    if (QNameComposite.class.toString().equals(fSelectableType.getLocalName())) {
      QNameComposite qNameComposite = ((QNameComposite) fSelectableType);
      QName[] selectionElements = qNameComposite.getQNames();
    }
    // Shared artifact modules are excluded, so the lookup covers only the project of the selection
    // scope.
    setIncludeAllSharedArtifactModules(false);
    ArtifactElement[] selectionElements = IndexSystemUtils.getWorkspaceElements(fSelectableType, fSelectionScope.getProject(), isIncludeAllSharedArtifactModules());
    if (selectionElements == null) {
      return 0;
    }
    List vResult = new ArrayList();

    for (int i = 0; i < selectionElements.length; i++) {
      ArtifactElement currentElement = (ArtifactElement) selectionElements[i];
      // In element mode only artifacts flagged by isElement are kept. Otherwise non-element types
      // are kept, and primitive artifacts are dropped except the one whose local name is "string"
      // in the XML Schema namespace.
      if( ((QNameComposite) fSelectableType).containsQName(IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE)){ //only use this when we are selecting elements explicitly
    	  if( currentElement.isElement())
    		  vResult.add(currentElement);		  
      } else {
	      if (currentElement instanceof PrimitiveBusinessObjectArtifact) {
	        if (((PrimitiveBusinessObjectArtifact) currentElement).getQName().getLocalName().equals("string")
	          && ((PrimitiveBusinessObjectArtifact) currentElement).getQName().getNamespace().equals("http://www.w3.org/2001/XMLSchema")) {
	          vResult.add(currentElement);
	        }
	      } else if (!currentElement.isElement()) {
	        vResult.add(currentElement);
	      }
      }
    }

    // The dialog's elements and fListElements receive the same filtered list, which
    // createFilteredList reads later.
    setElements(vResult.toArray());
    fListElements = new Vector();
    fListElements.addAll(vResult);
    return 0;
  }

  /**
   * A null or disposed widget is not usable.
   */
  protected boolean isOK(Widget wigit) {
    if (wigit == null || wigit.isDisposed()) {
      return false;
    }
    return true;
  }

  /**
   * Create and initialize all dialog controls.
   * 
   * @param parent
   *          the parent composite
   * @return Control The composite for the dialog's controls
   */
  public Control createDialogArea(Composite parent) {
    Control control = null;
    control = super.createDialogArea(parent);
    return control;
  }

  /**
   * After the superclass builds the list, it is filled from fListElements and given the data type
   * matcher so the qualifier rule above applies.
   */
  protected FilteredList createFilteredList(Composite parent) {
    FilteredList list = super.createFilteredList(parent);
    setListElements(fListElements.toArray());
    fFilteredList.setFilterMatcher(new DataTypeFilterMatcher());
    return list;
  }

  protected Table createLowerList(Composite parent) {
    Table table = super.createLowerList(parent);
    return table;
  }

  /**
   * After the superclass updates the status, any MessageLine found among the children of the
   * contents' second child composite has its tooltip cleared to null. When the contents lack that
   * layout, nothing changes.
   */
  protected void updateStatus(IStatus status) {
    super.updateStatus(status);
    String tooltips = null;
    if (getContents() != null && getContents() instanceof Composite && ((Composite) getContents()).getChildren().length > 1
      && ((Composite) getContents()).getChildren()[1] instanceof Composite) {
      Composite composite2 = (Composite) ((Composite) getContents()).getChildren()[1];
      Control[] elements = composite2.getChildren();
      for (int i = 0; i < elements.length; i++) {
        if (elements[i] instanceof MessageLine) {
          MessageLine messageLine = (MessageLine) elements[i];
          messageLine.setToolTipText(tooltips);
        }
      }
    }
  }

  protected Text createFilterText(Composite parent) {
    Text text = super.createFilterText(parent);
    text.setToolTipText(IEMessages.DIALOG_DATATYPE_FILTER_TOOLTIP);
    return text;
  }

  protected IResource getSelectionScope() {
    return fSelectionScope;
  }
}
