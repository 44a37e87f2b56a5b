/*
 * Builds an SWT group that lets the user either pick an existing category from a read-only combo
 * or type a new category name, and reports the choice as an id, a name or a validation message.
 * The instance is itself the selection and modify listener for its controls. Radio changes go
 * through updateControls, which caches the chosen mode in isSelectingExistingCategory, and every
 * event then reaches the changed hook for subclasses. The getters, validate and setFocus all read
 * that cached mode, so it must be refreshed after any change to the radio buttons.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CategoryComposite implements SelectionListener, ModifyListener
{
    protected Button selectExistingCategory;
    protected Combo existingCategories;

    protected Button typeNewCategory;
    protected Text categoryNameText;

    protected Label newCategoryDesc;

    /**
     * Mirrors the existing-category radio and starts true to match the selection made in the
     * constructor; only updateControls writes it.
     */
    protected boolean isSelectingExistingCategory = true;

    public CategoryComposite(Composite parent)
    {
        Group groupInfo = UDNUIUtils.createGroup(parent, NodeToolingStrings.udnInfo);
        // Two columns put each radio button and its combo or text field on one row; the
        // description label below spans both columns and is indented 15 pixels to sit under the
        // new-name option.
        groupInfo.setLayout(new GridLayout(2, false));

        selectExistingCategory = UDNUIUtils.createRadio(groupInfo, NodeToolingStrings.selectExistingCategory, this);
        existingCategories = UDNUIUtils.createCombo(groupInfo, null, this, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);

        typeNewCategory = UDNUIUtils.createRadio(groupInfo, NodeToolingStrings.typeNewCategory, this);
        categoryNameText  = UDNUIUtils.createText(groupInfo, null, this);

        newCategoryDesc = new Label(groupInfo, SWT.WRAP);
        newCategoryDesc.setText(NodeToolingStrings.newCategoryDesc);
        GridData gdDesc = new GridData(GridData.FILL_HORIZONTAL);
        gdDesc.horizontalSpan = 2;
        gdDesc.horizontalIndent = 15;

        newCategoryDesc.setLayoutData(gdDesc);

        // The combo shows display names from the shared category list; getCategoryId maps a chosen
        // name back to its id.
        existingCategories.setItems(UDNUIUtils.categoryList.toArray(new String[UDNUIUtils.categoryList.size()]));

        selectExistingCategory.setSelection(true);

        // setSelection sends no selection event, so the enabled states and the cached mode are
        // synced by hand here.
        updateControls();
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e)
    {
        widgetSelected(e);
    }

    @Override
    public void widgetSelected(SelectionEvent e)
    {
        // Only the radio buttons change which control is active; events from any other source
        // still notify changed.
        if ((e.getSource() == selectExistingCategory) || (e.getSource() == typeNewCategory))
        {
            updateControls();
        }

        changed();
    }

    protected void changed()
    {
        // Allow subclasses to override
    }

    protected void updateControls()
    {
        isSelectingExistingCategory = selectExistingCategory.getSelection();

        categoryNameText.setEnabled(typeNewCategory.getSelection());

        existingCategories.setEnabled(selectExistingCategory.getSelection());
        newCategoryDesc.setEnabled(typeNewCategory.getSelection());
    }

    /**
     * In existing mode the combo text is a display name, looked up in categoryValues to get its
     * id. In new mode the typed text is returned unchanged as the id, without trimming.
     */
    public String getCategoryId()
    {
        if (isSelectingExistingCategory)
        {
            String categoryName = existingCategories.getText();
            return UDNUIUtils.categoryValues.get(categoryName);
        }

        return categoryNameText.getText();
    }

    /**
     * Returns an error message, or null when the control for the current mode holds text other
     * than whitespace; the inactive control is not checked.
     */
    public String validate()
    {
        if (isSelectingExistingCategory)
        {
            if (existingCategories.getText().trim().length() == 0)
            {
                return NodeToolingStrings.error_category_name_empty;
            }
        }
        else
        {
            if (categoryNameText.getText().trim().length() == 0)
            {
                return NodeToolingStrings.error_category_name_empty;
            }
        }

        return null; // Valid
    }

    public void setFocus()
    {
        if (isSelectingExistingCategory)
        {
            existingCategories.setFocus();
        }
        else
        {
            categoryNameText.setFocus();
        }
    }

    public String getCategoryName()
    {
        if (isSelectingExistingCategory)
        {
            return existingCategories.getText();
        }

        return categoryNameText.getText();
    }

    @Override
    public void modifyText(ModifyEvent e)
    {
        // Notify that something has changed
        changed();
    }

    /**
     * An id known to categoryIds selects the existing option and shows its display name in the
     * combo. Any other id is treated as a new category and placed in the text field.
     * updateControls is needed because these programmatic radio changes send no events.
     */
    public void setCategoryId(String categoryId)
    {
        if (UDNUIUtils.categoryIds.containsKey(categoryId))
        {
            selectExistingCategory.setSelection(true);
            typeNewCategory.setSelection(false);
            existingCategories.setText(UDNUIUtils.categoryIds.get(categoryId));
        }
        else
        {
            selectExistingCategory.setSelection(false);
            typeNewCategory.setSelection(true);
            categoryNameText.setText(categoryId);
        }

        updateControls();
    }
}
