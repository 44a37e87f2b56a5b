/*
 * Shows the supported locales of the portlet picked in a main section as an editable table, and
 * keeps a portlet-info manager told which locale is current. The portlet type read from the
 * artifact edit ("JSR168" or "JSR286") picks one of two parallel sets of model classes, content
 * and label providers, factories and utilities, and each method that touches the model branches on
 * it the same way. A content provider puts a shared placeholder row for the default locale at
 * index 0; the label provider gives it the locale icon, and the button logic keeps Remove disabled
 * while it is selected. Adds and removes run as compound EMF commands on the editing domain's
 * command stack, and selection changes and table refreshes end in notifyLocaleSelectionChanged.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.NewLocaleDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoData;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.NLChangeListener;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.CommonLabelProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoData20;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

/**
 * Table section whose input is the selected portlet and whose rows are its supported-locale
 * objects plus the default placeholder; it registers itself as a listener with whichever resource
 * bundle manager is handed to setResourceBundleManager.
 */
public class Por_LocaleSection extends PortletAbstractTableSection implements NLChangeListener, PortletInfoHandler
{
    /**
     * Label provider for JSR168 tables that gives the default placeholder row the supported-locale
     * icon and leaves every other row to the delegating superclass.
     */
    class LocaleAFLP extends PortletCommonAdapterFactoryLabelProvider
    {
        LocaleAFLP(AdapterFactory af, LabelProvider delegator)
        {
            super(af, delegator);
        }

        public Image getColumnImage(Object object, int columnIndex)
        {
            // The cast assumes the viewer uses a LocaleAFCP, which the constructor installs
            // together with this label provider for JSR168 portlets.
            LocaleAFCP cp = (LocaleAFCP) viewer.getContentProvider();
            // Matches only the single cached placeholder, so it relies on the content provider
            // reusing the same instance between getElements calls; before the first getElements
            // the placeholder is null and no row matches.
            if (cp != null && object.equals(cp.getDummyLocale()))
            {
                return getImageFromObject(PortletApplicationPlugin.getPlugin().getImage("full/obj16/SupportedLocaleType"));
            }
            return super.getColumnImage(object, columnIndex);
        }
    }
    
    /**
     * Same as LocaleAFLP for JSR286 tables, reading the placeholder from a LocaleAFCP20.
     */
    class LocaleAFLP20 extends PortletCommonAdapterFactoryLabelProvider
    {
        LocaleAFLP20(AdapterFactory af, LabelProvider delegator)
        {
            super(af, delegator);
        }

        public Image getColumnImage(Object object, int columnIndex)
        {
            LocaleAFCP20 cp = (LocaleAFCP20) viewer.getContentProvider();
            if (cp != null && object.equals(cp.getDummyLocale()))
            {
                return getImageFromObject(PortletApplicationPlugin.getPlugin().getImage("full/obj16/SupportedLocaleType"));
            }
            return super.getColumnImage(object, columnIndex);
        }
    }

    
    /**
     * Special content provider to insert a dummy object representing the default setting in supported locale.
     */
    class LocaleAFCP extends AdapterFactoryContentProvider
    {
        /**
         * Created once on first use and reused, so the row object stays the same across refreshes
         * and can be recognized by the label provider; cleared on dispose.
         */
        private EObject dummyLocale;

        public LocaleAFCP(AdapterFactory adapterFactory)
        {
            super(adapterFactory);
        }

        /**
         * Prepends the placeholder to the portlet's locales: for a portlet with locales "en" and
         * "fr" the result is [placeholder, en, fr], so the default row sits at index 0, which
         * refreshButtons relies on.
         */
        public Object[] getElements(Object object)
        {
            Object[] retVal = super.getElements(object);
            // With no portlet selected in the main section the plain element list is returned,
            // without a placeholder.
            if (Por_LocaleSection.this.getSelectedOjectFromMainSection() == null) return retVal;
            Object[] newRetVal = new Object[retVal.length + 1];
            // Copies the real elements into slots 1..n, leaving slot 0 for the placeholder.
            System.arraycopy(retVal, 0, newRetVal, 1, retVal.length);
            // The placeholder is a new, uncontained SupportedLocaleType whose value is the default
            // label, so code that reads getValue from every row reads that label for row 0.
            if (dummyLocale == null)
            {
                dummyLocale = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory().createSupportedLocaleType();
                dummyLocale.eSet(PortletSectionUtil.getPortletapplicationPackage().getSupportedLocaleType_Value(),
                        LOCALE_UNSPECIFID);
            }
            newRetVal[0] = dummyLocale;
            return newRetVal;
        }

        private Object getDummyLocale()
        {
            return dummyLocale;
        }

        /**
         * Drops the cached placeholder so a later getElements builds a fresh one.
         */
        public void dispose()
        {
            dummyLocale = null;
            super.dispose();
        }
    }
    
    /**
     * Special content provider to insert a dummy object representing the default setting in supported locale.
     */
    class LocaleAFCP20 extends AdapterFactoryContentProvider
    {
        private EObject dummyLocale;

        public LocaleAFCP20(AdapterFactory adapterFactory)
        {
            super(adapterFactory);
        }

        /**
         * Same as LocaleAFCP.getElements but builds the placeholder with the JSR286 factory and
         * package.
         */
        public Object[] getElements(Object object)
        {
            Object[] retVal = super.getElements(object);
            if (Por_LocaleSection.this.getSelectedOjectFromMainSection() == null) return retVal;
            Object[] newRetVal = new Object[retVal.length + 1];
            System.arraycopy(retVal, 0, newRetVal, 1, retVal.length);
            if (dummyLocale == null)
            {
                dummyLocale = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory().createSupportedLocaleType();
                dummyLocale.eSet(PortletSectionUtil.getPortletapplication20Package().getSupportedLocaleType_Value(),
                        LOCALE_UNSPECIFID);
            }
            newRetVal[0] = dummyLocale;
            return newRetVal;
        }

        private Object getDummyLocale()
        {
            return dummyLocale;
        }

        public void dispose()
        {
            dummyLocale = null;
            super.dispose();
        }
    }

    /** Represents the default locale. This string is displayed to the user in the locale table. */
    public static final String LOCALE_UNSPECIFID = PortletAppEditUI._UI__Default_;
    /**
     * Portlet API type string from the artifact edit; each method that needs it reads it lazily if
     * still null, so whichever runs first sets it. Any value other than "JSR168" or "JSR286" skips
     * every type-specific block.
     */
    private String portletAPIType;
    /**
     * Assigned only through setResourceBundleManager; it receives the current locale and supplies
     * the title command when a locale is added.
     */
    private PortletInfoManager fRManager; //to handle resource bundle
    /**
     * JSR286 counterpart of fRManager, assigned through the other setResourceBundleManager
     * overload.
     */
    private PortletInfoManager20 fRManager20;

    /**
     * Installs the type-specific filter and providers on the viewer; if the type is neither known
     * string, none are installed here.
     */
    public Por_LocaleSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer)
    {
        super(parent, style, aTitle, formInfo, anInitializer);
        // The field has no initializer, so any value assigned while the superclass constructor ran
        // is kept and is not read again.
        if (portletAPIType == null)
        {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        // Filter, content provider and label provider are all taken from the same model flavor;
        // the label provider wraps a common label provider of that flavor.
        if(portletAPIType.equals("JSR168")){
            viewer.addFilter(new PortletApplicationFilter(26));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			setContentProvider(new LocaleAFCP(af));
			setLabelProvider(new LocaleAFLP(af, new CommonLabelProvider()));
        }else if(portletAPIType.equals("JSR286")){
            viewer.addFilter(new PortletApplicationFilter20(26));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			setContentProvider(new LocaleAFCP20(af));
			setLabelProvider(new LocaleAFLP20(af, new CommonLabelProvider20()));
        }
    }

    /**
     * Adds this section's own table selection listener and registers with whichever manager is
     * already set; a manager set later registers in setResourceBundleManager.
     */
    protected void createMainViewerComposite(Composite parent)
    {
        super.createMainViewerComposite(parent);
        
        if (portletAPIType == null)
        {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        
        // This listener reacts to selections inside this table, while handleTableSelectionChanged
        // handles the main section's selection.
        getTableViewer().addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                handleThisTableSelectionChanged(event);
            }
        });
        
        if(portletAPIType.equals("JSR168")){
            if (fRManager != null) fRManager.addListener(this);
        }else if(portletAPIType.equals("JSR286")){
            if (fRManager20 != null) fRManager20.addListener(this);
        }
    }

    /**
     * No headless operation is supplied; locales are removed with EMF commands in
     * handleDeleteKeyPressed instead.
     */
    protected IHeadlessRunnableWithProgress getRemoveOperation(List list)
    {
        return null;
    }

    /**
     * The Remove button and the delete key share one command path.
     */
    protected void handleRemoveButtonSelected(SelectionEvent event)
    {
        handleDeleteKeyPressed();
    }

    /**
     * Removes every selected locale from the selected portlet in one compound command, so a single
     * undo restores them all.
     */
    public void handleDeleteKeyPressed()
    {
        if (!validateState())
            return;
        // Ends any open cell edit before the rows it might write to are removed.
        getTableViewer().cancelEditing();
        ISelection s = getTableViewer().getSelection();
        if (!s.isEmpty())
        {
            if (portletAPIType == null)
            {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            
            if(portletAPIType.equals("JSR168")){
                PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

                Iterator selObjects = ((IStructuredSelection) s).iterator();
                CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                while (selObjects.hasNext())
                {
                    cmd.append(RemoveCommand.create(getEditingDomain(), portletType, PortletSectionUtil
                            .getPortletapplicationPackage().getSupportedLocaleType(), selObjects.next()));
                }
                // The index to select next is computed from the selection before the command runs,
                // because the selected rows no longer exist afterwards.
                int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
                getEditingDomain().getCommandStack().execute(cmd);
                select(newSelectionIndexAfterRemove, true, true);
            }else if(portletAPIType.equals("JSR286")){
                // JSR286 branch: same steps with the app20 model types, package and utility.
                com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();

                Iterator selObjects = ((IStructuredSelection) s).iterator();
                CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                while (selObjects.hasNext())
                {
                    cmd.append(RemoveCommand.create(getEditingDomain(), portletType, PortletSectionUtil
                            .getPortletapplication20Package().getSupportedLocaleType(), selObjects.next()));
                }
                int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
                getEditingDomain().getCommandStack().execute(cmd);
                select(newSelectionIndexAfterRemove, true, true);
            }
            
        }
    }
    

    /**
     * No wizard is used; adding goes through NewLocaleDialog in handleAddButtonSelected.
     */
    protected IWizard getWizard()
    {
        return null;
    }

    /**
     * Asks for a new locale, then adds it to the selected portlet and, when a manager is set, also
     * sets the portlet title in that locale's resource bundle; both go into one compound command
     * so undo reverts them together. Nothing happens without a portlet selected in the main
     * section.
     */
    protected void handleAddButtonSelected(SelectionEvent event)
    {
        if (!validateState())
            return;
        
        if (getSelectedOjectFromMainSection()!=null)
        {
            if (portletAPIType == null)
            {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")){
                NewLocaleDialog dialog = new NewLocaleDialog(addButton.getShell());
                // Collects the value of every table row, the placeholder's default label included,
                // and hands the list to the dialog.
                TableItem[] items = getTableViewer().getTable().getItems();
                List locales = new ArrayList();
                for (int i = 0; i < items.length; i++)
                {
                    SupportedLocaleType l = (SupportedLocaleType) items[i].getData();
                    locales.add(l.getValue());
                }
                dialog.setAddedLocale(locales);
                // A cancelled dialog leaves the model unchanged.
                if (dialog.open() == Dialog.OK)
                {
                    String selectedLocale = dialog.getSelectedLocale();
                    // The new locale object holds exactly the string the dialog returned.
                    SupportedLocaleType sm = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory()
                            .createSupportedLocaleType();
                    sm.setValue(selectedLocale);
                    CompoundCommand cc = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                    PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
                    // AddCommand is given no index, so the locale is appended to the end of the
                    // feature's list.
                    Command cmd = AddCommand.create(getEditingDomain(), portletType, PortletSectionUtil
                            .getPortletapplicationPackage().getSupportedLocaleType(), sm);
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                    cc.append(cmd);
                    
                    // SetTitle for resource bundle.
                    if (fRManager!=null && portletType!=null)
                    {
                        // Looks up the info data for the newly chosen locale, not for the current
                        // one.
                        PortletInfoData pid = fRManager.getPortletInfoData(selectedLocale);
                        // The title starts as the untitled label and is replaced by the display
                        // name in the default language if the portlet has one; a portlet whose
                        // default-language display name is "Stocks" gets "Stocks" as the title for
                        // the new locale.
                        String title = PortletAppEditUI._UI_Untitled;
                        if (portletType.getDisplayName()!=null)
                        {
                            DisplayNameType displayNameType = PortletapplicationUtil.getDisplayName(portletType.getDisplayName(), 
                                                       LanguageProvider.defaultLangLabel);
                            if (displayNameType!=null)
                                title = displayNameType.getValue();
                        }
                        // A null command adds no title change, and only the locale is added.
                        Command stc = pid.createSetTitleCommand(portletType, title);
                        if (stc!=null)
                            cc.append(stc);
                    }
                    // Executing through the editing domain's command stack makes the add undoable;
                    // afterwards the new locale is the last row, since the placeholder stays at
                    // index 0 and the model list grows at its end.
                    getEditingDomain().getCommandStack().execute(cc);
                    // Select the newly added item
                    select(getTableViewer().getTable().getItemCount() - 1, true, true);
                }
            }else if(portletAPIType.equals("JSR286")){
                // JSR286 branch: same steps as above with the app20 model, factory, info manager
                // and utility.
                NewLocaleDialog dialog = new NewLocaleDialog(addButton.getShell());
                TableItem[] items = getTableViewer().getTable().getItems();
                List locales = new ArrayList();
                for (int i = 0; i < items.length; i++)
                {
                    com.ibm.etools.portal.model.app20.SupportedLocaleType l = (com.ibm.etools.portal.model.app20.SupportedLocaleType) items[i].getData();
                    locales.add(l.getValue());
                }
                dialog.setAddedLocale(locales);
                if (dialog.open() == Dialog.OK)
                {
                    String selectedLocale = dialog.getSelectedLocale();
                    com.ibm.etools.portal.model.app20.SupportedLocaleType sm = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory()
                            .createSupportedLocaleType();
                    sm.setValue(selectedLocale);
                    CompoundCommand cc = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                    com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
                    Command cmd = AddCommand.create(getEditingDomain(), portletType, PortletSectionUtil
                            .getPortletapplication20Package().getSupportedLocaleType(), sm);
                    ((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Supported_Locale);
                    cc.append(cmd);
                    
                    // SetTitle for resource bundle.
                    if (fRManager20!=null && portletType!=null)
                    {
                        PortletInfoData20 pid = fRManager20.getPortletInfoData(selectedLocale);
                        String title = PortletAppEditUI._UI_Untitled;
                        if (portletType.getDisplayName()!=null)
                        {
                            com.ibm.etools.portal.model.app20.DisplayNameType displayNameType = PortletapplicationUtil20.getDisplayName(portletType.getDisplayName(), 
                                                       LanguageProvider.defaultLangLabel);
                            if (displayNameType!=null)
                                title = displayNameType.getValue();
                        }
                        Command stc = pid.createSetTitleCommand(portletType, title);
                        if (stc!=null)
                            cc.append(stc);
                    }
                    
                    getEditingDomain().getCommandStack().execute(cc);
                    // Select the newly added item
                    select(getTableViewer().getTable().getItemCount() - 1, true, true);
                }
            }
        }

    }

    /**
     * Handled by a full refresh, which re-reads the selected portlet from the main section.
     */
    protected void handleTableSelectionChanged(SelectionChangedEvent e)
    {
        refresh();
    }

    /**
     * Skips work when canRefresh says no; otherwise reloads the table input and enables the
     * buttons only while a portlet is selected.
     */
    public void refresh()
    {
        if (!canRefresh())
            return;
        updateThisTable();
        enableWidgets(getSelectedOjectFromMainSection() != null);
    }

    /**
     * Enabling defers to refreshButtons, which also checks read-only state and the selected rows;
     * disabling turns both buttons off unconditionally.
     */
    protected void enableWidgets(boolean enabled)
    {
        if (enabled)
        {
            refreshButtons();
        }
        else
        {
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }

    /**
     * Resets the table input only when the selected portlet differs by identity from the current
     * input, so refreshes for the same portlet leave the table alone. When the portlet changes,
     * the locale value that was singly selected before is looked for in the new rows; if found the
     * manager is told that locale, otherwise the default label, so the manager's current locale
     * follows the portlet switch.
     */
    private void updateThisTable()
    {
        // Nothing is done before a content provider is set.
        if (getTableViewer().getContentProvider() == null)
            return;
        if (!getTableViewer().getTable().isDisposed())
        {
            if (portletAPIType == null)
            {
                portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
            }
            if(portletAPIType.equals("JSR168")){
                PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
                if (portletType != null)
                {
                    Object input = portletType;
                    Object mInput = getTableViewer().getInput();
                    if (input != mInput)
                    {
                        // Reads the old selection before setInput, because new input replaces the
                        // rows it refers to.
                        ISelection s = getTableViewer().getSelection();
                        String oldSel = null;
                        if (!s.isEmpty() && ((IStructuredSelection) s).size() == 1)
                        {
                            // Also works for the placeholder, whose value is the default label.
                            EObject o = (EObject) ((IStructuredSelection) s).getFirstElement();
                            oldSel = (String) o.eGet(PortletSectionUtil.getPortletapplicationPackage().getSupportedLocaleType_Value());
                        }
                        getTableViewer().setInput(portletType);
                        boolean shouldSelectDefault = true;
                        // The loop only notifies the manager; it does not select any row.
                        if (oldSel != null)
                        {
                            TableItem[] items = getTableViewer().getTable().getItems();
                            for (int i = 0; i < items.length; i++)
                            {
                                SupportedLocaleType locale = (SupportedLocaleType) items[i].getData();
                                if (oldSel.equals(locale.getValue()))
                                {
                                    notifyLocaleSelectionChanged(locale.getValue());
                                    shouldSelectDefault = false;
                                    break;
                                }
                            }
                        }
                        if (shouldSelectDefault == true)
                        {
                            notifyLocaleSelectionChanged(LOCALE_UNSPECIFID);
                        }
                    }
                }
                else
                {
                    // With no portlet selected the table is emptied.
                    getTableViewer().setInput(null);
                }
            }else if(portletAPIType.equals("JSR286")){
                // Unlike the JSR168 branch, any error here, a failed cast included, is printed and
                // the method returns normally.
                try{
                com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
                if (portletType != null)
                {
                    Object input = portletType;
                    Object mInput = getTableViewer().getInput();
                    if (input != mInput)
                    {
                        ISelection s = getTableViewer().getSelection();
                        String oldSel = null;
                        if (!s.isEmpty() && ((IStructuredSelection) s).size() == 1)
                        {
                            EObject o = (EObject) ((IStructuredSelection) s).getFirstElement();
                            oldSel = (String) o.eGet(PortletSectionUtil.getPortletapplication20Package().getSupportedLocaleType_Value());
                        }
                        getTableViewer().setInput(portletType);
                        boolean shouldSelectDefault = true;
                        if (oldSel != null)
                        {
                            TableItem[] items = getTableViewer().getTable().getItems();
                            for (int i = 0; i < items.length; i++)
                            {
                                com.ibm.etools.portal.model.app20.SupportedLocaleType locale = (com.ibm.etools.portal.model.app20.SupportedLocaleType) items[i].getData();
                                if (oldSel.equals(locale.getValue()))
                                {
                                    notifyLocaleSelectionChanged(locale.getValue());
                                    shouldSelectDefault = false;
                                    break;
                                }
                            }
                        }
                        if (shouldSelectDefault == true)
                        {
                            notifyLocaleSelectionChanged(LOCALE_UNSPECIFID);
                        }
                    }
                }
                else
                {
                    getTableViewer().setInput(null);
                }
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * While editable, Add is always enabled and Remove only when at least one row is selected and
     * row 0, the default placeholder, is not among them: selection indices {1,3} enable it, {0,2}
     * do not. In read-only mode the buttons are left as they are.
     */
    protected void refreshButtons()
    {
        if (!isReadOnly())
        {
            addButton.setEnabled(true);
            int[] selections = getTableViewer().getTable().getSelectionIndices();
            boolean containDefault = false;
            for (int i = 0; i < selections.length; i++)
            {
                if (selections[i] == 0)
                {
                    containDefault = true;
                    break;
                }
            }

            removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0 && containDefault == false);
        }
    }

    /**
     * Takes a language value from outside this section; lang2locale turns it into the locale form
     * stored in the rows, and a null result ends the call. If the single selected row already
     * holds that value nothing changes; otherwise the first row with that value is selected, and a
     * value that no row holds leaves the selection as it is.
     */
    public void updateWithLocale(String externalLocale)
    {
        externalLocale = PortletapplicationUtil.lang2locale(externalLocale);
        if (externalLocale == null)
            return;
        IStructuredSelection s = (IStructuredSelection) getTableViewer().getSelection();
        
        if (portletAPIType == null)
        {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        if(portletAPIType.equals("JSR168")){
            SupportedLocaleType fLocaleType = (SupportedLocaleType) s.getFirstElement();
            // The cast above yields null on an empty selection, but isEmpty and size are checked
            // first, so getValue is only called on a real element.
            if (s.isEmpty() || s.size() != 1 || !fLocaleType.getValue().equals(externalLocale))
            {
                TableItem[] items = getTableViewer().getTable().getItems();
                for (int i = 0; i < items.length; i++)
                {
                    SupportedLocaleType locale = (SupportedLocaleType) items[i].getData();
                    if (externalLocale.equals(locale.getValue()))
                    {
                        select(i, true, false);
                        return;
                    }
                }
            }
        }else if(portletAPIType.equals("JSR286")){
            com.ibm.etools.portal.model.app20.SupportedLocaleType fLocaleType = (com.ibm.etools.portal.model.app20.SupportedLocaleType) s.getFirstElement();
            if (s.isEmpty() || s.size() != 1 || !fLocaleType.getValue().equals(externalLocale))
            {
                TableItem[] items = getTableViewer().getTable().getItems();
                for (int i = 0; i < items.length; i++)
                {
                    com.ibm.etools.portal.model.app20.SupportedLocaleType locale = (com.ibm.etools.portal.model.app20.SupportedLocaleType) items[i].getData();
                    if (externalLocale.equals(locale.getValue()))
                    {
                        select(i, true, false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Refreshes the buttons for the new selection and, when exactly one locale row is selected,
     * passes its value (the default label for row 0) to the manager; empty or multiple selections
     * notify nothing.
     */
    protected void handleThisTableSelectionChanged(SelectionChangedEvent event)
    {
        refreshButtons();
        Object o = getSelectedObject(event);
        if (portletAPIType == null)
        {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        
        if(portletAPIType.equals("JSR168")){
            if (o instanceof SupportedLocaleType)
            {
                notifyLocaleSelectionChanged(((SupportedLocaleType) o).getValue());
            }
        }else if(portletAPIType.equals("JSR286")){
            if (o instanceof com.ibm.etools.portal.model.app20.SupportedLocaleType)
            {
                notifyLocaleSelectionChanged(((com.ibm.etools.portal.model.app20.SupportedLocaleType) o).getValue());
            }
        }
    }

    /**
     * Returns the single selected element, or null for an empty, multiple or non-structured
     * selection.
     */
    protected Object getSelectedObject(SelectionChangedEvent e)
    {
        // Selected object.
        Object o = null;
        if (e.getSelection() instanceof IStructuredSelection)
        {
            IStructuredSelection sel = (IStructuredSelection) e.getSelection();
            if (sel.size() > 1 || sel.size() == 0)
            {
                o = null;
            }
            else
            {
                o = sel.getFirstElement();
            }
        }
        return o;
    }

    /**
     * Forwards the locale to the manager of the current type if one is set; otherwise the call has
     * no effect.
     */
    private void notifyLocaleSelectionChanged(String newLocale)
    {
        if (portletAPIType == null)
        {
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        }
        if(portletAPIType.equals("JSR168")){
            if (fRManager != null)
            fRManager.setCurrentLocale(newLocale);
        }else if(portletAPIType.equals("JSR286")){
            if (fRManager20 != null)
            fRManager20.setCurrentLocale(newLocale);
        }
    }
    
    /**
     * Stores the JSR168 manager and, when it is not null, registers this section as its listener.
     */
    public void setResourceBundleManager(PortletInfoManager manager)
    {
        fRManager = manager;
        if (fRManager!=null)
          fRManager.addListener(this);
    }
    
    /**
     * JSR286 overload with the same effect on fRManager20.
     */
    public void setResourceBundleManager(PortletInfoManager20 manager)
    {
        fRManager20 = manager;
        if (fRManager20!=null)
          fRManager20.addListener(this);
    }
    
    /**
     * Re-applies the current selection unchanged; setting a selection on a JFace viewer fires its
     * selection-changed listeners, so handleThisTableSelectionChanged runs again, refreshing the
     * buttons and sending the still-selected locale to the manager.
     */
    public void updateWithBundleName(String newBundle)
    {
        IStructuredSelection s = (IStructuredSelection) getTableViewer().getSelection();
        getTableViewer().setSelection(s, false);
    }

}
