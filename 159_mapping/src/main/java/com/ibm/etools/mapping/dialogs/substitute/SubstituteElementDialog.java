/*
 * Lets the user replace a schema element in a mapping with another element from its substitution
 * group, and pick a type for it from the types derived from that element's declared type. The
 * constructor does all lookups up front through the edit domain. It caches the candidate elements,
 * their derived types and the qualified names of both in lists that share one index order.
 * createDialogArea fills the two combos from those caches, and its listeners keep newMappable,
 * newHeadElement and newType in step with the selections. OK starts disabled and is enabled only
 * while the chosen name or type text differs from the original; callers read the choice through
 * the three getters.
 */
package com.ibm.etools.mapping.dialogs.substitute;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

public class SubstituteElementDialog extends TitleAreaDialog 
{

    private XSDElementDeclaration oldMappable;

    private XSDElementDeclaration oldHeadElement;

    /**
     * Type override passed in; null means the element uses the type declared on its resolved
     * declaration.
     */
    private XSDTypeDefinition oldType;

    private Text oldNameText;

    private Text oldTypeText;

    private Combo newNameCombo;

    private Combo newTypeCombo;

    private String oldNameString;

    private String oldTypeString;

    /**
     * The given head element, or the mappable itself when there is no head; the candidate list is
     * built from it, and choosing it in the name combo makes newHeadElement null.
     */
    private XSDElementDeclaration headOrNonSubstitutableElement;

    /**
     * Candidate elements in combo order: entry i matches newNames[i] and newTypeArrays.get(i), and
     * the combo listeners rely on that to map a selection index back to an element.
     */
    private List substitutingElements;

    /**
     * Keys are the candidate elements; each value is the ArrayList from getDerivedTypes, whose
     * index j matches index j of that element's name array in newTypeArrays.
     */
    private Hashtable derivedTypes;

    private String[] newNames;

    private ArrayList newTypeArrays;

    /**
     * Current choices; createDialogArea sets them to the old values and the combo listeners update
     * them.
     */
    private XSDElementDeclaration newMappable, newHeadElement;

    private XSDTypeDefinition newType;

    private static final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();    

    /**
     * Creates the dialog and collects the candidate substituting elements and their types.
     * @param parentShell org.eclipse.swt.widgets.Shell
     * @param mappable the mappable of the element
     * @param headElement the head element of the substituting group, if it exists
     * @param type the type of the element, if different from the type of the mappable
     */
    public SubstituteElementDialog(Shell parentShell, EditDomain domain, XSDElementDeclaration mappable, XSDElementDeclaration headElement, XSDTypeDefinition type) {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        oldMappable = mappable;
        oldHeadElement = headElement;
        oldType = type;
        INamespaceProvider namespaceProvider = domain.getNamespaceProvider();
        oldNameString = namespaceProvider.getQName(oldMappable.getResolvedElementDeclaration());
        oldTypeString = oldType != null ?
          namespaceProvider.getQName(oldType) : namespaceProvider.getQName(oldMappable.getResolvedElementDeclaration().getTypeDefinition());
        // Without a head, the mappable stands in as the group head, so it and any elements that
        // substitute for it are offered.
        headOrNonSubstitutableElement = oldHeadElement != null ? oldHeadElement : oldMappable;
        substitutingElements = getSubstitutingElements(domain, headOrNonSubstitutableElement);
        int n = substitutingElements.size();
        derivedTypes = new Hashtable(n);
        for (int i = 0; i < n; i++) {
            XSDElementDeclaration element = (XSDElementDeclaration)substitutingElements.get(i);
            // getDerivedTypes always returns a non-empty ArrayList, which the cast when building
            // the names relies on.
            derivedTypes.put(element, getDerivedTypes(domain, 
              element.getResolvedElementDeclaration().getTypeDefinition()));
            }
        // Names are built in the same order as substitutingElements so that combo indices line up
        // with the cached objects.
        newNames = new String[n];
        newTypeArrays = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            XSDElementDeclaration element = (XSDElementDeclaration)substitutingElements.get(i);
            newNames[i] = namespaceProvider.getQName(element.getResolvedElementDeclaration());
            ArrayList derivedTypeList = (ArrayList)derivedTypes.get(element);
            int m = derivedTypeList.size();
            String[] derivedTypeNames = new String[m];
            for (int j = 0; j < m; j++) {
                derivedTypeNames[j] = namespaceProvider.getQName((XSDTypeDefinition)derivedTypeList.get(j));
                }
            newTypeArrays.add(derivedTypeNames);
            }
        }

    /* (non Javadoc)
     * Call super to set the text as noted in super and
     * then set the text for this dialog as noted below
     * 
     * @param shell org.eclipse.swt.widgets.Shell
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(bundle.getString("SubstituteElement.shellTitle")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * Called by the framework to create the contents of the dialog.
     * @see org.eclipse.jface.dialogs.Dialog#createContents(Composite)
     */
    protected Control createContents(Composite parent) {
        super.createContents(parent);
        setTitle(bundle.getString("SubstituteElement.title")); //$NON-NLS-1$
        setMessage(bundle.getString("SubstituteElement.description")); //$NON-NLS-1$

        return parent;
        }

    /* (non Javadoc)
     * Create the controls for this dialog
     *  
     * @param parent org.eclipse.swt.widgets.Composite
     * @return org.eclipse.swt.widgets.Control
     */
    protected Control createDialogArea(Composite parent) {

        WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.SubstituteElementDialog"); //$NON-NLS-1$

        Composite container = (Composite) super.createDialogArea(parent);

        Composite composite = new Composite(container, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        composite.setLayout(layout);

        new Label(composite, SWT.NULL).setText(bundle.getString("SubstituteElement.oldName")); //$NON-NLS-1$
        oldNameText = new Text(composite, SWT.READ_ONLY | SWT.BORDER | SWT.SINGLE);
        oldNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        new Label(composite, SWT.NULL).setText(bundle.getString("SubstituteElement.oldType")); //$NON-NLS-1$
        oldTypeText = new Text(composite, SWT.READ_ONLY | SWT.BORDER | SWT.SINGLE);
        oldTypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        new Label(composite, SWT.NULL).setText(bundle.getString("SubstituteElement.newName")); //$NON-NLS-1$
        newNameCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
        newNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        new Label(composite, SWT.NULL).setText(bundle.getString("SubstituteElement.newType")); //$NON-NLS-1$
        newTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
        newTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        oldNameText.setText(oldNameString);
        oldTypeText.setText(oldTypeString);
        // The selection starts at the original values, so the getters return the constructor
        // arguments if nothing is changed.
        newMappable = oldMappable;
        newHeadElement = oldHeadElement;
        newType = oldType;

        newNameCombo.setItems(newNames);
        int index = substitutingElements.indexOf(newMappable);
        // Falls back to the first candidate when the original mappable is not in the list.
        if (index < 0) index = 0;
        newNameCombo.select(index);

        String[] newTypeNames = (String[])newTypeArrays.get(index);
        newTypeCombo.setItems(newTypeNames);
        ArrayList newTypeList = (ArrayList)derivedTypes.get(newMappable);
        // When oldType is null, indexOf gives -1 and the first entry is selected; getDerivedTypes
        // puts the declared type first unless it is an abstract complex type.
        index = newTypeList.indexOf(newType);
        if (index < 0) index = 0;
        newTypeCombo.select(index);

        // Choosing another element replaces the type list with that element's types and selects
        // the first one.
        newNameCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                int index = newNameCombo.getSelectionIndex();
                if (index > -1) {
                    newMappable = (XSDElementDeclaration)substitutingElements.get(index);
                    newHeadElement = newMappable == headOrNonSubstitutableElement ? null : headOrNonSubstitutableElement;
                    String[] newTypeNames = (String[])newTypeArrays.get(index);
                    newTypeCombo.setItems(newTypeNames);
                    newTypeCombo.select(0);
                    enableCompletion();
                    }
                }
            });

        // Maps the selected type back through derivedTypes for the current element.
        newTypeCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                int index = newTypeCombo.getSelectionIndex();
                if (index > -1) {
                    ArrayList newTypeList = (ArrayList)derivedTypes.get(newMappable);
                    XSDTypeDefinition selectedNewType = (XSDTypeDefinition)newTypeList.get(index);
                    XSDTypeDefinition nonSubstitutingElementType = null;
                    index = newNameCombo.getSelectionIndex();
                    if (index > -1) {
                        nonSubstitutingElementType = ((XSDElementDeclaration)substitutingElements.get(index)).getResolvedElementDeclaration().getTypeDefinition();
                        }
                    // A null newType means "keep the declared type". For example, picking the
                    // first entry of an element whose declared type is not abstract gives null,
                    // and picking a derived type gives that type.
                    newType = (selectedNewType == nonSubstitutingElementType) ? null : selectedNewType;
                    enableCompletion();
                    }
                }
            });

        return composite;
        }

    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Stays disabled until enableCompletion sees a change from the original name or type.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        }

    /**
     * Never returns an empty list. With no substitutes, the head is the only candidate even if
     * abstract. Otherwise the head is inserted at index 0 of the provider's list unless its
     * resolved declaration is abstract.
     */
    private List getSubstitutingElements(EditDomain domain,
                                         XSDElementDeclaration headOrNonSubstitutableElement) {
        List substitutingElements = domain.getSubstitutionProvider().
          getSubstitutingElements(headOrNonSubstitutableElement);
        if (substitutingElements.isEmpty()) {
            substitutingElements = new ArrayList(1);
            substitutingElements.add(headOrNonSubstitutableElement);
        } else if (!headOrNonSubstitutableElement.getResolvedElementDeclaration().isAbstract()) {
            substitutingElements.add(0, headOrNonSubstitutableElement);
            }
        return substitutingElements;
    }

    /**
     * Never returns an empty list. With no derived types, the list is just the given type.
     * Otherwise it holds the given type followed by all derived types, with the given type left
     * out only when it is an abstract complex type. For example, a concrete type with two derived
     * types gives [type, d1, d2], and an abstract complex type gives [d1, d2].
     */
    private ArrayList getDerivedTypes(EditDomain domain,
                                      XSDTypeDefinition type) {
        List derivedTypes = domain.getDerivedTypeProvider().getDerivedTypes(type);
        ArrayList derivedTypeList = null;
        if (derivedTypes.isEmpty()) {
            derivedTypeList = new ArrayList(1);
            derivedTypeList.add(type);
        } else {
            derivedTypeList = new ArrayList(derivedTypes.size() + 1);
            // The eClass check ensures the cast to XSDComplexTypeDefinition applies only to
            // complex types; simple types are always kept.
            if (type.eClass() != XSDPackage.eINSTANCE.getXSDComplexTypeDefinition() ||
                !((XSDComplexTypeDefinition)type).isAbstract()) {
                derivedTypeList.add(type);
                }
            derivedTypeList.addAll(derivedTypes);
            }
        return derivedTypeList;
    }

    private void enableCompletion() {
        // Compares displayed text with the original qualified names, so returning to the original
        // name and type disables OK again.
        boolean enable = (!newNameCombo.getText().equals(oldNameString) ||
          !newTypeCombo.getText().equals(oldTypeString));
        getButton(IDialogConstants.OK_ID).setEnabled(enable);
    }

    public XSDElementDeclaration getSubstitutingElementMappable() {
        return newMappable;
    }

    /**
     * Null when the chosen element is the group head itself, or when there was no head and the
     * mappable was kept.
     */
    public XSDElementDeclaration getSubstitutingElementHead() {
        return newHeadElement;
    }

    /**
     * Null when the chosen type is the chosen element's declared type.
     */
    public XSDTypeDefinition getSubstitutingElementType() {
        return newType;
    }

}
