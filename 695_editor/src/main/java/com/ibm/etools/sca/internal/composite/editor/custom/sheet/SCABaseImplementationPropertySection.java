/*
 * Drives the implementation tab of a property sheet for a selected SCA component: a read-only
 * combo of enabled implementation types, a page book with one page of extra controls per type, and
 * requires and policy-set add/remove tables. createControls must run before refresh, because
 * refresh uses the combo, page book and sheet page that it stores. setInput moves a shared EMF
 * adapter onto the new selection and its implementation and points the tables at that
 * implementation. refresh rebuilds the combo and shows the matching page with the combo listener
 * detached, and a user pick in the combo runs a remove or add action on the model. dispose
 * detaches the adapter and disposes the tables, the provider extenders, the form and the section.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAAddPolicySetImplementationAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAAddRequiresImplementationAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemoveImplementationAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemovePolicySetImplementationAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemoveRequiresImplementationAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUiUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCABaseImplementationPropertySection extends SCANonAdvancedBasePropertySection {

  private ManagedForm             form;
  private FormToolkit             toolkit;
  private Section                 section;
  private CCombo                  implTypeCombo;
  private AddRemoveTableControls  reqAddRemoveControls;
  private AddRemoveTableControls  psAddRemoveControls;

  /**
   * One adapter instance is shared by the selected object and its implementation, so
   * contains/remove on either list finds this same object.
   */
  private AdapterImplNotifier     modelNotifier   = new AdapterImplNotifier();
  private ImplementationComboListener comboListener = new ImplementationComboListener();
  private TabbedPropertySheetPage aTabbedPropertySheetPage;
  private PageBook pageBook;

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISection#setInput(org.eclipse.ui.IWorkbenchPart,
   *      org.eclipse.jface.viewers.ISelection)
   */
  public void setInput(IWorkbenchPart part, ISelection selection) {
    // The previous first input is captured before the superclass call so the adapter can be moved
    // off it afterwards; it stays null on the first call.
    Object oldObject = null;
    if (inputObjects.size() > 0) {
      oldObject = inputObjects.get(0);
    }
    super.setInput(part, selection);
    
    // Assumes the selection holds at least one element and that the first is an EObject; otherwise
    // the cast or get throws.
    EObject newEObject = (EObject) inputObjects.get(0);
    // Move the model listener only when the new input is different
    if (!newEObject.equals(oldObject)) {
      if (oldObject instanceof EObject
          && ((EObject) oldObject).eAdapters().contains(modelNotifier)) {
        ((EObject) oldObject).eAdapters().remove(modelNotifier);
      }

      // getImplementation returns null for a null or non-Component old input, so only a
      // component's implementation is detached.
      Implementation oldImpl = getImplementation(oldObject);
      if (oldImpl != null && oldImpl.eAdapters().contains(modelNotifier)) {
        oldImpl.eAdapters().remove(modelNotifier);
      }
      newEObject.eAdapters().add(modelNotifier);

      Implementation newImpl = getImplementation(newEObject);
      if (newImpl != null) {
        newImpl.eAdapters().add(modelNotifier);
      }
    }

    Implementation impl = getImplementation(newEObject);

    // The table controls exist only after createControls, so before that the targets and actions
    // are not set; both tables are created together, so checking one covers both.
    if (impl != null && psAddRemoveControls != null) {
      psAddRemoveControls.setTarget(impl);
      reqAddRemoveControls.setTarget(impl);
      psAddRemoveControls.setAddButtonAction(new SCAAddPolicySetImplementationAction(getWorkbenchPart(), impl));
      psAddRemoveControls.setRemoveButtonAction(new SCARemovePolicySetImplementationAction(getWorkbenchPart(), impl));
      // The requires buttons get AddRequiresAction/RemoveRequiresAction here, while the notifier
      // installs the SCAAdd/RemoveRequiresImplementationAction classes when it rebinds.
      reqAddRemoveControls.setAddButtonAction(new AddRequiresAction(getWorkbenchPart(), impl));
      reqAddRemoveControls.setRemoveButtonAction(new RemoveRequiresAction(getWorkbenchPart(), impl));
    }
  }
  
  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISection#dispose()
   */
  public void dispose() {
    // With no input, the method returns before the tables, extenders, form and section are
    // disposed.
    if (inputObjects.size() == 0) {
      return;
    }

    Object o = inputObjects.get(0);
    // The implementation's adapter is removed only when the selected object still carries the
    // adapter.
    if (o != null && ((EObject) o).eAdapters().contains(modelNotifier)) {
      ((EObject) o).eAdapters().remove(modelNotifier);

      Implementation impl = getImplementation(o);
      if (impl != null) {
        impl.eAdapters().remove(modelNotifier);
      }

    }

    disposeTableControls();
    
    // dispose any extensible element part UI extensions
    SCAImplementationUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance()
        .getSCAImplementationUIExtensibilityElementProviderRegistry();
    // Disposes the extender of every provider, matching the pages built for each non-null provider
    // in createMiddleImplementationControls.
    for (SCAImplementationUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
      IImplementationUIProvider provider = descriptor.getUIProvider();
      if (provider != null) {
        provider.getPropertiesSectionAreaExtender().dispose();
      }
    }
    form.dispose();
    section.dispose();
    super.dispose();
  }

  private void disposeTableControls() {
    if (psAddRemoveControls != null) {
      psAddRemoveControls.dispose();
    }
    if (reqAddRemoveControls != null) {
      reqAddRemoveControls.dispose();
    }
  }

  /**
   * Returns null for null or any non-Component object, which callers treat as "no implementation".
   */
  private Implementation getImplementation(Object comp) {
    if (comp instanceof Component) {
      return ((Component) comp).getImplementation();
    }
    return null;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite,
   *      org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
   */
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    GridData gd = new GridData(GridData.FILL_BOTH);
    parent.setLayoutData(gd);

    form = new ManagedForm(parent);
    GridLayout layout = new GridLayout();
    final Composite topComposite = form.getForm().getBody();
    topComposite.setLayout(layout);

    toolkit = form.getToolkit();

    section = toolkit.createSection(topComposite, 256);
    section.setLayoutData(new GridData(GridData.FILL_BOTH));
    section.setLayout(new GridLayout());
    section.setText(CustomSheetMessages.SCABaseImplementationPropertySection_7);

    final Composite composite = toolkit.createComposite(section);
    composite.setLayout(new GridLayout());

    createTopImplementationControls(composite);
    createMiddleImplementationControls(composite);
    createAddRemoveSections(composite);
    toolkit.createLabel(composite, ""); //$NON-NLS-1$

    section.setClient(composite);
    toolkit.paintBordersFor(composite);

    this.aTabbedPropertySheetPage = aTabbedPropertySheetPage;
  }

  /**
   * This sets a three-column grid on the shared content composite, replacing the single-column
   * layout set in createControls; later rows span these three columns.
   */
  private void createTopImplementationControls(Composite implComp) {
    GridLayout gl = new GridLayout();
    gl.numColumns = 3;
    gl.marginWidth = 0;
    gl.marginRight = 1;
    implComp.setLayout(gl);
    implComp.setLayoutData(new GridData(GridData.FILL_BOTH));
    toolkit.createLabel(implComp, CustomSheetMessages.TEXT_IMPLEMENTATION_TYPE);
    implTypeCombo = ScaUiUtil.createCCombo(toolkit, implComp, SWT.FLAT);
    implTypeCombo.setEditable(false);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    gd.horizontalSpan = 1;
    implTypeCombo.setLayoutData(gd);
    // An empty label fills the third column so the combo row takes a full row.
    toolkit.createLabel(implComp, ""); //$NON-NLS-1$
  }

  
  /**
   * Maps a provider label to its page; the empty-string key holds the blank page. If two providers
   * share a label, the later page replaces the earlier one in the map.
   */
  private Map<String,Composite> pageMap = new HashMap<String,Composite>();
  private void createMiddleImplementationControls(Composite implComp) {
    
    pageBook = new PageBook(implComp, SWT.NONE);
    GridLayout layout = new GridLayout();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);  
    // Spans all three columns of the grid set up by createTopImplementationControls.
    gd.horizontalSpan = 3;
    pageBook.setLayoutData(gd);    
    
    SCAImplementationUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance()
        .getSCAImplementationUIExtensibilityElementProviderRegistry();    
    for (SCAImplementationUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
      IImplementationUIProvider provider = descriptor.getUIProvider();
      if (provider != null) {
        IPropertiesSectionAreaExtender extender = provider.getPropertiesSectionAreaExtender();
        // Each provider draws its own controls on a fresh page; the page is found again by label
        // in refresh and in the combo listener.
        Composite page =  toolkit.createComposite(pageBook);
        layout = new GridLayout();
        page.setLayout(layout);
        extender.createExtendedControls(toolkit, page); 
        pageMap.put(provider.getLabel(), page);
      }
    }
    
    // Blank page for the empty combo entry, shown when the component has no implementation.
    Composite page =  toolkit.createComposite(pageBook);
    toolkit.createLabel(page, ""); //$NON-NLS-1$
    layout = new GridLayout();
    page.setLayout(layout);
    pageMap.put("", page);
  }

  /**
   * Create the add/remove section
   * 
   * @param parent
   */
  protected Composite createAddRemoveSections(Composite parent) {
    Composite addRemoveComp = toolkit.createComposite(parent);
    GridLayout gl = new GridLayout();
    gl.numColumns = 4;
    gl.marginWidth = 0;
    addRemoveComp.setLayout(gl);
    GridData gd = new GridData(GridData.FILL_BOTH);
    // Spans the full three-column row like the page book.
    gd.horizontalSpan = 3;
    addRemoveComp.setLayoutData(gd);
    reqAddRemoveControls = ScaUiUtil.createRequiresSection(toolkit, addRemoveComp);
    psAddRemoveControls = ScaUiUtil.createPolicySetSection(toolkit, addRemoveComp);
    return addRemoveComp;
  }

  /**
   * @see com.ibm.etools.sca.internal.composite.editor.custom.sheet.SCANonAdvancedBasePropertySection#refresh()
   */
  public void refresh() {
    // The listener stays detached while items are rebuilt and reselected, so that rebuilding
    // cannot run the add/remove actions; it is reattached at the end.
    removeComboListeners();
    implTypeCombo.removeAll();
    // The empty item always sits at index 0 and stands for "no implementation"; choosing it
    // removes the current one.
    implTypeCombo.add(""); //$NON-NLS-1$

    SCAImplementationUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance()
        .getSCAImplementationUIExtensibilityElementProviderRegistry();
    
    Object obj = inputObjects.get(0);
    Component component = (obj instanceof Component) ? (Component) obj : null;
    Implementation implementation = getImplementation(component);
    
    for (SCAImplementationUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
      IImplementationUIProvider provider = descriptor.getUIProvider();
      // Only providers whose type is configured on the platform are listed, so an implementation
      // of an unlisted type leaves the blank item selected.
      if (provider != null && isImplTypeEnabled(provider, descriptor)) {
        implTypeCombo.add(provider.getLabel());
      }
    }
    
    // Selects blank first so that it remains selected when no provider label matches.
    selectComboItem(implTypeCombo, "");    
    if (implementation != null) {  
        List<SCAImplementationUIExtensibilityElementDescriptor> providers = 
            registry.getExtensibilityElementUIProviders(implementation);

        // When an implementation exists but no provider matches it, the page book is left showing
        // whatever page it showed before.
        if (providers.size() > 0) {
          // The first provider returned for the implementation decides the label, the extender
          // input and the page.
          IImplementationUIProvider provider = providers.get(0).getUIProvider(); 
          String label = provider.getLabel();
          selectComboItem(implTypeCombo, label);
          IPropertiesSectionAreaExtender extender = provider.getPropertiesSectionAreaExtender();
          extender.setInput(implementation);
          extender.refresh();  
          Composite page = pageMap.get(provider.getLabel());
          pageBook.showPage(page);
        }        
      } else {
        pageBook.showPage(pageMap.get(""));
      }        
    
    // The shown page may differ in height, so the scrolled sheet area is resized after the switch.
    aTabbedPropertySheetPage.resizeScrolledComposite();
    addComboListeners();
  }

  /**
   * Returns true when the descriptor's element name equals the element name of any configured
   * implementation type; for example, a descriptor named like a configured type matches and is
   * listed. A CoreException is traced when tracing is on and yields false.
   */
  private boolean isImplTypeEnabled(IImplementationUIProvider provider,
            SCAImplementationUIExtensibilityElementDescriptor descriptor) {
    try {
        Set<IImplementationType> configuredImplTypes = SCAPlatform.getConfiguredImplementationTypes();
        for(IImplementationType implementationType : configuredImplTypes) {
            // We'll use the element name as a key to detected 'enabled' impl set
            String elementName = descriptor.getElementName();
            if (implementationType.getElementName().equals(elementName))
                return true;
        }
    } catch (CoreException e) {
        if (Trace.SHEET) {
            AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while checking enablement of composite implementation", e); //$NON-NLS-1$
          }
    }
    return false;
  }
  
  /**
   * Selects the first item equal to the string; with no match the current selection is kept.
   */
  private void selectComboItem(CCombo combo, String string) {
    String[] items = combo.getItems();
    for (int i = 0; i < items.length; i++) {
      if (items[i].equals(string)) {
        combo.select(i);
        break;
      }
    }

  }

  private void addComboListeners() {
    implTypeCombo.addSelectionListener(comboListener);
  }

  private void removeComboListeners() {
    implTypeCombo.removeSelectionListener(comboListener);
  }

  /**
   * Runs on every change to the selected object or to the implementation it observes. When the
   * component now holds an implementation that lacks this adapter, for instance one just set by a
   * combo add action, it attaches itself and rebinds both tables and their actions to it.
   */
  private class AdapterImplNotifier extends AdapterImpl {

    public void notifyChanged(Notification msg) {
      Implementation impl = getImplementation(inputObjects.get(0));

      // The contains check makes later notifications no-ops once the new implementation is
      // observed, so actions are not rebuilt on each change.
      if (impl != null && !impl.eAdapters().contains(modelNotifier)) {
        impl.eAdapters().add(modelNotifier);

        psAddRemoveControls.setTarget(impl);
        reqAddRemoveControls.setTarget(impl);
        psAddRemoveControls.setAddButtonAction(new SCAAddPolicySetImplementationAction(
            getWorkbenchPart(), impl));
        psAddRemoveControls.setRemoveButtonAction(new SCARemovePolicySetImplementationAction(
            getWorkbenchPart(), impl));
        reqAddRemoveControls.setAddButtonAction(new SCAAddRequiresImplementationAction(
            getWorkbenchPart(), impl));
        reqAddRemoveControls.setRemoveButtonAction(new SCARemoveRequiresImplementationAction(
            getWorkbenchPart(), impl));
      }
    }
  }
  
  private class ImplementationComboListener extends SelectionAdapter {
    public void widgetSelected(SelectionEvent e) {            
      if (e.widget == implTypeCombo) {  
       
        // The selected item text is used as the key into the page map and as the provider label.
        String sel = implTypeCombo.getItem(implTypeCombo.getSelectionIndex());
        Composite comp = pageMap.get(sel);
        pageBook.showPage(comp);        
        
        Implementation impl = getImplementation(inputObjects.get(0));
        // The blank choice removes the existing implementation; with none, only the blank page is
        // shown.
        if (sel.equals("")) {
          if (impl != null) {
            SCARemoveImplementationAction action = new SCARemoveImplementationAction(
              getWorkbenchPart(), impl);
            action.run();
            section.layout();
          }
        } else {
          // Adding needs a Component input; after the add action and relayout the method returns.
          if (inputObjects.get(0) instanceof Component) {
            SCAImplementationUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance()
                .getSCAImplementationUIExtensibilityElementProviderRegistry();
            for (SCAImplementationUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
              IImplementationUIProvider provider = descriptor.getUIProvider();
              // The first provider whose label equals the selection supplies the add action, and
              // the loop stops there.
              if (provider != null && provider.getLabel().equals(sel)) {
                Action addAction =     
                  provider.getAddImplementationAction(
                    (Component) inputObjects.get(0));
                addAction.run();
                break;
              }
            }
            section.layout();
            return;
          }
        }
      }
    }
  }
  
  /**
   * Actions are bound to the active editor from ScaUtil, not to the part passed to setInput.
   */
  private IWorkbenchPart getWorkbenchPart() {
    return ScaUtil.getActiveEditor();
  }
}
