/*
 * Renders a WSDL port type as a three-column table (message type, name, type) for a graphical
 * editor. createFigure builds an outer vertical figure holding one TableFigure. updateTable sizes
 * that table's columns and rows from the per-operation input, output and fault counts.
 * getModelChildren then emits the child models with their cell ranges: a header row, then for each
 * operation a spacer row, a title row, and rows for its input, output and fault fields. Row
 * numbers returned by the process and create helpers chain together, so the order of calls decides
 * where each cell lands. ToggleHandler collapses or expands an operation's rows by rewriting row
 * heights.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts;

import com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils;
import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ArtifactSelectionCellEditor;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.OperationContainerWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.DocLitPartComponentEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.InterfaceEditorTableNavigationPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.InterfaceSelectionEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.MessagePartSelectionEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.OperationComponentEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.OperationSelectionEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.policies.gef.WrapperElementComponentEditPolicy;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerWrapper;
import com.ibm.wbit.visual.editor.annotation.EMFMarkerAnnotationEditPolicy;
import com.ibm.wbit.visual.editor.annotation.MultiAnnotationSource;
import com.ibm.wbit.visual.editor.annotation.ProblemAnnotationEditPolicy;
import com.ibm.wbit.visual.editor.annotation.SingleAnnotationSource;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.CommonWrapper;
import com.ibm.wbit.visual.editor.directedit.DirectEditNavigationPolicy;
import com.ibm.wbit.visual.editor.section.ArrowToggle;
import com.ibm.wbit.visual.editor.selection.RedirectSelectionEditPolicy;
import com.ibm.wbit.visual.editor.table.DefaultLineRenderer;
import com.ibm.wbit.visual.editor.table.InUseCellLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.editor.table.TableLabel;
import com.ibm.wbit.visual.editor.table.TableLabelEditPart;
import com.ibm.wbit.visual.editor.table.TableLineRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.OperationType;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/**
 * Edit part whose model is a PortType; its children are TableLabel and wrapper objects placed into
 * the table by TableCellRange constraints rather than by the figure structure.
 */
public class PortTypeEditPart extends InterfaceElementEditPart {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  // the size (in pixels) of the spacing between the different sections (Input, Output, Faults)
  protected static final int SECTION_SPACING = 45;

  /** 
   * The number of columns in the table: message type, name and type.
   **/
  protected int columnNumber = 3;
  /**
   * Created in createFigure and returned as the content pane; updateTable does nothing while this
   * is still null.
   */
  protected TableFigure table;

  /**
   * Keep track of the number of rows that apply to each operation, along with 
   * the top level label cell for each group.  This will be used to insert
   * an arrow toggle that will allow each operation to be expanded/collapsed.
   */
  protected int operationCount = 0;
  /**
   * Per-operation row counts indexed like the operations array, filled by updateTable; inputs and
   * outputs count at least 1 when a message exists, otherwise 0, and faults count every fault.
   */
  protected int[] inputCounts;
  protected int[] outputCounts;
  protected int[] faultCounts;
  /**
   * One small title table per operation (toggle plus name label), rebuilt on each updateTable call
   * after removing any previous ones that are still children of table.
   */
  protected TableFigure[] opLabels;

  /**
   * Reference to the current line renderer that is in use by the TableFigure
   * associated with this edit part.  We make use of this variable in 
   * <code>refreshVisuals</code> to update the line color.
   */
  protected TableLineRenderer tableLineRenderer;

  /**
   * Fetched once per instance; refreshChildren compares label images to these fields by identity
   * to pick the tooltip wording, so labels must be given these exact objects.
   */
  private final Image inputImage =
    com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils.getGraphicsProvider().getImage("com.ibm.etools.msg.wsdl.ui.operation.input"); //$NON-NLS-1$

  private final Image outputImage =
    com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils.getGraphicsProvider().getImage("com.ibm.etools.msg.wsdl.ui.operation.output"); //$NON-NLS-1$

  private final Image faultImage =
    com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils.getGraphicsProvider().getImage("com.ibm.etools.msg.wsdl.ui.operation.fault"); //$NON-NLS-1$

  /**
   * Builds an outer figure with a vertical ToolbarLayout that stretches children to full width and
   * places SECTION_SPACING pixels between them; only the table is added here, and getContentPane
   * routes child figures into it.
   */
  protected IFigure createFigure() {
    Figure f = new Figure();
    ToolbarLayout layout = new ToolbarLayout(false);
    layout.setSpacing(SECTION_SPACING);
    layout.setStretchMinorAxis(true);
    f.setLayoutManager(layout);
    this.table = new TableFigure();
    // A renderer assigned earlier is kept, so refreshVisuals keeps recoloring the same instance
    // the table draws with.
    if (this.tableLineRenderer == null) {
      this.tableLineRenderer = new InUseCellLineRenderer(this.table);
    }
    table.setLineRenderer(tableLineRenderer);

    f.add(table);

    return f;
  }

  /**
   * Adds the input section of one operation after the given row and returns the last row it used,
   * or the unchanged row when the operation has no input message or the message has no parts.
   * Fields start in column 1 and the input label covers column 0 for every field row. Example: two
   * parts in a non-wrapped message give four fields (two per row); with row 2 the label spans rows
   * 3 to 4 and 4 is returned.
   */
  protected int processInputChildren(
    Operation operation,
    java.util.List<Object> shapes,
    int row,
    OperationSelectionEditPolicy selectionPolicy,
    MultiAnnotationSource multiAnnSource) {
    int ret = row;

    if (operation.getInput() == null || operation.getInput().getMessage() == null)
      return row;

    // The input and its message feed the operation's shared annotation source, whose marker policy
    // sits on the operation name wrapper, so problems here show on the operation row.
    multiAnnSource.addSource(operation.getEInput(), null);
    multiAnnSource.addSource(operation.getEInput().getEMessage(), null);

    // Add a table entry for the input message
    Part[] parts = (Part[]) operation.getInput().getMessage().getParts().values().toArray(new Part[] {});
    // An input message with no parts gets no row at all; its parts-free message is still
    // registered for annotations above.
    if (parts.length == 0)
      return row;

    // Add annotation sources
    for (int i = 0; i < parts.length; i++) {
      multiAnnSource.addSource(parts[i], null);
    }

    // The input section starts on the row after the last one used, and this value is returned when
    // no fields are produced.
    ret = ++row;

    TableLabel tableLabel = new TableLabel(parts[0].getElementName().getLocalPart());
    tableLabel.setModel(parts[0]);
    tableLabel.setImage(inputImage);
    tableLabel.getEditPoliciesHolder().installEditPolicy(
      "Selection Feedback",
      new RedirectSelectionEditPolicy(selectionPolicy));

    // messagePartType 1 marks input fields; the type value also picks the component policy's
    // message in createTableRow.
    Object fields[] = createWrapperFields(operation, operation.getEInput().getEMessage(), 1, row, 1, selectionPolicy);

    if (fields.length == 0) {
      tableLabel.setCellRange(new TableCellRange(row, 0, row, 0));
      shapes.add(tableLabel);
    }
    else if (fields.length > 0) {
      shapes.addAll(Arrays.asList(fields));
      // Each row holds columnNumber - 1 = 2 fields, so fields.length / 2 is the number of rows the
      // label must span.
      tableLabel.setCellRange(new TableCellRange(row, 0, row + (fields.length / (columnNumber - 1)) - 1, 0));
      shapes.add(tableLabel);
      ret = row + (fields.length / (columnNumber - 1)) - 1;
    }
    else {
      --row; // nothing was found
    }

    return ret;
  }

  /**
   * Same layout as processInputChildren for the output message, with messagePartType 2, but its
   * parts are not registered with the operation's annotation source. The row is advanced only
   * inside the createWrapperFields call, so with no message or no parts the incoming row is
   * returned untouched.
   */
  protected int processOutputChildren(Operation operation, java.util.List<Object> shapes, int row, OperationSelectionEditPolicy selectionPolicy) {
    int ret = row;

    if (operation.getOutput() == null || operation.getOutput().getMessage() == null)
      return row;

    // Add a table entry for the output message
    Part[] parts = (Part[]) operation.getOutput().getMessage().getParts().values().toArray(new Part[] {});
    // Returning here happens before the row is advanced, so the next section starts right after
    // the previous one.
    if (parts.length == 0)
      return ret;

    TableLabel tableLabel = new TableLabel(parts[0].getElementName().getLocalPart());

    tableLabel.setModel(parts[0]);
    tableLabel.setImage(this.outputImage);
    tableLabel.getEditPoliciesHolder().installEditPolicy(
      "Selection Feedback",
      new RedirectSelectionEditPolicy(selectionPolicy));

    // The pre-increment makes the fields start one row below the last used row, and the later
    // range and return use that advanced value.
    Object fields[] = createWrapperFields(operation, operation.getEOutput().getEMessage(), 2, ++row, 1, selectionPolicy);

    if (fields.length == 0) {
      tableLabel.setCellRange(new TableCellRange(row, 0, row, 0));
      shapes.add(tableLabel);
      ret = row;
    }
    else if (fields.length > 0) {
      // Example: one output part gives two fields, so the label spans a single row and that row is
      // returned.
      tableLabel.setCellRange(new TableCellRange(row, 0, row + (fields.length / (columnNumber - 1)) - 1, 0));
      shapes.add(tableLabel);
      ret = row + (fields.length / (columnNumber - 1)) - 1;
      shapes.addAll(Arrays.asList(fields));
    }
    else {
      --row; // nothing was found
    }

    return ret;
  }

  /**
   * Rebuilds the full child list on each call: header labels in row 0, then for every operation a
   * container wrapper on its title row followed by input, output and fault rows. The row counter
   * threads through the helper methods, so each section begins right after the previous one; row 1
   * before each operation stays empty as a spacer. The order must match the row heights set by
   * updateTable.
   */
  protected java.util.List<? extends Object> getModelChildren() {
    // Row heights are recomputed from the current model before the children are placed, keeping
    // the two layouts in step.
    updateTable();

    java.util.List<Object> shapes = new ArrayList<Object>();
    int row = 0;

    // Header labels have no model object, which is why the tooltip code in refreshChildren and
    // refreshVisuals skips them.
    TableLabel operationLabel = new TableLabel(IEMessages.editor_messageType);
    operationLabel.setCellRange(new TableCellRange(0, 0));
    shapes.add(operationLabel);
    TableLabel nameLabel;
    nameLabel = new TableLabel(IEMessages.editor_name);
    nameLabel.setCellRange(new TableCellRange(0, 1));
    shapes.add(nameLabel);
    TableLabel typeLabel = new TableLabel(IEMessages.editor_type);
    typeLabel.setCellRange(new TableCellRange(0, 2));
    shapes.add(typeLabel);

    // Add a section for each operation
    Operation[] portTypes =
      (Operation[]) getPortType().getEOperations().toArray(new Operation[] {});
    for (int i = 0; i < portTypes.length; i++) {
      // Two rows per operation: the first is the thin spacer updateTable sizes with height 3, the
      // second is the operation title row. Example: the first operation's title lands on row 2.
      ++row; //top level row
      ++row; //next line row
      CommonTextWrapper ctw = new CommonTextWrapper(portTypes[i], WSDLPackage.eINSTANCE.getOperation_Name());

      MultiAnnotationSource multiAnnSource = new MultiAnnotationSource();
      // This source collects the operation and, via processInputChildren, its input message and
      // parts for the marker policy on the name wrapper.
      multiAnnSource.addSource(portTypes[i], null);

      ctw.getEditPoliciesHolder().installEditPolicy(
        "com.ibm.wbit.visual.editor.EMFMarkerAnnotationRole",
        new EMFMarkerAnnotationEditPolicy(multiAnnSource));
      ctw.getEditPoliciesHolder().installEditPolicy(
        "com.ibm.wbit.visual.editor.ProblemAnnotationRole",
        new ProblemAnnotationEditPolicy(portTypes[i], WSDLPackage.eINSTANCE.getOperation_Name()));
      ctw.getEditPoliciesHolder().installEditPolicy(
        EditPolicy.COMPONENT_ROLE,
        new OperationComponentEditPolicy(IEMessages.DeleteSelectedAction_Operation));
      OperationContainerWrapper containerWrapper = new OperationContainerWrapper(ctw);
      AnnotatedContainerWrapper acw = new AnnotatedContainerWrapper(containerWrapper, 4);
      // The title wrapper spans all three columns of its row.
      acw.setLayoutConstraint(new TableCellRange(row, 0, row, 2));
      // One selection policy per operation; the section labels and field wrappers redirect their
      // selection feedback to it.
      OperationSelectionEditPolicy policy = new OperationSelectionEditPolicy(containerWrapper);

      acw.getEditPoliciesHolder().installEditPolicy("Selection Feedback", policy);

      acw.getEditPoliciesHolder().installEditPolicy(
        EditPolicy.COMPONENT_ROLE,
        new OperationComponentEditPolicy(IEMessages.DeleteSelectedAction_Operation));

      shapes.add(acw);

      Operation operation = portTypes[i];
      // The operation's own rows start below the title row; setEndRow later marks the row after
      // the last one, giving a half-open range.
      containerWrapper.setStartRow(row + 1);
      // Solicit-response operations list output before input; every other style lists input first.
      if (OperationType.SOLICIT_RESPONSE == operation.getStyle()) {
        row = processOutputChildren(operation, shapes, row, policy);
        row = processInputChildren(operation, shapes, row, policy, multiAnnSource);
      }
      else {
        row = processInputChildren(operation, shapes, row, policy, multiAnnSource);
        row = processOutputChildren(operation, shapes, row, policy);
      }

      // Fault rows follow input and output; createFaultWrapperFields places fields at columns 1
      // and 2 starting on the advanced row.
      Fault[] faults = (Fault[]) operation.getEFaults().toArray(new Fault[] {});
      if (faults.length > 0) {
        ++row;
        // Add a row for each fault
        Object fields[] = createFaultWrapperFields(operation, row, 1,  policy);
        int msgPartrowIndex = 0;
        // Each pair of fields is taken as one fault row, so the nth label goes on row + n - 1 and
        // takes its name from the nth fault. Example: two faults with four fields put labels on
        // row and row + 1.
        for (int fieldIndex = 2; fieldIndex <= fields.length; fieldIndex+=2) {
          TableLabel faultLabel = new TableLabel(faults[msgPartrowIndex].getName());
          faultLabel.setModel(faults[msgPartrowIndex]);
          faultLabel.setImage(faultImage);
          faultLabel.getEditPoliciesHolder().installEditPolicy(
            "Selection Feedback",
            new RedirectSelectionEditPolicy(policy));

          // Labels occupy column 0 of the same rows as their fault fields.
          faultLabel.setCellRange(
            new TableCellRange(row + (fieldIndex / 2) - 1,
              0,
              row + (fieldIndex / 2) - 1,
              0));
          shapes.add(faultLabel);
          msgPartrowIndex++;
        }

        // Moves row to the last fault row: with three faults starting at row 7, row becomes 9.
        row += faults.length - 1;

        shapes.addAll(Arrays.asList(fields));
      }

      // Example: one input, one output and one fault starting from title row 2 use rows 3 to 5, so
      // the end row is 6.
      containerWrapper.setEndRow(row + 1);
    }

    return shapes;
  }

  /**
   * Builds the field wrappers for every fault of the operation through FaultTableWrapperFactory,
   * placing the fields of the fault at index i on row + i starting at startCol. Faults without a
   * message are skipped but still consume their index. The result is the flattened fields of all
   * faults, and is empty when no fault has a message.
   */
  protected Object[] createFaultWrapperFields(Operation operation, int row, int startCol, OperationSelectionEditPolicy selPolicy) {
    Object[] ret = new Object[2];

    java.util.List<Object> shapes = new ArrayList<Object>();
    FaultTableWrapperFactory wf = new FaultTableWrapperFactory(operation, selPolicy);

    for (int partIndex = 0; partIndex < operation.getEFaults().size(); partIndex++) {
      Fault fault = (Fault) operation.getEFaults().get(partIndex);
      if (fault.getMessage() == null)
        continue;
      ret = wf.createFields(fault);
      // The row offset follows the fault's index in the list, not the number of rows emitted so
      // far.
      setWrapperConstraints(ret, row + partIndex, startCol);
      for (int i = 0; i < ret.length; i++) {
        shapes.add(ret[i]);
      }
    }

    return shapes.toArray(new Object[] {});
  }

  /**
   * Returns the flattened field wrappers, two per row, for one message starting at the given row
   * and column. For a message that is not doc-literal wrapped, each part becomes a row. For a
   * wrapped message with exactly one part, each element unwrapped from that part becomes a row. A
   * wrapped message with any other part count yields an empty array, which callers treat as a
   * label-only row.
   */
  protected Object[] createWrapperFields(
    Operation operation,
    Message message,
    int messagePartType,
    int row,
    int startCol,
    OperationSelectionEditPolicy selPolicy) {
    Object[] ret = new Object[2];
    EList messageParts = message.getEParts();
    java.util.List<Object> shapes = new ArrayList<Object>();

    // A null part list or an operation that WSDLUtils reports as not doc-literal wrapped takes the
    // per-part path.
    if (messageParts == null || WSDLUtils.isDocLitWrapped(operation) == WSDLUtils.NO) {
      for (int rowIndex = 0; rowIndex < messageParts.size(); rowIndex++) {
        Part part;

        part = (Part) messageParts.get(rowIndex);
        ret = createTableRow(part, operation, messagePartType, selPolicy);
        setWrapperConstraints(ret, row + rowIndex, startCol);
        // Add this to our set of shapes
        for (int i = 0; i < ret.length; i++) {
          shapes.add(ret[i]);
        }
      }
    }
    else {
      // XSD
      // The message should have 1 part
      // Map the elements in the element
      if (messageParts.size() == 1) {
        // In the wrapped case the single part's element is unwrapped, and each child element
        // declaration becomes a row.
        Part part = (Part) messageParts.get(0);
        java.util.List<XSDElementDeclaration> elementList = WSDLUtils.getUnwrappedElementDeclarations(part);
        int i = 0;
        for (Iterator iter = elementList.iterator(); iter.hasNext();) {
          XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
          ret = createTableRow(element, part, operation, messagePartType, selPolicy);
          // The counter i advances once per element, so consecutive elements fill consecutive
          // rows.
          setWrapperConstraints(ret, row + (i++), startCol);
          // Add this to our set of shapes
          for (int j = 0; j < ret.length; j++) {
            shapes.add(ret[j]);
          }

        }
      }
    }

    // Callers divide this length by columnNumber - 1 to know how many rows were filled.
    return shapes.toArray(new Object[] {});
  }

  /**
   * Places the given wrappers in consecutive columns of one row, starting at startCol; an entry
   * that is neither an AnnotatedContainerWrapper nor a CommonWrapper gets no constraint.
   */
  public void setWrapperConstraints(Object[] wrappers, int row, int startCol) {

   
    for (int i = 0; i < wrappers.length; i++) {
      TableCellRange rowRange = new TableCellRange(row, startCol + i, row, startCol + i);
      // AnnotatedContainerWrapper is tested first so it receives the range itself rather than
      // being handled as a plain CommonWrapper.
      if (wrappers[i] instanceof AnnotatedContainerWrapper)
        ((AnnotatedContainerWrapper) wrappers[i]).setLayoutConstraint(rowRange);
      else if (wrappers[i] instanceof CommonWrapper)
        ((CommonWrapper) wrappers[i]).setLayoutConstraint(new TableCellRange(row, startCol + i, row, startCol + i));
    }
  }

  /**
   * Builds the two cells of a row for a plain message part: an editable name cell bound to the
   * part's name and a type cell made by MessageTableWrapperFactory. Both are wrapped in
   * AnnotatedContainerWrapper objects, and the caller places them with setWrapperConstraints.
   */
  protected Object[] createTableRow(Part part, Operation operation, int messagePartType, OperationSelectionEditPolicy selPolicy) {
    Object[] ret = new Object[2];

    // The messagePartType passed by callers (1 for input, 2 for output, 3, or any other value)
    // only selects which message string the component policies receive.
    String annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_3;
    if (messagePartType == 1) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_4;
    }
    else if (messagePartType == 2) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_5;
    }
    else if (messagePartType == 3) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_6;
    }

    Object nameWrapper = null;
    Object typeWrapper = null;

    CommonWrapper cw;
    // The name cell gets selection feedback that defers to the operation's policy, a component
    // policy on the message's parts feature, and a problem annotation on the part name.
    cw = new NameWrapper(part, WSDLPackage.eINSTANCE.getPart_Name(), operation, messagePartType);
    nameWrapper = cw;
    AnnotatedContainerWrapper acw = new AnnotatedContainerWrapper(cw, 4);
    acw.getEditPoliciesHolder().installEditPolicy("Selection Feedback", new MessagePartSelectionEditPolicy(selPolicy));
    ret[0] = acw;
      cw.getEditPoliciesHolder().installEditPolicy(EditPolicy.COMPONENT_ROLE, new DocLitPartComponentEditPolicy(annRole4ArtifcatSelection, WSDLPackage.eINSTANCE.getMessage_EParts()));
    cw.getEditPoliciesHolder().installEditPolicy("com.ibm.wbit.visual.editor.ProblemAnnotationRole", new ProblemAnnotationEditPolicy(part, WSDLPackage.eINSTANCE.getPart_Name()));

    // The type cell reuses the same component policy setup so it acts on the message's part list
    // like the name cell.
    cw = MessageTableWrapperFactory.createXSDTypeDefinitionWrapper(null, part, operation);
    cw.getEditPoliciesHolder().installEditPolicy(
      EditPolicy.COMPONENT_ROLE,
      new DocLitPartComponentEditPolicy(annRole4ArtifcatSelection, WSDLPackage.eINSTANCE.getMessage_EParts()));
    acw = new AnnotatedContainerWrapper(cw, 4);

    // Linking the name wrapper to its type wrapper lets the name cell reach the type cell of the
    // same row.
    if (nameWrapper instanceof NameWrapper) {
      ((NameWrapper) nameWrapper).setSiblingTypeWrapper(cw);
    }
    ret[1] = acw;

    return ret;
  }

  /**
   * Builds the two cells of a row for one element unwrapped from a doc-literal wrapped part. The
   * name cell edits the element's name, or shows its resolved reference read-only when the element
   * has no name. The type cell edits the element's type definition, or its resolved declaration
   * when there is none. Both cells share a component policy on the model group contents feature.
   */
  protected Object[] createTableRow(
    XSDElementDeclaration element,
    Part part,
    Operation operation,
    int messagePartType,
    OperationSelectionEditPolicy selPolicy) {
    Object[] ret = new Object[2];

    String annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_7;
    if (messagePartType == 1) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_8;
    }
    else if (messagePartType == 2) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_9;
    }
    else if (messagePartType == 3) {
      annRole4ArtifcatSelection = IEMessages.PortTypeEditPart_10;
    }

    Object nameWrapper = null;
    Object typeWrapper = null;

    CommonWrapper cw;
    // An element without a name is read as a reference, so it shows the resolved declaration and
    // cannot be renamed from the table.
    if (element.getName() != null) {
      // Name
      cw = new NameWrapper(element, XSDPackage.eINSTANCE.getXSDNamedComponent_Name(), operation, messagePartType);
    }
    else {
      // Ref name
      cw = new NameWrapper(element, XSDPackage.eINSTANCE.getXSDElementDeclaration_ResolvedElementDeclaration(), operation, messagePartType);
      ((NameWrapper) cw).setReadOnly(true);
    }
    nameWrapper = cw;

    cw.getEditPoliciesHolder().installEditPolicy(
      EditPolicy.COMPONENT_ROLE,
      new WrapperElementComponentEditPolicy(annRole4ArtifcatSelection, XSDPackage.eINSTANCE.getXSDModelGroup_Contents()));

    MultiAnnotationSource multipleAnnSources = new MultiAnnotationSource();
    // Markers on the enclosing message, the part and the element all show on the name cell.
    multipleAnnSources.addSource(part.eContainer(), null);
    multipleAnnSources.addSource(part, null);
    multipleAnnSources.addSource(element, null);

    cw.getEditPoliciesHolder().installEditPolicy(
      "com.ibm.wbit.visual.editor.EMFMarkerAnnotationRole",
      new EMFMarkerAnnotationEditPolicy(multipleAnnSources));
    cw.getEditPoliciesHolder().installEditPolicy(
      "com.ibm.wbit.visual.editor.ProblemAnnotationRole",
      new ProblemAnnotationEditPolicy(element, XSDPackage.eINSTANCE.getXSDNamedComponent_Name()));

    AnnotatedContainerWrapper acw = new AnnotatedContainerWrapper(cw, 4);
    acw.getEditPoliciesHolder().installEditPolicy("Selection Feedback", new MessagePartSelectionEditPolicy(selPolicy));
    ret[0] = acw;

    XSDTypeDefinitionWrapper tw = null;
    ArtifactSelectionCellEditor ace = IEUtil.createArtifaceSelectionCellEditor(operation.eResource(), true, true);
    // The type feature is chosen the same way as the name: the type definition when set, otherwise
    // the resolved element declaration.
    if (element.getTypeDefinition() != null) {
      tw =
        new XSDTypeDefinitionWrapper(
          element,
          XSDPackage.eINSTANCE.getXSDElementDeclaration_TypeDefinition(),
          operation,
          part,
          ace,
          null);
    }
    else {
      tw =
        new XSDTypeDefinitionWrapper(
          element,
          XSDPackage.eINSTANCE.getXSDElementDeclaration_ResolvedElementDeclaration(),
          operation,
          part,
          ace,
          null);
    }
    // The selection cell editor starts from the current value of whichever feature the type
    // wrapper was bound to.
    ace.setEditableObject(tw.getEObject().eGet(tw.getFeature()));

    tw.getEditPoliciesHolder().installEditPolicy(
      EditPolicy.COMPONENT_ROLE,
      new WrapperElementComponentEditPolicy(annRole4ArtifcatSelection, XSDPackage.eINSTANCE.getXSDModelGroup_Contents()));
    // The type cell's markers come only from its own object and feature, unlike the name cell's
    // three sources.
    installEMFMarkerAnnotationPolicies(tw);
    acw = new AnnotatedContainerWrapper(tw, 4);
    acw.getEditPoliciesHolder().installEditPolicy("Selection Feedback", new MessagePartSelectionEditPolicy(selPolicy));

    // Same sibling link as in the part version, so the name cell can reach this row's type cell.
    if (nameWrapper != null && nameWrapper instanceof NameWrapper) {
      ((NameWrapper) nameWrapper).setSiblingTypeWrapper(tw);
    }
    ret[1] = acw;

    return ret;
  }

  /**
   * Installs a marker annotation policy that watches a single source: the wrapper's own object and
   * feature.
   */
  protected void installEMFMarkerAnnotationPolicies(CommonWrapper wrapper) {
    SingleAnnotationSource singleAnnSource =
      new SingleAnnotationSource(wrapper.getEObject(), wrapper.getFeature());
    EMFMarkerAnnotationEditPolicy axp = new EMFMarkerAnnotationEditPolicy(singleAnnSource);
    wrapper.getEditPoliciesHolder().installEditPolicy("com.ibm.wbit.visual.editor.EMFMarkerAnnotationRole", axp);
  }
  
  /**
   * Uses the port type's current operations, in their model order, which getModelChildren also
   * follows.
   */
  protected void updateTable() {
    this.updateTable((Operation[]) getPortType().getEOperations().toArray(new Operation[] {}));
  }

  /**
   * Update this table to the Model.
   */
  protected void updateTable(Operation[] operations) {
    // Before createFigure has run there is no table to size.
    if (table == null) {
      return;
    }

    // Title tables from an earlier call are removed first, but only those whose parent is the
    // table.
    if (this.opLabels != null) {
      for (int i = 0; i < this.opLabels.length; i++) {
        if (this.opLabels[i].getParent() == table) {
          this.table.remove(this.opLabels[i]);
        }
      }
      this.opLabels = null;
    }
    // Keep in a local variable so we can use it
    int columnNumber = this.columnNumber;
    // Three extra rows are added to the height count after the loop, on top of the header row at
    // index 0.
    int rowNumber = 3;

    this.operationCount = operations.length;

    // The arrays are reallocated on every call, so counts from an earlier model never linger.
    inputCounts = new int[operationCount];
    outputCounts = new int[operationCount];
    faultCounts = new int[operationCount];
    opLabels = new TableFigure[operationCount];

    // calculate the number of rows 
    int cellsNeeded = operationCount * 2;
    int cellElementNum = 1;
    // Example: an operation with one input, one output and two faults adds 1 + 1 + 2 to the two
    // rows it already counts, so cellsNeeded grows by 6.
    for (int i = 0; i < operations.length; i++) {
      Operation op = operations[i];

      if (op.getInput() != null && op.getInput().getMessage() != null) {
        int partNum;
        partNum = WSDLUtils.getInputs(op).size();
        // An input message that reports no inputs still reserves one row, matching the label-only
        // row getModelChildren emits.
        if (partNum < 1) {
          partNum = 1;
        }
        inputCounts[i] = partNum;
      }
      if (op.getOutput() != null && op.getOutput().getMessage() != null) {
        int partNum;
        partNum = WSDLUtils.getOutputs(op).size();
        if (partNum < 1) {
          partNum = 1;
        }
        outputCounts[i] = partNum;
      }
      // Every fault is counted, including faults without a message.
      faultCounts[i] = op.getEFaults().size();
      cellsNeeded += inputCounts[i] + outputCounts[i] + faultCounts[i];

      // A one-row, two-column title table without lines: the toggle goes in column 0 and the
      // operation name in column 1.
      opLabels[i] = new TableFigure(1, 2);
      opLabels[i].setLineRenderer(null);

      opLabels[i].setWidthOfColumns(new int[] { -1, -2 });
      opLabels[i].setHeightOfRows(new int[] { -1 });
      // add title cell, with label and toggle
      Label opLabel = new Label(op.getName());
      opLabel.setLabelAlignment(PositionConstants.LEFT);
      opLabel.setBorder(new MarginBorder(0, 2, 0, 0));
      // Only request-response operations get the request-response icon; every other style gets the
      // one-way icon.
      if (op.getStyle() == OperationType.REQUEST_RESPONSE) {
        opLabel.setIcon(
          com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils.getGraphicsProvider().getImage(
            "com.ibm.etools.msg.wsdl.ui.operation.requestResponse"));
      }
      else {
        opLabel.setIcon(
          com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils.getGraphicsProvider().getImage(
            "com.ibm.etools.msg.wsdl.ui.operation.oneWay"));

      }
      // add 2 for the operation rows
      cellElementNum = cellElementNum + 2;
      int endRownum = cellElementNum + inputCounts[i] + outputCounts[i] + faultCounts[i];

      ArrowToggle opToggle = new ArrowToggle();
      opToggle.setPreferredSize(10, 10);

      cellElementNum = endRownum;

      // Both figures are added at index 0, so the name label ends up before the toggle in the
      // child list while their cell ranges keep the toggle in column 0.
      this.opLabels[i].add(opToggle, new TableCellRange(0, 0), 0);
      this.opLabels[i].add(opLabel, new TableCellRange(0, 1), 0);
    }
    // add all this up + rows for header labels
    cellsNeeded += rowNumber;

    // Create the widths and heights
    int[] widths = new int[columnNumber];
    Arrays.fill(widths, -2);
    // The first column gets a fixed 144 pixels; the other columns keep -2.
    widths[0] = 144; // make sure there's room for the text in the first table column

    // Every row starts at -1, the same value ToggleHandler restores when an operation is expanded.
    int[] heights = new int[cellsNeeded];
    Arrays.fill(heights, -1);

    // start at 1 to ignore header label row
    cellElementNum = 1;
    // Walks the same row layout as getModelChildren and sets each operation's spacer row to height
    // 3. Example: with two operations whose first has one input and one output, the spacer rows
    // are 1 and 5.
    for (int i = 0; i < operationCount; i++) {
      // Set the height for our current opLabels[i] row
      heights[cellElementNum] = 3;

      // add 1 for the label cell and 1 for the blank line
      cellElementNum = cellElementNum + 2;
      cellElementNum = cellElementNum + inputCounts[i] + outputCounts[i] + faultCounts[i];
    }

    // Widths and heights are applied together after the whole table has been measured.
    table.setWidthOfColumns(widths);
    table.setHeightOfRows(heights);

    int op = 0;
    int row;
    row = 0;
    for (int i = 0; i < operationCount; i++) {
      row++; // top level row
      row++; // next line
      row += inputCounts[op];
      row += outputCounts[op];
      row += faultCounts[op];
      op++;
    }
  }

  /**
   * The model set on this edit part must be a PortType; any other model fails this cast.
   */
  public PortType getPortType() {
    return (PortType) getModel();
  }

  /**
   * After the superclass syncs child edit parts with getModelChildren, gives each section label a
   * tooltip built from its text. The image the label carries decides the wording: input, output or
   * fault. A label carrying any other image gets its plain text as tooltip.
   */
  protected void refreshChildren() {
    super.refreshChildren();

    // add tooltips that look like "Input(s): Stock"
    Iterator iterator = children.iterator();

    while (iterator.hasNext()) {
      Object editPart = iterator.next();

      // Only TableLabel children are handled; wrapper children are skipped.
      if (!(editPart instanceof TableLabelEditPart)) {
        continue;
      }

      // Header labels never get an image, so they fall through to the next check and keep no
      // tooltip.
      Image image = ((TableLabel) ((TableLabelEditPart) editPart).getModel()).getImage();

      if (image == null) {
        continue;
      }

      String text = ((TableLabel) ((TableLabelEditPart) editPart).getModel()).getText();

      // Identity comparison works because labels are given the same Image fields this method
      // compares against.
      if (image == inputImage) {
        text = NLS.bind(IEMessages.editor_inputs, text);
      }
      else if (image == outputImage) {
        text = NLS.bind(IEMessages.editor_outputs, text);
      }
      else if (image == faultImage) {
        text = NLS.bind(IEMessages.editor_fault, text);
      }

      Label tooltip = new Label(text);
      ((TableLabelEditPart) editPart).getFigure().setToolTip(tooltip);
    }

  }

  /**
   * Resets the table line color from the graphics provider, then refreshes text and tooltips of
   * the section labels from their models so renames show without rebuilding the children.
   */
  protected void refreshVisuals() {
    super.refreshVisuals();
    // Both renderer kinds get the same color key; a renderer of any other type keeps its color.
    if (this.tableLineRenderer != null) {
      if ((Object) this.tableLineRenderer instanceof DefaultLineRenderer) {
        ((DefaultLineRenderer) (Object) this.tableLineRenderer).setLineColor(
          IEGraphicsUtils.getGraphicsProvider().getColor("table_line.com.ibm.wbit.visual.editor", 0));
      }
      else if (this.tableLineRenderer instanceof InUseCellLineRenderer) {
        ((InUseCellLineRenderer) this.tableLineRenderer).setLineColor(
          IEGraphicsUtils.getGraphicsProvider().getColor("table_line.com.ibm.wbit.visual.editor", 0));
      }
    }

    // add tooltips
    if (this.children == null) {
      // Before the children exist there are no labels to update.
      return;
    }

    Iterator iterator = children.iterator();

    while (iterator.hasNext()) {
      Object editPart = iterator.next();

      if (!(editPart instanceof TableLabelEditPart)) {
        continue;
      }
      TableLabel label = ((TableLabel) ((TableLabelEditPart) editPart).getModel());
      // Header labels have no model and are skipped; section labels carry a Part or a Fault.
      Object labelObj = label.getModel();

      if (labelObj == null) {
        continue;
      }
      Image image = null;
      String labelStr = null;
      String tooltipStr = null;

      // Part labels take their text from the element name of the part and their tooltip wording
      // from the image; a Part label with neither the input nor the output image gets a null
      // tooltip text.
      if (labelObj instanceof Part) {
        labelStr = ((Part) labelObj).getElementName().getLocalPart();
        image = label.getImage();
        if (image.equals(inputImage))
          tooltipStr = NLS.bind(IEMessages.editor_inputs, labelStr);
        else if (image.equals(outputImage))
          tooltipStr = NLS.bind(IEMessages.editor_outputs, labelStr);
      }
      else if (labelObj instanceof Fault) {
        // Fault labels always use the fault wording and the fault's current name.
        labelStr = ((Fault) labelObj).getName();
        tooltipStr = NLS.bind(IEMessages.editor_fault, labelStr);
      }

      // The text is written back into the model label and the child edit part is refreshed so its
      // figure shows the new value.
      label.setText(labelStr);

      Label tooltip = new Label(tooltipStr);
      ((TableLabelEditPart) editPart).getFigure().setToolTip(tooltip);
      ((TableLabelEditPart) editPart).refresh();
    }
  }

  /**
   * Child figures go into the table, not into the outer figure from createFigure.
   */
  public IFigure getContentPane() {
    return table;
  }

  /**
   * The table navigation and selection feedback policies are installed before the superclass adds
   * its own.
   */
  protected void createEditPolicies() {
    installEditPolicy(DirectEditNavigationPolicy.NAVIGATION_ROLE, new InterfaceEditorTableNavigationPolicy());
    installEditPolicy("Selection Feedback", new InterfaceSelectionEditPolicy());
    super.createEditPolicies();

  }

  /**
   * Returns the enclosing definition first and then the port type.
   */
  public List getEObjects() {
    PortType portType = getPortType();
    List result = new ArrayList();
    Definition definition = portType.getEnclosingDefinition();
    result.add(definition);
    result.add(portType);
    return result;
  }

  /**
   * Whether a change in the model requires the children to be refreshed.
   * @param notification the notification describing the change
   * @return <code>true</code> iff the notification affects the children of this edit part
   */
  protected boolean featureChangeAffectsChildren(Notification notification) {
    // Only notifications from a PortType can rebuild the children.
    Object o = notification.getNotifier();
    if (o instanceof PortType) {
      // Any PortType feature except the one with ID 3 triggers a child refresh.
      if (notification.getFeatureID(o.getClass()) == 3) {
        return false;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Chooses which changes need only a visual refresh: feature 4 on an Operation or feature 3 on a
   * Fault. refreshVisuals then rereads label text and tooltips; every other notifier returns
   * false.
   */
  protected boolean featureChangeAffectsVisuals(Notification notification) {
    Object o = notification.getNotifier();
    if (o instanceof Operation) {
      if (notification.getFeatureID(o.getClass()) == 4) {
        return true;
      }
      return false;
    }
    if (o instanceof Fault) {
      if (notification.getFeatureID(o.getClass()) == 3) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Listens on an operation's arrow toggle and shows or hides that operation's rows by rewriting
   * their heights in the table. The row range is half-open, from startRow up to but not including
   * endRow. When an operation and map are given, the latest expanded state is stored in that map
   * under the operation.
   */
  public static final class ToggleHandler implements ActionListener {

    private TableFigure table;
    private int startRow;
    private int endRow;
    private Operation operation = null;
    /**
     * Replaced by the caller's map when one is passed, so state recorded here is seen through the
     * caller's reference.
     */
    private HashMap toggleManager = new HashMap<Operation, Boolean>();

    /**
     * Null arguments keep the defaults: no operation, and the map this handler creates itself.
     */
    public ToggleHandler(TableFigure table, int startRow, int endRow, Operation operation, HashMap toggleManager) {
      this.table = table;
      this.startRow = startRow;
      this.endRow = endRow;
      if (operation != null) {
        this.operation = operation;
      }
      if (toggleManager != null) {
        this.toggleManager = toggleManager;
      }
    }

    /**
     * Without an operation the handler only changes heights and records no state.
     */
    public ToggleHandler(TableFigure table, int startRow, int endRow) {
      this.table = table;
      this.startRow = startRow;
      this.endRow = endRow;
    }

    /**
     * The event source must be an ArrowToggle; its selected state decides whether the rows are
     * expanded or collapsed.
     */
    public void actionPerformed(ActionEvent event) {
      ArrowToggle toggle = (ArrowToggle) event.getSource();
      // The heights are edited in this array and passed back with setHeightOfRows, so the table
      // picks up the change.
      int[] heights = table.getHeightOfRows();

      // set some row heights to -1
      if (toggle.isSelected()) {
        // Selected means expanded: the rows go back to -1, the value updateTable gives ordinary
        // rows.
        for (int i = this.startRow; i < this.endRow; i++) {
          heights[i] = -1;
        }
        // add to hash map if the operation is valid
        if (this.operation != null && this.toggleManager != null) {
          this.toggleManager.put(this.operation, Boolean.TRUE);
        }
      }
      else {
        // set other to -3
        for (int i = this.startRow; i < this.endRow; i++) {
          // Deselected rows get -3, which is how the collapsed state is expressed to the table.
          heights[i] = -3;
        }
        // add to hash map if the operation is valid
        if (this.operation != null && this.toggleManager != null) {
          this.toggleManager.put(this.operation, Boolean.FALSE);
        }
      }

      // Setting the heights back applies the whole range at once after the loop.
      table.setHeightOfRows(heights);
    }

  }

}
