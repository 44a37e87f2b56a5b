/*
 * Builds a property section that shows each input and output path of the selected Mapping as a row
 * of segment labels, with a text field for every array index, and writes index edits back through
 * the command stack. recreateControls throws away the whole row composite and builds a new one
 * inside a fixed container. Before it throws the old one away, it records focus as a (child, tab
 * position) pair, and it reapplies that pair afterwards. Each editable field gets an
 * IndexChangeHelper that validates the ESQL text into the row's shared StatusMarker. When the text
 * is committed, the helper runs an UpdateDesignatorIndexCommand. createControls must run before
 * refresh, because refresh lays out through the page it stores.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.internal.validators.ValidatorUtils;
import com.ibm.ccl.mapping.ui.commands.UpdateDesignatorIndexCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.ExpressionsPlugin;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator.ValidationMarker;
import com.ibm.etools.sfm.expressions.ui.contentassist.ContentAssistUtil;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * SelectionListener is implemented with empty handlers; index editing goes only through the
 * IndexChangeHelper listeners.
 */
public class CardinalitySection extends AbstractMappingSection implements
        SelectionListener {

    public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * The parent given to createControls; it becomes the parent of the long-lived container.
     */
    protected Composite fParent;
 
    /**
     * Created once with a FillLayout, it survives every rebuild and is the parent of each new
     * fComposite.
     */
    protected Composite fContainer;
 
    /**
     * Replaced on each rebuild; its direct children (spacer and header texts, row composites,
     * labels) are the positions findFocus and restoreFocus count.
     */
    protected Composite fComposite;
 
    /**
     * Set to the control that just received FocusOut and cleared by any other helper event, so
     * findFocus does not record a field whose focus is leaving.
     */
    protected Control fLoosingFocus;
 
    /**
     * Tracks one designator by its position fI in a path chain; fOldValue holds the last committed
     * text, so that committing an unchanged value issues no command.
     */
    protected class IndexChangeHelper extends ChangeHelper {
        protected List fMappingDesignators;
 
        protected int fI;
 
        protected String fOldValue;

        /**
         * A null index is stored as "" so that an empty field over an unset index compares as
         * unchanged.
         */
        public IndexChangeHelper(List designatorChain, int indexedDesignator) {
            fMappingDesignators = designatorChain;
            fI = indexedDesignator;
            fOldValue = ((MappingDesignator) fMappingDesignators.get(fI))
                    .getIndex();
            if (fOldValue == null)
                fOldValue = "";
        }

        public void selectionChanged(Control control) {
        }

        /**
         * Runs when text is committed, and once from createIOControls to show the initial state.
         * Checks go in order: empty, then parser markers, then numeric type, then bounds, and only
         * the first failing stage sets the status. A null status clears the marker. After the
         * marker is set, any text that differs from fOldValue is written to the model, whatever
         * its status.
         */
        public void textChanged(Control control) {
            if (control instanceof ExpressionText) {
                ExpressionText expressionText = (ExpressionText) control;
                String text = ((ExpressionText) control).getText();
                StatusMarker marker = (StatusMarker) fWidgetToStatusMarkerMap
                        .get(expressionText);
                EsqlExpressionValidator validator = new EsqlExpressionValidator(
                        getMessages());

                IStatus status = null;
                // Whitespace-only text such as "  " counts as empty.
                if (text.trim().length() == 0) {
                    String message = getDomainUI().getUIMessages().getString(
                            "section.cardinality.index.empty");
                    status = createErrorStatus(message);
                } else {

                    // Validate expression.
                    List<ValidationMarker> markers = validator.validate(text);
                    if (!markers.isEmpty()) {
                        StringBuffer message = new StringBuffer();
                        for (Iterator i = markers.iterator(); i.hasNext();) {
                            ValidationMarker m = (ValidationMarker) i.next();
                            // A separator is added only once the buffer is non-empty, so markers
                            // "A" and "B" give "A\r\nB".
                            if (!message.toString().equals(""))
                                message.append("\r\n");
                            message.append(m.getMessage());
                        }
                        status = createErrorStatus(message.toString());
                    } else if (!validator.isNumericExpression(text)) {
                        String message = ExpressionsPlugin
                                .getString("EsqlExpressionValidator.ERROR_TYPECHECK_INDEX");
                        status = createErrorStatus(message);
                    } else {
                        MappingDesignator md = (MappingDesignator) fMappingDesignators
                                .get(fI);
                        // The bounds check applies only when the segment object is a typed
                        // element, because the upper bound is read from it; for any other object
                        // the status stays null.
                        if (md.getObject() != null
                                && (md.getObject() instanceof ETypedElement)) {
                            int upperBound = ((ETypedElement) md.getObject())
                                    .getUpperBound();
                            String message = validator.validateIndexBounds(
                                    text, upperBound);
                            if (message != null)
                                status = createErrorStatus(message);
                        }
                    }
                }

                marker.setStatus(status);

                // If old text is the same then no need to create a command.
                if (text.equals(fOldValue)) {
                    return;
                }
                UpdateDesignatorIndexCommand command = new UpdateDesignatorIndexCommand(
                        getDomainUI(), text, fMappingDesignators, fI);

                // Recorded before execute, so a call that arrives while the command runs compares
                // against the new text and does not issue a second command.
                fOldValue = text;
                getCommandStack().execute(command);

                // Because of refresh's identity guard, this rebuilds nothing when the selected
                // model object is unchanged.
                refresh();

            }
        }

        /**
         * Runs the same validation as textChanged on each checked change but only updates the
         * marker; it never touches the model.
         */
        public boolean validateChange(Event event) {

            // If value changed is a property control then display
            // error if applicable.
            if (event.widget instanceof ExpressionText) {
                ExpressionText expressionText = (ExpressionText) event.widget;
                String text = ((ExpressionText) event.widget).getText();
                StatusMarker marker = (StatusMarker) fWidgetToStatusMarkerMap
                        .get(expressionText);
                EsqlExpressionValidator validator = new EsqlExpressionValidator(
                        getMessages());

                IStatus status = null;

                if (text.trim().length() == 0) {
                    String message = getDomainUI().getUIMessages().getString(
                            "section.cardinality.index.empty");
                    status = createErrorStatus(message);
                } else {
                    // Validate expression.
                    List<ValidationMarker> markers = validator.validate(text);
                    if (!markers.isEmpty()) {
                        StringBuffer message = new StringBuffer();
                        for (Iterator i = markers.iterator(); i.hasNext();) {
                            ValidationMarker m = (ValidationMarker) i.next();

                            if (!message.toString().equals(""))
                                message.append("\r\n");
                            message.append(m.getMessage());
                        }
                        status = createErrorStatus(message.toString());
                    } else if (!validator.isNumericExpression(text)) {
                        String message = ExpressionsPlugin
                                .getString("EsqlExpressionValidator.ERROR_TYPECHECK_INDEX");
                        status = createErrorStatus(message);
                    } else {
                        MappingDesignator md = (MappingDesignator) fMappingDesignators
                                .get(fI);
                        if (md.getObject() != null
                                && (md.getObject() instanceof ETypedElement)) {
                            int upperBound = ((ETypedElement) md.getObject())
                                    .getUpperBound();
                            String message = validator.validateIndexBounds(
                                    text, upperBound);
                            if (message != null)
                                status = createErrorStatus(message);
                        }
                    }
                }

                marker.setStatus(status);
            }

            // Never reject the events at this stage.
            return true;
        }

        /**
         * The focus-losing control is recorded before super handles the event, so it is already
         * set if that handling leads to a commit and a rebuild.
         */
        public void handleEvent(Event event) {
            switch (event.type) {
            case SWT.FocusOut:
                fLoosingFocus = (Control) event.widget;
                break;

            default:
                fLoosingFocus = null;
                break;
            }
            super.handleEvent(event);
        }

        /**
         * Treats ExpressionText index fields as focus-out controls for the base helper, in
         * addition to whatever the base class accepts.
         */
        protected boolean isFocusOutControl(Control c) {
            if (c instanceof ExpressionText)
                return true;
            else
                return super.isFocusOutControl(c);
        }

    }
 
    /**
     * Read by isEditableIndex while rows are built; a change takes effect only at the next
     * rebuild.
     */
    protected boolean fControlsEnabled = true;

    /**
     * Rebuilds nothing itself; the controls already shown keep their current state.
     */
    public void enableControls(boolean enable) {
        fControlsEnabled = enable;
    }

    public void createControls(Composite parent,
            TabbedPropertySheetPage aTabbedPropertySheetPage) {
        // The page is stored before super runs, because refresh later lays out through it.
        this.fTabbedPropertySheetPage = aTabbedPropertySheetPage;
        super.createControls(parent, aTabbedPropertySheetPage);

        fParent = parent;

        // Container composite that holds the re-creatable contents.
        fContainer = getWidgetFactory().createPlainComposite(fParent, SWT.NONE);
        fContainer.setLayout(new FillLayout());

        // With fComposite null, the first recreateControls skips the focus search and disposal.
        fComposite = null;

        recreateControls();
    }

    /**
     * Walks eContainer upward from the model to the nearest MappingDeclaration and returns its
     * messages. The result is null when the model is not an EObject or no such ancestor exists.
     * The messages scope both validation and content assist.
     */
    protected List<MRMessage> getMessages() {
        if (getModel() instanceof EObject) {
            EObject model = (EObject) getModel();
            while (model != null && !(model instanceof MappingDeclaration)) {
                model = model.eContainer();
            }
            if (model instanceof MappingDeclaration) {
                return MappingUtils
                        .getMessagesInMappingDeclaration((MappingDeclaration) model);
            }
        }
        return null;
    }

    /**
     * Returns {child index in fComposite, position in that child's tab list}. Only Composite
     * children are searched, but every child is counted in c. For example, focus on the second tab
     * control of the fourth child gives {3, 1}. The result is null when nothing outside
     * fLoosingFocus has focus.
     */
    protected int[] findFocus() {
        Control[] children = fComposite.getChildren();
        for (int c = 0; c < children.length; c++) {
            if (children[c] instanceof Composite) {
                Control[] controls = ((Composite) children[c]).getTabList();
                for (int i = 0; i < controls.length; i++) {
                    if (controls[i].isFocusControl()
                            && controls[i] != fLoosingFocus) {
                        return new int[] { c, i };
                    }
                }
            }
        }

        return null;
    }

    /**
     * The positions are reapplied to the rebuilt children, with a bounds check at both levels, so
     * focus is quietly not restored when the layout has fewer children or tab controls than
     * before.
     */
    protected void restoreFocus(int[] focus) {
        Control[] children = fComposite.getChildren();
        if (focus[0] < children.length
                && children[focus[0]] instanceof Composite) {
            Composite composite = (Composite) children[focus[0]];
            Control[] controls = composite.getTabList();
            if (focus[1] < controls.length)
                controls[focus[1]].setFocus();
        }
    }

    protected void recreateControls() {

        int[] focus = null;

        // If we have existing controls, keep the current focus: search the
        // children for it before disposing the composite and restore it
        // after re-creating the composite with its children.
        if (fComposite != null && !fComposite.isDisposed()) {
            focus = findFocus();
            fComposite.dispose();
        }

        // When the model is not a Mapping, the old composite has already been disposed and nothing
        // new is built.
        if (getModel() != null && getModel() instanceof Mapping) {
            Mapping mapping = (Mapping) getModel();
            EList inputDesignators = mapping.getInputs();
            EList outputDesignators = mapping.getOutputs();

            TabbedPropertySheetWidgetFactory factory = getWidgetFactory();

            fComposite = factory.createPlainComposite(fContainer, SWT.NONE);
            fComposite.setLayout(new GridLayout());

            // These flags make each header appear at most once, and together they decide whether
            // the no-arrays label is shown.
            boolean editableInputArrays = false;
            boolean editableOutputArrays = false;

            if (inputDesignators.size() > 0) {
                for (int i = 0; i < inputDesignators.size(); i++) {
                    // The chain runs from the path's top designator down to this one.
                    List designatorChain = getPathDesignators((MappingDesignator) inputDesignators
                            .get(i));

                    // create the label the first time we hit an editable array
                    if (hasEditableArrays(designatorChain)) {
                        if (!editableInputArrays) {
                            // The formatted content-assist keystroke is passed as format argument
                            // 0.
                            String inputsText = MessageFormat.format(
                                    getDomainUI().getUIMessages().getString(
                                            "section.cardinality.inputs"),
                                    new Object[] { ContentAssistUtil
                                            .getFormattedContentAssistKeystroke() });

                            // Empty form text at the top of the section.
                            factory.createFormText(fComposite, false);

                            FormText ftext = factory.createFormText(fComposite,
                                    false);
                            // Tags in the message are parsed, and URLs are not expanded into
                            // links.
                            ftext.setText(inputsText, true, false);
                            GridData data = new GridData(GridData.GRAB_HORIZONTAL);
                            ftext.setLayoutData(data);
                            editableInputArrays = true;
                        }

                        Control inputs = createIOControls(fComposite,
                                designatorChain);
                        GridData data = new GridData(GridData.BEGINNING);
                        // Rows are indented 10 pixels under their header.
                        data.horizontalIndent = 10;
                        inputs.setLayoutData(data);
                    }
                }
            }

            if (outputDesignators.size() > 0) {
                for (int i = 0; i < outputDesignators.size(); i++) {
                    // Outputs follow exactly the same rules as inputs, with a separate header
                    // flag.
                    List designatorChain = getPathDesignators((MappingDesignator) outputDesignators
                            .get(i));

                    // create the label the first time we hit an editable array
                    if (hasEditableArrays(designatorChain)) {
                        if (!editableOutputArrays) {
                            String outputsText = MessageFormat.format(
                                    getDomainUI().getUIMessages().getString(
                                            "section.cardinality.outputs"),
                                    new Object[] { ContentAssistUtil
                                            .getFormattedContentAssistKeystroke() });
                            // Empty form text at the top of the section.
                            factory.createFormText(fComposite, false);

                            FormText ftext = factory.createFormText(fComposite,
                                    false);
                            ftext.setText(outputsText, true, false);
                            GridData data = new GridData(GridData.GRAB_HORIZONTAL);
                            ftext.setLayoutData(data);
                            editableOutputArrays = true;
                        }

                        Control outputs = createIOControls(fComposite,
                                designatorChain);
                        GridData data = new GridData(GridData.BEGINNING);
                        data.horizontalIndent = 10;
                        outputs.setLayoutData(data);
                    }
                }
            }
            // Shown only when neither side produced a row.
            if (!editableInputArrays && !editableOutputArrays) {
                String noArraysText = getDomainUI().getUIMessages().getString(
                        "section.cardinality.noArrays");
                Label noArraysLabel = factory.createLabel(fComposite,
                        noArraysText);
                GridData data = new GridData(GridData.BEGINNING);
                noArraysLabel.setLayoutData(data);
            }
        }
        
        if (focus != null)
            restoreFocus(focus);

    }

    /**
     * Each segment must pass both isArray and isEditableIndex. With fControlsEnabled false, every
     * segment fails, so the section shows only the no-arrays label.
     */
    protected boolean hasEditableArrays(List designatorChain) {
        for (int i = 0; i < designatorChain.size(); i++) {
            if (isArray(designatorChain, i) && isEditableIndex(designatorChain, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One RowLayout composite per path: a StatusMarker, then the segments separated by "/". Each
     * array segment appears as "label [", an index field and "]". For example, chain a, b (array,
     * index "2"), c gives marker, a, /, b [, field "2", ], /, c. Every index field in the row
     * reports to the same marker through fWidgetToStatusMarkerMap.
     */
    protected Control createIOControls(Composite parent, List designatorChain) {
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        // One row holding the path segments and their index fields.
        Composite row = factory.createPlainComposite(parent, SWT.NONE);
        RowLayout layout = new RowLayout();
        row.setLayout(layout);
                     
        StatusMarker marker = new StatusMarker(row, SWT.NONE);
        
        for (int i = 0; i < designatorChain.size(); i++) {
            MappingDesignator segmentDesignator = (MappingDesignator) designatorChain.get(i);

            if (i > 0)
                factory.createLabel(row, "/"); //$NON-NLS-1$

            String label = getSegmentLabel(segmentDesignator);
            boolean array = isArray(designatorChain, i);

            if (array) {
                String index = getArrayIndex((MappingDesignator)designatorChain.get(i));
                // An unset index is shown as an empty field.
                if (index == null)
                    index = "";
                boolean editable = isEditableIndex(designatorChain, i);

                factory.createLabel(row, label + " ["); //$NON-NLS-1$
                

                ExpressionText indexText = new ExpressionText(row, SWT.SINGLE);
                indexText.setMessagesInScope(getMessages());
                fWidgetToStatusMarkerMap.put(indexText, marker);
    
                RowData rData = new RowData();
 
                // Only the last segment's field gets the "emptyok" tooltip; every earlier field
                // gets "noempty".
                if (i == designatorChain.size() - 1) {
                    indexText.setToolTipText(getDomainUI().getUIMessages()
                            .getString("section.cardinality.index.tooltip.emptyok"));
                } else {
                    indexText
                    .setToolTipText(getDomainUI().getUIMessages()
                            .getString("section.cardinality.index.tooltip.noempty"));
                }
                // The width is that of 40 average characters plus a border on each side; for
                // example, an average width of 7 px and a border of 1 give 282.
                rData.width = covertCharWidthToPixels(indexText, 40)
                    + 2 * indexText.getBorderWidth();
                indexText.setLayoutData(rData);
                // The text is set before any helper listens, so filling in the initial value is
                // not treated as a user edit.
                indexText.setText(index);

                if (editable) {
                    IndexChangeHelper changeHelper = new IndexChangeHelper(
                            designatorChain, i); 
                    changeHelper.startListeningTo(indexText);
                    // Enter is watched in addition to the helper's normal change listening.
                    changeHelper.startListeningForEnter(indexText);
                    // Display error message if applicable, unless this row
                    // already shows an error.
                    if (marker.getStatus() == null)
                        changeHelper.textChanged(indexText);
                } else {
                    // The field is both made read-only and disabled, and it gets no helper, so it
                    // is never validated or committed.
                    indexText.getSourceViewer().setEditable(false);
                    indexText.setEnabled(false);
                }
                factory.createLabel(row, "]"); //$NON-NLS-1$
            } else {
                factory.createLabel(row, label);
            }
        }
        return row;
    }

    /**
     * Classifiers get a type label and structural features get a name label. Any other object, or
     * null, falls back to the type handler's label for a null type.
     */
    protected String getSegmentLabel(MappingDesignator designator) {

        EObject eObject = designator.getObject();

        if (eObject != null) {
            if (eObject instanceof EClassifier) {
                return getDomainUI().getTypeHandler().getTypeLabel((EClassifier) eObject, false);
            }

            if (eObject instanceof EStructuralFeature) {
                return getDomainUI().getTypeHandler().getNameLabel((EStructuralFeature) eObject);
            }
        }

        return getDomainUI().getTypeHandler().getTypeLabel(null, false);
    }

    /**
     * Later segments are arrays whenever ValidatorUtils says so. The parent mapping for the
     * first-segment exception is looked up from the chain's last designator.
     */
    protected boolean isArray(List designatorChain, int i) {
        MappingDesignator designator = (MappingDesignator) designatorChain
                .get(i);
        if (ValidatorUtils.isArray(designator)) {
            if (i == 0) {
                // the first segment is not treated as an array when the
                // mapping's primary refinement has scalar contents
                Mapping parentMapping = getParentMapping((MappingDesignator) designatorChain
                        .get(designatorChain.size() - 1));
                if (parentMapping != null) {
                    if (ValidatorUtils.hasScalarConents(ValidatorUtils
                            .getPrimaryRefinement(parentMapping)))
                        return false;

                }
            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * Starts with the designator's own non-empty index, then climbs parents while getIsParentDelta
     * holds, and each non-empty index replaces the last. For example, d("1", delta) → p("", delta)
     * → q("3") returns "3". Empty strings count as unset, and the result is null when no index is
     * found.
     */
    protected String getArrayIndex(MappingDesignator designator) {

        String ret = null;

        if (designator.getIndex() != null && designator.getIndex().length() > 0)
            ret = designator.getIndex();

        while (designator.getIsParentDelta()) {
            designator = (MappingDesignator) designator.getParent();
            if (designator.getIndex() != null
                    && designator.getIndex().length() > 0)
                ret = designator.getIndex();
        }

        return ret;
    }

    /**
     * The first segment's index is locked whenever a non-empty index resolves for it, whatever
     * fControlsEnabled says. getArrayIndex may still climb further parent deltas from the
     * designator chosen here.
     */
    protected boolean isEditableIndex(List designatorChain, int i) {
        /*
         * The index of the first path segment is not editable when it is
         * already set; all other indexes follow the enabled state.
         */
        if (i == 0 && isArray(designatorChain, i)) {
            MappingDesignator designator = (MappingDesignator) designatorChain
                    .get(i);
            if (designator.getIsParentDelta()) {
                // use the parent when the designator belongs to another mapping
                if (designator.eContainer() != getParentMapping(designatorChain)) {
                    designator = (MappingDesignator) designator.getParent();
                }
            }

            String index = getArrayIndex(designator);
            if (index != null && index.length() > 0) {
                return false;
            }
        }
        return fControlsEnabled;

    }

    /**
     * A GC is created on the field only to read font metrics and is disposed before returning. For
     * example, an average width of 7 px with i = 40 gives 280.
     */
    protected int covertCharWidthToPixels(ExpressionText indexText, int i) {
        int width;
        /*
         * Get a GC for the text control to work out an average character width.
         */
        GC gc = new GC(indexText);

        Font font = indexText.getFont();
        gc.setFont(font);

        FontMetrics fm = gc.getFontMetrics();

        width = fm.getAverageCharWidth() * i;

        gc.dispose();

        return width;
    }

    /*
     * Return a list of the MappingDesignators that form the entire path for the
     * hierarchical feature. For example a/b/c.
     */
    protected List getPathDesignators(MappingDesignator designator) {

        // Designators are inserted at the front, so the list ends up root-first. The walk stops
        // after the designator held directly by the parent mapping, or after one that is a parent
        // delta. For example, c → b → a, with a directly in the parent mapping, gives [a, b, c].
        // With no parent mapping, the list is empty.
        List ret = new ArrayList();
        Mapping parentMapping = getParentMapping(designator);
        EObject designatorContainer;

        while (parentMapping != null && designator != null) {
            ret.add(0, designator);
            designatorContainer = designator.eContainer();
            if (parentMapping == designatorContainer
                    || designator.getIsParentDelta())
                break;

            designator = (MappingDesignator) designator.getParent();

        }

        return ret;
    }

    /**
     * The chain must be non-empty, because its last designator is used.
     */
    protected Mapping getParentMapping(List designatorChain) {

        return getParentMapping((MappingDesignator) designatorChain.get(designatorChain.size() - 1));
    }

    /**
     * Goes two levels up: from the designator to its own mapping, then to that mapping's
     * container, which counts only if it is a Mapping; otherwise the result is null.
     */
    protected Mapping getParentMapping(MappingDesignator designator) {
        Mapping parentMapping = null;
        EObject mapping = designator.eContainer();
        if (mapping != null) {
            EObject parent = mapping.eContainer();
            if (parent != null && parent instanceof Mapping)
                parentMapping = (Mapping) parent;
        }
        return parentMapping;
    }

    protected TabbedPropertySheetPage fTabbedPropertySheetPage;
 
    /**
     * The model object the controls were last built for, compared by identity in refresh.
     */
    protected Object currentModel = null;

    /**
     * Rebuilds only for a different non-null model object. A refresh for the same object, such as
     * the one after an index commit, skips both the rebuild and super.refresh.
     */
    public void refresh() {
        if (getModel() != null && getModel() != currentModel) {
            currentModel = getModel();
    
            recreateControls();

            ((Composite) fTabbedPropertySheetPage.getControl())
                    .layout(new Control[] { fComposite });

            super.refresh();
        }
    }

    public void dispose() {
        // Model listeners are removed before super.dispose runs.
        removeModelListeners();
        super.dispose();
    }

    public void widgetSelected(SelectionEvent e) {
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Model changes go through refresh and so are subject to its same-object guard.
     */
    protected void notifyModelChanged(Notification notification) {
        refresh();
    }

    protected String getContextHelpId() {
        return "com.ibm.etools.sfm.fmap0011";
    }
}
