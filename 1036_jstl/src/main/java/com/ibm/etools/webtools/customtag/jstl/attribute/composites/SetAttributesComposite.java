/*
 * Builds a two-tab editor whose widgets read and write the var, scope, target, property and value
 * attributes of the element held in fElement. The first tab picks between a scoped variable (var
 * plus scope) and a target object (target plus property). The second tab picks between using the
 * tag body and a value expression. Typing in a field reaches the element through
 * SetTagModifyListener, and switching a radio button reaches it through SetTagRadioListener.
 * updateAttributeView works the other way, filling the widgets from the element's current
 * attributes.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.ObjectPropertyBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class SetAttributesComposite extends WTAttributesComposite {
    
    private static final String BROWSE_BUTTON_LABEL = ResourceHandler.getString("SetTag.Browse..._1");
    private static final String BROWSE_BUTTON_LABEL2 = ResourceHandler.getString("browse_string");
    private static final String SCOPE_LABEL = ResourceHandler.getString("SetTag.Scope__2");
    private static final String SCOPED_VARIABLE_NAME_LABEL = ResourceHandler.getString("SetTag.Name__3");
    private static final String SCROPED_VARIABLE_LABEL = ResourceHandler.getString("SetTag.Scope_var_label");
    private static final String SOURCE_TAB_LABEL = ResourceHandler.getString("SetTag.Set_Source_5");
    private static final String TAGET_TAB_LABEL = ResourceHandler.getString("SetTag.Set_Target_6");
    private static final String TARGET_OBJECT_LABEL = ResourceHandler.getString("SetTag.target_object_label");
    private static final String TARGET_OBJECT_OBJECT_LABEL = ResourceHandler.getString("SetTag.object_label");
    private static final String TARGET_OBJECT_PROPERTY_LABEL = ResourceHandler.getString("SetTag.Property__9");
    private static final String USE_BODY_LABEL = ResourceHandler.getString("SetTag.use_body_label");
    private static final String USE_EXPRESSION_LABEL = ResourceHandler.getString("SetTag.use_expr_label");
    
    private Button fExpressionBrowseButton;
    /**
     * Package-visible widgets that the inner listeners compare by identity to find which field an
     * event came from.
     */
    Text fExpressionText;
    private Button fObjectBrowseButton;
    private Button fScopedVariableButton;
    Combo fScopedVariableNameCombo;
    Combo fScopeSelectionCombo;
    private Button fTargetObjectButton;
    Text fTargetObjectText;
    Text fTargetPropertyText;
    private Button fUseBodyButton;
    private Button fUseExpressionButton;
    /**
     * One shared instance, created lazily in addListeners and used for all five editable fields.
     */
    private  SetTagModifyListener textModifyListener;
    
    public SetAttributesComposite(Composite parent, int style) {
        super(parent, style);
    }
    
    public String[] getTabLabels() {
        return new String[] {TAGET_TAB_LABEL, SOURCE_TAB_LABEL};
    }
    /**
     * Page 0 builds the target tab and any other value builds the source tab. Listeners are
     * attached only after the second page exists, because addListeners touches widgets from both
     * pages, so page 0 must be created first.
     */
    public void createTabComposite(int page, int page2, Composite parent) {
        if (page == 0) {
            createPage1(parent);
        }
        else {
            createPage2(parent);
            addListeners();
        }
    }
    
    private void createPage1(Composite page1) {
        fScopedVariableButton = DialogUtil.createRadioButton(page1, SCROPED_VARIABLE_LABEL, 2);
        // Both radio buttons on this page get a SetTagRadioListener, and its type constant decides
        // which mode a click switches to.
        fScopedVariableButton.addListener(13, new SetTagRadioListener(this, SetTagRadioListener.SCOPED_VAR_BUTTON));
        Composite scopedVariableField = DialogUtil.createCompositeField(page1, 2, 1, true);
        DialogUtil.createLabel(scopedVariableField, SCOPED_VARIABLE_NAME_LABEL);
        fScopedVariableNameCombo = DialogUtil.createCombo(scopedVariableField, 2048);
        // Fills the variable-name suggestions before the scope combo exists. This works because
        // updateVarsForScope only touches the name combo.
        updateVarsForScope(JSTLConstants.SCOPE_LABELS[0]);
        DialogUtil.createLabel(scopedVariableField, SCOPE_LABEL);
        fScopeSelectionCombo = DialogUtil.createCombo(scopedVariableField, 2056);
        fScopeSelectionCombo.setItems(JSTLConstants.SCOPE_LABELS);
        // A blank entry is put at index 0 and selected, so the default is no scope attribute. A
        // blank scope is later turned into removing the attribute.
        fScopeSelectionCombo.add("", 0);
        fScopeSelectionCombo.select(0);
        fTargetObjectButton = DialogUtil.createRadioButton(page1, TARGET_OBJECT_LABEL, 2);
        fTargetObjectButton.addListener(13, new SetTagRadioListener(this, SetTagRadioListener.TARGET_VAR_BUTTON));
        Composite targetObjectField = DialogUtil.createCompositeField(page1, 2, 1, true);
        DialogUtil.createLabel(targetObjectField, TARGET_OBJECT_OBJECT_LABEL);
        fTargetObjectText = DialogUtil.createTextField(targetObjectField);
        DialogUtil.createLabel(targetObjectField, TARGET_OBJECT_PROPERTY_LABEL);
        fTargetPropertyText = DialogUtil.createTextField(targetObjectField);
        fObjectBrowseButton = DialogUtil.createPushButton(targetObjectField, BROWSE_BUTTON_LABEL, 2);
        fObjectBrowseButton.addListener(13, new ObjectPropertyBrowseListener(fTargetObjectText, fTargetPropertyText));
        // Starts in scoped-variable mode, which disables the target fields. It has to run last
        // because it touches every widget made above.
        useScopedVariable(true);
    }

    /**
     * The listener is created only once, so calling this after removeListeners adds the same
     * instance back and never stacks a second listener.
     */
    private void addListeners() {
        if (textModifyListener == null)
            textModifyListener = new SetTagModifyListener();
        fScopedVariableNameCombo.addModifyListener(textModifyListener);
        fTargetObjectText.addModifyListener(textModifyListener);
        fTargetPropertyText.addModifyListener(textModifyListener);
        fScopeSelectionCombo.addModifyListener(textModifyListener);
        fExpressionText.addModifyListener(textModifyListener);
    }
    
    /**
     * Detaches the shared listener so that changing the fields from code does not write back into
     * the element. It expects addListeners to have run before, so that textModifyListener is set.
     */
    private void removeListeners() {
        fScopedVariableNameCombo.removeModifyListener(textModifyListener);
        fTargetObjectText.removeModifyListener(textModifyListener);
        fTargetPropertyText.removeModifyListener(textModifyListener);
        fScopeSelectionCombo.removeModifyListener(textModifyListener);
        fExpressionText.removeModifyListener(textModifyListener);        
    }

    private void createPage2(Composite page2) {
        fUseBodyButton = DialogUtil.createRadioButton(page2, USE_BODY_LABEL, 2);
        fUseBodyButton.addListener(13, new SetTagRadioListener(this, SetTagRadioListener.USE_BODY_BUTTON));
        fUseExpressionButton = DialogUtil.createRadioButton(page2, USE_EXPRESSION_LABEL, 2);
        fUseExpressionButton.addListener(13, new SetTagRadioListener(this, SetTagRadioListener.USE_VALUE_BUTTON));
        Composite targetVarNameField = DialogUtil.createCompositeField(page2, 2, 2, true);
        fExpressionText = DialogUtil.createTextField(targetVarNameField);
        fExpressionBrowseButton = DialogUtil.createPushButton(targetVarNameField, BROWSE_BUTTON_LABEL2);
        fExpressionBrowseButton.addListener(13, new ObjectBrowseListener(fExpressionText));
        // Starts in body mode, so the expression field and its browse button begin disabled.
        useTagBody(true);
    }
    
    /**
     * Each getter returns null when its widget has not been built yet or has been disposed, and
     * otherwise returns its current text, which may be empty.
     */
    public String getPropertyValue() {
        String value = null;
        if (fTargetPropertyText != null && !fTargetPropertyText.isDisposed())
            value = fTargetPropertyText.getText();
        return value;
    }
    
    public String getScopeValue() {
        String value = null;
        if (fScopeSelectionCombo != null && !fScopeSelectionCombo.isDisposed())
            value = fScopeSelectionCombo.getText();
        return value;
    }
    
    public String getTargetValue() {
        String value = null;
        if (fTargetObjectText != null && !fTargetObjectText.isDisposed())
            value = fTargetObjectText.getText();
        return value;
    }
    
    public String getValueValue() {
        String value = null;
        if (fExpressionText != null && !fExpressionText.isDisposed())
            value = fExpressionText.getText();
        return value;
    }
    
    public String getVarValue() {
        String value = null;
        if (fScopedVariableNameCombo != null && !fScopedVariableNameCombo.isDisposed())
            value = fScopedVariableNameCombo.getText();
        return value;
    }
    
    /**
     * Each setter writes only when fElement is set. A null argument removes the attribute, while
     * any other string, the empty one included, sets it. For example, passing "" writes
     * property="" instead of removing it.
     */
    public void setPropertyAttribute(String v) {
        if (fElement != null) {
            if (v != null) {
                fElement.setAttribute("property", v);
            }
            else {
                fElement.removeAttribute("property");
            }
        }
    }
    
    public void setScopeAttribute(String v) {
        if (fElement != null) {
            if (v != null) {
                fElement.setAttribute("scope", v);
            }
            else {
                fElement.removeAttribute("scope");
            }
        }
    }
    
    public void setTargetAttribute(String v) {
        if (fElement != null) {
            if (v != null) {
                fElement.setAttribute("target", v);
            }
            else {
                fElement.removeAttribute("target");
            }
        }
    }
    
    public void setValueAttribute(String v) {
        if (fElement != null) {
            if (v != null) {
                fElement.setAttribute("value", v);
            }
            else {
                fElement.removeAttribute("value");
            }
        }
    }
    
    public void setVarAttribute(String v) {
        if (fElement != null) {
            if (v != null) {
                fElement.setAttribute("var", v);
            }
            else {
                fElement.removeAttribute("var");
            }
        }
    }
    
    /**
     * Fills the widgets from the element. Listeners are removed for the whole update and put back
     * at the end, so the text changes made here do not fire writes back into the same attributes.
     */
    public void updateAttributeView() {
        removeListeners();
        if (fElement != null) {
            Attr value = fElement.getAttributeNode("value");
            // A value attribute means expression mode. Without one, body mode is chosen and the
            // expression text is left as it was.
            if (value != null) {
                updateTextField(fExpressionText, value, null);
                useTagBody(false);
            }
            else 
                useTagBody(true);
            Attr var = fElement.getAttributeNode("var");
            // A var attribute chooses scoped-variable mode. Without it the target radio is
            // selected, even when the element has no target either.
            if (var != null) {
                updateTextField(fScopedVariableNameCombo, var, null);
                useScopedVariable(true);
            }
            else 
                useScopedVariable(false);
            Attr scope = fElement.getAttributeNode("scope");
            if (scope != null) {
                // The variable suggestions are reloaded for the new scope only when
                // DialogUtil.setTextField returns true. A missing scope attribute is shown as the
                // blank entry.
                if (DialogUtil.setTextField(fScopeSelectionCombo, scope.getValue()))
                    updateVarsForScope(fScopeSelectionCombo.getText());
            }
            else {
                if (DialogUtil.setTextField(fScopeSelectionCombo, ""))
                    updateVarsForScope(fScopeSelectionCombo.getText());                
            }
            Attr target = fElement.getAttributeNode("target");
            // Target and property are passed even when the attribute node is null, so
            // updateTextField receives null for a missing attribute.
            updateTextField(fTargetObjectText, target, null);
            Attr property = fElement.getAttributeNode("property");
            updateTextField(fTargetPropertyText, property, null);
        }
        addListeners();
    }
    
    /**
     * The suggestions can be loaded only when a scope is given and fPagePath names a file that
     * exists in the workspace. If the path is set but no such file is found, the combo is left
     * untouched.
     */
    void updateVarsForScope(String scope) {
        if (scope != null && fPagePath != null && fPagePath.length() > 0) {
            Path wb = new Path(fPagePath);
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(wb);
            if (file != null && file.exists()) {
                // The typed name is saved before setItems replaces the list, and is put back after
                // the first suggestion is selected. This way a reload does not replace what the
                // user entered.
                String oldVar = fScopedVariableNameCombo.getText();
                String names[] = JSTLUtil.getVariablesForScope(scope, file);
                fScopedVariableNameCombo.setItems(names);
                if (names.length > 0)
                    fScopedVariableNameCombo.select(0);
                DialogUtil.setTextField(fScopedVariableNameCombo, oldVar);
            }
        }
        else {
            // With no scope or no page path, the suggestions are cleared but the typed name is
            // kept. For example, choosing the blank scope empties the list while "cart" stays in
            // the field.
            String oldVar = fScopedVariableNameCombo.getText();
            fScopedVariableNameCombo.setItems(new String[] {});
            DialogUtil.setTextField(fScopedVariableNameCombo, oldVar);
       }
    }
    /**
     * The two radio groups are kept mutually exclusive by hand. Selecting one side enables its
     * fields and disables and deselects the other side.
     */
    public void useScopedVariable(boolean useScopedVar) {
        fScopedVariableButton.setSelection(useScopedVar);
        fScopedVariableNameCombo.setEnabled(useScopedVar);
        fScopeSelectionCombo.setEnabled(useScopedVar);
        fTargetObjectButton.setSelection(!useScopedVar);
        fTargetObjectText.setEnabled(!useScopedVar);
        fTargetPropertyText.setEnabled(!useScopedVar);
        fObjectBrowseButton.setEnabled(!useScopedVar);
        
    }
    /**
     * True means the value comes from the tag body, so the expression field and its browse button
     * are disabled. False selects the expression radio and enables both.
     */
    public void useTagBody(boolean useTagBody) {
        fUseBodyButton.setSelection(useTagBody);
        fUseExpressionButton.setSelection(!useTagBody);
        fExpressionText.setEnabled(!useTagBody);
        fExpressionBrowseButton.setEnabled(!useTagBody);
    }

    /**
     * Sends each edit to the matching attribute. The event source is checked against the known
     * widgets by identity, and events from any other widget are ignored.
     */
    private class SetTagModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent e) {
            Object obj = e.getSource();
            String value = null;
            if (obj instanceof Text) {
                Text theText = (Text) obj;
                value = theText.getText();
                // An empty text is turned into null here, but each of the three branches below
                // turns null back into "". The result is that a cleared text field writes an empty
                // attribute instead of removing it.
                if (value.equals(""))
                    value = null;
                if (theText == fTargetObjectText) {
                    if (value == null)
                        value = "";
                    setTargetAttribute(value);
                }
                else if (theText == fTargetPropertyText) {
                    if (value == null)
                        value = "";
                    setPropertyAttribute(value);
                }
                else if (theText == fExpressionText) {
                    if (value == null)
                        value = "";
                    setValueAttribute(value);
                }
            }
            else if (obj instanceof Combo) {
                Combo theCombo = (Combo) obj;
                value = theCombo.getText();
                if (theCombo == fScopedVariableNameCombo) {
                    // The name combo's text is written as it is, so a blank name sets var=""
                    // instead of removing the attribute.
                    setVarAttribute(value);                    
                }
                else if (theCombo == fScopeSelectionCombo) {
                    // Only the scope combo treats blank as absent. Choosing the blank entry
                    // removes the scope attribute, and updateVarsForScope(null) then clears the
                    // suggestion list.
                    if ("".equals(value))
                        value = null;
                    setScopeAttribute(value);
                    updateVarsForScope(value);
                }
            }
        }
    }

    /**
     * Handles clicks on the four radio buttons, and the fType given at construction chooses which
     * of the four actions runs.
     */
    private class SetTagRadioListener implements Listener {
        public static final int SCOPED_VAR_BUTTON = 0;
        public static final int TARGET_VAR_BUTTON = 1;
        public static final int USE_BODY_BUTTON = 2;
        public static final int USE_VALUE_BUTTON = 3;
        
        private SetAttributesComposite fSetAttributesComposite;
        private int fType;
        public SetTagRadioListener(SetAttributesComposite composite, int type) {
            fSetAttributesComposite = composite;
            fType = type;
        }
        
        public void handleEvent(Event e) {
            if (e.widget instanceof Button) {
                Button theButton = (Button) e.widget;
                // In a radio group the button being deselected also reports an event. Acting only
                // when getSelection() is true means each click runs one branch, the one for the
                // newly chosen button.
                if (theButton.getSelection()) {
                    switch (fType) {
                    case SCOPED_VAR_BUTTON:
                        scopedVarPressed();
                        break;
                    case TARGET_VAR_BUTTON:
                        targetVarPressed();
                        break;
                    case USE_BODY_BUTTON:
                        useBodyPressed();
                        break;
                    case USE_VALUE_BUTTON:
                        useValuePressed();
                        break;
                    }
                }
            }
        }
        
        /**
         * Switches the element to scoped-variable mode. It copies the current var and scope from
         * the widgets, turns a blank scope into removal, and removes target and property so the
         * two modes do not mix.
         */
        private void scopedVarPressed() {
            fSetAttributesComposite.useScopedVariable(true);
            fSetAttributesComposite.setVarAttribute(fSetAttributesComposite.getVarValue());
            String scope = fSetAttributesComposite.getScopeValue();
            if (scope.equals(""))
                fSetAttributesComposite.setScopeAttribute(null);
            else
                fSetAttributesComposite.setScopeAttribute(scope);
            fSetAttributesComposite.setPropertyAttribute(null);
            fSetAttributesComposite.setTargetAttribute(null);               
        }
        
        /**
         * The reverse of scopedVarPressed: it removes var and scope, then writes the property and
         * target texts as they stand. An empty field gives an empty attribute, and a null return
         * removes the attribute.
         */
        private void targetVarPressed() {
            fSetAttributesComposite.useScopedVariable(false);
            fSetAttributesComposite.setVarAttribute(null);
            fSetAttributesComposite.setScopeAttribute(null);
            fSetAttributesComposite.setPropertyAttribute(fSetAttributesComposite.getPropertyValue());
            fSetAttributesComposite.setTargetAttribute(fSetAttributesComposite.getTargetValue());
        }
        
        /**
         * Body mode removes the value attribute but leaves the expression text in place. This way
         * switching back to expression mode can write it again.
         */
        private void useBodyPressed() {
            fSetAttributesComposite.useTagBody(true);
            fSetAttributesComposite.setValueAttribute(null);
        }
        
        /**
         * Writes the current expression text as the value. An empty field sets value="", and a
         * null return, when the field is not built or is disposed, removes the attribute.
         */
        private void useValuePressed() {
            fSetAttributesComposite.useTagBody(false);
            fSetAttributesComposite.setValueAttribute(fSetAttributesComposite.getValueValue());            
        }
        
    }
}
