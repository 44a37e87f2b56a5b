/*
 * Builds the general attribute page for the extended panelDialog tag as three columns of editors,
 * each a "pair" bound to one attribute of the tag. create() lays out the columns, and each column
 * method constructs its pairs, resets their containers and registers them with addPairComponent.
 * Every edit reaches fireValueChange, which hands it to launchCommand under the tag name. On each
 * data refresh, updateData reloads the component-id choices for the "for" and "relativeTo" combos
 * from the active document. updateControl enables the move-key checkbox from the movable value,
 * and dispose releases every pair.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Document;

public class PanelDialogPage extends JsfPage {
    /**
     * Page-level grid holding the three column composites, assigned in create().
     */
    Composite container = null;
    private IdPair idPair = null;
    private ClassPair classPair = null;
    private StylePair stylePair = null;
    private RadioButtonPair typePair = null;

    private EditableComboPair forIdPair = null;
    private DropDownPair horzAlignPair = null;
    private DropDownPair vertAlignPair = null;
    private EditableComboPair posIdPair = null;
    private TrueFalsePair initiallyShowPair = null;
    private TrueFalsePair saveStatePair = null;

    private TrueFalsePair movablePair = null;
    private TrueFalsePair moveKeyBindingPair = null;

    public PanelDialogPage() {
        super(""); //$NON-NLS-1$
        // Every pair on this page is bound to this single tag name, so it must be set before
        // create() runs.
        tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("panelDialog").toString(); //$NON-NLS-1$
    }

    /**
     * Columns are created left to right, and each column method fills its own composite.
     */
    protected void create() {
        container = createPageContainer(3, false);

        Composite leftColumn = createAreaComposite(container, 7);
        Composite midColumn = createAreaComposite(container, 7);
        Composite rightColumn = createAreaComposite(container, 7);
        createLeftColumn(leftColumn);
        createMidColumn(midColumn);
        createRightColumn(rightColumn);
    }

    protected void createLeftColumn(Composite parent) {
        // The id editor sits alone at the top, above a separator.
        idPair = new IdPair(this, new String[] {tagName}, parent);

        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

        Composite twoCols = createAreaComposite(parent, 2, 7, false);
        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Style__3);
        stylePair = new StylePair(this, new String[] {tagName}, twoCols);
        // Empty placeholder occupying the first cell of the second row of the two-column grid, so
        // the class editor lands in the second column under the style editor.
        new Label(twoCols, SWT.NONE);
        classPair = new ClassPair(this, new String[] {tagName}, twoCols);

        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

        Composite twoCols2 = createAreaComposite(parent, 2, 7, false);

        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols2, Messages.PanelDialogPage_Type_19);
        // Index-matched with the display array: "modal" is written to the "type" attribute when
        // the first radio button is chosen, and "modeless" for the second.
        String[] values = new String[] {"modal", "modeless"}; //$NON-NLS-1$ //$NON-NLS-2$
        String[] display = new String[] {Messages.PanelDialog_Modal, Messages.PanelDialog_Modeless};
        typePair = new RadioButtonPair(this, new String[]{tagName}, "type", twoCols2, null, values, display, values.length); //$NON-NLS-1$

        // Each editor's container gets its own spacing before registration, with the id and type
        // rows set differently from style and class.
        resetPairContainer(idPair, 1, 3);
        resetPairContainer(stylePair, 0, 1);
        resetPairContainer(classPair, 0, 1);
        resetPairContainer(typePair, 0, 0);

        alignWidth(new HTMLPair[] {classPair, stylePair});

        addPairComponent(idPair);
        addPairComponent(classPair);
        addPairComponent(stylePair);
        addPairComponent(typePair);
    }

    protected void createMidColumn(Composite parent) {
        // Candidate targets are ids of UIComponent components in the active page, sorted, with an
        // empty first entry (see getIds).
        String forIds[] = getIds(false, new String[] {"javax.faces.component.UIComponent"});//$NON-NLS-1$

        // The same id array is passed as both values and display labels, so the combo shows the
        // raw ids.
        forIdPair = new EditableComboPair(this, new String[] {tagName}, "for", parent, Messages.PanelDialogPage_ForId_3, forIds, forIds); //$NON-NLS-1$

        initiallyShowPair = new TrueFalsePair(this, new String[] {tagName}, "initiallyShow", parent, Messages.PanelDialogPage_InitiallyShow_4, false, false); //$NON-NLS-1$
        saveStatePair = new TrueFalsePair(this, new String[] {tagName}, "saveState", parent, Messages.PanelDialogPage_SaveState_5, false, true); //$NON-NLS-1$
        movablePair = new TrueFalsePair(this, new String[] {tagName}, "movable", parent, Messages.PanelDialogPage_Movable_6, false, true); //$NON-NLS-1$
        moveKeyBindingPair = new TrueFalsePair(this, new String[] {tagName}, "enableMoveKey", parent, Messages.PanelDialogPage_EnableMoveKey_19, false, true); //$NON-NLS-1$
        // Indents the move-key label so it reads as subordinate to "movable", which gates it in
        // updateControl.
        setHorizontalIndent(new Control[] {moveKeyBindingPair.getLabel()}, 10);
        // Only the initiallyShow checkbox has its data validators removed; the other checkboxes
        // keep theirs.
        JsfPage.removeDataValidators(initiallyShowPair);

        resetPairContainer(forIdPair, 1, 3);
        resetPairContainer(initiallyShowPair, 0, 0);
        resetPairContainer(saveStatePair, 0, 0);
        resetPairContainer(movablePair, 0, 0);
        resetPairContainer(moveKeyBindingPair, 0, 0);

        addPairComponent(forIdPair);
        addPairComponent(initiallyShowPair);
        addPairComponent(saveStatePair);
        addPairComponent(movablePair);
        addPairComponent(moveKeyBindingPair);
    }

    protected void createRightColumn(Composite parent) {

        JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelDialogPage_1);
        // Index-matched with hAlignVals: choosing the Strings.DEFAULT label writes the empty
        // string, and the others write left, center, right or relative.
        String hAlign[] = new String[] {"", "left", "center", "right", "relative"};//$NON-NLS-1$
        String hAlignVals[] = new String[] {Strings.DEFAULT, Messages.PanelBoxPage_1, Messages.PanelBoxPage_2, Messages.PanelBoxPage_9, Messages.PanelDialog_Relative};
        horzAlignPair = new DropDownPair(this, new String[] {tagName}, "align", parent, Messages.PanelBoxPage_11, hAlign, hAlignVals, false);
        // Same pattern as horizontal alignment: the empty value pairs with the default label, then
        // top, middle, bottom and relative.
        String vAlign[] = new String[] {"", "top", "middle", "bottom", "relative"};//$NON-NLS-1$
        String vAlignVals[] = new String[] {Strings.DEFAULT, Messages._Top_1, Messages._Middle_1, Messages._Bottom_1, Messages.PanelDialog_Relative};
        vertAlignPair = new DropDownPair(this, new String[] {tagName}, "valign", parent, Messages.PanelBoxPage_13, vAlign, vAlignVals, false);
        // Built the same way as the "for" list, since "relativeTo" also names another component on
        // the page.
        String posIds[] = getIds(false, new String[] {"javax.faces.component.UIComponent"});//$NON-NLS-1$
        posIdPair = new EditableComboPair(this, new String[] {tagName}, "relativeTo", parent, Messages.PanelDialogPage_PosId_2, posIds, posIds); //$NON-NLS-1$

        resetPairContainer(horzAlignPair, 1, 1);
        resetPairContainer(vertAlignPair, 1, 1);
        resetPairContainer(posIdPair, 1, 1);

        alignWidth(new HTMLPair[] {horzAlignPair, vertAlignPair, posIdPair});

        addPairComponent(horzAlignPair);
        addPairComponent(vertAlignPair);
        addPairComponent(posIdPair);
        // The three right-column labels are indented by the same amount so they line up under the
        // column heading label.
        setHorizontalIndent(new Control[] {horzAlignPair.getLabel()}, 10);
        setHorizontalIndent(new Control[] {vertAlignPair.getLabel()}, 10);
        setHorizontalIndent(new Control[] {posIdPair.getLabel()}, 10);
    }

    /**
     * All edits on this page go straight to launchCommand; unlike the options page, no attribute
     * is handled specially here.
     */
    public void fireValueChange(AVData data) {
        launchCommand(tagName, data);
    }

    /**
     * Each pair is disposed and its field cleared before the superclass dispose runs last.
     */
    public void dispose() {
        dispose(idPair);
        idPair = null;
        dispose(classPair);
        classPair = null;
        dispose(stylePair);
        stylePair = null;
        dispose(horzAlignPair);
        horzAlignPair = null;
        dispose(vertAlignPair);
        vertAlignPair = null;
        dispose(posIdPair);
        posIdPair = null;
        dispose(forIdPair);
        forIdPair = null;
        dispose(initiallyShowPair);
        initiallyShowPair = null;
        dispose(saveStatePair);
        saveStatePair = null;
        dispose(movablePair);
        movablePair = null;
        dispose(moveKeyBindingPair);
        moveKeyBindingPair = null;
        super.dispose();
    }

    /**
     * Returns an empty array when nothing is selected, and null when there is no active HTML edit
     * domain. Otherwise it gathers the ids of the given component types relative to the selected
     * node and prepends "". Example: getIdsOfType returns ["b", "a"], the array becomes ["", "b",
     * "a"], and sorting gives ["", "a", "b"]. The empty string sorts before any non-empty string,
     * so it always stays first.
     */
    private String[] getIds(boolean bInclude, String[] compTypes) {
        if (getSelectedNode() == null)
            return new String[]{};
        HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        if (actionTarget == null)
            return null;
        Document page = actionTarget.getActiveModel().getDocument();

        List list = JsfComponentUtil.getIdsOfType(page, compTypes, true, getSelectedNode(), bInclude);
        // One extra slot is reserved so index 0 can hold the empty choice.
        String ids[] = new String[list.size() + 1];
        Iterator iter = list.iterator();
        int i = 1;
        ids[0] = ""; //$NON-NLS-1$
        while (iter.hasNext()) {
            ids[i++] = (String) iter.next();
        }
        Arrays.sort(ids);
        return ids;
    }

    /**
     * Recomputes the ids on every data refresh, so the combos reflect components added or removed
     * since the page was built.
     */
    public void updateData(AVEditorContextProvider editorContext) {
        super.updateData(editorContext);
        String[] posIds = getIds(false, new String[] {"javax.faces.component.UIComponent"});//$NON-NLS-1$
        // vi stays null when getIds returned null, that is, when no edit domain is active.
        ValueItem[] vi = (ValueItem[]) null;
        if (posIds != null) {
            vi = new ValueItem[posIds.length];
            for (int i = 0; i < posIds.length; i++) {
                // Each id serves as both the stored value and the displayed text.
                vi[i] = new ValueItem(posIds[i], posIds[i], true);
            }
        }
        ((SelectData) forIdPair.getData()).setItems((AVValueItem[]) vi);
        ((AVEditableComboPart) forIdPair.getPart()).getComboControl().setItems(posIds);

        ((SelectData) posIdPair.getData()).setItems((AVValueItem[]) vi);
        ((AVEditableComboPart) posIdPair.getPart()).getComboControl().setItems(posIds);
    }

    /**
     * Runs after the data is current, so it reads the movable value just loaded.
     */
    public void updateControl() {
        super.updateControl();
        // An absent movable value counts as true, so enableMoveKey is enabled unless movable is
        // anything other than "true". Example: movable="false" disables the checkbox.
        moveKeyBindingPair.setEnabled(movablePair.getData().getValue() == null || movablePair.getData().getValue().equals("true")); //$NON-NLS-1$
    }

    /**
     * Same help id as the panelDialog options page.
     */
    public String getHelpId() {
        return "panelDialog"; //$NON-NLS-1$
    }

}
