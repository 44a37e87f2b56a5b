/*
 * Builds a preference page for editing the color and font style of four Dojo property elements,
 * and saves them in the plugin's preference store. getViewerData reads each element's stored
 * values into a StyleElement, and these feed a sorted, single-selection table. Selecting a row
 * copies its values into the color selector and checkboxes through activate, and each widget's
 * listener writes changes back into the selected StyleElement. Nothing reaches the store until
 * performOk writes every row under keys made of the element key plus a suffix such as ".color" or
 * ".bold". The enable checkbox disables or restores the whole style group through a saved
 * ControlEnableState.
 */
package com.ibm.etools.webtools.dojo.ui.internal.preferences;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.style.PropertyNameHighlighting;

import java.text.Collator;

import org.eclipse.jface.dialogs.ControlEnableState;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.sse.ui.internal.preferences.ui.AbstractPreferencePage;
import org.eclipse.wst.sse.ui.internal.preferences.ui.ColorHelper;

public class DojoSyntaxColoringPage extends AbstractPreferencePage { 
	
	/**
	 * Holds the edited, not yet saved settings of one table row; the widget listeners change these
	 * fields, and performOk copies them to the store.
	 */
	private static class StyleElement{
		String preferenceKey;
		String displayValue;
		
		boolean isBold;
		boolean isItalic;
		boolean isUnderline;
		boolean isStrikethrough;
		RGB color;
		boolean isEnabled;
	}
	
	/**
	 * Each row pairs a preference key prefix with its display label; the table is sorted by label,
	 * so this array order does not decide the order shown.
	 */
	private static final String[][] fElements = {
		{ "propertyColon", Messages.DojoSyntaxColoringPage_colon }, //$NON-NLS-1$
		{ "propertyComma", Messages.DojoSyntaxColoringPage_comma }, //$NON-NLS-1$
		{ PropertyNameHighlighting.KEY, Messages.DojoSyntaxColoringPage_name }, 
		{ "propertyValue", Messages.DojoSyntaxColoringPage_value }, //$NON-NLS-1$
	};
	
	private TableViewer fElementViewer;
	private ColorSelector fColorSelector;
	private Button fEnabled;
	private Button fBold;
	private Button fItalic;
	private Button fUnderline;
	private Button fStrikethrough;
	/**
	 * Non-null exactly while fStyleGroup is disabled; it remembers the children's earlier enabled
	 * states so restore can put them back.
	 */
	private ControlEnableState fEnableState;
	private Composite fStyleGroup;

	/**
	 * The element list holds every control on this page, so the scrolled composite is sized once
	 * it has been built.
	 */
	protected Control createContents(Composite parent) {
		Composite composite = createScrolledComposite(parent);
		createElementList(composite);
		setSize(composite);

		return composite;
	}
	
	/*
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		super.init(workbench);

		setDescription(Messages.DojoSyntaxColoringPage_description);
	}
	
	private void createElementList(Composite parent) {
		Composite container= new Composite(parent, SWT.NONE);
		
		// Two equal-width columns: the element table on the left, the style controls on the right.
		GridLayout layout= new GridLayout(2, true);
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label label = new Label(container, SWT.LEFT);
		label.setText(Messages.DojoSyntaxColoringPage_element);
		GridData data= new GridData();
		data.horizontalSpan= 2;
		label.setLayoutData(data);
		
		fElementViewer = createStylesViewer(container);
		fElementViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite styleContainer= new Composite(container, SWT.NONE);
		layout= new GridLayout(2, false);
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.marginLeft= 20;
		styleContainer.setLayout(layout);
		styleContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		
		// Toggling enablement updates the selected row and also greys out or restores every style
		// control below it.
		fEnabled = createCheckBox(styleContainer, Messages.DojoSyntaxColoringPage_enable);
		((GridData)fEnabled.getLayoutData()).horizontalSpan= 2;
		fEnabled.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item = getStyleElement();
				if (item != null) {
					item.isEnabled = fEnabled.getSelection();
				}
				handleHighlightingEnablement(fEnabled.getSelection());
			}
		});	

		// The returned composite gets its own GridLayout with a 20-pixel left indent, so the style
		// options sit beneath the enable checkbox.
		fStyleGroup = createComposite(styleContainer, 2);
		layout= new GridLayout(2, false);
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.marginLeft= 20;
		fStyleGroup.setLayout(layout);
		fStyleGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The following widgets go into fStyleGroup rather than the outer container, because that
		// group is what handleHighlightingEnablement disables.
		styleContainer= fStyleGroup;
		
		label= createWrapLabel(styleContainer, Messages.DojoSyntaxColoringPage_color);
		 ((GridData)label.getLayoutData()).verticalAlignment= SWT.CENTER;
		fColorSelector = new ColorSelector(styleContainer);
		Button fForegroundColor= fColorSelector.getButton();
		data= new GridData(SWT.BEGINNING, SWT.FILL, false, false);
		fForegroundColor.setLayoutData(data);
		// Copies the selector's current color into the selected row; without a selection the
		// change only stays on the widget.
		fForegroundColor.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item= getStyleElement();
				if (item != null) {
					item.color= fColorSelector.getColorValue();
				}
			}
		});
		
		fBold = createCheckBox(styleContainer, Messages.DojoSyntaxColoringPage_bold); 
		((GridData)fBold.getLayoutData()).horizontalSpan= 2;
		fBold.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item = getStyleElement();
				if (item != null) {
					item.isBold = fBold.getSelection();
				}
			} 
		});
		
		fItalic = createCheckBox(styleContainer, Messages.DojoSyntaxColoringPage_italic); 
		((GridData)fItalic.getLayoutData()).horizontalSpan= 2;
		fItalic.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item = getStyleElement();
				if (item != null) {
					item.isItalic = fItalic.getSelection();
				}
			}
		});
		
		fStrikethrough = createCheckBox(styleContainer, Messages.DojoSyntaxColoringPage_strikethrough);  
		((GridData)fStrikethrough.getLayoutData()).horizontalSpan= 2;
		fStrikethrough.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item = getStyleElement();
				if (item != null) {
					item.isStrikethrough = fStrikethrough.getSelection();
				}
				}
			});
		
		fUnderline = createCheckBox(styleContainer, Messages.DojoSyntaxColoringPage_underline); 
		((GridData)fUnderline.getLayoutData()).horizontalSpan= 2;
		fUnderline.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StyleElement item = getStyleElement();
				if (item != null) {
					item.isUnderline = fUnderline.getSelection();
				}
			}
		});
		
		// Empty selections are ignored, so the widgets keep showing the last activated row.
		fElementViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				if (!event.getSelection().isEmpty()) {
					Object o = ((IStructuredSelection)event.getSelection()).getFirstElement();
					if (o instanceof StyleElement) {
						activate((StyleElement)o);
					}
				}
			}});

	
		// input must be set after all the widgets have been created
		fElementViewer.setInput(getViewerData());
		// getElementAt(0) is the first row after sorting by label; selecting it fires the listener
		// above, and activate then fills every widget before the page is shown.
		fElementViewer.setSelection(new StructuredSelection(fElementViewer.getElementAt(0)));
	}
	
	/**
	 * The null checks keep only one snapshot alive: disabling twice would otherwise record the
	 * already-disabled children, and a later restore would leave them disabled.
	 */
	private void handleHighlightingEnablement(boolean enabled) {
		if (enabled) {
			if (fEnableState != null) {
				fEnableState.restore();
				fEnableState= null;
			}
		} else {
			if (fEnableState == null)
				fEnableState= ControlEnableState.disable(fStyleGroup);
		}
	}
	
	/**
	 * SWT does not send selection events when setSelection is called from code, so the enabled
	 * state is applied directly rather than through the fEnabled listener.
	 */
	private void activate(StyleElement item) {
		
		fColorSelector.setColorValue(item.color);
		fBold.setSelection(item.isBold);
		fItalic.setSelection(item.isItalic);
		fUnderline.setSelection(item.isUnderline);
		fStrikethrough.setSelection(item.isStrikethrough);
		fEnabled.setSelection(item.isEnabled);
		handleHighlightingEnablement(item.isEnabled);
	}
	
	/**
	 * The label takes the parent's background so it blends in, and it wraps long text.
	 */
	private Label createWrapLabel(Composite parent, String text) {
		Label l = new Label(parent, SWT.WRAP);
		l.setText(text);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, false, false);
		l.setLayoutData(gd);
		l.setBackground(parent.getBackground());
		return l;
	}
	
	private TableViewer createStylesViewer(Composite parent) {
		TableViewer stylesViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
		// Rows are sorted by their display label, compared with the default locale's Collator.
		stylesViewer.setComparator(new ViewerComparator(Collator.getInstance()));
		
		LabelProvider fLabelProvider = new LabelProvider(){
			public String getText(Object element) {
				// Falls back to the default text of the element when the row has no label.
				Object text = ((StyleElement)element).displayValue;
				if (text != null) return text.toString();
				return super.getText(element);
			}	
		};
		
		stylesViewer.setLabelProvider(fLabelProvider);
		stylesViewer.setContentProvider(ArrayContentProvider.getInstance());
		return stylesViewer;
	}
	/*
	 * @see PreferencePage#performOk()
	 */
	public boolean performOk() {
		IPreferenceStore store= getPreferenceStore();
		int count = fElementViewer.getTable().getItemCount();
		
		for (int i = 0; i < count; i++) {
			StyleElement element = (StyleElement) fElementViewer.getElementAt(i);
			store.setValue(element.preferenceKey + ".color", ColorHelper.toRGBString(element.color)); //$NON-NLS-1$
			store.setValue(element.preferenceKey + ".bold", element.isBold); //$NON-NLS-1$
			store.setValue(element.preferenceKey + ".italic", element.isItalic); //$NON-NLS-1$
			store.setValue(element.preferenceKey + ".underline", element.isUnderline); //$NON-NLS-1$
			store.setValue(element.preferenceKey + ".strikethrough", element.isStrikethrough); //$NON-NLS-1$
			store.setValue(element.preferenceKey + ".enabled", element.isEnabled); //$NON-NLS-1$
		}
		return super.performOk();
	}
		
	/*
	 * @see PreferencePage#performDefaults()
	 */
	protected void performDefaults()
	{
		// Overwrites the working copies with the store's default values but saves nothing; the
		// store only changes when performOk runs.
		super.performDefaults();

		int count = fElementViewer.getTable().getItemCount();
		IPreferenceStore store = getPreferenceStore();
		for (int i = 0; i < count; i++) {
			StyleElement element = (StyleElement) fElementViewer.getElementAt(i);
			element.color = ColorHelper.toRGB(store.getDefaultString(element.preferenceKey + ".color")); //$NON-NLS-1$
			element.isBold = store.getDefaultBoolean(element.preferenceKey + ".bold"); //$NON-NLS-1$
			element.isItalic = store.getDefaultBoolean(element.preferenceKey + ".italic"); //$NON-NLS-1$
			element.isUnderline = store.getDefaultBoolean(element.preferenceKey + ".underline"); //$NON-NLS-1$
			element.isStrikethrough = store.getDefaultBoolean(element.preferenceKey + ".strikethrough"); //$NON-NLS-1$
			element.isEnabled = store.getDefaultBoolean(element.preferenceKey + ".enabled"); //$NON-NLS-1$
		}
		// Refreshes the widgets for the selected row, as activate does, because changing the
		// StyleElement fields does not update the controls.
		StyleElement item = getStyleElement();
		fColorSelector.setColorValue(item.color);
		fBold.setSelection(item.isBold);
		fItalic.setSelection(item.isItalic);
		fUnderline.setSelection(item.isUnderline);
		fStrikethrough.setSelection(item.isStrikethrough);
		fEnabled.setSelection(item.isEnabled);
		handleHighlightingEnablement(item.isEnabled);
	}
		
	/*
	 * @see PreferencePage#doGetPreferenceStore()
	 */
	protected IPreferenceStore doGetPreferenceStore()
	{
		// Every key read or written by this page comes from the Dojo UI plugin's store.
		return DojoUiPlugin.getDefault().getPreferenceStore();

	}
	
	/**
	 * Returns the currently selected <code>StyleElement</code>.
	 *
	 * @return Returns the current style element
	 */
	private StyleElement getStyleElement() {
		// Guards against calls made before createElementList has assigned the viewer, and against
		// a selection holding no StyleElement; both cases return null.
		if (fElementViewer != null) {
			IStructuredSelection selection= (IStructuredSelection) fElementViewer.getSelection();
			if (selection.getFirstElement() instanceof StyleElement) {
				return (StyleElement) selection.getFirstElement();
			}
		}
		return null; 
	}
	
	/**
	 * Sets up the data for the viewer.
	 * @return The viewer's input
	 */
	private StyleElement[] getViewerData() {
		// Makes a fresh StyleElement for each fElements row, filled from the current stored
		// values; the color string is parsed into an RGB by ColorHelper.
		StyleElement[] elements = new StyleElement[fElements.length];
		IPreferenceStore store = getPreferenceStore();
		
		for (int i = 0; i < elements.length; i++) {
			elements[i] = new StyleElement();
			String key = fElements[i][0];
			elements[i].preferenceKey = key;
			elements[i].displayValue = fElements[i][1];
		
			elements[i].color = ColorHelper.toRGB(store.getString(key + ".color"));
			elements[i].isBold = store.getBoolean(key + ".bold");
			elements[i].isItalic = store.getBoolean(key + ".italic");
			elements[i].isUnderline = store.getBoolean(key + ".underline");
			elements[i].isStrikethrough = store.getBoolean(key + ".strikethrough");
			elements[i].isEnabled = store.getBoolean(key + ".enabled");
		}
		
		return elements;
	}
}
